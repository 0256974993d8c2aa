/*
 * Loads one task from the local tables and lets the user edit it, complete it and answer its
 * checklist. onCreate copies the fragment arguments into the Str_ fields, and onCreateView binds
 * the views. onStart then calls LoadTask, which fills those views and, for a checklist task,
 * builds the ExpandableCheckListAdapter; LoadTask needs the views, so it can only run after
 * onCreateView. The adapter calls back into this class for each answer, and each answer is written
 * to the local entry at once through SaveAnswer. Save and Complete start async processes that
 * report to the listener methods here, and those methods bring the local task row up to date.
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
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.ChecklistCommentsAdapter;
import com.ixbevia.teamkonnect.adapters.ExpandableCheckListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * The screen a task opens in, from the task manager, the business, job and project screens and
 * from notifications. It loads the task by "TaskId" from the local tables, edits its title and
 * detail (saved through AddEditTaskProcess under the same TaskID), completes it
 * (LoadJobTaskCompletionProcess), shows a checklist task's questions through
 * ExpandableCheckListAdapter, saving each answer locally for the next sync, and the checklist
 * comments. Opened from a notification ("IsNotificationTask", "nid", "hid") it marks it read.
 */
public class FragmentEditJobTask extends Fragment implements ExpandableCheckListAdapter.OnActionClickedListener,
		AddEditBusinessListener, JobTaskCompletionListener, NotificationDetailListener {

	public static final String MODULE = "FragmentEditJobTask";
	/**
	 * Static, so every instance and subclass shares one value; each method sets it to its own name
	 * before logging.
	 */
	public static String TAG = "";
	static final String GUID_NONE = "00000000-0000-0000-0000-000000000000";
	ActionBarActivity mActivity;
	Context mContext;
	FragmentManager mManager;
	/**
	 * These start from the arguments, and LoadTask replaces RecordName, RecordId and EntityId with
	 * the stored values when it finds them; SaveTask sends RecordId and EntityId as they are then.
	 */
	String Str_TaskId = "", Str_RecordId = "", Str_EntityId = "", Str_RecordName = "", Str_TaskFrom = "";
	String nid = "", hid = "";
	boolean IsNotificationTask = false, isAllAccount = false;
	TextView lbl_RecordName, lbl_Status, lbl_Checklist, lbl_Comments;
	EditText Txt_TaskTitle, Txt_TaskDetail;
	Button Btn_Save, Btn_Complete;
	ExpandableListView ELV_Checklist;
	RecyclerView RV_Comments;
	/**
	 * Stays null until LoadTask runs, and has a null title when the task is not in the local
	 * table; SaveTask checks both before sending.
	 */
	TaskDetailClass objTaskDetail;
	/**
	 * Holds the checklist entry id that the completion callback uses to mark the entry completed.
	 */
	TaskDetailClass objChecklistDetail;
	boolean isChecklistTask = false;
	/**
	 * onCreateView resets this and onStart sets it only when a title was found, so a task that was
	 * missing is looked up again on the next onStart.
	 */
	boolean isTaskLoaded = false;
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
	/**
	 * Keyed by the header objects in listDataHeader, so the adapter finds a group's questions
	 * through the same instances.
	 */
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
	/**
	 * Built in LoadChecklist; the dialog callbacks that refresh it are only reached through this
	 * adapter, so it exists by then.
	 */
	ExpandableCheckListAdapter _AdapterChecklist;

	public FragmentEditJobTask() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		// The host activity must be an ActionBarActivity, or this cast throws ClassCastException.
		mActivity = (ActionBarActivity) getActivity();
		mContext = getActivity();
		mManager = mActivity.getSupportFragmentManager();
		Bundle Args = getArguments();
		if (Args != null) {
			Str_TaskId = Args.getString("TaskId", "");
			Str_RecordId = Args.getString("RecordId", "");
			Str_EntityId = Args.getString("EntityId", "");
			// Falls back to the "B_RecordName" key, then to an empty name.
			Str_RecordName = Args.getString("RecordName", Args.getString("B_RecordName", ""));
			Str_TaskFrom = Args.getString("TaskFrom", "");
			isAllAccount = Args.getBoolean("isAllAccount", false);
			IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
			// nid and hid stay empty unless the task was opened from a notification.
			if (IsNotificationTask) {
				nid = Args.getString("nid", "");
				hid = Args.getString("hid", "");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_job_task, container, false);
		TAG = "onCreateView";
		// A new view has empty widgets, so the next onStart must run LoadTask again.
		isTaskLoaded = false;
		try {
			lbl_RecordName = (TextView) view.findViewById(R.id.lbl_EditTaskRecordName);
			lbl_Status = (TextView) view.findViewById(R.id.lbl_EditTaskStatus);
			lbl_Checklist = (TextView) view.findViewById(R.id.lbl_EditTaskChecklist);
			lbl_Comments = (TextView) view.findViewById(R.id.lbl_EditTaskComments);
			Txt_TaskTitle = (EditText) view.findViewById(R.id.txt_EditTaskTitle);
			Txt_TaskDetail = (EditText) view.findViewById(R.id.txt_EditTaskDetail);
			Btn_Save = (Button) view.findViewById(R.id.btn_EditTaskSave);
			Btn_Complete = (Button) view.findViewById(R.id.btn_EditTaskComplete);
			ELV_Checklist = (ExpandableListView) view.findViewById(R.id.elv_EditTaskChecklist);
			RV_Comments = (RecyclerView) view.findViewById(R.id.rv_EditTaskComments);
			Btn_Save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SaveTask();
				}
			});
			Btn_Complete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CompleteTask();
				}
			});
			// If the action bar has no custom view, the exception is logged and reported by the
			// catch below, and the inflated view is still returned.
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			// Subclasses give their own title by overriding getScreenTitle.
			lblAppHeaderView.setText(getScreenTitle());
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	String getScreenTitle() {
		return "Edit Task";
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		try {
			// isTaskLoaded prevents a second LoadTask when onStart runs again on the same view.
			if (!isTaskLoaded) {
				LoadTask();
				isTaskLoaded = objTaskDetail != null && objTaskDetail.getTaskTitle() != null;
			}
			// This runs on each onStart while the arguments mark a notification task, not only on
			// the first.
			if (IsNotificationTask && (hid.equals("") || hid.equals(GUID_NONE))) {
				// The server marks the notification read when its detail is fetched.
				List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
				params.add(new Pair<String, String>("NotificationId", nid));
				params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
				// When the detail call finishes, onNotificationDetailLoaded asks for a fresh
				// notification count.
				new LoadNotificationDetail(mActivity, this, params, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
				appLNHelper.updateNotified(nid);
				appLNHelper.deleteNotification(nid);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/** Reads the task under its own entity (the caller's EntityId may be a task group) and its checklist. */
	void LoadTask() {
		AppTaskHelper taskHelper = new AppTaskHelper(mContext);
		com.ixbevia.teamkonnect.database.classes.TaskClass objTask = taskHelper.getTask(Str_TaskId);
		// When the task row is missing or has no entity, the EntityId passed in the arguments is
		// used instead.
		String Str_TaskEntityId = (objTask != null && objTask.getEntityId() != null) ? objTask.getEntityId() : Str_EntityId;
		objTaskDetail = taskHelper.getEditTaskDetailClass(Str_TaskId, Str_TaskEntityId);
		// The alert is shown and nothing is filled in; objTaskDetail keeps the null title, so
		// SaveTask returns without sending.
		if (objTaskDetail.getTaskTitle() == null) {
			AppUtils.showAlert(mActivity, "TeamKonnect", "This task has not downloaded from the server. Please initiate a manual sync", 0);
			return;
		}
		if (objTaskDetail.getRecordName() != null) {
			Str_RecordName = objTaskDetail.getRecordName();
		}
		// The argument's RecordId is kept when the stored detail has none.
		Str_RecordId = objTaskDetail.getRecordId() == null ? Str_RecordId : objTaskDetail.getRecordId();
		Str_EntityId = Str_TaskEntityId;
		lbl_RecordName.setText(Str_RecordName);
		Txt_TaskTitle.setText(objTaskDetail.getTaskTitle());
		Txt_TaskDetail.setText(objTaskDetail.getDetails());
		lbl_Status.setText(taskHelper.getTaskStatusText(objTaskDetail.getStatus()));

		objChecklistDetail = new AppChecklistEntryHelper(mContext).getChecklistDetails(Str_TaskId);
		// Only the exact string "1" marks a checklist task; any other value leaves the checklist
		// hidden.
		isChecklistTask = "1".equals(objChecklistDetail.getIsChecklistTask());
		if (isChecklistTask) {
			LoadChecklist(objChecklistDetail.getChecklistEntryId());
		}
		ChecklistCommentsList = new AppChecklistCommentsHelper(mContext).getCheckListCommentsListTaskId(Str_TaskId);
		// The comments list and its label are made visible only when at least one comment exists.
		if (ChecklistCommentsList != null && !ChecklistCommentsList.isEmpty()) {
			RV_Comments.setLayoutManager(new LinearLayoutManager(mContext));
			RV_Comments.setAdapter(new ChecklistCommentsAdapter(mActivity, ChecklistCommentsList));
			RV_Comments.setVisibility(View.VISIBLE);
			lbl_Comments.setVisibility(View.VISIBLE);
		}
	}

	/** The entry's headers, each with its visible questions and their choices, as the task manager reads them. */
	void LoadChecklist(String Str_ChecklistEntryId) {
		AppChecklistQuestionTypeValuesHelper questionTypeValues = new AppChecklistQuestionTypeValuesHelper(mContext);
		AppChecklistFieldTypeValuesHelper fieldTypeValues = new AppChecklistFieldTypeValuesHelper(mContext);
		AppChecklistEntryQuesMultipleHelper quesMultiple = new AppChecklistEntryQuesMultipleHelper(mContext);
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// The stored milliseconds are formatted in GMT, so the date and time shown do not depend
		// on the device's time zone.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		listDataHeader = new AppChecklistEntryHeaderHelper(mContext).getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
		// All questions of the entry are read once and then shared out to the headers below, one
		// pass over the questions for each header.
		ArrayList<ChecklistEntryQues> ListChecklistQues = new AppChecklistEntryQuesHelper(mContext).getChecklistEntryQuesList(Str_ChecklistEntryId);
		listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
		for (ChecklistEntryHeader header : listDataHeader) {
			ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();
			for (ChecklistEntryQues ques : ListChecklistQues) {
				// A question is skipped when it belongs to another header or when IsHidden is
				// anything other than "false" in any case or "0"; "False" is shown, "1" and "true"
				// are not.
				if (!header.getCheckListEntryHeaderID().equals(ques.getChecklistEntryHeaderID())
						|| !(ques.getIsHidden().equalsIgnoreCase("false") || ques.getIsHidden().equals("0"))) {
					continue;
				}
				String type = ques.getQuestionControlTypeID();
				if (type.equals("3")) {
					// Type "3" gets the same fixed choice list, read from the question-type values
					// under id "3", for every such question.
					ques.setLstSingleSelection(questionTypeValues.getChecklistQuestionTypeValuesListById("3"));
				} else if (type.equals("7")) {
					// Type "7" gets the choices of its own field as a single selection.
					ques.setLstSingleSelection(fieldTypeValues.getChecklistFieldTypeValuesListById(ques.getCheckListFieldID()));
				} else if (type.equals("8")) {
					// Type "8" gets its field's choices as a multi selection, and its selected ids
					// and answer text come from the multiple-answer table, replacing the answer
					// read with the question.
					ques.setLstMultiSelection(fieldTypeValues.getChecklistFieldTypeValuesListById(ques.getCheckListFieldID()));
					ques.setMultiSelectId(quesMultiple.getChecklistFieldTypeMultipleId(ques.getCLEntryQuestionID()));
					ques.setAnswer(quesMultiple.getChecklistFieldTypeMultipleValues(ques.getCLEntryQuestionID()));
				} else if ((type.equals("9") || type.equals("10")) && ques.getAnswer() != null && ques.getAnswer().length() > 6) {
					// "Date(<millis>)" answers are shown as "dd/MM/yyyy" and "HH:mm".
					String[] split = formatter.format(new Date(Long.parseLong(ques.getAnswer().replaceAll("[^0-9]", "")))).split(" ");
					ques.setFieldDate(split[0]);
					if (type.equals("10")) {
						// Only type "10" keeps the time part; type "9" shows the date alone.
						ques.setFieldTime(split[1]);
					}
				}
				objList.add(ques);
			}
			header.setIsCollapse("true");
			// The count is taken after hidden questions were removed, so it matches the list
			// stored for the header.
			header.setQuestionCount(objList.size());
			listDataChild.put(header, objList);
		}
		// Tells the adapter whether the checklist is already completed.
		boolean isCompleted = new AppChecklistEntryHelper(mContext).isChecklistCompleted(Str_TaskId);
		_AdapterChecklist = new ExpandableCheckListAdapter(mContext, listDataHeader, listDataChild, isCompleted, this);
		ELV_Checklist.setAdapter(_AdapterChecklist);
		// Each group is expanded after the adapter is set, since the groups exist only once the
		// adapter is attached.
		for (int i = 0; i < listDataHeader.size(); i++) {
			ELV_Checklist.expandGroup(i);
		}
		ELV_Checklist.setVisibility(View.VISIBLE);
		lbl_Checklist.setVisibility(View.VISIBLE);
	}

	/** Saves an answer into the local entry and marks it for the next sync. */
	void SaveAnswer(ChecklistEntryQues objCls) {
		// ModifiedOn uses the same "Date(<millis>)" form that LoadChecklist parses.
		objCls.setModifiedBy(AppUtils.G_USERID);
		objCls.setModifiedOn("Date(" + System.currentTimeMillis() + ")");
		objCls.setIsUpdated("1");
		// Each answer, flag or comment change writes the row straight away; nothing is collected
		// for a later save.
		new AppChecklistEntryQuesHelper(mContext).updateCheklistEntryQues(objCls.getCLEntryQuestionID(), objCls);
	}

	public void SaveTask() {
		TAG = "SaveTask";
		Log.d(MODULE, TAG);
		if (objTaskDetail == null || objTaskDetail.getTaskTitle() == null) {
			return;
		}
		// Saving needs a connection; when offline, nothing is queued and the edit is lost unless
		// saved later.
		if (!AppUtils.isOnline(mContext)) {
			AppUtils.showAlert(mActivity, "TeamKonnect", "No internet connection.", 0);
			return;
		}
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		params.add(new Pair<String, String>("TaskID", Str_TaskId));
		params.add(new Pair<String, String>("RecordID", Str_RecordId));
		params.add(new Pair<String, String>("EntityID", Str_EntityId));
		params.add(new Pair<String, String>("TaskTitle", Txt_TaskTitle.getText().toString()));
		params.add(new Pair<String, String>("Details", Txt_TaskDetail.getText().toString()));
		// Only the title and detail come from the screen; priority, status, assignee, parent and
		// flag are sent as LoadTask read them.
		params.add(new Pair<String, String>("Priority", objTaskDetail.getPriority()));
		params.add(new Pair<String, String>("Status", objTaskDetail.getStatus()));
		params.add(new Pair<String, String>("AssignedTo", objTaskDetail.getAssignedTo()));
		params.add(new Pair<String, String>("ParentTaskID", objTaskDetail.getParentTaskID()));
		params.add(new Pair<String, String>("Flagged", objTaskDetail.getFlagged()));
		// The result goes to onAddEditBussinessExecuted, which treats only IsSuccess with result 1
		// as saved.
		new AddEditTaskProcess(mActivity, this, params, 1, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void CompleteTask() {
		TAG = "CompleteTask";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("TaskID", Str_TaskId));
		params.add(new Pair<String, String>("Status", "C"));
		params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		// CompletedOn is formatted with SERVER_DATE_FORMAT in the device's default time zone.
		params.add(new Pair<String, String>("CompletedOn", new SimpleDateFormat(AppUtils.SERVER_DATE_FORMAT).format(new Date())));
		// This TaskClass, from the classes package, is not the database TaskClass used in
		// LoadTask; it carries only the id.
		TaskClass objTask = new TaskClass();
		objTask.setTaskId(Str_TaskId);
		String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
		// Unlike SaveTask, the online state is not checked here but passed to the process.
		new LoadJobTaskCompletionProcess(mActivity, this, params, objTask, Str_Url, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_Id) {
		// On success, the typed title and detail are written into the local task row so local
		// lists match the server, and the server's message is replaced; otherwise the message
		// received is shown as is.
		if (IsSuccess && result == 1) {
			AppTaskHelper taskHelper = new AppTaskHelper(mContext);
			com.ixbevia.teamkonnect.database.classes.TaskClass objTask = taskHelper.getTask(Str_TaskId);
			if (objTask != null) {
				objTask.setTaskTitle(Txt_TaskTitle.getText().toString());
				objTask.setDetails(Txt_TaskDetail.getText().toString());
				taskHelper.updateTaskDetail(Str_TaskId, objTask);
			}
			Str_Msg = "Task Updated Successfully";
		}
		AppUtils.showAlert(mActivity, "TeamKonnect", Str_Msg, 0);
	}

	@Override
	public void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail) { }

	@Override
	public void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, ViewTaskDetailClass mTaskDetail) { }

	@Override
	public void onJobTaskCompletionLoaded(boolean IsSuccess, String StatusCode, String UserID, String TaskId, int result) {
		// A failed call shows nothing.
		if (!IsSuccess) {
			return;
		}
		if (StatusCode.equals("01")) {
			String now = "Date(" + System.currentTimeMillis() + ")";
			AppTaskHelper taskHelper = new AppTaskHelper(mContext);
			// The status id is looked up by the name "Completed", and the same timestamp is passed
			// for both time arguments.
			taskHelper.updateTaskStatusOnSwipe(Str_TaskId, taskHelper.getCompletedStatusId("Completed"), now, now, AppUtils.G_USERID);
			if (isChecklistTask) {
				ChecklistEntry objChklistEntry = new ChecklistEntry();
				objChklistEntry.setListStatus("1");
				objChklistEntry.setIsCompleted("1");
				objChklistEntry.setCompletedBy(AppUtils.G_USERID);
				objChklistEntry.setCompletedOn(now);
				objChklistEntry.setModifiedBy(AppUtils.G_USERID);
				objChklistEntry.setModifiedOn(now);
				new AppChecklistEntryHelper(mContext).updateChecklistEntryDetailsCompleted(objChecklistDetail.getChecklistEntryId(), objChklistEntry);
			}
			AppUtils.showAlert(mActivity, "TeamKonnect", "Task Completed Successfully", 0);
			// Reloading rebuilds the checklist adapter, which now receives the completed flag from
			// AppChecklistEntryHelper.
			LoadTask();
		} else if (StatusCode.equals("07")) {
			AppUtils.showAlert(mActivity, "TeamKonnect", "Task you have selected is already marked as Completed", 0);
		} else if (StatusCode.equals("09")) {
			AppUtils.showAlert(mActivity, "TeamKonnect", "This task still has unsigned events. Please sign off all events to complete the task", 0);
		} else {
			AppUtils.showAlert(mActivity, "TeamKonnect", "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
		}
	}

	@Override
	public void onNotificationDetailLoaded(boolean IsSuccess, int count, int result) {
		// Runs whether or not the detail call succeeded, so the count is refreshed either way.
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(1);
		params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		new LoadNotificationCount(mActivity, params, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// -----------------------------------------------------------------------------------------------
	// @ Checklist answers (ExpandableCheckListAdapter.OnActionClickedListener)
	// -----------------------------------------------------------------------------------------------

	@Override
	public void questionSwitchClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls, Boolean isChecked) {
		// A switch answer is stored as "1" or "0".
		objCls.setAnswer(isChecked ? "1" : "0");
		SaveAnswer(objCls);
	}

	@Override
	public void onTextChangeEditText(int parentPosition, int childPosition, ChecklistEntryQues objCls, String s) {
		// The whole text is stored and written to the row on each call the adapter makes.
		objCls.setAnswer(s);
		SaveAnswer(objCls);
	}

	@Override
	public void questionFlagClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls, Boolean isChecked) {
		objCls.setIsFlag(isChecked ? "1" : "0");
		SaveAnswer(objCls);
	}

	@Override
	public void questionCommentClicked(int parentPosition, int childPosition, final ChecklistEntryQues objCls) {
		// The dialog opens with the current comment; Cancel leaves the question unchanged.
		final EditText Txt_Comment = new EditText(mActivity);
		Txt_Comment.setText(objCls.getEntryComments());
		new AlertDialog.Builder(mActivity).setTitle("Comments").setView(Txt_Comment)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						objCls.setEntryComments(Txt_Comment.getText().toString());
						SaveAnswer(objCls);
						_AdapterChecklist.notifyDataSetChanged();
					}
				}).setNegativeButton("Cancel", null).show();
	}

	@Override
	public void questionDropdownClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls) {
		// Dropdown questions use the same single-choice dialog.
		onSingleSelectClick(parentPosition, childPosition, objCls);
	}

	@Override
	public void onSingleSelectClick(int parentPosition, int childPosition, final ChecklistEntryQues objCls) {
		final ArrayList<CommonClass> choices = objCls.getLstSingleSelection();
		// Without choices no dialog is shown.
		if (choices == null || choices.isEmpty()) {
			return;
		}
		new AlertDialog.Builder(mActivity).setItems(names(choices), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both the chosen id and its name are stored, the name as the shown answer.
				objCls.setAnswerId(choices.get(which).getObjectId());
				objCls.setAnswer(choices.get(which).getObjName());
				SaveAnswer(objCls);
				_AdapterChecklist.notifyDataSetChanged();
			}
		}).show();
	}

	@Override
	public void onMultiSelectClick(int parentPosition, int childPosition, final ChecklistEntryQues objCls) {
		final ArrayList<CommonClass> choices = objCls.getLstMultiSelection();
		if (choices == null || choices.isEmpty()) {
			return;
		}
		final boolean[] checked = new boolean[choices.size()];
		// Both ends are wrapped in commas so an id matches only whole: with MultiSelectId "3,12"
		// the string ",3,12," contains ",3," and ",12," but not ",1,".
		String selected = "," + objCls.getMultiSelectId() + ",";
		for (int i = 0; i < choices.size(); i++) {
			checked[i] = selected.contains("," + choices.get(i).getObjectId() + ",");
		}
		new AlertDialog.Builder(mActivity).setMultiChoiceItems(names(choices), checked, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// Ticks are kept in the array and saved only when OK is pressed; closing the
				// dialog any other way discards them.
				checked[which] = isChecked;
			}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuilder ids = new StringBuilder(), descriptions = new StringBuilder();
				for (int i = 0; i < choices.size(); i++) {
					if (checked[i]) {
						// Ids are joined with "," and names with ", ", in list order: choices A
						// (id 3) and B (id 12) both ticked give "3,12" and "A, B"; none ticked
						// gives two empty strings.
						ids.append(ids.length() > 0 ? "," : "").append(choices.get(i).getObjectId());
						descriptions.append(descriptions.length() > 0 ? ", " : "").append(choices.get(i).getObjName());
					}
				}
				objCls.setMultiSelectId(ids.toString());
				objCls.setAnswer(descriptions.toString());
				SaveAnswer(objCls);
				_AdapterChecklist.notifyDataSetChanged();
			}
		}).show();
	}

	@Override
	public void onDateClick(int parentPosition, int childPosition, final ChecklistEntryQues objCls) {
		// The picker always starts at today's date, not at the stored answer.
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The picker's month is zero-based, so day 5 with month index 0 gives "05/01/"
				// followed by the four-digit year, the same dd/MM/yyyy form LoadChecklist writes.
				objCls.setFieldDate(String.format("%02d/%02d/%04d", day, month + 1, year));
				SaveAnswer(objCls);
				_AdapterChecklist.notifyDataSetChanged();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateTimeClick(int parentPosition, int childPosition, ChecklistEntryQues objCls) {
		// Date-time questions open the same date dialog here, so FieldTime is not changed by this
		// call.
		onDateClick(parentPosition, childPosition, objCls);
	}

	@Override
	public void onTimeClick(int parentPosition, int childPosition, final ChecklistEntryQues objCls) {
		final Calendar c = Calendar.getInstance();
		// The picker starts at the current time in 24-hour mode, and the result is stored as
		// HH:mm, the form LoadChecklist writes.
		new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				objCls.setFieldTime(String.format("%02d:%02d", hour, minute));
				SaveAnswer(objCls);
				_AdapterChecklist.notifyDataSetChanged();
			}
		}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
	}

	/** Photos and signatures need the camera and signature screens, which this editor does not open. */
	@Override
	public void questionImageClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls) { }

	@Override
	public void quesSignatureImageClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls) { }

	/**
	 * The labels keep the list's order, so a dialog index maps straight back to the same
	 * CommonClass.
	 */
	static String[] names(ArrayList<CommonClass> list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			names[i] = list.get(i).getObjName();
		}
		return names;
	}
}
