/*
 * A notification preset to the QUESTION code in both its type field and its data map.
 */
package com.zenmevik.modules.notification;

public class QuestionNotification extends NotificationMessage {

    public QuestionNotification() {
        type = NotificationTypes.QUESTION;
        data.put("type", Integer.toString(NotificationTypes.QUESTION));
    }


}
