/*
 * Checks a task's site visits on the server and tells the fragment whether a left-site record is
 * still open. onPreExecute shows a blocking dialog. doInBackground posts the request pairs and
 * scans each element of the returned JSON array for an arrival date that has no left date.
 * onPostExecute closes the dialog and passes leftDataAvailable with the result code to the
 * listener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks ListSiteVisitsDetails (EntityID, RecordId) for a task's site visits and reports through
 * LoadLeftOnSiteDetailsAvailableListener whether a new arrival may be recorded: false when a visit
 * has an arrival without a left date. Result codes: 1 list read, 3 unknown response, 4 no
 * internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadLeftOnSiteDetailsAvailableProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadLeftOnSiteDetailsAvailable";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Starts true and can only be set to false, so one open visit anywhere in the list decides the
	 * answer. An empty array keeps it true with result 1.
	 */
	boolean leftDataAvailable = true;
	LoadLeftOnSiteDetailsAvailableListener mCallBack;

	public LoadLeftOnSiteDetailsAvailableProcess(Activity mActivity, Fragment fragment,
			List<Pair<String, String>> Params, String Str_Url) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		// Throws ClassCastException here if the fragment does not implement
		// LoadLeftOnSiteDetailsAvailableListener.
		mCallBack = (LoadLeftOnSiteDetailsAvailableListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Site Visits...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("SiteVisitsList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("SiteVisitsList Response is - " + Str_Response);
			// UH and INA are treated as no connection (result 4); any other non-null reply must be
			// a JSON array.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "SiteVisitsList Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// A visit with arrival "x" and left "" clears the flag; visits where both
						// dates are set or both are empty leave it alone. A missing key gives
						// result 5, and the flag may already be false by then.
						if (!jsonObj.getString("SiteArrivalDate").equals("") && jsonObj.getString("SiteLeftDate").equals(""))
							leftDataAvailable = false;
					}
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
		// The flag is passed on every result, so the caller should trust it only when the first
		// argument is true.
		mCallBack.onLeftOnSiteDetailsAvailableDetailsLoaded(result == 1, leftDataAvailable, result);
	}
}
