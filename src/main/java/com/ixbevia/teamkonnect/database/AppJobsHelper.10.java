package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    public static String TAG = "";

    /**
     * Loads the child tasks of the given parent task, combining tasks linked to jobs,
     * companies, contacts, cases, projects and checklist assets.
     */
    public ArrayList<JobTaskClass> getJobChildTaskList(String JobId) {
        // TAG is a static field shared by the whole class, so it holds the name of whichever
        // method last ran and is used as a log prefix.
        TAG = "getJobChildTaskList";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobTaskClass> jobTaskObjects = new ArrayList<JobTaskClass>();
        SQLiteDatabase db = null;

        Cursor c = null;
        try {
            // Each of the six branches joins Task to one record table (Job, Company, Contact,
            // CaseDetails, ProjectDetails, ChecklistAsset) on RecordId, so a task appears only if
            // its RecordId matches a row in that table and its Status and Priority match rows in
            // TaskStatus and TaskPriority. UNION drops rows that are identical across branches.
            // The column aliases, including the spelling CraetedOn and RecordID, must stay the
            // same in every branch and must match the getColumnIndex names below. If a branch has
            // no match, its rows are left out rather than failing the query. For contacts,
            // RecordName adds a space and the surname only when FirstName is non-empty. For
            // example, "Ann" and "Lee" give "Ann Lee", while an empty first name gives "" even if
            // a surname exists. An unknown priority maps to 'Nothing' and any unlisted status maps
            // to 'Gray Tick'. EventsCount counts the task's non-deleted timesheet rows whose
            // WorkSignOffStatus is null, 0 or empty.
            String LOAD_APP_Jobs_Call_TASK_DATA_QUERY =
                    "SELECT * FROM(SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,J.JobTitle as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join Job J on J.JobId = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.ParentTaskID =? " +
                            "UNION SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,J.CompanyName as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join Company J on J.CompanyId = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.ParentTaskID =? " +
                            "UNION  SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,(IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join Contact J on J.ContactID = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.IsDeleted = 0 AND T.ParentTaskID =? " +
                            "UNION  SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,J.CaseTitle as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join CaseDetails J on J.CaseID = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.IsDeleted = 0 AND T.ParentTaskID =?" +
                            "UNION  SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,J.ProjectName as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join ProjectDetails J on J.ProjectID = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.IsDeleted = 0 AND T.ParentTaskID =?" +
                            "UNION SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID,J.CLAssetName as RecordName, " +
                            "IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
                            "Case when Sms.TaskStatus ='On Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon," +
                            " (SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                            "from Task T Inner Join ChecklistAsset J on J.CLAssetID = T.RecordId Inner Join TaskStatus Sms on Sms.ID = T.Status Inner Join TaskPriority Sm on Sm.ID = T.Priority Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw " +
                            "Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 " +
                            "Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId WHERE T.ParentTaskID =?)" +
                            "AS CTASK";

            // The same parent id is bound to each of the six placeholders
            String jobIdArg = String.valueOf(JobId);
            // A writable handle is opened even though this method only reads. It is closed again
            // before returning on the normal path.
            db = this.getWritableDatabase();
            // Placeholders bind in order, one per UNION branch. Adding or removing a branch means
            // changing the argument count to match, or rawQuery fails.
            c = db.rawQuery(LOAD_APP_Jobs_Call_TASK_DATA_QUERY,
                    new String[]{jobIdArg, jobIdArg, jobIdArg, jobIdArg, jobIdArg, jobIdArg});
            // When no rows come back, the initial empty list is returned. The caller gets an empty
            // list, never null.
            if (c.getCount() > 0) {
                jobTaskObjects = new ArrayList<JobTaskClass>();
                if (c.moveToFirst()) {
                    do {
                        JobTaskClass localappcls = new JobTaskClass();
                        JobTaskClass objJobTaskCls = new JobTaskClass();

                        // Columns are read by alias name, so the order of the SELECT list does not
                        // matter, but each alias must exist or getColumnIndex returns -1.
                        objJobTaskCls.setTaskId(c.getString(c.getColumnIndex("TaskId")));
                        objJobTaskCls.setEntityId(c.getString(c.getColumnIndex("EntityId")));
                        objJobTaskCls.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                        objJobTaskCls.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                        objJobTaskCls.setCraetedOn(c.getString(c.getColumnIndex("CraetedOn")));
                        objJobTaskCls.setPriority(c.getString(c.getColumnIndex("Priority")));
                        // The parent id comes from the argument rather than from the cursor,
                        // because the query does not select ParentTaskID.
                        objJobTaskCls.setParentTaskId(JobId);
                        objJobTaskCls.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                        // The three counts are stored as text exactly as SQLite returns them. A
                        // task with no comments, children or open timesheets gets "0", because of
                        // the IFNULL wrappers in the query.
                        objJobTaskCls.setCommentCount(c.getString(c.getColumnIndex("CommentCount")));
                        objJobTaskCls.setChildCount(c.getString(c.getColumnIndex("ChildCount")));
                        objJobTaskCls.setStarIcon(c.getString(c.getColumnIndex("StarIcon")));
                        objJobTaskCls.setTickIcon(c.getString(c.getColumnIndex("TickIcon")));
                        objJobTaskCls.setEventsCount(c.getString(c.getColumnIndex("EventsCount")));

                        jobTaskObjects.add(objJobTaskCls);
                    } while (c.moveToNext());
                }
            }
            // This close runs only on the success path. If the query or the loop throws, control
            // jumps to the outer catch.
            if (c != null)
                c.close();
            // A failure while closing the database is logged here so that it does not discard the
            // list already built.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            // Any error while querying or reading is only logged. The method then returns whatever
            // was added to the list before the failure, which may be a partial list.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }

        return jobTaskObjects;
    }
}
