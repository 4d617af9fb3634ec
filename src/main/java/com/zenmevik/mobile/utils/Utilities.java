package com.zenmevik.mobile.utils;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The camera screen's player and the log text that the about page mails.
 */
public class Utilities {

    /**
     * One player for the whole application, created on first use.
     */
    public static LibVLC getLibVlcInstance() throws LibVlcException {
        return LibVLC.getInstance();
    }

    /**
     * The device log as the logcat command prints it; the command is the setting zenmevik.logcat.command.
     */
    public static String getLogcat() throws IOException {
        Process process = Runtime.getRuntime().exec(System.getProperty("zenmevik.logcat.command", "logcat -d -v time").split(" "));
        StringBuilder log = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return log.toString();
    }
}
