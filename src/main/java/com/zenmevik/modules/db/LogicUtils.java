/*
 * Compares two strings after left-padding each to four characters with zeros, then maps the
 * comparison result onto conditions 0 to 4.
 */
package com.zenmevik.modules.db;

public class LogicUtils {
    /**
     * Both arguments must be non-null, since length() is called on each.
     */
    public static boolean checkRule(String value, String valueCheck, int condition) {
        boolean result = false;
        int res;

        // Left-pad both values to four characters before comparing
        if (value.length() == 1) {
            value = "000" + value;
        } else if (value.length() == 2) {
            value = "00" + value;
        } else if (value.length() == 3) {
            value = "0" + value;
        }
        if (valueCheck.length() == 1) {
            valueCheck = "000" + valueCheck;
        } else if (valueCheck.length() == 2) {
            valueCheck = "00" + valueCheck;
        } else if (valueCheck.length() == 3) {
            valueCheck = "0" + valueCheck;
        }

        // The comparison is lexicographic: "9" vs "10" becomes "0009" vs "0010", giving less;
        // longer values stay unpadded, so "12345" vs "999" compares "12345" with "0999".
        res = (value.compareTo(valueCheck));

        // Conditions: 0 equal, 1 greater, 2 less, 3 greater or equal, 4 less or equal; any other
        // value returns false.
        if (condition == 0) {
            if (res == 0) {
                result = true;
            } else {
                result = false;
            }
        } else if (condition == 1) {
            if (res > 0) {
                result = true;
            } else {
                result = false;
            }
        } else if (condition == 2) {
            if (res < 0) {
                result = true;
            } else {
                result = false;
            }
        } else if (condition == 3) {
            if ((res > 0) || (res == 0)) {
                result = true;
            } else {
                result = false;
            }
        } else if (condition == 4) {
            if ((res < 0) || (res == 0)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
