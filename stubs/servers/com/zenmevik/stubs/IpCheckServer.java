package com.zenmevik.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IP-learning web page (setting zenmevik.ipcheck.url): answers every GET with the
 * address the request came from, on one line, as the public page answers with the caller's public
 * address. Binds loopback only. Run: java com.zenmevik.stubs.IpCheckServer [port]; the page is
 * then http://127.0.0.1:PORT/ip.php.
 */
public class IpCheckServer {
    private final HttpServer mServer;

    public IpCheckServer(int aPort) throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), aPort), 0);
        mServer.createContext("/", exchange -> {
            byte[] tBody = (exchange.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, tBody.length);
            try (OutputStream tOut = exchange.getResponseBody()) {
                tOut.write(tBody);
            }
        });
        mServer.start();
    }

    /** The URL to put in zenmevik.ipcheck.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ip.php";
    }

    public void close() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        IpCheckServer tServer = new IpCheckServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("IP check stand-in at " + tServer.getUrl());
    }
}
