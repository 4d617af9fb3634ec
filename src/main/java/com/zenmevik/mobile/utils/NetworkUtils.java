package com.zenmevik.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.SmartHomeApplication;

import java.net.InetAddress;
import java.net.InterfaceAddress;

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
        InterfaceAddress address = com.zenmevik.commonlibrary.utils.NetworkUtils.getLocalIPv4Address();
        if (address != null) {
            data.mLocalIP = address.getAddress().getHostAddress();
            data.mLocalNetMask = com.zenmevik.commonlibrary.utils.NetworkUtils.prefixToNetMask(address.getNetworkPrefixLength());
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
}
