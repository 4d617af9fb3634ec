/*
 * Integer codes for each kind of notification, all distinct from 1 to 11. Subclasses put the code
 * in their type field and also store it as a decimal string under the "type" data key.
 */
package com.zenmevik.modules.notification;

public final class NotificationTypes {

    public final static int GENERAL = 1;
    public final static int ALARM = 2;
    public final static int BILL = 3;
    public final static int SMART_METER = 4;
    public final static int ANNOUNCEMENT = 5;
    public final static int INFO = 6;
    public final static int ERROR = 7;
    public final static int QUESTION = 8;
    public final static int MISSED_CALL = 9;
    public final static int MESSAGE = 10;
    public final static int ALARM_SENSOR = 11;

}
