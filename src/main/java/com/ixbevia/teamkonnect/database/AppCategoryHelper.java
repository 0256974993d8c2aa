/*
 * Upserts category rows keyed on CategoryID and reads rows back from a SQL string supplied by the
 * caller. Each call opens and closes its own connection and logs errors instead of rethrowing
 * them. Reads build CategoryClass objects from nine named columns, so any query passed in must
 * return all nine.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CategoryClass;

import java.util.ArrayList;

/**
 * The Category table: the business category list of the business form, as downloaded by the sync.
 */
public class AppCategoryHelper extends DatabaseHelper {

    public static final String MODULE = "AppCategoryHelper";
    public static String TAG = "";

    public AppCategoryHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The ContentValues keys are the same nine column names that getCategoryListForSpinner reads
     * back.
     */
    private ContentValues getValues(CategoryClass item) {
        ContentValues values = new ContentValues();
        values.put("CategoryID", item.getCategoryId());
        values.put("CategoryName", item.getCategoryName());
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
     * Writes the downloaded rows in one transaction: a row with the same CategoryID is updated,
     * any other is inserted.
     */
    public void addCategory_bulk(ArrayList<CategoryClass> lstData) {
        TAG = "addCategory_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (CategoryClass item : lstData) {
                    ContentValues cv = getValues(item);
                    // A list holding CategoryID "7" twice first inserts it, because update changed
                    // 0 rows, and then updates that same row. The last values win and no duplicate
                    // is created.
                    int row = db.update("Category", cv, "CategoryID = ?",
                            new String[]{item.getCategoryId()});
                    if (row == 0)
                        db.insert("Category", null, cv);
                }
                // The commit happens only after every item is written. One failing item rolls back
                // the whole batch, and the method still returns normally.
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
     * Runs the caller's query on the table. An empty list when there are none.
     */
    public ArrayList<CategoryClass> getCategoryListForSpinner(String query) {
        TAG = "getCategoryListForSpinner";
        Log.d(MODULE, TAG);
        ArrayList<CategoryClass> list = new ArrayList<CategoryClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The string runs as given with no bind arguments, so any values in it must already be
            // quoted by the caller.
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // A writable handle is opened even for this read. It is closed in finally either way.
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column, and getString(-1) throws. A
                // query lacking any of the nine columns therefore fails on its first row, logs the
                // error and returns an empty list.
                list.add(new CategoryClass(cursor.getString(cursor.getColumnIndex("CategoryID")),
                        cursor.getString(cursor.getColumnIndex("CategoryName")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedDate")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedBy")),
                        cursor.getString(cursor.getColumnIndex("DeletedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedFlag"))));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // cursor is still null when rawQuery itself failed, hence the check.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        // Never null: on error, the method returns whatever rows were read before the failure.
        return list;
    }
}
