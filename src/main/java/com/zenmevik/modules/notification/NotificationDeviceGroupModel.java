/*
 * One connection type's devices; the controller pushes only to groups keyed 1 and 2.
 */
package com.zenmevik.modules.notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationDeviceGroupModel {
    public int type;
    public List<NotificationDeviceModel> devices = new ArrayList<>();
}
