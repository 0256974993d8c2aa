/*
 * Writes downloaded job parts into the local JobParts table; no method here reads them back.
 * getValues maps a JobParts object onto nine columns, and addAllJobParts_bulk upserts each row
 * keyed on JobPartId inside one transaction. Errors are logged and not thrown, and the database
 * handle is closed in the finally block.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.JobParts;

import java.util.ArrayList;

/**
 * The JobParts table: quotation items used on a job, as downloaded by the sync.
 */
public class AppJobPartsHelper extends DatabaseHelper {

    public static final String MODULE = "AppJobPartsHelper";
    public static String TAG = "";

    public AppJobPartsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The update and the insert both use this map, so each of them also writes the JobPartId key.
     */
    private ContentValues getValues(JobParts item) {
        ContentValues values = new ContentValues();
        values.put("JobPartId", item.getJobPartID());
        values.put("JobId", item.getJobID());
        values.put("QuotationItemID", item.getQuotationItemID());
        values.put("Quantity", item.getQuantity());
        values.put("DeletedFlag", item.getDeletedFlag());
        values.put("CreatedBy", item.getCreatedBy());
        values.put("CreatedDate", item.getCreatedDate());
        values.put("ModifiedBy", item.getModifiedBy());
        values.put("ModifiedDate", item.getModifiedDate());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same JobPartId is updated,
     * any other is inserted.
     */
    public void addAllJobParts_bulk(ArrayList<JobParts> lstData) {
        TAG = "addAllJobParts_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (JobParts item : lstData) {
                    ContentValues cv = getValues(item);
                    // A result of 0 means no row has this JobPartId, so the insert that follows
                    // adds it. An update count of 1 or more skips the insert.
                    int row = db.update("JobParts", cv, "JobPartId = ?",
                            new String[]{item.getJobPartID()});
                    if (row == 0)
                        db.insert("JobParts", null, cv);
                }
                // The commit happens only if every item in the list went through. Otherwise
                // endTransaction rolls the whole batch back, and the catch below logs the cause.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // db is null here if opening failed, and the inner catch logs that second
                // exception.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}
