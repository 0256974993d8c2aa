package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {
    /**
     * This tag is shared by every instance and overwritten at the start of each method. Concurrent
     * calls can therefore log under each other's name.
     */
    public static String TAG = "";

    /**
     * This returns null, not an empty list, when the query yields no rows or throws before the
     * first row. Callers must null-check it, unlike the other methods here, which always return a
     * list.
     */
    public ArrayList<TaskClass> getTaskListByQuery(String selectQuery) {
        TAG = "getTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> arOfflineTaskDetails = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            // A writable handle is opened even though these methods only read, and it is closed in
            // the finally block on every path.
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                // The list is created only once at least one row exists, which is what keeps the
                // no-row result null.
                arOfflineTaskDetails = new ArrayList<>();
                if (cursor.moveToFirst()) {

                    do {
                        // getColumnIndex returns -1 for a column missing from the result, and
                        // getString(-1) throws. The catch below then ends the loop, and the rows
                        // already added are still returned. So the select must supply every column
                        // named here.
                        String TaskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String TaskRecordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String TaskEntityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String TaskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String TaskAssignOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String TaskAssignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String TaskDueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String TaskDetails = cursor.getString(cursor.getColumnIndex("Details"));
                        String TaskParentTaskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String TaskIsChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String TaskIsTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String TaskCompletedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String TaskTimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String TaskCreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String TaskCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String TaskModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String TaskModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String TaskIsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String TaskPriority = cursor.getString(cursor.getColumnIndex("Priority"));
                        String TaskStatus = cursor.getString(cursor.getColumnIndex("Status"));
                        String TaskFlagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String TaskAssignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String TaskAssignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        String TaskIsRecurringParent = cursor.getString(cursor.getColumnIndex("IsRecurringParent"));
                        String TaskRecurringTaskId = cursor.getString(cursor.getColumnIndex("RecurringTaskID"));
                        String TaskProjectChatHistoryId = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        String IsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        String IsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        String IsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        // The constructor arguments are positional, so this order must match
                        // TaskClass's parameter order exactly. Swapping two String values here
                        // would compile without complaint.
                        TaskClass objClass = new TaskClass(TaskId, TaskRecordId, TaskEntityId, TaskTitle, TaskAssignOn, TaskAssignTo,
                                TaskDueOn, TaskDetails, TaskParentTaskId, TaskIsChildTaskExist, TaskIsTimeSheetExist,
                                TaskCompletedOn, TaskTimeSpent, TaskCreatedOn, TaskCreatedBy, TaskModifiedOn, TaskModifiedBy,
                                TaskIsDeleted, TaskPriority, TaskStatus, TaskFlagged, TaskAssignedBy, TaskAssignedByDate,
                                TaskIsRecurringParent, TaskRecurringTaskId, TaskProjectChatHistoryId, IsAssignedUserSignRequired,
                                IsSharedUserSignRequired, IsGroupNotify);

                        arOfflineTaskDetails.add(objClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting exception is
                // caught and logged instead of escaping.
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * This returns an empty list, never null, whether there are no rows or the query fails. A
     * failure partway through returns the rows read so far.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        // Column names must match the aliases in selectQuery exactly as written,
                        // including "CraetedOn" and the mixed "ParentTaskID" spelling. A missing
                        // column throws and truncates the result.
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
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
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        arOfflineTaskDetails.add(objTaskClass);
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
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineNewTaskListByQuery(String selectQuery) {
        // This logs under the same tag as getOfflineTaskListByQuery, so the two cannot be told
        // apart in the log.
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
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
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        // This is the only column beyond the getOfflineTaskListByQuery set, so
                        // that method's queries lack it and cannot be reused here.
                        objTaskClass.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));

                        arOfflineTaskDetails.add(objTaskClass);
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
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * This reads a narrower column set than the other offline methods, so the returned objects
     * leave fields such as status, flag and counts unset.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery_TMgr(String selectQuery) {
        TAG = "getOfflineTaskListByQuery_TMgr";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        // The CraetedOn field is filled from the AssignedOn column here. Objects
                        // from this method therefore carry the assignment date in that field.
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        // The select must supply "RecordID" here, while the other offline methods
                        // read "RecordId".
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));

                        arOfflineTaskDetails.add(objTaskClass);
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
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * Despite its name, this returns the matching rows rather than a boolean, so callers test
     * whether the list is empty. It stays empty when nothing matches or the query fails. A null
     * selectQuery throws at the logging loop, and that exception is caught below.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> IsRecordAvailable(String selectQuery) {
        TAG = "getOfflineTaskListByEntityIdByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // log the query in pieces of at most maxLogSize characters
            int maxLogSize = 1000;
            // The query is logged in chunks of at most maxLogSize characters. For a length of 2500
            // the loop runs i = 0..2, giving [0,1000), [1000,2000) and [2000,2500). When the
            // length is an exact multiple, such as 2000, the last pass logs an empty substring. An
            // empty query logs one empty line.
            for (int i = 0; i <= selectQuery.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > selectQuery.length() ? selectQuery.length() : end;
                Log.v(TAG, selectQuery.substring(start, end));
            }
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // The row count is logged before iteration so an empty match can be told apart from a
            // failure in the log.
            Log.v("AppTaskHelper", TAG + " selectQuery count " + cursor.getCount());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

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
                        // The select must supply "ParentTaskId" here, while the other methods read
                        // "ParentTaskID". The EntityIcon column is not read, so that field is left
                        // unset.
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        objTaskClass.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));


                        arOfflineTaskDetails.add(objTaskClass);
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
            // Unlike the other methods, this close is not wrapped in its own try.
            db.close();
        }
        return arOfflineTaskDetails;
    }


}
