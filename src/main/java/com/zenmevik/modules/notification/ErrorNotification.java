/*
 * Notification with type code 7, also stored as "7" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//Error notifications
public class ErrorNotification extends NotificationMessage {

    public ErrorNotification() {
        type = 7;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
