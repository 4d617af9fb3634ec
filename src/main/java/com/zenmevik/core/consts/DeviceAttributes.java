/*
 * Device attribute names as string constants. Related settings share a base name with numbered
 * suffixes, and the quoted text is what has to match exactly, since several constant names differ
 * from their values.
 */
package com.zenmevik.core.consts;

public class DeviceAttributes {
    /**
     * The suffix 1 and suffix 2 keys pair up with ReadAddress2 and SetAddress2 below. Only the
     * first slot has set, active and passive value keys.
     */
    public static final String READ_ADDRESS1 = "ReadAddress1";
    public static final String SET_ADDRESS1 = "SetAddress1";
    public static final String SET_VALUE1 = "SetValue1";
    public static final String ACTIVE_VALUE1 = "ActiveValue1";
    public static final String PASSIVE_VALUE1 = "PassiveValue1";
    
    public static final String READ_ADDRESS2 = "ReadAddress2";
    public static final String SET_ADDRESS2 = "SetAddress2";
    
    public static final String RUN_TIME = "RunTime";  
    
    public static final String SET_ADDRESS3 = "SetAddress3";  
    
    public static final String READ_VALUE1 = "ReadValue1";  
    public static final String READ_VALUE2 = "ReadValue2";  
    
    public static final String IS_REVERSE = "IsReverse";  
    public static final String REVERSE_WAIT_TIME = "ReverseWaitTime";  
    
    public static final String EIO_OUTPUT_TYPE = "EIOOutputType"; 
    
    public static final String DOORBELL_COUNT = "DoorBellCount";
    
    public static final String DOORBELL_RING_TYPE = "DoorBellRingType";
    
    public static final String ITEM_TYPE = "ItemType";
    
    public static final String SOUND = "Sound";
    
    public static final String DOORBELL_FILE = "DoorBellFile";
    
    public static final String IS_IMAGE_REVERSE = "IsImageReverse";
    
    /**
     * The constant name and the value differ here: DEVICE_ADDRESS maps to the bare text "Address",
     * not "DeviceAddress".
     */
    public static final String DEVICE_ADDRESS = "Address";
    
    public static final String CAMERA_RESOURCE = "CameraResource";
    
    public static final String ALARM_PASSWORD = "AlarmPassword";
    
    /**
     * These three alarm action keys drop the Alarm prefix in their values. For example,
     * ALARM_ACTION_DEVICE_TYPE is "DeviceActionType", with the words in a different order.
     */
    public static final String ALARM_ACTION_DEVICE_TYPE = "DeviceActionType";
    public static final String ALARM_ACTION_DEVICE_ID = "DeviceId";
    public static final String ALARM_ACTION_DEVICE_VAULE = "DeviceSetValue";
    
    public static final String VIRTUAL_PARENT_DEVICE = "VirtualParentDevice";
    
    public static final String GENERAL_FUNCTIONS = "GeneralFunctions";
    
    public static final String CONSIERGE = "Consierge";
    
    public static final String URL_ADDRESS = "UrlAddress";
    
    public static final String MAIL_MESSAGE = "MailMessage";
    
    public static final String DOOR_MODULE_ID = "DoorModuleId";
    
    public static final String MAX_VALUE = "MaxValue";
    
    public static final String MIN_VALUE = "MinValue";
    
    public static final String SEND_VALUE_STEP = "SendValueStep";
    
    public static final String VIRTUAL_COMPARE_VALUE = "VirtualCompareValue";
    
    public static final String READ_VALUE_CHECK = "ReadValueCheck";
    
    public static final String VALUE_TYPE = "ValueType";
    
    public static final String DELAY_TIME = "DelayTime";
    
    /**
     * The value is "IsParent" without the Device prefix. DEVICE_TYPE below works the same way and
     * maps to the single word "Type".
     */
    public static final String DEVICE_IS_PARENT = "IsParent";
    
    public static final String CHILDS = "Childs";
    
    public static final String DAYS_TO_RUN = "DaysToRun";
    
    public static final String DEVICE_TYPE = "Type";

    //Protocol Attributes
    public static final String ID = "id";
    /**
     * Case differs within this group: ID is lowercase "id", while ACTIVE is capitalised "Active"
     * like the keys above.
     */
    public static final String ACTIVE = "Active";
}
