/*
 * Reports whether any network is currently connected. When it finds a connected network while the
 * shared static startState is 5, it starts a one-time background reconnect to the server address
 * saved in preferences. startState is public and static, so setting it to 5 from anywhere arms a
 * reconnect on the next successful check.
 */
package com.zenmevik.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;

public class ConnectionDetector
{

    public static int startState = 0;

    private Context _context;

    public ConnectionDetector(Context context)
    {
        this._context = context;
    }

    public boolean isConnectingToInternet()
    {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService("connectivity");
        if (connectivity != null)
        {
            // The first network found in the CONNECTED state ends the loop and makes the method
            // return true.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {

                        try
                        {
                            // State 5 marks a pending reconnect
                            if (startState == 5)
                            {
                                new ConnectTask().execute();
                                // The state is reset right after launching so later checks do not
                                // start the reconnect again. If execute throws, the catch sets it
                                // back to 5 so the next check retries.
                                startState = 0;
                            }
                        }
                        catch (Exception ex)
                        {
                            Logger.e("Exception during try to reconnect :" + ex);
                            startState = 5;
                        }

                        // The method returns true whatever the reconnect's outcome, because the
                        // reconnect runs asynchronously.
                        return true;
                    }
        }
        return false;
    }

    private class ConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A missing "port" value gives "", which makes parseInt throw. That exception is
                // caught and logged, so connect is skipped.
                SharedPreferences settings = SmartHomeApplication.getInstance().getSharedPreferences("MyPrefs", 0);
                SmartHomeApplication.getInstance().serverIP = settings.getString("ip", "");
                SmartHomeApplication.getInstance().serverPort = Integer.parseInt(settings.getString("port", ""));
                InterraData.connector.connect(SmartHomeApplication.getInstance().serverIP, SmartHomeApplication.getInstance().serverPort,false);
            } catch (Exception ex) {
                Logger.e("Exception : " + ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
