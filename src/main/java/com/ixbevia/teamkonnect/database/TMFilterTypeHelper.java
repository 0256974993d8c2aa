/*
 * Keeps a local copy of the task manager filter types in tmfiltertype so they can be read back
 * without a download. A full replace takes two calls in order: removeTableRecords empties the
 * table, then addFilterTypeList inserts the new rows, since the add only ever appends.
 * getFilterTypeList returns the rows sorted by SortOrder. Each method opens and closes its own
 * connection and logs and swallows any exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;

import java.util.ArrayList;

/**
 * The tmfiltertype table: the task manager filter types, replaced whole on each download
 * (removeTableRecords, then addFilterTypeList).
 */
public class TMFilterTypeHelper extends DatabaseHelper {

    public static final String MODULE = "TMFilterTypeHelper";
    /**
     * Static and overwritten by each method, so concurrent calls can log under each other's name.
     */
    public static String TAG = "";

    public TMFilterTypeHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The three columns map one-to-one to the getters; nothing else is stored.
     */
    private ContentValues getValues(TMFilterTypeClass item) {
        ContentValues values = new ContentValues();
        values.put("FilterId", item.getFilterId());
        values.put("FilterName", item.getFilterName());
        values.put("SortOrder", item.getSortOrder());
        return values;
    }

    /**
     * Inserts the downloaded rows in one transaction.
     */
    public void addFilterTypeList(ArrayList<TMFilterTypeClass> list) {
        TAG = "addFilterTypeList:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // All inserts commit together; if the loop throws, setTransactionSuccessful is skipped
            // and endTransaction rolls every row back.
            db.beginTransaction();
            try {
                // An empty list commits an empty transaction and leaves the table as it was.
                for (TMFilterTypeClass item : list) {
                    ContentValues cv = getValues(item);
                    // insert reports a rejected row by returning -1 rather than throwing, so that
                    // row is skipped and the others still commit.
                    db.insert("tmfiltertype", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                // Runs whether or not the loop finished: it commits when marked successful and
                // rolls back otherwise, before close is reached.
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
     * In sort order; an empty list before the first download.
     */
    public ArrayList<TMFilterTypeClass> getFilterTypeList() {
        TAG = "getFilterTypeList";
        Log.d(MODULE, TAG);
        ArrayList<TMFilterTypeClass> list = new ArrayList<TMFilterTypeClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Ties in SortOrder come back in no defined order.
            String selectQuery = "SELECT * FROM tmfiltertype ORDER BY SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // SortOrder is read with getString, so it reaches the object as text whatever the
                // column holds.
                list.add(new TMFilterTypeClass(cursor.getString(cursor.getColumnIndex("FilterId")), cursor.getString(cursor.getColumnIndex("FilterName")), cursor.getString(cursor.getColumnIndex("SortOrder"))));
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
     * Empties the named table (callers pass this helper's own table).
     */
    public void removeTableRecords(String tableName) {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause deletes every row; the name is used as given, so an unknown
            // table only logs an error.
            db.delete(tableName, null, null);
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
