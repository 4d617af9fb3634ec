/*
 * Callbacks for sensor connection state, version reports and parse errors.
 */
package com.zenmevik.modules.sensors;

public interface ISensor {

    void tryConnect();

    void disconnect();

    void connected();

    void actionVersion(String data);

    void dataParseError();
}
