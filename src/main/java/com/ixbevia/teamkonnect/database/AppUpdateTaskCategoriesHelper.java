/*
 * Keeps the UpdateTaskCategories queue of task-to-category links made on the device.
 * addUpdateTaskCategories writes one link through getValues, and the two
 * getUpdateTaskCategoriesList overloads read back all links or only those of one task.
 * isUpdateTaskCategoriesAvailable tests whether a given pair is already queued, and
 * removeTableRecords empties the table after the upload. Each call opens and closes its own
 * database handle and swallows exceptions, returning an empty list or false on failure.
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
 * UpdateTaskCategories: task category links made on this device, waiting for upload.
 */
public class AppUpdateTaskCategoriesHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateTaskCategoriesHelper";
    /**
     * Static and shared across instances, and reset at the start of each method, so log lines
     * carry the method that set it last.
     */
    public static String TAG = "";

    public AppUpdateTaskCategoriesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Writes four columns; the constructor used when reading takes the same values in a different
     * order, with CategoryID first and TaskID last.
     */
    private ContentValues getValues(TaskCategoriesClass tc) {
        ContentValues values = new ContentValues();
        values.put("TaskID", tc.getTaskId());
        values.put("CategoryID", tc.getCategoryId());
        values.put("CreatedBy", tc.getCreatedBy());
        values.put("CreatedDate", tc.getCreatedDate());
        return values;
    }

    public void addUpdateTaskCategories(TaskCategoriesClass tc) {
        TAG = "addUpdateTaskCategories";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // This insert does no duplicate check; isUpdateTaskCategoriesAvailable can be called
            // first to keep the same pair from being queued twice.
            db.insert("UpdateTaskCategories", null, getValues(tc));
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
     * Every queued link; an empty list when there are none.
     */
    public ArrayList<TaskCategoriesClass> getUpdateTaskCategoriesList() {
        TAG = "getUpdateTaskCategoriesList";
        Log.d(MODULE, TAG);
        ArrayList<TaskCategoriesClass> list = new ArrayList<TaskCategoriesClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTaskCategories";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order (CategoryID, CreatedBy, CreatedDate,
                // TaskID), not the column order of getValues; swapping them would put the task id
                // in the category field.
                list.add(new TaskCategoriesClass(cursor.getString(cursor.getColumnIndex("CategoryID")), cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")), cursor.getString(cursor.getColumnIndex("TaskID"))));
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
     * The queued links of one task.
     */
    public ArrayList<TaskCategoriesClass> getUpdateTaskCategoriesList(String taskId) {
        TAG = "getUpdateTaskCategoriesList";
        Log.d(MODULE, TAG);
        ArrayList<TaskCategoriesClass> list = new ArrayList<TaskCategoriesClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTaskCategories WHERE TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // taskId is bound, so only exact matches are returned; a task with no queued links
            // yields an empty list.
            cursor = db.rawQuery(selectQuery, new String[]{taskId});
            while (cursor.moveToNext()) {
                list.add(new TaskCategoriesClass(cursor.getString(cursor.getColumnIndex("CategoryID")), cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")), cursor.getString(cursor.getColumnIndex("TaskID"))));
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

    public boolean isUpdateTaskCategoriesAvailable(String taskId, String categoryId) {
        TAG = "isUpdateTaskCategoriesAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // Reads whole rows only to count them. A pair queued twice still gives true, and any
            // exception leaves isAvail false, so false means either not queued or the query
            // failed.
            cursor = db.rawQuery("SELECT * FROM UpdateTaskCategories WHERE TaskID = ? AND CategoryID = ?", new String[]{taskId, categoryId});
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
     * Empties the queue once the server has taken the links.
     */
    public void removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause removes every queued link, for every task.
            db.delete("UpdateTaskCategories", null, null);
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
