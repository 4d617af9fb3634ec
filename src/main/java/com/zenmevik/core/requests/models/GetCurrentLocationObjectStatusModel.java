/*
 * Request for an object's status by objectType and id, both strings.
 */
package com.zenmevik.core.requests.models;

public class GetCurrentLocationObjectStatusModel {
    public String objectType;
    public String id;
}
