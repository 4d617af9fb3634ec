/*
 * Request fields Pass, ProjeId, User, ISize, InterraId and flag, with a nested response wrapping a
 * list of ParaPiyasalariModel entries.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.responses.ParaPiyasalariModel;

import java.util.List;

public class GetFinanceRequestModel {

    public static class GetFinanceResponseModel{

        public List<ParaPiyasalariModel> financeList;

    }

    public String Pass;
    public String ProjeId;
    public String User;
    public String ISize;
    public String InterraId;
    public boolean flag;
}
