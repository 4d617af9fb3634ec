/*
 * Decides how the phone can reach the smart-home server and records the result in the shared
 * CONNECT_STATUS field. getTypeConnect first checks that an active network exists, then maps its
 * kind: mobile counts as external and Ethernet as internal. On Wi-Fi, the device's public address,
 * fetched over HTTP, is compared with the address of the server's external host to choose internal
 * or external. checkNetworkType runs that check and logs the result; because of the blocking HTTP
 * call, it must run off the main thread.
 */
package com.zenmevik.mobile.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.utils.IPUtils;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.enums.ConnectionStatus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class NetworkManage {
    private static final String CHECK_IP_SERVER_ADDRESS = "http://www.ip-check.example/ip.php";
    /**
     * Public and static; getTypeConnect writes it on every path, and checkNetworkType writes it
     * again. It starts as NOT_CONNECTION.
     */
    public static ConnectionStatus CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;

    /**
     * True only when an active network exists and reports both connected and available; any
     * exception yields false.
     */
    public static boolean isConnectNetwork() {
        boolean res = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) SmartHomeApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
                res = true;
            }
        } catch (Exception exp) {
            Logger.e("Error:" + exp);
        }
        return res;
    }

    public static void checkNetworkType() {
        ConnectionStatus connect = getTypeConnect();
        Logger.i("CHANGE NETWORK connection: " + connect);
        // getTypeConnect has already stored the status; this sets CONNECT_STATUS to the same value
        // again.
        getConnectType(connect);
    }

    private static void getConnectType(ConnectionStatus connect) {
        // Copies the given status into CONNECT_STATUS; a null status would throw at the switch.
        switch (connect) {
            case NOT_CONNECTION:
                CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
                break;
            case INTERNAL_CONNECTION:
                CONNECT_STATUS = ConnectionStatus.INTERNAL_CONNECTION;
                break;
            case EXTERNAL_CONNECTION:
                CONNECT_STATUS = ConnectionStatus.EXTERNAL_CONNECTION;
                break;
        }
    }

    /**
     * Maps the active network's platform type to NetworkType. Wi-Fi, mobile and Ethernet have
     * their own values; any other type, no network, or an exception gives NOT_ANY_CONNECTED.
     */
    public static NetworkType getConnectType() {
        NetworkType result = NetworkType.NOT_ANY_CONNECTED;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) SmartHomeApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean netAvilable = isConnectNetwork();
            if (netAvilable && netInfo != null) {
                switch (netInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        result = NetworkType.WIFI_CONNECTED;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        result = NetworkType.MOBILE_CONNECTED;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        result = NetworkType.ETHERNET_CONNECTED;
                        break;
                    default:
                        result = NetworkType.NOT_ANY_CONNECTED;
                        break;
                }
            } else {
                result = NetworkType.NOT_ANY_CONNECTED;
            }
        } catch (Exception exp) {
            Logger.e("Error:" + exp);
        }
        return result;
    }

    /**
     * Every branch, including the exception path, sets both CONNECT_STATUS and the returned value,
     * so the field always matches the result.
     */
    public static ConnectionStatus getTypeConnect() {
        ConnectionStatus conType = ConnectionStatus.NOT_CONNECTION;

        try {
            if (isConnectNetwork()) {
                NetworkType result = getConnectType();
                switch (result) {
                    case WIFI_CONNECTED:
                        String deviceIP = ResolveDeviceIP();
                        Logger.i("Device IP:" + deviceIP);
                        if (deviceIP != null && IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverExtIp) != null) {
                            if (IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverExtIp).equalsIgnoreCase(deviceIP)) {
                                CONNECT_STATUS = ConnectionStatus.INTERNAL_CONNECTION;
                                conType = ConnectionStatus.INTERNAL_CONNECTION;
                            } else {
                                CONNECT_STATUS = ConnectionStatus.EXTERNAL_CONNECTION;
                                conType = ConnectionStatus.EXTERNAL_CONNECTION;
                            }
                        } else {
                            // If the public address or the host lookup is missing, Wi-Fi still
                            // counts as internal when a server IP is known, and as no connection
                            // otherwise.
                            if (SmartHomeApplication.getInstance().serverIP != null) {
                                CONNECT_STATUS = ConnectionStatus.INTERNAL_CONNECTION;
                                conType = ConnectionStatus.INTERNAL_CONNECTION;
                            } else {
                                CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
                                conType = ConnectionStatus.NOT_CONNECTION;
                            }
                        }
                        break;
                    // Mobile data is always treated as external, and Ethernet below as internal,
                    // without any address check.
                    case MOBILE_CONNECTED: {
                        CONNECT_STATUS = ConnectionStatus.EXTERNAL_CONNECTION;
                        conType = ConnectionStatus.EXTERNAL_CONNECTION;
                        break;
                    }
                    case ETHERNET_CONNECTED: {
                        CONNECT_STATUS = ConnectionStatus.INTERNAL_CONNECTION;
                        conType = ConnectionStatus.INTERNAL_CONNECTION;
                        break;
                    }
                    case NOT_ANY_CONNECTED:
                        CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
                        conType = ConnectionStatus.NOT_CONNECTION;
                        break;
                    default:
                        CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
                        conType = ConnectionStatus.NOT_CONNECTION;
                        break;
                }

            } else {
                CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
                conType = ConnectionStatus.NOT_CONNECTION;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            CONNECT_STATUS = ConnectionStatus.NOT_CONNECTION;
            conType = ConnectionStatus.NOT_CONNECTION;
        }
        return conType;
    }

    /**
     * Takes the first line of the reply as the device's public IP. The address comes from the
     * zenmevik.ipcheck.url system property, or the default constant. Any failure, including a read
     * that takes over 5000 ms, is logged and returns null.
     */
    public static String ResolveDeviceIP() {
        String result = null;

        try {
            URL whatismyip = new URL(System.getProperty("zenmevik.ipcheck.url", CHECK_IP_SERVER_ADDRESS));
            URLConnection con = whatismyip.openConnection();
            con.setReadTimeout(5000);
            // try-with-resources closes the reader and the stream even when readLine throws.
            try (InputStream input = new BufferedInputStream(con.getInputStream());
                 BufferedReader in = new BufferedReader(new InputStreamReader(input))) {
                result = in.readLine();
            }
        } catch (Exception exp) {
            Logger.e("Error : " + exp);
        }

        return result;
    }

    public enum NetworkType {
        MOBILE_CONNECTED, WIFI_CONNECTED, ETHERNET_CONNECTED, NOT_ANY_CONNECTED
    }
}
