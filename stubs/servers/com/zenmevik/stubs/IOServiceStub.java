package com.zenmevik.stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the controller's local IO service (KNX bus and IO pins, TCP 3333), speaking the
 * telegram protocol of com.zenmevik.modules.elmos: 0x80 0x81 then a command byte.
 * Version (0x01), input/output status (0x0A), output set (0x10, pin 1..3, value), KNX write/read
 * (0x15, group address, length, data) answered as the bus would with a 0x14 telegram carrying the
 * group value, bus status (0x16), physical address (0x17, recorded). It keeps the pins and the
 * group values it is told and answers from them. Binds loopback only. Run:
 * java com.zenmevik.stubs.IOServiceStub [port]; then type "knx 1/2 1" (a bus device sends a value)
 * or "in 1 1" (an input pin changes) on stdin.
 */
public class IOServiceStub {
    public static final int VERSION = 0x0102;

    private final ServerSocket mServer;
    private final List<OutputStream> mClients = new CopyOnWriteArrayList<>();
    private final int[] mInputs = new int[3];
    private final int[] mOutputs = new int[3];
    /** Group address "a/b" to the length byte and data bytes last written to it. */
    private final Map<String, int[]> mGroupValues = new ConcurrentHashMap<>();
    /** Every telegram received, as text, for whoever watches the bus. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public IOServiceStub(int aPort) throws Exception {
        mServer = new ServerSocket(aPort, 50, InetAddress.getLoopbackAddress());
        Thread tAccept = new Thread(this::acceptLoop, "IOServiceStub");
        tAccept.setDaemon(true);
        tAccept.start();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    public int getOutput(int aPin) {
        return mOutputs[aPin - 1];
    }

    public int[] getGroupValue(String aAddress) {
        return mGroupValues.get(aAddress);
    }

    public void close() throws Exception {
        mServer.close();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket tSocket = mServer.accept();
                mClients.add(tSocket.getOutputStream());
                Thread tRead = new Thread(() -> readLoop(tSocket), "IOServiceStub-client");
                tRead.setDaemon(true);
                tRead.start();
            }
        } catch (Exception e) {
            // server closed
        }
    }

    private void readLoop(Socket aSocket) {
        try {
            InputStream tIn = aSocket.getInputStream();
            OutputStream tOut = aSocket.getOutputStream();
            while (true) {
                int tByte = tIn.read();
                if (tByte == -1) return;
                if (tByte != 0x80) continue;
                tByte = tIn.read();
                if (tByte == -1) return;
                if (tByte != 0x81) continue;
                int tCommand = tIn.read();
                switch (tCommand) {
                    case 0x01:
                        received.add("version");
                        send(tOut, 0x01, VERSION >> 8, VERSION & 0xFF);
                        break;
                    case 0x0A:
                        received.add("status");
                        send(tOut, statusTelegram());
                        break;
                    case 0x10: {
                        int tPin = tIn.read();
                        int tValue = tIn.read();
                        received.add("out " + tPin + " " + tValue);
                        if (tPin >= 1 && tPin <= 3) {
                            mOutputs[tPin - 1] = tValue;
                            broadcast(statusTelegram());
                        }
                        break;
                    }
                    case 0x15: {
                        String tAddress = tIn.read() + "/" + tIn.read();
                        int tLen = tIn.read();
                        int[] tData = new int[tLen + 1];
                        tData[0] = tLen;
                        for (int i = 1; i <= tLen; i++) tData[i] = tIn.read();
                        if (tLen == 0) {
                            received.add("knx read " + tAddress);
                            int[] tValue = mGroupValues.get(tAddress);
                            if (tValue != null) send(tOut, knxTelegram(tAddress, tValue));
                        } else {
                            received.add("knx write " + tAddress + " " + java.util.Arrays.toString(tData));
                            mGroupValues.put(tAddress, tData);
                            broadcast(knxTelegram(tAddress, tData));
                        }
                        break;
                    }
                    case 0x16:
                        received.add("bus status");
                        send(tOut, 0x16, 1);
                        break;
                    case 0x17:
                        received.add("physical address " + tIn.read() + "/" + tIn.read());
                        break;
                    case 0x18:
                        tIn.read();
                        break;
                    case -1:
                        return;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // client gone
        } finally {
            try {
                mClients.remove(aSocket.getOutputStream());
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /** A device on the bus sends a one-byte value to a group address (e.g. a wall switch). */
    public void busTelegram(String aAddress, int aValue) {
        int[] tData = {1, aValue};
        mGroupValues.put(aAddress, tData);
        broadcast(knxTelegram(aAddress, tData));
    }

    /** An input pin (1..3) changes. */
    public void setInput(int aPin, int aValue) {
        mInputs[aPin - 1] = aValue;
        broadcast(statusTelegram());
    }

    private int[] statusTelegram() {
        return new int[]{0x0A, mInputs[0], mInputs[1], mInputs[2], mOutputs[0], mOutputs[1], mOutputs[2]};
    }

    private int[] knxTelegram(String aAddress, int[] aData) {
        String[] tParts = aAddress.split("/");
        int[] tTelegram = new int[aData.length + 3];
        tTelegram[0] = 0x14;
        tTelegram[1] = Integer.parseInt(tParts[0]);
        tTelegram[2] = Integer.parseInt(tParts[1]);
        System.arraycopy(aData, 0, tTelegram, 3, aData.length);
        return tTelegram;
    }

    private void broadcast(int[] aTelegram) {
        for (OutputStream tOut : mClients) send(tOut, aTelegram);
    }

    private void send(OutputStream aOut, int... aTelegram) {
        byte[] tBytes = new byte[aTelegram.length + 2];
        tBytes[0] = (byte) 0x80;
        tBytes[1] = (byte) 0x81;
        for (int i = 0; i < aTelegram.length; i++) tBytes[i + 2] = (byte) aTelegram[i];
        try {
            synchronized (aOut) {
                aOut.write(tBytes);
                aOut.flush();
            }
        } catch (Exception e) {
            mClients.remove(aOut);
        }
    }

    public static void main(String[] args) throws Exception {
        IOServiceStub tStub = new IOServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 3333);
        System.out.println("IO service stand-in on 127.0.0.1:" + tStub.getPort());
        BufferedReader tIn = new BufferedReader(new InputStreamReader(System.in));
        String tLine;
        while ((tLine = tIn.readLine()) != null) {
            String[] tParts = tLine.trim().split("\\s+");
            if (tParts.length == 3 && tParts[0].equals("knx")) tStub.busTelegram(tParts[1], Integer.parseInt(tParts[2]));
            else if (tParts.length == 3 && tParts[0].equals("in")) tStub.setInput(Integer.parseInt(tParts[1]), Integer.parseInt(tParts[2]));
        }
        Thread.currentThread().join();
    }
}
