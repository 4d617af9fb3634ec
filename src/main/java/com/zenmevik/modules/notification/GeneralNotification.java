/*
 * Notification with type code 1, also stored as "1" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

public class GeneralNotification extends NotificationMessage {

    public GeneralNotification() {
        type = 1;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
