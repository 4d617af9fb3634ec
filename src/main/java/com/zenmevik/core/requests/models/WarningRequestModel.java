/*
 * Warning with id and status strings.
 */
package com.zenmevik.core.requests.models;

public class WarningRequestModel {
    public String id;
    public String status;
}
