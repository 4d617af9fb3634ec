package com.zenmevik.activitylib.maintenance.floatservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the floating back button (FloatingImage) on screen while it runs, so the user can come
 * back from the system settings; the button is removed when the service is stopped.
 */
public class FloatingService extends Service {

    private FloatingImage floatingImage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatingImage = new FloatingImage(this);
    }

    @Override
    public void onDestroy() {
        if (floatingImage != null) {
            floatingImage.destroy();
        }
        super.onDestroy();
    }
}
