/*
 * String keys under which the program's settings are named. The string value, not the constant
 * name, is the key, so renaming a constant changes no key, but editing a value changes the key.
 * Several values differ from their constant names, so searches should use the value text.
 */
package com.zenmevik.core.consts;

public class SettingsAttributes {
	public static final String PROJECT_ID = "ProjectId";
	public static final String PROJECT_NAME = "ProjectName";
	/**
	 * The key text is ProjectLogoVisibility, not ProjectLogo.
	 */
	public static final String PROJECT_LOGO = "ProjectLogoVisibility";
	public static final String DATABASE_VERSION = "DBVersion";
	public static final String IS_READ_ON_BOOT = "IsReadOnBoot";
	public static final String LANGUAGE = "Lang";
	/**
	 * The key text is Blok and must be used exactly as spelled.
	 */
	public static final String BLOCK = "Blok";
	public static final String PROJECT_HAVE_NETWORK = "ProjectHaveNetwork";
	public static final String ALL_LOCATIONS_LANG_ID = "AllLocationsLangID";
	public static final String RESIDENCE_NO = "ResidenceNo";
	public static final String ADMIN_PASSWORD = "AdminPassword";
	/**
	 * These two keys are lower case, unlike the rest, and their text does not carry the SIP prefix
	 * that the constant names have.
	 */
	public static final String SIP_SETTINGS = "settings";
	public static final String SIP_RINGTONE = "ringtone";
	public final static String SCREEN_SAVER = "ScreenSaver";
	public final static String SCREEN_SAVER_PASSWORD = "ScreenSaverPassword";
	public final static String SCREEN_SAVER_PASSWORD_CHECK = "ScreenSaverPasswordCheck";
	public final static String SCREEN_SAVER_BRIGHTNESS = "ScreenSaverBrightness";
    public final static String SCREEN_SAVER_TIME = "ScreenSaverTime";

	public static final String CONSIERGE_IP = "ConsiergeIP";
	/**
	 * This value is DoorBellFile and the next one is DoorBellCount, so neither value says RingTone
	 * or Step as the constant names do.
	 */
	public static final String DOOR_BELL_RING_TONE = "DoorBellFile";
	public static final String DOOR_BELL_STEP = "DoorBellCount";
	public static final String BACK_TO_HOME_ON_CAM = "BackToHomeOnCam";
	public static final String DOOR_BELL_SIP_RING_TONE = "DoorBellSIPFile";
	public static final String FINANCIAL_TYPES = "FinancialTypes";
	public static final String NEWS_RSS_FEED_ID = "NewsRssFeedId";
	public static final String ON_BOOT_JOBS_ID = "OnBootJobsId";
	public static final String POE = "POE";
	public static final String COORDINATE_LATITUDE = "CoordinateLatitude";
	public static final String COORDINATE_LONGITUDE = "CoordinateLongitude";
	public static final String KNX_DELAY_TIME = "KnxDelayTime";
	public static final String ELMOS_SOCKET_ADDRESS = "ElmosSocketAddress";
	public static final String ELMOS_SOCKET_PORT = "ElmosSocketPort";



}
