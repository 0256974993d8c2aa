/*
 * Shows a form for entering a new business and fills its category, customer type, county, postcode
 * and country pickers. Each picker comes from its local table when that table has rows; otherwise
 * a background loader fills it later through the matching listener callback. On save, IsValid
 * copies the form into the Str_ fields. The entry then either goes to the server through
 * AddEditBusinessProcess, with onAddEditBussinessExecuted copying it into local tables, or, when
 * offline, is written straight to the local company, category and history tables. Lists, category
 * picks and some ids are packed into a Bundle when the view is torn down and before each
 * navigation, and onStart unpacks them, so the form survives a trip to the parent-company list.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditBusinessProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCategoryList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCountryList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCountyList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCustomerType;
import com.ixbevia.teamkonnect.asyncprocesses.LoadPostcodeList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppCountryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.BusLstListener;
import com.ixbevia.teamkonnect.listeners.CatListListener;
import com.ixbevia.teamkonnect.listeners.CountryListListener;
import com.ixbevia.teamkonnect.listeners.CountyListListener;
import com.ixbevia.teamkonnect.listeners.CustomerTypeListListener;
import com.ixbevia.teamkonnect.listeners.PostcodeListListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the loader listener interfaces so each background task can hand its result back to
 * this fragment. The callbacks for contacts and task details have empty bodies here.
 */
public class FragmentAddBusiness extends Fragment implements CatListListener,
		CountyListListener, CustomerTypeListListener, BusLstListener,
		DialogFragmentBusinessList.SelectBusinessDialogListener, AddEditBusinessListener,
		PostcodeListListener, CountryListListener {

	public static final String MODULE = "FragmentAddBusiness";
	/**
	 * TAG is static and is overwritten at the start of most methods and listeners, so it names
	 * whichever one ran last. The logs and error reports use it as a label, and every instance of
	 * the class shares it.
	 */
	public static String TAG = "";
	/**
	 * onCreate replaces this with the app_name string resource, so the literal only holds until
	 * then.
	 */
	public static String ALERT_TITLE = "TeamKonnect";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Shown on the category button whenever mSelectedItems is empty, as returned by
	 * getSelectedCategoryNames.
	 */
	public static String BTN_CAT_TEXT = "Select Categories";

	/**
	 * LastRecordNo grows by the size of each business page taken in onBusListLoaded. Starting at
	 * 1, a page of 20 moves it to 21 and a second page of 15 moves it to 36. LastListSize keeps
	 * the size of the latest page.
	 */
	private int LastRecordNo = 1;
	private int LastListSize = 0;
	public String Str_SearchTerm = "";
	PopupWindow popupWindow;

	TextView Btn_CategorySelect;
	Spinner Spinner_County, Spinner_CustomerType, Spinner_PostCode,
			Spinner_Country;
	EditText Txt_BusinessName, Txt_Address, Txt_PhoneNo, Txt_FaxNo, Txt_Email,
			Txt_WebAddress, Txt_FacebookUrl, Txt_TwitterUrl, Txt_GooglePlusUrl,
			Txt_LinkedInUrl, Txt_Search;
	TextView Btn_ParentCompany;
	Button Btn_Save, Btn_More;
	private FragmentManager mManager;
	ActionBarActivity mActivity;
	Bundle mSavedInstanceState;
	Context mContext;
	MoreMenuAdapter _AdapterMoreMenu;

	/**
	 * categoryItems holds the category names in Lst_Category order, and checkedItems holds a tick
	 * flag for each name; these are the two arrays the multi-choice dialog reads. mSelectedItems
	 * holds the confirmed ticks as indexes into Lst_Category. ConverToArray builds the two arrays,
	 * and SelectedBooleanArray keeps checkedItems in step with mSelectedItems.
	 */
	String[] categoryItems;
	String[] businessItems;
	boolean[] checkedItems;
	ArrayList<Integer> mSelectedItems = new ArrayList<Integer>();

	/**
	 * Each list backs one picker. Categories feed the dialog arrays, and the other four lists feed
	 * spinner adapters whose row n maps to list index n-1. The loader callbacks and
	 * PerformOnStartOperation replace these lists whole rather than editing them, except
	 * Lst_TotalBusiness, which grows page by page.
	 */
	ArrayList<CategoryClass> Lst_Category;
	ArrayList<County> Lst_County;
	ArrayList<CustomerType> Lst_CustomerType;
	ArrayList<BusinessListClass> Lst_Business;
	ArrayList<BusinessListClass> Lst_TotalBusiness;
	ArrayList<Postcode> Lst_Postcode;
	ArrayList<Country> Lst_Country;

	/**
	 * Ids of the current picks, sent by FormAddBusinessUrl and written to the local tables on an
	 * offline save. Each spinner listener sets its id from the chosen row and restores the
	 * starting value when row 0 is chosen. The country id starts at, and goes back to, its own
	 * literal rather than the shared one.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000",
			Str_CountyId = "00000000-0000-0000-0000-000000000000",
			Str_ParentCompanyId = "00000000-0000-0000-0000-000000000000",
			Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000",
			Str_CompanyId = "00000000-0000-0000-0000-000000000000",
			Str_PostcodeId = "00000000-0000-0000-0000-000000000000",
			Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
	
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	
	/**
	 * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation. A key
	 * renamed in one of them must change in all three, or the restored value comes back null.
	 */
	static final String ARG_SAVED_STATE = "AddBusinessSavedState";
	static final String ARG_CAT_LIST = "ABBusinessCategoryList";
	static final String ARG_CUSTOMERTYPE_LIST = "ABCustomerTypeList";
	static final String ARG_COUNTY_LIST = "ABBusinessCountyList";
	static final String ARG_POSTCODE_LIST = "ABBusinessPostcodeList";
	static final String ARG_COUNTRY_LIST = "ABBusinessCountryList";
	static final String ARG_CAT_IDS = "ABBusinessCategoryIds";
	static final String ARG_CAT_BOOLEAN_VALUES = "ABBusinessBooleans";
	static final String ARG_CUSTOMER_TYPE_ID = "ABCustomerTypeId";
	static final String ARG_COUNTY_ID = "ABBusinessCountyId";
	static final String ARG_BUSINESS_NAME_TEXT = "ABBusinessNameText";
	
	/**
	 * Read from the fragment arguments in onCreateView and passed on to the detail screen. When
	 * true, a save goes to the server after an isNetworkAvail check and has no offline path.
	 */
	boolean isAllAccount = false;
	/**
	 * Text copies of the form, refreshed by IsValid just before each save. Latitude and longitude
	 * fall back to 0.00 when their boxes are empty. onFinishSelectBusiness sets
	 * Str_ParentCompanyName, and onStart shows it on the parent button.
	 */
	String Str_ParentCompanyName = "Select", Str_CompanyName = "Select",
			Str_Address = "", Str_PostCode = "", Str_Country = "",
			Str_TelePhoneNo = "", Str_FaxNo = "", Str_latitude = "0.00",
			Str_Longitude = "0.00", Str_Email = "",
			Str_WebAddress = "", Str_FacebookUrl = "", Str_TwitterUrl = "",
			Str_GooglePlusUrl = "", Str_LinkedInUrl = "",
			Str_BusinessName = "";

	/**
	 * onCreate replaces this with getArguments(), so it can be null afterwards; onCreateView
	 * checks for that before reading isAllAccount. The navigation methods store the saved state in
	 * it under ARG_SAVED_STATE.
	 */
	Bundle Args = new Bundle();
	String Str_ParentCompanyUrl = AppUtils.G_SITE_URL
			+ "/api/Services/ProspectorService.svc/ListParentCompanies";

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them; any input
	 * comes through setArguments instead.
	 */
	public FragmentAddBusiness() {
	}

	/**
	 * Latitude and longitude boxes, filled by the location toggle and read as text by IsValid.
	 */
	EditText editlatitude, editlongitude1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		// Only sets up the context, the fragment manager and empty lists. The pickers are filled
		// later, in onCreateView, once initUI has found the views.
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			Args = this.getArguments();
			mSavedInstanceState = savedInstanceState;

			// Every list starts empty, so the spinner binding in onStart and the packing in
			// getSavedState have a list to work with before any data arrives.
			Lst_Category = new ArrayList<CategoryClass>();
			Lst_County = new ArrayList<County>();
			Lst_Postcode = new ArrayList<Postcode>();
			Lst_Country = new ArrayList<Country>();
			Lst_CustomerType = new ArrayList<CustomerType>();
			Lst_Business = new ArrayList<BusinessListClass>();
			Lst_TotalBusiness = new ArrayList<BusinessListClass>();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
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
		View view = inflater.inflate(R.layout.fragment_addbusiness, container,
				false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// With setHasOptionsMenu(false) the fragment takes no part in the options menu, so
			// onCreateOptionsMenu is not called for it while it is shown.
			setHasOptionsMenu(false);

			// initUI must run before the loading below, because the loading binds adapters to the
			// spinners that initUI finds.
			if (view != null) {
				initUI(view);
			}

			if(Args!=null && Args.containsKey("isAllAccount"))
			{
				isAllAccount = Args.getBoolean("isAllAccount");
			}
			
			// This checks the system bundle passed in, not the mSavedInstanceState field. With no
			// bundle, each picker is filled from its local table when that table has rows, or else
			// a loader is started whose callback fills it later. With a bundle, the lists come
			// back through PerformOnStartOperation.
			if (savedInstanceState == null) {
				String Str_Msg = "Loading categories,customer type & locations...Please wait...";

				AppCategoryHelper helprObj = new AppCategoryHelper(mContext);
				ArrayList<CategoryClass> myCatgryList = helprObj
						.getCategoryListForSpinner("Select * from category");

				// Categories have no spinner. ConverToArray turns the list into the name and tick
				// arrays that the dialog uses. If initUI did not find the category button, the
				// loaded list is not kept.
				if (myCatgryList != null && myCatgryList.size() > 0) {
					if (Btn_CategorySelect != null) {
						Lst_Category = myCatgryList;
						ConverToArray(Lst_Category);
					}
				} else {
					// executeOnExecutor with THREAD_POOL_EXECUTOR lets the up to five loaders
					// started here run side by side, instead of queuing on AsyncTask's default
					// serial executor. Each loader reports to its matching on...Loaded callback.
					new LoadCategoryList(mActivity, this, false, true, null)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] {});
				}

				AppCustomerTypeHelper custTypeHelprObj = new AppCustomerTypeHelper(
						mContext);
				ArrayList<CustomerType> myCustTypeList = custTypeHelprObj
						.getCustTypeList();

				if (myCustTypeList != null && myCustTypeList.size() > 0) {

					Lst_CustomerType = myCustTypeList;
					Spinner_CustomerType.setAdapter(AppUtils
							.SetSpinnerCustomerTypeClass(mActivity,
									Lst_CustomerType));
				} else {
					new LoadCustomerType(mActivity, this, null)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] {});
				}

				AppCountyHelper appCountyHelper = new AppCountyHelper(mContext);
				ArrayList<County> myCountyList = appCountyHelper
						.getCountyList("Select * from county ORDER BY CountyName Asc");

				if (myCountyList != null && myCountyList.size() > 0) {
					Lst_County = myCountyList;
					Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(
							mActivity, Lst_County));
				} else {
					new LoadCountyList(mActivity, this, null, Str_Msg)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] {});
				}

				AppPostCodeHelper postHelprObj = new AppPostCodeHelper(mContext);
				ArrayList<Postcode> myPostCodeList = postHelprObj
						.getPostCodeListByQuery("Select * from postcode");
				if (myPostCodeList != null && myPostCodeList.size() > 0) {
					Lst_Postcode = myPostCodeList;
					Spinner_PostCode.setAdapter(AppUtils
							.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
				} else {
					new LoadPostcodeList(mActivity, this, null, Str_Msg)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] {});
				}

				AppCountryHelper countryHelperObj = new AppCountryHelper(
						mContext);
				ArrayList<Country> myCountryList = countryHelperObj
						.getCountryList();

				if (myCountryList != null && myCountryList.size() > 0) {
					Lst_Country = myCountryList;
					Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
							mActivity, Lst_Country));
					// After binding, the country spinner moves to the row of Str_CountryId, so the
					// starting country shows as chosen before the user picks one.
					Spinner_Country.setSelection(AppUtils
							.GetCountrySelectedPosition(Lst_Country,
									Str_CountryId));
				} else {
					new LoadCountryList(mActivity, this, null, Str_Msg)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] {});
				}

			} else if (savedInstanceState != null) {
				// Unpacks the lists and ids from mSavedInstanceState, which onCreate took from the
				// same system bundle.
				PerformOnStartOperation();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return view;
	}

	/**
	 * Finds every form view, wires the location toggle and sets the title. Btn_More is looked up
	 * in the action bar's custom view rather than in this layout, and it is hidden on this screen.
	 * If an exception is thrown partway, the views after that point stay unassigned.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Btn_CategorySelect = (TextView) view
					.findViewById(R.id.btnCategorySelectInAB);
			Btn_ParentCompany = (TextView) view
					.findViewById(R.id.btnParentCompanyInAB);
			Spinner_CustomerType = (Spinner) view
					.findViewById(R.id.spnCustomerTypeInAB);
			Spinner_County = (Spinner) view.findViewById(R.id.spnCountyInAB);
			Txt_BusinessName = (EditText) view
					.findViewById(R.id.txtBusinessNameInAB);
			Txt_Address = (EditText) view.findViewById(R.id.txtAddressOneAB);
			Spinner_PostCode = (Spinner) view.findViewById(R.id.spnPostCodeInAB);
			Spinner_Country = (Spinner) view.findViewById(R.id.spnCountryInAB);
			Txt_PhoneNo = (EditText) view.findViewById(R.id.txtPhoneNoInAB);
			Txt_FaxNo = (EditText) view.findViewById(R.id.txtFaxNoInAB);
			Txt_Email = (EditText) view.findViewById(R.id.txtEmailInAB);
			Txt_WebAddress = (EditText) view.findViewById(R.id.txtWebAddress);
			Txt_FacebookUrl = (EditText) view.findViewById(R.id.txtFBUrlInAB);
			Txt_TwitterUrl = (EditText) view.findViewById(R.id.txtTwitterUrlInAB);
			Txt_GooglePlusUrl = (EditText) view
					.findViewById(R.id.txtGPlusUrlInAB);
			Txt_LinkedInUrl = (EditText) view
					.findViewById(R.id.txtLinkedInUrlInAB);
			Btn_Save = (Button) view.findViewById(R.id.btnSaveInAB);
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			
			editlatitude = (EditText) view.findViewById(R.id.editlatitude);
			editlongitude1 = (EditText) view.findViewById(R.id.editlongitude1);
				
				// Checking the toggle asks GPSTracker for a fix and copies its latitude and
				// longitude into the two boxes. If no location is available, it opens the settings
				// prompt and unchecks itself so the toggle matches the empty boxes. Unchecking
				// clears both boxes, and IsValid later turns them into 0.00.
				final ToggleButton togglebutton_location = (ToggleButton) view.findViewById(R.id.togglebutton_location);
				
				
				togglebutton_location.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (togglebutton_location.isChecked()) {
							GPSTracker gpsTracker = new GPSTracker(getActivity());

							if (gpsTracker.canGetLocation()) {
								String stringLatitude = String.valueOf(gpsTracker.latitude);
								editlatitude.setText(stringLatitude);

								String stringLongitude = String.valueOf(gpsTracker.longitude);
								editlongitude1.setText(stringLongitude);

							}else
							{
								gpsTracker.showSettingsAlert();
								togglebutton_location.setChecked(false);
							}


						}
						else {

							editlatitude.setText("");
							editlongitude1.setText("");
				        }	
					}
				});
			
			
			setAppTitle();
					
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Sets the text of the action bar's custom title view and gives it a font, loaded from the app
	 * assets on each call.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Book.ttf"));
			lblAppHeaderView.setText("Business Listings");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Runs each time the fragment becomes visible, including when it returns from the back stack
	 * with a new view. It first restores the state from mSavedInstanceState. It then rebinds all
	 * four spinners from the current lists and moves each one to the row of its stored id; both
	 * branches below do the same binding. Finally it puts the category text, parent name, menu
	 * adapter and listeners back on the new views.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);

		try {
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			if (mSavedInstanceState != null) {
				Spinner_CustomerType.setAdapter(AppUtils
						.SetSpinnerCustomerTypeClass(mActivity,
								Lst_CustomerType));
				Spinner_CustomerType.setSelection(AppUtils
						.GetCustomerTypeSelectedPosition(Lst_CustomerType,
								Str_CustomerTypeId));
				Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(
						mActivity, Lst_County));
				Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(
						Lst_County, Str_CountyId));
				Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
						mActivity, Lst_Postcode));
				Spinner_PostCode.setSelection(AppUtils
						.GetPostcodeSelectedPosition(Lst_Postcode,
								Str_PostcodeId));
				Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
						mActivity, Lst_Country));
				Spinner_Country.setSelection(AppUtils
						.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
			} else {
				Spinner_CustomerType.setAdapter(AppUtils
						.SetSpinnerCustomerTypeClass(mActivity,
								Lst_CustomerType));
				Spinner_CustomerType.setSelection(AppUtils
						.GetCustomerTypeSelectedPosition(Lst_CustomerType,
								Str_CustomerTypeId));
				Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(
						mActivity, Lst_County));
				Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(
						Lst_County, Str_CountyId));
				Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
						mActivity, Lst_Postcode));
				Spinner_PostCode.setSelection(AppUtils
						.GetPostcodeSelectedPosition(Lst_Postcode,
								Str_PostcodeId));
				Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
						mActivity, Lst_Country));
				Spinner_Country.setSelection(AppUtils
						.GetCountrySelectedPosition(Lst_Country, Str_CountryId));

			}

			// getSelectedCategoryNames reads Lst_Category at the indexes in mSelectedItems, so the
			// restored list and indexes must come from the same bundle.
			Btn_CategorySelect.setText(getSelectedCategoryNames());
			Btn_ParentCompany.setText(Str_ParentCompanyName);
			LoadMoreMenu();

			SetListeners();

			Btn_CategorySelect.requestFocusFromTouch();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * One shared click listener serves the category, save, parent and More buttons and tells them
	 * apart by view id. onStart calls this method, so the listeners are set again on each new
	 * view.
	 */
	public void SetListeners() {
		Btn_CategorySelect.setOnClickListener(_OnClickListener);
		Btn_Save.setOnClickListener(_OnClickListener);
		Btn_ParentCompany.setOnClickListener(_OnClickListener);
		Spinner_CustomerType
				.setOnItemSelectedListener(_OnCustomerItemSelectedListener);
		Spinner_County.setOnItemSelectedListener(_OnCountyItemSelectedListener);
		Spinner_County.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PostCode
				.setOnItemSelectedListener(_OnPostcodeItemSelectedListener);
		Spinner_Country
				.setOnItemSelectedListener(_OnCountryItemSelectedListener);
		Txt_Address.setOnEditorActionListener(_onAddressActionListener);
		Btn_More.setOnClickListener(_OnClickListener);
	}

	/**
	 * The view is torn down when, for example, a navigation replaces this fragment. The instance
	 * lives on in the back stack, and onStart unpacks this bundle when the fragment returns.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Does nothing until a bundle exists. Otherwise it replaces the lists, tick flags, selected
	 * indexes, customer type id and county id with the saved ones, then rebuilds categoryItems.
	 * Because mSavedInstanceState is set, ConverToArray keeps the restored checkedItems instead of
	 * clearing them. The postcode, country and parent ids are not in the bundle, so they keep
	 * their current field values.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		if (mSavedInstanceState != null) {
			Lst_Category = mSavedInstanceState
					.getParcelableArrayList(ARG_CAT_LIST);
			Lst_CustomerType = mSavedInstanceState
					.getParcelableArrayList(ARG_CUSTOMERTYPE_LIST);
			Lst_County = mSavedInstanceState
					.getParcelableArrayList(ARG_COUNTY_LIST);
			Lst_Postcode = mSavedInstanceState
					.getParcelableArrayList(ARG_POSTCODE_LIST);
			Lst_Country = mSavedInstanceState
					.getParcelableArrayList(ARG_COUNTRY_LIST);
			checkedItems = mSavedInstanceState
					.getBooleanArray(ARG_CAT_BOOLEAN_VALUES);
			mSelectedItems = mSavedInstanceState
					.getIntegerArrayList(ARG_CAT_IDS);
			Str_CustomerTypeId = mSavedInstanceState
					.getString(ARG_CUSTOMER_TYPE_ID);
			Str_CountyId = mSavedInstanceState.getString(ARG_COUNTY_ID);
			ConverToArray(Lst_Category);
		}
	}

	/**
	 * Builds a one-entry menu model list and a MoreMenuAdapter over it; onStart rebuilds both each
	 * time.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			Lst_MoreMenu.add(new MoreMenuModel("Add Business",
					R.drawable.addbusiness_nor_640));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Saves the form state first, then replaces this fragment in content_frame with the business
	 * list and adds the step to the back stack, so Back returns here. setTargetFragment with
	 * request code 1234 links the list to this fragment, which gets the pick in
	 * onFinishSelectBusiness. If Args is null, putBundle throws, and the exception is logged and
	 * the navigation skipped.
	 */
	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogBusinessListFragment";
			DialogFragmentBusinessList _DialogFragmentBusinessList = new DialogFragmentBusinessList();
			_DialogFragmentBusinessList.setTargetFragment(this, 1234);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_DialogFragmentBusinessList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Opens the detail screen for the given company id and passes isAllAccount on in a fresh
	 * Bundle. Like the list navigation, it saves the state first and adds the step to the back
	 * stack under its tag.
	 */
	public void GotoBusinessDetailFragment(String Str_CompanyId) {
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "BusinessDetailFragment";

			Bundle args = new Bundle();
			args.putString("B_CompanyId", Str_CompanyId);
			args.putBoolean("isAllAccount", isAllAccount);
			FragmentBusinessDetail _FragmentBusinessDetail = new FragmentBusinessDetail();
			_FragmentBusinessDetail.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_FragmentBusinessDetail, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Hides the soft keyboard using the window token of this fragment's view, so the view must
	 * exist. It is called before each navigation and on spinner picks.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Joins the names of the selected categories in selection order, each preceded by a comma and
	 * a space, then drops the first character. With picks 0 and 2 over names Shops and Cafes, it
	 * builds ", Shops, Cafes" and returns " Shops, Cafes", keeping the leading space. With no
	 * picks it returns BTN_CAT_TEXT. Each index must be valid for Lst_Category.
	 */
	public String getSelectedCategoryNames() {
		String Str = "";

		int SelectedSize = mSelectedItems.size();

		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_Category.get(mSelectedItems.get(i))
								.getCategoryName();
			}

			Str = Str.substring(1, Str.length());
		} else {
			Str = BTN_CAT_TEXT;
		}

		return Str;
	}

	/**
	 * Joins the selected category ids with commas. Ids a1 and b2 build ",a1,b2", which becomes
	 * "a1,b2" once the first character is dropped. With no picks it returns the all-zeros literal,
	 * which both save paths compare against and skip when linking categories.
	 */
	public String getSelectedCategoryIds() {
		String Str = "";

		int SelectedSize = mSelectedItems.size();

		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str + ","
						+ Lst_Category.get(mSelectedItems.get(i)).getCategoryId();
			}

			Str = Str.substring(1, Str.length());
		} else {
			Str = "00000000-0000-0000-0000-000000000000";
		}

		return Str;
	}


	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);

		try {

			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Builds the 21 ordered name and value pairs that AddEditBusinessProcess sends for a new
	 * business; the capacity of 2 only sizes the list at first. It reads the Str_ fields, so
	 * IsValid must run first to copy the form into them, and the save handler keeps that order.
	 * The same user id fills UserID and AccountManagerID, Suppliers is always 0, and CategoryID
	 * carries the joined ids.
	 */
	public List<Pair<String, String>> FormAddBusinessUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);

		try {

			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("CompanyName", Str_BusinessName));
			nameValuePair.add(new Pair<String, String>("Address1", Str_Address));
			nameValuePair.add(new Pair<String, String>("PhoneNo", Str_TelePhoneNo));
			nameValuePair.add(new Pair<String, String>("FaxNo", Str_FaxNo));
			nameValuePair.add(new Pair<String, String>("EmailID", Str_Email));
			nameValuePair.add(new Pair<String, String>("Website", Str_WebAddress));
			nameValuePair.add(new Pair<String, String>("PostCode", Str_PostCode));
			nameValuePair.add(new Pair<String, String>("CategoryID", getSelectedCategoryIds()));
			nameValuePair.add(new Pair<String, String>("CustomerTypeID", Str_CustomerTypeId));
			nameValuePair.add(new Pair<String, String>("AccountManagerID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("FaceBook", Str_FacebookUrl));
			nameValuePair.add(new Pair<String, String>("Twitter", Str_TwitterUrl));
			nameValuePair.add(new Pair<String, String>("GooglePlus", Str_GooglePlusUrl));
			nameValuePair.add(new Pair<String, String>("LinkedIN", Str_LinkedInUrl));
			nameValuePair.add(new Pair<String, String>("ParentCompanyID", Str_ParentCompanyId));
			nameValuePair.add(new Pair<String, String>("Suppliers","0"));
			nameValuePair.add(new Pair<String, String>("Latitude",Str_latitude));
			nameValuePair.add(new Pair<String, String>("Longitude",Str_Longitude));
			nameValuePair.add(new Pair<String, String>("CountryID",Str_CountryId));
			nameValuePair.add(new Pair<String, String>("PostCodeId",Str_PostcodeId));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * Opens a multi-choice dialog over categoryItems, with checkedItems as the starting ticks. The
	 * dialog writes each tick change into the checkedItems array itself, which is why both buttons
	 * rebuild it from mSelectedItems. categoryItems and checkedItems stay null until the
	 * categories have loaded.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);

		// mselectItems is a working copy of mSelectedItems. Each tick or untick changes only the
		// copy until Done is pressed.
		final ArrayList<Integer> mselectItems = new ArrayList<Integer>(mSelectedItems);
		// The dialog opens with the ticks of the confirmed selection.
		SelectedBooleanArray(mSelectedItems);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Set the dialog title
		builder.setTitle("Select Categories")
				// Specify the list array, the items checked by default
				// and the listener that receives callbacks when
				// items are selected

				.setMultiChoiceItems(categoryItems, checkedItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								Log.d(MODULE,
										TAG + " - Item Select " + which);
								// remove is given an Integer, so it drops the value which rather
								// than the element at position which. With picks [5, 2], unticking
								// 2 leaves [5], whereas remove(2) would be out of range.
								if (isChecked) {
									// If the user checked the item, add it to
									// the selected items
									mselectItems.add(which);
								} else if (mselectItems.contains(which)) {
									// Else, if the item is already in the array,
									// remove it
									mselectItems
											.remove(Integer.valueOf(which));
								}
							}
						})
				// Set the action buttons
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								// User clicked OK, so keep the selected items
								Log.d(MODULE, TAG + " Selected Items Are "
										+ String.valueOf(mselectItems));

								// The working copy becomes the live selection, and checkedItems
								// is rebuilt so the dialog opens with these ticks next time.
								mSelectedItems = mselectItems;

								SelectedBooleanArray(mSelectedItems);

								Btn_CategorySelect
										.setText(getSelectedCategoryNames());

							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Negative Button";
								Log.d(MODULE, TAG + " - Click cancel button");
								// Clearing the working copy leaves mSelectedItems as it was.
								// checkedItems is rebuilt from it, so only unconfirmed ticks
								// are dropped.
								mselectItems.clear();

								SelectedBooleanArray(mSelectedItems);
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedItems);
								Btn_CategorySelect
										.setText(getSelectedCategoryNames());
							}
						});
		builder.show();
	}

	/**
	 * Rebuilds categoryItems from the names in the list. The tick flags are reset to all false
	 * only when no bundle has been saved. After a restore the saved checkedItems is kept, so its
	 * length must still match the list. With no bundle, a list of three names gives three names
	 * and [false, false, false].
	 */
	public void ConverToArray(ArrayList<CategoryClass> _ArrayList) {
		int ListSize = _ArrayList.size();
		categoryItems = new String[ListSize];
		if (mSavedInstanceState == null) {
			checkedItems = new boolean[ListSize];
		}
		for (int i = 0; i < ListSize; i++) {
			categoryItems[i] = _ArrayList.get(i).getCategoryName();
			if (mSavedInstanceState == null) {
				checkedItems[i] = false;
			}

		}
	}

	/**
	 * Sets each flag to whether its index appears in selectItems, scanning the whole selection for
	 * every index. With 4 categories and the selection [1, 3], the flags become [false, true,
	 * false, true]. Indexes beyond the array are ignored.
	 */
	public void SelectedBooleanArray(ArrayList<Integer> selectItems) {
		// checkedItems exists once ConverToArray has run. Before categories load it is null and
		// there is nothing to rebuild.
		if (checkedItems == null) {
			return;
		}
		for (int i = 0; i < checkedItems.length; i++) {
			boolean flag = false;
			for (int item : selectItems) {
				if (item == i) {
					flag = true;
				}
			}

			checkedItems[i] = flag;

			System.out.println("checked item - " + checkedItems[i]);
		}
	}

	/**
	 * Rebuilds businessItems from every business collected so far, in load order.
	 */
	public void ConverToBusinessNameArray() {
		int ListSize = Lst_TotalBusiness.size();
		businessItems = new String[ListSize];

		for (int i = 0; i < ListSize; i++) {
			businessItems[i] = Lst_TotalBusiness.get(i).getCompanyName();
		}
	}

	/**
	 * Appends the latest page in Lst_Business to the running Lst_TotalBusiness, so pages build up
	 * across calls, then refreshes the name array.
	 */
	public void LoadItems() {
		for (int i = 0; i < Lst_Business.size(); i++) {
			Lst_TotalBusiness.add(Lst_Business.get(i));
		}

		ConverToBusinessNameArray();
	}

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");

			try {

				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

				switch (position) {
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Copies every text box into its Str_ field, trimmed except for the two coordinates. It then
	 * checks, in order, business name, address, phone and customer type. The first one that fails
	 * shows an alert and takes focus, so one tap gives at most one message. The customer type
	 * fails when its id is null, empty or the value set for row 0. The fields are copied even when
	 * a check fails.
	 */
	public boolean IsValid() {
		boolean isValid = false;
		Str_BusinessName = Txt_BusinessName.getText().toString().trim();
		Str_Address = Txt_Address.getText().toString().trim();
		Str_TelePhoneNo = Txt_PhoneNo.getText().toString().trim();
		Str_FaxNo = Txt_FaxNo.getText().toString().trim();
		Str_Email = Txt_Email.getText().toString().trim();
		Str_WebAddress = Txt_WebAddress.getText().toString().trim();
		Str_FacebookUrl = Txt_FacebookUrl.getText().toString().trim();
		Str_TwitterUrl = Txt_TwitterUrl.getText().toString().trim();
		Str_GooglePlusUrl = Txt_GooglePlusUrl.getText().toString().trim();
		Str_LinkedInUrl = Txt_LinkedInUrl.getText().toString().trim();
		Str_latitude = editlatitude.getText().toString();
		Str_Longitude = editlongitude1.getText().toString();
		
		// An empty coordinate box becomes 0.00, so neither coordinate is sent or stored as empty
		// text.
		if(Str_latitude.equals(""))
		{
			Str_latitude = "0.00";
		}
		
		if(Str_Longitude.equals(""))
		{
			Str_Longitude = "0.00";
		}

		if (Str_CompanyName.equals("Select")) {
			Str_CompanyName = "";
		}

		if (Str_BusinessName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the business name.", 0);
			Txt_BusinessName.requestFocus();
		} else if (Str_Address.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the address.", 0);
			Txt_Address.requestFocus();
		} else if (Str_TelePhoneNo.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the phone number.", 0);
			Txt_PhoneNo.requestFocus();
		} else if (Str_CustomerTypeId == null
				|| Str_CustomerTypeId
						.equals("00000000-0000-0000-0000-000000000000")
				|| Str_CustomerTypeId.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please select the CustomerType.", 0);
			Spinner_CustomerType.requestFocus();
		} else {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * Dispatches by view id. Save runs IsValid first. With isAllAccount it needs isNetworkAvail
	 * and has no offline path; otherwise isOnline chooses between the server request and a local
	 * save. Any exception is logged and sent through BugUtils.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				
				case R.id.btnCategorySelectInAB:
					ShowCategoryPopup();
					break;
				case R.id.btnParentCompanyInAB:
					GotoDialogBusinessListFragment();
					break;
				case R.id.btnSaveInAB:
					if (IsValid()) {
						if(isAllAccount)
						{
							if (AppUtils.isNetworkAvail(mContext)) {
								// The server path hands off to AddEditBusinessProcess. The local
								// tables are written only later, in onAddEditBussinessExecuted,
								// using the id the server returns.
								new AddEditBusinessProcess(mActivity,FragmentAddBusiness.this,
										FormAddBusinessUrl(),false)
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR,
												new Void[] {});
							} else {
								AppUtils.showAlert(
										mActivity,
										ALERT_TITLE,
										"Internet connection unavailable! Please check your settings.",
										0);
							}
						}
						else
						{
							if (AppUtils.isOnline(mContext)) {
								
								new AddEditBusinessProcess(mActivity,FragmentAddBusiness.this,
										FormAddBusinessUrl(),false)
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR,
												new Void[] {});
								
							} else {
								// Offline: store the business locally
								String compId = AppUtils.createUniqueId();
								// Two time texts are kept. The main tables get Date(...) wrapped
								// around the epoch milliseconds, and the update tables get
								// AppUtils.GetDateTime(). The new company id links the rows in
								// both.
								Long tsLong = System.currentTimeMillis();
								String curntTimeStamp = "Date(" + tsLong.toString() + ")";
								
								CompanyClass companyClassObj = new CompanyClass(compId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
										Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
										Str_latitude,Str_Longitude,Str_LinkedInUrl,"","","",Str_ParentCompanyId,
										Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
										AppUtils.G_USERID,Str_WebAddress,AppUtils.G_USERID,curntTimeStamp,AppUtils.G_USERID,
										curntTimeStamp, "", "", "0");
								
								AppCompanyHelper compObjHelper = new AppCompanyHelper(mContext);
								compObjHelper.addCompany(companyClassObj);
								
								String crntDateTime = AppUtils.GetDateTime();
								// A second copy of the company row, identical apart from its time
								// text, goes to the update table.
								CompanyClass updtCompClassObj = new CompanyClass(compId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
										Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
										Str_latitude,Str_Longitude,Str_LinkedInUrl,"","","",Str_ParentCompanyId,
										Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
										AppUtils.G_USERID,Str_WebAddress,AppUtils.G_USERID,crntDateTime,AppUtils.G_USERID,
										crntDateTime, "", "", "0");
								
								AppUpdateCompanyHelper updtCompObjHelper = new AppUpdateCompanyHelper(mContext);
								updtCompObjHelper.addUpdateCompany(updtCompClassObj);
								
								// Everything below, including the category links, history entry
								// and navigation, runs only when the id is non-empty.
								if(!compId.equals(""))
								{
									Str_CategoryId = getSelectedCategoryIds();
									
									// A comma means more than one category. Each id gets a link
									// row in both the company-category table and its update table;
									// the row is updated when the availability check finds one and
									// added otherwise. A single id is linked the same way, and the
									// value returned for no picks is skipped, so a business saved
									// without categories gets no link rows.
									if(Str_CategoryId.contains(","))
									{
										List<String> catgryList = Arrays.asList(Str_CategoryId.split(","));
										for (int i = 0; i < catgryList.size(); i++)
										{
											CompanyCategoryClass compCatgryClassObj = new CompanyCategoryClass(compId,
													catgryList.get(i), AppUtils.G_USERID, curntTimeStamp);
											
											AppCompanyCatgryHelper CompCatgryHelper = new AppCompanyCatgryHelper(mContext);
											
											if (CompCatgryHelper.isCompCatgryAvailable(
													Str_CompanyId,catgryList.get(i))) {
												CompCatgryHelper.updateCompanyCatgry(Str_CompanyId,compCatgryClassObj);
											} else {
												CompCatgryHelper.addCompanyCatgry(compCatgryClassObj);
											}
											
											CompanyCategoryClass updtCompCatgryClassObj = new CompanyCategoryClass(compId,
													catgryList.get(i), AppUtils.G_USERID, crntDateTime);
											
											AppUpdateCompCatgryHelper updtCompCatgryHelper = new AppUpdateCompCatgryHelper(mContext);
											
											if (updtCompCatgryHelper.isUpdateCompCatgryAvailable(
													Str_CompanyId,catgryList.get(i))) {
												updtCompCatgryHelper.updateUpdtCompanyCatgry(Str_CompanyId,updtCompCatgryClassObj);
											} else {
												updtCompCatgryHelper.addUpdateCompCatgry(updtCompCatgryClassObj);
											}
											
										}
									}
									else
									{
										if(!Str_CategoryId.equals("") && !Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
										{
											CompanyCategoryClass compCatgryClassObj = new CompanyCategoryClass(compId,
													Str_CategoryId, AppUtils.G_USERID, curntTimeStamp);
											
											AppCompanyCatgryHelper CompCatgryHelper = new AppCompanyCatgryHelper(mContext);
											
											if (CompCatgryHelper.isCompCatgryAvailable(
													Str_CompanyId,Str_CategoryId)) {
												CompCatgryHelper.updateCompanyCatgry(Str_CompanyId,compCatgryClassObj);
											} else {
												CompCatgryHelper.addCompanyCatgry(compCatgryClassObj);
											}
											
											CompanyCategoryClass updtCompCatgryClassObj = new CompanyCategoryClass(compId,
													Str_CategoryId, AppUtils.G_USERID, crntDateTime);
											
											AppUpdateCompCatgryHelper updtCompCatgryHelper = new AppUpdateCompCatgryHelper(mContext);
											
											if (updtCompCatgryHelper.isUpdateCompCatgryAvailable(
													Str_CompanyId,Str_CategoryId)) {
												updtCompCatgryHelper.updateUpdtCompanyCatgry(Str_CompanyId,updtCompCatgryClassObj);
											} else {
												updtCompCatgryHelper.addUpdateCompCatgry(updtCompCatgryClassObj);
											}
										
										}
									}
									
									
									// The history entry goes to the wall table and its update
									// table under one shared id. A failure here is only printed,
									// so the save still reports success.
									try {
										String historyWallId = AppUtils.createUniqueId();
										AppHistoryWallHelper appHistoryWallHelper = new AppHistoryWallHelper(
												mActivity);
										AppUpdateHistoryWallHelper appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(
												mActivity);
										appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallId, "1", "" + compId, "", "11", "Business Created", "",
												AppUtils.G_USERID, curntTimeStamp, "","","0", 0));
										appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyWallId, "1", "" + compId, "", "11", "Business Created", "",
												AppUtils.G_USERID, crntDateTime, "","","0", 0));
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									AppUtils.showAlert(mActivity, ALERT_TITLE,
											"Business Details Saved Successfully", 0);
									
									
									
									// The pop is queued before the detail transaction, so the
									// detail screen opens after the top back-stack entry has been
									// removed.
									mManager.popBackStack();
									GotoBusinessDetailFragment(compId);
								}

							}
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	AdapterView.OnItemSelectedListener _OnCustomerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnCustomerItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// Row 0 resets the id to its starting value. Row n reads Lst_CustomerType at n-1,
				// so row 3 gives the type at index 2; the adapter's rows sit one place after the
				// list.
				if (position != 0) {

					Str_CustomerTypeId = Lst_CustomerType.get(position - 1)
							.getCustomerTypeId();
					Log.d(MODULE, TAG + " Selcted Customer Type Id Is"
							+ Str_CustomerTypeId);
				} else {
					Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000";
				}

				

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	AdapterView.OnItemSelectedListener _OnCountyItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnCountyItemSelectedListener";
			Log.d(MODULE, TAG);
			HideKeyBoard();
			try {
				// Uses the same shift as the customer type spinner: row n is Lst_County at n-1,
				// and row 0 resets the id. The keyboard is hidden on every pick.
				if (position != 0) {

					Str_CountyId = Lst_County.get(position - 1).getCountyId();
					Log.d(MODULE, TAG + " Selcted County Id Is" + Str_CountyId);
				} else {
					Str_CountyId = "00000000-0000-0000-0000-000000000000";
				}

				

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	AdapterView.OnItemSelectedListener _OnPostcodeItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnPostcodeItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				HideKeyBoard();
				// Same row-to-index shift for postcodes. Failures here are only printed, with no
				// bug report.
				if (position != 0) {

					Str_PostcodeId = Lst_Postcode.get(position - 1).getID();
					Log.d(MODULE, TAG + " Selcted Str_PostcodeId Is"
							+ Str_PostcodeId);
				} else {
					Str_PostcodeId = "00000000-0000-0000-0000-000000000000";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	AdapterView.OnItemSelectedListener _OnCountryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnPostcodeItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				HideKeyBoard();
				// Row 0 restores the country's own starting literal, the same one the field is
				// declared with, rather than the value the other spinners use.
				if (position != 0) {

					Str_CountryId = Lst_Country.get(position - 1)
							.getCountryID();
					Log.d(MODULE, TAG + " Selcted Str_CountryId Is"
							+ Str_CountryId);
				} else {
					Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				try {
					TAG = "_onPostCodeActionListener";
					Log.d(MODULE, TAG);

					Txt_PhoneNo.requestFocus(View.FOCUS_DOWN);

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e,
							MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};

	/**
	 * On the keyboard's Next action, the keyboard is hidden and focus moves to the county spinner.
	 * Returning false lets the system run its own handling of the action as well.
	 */
	TextView.OnEditorActionListener _onAddressActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onAddressActionListener";
				Log.d(MODULE, TAG);
				HideKeyBoard();
				Spinner_County.requestFocusFromTouch();
			}
			return false;
		}
	};

	/**
	 * Attached to the county spinner. It runs on both gaining and losing focus: the keyboard is
	 * hidden, the address box loses focus and the spinner asks for focus again.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				HideKeyBoard();

				Txt_Address.clearFocus();
				v.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return true;
	}

	/**
	 * Packs the same entries as onSaveInstanceState into a new Bundle. onDestroyView and the
	 * navigation methods use it, since they receive no system bundle to write into.
	 */
	public Bundle getSavedState() {
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST, Lst_CustomerType);
		outState.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
		outState.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
		outState.putParcelableArrayList(ARG_COUNTRY_LIST, Lst_Country);
		outState.putIntegerArrayList(ARG_CAT_IDS, mSelectedItems);
		outState.putBooleanArray(ARG_CAT_BOOLEAN_VALUES, checkedItems);
		outState.putString(ARG_CUSTOMER_TYPE_ID, Str_CustomerTypeId);
		outState.putString(ARG_COUNTY_ID, Str_CountyId);

		Log.d(MODULE, TAG + " Category Ids Saved " + getSelectedCategoryIds());
		Log.d(MODULE, TAG + " County Id Saved " + Str_CountyId);
		Log.d(MODULE, TAG + " Customer Type Id Saved " + Str_CustomerTypeId);
		Log.d(MODULE, TAG + " Category List Saved " + Lst_Category);
		Log.d(MODULE, TAG + " Customer Type List Saved " + Lst_CustomerType);
		Log.d(MODULE, TAG + " County List Saved " + Lst_County);
		Log.d(MODULE, TAG + " Postcode List Saved " + Lst_Postcode);
		Log.d(MODULE, TAG + " Country List Saved " + Lst_Country);
		Log.d(MODULE, TAG + " Checked Items Saved " + checkedItems);

		return outState;
	}

	/**
	 * A success replaces Lst_Category and rebuilds the name and tick arrays. Other result codes
	 * only log or show a toast and leave the category list as it was. The code 2 branch logs the
	 * size of the list it is given, so GetList must not be null there.
	 */
	@Override
	public void onCatListLoaded(boolean IsSuccess,
			ArrayList<CategoryClass> GetList, int result) {
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess) {
			Log.d(MODULE, TAG + " Successfully loaded the Category list size is - "
					+ GetList.size());
			Lst_Category = GetList;
			ConverToArray(Lst_Category);

		} else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the Category list but size is - "
					+ GetList.size());
		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the same keys as getSavedState into the system bundle. When that bundle comes back to
	 * onCreate, PerformOnStartOperation reads them.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);

		outState.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST, Lst_CustomerType);
		outState.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
		outState.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
		outState.putParcelableArrayList(ARG_COUNTRY_LIST, Lst_Country);
		outState.putIntegerArrayList(ARG_CAT_IDS, mSelectedItems);
		outState.putBooleanArray(ARG_CAT_BOOLEAN_VALUES, checkedItems);
		outState.putString(ARG_COUNTY_ID, Str_CountyId);
		outState.putString(ARG_CUSTOMER_TYPE_ID, Str_CustomerTypeId);

		Log.d(MODULE, TAG + " Category Ids Saved " + getSelectedCategoryIds());
		Log.d(MODULE, TAG + " County Id Saved " + Str_CountyId);
		Log.d(MODULE, TAG + " Customer Type Id Saved " + Str_CustomerTypeId);
		Log.d(MODULE, TAG + " Category List Saved " + Lst_Category);
		Log.d(MODULE, TAG + " Customer Type List Saved " + Lst_CustomerType);
		Log.d(MODULE, TAG + " County List Saved " + Lst_County);
		Log.d(MODULE, TAG + " Postcode List Saved " + Lst_Postcode);
		Log.d(MODULE, TAG + " Country List Saved " + Lst_Country);
		Log.d(MODULE, TAG + " Checked Items Saved " + checkedItems);

	}

	/**
	 * Every listed branch rebinds the county spinner. Success and code 2 first replace Lst_County,
	 * while codes 3 through 6 rebind the list already held, so the spinner is set even when
	 * loading fails.
	 */
	@Override
	public void onCountyListLoaded(boolean IsSuccess,
			ArrayList<County> GetList, int result) {
		TAG = "onCountyListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess) {
			Log.d(MODULE, TAG + " Successfully loaded the County list size is - "
					+ GetList.size());
			Lst_County = GetList;
			Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,
					Lst_County));

		} else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
					+ GetList.size());
			Lst_County = GetList;
			Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,
					Lst_County));
		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
			Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,
					Lst_County));
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
			Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,
					Lst_County));
		}
	}

	/**
	 * Follows the county pattern: success and code 2 take the new list, and codes 3 through 6
	 * rebind the postcode list already held.
	 */
	@Override
	public void onPostcodeListLoaded(boolean IsSuccess,
			ArrayList<Postcode> GetList, int result) {
		TAG = "onPostcodeListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess) {
			Log.d(MODULE, TAG + " Successfully loaded the County list size is - "
					+ GetList.size());
			Lst_Postcode = GetList;
			Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
					mActivity, Lst_Postcode));

		} else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
					+ GetList.size());
			Lst_Postcode = GetList;
			Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
					mActivity, Lst_Postcode));
		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
			Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
					mActivity, Lst_Postcode));
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
			Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(
					mActivity, Lst_Postcode));
		}
	}

	/**
	 * Works like the county callback, and each branch also moves the spinner to Str_CountryId, so
	 * the current country stays chosen once the list arrives.
	 */
	@Override
	public void onCountryListLoaded(boolean IsSuccess,
			ArrayList<Country> GetList, int result) {
		TAG = "onCountryListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess) {
			Log.d(MODULE, TAG + " Successfully loaded the County list size is - "
					+ GetList.size());
			Lst_Country = GetList;
			Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
					mActivity, Lst_Country));
			Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(
					Lst_Country, Str_CountryId));
		} else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
					+ GetList.size());
			Lst_Country = GetList;
			Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
					mActivity, Lst_Country));
			Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(
					Lst_Country, Str_CountryId));
		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
			Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
					mActivity, Lst_Country));
			Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(
					Lst_Country, Str_CountryId));
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
			Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(
					mActivity, Lst_Country));
			Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(
					Lst_Country, Str_CountryId));
		}
	}

	/**
	 * Only a success binds the customer type spinner. The other codes leave it without a new
	 * adapter, and IsValid then keeps rejecting the save until a type can be picked.
	 */
	@Override
	public void onCustomerTypeListLoaded(boolean IsSuccess,
			ArrayList<CustomerType> GetList, int result) {
		TAG = "onCustomerTypeListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess) {
			Log.d(MODULE, TAG + " Successfully loaded the County list size is - "
					+ GetList.size());
			Lst_CustomerType = GetList;
			Spinner_CustomerType.setAdapter(AppUtils
					.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));

		} else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
					+ GetList.size());

		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only a success with code 1 takes the page: it records the page size, advances LastRecordNo
	 * by it and appends the page to the running list. Code 2 only logs, and codes 3 through 6 show
	 * toasts.
	 */
	@Override
	public void onBusListLoaded(boolean IsSuccess,
			ArrayList<BusinessListClass> GetList, int result) {
		TAG = "onBusListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess && result == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the business list size is - "
					+ GetList.size());
			LastListSize = GetList.size();
			Lst_Business = GetList;
			LastRecordNo = LastRecordNo + LastListSize;
			LoadItems();

		} else {
			if (result == 2) {
				Log.d(MODULE,TAG + " Successfully loaded the business list but size is - "+ GetList.size());
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load business list.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Receives the business picked in the list screen. The name is also kept in
	 * Str_ParentCompanyName, so onStart can show it again on the new view after the return.
	 */
	@Override
	public void onFinishSelectBusiness(BusinessListClass objItem) {
		TAG = "onFinishSelectBusiness:";
		Log.d(MODULE, TAG);
		// The selected parent is stored in Str_ParentCompanyId, which the server request and the
		// offline and local saves use.
		Str_ParentCompanyId = objItem.getCompanyID();
		Str_ParentCompanyName = objItem.getCompanyName();
		Btn_ParentCompany.setText(Str_ParentCompanyName);
		Log.d(MODULE, TAG + "Company Name-" + Str_ParentCompanyName);

	}

	@Override
	public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj,
			int result) {

	}

	/**
	 * Shows the server's message whatever the outcome. Only success with code 1 copies the
	 * business into the local tables, under the CompanyId the server returned. Exceptions are only
	 * logged.
	 */
	@Override
	public void onAddEditBussinessExecuted(boolean IsSuccess, int result,
			String Str_Msg, String CompanyId) {
		TAG = "onAddEditBussinessExecuted";
		Log.d(MODULE, TAG);
		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);

			if (IsSuccess && result == 1) {
				if (!Str_CompanyId.equals("")) {
					
					online_addBusinessSqlite(CompanyId);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);

		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LV_MoreMenu.setLayoutParams(lp);
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);

		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

		popupWindow.showAsDropDown(Btn_More);
	}

	@Override
	public void onContListLoaded(boolean IsSuccess,
			ArrayList<MyContactClass> GetList, int result) {
				
	}

	@Override
	public void onEditTaskDetailFetched(boolean IsSuccess,
			int result, String message, TaskDetailClass mTaskDetail) {
				
	}

	@Override
	public void onViewTaskDetailFetched(boolean IsSuccess,
			int result, String message, ViewTaskDetailClass mViewTaskDetailClassObj) {
		
	}
	
	/**
	 * Method to Add business into sqlite
	 * */
	private void online_addBusinessSqlite(String c_id)
	{
		// Copies a server-saved business into the local company and update tables under the
		// server's id, using the same two time texts as the offline save. It then pops the back
		// stack and opens the detail screen before writing the category links; the transactions
		// are only queued, so the writes below still run in this call. Category links go only to
		// the company-category table, with no update-table rows and no history entry.
		String compId = c_id;
		Long tsLong = System.currentTimeMillis();
		String curntTimeStamp = "Date(" + tsLong.toString() + ")";
		
		CompanyClass companyClassObj = new CompanyClass(compId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
				Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
				Str_latitude,Str_Longitude,Str_LinkedInUrl,"","","",Str_ParentCompanyId,
				Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
				AppUtils.G_USERID,Str_WebAddress,AppUtils.G_USERID,curntTimeStamp,AppUtils.G_USERID,
				curntTimeStamp, "", "", "0");
		
		AppCompanyHelper compObjHelper = new AppCompanyHelper(mContext);
		compObjHelper.addCompany(companyClassObj);
		
		String crntDateTime = AppUtils.GetDateTime();
		CompanyClass updtCompClassObj = new CompanyClass(compId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
				Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
				Str_latitude,Str_Longitude,Str_LinkedInUrl,"","","",Str_ParentCompanyId,
				Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
				AppUtils.G_USERID,Str_WebAddress,AppUtils.G_USERID,crntDateTime,AppUtils.G_USERID,
				crntDateTime, "", "", "0");
		
		AppUpdateCompanyHelper updtCompObjHelper = new AppUpdateCompanyHelper(mContext);
		updtCompObjHelper.addUpdateCompany(updtCompClassObj);
		
		if(!compId.equals(""))
		{
			mManager.popBackStack();
			GotoBusinessDetailFragment(compId);
			Str_CategoryId = getSelectedCategoryIds();
			
			// Several ids are split on commas and each one is linked. A single id is linked unless
			// it is empty or the value returned for no picks.
			if(Str_CategoryId.contains(","))
			{
				List<String> catgryList = Arrays.asList(Str_CategoryId.split(","));
				for (int i = 0; i < catgryList.size(); i++)
				{
					CompanyCategoryClass compCatgryClassObj = new CompanyCategoryClass(compId,
							catgryList.get(i), AppUtils.G_USERID, curntTimeStamp);
					
					AppCompanyCatgryHelper CompCatgryHelper = new AppCompanyCatgryHelper(mContext);
					
					if (CompCatgryHelper.isCompCatgryAvailable(
							Str_CompanyId,catgryList.get(i))) {
						CompCatgryHelper.updateCompanyCatgry(Str_CompanyId,compCatgryClassObj);
					} else {
						CompCatgryHelper.addCompanyCatgry(compCatgryClassObj);
					}
					
				}
			}
			else
			{
				if(!Str_CategoryId.equals("") && !Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
				{
					CompanyCategoryClass compCatgryClassObj = new CompanyCategoryClass(compId,
							Str_CategoryId, AppUtils.G_USERID, curntTimeStamp);
					
					AppCompanyCatgryHelper CompCatgryHelper = new AppCompanyCatgryHelper(mContext);
					
					if (CompCatgryHelper.isCompCatgryAvailable(
							Str_CompanyId,Str_CategoryId)) {
						CompCatgryHelper.updateCompanyCatgry(Str_CompanyId,compCatgryClassObj);
					} else {
						CompCatgryHelper.addCompanyCatgry(compCatgryClassObj);
					}
				
				}
			}
			
		}
		
	}

}
