/*
 * Checks network connectivity and the board type when constructed, and reads a device type from a
 * version file. The constructor stores the context, publishes the new object as the shared
 * instance and then runs onCreate. onCreate records in ethernetConnection whether an active
 * network exists, and stores the board type from BoardNames. DeviceType reads one field from a
 * text file whose lines are turned into comma-separated fields, and reports whether that field
 * contains MINI.
 */
package com.zenmevik.activitylib.maintenance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmevik.activitylib.maintenance.consts.BoardNames;
import com.zenmevik.activitylib.maintenance.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * All of the methods used an active network connection are included in the AppController class.
 */
public class AppController {

    public static final String TAG = AppController.class.getSimpleName();

    public boolean ethernetConnection = false;

    /**
     * Holds the last instance built; getInstance returns null until a constructor has run, and
     * each new AppController replaces it.
     */
    private static AppController mInstance;

    public BufferedReader reader = null;
    public String logs = null;
    public String deviceType;

    public int boardType;

    public Context context;

    public AppController(Context context) {
        this.context = context;
        // The instance is published before onCreate runs, so code reached from onCreate can
        // already get it through getInstance.
        mInstance = this;
        onCreate();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Checks the network status and reads the board type.
     */
    public void onCreate() {
        initNetworkConnectionStatus();
        boardType = BoardNames.getBoardType();
    }

    /**
     * Checks the active network connection through the NetworkInfo class.
     */
    private void initNetworkConnectionStatus() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Connected only when an active network exists and reports both connected and available; a
        // null NetworkInfo means no active network, giving false.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
        {
            LogUtils.e(TAG, "CONNECTION OK");
            ethernetConnection = true;
        }
        else {
            ethernetConnection = false;
            LogUtils.e(TAG, "CONNECTION FAILED");
        }
    }

    /**
     * Firmware information are obtained from this method.
     *
     * @param fileName //example.: "/boot/version.txt"
     * @param lineNumber //example.:2
     * @return the requested line of the file, or "-1" if it can't be read
     */
    private String LineReadFromFile(String fileName, int lineNumber) {
        // Stays "-1" when the file is missing or cannot be read, since both catch blocks only
        // print a message.
        String ret = "-1";
        File queryFile;
        byte Data[];
        FileInputStream fis = null;
        try {
            queryFile = new File(fileName);
            int imageLen = (int) queryFile.length();
            Data = new byte[imageLen];
            fis = new FileInputStream(queryFile);
            fis.read(Data);
            // Newline bytes (10) become commas (44), so each line becomes one comma-separated
            // field; for "a\nb\nMINI" the split gives [a, b, MINI], and index 2 returns MINI. A
            // comma inside a line also splits it and shifts the index of every later line.
            for (int i = 0; i < imageLen; i++) {
                if(Data[i] == 10)
                {
                    Data[i] = 44;
                }
            }
            ret = new String(Data);
            ret= ret.trim();
            fis.close();
            String[] frag = ret.trim().split(",");
            // A negative index or one past the last field returns "-1" instead of throwing.
            ret = (lineNumber >= 0 && lineNumber < frag.length) ? frag[lineNumber] : "-1";
        } catch (FileNotFoundException e) {
            System.out.println(fileName + "- Dosya Yok !!");
        } catch (IOException e) {
            System.out.println(fileName + "- Dosya Okunamadi !!");
        } finally {
            if (fis != null)
                try { fis.close(); } catch (IOException e) { }
        }
        return ret;
    }

    public boolean DeviceType() {
        // The path can be overridden with the zenmevik.version.file system property, and index 2
        // selects the third line; a read failure gives "-1", which does not contain MINI, so the
        // result is false.
        deviceType = LineReadFromFile(System.getProperty("zenmevik.version.file", "/boot/version.txt"), 2);
        return deviceType.contains("MINI");
    }
}
