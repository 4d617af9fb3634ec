/*
 * Shell command strings. am, date, hwclock, uptime and reboot are standard Android and Linux shell
 * commands, and the last three are script file names.
 */
package com.zenmevik.core.consts;

public class TelnetConst {

	public final static String CM_ECHO = "echo";
	/**
	 * This value and CM_ACTIVITY_STOP end with a space, so a target can be appended directly.
	 * CM_SET_SYSTEM_DATE has no trailing space.
	 */
	public static final String CM_ACTIVITY_START = "am start ";
	public static final String CM_ACTIVITY_STOP = "am force-stop ";
	public static final String CM_SET_SYSTEM_DATE = "date -s";
	public static final String CM_SET_HARDWARE_CLOCK = "hwclock -w";
	public static final String CM_UPTIME = "uptime";
	public static final String CM_BACK = "back";
	public static final String CM_REBOOT = "reboot";

	/**
	 * These are bare script file names with no directory, so the path they resolve against is the
	 * caller's.
	 */
	public static final String CM_START_WEB_SH = "startweb.sh";
	public static final String CM_UPDATE_IO_SERVICE_SH = "update_ioservice.sh";
	public static final String CM_UPDATE_SENSOR_SERVICE_SH = "update_sensorserver.sh";
}
