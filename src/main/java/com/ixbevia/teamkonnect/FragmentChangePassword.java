/*
 * Lets the user change their password. IsValid checks the three entries, FormUrl turns them into
 * request pairs, and the ChangePassword task sends them and reports back through
 * onUserPasswordChangedResult. IsValid must run before FormUrl, because it copies the entered text
 * into the fields that FormUrl encrypts. On success the entries are cleared, and the returned
 * message is shown in an alert either way.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.asyncprocesses.ChangePassword;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.listeners.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings > Change Password: old, new and confirm password, sent through ChangePassword.
 */
public class FragmentChangePassword extends Fragment implements LoginListener {

	public static final String MODULE = "FragmentChangePassword";
	public static String TAG = "";
	/**
	 * Title of every alert on this screen.
	 */
	public static String ALERT_TITLE = "Change Password";

	ActionBarActivity mActivity;
	Context mContext;
	EditText Txt_OldPassword, Txt_NewPassword, Txt_ConfirmPassword;
	Button Btn_Save;
	/**
	 * IsValid fills these from the text boxes, and FormUrl reads them.
	 */
	String Str_OldPassword = "", Str_NewPassword = "", Str_ConfirmPassword = "";

	public FragmentChangePassword() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			Txt_OldPassword = (EditText) view.findViewById(R.id.txtOldPasswordInCP);
			Txt_NewPassword = (EditText) view.findViewById(R.id.txtNewPasswordInCP);
			Txt_ConfirmPassword = (EditText) view.findViewById(R.id.txtConfirmPasswordInCP);
			Btn_Save = (Button) view.findViewById(R.id.btnSaveInCP);
			Btn_Save.setOnClickListener(_OnClickListener);
			// setAppTitle has no handler of its own, so a failure in it lands in the catch below
			// and is reported.
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	private void setAppTitle() {
		TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
		lblAppHeaderView.setText("Change Password");
		mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).setVisibility(View.GONE);
	}

	public boolean IsValid() {
		Str_OldPassword = Txt_OldPassword.getText().toString();
		Str_NewPassword = Txt_NewPassword.getText().toString();
		Str_ConfirmPassword = Txt_ConfirmPassword.getText().toString();
		// Checks stop at the first failure and show one alert. Only new and confirm are compared
		// with each other, so the old password may equal the new one. For example, old "a", new
		// "b" and confirm "c" give the mismatch alert.
		if (Str_OldPassword.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the old password", 0);
		} else if (Str_NewPassword.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the new password", 0);
		} else if (!Str_NewPassword.equals(Str_ConfirmPassword)) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "New password and confirm password do not match", 0);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * UserID, NewPassword, OldPassword; ChangePassword stores the second pair as Shared_Password.
	 */
	public List<Pair<String, String>> FormUrl() {
		// Both passwords go through Crypto.encrypt with the same key string. If encryption throws,
		// the list keeps only the pairs added so far, for example just UserID, and is returned as
		// it is.
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(3);
		try {
			Crypto _Crypto = new Crypto();
			nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("NewPassword", _Crypto.encrypt(Str_NewPassword, "ENCRYPTION_KEY16")));
			nameValuePair.add(new Pair<String, String>("OldPassword", _Crypto.encrypt(Str_OldPassword, "ENCRYPTION_KEY16")));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Change Password  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);
			if (IsValid()) {
				// With no network, only a toast is shown and nothing is sent.
				if (AppUtils.isNetworkAvail(mContext)) {
					String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ChangePassword";
					// Started with execute, so the task runs on the default AsyncTask executor.
					new ChangePassword(mActivity, FragmentChangePassword.this, FormUrl(), Str_Url).execute();
				} else {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	public void onUserPasswordChangedResult(boolean IsSuccess, String Str_Msg) {
		TAG = "onUserPasswordChangedResult";
		Log.d(MODULE, TAG);
		// The entries are cleared only on success, so a failed attempt leaves them in place for
		// correction.
		if (IsSuccess) {
			Txt_OldPassword.setText("");
			Txt_NewPassword.setText("");
			Txt_ConfirmPassword.setText("");
		}
		// Str_Msg comes from ChangePassword and is shown unchanged, whether or not the change
		// succeeded.
		AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
	}
}
