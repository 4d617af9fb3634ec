/*
 * Orders DeviceModel objects by their viewOrder field; explicit comparisons avoid subtraction
 * overflow, and equal values return 0 so a stable sort keeps their input order.
 */
package com.zenmevik.commonlibrary.comparators;

import com.zenmevik.commonlibrary.models.DeviceModel;

import java.util.Comparator;

public class DeviceViewOrderComparator implements Comparator<DeviceModel> {
    @Override
    public int compare(DeviceModel deviceModel1, DeviceModel deviceModel2){

        // ascending order by viewOrder
        return deviceModel1.viewOrder > deviceModel2.viewOrder ? 1 : (deviceModel1.viewOrder < deviceModel2.viewOrder ? -1 : 0);
    }
}
