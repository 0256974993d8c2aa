/*
 * Queues links between a company and a category made on the device until they are uploaded.
 * addUpdateCompCatgry adds a link, getUpdtCompCatgryList reads the whole queue for upload,
 * isUpdateCompCatgryAvailable tests one pair, updateUpdtCompanyCatgry rewrites a pair, and
 * removeTableRecordsUsingId clears a company's links once sent. Each method opens and closes its
 * own database handle and only logs failures, so callers get false, an empty list or no change on
 * error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;

import java.util.ArrayList;

/**
 * UpdateCompCatgry: business categories set on this device, waiting for upload.
 */
public class AppUpdateCompCatgryHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateCompCatgryHelper";
    /**
     * Shared by every instance; each method overwrites it on entry for its log lines.
     */
    public static String TAG = "";

    public AppUpdateCompCatgryHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The same four columns are read back in getUpdtCompCatgryList and handed to the
     * CompanyCategoryClass constructor in this order.
     */
    private ContentValues getValues(CompanyCategoryClass cat) {
        ContentValues values = new ContentValues();
        values.put("CompanyId", cat.getCompId());
        values.put("CategoryID", cat.getCatgryId());
        values.put("CreatedBy", cat.getCrtdBy());
        values.put("CreatedDate", cat.getCrtdDt());
        return values;
    }

    /**
     * Plain insert without looking for the pair first; isUpdateCompCatgryAvailable tells whether a
     * company and category pair is already queued.
     */
    public void addUpdateCompCatgry(CompanyCategoryClass cat) {
        TAG = "addUpdateCompCatgry";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("UpdateCompCatgry", null, getValues(cat));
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
     * Every queued category link; an empty list when there are none.
     */
    public ArrayList<CompanyCategoryClass> getUpdtCompCatgryList() {
        TAG = "getUpdtCompCatgryList";
        Log.d(MODULE, TAG);
        ArrayList<CompanyCategoryClass> list = new ArrayList<CompanyCategoryClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // No filter: queued links of every company come back together.
            String selectQuery = "SELECT * FROM UpdateCompCatgry";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Constructor arguments are positional: CompanyId, CategoryID, CreatedBy,
                // CreatedDate, matching the keys getValues writes.
                list.add(new CompanyCategoryClass(cursor.getString(cursor.getColumnIndex("CompanyId")), cursor.getString(cursor.getColumnIndex("CategoryID")), cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate"))));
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

    public boolean isUpdateCompCatgryAvailable(String companyId, String categoryId) {
        TAG = "isUpdateCompCatgryAvailable";
        Log.d(MODULE, TAG);
        // Starts false, so an error opening the database or running the query reports the pair as
        // absent.
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM UpdateCompCatgry WHERE CompanyId = ? AND CategoryID = ?", new String[]{companyId, categoryId});
            // getCount runs the query and counts its rows; one match or several give true.
            isAvail = cursor.getCount() > 0;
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
        return isAvail;
    }

    /**
     * Drops the queued categories of a business the server has taken.
     */
    public void removeTableRecordsUsingId(String companyId) {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Removes every category queued for the company, not a single link; a company with no
            // rows removes nothing and is not reported.
            db.delete("UpdateCompCatgry", "CompanyId = ?", new String[]{companyId});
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
     * Rewrites the queued link of the business to the category.
     */
    public void updateUpdtCompanyCatgry(String companyId, CompanyCategoryClass cat) {
        TAG = "updateUpdtCompanyCatgry";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The where clause takes the category from cat and the values write that same
            // CategoryID back, so only CompanyId, CreatedBy and CreatedDate can change: with
            // companyId "C1" and cat holding company "C2" and category "K", row (C1, K) becomes
            // (C2, K). When no row matches, nothing is written and nothing is inserted.
            db.update("UpdateCompCatgry", getValues(cat), "CompanyId = ? AND CategoryID = ?", new String[]{companyId, cat.getCatgryId()});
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
