package com.zenmevik.mobile.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.models.NetworkModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
    /**
     * Method for getting info resource like image
     * @param ctx context of the Application eg: this
     * @param resourceName images name
     * @return info about resource
     */
    public static int getResourceId(final Context ctx, final String resourceName) {
        int resID;
        String name;
        try {
            // Keeps the part before the .png marker, so "icon.png" gives "icon"; split takes a
            // regular expression, not plain text.
            name = resourceName.split(".png")[0].toString();
        } catch (Exception e) {
            name = resourceName;
        }

        // getIdentifier returns 0 when no drawable of that name exists in this package.
        resID = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        return resID;
    }

    /**
     * Looks up a string resource by its name
     * @param ctx context of the Application eg: this
     * @param aString is name of string file
     * @return the string resource, or aString itself if none is found
     */
    public static String getStringResourceByName(final Context ctx, final String aString) {
        String packageName = ctx.getPackageName();
        int resId = ctx.getResources().getIdentifier(aString, "string", packageName);
        // 0 means no string resource has that name, so the name itself is returned as the text.
        if (resId == 0) {
            return aString;
        } else {
            return ctx.getString(resId);
        }
    }

    /**
     * Method for converting JSON String
     * @param model NetworkModel get Network model
     * @return JSON object string, or empty string on error
     */
    public static String convertToJson(final NetworkModel model) {
        // Stays empty if building the JSON fails, so callers must treat an empty result as
        // failure.
        String retVal = "";
        JSONObject obj;
        try {
            obj = new JSONObject();
            // Keys must match those read in convertToNetworkModel; connectionName is not written.
            obj.put("userName", model.userName);
            obj.put("userPassword", model.password);
            obj.put("connPort", model.port);
            obj.put("internalIp", model.localIP);
            obj.put("externalIp", model.remoteIP);

            retVal = obj.toString();
        }
        catch (JSONException e) {
            Logger.e("Error : "+e);
        }
        return retVal;
    }

    /**
     * Method for convert string to model
     * @param string String
     * @return model
     */
    public static NetworkModel convertToNetworkModel(final String string) {
        NetworkModel retVal = new NetworkModel();
        JSONObject obj;
        try {
            obj = new JSONObject(string);
            // getString throws when any key is missing, which turns the whole result into null.
            retVal.userName = obj.getString("userName");
            retVal.password = obj.getString("userPassword");
            retVal.port = obj.getString("connPort");
            retVal.localIP = obj.getString("internalIp");
            retVal.remoteIP = obj.getString("externalIp");
        }
        catch (JSONException e) {
            Logger.e("Error : "+e);
            retVal = null;
        }
        return retVal;
    }

    /**
     * Method for getting local info, remote info and port etc
     * @param user user
     * @return local info, remote info and port etc
     */
    public static String getJSONUser(DataUser user) {
        JSONObject obj;
        String jsonString;
        try {
            obj = new JSONObject();
            obj.put("panel_name", user.getUserPanelName());
            obj.put("userName", user.getUserName());
            obj.put("userPassword", user.getUserPassword());
            obj.put("externalIp", user.getExternalIpAddress());
            obj.put("internalIp", user.getIpAddress());
            obj.put("connPort", user.getPort());

            jsonString = obj.toString();
        }
        catch (Exception e) {
            Logger.e("Error : "+e);
            // Any failure, including a null user, yields this marker text instead of JSON.
            jsonString = new String("NOT FOUND!!");
        }
        return jsonString;
    }
}
