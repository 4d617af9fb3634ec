package com.zenmevik.activitylib.maintenance.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Addresses of this device's network interfaces.
 */
public class DeviceAllInformation {

    /**
     * First address of an interface that is up and not loopback; "" if there is none.
     * @param useIPv4 true for an IPv4 address, false for an IPv6 one
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp() || intf.isLoopback()) continue;
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = sAddr.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) return sAddr;
                    if (!useIPv4 && !isIPv4) {
                        int zone = sAddr.indexOf('%');
                        return zone < 0 ? sAddr.toUpperCase() : sAddr.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * MAC address of the named interface (e.g. "eth0") as AA:BB:CC:DD:EE:FF; "" if it has none.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            NetworkInterface intf = NetworkInterface.getByName(interfaceName);
            byte[] mac = intf == null ? null : intf.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder buf = new StringBuilder();
            for (byte b : mac) {
                if (buf.length() > 0) buf.append(':');
                buf.append(String.format("%02X", b));
            }
            return buf.toString();
        } catch (Exception ignored) {
        }
        return "";
    }
}
