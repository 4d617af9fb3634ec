/*
 * Names each screen saver option by the fixed string stored for it; compare with equals, which is
 * case-sensitive.
 */
package com.zenmevik.commonlibrary.consts;

public class ScreenSaverType {
    public static final String NONE = "yok";
    public static final String BLANK_SCREEN = "bosekran";
    public static final String IMAGE = "resim";
    public static final String DIGITAL_CLOCK = "digitalsaat";
    public static final String ANALOG_CLOCK = "analogsaat";
}
