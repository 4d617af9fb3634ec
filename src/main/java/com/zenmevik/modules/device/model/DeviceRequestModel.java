/*
 * Mutable request holder pairing action, id and value ints with a generic payload.
 */
package com.zenmevik.modules.device.model;

public class DeviceRequestModel<M>
{
    public int action = 0;
    public int id = 0;
    public M model = null;
    public int value = 0;
}
