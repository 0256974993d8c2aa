package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppJobsHelper extends DatabaseHelper {
	public static String TAG = "";

	/**
	 * Builds one task's detail view from five separate queries, each in its own try block. A
	 * failure in one leaves its fields unset but does not stop the rest. The jodid argument is not
	 * used here.
	 */
	public ViewTaskDetailClass getViewTaskDetailClass(String taskid, String jodid) {
		// TAG is a static field shared by all instances and methods, so log lines carry the tag of
		// the method that set it last.
		TAG = "getJob";
		Log.d("AppJobsHelper", TAG);

		ViewTaskDetailClass taskDetailsCls = new ViewTaskDetailClass();
		// Task details
		try {
			// Because of group_concat, this query is an aggregate. AssignedTovalue joins the first
			// name and surname of each matched user with commas.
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
			// If the query throws, the catch only logs it, and the remaining queries still run
			// with whatever fields are already set.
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
			// TaskShareUserId and TaskShareUserName are parallel comma lists over the same joined
			// rows. Only shares whose user exists in allusers are listed.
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
			// Sums TimeSpent as minutes and formats it as hours and minutes, each padded to two
			// digits. For example, 125 minutes gives "02:05 Hours" and 600 minutes gives "10:00
			// Hours". With no matching rows, IFNULL turns the sum into 0, so the result is "00:00
			// Hours". Only timesheet rows of tasks in a live 'Timed' or 'Billable' category count.
			String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
					+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN "
					+ "(SELECT TaskID FROM TaskCategories WHERE TaskID = ? "
					+ "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
			String[] selectionArgs = new String[] { String.valueOf(taskid) };
			// This reads the ParentTaskID set by the first query, so that query must run first.
			// When ParentTaskID is null, empty or the all-zero id, the sum widens to this task
			// plus every live task whose ParentTaskID is this task.
			if (taskDetailsCls.getParentTaskID() == null
					|| taskDetailsCls.getParentTaskID().equals("")
					|| taskDetailsCls.getParentTaskID().equals(
							"00000000-0000-0000-0000-000000000000")) {
				selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
						+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN "
						+ "(SELECT TaskID FROM TaskCategories WHERE TaskID IN "
						+ "(SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) "
						+ "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
				// The widened query has two placeholders, so the task id is bound twice.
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
			// The result is a single aggregate row. With no linked categories, both comma lists
			// come back null rather than the row being missing.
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
			// An aggregate with no GROUP BY always returns exactly one row. The LEFT JOIN leaves
			// CategoryName null for categories other than 'Timed' or 'Billable', and GROUP_CONCAT
			// skips nulls, so IsBillable is 1 only when at least one live category of those two
			// names is linked.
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
	 * Returns every Job row flagged IsUpdated = '1', for sending back to the server. The list is
	 * empty when there are none or when the query fails.
	 */
	public ArrayList<Jobs> getUpdatedJobDetails() {
		TAG = "getTodaysJobs";
		Log.d("AppJobsHelper", TAG);

		ArrayList<Jobs> jobDetails = new ArrayList<Jobs>();
		SQLiteDatabase database = null;
		try {
			// The SUBSTR(..., 6, 10) calls take ten characters starting at position 6 and read
			// them as seconds since the Unix epoch. datetime then renders them as "YYYY-MM-DD
			// HH:MM:SS" in UTC, and IFNULL maps a null result to "". QuotationId defaults to the
			// all-zero id, and EstimationType is always 0 here.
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
						// The value is read but not kept; Jobs gets no IsLinkToSharepoint
						// argument.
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

						// The Jobs constructor takes its arguments by position, so this order must
						// match it. The two "" entries and offlineComilanceStatus fill fields not
						// read from this query.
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
	 * Uses the same IsUpdated = '1' filter as getUpdatedJobDetails but keeps only each job id. The
	 * rest are filled with "" to suit the shorter Jobs constructor.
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
	 * Sets IsUpdated back to '0' for each job in the list, so it is not picked up again by the two
	 * methods above. Each job opens and closes the database on its own. A failure is logged and
	 * the loop carries on with the next job.
	 */
	public void updateSynchedJobDetails(ArrayList<Jobs> synchedJobList) {
		for (int i = 0; i < synchedJobList.size(); i++) {
			try {

				SQLiteDatabase database = getWritableDatabase();

				Jobs selectedJobList = synchedJobList.get(i);
				ContentValues cv = new ContentValues();
				cv.put("IsUpdated", "0");
				// If no Job has this id, no row is updated and no error is raised.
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
	 * Returns ScheduledDate as stored, without the epoch conversion used above. Returns "" when no
	 * job matches or the query fails.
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

	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		String Todaydate = "";

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			Date date = formatter.parse(getDate());

			long longVar = date.getTime();
			Todaydate = "Date(" + longVar + ")";

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Todaydate;
	}

	@SuppressLint("SimpleDateFormat")
	public String getDate() {

		// No time zone is set on sdf, so it formats in the device's default zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date resultdate = new Date(new Date().getTime());
		String Todaydate = sdf.format(resultdate);

		return Todaydate;
	}

}
