/*
 * Adds the callback that receives proximity readings and their error flag.
 */
package com.zenmevik.modules.sensors;

public interface ISensorProximity extends ISensor {
    void actionProximity(int type, String data, boolean error);
}
