package com.zenmevik.activitylib.maintenance.consts;

/**
 * Holds a destination address, type and data, each as a string.
 */
public class KNXListenModel {
    public String destAddr;
    public String Type;
    public String Data;
}
