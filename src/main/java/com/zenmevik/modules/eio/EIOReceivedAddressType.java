package com.zenmevik.modules.eio;

/**
 * String prefixes joined with a slot number to form listener addresses, such as OUTPUT3.
 */
public class EIOReceivedAddressType {
    public static final String EIO_INPUT		= "INPUT";
    public static final String EIO_OUTPUT		= "OUTPUT";
    public static final String EIO_VIRTUAL		= "VIN";
    public static final String EIO_DIMMER		= "DIMMER";
    public static final String EIO_RULE		= "RULE";
}
