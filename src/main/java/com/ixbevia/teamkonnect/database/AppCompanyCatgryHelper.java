/*
 * Maintains the link rows between businesses and categories, where one business and category pair
 * (CompanyId, CategoryID) forms the key. Rows arrive one at a time through addCompanyCatgry, in
 * batches through addCompanyCatgry_bulk, and are rewritten by updateCompanyCatgry.
 * isCompCatgryAvailable reports whether a pair is already stored, a check that addCompanyCatgry
 * does not make itself.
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
 * The CompanyCategory link table: which categories a business is in, one row per business and
 * category.
 */
public class AppCompanyCatgryHelper extends DatabaseHelper {

    /**
     * MODULE tags the log lines. TAG is static and shared, naming the method that set it last.
     */
    public static final String MODULE = "AppCompanyCatgryHelper";
    public static String TAG = "";

    public AppCompanyCatgryHelper(Context mContext) {
        super(mContext);
    }

    /**
     * getCompId fills CompanyId and getCatgryId fills CategoryID, the same two fields that the
     * bulk merge matches on.
     */
    private ContentValues getValues(CompanyCategoryClass cat) {
        ContentValues values = new ContentValues();
        values.put("CompanyId", cat.getCompId());
        values.put("CategoryID", cat.getCatgryId());
        values.put("CreatedBy", cat.getCrtdBy());
        values.put("CreatedDate", cat.getCrtdDt());
        return values;
    }

    public void addCompanyCatgry(CompanyCategoryClass cat) {
        TAG = "addCompanyCatgry";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Inserts with no lookup first. isCompCatgryAvailable provides that check.
            db.insert("CompanyCategory", null, getValues(cat));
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
     * Writes the downloaded rows in one transaction: a row with the same CompanyId and CategoryID is updated,
     * any other is inserted.
     */
    public void addCompanyCatgry_bulk(ArrayList<CompanyCategoryClass> lstData) {
        TAG = "addCompanyCatgry_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The whole batch commits together, or is rolled back by endTransaction when any row
            // throws.
            db.beginTransaction();
            try {
                for (CompanyCategoryClass cat : lstData) {
                    ContentValues cv = getValues(cat);
                    // Matches on both IDs. With pair (5, 2) stored, an incoming (5, 2) updates
                    // that row, while (5, 3) matches nothing and is inserted.
                    int row = db.update("CompanyCategory", cv, "CompanyId = ? AND CategoryID = ?",
                            new String[]{cat.getCompId(), cat.getCatgryId()});
                    if (row == 0)
                        db.insert("CompanyCategory", null, cv);
                }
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

    public boolean isCompCatgryAvailable(String companyId, String categoryId) {
        TAG = "isCompCatgryAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // Both IDs are bound as arguments, and only the row count is used.
            cursor = db.rawQuery("SELECT * FROM CompanyCategory WHERE CompanyId = ? AND CategoryID = ?", new String[]{companyId, categoryId});
            // isAvail starts false, so the result is false both when no row matches and when an
            // exception is raised.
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
     * Rewrites the link of the business to the category.
     */
    public void updateCompanyCatgry(String companyId, CompanyCategoryClass cat) {
        TAG = "updateCompanyCatgry";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The WHERE uses the companyId argument, but the new values carry cat.getCompId(). If
            // they differ, the link moves: with companyId "5", a cat whose company is "8" and
            // category "2", row (5, 2) becomes (8, 2). If no row matches, nothing is written.
            db.update("CompanyCategory", getValues(cat), "CompanyId = ? AND CategoryID = ?", new String[]{companyId, cat.getCatgryId()});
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
