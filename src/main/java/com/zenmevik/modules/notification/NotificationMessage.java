package com.zenmevik.modules.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * type is set only by subclass constructors, and it picks the iOS click action.
 */
public class NotificationMessage {
    public String message;
    public String title;
    protected int type;
    //Uses for notification data sent to ios and android devices
    public Map<String, String> data = new HashMap();
}
