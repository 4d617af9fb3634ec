/*
 * A thread that reads newline-separated JSON from the sensor socket and passes each valid line to
 * a single-worker executor. The worker parses the line into SensorData and, for SENSOR_DATA lines,
 * calls every registered listener and then the module's control listener. Reading ends at end of
 * stream or on an exception, and either way the control listener's disconnect starts a reconnect.
 * The executor is shut down after that, and lines already queued are still dispatched.
 */
package com.zenmevik.modules.sensors;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zenmevik.core.runnables.RunnableSingleModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SensorRead extends Thread implements Runnable {

    private BufferedReader mDataInputStream;

    /**
     * The module's own listener list, so register and unregister take effect on later lines.
     */
    private List<ISensorListener> mCallback = null;

    private ISensor mSensorListener = null;

    private ExecutorService mExecutorService;

    public SensorRead(Socket aSocket, List<ISensorListener> pCallback, ISensor aSensorListener)
            throws IOException {
        // Single worker, so parsing and dispatch overlap with reading while lines are dispatched
        // one at a time, in arrival order.
        mExecutorService = Executors.newSingleThreadExecutor();
        // Decodes the socket bytes with the platform default charset.
        mDataInputStream = new BufferedReader(new InputStreamReader(aSocket.getInputStream()));
        mCallback = pCallback;
        mSensorListener = aSensorListener;
    }

    @Override
    public void run() {
        try {
            initListener();
        } catch (Exception e) {
            Logger.e("Error: " + e.getMessage());
            // A read exception ends the loop without reaching initListener's disconnect call, so
            // disconnect is called here instead.
            mSensorListener.disconnect();
        }
        // shutdown lets queued tasks finish but rejects any new ones.
        mExecutorService.shutdown();
        super.run();
    }

    private void initListener() throws Exception {
        String tLine;
        while (true) {
            // readLine blocks until a full line arrives; null means the service closed the stream.
            if ((tLine = mDataInputStream.readLine()) != null) {
                // Lines that are not a JSON object or array are dropped without notice. An array
                // passes this check, but Gson then fails to map it to SensorData, and the worker
                // logs the error.
                if (SensorUtilities.isJSONValid(tLine))
                    handleData(tLine);
                continue;
            }
            break;
        }
        // Reached only at end of stream, and triggers the module's reconnect. A read exception
        // skips this, and run triggers the reconnect instead.
        mSensorListener.disconnect();
    }

    private void handleData(final String aJsonData) throws Exception {

        // A new Gson is made for each line and captured by the task.
        final Gson gson = new Gson();

        mExecutorService.execute(new RunnableSingleModel<String>(aJsonData) {
            SensorData data;

            @Override
            public void run() {
                try {
                    // The lock is held through both parsing and dispatch, so changes to the
                    // listener list wait until this line has been handled.
                    synchronized (mCallback) {
                        data = gson.fromJson(model, SensorData.class);
                        int type = data.type;
                        // Any other type, including SENSOR_VERSION and the 0 left by a missing
                        // key, is parsed and then ignored.
                        switch (type) {
                            case SensorConsts.ProcessType.SENSOR_DATA:
                                String temperature = data.temperature;
                                boolean temperatureError = data.temperatureError;
                                String proximity = data.proximity;
                                boolean proximityError = data.proximityError;
                                String light = data.light;
                                boolean lightError = data.lightError;
                                String version = data.version;
                                // Missing keys arrive as null values with false flags. For
                                // example, {"ProcessType":1,"Temp":"21.5"} makes each listener
                                // receive actionTemperature(1,"21.5",false),
                                // actionProximity(1,null,false), actionLight(1,null,false) and
                                // actionVersion(null).
                                for (int i = 0; i < mCallback.size(); i++) {
                                    ISensorListener tListener = mCallback.get(i);
                                    if (tListener != null) {
                                        tListener.actionTemperature(type, temperature, temperatureError);
                                        tListener.actionProximity(type, proximity, proximityError);
                                        tListener.actionLight(type, light, lightError);
                                        tListener.actionVersion(version);
                                    }
                                }
                                // The module keeps the version for getVersion.
                                mSensorListener.actionVersion(version);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A failure on one line is logged and does not stop the worker from handling
                    // later lines.
                    Logger.e("Error: " + e.getMessage());
                }
            }
        });
    }
}
