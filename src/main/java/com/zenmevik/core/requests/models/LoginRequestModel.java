/*
 * Login request holding a user name and password as plain strings.
 */
package com.zenmevik.core.requests.models;

public class LoginRequestModel {
    public String userName;
    public String password;
}
