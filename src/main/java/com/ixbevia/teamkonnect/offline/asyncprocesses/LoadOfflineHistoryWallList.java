/*
 * Fetches the offline history wall list from a web service on a background thread, turns each JSON
 * element into a HistoryWallClass, and hands the list and a numeric result code to a listener on
 * the UI thread. The caller must implement both listener interfaces. It is told that the download
 * started in onPreExecute and that it finished in onPostExecute, and it then receives the list
 * through OfflienHistoryWallListListener. doInBackground fills the instance fields that
 * onPostExecute later reads, and AsyncTask runs each instance only once.
 */
package com.ixbevia.teamkonnect.offline.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadOfflineHistoryWallList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadOfflineHistoryWallListAsynClass";
	/**
	 * Static, so all instances share it. doInBackground overwrites it to label log lines with the
	 * current stage.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_DialogMsg = "";
	int connectionType = 0;
	/**
	 * Starts as an empty list. The constructors replace it only when given a non-null list, so
	 * passing null params leaves this empty list in place.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	OfflienHistoryWallListListener mCallBack;
	DownloadHistoryWallListListener mCallBackStatus;
	/**
	 * Filled in doInBackground and passed to the listener whatever the result code. It can be
	 * empty or, after a parse error, hold only the elements read before the failure.
	 */
	ArrayList<HistoryWallClass> Lst_OfflineHistoryWall = new ArrayList<>();

	/**
	 * The fragment must implement both listener interfaces, because the casts below throw
	 * ClassCastException otherwise.
	 */
	public LoadOfflineHistoryWallList(Activity context, Fragment fragment,
									  List<Pair<String, String>> Params, String str_DialogMsg, int contype) {
		mActivity = context;
		mFragment = fragment;
		if(Params != null)
			params = Params;
		mCallBack = (OfflienHistoryWallListListener) mFragment;
		mCallBackStatus = (DownloadHistoryWallListListener) mFragment;
		Str_DialogMsg = str_DialogMsg;
		connectionType = contype;
	}

	public LoadOfflineHistoryWallList(Activity context, List<Pair<String, String>> Params, String str_DialogMsg) {
		mActivity = context;
		if(Params != null)
			params =Params;
		mCallBack = (OfflienHistoryWallListListener) mActivity;
		mCallBackStatus = (DownloadHistoryWallListListener) mActivity;
		Str_DialogMsg = str_DialogMsg;
	}

	/**
	 * With a plain Context, mActivity stays null and is passed as null to makeServiceCall, and
	 * connectionType stays 0.
	 */
	public LoadOfflineHistoryWallList(Context context, List<Pair<String, String>> Params, String str_DialogMsg) {
		if(Params != null)
			params =Params;
		mCallBack = (OfflienHistoryWallListListener) context;
		mCallBackStatus = (DownloadHistoryWallListListener) context;
		Str_DialogMsg = str_DialogMsg;
	}
	
	@Override
	protected void onPreExecute() {
		// Tells the caller the download has started; onPostExecute sends true when it has
		// finished.
		mCallBackStatus.onDownloadHistoryWallListLoaded(false);
	}

	/**
	 * Returns a code for onPostExecute. The codes are: 1 when the list is parsed, 2 for an empty
	 * array, 3 for an unrecognised response, 4 when the response is UH or INA, 5 for a JSON parse
	 * failure, and 6 for any other exception, including one from the service call.
	 */
	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			long stime = System.currentTimeMillis();
			ConnectionUtil objConn = new ConnectionUtil();

			/** Servicing Url */
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";

			/** Set Connection Type */
			if (connectionType == 1) {
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
			}
			System.out.println("Str_OfflineTaskList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);

			System.out.println("OfflineTask List Response is - " + Str_Response);
			long etime = System.currentTimeMillis();
			long ptime = etime - stime;
			Log.d(MODULE, TAG + "-" + ptime);

			stime = System.currentTimeMillis();
			// This code treats UH and INA as meaning no connectivity and returns code 4 for them
			// instead of trying to parse them as JSON.
			if ((Str_Response != null) && (!Str_Response.equals("UH"))
					&& (!Str_Response.equals("INA"))) {
				try {
					TAG = "OfflineHistoryWall List Response";			

					JSONArray jsonArray = new JSONArray(Str_Response);
					Log.d(MODULE, TAG + "- Data Count - " + jsonArray.length());
					if (jsonArray.length() > 0) {
						
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);							
							// getString throws JSONException when a key is missing, so one
							// incomplete element ends the loop with code 5. The last constructor
							// argument is always 0.
							HistoryWallClass objTaskPCls = new HistoryWallClass(jsonObj.getString("HistoryWallID"),
									jsonObj.getString("EntityID"),
									jsonObj.getString("RecordID"),
									jsonObj.getString("TOUser"),
									jsonObj.getString("ActionType"),
									jsonObj.getString("ActionComments"),
									jsonObj.getString("DocumentName"),
									jsonObj.getString("CreatedBy"),
									jsonObj.getString("CreatedDate"),
									jsonObj.getString("ModifiedBy"),
									jsonObj.getString("ModifiedDate"),
									jsonObj.getString("IsDeleted"),
									0);
							Lst_OfflineHistoryWall.add(objTaskPCls);
						}						
						returnvalue = 1;
					} else if (jsonArray.length() == 0) {
						returnvalue = 2;
						Str_Msg = Str_Status;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					returnvalue = 5;
				}

			} else if ((Str_Response.equals("UH")
					|| (Str_Response.equals("INA")))) {
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG + Str_Status);
				returnvalue = 4;
			} else {
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Unknown Response";
				returnvalue = 3;
			}
			ptime = System.currentTimeMillis() - stime;
			Log.d(MODULE, TAG + "-" + ptime);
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
		mCallBackStatus.onDownloadHistoryWallListLoaded(true);
		// Both branches make the same call, so the listener must check result before trusting the
		// list. For example, a result of 5 can arrive with a partly filled list.
		if (result == 1) {
			mCallBack.onOfflienHistoryWallListLoaded(true,
					Lst_OfflineHistoryWall, result);
		} else {
			mCallBack.onOfflienHistoryWallListLoaded(true,
					Lst_OfflineHistoryWall, result);
		}
	}
}
