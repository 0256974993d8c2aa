/*
 * Requests one list page from a caller-chosen url and parses the JSON array into businesses or
 * contacts. isMyContact picks both the parser and the listener callback. The dialog shown before
 * the request is dismissed before the listener is called. Both lists live in fields, and only one
 * of them is ever filled for a given task.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of businesses, or of contacts when isMyContact is set, from the url the caller
 * picked (the GetMyAcc.../GetAllAcc... lists, ListParentCompanies) and reports it through
 * BusLstListener. Result codes: 1 loaded, 2 empty array, 3 unknown response, 4 no internet, 5 JSON
 * parse failure, 6 any other exception.
 */
public class LoadBusinessList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadBusinessList";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Both lists start empty and are never null, so a callback always gets a list even after a
	 * failure.
	 */
	ArrayList<BusinessListClass> Lst_Business = new ArrayList<BusinessListClass>();
	ArrayList<MyContactClass> Lst_MyContact = new ArrayList<MyContactClass>();
	boolean isMyContact;
	BusLstListener mCallBack;

	public LoadBusinessList(Activity mActivity, Fragment fragment, boolean isMyContact, boolean isMyAccount,
			boolean isAllAccount, List<Pair<String, String>> Params, String Str_Url) {
		// Delegates to the shorter constructor, which does all field setup and the listener cast.
		this(mActivity, fragment, isMyContact, Params, Str_Url);
	}

	public LoadBusinessList(Activity mActivity, Fragment fragment, boolean isMyContact,
			List<Pair<String, String>> Params, String Str_Url) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.isMyContact = isMyContact;
		this.params = Params;
		this.Str_Url = Str_Url;
		mCallBack = (BusLstListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("BusinessList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("BusinessList Response is - " + Str_Response);
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "BusinessList Response";
					// The reply must be a top-level array; a JSON object or other text throws
					// JSONException and gives 5.
					JSONArray jsonArray = new JSONArray(Str_Response);
					// Each element needs every key named below; one missing key aborts the page
					// with 5, but elements added before it stay in the list passed on.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						if (isMyContact) {
							MyContactClass obj = new MyContactClass();
							obj.setCategoryID(jsonObj.getString("CategoryID"));
							obj.setCompanyID(jsonObj.getString("CompanyID"));
							obj.setCompanyName(jsonObj.getString("CompanyName"));
							obj.setContactID(jsonObj.getString("ContactID"));
							obj.setContactName(jsonObj.getString("ContactName"));
							obj.setUserID(jsonObj.getString("UserID"));
							Lst_MyContact.add(obj);
						} else {
							BusinessListClass obj = new BusinessListClass();
							obj.setCompanyID(jsonObj.getString("CompanyID"));
							obj.setCompanyName(jsonObj.getString("CompanyName"));
							obj.setCategoryId(jsonObj.getString("CategoryID"));
							obj.setUserID(jsonObj.getString("UserID"));
							obj.setRecordNumber(jsonObj.getString("RecordNumber"));
							Lst_Business.add(obj);
						}
					}
					// Three elements give 1; an empty array gives 2 with an empty list.
					returnvalue = (jsonArray.length() > 0) ? 1 : 2;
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
		// Contacts and businesses go to different callbacks, each given the list that matched the
		// parser used.
		if (isMyContact) {
			mCallBack.onContListLoaded(result == 1, Lst_MyContact, result);
		} else {
			mCallBack.onBusListLoaded(result == 1, Lst_Business, result);
		}
	}
}
