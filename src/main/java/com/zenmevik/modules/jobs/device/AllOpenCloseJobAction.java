/*
 * Action type values from jobActionType, which AllOpenCloseJob maps to group or per-device command
 * codes.
 */
package com.zenmevik.modules.jobs.device;

public class AllOpenCloseJobAction {
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    public static final int READ = 3;
    public static final int UP = 4;
    public static final int DOWN = 5;
    public static final  int STOP = 6;

}
