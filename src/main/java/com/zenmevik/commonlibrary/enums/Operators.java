/*
 * Groups integer codes for comparison rules and for logical joins; the groups use separate ranges,
 * 100 to 105 and 200 to 201, with NA at 0 outside both, so one int can hold either kind without
 * clash.
 */
package com.zenmevik.commonlibrary.enums;

public class Operators {

    public static class Rules{

        public static final int NA=0;
        public static final int EQUAL=100;
        public static final int NOT_EQUAL=101;
        public static final int GREATER=102;
        public static final int LESSER=103;
        public static final int GREATER_EQUAL=104;
        public static final int LESSER_EQUAL=105;

    }
    public static class Logics{
        public static final int OR=200;
        public static final int AND=201;
    }
}
