package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {
    public static String TAG = "";

    /**
     * Runs the caller's SQL as given, with no bound arguments, and maps each row to a TaskClass by
     * column name; it returns an empty list when there are no rows or the query fails.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineProjectTaskListByEntityIdByQuery(String query) {
        // TAG is a static field shared by every instance and method, so log lines from concurrent
        // calls can carry another method's name.
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> collEntry = new ArrayList<>();
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
                        // getColumnIndex returns -1 for a missing column, so a query that leaves
                        // out any of these names makes getString throw and ends the loop; rows
                        // added before that stay in the result.
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
                        collEntry.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor is not closed when an exception is thrown before this point, because the
            // finally block closes only the database.
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // If getWritableDatabase throws, dbLite is still null here and this close throws a
            // NullPointerException out of the method; the two detail methods below wrap the close
            // in a try for that reason.
            dbLite.close();
        }
        return collEntry;
    }

    /**
     * The query's columns are read by position: column 0 holds the count, column 1 the id and
     * column 2 the name; filterType is copied onto every row.
     */
    public ArrayList<TaskFilterClass> getOfflineTaskListBFilterTypeByQuery(String query, int filterType) {
        TAG = "getOfflineTaskListBFilterTypeByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskFilterClass> collEntry = new ArrayList<>();
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        TaskFilterClass objTaskClass = new TaskFilterClass();
                        // Columns are read by index rather than by name, so changing the order of
                        // the SELECT list in the caller's query breaks this mapping.
                        objTaskClass.set_id(cursor.getString(1));
                        objTaskClass.set_Name(cursor.getString(2));
                        objTaskClass.setCount(cursor.getInt(0));
                        objTaskClass.set_FilterId(filterType);
                        collEntry.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            dbLite.close();
        }
        return collEntry;
    }

    /**
     * Returns null when the query yields no rows or fails; only the first row is read, and its
     * columns must match the names used below.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String query) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        ViewTaskDetailClass objTaskClass = null;
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                objTaskClass = new ViewTaskDetailClass();
                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedToId(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setAssignedTovalue(cursor.getString(cursor.getColumnIndex("AssignedTovalue")));
                    objTaskClass.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriortiyName")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    objTaskClass.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("ChildCount")));
                    objTaskClass.setStatusText(cursor.getString(cursor.getColumnIndex("Status")));
                    objTaskClass.setTaskDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setTaskShareName(cursor.getString(cursor.getColumnIndex("TaskShareName")));
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                dbLite.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return objTaskClass;
    }

    public TaskDetailClass getTaskSignDetails(String taskid) {
        // The tag here is the same string as the detail lookups below, so log lines from this
        // method cannot be told apart from theirs by tag.
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        // The result object is created before the query runs, so a task id with no row, or a
        // failed query, still returns an empty object and never null.
        TaskDetailClass objTaskClass = new TaskDetailClass();
        SQLiteDatabase dbLite = null;
        try {
            // AssignToName comes from a scalar subquery, so it is NULL when the assignee is
            // missing from allusers or is marked deleted, while AssignTo itself is still returned.
            String selectQuery = "select  T.AssignTo, (select FirstName || ' ' || Surname AS UserName FROM allusers " +
                    "WHERE DeletedFlag='0' and UserID = T.AssignTo) as AssignToName, " +
                    "T.IsAssignedUserSignRequired,T.IsSharedUserSignRequired from Task as T where T.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignTo")));
                    objTaskClass.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                    objTaskClass.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                    objTaskClass.setAssignToName(cursor.getString(cursor.getColumnIndex("AssignToName")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                dbLite.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return objTaskClass;
    }

    /**
     * First fills the main task fields from the caller's query, then adds shares, time spent,
     * categories and the billable flag by querying with taskid; recordId is not read here.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String query, String taskid, String recordId) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        ViewTaskDetailClass objTaskClass = null;
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                objTaskClass = new ViewTaskDetailClass();
                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedToId(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setAssignedTovalue(cursor.getString(cursor.getColumnIndex("AssignedTovalue")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setTaskDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    // The created-on field is filled from the AssignedOn column, and the priority
                    // name from PriorityText, so the caller's query has to return those column
                    // names.
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                    objTaskClass.setStatusText(cursor.getString(cursor.getColumnIndex("StatusText")));
                    objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }

        // Each follow-up query fills fields on objTaskClass, so if the first query found no row,
        // objTaskClass stays null and every block below throws, gets caught and logged, and the
        // method returns null.
        try {
            // Shared user ids and names are returned as two comma-separated lists in one row, and
            // the inner join keeps only shares whose user exists in allusers.
            String selectQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, " +
                    "GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName FROM TaskShares AS JS " +
                    "INNER JOIN allusers AS US ON JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            // dbLite is reopened here and in each block below but is only closed in the finally of
            // the first block, so these later handles are never closed by this method.
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskShareName(cursor.getString(cursor.getColumnIndex("TaskShareUserName")));
                }
                // The cursor is closed only when it has rows, so an empty cursor from this query
                // is left open; the same applies to the three blocks below.
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // TotalTimeSpent is built by integer division and modulo of the summed minutes, each
            // part zero-padded below 10; for example 125 minutes gives "02:05 Hours" and no rows
            // gives "00:00 Hours", because IFNULL turns the NULL sum into 0.
            String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 " +
                    "AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            String[] selectionArgs = new String[]{String.valueOf(taskid)};
            // A top-level task also counts the time spent on its child tasks
            if (objTaskClass.getParentTaskID() == null || objTaskClass.getParentTaskID().equals("") || objTaskClass.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                // This query binds the task id twice, once for ParentTaskID and once for TaskId,
                // so it needs the two-element selectionArgs set just below; changing one without
                // the other breaks the binding.
                selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 " +
                        "AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) " +
                        "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                selectionArgs = new String[]{String.valueOf(taskid), String.valueOf(taskid)};
            }

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, selectionArgs);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTotalTimeSpentHours(cursor.getString(cursor.getColumnIndex("TotalTimeSpent")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // The categories come back as comma-separated lists from GROUP_CONCAT, for example
            // "3,7" with "Timed,Billable", so TaskCategoryId and CategoryName line up only by
            // their position in the list.
            String selectQuery = "SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId, GROUP_CONCAT(TC.CategoryName) AS CategoryName FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 " +
                    "WHERE TCS.TaskId= ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    objTaskClass.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // IsBillable is 1 only when at least one linked, non-deleted category is named Timed
            // or Billable; the LEFT JOIN leaves non-matching rows with a NULL name, which
            // GROUP_CONCAT skips, so they count as 0.
            String selectQuery = "SELECT (CASE WHEN IFNULL(GROUP_CONCAT(TC.CategoryName), '') <> '' THEN 1 ELSE 0 END) AS IsBillable FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID " +
                    "AND TC.IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable') WHERE TCS.TaskId= ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setIsBillable(cursor.getString(cursor.getColumnIndex("IsBillable")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return objTaskClass;
    }

}
