package com.zenmevik.modules.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The push endpoint's answer: counts of delivered and failed messages and one result per
 * receiver, in the order they were sent.
 */
public class MulticastResult {
    @SerializedName("multicast_id")
    public long multicastId;
    public int success;
    public int failure;
    @SerializedName("canonical_ids")
    public int canonicalIds;
    public List<Result> results;

    public static class Result {
        @SerializedName("message_id")
        public String messageId;
        @SerializedName("registration_id")
        public String registrationId;
        public String error;
    }
}
