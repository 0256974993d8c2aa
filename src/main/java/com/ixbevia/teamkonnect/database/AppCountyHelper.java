/*
 * Caches the county list in the table named county. addCounty_bulk merges the rows sent by the
 * server by CountyID in one transaction. getCountyList runs a SELECT supplied by the caller and
 * turns each returned row into a County.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.County;

import java.util.ArrayList;

/**
 * The county table: the county list of the business form, as downloaded by the sync.
 */
public class AppCountyHelper extends DatabaseHelper {

    /**
     * MODULE tags the log lines. TAG is static and names whichever method set it last.
     */
    public static final String MODULE = "AppCountyHelper";
    public static String TAG = "";

    public AppCountyHelper(Context mContext) {
        super(mContext);
    }

    /**
     * getCountyId fills CountyID. The other getters map to the same columns as in the country
     * table.
     */
    private ContentValues getValues(County item) {
        ContentValues values = new ContentValues();
        values.put("CountyID", item.getCountyId());
        values.put("CountyName", item.getCountyName());
        values.put("CreatedBy", item.getCrtedBy());
        values.put("CreatedDate", item.getCrtedDate());
        values.put("ModifiedBy", item.getModiBy());
        values.put("ModifiedDate", item.getModiDate());
        values.put("DeletedBy", item.getDletedBy());
        values.put("DeletedDate", item.getDletedDate());
        values.put("DeletedFlag", item.getDletedFlag());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same CountyID is updated,
     * any other is inserted.
     */
    public void addCounty_bulk(ArrayList<County> lstData) {
        TAG = "addCounty_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The batch commits as a whole, or is rolled back by endTransaction when any row
            // throws.
            db.beginTransaction();
            try {
                for (County item : lstData) {
                    ContentValues cv = getValues(item);
                    // A row already stored under the CountyID is overwritten, and a count of 0
                    // leads to an insert. Repeated IDs in the list leave the last copy.
                    int row = db.update("county", cv, "CountyID = ?",
                            new String[]{item.getCountyId()});
                    if (row == 0)
                        db.insert("county", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // A failed close is logged, not thrown, and a db left null by a failed open lands
                // here too.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Runs the caller's query on the table. An empty list when there are none.
     */
    public ArrayList<County> getCountyList(String query) {
        TAG = "getCountyList";
        Log.d(MODULE, TAG);
        ArrayList<County> list = new ArrayList<County>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The whole statement comes from the caller and runs with no bound arguments, so any
            // values in it must already be part of the text. Filtering and order are set by that
            // query alone. Its result must include every column read below, because each column is
            // looked up by name.
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // The nine strings go to the constructor by position, in the order getValues
                // writes them.
                list.add(new County(cursor.getString(cursor.getColumnIndex("CountyID")),
                        cursor.getString(cursor.getColumnIndex("CountyName")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedDate")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedBy")),
                        cursor.getString(cursor.getColumnIndex("DeletedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedFlag"))));
            }
        } catch (Exception ex) {
            // On an exception, such as a query that fails, the rows read before it are still
            // returned.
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
}
