package com.zenmevik.commonlibrary.utils;

import com.orhanobut.logger.Logger;

public class ConvertUtils {


    /**
     * Returns "0" for input that is not hex. Example: "1A" gives "26".
     */
    public static String getHexToInt(String value) {
        int retVal = 0;
        try {
            retVal = Integer.parseInt(value, 16);
        } catch (Exception e) {
            Logger.e("Error:" + e);
        }

        return String.valueOf(retVal);
    }

    /**
     * First byte: bit 7 is the sign, bits 6-3 the exponent, bits 2-0 the high mantissa bits. Value
     * is mantissa times 2^exp times 0.01. Example: "0C1A" gives 1050·2·0.01 = "21.0". Returns null
     * when the input is shorter than 4 characters or not hex.
     */
    public static String twoBytesHexToInt(String hexString) {
        try {
            String highByte = hexString.substring(0, 2);
            String lowByte = hexString.substring(2, 4);

            int bT1 = Integer.parseInt(highByte, 16);
            int bT2 = Integer.parseInt(lowByte, 16);

            int exp = (bT1 & 0b01111000) >> 3;
            int negSign = (bT1 & 0b10000000) >> 7;

            int bT1and2Val = ((bT1 & 0b00000111) << 8) | bT2;
            // Sets every bit above the 11-bit mantissa, making it a negative two's-complement
            // value.
            int val = negSign == 1 ? bT1and2Val | 0xFFFFF800 : bT1and2Val | 0x00000000;

            double res = val * Math.pow(2, exp) * 0.01;
            // Floor truncates to two decimals, toward negative infinity.
            double newres = Math.floor(res * 100) / 100;
            return String.valueOf(newres);
        } catch (Exception e) {
            Logger.e("Error:" + e + " String:" + hexString);
        }
        return null;
    }

    public static String getHexToIntStringType(String hexString) {
        String result = "0";
        try {
            int value = Integer.parseInt(hexString, 16);
            // Scales 0-255 to 0-100 with integer division. Example: "80" (128) gives 50.
            int brightness = value * 100 / 255;
            result = String.valueOf(brightness);
        } catch (Exception e) {
            Logger.e("Error:" + e);
        }
        return result;
    }

    /**
     * Exactly four characters use the two-byte format, and anything else is parsed as plain hex.
     * Null input throws.
     */
    public static String makeHexToInt(String temperature) {
        if (temperature.length() == 4)
            return twoBytesHexToInt(temperature);
        else
            return getHexToInt(temperature);
    }


}
