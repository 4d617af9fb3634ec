package com.zenmevik.modules.elmos;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.INOUT;
import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.knx.KNXDeviceProcess;
import com.zenmevik.commonlibrary.knx.KNX_PROCESS;
import com.zenmevik.commonlibrary.knx.ListenerElmos;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class ElmosController implements ListeningElmos, KNXDeviceProcess
{
     //region VARIABLE
     private Socket mSocket;
     /**
      * Null until the first successful connect and again after closeConnect; commands sent while
      * it is null throw inside writeElmos and are only logged.
      */
     private ElmosWrite mWrite;
     /**
      * Guards every write so one command's bytes go out whole before the next; it is separate from
      * mNotifyLock, so sending and listener callbacks don't block each other.
      */
     private Object mLockWrite;
     /**
      * Failed reconnect attempts since the last successful connect, compared against the limit of
      * 50 in tryConnectReadSocket.
      */
     private short mCountTryConnect;
     /**
      * Guarded by mNotifyLock in register, unregister and every notify loop.
      */
     private List<ListenerElmos> mListenerElmos;
     private Object mNotifyLock;
     /**
      * May be null or empty, in which case getSocket goes straight to the default address.
      */
     private List<InetSocketAddress> mIOServiceList;

     //endregion

     /**
      * Constructor Default <b/>
      * Create new instance of ElmosController with ElmosList is null
      */
     public ElmosController()
     {
          // Passing null makes every connect attempt use the default address from ElmosConfig.
          this(null);
     }

     /**
      * Constructor with IOServiceList<b/>
      * <p>Note</p>
      * If IOService list is null then ElmosController gets socket from default IOServiceIpAddress in {@link ElmosConfig}
      *
      * @param aIOServiceList list address IOService
      */
     public ElmosController(List<InetSocketAddress> aIOServiceList)
     {
          mSocket = null;
          mLockWrite = new Object();
          mCountTryConnect = 0;
          mListenerElmos = new ArrayList<ListenerElmos>();
          mNotifyLock = new Object();
          // The list is kept by reference, so changes the caller makes to it are seen on the next
          // connect attempt.
          mIOServiceList = aIOServiceList;
     }

     /**
      * Init must be called before use of ElmosController, otherwise ElmosController can't init socket
      */
     public void init()
     {
          Logger.i("INIT ELMOS CONTROLLER....");
          // Returns at once; the connection is made on a separate thread, so isConnect may still
          // be false right after init.
          initConnect();
     }

     /**
      * Set list address IOService
      **/
     public void setIOServiceList(List<InetSocketAddress> aIOServiceList)
     {
          // Takes effect only at the next connect attempt; an open connection is kept as it is.
          mIOServiceList = aIOServiceList;
     }


     /**
      * Each call spawns a new thread that replaces mSocket. Listeners get connect only after both
      * reader and writer exist. On failure the same thread goes on into tryConnectReadSocket,
      * which sleeps and calls initConnect again, so retries chain from one thread to the next.
      */
     private void initConnect()
     {
          new Thread(new Runnable()
          {
               @Override
               public void run()
               {
                    try
                    {
                         // getSocket either returns a connected socket or throws, so the catch
                         // below handles every failed attempt.
                         mSocket = getSocket();
                         if (isConnect())
                         {
                              // The reader passes this controller to its parser and calls
                              // disconnect on it when a read fails.
                              new ElmosRead(mSocket, ElmosController.this).start();
                              mWrite = new ElmosWrite(mSocket);
                              // Reset the retry budget so a later drop gets the full 50 attempts
                              // again.
                              mCountTryConnect = 0;
                              notifyConnect();
                         }
                         Logger.i("io service ip address:"+mSocket.getLocalAddress()+":"+mSocket.getPort());
                    } catch (Exception aE)
                    {
                         Logger.e("Elmos socket connected failed!!!---> error message:" + aE);
                         aE.printStackTrace();
                         // Runs on this connect thread, which then sleeps 10 s before the next
                         // try.
                         tryConnectReadSocket();
                    }
               }
          }).start();
     }

     /**
      * Tries the listed addresses in order with a 100 ms timeout each and keeps the first that
      * connects. Any failure outside the loop, including on the default address, is rethrown as a
      * plain Exception whose message carries the cause.
      */
     private Socket getSocket() throws Exception
     {
          try
          {
               Socket _mSocket = null;
               if (mIOServiceList != null && mIOServiceList.size() > 0)
               {
                    for (int i = 0; i < mIOServiceList.size(); i++)
                    {
                         try
                         {
                              _mSocket = new Socket();
                              Logger.i("connect:"+mIOServiceList.get(i).toString());
                              _mSocket.connect(mIOServiceList.get(i),ElmosConfig.IO_SERVICE_CONNECTION_TIMEOUT);
                              break;
                         } catch (Exception aE)
                         {
                              Logger.e("Connection Failed!!! item :" + i + "--> Message:" + aE +"-->"+mIOServiceList.get(i).toString());
                         }
                    }

               }
               // True for a null or empty list, and also when every listed entry failed, since the
               // loop then leaves its last, unconnected socket behind.
               if (_mSocket == null || !_mSocket.isConnected() || _mSocket.isClosed())
               {
                    Logger.i("connect:"+getDefaultSocketAddress().toString());
                    _mSocket = new Socket();
                    _mSocket.connect(getDefaultSocketAddress(),ElmosConfig.IO_SERVICE_CONNECTION_TIMEOUT);
               }
               return _mSocket;
          } catch (Exception aE)
          {
               throw new Exception("Elmos socket connected failed!!!---> error message:" + aE);
          }
     }


     private SocketAddress getDefaultSocketAddress()
     {
          return new InetSocketAddress(ElmosConfig.IO_SERVICE_IP_ADDRESS, ElmosConfig.IO_SERVICE_PORT);
     }

     /**
      * Does nothing unless isConnect is true. Each shutdown and close step has its own try, so a
      * failure in one still lets the later ones run. Closing the socket makes the reader's blocked
      * read throw; isConnect is then false, so the reader does not start another reconnect.
      */
     public void closeConnect()
     {
          try
          {
               if (isConnect())
               {
                    try
                    {
                         mSocket.shutdownInput();
                    } catch (Exception aE)
                    {
                    }
                    try
                    {
                         mSocket.shutdownOutput();
                    } catch (Exception aE)
                    {
                    }
                    try
                    {
                         mSocket.close();
                    } catch (Exception aE)
                    {
                    }
                    // Later commands now fail in writeElmos and are logged instead of being
                    // written to the closed stream.
                    mWrite = null;

               }
          } catch (Exception aE)
          {
               Logger.e("Error when close connect Socket connect..");
          }
     }


     /**
      * Does nothing once 50 attempts have failed since the last successful connect; at 10 s apart
      * that is about 500 s of retrying. The calling thread sleeps for the whole wait. closeConnect
      * runs first so the old socket is shut before initConnect replaces it.
      */
     private void tryConnectReadSocket()
     {
          try
          {
               if (mCountTryConnect < ElmosConfig.COUNT_TRY_CONNECT_SOCKET_LIMIT)
               {
                    Thread.sleep(ElmosConfig.PERIOD_TRY_CONNECT_SOCKET);
                    mCountTryConnect++;
                    closeConnect();
                    // initConnect returns at once, so the isConnect check below reads whatever
                    // mSocket holds at that moment; the new thread resets the counter itself when
                    // it connects.
                    initConnect();
                    notifyTryConnect();
                    if (isConnect())
                    {
                         mCountTryConnect = 0;
                    }

               }
          } catch (Exception aE)
          {
               Logger.e("Elmos disconnect-- > Error message:" + aE);
               aE.printStackTrace();
          }
     }

     /**
      * Each listener runs on the caller's thread while mNotifyLock is held, so a slow listener
      * delays the others and blocks register and unregister meanwhile.
      */
     @Override
     public void receivedKNX(String aAddress, String aValue)
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).receivedKNX(aAddress, aValue);
               }
          }
     }

     @Override
     public void receivedInOut(INOUT aInOut)
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).receivedInOut(aInOut);
               }
          }
     }


     @Override
     public void receivedKNXBusStatus(boolean aStatus)
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).receivedKNXBusStatus(aStatus);
               }
          }
     }

     @Override
     public void receivedIOServiceVersion(int aVersion)
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).receivedIOServiceVersion(aVersion);
               }
          }
     }

     /**
      * Called on the connect thread after reader and writer are set up.
      */
     public void notifyConnect()
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).connect();
               }
          }
     }


     public void notifyDisconenct()
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).disconnect();
               }
          }
     }

     /**
      * Sent once a reconnect attempt has been started, not once it succeeds.
      */
     public void notifyTryConnect()
     {
          synchronized (mNotifyLock)
          {
               for (int i = 0; i < mListenerElmos.size(); i++)
               {
                    mListenerElmos.get(i).tryConnect();
               }
          }
     }

     /**
      * A socket that was once connected keeps reporting isConnected true after the peer goes away,
      * so this turns false only before a connect or after closeConnect; a lost link is noticed
      * instead when the reader's read fails.
      */
     @Override
     public boolean isConnect()
     {
          boolean _result = false;
          try
          {
               if (mSocket != null)
               {
                    _result = (mSocket.isConnected() && !mSocket.isClosed());
               }
          } catch (Exception aE)
          {
               Logger.e("isConnect--->error message:" + aE);
               aE.printStackTrace();
          }
          return _result;
     }

     /**
      * Called by ElmosRead after a failed or ended read while isConnect is still true, so the
      * reader thread itself waits out the 10 s sleep before it ends.
      */
     @Override
     public void disconnect()
     {
          Logger.i("disconnect...");
          // Listeners hear of the disconnect before the reconnect attempt and its 10 s sleep.
          notifyDisconenct();
          tryConnectReadSocket();

     }

     /**
      * Every failure, including mWrite being null before a connect or after closeConnect, is
      * caught and logged; the command is dropped with no retry and the caller gets no signal.
      */
     private void writeElmos(final KNXData aKNXData)
     {
          try
          {
               mWrite.writeToElmos(aKNXData);
          } catch (Exception aE)
          {
               Logger.e("When write data to Elmos!!!");
               aE.printStackTrace();
          }
     }

     @Override
     public void runDeviceOpen(final String aKNXAddress)
     {
          // The same lock is taken in every run* method, so concurrent commands are written one
          // after another.
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.OPEN, aKNXAddress));
          }
     }

     @Override
     public void runDeviceClose(final String aKNXAddress)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.CLOSE, aKNXAddress));
          }
     }

     @Override
     public void runDeviceRead(final String aKNXAddress)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.READ, aKNXAddress));
          }
     }

     @Override
     public void runDeviceDimming(final String aKNXAddress, int aDataValue)
     {
          synchronized (mLockWrite)
          {
               // The int travels in the KNXData with the address; DataPackage turns it into bytes
               // in ElmosWrite.
               writeElmos(new KNXData(KNX_PROCESS.DIMMING, aKNXAddress, aDataValue));
          }
     }

     @Override
     public void runReadInputsStatus()
     {
          synchronized (mLockWrite)
          {
               // No address here: this request carries only its process type.
               writeElmos(new KNXData(KNX_PROCESS.INPUT_STATUS));
          }
     }

     @Override
     public void runReadOutputStatus()
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.OUTPUT_STATUS));
          }
     }

     @Override
     public void runOutput(String aProcess)
     {
          synchronized (mLockWrite)
          {
               // aProcess fills the same String slot of KNXData that the address uses in the other
               // commands.
               writeElmos(new KNXData(KNX_PROCESS.OUTPUT, aProcess));
          }
     }

     @Override
     public void runClimate(String aKNXAddress, int aDataValue)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.CLIMATE_PROCESS, aKNXAddress, aDataValue));
          }
     }

     @Override
     public void runClimateTemperature(String aKNXAddress, int aDataValue)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.TEMPERATURE, aKNXAddress, aDataValue));
          }
     }

     @Override
     public void runClimateTwoBitTwo(String aKNXAddress)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.TWO_BIT_02, aKNXAddress));
          }
     }

     @Override
     public void runClimateTwoBitThree(String aKNXAddress)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.TWO_BIT_03, aKNXAddress));
          }
     }

     @Override
     public void runClimateStep(String aKNXAddress, int aDataValue)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.VALUE_0_BETWEEN_255, aKNXAddress, aDataValue));
          }
     }


     @Override
     public void runKNXBusStatus()
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.KNX_BUS_STATUS));
          }
     }

     @Override
     public void runSetKNXPhysicalAddress(String aKNXAddress)
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.KNX_PHYSICAL_ADRESS, aKNXAddress));
          }
     }

     @Override
     public void runEnableSetKNXPhysicalAddress()
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.ENABLE_KNX_PHYSICAL_ADRESS));
          }
     }

     @Override
     public void runDisableSetKNXPhysicalAddress()
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.DISABLE_KNX_PHYSICAL_ADRESS));
          }
     }

     @Override
     public void runReadIOServiceVersion()
     {
          synchronized (mLockWrite)
          {
               writeElmos(new KNXData(KNX_PROCESS.GET_VERSION_IO_SERVICE));
          }
     }

     /**
      * Rejects a listener already present, judged by equals, and returns false for it.
      */
     @Override
     public boolean registerElmos(ListenerElmos aListener)
     {
          boolean _result = false;
          try
          {
               synchronized (mNotifyLock)
               {
                    if (!mListenerElmos.contains(aListener))
                    {
                         _result = mListenerElmos.add(aListener);
                    }
               }

          } catch (Exception aE)
          {
               Logger.e("Register Elmos Listener Error:" + aE);
               aE.printStackTrace();
          }
          return _result;
     }

     /**
      * Returns false when the listener is absent; remove drops a single occurrence, which is all
      * registerElmos allows.
      */
     @Override
     public boolean unregisterElmos(ListenerElmos aListener)
     {
          boolean _result = false;
          try
          {
               synchronized (mNotifyLock)
               {
                    if (mListenerElmos.contains(aListener))
                    {
                         _result = mListenerElmos.remove(aListener);
                    }
               }

          } catch (Exception aE)
          {
               Logger.e("Unregister Elmos Listener Error:" + aE);
               aE.printStackTrace();
          }
          return _result;
     }


}
