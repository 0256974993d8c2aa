/*
 * Keeps the task manager menu items in tmmenuitems so screens can list them without fetching
 * again. Refreshing is a two-step sequence: removeTableRecords clears the table and
 * addMenuItemList then writes the downloaded rows, because the add never deletes anything itself.
 * getMenuItemList reads them back ordered by TaskMenuSortOrder. Every method manages its own
 * connection from open to close and turns failures into log lines.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;

import java.util.ArrayList;

/**
 * The tmmenuitems table: the task manager menu items, replaced whole on each download
 * (removeTableRecords, then addMenuItemList).
 */
public class TMMenuItemHelper extends DatabaseHelper {

    public static final String MODULE = "TMMenuItemHelper";
    /**
     * Shared across all instances and rewritten on entry to each method, so it names the latest
     * caller, not necessarily the current one.
     */
    public static String TAG = "";

    public TMMenuItemHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Only these three columns are written; the getter names match the column names.
     */
    private ContentValues getValues(TMMenuItemClass item) {
        ContentValues values = new ContentValues();
        values.put("TaskMenuId", item.getTaskMenuId());
        values.put("TaskMenuName", item.getTaskMenuName());
        values.put("TaskMenuSortOrder", item.getTaskMenuSortOrder());
        return values;
    }

    /**
     * Inserts the downloaded rows in one transaction.
     */
    public void addMenuItemList(ArrayList<TMMenuItemClass> list) {
        TAG = "addMenuItemList:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // One transaction for the whole list: a throw inside the loop skips
            // setTransactionSuccessful, so none of the rows are kept.
            db.beginTransaction();
            try {
                for (TMMenuItemClass item : list) {
                    ContentValues cv = getValues(item);
                    // A row the table rejects makes insert return -1 instead of throwing, so it is
                    // dropped while the rest still commit.
                    db.insert("tmmenuitems", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                // Placed in its own finally so the transaction is always ended before the outer
                // finally closes the database.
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
    public ArrayList<TMMenuItemClass> getMenuItemList() {
        TAG = "getMenuItemList";
        Log.d(MODULE, TAG);
        ArrayList<TMMenuItemClass> list = new ArrayList<TMMenuItemClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Rows with equal TaskMenuSortOrder have no fixed order among themselves.
            String selectQuery = "SELECT * FROM tmmenuitems ORDER BY TaskMenuSortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // All three values are read as strings, including the sort order.
                list.add(new TMMenuItemClass(cursor.getString(cursor.getColumnIndex("TaskMenuId")), cursor.getString(cursor.getColumnIndex("TaskMenuName")), cursor.getString(cursor.getColumnIndex("TaskMenuSortOrder"))));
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
            // Passing null as the where clause removes all rows; a table name that does not exist
            // ends in the logged exception.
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
