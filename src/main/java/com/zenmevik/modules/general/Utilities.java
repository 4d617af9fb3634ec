/*
 * Static helpers: one widens signed bytes to unsigned ints, and the rest join integers into
 * colon-separated strings in the order of their arguments.
 */
package com.zenmevik.modules.general;

import com.orhanobut.logger.Logger;

public class Utilities {
    /**
     * Masking with 0xFF maps each signed byte into 0..255, so byte -1 becomes 255. If aByteArray
     * holds fewer than aDataLenght bytes, the index error is logged and the remaining slots stay
     * 0.
     */
    public static int[] byteArrayTointArray(byte[] aByteArray, int aDataLenght){
        int[] tIntArray = new int[aDataLenght];
        try{
            for(int i=0; i< aDataLenght; i++){
                tIntArray[i] = ((int)aByteArray[i] & 0xFF);
            }
        }catch(Exception e){
            Logger.e("Error :" + e);
        }
        return tIntArray;
    }

    /**
     * @param day Gun
     * @param hours saat
     * @param minutes dakika
     * @return "gun:saat:dakika" string olarak dönüyor..
     */
    public static String getTriggerPoint(int day, int hours, int minutes){
        return day + ":"+hours+":"+minutes;

    }
    /**
     * The repeat overloads put minutes first, unlike getTriggerPoint; for example (5, 2) gives
     * 5:2.
     */
    public static String getRepeatPoint(int minutes){
        return ""+minutes;
    }
    public static String getRepeatPoint(int minutes, int hours){
        return minutes + ":" + hours;
    }
    public static String getRepeatPoint(int minutes, int hours, int dayNumber){
        return minutes + ":" + hours + ":" + dayNumber;
    }
    public static String getRepeatPoint(int minutes, int hours, int dayNumber, int month){
        return minutes + ":" + hours + ":" + dayNumber +":"+month;
    }

    public static String getViewPoint(int day, int hours, int minutes){
        return day + ":"+hours+":"+minutes;
    }
    
    /**
     * Only minutes are zero-padded: (2, 7, 5) gives 2:7:05, while getViewPoint gives 2:7:5.
     */
    public static String getPointViewFormat(int day, int hours, int minutes){
        String tHoursMinutes = String.format("%d:%02d", hours, minutes);
        return day + ":"+tHoursMinutes;
    }
}
