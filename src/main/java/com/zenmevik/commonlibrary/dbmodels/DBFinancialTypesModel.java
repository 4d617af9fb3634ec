/*
 * Financial type row pairing an int id with a type string.
 */
package com.zenmevik.commonlibrary.dbmodels;

public class DBFinancialTypesModel {
    public int id;
    public String type;
}
