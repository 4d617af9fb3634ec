/*
 * Device status: id, active flag, read value and its status text.
 */
package com.zenmevik.core.requests.models;

public class GetDeviceStatus {
    public int id;
    public boolean isActive;

    public String readValue;

    public String readValueStatus;
}
