package com.zenmevik.mobile.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevik.mobile.R;

public class CustomToast {

    /**
     * Shared instance, created by getInstance on its first call.
     */
    private static CustomToast instance = null;
    private LayoutInflater inflater;
    private View pages;

    /**
     * @return single CustomToast instance
     */
    public static CustomToast getInstance(){
        if(instance == null){
            instance = new CustomToast();
        }
        return instance;
    }

    /**
     * Shows a toast with the customtoast layout at the bottom of the screen
     */
    public void showToastMessage(Context ctx, String messageContentString, int messageSize, int duration, int bottomMargin) {

        // Inflates through the application context's service; messageSize is later passed to
        // setTextSize, so it is in sp units.
        inflater = (LayoutInflater) ctx
                .getApplicationContext()
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        // Get View Reference from customtoast.xml file
        pages = inflater.inflate(
                R.layout.customtoast, null);
        // Set TextView text from message at customtoast.xml
        TextView text = (TextView) pages
                .findViewById(R.id.toast_message);

        /* set message content */
        text.setText(messageContentString);

        /* set message size */
        text.setTextSize(messageSize);

        /* create toast for the given context */
        Toast toast = new Toast(ctx);

        //Bottom of screen
        toast.setGravity(Gravity.BOTTOM, 0, bottomMargin);
        // duration goes straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        // Replaces the default toast look with the inflated customtoast layout.
        toast.setView(pages);
        //show toast to user interface
        toast.show();
    }
}
