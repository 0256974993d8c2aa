/*
 * Sends an edited site visit to the server when network_flag is set, then writes the same edit
 * into the local store through AppCompanyVisitsHelper. The server's StatusCode is kept in
 * Str_Status and stored with the local row. After the blocking dialog closes, onPostExecute passes
 * that status to the fragment, which must implement EditSiteVisitsListener. The url comes from the
 * caller instead of being built here.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.listeners.EditSiteVisitsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a manager's edit of a site visit (UserID, SiteVisitID, RecordId, SiteArrivalDate,
 * SiteLeftDate) to the given url and copies it into the local CompanyVisitDetails row: synced when
 * the server answered "01", pending otherwise (and offline, where it is reported as "01"). Reports
 * the StatusCode through EditSiteVisitsListener. Result codes: 1 reply read, 3 unknown response, 4
 * no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadUpdateSiteVisits extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadUpdateSiteVisits";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean network_flag;
	EditSiteVisitsListener mCallBack;

	public LoadUpdateSiteVisits(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		mCallBack = (EditSiteVisitsListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Updating Site Visit...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			if (network_flag) {
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("UpdateSiteVisits Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("UpdateSiteVisits Response is - " + Str_Response);
				// On a UH or INA reply, a parse failure, or a null reply (which throws in the
				// else-if test), the method leaves before the local write, so the row is not
				// touched.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "UpdateSiteVisits Response";
						// Only StatusCode is read, and any value, not just 01, gives code 1 and
						// goes on to the local write. Example: {"StatusCode":"06"} gives code 1
						// with status 06.
						Str_Status = new JSONObject(Str_Response).getString("StatusCode");
						returnvalue = 1;
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						return 5;
					}
				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					return 4;
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					return 3;
				}
			}
			String siteVisitId = "", arrivalDate = "", leftDate = "";
			// Pairs are matched by name in any order. Unknown names are skipped, a missing name
			// leaves its value empty, and the two dates pass through
			// LoadArrivedOnSiteDetailsProcess.toLocalDate before they are stored.
			for (Pair<String, String> pair : params) {
				if (pair.first.equals("SiteVisitID"))
					siteVisitId = pair.second;
				else if (pair.first.equals("SiteArrivalDate"))
					arrivalDate = LoadArrivedOnSiteDetailsProcess.toLocalDate(pair.second);
				else if (pair.first.equals("SiteLeftDate"))
					leftDate = LoadArrivedOnSiteDetailsProcess.toLocalDate(pair.second);
			}
			// The edit time is written as Date(<millis>), for example Date(1700000000000).
			// Offline, Str_Status is still empty at this call, so the row is stored with an empty
			// status.
			new AppCompanyVisitsHelper(mActivity).UpdateSiteVisitOnEdit(siteVisitId, arrivalDate, leftDate,
					"Date(" + System.currentTimeMillis() + ")", Str_Status);
			// The offline path sets 01 only after the local write, so the row keeps the empty
			// status while the listener sees success.
			if (!network_flag) {
				Str_Status = "01";
				returnvalue = 1;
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
		// Str_Status goes out on every code: on codes 4 and 5 it is still empty, and on code 6 it
		// may hold the server's status.
		if (result == 1) {
			mCallBack.onEditSiteVisitsLoaded(true, Str_Status, result);
		} else {
			mCallBack.onEditSiteVisitsLoaded(false, Str_Status, result);
		}
	}
}
