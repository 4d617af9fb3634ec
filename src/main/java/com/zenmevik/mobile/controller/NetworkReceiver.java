/*
 * Reacts to connectivity broadcasts by running the network status check again on a new thread.
 * Broadcasts that report a usable network are throttled to one check per five seconds; broadcasts
 * that report loss trigger a check each time.
 */
package com.zenmevik.mobile.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.logger.Logger;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so the throttle is shared by every receiver instance in the process; starting at 0
     * lets the first connected broadcast through.
     */
    private static Long sLastTimeSYNC=0L;
    private static final Long SYNCTIME = 5000L;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            // Example: a check at t ms blocks another at t+3000, and one at t+5000 passes because
            // the test uses >=.
            boolean res = ((System.currentTimeMillis()-sLastTimeSYNC)>=SYNCTIME);
            if(res){
                sLastTimeSYNC = System.currentTimeMillis();
                Logger.i("CONNECTION OK" + "  " + res);
                checkNetworkTypeInBackground();
            }

        } else if (netInfo == null || (!netInfo.isConnected() || !netInfo.isAvailable())) {
            // Loss broadcasts are not throttled and leave the timestamp unchanged.
            Logger.e("CONNECTION FAILED");
            checkNetworkTypeInBackground();
        }
    }

    // The check makes blocking HTTP and DNS calls, which Android refuses on the main thread.
    private void checkNetworkTypeInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkManage.checkNetworkType();
            }
        }).start();
    }
}
