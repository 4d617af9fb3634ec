/*
 * Constants for the serial telegrams exchanged with the SIO board: command codes with their
 * expected reply lengths, byte positions inside each telegram kind, KNX data values and length
 * classes. Fields in these nested interfaces are implicitly public static final, so they work as
 * shared constants. Several names share a value, so a received number cannot always be mapped back
 * to a single constant.
 */
package com.zenmevik.modules.sio;

public interface SIOProtocol {

  public interface COMMAND {
    public final int MIN_LENGHT = 3;

    /**
     * The reply length of 3 matches the three input bytes in TELEGRAMINPUT at indexes 2 to 4; the
     * checksum follows at 5.
     */
    public final int GET_INPUT = 10;
    public final int GET_INPUT_RECEIVE_LENGTH = 3;
    
    public final int GET_KNX = 20;
    
    /**
     * The reply length of 6 matches the six output bytes in TELEGRAMOUTPUT at indexes 2 to 7; the
     * checksum follows at 8.
     */
    public final int GET_OUTPUT = 15;
    public final int GET_OUTPUT_RECEIVE_LENGTH = 6;
    
    public final int SET_OUTPUT = 16;
    /**
     * A receive length of 0 means no reply payload is expected for this command.
     */
    public final int SET_OUTPUT_RECEIVE_LENGTH = 0;
    
    public final int SET_KNX = 21;
    public final int SET_KNX_RECEIVE_LENGTH = 0;
  }
  
  public interface TELEGRAM {
    /**
     * Every telegram layout extends this interface, so byte 0 is always the command and byte 1 the
     * length, and the payload starts at index 2.
     */
    public final int INDEX_COMMAND = 0;
    public final int INDEX_TELEGRAM_LENGTH = 1;
  }
  
  public interface TELEGRAMINPUT extends TELEGRAM{
    public final int INDEX_INPUT_FIRST = 2;
    public final int INDEX_INPUT_SECOND = 3;
    public final int INDEX_INPUT_THIRD = 4;
    public final int INDEX_CHECKSUM = 5;
  }
  
  public interface TELEGRAMOUTPUT extends TELEGRAM {
    public final int INDEX_OUTPUT_FIRST = 2;
    public final int INDEX_OUTPUT_SECOND = 3;
    public final int INDEX_OUTPUT_THIRD = 4;
    public final int INDEX_OUTPUT_FOURTH = 5;
    public final int INDEX_OUTPUT_FIFTH = 6;
    public final int INDEX_OUTPUT_SIXTH = 7;
    public final int INDEX_CHECKSUM = 8;
  }
  
  public interface TELEGRAMKNX extends TELEGRAM {
    /**
     * Source and destination addresses take two bytes each; the data point follows at 6, the data
     * group type at 7, and a dimming value at 8.
     */
    public final int INDEX_FIRST_SRC_ADDRESS = 2;
    public final int INDEX_SECOND_SRC_ADDRESS = 3;
    public final int INDEX_FIRST_DES_ADDRESS = 4;
    public final int INDEX_SECOND_DES_ADDRESS = 5;
    public final int INDEX_DATA_POINT = 6;
    public final int INDEX_DATA_GRUP_TYPE = 7;
    public final int INDEX_DIMMING_DATA = 8;

  }

  public interface DATA {
    public final int DEVICE_READ = 0;
    /**
     * DEVICE_CLOSE, DEVICE_DIMMER, DEVICE_KLIMA and DEVICE_STEP are all 128, so the value alone
     * does not identify the operation.
     */
    public final int DEVICE_CLOSE = 128;
    public final int DEVICE_OPEN = 129;
    public final int DEVICE_DIMMER = 128;
    public final int DEVICE_KLIMA = 128;
    public final int DEVICE_STEP = 128;
    public final int DEVICE_TWO_BIT = 130;
    public final int DEVICE_THREE_BIT = 131;
  }
  public interface DATAPOINT {
    public final int DATA_POINT_SWITCH = 0;
    public final int DATA_POINT_DIMMING = 0;
  }
  public interface KNXLENGHTTYPE {
    /**
     * Integer.MAX_VALUE acts as a sentinel that lies outside every real length class below.
     */
    public final int DEVICE_UNKNOWN = Integer.MAX_VALUE;
    public final int DEVICE_IN_OUT_STATUS = 0;
    public final int DEVICE_OUTPUT = 2;
    /**
     * SWITCH and BIT_PROCESS share 6, and DIMER, KLIMA and VALUE_0_BETWEEN_255 share 7.
     */
    public final int DEVICE_SWITCH = 6;
    public final int DEVICE_BIT_PROCESS = 6;
    public final int DEVICE_VALUE_0_BETWEEN_255 = 7;
    public final int DEVICE_DIMER = 7;
    public final int DEVICE_TEMPERATURE = 8;
    public final int DEVICE_KLIMA = 7;
  }
  public interface KNXDATAGRUP {
    public final int READ_VALUE_REQ = 0;
    public final int READ_VALUE_RES = 1;
    public final int WRITE_VALUE_REQ = 2;
    
    /**
     * A MAX_VALUE sentinel, distinct from the request and response codes 0 to 2.
     */
    public final int UNKNOWN_STATUS = Integer.MAX_VALUE;
  }
  
  public interface KNXDATAGRUPTYPE {
    public final int TELEGRAM_ADDRESS_LENGTH = 4;
    public final int TELEGRAM_WITHOUT_DATA_LENGTH = 3;
    public final int TELEGRAM_DATA_NORMAL_LENGTH = 2;
    public final int TELEGRAM_DATA_DIMMING_LENGTH = 3;
  }
}
