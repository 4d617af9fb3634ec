/*
 * Numeric constants for the telegrams exchanged with the IO service: command codes, the two
 * preamble bytes, and byte offsets for each telegram layout. Within a layout the offsets build on
 * each other, so moving one field shifts those after it.
 */
package com.zenmevik.modules.elmos;

public interface ElmosProtocol
{

     interface COMMAND
     {
          int GET_VERSION_IO_SERVICE   = 0x01;
          int GET_IN_AND_OUT_STATUS    = 0x0A;
          int SET_OUT                  = 0x10;
          int GET_KNX                  = 0x14;
          int SET_KNX                  = 0x15;
          int GET_KNX_BUS_STATUS       = 0x16;
          int SET_KNX_PHYSICAL_ADRESS  = 0x17;
          int SET_ENABLE_KNX_PHYSICAL_ADDRESS = 0x18;
     }

     /**
      * Header telegram
      */
     interface HEADER
     {
          /**
           * Both are above 0x7F, so they only match byte values read as unsigned, such as 0x80
           * becoming 128.
           */
          int FIRST_PREAMBLE = 0x80;
          int SECOND_PREAMBLE = 0x81;
     }

     // IO SERVICE INDEX TELEGRAM
     interface  TELEGRAMKNX
     {
          int INDEX_FIRST_PREAMBLE = 0;
          int INDEX_SECOND_PREAMBLE = 1;
          int INDEX_COMMAND = 2;

          int INDEX_FIRST_GROUP_ADDRESS = 3;
          /**
           * The group address takes bytes 3 and 4, the data length then sits at 5, and data bytes
           * at 6, 7 and 8.
           */
          int INDEX_SECOND_GROUP_ADDRESS = INDEX_FIRST_GROUP_ADDRESS + 1;

          int INDEX_DATA_LEN = INDEX_SECOND_GROUP_ADDRESS + 1;

          int INDEX_DATA1 = INDEX_DATA_LEN + 1;

          int INDEX_DATA2 = INDEX_DATA1 + 1;

          int INDEX_DATA3 = INDEX_DATA2 + 1;

          //LENGHT TELEGRAM OF KNX
          int MIN_LENGHT = INDEX_DATA3 - 5;
          /**
           * 9, one past the last data byte; MIN_LENGHT above is 8 - 5 = 3, just the preambles and
           * the command.
           */
          int MAX_LENGHT = INDEX_DATA3 + 1;
     }


     interface  TELEGRAMIO
     {
          int INDEX_FIRST_PREAMBLE = 0;
          int INDEX_SECOND_PREAMBLE = 1;
          int INDEX_COMMAND = 2;

          /**
           * Three input bytes at 3 to 5, then three output bytes at 6 to 8.
           */
          int INDEX_IN1 = 3;
          int INDEX_IN2 = INDEX_IN1 + 1;
          int INDEX_IN3 = INDEX_IN2 + 1;

          int INDEX_OUT1 = INDEX_IN3 + 1;
          int INDEX_OUT2 = INDEX_OUT1 + 1;
          int INDEX_OUT3 = INDEX_OUT2 + 1;}

     interface TELEGRAMKNXBUS
     {
          int INDEX_FIRST_PREAMBLE = 0;
          int INDEX_SECOND_PREAMBLE = 1;
          int INDEX_COMMAND = 2;
          int BUS_STATUS = 3;
     }

     interface TELEGRAMVERSIONIOSERVICE
     {
          int INDEX_FIRST_PREAMBLE = 0;
          int INDEX_SECOND_PREAMBLE = 1;
          int INDEX_COMMAND = 2;
          /**
           * The version arrives as a high byte at 3 and a low byte at 4.
           */
          int INDEX_VERSION_MSB = 3;
          int INDEX_VERSION_LSB = 4;
     }

     interface KNXLENGHTTYPE
     {
          int DEVICE_DIMER = 0x02;
          int DEVICE_NORMAL = 0x01;
          int DEVICE_READ = 0;
          int DEVICE_TEMPERATURE = 0x03;
          /**
           * Lies far outside the lengths 0 to 3 above, so it cannot clash with a real length.
           */
          int DEVICE_UNKNOWN = Integer.MAX_VALUE;
     }

     interface KNX_DATA_VALUE
     {
          int DEVICE_OPEN = 0x01;
          int DEVICE_CLOSE = 0x00;
          int DEVICE_DIM = 0x01;
          int DEVICE_TWO_BIT = 0x02;
          /**
           * Equal to DEVICE_TWO_BIT, and DEVICE_DIM equals DEVICE_OPEN, so a data value alone does
           * not tell these apart.
           */
          int DEVICE_THREE_BIT = 0x02;
          int ENABLE_KNX_PHYSICAL = 0x01;
          int DISABLE_KNX_PHYSICAL = 0x00;
     }
}
