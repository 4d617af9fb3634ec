/*
 * Gson-mapped description with type, local and remote IP, server port, MAC address, and project,
 * residence and block names. Missing int fields decode as 0, missing strings as null.
 */
package com.zenmevik.mobile.wifisearch;

import com.google.gson.annotations.SerializedName;

public class SIDPModel {
    @SerializedName("type")
    public int type;
    @SerializedName("local_ip")
    public String localIP;
    @SerializedName("remote_ip")
    public String remoteIP;
    @SerializedName("server_port")
    public int port;
    @SerializedName("mac_address")
    public String macAddress;
    @SerializedName("project_name")
    public String projectName;
    @SerializedName("project_id")
    public String projectId;
    @SerializedName("residence_name")
    public String residenceName;
    @SerializedName("block_name")
    public String blockName;
}
