/*
 * Integer codes for the kinds of command sent to a device, passed as the process type to send
 * calls; the module's liveness probe sends DEVICE_INFO.
 */
package com.zenmevik.modules.eio;

public class EIOProcessType
{
	public static final int DIRECT						= 1;
	public static final int TOGGLE						= 2;
	public static final int SHUTTER_UP_DOWN				= 3;
	public static final int SHUTTER_STOP				= 4;
	public static final int DIM_VALUE					= 5;
	public static final int DIRECT_OUT_SWITCH			= 6;
	public static final int DEVICE_INFO					= 7;
	public static final int GET_STATUS					= 8;
	public static final int SET_STATUS					= 9;
	public static final int GET_SENSOR					= 10;
	public static final int GET_DIMMER					= 11;
	public static final int SET_DIMMER					= 12;
	public static final int GET_RULES					= 13;
	public static final int GET_SENSOR_RULE				= 14;
	public static final int SET_SENSOR_RULE				= 15;
}
