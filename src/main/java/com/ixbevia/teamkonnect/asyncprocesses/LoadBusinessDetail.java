/*
 * Fetches business records from a service URL given by the caller and hands one BusinessListClass
 * to a BusLstListener. A constructor fixes the URL, params and listener, and onPreExecute always
 * shows a dialog. doInBackground posts the params, parses a JSON array and copies 32 fields of
 * each element into objBusListCls. onPostExecute dismisses the dialog and calls onBusDetailLoaded
 * with the object and a code: 1 parsed, 2 empty array, 3 unknown reply, 4 no connection, 5 JSON
 * error, 6 other exception.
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
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBusinessDetail extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "BusinessDetailAsynClass";
	/**
	 * Static, so it is shared by every instance; it labels log lines with the current step.
	 */
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	/**
	 * Starts as an empty object, so the listener receives a non-null object even when nothing is
	 * parsed.
	 */
	BusinessListClass objBusListCls = new BusinessListClass();
	Activity mActivity;
	Fragment mFragment;
	BusLstListener mCallBack;

	/**
	 * Str_Url is the full service address; the fragment must implement BusLstListener, or the cast
	 * throws ClassCastException.
	 */
	public LoadBusinessDetail(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> Params, String Str_Url) {

		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		mCallBack = (BusLstListener) mFragment;

	}

	/**
	 * Activity-only form: the activity must implement BusLstListener.
	 */
	public LoadBusinessDetail(Activity mActivity, List<Pair<String, String>> Params,
			String Str_Url) {

		this.mActivity = mActivity;
		this.params = Params;
		this.Str_Url = Str_Url;
		mCallBack = (BusLstListener) mActivity;
	}

	@Override
	protected void onPreExecute() {

		// Always created here, so onPostExecute can dismiss it without a null check.
		dialog = ProgressDialog.show(mActivity, "", "Loading...", true);

	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {

			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("Str_BusinessDetail Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url,
					1, params, mActivity);
			System.out.println("Login Response is - " + Str_Response);
			// Any reply other than the "UH" and "INA" markers is parsed as a JSON array.
			if (Str_Response != null
					&& !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {
					TAG = "BusinessList Response";

					// A JSON object reply instead of an array throws JSONException and gives code
					// 5.
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						// Each element replaces objBusListCls with a fresh object, so only the
						// last element reaches the listener; for example, a reply of three
						// companies delivers the third.
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObj = jsonArray.getJSONObject(i);
							// A missing key throws partway through the setters, leaving this
							// object partly filled and ending with code 5.
							objBusListCls = new BusinessListClass();
							objBusListCls.setAddress1(jsonObj
									.getString("Address1"));
							objBusListCls.setCategoryId(jsonObj
									.getString("CategoryID"));
							objBusListCls.setCompanyID(jsonObj
									.getString("CompanyID"));
							objBusListCls.setCompanyName(jsonObj
									.getString("CompanyName"));
							objBusListCls.setCountryName(jsonObj
									.getString("CountryName"));
							objBusListCls.setEmailID(jsonObj
									.getString("EmailID"));
							objBusListCls.setFaceBook(jsonObj
									.getString("FaceBook"));
							objBusListCls.setFaxNo(jsonObj
									.getString("FaxNo"));
							objBusListCls.setGooglePlus(jsonObj
									.getString("GooglePlus"));
							objBusListCls.setLinkedIN(jsonObj
									.getString("LinkedIN"));
							objBusListCls.setPhoneNo(jsonObj
									.getString("PhoneNo"));
							objBusListCls.setPostCode(jsonObj
									.getString("PostCode"));
							objBusListCls.setRecordNumber(jsonObj
									.getString("RecordNumber"));
							objBusListCls.setTwitter(jsonObj
									.getString("Twitter"));
							objBusListCls.setUserID(jsonObj
									.getString("UserID"));
							objBusListCls.setWebsite(jsonObj
									.getString("Website"));
							objBusListCls.setMCategoryId(jsonObj
									.getString("MCategoryId"));

							objBusListCls.setCountyID(jsonObj
									.getString("CountyID"));
							objBusListCls.setCountyName(jsonObj
									.getString("CountyName"));
							objBusListCls.setParentCompany(jsonObj
									.getString("ParentCompany"));
							objBusListCls.setParentCompanyID(jsonObj
									.getString("ParentCompanyID"));
							objBusListCls.setCustomerTypeID(jsonObj
									.getString("CustomerTypeID"));
							objBusListCls.setCustomerTypeName(jsonObj
									.getString("CustomerTypeName"));
							// Some JSON keys differ from the setter names: "MCategoryName" feeds
							// setCategoryNames, "PrimaryContactName" feeds
							// setPrimaryContactFirstName and "JobRole" feeds
							// setPrimaryContactRole.
							objBusListCls.setCategoryNames(jsonObj
									.getString("MCategoryName"));
							objBusListCls.setPrimaryContactFirstName(jsonObj.getString("PrimaryContactName"));
							objBusListCls.setPrimaryContactRole(jsonObj.getString("JobRole"));
							
							objBusListCls.setLatitude(jsonObj.getString("Latitude"));
							objBusListCls.setLongitude(jsonObj.getString("Longitude"));
							
							objBusListCls.setPrimaryContactId(jsonObj.getString("PrimaryContactID"));

							objBusListCls.setCountryID(jsonObj.getString("CountryID"));
							objBusListCls.setPostCodeID(jsonObj.getString("PostCodeID"));
							
							objBusListCls.setStatus(jsonObj
									.getString("Status"));							
							
						}
						returnvalue = 1;

					} else if (jsonArray.length() == 0) {
						// no records found
						returnvalue = 2;
						// objBusListCls stays the initial empty object in this case.
						Str_Msg = Str_Status;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG
							+ " Exception Occurs : " + e);

					returnvalue = 5;
				}

			} else if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {

				// Both connection markers map to code 4 with a settings hint.
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG + Str_Status);
				returnvalue = 4; // no internet connection

			} else {
				Log.e(MODULE, TAG
						+ " UnknownResponse");
				Str_Msg = "Unknown Response";
				returnvalue = 3;
			}

		}

		catch (Exception e) {

			// Failures outside JSON parsing, for example from the service call, end with code 6.
			Log.e(MODULE, TAG
					+ " Exception Occurs - " + e);
			Str_Msg = "Internet is unavailable.";
			// unknown error
			returnvalue = 6;

		}

		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {

		super.onPostExecute(result);

		System.out.println("result : " + result);

		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		// The listener always receives the object and the code, and the code is what tells a full
		// parse (1) from the other outcomes.
		if (result == 1) {
			mCallBack.onBusDetailLoaded(true, objBusListCls, result);
		} else {
			mCallBack.onBusDetailLoaded(true, objBusListCls, result);
		}

	}
}
