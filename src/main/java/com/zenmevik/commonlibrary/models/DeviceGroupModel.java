/*
 * Ordered group of devices. addDevice appends, which keeps insertion order and accepts duplicates.
 */
package com.zenmevik.commonlibrary.models;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupModel extends BaseModel {
    public List<DeviceModel> deviceGroupList = new ArrayList<DeviceModel>();

    public void addDevice(DeviceModel device) {
        deviceGroupList.add(device);
    }
}
