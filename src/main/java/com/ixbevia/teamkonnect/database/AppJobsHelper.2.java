package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

/**
 * Reads job lists for the current user from the local SQLite database. The user id and user type
 * come from AppUtils.
 */
public class AppJobsHelper extends DatabaseHelper {
    public static String TAG = "";

    /**
     * Gets the jobs that are due this week or today.
     *
     * @return the jobs, or null when there are none or the query fails
     */

    public ArrayList<JobClass> getThisWeekJobs(String CurrentDate , String FirstDate, String LastDate) {
        // TAG is static and shared by the class, so each call overwrites it before logging.
        TAG = "getThisWeekJobs";
        Log.d("AppJobsHelper", TAG);

        Cursor mCursor = null;
        ArrayList<JobClass> ThisWeekJobs = null;
        SQLiteDatabase mydatabase = null;
        String SelectQuery;
        String[] SelectArgs;

        try {
            // The date arguments are compared as text with SQLite datetime() output, so they need
            // the same "YYYY-MM-DD HH:MM:SS" form to order correctly. String.valueOf turns a null
            // into the text "null", so a null argument is bound as that text rather than failing.
            String currentArg = String.valueOf(CurrentDate),
                    firstArg = String.valueOf(FirstDate),
                    lastArg = String.valueOf(LastDate),
                    userArg = String.valueOf(AppUtils.G_USERID);

            // Get the job information; user types other than 1 and 5 only see the jobs they created, run, share or manage
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
                // SUBSTR(ScheduledDate, 6, 10) reads 10 characters from position 6 as Unix
                // seconds. ModifiedDate reads 13 characters as milliseconds and divides by 1000,
                // so 1700000000000 becomes 1700000000. The CASE branches are tested in order, so
                // 'DueToday' wins over every later branch. Rows are then kept only when the status
                // is 'DueThisWeek' or 'DueToday'.
                SelectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, " +
                        "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN 'NextWeek' END) AS JobScheduledStatus, " +
                        "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN '' END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, " +
                        "t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 " +
                        "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN ( " +
                        "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                        "FROM Task AS s1 " +
                        "INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 " +
                        "AND (s1.CreatedBy =? OR   s1.AssignTo =? OR s2.Engineer =? " +
                        "OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId =?) " +
                        "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 " +
                        "AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 " +
                        "AND UserId = ?))) GROUP BY s1.RecordID " +
                        ") AS TT on t1.JobId = TT.RecordId " +
                        "WHERE t1.DeletedFlag = 0 " +
                        "AND ((t1.CreatedBy =? OR t1.Engineer =? " +
                        "OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID=?)) " +
                        "OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo =?)) " +
                        "OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND UserID=?))) " +
                        "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = ?))) " +
                        "AND JobScheduledStatus IN('DueThisWeek', 'DueToday') ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                // The order of these values must match the ? placeholders in the query text. The
                // status CASE takes 6 (current, first, first, first, last, last) and the icon CASE
                // takes the same 6. The task-count subquery takes 5 user ids (creator, assignee,
                // engineer, task share, job share). The outer WHERE takes 6 (creator, engineer,
                // job share, task assignee, task share, account manager). That makes 23 in all;
                // adding or removing a ? shifts every later binding.
                SelectArgs = new String[]{
                        currentArg, firstArg, firstArg, firstArg, lastArg, lastArg,
                        currentArg, firstArg, firstArg, firstArg, lastArg, lastArg,
                        userArg, userArg, userArg, userArg, userArg,
                        userArg, userArg, userArg, userArg, userArg, userArg};

            } else {
                // User types 1 and 5 see every job that is not deleted, and task counts cover all
                // live tasks of type 5 on live jobs, with no per-user filter.
                SelectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, " +
                        "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeek' " +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN 'NextWeek' END) AS JobScheduledStatus, " +
                        "(CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN '' END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, " +
                        "t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 " +
                        "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN ( " +
                        "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                        " FROM  Task s1  INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId " +
                        " WHERE  t1.DeletedFlag = 0 " +
                        "AND JobScheduledStatus IN('DueThisWeek', 'DueToday') ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                // These 11 values bind, in order, to the status CASE (BETWEEN first AND last, <
                // current, < first, > last) and then to the icon CASE (last, first, first, first,
                // last, last). Any change to the CASE text must keep this list in step.
                SelectArgs = new String[]{
                        firstArg, lastArg, currentArg, firstArg, lastArg,
                        lastArg, firstArg, firstArg, firstArg, lastArg, lastArg};

            }
            // The logged query shows only the ? placeholders, not the bound values.
            Log.v("AppJobsHelper", TAG + " selectQuery " + SelectQuery);


            // The handle is closed in the finally block on every path.
            mydatabase = this.getWritableDatabase();
            mCursor = mydatabase.rawQuery(SelectQuery, SelectArgs);


            // An empty result leaves the list null, so callers get null rather than an empty list.
            if (mCursor.getCount() > 0) {

                ThisWeekJobs = new ArrayList<JobClass>();
                if (mCursor.moveToFirst()) {
                    do {
                        // Columns are looked up by their SELECT aliases, so renaming an alias in
                        // either query breaks this lookup. JobTasksCount is read as text even
                        // though it is a count.
                        String JobId = mCursor.getString(mCursor.getColumnIndex("JobId")),
                                JobScheduledIcon = mCursor.getString(mCursor.getColumnIndex("JobScheduledIcon")),
                                JobScheduledStatus = mCursor.getString(mCursor.getColumnIndex("JobScheduledStatus")),
                                JobStatusDescription = mCursor.getString(mCursor.getColumnIndex("JobStatusDescription")),
                                JobTasksCount = mCursor.getString(mCursor.getColumnIndex("JobTasksCount")),
                                JobTitle = mCursor.getString(mCursor.getColumnIndex("JobTitle")),
                                ScheduledDate = mCursor.getString(mCursor.getColumnIndex("ScheduledDate")),
                                TickIcon = mCursor.getString(mCursor.getColumnIndex("TickIcon"));


                      
                        ThisWeekJobs.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));


                    } while (mCursor.moveToNext());
                }


            }

            if (mCursor != null) {
                mCursor.close();
            }

        } catch (Exception error) {
            // The error is only logged. If it happens partway through the loop, the rows already
            // added are still returned.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + error);

        } finally {
            try {
                // mydatabase is still null if getWritableDatabase failed. The resulting exception
                // is caught just below.
                mydatabase.close();
            } catch (Exception error) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + error);
            }
        }
        return ThisWeekJobs;
    }
}
