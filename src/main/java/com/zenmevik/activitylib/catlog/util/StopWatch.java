/*
 * Declares a named timing helper that holds a name and a start time, with a constructor and a
 * method that takes a UtilLogger.
 */
package com.zenmevik.activitylib.catlog.util;

/**
 * Simple performance checking tool.
 */
public class StopWatch {
    private String name;
    private long startTime;

    public StopWatch(String name) {
    }

    public void log(UtilLogger log) {
    }
}
