/*
 * Integer codes for concierge service kinds, numbered one after another from 50001 (TAXI) to 50025
 * (CHILD_CARE) with no gaps or repeats, so each code maps to exactly one constant here and the
 * next unused value is 50026. All are compile-time constants, so any class that reads them copies
 * the value when it is built.
 */
package com.zenmevik.core.consts;

public class ServiceCode {
	public static final int TAXI=50001;
	public static final int SPA = 50002;
	public static final int VALET=50003;
	public static final int CLEANING=50004;
	public static final int MAINTENANCE=50005;
	public static final int SHUTTLE=50006;
	public static final int CAR_WASH=50007;
	public static final int POOL=50008;
	public static final int MASSAGE = 50009;
	public static final int SHOPING=50010;
	public static final int RESERVATION = 50011;
	public static final int BELLBOY = 50012;
	public static final int WEBVIEW = 50013;
	public static final int CUSTOM = 50014;
	public static final int PET_CARE = 50015;
	public static final int ROOM_SERVICE = 50016;
	public static final int HOUSE_KEEPING=50017;
	public static final int DRY_CLEANING = 50018;
	public static final int LAUNDRY = 50019;
	public static final int MEDICAL = 50020;
	public static final int SAUNA = 50021;
	public static final int FITNESS = 50022;
	public static final int TAILOR = 50023;
	public static final int DELIVERY = 50024;
	public static final int CHILD_CARE = 50025;
}
