/*
 * Holds SMTP setting key names as non-static, non-final fields, so reading them needs an instance.
 */
package com.zenmevik.core.consts;

public class SMTPHostParameters {
	public  String Host = "Host";
	public  String Port = "Port";
	public  String User = "User";
	public  String Pass = "Pass";
	public  String From = "From";
}
