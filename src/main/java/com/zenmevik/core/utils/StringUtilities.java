/*
 * Small string helpers that split text into fixed-size chunks and pad numbers to two digits.
 */
package com.zenmevik.core.utils;

public class StringUtilities {
    /**
     * Appends each chunk followed by seperator, including the last: chunksize 3, "-" and "abcdefg"
     * give "abc-def-g-". An empty source gives an empty builder, and chunksize must be positive
     * for k to advance.
     */
    public static StringBuilder makeStringChunked(int chunksize, String seperator, String sourceString) {
        StringBuilder sb = new StringBuilder();

        if (sourceString.length() > 0) {
            //do chunking
            for (int k = 0; k < sourceString.length(); k+= chunksize) {
                if (sourceString.length() - k < chunksize) {
                    sb.append(sourceString.substring(k) + seperator);
                } else {
                    sb.append(sourceString.substring(k, k + chunksize) + seperator);
                }

            }
        }

        return sb;
    }

    /**
     * Adds one leading zero to values below 10: 7 gives "07", and 12 stays "12".
     */
    public static String padStr(int c){
        try {
            return c >=10? String.valueOf(c) :  "0"+String.valueOf(c);
        }catch (Exception e){
            while(true){
                System.out.println("Error:"+e.getMessage());
                try {
                    return null;
                }catch (Exception e1){
                    continue;
                }
            }
        }
    }

}
