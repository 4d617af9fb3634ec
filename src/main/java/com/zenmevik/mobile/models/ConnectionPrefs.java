/*
 * Holds string key constants for connection settings (user, password, ip, port, extip, userid,
 * username), each constant's value matching its name.
 */
package com.zenmevik.mobile.models;

public class ConnectionPrefs {
		public static final String user = "user";
		public static final String password = "password";
		public static final String ip = "ip";
		public static final String port = "port"; 
		public static final String extip = "extip";
		public static final String userid = "userid";
		public static final String username = "username"; 
}
