/*
 * Fetches a task's time sheets as ViewTimeSheetClass objects. With network_flag set it calls the
 * ListTaskTimeSheetDetails service; otherwise it runs a SQL query through AppTaskTimeSheetHelper.
 * Both paths fill Lst_TimeSheet and set a result code in doInBackground. onPostExecute then closes
 * the blocking dialog and passes the list, the code and the caller's Type to the fragment, which
 * must implement TimeSheetListListener. The offline query aliases its columns with the same names
 * as the service's JSON keys, such as TaskTimeSheetID and TimeSpentMinutes.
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
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a task's time sheets (TaskId), from ListTaskTimeSheetDetails when network_flag is set or
 * else from the local TaskTimeSheet table, and reports them with the caller's Type through
 * TimeSheetListListener. Result codes: 1 loaded, 2 empty, 3 unknown response, 4 no internet, 5 JSON
 * parse failure, 6 any other exception.
 */
public class LoadTaskTimeSheetList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadTaskTimeSheetList";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<ViewTimeSheetClass> Lst_TimeSheet = new ArrayList<ViewTimeSheetClass>();
	int Type;
	boolean network_flag;
	TimeSheetListListener mCallBack;

	public LoadTaskTimeSheetList(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params, int Type,
			boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		// The fragment must implement TimeSheetListListener, or this cast throws when the task is
		// built.
		mCallBack = (TimeSheetListListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Time Sheets...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskTimeSheetDetails";
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("TimeSheetList Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("TimeSheetList Response is - " + Str_Response);
				// UH and INA replies count as no connection (code 4). A null reply throws in the
				// else-if test and becomes code 6 in the outer catch.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "TimeSheetList Response";
						JSONArray jsonArray = new JSONArray(Str_Response);
						// Each element must carry all thirteen keys read below. A missing key
						// gives code 5, and the elements parsed before it are kept.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ViewTimeSheetClass obj = new ViewTimeSheetClass();
							obj.setComments(jsonObj.getString("Comments"));
							obj.setCreatedUserName(jsonObj.getString("CreatedUserName"));
							obj.setCreatedUserType(jsonObj.getString("CreatedUserType"));
							obj.setEndTime(jsonObj.getString("EndTime"));
							obj.setStartTime(jsonObj.getString("StartTime"));
							obj.setTSDate(jsonObj.getString("TSDate"));
							obj.setTaskID(jsonObj.getString("TaskID"));
							// The service's TaskTimeSheetID fills setTSIID and TimeSpentMinutes
							// fills setTimeSpent.
							obj.setTSIID(jsonObj.getString("TaskTimeSheetID"));
							obj.setTimeSpent(jsonObj.getString("TimeSpentMinutes"));
							obj.setTotalHoursApplicable(jsonObj.getString("TotalHoursApplicable"));
							obj.setAuthorisedByName(jsonObj.getString("AuthorisedByName"));
							obj.setSignatureNotRequired(jsonObj.getString("SignatureNotRequired"));
							obj.setWorkSignOffStatus(jsonObj.getString("WorkSignOffStatus"));
							Lst_TimeSheet.add(obj);
						}
						returnvalue = (Lst_TimeSheet.size() > 0) ? 1 : 2;
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						returnvalue = 5;
					}
				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					returnvalue = 4;
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				returnvalue = 6;
			}
		} else {
			// The offline path reads the task id from the first pair.
			String query = "SELECT t2.TaskID, strftime('%d/%m/%Y', date(SUBSTR(t2.TSDate, 6, 10), 'unixepoch')) AS TSDate, "
					+ "t2.TSIID AS TaskTimeSheetID, t2.StartTime, t2.EndTime, (IFNULL(t2.TimeSpent, 0) || ' mins') AS TimeSpentMinutes, "
					+ "'' AS HoursApplicable, '' AS TotalHoursApplicable, "
					+ "(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName, "
					+ "t2.Comments, IFNULL(t5.UserTypeName,'') AS CreatedUserType FROM TaskTimeSheet t2 "
					+ "LEFT JOIN allusers t4 ON t2.CreatedBy = t4.UserID LEFT JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID "
					+ "WHERE t2.IsDeleted = 0 AND t2.TaskID = " + DatabaseUtils.sqlEscapeString(String.valueOf(params.get(0).second));
			// The helper runs the given query; a null or empty result gives code 2 and leaves the
			// list empty.
			List<ViewTimeSheetClass> timeSheets = new AppTaskTimeSheetHelper(mActivity).getWorkSignOffDetails(query);
			if (timeSheets != null && timeSheets.size() > 0) {
				Lst_TimeSheet.addAll(timeSheets);
				returnvalue = 1;
			} else {
				returnvalue = 2;
			}
		}
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Type is only echoed back here; nothing else in this class reads it.
		mCallBack.onTimeSheetListLoaded(result == 1, Lst_TimeSheet, result, Type);
	}
}
