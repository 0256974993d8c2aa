/*
 * Counts a project's tasks in the local database, grouped either by creator or by category, on a
 * background thread, and hands the grouped list to the calling fragment. The constructor stores
 * nine or ten positional parameters and casts the fragment to the listener. AsyncTask then runs
 * onPreExecute, which shows a blocking progress dialog, and doInBackground, which builds one SQL
 * string from a grouping base, a status clause and, for most user types, a visibility clause.
 * onPostExecute closes the dialog and reports success or failure with whatever list was loaded.
 * Any exception while reading parameters or querying turns into result code 5.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Result codes are 1 when the query path finished, including when no status filter matched and the
 * list stays empty, and 5 when an exception was caught.
 */
public class LoadProjectTaskList1 extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadProjectTaskList1";
	/**
	 * Static, so it is shared by every instance; doInBackground sets it to its own name only to
	 * prefix the error log.
	 */
	public static String TAG = "";
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	Activity mActivity;
	Fragment mFragment;
	/**
	 * Replaced in the constructor; the capacity of 2 here has no bearing on the nine or more
	 * entries doInBackground reads.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ProgressDialog mProgressDialog;
	/**
	 * Same object as mFragment; the cast in the constructor throws ClassCastException if the
	 * fragment does not implement TaskFiltersListener.
	 */
	TaskFiltersListener mCallBack;
	int Type;
	boolean network_flag;
	/**
	 * Starts empty so onPostExecute can pass a non-null list to the callback even when no status
	 * branch assigns it or the query throws first.
	 */
	ArrayList<TaskFilterClass> Lst_Tasks = new ArrayList<TaskFilterClass>();
	/**
	 * Grouping base query; it stays empty unless the filter task type is "5" or "6".
	 */
	String query = "";

	/**
	 * Params is positional: 0 user id, 1 record id, 2 chat id, 3 and 4 start and end dates, 5
	 * status filter, 6 grouping type, 7 task type, 8 task name, and an optional 9 task mode.
	 */
	public LoadProjectTaskList1(Activity act, Fragment frag, List<Pair<String, String>> Params, int type, boolean network_flag) {
		this.mActivity = act;
		this.mFragment = frag;
		this.params = Params;
		this.Type = type;
		this.network_flag = network_flag;
		mCallBack = (TaskFiltersListener) frag;
	}

	/**
	 * AsyncTask calls this on the UI thread before doInBackground; onPostExecute dereferences the
	 * dialog created here.
	 */
	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Task List...Please Wait", true);
	}

	/**
	 * Runs off the UI thread and builds the SQL in three parts: a base query chosen by the
	 * grouping type, a status clause chosen by the status filter, and, for user types other than
	 * "1" and "5", the visibility clause, followed by the GROUP BY. Fewer than nine params or a
	 * non-numeric grouping type throw and yield 5.
	 */
	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		int returnvalue;
		try {
			AppTaskHelper objTaskHelper = new AppTaskHelper(mActivity);

			String strUserId = params.get(0).second;
			String strRecordId = params.get(1).second;
			String strChatID = params.get(2).second;
			String strStartDate = params.get(3).second;
			String strEndDate = params.get(4).second;
			String strFilterStatus = params.get(5).second;
			String strFilterTaskType = params.get(6).second;
			String strTaskType = params.get(7).second;
			String strTaskName = params.get(8).second;
			// The tenth entry is optional; a missing or null pair gives an empty string instead of
			// an exception.
			String strTaskMode = params.size() >= 10 && params.get(9) != null ? params.get(9).second : "";

			// sqlEscapeString wraps the value in single quotes and doubles embedded ones, so
			// O'Neil becomes 'O''Neil'; String.valueOf turns null into the text null, so a null id
			// becomes 'null' rather than failing.
			String quotedUserId = quote(strUserId);
			String quotedRecordId = quote(strRecordId);

			String strGroupByQuery = "";

			String chatIdQuery = "";
			// The chat restriction is added only for a non-empty id other than the one excluded
			// constant; creator grouping filters the outer TT alias, while category grouping
			// filters T inside its subquery.
			if (strChatID != null && !strChatID.equals("") && !strChatID.equals("00000000-0000-0000-0000-000000000000")) {
				if (strFilterTaskType.equals("6")) {
					chatIdQuery = " AND TT.ProjectChatHistoryID = " + quote(strChatID) + " ";
				} else {
					chatIdQuery = " AND T.ProjectChatHistoryID = " + quote(strChatID) + " ";
				}
			}

			Calendar cal = Calendar.getInstance();

			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);

			cal.set(year, month, day);
			Calendar first = (Calendar) cal.clone();
			// Steps back to the calendar's first day of week: on a Wednesday with Sunday first, (4
			// - 1 + 7) % 7 = 3 days back gives Sunday, and adding 6 days gives Saturday.
			first.add(Calendar.DAY_OF_WEEK, -((first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7));
			Calendar last = (Calendar) first.clone();
			last.add(Calendar.DAY_OF_YEAR, 6);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// The week bounds cover whole days, from midnight on the first day to 23:59:59 on the
			// last, in the same text layout SQLite's datetime() returns, so BETWEEN compares them
			// as strings.
			String firstDate = df.format(first.getTime()) + " 00:00:00";
			String lastDate = df.format(last.getTime()) + " 23:59:59";
			Date date = new Date();
			// currentDate matches date() output for the same-day comparisons; currentDateTime is
			// today's midnight, the cutoff for the before-today filter.
			String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
			String currentDateTime = new SimpleDateFormat("yyyy-MM-dd").format(date) + " 00:00:00";

			if (strFilterTaskType.equals("6")) {
				// Counts tasks per creator and builds the owner name from allUsers, adding a space
				// and the surname only when the first name is non-empty: Ana and Lee give 'Ana
				// Lee', a null first name gives an empty string.
				query = "Select  Distinct count(TT.TaskID),TT.CreatedBy,(Select (IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END))  " +
						" FROM allUsers  J WHERE J.UserID=TT.CreatedBy )as OwnerName FROM  task TT where TT.EntityId=16 and TT.RecordID=" + quotedRecordId + " " + chatIdQuery + " AND  TT.IsDeleted = 0 ";

				strGroupByQuery = " GROUP BY TT.CreatedBy";
			} else if (strFilterTaskType.equals("5")) {
				// The inner DISTINCT select pairs each task with each of its categories and
				// carries DueOn, Flagged, ModifiedOn and Status, so the status clauses appended
				// later, which all use TT, resolve against this derived table; the outer join
				// drops deleted categories.
				query = "Select DISTINCT  count(TT.TaskID),TT.CategoryID ,TTC.CategoryName from( Select DISTINCT  T.TaskId,Tc.categoryId ,T.DueOn,T.Flagged,T.ModifiedOn,T.Status " +
						"from TaskCategories Tc INNER JOIN Task T ON T.TaskId=Tc.TaskId  WHERE T.EntityId=16 AND T.RecordID=" + quotedRecordId + " " + chatIdQuery + " AND T.IsDeleted=0) as TT " +
						"INNER JOIN TaskCategory TTC on  TTC.ID=TT.CategoryID where TTC.IsDeleted=0 ";
				strGroupByQuery = " GROUP BY TT.CategoryID";
			}

			// Limits results to tasks the user created, is assigned to, shares, or whose project they belong to
			String Str_eng = " AND (TT.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy=" + quotedUserId + ") OR TT.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = " + quotedUserId + ") OR TT.TaskId IN" +
					" (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = " + quotedUserId + ") OR  " + quotedUserId + " IN" +
					" (Select UserID FROM ProjectMembers WHERE  ProjectID = " + quotedRecordId + ")) ";

			// Every status branch except "7" keeps only tasks whose status is not Completed, and
			// "7" keeps only Completed ones. A status code that matches no branch leaves Lst_Tasks
			// empty while still returning 1.
			if (strFilterStatus.equals("0")) {
				// User types "1" and "5" skip the visibility clause and see every matching task of
				// the record; each else branch appends Str_eng before the GROUP BY.
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// The grouping type is passed again as an int alongside the finished query
					// text.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') " +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')"
									+ Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("7")) {
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') " +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') "
									+ Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("1")) {
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// SUBSTR takes ten characters from position 6 of DueOn and date(...,
					// 'unixepoch') reads them as seconds since 1970, so the match depends on DueOn
					// holding that number at that position.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND date(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') = '" + currentDate + "'" +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') = '" + currentDate + "'" + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("2")) {
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// Keeps open tasks whose due time falls within the current week computed
					// above.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "')" +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') BETWEEN '" + firstDate + "' AND '" + lastDate + "')" + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("3")) {
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// Keeps open tasks due before today's midnight.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND TT.Status NOT  IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND  (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') < '" + currentDateTime + "')" +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND  (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') < '" + currentDateTime + "')" + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("4")) {
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// Keeps open tasks that have a non-deleted share row for this user.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted=0 AND UserId=" + quotedUserId + ") " +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted=0 AND UserId=" + quotedUserId + ") " + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			} else if (strFilterStatus.equals("5")) {

				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					// Same ten-character epoch read as the due-date filters, applied to
					// ModifiedOn, to match tasks changed today.
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.ModifiedOn, 6, 10), 'unixepoch') = '" + currentDate + "'" +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.ModifiedOn, 6, 10), 'unixepoch') = '" + currentDate + "'" + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}


			} else if (strFilterStatus.equals("6")) {
				// Keeps open tasks with Flagged set to 1.
				if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.Flagged=1 " +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				} else {
					Lst_Tasks = objTaskHelper.getOfflineTaskListBFilterTypeByQuery(
							query
									+ " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.Flagged=1 " + Str_eng +
									strGroupByQuery, Integer.parseInt(strFilterTaskType));
				}
			}
			returnvalue = 1;
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Catches everything, including a missing positional parameter and a failed query, so
			// the callback still runs, with result 5.
			returnvalue = 5;
			e.printStackTrace();
		}
		return returnvalue;
	}

	/**
	 * Dismisses the dialog if it is still showing, then calls the listener with Lst_Tasks in both
	 * outcomes.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// result is an Integer unboxed for this comparison; only 1 counts as success, and the code
		// itself is forwarded as the third argument.
		if (result == 1) {
			mCallBack.onTaskFilterTypeLoaded(true, Lst_Tasks, result);
		} else {
			mCallBack.onTaskFilterTypeLoaded(false, Lst_Tasks, result);
		}
	}

	/**
	 * Turns a value into an SQL string literal so it can be concatenated into the queries above.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
