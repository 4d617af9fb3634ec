/*
 * Builds SQL statement strings by joining a table name and, for deletes, an integer id; nothing is
 * executed here.
 */
package com.zenmevik.modules.db;

public class SQLQueryHelper {
    public static String getLastRecordQuery(String tableName) {
        // The subquery picks the row with the largest ID, so an empty table yields no rows.
        String query = "SELECT * FROM " + tableName + " WHERE ID = (SELECT MAX(ID) FROM " + tableName + ")";
        return query;
    }

    public static String getDeleteQuery(String tableName, int id) {
        String query = "delete from " + tableName + " where Id=" + id;
        return query;
    }

    public static String getResetTableSequence(String tableName) {
        // Escape quotes so the name stays inside the SQL string literal
        String query = "Delete From sqlite_sequence where name='" + String.valueOf(tableName).replace("'", "''") + "'";
        return query;
    }
}
