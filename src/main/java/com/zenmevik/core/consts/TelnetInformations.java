package com.zenmevik.core.consts;

/**
 * Loopback address and port 23 (setting zenmevik.shell.port), the standard telnet port, so commands go to a service on the same
 * device.
 */
public class TelnetInformations {
	public static final String SERVER_ADDRESS="127.0.0.1";
	public static final int PORT=Integer.getInteger("zenmevik.shell.port", 23);
}
