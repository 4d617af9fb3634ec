/*
 * Notification with type code 2, also stored as "2" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//Alarm
public class AlarmNotification extends NotificationMessage {

    public AlarmNotification() {
        type = 2;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
