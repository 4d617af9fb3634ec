/*
 * User operation payload: id, name, email, type, password, notification, auth level and a
 * UserModel.UserDetail.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.models.UserModel;

public class UserOperationRequestModel {
    public int id;

    public String name;

    public String email;

    public int userType;

    public String password;

    public int notification;
    public UserModel.UserDetail userDetail;
    public int authLevel;
}
