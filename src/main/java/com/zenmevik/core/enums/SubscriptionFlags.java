/*
 * Subscription options, each with a numeric id and a display name. The ids run from 1 to 24 with 4
 * unused, and no two constants share an id. getFlagFromId maps an id back to its constant through
 * a switch that lists every constant under its own id. getFlag goes the other way and wraps a
 * constant's id in a new mutable Flag, initially off. Flag adds an int payload that only its
 * three-argument constructor sets, so the two-argument form leaves it at 0. A caller can then set
 * value and data on the Flag for its own use without touching the shared enum constant.
 */
package com.zenmevik.core.enums;

public enum SubscriptionFlags {
	
	FEEDBACK_LIGHTS(1,"Light Feedback"),
	FEEDBACK_BLINDS(2,"Blinds Feedback"),
	FEEDBACK_CURTAINS(3,"Curtains Feedback"),
	FEEDBACK_ALARM(5,"Alarm Feedback"),
	FEEDBACK_AIR_CONDITION(6,"Air Condition Feedback"),
	WARNINGS(7,"Warnings"),
	MESSAGES(8,"Messages"),
	SITE_MANAGEMENT_ANNOUNCEMENT(9,"Announcement"),
	SITE_MANAGEMENT_BILLS(10,"Bills"),
	SITE_MANAGEMENT_SMART_METER(11,"SmartMeters"),
	SITE_MANAGEMENT_INFORMATION(12,"Informations"),
	/**
	 * Alarm notification and alarm feedback are the diffrent options 
	 * NOTIFICATION_ALARM = do not get alarm feedback , get just notification about alarm
	 * FEEDBACK_ALARM = get feedback about alarms
	 */	
	NOTIFICATION_ALARM(13,"Alarm Notification"),
	NOTIFICATION_GENERAL(14,"General Notifical"),
	LOCATION_ID(15,"LocationID"),
	FEEDBACK_SOLAR(16,"Solar Feedback"),
	FEEDBACK_GENERAL(17,"General Feedback"),
	FEEDBACK_SPECIAL(18,"Special Feedback"),
	FEEDBACK_EXTERNAL_INPUTS(19,"External Inputs Feedback"),
	FEEDBACK_DOOR_BELLL(20,"Door Bell Feedback"),
	FEEDBACK_MESSAGE_MODULE(21,"Register For Message Module Feedback"),
	CONSIERGE_SERVER_FILTER(22,"Consierge filter flags"),
	SCHEDULE_FILTER(23,"Schedule filter flags"),
	USER_FILTER(24,"User filter flags");
	
	/**
	 * Each id is fixed at construction and is the number that getFlagFromId switches on.
	 */
	private final int flagID;
	private final String flagName;
	
	public int getFlagID() {
		return flagID;
	}

	public String getFlagName() {
		return flagName;
	}

	private SubscriptionFlags(int id,String name)
	{
		flagID=id;
		flagName=name;
	}	
	
	/**
	 * This is an instance method, so it must be called on some existing constant, but the result
	 * depends only on id. For example, FEEDBACK_LIGHTS.getFlagFromId(9) returns
	 * SITE_MANAGEMENT_ANNOUNCEMENT. A new constant needs a matching case here, or its id maps to
	 * null.
	 */
	public SubscriptionFlags getFlagFromId(int id){
		
		SubscriptionFlags result=null;
		switch(id){
		
			case 1:{
				result= FEEDBACK_LIGHTS;
				break;
			}
			case 2:{
				result= FEEDBACK_BLINDS;
				break;
			}
			case 3: {
				result= FEEDBACK_CURTAINS;
				break;
			}
			// No case 4 exists, because no constant uses id 4, so 4 reaches default.
			case 5: {
				result= FEEDBACK_ALARM;
				break;
			}
			case 6:{
				result= FEEDBACK_AIR_CONDITION;
				break;
			}
			case 7:{
				result= WARNINGS;
				break;
			}
			case 8: {
				result= MESSAGES;
				break;
			}
			case 9:{
				result= SITE_MANAGEMENT_ANNOUNCEMENT;
				break;
			}
			case 10: {
				result= SITE_MANAGEMENT_BILLS;
				break;
			}
			case 11: {
				result= SITE_MANAGEMENT_SMART_METER;
				break;
			}
			case 12: {
				result= SITE_MANAGEMENT_INFORMATION;
				break;
			}
			case 13: {
				result= NOTIFICATION_ALARM;
				break;
			}
			case 14: {
				result= NOTIFICATION_GENERAL;
				break;
			}
			case 15: {
				result= LOCATION_ID;
				break;
			}
			case 16: {
				result= FEEDBACK_SOLAR;
				break;
			}
			case 17: {
				result= FEEDBACK_GENERAL;
				break;
			}
			case 18: {
				result= FEEDBACK_SPECIAL;
				break;
			}
			case 19: {
				result= FEEDBACK_EXTERNAL_INPUTS;
				break;
			}
			case 20: {
				result= FEEDBACK_DOOR_BELLL;
				break;
			}
			case 21: {
				result= FEEDBACK_MESSAGE_MODULE;
				break;
			}
			case 22: {
				result= CONSIERGE_SERVER_FILTER;
				break;
			}
			case 23: {
				result= SCHEDULE_FILTER;
				break;
			}
			case 24: {
				result= USER_FILTER;
				break;
			}
			// Ids 4, 0 or below, and above 24 leave result null, so callers get null rather than
			// an exception.
			default:
				break;				
		}		
		
		return result;
	}

	/**
	 * Each call builds a new Flag with value false and data 0, so changing one returned Flag never
	 * affects another or the enum.
	 */
	public Flag getFlag() {
		return new Flag(flagID, false);
	}

	/**
	 * A mutable holder whose fields are public and not final, unlike the enum's fields. id is
	 * meant to carry a flagID, but nothing checks that it matches a constant.
	 */
	public static class Flag {
		public int id;
		public boolean value;
		public int data; 
		/**
		 * data is not set here, so it stays at the int default of 0.
		 */
		public Flag(int id, boolean value) {
			super();
			this.id = id;
			this.value = value;
		}
		public Flag(int id, boolean value, int data){
			this.id = id;
			this.value = value;
			this.data = data;
		}
	}
}
