/*
 * User kinds as ints: system user is 0, end user is 1.
 */
package com.zenmevik.commonlibrary.consts;

public class UserType {
    public static final int SYSTEM_USER = 0;
    public static final int END_USER = 1;
}
