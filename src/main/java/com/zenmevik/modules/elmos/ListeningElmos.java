package com.zenmevik.modules.elmos;

import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.ListenerElmos;

/**
 * Implemented by ElmosController. ElmosRead calls it from its reader thread, so callbacks run
 * there and not on the caller of init.
 */
public interface ListeningElmos
{
     /**
      * Called when KNX data is received from IO Service
      *
      * @param aAddress is KNX address send from device
      * @param aValue   is KNX value send from device
      */
     void receivedKNX(String aAddress, String aValue);
     /**
      * Get informations list In/Out which be detected by the data package parser
      *
      * @param aInOut object include In list and out list
      */
     void receivedInOut(INOUT aInOut);

     /**
      * Get status of bus KNX for elmos box
      *
      * @param aStatus true if KNX bus is ok other false
      */
     void receivedKNXBusStatus(boolean aStatus);

     /**
      * Call when IO Service be received IO Service version
      * @param aVersion of IO Service
      */
     void receivedIOServiceVersion(int aVersion);

     /**
      * Is connect to elmos
      *
      * @return true if elmos is connected otherwise false
      */
     boolean isConnect();

     /**
      * This function must execute for Elmos Read can
      * read data from elmos used it to release when can not read data
      */
     void disconnect();


     /**
      * Register Listener of Elmos
      * if Elmos Listener already exist before then not add yet
      *
      * @return true if Elmos Listener register successful.
      */
     boolean registerElmos(ListenerElmos aListener);

     /**
      * Unregister Listener of Elmos
      * if Elmos Listener not exist before then not remove and return false
      *
      * @return true if Elmos Listener is unregister successful
      */
     boolean unregisterElmos(ListenerElmos aListener);

}
