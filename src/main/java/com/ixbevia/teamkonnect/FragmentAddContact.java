/*
 * onCreate reads the arguments once to choose edit or add mode and the company. onCreateView
 * builds the form and fills it from the contact being edited, and Save turns the fields into
 * request pairs for AddEditContactsProcess. The process reports back through
 * onAddEditContactsExecuted, which shows the server's message and leaves the form only on success.
 * Whether objContactCls is null is the single switch between the modes: a non-null contact sets
 * the heading, adds ContactID to the request and passes true as the edit flag.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditContactsProcess;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description : The contact form. With B_ContactObject (FragmentEditContact's callers) it edits
 * that contact; otherwise it adds a contact to the company of B_BusinessObject (a
 * MyContactClass when IsMyContact is set, else a BusinessListClass). Saved through
 * AddEditContactsProcess; on success it goes back to the contact list.
 *****************************************************************************/
public class FragmentAddContact extends Fragment implements AddEditContactsListener {
	public static final String MODULE = "FragmentAddContact";
	/**
	 * Static and rewritten by each method before it logs, so it is shared by every instance.
	 */
	public static String TAG = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	/**
	 * Filled from the app_name string in onCreate.
	 */
	String ALERT_TITLE = "";
	EditText Txt_Title, Txt_FirstName, Txt_Surname, Txt_Email, Txt_PhoneNo, Txt_MobileNo, Txt_FaxNo;
	CheckBox Chk_PrimaryContact;
	ContactClass objContactCls;
	String Str_CompanyId = "", Str_CompanyName = "";

	public FragmentAddContact() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
		Bundle Args = getArguments();
		// Without arguments, both company fields stay empty and the form runs in add mode with an
		// empty CompanyID.
		if (Args == null) {
			return;
		}
		if (Args.containsKey("B_ContactObject")) {
			objContactCls = Args.getParcelable("B_ContactObject");
			// In edit mode, the company comes from the contact itself.
			Str_CompanyId = objContactCls.getCompanyID();
			Str_CompanyName = objContactCls.getCompanyName();
		} else {
			// A missing object, or one of any other type, leaves the company id and name empty.
			Parcelable objBusiness = Args.getParcelable("B_BusinessObject");
			if (objBusiness instanceof MyContactClass) {
				Str_CompanyId = ((MyContactClass) objBusiness).getCompanyID();
				Str_CompanyName = ((MyContactClass) objBusiness).getCompanyName();
			} else if (objBusiness instanceof BusinessListClass) {
				Str_CompanyId = ((BusinessListClass) objBusiness).getCompanyID();
				Str_CompanyName = ((BusinessListClass) objBusiness).getCompanyName();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_addcontact, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		Txt_Title = (EditText) view.findViewById(R.id.txtTitleInAddContact);
		Txt_FirstName = (EditText) view.findViewById(R.id.txtFirstNameInAddContact);
		Txt_Surname = (EditText) view.findViewById(R.id.txtSurnameInAddContact);
		Txt_Email = (EditText) view.findViewById(R.id.txtEmailInAddContact);
		Txt_PhoneNo = (EditText) view.findViewById(R.id.txtPhoneNoInAddContact);
		Txt_MobileNo = (EditText) view.findViewById(R.id.txtMobileNoInAddContact);
		Txt_FaxNo = (EditText) view.findViewById(R.id.txtFaxNoInAddContact);
		Chk_PrimaryContact = (CheckBox) view.findViewById(R.id.chkPrimaryContactInAddContact);
		((TextView) view.findViewById(R.id.lblHeadingInAddContact))
				.setText((objContactCls != null ? "Edit Contact - " : "Add Contact - ") + Str_CompanyName);
		// Filled only on first creation; after recreation the EditTexts restore their own text, so
		// the user's edits are not overwritten.
		if (objContactCls != null && savedInstanceState == null) {
			Txt_Title.setText(objContactCls.getTitle());
			Txt_FirstName.setText(objContactCls.getFirstName());
			Txt_Surname.setText(objContactCls.getSurName());
			Txt_Email.setText(objContactCls.getEmailID());
			Txt_PhoneNo.setText(objContactCls.getPhoneNo());
			Txt_MobileNo.setText(objContactCls.getMobileNo());
			Txt_FaxNo.setText(objContactCls.getFaxNo());
			// Boolean.parseBoolean gives true only for the text "true" in any letter case; any
			// other value, including null, leaves the box unchecked.
			Chk_PrimaryContact.setChecked(Boolean.parseBoolean(objContactCls.getIsPrimaryContact()));
		}
		view.findViewById(R.id.btnSaveInAddContact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Save();
			}
		});
		// A failure while setting up the action bar, such as a missing custom view, is only logged
		// and the form is still returned.
		try {
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Business Listings");
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		return view;
	}

	/**
	 * The server checks the fields; AddEditContactsProcess turns its answer into the message.
	 */
	public void Save() {
		TAG = "Save";
		Log.d(MODULE, TAG);
		// Stops before building the request when there is no connection; nothing is sent and the
		// fields keep their text.
		if (!AppUtils.isNetworkAvail(mContext)) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
			return;
		}
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		params.add(new Pair<String, String>("CompanyID", Str_CompanyId));
		// ContactID is sent only when editing, which places it between CompanyID and Title.
		if (objContactCls != null) {
			params.add(new Pair<String, String>("ContactID", objContactCls.getContactID()));
		}
		params.add(new Pair<String, String>("Title", Txt_Title.getText().toString().trim()));
		params.add(new Pair<String, String>("FirstName", Txt_FirstName.getText().toString().trim()));
		params.add(new Pair<String, String>("Surname", Txt_Surname.getText().toString().trim()));
		params.add(new Pair<String, String>("EmailID", Txt_Email.getText().toString().trim()));
		params.add(new Pair<String, String>("PhoneNo", Txt_PhoneNo.getText().toString().trim()));
		params.add(new Pair<String, String>("MobileNo", Txt_MobileNo.getText().toString().trim()));
		params.add(new Pair<String, String>("FaxNo", Txt_FaxNo.getText().toString().trim()));
		params.add(new Pair<String, String>("IsPrimaryContact", Chk_PrimaryContact.isChecked() ? "1" : "0"));
		// The last argument tells the process whether this is an edit.
		new AddEditContactsProcess(mActivity, this, params, objContactCls != null)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onAddEditContactsExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		// The message is shown for both outcomes.
		AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
		// The callback can arrive after the fragment was removed. isAdded keeps the back stack
		// from being popped in that case, while the alert is still shown.
		if (IsSuccess && isAdded()) {
			mActivity.getSupportFragmentManager().popBackStack();
		}
	}
}
