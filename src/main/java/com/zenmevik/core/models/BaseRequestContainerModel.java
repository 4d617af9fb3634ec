/*
 * Generic envelope holding a payload of type T plus a Meta block with auth id, error text and
 * code, request type, subscription flags and server time.
 */
package com.zenmevik.core.models;

import com.zenmevik.core.enums.SubscriptionFlags;

import java.util.Date;
import java.util.List;

public class BaseRequestContainerModel <T>{

    public BaseRequestContainerModel()
    {

    }

    public static class Meta{
        public String authID;
        public String error;
        public Integer errorCode;
        public Integer requestType;

        public List<SubscriptionFlags.Flag> flags;

        public Date serverDateTime=null;
    }

    public T data;
    public Meta meta;
}
