/*
 * Saves the work-completed text of one job through a single service call and reports the reply's
 * status to the fragment. The constructor copies the user and job ids out of the request pairs.
 * onPreExecute shows a blocking dialog. doInBackground posts the pairs and reads StatusCode.
 * onPostExecute closes the dialog and passes the status and both ids to
 * JobPartsSaveAndSyncListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.JobPartsSaveAndSyncListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a job's work-completed text (UserID, JobID, WorkCompleted) to the given url
 * (UpdateWorkCompletedFromJobPartsByJobId) and reports the StatusCode (01 saved, 02 missing value)
 * with the user and job ids through JobPartsSaveAndSyncListener. Result codes: 1 reply read, 3
 * unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadJobPartsSaveAndSync extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadJobPartsSaveAndSync";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	/**
	 * Str_UserID and Str_JobID echo the values sent in the request, not anything in the reply.
	 */
	String Str_Status = "", Str_UserID = "", Str_JobID = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	JobPartsSaveAndSyncListener mCallBack;

	public LoadJobPartsSaveAndSync(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		// Throws ClassCastException here if the fragment does not implement
		// JobPartsSaveAndSyncListener.
		mCallBack = (JobPartsSaveAndSyncListener) fragment;
		// Keys are matched exactly, a missing key leaves its id empty, and when a key appears
		// twice the later pair wins.
		for (Pair<String, String> pair : Params) {
			if (pair.first.equals("UserID"))
				Str_UserID = pair.second;
			else if (pair.first.equals("JobID"))
				Str_JobID = pair.second;
		}
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Saving...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("JobPartsSave Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("JobPartsSave Response is - " + Str_Response);
			// UH and INA are treated as no connection (result 4); any other non-null reply must be
			// a JSON object.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "JobPartsSave Response";
					// Only StatusCode is read; a reply without it throws JSONException and gives
					// result 5.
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
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Str_Msg is not passed to the listener, so on failure the caller has only the result
		// code; success is result 1 with any StatusCode.
		mCallBack.onJobPartsSaveAndSyncLoaded(result == 1, Str_Status, Str_UserID, Str_JobID, result);
	}
}
