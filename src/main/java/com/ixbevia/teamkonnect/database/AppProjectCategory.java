/*
 * Keeps the project categories for pick lists and for upload. addProjectCategory_bulk upserts
 * downloaded rows keyed on ProjectCategoryID inside one transaction. getCategoriesForSpinner
 * returns id/name pairs of the rows whose IsDeleted is 0, sorted by name. For upload,
 * getUpdatedProjectCategory reads the rows flagged IsUpdated = '1', and updateSynchedCategory sets
 * that flag back to '0' for the categories given; this is the order of calls the sync needs. Each
 * method opens its own handle, logs errors instead of throwing, and closes it in finally.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * The ProjectCategory table: the categories a project can be filed under. Rows flagged
 * IsUpdated = '1' wait for upload.
 */
public class AppProjectCategory extends DatabaseHelper {

    public static final String MODULE = "AppProjectCategory";
    public static String TAG = "";

    public AppProjectCategory(Context mContext) {
        super(mContext);
    }

    /**
     * IsUpdated is not in this map. A download therefore updates a matching row without touching
     * its upload flag, so a category still waiting for upload stays flagged after a sync writes
     * over its other columns.
     */
    private ContentValues getValues(ProjectCategory c) {
        ContentValues values = new ContentValues();
        values.put("ProjectCategoryID", c.getProjectCategoryId());
        values.put("ProjectCategoryName", c.getProjectCategoryName());
        values.put("IsDeleted", c.getIsDeleted());
        values.put("CreatedBy", c.getCreatedBy());
        values.put("CreatedDate", c.getCreatedDate());
        values.put("ModifiedBy", c.getModifiedBy());
        values.put("ModifiedDate", c.getModifiedDate());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ProjectCategoryID is updated,
     * any other is inserted.
     */
    public void addProjectCategory_bulk(ArrayList<ProjectCategory> lstData) {
        TAG = "addProjectCategory_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (ProjectCategory c : lstData) {
                    ContentValues cv = getValues(c);
                    // The update is matched on ProjectCategoryID. A count of 0 sends the same
                    // values to insert, which creates the category.
                    int row = db.update("ProjectCategory", cv, "ProjectCategoryID = ?",
                            new String[]{c.getProjectCategoryId()});
                    if (row == 0)
                        db.insert("ProjectCategory", null, cv);
                }
                // Commits the whole batch at once. An exception on any category leaves the
                // transaction unmarked, and endTransaction rolls back all of its rows.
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
     * Id and name of every category in use, by name.
     */
    public ArrayList<CommonClass> getCategoriesForSpinner() {
        TAG = "getCategoriesForSpinner";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Rows with IsDeleted equal to 0 are kept, sorted by name for display.
            String selectQuery = "SELECT ProjectCategoryID, ProjectCategoryName FROM ProjectCategory WHERE IsDeleted = 0 ORDER BY ProjectCategoryName";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // The positions follow the SELECT list: 0 is the ProjectCategoryID and 1 is the
                // name.
                list.add(new CommonClass(cursor.getString(0), cursor.getString(1)));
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
     * Categories waiting for upload.
     */
    public ArrayList<ProjectCategory> getUpdatedProjectCategory() {
        TAG = "getUpdatedProjectCategory";
        Log.d(MODULE, TAG);
        ArrayList<ProjectCategory> list = new ArrayList<ProjectCategory>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // IsUpdated is compared with the text '1', the value that updateSynchedCategory
            // replaces with '0'.
            String selectQuery = "SELECT * FROM ProjectCategory WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // The seven mapped columns are copied through setters. IsUpdated is only the
                // selection filter and is not copied onto the object.
                ProjectCategory c = new ProjectCategory();
                c.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                c.setProjectCategoryName(cursor.getString(cursor.getColumnIndex("ProjectCategoryName")));
                c.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                c.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                c.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                c.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                c.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                list.add(c);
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
        // An empty list means nothing is waiting, or that the query failed before any row was
        // read.
        return list;
    }

    /**
     * Clears the upload flag of the categories the server accepted.
     */
    public void updateSynchedCategory(ArrayList<ProjectCategory> synchedList) {
        TAG = "updateSynchedCategory";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // A single ContentValues is reused for every category, so only IsUpdated changes and
            // no other column is written.
            values.put("IsUpdated", "0");
            // There is no transaction, so each update commits alone. An exception partway leaves
            // the earlier categories cleared and the rest still flagged. An empty list changes
            // nothing.
            for (ProjectCategory c : synchedList)
                db.update("ProjectCategory", values, "ProjectCategoryID = ?", new String[]{c.getProjectCategoryId()});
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
