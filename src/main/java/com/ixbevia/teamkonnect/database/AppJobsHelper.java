package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

/**
 * Every method here catches its exceptions and only logs them, so callers never see a failure.
 * Reads then return null.
 */
public class AppJobsHelper extends DatabaseHelper {

	/**
	 * TAG is static and each call overwrites it with the method's label before logging. Log lines
	 * carry whichever label was set last.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppJobsHelper";

	public AppJobsHelper(Context context) {
		super(context);
	}

	/**
	 * Adds the given jobs to the Job table in the db
	 * */
	public void addJobs(ArrayList<JobClass> result) {
		TAG = "addJob";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();

			// Each job is inserted separately, with no transaction. If an exception stops the
			// loop, the jobs already inserted remain in the table. A failed insert returns -1 and
			// is not checked.
			for (int i = 0; i < result.size(); i++) {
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
				db.insert("Job", null, values);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null. The resulting exception is
				// caught by this inner try, so nothing escapes the method.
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
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("JobId", result.getJobId());
			values.put("JobScheduledIcon", result.getJobScheduledIcon());
			values.put("JobScheduledStatus", result.getJobScheduledStatus());
			values.put("JobStatusDescription", result.getJobStatusDescription());
			values.put("JobTasksCount", result.getJobTasksCount());
			values.put("JobTitle", result.getJobTitle());
			values.put("ScheduledDate", result.getScheduledDate());
			values.put("TickIcon", result.getTickIcon());
			// The insert result is ignored, so a row that fails to insert is dropped without a log
			// entry.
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
		JobClass _jobclass = null;
		TAG = "getJob";
		Log.d(MODULE, TAG);
		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { mJobId });

			// If more than one row shares the JobId, each pass replaces _jobclass, so the last row
			// read is returned. If no row matches, the result is null.
			if (cursor.getCount() > 0) {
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
						// JobTasksCount is read as a string, matching the String parameters of the
						// JobClass constructor.
						String JobTasksCount = cursor.getString(cursor
								.getColumnIndex("JobTasksCount"));
						String JobTitle = cursor.getString(cursor
								.getColumnIndex("JobTitle"));
						String ScheduledDate = cursor.getString(cursor
								.getColumnIndex("ScheduledDate"));
						String TickIcon = cursor.getString(cursor
								.getColumnIndex("TickIcon"));

						_jobclass = new JobClass(JobId, JobTitle, ScheduledDate,
								JobScheduledStatus, JobScheduledIcon,
								JobTasksCount, TickIcon, JobStatusDescription);

					} while (cursor.moveToNext());
				}
			}
			// The cursor and database are closed only when no exception occurs earlier in this
			// block.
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
		ArrayList<JobClass> jobs = null;
		TAG = "getTodaysJobs";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			String selectQuery;
			String[] selectionArgs;

			// User types other than 1 and 5 only see jobs they created, own,
			// are assigned to or that are shared with them
			if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {

				// SUBSTR(ScheduledDate, 6, 10) reads the 10 characters starting at position 6
				// (1-based) as unix seconds. ModifiedDate instead reads 13 characters and divides
				// by 1000, so it holds milliseconds. The DueToday branch compares against
				// date('now'), which SQLite evaluates in UTC, not against todaysDateTime. Because
				// CASE returns its first match, a job due today is never labelled Overdue. The
				// WHERE clause filters on the JobScheduledStatus alias, so only 'DueToday' rows
				// come back, ordered by the most recent ModifiedDate first.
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

				// Every placeholder in this query takes a userId, and there are 11 of them. Five
				// are in the task-count subquery: creator, assignee, engineer, task share and job
				// share. Six are in the outer WHERE: creator, engineer, job share, task assignee,
				// task share and account manager. The list below has 12 date arguments followed by
				// 11 userIds, in that order.
				String userId = String.valueOf(AppUtils.G_USERID);
				// Arguments bind by position, so this list must follow the order of the ? marks in
				// the query text. The first six fill the status CASE and the next six fill the
				// icon CASE, in the same sequence. Adding, removing or reordering a ? without
				// changing this list moves every later value onto the wrong comparison.
				selectionArgs = new String[] { todaysDateTime, weekEndDate,
						weekStartDate, weekStartDate, weekEndDate, weekEndDate,
						todaysDateTime, weekStartDate, weekStartDate,
						weekStartDate, weekEndDate, weekEndDate, userId, userId,
						userId, userId, userId, userId, userId, userId, userId,
						userId, userId };

			} else {

				// Here the task count covers every non-deleted task with EntityID 5 on a
				// non-deleted job, with no per-user filter. The LEFT JOIN plus IFNULL gives 0 for
				// jobs that have no tasks.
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

				// There are no user placeholders in this branch, so only the 12 date arguments are
				// needed, in the same order as the other branch.
				selectionArgs = new String[] { todaysDateTime, weekEndDate,
						weekStartDate, weekStartDate, weekEndDate, weekEndDate,
						todaysDateTime, weekStartDate, weekStartDate,
						weekStartDate, weekEndDate, weekEndDate };
			}

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

			// jobs stays null when no row matches or when the query throws. Callers get null
			// rather than an empty list.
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
				// If getWritableDatabase threw, db is still null here. The resulting exception is
				// caught and logged by this inner catch.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return jobs;

	}

}
