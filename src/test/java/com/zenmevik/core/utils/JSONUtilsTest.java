package com.zenmevik.core.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.enums.AdminCommandType;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AdminCommandModel;
import com.zenmevik.core.requests.models.DeviceProcessRequestModel;

import org.junit.Test;

import java.util.List;

public class JSONUtilsTest {

    @Test
    public void serverLineReadUntypedThenTypedAndDeviceRequestKeys() {
        // a server line is read once for meta.requestType, then again with its payload type
        String line = "{meta:{requestType:100},data:[{type:'SHELL',command:'uptime',executeOrder:1}]}";
        BaseRequestContainerModel<?> untyped = JSONUtils.convertToObjc(line, BaseRequestContainerModel.class);
        assertEquals(Integer.valueOf(100), untyped.meta.requestType);
        BaseRequestContainerModel<List<AdminCommandModel>> typed = JSONUtils.convertToObjc(line,
                new TypeToken<BaseRequestContainerModel<List<AdminCommandModel>>>() {
                });
        assertEquals(AdminCommandType.SHELL, typed.data.get(0).type);
        assertEquals("uptime", typed.data.get(0).command);

        DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
        dpm.id = "7";
        dpm.actionType = "13";
        dpm.value = "50";
        assertEquals("{\"id\":\"7\",\"actionType\":\"13\",\"value\":\"50\"}", JSONUtils.convertToJsonString(dpm));
    }
}
