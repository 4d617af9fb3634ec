package com.zenmevik.activitylib.catlog.util;

/**
 * The logger StopWatch.log takes; no caller uses a member of it yet.
 */
public class UtilLogger {
}
