/*
 * Shows one task's details, loading them from the server's VwTaskDetailsByTaskId endpoint or, when
 * offline, from local SQLite helpers, and copying the result into string fields that
 * loadValuesToView writes to the layout. onCreate reads the task, entity and record ids from the
 * arguments, onCreateView binds the widgets, and onStart builds the More menu, attaches click
 * handlers and starts the load, so these must run in that order before any data arrives. The More
 * menu and the time-sheet toggle lead to event, site-visit, edit and comment screens by replacing
 * content_frame. The arrived and left labels post GPS coordinates and react to the server's status
 * code. The async loaders report back through the listener methods this class implements.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every async loader it starts, so results arrive as callbacks on this
 * instance; several of the interface methods are left empty because this screen does not use those
 * results.
 */
public class FragmentTaskView extends Fragment implements AddEditBusinessListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener
,TaskArrivedLeftOnSiteListener,WebServiceListener,NotificationDetailListener,NotificationCountListener{
	
	/**
	 * Fixed log tag passed as the first argument of every Log call here.
	 */
	public static final String MODULE = "FragmentTaskView";
	/**
	 * Static and so shared by all instances; each method overwrites it with its own name before
	 * logging, so a log line shows whichever method set it last.
	 */
	public static String TAG = "";
	/**
	 * Filled from app_name in onCreate and used as the title of the no-connection alerts.
	 */
	public static String ALERT_TITLE = "";
	/**
	 * Static, so the last screen opened from any instance sets it; each Goto method uses it both
	 * as the fragment tag and as the back-stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";

	private GPSTracker gpsTracker;
	
	public static String SHEET_STATUS = "";
	/**
	 * SHEET_OPEN and SHEET_CLOSE are the two values stored in the time-sheet toggle's view tag;
	 * ToggleTimeSheetViewList compares the tag, ignoring case, to decide whether to open or close
	 * the list.
	 */
	public static String SHEET_OPEN = "OPEN";
	public static String SHEET_CLOSE = "CLOSE";
	
	// Fragment argument keys
	static final String ARG_OBJ_TASK = "B_objTask";
	static final String ARG_TASK_ID  = "B_TaskId";
	static final String ARG_REC_NAME = "B_RecordName" ;
	static final String ARG_REC_ID   = "B_RecordId" ;
	static final String ARG_ENTITY_ID = "B_EntityId";
	/**
	 * When present, TaskFrom takes priority over the entity id in setAppTitle, and it is passed on
	 * to the job task list and comments screens.
	 */
	static final String ARG_TASK_FROM = "TaskFrom";

	private String TaskFrom;
	private Context mContext;
	private ActionBarActivity mActivity;

	/**
	 * Kept from onCreate; onSaveInstanceState adds nothing, so after recreation the fragment
	 * rebuilds its state from the arguments.
	 */
	Bundle mSavedInstanceState;
	Bundle Args;
	private FragmentManager mManager ;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	
	/**
	 * Btn_More is looked up in the action bar's custom view, not in this fragment's layout.
	 */
	Button Btn_More;	
	ImageView Img_Flag, Img_ToggleArrow;
	
	TextView Txt_Heading; 
	TextView Txt_SubHeading ;
	TextView Txt_TaskTitle;
	TextView Txt_Category;
	TextView Txt_AssignedTo;
	TextView Txt_ShareWith;
	TextView Txt_AssignedDateTime;
	TextView Txt_DueDateTime;
	TextView Txt_Priority;
	TextView Txt_Status;
	TextView Txt_TaskDetails;
	TextView Txt_Assigned_Date;
	TextView Txt_Assigned_Time;
	TextView Txt_Due_Date;
	TextView Txt_Due_Time;
	TextView Txt_Show_Child_Tasks;
	
	TextView Label_TaskTitle;
	TextView Label_TotalHours;
	TextView Label_TotalHoursValue;
	TextView Label_Category;
	TextView Label_AssignedTo;
	TextView Label_ShareWith;
	TextView Label_AssignedDateTime;
	TextView Label_DueDateTime;
	TextView Label_Priority;
	TextView Label_Status;
	TextView Label_TaskDetails;
	TextView Label_timesheet;
	TextView Label_Arrived_Location;
	TextView Label_Left_Location;
	
	LinearLayout Lyt_ShowChildTasks;
	LinearLayout Lyt_TimeSheetToggle;
	LinearLayout Lyt_TimeSheetContainer;
	LinearLayout Lyt_TimeSheet;
	
	
	MoreMenuAdapter _AdapterMoreMenu;
	
	/**
	 * Created by LoadMoreMenu and later cleared and refilled by loadValuesToView, so LoadMoreMenu
	 * must run before any task data is applied.
	 */
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	/**
	 * Time-sheet rows from the last successful load; the edit buttons in addTimeSheetLst index
	 * into this list.
	 */
	ArrayList<ViewTimeSheetClass> Lst_TimeSheet;
	
	/**
	 * Rebuilt on each data load by setOfflineData or getViewJobTaskDetailsResponse and null until
	 * one of them runs; the add/edit time sheet and edit task screens read these objects.
	 */
	private TaskClass taskObj;
	private TaskDetailClass taskDetailClass;
	
	/**
	 * Display strings copied out of the loaded task; loadValuesToView writes each non-null one to
	 * its view, so a field missing from a later load keeps the earlier value on screen.
	 */
	private String strTaskId,strFlagged,strTaskTitle;
	private String strRecordName,strCategory;
	private String strAssignedTo,strSharedWith;
	private String strAssignedDateTime,strDueDateTime;
	private String strAssignedDate,strAssignedTime;
	private String strDueDate,strDueTime;
	private String strPriority,strStatus;
	private String strLatestTaskDetails,strTotalHours,strParentTaskId;
	private String strEntityId;
	private String strRecordId;
	private String strTaskHeading;
	/**
	 * User type from preferences; the values "5" and "1" add the Site Visits entry to the More
	 * menu.
	 */
	private String userType = "";
	/**
	 * IsNotificationTask, hid and nid come from the arguments when the screen is opened from a
	 * notification.
	 */
	private boolean IsNotificationTask=false;
	private String hid,nid;
	private InvokeWebService invokeWebService;
	private AppJobsHelper appJobsHelper;
	private String TaskTitle;
	
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_book;
	
	/**
	 * Set from IsChildTaskExist in the loaded data: 0 shows the time-sheet area, and any other
	 * value shows the child-task link and hides the time sheet.
	 */
	private int isChildTaskExist = 0;
	private PopupWindow popupWindow ;

	/**
	 * Device-zone text of the last coordinate request, written by getTime and shown in the success
	 * alert.
	 */
	private String strTime = "";
	/**
	 * Set to "Arrival" or "Left" just before each on-site request so
	 * onTaskArrivedLeftOnSiteDetailsLoaded can pick the right message; it is a single field, so a
	 * second request started before the first answers changes how the first reply is reported.
	 */
	private String OnSiteDetailsMode = "";

	private ViewTaskDetailClass viewTaskDetailClass;

	int mMenuType = 1;

	// To Capture Time sheet ID for editing 
	int TSIndex = -1;

	/**
	 * Reads resources, fonts and preferences, then copies the task, entity and record ids from the
	 * arguments into fields; any exception is logged and sent as a bug report, leaving the later
	 * fields unset.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG 		= "onCreate" ;
		// Call for Log Output			
		Log.d(MODULE,TAG);
		try {
		// Assigning values	
			mContext 			= getActivity();
			// The cast requires the host to be an ActionBarActivity; initUI and setAppTitle reach
			// the action bar's custom view through it.
			mActivity			= (ActionBarActivity) getActivity();
			
			mSharedPreferences 	= AppUtils.getAppPreference();
			mEditor		 		= mSharedPreferences.edit();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager		 	= mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			// Fonts are loaded from assets once here and reused by initUI and addTimeSheetLst, so
			// onCreate must run before onCreateView.
			tf_dosis_light 		= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			tf_dosis_bold 		= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
			tf_dosis_book 		= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
			
			// Defaults to an empty string, which matches neither "5" nor "1", so Site Visits is
			// left out of the menu.
			userType = mSharedPreferences.getString("Shared_UserType", "");
			
			Args = getArguments();
			// Arguments are read on every creation, including after recreation.
			if(Args != null)
			{
				// Each key is read only if present, so an absent key leaves its field null.
				if(Args.containsKey(ARG_ENTITY_ID))
					strEntityId = Args.getString(ARG_ENTITY_ID);
				if(Args.containsKey(ARG_TASK_ID))
					strTaskId = Args.getString(ARG_TASK_ID);
				if(Args.containsKey(ARG_REC_NAME))
					strRecordName = Args.getString(ARG_REC_NAME);
				if(Args.containsKey(ARG_REC_ID))
					strRecordId = Args.getString(ARG_REC_ID);
				if(Args.containsKey(ARG_TASK_FROM))
					TaskFrom = Args.getString(ARG_TASK_FROM);
				
				if(Args.containsKey("IsNotificationTask"))
					IsNotificationTask = Args.getBoolean("IsNotificationTask",false);
               // title, nid and hid are read only for notification launches and default to empty
               // strings when absent.
               if(IsNotificationTask)
               {
               	TaskTitle = Args.getString("title","");
               	nid = Args.getString("nid","");
               	hid = Args.getString("hid","");
               }
				
				Log.d(MODULE,  TAG + " Bundle Args : " + strEntityId + ", " + strRecordId + ", " + strRecordName);				
			}
			
			// Read on every creation, like the fields above.
			if(Args != null && Args.containsKey("isAllAccount"))
				isAllAccount = Args.getBoolean("isAllAccount");

		}
		catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
		}
	}//onCreate

	/**
	 * The layout is inflated outside the try, so an inflate failure propagates to the caller; only
	 * errors while binding widgets are caught and reported.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_view, container, false);
		TAG = "CreateView" ;
		Log.d(MODULE,TAG);
		try
		{
			// This fragment contributes no options-menu items; the More button in the action bar
			// serves instead.
			setHasOptionsMenu(false);	
			if(view != null)
			{
				initUI(view);
			}
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs "+ ex);
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex,MyApplication.isActivityVisible());
		}
		return view;
	}//Oncreate View

	/**
	 * Rebuilds the More menu and listeners on every start, then loads the task. All-accounts mode
	 * needs a network connection and always asks the server; otherwise isOnline decides between
	 * the server and the local database.
	 */
	@Override
	public void onStart() {
		super.onStart();		
		// Fetched again on every start, before any navigation in this fragment uses it.
		mManager		 	= mActivity.getSupportFragmentManager();
		try{
			// Must come before the loads below: in the offline path setOfflineData calls
			// loadValuesToView synchronously, and that clears Lst_MoreMenu, which LoadMoreMenu
			// creates.
			LoadMoreMenu();
			SetListeners();
			if(isAllAccount)
			{
				if(AppUtils.isNetworkAvail(mContext))
					callJobTasksDetailsWebService_Online();
				else
					AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
			}
			else
			{
				if(AppUtils.isOnline(mContext))
				{
					callJobTasksDetailsWebService();

				}
				else {
					// Offline path: entities 1, 2, 11 and 16 run the SQL from
					// Form_qry_viewtaskdetails through the task helper, and entity 5 reads through
					// the jobs helper.
					AppTaskHelper taskHelper=new AppTaskHelper(mContext);
					final ProgressDialog dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
					try {
					appJobsHelper = new AppJobsHelper(mContext);
					// Starts as an empty object; for an entity id outside 1, 2, 5, 11 and 16 no
					// branch below replaces it, so it reaches setOfflineData as it is.
					viewTaskDetailClass = new ViewTaskDetailClass();
					if(strEntityId.equals("1")) {
						viewTaskDetailClass = taskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
					}else if(strEntityId.equals("2")){
							viewTaskDetailClass = taskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
					}else if(strEntityId.equals("5")){
						viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
					}else if(strEntityId.equals("11")){
						viewTaskDetailClass = taskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
				    }else if(strEntityId.equals("16")){
						viewTaskDetailClass = taskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
				    }
					// A null result takes the else branch, which tells the user the task has not
					// been downloaded yet.
					if (viewTaskDetailClass != null) {
						setOfflineData(viewTaskDetailClass);
						// When the notification's hid equals the all-zero id string, the
						// notification detail is requested and the local notification is marked
						// notified and then deleted.
						if(IsNotificationTask && hid.equals("00000000-0000-0000-0000-000000000000"))
						{
							//notification detail
							new LoadNotificationDetail(mActivity,this, getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							//local notification update
							AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
							appLNHelper.updateNotified(nid);
							appLNHelper.deleteNotification(nid);
						}
					} else {
						// Builds the retry hint from the sync settings: the stored synclimit
						// value, default "1", is looked up in syncIntervalValues and the name at
						// the same index in syncInterval is shown. If the stored value is the
						// third entry of the values array, the third name appears; a value missing
						// from the array gives index -1, the array access throws into the outer
						// catch, and no alert appears.
						SharedPreferences mpreferences = AppUtils.getAppPreference();
						String[] arr_names = getResources().getStringArray(R.array.syncInterval);
						String[] arr_values = getResources().getStringArray(R.array.syncIntervalValues);
						String interval = mpreferences.getString("synclimit", "1");
						int index = Arrays.asList(arr_values).indexOf(interval);
						AppUtils.showAlert(mActivity, "TeamKonnect", "This task has not downloaded from the server. Please try again after "+ arr_names[index] + " or initiate a manual sync",2);
						// For notification launches, queues one local notification for this task
						// with a fresh random id; isNotificationAvailableByRecord keeps a second
						// one with the same message for the same task from being added.
						if(IsNotificationTask){
							UUID nId = UUID.randomUUID();
							SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							f.setTimeZone(TimeZone.getTimeZone("GMT"));
							AppLocalNotificationHelper appLNHelper=new AppLocalNotificationHelper(mContext);
							NotificationClass nclass = new NotificationClass();
							nclass.setTaskId(strTaskId);
							nclass.setTaskTitle(TaskTitle);
							nclass.setNotificationId(nId.toString());
							nclass.setNotificationMessage("Task downloaded from server now.");
							nclass.setIsTask("1");
							if (!appLNHelper.isNotificationAvailableByRecord(strTaskId,"Task downloaded from server now.")) {
								appLNHelper.addNotification(nclass);
							}
						}
					}
					} finally {
					// The finally block dismisses the loading dialog even when a helper call
					// throws.
					dialog.dismiss();
					}
				}
			}

		}catch (Exception ex) {
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex,MyApplication.isActivityVisible());
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState" ;
		Log.d(MODULE,TAG);
	}

	/**
	 * All-accounts mode, read from the arguments. When true, each load and post first checks
	 * isNetworkAvail and shows the no-connection alert instead of handing isOnline to the loader.
	 */
	boolean isAllAccount = false;

	@Override
	public void onPause() {
		super.onPause();
		Log.i("Fragment Idel","Onpaues Method");
	}
	/**
	 * Called from onStart after initUI has bound the widgets; all five views share
	 * _OnClickListener, which dispatches on the view id.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
		Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
		Label_Arrived_Location.setOnClickListener(_OnClickListener);
		Label_Left_Location.setOnClickListener(_OnClickListener);
	}
	
	/**
	 * Binds every widget and applies the fonts loaded in onCreate. A missing id throws, the catch
	 * only logs and the remaining widgets stay unbound, but setAppTitle still runs.
	 */
	private void initUI(View view) 
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		// Initializing view elements
		try 
		{
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_SubHeading = (TextView) view.findViewById(R.id.lblSubHeading);
			Img_Flag = (ImageView) view.findViewById(R.id.img_flagged);
			Txt_TaskTitle = (TextView) view.findViewById(R.id.lblTaskTitleInVT);
			Txt_Category = (TextView) view.findViewById(R.id.lblCategoryInVT);
			Txt_AssignedTo = (TextView) view.findViewById(R.id.lblAssignedInVT);
			Txt_ShareWith = (TextView) view.findViewById(R.id.lblSharedWithInVT);
			Txt_AssignedDateTime = (TextView) view.findViewById(R.id.lblAssignedDateTimeInVT);
			Txt_Assigned_Date = (TextView) view.findViewById(R.id.tv_assigned_date);
			Txt_Assigned_Time = (TextView) view.findViewById(R.id.tv_assigned_time);
			Txt_Due_Date = (TextView) view.findViewById(R.id.tv_due_date);
			Txt_Due_Time = (TextView) view.findViewById(R.id.tv_due_time);
			Txt_DueDateTime = (TextView) view.findViewById(R.id.lblDueToInVT);
			Txt_Priority = (TextView) view.findViewById(R.id.lblPriorityInVT);
			Txt_Status = (TextView) view.findViewById(R.id.lblStatusInVT);
			Txt_TaskDetails = (TextView) view.findViewById(R.id.lblTaskDetailsInVT);
			Txt_Show_Child_Tasks = (TextView) view.findViewById(R.id.txt_show_child_tasks);

			Label_TotalHours=(TextView) view.findViewById(R.id.label_TotalHoursInVT);
			Label_TotalHoursValue=(TextView) view.findViewById(R.id.lblTotalHoursInVT);
			Label_TaskTitle= (TextView) view.findViewById(R.id.label_TaskTitleInVT);
			Label_Category= (TextView) view.findViewById(R.id.label_CategoryInVT);
			Label_AssignedTo= (TextView) view.findViewById(R.id.label_AssignedInVT);
			Label_ShareWith= (TextView) view.findViewById(R.id.label_SharedWithInVT);
			Label_AssignedDateTime= (TextView) view.findViewById(R.id.label_AssignedDateTimeInVT);
			Label_DueDateTime= (TextView) view.findViewById(R.id.label_DueToInVT);
			Label_Priority= (TextView) view.findViewById(R.id.label_PriorityInVT);
			Label_Status= (TextView) view.findViewById(R.id.label_StatusInVT);
			Label_TaskDetails= (TextView) view.findViewById(R.id.label_TaskDetailsInVT);
			Label_timesheet= (TextView) view.findViewById(R.id.label_timesheet);
			Label_Arrived_Location = (TextView) view.findViewById(R.id.txt_arrived_location);
			Label_Left_Location = (TextView) view.findViewById(R.id.txt_left_location);

			Lyt_ShowChildTasks = (LinearLayout) view.findViewById(R.id.linearLayoutShowChildTaskInVT);
			Lyt_TimeSheetToggle = (LinearLayout) view.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
			Img_ToggleArrow = (ImageView) view.findViewById(R.id.imageViewToggleArrowInVT);
			Lyt_TimeSheetContainer = (LinearLayout) view.findViewById(R.id.linearLayoutTimeSheetContainerInVT);
			Lyt_TimeSheet = (LinearLayout) view.findViewById(R.id.lyt_timeSheet);

			// The More button belongs to the activity's action bar custom view and is shared with
			// other screens, so this screen makes it visible for itself.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);

			Btn_More.setVisibility(View.VISIBLE);
			Txt_Heading.setTypeface(tf_dosis_book);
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

		}// try 
		catch(Exception ex) 
		{ 
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
			ex.printStackTrace();					
		}
		setAppTitle();
	}// initUI
	
	/**
	 * Sets the action bar title. TaskFrom decides when present ("Task Manager" or "JobsManager");
	 * otherwise the entity id does: 1 or 2 gives Business Listings, 5 Jobs Manager, 6 Task
	 * Manager. Any other value leaves the title unchanged.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle" ;
		Log.d(MODULE,TAG);
		try {
		TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
		lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
		  if (TaskFrom != null) 
		  { 
			  if (TaskFrom.equals("Task Manager"))
				  lblAppHeaderView.setText("Task Manager");
			  else if (TaskFrom.equals("JobsManager"))
				  lblAppHeaderView.setText("Jobs Manager");
		  
	      } 
		else 
		{
			if (strEntityId.equals("1") || strEntityId.equals("2"))
				lblAppHeaderView.setText("Business Listings");
			else if (strEntityId.equals("5"))
				lblAppHeaderView.setText("Jobs Manager");
			else if (strEntityId.equals("6"))
				lblAppHeaderView.setText("Task Manager");
		}
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
	}
	
	/**
	 * Builds the first More menu. If the Is_Loading_Child_Task preference is true, Add Event and
	 * View Events come first. Site Visits is added only for user types "5" and "1", and Edit Task
	 * and Task Comments are always added, so the list is never empty. For example, a child task
	 * with user type "3" gets four items.
	 */
	public void LoadMoreMenu(){
		
		TAG = "LoadMoreMenu" ;
		Log.d(MODULE,TAG);
		try
		{
			Lst_MoreMenu= new ArrayList<MoreMenuModel>();
			
			boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
			if(isChildTask)
			{
				Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
					if(userType.equals("5")||userType.equals("1"))
						{
							Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));	
						}
							Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
							Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
					
				}
				else
				{
					if(userType.equals("5")||userType.equals("1"))
						{
							Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));	
						}
					
						Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
						Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));

				}

			// The adapter is created over the list just built; ShowMoreMenu attaches it to a new
			// ListView each time the menu opens.
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		}
		catch(Exception ex)
		{
			Log.d(MODULE,TAG + " Exception Occurs " + ex);			
		}
		
	}
	
	/**
	 * Request pairs TaskId and Entityid; the capacity of 2 is only the list's initial size.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try 
		{	
			
				nameValuePair.add(new Pair<String, String>("TaskId", strTaskId));
				nameValuePair.add(new Pair<String, String>("Entityid", strEntityId));
							
		}
		catch (Exception ex) {
			
			System.out.println("Error Occured At Form Url Task Groups - " + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Builds the SQLite query for offline entities 1, 2, 11 and 16, and returns an empty string
	 * for any other id. The first three share one text, while 16 takes RecordName from
	 * ProjectDetails instead of company and also filters by RecordID. CommentCount and ChildCount
	 * come from grouped subqueries and fall back to 0 through IFNULL when no row matches.
	 */
	public String Form_qry_viewtaskdetails(){
		String qry="";
		if(strEntityId.equals("1")) {
			qry="SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= '"+escapeSql(strTaskId)+"'";
		}else if(strEntityId.equals("2")) {
			qry="SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= '"+escapeSql(strTaskId)+"'";
		}else if(strEntityId.equals("11")) {
			qry="SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= '"+escapeSql(strTaskId)+"'";
		}else if(strEntityId.equals("16")) {
			qry="SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select ProjectName From ProjectDetails Where ProjectID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= '"+escapeSql(strTaskId)+"' and T.RecordID='"+escapeSql(strRecordId)+"'";
		}
		return qry;
	}
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// For example, O'Hara becomes O''Hara; a null id stays null, and string concatenation then
		// inserts the text null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * Pairs for the notification-detail request: the notification id and the signed-in user id
	 * from AppUtils.
	 */
	public List<Pair<String, String>> getParam_ndetail(String _nId) {
		TAG = "FormUrl" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{

			nameValuePair.add(new Pair<String, String>("NotificationId", _nId));
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Creates a new popup on each call and anchors it under the More button. The list is measured
	 * without constraints, and the popup width comes from the more_menu_width dimension. Item 0
	 * always exists because every menu build adds Edit Task and Task Comments.
	 */
	public void ShowMoreMenu()
	{
		
		TAG = "ShowMoreMenu" ;
		Log.d(MODULE,TAG);
		
		popupWindow = new PopupWindow(mActivity);
		
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		LV_MoreMenu.setFocusable(false);
		
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount() );
		
		MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTitle());
		
		// A focusable popup with a background drawable closes when the user touches outside it.
		popupWindow.setFocusable(true);
				
		popupWindow.setContentView(LV_MoreMenu);
		
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		float width=getResources().getDimension(R.dimen.more_menu_width);
		popupWindow.setWidth((int)width);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
		
	}
	
	/**
	 * Online only, asks the server whether the arrival record for this task has left-site data;
	 * this fragment is passed as the listener whose onLeftOnSiteDetailsAvailableDetailsLoaded
	 * takes the answer.
	 */
	private void CheckLeftDataAvailable()
	{
		
		if(AppUtils.isOnline(mContext))
		{
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";	
			new LoadLeftOnSiteDetailsAvailableProcess(mActivity, this, FormUrlLeftSite(), Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Enable your Internet Connectivity to record the Arrival On Site details",0);
		}
	}


	/**
	 * Records arrival on site. With the GPS provider on and a fix available, it sets the mode to
	 * Arrival and posts the user id, entity id 6, task id, coordinates and GMT time to
	 * UpdateArrivedOnSiteDetails. With GPS off it asks first: YES opens location settings without
	 * posting, and NO still tries GPSTracker and posts if a location is available. The server
	 * reply arrives in onTaskArrivedLeftOnSiteDetailsLoaded.
	 */
	private void UpdateArrivedLocationData()
	{
		LatLng currectPosition;
		// A new tracker is made on every tap; OverwriteExistingArrivalSiteDetails later reuses
		// this instance.
		gpsTracker=new GPSTracker(mContext);
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		//To check LOcation is enabled 
		if(isGPSEnabled) 
		{
			if(gpsTracker.canGetLocation())
			{
					currectPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
					OnSiteDetailsMode = "Arrival";
					String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
					if(isAllAccount)
					{
						if(AppUtils.isNetworkAvail(mContext))
						{
							// In all-accounts mode the request starts only after the network
							// check, so the connection flag passed to the loader is true here.
							new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude,OnSiteDetailsMode),Str_Url,OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
						}
					}
					else {
						new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude,OnSiteDetailsMode),Str_Url,OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
			}
			else
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",0);
			}
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//Click YES to ENable the GPS
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					LatLng currectPosition;
					gpsTracker = new GPSTracker(mContext);
					if (gpsTracker.canGetLocation()) {
						currectPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Arrival";
						String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}else
							{
								AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
							}
				}
			});
			builder.setCancelable(false);
			AlertDialog dialog=builder.show();
			// The message is centred and both buttons bolded after show(), because the dialog's
			// views and buttons exist only once it is shown.
			TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * Resends the arrival using the tracker from the last Update call, so one of those must have
	 * run first. With overwrite true the request carries Overwrite=Y, with false Overwrite=N,
	 * alongside the same fields; both go to UpdateArrivedOnSiteDetails in Arrival mode.
	 */
	private void OverwriteExistingArrivalSiteDetails(boolean overwrite)
	{
		LatLng currectPosition;

			if (gpsTracker.canGetLocation()) {
				currectPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				OnSiteDetailsMode = "Arrival";
				String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
				if (overwrite) {
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
						}
					} else {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}else
				{
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
						}
					} else {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
			}else
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}
	}

	/**
	 * Same flow as UpdateArrivedLocationData in Left mode, posting LeftLatitude, LeftLongitude and
	 * SiteLeftDate to UpdateLeftOnSiteDetails.
	 */
	private void UpdateLeftLocationData()
	{
		LatLng currectPosition;
		gpsTracker=new GPSTracker(mContext);
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// To check LOcation is enabled
		if(isGPSEnabled)
		{
			if(gpsTracker.canGetLocation())
			{
				currectPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				OnSiteDetailsMode = "Left";
				String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
				if(isAllAccount)
				{
					if(AppUtils.isNetworkAvail(mContext))
					{
						new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode),Str_Url,OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				}
				else
				{
					new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode),Str_Url,OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			else
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",0);
			}
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LatLng currectPosition;
					// Unlike the arrival dialog, the NO path here reuses the tracker created at
					// the top of this method rather than making a new one.
					if (gpsTracker.canGetLocation()) {
						currectPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Left";
						String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(currectPosition.latitude, currectPosition.longitude, OnSiteDetailsMode), Str_Url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}else
							{
								AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
							}
				}
			});
			builder.setCancelable(false);
			AlertDialog dialog=builder.show();
			TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);

		}
	}

	/**
	 * Only the task id is sent when loading the time sheet.
	 */
	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{	
					nameValuePair.add(new Pair<String, String>("TaskId", strTaskId));								
		}
		catch (Exception ex) {
			
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Builds on-site pairs: UserId, EntityId fixed at 6 and RecordId set to the task id, then
	 * three pairs for the mode. Coordinates become text by concatenation, so 12.5 is sent as
	 * "12.5". Calling getTime here also updates strTime. A mode other than Arrival or Left yields
	 * only the first three pairs.
	 */
	public List<Pair<String, String>> FormUrlLatLon(double latitude,double longitude,String mode) {
		TAG = "FormUrlLatLon" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
				nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
				nameValuePair.add(new Pair<String, String>("EntityId", "6"));
				nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));

				if(mode.equals("Arrival"))
				{
					nameValuePair.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
					nameValuePair.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
					nameValuePair.add(new Pair<String, String>("SiteArrivalDate",getTime()));
				}
				else if (mode.equals("Left"))
				{
					nameValuePair.add(new Pair<String, String>("LeftLatitude", "" + latitude));
					nameValuePair.add(new Pair<String, String>("LeftLongitude", "" + longitude));
					nameValuePair.add(new Pair<String, String>("SiteLeftDate",getTime()));
				}

		}
		catch (Exception ex) {

			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Same fields as the Arrival case of FormUrlLatLon, with Overwrite=Y added last.
	 */
	public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude,double longitude,String mode) {
		TAG = "FormUrlLatLon" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("EntityId", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
			nameValuePair.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			nameValuePair.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			nameValuePair.add(new Pair<String, String>("SiteArrivalDate",getTime()));
			nameValuePair.add(new Pair<String, String>("Overwrite","Y"));

		}
		catch (Exception ex) {

			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Like the overwrite variant but with Overwrite=N, placed before the coordinates.
	 */
	public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude,double longitude,String mode) {
		TAG = "FormUrlLatLon" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("EntityId", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
			nameValuePair.add(new Pair<String,String>("Overwrite","N"));
			nameValuePair.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			nameValuePair.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			nameValuePair.add(new Pair<String, String>("SiteArrivalDate",getTime()));
		}
		catch (Exception ex) {

			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * The key here is EntityID, spelled differently from the EntityId used by the on-site posts;
	 * the record id is the task id.
	 */
	public List<Pair<String, String>> FormUrlLeftSite() {
		TAG = "FormUrlLeftSite" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{

			nameValuePair.add(new Pair<String, String>("EntityID", "6"));
			nameValuePair.add(new Pair<String, String>("RecordId", strTaskId));
		}
		catch (Exception ex) {

			System.out.println("Error Occured At Form FormUrlLeftSite - " + ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * Opens or closes the time sheet by flipping the toggle's tag. Opening marks the tag OPEN and
	 * turns the arrow up before the load starts, and onTimeSheetListLoaded adds the rows later;
	 * closing removes the rows, hides the container and moves focus to the task title. The tag
	 * must already hold OPEN or CLOSE, since a null tag throws inside the try and is only logged.
	 */
	protected void ToggleTimeSheetViewList()
	{
		TAG = "ToggleTimeSheetViewList" ;
		Log.d(MODULE,TAG);
		try
		{
			if(Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE))
			{
				Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				if(isAllAccount)
				{
					// The last argument tells the loader whether a connection is available; in
					// all-accounts mode the request does not start without one.
					if(AppUtils.isNetworkAvail(mContext))
						new LoadTaskTimeSheetList(mActivity, this, FormUrlTimeSheet(), 1,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
				}
				else
				{
					new LoadTaskTimeSheetList(mActivity, this, FormUrlTimeSheet(), 1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			else
			{
				Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
				Txt_TaskTitle.requestFocusFromTouch();
			}	
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}
	}
	
	//Call tasks
	public void GotoChildTaskList(String Str_JobId)
	{
		// Opens the child task list for this task. The job id is saved to preferences as
		// selected_job_id before the transaction, and the task id, CanLoadChildTask and the task
		// title as ParentTaskTitle go in the arguments.
		TAG = "GotoJobView" ;
		Log.d(MODULE,TAG);
		
		mEditor.putString("selected_job_id", Str_JobId);
		mEditor.apply();
		
		try
		{
			FRAGMENT_TITLE = "Job Tasks";
			FragmentTaskList _fragmentTaskList = new FragmentTaskList();
			Bundle args = new Bundle();
			args.putString("JobId", Str_JobId);
			args.putString("EntityId", strEntityId);
			args.putString("TaskId", strTaskId);
			args.putBoolean("CanLoadChildTask", true);
			args.putString("TaskTitle",strTaskTitle);
			args.putString("ParentTaskTitle",strTaskTitle);
			args.putString("TaskFrom", "TaskManager");
			_fragmentTaskList.setArguments(args);

			// replace plus addToBackStack lets Back return to this view; the title string serves
			// as both fragment tag and back-stack name.
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _fragmentTaskList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}		
	}

	public void GotoJobTaskview(String Str_JobId)
	{
		// Used by the Show child tasks row with strRecordId as the job id; it works like
		// GotoChildTaskList but opens FragmentViewJobTaskList, passes TaskFrom unchanged and sets
		// IsFromTaskManager.
		TAG = "GotoJobView" ;
		Log.d(MODULE,TAG);
		
		mEditor.putString("selected_job_id", Str_JobId);
		mEditor.apply();
		
		try
		{
			FRAGMENT_TITLE = "Task Manager";
			FragmentViewJobTaskList _FragmentJobTaskList = new FragmentViewJobTaskList();
			Bundle args = new Bundle();
			args.putString("JobId", Str_JobId);
			args.putString("EntityId", strEntityId);
			args.putString("TaskId", strTaskId);
			args.putBoolean("CanLoadChildTask", true);
			args.putString("TaskTitle",strTaskTitle);
			args.putString("ParentTaskTitle",strTaskTitle);
			args.putString("TaskFrom", TaskFrom);
			args.putBoolean("IsFromTaskManager", true);
			_FragmentJobTaskList.setArguments(args);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobTaskList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}		
	}
	
//Get job details using job id
	public void callJobTasksDetailsWebService() 
	{			
		// Online, it requests VwTaskDetailsByTaskId with the task and entity ids in the query
		// string, and getViewJobTaskDetailsResponse handles the JSON; a null or empty task id
		// sends nothing. Offline, it reads through AppJobsHelper for any entity and applies the
		// result synchronously between showing and dismissing the progress dialog.
		TAG = "callJobTasksDetailsWebService:";
		if(AppUtils.isOnline(mContext))
		{
			if (strTaskId != null && !strTaskId.equals("")) {
				// The ids are appended as they are, without URL encoding.
				String urlString = AppUtils.G_SITE_URL
						+ "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?TaskId="
						+ strTaskId + "&Entityid=" + strEntityId;
				Log.d(MODULE, TAG +urlString);
				invokeWebService = (InvokeWebService) new InvokeWebService(
						mActivity, this, "", "", "VIEW_JOB_TASKS_DETAILS")
				.execute(urlString);
			}
		}
		else {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
				appJobsHelper = new AppJobsHelper(mContext);
				viewTaskDetailClass = new ViewTaskDetailClass();
				viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
				if (viewTaskDetailClass != null) {
					setOfflineData(viewTaskDetailClass);
				}
			dialog.dismiss();
		}
	}
	//ALL ACCOUNTS
	public void callJobTasksDetailsWebService_Online() {
		// Same as callJobTasksDetailsWebService but gated on isNetworkAvail; used by all-accounts
		// mode.
		TAG = "callJobTasksDetailsWebService_Online:";
		if(AppUtils.isNetworkAvail(mContext))
		{
			if (strTaskId != null && !strTaskId.equals("")) {
				String urlString = AppUtils.G_SITE_URL
						+ "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?TaskId="
						+ strTaskId + "&Entityid=" + strEntityId;
				Log.d(MODULE, TAG +urlString);
				invokeWebService = (InvokeWebService) new InvokeWebService(
						mActivity, this, "", "", "VIEW_JOB_TASKS_DETAILS")
				.execute(urlString);
			}
		}
		else {
				final ProgressDialog dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
			appJobsHelper = new AppJobsHelper(mContext);
			viewTaskDetailClass = new ViewTaskDetailClass();
			viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
				if (viewTaskDetailClass != null) {
					setOfflineData(viewTaskDetailClass);
				}
			dialog.dismiss();
		}
	}
	/**
	 * Copies a locally read task into taskDetailClass, taskObj and the display strings, skipping
	 * null values, then repaints through loadValuesToView. Dates drop their first five characters
	 * and the last one and parse the rest as epoch milliseconds, formatted in GMT as dd/MM/yyyy
	 * HH:mm and split at the space. For example 0 ms gives 01/01/1970 00:00, so the date is
	 * 01/01/1970 and the time 00:00.
	 */
	public void setOfflineData(ViewTaskDetailClass viewTaskDetailClass){
		TAG = "setOfflineData:";
		Log.d(MODULE,TAG);
		taskDetailClass = new TaskDetailClass();
		taskObj = new TaskClass();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		if(viewTaskDetailClass.getTaskID()!=null){
			taskDetailClass.setTaskID(viewTaskDetailClass.getTaskID());
			taskObj.setTaskId(viewTaskDetailClass.getTaskID());
		}
		if(viewTaskDetailClass.getTaskTitle()!=null){
			strTaskTitle=viewTaskDetailClass.getTaskTitle();
			taskDetailClass.setTaskTitle(strTaskTitle);
			taskObj.setTaskTitle(strTaskTitle);
			taskObj.setRecordName(strTaskTitle);
		}
		if(viewTaskDetailClass.getFlagged()!=null){
			strFlagged=viewTaskDetailClass.getFlagged();
			taskDetailClass.setFlagged(strFlagged);
		}
		if(viewTaskDetailClass.getCategoryName()!=null){
			strCategory=viewTaskDetailClass.getCategoryName();
		}
		if(viewTaskDetailClass.getTaskCategoryId()!=null){
			taskDetailClass.setTaskCategoryId(viewTaskDetailClass.getTaskCategoryId());
		}
		if(viewTaskDetailClass.getAssignedTovalue()!=null){
			strAssignedTo=viewTaskDetailClass.getAssignedTovalue();
			taskDetailClass.setAssignedTo(strAssignedTo);
		}
		if(viewTaskDetailClass.getTaskShareName()!=null){
			strSharedWith=viewTaskDetailClass.getTaskShareName();
		}
		if(viewTaskDetailClass.getTaskShareUserId()!=null){
			taskDetailClass.setTaskShareUserId(viewTaskDetailClass.getTaskShareUserId());
		}
		if(viewTaskDetailClass.getCraetedOn()!=null){
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			String str_createDate=viewTaskDetailClass.getCraetedOn();
			taskObj.setCraetedOn(str_createDate);
			// An empty string skips parsing; a string of one to five characters makes substring
			// throw, and the exception reaches the caller.
			if (str_createDate.length() > 0) {
				String Str_SubDate = str_createDate.substring(5,str_createDate.length() - 1);
				long createDate = Long.parseLong(Str_SubDate);
				String dateString = formatter.format(new Date(createDate));
				String[] splitedAssignedDate = dateString.split(" ");
				strAssignedDateTime = dateString;
				strAssignedDate = splitedAssignedDate[0];
				strAssignedTime = splitedAssignedDate[1];
				taskDetailClass.setCraetedOn(viewTaskDetailClass.getCraetedOn());
			}
		}
		if(viewTaskDetailClass.getDueOn()!=null){
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			String str_DueDate=viewTaskDetailClass.getDueOn();
			if (str_DueDate.length() > 0) {
				String Str_SubDate = str_DueDate.substring(5,str_DueDate.length() - 1);
				long createDate = Long.parseLong(Str_SubDate);
				String dateString = formatter.format(new Date(createDate));
				strDueDateTime = dateString;
				String[] splitedDueDate = dateString.split(" ");
				strDueDate = splitedDueDate[0];
				strDueTime = splitedDueDate[1];
				taskDetailClass.setDueOn(viewTaskDetailClass.getDueOn());
			}
		}
		if(viewTaskDetailClass.getPriortiyName()!=null){
			strPriority=viewTaskDetailClass.getPriortiyName();
		}
		if(viewTaskDetailClass.getPriority()!=null){
			taskDetailClass.setPriority(viewTaskDetailClass.getPriority());
		}
		if(viewTaskDetailClass.getStatusText()!=null){
			strStatus=viewTaskDetailClass.getStatusText();
		}
		if(viewTaskDetailClass.getStatusId()!=null){
			taskDetailClass.setStatus(viewTaskDetailClass.getStatusId());
		}
		if(viewTaskDetailClass.getTaskDescription()!=null){
			strLatestTaskDetails=viewTaskDetailClass.getTaskDescription();
			taskDetailClass.setDetails(viewTaskDetailClass.getTaskDescription());
		}
		// RecordName feeds both strTaskHeading and strRecordName; the next block sets
		// strTaskHeading again to the same value.
		if(viewTaskDetailClass.getRecordName()!=null){
			strTaskHeading=viewTaskDetailClass.getRecordName();
			strRecordName=viewTaskDetailClass.getRecordName();
		}
		if(viewTaskDetailClass.getRecordName()!=null){
			strTaskHeading=viewTaskDetailClass.getRecordName();
		}
		if(viewTaskDetailClass.getRecordId()!=null){
			taskDetailClass.setRecordId(viewTaskDetailClass.getRecordId());
			taskObj.setRecordId(viewTaskDetailClass.getRecordId());
		}
		if(viewTaskDetailClass.getIsChildTaskExist()!=null){
			// Integer.parseInt throws on non-numeric text; any value other than 0 marks the task
			// as having children.
			isChildTaskExist=Integer.parseInt(viewTaskDetailClass.getIsChildTaskExist());
		}
		if(viewTaskDetailClass.getParentTaskID()!=null){
			strParentTaskId=viewTaskDetailClass.getParentTaskID();
		}
		// strTaskId is replaced by the loaded id, which later requests and navigation use.
		if(viewTaskDetailClass.getTaskID()!=null){
			strTaskId=viewTaskDetailClass.getTaskID();
			taskObj.setTaskId(strTaskId);

		}
		if(viewTaskDetailClass.getTotalTimeSpentHours()!=null){
			strTotalHours=viewTaskDetailClass.getTotalTimeSpentHours();
		}
		loadValuesToView();
	}
	
	/**
	 * Opens the add/edit time sheet screen: null starts a new entry from Add Event, and a list
	 * item edits that entry. taskObj goes in as a parcelable, so task data must have loaded first.
	 */
	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass mTimeSheetClass)
	{
		TAG = "GotoAddEditTimeSheetFragment";
		Log.d(MODULE,TAG);
		try
		{			
			// The keyboard is hidden before the screen is replaced.
			HideKeyBoard();
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";
			
			//Fragement arguments one Initialization
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_TaskObject", taskObj);
			ArgsOne.putParcelable("B_TimeSheetObject", mTimeSheetClass);
			ArgsOne.putBoolean("isAllAccount",isAllAccount);
			Log.d(MODULE, TAG + " Company Id is Befor Passed " + taskObj.getRecordId());
			//Set Fragment Class, Add fragment to Backstack
			FragmentJobAddEditTimeSheet _FragmentJobAddEditTimeSheet = new FragmentJobAddEditTimeSheet();
			//Assign Fragment Argument
			_FragmentJobAddEditTimeSheet.setArguments(ArgsOne);
			
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobAddEditTimeSheet,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}
	}
	
	public void GotoSiteVisitsView()
	{
		// Opens site visits with strRecordId as JobId plus the current task id, title and entity.
		TAG = "GotoSiteVisits" ;
		Log.d(MODULE,TAG);
		try
		{
			FRAGMENT_TITLE = "Job Site Visit View";
			FragmentJobSiteVisits _FragmentJobSiteVisits = new FragmentJobSiteVisits();
			Bundle args = new Bundle();
			args.putString("JobId", strRecordId);
			args.putString("TaskId", strTaskId);
			args.putString("TaskName", strTaskTitle);
			args.putString("EntityId", strEntityId);
			args.putBoolean("IsFromTaskManager", true);
			args.putBoolean("isAllAccount",isAllAccount);
			_FragmentJobSiteVisits.setArguments(args);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobSiteVisits,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}		
	}	
	
	public void GotoEditJobTaskView()
	{
		// Uses the task id from taskDetailClass, which exists only after a load; before that the
		// call throws and the catch logs it.
		TAG = "GotoEditJobTaskView" ;
		Log.d(MODULE,TAG);
		try
		{
			
			FRAGMENT_TITLE = "TaskEdit View";
			
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			args.putString("RecordId", strRecordId);
			args.putString("TaskId", taskDetailClass.getTaskID());
			args.putString("EntityId", strEntityId);
			args.putBoolean("isAllAccount",isAllAccount);
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}		
	}
	
	public void GotoJobCommentsView()
	{
		// Comments are opened with EntityId fixed at 6 rather than strEntityId, the same value the
		// on-site posts send.
		TAG = "GotoJobCommentsView" ;
		Log.d(MODULE,TAG);
		try
		{
			FRAGMENT_TITLE = "Task Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString("TaskId", strTaskId);
			args.putString("JobTitle", strTaskTitle);
			args.putString("EntityId", "6");
			args.putString("TaskFrom",TaskFrom);
			args.putBoolean("IsFromTaskManager", true);
			args.putBoolean("isAllAccount",isAllAccount);
			_FragmentJobHistoryWallList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}
	}

	/**
	 * Shared click handler for the five views wired in SetListeners; ids not listed do nothing,
	 * and any exception is reported through BugUtils.
	 */
	android.view.View.OnClickListener _OnClickListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try 
			{
				switch(v.getId())
				{
				
					case R.id.btnMore:
						ShowMoreMenu();
						break;
					 case R.id.linearLayoutShowChildTaskInVT:
						 GotoJobTaskview(strRecordId);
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
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}
			
		}

	};
	
	/**
	 * Closes the popup, then dispatches on the item title; titles must match the strings used in
	 * LoadMoreMenu and loadValuesToView exactly, or the click does nothing.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() 
	{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
			
			try 
			{
				MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
				
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				Log.d(MODULE, TAG + "More item Selected");
				
				// popupWindow is the one created by the latest ShowMoreMenu, which must have run
				// for this listener to be reached.
				if(popupWindow.isShowing())
				{
					popupWindow.dismiss();
					
				}
				String itemSelected = menuModel.getTitle();				
				switch(itemSelected)
				{
					case "Add Event":
						GotoAddEditTimeSheetFragment(null);
						break;
						
					// View Events flips the time sheet, so choosing it while the list is open
					// closes it.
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
				
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}
			
		}
	};

	/**
	 * On success, stores the list and builds the rows. On failure, results 2 through 6 all show
	 * the no-timesheet toast and leave the toggle marked OPEN with the arrow up, so the next tap
	 * closes it; other result codes change nothing.
	 */
	@Override
	public void onTimeSheetListLoaded(boolean IsSuccess,
			ArrayList<ViewTimeSheetClass> GetList, int result, int Type) {
		TAG = "onTimeSheetListLoaded";
		Log.d(MODULE,TAG);
		try
		{
			if (IsSuccess) 
			{
				Lst_TimeSheet=GetList;
				addTimeSheetLst();
			}
			else
			{
				switch (result) 
				{
				case 2:
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;
				case 3:
				case 4:
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;
				case 5:
				case 6:
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
					break;

				}
			}
				
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
						
		}	
	}

	/**
	 * Rebuilds the time-sheet rows from Lst_TimeSheet, replacing any earlier rows; a null or empty
	 * list hides the container instead.
	 */
	private void addTimeSheetLst()
	{
		TAG = "addTimeSheetLst";
		Log.d(MODULE,TAG);
		try
		{
			if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
				Lyt_TimeSheetContainer.removeAllViewsInLayout();

				// f moves focus to the title only after the first row; the call after the loop
				// moves it again once all rows are added.
				boolean f = true;
				for (int i = 0; i < Lst_TimeSheet.size(); i++) {
					View view_TimeSheet;
					LayoutInflater inflater = (LayoutInflater) mActivity.getLayoutInflater();
					view_TimeSheet = inflater.inflate(
							R.layout.item_job_task_view_time_sheet, null);
					
					TextView Txt_EventCreatorName = (TextView) view_TimeSheet.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
					Txt_EventCreatorName.setTypeface(tf_dosis_bold);
					Txt_EventCreatorName.setText(Lst_TimeSheet.get(i).getCreatedUserName());

					// set event creator type manger or employee
					ImageButton ImgEventCreatorType = (ImageButton) view_TimeSheet.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
					// Any creator type other than Manager, ignoring case, gets the engineer icon.
					if (Lst_TimeSheet.get(i).getCreatedUserType().equalsIgnoreCase("Manager")) {

						ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
					} else {

						ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
					}

					TextView Txt_Date = (TextView) view_TimeSheet.findViewById(R.id.lblDateInITS);
					Txt_Date.setTypeface(tf_dosis_book);
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
					// TSDate is cut like the task dates, dropping the first five characters and
					// the last one; the rest is parsed as milliseconds and shown as dd/MM/yyyy in
					// the device's time zone, since no zone is set on this formatter.
					long createDate = Long.parseLong(Lst_TimeSheet.get(i).getTSDate().substring(5, Lst_TimeSheet.get(i).getTSDate().length() - 1));
					String dateString = formatter.format(new Date(createDate));
					Txt_Date.setText(dateString);
					// edit button
					final Button Img_EditEfforts = (Button) view_TimeSheet.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);
					// Each edit button carries its row index in the tag; the click reads it back
					// into TSIndex and opens that entry. For example, the third row's button has
					// tag 2.
					Img_EditEfforts.setTag(i);
					Img_EditEfforts.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							TSIndex = Integer.parseInt(Img_EditEfforts.getTag().toString());
							GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
						}

					});
					
					TextView Txt_StartTime = (TextView) view_TimeSheet.findViewById(R.id.lblStartTimeInITS);
					Txt_StartTime.setTypeface(tf_dosis_book);
					// Times keep their first five characters, so 09:30:00 shows as 09:30; a
					// shorter string throws, and the catch stops the remaining rows.
					Txt_StartTime.setText(Lst_TimeSheet.get(i).getStartTime()
							.substring(0, 5));

					TextView Txt_EndTime = (TextView) view_TimeSheet.findViewById(R.id.lblEndTimeInITS);
					Txt_EndTime.setTypeface(tf_dosis_book);
					Txt_EndTime.setText(Lst_TimeSheet.get(i).getEndTime().substring(0, 5));

					TextView Txt_Comments = (TextView) view_TimeSheet.findViewById(R.id.txtCommentsInITS);
					Txt_Comments.setTypeface(tf_dosis_book);
					Txt_Comments.setText(Lst_TimeSheet.get(i).getComments());
					Txt_Comments.requestFocus();

					ImageView Img_Signature = (ImageView) view_TimeSheet.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);

					LinearLayout Lyt_SignatureImage = (LinearLayout) view_TimeSheet.findViewById(R.id.linearSignatureAvailable);

					ImageButton leftImg = (ImageButton) view_TimeSheet.findViewById(R.id.leftimg);
					TextView Txt_SignatureAvailableAndAuthorisedBySignOff = (TextView) view_TimeSheet.findViewById(R.id.lblSignatureNotAvailable);
					Txt_SignatureAvailableAndAuthorisedBySignOff.setTypeface(tf_dosis_book);
					// For signed-off rows, SignatureNotRequired 1 shows the not-required text
					// without an image, 0 shows the authoriser's name and downloads the signature,
					// and any other value blanks the text. Rows not signed off hide the image, its
					// side icon and the text.
					if (Lst_TimeSheet.get(i).getWorkSignOffStatus().equals("1")) {
						if (Lst_TimeSheet.get(i).getSignatureNotRequired().equals("1")) {
							Txt_SignatureAvailableAndAuthorisedBySignOff.setText("Signature not required");
							Lyt_SignatureImage.setVisibility(View.GONE);
						} else if (Lst_TimeSheet.get(i).getSignatureNotRequired().equals("0")) {
							Txt_SignatureAvailableAndAuthorisedBySignOff.setText(Lst_TimeSheet.get(i).getAuthorisedByName());
							Lyt_SignatureImage.setVisibility(View.VISIBLE);
							new ImageDownloader(Img_Signature).execute(Lst_TimeSheet.get(i).getSignOffImageURL());
						} else {
							Txt_SignatureAvailableAndAuthorisedBySignOff.setText("");
						}

					} else {
						Lyt_SignatureImage.setVisibility(View.GONE);
						leftImg.setVisibility(View.GONE);
						Txt_SignatureAvailableAndAuthorisedBySignOff
								.setVisibility(View.GONE);
					}
					Lyt_TimeSheetContainer.addView(view_TimeSheet);
					Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);

					if (f){
						Txt_TaskTitle.requestFocusFromTouch();
						f = false;
					}

				}

				Txt_TaskTitle.requestFocusFromTouch();
			} else {
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
			}
			
		}
		catch(Exception ex)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + ex);
		}
		catch(OutOfMemoryError ex)
		{
			
		}	
	}
	/*Task View Parse JSON */
	@Override
	public void getTaskGroupResponse(JSONObject jsonObject) throws JSONException,
			IOException {
	}

	/**
	 * Left empty; job task list responses are not used on this screen.
	 */
	@Override
	public void getJobTasksResponse(JSONObject jsonObject) throws JSONException,
			IOException {
	}

	/**
	 * Parses a detail response in the server's wrapper: timeout must be present and false, and the
	 * task is the first element of the json array. Each field is copied only when its key exists.
	 * loadValuesToView runs at the end even when the response is empty or timed out, so earlier
	 * values stay on screen.
	 */
	@Override
	public void getViewJobTaskDetailsResponse(JSONObject jsonObject)
			throws JSONException, IOException {
		if (jsonObject != null && jsonObject.length() > 0) {
			if (jsonObject.has("timeout") && !jsonObject.getBoolean("timeout")) {
				if (jsonObject.has("json")) {
					JSONArray jsonArray = jsonObject.getJSONArray("json");
					if (jsonArray != null && jsonArray.length() > 0
							&& jsonArray.get(0) != null) {

						JSONObject taskDetailsObject = jsonArray
								.getJSONObject(0);
						taskDetailClass=new TaskDetailClass();
						taskObj=new TaskClass();
						if (taskDetailsObject != null
								&& taskDetailsObject.length() > 0) {

							// Task Id
							if (taskDetailsObject.has("TaskId")) {
								taskDetailClass.setTaskID(taskDetailsObject
										.getString("TaskId"));
								taskObj.setTaskId(taskDetailsObject
										.getString("TaskId"));
							}
							// Task Title
							if (taskDetailsObject.has("TaskTitle")) {
								strTaskTitle = taskDetailsObject
										.getString("TaskTitle");
								taskDetailClass.setTaskTitle(strTaskTitle);
								taskObj.setTaskTitle(strTaskTitle);
								taskObj.setRecordName(strTaskTitle);

							}

							// Flagged
							if (taskDetailsObject.has("Flagged")) {
								strFlagged = taskDetailsObject
										.getString("Flagged");
								taskDetailClass.setFlagged(strFlagged);

							}

							// Category Name
							if (taskDetailsObject.has("CategoryName")) {
								strCategory = taskDetailsObject
										.getString("CategoryName");
							}

							// Category Id
							if (taskDetailsObject.has("TaskCategoryId"))
								taskDetailClass
										.setTaskCategoryId(taskDetailsObject
												.getString("TaskCategoryId"));

							//Assigned To
							if (taskDetailsObject.has("AssignedTovalue")) {
								strAssignedTo = taskDetailsObject
										.getString("AssignedTovalue");
								taskDetailClass.setAssignedTo(strAssignedTo);

							}

							//Shared With
							if (taskDetailsObject.has("TaskShareName")) {
								strSharedWith = taskDetailsObject
										.getString("TaskShareName");

							}

							// User Ids for Shared With
							if (taskDetailsObject.has("TaskShareUserId")) {
								taskDetailClass
										.setTaskShareUserId(taskDetailsObject
												.getString("TaskShareUserId"));
							}
							// Parsed as in setOfflineData: drop the first five characters and the
							// last one, read epoch milliseconds, format in GMT and split at the
							// space.
							if (taskDetailsObject.has("CraetedOn")) {
								SimpleDateFormat formatter = new SimpleDateFormat(
										"dd/MM/yyyy HH:mm");
								formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
								String str_createDate=taskDetailsObject.getString("CraetedOn");
								taskObj.setCraetedOn(str_createDate);
								if (str_createDate.length() > 0) {
									String Str_SubDate = str_createDate.substring(5,str_createDate.length() - 1);
									long createDate = Long.parseLong(Str_SubDate);
									String dateString = formatter.format(new Date(createDate));
									String[] splitedAssignedDate = dateString.split(" ");

									strAssignedDateTime = dateString;
									strAssignedDate=splitedAssignedDate[0];
									strAssignedTime=splitedAssignedDate[1];
									taskDetailClass
											.setCraetedOn(taskDetailsObject
													.getString("CraetedOn"));
								}

							}

							// Due date
							if (taskDetailsObject.has("DueOn")) {

								SimpleDateFormat formatter = new SimpleDateFormat(
										"dd/MM/yyyy HH:mm");
								formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
								String str_DueDate=taskDetailsObject.getString("DueOn");
								if (str_DueDate.length() > 0) {
									String Str_SubDate = str_DueDate.substring(5,str_DueDate.length() - 1);
									long createDate = Long.parseLong(Str_SubDate);
									String dateString = formatter.format(new Date(createDate));
									strDueDateTime = dateString;
									String[] splitedDueDate = dateString.split(" ");
									strDueDate=splitedDueDate[0];
									strDueTime=splitedDueDate[1];
									taskDetailClass
											.setDueOn(taskDetailsObject
													.getString("DueOn"));
								}
								
							}

							// Priority
							if (taskDetailsObject.has("PriorityText"))

								strPriority = taskDetailsObject
										.getString("PriorityText");

							// Priority Id
							if (taskDetailsObject.has("Priority"))
								taskDetailClass
										.setPriority(taskDetailsObject
												.getString("Priority"));

							// Task Status
							if (taskDetailsObject.has("StatusText")) {
								strStatus = taskDetailsObject
										.getString("StatusText");
							}
							if (taskDetailsObject.has("StatusId")) {
								taskDetailClass.setStatus(taskDetailsObject
										.getString("StatusId"));
							}

							// Task Details
							if (taskDetailsObject.has("TaskDescription")) {
								strLatestTaskDetails = taskDetailsObject
										.getString("TaskDescription");
								taskDetailClass
										.setDetails(taskDetailsObject
												.getString("TaskDescription"));
							}

							// Record Name
							if (taskDetailsObject.has("RecordName")) {
								strTaskHeading = taskDetailsObject
										.getString("RecordName");
								strRecordName = taskDetailsObject
										.getString("RecordName");
							}
							if (taskDetailsObject.has("RecordName")) {
								strTaskHeading = taskDetailsObject
										.getString("RecordName");

							}
							if (taskDetailsObject.has("RecordId")) {
								taskDetailClass.setRecordId(taskDetailsObject.getString("RecordId"));
								taskObj.setRecordId(taskDetailsObject.getString("RecordId"));

							}
							// Read with getInt, unlike the offline path, which parses text; a
							// non-numeric value throws JSONException to the caller.
							if(taskDetailsObject.has("IsChildTaskExist"))
							{
							  isChildTaskExist=taskDetailsObject.getInt("IsChildTaskExist");
							}
							if(taskDetailsObject.has("ParentTaskID"))
							{
								strParentTaskId=taskDetailsObject.getString("ParentTaskID");
							}
							if(taskDetailsObject.has("TaskId"))
							{
								strTaskId=taskDetailsObject.getString("TaskId");
								taskObj.setTaskId(strTaskId);

							}

							if(taskDetailsObject.has("TotalTimeSpentHours"))
							{
								strTotalHours=taskDetailsObject.getString("TotalTimeSpentHours");
							}

						}

					}
				}
			}
		}
		loadValuesToView();
	
	}

	//Load values to view 
	public void loadValuesToView(){
		// Writes the non-null display strings into their views, chooses between the child-task
		// link and the time sheet, and rebuilds the More menu from the parent id. Sub-heading
		// prefixes follow the entity id: 1 Business, 2 Contact, 5 Job, 11 Property; other ids
		// leave it unchanged.
		TAG = "loadValuesToView:";
		Log.d(MODULE,TAG);
		try
		{
			if (strTaskTitle != null && !strTaskTitle.equals("")) {
				Txt_Heading.setText("View Task - " + strTaskTitle);
			}
			if (strRecordName != null && !strRecordName.equals("")) {
				if(strEntityId.equals("1")) {
					Txt_SubHeading.setText("Business - "+ strRecordName);
				}
				else if(strEntityId.equals("2")) {
					Txt_SubHeading.setText("Contact - "+ strRecordName);
				} else if(strEntityId.equals("5")){
					Txt_SubHeading.setText("Job - "+ strRecordName);
				} else if(strEntityId.equals("11")){
					Txt_SubHeading.setText("Property - "+ strRecordName);
				}
			}

			// True or 1, in any case, shows the flag; any other non-empty value hides it.
			if (strFlagged != null && !strFlagged.equals("")) {
				if (strFlagged.equalsIgnoreCase("True")||strFlagged.equalsIgnoreCase("1"))
					Img_Flag.setVisibility(View.VISIBLE);
				else
					Img_Flag.setVisibility(View.GONE);
			}

			if (strTaskTitle != null)
				Txt_TaskTitle.setText(strTaskTitle);
			if (strSharedWith != null)
				Txt_ShareWith.setText(strSharedWith);
			if (strCategory != null)
				Txt_Category.setText(strCategory);
			if (strAssignedTo != null)
				Txt_AssignedTo.setText(strAssignedTo);
			if (strAssignedDateTime != null)
				Txt_AssignedDateTime.setText(strAssignedDateTime);
			if (strAssignedDate != null)
				Txt_Assigned_Date.setText(strAssignedDate);
			if (strAssignedTime != null)
				Txt_Assigned_Time.setText(strAssignedTime);
			if (strDueDate != null)
				Txt_Due_Date.setText(strDueDate);
			if (strDueTime != null)
				Txt_Due_Time.setText(strDueTime);
			if (strDueDateTime != null)
				Txt_DueDateTime.setText(strDueDateTime);
			if (strPriority != null)
				Txt_Priority.setText(strPriority);
			if (strLatestTaskDetails != null)
				Txt_TaskDetails.setText(strLatestTaskDetails);

			if (isChildTaskExist!=0)
			{
				Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
				Lyt_TimeSheet.setVisibility(View.GONE);
			}
			else
			{
				Lyt_TimeSheet.setVisibility(View.VISIBLE);
			}

			if( strTotalHours!=null)
			{
				Label_TotalHoursValue.setText(strTotalHours);
			}


			if (strStatus != null)
				Txt_Status.setText(strStatus);

			// A non-empty parent id other than the all-zero id string marks a child task, which
			// gets the event items. A top-level task gets them only when isChildTaskExist is 0;
			// with children it offers just Site Visits for user types 5 and 1, Edit Task and Task
			// Comments. A null parent id keeps the menu from LoadMoreMenu.
			if (strParentTaskId != null)
			{
				if (!strParentTaskId.equals("") && !strParentTaskId.equals("00000000-0000-0000-0000-000000000000"))
				{
					Lst_MoreMenu.clear();
					Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
					// User types "5" and "1" get Site Visits, as in LoadMoreMenu.
					if(userType.equals("5")||userType.equals("1"))
					{
						Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
					}
						Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
						Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));


				}
				else
				{
					if (isChildTaskExist==0) {
						Lst_MoreMenu.clear();
						Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
						Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
						if(userType.equals("5")||userType.equals("1"))
						{
							Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
						}

						Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
						Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));

					} else if (isChildTaskExist>0) {
						Lst_MoreMenu.clear();
						if(userType.equals("5")||userType.equals("1"))
						{
							Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
						}
						Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
						Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
					}


				}



			}

		}
		catch(Exception ex)
		{
			Log.d(MODULE,TAG + "-" + "Error");
			ex.printStackTrace();
		}
	}
	/**
	 * Left empty; child task lists are not handled on this screen.
	 */
	@Override
	public void getChildTaskList(JSONObject jsonObject) throws JSONException,
			IOException {
	}
	
	/**
	 * Hides the soft keyboard for this fragment's window; getView returns null once the view is
	 * destroyed, and the catch absorbs the resulting exception.
	 */
	public void  HideKeyBoard()
	{
		try
		{
			TAG = "HideKeyBoard";
			Log.d(MODULE,TAG);

			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		  catch(Exception e)
		    {
			   e.printStackTrace();
		    }
	}

	/**
	 * Left empty, like the two callbacks below; these listener results are not used here.
	 */
	@Override
	public void onAddEditBussinessExecuted(boolean IsSuccess, int result,
			String Str_Msg,String CompanyId) {
		
		
	}

	@Override
	public void onEditTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, TaskDetailClass mTaskDetail) {
		
	}

	@Override
	public void onViewTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, ViewTaskDetailClass mTaskDetail) {
		
	}

	// Downloads an image and shows it in the given view
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

		/**
		 * Target view captured at construction; onPostExecute sets the bitmap on it on the UI
		 * thread.
		 */
		ImageView bmImage;

		public ImageDownloader(ImageView bmImage) {

			this.bmImage = bmImage;

		}

		/**
		 * Uses only the first URL. Any failure, including a malformed URL, is logged and returns
		 * null, and onPostExecute then sets null on the view, clearing it.
		 */
		@Override
		protected Bitmap doInBackground(String... urls) {

			String url = urls[0];
			Bitmap mIcon = null;

			try {

				InputStream in = new URL(url).openStream();
				mIcon = BitmapFactory.decodeStream(in);

			} catch (Exception e) {

				Log.e("Error", String.valueOf(e.getMessage()));
			}
			return mIcon;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Reacts to the on-site post by status code. 01 confirms using the device-zone time in
	 * strTime, 02 to 04 do nothing, 05 and 06 ask for another GPS try, and 07 reports no arrival
	 * for Left or offers to overwrite an open arrival. 08 is reported for Left only, 09 and 10
	 * show their messages, and other codes are ignored.
	 */
	@Override
	public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean IsSuccess, String statusCode, int result) {
		if(statusCode.equals("01"))
		{
			if (OnSiteDetailsMode.equals("Arrival"))
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Arrived On Site details recorded at " + strTime,0);
			else if (OnSiteDetailsMode.equals("Left"))
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left Site details recorded at "+ strTime,0);
		} else if (statusCode.equals("02") || statusCode.equals("03") || statusCode.equals("04")) {

		} else if (statusCode.equals("05")) {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",0);
		} else if (statusCode.equals("06")) {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",0);
		} else if (statusCode.equals("07")) {
			if (OnSiteDetailsMode.equals("Left"))
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
						"There is no arrived on site detail found for this task",0);
			else {
				// Yes resends the arrival with Overwrite=Y through
				// OverwriteExistingArrivalSiteDetails; No closes the dialog without posting.
				new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name))
						.setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								OverwriteExistingArrivalSiteDetails(true);
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setCancelable(false).show();
			}
		}
		else if(statusCode.equals("08"))
		{
			if (OnSiteDetailsMode.equals("Left"))
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Details submission failed for unknown reasons. Please contact TK administrator",0);
		}
		else if(statusCode.equals("09"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "You have already entered the Site Visit details.",0);
		}
		else if(statusCode.equals("10"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left site details has to be entered on the same date.",0);
		}

	}

	/**
	 * Formats one instant twice: the GMT text is returned for the server and the device-zone text
	 * is kept in strTime for the success alert. For example, with the device at GMT+05:30 and a
	 * local time of 15:30, strTime ends in 15:30 and the returned text ends in 10:00.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		strTime = sdf2.format(date);
		String str = sdf.format(date);
		return str;
	}

	/**
	 * When leftDataAvailable is true a normal arrival starts; when false the user is asked whether
	 * to overwrite the open arrival, and Yes resends with Overwrite=Y using the tracker from an
	 * earlier Update call.
	 */
	@Override
	public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean IsSuccess, boolean leftDataAvailable, int result) {

		if (leftDataAvailable) {
			UpdateArrivedLocationData();
		} else {
			new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name))
					.setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							OverwriteExistingArrivalSiteDetails(true);
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.setCancelable(false).show();
		}
	}

	/**
	 * After a notification detail loads, requests the current notification count for the user.
	 */
	@Override
	public void onNotificationDetailLoaded(boolean IsSuccess, int count, int result) {
		new LoadNotificationCount(mActivity,FormUrl_Notification(),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Only the user id is sent for the count.
	 */
	public List<Pair<String, String>> FormUrl_Notification() {
		TAG = "FormUrl" ;
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{

			nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));

		}
		catch (Exception ex) {

			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}
	/**
	 * Passes the count to MainActivity's static updater.
	 */
	@Override
	public void onNotificationCountLoaded(boolean IsSuccess, int count, int result) {
		MainActivity.updateNotificationCount(count);
	}
}
