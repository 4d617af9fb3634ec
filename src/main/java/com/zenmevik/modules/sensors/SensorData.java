/*
 * Gson target for one JSON line from the sensor service; each field maps to the key named in its
 * annotation. Keys missing from a line leave the strings null, the error flags false and type 0.
 */
package com.zenmevik.modules.sensors;

import com.google.gson.annotations.SerializedName;

public class SensorData {

    @SerializedName("Version")
    public String version;

    @SerializedName("Temp")
    public String temperature;

    @SerializedName("TempError")
    public boolean temperatureError;

    @SerializedName("Prox")
    public String proximity;

    @SerializedName("ProxError")
    public boolean proximityError;

    @SerializedName("Light")
    public String light;

    @SerializedName("LightError")
    public boolean lightError;

    /**
     * Chooses how SensorRead treats the line, using the SensorConsts.ProcessType values.
     */
    @SerializedName("ProcessType")
    public int type;
}
