package com.zenmevik.modules.sio;

public class SIOConfig
{
    public static final String COMPORT_NATIVE_LIBRARY_ADDRESS ="serial_port";
    public static final String COMPORT_SERIAL_PORT ="/dev/ttyS2";
    public static final int COMPORT_SERIAL_FLAG =0;
    public static final int COMPORT_BAUD_RATES =19200;

    //--------------- SIO Dependent Global Field ---------------
    public static final int DATA_READ_BUFFER_SIZE = 1024;                           // must be used for get data from com port

    /**
     * Copied into bytes 2 and 3 of every command 21 frame unless DataPackage is built with other
     * addresses.
     */
    public static final int FIRST_KNX_BUS_PHYSICAL_ADDRESS  =255;                   // first bus address default 255
    public static final int SECOND_KNX_BUS_PHYSICAL_ADDRESS  = 255;                 // second bus address default 255
    //--------------- Field ---------------

}
