/*
 * A notification preset to the SMART_METER code, stored both as type and as a data string.
 */
package com.zenmevik.modules.notification;

public class SmartMeterNotification extends NotificationMessage {

    public SmartMeterNotification() {
        type = NotificationTypes.SMART_METER;
        data.put("type", Integer.toString(NotificationTypes.SMART_METER));
    }


}
