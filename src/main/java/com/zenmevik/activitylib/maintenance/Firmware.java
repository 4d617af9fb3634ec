/*
 * Integer codes for the INTERRA board generations, each with 7-inch and 10-inch variants, plus 100
 * for an undefined firmware; interface fields are implicitly public static final.
 */
package com.zenmevik.activitylib.maintenance;

public interface Firmware {
    int INTERRA2_7INCH = 1;
    int INTERRA2_10INCH = 0;
    int INTERRA3_7INCH = 3;
    int INTERRA3_10INCH = 2;
    int INTERRA4_7INCH = 5;
    int INTERRA4_10INCH = 4;
    int INTERRA5_7INCH = 7;
    int INTERRA5_10INCH = 6;
    int NO_DEFINE_FIRMWARE = 100;
}
