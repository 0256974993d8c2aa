/*
 * Builds and submits a new task from a form of task group (entity), record, parent task, category,
 * assignee, shared-with people, priority, status, flag and three date/time pairs. onCreate reads
 * the arguments and starts LoadCommonList loads, and each load reports back to onCommontListLoaded
 * with its type code. That callback fills the Lst_ lists and the String arrays that back the
 * choice dialogs. Dialog and spinner handlers write the chosen names and ids into the Str_ fields.
 * On Add or Save, IsValid and then FormAddTaskUrl turn those fields into request pairs for
 * AddEditTaskProcess. Picking a record leaves for DialogFragmentRecordList and returns through
 * onFinishSelect; form state crosses that trip in mSavedInstanceState, written by getSavedState
 * and read back in onStart.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class FragmentAddTaskMgrTask extends Fragment implements DialogFragmentRecordList.SelectRecordDialogListener,
        CommonListListener, AddEditContactsListener, AddEditBusinessListener,
        CompoundButton.OnCheckedChangeListener{
	
	// Intialize Required Fields For This Class Only
	// **********************************************'
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	/**
	 * Keys of the Bundle that getSavedState and onSaveInstanceState write and
	 * PerformOnStartOperation reads. A key renamed here changes all three at once, but a value
	 * added to one writer must also be added to the other writer and to the reader, or it is lost
	 * on restore.
	 */
	static final String ARG_TITLE_POS = "ECTitlePos";
    static final String ARG_Categoty_LIST = "ECJobList";
    static final String ARG_Priority_LIST = "ECPriorityList";
    static final String ARG_Status_LIST = "ECStatusList";
    static final String ARG_ParentTask_LIST = "ECDeptList";
    static final String ARG_AssignedTo_LIST = "ECAssignedToList";
    static final String ARG_SharedWith_LIST = "ECSharedWithList";
    static final String ARG_ParentTask_ID = "ECDeptId";
    static final String ARG_TaskGroup_ID = "ECTaskGroupId";
    static final String ARG_Category_ID = "ECJobId";
    static final String ARG_Priority_ID = "ECPriorityId";
    static final String ARG_Status_ID = "ECCompanyId";
    static final String ARG_Assigned_ID = "ECAssignedId";
    static final String ARG_SharedWith_ID = "ECSharedWithId";
    static final String ARG_COMPANY_NAME = "ECCompanyName";
    static final String ARG_SAVED_STATE = "EditContactSavedState";
	/**
	 * Fixed log tag for every message in this class; the changing TAG field supplies the method
	 * part of each message.
	 */
	public static final String MODULE = "FragmentAddTaskMgrTask";
	
	// Item arrays for the TaskGroup, ParentTask, Priority, Status etc. popups
	String []parentTasks,parentTaskItems,CategoryItems,status,priority,taskGroups,SharedWithItems,assignedTo;
	/**
	 * checkedCategoryItems and checkedSharedWithItems line up index for index with CategoryItems
	 * and SharedWithItems. They are passed to the multi-choice dialogs as the tick state, so their
	 * length must match the item arrays built in ConverToArray.
	 */
	boolean checkedCategoryItems[],checkedSharedWithItems[],checkedParentTaskItems[];
	
	// Lists of CommonClass backing the spinners and popups
	ArrayList<CommonClass> Lst_ParentTask,Lst_Category,Lst_Priority,Lst_Status,Lst_AssignedTo,Lst_SharedWith,Lst_TaskGroup;

	// Context 
	ActionBarActivity mActivity;
	/**
	 * mContext and mActivity both hold the host activity and are set in onCreate, so nothing that
	 * uses them may run before onCreate.
	 */
	Context mContext;
	/**
	 * Has two roles: in onCreate it is the system's restore Bundle, and later it is this
	 * fragment's own snapshot from getSavedState. onStart reads it and then sets it to null, so a
	 * non-null value means a restore is still pending.
	 */
	Bundle mSavedInstanceState;
    private FragmentManager mManager;
    /**
     * After onCreate this holds the fragment arguments. It is null when the fragment was opened
     * without arguments, and FillData uses that to pick its second branch.
     */
    Bundle Args = new Bundle();
    /**
     * Receives the snapshot under ARG_SAVED_STATE in GotoDialogRecordListFragment.
     */
    Bundle Arg = new Bundle();

    /**
     * Static, so every instance shares it. Each method overwrites it before logging, which means
     * an exception message shows whichever method set it last, and that may not be the method that
     * failed.
     */
    public static String TAG = "";
    /**
     * Filled from the app_name string in onCreate and used as the title of the alert that shows
     * the add-task result.
     */
    public static String ALERT_TITLE = "";
    /**
     * Used both as the fragment tag and as the back-stack name in the navigation methods, and
     * reassigned before each transaction.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Placeholder returned by getSelectedCategoryNames and getSelectedSharedWithNames when nothing
     * is ticked. IsValid compares against it so that an empty shared-with choice is sent as an
     * empty string instead of the placeholder.
     */
    public static String BTN_CAT_TEXT = "Select";

    /**
     * Loaded from assets in onCreate. initUI applies only the book face; the light and bold faces
     * are loaded but not applied here.
     */
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private TextView lblAppHeaderView;

	// Button Class Holder
	Button Btn_Add,Btn_More;
	/**
	 * These TextViews act as buttons: SetListeners gives most of them click listeners, and they
	 * show the current choice or a placeholder.
	 */
	TextView Label_Parent_Task,Label_Task_Title,Label_Category,Label_Assigned_To,btn_taskgroupselect,btn_recordnameselect,
			 Label_Shared_With,Label_Assigned_Date_Time,Label_Due_Date_Time,Label_Priority,Label_Status,Label_Date_Completed,Label_Task_Details,
			 Txt_Heading,Txt_ParrentTaskSelect,Txt_AssignedTo,Txt_AssignedTime,Txt_CompleteTime,lbl_taskgroup,lbl_recordname,
			 Txt_Status,Txt_Priority,Txt_CategorySelect,Txt_AssignedDate,Label_Category_Title,Txt_SharedWithSelect,Txt_DueTime,
			 Txt_DueDate,Txt_CompleteDate;
	
	/**
	 * Title and detail are read only once, in IsValid, just before the request is built.
	 */
	EditText Txt_TaskDetail,Txt_TaskTitle;
	CheckBox Chk_Flagged;
	
	/**
	 * imgView_Save runs the same add path as Btn_Add in the click listener.
	 */
	ImageView Img_Flagged,imgView_Save;
	
	// Spinner Class Holder
	Spinner Spinner_ParentTask,spin_taskgroup,Spinner_AssignedTo,Spinner_PriorityTaskSelect,Spinner_StatusTask;
	
	// User-Defined Methods Siginatures
	// *****************************
	public void SetListeners() {

        // Called from onStart each time the view is (re)created, because re-inflated views carry
        // no listeners. The category field gets only a touch listener, which opens its dialog on
        // finger-up, and no click listener.
        Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
        btn_taskgroupselect.setOnClickListener(_OnClickListener);
        btn_recordnameselect.setOnClickListener(_OnClickListener);
        Txt_AssignedTo.setOnClickListener(_OnClickListener);
        Txt_Priority.setOnClickListener(_OnClickListener);
        Txt_Status.setOnClickListener(_OnClickListener);

        Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
        Txt_AssignedDate.setOnClickListener(_OnClickListener);
        Txt_AssignedTime.setOnClickListener(_OnClickListener);
        Txt_DueDate.setOnClickListener(_OnClickListener);
        Txt_DueTime.setOnClickListener(_OnClickListener);
        Txt_CompleteDate.setOnClickListener(_OnClickListener);
        Txt_CompleteTime.setOnClickListener(_OnClickListener);
        Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
        Chk_Flagged.setOnCheckedChangeListener(this);
        Btn_Add.setOnClickListener(_OnClickListener);
        imgView_Save.setOnClickListener(_OnClickListener);

        // The spinners get item and focus listeners here, but of them only spin_taskgroup receives
        // an adapter in normal loading (type 11). Spinner_AssignedTo gets one only when its load
        // fails.
        Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
        Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
        Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
        Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
        Spinner_PriorityTaskSelect.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
        Spinner_ParentTask.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
        Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);
        spin_taskgroup.setOnItemSelectedListener(_OnTaskGroupItemSelectedListener);
        spin_taskgroup.setOnFocusChangeListener(_OnFocusChangeListener);
        Spinner_AssignedTo.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
        Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
        Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
    }

    /**
     * Id fields start at the no-id value, the same value as Str_NoId. IsValid turns it into an
     * empty string before sending. Str_RecordName starts as "Select", and onCreate treats that as
     * "no record known".
     */
    String Str_CategoryId="00000000-0000-0000-0000-000000000000",Str_PriorityId="00000000-0000-0000-0000-000000000000",
            Str_StatusId="00000000-0000-0000-0000-000000000000",Str_AssignedId="00000000-0000-0000-0000-000000000000",
            Str_SharedWithId="00000000-0000-0000-0000-000000000000", Str_ParentTaskId="00000000-0000-0000-0000-000000000000",
            Str_Priority="",Str_Status="",Str_ParentTask="",Str_AssignedTo="", Str_EntityId="",Str_RecordId="00000000-0000-0000-0000-000000000000",
            Str_NoId="00000000-0000-0000-0000-000000000000",Str_CompanyName="Select",Str_CompleteOn="",Str_DueOn="",
            Str_CreatedDateOn="",Str_TaskGroupId="",Str_TaskGroup="",Str_RecordName="Select";;
	/**
	 * Dates are stored as yyyy-MM-dd and times as HH:mm, which is the form IsValid joins and
	 * sends. The views show dates as dd/MM/yyyy. Str_Flagged is "0" or "1" and is sent as-is.
	 */
	String Str_AssignedDate="",Str_DueDate="",Str_CompleteDate="",Str_AssignedTime="",Str_DueTime="",
			Str_CompleteTime="",Str_Flagged="0",Str_TaskTitle="",Str_TaskDetail="",Str_SharedWith="",Str_ObjectId="",Str_ObjectName="";
	int selectedParentTaskPosition=0,selectedAssignedToPosition=0,selectedPriorityPosition=0,selectedStatusPosition=0;
	/*
    Indices chosen in the category and shared-with multi-choice dialogs
     */
	
	ArrayList<Integer> mSelectedCategoryItems,mSelectedSharedWithItems;
	
	/*
	 * Constructor  Of Fragment
	 */
	public FragmentAddTaskMgrTask(){
		// The selection lists are created in the constructor, before onCreate, so the name and id
		// getters and ConverToArray can use them even on a restored instance.
		mSelectedCategoryItems = new ArrayList<Integer>();
		mSelectedSharedWithItems = new ArrayList<Integer>();
	}

	// Andoid Life Cycle Methods
	// ***************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			// The host must be an ActionBarActivity; the cast fails otherwise, and the catch below
			// reports it and skips the rest of setup.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			// The support fragment manager is used for the record-list and contact-list
			// transactions and for popBackStack after a successful add.
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			
			// The lists start empty so that getSavedState and the null and empty checks in
			// FillData work before any load returns. The restore branch below replaces category,
			// priority and status with the lists from the Bundle.
			Lst_ParentTask= new ArrayList<CommonClass>();
            Lst_TaskGroup= new ArrayList<CommonClass>();
            Lst_Category= new ArrayList<CommonClass>();
			Lst_Priority= new ArrayList<CommonClass>();
			Lst_Status= new ArrayList<CommonClass>();
			Lst_SharedWith= new ArrayList<CommonClass>();
			Lst_AssignedTo= new ArrayList<CommonClass>();

            FRAGMENT_TITLE = "Jobs Manager";
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            // getArguments may return null; every later use of Args checks for that first.
            Args = getArguments();

            if (Args != null) {

                if(Args.containsKey("EntityId")) {
                    // Str_EntityId is the task-group id as a string. FillData and the task-group
                    // dialog parse it as an int to choose the record label.
                    Str_EntityId = Args.getString("EntityId");
                }
                if(Args.containsKey("RecordId")){
                    Str_RecordId = Args.getString("RecordId");
                    // Only entity "16" looks the record name up through AppProjectHelper. For any
                    // other entity Str_RecordName stays "Select", so the record button keeps its
                    // placeholder until onFinishSelect.
                    if (Str_RecordId != null && Str_EntityId.equalsIgnoreCase("16")) {
                        AppProjectHelper appProjectHelper = new AppProjectHelper(mContext);
                        Str_RecordName = appProjectHelper.getProjectName(Str_RecordId);
                        Log.d(MODULE, TAG + "Str_RecordName :" + Str_RecordName);
                    }
                }
            }

            AppTaskPriorityHelper appTPhelper = new AppTaskPriorityHelper(mContext);
            AppTaskStatusHelper appTShelper = new AppTaskStatusHelper(mContext);
            // Default priority and status ids are looked up by their text. If the status load
            // (type 7) succeeds, it later replaces Str_StatusId with the first status in the list.
            Str_PriorityId = appTPhelper.getTaskPriorityByText("normal");
            Str_StatusId = appTShelper.getTaskStatusyByText("pending");
            // Lists are requested on first creation. After recreation the saved Bundle is read,
            // the category array is rebuilt from it, and the lists it lacks are requested again.
            if (savedInstanceState == null) {
                // First creation starts the loads for category (type 5), priority (type 6) and
                // status (type 7) without parameters. Each one reports to onCommontListLoaded on
                // completion, in whatever order they finish.
                new LoadCommonList(mActivity, this, null, 5, AppUtils
						.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                new LoadCommonList(mActivity, this, null, 6, AppUtils
                        .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                new LoadCommonList(mActivity, this, null, 7, AppUtils
                        .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // When a project record is already known, assignees (8), shared-with (9) and
                // parent tasks (4) are loaded for that record through FormUrl. Otherwise 8 and 9
                // load without record parameters, and parent tasks wait until onFinishSelect
                // requests type 4.
                if(Str_EntityId.equalsIgnoreCase("16") && !Str_RecordName.equalsIgnoreCase("Select")) {
                    new LoadCommonList(mActivity, this, FormUrl(), 8, AppUtils
                            .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    new LoadCommonList(mActivity, this, FormUrl(), 9, AppUtils
                            .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    new LoadCommonList(mActivity, this, FormUrl(), 4, AppUtils
                            .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    new LoadCommonList(mActivity, this, null, 8, AppUtils
                            .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    new LoadCommonList(mActivity, this, null, 9, AppUtils
                            .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Task groups (type 11) are loaded for the current user through FormUrl_uid in
                // both branches.
                new LoadCommonList(mActivity, this, FormUrl_uid(), 11, AppUtils
						.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else if(savedInstanceState != null){
				// Here mSavedInstanceState is the system Bundle, so this restores the category,
				// priority and status lists and the ids. Those three lists are not requested again
				// in this branch.
				PerformOnStartOperation();
				if (Lst_Category != null) {
					// Rebuilds CategoryItems from the restored list. Because mSavedInstanceState
					// is not null at this point, ConverToArray keeps checkedCategoryItems as it is
					// instead of allocating a new array.
					ConverToArray(Lst_Category, 5);
				}
				// Uses the same record rule as first creation. Assignees, shared-with and task
				// groups are not in the Bundle, so they are loaded again; parent tasks are not
				// requested in this branch.
				List<Pair<String, String>> recordParams = Str_EntityId.equalsIgnoreCase("16")
						&& !Str_RecordName.equalsIgnoreCase("Select") ? FormUrl() : null;
				new LoadCommonList(mActivity, this, recordParams, 8, AppUtils
						.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, recordParams, 9, AppUtils
						.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, FormUrl_uid(), 11, AppUtils
						.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Any failure during setup is logged and sent through BugUtils. The fragment then goes
			// on with whatever fields were set before the failure.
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

		// The layout is inflated again each time the view is created, including on return from the
		// record list. initUI then points every view field at the new views.
		View view = inflater
				.inflate(R.layout.fragment_addtaskmgrtask, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// With the options menu turned off, onCreateOptionsMenu below is not called for this
			// fragment.
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		// The view is returned even if initUI failed partway, so some fields may still point at an
		// earlier view or be null.
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
            // Every view field is reassigned on each call. Code that runs later, such as onStart
            // and the dialogs, writes to these current views.
            Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
            Txt_ParrentTaskSelect = (TextView) view.findViewById(R.id.btnParentTaskSelectInET);
            Txt_AssignedTo = (TextView) view.findViewById(R.id.btnAssignedToSelectInET);
            Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);
            Txt_Priority = (TextView) view.findViewById(R.id.btnPrioritySelectInET);

            btn_taskgroupselect = (TextView) view.findViewById(R.id.btn_taskgroupselect);
            btn_recordnameselect = (TextView) view.findViewById(R.id.btn_recordnameselect);
            Label_Parent_Task = (TextView) view.findViewById(R.id.label_parent_task);
            Label_Task_Title = (TextView) view.findViewById(R.id.label_task_title);
            Label_Category = (TextView) view.findViewById(R.id.label_category);
            Label_Assigned_To = (TextView) view.findViewById(R.id.label_assigned_to);
            Label_Shared_With = (TextView) view.findViewById(R.id.label_shared_with);
            Label_Assigned_Date_Time = (TextView) view.findViewById(R.id.label_assigned_date_time);
            Label_Due_Date_Time = (TextView) view.findViewById(R.id.label_due_date_time);
            Label_Priority = (TextView) view.findViewById(R.id.label_priority);
            Label_Status = (TextView) view.findViewById(R.id.label_status);
            Label_Date_Completed = (TextView) view.findViewById(R.id.label_date_completed);
            Label_Task_Details = (TextView) view.findViewById(R.id.label_task_details);
            lbl_taskgroup = (TextView) view.findViewById(R.id.lbl_taskgroup);
            lbl_recordname = (TextView) view.findViewById(R.id.lbl_recordname);

            Img_Flagged = (ImageView) view.findViewById(R.id.img_flagged);
            imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);
            Txt_CategorySelect = (TextView) view.findViewById(R.id.btnCategorySelectInAT);
            Txt_SharedWithSelect = (TextView) view.findViewById(R.id.btnSharedWithSelectInAT);
            Txt_AssignedDate = (TextView) view.findViewById(R.id.btnAssignedDateInAT);
            Txt_AssignedTime = (TextView) view.findViewById(R.id.btnAssignedTimeInAT);
            Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
            Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);
            Txt_TaskDetail = (EditText) view.findViewById(R.id.txtLatestTaskInAT);
            Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
            Txt_CompleteDate = (TextView) view.findViewById(R.id.btnCompleteDateInAT);
            Txt_CompleteTime = (TextView) view.findViewById(R.id.btnCompleteTimeInAT);
            Chk_Flagged = (CheckBox) view.findViewById(R.id.chk_flagged);
            Btn_Add = (Button) view.findViewById(R.id.btnAddInAT);

            Spinner_ParentTask  = (Spinner)view.findViewById(R.id.spnParentTaskSelectInAT);
            spin_taskgroup  = (Spinner)view.findViewById(R.id.spin_taskgroup);
            Spinner_AssignedTo  = (Spinner)view.findViewById(R.id.spnAssignedSelectInAT);
            Spinner_PriorityTaskSelect  = (Spinner)view.findViewById(R.id.spnPriorityTaskSelectInAT);
            Spinner_StatusTask =(Spinner)view.findViewById(R.id.spnStatusTaskSelectInAT);
            // The More button belongs to the activity's action-bar custom view, not to this
            // layout, and it is hidden while this screen shows. This needs the host to have set a
            // custom action-bar view.
            Btn_More =(Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);

            Btn_More.setVisibility(View.GONE);
           	Txt_Heading.setTypeface(tf_dosis_book);
            Txt_ParrentTaskSelect.setTypeface(tf_dosis_book);
            Txt_AssignedTo.setTypeface(tf_dosis_book);
            Txt_Priority.setTypeface(tf_dosis_book);
            Txt_Status.setTypeface(tf_dosis_book);
            btn_taskgroupselect.setTypeface(tf_dosis_book);
            btn_recordnameselect.setTypeface(tf_dosis_book);
            Label_Parent_Task.setTypeface(tf_dosis_book);
            lbl_taskgroup.setTypeface(tf_dosis_book);
            lbl_recordname.setTypeface(tf_dosis_book);

            Label_Task_Title.setTypeface(tf_dosis_book);
            Label_Category.setTypeface(tf_dosis_book);
            Label_Assigned_To.setTypeface(tf_dosis_book);
            Label_Assigned_Date_Time.setTypeface(tf_dosis_book);
            Label_Shared_With.setTypeface(tf_dosis_book);
            Label_Due_Date_Time.setTypeface(tf_dosis_book);
            Label_Priority.setTypeface(tf_dosis_book);
            Label_Status.setTypeface(tf_dosis_book);
            Label_Date_Completed.setTypeface(tf_dosis_book);
            Label_Task_Details.setTypeface(tf_dosis_book);
            Txt_CategorySelect.setTypeface(tf_dosis_book);
            Txt_SharedWithSelect.setTypeface(tf_dosis_book);
            Txt_AssignedDate.setTypeface(tf_dosis_book);
            Txt_AssignedTime.setTypeface(tf_dosis_book);
            Txt_DueDate.setTypeface(tf_dosis_book);
            Txt_DueTime.setTypeface(tf_dosis_book);
            Txt_TaskDetail.setTypeface(tf_dosis_book);
            Txt_TaskTitle.setTypeface(tf_dosis_book);
            Txt_CompleteDate.setTypeface(tf_dosis_book);
            Txt_CompleteTime.setTypeface(tf_dosis_book);
            Chk_Flagged.setTypeface(tf_dosis_book);
            Btn_Add.setTypeface(tf_dosis_book);

            // Shows the record name on the freshly inflated button: the "Select" placeholder by
            // default, the project name from onCreate, or the name chosen in onFinishSelect.
            if(!Str_RecordName.equals("")){
                btn_recordnameselect.setText(Str_RecordName);
            }
            setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

    private void setAppTitle(){
        TAG ="setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // The title view is looked up in the action-bar custom view on each call. If that
            // lookup fails, the exception is only logged and the title stays as it was.
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(tf_dosis_book);
            lblAppHeaderView.setText("Task Manager");
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// The manager is fetched again from the activity before any transaction can run from
			// this view.
			mManager = mActivity.getSupportFragmentManager();
			// This restores ids and lists from the snapshot. On a first start mSavedInstanceState
			// is null and nothing changes.
			PerformOnStartOperation();
            // A re-inflated view shows the layout defaults, so the stored names, dates and times
            // are written back. Empty values are skipped, so placeholders stay in place.
            if (mSavedInstanceState != null) {

                // Set BTN Values
                // ****************
                if (!Str_Priority.equals("")) {
                    Txt_Priority.setText(Str_Priority);
                }
                if (!Str_Status.equals("")) {
                    Txt_Status.setText(Str_Status);
                }
                if (!Str_ParentTask.equals("")) {
                    Txt_ParrentTaskSelect.setText(Str_ParentTask);
                }
                if (!Str_TaskGroup.equals("")) {
                    btn_taskgroupselect.setText(Str_TaskGroup);
                }
                // These getters return BTN_CAT_TEXT when nothing is ticked, so the field goes back
                // to the placeholder.
                Txt_CategorySelect.setText(getSelectedCategoryNames());
                Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
                if (!Str_AssignedDate.equals("")) {
                    Txt_AssignedDate.setText(Str_AssignedDate);
                }
                if (!Str_AssignedTime.equals("")) {
                    Txt_AssignedTime.setText(Str_AssignedTime);
                }
                if (!Str_DueDate.equals("")) {
                    Txt_DueDate.setText(Str_DueDate);
                }
                if (!Str_DueTime.equals("")) {
                    Txt_DueTime.setText(Str_DueTime);
                }
                if (!Str_CompleteDate.equals("")) {
                    Txt_CompleteDate.setText(Str_CompleteDate);
                }
                if (!Str_CompleteTime.equals("")) {
                    Txt_CompleteTime.setText(Str_CompleteTime);
                }
            }
            // Clearing the snapshot marks the restore as done. From now on, ConverToArray
            // allocates fresh checked arrays on new loads, and onFinishSelect no longer rewrites
            // the snapshot.
            mSavedInstanceState = null;
			// FillData runs after the restore, so it sees the restored lists. It also sets the
			// assigned date and time to now when they are not yet set.
			FillData();
			// Listeners are attached only after FillData. Setting initial text therefore fires no
			// click or selection handlers of this class.
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A snapshot is taken whenever the view is torn down, for example when
		// GotoDialogRecordListFragment replaces this fragment. onStart reads it when the view
		// returns.
		mSavedInstanceState = getSavedState();
	}

	public void PerformOnStartOperation(){
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		// Nothing changes when there is no snapshot. Bundle.getParcelableArrayList returns null
		// for a missing key, so a Bundle without these keys would leave the lists null; the
		// readers below check for null.
		if (mSavedInstanceState != null) {

			// Only category, priority and status lists are restored. Parent-task, assignee and
			// shared-with lists keep their current values on the same instance, or are loaded
			// again in onCreate after recreation.
			Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState .getParcelableArrayList(ARG_Status_LIST);

			Str_ParentTaskId = mSavedInstanceState.getString(ARG_ParentTask_ID);
            // Str_TaskGroupId is restored here, but FillData overwrites it with Str_EntityId
            // whenever the arguments carry an EntityId.
            Str_TaskGroupId  = mSavedInstanceState.getString(ARG_TaskGroup_ID);
			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId=  mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId=  mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId=  mSavedInstanceState.getString(ARG_SharedWith_ID);
			Str_AssignedId =  mSavedInstanceState.getString(ARG_Assigned_ID);
			Str_CompanyName=  mSavedInstanceState.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG +" Str_ParentTaskId id is Inside mSavedInstanceState"+ Str_ParentTaskId);
		}
		Log.d(MODULE, TAG +" Str_CategoryId id is OutSide mSavedInsatanceState"+Str_CategoryId);
	}
	
	/**
	 * Builds the popup item arrays from the loaded lists and sets the assigned date and time to
	 * now unless they are already set. Both branches round the time down to the half hour.
	 */
	public void FillData(){
		TAG = "FillData";
		Log.d(MODULE, TAG);
		try{
			// This branch runs when the fragment was opened with arguments. It sets the record
			// label from the entity, then builds the arrays, then sets the assigned date and time.
			if(Args != null){
				Log.d(MODULE, TAG +" Args is null");
                if(Args.containsKey("EntityId")) {
                    Log.d(MODULE, TAG+" EntityId is avail");
                    // Copying the entity into Str_TaskGroupId lets the type-11 callback preselect
                    // this group in spin_taskgroup.
                    Str_TaskGroupId = Str_EntityId;
                    if (!Str_TaskGroupId.equals("")) {
                        Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
                        if (!Str_TaskGroup.equals("")) {
                            btn_taskgroupselect.setText(Str_TaskGroup);
                        }
                        // A non-numeric entity id throws here. The catch at the end then skips
                        // everything after this point, including the array rebuild and the
                        // assigned date and time. Ids not listed in the switch keep the label's
                        // current text.
                        switch (Integer.parseInt(Str_EntityId)) {
                            case 1:
                                lbl_recordname.setText("Business Name");
                                break;
                            case 2:
                                lbl_recordname.setText("Contact Name");
                                break;
                            case 3:
                                lbl_recordname.setText("Sales Name");
                                break;
                            case 4:
                                lbl_recordname.setText("Quotation Name");
                                break;
                            case 5:
                                lbl_recordname.setText("Job Name");
                                break;
                            case 6:
                                lbl_recordname.setText("Task Name");
                                break;
                            case 8:
                                lbl_recordname.setText("Case Name");
                                break;
							case 16:
								lbl_recordname.setText("Project Name");
								break;
                        }
                    }
                }
				// The arrays are rebuilt from the lists, which may be the restored ones. This
				// matters because the choice dialogs use these arrays directly. The stored status
				// and priority names are written back when present.
				if(Lst_Status != null && !Lst_Status.isEmpty()){
					status = new String[Lst_Status.size()];
					for(int i=0; i<Lst_Status.size();i++){
						status[i]= Lst_Status.get(i).getObjName();
					}
					if(!Str_Status.equals("")) {
						Txt_Status.setText(Str_Status);
					}

				}
				
				if(Lst_Priority  != null && !Lst_Priority.isEmpty()){
					priority = new String[Lst_Priority.size()];
					for(int i=0; i<Lst_Priority.size();i++){
						priority[i]= Lst_Priority.get(i).getObjName();
					}
					if(!Str_Priority.equals("")) {
						Txt_Priority.setText(Str_Priority);
					}
				}
				
				// Parent-task names are rebuilt only in this branch. Without arguments,
				// parentTasks is filled only by the type-4 callback.
				if(Lst_ParentTask  != null && !Lst_ParentTask.isEmpty()){
					parentTasks = new String[Lst_ParentTask.size()];
					for(int i=0; i<Lst_ParentTask.size();i++){
						parentTasks[i]= Lst_ParentTask.get(i).getObjName();
					}
				}
				/*
				 * SETTING CURRENT DATE AND TIME INITIALLY
				 */
				Calendar c = Calendar.getInstance();
			    System.out.println("Current time => "+c.getTime());
			    
			    // Two formats are used: formatter gives the display form, with a dot between hour
			    // and minute, and TempFormat gives the stored form that IsValid later joins and
			    // sends.
			    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH.mm");
			    SimpleDateFormat TempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    // If a date and time were already stored, they are parsed back. This keeps a
			    // user's or restored choice instead of resetting it to now, and it assumes the
			    // stored yyyy-MM-dd and HH:mm forms.
			    if (!Str_AssignedDate.equals("") && !Str_AssignedTime.equals("")) {
			    	c.setTime(TempFormat.parse(Str_AssignedDate + " " + Str_AssignedTime));
			    }
			    String formattedDate= formatter.format(c.getTime());
			    // SS holds the stored date and time and S holds the display date and time. Both
			    // come from the same Calendar instant, so they always describe the same moment.
			    String []SS= TempFormat.format(c.getTime()).split(" ");
			    String []S=formattedDate.split(" ");
			    
			    Str_AssignedDate=SS[0];
			    Str_AssignedTime=SS[1];
				
			    Txt_AssignedDate.setText(S[0]);
			    // The dot has to be escaped because split takes a regular expression. For a
			    // display time of 14.47, sTime is 14 and 47; because 47 is at least 30, the view
			    // and Str_AssignedTime both become 14:30, and 14.12 would become 14:00.
			    String []sTime=S[1].split("\\.");
			    
			    if(Integer.parseInt(sTime[1])>=0 && Integer.parseInt(sTime[1])<30){
			    	Txt_AssignedTime.setText(sTime[0]+":00");
			    	Str_AssignedTime=sTime[0]+":"+"00";
			    }else if(Integer.parseInt(sTime[1])>=30){
			    	Txt_AssignedTime.setText(sTime[0]+":30");
			    	Str_AssignedTime=sTime[0]+":"+"30";
			    }
			} else if(Args==null){
				
				/*
				 * SETTING CURRENT DATE AND TIME INITIALLY
				 */
				
				Calendar c = Calendar.getInstance();
			    System.out.println("Current time => "+c.getTime());
			    
			    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH.mm");
			    SimpleDateFormat TempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    if (!Str_AssignedDate.equals("") && !Str_AssignedTime.equals("")) {
			    	c.setTime(TempFormat.parse(Str_AssignedDate + " " + Str_AssignedTime));
			    }
			    String formattedDate= formatter.format(c.getTime());
			    String []SS= TempFormat.format(c.getTime()).split(" ");
			    String []S=formattedDate.split(" ");
			    
			    Str_AssignedDate=SS[0];
			    Str_AssignedTime=SS[1];
				
			    Txt_AssignedDate.setText(S[0]);
			    String []sTime=S[1].split("\\.");
			    
			    if(Integer.parseInt(sTime[1])>=0 && Integer.parseInt(sTime[1])<30){
			    	Txt_AssignedTime.setText(sTime[0]+":00");
			    	Str_AssignedTime=sTime[0]+":"+"00";
			    }else if(Integer.parseInt(sTime[1])>=30){
			    	Txt_AssignedTime.setText(sTime[0]+":30");
			    	Str_AssignedTime=sTime[0]+":"+"30";
			    }
				
				if(Lst_Status != null && !Lst_Status.isEmpty()){
					status = new String[Lst_Status.size()];
					for(int i=0; i<Lst_Status.size();i++){
						status[i]= Lst_Status.get(i).getObjName();
					}
					if(!Str_Status.equals("")) {
						Txt_Status.setText(Str_Status);
					}
				}
				if(Lst_Priority  != null && !Lst_Priority.isEmpty()){
					priority = new String[Lst_Priority.size()];
					for(int i=0; i<Lst_Priority.size();i++){
						priority[i]= Lst_Priority.get(i).getObjName();
					}
					if(!Str_Priority.equals("")) {
						Txt_Priority.setText(Str_Priority);
					}
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/*
	 * Catch - Listener  Section
	 * =========================
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Next action on the title field is handled. It hides the keyboard and moves
			// focus to the category field.
			if(actionId==EditorInfo.IME_ACTION_NEXT){
				try {
					TAG = "_onTaskTitleActionListener";
					Log.d(MODULE, TAG);

					HideKeyBoard();
					Txt_TaskTitle.clearFocus();
	                Txt_CategorySelect.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : "+ e);
					BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
				}
			}
			// Returning false leaves the action unconsumed, so the editor's default handling for
			// Next also runs.
			return false;
		}
	};

	
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// This runs both when focus is gained and when it is lost, because hasFocus is not
			// read. Each call hides the keyboard, drops focus from the title and asks focus for
			// the view that changed.
			try {
				HideKeyBoard();
				Txt_TaskTitle.clearFocus();
				v.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
	     }
    };

    /*
    Button Click Event Managers
    * ==========================
	 */

    View.OnClickListener _OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            try {
                // Dispatches on the clicked view's id. The date and time pickers take code 1 for
                // assigned, 2 for due and 3 for completed, which picks the view and Str_ field
                // their result goes to.
                switch (v.getId()) {
                    case R.id.btnDueTimeInAT :
                        showTimePcikerDialog1(2);
                        break;
                    case R.id.btnDueDateInAT :
                        showDatePcikerDialog(2);
                        break;
                    case R.id.btnAssignedDateInAT :
                        showDatePcikerDialog(1);
                        break;
                    case R.id.btnAssignedTimeInAT :
                        showTimePcikerDialog1(1);
                        break;
                    case R.id.btnAssignedToSelectInET :
                        ShowAssignedToPopup();
                        break;
                    case R.id.btnParentTaskSelectInET :
                        // A parent task needs both a task group and a real record, because the
                        // parent-task list is loaded per record through FormUrl. When either is
                        // missing, an alert asks for it, using the current record label in the
                        // message.
                        if(Str_EntityId !=null && !Str_EntityId.equals("")){
                            if (Str_RecordId != null && !Str_RecordId.equals("") && !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
                                ShowParentTaskPopup();
                            } else {
                                AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "+lbl_recordname.getText().toString());
                            }
                        }else {
                            AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
                        }
                        break;
                    case R.id.btnStatusSelectInET :
                        ShowStatusPopup();
                        break;
                    case R.id.btnPrioritySelectInET :
                        ShowPriorityPopup();
                        break;
                    case R.id.btnSharedWithSelectInAT :
                        ShowSharedWithPopup();
                        break;
                    case R.id.btnCategorySelectInAT:
                        HideKeyBoard();
                        ShowCategoryPopup();
                        break;
                    case R.id.btnCompleteDateInAT :
                        showDatePcikerDialog(3);
                        break;
                    case R.id.btnCompleteTimeInAT :
                        showTimePcikerDialog1(3);
                        break;
                    // Adding first runs IsValid, which copies form values into the Str_ fields. It
                    // then needs a task group and a real record before FormAddTaskUrl is built and
                    // AddEditTaskProcess is started with mode 1.
                    case R.id.btnAddInAT :
                        if (IsValid()) {
                            if(Str_EntityId !=null && !Str_EntityId.equals("")){
                                if (!Str_RecordId.equals("") && !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
                                    new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {

                                        @Override
                                        public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
                                            AppUtils.showAlert(mActivity, ALERT_TITLE,Str_Msg,0);
                                            // The result message is always shown. The screen is
                                            // popped off the back stack only when the call
                                            // succeeded with result 1 and returned a non-empty id;
                                            // otherwise the form stays so it can be corrected.
                                            if(IsSuccess && result == 1 && !Str_CompanyId.equals("")){
                                                mManager.popBackStack();
                                            }
                                        }

                                        @Override
                                        public void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail) {

                                        }

                                        @Override
                                        public void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, ViewTaskDetailClass mTaskDetail) {

                                        }
                                    }, FormAddTaskUrl(),1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "+lbl_recordname.getText().toString());
                                }
                            }else {
                                AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
                            }
                        }
                        break;
                    // The save icon repeats the Add button path step for step, so a change to one
                    // path should be copied to the other.
                    case R.id.imgView_Save:
                        if (IsValid()) {
                            if(Str_EntityId !=null && !Str_EntityId.equals("")) {
                                if (!Str_RecordId.equals("") && !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
                                    new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {

                                        @Override
                                        public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
                                            AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
                                            if (IsSuccess && result == 1 && !Str_CompanyId.equals("")) {
                                                mManager.popBackStack();
                                            }
                                        }

                                        @Override
                                        public void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail) {

                                        }

                                        @Override
                                        public void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, ViewTaskDetailClass mTaskDetail) {

                                        }
                                    }, FormAddTaskUrl(), 1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "+lbl_recordname.getText().toString());
                                }
                            }else {
                                AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
                            }
                        }
                        break;
                    case R.id.btn_taskgroupselect:
                        ShowTaskGroupPopup();
                        break;
                    // The record list is filtered by entity, so a task group must be chosen before
                    // records can be listed.
                    case R.id.btn_recordnameselect:
                        if(Str_EntityId !=null && !Str_EntityId.equals("")) {
                            GotoDialogRecordListFragment();
                        }else {
                            AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : "+ e);
                BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
            }
        }
    };

    /*
	 * Motion Event Managers
	 * =========================
	 */

	View.OnTouchListener _OnTouchListener = new View.OnTouchListener(){
		// This listener is attached only to the category field, so only that case is reached.
		// onTouch runs for each motion event, so the popup opens only when the finger lifts.
		// Returning false lets the click listener still receive the touch.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try{
				switch (v.getId()) {
					case R.id.btnDueTimeInAT :
						showTimePcikerDialog(12);
						break;
					case R.id.btnDueDateInAT :
						showDatePcikerDialog(2);
						break;
					case R.id.btnAssignedDateInAT :
						showDatePcikerDialog(1);
						break;
					case R.id.btnAssignedTimeInAT :
						showTimePcikerDialog1(1);
						break;
					case R.id.btnAssignedToSelectInET :
						ShowAssignedToPopup();
						break;
					case R.id.btnParentTaskSelectInET :
						if(Str_EntityId !=null && !Str_EntityId.equals("")){
							if (Str_RecordId != null && !Str_RecordId.equals("") && !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
								ShowParentTaskPopup();
							} else {
								AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "+lbl_recordname.getText().toString());
							}
						}else {
							AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
						}
						break;
					case R.id.btnStatusSelectInET :
						ShowStatusPopup();
						break;
					case R.id.btnPrioritySelectInET :
						ShowPriorityPopup();
						break;
					case R.id.btnSharedWithSelectInAT :
						ShowSharedWithPopup();
						break;
					case R.id.btnCategorySelectInAT:
						if (event.getAction() == MotionEvent.ACTION_UP) {
							HideKeyBoard();
							ShowCategoryPopup();
						}
						break;
					case R.id.btnCompleteDateInAT :
						showDatePcikerDialog(3);
						break;
					case R.id.btnCompleteTimeInAT :
						showTimePcikerDialog1(3);
						break;
					case R.id.btnAddInAT :
						if (IsValid()) {
							if(Str_EntityId !=null && !Str_EntityId.equals("")){
								if (!Str_RecordId.equals("") && !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
									new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {

                                        @Override
                                        public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
                                            AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
                                            if (IsSuccess && result == 1 && !Str_CompanyId.equals("")) {
                                                mManager.popBackStack();
                                            }
                                        }

                                        @Override
                                        public void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail) {

                                        }

                                        @Override
                                        public void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, ViewTaskDetailClass mTaskDetail) {

                                        }
                                    }, FormAddTaskUrl(),1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "+lbl_recordname.getText().toString());
								}
							}else {
								AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
							}
						}
						break;
					case R.id.btn_taskgroupselect:
						ShowTaskGroupPopup();
						break;
					case R.id.btn_recordnameselect:
						if(Str_EntityId !=null && !Str_EntityId.equals("")) {
							GotoDialogRecordListFragment();
						}else {
							AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a TaskGroup");
						}
						break;
				}
			}catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}
			return false;
		}
	};
	
	
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE, TAG);
				
				// Spinner position 0 stands for "no choice", and list indices are one less than
				// positions, as the position-1 lookups show. For example, position 3 reads
				// Lst_Status index 2.
				if (position != 0) {
					Str_Status = Lst_Status.get(position-1).getObjName();
					Str_StatusId = Lst_Status.get(position-1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is "+ Str_Status);
				}
				else if(position == 0){
					// On the no-choice row, the status id is set to "1" and the spinner moves to
					// the position the helper returns for that id, so status is never left empty.
					Str_StatusId ="1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is "+ Str_StatusId+"->>Position---->"+position);
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
	};
	
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);
					// On the no-choice row, priority goes back to the no-id value and an empty
					// name. IsValid then sends an empty Priority.
					if (position != 0) {
						Str_PriorityId  = Lst_Priority.get(position-1).getObjectId();
						Log.d(MODULE, TAG + " Selected Str_PriorityId Is "+ Str_PriorityId);
						Str_Priority = Lst_Priority.get(position-1).getObjName();
					}
					else if(position == 0){
						Str_PriorityId="00000000-0000-0000-0000-000000000000";
						Log.d(MODULE, TAG + " Selected Str_PriorityId Is "+ Str_PriorityId+"->>Position---->"+position);
						Str_Priority = "";
					}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
	};
	
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);
					// Position 0 clears the parent-task id but keeps the last name in
					// Str_ParentTask.
					if (position != 0) {
						Str_ParentTask= Lst_ParentTask.get(position-1).getObjName() ;
						Log.d(MODULE, TAG + " Str_ParentTask Title is "+ Str_ParentTask);
						Str_ParentTaskId  = Lst_ParentTask.get(position-1).getObjectId();
					}
					else if(position == 0){
						Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
						Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "+ Str_ParentTaskId+"->>Position---->"+position);	
					}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
	};

    AdapterView.OnItemSelectedListener _OnTaskGroupItemSelectedListener = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            try {
                HideKeyBoard();
                TAG = "_OnTaskGroupItemSelectedListener";
                Log.d(MODULE, TAG);
                // Position 0 sets the group id to "0". The type-11 callback treats "0" as no group
                // to preselect.
                if (position != 0) {
                    Str_TaskGroup= Lst_TaskGroup.get(position-1).getObjName() ;
                    Log.d(MODULE, TAG + " Str_TaskGroup Title is "+ Str_TaskGroup);
                    Str_TaskGroupId  = Lst_TaskGroup.get(position-1).getObjectId();
                }
                else if(position == 0){
                    Str_TaskGroupId = "0";
                    Log.d(MODULE, TAG + " Selected Str_TaskGroupId Is "+ Str_TaskGroupId +"->>Position---->"+position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : "+ e);
                BugUtils.sendErrorReport(mActivity, mContext, e,
                        MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            try {
                HideKeyBoard();
                TAG = "_OnAssignedToItemSelectedListener";
                Log.d(MODULE, TAG);
                // Position 0 resets the assignee id to the no-id value but leaves Str_AssignedTo
                // unchanged.
                if (position != 0) {
                    Str_AssignedTo = Lst_AssignedTo.get(position-1).getObjName() ;
                    Log.d(MODULE, TAG + " Str_AssignedId Title is "+ Str_AssignedTo);
                    Str_AssignedId  = Lst_AssignedTo.get(position-1).getObjectId();
                }
                else if(position == 0){
                    Str_AssignedId = "00000000-0000-0000-0000-000000000000";
                    Log.d(MODULE, TAG + " Selected Str_AssignedId Is "+ Str_AssignedId +"->>Position---->"+position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : "+ e);
                BugUtils.sendErrorReport(mActivity, mContext, e,
                        MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		  // The flag box only sets Str_Flagged to "1" or "0". FormAddTaskUrl sends that as
		  // Flagged.
		  switch (buttonView.getId()) {
		    	case R.id.chk_flagged :
		    			if(isChecked){
		    				Str_Flagged="1";				
		    			}else{
		    				Str_Flagged="0";
		    			}
		    			break;

		      }
	}
	
	/*
	 * DEFINED METHODS
	 *() GoTo RecordList
	 * =========================
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			// The snapshot is taken before leaving, so that the choices and loaded lists can be
			// put back when this view is recreated after the record list closes.
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			
             FRAGMENT_TITLE = "DialogRecordListFragment";
             // This local Args shadows the field of the same name. The field, which FillData
             // checks, keeps the original fragment arguments.
             Bundle Args = new Bundle();
             Args.putString("EntityId", Str_EntityId);
             DialogFragmentRecordList _DialogFragmentRecList = new DialogFragmentRecordList();
            _DialogFragmentRecList.setArguments(Args);
			// Making this fragment the target lets the record list call onFinishSelect on this
			// same instance.
			_DialogFragmentRecList.setTargetFragment(this, 1234);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			// Replacing the content frame destroys this fragment's view, so onDestroyView runs.
			// Adding the transaction to the back stack brings this fragment back when the record
			// list is popped.
			ObjTransaction.replace(R.id.content_frame,_DialogFragmentRecList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}
	
	/*
	 * DATE PICKER Dialog
	*/
	
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// The dialog opens on today's date in the default time zone, whatever date is already
		// stored.
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog _DatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String Str_dayOfMonth = "", Str_monthOfYear = "";

						// Day and month are zero-padded. The picker's month is zero-based, so the
						// third month arrives as 2 and becomes "03"; day 7 becomes "07", shown as
						// 07/03/year and stored as year-03-07.
						if (dayOfMonth < 10) {
							Str_dayOfMonth = "0" + dayOfMonth;
						} else {
							Str_dayOfMonth = dayOfMonth + "";
						}
						if ((monthOfYear + 1) < 10) {
							Str_monthOfYear = "0" + (monthOfYear + 1);
						} else {
							Str_monthOfYear = (monthOfYear + 1) + "";
						}
						
						// Codes other than 1, 2 and 3 match no branch, and the chosen date is then
						// dropped.
						if (mPickerFor == 1) {
							Txt_AssignedDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_AssignedDate=year + "-"
							+ Str_monthOfYear + "-" + Str_dayOfMonth;
						}
						else if (mPickerFor == 2) {
							Txt_DueDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_DueDate=year + "-"
							+ Str_monthOfYear + "-" + Str_dayOfMonth;
						} else if (mPickerFor == 3) {
							Txt_CompleteDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_CompleteDate=year + "-"
							+ Str_monthOfYear + "-" + Str_dayOfMonth;
						}
					}
				}, _Calendar.get(Calendar.YEAR),_Calendar.get(Calendar.MONTH),
				_Calendar.get(Calendar.DATE));
		_DatePickerDialog.setTitle("Select Date");
		// With the dialog not cancelable, back presses and outside touches do not dismiss it; a
		// button must be used.
		_DatePickerDialog.setCancelable(false);
		_DatePickerDialog.show();
	}
	
	/*
	 * TIME PICKER Dialog
	 */
	
	protected void showTimePcikerDialog1(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
		
		TimePickerDialog _TimePickerDialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String Str_hourOfDay = "", Str_minute = "";

						// Hours are zero-padded, so 9 becomes "09". The minute padding below is
						// then replaced by the half-hour rounding; for example 9:45 is stored and
						// shown as 09:30.
						if (hourOfDay < 10) {
							Str_hourOfDay = "0" + hourOfDay;
						} else {
							Str_hourOfDay = hourOfDay + "";
						}
						if (minute < 10) {
							Str_minute = "0" + minute;
						} else {
							Str_minute = minute + "";
						}
						
						// Minutes are rounded down to the half hour
						if(minute >= 30){
						 Str_minute = "30";
						}
						else{
						 Str_minute = "00";
						}
						
						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_AssignedTime=Str_hourOfDay + ":"
							+ Str_minute;
						} 
						else if (mPickerFor == 2) {
							Txt_DueTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_DueTime=Str_hourOfDay + ":"
							+ Str_minute;
						}
						else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_CompleteTime=Str_hourOfDay + ":"
							+ Str_minute;
						}
					}
				}, _Calendar.get(Calendar.HOUR_OF_DAY), _Calendar
						.get(Calendar.MINUTE), true);
		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}
	
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
		// The dialog's starting minute is rounded to the half hour: 10:47 opens at 10:30 and 10:12
		// at 10:00.
		int mnt=0;
		if(_Calendar.get(Calendar.MINUTE)<30){
			mnt=0;
		}else{
			mnt=30;
		}
		
		// The custom dialog's listener keeps the minute as delivered, only zero-padded, so 5
		// becomes "05"; no half-hour rounding is applied here.
		CustomTimePickerDialog _TimePickerDialog = new CustomTimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String Str_hourOfDay = "", Str_minute = "";

						if (hourOfDay < 10) {
							Str_hourOfDay = "0" + hourOfDay;
						} else {
							Str_hourOfDay = hourOfDay + "";
						}
						if (minute < 10) {
							Str_minute = "0" + minute;
						} else {
							Str_minute = minute + "";
						}
						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_AssignedTime=Str_hourOfDay + ":"
							+ Str_minute;
						}
						else if (mPickerFor == 2) {
							Txt_DueTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_DueTime=Str_hourOfDay + ":"
							+ Str_minute;
						}
						else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_CompleteTime=Str_hourOfDay + ":"
							+ Str_minute;
						}
					}
		},_Calendar.get(Calendar.HOUR_OF_DAY), mnt, true);
		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}
	
	/*
	 * ContactListBusinessModule
	*/
	
	public void GotoContactListFragment(BusinessListClass objBusListCls) {
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";
		Bundle Args = new Bundle();
		// The business object travels to the contact list as a Parcelable under
		// "B_BusinessObject". The new fragment replaces this one and is put on the back stack.
		Args.putParcelable("B_BusinessObject", objBusListCls);
		FragmentContactList _FragmentContactList = new FragmentContactList();
		_FragmentContactList.setArguments(Args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentContactList,
				FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}
	
	/*
	 * HIDE KEYBOARD
	*/
	
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		// The window token comes from getView(), so this needs the fragment's view to exist.
		// Callers reach it from view events or dialogs while the view is shown.
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	

	/*
	 * Request parameters for loading the record-based lists
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// The pairs carry the entity and record that the record-based loads filter by, types 4, 8
		// and 9. The initial capacity of 2 matches the two pairs added.
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			// Build the serverRequest parameters

	        nameValuePair.add(new Pair<String, String>("EntityId",Str_EntityId ));
	        nameValuePair.add(new Pair<String, String>("RecordId",Str_RecordId ));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}


    public List<Pair<String, String>> FormUrl_uid() {
        TAG = "FormUrl_uid";
        Log.d(MODULE, TAG);
        // Task groups are loaded per user, so only the current user id from AppUtils.G_USERID is
        // sent.
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
                2);
        try {
            // Build the serverRequest parameters

            nameValuePair.add(new Pair<String, String>("UserId",AppUtils.G_USERID ));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return nameValuePair;
    }
	
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			// Build the serverRequest parameters
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId);
			Log.d(MODULE, TAG + "AssignedTo" +Str_AssignedId+" ,"+ Str_AssignedTo+"S tr_CategoryId"+Str_CategoryId);
			
			Log.i("Str_CreatedDateOn", " " + Str_CreatedDateOn);
	        // The pairs are built in a fixed order, and the key spellings are sent as written. All
	        // values are read from the Str_ fields, so IsValid must run first to fill them.
	        nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
	        nameValuePair.add(new Pair<String, String>("RecordID",Str_RecordId));
	        nameValuePair.add(new Pair<String, String>("EntityID",Str_EntityId));
	        nameValuePair.add(new Pair<String, String>("CategoryID",Str_CategoryId));
	        nameValuePair.add(new Pair<String, String>("TaskTitle",Str_TaskTitle));

            // IsValid has already turned a no-id parent into an empty string, so this test is true
            // only for a real parent task. A subtask is then sent with Str_NoId instead of the
            // shared-with ids, to match the hidden shared-with row.
            if(Str_ParentTaskId != null && !Str_ParentTaskId.equals("") && !Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")){
                nameValuePair.add(new Pair<String, String>("Sharedwith",Str_NoId));
            }
            else {
            nameValuePair.add(new Pair<String, String>("Sharedwith",getSelectedSharedWithIds()));
            }
            nameValuePair.add(new Pair<String, String>("Priority",Str_PriorityId));
	        // CreatedOn, DueOn and CompletedOn hold "yyyy-MM-dd HH:mm" strings built in IsValid,
	        // or an empty string when that date or time was not set.
	        nameValuePair.add(new Pair<String, String>("CraetedOn",Str_CreatedDateOn));
	        nameValuePair.add(new Pair<String, String>("DueOn",Str_DueOn));
	        nameValuePair.add(new Pair<String, String>("Details",Str_TaskDetail));
	        nameValuePair.add(new Pair<String, String>("ParentTaskID",Str_ParentTaskId));
	        nameValuePair.add(new Pair<String, String>("CompletedOn",Str_CompleteOn));
	        nameValuePair.add(new Pair<String, String>("Status",Str_StatusId));
	        nameValuePair.add(new Pair<String, String>("Sharedwithvalue",Str_SharedWith));
	        nameValuePair.add(new Pair<String, String>("AssignedTo",Str_AssignedId));
	        nameValuePair.add(new Pair<String, String>("Flagged",Str_Flagged));
            nameValuePair.add(new Pair<String, String>("ProjectChatHistoryID", Str_NoId));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Add Task  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * Collects the entered values into the task fields before adding a new
	 * task; always returns true.
	 */
	public boolean IsValid() {

		// A combined value is built only when both halves exist. For example, a stored date in
		// yyyy-MM-dd form plus "14:30" gives "that date 14:30"; if either half is missing, the
		// earlier combined value, empty at first, is kept.
		if(Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0){
			Str_CreatedDateOn = Str_AssignedDate+" "+Str_AssignedTime;
		}

        Log.i("Str_AssignedDate", " " + Str_AssignedDate);
        Log.i("Str_AssignedTime", " " + Str_AssignedTime);

		Str_CreatedDateOn= Str_CreatedDateOn.trim();
		if(Str_DueDate.length() > 0 && Str_DueTime.length() > 0){
			Str_DueOn = Str_DueDate+" "+Str_DueTime;
		}
		Str_DueOn= Str_DueOn.trim();
		if(Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0){
			Str_CompleteOn = Str_CompleteDate+" "+Str_CompleteTime;
		}
		Str_CompleteOn= Str_CompleteOn.trim();
		// The title and details are read from the edit texts here, so text typed after this call
		// is not sent.
		Str_TaskTitle=Txt_TaskTitle.getText().toString();
		Str_TaskDetail=Txt_TaskDetail.getText().toString();

        // The shared-with names are sent as Sharedwithvalue; the placeholder text is turned into
        // an empty string.
        Str_SharedWith = getSelectedSharedWithNames();
        if(Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)){
            Str_SharedWith ="";
        }
        // The category ids are joined by commas. When none are ticked, getSelectedCategoryIds
        // returns Str_NoId, which becomes an empty string here, as the no-id priority, parent-task
        // and assignee values do below.
        Str_CategoryId = getSelectedCategoryIds();
        if(Str_CategoryId.equalsIgnoreCase(Str_NoId)){
            Str_CategoryId ="";
        }if(Str_PriorityId.equals(Str_NoId)){
            Str_PriorityId ="";
        }
        if(Str_ParentTaskId.equals(Str_NoId)){
            Str_ParentTaskId ="";
        }
       if(Str_AssignedId.equals(Str_NoId)){
            Str_AssignedId ="";
        }
		Log.i("Str_CreatedDateOn", " " + Str_CreatedDateOn);
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks every menu item as handled, so no item is passed on to other
		// handlers.
		item.getItemId();
		return true;
	}
	
	public Bundle getSavedState() {
		Bundle outState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);

		// The snapshot has the same content as onSaveInstanceState. Names, dates, times and the
		// ticked indices are not included, so they survive only on the same fragment instance.
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
        outState.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
        outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);
        Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
        Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
        Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
        Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
        Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
        Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
        Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
		return outState;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        TAG = "onCatListLoaded";
        Log.d(MODULE, TAG);

		// The system copy of the state uses the same keys as getSavedState, so
		// PerformOnStartOperation can read either one.
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
        outState.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
        outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

        Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
        Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
        Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
        Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
        Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
        Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
        Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	@Override
	public void onCommontListLoaded(boolean IsSuccess,
			ArrayList<CommonClass> GetList,int result, int Type) {
        TAG = "onCommontListLoaded";
        Log.d(MODULE, TAG);
		// The type code picks the list. In each block, success stores the list, result 2 only
		// logs, results 5 and 6 show a load-failure toast, and results 3 and 4 ask for a network
		// connection.
		if(Type == 4){
			if (IsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - "+ GetList.size());
				// For type 4 (parent tasks), parentTasks is rebuilt index-aligned with
				// Lst_ParentTask, because ShowParentTaskPopup uses one position for both.
				Lst_ParentTask= GetList;
				if (Lst_ParentTask != null && !Lst_ParentTask.isEmpty()) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
			} else if (result == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());
				Lst_ParentTask= GetList;
				// On result 2 the array is cleared, so the parent-task dialog then shows no items.
				parentTasks=null;
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
		}
		
		if(Type == 8){
			if (IsSuccess) {
                Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - "+ GetList.size());
                Lst_AssignedTo =new ArrayList<CommonClass>();
                // For type 8 (assignees), assignedTo is rebuilt index-aligned with Lst_AssignedTo
                // for ShowAssignedToPopup.
                Lst_AssignedTo = GetList;
                if (Lst_AssignedTo != null && !Lst_AssignedTo.isEmpty()) {
                    assignedTo = new String[Lst_AssignedTo.size()];
                    for (int i = 0; i < Lst_AssignedTo.size(); i++) {
                        assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
                    }
                }
			} else if (result == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the Assigned To list but size is - " + GetList.size());

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load assigned to list.",
					Toast.LENGTH_SHORT).show();
                // On a failed assignee load, the spinner is still given an adapter over the
                // current list and set to the position of the stored assignee id.
                Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,Lst_AssignedTo));
                Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
            } else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
                Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,Lst_AssignedTo));
                Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
			}
		}
		
		if(Type == 5){
			if (IsSuccess) {
			   // For type 5, ConverToArray builds CategoryItems and, unless a restore is pending,
			   // a new all-false checked array of the same length.
			   Lst_Category= GetList;
               ConverToArray(Lst_Category, Type);
			} else if (result == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			}
		}
		if(Type == 6){
			if (IsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - "+ GetList.size());
				// For type 6 (priority), priority is rebuilt index-aligned with Lst_Priority for
				// ShowPriorityPopup.
				Lst_Priority= GetList;
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
				}
			} else if (result == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "+ GetList.size());
				Spinner_PriorityTaskSelect.post(new Runnable() {
					@Override
					public void run() {
					}
				});

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
		}
		
		
		if(Type == 7){
			if (IsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - "+ GetList.size());
				Lst_Status= GetList;
				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					// A successful status load makes the first status the current one. This
					// overrides the "pending" id that onCreate looked up by text.
					Txt_Status.setText(status[0]);
					Str_Status = Lst_Status.get(0).getObjName();
					Str_StatusId = Lst_Status.get(0).getObjectId();
				}
			} else if (result == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "+ GetList.size());
				Spinner_StatusTask.post(new Runnable() {
					@Override
					public void run() {
					}
				});

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.",
					Toast.LENGTH_SHORT).show();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
			}
		}

		if(Type == 9){
			if (IsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - "+ GetList.size());
                Lst_SharedWith = new ArrayList<CommonClass>();
                Lst_SharedWith = GetList;
				if (Lst_SharedWith != null && !Lst_SharedWith.isEmpty()) {
                    // For type 9, ConverToArray also clears the ticked shared-with indices,
                    // because they would point into the old list.
                    ConverToArray(Lst_SharedWith, Type);
                }
			} else if (result == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "+ GetList.size());

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
		}

        if(Type == 11){
            if (IsSuccess) {
                Log.d(MODULE, TAG + " Successfully loaded the TaskGroup List size is - "+ GetList.size());
                Lst_TaskGroup= GetList;
                if (Lst_TaskGroup != null && !Lst_TaskGroup.isEmpty()) {
                    taskGroups = new String[Lst_TaskGroup.size()];
                    for (int i = 0; i < Lst_TaskGroup.size(); i++) {
                        taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
                    }
                    // The adapter and the preselection are posted to the spinner's message queue,
                    // so they run on the UI thread after the spinner is laid out.
                    spin_taskgroup.post(new Runnable() {
                        @Override
                        public void run() {
                            spin_taskgroup.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,Lst_TaskGroup));
                            Log.d(MODULE, TAG + " Str_TaskGroupId - " + Str_TaskGroupId);
                            // A group is preselected only when Str_TaskGroupId is set and is not
                            // one of the excluded values "0", "9" or "18".
                            if (!Str_TaskGroupId.equals("") && !Str_TaskGroupId.equals("0") && !Str_TaskGroupId.equals("9")
									&& !Str_TaskGroupId.equals("18")) {
                                spin_taskgroup.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_TaskGroup, Str_TaskGroupId));
                                // The name is read one below the spinner position, matching the
                                // placeholder row at position 0. The label switch that follows
                                // parses Str_EntityId, not the group id.
                                Str_TaskGroup = Lst_TaskGroup.get(spin_taskgroup.getSelectedItemPosition() - 1).getObjName();
                                Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
                                if (!Str_TaskGroup.equals("")) {
                                    btn_taskgroupselect.setText(Str_TaskGroup);
                                }
                                switch (Integer.parseInt(Str_EntityId)) {
                                    case 1:
                                        lbl_recordname.setText("Business Name");
                                        break;
                                    case 2:
                                        lbl_recordname.setText("Contact Name");
                                        break;
                                    case 3:
                                        lbl_recordname.setText("Sales Name");
                                        break;
                                    case 4:
                                        lbl_recordname.setText("Quotation Name");
                                        break;
                                    case 5:
                                        lbl_recordname.setText("Job Name");
                                        break;
                                    case 6:
                                        lbl_recordname.setText("Task Name");
                                        break;
                                    case 8:
                                        lbl_recordname.setText("Case Name");
                                        break;
									case 16:
										lbl_recordname.setText("Project Name");
										break;
                                }
                            }
                        }
                    });
                }
            } else if (result == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());
            } else if (result == 5 || result == 6) {
                Toast.makeText(mContext, " Sorry,could not load category list.",
                        Toast.LENGTH_SHORT).show();
            } else if (result == 3 || result == 4) {
                Toast.makeText(mContext, " Turn on your network connection.",
                        Toast.LENGTH_SHORT).show();
            }
        }
		
	}
	
	@Override
	public void onAddEditContactsExecuted(boolean IsSuccess, int result,String Str_Msg,String Str_SCompanyId) {
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		try {
					// Only the result message is shown; nothing else here reacts to success.
					AppUtils.showAlert(mActivity, ALERT_TITLE,Str_Msg,0);
					if(IsSuccess && result == 1){
						if(!Str_StatusId.equals("")){
						}
					}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	} 
	// User Defined Method
	// ****************************'
	
	public void ConverToArray(ArrayList<CommonClass> _ArrayList,int type){
		// On a restored instance the category checked array is kept rather than reallocated. It
		// still needs a length matching the new list, or the dialog will not line up. The
		// shared-with checked array and selection are reset on every load.
		int ListSize = _ArrayList.size();
        if(type == 5) {
            CategoryItems = new String[ListSize];
            if(mSavedInstanceState == null){
                checkedCategoryItems = new boolean[ListSize];
            }
            for (int i = 0; i < ListSize; i++) {
                CategoryItems[i] = _ArrayList.get(i).getObjName();
                if(mSavedInstanceState == null) {
                    checkedCategoryItems[i] = false;
                }
            }
        }
        else if(type == 9) {
            SharedWithItems = new String[ListSize];
            if(mSavedInstanceState == null){
                checkedSharedWithItems = new boolean[ListSize];
            }
            checkedSharedWithItems = new boolean[ListSize];
            mSelectedSharedWithItems.clear();
            // Once the selection is cleared, getSelectedSharedWithNames returns BTN_CAT_TEXT, so
            // the field shows the placeholder again.
            Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
            for (int i = 0; i < ListSize; i++) {
                SharedWithItems[i] = _ArrayList.get(i).getObjName();
                if(mSavedInstanceState == null) {
                    checkedSharedWithItems[i] = false;
                }
            }
        }
	}

    public void ShowCategoryPopup()
    {
        TAG ="ShowCategoryPopup";
        Log.d(MODULE,TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Category")
                .setMultiChoiceItems(CategoryItems, checkedCategoryItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Each tick takes effect at once, so Cancel does not undo ticks made while
                        // the dialog was open; Done only refreshes the field text.
                        if (isChecked) {
                            mSelectedCategoryItems.add(which);
                        } else if (mSelectedCategoryItems.contains(which)) {
                            mSelectedCategoryItems.remove(Integer.valueOf(which));
                        }
                    }
                })
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TAG = "ShowPopup-Positive Button";
                        Log.d(MODULE,TAG + " Selected Items Are "+mSelectedCategoryItems);
                        Txt_CategorySelect.setText(getSelectedCategoryNames());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();
    }

    public String getSelectedCategoryNames(){
        String Str ="";
        String s ="";
        int SelectedSize= mSelectedCategoryItems.size();
         if(SelectedSize >0){
            for(int i=0; i<SelectedSize;i++){
                // Names are joined in tick order, each with a leading ", ", and substring(1) drops
                // the first comma. For example, ticks 2 then 0 over names A, B and C give " C, A".
                Str = Str +", "+Lst_Category.get(mSelectedCategoryItems.get(i)).getObjName();
            }
            s=Str.substring(1, Str.length());
        }else{
            s=BTN_CAT_TEXT;
        }
        return s;
    }

    public String getSelectedCategoryIds(){
        String Str ="";
        String s ="";
        int SelectedSize= mSelectedCategoryItems.size();
        if(SelectedSize >0){
            for(int i=0; i<SelectedSize;i++){
                // Ids are joined with "," and the first comma is dropped. For example, ticks on
                // ids a and b give "a,b"; with no ticks the result is Str_NoId, which IsValid
                // turns into an empty string.
                Str = Str +","+Lst_Category.get(mSelectedCategoryItems.get(i)).getObjectId();
            }
            s=Str.substring(1, Str.length());
        }else{
            s=Str_NoId;
        }
        return s;
    }

    public void ShowSharedWithPopup()
    {
        TAG ="ShowSharedWithPopup";
        Log.d(MODULE,TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setMultiChoiceItems(SharedWithItems, checkedSharedWithItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            mSelectedSharedWithItems.add(which);
                        } else if (mSelectedSharedWithItems.contains(which)) {
                            mSelectedSharedWithItems.remove(Integer.valueOf(which));
                        }
                    }
                })
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TAG = "ShowPopup-Positive Button";
                        Log.d(MODULE,TAG + " Selected Items Are "+mSelectedSharedWithItems);
                        Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();
    }

	public void ShowParentTaskPopup(){
		TAG ="ShowParentTaskPopup";
		Log.d(MODULE,TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Nothing is preselected (-1). Each item click sets the parent task right away, and the
		// position indexes both parentTasks and Lst_ParentTask.
		builder.setTitle("Select").setSingleChoiceItems(parentTasks, -1, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int position){
					if (Lst_ParentTask != null	&& !Lst_ParentTask.isEmpty()) {
						Txt_ParrentTaskSelect.setText(parentTasks[position]);
						Str_ParentTask= Lst_ParentTask.get(position).getObjName() ;
						Log.d(MODULE, TAG + " Str_ParentTask Title is "+ Str_ParentTask);

						Str_ParentTaskId= Lst_ParentTask.get(position).getObjectId() ;
					}
				}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
                Log.d(MODULE,TAG+" Str_ParentTask Title is "+Str_ParentTask+"  "+Str_ParentTaskId);
                // On OK, the shared-with row is shown only when no parent task is chosen, which
                // matches FormAddTaskUrl sending Str_NoId for a subtask.
                if(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")){
                    Label_Shared_With.setVisibility(View.VISIBLE);
                    Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                }
                else{
                    Label_Shared_With.setVisibility(View.GONE);
                    Txt_SharedWithSelect.setVisibility(View.GONE);
                }
            }
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel drops any parent task, shows the shared-with row and puts the placeholder
				// text back.
				Str_ParentTask = "";
				Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                if(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")){
                    Label_Shared_With.setVisibility(View.VISIBLE);
                    Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                }
                else{
                    Label_Shared_With.setVisibility(View.GONE);
                    Txt_SharedWithSelect.setVisibility(View.GONE);
                }
				Txt_ParrentTaskSelect.setText("Select");
				}
		});


		builder.show();
	}

    public void ShowTaskGroupPopup(){
        TAG ="ShowTaskGroupPopup";
        Log.d(MODULE,TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Choosing a group sets both Str_TaskGroupId and Str_EntityId from the chosen object's id.
        // That id is parsed as an int, so a non-numeric id throws out of this click handler.
        builder.setTitle("Select").setSingleChoiceItems(taskGroups, -1, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int position){
                btn_taskgroupselect.setText(taskGroups[position]);
                Str_TaskGroup = Lst_TaskGroup.get(position).getObjName();
                Log.d(MODULE, TAG + " Str_TaskGroup Title is "+ Str_TaskGroup);
                Str_TaskGroupId = Lst_TaskGroup.get(position).getObjectId();
                Str_EntityId = Lst_TaskGroup.get(position).getObjectId();
                switch (Integer.parseInt(Str_EntityId)) {
                    case 1:
                        lbl_recordname.setText("Business Name");
                        break;
                    case 2:
                        lbl_recordname.setText("Contact Name");
                        break;
                    case 3:
                        lbl_recordname.setText("Sales Name");
                        break;
                    case 4:
                        lbl_recordname.setText("Quotation Name");
                        break;
                    case 5:
                        lbl_recordname.setText("Job Name");
                        break;
                    case 6:
                        lbl_recordname.setText("Task Name");
                        break;
                    case 8:
                        lbl_recordname.setText("Case Name");
                        break;
					case 16:
						lbl_recordname.setText("Project Name");
						break;
                }
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the group and the entity. Add, parent-task and record selection
                // then stop with "Please select a TaskGroup".
                Str_TaskGroupId = "";
                Str_EntityId = "";
                Str_TaskGroup ="";
                btn_taskgroupselect.setText("Select");
                lbl_recordname.setText("Record Name");
            }
        });


        builder.show();
    }
	
	public void ShowAssignedToPopup(){
		TAG ="ShowAssignedToPopup";
		Log.d(MODULE,TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Each click sets the assignee name and id at once from the same position in assignedTo
		// and Lst_AssignedTo. OK only closes the dialog.
		builder.setTitle("Select").setSingleChoiceItems(assignedTo, -1, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int position){
                Txt_AssignedTo.setText(assignedTo[position]);
                Str_AssignedTo = Lst_AssignedTo.get(position).getObjName();
                Log.d(MODULE, TAG + " Str_AssignedTo Title is "+ Str_AssignedTo);
                Str_AssignedId = Lst_AssignedTo.get(position).getObjectId();
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel resets the assignee to the no-id value and the placeholder text, even if
                // a choice was made while the dialog was open.
                Str_AssignedId = "00000000-0000-0000-0000-000000000000";
                Str_AssignedTo ="";
                Txt_AssignedTo.setText("Select");
            }
        });


		builder.show();
	}

	public void ShowPriorityPopup(){
		TAG ="ShowPriorityPopup";
		Log.d(MODULE,TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// This works like the assignee dialog over priority and Lst_Priority. Cancel resets
		// priority to the no-id value, which IsValid sends as an empty string.
		builder.setTitle("Select").setSingleChoiceItems(priority, -1, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int position){
                Txt_Priority.setText(priority[position]);
                Str_Priority = Lst_Priority.get(position).getObjName();
                Log.d(MODULE, TAG + " Str_Priority Title is " + Str_Priority);
                Str_PriorityId = Lst_Priority.get(position).getObjectId();
			}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				Str_PriorityId = "00000000-0000-0000-0000-000000000000";
				Str_Priority ="";
				Txt_Priority.setText("Select");
			}
		});
		

		builder.show();
	}

    public void ShowStatusPopup(){
		TAG ="ShowStatusPopup";
		Log.d(MODULE,TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The first status is shown checked no matter which status is current. Clicking an item
		// sets the name and id at once.
		builder.setTitle("Select").setSingleChoiceItems(status, 0, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int position){
                Txt_Status.setText(status[position]);
                Str_Status = Lst_Status.get(position).getObjName();
                Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
                Str_StatusId = Lst_Status.get(position).getObjectId();

			}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Without loaded statuses there is nothing to fall back to, so Cancel changes
				// nothing.
				if (status == null) {
					return;
				}
				// Cancel falls back to the first status, the same default the type-7 load sets.
				Txt_Status.setText(status[0]);
				Str_Status = Lst_Status.get(0).getObjName();
				Str_StatusId = Lst_Status.get(0).getObjectId();

                // The spinner position is synced on the UI queue to the fallback status id.
                Spinner_StatusTask.post(new Runnable() {
                    @Override
                    public void run() {
                        Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));
                    }
                });
			}
		});
		
		builder.show();
	}

    public String getSelectedSharedWithNames(){
        String Str ="";
        String s ="";
        int SelectedSize= mSelectedSharedWithItems.size();
        if(SelectedSize >0){
            for(int i=0; i<SelectedSize;i++){
                // Same joining as getSelectedCategoryNames, over Lst_SharedWith; the result is
                // also used by IsValid and by the "Shared with" history entry.
                Str = Str +", "+Lst_SharedWith.get(mSelectedSharedWithItems.get(i)).getObjName();
            }
            s=Str.substring(1, Str.length());
        }else{
            s=BTN_CAT_TEXT;
        }
        return s;
    }

    public String getSelectedSharedWithIds(){
        String Str ="";

        // This returns Str_NoId when nothing is ticked. Otherwise ticks on ids a then b give
        // "a,b", which FormAddTaskUrl sends as Sharedwith.
        if (mSelectedSharedWithItems != null && !mSelectedSharedWithItems.isEmpty()) {
            String s = "";
            int SelectedSize = mSelectedSharedWithItems.size();
            if (SelectedSize > 0) {
                for (int i = 0; i < SelectedSize; i++) {
                    Str = Str + "," + Lst_SharedWith.get(mSelectedSharedWithItems.get(i)).getObjectId();
                }
                Log.i("Str", " " + Str);
                s = Str.substring(1, Str.length());
            } else {
                s = Str_NoId;
            }
            return s;
        }else{
            return Str_NoId;
        }
    }

	/**
	 * These AddEditBusinessListener methods stay empty; each add path passes AddEditTaskProcess
	 * its own anonymous listener.
	 */
	@Override
	public void onAddEditBussinessExecuted(boolean IsSuccess, int result,String Str_Msg,String CompanyId) {
	}

	@Override
	public void onEditTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, TaskDetailClass mTaskDetail) {
	}

	@Override
	public void onViewTaskDetailFetched(boolean IsSuccess, int result,
			String Str_Msg, ViewTaskDetailClass mTaskDetail) {
	}
	
	/**
	 * Called by the record list dialog through the target fragment. The new record changes the
	 * request parameters, so the parent task, assignee and shared-with lists are reloaded. The
	 * parent task of the earlier record is cleared, and the shared-with choice is reset when the
	 * reloaded list arrives.
	 */
	@Override
	public void onFinishSelect(String recid, String recname) {
		TAG = "onFinishSelect";
		Log.d(MODULE, TAG);
		Str_RecordId = recid;
		Str_RecordName = recname;
		Str_ParentTask = "";
		Str_ParentTaskId = Str_NoId;
		Txt_ParrentTaskSelect.setText("Select");
		Label_Shared_With.setVisibility(View.VISIBLE);
		Txt_SharedWithSelect.setVisibility(View.VISIBLE);
		// If a snapshot is still pending, it is taken again here. Otherwise onStart's restore
		// would put back the parent-task id that was just cleared above.
		if (mSavedInstanceState != null) {
			mSavedInstanceState = getSavedState();
		}
		Log.d(MODULE, TAG + " Record Id Selected " + Str_RecordId);
		btn_recordnameselect.setText(Str_RecordName);

        // All three loads use FormUrl with the new Str_RecordId. Their callbacks rebuild the
        // parent-task, assignee and shared-with arrays.
        new LoadCommonList(mActivity, this, FormUrl(), 4, AppUtils
                .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new LoadCommonList(mActivity, this, FormUrl(), 8, AppUtils
                .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new LoadCommonList(mActivity, this, FormUrl(), 9, AppUtils
                .isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void offlineSystemComments(String s_TaskId){
        // Two lists of the same entries are built. The local copy is stamped "Date(millis)", the
        // server copy is stamped with AppUtils.GetDateTime(), and each pair shares one id from
        // createUniqueId.
        ArrayList<HistoryWallClass> loc_HWList =new ArrayList<HistoryWallClass>();
        ArrayList<HistoryWallClass> serv_HWList =new ArrayList<HistoryWallClass>();
        AppHistoryWallHelper hw_obj2Helper = new AppHistoryWallHelper(mContext);
        AppUpdateHistoryWallHelper uhw_obj2Helper = new AppUpdateHistoryWallHelper(mContext);
        Long tsLong = System.currentTimeMillis();
        String curntTimeStamp ="Date(" + tsLong.toString() + ")";
        String crntDateTime = AppUtils.GetDateTime();
        String hwId = AppUtils.createUniqueId();
        // The first pair is filed against the task id s_TaskId; the next is filed against the
        // record and includes the title in quotes.
        loc_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"11","Task Created", "", AppUtils.G_USERID,curntTimeStamp,Str_NoId,curntTimeStamp,"0",1));
        serv_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"11","Task Created", "", AppUtils.G_USERID, crntDateTime, Str_NoId, crntDateTime, "0", 1));

        hwId = AppUtils.createUniqueId();
        loc_HWList.add(new HistoryWallClass(hwId, Str_EntityId,Str_RecordId, Str_NoId,"11","Task Created \""+Str_TaskTitle+"\"", "", AppUtils.G_USERID,curntTimeStamp,Str_NoId,curntTimeStamp,"0",1));
        serv_HWList.add(new HistoryWallClass(hwId, Str_EntityId,Str_RecordId, Str_NoId,"11","Task Created \""+Str_TaskTitle+"\"", "", AppUtils.G_USERID,crntDateTime,Str_NoId,crntDateTime, "0",1));

        hwId = AppUtils.createUniqueId();
        // The assignment entry carries Str_AssignedId in its own field and the assignee name in
        // its text.
        loc_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_AssignedId,"13","Task Assigned to "+Str_AssignedTo, "", AppUtils.G_USERID,curntTimeStamp,Str_NoId,curntTimeStamp,"0",1));
        serv_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_AssignedId,"13","Task Assigned to "+Str_AssignedTo, "", AppUtils.G_USERID,crntDateTime,Str_NoId,crntDateTime,"0",1));

        String strCurrentDate =Str_CreatedDateOn;
        // Str_CreatedDateOn must use the yyyy-MM-dd HH:mm form from IsValid. If it fails to parse,
        // newDate stays null and the format call below throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date newDate = null;
        try {
            newDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The scheduled time is shown on a 12-hour clock with seconds, so 14:30 becomes 02:30:00
        // PM after the date part.
        format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        String date = format.format(newDate);

        hwId = AppUtils.createUniqueId();
        loc_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"21","Task Scheduled for "+date, "", AppUtils.G_USERID,curntTimeStamp,Str_NoId,curntTimeStamp,"0",1));
        serv_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"21","Task Scheduled for "+date, "", AppUtils.G_USERID,crntDateTime,Str_NoId,crntDateTime,"0",1));

        hwId = AppUtils.createUniqueId();
        // A shared-with entry is added only when at least one person is ticked, since the names
        // getter otherwise returns the "Select" placeholder.
        if(!getSelectedSharedWithNames().equals("Select") && !getSelectedSharedWithNames().equals("")){
            loc_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"14","Task Shared with [" + getSelectedSharedWithNames() + "]", "", AppUtils.G_USERID,curntTimeStamp,Str_NoId,curntTimeStamp,"0",1));
            serv_HWList.add(new HistoryWallClass(hwId, Str_EntityId,s_TaskId, Str_NoId,"14","Task Shared with [" + getSelectedSharedWithNames() + "]", "", AppUtils.G_USERID,crntDateTime,Str_NoId,crntDateTime,"0",1));
            }

        // The local list goes to the history-wall table, and the server-form list goes to the
        // update table through its own helper.
        hw_obj2Helper.addHistoryWall(loc_HWList);
        uhw_obj2Helper.addUpdateHistoryWall(serv_HWList);
    }

}
