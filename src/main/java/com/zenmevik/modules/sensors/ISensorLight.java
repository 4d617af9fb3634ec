/*
 * Adds the callback that receives light readings and their error flag.
 */
package com.zenmevik.modules.sensors;

public interface ISensorLight extends ISensor {
    void actionLight(int type, String data, boolean error);
}
