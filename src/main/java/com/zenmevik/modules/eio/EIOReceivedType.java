package com.zenmevik.modules.eio;

/**
 * Numeric codes passed as the type argument of listener action callbacks, one per kind of value.
 */
public class EIOReceivedType
{
	public static final int EIO_INPUT						= 1;
	public static final int EIO_OUTPUT						= 2;
	public static final int EIO_VIRTUAL					= 3;
	public static final int EIO_RULE					= 4;
	public static final int EIO_DIMMER					= 5;
}
