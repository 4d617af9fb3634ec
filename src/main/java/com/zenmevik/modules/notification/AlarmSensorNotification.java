/*
 * Notification with type code 11, also stored as "11" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

public class AlarmSensorNotification extends NotificationMessage {

    public AlarmSensorNotification() {
        type = 11;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
