/*
 * Keeps which categories each task carries, one row per TaskID and CategoryID pair. Rows come in
 * singly through addTaskCategories, which inserts without checking, or in downloaded batches
 * through addTaskCategories_bulk, which upserts on the pair. isTaskCategoriesAvailable tells
 * whether a pair is present, and deleteTaskCategories drops every row of a task. No method writes
 * an upload flag, and each opens and closes its own connection, logging instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;

import java.util.ArrayList;

/**
 * The TaskCategories link table: which categories a task is tagged with, one row per task and
 * category. Not the TaskCategory table of category names (AppTaskCategoryHelper).
 */
public class AppTaskCategoriesHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskCategoriesHelper";
    public static String TAG = "";

    public AppTaskCategoriesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Only these four columns are written; TaskID and CategoryID together are what the bulk update
     * and the availability check match on.
     */
    private ContentValues getValues(TaskCategoriesClass taskCat) {
        ContentValues values = new ContentValues();
        values.put("TaskID", taskCat.getTaskId());
        values.put("CategoryID", taskCat.getCategoryId());
        values.put("CreatedBy", taskCat.getCreatedBy());
        values.put("CreatedDate", taskCat.getCreatedDate());
        return values;
    }

    /**
     * Plain insert: calling it twice for the same pair gives two rows unless
     * isTaskCategoriesAvailable is checked first. The row ID that insert returns, -1 on failure,
     * is not passed back.
     */
    public void addTaskCategories(TaskCategoriesClass taskCat) {
        TAG = "addTaskCategories";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("TaskCategories", null, getValues(taskCat));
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
     * Writes the downloaded links in one transaction: a row already there for the same task and
     * category is updated, any other is inserted.
     */
    public void addTaskCategories_bulk(ArrayList<TaskCategoriesClass> lstData) {
        TAG = "addTaskCategories_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (TaskCategoriesClass taskCat : lstData) {
                    ContentValues cv = getValues(taskCat);
                    // Matching on both columns means an existing link only has CreatedBy and
                    // CreatedDate overwritten, since TaskID and CategoryID are set to the values
                    // they already hold.
                    int row = db.update("TaskCategories", cv, "TaskID = ? AND CategoryID = ?",
                            new String[]{taskCat.getTaskId(), taskCat.getCategoryId()});
                    if (row == 0)
                        db.insert("TaskCategories", null, cv);
                }
                // If any link throws, this is skipped and endTransaction rolls back the whole
                // batch.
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

    /** Removes every category link of the task; returns the rows removed, or -1 on error. */
    public long deleteTaskCategories(String taskId) {
        TAG = "deleteTaskCategories:";
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A hard delete with no IsDeleted or IsUpdated flag, unlike AppProjectGroups, so it
            // leaves nothing behind for an upload to find. For example, a task with three
            // categories returns 3, and one with none returns 0.
            rows = db.delete("TaskCategories", "TaskID = ?", new String[]{taskId});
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

    public boolean isTaskCategoriesAvailable(String taskId, String categoryId) {
        TAG = "isTaskCategoriesAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM TaskCategories WHERE TaskID = ? AND CategoryID = ?",
                    new String[]{taskId, categoryId});
            // getCount runs the query to its end to count matches; two or more rows, as repeated
            // addTaskCategories calls can leave, still give true. An exception leaves it false.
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
}
