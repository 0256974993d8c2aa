/*
 * Merges the checklist field types sent by the server into the local table in one transaction per
 * batch. A row is updated by FieldTypeID, and a row with no match is inserted. Nothing here marks
 * rows for upload, reads them or deletes them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;

import java.util.ArrayList;

/**
 * The CheckListFieldType table: checklist field types, as downloaded by the sync.
 */
public class AppChecklistFieldTypeHelper extends DatabaseHelper {

    /**
     * MODULE tags the log lines. TAG is static and names whichever method set it last.
     */
    public static final String MODULE = "AppChecklistFieldTypeHelper";
    public static String TAG = "";

    public AppChecklistFieldTypeHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Unlike the checklist tables, no IsUpdated flag is written, so these rows carry no upload
     * marking from here.
     */
    private ContentValues getValues(ChecklistFieldType item) {
        ContentValues values = new ContentValues();
        values.put("FieldTypeID", item.getFieldTypeID());
        values.put("FieldTypeName", item.getFieldTypeName());
        values.put("DataTypeID", item.getDataTypeID());
        values.put("SortOrder", item.getSortOrder());
        values.put("IsDeleted", item.getIsDeleted());
        values.put("CreatedBy", item.getCreatedBy());
        values.put("CreatedOn", item.getCreatedOn());
        values.put("ModifiedBy", item.getModifiedBy());
        values.put("ModifiedOn", item.getModifiedOn());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same FieldTypeID is updated,
     * any other is inserted.
     */
    public void addChecklistFieldType_bulk(ArrayList<ChecklistFieldType> lstData) {
        TAG = "addChecklistFieldType_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A throw on any row skips setTransactionSuccessful, so endTransaction discards the
            // whole batch. An empty list commits nothing.
            db.beginTransaction();
            try {
                for (ChecklistFieldType item : lstData) {
                    ContentValues cv = getValues(item);
                    // If FieldTypeID "3" is already stored and "4" is not, "3" is overwritten in
                    // place and "4" is inserted after its update matches 0 rows.
                    int row = db.update("CheckListFieldType", cv, "FieldTypeID = ?",
                            new String[]{item.getFieldTypeID()});
                    if (row == 0)
                        db.insert("CheckListFieldType", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // A failed close is logged, not thrown, and so is the null db left by a failed open.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}
