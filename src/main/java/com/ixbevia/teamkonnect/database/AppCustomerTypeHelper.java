/*
 * Stores and reads customer types for the sync and for pick lists. getValues maps a CustomerType
 * onto the nine table columns. addCustomerType_bulk uses that map for an update-then-insert per
 * row inside one transaction. getCustTypeList maps rows back through the nine-argument
 * constructor. Each public method opens its own database handle, logs under MODULE and the shared
 * TAG, logs failures instead of throwing, and closes the handle in its finally block.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CustomerType;

import java.util.ArrayList;

/**
 * The CustomerType table: the customer type list of the business form, as downloaded by the sync.
 */
public class AppCustomerTypeHelper extends DatabaseHelper {

    /**
     * MODULE is the fixed log tag. TAG is static, so it is shared by every instance and holds the
     * name of whichever method set it last.
     */
    public static final String MODULE = "AppCustomerTypeHelper";
    public static String TAG = "";

    public AppCustomerTypeHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The same map serves as the update set and the insert row, so both paths write all nine
     * columns, including the CustomerTypeID key.
     */
    private ContentValues getValues(CustomerType item) {
        ContentValues values = new ContentValues();
        values.put("CustomerTypeID", item.getCustomerTypeId());
        values.put("CustomerTypeName", item.getCustomerTypeName());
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
     * Writes the downloaded rows in one transaction: a row with the same CustomerTypeID is updated,
     * any other is inserted.
     */
    public void addCustomerType_bulk(ArrayList<CustomerType> lstData) {
        TAG = "addCustomerType_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (CustomerType item : lstData) {
                    ContentValues cv = getValues(item);
                    // update returns the count of rows it changed, and 0 means no row has this id
                    // yet. For example, if A and B arrive while the table holds only A, then A is
                    // updated (count 1) and B gets count 0 and is inserted.
                    int row = db.update("CustomerType", cv, "CustomerTypeID = ?",
                            new String[]{item.getCustomerTypeId()});
                    if (row == 0)
                        db.insert("CustomerType", null, cv);
                }
                // If this is not reached, endTransaction rolls back, so an exception on any row
                // discards every write of the batch.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            // Exceptions from opening the database or from the loop stop here, so the caller gets
            // no signal that the write failed.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null; the exception from this call is
                // caught and logged by the inner catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Every row, by name. An empty list when there are none.
     */
    public ArrayList<CustomerType> getCustTypeList() {
        TAG = "getCustTypeList";
        Log.d(MODULE, TAG);
        ArrayList<CustomerType> list = new ArrayList<CustomerType>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // There is no filter, so rows are returned whatever their DeletedFlag, sorted by name.
            String selectQuery = "SELECT * FROM CustomerType ORDER BY CustomerTypeName";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the table's column order does not matter. The
                // argument order must match the constructor: id, name, created by/date, modified
                // by/date, deleted by/date, flag.
                list.add(new CustomerType(cursor.getString(cursor.getColumnIndex("CustomerTypeID")),
                        cursor.getString(cursor.getColumnIndex("CustomerTypeName")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedDate")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedBy")),
                        cursor.getString(cursor.getColumnIndex("DeletedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedFlag"))));
            }
        } catch (Exception ex) {
            // After an exception the method still returns the rows read up to that point.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // The cursor is closed before the database it reads from.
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
