/*
 * Request with param, Pass, ProjeId, User, ISize, InterraId and flag; the nested response wraps a
 * list of HaberKaynaklariModel entries.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.responses.HaberKaynaklariModel;

import java.util.List;

public class GetNewsRequestModel {

    public static class GetNewsResponseModel{

        public List<HaberKaynaklariModel> newsList;

    }

    public String param;

    public String Pass;

    public String ProjeId;

    public String User;

    public String ISize;
    public String InterraId;
    public boolean flag;

}
