/*
 * Action type values read from the jobActionType parameter of an AlarmJob.
 */
package com.zenmevik.modules.jobs.alarm;

public class AlarmJobAction {
    public static final int ACTIVATE = 1;
    public static final int DEACTIVATE = 2;
    public static final int OBJECT_SET_ACTIVE = 3;
    public static final int OBJECT_SET_PASSIVE = 4;
}
