package com.zenmevik.stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an EIO board (TCP 2222), speaking the byte protocol of com.zenmevik.modules.eio:
 * 100 asks for the state frame (100, inputs, outputs, virtual inputs at the board type's positions),
 * 101 addr value sets an output (addr 50+n) or a virtual input (addr 100+n), 103 asks for the dimmer
 * frame (103 and 16 levels), 104 ch level sets a dimmer channel, 10 asks for the info frame
 * (10, 0, name, '-', version). The board keeps the state it is told and reports every change with a
 * new state or dimmer frame, as inputs are reported. Binds loopback only.
 * Run: java com.zenmevik.stubs.EIOBoardStub [port] [type 1..5]; type "in 3 1" on stdin to change input 3.
 */
public class EIOBoardStub {
    private final ServerSocket mServer;
    private final List<OutputStream> mClients = new CopyOnWriteArrayList<>();
    private final int mInputBegin, mOutputBegin, mVirtualBegin, mCount, mPackageSize;
    private final String mName;
    private final int[] mInputs = new int[13];
    private final int[] mOutputs = new int[13];
    private final int[] mVirtuals = new int[13];
    private final int[] mDims = new int[16];
    public final List<String> received = new CopyOnWriteArrayList<>();

    /** aType as in EIOTypes: 1 EIO-8, 2 EIO-12, 3 EIO-8S, 4 EIO-12S, 5 EIO-12D. */
    public EIOBoardStub(int aPort, int aType) throws Exception {
        mCount = (aType == 1 || aType == 3) ? 8 : 12;
        boolean tLarge = aType >= 3;
        mInputBegin = 1;
        mOutputBegin = tLarge ? 17 : mCount + 1;
        mVirtualBegin = tLarge ? 33 : 2 * mCount + 1;
        mPackageSize = tLarge ? 49 : 3 * mCount + 1;
        mName = new String[]{"EIO-08", "EIO-12", "EIO08S", "EIO12S", "EIO12D"}[aType - 1];
        mServer = new ServerSocket(aPort, 50, InetAddress.getLoopbackAddress());
        Thread tAccept = new Thread(this::acceptLoop, "EIOBoardStub");
        tAccept.setDaemon(true);
        tAccept.start();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    public int getOutput(int aIndex) {
        return mOutputs[aIndex];
    }

    public int getVirtual(int aIndex) {
        return mVirtuals[aIndex];
    }

    public int getDim(int aChannel) {
        return mDims[aChannel];
    }

    public void close() throws Exception {
        mServer.close();
    }

    /** An input (1..8 or 1..12) changes; the board reports its new state. */
    public void setInput(int aIndex, int aValue) {
        mInputs[aIndex] = aValue;
        broadcast(stateFrame());
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket tSocket = mServer.accept();
                mClients.add(tSocket.getOutputStream());
                Thread tRead = new Thread(() -> readLoop(tSocket), "EIOBoardStub-client");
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
            int tCommand;
            while ((tCommand = tIn.read()) != -1) {
                switch (tCommand) {
                    case 100:
                        received.add("status");
                        send(tOut, stateFrame());
                        break;
                    case 101: {
                        int tAddress = tIn.read();
                        int tValue = tIn.read();
                        received.add("set " + tAddress + " " + tValue);
                        if (tAddress >= 50 && tAddress < 50 + mCount) {
                            mOutputs[tAddress - 49] = tValue;
                        } else if (tAddress >= 100 && tAddress < 100 + mCount) {
                            mVirtuals[tAddress - 99] = tValue;
                        }
                        broadcast(stateFrame());
                        break;
                    }
                    case 103:
                        received.add("dimmer");
                        send(tOut, dimmerFrame());
                        break;
                    case 104: {
                        int tChannel = tIn.read();
                        int tLevel = tIn.read();
                        received.add("dim " + tChannel + " " + tLevel);
                        if (tChannel >= 0 && tChannel < 15) {
                            mDims[tChannel + 1] = tLevel;
                            broadcast(dimmerFrame());
                        }
                        break;
                    }
                    case 10: {
                        received.add("info");
                        byte[] tText = (mName + "-1.0").getBytes("US-ASCII");
                        byte[] tFrame = new byte[tText.length + 2];
                        tFrame[0] = 10;
                        System.arraycopy(tText, 0, tFrame, 2, tText.length);
                        send(tOut, tFrame);
                        break;
                    }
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

    private byte[] stateFrame() {
        byte[] tFrame = new byte[mPackageSize];
        tFrame[0] = 100;
        for (int i = 1; i <= mCount; i++) {
            tFrame[mInputBegin + i - 1] = (byte) mInputs[i];
            tFrame[mOutputBegin + i - 1] = (byte) mOutputs[i];
            tFrame[mVirtualBegin + i - 1] = (byte) mVirtuals[i];
        }
        return tFrame;
    }

    private byte[] dimmerFrame() {
        byte[] tFrame = new byte[17];
        tFrame[0] = 103;
        for (int i = 1; i < 16; i++) tFrame[i] = (byte) mDims[i];
        return tFrame;
    }

    private void broadcast(byte[] aFrame) {
        for (OutputStream tOut : mClients) send(tOut, aFrame);
    }

    private void send(OutputStream aOut, byte[] aFrame) {
        try {
            synchronized (aOut) {
                aOut.write(aFrame);
                aOut.flush();
            }
        } catch (Exception e) {
            mClients.remove(aOut);
        }
    }

    public static void main(String[] args) throws Exception {
        EIOBoardStub tStub = new EIOBoardStub(args.length > 0 ? Integer.parseInt(args[0]) : 2222, args.length > 1 ? Integer.parseInt(args[1]) : 2);
        System.out.println("EIO board stand-in on 127.0.0.1:" + tStub.getPort());
        BufferedReader tIn = new BufferedReader(new InputStreamReader(System.in));
        String tLine;
        while ((tLine = tIn.readLine()) != null) {
            String[] tParts = tLine.trim().split("\\s+");
            if (tParts.length == 3 && tParts[0].equals("in")) tStub.setInput(Integer.parseInt(tParts[1]), Integer.parseInt(tParts[2]));
        }
        Thread.currentThread().join();
    }
}
