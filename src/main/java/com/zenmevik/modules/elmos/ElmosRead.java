/*
 * Reads the IO service socket on its own thread, turning each chunk read into unsigned ints and
 * handing it to a DataPackageParsing built around the controller. The loop ends only by exception:
 * end of stream, a socket error, or the socket being closed. If the controller still reports a
 * connection, it then calls disconnect, which starts the reconnect cycle.
 */
package com.zenmevik.modules.elmos;

import com.orhanobut.logger.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class ElmosRead extends Thread implements Runnable
{
     private Socket mSocket;
     private ListeningElmos mListeningElmos;
     private DataInputStream mDataInputStream;
     private ListeningKNXData mListeningKNXData;

     public ElmosRead(Socket aSocket, ListeningElmos aListeningElmos) throws IOException
     {
          mSocket = aSocket;
          mListeningElmos = aListeningElmos;
          // getInputStream may throw IOException here; the controller's connect thread catches it
          // and retries.
          mDataInputStream = new DataInputStream(mSocket.getInputStream());
          mListeningKNXData = new DataPackageParsing(mListeningElmos);
     }


     @Override
     public void run()
     {
          Logger.i("Elmos read thread is starting");
          try
          {
               listening();
          } catch (Exception aE)
          {
               if (mListeningElmos.isConnect())
               {
                    mListeningElmos.disconnect();
               }
          }
          Logger.i("Elmos read thread is finish!!");
     }

     private void listening() throws Exception
     {
          byte[] _data;
          int _lenght;
          int[] _bufferArray;
          while (mDataInputStream != null)
          {
               _data = new byte[ElmosConfig.DATA_READ_BUFFER_SIZE];
               // Returns however many bytes are available, up to 1024, so one chunk may hold part
               // of a telegram or several.
               _lenght = mDataInputStream.read(_data);

               if (_lenght == -1)
               {
                    // end of stream
                    throw new Exception("Close Elmos Read Connection!!!");
               } else
               {
                    _bufferArray = byteArrayTointArray(_data, _lenght);
                    mListeningKNXData.parse(_bufferArray);
               }

          }


     }

     public int[] byteArrayTointArray(byte[] aByteArray, int aArraySize) throws Exception
     {
          int[] _result = new int[aArraySize];
         int i;
          for (i=0;i<aArraySize;i++)
          {
               // Masks to 0..255: byte 0x80 reads as -128 and becomes 128.
               _result[i] = aByteArray[i] & 0xFF;
          }
          return _result;
     }


}
