/*
 * Keeps a single static MobileUser, filled at class load with a preset username and password,
 * whose public fields any code may change.
 */
package com.zenmevik.mobile;

public class UserSettings {
	public static MobileUser currentUser;
	static
	{
		currentUser = new MobileUser();
		currentUser.username = "admin";
		currentUser.password = "YOUR_PASSWORD";
	}
	public static class MobileUser
	{
		public int userID;
		public String username;
		public String password;
		public String authID;
	}

}
