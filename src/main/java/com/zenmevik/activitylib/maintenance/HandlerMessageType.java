/*
 * Message codes 1 to 6 that MainActivity's messageShowHandler reads from Message.what to choose
 * which toast or dialog to show.
 */
package com.zenmevik.activitylib.maintenance;

public class HandlerMessageType {
    public static final int KNX_BUS_SUCCESSFUL = 1;
    public static final int KNX_BUS_CONNECT_FAIL = 2;
    public static final int START_SCENARIO = 3;
    public static final int SYSTEM_MESSAGE = 4;
    public static final int START_SEND_EMAIL = 5;
    public static final int END_SEND_EMAIL = 6;
}
