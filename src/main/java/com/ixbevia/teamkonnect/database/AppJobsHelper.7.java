package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    /**
     * This is shared by every instance and overwritten at the start of each method. It only labels
     * log lines.
     */
    public static String TAG = "";

    /**
     * currentDate, firstDayOfThisWeek and lastDayOfThisWeek are compared as plain strings against
     * datetime() output. They must therefore use the same "YYYY-MM-DD HH:MM:SS" form, or the
     * ordering breaks. For example, "2024-03-04 00:00:00" sorts correctly, but "4/3/2024" does
     * not. Returns null, never an empty list, when no row matches or when anything throws.
     */
    public ArrayList<JobClass> searchJobs(String currentDate, String firstDayOfThisWeek, String lastDayOfThisWeek, String searchText) {
        TAG = "searchJobs";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobClass> jobClassList = null;
        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor c = null;
        JobClass jobClass;

        try {
            // User types "1" and "5" see every non-deleted job. All other users see only jobs they
            // created, are engineer on, share, have tasks assigned or shared on, or whose company
            // they are account manager for. Both branches must return the same columns, because
            // the row reader below does not know which branch ran.
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // Only jobs the current user created, is engineer on, shares, has tasks on or manages the company of
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, " +
                        "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDayOfThisWeek + "' THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDayOfThisWeek + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDayOfThisWeek + "' AND '" + lastDayOfThisWeek + "') THEN 'DueThisWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDayOfThisWeek + "' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDayOfThisWeek + "' THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDayOfThisWeek + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDayOfThisWeek + "' AND '" + lastDayOfThisWeek + "') THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDayOfThisWeek + "' THEN '' " +
                        "END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE " +
                        "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                        "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                        "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                        "ELSE 'Gray Tick' " +
                        "END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription" +
                        " FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN (" +
                        " SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1" +
                        " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5" +
                        " AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR " +
                        " s1.AssignTo ='" + AppUtils.G_USERID + "'" +
                        "OR s2.Engineer ='" + AppUtils.G_USERID + "'" +
                        " OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "')" +
                        " OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) GROUP BY s1.RecordID" +
                        " ) AS TT on t1.JobId = TT.RecordId" +
                        " WHERE " +
                        " t1.DeletedFlag = 0" +
                        " AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR " +
                        " t1.Engineer ='" + AppUtils.G_USERID + "' OR " +
                        "(t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR" +
                        " (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR" +
                        " (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))" +
                        "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "')))" +
                        " AND t1.JobTitle LIKE ?" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            } else {
                // All jobs
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, " +
                        "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDayOfThisWeek + "' THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDayOfThisWeek + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDayOfThisWeek + "' AND '" + lastDayOfThisWeek + "') THEN 'DueThisWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDayOfThisWeek + "' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDayOfThisWeek + "' THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDayOfThisWeek + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDayOfThisWeek + "' AND '" + lastDayOfThisWeek + "') THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDayOfThisWeek + "' THEN '' " +
                        "END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE " +
                        "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                        "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                        "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                        "ELSE 'Gray Tick' " +
                        "END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription" +
                        " FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN (" +
                        " SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task s1" +
                        " INNER JOIN Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5" +
                        " GROUP BY s1.RecordID" +
                        " ) AS TT on t1.JobId = TT.RecordId" +
                        " WHERE" +
                        " t1.DeletedFlag = 0" +
                        " AND t1.JobTitle LIKE ?" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            // The full SQL is logged verbosely, including the current user id and the date bounds.
            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // searchText is wrapped in % on both sides, so it matches anywhere in JobTitle. An
            // empty searchText gives "%%", which matches every title that is not NULL.
            c = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});

            // The list is only created when rows exist, so callers must treat null as "no jobs".
            if (c.getCount() > 0) {
                // CASE branches in the query are taken in order, and the first match wins. A job
                // due today is always "DueToday", even when it is open and past currentDate.
                // "Overdue" applies only to past jobs with status In Progress, Pending or On Hold
                // / Waiting. Other past jobs fall through to "PreviousWeek" when they are before
                // the week start. A date exactly equal to firstDayOfThisWeek fails both "<" and
                // ">", so it matches no branch and its status and icon come back NULL. date('now')
                // is evaluated in UTC, while the other bounds come from the caller.
                jobClassList = new ArrayList<>();
                // looping through all rows and adding to list
                if (c.moveToFirst()) {
                    // ScheduledDate in the query is read as SUBSTR(x, 6, 10), which takes ten
                    // characters starting at the sixth and treats them as unix seconds.
                    // ModifiedDate for ordering takes thirteen characters and divides by 1000,
                    // treating them as milliseconds. Newest modified jobs come first.
                    do {
                        String JobId = c.getString(c.getColumnIndex("JobId"));
                        String JobScheduledIcon = c.getString(c.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = c.getString(c.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = c.getString(c.getColumnIndex("JobStatusDescription"));
                        // JobTasksCount is 0 when the job has no matching tasks, because of the
                        // IFNULL over the LEFT JOIN. For restricted users, only tasks tied to that
                        // user are counted.
                        String JobTasksCount = c.getString(c.getColumnIndex("JobTasksCount"));
                        String JobTitle = c.getString(c.getColumnIndex("JobTitle"));
                        String ScheduledDate = c.getString(c.getColumnIndex("ScheduledDate"));
                        // TickIcon is "Blue Tick" for In Progress and "Green Tick" for Completed.
                        // Any other status, including On Hold / Waiting, gets "Gray Tick".
                        String TickIcon = c.getString(c.getColumnIndex("TickIcon"));

                        jobClass = new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription);

                        // Adding to jobClassList
                        jobClassList.add(jobClass);
                    } while (c.moveToNext());
                }
            }
            if (c != null)
                c.close();
        } catch (Exception e) {
            // Any failure is only logged. The method still returns whatever jobClassList held,
            // which is null if the failure came before any rows were read.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            // The database is closed even after a failure, so each call opens and releases its own
            // handle.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return jobClassList;
    }

    /**
     * Looks up one non-deleted job whose company is also not deleted, by JobId. Returns null if
     * there is no such job or if anything throws.
     */
    public JobOverviewClass getJobOverView(String jobId) {
        TAG = "getJobOverView";
        Log.d("AppJobsHelper", TAG);

        JobOverviewClass jobOverviewClass = null;
        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            // Latitude and Longitude default to 0 when missing. Address joins Address1 and
            // Address2 with a space only when Address2 is non-empty. RequestedBy joins FirstName
            // and SurName the same way. The contact is LEFT JOINed, so a missing contact gives an
            // empty RequestedBy rather than dropping the job. The minute columns are formatted as
            // zero-padded "HH:MM Hours". For example, 125 minutes gives "02:05 Hours" and 600
            // minutes gives "10:00 Hours". Hours above 99 are printed in full, with no padding.
            selectQuery = "SELECT J.JobId, C.CompanyName AS CustomerName, IFNULL(C.Latitude,0) AS Latitude, IFNULL(C.Longitude,0) AS Longitude, J.PONumber, J.JobRefNo," +
                    "(IFNULL(C.Address1,'') || (CASE WHEN IFNULL(C.Address2,'') <> '' THEN ' ' || IFNULL (C.Address2,'') ELSE '' END))AS Address, " +
                    "J.ContactId," +
                    "(IFNULL(Ct.FirstName,'') || (CASE WHEN IFNULL(Ct.SurName,'') <> '' THEN ' ' || IFNULL(Ct.SurName,'') ELSE '' END))AS RequestedBy, " +
                    "IFNULL(C.PhoneNo,'') as RequestedContactNo, " +
                    "IFNULL(J.JobDescription,'') AS JobDescription, " +
                    "IFNULL(J.QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId, " +
                    "IFNULL(QM.QuotationNo,'') AS QuotationNo, " +
                    "((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' ||" +
                    "(CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) ELSE '0' ||(IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours," +
                    "((CASE WHEN(IFNULL(J.TimeSpent,0) / 60) > 9 THEN (IFNULL(J.TimeSpent,0) / 60) ELSE '0' ||(IFNULL(J.TimeSpent,0) / 60) END) || ':' ||" +
                    " (CASE WHEN (IFNULL(J.TimeSpent,0) % 60) > 9 THEN(IFNULL(J.TimeSpent,0) % 60) ELSE '0' || (IFNULL(J.TimeSpent,0) % 60) END) || ' Hours') AS TimeSpentHours" +
                    " FROM Job J INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND C.DeletedFlag = 0" +
                    " LEFT JOIN Contact AS Ct ON J.CompanyId= Ct.CompanyID AND J.ContactId = Ct.ContactId AND Ct.DeletedFlag= 0" +
                    " LEFT JOIN QuotationManager AS QM ON J.QuotationID = QM.QuotationID AND (QM.DeletedFlag = 0 OR QM.DeletedFlag = 'False')" +
                    " WHERE J.DeletedFlag = 0 AND J.JobId = ?";

            db = this.getWritableDatabase();
            // jobId is bound as a parameter. String.valueOf turns a null jobId into the text
            // "null", which matches no row.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // If more than one row came back, the last row read overwrites the earlier
                    // ones.
                    do {
                        String JobId = c.getString(c.getColumnIndex("JobId"));
                        String CustomerName = c.getString(c.getColumnIndex("CustomerName"));
                        String Latitude = c.getString(c.getColumnIndex("Latitude"));
                        String Longitude = c.getString(c.getColumnIndex("Longitude"));
                        String PONumber = c.getString(c.getColumnIndex("PONumber"));
                        String JobRefNo = c.getString(c.getColumnIndex("JobRefNo"));
                        String Address = c.getString(c.getColumnIndex("Address"));
                        String RequestedBy = c.getString(c.getColumnIndex("RequestedBy"));
                        String RequestedContactNo = c.getString(c.getColumnIndex("RequestedContactNo"));
                        String JobDescription = c.getString(c.getColumnIndex("JobDescription"));

                        jobOverviewClass = new JobOverviewClass(JobId, CustomerName, PONumber, JobRefNo, Address, RequestedBy, RequestedContactNo, JobDescription, Latitude, Longitude);
                    } while (c.moveToNext());
                }
            }
            // Both the cursor and the database are closed only on the success path. When an
            // exception is thrown, neither is closed here.
            if (c != null)
                c.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        return jobOverviewClass;
    }

}
