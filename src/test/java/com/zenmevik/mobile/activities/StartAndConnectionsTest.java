package com.zenmevik.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zenmevik.mobile.PhoneAppTestBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.utils.Tools;
import com.zenmevik.stubs.DiscoveryResponder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartAndConnectionsTest extends PhoneAppTestBase {

    @Test
    public void firstStartOpensTheListAndAConnectionIsAddedByHand() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        UserListsActivity list = open(UserListsActivity.class, started(UserListsActivity.class));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_user).getVisibility());

        click(list, R.id.fab);
        UserAddActivity add = open(UserAddActivity.class, started(UserAddActivity.class));
        click(add, R.id.layout_addconnection);
        SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));

        // An empty field is refused, again on a second try.
        click(settings, R.id.saveButton);
        assertEquals(settings.getString(R.string.fillConnectionData), alertText(settings));
        click(settings, R.id.saveButton);
        assertEquals(settings.getString(R.string.fillConnectionData), alertText(settings));

        type(settings, R.id.panelUserName, "Home");
        type(settings, R.id.localIP, "127.0.0.1");
        type(settings, R.id.publicIP, "127.0.0.1");
        type(settings, R.id.portName, "9797");
        type(settings, R.id.userName, "admin");
        type(settings, R.id.password, "1234");
        click(settings, R.id.saveButton);

        DataUser saved = DBAdapter.getInstance().getUserByPanelName("Home");
        assertEquals("admin", saved.getUserName());
        assertEquals("9797", saved.getPort());
        list = open(UserListsActivity.class, started(UserListsActivity.class));
        assertEquals(1, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void aScannedQrCodeAddsTheConnection() throws Exception {
        DataUser shared = new DataUser();
        shared.setUserPanelName("Shared");
        shared.setUserName("guest");
        shared.setUserPassword("guest");
        shared.setIpAddress("10.0.0.5");
        shared.setExternalIpAddress("198.51.100.7");
        shared.setPort("9797");

        UserAddActivity add = open(UserAddActivity.class, new Intent());
        click(add, R.id.layout_qrcode);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        ResolveInfo scanner = add.getPackageManager().resolveActivity(scan, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(CaptureActivity.class.getName(), scanner.activityInfo.name);
        CaptureActivity capture = open(CaptureActivity.class, new Intent(scan));
        assertNotNull(capture.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner));

        // The camera picture is what this machine lacks: the scanner's answer for a decoded code is handed back.
        Result code = new Result(Tools.getJSONUser(shared), null, null, BarcodeFormat.QR_CODE);
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(code, null), null));

        SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));
        type(settings, R.id.panelUserName, "Shared");
        click(settings, R.id.saveButton);
        DataUser saved = DBAdapter.getInstance().getUserByPanelName("Shared");
        assertEquals("guest", saved.getUserName());
        assertEquals("10.0.0.5", saved.getIpAddress());
        assertEquals("198.51.100.7", saved.getExternalIpAddress());
        assertEquals("9797", saved.getPort());
    }

    @Test
    public void theWifiSearchFindsTheControllerAndFillsTheForm() throws Exception {
        System.setProperty("zenmevik.sidp.broadcast", "127.0.0.1");
        DiscoveryResponder responder = new DiscoveryResponder("Residence", "A", "12", 9797);
        responder.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            UserAddActivity add = open(UserAddActivity.class, new Intent());
            click(add, R.id.layout_wifisearch);
            ActivityController<WifiSearchActivity> search = Robolectric.buildActivity(WifiSearchActivity.class, started(WifiSearchActivity.class)).setup();
            final ListView found = (ListView) search.get().findViewById(R.id.list);
            waitFor("search answer", () -> found.getAdapter().getCount() == 1);
            found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
            search.pause();

            SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));
            assertEquals("Residence-A-12", text(settings, R.id.panelUserName));
            assertEquals("127.0.0.1", text(settings, R.id.localIP));
            assertEquals("9797", text(settings, R.id.portName));
        } finally {
            responder.stop();
        }
    }

    @Test
    public void theWifiSearchListensAgainAfterAPause() throws Exception {
        System.setProperty("zenmevik.sidp.broadcast", "127.0.0.1");
        DiscoveryResponder responder = new DiscoveryResponder("Residence", "A", "12", 9797);
        responder.start();
        try {
            ActivityController<WifiSearchActivity> search = Robolectric.buildActivity(WifiSearchActivity.class).setup();
            final ListView found = (ListView) search.get().findViewById(R.id.list);
            waitFor("search answer", () -> found.getAdapter().getCount() > 0);
            search.pause().resume();
            click(search.get(), R.id.refresh);
            waitFor("search answer after resume", () -> found.getAdapter().getCount() > 0);
            search.pause();
        } finally {
            responder.stop();
        }
    }
}
