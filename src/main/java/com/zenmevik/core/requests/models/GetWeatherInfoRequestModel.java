/*
 * Request with param, City, Pass, ProjeId, User, ISize, VerNo, InterraId and flag; the nested
 * response wraps a list of HavaDurumuModel entries.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.responses.HavaDurumuModel;

import java.util.List;

public class GetWeatherInfoRequestModel {

    public static class GetWeatherInfoResponseModel{

        public List<HavaDurumuModel> weatherList;

    }

    public String param;
    public String City;
    public String Pass;
    public String ProjeId;
    public String User;
    public String ISize;
    public String VerNo;
    public String InterraId;
    public boolean flag;

}
