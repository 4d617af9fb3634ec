package com.zenmevik.modules.schedule;

import static com.zenmevik.init.AutomationHost.rootShell;
import static com.zenmevik.init.ControllerHost.await;
import static org.junit.Assert.assertEquals;

import com.zenmevik.init.ControllerHost;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.time.TriggerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The schedules the controller's start builds from its database. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class ScheduleManagerTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<ISchedule>> pool(String aName) throws Exception {
        Field tField = TriggerController.class.getDeclaredField(aName);
        tField.setAccessible(true);
        return (Map<String, List<ISchedule>>) tField.get(null);
    }

    @Test
    public void schedulesArePooledOnceAtTheirTriggerPointsAndRunTheirJobs() throws Exception {
        // Added again after the start, the daily 7:30 schedule still fires once a tick.
        ScheduleManager.getInstance().add(80);
        List<ISchedule> tDaily = pool("triggerRepeatDailyPools").get("30:7");
        assertEquals(1, tDaily.size());
        assertEquals(80, tDaily.get(0).getId());
        // The workday schedule waits at Monday and Tuesday 8:00 (Calendar days 2 and 3).
        assertEquals(81, pool("triggerPools").get("2:8:0").get(0).getId());
        assertEquals(81, pool("triggerPools").get("3:8:0").get(0).getId());

        // Its trigger runs the command job in the root shell.
        tDaily.get(0).onTrigger();
        await(() -> rootShell.commands.contains("uptime"));
    }

    @Test
    public void emptyJobsGroupLoadsEmptyAndTheRowsAfterItStillLoad() throws Exception {
        assertEquals(0, DBModule.hashJobs.get(79).jobs.size());
        assertEquals(1, DBModule.hashJobs.get(80).jobs.size());
        assertEquals("P-7", DBModule.getInstance().hashSettings.get("ProjectId"));
    }
}
