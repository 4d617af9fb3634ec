/*
 * Notification with type code 9, also stored as "9" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//Missed call
public class MissedCallNotification extends NotificationMessage {

    public MissedCallNotification() {
        type = 9;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
