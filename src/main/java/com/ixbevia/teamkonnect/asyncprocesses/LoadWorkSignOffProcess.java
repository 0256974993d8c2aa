/*
 * Posts a work sign-off to a url supplied by the caller and passes the server's reply to the
 * fragment, which must implement WorkSignOffListener. onPreExecute shows a blocking dialog.
 * doInBackground sends the params and copies four fields of the JSON reply into instance strings.
 * onPostExecute closes the dialog and hands those strings and the result code to the listener, and
 * nothing is stored locally.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.WorkSignOffListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs off time sheets through the given url (UpdateWorkSignOffForSelectedTaskTimeSheet: UserID,
 * TaskID, TimeSheetID, SignOffImageURL, AuthorisedByName) and reports the StatusCode (01 signed
 * off, 06 name missing) with the ids the server echoes through WorkSignOffListener. Result codes:
 * 1 reply read, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadWorkSignOffProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadWorkSignOffProcess";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_UserID = "", Str_TaskID = "", Str_TimeSheetID = "";
	String Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean network_flag;
	WorkSignOffListener mCallBack;

	public LoadWorkSignOffProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		mCallBack = (WorkSignOffListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Updating Work Sign-Off...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		// Offline, nothing is sent or queued; the listener gets false, code 4 and four empty
		// strings.
		if (!network_flag) {
			Str_Msg = "Internet is unavailable.Check your settings.";
			return 4;
		}
		try {
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("WorkSignOff Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("WorkSignOff Response is - " + Str_Response);
			// UH and INA replies count as no connection. A null reply throws in the else-if test
			// and becomes code 6.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "WorkSignOff Response";
					JSONObject jsonObj = new JSONObject(Str_Response);
					// The four keys are read in order, and a missing one throws JSONException and
					// gives code 5; fields read before it keep their values. Example: a reply with
					// StatusCode and UserID but no TaskID reaches the listener with those two set
					// and TaskID and TimeSheetID empty.
					Str_Status = jsonObj.getString("StatusCode");
					Str_UserID = jsonObj.getString("UserID");
					Str_TaskID = jsonObj.getString("TaskID");
					Str_TimeSheetID = jsonObj.getString("TimeSheetID");
					// Code 1 only means the reply parsed; the outcome of the sign-off is in
					// Str_Status.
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
		mCallBack.onWorkSignOffLoaded(result == 1, Str_Status, Str_UserID, Str_TaskID, Str_TimeSheetID, result);
	}
}
