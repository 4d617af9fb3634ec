/*
 * Turns an incoming push broadcast into a system notification. onReceive reads the title, body and
 * type extras and goes on only when a type is present. prepareNotification then chooses a large
 * icon from the numeric type and posts a high-priority notification that opens MainActivity. It
 * also holds a screen-waking wake lock for five seconds.
 */
package com.zenmevik.mobile;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.activities.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class GCMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
        String title = data.getStringExtra("gcm.notification.title");
        String body = data.getStringExtra("gcm.notification.body");
        String type = data.getStringExtra("type");

        // A message without a type extra posts nothing; an empty or non-numeric type still posts,
        // with the default icon.
        if (type != null){
            prepareNotification(context, type, title, body);
        }
    }

    private void prepareNotification(Context context, String type, String title, String body) {
        // The application instance is the context here and for the builder, so
        // SmartHomeApplication.onCreate must already have set it. CLEAR_TOP closes any activities
        // above an existing MainActivity, and FLAG_ONE_SHOT lets the pending intent fire only
        // once.
        Intent intent = new Intent(SmartHomeApplication.getInstance(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(SmartHomeApplication.getInstance(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Kept for any number outside 1 to 10, including the 0 left by a failed parse.
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_info);

        // A non-numeric type keeps the default large icon.
        int notificationType = 0;
        try {
            notificationType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            Logger.e("onReceive: invalid type=" + type);
        }

        // Pick the large icon according to the notification type
        switch (notificationType){
            // Types 1, 6, 8 and 9 all decode the same info icon; each case decodes a second bitmap
            // that replaces the default.
            case 1:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_info_notification);
                break;
            case 2:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_menu_alarm_notification);
                break;
            case 3:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_invoice_notification);
                break;
            case 4:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_smartmeter_notification);
                break;
            case 5:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_announcement_notification);
                break;
            case 6:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_info_notification);
                break;
            case 7:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alert_warning);
                break;
            case 8:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_info_notification);
                break;
            case 9:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.site_management_info_notification);
                break;
            case 10:
                largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_menu_messages_notification);
                break;
        }

        Notification notification = new Notification.Builder(SmartHomeApplication.getInstance())
                .setSmallIcon(R.drawable.pro_app_icon_2)
                .setLargeIcon(largeIconBitmap)
                .setColor(SmartHomeApplication.getInstance().getResources().getColor(R.color.activity_background))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC).getNotification();

        // Because the flag is set after building, it overrides setAutoCancel(false), so the
        // notification is removed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) SmartHomeApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID means each new push replaces the previous notification instead of stacking
        // beside it.
        manager.notify(R.string.app_name, notification);

        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the push arrives; the
        // timer below releases it.
        final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
        mWakelock.acquire();

        // Each message gets its own Timer thread; after 5000 ms the task releases this message's
        // lock and cancels the timer, so that thread ends.
        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mWakelock.release();
                timer.cancel();

            }
        };

        timer.schedule(timerTask, 5000);
    }
}
