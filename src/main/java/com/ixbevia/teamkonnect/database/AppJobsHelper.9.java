package com.ixbevia.teamkonnect.database;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    /**
     * Each method overwrites this shared static with its own name before logging, so log lines
     * carry whichever method set it last.
     */
    public static String TAG = "";

    /**
     * Writes the edited fields of one job back to its Job row, matched by JobId. Returns the
     * number of rows updated: 0 when no row has that JobId, and -1 when any exception occurs,
     * including a null StatusCode.
     */
    public long updateJobDetails(JobDetailsClass jobDetailsClass, String StatusCode) {
        long iUpdateId = -1;
        TAG = "updateJobDetails";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues cValues = new ContentValues();
            cValues.put("JobTitle", jobDetailsClass.getJobTitle());
            cValues.put("ScheduledDate", jobDetailsClass.getScheduleDateTime());
            cValues.put("JobDescription", jobDetailsClass.getJobDescription());
            cValues.put("EstimatedTime", jobDetailsClass.getEstimatedTimeHours());
            cValues.put("Status", jobDetailsClass.getJobStatusId());
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            cValues.put("ModifiedDate", getTime());
            // A StatusCode of "01" stores IsUpdated as "0". Any other code stores "1". The
            // comparison is exact, so "1" or " 01" counts as other.
            if (StatusCode.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }

            // The JobId is bound as a parameter, not concatenated, so the value is never parsed as
            // SQL text.
            iUpdateId = db.update("Job", cValues,
                    "JobId = ?", new String[]{String.valueOf(jobDetailsClass.getJobId())});
            // This close sits inside the outer try, so it runs only when the update itself
            // succeeded.
            try {
                db.close();
            } catch (Exception ex1) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex1);
            }

        } catch (Exception ex) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }
        return iUpdateId;
    }

    /**
     * Returns true when at least one Job row has this JobId, and false when there is none or the
     * query throws.
     */
    public boolean isJobAvailable(String jobId) {
        TAG = "isJobAvailable";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean iAvailFlag = false;
        try {

            String selectQuery = "SELECT  * FROM Job"
                    + " WHERE JobId = ?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // A null jobId is passed through String.valueOf, so the literal text "null" is bound
            // and matched against JobId.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

            int Cnt = cursor.getCount();
            if (Cnt > 0) {
                iAvailFlag = true;
            } else {
                iAvailFlag = false;
            }
        } catch (Exception ex) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // If getWritableDatabase threw, db is still null here. The resulting exception is
            // caught and logged, so the method still returns false.
            try {
                db.close();
            } catch (Exception ex1) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex1);
            }
        }
        return iAvailFlag;
    }

    /**
     * Builds the task list for one job. A filterStatus of 1 selects tasks that are neither
     * Completed nor Cancelled, and 2 selects only Completed tasks. Only these two values build a
     * query. The result is never null: it is empty when no rows match or an exception occurs.
     */
    public ArrayList<JobTaskClass> getJobTaskList(String jobId, int filterStatus) {
        TAG = "getJobTaskList";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobTaskClass> jobTaskObjects = new ArrayList<>();
        String selectQuery = "";
        String[] selectionArgs = null;
        try {
            if(filterStatus == 1) {
                // The INNER JOIN on Job drops tasks whose RecordId matches no job. In this branch
                // a task with no TaskStatus row has a NULL status, and the != tests are never true
                // for NULL, so such tasks are left out. EventsCount counts undeleted timesheet
                // rows whose WorkSignOffStatus is NULL, 0 or empty. ChildCount counts tasks whose
                // ParentTaskID is this task, and CommentCount counts HistoryWall rows whose
                // RecordId is this task. Both become 0 through IFNULL when the task has none. A
                // NULL ParentTaskID or Status is returned as the fixed identifier string, so these
                // columns are never NULL. Rows are ordered newest ModifiedOn first.
                selectQuery = "SELECT 'Job Icon' as EntityIcon,"
                        + "T.TaskId AS TaskId,"
                        + "T.EntityId AS EntityId, "
                        + "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, "
                        + "T.TaskTitle,"
                        + "TS.TaskStatus AS ChildTaskCompletedStatus, "
                        + "TS.TaskStatus AS StatusDescription , "
                        + "T.RecordID,"
                        + "T.CreatedOn AS CraetedOn, "
                        + "TP.Priority,"
                        + "IFNULL(T.ParentTaskID,"
                        + "'00000000-0000-0000-0000-000000000000'"
                        + ") AS ParentTaskId, "
                        + "J.JobTitle as RecordName,"
                        + "IFNULL(ST.CommentCnt"
                        + ",0) as CommentCount, IFNULL(CT.ChdCnt"
                        + ",0) as ChildCount,"
                        + "IFNULL(T.Flagged"
                        + ", 0) AS Flagged, "
                        + "IFNULL(T.Status"
                        + ","
                        + "'00000000-0000-0000-0000-000000000000'"
                        + ") AS StatusId,"
                        + "CASE WHEN TP.Priority ='High' THEN 'Red Star'"
                        + "WHEN TP.Priority ='Low' THEN 'Blue Star' "
                        + "WHEN TP.Priority ='Medium' THEN 'Orange Star' "
                        + "ELSE 'Nothing' End StarIcon, "
                        + "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' "
                        + "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' "
                        + "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' "
                        + "ELSE 'Gray Tick' END TickIcon,"
                        + "(SELECT IFNULL(COUNT()"
                        + ",0) FROM TaskTimeSheet TTS "
                        + "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') "
                        + "AND TTS.TaskID IN(T.TaskId"
                        + ")) AS EventsCount "
                        + "FROM Task"
                        + " AS T INNER JOIN Job"
                        + " AS J ON J.JobId"
                        + " = T.RecordId"
                        + " LEFT JOIN User"
                        + " AS U ON T.CreatedBy"
                        + " = U.UserID"
                        + " LEFT JOIN"
                        + " TaskStatus AS TS"
                        + " ON T.Status"
                        + " = TS.ID"
                        + " LEFT JOIN "
                        + "TaskPriority AS TP"
                        + " ON T.Priority"
                        + " = TP.ID"
                        + " LEFT JOIN"
                        + " (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk"
                        + " ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5"
                        + " GROUP BY Hw.RecordId ) AS ST"
                        + " ON ST.RecordId = T.TaskId"
                        + " LEFT JOIN"
                        + "(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1"
                        + " LEFT OUTER JOIN "
                        + "Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT"
                        + " on CT.ParentTaskID = T.TaskId"
                        + " WHERE T.IsDeleted = 0 AND J.JobId"
                        + " = ?"
                        + " AND TS.TaskStatus != 'Completed' AND TS.TaskStatus != 'Cancelled'"
                        + " ORDER BY T.ModifiedOn DESC";
                selectionArgs = new String[]{String.valueOf(jobId)};
            } else if(filterStatus == 2){
                // The select list and joins match the filterStatus 1 query, so both branches yield
                // the same column names that the loop below reads. Only the WHERE filter differs:
                // tasks whose status is Completed.
                selectQuery = "SELECT 'Job Icon' as EntityIcon,"
                        + "T.TaskId AS TaskId,"
                        + "T.EntityId AS EntityId, "
                        + "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, "
                        + "T.TaskTitle,"
                        + "TS.TaskStatus AS ChildTaskCompletedStatus, "
                        + "TS.TaskStatus AS StatusDescription , "
                        + "T.RecordID,"
                        + "T.CreatedOn AS CraetedOn, "
                        + "TP.Priority,"
                        + "IFNULL(T.ParentTaskID,"
                        + "'00000000-0000-0000-0000-000000000000'"
                        + ") AS ParentTaskId, "
                        + "J.JobTitle as RecordName,"
                        + "IFNULL(ST.CommentCnt"
                        + ",0) as CommentCount, IFNULL(CT.ChdCnt"
                        + ",0) as ChildCount,"
                        + "IFNULL(T.Flagged"
                        + ", 0) AS Flagged, "
                        + "IFNULL(T.Status"
                        + ","
                        + "'00000000-0000-0000-0000-000000000000'"
                        + ") AS StatusId,"
                        + "CASE WHEN TP.Priority ='High' THEN 'Red Star'"
                        + "WHEN TP.Priority ='Low' THEN 'Blue Star' "
                        + "WHEN TP.Priority ='Medium' THEN 'Orange Star' "
                        + "ELSE 'Nothing' End StarIcon, "
                        + "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' "
                        + "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' "
                        + "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' "
                        + "ELSE 'Gray Tick' END TickIcon,"
                        + "(SELECT IFNULL(COUNT()"
                        + ",0) FROM TaskTimeSheet TTS "
                        + "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') "
                        + "AND TTS.TaskID IN(T.TaskId"
                        + ")) AS EventsCount "
                        + "FROM Task"
                        + " AS T INNER JOIN Job"
                        + " AS J ON J.JobId"
                        + " = T.RecordId"
                        + " LEFT JOIN User"
                        + " AS U ON T.CreatedBy"
                        + " = U.UserID"
                        + " LEFT JOIN"
                        + " TaskStatus AS TS"
                        + " ON T.Status"
                        + " = TS.ID"
                        + " LEFT JOIN "
                        + "TaskPriority AS TP"
                        + " ON T.Priority"
                        + " = TP.ID"
                        + " LEFT JOIN"
                        + " (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk"
                        + " ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5"
                        + " GROUP BY Hw.RecordId ) AS ST"
                        + " ON ST.RecordId = T.TaskId"
                        + " LEFT JOIN"
                        + "(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1"
                        + " LEFT OUTER JOIN "
                        + "Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT"
                        + " on CT.ParentTaskID = T.TaskId"
                        + " WHERE T.IsDeleted = 0 AND J.JobId"
                        + " = ?"
                        + " AND TS.TaskStatus = 'Completed'"
                        + " ORDER BY T.ModifiedOn DESC";
                selectionArgs = new String[]{String.valueOf(jobId)};
            }

            // The connection is opened after the query text is chosen. It is local to the try, so
            // if an exception occurs it is not closed here.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        new JobTaskClass();
                        JobTaskClass objJobTaskCls = new JobTaskClass();
                        // Columns are looked up by the aliases given in the query, such as
                        // CraetedOn, so renaming an alias in either query requires the same change
                        // here. Every value is read as a string, counts included. For example, a
                        // ChildCount of 3 arrives as "3".
                        objJobTaskCls.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objJobTaskCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objJobTaskCls.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        objJobTaskCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objJobTaskCls.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objJobTaskCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objJobTaskCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objJobTaskCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objJobTaskCls.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        objJobTaskCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objJobTaskCls.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objJobTaskCls.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objJobTaskCls.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objJobTaskCls.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objJobTaskCls.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objJobTaskCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objJobTaskCls.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));
                        jobTaskObjects.add(objJobTaskCls);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor is closed before the database that produced it.
            if (cursor != null) {
                cursor.close();
            }
            // close db connection
            try {
                db.close();
            } catch (Exception ex1) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex1);
            }
        } catch (Exception ex) {
            // Any failure is only logged, and the caller receives whatever rows were added before
            // it occurred.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }
        return jobTaskObjects;
    }

}
