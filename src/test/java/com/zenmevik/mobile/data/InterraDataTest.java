package com.zenmevik.mobile.data;

import static org.junit.Assert.assertEquals;

import com.zenmevik.commonlibrary.models.DatabaseDumpModel;
import com.zenmevik.mobile.utils.JSONUtils;
import com.zenmevik.mobile.PhoneAppTestBase;

import org.junit.Test;

/** The server's dump as the app applies it at login. */
public class InterraDataTest extends PhoneAppTestBase {

    @Test
    public void aDumpWithUnknownAlarmChildrenAndNoServiceListStillLoads() {
        String dump = "{\"devices\":{\"4\":{\"dataHash\":{\"7\":{\"dataHash\":{"
                + "\"701\":{\"id\":701,\"objectType\":7,\"locationId\":4,\"propertyType\":7000,"
                + "\"clientAttributes\":{\"Childs\":\"702,799\",\"GeneralFunctions\":\"798\"},\"subDevices\":{}},"
                + "\"702\":{\"id\":702,\"objectType\":7,\"locationId\":4,\"propertyType\":7003,"
                + "\"clientAttributes\":{},\"subDevices\":{}}}}}}},"
                + "\"services\":{\"1\":[]},"
                + "\"siteManagement\":{\"1\":{\"id\":1,\"name\":\"Announcements\"}}}";
        InterraData.setAllHashes((DatabaseDumpModel) JSONUtils.convertToObjc(dump, DatabaseDumpModel.class));
        // Devices 798 and 799 are not in the dump: the alarm keeps the child that is.
        assertEquals("[702]", InterraData.alarms.get(701).subDevices.keySet().toString());
        assertEquals("Announcements", InterraData.siteManagement.get(1).name);
    }
}
