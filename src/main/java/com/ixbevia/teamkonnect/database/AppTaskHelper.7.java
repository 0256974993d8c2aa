package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method sets the shared static TAG before logging, so log lines name the method that ran
 * last. Each method opens its own database handle and closes it before returning.
 */
public class AppTaskHelper extends DatabaseHelper {
    public static String TAG = "";

    /**
     * Returns true only when the task exists and its status row is named 'Completed'. It returns
     * false if there is no such task, if the status is anything else, or if the query throws.
     */
    public boolean isParentTaskCompleted(String taskId) {
        boolean isAvail = false;
        Cursor cursor = null;
        TAG = "isTaskAvailable";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Task AS T " +
                    "INNER JOIN TaskStatus AS ST ON T.status = ST.Id " +
                    "where ST.TaskStatus like 'Completed' AND T.TaskID like ? COLLATE NOCASE ";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                // This close sits in its own try, so a failure while closing is only logged and
                // the result already computed is still returned.
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    public void updateChildTask(String ParentTaskId) {
        Cursor cursor = null;
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            // The status value is a fixed row ID. Every task whose ParentTaskID equals the
            // argument gets it, whatever its current status.
            String selectQuery = "UPDATE Task SET Status='0470941c-fcd5-4484-abd1-0e8a12d6cb12' where ParentTaskID=?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // rawQuery is used for an UPDATE here, so no row count comes back and the method
            // returns nothing either way.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ParentTaskId)});
            // the update only runs once the cursor is read
            cursor.getCount();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the number of rows changed by the update: 0 if no task has that TaskID, and -1 if an
     * exception was thrown before the update finished.
     */
    public long updateTaskStatusOnSwipe(String taskId, String strCompletedStatusId, String completedOn,
                                        String modifiedOn, String modifiedBy) {
        long rowId = -1;
        TAG = "updateTaskStatusOnSwipe";
        Log.d("AppTaskHelper", TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Status", strCompletedStatusId);
            values.put("CompletedOn", completedOn);
            values.put("ModifiedOn", modifiedOn);
            values.put("ModifiedBy", modifiedBy);
            // The table name is given in lower case. SQLite table names are case-insensitive, so
            // "task" and "Task" refer to the same table.
            rowId = db.update("task", values, "TaskID = ?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * Looks up the status row ID for a status name, matched exactly and case-sensitively. Returns
     * "" if no row matches. If several rows share the name, only the first row read is used.
     */
    public String getCompletedStatusId(String status) {
        String strTaskStatus = "";
        TAG = "getCompletedStatusId";
        Log.d("AppTaskHelper", TAG);
        try {
            String selectQuery = "SELECT ID FROM taskstatus WHERE TaskStatus = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    strTaskStatus = cursor.getString(cursor.getColumnIndex("ID"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return strTaskStatus;
    }

    /**
     * Reads the raw Status column of a task. Returns "" when the task is missing or the query
     * fails.
     */
    public String getTaskStatusId(String TaskId) {
        String strTaskStatus = "";
        TAG = "getTaskStatusId";
        Log.d("AppTaskHelper", TAG);
        try {
            String selectQuery = "SELECT Status FROM task WHERE TaskID = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    strTaskStatus = cursor.getString(cursor.getColumnIndex("Status"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return strTaskStatus;
    }

    /**
     * Returns one category per EntityId in 1, 2, 3, 5 and 8 that has at least one non-deleted
     * task, plus a row with EntityId 9 for flagged tasks. Any failure yields an empty list, never
     * null.
     */
    public ArrayList<TaskCategory> getTaskCategories() {
        Cursor cursor = null;
        TaskCategory objTaskCategoryCls;
        ArrayList<TaskCategory> objTaskCategories = new ArrayList<TaskCategory>();
        TAG = "getTaskCategories";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            // The nested CASE maps each allowed EntityId to a label. The IN list must stay in step
            // with it, otherwise rows would come back with a NULL TaskType.
            String selectQuery = "SELECT count(*) as TaskCnt, EntityId, case when EntityId=1 then 'Business Tasks'" +
                    " else case when EntityId=2 then 'Contact Tasks' " +
                    " else case when EntityId=3 then 'Sales Tasks' " +
                    "else case when EntityId=5 then 'Job Tasks' " +
                    " else case when EntityId=8 then 'Case Tasks' end end end end end as TaskType FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) " +
                    "GROUP BY EntityId " +
                    "UNION " +
                    "SELECT count(*) as TaskCnt, 9 AS EntityId,'Flagged Tasks' AS TaskType FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) AND Flagged = 1 " +
                    "ORDER BY EntityID;";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskCategoryCls = new TaskCategory();
                        objTaskCategoryCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        // Both the count and the ID are read as strings. For example, a count of
                        // 12 becomes "12".
                        objTaskCategoryCls.setTaskCnt(cursor.getString(cursor.getColumnIndex("TaskCnt")));
                        objTaskCategoryCls.setTaskType(cursor.getString(cursor.getColumnIndex("TaskType")));

                        objTaskCategories.add(objTaskCategoryCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskCategories;
    }


    /**
     * Runs caller-supplied SQL as is, with no parameters. The result set must contain every column
     * read below, since getColumnIndex returns -1 for a missing name. Returns null, not an empty
     * list, when there are no rows.
     */
    public ArrayList<TaskClass> getBusinessTaskListByQuery(String query) {
        Cursor cursor = null;
        TAG = "getBusinessTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        ArrayList<TaskClass> taskList = null;
        String selectQuery = query;
        try {

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            int count = cursor.getCount();
            if (count > 0) {
                taskList = new ArrayList<TaskClass>();
                if (cursor.moveToFirst()) {
                    do {
                        TaskClass objTaskClass = new TaskClass();
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        // "CraetedOn" must match the column alias in the caller's query exactly,
                        // including its spelling.
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        // The column name is ParentTaskID here. Column lookup in the cursor is by
                        // this exact name.
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));

                        taskList.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            db.close();
        }
        return taskList;
    }


    /**
     * Returns the AssignTo column of the task, or "" if the task is not found.
     */
    public String getTaskSharesName(String taskId) {
        TAG = "getTaskSharesName";
        Log.d("AppTaskHelper", TAG);
        // The variable name is reused from the date lookup, but it holds the AssignTo value.
        String tScheduledDate = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT AssignTo from Task where TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tScheduledDate = cursor.getString(cursor.getColumnIndex("AssignTo"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tScheduledDate;
    }

    /**
     * Returns DueOn as stored, with no parsing, or "" if the task is not found.
     */
    public String getscheduledDate(String taskId) {
        TAG = "getscheduledDate";
        Log.d("AppTaskHelper", TAG);
        String tScheduledDate = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT DueOn from Task where TaskID = ? ";

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tScheduledDate = cursor.getString(cursor.getColumnIndex("DueOn"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tScheduledDate;
    }

    /**
     * Matches getTaskStatusId in result. The only difference is that this method does not log the
     * query text.
     */
    public String getTaskStatus(String taskId) {
        TAG = "getTaskStatus";
        Log.d("AppTaskHelper", TAG);
        String tStatus = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT Status from Task where TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tStatus = cursor.getString(cursor.getColumnIndex("Status"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tStatus;
    }

    /**
     * Includes every TaskShares row for the task, even rows marked IsDeleted, because the query
     * has no IsDeleted filter. Returns an empty list when there are none.
     */
    public List<TaskSharesClass> getTaskSharedIDs(String taskId) {
        Cursor cursor = null;
        TaskSharesClass objTaskSahresCls;
        ArrayList<TaskSharesClass> objTaskShares = new ArrayList<TaskSharesClass>();
        TAG = "getTaskSharedIDs";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT UserID from TaskShares where TaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskSahresCls = new TaskSharesClass();
                        objTaskSahresCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objTaskShares.add(objTaskSahresCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskShares;
    }

    /**
     * Marks shares as deleted by setting IsDeleted to "1" instead of removing the rows. TAG is not
     * set here, so errors are logged under the previous method's tag.
     */
    public void deleteExisitingTaskShares(String taskId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsDeleted", "1");
            db.update("taskshares", values, "TaskID = ?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

    }
    /**
     * Reads TaskNotify user IDs for the task. The log tag reuses the name "getTaskSharedIDs".
     */
    public List<TaskNotify> getTaskNotifyIDs(String taskId) {
        Cursor cursor = null;
        TaskNotify objTaskNotiCls;
        ArrayList<TaskNotify> objTaskNotify = new ArrayList<TaskNotify>();
        TAG = "getTaskSharedIDs";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT UserID from TaskNotify where TaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskNotiCls = new TaskNotify();
                        objTaskNotiCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objTaskNotify.add(objTaskNotiCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskNotify;
    }

    /**
     * Returns the number of child tasks that are not yet completed, as a string. For example, 3
     * children with 1 completed gives "2", and "0" means all children are completed or there are
     * none. Returns "" if the task itself is missing.
     */
    public String getChildTaskCompletedStatus(String taskId) {
        String str_ChildTaskCompletedStatus = "";
        TAG = "getChildTaskCompletedStatus";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Children whose Status is NULL are not counted, because NOT IN yields NULL for them
            // rather than true.
            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND " +
                    "TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T WHERE TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    str_ChildTaskCompletedStatus = cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return str_ChildTaskCompletedStatus;
    }
    /**
     * Runs the same query but returns EventsCount, the number of live timesheet rows not yet
     * signed off, as a string. For example, "0" means every row is signed off or there are none.
     */
    public String getSignedOffStatus(String taskId) {
        String str_SignedOffStatus = "";
        TAG = "getSignedOffStatus";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            //here EventsCount means getSignedOffStatus
            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND " +
                    "TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T WHERE TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    str_SignedOffStatus = cursor.getString(cursor.getColumnIndex("EventsCount"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return str_SignedOffStatus;
    }
}
