/*
 * Acknowledgement strings, one for each direction between server and client.
 */
package com.zenmevik.core.consts;

public class ACKMessages {
	public static final String SERVER_TO_CLIENT_ACK_MESSAGE = "ACK";
	public static final String CLIENT_TO_SERVER_ACK_MESSAGE = "CACK";
}
