package com.zenmevik.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor's system update (resource) server on 127.0.0.1, which SystemUpdateManager
 * asks for the time: GET /update/update2.php?projeID=..&key=.. answers JSON with Status "OK" and
 * Year, Month (1 - 12), Day, Hour, Minute, Second of this machine's clock; without a projeID the
 * Status is "NO_PROJECT". Each request URI is kept in {@link #requests}.
 * Usage: UpdateServer [port]
 */
public class UpdateServer {

    private final HttpServer server;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public UpdateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                requests.add(exchange.getRequestURI().toString());
                JsonObject answer = new JsonObject();
                if (query == null || !query.matches("(.*&)?projeID=[^&]+.*")) {
                    answer.addProperty("Status", "NO_PROJECT");
                } else {
                    Calendar now = Calendar.getInstance();
                    answer.addProperty("Status", "OK");
                    answer.addProperty("Year", now.get(Calendar.YEAR));
                    answer.addProperty("Month", now.get(Calendar.MONTH) + 1);
                    answer.addProperty("Day", now.get(Calendar.DAY_OF_MONTH));
                    answer.addProperty("Hour", now.get(Calendar.HOUR_OF_DAY));
                    answer.addProperty("Minute", now.get(Calendar.MINUTE));
                    answer.addProperty("Second", now.get(Calendar.SECOND));
                }
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
    }

    /** The URL to give as zenmevik.update.url. */
    public String getURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/update/update2.php";
    }

    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        UpdateServer update = new UpdateServer(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
        System.out.println("update server stand-in on " + update.getURL());
        Thread.currentThread().join();
    }
}
