package com.zenmevik.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.zenmevik.mobile.PhoneAppTestBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;

import org.junit.Test;

import java.io.File;

public class EditDeleteSwitchTest extends PhoneAppTestBase {

    private static File cache(String panel) {
        return new File(SmartHomeApplication.getInstance().getFilesDir(), "yonnetdb/" + panel);
    }

    @Test
    public void anEditedConnectionReconnectsWithFreshData() throws Exception {
        storeUser("Home", "admin", "1234");
        RootTabsActivity tabs = logIn(0);
        File stale = new File(cache("Home"), "stale.json");
        assertTrue(stale.createNewFile());

        click(tabs, R.id.settingsButton);
        DialogFragment menu = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("setting_dialog");
        menu.getView().findViewById(R.id.menuButton1).performClick();
        SettingsActivity settings = open(SettingsActivity.class, started(SettingsActivity.class));
        assertEquals("admin", text(settings, R.id.userName));
        type(settings, R.id.userName, "guest");
        type(settings, R.id.password, "guest");
        click(settings, R.id.saveButton);

        started(RootTabsActivity.class);
        assertEquals("guest", DBAdapter.getInstance().getActiveUser().getUserName());
        assertFalse("the old cache is dropped", stale.exists());
        assertTrue(new File(cache("Home"), "menus.json").exists());
    }

    @Test
    public void switchingUserAndDeletingTheActiveConnection() throws Exception {
        storeUser("Home", "admin", "1234");
        storeUser("Guest", "guest", "guest");
        logIn(0);
        logIn(1);
        assertEquals("Guest", DBAdapter.getInstance().getActiveUser().getUserPanelName());
        assertTrue(cache("Guest").exists());

        UserListsActivity list = open(UserListsActivity.class, new android.content.Intent());
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.remove_user).performClick();
        assertEquals(list.getString(R.string.deleteActiveConnectioWarning), alertText(list));
        clickInAlert(list, R.id.yesButton);

        waitFor("disconnect", () -> !InterraData.connector.isConnected());
        assertFalse(cache("Guest").exists());
        assertEquals(1, DBAdapter.getInstance().getUserCount());
        assertEquals(1, rows.getAdapter().getCount());
    }
}
