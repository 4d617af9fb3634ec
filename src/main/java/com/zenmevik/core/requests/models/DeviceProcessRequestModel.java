package com.zenmevik.core.requests.models;

/**
 * Device process request (request type 14); keys as ProtocolParameters.DeviceProces.
 */
public class DeviceProcessRequestModel {
    public String id;
    public String actionType;
    public String value;
}
