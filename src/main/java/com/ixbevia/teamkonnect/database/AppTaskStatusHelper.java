/*
 * Stores the status lookup list the server sends and reads it back in two ways. addTaskStatus_bulk
 * merges a downloaded batch keyed on ID, getOfflineTaskSListByQuery turns any caller-built query
 * into id and name pairs, and getTaskStatusyByText maps a status name to its ID. Each method opens
 * and closes its own database handle and logs failures, returning an empty list or null instead of
 * throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * The TaskStatus table: the task status names the server defines.
 */
public class AppTaskStatusHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskStatusHelper";
    /**
     * One value for all instances; overwritten at the start of each method for its log lines.
     */
    public static String TAG = "";

    public AppTaskStatusHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Keys are the TaskStatus column names as spelled, ModifedOn included; the merge writes only
     * these six columns.
     */
    private ContentValues getValues(TaskStatusClass s) {
        ContentValues values = new ContentValues();
        values.put("ID", s.getID());
        values.put("TaskStatus", s.getTaskStatus());
        values.put("CreatedOn", s.getCreatedOn());
        values.put("ModifiedBy", s.getModifiedBy());
        values.put("ModifedOn", s.getModifedOn());
        values.put("IsDeleted", s.getIsDeleted());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ID is updated,
     * any other is inserted.
     */
    public void addTaskStatus_bulk(ArrayList<TaskStatusClass> lstData) {
        TAG = "addTaskStatus_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // All rows go in one transaction, so an exception in the loop rolls every one of them
            // back when endTransaction runs without setTransactionSuccessful.
            db.beginTransaction();
            try {
                for (TaskStatusClass s : lstData) {
                    ContentValues cv = getValues(s);
                    // A zero count from update means no row has this ID yet, and only then is the
                    // row inserted; a resent list so updates rather than duplicates.
                    int row = db.update("TaskStatus", cv, "ID = ?",
                            new String[]{s.getID()});
                    if (row == 0)
                        db.insert("TaskStatus", null, cv);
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

    /**
     * Runs the caller's query, whose first two columns are the id and the name.
     */
    public ArrayList<CommonClass> getOfflineTaskSListByQuery(String query) {
        TAG = "getOfflineTaskSListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Executed with no bind arguments; the caller's text is the whole statement.
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Column 0 becomes the id and column 1 the name, so a query such as SELECT ID,
                // TaskStatus FROM TaskStatus fits; fewer than two columns makes getString(1) throw
                // and yields an empty list.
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
     * The id of the status whose name is the given text, in any case ("pending" finds "Pending"), or null.
     */
    public String getTaskStatusyByText(String text) {
        TAG = "getTaskStatusyByText";
        Log.d(MODULE, TAG);
        String result = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // The name comparison ignores ASCII letter case through COLLATE NOCASE, and rows with
            // IsDeleted other than 0 are not considered.
            cursor = db.rawQuery("SELECT ID FROM TaskStatus WHERE TaskStatus = ? COLLATE NOCASE AND IsDeleted = 0", new String[]{text});
            // No match keeps result null; when several rows match, the first one returned wins.
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // The cursor is released before the connection is closed.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return result;
    }
}
