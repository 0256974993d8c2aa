package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    public static String TAG = "";

    // get cancelled Job Data
    public ArrayList<JobClass> getCancelledJobs(String CurrentDate, String FirstDate, String LastDate) {
        try {
            TAG = "getCancelledJobs";
            Log.d("AppJobsHelper", TAG);
            SQLiteDatabase database = null;
            ArrayList<JobClass> jobsList = null;
            try {
                String selectQuery;
                // user types other than 1 and 5 only see jobs and tasks they are linked to
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // SQL text is built by concatenating CurrentDate, FirstDate, LastDate and
                    // G_USERID, so a value holding a single quote breaks the statement.
                    selectQuery = "SELECT " +
                            "t1.JobId, " +
                            "t1.JobTitle, " +
                            "t2.CompanyName, " +
                            "t1.JobRefNo, " +
                            "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                            "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + LastDate + "' " +
                            "THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + FirstDate + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + FirstDate + "' AND '" + LastDate + "') " +
                            "THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + LastDate + "' " +
                            "THEN 'NextWeek' END) AS JobScheduledStatus, " +
                            "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') "
                            + "THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + FirstDate + "' "
                            + "THEN '' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + FirstDate + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + FirstDate + "' AND '" + LastDate + "') "
                            + "THEN 'DueThisWeekIcon' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + LastDate + "' "
                            + "THEN '' END) AS JobScheduledIcon, "
                            + "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, "
                            + "(CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, "
                            + "t3.JobStatus AS JobStatusDescription FROM Job AS t1 "
                            + "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId "
                            + "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID "
                            + "LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1 INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 "
                            + "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR   s1.AssignTo ='" + AppUtils.G_USERID + "'" +
                            "OR s2.Engineer ='" + AppUtils.G_USERID + "' OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') " +
                            "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) " +
                            "GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR    t1.Engineer ='" + AppUtils.G_USERID + "' " +
                            "OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "'))" +
                            " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))) AND UPPER(JobStatusDescription) = 'CANCELLED' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                } else {
                    // Types 1 and 5 count every undeleted task with EntityID 5 and see every
                    // undeleted cancelled job.
                    selectQuery = "SELECT " +
                            "t1.JobId, " +
                            "t1.JobTitle, " +
                            "t2.CompanyName, " +
                            "t1.JobRefNo, " +
                            "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                            "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') " +
                            "THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + LastDate + "' " +
                            "THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + FirstDate + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + FirstDate + "' AND '" + LastDate + "') " +
                            "THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + LastDate + "' " +
                            "THEN 'NextWeek' END) AS JobScheduledStatus, " +
                            "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') "
                            + "THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + FirstDate + "' "
                            + "THEN '' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + FirstDate + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + FirstDate + "' AND '" + LastDate + "') "
                            + "THEN 'DueThisWeekIcon' "
                            + "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + LastDate + "' "
                            + "THEN '' END) AS JobScheduledIcon, "
                            + "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE "
                            + "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' "
                            + "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' "
                            + "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, "
                            + "t3.JobStatus AS JobStatusDescription "
                            + "FROM Job AS t1 "
                            + "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId "
                            + "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID "
                            + "LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task s1 INNER JOIN Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 "
                            + "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId WHERE "
                            + "t1.DeletedFlag = 0 AND UPPER(JobStatusDescription) = 'CANCELLED' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";}
                Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
                // Only reading happens here, but this call opens the database for writing.
                database = this.getWritableDatabase();
                Cursor cursor = database.rawQuery(selectQuery, null);
                // When there are no rows, jobsList stays null, so callers get null rather than an
                // empty list.
                if (cursor.getCount() > 0) {
                    jobsList = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            // Only eight columns are read. CompanyName and JobRefNo are selected
                            // but never passed into JobClass.
                            String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                            String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                            String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                            String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                            // JobTasksCount is read as a string, so a count such as 3 arrives as
                            // "3".
                            String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                            String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                            String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                            String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                            jobsList.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));
                        } while (cursor.moveToNext());
                    }
                }
                // The cursor is not closed when an exception is thrown before this point.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // On any query or read failure the error is logged and whatever jobsList held is
                // returned, which may be null or a partial list.
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    // The database is closed on every path. If getWritableDatabase failed,
                    // database is null, and the resulting exception is caught and logged.
                    database.close();
                } catch (Exception e) {
                    Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
                }
            }
            return jobsList;
        } catch (Throwable thrown) {
            // Any Throwable that escapes the inner handling is passed to rethrow$ and thrown.
            throw rethrow$(thrown);
        }
    }
}
