/*
 * Holds the task types by EntityId. addTaskGroup inserts one type without checking, and
 * isTaskGroupAvailable can test an EntityId first. The two getDDL methods split the table on
 * IsChecklist and return distinct EntityId and TaskType pairs, while
 * getOfflineTaskGroupListByQuery runs a query supplied by the caller. Every method opens and
 * closes its own connection and logs rather than throws.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * The TaskGroup table: the task types (entities) tasks are grouped by. The sync stores the second
 * value of each TaskCategory, "0" for the server's types and "1" for the built-in Vehicle Tasks,
 * as IsChecklist: the group list shows the IsChecklist = '0' types, checklist tasks take the others.
 */
public class AppTaskGroupHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskGroupHelper";
    public static String TAG = "";

    public AppTaskGroupHelper(Context mContext) {
        super(mContext);
    }

    /**
     * getTaskCnt goes into the IsChecklist column that the two getDDL queries filter on; the
     * TaskCount read in getOfflineTaskGroupListByQuery comes from the caller's query, not from
     * this column.
     */
    private ContentValues getValues(TaskCategory taskGroup) {
        ContentValues values = new ContentValues();
        values.put("EntityId", taskGroup.getEntityId());
        values.put("TaskType", taskGroup.getTaskType());
        values.put("IsChecklist", taskGroup.getTaskCnt());
        return values;
    }

    /**
     * Plain insert: the same EntityId added twice gives two rows, which the DISTINCT in the getDDL
     * queries then collapses when TaskType also matches.
     */
    public void addTaskGroup(TaskCategory taskGroup) {
        TAG = "addTaskGroup";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("TaskGroup", null, getValues(taskGroup));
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

    public boolean isTaskGroupAvailable(String entityId) {
        TAG = "isTaskGroupAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM TaskGroup WHERE EntityId = ?", new String[]{entityId});
            // True for one or more rows with this EntityId, whatever their IsChecklist value;
            // false also when the query throws.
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
     * Task types for an ordinary task.
     */
    public ArrayList<CommonClass> getDDLTaskTypes() {
        TAG = "getDDLTaskTypes";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // DISTINCT removes only rows whose EntityId and TaskType both repeat, so one EntityId
            // stored with two TaskType values is listed twice. Column 0 becomes CommonClass's
            // first argument and TaskType its second.
            String selectQuery = "SELECT DISTINCT EntityId, TaskType FROM TaskGroup WHERE IsChecklist = '0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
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
     * Task types for a checklist task. DISTINCT, since the sync adds Vehicle Tasks again each run.
     */
    public ArrayList<CommonClass> getDDLTaskTypesForChecklist() {
        TAG = "getDDLTaskTypesForChecklist";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Together with the '0' query this splits the table; a row whose IsChecklist holds any
            // other value appears in neither list.
            String selectQuery = "SELECT DISTINCT EntityId, TaskType FROM TaskGroup WHERE IsChecklist = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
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
     * Runs the caller's group query (EntityId, TaskType, TaskCount), one TaskCategory per row.
     */
    public ArrayList<TaskCategory> getOfflineTaskGroupListByQuery(String query) {
        // The query runs exactly as given, with no bound arguments, so any values it filters on
        // must already be in the SQL text.
        TAG = "getOfflineTaskGroupListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<TaskCategory> list = new ArrayList<TaskCategory>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Columns are found by name, so the query must name them EntityId, TaskType and
                // TaskCount, in any order; the constructor takes them as EntityId, TaskCount,
                // TaskType. If one is missing, getColumnIndex gives -1, the read throws, and the
                // exception is logged with the list returned empty.
                list.add(new TaskCategory(cursor.getString(cursor.getColumnIndex("EntityId")), cursor.getString(cursor.getColumnIndex("TaskCount")), cursor.getString(cursor.getColumnIndex("TaskType"))));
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
}
