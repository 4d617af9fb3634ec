/*
 * Sends one UDP datagram carrying a message string to a given host and port each time it is run.
 */
package com.zenmevik.mobile.wifisearch;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SIDPRunnableDeviceSearchInfo implements Runnable {
    public String mIP;
    public int mPort;
    public String mMessage;

    public SIDPRunnableDeviceSearchInfo(String ip, int port, String msg) {
        mIP = ip;
        mPort = port;
        mMessage = msg;
    }

    @Override
    public void run() {
        try {
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] buf = mMessage.getBytes();
            // Resolving the host name may block on a DNS lookup, and any failure here or in
            // sending is only printed, so callers get no error signal.
            InetAddress address = InetAddress.getByName(mIP);
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, mPort);
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.send(packet);
            } finally {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
