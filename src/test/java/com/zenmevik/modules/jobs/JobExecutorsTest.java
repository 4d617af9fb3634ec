package com.zenmevik.modules.jobs;

import static com.zenmevik.init.ControllerHost.await;
import static com.zenmevik.init.ControllerHost.eioBoard;
import static com.zenmevik.init.ControllerHost.ioService;
import static com.zenmevik.init.ControllerHost.values;

import com.zenmevik.init.ControllerHost;
import com.zenmevik.modules.db.DBModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The device-driving jobs of the controller database, run through JobExecutors after the start. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class JobExecutorsTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    private void run(int aJobsId) {
        JobExecutors.getInstance().execute(DBModule.hashJobs.get(aJobsId));
    }

    private int count(String aTelegram) {
        return Collections.frequency(ioService.received, aTelegram);
    }

    @Test
    public void deviceJobOpensTheDevice() throws Exception {
        int tBefore = count("knx write 1/1 [1, 1]");
        run(1);
        await(() -> count("knx write 1/1 [1, 1]") == tBefore + 1);
    }

    @Test
    public void allOpenCloseJobDrivesEachDeviceOrTheStoredGroupDevice() throws Exception {
        // No group device for lights: every light is closed in turn, over KNX, IO and EIO.
        eioBoard.received.clear();
        int tBefore = count("knx write 1/1 [1, 0]");
        int tOutBefore = count("out 1 0");
        run(2);
        await(() -> count("knx write 1/1 [1, 0]") == tBefore + 1 && count("out 1 0") == tOutBefore + 1
                && eioBoard.received.contains("set 50 0"));

        // Curtains have a group device (object type 2 is inverted: open closes its address).
        run(3);
        await(() -> ioService.received.contains("knx write 3/1 [1, 0]"));
    }

    @Test
    public void scenarioRunJobSendsEachScenarioDevice() throws Exception {
        eioBoard.received.clear();
        int tBefore = count("knx write 1/1 [1, 0]");
        run(4);
        await(() -> count("knx write 1/1 [1, 0]") == tBefore + 1 && eioBoard.received.contains("set 50 1"));
    }

    @Test
    public void acTemperatureJobStepsDownToTheWantedDegree() throws Exception {
        // The AC reads 0x18 = 24 degrees; 22 is wanted: two steps on the decrease device.
        run(5);
        await(() -> count("knx write 2/2 [1, 1]") == 2);
        Thread.sleep(100);
        org.junit.Assert.assertEquals(0, count("knx write 2/1 [1, 1]"));
    }

    @Test
    public void logicJobTriggersTheVirtualDeviceAndItsLogicRule() throws Exception {
        run(6);
        await(() -> values.contains("v/1=1@30"));
        // The rule (v/1 equals 1) fires its action: open the logic lamp over KNX.
        await(() -> ioService.received.contains("knx write 4/1 [1, 1]"));
    }
}
