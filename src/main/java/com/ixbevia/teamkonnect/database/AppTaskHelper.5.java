package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;

import java.util.ArrayList;

/**
 * Helper for the Task table. Every method opens its own database handle and closes it in finally,
 * so calls stand alone and nothing stays open between them.
 */
public class AppTaskHelper extends DatabaseHelper {

    /**
     * Shared by all methods and all instances; each method overwrites it only to label its log
     * lines.
     */
    public static String TAG = "";

    public TaskDetailClass getOfflineTaskEditDetailByQuery(String query) {
        TAG = "getOfflineTaskEditDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        TaskDetailClass objTaskClass = null;
        Cursor cursor;
        SQLiteDatabase db = null;

        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            // A writable handle is opened even for reads, and it is closed again in finally.
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // No rows returns null rather than an empty object.
            if (cursor.getCount() > 0) {
                objTaskClass = new TaskDetailClass();

                // Only the first row is read; extra rows are ignored.
                if (cursor.moveToFirst()) {
                    // The caller's query must return every column read below, with these exact
                    // names, including the "CraetedOn" and "PriortiyName" spellings. A missing
                    // column makes getColumnIndex return -1, the read throws, and the object is
                    // returned with only the fields set before that point.
                    objTaskClass.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                    objTaskClass.setCraetedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriortiyName")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    objTaskClass.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                    objTaskClass.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                    objTaskClass.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));;
                    objTaskClass.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                // If opening failed, db is still null here; the resulting exception is caught and
                // only logged.
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return objTaskClass;
    }

    public ArrayList<CommonClass> getOfflineParenTaskListByQuery(String query) {
        TAG = "getOfflineParenTaskListByQuery";
        Log.d("AppTaskHelper", TAG);

        ArrayList<CommonClass> commonList = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = null;

        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objcommonClass = new CommonClass();
                        // The query must return TaskID and ParentTaskName. If a read fails
                        // partway, the rows added so far are still returned.
                        objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("TaskID")));
                        objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("ParentTaskName")));

                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        // Never null: no rows or an exception gives an empty or partial list.
        return commonList;
    }


    public boolean getIsChildTaskExistValue(String TaskId) {
        TAG = "getIsChildTaskExistValue";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor;
        boolean isChildTaskExistValue = false;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT IsChildTaskExist FROM Task WHERE TaskID=?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    String isChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                    // Only the text "1" counts as true; "0", any other value, or no matching row
                    // give false. A NULL column throws here, and the catch turns that into false
                    // too.
                    if (isChildTaskExist.equals("1")) {
                        isChildTaskExistValue = true;
                    }
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return isChildTaskExistValue;
    }

    public void updateIsChildTaskExists(String parentTaksId,String modifiedDate, int Type) {
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            // Type is written straight into the SQL as an int; the other three values are bound in
            // order: modified date, AppUtils.G_USERID as ModifiedBy, then the parent TaskID.
            String selectQuery = "UPDATE Task SET IsChildTaskExist="+ Type +", ModifiedOn = ?, ModifiedBy=? where TaskID= ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // Every bound value goes through String.valueOf, so a null argument is bound as the
            // text "null" instead of failing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(modifiedDate),
                    String.valueOf(AppUtils.G_USERID), String.valueOf(parentTaksId)});

            // rawQuery is lazy; reading the count runs the update
            cursor.getCount();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
        } finally {
            // Closed in finally here, so the cursor is released even when the update throws.
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }
    }

    public int getChildCount(String TaskId) {
        TAG = "getIsChildTaskExistValue";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor;
        int childCount = 0;
        SQLiteDatabase db = null;

        try {
            // COUNT(*) always returns one row, so a task with no children gives 0. An exception
            // also gives 0, so callers can't tell a failure from "no children".
            String selectQuery = "SELECT COUNT(*) AS ChildCount FROM Task WHERE ParentTaskID =?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    childCount = cursor.getInt(cursor.getColumnIndex("ChildCount"));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return childCount;
    }
}
