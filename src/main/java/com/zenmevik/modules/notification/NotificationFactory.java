/*
 * Maps a numeric type to a new instance of the matching notification class. For example, 9 gives a
 * MissedCallNotification, whose constructor sets type 9 and puts "9" in its data. Each call
 * returns a fresh object.
 */
package com.zenmevik.modules.notification;

public class NotificationFactory {
    /**
     * Creates the notification of the specified type.
     *
     * @param type notification type
     * @return the notification, or null for an unknown type
     */
    public NotificationMessage getNotificationMessage(int type) {
        NotificationMessage nm = null;
        // Only 1 to 11 have a case. Any other value, such as 0 or 12, matches no case and the
        // method returns null, so callers must check the result.
        switch (type) {
            case 1: {
                nm = new GeneralNotification();
                break;
            }
            case 2: {
                nm = new AlarmNotification();
                break;
            }
            case 3: {
                nm = new BillNotification();
                break;
            }
            case 4: {
                nm = new SmartMeterNotification();
                break;
            }
            case 5: {
                nm = new AnnouncementNotification();
                break;
            }
            case 6: {
                nm = new InfoNotification();
                break;
            }
            case 7: {
                nm = new ErrorNotification();
                break;
            }
            case 8: {
                nm = new QuestionNotification();
                break;
            }
            case 9: {
                nm = new MissedCallNotification();
                break;
            }

            case 10: {
                nm = new MessageNotification();
                break;
            }

            case 11: {
                nm = new AlarmSensorNotification();
                break;
            }
        }

        return nm;
    }
}
