package com.zenmevik.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenmevik.mobile.PhoneAppTestBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class LoginAndTabsTest extends PhoneAppTestBase {

    @Test
    public void loginLoadsTheDumpAndOpensTheTabs() throws Exception {
        storeUser("Home", "admin", "1234");
        tapConnection(0);
        RootTabsActivity tabs = open(RootTabsActivity.class, started(RootTabsActivity.class));

        assertTrue(InterraData.connector.isConnected());
        assertEquals("Living Room", InterraData.locationsAll.get(2).Name);
        assertEquals("1", DBAdapter.getInstance().getActiveUser().getActive());
        assertTrue(new File(SmartHomeApplication.getInstance().getFilesDir(), "yonnetdb/Home/devices.json").length() > 0);
        assertNotNull(tabs.findViewById(R.id.tabs));

        // The next start finds the active connection and logs in without the list.
        InterraData.connector.disconnect(false, false, true, false);
        waitFor("disconnect", () -> !InterraData.connector.isConnected());
        Robolectric.buildActivity(MainActivity.class).setup();
        started(RootTabsActivity.class);
    }

    @Test
    public void aWrongPasswordIsRefusedAsTheServerSays() throws Exception {
        storeUser("Home", "admin", "wrong");
        UserListsActivity list = tapConnection(0);
        waitFor("refusal", () -> list.getSupportFragmentManager().findFragmentByTag("alert") != null
                && alertText(list).contains("Wrong user name or password"));
        clickInAlert(list, R.id.okButton);
        // The list is already in front, so OK only closes the message; nothing logged in.
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("alert") == null
                || !alertText(list).contains("Wrong user name or password"));
        assertNull(UserSettings.currentUser.authID);
        assertEquals("0", DBAdapter.getInstance().getUserByPanelName("Home").getActive());
    }
}
