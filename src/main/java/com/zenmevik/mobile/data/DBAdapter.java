/*
 * Stores saved panel connection profiles (panel name, credentials, internal and external
 * addresses, port and an active flag) in one SQLite table and maps each row to a DataUser. A
 * lazily created singleton shares one static SQLiteOpenHelper. The private insert and delete
 * helpers open the helper, write and close it again, while most lookups call getReadableDatabase
 * directly and leave the database open. addUser skips a panel name that is already stored,
 * updateUserAsActive marks one row active and clears the rest, and getActiveUser reads that row
 * back.
 */
package com.zenmevik.mobile.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.models.DataUser;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "smarthome.db";
    /**
     * Created on the first getInstance call; the helper below is static too, so every caller
     * shares one helper and its open database.
     */
    private static DBAdapter instance = null;
    private static DatabaseHelper databaseHelper = null;
    /**
     * Reflects only the outcome of the last open() or close() on this adapter; reads that call the
     * helper directly leave it unchanged.
     */
    private boolean opened = false;

    /**
     * The context comes from the application singleton, so SmartHomeApplication must exist before
     * the first getInstance call.
     */
    private DBAdapter() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(SmartHomeApplication.getInstance());
        }
    }

    public static synchronized DBAdapter getInstance() {
        if (instance == null) {
            instance = new DBAdapter();
        }
        return instance;
    }

    /**
     * Opening means asking the helper for a writable database, which the helper keeps open.
     * Returns null instead of this when that throws, so chained calls on the result need a null
     * check.
     */
    public DBAdapter open() {
        try {
            databaseHelper.getWritableDatabase();
            opened = true;
        } catch (Exception e) {
            Logger.e(" db not open:" + e);
            opened = false;
            return null;
        }
        return this;
    }

    /**
     * Closes the helper's database; the next getReadableDatabase or getWritableDatabase call opens
     * it again, which is how lookups keep working after insert or delete has closed it.
     */
    public void close() {
        try {
            databaseHelper.close();
            opened = false;
        } catch (Exception e) {
            Logger.e(" db not closed..:" + e);
            opened = false;
        }
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Inserts only when no row has the same panel name, then returns the largest id in the table.
     * Example: with ids 1 and 3 stored, a new panel is inserted as 4 and 4 is returned; re-adding
     * the panel stored as 1 inserts nothing and returns 3. The id on the passed DataUser is only
     * logged.
     */
    public synchronized int addUser(DataUser userData) {
        ContentValues values = new ContentValues();
        values.put("panel_name", userData.getUserPanelName());
        values.put("userName", userData.getUserName());
        values.put("userPassword",userData.getUserPassword());
        values.put("internalIp", userData.getIpAddress());
        values.put("externalIp", userData.getExternalIpAddress());
        values.put("connPort",userData.getPort());
        values.put("active",userData.getActive());
        Logger.e("DBAdapter addUser "+userData.getId() +" "+userData.getUserPanelName());
        DataUser dataUser = getUserByPanelName(userData.getUserPanelName());
        if (dataUser == null) {
            insert("user", null, values);
        }

        int userNewId = getUserLastId();
        return userNewId;
    }

    public void userDelete(DataUser userData) {
        Logger.e("userDelete"+userData.getUserPanelName() +" "+userData.getId());
        // Matches by panel name, so every row with that name is removed; the "" + prefix turns a
        // null name into the text "null".
        delete("user", "panel_name=?", new String[]{"" + userData.getUserPanelName()});
    }

    /**
     * Returns null when no row matches or the query throws. If several rows share the name, each
     * pass overwrites dataUser, so the last row the cursor visits is returned.
     */
    public DataUser getUserByPanelName(String userPanelName) {
        DataUser dataUser = null;
        Cursor cur=null;
        try {
            String selectQuery = "SELECT * FROM user WHERE panel_name = ?";
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            cur = db.rawQuery(selectQuery, new String[]{String.valueOf(userPanelName)});
            if (cur.moveToFirst()) {
                do {

                    dataUser = new DataUser();
                    dataUser.setId(cur.getInt(cur.getColumnIndex("id")));
                    dataUser.setUserPanelName(cur.getString(cur.getColumnIndex("panel_name")));
                    dataUser.setUserName(cur.getString(cur.getColumnIndex("userName")));
                    dataUser.setUserPassword(cur.getString(cur.getColumnIndex("userPassword")));
                    dataUser.setIpAddress(cur.getString(cur.getColumnIndex("internalIp")));
                    dataUser.setExternalIpAddress(cur.getString(cur.getColumnIndex("externalIp")));
                    dataUser.setPort(cur.getString(cur.getColumnIndex("connPort")));
                    dataUser.setActive(cur.getString(cur.getColumnIndex("active")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            Logger.e("user: " + e);
        }
        // Closed after the catch so the cursor is released whether or not the mapping threw; a
        // failed rawQuery leaves cur null.
        if (cur != null) {
            cur.close();
        }
        return dataUser;
    }
    /**
     * Same mapping and null-on-miss result as getUserByPanelName; id is the primary key, so at
     * most one row is read.
     */
    public DataUser getUserById(int id) {
        DataUser dataUser = null;
        Cursor cur =null;
        try {
            String selectQuery = "SELECT * FROM user WHERE id = " + id;
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    dataUser = new DataUser();
                    dataUser.setId(cur.getInt(cur.getColumnIndex("id")));
                    dataUser.setUserPanelName(cur.getString(cur.getColumnIndex("panel_name")));
                    dataUser.setUserName(cur.getString(cur.getColumnIndex("userName")));
                    dataUser.setUserPassword(cur.getString(cur.getColumnIndex("userPassword")));
                    dataUser.setIpAddress(cur.getString(cur.getColumnIndex("internalIp")));
                    dataUser.setExternalIpAddress(cur.getString(cur.getColumnIndex("externalIp")));
                    dataUser.setPort(cur.getString(cur.getColumnIndex("connPort")));
                    dataUser.setActive(cur.getString(cur.getColumnIndex("active")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            Logger.e("user: " + e);
        }
        if (cur != null) {
            cur.close();
        }
        return dataUser;
    }


    /**
     * Opens, writes, then closes the helper, so the database is closed again when this returns
     * even if the insert threw; the isOpen check skips the insert when open() failed.
     */
    private void insert(String table, String nullColumnHack, ContentValues values) {
        getInstance().open();
        try {
            if (isOpen() == true) {
                databaseHelper.getWritableDatabase().insert(table, nullColumnHack, values);
            }
        } catch (Exception e) {
            Logger.e(" insert failed.." + e);
        }
        getInstance().close();
    }

    private void update(String table, ContentValues values, String where, String[] selectionArgs) {
        getInstance().open();
        try {
            if (isOpen() == true) {
                databaseHelper.getWritableDatabase().update(table, values, where, selectionArgs);
            }
        } catch (Exception e) {
            Logger.e(" db not update..:" + e);
        }
        getInstance().close();
    }

    /**
     * Unlike insert there is no isOpen check; a failed delete is logged and the sequence reset
     * below still runs.
     */
    private void delete(String table, String where, String[] selectionArgs) {
        getInstance().open();
        try {
            databaseHelper.getWritableDatabase().delete(table, where, selectionArgs);
        } catch (Exception e) {
            Logger.e(" db not update..:" + e);
        }
        try {
            // Removing the table's sqlite_sequence row makes SQLite take the next AUTOINCREMENT id
            // from the largest id still present. Example: deleting id 5 from ids 1 to 5 lets the
            // next insert receive 5 again.
            databaseHelper.getWritableDatabase().execSQL("Delete From sqlite_sequence where name='" + table + "' ");
            Logger.e(table + " sequence deleted");
        } catch (Exception e) {
            Logger.e(table + " sequence can not delete. Error: " + e.getMessage());
        }
        getInstance().close();
    }

    /**
     * Has no try/catch, so a query failure reaches the caller; returns an empty list for an empty
     * table and closes the helper at the end.
     */
    public List<DataUser> getAllUser() {
        List<DataUser> dataUser = new ArrayList<DataUser>();
        String selectQuery = "SELECT  * FROM user";
        getInstance().open();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                DataUser dUser = new DataUser();
                dUser.setId(cur.getInt(cur.getColumnIndex("id")));
                dUser.setUserPanelName(cur.getString(cur.getColumnIndex("panel_name")));
                dUser.setUserName(cur.getString(cur.getColumnIndex("userName")));
                dUser.setUserPassword(cur.getString(cur.getColumnIndex("userPassword")));
                dUser.setIpAddress(cur.getString(cur.getColumnIndex("internalIp")));
                dUser.setExternalIpAddress(cur.getString(cur.getColumnIndex("externalIp")));
                dUser.setPort(cur.getString(cur.getColumnIndex("connPort")));
                dUser.setActive(cur.getString(cur.getColumnIndex("active")));
                dataUser.add(dUser);
            } while (cur.moveToNext());
        }
        cur.close();
        getInstance().close();
        return dataUser;
    }
    /**
     * Returns the highest id, or 0 when the table is empty or the query fails; addUser uses it as
     * its result.
     */
    public int getUserLastId(){
        Cursor cur=null;
        int lastId=0;
        try {
            String selectQuery = "SELECT Id FROM user order by id desc limit 1";
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                lastId = cur.getInt(0);
            }
        } catch (Exception e) {
            Logger.e("user: " + e);
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return lastId;
    }

    /**
     * Two separate statements with no transaction, each in its own try, so one failing does not
     * stop the other. Example: uId 2 with rows 1 to 3 leaves row 2 at 1 and rows 1 and 3 at 0; an
     * id with no row leaves every row at 0.
     */
    public void updateUserAsActive(int uId) {
        try {
            String updateQuery = "Update user set active=1 where id="+uId;
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            db.execSQL(updateQuery);

        } catch (Exception e) {
            Logger.e("user: " + e);
        }
        try {
            String updateQuery = "Update user set active=0 where id!="+uId;
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            db.execSQL(updateQuery);
        } catch (Exception e) {
            Logger.e("user: " + e);
        }
    }

    /**
     * Returns null when no row has active = 1; if several do, the last one visited wins. The
     * VARCHAR column has text affinity, so SQLite compares the literal 1 as text and rows holding
     * "1" match.
     */
    public DataUser getActiveUser() {
        DataUser dataUser = null;
        Cursor cur=null;
        try {
            String selectQuery = "SELECT * FROM user Where active = 1";
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    dataUser = new DataUser();
                    dataUser.setId(cur.getInt(cur.getColumnIndex("id")));
                    dataUser.setUserPanelName(cur.getString(cur.getColumnIndex("panel_name")));
                    dataUser.setUserName(cur.getString(cur.getColumnIndex("userName")));
                    dataUser.setUserPassword(cur.getString(cur.getColumnIndex("userPassword")));
                    dataUser.setIpAddress(cur.getString(cur.getColumnIndex("internalIp")));
                    dataUser.setExternalIpAddress(cur.getString(cur.getColumnIndex("externalIp")));
                    dataUser.setPort(cur.getString(cur.getColumnIndex("connPort")));
                    dataUser.setActive(cur.getString(cur.getColumnIndex("active")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            Logger.e("user: " + e);
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }

        return dataUser;


    }
    public int getUserCount() {
        return getCount("user","Id");
    }

    /**
     * Fetches one column of every row and takes the cursor's row count, so the result is the
     * table's row count, or 0 when it is empty or the query fails.
     */
    private int getCount(String tableName, String row) {
        int count = 0;
        getInstance().open();
        Cursor cursor = null;
        try {

            cursor  = databaseHelper.getReadableDatabase().query(
                    tableName,
                    new String[] { row },
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor.getCount() <= 0) {
                count = 0;
            } else {
                count = cursor.getCount();
            }
        } catch (Exception ex) {
            Logger.e("getCount error: " + ex);
        }
        if (cursor != null) {
            cursor.close();
        }
        getInstance().close();
        return count;
    }

    /**
     * onUpgrade re-runs the same CREATE TABLE IF NOT EXISTS, so a version change leaves existing
     * rows and columns as they are.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION, new DefaultDatabaseErrorHandler());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.e("onCreate");
            db.execSQL(TABLE_USER_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.w("Upgrading database from version " + oldVersion + " to "+ newVersion);
            onCreate(db);
        }
        @Override
        public  SQLiteDatabase getWritableDatabase() {
            SQLiteDatabase database = null;

            try {
                // Try to get a writable database from our superclass.
                database = super.getWritableDatabase();
            } catch (SQLiteException e) {
                // Opening through the helper failed (for example a corrupted file),
                // so try to open or create the database file directly.
                try {
                    database = SQLiteDatabase.openOrCreateDatabase(
                            SmartHomeApplication.getInstance().getDatabasePath(
                                    DATABASE_NAME), null);
                } catch (SQLiteException e2) {
                    Logger.w("SQLite database could not be created! ALL data cannot be saved.");
                    // Still unable to open the database, fall back to an empty in-memory database
                    database = SQLiteDatabase.create(null);
                }

                final int version = DATABASE_VERSION;

                // Check to see if we need to create/upgrade the database
                if (database.getVersion() != version) {
                    // Creation and setVersion commit together, so if onCreate throws the version
                    // stays unchanged and the check runs again on the next open.
                    database.beginTransaction();
                    try {
                        if (database.getVersion() == 0) {
                            onCreate(database);
                        } else {
                            onUpgrade(database, database.getVersion(), version);
                        }
                        database.setVersion(version);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
            return database;
        }


        /**
         * Port and active flag are text columns, read back with getString; id is assigned by
         * AUTOINCREMENT, and addUser never supplies it.
         */
        private static final String TABLE_USER_CREATE =
                "CREATE TABLE IF NOT EXISTS user (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "panel_name VARCHAR(200)," +
                        "userName VARCHAR(200)," +
                        "userPassword VARCHAR(200)," +
                        "internalIp VARCHAR(200)," +
                        "externalIp VARCHAR(200)," +
                        "connPort VARCHAR(10)," +
                        "active VARCHAR(5)" +
                        ");";

    }

}
