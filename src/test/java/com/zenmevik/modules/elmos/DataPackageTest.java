package com.zenmevik.modules.elmos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.knx.KNX_PROCESS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataPackageTest {

    @Test
    public void groupAddressTelegramsForOpenCloseReadAndDim() {
        DataPackage tPackage = new DataPackage();
        assertArrayEquals(new byte[]{-128, -127, 21, 3, 17, 1, 1},
                tPackage.getData(new KNXData(KNX_PROCESS.OPEN, "3/17")));
        assertArrayEquals(new byte[]{-128, -127, 21, 3, 17, 1, 0},
                tPackage.getData(new KNXData(KNX_PROCESS.CLOSE, "3/17")));
        assertArrayEquals(new byte[]{-128, -127, 21, 3, 17, 0},
                tPackage.getData(new KNXData(KNX_PROCESS.READ, "3/17")));
        assertArrayEquals(new byte[]{-128, -127, 21, 3, 17, 2, 1, (byte) 128},
                tPackage.getData(new KNXData(KNX_PROCESS.DIMMING, "3/17", 50)));
    }

    @Test
    public void twoKnxTelegramsInOneReadAreEachParsedOnce() {
        List<String> tCalls = new ArrayList<>();
        DataPackageParsing tParsing = new DataPackageParsing((ListeningElmos) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ListeningElmos.class},
                (aProxy, aMethod, aArgs) -> {
                    tCalls.add(aMethod.getName() + Arrays.toString(aArgs));
                    return null;
                }));
        // Group 16/0/129 is sent as the bytes 128 and 129, like the telegram header.
        tParsing.parse(new int[]{128, 129, 20, 128, 129, 1, 65, 128, 129, 20, 1, 2, 1, 64});
        assertEquals(Arrays.asList("receivedKNX[128/129, 01]", "receivedKNX[1/2, 00]"), tCalls);
    }

}
