/*
 * Notification with type code 3, also stored as "3" under the data TYPE key.
 */
package com.zenmevik.modules.notification;

//Bill, invoices
public class BillNotification extends NotificationMessage {

    public BillNotification() {
        type = 3;
        data.put(NotificationDataType.TYPE, Integer.toString(type));
    }
}
