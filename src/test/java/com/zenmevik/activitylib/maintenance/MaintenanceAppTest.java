package com.zenmevik.activitylib.maintenance;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenmevik.activitylib.R;
import com.zenmevik.stubs.RootShell;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceAppTest {
    private static RootShell shell;

    @BeforeClass
    public static void startStandIns() throws Exception {
        shell = new RootShell(23);
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        shell.close();
    }

    @Test
    public void explore() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        System.out.println("tabs " + pager.getAdapter().getCount());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("fw " + ((TextView) a.findViewById(R.id.tv_firmwareVersionText)).getText());
        System.out.println("up " + ((TextView) a.findViewById(R.id.tv_uptime_text)).getText());
        System.out.println("ip " + ((TextView) a.findViewById(R.id.tv_IPAddressText)).getText());
    }
}
