/*
 * Keeps the local TaskNotify rows in step with the server in both directions: addTaskNotify_bulk
 * merges a downloaded batch, getUpdatedTaskNotifyList gathers rows flagged for upload, and
 * updateSynchedTaskNotify clears that flag once the upload is accepted, so the expected order is
 * read, send, then clear. deleteTaskNotify drops all rows of one task. Each method opens the
 * writable database from DatabaseHelper, does its work and closes it in a finally block. It logs
 * any exception instead of throwing, so callers see an empty list, -1 or no change rather than an
 * error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.util.ArrayList;

/**
 * The TaskNotify table: users and notify groups told about a task. Rows flagged IsUpdated = '1'
 * are waiting to be uploaded.
 */
public class AppTaskNotifyHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskNotifyHelper";
    /**
     * Shared by every instance of the class; each method overwrites it on entry so its log lines
     * carry the method name.
     */
    public static String TAG = "";

    public AppTaskNotifyHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Maps every TaskNotify field, IsUpdated included, to the column of the same name, so a merged
     * row keeps whatever upload flag the object carries; the same keys are read back one by one in
     * getUpdatedTaskNotifyList.
     */
    private ContentValues getValues(TaskNotify n) {
        ContentValues values = new ContentValues();
        values.put("TaskNotifyID", n.getTaskNotifyID());
        values.put("TaskID", n.getTaskID());
        values.put("UserID", n.getUserID());
        values.put("NotifyGroupID", n.getNotifyGroupID());
        values.put("IsDeleted", n.getIsDeleted());
        values.put("CreatedBy", n.getCreatedBy());
        values.put("CreatedOn", n.getCreatedOn());
        values.put("ModifiedBy", n.getModifiedBy());
        values.put("ModifiedOn", n.getModifiedOn());
        values.put("IsUpdated", n.getIsUpdated());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same TaskNotifyID is updated,
     * any other is inserted.
     */
    public void addTaskNotify_bulk(ArrayList<TaskNotify> lstData) {
        TAG = "addTaskNotify_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // One transaction around the whole batch: an exception part way skips
            // setTransactionSuccessful, so endTransaction rolls back every row written so far and
            // the table is left as it was.
            db.beginTransaction();
            try {
                for (TaskNotify n : lstData) {
                    ContentValues cv = getValues(n);
                    // update returns how many rows matched the id; for a batch holding an existing
                    // id "A" and a new id "B", "A" gives 1 and is rewritten in place while "B"
                    // gives 0 and falls through to the insert.
                    int row = db.update("TaskNotify", cv, "TaskNotifyID = ?",
                            new String[]{n.getTaskNotifyID()});
                    // insert reports a failure by returning -1 rather than throwing, so such a row
                    // is skipped while the rest of the batch still commits.
                    if (row == 0)
                        db.insert("TaskNotify", null, cv);
                }
                // Reached only when every row was handled; an empty list commits an empty
                // transaction.
                db.setTransactionSuccessful();
            } finally {
                // Runs even when the loop throws, so the transaction is ended before the database
                // is closed.
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase itself threw, db is still null here and this call throws
                // as well; the inner catch logs that too, so the method never throws to its
                // caller.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Removes every notify row of the task; returns the rows removed, or -1 on error.
     */
    public long deleteTaskNotify(String taskId) {
        TAG = "deleteTaskNotify";
        Log.d(MODULE, TAG);
        // Stays -1 when opening the database or the delete throws, so callers can tell an error
        // apart from 0, which means the task had no notify rows.
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            rows = db.delete("TaskNotify", "TaskID = ?", new String[]{taskId});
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
     * Rows not yet uploaded; an empty list when there are none.
     */
    public ArrayList<TaskNotify> getUpdatedTaskNotifyList() {
        TAG = "getUpdatedTaskNotifyList";
        Log.d(MODULE, TAG);
        ArrayList<TaskNotify> list = new ArrayList<TaskNotify>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Only rows whose IsUpdated holds '1' are picked; rows set to '0' by
            // updateSynchedTaskNotify drop out of the next call.
            String selectQuery = "SELECT * FROM TaskNotify WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // A fresh cursor sits before the first row, so moveToNext both starts and ends the
            // walk; no matching rows leaves the list empty.
            while (cursor.moveToNext()) {
                TaskNotify n = new TaskNotify();
                // Columns are found by name, so their order in the table does not matter; an
                // exception part way returns only the rows built before it.
                n.setTaskNotifyID(cursor.getString(cursor.getColumnIndex("TaskNotifyID")));
                n.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                n.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                n.setNotifyGroupID(cursor.getString(cursor.getColumnIndex("NotifyGroupID")));
                n.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                n.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                n.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                n.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                n.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                n.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                list.add(n);
            }
        } catch (Exception ex) {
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

    /**
     * Clears the upload flag of the rows the server accepted.
     */
    public void updateSynchedTaskNotify(ArrayList<TaskNotify> synchedList) {
        TAG = "updateSynchedTaskNotify";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // One ContentValues holding IsUpdated = '0' serves every row, since only the id in the
            // where clause changes.
            values.put("IsUpdated", "0");
            // No transaction here: each update commits on its own, so an exception part way leaves
            // earlier rows cleared and later ones still flagged for the next upload; an id with no
            // row matches nothing and is ignored.
            for (TaskNotify n : synchedList)
                db.update("TaskNotify", values, "TaskNotifyID = ?", new String[]{n.getTaskNotifyID()});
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
