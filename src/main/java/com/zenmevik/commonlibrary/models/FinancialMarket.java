/*
 * Container for financial data rows. FinancialTypes names a type by id, and each financialData row
 * holds a Date, its string form and further string fields.
 */
package com.zenmevik.commonlibrary.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FinancialMarket {

    public static class FinancialTypes {
        public int Id;
        /**
         * The string fields here and in financialData default to "" rather than null, so they can
         * be read before they are set.
         */
        public String Type = "";
    }

    public static class financialData {
        public int id;
        public Date tarih;
        public String tip = "";
        public String alis = "";
        public String satis = "";
        public String tarihStr = "";
    }

    public List<financialData> financialDatas = new ArrayList<>();
}
