/*
 * A singleton module that opens a TCP connection to the sensor service on a background thread,
 * sends the read-interval command, then starts a SensorRead thread that parses incoming lines and
 * fans them out to registered listeners. Listeners live in one list shared with SensorRead and
 * guarded by that list's own monitor. When a connection fails or its stream ends, the private
 * control listener notifies listeners and retries every 10 s. After 50 attempts without a
 * successful connect, retrying stops. closeConnect sets mStopped so that no retry follows.
 */
package com.zenmevik.modules.sensors;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SensorModule extends BaseModule {
    private static SensorModule mInstance ;

    private Socket mSocket = null;

    private DataOutputStream mDataOutputStream;

    /**
     * The private control listener passed to SensorRead, which calls its disconnect and
     * actionVersion.
     */
    private ISensor mSensorListener = null;

    /**
     * The same list object is handed to SensorRead, so all access to it synchronizes on the list.
     */
    private List<ISensorListener> mCallback = new ArrayList<>();

    /**
     * Counts reconnect attempts since the last successful connect.
     */
    private short mCountTryConnect = 0;

    private String mSensorInterval = Configs.SENSOR_SERVICE_INTERVAL;

    private SensorRead mSensorRead = null;

    private String mVersion = null;

    /**
     * Volatile because closeConnect writes it from one thread while retry threads read it.
     */
    private volatile boolean mStopped = false;

    static {
        mInstance = new SensorModule();
        mInstance.mModuleType = ModuleTypes.SIO;
    }

    private SensorModule() {
    }

    /**
     * set time interval for Sensor read
     *
     * @param aSensorInterval eg: WI100000
     */
    public void start(String aSensorInterval) {
        // The interval must be set before initConnect, since the connect thread sends it as its
        // first command.
        mSensorInterval = aSensorInterval;
        Log.i("SensorRead", "Start Sensor Module before init");
        mStopped = false;
        // The control listener is created before the connect thread starts, because that thread
        // passes it to SensorRead.
        initControlConnection();
        initConnect();

    }

    public void start() {
        start(Configs.SENSOR_SERVICE_INTERVAL);
    }

    private void initControlConnection() {
        try {
            mSensorListener = new ISensor() {
                // Each start creates a fresh control listener, so the flag begins false again.
                boolean isCheckVersion = false;

                @Override
                public void tryConnect() {

                }

                @Override
                public void disconnect() {
                    // This runs on the SensorRead thread, which then sleeps through the retry
                    // wait.
                    notifySensorDisconnected();
                    tryConnectReadSocket();
                }

                @Override
                public void dataParseError() {

                }

                @Override
                public void connected() {
                    Log.i("SensorRead", "Connected");
                    isCheckVersion = false;
                }

                @Override
                public void actionVersion(String aVersion) {
                    Log.i("SensorRead", "action version" + aVersion);
                    // Only the first version reported since the flag was cleared is stored in
                    // mVersion.
                    if (!isCheckVersion) {
                        isCheckVersion = true;
                        mVersion = aVersion;
                    }
                }
            };

        } catch (Exception ex) {
            Logger.e("Error:" + ex);
        }
    }

    public static SensorModule getInstance() {
        return mInstance;
    }

    @Override
    public ModuleTypes getModuleType() {
        return mModuleType;
    }

    @Override
    public void runTask(BaseTask aBaseTask) {

    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Returns true only when the listener was newly added. A listener that is already registered
     * is rejected with false.
     */
    public boolean register(ISensorListener apNotificationListener) {
        try {
            synchronized (mCallback) {
                if (mCallback.contains(apNotificationListener) == false)
                    return mCallback.add(apNotificationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false when the listener was not registered.
     */
    public boolean unregister(ISensorListener apNotificationListener) {
        try {
            synchronized (mCallback) {
                if (mCallback.contains(apNotificationListener))
                    return mCallback.remove(apNotificationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //=================== check connect and send command START =================
    private void notifySensorConnected() {
        // Listeners are called while the list lock is held, so register and unregister from other
        // threads wait until every listener has returned.
        synchronized (mCallback) {
            for (int i = 0; i < mCallback.size(); i++) {
                ISensorListener tListener = mCallback.get(i);
                if (tListener != null) {
                    tListener.connected();
                }
            }
        }
    }

    private void notifySensorTryConnect() {
        synchronized (mCallback) {
            for (int i = 0; i < mCallback.size(); i++) {
                ISensorListener tListener = mCallback.get(i);
                if (tListener != null) {
                    tListener.tryConnect();
                }
            }
        }
    }

    private void notifySensorDisconnected() {
        synchronized (mCallback) {
            for (int i = 0; i < mCallback.size(); i++) {
                ISensorListener tListener = mCallback.get(i);
                if (tListener != null) {
                    tListener.disconnect();
                }
            }
        }
    }

    /**
     * Each attempt gets its own thread and a new Socket, so a failed attempt never reuses a broken
     * socket.
     */
    private void initConnect() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    mSocket = new Socket();
                    // Gives up after 100 ms if the service does not accept; the resulting
                    // exception leads to a retry.
                    mSocket.connect(new InetSocketAddress(Configs.SERVICE_IP_ADDRESS, Configs
                            .SERVICE_PORT), Configs.SERVICE_CONNECTION_TIMEOUT);
                    Log.i("SensorRead", "Start Sensor Module");
                    if (isConnect()) {
                        Log.i("SensorRead", "Is Connected True ");
                        // A successful connect restores the full budget of 50 retries.
                        mCountTryConnect = 0;
                        notifySensorConnected();
                        // The reader is built before any command is sent. The command is sent
                        // before reading starts, so the service gets the interval first.
                        mSensorRead = new SensorRead(mSocket, mCallback, mSensorListener);
                        mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
                        sendStartCommand();
                        mSensorRead.start();
                    } else {
                        tryConnectReadSocket();
                    }
                } catch (Exception ex) {
                    // Timeouts, refused connections and stream setup failures all go to the retry
                    // path on this same thread.
                    tryConnectReadSocket();
                }

            }

            private void sendStartCommand() throws IOException {
                sendCommand(mSensorInterval);
            }
        }).start();
    }

    /**
     * Does nothing until the first successful connect creates the stream. getBytes uses the
     * platform default charset. Write failures, including writes to a socket that has since
     * closed, are printed and swallowed.
     */
    public void sendCommand(String aData) {
        try {
            if (mDataOutputStream != null) {
                mDataOutputStream.write(aData.getBytes());
                mDataOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnect() {
        boolean flag = false;
        try {
            // isConnected stays true after a socket is closed, so isClosed must also be checked.
            if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
                flag = true;
            }
        } catch (Exception e) {
            Logger.e("isConnect--->error message:" + e);
        }
        return flag;
    }


    public void closeConnect() {
        // The flag is set before closing, so a retry that is sleeping or about to start returns
        // instead of reconnecting.
        mStopped = true;
        closeSocket();
    }

    /**
     * Does nothing unless the socket is connected and open.
     */
    private void closeSocket() {
        try {
            if (!isConnect())
                return;
            try {
                // Each shutdown step has its own catch, so a failure in one still lets the later
                // steps run. Shutting down input ends the reader's stream, which calls disconnect,
                // and that returns at once when mStopped is set.
                mSocket.shutdownInput();
            } catch (Exception e1) {
            }
            try {
                mSocket.shutdownOutput();
            } catch (Exception e2) {
            }
            try {
                mSocket.close();
            } catch (Exception e3) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void tryConnectReadSocket() {
        try {
            if (mStopped)
                return;
            notifySensorTryConnect();
            // With a limit of 50 and a 10 s wait, retrying ends after about 500 s without a
            // successful connect.
            if (mCountTryConnect < Configs.COUNT_TRY_CONNECT_SOCKET_LIMIT) {
                Thread.sleep(Configs.PERIOD_TRY_CONNECT_SOCKET);
                // Checked again because closeConnect may have run during the sleep.
                if (mStopped)
                    return;
                mCountTryConnect++;
                // Releases the previous socket before initConnect replaces it.
                closeSocket();
                // initConnect only starts a thread, so this call returns before the new connection
                // attempt completes.
                initConnect();
                // The counter also resets here when a connection is already seen at this point.
                if (isConnect())
                    mCountTryConnect = 0;
            }
        } catch (Exception e) {
            Logger.e("Error:" + e);
        }
    }
}
