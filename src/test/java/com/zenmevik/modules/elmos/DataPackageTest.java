package com.zenmevik.modules.elmos;

import static org.junit.Assert.assertArrayEquals;

import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.knx.KNX_PROCESS;

import org.junit.Test;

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

}
