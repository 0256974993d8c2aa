/*
 * Stores the task manager order-by choices in tmorderby for offline use. A refresh runs
 * removeTableRecords first and addOrderByList second; skipping the removal leaves the old rows in
 * place beside the new ones, since the add only inserts. getOrderByList returns the stored choices
 * ordered by SortOrder. Connections are opened and closed per call, and errors are logged rather
 * than thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;

import java.util.ArrayList;

/**
 * The tmorderby table: the task manager order-by choices, replaced whole on each download
 * (removeTableRecords, then addOrderByList).
 */
public class TMOrderByHelper extends DatabaseHelper {

    public static final String MODULE = "TMOrderByHelper";
    /**
     * One static field for all instances; each method sets it before logging, so overlapping calls
     * can mislabel each other's lines.
     */
    public static String TAG = "";

    public TMOrderByHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Column names equal the getter names; no other column is filled.
     */
    private ContentValues getValues(TMOrderByClass item) {
        ContentValues values = new ContentValues();
        values.put("OrderById", item.getOrderById());
        values.put("OrderByName", item.getOrderByName());
        values.put("SortOrder", item.getSortOrder());
        return values;
    }

    /**
     * Inserts the downloaded rows in one transaction.
     */
    public void addOrderByList(ArrayList<TMOrderByClass> list) {
        TAG = "addOrderByList:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Commits the whole list at once; a throw mid-loop leaves setTransactionSuccessful
            // uncalled and rolls back every insert made so far.
            db.beginTransaction();
            try {
                for (TMOrderByClass item : list) {
                    ContentValues cv = getValues(item);
                    // A rejected row returns -1 here rather than throwing, so only that row is
                    // lost.
                    db.insert("tmorderby", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                // Ends the transaction on every path, committing only when it was marked
                // successful.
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
    public ArrayList<TMOrderByClass> getOrderByList() {
        TAG = "getOrderByList";
        Log.d(MODULE, TAG);
        ArrayList<TMOrderByClass> list = new ArrayList<TMOrderByClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Equal SortOrder values come back in no set order.
            String selectQuery = "SELECT * FROM tmorderby ORDER BY SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // SortOrder is taken with getString, so callers receive it as text.
                list.add(new TMOrderByClass(cursor.getString(cursor.getColumnIndex("OrderById")), cursor.getString(cursor.getColumnIndex("OrderByName")), cursor.getString(cursor.getColumnIndex("SortOrder"))));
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
            // With no where clause every row goes; a misspelt table name only produces the logged
            // exception.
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
