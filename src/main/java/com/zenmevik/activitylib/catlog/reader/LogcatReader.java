package com.zenmevik.activitylib.catlog.reader;

import java.io.IOException;
import java.util.List;

/**
 * Interface to define an action for reading a line from the logcat log.
 */
public interface LogcatReader {
    /**
     * Reads a line from the log.
     * @throws IOException in case of any error.
     */
    String readLine() throws IOException;

    /**
     * Terminates the log reader stream and frees any additionally
     * allocated resources.
     */
    void killQuietly();

    /**
     * Checks whether the reader has completed all connections and is ready to record
     * @return boolean
     */
    boolean readyToRecord();

    /**
     * Returns a list containing any running processes of the reader
     * @return list
     */
    List<Process> getProcesses();
}
