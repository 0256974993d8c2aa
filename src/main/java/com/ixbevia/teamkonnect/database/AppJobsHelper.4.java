package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    public static String TAG = "";
  
    

    //get all completed jobs from database
    public ArrayList<JobClass> getCompletedJobs(String CurrentDate, String firstDay, String lastDay) {

        // TAG is a static field shared by every instance and method that writes it. Log lines can
        // show another method's name if calls overlap.
        TAG = "getCompletedJobs";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        Cursor mCursor = null;
        ArrayList<JobClass> tempJobArrayList = null;

        try
        {
            String jobSelectQuery = "";
            // User types "1" and "5" see every completed job. Any other type sees only jobs it
            // created, is the engineer on, has shared with it, has tasks assigned or shared on, or
            // whose company it manages. Its task counts are narrowed the same way.
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // ScheduledDate is stored as text, and characters 6 to 15 are read as epoch
                // seconds. ModifiedDate uses characters 6 to 18, divided by 1000, so it is held in
                // milliseconds. Rows are sorted newest-modified first.
                jobSelectQuery = "SELECT t1.JobId, t1.JobTitle,"
                        + " t2.CompanyName, t1.JobRefNo,"
                        + " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate,"
                        + " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + lastDay + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDay + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDay + "' AND '" + lastDay + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDay + "' THEN 'NextWeek' END) AS JobScheduledStatus,"
                        + " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDay + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDay + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDay + "' AND '" + lastDay + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDay + "' THEN '' END) AS JobScheduledIcon,"
                        + " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription" +
                        " FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount" +
                        " FROM Task AS s1" +
                        " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR " +
                        "  s1.AssignTo ='" + AppUtils.G_USERID + "'" +
                        "OR s2.Engineer ='" + AppUtils.G_USERID + "' OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') OR s1.TaskID IN" +
                        " (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) GROUP BY s1.RecordID" +
                        " ) AS TT" +
                        " on t1.JobId = TT.RecordId" +
                        " WHERE  t1.DeletedFlag = 0" +
                        " AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "'" +
                        " OR    t1.Engineer ='" + AppUtils.G_USERID + "'" +
                        " OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "'))" + " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "'))" +
                        " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))" + "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))" + ")" +
                        " AND JobStatusDescription = 'Completed'" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            else {

                // This has the same columns and order as the branch above, without the per-user
                // filters. The two queries must be kept in step so the cursor reads below find the
                // same columns.
                jobSelectQuery = "SELECT t1.JobId, t1.JobTitle,"
                        + " t2.CompanyName, t1.JobRefNo,"
                        + " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate,"
                        + " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + lastDay + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDay + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDay + "' AND '" + lastDay + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDay + "' THEN 'NextWeek' END) AS JobScheduledStatus,"
                        + " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + firstDay + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + firstDay + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + firstDay + "' AND '" + lastDay + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + lastDay + "' THEN '' END) AS JobScheduledIcon,"
                        + " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription" +
                        " FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount" +
                        "  FROM  Task s1" +
                        "  INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        "  WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 GROUP BY s1.RecordID" +
                        " ) AS TT" +
                        " on t1.JobId = TT.RecordId" +
                        " WHERE  t1.DeletedFlag = 0 " +
                        " AND JobStatusDescription = 'Completed'" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            Log.v("AppJobsHelper", TAG+" selectQuery "+ jobSelectQuery);
            db = this.getWritableDatabase();
            // Runs on the caller's thread. The query string is built by concatenation, so
            // CurrentDate, firstDay, lastDay and AppUtils.G_USERID are placed inside quotes as
            // they are.
            mCursor = db.rawQuery(jobSelectQuery, null);
            // The result is null, not an empty list, when no rows match or any exception occurs.
            // Callers must check for null.
            if(mCursor.getCount() > 0) {
                tempJobArrayList = new ArrayList<>();
                if (mCursor.moveToFirst()) {
                    do {

                        String JobId = mCursor.getString(mCursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = mCursor.getString(mCursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = mCursor.getString(mCursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatus = mCursor.getString(mCursor.getColumnIndex("JobStatusDescription"));
                        // Reading the numeric count with getString returns its text form, such as
                        // "3". A job with no visible tasks gets "0" from the outer IFNULL.
                        String JobTaskCount = mCursor.getString(mCursor.getColumnIndex("JobTasksCount"));
                        String JobTitle = mCursor.getString(mCursor.getColumnIndex("JobTitle"));
                        String ScheduledDate = mCursor.getString(mCursor.getColumnIndex("ScheduledDate"));
                        String TickIcon = mCursor.getString(mCursor.getColumnIndex("TickIcon"));

                        tempJobArrayList.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTaskCount, TickIcon, JobStatus));
                    } while (mCursor.moveToNext());
                }
            }
            // The cursor is closed only on the success path. If an exception is thrown after
            // rawQuery, the cursor is left open.
            if (mCursor!=null)
                mCursor.close();

        }
         catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG+", Exception Occurs "+ e);
        }


         finally
        {
            // If getWritableDatabase threw, db is still null here. The resulting exception is
            // caught and only logged.
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppJobsHelper", TAG+", Exception Occurs "+ e);
            }

        }

        return tempJobArrayList;
    }

  }
