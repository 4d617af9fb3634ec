/*
 * Integer codes for action kinds, plus plain field holders that describe one action of a given
 * kind.
 */
package com.zenmevik.core.consts;

public class ActionTypes
{
    /**
     * The codes skip numbers: 3 and 7 to 9 have no constant here, so refer to actions by constant
     * name, not by position.
     */
    public static final int KNX = 1;
    public static final int IO = 2;
    public static final int EMAIL = 4;
    public static final int URL = 5;
    public static final int SMS = 6;
    public static final int EIO = 10;
    public static final int JOBS = 11;
    
    //URL Action
    public class URLProperty
    {
        /**
         * URLProperty is a non-static inner class, so creating one needs an enclosing ActionTypes
         * instance. IOProperty and KNXProperty are static and do not.
         */
        public int deviceId;
        public String urlString;
        public int actionType;
    }
    
    public static class IOProperty
    {
        public int deviceId;
        public int value;
        public int actionType;
    }
    
    /**
     * Like URLProperty, this is a non-static inner class, so an ActionTypes object must exist
     * before one can be created.
     */
    public class EIOProperty
    {
        public int deviceId;
        public int value;
        public int actionType;
    }
    
    public static class KNXProperty
    {
        public int deviceId;
        public int value;
        public int actionType;
    }
    
    /**
     * EmailProperty, like JobsProperty below, is non-static and needs an enclosing ActionTypes
     * instance. mailReceivers is a single string rather than a list.
     */
    public class EmailProperty
    {
        public String mailReceivers;
        public int mailType;
        public String mailSubject;
        public String mailMessage;
        public int smtpId;
    }
    
    public class JobsProperty
    {
        public int id;
    }
}
