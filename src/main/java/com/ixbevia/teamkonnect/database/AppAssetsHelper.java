/*
 * Maps AssetsClass objects to column values and upserts them into the Assets table. Each call
 * opens and closes its own writable connection and catches every exception, so the caller never
 * sees a failure. Nothing is returned, so a failed write shows up only in the log.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.AssetsClass;

import java.util.ArrayList;

/**
 * The Assets table: files attached to records, as downloaded by the sync.
 */
public class AppAssetsHelper extends DatabaseHelper {

    public static final String MODULE = "AppAssetsHelper";
    public static String TAG = "";

    public AppAssetsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The keys are the Assets column names. ImageID is also the match key used by addAssets_bulk,
     * so every item needs one.
     */
    private ContentValues getValues(AssetsClass item) {
        ContentValues values = new ContentValues();
        values.put("ImageID", item.getImageID());
        values.put("RecordID", item.getRecordID());
        values.put("FileName", item.getFileName());
        values.put("Name", item.getName());
        values.put("Type", item.getType());
        values.put("UploadedBy", item.getUploadedBy());
        values.put("UploadedDate", item.getUploadedDate());
        values.put("DeletedFlag", item.getDeletedFlag());
        values.put("EntityID", item.getEntityID());
        values.put("FileDownloadURL", item.getFileDownloadURL());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ImageID is updated,
     * any other is inserted.
     */
    public void addAssets_bulk(ArrayList<AssetsClass> lstData) {
        TAG = "addAssets_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (AssetsClass item : lstData) {
                    ContentValues cv = getValues(item);
                    // update returns the number of rows changed, and 0 means no row has this
                    // ImageID, so the same values are inserted instead. A null ImageID cannot be
                    // bound as an argument and throws, which ends the loop.
                    int row = db.update("Assets", cv, "ImageID = ?",
                            new String[]{item.getImageID()});
                    if (row == 0)
                        db.insert("Assets", null, cv);
                }
                // Success is marked only after the loop, so an exception on any item rolls back
                // every row of this batch, not just the failing one.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}
