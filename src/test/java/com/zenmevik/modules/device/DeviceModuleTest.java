package com.zenmevik.modules.device;

import static com.zenmevik.init.ControllerHost.await;
import static com.zenmevik.init.ControllerHost.eioBoard;
import static com.zenmevik.init.ControllerHost.ioService;
import static com.zenmevik.init.ControllerHost.sensorService;
import static com.zenmevik.init.ControllerHost.values;
import static com.zenmevik.init.ControllerHost.webRequests;
import static org.junit.Assert.assertEquals;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.init.ControllerHost;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.elmos.ELMOSModule;
import com.zenmevik.modules.sensors.SensorModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Device control from the controller's start, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class DeviceModuleTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    private DeviceModel device(int aId) {
        return DBModule.deviceHashWithID.get(aId);
    }

    @Test
    public void knxActionGoesToTheBusAndTheBusAnswerUpdatesTheDevice() throws Exception {
        // Earlier tests in this sandbox wrote 1/1 too: wait for this write and its own echo.
        ioService.received.clear();
        values.clear();
        DeviceModule.getInstance().sendAction(1, 1);
        await(() -> ioService.received.contains("knx write 1/1 [1, 1]"));
        await(() -> "01".equals(device(1).attributes.get("ReadValue1")) && values.contains("1/1=01@1"));

        // A wall switch on the bus turns it off again.
        ioService.busTelegram("1/1", 0);
        await(() -> "00".equals(device(1).attributes.get("ReadValue1")) && values.contains("1/1=00@1"));
    }

    @Test
    public void setPointStepsDownNoFurtherThanItsMinimum() throws Exception {
        // Both buttons read 16, the minimum: down sends nothing, up sends 17.
        DeviceModule.getInstance().sendAction(24, 0, 13);
        DeviceModule.getInstance().sendAction(25, 0, 13);
        await(() -> ioService.received.stream().anyMatch(r -> r.startsWith("knx write 2/4")));
        assertEquals(Arrays.asList("knx write 2/4 [2, 1, 17]"),
                ioService.received.stream().filter(r -> r.startsWith("knx write 2/4")).collect(Collectors.toList()));
    }

    @Test
    public void knxPhysicalAddressIsSet() throws Exception {
        ELMOSModule.getInstance().runSetKNXPhysicalAddress("1/5");
        await(() -> ioService.received.contains("physical address 1/5"));
    }

    @Test
    public void ioOutputIsSetAndReversedAfterItsWaitTime() throws Exception {
        DeviceModule.getInstance().sendAction(2, 1);
        await(() -> ioService.getOutput(1) == 1 && "1".equals(device(2).attributes.get("ReadValue1")));
        await(() -> ioService.getOutput(1) == 0 && "0".equals(device(2).attributes.get("ReadValue1")));
    }

    @Test
    public void urlDeviceRequestsItsAddress() throws Exception {
        DeviceModule.getInstance().sendAction(3, 1);
        await(() -> webRequests.contains("GET /door"));
    }

    @Test
    public void eioOutputIsSetAndBoardInputsReachTheDevices() throws Exception {
        DeviceModule.getInstance().sendAction(11, 1);
        await(() -> eioBoard.getOutput(1) == 1 && "01".equals(device(11).attributes.get("ReadValue1")));

        eioBoard.setInput(3, 1);
        await(() -> "01".equals(device(12).attributes.get("ReadValue1")) && values.contains("INPUT3=01@12"));
    }

    @Test
    public void sensorReadingsReachTheListeners() throws Exception {
        sensorService.setReadings("24.5", "1", "300");
        await(() -> values.contains("sensor_temperature_address=24.5@13") && values.contains("sensor_light_address=300@14"));
        await(() -> "1.0".equals(SensorModule.getInstance().getVersion()));
    }
}
