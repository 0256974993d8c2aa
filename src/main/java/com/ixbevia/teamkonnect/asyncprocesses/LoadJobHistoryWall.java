/*
 * Fetches the history wall entries for one record and gives them to the fragment as a list. When
 * network_flag is set, the service reply, a JSON array, is turned into JobHistoryWallList objects.
 * Otherwise AppHistoryWallHelper reads the local rows. The dialog is optional and shown before the
 * work starts. onPostExecute closes it and passes Lst_HistoryWall with the result code to
 * JobHistoryWallListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a record's history wall (RecordId, FilterStatus), from GetHistorywallComments when
 * network_flag is set or else from the local HistoryWall table, and reports it through
 * JobHistoryWallListener. Result codes: 1 loaded, 2 empty, 3 unknown response, 4 no internet, 5
 * JSON parse failure, 6 any other exception.
 */
public class LoadJobHistoryWall extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadJobHistoryWall";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Starts as an empty list. The online path only appends to it and the offline path swaps a
	 * null for a new list, so the listener always receives a list object.
	 */
	ArrayList<JobHistoryWallList> Lst_HistoryWall = new ArrayList<JobHistoryWallList>();
	boolean progress_flag, network_flag;
	JobHistoryWallListener mCallBack;

	public LoadJobHistoryWall(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, boolean progress_flag, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.progress_flag = progress_flag;
		this.network_flag = network_flag;
		// Throws ClassCastException at construction if the fragment does not implement
		// JobHistoryWallListener.
		mCallBack = (JobHistoryWallListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		// No dialog is shown when progress_flag is false; dialog then stays null.
		if (progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Loading History Wall...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("HistoryWall Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("HistoryWall Response is - " + Str_Response);
				// UH and INA are the marker replies handled as no connection (result 4); any other
				// non-null text is parsed as a JSON array.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "HistoryWall Response";
						// Each element must carry all fourteen keys read below, because getString
						// throws on a missing key. Entries parsed before such a failure stay in
						// the list, so a result 5 callback can still carry some rows.
						JSONArray jsonArray = new JSONArray(Str_Response);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							JobHistoryWallList obj = new JobHistoryWallList();
							obj.setActionColorCode(jsonObj.getString("ActionColorCode"));
							obj.setActionComments(jsonObj.getString("ActionComments"));
							obj.setAlignText(jsonObj.getString("AlignText"));
							obj.setAssignedToUserName(jsonObj.getString("AssignedToUserName"));
							obj.setCreatedUserName(jsonObj.getString("CreatedUserName"));
							obj.setCreateddate(jsonObj.getString("CreatedDate"));
							obj.setDocumentDownloadURL(jsonObj.getString("DocumentDownloadURL"));
							obj.setDocumentName(jsonObj.getString("DocumentName"));
							obj.setEntityId(jsonObj.getString("EntityID"));
							obj.setFormattedTimeMessage(jsonObj.getString("FormattedTimeMessage"));
							obj.setHistorywallID(jsonObj.getString("HistoryWallID"));
							obj.setIconFlag(jsonObj.getString("IconFlag"));
							obj.setStorageLocation(jsonObj.getString("StorageLocation"));
							obj.setUserId(jsonObj.getString("UserID"));
							Lst_HistoryWall.add(obj);
						}
						// A reply of "[]" parses cleanly but leaves the list empty, giving 2
						// rather than 1.
						returnvalue = (Lst_HistoryWall.size() > 0) ? 1 : 2;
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
			// The offline path reads the record id and filter from the first two pairs.
			Lst_HistoryWall = new AppHistoryWallHelper(mActivity).getOfflineHistoryWallList(params.get(0).second,
					params.get(1).second);
			// A null or empty result from the helper is replaced by a new empty list and reported
			// as 2.
			if (Lst_HistoryWall != null && Lst_HistoryWall.size() > 0) {
				returnvalue = 1;
			} else {
				Lst_HistoryWall = new ArrayList<JobHistoryWallList>();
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
		// Only 1 counts as success; an empty wall (2) reaches the listener as false with an empty
		// list.
		if (result == 1) {
			mCallBack.onJobHistoryWallLoaded(true, Lst_HistoryWall, result);
		} else {
			mCallBack.onJobHistoryWallLoaded(false, Lst_HistoryWall, result);
		}
	}
}
