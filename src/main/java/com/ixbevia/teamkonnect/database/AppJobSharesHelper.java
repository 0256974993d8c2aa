/*
 * Moves job shares through the sync in both directions. addJobShares_bulk upserts downloaded rows
 * keyed on JShare. For upload, getUpdatedJobSharesDetails reads the full rows flagged IsUpdated =
 * '1', and updatedJobSharesDetails reads just the JobID/UserID pairs of those rows.
 * updateSynchedJobShareDetails takes such pairs and sets IsUpdated back to '0'. The IsUpdated
 * column is the only state linking these calls, so the expected order is: read the flagged rows,
 * upload them, then clear the accepted pairs. Each method opens and closes its own handle and logs
 * errors instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.JobShares;

import java.util.ArrayList;

/**
 * The JobShares table (users a job is shared with), as the sync sees it: downloads, and the rows
 * flagged IsUpdated = '1' that wait for upload. AppJobsHelper writes the shares made on the device.
 */
public class AppJobSharesHelper extends DatabaseHelper {

    public static final String MODULE = "AppJobSharesHelper";
    public static String TAG = "";

    public AppJobSharesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * IsUpdated is part of the map, so a download replaces the local upload flag of a matching row
     * with the value carried by the downloaded object.
     */
    private ContentValues getValues(JobShares js) {
        ContentValues values = new ContentValues();
        values.put("JShare", js.getJShare());
        values.put("JobID", js.getJobID());
        values.put("UserID", js.getUserID());
        values.put("CreatedBy", js.getCreatedBy());
        values.put("CreatedOn", js.getCreatedOn());
        values.put("ModifiedBy", js.getModifiedBy());
        values.put("ModifiedOn", js.getModifiedOn());
        values.put("IsDeleted", js.getIsDeleted());
        values.put("IsUpdated", js.getIsUpdated());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same JShare is updated,
     * any other is inserted.
     */
    public void addJobShares_bulk(ArrayList<JobShares> lstData) {
        TAG = "addJobShares_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (JobShares js : lstData) {
                    ContentValues cv = getValues(js);
                    // Rows are matched on JShare. If no row changed, the share is new and is
                    // inserted with the same values.
                    int row = db.update("JobShares", cv, "JShare = ?",
                            new String[]{js.getJShare()});
                    if (row == 0)
                        db.insert("JobShares", null, cv);
                }
                // Without this call, endTransaction rolls back every row of the batch.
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
     * Shares waiting for upload, in full.
     */
    public ArrayList<JobShares> getUpdatedJobSharesDetails() {
        TAG = "getUpdatedJobSharesDetails";
        Log.d(MODULE, TAG);
        ArrayList<JobShares> list = new ArrayList<JobShares>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // IsUpdated is compared with the text '1'.
            String selectQuery = "SELECT * FROM JobShares WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Columns are read by name, in the order the nine-argument JobShares constructor
                // takes them: CreatedBy, CreatedOn, IsDeleted, JShare, JobID, ModifiedBy,
                // ModifiedOn, UserID, IsUpdated. Reordering either side swaps the fields silently,
                // because all of them are strings.
                list.add(new JobShares(cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedOn")),
                        cursor.getString(cursor.getColumnIndex("IsDeleted")),
                        cursor.getString(cursor.getColumnIndex("JShare")),
                        cursor.getString(cursor.getColumnIndex("JobID")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedOn")),
                        cursor.getString(cursor.getColumnIndex("UserID")),
                        cursor.getString(cursor.getColumnIndex("IsUpdated"))));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }

    /**
     * The same rows, job and user only: the ones to flag once the upload is accepted.
     */
    public ArrayList<JobShares> updatedJobSharesDetails() {
        TAG = "updatedJobSharesDetails";
        Log.d(MODULE, TAG);
        ArrayList<JobShares> list = new ArrayList<JobShares>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Only two columns are selected, because the result is used as the JobID/UserID match
            // keys for updateSynchedJobShareDetails.
            String selectQuery = "SELECT JobID, UserID FROM JobShares WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Uses the two-argument constructor, which takes JobID then UserID; the other
                // fields are left to that constructor.
                list.add(new JobShares(cursor.getString(cursor.getColumnIndex("JobID")), cursor.getString(cursor.getColumnIndex("UserID"))));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }

    /**
     * Clears the upload flag of the shares the server accepted.
     */
    public void updateSynchedJobShareDetails(ArrayList<JobShares> synchedList) {
        TAG = "updateSynchedJobShareDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A single ContentValues holding only IsUpdated = '0' is reused for every pair, so no
            // other column is touched.
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "0");
            // There is no transaction, so each update commits by itself. If an exception is thrown
            // partway, the earlier pairs stay cleared and the later ones stay flagged. Every row
            // matching a JobID/UserID pair is cleared. An empty list changes nothing.
            for (JobShares js : synchedList)
                db.update("JobShares", values, "JobID = ? AND UserID = ?", new String[]{js.getJobID(), js.getUserID()});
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
