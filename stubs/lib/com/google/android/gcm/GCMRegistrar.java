/*
 * Stand-in for the GCM client library's GCMRegistrar (the library is served nowhere).
 * Together with GCMBaseIntentService it plays the push service on this machine: register() makes
 * a registration id for the sender ids and hands it to the app's GCMIntentService, the id is kept
 * in the app's preferences, and deliverMessage() hands a push message to that service the way the
 * push service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_SENDERS = "senders";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Throws UnsupportedOperationException on a platform too old for push messages. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /** Throws IllegalStateException when the manifest lacks the package's C2D_MESSAGE permission. */
    public static void checkManifest(Context context) {
        String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
        try {
            context.getPackageManager().getPermissionInfo(permission, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Application does not define permission " + permission);
        }
    }

    /** The stored registration id, or "" when the app is not registered. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }

    /** Registers the app for the sender ids; the new id reaches the app's GCMIntentService. */
    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        StringBuilder senders = new StringBuilder();
        for (String sender : senderIds) {
            senders.append(senders.length() > 0 ? "," : "").append(sender);
        }
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + senders).getBytes()).toString()
                + ":" + UUID.randomUUID();
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.putExtra(EXTRA_REGISTRATION_ID, regId);
        intent.putExtra(EXTRA_SENDERS, senders.toString());
        toIntentService(context, intent);
    }

    /** Drops the registration; the app's GCMIntentService hears of it. */
    public static void unregister(Context context) {
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.putExtra(EXTRA_UNREGISTERED, context.getPackageName());
        toIntentService(context, intent);
    }

    /** The push service's side: hands a message with the given extras to the app's GCMIntentService. */
    public static void deliverMessage(Context context, Bundle extras) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.putExtras(extras);
        toIntentService(context, intent);
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    private static void toIntentService(Context context, Intent intent) {
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
        context.startService(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
