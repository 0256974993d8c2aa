/*
 * Downloads the category list from a fixed endpoint, saves every row in bulk through
 * AppCategoryHelper and hands the list to the fragment. With network_flag false, it returns code 4
 * at once without making a request. progress_flag decides whether a dialog is shown, and
 * onPostExecute dismisses it only if it exists.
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
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.listeners.CatListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the business categories (OfflineCategories, the sync's list) when the local table is
 * empty, stores them and reports them through CatListListener. Result codes: 1 loaded, 2 empty
 * array, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadCategoryList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadCategoryList";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CategoryClass> Lst_Category = new ArrayList<CategoryClass>();
	/**
	 * network_flag is checked before any request; progress_flag only controls the dialog.
	 */
	boolean progress_flag, network_flag;
	CatListListener mCallBack;

	public LoadCategoryList(Activity mActivity, Fragment fragment, boolean progress_flag, boolean network_flag,
			List<Pair<String, String>> Params) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.progress_flag = progress_flag;
		this.network_flag = network_flag;
		this.params = Params;
		mCallBack = (CatListListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		if (progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Loading Categories...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		// Returns before touching the server or the database; onPostExecute still runs and reports
		// 4 with an empty list.
		if (!network_flag) {
			Str_Msg = "Internet is unavailable.Check your settings.";
			return 4;
		}
		try {
			// The endpoint is built from AppUtils.G_SITE_URL when the task runs, so the base url
			// must be set by then; this class takes no url from its caller.
			Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineCategories";
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("CategoryList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("CategoryList Response is - " + Str_Response);
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "CategoryList Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Each row must carry all nine keys; a missing one stops parsing with 5,
						// and the rows read so far are still passed to the callback.
						Lst_Category.add(new CategoryClass(jsonObj.getString("CategoryID"),
								jsonObj.getString("CategoryName"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedDate"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifiedDate"), jsonObj.getString("DeletedBy"),
								jsonObj.getString("DeletedDate"), jsonObj.getString("DeletedFlag")));
					}
					// Rows are stored only when at least one came back. A database error here is
					// not JSONException, so it gives 6 while Lst_Category stays full.
					if (Lst_Category.size() > 0) {
						new AppCategoryHelper(mActivity).addCategory_bulk(Lst_Category);
						returnvalue = 1;
					} else {
						returnvalue = 2;
					}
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
		// The same list object goes to the callback whatever the code, so it may hold rows even
		// when the flag is false.
		mCallBack.onCatListLoaded(result == 1, Lst_Category, result);
	}
}
