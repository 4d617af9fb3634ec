/*
 * Stand-in for the home's controller server that the phone app logs into (TCP, one JSON line each
 * way, "CACK" keep-alive; see core/utils/ClientConnector and mobile/data/DataDispatcher).
 * It reads the home's database dump from a data file (controller-dump.json beside this file) and
 * keeps the device state in it:
 *   500 login (checked against the dump's "users"; answered with an authID, then 25 asking for the
 *       client's info, or with the error), 25 client info (kept), 1 server info, 13 the dump,
 *   14 device process, 15 all open/close, 21 scenario run (each changes the state it keeps and
 *       pushes 19 with the new status to every logged-in client), 19 subscription (accepted; the
 *       pushes go to every logged-in client whatever it subscribed),
 *   20 current statuses of a location's object type, 35 alarm process (events pushed as 36),
 *   36 alarm and sensor statuses, 38 service request (stored and echoed), 47 push registration
 *       (kept), 49 statuses of a location's alarm devices, 57 message dump and 58 message registration
 *       (both answered with 59: the message users of the dump's "messages"), CACK echoed.
 * Binds loopback only. Run: java ... com.zenmevik.stubs.ControllerServer [port] [dump file]
 */
package com.zenmevik.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControllerServer {

    public static final int DEFAULT_PORT = 9797;
    public static final String DEFAULT_DUMP = "stubs/servers/com/zenmevik/stubs/controller-dump.json";

    private final JsonObject dump;
    private final Map<Integer, JsonObject> devices = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** What the clients sent that the server keeps: client info (25), push tokens (47), services (38). */
    public final List<JsonElement> clientInfos = new CopyOnWriteArrayList<>();
    public final List<String> pushTokens = new CopyOnWriteArrayList<>();
    public final List<String> serviceRequests = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private final Gson gson = new Gson();

    public ControllerServer(File dumpFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dumpFile.toPath(), StandardCharsets.UTF_8)) {
            dump = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject groups = obj(dump, "devices");
        for (Map.Entry<String, JsonElement> location : groups.entrySet()) {
            JsonObject types = obj(location.getValue().getAsJsonObject(), "dataHash");
            for (Map.Entry<String, JsonElement> type : types.entrySet()) {
                for (Map.Entry<String, JsonElement> dev : obj(type.getValue().getAsJsonObject(), "dataHash").entrySet()) {
                    index(dev.getValue().getAsJsonObject());
                }
            }
        }
    }

    private void index(JsonObject device) {
        devices.put(device.get("id").getAsInt(), device);
        for (Map.Entry<String, JsonElement> sub : obj(device, "subDevices").entrySet()) {
            index(sub.getValue().getAsJsonObject());
        }
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one); returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Client client = new Client(serverSocket.accept());
                    clients.add(client);
                    new Thread(client, "controller-client").start();
                } catch (IOException e) {
                    break;
                }
            }
        }, "controller-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Client client : clients) {
            client.close();
        }
    }

    /** Drops every client connection while the server keeps listening (a lost connection). */
    public void dropClients() {
        for (Client client : clients) {
            client.close();
        }
    }

    /** The current value of a device attribute (e.g. "ReadValue1"), or null. */
    public String attribute(int deviceId, String name) {
        JsonObject device = devices.get(deviceId);
        JsonElement value = device == null ? null : obj(device, "clientAttributes").get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An alarm action at the panel itself (as alarmProcess below), while no app need be logged in. */
    public void alarmAction(int deviceId, String actionType) {
        alarmProcess(devices.get(deviceId), actionType);
    }

    /** A new message from a message user of the dump, numbered after the dump's last message. */
    public void addMessage(int userId, String date, String time, String content) {
        JsonObject message = new JsonObject();
        JsonArray thread = null;
        int id = 0;
        for (JsonElement user : dump.getAsJsonArray("messages")) {
            for (JsonElement old : user.getAsJsonObject().getAsJsonArray("messages")) {
                id = Math.max(id, num(old.getAsJsonObject(), "id"));
            }
            if (num(user.getAsJsonObject(), "id") == userId) {
                thread = user.getAsJsonObject().getAsJsonArray("messages");
            }
        }
        message.addProperty("id", id + 1);
        message.addProperty("senderId", userId);
        message.addProperty("fromWho", 1);
        message.addProperty("date", date);
        message.addProperty("time", time);
        message.addProperty("content", content);
        message.addProperty("status", 0);
        thread.add(message);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_DUMP);
        ControllerServer server = new ControllerServer(file);
        System.out.println("Controller server stand-in on 127.0.0.1:" + server.start(port));
        Thread.currentThread().join();
    }

    private class Client implements Runnable {
        private final Socket socket;
        private OutputStream out;
        private volatile boolean loggedIn;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                out = socket.getOutputStream();
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.equalsIgnoreCase("CACK")) {
                        sendLine("CACK");
                    } else if (line.startsWith("{")) {
                        try {
                            handle(JsonParser.parseString(line).getAsJsonObject());
                        } catch (RuntimeException e) {
                            send(error(0, "Bad request: " + e.getMessage()));
                        }
                    }
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void sendLine(String text) {
            try {
                out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | NullPointerException e) {
                close();
            }
        }

        void send(JsonObject message) {
            sendLine(gson.toJson(message));
        }

        private void handle(JsonObject request) {
            JsonObject meta = obj(request, "meta");
            int type = meta.has("requestType") && !meta.get("requestType").isJsonNull() ? meta.get("requestType").getAsInt() : -1;
            JsonElement data = request.get("data");
            JsonObject body = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            if (type == 500) {
                login(body);
                return;
            }
            if (!loggedIn) {
                send(error(type, "Not logged in"));
                return;
            }
            switch (type) {
                case 25:
                    clientInfos.add(data);
                    break;
                case 1:
                    send(message(1, serverInfo()));
                    break;
                case 13:
                    JsonObject copy = dump.deepCopy();
                    copy.remove("users");
                    copy.remove("messages");
                    send(message(13, copy));
                    break;
                case 14:
                    pushStatuses(process(devices.get(num(body, "id")), str(body, "actionType"), str(body, "value")));
                    break;
                case 15:
                    allOpenClose(num(body, "id"), num(body, "objectType"), str(body, "actionType"));
                    break;
                case 19:
                    break;
                case 20:
                    send(message(20, statuses(num(body, "id"), num(body, "objectType"))));
                    break;
                case 49:
                    send(message(20, statuses(num(body, "id"), 7)));
                    break;
                case 21:
                    runScenario(num(body, "id"));
                    break;
                case 35:
                    alarmProcess(devices.get(num(body, "id")), str(body, "actionType"));
                    break;
                case 36:
                    alarmStatuses(this);
                    break;
                case 38:
                    serviceRequests.add(str(body, "data"));
                    send(message(38, data));
                    break;
                case 57:
                case 58:
                    send(message(59, dump.get("messages")));
                    break;
                case 47:
                    String token = str(body, "token");
                    if (token != null) {
                        pushTokens.add(token);
                    } else {
                        pushTokens.clear();
                    }
                    break;
                default:
                    send(error(type, "Unknown request type " + type));
            }
        }

        private void login(JsonObject body) {
            String userName = str(body, "userName");
            String password = str(body, "password");
            for (Map.Entry<String, JsonElement> entry : obj(dump, "users").entrySet()) {
                JsonObject user = entry.getValue().getAsJsonObject();
                if (userName != null && userName.equals(str(user, "username")) && password != null && password.equals(str(user, "password"))) {
                    loggedIn = true;
                    JsonObject reply = new JsonObject();
                    reply.add("id", user.get("id"));
                    reply.addProperty("username", userName);
                    JsonObject answer = message(500, reply);
                    obj(answer, "meta").addProperty("authID", UUID.randomUUID().toString());
                    send(answer);
                    send(message(25, JsonNull.INSTANCE));
                    return;
                }
            }
            loggedIn = false;
            JsonObject answer = error(500, "Wrong user name or password");
            obj(answer, "meta").addProperty("errorCode", 401);
            send(answer);
        }

        private JsonObject serverInfo() {
            JsonObject info = new JsonObject();
            info.addProperty("localIP", socket.getLocalAddress().getHostAddress());
            info.addProperty("remoteIP", socket.getLocalAddress().getHostAddress());
            info.addProperty("localNetMask", "255.0.0.0");
            info.addProperty("nodeType", "Controller stand-in");
            info.addProperty("deviceType", "server");
            info.addProperty("appVersion", "1.0");
            return info;
        }
    }

    /** Applies a device process action to the kept state; returns the devices whose status changed. */
    private synchronized List<JsonObject> process(JsonObject device, String actionType, String value) {
        List<JsonObject> changed = new ArrayList<>();
        if (device == null || actionType == null) {
            return changed;
        }
        JsonObject attrs = obj(device, "clientAttributes");
        String active = text(attrs, "ActiveValue1", "1");
        String passive = text(attrs, "PassiveValue1", "0");
        String parentId = text(attrs, "VirtualParentDevice", null);
        if (parentId != null && devices.containsKey(Integer.parseInt(parentId))) {
            // A virtual device sets its parent to its compare value (e.g. an air conditioner mode).
            JsonObject parent = devices.get(Integer.parseInt(parentId));
            obj(parent, "clientAttributes").addProperty("ReadValue1", text(attrs, "VirtualCompareValue", active));
            changed.add(parent);
            return changed;
        }
        switch (actionType) {
            case "1":
            case "14":
                attrs.addProperty("ReadValue1", active);
                break;
            case "2":
            case "15":
                attrs.addProperty("ReadValue1", passive);
                break;
            case "4":
                attrs.addProperty("ReadValue2", value);
                attrs.addProperty("ReadValue1", value == null || Integer.parseInt(value) <= 0 ? passive : active);
                break;
            case "16":
                return changed;
            default:
                attrs.addProperty("ReadValue1", value != null ? value : active);
        }
        changed.add(device);
        return changed;
    }

    private void allOpenClose(int locationId, int objectType, String actionType) {
        boolean open = "1".equals(actionType) || "4".equals(actionType);
        String action = objectType == 2 || objectType == 3 ? (open ? "14" : "15") : (open ? "1" : "2");
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject device : devicesOf(locationId, objectType)) {
            changed.addAll(process(device, action, null));
        }
        pushStatuses(changed);
    }

    private void runScenario(int scenarioId) {
        JsonElement scenario = obj(dump, "scenarios").get(String.valueOf(scenarioId));
        if (scenario == null) {
            return;
        }
        List<JsonObject> changed = new ArrayList<>();
        for (Map.Entry<String, JsonElement> location : obj(scenario.getAsJsonObject(), "locations").entrySet()) {
            JsonElement list = location.getValue().getAsJsonObject().get("devices");
            for (JsonElement item : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject step = item.getAsJsonObject();
                if (num(step, "active") == 1) {
                    changed.addAll(process(devices.get(num(step, "deviceId")), str(step, "deviceActionType"), str(step, "deviceSetValue")));
                }
            }
        }
        pushStatuses(changed);
    }

    /** Alarm actions: 1/2 a sensor on/off, 3 arm (event 6 asks to force when a sensor is open), 4 disarm, 5 force arm. */
    private synchronized void alarmProcess(JsonObject device, String actionType) {
        if (device == null || actionType == null) {
            return;
        }
        JsonObject attrs = obj(device, "clientAttributes");
        int id = device.get("id").getAsInt();
        boolean armed = text(attrs, "ActiveValue1", "1").equals(text(attrs, "ReadValue1", ""));
        switch (actionType) {
            case "1":
            case "2":
                attrs.addProperty("Active", actionType.equals("1") ? "1" : "0");
                pushAlarmEvent(id, actionType.equals("1") ? 1 : 2);
                return;
            case "3":
                if (armed) {
                    pushAlarmEvent(id, 7);
                    return;
                }
                for (JsonObject sensor : alarmChildren(device)) {
                    JsonObject s = obj(sensor, "clientAttributes");
                    if (sensor.get("propertyType").getAsInt() == 7003 && "1".equals(text(s, "Active", "0"))
                            && !text(s, "ActiveValue1", "1").equals(text(s, "ReadValue1", ""))) {
                        pushAlarmEvent(id, 6);
                        return;
                    }
                }
                // fall through: every active sensor is closed
            case "5":
                if (armed) {
                    pushAlarmEvent(id, 7);
                    return;
                }
                attrs.addProperty("ReadValue1", text(attrs, "ActiveValue1", "1"));
                pushAlarmEvent(id, 3);
                break;
            case "4":
                if (!armed) {
                    pushAlarmEvent(id, 8);
                    return;
                }
                attrs.addProperty("ReadValue1", text(attrs, "PassiveValue1", "0"));
                pushAlarmEvent(id, 5);
                break;
            default:
                return;
        }
        List<JsonObject> changed = new ArrayList<>();
        changed.add(device);
        pushStatuses(changed);
    }

    private List<JsonObject> alarmChildren(JsonObject alarm) {
        List<JsonObject> children = new ArrayList<>();
        for (String key : new String[]{"Childs", "GeneralFunctions"}) {
            String ids = text(obj(alarm, "clientAttributes"), key, null);
            if (ids != null) {
                for (String childId : ids.split(",")) {
                    JsonObject child = devices.get(Integer.parseInt(childId.trim()));
                    if (child != null) {
                        children.add(child);
                    }
                }
            }
        }
        return children;
    }

    private void alarmStatuses(Client client) {
        for (JsonObject device : devices.values()) {
            int propertyType = device.has("propertyType") ? device.get("propertyType").getAsInt() : 0;
            if (propertyType == 7003 || propertyType == 7004) {
                JsonObject status = alarmStatus(device.get("id").getAsInt(), "1".equals(text(obj(device, "clientAttributes"), "Active", "0")) ? 1 : 2);
                client.send(message(36, status));
            }
        }
    }

    private JsonObject alarmStatus(int id, int eventType) {
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("eventType", eventType);
        status.addProperty("playTime", 0);
        return status;
    }

    private void pushAlarmEvent(int id, int eventType) {
        for (Client client : clients) {
            if (client.loggedIn) {
                client.send(message(36, alarmStatus(id, eventType)));
            }
        }
    }

    private List<JsonObject> devicesOf(int locationId, int objectType) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> location : obj(dump, "devices").entrySet()) {
            if (locationId != 0 && !location.getKey().equals(String.valueOf(locationId))) {
                continue;
            }
            JsonElement group = obj(location.getValue().getAsJsonObject(), "dataHash").get(String.valueOf(objectType));
            if (group != null) {
                for (Map.Entry<String, JsonElement> dev : obj(group.getAsJsonObject(), "dataHash").entrySet()) {
                    found.add(dev.getValue().getAsJsonObject());
                }
            }
        }
        return found;
    }

    private JsonArray statuses(int locationId, int objectType) {
        JsonArray list = new JsonArray();
        for (JsonObject device : devicesOf(locationId, objectType)) {
            list.add(status(device));
            for (Map.Entry<String, JsonElement> sub : obj(device, "subDevices").entrySet()) {
                list.add(status(sub.getValue().getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonObject status(JsonObject device) {
        JsonObject attrs = obj(device, "clientAttributes");
        JsonObject status = new JsonObject();
        status.addProperty("id", device.get("id").getAsInt());
        String read = text(attrs, "ReadValue1", null);
        status.addProperty("isActive", read != null && read.equals(text(attrs, "ActiveValue1", "1")));
        status.addProperty("readValue", read);
        status.addProperty("readValueStatus", text(attrs, "ReadValue2", null));
        return status;
    }

    private void pushStatuses(List<JsonObject> changed) {
        for (JsonObject device : changed) {
            JsonObject push = message(19, status(device));
            for (Client client : clients) {
                if (client.loggedIn) {
                    client.send(push);
                }
            }
        }
    }

    private static JsonObject message(int type, JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("requestType", type);
        JsonObject message = new JsonObject();
        message.add("data", data);
        message.add("meta", meta);
        return message;
    }

    private static JsonObject error(int type, String text) {
        JsonObject message = message(type, JsonNull.INSTANCE);
        obj(message, "meta").addProperty("error", text);
        return message;
    }

    private static JsonObject obj(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject created = new JsonObject();
            parent.add(name, created);
            return created;
        }
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String text(JsonObject o, String name, String fallback) {
        String value = str(o, name);
        return value == null ? fallback : value;
    }

    private static int num(JsonObject o, String name) {
        String value = str(o, name);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }
}
