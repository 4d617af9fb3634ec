package com.zenmevik.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.enums.ConnectionStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReceiversTest extends PhoneAppTestBase {

    private static String notificationTitle() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(R.string.app_name).extras.getString("android.title");
    }

    private static void runGcmService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void aPushMessageBecomesANotification() {
        SmartHomeApplication app = SmartHomeApplication.getInstance();
        app.registerToGCMServer();
        runGcmService();
        assertEquals(GCMRegistrar.getRegistrationId(app), SmartHomeApplication.DEVICE_TOKEN_ID);

        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Alarm");
        message.putString("gcm.notification.body", "Door opened");
        message.putString("type", "2");
        GCMRegistrar.deliverMessage(app, message);
        runGcmService();
        assertEquals("Alarm", notificationTitle());

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("gcm.notification.title", "Bill").putExtra("type", "3"));
        idle();
        assertEquals("Bill", notificationTitle());
    }

    @Test
    public void aPushMessageWithoutATypeBecomesANotification() {
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Notice");
        GCMRegistrar.deliverMessage(SmartHomeApplication.getInstance(), message);
        runGcmService();
        assertEquals("Notice", notificationTitle());
    }

    @Test
    public void aNetworkChangeReachesNetworkManage() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer ipCheck = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ipCheck.createContext("/ip.php", exchange -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "127.0.0.1\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ipCheck.start();
        System.setProperty("zenmevik.ipcheck.url", "http://127.0.0.1:" + ipCheck.getAddress().getPort() + "/ip.php");
        SmartHomeApplication app = SmartHomeApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkManage.CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            // The receiver is done before the address check has its answer: the check runs off the
            // main thread.
            assertEquals(ConnectionStatus.NOT_CONNECTION, NetworkManage.CONNECT_STATUS);
            answer.countDown();
            // The phone's public address is the server's: it is inside the home network.
            waitFor("inside", () -> NetworkManage.CONNECT_STATUS == ConnectionStatus.INTERNAL_CONNECTION);

            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor("no connection", () -> NetworkManage.CONNECT_STATUS == ConnectionStatus.NOT_CONNECTION);
        } finally {
            System.clearProperty("zenmevik.ipcheck.url");
            ipCheck.stop(0);
        }
    }
}
