package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    /**
     * Shared static field that each method overwrites with its own name before logging, so log
     * lines from concurrent calls can carry another method's name.
     */
    public static String TAG = "";

    /**
     * Returns only rows whose computed JobScheduledStatus is 'Overdue': scheduled before
     * currentDate and still 'In Progress', 'Pending' or 'On Hold / Waiting'. The date strings are
     * compared as text against SQLite datetime output, so they must use the same 'YYYY-MM-DD
     * HH:MM:SS' form. Returns null, not an empty list, when nothing matches or the query throws.
     */
    public ArrayList<JobClass> getOverdueJobs(String currentDate, String firstDate, String lastDate)

    {
        TAG = "getOverdueJobs";
        Log.d("AppJobsHelper", TAG);


        SQLiteDatabase db = null;
        Cursor cursor;

        ArrayList<JobClass> Jobs = null;
        try
        {
            String selectQuery;

            // User types other than 1 and 5 only see jobs and tasks linked to the current user
            if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5"))
            {
                // ScheduledDate is stored as text; SUBSTR from position 6 takes 10 characters,
                // which are read as Unix seconds. The CASE branches are tried in order, so a job
                // due today is 'DueToday' even if it is also past currentDate, and it is then
                // dropped by the final 'Overdue' filter.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+currentDate+"' " +
                                    "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+lastDate+"' THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+firstDate+"' " +
                                    "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+firstDate+"' AND '"+lastDate+"') THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+lastDate+"' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+currentDate+"' " +
                                "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+firstDate+"' THEN '' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+firstDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+firstDate+"' AND '"+lastDate+"') THEN 'DueThisWeekIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+lastDate+"' THEN '' " +
                        "END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE " +
                            "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                            "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                            "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                            "ELSE 'Gray Tick' " +
                        "END) AS TickIcon, t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 " +
                        "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN " +
                        "( " +
                            "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM " +
                                "Task AS s1 " +
                                "INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                                "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 " +
                                    "AND (s1.CreatedBy ='"+AppUtils.G_USERID+"' OR   s1.AssignTo ='"+AppUtils.G_USERID+"'" +
                                        "OR s2.Engineer ='"+AppUtils.G_USERID+"' " +
                                        "OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='"+AppUtils.G_USERID+"') " +
                                        "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '"+AppUtils.G_USERID+"'))) " +
                            "GROUP BY s1.RecordID " +
                        ") AS TT on t1.JobId = TT.RecordId " +
                        "WHERE  t1.DeletedFlag = 0 AND " +
                            "((t1.CreatedBy ='"+AppUtils.G_USERID+"' OR t1.Engineer ='"+AppUtils.G_USERID+"' OR " +
                            "(t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='"+AppUtils.G_USERID+"')) OR " +
                            "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='"+AppUtils.G_USERID+"')) OR " +
                            "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  " +
                            "UserID='"+AppUtils.G_USERID+"')))OR " +
                            "t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '"+AppUtils.G_USERID+"'))) " +
                        "AND JobScheduledStatus = 'Overdue' " +
                        "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            } else {
                // The unrestricted query for user types 1 and 5; it keeps the same columns and
                // CASE logic as the restricted query, but its task-count subquery counts every
                // non-deleted task on a job, not only tasks tied to the current user.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+currentDate+"' " +
                                "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+lastDate+"' THEN 'PreviousWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+firstDate+"' " +
                                "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+firstDate+"' AND '"+lastDate+"') THEN 'DueThisWeek' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+lastDate+"' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                            "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+currentDate+"' " +
                                "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+firstDate+"' THEN '' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+firstDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+firstDate+"' AND '"+lastDate+"') THEN 'DueThisWeekIcon' " +
                            "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+lastDate+"' THEN '' " +
                        "END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE " +
                            "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                            "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                            "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                            "ELSE 'Gray Tick' " +
                        "END) AS TickIcon, t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 " +
                        "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN " +
                        "( " +
                        "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount  FROM  " +
                        "Task s1  " +
                        "INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0  " +
                        "WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 " +
                        "GROUP BY s1.RecordID " +
                        ") AS TT on t1.JobId = TT.RecordId " +
                        "WHERE  t1.DeletedFlag = 0 " +
                        "AND JobScheduledStatus = 'Overdue' " +
                        "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery,   null);
            // Jobs stays null when the cursor has no rows, so callers must check for null before
            // using the result.
            if (cursor.getCount()>0)
            {
                Jobs = new ArrayList<>();
                if (cursor.moveToFirst())
                {
                    do {

                        // Every column is read as a string, including the task count; column
                        // lookup is by alias, so renaming an alias in either query breaks the
                        // matching read here.
                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));

                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));

                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));

                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));

                        // JobTasksCount is never null here because the query wraps the LEFT JOIN
                        // result in IFNULL(..., 0).
                        String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));

                        String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));

                        String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));

                        String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        Jobs.add(new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription));

                    } while (cursor.moveToNext());
                }
            }

            // Closing happens only on the success path; if an exception is thrown after rawQuery,
            // the cursor is left open and only the database is closed.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception ex)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }
        finally
        {
            // db is still null if the exception came before getWritableDatabase; the resulting
            // NullPointerException is caught and logged by this inner catch.
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        }
        return Jobs;
    }
}
