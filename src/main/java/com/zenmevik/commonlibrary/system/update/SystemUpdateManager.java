/*
 * Periodically fetches date and time from a remote HTTP endpoint and applies them to the device
 * clock through shell commands sent by TelnetController. init builds the request URL and schedules
 * a worker on a one-thread scheduler, starting at once and then one hour after each run finishes.
 * Each run retries the fetch once a minute until a response with status OK arrives. It then
 * formats the server's date fields and sends a set-date command followed by a hardware clock
 * write. Since fixed-delay scheduling waits for the run to end, a server that keeps failing
 * postpones the next hourly run indefinitely.
 */
package com.zenmevik.commonlibrary.system.update;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.utils.NetworkUtils;
import com.zenmevik.commonlibrary.utils.TelnetController;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SystemUpdateManager {
    /**
     * Sixty thousand milliseconds, used as the sleep between failed attempts inside one run.
     */
    public final static int INTERNAL_INTERVAL = 1000 * 60;//1 minute
    /**
     * Measured in hours, per the TimeUnit passed to scheduleWithFixedDelay.
     */
    private static final int SYNC_INTERVAL_DELAY = 1;

    private static SystemUpdateManager instance = null;

    private ScheduledExecutorService scheduledExecutorService;

    //Private constructor
    private SystemUpdateManager() {

        // One thread, so scheduled runs never overlap.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
    }

    public static SystemUpdateManager getInstance() {

        // Creates the single instance on the first call.
        if (instance == null) {
            instance = new SystemUpdateManager();
        }
        return instance;
    }

    public void init(String projectID, String resURL) {
        // A null argument logs an error and returns without scheduling anything; each call that
        // passes these checks schedules one more repeating task on the same thread.
        if (projectID == null) {
            Logger.e("No have resource project id  !!!!!!!!!!!");
            return;
        } else if (resURL == null) {

            Logger.e("No have resource server URL  !!!!!!!!!!!");
            return;
        }

        String requestURL = resURL + "?projeID=" + projectID + "&key=YOUR_API_KEY";
        RunnableEx ackRunnable = new RunnableEx(requestURL);
        // Initial delay 0 runs the first sync at once; later runs start one hour after the
        // previous run returns.
        scheduledExecutorService.scheduleWithFixedDelay(ackRunnable, 0L, SYNC_INTERVAL_DELAY, TimeUnit.HOURS);
    }

    private static class RunnableEx implements Runnable {

        private String requestURL = null;
        private Gson gson = new Gson();
        /**
         * Produces year, month and day digits, a dot, then hour, minute and second digits, the
         * form passed to date -s.
         */
        @SuppressLint("SimpleDateFormat") private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd.HHmmss");
        private DateTimeSyncModel jsonModel;

        public RunnableEx(String requestURL) {
            this.requestURL = requestURL;
        }


        /**
         * The system time is set first, so hwclock -w copies the new time into the hardware clock.
         */
        private void sendCommand(String date) {

            TelnetController.getInstance().sendCommand("date -s " + date);
            TelnetController.getInstance().sendCommand("hwclock -w");
        }


        private boolean setSystemTime() {

            try {

                String json = NetworkUtils.getURLRequestResponse(5, requestURL);

                // A null response counts as a failure, and run sleeps and retries.
                if (json == null) {
                    return false;
                }

                Logger.json(json);

                jsonModel = gson.fromJson(json, DateTimeSyncModel.class);

                // Gson returns null for empty input, which is also treated as a failure.
                if (jsonModel == null) {
                    return false;
                }

                String status = jsonModel.status;

                // Compared case-insensitively; any other or missing status falls through to return
                // false.
                if (status != null && "OK".equalsIgnoreCase(status)) {
                    String dateS = getSetTime();
                    Logger.i("SetTime : " + dateS);
                    sendCommand(dateS);
                    return true;
                }
            } catch (Exception e) {
                // Any exception is logged and treated as a failed attempt, so the loop retries.
                Logger.e("Error:" + e);
            }

            return false;
        }


        private String getSetTime() {

            // Starts from the current time in the default time zone; the set call below replaces
            // every field except milliseconds.
            GregorianCalendar remoteServerDate = new GregorianCalendar();
            // The response month is 1-based and Calendar's is 0-based, so month 3 becomes index 2.
            // The second is taken from the response, so the HHmmss part matches the server.
            remoteServerDate.set(jsonModel.year, jsonModel.month - 1, jsonModel.day, jsonModel.hour, jsonModel.minute, jsonModel.second);

            // Formats in the same default time zone, so the server's wall-clock fields come out
            // unchanged.
            String dateS = dateFormat.format(remoteServerDate.getTime());
            return dateS;
        }

        @Override
        public void run() {

            if (requestURL == null) {
                return;
            }

            Logger.i("Resource URL :" + requestURL);

            // Ends only on success; an interrupt is logged and the loop keeps going.
            while (true) {
                boolean isSetTime = setSystemTime();
                if (isSetTime)
                    break;

                try {
                    Thread.sleep(INTERNAL_INTERVAL);
                } catch (InterruptedException e) {
                    Logger.e("Error:" + e);
                }
            }
        }
    }

    /**
     * Gson maps the capitalized JSON keys; a missing numeric key leaves 0 and a missing Status
     * leaves null.
     */
    private static class DateTimeSyncModel {
        @SerializedName("Day") public int day;
        @SerializedName("Hour") public int hour;
        @SerializedName("Minute") public int minute;
        @SerializedName("Month") public int month;
        @SerializedName("Second") public int second;
        @SerializedName("Status") public String status;
        @SerializedName("Year") public int year;
    }

}
