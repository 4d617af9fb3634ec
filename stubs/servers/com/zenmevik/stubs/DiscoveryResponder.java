/*
 * Stand-in for a home controller's answer to the Wi-Fi search (SIDP over UDP): it listens on
 * 127.0.0.1:54545 for the "Simple Interra Discover Protocol" request of the phone app's
 * WifiSearchActivity and answers the sender (on the request's response_port, else 54546) with this
 * controller's project, block, residence, addresses and server port as one JSON datagram.
 * The app's broadcast address is pointed here with -Dzenmevik.sidp.broadcast=127.0.0.1.
 * Run: java ... com.zenmevik.stubs.DiscoveryResponder [server port]
 */
package com.zenmevik.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DiscoveryResponder {

    public static final int REQUEST_PORT = 54545;
    public static final int DEFAULT_RESPONSE_PORT = 54546;
    private static final String TITLE = "Simple Interra Discover Protocol";

    private final JsonObject answer = new JsonObject();
    private DatagramSocket socket;

    public DiscoveryResponder(String projectName, String blockName, String residenceName, int serverPort) {
        answer.addProperty("type", 1);
        answer.addProperty("local_ip", "127.0.0.1");
        answer.addProperty("remote_ip", "127.0.0.1");
        answer.addProperty("server_port", serverPort);
        answer.addProperty("mac_address", "02:00:00:00:00:01");
        answer.addProperty("project_name", projectName);
        answer.addProperty("project_id", "1");
        answer.addProperty("residence_name", residenceName);
        answer.addProperty("block_name", blockName);
    }

    public void start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), REQUEST_PORT));
        Thread listener = new Thread(() -> {
            byte[] buffer = new byte[15000];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    JsonObject data = JsonParser.parseString(new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                    if (!TITLE.equals(data.has("title") ? data.get("title").getAsString() : null)) {
                        continue;
                    }
                    int port = data.has("response_port") ? data.get("response_port").getAsInt() : DEFAULT_RESPONSE_PORT;
                    byte[] reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, request.getAddress(), port));
                } catch (IOException | RuntimeException e) {
                    if (socket.isClosed()) {
                        break;
                    }
                }
            }
        }, "sidp-responder");
        listener.setDaemon(true);
        listener.start();
    }

    public void stop() {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        int serverPort = args.length > 0 ? Integer.parseInt(args[0]) : ControllerServer.DEFAULT_PORT;
        new DiscoveryResponder("Zenmevik Residence", "A", "12", serverPort).start();
        System.out.println("SIDP responder on 127.0.0.1:" + REQUEST_PORT);
        Thread.currentThread().join();
    }
}
