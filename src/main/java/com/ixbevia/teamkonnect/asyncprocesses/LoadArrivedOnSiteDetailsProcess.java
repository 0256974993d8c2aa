/*
 * Runs one arrival or departure update for a task site. It shows a blocking progress dialog first.
 * The background step either posts the params and reads the reply's StatusCode, or rebuilds a
 * visit record from the same params and asks the local visits helper for a status string. Both
 * branches leave their status in Str_Status and return a result code. The UI-thread step then
 * dismisses the dialog and passes the status and the code to the fragment.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records arriving on or leaving a task's site (mode "Arrival" or "Left"), through the given
 * UpdateArrivedOnSiteDetails / UpdateLeftOnSiteDetails url when network_flag is set, else in the
 * local site-visit tables for the next sync. Reports the StatusCode (01 recorded, 05/06 no GPS, 07
 * open arrival or no arrival, 08 failed, 09 already entered, 10 left on another date) through
 * TaskArrivedLeftOnSiteListener. Result codes: 1 reply read, 3 unknown response, 4 no internet, 5
 * JSON parse failure, 6 any other exception.
 */
public class LoadArrivedOnSiteDetailsProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadArrivedOnSiteDetails";
	/**
	 * Static, so every instance of this task shares it; each step overwrites it to label the log
	 * lines that follow.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "", Str_Mode = "";
	ProgressDialog dialog = null;
	/**
	 * Placeholder only; the constructor replaces it with the caller's list, which both the request
	 * and the offline parsing read.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean network_flag;
	TaskArrivedLeftOnSiteListener mCallBack;

	public LoadArrivedOnSiteDetailsProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, String Str_Mode, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.Str_Mode = Str_Mode;
		this.network_flag = network_flag;
		// The fragment must implement TaskArrivedLeftOnSiteListener, or this cast throws
		// ClassCastException while the task is being built, before anything runs.
		mCallBack = (TaskArrivedLeftOnSiteListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before the background work starts; onPostExecute dismisses it
		// whatever the result.
		dialog = ProgressDialog.show(mActivity, "", "Updating Site Details...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("OnSiteDetails Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("OnSiteDetails Response is - " + Str_Response);
				// makeServiceCall's "UH" and "INA" replies are both treated as no connection (code
				// 4); any other non-null text is parsed as JSON.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "OnSiteDetails Response";
						// Only StatusCode is read from the reply; if the key is missing, getString
						// throws JSONException and the result is 5 with Str_Status left empty.
						Str_Status = new JSONObject(Str_Response).getString("StatusCode");
						returnvalue = 1;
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
			try {
				String recordId = "", overwrite = null;
				String arrivalLat = null, arrivalLng = null, arrivalDate = null, leftLat = null, leftLng = null, leftDate = null;
				// Each pair is matched by exact key; unknown keys are skipped, and a repeated key
				// keeps its last value. RecordId stays "" when absent, and the other fields stay
				// null, so a "Left" request simply leaves the arrival fields null.
				for (Pair<String, String> pair : params) {
					if (pair.first.equals("RecordId"))
						recordId = pair.second;
					else if (pair.first.equals("Overwrite"))
						overwrite = pair.second;
					else if (pair.first.equals("ArrivalLatitude"))
						arrivalLat = pair.second;
					else if (pair.first.equals("ArrivalLongitude"))
						arrivalLng = pair.second;
					else if (pair.first.equals("SiteArrivalDate"))
						arrivalDate = toLocalDate(pair.second);
					else if (pair.first.equals("LeftLatitude"))
						leftLat = pair.second;
					else if (pair.first.equals("LeftLongitude"))
						leftLng = pair.second;
					else if (pair.first.equals("SiteLeftDate"))
						leftDate = toLocalDate(pair.second);
				}
				// Uses the same "Date(millis)" text that toLocalDate produces, and serves as both
				// the created and the modified stamp.
				String now = "Date(" + System.currentTimeMillis() + ")";
				CompanyVisitDetailsClass visit = new CompanyVisitDetailsClass("", "", arrivalLat, arrivalLng, arrivalDate,
						leftLat, leftLng, leftDate, now, AppUtils.G_USERID, now, AppUtils.G_USERID);
				AppCompanyVisitsHelper visitsHelper = new AppCompanyVisitsHelper(mActivity);
				// Having an Overwrite pair at all, whatever its value, selects the overwrite call;
				// that value and the record id are passed through. Either call's returned string
				// becomes the status reported to the listener.
				if (overwrite != null)
					Str_Status = visitsHelper.siteVisitDetailsOverwrite(visit, overwrite, recordId, 1);
				else
					Str_Status = visitsHelper.siteVisitDetails(recordId, visit, 1);
				// Reached only if the helper call returned, so an offline result of 1 always
				// carries the helper's status.
				returnvalue = 1;
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				returnvalue = 6;
			}
		}
		return returnvalue;
	}

	/** "yyyy-MM-dd HH:mm" in GMT, as the screens send it, to the stored "Date(millis)" form. */
	static String toLocalDate(String gmtDateTime) throws Exception {
		// Parsing is in GMT, so the stored millis do not depend on the device zone; text that does
		// not fit the pattern throws ParseException, and doInBackground turns that into result 6.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return "Date(" + sdf.parse(gmtDateTime).getTime() + ")";
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Str_Status is set only on paths that then return 1, so any other code always reaches the
		// listener with an empty status.
		if (result == 1) {
			mCallBack.onTaskArrivedLeftOnSiteDetailsLoaded(true, Str_Status, result);
		} else {
			mCallBack.onTaskArrivedLeftOnSiteDetailsLoaded(false, Str_Status, result);
		}
	}
}
