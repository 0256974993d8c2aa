/*
 * Lets a user correct the date, arrival time and left time of one site visit, which arrives as a
 * parcelable in the fragment arguments, and sends the corrected times to a web service. onCreate
 * reads the arguments and onCreateView builds and styles the views through initUI. onStart wires
 * the listeners and fills the labels once through LoadValues. The date and time labels open picker
 * dialogs that update both the visible text and the Str_ fields that FormUrl later parses. Saving
 * checks that arrival is not after leaving, then runs LoadUpdateSiteVisits on the thread pool with
 * this fragment as its EditSiteVisitsListener, and onEditSiteVisitsLoaded shows the outcome.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadUpdateSiteVisits;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.listeners.EditSiteVisitsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FragmentEditJobSiteVisits extends Fragment implements
		EditSiteVisitsListener {
	public static final String MODULE = "FragEditJobSiteVisits";
	/**
	 * Static and reassigned at the start of each method before logging, so it holds the name of
	 * the last method entered by any instance; a later log line can carry a name set by a
	 * different method.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	public static String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
	
	/**
	 * Args is the arguments bundle read once in onCreate; mSavedInstanceState is only stored
	 * there.
	 */
	Bundle mSavedInstanceState, Args;
	Context mContext;
	ActionBarActivity mActivity;
	PopupWindow popupWindow;
	Button Btn_More, BtnLoadMore;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;
	ImageView imgView_Save;
	private JobSiteVisitsClass objSiteVisitsClass;
	private ImageButton imgCreatedUserType;
	private TextView label_site_visit_owner_name, label_site_visit_date,
			label_arrival_time, label_left_time, label_site_visits;
	private TextView label_heading;
	private Button btnSave;

	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_light;
	private FragmentManager mManager;

	static final String ARG_JOB_ID = "JobId";
	String Str_JobId;
	/**
	 * Str_Site_Visit_Date holds yyyy-MM-dd, while the date label shows dd/MM/yyyy; FormUrl builds
	 * its timestamps from this field and the label times. The two time fields hold HH:mm and seed
	 * the time pickers.
	 */
	private String Str_Site_Visit_Date,Str_Arrival_Time,Str_Left_Time;
	private boolean IsFromTaskManager = false;
	boolean isAllAccount = false;
	/**
	 * Reset to false in onCreateView so a freshly inflated view gets filled, and set true in
	 * onStart after the first fill, so a later onStart on the same view keeps values the user
	 * already edited.
	 */
	private boolean mValuesLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			Args = getArguments();
			
			// isAllAccount decides whether GtSiteVisitDetails and UpdateJobSiteVisit check network
			// availability before starting the request.
			if (Args != null && Args.containsKey("isAllAccount")) {
				this.isAllAccount = Args.getBoolean("isAllAccount");
			}
			if(Args != null)
			{
				// The rest of the fragment reads objSiteVisitsClass (LoadValues, FormUrl,
				// FormGetDetailsUrl), so the arguments are expected to carry it under this key.
				if (Args.containsKey("SV_SiteVisitsObject")) {
					objSiteVisitsClass = Args
							.getParcelable("SV_SiteVisitsObject");
				}
				
				if (Args.containsKey(ARG_IS_FROM_TASK_MANAGER)) {
					IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
				}
			}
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
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_edit_job_site_visit,
				container, false);
		// Loaded before initUI because initUI applies these faces; mContext is already set, since
		// onCreate runs before onCreateView.
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");
		try {
			// With this false, the framework does not call onCreateOptionsMenu for this fragment.
			setHasOptionsMenu(false);
			if (view != null) {
				// A new view starts unfilled, so the next onStart runs LoadValues against these
				// views.
				mValuesLoaded = false;
				initUI(view);
			}
			if (savedInstanceState == null) {
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());

		}
		return view;

	}

	/**
	 * Looks up the layout views plus the More button in the activity's action bar custom view,
	 * then sets fonts. A failed lookup is only logged, and setAppTitle still runs because it sits
	 * outside the try.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			label_heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			imgCreatedUserType = (ImageButton) view
					.findViewById(R.id.site_visit_owner_icon);
			label_site_visit_owner_name = (TextView) view
					.findViewById(R.id.site_visits_owner_name);
			label_site_visit_date = (TextView) view
					.findViewById(R.id.site_visits_date);
			label_arrival_time = (TextView) view
					.findViewById(R.id.arrival_start_time);
			label_left_time = (TextView) view.findViewById(R.id.site_left_time);
			label_site_visits = (TextView) view.findViewById(R.id.lbl_site_visits);
			btnSave = (Button) view.findViewById(R.id.btn_save_site_visit);
			imgView_Save = (ImageView)view.findViewById(R.id.imgView_Save);
			// Btn_More belongs to the activity's action bar, not this layout, so hiding it changes
			// the bar the activity shows while this fragment is active.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			BtnLoadMore = new Button(mActivity);
			label_heading.setTypeface(tf_dosis_light);
			label_site_visit_owner_name.setTypeface(tf_dosis_bold);
			label_site_visit_date.setTypeface(tf_dosis_light);
			label_arrival_time.setTypeface(tf_dosis_light);
			label_left_time.setTypeface(tf_dosis_light);
			label_site_visits.setTypeface(tf_dosis_light);
			
			AppUtils.getAppPreference().getString(
					"Shared_UserType", "");
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		setAppTitle();
	}
	
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
			// The header text depends only on the IsFromTaskManager argument read in onCreate.
			if (IsFromTaskManager) {
				lblAppHeaderView.setText("Task Manager");
			} else {
				lblAppHeaderView.setText("Jobs Manager");
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart:";
		Log.d(MODULE, TAG);
		try {
			// Order matters: the listeners need the views from initUI, and LoadValues runs only on
			// the first start of each view.
			mManager = mActivity.getSupportFragmentManager();
			LoadMoreMenu();
			SetListeners();
			if (!mValuesLoaded) {
				LoadValues();
				mValuesLoaded = true;
			}
			int backStackCount = mActivity.getSupportFragmentManager()
					.getBackStackEntryCount();
			mActivity.getSupportFragmentManager().getBackStackEntryAt(
					backStackCount - 1).getName();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());

		}
	}
	
	/**
	 * Handles taps in the More popup built by ShowMoreMenu; it closes the popup first so it does
	 * not stay open over the screen.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				Log.d(MODULE, TAG + "More item Selected");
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
	
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			try {
				switch (v.getId()) {
				
				// The save image and the save button share one path.
				case R.id.imgView_Save:
				case R.id.btn_save_site_visit:
					
					// Both strings use the same date label, so the comparison comes down to the
					// two times: arrival 09:30 and left 08:15 gives d1 after d2 and shows the
					// alert, while equal times pass and go on to UpdateJobSiteVisit.
					String strArrivalTime = label_site_visit_date.getText().toString()+" "+label_arrival_time.getText().toString();
					String strLeftTime = label_site_visit_date.getText().toString() + " " +label_left_time.getText().toString();
					Date d1 = new Date(strArrivalTime);
					Date d2 = new Date(strLeftTime);
					if(d1.after(d2))
					{
						AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),"Left Site time you have entered is less than the Arrival On Site time.\nPlease enter a valid Left Site time.",0);
					}else{
						UpdateJobSiteVisit();
					}
					break;
				case R.id.site_visits_date:

					// Passes the dd/MM/yyyy label text, which showDatePcikerDialog splits on "/"
					// to preselect the shown date.
					showDatePcikerDialog(1, label_site_visit_date.getText().toString());
					
					break;
				case R.id.arrival_start_time:
					
					// The first argument selects the target: 1 for the arrival label, 2 for the
					// left label, matching the branches in onTimeSet.
					showTimePcikerDialog(1, Str_Arrival_Time);
					break;
				case R.id.site_left_time:
					
					showTimePcikerDialog(2, Str_Left_Time);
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

	/**
	 * Must run after initUI has assigned these views; every listed view shares _OnClickListener,
	 * which branches on the view id.
	 */
	public void SetListeners() {
		
		Btn_More.setOnClickListener(_OnClickListener);
		btnSave.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
		label_site_visit_date.setOnClickListener(_OnClickListener);
		label_arrival_time.setOnClickListener(_OnClickListener);
		label_left_time.setOnClickListener(_OnClickListener);
	}
	
	/**
	 * Rebuilt on every onStart as an empty list with a new adapter, which ShowMoreMenu attaches to
	 * its popup list.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {

			// Layout Preparation
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Posts the identifying pairs from FormGetDetailsUrl to the details endpoint. With
	 * isAllAccount, no network means only an alert and no request; otherwise the task always
	 * starts and is given the AppUtils.isOnline result.
	 */
	public void GtSiteVisitDetails() {
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/GetSiteVisitsDetailsByID";
		if (this.isAllAccount) {
			if (AppUtils.isNetworkAvail(mContext)) {
				new LoadUpdateSiteVisits(mActivity, FragmentEditJobSiteVisits.this,
						FormGetDetailsUrl(), Str_Url, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppUtils.showAlert(mActivity,
						"TeamKonnect",
						"Internet connection unavailable! Please check your settings.",
						0);
			}
		} else {
			new LoadUpdateSiteVisits(mActivity, FragmentEditJobSiteVisits.this,
					FormGetDetailsUrl(), Str_Url, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Same structure as GtSiteVisitDetails, but it sends FormUrl's pairs, which carry the edited
	 * times, to the update endpoint. The all-account branch passes isNetworkAvail to the task,
	 * while the other branch passes isOnline.
	 */
	public void UpdateJobSiteVisit() {
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/UpdateArrivalLeftSiteGPSByManager";
		if (this.isAllAccount) {
			if (AppUtils.isNetworkAvail(mContext)) {
				new LoadUpdateSiteVisits(mActivity, FragmentEditJobSiteVisits.this,
						FormUrl(), Str_Url, AppUtils.isNetworkAvail(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppUtils.showAlert(mActivity,
						"TeamKonnect",
						"Internet connection unavailable! Please check your settings.",
						0);
			}
		} else {
			new LoadUpdateSiteVisits(mActivity, FragmentEditJobSiteVisits.this,
					FormUrl(), Str_Url, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Builds the update request body from UserID, the visit and task ids, and the two timestamps.
	 * Each time is parsed in the device's default zone and re-formatted in GMT, so on a device at
	 * GMT+05:30 an arrival of 10:00 is sent as 04:30 on the same date, while 03:00 becomes 21:30
	 * on the previous date.
	 */
	public List<Pair<String, String>> FormUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));
			
			nameValuePair.add(new Pair<String, String>("SiteVisitID",
					objSiteVisitsClass.getSiteVisitId()));
			nameValuePair.add(new Pair<String, String>("RecordId",
					objSiteVisitsClass.getTaskId()));
			
			String arrivalTime = label_arrival_time.getText().toString();
			String leftTime = label_left_time.getText().toString();
			
			SimpleDateFormat Timeformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Slashes are turned into dashes so the date part matches the yyyy-MM-dd pattern
			// before the time is appended.
			Date arrivalDate = Timeformatter.parse(Str_Site_Visit_Date.replace("/", "-")+" "+arrivalTime);
			SimpleDateFormat Timeformatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Only the output formatter is switched to GMT; the parser Timeformatter keeps the
			// device zone, and that difference produces the conversion.
			Timeformatter2.setTimeZone(TimeZone.getTimeZone("GMT"));
			String Str_ArrivalTime = Timeformatter2.format(arrivalDate);
			
			nameValuePair.add(new Pair<String, String>("SiteArrivalDate", Str_ArrivalTime));
			
			if(!leftTime.equals("00:00"))
			{
			}
			
				// The left time is parsed and sent whatever its value, so a left time of 00:00 is
				// sent as midnight at the start of the visit date, converted to GMT.
				Date leftDate = Timeformatter.parse(Str_Site_Visit_Date.replace("/", "-")+" "+leftTime);
				String Str_LeftTime = Timeformatter2.format(leftDate);
				nameValuePair.add(new Pair<String, String>("SiteLeftDate", Str_LeftTime));
			
			

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}

		return nameValuePair;
	}
	
	/**
	 * Sends only the identifying trio that FormUrl also starts with, without times; a null
	 * objSiteVisitsClass ends up in the catch with just UserID in the list.
	 */
	public List<Pair<String, String>> FormGetDetailsUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));
			
			nameValuePair.add(new Pair<String, String>("SiteVisitID",
					objSiteVisitsClass.getSiteVisitId()));
			nameValuePair.add(new Pair<String, String>("RecordId",
					objSiteVisitsClass.getTaskId()));
			
			

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}

		return nameValuePair;
	}
	/**
	 * Needs an attached view, because getView() supplies the window token; it is called before
	 * each picker dialog opens.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			final InputMethodManager in = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);

					
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());

		}

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Returns true for every item, so the menu event is reported as handled and goes no further.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return true;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}

	/**
	 * Fills the labels from objSiteVisitsClass. Server dates are strings where the characters from
	 * index 5 up to, but not including, the last one are epoch milliseconds, formatted in the
	 * device zone. An empty arrival date gives 00:00 for the arrival time and leaves
	 * Str_Site_Visit_Date unset until the date picker is used.
	 */
	@SuppressLint("SimpleDateFormat")
	public void LoadValues() {
		TAG = "LoadValues";
		Log.d(MODULE, TAG);
		System.out.println("Object " + objSiteVisitsClass.toString());

		try {

			// Appends the task name to the existing heading text, so a second call on the same
			// view would append it again; the mValuesLoaded guard keeps it to once per view.
			if (!objSiteVisitsClass.getTaskName().equals("")) {
				label_heading.setText(label_heading.getText().toString()
						+ " "
						+ objSiteVisitsClass.getTaskName());
			} 
			if (imgCreatedUserType != null) {
				if(!objSiteVisitsClass.getCreatedUserType().equals(""))
				{
						// A case-insensitive "Manager" gets the manager icon and any other
						// non-empty type gets the other icon; an empty type leaves the layout's
						// default image.
						if (objSiteVisitsClass.getCreatedUserType().equalsIgnoreCase("Manager")) {
					
							imgCreatedUserType
									.setImageResource(R.drawable.task_sitevisit_mgr);
							
						}
						else
						{
							imgCreatedUserType
									.setImageResource(R.drawable.task_sitevisit_eng);
						}}
			} 
			
			if (label_site_visit_owner_name != null) {
				if(!objSiteVisitsClass.getCreatedUserName().equals("")) {
					label_site_visit_owner_name.setText(objSiteVisitsClass
						.getCreatedUserName());
				}
			} 
			if (label_site_visit_date != null) {
				if(!objSiteVisitsClass.getSiteArrivalDate().equals("")){
				
				SimpleDateFormat dateFormatter = new SimpleDateFormat(
						"dd/MM/yyyy");
				
				SimpleDateFormat dateFormatter2 = new SimpleDateFormat(
						"yyyy-MM-dd");
				// The same millisecond value drives both formats: dd/MM/yyyy for the label and
				// yyyy-MM-dd for Str_Site_Visit_Date, which FormUrl parses.
				String retriveDate = objSiteVisitsClass
						.getSiteArrivalDate().substring(
								5,
								objSiteVisitsClass.getSiteArrivalDate()
										.length() - 1);
				long OnsiteDate = Long.parseLong(retriveDate);

				String dateString = dateFormatter.format(new Date(OnsiteDate));
				Str_Site_Visit_Date = dateFormatter2.format(new Date(OnsiteDate));
				label_site_visit_date.setText(dateString);
				
		
				}
			} 
			if (label_arrival_time != null) {
				if(!objSiteVisitsClass.getSiteArrivalDate().equals("")){
				SimpleDateFormat arrivalTimeformatter = new SimpleDateFormat(
						"HH:mm");

				// The arrival time is taken from the arrival date value, so the date label and the
				// arrival time always come from one timestamp.
				long OnsiteArrivalTime = Long.parseLong(objSiteVisitsClass
						.getSiteArrivalDate().substring(
								5,
								objSiteVisitsClass.getSiteArrivalDate()
										.length() - 1));

				String strArrivalTime = arrivalTimeformatter
						.format(new Date(OnsiteArrivalTime));

				label_arrival_time.setText(strArrivalTime);
				Str_Arrival_Time = strArrivalTime;
				}else{
					label_arrival_time.setText("00:00");
					Str_Arrival_Time = "00:00";
				}
			} 
			if (label_left_time != null) {
				
				// Unlike arrival, the left time has its own server value; an empty one gives 00:00
				// in both the label and Str_Left_Time.
				if(!objSiteVisitsClass.getSiteLeftDate().equals("")){
					SimpleDateFormat leftTimeformatter = new SimpleDateFormat(
						"HH:mm");
					String retriveLeftTime = objSiteVisitsClass.getSiteLeftDate()
							.substring(5,
									objSiteVisitsClass.getSiteLeftDate()
											.length() - 1);

					System.out.println("Left Time" + retriveLeftTime);

					long SiteLeftTime = Long.parseLong(retriveLeftTime);
					String Str_LeftTime = leftTimeformatter
							.format(new Date(SiteLeftTime));
					label_left_time.setText(Str_LeftTime);
					Str_Left_Time = Str_LeftTime;
				}else{
					label_left_time.setText("00:00");
					Str_Left_Time = "00:00";
				}
			} 

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	

	/**
	 * Builds a new focusable popup on each call, listing the More menu adapter's items, and shows
	 * it as a drop-down under Btn_More with a width taken from the more_menu_width dimension.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		try {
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
			LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) (getResources()
					.getDimension(R.dimen.more_menu_width)));
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Opens on today's date in the default zone unless mPickerDate holds a dd/MM/yyyy value. Only
	 * mPickerFor 1 writes back to the labels and fields.
	 */
	protected void showDatePcikerDialog(final int mPickerFor, String mPickerDate) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);

		this.HideKeyBoard();
		Calendar _Calendar = Calendar
				.getInstance(TimeZone.getDefault());
		DatePickerDialog _DatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String Str_dayOfMonth;
						if (dayOfMonth < 10) {
							Str_dayOfMonth = "0" + dayOfMonth;
						} else {
							Str_dayOfMonth = "" + dayOfMonth;
						}

						// The picker's month is zero-based and both parts are zero-padded, so day
						// 4 with month index 8 shows 04/09/year and stores year-09-04.
						int month = monthOfYear + 1;
						String Str_monthOfYear;
						if (month < 10) {
							Str_monthOfYear = "0" + month;
						} else {
							Str_monthOfYear = "" + month;
						}

						if (mPickerFor == 1) {
							label_site_visit_date.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_Site_Visit_Date = year + "-"
									+ Str_monthOfYear + "-" + Str_dayOfMonth;
						}
					}
				}, _Calendar.get(Calendar.YEAR),
				_Calendar.get(Calendar.MONTH),
				_Calendar.get(Calendar.DAY_OF_MONTH));
		if (mPickerDate.length() > 0) {
			// Expects exactly dd/MM/yyyy: the third part is the year and the second is the month
			// minus one, since DatePicker months are zero-based. Other text throws into the click
			// listener's catch.
			String[] time = mPickerDate.split("/");
			int year = Integer.parseInt(time[2]);
			int monthOfYear = Integer.parseInt(time[1]) - 1;
			int dayOfMonth = Integer.parseInt(time[0]);
			_DatePickerDialog.updateDate(year, monthOfYear, dayOfMonth);
		}
		// Not cancelable, so the back key does not close it; the dialog's own buttons must be
		// used.
		_DatePickerDialog.setCancelable(false);
		_DatePickerDialog.show();
	}

	/**
	 * A 24-hour picker that defaults to the current time and is preset from an HH:mm string when
	 * one is given. An empty string keeps the current time and sets a title instead.
	 */
	protected void showTimePcikerDialog(final int mPickerFor, String mPickerTime) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		
		this.HideKeyBoard();
		Calendar _Calendar = Calendar
				.getInstance(TimeZone.getDefault());
		int mnt = _Calendar.get(Calendar.MINUTE);
		
		
		TimePickerDialog _TimePickerDialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String Str_hourOfDay;
						// Zero-padding keeps the HH:mm form that FormUrl's pattern and
						// showTimePcikerDialog's split expect; 7 and 5 become 07:05.
						if (hourOfDay < 10) {
							Str_hourOfDay = "0" + hourOfDay;
						} else {
							Str_hourOfDay = "" + hourOfDay;
						}

						String Str_minute;
						if (minute < 10) {
							Str_minute = "0" + minute;
						} else {
							Str_minute = "" + minute;
						}

						if (mPickerFor == 1) {
							label_arrival_time.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_Arrival_Time = Str_hourOfDay + ":"
							+ Str_minute;
						}
						else if (mPickerFor == 2) {
							label_left_time.setText(Str_hourOfDay + ":"
									+ Str_minute);
							
							Str_Left_Time = Str_hourOfDay + ":"
							+ Str_minute;
						}
					}        
				},          
				// Use the current time as the default values for the picker
				_Calendar.get(Calendar.HOUR_OF_DAY),
				mnt,
				// 24-hour view
				true);
		if (mPickerTime.length() > 0) {
			// Splits HH:mm on ":", with hour first and minute second, to preselect the stored
			// time.
			String time[] = mPickerTime.split(":");
			int hour = Integer.parseInt(time[0]);
			int min = Integer.parseInt(time[1]);
			_TimePickerDialog.updateTime(hour, min);
		} else {
			_TimePickerDialog.setTitle("Select Time");
		}
		
		_TimePickerDialog.setCancelable(false);	
		
		_TimePickerDialog.show();
	}
	
	/**
	 * Reacts only when IsSuccess is true and the status code is "01" or "11", each with its own
	 * alert; any other code, or a false IsSuccess, shows nothing, and result is not read.
	 */
	@Override
	public void onEditSiteVisitsLoaded(boolean IsSuccess, String StatusCode,
			int result) {

		
		if (IsSuccess) {

			if (StatusCode.equals("01")) {
				AppUtils.showAlert(mActivity, "Site Visit",
						"Details Updated Successfully", 2);
			} else if (StatusCode.equals("11")) {
				AppUtils.showAlert(
						mActivity,
						"Site Visit",
						"Details submission failed for unknown reasons. Please contact TK administrator.",
						0);
				
			}
		} 
	}
}
