/*
 * Invoice record whose Date and Price are kept as strings, not as date or numeric types.
 */
package com.zenmevik.commonlibrary.models;

public class InvoiceModel {
    public int Id;
    public int Status;
    public int Type;
    public String Caption;
    public String Date;
    public String Price;
    public String No;
}
