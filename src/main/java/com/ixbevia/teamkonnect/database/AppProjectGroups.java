/*
 * Keeps the device's copy of project-group links and drives their two-way sync. Downloads enter
 * through addProjectGroups_bulk, which writes the server's columns but never IsUpdated, while a
 * local removal through deleteProjectGroupsDetail sets IsDeleted and IsUpdated to '1'. The upload
 * side reads the flagged rows with getUpdatedProjectGroupsList and, once the server has accepted
 * them, passes them to updateSynchedProjectGroupDetails, which sets IsUpdated back to '0' by
 * ProjectUserGroupID. Each method opens the database, closes it in finally and logs rather than
 * rethrows any exception, so callers see only the return value.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.util.ArrayList;

/**
 * The ProjectGroups table: user groups invited to a project. Rows flagged IsUpdated = '1' wait
 * for upload.
 */
public class AppProjectGroups extends DatabaseHelper {

    public static final String MODULE = "AppProjectGroups";
    /**
     * Static and reassigned at the start of every method, so one value is shared by all instances
     * and holds the name of the last method entered; it serves only as a log prefix.
     */
    public static String TAG = "";

    public AppProjectGroups(Context mContext) {
        super(mContext);
    }

    /**
     * IsUpdated is not among the eight columns, so any write built from these values leaves the
     * upload flag as it is.
     */
    private ContentValues getValues(ProjectGroups g) {
        ContentValues values = new ContentValues();
        values.put("ProjectUserGroupID", g.getProjectUserGroupID());
        values.put("ProjectID", g.getProjectID());
        values.put("GroupID", g.getGroupID());
        values.put("IsDeleted", g.getIsDeleted());
        values.put("CreatedBy", g.getCreatedBy());
        values.put("CreatedDate", g.getCreatedDate());
        values.put("ModifiedBy", g.getModifiedBy());
        values.put("ModifiedDate", g.getModifiedDate());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ProjectUserGroupID is updated,
     * any other is inserted.
     */
    public void addProjectGroups_bulk(ArrayList<ProjectGroups> lstData) {
        TAG = "addProjectGroups_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (ProjectGroups g : lstData) {
                    ContentValues cv = getValues(g);
                    // Updating first and inserting only when no row matched keeps one row per
                    // ProjectUserGroupID across repeated downloads. A queued row keeps IsUpdated =
                    // '1' while its other columns take the server's values: one deleted here
                    // (IsDeleted '1') that arrives again with IsDeleted '0' ends as IsDeleted '0'
                    // yet still queued.
                    int row = db.update("ProjectGroups", cv, "ProjectUserGroupID = ?",
                            new String[]{g.getProjectUserGroupID()});
                    if (row == 0)
                        db.insert("ProjectGroups", null, cv);
                }
                // Reached only if the whole loop ran; if any row throws, endTransaction in the
                // finally below rolls back every row of this batch and the exception is logged.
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
     * Removes the group from the project the way AppProjectMembers removes a member: flagged deleted
     * and queued for upload, so the server hears of it.
     */
    public long deleteProjectGroupsDetail(String _Id) {
        TAG = "deleteProjectGroupsDetail";
        Log.d(MODULE, TAG);
        // Stays -1 only if the update throws; otherwise it is the count of matched rows, 0 when no
        // row has this ID.
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsDeleted", "1");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Setting IsUpdated is what puts this soft-deleted row into
            // getUpdatedProjectGroupsList's result.
            values.put("IsUpdated", "1");
            rows = db.update("ProjectGroups", values, "ProjectUserGroupID = ?", new String[]{_Id});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return rows;
    }

    /**
     * Rows waiting for upload.
     */
    public ArrayList<ProjectGroups> getUpdatedProjectGroupsList() {
        TAG = "getUpdatedProjectGroupsList";
        Log.d(MODULE, TAG);
        ArrayList<ProjectGroups> list = new ArrayList<ProjectGroups>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // There is no IsDeleted filter, so the rows marked by deleteProjectGroupsDetail are
            // returned along with any other flagged row.
            String selectQuery = "SELECT * FROM ProjectGroups WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                ProjectGroups g = new ProjectGroups();
                // Columns are looked up by name, so their order in the table does not matter;
                // IsUpdated is not read into the object.
                g.setProjectUserGroupID(cursor.getString(cursor.getColumnIndex("ProjectUserGroupID")));
                g.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                g.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
                g.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                g.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                g.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                g.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                g.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                list.add(g);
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
     * Clears the upload flag of the rows the server accepted.
     */
    public void updateSynchedProjectGroupDetails(ArrayList<ProjectGroups> synchedList) {
        TAG = "updateSynchedProjectGroupDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "0");
            // Not in a transaction: if one update throws, the rows before it stay cleared and the
            // rest remain flagged for the next upload. An ID with no row matches nothing and is
            // passed over.
            for (ProjectGroups g : synchedList)
                db.update("ProjectGroups", values, "ProjectUserGroupID = ?", new String[]{g.getProjectUserGroupID()});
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
