/*
 * Turns KNXData into bytes through a DataPackage and writes them to the serial output stream,
 * flushing after each write. The second constructor hands two physical-address bytes to the
 * DataPackage.
 */
package com.zenmevik.modules.sio;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.KNXData;

import java.io.DataOutputStream;
import java.io.IOException;

public class SIOWrite {

  private DataOutputStream mDataOutputStream;
  private DataPackage mDataPackage = null;

  public SIOWrite(SerialPort aComport) {
    mDataOutputStream = new DataOutputStream(aComport.getOutputStream());
    mDataPackage = new DataPackage();
  }

  public SIOWrite(SerialPort aComport, int aFirstPhysicalAddress, int aSecondPhysicalAddress) {
    mDataOutputStream = new DataOutputStream(aComport.getOutputStream());
    mDataPackage = new DataPackage(aFirstPhysicalAddress, aSecondPhysicalAddress);
  }

  public void writeToSIO(KNXData aKNXData) throws IOException {
    byte[] tSendData = mDataPackage.getData(aKNXData);
    // A null from getData is logged instead of thrown, while an IOException from write or flush
    // reaches the caller.
    if (tSendData != null) {
    mDataOutputStream.write(tSendData);
    mDataOutputStream.flush();
      }else {
      Logger.e("There is an error in writing! Not found send data to SIO");
    }
  }
}
