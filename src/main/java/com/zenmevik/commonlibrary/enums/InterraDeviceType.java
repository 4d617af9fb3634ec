/*
 * Maps each supported device model to a hyphenated display string and an integer code, and turns a
 * model string back into its constant. Each constant passes its own pair of private constants to
 * the constructor, which stores them in the two final fields read by the getters. Lookup goes
 * through getTypeByName, which falls back to NO_DEFINE_FIRMWARE for anything it does not
 * recognise, so callers get a non-null constant for any input.
 */
package com.zenmevik.commonlibrary.enums;

public enum InterraDeviceType{
    /**
     * The private constants below are compile-time constants, so these qualified references get
     * their values even though the fields are declared after the enum constants.
     */
    INTERRA2_10INCH(InterraDeviceType.INTERRA2_10INCH_STRING, InterraDeviceType.INTERRA2_10INCH_INTEGER_VALUE),
    INTERRA2_7INCH(InterraDeviceType.INTERRA2_7INCH_STRING, InterraDeviceType.INTERRA2_7INCH_INTEGER_VALUE),
    INTERRA3_10INCH(InterraDeviceType.INTERRA3_10INCH_STRING, InterraDeviceType.INTERRA3_10INCH_INTEGER_VALUE),
    INTERRA3_7INCH(InterraDeviceType.INTERRA3_7INCH_STRING, InterraDeviceType.INTERRA3_7INCH_INTEGER_VALUE),
    INTERRA4_10INCH(InterraDeviceType.INTERRA4_10INCH_STRING, InterraDeviceType.INTERRA4_10INCH_INTEGER_VALUE),
    INTERRA4_7INCH(InterraDeviceType.INTERRA4_7INCH_STRING, InterraDeviceType.INTERRA4_7INCH_INTEGER_VALUE),
    INTERRA5_10INCH(InterraDeviceType.INTERRA5_10INCH_STRING, InterraDeviceType.INTERRA5_10INCH_INTEGER_VALUE),
    INTERRA5_7INCH(InterraDeviceType.INTERRA5_7INCH_STRING, InterraDeviceType.INTERRA5_7INCH_INTEGER_VALUE),
    INTERRA_HEADLESS(InterraDeviceType.INTERRA_HEADLESS_STRING, InterraDeviceType.INTERRA_HEADLESS_INTEGER_VALUE),
    INTERRA_MINI(InterraDeviceType.INTERRA_MINI_STRING, InterraDeviceType.INTERRA_MINI_INTEGER_VALUE),
    /**
     * Fallback constant for null or unrecognised names; its code 100 sits apart from the model
     * codes 0 to 9.
     */
    NO_DEFINE_FIRMWARE(InterraDeviceType.NO_DEFINE_FIRMWARE_STRING, InterraDeviceType.NO_DEFINE_FIRMWARE_INTEGER_VALUE);

    /**
     * For the first ten constants the code equals the ordinal (INTERRA2_10INCH is 0, INTERRA_MINI
     * is 9), but NO_DEFINE_FIRMWARE has ordinal 10 and code 100, so store codes with getIndex
     * rather than ordinal().
     */
    private  static final int INTERRA2_10INCH_INTEGER_VALUE = 0;
    private  static final int INTERRA2_7INCH_INTEGER_VALUE = 1;
    private  static final int INTERRA3_10INCH_INTEGER_VALUE = 2;
    private  static final int INTERRA3_7INCH_INTEGER_VALUE = 3;
    private  static final int INTERRA4_10INCH_INTEGER_VALUE = 4;
    private  static final int INTERRA4_7INCH_INTEGER_VALUE = 5;
    private  static final int INTERRA5_10INCH_INTEGER_VALUE = 6;
    private  static final int INTERRA5_7INCH_INTEGER_VALUE = 7;
    private  static final int INTERRA_HEADLESS_INTEGER_VALUE = 8;
    private  static final int INTERRA_MINI_INTEGER_VALUE = 9;
    private  static final int NO_DEFINE_FIRMWARE_INTEGER_VALUE = 100;

    private static final String INTERRA2_10INCH_STRING = "INTERRA2-10INCH";
    private static final String INTERRA2_7INCH_STRING  = "INTERRA2-7INCH";
    private static final String INTERRA3_10INCH_STRING = "INTERRA3-10INCH";
    private static final String INTERRA3_7INCH_STRING  = "INTERRA3-7INCH";
    private static final String INTERRA4_10INCH_STRING = "INTERRA4-10INCH";
    private static final String INTERRA4_7INCH_STRING  = "INTERRA4-7INCH";
    private static final String INTERRA5_10INCH_STRING = "INTERRA5-10INCH";
    private static final String INTERRA5_7INCH_STRING  = "INTERRA5-7INCH";
    private static final String INTERRA_HEADLESS_STRING = "INTERRA-HEADLESS";
    private static final String INTERRA_MINI_STRING = "INTERRA-MINI-6.5";
    private static final String NO_DEFINE_FIRMWARE_STRING = "NO_DEFINE_FIRMWARE";


    /**
     * Hyphenated display string, which differs from Enum.name(): for INTERRA2_10INCH, name() gives
     * INTERRA2_10INCH while getName() gives INTERRA2-10INCH.
     */
    private final String name;
    private final int index;

    InterraDeviceType(String name, int i) {
        this.name = name;
        index = i;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Declared as an instance method, so it must be called on some constant, but the result never
     * depends on which one. Comparison ignores case, so "interra-mini-6.5" returns INTERRA_MINI.
     * Any other string, including "NO_DEFINE_FIRMWARE" itself, falls through to the last line and
     * returns NO_DEFINE_FIRMWARE.
     */
    public InterraDeviceType getTypeByName(String name) {
        // Checked first because calling equalsIgnoreCase on a null name would throw a
        // NullPointerException.
        if (name == null) return  NO_DEFINE_FIRMWARE;

        if (name.equalsIgnoreCase(INTERRA2_10INCH_STRING)) return INTERRA2_10INCH;
        if (name.equalsIgnoreCase(INTERRA2_7INCH_STRING)) return INTERRA2_7INCH;
        if (name.equalsIgnoreCase(INTERRA3_10INCH_STRING)) return INTERRA3_10INCH;
        if (name.equalsIgnoreCase(INTERRA3_7INCH_STRING)) return INTERRA3_7INCH;
        if (name.equalsIgnoreCase(INTERRA4_10INCH_STRING)) return INTERRA4_10INCH;
        if (name.equalsIgnoreCase(INTERRA4_7INCH_STRING)) return INTERRA4_7INCH;
        if (name.equalsIgnoreCase(INTERRA5_10INCH_STRING)) return INTERRA5_10INCH;
        if (name.equalsIgnoreCase(INTERRA5_7INCH_STRING)) return INTERRA5_7INCH;
        if (name.equalsIgnoreCase(INTERRA_HEADLESS_STRING)) return INTERRA_HEADLESS;
        if (name.equalsIgnoreCase(INTERRA_MINI_STRING)) return INTERRA_MINI;
        return NO_DEFINE_FIRMWARE;
    }

}
