/*
 * Account record with credentials, type, auth levels, connection state and details, plus a map of
 * sessions keyed by string. Nested types hold one session, an auth key and user info.
 */
package com.zenmevik.core.models;

import java.util.Date;
import java.util.HashMap;

public class UserModel{

    public static class UserAuthModel{
        public String authID;

        public String ip;

        public int channelID;
        public Date startTime;

        /**
         * Points back to the owning user, whose userAuths can hold this entry. Being transient, it
         * is left out of Java and default Gson serialization.
         */
        public transient UserModel ownerUser;

    }

    public static class AuthDetail {
        public String key;
    }

    public static class UserDetail{
        public String info;
        public String emailNotification;
    }

    public Integer id;

    public String username;
    public String password;
    public String mail;

    public Integer userType;

    public Integer AuthLevels;

    public int connectionStatus;
    public String connectionToken;

    public Long lastConnectionTime;
    public String connectionType;

    public UserDetail userDetail;
    public int notification;

    public AuthDetail authDetail;

    public Integer maxConnectionLimit=5;
    public HashMap<String,UserAuthModel> userAuths=new HashMap<String, UserAuthModel>();
}
