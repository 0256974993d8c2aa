package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;

/**
 * Reads one task's detail screen data from the local SQLite store. Each lookup runs in its own try
 * block, so a failed query leaves only its own fields unset and the rest still run.
 */
public class AppTaskHelper extends DatabaseHelper{
    /**
     * This is static and shared by every instance. Each call reassigns it, and it is only used as
     * a log label.
     */
    public static String TAG = "";

    /**
     * EntityId selects which record table the task's RecordId is joined to. A value outside "5",
     * "1", "2", "16", "20" and "8" skips the main task query, but every later query still runs
     * against Taskid. A null EntityId throws before any try block is reached.
     */
    public TaskDetailClass getEditTaskDetailClass(String Taskid, String EntityId) {
        TAG = "getEditTaskDetailClass";
        Log.d("AppTaskHelper", TAG);
        TaskDetailClass taskDetailsCls = new TaskDetailClass();
        // For "5", RecordId is joined to Job and RecordName comes from JobTitle.
        if (EntityId.equals("5")) {

            try {

                // The INNER JOIN drops the task when no Job row has a matching JobId, so the
                // fields stay at their defaults. The user, status and priority joins are LEFT
                // JOINs, so those names can be null while the task row still comes back. IFNULL
                // maps missing flag values to 0. COLLATE NOCASE makes the TaskId match
                // case-insensitive.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.JobTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM Task AS T INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN" +
                        " allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE   AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                // Only the first row is read. TaskId is expected to pick out a single task.
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        // Each name passed to getColumnIndex must match an alias in the SELECT
                        // above. An unmatched name gives -1, and getString then throws into the
                        // catch, leaving the fields after it unset.
                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        // The value set here comes from the AssignedOn column, not CreatedOn.
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } else if (EntityId.equals("1")) {

            try {
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CompanyName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired ,IsGroupNotify FROM " +
                        "Task AS T INNER JOIN Company AS J ON J.CompanyId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("2")) {

            try {

                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,(J.FirstName||' '|| J.SurName) AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as " +
                        "IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired , IsGroupNotify FROM Task AS T INNER JOIN Contact AS J ON J.ContactId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                        "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("16")) {

            try {


                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue,  TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as " +
                        "TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.ProjectName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn,TP.Priority AS  PriorityText, TS.TaskStatus AS StatusText,  TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM Task T INNER JOIN ProjectDetails J on J.ProjectId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo  LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";

                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("20")) {

            try {
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CLAssetName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM " +
                        "Task AS T INNER JOIN ChecklistAsset AS J ON J.CLAssetID = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("8")) {

            try {
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CaseTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify  FROM " +
                        "Task AS T INNER JOIN CaseDetails AS J ON J.CaseID = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

        }

        try {

            // GROUP_CONCAT with no GROUP BY always returns exactly one row, so getCount is 1 even
            // with no categories. In that case the value is null, for example "3,7" when there are
            // two links and null when there are none. Categories whose TaskCategory row is deleted
            // add nothing, because of the LEFT JOIN condition.
            String selectQuery ="SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId " +
                    "FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 " +
                    "WHERE TCS.TaskId= ? COLLATE NOCASE ;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    taskDetailsCls.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {

            // This gives a comma list of user ids sharing the task, or null when there are none.
            // Deleted share rows are excluded.
            String selectQuery ="SELECT GROUP_CONCAT( UserId) AS TaskShareUserId " +
                    "FROM TaskShares " +
                    " WHERE TaskId = ? COLLATE NOCASE"
                    +" AND IsDeleted = 0 ;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("TaskShareUserId"));
                    Log.i("TaskShareUserId","  "+T);

                    taskDetailsCls.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        // From here on, log lines carry this label instead of the method name.
        TAG = "TaskNotifyToUserId";
        try {
            // The user ids and group ids are concatenated separately. Each list is null when it
            // has no values, and the two lists are not aligned position by position.
            String selectQuery ="SELECT GROUP_CONCAT( UserId) AS TaskNotifyUserId, GROUP_CONCAT( NotifyGroupID) AS TaskNotifyGroupId " +
                    "FROM TaskNotify " +
                    " WHERE TaskId = ? COLLATE NOCASE"
                    +" AND IsDeleted = 0;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("TaskNotifyUserId"));
                    String G = cursor.getString(cursor.getColumnIndex("TaskNotifyGroupId"));
                    Log.i("TaskNotifyUserId","  "+T +"  "+G);

                    taskDetailsCls.setTaskNotifyUserId(cursor.getString(cursor.getColumnIndex("TaskNotifyUserId")));
                    taskDetailsCls.setTaskNotifyGroupId(cursor.getString(cursor.getColumnIndex("TaskNotifyGroupId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {

            // This is a plain, non-aggregate query. Its row count decides whether the task counts
            // as a checklist task. With several entries, only the first row's ids are kept.
            String selectQuery ="SELECT CheckListID,CheckListEntryID FROM ChecklistEntry " +
                    " WHERE TaskID = ?" +" COLLATE NOCASE"+" AND IsDeleted = 0;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

            if (cursor.getCount() > 0) {
                // IsChecklistTask is set to "1" before the row is read, so it stays "1" even if
                // reading the ids fails.
                taskDetailsCls.setIsChecklistTask("1");
                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("CheckListID"));
                    Log.i("TaskNotifyUserId","  "+T);

                    taskDetailsCls.setTaskChecklistId(cursor.getString(cursor.getColumnIndex("CheckListID")));
                    taskDetailsCls.setChecklistEntryId(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            else{
                taskDetailsCls.setIsChecklistTask("0");
            }

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }
        // The checklist signature queries run only when the entry query found at least one row.
        // They depend on the flag set just above.
        if (taskDetailsCls.getIsChecklistTask().equals("1")) {
            try {
                // Lists every user with a live signature row for this task, whether or not they
                // have signed. The list is null when there are none.
                String selectQuery = "SELECT GROUP_CONCAT( UserID) AS SignUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 ;";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignUsers"));
                        Log.i("SignUsersId", "  " + T);

                        taskDetailsCls.setSignUserId(cursor.getString(cursor.getColumnIndex("SignUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // Only SignTypeId 3 rows with a non-null, non-empty image URL count. The result
                // goes to setIsSignedSignIds.
                String selectQuery = "SELECT GROUP_CONCAT( UserId) AS SignedUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 and SignTypeId ='3' and SignatureImageUrl IS Not NULL and "+" SignatureImageUrl !='';";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignedUsers"));
                        Log.i("TaskShareUserId", "  " + T);

                        taskDetailsCls.setIsSignedSignIds(cursor.getString(cursor.getColumnIndex("SignedUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // The same rule as the query above, but for SignTypeId 2. The result goes to
                // setIsSignedSharedIds.
                String selectQuery = "SELECT GROUP_CONCAT( UserId) AS SignedUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 and SignTypeId ='2' and SignatureImageUrl IS Not NULL and "+" SignatureImageUrl !='';";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignedUsers"));
                        Log.i("TaskShareUserId", "  " + T);

                        taskDetailsCls.setIsSignedSharedIds(cursor.getString(cursor.getColumnIndex("SignedUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // This uses the assignee read by the main task query, so it must run after that
                // query. When the main query found no row, the second argument is whatever default
                // getAssignedTo holds.
                String selectQuery = "SELECT  * FROM CheckListSignatures where " +
                        "TaskID = ? " +
                        " and UserID = ? and " +
                        " IsDeleted = 0";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid), String.valueOf(taskDetailsCls.getAssignedTo())});
                // Any matching row counts as signed. The row's contents are not checked.
                if (cursor.getCount() > 0) {

                    taskDetailsCls.setIsAssignSigned("1");

                } else {
                    taskDetailsCls.setIsAssignSigned("0");
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
            try {
                // This is "1" when at least one live sharer of the task has any live signature row
                // for it. Taskid is bound twice, once for each placeholder.
                String selectQuery = "select * FROM TaskShares WHERE TaskID = ? AND UserID " +
                        "IN(SELECT UserID FROM CheckListSignatures WHERE IsDeleted = 0 AND TaskID = ?  ) and IsDeleted = 0";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid), String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    taskDetailsCls.setIsShareSigned("1");


                } else {
                    taskDetailsCls.setIsShareSigned("0");
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }

            try {
                // The inner SELECT is used as a scalar, so SQLite takes its first row only. If
                // there is no entry, the comparison is with NULL and no name is returned.
                String selectQuery = "SELECT ListName From Checklist where " +
                        "ChecklistID = (SELECT CheckListID FROM ChecklistEntry  WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0) COLLATE NOCASE AND IsDeleted = 0;";

                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        taskDetailsCls.setTaskChecklistName(cursor.getString(cursor.getColumnIndex("ListName")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        }

        // The task's time is summed from TaskTimeSheet and formatted as HH:MM. For example, a sum
        // of 135 gives 02:15 Hours, and 605 gives 10:05 Hours. A sum with no rows comes out as
        // 00:00 Hours because of IFNULL. The hours part is not capped, so 6000 gives 100:00 Hours.
        try {

            // Total time of this task only, formatted as "HH:MM Hours"
            String selectQuery ="SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' ||" +
                    " (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM " +
                    "TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? COLLATE NOCASE  " +
                    " AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed')))";
            // One placeholder is used for the single-task query. The branch below replaces this
            // with two.
            String[] selectionArgs = new String[]{String.valueOf(Taskid)};
            // This depends on ParentTaskID from the main query. A null value, an empty string, or
            // the all-zero GUID string each count as having no parent. An unmatched EntityId
            // leaves it unset, which also takes this branch.
            if( taskDetailsCls.getParentTaskID()== null  || taskDetailsCls.getParentTaskID().equals("") || taskDetailsCls.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")  )
            {
                // A top-level task also sums the time of its child tasks
                selectQuery ="SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' " +
                        "|| (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM " +
                        "TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? COLLATE NOCASE  OR TaskId = ? COLLATE NOCASE )) " +
                        "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                // Taskid is bound twice, once as ParentTaskID and once as TaskId. This covers the
                // task itself and its undeleted children. This branch also counts the 'Billable'
                // category, which the single-task query does not.
                selectionArgs = new String[]{String.valueOf(Taskid), String.valueOf(Taskid)};

            }

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            // The aggregate always yields one row, so this check always passes for both queries.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    taskDetailsCls.setTotalTimeSpentHours(cursor.getString(cursor.getColumnIndex("TotalTimeSpent")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {


            // Max() with bare columns makes SQLite return the other columns from the row holding
            // the largest substr(ModifiedOn,6,13). That substring is 13 characters starting at the
            // 6th. Ordering follows string comparison of that slice. The INNER JOIN skips
            // timesheet rows whose ModifiedBy has no allusers row.
            String selectQuery = "SELECT TS.TSIID ," + "TS.ModifiedOn as ModifiedDateTime, (IFNULL(t4.FirstName,'') || " +
                    "(CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName," +
                    "TS.ModifiedBy,TS.Comments,  Max(substr(TS.ModifiedOn,6,13)) as latest from TaskTimesheet TS " +

                    "INNER JOIN allusers t4 ON TS.ModifiedBy = t4.UserID WHERE TS.TaskID = ? COLLATE NOCASE   AND TS.IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

            // The aggregate always returns one row. When no timesheet rows match, all the columns
            // are null, and null is what gets set.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    taskDetailsCls.setEventId(cursor.getString(cursor.getColumnIndex("TSIID")));
                    taskDetailsCls.setEventDate(cursor.getString(cursor.getColumnIndex("ModifiedDateTime")));
                    taskDetailsCls.setEventUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                    taskDetailsCls.setEventUserId(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    taskDetailsCls.setEventComments(cursor.getString(cursor.getColumnIndex("Comments")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            // Unlike the other blocks, this one prints the stack trace instead of logging through
            // the tag.
            e.printStackTrace();

        }

        // The returned object is never null. Fields whose query failed or found nothing keep their
        // defaults.
        return taskDetailsCls;
    }

};
