/*
 * Shows a form for adding a task to one contact or business record, which is passed in the
 * fragment arguments, and saves the task to the server or to local SQLite. Lookup lists are
 * fetched by LoadCommonList with type codes 4 to 9 and arrive in onCommontListLoaded, which fills
 * four spinners and the name arrays behind two multi-select dialogs. Spinner listeners, pickers
 * and dialogs write the chosen ids and date parts into Str_* fields. On Add, IsValid gathers those
 * fields; the task is then posted through AddEditTaskProcess and mirrored locally, or written
 * offline. Lists and ids are snapshotted into a Bundle on stop and restored in onCreate and
 * onStart.
 */
package com.ixbevia.teamkonnect;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as the callback target for the business-picker dialog, for the lookup-list loader and for
 * the add/edit listeners. Every method writes the shared static TAG before logging, so TAG only
 * names the method that ran last.
 */
public class FragmentAddTask extends Fragment implements
		DialogFragmentBusinessList.SelectBusinessDialogListener,
		CommonListListener, AddEditContactsListener, AddEditBusinessListener {
	public static final String MODULE = "FragmentAddTask";
	// ********************** FOR CONSTANT DIFFERENT TAGS ****************//
	public static String TAG = "", ALERT_TITLE = "", FRAGMENT_TITLE = "";
	/**
	 * Key under which the navigation methods store a getSavedState snapshot inside Args before
	 * they replace this fragment.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_TITLE_POS = "ECTitlePos";
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	/**
	 * Bundle keys for the six lookup lists. getSavedState and onSaveInstanceState write them and
	 * PerformOnStartOperation reads them. The string values only need to be distinct within one
	 * bundle.
	 */
	static final String ARG_ParentTask_LIST = "ECDeptList";
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_SharedWith_LIST = "ECSharedWithList";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";

	/**
	 * Bundle keys for the chosen ids and the company name. Note that ARG_Status_ID holds the
	 * status id, and onFinishSelectBusiness also writes under it.
	 */
	static final String ARG_ParentTask_ID = "ECDeptId";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_SharedWith_ID = "ECSharedWithId";
	static final String ARG_Assigned_ID = "ECAssignedId";
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	/**
	 * Keys for the checked-row index lists of the two multi-select dialogs. Only
	 * onSaveInstanceState writes them and only onCreate reads them, so the snapshots taken by
	 * getSavedState do not carry the selections.
	 */
	static final String ARG_Category_SEL = "ECCategorySel";
	static final String ARG_SharedWith_SEL = "ECSharedWithSel";

	// ********************* Variables Used For Oreintation Chnages
	private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
	/**
	 * Display names of the current spinner choices. The item listeners set them, and in the code
	 * shown they are only logged.
	 */
	String Str_Priority = "", Str_Status = "", Str_ParentTask = "",
			Str_AssignedTo = "";
	/**
	 * Ids of the current choices. Str_NoId is the value the id getters return when nothing is
	 * chosen. IsValid replaces any id equal to it with an empty string before saving. Str_URLId
	 * and Str_EntityId identify the record that the task belongs to, and FillData sets both.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000",
			Str_PriorityId = "00000000-0000-0000-0000-000000000000",
			Str_ParentTaskId = "00000000-0000-0000-0000-000000000000",
			Str_NoId = "00000000-0000-0000-0000-000000000000",
			Str_StatusId = "214e74b5-ff67-44eb-bd9f-19e5a9f80fd0",
			Str_AssignedId = "00000000-0000-0000-0000-000000000000",
			Str_SharedWithId = "00000000-0000-0000-0000-000000000000",
			Str_CompanyName = "Select", Str_URLId = "", Str_EntityId = "";
	/**
	 * Label shown on the category and shared-with fields when nothing is selected. IsValid
	 * compares the shared-with names against it to detect an empty selection.
	 */
	public static String BTN_CAT_TEXT = "Select";
	/**
	 * Combined "yyyy-MM-dd HH:mm" values. IsValid builds them from the date and time parts, and
	 * both add methods parse them into epoch milliseconds.
	 */
	String Str_CompleteOn = "", Str_DueOn = "", Str_CreatedDateOn = "";
	/**
	 * Date parts in yyyy-MM-dd form. FillData sets the assigned date to today, and the date picker
	 * sets each date; the TextViews show the same dates as dd/MM/yyyy.
	 */
	String Str_AssignedDate = "", Str_DueDate = "", Str_CompleteDate = "";
	/**
	 * Time parts in HH:mm form, set by FillData for the assigned time and by the time picker for
	 * each field.
	 */
	String Str_AssignedTime = "", Str_DueTime = "", Str_CompleteTime = "";
	/**
	 * Task title and details are read from the EditTexts only when IsValid runs, not as the user
	 * types.
	 */
	String Str_SharedWith = "", Str_TaskTitle = "", Str_TaskDetail = "";
	String Str_ObjectId = "", Str_ObjectName = "";
	// ********************** Variables Used For Orientation Chnages - STOP
	ArrayList<CommonClass> Lst_ParentTask, Lst_Category, Lst_Priority,
			Lst_Status, Lst_SharedWith, Lst_AssignedTo;
	/**
	 * Working state bundle. It starts as onCreate's argument and is later replaced by
	 * getSavedState snapshots on stop, on view destruction and before navigation. Its being
	 * non-null is what makes onStart and ConverToArray behave as a restore.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Replaced by getArguments() in onCreate. If the fragment was created without arguments, this
	 * becomes null and FillData then skips all its work.
	 */
	Bundle Args = new Bundle();
	
	/**
	 * Support fragment manager of the host activity. onStart fetches it again before it is used
	 * for transactions and popBackStack.
	 */
	private FragmentManager mManager;
	Context mContext;
	ActionBarActivity mActivity;
	ContactClass objContactCls;
	BusinessListClass objBusinessCls;
	Spinner Spinner_ParentTask,Spinner_AssignedTo,Spinner_PriorityTaskSelect,Spinner_StatusTask;
	Button Btn_Add,Btn_More;
	TextView Txt_CategorySelect,Txt_SharedWithSelect,Txt_AssignedDate,Txt_AssignedTime,Txt_DueDate,Txt_DueTime,Txt_CompleteDate,Txt_CompleteTime,Txt_Heading;
	EditText Txt_TaskTitle,Txt_TaskDetail;
	// ******************************** Variables For Multi-Select Popup
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>(),
			mSelectedSharedWithItems = new ArrayList<Integer>();
	/**
	 * Name arrays given to the two multi-select dialogs. ConverToArray builds them in the same
	 * order as Lst_Category and Lst_SharedWith, so a dialog row index is also a list index.
	 */
	String[] CategoryItems, SharedWithItems, parentTaskItems;
	/**
	 * Checked flags parallel to the name arrays. The AlertDialog multi-choice list reads and
	 * updates them in place, so they keep the ticks between openings of the dialog.
	 */
	boolean[] checkedCategoryItems, checkedSharedWithItems,
			checkedParentTaskItems;

	// ********************************** Variables For Multi-Select End
	TextView lbl_ptask,lbl_title,lbl_assigndate,lbl_assignto,lbl_category,lbl_duedate,lbl_priority,lbl_sharedwith,lbl_cdate,lbl_status,lbl_taskdetails;

	/**
	 * Sets up context, the host activity and empty lists, then either starts all lookup loads for
	 * a fresh start or restores the lists and selections from the saved bundle.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The cast requires the host to be an ActionBarActivity; initUI and setAppTitle also
			// read its support action bar.
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_SharedWith = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();
			setRetainInstance(false);
			Args = getArguments();

			// On a fresh start, types 5 to 9 are loaded here. Type 4, the parent tasks, is loaded
			// in FillData, because its request needs the record id and entity id taken from the
			// arguments.
			if (savedInstanceState == null) {
				// The type code passed to LoadCommonList chooses the list and the branch in
				// onCommontListLoaded: 5 is category, 6 priority, 7 status, 8 assigned to and 9
				// shared with.
				new LoadCommonList(mActivity, this, null, 5, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 6, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 7, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 8, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 9, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else if (savedInstanceState != null) {
				// mSavedInstanceState was set to savedInstanceState just above, so this copies the
				// saved lists and ids back into the fields.
				PerformOnStartOperation();
				// The selection indices are restored separately because only onSaveInstanceState
				// stores them. If a key is absent, the existing empty lists are kept.
				ArrayList<Integer> selected = savedInstanceState.getIntegerArrayList(ARG_Category_SEL);
				if (selected != null)
					mSelectedCategoryItems = selected;
				selected = savedInstanceState.getIntegerArrayList(ARG_SharedWith_SEL);
				if (selected != null)
					mSelectedSharedWithItems = selected;
				// A list missing from the bundle, or an empty one, is fetched again; the loader
				// callback then builds its name array.
				if (Lst_Category == null || Lst_Category.isEmpty())
					new LoadCommonList(mActivity, this, null, 5, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else {
					// Rebuilds the dialog labels. ConverToArray leaves the checked flags alone
					// here because mSavedInstanceState is non-null, so they are built on the next
					// lines from the restored indices. For example, indices [0, 2] on a 3-item
					// list give {true, false, true}.
					ConverToArray(Lst_Category, 5);
					checkedCategoryItems = new boolean[Lst_Category.size()];
					for (int i : mSelectedCategoryItems)
						checkedCategoryItems[i] = true;
				}
				if (Lst_SharedWith == null || Lst_SharedWith.isEmpty())
					new LoadCommonList(mActivity, this, null, 9, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else {
					ConverToArray(Lst_SharedWith, 9);
					checkedSharedWithItems = new boolean[Lst_SharedWith.size()];
					for (int i : mSelectedSharedWithItems)
						checkedSharedWithItems[i] = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Any failure during setup is logged and sent to BugUtils, and the fragment carries on
			// with whatever state was set before the failure.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	/**
	 * Loads the three Dosis typefaces from assets on every view creation, before inflating. This
	 * depends on mContext, which onCreate has already set.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		tf_dosis_book=Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light=Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold=Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		View view = inflater.inflate((R.layout.fragment_addtask), container,false);
		TAG = "CreateView";
		Log.d( MODULE, TAG);
		try {
			// Keeps this fragment out of the options menu, so onCreateOptionsMenu below is not
			// invoked for it.
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);

			}
		}

		catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

		return view;
	}

	/**
	 * Binds the form views and applies the book typeface. All lookups rely on the ids in
	 * fragment_addtask and on the action bar's custom view; any failure is only logged, and later
	 * methods would then meet null views.
	 */
	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {
		Txt_Heading		= (TextView)view.findViewById(R.id.lblHeadingInAT);
		Txt_CategorySelect	= (TextView)view.findViewById(R.id.btnCategorySelectInAT);
		Txt_SharedWithSelect= (TextView)view.findViewById(R.id.btnSharedWithSelectInAT);
		Txt_AssignedDate		= (TextView)view.findViewById(R.id.btnAssignedDateInAT);
		Txt_AssignedTime		= (TextView)view.findViewById(R.id.btnAssignedTimeInAT);
		Txt_DueDate				= (TextView)view.findViewById(R.id.btnDueDateInAT);
		Txt_DueTime				= (TextView)view.findViewById(R.id.btnDueTimeInAT);
		Txt_TaskDetail	= (EditText)view.findViewById(R.id.txtLatestTaskInAT);
		Txt_TaskTitle	= (EditText)view.findViewById(R.id.txtTaskTitleInAT);
		Txt_CompleteDate	= (TextView)view.findViewById(R.id.btnCompleteDateInAT);
		Txt_CompleteTime	= (TextView)view.findViewById(R.id.btnCompleteTimeInAT);
		Btn_Add  			= (Button)view.findViewById(R.id.btnAddInAT);
		Spinner_ParentTask	= (Spinner)view.findViewById(R.id.spnParentTaskSelectInAT);
		Spinner_AssignedTo	= (Spinner)view.findViewById(R.id.spnAssignedSelectInAT);
		Spinner_PriorityTaskSelect	= (Spinner)view.findViewById(R.id.spnPriorityTaskSelectInAT);
		Spinner_StatusTask	= (Spinner)view.findViewById(R.id.spnStatusTaskSelectInAT);
		// The More button lives in the activity's action bar custom view, not in this layout. It
		// is hidden while this form is shown.
		Btn_More  	= (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
		Btn_More.setVisibility(View.GONE);
		
		lbl_ptask = (TextView)view.findViewById(R.id.lbl_ptask);
		lbl_title = (TextView)view.findViewById(R.id.lbl_title);
		lbl_assigndate = (TextView)view.findViewById(R.id.lbl_assigndate);
		lbl_assignto = (TextView)view.findViewById(R.id.lbl_assignto);
		lbl_category = (TextView)view.findViewById(R.id.lbl_cat);
		lbl_duedate = (TextView)view.findViewById(R.id.lbl_duedate);
		lbl_priority = (TextView)view.findViewById(R.id.lbl_priority);
		lbl_sharedwith = (TextView)view.findViewById(R.id.lbl_sharedwith);
		lbl_cdate = (TextView)view.findViewById(R.id.lbl_completedate);
		lbl_status = (TextView)view.findViewById(R.id.lbl_status);
		lbl_taskdetails = (TextView)view.findViewById(R.id.lbl_taskdetails);
	
		lbl_ptask.setTypeface(tf_dosis_book);
		lbl_assigndate.setTypeface(tf_dosis_book);
		lbl_assignto.setTypeface(tf_dosis_book);
		lbl_category.setTypeface(tf_dosis_book);
		lbl_priority.setTypeface(tf_dosis_book);
		lbl_duedate.setTypeface(tf_dosis_book);
		lbl_sharedwith.setTypeface(tf_dosis_book);
		lbl_cdate.setTypeface(tf_dosis_book);
		lbl_status.setTypeface(tf_dosis_book);
		lbl_taskdetails.setTypeface(tf_dosis_book);
		lbl_title.setTypeface(tf_dosis_book);
		
		Txt_Heading.setTypeface(tf_dosis_book);
		Txt_TaskTitle.setTypeface(tf_dosis_book);
		Txt_CategorySelect.setTypeface(tf_dosis_book);
		Txt_SharedWithSelect.setTypeface(tf_dosis_book);
		Txt_AssignedDate.setTypeface(tf_dosis_book);
		Txt_AssignedTime.setTypeface(tf_dosis_book);
		Txt_DueDate.setTypeface(tf_dosis_book);
		Txt_DueTime.setTypeface(tf_dosis_book);
		Txt_TaskDetail.setTypeface(tf_dosis_book);
		Txt_CompleteDate.setTypeface(tf_dosis_book);
		Txt_CompleteTime.setTypeface(tf_dosis_book);
		Btn_Add.setTypeface(tf_dosis_book);
		
			
		// setAppTitle also reads the action bar custom view, so it must run after the host has
		// installed that view.
		setAppTitle();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

// set title of the application
	private void setAppTitle() {
		TAG="setAppTitle";
		Log.d( MODULE, TAG);
		try{
		// Sets the shared action-bar title text and font. A failure only logs, leaving whatever
		// title was there before.
		TextView lblAppHeaderView=(TextView)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
		lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
		lblAppHeaderView.setText("Business Listings");
		}catch(Exception ExOs){
			Log.e(MODULE, TAG + ", Exception Occurs " + ExOs);
		}
	}

	/**
	 * Runs on each start, including a return from the back stack. It restores state from
	 * mSavedInstanceState when that exists, applies the arguments in FillData, and only then
	 * attaches listeners.
	 */
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();
			// If onStop, onDestroyView or a navigation method took a snapshot, this reloads the
			// lists and ids from it, so the form can be rebuilt without fetching again.
			PerformOnStartOperation();
			// Rebinds each spinner and reselects the saved id. GetCommonClsSelectedPosition maps
			// the id back to a spinner position.
			if (mSavedInstanceState != null) {
				Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
				Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
				Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
				Txt_CategorySelect.setText(getSelectedCategoryNames());
				Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
			}
			// FillData runs after the restore, so it resets the assigned date and time to now and,
			// when a record is passed, fetches the parent task list again.
			FillData();
			// Listeners are attached after the adapters are set. Each spinner's item-selected
			// callback can still fire once for its current selection and overwrite the matching
			// Str_* id.
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Sends every tappable field to one click dispatcher and every spinner to its own item
	 * listener. Spinners and the category field also share a focus handler that hides the
	 * keyboard.
	 */
	public void SetListeners() {

		Txt_CategorySelect.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		Btn_Add.setOnClickListener(_OnClickListener);
		
		// The status spinner gets both an item listener and the shared focus handler, as do the
		// priority, parent-task and assigned-to spinners.
		Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		Spinner_ParentTask.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_AssignedTo.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
		
	}
	/**
	 * Snapshots lists and ids when the view is torn down, so onStart can rebuild the form from
	 * them when the fragment returns from the back stack.
	 */
	@Override
	public   void onDestroyView() {
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Snapshots the same state on stop. This keeps mSavedInstanceState current even if the view is
	 * not destroyed.
	 */
	@Override
	public void onStop() {
		super.onStop();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Copies the six lists and the id and company strings out of mSavedInstanceState, and does
	 * nothing when it is null. Missing keys yield null lists and null strings; the spinner code in
	 * FillData skips null lists.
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

			Str_ParentTaskId = mSavedInstanceState
					.getString(ARG_ParentTask_ID);
			Str_CategoryId = mSavedInstanceState
					.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState
					.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState
					.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState
					.getString(ARG_SharedWith_ID);
			Str_AssignedId = mSavedInstanceState
					.getString(ARG_Assigned_ID);
			Str_CompanyName = mSavedInstanceState
					.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG + " Str_ParentTaskId id is Inside mSavedInstanceState"+ Str_ParentTaskId);
		}
		Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState"+ Str_CategoryId);
	}
// fill the data according to the value user select
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);

		try {
			// All argument handling is skipped when the fragment was created without arguments,
			// including the heading and the default assigned date.
			if (Args != null) {
				// A contact record sets entity id "2" and a business record sets "1". Either one
				// fills the company name and record id, then requests the parent task list (type
				// 4) for that record through FormUrl.
				if (Args.containsKey("B_ContactObject")) {
					objContactCls = (ContactClass) Args
							.getParcelable("B_ContactObject");
					Str_CompanyName = objContactCls.getCompanyName();
					Str_URLId = objContactCls.getContactID();
					Str_EntityId = "2";
					new LoadCommonList(mActivity, this,
							FormUrl(), 4, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				} else if (Args.containsKey("B_BusinessObject")) {
					objBusinessCls = (BusinessListClass) Args
							.getParcelable("B_BusinessObject");
					Str_CompanyName = objBusinessCls.getCompanyName();
					Str_URLId = objBusinessCls.getCompanyID();
					Str_EntityId = "1";
					new LoadCommonList(mActivity, this,
							FormUrl(), 4, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				// The heading is the add-task label followed by the company name. That name is
				// "Select" or the restored value when neither record key is present.
				Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_AddTask)+Str_CompanyName);
				// Each spinner is bound only when its list already has items; otherwise the loader
				// callback binds it later.
				if (Lst_Status != null && Lst_Status.size() > 0)
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
				if (Lst_Priority != null && Lst_Priority.size() > 0)
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
				if (Lst_ParentTask != null && Lst_ParentTask.size() > 0)
					Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
				Log.d(MODULE, TAG + " Str_CategoryId is" + Str_CategoryId);
				if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0)
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));

				// Builds the default assigned date and time from the current clock. The stored
				// parts use yyyy-MM-dd HH:mm and the shown text uses dd/MM/yyyy HH:mm.
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm");
				SimpleDateFormat tempFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				String formattedDate = formatter.format(c.getTime());
				String splitTempDate[] = tempFormat.format(c.getTime()).split(
						" ");
				String splitDate[] = formattedDate.split(" ");
				Str_AssignedDate = splitTempDate[0];
				Str_AssignedTime = splitTempDate[1];
				Txt_AssignedDate.setText(splitDate[0]);
				// Only the shown time is rounded to a half hour, while Str_AssignedTime keeps the
				// exact minutes. For example, at 14:47 the field shows "14:30" and stores "14:47",
				// and at 14:12 it shows "14:00".
				String sTime[] = splitDate[1].split(":");
				// round the shown minutes down to the half hour
				if (Integer.parseInt(sTime[1]) >= 30)
					Txt_AssignedTime.setText(sTime[0] + ":30");
				else if (Integer.parseInt(sTime[1]) >= 0)
					Txt_AssignedTime.setText(sTime[0] + ":00");
			}
		} catch (Exception e) {

			// Failures and OutOfMemoryError are swallowed here, leaving the heading or the default
			// date unset.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {

		}

	}
//add task offline sqlite database
	private void addTaskOfflineSqlite() {

		// Saves a new task locally while offline. It makes a fresh task id, writes the task and
		// its shares and categories to the main tables with "Date(millis)" timestamps, and writes
		// the same data to the update tables with the raw date strings and the current date-time.
		// Then it navigates to the task view.
		TAG = "addTaskOfflineSqlite : ";
		// Title, assignee and created date must all be non-empty. IsValid has already turned the
		// no-selection ids into empty strings, so an unset assignee fails here. Only the first
		// missing field is reported, by the else-if chain at the end.
		if (!Str_TaskTitle.equals("") && !Str_AssignedId.equals("")
				&& !Str_CreatedDateOn.equals("")) {

			String taskId = AppUtils.createUniqueId();
			Long tsLong = System.currentTimeMillis() ;
			// The record timestamp is the current epoch milliseconds wrapped as "Date(<millis>)".
			// The created, due and completed values below are converted to the same form.
			String curntTimeStamp = "Date("+tsLong.toString()+")";

			// Uses the same pattern that IsValid builds the combined strings in. "2024-01-05
			// 09:30" parses, but a date without a time does not.
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String crtOnTimeStamp = "";
			String dueOnTimeStamp = "";
			String compOnTimeStamp = "";
			try {
				if (!Str_CreatedDateOn.equals("")) {
					// If any parse fails, the remaining timestamps stay empty strings and the task
					// is still saved with them.
					Long crtOnTime = f.parse(Str_CreatedDateOn).getTime();
					crtOnTimeStamp = "Date("+crtOnTime+")";
				}
				if (!Str_DueOn.equals("")) {
					Long dueOnTime = f.parse(Str_DueOn).getTime();
					dueOnTimeStamp = "Date("+dueOnTime+")";
				}
				if (!Str_CompleteOn.equals("")) {
					Long compOnTime = f.parse(Str_CompleteOn).getTime();
					compOnTimeStamp = "Date("+compOnTime+")";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Main-table record. The positions follow the TaskClass constructor: ids, title,
			// timestamps, assignee, details and parent task, with fixed "0" and empty fields, then
			// priority and status.
			com.ixbevia.teamkonnect.database.classes.TaskClass _taskObj = new com.ixbevia.teamkonnect.database.classes.TaskClass(
					taskId, Str_URLId, Str_EntityId, Str_TaskTitle,
					crtOnTimeStamp, Str_AssignedId, dueOnTimeStamp,
					Str_TaskDetail, Str_ParentTaskId, "0", "0",
					compOnTimeStamp, "", curntTimeStamp, AppUtils.G_USERID, "",
					"", "0", Str_PriorityId, Str_StatusId, "0");

			AppTaskHelper _taskHelper = new AppTaskHelper(mContext);
			_taskHelper.addTask(_taskObj);

			// The update-table copy uses the same task id but keeps the plain "yyyy-MM-dd HH:mm"
			// strings and the current date-time in place of the epoch forms.
			String crntDateTime = AppUtils.GetDateTime();
			com.ixbevia.teamkonnect.database.classes.TaskClass _taskupdateObj = new com.ixbevia.teamkonnect.database.classes.TaskClass(
					taskId, Str_URLId, Str_EntityId, Str_TaskTitle,
					Str_CreatedDateOn, Str_AssignedId, Str_DueOn,
					Str_TaskDetail, Str_ParentTaskId, "0", "0",
					Str_CompleteOn, "", crntDateTime, AppUtils.G_USERID, "",
					"", "0", Str_PriorityId, Str_StatusId, "0");

			AppUpdateTaskHelper updttaskObjHelper = new AppUpdateTaskHelper(
					mContext);
			updttaskObjHelper.addUpdateTask(_taskupdateObj);

			// Str_SharedWithId holds comma-joined ids from getSelectedSharedWithIds. "a,b" gives
			// one share row per id in each table, and a single id takes the else branch.
			if (!Str_SharedWithId.equals("")) {
				if (Str_SharedWithId.contains(",")) { // means more than one
														// id's
					List<String> catgryList = Arrays.asList(Str_SharedWithId
							.split(","));
					for (int i = 0; i < catgryList.size(); i++) {
						TaskSharesClass _taskSharesClassObj = new TaskSharesClass(
								AppUtils.createUniqueId(), taskId,
								catgryList.get(i), crtOnTimeStamp,
								AppUtils.G_USERID, "0");
						AppTaskSharesHelper _taskSharesHelper = new AppTaskSharesHelper(
								mContext);
						// A row is inserted only if this task and person pair is not in the table
						// yet, so repeated ids in the list produce one row. Each table is checked
						// on its own.
						if (!_taskSharesHelper.isTaskSharesAvailable(taskId,
								catgryList.get(i))) {
							_taskSharesHelper.addTaskShares(_taskSharesClassObj);
						}
						TaskSharesClass _updatetaskSharesClassObj = new TaskSharesClass(
								AppUtils.createUniqueId(), taskId,
								catgryList.get(i), crntDateTime,
								AppUtils.G_USERID, "0");
						AppUpdateTaskSharesHelper updtTaskSharesHelper = new AppUpdateTaskSharesHelper(
								mContext);
						if (!updtTaskSharesHelper.isUpdateTaskSharesAvailable(
								taskId, catgryList.get(i))) {
							updtTaskSharesHelper
									.addUpdateTaskShares(_updatetaskSharesClassObj);
						}
					}
				} else {
					TaskSharesClass _taskSharesClassObj = new TaskSharesClass(
							AppUtils.createUniqueId(), taskId, Str_SharedWithId,
							crtOnTimeStamp, AppUtils.G_USERID, "0");
					AppTaskSharesHelper _taskSharesHelper = new AppTaskSharesHelper(
							mContext);
					if (!_taskSharesHelper.isTaskSharesAvailable(taskId,
							Str_SharedWithId)) {
						_taskSharesHelper.addTaskShares(_taskSharesClassObj);
					}
					TaskSharesClass _updatetaskSharesClassObj = new TaskSharesClass(
							AppUtils.createUniqueId(), taskId, Str_SharedWithId,
							crntDateTime, AppUtils.G_USERID, "0");
					AppUpdateTaskSharesHelper updtTaskSharesHelper = new AppUpdateTaskSharesHelper(
							mContext);
					if (!updtTaskSharesHelper.isUpdateTaskSharesAvailable(
							taskId, Str_SharedWithId)) {
						updtTaskSharesHelper
								.addUpdateTaskShares(_updatetaskSharesClassObj);
					}
				}
			}

			// Categories are written the same way as shares: split on commas and insert once per
			// task and category pair, in both the main and the update tables.
			if (!Str_CategoryId.equals("")) {
				if (Str_CategoryId.contains(",")) { // means more than one id's
					List<String> catgryList = Arrays.asList(Str_CategoryId
							.split(","));
					for (int i = 0; i < catgryList.size(); i++) {
						TaskCategoriesClass _taskCatClassObj = new TaskCategoriesClass(
								catgryList.get(i), AppUtils.G_USERID,
								crtOnTimeStamp, taskId);
						AppTaskCategoriesHelper _taskSharesHelper = new AppTaskCategoriesHelper(
								mContext);
						if (!_taskSharesHelper.isTaskCategoriesAvailable(taskId,
								catgryList.get(i))) {
							_taskSharesHelper.addTaskCategories(_taskCatClassObj);
						}
						TaskCategoriesClass _updatetaskCatClassObj = new TaskCategoriesClass(
								catgryList.get(i), AppUtils.G_USERID,
								crntDateTime, taskId);
						AppUpdateTaskCategoriesHelper updtTaskCatHelper = new AppUpdateTaskCategoriesHelper(
								mContext);
						if (!updtTaskCatHelper.isUpdateTaskCategoriesAvailable(
								taskId, catgryList.get(i))) {
							updtTaskCatHelper
									.addUpdateTaskCategories(_updatetaskCatClassObj);
						}
					}
				} else {
					TaskCategoriesClass _taskCatClassObj = new TaskCategoriesClass(
							Str_CategoryId, AppUtils.G_USERID, crtOnTimeStamp,
							taskId);
					AppTaskCategoriesHelper _taskSharesHelper = new AppTaskCategoriesHelper(
							mContext);
					if (!_taskSharesHelper.isTaskCategoriesAvailable(taskId,
							Str_CategoryId)) {
						_taskSharesHelper.addTaskCategories(_taskCatClassObj);
					}
					TaskCategoriesClass _updatetaskCatClassObj = new TaskCategoriesClass(
							Str_CategoryId, AppUtils.G_USERID, crntDateTime,
							taskId);
					AppUpdateTaskCategoriesHelper updtTaskCatHelper = new AppUpdateTaskCategoriesHelper(
							mContext);
					if (!updtTaskCatHelper
							.isUpdateTaskCategoriesAvailable(taskId,
									Str_CategoryId)) {
						updtTaskCatHelper
								.addUpdateTaskCategories(_updatetaskCatClassObj);
					}
				}

			}

			// After saving, the user is told, the back-stack entry on top is popped, and the new
			// task opens in the view screen.
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Task Added Successfully", 0);
			mManager.popBackStack();
			// The view screen receives only the record name, the new task id and the entity id.
			TaskClass mSelectedTask = new TaskClass();
			mSelectedTask.setRecordName(Str_CompanyName);
			mSelectedTask.setTaskId(taskId);
			mSelectedTask.setEntityId(Str_EntityId);
			GotoViewTaskFragment(mSelectedTask);
		} else if (Str_TaskTitle.equals("")) {
			// Reached only when validation fails. Nothing is written in that case.
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the Task title", 0);
		} else if (Str_AssignedId.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please select Assigned to", 0);
		} else if (Str_CreatedDateOn.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the Date", 0);
		}

	}
	//add task online sqlite database
	private void addTaskOnlineSqlite(String taskId) {

		// Mirrors a task the server has already accepted into the local main tables, under the id
		// the server returned. Unlike the offline path, it writes no update-table rows, and it
		// does not navigate; the caller does that.
		TAG = "addTaskOfflineSqlite : ";
		if (!Str_TaskTitle.equals("") && !Str_AssignedId.equals("")
				&& !Str_CreatedDateOn.equals("")) {

			Long tsLong = System.currentTimeMillis();
			String curntTimeStamp = "Date("+tsLong.toString()+")";

			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String crtOnTimeStamp = "";
			String dueOnTimeStamp = "";
			String compOnTimeStamp = "";
			try {
				if (!Str_CreatedDateOn.equals("")) {
					Long crtOnTime = f.parse(Str_CreatedDateOn).getTime();
					crtOnTimeStamp = "Date("+crtOnTime+")";
				}
				if (!Str_DueOn.equals("")) {
					Long dueOnTime = f.parse(Str_DueOn).getTime();
					dueOnTimeStamp ="Date("+ dueOnTime+")";
				}
				if (!Str_CompleteOn.equals("")) {
					Long compOnTime = f.parse(Str_CompleteOn).getTime();
					compOnTimeStamp = "Date("+compOnTime+")";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Same record layout as the offline main-table row, keyed by the server-assigned
			// taskId.
			com.ixbevia.teamkonnect.database.classes.TaskClass _taskObj = new com.ixbevia.teamkonnect.database.classes.TaskClass(
					taskId, Str_URLId, Str_EntityId, Str_TaskTitle,
					crtOnTimeStamp, Str_AssignedId, dueOnTimeStamp,
					Str_TaskDetail, Str_ParentTaskId, "0", "0",
					compOnTimeStamp, "", curntTimeStamp, AppUtils.G_USERID, "",
					"", "0", Str_PriorityId, Str_StatusId, "0");

			AppTaskHelper _taskHelper = new AppTaskHelper(mContext);
			_taskHelper.addTask(_taskObj);

			// Shares and categories are split and inserted only when absent, exactly as in the
			// offline path.
			if (!Str_SharedWithId.equals("")) {
				if (Str_SharedWithId.contains(",")) { // means more than one
														// id's
					List<String> catgryList = Arrays.asList(Str_SharedWithId
							.split(","));
					for (int i = 0; i < catgryList.size(); i++) {
						TaskSharesClass _taskSharesClassObj = new TaskSharesClass(
								AppUtils.createUniqueId(), taskId,
								catgryList.get(i), crtOnTimeStamp,
								AppUtils.G_USERID, "0");
						AppTaskSharesHelper _taskSharesHelper = new AppTaskSharesHelper(
								mContext);
						if (!_taskSharesHelper.isTaskSharesAvailable(taskId,
								catgryList.get(i))) {
							_taskSharesHelper.addTaskShares(_taskSharesClassObj);
						}
					}
				} else {
					TaskSharesClass _taskSharesClassObj = new TaskSharesClass(
							AppUtils.createUniqueId(), taskId, Str_SharedWithId,
							crtOnTimeStamp, AppUtils.G_USERID, "0");
					AppTaskSharesHelper _taskSharesHelper = new AppTaskSharesHelper(
							mContext);
					if (!_taskSharesHelper.isTaskSharesAvailable(taskId,
							Str_SharedWithId)) {
						_taskSharesHelper.addTaskShares(_taskSharesClassObj);
					}
				}
			}

			if (!Str_CategoryId.equals("")) {
				if (Str_CategoryId.contains(",")) { // means more than one id's
					List<String> catgryList = Arrays.asList(Str_CategoryId
							.split(","));
					for (int i = 0; i < catgryList.size(); i++) {
						TaskCategoriesClass _taskCatClassObj = new TaskCategoriesClass(
								catgryList.get(i), AppUtils.G_USERID,
								crtOnTimeStamp, taskId);
						AppTaskCategoriesHelper _taskSharesHelper = new AppTaskCategoriesHelper(
								mContext);
						if (!_taskSharesHelper.isTaskCategoriesAvailable(taskId,
								catgryList.get(i))) {
							_taskSharesHelper.addTaskCategories(_taskCatClassObj);
						}
					}
				} else {
					TaskCategoriesClass _taskCatClassObj = new TaskCategoriesClass(
							Str_CategoryId, AppUtils.G_USERID, crtOnTimeStamp,
							taskId);
					AppTaskCategoriesHelper _taskSharesHelper = new AppTaskCategoriesHelper(
							mContext);
					if (!_taskSharesHelper.isTaskCategoriesAvailable(taskId,
							Str_CategoryId)) {
						_taskSharesHelper.addTaskCategories(_taskCatClassObj);
					}
				}

			}
		} else if (Str_TaskTitle.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the Task title", 0);
		} else if (Str_AssignedId.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please select Assigned to", 0);
		} else if (Str_CreatedDateOn.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the Date", 0);
		}

	}

// goto view task fragment
	public void GotoViewTaskFragment(TaskClass mSelectedTask) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			// Needs the fragment's view for HideKeyBoard, so it must run while the view exists.
			HideKeyBoard();
			// Parks a fresh snapshot in Args under ARG_SAVED_STATE before this fragment is
			// replaced.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "AddContactFragment";

			Bundle ArgsOne = new Bundle();
			// The view screen gets the task and whichever record came in, with IsMyContact true
			// for a contact and false for a business. If neither was set, ArgsOne carries no task.
			if (objContactCls != null) {
				ArgsOne.putBoolean("IsMyContact", true);
				ArgsOne.putParcelable("B_TaskObject", mSelectedTask);
				ArgsOne.putParcelable("B_ContactObject", objContactCls);
				Log.d( MODULE, TAG+ " Company Id is Befor Passed "	+ mSelectedTask.getRecordId());
			} else if (objBusinessCls != null) {
				ArgsOne.putBoolean("IsMyContact", false);
				ArgsOne.putParcelable("B_TaskObject", mSelectedTask);
				ArgsOne.putParcelable("B_BusinessObject", objBusinessCls);
				Log.d(MODULE, TAG+ " Company Id is Befor Passed "+ mSelectedTask.getRecordId());
			}
			FragmentViewTask _FragmentViewTask = new FragmentViewTask();
			_FragmentViewTask.setArguments(ArgsOne);
		
			// Replaces the main content frame and adds the transaction to the back stack under the
			// same tag, so Back returns to the previous entry.
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG+ ", Exception Occurs "+ e);
		}

		catch (OutOfMemoryError e) {

		}
	}
//goto dialog business list fragment
	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "DialogBusinessListFragment";

		DialogFragmentBusinessList _DialogFragmentBusinessList = new DialogFragmentBusinessList();
		// Request code 1234 links the picker to this fragment as its target. This class implements
		// SelectBusinessDialogListener, so the picker can report back through
		// onFinishSelectBusiness.
		_DialogFragmentBusinessList.setTargetFragment(this, 1234);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _DialogFragmentBusinessList,FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

// show date picker dialog for given picker type
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Opens on today's date in the default time zone. The picker cannot be cancelled, so the
		// user must confirm a date.
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog _DatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						String Str_dayOfMonth = "", Str_monthOfYear = "";
						// Day and month are zero-padded. monthOfYear is zero-based, hence the +1.
						// For example, day 5 with monthOfYear 2 shows "05/03/<year>" and stores
						// "<year>-03-05".
						if (dayOfMonth < 10)
							Str_dayOfMonth = "0" + dayOfMonth;
						else
							Str_dayOfMonth = "" + dayOfMonth;
						if ((monthOfYear + 1) < 10)
							Str_monthOfYear = "0" + (monthOfYear + 1);
						else
							Str_monthOfYear = "" + (monthOfYear + 1);
						// mPickerFor chooses the field: 1 is assigned, 2 is due and 3 is
						// completed. Any other value changes nothing.
						if (mPickerFor == 1) {
							Txt_AssignedDate.setText(Str_dayOfMonth + "/"	+ Str_monthOfYear + "/" + year);
							Str_AssignedDate = year + "-" + Str_monthOfYear + "-" + Str_dayOfMonth;
						} else if (mPickerFor == 2) {
							Txt_DueDate.setText(Str_dayOfMonth+ "/" + Str_monthOfYear + "/" + year);
							Str_DueDate = year + "-" + Str_monthOfYear + "-"+ Str_dayOfMonth;
						} else if (mPickerFor == 3) {
							Txt_CompleteDate.setText(Str_dayOfMonth + "/"+ Str_monthOfYear + "/" + year);
							Str_CompleteDate = year + "-" + Str_monthOfYear+ "-" + Str_dayOfMonth;
						}
					}
				}, _Calendar.get(Calendar.YEAR),
				_Calendar.get(Calendar.MONTH),
				_Calendar.get(Calendar.DAY_OF_MONTH));

		_DatePickerDialog.setTitle("Select Date");
		_DatePickerDialog.setCancelable(false);
		_DatePickerDialog.show();
	}
//show time picker dialog for given picker type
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
							Str_AssignedTime = Str_hourOfDay + ":" + Str_minute;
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
				}, _Calendar.get(Calendar.HOUR_OF_DAY),
				_Calendar.get(Calendar.MINUTE), true);

		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}
//show time picker dialog for given picker time
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar _Calendar = Calendar.getInstance(TimeZone.getDefault());
		// The starting minute is rounded down to 0 or 30; for example, 10:44 opens at 10:30. The
		// current hour is used as is.
		int mnt=0;
		if(_Calendar.get(Calendar.MINUTE)<30){
			mnt=0;
		}else{
			mnt=30;
		}
		// Uses the project's CustomTimePickerDialog with a 24-hour clock. The callback pads hour
		// and minute to HH:mm and writes them to the field chosen by mPickerFor, as in the date
		// picker.
		CustomTimePickerDialog _TimePickerDialog = new CustomTimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String Str_hourOfDay = "", Str_minute = "";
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
							Str_AssignedTime = Str_hourOfDay + ":" + Str_minute;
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
				}, _Calendar.get(Calendar.HOUR_OF_DAY),
			    mnt, true);

		_TimePickerDialog.setTitle("Select Time");
		_TimePickerDialog.setCancelable(false);
		_TimePickerDialog.show();
	}

// show contact list fragment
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
		ObjTransaction.replace(R.id.content_frame, _FragmentContactList,FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();

	}

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView() is null before onCreateView and after onDestroyView, so this must be called
		// only while the view is attached.
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Parameters for the parent-task lookup. Str_EntityId and Str_URLId must already be set from
	 * the arguments, which FillData does just before using this.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d( MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String,String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
			nameValuePair.add(new Pair<String, String>("RecordId", Str_URLId));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "+ ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Parameters for the add-task request. Call it after IsValid, which fills the title, details,
	 * date strings and cleaned ids used here.
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordID", Str_URLId));
			nameValuePair.add(new Pair<String, String>("EntityID",	Str_EntityId));
			nameValuePair.add(new Pair<String, String>("CategoryID",Str_CategoryId));
			nameValuePair.add(new Pair<String, String>("TaskTitle",Str_TaskTitle));
			// "Sharedwith" re-reads the selection and sends the no-selection id when nothing is
			// ticked. "Sharedwithvalue" below sends Str_SharedWithId, which IsValid has emptied in
			// that case.
			nameValuePair.add(new Pair<String, String>("Sharedwith",getSelectedSharedWithIds()));
			nameValuePair.add(new Pair<String, String>("Priority",Str_PriorityId));
			nameValuePair.add(new Pair<String, String>("CraetedOn",Str_CreatedDateOn));
			nameValuePair.add(new Pair<String, String>("DueOn", Str_DueOn));
			nameValuePair.add(new Pair<String, String>("Details", Str_TaskDetail));
			nameValuePair.add(new Pair<String, String>("ParentTaskID",Str_ParentTaskId));
			nameValuePair.add(new Pair<String, String>("CompletedOn",Str_CompleteOn));
			nameValuePair.add(new Pair<String, String>("Status", Str_StatusId));
			nameValuePair.add(new Pair<String, String>("Sharedwithvalue",Str_SharedWithId));
			nameValuePair.add(new Pair<String, String>("AssignedTo",Str_AssignedId));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Add Task  - "	+ ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Gathers the form into the Str_* fields the save paths read, and maps every no-selection id
	 * to an empty string. It returns true on every path, so the checks that can stop a save are
	 * the ones in the add methods.
	 */
	public boolean IsValid() {

		// A combined value is built only when both its date and time parts exist. For example, a
		// due date with no due time leaves Str_DueOn as it was, empty on first use.
		if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0)
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		Str_CreatedDateOn = Str_CreatedDateOn.trim();

		if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0)
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		Str_DueOn = Str_DueOn.trim();

		if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0)
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
		Str_CompleteOn = Str_CompleteOn.trim();

		// Title and details are read as typed, without trimming.
		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();
		// A shared-with label equal to BTN_CAT_TEXT means nothing was ticked. The names themselves
		// start with a space from getSelectedSharedWithNames.
		Str_SharedWith = getSelectedSharedWithNames();
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT))
			Str_SharedWith = "";
		// The id getters return Str_NoId for an empty selection, and the save code treats "" as
		// none.
		Str_SharedWithId = getSelectedSharedWithIds();
		if (Str_SharedWithId.equalsIgnoreCase(Str_NoId))
			Str_SharedWithId = "";
		Str_CategoryId = getSelectedCategoryIds();
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId))
			Str_CategoryId = "";
		// The spinner listeners set the no-selection id at position 0. Here it becomes "", so a
		// missing assignee then fails the add methods' check.
		if (Str_PriorityId.equals(Str_NoId))
			Str_PriorityId = "";
		if (Str_ParentTaskId.equals(Str_NoId))
			Str_ParentTaskId = "";
		if (Str_AssignedId.equals(Str_NoId))
			Str_AssignedId = "";
		return true;
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Consumes every item without acting on it.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}
//get saved state
	public Bundle getSavedState() {
		// Builds a new bundle with the six lists and the chosen ids and company name, under the
		// same keys PerformOnStartOperation reads. The multi-select indices are not included.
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
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d( MODULE, TAG + " Str_ParentTaskId Saved "+ Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved "+ Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved "+ Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved "+ Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved "+ Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved "+ Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved "+ Str_CompanyName);
		return outState;
	}

	/**
	 * Holds the same data as getSavedState plus the two multi-select index lists, which onCreate
	 * reads back after the system recreates the fragment.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d( MODULE, TAG);
		outState.putIntegerArrayList(ARG_Category_SEL, mSelectedCategoryItems);
		outState.putIntegerArrayList(ARG_SharedWith_SEL, mSelectedSharedWithItems);
		outState.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWith);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);

		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved "	+ Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved "+ Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved "+ Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved "+ Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved "+ Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved "+ Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved "+ Str_CompanyName);
	}

	/**
	 * Callback from the business picker. It stores the picked company id in Str_StatusId and then
	 * updates the company name.
	 */
	@Override
	public void onFinishSelectBusiness(
			BusinessListClass objItem) {
		TAG = "onCompanySelected";
		Log.d( MODULE, TAG);
		Str_StatusId = objItem.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected "	+Str_StatusId);
		// Writes straight into mSavedInstanceState, so this must be non-null. That holds once a
		// snapshot has been taken, which GotoDialogBusinessListFragment does before showing the
		// picker.
		mSavedInstanceState.putString(ARG_Status_ID,Str_StatusId);
		mSavedInstanceState.putString(ARG_COMPANY_NAME,	Str_CompanyName);
		Str_CompanyName = objItem.getCompanyName();

	}

	/**
	 * Single sink for every LoadCommonList result, branching on Type. IsSuccess replaces the list.
	 * Result 2 keeps the current list and rebuilds the spinner with the saved selection. Results
	 * 3/4 and 5/6 show a toast and rebind from the current list.
	 */
	@Override
	public void onCommontListLoaded(boolean IsSuccess,
			ArrayList<CommonClass> GetList, int result, int Type) {

		TAG = "onCommontListLoaded";
		Log.d( MODULE, TAG);
		// Type 4 carries the parent tasks for the record, requested from FillData.
		if (Type == 4) {
			if (IsSuccess)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				// The loaded list replaces the field before the posted runnable reads it, so the
				// adapter shows the new items.
				Lst_ParentTask = GetList;

				// post queues the adapter change on the spinner's UI message queue, so it runs on
				// the main thread after the current work.
				Spinner_ParentTask.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						Spinner_ParentTask
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_ParentTask));
					}
				});

			}

			else if (result == 2)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());

				Spinner_ParentTask.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						int spPos = AppUtils.GetCommonClsSelectedPosition(
								Lst_ParentTask, Str_ParentTaskId);
						Spinner_ParentTask
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_ParentTask));
						Spinner_ParentTask.setSelection(spPos);
					}
				});
			} else if (result == 3 || result == 4) {
				// Unlike the posted branches, this rebinds straight away and reselects the parent
				// task id that is currently held.
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				Spinner_ParentTask.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_ParentTask,
								Str_ParentTaskId));
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				Spinner_ParentTask.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_ParentTask,
								Str_ParentTaskId));
			}

		}

		// Type 8 fills the assigned-to spinner with the same branch pattern. Reselection uses
		// Str_AssignedId.
		if (Type == 8) {
			if (IsSuccess)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ GetList.size());
				Lst_AssignedTo = GetList;

				Spinner_AssignedTo.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						Spinner_AssignedTo
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_AssignedTo));
					}
				});

			}

			else if (result == 2)
			{
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the Assigned To list but size is - "
								+ GetList.size());

				Spinner_AssignedTo.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						int spPos = AppUtils.GetCommonClsSelectedPosition(
								Lst_AssignedTo, Str_AssignedId);
						Spinner_AssignedTo
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_AssignedTo));
						Spinner_AssignedTo.setSelection(spPos);
					}
				});
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				Spinner_AssignedTo.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_AssignedTo,
								Str_AssignedId));
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load assigned to list.",
						Toast.LENGTH_SHORT).show();
				Spinner_AssignedTo.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_AssignedTo,
								Str_AssignedId));
			}

		}

		// Category (type 5) has no spinner. On success it only rebuilds the dialog names, and the
		// other results just log or show a toast.
		if (Type == 5) {
			if (IsSuccess)
			{
				Lst_Category = GetList;
				ConverToArray(Lst_Category, Type);

			}

			else if (result == 2)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());

			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}

		}

		// Type 6 fills the priority spinner. Reselection uses Str_PriorityId.
		if (Type == 6) {
			if (IsSuccess)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				Lst_Priority = GetList;

				Spinner_PriorityTaskSelect.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						Spinner_PriorityTaskSelect
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_Priority));
					}
				});

			}

			else if (result == 2)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());

				Spinner_PriorityTaskSelect.post(new Runnable() {
					@SuppressWarnings("unused")
					@Override
					public void run() {
						int spPos = AppUtils.GetCommonClsSelectedPosition(
								Lst_Priority, Str_PriorityId);
						Spinner_PriorityTaskSelect
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_Priority));
						Spinner_PriorityTaskSelect.setSelection(spPos);
					}
				});
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				Spinner_PriorityTaskSelect.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_Priority,
								Str_PriorityId));
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				Spinner_PriorityTaskSelect.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_Priority,
								Str_PriorityId));
			}

		}

		// Type 7 fills the status spinner. Unlike the others, its success branch also reselects
		// Str_StatusId, so the default status is shown as chosen.
		if (Type == 7) {
			if (IsSuccess)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				Lst_Status = GetList;

				Spinner_StatusTask.post(new Runnable() {

					@Override
					public void run() {
						Spinner_StatusTask
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_Status));
						Spinner_StatusTask.setSelection(AppUtils
								.GetCommonClsSelectedPosition(Lst_Status,
										Str_StatusId));
					}
				});

			}

			else if (result == 2)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());

				Spinner_StatusTask.post(new Runnable() {
					@Override
					public void run() {
						int spPos = AppUtils.GetCommonClsSelectedPosition(
								Lst_Status, Str_StatusId);
						Spinner_StatusTask
								.setAdapter(AppUtils
										.SetSpinnerCommonClass(mActivity,
												Lst_Status));
						Spinner_StatusTask.setSelection(spPos);
					}
				});
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				Spinner_StatusTask.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_Status));
				Spinner_StatusTask.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				Spinner_StatusTask.setAdapter(AppUtils
						.SetSpinnerCommonClass(mActivity, Lst_Status));
				Spinner_StatusTask.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
			}

		}

		// Shared with (type 9) mirrors category: success rebuilds the dialog names, and other
		// results only log or show a toast.
		if (Type == 9) {
			if (IsSuccess)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ GetList.size());
				Lst_SharedWith = GetList;
				ConverToArray(Lst_SharedWith, Type);

			}

			else if (result == 2)
			{
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ GetList.size());

			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();

			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Shows the returned message. The success branch has no effect in the code shown.
	 */
	@Override
	public void onAddEditContactsExecuted(boolean IsSuccess, int result,
			String Str_Msg, String Str_SCompanyId) {
		TAG = "onAddEditContactsExecuted";
		Log.d( MODULE, TAG);
		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, Str_Msg, 0);
			if (IsSuccess && result == 1) {
				if (Str_StatusId.equals("")) {

				} else {

				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG+ ", Exception Occurs "+ e);
		}

	}
// convert the list names to arrays for the multi-select popups
	public void ConverToArray(ArrayList<CommonClass> _ArrayList, int type) {
		// Copies the item names into the dialog array for type 5 or 9; any other type does
		// nothing. Checked flags are reset to all false only when mSavedInstanceState is null, so
		// after a restore or a snapshot the earlier flags are kept.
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

	// *******************For Category MultiSelect Popup

	public void ShowCategoryPopup() {

		// Shows the category multi-select over CategoryItems and checkedCategoryItems.
		// ConverToArray must have run first, or the dialog gets null arrays.
		TAG = "ShowCategoryPopup";
		Log.d( MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select Category").setMultiChoiceItems(CategoryItems,
				checkedCategoryItems, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,boolean isChecked) {
						if (isChecked) {
							// Stores the row index, not the id. The getters later map indices to
							// Lst_Category entries.
							mSelectedCategoryItems.add(which);
						} else if (mSelectedCategoryItems.contains(which)) {
							// Integer.valueOf makes this remove(Object), removing the value which.
							// A plain int would call remove(int) and drop the element at that
							// position.
							mSelectedCategoryItems.remove(Integer.valueOf(which));
						}
					}
				})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are " + mSelectedCategoryItems);
								// Done refreshes the label. Cancel only closes, but ticks made in
								// the dialog have already changed mSelectedCategoryItems and the
								// checked flags.
								Txt_CategorySelect.setText(getSelectedCategoryNames());
							}
						}).setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		builder.show();
	}

	/**
	 * Joins the selected names in tick order, or returns BTN_CAT_TEXT when none are ticked.
	 */
	public String getSelectedCategoryNames() {
		String Str = "";
		String s = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
								.getObjName();
			}
			// substring(1) drops only the leading comma. Names A and B build ", A, B", which
			// becomes " A, B" with a leading space.
			s = Str.substring(1, Str.length());
		} else
			s = BTN_CAT_TEXT;
		return s;
	}

	/**
	 * Joins the selected ids with commas. For example, ticked rows 2 then 0 give "<id2>,<id0>",
	 * because the loop adds "," before each id and substring(1) removes the first one. An empty
	 * selection returns the no-selection id.
	 */
	public String getSelectedCategoryIds() {
		String Str = "";
		String s = "";
		int SelectedSize = mSelectedCategoryItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ","
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
								.getObjectId();
			}
			s = Str.substring(1, Str.length());
		} else
			s = "00000000-0000-0000-0000-000000000000";
		return s;
	}

	// ******************* End of Multiselect Popup ***************

	// *******************For Shared With MultiSelect Popup

	public void ShowSharedWithPopup() {

		// Same multi-select pattern as the category popup, over SharedWithItems,
		// checkedSharedWithItems and mSelectedSharedWithItems.
		TAG = "ShowSharedWithPopup";
		Log.d( MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which, boolean isChecked) {
								if (isChecked) {
									// If the user checked the item, add it to the
									// selected items
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSharedWithItems.contains(which)) {
									// Else, if the item is already in the array,
									// remove it
									mSelectedSharedWithItems.remove(Integer.valueOf(which));
								}
							}
						})
				// Set the action buttons
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// User clicked done, save items
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are " + mSelectedSharedWithItems);
								Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
							}
						}).setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();
	}

	/**
	 * Same joining as getSelectedCategoryNames, over Lst_SharedWith. onStart and IsValid also call
	 * it to rebuild the label.
	 */
	public String getSelectedSharedWithNames() {
		String Str = "";
		String s = "";
		int SelectedSize = mSelectedSharedWithItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ", "
						+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
								.getObjName();
			}
			s = Str.substring(1, Str.length());
		} else
			s = BTN_CAT_TEXT;
		return s;
	}

	/**
	 * Comma-joined ids of the ticked people, or the no-selection id. The result feeds
	 * Str_SharedWithId and the "Sharedwith" request field.
	 */
	public String getSelectedSharedWithIds() {
		String Str = "";
		String s = "";
		int SelectedSize = mSelectedSharedWithItems.size();
		if (SelectedSize > 0) {
			for (int i = 0; i < SelectedSize; i++) {
				Str = Str
						+ ","
						+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
								.getObjectId();
			}
			s = Str.substring(1, Str.length());
		} else
			s = "00000000-0000-0000-0000-000000000000";
		return s;
	}

	// ******************* End of Multiselect Popup ***************

	// ****************** ALl Listeners *******************

	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		// Positions are shifted by one against Lst_Status. Position 3 reads Lst_Status.get(2), and
		// position 0 is treated as no choice.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE,TAG);
				if(position!=0){
					Str_Status = Lst_Status.get(position-1).getObjName();
					Str_StatusId = Lst_Status.get(position-1).getObjectId();
					Log.d(MODULE,TAG + " Str_Status Title is " + Str_Status);
				}
				else if (position == 0) {
					// At position 0 the status falls back to the literal "1", and the spinner
					// jumps to whatever position GetCommonClsSelectedPosition returns for that id.
					Str_StatusId = "1";
					Log.d(MODULE,TAG + " Selected Str_StatusId Is "	+ Str_StatusId+ "->>Position---->" + position);
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));
				}
			
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Sets Str_PriorityId from Lst_Priority at position - 1, or to the no-selection id at position
	 * 0, after hiding the keyboard.
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);
				if(position!=0){
					Str_PriorityId = Lst_Priority.get(position-1).getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "	+ Str_PriorityId);
				}else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId + "->>Position---->" + position);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Same shifted mapping for parent tasks: position 0 clears Str_ParentTaskId to the
	 * no-selection id.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);
				if(position!=0){
					Str_ParentTask = Lst_ParentTask.get(position-1).getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is "	+ Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(position-1).getObjectId();
				}
				else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG+ " Selected Str_ParentTaskId Is "	+ Str_ParentTaskId+ "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Same shifted mapping for the assignee. Position 0 leads to an empty Str_AssignedId after
	 * IsValid, and the add methods then block the save.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d( MODULE, TAG);
			if(position!=0){
				Str_AssignedTo = Lst_AssignedTo.get(position-1).getObjName();
				Log.d(MODULE, TAG + " Str_AssignedId Title is "+ Str_AssignedTo);
				Str_AssignedId = Lst_AssignedTo.get(position-1).getObjectId();
			}
			else if(position==0){
				Str_AssignedId="00000000-0000-0000-0000-000000000000";
				Log.d(MODULE, TAG + " Selected Str_AssignedId Is "+Str_AssignedId+"->>Position---->"+position);
			}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Any focus change on a spinner or the category field, whether gained or lost, hides the
	 * keyboard and moves focus from the title to that view.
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
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}
	};

	/**
	 * Single click dispatcher keyed by view id. Picker codes 1, 2 and 3 match the assigned, due
	 * and completed fields.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btnDueDateInAT:
				
					showDatePcikerDialog(2);

					break;

				case R.id.btnDueTimeInAT:
					
					showTimePcikerDialog(2);
					break;

				case R.id.btnAssignedDateInAT:
					
					showDatePcikerDialog(1);
					break;

				case R.id.btnAssignedTimeInAT:

					showTimePcikerDialog(1);
					break;

				case R.id.btnCompleteDateInAT:

					showDatePcikerDialog(3);

					break;

				case R.id.btnCompleteTimeInAT:

					showTimePcikerDialog(3);
					break;

				case R.id.btnSharedWithSelectInAT:
					
					ShowSharedWithPopup();
					break;

				case R.id.btnCategorySelectInAT:
					
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnAddInAT:
						
					// IsValid always returns true, so every tap on Add goes on to save.
					if (IsValid()) {
						
						// Connectivity is checked once per tap. Online posts to the server;
						// offline writes locally with a generated id.
						if(AppUtils.isOnline(mContext)){
						// Request type 1 sends FormAddTaskUrl. On success (result 1 with a
						// non-empty id), the returned id becomes the local task id, and the form
						// then pops and opens the task view as the offline path does.
						new AddEditTaskProcess(mActivity,
								new AddEditBusinessListener() {
									@Override
									public void onAddEditBussinessExecuted(
											boolean IsSuccess, int result,
											String Str_Msg, String Str_CompanyId) {
										AppUtils.showAlert(mActivity,
												ALERT_TITLE, Str_Msg, 0);
										if (IsSuccess && result == 1) {
											if (!Str_CompanyId.equals("")) {
												addTaskOnlineSqlite(Str_CompanyId);
												mManager.popBackStack();
												TaskClass mSelectedTask = new TaskClass();
												mSelectedTask.setRecordName(Str_CompanyName);
												mSelectedTask.setTaskId(Str_CompanyId);
												mSelectedTask.setEntityId(Str_EntityId);
												GotoViewTaskFragment(mSelectedTask);
											}
										}

									}

									@Override
									public void onEditTaskDetailFetched(
											boolean IsSuccess, int result,
											String Str_Msg, TaskDetailClass mTaskDetail) {
									}

									@Override
									public void onViewTaskDetailFetched(
											boolean IsSuccess, int result,
											String Str_Msg, ViewTaskDetailClass mTaskDetail) {
									}

								}, FormAddTaskUrl(), 1).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else{
							// Offline saves run on the main thread and do their own validation,
							// alerts and navigation.
							addTaskOfflineSqlite();
						}
					}

					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}
	};

	/**
	 * On the keyboard's Next action from the title, focus moves to the category field. Returning
	 * false lets the default action handling run as well.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				try {
					TAG = "_onTaskTitleActionListener";
					Log.d(MODULE,TAG);
					HideKeyBoard();
					Txt_TaskTitle.clearFocus();
					Txt_CategorySelect.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG+ " Exception Occurs : "+e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};

	/**
	 * Required by AddEditBusinessListener. The add request uses its own inline listener, so these
	 * implementations do nothing.
	 */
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

}
