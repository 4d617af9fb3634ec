/*
 * Encodes a whole-degree temperature as a KNX two-byte float: a sign bit, a 4-bit exponent and an
 * 11-bit mantissa. The result is two hex bytes joined by a semicolon, or null if encoding throws.
 */
package com.zenmevik.commonlibrary.utils;

import com.orhanobut.logger.Logger;

public class KNXUtils {

    public static String getTemperatureEncode(int tString){
        String tReturn = null;
        try{
            int tSign = 0x0;
            if (tString < 0){
                tSign = 0x1;
                tString *= (-1);
            }
            tString *= 100;
            int tExp = 0x0;
            // Halves the mantissa until it fits 11 bits. For 21 this gives 2100, then 1050 with
            // exponent 1, so the result is "0c;1a".
            while (tString > 2047){
                tExp += 1;
                tString /= 2;
            }
            if (tSign == 1){
                tString = (-tString);
            }
            tString = (tString & 2047);
            int tValue = ((tSign << 7) | ((tExp&15) <<3 ) | ((tString >> 8) & 7));
            String tValueFirst = String.format("%2s", Integer.toHexString(tValue)).replace(' ', '0');
            tValue = (tString & (255));
            String tValueSecond = String.format("%2s", Integer.toHexString(tValue)).replace(' ', '0');
            tReturn = tValueFirst + ";" + tValueSecond;
        }catch ( Exception e) {
            Logger.e("Error:" + e);
        }
        return tReturn;
    }
}
