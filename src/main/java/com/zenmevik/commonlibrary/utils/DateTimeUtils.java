package com.zenmevik.commonlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

    /**
     * SimpleDateFormat is not synchronized, so use these shared formatters from one thread at a
     * time.
     */
    private static SimpleDateFormat hourFormatter = new SimpleDateFormat("HH:mm");
    /**
     * getDate(String) parses with this same pattern, so updateFullDateFormatter changes parsing as
     * well.
     */
    private static SimpleDateFormat fullDateFormatter = new SimpleDateFormat("dd MM yyy - HH:mm:ss");

    public static String getFormattedHour(Date date) {
        String retStr = hourFormatter.format(date);
        return retStr;
    }

    public static String getFormattedHour(Date date, String format) {
        SimpleDateFormat hourFormatterT = new SimpleDateFormat(format);
        String retStr = hourFormatterT.format(date);
        return retStr;
    }

    public static String getFormattedFullDate(Date date) {
        String retStr = fullDateFormatter.format(date);
        return retStr;
    }

    public static String getFormattedFullDate(Date date, String format) {
        SimpleDateFormat fullDateFormatterT = new SimpleDateFormat(format);
        String retStr = fullDateFormatterT.format(date);
        return retStr;
    }

    /**
     * Affects every later getFormattedFullDate(Date) and getDate(String) call.
     */
    public static void updateFullDateFormatter(String format) {
        fullDateFormatter = new SimpleDateFormat(format);
    }

    public static void updateHourFormatter(String format) {
        hourFormatter = new SimpleDateFormat(format);
    }

    public static Date getDate(String date) throws ParseException {
        return fullDateFormatter.parse(date);
    }

    public static Date getDate(String date, String format) throws ParseException {
        SimpleDateFormat fullDateFormatterT = new SimpleDateFormat(format);
        return fullDateFormatterT.parse(date);
    }

    public static String getDateString(String dateFormat) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return formatter.format(now.getTime());
    }

    /**
     * The millis are formatted in the default time zone and locale.
     */
    public static String getDate(String dateFormat, long currenttimemillis) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return formatter.format(currenttimemillis);
    }

    /**
     * Uses the modification time of the classes.dex entry in the installed APK as the build time.
     * Any failure, including a missing entry, returns 0.
     */
    public static long getBuildDate(Context context) {
        long buildDate;
        try {
            ApplicationInfo app;

            app = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

            ZipFile zf = new ZipFile(app.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            buildDate = ze.getTime();
            zf.close();
        } catch (Exception ex) {
            buildDate = 0;
        }
        return buildDate;
    }

}
