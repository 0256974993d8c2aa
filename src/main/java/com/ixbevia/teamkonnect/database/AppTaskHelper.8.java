package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

/**
 * Task queries on the shared SQLite database. Each method opens the database, runs one query and
 * closes it before returning.
 */
public class AppTaskHelper extends DatabaseHelper {

    /**
     * TAG is static and overwritten at the start of every method. Log lines therefore carry the
     * name of the most recently entered method, even across threads or instances.
     */
    public static String TAG = "";


    /**
     * Looks up the display text for a status id. It returns "" when the id has no row or when any
     * exception occurs, because errors are only logged.
     */
    public String getTaskStatusText(String StatusId) {
        TAG = "getTaskStatusText";
        Log.d("AppTaskHelper", TAG);
        String str_StatusText = "";


        try {

            String selectQuery = "SELECT TaskStatus FROM TaskStatus WHERE ID = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            // getColumnIndex returns -1 for a missing column, and getString(-1) throws. That
            // exception is caught below and the result stays "".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StatusId)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                str_StatusText = cursor.getString(cursor.getColumnIndex("TaskStatus"));

            }
            if (cursor != null) {
                cursor.close();
            }
            // The close happens inside the try, so an exception before this point leaves the
            // database open for this call.
            db.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
        }
        return str_StatusText;
    }


    /**
     * Counts non-deleted tasks linked to a chat-history id. It returns 0 both when there are none
     * and when the query fails.
     */
    public int getTaskCountByChatId(String chatID) {
        TAG = "getTaskCountByChatId";
        Log.d("AppTaskHelper", TAG);
        int isChildTaskExistValue = 0;
        SQLiteDatabase db = null;
        try {

            // count() always produces exactly one row, so the guard below only matters if the
            // query itself fails.
            String selectQuery = "select count(TaskId) as taskcount from Task WHERE ProjectChatHistoryID =? AND IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null chatID is bound as the text "null" and counts 0.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatID)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                isChildTaskExistValue = cursor.getInt(cursor.getColumnIndex("taskcount"));
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            // Closing is wrapped separately because db is still null if getWritableDatabase threw.
            // The resulting exception is logged rather than replacing the return value.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return isChildTaskExistValue;
    }

    /**
     * Builds one task row from whichever linked record the task belongs to. It returns an empty
     * TaskClass, not null, when no row matches or the query fails, so callers cannot tell "not
     * found" from "error". The fully qualified type is needed because a different TaskClass is
     * imported above.
     */
    public com.ixbevia.teamkonnect.classes.TaskClass getOfflineTaskListItemByQuery(String TaskId) {
        TAG = "getOfflineTaskListItemByQuery";
        Log.d("AppTaskHelper", TAG);
        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
        SQLiteDatabase db = null;
        try {

            // Tasks linked to contacts, companies, jobs and properties, narrowed to the given task
            String selectQuery = "SELECT * FROM " +
                    "(SELECT 'Contact Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo, " +
                    " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, (IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount," +
                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                    "ELSE 'Nothing' " +
                    "End StarIcon, " +
                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick'" +
                    " WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick'" +
                    " WHEN TS.TaskStatus='Completed' THEN 'Green Tick'" +
                    " ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T " +
                    "INNER JOIN Contact AS J ON J.ContactID = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 2 " +
                    "UNION " +
                    "SELECT 'Business Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, " +
                    "T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                    "T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId," +
                    " J.CompanyName as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, " +
                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 1 " +
                    "UNION " +
                    "SELECT 'Job Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                    "T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId,T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority," +
                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId," +
                    " J.JobTitle as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount," +
                    "IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                    "WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon," +
                    " CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick'" +
                    " END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T " +
                    "INNER JOIN Job AS J ON J.JobId = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 5 " +
                    "UNION " +
                    "SELECT 'Property Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, " +
                    "T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                    "J.CompanyName as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                    "ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T INNER JOIN Company AS J ON J.CompanyID = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 11) AS ResultTasks " +
                    "WHERE (ResultTasks.TaskId = ?) ";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            // Opening happens after the query text is built, so a failure to open is the first
            // point at which db could stay null.
            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", which matches no TaskId, so a
            // null id yields the empty object rather than throwing.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            // Only the first row is read. If the UNION branches return more than one row for the
            // same TaskId, the rest are ignored. UNION removes only rows that are identical in
            // every column.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                // For contacts, RecordName is the first name, then a space and the surname only
                // when the first name is non-empty. For example, "Ann" and "Lee" give "Ann Lee",
                // and an empty first name gives "" even if a surname exists. Company and property
                // rows use CompanyName, and job rows use JobTitle.
                objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                // StarIcon and TickIcon come from the priority and status text. Unknown priorities
                // give 'Nothing', and any status other than the three named gives 'Gray Tick'.
                objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                // ParentTaskId and StatusId replace SQL NULL with a fixed text value, so these
                // setters never receive null from the query.
                objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                // Despite the column name, ChildTaskCompletedStatus counts direct children whose
                // status is not the 'Completed' one. For example, 3 children with 1 completed
                // gives 2.
                objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                // EntityIcon is the label fixed by the UNION branch that produced the row: entity
                // 2 is 'Contact Icon', 1 is 'Business Icon', 5 is 'Job Icon' and 11 is 'Property
                // Icon'. A task with any other EntityId never appears.
                objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                // SignedOffStatus is '1' when the task has no non-deleted timesheet whose
                // WorkSignOffStatus is null, 0 or '', and '0' otherwise. EventsCount counts those
                // same timesheets, so '1' goes with an EventsCount of 0.
                objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                // The id is logged only when a row was found.
                Log.d("AppTaskHelper", TAG + ", Task Occurs " + cursor.getString(cursor.getColumnIndex("TaskId")));
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            db.close();
        }

        return objTaskClass;
    }

}
