/*
 * Builds the case manager screen inside an ActionBarActivity host. onCreate caches the host as
 * both a Context and an ActionBarActivity. onCreateView inflates the layout, then initUI sets the
 * action bar's custom title text and font from those cached references. The remaining helpers wire
 * up listeners, build request parameters with an encrypted password, hide the soft keyboard and
 * supply the options menu. Every step writes its own name into the shared static TAG before
 * logging.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.Crypto;

import java.util.ArrayList;
import java.util.List;

public class FragmentCaseManager extends Fragment {

	public static final String MODULE = "FragmentCaseManager";
	/**
	 * Static, so one value is shared by every instance; whichever method ran last decides the
	 * prefix of the next log line.
	 */
	public static String TAG = "";

	Button Btn_Login;
	EditText Txt_Email, Txt_Password;
	ToggleButton TBtn_RememberMe;
	String Str_Email = "", Str_Password = "";

	Context mContext;
	ActionBarActivity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {
			mContext = this.getActivity();
			// If the host is not an ActionBarActivity, the cast throws and is logged here.
			// mContext is still set, but mActivity stays null, so setAppTitle later fails and logs
			// instead of setting the title.
			mActivity = (ActionBarActivity) getActivity();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_casemanager, container,
				false);

		// initUI overwrites TAG straight away, so this value only appears in logs if the call
		// fails before initUI runs.
		TAG = "intiUI";
		if (view != null) {
			try {

				initUI(view);

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return view;
	}

	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			setAppTitle();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			// Needs the support action bar to carry a custom view containing textViewAppTitle; a
			// null anywhere in this chain throws and is caught below, leaving the title unchanged.
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext
					.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Case Manager");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
	}

	/* Initiating all Listerner */
	public void SetListeners() {

		// Both widgets must already be assigned before this call, otherwise it throws a
		// NullPointerException.
		Btn_Login.setOnClickListener(_OnClickListener);
		TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);

	}

	/* OnClickListener Object Definition */

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			TAG = "onClickListener";
			Log.d(MODULE, TAG);
			switch (v.getId()) {

			case R.id.BtnLoginID:

				break;
			default:
				break;
			}
		}
	};

	/* OnToggle Button Listener Object Definition */

	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			TAG = "onToggleChangeListener";
			Log.d(MODULE, TAG);

		}
	};

	public List<Pair<String, String>> FormUrl() {
		// Initial capacity is 2, but three pairs are added, so the list grows once.
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			Crypto _Crypto = new Crypto();
			// If encrypt throws, no pair has been added yet, so the caller gets an empty list
			// rather than a partial one.
			String Str_EncrptedPassword = _Crypto.encrypt(Str_Password,
					"ENCRYPTION_KEY16");
			nameValuePair.add(new Pair<String, String>("Email", Str_Email));
			nameValuePair.add(new Pair<String, String>("Password",
					Str_EncrptedPassword));
			nameValuePair.add(new Pair<String, String>("MobType", "1"));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}

	public void HideKeyBoard() {
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView is only non-null between onCreateView and the view's destruction, so this must
		// be called while the layout is alive.
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			break;
		}
		// Returns true for every item, including unknown ids, so each selection counts as handled
		// here.
		return true;
	}

}
