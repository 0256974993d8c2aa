/*
 * Fetches customer types from a fixed endpoint, stores them in bulk through AppCustomerTypeHelper
 * and passes the list to the fragment. Unlike the category loader, it always shows a dialog and
 * always makes the request, with no network flag. The list and the result code are handed over in
 * onPostExecute after the dialog is dismissed.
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
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.listeners.CustomerTypeListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the customer types (OfflineListCustomerType, the sync's list) when the local table is
 * empty, stores them and reports them through CustomerTypeListListener. Result codes: 1 loaded, 2
 * empty array, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadCustomerType extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadCustomerType";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CustomerType> Lst_CustomerType = new ArrayList<CustomerType>();
	CustomerTypeListListener mCallBack;

	public LoadCustomerType(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		// The fragment must implement CustomerTypeListListener, or this cast throws
		// ClassCastException when the task is built.
		mCallBack = (CustomerTypeListListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Customer Types...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			// The url is fixed from AppUtils.G_SITE_URL at run time, which must already be set;
			// the constructor takes none.
			Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListCustomerType";
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("CustomerTypeList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("CustomerTypeList Response is - " + Str_Response);
			// "UH" and "INA" replies give 4; other non-null text must parse as a JSON array.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "CustomerTypeList Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// All nine keys are required in each row; one missing key stops parsing
						// with 5, and the rows already added are kept.
						Lst_CustomerType.add(new CustomerType(jsonObj.getString("CustomerTypeID"),
								jsonObj.getString("CustomerTypeName"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedDate"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifiedDate"), jsonObj.getString("DeletedBy"),
								jsonObj.getString("DeletedDate"), jsonObj.getString("DeletedFlag")));
					}
					// The bulk insert runs only for a non-empty list. A database failure is not
					// JSONException and gives 6, while the list stays filled.
					if (Lst_CustomerType.size() > 0) {
						new AppCustomerTypeHelper(mActivity).addCustomerType_bulk(Lst_CustomerType);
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
		// The list goes to the callback even when the flag is false, so it may be partly filled
		// after a parse or storage failure.
		mCallBack.onCustomerTypeListLoaded(result == 1, Lst_CustomerType, result);
	}
}
