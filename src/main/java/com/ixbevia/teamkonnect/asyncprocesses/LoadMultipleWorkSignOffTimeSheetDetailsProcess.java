/*
 * Collects the timesheet rows of one task that are still waiting for work sign-off, and passes
 * them to the fragment. With network_flag set, the JSON array reply is mapped to
 * ViewTimeSheetClass objects. Otherwise a SQL query with the same column names runs through
 * AppTaskTimeSheetHelper. onPreExecute shows a blocking dialog. onPostExecute closes it and passes
 * Lst_TimeSheets with the result code to WorkSignOffTimeSheetListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.listeners.WorkSignOffTimeSheetListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads all of a task's unsigned work sign-off timesheets, from the service when network_flag is
 * set or else from the local database, and reports them through WorkSignOffTimeSheetListener.
 * Result codes: 1 loaded, 2 empty array, 3 unknown response, 4 no internet, 5 JSON parse failure,
 * 6 any other exception.
 */
public class LoadMultipleWorkSignOffTimeSheetDetailsProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadMultipleWorkSignOff";
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean network_flag;
	/**
	 * Created in the constructor on the calling thread and used only by the offline branch.
	 */
	AppTaskTimeSheetHelper appTaskTimeSheetHelper;
	/**
	 * Online rows are appended to this list; offline it is replaced by whatever the helper
	 * returns.
	 */
	List<ViewTimeSheetClass> Lst_TimeSheets = new ArrayList<ViewTimeSheetClass>();

	WorkSignOffTimeSheetListener mCallBack;

	public LoadMultipleWorkSignOffTimeSheetDetailsProcess(final Activity mActivity, final Fragment fragment, final List<Pair<String, String>> Params,
														String Str_Url, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		// Throws ClassCastException here if the fragment does not implement
		// WorkSignOffTimeSheetListener.
		mCallBack = (WorkSignOffTimeSheetListener) fragment;
		appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "",
				"Loading Work SignOff Details...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {

				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("Str_Job Overview Url - " + Str_Url);

				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("Login Response is - " + Str_Response);
				// UH and INA are handled as no connection (result 4); any other non-null reply
				// must be a JSON array.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "Job Overview Response";
						JSONArray jsonArray = new JSONArray(Str_Response);
						// Each element needs all ten keys read below. TaskTimeSheetID is stored
						// through setTSIID and TimeSpentMinutes through setTimeSpent; a missing
						// key gives result 5.
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);

								ViewTimeSheetClass viewTimeSheetClass = new ViewTimeSheetClass();
								viewTimeSheetClass.setComments(jsonObj.getString("Comments"));
								viewTimeSheetClass.setCreatedUserName(jsonObj.getString("CreatedUserName"));
								viewTimeSheetClass.setCreatedUserType(jsonObj.getString("CreatedUserType"));
								viewTimeSheetClass.setEndTime(jsonObj.getString("EndTime"));
								viewTimeSheetClass.setStartTime(jsonObj.getString("StartTime"));
								viewTimeSheetClass.setTSDate(jsonObj.getString("TSDate"));
								viewTimeSheetClass.setTaskID(jsonObj.getString("TaskID"));
								viewTimeSheetClass.setTSIID(jsonObj.getString("TaskTimeSheetID"));
								viewTimeSheetClass.setTimeSpent(jsonObj.getString("TimeSpentMinutes"));
								viewTimeSheetClass.setTotalHoursApplicable(jsonObj.getString("TotalHoursApplicable"));
								Lst_TimeSheets.add(viewTimeSheetClass);
							}
							returnvalue = 1;

						} else if (jsonArray.length() == 0) {
							// An empty array gives 2; Str_Msg only copies Str_Status here and is
							// not passed to the listener.
							returnvalue = 2;
							Str_Msg = Str_Status;
						}

					} catch (final JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG
								+ " Exception Occurs : " + e);
						returnvalue = 5;

					}

				} else if (Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					returnvalue = 4;
				} else {

					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}

			} catch (Exception e) {
				// Failures in the connection call and other non-JSON exceptions give result 6.
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				returnvalue = 6;
			}
		} else {

			// The offline branch reads only the first pair, whose value must be the task id.
			// String.valueOf turns a null value into the text "null".
			Pair<String, String> nameValuePair = params.get(0);
			// quotes are doubled so the id stays inside the SQL string literal
			String strTaskID = String.valueOf(nameValuePair.second).replace("'", "''");

			// For example, a task id of a'b is sent as a''b, so the filter compares against the
			// original a'b.
			String query = "SELECT t1.TaskID, "
					+ "t1.RecordId AS RecordId, "
					+ "t1.EntityId AS EntityId, "
					+ "t1.TaskTitle, "
					+ "strftime('%d/%m/%Y', date(SUBSTR(t2.TSDate, 6, 10), 'unixepoch')) AS TSDate, "
					+ "t2.TSIID AS TaskTimeSheetID,"
					+ "t1.CreatedOn,"
					+ "t2.StartTime, "
					+ "t2.EndTime, "
					+ "(IFNULL(t2.TimeSpent, 0) || ' mins') AS TimeSpentMinutes, "
					+ "(CASE WHEN (IFNULL(t2.TimeSpent,0) / 60) > 9 THEN (IFNULL(t2.TimeSpent,0) / 60) ELSE '0' || (IFNULL(t2.TimeSpent,0) / 60) END) || ':' || (CASE WHEN (IFNULL(t2.TimeSpent,0) % 60) > 9 THEN (IFNULL(t2.TimeSpent,0) % 60) ELSE '0' || (IFNULL(t2.TimeSpent,0) % 60) END) AS HoursApplicable, "
					+ "(CASE WHEN (IFNULL(AA.TotalTimeSpent,0) / 60) > 9 THEN (IFNULL(AA.TotalTimeSpent,0) / 60) ELSE '0' || (IFNULL(AA.TotalTimeSpent,0) / 60) END) || ':' "
					+ "|| (CASE WHEN (IFNULL(AA.TotalTimeSpent,0) % 60) > 9 THEN (IFNULL(AA.TotalTimeSpent,0) % 60) ELSE '0' || (IFNULL(AA.TotalTimeSpent,0) % 60) END || ' hrs') AS TotalHoursApplicable," +
					"(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName,t2.Comments, IFNULL(t5.UserTypeName,'') AS CreatedUserType " +
					"FROM Task t1 INNER JOIN allusers t4 ON t2.CreatedBy = t4.UserID INNER JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID LEFT JOIN TaskTimeSheet t2 ON t1.TaskId = t2.TaskId AND t2.IsDeleted = 0 " +
					"LEFT JOIN (SELECT TaskId, SUM(TimeSpent) AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND (IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus = '') GROUP BY TaskId)AS AA ON t1.TaskId = AA.TaskId WHERE " +
					"t1.IsDeleted = 0 AND (IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus= '') AND t1.TaskId ='"
					+ strTaskID + "'";


			// This runs without a try block, so anything the helper throws leaves doInBackground
			// directly.
			Lst_TimeSheets = appTaskTimeSheetHelper.getWorkSignOffDetails(query);
			// A null or empty list gives 2, and the list is passed to the listener as returned.
			returnvalue = (Lst_TimeSheets != null && Lst_TimeSheets.size() > 0) ? 1 : 2;
		}
		return Integer.valueOf(returnvalue);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
		// Only 1 counts as success; for other codes the listener still receives the list as it
		// stands.
		if (result == 1) {
			mCallBack.onMultipleWorkSignOffTimeSheetLoaded(true, Lst_TimeSheets, result);
		} else {
			mCallBack.onMultipleWorkSignOffTimeSheetLoaded(false, Lst_TimeSheets, result);
		}
	}
}
