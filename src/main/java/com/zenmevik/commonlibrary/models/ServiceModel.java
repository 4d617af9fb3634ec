package com.zenmevik.commonlibrary.models;

import com.zenmevik.core.models.ServiceItemBase;

import java.util.List;

/**
 * Service entry with display and access fields, remote and local addresses, a service code and its
 * items.
 */
public class ServiceModel {

    public int id;
    public int type;
    public int icon;
    public int visibility;
    public int viewOrder;
    public int langId;
    public int authLevel;
    public String name;
    public String remoteAddress;
    public String localAddress;
    public int serviceCode;
    public String extraField;
    /**
     * Starts null, unlike the eagerly created collections in the other models.
     */
    public List<ServiceItemBase> serviceItems;

}
