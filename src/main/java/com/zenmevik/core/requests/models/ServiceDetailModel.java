/*
 * One service form entry: title, item type and form data as strings.
 */
package com.zenmevik.core.requests.models;

public class ServiceDetailModel {
    public String title;
    public String itemType;
    public String formData;
}
