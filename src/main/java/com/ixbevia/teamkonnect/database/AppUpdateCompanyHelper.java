/*
 * Holds companies created or edited on the device until they are uploaded. addUpdateCompany
 * inserts a full company row, getUpdtCompanyList rebuilds one user's queued rows as CompanyClass
 * objects, and removeTableRecordsUsingId drops a company by CompanyID after upload. The columns
 * written in getValues and the positional constructor call in getUpdtCompanyList must stay in
 * step, since neither checks the other. Every method opens and closes its own database handle and
 * logs exceptions rather than passing them on, so a failed read returns an empty or partial list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyClass;

import java.util.ArrayList;

/**
 * UpdateCompany: businesses saved on this device, waiting for upload. Same columns as Company.
 */
public class AppUpdateCompanyHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateCompanyHelper";
    /**
     * One value for all instances; each method sets it before logging.
     */
    public static String TAG = "";

    public AppUpdateCompanyHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Writes every CompanyClass field under its UpdateCompany column name; getUpdtCompanyList
     * reads the same columns back in the same order, so a column added here needs a matching name
     * and position there.
     */
    private ContentValues getValues(CompanyClass company) {
        ContentValues values = new ContentValues();
        values.put("CompanyID", company.getCompId());
        values.put("AccountManagerID", company.getActMngrId());
        values.put("Address1", company.getAdd1());
        values.put("Address2", company.getAdd2());
        values.put("Branch", company.getBranch());
        values.put("CompanyName", company.getCompName());
        values.put("CountryID", company.getCountryId());
        values.put("CountyID", company.getCountyId());
        values.put("CustomerTypeID", company.getCustTypeId());
        values.put("EmailID", company.getEmail());
        values.put("FaceBook", company.getFb());
        values.put("FaxNo", company.getFaxNo());
        values.put("GooglePlus", company.getGglPlus());
        values.put("Latitude", company.getLati());
        values.put("Longitude", company.getLongi());
        values.put("LinkedIN", company.getLinkdIn());
        values.put("OLDRefUserID", company.getOldRefUsrId());
        values.put("OldRefAccountManager", company.getOldRefActMngr());
        values.put("OldRefCompanyID", company.getOldRefCompId());
        values.put("ParentCompanyID", company.getParentCompId());
        values.put("PhoneNo", company.getPhone());
        values.put("PostCode", company.getPostCode());
        values.put("Suppliers", company.getSuppliers());
        values.put("Twitter", company.getTwitter());
        // The owning user is stored here, and getUpdtCompanyList selects on this column alone.
        values.put("UserID", company.getUsrId());
        values.put("Website", company.getWebSite());
        values.put("CreatedBy", company.getCrtdBy());
        values.put("CreatedDate", company.getCrtdDt());
        values.put("ModifiedBy", company.getModiBy());
        values.put("ModifiedDate", company.getModiDate());
        values.put("DeletedBy", company.getDletedBy());
        values.put("DeletedDate", company.getDletedDate());
        // The deletion fields are stored like any other; no method here filters on them.
        values.put("DeletedFlag", company.getDletedFlag());
        return values;
    }

    /**
     * Whether a second row with the same CompanyID is accepted depends on the UpdateCompany table
     * definition, not on this method; removeTableRecordsUsingId deletes every row with that id.
     */
    public void addUpdateCompany(CompanyClass company) {
        TAG = "addUpdateCompany";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // insert signals a failure by returning -1 rather than throwing, and that result is
            // not passed to the caller.
            db.insert("UpdateCompany", null, getValues(company));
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
     * The queued businesses of the user; an empty list when there are none.
     */
    public ArrayList<CompanyClass> getUpdtCompanyList(String userId) {
        TAG = "getUpdtCompanyList";
        Log.d(MODULE, TAG);
        ArrayList<CompanyClass> list = new ArrayList<CompanyClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The user id is bound as an argument; only rows queued under that exact UserID come
            // back.
            String selectQuery = "SELECT * FROM UpdateCompany WHERE UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{userId});
            // moveToNext starts before the first row, so a user with nothing queued gets an empty
            // list.
            while (cursor.moveToNext()) {
                // Arguments are positional: the constructor gets the columns in the order
                // getValues writes them, CompanyID through DeletedFlag, so swapping two lines
                // would swap two fields without any error; a column absent from the table makes
                // getColumnIndex return -1, and the exception that follows ends the read with only
                // earlier rows returned.
                list.add(new CompanyClass(cursor.getString(cursor.getColumnIndex("CompanyID")),
                        cursor.getString(cursor.getColumnIndex("AccountManagerID")),
                        cursor.getString(cursor.getColumnIndex("Address1")),
                        cursor.getString(cursor.getColumnIndex("Address2")),
                        cursor.getString(cursor.getColumnIndex("Branch")),
                        cursor.getString(cursor.getColumnIndex("CompanyName")),
                        cursor.getString(cursor.getColumnIndex("CountryID")),
                        cursor.getString(cursor.getColumnIndex("CountyID")),
                        cursor.getString(cursor.getColumnIndex("CustomerTypeID")),
                        cursor.getString(cursor.getColumnIndex("EmailID")),
                        cursor.getString(cursor.getColumnIndex("FaceBook")),
                        cursor.getString(cursor.getColumnIndex("FaxNo")),
                        cursor.getString(cursor.getColumnIndex("GooglePlus")),
                        cursor.getString(cursor.getColumnIndex("Latitude")),
                        cursor.getString(cursor.getColumnIndex("Longitude")),
                        cursor.getString(cursor.getColumnIndex("LinkedIN")),
                        cursor.getString(cursor.getColumnIndex("OLDRefUserID")),
                        cursor.getString(cursor.getColumnIndex("OldRefAccountManager")),
                        cursor.getString(cursor.getColumnIndex("OldRefCompanyID")),
                        cursor.getString(cursor.getColumnIndex("ParentCompanyID")),
                        cursor.getString(cursor.getColumnIndex("PhoneNo")),
                        cursor.getString(cursor.getColumnIndex("PostCode")),
                        cursor.getString(cursor.getColumnIndex("Suppliers")),
                        cursor.getString(cursor.getColumnIndex("Twitter")),
                        cursor.getString(cursor.getColumnIndex("UserID")),
                        cursor.getString(cursor.getColumnIndex("Website")),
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
            // The cursor is closed before the database it belongs to.
            if (cursor != null)
                cursor.close();
            try {
                // If opening the database threw, db is still null and this call throws too; the
                // inner catch logs it so the list is still returned.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }

    /**
     * Drops a business the server has taken.
     */
    public void removeTableRecordsUsingId(String companyId) {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes every row with this CompanyID at once; an id with no row removes nothing and
            // is not reported.
            db.delete("UpdateCompany", "CompanyID = ?", new String[]{companyId});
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
