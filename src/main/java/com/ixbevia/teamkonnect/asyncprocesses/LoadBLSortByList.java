/*
 * Supplies the list of sort-by options, either fetched from ListSortByTypes and cached in the
 * local "blsortby" table, or read back from that cache, and passes it to a BLSortByListener.
 * network_flag picks the source, Type picks the service URL, and progress_flag toggles a dialog.
 * In network mode a fully parsed, non-empty reply replaces the cached rows, so later cache reads
 * return the latest fetched options. Codes: 1 list ready, 2 empty, 3 unknown reply, 4 no
 * connection, 5 JSON error, 6 other exception.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.BLSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.listeners.BLSortByListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBLSortByList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadBLSortByList";
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	/**
	 * Local database helper acting as the cache for sort options.
	 */
	BLSortByHelper blsort_helper;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
			2);
	/**
	 * Filled either by parsing the reply or by the cache read; starts empty for each instance.
	 */
	ArrayList<TMSortByClass> Lst_TMSort = new ArrayList<TMSortByClass>();
	Activity mActivity;
	Fragment mFragment;
	BLSortByListener mCallBack;
	/**
	 * Only the value 1 sets a service URL in doInBackground.
	 */
	int Type;
	/**
	 * True fetches from the service; false reads only the local cache.
	 */
	boolean network_flag;
	boolean progress_flag=true;

	/** Called from a fragment; the fragment receives the callback **/
	public LoadBLSortByList(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> Params, int Type, boolean network_flag) {

		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		mCallBack = (BLSortByListener) mFragment;
		// mFragment.getActivity() must be non-null here, so the fragment must already be attached;
		// the helper uses the fragment's host activity.
		blsort_helper = new BLSortByHelper(mFragment.getActivity());

	}

	/** Called from an activity; the activity receives the callback **/
	public LoadBLSortByList(Activity mActivity, List<Pair<String, String>> Params,
			int Type, boolean network_flag,boolean progress_flag) {

		this.mActivity = mActivity;
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		this.progress_flag=progress_flag;
		// The activity must implement BLSortByListener, or the cast throws ClassCastException.
		mCallBack = (BLSortByListener) mActivity;
		blsort_helper = new BLSortByHelper(mActivity);
	}
	
	/** Called with a plain context; the context receives the callback **/
	public LoadBLSortByList(Context mActivity,
			List<Pair<String, String>> Params, int Type, boolean network_flag,boolean progress_flag) {

		// A context that is not an Activity leaves mActivity null, yet it is still cast to the
		// listener and used for the helper.
		if (mActivity instanceof Activity) {
			this.mActivity = (Activity) mActivity;
		}
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		this.progress_flag=progress_flag;
		mCallBack = (BLSortByListener) mActivity;
		blsort_helper = new BLSortByHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {

		// With the dialog off, dialog stays null, which onPostExecute checks.
		if(progress_flag){
		dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";

		if (network_flag) {

			try {

				// Selects the endpoint by Type; Type 1 gives ListSortByTypes.
				if (Type == 1) {

					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListSortByTypes";

				}

				ConnectionUtil objConn = new ConnectionUtil();
				Log.d(TAG, "Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url,
						1, params, mActivity);
				Log.d(TAG,
						"Service Response is - " + Str_Response);
				if (Str_Response != null
						&& !Str_Response.equals("UH")
						&& !Str_Response.equals("INA")) {
					try {
						TAG = "LoadBLSortByList Response";

						JSONArray jsonArray = new JSONArray(Str_Response);

						if (jsonArray.length() > 0) {
							// Each element becomes one TMSortByClass; a missing key throws and
							// gives code 5, with the list holding only the rows parsed so far.
							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject jsonObj = jsonArray.getJSONObject(i);

								TMSortByClass tmsort = new TMSortByClass();
								tmsort.setSortById(jsonObj
										.getString("SortById"));
								tmsort.setSortByName(jsonObj
										.getString("SortByName"));
								tmsort.setSortOrder(jsonObj
										.getString("SortOrder"));
								Lst_TMSort.add(tmsort);

							}
							returnvalue = 1;
							// Clearing and inserting run only after the whole array parsed, so a
							// failed parse leaves the earlier cache as it was.
							blsort_helper.removeTableRecords("blsortby");
							blsort_helper.addSortByList(Lst_TMSort);

						} else if (jsonArray.length() == 0) {
							// no records found
							returnvalue = 2;
							// An empty reply leaves the cache untouched.
							Str_Msg = Str_Status;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE,
								TAG + " Exception Occurs : " + e);

						returnvalue = 5;
					}

				} else if (Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE,
							TAG + Str_Status);
					returnvalue = 4; // no internet
														// connection
				} else {
					Log.e(MODULE,
							TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}
			}

			catch (Exception e) {
				Log.e(MODULE,
						TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				// unknown error
				returnvalue = 6;
			}
		} else {

			// Offline mode replaces the list with the cached rows; an empty table gives code 2.
			Lst_TMSort = blsort_helper.getSortByList();
			returnvalue = 1;
			if (Lst_TMSort.size() == 0) {
				returnvalue = 2;
				Str_Msg = Str_Status;
			}
		}
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {

		super.onPostExecute(result);

		System.out.println("result : " + result);

		// dialog may be null when progress_flag was false.
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// The flag is true only for code 1; the list is passed in every case and may be empty or
		// partly filled.
		if (result == 1) {
			mCallBack.onBLSortByLoaded(true, Lst_TMSort, result);
		} else {
			mCallBack.onBLSortByLoaded(false, Lst_TMSort, result);
		}

	}

}
