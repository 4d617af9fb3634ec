package com.zenmevik.activitylib.maintenance.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the network connection and tells its listeners, on the UI thread, when a check starts
 * and whether the connection is up; also pings a host.
 */
public class NetworkConnectivity {

    private static final long CHECK_PERIOD_MS = 5000;
    private static final int PING_TIMEOUT_MS = 1000;
    private static NetworkConnectivity sharedInstance;

    private final List<NetworkMonitorListener> listeners = new CopyOnWriteArrayList<NetworkMonitorListener>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static synchronized NetworkConnectivity sharedNetworkConnectivity() {
        if (sharedInstance == null) {
            sharedInstance = new NetworkConnectivity();
        }
        return sharedInstance;
    }

    public void configure(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addNetworkMonitorListener(NetworkMonitorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNetworkMonitorListener(NetworkMonitorListener listener) {
        listeners.remove(listener);
    }

    /**
     * Checks the connection now and then every few seconds; a call while it runs starts the round
     * again, so a new listener hears the state at once.
     */
    public void startNetworkMonitor() {
        uiHandler.removeCallbacks(check);
        uiHandler.post(check);
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            for (NetworkMonitorListener listener : listeners) listener.connectionCheckInProgress();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            for (NetworkMonitorListener listener : listeners) {
                if (connected) listener.connectionEstablished();
                else listener.connectionLost();
            }
            uiHandler.postDelayed(this, CHECK_PERIOD_MS);
        }
    };

    /**
     * Pings the host once and returns the round-trip time, e.g. "time=0.4 ms", or
     * "<host> unreachable".
     */
    public static String ping(String host) throws IOException, InterruptedException {
        InetAddress address = InetAddress.getByName(host);
        long start = System.nanoTime();
        boolean reached = address.isReachable(PING_TIMEOUT_MS);
        long elapsed = System.nanoTime() - start;
        if (Thread.interrupted()) throw new InterruptedException("ping " + host + " stopped");
        return reached ? String.format("time=%.1f ms", elapsed / 1e6) : host + " unreachable";
    }
}
