package com.zenmevik.commonlibrary.system.update;

import static com.zenmevik.init.AutomationHost.rootShell;
import static com.zenmevik.init.AutomationHost.update;
import static com.zenmevik.init.ControllerHost.await;
import static org.junit.Assert.assertTrue;

import com.zenmevik.init.ControllerHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The clock sync the controller's start sets going. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class SystemUpdateManagerTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    @Test
    public void serverTimeIsSetThroughTheRootShell() throws Exception {
        await(() -> rootShell.recorded.contains("hwclock -w"));
        assertTrue(update.requests.get(0), update.requests.get(0).contains("projeID=P-7"));
        int tDate = rootShell.recorded.indexOf("hwclock -w") - 1;
        assertTrue(rootShell.recorded.get(tDate), rootShell.recorded.get(tDate).matches("date -s \\d{8}\\.\\d{6}"));
    }
}
