/*
 * Invoice row; date and price are held as strings, not as date or numeric types.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBInvoicesModel {
    public int id;
    public String caption;
    public String no;
    public String date;
    public String price;
    public int type;
    public int status;
}
