/*
 * Keeps six strings, a host, user, password, path, file name and version number, and parses a JSON
 * array of these entries into a list through JSONUtils, using a TypeToken so the generic element
 * type survives erasure.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UpdateServiceVersionUpdateModel {
    public String Host;
    public String User;
    public String Password;
    public String Path;
    public String FileName;
    public String VersionNo;

    public static List<UpdateServiceVersionUpdateModel> parseJSON(String json)   {
        List<UpdateServiceVersionUpdateModel> mContent = new ArrayList<>();
        // Each JSON object in the array becomes one UpdateServiceVersionUpdateModel.
        Type listType = new TypeToken<List<UpdateServiceVersionUpdateModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }

}
