/*
 * Holds the task manager sort-by choices in tmsortby between downloads. Replacing them is
 * removeTableRecords followed by addSortByList, because adding never clears existing rows.
 * getSortByList reads the choices back sorted on SortOrder. Every call opens a fresh connection,
 * closes it in a finally block, and logs any exception instead of passing it on.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.util.ArrayList;

/**
 * The tmsortby table: the task manager sort-by choices, replaced whole on each download
 * (removeTableRecords, then addSortByList).
 */
public class TMSortByHelper extends DatabaseHelper {

    public static final String MODULE = "TMSortByHelper";
    /**
     * Static, so every instance shares it; each method writes its own name here before logging.
     */
    public static String TAG = "";

    public TMSortByHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Maps the three getters to the three columns of the same names.
     */
    private ContentValues getValues(TMSortByClass item) {
        ContentValues values = new ContentValues();
        values.put("SortById", item.getSortById());
        values.put("SortByName", item.getSortByName());
        values.put("SortOrder", item.getSortOrder());
        return values;
    }

    /**
     * Inserts the downloaded rows in one transaction.
     */
    public void addSortByList(ArrayList<TMSortByClass> list) {
        TAG = "addSortByList:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Puts the whole list in one transaction: either all inserted rows commit, or a throw
            // in the loop rolls them all back.
            db.beginTransaction();
            try {
                for (TMSortByClass item : list) {
                    ContentValues cv = getValues(item);
                    // insert signals a rejected row with -1 and no exception, so the loop carries
                    // on with the next item.
                    db.insert("tmsortby", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                // Runs even when the loop throws, so the transaction is closed out before the
                // connection is.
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
    public ArrayList<TMSortByClass> getSortByList() {
        TAG = "getSortByList";
        Log.d(MODULE, TAG);
        ArrayList<TMSortByClass> list = new ArrayList<TMSortByClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Rows sharing a SortOrder have no guaranteed order.
            String selectQuery = "SELECT * FROM tmsortby ORDER BY SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Each column, SortOrder included, is read as a string.
                list.add(new TMSortByClass(cursor.getString(cursor.getColumnIndex("SortById")), cursor.getString(cursor.getColumnIndex("SortByName")), cursor.getString(cursor.getColumnIndex("SortOrder"))));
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
            // A null where clause clears the whole table; the name is not checked, so a wrong one
            // fails and is logged.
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
