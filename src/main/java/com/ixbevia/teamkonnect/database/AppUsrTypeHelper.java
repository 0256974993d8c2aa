/*
 * Stores the user types downloaded by the sync in the UserType table, each with its name and a
 * project-management flag. addUserType_bulk writes a whole downloaded list through getValues in
 * one transaction, updating rows whose id already exists and inserting the rest.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UserTypeClass;

import java.util.ArrayList;

/**
 * The UserType table: user types and whether they manage projects, as downloaded by the sync.
 */
public class AppUsrTypeHelper extends DatabaseHelper {

    public static final String MODULE = "AppUsrTypeHelper";
    public static String TAG = "";

    public AppUsrTypeHelper(Context mContext) {
        super(mContext);
    }

    private ContentValues getValues(UserTypeClass item) {
        ContentValues values = new ContentValues();
        values.put("UserTypeID", item.getUsrTypeId());
        values.put("UserTypeName", item.getUsrTypeNm());
        values.put("IsManageProjects", item.getIsMngePros());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same UserTypeID is updated,
     * any other is inserted.
     */
    public void addUserType_bulk(ArrayList<UserTypeClass> lstData) {
        TAG = "addUserType_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (UserTypeClass item : lstData) {
                    ContentValues cv = getValues(item);
                    // update returns the number of rows changed. For an id already stored, such as
                    // "3", it returns 1 and no insert follows; a new id returns 0 and is inserted,
                    // so repeated syncs do not duplicate rows.
                    int row = db.update("UserType", cv, "UserTypeID = ?",
                            new String[]{item.getUsrTypeId()});
                    if (row == 0)
                        db.insert("UserType", null, cv);
                }
                // Reached only if nothing in the loop threw; otherwise endTransaction rolls back
                // every update and insert of this batch.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}
