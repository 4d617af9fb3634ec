/*
 * Wire protocol constants grouped by request. Each nested class pairs the JSON field names a
 * request uses with the integer codes those fields take. Several groups reuse the same key text,
 * such as "id" or "type", so a key's meaning comes from the enclosing request, not from the
 * string. The integer code sets also overlap, so a number like 3 only makes sense next to the
 * class that defined it.
 */
package com.zenmevik.core.consts;

public class ProtocolParameters {

    /**
     * The outer TYPE is the field name "type". Each nested kind below declares its own int TYPE,
     * which hides this string inside that class.
     */
    public class SendPushNotification {
        public static final String TYPE = "type";
        
        /**
         * This is the base for the notification kinds. Every subclass inherits TITLE and BODY, so
         * each kind uses the fields "title" and "body" plus any extras it adds.
         */
        public class Model{
            public static final String TITLE = "title";
            public static final String BODY = "body";
        }
        
        public class General extends Model{
            /**
             * SendPushNotification.General.TYPE is the int 1, while SendPushNotification.TYPE is
             * the string "type". The kind codes run from 1 to 11 with no gaps.
             */
            public static final int TYPE = 1;
        }
        
        public class Alarm extends Model{
            public static final int TYPE = 2;
        }
        
        public class Bill extends Model{
            public static final int TYPE = 3;
        }
        
        public class SmartMeter extends Model{
            public static final int TYPE = 4;
        }
        
        public class Announcement extends Model{
            public static final int TYPE = 5;
        }
        
        public class Info extends Model{
            public static final int TYPE = 6;
        }
        
        public class Error extends Model{
            public static final int TYPE = 7;
        }
        
        public class Question extends Model{
            public static final int TYPE = 8;
        }
        
        /**
         * This is the only kind that adds keys: "who" and "when", alongside the inherited title
         * and body.
         */
        public class MissedCall extends Model{
            public static final int TYPE = 9;
            public static final String WHO = "who";
            public static final String WHEN = "when";
        }
        
        public class Message extends Model{
            public static final int TYPE = 10;
        }
        
        public class AlarmSensor extends Model{
            public static final int TYPE = 11;
        }               

    }

    /**
     * LOCATION_ID's text is the generic "id". GetLocationCurrentStatus below uses the same two
     * keys, objectType and id.
     */
    public class AllOpenClose {

        public static final String OBJECT_TYPE = "objectType";
        public static final String LOCATION_ID = "id";
        public static final String ACTION_TYPE = "actionType";
    }

    /**
     * These codes run from 1 to 6 and differ from DeviceActionEvent, where the all-device actions
     * are 20 to 25. So ALL_OPEN here is 1, but ALL_OPEN_DEVICE there is 20.
     */
    public class AllOpenActionType {

        public static final int ALL_OPEN = 1;
        public static final int ALL_CLOSE = 2;
        public static final int ALL_READ = 3;
        public static final int ALL_UP = 4;
        public static final int ALL_DOWN = 5;
        public static final int ALL_STOP = 6;
    }

    public class GetLocationCurrentStatus {

        public static final String OBJECT_TYPE = "objectType";
        public static final String LOCATION_ID = "id";
    }

    /**
     * DEVICE_ID's text is "id", the same key that the location, alarm, scenario and message
     * classes use.
     */
    public class DeviceProces {

        public static final String DEVICE_ID = "id";
        public static final String VALUE = "value";
        public static final String ACTION_TYPE = "actionType";
        public static final String URL_REQUEST = "url";

    }

    /**
     * The hex literals 0x01 and 0x02 are the same values as plain 1 and 2.
     */
    public class PushNotificationActionType {

        public static final int NOTIFICATION_ENABLE = 0x01;
        public static final int NOTIFICATION_DISABLE = 0x02;

    }

    public class PushNotification {

        public static final String TYPE = "type";
        public static final String ACTION = "action";
        public static final String INFO = "info";
        public static final String TOKEN = "token";

    }

    /**
     * This uses the same "id" and "actionType" keys as DeviceProces, plus "token" and "info",
     * which PushNotification also uses.
     */
    public class AlarmProces {

        public static final String DEVICE_ID = "id";
        public static final String ACTION_TYPE = "actionType";
        public static final String TOKEN = "token";
        public static final String INFO = "info";
    }

    /**
     * These codes run from 1 to 5. The first two match AlarmClientActionTypes, but from 3 on the
     * sets diverge: 0x03 is ACTIVATE_ALARM here and RING_PREPARE there.
     */
    public class AlarmActionTypes {

        public static final int OBJECT_SET_ACTIVE = 0x01;
        public static final int OBJECT_SET_PASSIVE = 0x02;
        public static final int ACTIVATE_ALARM = 0x03;
        public static final int DEACTIVATE_ALARM = 0x04;
        public static final int FORCE_ACTIVATE_ALARM = 0x05;
    }

    public class AlarmClientActionTypes {

        public static final int OBJECT_SET_ACTIVE = 0x01;
        public static final int OBJECT_SET_PASSIVE = 0x02;
        public static final int RING_PREPARE = 0x03;
        public static final int RING_PLAY = 0x04;
        public static final int RING_SUSPEND = 0x05;
        public static final int ERROR_NOT_ACTIVE = 0x06;
        public static final int ERROR_ALREADY_ACTIVED = 0x07;
        public static final int ERROR_ALREADY_DEACTIVED = 0x08;
    }

    /**
     * This is the only code set here that starts at 0x00, so zero is itself a valid request type.
     */
    public class DBDumpRequestTypes {

        public static final int REQUEST_GENERAL_DB_DUMP = 0x00;
        public static final int REQUEST_MOBILE_DB_DUMP = 0x01;
        public static final int REQUEST_MOBILE_ANDROID_DB_DUMP = 0x02;

        /**
         * The field name is "type", the same text as PushNotification.TYPE and
         * SendPushNotification.TYPE.
         */
        public static final String REQUEST_TYPE = "type";

    }

    /**
     * RunScenario and DeleteScenario, like ReadMessage and DeleteMessage, each hold only the key
     * "id".
     */
    public class RunScenario {
        public static final String SCENARIO_ID = "id";
    }

    public class DeleteScenario {
        public static final String SCENARIO_ID = "id";
    }

    public class ReadMessage {
        public static final String MESSAGE_ID = "id";
    }

    public class DeleteMessage {
        public static final String MESSAGE_ID = "id";
    }

    /**
     * Codes run from 1 to 29 with no gaps. ACTIVATE_ALARM here is 27, unlike 0x03 in
     * AlarmActionTypes and 7001 in DevicePropertyTypes.
     */
    public class DeviceActionEvent {
        public static final int OPEN = 1;
        public static final int CLOSE = 2;
        public static final int READ = 3;
        public static final int SEND_VALUE_PERCENTAGE = 4;
        public static final int INPUT_STATUS = 5;
        public static final int OUTPUT_STATUS = 6;
        public static final int SEND_OUTPUT = 7;
        public static final int SEND_VALUE_1BYTE = 8;
        public static final int SEND_VALUE_TEMPERATURE = 9;
        public static final int SEND_TWO_BIT_02 = 10;
        public static final int SEND_TWO_BIT_03 = 11;
        public static final int SEND_VALUE_0_BETWEEN_255 = 12;
        public static final int SEND_VALUE_CLIMATE_PROCESS = 13;
        public static final int UP = 14;
        public static final int DOWN = 15;
        public static final int STOP = 16;
        public static final int STEP_UP = 17;
        public static final int STEP_DOWN = 18;
        public static final int TRIGGER_URL = 19;
        public static final int ALL_OPEN_DEVICE = 20;
        public static final int ALL_CLOSE_DEVICES = 21;
        public static final int ALL_READ_DEVICES = 22;
        public static final int ALL_UP_DEVICES = 23;
        public static final int ALL_DOWN_DEVICES = 24;
        public static final int ALL_STOP_DEVICES = 25;
        public static final int READ_VALUE = 26;
        public static final int ACTIVATE_ALARM = 27;
        public static final int DEACTIVATE_ALARM = 28;
        public static final int ALARM_PROCESS = 29;
    }

    public class WarningUpdate {

        public static final String ID = "id";
        public static final String STATUS = "status";

        /**
         * This is a non-static inner class of a non-static inner class. Creating one needs a
         * WarningUpdate instance, which in turn needs a ProtocolParameters instance.
         */
        public class WarningParameters {

            public int deviceId;
            public int dialog;
            public String dialogMessage;
            public int warningAudioCount;
            public String warningAudio;
        }
    }

}
