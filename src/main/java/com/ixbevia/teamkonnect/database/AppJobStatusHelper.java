/*
 * Keeps the job status names downloaded from the server. addJobStatus_bulk upserts the rows built
 * by getValues, keyed on ID, inside one transaction. getAllJobStatusList returns id/name pairs of
 * the rows whose IsDeleted is 0. Each method opens its own handle, logs and swallows exceptions,
 * and closes the handle in finally.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * The JobStatus table: the job status names the server defines.
 */
public class AppJobStatusHelper extends DatabaseHelper {

    public static final String MODULE = "AppJobStatusHelper";
    public static String TAG = "";

    public AppJobStatusHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Six columns, including the ID key, are mapped; the same map is used for the update and for
     * the insert.
     */
    private ContentValues getValues(JobStatusClass s) {
        ContentValues values = new ContentValues();
        values.put("ID", s.getID());
        values.put("JobStatus", s.getJobStatus());
        values.put("CreatedOn", s.getCreatedOn());
        values.put("IsDeleted", s.getIsDeleted());
        values.put("ModifedOn", s.getModifedOn());
        values.put("ModifiedBy", s.getModifiedBy());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ID is updated,
     * any other is inserted.
     */
    public void addJobStatus_bulk(ArrayList<JobStatusClass> lstData) {
        TAG = "addJobStatus_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (JobStatusClass s : lstData) {
                    ContentValues cv = getValues(s);
                    // A row whose ID already exists is overwritten in place. A count of 0 means
                    // the ID is new, so it is inserted.
                    int row = db.update("JobStatus", cv, "ID = ?",
                            new String[]{s.getID()});
                    if (row == 0)
                        db.insert("JobStatus", null, cv);
                }
                // Reached only when every status was written; otherwise endTransaction undoes the
                // batch.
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

    /**
     * Id and name of every status in use.
     */
    public ArrayList<CommonClass> getAllJobStatusList() {
        TAG = "getAllJobStatusList";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Only rows with IsDeleted equal to 0 are returned. Without ORDER BY, the order is
            // whatever SQLite yields.
            String selectQuery = "SELECT ID, JobStatus FROM JobStatus WHERE IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Positions 0 and 1 follow the SELECT list, so the CommonClass gets the ID first
                // and the JobStatus name second.
                list.add(new CommonClass(cursor.getString(0), cursor.getString(1)));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                // Reached when db is null because opening failed, or when closing fails; either
                // way the empty or partial list is still returned.
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }
}
