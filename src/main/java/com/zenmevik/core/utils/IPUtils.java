package com.zenmevik.core.utils;

import com.zenmevik.commonlibrary.consts.Constraints;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

public class IPUtils {

    /**
     * The address of a host name (or of a dotted address), null when it cannot be resolved.
     */
    public static String getIP_from_Host(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first line the IP-learning URL answers (setting zenmevik.ipcheck.url), null on failure.
     */
    public static String getPublicIP() {
        String url = System.getProperty("zenmevik.ipcheck.url", Constraints.REMOTE_IP_LEARN_URL_ADDRESS);
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                return in.readLine();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
