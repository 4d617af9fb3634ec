/*
 * Sends KNXData commands over the socket's output stream: each is logged, encoded to bytes by
 * DataPackage, then written and flushed. A null encoding sends nothing and reports no error;
 * IOException goes to the caller, which in ElmosController logs and drops it.
 */
package com.zenmevik.modules.elmos;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.KNXData;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ElmosWrite
{

     private Socket mSocket;
     private DataPackage mDataPackage;
     private DataOutputStream mDataOutputStream;

     public ElmosWrite(Socket aSocket) throws IOException
     {
          mDataPackage = new DataPackage();
          mSocket = aSocket;
          mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());

     }

     public void writeToElmos(KNXData aKNXData) throws IOException
     {
          Logger.i("KNX-TX: Address:"+aKNXData.getKNXFirstDesAddress()+"/"+aKNXData.getKNXSecondDesAddress()+" Value:"+aKNXData.getDataValue()+" Process Type:"+aKNXData.getProcess().name());
          byte[] _result = mDataPackage.getData(aKNXData);
          if (_result != null)
          {
               mDataOutputStream.write(_result);
               mDataOutputStream.flush();
          }
     }


}
