/*
 * Groups the numeric constants for the EIO models: command codes, package sizes per model, index
 * ranges, dimmer slot numbers and delays. Each group is a non-static inner class that serves only
 * as a namespace. Its compile-time constants are read without any instance, as in
 * CONSTRAINTS.COMMANDS.GET_STATUS.
 */
package com.zenmevik.modules.eio;

public class CONSTRAINTS
{
    public class COMMANDS
    {
        /**
         * VIN1..VIN12 run from 100 to 111 and OUT1..OUT12 from 50 to 61. VIN1..VIN4 share 100..103
         * with GET_STATUS, SET_STATUS, GET_SENSOR and GET_DIMMER, VIN5 equals SET_DIMMER at 104,
         * and VIN11 equals GET_RULES at 110. One switch therefore cannot use both sets as case
         * labels.
         */
        public static final int VIN1 = 100, VIN2 = 101, VIN3 = 102, VIN4 = 103, VIN5 = 104, VIN6 = 105, VIN7 = 106, VIN8 = 107, VIN9 = 108, VIN10 = 109, VIN11 = 110, VIN12 = 111;
        public static final int OUT1 = 50, OUT2 = 51, OUT3 = 52, OUT4 = 53, OUT5 = 54, OUT6 = 55, OUT7 = 56, OUT8 = 57, OUT9 = 58, OUT10 = 59, OUT11 = 60, OUT12 = 61;
        public static final int GET_STATUS = 100, SET_STATUS = 101;
        public static final int GET_SENSOR = 102, GET_DIMMER = 103, SET_DIMMER = 104;
        public static final int GET_RULES = 110, GET_SENSOR_RULE = 115, SET_SENDOR_RULE = 116;
        public static final int DEVICE_INFO =10;
    }

    public class PACKAGESIZE
    {
        /**
         * The EIO8 and EIO12 sizes equal RULES_END_INDEX_8 (25) and RULES_END_INDEX_12 (37).
         * EIO8S, EIO12S and EIO12D all use 49.
         */
        public static final int EIO8 = 25,EIO12 = 37;
        public static final int EIO8S = 49,EIO12S = 49;
        public static final int EIO12D = 49,DIM = 17;
    }

    public class INDEXES
    {
        //EIO 8
        public static final int INPUT_BEGIN_INDEX_8  = 1;
        /**
         * EIO8 inputs run 1..8, outputs 9..16 and virtual 17..24, eight positions each. The rules
         * range 17..25 starts at the virtual start and ends at the EIO8 package size.
         */
        public static final int INPUT_END_INDEX_8 = 8;
        public static final int OUTPUT_BEGIN_INDEX_8 = 9;
        public static final int OUTPUT_END_INDEX_8 = 16;
        public static final int VIRTUAL_BEGIN_INDEX_8 = 17;
        public static final int VIRTUAL_END_INDEX_8 = 24;
        public static final int RULES_BEGIN_INDEX_8 = 17;
        public static final int RULES_END_INDEX_8 = 25;

        //EIO 12
        public static final int INPUT_BEGIN_INDEX_12 = 1;
        /**
         * EIO12 inputs run 1..12, outputs 13..24 and virtual 25..36, twelve positions each. The
         * rules range again starts with virtual and ends at the EIO12 size of 37. The declaration
         * order here differs from index order.
         */
        public static final int OUTPUT_BEGIN_INDEX_12 = 13;
        public static final int VIRTUAL_BEGIN_INDEX_12 = 25;
        public static final int VIRTUAL_END_INDEX_12  = 36;
        public static final int INPUT_END_INDEX_12 = 12;
        public static final int OUTPUT_END_INDEX_12 = 24;
        public static final int RULES_BEGIN_INDEX_12 = 25;
        public static final int RULES_END_INDEX_12 = 37;

        //EIO 12D
        public static final int INPUT_BEGIN_INDEX_12D = 1;
        /**
         * For EIO12D, outputs 17..28 and virtual 33..44 leave gaps after the inputs (1..12) and
         * after the outputs. The dimmer range 1..14 starts at the same index as the inputs, and
         * rules 25..37 overlap both the output and virtual ranges.
         */
        public static final int OUTPUT_BEGIN_INDEX_12D = 17;
        public static final int DIM_BEGIN_INDEX_12D = 1;
        public static final int VIRTUAL_BEGIN_INDEX_12D = 33;
        public static final int INPUT_END_INDEX_12D = 12;
        public static final int OUTPUT_END_INDEX_12D = 28;
        public static final int DIM_END_INDEX_12D = 14;
        public static final int VIRTUAL_END_INDEX_12D = 44;
        public static final int RULES_BEGIN_INDEX_12D = 25;
        public static final int RULES_END_INDEX_12D = 37;

        //EIO 12S
        public static final int INPUT_BEGIN_INDEX_12S = 1;
        /**
         * Same layout as EIO12D, except that the dimmer range ends at 13 instead of 14.
         */
        public static final int OUTPUT_BEGIN_INDEX_12S = 17;
        public static final int DIM_BEGIN_INDEX_12S = 1;
        public static final int VIRTUAL_BEGIN_INDEX_12S = 33;
        public static final int INPUT_END_INDEX_12S = 12;
        public static final int OUTPUT_END_INDEX_12S = 28;
        public static final int DIM_END_INDEX_12S = 13;
        public static final int VIRTUAL_END_INDEX_12S = 44;
        public static final int RULES_BEGIN_INDEX_12S = 25;
        public static final int RULES_END_INDEX_12S = 37;

        //EIO 8S
        public static final int INPUT_BEGIN_INDEX_8S  = 1;
        /**
         * For EIO8S, inputs run 1..8, outputs 17..24 and virtual 33..40. The rules range 25..33
         * ends at the virtual start, and the dimmer range 1..13 overlaps the inputs.
         */
        public static final int OUTPUT_BEGIN_INDEX_8S = 17;
        public static final int INPUT_END_INDEX_8S  = 8;
        public static final int DIM_BEGIN_INDEX_8S  = 1;
        public static final int VIRTUAL_BEGIN_INDEX_8S= 33;
        public static final int OUTPUT_END_INDEX_8S  = 24;
        public static final int RULES_BEGIN_INDEX_8S = 25;
        public static final int RULES_END_INDEX_8S = 33;
        public static final int DIM_END_INDEX_8S = 13;
        public static final int VIRTUAL_END_INDEX_8S = 40;
    }

    public class DIMMER
    {
        /**
         * DIMMER1..DIMMER12 map to zero-based 0..11, and DIMMER0 also holds 0, the same as
         * DIMMER1.
         */
        public static final int DIMMER0  = 0;
        public static final int DIMMER1  = 0;
        public static final int DIMMER2 = 1;
        public static final int DIMMER3 = 2;
        public static final int DIMMER4 = 3;
        public static final int DIMMER5 = 4;
        public static final int DIMMER6 = 5;
        public static final int DIMMER7 = 6;
        public static final int DIMMER8 = 7;
        public static final int DIMMER9 = 8;
        public static final int DIMMER10 = 9;
        public static final int DIMMER11 = 10;
        public static final int DIMMER12 = 11;
    }

    public class DELAY
    {
        /**
         * No unit is stated in this class. SEND_PACKET_TIME_FOR_ISALIVE is six times
         * SOCKET_RECONNECT_TIME, and SHUTTER_UP_DOWN_TIME is seven times SLEEP_NORMAL_TIME.
         */
        public static final int  SLEEP_NORMAL_TIME = 100;
        public static final int  SHUTTER_UP_DOWN_TIME = 700;
        public static final int SOCKET_RECONNECT_TIME = 10000;
        public static final int  SEND_PACKET_TIME_FOR_ISALIVE = 60000;
    }
}
