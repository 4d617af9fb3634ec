/*
 * Converts hex strings into numbers: plain integers, a 0–255 reading scaled to 0–100, and a
 * two-byte packed float rounded down to two decimals.
 */
package com.zenmevik.modules.device;

public class DeviceUtilities {
    /* Methods */


    public static int hexToInt(String aHexString) throws Exception {
        return Integer.parseInt(aHexString, 16);

    }


    public static int hexToInt_100(String aHexString) throws Exception {
        // "80" gives 128*100/255 = 50 after integer division, and "FF" gives 100.
        int tValue = Integer.parseInt(aHexString, 16);
        // elmos returns a value between 0-255, scale it to 0-100.
        return (tValue * 100) / 255;
    }


    public static double twoBytesHexToInt(String aHexString) throws Exception {
        int tFirstByte = Integer.parseInt(aHexString.substring(0, 2), 16);
        int tSecondByte = Integer.parseInt(aHexString.substring(2, 4), 16);
        // Bit 7 holds the sign, bits 6–3 the exponent, and the low 3 bits plus the second byte an
        // 11-bit mantissa. For "0C1A" that gives exp 1 and mant 1050, so 1050*2*0.01 = 21.0.
        int exp = (tFirstByte & 0x78) >> 3;
        int sign = (tFirstByte & 0x80) >> 7;
        int mant = (tFirstByte & 0x07) << 8;
        mant = mant | tSecondByte;
        // A set sign bit turns mant into mant - 2048.
        sign = sign == 1 ? 0xfffff800 : 0;
        double tReturnValue = (mant | sign) * Math.pow(2, exp) * 0.01;

        return Math.floor(100 * tReturnValue) / 100;
    }
}
