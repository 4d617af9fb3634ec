package com.zenmevik.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the push endpoints (the FCM and GCM HTTP send services) on 127.0.0.1: takes the
 * JSON that NotificationController posts to /fcm/send or /gcm/send and answers as the service does:
 * 401 without an "Authorization: key=..." header, 400 for a body that is not a JSON object, else a
 * multicast result with one entry per receiver ("to" or "registration_ids"), a message id for each
 * non-empty token and the error InvalidRegistration for an empty one, MissingRegistration when
 * there is no receiver. Each accepted message is kept in {@link #received}.
 * Usage: PushServer [port]
 */
public class PushServer {

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1);
    /** Path and JSON body of each accepted message. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    public PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod()) || auth == null || !auth.startsWith("key=")
                || auth.length() == 4) {
            send(exchange, 401, "Unauthorized");
            return;
        }
        JsonObject message;
        try {
            message = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            send(exchange, 400, "JSON_PARSING_ERROR");
            return;
        }
        received.add(new String[]{exchange.getRequestURI().getPath(), body});

        List<String> tokens = new ArrayList<>();
        if (message.has("to")) {
            tokens.add(message.get("to").getAsString());
        } else if (message.has("registration_ids")) {
            for (JsonElement e : message.getAsJsonArray("registration_ids")) {
                tokens.add(e.getAsString());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("multicast_id", ids.getAndIncrement());
        JsonArray results = new JsonArray();
        int success = 0;
        int failure = 0;
        if (tokens.isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("error", "MissingRegistration");
            results.add(r);
            failure++;
        }
        for (String token : tokens) {
            JsonObject r = new JsonObject();
            if (token.trim().isEmpty()) {
                r.addProperty("error", "InvalidRegistration");
                failure++;
            } else {
                r.addProperty("message_id", "0:" + ids.getAndIncrement());
                success++;
            }
            results.add(r);
        }
        result.addProperty("success", success);
        result.addProperty("failure", failure);
        result.addProperty("canonical_ids", 0);
        result.add("results", results);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        send(exchange, 200, result.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        PushServer push = new PushServer(port);
        System.out.println("push stand-in on http://127.0.0.1:" + push.getPort() + "/fcm/send and /gcm/send");
        Thread.currentThread().join();
    }
}
