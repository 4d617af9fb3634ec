/*
 * Background thread that reads the serial input stream in chunks of up to 1024 bytes. It converts
 * each chunk to unsigned ints and passes it to a DataPackageParsing built around the given
 * listener. The loop runs until end of stream or any exception, which is logged.
 */
package com.zenmevik.modules.sio;

import com.orhanobut.logger.Logger;

import java.io.DataInputStream;

public class SIORead extends Thread implements Runnable{
  private DataInputStream mDataInputStream;
  private ListeningKNXData mListeningKNXData;
  
  public SIORead(SerialPort aComport, ListeningSIO aListeningSIO) {
    mDataInputStream = new DataInputStream(aComport.getInputStream());
    mListeningKNXData = new DataPackageParsing(aListeningSIO);
  }
  
  /**
   * Any exception, including end of stream, is logged and ends the thread.
   */
  public void run() {
    try {
      listening();
    } catch(Exception e) {
      Logger.e(e, "SIO read stopped");
    }
   
    // The thread was created without a Runnable target, so Thread.run does nothing here.
    super.run();
  }
  
  private void listening() throws Exception {
    while(mDataInputStream != null) {
      // Chunk boundaries follow the stream, not telegram boundaries, so the parser gets whatever
      // bytes the read returned.
      byte[] tdataArray = new byte[1024];
      int tLenght = mDataInputStream.read(tdataArray);
      // -1 signals end of stream; throwing here ends the loop through the catch in run.
      if (tLenght == -1) {
        throw new Exception("Close SIO Read Connection!!!");
      }
      int[] tBufferArray = byteArrayTointArray(tdataArray,tLenght);
      mListeningKNXData.parse(tBufferArray);
    }
  }
 
  public int[] byteArrayTointArray(byte[] aByteArray,int aArraySize) throws Exception {
    // Only the first aArraySize bytes are copied, so a read of 0 bytes yields an empty array.
    int[] tIntArray = new int[aArraySize];
    for(int j=0; j<aArraySize;j++) {
      // Masking maps signed bytes to the range 0 to 255; for example the byte -127 becomes 129.
      tIntArray[j] = (aByteArray[j] &0xFF);
    }
    return tIntArray;
  }
  private void printData(int tlen, int[] tBuffer) {
    StringBuilder tOutput = new StringBuilder();

    for (int i = 0; i < tlen; i++) {
      tOutput.append(tBuffer[i]);
      tOutput.append("-");
    }
    Logger.i("RECEIVE LEN:" + tlen +  "-->" + tOutput.toString()+"\n");
    tOutput.delete(0, tOutput.length());
  }

}
