/*
 * Carries six string fields naming a host, a user and password, a path, a file and a version, with
 * a static parser that turns a JSON array into a list of them via JSONUtils.
 */
package com.zenmevik.core.responses;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.utils.JSONUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InterraVersionUpdateModel {
    public String Host;
    public String User;
    public String Password;
    public String Path;
    public String FileName;
    public String VersionNo;
    public static List<InterraVersionUpdateModel> parseJSON(String json)   {
        List<InterraVersionUpdateModel> mContent = new ArrayList<>();
        // Anonymous subclass keeps the full generic list type available at runtime.
        Type listType = new TypeToken<List<InterraVersionUpdateModel>>(){}.getType();
        mContent = JSONUtils.convertToListObj(json, listType);
        return mContent;
    }

}
