/*
 * Shows the notifications for the user in AppUtils.G_USERID as a list, fetched in pages through
 * LoadNotificationList; onNotificationListLoaded either replaces or extends the list and then
 * calls LoadItems to redraw it. Tapping a row picks a target screen from the row's entity id,
 * message text and task flag. When the local task or history wall record is missing, or its dates
 * fail the check, the fragment runs a SyncProcess first, and onSyncProcessCompleted repeats the
 * routing once the sync ends. onPause and onDestroyView copy the list and scroll position into the
 * fragment arguments, and PerformOnStartOperation reads them back when the fragment returns.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.NotificationListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.ClearAllNotificationsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationList;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;
import com.ixbevia.teamkonnect.listeners.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for four kinds of async callbacks: list loaded, detail loaded, sync completed and
 * notifications cleared. Each async task is built with this fragment as its listener, and its
 * result comes back through one of these methods.
 */
public class FragmentNotificationList extends Fragment implements NotificationListListener, NotificationDetailListener, SyncListener,ClearNotificationsListener
{
	public final static String MODULE = "FragNotificationList";
	/**
	 * Static and overwritten at the start of most methods so that the next log lines carry the
	 * step's name. Because it is shared and rewritten, a callback may log under the name of
	 * whatever method ran last.
	 */
	public static String TAG = ""; // For Logging purpose
	/**
	 * Static, and set just before each fragment transaction. It serves as both the fragment tag
	 * and the back stack entry name of the screen being pushed.
	 */
	public static String FRAGMENT_TITLE = "";

	Context mContext;
	private ActionBarActivity mActivity;

	/**
	 * Rows that back the list adapter. A fresh load replaces the whole list, a Load More appends
	 * to it, and the list is written into the saved state bundles.
	 */
	ArrayList<NotificationClass> Lst_Tasks = new ArrayList<NotificationClass>();
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	NotificationListAdapter _AdapterContactList;
	private MoreMenuAdapter _AdapterMoreMenu;

	private FragmentManager mManager;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Keys used inside the saved state bundle. ARG_SAVED_STATE is the key under which that whole
	 * bundle is nested in the fragment arguments.
	 */
	static final String ARG_CONTACT_LIST = "ContactList";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";

	Bundle Args;
	Bundle mSavedInstanceState;
	int ListViewPosition;
	/**
	 * Index of the first visible row. The scroll listener updates it on every scroll, it is saved
	 * with the list, and LoadItems restores it through setSelectionFromTop.
	 */
	int mSelectedPosition;

	ImageView img_clear;
	ListView lv_nlist;
	Button Btn_More;
	Button BtnLoadMore;
	private Typeface tf_dosis_book;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	TextView lbl_Empty;
	TextView lbl_Heading;

	String Str_CompanyId = "";
	String str_CompanyName = "";
	String Str_EntityId = "";
	/**
	 * Paging cursor that starts at 1 and grows by the size of each successful page. For example, a
	 * first page of 20 rows moves it from 1 to 21.
	 */
	private int LastRecordNo = 1;
	/**
	 * Size of the last page received. It is reset to 0 by load_StartUp.
	 */
	private int LastListSize = 0;
	/**
	 * True only after Load More is tapped. It makes onNotificationListLoaded append rather than
	 * replace, and makes LoadItems only notify the adapter instead of building a new one.
	 * load_StartUp sets it back to false.
	 */
	boolean lst_upflag = false;
	PopupWindow popupWindow;
	/**
	 * Row that was tapped last. onSyncProcessCompleted reads it to finish the navigation that a
	 * sync interrupted.
	 */
	NotificationClass mSelectedTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            TAG = "onCreate";
            Log.d(MODULE,TAG);
            
            try
            {
            	// The cast assumes the host activity is an ActionBarActivity. Any exception in
            	// this block, including a failed cast, is logged and sent through
            	// BugUtils.sendErrorReport.
            	mContext = getActivity();
            	mActivity = (ActionBarActivity) getActivity();
            	
            	// The fonts are created here, before onCreateView runs initUI, which applies
            	// tf_dosis_book to the labels.
            	tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
    			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
    			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
    			// Kept so that onStart can treat a non-null value as a sign that a saved list
    			// should be drawn at once.
    			mSavedInstanceState = savedInstanceState;
    			
    			mManager = mActivity.getSupportFragmentManager();
    			Lst_Tasks = new ArrayList<NotificationClass>();
    			
    			mPreferences = AppUtils.getAppPreference();
    			mEditor = mPreferences.edit();
    			
    			// Keeps a reference to the arguments bundle. onPause, onDestroyView and
    			// GotoBusinessDetailFragment write the saved state into this same bundle.
    			Args = getArguments();
            	
            }
            catch(Exception e)
            {
            		Log.e(MODULE,TAG+" Exception Occurs : "+e);
            		e.printStackTrace();
            		Log.e(MODULE,TAG+" Exception Occurs : "+e);
    				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
    }
    
    @Override
    public void onAttach(Activity activity) 
    {
    	super.onAttach(activity);
    	TAG = "onAttach";
    	Log.d(MODULE,TAG);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// The view is inflated outside the try, so it is still returned when initUI throws.
    	View view = inflater.inflate(R.layout.fragment_notificationlist, container, false);
    	TAG = "onCreateView";
    	Log.d(MODULE,TAG);
    	
    	try
		{
    		// With options-menu participation turned off, the framework does not call
    		// onCreateOptionsMenu for this fragment.
    		setHasOptionsMenu(false);
			if(view!=null)
			{
				initUI(view);
			}			
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			e.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}
		
		// When the fragment is being recreated, the list and position are restored from the
		// arguments bundle before onStart runs.
		if (savedInstanceState != null)
		{
			if (savedInstanceState != null) 
			{
				PerformOnStartOperation();
			}
		}

		return view;
    }
    
    private void initUI(View view)
    {
    	TAG = "initUI";
		Log.d(MODULE,TAG);
		try
		{
			// Binds the views of the list layout. Btn_More comes from the action bar's custom view
			// and is hidden; ShowMoreMenu still uses it as the popup anchor.
			lv_nlist = (ListView) view.findViewById(R.id.lvViewNotificationsList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInNotificationsList);
			lbl_Heading	= (TextView) view.findViewById(R.id.lblHeadingInVT);
			img_clear = (ImageView) view.findViewById(R.id.img_clear);
			lbl_Empty.setTypeface(tf_dosis_book);
			lbl_Heading.setTypeface(tf_dosis_book);
			
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			
			// The Load More button is created here but only becomes a list footer when
			// AddLoadMoreButton receives a page of at least 20 rows.
			BtnLoadMore = new Button(mActivity);

			setAppTitle();
		} 
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}
    
    
    
    private void setAppTitle() 
   	{
   		TAG = "setAppTitle";
   		Log.d(MODULE, TAG);
   		try
   		{
   		// Puts the header title into the action bar's custom view, using the light font. A missing
   		// custom view only logs an error.
   		TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);

   		lblAppHeaderView.setTypeface(	Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
   		lblAppHeaderView.setText("Notifications");
   		} 
   		catch (Exception e) 
   		{
   			Log.e(MODULE, TAG + ", Exception Occurs " + e);
   		}
   	}
    
    @Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE,TAG);
		
		try
		{
			// The manager is fetched again on each start. The saved list, if one exists, is drawn
			// immediately; load_StartUp then requests a fresh first page. Listeners and the more
			// menu are rebuilt every time because the views may be new.
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			
			if (lv_nlist!= null && mSavedInstanceState != null)
			{
				LoadItems();
			}
			
			load_StartUp();
			
			SetListeners();
			LoadMoreMenu();
		}
		catch(Exception e)
		{
				e.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}
	}
    
    private void load_StartUp()
    {
    	TAG="load_StartUp";
    	Log.d(MODULE,TAG);
    	// Resets paging so that the next result replaces the list instead of extending it. With no
    	// network nothing is requested, and the list keeps whatever was drawn before.
    	LastRecordNo = 1;
		LastListSize = 0;
		lst_upflag = false;
		if (AppUtils.isNetworkAvail(mContext))
		{
			LoadNotificationList _LoadNotificationList = new LoadNotificationList(mActivity,this,getParam_notification(LastRecordNo), AppUtils.isNetworkAvail(mContext));
			// THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
			// waiting in the default serial queue.
			_LoadNotificationList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		}
		
    }
    
    @SuppressLint("NewApi")
	public void SetListeners()
	{		
    		// Must run after initUI, because every view used here is bound there.
    		lv_nlist.setOnItemClickListener(_OnItemClickListener);
    		lv_nlist.setOnScrollListener(_OnScrollListener);
    		Btn_More.setOnClickListener(_OnClickListener);
    		img_clear.setOnClickListener(_OnClickListener);
		
	}
    
    public void PerformOnStartOperation()
	{
		TAG = "PerformOnStartOperation";
		Log.d(MODULE,TAG);
		// Reads the nested saved state that onPause or onDestroyView stored in the arguments. If
		// there is none, the current list and position are left unchanged.
		Args = getArguments();
		Log.d(MODULE, TAG + "Saved Instance State is " + Args);
		if (Args != null)
		{
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);

			if (mSavedInstanceState != null)
			{
				mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE,TAG+ " Selected Business List Position " + mSelectedPosition);
				Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
			}
		}
	}


	public void LoadMoreMenu()
   	{

   		TAG = "LoadMoreMenu";
		Log.d(MODULE,TAG);
		try
		{
		    // The order of entries matters: _OnMoreItemClickListener acts on positions 1 to 4, and
		    // position 0 has no action. ShowMoreMenu depends on this adapter existing and holding
		    // at least one item.
		    Lst_MoreMenu = new ArrayList<MoreMenuModel>();
		    Lst_MoreMenu.add(new MoreMenuModel("Add Contact", R.drawable.addbusiness_nor_640));
		    Lst_MoreMenu.add(new MoreMenuModel("Edit Contact", R.drawable.addbusiness_nor_640));
		    Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.addtask_nor_640));
		    Lst_MoreMenu.add(new MoreMenuModel("View Tasks", R.drawable.viewtasks_nor_640));
		    Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.comments_640));
		    _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		    
		}
		catch(Exception e)
		{
			Log.d(MODULE,TAG+" Exception Occurs "+e);
		}
    }

   	
    private void confirmDialog_ClearNotifications(Activity mActivity,Context context,String msg)
	{
		// Builds the confirmation dialog with a custom title layout. The Yes handler starts the
		// clear process, and No only closes the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater li = mActivity.getLayoutInflater();
		View dialogtitleView = li.inflate(R.layout.alert_dialog_custom,	null);
		// Setting the custom title to the dialog
		alertDialogBuilder.setCustomTitle(dialogtitleView);
		// set title
		alertDialogBuilder.setTitle(context.getString(R.string.app_name));

		// set dialog message
		alertDialogBuilder
		.setMessage(msg)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) 
			{
				// Network availability is checked when Yes is tapped, not when the dialog is
				// opened. Offline, the user gets an alert and no request is sent.
				if (AppUtils.isNetworkAvail(mContext)) 
				{
					ClearAllNotificationsProcess _ClearNotification = new ClearAllNotificationsProcess(
							mActivity, FragmentNotificationList.this,
							getParam_clear(), AppUtils
							.isNetworkAvail(mContext));
					_ClearNotification.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					AppUtils.showAlert(mContext, mContext.getString(R.string.app_name), "Internet is unavailable. Check your settings.");
				}

			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

		// The dialog views are looked up after show(), because the message view and buttons exist
		// only once the dialog has been shown.
		TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
		

		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		// Both buttons get the same blue text, and only the positive button is bold.
		Button btnDontShowAgain = (Button) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
		
		btnDontShowAgain.setTypeface(null, Typeface.BOLD);
		
		Button btnOK = (Button) alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		
	}

	@Override
	public void onNotificationsCleared(boolean IsSuccess, int result) 
	{
		// Reloads from the first page whatever IsSuccess and result are, so the list always
		// reflects the server after a clear attempt.
		load_StartUp();
	}
	
	public List<Pair<String, String>> getParam_clear() 
	{
		// List will contain all the parameters for request call
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// Request parameters for the clear call, in this order: UserId, OSType "1", SyncType "M"
		// and DevId taken from ANDROID_ID. If an exception is thrown, the pairs added so far are
		// still returned.
		List < Pair < String, String >> nameValuePair = new ArrayList < Pair < String, String >> (
				2);
		try {

			nameValuePair.add(new Pair < String, String >("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair < String, String >("OSType", "1"));
			nameValuePair.add(new Pair < String, String >("SyncType", "M"));
			String androidId = Secure.getString(mContext.getContentResolver(),Secure.ANDROID_ID);
			nameValuePair.add(new Pair < String, String >("DevId", androidId));


		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;

	}

    
	/**
	 * Opens the task view for a notification. The replace on content_frame is added to the back
	 * stack, so Back returns to this list. Exceptions are logged, and an OutOfMemoryError is
	 * swallowed with no navigation.
	 */
	public void GotoViewTaskFragment(NotificationClass mSelectedTask)
	{

		TAG = "GotoViewTaskFragment";
		Log.d(MODULE,TAG);
		try
		{
			
			FRAGMENT_TITLE = "Task List";
			FragmentTaskView _fragmentTaskview = new FragmentTaskView();
		
			Bundle args = new Bundle();
			args.putString ("B_TaskId", mSelectedTask.getTaskId());
			args.putString("B_RecordId", mSelectedTask.getRecordId());
			args.putString("B_RecordName", mSelectedTask.getRecordName());
			args.putString("B_EntityId", mSelectedTask.getEntityId());
			args.putString("TaskFrom", "Task Manager");
			args.putBoolean("IsNotificationTask", true);
			args.putString("title", mSelectedTask.getTaskTitle());
			args.putString("nid", mSelectedTask.getNotificationId());
			args.putString("hid",mSelectedTask.getHistoryWallID());
			_fragmentTaskview.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _fragmentTaskview, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch(OutOfMemoryError e)
		{

		}


	}
	
	public void GotoFragmentEditSpChecklistTask(NotificationClass taskClass)
	{
		TAG = "GotoFragmentEditSpChecklistTask";
		Log.d(MODULE,TAG);
		try
		{
			FRAGMENT_TITLE = "TaskEdit View";
			FragmentEditSPChecklistTask _FragmentEditJobTask = new FragmentEditSPChecklistTask();
			Bundle args = new Bundle();

			// Writes task ids into the shared preferences before navigating. When the parent task
			// id equals the all-zero id, the task id is stored as both Parent_Task_Id and Task_ID,
			// with Is_Loading_Child_Task false. Otherwise only Child_Task_Id is stored, with the
			// flag true. apply() updates the in-memory preferences at once, so the next screen can
			// read them.
			if(taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000"))
			{
				mEditor.putString("Parent_Task_Id", taskClass.getTaskId());
				mEditor.putString("Task_ID",taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task",false);
				mEditor.apply();
			}
			else
			{
				mEditor.putString("Child_Task_Id", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task",true);
				mEditor.apply();
			}

			args.putString ("RecordId", mSelectedTask.getRecordId());
			args.putString("TaskId", mSelectedTask.getTaskId());
			args.putString("EntityId", mSelectedTask.getEntityId());
			args.putBoolean("isAllAccount", false);
			args.putString("TaskFrom", "Task Manager");
			args.putBoolean("IsNotificationTask", true);
			args.putString("title", mSelectedTask.getTaskTitle());
			args.putString("nid", mSelectedTask.getNotificationId());
			args.putString("hid",mSelectedTask.getHistoryWallID());
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		catch(OutOfMemoryError e)
		{

		}
	}



	/**
	 * Same preference writes as the checklist path, then replaces content_frame with
	 * FragmentEditJobTask. Every argument is taken from taskClass.
	 */
	public void GotoEditJobTaskView(NotificationClass taskClass) 
	{
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE,TAG);

		try 
		{
			FRAGMENT_TITLE = "TaskEdit View";

			if(taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000"))
			{
				mEditor.putString("Parent_Task_Id", taskClass.getTaskId());
				mEditor.putString("Task_ID",taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task",false);
				mEditor.apply();
			}
			else
			{
				mEditor.putString("Child_Task_Id", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task",true);
				mEditor.apply();
			}

			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();

			args.putString ("RecordId", taskClass.getRecordId());
			args.putString("TaskId", taskClass.getTaskId());
			args.putString("EntityId", taskClass.getEntityId());
			args.putBoolean("isAllAccount", false);
			args.putBoolean("IsNotificationTask", true);
			args.putString("title", taskClass.getTaskTitle());
			args.putString("nid", taskClass.getNotificationId());
			args.putString("hid",taskClass.getHistoryWallID());
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} 
		catch (Exception e) 
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} 
		catch (OutOfMemoryError e) 
		{

		}
	}

	
	
    /**
     * Before leaving, hides the keyboard and snapshots the list and scroll position into Args, so
     * the list can be restored when the user comes back. The id passed in travels as B_CompanyId.
     */
    public void GotoBusinessDetailFragment(String Str_CompanyId,boolean isAllAccount)
	{

		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE,TAG);
		try 
		{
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
			ObjTransaction.replace(R.id.content_frame, _FragmentBusinessDetail,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} 
		catch (Exception e) 
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} 
		catch (OutOfMemoryError e) 
		{

		}

	}
	
	 /**
	  * Opens the comments list for a task with EntityId "6" and IsFromTaskManager true. The whole
	  * notification also goes along as the parcelable "nClass".
	  */
	 public void GotoJobCommentsView(NotificationClass mSelectedTask) 
		{

			TAG = "GotoJobCommentsView";
			Log.d(MODULE,TAG);
			try 
			{
				FRAGMENT_TITLE = "Task Comments";
				FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
				Bundle args = new Bundle();

				args.putString("TaskId",mSelectedTask.getTaskId());
				args.putString("JobTitle", mSelectedTask.getTaskTitle());
				args.putString("EntityId", "6");
				args.putString("TaskFrom", "TaskManager");
				args.putBoolean("IsFromTaskManager", true);
				args.putBoolean("IsNotificationTask", true);
				args.putString("title", mSelectedTask.getTaskTitle());
				args.putString("nid", mSelectedTask.getNotificationId());
				args.putString("hid",mSelectedTask.getHistoryWallID());
				args.putParcelable("nClass", mSelectedTask);
				_FragmentJobHistoryWallList.setArguments(args);
				FragmentTransaction ObjTransaction = mManager.beginTransaction();
				ObjTransaction.replace(R.id.content_frame,_FragmentJobHistoryWallList, FRAGMENT_TITLE);
				ObjTransaction.addToBackStack(FRAGMENT_TITLE);
				ObjTransaction.commit();
			}
			catch (Exception e) 
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			}
			catch (OutOfMemoryError e)
			{

			}

		}

	 
	 /**
	  * Same screen as GotoJobCommentsView, but with EntityId "15", IsFromTaskManager false and
	  * isAllAccount false. It is used for rows whose entity id is "15".
	  */
	 public void GotoCallCommentsView(NotificationClass mSelectedTask)
		{

			TAG = "GotoCallCommentsView";
			Log.d(MODULE,TAG);
			try
			{
				FRAGMENT_TITLE = "Task Comments";

				FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
				Bundle args = new Bundle();

				args.putString("TaskId",mSelectedTask.getTaskId());
				args.putString("JobTitle", mSelectedTask.getTaskTitle());
				args.putString("EntityId", "15");
				args.putString("TaskFrom", "Video Assist");
				args.putBoolean("IsFromTaskManager", false);
				args.putBoolean("isAllAccount",false);
				args.putBoolean("IsNotificationTask", true);
				args.putString("title", mSelectedTask.getTaskTitle());
				args.putString("nid", mSelectedTask.getNotificationId());
				args.putString("hid",mSelectedTask.getHistoryWallID());
				args.putParcelable("nClass", mSelectedTask);
				_FragmentJobHistoryWallList.setArguments(args);
				FragmentTransaction ObjTransaction = mManager.beginTransaction();
				ObjTransaction.replace(R.id.content_frame,_FragmentJobHistoryWallList, FRAGMENT_TITLE);
				ObjTransaction.addToBackStack(FRAGMENT_TITLE);
				ObjTransaction.commit();

			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);


			}
			catch(OutOfMemoryError e)
			{

			}

		}
    
    /**
     * Redraws the list from Lst_Tasks. During a Load More the existing adapter is only notified.
     * In every other case a new adapter is built, because Lst_Tasks may now refer to a different
     * list object. Zero rows hide the list and show the empty label; otherwise the list returns to
     * mSelectedPosition.
     */
    public void LoadItems()
	{
		TAG = "LoadItems:";
		Log.d(MODULE,TAG);

		if(_AdapterContactList!=null)
		{
			Log.d(MODULE,TAG+"_AdapterContactList not null");
			if(lst_upflag)
			{	
				_AdapterContactList.notifyDataSetChanged();

			}
			else
			{
				Log.d(MODULE,TAG+"_AdapterContactList not null-upflg:false");
				ListViewPosition = lv_nlist.getFirstVisiblePosition();
				_AdapterContactList = new NotificationListAdapter(mActivity,Lst_Tasks);
				lv_nlist.setAdapter(_AdapterContactList);
				_AdapterContactList.notifyDataSetChanged();
				if (_AdapterContactList.getCount() == 0) 
				{
					lv_nlist.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
				}
				else if (_AdapterContactList.getCount() > 0) 
				{
					lbl_Empty.setVisibility(View.GONE);
					lv_nlist.setVisibility(View.VISIBLE);
					lv_nlist.setSelectionFromTop(mSelectedPosition,0);
				}
			}
		}
		else
		{
			Log.d(MODULE,TAG+"_AdapterContactList is null");
			ListViewPosition = lv_nlist.getFirstVisiblePosition();
			_AdapterContactList = new NotificationListAdapter(mActivity,Lst_Tasks);
			lv_nlist.setAdapter(_AdapterContactList);
			_AdapterContactList.notifyDataSetChanged();
			if (_AdapterContactList.getCount() == 0) 
			{
				lv_nlist.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			}
			else if (_AdapterContactList.getCount() > 0) 
			{
				lbl_Empty.setVisibility(View.GONE);
				lv_nlist.setVisibility(View.VISIBLE);
				lv_nlist.setSelectionFromTop(mSelectedPosition,0);
			}
		}
	}
	   
   	/**
   	 * Shows the footer button only when the last page held at least 20 rows. For example, 20 rows
   	 * attach it, or remove and re-add it if a footer exists, while 7 rows remove it when any
   	 * footer is present. The style and click handler are set again on every call.
   	 */
   	public void AddLoadMoreButton(int GetLastListSize)
	{
   		TAG = "LoadMoreButton";
   		Log.d(MODULE,TAG);
		BtnLoadMore.setText("Load More");
		if (GetLastListSize >= 20)
		{
			Log.d(MODULE,TAG+ " Items are greater than  >>> " + GetLastListSize);
			if (lv_nlist.getFooterViewsCount() == 0)
			{
				Log.d(MODULE,TAG+ " IF Count 0 Executed Footer View Count Is  >>> "+ lv_nlist.getFooterViewsCount());
				lv_nlist.addFooterView(BtnLoadMore);
			}
			else
			{
				Log.d(MODULE,TAG+ " Else If Count > 0 Executed.Footer View Count Is  >>> "+ lv_nlist.getFooterViewsCount());
				lv_nlist.removeFooterView(BtnLoadMore);
				lv_nlist.addFooterView(BtnLoadMore);
			}
		}
		else if (GetLastListSize < 20	&& lv_nlist.getFooterViewsCount() > 0)
		{
			Log.d(MODULE,TAG+ " Footer view count >>> "	+ lv_nlist.getFooterViewsCount());
			lv_nlist.removeFooterView(BtnLoadMore);
		}
		
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	}
   	
	   
	/**
	 * Parameters for fetching the list: UserId, RecordNumber, OSType "1", SyncType "A" and DevId
	 * taken from ANDROID_ID. Exceptions are logged, and whatever pairs were added are returned.
	 */
	public List<Pair<String, String>> getParam_notification(int RecordNo)
	{
		// List will contain all the parameters for request call
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List < Pair < String, String >> nameValuePair = new ArrayList < Pair < String, String >> (
				2);
		try
		{

			nameValuePair.add(new Pair < String, String >("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair < String, String >("RecordNumber",String.valueOf(0)));
			nameValuePair.add(new Pair < String, String >("OSType", "1"));
			nameValuePair.add(new Pair < String, String >("SyncType", "A"));
			String androidId = Secure.getString(mContext.getContentResolver(),Secure.ANDROID_ID);
			nameValuePair.add(new Pair < String, String >("DevId", androidId));

		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;

	}
	
	
	/**
	 * Parameters for one notification's detail. NotificationId comes first, followed by the same
	 * user and device pairs used for the list request.
	 */
	public List<Pair<String, String>> getParam_ndetail(String _nId)
	{
		// List will contain all the parameters for request call
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List < Pair < String, String >> nameValuePair = new ArrayList < Pair < String, String >> (
				2);
		try
		{

			nameValuePair.add(new Pair < String, String >("NotificationId", _nId));
			nameValuePair.add(new Pair < String, String >("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair < String, String >("OSType", "1"));
			nameValuePair.add(new Pair < String, String >("SyncType", "A"));
			String androidId = Secure.getString(mContext.getContentResolver(),Secure.ANDROID_ID);
			nameValuePair.add(new Pair < String, String >("DevId", androidId));

		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;

	}
	
	
	public void HideKeyBoard()
	{
		TAG = "HideKeyBoard";
		Log.d(MODULE,TAG);
		try
		{
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// getView() is null once the view is destroyed. The resulting exception is caught and
			// printed, so no keyboard call is made.
			in.hideSoftInputFromWindow(getView().getWindowToken(),0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	OnClickListener _OnClickListener = new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			try
			{
					// Sends clicks by view id. The more button opens the popup menu, and the clear
					// icon opens the confirmation dialog.
					switch (v.getId()) 
					{
					case R.id.btnMore:
					    ShowMoreMenu();
					    break;
					    
					case R.id.img_clear:
						confirmDialog_ClearNotifications(mActivity, mContext, "Are you sure you want to clear all notifications?");
						break;
						
					default:
					    break;
					}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}

		}
	};
	

	/**
	 * Routes a tapped row. The first match wins, in this order: entity id "15", task updated or
	 * completed messages, comment or upload messages, IsTask "2", property upload, then IsTask
	 * "1". After routing, the matching system notification is cancelled. Any case that calls
	 * SyncProcess leaves the navigation to onSyncProcessCompleted.
	 */
	OnItemClickListener _OnItemClickListener = new OnItemClickListener() {	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
				{
					TAG = "OnItemClickListener";
					Log.d(MODULE,TAG);
					HideKeyBoard();

					// Stored in a field and not a local, because onSyncProcessCompleted reads it
					// later.
					mSelectedTask = (NotificationClass) parent.getAdapter().getItem(position);

                    Log.d(MODULE,TAG+"  getEntityId"+mSelectedTask.getEntityId());
					
					// Entity "15" rows open the comments view only when the history wall entry is
					// stored locally. An empty or all-zero history wall id, or one not found
					// locally, starts a sync instead.
					if(mSelectedTask.getEntityId().equals("15"))
					{
						AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);

						if (mSelectedTask.getHistoryWallID().equals("") || mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000"))
						{
							new SyncProcess(mContext,false,true,FragmentNotificationList.this,false).execute();
						} else {
							if (hw_helper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID())) 
							{
								GotoCallCommentsView(mSelectedTask);
							} else {
								new SyncProcess(mContext, false, true, FragmentNotificationList.this,false).execute();
							}
						}
					}
					else {

					    // Because && binds tighter than ||, this branch matches text with both
					    // "Task" and "updated", or any text with "completed by".
					    if(mSelectedTask.getNotificationMessage().contains("Task") &&
                                mSelectedTask.getNotificationMessage().contains("updated") || mSelectedTask.getNotificationMessage().contains("completed by")) {

							String prevSyncDate = "";

							AppUserHelper usrHelperObj = new AppUserHelper(mContext);
							UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
							if (usrClassObj != null) {
								prevSyncDate = usrClassObj.getPrevSyncDt();
                                Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
							}

                            Log.d(MODULE, TAG + "- NotiDate -" + mSelectedTask.getNotificationCreatedDate());
                            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);

                            // Navigation happens only when AppUtils.compareModifiedDates accepts
                            // the notification's creation date against the user's previous sync
                            // date. Otherwise a sync runs first. prevSyncDate stays empty when no
                            // user row is found.
                            if (AppUtils.compareModifiedDates(mSelectedTask.getNotificationCreatedDate(), prevSyncDate))
						    {
                                AppTaskHelper taskObj = new AppTaskHelper(mContext);
                                boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                                // A "Self Provision" record opens the checklist editor only for
                                // checklist tasks, and any other task under that record name leads
                                // nowhere. Every other record name opens the job task editor.
                                if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                                {
                                    if (isChecklistTask)
                                    {
                                        GotoFragmentEditSpChecklistTask(mSelectedTask);
                                    }
                                }
                                else {
                                    GotoEditJobTaskView(mSelectedTask);
                                }

						    }
                            else
                            {
                                new SyncProcess(mContext,false,true,FragmentNotificationList.this,false).execute();
                            }


					    }
					    else if (mSelectedTask.getNotificationMessage().contains("has commented") ||
                                mSelectedTask.getNotificationMessage().contains("New document has been uploaded by") ||
                                mSelectedTask.getNotificationMessage().contains("New photo has been posted by")
                                || mSelectedTask.getNotificationMessage().contains("HistoryWall downloaded from server")) {

						// Comment and upload notifications need a non-empty, non-zero history wall
						// id that is also stored locally. If any of these is missing, a sync runs
						// first.
						AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);

						if (!mSelectedTask.getHistoryWallID().equals("") && !mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000"))
						{

							if (hw_helper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID())) 
							{
								AppTaskHelper taskObj = new AppTaskHelper(mContext);
								boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

								if(!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
								{
									if(isChecklistTask)
									{
                                        // Two transactions are committed one after the other, so
                                        // the comments list ends on top. Back then returns to the
                                        // task editor before reaching this list.
                                        GotoFragmentEditSpChecklistTask(mSelectedTask);
                                        GotoJobCommentsView(mSelectedTask);
									}
								}
								else
								{
									GotoEditJobTaskView(mSelectedTask);
									GotoJobCommentsView(mSelectedTask);
								}


							} else {
								new SyncProcess(mContext, false, true, FragmentNotificationList.this, false).execute();
							}
						}
						else
						{
							new SyncProcess(mContext, false, true, FragmentNotificationList.this, false).execute();
						}
						
						
					}
                    else if (mSelectedTask.getIsTask().equals("2")) {

						// Handled like the comment branch: the history wall entry must exist
						// locally, and then the editor followed by the comments list is opened.
						AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);

						if (!mSelectedTask.getHistoryWallID().equals("") && !mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000")) 
						{

							if (hw_helper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID())) 
							{
								AppTaskHelper taskObj = new AppTaskHelper(mContext);
								boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

								if(!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
								{
									if(isChecklistTask)
									{
                                        GotoFragmentEditSpChecklistTask(mSelectedTask);
                                        GotoJobCommentsView(mSelectedTask);
									}
								}
								else
								{
									GotoEditJobTaskView(mSelectedTask);
									GotoJobCommentsView(mSelectedTask);
								}

							} else {
								new SyncProcess(mContext, false, true,FragmentNotificationList.this, false).execute();
							}
						}
						else
						{
							new SyncProcess(mContext, false, true,FragmentNotificationList.this, false).execute();
						}


					}
                    else if(mSelectedTask.getNotificationMessage().contains("Property uploaded to server now"))
					{
						// Opens the business detail for the id carried in the task id field. The
						// local notification is then marked as notified and deleted from its
						// table.
						GotoBusinessDetailFragment(mSelectedTask.getTaskId(),false);
						AppLocalNotificationHelper appLNHelper  = new AppLocalNotificationHelper(mContext);
						appLNHelper.updateNotified(mSelectedTask.getNotificationId());
						appLNHelper.deleteNotification(mSelectedTask.getNotificationId());
					}
					else if(mSelectedTask.getIsTask().equals("1")) {
                        // The task must already exist locally and pass the same sync date check as
                        // the updated-task branch. Otherwise a sync runs first.
                        Log.d(MODULE,TAG+"  getEntityId"+mSelectedTask.getEntityId());
						AppTaskHelper appTaskHelper = new AppTaskHelper(mContext);
						if (appTaskHelper.isTaskAvailable(mSelectedTask.getTaskId())) {

                            String prevSyncDate = "";

                            AppUserHelper usrHelperObj = new AppUserHelper(mContext);
                            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
                            if (usrClassObj != null) {
                                prevSyncDate = usrClassObj.getPrevSyncDt();
                                Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                            }

                            Log.d(MODULE, TAG + "- NotiDate -" + mSelectedTask.getNotificationCreatedDate());
                            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);

                            if (AppUtils.compareModifiedDates(mSelectedTask.getNotificationCreatedDate(), prevSyncDate)) {
                                AppTaskHelper taskObj = new AppTaskHelper(mContext);
                                boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                                if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                                {
                                    if(isChecklistTask)
                                    {
                                        GotoFragmentEditSpChecklistTask(mSelectedTask);
                                    }
                                }
                                else {
                                    GotoEditJobTaskView(mSelectedTask);
                                }
                            } else {
                                new SyncProcess(mContext, false, true, FragmentNotificationList.this, false).execute();
                            }

                        }
                        else
                        {
                            new SyncProcess(mContext, false, true, FragmentNotificationList.this, false).execute();
                        }
					}
				}
				// Looks up the stored notification and cancels the system notification whose id is
				// its _Id parsed as an int. A failed lookup or parse is caught and printed.
				try
				{
					AppNotificationHelper notifyHelper 	= new AppNotificationHelper(mActivity);
		        	NotificationClass nClass = notifyHelper.getNotification(mSelectedTask.getNotificationId());
		        	if(nClass !=null)
		        	{
		        		cancelNotification(Integer.parseInt(nClass.get_Id()));
		        	}
		        	else
		        	{
		        		Log.d(MODULE,TAG+"-null");
		        	}
				}catch(Exception e){ e.printStackTrace();}
	    	  }
	   };
	   
	   OnScrollListener _OnScrollListener = new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) 
			{
				// Keeps the first visible index so that the saved state and LoadItems can scroll
				// back to it.
				mSelectedPosition = firstVisibleItem;

			}
	   };

	   OnItemClickListener _OnMoreItemClickListener = new OnItemClickListener() 
	   {			
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
				{
						TAG = "OnItemClickListener";
						Log.d(MODULE,TAG);
						Log.d(MODULE,TAG+"More item Selected");
						try 
						{
							// The popup is closed before the option is applied. Positions 1 to 4
							// pass the same number to the list adapter, and position 0 falls
							// through with no action.
							if (popupWindow.isShowing()) 
							{
								popupWindow.dismiss();
							}
							switch (position) 
							{
								case 1:
									_AdapterContactList.setContactMenuOption(1);
									break;
								case 2:
									_AdapterContactList.setContactMenuOption(2);
									break;
								case 3:
									_AdapterContactList.setContactMenuOption(3);
									break;
								case 4:
									_AdapterContactList.setContactMenuOption(4);
									break;
								
								default:
									break;
							}
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
							Log.e(MODULE,TAG+" Exception Occurs : "+e);
							BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
						}
						
				}
				
	   };
	   
	   
	    OnClickListener _OnLoadMoreClickListener = new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					HideKeyBoard();
					if(AppUtils.isNetworkAvail(mContext))
					{
						// Set before the request, so the next page is appended. LastRecordNo
						// carries the paging cursor into the parameters. Offline, the tap does
						// nothing.
						lst_upflag = true;

					LoadNotificationList _LoadNotificationList = new LoadNotificationList(mActivity,
							   FragmentNotificationList.this, getParam_notification(LastRecordNo), AppUtils.isNetworkAvail(mContext));
						_LoadNotificationList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Log.e(MODULE,TAG+" Exception Occurs : "+e);
					BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
				}
		  }
	 };
	 
	 public void MakeEditOption()
	 {
		 	TAG = "MakeEditOption";
			Log.d(MODULE,TAG);
			if(_AdapterContactList!=null)
			{
				if(_AdapterContactList.getCount()>0)
				{
						
						// Builds a fresh row view for each position, casts its tag to
						// ContactListAdapter.ViewHolder and makes its edit image visible. The
						// adapter is then notified.
						for(int i=0;i<lv_nlist.getCount();i++)
						{
								View view = lv_nlist.getAdapter().getView(i,null,lv_nlist);
								if(view!=null)
								{
									ContactListAdapter.ViewHolder holder = (ContactListAdapter.ViewHolder) view.getTag();
									holder.Img_Edit.setVisibility(View.VISIBLE);
									Log.d(MODULE,TAG+" Items At - "+Integer.toString(i)+" is "+holder.Img_Edit.isShown());
								} //<End Inner If
						}//<End for
				}//<End Outer If
				
				_AdapterContactList.notifyDataSetChanged();
			}//<End Outer If
	 }
	 
	 
	 public void ShowMoreMenu()
	 {

			TAG = "ShowMoreMenu";
			Log.d(MODULE, TAG);
			// Creates a new popup on every call, with a ListView over _AdapterMoreMenu as its
			// content. LoadMoreMenu must already have run, or the adapter and getItem(0) fail.
			popupWindow = new PopupWindow(mActivity);
			Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(_backgroundPopup);

			ListView LV_MoreMenu = new ListView(mActivity);

			LV_MoreMenu.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "+ _AdapterMoreMenu.getCount());
			MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
			Log.d(MODULE, TAG + " Adapter First Menu >>>>> "+ mModel.getTitle());

			popupWindow.setFocusable(true);
			popupWindow.setContentView(LV_MoreMenu);
			LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measured with UNSPECIFIED specs before showing. The width comes from the
			// more_menu_width dimension, and the height wraps the content.
			LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED,	View.MeasureSpec.UNSPECIFIED);
			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) getResources().getDimension(	R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			// Anchored below Btn_More. Focusable, so a touch outside the popup or Back dismisses
			// it.
			popupWindow.showAsDropDown(Btn_More);

	 }
	 
	 @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	    {
	    	super.onCreateOptionsMenu(menu, inflater);
	       inflater.inflate(R.menu.main, menu);	       
	    }

	    @Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
	    	// Claims every menu item as handled without acting on its id.
	    	item.getItemId();
	       
			return true;
		}
	    
	    @Override
		public void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			TAG = "onSaveInstanceState";
			Log.d(MODULE, TAG);
			// Saves the scroll position and the current list under the same keys that
			// PerformOnStartOperation reads. The output bundle is also kept in
			// mSavedInstanceState.
			outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
			Log.d(MODULE,TAG+ " Business List Position Saved "	+ mSelectedPosition);
			outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
			mSavedInstanceState = outState;
		}
	    
	    public Bundle getSavedState()
		{
			// Builds a new bundle with the same two entries as onSaveInstanceState. onPause,
			// onDestroyView and GotoBusinessDetailFragment store it in the fragment arguments.
			Bundle outState = new Bundle();
			TAG = "getSavedState";
			Log.d(MODULE, TAG);
			outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
			Log.d(MODULE,TAG+ " Business List Position Saved "	+ mSelectedPosition);
			outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
			return outState;
		}
	    

		@Override
		public void onDestroyView() 
		{
			super.onDestroyView();
			TAG = "getSavedState";
			Log.d(MODULE,TAG);
			// Runs when the view is torn down, for example when another screen replaces this one.
			// The stored snapshot lets PerformOnStartOperation rebuild the list when the fragment
			// comes back from the back stack.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		}
		
		@Override
		public void onPause() 
		{
			super.onPause();
			TAG = "onPause";
			Log.d(MODULE,TAG);
			// Writes the snapshot on every pause as well, so the arguments hold the latest list
			// and position even if onDestroyView never runs.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		}


	
		@Override
		public void onNotificationListLoaded(boolean IsSuccess, ArrayList<NotificationClass> GetList, int result) 
		{
					TAG = "onContactListLoaded";
					Log.d(MODULE,TAG);
					// Only a result of 1 with success advances paging. For example, a first load
					// of 20 rows leaves LastRecordNo at 21 and LastListSize at 20. During Load
					// More the rows are appended to Lst_Tasks; otherwise the received list
					// replaces it. Nothing changes while the list view is unbound.
					if(IsSuccess && result==1)
					{
								Log.d(MODULE,TAG+" Successfully loaded the Notification list size is - "+GetList.size());							
								LastListSize  = GetList.size();
								if(lv_nlist!=null)
								{ 			
									if(lst_upflag)
									{
										for(NotificationClass taskitem : GetList)
										{
											Lst_Tasks.add(taskitem);
										}
									}
									else
									{
										Lst_Tasks = GetList;
									}	
									
									LastRecordNo = LastRecordNo + LastListSize;
									LoadItems();
								}
							
					}
					else if(result==2)
					{
						// Result 2 replaces the list only when this is not a Load More, and the
						// list is redrawn either way. LastListSize is updated after the redraw.
						Log.d(MODULE,TAG+"Successfully loaded the Notification list but size is - "+GetList.size());
						if(!lst_upflag)
						{
							Lst_Tasks = GetList;
						}
						LoadItems();
						LastListSize  = GetList.size();
						
						if(lv_nlist!=null)
						{ 			
						}
						
					}
					else if(result == 3 || result==4)
					{
						// Results 3 and 4 show the connection toast and redraw the current list
						// unchanged.
						Toast.makeText(mContext,"Turn on your network connection.", Toast.LENGTH_SHORT).show();	
						LoadItems();		
					}
					else if(result==5 || result == 6)
					{
						// Results 5 and 6 show the load failure toast and redraw the current list.
						// Any other result code does nothing.
						Toast.makeText(mContext," Sorry,could not load notification list.", Toast.LENGTH_SHORT).show();
						LoadItems();
					}
		}

		@Override
		public void onNotificationDetailLoaded(boolean IsSuccess, int count,int result) 
		{
			
			
		}
		
		private void cancelNotification(int notificationId) 
	    {

	        if (Context.NOTIFICATION_SERVICE!=null) 
	        {
	            String ns = Context.NOTIFICATION_SERVICE;
	            // Removes a posted system notification by the integer id that the item click
	            // handler parses from the stored notification.
	            NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
	            nMgr.cancel(notificationId);
	        }
	    }
		
		
		@Override
		public void onSyncProcessCompleted(boolean IsSuccess, String resultMsg)
		{
			TAG = "onSyncProcessCompleted:";
			Log.d(MODULE,TAG+"- Sync completed");

			if (IsSuccess)
			{
				if(mSelectedTask !=null)
				{
					// Repeats the item click routing without the availability and date checks,
					// because the sync is expected to have fetched the records. This version
					// matches only "Task" together with "updated", and it adds a branch for "Task
					// downloaded from server".
					if(mSelectedTask.getEntityId().equals("15"))
					{
						GotoCallCommentsView(mSelectedTask);
					}
					else {

                        if(mSelectedTask.getNotificationMessage().contains("Task") &&
                                mSelectedTask.getNotificationMessage().contains("updated")) {

                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                            if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                            {
                                if (isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(mSelectedTask);
                                }
                            }
                            else {
                                GotoEditJobTaskView(mSelectedTask);
                            }

                        }
                        else if (mSelectedTask.getNotificationMessage().contains("has commented") ||
                                mSelectedTask.getNotificationMessage().contains("New document has been uploaded by") ||
                                mSelectedTask.getNotificationMessage().contains("New photo has been posted by")
                                || mSelectedTask.getNotificationMessage().contains("HistoryWall downloaded from server")) {

                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                            if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                            {
                                if (isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(mSelectedTask);
                                    GotoJobCommentsView(mSelectedTask);
                                }
                            }
                            else {
                                GotoEditJobTaskView(mSelectedTask);
                                GotoJobCommentsView(mSelectedTask);
                            }
                        }
                        else if (mSelectedTask.getIsTask().equals("2")) {
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                            if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                            {
                                if (isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(mSelectedTask);
                                    GotoJobCommentsView(mSelectedTask);
                                }
                            }
                            else {
                                GotoEditJobTaskView(mSelectedTask);
                                GotoJobCommentsView(mSelectedTask);
                            }
                        }
                        else if(mSelectedTask.getNotificationMessage().contains("Property uploaded to server now"))
                        {
                            GotoBusinessDetailFragment(mSelectedTask.getTaskId(),false);
                            AppLocalNotificationHelper appLNHelper  = new AppLocalNotificationHelper(mContext);
                            appLNHelper.updateNotified(mSelectedTask.getNotificationId());
                            appLNHelper.deleteNotification(mSelectedTask.getNotificationId());
                        }
                        else if(mSelectedTask.getNotificationMessage().contains("Task downloaded from server"))
                        {
                            // Uses the same Self Provision rule as elsewhere: the checklist editor
                            // opens only for checklist tasks, and other record names open the job
                            // task editor.
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                            if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                            {
                                if(isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(mSelectedTask);
                                }
                            }
                            else {
                                GotoEditJobTaskView(mSelectedTask);
                            }
                        }
                        else if(mSelectedTask.getIsTask().equals("1")) {
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

                            if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))
                            {
                                if (isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(mSelectedTask);
                                }
                            }
                            else
                            {
                                GotoEditJobTaskView(mSelectedTask);
                            }
                        }
					}
				}
			}
			else
			{
				// A failed sync shows its result message in an alert titled "Synchronizing...",
				// and no navigation happens.
				AppUtils.showAlert(mActivity, "Synchronizing...",resultMsg, 0);
			}
		}

}
