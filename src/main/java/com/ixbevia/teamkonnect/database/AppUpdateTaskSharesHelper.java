/*
 * Keeps the UpdateTaskShares queue of task shares made on the device before upload. A share is
 * written through getValues, which maps its eight fields to columns, and is read back as
 * TaskSharesClass objects for all tasks or for one task. isUpdateTaskSharesAvailable checks
 * whether a task is already queued as shared with a user, and removeTableRecords clears the queue
 * after upload. Every method gets its own database handle, closes it in a finally block, and logs
 * rather than rethrows errors, so failures show up as empty lists, false, or an unchanged table.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;

import java.util.ArrayList;

/**
 * UpdateTaskShares: task shares made on this device, waiting for upload.
 */
public class AppUpdateTaskSharesHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateTaskSharesHelper";
    /**
     * Static and reassigned at the start of each method, so instances share it and log lines show
     * the method that set it last.
     */
    public static String TAG = "";

    public AppUpdateTaskSharesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * These column names must match the ones both list methods read back by name; a name changed
     * on one side only leaves that column unread.
     */
    private ContentValues getValues(TaskSharesClass ts) {
        ContentValues values = new ContentValues();
        values.put("TShare", ts.getTShare());
        values.put("TaskID", ts.getTaskID());
        values.put("UserID", ts.getUserID());
        values.put("CreatedOn", ts.getCreatedOn());
        values.put("CreatedBy", ts.getCreatedBy());
        values.put("ModifiedOn", ts.getModifiedOn());
        values.put("ModifiedBy", ts.getModifiedBy());
        values.put("IsDeleted", ts.getIsDeleted());
        return values;
    }

    public void addUpdateTaskShares(TaskSharesClass ts) {
        TAG = "addUpdateTaskShares";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Each insert runs on its own, outside any transaction; a row the database rejects
            // makes insert return -1 rather than throw, so the catch does not see it.
            db.insert("UpdateTaskShares", null, getValues(ts));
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
     * Every queued share; an empty list when there are none.
     */
    public ArrayList<TaskSharesClass> getUpdateTaskSharesList() {
        TAG = "getUpdateTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<TaskSharesClass> list = new ArrayList<TaskSharesClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTaskShares";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Values are passed in the same order getValues writes them, TShare first and
                // IsDeleted last; if a column is missing, getColumnIndex gives -1, the read
                // throws, and the rows gathered before it are returned.
                list.add(new TaskSharesClass(cursor.getString(cursor.getColumnIndex("TShare")),
                        cursor.getString(cursor.getColumnIndex("TaskID")),
                        cursor.getString(cursor.getColumnIndex("UserID")),
                        cursor.getString(cursor.getColumnIndex("CreatedOn")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedOn")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("IsDeleted"))));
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
     * The queued shares of one task.
     */
    public ArrayList<TaskSharesClass> getUpdateTaskSharesList(String taskId) {
        TAG = "getUpdateTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<TaskSharesClass> list = new ArrayList<TaskSharesClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTaskShares WHERE TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // taskId is bound and compared exactly; a task with no queued shares yields an empty
            // list.
            cursor = db.rawQuery(selectQuery, new String[]{taskId});
            while (cursor.moveToNext()) {
                list.add(new TaskSharesClass(cursor.getString(cursor.getColumnIndex("TShare")),
                        cursor.getString(cursor.getColumnIndex("TaskID")),
                        cursor.getString(cursor.getColumnIndex("UserID")),
                        cursor.getString(cursor.getColumnIndex("CreatedOn")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedOn")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("IsDeleted"))));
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

    public boolean isUpdateTaskSharesAvailable(String taskId, String userId) {
        TAG = "isUpdateTaskSharesAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // A share queued twice for the same task and user still gives just true. Any exception
            // leaves isAvail false, so false can also mean the query failed.
            cursor = db.rawQuery("SELECT * FROM UpdateTaskShares WHERE TaskID = ? AND UserID = ?", new String[]{taskId, userId});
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
     * Empties the queue once the server has taken the shares.
     */
    public void removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause deletes every queued share, for every task and user.
            db.delete("UpdateTaskShares", null, null);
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
