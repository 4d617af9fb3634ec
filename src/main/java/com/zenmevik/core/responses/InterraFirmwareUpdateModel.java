/*
 * Holds a host, login credentials, a path, a file name and a version number as strings, and parses
 * a JSON array of such entries into a list through JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InterraFirmwareUpdateModel {
    public String Host;
    public String User;
    public String Password;
    public String Path;
    public String FileName;
    public String VersionNo;

    public static List<InterraFirmwareUpdateModel> parseJSON(String json)   {
        List<InterraFirmwareUpdateModel> mContent = new ArrayList<>();
        // The TypeToken carries List<InterraFirmwareUpdateModel> past erasure so each element is
        // built as this class.
        Type listType = new TypeToken<List<InterraFirmwareUpdateModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }

}
