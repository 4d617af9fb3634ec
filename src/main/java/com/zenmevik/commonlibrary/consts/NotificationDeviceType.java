/*
 * Final class of int codes for the iOS, Android and web notification targets.
 */
package com.zenmevik.commonlibrary.consts;

public final class NotificationDeviceType {
    public static final int IOS = 1;
    public static final int ANDROID = 2;
    public static final int WEB = 3;
}
