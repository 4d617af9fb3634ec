/*
 * Int codes for menu functions: open all, close all, save scenario and homepage.
 */
package com.zenmevik.commonlibrary.consts;

public class MenuFunctionType {
    public static final int ALL_OPEN = 1;
    public static final int ALL_CLOSE = 2;
    public static final int SAVE_SCENARIO = 3;
    public static final int HOMEPAGE = 4;
}
