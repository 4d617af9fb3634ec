/*
 * Static accessors over one private SharedPreferences file, opened once at class load, storing a
 * list animation index, a language and four notification flags. Each save takes an editor, writes
 * one key and commits synchronously. Each getter reads its key with a fixed default, so a value
 * never saved reads as 0, null or true.
 */
package com.zenmevik.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmevik.mobile.SmartHomeApplication;

public class SettingsUtils {
    private static final String MyPREFERENCES = "InterraPreferences";
    private static final String LIST_ANIMATION = "listAnimation";
    private static final String LANGUAGE = "language";
    private static final String LOCAL_NOTIFICATIONS = "localNotifications";
    private static final String LOCAL_NOTIFICATIONS_VIBRATE = "localNotificationsVibrate";
    private static final String LOCAL_NOTIFICATIONS_LIGHT = "localNotificationsLight";
    private static final String LOCAL_NOTIFICATIONS_SOUND = "localNotificationsSound";
    /**
     * Initialized when the class loads, so SmartHomeApplication.getInstance() must already return
     * the application before any method here is first used.
     */
    private static SharedPreferences sharedpreferences = SmartHomeApplication.getInstance()
                .getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

    /**
     * Method used for saving the list animation setting
     * @param value list animation
     */
    public static void saveListAnimation(int value) {
        // Values outside 0 to 14 are dropped without error and the stored value stays unchanged;
        // for example 15 or -1 writes nothing.
        if (value >= 0 && value <= 14) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(LIST_ANIMATION, value);
            // commit writes synchronously, so the calling thread waits until the value is
            // persisted.
            editor.commit();
        }
    }

    /**
     * @return saved list animation
     */
    public static int getListAnimation() {
        // Reads 0 when no valid value has ever been saved.
        int retVal = sharedpreferences.getInt(LIST_ANIMATION, 0);
        return retVal;
    }

    /**
     * Method for saving Language on the app settings
     * @param language Get Storage application language
     */
    public static void putLanguage(final String language) {
        SharedPreferences.Editor editorLanguage = sharedpreferences.edit();
        // Passing null to putString removes the key, so getLanguage returns null again afterwards.
        editorLanguage.putString(LANGUAGE, language);
        editorLanguage.commit();
    }

    /**
     * @return language storage
     */
    public static String getLanguage() {
        // Returns null until putLanguage has stored a value, so callers must handle the unset
        // case.
        String retVal = sharedpreferences.getString(LANGUAGE, null);
        return retVal;
    }

    /**
     * Method for storage of notification to sharedpreference
     * @param state notification state show or hide
     */
    public static void saveNotificationState(final boolean state) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(LOCAL_NOTIFICATIONS, state);
        editor.commit();
    }

    /**
     * @return get notification state
     */
    public static boolean getNotificationState() {
        // Notifications count as enabled until explicitly turned off.
        boolean retVal = sharedpreferences.getBoolean(LOCAL_NOTIFICATIONS, true);
        return retVal;
    }

    /**
     * The vibrate, light and sound flags follow the same pattern as the main notification flag,
     * each under its own key with default true, and are stored independently of it.
     */
    public static void saveNotificationVibrateState(final boolean state) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(LOCAL_NOTIFICATIONS_VIBRATE, state);
        editor.commit();
    }

    public static boolean getNotificationVibrateState() {
        boolean retVal = sharedpreferences.getBoolean(LOCAL_NOTIFICATIONS_VIBRATE, true);
        return retVal;
    }

    public static void saveNotificationLightState(final boolean state) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(LOCAL_NOTIFICATIONS_LIGHT, state);
        editor.commit();
    }

    public static boolean getNotificationLightState() {
        boolean retVal = sharedpreferences.getBoolean(LOCAL_NOTIFICATIONS_LIGHT, true);
        return retVal;
    }

    public static void saveNotificationSoundState(final boolean state) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(LOCAL_NOTIFICATIONS_SOUND, state);
        editor.commit();
    }

    public static boolean getNotificationSoundState() {
        boolean retVal = sharedpreferences.getBoolean(LOCAL_NOTIFICATIONS_SOUND, true);
        return retVal;
    }
}
