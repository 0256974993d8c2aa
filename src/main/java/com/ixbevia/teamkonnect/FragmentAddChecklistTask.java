/*
 * Collects the fields of a new checklist task and sends them to the server through
 * AddEditTaskProcess. onCreate starts LoadCommonList jobs whose results arrive in
 * onCommontListLoaded, which stores each list in a Lst_ field and builds the String arrays that
 * the AlertDialog pickers show. The pickers and the record, checklist and notify-group dialog
 * fragments then write chosen names into Str_ fields, ids into Str_...Id fields and ticked
 * positions into the mSelected index lists. On save, IsValid copies the form into those fields and
 * FormAddCLTaskUrl turns them into name/value pairs. The fields outlive the view: onDestroyView
 * and the picker-opening methods store a snapshot in mSavedInstanceState, and onStart uses its
 * presence to put earlier choices back on the rebuilt views before FillData and SetListeners run.
 */
package com.ixbevia.teamkonnect;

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
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the callback interfaces of the record and checklist pickers, the notify-group dialog,
 * the list loader and the check boxes, so their results land in this instance's fields rather than
 * being returned to a caller.
 */
public class FragmentAddChecklistTask extends Fragment implements DialogFragmentRecordList.SelectRecordDialogListener,
		DialogFragmentChecklistList.SelectChecklistRecordDialogListener, CommonListListener,
		CompoundButton.OnCheckedChangeListener, DialogFragmentGroupNotifySelect.onSelection {

	public static final String MODULE = "FragmentAddChecklitTask";
	/**
	 * Static, so all instances share one value; most methods overwrite it on entry, so a log line
	 * or error report carries whichever label was set last, which after an asynchronous callback
	 * may belong to another method.
	 */
	public static String TAG = "";
	/**
	 * Set from the app_name resource in onCreate and used as the title of the save-result and
	 * parent-task alerts.
	 */
	public static String ALERT_TITLE = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Label shown on a multi-select field with nothing chosen; the name getters return it for an
	 * empty selection, and IsValid compares the shared-with names against it to send "" instead.
	 */
	public static String BTN_CAT_TEXT = "Select";

	// Spinner Object
	Spinner Spinner_PriorityTaskSelect, Spinner_ParentTask,
			Spinner_AssignedTo, Spinner_StatusTask, Spinner_ChecklistTask,
			spin_taskgroup;

	/**
	 * Item labels for the multi-choice dialogs, rebuilt by ConverToArray from the matching Lst_
	 * list, so position i in an array is element i of that list.
	 */
	String[] CategoryItems, SharedWithItems, NotifyToItems, SignedUserItems,
			groupNotifyToItems, parentTaskItems;
	/**
	 * Parallel to the item arrays and passed to setMultiChoiceItems, which needs the same length
	 * as the items; the dialog writes tick changes into the array, so reopening it shows the last
	 * ticks.
	 */
	boolean[] checkedCategoryItems, checkedSharedWithItems,
			checkedNotifyToItems, checkedSignedUserItems,
			checkedGroupNotifyToItems, checkedParentTaskItems;

	Context mContext;
	ActionBarActivity mActivity;
	private Typeface tf_dosis_bold, tf_dosis_book, tf_dosis_light;
	ImageView Img_Flagged, imgView_Save;
	CheckBox Chk_Flagged, Chk_AssignedTo, Chk_Sharedwith;
	TextView Txt_Heading, Txt_AssignedTo, Txt_Priority, Txt_Status,
 btn_taskgroupselect, lbl_taskgroup, lbl_recordname,
			Txt_ParrentTaskSelect, Txt_Checklist, btn_recordnameselect,
			Label_Parent_Task, Label_Task_Title, Label_Category,
			Label_Assigned_To, Label_Shared_With, Label_Assigned_Date_Time,
			Label_Due_Date_Time, Label_Priority, Label_Status,
			Label_Date_Completed, Label_Task_Details, Txt_NotifyToSelect,
			Txt_CategorySelect, Txt_SharedWithSelect, Txt_SignUsers,
			Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime,
			Txt_CompleteDate, Txt_CompleteTime;
	EditText Txt_TaskDetail, Txt_TaskTitle;
	Button Btn_Add, Btn_More;

	/**
	 * Names of the current single-choice picks; onStart writes the non-empty ones back onto the
	 * rebuilt views whenever a snapshot exists.
	 */
	String Str_Priority = "";
	String Str_Status = "";
	String Str_ParentTask = "";
	String Str_Checklist = "";
	String Str_TaskGroup = "";
	String Str_AssignedTo = "";

	/**
	 * Bundle keys shared by getSavedState and onSaveInstanceState; onCreate reads back only the
	 * parent task, task group, priority, status and assigned ids.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	static final String ARG_TITLE_POS = "ECTitlePos";
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";
	static final String ARG_ParentTask_LIST = "ECDeptList";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_ParentTask_ID = "ECDeptId";
	static final String ARG_TaskGroup_ID = "ECTaskGroupId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_Assigned_ID = "ECAssignedId";
	static final String ARG_SharedWith_ID = "ECSharedWithId";
	static final String ARG_SharedWith_LIST = "ECSharedWithList";
	/**
	 * Labels for the single-choice dialogs, built from the matching Lst_ list in the same order,
	 * because each dialog handler uses its tapped position as an index into that list.
	 */
	String[] priority, status, assignedTo, parentTasks, taskGroups, checklist;
	/**
	 * Id fields start equal to Str_NoId; IsValid turns the category, priority, parent task and
	 * assigned-to ids into "" when they still equal it, and the request builders send whatever the
	 * fields then hold.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
	String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
	String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Starts empty, unlike the other ids: FillData copies Str_EntityId into it when the arguments
	 * carry EntityId, and a successful task-group load sets "1" if it is still empty.
	 */
	String Str_TaskGroupId = "";
	String Str_RecordId = "00000000-0000-0000-0000-000000000000";
	/**
	 * The value IsValid compares ids against before blanking them.
	 */
	String Str_NoId = "00000000-0000-0000-0000-000000000000";
	String Str_StatusId = "00000000-0000-0000-0000-000000000000";
	String Str_AssignedId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
	String Str_NotifyToId = "00000000-0000-0000-0000-000000000000";
	String Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
	String Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
	String Str_ChecklistId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Initially checked rows for the assigned-to and task-group dialogs, computed as the loader's
	 * position minus one when those lists arrive.
	 */
	int selectedAssignedToPosition = 0, selectedTaskGroupPosition = 0;
	/**
	 * Text written into both the title and the detail fields when a checklist is chosen, taken
	 * from the arguments or built in onChecklistFinishSelect.
	 */
	String default_task_title_and_detail = "";

	String Str_CompanyName = "Select";

	/**
	 * Each list is replaced by the loader's list on success, so a reload drops earlier elements
	 * and positions held in the mSelected lists then refer to the new list.
	 */
	ArrayList<CommonClass> Lst_Category;
	ArrayList<CommonClass> Lst_Priority;
	ArrayList<CommonClass> Lst_Status;
	ArrayList<CommonClass> Lst_ParentTask;
	ArrayList<CommonClass> Lst_TaskGroup;
	ArrayList<CommonClass> Lst_AssignedTo;
	ArrayList<CommonClass> Lst_SharedWith;
	ArrayList<CommonClass> Lst_NotifyTo;
	ArrayList<CommonClass> Lst_GroupNotifyTo;
	ArrayList<CommonClass> Lst_SignUsers;
	ArrayList<CommonClass> Lst_CheckList;
	ArrayList<CommonClass> Lst_Business;

	/**
	 * Dates are kept as yyyy-MM-dd and times as HH:mm while the views show dd/MM/yyyy; IsValid
	 * joins each pair into Str_CreatedDateOn, Str_DueOn or Str_CompleteOn as "yyyy-MM-dd HH:mm".
	 */
	String Str_CompleteOn = "";
	String Str_DueOn = "";
	String Str_CreatedDateOn = "";
	String Str_AssignedDate = "";
	String Str_DueDate = "";
	String Str_CompleteDate = "";
	String Str_AssignedTime = "";
	String Str_DueTime = "";
	String Str_CompleteTime = "";

	/**
	 * Flags sent as "1" or "0", kept in step with the three check boxes by onCheckedChanged;
	 * Str_ChkAssignedTo starts at "1" because FillData ticks its box.
	 */
	String Str_Flagged = "0";
	String Str_ChkAssignedTo = "1";
	String Str_ChkSharedWith = "0";
	String Str_SharedWith = "";
	String Str_TaskTitle = "";
	String Str_TaskDetail = "";

	/**
	 * Refreshed from the activity in onStart; used to show the notify dialog, add the picker
	 * fragments and pop the back stack after a successful save.
	 */
	private FragmentManager mManager;
	/**
	 * Names of the loaded records, rebuilt whenever the record list arrives.
	 */
	String[] businesssRecordName;
	/**
	 * Null on a first launch; set by onCreate, onDestroyView and the two picker-opening methods. A
	 * non-null value makes onStart restore names onto the views and makes ConverToArray keep the
	 * category and shared-with tick arrays.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Set from getArguments in initUI; FillData sets the record label and the task group id only
	 * when it is non-null, and takes a shorter path otherwise.
	 */
	Bundle Args = new Bundle();
	/**
	 * Only receives the snapshot bundle, under ARG_SAVED_STATE, in the two picker-opening methods.
	 */
	Bundle Arg = new Bundle();
	/**
	 * Starts at "1" until the arguments or the task-group picker replace it; FillData,
	 * ShowTaskGroupPopup and the task-group load pass it to Integer.parseInt, so it must hold
	 * digits.
	 */
	String Str_EntityId = "1";
	/**
	 * Starts as "Select"; onCreate compares against that text to decide whether list loads are
	 * filtered by the project record.
	 */
	String Str_RecordName = "Select";
	AppAllUsersHelper appAllUsersHelper;

	/**
	 * Passed as an extra argument only to the task-group load (type 11).
	 */
	String isChecklistTask = "1";

	/**
	 * Runs before the view exists: it reads the arguments, sets the default priority and status
	 * ids and starts the list loads, leaving the views to onCommontListLoaded once results return.
	 * Any exception is logged and reported through BugUtils, and the steps after it are skipped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The host must be an ActionBarActivity; any other host throws ClassCastException
			// here, which the catch below reports, and the rest of onCreate is skipped.
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(
					R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;

			// List Creation
			Lst_Category = new ArrayList<CommonClass>();
			// The lists start empty rather than null, so the size logs in
			// GotoDialogFragmentGroupNotifySelect and the record-list handler work before a load
			// finishes.
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_TaskGroup = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();
			Lst_SharedWith = new ArrayList<CommonClass>();
			Lst_NotifyTo = new ArrayList<CommonClass>();
			Lst_GroupNotifyTo = new ArrayList<CommonClass>();
			Lst_SignUsers = new ArrayList<CommonClass>();
			Lst_CheckList = new ArrayList<CommonClass>();
			Lst_Business = new ArrayList<CommonClass>();

			FRAGMENT_TITLE = "Task Manager";
			// These faces are applied in initUI and setAppTitle; a missing asset file throws here
			// and stops onCreate.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");
			// Reused later for full user names in onStart, the assigned-to load and the checklist
			// default text.
			appAllUsersHelper = new AppAllUsersHelper(mContext);
			AppTaskPriorityHelper appTPhelper = new AppTaskPriorityHelper(
					mContext);
			AppTaskStatusHelper appTShelper = new AppTaskStatusHelper(mContext);
			// Default priority and status ids come from local lookups of "normal" and "pending";
			// the status id is replaced when the status list loads, since that handler picks the
			// list's first entry.
			Str_PriorityId = appTPhelper.getTaskPriorityByText("normal");
			Str_StatusId = appTShelper.getTaskStatusyByText("pending");

			Log.d(MODULE, TAG + " " + savedInstanceState);
			// The entity and record are taken from the arguments here, so the loads below use them.
			Bundle mArgs = getArguments();
			if (mArgs != null && mArgs.containsKey("EntityId")) {
				Str_EntityId = mArgs.getString("EntityId");
			}
			if (mArgs != null && mArgs.containsKey("RecordId")) {
				Str_RecordId = mArgs.getString("RecordId");
				// The project name is looked up only for entity "16"; for any other entity
				// Str_RecordName stays "Select" and the loads below take the unfiltered path.
				if (Str_RecordId != null && Str_EntityId.equalsIgnoreCase("16")) {
					Str_RecordName = new AppProjectHelper(mContext)
							.getProjectName(Str_RecordId);
				}
			}
			// Loading Data
			// List types: 4 parent task, 5 category, 6 priority, 7 status, 8 assigned to,
			// 9 shared with, 11 task group, 12 records, 13 notify to, 14 sign users, 16 notify groups
			if (savedInstanceState == null) {

				// Each loader reports back to onCommontListLoaded with its type number;
				// connectivity is checked once, when the loader is built.
				new LoadCommonList(mActivity, this, null, 5,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);

				new LoadCommonList(mActivity, this, null, 6,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 7,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 16,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				// Filtered loads need a named project record: with entity "16" and a resolved
				// name, types 8, 9, 4, 13 and 14 get the entity and record from FormUrl; otherwise
				// 8, 9 and 13 go without parameters and 4 is not loaded.
				if(Str_EntityId.equalsIgnoreCase("16") && !Str_RecordName.equalsIgnoreCase("Select"))
				{
					new LoadCommonList(mActivity, this, FormUrl(), 8,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, FormUrl(), 9,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, FormUrl(), 4,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, FormUrl(), 13,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);

					new LoadCommonList(mActivity, this, FormUrl(), 14,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					new LoadCommonList(mActivity, this, null, 8,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					new LoadCommonList(mActivity, this, null, 9,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


					new LoadCommonList(mActivity, this, null, 13,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);

					// Sign users are requested with FormUrl in both branches, so they depend on
					// the current entity and record even on the unfiltered path.
					new LoadCommonList(mActivity, this, FormUrl(), 14,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);

				}

				// Task groups are requested for the current user, with isChecklistTask as an extra
				// argument.
				new LoadCommonList(mActivity, this, FormUrl_uid(), 11,isChecklistTask,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				// Records of the entity with an empty search text; the result goes to the type 12
				// handler, which picks the record itself when exactly one comes back.
				new LoadCommonList(mActivity, this, FormSearchParam(), 12,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);




			} else if (savedInstanceState != null) {
				// PerformOnStartOperation only logs, so the saved ids are read back and the lists
				// are reloaded here.
				Str_ParentTaskId = savedInstanceState.getString(ARG_ParentTask_ID, Str_ParentTaskId);
				// getString with the current value as fallback keeps the value set above when a
				// key is absent from the bundle.
				Str_TaskGroupId = savedInstanceState.getString(ARG_TaskGroup_ID, Str_TaskGroupId);
				Str_PriorityId = savedInstanceState.getString(ARG_Priority_ID, Str_PriorityId);
				Str_StatusId = savedInstanceState.getString(ARG_Status_ID, Str_StatusId);
				Str_AssignedId = savedInstanceState.getString(ARG_Assigned_ID, Str_AssignedId);
				PerformOnStartOperation();
				// The same loads as on first launch run again after recreation; the restored
				// status and assigned ids are overwritten when the status and assigned-to lists
				// arrive successfully.
				for (int type : new int[] { 5, 6, 7, 16 }) {
					new LoadCommonList(mActivity, this, null, type,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				// Same test as the first-launch branch: filter by record only for a named project
				// record.
				boolean byRecord = Str_EntityId.equalsIgnoreCase("16")
						&& !Str_RecordName.equalsIgnoreCase("Select");
				for (int type : byRecord ? new int[] { 8, 9, 4, 13 } : new int[] { 8, 9, 13 }) {
					new LoadCommonList(mActivity, this, byRecord ? FormUrl() : null, type,
							AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				new LoadCommonList(mActivity, this, FormUrl(), 14,
						AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, FormUrl_uid(), 11, isChecklistTask,
						AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, FormSearchParam(), 12,
						AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * Inflates fragment_add_checklist with attachToRoot false, so the fragment manager attaches
	 * it, and binds the widgets; the view is returned even when initUI fails partway, leaving some
	 * widget fields null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_checklist,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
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
		return view;
	}

	/**
	 * Binds each widget field, applies the Dosis Book face, then reads the arguments again to set
	 * the record name and any preselected checklist. An exception is only logged, so fields after
	 * the failing line stay null and later calls on them throw.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			// Field declaration
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			// Each of these ids must exist in the layout; a missing one leaves a null field and
			// the next setTypeface call throws, ending initUI there.
			Txt_ParrentTaskSelect = (TextView) view
					.findViewById(R.id.btnParentTaskSelectInET);
			Txt_AssignedTo = (TextView) view
					.findViewById(R.id.btnAssignedToSelectInET);
			Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);
			Txt_Checklist = (TextView) view.findViewById(R.id.btnChecklistSelectInAT);
			Txt_Priority = (TextView) view
					.findViewById(R.id.btnPrioritySelectInET);
			btn_taskgroupselect = (TextView) view
					.findViewById(R.id.btn_taskgroupselect);
			btn_recordnameselect = (TextView) view
					.findViewById(R.id.btn_recordnameselect);
			Label_Parent_Task = (TextView) view
					.findViewById(R.id.label_parent_task);
			Label_Task_Title = (TextView) view
					.findViewById(R.id.label_task_title);
			Label_Category = (TextView) view.findViewById(R.id.label_category);
			Label_Assigned_To = (TextView) view
					.findViewById(R.id.label_assigned_to);
			Label_Shared_With = (TextView) view
					.findViewById(R.id.label_shared_with);
			Label_Assigned_Date_Time = (TextView) view
					.findViewById(R.id.label_assigned_date_time);
			Label_Due_Date_Time = (TextView) view
					.findViewById(R.id.label_due_date_time);
			Label_Priority = (TextView) view.findViewById(R.id.label_priority);
			Label_Status = (TextView) view.findViewById(R.id.label_status);
			Label_Date_Completed = (TextView) view
					.findViewById(R.id.label_date_completed);
			Label_Task_Details = (TextView) view
					.findViewById(R.id.label_task_details);
			lbl_taskgroup = (TextView) view.findViewById(R.id.lbl_taskgroup);
			lbl_recordname = (TextView) view.findViewById(R.id.lbl_recordname);
			Img_Flagged = (ImageView) view.findViewById(R.id.img_flagged);
			imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);
			Txt_CategorySelect = (TextView) view
					.findViewById(R.id.btnCategorySelectInAT);
			Txt_SharedWithSelect = (TextView) view
					.findViewById(R.id.btnSharedWithSelectInAT);

			Chk_AssignedTo = (CheckBox) view.findViewById(R.id.chk_AssignedTo);
			Chk_Sharedwith = (CheckBox) view.findViewById(R.id.chk_SharedWith);

			Txt_NotifyToSelect = (TextView) view
					.findViewById(R.id.btnNotifyToSelectInET);

			Txt_SignUsers = (TextView) view.findViewById(R.id.btnSignWithSelectInET);
			Txt_AssignedDate = (TextView) view
					.findViewById(R.id.btnAssignedDateInAT);

			Txt_AssignedTime = (TextView) view
					.findViewById(R.id.btnAssignedTimeInAT);
			Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
			Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);
			Txt_TaskDetail = (EditText) view.findViewById(R.id.txtLatestTaskInAT);
			Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
			Txt_CompleteDate = (TextView) view
					.findViewById(R.id.btnCompleteDateInAT);
			Txt_CompleteTime = (TextView) view
					.findViewById(R.id.btnCompleteTimeInAT);
			Chk_Flagged = (CheckBox) view.findViewById(R.id.chk_flagged);
			Btn_Add = (Button) view.findViewById(R.id.btnAddInAT);
			Spinner_ParentTask = (Spinner) view
					.findViewById(R.id.spnParentTaskSelectInAT);
			spin_taskgroup = (Spinner) view.findViewById(R.id.spin_taskgroup);
			Spinner_AssignedTo = (Spinner) view
					.findViewById(R.id.spnAssignedSelectInAT);
			Spinner_PriorityTaskSelect = (Spinner) view
					.findViewById(R.id.spnPriorityTaskSelectInAT);
			Spinner_StatusTask = (Spinner) view
					.findViewById(R.id.spnStatusTaskSelectInAT);
			Spinner_ChecklistTask = (Spinner) view
					.findViewById(R.id.spnChecklistTaskSelectInAT);
			// Btn_More belongs to the activity's action bar custom view, not to this layout, so
			// this needs a support action bar whose custom view holds btnMore; it is hidden here.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			// set fonts
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_ParrentTaskSelect.setTypeface(tf_dosis_book);
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			Txt_Priority.setTypeface(tf_dosis_book);
			Txt_Status.setTypeface(tf_dosis_book);
			Txt_Checklist.setTypeface(tf_dosis_book);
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
			Txt_NotifyToSelect.setTypeface(tf_dosis_book);
			Txt_SignUsers.setTypeface(tf_dosis_book);
			Txt_AssignedDate.setTypeface(tf_dosis_book);
			Txt_AssignedTime.setTypeface(tf_dosis_book);
			Txt_DueDate.setTypeface(tf_dosis_book);
			Txt_DueTime.setTypeface(tf_dosis_book);
			Txt_TaskDetail.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			Txt_CompleteDate.setTypeface(tf_dosis_book);
			Txt_CompleteTime.setTypeface(tf_dosis_book);
			Chk_Flagged.setTypeface(tf_dosis_book);
			Chk_AssignedTo.setTypeface(tf_dosis_book);
			Chk_Sharedwith.setTypeface(tf_dosis_book);
			Btn_Add.setTypeface(tf_dosis_book);

			// Runs before the arguments are read below; onCreate has already looked up a record
			// name from them, so it is shown here.
			if (!Str_RecordName.equals("")) {
				btn_recordnameselect.setText(Str_RecordName);
			}
			// getting Bundle from the fragment arguments
			Args = getArguments();
			// Replaces the Args field; with no arguments it becomes null, and FillData then skips
			// the record label and task group setup.
			if (Args != null) {
				if (Args.containsKey("EntityId")) {
					Str_EntityId = Args.getString("EntityId");
				}
				if (Args.containsKey("RecordId")) {
					Str_RecordId = Args.getString("RecordId");

					// As in onCreate, a project name is looked up only for entity "16", this time
					// from Args.
					if (Str_RecordId != null
							&& Str_EntityId.equalsIgnoreCase("16")) {

						AppProjectHelper appProjectHelper = new AppProjectHelper(
								mContext);
						Str_RecordName = appProjectHelper
								.getProjectName(Str_RecordId);

						Log.d(MODULE, TAG + "Str_RecordName :"
								+ Str_RecordName);
					}
				}





				// A null CheckListID resets the checklist id and clears its name; a present id
				// takes the name and the default title text only when CheckListName is also
				// present.
				if (Args.containsKey("CheckListID")) {
					Str_ChecklistId = Args.getString("CheckListID");
					if (Str_ChecklistId == null) {
						Str_ChecklistId = "00000000-0000-0000-0000-000000000000";
						Str_Checklist = "";
					}
					else {
						if (Args.containsKey("CheckListName")) {
							appAllUsersHelper=new AppAllUsersHelper(mContext);
							Str_Checklist = Args.getString("CheckListName");
							default_task_title_and_detail=Args.getString("TaskTitleandDetail");

						}
					}
				}
				// A non-empty checklist name prefills both title and detail with the same text,
				// which the user may edit before saving.
				if (!Str_Checklist.equals("")) {
					Txt_Checklist.setText(Str_Checklist);
					Log.d(MODULE, TAG + "Txt_Checklistsssss"+default_task_title_and_detail);
					Txt_TaskDetail.setText(default_task_title_and_detail);
					Txt_TaskTitle.setText(default_task_title_and_detail);
				}
			}
			setAppTitle();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	/**
	 * Writes "Task Manager" into the header of the activity's action bar custom view; any failure,
	 * such as a missing custom view, is only logged.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		String appTitle = "Task Manager";
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(tf_dosis_book);
			lblAppHeaderView.setText(appTitle);
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	/************************** ON START CALL *************************************/
	@Override
	public void onStart() {
		// Runs on each start, including after the view has been rebuilt; it restores names when a
		// snapshot exists, then runs FillData and SetListeners in that order.
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG + " " + Str_Checklist);
		try {
			// Refetched on each start so later transactions use the activity's current manager.
			mManager = mActivity.getSupportFragmentManager();

			PerformOnStartOperation();
			// Restoring Save Insatnce State

			if (mSavedInstanceState != null) {

				// The new views show layout defaults, so each remembered choice is written back;
				// empty fields are skipped so the default text stays.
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
				if (!Str_AssignedId.equals("")) {

					// Skipped when IsValid has already blanked the id to ""; otherwise the full
					// name comes from the local users helper.
					Txt_AssignedTo.setText(appAllUsersHelper
							.getUserNameFull(Str_AssignedId));

				}
				// Multi-select labels are rebuilt from the mSelected index lists, which are plain
				// fields and so survive the view rebuild.
				Txt_CategorySelect
						.setText(getSelectedCategoryNames());
				Txt_SharedWithSelect
						.setText(getSelectedSharedWithNames());
				Txt_NotifyToSelect
						.setText(getSelectedNotifyToNames());
				Txt_SignUsers.setText(
						getSelectedSignUserNames());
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

			// FillData has to run after the restore above. It sets the assigned date/time to the
			// current time when they are not yet set.
			FillData();
			// Listeners are attached after FillData, so its setChecked on Chk_AssignedTo does not
			// reach onCheckedChanged; FillData sets Str_ChkAssignedTo itself for that reason.
			SetListeners();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/************************** LISTENER CALL *************************************/

	public void SetListeners() {
		// Wires the widgets made in initUI; onStart calls this after each rebuild because the new
		// views carry no listeners. The category, notify-to and sign-user fields use the touch
		// listener, most others the click listener.
		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
		btn_taskgroupselect.setOnClickListener(_OnClickListener);
		btn_recordnameselect.setOnClickListener(_OnClickListener);
		Txt_AssignedTo.setOnClickListener(_OnClickListener);
		Txt_Priority.setOnClickListener(_OnClickListener);
		Txt_Status.setOnClickListener(_OnClickListener);
		Txt_Checklist.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
		Txt_NotifyToSelect.setOnTouchListener(_OnTouchListener);
		Txt_SignUsers.setOnTouchListener(_OnTouchListener);
		// The three check boxes report to onCheckedChanged, which maps them to the "1"/"0" flag
		// fields.
		Chk_AssignedTo.setOnCheckedChangeListener(this);
		Chk_Sharedwith.setOnCheckedChangeListener(this);
		Chk_Flagged.setOnCheckedChangeListener(this);
		Btn_Add.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
		// The spinners record picks by position through the item listeners, and their focus
		// changes hide the keyboard.
		Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_ChecklistTask.setOnItemSelectedListener(_OnChecklisttemSelectedListener);
		Spinner_ChecklistTask.setOnFocusChangeListener(_OnFocusChangeListener);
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

	/************************** DESTROY CALL *************************************/

	@Override
	public void onDestroyView() {
		// Takes a snapshot into mSavedInstanceState without clearing any field, so the next
		// onStart with a rebuilt view restores the earlier choices.
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/************************** METHOD TO INITIALISE VARIOUS ARRAY *************************************/

	public void FillData() {
		// With arguments it copies the entity id into the task group id and names the record
		// label; in both paths it rebuilds the status, checklist and priority label arrays from
		// the current lists and sets the assigned date and time. The assigned-to sign flag is
		// turned on at the end. An exception is logged and an OutOfMemoryError dropped, and either
		// skips whatever follows the failing step.
		TAG = "FillData";
		Log.d(MODULE, TAG + Args);
		try {
			if (Args != null) {
				Log.d(MODULE, TAG + " Args is null");
				if (Args.containsKey("EntityId")) {
					Log.d(MODULE, TAG + " EntityId is avail");
					// The task group id is the entity id, the same pairing ShowTaskGroupPopup
					// keeps when it sets both from one group's id.
					Str_TaskGroupId = Str_EntityId;

					if (!Str_TaskGroupId.equals("")) {
						Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
						if (!Str_TaskGroup.equals("")) {
							btn_taskgroupselect.setText(Str_TaskGroup);
						}
						// A non-numeric entity id throws NumberFormatException here, which the
						// catch below logs, skipping the arrays, the date setup and the check box.
						// Ids outside the listed cases leave the label unchanged.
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
						case 20:
							lbl_recordname.setText("Vehicle Name");

							break;
						}
					}
				}
				// Arrays are rebuilt only from a non-empty list; an empty list leaves the previous
				// array in place.
				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					if (!Str_Status.equals("")) {
						Txt_Status.setText(Str_Status);
					}
				}
				if (Lst_CheckList != null && !Lst_CheckList.isEmpty()) {
					checklist = new String[Lst_CheckList.size()];
					for (int i = 0; i < Lst_CheckList.size(); i++) {
						// Checklist labels read "number_name", the same format ShowChecklistPopup
						// stores in Str_Checklist.
						checklist[i] = Lst_CheckList.get(i).getObjNo() + "_"
								+ Lst_CheckList.get(i).getObjName();
					}
					if (!Str_Checklist.equals("")) {
						Txt_Checklist.setText(Str_Checklist);
					}
				}
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
					if (!Str_Priority.equals("")) {
						Txt_Priority.setText(Str_Priority);
					}
				}
				if (Lst_ParentTask != null && !Lst_ParentTask.isEmpty()) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
				// Date and Time Operation Start

					Calendar c = Calendar.getInstance();
					// Without a stored assigned date and time the calendar holds the current
					// moment; with both stored it is set to them, so a later start keeps the
					// earlier choice.
					System.out.println("Current time => " + c.getTime());

					SimpleDateFormat formatter = new SimpleDateFormat(
							"dd/MM/yyyy HH.mm");
					SimpleDateFormat tempFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					if (!Str_AssignedDate.equals("") && !Str_AssignedTime.equals("")) {
						// Str_AssignedDate and Str_AssignedTime must be yyyy-MM-dd and HH:mm; a
						// malformed value throws ParseException, caught below, leaving the date
						// fields as they were.
						c.setTime(tempFormat.parse(Str_AssignedDate + " " + Str_AssignedTime));
					}
					// formatter gives the display text and tempFormat the stored text; the dot
					// between hour and minute in formatter lets the split below separate them.
					String formattedDate = formatter.format(c.getTime());
					String[] splitTempDate = tempFormat.format(c.getTime())
							.split(" ");
					String[] splitDate = formattedDate.split(" ");

					Str_AssignedDate = splitTempDate[0];
					Str_AssignedTime = splitTempDate[1];
					Txt_AssignedDate.setText(splitDate[0]);
					// Rounds down to the half hour: 14.47 splits into "14" and "47", and 47 is at
					// least 30, so both the view and Str_AssignedTime get "14:30"; 09.05 gives
					// "09:00". A time set with the custom picker, such as 10:45, becomes 10:30 on
					// the next start.
					String[] sTime = splitDate[1].split("\\.");
					if (Integer.parseInt(sTime[1]) >= 0
							&& Integer.parseInt(sTime[1]) < 30) {
						Txt_AssignedTime.setText(sTime[0] + ":00");
						Str_AssignedTime = sTime[0] + ":00";
					} else if (Integer.parseInt(sTime[1]) >= 30) {
						Txt_AssignedTime.setText(sTime[0] + ":30");
						Str_AssignedTime = sTime[0] + ":30";
					}
					// Date and Time Operation End

			} else {
				// Date and Time Operation Start
				Calendar c = Calendar.getInstance();
				// The path without arguments sets the same date and time as the branch above, then
				// builds the status, checklist and priority arrays, but leaves the record label
				// and the parent task array unchanged.
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/MM/yyyy HH.mm");
				SimpleDateFormat tempFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				if (!Str_AssignedDate.equals("") && !Str_AssignedTime.equals("")) {
					c.setTime(tempFormat.parse(Str_AssignedDate + " " + Str_AssignedTime));
				}
				String formattedDate = formatter.format(c.getTime());
				String[] splitTempDate = tempFormat.format(c.getTime()).split(
						" ");
				String[] splitDate = formattedDate.split(" ");

				Str_AssignedDate = splitTempDate[0];
				Str_AssignedTime = splitTempDate[1];
				Txt_AssignedDate.setText(splitDate[0]);
				String[] sTime = splitDate[1].split("\\.");
				if (Integer.parseInt(sTime[1]) >= 0
						&& Integer.parseInt(sTime[1]) < 30) {
					Txt_AssignedTime.setText(sTime[0] + ":00");
					Str_AssignedTime = sTime[0] + ":00";
				} else if (Integer.parseInt(sTime[1]) >= 30) {
					Txt_AssignedTime.setText(sTime[0] + ":30");
					Str_AssignedTime = sTime[0] + ":30";
				}
				// Date and Time Operation End


				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					if (!Str_Status.equals("")) {
						Txt_Status.setText(Str_Status);
					}
				}
				if (Lst_CheckList != null && !Lst_CheckList.isEmpty()) {
					checklist = new String[Lst_CheckList.size()];
					for (int i = 0; i < Lst_CheckList.size(); i++) {
						checklist[i] = Lst_CheckList.get(i).getObjNo() + "_"
								+ Lst_CheckList.get(i).getObjName();
					}
					if (!Str_Checklist.equals("")) {
						Txt_Checklist.setText(Str_Checklist);
					}
				}
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
					if (!Str_Priority.equals("")) {
						Txt_Priority.setText(Str_Priority);
					}
				}

			}

			// The assigned-to sign box is ticked again on each start, overriding an earlier
			// untick; the flag is set directly since listeners are attached later.
			Chk_AssignedTo.setChecked(true);
			Str_ChkAssignedTo = "1";

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (java.lang.OutOfMemoryError e) {
		}
	}

	/******************************************************************************************************/

	/***************************************** DIALOG INTERFACE START *************************************/

	@Override
	public void onChecklistFinishSelect(String recid, String recname) {
		// Called by DialogFragmentChecklistList with the chosen checklist; it builds the default
		// text as the name, " - " and the current user's full name, so "Daily" becomes "Daily - "
		// followed by that name, and overwrites whatever title and detail the user had typed.
		TAG = "onChecklistFinishSelect";
		Log.d(MODULE, TAG);

		Str_ChecklistId = recid;
		Str_Checklist = recname;

		Log.d(MODULE, TAG + "Cheklist  Record Id Selected " + Str_Checklist);
		appAllUsersHelper=new AppAllUsersHelper(mContext);
		default_task_title_and_detail= Str_Checklist + " - "+appAllUsersHelper.getUserNameFull(AppUtils.G_USERID);
	    Txt_Checklist.setText(Str_Checklist);
		Txt_TaskDetail.setText(default_task_title_and_detail);
		Txt_TaskTitle.setText(default_task_title_and_detail);

	}
	/**
	 * Called by DialogFragmentRecordList with the chosen record. The shared-with and sign-user
	 * lists are about to be reloaded for the new record, so selections indexing the old lists are
	 * cleared and their labels reset; notify-to choices are left as they were.
	 */
	@Override
	public void onFinishSelect(String recid, String recname) {
		TAG = "onFinishSelect";
		Log.d(MODULE, TAG);

		Str_RecordId = recid;
		Str_RecordName = recname;
		Log.d(MODULE, TAG + " Record Id Selected " + Str_RecordId);
		btn_recordnameselect.setText(Str_RecordName);
		mSelectedSharedWithItems.clear();
		mSelectedSignedUserItems.clear();
		mSelectedSignedSignUserItems.clear();
		// With the tick array null the shared-with dialog opens with nothing ticked.
		checkedSharedWithItems = null;
		Txt_SharedWithSelect.setText(BTN_CAT_TEXT);
		Txt_SignUsers.setText(BTN_CAT_TEXT);

		// FormUrl is built now, so these loads use the record just chosen together with the
		// current entity.
		new LoadCommonList(mActivity, this, FormUrl(), 4,
				AppUtils.isOnline(mContext)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, this, FormUrl(), 9,
				AppUtils.isOnline(mContext)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);

		new LoadCommonList(mActivity, this, FormUrl(), 14,
				AppUtils.isOnline(mContext)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/***************************************** DIALOG INTERFACE END *************************************/

	/******************************************************************************************************/

	/***************************************** SHOW POPUP START ****************************************************/
	public void ShowCategoryPopup() {
		// Toggles in the dialog update mSelectedCategoryItems immediately; Done only refreshes the
		// label, and Cancel leaves the recorded toggles in place.
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							// which holds the index of the toggled item
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									// isChecked is true only on a change from unticked to ticked,
									// so an index is added once per tick.
									mSelectedCategoryItems.add(which);
								} else if (mSelectedCategoryItems.contains(which)) {
									// Integer.valueOf makes this remove(Object), deleting the
									// element equal to which; remove(int) would remove the element
									// at that position instead.
									mSelectedCategoryItems
											.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedCategoryItems);
								Txt_CategorySelect
										.setText(getSelectedCategoryNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();
	}

	/**
	 * Names follow the order of ticking, not the list order. For ticks on A then B the loop builds
	 * ", A, B" and substring(1) returns " A, B"; with nothing ticked the "Select" text is
	 * returned.
	 */
	public String getSelectedCategoryNames() {
		String Str = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjName();
			}
			return Str.substring(1, Str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Joins object ids with "," and no space: ",x,y" becomes "x,y" after substring(1). With
	 * nothing ticked it returns the same string as Str_NoId, which IsValid turns into "".
	 */
	public String getSelectedCategoryIds() {
		String Str = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ","
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjectId();
			}
			return Str.substring(1, Str.length());
		} else {
			return "00000000-0000-0000-0000-000000000000";
		}
	}

	/***************************************** SHARED WITH START *****************************************/
	public void ShowSharedWithPopup() {

		// Same pattern as the category dialog over mSelectedSharedWithItems; after a record change
		// checkedSharedWithItems is null and the dialog opens with nothing ticked.
		TAG = "ShowSharedWithPopup";

		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							// which holds the index of the toggled item
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSharedWithItems
										.contains(which)) {
									mSelectedSharedWithItems
											.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedSharedWithItems);
								Txt_SharedWithSelect
										.setText(getSelectedSharedWithNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});

		builder.show();
	}

	/**
	 * Single-choice parent task picker with no row preselected; a tap stores the name and id at
	 * once, OK only shows or hides the shared-with row, and Cancel clears the parent task.
	 */
	public void ShowParentTaskPopup() {

		TAG = "ShowParentTaskPopup";

		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(parentTasks, -1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								// parentTasks and Lst_ParentTask are rebuilt together on load, so
								// a position in one is the same element in the other.
								if (Lst_ParentTask != null
										&& !Lst_ParentTask.isEmpty()) {
									Txt_ParrentTaskSelect
											.setText(parentTasks[position]);
									Str_ParentTask = Lst_ParentTask
											.get(position).getObjName();
									Log.d(MODULE, TAG
											+ " Str_ParentTask Title is "
											+ Str_ParentTask);
									Str_ParentTaskId = Lst_ParentTask
											.get(position).getObjectId();

								}
							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								Log.d(MODULE, TAG + " Str_ParentTask Title is "
										+ Str_ParentTask + "  "
										+ Str_ParentTaskId);
								// Shared-with is hidden while a parent task is set, matching the
								// request builders, which send the Str_NoId string for Sharedwith
								// in that case.
								if (Str_ParentTaskId
										.equals("00000000-0000-0000-0000-000000000000")) {
									Label_Shared_With.setVisibility(View.VISIBLE);
									Txt_SharedWithSelect
											.setVisibility(View.VISIBLE);
								} else {
									Label_Shared_With.setVisibility(View.GONE);
									Txt_SharedWithSelect
											.setVisibility(View.GONE);
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// Cancel resets the parent task, so the test below always shows
								// shared-with again, and the label returns to "Select".
								Str_ParentTask = "";
								Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
								if (Str_ParentTaskId
										.equals("00000000-0000-0000-0000-000000000000")) {
									Label_Shared_With.setVisibility(View.VISIBLE);
									Txt_SharedWithSelect
											.setVisibility(View.VISIBLE);
								} else {
									Label_Shared_With.setVisibility(View.GONE);
									Txt_SharedWithSelect
											.setVisibility(View.GONE);
								}
								Txt_ParrentTaskSelect.setText("Select");
							}

						});

		builder.show();

	}

	/**
	 * Same joining as getSelectedCategoryNames over Lst_SharedWith; IsValid stores the result in
	 * Str_SharedWith.
	 */
	public String getSelectedSharedWithNames() {
		String Str = "";
		int SelectedSize = mSelectedSharedWithItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
						.getObjName();
			}
			return Str.substring(1, Str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Ids joined with "," like the category ids; with no selection it returns the Str_NoId string,
	 * which the request builders then send as Sharedwith.
	 */
	public String getSelectedSharedWithIds() {
		String Str = "";
		if (mSelectedSharedWithItems != null && !mSelectedSharedWithItems.isEmpty()) {
			int SelectedSize = mSelectedSharedWithItems.size();
			if (SelectedSize > 0) {
				for (int i = 0; i < SelectedSize; i++) {
					Str = Str
							+ ","
							+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
							.getObjectId();
				}
				Log.i("Str", " " + Str);
				return Str.substring(1, Str.length());
			}
		}
		return "00000000-0000-0000-0000-000000000000";
	}

	/**
	 * Picking a group switches the entity: its object id becomes both Str_TaskGroupId and
	 * Str_EntityId, and the record is cleared so saving asks for a record of the new kind until
	 * one is picked. OK and Cancel only close the dialog, since the tap already applied the
	 * choice.
	 */
	public void ShowTaskGroupPopup() {
		TAG = "ShowTaskGroupPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(taskGroups, selectedTaskGroupPosition,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								btn_taskgroupselect
										.setText(taskGroups[position]);
								Str_TaskGroup = Lst_TaskGroup.get(position)
										.getObjName();
								Log.d(MODULE, TAG + " Str_TaskGroup Title is "
										+ Str_TaskGroup);
								Str_TaskGroupId = Lst_TaskGroup.get(position)
										.getObjectId();
								Str_EntityId = Lst_TaskGroup.get(position)
										.getObjectId();
								// An empty record id fails the check in the save handlers, which
								// then show "Please select a" followed by the record label.
								Str_RecordId = "";
								Str_RecordName = "Select";
								btn_recordnameselect.setText(Str_RecordName);


								// The group id must be numeric; for example id "16" sets the label
								// to "Project Name", and an id without a case leaves the previous
								// label.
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
								case 20:
									lbl_recordname.setText("Vehicle Name");

									break;
								}

							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}

						});

		builder.show();
	}

	/**
	 * A tap stores the user's name and id at once; selectedAssignedToPosition is not updated, so
	 * reopening preselects the row computed when the list loaded.
	 */
	public void ShowAssignedToPopup() {

		TAG = "ShowAssignedToPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(assignedTo, selectedAssignedToPosition,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								Txt_AssignedTo.setText(assignedTo[position]);
								Str_AssignedTo = Lst_AssignedTo.get(position)
										.getObjName();
								Log.d(MODULE, TAG + " Str_AssignedTo Title is "
										+ Str_AssignedTo);
								Str_AssignedId = Lst_AssignedTo.get(position)
										.getObjectId();
							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}

						});
		builder.show();
	}

	/**
	 * Opens with no row preselected; a tap stores the priority name and id, replacing the "normal"
	 * default set in onCreate.
	 */
	public void ShowPriorityPopup() {

		TAG = "ShowPriorityPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(priority, -1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								Txt_Priority.setText(priority[position]);
								Str_Priority = Lst_Priority.get(position)
										.getObjName();
								Log.d(MODULE, TAG + " Str_Priority Title is "
										+ Str_AssignedTo);
								Str_PriorityId = Lst_Priority.get(position)
										.getObjectId();
							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}

						});

		builder.show();

	}

	/**
	 * Opens with the first row preselected, the same entry the status load picks as default.
	 */
	public void ShowStatusPopup() {

		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(status, 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								Txt_Status.setText(status[position]);
								Str_Status = Lst_Status.get(position)
										.getObjName();
								Log.d(MODULE, TAG + " Str_Status Title is "
										+ Str_Status);

								Str_StatusId = Lst_Status.get(position)
										.getObjectId();
							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}

						});

		builder.show();

	}

	/**
	 * A tap stores the label as "number_name" together with the checklist's id, which
	 * FormAddCLTaskUrl sends as ChecklistId.
	 */
	public void ShowChecklistPopup() {

		TAG = "ShowChecklistPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(checklist, -1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
								Txt_Checklist.setText(checklist[position]);
								Str_Checklist = Lst_CheckList.get(position)
										.getObjNo()
										+ "_"
										+ Lst_CheckList.get(position)
										.getObjName();
								Str_ChecklistId = Lst_CheckList.get(position)
										.getObjectId();
								Log.d(MODULE, TAG + " Str_Checklist Title is "
										+ Str_Checklist + " Str_ChecklistId "
										+ Str_ChecklistId);
							}
						})
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int position) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}

						});

		builder.show();

	}

	/**
	 * Positions into the matching Lst_ list, in the order they were ticked; the name and id
	 * getters walk them in that order. As plain fields they survive view rebuilds but not a list
	 * reload, which is why onFinishSelect clears the shared-with and sign-user ones.
	 */
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedNotifyToItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>();
	/**
	 * Positions of users who have already signed; ShowSignUsersPopup refuses to untick these, and
	 * CheckAndSetSignUsers fills the list.
	 */
	ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<Integer>();

	/**
	 * Opens DialogFragmentGroupNotifySelect with the user and group lists and the last group id;
	 * this fragment is its target with request code 1, and the choice comes back through
	 * onSelectionCompleted.
	 */
	public void GotoDialogFragmentGroupNotifySelect() {

		TAG = "GotoDialogInterestSelect";
		Log.d(MODULE, TAG + " " + Lst_NotifyTo.size());

		try {
			HideKeyBoard();
			DialogFragmentGroupNotifySelect dialogFragment = new DialogFragmentGroupNotifySelect();
			Bundle b = new Bundle();
			b.putParcelableArrayList("userListData", Lst_NotifyTo);
			b.putParcelableArrayList("groupListData", Lst_GroupNotifyTo);
			// NotiftyTOID starts at a fixed string and is replaced with the group_id returned by
			// each completed selection, so the next opening receives the last returned value.
			b.putString("NotifyID", NotiftyTOID);
			System.out.println("value passing " + NotiftyTOID);
			dialogFragment.setArguments(b);
			dialogFragment.setTargetFragment(this, 1);

			dialogFragment.show(mManager, "Sample Fragment");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
		}
	}

	/**
	 * Same multi-choice pattern over NotifyToItems; its tick array is rebuilt, all false, on each
	 * notify-to load.
	 */
	public void ShowNotifyToPopup() {

		TAG = "ShowNotifyToPopup";

		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(NotifyToItems, checkedNotifyToItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							// which holds the index of the toggled item
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									mSelectedNotifyToItems.add(which);
								} else if (mSelectedNotifyToItems
										.contains(which)) {
									mSelectedNotifyToItems.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedNotifyToItems);
								Txt_NotifyToSelect
										.setText(getSelectedNotifyToNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();
	}

	/**
	 * Ticks add positions to mSelectedSignedUserItems; unticking a user listed in
	 * mSelectedSignedSignUserItems ticks the row again instead of removing it, and any other
	 * untick removes the position.
	 */
	public void ShowSignUsersPopup() {

		TAG = "ShowSignUsersPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SignedUserItems, checkedSignedUserItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							// which holds the index of the toggled item
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									mSelectedSignedUserItems.add(which);
								} else if (mSelectedSignedSignUserItems.contains(which)) {
									// users who already signed cannot be unchecked
									((AlertDialog) dialog).getListView().setItemChecked(which, true);
									// Writing true back keeps the tick array consistent with the
									// re-ticked row, and the position stays in
									// mSelectedSignedUserItems because nothing is removed.
									checkedSignedUserItems[which] = true;
								} else if (mSelectedSignedUserItems
										.contains(which)) {
									mSelectedSignedUserItems
									.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedSignedUserItems);
								Txt_SignUsers
										.setText(getSelectedSignUserNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/***************************************** SHOW POPUP END ****************************************************/

	/***************************************** GET SELECTED NAMES START ***********************************************/

	public String getSelectedNotifyToNames() {
		// Same joining as the category names, over Lst_NotifyTo and mSelectedNotifyToItems.
		String Str = "";
		int SelectedSize = mSelectedNotifyToItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_NotifyTo.get(mSelectedNotifyToItems.get(i))
						.getObjName();
				Log.d(MODULE, TAG + " Test Lst_NotifyTo getObjName Str " + Str);
			}
			return Str.substring(1, Str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Ids joined with ","; with none ticked it returns the Str_NoId string.
	 */
	public String getSelectedNotifyToIds() {
		String Str = "";
		if (mSelectedNotifyToItems != null && !mSelectedNotifyToItems.isEmpty()) {
			int SelectedSize = mSelectedNotifyToItems.size();
			if (SelectedSize > 0) {
				for (int i = 0; i < SelectedSize; i++) {
					Str = Str
							+ ","
							+ Lst_NotifyTo.get(mSelectedNotifyToItems.get(i))
							.getObjectId();
					Log.d(MODULE, TAG + " Test Lst_NotifyTo getObjectId Str "
							+ Str);
				}
				return Str.substring(1, Str.length());
			}
		}
		return "00000000-0000-0000-0000-000000000000";
	}

	/**
	 * Unlike the other name getters this cuts two characters, so ticks on A then B give ", A, B"
	 * and then "A, B" with no leading space.
	 */
	public String getSelectedSignUserNames() {
		String Str = "";
		int SelectedSize = mSelectedSignedUserItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_SignUsers.get(mSelectedSignedUserItems.get(i))
						.getObjName();
				Log.d(MODULE, TAG + " Test Lst_SignUsers getObjName Str " + Str);
			}
			return Str.substring(2, Str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Joined with ","; the result is sent as SignUsers, or the Str_NoId string when no user is
	 * ticked.
	 */
	public String getSelectedSignUsersIds() {
		String Str = "";
		if (mSelectedSignedUserItems != null && !mSelectedSignedUserItems.isEmpty()) {
			int SelectedSize = mSelectedSignedUserItems.size();
			if (SelectedSize > 0) {
				for (int i = 0; i < SelectedSize; i++) {
					Str = Str
							+ ","
							+ Lst_SignUsers.get(mSelectedSignedUserItems.get(i))
							.getObjectId();
					Log.d(MODULE, TAG + " Test Lst_SignUsers getObjectId Str "
							+ Str);
				}
				return Str.substring(1, Str.length());
			}
		}
		return "00000000-0000-0000-0000-000000000000";
	}

	/***************************************** GET SELECTED NAMES END ***********************************************/

	/***************************************** DATE AND TIME OPERATION START ***********************************************/

	protected void showDatePcikerDialog(final int mPickerFor) {

		// mPickerFor picks the target: 1 assigned, 2 due, 3 completed; other values close the
		// dialog without storing anything. The dialog opens on today's date and cannot be
		// dismissed by back or an outside tap.
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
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
						String Str_monthOfYear;
						// DatePicker months count from 0, so index 2 becomes "03"; with day 5 the
						// view shows "05/03/" plus the year, and the field stores the year
						// followed by "-03-05".
						if ((monthOfYear + 1) < 10) {
							Str_monthOfYear = "0" + (monthOfYear + 1);
						} else {
							Str_monthOfYear = "" + (monthOfYear + 1);
						}
						if (mPickerFor == 1) {
							Txt_AssignedDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_AssignedDate = year + "-" + Str_monthOfYear
									+ "-" + Str_dayOfMonth;
						} else if (mPickerFor == 2) {
							Txt_DueDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_DueDate = year + "-" + Str_monthOfYear + "-"
									+ Str_dayOfMonth;
						} else if (mPickerFor == 3) {
							Txt_CompleteDate.setText(Str_dayOfMonth + "/"
									+ Str_monthOfYear + "/" + year);
							Str_CompleteDate = year + "-" + Str_monthOfYear
									+ "-" + Str_dayOfMonth;
						}
					}
				}, _Calendar.get(Calendar.YEAR), _Calendar
				.get(Calendar.MONTH), _Calendar
				.get(Calendar.DAY_OF_MONTH));
		_DatePickerDialog.setTitle("Select Date");
		_DatePickerDialog.setCancelable(false);
		_DatePickerDialog.show();
	}

	/**
	 * 24-hour picker whose result is rounded down to the half hour before it is stored: 9:47 gives
	 * "09:30" and 9:05 gives "09:00". mPickerFor is read as in the date picker.
	 */
	protected void showTimePcikerDialog1(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());

		TimePickerDialog _TimePickerDialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view,
										  int hourOfDay, int minute) {
						String Str_hourOfDay;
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

						// minutes are rounded down to the half hour
						String Str_minute1;

						if (minute >= 30) {

							Str_minute1 = "30";
						} else {

							Str_minute1 = "00";
						}

						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(Str_hourOfDay + ":"
									+ Str_minute1);
							Str_AssignedTime = Str_hourOfDay + ":"
									+ Str_minute1;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(Str_hourOfDay + ":"
									+ Str_minute1);
							Str_DueTime = Str_hourOfDay + ":" + Str_minute1;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(Str_hourOfDay + ":"
									+ Str_minute1);
							Str_CompleteTime = Str_hourOfDay + ":"
									+ Str_minute1;
						}
					}
				}, _Calendar.get(Calendar.HOUR_OF_DAY), _Calendar
				.get(Calendar.MINUTE), true);
		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();

	}

	/**
	 * Opens CustomTimePickerDialog at the current hour with the minute floored to 0 or 30, and
	 * stores the picked time as is: 14:05 gives "14:05".
	 */
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());

		int mnt;
		if (_Calendar.get(Calendar.MINUTE) < 30) {
			mnt = 0;
		} else {
			mnt = 30;
		}
		CustomTimePickerDialog _TimePickerDialog = new CustomTimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view,
								  int hourOfDay, int minute) {
				String Str_hourOfDay;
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
					Txt_AssignedTime.setText(Str_hourOfDay + ":"
							+ Str_minute);
					Str_AssignedTime = Str_hourOfDay + ":"
							+ Str_minute;
				} else if (mPickerFor == 2) {
					Txt_DueTime.setText(Str_hourOfDay + ":"
							+ Str_minute);
					Str_DueTime = Str_hourOfDay + ":"
							+ Str_minute;
				} else if (mPickerFor == 3) {
					Txt_CompleteTime.setText(Str_hourOfDay + ":"
							+ Str_minute);
					Str_CompleteTime = Str_hourOfDay + ":"
							+ Str_minute;
				}
			}
		}, _Calendar.get(Calendar.HOUR_OF_DAY), mnt, true);
		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}

	/**
	 * Acts only on the finger-up event and returns false, so the view still handles the touch
	 * itself; its id cases largely match the click listener's.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_UP)
				return false;
			try {
				switch (v.getId()) {

				case R.id.btnAssignedDateInAT:
					showDatePcikerDialog(1);
					break;
				case R.id.btnAssignedTimeInAT:
					showTimePcikerDialog1(1);
					break;
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog1(3);
					break;
					case R.id.btnParentTaskSelectInET:
						// A parent task is refused for checklist tasks; an alert is shown instead
						// of the picker.
						AppUtils.showAlert(mActivity,ALERT_TITLE,"Cannot assign parent task to a checklist task",0);
						break;
				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog(12);
					break;
				case R.id.btnChecklistSelectInAT:
					GotoDialogChechlistListFragment();
					break;
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
				case R.id.btn_taskgroupselect:
					ShowTaskGroupPopup();
					break;
				case R.id.btnStatusSelectInET:
					ShowStatusPopup();
					break;
				case R.id.btn_recordnameselect:
					// The record picker needs an entity id; an empty one shows an alert instead.
					if (Str_EntityId != null && !Str_EntityId.equals("")) {
						GotoDialogRecordListFragment();
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}
					break;
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
					GotoDialogFragmentGroupNotifySelect();
					break;
				case R.id.btnSignWithSelectInET:
					HideKeyBoard();
					ShowSignUsersPopup();

					break;
				case R.id.btnAddInAT:
					// Save checks run in order: IsValid prepares the fields, then the entity id
					// and then the record id must be set, and each failure shows its own alert.
					if (IsValid()) {
						if (Str_EntityId != null && !Str_EntityId.equals("")) {
							if (!Str_RecordId.equals("")
									&& !Str_RecordId
									.equals("00000000-0000-0000-0000-000000000000")) {
								// This path sends FormAddTaskUrl with process type 1, unlike the
								// add-button click and save-icon paths, which send
								// FormAddCLTaskUrl with type 7.
								new AddEditTaskProcess(
										mActivity,
										new AddEditBusinessListener() {
											@Override
											public void onAddEditBussinessExecuted(
													boolean IsSuccess,
													int result, String Str_Msg,
													String Str_CompanyId) {
												// The message is shown whatever the outcome; the
												// form closes by popping the back stack only when
												// the process reports success, result 1 and a
												// non-empty id.
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, Str_Msg, 0);
												if (IsSuccess && result == 1) {
													if (!Str_CompanyId
															.equals("")) {
														mManager.popBackStack();
													}
												}
											}
											@Override
											public void onEditTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													TaskDetailClass mTaskDetail) {
											}
											@Override
											public void onViewTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													ViewTaskDetailClass mTaskDetail) {
											}
										},FormAddTaskUrl(), 1, AppUtils
										.isOnline(mContext))
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, "TeamKonnect",
										"Please select a " + lbl_recordname.getText().toString());
							}
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a TaskGroup");
						}
					}
					break;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
			return false;
		}

	};
	/**
	 * On the keyboard's Next action, hides the keyboard and moves focus to the category field;
	 * returning false leaves the default handling in place.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				try {
					TAG = "_onTaskTitleActionListener";
					Log.d(MODULE, TAG);

					HideKeyBoard();
					Txt_TaskTitle.clearFocus();
					Txt_CategorySelect.requestFocus();
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + ex);
					BugUtils.sendErrorReport(mActivity, mContext, ex,
							MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};
	/**
	 * Runs on both gain and loss of focus for the spinners and the category field: it hides the
	 * keyboard, drops focus from the title and asks focus for the view again.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {

				HideKeyBoard();
				Txt_TaskTitle.clearFocus();
				v.requestFocus();

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

	};

	/***************************************** DATE AND TIME OPERATION END ***********************************************/

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		// Main dispatcher for the click-wired views; the add button and the save icon run the same
		// checks and both send FormAddCLTaskUrl with process type 7.
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {

					case R.id.btnParentTaskSelectInET:
						AppUtils.showAlert(mActivity,ALERT_TITLE,"Cannot assign parent task to a checklist task",0);
						break;
					case R.id.btnChecklistSelectInAT:
						GotoDialogChechlistListFragment();
						break;
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
				case R.id.btn_taskgroupselect:
					ShowTaskGroupPopup();
					break;
				case R.id.btnStatusSelectInET:
					ShowStatusPopup();
					break;
				case R.id.btnAssignedDateInAT:
					showDatePcikerDialog(1);
					break;
				case R.id.btnAssignedTimeInAT:
					showTimePcikerDialog1(1);
					break;
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog1(2);
					break;
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog1(3);
					break;
				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;
				case R.id.btnAddInAT:
					if (IsValid()) {
						if (Str_EntityId != null && !Str_EntityId.equals("")) {
							if (!Str_RecordId.equals("")
									&& !Str_RecordId
											.equals("00000000-0000-0000-0000-000000000000")) {
								new AddEditTaskProcess(
										mActivity,
										new AddEditBusinessListener() {

											@Override
											public void onAddEditBussinessExecuted(
													boolean IsSuccess,
													int result, String Str_Msg,
													String Str_CompanyId) {
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, Str_Msg, 0);
												if (IsSuccess && result == 1) {
													if (!Str_CompanyId
															.equals("")) {
														mManager.popBackStack();
													}
												}
											}

											@Override
											public void onEditTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													TaskDetailClass mTaskDetail) {
											}

											@Override
											public void onViewTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													ViewTaskDetailClass mTaskDetail) {
											}
										},
										FormAddCLTaskUrl(), 7, AppUtils
												.isOnline(mContext))
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, "TeamKonnect",
										"Please select a " + lbl_recordname.getText().toString());
							}
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a TaskGroup");
						}
					}

					break;

				case R.id.btn_recordnameselect:
					if (Str_EntityId != null && !Str_EntityId.equals("")) {
						GotoDialogRecordListFragment();
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}
					break;
				// The save icon runs the same checks and the same request as the add button case
				// above.
				case R.id.imgView_Save:
					if (IsValid()) {
						if (Str_EntityId != null && !Str_EntityId.equals("")) {
							if (!Str_RecordId.equals("")
									&& !Str_RecordId
											.equals("00000000-0000-0000-0000-000000000000")) {
								new AddEditTaskProcess(
										mActivity,
										new AddEditBusinessListener() {

											@Override
											public void onAddEditBussinessExecuted(
													boolean IsSuccess,
													int result, String Str_Msg,
													String Str_CompanyId) {
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, Str_Msg, 0);
												if (IsSuccess && result == 1) {
													if (!Str_CompanyId
															.equals("")) {
														mManager.popBackStack();
													}
												}
											}

											@Override
											public void onEditTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													TaskDetailClass mTaskDetail) {
											}

											@Override
											public void onViewTaskDetailFetched(
													boolean IsSuccess,
													int result, String Str_Msg,
													ViewTaskDetailClass mTaskDetail) {
											}
										},
										FormAddCLTaskUrl(), 7, AppUtils
												.isOnline(mContext))
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, "TeamKonnect",
										"Please select a " + lbl_recordname.getText().toString());
							}
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a TaskGroup");
						}
					}
					break;

				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Writes log lines only; the restoring happens in onCreate and onStart.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		if (mSavedInstanceState != null) {
			Log.d(MODULE, TAG + " Str_ParentTaskId id is Inside mSavedInstanceState" + Str_ParentTaskId);
		}
		Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState" + Str_CategoryId);
	}

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);

		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView() is null before onCreateView and after onDestroyView, so this must run only
		// while the view exists.
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Receives each loader's result and dispatches on Type through separate if blocks. On success
	 * the list replaces the matching Lst_ field and the dialog arrays are rebuilt; on failure
	 * result 2 logs, 3 or 4 shows the network toast, and 5 or 6 the could-not-load toast. Several
	 * handlers write to views from initUI.
	 */
	@Override
	public void onCommontListLoaded(boolean IsSuccess,
									ArrayList<CommonClass> GetList, int result, int Type) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		// Parent task list
		if (Type == 4) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				// An empty list keeps the previous parentTasks array.
				Lst_ParentTask = GetList;
				if (Lst_ParentTask != null && !Lst_ParentTask.isEmpty()) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
					// Keeps the list but clears the labels, so the parent task dialog gets no
					// items.
					Lst_ParentTask = GetList;
					parentTasks = null;
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Assigned to list
		if (Type == 8) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ GetList.size());
				Lst_AssignedTo = new ArrayList<CommonClass>();
				Lst_AssignedTo = GetList;
				if (Lst_AssignedTo != null && !Lst_AssignedTo.isEmpty()) {
					assignedTo = new String[Lst_AssignedTo.size()];
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}
				// Each successful load sets the assignee to the current user and shows that user's
				// full name, replacing an id restored from saved state or picked earlier.
				Str_AssignedId = AppUtils.G_USERID;
				Txt_AssignedTo.setText(appAllUsersHelper
						.getUserNameFull(Str_AssignedId));

				Log.i("Str_AssignedToId", " Str_AssignedToId , " + AppUtils.G_USERNAME);
				if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
					assignedTo = new String[Lst_AssignedTo.size()];

					// The loader's position minus one is used as the row preselected in
					// ShowAssignedToPopup.
					selectedAssignedToPosition = AppUtils
							.GetCommonClsSelectedPosition(Lst_AssignedTo,
									Str_AssignedId) - 1;
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}
			} else {
				if (result == 2) {
					Log.d(MODULE,
							TAG
									+ " Successfully loaded the Assigned To list but size is - "
									+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
					// On these failures the spinner gets an adapter over whatever Lst_AssignedTo
					// holds and is set to the assignee's position.
					Spinner_AssignedTo.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(
											Lst_AssignedTo, Str_AssignedId));
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load assigned to list.",
							Toast.LENGTH_SHORT).show();
					Spinner_AssignedTo.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(
											Lst_AssignedTo, Str_AssignedId));
				}
			}
		}
		// Category list
		if (Type == 5) {
			if (IsSuccess) {
				Lst_Category = GetList;
				// ConverToArray keeps the category tick array while a snapshot exists, so earlier
				// ticks are shown again after a view rebuild.
				ConverToArray(Lst_Category, Type);
			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Priority list
		if (Type == 6) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				Lst_Priority = GetList;
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
				}
			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
					Spinner_PriorityTaskSelect.post(new Runnable() {
						@Override
						public void run() {
						}
					});

				} else if (result == 3 || result == 4) {

					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();

				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();

				}
			}
		}
		// Status list
		if (Type == 7) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Status List size is - "
						+ GetList.size());
				Lst_Status = GetList;
				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					// The first status becomes the default, replacing the "pending" id from
					// onCreate and any restored id.
					Txt_Status.setText(status[0]);
					Str_Status = Lst_Status.get(0).getObjName();
					Str_StatusId = Lst_Status.get(0).getObjectId();
				}

			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
					Spinner_StatusTask.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Shared with list
		if (Type == 9) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				// Shared-with labels are rebuilt only for a non-empty list.
				Lst_SharedWith = new ArrayList<CommonClass>();
				Lst_SharedWith = GetList;
				if (Lst_SharedWith != null && !Lst_SharedWith.isEmpty()) {
					ConverToArray(Lst_SharedWith, Type);
				}
			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Task group list
		if (Type == 11) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the TaskGroup List size is - "
						+ GetList.size());
				Lst_TaskGroup = GetList;
				if (Lst_TaskGroup != null && !Lst_TaskGroup.isEmpty()) {
					taskGroups = new String[Lst_TaskGroup.size()];
					for (int i = 0; i < Lst_TaskGroup.size(); i++) {
						taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
					}

					// The runnable runs later on the UI thread and reads Str_TaskGroupId as it is
					// then, not as it is now; by then the fallback below may have set it to "1".
					spin_taskgroup.post(new Runnable() {
						@Override
						public void run() {
							spin_taskgroup.setAdapter(AppUtils
									.SetSpinnerCommonClass(mActivity,
											Lst_TaskGroup));
							Log.d(MODULE, TAG + " Str_TaskGroupId - " + Str_TaskGroupId);
							// The spinner selection and label are skipped for an empty id and for
							// "0", "9" and "18"; "0" is what the task-group spinner listener
							// stores for its first row.
							if (!Str_TaskGroupId.equals("") && !Str_TaskGroupId.equals("0")
									&& !Str_TaskGroupId.equals("9") && !Str_TaskGroupId.equals("18"))
							{
								spin_taskgroup
										.setSelection(AppUtils
												.GetCommonClsSelectedPosition(
														Lst_TaskGroup,
														Str_TaskGroupId));

								// Spinner positions are one ahead of the list, so position p reads
								// element p-1.
								Str_TaskGroup = Lst_TaskGroup.get(spin_taskgroup.getSelectedItemPosition() - 1).getObjName();
								Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
								if (!Str_TaskGroup.equals("")) {
									btn_taskgroupselect.setText(Str_TaskGroup);
								}
								// The label is chosen from Str_EntityId, not from the group just
								// selected.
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
									case 20:
										lbl_recordname.setText("Vehicle Name");

										break;
								}
							}
						}
					});
				}
				// The displayed group falls back to id "1" only when none came from the
				// arguments.
				if (Str_TaskGroupId.equals("")) {
					Str_TaskGroupId = "1";
				}
				if (Lst_TaskGroup != null && Lst_TaskGroup.size() > 0) {
					taskGroups = new String[Lst_TaskGroup.size()];

					// When the position is found, the button shows that group's name; a negative
					// index leaves the button text as it was.
					selectedTaskGroupPosition = AppUtils
							.GetCommonClsSelectedPosition(Lst_TaskGroup,
									Str_TaskGroupId) - 1;
					if (selectedTaskGroupPosition >= 0) {
						btn_taskgroupselect
								.setText(Lst_TaskGroup
										.get(selectedTaskGroupPosition)
										.getObjName());
					}
					for (int i = 0; i < Lst_TaskGroup.size(); i++) {
						taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
					}
				}
			} else {
				if (result == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Notify to list
		if (Type == 13) {
			TAG = "Lst_NotifyTo";
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Notify To List size is - "
						+ GetList.size());
				// Replaces the notify-to list and resets its ticks;
				// GotoDialogFragmentGroupNotifySelect hands this list to the dialog.
				Lst_NotifyTo = GetList;
				ConverToArray(Lst_NotifyTo, Type);
			} else {
				if (result == 2) {
					Log.d(MODULE,
							TAG
									+ " Successfully loaded the Notify To list but size is - "
									+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load Notify To list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Sign users list
		if (Type == 14) {
			TAG = "Lst_SignUsers";
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Sign users List size is - "
						+ GetList.size());
				// Replaces the sign-user list and resets its tick array, which
				// CheckAndSetSignUsers then writes into.
				Lst_SignUsers = GetList;
				ConverToArray(Lst_SignUsers, Type);
			} else {
				if (result == 2) {
					Log.d(MODULE,
							TAG
									+ " Successfully loaded the Sign userslist but size is - "
									+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load Sign users list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Notify groups list
		if (Type == 16) {
			TAG = "Lst_GroupNotifyTo";
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the  group Notify To List size is - "
						+ GetList.size());
				// Group list for the notify dialog; its label arrays are built, but the dialog
				// receives Lst_GroupNotifyTo itself.
				Lst_GroupNotifyTo = GetList;
				ConverToArray(Lst_GroupNotifyTo, Type);
			} else {
				if (result == 2) {
					Log.d(MODULE,
							TAG
									+ " Successfully loaded the group Notify To list but size is - "
									+ GetList.size());
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load  group Notify To list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Record list for the current entity
        if (Type == 12) {
		   // The record list goes to Lst_Business; on failure with result 2 the list is still
		   // stored.
		   TAG = "Type122";
		   Log.i("btn_recordnameselect", " Lst_Business size , " + Lst_Business.size());

			if (IsSuccess && result == 1) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the common list size is - "
						+ GetList.size());
				Lst_Business = GetList;
				Lst_Business = new ArrayList<CommonClass>();
				Lst_Business = GetList;
				if (Lst_Business != null && !Lst_Business.isEmpty()) {
					businesssRecordName = new String[Lst_Business.size()];
					for (int i = 0; i < Lst_Business.size(); i++) {
						businesssRecordName[i] = Lst_Business.get(i)
								.getObjName();
					}
				}
				Log.i("btn_recordnameselect", " Lst_Business size , " + Lst_Business.size());
				// With exactly one record it is selected automatically: its id becomes
				// Str_RecordId and its name is shown, so saving needs no record pick.
				if (Lst_Business != null && Lst_Business.size() == 1) {
					businesssRecordName = new String[Lst_Business.size()];
					String business_recordId = Lst_Business.get(0).getObjectId();
					Str_RecordId = business_recordId;
					
					selectedTaskGroupPosition = AppUtils
							.GetCommonClsSelectedPosition(Lst_Business,
									business_recordId) - 1;
					btn_recordnameselect
							.setText(Lst_Business
									.get(selectedTaskGroupPosition)
									.getObjName());
				}

			} else {
				if (result == 2) {
					Log.d(MODULE,
							TAG
									+ " Successfully loaded the common list but size is - "
									+ GetList.size());
					Lst_Business = GetList;
				} else if (result == 3 || result == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (result == 5 || result == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load business list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Spinner position 0 is not a list element: position p maps to element p-1, and position 0
	 * sets the status id to "1" and moves the spinner to the position the lookup gives for that
	 * id.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_Status = Lst_Status.get(position - 1).getObjName();
					Str_StatusId = Lst_Status.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				} else if (position == 0) {
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is "
							+ Str_StatusId + "->>Position---->" + position);
					Spinner_StatusTask.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_Status,
									Str_StatusId));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	/**
	 * Same mapping as the status spinner; position 0 sets the checklist id to "1" and reselects
	 * accordingly, and labels use "number_name".
	 */
	AdapterView.OnItemSelectedListener _OnChecklisttemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				TAG = "_OnChecklisttemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_Checklist = Lst_CheckList.get(position - 1).getObjNo()
							+ "_"
							+ Lst_CheckList.get(position - 1).getObjName();
					Str_ChecklistId = Lst_CheckList.get(position - 1)
							.getObjectId();
					Log.d(MODULE, TAG + " Str_Checklist Title is "
							+ Str_Checklist);
				} else if (position == 0) {
					Str_ChecklistId = "1";
					Log.d(MODULE, TAG + " Selected Str_ChecklistId Is "
							+ Str_ChecklistId + "->>Position---->" + position);
					Spinner_ChecklistTask.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_CheckList,
									Str_ChecklistId));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Position 0 clears the priority: the id returns to the Str_NoId string, which IsValid turns
	 * into "", and the name to "".
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_PriorityId = Lst_Priority.get(position - 1)
							.getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId);
					Str_Priority = Lst_Priority.get(position - 1).getObjName();
				} else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId + "->>Position---->" + position);
					Str_Priority = "";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Position 0 resets only the id, keeping the last parent task name.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_ParentTask = Lst_ParentTask.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is "
							+ Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(position - 1)
							.getObjectId();
				} else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "
							+ Str_ParentTaskId + "->>Position---->" + position);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	/**
	 * Position 0 stores "0", one of the ids the task-group load skips when setting the spinner
	 * selection.
	 */
	AdapterView.OnItemSelectedListener _OnTaskGroupItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnTaskGroupItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_TaskGroup = Lst_TaskGroup.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_TaskGroup Title is "
							+ Str_TaskGroup);
					Str_TaskGroupId = Lst_TaskGroup.get(position - 1)
							.getObjectId();
				} else if (position == 0) {
					Str_TaskGroupId = "0";
					Log.d(MODULE, TAG + " Selected Str_TaskGroupId Is "
							+ Str_TaskGroupId + "->>Position---->" + position);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	/**
	 * Position 0 resets the assignee id to the Str_NoId string, which IsValid turns into "" before
	 * sending.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
								   int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_AssignedTo = Lst_AssignedTo.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_AssignedId Title is "
							+ Str_AssignedTo);
					Str_AssignedId = Lst_AssignedTo.get(position - 1)
							.getObjectId();
				} else if (position == 0) {
					Str_AssignedId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_AssignedId Is "
							+ Str_AssignedId + "->>Position---->" + position);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Builds the multi-choice labels for types 5, 9, 13, 14 and 16 and ignores other types; the
	 * list must not be null. Category and shared-with tick arrays are kept while a snapshot exists
	 * so earlier ticks show again, and the others are reset to all false on each call.
	 */
	public void ConverToArray(ArrayList<CommonClass> _ArrayList, int type) {
		int ListSize = _ArrayList.size();

		if (type == 5) {
			CategoryItems = new String[ListSize];
			// check as mSavedInstance status is null or not
			if (mSavedInstanceState == null) {
				// With a snapshot and no existing array, the array stays null and the dialog shows
				// nothing ticked.
				checkedCategoryItems = new boolean[ListSize];
			}
			for (int i = 0; i < ListSize; i++) {
				CategoryItems[i] = _ArrayList.get(i).getObjName();
				// check as mSavedInstance status is null or not
				if (mSavedInstanceState == null) {
					checkedCategoryItems[i] = false;
				}
			}
		} else if (type == 9) {
			SharedWithItems = new String[ListSize];
			// check as mSavedInstance status is null or not
			if (mSavedInstanceState == null) {
				checkedSharedWithItems = new boolean[ListSize];
			}
			for (int i = 0; i < ListSize; i++) {
				SharedWithItems[i] = _ArrayList.get(i).getObjName();
				// check as mSavedInstance status is null or not
				if (mSavedInstanceState == null) {
					checkedSharedWithItems[i] = false;
				}
			}
		} else if (type == 13) {
			NotifyToItems = new String[ListSize];
			checkedNotifyToItems = new boolean[ListSize];
			for (int i = 0; i < ListSize; i++) {
				NotifyToItems[i] = _ArrayList.get(i).getObjName();
				checkedNotifyToItems[i] = false;
			}
		} else if (type == 14) {
			SignedUserItems = new String[ListSize];
			checkedSignedUserItems = new boolean[ListSize];
			for (int i = 0; i < ListSize; i++) {
				SignedUserItems[i] = _ArrayList.get(i).getObjName();
				checkedSignedUserItems[i] = false;
			}
		} else if (type == 16) {
			groupNotifyToItems = new String[ListSize];
			checkedGroupNotifyToItems = new boolean[ListSize];
			for (int i = 0; i < ListSize; i++) {
				groupNotifyToItems[i] = _ArrayList.get(i).getObjName();
				checkedGroupNotifyToItems[i] = false;
			}
		}
	}

	/**
	 * Always returns true; its work is preparing the fields the request builders read, so it must
	 * run right before FormAddTaskUrl or FormAddCLTaskUrl. It joins date and time pairs, reads
	 * title and detail, collects shared-with names and category ids, and blanks ids still equal to
	 * Str_NoId.
	 */
	public boolean IsValid() {
		// Only a full pair is joined; a date without a time leaves Str_CreatedDateOn as it was, ""
		// at first.
		if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0) {
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}
		Log.i("Str_AssignedDate", " " + Str_AssignedDate);
		Log.i("Str_AssignedTime", " " + Str_AssignedTime);
		Str_CreatedDateOn = Str_CreatedDateOn.trim();
		if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0) {
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();

		if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0) {
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();

		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();

		Str_SharedWith = getSelectedSharedWithNames();

		// "Select" means nothing is ticked, and it is sent as "".
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) {
			Str_SharedWith = "";
		}
		Str_CategoryId = getSelectedCategoryIds();
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId)) {
			Str_CategoryId = "";
		}

		// After blanking, these fields hold "" until picked again, and a later snapshot saves ""
		// for them.
		if (Str_PriorityId.equals(Str_NoId)) {
			Str_PriorityId = "";
		}
		if (Str_ParentTaskId.equals(Str_NoId)) {
			Str_ParentTaskId = "";
		}
		if (Str_AssignedId.equals(Str_NoId)) {
			Str_AssignedId = "";
		}

		Log.i("Str_CreatedDateOn", " " + Str_CreatedDateOn);
		return true;
	}

	/******************* Overridden Method To Handle Saved InstanceState Perprly *********************/

	public Bundle getSavedState() {
		// Builds the same bundle as onSaveInstanceState; callers store it in mSavedInstanceState,
		// whose non-null value drives the restore in onStart and the tick handling in
		// ConverToArray.
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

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

	/**
	 * Called by the system before the fragment's state is saved; onCreate reads the id keys back
	 * from the restored bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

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

	/***************************************** URL FORMATION START HERE ****************************************************/
	public List<Pair<String, String>> FormUrl() {
		// EntityId and RecordId for record-scoped loads; they are read when this is called, so
		// loads started later see the current entity and record.
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair("EntityId", Str_EntityId));
			nameValuePair.add(new Pair("RecordId", Str_RecordId));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Only the current user's id, used for the task-group load.
	 */
	public List<Pair<String, String>> FormUrl_uid() {
		TAG = "FormUrl_uid";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {

			nameValuePair.add(new Pair("UserId", AppUtils.G_USERID));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return nameValuePair;
	}

	/**
	 * Request body for the plain task process; IsValid must run first. Keys are sent exactly as
	 * written.
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId);
			Log.d(MODULE, TAG + "AssignedTo" + Str_AssignedId + " ,"
					+ Str_AssignedTo);
			Log.i("Str_CreatedDateOn", " " + Str_CreatedDateOn);

			nameValuePair.add(new Pair("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair("RecordID", Str_RecordId));
			nameValuePair.add(new Pair("EntityID", Str_EntityId));
			nameValuePair.add(new Pair("CategoryID", Str_CategoryId));
			nameValuePair.add(new Pair("TaskTitle", Str_TaskTitle));

			// Shared-with ids go only with no parent task; with a parent task the Str_NoId string
			// is sent instead.
			if (Str_ParentTaskId == null || Str_ParentTaskId.equals("")
					|| Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
				nameValuePair.add(new Pair("Sharedwith", getSelectedSharedWithIds()));
			} else {
				nameValuePair.add(new Pair("Sharedwith",
						"00000000-0000-0000-0000-000000000000"));
			}

			nameValuePair.add(new Pair("Priority", Str_PriorityId));
			nameValuePair.add(new Pair("CraetedOn", Str_CreatedDateOn));
			nameValuePair.add(new Pair("DueOn", Str_DueOn));
			nameValuePair.add(new Pair("Details", Str_TaskDetail));
			nameValuePair.add(new Pair("ParentTaskID", Str_ParentTaskId));
			nameValuePair.add(new Pair("CompletedOn", Str_CompleteOn));
			nameValuePair.add(new Pair("Status", Str_StatusId));
			nameValuePair.add(new Pair("Sharedwithvalue", Str_SharedWith));
			nameValuePair.add(new Pair("AssignedTo", Str_AssignedId));
			nameValuePair.add(new Pair("Flagged", Str_Flagged));
			nameValuePair.add(new Pair("ProjectChatHistoryID",
					"00000000-0000-0000-0000-000000000000"));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Add Task  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Request body for the checklist task process used by the add button and the save icon. It
	 * adds ChecklistId, the notify target, the two sign flags and the sign user ids, and leaves
	 * out Sharedwithvalue.
	 */
	public List<Pair<String, String>> FormAddCLTaskUrl() {
		TAG = "FormAddCLTaskUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId + " Str_ChecklistId "+Str_ChecklistId + " " +Str_ChkAssignedTo);

			nameValuePair.add(new Pair("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair("RecordID", Str_RecordId));
			nameValuePair.add(new Pair("EntityID", Str_EntityId));
			nameValuePair.add(new Pair("CategoryID", Str_CategoryId));
			nameValuePair.add(new Pair("TaskTitle", Str_TaskTitle));
			nameValuePair.add(new Pair("ChecklistId", Str_ChecklistId));

			if (Str_ParentTaskId == null || Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")
					|| Str_ParentTaskId.equals("")) {
				nameValuePair.add(new Pair("Sharedwith", getSelectedSharedWithIds()));
			} else {
				nameValuePair.add(new Pair("Sharedwith",
						"00000000-0000-0000-0000-000000000000"));
			}

			nameValuePair.add(new Pair("Priority", Str_PriorityId));
			nameValuePair.add(new Pair("CraetedOn", Str_CreatedDateOn));
			nameValuePair.add(new Pair("DueOn", Str_DueOn));
			nameValuePair.add(new Pair("Details", Str_TaskDetail));
			nameValuePair.add(new Pair("ParentTaskID", Str_ParentTaskId));
			nameValuePair.add(new Pair("CompletedOn", Str_CompleteOn));
			nameValuePair.add(new Pair("Status", Str_StatusId));
			nameValuePair.add(new Pair("AssignedTo", Str_AssignedId));
			nameValuePair.add(new Pair("Flagged", Str_Flagged));
			nameValuePair.add(new Pair("ProjectChatHistoryID",
					"00000000-0000-0000-0000-000000000000"));

			// onSelectionCompleted leaves at most one of the two id strings non-empty, so exactly
			// one branch runs: none chosen sends the Str_NoId string with an empty type, groups
			// send type "1" and users type "0".
			if (selectedUsersNotifyToItemsID.equals("")
					&& selectedGroupNotifyToItemsID.equals("")) {
				nameValuePair.add(new Pair("NotifyTo",
						"00000000-0000-0000-0000-000000000000"));
				nameValuePair.add(new Pair("NotifyToType", ""));
			} else if (selectedUsersNotifyToItemsID.equals("")) {
				nameValuePair.add(new Pair("NotifyTo",
						selectedGroupNotifyToItemsID));
				nameValuePair.add(new Pair("NotifyToType", "1"));
			} else if (selectedGroupNotifyToItemsID.equals("")) {
				nameValuePair.add(new Pair("NotifyTo",
						selectedUsersNotifyToItemsID));
				nameValuePair.add(new Pair("NotifyToType", "0"));
			}

			// "1" or "0" from the check boxes; the assigned-to flag is forced to "1" by FillData
			// on each start.
			nameValuePair.add(new Pair("IsAssignSignRequired",
					Str_ChkAssignedTo));
			nameValuePair
					.add(new Pair("IsShareSignRequired", Str_ChkSharedWith));
			nameValuePair.add(new Pair("SignUsers",
					getSelectedSignUsersIds()));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Edit Task  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}

	/***************************************** URL FORMATION END HERE ************************************************/

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps each check box to its flag; any other view is ignored.
		switch (buttonView.getId()) {
		case R.id.chk_AssignedTo:
			if (isChecked) {
				Str_ChkAssignedTo = "1";
			} else {
				Str_ChkAssignedTo = "0";
			}
			break;
		case R.id.chk_SharedWith:
			if (isChecked) {
				Str_ChkSharedWith = "1";
			} else {
				Str_ChkSharedWith = "0";
			}
			break;
		case R.id.chk_flagged:
			if (isChecked) {
				Str_Flagged = "1";
			} else {
				Str_Flagged = "0";
			}
			break;

		}
	}

	/**
	 * Set by onSelectionCompleted and read by FormAddCLTaskUrl; at most one of the two holds ids
	 * at a time.
	 */
	String selectedUsersNotifyToItemsID = "";
	String selectedGroupNotifyToItemsID = "";

	/**
	 * Sent to the notify dialog and replaced by the group_id it returns.
	 */
	String NotiftyTOID = "notfitytouser";

	/**
	 * Snapshots the state into mSavedInstanceState, then adds DialogFragmentRecordList on top of
	 * content_frame with a back stack entry, passing the entity id; the pick returns through
	 * onFinishSelect.
	 */
	public void GotoDialogRecordListFragment() {

		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";
			// This local Args shadows the field, so the fragment's own Args is left untouched.
			Bundle Args = new Bundle();
			Args.putString("EntityId", Str_EntityId);
			DialogFragmentRecordList _DialogFragmentRecList = new DialogFragmentRecordList();
			_DialogFragmentRecList.setArguments(Args);
			_DialogFragmentRecList.setTargetFragment(this, 12345);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.add(R.id.content_frame, _DialogFragmentRecList,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
		}
	}
	/**
	 * Same steps for DialogFragmentChecklistList, whose pick returns through
	 * onChecklistFinishSelect; both methods use the same transaction tag and back stack name.
	 */
	public void GotoDialogChechlistListFragment() {

		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";
			Bundle Args = new Bundle();
			Args.putString("EntityId", Str_EntityId);
			DialogFragmentChecklistList _DialogFragmentRecList = new DialogFragmentChecklistList();
			_DialogFragmentRecList.setArguments(Args);
			_DialogFragmentRecList.setTargetFragment(this, 12345);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.add(R.id.content_frame, _DialogFragmentRecList,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
		}
	}

	/**
	 * Rebuilds the notify label and id strings from the returned lists' isSelect flags. The group
	 * loop runs last and clears the user ids, so a selection containing any group ends up
	 * group-only, though the label still lists every chosen user and group.
	 */
	@Override
	public void onSelectionCompleted(ArrayList<CommonClass> items,
									ArrayList<CommonClass> groupItems, String group_id) {

		TAG = "onSelectionCompleted";

		Lst_NotifyTo = items;
		Lst_GroupNotifyTo = groupItems;
		String notifyStr = "";
		selectedUsersNotifyToItemsID = "";
		selectedGroupNotifyToItemsID = "";
		NotiftyTOID = group_id;
		Log.e(MODULE, TAG + " groupid=" + NotiftyTOID);
		// Users A (id a) and B (id b) with no groups give the label "A,B" and the user ids " a,
		// b", since ", " goes before each id and only the comma is cut below.
		for (CommonClass item : Lst_NotifyTo) {
			if (item.isSelect()) {
				notifyStr = notifyStr + "," + item.getObjName();
				selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID
						+ ", " + item.getObjectId();
				selectedGroupNotifyToItemsID = "";
			}

		}
		for (CommonClass item : Lst_GroupNotifyTo) {
			if (item.isSelect()) {
				selectedUsersNotifyToItemsID = "";
				notifyStr = notifyStr + "," + item.getObjName();
				selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID
						+ ", " + item.getObjectId();
			}

		}
		// Label names are joined with "," and no space.
		if (notifyStr.length() > 0 && notifyStr.startsWith(",")) {
			notifyStr = notifyStr.substring(1, notifyStr.length());
		}
		if (selectedUsersNotifyToItemsID.length() > 0
				&& selectedUsersNotifyToItemsID.startsWith(",")) {
			selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID
					.substring(1, selectedUsersNotifyToItemsID.length());
		}

		if (selectedGroupNotifyToItemsID.length() > 0
				&& selectedGroupNotifyToItemsID.startsWith(",")) {
			selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID
					.substring(1, selectedGroupNotifyToItemsID.length());
		}
		Txt_NotifyToSelect.setText(notifyStr);
		Log.e(MODULE, TAG + " selectedUsersNotifyToItemsID  "
				+ selectedUsersNotifyToItemsID);
		Log.e(MODULE, TAG + " selectedGroupNotifyToItemsID="
				+ selectedGroupNotifyToItemsID);
	}

	// Marks the sign users listed in Str_SignUsersId as selected

	public void CheckAndSetSignUsers() {

		// Marks as selected each sign user whose id appears in the comma-separated
		// Str_SignUsersId, comparing trimmed ids case-insensitively, and records those also in
		// Str_SignedUsersSignId as already signed. checkedSignedUserItems must already match
		// Lst_SignUsers, as the type 14 load leaves it. Positions are appended without clearing,
		// so an id listed twice adds its position twice and the label repeats that name.
		TAG = "CheckAndSetSignUsers";
		Log.d(MODULE, TAG + " Str_SignUsersId Are >>> " + Str_SignUsersId);

		if (Str_SignUsersId != null && Str_SignUsersId.length() > 0
				&& !Str_SignUsersId.equals("")) {
			String[] Str_CategoryIds = Str_SignUsersId.split(",");

			if (Str_CategoryIds.length > 0) {
				for (int i = 0; i < Lst_SignUsers.size(); i++) {
					String TempCatId1 = Lst_SignUsers.get(i).getObjectId()
							.trim();
					for (int j = 0; j < Str_CategoryIds.length; j++) {
						String TempCatId2 = Str_CategoryIds[j].trim();
						if (TempCatId1.equalsIgnoreCase(TempCatId2)) {
							mSelectedSignedUserItems.add(i);
							checkedSignedUserItems[i] = true;
							Log.d(MODULE,
									TAG + " Str_SharedWith Are >>> "
											+ Lst_SignUsers.get(i).getObjName());
							// Checking for users who already signed
							if (Str_SignedUsersSignId != null
									&& Str_SignedUsersSignId.length() > 0
									&& !Str_SignedUsersSignId.equals("")) {
								String[] Str_SignIds = Str_SignedUsersSignId
										.split(",");
								if (Str_SignIds.length > 0) {
									for (int k = 0; k < Str_SignIds.length; k++) {
										String TempSignId = Str_SignIds[k]
												.trim();
										if (TempCatId1
												.equalsIgnoreCase(TempSignId)) {
											mSelectedSignedSignUserItems.add(i);
										}
									}
								}
							}
						}
					}

				}
			}
			Txt_SignUsers.setText(getSelectedSignUserNames());
		}
	}

	/***************************************** URL FORMATION START HERE ****************************************************/
	public List<Pair<String, String>> FormSearchParam() {
		// Parameters for the record list load: the current user, the entity and an empty search
		// text.
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair("EntityId", Str_EntityId));
			nameValuePair.add(new Pair("SearchText", ""));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePair;
	}
	/***************************************** URL FORMATION END HERE ****************************************************/
}
