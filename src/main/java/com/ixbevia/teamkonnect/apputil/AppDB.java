/*
 * Defines the local SQLite schema: a USERS table plus three lookup tables for user types,
 * departments and job titles, created through the SQLiteOpenHelper lifecycle. The platform calls
 * onCreate the first time the database file is opened, and calls onUpgrade when DATABASE_VER is
 * higher than the stored version. Upgrading drops all four tables and rebuilds them, so no stored
 * rows survive a version change. The FLD_ constants use the same spellings as the column names
 * written out in the CREATE statements, so renaming a column means changing both.
 */
package com.ixbevia.teamkonnect.apputil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AppDB extends SQLiteOpenHelper {
    public static final String MODULE = "AppDB";
    /**
     * Static and reassigned by each method before logging, so it holds the value set by the most
     * recent call across all instances.
     */
    private static String TAG = "";

    // Database Name
    public static final String DB_NAME = "TeamKonnect.db";

    // Database Version
    private static final int DATABASE_VER = 1;

    // Table Names
    public static final String TBL_USERS = "USERS";
    public static final String TBL_USERTYPELIST = "USERTYPELIST";
    public static final String TBL_DEPARTMENT= "DEPARTMENT";
    public static final String TBL_JOB= "JOBTITLE";

    // Common column names
    public static final String FLD_USERID = "USERID";
    public static final String FLD_COMPANYID = "COMPANYID";
    public static final String FLD_TITLE = "TITLE";
    public static final String FLD_FIRSTNAME = "FIRSTNAME";
    public static final String FLD_LASTNAME = "LASTNAME";
    public static final String FLD_USERNAME = "USERNAME";
    public static final String FLD_PASSWORD = "PASSWORD";
    public static final String FLD_EMAILID = "EMAILID";
    public static final String FLD_USERTYPE = "USERTYPE";
    public static final String FLD_STATUS = "STATUS";
    public static final String FLD_PHONE = "PHONE";
    public static final String FLD_DEPARTMENTID = "DEPARTMENTID";
    public static final String FLD_JOBTITLEID= "JOBTITLEID";
    public static final String FLD_ISREMEMBERABLE = "ISREMEMBERABLE";
    public static final String FLD_ISNOTIFYENABLED = "ISNOTIFYENABLED";
    public static final String FLD_ISLOCALNOTIFYENABLED = "ISLOCALNOTIFYENABLED";
    public static final String FLD_SPINNERPARENTVALUE = "SPINNERPARENTVALUE";
    public static final String FLD_SPINNERCHILDVALUE = "SPINNERCHILDVALUE";
    public static final String FLD_CREATEDDATE = "CREATEDDATE";
    public static final String FLD_MODIFIEDDATE = "MODIFIEDDATE";


    public static final String FLD_USERTYPEID = "USERTYPEID";
    public static final String FLD_USERTYPENAME = "USERTYPENAME";

    public static final String FLD_DEPARTMENTNAME = "DEPARTMENTNAME";

    public static final String FLD_JOBTITLENAME = "JOBTITLENAME";

    // Creating Tables
    public static final String CRS_USERTYPELIST = "CREATE TABLE " + TBL_USERTYPELIST + "(" + "USERTYPEID TEXT PRIMARY KEY,"
            + "USERTYPENAME TEXT,"
            + "CREATEDDATE TEXT,"
            + "MODIFIEDDATE TEXT" + ");";

    public static final String CRS_DEPARTMENT = "CREATE TABLE " + TBL_DEPARTMENT + "(" + "DEPARTMENTID TEXT PRIMARY KEY,"
            + "DEPARTMENTNAME TEXT,"
            + "CREATEDDATE TEXT,"
            + "MODIFIEDDATE TEXT"
            + ")";

    public static final String CRS_JOBTITLE = "CREATE TABLE " + TBL_JOB + "(" + "JOBTITLEID TEXT PRIMARY KEY,"
            + "JOBTITLENAME TEXT,"
            + "CREATEDDATE TEXT,"
            + "MODIFIEDDATE TEXT"
            + ")";

    /**
     * DEPARTMENTID and JOBTITLEID hold ids of the lookup tables, but no foreign keys are declared,
     * so SQLite does not check that they exist. SQLite uses type affinity and does not enforce
     * lengths such as VARCHAR(100). The flag columns store their values as INTEGER.
     */
    public static final String CRS_USER = "CREATE TABLE " + TBL_USERS + "(" + "USERID TEXT PRIMARY KEY,"
            + "COMPANYID TEXT,"
            + "TITLE VARCHAR(20),"
            + "FIRSTNAME VARCHAR(100),"
            + "LASTNAME VARCHAR(100),"
            + "USERNAME VARCHAR(200),"
            + "PASSWORD VARCHAR(300),"
            + "EMAILID VARCHAR(200),"
            + "USERTYPE INTEGER(10),"
            + "STATUS INTEGER(2),"
            + "PHONE VARCHAR(50),"
            + "DEPARTMENTID TEXT,"
            + "JOBTITLEID TEXT,"
            + "ISREMEMBERABLE INTEGER,"
            + "ISNOTIFYENABLED INTEGER,"
            + " ISLOCALNOTIFYENABLED INTEGER,"
            + "SPINNERPARENTVALUE INTEGER,"
            + " SPINNERCHILDVALUE INTEGER,"
            + "CREATEDDATE TEXT,"
            + "MODIFIEDDATE TEXT"
            + ");";

    /**
     * Passing a null cursor factory selects the default cursors. The helper opens or creates the
     * file lazily, on the first getReadableDatabase or getWritableDatabase call.
     */
    public AppDB(Context context) {
        super(context, DB_NAME, null, DATABASE_VER);
        TAG = "AppDB-Constructor";
        Log.d(MODULE, TAG);

    }


    /**
     * Each execSQL throws SQLException if its statement fails, which aborts creation of the
     * database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        TAG = "onUpgrade";
        Log.d(MODULE, TAG);
        db.execSQL(CRS_USERTYPELIST);
        db.execSQL(CRS_DEPARTMENT);
        db.execSQL(CRS_JOBTITLE);
        db.execSQL(CRS_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TAG = "onUpgrade";
        Log.d(MODULE, TAG);

        // IF EXISTS lets the drop succeed even when a table was never created, before onCreate
        // rebuilds the full schema.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_USERS);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_USERTYPELIST);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_DEPARTMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_JOB);
        // create new tables
        onCreate(db);
    }
}
