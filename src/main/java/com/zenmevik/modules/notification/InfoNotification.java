/*
 * Notification with type code 6, also stored as "6" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//Info
public class InfoNotification extends NotificationMessage {

    public InfoNotification() {
        type = 6;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
