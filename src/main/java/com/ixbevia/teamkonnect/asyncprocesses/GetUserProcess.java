/*
 * Fetches a user profile from the GetUserProfile service on a background thread and hands it to a
 * GetProfileListener. A constructor picks the listener, which is the fragment or the activity cast
 * to GetProfileListener. onPreExecute shows a blocking progress dialog on the activity.
 * doInBackground posts params, fills mUser, and sets a message and a result code. onPostExecute
 * dismisses the dialog and reports back with one of these codes: 1 parsed, 2 parsed with another
 * status, 3 unreadable reply, 4 no connection, 5 any other exception.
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
import com.ixbevia.teamkonnect.classes.ResponseUser;
import com.ixbevia.teamkonnect.listeners.GetProfileListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserProcess extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "GetUserProcessAsynClass";
	/**
	 * Static, so one value is shared by every instance of this class; it only labels log lines
	 * with the step being run.
	 */
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	ResponseUser mUser;
	/**
	 * Starts at "01", the value that lets a parsed profile count as success in doInBackground.
	 */
	String Str_Status = "01";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";

	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	String Str_ContactId = "";
	String Str_CompanyId = "";
	Activity mActivity;
	Fragment mFragment;

	GetProfileListener mCallBack;

	/**
	 * The fragment must implement GetProfileListener, or the cast throws ClassCastException; the
	 * activity hosts the dialog and is passed to the service call.
	 */
	public GetUserProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params) {

		this.mActivity = mActivity;
		this.mFragment = mFragment;
		params = Params;
		mCallBack = (GetProfileListener) mFragment;

	}

	/**
	 * Activity-only form: the activity itself must implement GetProfileListener.
	 */
	public GetUserProcess(Activity mActivity, List<Pair<String, String>> Params) {

		this.mActivity = mActivity;
		params = Params;

		mCallBack = (GetProfileListener) mActivity;
	}

	@Override
	protected void onPreExecute() {

		// Indeterminate and modal until onPostExecute dismisses it; a non-null activity is needed
		// to show it.
		dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);

	}

	@Override
	protected Integer doInBackground(Void... arg0) {

		TAG = "doInBackground";
		int returnvalue = 0;
		try {
			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetUserProfile";

			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			// The response carries the user's password, so its body is not printed
			System.out.println("Edit Profile Response received");
			// Any reply other than the two markers "UH" and "INA" is parsed as a single JSON
			// object.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "ResponseEditProfile";

					JSONObject jsonObj = new JSONObject(Str_Response);
					mUser = new ResponseUser();

					// getString throws JSONException on a missing key, so a reply lacking any of
					// these twelve fields ends with code 3 and mUser only partly filled.
					mUser.setCreatedBy(jsonObj.getString("CreatedBy"));
					mUser.setDepartmentID(jsonObj.getString("DepartmentID"));
					mUser.setEmailID(jsonObj.getString("EmailID"));
					mUser.setFirstName(jsonObj.getString("FirstName"));
					mUser.setJobTitleID(jsonObj.getString("JobTitleID"));
					mUser.setPassword(jsonObj.getString("Password"));
					mUser.setPhoneNo(jsonObj.getString("PhoneNo"));
					mUser.setSurname(jsonObj.getString("Surname"));
					mUser.setTitle(jsonObj.getString("Title"));
					mUser.setUserID(jsonObj.getString("UserID"));
					mUser.setUserName(jsonObj.getString("UserName"));
					mUser.setUserTypeID(jsonObj.getString("UserTypeID"));

					// Maps Str_Status to a message and code: "01" gives 1; "02" to "05" and any
					// other value give 2 with a matching message.
					if (Str_Status.equals("01")) {
						Str_Msg = "User profile saved successfully";
						returnvalue = 1;

					} else if (Str_Status.equals("02")) {
						Str_Msg = "Sorry could not save contact details. Please try again.";
						returnvalue = 2;
					} else if (Str_Status.equals("03")) {
						Str_Msg = "Enter the email id";
						returnvalue = 2;
					} else if (Str_Status.equals("04")) {
						Str_Msg = "Enter the last name";
						returnvalue = 2;
					} else if (Str_Status.equals("05")) {
						Str_Msg = "Enter the first name";
						returnvalue = 2;
					} else {
						Str_Msg = "Sorry could not save profile details. Please try again.";
						returnvalue = 2;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Sorry could not save profile details. Please try again.";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);

					returnvalue = 3;
				}

			} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

				Str_Msg = "No internet connection.";
				Log.e(MODULE, TAG + Str_Status);
				returnvalue = 4;

			} else {
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Sorry could not save profile details. Please try again.";
				returnvalue = 3;
			}

		} catch (Exception e) {

			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			Str_Msg = "Sorry could not save profile details. Please try again.";
			returnvalue = 5;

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

		// The success flag is true only for code 1; mUser stays null when the reply never reached
		// parsing, so listeners should check the flag or code first.
		if (result == 1) {
			mCallBack.onGetProfileExecuted(true, result, mUser, Str_Msg);
		} else {
			mCallBack.onGetProfileExecuted(false, result, mUser, Str_Msg);
		}

	}

}
