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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the panel's sensor service (TCP 47147, com.zenmevik.modules.sensors). A client sends
 * the interval command "WI<milliseconds>"; the service then writes one JSON line of readings
 * (ProcessType 1, Temp, Prox, Light, their error flags and Version) at once and every interval,
 * and at once whenever a reading it keeps is changed. Binds loopback only.
 * Run: java com.zenmevik.stubs.SensorServiceStub [port]; type "temp 23.5", "prox 1" or "light 300" on stdin.
 */
public class SensorServiceStub {
    private static final Pattern INTERVAL = Pattern.compile("WI(\\d+)");

    private final ServerSocket mServer;
    private final List<OutputStream> mClients = new CopyOnWriteArrayList<>();
    private volatile String mTemperature = "21.0";
    private volatile String mProximity = "0";
    private volatile String mLight = "100";
    public final List<String> received = new CopyOnWriteArrayList<>();

    public SensorServiceStub(int aPort) throws Exception {
        mServer = new ServerSocket(aPort, 50, InetAddress.getLoopbackAddress());
        Thread tAccept = new Thread(this::acceptLoop, "SensorServiceStub");
        tAccept.setDaemon(true);
        tAccept.start();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    public void close() throws Exception {
        mServer.close();
    }

    public void setReadings(String aTemperature, String aProximity, String aLight) {
        mTemperature = aTemperature;
        mProximity = aProximity;
        mLight = aLight;
        for (OutputStream tOut : mClients) send(tOut);
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket tSocket = mServer.accept();
                Thread tRead = new Thread(() -> readLoop(tSocket), "SensorServiceStub-client");
                tRead.setDaemon(true);
                tRead.start();
            }
        } catch (Exception e) {
            // server closed
        }
    }

    private void readLoop(Socket aSocket) {
        OutputStream tOut = null;
        Thread tTimer = null;
        try {
            InputStream tIn = aSocket.getInputStream();
            tOut = aSocket.getOutputStream();
            byte[] tBuffer = new byte[256];
            StringBuilder tText = new StringBuilder();
            int tLen;
            while ((tLen = tIn.read(tBuffer)) != -1) {
                tText.append(new String(tBuffer, 0, tLen, "US-ASCII"));
                Matcher tMatcher = INTERVAL.matcher(tText);
                if (tMatcher.find()) {
                    long tInterval = Long.parseLong(tMatcher.group(1));
                    received.add(tMatcher.group());
                    tText.setLength(0);
                    if (!mClients.contains(tOut)) mClients.add(tOut);
                    send(tOut);
                    if (tTimer != null) tTimer.interrupt();
                    final OutputStream tClient = tOut;
                    tTimer = new Thread(() -> {
                        try {
                            while (true) {
                                Thread.sleep(Math.max(tInterval, 10));
                                send(tClient);
                            }
                        } catch (InterruptedException e) {
                            // replaced or closed
                        }
                    }, "SensorServiceStub-interval");
                    tTimer.setDaemon(true);
                    tTimer.start();
                }
            }
        } catch (Exception e) {
            // client gone
        } finally {
            if (tTimer != null) tTimer.interrupt();
            mClients.remove(tOut);
        }
    }

    private void send(OutputStream aOut) {
        String tLine = "{\"ProcessType\":1,\"Temp\":\"" + mTemperature + "\",\"TempError\":false,\"Prox\":\"" + mProximity
                + "\",\"ProxError\":false,\"Light\":\"" + mLight + "\",\"LightError\":false,\"Version\":\"1.0\"}\n";
        try {
            synchronized (aOut) {
                aOut.write(tLine.getBytes("US-ASCII"));
                aOut.flush();
            }
        } catch (Exception e) {
            mClients.remove(aOut);
        }
    }

    public static void main(String[] args) throws Exception {
        SensorServiceStub tStub = new SensorServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 47147);
        System.out.println("Sensor service stand-in on 127.0.0.1:" + tStub.getPort());
        BufferedReader tIn = new BufferedReader(new InputStreamReader(System.in));
        String tLine;
        while ((tLine = tIn.readLine()) != null) {
            String[] tParts = tLine.trim().split("\\s+");
            if (tParts.length != 2) continue;
            if (tParts[0].equals("temp")) tStub.setReadings(tParts[1], tStub.mProximity, tStub.mLight);
            else if (tParts[0].equals("prox")) tStub.setReadings(tStub.mTemperature, tParts[1], tStub.mLight);
            else if (tParts[0].equals("light")) tStub.setReadings(tStub.mTemperature, tStub.mProximity, tParts[1]);
        }
        Thread.currentThread().join();
    }
}
