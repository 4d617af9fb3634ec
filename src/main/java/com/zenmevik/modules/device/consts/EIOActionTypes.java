/*
 * Integer codes 1 to 7 for EIO input action kinds; EIOModuleListener checks the read-address type
 * against DIMMER_ONE_BUTTON to decide whether an incoming value stays a raw number.
 */
package com.zenmevik.modules.device.consts;

public class EIOActionTypes {
    public final static int DIRECT = 1;
    public final static int TOGGLE = 2;
    public final static int SHUTTER_ONE_BUTTON = 3;
    public final static int SHUTTER_TWO_BUTTON = 4;
    public final static int DIMMER_ONE_BUTTON = 5;
    public final static int DIMMER_TWO_BUTTON = 6;
    public final static int DIRECT_OUT_CONTROL = 7;
}
