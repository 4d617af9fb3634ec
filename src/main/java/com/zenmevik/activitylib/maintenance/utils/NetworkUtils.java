package com.zenmevik.activitylib.maintenance.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Build;
import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InterfaceAddress;

/**
 * Network settings of this device: DNS server, netmask, DHCP state and default gateway.
 */
public class NetworkUtils {

    /**
     * The first DNS server: Android's net.dns1 property, else the first nameserver of resolv.conf.
     */
    public static String getDNS() {
        String dns = SystemProperties.get("net.dns1", "");
        if (!dns.isEmpty()) return dns;
        try (BufferedReader reader = new BufferedReader(new FileReader("/etc/resolv.conf"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && parts[0].equals("nameserver")) return parts[1];
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "DNS: " + e);
        }
        return "";
    }

    /**
     * Netmask of the first IPv4 address of an interface that is up and not loopback, e.g.
     * "255.255.255.0".
     */
    public static String getNetMask() {
        InterfaceAddress address = com.zenmevik.commonlibrary.utils.NetworkUtils.getLocalIPv4Address();
        return address == null ? "" : com.zenmevik.commonlibrary.utils.NetworkUtils.prefixToNetMask(address.getNetworkPrefixLength());
    }

    /**
     * "DHCP" when the active network's address came from a DHCP server, else "Static".
     */
    public static String getDHCPState(Context context) {
        boolean dhcp;
        if (Build.VERSION.SDK_INT >= 30) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
            dhcp = lp != null && lp.getDhcpServerAddress() != null;
        } else {
            dhcp = "ok".equals(SystemProperties.get("dhcp.eth0.result", ""));
        }
        return dhcp ? "DHCP" : "Static";
    }

    /**
     * Gateway of the default route in the kernel's routing table.
     */
    public static String getGateway() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Iface Destination Gateway ...: the default route has destination 00000000, and
                // the gateway is written in hex with its lowest byte first.
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 2 && parts[1].equals("00000000")) {
                    long gw = Long.parseLong(parts[2], 16);
                    return (gw & 0xFF) + "." + ((gw >> 8) & 0xFF) + "." + ((gw >> 16) & 0xFF) + "." + ((gw >> 24) & 0xFF);
                }
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "Gateway: " + e);
        }
        return "";
    }
}
