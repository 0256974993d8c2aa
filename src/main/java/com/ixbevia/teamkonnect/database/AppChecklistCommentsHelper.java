/*
 * Keeps the local checklist comments in step with the server in both directions. Rows from the
 * server are merged in by addCheckListComments_bulk, which updates by CheckListCommentsID and
 * inserts the rest, and getCheckListCommentsListTaskId reads one task's comments back. Outgoing
 * changes are read by getUpdatedChecklistCommentsList and unflagged afterwards by
 * updateSynchedChecklistComments. A row flagged between those two calls is cleared without having
 * been read, so they should run back to back for each upload. Each method opens and closes its own
 * database handle, and logs failures instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.CheckListComments;

import java.util.ArrayList;

/**
 * The CheckListComments table: comments on a task's checklist. Rows flagged IsUpdated = '1' wait
 * for upload.
 */
public class AppChecklistCommentsHelper extends DatabaseHelper {

    /**
     * MODULE tags every log line of the class. TAG holds the name of the running method, but it is
     * static and shared by all instances, so a log line shows whichever method set it last.
     */
    public static final String MODULE = "AppChecklistCommentsHelper";
    public static String TAG = "";

    public AppChecklistCommentsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Maps every column from the object. The bulk merge passes these same values to both update
     * and insert, so a column added here reaches both paths.
     */
    private ContentValues getValues(CheckListComments c) {
        ContentValues values = new ContentValues();
        values.put("CheckListCommentsID", c.getCheckListCommentsID());
        values.put("CheckListID", c.getCheckListID());
        values.put("TaskID", c.getTaskID());
        values.put("Comments", c.getComments());
        values.put("IsDeleted", c.getIsDeleted());
        values.put("CreatedBy", c.getCreatedBy());
        values.put("CreatedOn", c.getCreatedOn());
        values.put("ModifiedBy", c.getModifiedBy());
        values.put("ModifiedOn", c.getModifiedOn());
        values.put("IsUpdated", c.getIsUpdated());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same CheckListCommentsID is updated,
     * any other is inserted.
     */
    public void addCheckListComments_bulk(ArrayList<CheckListComments> lstData) {
        TAG = "addCheckListComments_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The whole list is one transaction. If any row throws, setTransactionSuccessful is
            // skipped, endTransaction rolls back every row, and the outer catch logs it, so a
            // batch is kept whole or not at all. An empty list commits an empty transaction.
            db.beginTransaction();
            try {
                for (CheckListComments c : lstData) {
                    ContentValues cv = getValues(c);
                    // update returns how many rows matched the ID, and 0 means the comment is new
                    // and is inserted. If the list holds ID "A" twice, the first copy is inserted
                    // and the second overwrites it, so the last copy wins.
                    int row = db.update("CheckListComments", cv, "CheckListCommentsID = ?",
                            new String[]{c.getCheckListCommentsID()});
                    if (row == 0)
                        db.insert("CheckListComments", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // Closing has its own try so that a failure here is logged, not thrown. If opening
            // failed, db is still null at this point, and that case lands in the same catch.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * The live comments of the task, oldest first.
     */
    public ArrayList<CheckListComments> getCheckListCommentsListTaskId(String taskId) {
        TAG = "getCheckListCommentsListTaskId";
        Log.d(MODULE, TAG);
        ArrayList<CheckListComments> list = new ArrayList<CheckListComments>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Soft-deleted comments are left out. The task ID is bound as an argument, not spliced
            // into the SQL.
            String selectQuery = "SELECT * FROM CheckListComments WHERE TaskID = ? AND IsDeleted = 0 ORDER BY CreatedOn";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{taskId});
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop. With no matching rows the body never runs and an empty list is returned.
            while (cursor.moveToNext()) {
                CheckListComments c = new CheckListComments();
                // Each column is looked up by name, so the column order that SELECT * returns does
                // not matter.
                c.setCheckListCommentsID(cursor.getString(cursor.getColumnIndex("CheckListCommentsID")));
                c.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                c.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                c.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                c.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                c.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                c.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                c.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                c.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                c.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                list.add(c);
            }
        } catch (Exception ex) {
            // After an exception the list still holds the rows read before it, and that list is
            // returned.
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
     * Comments waiting for upload.
     */
    public ArrayList<CheckListComments> getUpdatedChecklistCommentsList() {
        TAG = "getUpdatedChecklistCommentsList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListComments> list = new ArrayList<CheckListComments>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The flag is compared as the text '1', the counterpart of the "0" string that
            // updateSynchedChecklistComments writes. Deleted comments are not filtered out, so
            // their deletion is picked up for upload as well.
            String selectQuery = "SELECT * FROM CheckListComments WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                CheckListComments c = new CheckListComments();
                c.setCheckListCommentsID(cursor.getString(cursor.getColumnIndex("CheckListCommentsID")));
                c.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                c.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                c.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                c.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                c.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                c.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                c.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                c.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                c.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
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
        return list;
    }

    /**
     * Clears the upload flag of the comments the server accepted.
     */
    public void updateSynchedChecklistComments(ArrayList<CheckListComments> synchedList) {
        TAG = "updateSynchedChecklistComments";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // One ContentValues serves every row, since only the flag changes.
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "0");
            // No transaction wraps these updates, so each is committed on its own. If one throws,
            // the earlier rows stay cleared and the later ones stay flagged. An ID with no local
            // row updates nothing.
            for (CheckListComments c : synchedList)
                db.update("CheckListComments", values, "CheckListCommentsID = ?", new String[]{c.getCheckListCommentsID()});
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
