/*
 * Service code and name, with ServiceDetailModel entries in arrayData, keyed by integer; the map
 * starts empty rather than null.
 */
package com.zenmevik.core.requests.models;

import java.util.HashMap;

public class ServiceSendToConsiergeMode {
    public int serviceCode;
    public String serviceName;
    public HashMap<Integer,ServiceDetailModel> arrayData=new HashMap<Integer, ServiceDetailModel>();
}
