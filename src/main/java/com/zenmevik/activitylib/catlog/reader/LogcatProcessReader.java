package com.zenmevik.activitylib.catlog.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * Reads the log from one logcat process ("logcat -v time", setting zenmevik.logcat.command).
 */
public class LogcatProcessReader implements LogcatReader {

    private static final String COMMAND = System.getProperty("zenmevik.logcat.command", "logcat -v time");

    private final Process process;
    private final BufferedReader reader;

    public LogcatProcessReader() throws IOException {
        process = Runtime.getRuntime().exec(COMMAND.split(" "));
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
    }

    @Override
    public String readLine() throws IOException {
        return reader.readLine();
    }

    @Override
    public void killQuietly() {
        process.destroy();
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public boolean readyToRecord() {
        return true;
    }

    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(process);
    }
}
