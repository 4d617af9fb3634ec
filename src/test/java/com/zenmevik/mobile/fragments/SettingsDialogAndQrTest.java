package com.zenmevik.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;

import com.zenmevik.mobile.PhoneAppTestBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.SettingsActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.enums.SettingsMenu;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

public class SettingsDialogAndQrTest extends PhoneAppTestBase {

    private static void menuEntry(RootTabsActivity tabs, int id) {
        click(tabs, R.id.settingsButton);
        DialogFragment menu = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("setting_dialog");
        menu.getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void theSettingsEntriesAndTheConnectionAsQrCodeAndByMail() throws Exception {
        storeUser("Home", "admin", "1234");
        RootTabsActivity tabs = logIn(0);

        menuEntry(tabs, R.id.menuButton2);
        started(UserListsActivity.class);
        menuEntry(tabs, R.id.menuButton5);
        assertEquals(SettingsMenu.ABOUT, started(SettingsActivity.class).getSerializableExtra(SettingsActivity.SETTING));
        menuEntry(tabs, R.id.menuButton1);
        SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));

        // Two taps on the logo offer the QR code and the mail.
        click(settings, R.id.logoImage);
        click(settings, R.id.logoImage);
        assertEquals(settings.getString(R.string.qrCodeDialog), alertText(settings));
        clickInAlert(settings, R.id.qrButton);
        DialogFragment qr = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog");
        ImageView image = (ImageView) qr.getView().findViewById(R.id.qrImage);
        assertEquals(500, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // The mail's picture goes to the phone's media store, then a mail app is chosen.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        shadowOf(resolver).registerOutputStream(stored, picture);
        click(settings, R.id.logoImage);
        click(settings, R.id.logoImage);
        clickInAlert(settings, R.id.emailButton);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.sendQRSubject), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(stored, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);
    }
}
