/*
 * Opens an app chooser to send text, or text with a picture, through intents started from the
 * stored context. Three overloads differ in where the recipient address and subject come from. The
 * fourth stores a bitmap in the media store first and attaches it. Any exception in an overload is
 * logged and swallowed, so callers receive no failure signal.
 */
package com.zenmevik.mobile.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;

public class SendMail {

    /**
     * Used to start the chooser activity and, in the picture overload, to reach the content
     * resolver.
     */
    private Context context;

    /**
     * Constructor
     */
    public SendMail(Context aContext) {
        context = aContext;
    }

    /**
     * Opens an e-mail chooser with the message addressed to the configured mail address
     */
    public void send(String aMessage) {


        try {

            // ACTION_SENDTO with a mailto URI limits the choices to mail apps. The recipient comes
            // from the mailAddress string resource, read through the application instance.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", SmartHomeApplication.getInstance().getString(R.string.mailAddress), null));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, SmartHomeApplication.getInstance().getString(R.string.sendTitle));

            sendIntent.putExtra(Intent.EXTRA_TEXT, aMessage);

            context.startActivity(Intent.createChooser(sendIntent, SmartHomeApplication.getInstance().getString(R.string.chooseEmail)));

        } catch (Exception despError) {
            // The error is logged and its stack trace printed, and the method returns normally.
            Logger.e("Send Email error: " + despError);
            despError.printStackTrace();
        }

    }

    /**
     * Opens an e-mail chooser with the message addressed to the given address
     */
    public void send(String aMessage, String aEmailAddress) {

        try {

            // Same as the first overload, except that the recipient is the caller's address.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", aEmailAddress, null));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, SmartHomeApplication.getInstance().getString(R.string.sendTitle));

            sendIntent.putExtra(Intent.EXTRA_TEXT, aMessage);

            context.startActivity(android.content.Intent.createChooser(sendIntent, SmartHomeApplication.getInstance().getString(R.string.chooseEmail)));

        } catch (Exception despError) {

            Logger.e("Send Email error: " + despError);
            despError.printStackTrace();

        }

    }

    /**
     * Opens an e-mail chooser with the message and subject addressed to the given address
     */
    public void send(String aMessage, String aEmailAddress, String aTitle) {

        try {

            Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", aEmailAddress, null));

            // The caller's title replaces the sendTitle resource as the subject.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, aTitle);

            sendIntent.putExtra(Intent.EXTRA_TEXT, aMessage);

            context.startActivity(android.content.Intent.createChooser(sendIntent, SmartHomeApplication.getInstance().getString(R.string.chooseEmail)));

        } catch (Exception despError) {

            Logger.e("Send Email error: " + despError);
            despError.printStackTrace();

        }

    }

    /**
     * Stores the picture in the media store and opens a chooser to send it with the message
     */
    public void send(String aMessage, Bitmap aPicture) {


        try {
            // Writes the bitmap to the shared media store and returns the stored image's URI as a
            // string, or null if it cannot be stored.
            String pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    aPicture, "title", null);
            Uri bmpUri = Uri.parse(pathofBmp);

            // ACTION_SEND, unlike SENDTO, accepts an attached stream, which carries the picture.
            Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "mail_address", null));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, SmartHomeApplication.getInstance().getString(R.string.sendTitle));
            sendIntent.putExtra(Intent.EXTRA_TEXT, aMessage);
            sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            sendIntent.setType("image/*");

            context.startActivity(android.content.Intent.createChooser(sendIntent, SmartHomeApplication.getInstance().getString(R.string.chooseEmail)));

        } catch (Exception despError) {

            Logger.e("Send Email error: " + despError);
            despError.printStackTrace();

        }

    }

}
