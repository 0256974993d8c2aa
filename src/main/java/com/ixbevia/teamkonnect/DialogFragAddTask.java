/*
 * Full-screen dialog that turns a chat message into a task. It reads the message, the task group
 * id and the list position from its arguments, requests lookup lists through LoadCommonList and
 * takes them back in onCommontListLoaded. Pop-up choosers, spinners and pickers write the user's
 * choices into the Str_* fields. Saving runs IsValid to prepare those fields, FormAddTaskUrl to
 * turn them into name-value pairs and AddTaskFromDialogProcess to submit them; on success the
 * target fragment is told through onTaskAddedToChat, the stored task rows are pushed through the
 * activity's SignalRMessageListener when a network is available, and the dialog closes. Lists and
 * ids are carried across view re-creation in a Bundle that getSavedState builds and
 * PerformOnStartOperation reads back, and onStart rebuilds the spinners from it before FillData
 * and SetListeners run.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.AssignedToAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddTaskFromDialogProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.pojo.AssignedTo;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the record-select, common-list, contacts and business listener interfaces plus
 * OnCheckedChangeListener, so record picks, lookup-list loads and the flag checkbox all report
 * back into this one instance. The save path passes its own anonymous AddEditBusinessListener,
 * while the class-level business and task-detail callbacks near the end have empty bodies.
 */
@SuppressLint("SimpleDateFormat")
public class DialogFragAddTask extends DialogFragment implements
		DialogFragmentRecordList.SelectRecordDialogListener,
		CommonListListener, AddEditContactsListener, AddEditBusinessListener,
		CompoundButton.OnCheckedChangeListener {
	public static final String MODULE = "DialogFragAddTask";
	/**
	 * Static, so every instance shares it; each method overwrites it with its own name before
	 * logging, and log lines pair MODULE with whatever value it holds at that moment.
	 */
	public static String TAG = "";
	/**
	 * Activity-level support FragmentManager, taken in onCreate and taken again in onStart; it
	 * runs the record-list transaction and finds the "Sample Fragment" dialog after a save.
	 */
	private FragmentManager mManager;
	/**
	 * Filled in onCreate from the app_name string resource and used as the title of result alerts;
	 * being static, the last value written is shared by all instances.
	 */
	public static String ALERT_TITLE = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Placeholder returned by the selected-names getters when nothing is chosen; IsValid compares
	 * the shared-with text against it, ignoring case, to send an empty value instead.
	 */
	public static String BTN_CAT_TEXT = "Select";
	/**
	 * Both point at the host activity and are set in onCreate; the second is a cast, so the host
	 * must be an ActionBarActivity for setup to go past that line.
	 */
	Context mContext;
	ActionBarActivity mActivity;
	/**
	 * The Bundle that onStart and PerformOnStartOperation restore from: the system bundle from
	 * onCreate at first, then a fresh getSavedState snapshot written in onDestroyView,
	 * GotoDialogRecordListFragment and onFinishSelect. While it is non-null ConverToArray leaves
	 * existing checked flags alone.
	 */
	Bundle mSavedInstanceState;
	/**
	 * JSON strings built after a successful save from the stored task, category and share rows;
	 * they are printed to standard output, while the rows themselves go to sendCreateChatTask.
	 */
	String param_task = "";
	String param_taskCategory = "";
	String param_taskShare = "";
	// Start Add Task

	Spinner Spinner_ParentTask, Spinner_AssignedTo, Spinner_PriorityTaskSelect,
			Spinner_StatusTask, spin_taskgroup;
	TextView Txt_ParrentTaskSelect, Txt_AssignedTo,
			Txt_CategorySelect, Txt_SharedWithSelect, Txt_AssignedDate,
			Txt_CompleteDate, Txt_DueDate, Txt_AssignedTime, Txt_CompleteTime,
			Txt_DueTime, btn_taskgroupselect, btn_recordnameselect,
			Txt_Priority, Txt_Status, Txt_Heading;
	private TextView lblAppHeaderView;
	int selectedParentTaskPosition = 0, selectedAssignedToPosition = 0,
			selectedPriorityPosition = 0, selectedStatusPosition = 0;
	TextView lbl_recordname, lbl_taskgroup, Label_Parent_Task,
			Label_Task_Title, Label_Category, Label_Assigned_To,
			Label_Shared_With, Label_Assigned_Date_Time, Label_Due_Date_Time,
			Label_Priority, Label_Status, Label_Date_Completed,
			Label_Task_Details;
	TextView txtTitle, txt_Advanced;
	ImageView imgViewClose, imgViewSave;
	ScrollView scrollView_Task;
	private Typeface tf_dosis_book, tf_dosis_light, tf_dosis_bold;
	/**
	 * Display-name arrays built from the matching Lst_* list in the same order, so index i picked
	 * in a chooser pop-up is read back as Lst_*.get(i); SharedWithItems and CategoryItems come
	 * from ConverToArray, the rest from FillData and onCommontListLoaded.
	 */
	String[] parentTasks, assignedTo, priority, status, taskGroups,
			SharedWithItems, CategoryItems;
	/**
	 * Chat message from the ItemMessage argument; its project id, chat id and text seed
	 * Str_RecordId, Str_ChatID and Str_TaskDetail, and the same object is passed back through
	 * onTaskAddedToChat after a save.
	 */
	ItemMessage itemMessage;
	/**
	 * Set from getTargetFragment() only inside the save callback; while it is null the chat notice
	 * and the push to the activity are both skipped.
	 */
	onTaskAddedToChat _onTaskAddedToChat;

	/**
	 * Current selection state that the pop-ups and spinner listeners write and FormAddTaskUrl
	 * sends. Most ids start as the all-zero id also held in Str_NoId, and IsValid turns the
	 * category, priority, parent-task and assignee ids that still equal it into empty strings just
	 * before sending. A non-empty Str_EntityId and a record id that is neither empty nor all zeros
	 * gate the record, parent-task and save actions.
	 */
	String Str_Priority = "", Str_Status = "", Str_ParentTask = "",
			Str_TaskGroup = "", Str_AssignedTo = "",
			Str_CategoryId = "00000000-0000-0000-0000-000000000000",
			Str_PriorityId = "00000000-0000-0000-0000-000000000000",
			Str_ParentTaskId = "00000000-0000-0000-0000-000000000000",
			Str_TaskGroupId = "", Str_RecordId = "00000000-0000-0000-0000-000000000000",
			Str_NoId = "00000000-0000-0000-0000-000000000000",
			Str_StatusId = "00000000-0000-0000-0000-000000000000",
			Str_AssignedId = "00000000-0000-0000-0000-000000000000",
			Str_SharedWithId = "00000000-0000-0000-0000-000000000000",
			Str_CompanyName = "Select", Str_RecordName = "", Str_EntityId = "";
	/**
	 * Lookup lists of CommonClass items; each starts empty in onCreate and is replaced wholesale
	 * by onCommontListLoaded or by PerformOnStartOperation, and it becomes null when a restored
	 * Bundle lacks its key, which is why FillData checks each for null before use.
	 */
	ArrayList<CommonClass> Lst_ParentTask, Lst_TaskGroup, Lst_Category,
			Lst_Priority, Lst_Status, Lst_SharedWith;
	ArrayList<CommonClass> Lst_AssignedTo;
	/**
	 * Project members for Str_RecordId read from the local user store in onCreate; the assignee
	 * pop-up lists them, and the shared-with name and id getters read selected indices as
	 * positions in this list.
	 */
	ArrayList<AssignedTo> Lst_AssignedUser;

	/**
	 * Checked flags parallel to CategoryItems, handed to the category multi-choice dialog; sized
	 * and cleared by ConverToArray on a fresh start and rebuilt from mSelectedCategoryItems by
	 * onCreate after a restore.
	 */
	boolean[] checkedCategoryItems;
	/**
	 * Combined "date time" strings that IsValid builds from the separate date and time fields; a
	 * pair is joined only when both halves are set, so a due date without a due time leaves
	 * Str_DueOn at its previous value, which starts empty.
	 */
	String Str_CompleteOn = "", Str_DueOn = "", Str_CreatedDateOn = "";
	EditText Txt_TaskDetail, Txt_TaskTitle;
	/**
	 * Adapter position from the "position" argument, returned together with itemMessage through
	 * onTaskAddedToChat.
	 */
	int position = 0;
	Button Btn_More;
	CheckBox Chk_Flagged;
	ImageView Img_Flagged;
	/**
	 * Dates are kept as yyyy-MM-dd and times as HH:mm for sending, while the date TextViews show
	 * dd/MM/yyyy; Str_Flagged holds "1" or "0" from the checkbox and Str_ChatID the message's chat
	 * id.
	 */
	String Str_CompleteDate = "", Str_DueDate = "", Str_AssignedDate = "",
			Str_CompleteTime = "", Str_DueTime = "", Str_AssignedTime = "",
			Str_Flagged = "0", Str_SharedWith = "", Str_TaskTitle = "",
			Str_TaskDetail = "", Str_ChatID = "";

	/**
	 * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation;
	 * changing a key in one of these places and not the others makes the restored value come back
	 * null.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState",
			ARG_TITLE_POS = "ECTitlePos", ARG_COMPANY_NAME = "ECCompanyName",
			ARG_SharedWith_LIST = "ECSharedWithList", ARG_Status_LIST = "ECStatusList",
			ARG_Priority_LIST = "ECPriorityList", ARG_Categoty_LIST = "ECJobList",
			ARG_AssignedTo_LIST = "ECAssignedToList", ARG_ParentTask_LIST = "ECDeptList",
			ARG_FIRST_NAME_TEXT = "ECFirstNameText", ARG_Status_ID = "ECCompanyId",
			ARG_Priority_ID = "ECPriorityId", ARG_Category_ID = "ECJobId",
			ARG_TaskGroup_ID = "ECTaskGroupId", ARG_ParentTask_ID = "ECDeptId",
			ARG_Assigned_ID = "ECAssignedId", ARG_SharedWith_ID = "ECSharedWithId";
	/**
	 * Keys for the two selected-index lists; only onSaveInstanceState writes them and only
	 * onCreate reads them, getSavedState leaves them out.
	 */
	static final String ARG_SelCategory_LIST = "ECSelCategoryList",
			ARG_SelSharedWith_LIST = "ECSelSharedWithList";
	/**
	 * Replaced by getArguments() in onCreate, and FillData takes its argument branch only when
	 * this is non-null.
	 */
	Bundle Args = new Bundle();
	/**
	 * Receives the getSavedState snapshot under ARG_SAVED_STATE each time the record list is
	 * opened.
	 */
	Bundle Arg = new Bundle();

	/**
	 * On the keyboard's Next action it hides the keyboard and moves focus from the title to the
	 * category selector; returning false lets the default editor-action handling still run.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onTaskTitleActionListener";
				Log.d(MODULE, TAG);
				HideKeyBoard();
				Txt_TaskTitle.clearFocus();
				Txt_CategorySelect.requestFocus();
			}
			return false;
		}

	};

	/**
	 * Runs on both gaining and losing focus, because hasFocus is never checked; each call hides
	 * the keyboard, clears focus from the title field and requests focus for the view whose focus
	 * changed.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			HideKeyBoard();
			Txt_TaskTitle.clearFocus();
			v.requestFocus();
		}
	};
	/**
	 * Click handler shared by the selector TextViews and the save and close icons, dispatching on
	 * view id. The record chooser needs a task group first (a non-empty Str_EntityId), and the
	 * parent-task chooser also needs a record id that is neither empty nor all zeros; otherwise an
	 * alert names what is missing, using the record label's current text.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_recordnameselect:
				if (Str_EntityId != null && !Str_EntityId.equals(""))
					GotoDialogRecordListFragment();
				else
					AppUtils.showAlert(mActivity, "TeamKonnect",
							"Please select a TaskGroup");
				break;

			case R.id.btn_taskgroupselect:
				ShowTaskGroupPopup();
				break;
			case R.id.btnParentTaskSelectInET:
				if (Str_EntityId != null && !Str_EntityId.equals("")) {
					if (Str_RecordId != null && !Str_RecordId.equals("")
							&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000"))
						ShowParentTaskPopup();
					else
						AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "
								+ lbl_recordname.getText().toString());
				} else {
					AppUtils.showAlert(mActivity, "TeamKonnect",
							"Please select a TaskGroup");
				}
				break;
			case R.id.btnAssignedToSelectInET:
				showAssignedToPopup();
				break;
			case R.id.btnPrioritySelectInET:
				ShowPriorityPopup();
				break;
			case R.id.btnStatusSelectInET:
				ShowStatusPopup();
				break;
			case R.id.btnCategorySelectInAT:
				HideKeyBoard();

				ShowCategoryPopup();

				break;
			case R.id.btnSharedWithSelectInAT:
				ShowSharedWithPopup();
				break;
			// Codes 1, 2 and 3 tell the date and time pickers to write the assigned, due or
			// completed field respectively.
			case R.id.btnAssignedDateInAT:
				showDatePcikerDialog(1);
				break;
			case R.id.btnAssignedTimeInAT:
				showTimePcikerDialog(1);
				break;
			case R.id.btnDueDateInAT:
				showDatePcikerDialog(2);
				break;
			case R.id.btnDueTimeInAT:
				showTimePcikerDialog(2);
				break;
			case R.id.btnCompleteDateInAT:
				showDatePcikerDialog(3);
				break;
			case R.id.btnCompleteTimeInAT:
				showTimePcikerDialog(3);
				break;
			// IsValid must run first: it fills Str_CreatedDateOn, Str_TaskTitle, the category ids
			// and the other values that FormAddTaskUrl reads when it is evaluated as the process
			// argument below.
			case R.id.imgView_Save:

				if (IsValid()) {
					if (Str_EntityId != null && !Str_EntityId.equals("")) {
						if (!Str_RecordId.equals("")
								&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
							// Submits the pairs in mode 1 with the current online flag on the
							// thread-pool executor and reports on this anonymous listener; of its
							// three callbacks only the business-executed one does any work.
							new AddTaskFromDialogProcess(mActivity, new AddEditBusinessListener() {
								@Override
								public void onAddEditBussinessExecuted(
																	   boolean IsSuccess, int result, String Str_Msg,
																	   String Str_CompanyId) {
									// The server message is shown whatever the outcome; everything
									// after it needs IsSuccess, result 1 and a non-empty returned
									// id.
									AppUtils.showDialog(mContext, Str_Msg);

									if (IsSuccess && (result == 1)) {

										// A single try wraps the whole success path, so a failure
										// anywhere in it is printed and the dialog is left open,
										// because the dismiss calls come last.
										try {
											if (!Str_CompanyId.equals("")) {
												Log.i("Str_CompanyId "," "+Str_CompanyId);
												Fragment targetFragment = getTargetFragment(); // Targeted Fragment
												if (targetFragment != null) {

													// The target fragment must implement
													// onTaskAddedToChat, otherwise this cast throws
													// ClassCastException into the catch below and
													// nothing further runs.
													_onTaskAddedToChat = (onTaskAddedToChat) getTargetFragment();
												}
												if (_onTaskAddedToChat != null) {
													Log.i("_onTaskAddedToChat "," not null");
													// The chat side is told first; the push follows only
													// when AppUtils reports a network.
													_onTaskAddedToChat.onTaskAddedToChat(position, itemMessage);
													if(AppUtils.isNetworkAvail(mContext)){

														// The returned id is the key for reading this task's
														// pending task, category and share rows from the
														// update tables, and the first task row is the one
														// sendCreateChatTask receives.
														AppUpdateTaskHelper appTaskHelper = new AppUpdateTaskHelper(mContext);
														ArrayList<TaskClass> taskList = appTaskHelper.getUpdateTaskList(Str_CompanyId);
														if (taskList != null && !taskList.isEmpty()) {
															//set the Task Data
															try {
																// Only the first object is kept; createTaskDataJson
																// leaves out a row whose fields throw JSONException,
																// and get(0) on an empty array throws JSONException,
																// which is caught here.
																param_task = createTaskDataJson(taskList).get(0).toString();

															} catch (JSONException e) {
																e.printStackTrace();
															}
														}
														AppUpdateTaskCategoriesHelper appTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(mContext);
														ArrayList<TaskCategoriesClass> taskCategoriesList = appTaskCategoriesHelper.getUpdateTaskCategoriesList(Str_CompanyId);
														if (taskCategoriesList != null && !taskCategoriesList.isEmpty()) {
															//set the Task Category Data
															param_taskCategory = createTaskCatDataJson(taskCategoriesList).toString();

														}
														AppUpdateTaskSharesHelper appUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(mContext);
														ArrayList<TaskSharesClass> taskSharesList = appUpdateTaskSharesHelper.getUpdateTaskSharesList(Str_CompanyId);
														if (taskSharesList != null && !taskSharesList.isEmpty()) {
															//set the Task Share Data
															param_taskShare = createTaskSharesDataJson(taskSharesList).toString();
														}
														System.out.println("Task - " + param_task);
														System.out.println("Task Category - " + param_taskCategory);
														System.out.println("Task Share - " + param_taskShare);
														// Hands the task row with its share and category
														// rows, under the current user id, to the activity's
														// SignalRMessageListener.
														signalRMessageListener.sendCreateChatTask(AppUtils.G_USERID, taskList.get(0), taskSharesList, taskCategoriesList);
													}
												}

												// Closes an instance registered under the tag
												// "Sample Fragment" before this dialog dismisses
												// itself.
												Fragment prevFrag = mManager.findFragmentByTag("Sample Fragment");
												if (prevFrag != null) {
													DialogFragAddTask df = (DialogFragAddTask) prevFrag;
													df.dismiss();
												}
												// Dismissal comes last so the notice and the push
												// run while this fragment is still attached and
												// mContext is still live.
												dismiss();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}

								// Required by the listener interface; nothing on this save path
								// reports task details.
								@Override
								public void onEditTaskDetailFetched(
																	boolean IsSuccess, int result, String Str_Msg,
																	TaskDetailClass mTaskDetail) {

								}

								@Override
								public void onViewTaskDetailFetched(
																	boolean IsSuccess, int result, String Str_Msg,
																	ViewTaskDetailClass mTaskDetail) {

								}
							}, FormAddTaskUrl(), 1, AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else
							AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "
									+ lbl_recordname.getText().toString());
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}

				}
				break;
			case R.id.imgView_Close:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Posted so the scroll runs after the click handler returns and the newly shown layoutAdvanced
	 * has been laid out; it then scrolls until the bottom of that section is in view.
	 */
	private final void focusOnView() {
		scrollView_Task.post(new Runnable() {
			@Override
			public void run() {
				scrollView_Task.scrollTo(0, layoutAdvanced.getBottom());
			}
		});
	}

	/**
	 * Touch-driven twin of the click handler; SetListeners attaches it only to the category
	 * selector. It acts on ACTION_UP alone, so a press or drag does nothing, and it returns false
	 * so the view still processes the touch itself.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_UP)
				return false;
			switch (v.getId()) {
			case R.id.btnCategorySelectInAT:
				HideKeyBoard();
				ShowCategoryPopup();
				break;
			case R.id.btn_taskgroupselect:
				ShowTaskGroupPopup();
				break;
			case R.id.btn_recordnameselect:
				if (Str_EntityId != null && !Str_EntityId.equals(""))
					GotoDialogRecordListFragment();
				else
					AppUtils.showAlert(mActivity, "TeamKonnect",
							"Please select a TaskGroup");
				break;
			case R.id.btnParentTaskSelectInET:
				if (Str_EntityId != null && !Str_EntityId.equals("")) {
					if (Str_RecordId != null && !Str_RecordId.equals("")
							&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000"))
						ShowParentTaskPopup();
					else
						AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "
								+ lbl_recordname.getText().toString());
				} else {
					AppUtils.showAlert(mActivity, "TeamKonnect",
							"Please select a TaskGroup");
				}
				break;
			case R.id.btnAssignedToSelectInET:
				showAssignedToPopup();
				break;
			case R.id.btnPrioritySelectInET:
				ShowPriorityPopup();
				break;
			case R.id.btnStatusSelectInET:
				ShowStatusPopup();
				break;
			case R.id.btnSharedWithSelectInAT:
				ShowSharedWithPopup();
				break;
			case R.id.btnAssignedDateInAT:
				showDatePcikerDialog(1);
				break;
			case R.id.btnAssignedTimeInAT:
				showTimePcikerDialog(1);
				break;
			case R.id.btnDueDateInAT:
				showDatePcikerDialog(2);
				break;
			case R.id.btnDueTimeInAT:
				showTimePcikerDialog(2);
				break;
			case R.id.btnCompleteDateInAT:
				showDatePcikerDialog(3);
				break;
			case R.id.btnCompleteTimeInAT:
				showTimePcikerDialog(3);
				break;
			// Runs the same checks and the same request as the save icon, but its callback only
			// shows an alert and closes the "Sample Fragment" dialog; it neither notifies the chat
			// nor pushes the task nor dismisses this dialog.
			case R.id.btnAddInAT:

				if (IsValid()) {
					if (Str_EntityId != null && !Str_EntityId.equals("")) {
						if (!Str_RecordId.equals("")
								&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")) {
							new AddTaskFromDialogProcess(mActivity, new AddEditBusinessListener() {
								@Override
								public void onAddEditBussinessExecuted(
																	   boolean IsSuccess, int result, String Str_Msg,
																	   String Str_CompanyId) {
									AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg,
											0);
									if (IsSuccess && (result == 1)
											&& !Str_CompanyId.equals("")) {
										Fragment prevFrag = getFragmentManager()
												.findFragmentByTag("Sample Fragment");
										if (prevFrag != null) {
											DialogFragAddTask df = (DialogFragAddTask) prevFrag;
											df.dismiss();
										}

									}

								}

								@Override
								public void onEditTaskDetailFetched(
																	boolean IsSuccess, int result, String Str_Msg,
																	TaskDetailClass mTaskDetail) {

								}

								@Override
								public void onViewTaskDetailFetched(
																	boolean IsSuccess, int result, String Str_Msg,
																	ViewTaskDetailClass mTaskDetail) {

								}
							}, FormAddTaskUrl(), 1, AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else
							AppUtils.showAlert(mActivity, "TeamKonnect", "Please select a "
									+ lbl_recordname.getText().toString());
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}

				}
				break;

			default:
				break;
			}
			return false;
		}
	};
	LinearLayout layoutAdvanced;

	/**
	 * Spinner row 0 is not a list entry: row k from 1 up maps to Lst_Status.get(k - 1), so row 3
	 * reads Lst_Status.get(2). Choosing row 0 sets the status id to "1" and moves the spinner to
	 * the row GetCommonClsSelectedPosition finds for that id, which calls this listener again when
	 * that row differs.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnStatusItemSelectedListener";
			Log.d(MODULE, TAG);
			if (position != 0) {

				Str_Status = Lst_Status.get(position - 1).getObjName();
				Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				Str_StatusId = Lst_Status.get(position - 1).getObjectId();
			}

			else if (position == 0) {
				Str_StatusId = "1";

				Log.d(MODULE, TAG + " Selected Str_StatusId Is "
                        + Str_StatusId + "->>Position---->" + position);

				Spinner_StatusTask
						.setSelection(AppUtils.GetCommonClsSelectedPosition(
								Lst_Status, Str_StatusId));
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * Same row-to-list offset as the status listener, but row 0 clears the priority back to the
	 * all-zero id and an empty name instead of picking a default.
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			HideKeyBoard();
			TAG = "_OnPriorityItemSelectedListener";
			Log.d(MODULE, TAG);
			if (position != 0) {
				Str_PriorityId = Lst_Priority.get(position - 1).getObjectId();
				Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
						+ Str_PriorityId);
				Str_Priority = Lst_Priority.get(position - 1).getObjName();
			}

			else if (position == 0) {
				Str_PriorityId = "00000000-0000-0000-0000-000000000000";

				Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
                        + Str_PriorityId + "->>Position---->" + position);
				Str_Priority = "";
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * Row 0 resets the parent-task id to all zeros but leaves Str_ParentTask holding the last
	 * chosen name.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			HideKeyBoard();
			TAG = "_OnParentTaskItemSelectedListener";
			Log.d(MODULE, TAG);
			if (position != 0) {

				Str_ParentTask = Lst_ParentTask.get(position - 1).getObjName();
				Log.d(MODULE, TAG + " Str_ParentTask Title is "
						+ Str_ParentTask);
				Str_ParentTaskId = Lst_ParentTask.get(position - 1)
						.getObjectId();
			}

			else if (position == 0) {
				Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";

				Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "
                        + Str_ParentTaskId + "->>Position---->" + position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Row 0 sets the group id to "0", not to the all-zero id, and this listener never changes
	 * Str_EntityId, which the record and save checks read.
	 */
	AdapterView.OnItemSelectedListener _OnTaskGroupItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			HideKeyBoard();
			TAG = "_OnTaskGroupItemSelectedListener";
			Log.d(MODULE, TAG);
			if (position != 0) {

				Str_TaskGroup = Lst_TaskGroup.get(position - 1).getObjName();
				Log.d(MODULE, TAG + " Str_TaskGroup Title is "
						+ Str_TaskGroup);
				Str_TaskGroupId = Lst_TaskGroup.get(position - 1).getObjectId();
			}

			else if (position == 0) {
				Str_TaskGroupId = "0";

				Log.d(MODULE, TAG + " Selected Str_TaskGroupId Is "
                        + Str_TaskGroupId + "->>Position---->" + position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Row 0 resets the assignee id to all zeros but keeps the previous Str_AssignedTo name.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			HideKeyBoard();
			TAG = "_OnAssignedToItemSelectedListener";
			Log.d(MODULE, TAG);
			if (position != 0) {

				Str_AssignedTo = Lst_AssignedTo.get(position - 1).getObjName();
				Log.d(MODULE, TAG + " Str_AssignedId Title is "
						+ Str_AssignedTo);
				Str_AssignedId = Lst_AssignedTo.get(position - 1).getObjectId();
			}

			else if (position == 0) {
				Str_AssignedId = "00000000-0000-0000-0000-000000000000";

				Log.d(MODULE, TAG + " Selected Str_AssignedId Is "
                        + Str_AssignedId + "->>Position---->" + position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Indices of ticked entries in the order they were ticked, and the name and id getters walk
	 * them in that order. Category indices point into Lst_Category, while shared-with indices are
	 * read as positions in Lst_AssignedUser.
	 */
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	/**
	 * Checked flags parallel to SharedWithItems, sized and cleared by ConverToArray on a fresh
	 * start and handed to the shared-with multi-choice dialog.
	 */
	boolean[] checkedSharedWithItems;

	/**
	 * The host activity, cast in onCreate; if the host does not implement
	 * FragmentProjectWall.SignalRMessageListener the cast throws and onCreate's catch logs it,
	 * leaving every field set after that point uninitialised.
	 */
	FragmentProjectWall.SignalRMessageListener signalRMessageListener;

	// End Add Task
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reads arguments, defaults and lookup lists before any view exists. The casts of
		// getActivity() come first, so a host of the wrong type sends control straight to the
		// catch with the lists, title and fonts never set up.
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();

			signalRMessageListener = (FragmentProjectWall.SignalRMessageListener) getActivity();


			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_TaskGroup = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_SharedWith = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();
			Lst_AssignedUser = new ArrayList<AssignedTo>();

			FRAGMENT_TITLE = "Jobs Manager";
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");
			// Each argument key is optional: EntityId gives the task group, ItemMessage the chat
			// message and position its place in the chat list.
			Args = getArguments();
			if (Args != null) {
				if (Args.containsKey("EntityId")) {
					Str_EntityId = Args.getString("EntityId");
				}
				if (Args.containsKey("ItemMessage")) {
					itemMessage = Args.getParcelable("ItemMessage");
					// The message's project id becomes the record id, which the member lookup, the
					// parent-task chooser and the save checks all read.
					Str_RecordId = itemMessage.getProjectID();
					Str_ChatID = itemMessage.getChatID();
					Str_TaskDetail = itemMessage.getMessage();

				}
                if (Args.containsKey("position")) {
                    position = Args.getInt("position");
                }
			}
			AppTaskPriorityHelper appTPhelper = new AppTaskPriorityHelper(
					mContext);
			AppTaskStatusHelper appTShelper = new AppTaskStatusHelper(mContext);
			// Default ids are looked up by their stored text; when the priority and status lists
			// load, onCommontListLoaded replaces them with the first entry of each list.
			Str_PriorityId = appTPhelper.getTaskPriorityByText("normal");
			Str_StatusId = appTShelper.getTaskStatusyByText("pending");
			// Lookup loads run on a fresh start: 5 = category, 6 = priority, 7 = status, 11 =
			// task group. After a restore only the task group list, which is not saved, loads
			// again. The parent-task list (4) loads only after a record is picked in
			// onFinishSelect.
			if (savedInstanceState == null) {

				new LoadCommonList(mActivity, this, null, 5,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 6,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 7,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, FormUrl_uid(), 11,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				// Members come from the local user store for the record id taken from the message,
				// so the assignee pop-up lists that record's members.
				AppAllUsersHelper objUsersHelper = new AppAllUsersHelper(
						mActivity);
				Lst_AssignedUser = objUsersHelper
						.getProjectMemebersByProjID(Str_RecordId);

			} else if (savedInstanceState != null) {
				// Restore path: PerformOnStartOperation reads lists and ids back from the bundle,
				// and the task group list is requested again because no bundle carries it.
				PerformOnStartOperation();
				new LoadCommonList(mActivity, this, FormUrl_uid(), 11,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				Lst_AssignedUser = new AppAllUsersHelper(mActivity)
						.getProjectMemebersByProjID(Str_RecordId);
				// The selected-index lists exist only in a bundle written by onSaveInstanceState,
				// so each replaces the empty default only when present.
				if (savedInstanceState.getIntegerArrayList(ARG_SelCategory_LIST) != null)
					mSelectedCategoryItems = savedInstanceState.getIntegerArrayList(ARG_SelCategory_LIST);
				if (savedInstanceState.getIntegerArrayList(ARG_SelSharedWith_LIST) != null)
					mSelectedSharedWithItems = savedInstanceState.getIntegerArrayList(ARG_SelSharedWith_LIST);
				// ConverToArray leaves checked flags untouched on restore, so they are rebuilt
				// here: a fresh array the size of Lst_Category with each saved index set, e.g.
				// saved [0, 2] on a four-item list gives {true, false, true, false}.
				if (Lst_Category != null) {
					ConverToArray(Lst_Category, 5);
					checkedCategoryItems = new boolean[Lst_Category.size()];
					for (Integer i : mSelectedCategoryItems)
						checkedCategoryItems[i] = true;
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();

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
		// The no-title feature is requested before anything is inflated into the dialog, as
		// Window.requestFeature must precede any content being set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_frag_addtask, container,
				false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		// An exception inside initUI is logged and the partly bound view is still returned, so
		// later lifecycle steps run against whatever widgets were found.
		try {
			setHasOptionsMenu(false);
			if (view != null) {

				initUI(view);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return view;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	/**
	 * Binds every widget by id and applies the Dosis Book typeface; the advanced section starts
	 * hidden and the Advanced label toggles it.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			// Start Add Task
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_ParrentTaskSelect = (TextView) view
					.findViewById(R.id.btnParentTaskSelectInET);
			Txt_AssignedTo = (TextView) view
					.findViewById(R.id.btnAssignedToSelectInET);
			Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);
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
			Txt_CategorySelect = (TextView) view
					.findViewById(R.id.btnCategorySelectInAT);
			Txt_SharedWithSelect = (TextView) view
					.findViewById(R.id.btnSharedWithSelectInAT);
			Txt_AssignedDate = (TextView) view
					.findViewById(R.id.btnAssignedDateInAT);
			Txt_AssignedTime = (TextView) view
					.findViewById(R.id.btnAssignedTimeInAT);
			Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
			Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);

			Txt_TaskDetail = (EditText) view.findViewById(R.id.txtLatestTaskInAT);
			Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
			Txt_CompleteDate = (TextView) view.findViewById(R.id.btnCompleteDateInAT);
			Txt_CompleteTime = (TextView) view.findViewById(R.id.btnCompleteTimeInAT);
			Chk_Flagged = (CheckBox) view.findViewById(R.id.chk_flagged);
			Spinner_ParentTask = (Spinner) view
					.findViewById(R.id.spnParentTaskSelectInAT);
			spin_taskgroup = (Spinner) view.findViewById(R.id.spin_taskgroup);
			Spinner_AssignedTo = (Spinner) view
					.findViewById(R.id.spnAssignedSelectInAT);
			Spinner_PriorityTaskSelect = (Spinner) view
					.findViewById(R.id.spnPriorityTaskSelectInAT);
			Spinner_StatusTask = (Spinner) view
					.findViewById(R.id.spnStatusTaskSelectInAT);

			txtTitle = (TextView) view.findViewById(R.id.txtTitle);
			imgViewSave = (ImageView) view.findViewById(R.id.imgView_Save);
			imgViewClose = (ImageView) view.findViewById(R.id.imgView_Close);
			txt_Advanced = (TextView) view.findViewById(R.id.txt_Advanced);
			layoutAdvanced = (LinearLayout) view
					.findViewById(R.id.layout_Advanced);
			layoutAdvanced.setVisibility(LinearLayout.GONE);

			scrollView_Task = (ScrollView) view
					.findViewById(R.id.scrollView_Task);

			// btnMore is looked up in the activity's action-bar custom view, not in this layout;
			// if the host has no such view the call throws and the catch skips every typeface line
			// that follows.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			txtTitle.setTypeface(tf_dosis_book);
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
			// End Add Task

			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			mActivity.getSupportActionBar().getCustomView();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Runs each time the dialog starts, including after onDestroyView stored a snapshot. With a
	 * snapshot it rebuilds every spinner, reselects the saved ids and restores label texts;
	 * without one it only attaches adapters. It then stretches the window and calls FillData and
	 * SetListeners, in that order.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		mManager = mActivity.getSupportFragmentManager();

		PerformOnStartOperation();
		if (mSavedInstanceState != null) {
			Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
			Spinner_PriorityTaskSelect.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_Priority,
							Str_PriorityId));
			if (!Str_Priority.equals(""))
				Txt_Priority.setText(Str_Priority);

			Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
			Spinner_StatusTask.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_Status,
							Str_StatusId));
			if (!Str_Status.equals(""))
				Txt_Status.setText(Str_Status);

			Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
			Spinner_ParentTask.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_ParentTask,
							Str_ParentTaskId));
			if (!Str_ParentTask.equals(""))
				Txt_ParrentTaskSelect.setText(Str_ParentTask);

			spin_taskgroup.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_TaskGroup));
			spin_taskgroup.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_TaskGroup,
							Str_TaskGroupId));
			if (!Str_TaskGroup.equals(""))
				btn_taskgroupselect.setText(Str_TaskGroup);

			// The restore branch resets the assignee id to the current user before selecting, so a
			// saved assignee id is not what gets selected here.
			Str_AssignedId = AppUtils.G_USERID;
			Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
			Spinner_AssignedTo.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_AssignedTo,
							Str_AssignedId));
			if (!Str_AssignedTo.equals(""))
				Txt_AssignedTo.setText(Str_AssignedTo);
			// Shared-with names resolve through Lst_AssignedUser, which onCreate loaded before any
			// onStart.
			Txt_CategorySelect.setText(getSelectedCategoryNames());
			Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
			if (!Str_RecordName.equals(""))
				btn_recordnameselect.setText(Str_RecordName);
			if (!Str_AssignedDate.equals(""))
				Txt_AssignedDate.setText(Str_AssignedDate);
			if (!Str_AssignedTime.equals(""))
				Txt_AssignedTime.setText(Str_AssignedTime);
			if (!Str_DueDate.equals(""))
				Txt_DueDate.setText(Str_DueDate);
			if (!Str_DueTime.equals(""))
				Txt_DueTime.setText(Str_DueTime);
			if (!Str_CompleteDate.equals(""))
				Txt_CompleteDate.setText(Str_CompleteDate);
			if (!Str_CompleteTime.equals(""))
				Txt_CompleteTime.setText(Str_CompleteTime);
		} else {
			Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
			Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
			Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
			spin_taskgroup.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_TaskGroup));
			Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
		}

		// Done after super.onStart(), by which point the DialogFragment has shown its dialog and
		// the window exists, so it can be set to MATCH_PARENT in both directions.
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}

		FillData();
		SetListeners();
	}


	// Start Add Task
	public void SetListeners() {
		// Called from every onStart, so each call replaces the same listeners rather than stacking
		// more. The category selector gets the touch listener instead of the click listener, and
		// the date and time fields use the shared click listener with their picker codes.
		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
		btn_taskgroupselect.setOnClickListener(_OnClickListener); // Task Group
		btn_recordnameselect.setOnClickListener(_OnClickListener); // Record Group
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
		Spinner_StatusTask
				.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		// Focus listeners on the spinners and the category selector keep the soft keyboard hidden
		// and pull focus away from the title field whenever their focus changes.
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);

		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);

		Spinner_PriorityTaskSelect
				.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		Spinner_ParentTask
				.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);

		spin_taskgroup
				.setOnItemSelectedListener(_OnTaskGroupItemSelectedListener);
		spin_taskgroup.setOnFocusChangeListener(_OnFocusChangeListener);

		Spinner_AssignedTo
				.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);

		imgViewSave.setOnClickListener(_OnClickListener);
		imgViewClose.setOnClickListener(_OnClickListener);
		// Toggles the advanced section; only the opening direction scrolls down to reveal it.
		txt_Advanced.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (layoutAdvanced.getVisibility() == LinearLayout.VISIBLE) {
					layoutAdvanced.setVisibility(LinearLayout.GONE);
				} else {
					layoutAdvanced.setVisibility(LinearLayout.VISIBLE);
					focusOnView();
				}

			}
		});

	}

	// End Add Task

	@Override
	public void onDestroyView() {
		// Snapshots the lists and ids when the view is destroyed, so the next onStart on this
		// instance takes its restore branch.
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Copies lists and ids out of mSavedInstanceState when it is set; Bundle getters return null
	 * for absent keys, so anything missing from the snapshot becomes null here. Selected-index
	 * lists and display names are not part of this restore.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		if (mSavedInstanceState != null) {
			Lst_ParentTask = mSavedInstanceState
					.getParcelableArrayList(ARG_ParentTask_LIST);
			Lst_Category = mSavedInstanceState
					.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState
					.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState
					.getParcelableArrayList(ARG_Status_LIST);
			Lst_SharedWith = mSavedInstanceState
					.getParcelableArrayList(ARG_SharedWith_LIST);
			Lst_AssignedTo = mSavedInstanceState
					.getParcelableArrayList(ARG_AssignedTo_LIST);

			// These Are The ID Must Add This While Saving Instance State

			Str_ParentTaskId = mSavedInstanceState
					.getString(ARG_ParentTask_ID);
			Str_TaskGroupId = mSavedInstanceState
					.getString(ARG_TaskGroup_ID);
			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState
					.getString(ARG_SharedWith_ID);
			Str_AssignedId = mSavedInstanceState.getString(ARG_Assigned_ID);
			Str_CompanyName = mSavedInstanceState
					.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG
					+ " Str_ParentTaskId id is Inside mSavedInstanceState"
					+ Str_ParentTaskId);
		}
		Log.d(MODULE, TAG
				+ " Str_CategoryId id is OutSide mSavedInsatanceState"
				+ Str_CategoryId);
	}

	/**
	 * Fills spinners, pop-up name arrays and defaults from the loaded lists, then stamps the
	 * assigned date and time with now, so every onStart resets them. The argument branch also
	 * fills parent tasks, selects the task group from EntityId, sets the record label and copies
	 * the message text; the other branch skips those. Any exception is logged and ends the method
	 * early.
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);
		try {
			if (Args != null) {
				Log.d(MODULE, TAG + " Args is null");
				if (Lst_Status != null && Lst_Status.size() > 0) {
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));

					Spinner_StatusTask.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_Status,
									Str_StatusId));

					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {

						status[i] = Lst_Status.get(i).getObjName();
					}
					if (!Str_Status.equals(""))
						Txt_Status.setText(Str_Status);
				}
				if ((Lst_Priority != null) && (Lst_Priority.size() > 0)) {
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					Spinner_PriorityTaskSelect
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(Lst_Priority,
											Str_PriorityId));

					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {

						priority[i] = Lst_Priority.get(i).getObjName();
					}

					if (!Str_Priority.equals(""))
						Txt_Priority.setText(Str_Priority);
				}
				// Parent-task names are built only in the argument branch, and no parent task is
				// selected by default.
				if ((Lst_ParentTask != null) && (Lst_ParentTask.size() > 0)) {
					Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));

					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
				Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
				Log.d(MODULE, TAG + " Str_CategoryId is"
                        + Str_CategoryId);

				if ((Lst_AssignedTo != null) && (Lst_AssignedTo.size() > 0)) {
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));

					assignedTo = new String[Lst_AssignedTo.size()];
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i)
								.getObjName();
					}

					// The position GetCommonClsSelectedPosition returns is treated as a spinner
					// row, so 1 is subtracted to index the list and the names array; with the
					// current user at row 3, Lst_AssignedTo.get(2) supplies the default assignee
					// id and name.
					Spinner_AssignedTo
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(Lst_AssignedTo,
											AppUtils.G_USERID));
					Str_AssignedId = Lst_AssignedTo.get(
							AppUtils.GetCommonClsSelectedPosition(
									Lst_AssignedTo, AppUtils.G_USERID) - 1)
							.getObjectId();
					Str_AssignedTo = Lst_AssignedTo.get(
							AppUtils.GetCommonClsSelectedPosition(
									Lst_AssignedTo, AppUtils.G_USERID) - 1)
							.getObjName();
					Txt_AssignedTo
							.setText(assignedTo[AppUtils
									.GetCommonClsSelectedPosition(
											Lst_AssignedTo, AppUtils.G_USERID) - 1]);
					Log.d(MODULE, TAG + " Str_AssignedTo Title is "
                            + Str_AssignedTo);
				}

				// The current time is formatted twice: yyyy-MM-dd HH:mm for storing, dd/MM/yyyy
				// HH.mm for display. The display minutes are split off at the dot and rounded down
				// to the half hour, and that rounded value replaces the stored time; e.g. 14.47
				// becomes "14:30" and 09.05 becomes "09:00".
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/MM/yyyy HH.mm");
				SimpleDateFormat tempFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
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
				// The task group comes from the EntityId argument and is selected once before and
				// once after the list check; its name is read from the spinner's selected row
				// minus one.
				if (Args.containsKey("EntityId")) {
					Log.d(MODULE, TAG + " EntityId is avail");
					Str_TaskGroupId = Str_EntityId;
					spin_taskgroup.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_TaskGroup,
									Str_TaskGroupId));
					if (!Str_TaskGroupId.equals("")) {
						if ((Lst_TaskGroup != null)
								&& (Lst_TaskGroup.size() > 0)) {

							spin_taskgroup
									.setSelection(AppUtils
											.GetCommonClsSelectedPosition(Lst_TaskGroup,
													Str_TaskGroupId));
							Str_TaskGroup = Lst_TaskGroup.get(
									spin_taskgroup.getSelectedItemPosition() - 1)
									.getObjName();
							Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
							if (!Str_TaskGroup.equals(""))
								btn_taskgroupselect.setText(Str_TaskGroup);

						}
						// Str_EntityId is parsed as an int to choose the record label; values
						// other than 1 to 6 and 8 leave the label as it is, and a non-numeric
						// value throws NumberFormatException into the catch, which also skips
						// copying the message text.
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
						}
					}

				}
				// The chat message text fills both the title and the details field.
				if (Str_TaskDetail != null && !Str_TaskDetail.equals("")) {
					Txt_TaskDetail.setText(Str_TaskDetail);
					Txt_TaskTitle.setText(Str_TaskDetail);
				}

			} else {

				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/MM/yyyy HH.mm");
				SimpleDateFormat tempFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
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
				if ((Lst_Status != null) && (Lst_Status.size() > 0)) {
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
					Spinner_StatusTask.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_Status,
									Str_StatusId));

					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {

						status[i] = Lst_Status.get(i).getObjName();
					}
					if (!Str_Status.equals(""))
						Txt_Status.setText(Str_Status);
				}
				if ((Lst_Priority != null) && (Lst_Priority.size() > 0)) {
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					Spinner_PriorityTaskSelect
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(Lst_Priority,
											Str_PriorityId));

					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {

						priority[i] = Lst_Priority.get(i).getObjName();
					}

					if (!Str_Priority.equals(""))
						Txt_Priority.setText(Str_Priority);
				}

				if ((Lst_AssignedTo != null) && (Lst_AssignedTo.size() > 0)) {
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));

					assignedTo = new String[Lst_AssignedTo.size()];
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i)
								.getObjName();
					}

					Spinner_AssignedTo
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(Lst_AssignedTo,
											AppUtils.G_USERID));
					Str_AssignedId = Lst_AssignedTo.get(
							AppUtils.GetCommonClsSelectedPosition(
									Lst_AssignedTo, AppUtils.G_USERID) - 1)
							.getObjectId();
					Str_AssignedTo = Lst_AssignedTo.get(
							AppUtils.GetCommonClsSelectedPosition(
									Lst_AssignedTo, AppUtils.G_USERID) - 1)
							.getObjName();
					Txt_AssignedTo
							.setText(assignedTo[AppUtils
									.GetCommonClsSelectedPosition(
											Lst_AssignedTo, AppUtils.G_USERID) - 1]);
					Log.d(MODULE, TAG + " Str_AssignedTo Title is "
                            + Str_AssignedTo);
				}

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Maps the flag checkbox to "1" or "0" in Str_Flagged, which FormAddTaskUrl sends as Flagged;
	 * other buttons fall to the default case and change nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.chk_flagged:
			if (isChecked) {
				Str_Flagged = "1";
			} else {
				Str_Flagged = "0";
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the record list for the current entity by replacing content_frame and adding the
	 * transaction to the back stack under its title.
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {

			HideKeyBoard();

			// Taken before leaving so a later onStart restores the current selections; the same
			// Bundle is copied into Arg.
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";
			Bundle Args = new Bundle();
			Args.putString("EntityId", Str_EntityId);

			DialogFragmentRecordList _DialogFragmentRecList = new DialogFragmentRecordList();
			_DialogFragmentRecList.setArguments(Args);
			// The record list gets this fragment as its target with request code 1234;
			// onFinishSelect is this class's SelectRecordDialogListener method that takes a chosen
			// record id and name.
			_DialogFragmentRecList.setTargetFragment(this, 1234);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();

			ObjTransaction.replace(R.id.content_frame,
					_DialogFragmentRecList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e1) {

		}
	}

	/**
	 * Opens a date picker on today's date; mPickerFor 1, 2 or 3 selects the assigned, due or
	 * completed field, and any other value changes nothing. Day and month are zero-padded and the
	 * month is made one-based, so day 7 of month index 2 gives "07" and "03", shown as
	 * day/month/year and stored as year-month-day.
	 */
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar
				.getInstance(TimeZone.getDefault());

		DatePickerDialog _DatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						String Str_dayOfMonth, Str_monthOfYear;
						if (dayOfMonth < 10)
							Str_dayOfMonth = "0" + dayOfMonth;
						else
							Str_dayOfMonth = "" + dayOfMonth;
						if ((monthOfYear + 1) < 10)
							Str_monthOfYear = "0" + (monthOfYear + 1);
						else
							Str_monthOfYear = "" + (monthOfYear + 1);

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
						.get(Calendar.DATE));
		_DatePickerDialog.setTitle("Select Date");
		// Not cancelable, so the back key and outside touches do not close it; only its own
		// buttons do.
		_DatePickerDialog.setCancelable(false);
		_DatePickerDialog.show();
	}

	protected void showTimePcikerDialog1(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar
				.getInstance(TimeZone.getDefault());

		TimePickerDialog _TimePickerDialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
										  int minute) {

						String Str_hourOfDay, Str_minute;
						if (hourOfDay < 10)
							Str_hourOfDay = "0" + hourOfDay;
						else
							Str_hourOfDay = "" + hourOfDay;
						if (minute < 10)
							Str_minute = "0" + minute;
						else
							Str_minute = "" + minute;

						if (mPickerFor == 1) {

							Txt_AssignedTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_AssignedTime = Str_hourOfDay + ":"
									+ Str_minute;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_DueTime = Str_hourOfDay + ":" + Str_minute;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(Str_hourOfDay + ":"
									+ Str_minute);
							Str_CompleteTime = Str_hourOfDay + ":"
									+ Str_minute;
						}

					}
				}, _Calendar.get(Calendar.HOUR_OF_DAY), _Calendar
						.get(Calendar.MINUTE), true);

		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}

	/**
	 * Time picker on a 24-hour CustomTimePickerDialog that starts at the current hour and rounded
	 * minute, e.g. 10:41 opens at 10:30. The chosen hour and minute are zero-padded into HH:mm and
	 * written to the field mPickerFor selects, using the same codes as the date picker.
	 */
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar
				.getInstance(TimeZone.getDefault());

		// Round the current minute down to a half hour
		int mnt = _Calendar.get(Calendar.MINUTE);
		if (mnt < 30) {
			mnt = 00;
		} else if (mnt >= 30) {
			mnt = 30;
		}

		CustomTimePickerDialog _TimePickerDialog = new CustomTimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view,
								  int hourOfDay, int minute) {
				String Str_hourOfDay, Str_minute;
				if (hourOfDay < 10)
					Str_hourOfDay = "0" + hourOfDay;
				else
					Str_hourOfDay = "" + hourOfDay;
				if (minute < 10)
					Str_minute = "0" + minute;
				else
					Str_minute = "" + minute;

				if (mPickerFor == 1) {

					Txt_AssignedTime.setText(Str_hourOfDay + ":"
							+ Str_minute);
					Str_AssignedTime = Str_hourOfDay + ":"
							+ Str_minute;
				} else if (mPickerFor == 2) {
					Txt_DueTime.setText(Str_hourOfDay + ":" + Str_minute);
					Str_DueTime = Str_hourOfDay + ":" + Str_minute;
				} else if (mPickerFor == 3) {
					Txt_CompleteTime.setText(Str_hourOfDay + ":"
							+ Str_minute);
					Str_CompleteTime = Str_hourOfDay + ":" + Str_minute;
				}

			}
		}, _Calendar.get(Calendar.HOUR_OF_DAY), mnt,
				true);

		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}

	/**
	 * Replaces content_frame with a contact list for the given business object, passed under
	 * B_BusinessObject, and records the transaction on the back stack as ContactListFragment.
	 */
	public void GotoContactListFragment(BusinessListClass objBusListCls) {
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		FRAGMENT_TITLE = "ContactListFragment";
		Bundle Args = new Bundle();
		Args.putParcelable("B_BusinessObject", objBusListCls);
		FragmentContactList _FragmentContactList = new FragmentContactList();
		_FragmentContactList.setArguments(Args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentContactList,
				FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();

	}

	/**
	 * Uses the window token of getView(), so it needs the fragment's view: before onCreateView or
	 * after onDestroyView getView() returns null and this throws. The pickers and most selection
	 * listeners call it first.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Request pairs for the parent-task load started in onFinishSelect: the entity id and the
	 * record id current at call time.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);

		try {
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
			nameValuePair.add(new Pair<String, String>("RecordId", Str_RecordId));
			Log.d(MODULE, TAG + " " + Str_EntityId + " "
                    + Str_RecordId);
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}

		return nameValuePair;
	}

	/**
	 * Single UserId pair carrying the current user, used for the task group load.
	 */
	public List<Pair<String, String>> FormUrl_uid() {
		TAG = "FormUrl_uid";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);

		try {
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return nameValuePair;
	}

	/**
	 * Builds the save request from the fields IsValid has just prepared; the key strings are what
	 * the receiving side reads, so renaming one changes the request. Sharedwith carries the
	 * comma-joined user ids and Sharedwithvalue the joined display names.
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);

		try {
			nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordID", Str_RecordId));
			nameValuePair.add(new Pair<String, String>("EntityID", Str_EntityId));
			nameValuePair.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			nameValuePair.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
			nameValuePair.add(new Pair<String, String>("Sharedwith",
					getSelectedSharedWithIds()));
			nameValuePair.add(new Pair<String, String>("Priority", Str_PriorityId));
			nameValuePair.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			nameValuePair.add(new Pair<String, String>("DueOn", Str_DueOn));
			nameValuePair.add(new Pair<String, String>("Details", Str_TaskDetail));
			nameValuePair.add(new Pair<String, String>("ParentTaskID",
					Str_ParentTaskId));
			nameValuePair.add(new Pair<String, String>("CompletedOn",
					Str_CompleteOn));
			nameValuePair.add(new Pair<String, String>("Status", Str_StatusId));
			nameValuePair.add(new Pair<String, String>("Sharedwithvalue",
					Str_SharedWith));
			nameValuePair.add(new Pair<String, String>("AssignedTo", Str_AssignedId));
			nameValuePair.add(new Pair<String, String>("Flagged", Str_Flagged));
			nameValuePair.add(new Pair<String, String>("ProjectChatHistoryID", Str_ChatID));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Add Task  - "
					+ ex.getMessage());
		}

		return nameValuePair;
	}

	/**
	 * Returns true on every path; its work is preparing the send values. Each date and time pair
	 * is joined with a space only when both halves are set, e.g. a stored date plus "09:30" gives
	 * "<date> 09:30". Title and details are read from the edit fields, the placeholder shared-with
	 * text becomes empty, and ids still equal to Str_NoId become empty strings.
	 */
	public boolean IsValid() {

		if ((Str_AssignedDate.length() > 0) && (Str_AssignedTime.length() > 0)) {
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}

		Str_CreatedDateOn = Str_CreatedDateOn.trim();
		if ((Str_DueDate.length() > 0) && (Str_DueTime.length() > 0)) {
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();
		if ((Str_CompleteDate.length() > 0)
				&& (Str_CompleteTime.length() > 0)) {
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();

		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();


		Str_SharedWith = getSelectedSharedWithNames();
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT))
			Str_SharedWith = "";
		// With nothing ticked getSelectedCategoryIds returns the all-zero id, which the next check
		// turns into an empty string.
		Str_CategoryId = getSelectedCategoryIds();
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId))
			Str_CategoryId = "";
		if (Str_PriorityId.equals(Str_NoId))
			Str_PriorityId = "";
		if (Str_ParentTaskId.equals(Str_NoId))
			Str_ParentTaskId = "";
		if (Str_AssignedId.equals(Str_NoId))
			Str_AssignedId = "";

		return true;

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	// Event Handler For Menu (Here Once Options Menu item is selected this
	// handler is called)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		}
		return true;
	}

	/**
	 * Builds the in-memory snapshot that mSavedInstanceState holds between views: six lookup
	 * lists, the selected ids and the company name. The task group list, the selected-index lists
	 * and the display names are left out, so those fields keep whatever this instance already
	 * holds.
	 */
	public Bundle getSavedState() {
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWith);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);

		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved "
                + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved "
                + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
		return outState;
	}

	/**
	 * Writes the same keys as getSavedState plus the two selected-index lists, which only onCreate
	 * reads back after re-creation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWith);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);
		outState.putIntegerArrayList(ARG_SelCategory_LIST, mSelectedCategoryItems);
		outState.putIntegerArrayList(ARG_SelSharedWith_LIST, mSelectedSharedWithItems);


		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved "
                + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved "
                + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	/**
	 * Single callback for every LoadCommonList request, dispatched on Type. A success replaces the
	 * matching list and rebuilds its names array; otherwise result 2 is logged, 3 or 4 shows a
	 * network toast and 5 or 6 a load-failure toast. Only fields and a few labels change here;
	 * spinner adapters are set from these lists in onStart and FillData.
	 */
	@Override
	public void onCommontListLoaded(boolean IsSuccess,
			ArrayList<CommonClass> GetList, int result, int Type) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);
		if (Type == 4) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				Lst_ParentTask = GetList;
				if (Lst_ParentTask != null && !Lst_ParentTask.isEmpty()) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
			} else if (result == 2) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());
				// An empty parent-task result still replaces the list and clears the names array,
				// so the chooser no longer offers the previous record's parent tasks.
				Lst_ParentTask = GetList;
				parentTasks = null;
			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();

			}

		}
		if (Type == 8) {

			if (IsSuccess) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the AssignedTo List size is - "
								+ GetList.size());
				Lst_AssignedTo = GetList;
				if (Lst_AssignedTo != null && !Lst_AssignedTo.isEmpty()) {
					assignedTo = new String[Lst_AssignedTo.size()];
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}
			} else if (result == 2) {
				Log.d(
						MODULE,
						TAG
								+ " Successfully loaded the Assigned To list but size is - "
								+ GetList.size());
			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load assigned to list.",
						Toast.LENGTH_SHORT).show();

			}

		}
		if (Type == 5) { // Category List

			if (IsSuccess) {
				Lst_Category = GetList;
				// Category names are built only once the view is bound and the list is non-empty.
				if (Label_Category != null && !Lst_Category.isEmpty()) {

					ConverToArray(Lst_Category, Type);

				}

			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the County list but size is - "
								+ GetList.size());

			} else if (result == 3 || result == 4)
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();
			}

		}

		if (Type == 6) {
			if (IsSuccess) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the ParentTask List size is - "
								+ GetList.size());
				// A loaded priority list also makes its first entry the current priority,
				// replacing the id onCreate looked up by text.
				Lst_Priority = GetList;
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {

					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}

					Txt_Priority
							.setText(priority[0]);
					Str_Priority = Lst_Priority.get(0)
							.getObjName();
					Str_PriorityId = Lst_Priority.get(0)
							.getObjectId();
				}

			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the County list but size is - "
								+ GetList.size());
				Spinner_PriorityTaskSelect.post(new Runnable() {
					@Override
					public void run() {
					}
				});

			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();
			}
		}

		if (Type == 7) {

			if (IsSuccess) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the ParentTask List size is - "
								+ GetList.size());
				// As with priority, the first loaded status becomes the current one and its name
				// is shown.
				Lst_Status = GetList;
				if (Lst_Status != null && !Lst_Status.isEmpty()) {

					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}

					Txt_Status
							.setText(status[0]);
					Str_Status = Lst_Status.get(0)
							.getObjName();
					Str_StatusId = Lst_Status.get(0)
							.getObjectId();
				}

			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the County list but size is - "
								+ GetList.size());
				Spinner_StatusTask.post(new Runnable() {
					@Override
					public void run() {
					}
				});

			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();
			}

		}

		if (Type == 9) {
			if (IsSuccess) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the ParentTask List size is - "
								+ GetList.size());
				// Shared-with names and their cleared checked flags are built by ConverToArray
				// with type 9.
				Lst_SharedWith = GetList;
				if (Lst_SharedWith != null && !Lst_SharedWith.isEmpty()) {

					ConverToArray(Lst_SharedWith, Type);
				}

			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the County list but size is - "
								+ GetList.size());

			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();
			}

		}
		if (Type == 11) { // TaskGroup List
			if (IsSuccess) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the TaskGroup List size is - "
								+ GetList.size());
				// Task group names are built even for an empty list, giving the chooser a
				// zero-length array.
				Lst_TaskGroup = GetList;
				if (Lst_TaskGroup != null) {
					taskGroups = new String[Lst_TaskGroup.size()];
					for (int i = 0; i < Lst_TaskGroup.size(); i++) {
						taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
					}
				}

			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the County list but size is - "
								+ GetList.size());

			} else if (result == 3 || result == 4)
				Toast.makeText(mContext,
						" Turn on your network connection.", Toast.LENGTH_SHORT)
						.show();
			else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * Shows the message from an add or edit contact result under the app title.
	 */
	@Override
	public void onAddEditContactsExecuted(boolean IsSuccess, int result,
			String Str_Msg, String Str_SCompanyId) {
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
			if (IsSuccess && (result == 1)) {

				Str_StatusId.equals("");

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Builds the display names for the category (type 5) or shared-with (type 9) multi-choice
	 * pop-up; other types are ignored. Checked flags are created and cleared only while
	 * mSavedInstanceState is null, so after a restore they keep their values and onCreate rebuilds
	 * the category flags itself.
	 */
	public void ConverToArray(ArrayList<CommonClass> _ArrayList, int type) {
		int ListSize = _ArrayList.size();

		if (type == 5) {
			CategoryItems = new String[ListSize];
			if (mSavedInstanceState == null)
				checkedCategoryItems = new boolean[ListSize];

			for (int i = 0; i < ListSize; i++) {
				CategoryItems[i] = _ArrayList.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedCategoryItems[i] = false;
			}
		} else if (type == 9) {
			SharedWithItems = new String[ListSize];
			if (mSavedInstanceState == null)
				checkedSharedWithItems = new boolean[ListSize];

			for (int i = 0; i < ListSize; i++) {
				SharedWithItems[i] = _ArrayList.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedSharedWithItems[i] = false;
			}
		}
	}

	/**
	 * Multi-choice dialog over CategoryItems with checkedCategoryItems as the initial ticks. Each
	 * tick adds its index to mSelectedCategoryItems and each untick removes it; Done writes the
	 * joined names to the selector, while Cancel closes without undoing toggles already recorded.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select Category")

		.setMultiChoiceItems(CategoryItems, checkedCategoryItems,

		new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
				if (isChecked) {
					mSelectedCategoryItems.add(which);
				} else if (mSelectedCategoryItems.contains(which)) {
					// Integer.valueOf makes remove() drop the matching value; remove(int) would
					// drop whatever sits at that position instead.
					mSelectedCategoryItems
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
	 * Joins names in tick order, each preceded by ", ", then drops only the first character; e.g.
	 * ticks [2, 0] over names A, B, C build ", C, A" and return " C, A". With nothing ticked it
	 * returns the placeholder text.
	 */
	public String getSelectedCategoryNames() {
		String Str = "";
		String returnString = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_Category
								.get(mSelectedCategoryItems.get(i))
								.getObjName();
			}
			returnString = Str.substring(1, Str.length());
		} else {
			returnString = BTN_CAT_TEXT;
		}
		return returnString;
	}

	/**
	 * Same walk as the names getter but joined with a bare comma, so dropping the first character
	 * leaves just the ids: ticks [2, 0] give "idC,idA". With nothing ticked it returns the
	 * all-zero id, which IsValid empties.
	 */
	public String getSelectedCategoryIds() {
		String Str = "";
		String returnString = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {

			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ","
						+ Lst_Category
								.get(mSelectedCategoryItems.get(i))
								.getObjectId();
			}
			returnString = Str.substring(1, Str.length());
		} else {
			returnString = "00000000-0000-0000-0000-000000000000";
		}
		return returnString;
	}

	/**
	 * Single-choice dialog over parentTasks with nothing preselected; a tap stores the name and id
	 * at once, before OK is pressed. Cancel clears the choice to the all-zero id, shows the
	 * shared-with row again and resets the label to "Select".
	 */
	public void ShowParentTaskPopup() {
		TAG = "ShowParentTaskPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select").setSingleChoiceItems(parentTasks,
				-1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {

						Txt_ParrentTaskSelect.setText(parentTasks[position]);
						Str_ParentTask = Lst_ParentTask.get(position)
								.getObjName();
						Log.d(MODULE, TAG + " Str_ParentTask Title is "
                                + Str_ParentTask);
						Str_ParentTaskId = Lst_ParentTask.get(position)
								.getObjectId();

					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
								int position) {
				// OK decides the shared-with row's visibility from the stored id alone: shown
				// while it equals the all-zero id, as after a cancel or a new record, and hidden
				// once a tapped parent task has set a real id.
				if (Str_ParentTaskId
						.equals("00000000-0000-0000-0000-000000000000")) {
					Label_Shared_With.setVisibility(View.VISIBLE);
					Txt_SharedWithSelect.setVisibility(View.VISIBLE);
				} else {
					Label_Shared_With.setVisibility(View.GONE);
					Txt_SharedWithSelect.setVisibility(View.GONE);
				}
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Str_ParentTask = "";
				Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
				if (Str_ParentTaskId
						.equals("00000000-0000-0000-0000-000000000000")) {
					Label_Shared_With.setVisibility(View.VISIBLE);
					Txt_SharedWithSelect.setVisibility(View.VISIBLE);
				} else {
					Label_Shared_With.setVisibility(View.GONE);
					Txt_SharedWithSelect.setVisibility(View.GONE);
				}
				Txt_ParrentTaskSelect.setText("Select");
			}
		});
		builder.show();
	}

	/**
	 * Single-choice dialog over taskGroups; a tap sets both Str_TaskGroupId and Str_EntityId to
	 * the item's id, so the chosen group also serves as the entity for record and save checks.
	 */
	public void ShowTaskGroupPopup() {
		TAG = "ShowTaskGroupPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select").setSingleChoiceItems(taskGroups,
				-1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {

						btn_taskgroupselect.setText(taskGroups[position]);
						Str_TaskGroup = Lst_TaskGroup.get(position)
								.getObjName();
						Log.d(MODULE, TAG + " Str_TaskGroup Title is "
                                + Str_TaskGroup);
						Str_TaskGroupId = Lst_TaskGroup.get(position)
								.getObjectId();
						Str_EntityId = Lst_TaskGroup.get(position).getObjectId();
						// The id must parse as an int; values 1 to 6 and 8 rename the record
						// label, and others leave it unchanged.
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
						}
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					// Cancel clears the group and entity ids and resets both labels, but keeps any
					// record id already chosen.
					public void onClick(DialogInterface dialog, int which) {

						Str_TaskGroupId = "";
						Str_EntityId = "";
						Str_TaskGroup = "";
						btn_taskgroupselect.setText("Select");
						lbl_recordname.setText("Record Name");
					}
				});
		builder.show();
	}

	/**
	 * Shows project members in a RecyclerView through AssignedToAdapter and, on OK, reads the
	 * radio and checkbox flags held on each AssignedTo entry. An entry with the radio flag becomes
	 * the assignee, the last such entry winning if several have it. Cancel only dismisses, and
	 * nothing here resets the entry flags; an exception while building the dialog is logged and no
	 * dialog appears.
	 */
	public void showAssignedToPopup()
	{
		try {
			TAG = "showAssignedToPopup";
			android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(mContext);
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//get the popup layout
			View dialogView = inflater.inflate(R.layout.popup_assigneduser, null);
			//configure popup layout
			alertDialogBuilder.setView(dialogView);
			TextView label_assignedSelect = (TextView) dialogView.findViewById(R.id.label_assignedSelect);
			TextView label_AssignedTo = (TextView) dialogView.findViewById(R.id.label_AssignedTo);
			TextView label_sharedWith = (TextView) dialogView.findViewById(R.id.label_sharedWith);
			label_assignedSelect.setTypeface(tf_dosis_book);
			label_AssignedTo.setTypeface(tf_dosis_book);
			label_sharedWith.setTypeface(tf_dosis_book);
			RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view_assignedUsers);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
			recyclerView.setLayoutManager(layoutManager);
			AssignedToAdapter assignedUserAdapter = new AssignedToAdapter(mContext, Lst_AssignedUser);
			recyclerView.setAdapter(assignedUserAdapter);

			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The shared-with index list is rebuilt from scratch on each OK, holding the
					// Lst_AssignedUser positions of entries whose checkbox flag is 1.
					mSelectedSharedWithItems.clear();
					for(AssignedTo assignedTo: Lst_AssignedUser)
					{
						// The assignee's name goes to the label and to Str_AssignedTo, and its
						// user id to Str_AssignedId for the save request.
						if(assignedTo.getIsRadioChecked() == 1)
						{
							Log.i("assignedTo", "-" +assignedTo.getUserName());
							Txt_AssignedTo.setText(assignedTo.getUserName());
							Str_AssignedTo = assignedTo.getUserName();
							Str_AssignedId = assignedTo.getUserId();
						}
						if(assignedTo.getIsCheckBoxChecked() == 1)
						{
							Log.i("assignedTo", "--shared with--\t"+assignedTo.getUserName());
						}

						if(assignedTo.getIsCheckBoxChecked() == 1)
						{
							mSelectedSharedWithItems.add(Lst_AssignedUser.indexOf(assignedTo));
						}else if (mSelectedSharedWithItems.contains(Lst_AssignedUser.indexOf(assignedTo))) {
							mSelectedSharedWithItems.remove(Lst_AssignedUser.indexOf(assignedTo));
						}
					}
					Log.d(MODULE, TAG + " Selected Items Are "
							+ mSelectedSharedWithItems);
				}
			});
			alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			android.support.v7.app.AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();

		}catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG,"Exception"+e);
		}
	}
	/**
	 * Multi-choice dialog over SharedWithItems, built by ConverToArray from the type 9 list. Ticks
	 * update mSelectedSharedWithItems by index the same way as the category pop-up, and Done shows
	 * the names, which are read back against Lst_AssignedUser.
	 */
	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select")

		.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,

		new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
				if (isChecked) {
					mSelectedSharedWithItems.add(which);
				} else if (mSelectedSharedWithItems.contains(which)) {
					mSelectedSharedWithItems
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
	 * Single-choice dialog over priority with nothing preselected; a tap stores the name and id
	 * immediately, OK only closes, and Cancel resets to the all-zero id and "Select".
	 */
	public void ShowPriorityPopup() {
		TAG = "ShowPriorityPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select").setSingleChoiceItems(priority,
				-1, new DialogInterface.OnClickListener() {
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
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Str_PriorityId = "00000000-0000-0000-0000-000000000000";
						Str_Priority = "";
						Txt_Priority.setText("Select");
					}
				});
		builder.show();
	}

	/**
	 * The first status is shown ticked, but only a tap changes the fields, and OK keeps whatever
	 * was tapped. Cancel resets to the first status, or returns early when the names array was
	 * never built.
	 */
	public void ShowStatusPopup() {
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select").setSingleChoiceItems(status, 0,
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
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Code For Unselection
						if (status == null)
							return;
						// Cancel restores the first loaded status, matching what
						// onCommontListLoaded selects by default.
						Txt_Status.setText(status[0]);
						Str_Status = Lst_Status.get(0).getObjName();
						Str_StatusId = Lst_Status.get(0).getObjectId();
						// Posted so the spinner selection runs after the dialog's click handling
						// finishes; the row chosen is whatever GetCommonClsSelectedPosition
						// returns for the reset id.
						Spinner_StatusTask.post(new Runnable() {
							@Override
							public void run() {
								Spinner_StatusTask
										.setSelection(AppUtils
												.GetCommonClsSelectedPosition(
														Lst_Status,
														Str_StatusId));
							}
						});

					}
				});
		builder.show();
	}

	/**
	 * Resolves each stored index against Lst_AssignedUser and joins user names with ", ", then
	 * drops the first character as the category getter does; with nothing selected it returns the
	 * placeholder text.
	 */
	public String getSelectedSharedWithNames() {
		String Str = "";
		String returnString = "";
		int SelectedSize = mSelectedSharedWithItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_AssignedUser
								.get(mSelectedSharedWithItems.get(i))
								.getUserName();
			}
			returnString = Str.substring(1, Str.length());
		} else {
			returnString = BTN_CAT_TEXT;
		}
		return returnString;
	}

	/**
	 * Comma-joined user ids in selection order for the Sharedwith pair, e.g. indices [1, 3] give
	 * "id1,id3"; with nothing selected it returns the all-zero id, which IsValid does not empty.
	 */
	public String getSelectedSharedWithIds() {
		String Str = "";
		String returnString = "";
		int SelectedSize = mSelectedSharedWithItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ","
						+ Lst_AssignedUser
								.get(mSelectedSharedWithItems.get(i))
								.getUserId();
			}
			returnString = Str.substring(1, Str.length());
		} else {
			returnString = "00000000-0000-0000-0000-000000000000";
		}
		return returnString;
	}

	// Implementing Interface Method


	@Override
	public void onAddEditBussinessExecuted(boolean isSuccess, int result,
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

	/**
	 * Takes the record chosen in DialogFragmentRecordList. Picking a record resets the parent-task
	 * choice and shows the shared-with row again; the snapshot is refreshed only when one already
	 * exists, so the next onStart restores the new record's state rather than an older one.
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
		if (mSavedInstanceState != null) {
			mSavedInstanceState = getSavedState();
		}
		Log.d(MODULE, TAG + " Record Id Selected "
                + Str_RecordId);

		btn_recordnameselect.setText(Str_RecordName);

		// FormUrl reads Str_EntityId and the record id just set, so the type 4 load fetches parent
		// tasks for the newly chosen record.
		new LoadCommonList(mActivity, DialogFragAddTask.this,
				FormUrl(), 4, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	private void offlineSystemComments(String s_TaskId) {
		ArrayList<HistoryWallClass> loc_HWList = new ArrayList<HistoryWallClass>();
		ArrayList<HistoryWallClass> serv_HWList = new ArrayList<HistoryWallClass>();

		AppHistoryWallHelper hw_obj2Helper = new AppHistoryWallHelper(
				mContext);
		AppUpdateHistoryWallHelper uhw_obj2Helper = new AppUpdateHistoryWallHelper(
				mContext);

		Long tsLong = System.currentTimeMillis();
		String curntTimeStamp = "Date(" + tsLong.toString() + ")";

		// 1st HW Entry

		String crntDateTime = AppUtils.GetDateTime();

		String Str_HWU_SysCmnt_Action = "11";
		String Str_HWMessage = "Task Created";
		String Str_HWRepied_To_User_Name = "";
		String GUID_HWID = AppUtils.createUniqueId();
		loc_HWList
				.add(new HistoryWallClass(
						GUID_HWID, Str_EntityId, s_TaskId,
						"00000000-0000-0000-0000-000000000000",
						Str_HWU_SysCmnt_Action, Str_HWMessage,
						Str_HWRepied_To_User_Name, AppUtils.G_USERID,
						curntTimeStamp, "00000000-0000-0000-0000-000000000000",
						curntTimeStamp, "0", 1));
		serv_HWList.add(new HistoryWallClass(GUID_HWID, Str_EntityId,
				s_TaskId, "00000000-0000-0000-0000-000000000000",
				Str_HWU_SysCmnt_Action, Str_HWMessage,
				Str_HWRepied_To_User_Name, AppUtils.G_USERID, crntDateTime,
				"00000000-0000-0000-0000-000000000000", crntDateTime, "0", 1));

		// 2nd HW Entry

		Str_HWU_SysCmnt_Action = "11";
		Str_HWMessage = "Task Created " + "\"" + Str_TaskTitle + "\"";

		GUID_HWID = AppUtils.createUniqueId();
		loc_HWList
				.add(new HistoryWallClass(
						GUID_HWID, Str_EntityId, Str_RecordId,
						"00000000-0000-0000-0000-000000000000",
						Str_HWU_SysCmnt_Action, Str_HWMessage,
						Str_HWRepied_To_User_Name, AppUtils.G_USERID,
						curntTimeStamp, "00000000-0000-0000-0000-000000000000",
						curntTimeStamp, "0", 1));
		serv_HWList.add(new HistoryWallClass(GUID_HWID, Str_EntityId,
				Str_RecordId, "00000000-0000-0000-0000-000000000000",
				Str_HWU_SysCmnt_Action, Str_HWMessage,
				Str_HWRepied_To_User_Name, AppUtils.G_USERID, crntDateTime,
				"00000000-0000-0000-0000-000000000000", crntDateTime, "0", 1));

		// 3rd HW Entry

		Str_HWU_SysCmnt_Action = "13";

		Str_HWMessage = "Task Assigned to " + Str_AssignedTo;

		GUID_HWID = AppUtils.createUniqueId();
		loc_HWList
				.add(new HistoryWallClass(
						GUID_HWID, Str_EntityId, s_TaskId,
						Str_AssignedId, Str_HWU_SysCmnt_Action,
						Str_HWMessage, Str_HWRepied_To_User_Name,
						AppUtils.G_USERID, curntTimeStamp,
						"00000000-0000-0000-0000-000000000000",
						curntTimeStamp, "0", 1));
		serv_HWList.add(new HistoryWallClass(GUID_HWID, Str_EntityId,
				s_TaskId, Str_AssignedId, Str_HWU_SysCmnt_Action,
				Str_HWMessage, Str_HWRepied_To_User_Name, AppUtils.G_USERID,
				crntDateTime, "00000000-0000-0000-0000-000000000000",
				crntDateTime, "0", 1));

		// 4th Entry

		String strCurrentDate = Str_CreatedDateOn;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date newDate = null;

		try {
			newDate = format.parse(strCurrentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		String date = format.format(newDate);

		Str_HWU_SysCmnt_Action = "21";

		Str_HWMessage = "Task Scheduled for " + date;

		GUID_HWID = AppUtils.createUniqueId();
		loc_HWList
				.add(new HistoryWallClass(
						GUID_HWID, Str_EntityId, s_TaskId,
						"00000000-0000-0000-0000-000000000000",
						Str_HWU_SysCmnt_Action, Str_HWMessage,
						Str_HWRepied_To_User_Name, AppUtils.G_USERID,
						curntTimeStamp,
						"00000000-0000-0000-0000-000000000000",
						curntTimeStamp, "0", 1));
		serv_HWList.add(new HistoryWallClass(GUID_HWID, Str_EntityId,
				s_TaskId, "00000000-0000-0000-0000-000000000000",
				Str_HWU_SysCmnt_Action, Str_HWMessage,
				Str_HWRepied_To_User_Name, AppUtils.G_USERID, crntDateTime,
				"00000000-0000-0000-0000-000000000000", crntDateTime,
				"0", 1));

		if (!getSelectedSharedWithNames().equals("Select")
				&& !getSelectedSharedWithNames().equals("")) {
			// 5th Entry

			Str_HWU_SysCmnt_Action = "14";
			Str_HWMessage = "Task Shared with [" + getSelectedSharedWithNames()
					+ "]";

			GUID_HWID = AppUtils.createUniqueId();
			loc_HWList
					.add(new HistoryWallClass(
							GUID_HWID, Str_EntityId, s_TaskId,
							"00000000-0000-0000-0000-000000000000",
							Str_HWU_SysCmnt_Action, Str_HWMessage,
							Str_HWRepied_To_User_Name, AppUtils.G_USERID,
							curntTimeStamp,
							"00000000-0000-0000-0000-000000000000",
							curntTimeStamp, "0", 1));
			serv_HWList.add(new HistoryWallClass(GUID_HWID, Str_EntityId,
					s_TaskId, "00000000-0000-0000-0000-000000000000",
					Str_HWU_SysCmnt_Action, Str_HWMessage,
					Str_HWRepied_To_User_Name, AppUtils.G_USERID, crntDateTime,
					"00000000-0000-0000-0000-000000000000", crntDateTime,
					"0", 1));
		}

		hw_obj2Helper.addHistoryWall(loc_HWList);
		uhw_obj2Helper.addUpdateHistoryWall(serv_HWList);
	}

	/**
	 * Maps each stored task row to a JSON object with fixed key names, filling gaps:
	 * IsChildTaskExist and IsTimeSheetExist become "0" when null or empty, ModifiedOn falls back
	 * to CreatedOn, ModifiedBy falls back to the all-zero id, and TimeSpent and IsRecurringParent
	 * are always "0". A JSONException leaves out only that row's object.
	 */
	private JSONArray createTaskDataJson(
			ArrayList<TaskClass> taskClassObjList) {
		TAG = "createTaskDataJson";
		Log.d(MODULE, TAG);
		JSONArray finalJson = new JSONArray();
		for (int i = 0; i < taskClassObjList.size(); i++) {
			JSONObject taskDetail = new JSONObject();
			try {

				taskDetail.put("TaskID", taskClassObjList.get(i).getTaskId());
				taskDetail.put("EntityID", taskClassObjList.get(i)
						.getEntityId());
				taskDetail.put("RecordID", taskClassObjList.get(i)
						.getRecordId());
				taskDetail.put("TaskTitle", taskClassObjList.get(i)
						.getTaskTitle());
				taskDetail.put("AssignTo",
						taskClassObjList.get(i).getAssignTo());
				taskDetail.put("AssignedOn", taskClassObjList.get(i)
						.getAssignedOn());
				taskDetail.put("DueOn", taskClassObjList.get(i).getDueOn());
				taskDetail.put("Details", taskClassObjList.get(i).getDetails());
				taskDetail.put("ParentTaskID", taskClassObjList.get(i)
						.getParentTaskId());
				taskDetail
						.put("IsChildTaskExist",
								((taskClassObjList.get(i).getIsCTaskExist() != null)
										&& !taskClassObjList.get(i)
												.getIsCTaskExist().equals("") ? taskClassObjList
										.get(i).getIsCTaskExist() : "0"));
				taskDetail
						.put("IsTimeSheetExist",
								((taskClassObjList.get(i).getIsTSheetExist() != null)
										&& !taskClassObjList.get(i)
												.getIsTSheetExist().equals("") ? taskClassObjList
										.get(i).getIsTSheetExist() : "0"));
				taskDetail.put("CompletedOn", taskClassObjList.get(i)
						.getCompletedOn());
				taskDetail.put("TimeSpent", "0");
				taskDetail.put("CreatedOn", taskClassObjList.get(i)
						.getCreatedOn());
				taskDetail
						.put("CreatedBy", taskClassObjList.get(i).getCreatedBy());
				taskDetail
						.put("ModifiedOn",
								((taskClassObjList.get(i).getModifiedOn() != null)
										&& !taskClassObjList.get(i)
												.getModifiedOn().equals("")) ? taskClassObjList
										.get(i).getModifiedOn() : taskClassObjList
										.get(i).getCreatedOn());
				taskDetail
						.put("ModifiedBy",
								((taskClassObjList.get(i).getModifiedBy() != null)
										&& !taskClassObjList.get(i)
												.getModifiedBy().equals("")) ? taskClassObjList
										.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
				taskDetail.put("IsDeleted", taskClassObjList.get(i)
						.getIsDeleted());
				taskDetail
						.put("Priority", taskClassObjList.get(i).getPriority());
				taskDetail.put("Status", taskClassObjList.get(i).getStatus());
				taskDetail.put("Flagged", taskClassObjList.get(i).getFlagged());
				taskDetail.put("AssignedBy", taskClassObjList.get(i)
						.getAssignedBy());
				taskDetail.put("AssignedByDate", taskClassObjList.get(i)
						.getAssignedByDate());
				// A null or empty chat id is written as the all-zero id, so the key is present in
				// every object.
				String chatId = taskClassObjList.get(i).getChatID();
				if (chatId != null && !chatId.equals("")) {
					taskDetail.put("ProjectChatHistoryID", taskClassObjList.get(i).getChatID());
				}else{
					taskDetail.put("ProjectChatHistoryID", "00000000-0000-0000-0000-000000000000");
				}
				taskDetail.put("IsRecurringParent", "0");

				finalJson.put(taskDetail);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return finalJson;
	}

	/**
	 * Builds one JSON object per share row, with the same ModifiedOn and ModifiedBy fallbacks as
	 * for tasks, then keeps only the objects whose UserID is non-null and not the all-zero id.
	 */
	private JSONArray createTaskSharesDataJson(
			ArrayList<TaskSharesClass> taskSClassList) {
		TAG = "createTaskSharesDataJson";
		Log.d(MODULE, TAG);
		JSONArray finalJson = new JSONArray();

		for (int i = 0; i < taskSClassList.size(); i++) {
			JSONObject shareDetail = new JSONObject();
			try {
				shareDetail.put("TShare", taskSClassList.get(i).getTShare());
				shareDetail.put("TaskID", taskSClassList.get(i).getTaskID());
				shareDetail.put("UserID", taskSClassList.get(i).getUserID());
				shareDetail.put("CreatedOn", taskSClassList.get(i)
						.getCreatedOn());
				shareDetail.put("CreatedBy", taskSClassList.get(i)
						.getCreatedBy());
				shareDetail.put(
						"ModifiedOn",
						((taskSClassList.get(i).getModifiedOn() != null) && !taskSClassList
								.get(i).getModifiedOn().equals("")) ? taskSClassList
								.get(i).getModifiedOn() : taskSClassList
								.get(i).getCreatedOn());
				shareDetail.put(
						"ModifiedBy",
						((taskSClassList.get(i).getModifiedBy() != null) && !taskSClassList
								.get(i).getModifiedBy().equals("")) ? taskSClassList
								.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
				shareDetail.put("IsDeleted", taskSClassList.get(i)
						.getIsDeleted());

				// The filter runs after the object is built, so three rows with one all-zero user
				// give a two-element array.
				if ((taskSClassList.get(i).getUserID() != null) && !taskSClassList.get(i).getUserID().equals("00000000-0000-0000-0000-000000000000"))
					finalJson.put(shareDetail);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return finalJson;
	}

	/**
	 * One JSON object per category row, carrying task id, category id, creator and creation date.
	 */
	private JSONArray createTaskCatDataJson(
			ArrayList<TaskCategoriesClass> taskCatClassList) {
		TAG = "createTaskCatDataJson";
		Log.d(MODULE, TAG);
		JSONArray finalJson = new JSONArray();
		for (int i = 0; i < taskCatClassList.size(); i++) {
			JSONObject catDetail = new JSONObject();
			try {
				catDetail.put("TaskId", taskCatClassList.get(i).getTaskId());
				// A null or empty CategoryId is written as "1".
				catDetail
						.put("CategoryId",
								((taskCatClassList.get(i).getCategoryId() != null) && !taskCatClassList
										.get(i).getCategoryId().equals("")) ? taskCatClassList
										.get(i).getCategoryId() : "1");
				catDetail.put("CreatedBy", taskCatClassList.get(i)
						.getCreatedBy());
				catDetail.put("CreatedDate", taskCatClassList.get(i)
						.getCreatedDate());

				finalJson.put(catDetail);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return finalJson;
	}

	/**
	 * Implemented by the target fragment; called once after a successful save, with the argument
	 * position and the original ItemMessage, before the push and the dismissal.
	 */
	public interface onTaskAddedToChat {
		void onTaskAddedToChat(int position, ItemMessage itemMessage);
	}

}
