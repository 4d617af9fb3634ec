package com.zenmevik.modules.sio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenmevik.stubs.SioDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SIOModuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void knxWritesAndOutputsReachTheBoardOverTheSerialPort() throws Exception {
        SioDevice tDevice = new SioDevice(tmp.getRoot());
        try {
            System.setProperty("zenmevik.sio.port", tDevice.getPortPath());
            SIOModule.getInstance().runDeviceOpen("1/2");
            SIOModule.getInstance().runDeviceDimming("1/3", 100);
            SIOModule.getInstance().runOutput("3/1");
            for (int i = 0; i < 100 && tDevice.getOutput(3) == 0; i++) {
                Thread.sleep(50);
            }
            assertArrayEquals(new int[]{1}, tDevice.getGroupValue("1/2"));
            assertArrayEquals(new int[]{255}, tDevice.getGroupValue("1/3"));
            assertEquals(1, tDevice.getOutput(3));
        } finally {
            tDevice.close();
        }
    }

    @Test
    public void outputStatusFrameFillsAllSixOutputs() {
        final SIOOutput[] tReceived = new SIOOutput[1];
        DataPackageParsing tParsing = new DataPackageParsing(new ListeningSIO() {
            public void receivedKNX(String aGroupAddress, String aValue) {
            }

            public void receivedInput(SIOInput aInputs) {
            }

            public void receivedOutput(SIOOutput aOutputs) {
                tReceived[0] = aOutputs;
            }
        });
        tParsing.parse(new int[]{15, 6, 1, 0, 1, 1, 0, 1, 255 - (15 + 6 + 4) % 256});
        SIOOutput o = tReceived[0];
        assertArrayEquals(new int[]{1, 0, 1, 1, 0, 1},
                new int[]{o.getOutput1(), o.getOutput2(), o.getOutput3(), o.getOutput4(), o.getOutput5(), o.getOutput6()});
    }

    @Test
    public void framesAfterAKnxFrameOfAnotherServiceAreStillParsed() {
        final List<String> tInputs = new ArrayList<>();
        DataPackageParsing tParsing = new DataPackageParsing(new ListeningSIO() {
            public void receivedKNX(String aGroupAddress, String aValue) {
            }

            public void receivedInput(SIOInput aInputs) {
                tInputs.add("" + aInputs.getInput1() + aInputs.getInput2() + aInputs.getInput3());
            }

            public void receivedOutput(SIOOutput aOutputs) {
            }
        });
        // Both top bits of byte 7 set: neither a group read nor a group write.
        tParsing.parse(new int[]{20, 6, 1, 1, 1, 2, 0, 0xC0, 255 - (20 + 6 + 4 + 0xC0) % 256});
        tParsing.parse(new int[]{10, 3, 1, 0, 1, 255 - (10 + 3 + 2) % 256});
        assertEquals(Arrays.asList("101"), tInputs);
    }
}
