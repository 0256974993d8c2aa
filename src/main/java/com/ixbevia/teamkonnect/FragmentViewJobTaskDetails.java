/*
 * Shows one task's details in a fragment and lets the user act on it: record site arrival and
 * departure by GPS, list and edit time sheet entries, and open the edit, comments, site visit or
 * child task screens. onCreate reads the task and job ids from the arguments and shared
 * preferences, and onCreateView binds the views. Each onStart rebuilds the More menu, wires the
 * click listeners and loads the task, either from the web service (answered in
 * getViewJobTaskDetailsResponse) or, when offline, from the local database helpers through
 * setOfflineData. Both load paths fill the same string fields plus taskDetailClass and taskObj,
 * then call loadValuesToView, which writes them to the screen and rebuilds the menu list. Site
 * requests set OnSiteDetailsMode and strTime before their async process runs, because the result
 * callback reads both to choose and word its message.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.LoadArrivedOnSiteDetailsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadLeftOnSiteDetailsAvailableProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;
import com.ixbevia.teamkonnect.service.WebServiceURI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async processes and the web service call back into this fragment through the listener interfaces
 * it implements. Only the time sheet, site detail and job task detail callbacks do any work here.
 */
public class FragmentViewJobTaskDetails extends Fragment implements
		AddEditBusinessListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, WebServiceListener{

	/**
	 * Fixed log tag that every Log call in this class uses as its first argument.
	 */
	public static final String MODULE = "FragViewJobTaskDetail";
	/**
	 * Bundle keys shared with the fragments this screen opens: the job id and task id keys are
	 * also written into the argument bundles of the list, site visit, edit and comments fragments.
	 */
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_TASK_ID = "TaskId";
	static final String ARG_ENTITY_ID = "EntityId";
	static final String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
	/**
	 * Static, so all instances share it. Each method overwrites it on entry for logging, so a
	 * catch block logs the name of whichever method set it last.
	 */
	public static String TAG = "";
	public static String ALERT_TITLE = "";
	public static String FRAGMENT_TITLE = "";
	private Context mContext;
	private ActionBarActivity mActivity;
	private FragmentManager mManager;

	private String strTaskHeading, strTotalHours, strTaskTitle;
	/**
	 * Original heading text from the layout, captured once in initUI. loadValuesToView rebuilds
	 * the heading from this base, so repeated loads never stack titles on top of each other.
	 */
	private CharSequence strHeadingBase = "";
	private String strAssignedTo, strAssignedDateTime, strAssignedTime,
			strAssignedDate, strDueDateTime, strDueDate, strDueTime, strStatus,
			strRecordName, strFlagged, strCategory, strSharedWith;

	/**
	 * strTaskId starts from shared preferences in onCreate and is replaced by the id returned from
	 * a task load. It becomes RecordId in every site request and TaskId in the time sheet request.
	 */
	private String strLatestTaskDetails, strPriority, strJobId, strEntityId,
			strParentTaskId, strTaskId;

	/**
	 * Parcel read from the "B_objJobTask" argument. Here it only supplies strEntityId.
	 */
	private JobTaskClass mJobTask;
	/**
	 * When non-empty, it overrides the action bar title in setAppTitle and is forwarded to the
	 * comments screen.
	 */
	private String TaskFrom;
	private AppJobsHelper appJobsHelper;
	private ViewTaskDetailClass viewTaskDetailClass;
	private TaskDetailClass taskDetailClass;
	private TaskClass taskObj;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_book;

	// Bundle Passing Variables
	private boolean IsFromTaskManager = false;
	Bundle Args;

	Bundle mSavedInstanceState;

	// Labels
	TextView Label_TotalHours, Label_TotalHoursValue;
	TextView Label_TaskTitle, Label_Category, Label_AssignedTo,
			Label_ShareWith, Label_AssignedDateTime, Label_DueDateTime,
			Label_Priority, Label_Status, Label_TaskDetails, Label_timesheet,
			Label_Arrived_Location, Label_Left_Location;

	// Buttons
	Button Btn_More;

	// Image Class
	ImageView Img_Flag, Img_ToggleArrow;

	// Text View Details
	TextView Txt_SubHeading, Txt_Heading, Txt_TaskTitle, Txt_ShareWith,
			Txt_Category, Txt_Status, Txt_AssignedTo, Txt_AssignedDateTime,
			Txt_Assigned_Date, Txt_Assigned_Time, Txt_DueDateTime,
			Txt_Due_Date, Txt_Due_Time, Txt_Priority, Txt_TaskDetails,
			Txt_Show_Child_Tasks;

	// Layout Details
	LinearLayout Lyt_TimeSheetToggle, Lyt_TimeSheetContainer, Lyt_TimeSheet,
			LytSharedWithViewJobTask, Lyt_ShowChildTasks;

	// Time Sheet List Details
	ArrayList<ViewTimeSheetClass> Lst_TimeSheet;

	// More Menu Dialog Pop Up Variables
	private PopupWindow popupWindow;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;
	int mMenuType = 1;

	// Constants Details
	public static String SHEET_STATUS = "";
	/**
	 * Tag values stored on Lyt_TimeSheetToggle to record whether the time sheet list is open.
	 * ToggleTimeSheetViewList compares them ignoring case.
	 */
	public static String SHEET_OPEN = "OPEN";
	public static String SHEET_CLOSE = "CLOSE";
	/**
	 * Set from the load result. A non-zero value shows the child task link and hides the time
	 * sheet block. Whether it is 0 or greater than 0 also decides which More menu items a
	 * top-level task gets.
	 */
	private int isChildTaskExist = 0;
	/**
	 * A new tracker is created on each arrive or leave click. OverwriteExistingArrivalSiteDetails
	 * reuses the last one, so one of the update methods must have run first.
	 */
	private GPSTracker gpsTracker;

	// Index of the time sheet entry selected for editing
	int TSIndex = -1;

	private InvokeWebService invokeWebService;

	/**
	 * Local-time text from the last getTime call. The success alert in
	 * onTaskArrivedLeftOnSiteDetailsLoaded shows it.
	 */
	private String strTime = "";
	private SharedPreferences mSharedPreferences;
	/**
	 * Read from the "Shared_UserType" preference. Every menu builder adds the "Site Visits" item
	 * only when this equals "5".
	 */
	private String userType = "";
	/**
	 * Holds "Arrival" or "Left", set just before each site request. The result callback reads the
	 * value current at callback time to pick its message and to decide whether to offer an
	 * overwrite.
	 */
	private String OnSiteDetailsMode = "";

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		// Everything below runs inside one try block, so a failure at any step skips the rest of
		// the setup and is only logged and reported.
		try {
			mContext = getActivity();
			// The host activity must be an ActionBarActivity. Otherwise the cast throws and the
			// catch block handles it.
			mActivity = (ActionBarActivity) getActivity();
			mSharedPreferences = AppUtils.getAppPreference();
			// The editor is kept so that GotoJobTaskview can store the selected job id later.
			mEditor = mSharedPreferences.edit();

			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name); // Alert
																					// Dialog
																					// Title
																					// Get
																					// Resource
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			// Font style generate
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");

			// The user type is read once per create. LoadMoreMenu and loadValuesToView use it to
			// decide on the Site Visits entry.
			userType = mSharedPreferences.getString(
					"Shared_UserType", "");

			// Retrieve Bundle Data Details
			Args = getArguments();

			// Arguments are read on every create, including after a restore, so the ids and
			// mJobTask are available to callJobTasksDetailsWebService.
			if (Args != null) {
				// strEntityId comes only from the parcelled job task. If this key is absent it
				// stays null, and the code then falls back to job behaviour: Entityid=5 in the
				// URL, the job database helper offline, and the "Job" sub-heading prefix.
				if (Args.containsKey("B_objJobTask")) {
					mJobTask = Args
							.getParcelable("B_objJobTask");
					strEntityId = mJobTask.getEntityId();
				}
				// The task id is looked up only when a job id argument is present. The
				// "Is_Loading_Child_Task" flag selects the preference key. For example, when the
				// flag is true the id comes from "Child_Task_Id"; otherwise it comes from
				// "Task_ID". Missing keys give "", which stops callJobTasksDetailsWebService from
				// loading anything.
				if (Args.containsKey(ARG_JOB_ID)) {
					strJobId = Args.getString(ARG_JOB_ID);
					boolean isChildTask = mSharedPreferences.getBoolean(
							"Is_Loading_Child_Task", false);
					if (isChildTask) {
						strTaskId = mSharedPreferences.getString(
								"Child_Task_Id", "");
					} else {
						strTaskId = mSharedPreferences.getString(
								"Task_ID", "");
					}
				}
				// Defaults to false when the key is absent. It only matters for the title when
				// TaskFrom is empty.
				if (Args.containsKey(ARG_IS_FROM_TASK_MANAGER)) {
					IsFromTaskManager = Args
							.getBoolean(ARG_IS_FROM_TASK_MANAGER);
				}
				if (Args.containsKey("TaskFrom")) {
					TaskFrom = Args.getString("TaskFrom");
				}
			}
		}

		catch (Exception e) {
			// Any failure during setup is logged and handed to BugUtils with the current
			// visibility state of the app.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, because the fragment manager
		// adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_view_task, container,
				false);
		// -----------------------------------------Fragment Tag
		// Name-------------------------------------
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {
			// ----Enable to See Option Menu Or Not
			// Items----------------------------------------------
			setHasOptionsMenu(false);

			// initUI binds every view field. SetListeners and loadValuesToView rely on those
			// fields being set, so an inflate that returns null would leave them null.
			if (view != null) {
				// -----------------------------------Call To Initialisations
				// of Objects-------------------------------------------------------
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	/**
	 * On start.
	 */
	@Override
	public void onStart() {
		// Runs on every start, including a return from the back stack. Each return therefore
		// rebuilds the menu and reloads the task, so edits made on other screens show up.
		super.onStart();
		try {
			// The fragment manager is fetched again because the navigation methods use mManager
			// for their transactions.
			mManager = mActivity.getSupportFragmentManager();
			// The menu list must exist before the load below. The offline path calls
			// loadValuesToView synchronously, and that method clears and refills Lst_MoreMenu.
			LoadMoreMenu();
			// Listeners are attached here rather than in initUI. They need the views that
			// onCreateView already bound, and Btn_More lives in the shared action bar.
			SetListeners();
			/*
			 * Call web service to get task details
			 */
			callJobTasksDetailsWebService();
		} catch (Exception e) {
			// Errors from menu setup, listener wiring or the task request all end here and are
			// reported through BugUtils.
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	// -------Standard Function To Save The Instance----------------
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}

	/**
	 * On pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i("Fragment Idel", "Onpaues Method");
	}

	// Manage All Screen Items Functionality
	public void SetListeners() {

		// --------ManageOnClick
		// Items----------------------------------------------
		Btn_More.setOnClickListener(_OnClickListener);
		// All five clickable views share one listener, which dispatches on the view id. If initUI
		// failed to bind any of them, this method throws into onStart's catch.
		Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
		Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
		Label_Arrived_Location.setOnClickListener(_OnClickListener);
		Label_Left_Location.setOnClickListener(_OnClickListener);

	}

	// -------- Initialisation of all varible using in layout
	// items----------------------------------------------
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {

			// -------------------------------- Design Part
			// Access----------------------------------------------------------
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			// The base text is read right after binding the heading and before loadValuesToView
			// has ever changed it.
			strHeadingBase = Txt_Heading.getText();
			Txt_SubHeading = (TextView) view.findViewById(R.id.lblSubHeading);
			Img_Flag = (ImageView) view.findViewById(R.id.img_flagged);
			Txt_TaskTitle = (TextView) view.findViewById(R.id.lblTaskTitleInVT);
			Txt_Category = (TextView) view.findViewById(R.id.lblCategoryInVT);
			Txt_AssignedTo = (TextView) view
					.findViewById(R.id.lblAssignedInVT);
			Txt_ShareWith = (TextView) view
					.findViewById(R.id.lblSharedWithInVT);
			Txt_AssignedDateTime = (TextView) view
					.findViewById(R.id.lblAssignedDateTimeInVT);
			Txt_Assigned_Date = (TextView) view
					.findViewById(R.id.tv_assigned_date);
			Txt_Assigned_Time = (TextView) view
					.findViewById(R.id.tv_assigned_time);
			Txt_Due_Date = (TextView) view.findViewById(R.id.tv_due_date);
			Txt_Due_Time = (TextView) view.findViewById(R.id.tv_due_time);

			Txt_DueDateTime = (TextView) view.findViewById(R.id.lblDueToInVT);
			Txt_Priority = (TextView) view.findViewById(R.id.lblPriorityInVT);
			Txt_Status = (TextView) view.findViewById(R.id.lblStatusInVT);
			Txt_TaskDetails = (TextView) view
					.findViewById(R.id.lblTaskDetailsInVT);
			Txt_Show_Child_Tasks = (TextView) view
					.findViewById(R.id.txt_show_child_tasks);

			Label_TotalHours = (TextView) view
					.findViewById(R.id.label_TotalHoursInVT);
			Label_TotalHoursValue = (TextView) view
					.findViewById(R.id.lblTotalHoursInVT);
			Label_TaskTitle = (TextView) view
					.findViewById(R.id.label_TaskTitleInVT);
			Label_Category = (TextView) view
					.findViewById(R.id.label_CategoryInVT);
			Label_AssignedTo = (TextView) view
					.findViewById(R.id.label_AssignedInVT);
			Label_ShareWith = (TextView) view
					.findViewById(R.id.label_SharedWithInVT);
			Label_AssignedDateTime = (TextView) view
					.findViewById(R.id.label_AssignedDateTimeInVT);
			Label_DueDateTime = (TextView) view
					.findViewById(R.id.label_DueToInVT);
			Label_Priority = (TextView) view
					.findViewById(R.id.label_PriorityInVT);
			Label_Status = (TextView) view.findViewById(R.id.label_StatusInVT);
			Label_TaskDetails = (TextView) view
					.findViewById(R.id.label_TaskDetailsInVT);
			Label_timesheet = (TextView) view.findViewById(R.id.label_timesheet);
			Label_Arrived_Location = (TextView) view.findViewById(R.id.txt_arrived_location);
			Label_Left_Location = (TextView) view.findViewById(R.id.txt_left_location);

			Lyt_ShowChildTasks = (LinearLayout) view
					.findViewById(R.id.linearLayoutShowChildTaskInVT);

			LytSharedWithViewJobTask = (LinearLayout) view
					.findViewById(R.id.linearLayout_shared_with_view_job_task);
			Lyt_TimeSheetToggle = (LinearLayout) view
					.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
			Img_ToggleArrow = (ImageView) view
					.findViewById(R.id.imageViewToggleArrowInVT);

			Lyt_TimeSheetContainer = (LinearLayout) view
					.findViewById(R.id.linearLayoutTimeSheetContainerInVT);

			Lyt_TimeSheet = (LinearLayout) view.findViewById(R.id.lyt_timeSheet);

			// Show the More button of the action bar
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			// The More button lives in the activity's action bar custom view, not in this
			// fragment's layout. This screen makes it visible, and SetListeners replaces its click
			// listener.
			Btn_More.setVisibility(View.VISIBLE);

			// ---------- Set Font Style
			// ----------------------------
			Txt_Heading.setTypeface(tf_dosis_book);
			// All detail and label text uses the Dosis typefaces loaded in onCreate. The title and
			// time sheet label use the bold face.
			Txt_SubHeading.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_bold);
			Txt_Category.setTypeface(tf_dosis_book);
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			Txt_ShareWith.setTypeface(tf_dosis_book);
			Txt_AssignedDateTime.setTypeface(tf_dosis_book);
			Txt_DueDateTime.setTypeface(tf_dosis_book);
			Txt_Assigned_Date.setTypeface(tf_dosis_book);
			Txt_Assigned_Time.setTypeface(tf_dosis_book);
			Txt_Due_Date.setTypeface(tf_dosis_book);
			Txt_Due_Time.setTypeface(tf_dosis_book);
			Txt_Priority.setTypeface(tf_dosis_book);
			Txt_Status.setTypeface(tf_dosis_book);
			Txt_TaskDetails.setTypeface(tf_dosis_book);
			Txt_Show_Child_Tasks.setTypeface(tf_dosis_book);
			Label_TotalHours.setTypeface(tf_dosis_book);
			Label_TotalHoursValue.setTypeface(tf_dosis_book);
			Label_TaskTitle.setTypeface(tf_dosis_book);
			Label_Category.setTypeface(tf_dosis_book);
			Label_AssignedTo.setTypeface(tf_dosis_book);
			Label_ShareWith.setTypeface(tf_dosis_book);
			Label_AssignedDateTime.setTypeface(tf_dosis_book);
			Label_DueDateTime.setTypeface(tf_dosis_book);
			Label_Priority.setTypeface(tf_dosis_book);
			Label_Status.setTypeface(tf_dosis_book);
			Label_TaskDetails.setTypeface(tf_dosis_book);
			Label_timesheet.setTypeface(tf_dosis_bold);
		} catch (Exception e) {
			// A binding failure is only logged. setAppTitle below still runs.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		// The action bar title is set after binding so that it reflects TaskFrom and
		// IsFromTaskManager from onCreate.
		setAppTitle();

	}

	// ---code for setting header title
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");

			lblAppHeaderView.setTypeface(tf);

			// Title priority: a non-empty TaskFrom wins, then the IsFromTaskManager flag. For
			// example, TaskFrom null with IsFromTaskManager false gives "Jobs Manager".
			if (TaskFrom != null && !TaskFrom.equals("")) {
				lblAppHeaderView.setText(TaskFrom);
			} else {
				if (IsFromTaskManager) {
					lblAppHeaderView.setText("Task Manager");
				} else {
					lblAppHeaderView.setText("Jobs Manager");
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	// -----------------Menu Item Section Process---------------------
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// A new list is built on each start. loadValuesToView later clears and refills this
			// same list in place once task data arrives.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			boolean isChildTask = mSharedPreferences.getBoolean(
					"Is_Loading_Child_Task", false);
			// For a child task the event items come first. For example, a child task viewed by
			// user type "5" gives Add Event, View Events, Site Visits, Edit Task, Task Comments. A
			// non-child task for any other type gives only Edit Task and Task Comments.
			if (isChildTask) {
				Lst_MoreMenu.add(new MoreMenuModel("Add Event",
						R.drawable.add_event_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("View Events",
						R.drawable.view_event_drop_down_icon));

				if (userType.equals("5")) {
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
							R.drawable.sitevisits_dropdown));
				}

				Lst_MoreMenu.add(new MoreMenuModel("Edit Task",
						R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
						R.drawable.comments_drop_down_icon));
			} else {

				if (userType.equals("5")) {
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
							R.drawable.sitevisits_dropdown));
				}

				Lst_MoreMenu.add(new MoreMenuModel("Edit Task",
						R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
						R.drawable.comments_drop_down_icon));
			}
			// The adapter is created once here. loadValuesToView edits the list contents rather
			// than replacing the list.
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	// --------------------Show More Menu Options
	// ---------------------------
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		// A new popup and ListView are built on every click, so the menu always reflects the
		// current list contents.
		popupWindow = new PopupWindow(mActivity);
		// set background of pop up window
		Drawable _backgroundPopup = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);

		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		LV_MoreMenu.setFocusable(false);
		Log.d(MODULE,
				TAG + " Adapter More menu Size >>>>> "
						+ _AdapterMoreMenu.getCount());
		// Index 0 always exists: every menu builder in this class adds at least Edit Task and Task
		// Comments after clearing.
		MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTitle());

		// The popup is focusable so it takes input ahead of the screen underneath while it is
		// shown.
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);

		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Passing 0 for both specs measures the list with unspecified size, letting it report its
		// natural content size.
		LV_MoreMenu.measure(0, 0);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		// Width comes from the more_menu_width dimension. Height wraps the content.
		popupWindow.setWidth((int) this.getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

		// The popup opens anchored just below the action bar's More button.
		popupWindow.showAsDropDown(Btn_More);
	}

	// -----------Button Click Listener-----------
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				// Dispatches on the ids registered in SetListeners. The child task link passes
				// strJobId so the list screen shows tasks of the same job.
				switch (v.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;

				case R.id.linearLayoutShowChildTaskInVT:
					GotoJobTaskview(strJobId);
					break;

				case R.id.linearLayoutToggleTimeSheetInVT:
					ToggleTimeSheetViewList();
					break;

				case R.id.txt_arrived_location:
					UpdateArrivedLocationData();
					break;

				case R.id.txt_left_location:
					UpdateLeftLocationData();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}
	};

	// ---------Add Functionality To More Menu Options-----------------

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			try {
				// The item is read from the adapter of the list that was clicked, so the position
				// maps into Lst_MoreMenu as it was when the popup was built.
				MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter()
						.getItem(position);
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				Log.d(MODULE, TAG + "More item Selected");
				// The popup is closed before navigating so that it does not stay over the next
				// fragment.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Dispatch is by title text. These strings must match those added in LoadMoreMenu
				// and loadValuesToView exactly, and an unmatched title does nothing. "Add Event"
				// passes null so the time sheet screen opens empty.
				switch (menuModel.getTitle()) {
				case "Add Event":
					GotoAddEditTimeSheetFragment(null);
					break;
				case "View Events":
					ToggleTimeSheetViewList();
					break;
				case "Site Visits":
					GotoSiteVisitsView();
					break;

				case "Edit Task":
					GotoEditJobTaskView();
					break;
				case "Task Comments":
					GotoJobCommentsView();
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	private void CheckLeftDataAvailable() {
		// Asks the ListSiteVisitsDetails service about this task's site visits, sending EntityID
		// and RecordId. The answer arrives in onLeftOnSiteDetailsAvailableDetailsLoaded. When
		// offline, only an alert is shown.
		if (AppUtils.isOnline(mContext)) {
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";
			LoadLeftOnSiteDetailsAvailableProcess mLoadLeftOnSiteDetailsAvailableProcess = new LoadLeftOnSiteDetailsAvailableProcess(
					mActivity, this, FormUrlLeftSite(), Str_Url);
			mLoadLeftOnSiteDetailsAvailableProcess
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
					"Enable your Internet Connectivity to record the Arrival On Site details", 0);
		}
	}

	private void UpdateArrivedLocationData() {
		// A fresh tracker is created on each click so the position is current.
		gpsTracker = new GPSTracker(mContext);
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked here. A disabled GPS leads to the dialog below instead
		// of a request.
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (isGPSEnabled) {
			// GPS is enabled
			if (gpsTracker.canGetLocation()) {
				// The tracker's latitude and longitude are copied into a LatLng, and FormUrlLatLon
				// reads them back out as strings.
				LatLng currectPosition = new LatLng(gpsTracker.getLatitude(),
						gpsTracker.getLongitude());
				// The mode must be set before FormUrlLatLon, which picks the Arrival keys from it,
				// and before the callback, which reads it to choose its message.
				OnSiteDetailsMode = "Arrival";
				String Str_Url = AppUtils.G_SITE_URL
						+ "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
				// The process gets the request pairs, the arrival endpoint, the mode and the
				// current online flag. Its outcome comes back through
				// onTaskArrivedLeftOnSiteDetailsLoaded.
				LoadArrivedOnSiteDetailsProcess mLoadArrivedOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
						mActivity, this, FormUrlLatLon(
								currectPosition.latitude,
								currectPosition.longitude, OnSiteDetailsMode),
						Str_Url, OnSiteDetailsMode, AppUtils
								.isOnline(mContext));
				mLoadArrivedOnSiteDetailsProcess
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// GPS is on but the tracker has no position, so nothing is sent and the user is
				// asked to retry.
				AppUtils.showAlert(mActivity, mContext
						.getString(R.string.app_name),
						"GPS coordinates are not captured. Please try again.",
						0);
			}
		} else {
			// GPS is off, so the user chooses between opening the location settings and trying
			// without GPS.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html
							.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// YES only opens the system location settings. Nothing is recorded, so
							// the user taps Arrived again after enabling GPS.
							startActivity(new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					});
			builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// NO builds a new tracker and sends the same arrival request, but only
							// if that tracker reports a location. Otherwise it shows the retry
							// alert.
							gpsTracker = new GPSTracker(mContext);
							if (gpsTracker.canGetLocation()) {
								LatLng currectPosition = new LatLng(
										gpsTracker.getLatitude(),
										gpsTracker.getLongitude());
								OnSiteDetailsMode = "Arrival";
								String Str_Url = AppUtils.G_SITE_URL
										+ "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
								LoadArrivedOnSiteDetailsProcess mLoadArrivedOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
										mActivity,
										FragmentViewJobTaskDetails.this,
										FormUrlLatLon(
												currectPosition.latitude,
												currectPosition.longitude,
												OnSiteDetailsMode), Str_Url,
										OnSiteDetailsMode,
										AppUtils.isOnline(mContext));
								mLoadArrivedOnSiteDetailsProcess
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

							} else {
								AppUtils.showAlert(
										mActivity,
										mContext.getString(R.string.app_name),
										"GPS coordinates are not captured. Please try again.",
										0);
							}
						}
					});
			// Not cancelable, so the dialog closes only through YES or NO.
			builder.setCancelable(false);
			AlertDialog dialog = builder.show();
			// show() has already built the dialog, so the message view and buttons exist and can
			// be restyled: the message is centered and both buttons are bold.
			TextView messageText = (TextView) dialog
					.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null,
					Typeface.BOLD);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null,
					Typeface.BOLD);

		}
	}
	
	
	private void OverwriteExistingArrivalSiteDetails(boolean overwrite) {
		// Reuses the tracker from the last arrive or leave click instead of creating one. Both
		// branches send the same arrival coordinates and time to the arrival endpoint and differ
		// only in the Overwrite value, "Y" or "N".
		if (gpsTracker.canGetLocation()) {
			LatLng currectPosition = new LatLng(
					gpsTracker.getLatitude(),
					gpsTracker.getLongitude());
			OnSiteDetailsMode = "Arrival";
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
			
			if(overwrite){
				LoadArrivedOnSiteDetailsProcess mLoadArrivedOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
						mActivity,
						FragmentViewJobTaskDetails.this,
						OverwriteExistingArrivalSiteDetailsFormUrlLatLon(
								currectPosition.latitude,
								currectPosition.longitude,
								OnSiteDetailsMode), Str_Url,
						OnSiteDetailsMode,
						AppUtils.isOnline(mContext));
				mLoadArrivedOnSiteDetailsProcess
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				LoadArrivedOnSiteDetailsProcess mLoadArrivedOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
						mActivity,
						FragmentViewJobTaskDetails.this,
						WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(
								currectPosition.latitude,
								currectPosition.longitude,
								OnSiteDetailsMode), Str_Url,
						OnSiteDetailsMode,
						AppUtils.isOnline(mContext));
				mLoadArrivedOnSiteDetailsProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} else {
			AppUtils.showAlert(
					mActivity,
					mContext.getString(R.string.app_name),
					"GPS coordinates are not captured. Please try again.",
					0);
		}
	}

	private void UpdateLeftLocationData() {
		// As with arrival, each click gets a new tracker. The NO branch of the dialog below reuses
		// this same instance.
		gpsTracker = new GPSTracker(mContext);
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(mContext.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (isGPSEnabled) {
			// GPS is enabled
				if (gpsTracker.canGetLocation()) {
					LatLng currectPosition = new LatLng(
							gpsTracker.getLatitude(), gpsTracker
									.getLongitude());

					// "Left" selects the Left* keys in FormUrlLatLon and the left-site messages in
					// the callback. The request goes to the UpdateLeftOnSiteDetails endpoint.
					OnSiteDetailsMode = "Left";
					String Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
					// The same process class that sends arrivals is used here; only the URL, the
					// mode and the pairs differ.
					LoadArrivedOnSiteDetailsProcess mLoadLeftOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
							mActivity, this, FormUrlLatLon(
									currectPosition.latitude,
									currectPosition.longitude,
									OnSiteDetailsMode), Str_Url,
							OnSiteDetailsMode, AppUtils.isOnline(mContext));
					mLoadLeftOnSiteDetailsProcess
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					AppUtils.showAlert(
							mActivity,
							mContext.getString(R.string.app_name),
							"GPS coordinates are not captured. Please try again.",
							0);
				}
			
		} else {
			// Same dialog flow as for arrival, worded for leaving the site.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html
							.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							startActivity(new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					});
			builder.setNegativeButton("NO",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Without enabling GPS, the left request is sent only if the tracker
							// created at the top of this method reports a location.
							if (gpsTracker.canGetLocation()) {
								LatLng currectPosition = new LatLng(
										gpsTracker.getLatitude(),
										gpsTracker.getLongitude());
								OnSiteDetailsMode = "Left";
								String Str_Url = AppUtils.G_SITE_URL
										+ "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
								LoadArrivedOnSiteDetailsProcess mLoadLeftOnSiteDetailsProcess = new LoadArrivedOnSiteDetailsProcess(
										mActivity,
										FragmentViewJobTaskDetails.this,
										FormUrlLatLon(
												currectPosition.latitude,
												currectPosition.longitude,
												OnSiteDetailsMode), Str_Url,
										OnSiteDetailsMode,
										AppUtils.isOnline(mContext));
								mLoadLeftOnSiteDetailsProcess
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

							} else {
								AppUtils.showAlert(
										mActivity,
										mContext.getString(R.string.app_name),
										"GPS coordinates are not captured. Please try again.",
										0);
							}

						}
					});
			// Same presentation as the arrival dialog: it cannot be cancelled, the message is
			// centered and both buttons are bold.
			builder.setCancelable(false);
			AlertDialog dialog = builder.show();
			TextView messageText = (TextView) dialog
					.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null,
					Typeface.BOLD);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null,
					Typeface.BOLD);

		}
	}

	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// list of pairs, initial number of key-values equals to 2
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			// The time sheet request carries just the task id. If strTaskId is null, the pair
			// holds null.
			nameValuePair.add(new Pair<String, String>("TaskId", strTaskId));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormUrlLatLon(double latitude,
			double longitude, String mode) {
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		// list of pairs, initial number of key-values equals to 2
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			// For mode "Arrival" at 12.5, 77.25 the list is UserId, EntityId "6", RecordId,
			// ArrivalLatitude "12.5", ArrivalLongitude "77.25" and SiteArrivalDate. "Left" uses
			// the LeftLatitude, LeftLongitude and SiteLeftDate keys instead. Any other mode sends
			// only the first three pairs.
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("EntityId", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
			if (mode.equals("Arrival")) {
				nameValuePair.add(new Pair<String, String>("ArrivalLatitude",
						"" + latitude));
				nameValuePair.add(new Pair<String, String>("ArrivalLongitude",
						"" + longitude));
				// getTime returns the GMT time for the request and, as a side effect, stores the
				// local time in strTime for the success alert.
				nameValuePair.add(new Pair<String, String>("SiteArrivalDate",
						getTime()));
			} else if (mode.equals("Left")) {
				nameValuePair.add(new Pair<String, String>("LeftLatitude", ""
						+ latitude));
				nameValuePair.add(new Pair<String, String>("LeftLongitude", ""
						+ longitude));
				nameValuePair.add(new Pair<String, String>("SiteLeftDate",
						getTime()));
			}

		} catch (Exception ex) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Always builds arrival pairs whatever mode is passed, and adds Overwrite "Y" so the service
	 * replaces an open arrival record.
	 */
	public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude,
			double longitude, String mode) {
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		// list of pairs, initial number of key-values equals to 2
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("EntityId", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
			nameValuePair.add(new Pair<String, String>("ArrivalLatitude",
					"" + latitude));
			nameValuePair.add(new Pair<String, String>("ArrivalLongitude",
					"" + longitude));
			nameValuePair.add(new Pair<String, String>("SiteArrivalDate",
					getTime()));
			nameValuePair.add(new Pair<String, String>("Overwrite","Y"));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * Same arrival pairs as the overwrite version, with Overwrite "N".
	 */
	public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude,
			double longitude, String mode) {
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		// list of pairs, initial number of key-values equals to 2
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("EntityId", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
			nameValuePair.add(new Pair<String, String>("ArrivalLatitude",
					"" + latitude));
			nameValuePair.add(new Pair<String, String>("ArrivalLongitude",
					"" + longitude));
			nameValuePair.add(new Pair<String, String>("SiteArrivalDate",
					getTime()));
			nameValuePair.add(new Pair<String, String>("Overwrite","N"));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Only the entity and record ids are sent. The entity key here is spelled "EntityID", unlike
	 * the "EntityId" key used in the lat/lon requests.
	 */
	public List<Pair<String, String>> FormUrlLeftSite() {
		TAG = "FormUrlLeftSite";
		Log.d(MODULE, TAG);
		// list of pairs, initial number of key-values equals to 2
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("EntityID", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form FormUrlLeftSite - " + ex.getMessage());
		}
		return nameValuePair;
	}

	// View Task Details

	public String Form_qry_viewtaskdetails() {
		String qry = "";

		// strEntityId must be non-null because equals is called on it.
		// callJobTasksDetailsWebService checks this before calling. Ids other than "1", "2" and
		// "11" return "".
		if (strEntityId.equals("1")) {
			// Reads one task row, with comment counts from Historywall and child counts grouped by
			// ParentTaskID (IFNULL turns a missing count into 0), and GROUP_CONCAT joins the
			// category and shared user ids and names into comma-separated strings. The id is
			// inlined as a quoted literal with single quotes doubled, so ab'c becomes 'ab''c'.
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,"
					+ "IFNULL(CT.ChdCnt,0) as ChildCount,"
					+ "T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value"
					+ " from assignto ALLU Where ALLU.UserID=T.AssignTo) "
					+ "as AssignedTovalue, "
					+ "T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn,"
					+ " T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,"
					+ "T.Priority,TP.Priority as PriortiyName,"
					+ "T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,"
					+ "TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories "
					+ "TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) "
					+ "Where TaskID=T.TaskID) as TaskCategoryId,"
					+ "(Select GROUP_CONCAT(TC.CategoryName) as CategoryID "
					+ "From TaskCategories TCS Left Join TaskCategory TC On"
					+ " (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName,"
					+ " Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| "
					+ "ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID ) AS TaskShareName,"
					+ "TaskTitle From Task T " + " Left Join "
					+ "(Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk "
					+ "on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId "
					+ "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 "
					+ "ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID)"
					+ " as CT on Ct.ParentTaskID = T.taskId "
					+ "Left Join user AL On (UserID=T.AssignTo) "
					+ "Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status)"
					+ " Where T.TaskID= " + "'" + String.valueOf(strTaskId).replace("'", "''") + "'";

		} else if (strEntityId.equals("2")) {
			// Same query text as the entity "1" branch.
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,"
					+ "IFNULL(CT.ChdCnt,0) as ChildCount,"
					+ "T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value"
					+ " from assignto ALLU Where ALLU.UserID=T.AssignTo) "
					+ "as AssignedTovalue, "
					+ "T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn,"
					+ " T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,"
					+ "T.Priority,TP.Priority as PriortiyName,"
					+ "T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,"
					+ "TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories "
					+ "TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) "
					+ "Where TaskID=T.TaskID) as TaskCategoryId,"
					+ "(Select GROUP_CONCAT(TC.CategoryName) as CategoryID "
					+ "From TaskCategories TCS Left Join TaskCategory TC On"
					+ " (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName,"
					+ " Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| "
					+ "ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID ) AS TaskShareName,"
					+ "TaskTitle From Task T " + " Left Join "
					+ "(Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk "
					+ "on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId "
					+ "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 "
					+ "ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID)"
					+ " as CT on Ct.ParentTaskID = T.taskId "
					+ "Left Join user AL On (UserID=T.AssignTo) "
					+ "Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status)"
					+ " Where T.TaskID= " + "'" + String.valueOf(strTaskId).replace("'", "''") + "'";

		} else if (strEntityId.equals("11")) {
			// Same query text again. The three branches differ only in the entity id that selects
			// them.
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,"
					+ "IFNULL(CT.ChdCnt,0) as ChildCount,"
					+ "T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value"
					+ " from assignto ALLU Where ALLU.UserID=T.AssignTo) "
					+ "as AssignedTovalue, "
					+ "T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn,"
					+ " T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,"
					+ "T.Priority,TP.Priority as PriortiyName,"
					+ "T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,"
					+ "TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories "
					+ "TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) "
					+ "Where TaskID=T.TaskID) as TaskCategoryId,"
					+ "(Select GROUP_CONCAT(TC.CategoryName) as CategoryID "
					+ "From TaskCategories TCS Left Join TaskCategory TC On"
					+ " (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName,"
					+ " Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| "
					+ "ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID"
					+ " Where taskid=T.TaskID ) AS TaskShareName,"
					+ "TaskTitle From Task T " + " Left Join "
					+ "(Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk "
					+ "on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId "
					+ "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 "
					+ "ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID)"
					+ " as CT on Ct.ParentTaskID = T.taskId "
					+ "Left Join user AL On (UserID=T.AssignTo) "
					+ "Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status)"
					+ " Where T.TaskID= " + "'" + String.valueOf(strTaskId).replace("'", "''") + "'";

		}
		return qry;
	}

	// Toggle Time Sheet From Closed or Open Mode
	protected void ToggleTimeSheetViewList() {
		TAG = "ToggleTimeSheetViewList";
		Log.d(MODULE, TAG);
		try {
			// The open or closed state lives in the toggle's tag, which must be non-null before
			// the first toggle. Opening sets the tag and arrow first and then starts an async
			// load. The rows are drawn later in onTimeSheetListLoaded.
			if (Lyt_TimeSheetToggle.getTag().toString()
					.equalsIgnoreCase(SHEET_CLOSE)) {
				Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				// Call Async Process Time Sheet
				LoadTaskTimeSheetList TaskSheet = new LoadTaskTimeSheetList(
						mActivity, this, FormUrlTimeSheet(), 1,
						AppUtils.isOnline(mContext));
				TaskSheet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else {
				// Closing removes the drawn rows, hides the container and moves focus back to the
				// task title.
				Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
				Txt_TaskTitle.requestFocusFromTouch();
			}
		}

		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Set in onCreate from the app preferences. Only GotoJobTaskview writes through it.
	 */
	private SharedPreferences.Editor mEditor;

	// Goto Current Selected Task Id Related Job Tasks List
	public void GotoJobTaskview(String Str_JobId) {
		TAG = "GotoJobView";
		Log.d(MODULE, TAG);

		// Remember the selected job
		mEditor.putString("selected_job_id", Str_JobId);
		mEditor.apply();

		try {
			FRAGMENT_TITLE = "Job Tasks";
			// The list screen is asked to load child tasks, and gets this task's id plus its title
			// as both the task title and the parent title.
			FragmentViewJobTaskList _FragmentJobTaskList = new FragmentViewJobTaskList();
			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_TASK_ID, strTaskId);
			args.putBoolean("CanLoadChildTask", true);
			args.putString("TaskTitle", strTaskTitle);
			args.putString("ParentTaskTitle", strTaskTitle);
			_FragmentJobTaskList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			// Always replaces content_frame and adds the step to the back stack under "Job Tasks",
			// so Back returns here.
			ObjTransaction.replace(R.id.content_frame, _FragmentJobTaskList,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void callJobTasksDetailsWebService() {
		// Nothing loads without a task id, so the screen keeps its layout text.
		if (strTaskId != null && !strTaskId.equals("")) {
			if (AppUtils.isOnline(mContext)) {
				String urlString = null;
				if (strEntityId != null) {
					// For example, strTaskId "abc" and strEntityId "2" append
					// "TaskId=abc&Entityid=2" to the base URI. A null entity id sends Entityid=5.
					urlString = WebServiceURI.GET_VIEW_JOB_TASKS_DETAILS
							+ "TaskId=" + strTaskId + "&Entityid="
							+ strEntityId;
				} else {
					urlString = WebServiceURI.GET_VIEW_JOB_TASKS_DETAILS
							+ "TaskId=" + strTaskId + "&Entityid=5";
				}

				System.out.println(urlString);
				// The request runs asynchronously with this fragment as its listener. The task
				// JSON is handled in getViewJobTaskDetailsResponse.
				invokeWebService = (InvokeWebService) new InvokeWebService(
						mActivity, this, "", "", "VIEW_JOB_TASKS_DETAILS")
						.execute(urlString);
			} else {
				// Offline
				appJobsHelper = new AppJobsHelper(mContext);
				viewTaskDetailClass = new ViewTaskDetailClass();
				AppTaskHelper taskHelper = new AppTaskHelper(mContext);
				if (strEntityId != null) {
					if (strEntityId.equals("1")) {

						viewTaskDetailClass = taskHelper
								.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());

					} else if (strEntityId
							.equals("2")) {

						viewTaskDetailClass = taskHelper
								.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
					} else if (strEntityId.equals("5")) {
						viewTaskDetailClass = appJobsHelper
								.getViewTaskDetailClass(strTaskId, strJobId);
					} else if (strEntityId
							.equals("11")) {
						viewTaskDetailClass = taskHelper
								.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
					}
				} else {
					viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(
							strTaskId, strJobId);
				}

				// For other entity ids the freshly constructed ViewTaskDetailClass is still
				// non-null and is passed on unchanged.
				if (viewTaskDetailClass != null) {
					setOfflineData(viewTaskDetailClass);
				}

			}
		}
	}

	public void setOfflineData(ViewTaskDetailClass viewTaskDetailClass) {
		// New task objects replace any from an earlier load. Fields whose getter returns null keep
		// their previous values.
		taskDetailClass = new TaskDetailClass();
		taskObj = new TaskClass();
		// Created without a time zone. Each date branch below switches it to GMT before
		// formatting.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		if (viewTaskDetailClass.getTaskID() != null) {
			taskDetailClass.setTaskID(viewTaskDetailClass.getTaskID());
			taskObj.setTaskId(viewTaskDetailClass.getTaskID());
		}
		if (viewTaskDetailClass.getTaskTitle() != null) {
			strTaskTitle = viewTaskDetailClass.getTaskTitle();
			taskDetailClass.setTaskTitle(strTaskTitle);
			taskObj.setTaskTitle(strTaskTitle);
			taskObj.setRecordName(strTaskTitle);
		}
		if (viewTaskDetailClass.getFlagged() != null) {
			strFlagged = viewTaskDetailClass.getFlagged();
			taskDetailClass.setFlagged(strFlagged);
		}

		if (viewTaskDetailClass.getCategoryName() != null) {
			strCategory = viewTaskDetailClass.getCategoryName();
		}
		if (viewTaskDetailClass.getTaskCategoryId() != null) {
			taskDetailClass.setTaskCategoryId(viewTaskDetailClass
					.getTaskCategoryId());
		}
		if (viewTaskDetailClass.getAssignedTovalue() != null) {
			strAssignedTo = viewTaskDetailClass.getAssignedTovalue();
			taskDetailClass.setAssignedTo(strAssignedTo);
		}

		if (viewTaskDetailClass.getTaskShareName() != null) {
			strSharedWith = viewTaskDetailClass.getTaskShareName();
		}

		if (viewTaskDetailClass.getTaskShareUserId() != null) {
			taskDetailClass.setTaskShareUserId(viewTaskDetailClass
					.getTaskShareUserId());
		}

		if (viewTaskDetailClass.getCraetedOn() != null) {
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			String str_createDate = viewTaskDetailClass.getCraetedOn();
			taskObj.setCraetedOn(str_createDate);
			// Characters 0 to 4 and the last character are dropped and the rest is read as epoch
			// milliseconds. For a value such as "Date(86400000)" the middle is 86400000, which
			// formats as "02/01/1970 00:00" in GMT, giving date "02/01/1970" and time "00:00".
			if (str_createDate.length() > 0) {
				String Str_SubDate = str_createDate.substring(5,
						str_createDate.length() - 1);
				long createDate = Long.parseLong(Str_SubDate);
				String dateString = formatter.format(new Date(createDate));
				String[] splitedAssignedDate = dateString.split(" ");
				strAssignedDateTime = dateString;
				strAssignedDate = splitedAssignedDate[0];
				strAssignedTime = splitedAssignedDate[1];
				taskDetailClass.setCraetedOn(viewTaskDetailClass.getCraetedOn());
			}
		}
		if (viewTaskDetailClass.getDueOn() != null) {
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			String str_DueDate = viewTaskDetailClass.getDueOn();
			// Same parsing as the created date. An empty string leaves the previous due fields as
			// they were.
			if (str_DueDate.length() > 0) {
				String Str_SubDate = str_DueDate.substring(5,
						str_DueDate.length() - 1);
				long createDate = Long.parseLong(Str_SubDate);
				String dateString = formatter.format(new Date(createDate));
				strDueDateTime = dateString;
				String[] splitedDueDate = dateString.split(" ");
				strDueDate = splitedDueDate[0];
				strDueTime = splitedDueDate[1];
				taskDetailClass.setDueOn(viewTaskDetailClass.getDueOn());
			}
		}
		if (viewTaskDetailClass.getPriortiyName() != null) {
			strPriority = viewTaskDetailClass.getPriortiyName();
		}
		if (viewTaskDetailClass.getPriority() != null) {
			taskDetailClass.setPriority(viewTaskDetailClass.getPriority());
		}
		if (viewTaskDetailClass.getStatusText() != null) {
			strStatus = viewTaskDetailClass.getStatusText();
		}
		if (viewTaskDetailClass.getStatusId() != null) {
			taskDetailClass.setStatus(viewTaskDetailClass.getStatusId());
		}
		if (viewTaskDetailClass.getTaskDescription() != null) {
			strLatestTaskDetails = viewTaskDetailClass.getTaskDescription();
			taskDetailClass.setDetails(viewTaskDetailClass.getTaskDescription());
		}
		if (viewTaskDetailClass.getRecordName() != null) {
			strTaskHeading = viewTaskDetailClass.getRecordName();
			strRecordName = viewTaskDetailClass.getRecordName();
		}
		if (viewTaskDetailClass.getRecordId() != null) {
			taskDetailClass.setRecordId(viewTaskDetailClass.getRecordId());
			taskObj.setRecordId(viewTaskDetailClass.getRecordId());
		}
		// The child indicator arrives as text here and must be a decimal integer. parseInt throws
		// otherwise.
		if (viewTaskDetailClass.getIsChildTaskExist() != null) {
			isChildTaskExist = Integer.parseInt(viewTaskDetailClass
					.getIsChildTaskExist());
		}
		if (viewTaskDetailClass.getParentTaskID() != null) {
			strParentTaskId = viewTaskDetailClass.getParentTaskID();
		}
		// strTaskId follows the loaded record, so later requests and navigation use this id.
		if (viewTaskDetailClass.getTaskID() != null) {
			strTaskId = viewTaskDetailClass.getTaskID();
			taskObj.setTaskId(strTaskId);
		}
		if (viewTaskDetailClass.getTotalTimeSpentHours() != null) {
			strTotalHours = viewTaskDetailClass.getTotalTimeSpentHours();
		}
		if (viewTaskDetailClass.getEntityId() != null) {
			taskDetailClass.setEntityId(viewTaskDetailClass.getEntityId());
			taskObj.setEntityId(viewTaskDetailClass.getEntityId());
		}
		// Pushes all the collected fields to the views and rebuilds the menu.
		loadValuesToView();
	}

	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass mTimeSheetClass) {
		TAG = "GotoAddEditTimeSheetFragment";
		Log.d(MODULE, TAG);

		try {
			// The keyboard is hidden before leaving the screen.
			HideKeyBoard();
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";
			// Passing Details To Fragment
			Bundle ArgsOne = new Bundle();
			// A null time sheet object means a new entry. A list item means editing that entry.
			ArgsOne.putParcelable("B_TaskObject", taskObj);
			ArgsOne.putParcelable("B_TimeSheetObject",
					mTimeSheetClass);

			// taskObj is created only by a task load. Before a load finishes, this line throws and
			// the catch logs it.
			Log.d(MODULE, TAG + " Company Id is Befor Passed "
					+ taskObj.getRecordId());
			FragmentJobAddEditTimeSheet _FragmentJobAddEditTimeSheet = new FragmentJobAddEditTimeSheet();
			_FragmentJobAddEditTimeSheet.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean(
					"Is_Loading_Child_Task", false);
			// Child tasks are shown in content_frame, other tasks in job_content_frame, so the new
			// screen replaces the frame this task lives in.
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame,
						_FragmentJobAddEditTimeSheet, FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame,
						_FragmentJobAddEditTimeSheet, FRAGMENT_TITLE);
			}
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void GotoSiteVisitsView() {
		TAG = "GotoSiteVisits";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Job Site Visit View";
			FragmentJobSiteVisits _FragmentJobSiteVisits = new FragmentJobSiteVisits();
			Bundle args = new Bundle();
			// The site visit screen gets the job id, task id and task title. Its frame is chosen
			// by the child task flag, as for the time sheet screen.
			args.putString(ARG_JOB_ID, strJobId);
			args.putString(ARG_TASK_ID, strTaskId);
			args.putString("TaskName", strTaskTitle);
			_FragmentJobSiteVisits.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean(
					"Is_Loading_Child_Task", false);
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame,
						_FragmentJobSiteVisits, FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame,
						_FragmentJobSiteVisits, FRAGMENT_TITLE);
			}
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}

	}

	public void GotoEditJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Job Task View";
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			// The job id is passed under "RecordId". The task and entity ids come from
			// taskDetailClass, which exists only after a load. Before that, this throws into the
			// catch.
			args.putString("RecordId", strJobId);
			args.putString(ARG_TASK_ID, taskDetailClass.getTaskID());
			args.putString(ARG_ENTITY_ID, taskDetailClass.getEntityId());
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean(
					"Is_Loading_Child_Task", false);
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame,
						_FragmentEditJobTask, FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame,
						_FragmentEditJobTask, FRAGMENT_TITLE);
			}
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void GotoJobCommentsView() {
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString(ARG_TASK_ID, strTaskId);
			args.putString("JobTitle", strTaskTitle);
			args.putString(ARG_ENTITY_ID, "6"); // task entity id
			args.putString("TaskFrom", TaskFrom);
			_FragmentJobHistoryWallList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			// Comments always open in content_frame, whatever the child task flag says.
			ObjTransaction.replace(R.id.content_frame,
					_FragmentJobHistoryWallList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// List Time Sheet Listener
	@Override
	public void onTimeSheetListLoaded(boolean IsSuccess,
			ArrayList<ViewTimeSheetClass> GetList, int result, int Type) {
		TAG = "onTimeSheetListLoaded";
		Log.d(MODULE, TAG);

		try {
			// On success the returned list replaces Lst_TimeSheet and is drawn at once.
			if (IsSuccess) {
				Lst_TimeSheet = GetList;
				addTimeSheetLst();
			} else {
				// Results 2 to 6 all show the same toast and leave the tag OPEN, so the next
				// toggle runs the close branch. Any other result changes nothing.
				switch (result) {
				case 2:
					Toast.makeText(mContext, "Currently No TimeSheet Available.",Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;
				case 3:
				case 4:
					Toast.makeText(mContext, "Currently No TimeSheet Available.",Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;
				case 5:
				case 6:
					Toast.makeText(mContext, "Currently No TimeSheet Available.",Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// --------Add all Time Sheet Task List------------------

	private void addTimeSheetLst() {

		TAG = "addTimeSheetLst";
		Log.d(MODULE, TAG);
		try {
			// A null or empty list hides the container instead of drawing rows.
			if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
				// Existing rows are removed first, so reloading never duplicates entries.
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				// Focus returns to the task title only once, after the first row is added.
				boolean flag = true;
				for (int i = 0; i < Lst_TimeSheet.size(); i++) {

					LayoutInflater inflater = mActivity.getLayoutInflater();
					View view_TimeSheet = inflater.inflate(
							R.layout.item_job_task_view_time_sheet, null);

					TextView Txt_EventCreatorName = (TextView) view_TimeSheet
							.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
					Txt_EventCreatorName.setTypeface(tf_dosis_bold);
					Txt_EventCreatorName.setText(Lst_TimeSheet.get(i)
							.getCreatedUserName());

					ImageButton ImgEventCreatorType = (ImageButton) view_TimeSheet
							.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
					// A creator type of "Manager", in any case, gets the manager icon. Every other
					// value gets the other icon.
					if (Lst_TimeSheet.get(i).getCreatedUserType()
							.equalsIgnoreCase("Manager")) {
						ImgEventCreatorType
								.setImageResource(R.drawable.task_sitevisit_mgr);
					} else {
						ImgEventCreatorType
								.setImageResource(R.drawable.task_sitevisit_eng);
					}

					TextView Txt_Date = (TextView) view_TimeSheet
							.findViewById(R.id.lblDateInITS);
					Txt_Date.setTypeface(tf_dosis_book);

					SimpleDateFormat formatter = new SimpleDateFormat(
							"dd/MM/yyyy");

					// Same digit extraction as the task dates, but this formatter keeps the
					// default time zone. For example, "Date(0)" shows as "01/01/1970" on a device
					// at GMT or east of it.
					long createDate = Long.parseLong(Lst_TimeSheet
							.get(i)
							.getTSDate()
							.substring(5,
									Lst_TimeSheet.get(i).getTSDate().length() - 1));
					String dateString = formatter.format(new Date(createDate));
					Txt_Date.setText(dateString);

					final Button Img_EditEfforts = (Button) view_TimeSheet
							.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);

					// The row index is stored in the button's tag. The click reads it back into
					// TSIndex and opens that entry for editing.
					Img_EditEfforts.setTag(i);
					Img_EditEfforts.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							TSIndex = Integer.parseInt(Img_EditEfforts.getTag()
									.toString());
							GotoAddEditTimeSheetFragment(Lst_TimeSheet
									.get(TSIndex));
						}
					});

					TextView Txt_StartTime = (TextView) view_TimeSheet
							.findViewById(R.id.lblStartTimeInITS);
					Txt_StartTime.setTypeface(tf_dosis_book);
					// Only the first five characters are shown, so "09:30:00" displays as "09:30".
					// A shorter value throws, which ends the loop in the outer catch.
					Txt_StartTime.setText(Lst_TimeSheet.get(i).getStartTime()
							.substring(0, 5));
					TextView Txt_EndTime = (TextView) view_TimeSheet
							.findViewById(R.id.lblEndTimeInITS);
					Txt_EndTime.setTypeface(tf_dosis_book);
					Txt_EndTime.setText(Lst_TimeSheet.get(i).getEndTime()
							.substring(0, 5));

					TextView Txt_Comments = (TextView) view_TimeSheet
							.findViewById(R.id.txtCommentsInITS);
					Txt_Comments.setTypeface(tf_dosis_book);
					Txt_Comments.setText(Lst_TimeSheet.get(i).getComments());
					Txt_Comments.requestFocus();

					ImageView Img_Signature = (ImageView) view_TimeSheet
							.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);
					TextView Txt_SignatureAvailableInServer = (TextView) view_TimeSheet
							.findViewById(R.id.TxtWorkSignOffAuthorisedSignatureAvailableInServer);
					Txt_SignatureAvailableInServer.setTypeface(tf_dosis_book);

					LinearLayout Lyt_SignatureImage = (LinearLayout) view_TimeSheet
							.findViewById(R.id.linearSignatureAvailable);

					ImageButton leftImg = (ImageButton) view_TimeSheet
							.findViewById(R.id.leftimg);

					TextView Txt_SignatureAvailableAndAuthorisedBySignOff = (TextView) view_TimeSheet
							.findViewById(R.id.lblSignatureNotAvailable);
					Txt_SignatureAvailableAndAuthorisedBySignOff
							.setTypeface(tf_dosis_book);

					// A work sign-off status of "1" shows the signature area. Any other status
					// hides the signature image, the left image and the authorised-by label.
					if (Lst_TimeSheet.get(i).getWorkSignOffStatus().equals("1")) {

						// "1" means no signature and shows only a note. "0" shows the authorising
						// name and the signature. Any other value blanks the label.
						if (Lst_TimeSheet.get(i).getSignatureNotRequired()
								.equals("1")) {
							Txt_SignatureAvailableAndAuthorisedBySignOff
									.setText("Signature not required");
							Lyt_SignatureImage.setVisibility(View.GONE);
						} else if (Lst_TimeSheet.get(i).getSignatureNotRequired()
								.equals("0")) {
							Txt_SignatureAvailableAndAuthorisedBySignOff
									.setText(Lst_TimeSheet.get(i)
											.getAuthorisedByName());

							Lyt_SignatureImage.setVisibility(View.VISIBLE);

							// A web URL is downloaded only when online. Offline, the image is
							// hidden and the "available in server" label is shown instead.
							if (Lst_TimeSheet.get(i).getSignOffImageURL()
									.startsWith("http://")
									|| Lst_TimeSheet.get(i).getSignOffImageURL()
											.startsWith("https://")) {
								if (AppUtils.isOnline(mContext)) {
									new ImageDownloader(Img_Signature)
											.execute(Lst_TimeSheet.get(i)
													.getSignOffImageURL());
								} else {
									Txt_SignatureAvailableInServer
											.setVisibility(View.VISIBLE);
									Img_Signature.setVisibility(View.GONE);
								}

							} else if (Lst_TimeSheet.get(i).getSignOffImageURL()
									.startsWith(
											Environment
													.getExternalStorageDirectory()
													.toString())) {
								// A path under external storage is decoded straight from the file.
								// Any other URL prefix leaves the image untouched.
								Bitmap bitmap = BitmapFactory
										.decodeFile(new File(Lst_TimeSheet.get(
												i).getSignOffImageURL())
												.getAbsolutePath());
								Img_Signature.setImageBitmap(bitmap);
							}
						} else {
							Txt_SignatureAvailableAndAuthorisedBySignOff
									.setText("");
						}

					} else {
						Lyt_SignatureImage.setVisibility(View.GONE);
						leftImg.setVisibility(View.GONE);
						Txt_SignatureAvailableAndAuthorisedBySignOff
								.setVisibility(View.GONE);
					}

					// The container is made visible as each row is added.
					Lyt_TimeSheetContainer.addView(view_TimeSheet);
					Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
					if (flag) {
						Txt_TaskTitle.requestFocusFromTouch();
						flag = false;
					}
				}
			} else {
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			Log.e(MODULE, TAG + ", Memory Exception Occurs " + e);
		}

	}

	/**
	 * Each row with a web signature gets its own downloader, bound to that row's ImageView.
	 */
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public ImageDownloader(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		/**
		 * Runs on a background thread and returns null if opening or decoding fails.
		 */
		protected Bitmap doInBackground(String... urls) {
			String url = urls[0];
			Bitmap mIcon = null;
			try {
				InputStream in = new URL(url).openStream();
				mIcon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// e.getMessage() may be null, so the message is converted with String.valueOf.
				Log.e("Error", String.valueOf(e.getMessage()));
			}
			return mIcon;
		}

		/**
		 * Runs on the UI thread. A null result clears the image.
		 */
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

	public void HideKeyBoard() {
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager in = (InputMethodManager) mContext
					.getSystemService(mContext.INPUT_METHOD_SERVICE);
			// Needs the fragment's view for the window token. If the view is gone, the exception
			// is caught and printed.
			in.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAddEditBussinessExecuted(boolean IsSuccess, int result,
			String Str_Msg, String CompanyId) {

	}

	@Override
	public void onEditTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, TaskDetailClass mTaskDetail) {

	}

	@Override
	public void onViewTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, ViewTaskDetailClass mTaskDetail) {
	}

	@Override
	public void getTaskGroupResponse(JSONObject taskObject)
			throws JSONException, IOException {

	}

	@Override
	public void getJobTasksResponse(JSONObject jsonObject)
			throws JSONException, IOException {

	}

	@Override
	public void getViewJobTaskDetailsResponse(JSONObject jsonObject)
			throws JSONException, IOException {
		// Only the first element of the "json" array is read, and only when "timeout" is present
		// and false. Without the "timeout" key nothing is parsed.
		if (jsonObject != null && jsonObject.length() > 0) {
			if (jsonObject.has("timeout")
					&& !jsonObject.getBoolean("timeout")) {
				if (jsonObject.has("json")) {
					JSONArray jsonArray = jsonObject.getJSONArray("json");
					if (jsonArray != null && jsonArray.length() > 0) {
						if (jsonArray.get(0) != null) {
							JSONObject taskDetailsObject = jsonArray
									.getJSONObject(0);
							// The task objects are recreated only when an element exists. Missing
							// keys keep the values of earlier string fields.
							taskDetailClass = new TaskDetailClass();
							taskObj = new TaskClass();
							if (taskDetailsObject != null
									&& taskDetailsObject.length() > 0) {
								if (taskDetailsObject.has("TaskId")) {
									taskDetailClass
											.setTaskID(taskDetailsObject
													.getString("TaskId"));
									taskObj.setTaskId(taskDetailsObject
											.getString("TaskId"));
								}
								if (taskDetailsObject
										.has("TaskTitle")) {
									strTaskTitle = taskDetailsObject
											.getString("TaskTitle");
									taskDetailClass.setTaskTitle(strTaskTitle);
									taskObj.setTaskTitle(strTaskTitle);
									taskObj.setRecordName(strTaskTitle);
								}
								if (taskDetailsObject
										.has("Flagged")) {
									strFlagged = taskDetailsObject
											.getString("Flagged");
									taskDetailClass.setFlagged(strFlagged);
								}

								if (taskDetailsObject
										.has("CategoryName")) {
									strCategory = taskDetailsObject
											.getString("CategoryName");
								}
								if (taskDetailsObject
										.has("TaskCategoryId")) {
									taskDetailClass
											.setTaskCategoryId(taskDetailsObject
													.getString("TaskCategoryId"));
								}
								if (taskDetailsObject
										.has("AssignedTovalue")) {
									strAssignedTo = taskDetailsObject
											.getString("AssignedTovalue");
									taskDetailClass.setAssignedTo(strAssignedTo);
								}

								if (taskDetailsObject
										.has("TaskShareName")) {
									strSharedWith = taskDetailsObject
											.getString("TaskShareName");
								}

								if (taskDetailsObject
										.has("TaskShareUserId")) {
									taskDetailClass
											.setTaskShareUserId(taskDetailsObject
													.getString("TaskShareUserId"));
								}

								if (taskDetailsObject
										.has("CraetedOn")) {
									// The created date is read from the key spelled "CraetedOn"
									// and parsed like the offline dates: for a value such as
									// "Date(86400000)", the displayed text is "02/01/1970 00:00"
									// in GMT.
									SimpleDateFormat formatter = new SimpleDateFormat(
											"dd/MM/yyyy HH:mm");
									formatter.setTimeZone(TimeZone
											.getTimeZone("GMT"));
									String str_createDate = taskDetailsObject
											.getString("CraetedOn");
									taskObj.setCraetedOn(str_createDate);
									if (str_createDate.length() > 0) {
										String Str_SubDate = str_createDate
												.substring(5,
														str_createDate.length() - 1);
										long createDate = Long
												.parseLong(Str_SubDate);
										String dateString = formatter
												.format(new Date(createDate));
										String[] splitedAssignedDate = dateString
												.split(" ");
										strAssignedDateTime = dateString;
										strAssignedDate = splitedAssignedDate[0];
										strAssignedTime = splitedAssignedDate[1];
										taskDetailClass
												.setCraetedOn(taskDetailsObject
														.getString("CraetedOn"));
									}
								}
								if (taskDetailsObject
										.has("DueOn")) {
									SimpleDateFormat formatter = new SimpleDateFormat(
											"dd/MM/yyyy HH:mm");
									formatter.setTimeZone(TimeZone
											.getTimeZone("GMT"));
									String str_DueDate = taskDetailsObject
											.getString("DueOn");
									if (str_DueDate.length() > 0) {
										String Str_SubDate = str_DueDate
												.substring(5,
														str_DueDate.length() - 1);
										long createDate = Long
												.parseLong(Str_SubDate);
										String dateString = formatter
												.format(new Date(createDate));
										strDueDateTime = dateString;
										String[] splitedDueDate = dateString
												.split(" ");
										strDueDate = splitedDueDate[0];
										strDueTime = splitedDueDate[1];
										taskDetailClass
												.setDueOn(taskDetailsObject
														.getString("DueOn"));
									}
								}
								// The priority label comes from "PriorityText" and the priority id
								// from "Priority". Status works the same way with "StatusText" and
								// "StatusId".
								if (taskDetailsObject
										.has("PriorityText")) {
									strPriority = taskDetailsObject
											.getString("PriorityText");
								}
								if (taskDetailsObject.has("Priority")) {
									taskDetailClass
											.setPriority(taskDetailsObject
													.getString("Priority"));
								}
								if (taskDetailsObject
										.has("StatusText")) {
									strStatus = taskDetailsObject
											.getString("StatusText");
								}
								if (taskDetailsObject.has("StatusId")) {
									taskDetailClass
											.setStatus(taskDetailsObject
													.getString("StatusId"));
								}
								if (taskDetailsObject
										.has("TaskDescription")) {
									strLatestTaskDetails = taskDetailsObject
											.getString("TaskDescription");
									taskDetailClass
											.setDetails(taskDetailsObject
													.getString("TaskDescription"));
								}
								if (taskDetailsObject
										.has("RecordName")) {
									strTaskHeading = taskDetailsObject
											.getString("RecordName");
									strRecordName = taskDetailsObject
											.getString("RecordName");
								}
								if (taskDetailsObject
										.has("RecordId")) {
									taskDetailClass
											.setRecordId(taskDetailsObject
													.getString("RecordId"));
									taskObj.setRecordId(taskDetailsObject
											.getString("RecordId"));
								}
								if (taskDetailsObject
										.has("IsChildTaskExist")) {
									// Here the child indicator is read as a JSON int, unlike the
									// string parsing done offline.
									isChildTaskExist = taskDetailsObject
											.getInt("IsChildTaskExist");
								}
								if (taskDetailsObject
										.has("ParentTaskID")) {
									strParentTaskId = taskDetailsObject
											.getString("ParentTaskID");
								}
								// As offline, the loaded id replaces strTaskId for later requests.
								if (taskDetailsObject.has("TaskId")) {
									strTaskId = taskDetailsObject
											.getString("TaskId");
									taskObj.setTaskId(strTaskId);
								}
								if (taskDetailsObject
										.has("TotalTimeSpentHours")) {
									strTotalHours = taskDetailsObject
											.getString("TotalTimeSpentHours");
								}
							}
						}
					}
				}
			}
		}
		// Runs even when nothing was parsed, so the screen shows whatever the fields already held.
		loadValuesToView();
	}

	public void loadValuesToView() {
		// Shown only once strTaskHeading is set, but the text uses the task title. For example,
		// base "Task" and title "Fix pump" give "Task Fix pump".
		if (strTaskHeading != null) {
			// The title is appended to the heading's original layout text, so repeated calls
			// show it once.
			Txt_Heading.setText(strHeadingBase + " " + strTaskTitle);
		}
		// The prefix follows the entity id: null or "5" gives "Job", "1" "Business", "2"
		// "Contact", "11" "Property". Any other id leaves the sub-heading unchanged, and an empty
		// record name does too.
		if (strRecordName != null) {

			if (!strRecordName.equals("")) {
				if (strEntityId == null) {
					Txt_SubHeading.setText("Job" + " - " + strRecordName);
				} else if (strEntityId.equals("1")) {
					Txt_SubHeading.setText("Business" + " - " + strRecordName);
				} else if (strEntityId.equals("2")) {
					Txt_SubHeading.setText("Contact" + " - " + strRecordName);
				} else if (strEntityId.equals("5")) {
					Txt_SubHeading.setText("Job" + " - " + strRecordName);
				} else if (strEntityId.equals("11")) {
					Txt_SubHeading.setText("Property" + " - " + strRecordName);
				}
			}
		}

		// The flag icon shows for "True" or "1" in any case and hides for any other non-empty
		// value. A null or empty flag leaves its visibility as it was.
		if (strFlagged != null && !strFlagged.equals("")) {
			if (strFlagged != null && !strFlagged.equals("")) {
				if ((strFlagged.equalsIgnoreCase("True"))
						|| strFlagged.equalsIgnoreCase("1")) {
					Img_Flag.setVisibility(View.VISIBLE);
				} else {
					Img_Flag.setVisibility(View.GONE);
				}
			}
		}

		if (strTaskTitle != null) {
			Txt_TaskTitle.setText(strTaskTitle);
		}
		if (strSharedWith != null) {
			Txt_ShareWith.setText(strSharedWith);
		}
		if (strCategory != null) {
			Txt_Category.setText(strCategory);
		}
		if (strAssignedTo != null) {
			Txt_AssignedTo.setText(strAssignedTo);
		}
		if (strAssignedDateTime != null) {
			Txt_AssignedDateTime.setText(strAssignedDateTime);
		}

		if (strAssignedDate != null) {
			Txt_Assigned_Date.setText(strAssignedDate);
		}

		if (strAssignedTime != null) {
			Txt_Assigned_Time.setText(strAssignedTime);
		}

		if (strDueDate != null) {
			Txt_Due_Date.setText(strDueDate);
		}
		if (strDueTime != null) {
			Txt_Due_Time.setText(strDueTime);
		}

		if (strDueDateTime != null) {
			Txt_DueDateTime.setText(strDueDateTime);
		}
		if (strPriority != null) {
			Txt_Priority.setText(strPriority);
		}
		if (strLatestTaskDetails != null) {
			Txt_TaskDetails.setText(strLatestTaskDetails);
		}
		// Tasks with children show the child task link and hide the time sheet block. Otherwise
		// the time sheet block is shown.
		if (isChildTaskExist != 0) {
			Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
			Lyt_TimeSheet.setVisibility(View.GONE);
		} else {
			Lyt_TimeSheet.setVisibility(View.VISIBLE);
		}
		if (strTotalHours != null) {
			Label_TotalHoursValue.setText(strTotalHours);
		}
		if (strStatus != null) {
			Txt_Status.setText(strStatus);
		}
		// When strParentTaskId holds one of the two literal values tested here, the shared-with
		// row is shown and the menu depends on the child indicator: 0 adds the event items,
		// greater than 0 omits them, and a negative value leaves the list as it was. Any other
		// parent id hides shared-with and always includes the event items.
		if (strParentTaskId != null) {
			if (strParentTaskId.equals("")
					|| strParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
				LytSharedWithViewJobTask.setVisibility(View.VISIBLE);

				if (isChildTaskExist == 0) {
					Lst_MoreMenu.clear();
					Lst_MoreMenu.add(new MoreMenuModel("Add Event",
							R.drawable.add_event_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("View Events",
							R.drawable.view_event_drop_down_icon));

					if (userType.equals("5")) {
						Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
								R.drawable.sitevisits_dropdown));
					}

					Lst_MoreMenu.add(new MoreMenuModel("Edit Task",
							R.drawable.edit_task_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
							R.drawable.comments_drop_down_icon));
				} else if (isChildTaskExist > 0) {
					Lst_MoreMenu.clear();

					if (userType.equals("5")) {
						Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
								R.drawable.sitevisits_dropdown));
					}

					Lst_MoreMenu.add(new MoreMenuModel("Edit Task",
							R.drawable.edit_task_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
							R.drawable.comments_drop_down_icon));
				}
			} else {
				LytSharedWithViewJobTask.setVisibility(View.GONE);
				Lst_MoreMenu.clear();
				Lst_MoreMenu.add(new MoreMenuModel("Add Event",
						R.drawable.add_event_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("View Events",
						R.drawable.view_event_drop_down_icon));

				if (userType.equals("5")) {
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
							R.drawable.sitevisits_dropdown));
				}

				Lst_MoreMenu.add(new MoreMenuModel("Edit Task",
						R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
						R.drawable.comments_drop_down_icon));
			}
		}
	}

	@Override
	public void getChildTaskList(JSONObject jsonObject) throws JSONException,
			IOException {

	}

	@Override
	public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean IsSuccess,
			String statusCode, int result) {
		// statusCode must be non-null. "01" reports success with the local time that getTime
		// stored in strTime, worded by the current mode.
		if (statusCode.equals("01")) {
			if (OnSiteDetailsMode.equals("Arrival")) {
				AppUtils.showAlert(mActivity, mContext
						.getString(R.string.app_name),
						"Arrived On Site details recorded at " + strTime, 0);
			} else if (OnSiteDetailsMode.equals("Left")) {
				AppUtils.showAlert(mActivity, mContext
						.getString(R.string.app_name),
						"Left Site details recorded at " + strTime, 0);
			}
		} else if (statusCode.equals("02") || statusCode.equals("03")
				|| statusCode.equals("04")) {
			// no message is shown for these codes
		} else if (statusCode.equals("05")) {
			// Codes "05" and "06" both ask the user to retry capturing GPS. Codes "02" to "04"
			// show nothing.
			AppUtils.showAlert(
					mActivity,
					mContext.getString(R.string.app_name),
					"GPS coordinates are not captured. Please try again.",
					0);
		} else if (statusCode.equals("06")) {
			AppUtils.showAlert(
					mActivity,
					mContext.getString(R.string.app_name),
					"GPS coordinates are not captured. Please try again.",
					0);
		} else if (statusCode.equals("07")) {
			// For a left request, "07" means no arrival exists. For an arrival it means an open
			// arrival exists, and the user chooses whether to overwrite it, which sends Overwrite
			// "Y" or "N".
			if (OnSiteDetailsMode.equals("Left")) {
				AppUtils.showAlert(
						mActivity,
						mContext.getString(R.string.app_name),
						"There are no arrived on site details found for this task",
						0);
			} else {
				new AlertDialog.Builder(mContext)
						.setTitle(mContext.getString(R.string.app_name))
						.setMessage(
								"There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												OverwriteExistingArrivalSiteDetails(true);
											}
										})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												OverwriteExistingArrivalSiteDetails(false);
											}
										}).setCancelable(false).show();

			}
		} else if (statusCode.equals("08")) {
			// Code "08" is reported only for left requests.
			if (OnSiteDetailsMode.equals("Left")) {
				AppUtils.showAlert(
						mActivity,
						mContext.getString(R.string.app_name),
						"Details submission failed for unknown reasons. Please contact TK administrator",
						0);
			}

		}
	}

	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		// Two formatters render the same instant: the GMT text is returned for the request, and
		// the local text goes to strTime for display. For example, at 10:00 on a UTC+05:30 device,
		// the GMT text is 04:30 and strTime is 10:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		strTime = sdf2.format(date);
		String str = sdf.format(date);
		return str;
	}

	@Override
	public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean IsSuccess,
			boolean leftDataAvailable, int result) {
		// When the check reports true, the normal arrival flow runs. Otherwise the user is asked
		// whether to overwrite the existing arrival, and either answer calls
		// OverwriteExistingArrivalSiteDetails with the matching flag.
		if (leftDataAvailable) {
			UpdateArrivedLocationData();
		} else {
			
			new AlertDialog.Builder(mContext)		
			.setTitle(mContext.getString(R.string.app_name))
			.setMessage(
					"There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									OverwriteExistingArrivalSiteDetails(true);
								}
							})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									OverwriteExistingArrivalSiteDetails(false);
								}
							}).setCancelable(false).show();

		}

	}
}
