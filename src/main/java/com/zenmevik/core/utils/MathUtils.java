/*
 * Converts between integers and uppercase hexadecimal strings without leading zeros. The static
 * initializer fills two maps once with the pairs for 0 to 100. hex2decimal and decimal2hex look in
 * these maps first and fall back to digit-by-digit conversion for any other value.
 */
package com.zenmevik.core.utils;

import java.util.HashMap;

public class MathUtils {
    private static Object Lock1 = new Object();
    private static String digits = "0123456789ABCDEF";
    private static HashMap<String, Integer> decimalMap = new HashMap<>();
    private static HashMap<Integer, String> hexadecimalMap = new HashMap<>();

    static {
        init();
    }

    public static void init() {
        calculateHash();
    }

    // caches hex strings for the values 0..100
    private static void calculateHash() {
        for (int i = 0; i < 100 + 1; i++) {
            String hex = decimal2hexConvert(i);
            decimalMap.put(hex, i);
            hexadecimalMap.put(i, hex);
        }
    }

    /**
     * Scales a byte-range hex value to 0..100 with integer division: "80" is 128, and 128*100/255
     * = 50; "FF" gives 100. Input that cannot be parsed yields 0.
     */
    public static int hexToIntSmartHome(String hexString) {
        int result = 0;
        try {
            int val = Integer.parseInt(hexString, 16);

            result = val * 100 / 255;
        } catch (Exception e) {
        }

        return result;
    }

    public static int hex2decimalConvert(String s) {
        synchronized (Lock1) {
            String s1;
            char c;
            int d;

            s1 = s.toUpperCase();
            int val = 0;
            for (int i = 0; i < s1.length(); i++) {
                c = s1.charAt(i);
                d = digits.indexOf(c);
                // Horner step: "1F" gives 0*16+1 = 1, then 1*16+15 = 31.
                val = 16 * val + d;
            }
            return val;
        }
    }

    private static String decimal2hexConvert(int d) {
        synchronized (Lock1) {
            String digits = "0123456789ABCDEF";
            if (d == 0)
                return "0";
            String hex = "";
            // Builds the digits from the least significant one: 255 gives 15 ("F"), then 15 gives
            // "F", so the result is "FF".
            while (d > 0) {
                int digit = d % 16;
                hex = digits.charAt(digit) + hex;
                d = d / 16;
            }
            return hex;
        }
    }

    public static int hex2decimal(String s) {
        if (s == null || s.isEmpty()) return 0;
        // Cache keys are unpadded uppercase strings, so "0A" or "a" miss the cache and are
        // converted directly.
        Integer result = decimalMap.get(s);
        if (result == null)
            return hex2decimalConvert(s);
        else return result;
    }

    public static String decimal2hex(int s) {
        if (s < 0) return "0";
        String result = hexadecimalMap.get(s);
        if (result == null)
            return decimal2hexConvert(s);
        else return result;
    }

}
