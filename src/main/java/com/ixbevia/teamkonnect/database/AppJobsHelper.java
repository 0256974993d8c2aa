package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Adds no instance fields beyond the two static log strings; connections come from the inherited
 * getWritableDatabase inside each method, so one instance can serve any number of calls in a row.
 */
public class AppJobsHelper extends DatabaseHelper {

	/**
	 * Static and mutable, so it is shared by every instance and thread; most methods overwrite it
	 * on entry to label their log lines, while deleteExisitingJobShares, updateDefultJobShares,
	 * deleteJobShare, updateJobShare and updateSynchedJobDetails never set it and log under
	 * whatever label the previous call left behind.
	 */
	public static String TAG = "";
	/**
	 * Tag passed to Log in addJobs, addJob, getJob and getTodaysJobs; the methods after those pass
	 * the identical text "AppJobsHelper" as a literal, so both forms end up under one log tag.
	 */
	public static final String MODULE = "AppJobsHelper";

	/**
	 * Hands the context to DatabaseHelper and sets up nothing else of its own.
	 */
	public AppJobsHelper(Context context) {
		super(context);
	}

	/**
	 * Adds the given jobs to the Job table in the db
	 * */
	public void addJobs(ArrayList<JobClass> result) {
		TAG = "addJob";
		Log.d(MODULE, TAG);
		// Declared before the try so the finally block can reach it; if getWritableDatabase throws
		// it is still null, close then throws a NullPointerException, and the inner catch only
		// logs that.
		SQLiteDatabase db = null;
		try {
			// One connection serves the whole batch but no transaction wraps it, so each insert
			// commits on its own; an exception part way through keeps the rows already written and
			// skips the rest of the list.
			db = this.getWritableDatabase();

			// A null list fails on size() and lands in the catch below; an empty list inserts
			// nothing but still opens and closes the database.
			for (int i = 0; i < result.size(); i++) {
				// A new ContentValues for each job keeps values from the previous job out of the
				// next row.
				ContentValues values = new ContentValues();
				values.put("JobId", result.get(i).getJobId());
				values.put("JobScheduledIcon", result.get(i)
						.getJobScheduledIcon());
				values.put("JobScheduledStatus", result.get(i)
						.getJobScheduledStatus());
				values.put("JobStatusDescription", result.get(i)
						.getJobStatusDescription());
				values.put("JobTasksCount", result.get(i).getJobTasksCount());
				values.put("JobTitle", result.get(i).getJobTitle());
				values.put("ScheduledDate", result.get(i).getScheduledDate());
				values.put("TickIcon", result.get(i).getTickIcon());
				// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
				// throwing, so such a row is passed over and the loop carries on with the next
				// job.
				db.insert("Job", null, values);
			}

		} catch (Exception e) {
			// Only Exception subclasses are caught; the method returns nothing either way, so a
			// caller cannot tell whether all, some or none of the jobs were stored.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * void addJob Purpose use to add job to JOB table in db
	 * */
	public void addJob(JobClass result) {
		TAG = "appJobTTL";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			// Writes the same eight columns as addJobs for a single job, opening and closing its
			// own connection, so calling it in a loop opens the database once per job.
			db = this.getWritableDatabase();

			// A null result throws on its first getter; the exception is logged and nothing is
			// inserted.
			ContentValues values = new ContentValues();
			values.put("JobId", result.getJobId());
			values.put("JobScheduledIcon", result.getJobScheduledIcon());
			values.put("JobScheduledStatus", result.getJobScheduledStatus());
			values.put("JobStatusDescription", result.getJobStatusDescription());
			values.put("JobTasksCount", result.getJobTasksCount());
			values.put("JobTitle", result.getJobTitle());
			values.put("ScheduledDate", result.getScheduledDate());
			values.put("TickIcon", result.getTickIcon());
			// As in addJobs, a rejected row only shows up as -1 from insert, and that value is not
			// handed back to the caller.
			db.insert("Job", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Get_class getJob Purpose - To retrive job info from the DB return -
	 * return value look like job info
	 */
	public JobClass getJob(String mJobId) {
		// Remains null when no row carries this JobId and when anything inside the try throws, so
		// null is the caller's signal for both cases.
		JobClass _jobclass = null;
		TAG = "getJob";
		Log.d(MODULE, TAG);
		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			// mJobId travels in the selection-argument array rather than the SQL text; rawQuery
			// rejects a null element there with an IllegalArgumentException, so a null id ends in
			// the catch and the method returns null.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { mJobId });

			// getCount guards the empty result before moveToFirst; if several rows share the
			// JobId, each pass replaces _jobclass, so the last row the cursor returns is the one
			// kept.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// getColumnIndex returns -1 for a name the query does not produce and
						// reading index -1 throws, so these names have to match the Job table's
						// column names exactly.
						String JobId = cursor.getString(cursor
								.getColumnIndex("JobId"));
						String JobScheduledIcon = cursor.getString(cursor
								.getColumnIndex("JobScheduledIcon"));
						String JobScheduledStatus = cursor.getString(cursor
								.getColumnIndex("JobScheduledStatus"));
						String JobStatusDescription = cursor.getString(cursor
								.getColumnIndex("JobStatusDescription"));
						String JobTasksCount = cursor.getString(cursor
								.getColumnIndex("JobTasksCount"));
						String JobTitle = cursor.getString(cursor
								.getColumnIndex("JobTitle"));
						String ScheduledDate = cursor.getString(cursor
								.getColumnIndex("ScheduledDate"));
						String TickIcon = cursor.getString(cursor
								.getColumnIndex("TickIcon"));

						// JobClass takes its arguments in a different order from the reads above:
						// id, title, date, scheduled status, icon, task count, tick, status
						// description; the other list methods use this same order.
						_jobclass = new JobClass(JobId, JobTitle, ScheduledDate,
								JobScheduledStatus, JobScheduledIcon,
								JobTasksCount, TickIcon, JobStatusDescription);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return _jobclass;
	}

	/**
	 * Returns the jobs scheduled for today, or null if there are none.
	 */

	public ArrayList<JobClass> getTodaysJobs(String todaysDateTime,
			String weekStartDate, String weekEndDate) {
		// Created only when the cursor has rows, so the method returns null both when nothing is
		// due today and when the query fails.
		ArrayList<JobClass> jobs = null;
		TAG = "getTodaysJobs";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			// The SQL text and its argument array are picked together per user type; the number of
			// ? placeholders and of array entries have to stay equal, 23 in the restricted branch
			// and 12 in the other.
			String selectQuery;
			String[] selectionArgs;

			// User types other than 1 and 5 only see jobs they created, own,
			// are assigned to or that are shared with them
			if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {

				// Every date test compares text: datetime(SUBSTR(ScheduledDate, 6, 10),
				// 'unixepoch') reads characters 6 to 15 of the stored value as Unix seconds and
				// renders them as 'YYYY-MM-DD HH:MM:SS' in UTC, so the bound dates must use that
				// layout to sort correctly. For a stored 'Date(1234567890123)' the substring is
				// '1234567890', the seconds part of the 13-digit millisecond count getTime writes.
				// Each CASE takes its first matching WHEN; DueToday compares with date('now'), a
				// UTC date, and a row that matches no WHEN gets NULL.
				selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate,"
						// Status
						+ " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " THEN 'PreviousWeek'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ?"
						+ " AND ?"
						+ ") THEN 'DueThisWeek'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " THEN 'NextWeek' END)"
						+ " AS JobScheduledStatus,"
						// Icon
						+ " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " THEN ''"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ?"
						+ " AND ?"
						+ ") THEN 'DueThisWeekIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " THEN '' END)"
						+ " AS JobScheduledIcon,"
						+ " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount,"
						+ " (CASE WHEN t3.JobStatus ='In Progress'"
						+ " THEN 'Blue Tick'"
						+ " WHEN t3.JobStatus ='On Hold / Waiting'"
						+ " THEN 'Gray Tick'"
						+ " WHEN t3.JobStatus ='Completed'"
						+ " THEN 'Green Tick'"
						+ " ELSE 'Gray Tick' END)"
						+ " AS TickIcon,"
						// StatusDescription
						+ " t3.JobStatus"
						+ " AS JobStatusDescription"
						// End StatusDescription
						+ " FROM Job AS t1"
						+ " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId"
						+ " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID"
						+ " LEFT JOIN"
						+ " ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount"
						+ " FROM Task AS s1"
						+ " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0"
						+ " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5"
						+ " AND (s1.CreatedBy = ?"
						+ " OR   s1.AssignTo = ?"
						+ " OR s2.Engineer = ?"
						+ " OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId = ?"
						+ ")"
						+ " OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = ?"
						+ "))"
						+ ")"
						+ " GROUP BY s1.RecordID )"
						+ "  AS TT on t1.JobId = TT.RecordId"
						+ " WHERE "
						+ " t1.DeletedFlag = 0"
						+ " AND ((t1.CreatedBy = ?"
						+ " OR t1.Engineer = ?"
						+ " OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID= ?"
						+ "))"
						+ " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo = ?"
						+ "))"
						+ " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID= ?"
						+ ")))"
						+ " OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = ?"
						+ "))"
						+ ") AND"
						// Filter
						+ " JobScheduledStatus = 'DueToday'"
						// End Filter
						+ " ORDER BY" // Order By
						+ " datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

				// The same id fills all eleven user placeholders: five in the task-count subquery,
				// which counts only tasks the user created, is assigned, is engineer on the job
				// of, or reaches through TaskShares or JobShares, and six in the outer WHERE,
				// which keeps jobs the user created, is engineer on, has shared, has a task
				// assigned or shared on, or manages the company of as AccountManagerID.
				String userId = String.valueOf(AppUtils.G_USERID);
				// Order follows the placeholders as they appear in the text: the first six fill
				// the status CASE (today, weekEnd, weekStart, then weekStart and weekEnd for
				// BETWEEN, then weekEnd), the next six fill the icon CASE with weekStart in its
				// second slot, and the last eleven are the user id, 23 in all. A null date makes
				// rawQuery reject the array with an IllegalArgumentException, which is logged and
				// leaves the result null.
				selectionArgs = new String[] { todaysDateTime, weekEndDate,
						weekStartDate, weekStartDate, weekEndDate, weekEndDate,
						todaysDateTime, weekStartDate, weekStartDate,
						weekStartDate, weekEndDate, weekEndDate, userId, userId,
						userId, userId, userId, userId, userId, userId, userId,
						userId, userId };

			} else {

				// Type "1" and "5" users get the same columns without any user test: every job
				// with DeletedFlag 0 qualifies and the task count covers all undeleted EntityID 5
				// tasks on non-deleted jobs. In both branches the WHERE names the alias
				// JobScheduledStatus, which SQLite resolves to its CASE, and the INNER JOINs drop
				// jobs whose CompanyId or Status has no Company or JobStatus row. The ORDER BY
				// divides 13 characters of ModifiedDate by 1000, so 'Date(1234567890123)' sorts as
				// 1234567890 and the latest edits come first.
				selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate,"
						// Status
						+ " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " THEN 'PreviousWeek'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ?"
						+ " AND ?"
						+ ") THEN 'DueThisWeek'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " THEN 'NextWeek' END)"
						+ " AS JobScheduledStatus,"
						// Icon
						+ " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?"
						+ " THEN ''"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ?"
						+ " AND ?"
						+ ") THEN 'DueThisWeekIcon'"
						+ " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?"
						+ " THEN '' END)"
						+ " AS JobScheduledIcon,"
						+ " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount,"
						+ " (CASE WHEN t3.JobStatus ='In Progress'"
						+ " THEN 'Blue Tick'"
						+ " WHEN t3.JobStatus ='On Hold / Waiting'"
						+ " THEN 'Gray Tick'"
						+ " WHEN t3.JobStatus ='Completed'"
						+ " THEN 'Green Tick'"
						+ " ELSE 'Gray Tick' END)"
						+ " AS TickIcon,"
						// StatusDescription
						+ " t3.JobStatus"
						+ " AS JobStatusDescription"
						// End StatusDescription
						+ " FROM Job AS t1"
						+ " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId"
						+ " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID"
						+ " LEFT JOIN"
						+ " ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount"
						+ "  FROM "
						+ " Task s1 "
						+ " INNER JOIN "
						+ " Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 "
						+ " WHERE "
						+ " s1.IsDeleted = 0 AND "
						+ " s1.EntityID = 5"
						+ " GROUP BY s1.RecordID )"
						+ "  AS TT on t1.JobId = TT.RecordId" + " WHERE "
						+ " t1.DeletedFlag = 0"
						// Filter
						+ " AND JobScheduledStatus = 'DueToday'"
						// End Filter
						+ " ORDER BY" // Order By
						+ " datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

				// Twelve values for the twelve date placeholders, in the same order as the first
				// twelve of the restricted branch because the CASE text is identical.
				selectionArgs = new String[] { todaysDateTime, weekEndDate,
						weekStartDate, weekStartDate, weekEndDate, weekEndDate,
						todaysDateTime, weekStartDate, weekStartDate,
						weekStartDate, weekEndDate, weekEndDate };
			}

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			// Opened only after the branch is chosen; a null AppUtils.G_USERTYPE throws before
			// this point, so db is still null when the finally block calls close, and that
			// NullPointerException is logged too.
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

			// The SQL has already filtered to DueToday and sorted by modification time, so the
			// loop only copies rows across in cursor order.
			if (cursor.getCount() > 0) {
				jobs = new ArrayList<JobClass>();

				if (cursor.moveToFirst()) {
					do {
						String JobId = cursor.getString(cursor
								.getColumnIndex("JobId"));
						String JobScheduledIcon = cursor.getString(cursor
								.getColumnIndex("JobScheduledIcon"));
						String JobScheduledStatus = cursor.getString(cursor
								.getColumnIndex("JobScheduledStatus"));
						String JobStatusDescription = cursor.getString(cursor
								.getColumnIndex("JobStatusDescription"));
						// JobTasksCount is an integer in SQL and getString returns its decimal
						// text, so a job with three visible tasks gives "3" and a job with none
						// gives "0" through the IFNULL in the query.
						String JobTasksCount = cursor.getString(cursor
								.getColumnIndex("JobTasksCount"));
						String JobTitle = cursor.getString(cursor
								.getColumnIndex("JobTitle"));
						String ScheduledDate = cursor.getString(cursor
								.getColumnIndex("ScheduledDate"));
						String TickIcon = cursor.getString(cursor
								.getColumnIndex("TickIcon"));

						jobs.add(new JobClass(JobId, JobTitle, ScheduledDate,
								JobScheduledStatus, JobScheduledIcon,
								JobTasksCount, TickIcon, JobStatusDescription));
					} while (cursor.moveToNext());
				}

			}

			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return jobs;

	}



    /**
     * Gets the jobs that are due this week or today.
     *
     * @return the jobs, or null when there are none or the query fails
     */

    public ArrayList<JobClass> getThisWeekJobs(String CurrentDate , String FirstDate, String LastDate) {
        TAG = "getThisWeekJobs";
        Log.d("AppJobsHelper", TAG);

        // Declared before the try so the finally block and the return can use them; ThisWeekJobs
        // stays null unless rows are found.
        Cursor mCursor = null;
        ArrayList<JobClass> ThisWeekJobs = null;
        SQLiteDatabase mydatabase = null;
        String SelectQuery;
        String[] SelectArgs;

        try {
            // String.valueOf turns a null date into the text "null" rather than leaving a null in
            // the argument array; lowercase letters sort after digits, so "null" compares greater
            // than any 'YYYY-MM-DD ...' text in the CASE tests.
            String currentArg = String.valueOf(CurrentDate),
                    firstArg = String.valueOf(FirstDate),
                    lastArg = String.valueOf(LastDate),
                    userArg = String.valueOf(AppUtils.G_USERID);

            // Get the job information; user types other than 1 and 5 only see the jobs they created, run, share or manage
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
                // Restricted branch: Overdue is tested before the week window, so a job scheduled
                // earlier this week but before CurrentDate with status In Progress, Pending or On
                // Hold / Waiting is labelled Overdue and is not returned. DueThisWeek needs a
                // datetime strictly after FirstDate and within FirstDate..LastDate inclusive, so a
                // job scheduled exactly at FirstDate that is neither today nor overdue matches no
                // WHEN, gets NULL and is also left out.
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
                // 23 values: six date values for the status CASE (current, first, first, first,
                // last, last), the same six for the icon CASE, then the user id eleven times, five
                // for the task-count subquery and six for the visibility tests in the outer WHERE.
                SelectArgs = new String[]{
                        currentArg, firstArg, firstArg, firstArg, lastArg, lastArg,
                        currentArg, firstArg, firstArg, firstArg, lastArg, lastArg,
                        userArg, userArg, userArg, userArg, userArg,
                        userArg, userArg, userArg, userArg, userArg, userArg};

            } else {
                // Branch for user types "1" and "5": the status CASE tests BETWEEN FirstDate AND
                // LastDate straight after DueToday, so a Pending job scheduled inside the week but
                // before CurrentDate is labelled DueThisWeek and returned here, while the
                // restricted branch labels it Overdue. No user test applies and the task count
                // covers all undeleted tasks of non-deleted jobs.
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
                // current, < first, > last) and then to the icon CASE (current, first, first, first,
                // last, last). Any change to the CASE text must keep this list in step.
                SelectArgs = new String[]{
                        firstArg, lastArg, currentArg, firstArg, lastArg,
                        currentArg, firstArg, firstArg, firstArg, lastArg, lastArg};

            }
            Log.v("AppJobsHelper", TAG + " selectQuery " + SelectQuery);


            // Opened only once the SQL is chosen; if anything before this throws, mydatabase is
            // null and the finally block's close fails into its own catch.
            mydatabase = this.getWritableDatabase();
            mCursor = mydatabase.rawQuery(SelectQuery, SelectArgs);


            // Rows come back already filtered to DueThisWeek or DueToday and ordered by
            // ModifiedDate, newest first; the loop keeps that order.
            if (mCursor.getCount() > 0) {

                ThisWeekJobs = new ArrayList<JobClass>();
                if (mCursor.moveToFirst()) {
                    do {
                        // Each column is looked up by its alias, so JobScheduledIcon,
                        // JobScheduledStatus, JobStatusDescription, JobTasksCount and TickIcon in
                        // both SELECT texts have to keep these exact spellings.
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
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + error);

        } finally {
            try {
                mydatabase.close();
            } catch (Exception error) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + error);
            }
        }
        // Null when the week has no matching jobs or an exception was logged; otherwise the jobs
        // in ModifiedDate order, newest first.
        return ThisWeekJobs;
    }

    /**
     * Returns jobs whose computed status is Overdue: scheduled before currentDate by text
     * comparison, not on today's UTC date, and with JobStatus In Progress, Pending or On Hold /
     * Waiting. Null when none match or the query fails.
     */
    public ArrayList<JobClass> getOverdueJobs(String currentDate, String firstDate, String lastDate)

    {
        TAG = "getOverdueJobs";
        Log.d("AppJobsHelper", TAG);


        // Both are assigned only inside the try, so db can still be null when finally runs; the
        // inner catch absorbs the resulting close failure.
        SQLiteDatabase db = null;
        Cursor cursor;

        ArrayList<JobClass> Jobs = null;
        try
        {
            String selectQuery;

            // User types other than 1 and 5 only see jobs and tasks linked to the current user
            if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5"))
            {
                // Restricted branch: the dates and AppUtils.G_USERID are spliced into the SQL
                // between single quotes instead of bound, so rawQuery below receives no arguments,
                // yet the comparisons remain text comparisons on 'YYYY-MM-DD HH:MM:SS' values. The
                // six user tests in the outer WHERE and the five in the task-count subquery are
                // the same as in getTodaysJobs.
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
                // Overdue is the second WHEN, after DueToday alone, so firstDate and lastDate only
                // shape the labels of rows that the Overdue filter then discards; in both branches
                // the rows returned depend on currentDate, the UTC date from date('now') and the
                // job status.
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
            // No bind arguments because every value already sits inside the SQL text.
            cursor = db.rawQuery(selectQuery,   null);
            // Jobs is allocated only for a non-empty cursor, so having no overdue jobs returns
            // null, the same as a failure.
            if (cursor.getCount()>0)
            {
                Jobs = new ArrayList<>();
                if (cursor.moveToFirst())
                {
                    do {

                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));

                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));

                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));

                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));

                        String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));

                        String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));

                        String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));

                        String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        Jobs.add(new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription));

                    } while (cursor.moveToNext());
                }
            }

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
  
    

    //get all completed jobs from database
    public ArrayList<JobClass> getCompletedJobs(String CurrentDate, String firstDay, String lastDay) {

        TAG = "getCompletedJobs";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        Cursor mCursor = null;
        ArrayList<JobClass> tempJobArrayList = null;

        try
        {
            String jobSelectQuery = "";
            // User types other than "1" and "5" get the same visibility rules as the other list
            // queries; types "1" and "5" see every non-deleted job.
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // Filters on the alias JobStatusDescription, which is t3.JobStatus, with '=' and
                // SQLite's default binary comparison, so only the exact text 'Completed' matches.
                // The scheduled-date labels are still computed for display but have no part in
                // choosing rows.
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

                // The task-count subquery in this branch counts every undeleted EntityID 5 task on
                // a non-deleted job, not only the current user's, so a type "1" or "5" user can
                // see a larger JobTasksCount for the same job.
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
            // No bind arguments: the dates and user id are already spliced into the text between
            // single quotes.
            mCursor = db.rawQuery(jobSelectQuery, null);
            // The list exists only when at least one completed job is visible.
            if(mCursor.getCount() > 0) {
                tempJobArrayList = new ArrayList<>();
                if (mCursor.moveToFirst()) {
                    do {

                        String JobId = mCursor.getString(mCursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = mCursor.getString(mCursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = mCursor.getString(mCursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatus = mCursor.getString(mCursor.getColumnIndex("JobStatusDescription"));
                        String JobTaskCount = mCursor.getString(mCursor.getColumnIndex("JobTasksCount"));
                        String JobTitle = mCursor.getString(mCursor.getColumnIndex("JobTitle"));
                        String ScheduledDate = mCursor.getString(mCursor.getColumnIndex("ScheduledDate"));
                        String TickIcon = mCursor.getString(mCursor.getColumnIndex("TickIcon"));

                        tempJobArrayList.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTaskCount, TickIcon, JobStatus));
                    } while (mCursor.moveToNext());
                }
            }
            if (mCursor!=null)
                mCursor.close();

        }
         catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG+", Exception Occurs "+ e);
        }


         finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppJobsHelper", TAG+", Exception Occurs "+ e);
            }

        }

        // Null when no completed jobs are visible or an error was logged, so callers check for
        // null rather than an empty list.
        return tempJobArrayList;
    }

  
    // get cancelled Job Data
    public ArrayList<JobClass> getCancelledJobs(String CurrentDate, String FirstDate, String LastDate) {
        // This outer try exists so the final catch can pass any Throwable on through rethrow$;
        // every Exception raised in the inner try is logged and swallowed before it gets here.
        try {
            TAG = "getCancelledJobs";
            Log.d("AppJobsHelper", TAG);
            // Declared inside the outer try but before the inner one, so the inner finally and the
            // return below can both use them.
            SQLiteDatabase database = null;
            ArrayList<JobClass> jobsList = null;
            try {
                String selectQuery;
                // user types other than 1 and 5 only see jobs and tasks they are linked to
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Compares UPPER(JobStatusDescription) with 'CANCELLED', so 'Cancelled',
                    // 'cancelled' and 'CANCELLED' all match, unlike the exact 'Completed' test in
                    // getCompletedJobs. The user id appears eleven times between single quotes,
                    // once for each visibility and task-count test.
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
                    // Type "1" and "5" users: no user tests, only DeletedFlag and the cancelled
                    // status; the scheduled-date labels are computed for display but do not select
                    // rows.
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
                database = this.getWritableDatabase();
                // Null arguments since the dates and user id are part of the SQL text.
                Cursor cursor = database.rawQuery(selectQuery, null);
                if (cursor.getCount() > 0) {
                    jobsList = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                            String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                            String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                            String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                            String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                            String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                            String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                            String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                            jobsList.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    database.close();
                } catch (Exception e) {
                    Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
                }
            }
            // Null when nothing is cancelled or an Exception was logged.
            return jobsList;
        } catch (Throwable thrown) {
            // Reached only by a Throwable the inner handlers did not take, such as an Error or a
            // failure in the logging at the top; rethrow$ throws it on unchanged, so the method
            // needs no throws clause.
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns every visible non-deleted job with the same status, icon and tick labels as the
     * other lists, newest modification first; no status filter applies. Null when there are no
     * rows or the query fails.
     */
    public ArrayList<JobClass> getAllJobs(String firstDateOfTheMonthString, String currentDate, String firstDate, String lastDate) {
        try {
            TAG = "getAllJobs";
            Log.d("AppJobsHelper", TAG);
            String selectQuery = "";
            ArrayList<JobClass> jobList = null;
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {

                // Restricted visibility as in the other lists: created by, engineered by, shared
                // with, task assigned or shared to, or account-managed by the current user.
                // Neither branch filters on status, so completed, cancelled and overdue jobs all
                // appear together.
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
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
                    // Every job with DeletedFlag 0 whose company and status rows exist, with task
                    // counts taken over all users' tasks.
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

                Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                // Values are concatenated into the text, so no bind arguments are passed.
                cursor = db.rawQuery(selectQuery, null);

                // jobList stays null for an empty result, matching the other list methods.
                if (cursor.getCount() > 0) {
                    jobList = new ArrayList<>();

                    if (cursor.moveToFirst()) {
                        do {
                            String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                            String scheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                            String scheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                            String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                            String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                            String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                            String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                            String ticIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                            jobList.add(new JobClass(jobId, jobTitle, scheduledDate, scheduledStatus, scheduledIcon, jobTasksCount, ticIcon, jobStatusDescription));
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) cursor.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
                }
            }
            return jobList;
        } catch (Throwable thrown) {
            // Same pass-through as in getCancelledJobs: only a Throwable that escaped the inner
            // handlers gets here, and rethrow$ rethrows it as it is.
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns visible jobs whose JobTitle contains searchText, labelled and sorted like the other
     * lists; null when nothing matches or the query fails. The three date arguments only affect
     * the labels, not which jobs match.
     */
    public ArrayList<JobClass> searchJobs(String currentDate, String firstDayOfThisWeek, String lastDayOfThisWeek, String searchText) {
        TAG = "searchJobs";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobClass> jobClassList = null;
        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor c = null;
        // Reassigned for every row before being added, so each list entry is its own JobClass
        // object.
        JobClass jobClass;

        try {
            // The restricted query applies the same six visibility tests as the other list
            // methods; PreviousWeek here compares with firstDayOfThisWeek, so a job before the
            // week start that is neither today nor overdue is PreviousWeek, and one later in the
            // week up to lastDayOfThisWeek is DueThisWeek.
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

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The search text is bound wrapped in % on both sides, so it matches anywhere in the
            // title; SQLite's LIKE ignores case for ASCII letters, so "pump" finds "Pump Service",
            // and a % or _ in the text acts as a wildcard. A null searchText becomes the pattern
            // "%null%".
            c = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});

            // A list is created only for a non-empty result.
            if (c.getCount() > 0) {
                jobClassList = new ArrayList<>();
                // looping through all rows and adding to list
                if (c.moveToFirst()) {
                    do {
                        String JobId = c.getString(c.getColumnIndex("JobId"));
                        String JobScheduledIcon = c.getString(c.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = c.getString(c.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = c.getString(c.getColumnIndex("JobStatusDescription"));
                        String JobTasksCount = c.getString(c.getColumnIndex("JobTasksCount"));
                        String JobTitle = c.getString(c.getColumnIndex("JobTitle"));
                        String ScheduledDate = c.getString(c.getColumnIndex("ScheduledDate"));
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
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return jobClassList;
    }

    /**
     * Builds the overview of one job that is not deleted and whose company is not deleted; returns
     * null when no such job exists or the query fails.
     */
    public JobOverviewClass getJobOverView(String jobId) {
        TAG = "getJobOverView";
        Log.d("AppJobsHelper", TAG);

        JobOverviewClass jobOverviewClass = null;
        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            // Address joins Address1 and Address2 with a single space only when Address2 is
            // non-empty, so 'A' with '' gives 'A' and 'A' with 'B' gives 'A B'; RequestedBy joins
            // FirstName and SurName the same way and is '' when no contact matches.
            // RequestedContactNo is the company's PhoneNo. Missing coordinates come back as 0. The
            // INNER JOIN on a non-deleted Company means a job whose company is deleted yields no
            // row, and the method returns null.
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
            // A null jobId becomes the text "null" through String.valueOf and matches no ordinary
            // id, so the result is null rather than an exception.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

            if (c.getCount() > 0) {
                // If more than one row matched, each pass replaces jobOverviewClass and the last
                // row read is returned.
                if (c.moveToFirst()) {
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

                        // Latitude and Longitude go last in the constructor even though they are
                        // read third and fourth.
                        jobOverviewClass = new JobOverviewClass(JobId, CustomerName, PONumber, JobRefNo, Address, RequestedBy, RequestedContactNo, JobDescription, Latitude, Longitude);
                    } while (c.moveToNext());
                }
            }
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


    /**
     * Fills one JobDetailsClass from three separate queries: the job row itself, the users it is
     * shared with, and the total billable or timed time logged against its tasks.
     */
    public JobDetailsClass getJobDetails(String jobID) {
        TAG = "getJobDetails";
        Log.d("AppJobsHelper", TAG);

        // Created up front so the method never returns null; each of the three independent try
        // blocks fills only its own fields, and a failing block leaves just those fields unset.
        JobDetailsClass objJobCls = new JobDetailsClass();

        try {
            // EstimatedTimeHours turns EstimatedTime minutes into HH:MM text: integer division by
            // 60 gives hours and % 60 the minutes, each padded with a leading '0' when 9 or less,
            // so 125 gives '02:05 Hours', 615 gives '10:15 Hours' and NULL gives '00:00 Hours';
            // 100 hours or more print with three digits. The INNER JOINs return no row when the
            // company is deleted or Status has no JobStatus row, leaving this block's fields
            // unset.
            String queryJobDetails = "SELECT J.JobId, IFNULL(J.JobDescription,'') AS JobDescription, J.JobTitle, " +
                    "J.ScheduledDate, J.Status AS StatusId, JS.JobStatus," +
                    "IFNULL(C.Latitude,0) AS Latitude, IFNULL(C.Longitude,0) AS Longitude," +
                    "J.JobRefNo,((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) " +
                    "ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' || " +
                    "(CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) " +
                    "ELSE '0' || (IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours " +
                    "FROM Job J INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND " +
                    "C.DeletedFlag = 0 INNER JOIN JobStatus AS JS ON J.Status = JS.ID " +
                    "WHERE J.DeletedFlag = 0 AND J.JobId = ?";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorJobDetails = db.rawQuery(queryJobDetails, new String[]{String.valueOf(jobID)});

            if (cursorJobDetails.getCount() > 0) {
                if (cursorJobDetails.moveToFirst()) {
                    objJobCls.setJobId(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobId")));
                    objJobCls.setJobDescription(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobDescription")));
                    objJobCls.setJobTitle(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobTitle")));
                    // ScheduledDate is passed through as stored, without the datetime conversion
                    // the list queries apply.
                    objJobCls.setScheduleDateTime(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("ScheduledDate")));
                    // StatusId is Job.Status, the id that updateJobStatus writes and the list
                    // queries join to JobStatus.ID; JobStatus below is its text.
                    objJobCls.setJobStatusId(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("StatusId")));
                    objJobCls.setJobStatus(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobStatus")));
                    objJobCls.setLatitude(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("Latitude")));
                    objJobCls.setLongitude(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("Longitude")));
                    objJobCls.setJobRefNo(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobRefNo")));
                    objJobCls.setEstimatedTimeHours(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("EstimatedTimeHours")));
                }
            }
            if (cursorJobDetails != null) {
                cursorJobDetails.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // GROUP_CONCAT without GROUP BY makes this an aggregate that always returns one row,
            // so getCount is never 0; with no active shares both columns are NULL and the setters
            // receive null. Ids and names are comma-separated and de-duplicated separately, so two
            // shared users with the same full name give two ids but one name.
            String queryJobAssignee = "SELECT GROUP_CONCAT(DISTINCT JS.UserId) AS JobShareId, " +
                    "GROUP_CONCAT(DISTINCT US.FirstName || ' ' || US.SurName) AS JobShareUserName " +
                    "FROM JobShares AS JS INNER JOIN allusers AS US ON " +
                    "JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.JobId = ?;";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorJobAssignee = db.rawQuery(queryJobAssignee, new String[]{String.valueOf(jobID)});

            if (cursorJobAssignee.getCount() > 0) {
                if (cursorJobAssignee.moveToFirst()) {
                    objJobCls.setJobSharedUserId(cursorJobAssignee.getString(cursorJobAssignee.getColumnIndex("JobShareId")));
                    objJobCls.setJobSharedUserName(cursorJobAssignee.getString(cursorJobAssignee.getColumnIndex("JobShareUserName")));
                }
            }
            if (cursorJobAssignee != null) {
                cursorJobAssignee.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // Sums TimeSpent minutes from undeleted time-sheet rows of the job's undeleted tasks
            // (Task.RecordId equals the job id) that carry a 'Timed' or 'Billable' category,
            // formatted as in the first query, so 95 minutes become '01:35 Hours'. SUM over no
            // rows is NULL and IFNULL turns it into '00:00 Hours'; as an aggregate without GROUP
            // BY it still returns one row.
            String queryTimeSpent = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 " +
                    "THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) " +
                    "END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN " +
                    "(IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || " +
                    "' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID " +
                    "FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND " +
                    "RecordId = ?) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE " +
                    "IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')));";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorTimeSpent = db.rawQuery(queryTimeSpent, new String[]{String.valueOf(jobID)});

            if (cursorTimeSpent.getCount() > 0) {
                if (cursorTimeSpent.moveToFirst()) {
                    objJobCls.setWorkPerformedToDate(cursorTimeSpent.getString(cursorTimeSpent.getColumnIndex("TotalTimeSpent")));
                }
            }
            if (cursorTimeSpent != null) {
                cursorTimeSpent.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return objJobCls;
    }

    /**
     * Returns the job's parts with running serial numbers, or, when the job has none, a single
     * entry carrying only the job's WorkCompleted text.
     */
    public ArrayList<JobPartsClass> getJobParts(String jobID) {
        TAG = "getJobParts";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursorJobParts = null;
        // Stays null unless one of the two queries returns rows.
        ArrayList<JobPartsClass> jobPartsObjects = null;

        try {
            // Each part must link to a non-deleted quotation item and a non-deleted job; the
            // product join is optional. ProductName uses the Products name when it is non-empty
            // and falls back to the quotation item's ProductName, so a part whose product row is
            // deleted still shows the item's name. A missing ProductId comes back as the all-zero
            // GUID text, missing codes and descriptions as '', and Quantity and SellingPrice as 0.
            String queryJobParts = "SELECT t4.JobId, t1.JobPartId,IFNULL(t2.ProductId,'00000000-0000-0000-0000-000000000000') AS ProductId, " +
                    "IFNULL(t2.ProductCode,'') AS ProductCode, (CASE WHEN IFNULL(t3.ProductName,'') = '' THEN " +
                    "IFNULL(t2.ProductName,'') ELSE IFNULL(t3.ProductName,'') END)AS ProductName, " +
                    "(CASE WHEN ((CASE WHEN IFNULL(t3.ProductDescription,'') = '' THEN " +
                    "IFNULL(t2.ItemDescription,'') ELSE IFNULL(t3.ProductName,'') END) != " +
                    "IFNULL(t2.ItemDescription,'')) THEN IFNULL(t2.ItemDescription,'') ELSE " +
                    "IFNULL(t2.ItemDescription,'') END) AS ProductDescription, IFNULL(t1.Quantity,0)AS Quantity, " +
                    "IFNULL(t2.ItemDescription,'') AS ItemDescription, IFNULL(t2.SellingPrice,0) AS SellingPrice," +
                    "IFNULL(t4.WorkCompleted,'') AS WorkCompleted FROM JobParts AS t1 INNER JOIN QuotationItems AS t2 on " +
                    "t1.QuotationItemID = t2.QuotationTransID AND t2.DeletedFlag = 0 LEFT JOIN Products AS t3 " +
                    "ON t2.ProductId = t3.ProductId AND t3.DeletedFlag = 0 INNER JOIN Job t4 ON t1.JobId = t4.JobId AND " +
                    "t4.DeletedFlag = 0 WHERE t1.DeletedFlag = 0 AND t4.JobId = ?;";

            db = getWritableDatabase();
            cursorJobParts = db.rawQuery(queryJobParts, new String[]{String.valueOf(jobID)});

            if (cursorJobParts.getCount() > 0) {
                jobPartsObjects = new ArrayList<JobPartsClass>();
                // Running counter for SerialNo and RowID, starting at 1.
                int i = 1;
                if (cursorJobParts.moveToFirst()) {
                    do {
                        JobPartsClass objCls = new JobPartsClass();
                        JobPartsClass objJobPartsCls = new JobPartsClass();

                        objJobPartsCls.setJobId(cursorJobParts.getString(cursorJobParts.getColumnIndex("JobId")));
                        // SerialNo and RowID both take the counter, so three parts are numbered
                        // "1", "2" and "3" in cursor order; the query has no ORDER BY, so that
                        // order is whatever SQLite returns.
                        objJobPartsCls.setSerialNo("" + i);
                        objJobPartsCls.setItemDescription(cursorJobParts.getString(cursorJobParts.getColumnIndex("ItemDescription")));
                        objJobPartsCls.setJobPartId(cursorJobParts.getString(cursorJobParts.getColumnIndex("JobPartId")));
                        objJobPartsCls.setProductCode(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductCode")));
                        objJobPartsCls.setProductDescription(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductDescription")));
                        objJobPartsCls.setProductName(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductName")));
                        objJobPartsCls.setQuantity(cursorJobParts.getString(cursorJobParts.getColumnIndex("Quantity")));
                        objJobPartsCls.setRowID("" + i);
                        objJobPartsCls.setSellingPrice(cursorJobParts.getString(cursorJobParts.getColumnIndex("SellingPrice")));
                        objJobPartsCls.setWorkCompleted(cursorJobParts.getString(cursorJobParts.getColumnIndex("WorkCompleted")));
                        jobPartsObjects.add(objJobPartsCls);
                        i++;
                    }
                    while (cursorJobParts.moveToNext());
                }
            }

            // Fallback when the job has no part rows: the first cursor is closed and the job's own
            // WorkCompleted text is fetched, giving a one-element list with RowID "1", the job id
            // and WorkCompleted but no product fields. If the id is not in Job at all, both
            // queries come back empty and the method returns null.
            if (jobPartsObjects == null || jobPartsObjects.size() == 0) {
                cursorJobParts.close();
                queryJobParts = "Select IFNULL(WorkCompleted,'') AS WorkCompleted  from Job where JobId = ?;";
                // Reuses the connection opened for the parts query.
                cursorJobParts = db.rawQuery(queryJobParts, new String[]{String.valueOf(jobID)});

                if (cursorJobParts.getCount() > 0) {
                    jobPartsObjects = new ArrayList<JobPartsClass>();
                    if (cursorJobParts.moveToFirst()) {
                        JobPartsClass objCls = new JobPartsClass();
                        JobPartsClass objJobPartsCls = new JobPartsClass();

                        // The job id comes from the argument because this second query selects
                        // only WorkCompleted.
                        objJobPartsCls.setJobId(jobID);
                        objJobPartsCls.setRowID("" + 1);
                        objJobPartsCls.setItemDescription(null);
                        objJobPartsCls.setWorkCompleted(cursorJobParts.getString(cursorJobParts.getColumnIndex("WorkCompleted")));
                        jobPartsObjects.add(objJobPartsCls);
                    }
                }
            }

            if (cursorJobParts != null) {
                cursorJobParts.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Null when the job id matches neither a part nor a Job row, or when an exception is
        // logged.
        return jobPartsObjects;
    }

    /**
     * Returns the number of rows the update changed, 0 when none matched rowID, or -1 when an
     * exception was logged; it writes the display fields addJob inserts, except JobId, which
     * serves as the match key.
     */
    public long updateJob(String rowID, JobClass objJobCls) {
        TAG = "updateJob";
        Log.d("AppJobsHelper", TAG);

        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JobTitle", objJobCls.getJobTitle());
            cValues.put("JobScheduledIcon", objJobCls.getJobScheduledIcon());
            cValues.put("JobScheduledStatus", objJobCls.getJobScheduledStatus());
            cValues.put("JobStatusDescription", objJobCls.getJobStatusDescription());
            cValues.put("JobTasksCount", objJobCls.getJobTasksCount());
            cValues.put("ScheduledDate", objJobCls.getScheduledDate());
            cValues.put("TickIcon", objJobCls.getTickIcon());

            // A null rowID becomes the text "null" through String.valueOf and so matches no
            // ordinary id.
            result = db.update("UpdateCompany", cValues, "JobId = ?", new String[]{String.valueOf(rowID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Replaces a job's description and stamps ModifiedBy and ModifiedDate; returns the changed-row
     * count, or -1 after a logged exception such as a null SyncFlag.
     */
    public long updateJobDescription(String jobID, String jobDescription, String SyncFlag) {
        TAG = "updateJobDescription";
        Log.d("AppJobsHelper", TAG);

        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JobDescription", jobDescription);
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            // getTime's 'Date(<millis>)' text is the format the list queries decode with
            // substr(ModifiedDate,6,13)/1000, so an edited job moves to the top of those lists.
            cValues.put("ModifiedDate", getTime());
            // SyncFlag "01" stores IsUpdated "0" and any other value stores "1"; rows left at "1"
            // are what getUpdatedJobDetails and updatedJobDetails pick up, and
            // updateSynchedJobDetails sets them back to "0".
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            result = db.update("Job", cValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Sets Job.Status, the id the list queries join to JobStatus.ID for the status text; a value
     * with no JobStatus row makes the job drop out of every list query and getJobDetails, since
     * those joins are INNER. Returns the changed-row count or -1.
     */
    public long updateJobStatus(String jobID, String jobStatus, String SyncFlag) {
        TAG = "updateJobStatus";
        Log.d("AppJobsHelper", TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("Status", jobStatus);
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            cValues.put("ModifiedDate", getTime());
            // Same SyncFlag rule as updateJobDescription: "01" gives IsUpdated "0", anything else
            // "1".
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            result = db.update("Job", cValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Soft-deletes every share row of the job by setting IsDeleted to "1"; the rows stay in the
     * table, so getJobShareId can find them again and updateJobShare can revive them. IsUpdated is
     * left as it was.
     */
    public void deleteExisitingJobShares(String rowID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("IsDeleted", "1");

            db.update("JobShares", cValues, "JobId = ?", new String[]{String.valueOf(rowID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Stamps every active share row of objCls's job with its ModifiedOn and ModifiedBy and sets
     * IsUpdated by the SyncFlag rule; rows already soft-deleted are untouched because of the
     * IsDeleted = 0 condition.
     */
    public void updateDefultJobShares(JobShares objCls, String SyncFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            cValues.put("ModifiedOn", objCls.getModifiedOn());
            cValues.put("ModifiedBy", objCls.getModifiedBy());

            db.update("JobShares", cValues, "JobId = ? AND IsDeleted = 0", new String[]{String.valueOf(objCls.getJobID())});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Soft-deletes the single share with this JShare id, leaving the job's other shares and this
     * row's IsUpdated as they were.
     */
    public void deleteJobShare(String jShareID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("IsDeleted", "1");

            db.update("JobShares", cValues, "JShare = ?", new String[]{String.valueOf(jShareID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Revives the share row with this JShare: IsDeleted goes back to "0", ModifiedOn and
     * ModifiedBy take the given values, and IsUpdated follows the SyncFlag rule ("01" gives "0",
     * anything else "1").
     */
    public void updateJobShare(String jShareID, String modifiedOn, String modifiedBy, String SyncFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            cValues.put("IsDeleted", "0");
            cValues.put("ModifiedOn", modifiedOn);
            cValues.put("ModifiedBy", modifiedBy);

            db.update("JobShares", cValues, "JShare = ?", new String[]{String.valueOf(jShareID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Looks only at soft-deleted rows (IsDeleted = 1) for this job and user and returns that row's
     * JShare, or "" when there is none or the query fails; with several such rows the first the
     * cursor returns is used.
     */
    public String getJobShareId(String jobID, String userID) {
        TAG = "getJobShareId";
        Log.d("AppJobsHelper", TAG);
        String rowID = "";
        try {
            String queryAllContacts = "SELECT JShare FROM JobShares WHERE JobId = ? AND UserID = ? AND IsDeleted = 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursorSuppliers = db.rawQuery(queryAllContacts,
                    new String[]{String.valueOf(jobID), String.valueOf(userID)});

            if (cursorSuppliers.getCount() > 0) {
                if (cursorSuppliers.moveToFirst()) {
                    rowID = cursorSuppliers.getString(cursorSuppliers.getColumnIndex("JShare"));
                }
            }
            if (cursorSuppliers != null) {
                cursorSuppliers.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return rowID;
    }

    /**
     * Inserts a share row with every field taken from objCls, including IsDeleted and IsUpdated,
     * so the caller decides whether it starts active and whether it is marked for upload; a
     * rejected insert only yields -1 from SQLiteDatabase.insert and is not reported.
     */
    public void addJobShare(JobShares objCls) {
        TAG = "addJobShare";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JShare", objCls.getJShare());
            cValues.put("JobId", objCls.getJobID());
            cValues.put("UserID", objCls.getUserID());
            cValues.put("CreatedBy", objCls.getCreatedBy());
            cValues.put("CreatedOn", objCls.getCreatedOn());
            cValues.put("ModifiedBy", objCls.getModifiedBy());
            cValues.put("ModifiedOn", objCls.getModifiedOn());
            cValues.put("IsDeleted", objCls.getIsDeleted());
            cValues.put("IsUpdated", objCls.getIsUpdated());
            db.insert("JobShares", null, cValues);
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the active shares (IsDeleted = 0) of a job with only JShare and UserID filled in.
     */
    public ArrayList<JobShares> getAvailableJobShares(String jobID) {
        TAG = "getAvailableJobShares";
        Log.d("AppJobsHelper", TAG);
        // Created before the query, so a job with no shares or a failed query gives an empty list
        // rather than null.
        ArrayList<JobShares> jobShares = new ArrayList<JobShares>();

        try {
            String queryAllContacts = "SELECT JShare, UserID FROM JobShares WHERE JobId = ? AND IsDeleted = 0";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursorJobShares = db.rawQuery(queryAllContacts, new String[]{String.valueOf(jobID)});

            if (cursorJobShares.getCount() > 0) {
                if (cursorJobShares.moveToFirst()) {
                    do {
                        JobShares objJobShares = new JobShares();
                        objJobShares.setJShare(cursorJobShares.getString(cursorJobShares.getColumnIndex("JShare")));
                        objJobShares.setUserID(cursorJobShares.getString(cursorJobShares.getColumnIndex("UserID")));
                        jobShares.add(objJobShares);
                    }
                    while (cursorJobShares.moveToNext());
                }
            }

            if (cursorJobShares != null) {
                cursorJobShares.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return jobShares;
    }

    /**
     * Writes the editable fields of jobDetailsClass back to the Job row with the same JobId,
     * stamps ModifiedBy and ModifiedDate, and returns the changed-row count or -1 after a logged
     * exception.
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
            // Status takes the status id rather than its text, matching the JobStatus.ID join the
            // list queries use.
            cValues.put("Status", jobDetailsClass.getJobStatusId());
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            cValues.put("ModifiedDate", getTime());
            // StatusCode plays the SyncFlag role here: "01" stores IsUpdated "0", anything else
            // marks the row for upload with "1".
            if (StatusCode.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }

            iUpdateId = db.update("Job", cValues,
                    "JobId = ?", new String[]{String.valueOf(jobDetailsClass.getJobId())});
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
     * True when at least one Job row has this id, whatever its DeletedFlag; false when none does
     * or the query throws.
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
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

            // The full rows are fetched only to be counted; any count above zero means the job is
            // present.
            int Cnt = cursor.getCount();
            if (Cnt > 0) {
                iAvailFlag = true;
            } else {
                iAvailFlag = false;
            }
        } catch (Exception ex) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        } finally {
            // Closing in finally also covers a failure after the cursor was created.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex1) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex1);
            }
        }
        return iAvailFlag;
    }

    /**
     * Lists the tasks whose RecordId is this job: filterStatus 1 gives tasks not Completed or
     * Cancelled, 2 gives Completed tasks, newest modification first.
     */
    public ArrayList<JobTaskClass> getJobTaskList(String jobId, int filterStatus) {
        TAG = "getJobTaskList";
        Log.d("AppJobsHelper", TAG);
        // Filled in place and never reassigned, so callers get an empty list, not null, when there
        // are no matching tasks, and a failure part way keeps the rows added before it.
        ArrayList<JobTaskClass> jobTaskObjects = new ArrayList<>();
        String selectQuery = "";
        String[] selectionArgs = null;
        try {
            // The two queries differ only in their final status condition.
            if(filterStatus == 1) {
                // A task whose Status matches no TaskStatus row gets NULL from the LEFT JOIN, and
                // NULL != 'Completed' is not true, so such tasks are left out under both filters.
                // StarIcon maps High, Medium and Low priority to red, orange and blue star names
                // and anything else to 'Nothing'; TickIcon uses the same colours as the job lists.
                // EventsCount counts the task's undeleted time-sheet rows whose WorkSignOffStatus
                // is NULL, 0 or ''.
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
                // CommentCount counts HistoryWall rows whose RecordId is the task id. ChildCount
                // groups tasks by ParentTaskID and joins on this task's id, with an outer join to
                // grandchildren: a task with two children, one of which has three children of its
                // own, gets 1 + 3 = 4. ChecklistCount counts the task's undeleted ChecklistEntry
                // rows.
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

            // Only filterStatus 1 and 2 build a query; for any other value selectQuery is still ""
            // and selectionArgs null when rawQuery runs.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        new JobTaskClass();
                        JobTaskClass objJobTaskCls = new JobTaskClass();
                        // Each setter reads a column by its alias, so names such as CraetedOn have
                        // to match the SELECT text exactly as spelled there.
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
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }
        return jobTaskObjects;
    }


    /**
     * Loads the child tasks of the given parent task, combining tasks linked to jobs,
     * companies, contacts, cases, projects and checklist assets.
     */
    public ArrayList<JobTaskClass> getJobChildTaskList(String JobId) {
        // Logs under its own label before any query runs.
        TAG = "getJobChildTaskList";
        Log.d("AppJobsHelper", TAG);
        // Replaced by a fresh list once rows exist, so no children or an early failure give an
        // empty list rather than null.
        ArrayList<JobTaskClass> jobTaskObjects = new ArrayList<JobTaskClass>();
        SQLiteDatabase db = null;

        Cursor c = null;
        try {
            // Six SELECTs, one per table a child task's RecordId can point to (Job, Company,
            // Contact, CaseDetails, ProjectDetails, ChecklistAsset), each taking RecordName from
            // that table: job title, company name, contact name, case title, project name or
            // checklist asset name. A task appears only where its RecordId matches that table and
            // its Status and Priority match TaskStatus and TaskPriority rows, because those joins
            // are INNER. UNION drops rows identical across branches, and the outer SELECT has no
            // ORDER BY.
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
            db = this.getWritableDatabase();
            // Six identical bind values line up with the six T.ParentTaskID = ? tests in branch
            // order; adding or removing a branch changes how many this array needs.
            c = db.rawQuery(LOAD_APP_Jobs_Call_TASK_DATA_QUERY,
                    new String[]{jobIdArg, jobIdArg, jobIdArg, jobIdArg, jobIdArg, jobIdArg});
            if (c.getCount() > 0) {
                jobTaskObjects = new ArrayList<JobTaskClass>();
                if (c.moveToFirst()) {
                    do {
                        JobTaskClass localappcls = new JobTaskClass();
                        JobTaskClass objJobTaskCls = new JobTaskClass();

                        objJobTaskCls.setTaskId(c.getString(c.getColumnIndex("TaskId")));
                        objJobTaskCls.setEntityId(c.getString(c.getColumnIndex("EntityId")));
                        objJobTaskCls.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                        objJobTaskCls.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                        objJobTaskCls.setCraetedOn(c.getString(c.getColumnIndex("CraetedOn")));
                        // Priority here is the raw T.Priority id, whereas getJobTaskList returns
                        // the TaskPriority text; StarIcon is still derived from the text.
                        objJobTaskCls.setPriority(c.getString(c.getColumnIndex("Priority")));
                        // Every row matched T.ParentTaskID = JobId, so the argument itself is
                        // stored as the parent id instead of reading a column.
                        objJobTaskCls.setParentTaskId(JobId);
                        objJobTaskCls.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                        objJobTaskCls.setCommentCount(c.getString(c.getColumnIndex("CommentCount")));
                        objJobTaskCls.setChildCount(c.getString(c.getColumnIndex("ChildCount")));
                        objJobTaskCls.setStarIcon(c.getString(c.getColumnIndex("StarIcon")));
                        objJobTaskCls.setTickIcon(c.getString(c.getColumnIndex("TickIcon")));
                        objJobTaskCls.setEventsCount(c.getString(c.getColumnIndex("EventsCount")));

                        jobTaskObjects.add(objJobTaskCls);
                    } while (c.moveToNext());
                }
            }
            if (c != null)
                c.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + ex);
        }

        return jobTaskObjects;
    }

	/**
	 * Assembles one task's detail view from five queries, each in its own try, so a failing query
	 * leaves only its own fields unset; the returned object is never null.
	 */
	public ViewTaskDetailClass getViewTaskDetailClass(String taskid, String jodid) {
		TAG = "getJob";
		Log.d("AppJobsHelper", TAG);

		ViewTaskDetailClass taskDetailsCls = new ViewTaskDetailClass();
		// Task details
		try {
			// group_concat makes this an aggregate without GROUP BY, so SQLite returns exactly one
			// row even when no task matches, and then every column is NULL and the setters receive
			// nulls. The INNER JOIN to Job means a task whose RecordId is not a job also yields
			// that all-NULL row. AssignedTovalue is the assignee's 'FirstName SurName' from
			// allusers, or NULL when AssignTo matches no user.
			String selectQuery = "SELECT T.AssignTo AS AssignedToId, "
					+ "group_concat (AU.FirstName||' '||AU.SurName)  AS AssignedTovalue, "
					+ "TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,"
					+ "T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,"
					+ "J.JobTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn, "
					+ "TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, "
					+ "TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged "
					+ "FROM Task AS T INNER JOIN Job AS J ON J.JobId = T.RecordId "
					+ "LEFT JOIN allusers AS AU ON AU.UserId = T.AssignTo "
					+ "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
					+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
					+ "WHERE T.IsDeleted = 0 AND T.TaskId = ?";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

			Cursor cursor = getWritableDatabase().rawQuery(selectQuery,
					new String[] { String.valueOf(taskid) });
			// getCount is at least 1 for an aggregate query, so this branch runs whenever the
			// query itself succeeds.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					taskDetailsCls.setAssignedToId(cursor.getString(cursor
							.getColumnIndex("AssignedToId")));
					taskDetailsCls.setAssignedTovalue(cursor.getString(cursor
							.getColumnIndex("AssignedTovalue")));
					taskDetailsCls.setTaskID(cursor.getString(cursor
							.getColumnIndex("TaskID")));
					taskDetailsCls.setEntityId(cursor.getString(cursor
							.getColumnIndex("EntityID")));
					taskDetailsCls.setTaskTitle(cursor.getString(cursor
							.getColumnIndex("TaskTitle")));
					taskDetailsCls.setPriority(cursor.getString(cursor
							.getColumnIndex("Priority")));
					taskDetailsCls.setRecordId(cursor.getString(cursor
							.getColumnIndex("RecordID")));
					taskDetailsCls.setTaskDescription(cursor.getString(cursor
							.getColumnIndex("TaskDescription")));
					taskDetailsCls.setParentTaskID(cursor.getString(cursor
							.getColumnIndex("ParentTaskID")));
					taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor
							.getColumnIndex("IsChildTaskExist")));
					taskDetailsCls.setRecordName(cursor.getString(cursor
							.getColumnIndex("RecordName")));
					taskDetailsCls.setCraetedOn(cursor.getString(cursor
							.getColumnIndex("AssignedOn")));
					taskDetailsCls.setDueOn(cursor.getString(cursor
							.getColumnIndex("DueOn")));
					taskDetailsCls.setPriortiyName(cursor.getString(cursor
							.getColumnIndex("PriorityText")));
					taskDetailsCls.setStatusText(cursor.getString(cursor
							.getColumnIndex("StatusText")));
					taskDetailsCls.setStatusId(cursor.getString(cursor
							.getColumnIndex("StatusId")));
					taskDetailsCls.setFlagged(cursor.getString(cursor
							.getColumnIndex("Flagged")));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		// Users the task is shared with
		try {
			// Another aggregate without GROUP BY, so one row always comes back; ids and names are
			// comma-separated lists, and both are NULL when the task is shared with nobody.
			String selectQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, "
					+ "GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName "
					+ "FROM TaskShares AS JS INNER JOIN allusers AS US ON JS.UserId = US.UserId "
					+ "WHERE JS.IsDeleted = 0 AND JS.TaskId = ?";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

			Cursor cursor = getWritableDatabase().rawQuery(selectQuery,
					new String[] { String.valueOf(taskid) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					taskDetailsCls.setTaskShareUserId(cursor.getString(cursor
							.getColumnIndex("TaskShareUserId")));
					taskDetailsCls.setTaskShareName(cursor.getString(cursor
							.getColumnIndex("TaskShareUserName")));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		// Total time spent, including child tasks for a parent task
		try {
			// Default query: minutes from the task's own undeleted time sheets, counted only when
			// the task carries a 'Timed' or 'Billable' category, formatted as HH:MM like the other
			// time columns, so 75 minutes give '01:15 Hours'.
			String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
					+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN "
					+ "(SELECT TaskID FROM TaskCategories WHERE TaskID = ? "
					+ "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
			String[] selectionArgs = new String[] { String.valueOf(taskid) };
			// A task with no parent (null, "" or the all-zero GUID) is treated as a parent and the
			// replacement query also sums its children, so a parent with 30 timed minutes and two
			// timed children with 45 and 20 gives 95 minutes, '01:35 Hours'. The test reads the
			// ParentTaskID filled by the first block; if that block failed, the value is null and
			// the parent query is used.
			if (taskDetailsCls.getParentTaskID() == null
					|| taskDetailsCls.getParentTaskID().equals("")
					|| taskDetailsCls.getParentTaskID().equals(
							"00000000-0000-0000-0000-000000000000")) {
				selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
						+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN "
						+ "(SELECT TaskID FROM TaskCategories WHERE TaskID IN "
						+ "(SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) "
						+ "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
				// Two copies of the task id: one for ParentTaskID = ? and one for TaskId = ?.
				selectionArgs = new String[] { String.valueOf(taskid),
						String.valueOf(taskid) };
			}
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

			Cursor cursor = getWritableDatabase().rawQuery(selectQuery,
					selectionArgs);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					taskDetailsCls.setTotalTimeSpentHours(cursor
							.getString(cursor.getColumnIndex("TotalTimeSpent")));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		// Task categories
		try {
			// Lists every category linked to the task, comma-separated; a link to a deleted
			// category joins nothing and contributes NULL, which GROUP_CONCAT skips, and a task
			// with no links yields NULL for both fields.
			String selectQuery = "SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId, "
					+ "GROUP_CONCAT(TC.CategoryName) AS CategoryName "
					+ "FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 "
					+ "WHERE TCS.TaskId= ?";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

			Cursor cursor = getWritableDatabase().rawQuery(selectQuery,
					new String[] { String.valueOf(taskid) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					taskDetailsCls.setTaskCategoryId(cursor.getString(cursor
							.getColumnIndex("TaskCategoryId")));
					taskDetailsCls.setCategoryName(cursor.getString(cursor
							.getColumnIndex("CategoryName")));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		// Billable when the task has a 'Timed' or 'Billable' category
		try {
			// The category filter sits in the LEFT JOIN condition, so every TaskCategories row
			// survives but only 'Timed' or 'Billable' categories contribute a name, and
			// GROUP_CONCAT skips the NULLs. A task with Timed plus another category gives 'Timed'
			// and so 1, one with only other categories gives NULL, '' and 0, and a task with no
			// categories still gets one row with 0.
			String selectQuery = "SELECT (CASE WHEN IFNULL(GROUP_CONCAT(TC.CategoryName), '') <> '' THEN 1 ELSE 0 END) AS IsBillable "
					+ "FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 "
					+ "AND CategoryName IN ('Timed', 'Billable') "
					+ "WHERE TCS.TaskId= ?";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

			Cursor cursor = getWritableDatabase().rawQuery(selectQuery,
					new String[] { String.valueOf(taskid) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					taskDetailsCls.setIsBillable(cursor.getString(cursor
							.getColumnIndex("IsBillable")));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		return taskDetailsCls;
	}

	/**
	 * Collects every Job row with IsUpdated '1', the flag the update methods here set for local
	 * edits, as Jobs objects for upload; returns an empty list, not null, when there are none or
	 * the query fails.
	 */
	public ArrayList<Jobs> getUpdatedJobDetails() {
		TAG = "getTodaysJobs";
		Log.d("AppJobsHelper", TAG);

		ArrayList<Jobs> jobDetails = new ArrayList<Jobs>();
		SQLiteDatabase database = null;
		try {
			// Date columns are converted from their stored text to 'YYYY-MM-DD HH:MM:SS' UTC with
			// the same SUBSTR(…, 6, 10) seconds read as the list queries, and a NULL date,
			// description or engineer becomes '' instead of NULL. A missing QuotationId comes back
			// as the all-zero GUID text, and EstimationType is the literal 0, read back as "0".
			String selectQuery = "SELECT " + "JobId AS JobID, "
					+ "PONumber, " + "JobRefNo, "
					+ "IFNULL (datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch'),'') AS ScheduledDate, "
					+ "IFNULL (JobDescription,'') AS JobDescription, "
					+ "IFNULL (Engineer,'') AS Engineer, "
					+ "IFNULL (IsLinkToSharepoint,'0') AS IsLinkToSharepoint, "
					+ "IFNULL (datetime(SUBSTR(CompletedOn,6,10),'unixepoch'),'') AS CompletedOn, "
					+ "WorkCompleted, "
					+ "CompanyId AS CompanyID, "
					+ "ContactId AS ContactID, "
					+ "CreatedBy, "
					+ "IFNULL ( datetime(SUBSTR(CreatedDate,6,10),'unixepoch'),'') AS CreatedDate, "
					+ "ModifiedBy, "
					+ "IFNULL ( datetime(SUBSTR(ModifiedDate,6,10),'unixepoch'),'') AS ModifiedDate, "
					+ "DeletedFlag, " + "JobRunningNo, " + "EstimatedTime, "
					+ "TimeSpent, " + "JobTitle, "
					+ "IFNULL (QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId , "
					+ "Status, " + "0 As EstimationType" + " FROM " + "Job"
					+ " WHERE IsUpdated =  '1'";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
			database = getWritableDatabase();

			// Unlike the list methods this query selects from Job alone, so jobs are returned
			// whatever their company, status or DeletedFlag.
			Cursor cursor = database.rawQuery(selectQuery, null);
			// Checking the cursor count.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String jJobId = cursor.getString(cursor
								.getColumnIndex("JobID"));
						String jPONumber = cursor.getString(cursor
								.getColumnIndex("PONumber"));
						String jJobRefNo = cursor.getString(cursor
								.getColumnIndex("JobRefNo"));
						String jScheduledDate = cursor.getString(cursor
								.getColumnIndex("ScheduledDate"));
						String jJobDescription = cursor.getString(cursor
								.getColumnIndex("JobDescription"));
						String jEngineer = cursor.getString(cursor
								.getColumnIndex("Engineer"));
						cursor.getString(cursor
								.getColumnIndex("IsLinkToSharepoint"));
						String jCompletedOn = cursor.getString(cursor
								.getColumnIndex("CompletedOn"));
						String jWorkCompleted = cursor.getString(cursor
								.getColumnIndex("WorkCompleted"));
						String jCompanyID = cursor.getString(cursor
								.getColumnIndex("CompanyID"));
						String jContactID = cursor.getString(cursor
								.getColumnIndex("ContactID"));
						String jCreatedBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						String jCreatedDate = cursor.getString(cursor
								.getColumnIndex("CreatedDate"));
						String jModifiedBy = cursor.getString(cursor
								.getColumnIndex("ModifiedBy"));
						String jModifiedDate = cursor.getString(cursor
								.getColumnIndex("ModifiedDate"));
						String jDeletedFlag = cursor.getString(cursor
								.getColumnIndex("DeletedFlag"));
						String jJobRunningNo = cursor.getString(cursor
								.getColumnIndex("JobRunningNo"));
						String jEstimatedTime = cursor.getString(cursor
								.getColumnIndex("EstimatedTime"));
						String jTimeSpent = cursor.getString(cursor
								.getColumnIndex("TimeSpent"));
						String jJobTitle = cursor.getString(cursor
								.getColumnIndex("JobTitle"));
						String jQuotationId = cursor.getString(cursor
								.getColumnIndex("QuotationId"));
						String jStatus = cursor.getString(cursor
								.getColumnIndex("Status"));
						String EstimationType = cursor.getString(cursor
								.getColumnIndex("EstimationType"));

						// offline Status
						String offlineComilanceStatus = "";

						// Jobs takes 25 positional arguments in its own order, not the SELECT
						// order: fixed "" values sit between ModifiedDate and PONumber and between
						// ScheduledDate and Status, and the last argument is the empty offline
						// status.
						jobDetails.add(new Jobs(jCompanyID, jCompletedOn,
								jContactID, jCreatedBy, jCreatedDate,
								jDeletedFlag, jEngineer, jEstimatedTime,
								EstimationType, jJobDescription, jJobId,
								jJobRefNo, jJobRunningNo, jJobTitle,
								jModifiedBy, jModifiedDate, "", jPONumber,
								jQuotationId, jScheduledDate, "", jStatus,
								jTimeSpent, jWorkCompleted,
								offlineComilanceStatus));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
			}
		}
		return jobDetails;
	}

	/**
	 * Runs the same IsUpdated '1' query as getUpdatedJobDetails but keeps only each job id,
	 * wrapped in a Jobs built with the 21-argument constructor whose other values are empty
	 * strings; updateSynchedJobDetails reads nothing but the id, so these objects are enough for
	 * it.
	 */
	public ArrayList<Jobs> updatedJobDetails() {
		TAG = "getTodaysJobs";
		Log.d("AppJobsHelper", TAG);

		ArrayList<Jobs> jobDetails = new ArrayList<Jobs>();
		SQLiteDatabase database = null;
		try {
			String selectQuery = "SELECT " + "JobId AS JobID, "
					+ "PONumber, " + "JobRefNo, "
					+ "IFNULL (datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch'),'') AS ScheduledDate, "
					+ "IFNULL (JobDescription,'') AS JobDescription, "
					+ "IFNULL (Engineer,'') AS Engineer, "
					+ "IFNULL (IsLinkToSharepoint,'0') AS IsLinkToSharepoint, "
					+ "IFNULL (datetime(SUBSTR(CompletedOn,6,10),'unixepoch'),'') AS CompletedOn, "
					+ "WorkCompleted, "
					+ "CompanyId AS CompanyID, "
					+ "ContactId AS ContactID, "
					+ "CreatedBy, "
					+ "IFNULL ( datetime(SUBSTR(CreatedDate,6,10),'unixepoch'),'') AS CreatedDate, "
					+ "ModifiedBy, "
					+ "IFNULL ( datetime(SUBSTR(ModifiedDate,6,10),'unixepoch'),'') AS ModifiedDate, "
					+ "DeletedFlag, " + "JobRunningNo, " + "EstimatedTime, "
					+ "TimeSpent, " + "JobTitle, "
					+ "IFNULL (QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId , "
					+ "Status, " + "0 As EstimationType" + " FROM " + "Job"
					+ " WHERE IsUpdated =  '1'";
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
			database = getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			// Checking the cursor count.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// The other selected columns are not read; only JobID is copied into the
						// result.
						String jJobId = cursor.getString(cursor
								.getColumnIndex("JobID"));

						// Only the job id is needed here
						jobDetails.add(new Jobs("", "", "", "", "", "", "",
								"", "", "", jJobId, "", "", "", "", "", "",
								"", "", "", ""));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
			}
		}
		return jobDetails;
	}

	/**
	 * Clears IsUpdated for each job in the list so those rows stop appearing in
	 * getUpdatedJobDetails and updatedJobDetails.
	 */
	public void updateSynchedJobDetails(ArrayList<Jobs> synchedJobList) {
		// The loop sits outside any try: a null list throws NullPointerException to the caller,
		// while an empty list does nothing.
		for (int i = 0; i < synchedJobList.size(); i++) {
			try {

				// Each job gets its own connection and its own try, so one failed update is logged
				// and the remaining jobs are still processed.
				SQLiteDatabase database = getWritableDatabase();

				Jobs selectedJobList = synchedJobList.get(i);
				ContentValues cv = new ContentValues();
				cv.put("IsUpdated", "0");
				// Matches on JobId only; an id not present in Job changes no rows and raises no
				// error.
				database.update("Job", cv, "JobId = ?",
						new String[] { String.valueOf(selectedJobList.getJobId()) });

				try {
					database.close();
				} catch (Exception e) {
					Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
				}

			} catch (Exception e) {
				Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Returns the raw stored ScheduledDate text, unlike the list queries which convert it; "" when
	 * the job is missing or an exception is logged, and null when the row exists but the column is
	 * NULL.
	 */
	public String getscheduledDate(String jobID) {
		TAG = "getscheduledDate";
		Log.d("AppJobsHelper", TAG);
		String jScheduledDate = "";
		try {
			String selectQuery = "SELECT "
					+ "ScheduledDate "
					+ "from "
					+ "Job"
					+ " where JobId = ? ";

			SQLiteDatabase database = getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { String.valueOf(jobID) });
			// Checking the cursor count.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					jScheduledDate = cursor.getString(cursor
							.getColumnIndex("ScheduledDate"));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		}

		return jScheduledDate;
	}

	/**
	 * Produces the 'Date(<millis>)' text that the update methods store in ModifiedDate and that
	 * the list queries read back from character 6 onward.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		String Todaydate = "";

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// This formatter reads text as GMT while getDate formats in the device's default zone, so
		// the digits encode the local wall-clock time as if it were UTC: on a device two hours
		// ahead of UTC, 14:30 local is stored as the millisecond count for 14:30 UTC.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			// Going through getDate's text drops seconds and milliseconds, so the stored value is
			// a whole minute: 14:30:59.999 and 14:30:00 give the same number.
			Date date = formatter.parse(getDate());

			long longVar = date.getTime();
			// A count of 1234567890000 yields 'Date(1234567890000)'; characters 6 to 18 are then
			// the 13 digits the ORDER BY clauses divide by 1000, and characters 6 to 15 the
			// seconds the datetime conversions read.
			Todaydate = "Date(" + longVar + ")";

		} catch (ParseException e) {
			// On a ParseException the stack trace is printed and "" is returned, which the caller
			// then stores as ModifiedDate.
			e.printStackTrace();
		}
		return Todaydate;
	}

	@SuppressLint("SimpleDateFormat")
	public String getDate() {

		// Formats the current instant in the device's default time zone to minute precision, the
		// same pattern getTime parses.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date resultdate = new Date(new Date().getTime());
		String Todaydate = sdf.format(resultdate);

		return Todaydate;
	}

	// Throws the given Throwable unchanged; getCancelledJobs and getAllJobs call it from their
	// outer catch.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so the compiler accepts the throw
		// without a throws clause, while at run time the erased cast does nothing and the original
		// Throwable, checked or not, propagates unchanged; the RuntimeException return type lets
		// callers write throw rethrow$(...) so the compiler sees that branch end.
		throw (T) thrown;
	}
}
