/*
 * Notification with type code 10, also stored as "10" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//New message
public class MessageNotification extends NotificationMessage {

    public MessageNotification() {
        type = 10;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
