/*
 * Caches the country list. addCountry_bulk merges the rows sent by the server by CountryID in one
 * transaction, and getCountryList reads every stored row back sorted by CountryName.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.Country;

import java.util.ArrayList;

/**
 * The Country table: the country list of the business form, as downloaded by the sync.
 */
public class AppCountryHelper extends DatabaseHelper {

    /**
     * MODULE tags the log lines. TAG is static and names whichever method set it last.
     */
    public static final String MODULE = "AppCountryHelper";
    public static String TAG = "";

    public AppCountryHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Getter names differ from the columns, for example getCrtedBy fills CreatedBy and
     * getDletedFlag fills DeletedFlag. getCountryList passes the columns back to the Country
     * constructor in this same order.
     */
    private ContentValues getValues(Country item) {
        ContentValues values = new ContentValues();
        values.put("CountryID", item.getCountryID());
        values.put("CountryName", item.getCountryName());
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
     * Writes the downloaded rows in one transaction: a row with the same CountryID is updated,
     * any other is inserted.
     */
    public void addCountry_bulk(ArrayList<Country> lstData) {
        TAG = "addCountry_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A throw on any row skips setTransactionSuccessful, so endTransaction discards the
            // batch and the outer catch logs it.
            db.beginTransaction();
            try {
                for (Country item : lstData) {
                    ContentValues cv = getValues(item);
                    // An update that matches 0 rows means the country is new, and it is inserted.
                    // A duplicated ID in the list ends with its last copy stored.
                    int row = db.update("Country", cv, "CountryID = ?",
                            new String[]{item.getCountryID()});
                    if (row == 0)
                        db.insert("Country", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // A failed close is logged, not thrown, and that includes a db left null by a
                // failed open.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Every row, by name. An empty list when there are none.
     */
    public ArrayList<Country> getCountryList() {
        TAG = "getCountryList";
        Log.d(MODULE, TAG);
        ArrayList<Country> list = new ArrayList<Country>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // DeletedFlag is not filtered, so rows marked deleted are returned too.
            String selectQuery = "SELECT * FROM Country ORDER BY CountryName";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // The constructor takes all nine strings by position. Swapping two of them would
                // still compile but would put the values into the wrong fields.
                list.add(new Country(cursor.getString(cursor.getColumnIndex("CountryID")),
                        cursor.getString(cursor.getColumnIndex("CountryName")),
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
