/*
 * Signs a user in against the site they type. onCreate prefills the form from preferences, and the
 * click handler trims and checks the input. loginDataTask then sends the request off the main
 * thread and stores the result. The handler copies the inputs into Str_SiteURL, Str_Email and
 * Str_Password before starting the task, and both FormUrl and doInBackground read them from there.
 * The task returns 1 on success, 2 for a status other than "01", 4 when parsing or storing throws,
 * and 5 when no usable response came; onPostExecute turns that into navigation or an alert.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.service.WebServiceURI;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Login form: site URL, email, password and remember-me. A successful login stores the user in
 * the preferences, the globals and the local User row, then opens MainActivity (with a first sync
 * when the user has never synced on this device).
 */
public class ActivityLogin extends FragmentActivity {
	public static final String MODULE = "ActivityLogin";
	/**
	 * Static and overwritten by each method before it logs, so it names whichever method logged
	 * last, across all instances.
	 */
	public static String TAG = "";
	static final String ALERT_TITLE = "TeamKonnect";

	Context mContext;
	Activity mActivity;
	SharedPreferences mPreferences;
	EditText Txt_SiteURL, Txt_Email, Txt_Password;
	ToggleButton TBtn_RememberMe;
	Button Btn_Login;
	String Str_SiteURL = "", Str_Email = "", Str_Password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		setContentView(R.layout.activity_login);

		mContext = this;
		mActivity = this;
		mPreferences = AppUtils.getAppPreference();

		Txt_SiteURL = (EditText) findViewById(R.id.Txt_SiteURL);
		Txt_Email = (EditText) findViewById(R.id.Txt_Email);
		Txt_Password = (EditText) findViewById(R.id.Txt_Password);
		TBtn_RememberMe = (ToggleButton) findViewById(R.id.TBtn_RememberMe);
		Btn_Login = (Button) findViewById(R.id.Btn_Login);

		// "NA" marks that no site has been stored yet, which leaves the field empty.
		String Str_Site = mPreferences.getString("Shared_SiteURL", "NA");
		if (!Str_Site.equals("NA")) {
			Txt_SiteURL.setText(Str_Site);
		}
		// Email and password are restored only when remember-me was saved. The password is kept
		// encrypted and is decrypted with the same key string FormUrl encrypts with; if that
		// throws, the field stays empty and the error is only logged.
		if (mPreferences.getBoolean("Shared_RememberMe", false)) {
			TBtn_RememberMe.setChecked(true);
			Txt_Email.setText(mPreferences.getString("Shared_Email", ""));
			try {
				Txt_Password.setText(new Crypto().decrypt(mPreferences.getString("Shared_Password", ""), "ENCRYPTION_KEY16"));
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
			}
		}

		Btn_Login.setOnClickListener(_OnClickListener);
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);

			Str_SiteURL = Txt_SiteURL.getText().toString().trim();
			// Every trailing slash is removed so that appending the service path gives a single
			// separator; for example "host//" becomes "host".
			while (Str_SiteURL.endsWith("/")) {
				Str_SiteURL = Str_SiteURL.substring(0, Str_SiteURL.length() - 1);
			}
			Str_Email = Txt_Email.getText().toString().trim();
			// The password is not trimmed, so spaces at either end are sent as part of it.
			Str_Password = Txt_Password.getText().toString();

			// The checks run in this order and only the first failure is shown; the task starts
			// only when all four pass.
			if (Str_SiteURL.isEmpty()) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the site URL", 0);
			} else if (Str_Email.isEmpty()) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the email", 0);
			} else if (Str_Password.isEmpty()) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the password", 0);
			} else if (!AppUtils.isNetworkAvail(mContext)) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection not available.", 0);
			} else {
				new loginDataTask().execute();
			}
		}
	};

	/**
	 * Builds the request pairs Email, encrypted Password and MobType "1"; the initial capacity of
	 * 2 only sizes the list, which grows to three. If Crypto throws, the list is returned with
	 * none of the pairs, since encryption comes before the first add. doInBackground reads the
	 * encrypted password back from index 1, so this order must stay.
	 */
	public List<Pair<String, String>> FormUrl() {
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			Crypto _Crypto = new Crypto();
			String Str_EncrptedPassword = _Crypto.encrypt(Str_Password, "ENCRYPTION_KEY16");
			nameValuePair.add(new Pair<String, String>("Email", Str_Email));
			nameValuePair.add(new Pair<String, String>("Password", Str_EncrptedPassword));
			nameValuePair.add(new Pair<String, String>("MobType", "1"));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Calls UserLogin; on "01" stores the user and returns 1, on "02" returns 2.
	 */
	class loginDataTask extends AsyncTask<Void, Void, Integer> {
		ProgressDialog pd = null;
		String Str_Msg = "";
		/**
		 * Starts true; only the update of an existing local row can turn it false.
		 */
		boolean autosync = true;

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(mContext, "", "Processing Your Request...Please Wait...", true);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			TAG = "loginDataTask";
			List<Pair<String, String>> Lst_Params = FormUrl();
			String Str_Response = new ConnectionUtil().makeServiceCall(
					Str_SiteURL + "/api/Services/ProspectorService.svc/UserLogin", ConnectionUtil.GET, Lst_Params, mActivity);
			// A null response or either marker string is reported as missing connectivity with
			// code 5, before any JSON parsing.
			if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Str_Msg = "Internet is unavailable.Check your settings.";
				return 5;
			}
			try {
				JSONObject jsonObj = new JSONObject(Str_Response);
				String Str_Status = jsonObj.getString("StatusCode");
				// Any status other than "01", including an empty one, is shown as bad credentials.
				if (!Str_Status.equals("01")) {
					Str_Msg = "Invalid email or password.";
					return 2;
				}
				// UserID is required: getString throws when it is absent, which lands in the catch
				// and gives code 4. The other fields use opt lookups and fall back to defaults.
				String Str_UserId = jsonObj.getString("UserID");
				String Str_UserName = jsonObj.optString("UserName", Str_Email);
				String Str_UserType = jsonObj.optString("UserTypeID");
				boolean isRemember = TBtn_RememberMe.isChecked();
				// Reuses the ciphertext already sent instead of encrypting again, which relies on
				// Password being at index 1 of FormUrl's list.
				String Str_EncPassword = Lst_Params.get(1).second;

				// The encrypted password and the email are stored even when remember-me is off;
				// the Shared_RememberMe flag alone decides whether onCreate puts them back into
				// the form. apply writes asynchronously.
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("Shared_SiteURL", Str_SiteURL);
				editor.putString("Shared_UserId", Str_UserId);
				editor.putString("Shared_UserType", Str_UserType);
				editor.putString("Shared_Email", Str_Email);
				editor.putString("Shared_Password", Str_EncPassword);
				editor.putBoolean("Shared_RememberMe", isRemember);
				editor.putString("Shared_CompanyId", jsonObj.optString("CompanyID", "NA"));
				editor.putString("Shared_IsProjectRights", jsonObj.optString("IsProjectRights", "0"));
				editor.putString("uname", Str_UserName);
				editor.apply();

				AppUtils.G_SITE_URL = Str_SiteURL;
				WebServiceURI.build();
				AppUtils.G_USERID = Str_UserId;
				AppUtils.G_USERTYPE = Str_UserType;
				AppUtils.G_USERNAME = Str_UserName;

				// One timestamp fills all three date fields of the row, so they are equal.
				String Str_Now = AppUtils.GetDateTime();
				UserClass usr = new UserClass(Str_UserId, jsonObj.optString("Title"), jsonObj.optString("FirstName"),
						jsonObj.optString("Surname"), Str_UserName, Str_EncPassword, jsonObj.optString("PhoneNo"),
						jsonObj.optString("EmailID"), jsonObj.optString("Address1"), Str_UserType,
						jsonObj.optString("DepartmentID"), jsonObj.optString("JobTitleID"), "1", isRemember ? "1" : "0",
						Str_Now, Str_Now, Str_Now, "", "");
				AppUserHelper usrHelper = new AppUserHelper(mContext);
				// An existing row is updated in place; otherwise the new row is inserted and
				// autosync keeps its initial true.
				if (usrHelper.checkUserByIDAvailable(Str_UserId)) {
					UserClass oldUsr = usrHelper.getUserDetail(Str_UserId);
					// A user who has synced on this device before gets no first sync.
					autosync = oldUsr == null || oldUsr.getPrevSyncDt() == null || oldUsr.getPrevSyncDt().isEmpty();
					usrHelper.updateUser(Str_UserId, usr);
				} else {
					usrHelper.addUser(usr);
				}
				return 1;
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				Str_Msg = "Unknown Response";
				return 4;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			if (result == 1) {
				GotoMainActivity(autosync);
			} else {
				AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Starts MainActivity with the autosync flag as an extra. NEW_TASK with CLEAR_TASK drops the
	 * activities below it, and finish ends this one, so Back does not return to the login form.
	 */
	public void GotoMainActivity(boolean autosync) {
		Intent mIntent = new Intent(mContext, MainActivity.class);
		mIntent.putExtra("autosync", autosync);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mIntent);
		this.finish();
	}
}
