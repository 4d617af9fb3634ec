package com.zenmevik.init;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.device.callbacks.ActionKeyValueListener;
import com.zenmevik.modules.eio.EIOModule;
import com.zenmevik.modules.sensors.SensorModule;
import com.zenmevik.stubs.EIOBoardStub;
import com.zenmevik.stubs.IOServiceStub;
import com.zenmevik.stubs.SensorServiceStub;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-ins and a local web server, writes a small controller database and starts
 * ControllerService on it, once per Robolectric sandbox. Records the values DeviceModule reports.
 */
public class ControllerHost {
    public static IOServiceStub ioService;
    public static EIOBoardStub eioBoard;
    public static SensorServiceStub sensorService;
    public static final List<String> webRequests = new CopyOnWriteArrayList<>();
    /** Every key value DeviceModule hands on, as "address=value@deviceId". */
    public static final List<String> values = new CopyOnWriteArrayList<>();

    public static synchronized void start() throws Exception {
        if (ioService != null) return;
        ioService = new IOServiceStub(0);
        eioBoard = new EIOBoardStub(0, 2);
        sensorService = new SensorServiceStub(0);
        HttpServer tWeb = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tWeb.createContext("/", aExchange -> {
            webRequests.add(aExchange.getRequestMethod() + " " + aExchange.getRequestURI());
            aExchange.sendResponseHeaders(200, 2);
            aExchange.getResponseBody().write("ok".getBytes());
            aExchange.close();
        });
        tWeb.start();

        File tDb = File.createTempFile("interra", ".db");
        tDb.delete();
        System.setProperty("zenmevik.db.path", tDb.getPath());
        System.setProperty("zenmevik.ioservice.port", String.valueOf(ioService.getPort()));
        System.setProperty("zenmevik.eio.port", String.valueOf(eioBoard.getPort()));
        System.setProperty("zenmevik.sensor.port", String.valueOf(sensorService.getPort()));
        SQLiteDatabase tDatabase = SQLiteDatabase.openOrCreateDatabase(tDb.getPath(), null);
        runScript(tDatabase, DBModule.class, "interra.sql", "");
        runScript(tDatabase, ControllerHost.class, "controller-data.sql", String.valueOf(tWeb.getAddress().getPort()));
        AutomationHost.prepare(tDatabase);
        tDatabase.close();

        Robolectric.buildService(ControllerService.class).create().startCommand(0, 1);
        DeviceModule.getInstance().register(new ActionKeyValueListener() {
            @Override
            public void action(String aAddress, String aValue, int aDeviceID) {
                values.add(aAddress + "=" + aValue + "@" + aDeviceID);
            }
        });
        await(() -> DeviceModule.getInstance().isConenctIOService() && EIOModule.getInstance().isDeviceConnected(10)
                && SensorModule.getInstance().isConnect());
    }

    private static void runScript(SQLiteDatabase aDatabase, Class<?> aOwner, String aName, String aHttpPort) throws Exception {
        BufferedReader tReader = new BufferedReader(new InputStreamReader(aOwner.getResourceAsStream(aName), "UTF-8"));
        String tLine;
        while ((tLine = tReader.readLine()) != null) {
            if (!tLine.startsWith("--") && !tLine.trim().isEmpty()) {
                aDatabase.execSQL(tLine.replace("{http}", aHttpPort));
            }
        }
        tReader.close();
    }

    public static void await(BooleanSupplier aCondition) throws InterruptedException {
        long tEnd = System.currentTimeMillis() + 15000;
        while (!aCondition.getAsBoolean()) {
            if (System.currentTimeMillis() > tEnd) throw new AssertionError("condition not reached in 15 s");
            Thread.sleep(20);
        }
    }
}
