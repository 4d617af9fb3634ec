/*
 * Shows a draggable back button as a system overlay window, which the Context constructor adds to
 * the WindowManager at once. Each touch feeds both dragging in onTouch and a GestureDetector. A
 * confirmed single tap sends a back command over TelnetController and then starts a thread that,
 * for about ten seconds, stops FloatingService whenever settings is not in the foreground. destroy
 * removes the overlay and interrupts the thread held in serviceCheck.
 */
package com.zenmevik.activitylib.maintenance.floatservices;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenmevik.activitylib.R;
import com.zenmevik.commonlibrary.utils.TelnetController;

import java.util.List;

public class FloatingImage extends ImageView implements View.OnTouchListener {

    Context ctx;
    WindowManager windowManager;
    /**
     * paramsF is assigned the same object as params, so moving it changes the layout the window
     * was added with.
     */
    WindowManager.LayoutParams params,paramsF;
    GestureDetector gestureDetector;
    Thread serviceCheck;

    /**
     * Window position and raw touch point are captured at ACTION_DOWN, and each move offsets from
     * these rather than from the previous move.
     */
    int initialX;
    int initialY;
    float initialTouchX;
    float initialTouchY;


    public FloatingImage(Context context) {
        super(context);
        ctx = context;
        setOnTouchListener(this);

        setImageResource(R.drawable.back_button);
        gestureDetector = new GestureDetector(ctx, new GestureListener());

        windowManager = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                0,
                PixelFormat.TRANSLUCENT);


        params.flags = 196616;
        params.gravity = Gravity.CENTER_HORIZONTAL;

        params.windowAnimations = android.R.style.Animation_Toast;
        params.x = 0;
        params.y = 100;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

        windowManager.addView(this, params);
    }

    /**
     * Only the single-argument constructor builds the detector and window parameters and adds the
     * overlay; these two leave them unset.
     */
    public FloatingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each event goes to the detector first, so taps are recognized while this method also
        // handles dragging.
        gestureDetector.onTouchEvent(event);

        paramsF = params;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = paramsF.x;
                initialY = paramsF.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // drag the floating button along with the finger
                paramsF.x = initialX
                        + (int) (event.getRawX() - initialTouchX);
                paramsF.y = initialY
                        + (int) (event.getRawY() - initialTouchY);
                // For example, a down at raw (300, 500) with the window at (0, 100), then a move
                // to (340, 470), puts the window at (40, 70).
                windowManager.updateViewLayout(this, paramsF);
                break;
        }
        return false;
    }


    private class GestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Each such tap starts a new check thread and stores it in serviceCheck, replacing the
            // reference to any earlier one.
            TelnetController.getInstance().sendCommand("back");
            checkForegrounds();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    public void destroy() {
        if (windowManager != null) {
            windowManager.removeView(this);
        }

        try {
            // serviceCheck is null until the first tap; the resulting exception is caught and
            // printed.
            serviceCheck.interrupt();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    // Stops the floating service once the settings app is no longer in the foreground
    public void checkForegrounds() {
        serviceCheck = new Thread(new Runnable() {
            @Override
            public void run() {
                int check = 0;
                // Ten passes of one-second sleeps give about ten seconds of checking, and the
                // count rises whether or not the service was stopped.
                while (check < 10) {
                    try {
                        Thread.sleep(1000);
                        boolean serviceContinue = false;
                        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                                activityManager.getRunningAppProcesses();


                        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                            if (appProcess.importance ==
                                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                if (appProcess.processName.equals("com.android.settings")) {
                                    serviceContinue = true;
                                }
                            }
                        }
                        if (!serviceContinue) {
                            // Called on every pass in which settings is not in the foreground, so
                            // it can run up to ten times.
                            ctx.stopService(new Intent(getContext(), FloatingService.class));
                        }
                        check++;
                    } catch (InterruptedException e) {
                        Log.i("ServiceCheck", "Thread Stopped");
                        break;
                    }
                }
            }
        });
        serviceCheck.start();
    }

}
