/*
 * Keeps user records in the local SQLite table User: it inserts a full row, updates a full row or
 * a single sync-date column, checks whether a user exists by ID or by name, checks an offline
 * login, and reads a row back into a UserClass. Each method opens a database through the inherited
 * getWritableDatabase or getReadableDatabase, runs one statement or query, and closes the database
 * again. Exceptions are caught and logged, never thrown, so callers see -1, false or null on
 * failure. All methods share the static TAG, which each one overwrites before logging.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UserClass;

/**
 * Every public method is independent and can be called in any order; none keeps a database handle
 * between calls.
 */
public class AppUserHelper extends DatabaseHelper {

    /**
     * Static, so one value is shared by all instances; each method sets it on entry and then uses
     * it as the prefix of its own log messages.
     */
    public static String TAG = "";
    /**
     * Used as the Android log tag for every message from this helper.
     */
    public static final String MODULE = "appUserHelper";

    public AppUserHelper(Context mContext) {
        super(mContext);


    }

    // Adding new User
    public void addUser(UserClass udetail) {
        // Writes all nineteen columns, including both sync dates. The row id returned by insert is
        // not kept, so the caller cannot tell from this method whether a row was added.
        TAG = "appUser";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("UserID", udetail.getId());
            values.put("Title", udetail.getTtl());
            values.put("FirstName", udetail.getFName());
            values.put("Surname", udetail.getSurName());
            // Usernames are stored lowercased with the default locale, e.g. "JSmith" becomes
            // "jsmith". A null username throws here, the catch logs it, and no row is inserted.
            values.put("UserName", udetail.getUName().toLowerCase());
            values.put("Password", udetail.getPasswrd());
            values.put("PhoneNo", udetail.getPhoneno());
            values.put("EmailID", udetail.getEmail());
            values.put("Address1", udetail.getAdd1());
            values.put("UserTypeID", udetail.getUTypeId());
            values.put("DepartmentID", udetail.getDeptId());
            values.put("JobTitleID", udetail.getJobTtlId());
            values.put("LoginStatus", udetail.getLoginStatus());
            values.put("IsRememberable", udetail.getIsRememberable());
            values.put("CreatedDate", udetail.getCrtdDate());
            values.put("ModifiedDate", udetail.getModiDate());
            values.put("ServerDate", udetail.getServerDt());
            values.put("PreviousSyncDate", udetail.getPrevSyncDt());
            values.put("ProjectSyncDate", udetail.getProjectSyncDate());

            // Inserting Row
            db.insert("User", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is still null if getWritableDatabase threw; the inner catch absorbs the
                // resulting NullPointerException so the finally block never throws.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updating user via all the user data
    public long updateUser(String userID, UserClass udetail) {
        // Returns the number of rows update changed: 1 for a single matching user, 0 when no row
        // has userID, -1 when an exception was caught. PreviousSyncDate and ProjectSyncDate are
        // not in the values, so they keep their stored values; the two methods below set them.
        TAG = "updateUser";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long rowValues = -1;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The WHERE clause matches on the userID argument while this sets UserID from udetail,
            // so the row's key changes whenever the two differ.
            values.put("UserID", udetail.getId());
            values.put("Title", udetail.getTtl());
            values.put("FirstName", udetail.getFName());
            values.put("Surname", udetail.getSurName());
            values.put("UserName", udetail.getUName().toLowerCase());
            values.put("Password", udetail.getPasswrd());
            values.put("PhoneNo", udetail.getPhoneno());
            values.put("EmailID", udetail.getEmail());
            values.put("Address1", udetail.getAdd1());
            values.put("UserTypeID", udetail.getUTypeId());
            values.put("DepartmentID", udetail.getDeptId());
            values.put("JobTitleID", udetail.getJobTtlId());
            values.put("LoginStatus", udetail.getLoginStatus());
            values.put("IsRememberable", udetail.getIsRememberable());
            values.put("CreatedDate", udetail.getCrtdDate());
            values.put("ModifiedDate", udetail.getModiDate());
            values.put("ServerDate", udetail.getServerDt());

            // updating row
            rowValues = db.update("User", values, "UserID=?", new String[]{userID});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowValues;
    }

    // Updating user's previous sync date
    public long updateUserPrevsyncDt(String usrId, String prevSyncDt) {
        // Changes only PreviousSyncDate. Returns 0 when no row has usrId and -1 when an exception
        // was caught.
        TAG = "updateUserPrevsyncDt";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long rowValues = -1;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("PreviousSyncDate", prevSyncDt);

            // updating row
            rowValues = db.update("User", values, "UserID=?", new String[]{usrId});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowValues;
    }

    // Updating user's project sync date
    public long updateUserProjectSyncDate(String usrId, String projectSyncDt) {
        // Changes only ProjectSyncDate, using the same return convention as updateUserPrevsyncDt.
        TAG = "updateUserProjectSyncDate";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long rowValues = -1;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("ProjectSyncDate", projectSyncDt);

            // updating row
            rowValues = db.update("User", values, "UserID=?", new String[]{usrId});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowValues;
    }

    // Check if the user is already available within the current installation or not, based on the user ID
    public boolean checkUserByIDAvailable(String usrId) {
        // Returns true when at least one row matches. Returns false when none match or when an
        // exception was caught, so the two cases look the same to the caller.
        TAG = "isUserAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int count;
        boolean result = false;
        try {
            db = this.getReadableDatabase();

            String selectQuery = "SELECT  * FROM User where UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // String.valueOf on a null String picks the Object overload and yields the text
            // "null", so a null usrId searches for the literal ID "null".
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrId)});

            count = cursor.getCount();

            if (count > 0)
                result = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Compares usrName exactly as passed. Because addUser and updateUser store names lowercased,
     * "JSmith" finds no row while "jsmith" does.
     */
    public boolean checkUserByNameAvailable(String usrName) {
        TAG = "checkUserByNameAvailable";
        Log.d(MODULE, TAG);
        int count;
        boolean isavail = false;
        SQLiteDatabase db = null;
        Cursor cursor
                = null;
        try {
            String selectQuery = "SELECT * FROM User where UserName = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrName)});

            // Record Count
            count = cursor.getCount();

            if (count > 0)

                isavail = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isavail;
    }
    // Check login access of the user

    public boolean offlineUserLogin(String usrId, String usrPwd) {

        // Returns true when any row matches both the username (passed as usrId) and the password.
        // For example, usrPwd "abc" is bound as "abc\n". Returns false on no match or on a caught
        // exception.
        TAG = "offlineUserLogin";

        Log.d(MODULE, TAG);

        int loginRow;

        boolean loginStatus = false;

        SQLiteDatabase db = null;

        Cursor login_cursor = null;

        try {

            // the stored password is compared with a trailing newline
            String selectQuery = "SELECT  * FROM User where UserName = ? and Password = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            // String concatenation turns a null usrPwd into "null\n" instead of throwing.
            login_cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrId), usrPwd + "\n"});

            loginRow = login_cursor.getCount();//Number of rows retuned

            if (loginRow > 0)

                loginStatus = true;

        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {

            if (login_cursor != null) {

                login_cursor.close();

            }

            try {

                db.close();

            } catch (Exception e) {

                Log.e(MODULE, TAG + ", Exception Occurs " + e);

            }

        }
        return loginStatus;
    }

    //Fetching User information base on User ID
    public UserClass getUserDetail(String usrID) {
        // Returns null when no row has usrID or when an exception was caught. If several rows
        // match, each pass overwrites user, so the last row read is returned.
        TAG = "getUserDetail";
        Log.d(MODULE, TAG);
        UserClass user = null;
        try {
            String selectQuery = "SELECT  * FROM User where UserID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrID)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Every column is read with getString whatever its stored type, so numeric
                        // IDs and flags reach UserClass as text.
                        String usrrId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fname = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String sname = cursor.getString(cursor.getColumnIndex("Surname"));
                        String unm = cursor.getString(cursor.getColumnIndex("UserName"));
                        String pwrd = cursor.getString(cursor.getColumnIndex("Password"));
                        String phntNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String mail = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String address = cursor.getString(cursor.getColumnIndex("Address1"));
                        String uTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String jbTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String lgnStts = cursor.getString(cursor.getColumnIndex("LoginStatus"));
                        String isRemble = cursor.getString(cursor.getColumnIndex("IsRememberable"));
                        String crtDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String srvrDt = cursor.getString(cursor.getColumnIndex("ServerDate"));
                        String prevSyncDt = cursor.getString(cursor.getColumnIndex("PreviousSyncDate"));
                        String projectSyncDt = cursor.getString(cursor.getColumnIndex("ProjectSyncDate"));

                        // The constructor arguments are positional; their order here must stay in
                        // step with UserClass's constructor and with getUserDetailbyNm.
                        user = new UserClass(usrrId, ttl, fname, sname, unm, pwrd, phntNo, mail, address,
                                uTypeId, deptId, jbTtlId, lgnStts, isRemble, crtDt, modiDt, srvrDt, prevSyncDt, projectSyncDt);

                    } while (cursor.moveToNext());
                }
            } else {
                // An unknown ID only logs here; the method still returns null.
                Log.d(MODULE, TAG + " no userID ");
            }
            // Reached only when nothing above threw; cursor is non-null at this point because
            // rawQuery returned it.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " no userID " + e);
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return user;

    }

    //Fetching User information base on User Name
    public UserClass getUserDetailbyNm(String usrName) {
        // Same mapping as getUserDetail, keyed on UserName instead. The name is compared exactly
        // as passed, so it must be lowercase to match stored names.
        TAG = "getUserDetailbyNm";
        Log.d(MODULE, TAG);
        UserClass user = null;
        try {
            String selectQuery = "SELECT  * FROM User where UserName = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrName)});

            // The && short-circuits, so moveToFirst runs only when the cursor has rows; with zero
            // rows, user stays null.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String usrrId = cursor.getString(cursor.getColumnIndex("UserID"));
                    String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                    String fname = cursor.getString(cursor.getColumnIndex("FirstName"));
                    String sname = cursor.getString(cursor.getColumnIndex("Surname"));
                    String unm = cursor.getString(cursor.getColumnIndex("UserName"));
                    String pwrd = cursor.getString(cursor.getColumnIndex("Password"));
                    String phntNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                    String mail = cursor.getString(cursor.getColumnIndex("EmailID"));
                    String address = cursor.getString(cursor.getColumnIndex("Address1"));
                    String uTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                    String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                    String jbTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                    String lgnStts = cursor.getString(cursor.getColumnIndex("LoginStatus"));
                    String isRemble = cursor.getString(cursor.getColumnIndex("IsRememberable"));
                    String crtDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String srvrDt = cursor.getString(cursor.getColumnIndex("ServerDate"));
                    String prevSyncDt = cursor.getString(cursor.getColumnIndex("PreviousSyncDate"));
                    String projectSyncDt = cursor.getString(cursor.getColumnIndex("ProjectSyncDate"));

                    user = new UserClass(usrrId, ttl, fname, sname, unm, pwrd, phntNo, mail, address,
                            uTypeId, deptId, jbTtlId, lgnStts, isRemble, crtDt, modiDt, srvrDt, prevSyncDt, projectSyncDt);

                } while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        // Returns null when no row matched or an exception was caught; otherwise it returns the
        // last matching row.
        return user;

    }
}
