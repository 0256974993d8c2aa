/*
 * Shows the tasks of one job, or the child tasks of one parent task, in a list filled from a web
 * request when the device is online and from the local jobs database when it is not; both paths
 * end in LoadItems. Row taps, the More popup menu and the back-stack checks in onStart open other
 * fragments, placing them in content_frame or job_content_frame according to the
 * Is_Loading_Child_Task preference that a row tap writes. Swiping a row left while the Active
 * filter is shown animates the row and asks for confirmation. The YES path blocks completion on
 * unfinished child tasks, unsigned events or an incomplete mandatory checklist; otherwise it
 * starts LoadJobTaskCompletionProcess with this fragment as its completion listener, and
 * onJobTaskCompletionLoaded reloads the list on success. Task ids and the chosen filter also pass
 * between this fragment and the ones it opens through shared preference keys, so the order of
 * writes in the tap handler and reads in onStart matters.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.JobTaskListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;
import com.ixbevia.teamkonnect.service.WebServiceURI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getListView and getSwipeItem from SwipeListViewListener. Implements three listener
 * interfaces so the web request, the task loaders and the completion process can report back to
 * this fragment. Several of those callbacks have empty bodies here.
 */
public class FragmentViewJobTaskList extends SwipeListViewListener implements TaskLstListener, WebServiceListener, JobTaskCompletionListener {

	/**
	 * Argument keys. onCreate reads most of these same keys through string literals and only
	 * EntityId through its constant, so changing a value here alone does not change what is read.
	 */
	static final String ARG_CONTACT_LIST = "ContactList";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	static final String ARG_ENTITY_ID = "EntityId";
	static final String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";
	static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	static final String ARG_TASK_ID = "TaskId";
	public static final String MODULE = "FragmentViewJobTaskList";
	/**
	 * Static, so every instance shares it. Each method overwrites it before logging, so it names
	 * whichever method last ran. The exception log lines in the listeners therefore report that
	 * method's name rather than their own.
	 */
	public static String TAG = "";
	/**
	 * Also static and shared. The Goto methods set it and pass it as both the fragment tag and the
	 * back stack name, which is what onStart later compares against "Task List" and "Job Site
	 * Visit View".
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Cleared by getSwipeItem when a swipe starts and set back by the YES and NO buttons of the
	 * confirmation dialog. Row taps that arrive while a swipe is being confirmed are therefore
	 * ignored instead of opening the task editor.
	 */
	private boolean canLoadDetails = true;
	/**
	 * Sent as the RecordNumber query parameter. initUI resets it to 1, and nothing in this class
	 * changes it afterwards.
	 */
	private int recordNumber = 1;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	private ListView lstViewJobTasks;
	private Context mContext;
	private ActionBarActivity mActivity;
	/**
	 * 1 shows active tasks and 2 completed ones, as chosen by the two filter buttons; swipe
	 * completion only works while it is 1. A row tap saves it to the SeletedFilterStatus
	 * preference so onStart can restore it when the user comes back.
	 */
	private int seletedFilterStatus = 1;
	private TextView txtHeading, txtEmptyJobTasks;
	private Button btnMore, btnActive, btnComplete;
	private PopupWindow popupWindow;
	private FragmentManager mManager;
	/**
	 * Every load path replaces this with a new list rather than updating it in place. LoadItems
	 * always builds a fresh adapter over whatever list this field holds at that moment.
	 */
	ArrayList<JobTaskClass> jobTasks;
	private JobTaskClass selectedJobTask;
	private JobTaskListAdapter jobTaskListAdapter;
	private AppJobsHelper appJobsHelper;
	private InvokeWebService invokeWebService;
	private MoreMenuAdapter _AdapterMoreMenu;
	private int listviewPosition;
	private TextView lblAppHeaderView;
	private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;

	private String strJobId, strEntityId, strTaskTitle;
	private String strTaskId, strParentTaskTitle, Str_Job_Title, TaskFrom;
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	private String Str_ChecklistEntryId;
	Boolean isChecklistTask;
	/**
	 * First visible row index, kept current by the scroll listener. getSwipeItem subtracts it from
	 * an adapter position to find the matching child view, since the ListView only has child views
	 * for the rows on screen.
	 */
	int mSelectedPosition;

	private RelativeLayout LytJobTaskFilter;
	private View TopDividerView;
	private LinearLayout LytTaskTitleCategory;

	private boolean isToLoadChildTask = false;
	private boolean IsFromTaskManager = false;

	/**
	 * Working lists shared between isAllMandatoryFilledChecklist, which fills them, and
	 * validateMandatoryChecklist, which only reads them. The validator gives a meaningful result
	 * only right after the filler has run for the same task.
	 */
	ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<>();
	ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<>();
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int i) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// Example: with rows 9 to 15 on screen this stores 9, and a swipe on adapter position
			// 12 then resolves to child view 3.
			mSelectedPosition = firstVisibleItem;

		}
	};
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			try {

				// False while a swipe confirmation is pending, so a tap that is part of or follows
				// a swipe does not also navigate away.
				if (canLoadDetails) {

					JobTaskClass mSelectedjobTask = (JobTaskClass) parent.getAdapter().getItem(position);


					// A row whose parent task id is not one of the two values tested here is
					// treated as a child task: its id goes to Child_Task_Id and the child flag is
					// set. Otherwise the row is a top-level task, and its id becomes both
					// Parent_Task_Id and Task_ID. Both branches save the current filter so onStart
					// can restore it after the user returns.
					if (!mSelectedjobTask.getParentTaskId().equals("") && !mSelectedjobTask.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
						mEditor.putString("Child_Task_Id", mSelectedjobTask.getTaskId());
						mEditor.putBoolean("Is_Loading_Child_Task", true);
						mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
						mEditor.apply();
					} else {
						mEditor.putString("Parent_Task_Id", mSelectedjobTask.getTaskId());
						mEditor.putString("Task_ID", mSelectedjobTask.getTaskId());
						mEditor.putBoolean("Is_Loading_Child_Task", false);
						mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
						mEditor.apply();
					}

					// apply() updates the in-memory preferences at once, so the
					// Is_Loading_Child_Task value written just above is already visible when
					// GotoEditJobTaskView reads it to pick the container.
					GotoEditJobTaskView(mSelectedjobTask);

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
	};
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Active and Complete reload with filter 1 or 2 respectively, keeping the current
				// record number.
				switch (v.getId()) {

					case R.id.btnMore:
						// The menu adapter is rebuilt before it is shown because ShowMoreMenu
						// reads _AdapterMoreMenu, and the entries depend on IsFromTaskManager.
						LoadMoreMenu();
						ShowMoreMenu();
						break;

					case R.id.btn_job_tasks_active:
						callJobTasksWebService(recordNumber, 1);
						break;

					case R.id.btn_job_tasks_complete:
						callJobTasksWebService(recordNumber, 2);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
	};
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");

			try {

				MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
				// The popup is dismissed first, so the chosen action runs with the menu already
				// closed, including when it swaps fragments.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

				// The cases must match the titles built in LoadMoreMenu character for character; a
				// title with no case here does nothing.
				switch (menuModel.getTitle()) {

					case "Job Listing":

						// In child-task mode the job listing is pushed as a new screen in
						// content_frame. Otherwise the top back stack entry is popped, and if the
						// entry beneath it is named SearchJobListing, that entry is popped as
						// well.
						if (isToLoadChildTask) {
							String FRAGMENT_TITLE = "JobListing";
							FragmentJobListing _FragmentSearchJobListing = new FragmentJobListing();
							Bundle args = new Bundle();
							_FragmentSearchJobListing.setArguments(args);
							FragmentTransaction ObjTransaction = mManager.beginTransaction();
							ObjTransaction.replace(R.id.content_frame, _FragmentSearchJobListing, FRAGMENT_TITLE);
							ObjTransaction.addToBackStack(FRAGMENT_TITLE);
							ObjTransaction.commit();
						} else {
							//Remove Last Fragment
							FragmentManager mManager = mActivity.getSupportFragmentManager();
							mManager.popBackStack();
							int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
							// This indexes backStackCount - 2 after popBackStack, which is
							// asynchronous, so the count still includes the entry just scheduled
							// for removal. A stack of fewer than two entries skips the lookup.
							if (backStackCount >= 2) {
								String lastFragmentName = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getName();
								int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getId();
								if (lastFragmentName.equals("SearchJobListing")) {
									mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
								}
							}
						}

						break;

					case "Work Sign Off":
						// The task the adapter reports as selected, read from a static method on
						// JobTaskListAdapter. Null means nothing is selected, and the alert below
						// is shown.
						selectedJobTask = JobTaskListAdapter.getSelectedIds();

						if (selectedJobTask != null) {

							// EventsCount decides the sign-off screen: "3" opens the
							// multiple-event sign-off, "1" the single one, and "0" opens nothing.
							// A non-numeric value throws NumberFormatException, which the catch
							// below reports.
							if (Integer.parseInt(selectedJobTask.getEventsCount()) > 1) {
								GotoMultipleWorkSignOffFragment();
							} else if (Integer.parseInt(selectedJobTask.getEventsCount()) == 1) {
								GotoSingleWorkSignOffFragment();
							}

						} else {
							AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
						}

						break;

					case "Add Task":
						GotoAddJobTaskView();
						break;

					case "Job Comments":
						GotoJobCommentsView();
						break;
				}

			} catch (NumberFormatException e) {
				// Only NumberFormatException is caught in this listener, so other runtime
				// exceptions from the menu actions are not reported here.
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
	};
	Bundle mSavedInstanceState;

	Bundle Args;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Context, preferences, fonts and the fragment manager are set up once per fragment
		// instance, before onCreateView, because initUI and the request methods use them.
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {

			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();

			mSharedPreferences = AppUtils.getAppPreference();
			mEditor = mSharedPreferences.edit();
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			jobTasks = new ArrayList<>();


			selectedJobTask = new JobTaskClass();
			FRAGMENT_TITLE = "Jobs Manager";

			Args = getArguments();

			// Arguments are read on every creation, including after a restore, so fields such as
			// strTaskId and isToLoadChildTask are set again.
			if (Args != null) {
				// initUI later replaces this with the selected_job_id preference. Because
				// onCreateView runs after onCreate, the preference value is the one used for
				// requests.
				strJobId = Args.getString("JobId");

				if (Args.containsKey("EntityId")) {
					strEntityId = Args.getString(ARG_ENTITY_ID);
				}
				// When no EntityId argument is given, the value falls back to "5", the same value
				// the job task request and the Job Comments arguments use literally.
				if (strEntityId == null)
					strEntityId = "5";

				if (Args.containsKey("TaskFrom")) {
					TaskFrom = Args.getString("TaskFrom");
				}
				// A present true value turns child-task mode on. A present false value leaves the
				// field as it was, which is false on a new instance. A missing key forces it off.
				if (Args.containsKey("CanLoadChildTask")) {
					if (Args.getBoolean("CanLoadChildTask"))
						isToLoadChildTask = true;
				} else {
					isToLoadChildTask = false;
				}

				// Also written to Task_ID, because callChildTasksWebService and onStart read the
				// parent id from that preference rather than from this field.
				if (Args.containsKey("TaskId")) {
					strTaskId = Args.getString("TaskId");
					mEditor.putString("Task_ID", strTaskId);
					mEditor.apply();
				}

				if (Args.containsKey("TaskTitle")) {
					strParentTaskTitle = Args.getString("TaskTitle");
				}

				if (Args.containsKey("IsFromTaskManager")) {
					IsFromTaskManager = Args.getBoolean("IsFromTaskManager");
				}

				if (Args.containsKey("JobTitle")) {
					Str_Job_Title = Args.getString("JobTitle");
				}
			}
		} catch (Exception e) {

			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_view_job_tasklist, container, false);
		TAG = "onCreateView";
		Log.d(MODULE, TAG);

		try {
			// With the options menu turned off, onCreateOptionsMenu is not called, so menu.main is
			// not inflated for this screen.
			setHasOptionsMenu(false);

			if (view != null) {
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

	@Override
	public void onStart() {
		super.onStart();

		try {

			// The steps below need initUI to have run, since SetListeners and the filter bar
			// handling use views it looks up.
			mManager = mActivity.getSupportFragmentManager();
			selectedJobTask = null;
			LoadMoreMenu();
			SetListeners();
			// The top back stack entry decides what happens below, so at least one entry is
			// needed. With none, the lookup throws, the catch reports it and no list is loaded.
			int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
			String lastFragmentName = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName();

			// Returning with "Task List" on top ends the child-task flow, so the stored child id
			// is cleared before the task id is chosen below.
			if (lastFragmentName.equals("Task List")) {
				mEditor.putString("Child_Task_Id", "");
				mEditor.apply();
			}

			// The saved filter is used once. For example, a tap while Complete was shown stored 2;
			// this restores 2 and writes 0 back, so a later fresh start keeps the field's own
			// value.
			int option = mSharedPreferences.getInt("SeletedFilterStatus", 0);
			if (option > 0) {
				mEditor.putInt("SeletedFilterStatus", 0);
				mEditor.apply();
				seletedFilterStatus = option;
			}

			String childTaskId = mSharedPreferences.getString("Child_Task_Id", "");
			String parentTaskId = mSharedPreferences.getString("Task_ID", "");
			// The task id is replaced only when the arguments named a task, and a stored child id
			// wins over the stored Task_ID. For example, Child_Task_Id "B" beats Task_ID "A".
			if (strTaskId != null && !strTaskId.equals("")) {
				if (childTaskId != null && !childTaskId.equals(""))
					strTaskId = childTaskId;
				else if (parentTaskId != null && !parentTaskId.equals(""))
					strTaskId = parentTaskId;
			}

			// A site visit screen left on top is popped and then pushed again fresh with the
			// current job and task ids.
			if (lastFragmentName.equals("Job Site Visit View")) {
				int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
				mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				GotoSiteVisitsView();

			} else if (lastFragmentName.equals("Task List") && !isToLoadChildTask) {
				String task_id = mSharedPreferences.getString("Task_ID", "");
				// In job mode with the task details on top, the child flag is reset before
				// GotoViewTaskFragment reads it. That fragment then goes into job_content_frame
				// without a back stack entry.
				mEditor.putBoolean("Is_Loading_Child_Task", false);
				mEditor.apply();

				int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
				mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				GotoViewTaskFragment();

			} else {
				// Plain job mode shows the Active/Complete filter bar and loads job tasks with the
				// current filter. Child mode hides the bar and loads the children of the stored
				// Task_ID.
				if (!isToLoadChildTask) {
					LytJobTaskFilter.setVisibility(View.VISIBLE);
					TopDividerView.setVisibility(View.VISIBLE);
					callJobTasksWebService(recordNumber, seletedFilterStatus);
				} else {
					LytJobTaskFilter.setVisibility(View.GONE);
					TopDividerView.setVisibility(View.GONE);
					callChildTasksWebService();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}
	}

	/**
	 * Pushes the site visits screen under the name onStart looks for, choosing the container from
	 * the Is_Loading_Child_Task preference.
	 */
	public void GotoSiteVisitsView() {

		TAG = "GotoSiteVisits";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Job Site Visit View";
			FragmentJobSiteVisits _FragmentJobSiteVisits = new FragmentJobSiteVisits();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putString("TaskId", strTaskId);
			_FragmentJobSiteVisits.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
			if (isChildTask)
				ObjTransaction.replace(R.id.content_frame, _FragmentJobSiteVisits, FRAGMENT_TITLE);
			else
				ObjTransaction.replace(R.id.job_content_frame, _FragmentJobSiteVisits, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Looks up the list, filter, heading and action bar views. btnMore and the title live in the
	 * activity's custom action bar view, so that view must be set, and this replaces any click
	 * listener already on that button.
	 */
	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {
			lstViewJobTasks = (ListView) view.findViewById(R.id.lvViewJobTaskList);
			txtEmptyJobTasks = (TextView) view.findViewById(R.id.lblEmptyInViewJobTaskList);
			LytTaskTitleCategory = (LinearLayout) view.findViewById(R.id.lyt_task_titlt_category);
			LytJobTaskFilter = (RelativeLayout) view.findViewById(R.id.lyt_job_task_filter);
			TopDividerView = view.findViewById(R.id.top_divider_view);

			txtHeading = (TextView) view.findViewById(R.id.lblHeadingInVT);
			btnMore = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			btnMore.setVisibility(View.VISIBLE);
			btnMore.setOnClickListener(_OnClickListener);

			btnActive = (Button) view.findViewById(R.id.btn_job_tasks_active);
			btnComplete = (Button) view.findViewById(R.id.btn_job_tasks_complete);

			lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setText(FRAGMENT_TITLE);
			// The job id from preferences takes precedence over the JobId argument read in
			// onCreate, because this runs later.
			strJobId = mSharedPreferences.getString("selected_job_id", "");
			recordNumber = 1;
			txtHeading.setTypeface(tf_dosis_light);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_light);
			txtEmptyJobTasks.setTypeface(tf_dosis_light);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		// Runs after the try, so the title is still attempted if a lookup above failed.
		setAppTitle();

	}

	/**
	 * The title is a non-empty TaskFrom argument if there is one, then "Task Manager" when opened
	 * from the task manager, else "Jobs Manager". This overrides the FRAGMENT_TITLE text that
	 * initUI set.
	 */
	private void setAppTitle() {

		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {

			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			if (TaskFrom != null && !TaskFrom.equals("")) {
				lblAppHeaderView.setText(TaskFrom);
			} else if (IsFromTaskManager) {

				lblAppHeaderView.setText("Task Manager");

			} else {
				lblAppHeaderView.setText("Jobs Manager");
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	/**
	 * Called from onStart, so the views looked up in initUI must already exist. The scroll
	 * listener set here keeps mSelectedPosition current for swipes.
	 */
	public void SetListeners() {
		lstViewJobTasks.setOnItemClickListener(_OnItemClickListener);
		lstViewJobTasks.setOnScrollListener(_OnScrollListener);

		btnActive.setOnClickListener(_OnClickListener);
		btnComplete.setOnClickListener(_OnClickListener);
	}

	/**
	 * When opened from the task manager, only Work Sign Off is offered; otherwise there are four
	 * entries. The titles double as the keys of the switch in _OnMoreItemClickListener, so the two
	 * must be kept in step.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			if (IsFromTaskManager) {
				Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
			} else {
				Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
			}

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Uses the window token of the fragment's root view. If the view is gone, the exception is
	 * caught and only printed.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called at the end of each load path, and a new adapter is built over jobTasks each time.
	 * With zero rows the list is hidden and the empty message shown; the adapter is attached only
	 * when there is at least one row.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		listviewPosition = lstViewJobTasks.getFirstVisiblePosition();
		jobTaskListAdapter = new JobTaskListAdapter(mActivity, jobTasks);
		jobTaskListAdapter.notifyDataSetChanged();

		if (jobTaskListAdapter.getCount() == 0) {
			lstViewJobTasks.setVisibility(View.GONE);
			txtEmptyJobTasks.setVisibility(View.VISIBLE);
		} else if (jobTaskListAdapter.getCount() > 0) {
			lstViewJobTasks.setAdapter(jobTaskListAdapter);
			txtEmptyJobTasks.setVisibility(View.GONE);
			lstViewJobTasks.setVisibility(View.VISIBLE);
			// In child mode the heading shows the parent title; for example, a parent titled
			// "Roof" gives "Tasks - Roof".
			if (isToLoadChildTask) {
				LytTaskTitleCategory.setVisibility(View.VISIBLE);
				txtHeading.setText("Tasks - " + strParentTaskTitle);
			}
		}
	}

	/**
	 * Builds a fresh popup and list each time from _AdapterMoreMenu, so LoadMoreMenu must have run
	 * first. The first item is read for logging, which needs a non-empty menu, and LoadMoreMenu
	 * always adds at least one entry.
	 */
	public void ShowMoreMenu() {

		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

        /* set a drawable as the background */
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);

        /* Prepare Menu ListView */
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);

		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
		MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTitle());

		/* if clicked anywhere outside the popup, this will fix it*/
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Measuring with unspecified sizes lets the list compute its content size before the popup
		// width is fixed from the more_menu_width dimension.
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		/* Add click listener */
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);

        /* Set popup width and height */
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		/* Show the popup */
		popupWindow.showAsDropDown(btnMore);

	}

	/**
	 * Builds the form pairs for the completion request: the task id, status "C", the signed-in
	 * user id and the current local time. The initial capacity of 2 grows to hold the four pairs.
	 * If a getter throws, the pairs added so far are still returned.
	 */
	public List<Pair<String, String>> FormJobTaskCompletionUrl(JobTaskClass jobTaskClass) {
		TAG = "FormJobTaskCompletionUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<>(2);

		try {
			nameValuePair.add(new Pair("TaskID", jobTaskClass.getTaskId()));
			nameValuePair.add(new Pair("Status", "C"));
			nameValuePair.add(new Pair("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair("CompletedOn", getDate()));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}

		return nameValuePair;
	}

	/**
	 * Makes a new formatter on each call, using the device's default time zone and a 24-hour
	 * clock. The result is plain text, unlike the "Date(<millis>)" form used for the checklist
	 * completion time.
	 */
	public String getDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();

		return formatter.format(date);
	}

	/**
	 * Reached only if the options menu is enabled, which onCreateView turns off.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return true;
	}

	/**
	 * Records the filter and restyles the two buttons first, so the buttons change even when no
	 * user id is stored or nothing is fetched. The parameter shadows the recordNumber field.
	 */
	public void callJobTasksWebService(int recordNumber, int filterStatus) {

		seletedFilterStatus = filterStatus;
		if (filterStatus == 1) {
			btnComplete.setTextColor(Color.GRAY);
			btnActive.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_bold);
			btnComplete.setTypeface(tf_dosis_light);
		} else {
			btnActive.setTextColor(Color.GRAY);
			btnComplete.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_bold);
		}
		// An empty Shared_UserId skips loading entirely, leaving the current list on screen.
		String userID = mSharedPreferences.getString("Shared_UserId", "");
		if (!userID.equals("")) {
			//----- calling web service if online ----------------//
			if (AppUtils.isOnline(mContext)) {
				// For example, recordNumber 1 and filterStatus 2 end the query with
				// "&RecordNumber=1&EntityId=5&FilterStatus=2" after the user and job ids. This
				// fragment is passed as the listener of the asynchronous request.
				String urlString = WebServiceURI.GET_JOB_TASKS + "UserId=" + userID + "&RecordId=" + strJobId + "&RecordNumber=" + recordNumber + "&EntityId=5&FilterStatus=" + filterStatus;
				invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "", "JOB_TASKS").execute(urlString);
			} else {
				appJobsHelper = new AppJobsHelper(mContext);
				jobTasks = new ArrayList<>();
				// Offline, the list comes from the local jobs database for the same job and
				// filter. A null result skips LoadItems, so the previous rows stay visible.
				jobTasks = appJobsHelper.getJobTaskList(strJobId, filterStatus);

				if (jobTasks != null) {
					LoadItems();
				}

			}
		}
	}

	/**
	 * Uses the Task_ID preference as the parent id rather than strTaskId, together with
	 * strEntityId from the arguments, which defaults to "5".
	 */
	public void callChildTasksWebService() {
		String userID = mSharedPreferences.getString("Shared_UserId", "");
		String parentTaskId = mSharedPreferences.getString("Task_ID", "");
		if (!userID.equals("")) {
			//----- calling web service if online ----------------//
			if (AppUtils.isOnline(mContext)) {
				String urlString = WebServiceURI.GET_CHILD_TASKS_DETAILS + "TaskId=" + parentTaskId + "&EntityId=" + strEntityId;
				invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "", "CHILD_TASKS").execute(urlString);
			} else {
				appJobsHelper = new AppJobsHelper(mContext);
				// jobTasks is emptied before being replaced by the database result.
				jobTasks.clear();
				jobTasks = new ArrayList<>();
				jobTasks = appJobsHelper.getJobChildTaskList(parentTaskId);

				if (jobTasks != null) {
					LoadItems();
				}

			}
		}
	}

	@Override
	public void getTaskGroupResponse(JSONObject jsonObject) throws JSONException, IOException {

	}

	/**
	 * Parsing runs only when the reply has a "timeout" key set to false; otherwise jobTasks is
	 * left unchanged and LoadItems redraws the previous rows. Each array element becomes one
	 * JobTaskClass. Every field defaults to "" when its key is absent, and IsWorkSignoffCheck is
	 * always "".
	 */
	@Override
	public void getJobTasksResponse(JSONObject jsonObject) throws JSONException, IOException {

		if (jsonObject != null && jsonObject.length() > 0) {
			if (jsonObject.has("timeout") && !jsonObject.getBoolean("timeout")) {
				if (jsonObject.has("json")) {
					JSONArray jsonArray = jsonObject.getJSONArray("json");
					jobTasks = new ArrayList<>();
					jobTasks.clear();
					// An empty array leaves jobTasks empty, so LoadItems shows the empty-list
					// message.
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {

							if (jsonArray.get(i) != null) {

								JSONObject object = jsonArray.getJSONObject(i);

								if (object != null) {

									String TickIcon = "", StarIcon = "", RecordName = "", ChildCount = "",
											ChildTaskCompletedStatus = "", RecordId = "", EventsCount = "", TaskTitle = "", TaskId = "",
											CraetedOn = "", EntityId = "", Priority = "", EntityIcon = "", CommentCount = "", ParentTaskId = "",
											IsWorkSignoffCheck = "";

									if (object.has("TickIcon")) {
										TickIcon = object.getString("TickIcon");
									}
									if (object.has("StarIcon")) {
										StarIcon = object.getString("StarIcon");
									}
									if (object.has("RecordName")) {
										RecordName = object.getString("RecordName");
									}
									if (object.has("ChildCount")) {
										ChildCount = object.getString("ChildCount");
									}
									if (object.has("ChildTaskCompletedStatus")) {
										ChildTaskCompletedStatus = object.getString("ChildTaskCompletedStatus");
									}
									if (object.has("RecordId")) {
										RecordId = object.getString("RecordId");
									}
									if (object.has("EventsCount")) {
										EventsCount = object.getString("EventsCount");
									}
									if (object.has("TaskTitle")) {
										TaskTitle = object.getString("TaskTitle");
									}
									if (object.has("TaskId")) {
										TaskId = object.getString("TaskId");
									}
									if (object.has("CraetedOn")) {
										CraetedOn = object.getString("CraetedOn");
									}
									if (object.has("EntityId")) {
										EntityId = object.getString("EntityId");
									}

									if (object.has("Priority")) {
										Priority = object.getString("Priority");
									}

									if (object.has("EntityIcon")) {
										EntityIcon = object.getString("EntityIcon");
									}

									if (object.has("CommentCount")) {
										CommentCount = object.getString("CommentCount");
									}
									if (object.has("ParentTaskId")) {
										ParentTaskId = object.getString("ParentTaskId");
									}

									JobTaskClass jobTask = new JobTaskClass(TaskId, CraetedOn,
											RecordName, TaskTitle, RecordId, EventsCount, EntityId, EntityIcon, Priority, CommentCount,
											ChildCount, ChildTaskCompletedStatus, StarIcon, TickIcon, ParentTaskId, IsWorkSignoffCheck);
									jobTasks.add(jobTask);
								}
							}
						}
					}

				}
			}
		}
		LoadItems();
	}

	@Override
	public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result) {

	}

	@Override
	public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result) {

	}

	public void GotoViewTaskFragment() {

		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Task List";
			FragmentViewJobTaskDetails _FragmentViewJobTaskDetails = new FragmentViewJobTaskDetails();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
				ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			}
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public void GotoSingleWorkSignOffFragment() {

		TAG = "GotoWorkSignOffFragment";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "WorkSignOff";
			FragmentSingleWorkSignOff _FragmentViewJobTaskDetails = new FragmentSingleWorkSignOff();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putParcelable("B_objJobTask", selectedJobTask);
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public void GotoMultipleWorkSignOffFragment() {

		TAG = "GotoMultipleWorkSignOffFragment";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "WorkSignOff";
			FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putParcelable("B_objJobTask", selectedJobTask);
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public void GotoViewChildTaskDetailsFragment(JobTaskClass mSelectedjobTask) {

		TAG = "GotoViewChildTaskDetailsFragment";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Jobs Manager";
			FragmentViewJobTaskDetails _FragmentViewJobTaskDetails = new FragmentViewJobTaskDetails();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putParcelable("B_objJobTask", mSelectedjobTask);
			args.putString("TaskFrom", TaskFrom);
			args.putBoolean("IsFromTaskManager", IsFromTaskManager);
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
				ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			}
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public void GotoEditJobTaskView(JobTaskClass mSelectedjobTask) {

		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Job Task View";
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			args.putString("RecordId", strJobId);
			args.putString("TaskId", mSelectedjobTask.getTaskId());
			args.putString("EntityId", mSelectedjobTask.getEntityId());
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
			if (isChildTask) {
				ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			} else {
				ObjTransaction.replace(R.id.job_content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			}
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public void GotoAddJobTaskView() {

		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Jobs Manager";
			FragmentAddJobTask _FragmentAddJobTask = new FragmentAddJobTask();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putString("JobTitle", Str_Job_Title);
			_FragmentAddJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddJobTask, FRAGMENT_TITLE);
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

			FRAGMENT_TITLE = "Job Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString("JobId", strJobId);
			args.putString("JobTitle", Str_Job_Title);
			args.putString(ARG_ENTITY_ID, "5");
			_FragmentJobHistoryWallList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	@Override
	public void getViewJobTaskDetailsResponse(JSONObject jsonObject) throws JSONException, IOException {

	}

	/**
	 * Parses like getJobTasksResponse with two differences. jobTasks is replaced only when the
	 * array has at least one element, so an empty reply redisplays the previous rows. The parent
	 * id is read from the "ParentTaskID" key instead of "ParentTaskId".
	 */
	@Override
	public void getChildTaskList(JSONObject jsonObject) throws JSONException, IOException {

		if (jsonObject != null && jsonObject.length() > 0) {
			if (jsonObject.has("timeout") && !jsonObject.getBoolean("timeout")) {
				if (jsonObject.has("json")) {
					JSONArray jsonArray = jsonObject.getJSONArray("json");
					if (jsonArray != null && jsonArray.length() > 0) {
						jobTasks = new ArrayList<>();
						jobTasks.clear();
						for (int i = 0; i < jsonArray.length(); i++) {

							if (jsonArray.get(i) != null) {

								JSONObject object = jsonArray.getJSONObject(i);

								if (object != null) {

									String TickIcon = "", StarIcon = "", RecordName = "", ChildCount = "",
											ChildTaskCompletedStatus = "", RecordId = "", EventsCount = "", TaskTitle = "", TaskId = "",
											CraetedOn = "", EntityId = "", Priority = "", EntityIcon = "", CommentCount = "", ParentTaskId = "",
											IsWorkSignoffCheck = "";

									if (object.has("TickIcon")) {
										TickIcon = object.getString("TickIcon");
									}
									if (object.has("StarIcon")) {
										StarIcon = object.getString("StarIcon");
									}
									if (object.has("RecordName")) {
										RecordName = object.getString("RecordName");
									}
									if (object.has("ChildCount")) {
										ChildCount = object.getString("ChildCount");
									}
									if (object.has("ChildTaskCompletedStatus")) {
										ChildTaskCompletedStatus = object.getString("ChildTaskCompletedStatus");
									}
									if (object.has("RecordId")) {
										RecordId = object.getString("RecordId");
									}
									if (object.has("EventsCount")) {
										EventsCount = object.getString("EventsCount");
									}
									if (object.has("TaskTitle")) {
										TaskTitle = object.getString("TaskTitle");
									}
									if (object.has("TaskId")) {
										TaskId = object.getString("TaskId");
									}
									if (object.has("CraetedOn")) {
										CraetedOn = object.getString("CraetedOn");
									}
									if (object.has("EntityId")) {
										EntityId = object.getString("EntityId");
									}
									if (object.has("Priority")) {
										Priority = object.getString("Priority");
									}
									if (object.has("EntityIcon")) {
										EntityIcon = object.getString("EntityIcon");
									}
									if (object.has("CommentCount")) {
										CommentCount = object.getString("CommentCount");
									}
									if (object.has("ParentTaskID")) {
										ParentTaskId = object.getString("ParentTaskID");
									}

									JobTaskClass jobTask = new JobTaskClass(TaskId, CraetedOn,
											RecordName, TaskTitle, RecordId, EventsCount, EntityId, EntityIcon, Priority, CommentCount,
											ChildCount, ChildTaskCompletedStatus, StarIcon, TickIcon, ParentTaskId, IsWorkSignoffCheck);
									jobTasks.add(jobTask);
								}
							}
						}
					}

				}
			}
		}
		LoadItems();
	}

	/**
	 * Hands the task list view to the swipe base class.
	 */
	@Override
	public ListView getListView() {
		return lstViewJobTasks;
	}

	/**
	 * Only a left swipe while Active tasks are shown starts completion. Right swipes, and any
	 * swipe under the Complete filter, are ignored.
	 */
	@Override
	public void getSwipeItem(boolean isRight, int position) {

		if (!isRight && seletedFilterStatus == 1) {

			final JobTaskClass objJobTaskClass = (JobTaskClass) lstViewJobTasks.getItemAtPosition(position);

			// Blocks row taps from here until a confirmation button resets the flag.
			canLoadDetails = false;
			// getChildAt takes an index among the visible rows, so the adapter position is offset
			// by the first visible position. A null view skips both the animation and the dialog.
			final View view = lstViewJobTasks.getChildAt(position - mSelectedPosition);
			if (view != null) {
				swipeleftAnimation(objJobTaskClass, view);
			}
		}

	}

	/**
	 * Plays left_to_right on the row, then waits 250 ms on a Handler bound to the calling thread's
	 * looper and plays right_to_left. The confirmation dialog opens only when that second
	 * animation ends.
	 */
	protected void swipeleftAnimation(final JobTaskClass objJobTaskClass, final View rowView) {

		Animation animation_left = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
		final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
		rowView.startAnimation(animation_left);
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {

			public void run() {

				rowView.startAnimation(animation_right);
				animation_right.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						confirmationDialog(objJobTaskClass);

					}
				});
			}

		}, 250);
	}

	/**
	 * The dialog cannot be dismissed by back or an outside touch, so one of its two buttons always
	 * runs and resets canLoadDetails.
	 */
	public void confirmationDialog(final JobTaskClass objJobTaskClass) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("<h5>" + "Confirmation" + "</h5>" + "Can " + "\"" + objJobTaskClass.getTaskTitle() + "\"" + " be set as completed?\n\n"));
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						canLoadDetails = true;
						AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
						TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
						// stringToBool makes only "1" count as a checklist task. For those, the
						// entry id is kept in the field for the local update below, and the
						// completion state is read from the database.
						isChecklistTask = stringToBool(objTaskClss.getIsChecklistTask());
						Boolean isChecklistCompleted = false;
						if (isChecklistTask) {
							Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
							isChecklistCompleted = objEntryHelper.isChecklistCompleted((objJobTaskClass.getTaskId()));
						}

						// The checks run in a fixed order, and the first match wins. ChildCount
						// "2" with ChildTaskCompletedStatus "1" shows the child-task dialog even
						// if events are also pending. ChildCount "0" with EventsCount "1" shows
						// the events dialog. An already completed checklist falls through to the
						// last branch and is submitted directly.
						if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty() && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
							ShowUncompletedChildTasksDialog();
						} else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {

							ShowUnsignedEventsDialog();
						} else if (isChecklistTask && !isChecklistCompleted) {

							// The mandatory check fills the shared checklist lists and returns
							// false on any failure, in which case the mandatory-fields dialog is
							// shown instead.
							if (isAllMandatoryFilledChecklist(objJobTaskClass)) {

								TAG = "Update Checklist If All Mandatory Checked";
								Log.d(MODULE, TAG);
								ArrayList<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

								try {

									SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
									f2.setTimeZone(TimeZone.getTimeZone("GMT"));

									// The completion time is stored as "Date(<millis>)", for
									// example "Date(1234)", the same shape
									// isAllMandatoryFilledChecklist strips when parsing dates.
									Long currentDayTime = System.currentTimeMillis();
									String cruntDateTime = "Date(" + currentDayTime.toString() + ")";


									AppChecklistEntryHelper objUpdateEntryHelper = new AppChecklistEntryHelper(mActivity);
									ChecklistEntry objChklistEntry = new ChecklistEntry();

									objChklistEntry.setListStatus("1");
									objChklistEntry.setIsCompleted("1");
									objChklistEntry.setCompletedBy(AppUtils.G_USERID);
									objChklistEntry.setCompletedOn(cruntDateTime);
									objChklistEntry.setModifiedBy(AppUtils.G_USERID);
									objChklistEntry.setModifiedOn(cruntDateTime);

									// The local checklist entry is marked completed before the
									// server request starts, so it stays marked even if the
									// request later reports a failure code.
									objUpdateEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);

									String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
									// Runs on the shared thread pool with the current online flag.
									// This fragment is passed as the completion listener, and its
									// onJobTaskCompletionLoaded handles the status codes.
									new LoadJobTaskCompletionProcess(mActivity, FragmentViewJobTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								} catch (Exception ex) {
									Log.d(MODULE, TAG + "-" + ex.getMessage());

								}
							} else {
								ShowChecklistMandatoryDialog();
							}

						} else {
							// Tasks without a checklist, or with one already completed, go
							// straight to the completion request with the same URL and pairs.
							String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
							new LoadJobTaskCompletionProcess(mActivity, FragmentViewJobTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				canLoadDetails = true;

			}

		});

		builder.setCancelable(false);
		// The message view and the buttons exist only after show(), so styling is applied after
		// it.
		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		Button btnDontShowAgain = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
		btnDontShowAgain.setTypeface(null, Typeface.BOLD);
		Button btnOK = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));

	}

	/**
	 * Loads the task's checklist entry from the local database and prepares it. Questions are
	 * grouped under their headers with option lists and parsed dates. The four static fields and
	 * the task's dynamic fields form ChecklistCoreList, and pending plus existing signatures form
	 * ChecklistAllSignList. validateMandatoryChecklist then judges those lists, and any exception
	 * on the way makes the result false.
	 */
	public Boolean isAllMandatoryFilledChecklist(JobTaskClass objJobTaskClass) {

		// Question control type ids compared against getQuestionControlTypeID below. Type "3" is
		// handled separately through its literal.
		String NUMERIC = "4", SINGLETEXT = "5", MULTILINE = "6", SINGLESELECTION = "7", MULTISELECTION = "8", DATE = "9", DATETIME = "10", SWITCH = "2", NOTAPPLICABLE = "1";

		AppChecklistSignaturesHelper appChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
		AppChecklistCommentsHelper appChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
		AppChecklistNotesHelper appChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
		AppChecklistFieldsHelper appChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
		AppChecklistFieldTypeValuesHelper appChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
		AppChecklistCoreMultipleHelper appChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
		AppChecklistEntryQuesMultipleHelper appChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
		AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
		AppChecklistEntryHeaderHelper appChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
		AppChecklistEntryQuesHelper appChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
		AppTaskHelper apptaskhelper = new AppTaskHelper(mActivity);
		AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mActivity);
		AppChecklistQuestionTypeValuesHelper appChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);


		String Str_TaskId = objJobTaskClass.getTaskId();

		AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
		TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());

		String Str_ChecklistId = objTaskClss.getTaskChecklistId();
		String Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();


		// Both formatters use GMT, so a stored millisecond value gives the same calendar fields on
		// every device. The first feeds FieldDate and FieldTime, the second Datetype.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		Boolean b;
		try {

			listDataHeader = appChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
			ListChecklistQues = appChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId);

			// Every question is compared against every header, so the cost grows with headers
			// times questions. Questions whose header id matches no header are not grouped but are
			// still validated later.
			for (int i = 0; i < listDataHeader.size(); i++) {

				boolean tempcollapse = true;
				ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();

				for (int j = 0; j < ListChecklistQues.size(); j++) {

					if (listDataHeader.get(i).getCheckListEntryHeaderID().equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {

						// Type "3" questions get their choices from the question type values keyed
						// by "3". Single and multiple selection questions get theirs from the
						// field's own values. A multiple selection answer is rebuilt from the
						// stored multiple values.
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3"))
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));

						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION))
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));

						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
							ListChecklistQues.get(j).setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
							ListChecklistQues.get(j).setMultiSelectId(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
							ListChecklistQues.get(j).setAnswer(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
						}

						// answers are stored as "Date(<millis>)"
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) && ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
							// substring(5, length - 1) drops the leading "Date(" and the trailing
							// ")": "Date(1234)", of length 10, gives "1234". A value not in that
							// shape makes parseLong throw, and the outer catch then returns false.
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");

							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);

						}

						// Date-time answers are parsed the same way and also set FieldTime from
						// the HH:mm half of the split string.
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME) && ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");

							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);
							ListChecklistQues.get(j).setFieldTime(splitDate[1]);
						}


						// Only questions whose IsHidden is "false" or "0" count toward the
						// header's group and question count. Hidden ones remain in
						// ListChecklistQues and are still validated later.
						if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
							objList.add(ListChecklistQues.get(j));


							// tempcollapse starts true for each header and turns false on the
							// first visible question that looks unanswered. Text, number and
							// selection types need a non-blank answer.
							if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NUMERIC) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLETEXT) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTILINE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
								if (tempcollapse && (ListChecklistQues.get(j).getAnswer() == null || ListChecklistQues.get(j).getAnswer().trim().isEmpty())) {
									tempcollapse = false;
								}

							} else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)) {
								if (tempcollapse && ListChecklistQues.get(j).getFieldDate() != null && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
									tempcollapse = false;
								}
							} else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SWITCH)) {
								// A switch counts as unanswered when its answer is "false", "0" or
								// empty; a null answer leaves the flag unchanged.
								if (tempcollapse && ListChecklistQues.get(j).getAnswer() != null && (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(j).getAnswer().isEmpty()))
									tempcollapse = false;

							} else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NOTAPPLICABLE)) {
								// A not-applicable question counts as unanswered only when both
								// its photo location and its comments are non-null and empty.
								if (tempcollapse && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null && ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty()) {
									tempcollapse = false;
								}
							}
						}
					}
				}

				// For example, a header with two visible text questions, one answered and one
				// blank, gets IsCollapse "false" and a question count of 2.
				listDataHeader.get(i).setIsCollapse(String.valueOf(tempcollapse));
				listDataHeader.get(i).setQuestionCount(objList.size());
				listDataChild.put(listDataHeader.get(i), objList);

			}


			// The four static fields use ids "1" to "4" and IsMandatory "0".
			// validateMandatoryChecklist skips those ids, so they only carry display values.
			Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);

			ArrayList<ChecklistFields> lstStaticFields = new ArrayList<ChecklistFields>();
			ChecklistFields objCls1 = new ChecklistFields();
			objCls1.setCheckListFieldID("1");
			objCls1.setCheckListID(Str_ChecklistId);
			objCls1.setFieldLabel("List Number");
			objCls1.setIsEditable("0");
			objCls1.setIsMandatory("0");
			objCls1.setDataTypeId("2");
			objCls1.setCoreValue(objChecklist.getListNumber());

			ChecklistFields objCls2 = new ChecklistFields();
			objCls2.setCheckListFieldID("2");
			objCls2.setCheckListID(Str_ChecklistId);
			objCls2.setFieldLabel("List Name");
			objCls2.setIsEditable("0");
			objCls2.setIsMandatory("0");
			objCls2.setDataTypeId("2");
			objCls2.setCoreValue(objChecklist.getListName());

			ChecklistFields objCls3 = new ChecklistFields();
			objCls3.setCheckListFieldID("3");
			objCls3.setCheckListID(Str_ChecklistId);
			objCls3.setFieldLabel("Version No");
			objCls3.setIsEditable("0");
			objCls3.setIsMandatory("0");
			objCls3.setDataTypeId("2");
			objCls3.setCoreValue(objChecklist.getVersion());

			ChecklistFields objCls4 = new ChecklistFields();
			objCls4.setCheckListFieldID("4");
			objCls4.setCheckListID(Str_ChecklistId);
			objCls4.setFieldLabel("Description");
			objCls4.setIsEditable("0");
			objCls4.setIsMandatory("0");
			objCls4.setDataTypeId("3");
			objCls4.setCoreValue(objChecklist.getListDescription());

			lstStaticFields.add(objCls1);
			lstStaticFields.add(objCls2);
			lstStaticFields.add(objCls3);
			lstStaticFields.add(objCls4);

			ArrayList<String> lstCoreIds = new ArrayList<String>();
			ArrayList<String> lstQuesIds = new ArrayList<String>();


			// Dynamic fields are prepared by data type. "4" and "5" get option lists, and "5" also
			// has its value replaced by the stored multiple values. "6" and "7" are parsed from
			// "Date(<millis>)" like date questions. The inner catch stops at the first failing
			// field and leaves the remaining ones unprepared, but the method carries on.
			List<ChecklistFields> lstDynamicFields = appChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId, Str_TaskId);
			if (lstDynamicFields != null) {
				try {
					for (int i = 0; i < lstDynamicFields.size(); i++) {

						ChecklistFields objChk = lstDynamicFields.get(i);
						if (objChk.getDataTypeId().equals("4")) {
							objChk.setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
						}
						if (objChk.getDataTypeId().equals("5")) {
							objChk.setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
							objChk.setMultiSelectId(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objChk.getCoreId()));
							objChk.setCoreValue(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objChk.getCoreId()));
						}
						if (objChk.getDataTypeId().equals("6") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {

							Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");

							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");

							objChk.setDatetype(splitTempDate[0]);
							objChk.setFieldDate(splitDate[0]);

						}
						if (objChk.getDataTypeId().equals("7") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {

							Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");

							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");

							objChk.setDatetype(splitTempDate[0]);
							objChk.setFieldDate(splitDate[0]);
							objChk.setFieldTime(splitDate[1]);

						}


					}
				} catch (Exception ex) {
				}
			}

			// ChecklistCoreList is cleared before each call adds the four static fields and the
			// dynamic fields, so validateMandatoryChecklist sees only this task's entries.
			ChecklistCoreList.clear();
			// Together with ChecklistCoreList, the pending and combined signature lists start
			// empty for this task. ChecklistNotesList and ChecklistCommentsList are replaced
			// outright below.
			ChecklistShareList.clear();
			ChecklistAllSignList.clear();
			ChecklistCoreList.addAll(lstStaticFields);
			if (lstDynamicFields != null) {
				ChecklistCoreList.addAll(lstDynamicFields);
			}
			ChecklistNotesList = appChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);
			ChecklistCommentsList = appChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);


			TaskDetailClass objDetCls = apptaskhelper.getTaskSignDetails(Str_TaskId);


			// The assigned user's signature is required when the flag is "true" or "1". If no
			// signature id is stored for that user, a pending entry of sign type "1" is added
			// without a bitmap, so it fails the signature check when the checklist requires
			// signatures.
			if (objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
				String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objDetCls.getAssignedTo());
				if (SignId == null || SignId.equals("")) {
					ChecklistSignatures objSign = new ChecklistSignatures();
					objSign.setCheckListID(Str_ChecklistId);
					objSign.setTaskID(Str_TaskId);
					objSign.setUserID(objDetCls.getAssignedTo());
					objSign.setSignatureByName(objDetCls.getAssignToName());
					objSign.setSignTypeId("1");
					ChecklistShareList.add(objSign);
				}

			}


			// Each shared user gets a pending entry of sign type "2" when their signature id is
			// null, or when it is empty and the user is not the assignee. An assignee with an
			// empty id is therefore not added again here.
			if (objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {

				ArrayList<TaskSharesClass> shareList = new ArrayList<TaskSharesClass>();
				shareList = appTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);

				for (int i = 0; i < shareList.size(); i++) {

					TaskSharesClass objshare = shareList.get(i);
					String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objshare.getUserID());
					if (SignId == null || (SignId.equals("") && !objDetCls.getAssignedTo().equals(objshare.getUserID()))) {
						ChecklistSignatures objSign = new ChecklistSignatures();
						objSign.setCheckListID(Str_ChecklistId);
						objSign.setTaskID(Str_TaskId);
						objSign.setUserID(objshare.getUserID());
						objSign.setSignatureByName(objshare.getTaskshareName());
						objSign.setSignTypeId("2");
						ChecklistShareList.add(objSign);
					}
				}

			}

			// Existing signatures get their bitmap from a file in the ChecklistSignOff folder on
			// external storage, named after the image URL. When the file is missing, the bitmap
			// stays unset and the entry counts as unsigned.
			ChecklistSignList = appChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId);
			for (int i = 0; i < ChecklistSignList.size(); i++) {
				ChecklistSignatures objSign = ChecklistSignList.get(i);
				if (objSign.getSignatureImageURL() != null && !objSign.getSignatureImageURL().equals("")) {
					String fileName = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
					File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", fileName);
					if (f.exists()) {
						Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
						objSign.setSignBitmap(bmp);
					} else {
						objSign.getSignatureImageURL();
					}
				}

			}


			// Pending signatures (ChecklistShareList) go before existing ones. These lists are
			// cleared on each call, so only the current task is checked.
			if (ChecklistShareList.size() > 0) {
				ChecklistAllSignList.addAll(ChecklistShareList);
			}
			if (ChecklistSignList.size() > 0) {
				ChecklistAllSignList.addAll(ChecklistSignList);
			}
			b = validateMandatoryChecklist(Str_ChecklistId);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			return false;
		}
		return b;
	}


	/**
	 * Reads only the lists prepared by isAllMandatoryFilledChecklist. The core field check stops
	 * at the first mandatory gap. The question check goes through every question and may clear the
	 * result several times.
	 */
	public Boolean validateMandatoryChecklist(String Str_ChecklistId) {

		String NUMERIC = "4", SINGLETEXT = "5", MULTILINE = "6", SINGLESELECTION = "7", MULTISELECTION = "8", DATE = "9", DATETIME = "10";


		String checkmsg = "";
		Boolean isAllMandatoryFilled = true;

		for (int j = 0; j < ChecklistCoreList.size(); j++) {

			ChecklistFields objChk = ChecklistCoreList.get(j);
			// Ids "1" to "4" are the static fields added by isAllMandatoryFilledChecklist, and
			// they are never checked.
			if (!objChk.getCheckListFieldID().equals("1") && !objChk.getCheckListFieldID().equals("2") && !objChk.getCheckListFieldID().equals("3") && !objChk.getCheckListFieldID().equals("4")) {

				// Mandatory date fields ("6") need FieldDate, and date-time fields ("7") need both
				// FieldDate and FieldTime. Every other type needs a non-empty CoreValue. Example:
				// a mandatory "7" field with a date but no time fails at the third test.
				if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("6") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
					isAllMandatoryFilled = false;
					Boolean.valueOf(false);
					break;
				}
				if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
					isAllMandatoryFilled = false;
					Boolean.valueOf(false);
					break;
				}
				if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldTime() == null || objChk.getFieldTime().equals(""))) {
					isAllMandatoryFilled = false;
					Boolean.valueOf(false);
					break;
				}
				if (objChk.getIsMandatory().equals("1") && !objChk.getDataTypeId().equals("6") && !objChk.getDataTypeId().equals("7") && (objChk.getCoreValue() == null || objChk.getCoreValue().equals(""))) {
					isAllMandatoryFilled = false;
					Boolean.valueOf(false);
					break;
				}


			}
			TAG = "Validate ChecklistCoreFields:\t";
		}


		for (int j = 0; j < ListChecklistQues.size(); j++) {

			ChecklistEntryQues objCls = ListChecklistQues.get(j);

			// A mandatory answer of control types "3" to "8" needs a non-empty Answer. Types "9"
			// and "10" need FieldDate, which isAllMandatoryFilledChecklist sets only when the
			// stored answer was present and parsed.
			if (objCls.getAnswerIsMandatory().equals("1") && ((objCls.getQuestionControlTypeID().equals("3")) || (objCls.getQuestionControlTypeID().equals("4")) || (objCls.getQuestionControlTypeID().equals("5")) || (objCls.getQuestionControlTypeID().equals("6")) || (objCls.getQuestionControlTypeID().equals("7")) || (objCls.getQuestionControlTypeID().equals("8"))) && (objCls.getAnswer() == null || objCls.getAnswer().equals(""))) {


				checkmsg = checkmsg + " " + objCls.getRowNo() + "-Answer,";
				isAllMandatoryFilled = false;
				Boolean.valueOf(false);
			} else if (objCls.getAnswerIsMandatory().equals("1") && ((objCls.getQuestionControlTypeID().equals("9")) || (objCls.getQuestionControlTypeID().equals("10"))) && (objCls.getFieldDate() == null || objCls.getFieldDate().equals(""))) {

				isAllMandatoryFilled = false;
				checkmsg = checkmsg + " " + objCls.getRowNo() + "-Answer,";

				Boolean.valueOf(false);
			}

			// A mandatory photo is satisfied by either the temporary or the stored photo location.
			if (objCls.getPhotoIsMandatory().equals("1") && ((objCls.getTempPhotoLocation() == null || objCls.getTempPhotoLocation().equals(""))) && (objCls.getPhotoLocation() == null || objCls.getPhotoLocation().equals(""))) {

				checkmsg = checkmsg + " " + objCls.getRowNo() + "-Photo,";
				isAllMandatoryFilled = false;
				Boolean.valueOf(false);
			}
			if (objCls.getCommentIsMandatory().equals("1") && (objCls.getEntryComments() == null || objCls.getEntryComments().equals(""))) {
				checkmsg = checkmsg + " " + objCls.getRowNo() + "-Comment,";
				Boolean.valueOf(false);
				isAllMandatoryFilled = false;
			}
			TAG = "Validate ChecklistDataClicked:\t";
		}

		AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
		// Signatures only matter when the checklist requires them, and then no required signer
		// may still be unsigned and every existing signature must have a bitmap loaded.
		Boolean SignatureRequired = stringToBool(appChecklistHelper.getChecklist(Str_ChecklistId).getIsSignatureRequired());
		// The flag passes through stringToBool, so only "1" enables this loop; a "true" string
		// leaves signatures unchecked.
		if (SignatureRequired) {
			for (int j = 0; j < ChecklistAllSignList.size(); j++) {

				ChecklistSignatures objCls = ChecklistAllSignList.get(j);

				if (objCls.getSignBitmap() == null) {
					Boolean.valueOf(false);
					isAllMandatoryFilled = false;
				}
			}
		}
		return isAllMandatoryFilled;


	}


	/**
	 * Shown by the YES path when child tasks are pending. OK only closes it, and the task stays as
	 * it was.
	 */
	public void ShowUncompletedChildTasksDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("\n" + "This task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task." + "\n\n"));
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = builder.show();

		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Shown by the YES path when EventsCount is above zero, before the checklist is looked at.
	 */
	public void ShowUnsignedEventsDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("\n" + "This task still has unsigned events.\nPlease sign off all events to\ncomplete the task" + "\n\n"));
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = builder.show();

		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Same layout and styling as the other notices, with text about an unsigned checklist.
	 */
	public void ShowUnsignedChecklistDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("\n" + "This task still has unsigned checklist.\nPlease sign off checklist to\ncomplete the task" + "\n\n"));
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = builder.show();

		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}


	/**
	 * Shown when isAllMandatoryFilledChecklist returns false, including when it failed with an
	 * exception.
	 */
	public void ShowChecklistMandatoryDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = builder.show();

		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);

		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Nothing is shown when IsSuccess is false. Status "01" reports success and reloads: job mode
	 * forces the Active filter, so the completed task drops out of view, and child mode reloads
	 * the children. "07", "09" and "08" each show an alert, and any other code is silent.
	 */
	@Override
	public void onJobTaskCompletionLoaded(boolean IsSuccess, String StatusCode, String UserID, String TaskId, int result) {

		if (IsSuccess) {
			if (StatusCode.equals("01")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);

				if (!isToLoadChildTask) {
					LytJobTaskFilter.setVisibility(View.VISIBLE);
					TopDividerView.setVisibility(View.VISIBLE);
					callJobTasksWebService(recordNumber, 1);
				} else {
					LytJobTaskFilter.setVisibility(View.GONE);
					TopDividerView.setVisibility(View.GONE);
					callChildTasksWebService();
				}

			} else if (StatusCode.equals("07")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
			} else if (StatusCode.equals("09")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
			} else if (StatusCode.equals("08")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
			}
		}
	}

	/**
	 * Only "1" gives true; "0", "true" and every other string give false. A null argument throws
	 * NullPointerException from equals.
	 */
	public static boolean stringToBool(String s) {
		if (s.equals("1")) {
			return true;
		} else if (s.equals("0")) {
			return false;
		}
		return false;
	}

}
