/*
 * Shows and edits the signed-in user's profile. On a fresh start while online, onCreate launches
 * three list loads and one profile fetch on the thread pool, and their callbacks fill the
 * department and job-title spinners and the text fields. onStart fills each newly created view
 * once, using the saved bundle, the loaded profile and the salutation list, and then attaches the
 * listeners. Spinner and text listeners copy choices into the Str_ fields, and Save validates
 * them, turns them into name/value pairs and sends them through EditUserProcess. getSavedState and
 * onSaveInstanceState copy the lists, ids and username into a Bundle, and PerformOnStartOperation
 * reads them back after recreation or a back-stack return.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.apputil.ValidationUtil;
import com.ixbevia.teamkonnect.asyncprocesses.EditUserProcess;
import com.ixbevia.teamkonnect.asyncprocesses.GetUserProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.ResponseUser;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.EditProfileListener;
import com.ixbevia.teamkonnect.listeners.GetProfileListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadTaskListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienTaskListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces so the background processes and the business-list dialog can
 * call back into this fragment. Several of these callbacks have empty bodies and ignore what they
 * receive.
 */
public class FragmentEditUserProfile extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener, EditProfileListener, GetProfileListener, OfflienTaskListListener, DownloadTaskListListener
{

	/**
	 * Log tag passed to every Log call in this class.
	 */
	public static final String MODULE = "FragmentEditUserProfile";

	/**
	 * Static, so every instance shares it. Each method sets it before logging, so the exception
	 * handlers report the name of whichever method set it last.
	 */
	public static String TAG = "";

	/**
	 * Set in onCreate from the app name resource and used as the title of every alert shown here.
	 */
	public static String ALERT_TITLE = "";
	/**
	 * Used as both the transaction tag and the back-stack name of the most recent navigation.
	 */
	public static String FRAGMENT_TITLE = "";
	// Fragment parameters
	static final String ARG_SAVED_STATE = "EditProfileSavedState";
	static final String ARG_TITLE_POS = "EUPTitlePos";
	static final String ARG_FIRST_NAME_TEXT = "EUPFirstNameText";
	/**
	 * getSavedState and onSaveInstanceState write the dept list, job list, dept id, job id and
	 * username under these keys, and PerformOnStartOperation reads those same five back.
	 */
	static final String ARG_DEPT_ID = "EUPDeptId";
	static final String ARG_JOB_ID = "EUPJobId";
	static final String ARG_DEPT_LIST = "EUPDeptList";
	static final String ARG_JOB_LIST = "EUPJobList";
	static final String ARG_COMPANY_NAME = "EUPompanyName";
	static final String ARG_USERNAME = "EUPUserName";
	static final String ARG_USERTYPE_ID = "EUPUserTypeId";
	static final String ARG_USERTYPE_LIST = "EUPUserTypeList";
	/**
	 * Re-read in onStart. Both Goto methods use it to replace R.id.content_frame.
	 */
	private FragmentManager mManager;
	ActionBarActivity mActivity;
	Context mContext;

	// UI Variables
	Spinner Spinner_Salutation;
	EditText Txt_FirstName;
	EditText Txt_SurName;
	TextView Txt_SiteUrl;
	Spinner Spinner_Department;
	Spinner Spinner_JobTitle;
	EditText Txt_PhoneNo;
	EditText Txt_Email;
	EditText Txt_UserNameInEp;
	EditText Txt_PasswordInEP;
	EditText Txt_CPasswordInEP;
	Button Btn_Save;
	Button Btn_Cancel;
	Button Btn_More;

	// Business logic Variables
	Bundle mSavedInstanceState;
	/**
	 * Filled by the type 1 list load or by the saved bundle. The department spinner listener
	 * indexes it at position minus one.
	 */
	ArrayList<CommonClass> Lst_Department;
	ArrayList<CommonClass> Lst_JobTitle;
	/**
	 * Profile returned by GetUserProcess. FillData puts an empty ResponseUser here when it is
	 * null, and FormEditContactsUrl reads the user id and password from it.
	 */
	ResponseUser ObjUser;
	SharedPreferences mPreferences;

	/**
	 * Default ids before any profile loads. FillData puts this same default back whenever the
	 * profile returns an empty string.
	 */
	String Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
	String Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Values sent on Save. IsValid refreshes the name, phone, email and username from the text
	 * fields, and the spinner listeners refresh the title, department and job-title ids.
	 */
	String Str_PhoneNo = "", Str_FirstName = "", Str_SurName = "", Str_Title = "", Str_Email = "", Str_UserName = "", Str_Password = "", Str_CPassword = "", Str_ObjectId = "", Str_ObjectName = "";
	/**
	 * onCreate replaces this with whatever getArguments returns. GotoDialogBusinessListFragment
	 * stores the saved-state bundle in it so the state travels with the fragment's arguments.
	 */
	Bundle Args = new Bundle();
	/**
	 * Rebuilt by LoadSalutation. Its index matches the salutation spinner position directly, with
	 * no offset.
	 */
	ArrayList<String> Lst_Salutation = new ArrayList<String>();

	/**
	 * Network state captured once in onCreate. Save checks this flag, not the current connection.
	 */
	boolean IsOnline = false;
	/**
	 * onCreateView resets it to false and onStart sets it to true, so the fill-in runs once per
	 * created view rather than on every onStart.
	 */
	boolean IsViewFilled = false;

	/**
	 * Called to do initial creation of the fragment; starts loading the lists and the user profile when online.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try
		{
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			// Kept so onStart and PerformOnStartOperation can read it later. onDestroyView
			// replaces it with a fresh snapshot, because onCreate does not run again when the
			// fragment returns from the back stack.
			mSavedInstanceState = savedInstanceState;
			// Start with empty lists so spinner binding before any load finishes sees empty lists
			// rather than null.
			Lst_Department = new ArrayList<CommonClass>();
			Lst_JobTitle = new ArrayList<CommonClass>();
			setRetainInstance(false);
			Args = this.getArguments();

			// Fresh start: load everything from the server. onCommontListLoaded handles list types
			// 1 (department) and 2 (job title); it has no branch for type 3.
			if (savedInstanceState == null)
			{
				if (AppUtils.isNetworkAvail(mActivity))
				{
					IsOnline = true;

					// Each task runs on the thread pool, so the four requests run in parallel and
					// their callbacks can arrive in any order. For that reason each callback
					// recomputes the spinner selection from the current id fields.
					new LoadCommonList(mActivity, this, null, 1, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, null, 2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, null, 3, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					// FormUrl supplies the single UserId pair for the profile request.
					new GetUserProcess(mActivity, this, FormUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					// Offline: nothing is loaded. onStart still fills the form from an empty
					// ResponseUser, and Save is refused because IsOnline stays false.
					IsOnline = false;
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				}

			}
			else if (savedInstanceState != null)
			{
				// Restoring: the lists and ids come from the bundle and the lists are not
				// reloaded. Only the profile is fetched again, and only when the network is
				// available.
				PerformOnStartOperation();
				IsOnline = AppUtils.isNetworkAvail(mActivity);
				if (IsOnline)
					new GetUserProcess(mActivity, this, FormUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}
		catch (Exception e)
		{
			// Logs and sends a bug report without rethrowing, so the fragment carries on with
			// whatever state was set before the failure.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	/**
	 * Called when a fragment is first attached to its activity. onCreate(Bundle) will be called after this.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	/**
	 * Called to create the content view for this Fragment. The returned View is added to the activity's hierarchy.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_edituserprofile_new, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try
		{
			// Reset so onStart fills this freshly inflated view. This matters after a back-stack
			// return, where onCreate is not called again.
			IsViewFilled = false;
			setHasOptionsMenu(false);
			if (view != null)
			{
				initUI(view);
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	/**
	 * initialization of layout.
	 */
	private void initUI(View view)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try
		{
			Spinner_Salutation = (Spinner) view.findViewById(R.id.spnTitleInEP);
			Txt_FirstName = (EditText) view.findViewById(R.id.txtFirstNameInEP);
			Txt_SurName = (EditText) view.findViewById(R.id.txtLastNameInEP);
			Txt_SiteUrl = (TextView) view.findViewById(R.id.txtSiteUrl);
			Spinner_Department = (Spinner) view.findViewById(R.id.spnDepartmentInEP);
			Spinner_JobTitle = (Spinner) view.findViewById(R.id.spnJobTitleInEP);
			Txt_PhoneNo = (EditText) view.findViewById(R.id.txtPhoneNoInEP);
			Txt_Email = (EditText) view.findViewById(R.id.txtEmailInEP);
			Txt_UserNameInEp = (EditText) view.findViewById(R.id.txtUserNameInEP);
			// The username is shown but cannot take focus, so the user cannot type into it.
			Txt_UserNameInEp.setFocusable(false);		
			Txt_PasswordInEP = (EditText) view.findViewById(R.id.txtPasswordInEP);
			Txt_CPasswordInEP = (EditText) view.findViewById(R.id.txtConfirmPasswordInEP);
			Btn_Save = (Button) view.findViewById(R.id.btnSaveInEP);
			Btn_Cancel = (Button) view.findViewById(R.id.btnCancelInEP);
			// The button lives in the activity's action-bar custom view, not in this layout, and
			// is hidden while this screen is shown.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			// Failures here are only logged, so any view not found stays null for the code that
			// uses it later.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Called when the Fragment is visible to the user.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try
		{

			mManager = mActivity.getSupportFragmentManager();
			// Skips the fill when this view was already filled, for example when onStart runs
			// again after onStop without a new view.
			if (IsViewFilled)
				return;
			IsViewFilled = true;
			PerformOnStartOperation();

			// After a restore, bind the spinners from the saved lists and ids. FillData then
			// re-reads the ids from ObjUser.
			if (mSavedInstanceState != null)
			{
				Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
				Spinner_Department.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));
				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
				Spinner_JobTitle.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));
			}

			// A NullPointerException here, such as from a view initUI did not find, is printed and
			// not reported.
			try
			{
				// LoadSalutation must run before FillData, because FillData binds and selects from
				// Lst_Salutation.
				LoadSalutation();
				FillData();
				SetListeners();
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * set listeners
	 * 
	 */
	public void SetListeners()
	{
		// Both buttons share one listener, which switches on the view id.
		Btn_Save.setOnClickListener(_OnClickListener);
		Btn_Cancel.setOnClickListener(_OnClickListener);
		Spinner_Salutation.setOnItemSelectedListener(_OnSalItemSelectedListener);
		// Hides the keyboard when a spinner gains or loses focus.
		Spinner_Department.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnItemSelectedListener(_OnJobItemSelectedListener);
		Spinner_Department.setOnItemSelectedListener(_OnDepItemSelectedListener);
		Txt_SurName.setOnEditorActionListener(_onSurNameActionListener);
	}

	/**
	 * Loads Salutation list.
	 * 
	 */
	public void LoadSalutation()
	{
		// Cleared first so repeated calls do not duplicate the entries. FillData matches the
		// profile title against these exact strings, so "Dr." selects position 4.
		Lst_Salutation.clear();
		Lst_Salutation.add("Mr.");
		Lst_Salutation.add("Mrs.");
		Lst_Salutation.add("Miss.");
		Lst_Salutation.add("Ms.");
		Lst_Salutation.add("Dr.");
		Lst_Salutation.add("Prof.");
		Lst_Salutation.add("Rev.");
		Lst_Salutation.add("Other");
	}

	/**
	 * Called when the view previously created by onCreateView has been detached from the fragment. The next time the fragment needs to be displayed, a new view will be created. This is called after onStop() and before onDestroy().
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Snapshots the lists and ids before the view goes away, so the next onStart can restore
		// them through PerformOnStartOperation.
		mSavedInstanceState = getSavedState();

	}

	/**
	 * Fragment arguments will be restored when view is re created from back stack.
	 * 
	 */
	public void PerformOnStartOperation()
	{
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		// Reads back the five saved values; when no bundle is kept, the fields are left as they
		// are. A missing key yields null, which the null and size checks in FillData tolerate for
		// the lists.
		if (mSavedInstanceState != null)
		{
			Lst_Department = mSavedInstanceState.getParcelableArrayList(ARG_DEPT_LIST);
			Lst_JobTitle = mSavedInstanceState.getParcelableArrayList(ARG_JOB_LIST);
			Str_DepartmentId = mSavedInstanceState.getString(ARG_DEPT_ID);
			Str_JobTitleId = mSavedInstanceState.getString(ARG_JOB_ID);
			Str_UserName = mSavedInstanceState.getString(ARG_USERNAME);
			Log.d(MODULE, TAG + " JobTitleId id is Inside mSavedInstanceState" + Str_JobTitleId);
		}

		Log.d(MODULE, TAG + " JobTitleId id is OutSide mSavedInsatanceState" + Str_JobTitleId);

	}

	/**
	 * set the user profile data to txt fields.
	 * 
	 */
	public void FillData()
	{
		TAG = "FillData";
		Log.d(MODULE, TAG);
		// Ensures the getters below have an object to read from, even when the fetch failed or
		// never ran.
		if (ObjUser == null)
		{
			ObjUser = new ResponseUser();
		}

		// Copies the profile into the Str_ fields so that a Save with no edits sends the loaded
		// values.
		Str_FirstName = ObjUser.getFirstName();
		Str_SurName = ObjUser.getSurname();
		Str_UserName = ObjUser.getUserName();
		Str_DepartmentId = ObjUser.getDepartmentID();
		Str_JobTitleId = ObjUser.getJobTitleID();
		Str_PhoneNo = ObjUser.getPhoneNo();
		Str_Email = ObjUser.getEmailID();		
		
		try
		{
			mPreferences = AppUtils.getAppPreference();
			// The site URL comes from shared preferences under "Shared_SiteURL", with an empty
			// default. Failures only print a stack trace.
			String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
			Txt_SiteUrl.setText(Str_SiteURL);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		Txt_FirstName.setText(Str_FirstName);
		Txt_SurName.setText(Str_SurName);
		Txt_UserNameInEp.setText(Str_UserName);
		Txt_PhoneNo.setText(Str_PhoneNo);
		Txt_Email.setText(Str_Email);

		Spinner_Salutation.setAdapter(AppUtils.SetSpinnerAdapter(mActivity, Lst_Salutation));
		// indexOf returns -1 for a title that is not in the list, and max clamps that to 0. So a
		// title of "Sir" selects "Mr.".
		Spinner_Salutation.setSelection(Math.max(0, Lst_Salutation.indexOf(ObjUser.getTitle())));

		Str_DepartmentId = ObjUser.getDepartmentID();
		Str_JobTitleId = ObjUser.getJobTitleID();

		// Only an exact empty string is replaced; a null id stays null.
		if ("".equals(Str_DepartmentId))
		{
			Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
		}

		if ("".equals(Str_JobTitleId))
		{
			Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
		}
		// The spinner is bound only when the list has rows. Otherwise the list callback binds it
		// once the list arrives.
		if (Lst_Department != null && Lst_Department.size() > 0)
		{
			Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
			int posDepartment = AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId);
			Spinner_Department.setSelection(posDepartment);
		}

		if (Lst_JobTitle != null && Lst_JobTitle.size() > 0)
		{
			Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
			int posJobTitle = AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId);
			Spinner_JobTitle.setSelection(posJobTitle);
		}

		Log.d(MODULE, TAG + " Department id is" + Str_DepartmentId);
		Log.d(MODULE, TAG + " JobTitleId id is" + Str_JobTitleId);
	}

	/**
	 * Go to select business fragment.
	 * 
	 */
	public void GotoDialogBusinessListFragment()
	{
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Snapshots the state and stores it under ARG_SAVED_STATE. It also sets this fragment as
		// the dialog's target so the dialog can call back.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "DialogBusinessListFragment";
		DialogFragmentBusinessList _DialogFragmentBusinessList = new DialogFragmentBusinessList();
		_DialogFragmentBusinessList.setTargetFragment(this, 1234);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		// replace plus addToBackStack means Back returns here with a new view. onCreateView then
		// resets IsViewFilled, so onStart refills it.
		ObjTransaction.replace(R.id.content_frame, _DialogFragmentBusinessList, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	/**
	 * Go to Contact list fragment
	 * 
	 * @param objBusListCls
	 */
	public void GotoContactListFragment(BusinessListClass objBusListCls)
	{
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";

		// A local bundle that shadows the Args field; it carries the chosen business object to the
		// contact list.
		Bundle Args = new Bundle();
		Args.putParcelable("B_BusinessObject", objBusListCls);
		FragmentContactList _FragmentContactList = new FragmentContactList();
		_FragmentContactList.setArguments(Args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentContactList, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	/**
	 * Hide Keyboard
	 * 
	 */
	public void HideKeyBoard()
	{
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try
		{
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView is null when no view is attached; the resulting exception is caught and only
			// printed.
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * create the required parameters e.g user id
	 * 
	 * @return
	 */
	public List<Pair<String, String>> FormUrl()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			// AppUtils.G_USERID is the only parameter.
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		}
		catch (Exception ex)
		{
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * create the required parameters for edit profile service
	 * 
	 * @return list of name value pair
	 */
	public List<Pair<String, String>> FormEditContactsUrl()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// Needs ObjUser to be non-null; FillData guarantees that once onStart has run. This local
		// password shadows the field: the profile's password is the one encrypted and sent, and
		// the password text fields are not read.
		String Str_UserID = ObjUser.getUserID();
		String Str_Password =  ObjUser.getPassword();
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			nameValuePair.add(new Pair<String, String>("UserID", Str_UserID));
			nameValuePair.add(new Pair<String, String>("Title", Str_Title));
			nameValuePair.add(new Pair<String, String>("FirstName", Str_FirstName));
			nameValuePair.add(new Pair<String, String>("Surname", Str_SurName));
			// The department and job-title ids hold "0" when the first spinner row is selected,
			// and the profile ids when the user made no choice.
			nameValuePair.add(new Pair<String, String>("Deptid", Str_DepartmentId));
			nameValuePair.add(new Pair<String, String>("Jobtitleid", Str_JobTitleId));
			nameValuePair.add(new Pair<String, String>("phone", Str_PhoneNo));
			nameValuePair.add(new Pair<String, String>("Email", Str_Email));
			nameValuePair.add(new Pair<String, String>("Username", Str_UserName));
			
			// Crypto encrypts the password with the fixed key string before it is added. If
			// encrypt throws, the catch returns the pairs added so far, without NewPassword or
			// MobType.
			String Str_EncrptedPassword=new Crypto().encrypt(Str_Password,
		    		 "1234567891123456");
			nameValuePair.add(new Pair<String, String>("NewPassword",Str_EncrptedPassword));
			nameValuePair.add(new Pair<String, String>("MobType","1"));
		}
		catch (Exception ex)
		{
			System.out.println("Error Occured At Form Url Edit Profile  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * perform validation on form inputs.
	 * 
	 * @return
	 */
	public boolean IsValid()
	{
		// The text fields are copied into the Str_ fields before any check, so they are updated
		// even when validation fails.
		boolean flag = false;
		Str_FirstName = Txt_FirstName.getText().toString().trim();
		Str_SurName = Txt_SurName.getText().toString().trim();
		Str_PhoneNo = Txt_PhoneNo.getText().toString().trim();
		Str_Email = Txt_Email.getText().toString().trim();
		Str_UserName = Txt_UserNameInEp.getText().toString().trim();

		// Checks run in order, and the first failure shows one alert and returns false. For
		// example, a first name of "  " trims to "" and triggers the first alert. The phone number
		// is not checked.
		if (Str_FirstName.equals(""))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter first name.", 0);
			Txt_FirstName.requestFocus();
		}
		else if (Str_SurName.equals(""))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter last name.", 0);
			Txt_SurName.requestFocus();
		}
		else if (Str_UserName.equals(""))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the username", 0);
			Txt_Email.requestFocus();
		}
		else if (Str_Email.equals(""))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the email", 0);
			Txt_Email.requestFocus();
		}
		else if (!ValidationUtil.isValidEmailId(Str_Email))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the valid email", 0);
			Txt_Email.requestFocus();
		}
		else
		{
			flag = true;
		}
		return flag;

	}

	/**
	 * Called when a menu item is clicked in the menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Consumes every item. setHasOptionsMenu(false) in onCreateView means the framework does
		// not route menu callbacks to this fragment.
		item.getItemId();
		return true;
	}

	/**
	 * Called to give a fragment a chance to add menu items to the menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Get the saved value of all the Ui controls.
	 * 
	 * @return Bundle
	 */
	public Bundle getSavedState()
	{
		// Builds a new Bundle with the same five keys as onSaveInstanceState. It is used for
		// back-stack returns, where the framework bundle is not delivered.
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		outState.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		outState.putString(ARG_DEPT_ID, Str_DepartmentId);
		outState.putString(ARG_JOB_ID, Str_JobTitleId);
		outState.putString(ARG_USERNAME, Str_UserName);
		
		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);

		return outState;
	}

	/**
	 * Called to retrieve per-instance state from an activity.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

		// Written into the framework's bundle so onCreate receives it after recreation and
		// PerformOnStartOperation can read it.
		outState.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		outState.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		outState.putString(ARG_DEPT_ID, Str_DepartmentId);
		outState.putString(ARG_JOB_ID, Str_JobTitleId);
		outState.putString(ARG_USERNAME, Str_UserName);
		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
	}

	/**
	 * Implements click listeners for all the buttons assigned on this activity.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

			try
			{
				switch (v.getId())
				{

				// Only Save has a case. It sends the request only after IsValid passes and only if
				// IsOnline was true in onCreate.
				case R.id.btnSaveInEP:

					if (IsValid())
					{
						if (IsOnline)
							new EditUserProcess(mActivity, FragmentEditUserProfile.this, FormEditContactsUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					}

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Implements OnEditorActionListener that logs the Next action.
	 */
	TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener()
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			// Only logs. Returning false lets the default Next handling run.
			if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
				TAG = "_onPostCodeActionListener";
				Log.d(MODULE, TAG);

			}
			return false;
		}
	};

	/**
	 * Implements OnEditorActionListener for Last_Name edit text.
	 */
	TextView.OnEditorActionListener _onSurNameActionListener = new TextView.OnEditorActionListener()
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			// On Next from the surname field, hides the keyboard and moves focus to the department
			// spinner. Returning false keeps the default handling.
			if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
				TAG = "_onSurNameActionListener";
				Log.d(MODULE, TAG);
				HideKeyBoard();
				Spinner_Department.requestFocusFromTouch();
			}
			return false;
		}
	};

	/**
	 * Implements Listener when spinner control get focused and try to remove keyboard if some edit control is focused.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			// Runs on both gaining and losing focus. It clears focus from the surname field and
			// hands focus to the spinner that changed.
			HideKeyBoard();
			Txt_SurName.clearFocus();
			v.requestFocus();
		}
	};

	/**
	 * Implements listener when an item is selected from the spinner.
	 */
	AdapterView.OnItemSelectedListener _OnSalItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			TAG = "_OnCustomerItemSelectedListener";
			Log.d(MODULE, TAG);

			try
			{
				// Salutation
				Str_Title = Lst_Salutation.get(position);
				Log.d(MODULE, TAG + " Salution Title is " + Str_Title);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

	/**
	 * Implements listener when an item is selected from the spinner.
	 */
	AdapterView.OnItemSelectedListener _OnJobItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			HideKeyBoard();
			TAG = "_OnJobItemSelectedListener";
			Log.d(MODULE, TAG);

			try
			{
				// Other positions read the list at position minus one, so position 3 takes
				// Lst_JobTitle.get(2). Position 0 stores "0".
				if (position != 0)
				{
					Str_JobTitleId = Lst_JobTitle.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selected Job Title Id Is " + Str_JobTitleId);
				}
				else if (position == 0)
				{
					Str_JobTitleId = "0";
					Log.d(MODULE, TAG + " Selected Job Title Id Is " + Str_JobTitleId+ "->>Position---->"+position );
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

	/**
	 * Implements listener when an item is selected from the spinner.
	 */
	AdapterView.OnItemSelectedListener _OnDepItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			HideKeyBoard();
			TAG = "_OnDepItemSelectedListener";
			Log.d(MODULE, TAG);

			try
			{
				if (position != 0)
				{
					// Same offset as the job spinner: position 2 takes Lst_Department.get(1). A
					// position beyond the list throws, which is caught and reported.
					Str_DepartmentId = Lst_Department.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selcted Department Id Is" + Str_DepartmentId);
				}
				else if (position == 0)
				{
				
					Str_DepartmentId = "0";
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

	/**
	 * Implements listener when an item is selected from the spinner.
	 */
	AdapterView.OnItemSelectedListener _OnUserTypeItemSelectedListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			// Only hides the keyboard and logs.
			HideKeyBoard();
			TAG = "_OnUserTypeItemSelectedListener";
			Log.d(MODULE, TAG);
		}

		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbevia.teamkonnect.listeners.CommonListListener#onCommontListLoaded(boolean, java.util.ArrayList, int, int)
	 */
	@Override
	public void onCommontListLoaded(boolean IsSuccess, ArrayList<CommonClass> GetList, int result, int Type)
	{
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		// Type 1 is the department list and type 2 the job-title list; other types fall through
		// with no effect.
		if (Type == 1)
		{
			if (IsSuccess)
			{
				Log.d(MODULE, TAG + " Successfully loaded the Department List size is - " + GetList.size());
				// The new list replaces the old one. The adapter work is posted to the view's
				// queue, and the selection is computed when it runs from whatever Str_DepartmentId
				// holds by then.
				Lst_Department = GetList;
				Spinner_JobTitle.post(new Runnable()
				{
					@Override
					public void run()
					{
						int spPos = AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId);
						Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
						Spinner_Department.setSelection(spPos);
					}
				});
			}
			else
			{
				// On failure, the spinner is rebound with the list already held, which is empty on
				// a fresh start. Result 2 only logs, 3 or 4 and 5 or 6 show different toasts, and
				// any other code does nothing.
				if (result == 2)
				{
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));
				}
				else if (result == 3 || result == 4)
				{
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));
				}
				else if (result == 5 || result == 6)
				{
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));
				}
			}
		}
		if (Type == 2)
		{
			if (IsSuccess)
			{
				// Same handling as the department branch, applied to the job-title list and
				// Str_JobTitleId.
				Lst_JobTitle = GetList;
				Spinner_JobTitle.post(new Runnable()
				{
					@Override
					public void run()
					{
						int spPos = AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId);
						Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
						Spinner_JobTitle.setSelection(spPos);
					}
				});
			}
			else
			{
				// Same failure handling as the department branch, with result 2 only logging and 3
				// to 6 showing toasts.
				if (result == 2)
				{
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));
				}
				else if (result == 3 || result == 4)
				{
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));
				}
				else if (result == 5 || result == 6)
				{
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbevia.teamkonnect.listeners.EditProfileListener#onEditProfileExecuted(boolean, int, java.lang.String)
	 */
	@Override
	public void onEditProfileExecuted(boolean IsSuccess, int result, String Str_Msg)
	{
		// Shows the server message whether or not the update succeeded.
		AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbevia.teamkonnect.DialogFragmentBusinessList.SelectBusinessDialogListener#onFinishSelectBusiness(com.ixbevia.teamkonnect.classes.BusinessListClass)
	 */
	@Override
	public void onFinishSelectBusiness(BusinessListClass objItem)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbevia.teamkonnect.listeners.GetProfileListener#onGetProfileExecuted(boolean, int, com.ixbevia.teamkonnect.classes.ResponseUser, java.lang.String)
	 */
	@Override
	public void onGetProfileExecuted(boolean IsSuccess, int result, ResponseUser mUser, String Str_Msg)
	{
		TAG = "onGetProfileExecuted";
		Log.d(MODULE, TAG);

		if (IsSuccess)
		{
			// FillData overwrites any text the user already typed, along with the id fields, with
			// the fetched profile.
			ObjUser = mUser;
			FillData();
		}
		else
		{
			// For failure codes 2 to 6, the form is filled from an empty profile; any other code
			// leaves the form as it is.
			if (result == 2)
			{
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				ObjUser = new ResponseUser();
				FillData();
			}
			else if (result == 3 || result == 4)
			{

				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				ObjUser = new ResponseUser();
				FillData();
			}
			else if (result == 5 || result == 6)
			{

				Toast.makeText(mContext, " Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
				ObjUser = new ResponseUser();
				FillData();
			}
		}

	}

	/**
	 * create the required parameters e.g user id
	 * 
	 * @return
	 */
	public List<Pair<String, String>> FormUrlWithUID()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			// The user id plus an empty SyncDate.
			nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("SyncDate", ""));
		}
		catch (Exception ex)
		{
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	@Override
	public void onOfflienTaskListLoaded(boolean IsSuccess, final ArrayList<TaskClass> GetList, int result)
	{
		TAG = "onOfflienTaskListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess)
		{
			// Acts only when the load succeeded with result 1.
			if (result == 1)
			{
				Log.d(MODULE, TAG + " Successfully loaded the Task list size is - " + GetList.size());
				// Database writes run on a new thread, not on the calling one. GetList is final so
				// this runnable can capture it.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						AppTaskHelper objTaskHelper = new AppTaskHelper(mActivity);
						objTaskHelper.addTask_bulk(GetList);
						AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
						AppNotificationHelper appNHelper = new AppNotificationHelper(mContext);

						// For each task tied to a local notification, marks it synced, copies the
						// record and entity ids onto that notification, and adds it only if its id
						// is not stored yet, so repeated runs do not duplicate it.
						ArrayList<TaskClass> tClassList = objTaskHelper.getTaskListByLocalNotification();
						for (TaskClass taskClass : tClassList)
						{
							appLNHelper.updateSynced(taskClass.getTaskId());
							NotificationClass nclass = appLNHelper.getLocalNotification(taskClass.getTaskId());
							if (nclass != null)
							{
								nclass.setRecordId(taskClass.getRecordId());
								nclass.setEntityId(taskClass.getEntityId());
								if (!appNHelper.isNotificationAvailable(nclass.getNotificationId()))
									appNHelper.addNotification(nclass);
							}
						}

					}
				}).start();
			}
		}
	}

	@Override
	public void onDownloadTaskListLoaded(boolean IsSuccess)
	{
	}


}
