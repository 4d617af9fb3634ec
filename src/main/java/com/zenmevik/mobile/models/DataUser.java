package com.zenmevik.mobile.models;

import java.io.Serializable;

/**
 * One stored connection to a controller panel (a row of the "user" table). Travels between
 * screens as the "datauser" extra.
 */
public class DataUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String userPanelName;
    private String userName;
    private String userPassword;
    private String ipAddress;
    private String externalIpAddress;
    private String port;
    private String active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserPanelName() {
        return userPanelName;
    }

    public void setUserPanelName(String userPanelName) {
        this.userPanelName = userPanelName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getExternalIpAddress() {
        return externalIpAddress;
    }

    public void setExternalIpAddress(String externalIpAddress) {
        this.externalIpAddress = externalIpAddress;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
