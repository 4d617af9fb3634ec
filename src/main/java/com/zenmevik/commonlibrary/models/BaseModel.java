/*
 * Empty common base type, extended by DeviceModel, DeviceGroupModel and AllOpenClose.
 */
package com.zenmevik.commonlibrary.models;

public class BaseModel {
}
