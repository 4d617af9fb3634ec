package com.zenmevik.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.zenmevik.mobile.ExitActivity;
import com.zenmevik.mobile.PhoneAppTestBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;

import org.junit.Test;

public class SessionEndTest extends PhoneAppTestBase {

    @Test
    public void aLostConnectionReturnsToTheList() throws Exception {
        storeUser("Home", "admin", "1234");
        final RootTabsActivity tabs = logIn(0);
        server.dropClients();
        waitFor("connection lost", () -> tabs.getSupportFragmentManager().findFragmentByTag("alert") != null);
        assertEquals(tabs.getString(R.string.connectionLost), alertText(tabs));
        clickInAlert(tabs, R.id.okButton);
        started(UserListsActivity.class);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void exitAndMemoryPressureCloseTheTabs() throws Exception {
        storeUser("Home", "admin", "1234");
        final RootTabsActivity tabs = logIn(0);
        tabs.onBackPressed();
        assertEquals(tabs.getString(R.string.exitSmartHome), alertText(tabs));
        clickInAlert(tabs, R.id.yesButton);
        waitFor("exit", () -> tabs.isFinishing() && !InterraData.connector.isConnected());

        final RootTabsActivity again = logIn(0);
        SmartHomeApplication.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertTrue("the tabs close at once", again.isFinishing());
        waitFor("trimmed", () -> !InterraData.connector.isConnected());
        SmartHomeApplication.getInstance().onLowMemory();
        started(ExitActivity.class);
    }
}
