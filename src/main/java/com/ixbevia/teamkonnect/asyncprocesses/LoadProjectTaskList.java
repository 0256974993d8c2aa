/*
 * Loads one page of at most 20 tasks for a single project from the local SQLite store, off the UI
 * thread, and hands the list to a listener. The caller packs its filters into an ordered list of
 * string pairs. doInBackground reads them by position and turns the task-type filter, search text
 * and sort choice into SQL fragments. It then picks one full query by the status filter and the
 * global user type and passes it to AppTaskHelper. A progress dialog covers the work, and
 * onPostExecute reports the outcome through the fragment, which must implement TaskLstListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * AsyncTask with no input or progress values. The Integer result is a status code: 1 when the
 * background work finished without an exception and 16 when any exception was caught. AsyncTask
 * allows each instance to be executed only once, so every page load needs a new object.
 */
public class LoadProjectTaskList extends AsyncTask<Void, Void, Integer> {

	/**
	 * Fixed prefix passed to Log.e when doInBackground catches an exception.
	 */
	public static final String MODULE = "LoadProjectTaskList";
	/**
	 * Static, so every instance shares it. doInBackground overwrites it with the method name
	 * before any work, and the catch block appends it after MODULE in the error message.
	 */
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";
	/**
	 * Created in onPreExecute and dismissed in onPostExecute. It stays null until onPreExecute
	 * runs, so onPostExecute relies on AsyncTask calling the two in that order.
	 */
	ProgressDialog dialog = null;
	/**
	 * Default list, given a capacity hint of 2, that the constructor replaces with the caller's
	 * list. Only the second value of each pair is read, and positions matter: 0 user id, 1 project
	 * record id, 2 chat id, 3 record number for paging, 4 entity id, 5 status filter, 6 task-type
	 * filter, 7 sort field and 8 sort direction. Optionally, 9 holds search text and 10 a category
	 * or owner id.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Result handed to the listener. It starts empty and is replaced by at most one query result,
	 * because each status value matches only one branch. A status code that no branch handles
	 * leaves it empty while the task still reports success.
	 */
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
	/**
	 * Used as the Context for both the progress dialog and the AppTaskHelper database helper, so
	 * it must stay a live Activity until the dialog is dismissed.
	 */
	Activity mActivity;
	Fragment mFragment;
	int Type;
	boolean network_flag;
	/**
	 * The fragment seen through the listener interface. onPostExecute calls it on the UI thread
	 * with the outcome and the list.
	 */
	TaskLstListener mCallBack;

	/**
	 * Stores the caller's objects and does no work; the query runs only after execute is called.
	 * Params is kept by reference rather than copied into a new list, so the caller should not
	 * change that list until doInBackground has read it.
	 */
	public LoadProjectTaskList(Activity Activity, Fragment Fragment,
			List<Pair<String, String>> Params, int type, boolean Network_flag) {
		// Needed before doInBackground starts, because onPreExecute shows the dialog on this
		// activity.
		mActivity = Activity;
		mFragment = Fragment;
		// doInBackground reads this reference by index, so it needs at least nine entries. A
		// shorter list throws IndexOutOfBoundsException inside the try block and the task ends
		// with code 16.
		params = Params;
		Type = type;
		network_flag = Network_flag;
		// A fragment that does not implement TaskLstListener fails here with ClassCastException,
		// during construction. A null fragment casts to a null listener, and the later callback in
		// onPostExecute would then throw NullPointerException on the UI thread.
		mCallBack = (TaskLstListener) Fragment;
	}

	/**
	 * Runs on the UI thread before doInBackground, so the dialog is already on screen while the
	 * query runs on the worker thread.
	 */
	protected void onPreExecute() {
		// The four-argument show builds an indeterminate spinner dialog with an empty title and
		// this message.
		dialog = ProgressDialog.show(mActivity, "",
				"Loading Task List...Please Wait", true);
	}

	/**
	 * Runs on a worker thread. It reads the filter pairs and builds shared SQL pieces: the
	 * task-type filter, the search clause and the ORDER BY tail. It then runs exactly one query
	 * chosen by the status filter and user type, or none if the status is not one of 0 to 7 or 9
	 * to 11. Any exception is turned into 16, such as a short params list, a null value reaching
	 * equals or trim, or a non-numeric record number.
	 */
	protected Integer doInBackground(Void... args) {
		// Sets the shared static tag so the catch block names this method in its log line.
		TAG = "doInBackground";
		int returnvalue = 0;
		// One try block covers parsing, SQL building and the database call, so a failure in any of
		// them yields 16 instead of ending the worker thread with an uncaught exception.
		try {
			// Created for each run with the activity as its context. The only call made on it is
			// getOfflineProjectTaskListByEntityIdByQuery, which receives a complete SQL string.
			AppTaskHelper objTaskHelper = new AppTaskHelper(mActivity);
			// ids are placed inside SQL literals, so their quotes are doubled
			String strUserId = quoteLiteral(params.get(0).second);
			// Project id, placed into T.RecordId = '...' in every query. The branches for statuses
			// 1 to 7 also place it into their ProjectMembers test.
			String strRecordId = quoteLiteral(params.get(1).second);
			// Chat id, quote-doubled like the others. quoteLiteral passes a null value through as
			// null, and the chat check below treats null the same as an empty id.
			String strChatID = quoteLiteral(params.get(2).second);
			// Parsed as a long and turned back into text, so only a plain integer reaches the
			// OFFSET expression; whitespace is trimmed first. For example, " 21 " becomes 21,
			// which gives OFFSET (21 - 1) = 20, the second page of 20 rows. A non-numeric or null
			// value throws here and the task returns 16.
			String strRecordNumber = String.valueOf(Long
					.parseLong(params.get(3).second.trim()));
			// Only compared with constants, never placed into SQL. The values 0, 9 and 16 select
			// the sort branch that always keeps the task-type filter together with the ORDER BY.
			String strEntityId = params.get(4).second;
			// Chooses which query runs, and is only compared with string constants below. A null
			// value throws at the first equals call and the task returns 16.
			String strFilterStatus = params.get(5).second;
			// Task-type filter. The codes handled below are 2, 3, 4, 5, 6 and 7, and any other
			// code adds no extra condition. A null value throws at the first equals call.
			String strFilterTaskType = params.get(6).second;
			// Sort field. Code 1 sorts by created time, 2 by modified time, 3 by due time, 4 by
			// the priority row id and 5 by title. Any other code leaves out ORDER BY altogether.
			String strSortBy = params.get(7).second;
			// Only "1" gives ascending order. Every other value, including an empty string, gives
			// descending.
			String strOrderBy = params.get(8).second;
			// Empty means no search. It stays empty unless a tenth, non-null pair is supplied.
			String strSearchText = "";
			// Default category or owner id. Filter types 5 and 6 treat this value like null or
			// empty and add no condition, so without an eleventh pair those types only reset the
			// status clause.
			String strCatOwnerFilterID = "00000000-0000-0000-0000-000000000000";

			// optional search text and category/owner filter
			if (params.size() >= 10) {
				// The pair at index 9 may itself be null. In that case neither the search text nor
				// the category or owner id is read, even when an eleventh pair exists.
				if (params.get(9) != null) {
					// If the pair exists but its value is null, the later equals("") test on the
					// search text throws and the run ends with 16.
					strSearchText = params.get(9).second;
					if (params.size() >= 11)
						strCatOwnerFilterID = quoteLiteral(params.get(10).second);
				}
			}

			// Extra condition on columns of the ResultTasks subquery, chosen by the task-type
			// filter. It begins with AND so it can follow a WHERE that is already present.
			String strFilterTask = "";
			// LEFT JOINs to TaskCategories and TaskCategory. They are spliced into the inner query
			// only when a category-based filter needs the TC alias.
			String strFilterTaskPersonalTimedCondition = "";
			// Adds TC.CategoryName to the inner column list. ResultTasks is a subquery, so an
			// outer test on ResultTasks.CategoryName works only if the inner SELECT exposes that
			// column. For that reason this value and the join text above are always set together.
			String strTC_CategoryName = "";
			// Search clause built from the search text. It is placed after the task-type filter
			// and before any ORDER BY inside the combined fragment.
			String strSearchQuery = "";
			// Limits the inner query to one chat history when a real chat id is given.
			String chatIdQuery = "";
			// Outer WHERE used only by the status 0 query. It starts as 'not completed' and is
			// emptied when a chat id is given. Task-type filters 2 to 7 and a non-empty search set
			// it back to 'not completed'.
			String statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";

			// Null, empty and the default id all mean no chat restriction. The assignment in this
			// branch repeats the value the variable already holds.
			if (strChatID == null || strChatID.equals("")
					|| strChatID.equals("00000000-0000-0000-0000-000000000000"))
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
			else {
				// The chat id was quote-doubled by quoteLiteral, so it stays inside this literal.
				// Every query places this clause right after the T.RecordId test in its inner
				// WHERE.
				chatIdQuery = " AND T.ProjectChatHistoryID = '" + strChatID
						+ "' ";
				// With a chat id, the status 0 query has no outer status clause unless a later
				// step below restores it.
				statusNotCompleteQuery = "";
			}

			// Each task-type branch tests a column that the inner SELECT exposes under
			// ResultTasks: CreatedBy, AssignTo, or the AssignedBy alias taken from T.AssignedBy.
			if (strFilterTaskType.equals("2")) { // my task
				strFilterTask = " AND ResultTasks.CreatedBy = '" + strUserId
						+ "'";
				// Restores the not-completed clause even after a chat id cleared it, so status 0
				// with this filter hides completed tasks. The branches for types 3, 4, 5, 6 and 7
				// do the same.
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
			} else if (strFilterTaskType.equals("3")) { // task assigned me
														// query
				strFilterTask = " AND ResultTasks.AssignTo = '" + strUserId
						+ "'";
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
			} else if (strFilterTaskType.equals("4")) { // assigned others query

				// Compares the current user with the AssignedBy alias, which the inner SELECT
				// reads from T.AssignedBy.
				strFilterTask = " AND ResultTasks.AssignedBy = '" + strUserId
						+ "'";
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";

			} else if (strFilterTaskType.equals("7")) { // personal tasks query
				// Matches the literal category name 'Personal'. The two assignments after it are
				// what give ResultTasks a CategoryName column to test.
				strFilterTask = " AND ResultTasks.CategoryName = 'Personal'";
				// Ends with a comma because it is spliced into the inner SELECT list between
				// T.AssignTo and T.EntityId.
				strTC_CategoryName = "TC.CategoryName,";
				// Both joins are LEFT, so tasks without a category still reach the inner result.
				// Their CategoryName is null, and the outer equality test then drops them.
				strFilterTaskPersonalTimedCondition = "LEFT JOIN TaskCategories AS TCS ON T.TaskId = TCS.TaskId LEFT JOIN TaskCategory AS TC ON TC.ID = TCS.CategoryId ";
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
			} else if (strFilterTaskType.equals("5")) { // category query

				// Category filter. The status clause is reset first, before the code checks
				// whether an id was actually chosen.
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
				// Logs the id as received. When an eleventh pair was supplied, this is its
				// quote-doubled form.
				Log.i("strCatOwnerFilterID", "" + strCatOwnerFilterID);
				// The default id counts as no choice and leaves strFilterTask empty. The search
				// and sort steps then treat the request as having no task-type filter.
				if (strCatOwnerFilterID != null
						&& !strCatOwnerFilterID.isEmpty()
						&& !strCatOwnerFilterID.equals("00000000-0000-0000-0000-000000000000")) {
					// Looks the id up in TaskCategory to get its name, then keeps tasks whose
					// CategoryName is that name, so matching is by name rather than by id. The id
					// was quote-doubled when it was read from index 10.
					strFilterTask = " AND ResultTasks.CategoryName IN (Select CategoryName from TaskCategory WHERE ID='"
							+ strCatOwnerFilterID + "')";

					strTC_CategoryName = "TC.CategoryName,";
					// Same join as the personal filter. It is needed so that
					// ResultTasks.CategoryName exists for the IN test above.
					strFilterTaskPersonalTimedCondition = "LEFT JOIN TaskCategories AS TCS ON T.TaskId = TCS.TaskId LEFT JOIN TaskCategory AS TC ON TC.ID = TCS.CategoryId ";
				}

			} else if (strFilterTaskType.equals("6")) { // owner query

				// Owner filter. Like the category filter, it resets the status clause whether or
				// not an id was given.
				statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
				Log.i("strCatOwnerFilterID", "" + strCatOwnerFilterID);
				// Same no-choice test as the category branch: null, empty or the default id leaves
				// the filter empty.
				if (strCatOwnerFilterID != null
						&& !strCatOwnerFilterID.isEmpty()
						&& !strCatOwnerFilterID.equals("00000000-0000-0000-0000-000000000000")) {
					// The chosen owner id replaces the signed-in user here, so the list shows
					// tasks created by that owner. CreatedBy is always in the inner SELECT, so no
					// join is needed.
					strFilterTask = " AND ResultTasks.CreatedBy = '"
							+ strCatOwnerFilterID + "'";
				}

			}

			// order by query
			String strFilterOrder = "";
			// The direction text starts with a space so it can be appended straight after an ORDER
			// BY column expression.
			if (strOrderBy.equals("1"))
				strFilterOrder = " ASC";
			else
				strFilterOrder = " DESC";

			// search
			if (!strSearchText.equals("")) {
				// quotes are doubled so the text stays inside its SQL literal
				String strSearchValue = strSearchText.replace("'", "''");
				// Both paths set the status 0 clause back to not completed, so with search text
				// the status 0 list never shows completed tasks, even when a chat id is given.
				if (strFilterTask.equals("")) {
					statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
					// Keeps a task when its title contains the text, or when an undeleted
					// TaskTimeSheet row for it matches in its comments. Doubling quotes keeps the
					// text inside its literal, but % and _ in the text still act as LIKE
					// wildcards. For the text abc the clause begins " AND ( TaskTitle LIKE '%abc%'
					// OR  TaskId IN(select TaskID from TaskTimeSheet".
					strSearchQuery = " AND ( TaskTitle LIKE '%" + strSearchValue
							+ "%'" + " OR " + " TaskId IN(select TaskID from"
							+ " TaskTimeSheet" + " WHERE " + " comments LIKE '% "
							+ strSearchValue + "%'" + " "
							+ "AND IsDeleted=0))";
				} else {
					statusNotCompleteQuery = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
					strSearchQuery = " AND ( TaskTitle LIKE '%" + strSearchValue
							+ "%'" + " OR " + " TaskId IN(select TaskID from"
							+ " TaskTimeSheet" + " WHERE " + " comments LIKE '% "
							+ strSearchValue + "%'" + " "
							+ "AND IsDeleted=0))";
				}
			}

			// main criteria query
			String strFilterSort = "";
			// For entity ids other than 0, 9 and 16, sorts 1 to 5 keep the search clause plus
			// ORDER BY but leave out the task-type filter. Any other sort code keeps the filter
			// and the search without ORDER BY. Entity ids 0, 9 and 16 always keep the filter. In
			// every case the fragment is appended after the chosen query's outer condition.
			if (!strEntityId.equals("0") && !strEntityId.equals("9")
					&& !strEntityId.equals("16")) {
				// sort and sort order query
				if (strSortBy.equals("1"))
					strFilterSort = strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.CreatedOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("2"))
					strFilterSort = strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.ModifiedOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("3"))
					strFilterSort = strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.DueOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("4"))
					strFilterSort = strSearchQuery + " ORDER BY ResultRowNo"
							+ strFilterOrder;

				else if (strSortBy.equals("5"))
					strFilterSort = strSearchQuery
							+ " ORDER BY TaskTitle COLLATE NOCASE"
							+ strFilterOrder;

				else
					strFilterSort = strFilterTask + strSearchQuery;
			} else {

				// sort and sort order query
				if (strSortBy.equals("1"))
					strFilterSort = strFilterTask
							+ strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.CreatedOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("2"))
					strFilterSort = strFilterTask
							+ strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.ModifiedOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("3"))
					strFilterSort = strFilterTask
							+ strSearchQuery
							+ " ORDER BY datetime(substr(ResultTasks.DueOn,6,13)/1000,'unixepoch')"
							+ strFilterOrder;

				else if (strSortBy.equals("4"))
					strFilterSort = strFilterTask + strSearchQuery
							+ " ORDER BY ResultRowNo" + strFilterOrder;

				else if (strSortBy.equals("5"))
					strFilterSort = strFilterTask + strSearchQuery
							+ " ORDER BY ResultTasks.TaskTitle COLLATE NOCASE"
							+ strFilterOrder;

				else
					strFilterSort = strFilterTask + strSearchQuery;

			}
			// Logs the combined fragment. Sorts 1 to 3 read the stored time with
			// substr(value,6,13), which in SQLite's 1-based counting is 13 characters starting at
			// the sixth. Dividing by 1000 treats those characters as milliseconds, and 'unixepoch'
			// turns the seconds into a datetime, so the sort follows time rather than raw text.
			// Sort 5 uses COLLATE NOCASE so letter case does not change title order.
			Log.i("strFilterSort ", " " + strFilterSort);

			// Builds the current week's range for the status 2 query, using the device's default
			// time zone and locale. firstDate is the first day of the week at 00:00:00 and
			// lastDate is six days later at 23:59:59.
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			cal.set(year, month, day);
			// The clone leaves cal untouched while first is moved back to the start of the week.
			Calendar first = (Calendar) cal.clone();
			// Moves back to the locale's first day of the week. For example, with Sunday first (1)
			// and today Wednesday (4), it adds -((4 - 1 + 7) % 7) = -3 days.
			first.add(Calendar.DAY_OF_WEEK, -((first.get(Calendar.DAY_OF_WEEK)
					- first.getFirstDayOfWeek() + 7) % 7));
			// Another clone, so that moving last does not move first. Adding 6 days gives a
			// seven-day span counted inclusively, and Calendar.add rolls over month and year ends
			// correctly.
			Calendar last = (Calendar) first.clone();
			last.add(Calendar.DAY_OF_YEAR, 6);
			String firstDate;
			String lastDate;

			// Zero-padded year-month-day text compares in date order as a plain string. The
			// BETWEEN test in the status 2 query relies on this when it compares against SQLite
			// datetime output.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// The time suffixes make the range cover whole days. datetime() returns text of the
			// form 'YYYY-MM-DD HH:MM:SS', so a task due late on the last day still sorts at or
			// before the 23:59:59 bound.
			firstDate = df.format(first.getTime()) + " 00:00:00";
			lastDate = df.format(last.getTime()) + " 23:59:59";

			// Today date
			Date now = new Date();
			// Today's date as yyyy-MM-dd, from the device's default time zone. It is compared with
			// SQLite date() output in the status 1 and status 5 queries.
			String currentDate = new SimpleDateFormat("yyyy-MM-dd")
					.format(now);
			String currentDateStart = new SimpleDateFormat("yyyy-MM-dd")
					.format(now) + " 00:00:00";

			// Status 0 lists the project's tasks under the status clause built earlier, normally
			// 'not completed', plus the task-type filter and search. Every branch below shares the
			// same layout. An inner SELECT aliased ResultTasks computes the display columns, then
			// comes an outer condition, then strFilterSort, then LIMIT 20 OFFSET (record number -
			// 1).
			if (strFilterStatus.equals("0")) {
				// User types 1 and 5 skip the per-user access check and see every undeleted task
				// of the project. Any other type sees only tasks it created, is assigned to, or
				// has an undeleted share for. It also sees tasks of a project where it holds an
				// invited, accepted, not declined, undeleted membership.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {
					// Notes on the inner columns used by every branch. ResultRowNo is the
					// TaskPriority rowid. ChildTaskCompletedStatus counts child tasks whose status
					// is not the Completed status. SignedOffStatus is '1' when the task has no
					// undeleted timesheet row with a null, 0 or empty WorkSignOffStatus, and
					// EventsCount counts those same rows. CommentCount comes from HistoryWall rows
					// grouped by RecordId, and ChildCount from a self-join of Task grouped by
					// ParentTaskID. IFNULL gives ParentTaskId and StatusId the default id.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR T.RecordID IN (SELECT ProjectID "
											+ "FROM ProjectMembers"
											+ " WHERE IsDeleted = 0 "
											+ "AND IsInvited = 1 "
											+ "AND IsAccepted = 1  "
											+ "AND IsDeclined = 0 "
											+ "AND UserID='"
											+ strUserId + "' )))"
											+ " AS ResultTasks "
											+ statusNotCompleteQuery
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				} else {
					// Same inner SELECT without the access check, for user types 1 and 5. The
					// status clause, the appended fragment and the paging are unchanged.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")" + " AS ResultTasks "
											+ statusNotCompleteQuery
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");

				}

			}
			// Status 9 keeps tasks whose lowercased status name is 'pending'. The test is on the
			// outer StatusDescription, so a task with no matching TaskStatus row has a null
			// description and is left out. statusNotCompleteQuery is not used here, so the chat-id
			// rule for it has no effect.
			if (strFilterStatus.equals("9")) {
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {
					// This access check, like those for statuses 0, 10 and 11, tests
					// ProjectMembers for IsInvited, IsAccepted and IsDeclined. The branches for
					// statuses 1 to 7 use a plainer membership test on ProjectID alone.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR T.RecordID IN (SELECT ProjectID "
											+ "FROM ProjectMembers"
											+ " WHERE IsDeleted = 0 "
											+ "AND IsInvited = 1 "
											+ "AND IsAccepted = 1  "
											+ "AND IsDeclined = 0 "
											+ "AND UserID='"
											+ strUserId + "' )))"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'pending'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				} else {

					// Pending list for user types 1 and 5. The inner query has only the project,
					// chat and deletion conditions, followed by the same pending test and paging.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'pending'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");

				}

			}

			// Status 10 keeps tasks whose lowercased status name is 'in progress'. It is a
			// separate if rather than part of an else-if chain, but the status values are distinct
			// strings, so at most one block runs.
			if (strFilterStatus.equals("10")) {
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {
					// strFilterSort is appended right after a complete condition, so it must begin
					// with AND or ORDER BY or be empty. Every fragment built above meets that
					// rule.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus=' - In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR T.RecordID IN (SELECT ProjectID "
											+ "FROM ProjectMembers"
											+ " WHERE IsDeleted = 0 "
											+ "AND IsInvited = 1 "
											+ "AND IsAccepted = 1  "
											+ "AND IsDeclined = 0 "
											+ "AND UserID='"
											+ strUserId + "' )))"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'in progress'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				} else {
					// In-progress list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments  "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'in progress'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				}

			}

			// Status 11 keeps tasks whose lowercased status name is 'on hold / waiting'. This if
			// starts the else-if chain, so statuses 7, 1, 2, 3, 4, 5 and 6 below are tested only
			// when the status is not 11.
			if (strFilterStatus.equals("11")) {
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {
					// Paging example: with record number 41, the tail reads LIMIT 20 OFFSET (41 -
					// 1). SQLite skips 40 rows and returns rows 41 to 60 of the filtered, sorted
					// set.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR T.RecordID IN (SELECT ProjectID "
											+ "FROM ProjectMembers"
											+ " WHERE IsDeleted = 0 "
											+ "AND IsInvited = 1 "
											+ "AND IsAccepted = 1  "
											+ "AND IsDeclined = 0 "
											+ "AND UserID='"
											+ strUserId + "' )))"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'on hold / waiting'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				} else {
					// On-hold list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription) = 'on hold / waiting'"
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber + " - 1)");
				}

			} else if (strFilterStatus.equals("7")) {

				// Status 7 lists completed tasks only. Its membership test differs from statuses 0
				// and 9 to 11: it checks only that the user id is among the ProjectMembers UserID
				// values for this project, with no flags on the membership row.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						// Worked example: " WHERE x = 1" keeps " x = 1" after substring(6),
						// because the first six characters are the leading space and WHERE. The
						// result is " AND  x = 1", a condition that can follow the existing WHERE.
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// The user id appears several times in this query. It is the literal tested
					// with IN against ProjectMembers, and it is also used in the CreatedBy,
					// AssignTo and TaskShares subqueries; every use relies on the quote doubling
					// done at the start.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ " AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task "
											+ "WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE "
											+ "(LOWER(ResultTasks.StatusDescription)"
											+ "= 'completed') "
											+ "" + strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Completed list for user types 1 and 5, with no access check. The outer WHERE
					// keeps only rows whose lowercased status is 'completed'.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE "
											+ "(LOWER(ResultTasks.StatusDescription)"
											+ "= 'completed') "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");

				}
			} else if (strFilterStatus.equals("1")) {

				// Status 1 lists tasks due today that are not completed.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						// This rewrite happens before the query string is built. No code after
						// this branch reads strFilterSort again.
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// The due time is read with SUBSTR(DueOn, 6, 10): ten characters from the
					// sixth position, taken as Unix seconds by 'unixepoch'. date() keeps only the
					// YYYY-MM-DD part, which is compared with currentDate. If those ten characters
					// are the leading digits of a thirteen-digit millisecond count, the effect
					// equals dividing by 1000 and dropping the fraction.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS "
											+ "ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ " AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE date(SUBSTR(ResultTasks.DueOn"
											+ ", 6, 10), 'unixepoch') = '"
											+ currentDate
											+ "' "
											+ "AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Due-today list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000" + "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE date(SUBSTR(ResultTasks.DueOn"
											+ ", 6, 10), 'unixepoch') = '"
											+ currentDate
											+ "' "
											+ "AND LOWER(ResultTasks.StatusDescription) <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				}

			} else if (strFilterStatus.equals("2")) {

				// Status 2 lists tasks that are not completed and whose due time falls within the
				// current week computed above.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// BETWEEN includes both ends, so a task due at the very first second of the
					// week or at 23:59:59 on the last day is kept. The datetime() output and the
					// two bounds share one text layout, so the comparison works as a string
					// comparison.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS "
											+ "ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE (datetime(SUBSTR(ResultTasks.DueOn,"
											+ " 6, 10), 'unixepoch') BETWEEN '"
											+ firstDate
											+ "' AND '"
											+ lastDate
											+ "')"
											+ "AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// This-week list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000" + "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE (datetime(SUBSTR(ResultTasks.DueOn,"
											+ " 6, 10), 'unixepoch') BETWEEN '"
											+ firstDate
											+ "' AND '"
											+ lastDate
											+ "')"
											+ "AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				}

			} else if (strFilterStatus.equals("3")) {

				// Status 3 lists overdue tasks that are not completed. datetime() yields
				// 'YYYY-MM-DD HH:MM:SS', while Date('now') yields only today's 'YYYY-MM-DD' in
				// UTC. A due time on today's date shares that prefix but is longer, so it compares
				// greater and is not kept; only earlier days count as overdue.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Overdue list with the access check, for user types other than 1 and 5.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS "
											+ "ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount , "
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId
											+ "')))"
											+ " AS ResultTasks "
											+ " WHERE (datetime(SUBSTR"
											+ "(ResultTasks.DueOn, 6, 10), 'unixepoch') "
											+ "< Date('now'))"
											+ " AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Overdue list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000" + "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE (datetime(SUBSTR"
											+ "(ResultTasks.DueOn, 6, 10), 'unixepoch') "
											+ "< Date('now'))"
											+ " AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort
											+ " LIMIT 20"
											+ " OFFSET ("
											+ strRecordNumber
											+ " - 1)");
				}

			} else if (strFilterStatus.equals("4")) {

				// Status 4 lists tasks that are not completed and have an undeleted TaskShares row
				// for the current user.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// For restricted users the share test appears twice. Inside the access check
					// it is one alternative among several, while in the outer WHERE it is
					// required, so only shared tasks remain.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount , "
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE ResultTasks.TaskId IN"
											+ "(SELECT TaskId FROM"
											+ " TaskShares WHERE "
											+ "IsDeleted=0 AND "
											+ "UserId='"
											+ strUserId
											+ "') "
											+ "AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Shared-task list for user types 1 and 5. Here the outer TaskShares test
					// alone decides which tasks appear.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000" + "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount , "
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE ResultTasks.TaskId IN"
											+ "(SELECT TaskId FROM"
											+ " TaskShares WHERE "
											+ "IsDeleted=0 AND "
											+ "UserId='"
											+ strUserId
											+ "') "
											+ "AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				}

			} else if (strFilterStatus.equals("5")) {

				// Status 5 lists tasks that are not completed and were modified today. It reads
				// ModifiedOn with the same ten-character 'unixepoch' method the due-today list
				// uses on DueOn.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Applies the access check for user types other than 1 and 5. Its membership
					// alternative accepts any ProjectMembers row that pairs this project with this
					// user.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, T.DueOn,"
											+ " T.ModifiedOn, T.CreatedOn,"
											+ " T.TaskId AS TaskId, "
											+ " T.CreatedBy, T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0  "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE date(SUBSTR(ResultTasks.ModifiedOn"
											+ ", 6, 10), 'unixepoch') = '"
											+ currentDate
											+ "' "
											+ " AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {

					// a leading WHERE becomes AND, as the query already has
					// its own WHERE clause
					if (strFilterSort.startsWith(" WHERE ")) {
						strFilterSort = " AND "
								+ strFilterSort.substring(6,
										strFilterSort.length());

					}
					// Modified-today list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ "TP.rowid AS ResultRowNo, T.DueOn, T.ModifiedOn, T.CreatedOn, T.TaskId AS TaskId, T.CreatedBy, T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID, '"
											+ "00000000-0000-0000-0000-000000000000"
											+ "')"
											+ " AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ ")"
											+ " AS ResultTasks "
											+ " WHERE date(SUBSTR(ResultTasks.ModifiedOn"
											+ ", 6, 10), 'unixepoch') = '"
											+ currentDate
											+ "' "
											+ " AND LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				}

			} else if (strFilterStatus.equals("6")) {

				// Status 6 lists flagged tasks that are not completed. The T.Flagged = 1 test sits
				// in the inner WHERE, so unflagged tasks never reach the outer query. A null
				// Flagged also fails that test, even though the selected Flagged column shows null
				// as 0 through IFNULL.
				if (!AppUtils.G_USERTYPE.equals("1")
						&& !AppUtils.G_USERTYPE.equals("5")) {
					// Flagged list with the access check. strFilterSort is appended directly after
					// the not-completed condition.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount , "
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ " AND T.Flagged = 1 "
											+ "AND (T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE CreatedBy='"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM Task"
											+ " WHERE AssignTo = '"
											+ strUserId
											+ "')"
											+ " OR T.TaskId IN (SELECT TaskId"
											+ " FROM TaskShares"
											+ " WHERE IsDeleted = 0"
											+ " AND UserID = '"
											+ strUserId
											+ "')"
											+ " OR  '"
											+ strUserId
											+ "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '"
											+ strRecordId + "')))"
											+ " AS ResultTasks "
											+ " WHERE LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				} else {
					// Flagged list for user types 1 and 5, without the access check.
					Lst_Tasks = objTaskHelper
							.getOfflineProjectTaskListByEntityIdByQuery(
									"SELECT * FROM "
											+ "(SELECT "
											+ " TP.rowid AS ResultRowNo, "
											+ " T.TaskId AS TaskId, "
											+ " T.DueOn, "
											+ " T.ModifiedOn, "
											+ " T.CreatedOn, "
											+ " T.CreatedBy, "
											+ " T.AssignTo, "
											+ strTC_CategoryName
											+ " T.EntityId AS EntityId, "
											+ " T.TaskTitle AS TaskTitle, "
											+ "(SELECT"
											+ " COUNT (*)"
											+ " FROM Task"
											+ " WHERE ParentTaskID = T.TaskId"
											+ " AND Status NOT IN (SELECT ID"
											+ " FROM TaskStatus"
											+ " WHERE TaskStatus = 'Completed'))"
											+ " AS ChildTaskCompletedStatus,"
											+ " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy, (CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS ParentTaskId,"
											+ " J.ProjectName  as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,"
											+ " IFNULL(CT.ChdCnt,0) as ChildCount,"
											+ "IFNULL(T.Flagged, 0) AS Flagged,"
											+ " IFNULL(T.Status,'"
											+ "00000000-0000-0000-0000-000000000000"
											+ "') AS StatusId "
											+ ",CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, "
											+ "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,"
											+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount ,"
											+ "(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments "
											+ " FROM Task AS T"
											+ " INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId"
											+ " LEFT JOIN User AS U ON T.CreatedBy = U.UserID"
											+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID"
											+ " LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
											+ "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM "
											+ "Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId "
											+ strFilterTaskPersonalTimedCondition
											+ " WHERE T.EntityId = 16 AND T.RecordId = '"
											+ strRecordId
											+ "' "
											+ chatIdQuery
											+ " AND T.IsDeleted = 0 "
											+ " AND T.Flagged = 1 "
											+ ")"
											+ " AS ResultTasks"
											+ " WHERE LOWER(ResultTasks.StatusDescription)"
											+ " <> 'completed' "
											+ strFilterSort + " LIMIT 20"
											+ " OFFSET (" + strRecordNumber
											+ " - 1)");
				}

			}
			// Reached only when nothing threw. It is set to 1 even when no branch ran or the query
			// returned no rows, so 1 means the work finished, not that tasks were found.
			returnvalue = 1;
		} catch (Exception e) {
			// Logged under MODULE, with TAG naming the method and the exception's text appended.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Failure code passed unchanged to the listener. onPostExecute treats every value
			// other than 1 as failure.
			returnvalue = 16;
			e.printStackTrace();
		}
		// AsyncTask delivers this value to onPostExecute on the UI thread.
		return returnvalue;
	}

	/**
	 * Doubles each single quote so the value can sit between single quotes in SQL, where two
	 * quotes stand for one. For example, it's becomes it''s. A null value comes back as null, and
	 * string concatenation would then write the text null into the query.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs on the UI thread with doInBackground's return value. It closes the dialog and then
	 * calls the listener exactly once, passing the list in both the success and the failure case.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		// Writes the status code to standard output, which Android routes to the system log.
		System.out.println("result : " + result);
		// Checked first so a dialog that is already closed is left alone. The dialog is not null
		// here, because AsyncTask always runs onPreExecute before this method.
		if (dialog.isShowing())
			dialog.dismiss();
		// The boolean tells the listener whether loading finished. The raw code is passed as well,
		// so the listener receives 1 or 16 unchanged.
		if (result == 1) {
			mCallBack.onTasksListLoaded(true, Lst_Tasks, result);
		} else {
			// On failure the list is still the empty one from the field initializer. Its only
			// assignment happens when a query call returns, and nothing after that can throw
			// before the code is set to 1.
			mCallBack.onTasksListLoaded(false, Lst_Tasks, result);
		}
	}

}
