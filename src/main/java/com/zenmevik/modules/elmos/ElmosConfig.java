package com.zenmevik.modules.elmos;

public class ElmosConfig
{

     //------ COMMON KEY ---------
     public static final short IO_SERVICE_PORT=3333;
     public static final String IO_SERVICE_IP_ADDRESS ="127.0.0.1";
     /**
      * Milliseconds passed to Thread.sleep; a short caps this at 32767.
      */
     public static final short PERIOD_TRY_CONNECT_SOCKET = 10000;// 10 seconds
     public static final short COUNT_TRY_CONNECT_SOCKET_LIMIT=50;
     /**
      * Connect timeout in milliseconds, applied to each address tried.
      */
     public static final short IO_SERVICE_CONNECTION_TIMEOUT=100;
     public static final short DATA_READ_BUFFER_SIZE = 1024;
}
