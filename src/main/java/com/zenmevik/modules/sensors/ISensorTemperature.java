/*
 * Adds the callback that receives temperature readings and their error flag.
 */
package com.zenmevik.modules.sensors;

public interface ISensorTemperature extends ISensor {
    void actionTemperature(int type, String data, boolean error);
}
