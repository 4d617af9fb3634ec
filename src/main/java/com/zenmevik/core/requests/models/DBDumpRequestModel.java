/*
 * Request with type and actionType strings for a database dump.
 */
package com.zenmevik.core.requests.models;

public class DBDumpRequestModel {
    public String type;
    public String actionType;
}
