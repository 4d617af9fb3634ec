/*
 * Notification with type code 5, also stored as "5" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

public class AnnouncementNotification extends NotificationMessage {

    public AnnouncementNotification() {
        type = 5;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
