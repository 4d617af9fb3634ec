package com.zenmevik.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.SmartHomeApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Reads the phone's local network details (IP address, netmask, DNS server) into
 * {@link #mNetworkInfoData} each time it is created.
 */
public class NetworkUtils {

    public static NetworkInfoData mNetworkInfoData = new NetworkInfoData();

    public static class NetworkInfoData {
        public String mLocalIP = "";
        public String mLocalNetMask = "";
        public String mLocalDNS = "";
    }

    public NetworkUtils() {
        NetworkInfoData data = new NetworkInfoData();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        data.mLocalIP = address.getAddress().getHostAddress();
                        data.mLocalNetMask = prefixToNetMask(address.getNetworkPrefixLength());
                        break;
                    }
                }
                if (data.mLocalIP.length() > 0) {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e("Local address could not be read. " + e);
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) SmartHomeApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network's link properties exist from API 23 on; older phones send no DNS.
            Network network = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? cm.getActiveNetwork() : null;
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties != null) {
                for (InetAddress dns : properties.getDnsServers()) {
                    data.mLocalDNS = dns.getHostAddress();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e("DNS address could not be read. " + e);
        }
        mNetworkInfoData = data;
    }

    private static String prefixToNetMask(int prefix) {
        int mask = prefix == 0 ? 0 : 0xffffffff << (32 - prefix);
        return ((mask >>> 24) & 0xff) + "." + ((mask >>> 16) & 0xff) + "." + ((mask >>> 8) & 0xff) + "." + (mask & 0xff);
    }
}
