/*
 * Codes for the two email audiences: customers or the configurator.
 */
package com.zenmevik.core.consts;

public class EmailTypes {
    public static final int EMAIL_CUSTOMERS = 1;
    public static final int EMAIL_CONFIGURATOR = 2;
}
