package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    public static String TAG = "";

    /**
     * Returns null, not an empty list, when no job rows match or when the query fails, so callers
     * must check for null. The date strings are compared as text against SQLite datetime() output,
     * so they must use the same 'YYYY-MM-DD HH:MM:SS' form for the comparisons to order correctly.
     */
    public ArrayList<JobClass> getAllJobs(String firstDateOfTheMonthString, String currentDate, String firstDate, String lastDate) {
        try {
            // TAG is static, so every instance shares it, and the log prefix shows whichever
            // method set it last.
            TAG = "getAllJobs";
            Log.d("AppJobsHelper", TAG);
            String selectQuery = "";
            ArrayList<JobClass> jobList = null;
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {

                // User types other than "1" and "5" see only jobs they created, are the engineer
                // on, have shared to them, hold tasks on, or manage the company of. Types "1" and
                // "5" take the other branch and see every job that is not deleted.
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
                    // SUBSTR(ScheduledDate, 6, 10) reads ten characters from position 6 as Unix
                    // seconds. For example, if those characters are "1700000000", datetime() gives
                    // '2023-11-14 22:13:20'. A CASE returns its first matching branch, so DueToday
                    // wins over Overdue for a job due today, and Overdue covers only the three
                    // open statuses. Any other past job falls through to PreviousWeek.
                    selectQuery = "" +
                            "SELECT t1.JobId, t1.JobTitle, " +
                            "t2.CompanyName, " +
                            "t1.JobRefNo, " +
                            "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                            "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') " +
                            "THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND " +
                            "(t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'Overdue' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + lastDate + "' " +
                            "THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDate + "' AND " +
                            "(datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "') " +
                            "THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDate + "' " +
                            "THEN 'NextWeek' " +
                            "END) AS JobScheduledStatus, " +
                            "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') " +
                            "THEN 'DueTodayIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND " +
                            "(t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'OverdueIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDate + "' " +
                            "THEN '' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDate + "' AND " +
                            "(datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "') " +
                            "THEN 'DueThisWeekIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDate + "' " +
                            "THEN '' " +
                            "END) AS JobScheduledIcon, " +
                            "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                            "(CASE " +
                            "WHEN t3.JobStatus ='In Progress' " +
                            "THEN 'Blue Tick' " +
                            "WHEN t3.JobStatus ='On Hold / Waiting' " +
                            "THEN 'Gray Tick' " +
                            "WHEN t3.JobStatus ='Completed' " +
                            "THEN 'Green Tick' " +
                            "ELSE 'Gray Tick' " +
                            "END) AS TickIcon, " +
                            "t3.JobStatus AS JobStatusDescription " +
                            "FROM Job AS t1 " +
                            "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                            "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                            "LEFT JOIN ( " +
                            "SELECT s1.RecordID, " +
                            "IFNULL(Count(*),0) AS JobTasksCount " +
                            "FROM Task AS s1 INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                            "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 " +
                            "AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR   " +
                            "s1.AssignTo ='" + AppUtils.G_USERID + "'OR s2.Engineer ='" + AppUtils.G_USERID + "' " +
                            "OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') " +
                            "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))" +
                            ") " +
                            "GROUP BY s1.RecordID " +
                            ") AS TT on t1.JobId = TT.RecordId " +
                            "WHERE  t1.DeletedFlag = 0 AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR    " +
                            "t1.Engineer ='" + AppUtils.G_USERID + "' OR " +
                            "(t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR " +
                            "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR " +
                            "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "'))) OR " +
                            "t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))) " +
                            "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                }else{
                    // The columns and CASE rules match the restricted query, so the cursor reads
                    // below work for both branches. Only the task-count subquery and the outer
                    // WHERE differ: tasks are counted for every job, not just those tied to the
                    // current user.
                    selectQuery = "" +
                            "SELECT t1.JobId, t1.JobTitle, " +
                            "t2.CompanyName, " +
                            "t1.JobRefNo, " +
                            "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                            "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') " +
                            "THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND " +
                            "(t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'Overdue' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + lastDate + "' " +
                            "THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDate + "' AND " +
                            "(datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "') " +
                            "THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDate + "' " +
                            "THEN 'NextWeek' " +
                            "END) AS JobScheduledStatus, " +
                            "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') " +
                            "THEN 'DueTodayIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND " +
                            "(t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'OverdueIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDate + "' " +
                            "THEN '' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDate + "' AND " +
                            "(datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "') " +
                            "THEN 'DueThisWeekIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDate + "' " +
                            "THEN '' " +
                            "END) AS JobScheduledIcon, " +
                            "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                            "(CASE " +
                            "WHEN t3.JobStatus ='In Progress' " +
                            "THEN 'Blue Tick' " +
                            "WHEN t3.JobStatus ='On Hold / Waiting' " +
                            "THEN 'Gray Tick' " +
                            "WHEN t3.JobStatus ='Completed' " +
                            "THEN 'Green Tick' " +
                            "ELSE 'Gray Tick' " +
                            "END) AS TickIcon, " +
                            "t3.JobStatus AS JobStatusDescription " +
                            "FROM Job AS t1 " +
                            "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                            "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                            "LEFT JOIN ( " +
                            "SELECT s1.RecordID, " +
                            "IFNULL(Count(*),0) AS JobTasksCount  " +
                            "FROM  Task s1  " +
                            "INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0  " +
                            "WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 " +
                            "GROUP BY s1.RecordID )  " +
                            "AS TT on t1.JobId = TT.RecordId " +
                            "WHERE  t1.DeletedFlag = 0 " +
                            "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                }

                // Logs the full SQL with user ids and dates at verbose level.
                Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                // Every value is already in the SQL text, so no bind arguments are passed.
                cursor = db.rawQuery(selectQuery, null);

                // An empty result leaves jobList null instead of an empty list.
                if (cursor.getCount() > 0) {
                    jobList = new ArrayList<>();

                    if (cursor.moveToFirst()) {
                        do {
                            // Columns are found by alias name, so the SELECT aliases must keep
                            // these exact names. JobTasksCount is read as a string, and the IFNULL
                            // makes it "0" for a job with no counted tasks.
                            String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                            String scheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                            String scheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                            String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                            String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                            String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                            String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                            String ticIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                            // The constructor takes scheduledDate before scheduledStatus and
                            // scheduledIcon, which differs from the order the columns are read
                            // above.
                            jobList.add(new JobClass(jobId, jobTitle, scheduledDate, scheduledStatus, scheduledIcon, jobTasksCount, ticIcon, jobStatusDescription));
                        } while (cursor.moveToNext());
                    }
                }
                // The cursor is closed only on this path. If rawQuery or a read throws, the
                // exception goes to the catch below and the cursor is not closed here.
                if (cursor != null) cursor.close();
            } catch (Exception e) {
                // Any failure here is logged and swallowed, so the method still returns, with
                // whatever jobList holds, usually null.
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            } finally {
                // If getWritableDatabase threw, db is still null. The NullPointerException from
                // close is caught and logged here instead of escaping.
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
                }
            }
            return jobList;
        } catch (Throwable thrown) {
            // Anything thrown outside the inner handlers, such as an Error, is passed to rethrow$
            // and thrown from there.
            throw rethrow$(thrown);
        }
    }
}
