/*
 * Shows a paged task list for the user in AppUtils.G_USERID and lets the user narrow it with a
 * menu popup, a filter spinner, a sort spinner and an order toggle. Each such change resets paging
 * and starts LoadTaskList with the parameters from FormUrl_taskmgm_TaskTypeDropDown.
 * onTasksListLoaded then replaces or extends Lst_Tasks, advances LastRecordNo and redraws through
 * AddLoadMoreButton and LoadItems. The menu, filter, sort and order lists arrive through their own
 * listener callbacks and are kept in fields that the spinner and toggle handlers index into. Row
 * clicks and the floating buttons replace the content frame with edit, add or search fragments. A
 * left swipe asks whether to mark a task completed, checks checklist tasks with
 * isAllMandatoryFilledChecklist, and gets the server's answer through onJobTaskCompletionLoaded.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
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
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.TMMoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMFilterTypeList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMMenuItemList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMOrderByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMSortByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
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
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TMFilterTypeListener;
import com.ixbevia.teamkonnect.listeners.TMMenuItemListener;
import com.ixbevia.teamkonnect.listeners.TMOrderByListener;
import com.ixbevia.teamkonnect.listeners.TMSortByListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * SwipeListViewListener calls back into getListView and getSwipeItem for swipe handling. The
 * listener interfaces are how each async loader started here hands its result back, always on this
 * same instance.
 */
public class FragmentTaskManager extends SwipeListViewListener implements TaskLstListener, TMMenuItemListener, TMFilterTypeListener, TMSortByListener, TMOrderByListener, JobTaskCompletionListener,
DialogFragmentChecklistList.SelectChecklistRecordDialogListener {

	/**
	 * ARG_SAVED_STATE names a nested bundle in the arguments. Inside it, ARG_CONTACT_LIST_POSITION
	 * and ARG_CONTACT_LIST hold the scroll position and task list in the same shape that
	 * getSavedState and onSaveInstanceState write.
	 */
	static final String ARG_ENTITY_ID = "EntityId";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	static final String ARG_CONTACT_LIST = "ContactList";

	public static final String MODULE = "FragmentTaskManager";
	/**
	 * FRAGMENT_TITLE is static and is set by each navigation method just before use. The same
	 * string serves as the fragment tag and as the back-stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * TAG is static and is overwritten on entry to most methods and handlers. Log lines therefore
	 * carry the name of whichever method ran last, across every instance of this class.
	 */
	public static String TAG = "";
	ActionBarActivity mActivity;
	Context mContext;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private FragmentManager mManager;
	ListView LV_ContactList;
	Bundle Args;
	Bundle mSavedInstanceState;
	private Typeface tf_dosis_bold, tf_dosis_light, tf_dosis_book;
	EditText Txt_Search;
	Button Btn_More;
	Spinner spin_filter, spin_sort;
	ToggleButton toggle_order;
	FloatingActionButton fab_add, fab_addTask, fab_addCLTask, fab_addSPCLTask;
	Button BtnLoadMore;
	TextView lbl_Heading, lbl_Empty;
	/**
	 * Lst_Tasks holds the rows shown in the list. A fresh page replaces it, Load More appends to
	 * it, and PerformOnStartOperation can restore it from the saved-state bundle.
	 */
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
	TaskListAdapter _AdapterContactList;
	ArrayList<TMMenuItemClass> Lst_MoreMenu;
	ArrayList<TMFilterTypeClass> Lst_Filter;
	ArrayList<TMSortByClass> lst_Sort;
	ArrayList<TMOrderByClass> lst_Order;
	TMFilterTypeHelper tmfilter_helper;
	TMSortByHelper tmsort_helper;
	String Str_CompanyId = "";
	String str_CompanyName = "";
	String Str_EntityId = "";
	/**
	 * selectedTask is set only by the Work Sign Off menu item, and both sign-off fragments receive
	 * it as "B_objTask".
	 */
	private TaskClass selectedTask;
	/**
	 * canLoadDetails is set to false by a left swipe and set back to true by either button of the
	 * confirmation dialog, so row clicks are ignored while that dialog is pending.
	 */
	private boolean canLoadDetails = true;
	String Str_Taskid;
	/**
	 * isChecklistTask and Str_ChecklistEntryId are written by the YES handler in
	 * confirmationDialog and read later in onJobTaskCompletionLoaded. They describe the task whose
	 * completion was requested most recently.
	 */
	boolean isChecklistTask = false;
	String Str_ChecklistEntryId;
	int ListViewPosition;
	private TMMoreMenuBlueAdapter _AdapterMoreMenu;
	private MoreMenuAdapter _AdapterMoreMenu2;
	ArrayList<MoreMenuModel> Lst_MoreMenu2;
	PopupWindow popupWindow;
	BusinessListClass objBusListCls;
	ContactClass objContactCls;
	/**
	 * These four values go out as FilterStatus (p_MenuType), FilterTaskType (p_FilterBy), SortBy
	 * and OrderBy. onStart treats the starting combination of filter 0, sort 0 and order 2 as "no
	 * choice made yet".
	 */
	int p_FilterBy = 0, p_SortBy = 0, p_MenuType = 0, p_OrderBy = 2;
	int mSelectedPosition;
	/**
	 * LastRecordNo is the 1-based record number of the next page to request, and LastListSize is
	 * the row count of the last page received. After a first page of 20 rows, LastRecordNo becomes
	 * 1 + 20 = 21.
	 */
	private int LastRecordNo = 1, LastListSize = 0;
	/**
	 * lst_upflag is set to true by the Load More button and set to false by every filter, sort,
	 * order or menu reset. It decides whether onTasksListLoaded appends or replaces, and whether
	 * LoadItems notifies the adapter or rebuilds it.
	 */
	boolean lst_upflag = false;
	/**
	 * These are working lists for the checklist check. isAllMandatoryFilledChecklist fills them
	 * and validateMandatoryChecklist reads them. ChecklistShareList holds signers who have not yet
	 * signed, ChecklistSignList holds stored signatures, and ChecklistAllSignList holds both.
	 */
	ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
	/**
	 * listDataChild maps each checklist entry header to the questions under it that are not
	 * hidden. Its key objects come from listDataHeader.
	 */
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();
	ViewTaskDetailClass objViewTaskDetailCls;
	/**
	 * isSelfprovisionCL records which floating button opened the checklist picker.
	 * onChecklistFinishSelect reads it to choose between the self-provision add fragment and the
	 * standard one.
	 */
	Boolean isSelfprovisionCL=false;
	/**
	 * fab_addExpanded tracks whether the three sub-buttons are showing, so one tap on fab_add
	 * closes them and the next tap opens them.
	 */
	Boolean fab_addExpanded=false;
	// -----------------------------------------------------------------------------------------------
	// @ Constructor.
	// -----------------------------------------------------------------------------------------------

	// no-arg constructor
	public FragmentTaskManager() { }

	// -----------------------------------------------------------------------------------------------
	// @ Fragment Life Cycle Callback Methods
	// -----------------------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate" ;
		Log.d(MODULE, TAG);
		try {
			// The context, fragment manager, preferences, helpers and fonts are set up in onCreate
			// because initUI, which runs later from onCreateView, applies the fonts, and the
			// handlers use the helpers.
			mContext = getActivity();
			mActivity = ((ActionBarActivity) getActivity());
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			Lst_Tasks = new ArrayList<TaskClass>();

			mPreferences = AppUtils.getAppPreference();
			mEditor = mPreferences.edit();

			tmfilter_helper = new TMFilterTypeHelper(mContext);
			tmsort_helper = new TMSortByHelper(mContext);

			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
			Args = getArguments();
			// Both branches read Str_EntityId from the arguments, so a restored fragment keeps the
			// entity it was created with.
			if (savedInstanceState == null) {
				if ((Args != null) && Args.containsKey(ARG_ENTITY_ID)) {
					Str_EntityId = Args.getString(ARG_ENTITY_ID);
				}
			}
			else {
				if ((Args != null) && Args.containsKey(ARG_ENTITY_ID)) {
					Str_EntityId = Args.getString(ARG_ENTITY_ID);
				}
			}
		}
		catch (Exception e) {
			// A failure here is logged and reported through BugUtils but not rethrown. Fields
			// assigned before the failing step keep their values, and later ones stay at their
			// defaults.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach" ;
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_taskmanager, container, false);
		TAG = "onCreateView" ;
		Log.d(MODULE, TAG);
		try {
			// With false, the fragment does not contribute its options menu, so
			// onCreateOptionsMenu below is not invoked for it.
			setHasOptionsMenu(false);
			if (view != null) {
				// View lookup and listener wiring happen only when inflation returned a view.
				initUI(view);

			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI" ;
		Log.d(MODULE, TAG);
		try {
			Txt_Search = (EditText) view.findViewById(R.id.txt_TaskListSearch);
			LV_ContactList = (ListView) view.findViewById(R.id.lvViewTaskList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInViewTaskList);
			lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInVT);
			spin_filter = (Spinner) view.findViewById(R.id.spin_filter);
			spin_sort = (Spinner) view.findViewById(R.id.spin_sort);
			toggle_order = (ToggleButton) view.findViewById(R.id.toggle_order);

			fab_add = (FloatingActionButton) view.findViewById(R.id.fab_add);
			fab_addTask = (FloatingActionButton) view.findViewById(R.id.fab_addTask);
			fab_addCLTask = (FloatingActionButton) view.findViewById(R.id.fab_addChecklistTask);
			fab_addSPCLTask = (FloatingActionButton) view.findViewById(R.id.fab_addSPChecklistTask);

			// Btn_More belongs to the activity's custom action-bar view, not to this layout. It
			// must already exist there, and it is made visible because this screen uses it.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			// BtnLoadMore is built in code rather than inflated. AddLoadMoreButton attaches it as
			// the list footer only when a full page has arrived.
			BtnLoadMore = new Button(mActivity);

			Txt_Search.setTypeface(tf_dosis_book);
			lbl_Empty.setTypeface(tf_dosis_book);

			fab_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// fab_add toggles the sub-buttons, and the expanded flag decides which way the
					// toggle goes.
					if (fab_addExpanded) {
						closeSubMenusFab();
					} else {
						openSubMenusFab();
					}
				}
			});

			fab_addTask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each sub-button clears the expanded flag before navigating, because the
					// transaction replaces this view.
					fab_addExpanded=false;
					GotoAddTaskFragment();
				}
			});

			fab_addCLTask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fab_addExpanded=false;
					// The flag is set before the picker opens, because the picker's answer comes
					// back later through onChecklistFinishSelect, which reads it.
					isSelfprovisionCL=false;
					GotoDialogChechlistListFragment();
				}
			});

			fab_addSPCLTask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fab_addExpanded=false;
					isSelfprovisionCL=true;
					GotoDialogChechlistListFragment();
				}
			});

		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		// setAppTitle runs outside the try block, so the title is still set when a lookup inside
		// the block fails.
		setAppTitle();
	}

	private void closeSubMenusFab(){
		// INVISIBLE hides the sub-buttons but keeps their layout space, so the main button does
		// not move between states.
		fab_addTask.setVisibility(View.INVISIBLE);
		fab_addCLTask.setVisibility(View.INVISIBLE);
		fab_addSPCLTask.setVisibility(View.INVISIBLE);
		fab_add.setImageResource(R.drawable.ic_fab_plus);
		fab_addExpanded = false;
	}

	//Opens FAB submenus
	private void openSubMenusFab(){
		fab_addTask.setVisibility(View.VISIBLE);
		fab_addCLTask.setVisibility(View.VISIBLE);
		fab_addSPCLTask.setVisibility(View.VISIBLE);
		//Change plus icon to cancel icon
		fab_add.setImageResource(R.drawable.ic_fab_cancel);
		fab_addExpanded = true;
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			// The title view also lives in the action bar's custom view. If it cannot be found,
			// the error is only logged.
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Task Manager");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		// onStart runs on each start of the fragment and is also called directly after a
		// successful completion. Each pass clears the search text, re-reads the saved state and
		// rebuilds the selectors, so every step must tolerate being repeated.
		super.onStart();
		TAG = "onStart" ;
		Log.d(MODULE, TAG);
		try {
			Txt_Search.setText("");
			mManager = mActivity.getSupportFragmentManager();
			// PerformOnStartOperation can replace mSavedInstanceState with the bundle stored in
			// the arguments. The branch below therefore depends on that bundle and not only on the
			// one given to onCreate.
			PerformOnStartOperation();

			if (LV_ContactList != null) {
				// When a saved state exists, the stored Lst_Tasks is shown at once. Otherwise
				// paging restarts at record 1 and the list waits for the next LoadTaskList
				// callback.
				if (mSavedInstanceState != null) {
					LoadItems();
				}
				else {
					LastRecordNo = 1;
					LastListSize = 0;
				}
			}
			// When the selection fields still hold their starting values, the menu, filter, sort
			// and order lists are fetched. Filter and sort try the local tables first.
			if (p_FilterBy == 0 && p_SortBy == 0 && p_OrderBy == 2) {
				LoadMoreMenu();
				LoadFilterTypeList();
				LoadSortByList();
				LoadOrderByList();

				// In this branch p_OrderBy is 2, so the toggle is left unchecked.
				if (p_OrderBy == 1)
					toggle_order.setChecked(true);
				else
					toggle_order.setChecked(false);
			}
			else {
				// On later starts the spinners are rebuilt from the cached lists. The filter
				// spinner is set to p_FilterBy itself, and the sort spinner is set to p_SortBy
				// minus one, so sort id 3 selects position 2.
				spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
				spin_filter.setSelection(p_FilterBy);

				spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
				spin_sort.setSelection(p_SortBy-1);

				if (p_OrderBy == 1)	toggle_order.setChecked(true);
				else
					toggle_order.setChecked(false);
			}
			// SetListeners runs last. On a freshly inflated view, the programmatic selections and
			// setChecked above therefore happen before any handler is attached.
			SetListeners();
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	// -----------------------------------------------------------------------------------------------
	// @ Other Methods.
	// -----------------------------------------------------------------------------------------------

	public void SetListeners() {
		// Every listener is a field of this class, so calling SetListeners on each onStart
		// attaches the same handler objects again.
		LV_ContactList.setOnItemClickListener(_OnItemClickListener);
		LV_ContactList.setOnScrollListener(_OnScrollListener);
		Btn_More.setOnClickListener(_OnClickListener);
		spin_filter.setOnItemSelectedListener(_OnFilterTypeSelectListener);
		spin_sort.setOnItemSelectedListener(_OnSortBySelectListener);
		toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);
		Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
	}

	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation" ;
		Log.d(MODULE, TAG);

		// The arguments are read again on each start. When they carry ARG_SAVED_STATE, that bundle
		// becomes mSavedInstanceState and supplies the scroll position and task list.
		Args = getArguments();
		Log.d(MODULE, TAG + "Saved Instance State is " + Args);
		if (Args != null) {
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
			if (mSavedInstanceState != null) {
				mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition);
				// Lst_Tasks takes the stored list as it is. A nested bundle without
				// ARG_CONTACT_LIST yields null here.
				Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
			}
		}
	}

	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the keyboard's search action starts a search. Returning false leaves the
			// editor's default handling of the action in place.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				Search();
			}
			return false;
		}
	};

	public void Search() {
		TAG = "Search" ;
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			String Str_SearchText = Txt_Search.getText().toString().trim();

			// A query that is empty after trimming only shows a toast. Any other text opens
			// FragmentTaskManagerSearch with entity id "0" and the trimmed query.
			if (Str_SearchText.length() > 0) {
				GotoTaskListingsSearchFragment(Str_SearchText);
			}
			else {
				Toast.makeText(mActivity, "Please enter search keyword ",Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + " " + ex.getMessage());
		}
	}

	public void GotoTaskListingsSearchFragment(String searchText) {
		TAG = "GotoTaskListingsSearchFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task Manager Search List";
			FragmentTaskManagerSearch _FragmentTaskList = new FragmentTaskManagerSearch();
			Bundle args = new Bundle();
			args.putString("EntityId", "0");
			args.putString("SearchText", searchText);
			_FragmentTaskList.setArguments(args);
			// replace plus addToBackStack means Back returns to this fragment, and its onStart
			// then runs again.
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentTaskList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				// Only the More button is handled here. Any other view id falls through without
				// action.
				switch (v.getId()) {
					case R.id.btnMore:
						ShowMoreMenu();
						break;
					default:
						break;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// Clicks are ignored while a swipe confirmation is pending; see canLoadDetails.
				if (canLoadDetails) {

					TAG = "OnItemClickListener";
					Log.d(MODULE, TAG);
					HideKeyBoard();
					// The row is read through the list's adapter, so the index matches what is
					// displayed.
					TaskClass mSelectedTask = (TaskClass) parent.getAdapter().getItem(position);
					Log.d(MODULE, TAG + " getRecordId " + mSelectedTask.getRecordId() + " getRecordName " + mSelectedTask.getRecordName());

					AppTaskHelper taskObj = new AppTaskHelper(mContext);
					// AppTaskHelper looks the task id up in the local database to decide whether
					// it is a checklist task.
					boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());

					// Rows whose record name is "Self Provision" (case-insensitive) open the
					// self-provision checklist editor, but only when they are checklist tasks;
					// otherwise the click does nothing. All other rows open the job-task editor.
					if (!(mSelectedTask.getRecordName().isEmpty()) && (mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision"))) {
						if (isChecklistTask) {
							GotoFragmentEditSpChecklistTask(mSelectedTask);
						}
					} else {
						GotoEditJobTaskView(mSelectedTask);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { }

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// mSelectedPosition follows the first visible row. It is saved with the list state and
			// used by getSwipeItem to turn an adapter position into a child index.
			mSelectedPosition = firstVisibleItem;
		}
	};

	public void GotoTaskGroupFragment() {
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			// The current position and list are captured into mSavedInstanceState before leaving.
			// FragmentTaskGroups itself receives only Str_CompanyId as "B_CompanyId".
			mSavedInstanceState = getSavedState();
			Bundle Args = new Bundle();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

			FRAGMENT_TITLE = "BusinessDetailFragment";
			Bundle args = new Bundle();
			args.putString("B_CompanyId", Str_CompanyId);
			FragmentTaskGroups _FragmentTaskGroups = new FragmentTaskGroups();
			_FragmentTaskGroups.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentTaskGroups, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoViewTaskFragment(TaskClass mSelectedTask) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task List";
			FragmentTaskView _fragmentTaskview = new FragmentTaskView();
			Bundle args = new Bundle();
			// The task, record and entity ids and the source label "Task Manager" go to
			// FragmentTaskView as separate strings, not as the TaskClass object.
			args.putString("B_TaskId", mSelectedTask.getTaskId());
			args.putString("B_RecordId", mSelectedTask.getRecordId());
			args.putString("B_RecordName", mSelectedTask.getRecordName());
			args.putString("B_EntityId", mSelectedTask.getEntityId());
			args.putString("TaskFrom", "Task Manager");
			_fragmentTaskview.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _fragmentTaskview, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoEditJobTaskView(TaskClass taskClass) {
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "TaskEdit View";
			// When the parent id equals the fixed id literal, the task's own id is stored as both
			// Parent_Task_Id and Task_ID and the child flag is cleared. Otherwise only
			// Child_Task_Id is stored and the flag is set, so the Parent_Task_Id from an earlier
			// visit stays in the preferences.
			if (taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
				mEditor.putString("Parent_Task_Id", taskClass.getTaskId());
				mEditor.putString("Task_ID", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", false);
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so the keys are already set when the replacement fragment starts.
				mEditor.apply();
			} else {
				mEditor.putString("Child_Task_Id", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", true);
				mEditor.apply();
			}
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			// The whole TaskClass goes along as a parcelable, together with its record and task
			// ids. EntityId is this fragment's Str_EntityId, not the task's own entity id.
			args.putParcelable("B_TaskObject", taskClass);
			args.putString("RecordId", taskClass.getRecordId());
			args.putString("TaskId", taskClass.getTaskId());
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("isAllAccount", false);
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * This uses the same preference handling as GotoEditJobTaskView but opens
	 * FragmentEditSPChecklistTask. The item click handler reaches it only for self-provision
	 * checklist tasks.
	 */
	public void GotoFragmentEditSpChecklistTask(TaskClass taskClass) {
		TAG = "GotoFragmentEditSpChecklistTask";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "TaskEdit View";
			if (taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
				mEditor.putString("Parent_Task_Id", taskClass.getTaskId());
				mEditor.putString("Task_ID", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", false);
				mEditor.apply();
			} else {
				mEditor.putString("Child_Task_Id", taskClass.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", true);
				mEditor.apply();
			}
			FragmentEditSPChecklistTask _FragmentEditJobTask = new FragmentEditSPChecklistTask();
			Bundle args = new Bundle();
			args.putParcelable("B_TaskObject", taskClass);
			args.putString("RecordId", taskClass.getRecordId());
			args.putString("TaskId", taskClass.getTaskId());
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("isAllAccount", false);
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void GotoAddTaskFragment() {
		TAG = "GotoAddTaskFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "BusinessDetailFragment";
			Bundle args = new Bundle();
			// The add fragment receives the current Str_EntityId. After any menu choice, the menu
			// handler has set this to "0".
			args.putString("EntityId", Str_EntityId);
			FragmentAddTaskMgrTask _FragmentAddTask = new FragmentAddTaskMgrTask();
			_FragmentAddTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoAddChecklistTaskFragment() {
		TAG = "GotoAddChecklistTaskFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "BusinessDetailFragment";
			// This overload opens the checklist-task form without arguments. The two-argument
			// overload below passes the chosen checklist.
			FragmentAddChecklistTask _FragmentAddCLTask = new FragmentAddChecklistTask();
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddCLTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoDialogChechlistListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "DialogRecordListFragment";
			Bundle Args = new Bundle();
			// setTargetFragment lets DialogFragmentChecklistList return the chosen checklist
			// through onChecklistFinishSelect. The dialog is shown by replacing the content frame,
			// not as a floating dialog.
			Args.putString("EntityId", "1");
			DialogFragmentChecklistList _DialogFragmentRecList = new DialogFragmentChecklistList();
			_DialogFragmentRecList.setArguments(Args);
			_DialogFragmentRecList.setTargetFragment(FragmentTaskManager.this, 12345);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _DialogFragmentRecList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) { }
	}

	@Override
	public void onChecklistFinishSelect(String recid, String recname) {
		TAG = "onChecklistFinishSelect";
		Log.d(MODULE, TAG);
		// The flag set by the floating button that opened the picker decides which add form
		// receives the chosen checklist id and name.
		if (isSelfprovisionCL) {
			GotoAddSPChecklistTaskFragment(recid, recname);
		} else {
			GotoAddChecklistTaskFragment(recid, recname);
		}
	}

	public void GotoAddChecklistTaskFragment(String  checklistid, String checklistname) {
		TAG = "GotoAddChecklistTaskFragmentWithParameters";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "AddChecklistTask";

			Bundle args = new Bundle();
			args.putString("CheckListID", checklistid);
			args.putString("CheckListName", checklistname);
			AppAllUsersHelper appAllUsersHelper = new AppAllUsersHelper(mContext);
			// The task title joins the checklist name and the current user's full name with " - ".
			// A checklist "Audit" gives "Audit - " followed by that user's full name.
			args.putString("TaskTitleandDetail", checklistname + " - " + appAllUsersHelper.getUserNameFull(AppUtils.G_USERID));
			FragmentAddChecklistTask _FragmentAddCLTask = new FragmentAddChecklistTask();
			_FragmentAddCLTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddCLTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoAddSPChecklistTaskFragment(String  checklistid, String checklistname) {
		TAG = "GotoAddSPChecklistTaskFragment";
		Log.d(MODULE, TAG);
		try {
			AppCompanyHelper appCompanyHelper = new AppCompanyHelper(mContext);
			// The company id is looked up by the name "Self Provision". RecordName is filled only
			// when that lookup returns a non-blank id, and is otherwise sent empty alongside the
			// lookup result.
			String CompID = appCompanyHelper.getCompanyIDByName("Self Provision");
			String CompName = "";
			if ((CompID != null) && (!CompID.trim().isEmpty())) {
				CompName = "Self Provision";
			}

			HideKeyBoard();
			Bundle ArgsOne = new Bundle();
			ArgsOne.putString("EntityId", "1");
			ArgsOne.putString("RecordId", CompID);
			ArgsOne.putString("RecordName", CompName);
			// The new task is assigned to the current user, and its title is built from the
			// checklist name, so "Audit" becomes "Audit- Self Provision".
			ArgsOne.putString("AssignedId", AppUtils.G_USERID);

			ArgsOne.putString("CheckListID", checklistid);
			ArgsOne.putString("CheckListName", checklistname);

			AppAllUsersHelper appAllUsersHelper = new AppAllUsersHelper(mContext);
			ArgsOne.putString("TaskTitleandDetail", checklistname + "- Self Provision");

			FRAGMENT_TITLE = "AddSPChecklistTask";

			FragmentAddSPChecklistTask _FragmentAddSPCLTask = new FragmentAddSPChecklistTask();
			_FragmentAddSPCLTask.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddSPCLTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoMultipleWorkSignOffFragment() {
		TAG = "GotoMultipleWorkSignOffFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "WorkSignOff";
			FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
			Bundle args = new Bundle();
			// Both sign-off fragments receive selectedTask, which only the Work Sign Off menu item
			// sets. The events count decides which of the two is opened.
			args.putParcelable("B_objTask", selectedTask);

			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public void GotoSingleWorkSignOffFragment() {
		TAG = "GotoWorkSignOffFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "WorkSignOff";
			FragmentSingleWorkSignOff _FragmentViewJobTaskDetails = new FragmentSingleWorkSignOff();
			Bundle args = new Bundle();
			args.putParcelable("B_objTask", selectedTask);

			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {}
	}

	public Bundle getSavedState() {
		// Saving the List View Current Position In The State & Task List.
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		// These are the same two keys that onSaveInstanceState writes, so a bundle from either
		// method can feed PerformOnStartOperation.
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);

		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
		return outState;
	}

	// -----------------------------------------------------------------------------------------------
	// @ Showing List Of Tasks.
	// -----------------------------------------------------------------------------------------------

	public void LoadItems() {

		// LoadItems pushes Lst_Tasks into the ListView. A Load More result only refreshes the
		// existing adapter. Any other result builds a new adapter and switches between the list
		// and the empty label.
		TAG = "LoadItems:";
		Log.d(MODULE, TAG);

		try {
			if (_AdapterContactList != null) {
				Log.d(MODULE, TAG + "_AdapterContactList not null");

				if (lst_upflag) {
					// When appending, the adapter is notified instead of rebuilt, so the list is
					// not reset to its first row.
					_AdapterContactList.notifyDataSetChanged();
				} else {
					ListViewPosition = LV_ContactList.getFirstVisiblePosition();
					_AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);
					// With no rows, the list is hidden and lbl_Empty is shown. The previous
					// adapter stays attached to the hidden list.
					if (_AdapterContactList.getCount() == 0) {
						LV_ContactList.setVisibility(View.GONE);
						lbl_Empty.setVisibility(View.VISIBLE);
					} else if (_AdapterContactList.getCount() > 0) {
						LV_ContactList.setAdapter(_AdapterContactList);
						lbl_Empty.setVisibility(View.GONE);
						LV_ContactList.setVisibility(View.VISIBLE);
						// setAdapter starts the list at its top, so the saved first visible row is
						// restored afterwards.
						LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
					}
				}
			} else {
				Log.d(MODULE, TAG + "_AdapterContactList is null");
				ListViewPosition = LV_ContactList.getFirstVisiblePosition();
				_AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);
				if (_AdapterContactList.getCount() == 0) {
					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
				} else if (_AdapterContactList.getCount() > 0) {
					LV_ContactList.setAdapter(_AdapterContactList);
					lbl_Empty.setVisibility(View.GONE);
					LV_ContactList.setVisibility(View.VISIBLE);
					LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
				}
			}
		} catch (Exception e) {
			// Any failure while binding shows a generic alert instead of leaving a partly updated
			// screen without notice.
			AppUtils.showAlert(mActivity, "TeamKonnect", "Error occurred! Please contact " + "application developer.", 0);
			e.printStackTrace();
		}
	}

	public void LoadMoreItems() {
		// This refreshes the current adapter only, so LoadItems must have created one first.
		_AdapterContactList.notifyDataSetChanged();
	}

	// -----------------------------------------------------------------------------------------------
	// @ Getting More Of Menu List.
	// -----------------------------------------------------------------------------------------------

	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// The menu is built locally. The first argument of each entry is the id the click
			// handler compares against 7 and 10, and the second is the label it matches for every
			// other entry.
			Lst_MoreMenu = new ArrayList<TMMenuItemClass>();
			Lst_MoreMenu.add(new TMMenuItemClass("0", "All Task", "1"));
			Lst_MoreMenu.add(new TMMenuItemClass("1", "Due Today", "2"));
			Lst_MoreMenu.add(new TMMenuItemClass("2", "Due this Week", "3"));
			Lst_MoreMenu.add(new TMMenuItemClass("3", "Overdue", "4"));
			Lst_MoreMenu.add(new TMMenuItemClass("4", "Shared", "5"));
			Lst_MoreMenu.add(new TMMenuItemClass("5", "Recent", "6"));
			Lst_MoreMenu.add(new TMMenuItemClass("6", "Flagged", "7"));
			Lst_MoreMenu.add(new TMMenuItemClass("7", "Task Groups", "9"));
			Lst_MoreMenu.add(new TMMenuItemClass("9", "Completed", "8"));
			Lst_MoreMenu.add(new TMMenuItemClass("10", "Work Sign Off", "11"));
			// The adapter wraps the same Lst_MoreMenu instance that the click handler indexes by
			// position, so the two must always be replaced together.
			_AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
		}
		catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	public void LoadMoreMenuList() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		// This is the server-side menu request. Its result replaces Lst_MoreMenu and the adapter
		// in onTMMenuItemLoaded.
		new LoadTMMenuItemList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// ----------------------------------------------------------------------------------------
	// @ Getting List of Filter Type.
	// ----------------------------------------------------------------------------------------

	public void LoadFilterTypeList() {
		TAG = "LoadFilterType";
		Log.d(MODULE, TAG);
		// Filter types come from the local table when it has rows. Only an empty or null result
		// starts the network loader, and that loader fills the spinner in onTMFilterTypeLoaded.
		Lst_Filter = tmfilter_helper.getFilterTypeList();
		if (Lst_Filter != null && Lst_Filter.size() > 0) {
			spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
		}
		else {
			new LoadTMFilterTypeList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Getting List of Sort By Type.
	// ----------------------------------------------------------------------------------------

	public void LoadSortByList() {
		TAG = "LoadSortBy";
		Log.d(MODULE, TAG);
		// This works the same way as the filter list: local sort options first, with
		// LoadTMSortByList as the fallback that fills spin_sort in onTMSortByLoaded.
		lst_Sort = tmsort_helper.getSortByList();
		if (lst_Sort != null && lst_Sort.size() > 0) {
			spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
		}
		else {
			new LoadTMSortByList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Getting List of Order By Type.
	// ----------------------------------------------------------------------------------------

	public void LoadOrderByList() {
		TAG = "LoadSortBy";
		Log.d(MODULE, TAG);
		// Order options have no local source. lst_Order stays null until onTMOrderByLoaded
		// succeeds, and the toggle handler and the menu reset read indexes 0 and 1 from it.
		new LoadTMOrderByList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// -----------------------------------------------------------------------------------------------
	// @ More Button Click.
	// -----------------------------------------------------------------------------------------------

	public void ShowMoreMenu() {

		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		// A new popup is built on each click and stored in popupWindow so the menu item handler
		// can dismiss it.
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);

		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

		// _AdapterMoreMenu must already be set, by LoadMoreMenu or onTMMenuItemLoaded, before the
		// More button is pressed.
		TMMenuItemClass mModel = (TMMenuItemClass) _AdapterMoreMenu.getItem(0);

		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTaskMenuName());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);

		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Measuring with UNSPECIFIED gives the list its natural size. The popup width then comes
		// from the more_menu_width dimension, and the height wraps the content.
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		// The popup opens as a drop-down anchored under the action bar's More button.
		popupWindow.showAsDropDown(Btn_More);
	}

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			TAG = "_OnMoreItemClickListener:";
			Log.d(MODULE, TAG);
			try {
				HideKeyBoard();
				Log.d(MODULE, TAG + "More item Selected");
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

				// The position indexes Lst_MoreMenu directly, which matches the adapter only while
				// both were built from the same list.
				String menu_id = Lst_MoreMenu.get(position).getTaskMenuId();
				String menu_name = Lst_MoreMenu.get(position).getTaskMenuName();
				Log.d(MODULE, TAG + "menu id-" + menu_id + ",menu name-" + menu_name);

				// Id 7 pops the top back-stack entry and everything above it; flag 1 is
				// FragmentManager.POP_BACK_STACK_INCLUSIVE. With three entries, the entry at index
				// 2 is popped.
				if (Integer.parseInt(menu_id) == 7) { //Task Group
					int backStackCount =  mActivity.getSupportFragmentManager().getBackStackEntryCount();
			   		int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount-1).getId();
			   		mManager.popBackStack(lastFragmentId, 1);
				}
				else if (Integer.parseInt(menu_id) == 8) { //Add Task
					GotoAddTaskFragment();
				}
				else if (Integer.parseInt(menu_id) == 10) { //Work sign off
					// The sign-off target is the task TaskListAdapter reports as selected. An
					// events count above 1 opens the multiple sign-off screen, exactly 1 opens the
					// single one, and 0 does nothing.
					selectedTask = TaskListAdapter.getSelectedIds();
					if (selectedTask != null) {
						if (Integer.parseInt(selectedTask.getEventsCount()) > 1) {
							GotoMultipleWorkSignOffFragment();
						}
						else if (Integer.parseInt(selectedTask.getEventsCount()) == 1) {
							GotoSingleWorkSignOffFragment();
						}
					}
					else {
						AppUtils.showAlert(FragmentTaskManager.this.mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
					}
				}
				else {
					// Labels are matched case-insensitively to a menu type. "Overdue" gives 5, for
					// example. A label that matches none of the names leaves p_MenuType unchanged.
					if (menu_name.equalsIgnoreCase("All Task")) { //All Task
						p_MenuType = 0;
					} else if (menu_name.equalsIgnoreCase("Active")) { //Active
						p_MenuType = 1;
					} else if (menu_name.equalsIgnoreCase("Completed")) { //Completed
						p_MenuType = 2;
					} else if (menu_name.equalsIgnoreCase("Due Today")) { //Due Today
						p_MenuType = 3;
					} else if (menu_name.equalsIgnoreCase("Due this Week")) { //Due this Week
						p_MenuType = 4;
					} else if (menu_name.equalsIgnoreCase("Overdue")) { //Overdue
						p_MenuType = 5;
					} else if (menu_name.equalsIgnoreCase("Shared")) { //Shared
						p_MenuType = 6;
					} else if (menu_name.equalsIgnoreCase("Recent")) { //Recent
						p_MenuType = 7;
					} else if (menu_name.equalsIgnoreCase("Flagged")) { //Flagged
						p_MenuType = 8;
					} else if (menu_name.equalsIgnoreCase("Checklist Task")) { //Checklist Task
						p_MenuType = 9;
					}


					// Choosing a menu entry resets the filter to position 0 and the sort to id 1.
					// Under onStart's id-minus-one rule, sort id 1 corresponds to spinner position
					// 0.
					spin_filter.setSelection(0);
					p_FilterBy = 0;

					spin_sort.setSelection(0);
					p_SortBy = 1;

					if (toggle_order.isChecked()) {
						// The order listener is detached while unchecking, so only the
						// LoadTaskList call below loads the list.
						toggle_order.setOnCheckedChangeListener(null);
						toggle_order.toggle();
						toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);

						// After the silent uncheck, p_OrderBy takes lst_Order[1]'s id, matching
						// the toggle handler's unchecked branch. If the toggle was already
						// unchecked, p_OrderBy keeps its previous value.
						TMOrderByClass orderby = lst_Order.get(1);
						if (orderby != null) {
							Log.d(TAG, orderby.getOrderByName());
							p_OrderBy = Integer.parseInt(orderby.getOrderById());
						}
					}

					// The entity id is reset to "0" for the request and for a later
					// GotoAddTaskFragment call.
					Str_EntityId = "0";

					// Paging restarts at record 1 and the next result replaces the list.
					LastRecordNo = 1;
					LastListSize = 0;
					lst_upflag = false;
					new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	// ----------------------------------------------------------------------------------------
	// @ Filter Type
	// ----------------------------------------------------------------------------------------

	AdapterView.OnItemSelectedListener _OnFilterTypeSelectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			TAG = "_OnFilterTypeSelectListener:";
			Log.d(MODULE,TAG);
			Log.d(MODULE, TAG + "onItemSelected");
			HideKeyBoard();
			try {
				// Filter positions are shifted down by one to index Lst_Filter, so spinner
				// position 1 reads Lst_Filter[0]. Position 0 only resets p_FilterBy to 0 and does
				// not reload.
				if (position != 0) {
					String fid = Lst_Filter.get((position-1)).getFilterId();
					String fname = Lst_Filter.get((position-1)).getFilterName();
					Log.d(MODULE, TAG + "filter id-" + fid + ", filter name - " + fname);

					p_FilterBy = Integer.parseInt(fid);

					LastRecordNo = 1;
					LastListSize = 0;
					lst_upflag = false;
					new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else {
					if (position == 0) {
						Log.d(MODULE, TAG + " Selected ->> Position----> " + position);
						p_FilterBy = 0;
					}
				}
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	};

	// ----------------------------------------------------------------------------------------
	// @ Sort By
	// ----------------------------------------------------------------------------------------

	AdapterView.OnItemSelectedListener _OnSortBySelectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			TAG = "_OnSortBySelectListener:";
			Log.d(MODULE,TAG);
			Log.d(MODULE, TAG + "onItemSelected");
			HideKeyBoard();
			try {
				if (position != 0) {
					// Sort positions index lst_Sort directly, with no shift. Position 0 also takes
					// lst_Sort[0]'s id and reloads, so choosing the first sort option still
					// fetches a fresh page.
					String sid = lst_Sort.get(position).getSortById();
					String sname = lst_Sort.get(position).getSortByName();
					Log.d(MODULE, TAG + "sort id-" + sid + ",sortby name-" + sname);

					p_SortBy = Integer.parseInt(sid);

					LastRecordNo = 1;
					LastListSize = 0;
					lst_upflag = false;
					new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else {
					if (position == 0) {
						String sid = lst_Sort.get(position).getSortById();
						String sname = lst_Sort.get(position).getSortByName();

						p_SortBy = Integer.parseInt(sid);

						LastRecordNo = 1;
						LastListSize = 0;
						lst_upflag = false;
						new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	};

	// ----------------------------------------------------------------------------------------
	// @ Order By
	// ----------------------------------------------------------------------------------------

	CompoundButton.OnCheckedChangeListener _OnOrderCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			TAG = "_OnOrderCheckedChangeListener:onCheckedChanged";
			Log.d(MODULE,TAG);
			HideKeyBoard();

			// Checked uses lst_Order[0]'s id and unchecked uses lst_Order[1]'s. Either way paging
			// resets and a fresh first page is requested.
			if (isChecked) {
				try {
					TMOrderByClass orderby = lst_Order.get(0);
					if (orderby != null) {
						Log.d(TAG, orderby.getOrderByName());
						p_OrderBy = Integer.parseInt(orderby.getOrderById());

						LastRecordNo = 1;
						LastListSize = 0;
						lst_upflag = false;
						new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
			else {
				try {
					TMOrderByClass orderby = lst_Order.get(1);
					if (orderby != null) {
						Log.d(TAG, orderby.getOrderByName());
						p_OrderBy = Integer.parseInt(orderby.getOrderById());

						LastRecordNo = 1;
						LastListSize = 0;
						lst_upflag = false;
						new LoadTaskList(mActivity, FragmentTaskManager.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
		}
	};


	// -----------------------------------------------------------------------------------------------
	// @ Loading More Tasks.
	// -----------------------------------------------------------------------------------------------

	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			HideKeyBoard();

			try {
				// The flag is set before the request, so the callback appends the new page. The
				// request starts at LastRecordNo, which is 41 after two pages of 20.
				lst_upflag = true;

				new LoadTaskList(mActivity, FragmentTaskManager.this, FormParam_TaskMgr(LastRecordNo), 4, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * A page of at least 20 rows shows the Load More footer, and a shorter page removes it.
	 */
	public void AddLoadMoreButton(int GetLastListSize) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		BtnLoadMore.setText("Load More");

		if (GetLastListSize >= 20) {
			Log.d(MODULE, TAG + " Items are greater than  >>> " + GetLastListSize);
			// When a footer already exists, it is removed and added again, so the list keeps
			// exactly one Load More footer at its end.
			if (LV_ContactList.getFooterViewsCount() == 0) {
				Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + LV_ContactList.getFooterViewsCount());
				LV_ContactList.addFooterView(BtnLoadMore);
			}
			else {
				Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + LV_ContactList.getFooterViewsCount());
				LV_ContactList.removeFooterView(BtnLoadMore);
				LV_ContactList.addFooterView(BtnLoadMore);
			}
		}
		else if (GetLastListSize < 20) {
			if (LV_ContactList.getFooterViewsCount() > 0) {
				Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
				LV_ContactList.removeFooterView(BtnLoadMore);
			}
		}

		// The style and click listener are applied on every call, whether or not the footer is
		// currently attached.
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	}

	// -----------------------------------------------------------------------------------------------
	// @ Optional Menu Methods.
	// -----------------------------------------------------------------------------------------------

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The main menu resource is inflated when the framework asks for this fragment's options.
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return true;
	}

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// This uses the fragment's root view for the window token. Before onCreateView, or
			// after the view is destroyed, getView gives null, and the resulting exception is only
			// printed.
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// The company id is sent as RecordId and the current entity id as EntityId.
			nameValuePair.add(new Pair<String, String>("RecordId", Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormChildUrl() {
		TAG = "FormChildUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// This builds the same two values as FormUrl, but the company id goes under the key
			// TaskId.
			nameValuePair.add(new Pair<String, String>("TaskId", Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormUrl_taskmgm_InitialCall(int RecordNo) {
		TAG = "FormUrl_taskmgm_InitialCall";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// These are the paging basics: user id, the fixed RecordId literal, the 1-based record
			// number and the entity id, with no filter, sort or order.
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
			nameValuePair.add(new Pair<String, String>("RecordNumber", String.valueOf(RecordNo)));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormUrl_taskmgm_FilterType(int RecordNo) {
		TAG = "FormUrl_taskmgm_Filter";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
			nameValuePair.add(new Pair<String, String>("RecordNumber", String.valueOf(RecordNo)));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
			// Here FilterStatus carries p_FilterBy. FormUrl_taskmgm_TaskTypeDropDown instead sends
			// p_MenuType as FilterStatus and p_FilterBy as FilterTaskType.
			nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(p_FilterBy)));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormUrl_taskmgm_TaskTypeDropDown(int RecordNo) {
		TAG = "FormUrl_taskmgm_TaskType";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// This is the request body for every list reload. After choosing "Overdue" from the
			// menu, for example, it sends RecordNumber 1, FilterStatus 5, FilterTaskType 0, SortBy
			// 1 and the current OrderBy.
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
			nameValuePair.add(new Pair<String, String>("RecordNumber", String.valueOf(RecordNo)));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
			nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
			nameValuePair.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
			nameValuePair.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
			nameValuePair.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass jobTaskClass) {
		TAG = "FormJobTaskCompletionUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// This asks the server to set the task's status to "C" for the current user, with a
			// completion time from getDate.
			nameValuePair.add(new Pair<String, String>("TaskID", jobTaskClass.getTaskId()));
			nameValuePair.add(new Pair<String, String>("Status", "C"));
			nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("CompletedOn", getDate()));
		}
		catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration " + " - " + ex.getMessage());
		}
		return nameValuePair;
	}


	public List<Pair<String, String>> FormParam_TaskMgr(int RecordNo) {
		TAG = "FormParam_TaskMgr";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			// This builds the same eight pairs as FormUrl_taskmgm_TaskTypeDropDown. The Load More
			// button uses it with the advanced LastRecordNo.
			nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
			nameValuePair.add(new Pair<String, String>("RecordNumber", String.valueOf(RecordNo)));
			nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
			nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
			nameValuePair.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
			nameValuePair.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
			nameValuePair.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public String getDate() {
		// The time is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, unlike
		// the GMT formatters used for checklist dates.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return formatter.format(date);
	}

	public void MakeEditOption() {
		TAG = "MakeEditOption";
		Log.d(MODULE, TAG);

		if (_AdapterContactList != null && _AdapterContactList.getCount() > 0) {
			for (int i = 0; i < LV_ContactList.getCount(); i++) {
				View view = LV_ContactList.getAdapter().getView(i, null, LV_ContactList);
				if (view != null) {
					ContactListAdapter.ViewHolder holder = (ContactListAdapter.ViewHolder) view.getTag();
					holder.Img_Edit.setVisibility(View.VISIBLE);
					Log.d(MODULE, TAG + " Items At - " + Integer.toString(i) + " is " + holder.Img_Edit.isShown());
				}
			}
		}
		_AdapterContactList.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
		// The same keys as getSavedState are written, and the bundle is also kept in
		// mSavedInstanceState for onStart.
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
		mSavedInstanceState = outState;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		TAG = "onPause";
		Log.d(MODULE, TAG);
	}

	@Override
	public ListView getListView() {
		return LV_ContactList;
	}

	@Override
	public void getSwipeItem(boolean isRight, int position) {
		// Only left swipes act. Right swipes are ignored.
		if (!isRight) {
			TaskClass objJobTaskClass = (TaskClass) LV_ContactList.getItemAtPosition(position);
			// Row clicks are blocked until the confirmation dialog is answered.
			canLoadDetails = false;
			// getChildAt counts only visible rows, so the first visible position is subtracted.
			// Position 12 with row 9 at the top gives child 3. A row that has scrolled out of view
			// gives null and no animation.
			final View view = LV_ContactList.getChildAt(position - mSelectedPosition);
			if (view != null) {
				swipeleftAnimation(objJobTaskClass, view);
			}
		}
	}

	protected void swipeleftAnimation(final TaskClass objJobTaskClass, final View rowView) {
		Animation animation_left = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
		final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
		// The row slides one way, then after 250 ms slides back, and the confirmation dialog
		// appears only when that second animation ends.
		rowView.startAnimation(animation_left);
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			@Override
			public void run() {
				rowView.startAnimation(animation_right);
				animation_right.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) { }

					@Override
					public void onAnimationRepeat(Animation animation) { }
					@Override
					public void onAnimationEnd(Animation animation) {
						confirmationDialog(objJobTaskClass);
					}
				});
			}
		}, 250);
	}

	public void confirmationDialog(final TaskClass objJobTaskClass) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Can \"" + objJobTaskClass.getTaskTitle() + "\" be set as completed?\n\n"));
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Answering re-enables row clicks before any checks run, so a blocked or failed
				// completion still leaves the list clickable.
				canLoadDetails = true;
				Str_Taskid = objJobTaskClass.getTaskId();

				AppChecklistEntryHelper objEntryHelper=new AppChecklistEntryHelper(mActivity);
				// The local checklist record tells whether this is a checklist task. The entry id
				// is kept only for checklist tasks, for the later completion callback.
				TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
				isChecklistTask = stringToBool(objTaskClss.getIsChecklistTask());
				boolean isChecklistCompleted = false;
				if (isChecklistTask) {
					Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
					isChecklistCompleted = objEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());
				}

				// The checks run in a fixed order. Incomplete child tasks win first (a child count
				// above 0 with child status "1"), then any events count above 0, then the
				// checklist rules; only a task passing all three is sent directly. A non-numeric
				// count throws here.
				if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty() && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
					ShowUncompletedChildTasksDialog();
				}
				else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
					ShowUnsignedEventsDialog();
				}
				else if (isChecklistTask && !isChecklistCompleted) {
					if (isAllMandatoryFilledChecklist(objJobTaskClass)){
						TAG = "Update Checklist If All Mandatory Checked";
						Log.d(MODULE, TAG);
						new ArrayList<>(2);
						try {
							SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							f2.setTimeZone(TimeZone.getTimeZone("GMT"));
							Long currentDayTime = System.currentTimeMillis();
							// The stamp has the shape "Date(" + milliseconds + ")". A value of
							// 1234 gives "Date(1234)", the same shape
							// isAllMandatoryFilledChecklist strips with substring(5, length - 1).
							String cruntDateTime = "Date("+currentDayTime.toString()+")";
							AppChecklistEntryHelper objUpdateEntryHelper=new AppChecklistEntryHelper(mActivity);
							ChecklistEntry objChklistEntry = new ChecklistEntry();
							objChklistEntry.setListStatus("1");
							objChklistEntry.setIsCompleted("1");
							objChklistEntry.setCompletedBy(AppUtils.G_USERID);
							objChklistEntry.setCompletedOn(cruntDateTime);
							objChklistEntry.setModifiedBy(AppUtils.G_USERID);
							objChklistEntry.setModifiedOn(cruntDateTime);
							// The local checklist entry is marked completed before the server
							// request. onJobTaskCompletionLoaded checks again and writes only if
							// it is still open.
							objUpdateEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);
							String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "UpdateCompletedTaskStatusByID";
							new LoadJobTaskCompletionProcess(mActivity, FragmentTaskManager.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						catch (Exception ex) {
							Log.d(MODULE, TAG + "-" + ex.getMessage());
						}
					} else {
						// When any mandatory checklist value, photo, comment or required signature
						// is missing, a dialog is shown and no completion request is sent.
						ShowChecklistMandatoryDialog();
					}
				}
				else {
					String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "UpdateCompletedTaskStatusByID";
					// Plain tasks, and checklist tasks whose checklist is already completed, go
					// straight to the completion request.
					new LoadJobTaskCompletionProcess(mActivity, FragmentTaskManager.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				canLoadDetails = true;
			}
		});

		// The dialog is not cancelable, so only YES or NO can close it, and both of them restore
		// canLoadDetails.
		builder.setCancelable(false);
		AlertDialog dialog = builder.show();
		// The message view and buttons exist only after show, so they are styled afterwards.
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
	 * Loads a checklist task's questions, fields and signers from the local tables into the shared
	 * fields, converting stored dates along the way, then lets validateMandatoryChecklist decide.
	 * Any exception makes the result false, so the task is not completed.
	 */
	public Boolean isAllMandatoryFilledChecklist(TaskClass objJobTaskClass) {
		Boolean isAllMandatoryFilled = true;
		// The type ids are strings compared with equals. validateMandatoryChecklist uses the same
		// values.
		String NUMERIC="4", SINGLETEXT="5", MULTILINE="6", SINGLESELECTION="7", MULTISELECTION="8", DATE="9", DATETIME="10", SWITCH="2",
				NOTAPPLICABLE="1";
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

		AppChecklistEntryHelper objEntryHelper=new AppChecklistEntryHelper(mActivity);
		TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
		// The task's checklist record gives both the checklist id, which keys fields and notes,
		// and the entry id, which keys headers and questions.
		String Str_ChecklistId = objTaskClss.getTaskChecklistId();
		String Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();

		// Both formatters use GMT, so the date and time parts split from them do not depend on the
		// device's time zone. formatter yields "dd/MM/yyyy HH:mm" and tempFormat yields
		// "yyyy-MM-dd HH:mm".
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			listDataHeader = appChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
			ListChecklistQues = appChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId); //Questions
			// Each header collects its questions by comparing header ids across the whole question
			// list. Every question is visited once per header.
			for (int i = 0; i < listDataHeader.size(); i++) {
				boolean tempcollapse = true;
				ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();
				for (int j = 0; j < ListChecklistQues.size(); j++) {
					if (listDataHeader.get(i).getCheckListEntryHeaderID().equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {

						// Control type "3" takes its choices from the question-type values keyed
						// "3". Single-selection questions take theirs from the field values of
						// their own field id.
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistQuestionTypeValuesHelper
									.getChecklistQuestionTypeValuesListById("3"));//Question Type Id
						}
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)) {
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
						}
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
							ListChecklistQues.get(j).setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
							// Multi-selection questions get their chosen ids and values from the
							// multiple-answer table. The answer is replaced with those values, so
							// the emptiness checks below see the stored choices.
							ListChecklistQues.get(j).setMultiSelectId(appChecklistEntryQuesMultipleHelper
									.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
							ListChecklistQues.get(j).setAnswer(appChecklistEntryQuesMultipleHelper
									.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
						}
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) && ListChecklistQues.get(j).getAnswer() != null
								&& !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
							// Stored dates look like "Date(1234)". substring(5, length - 1) drops
							// "Date(" and ")" to leave the millisecond count 1234, which is then
							// formatted into the date fields.
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer()
									.substring(5, ListChecklistQues.get(j).getAnswer().length()-1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);
						}
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME) && ListChecklistQues.get(j).getAnswer() != null
								&& !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer()
									.substring(5, ListChecklistQues.get(j).getAnswer().length()-1));
							String dateString = formatter.format(new Date(createDate));
							String[] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							String[] splitTempDate = tempDate.split(" ");
							// Date-time answers also keep the time part, which is the second token
							// after splitting on the space.
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);
							ListChecklistQues.get(j).setFieldTime(splitDate[1]);
						}

						// Only questions whose IsHidden is "false" or "0" (case-insensitive) are
						// added to the header's list and considered for collapsing. Any other
						// value hides them.
						if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false")
								|| ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
							objList.add(ListChecklistQues.get(j));

							// tempcollapse starts true and turns false at the first visible
							// question left empty, then stays false. Text, number and selection
							// questions need a non-blank answer. A switch answer of "false", "0"
							// or empty also counts as empty.
							if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NUMERIC)
									|| ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLETEXT)
									|| ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTILINE)
									|| ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)
									|| ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
								if (tempcollapse == true && (ListChecklistQues.get(j).getAnswer() == null || ListChecklistQues.get(j).getAnswer().trim().isEmpty())) {
									tempcollapse=false;
								}
							} else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE)
									|| ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)) {
								if (tempcollapse == true
										&& ListChecklistQues.get(j).getFieldDate() != null
										&& ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
									tempcollapse=false;
								}
							} else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SWITCH)) {
								if (tempcollapse == true && ListChecklistQues.get(j).getAnswer() != null
										&& (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false")
										|| ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0")
										|| ListChecklistQues.get(j).getAnswer().isEmpty())) {
									tempcollapse=false;
								}
							}
							else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NOTAPPLICABLE)) {
								// Not-applicable questions count as empty only when both the photo
								// location and the comments are non-null and empty.
								if (tempcollapse == true && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null
										&& ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty()) {
									tempcollapse=false;
								}
							}
						}
					}
				}

				// Each header records whether it may start collapsed and how many visible
				// questions it has. listDataChild maps the header to those questions.
				listDataHeader.get(i).setIsCollapse(String.valueOf(tempcollapse));
				listDataHeader.get(i).setQuestionCount(objList.size());
				listDataChild.put(listDataHeader.get(i), objList);
			}

			// Four read-only fields with ids "1" to "4" are built from the checklist record.
			// validateMandatoryChecklist skips these ids.
			Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);
			ArrayList<ChecklistFields> lstStaticFields = new ArrayList<ChecklistFields>();
			ChecklistFields objCls1 = new ChecklistFields();
			objCls1.setCheckListFieldID("1"); objCls1.setCheckListID(Str_ChecklistId); objCls1.setFieldLabel("List Number");
			objCls1.setIsEditable("0"); objCls1.setIsMandatory("0"); objCls1.setDataTypeId("2");
			objCls1.setCoreValue(objChecklist.getListNumber());

			ChecklistFields objCls2 = new ChecklistFields();
			objCls2.setCheckListFieldID("2"); objCls2.setCheckListID(Str_ChecklistId); objCls2.setFieldLabel("List Name");
			objCls2.setIsEditable("0"); objCls2.setIsMandatory("0"); objCls2.setDataTypeId("2");
			objCls2.setCoreValue(objChecklist.getListName());

			ChecklistFields objCls3 = new ChecklistFields();
			objCls3.setCheckListFieldID("3"); objCls3.setCheckListID(Str_ChecklistId); objCls3.setFieldLabel("Version No");
			objCls3.setIsEditable("0"); objCls3.setIsMandatory("0"); objCls3.setDataTypeId("2");
			objCls3.setCoreValue(objChecklist.getVersion());

			ChecklistFields objCls4 = new ChecklistFields();
			objCls4.setCheckListFieldID("4"); objCls4.setCheckListID(Str_ChecklistId); objCls4.setFieldLabel("Description");
			objCls4.setIsEditable("0"); objCls4.setIsMandatory("0"); objCls4.setDataTypeId("3");
			objCls4.setCoreValue(objChecklist.getListDescription());

			lstStaticFields.add(objCls1); lstStaticFields.add(objCls2); lstStaticFields.add(objCls3); lstStaticFields.add(objCls4);

			ArrayList<String> singlechk = new ArrayList<String>();
			ArrayList<String> multichk = new ArrayList<String>();
			// These are the dynamic fields for this checklist and task. Data types "4" and "5"
			// load selection values, and "6" and "7" are stored dates converted the same way as
			// question dates.
			List<ChecklistFields> lstDynamicFields = appChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId, Str_TaskId);// Task Only
			if (lstDynamicFields != null) {
				try {
					for (int i = 0; i < lstDynamicFields.size(); i++) {
						ChecklistFields objChk = lstDynamicFields.get(i);
						if (objChk.getDataTypeId().equals("4")) {
							objChk.setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
						}
						if (objChk.getDataTypeId().equals("5")) {  //Multiple Selection
							objChk.setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
							// For multi-selection fields, the selected ids and values come from
							// the core-multiple table by core id. The values replace CoreValue,
							// which the mandatory check reads.
							objChk.setMultiSelectId(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objChk.getCoreId()));
							objChk.setCoreValue(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objChk.getCoreId()));
						}

						if (objChk.getDataTypeId().equals("6")) { //Date
							if (objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {
								Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length()-1));
								String dateString = formatter.format(new Date(createDate));
								String[] splitDate = dateString.split(" ");
								String tempDate = tempFormat.format(new Date(createDate));
								String[] splitTempDate = tempDate.split(" ");
								objChk.setDatetype(splitTempDate[0]);
								objChk.setFieldDate(splitDate[0]);
							}
						}

						if (objChk.getDataTypeId().equals("7")) {  //Date Time
							if (objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {
								Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length()-1));
								String dateString = formatter.format(new Date(createDate));
								String[] splitDate = dateString.split(" ");
								String tempDate = tempFormat.format(new Date(createDate));
								String[] splitTempDate = tempDate.split(" ");
								objChk.setDatetype(splitTempDate[0]);
								objChk.setFieldDate(splitDate[0]);
								objChk.setFieldTime(splitDate[1]);
							}
						}

					}
				} catch (Exception e) {
				}
			}

			// ChecklistCoreList and the signature lists are cleared first, so each call
			// validates only the current task.
			ChecklistCoreList.clear();
			ChecklistShareList.clear();
			ChecklistAllSignList.clear();
			ChecklistCoreList.addAll(lstStaticFields);
			if (lstDynamicFields != null) {
				ChecklistCoreList.addAll(lstDynamicFields);
			}

			// Notes and task comments are loaded into their fields; validateMandatoryChecklist
			// does not read them.
			ChecklistNotesList = appChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);
			ChecklistCommentsList = appChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);
			TaskDetailClass objDetCls = apptaskhelper.getTaskSignDetails(Str_TaskId);

			// When the assigned user's signature is required ("true" or "1") and no signature id
			// is stored for them, they are added to ChecklistShareList as a pending signer of type
			// "1".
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
			// Each shared user without a stored signature becomes a pending signer of type "2"
			// when shared signatures are required.
			if (objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
				ArrayList<String> checksignid = new ArrayList<String>();
				ArrayList<TaskSharesClass> shareList = appTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);

				for (int i = 0; i < shareList.size(); i++) {
					TaskSharesClass objshare = shareList.get(i);
					String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objshare.getUserID());

					if (SignId == null || SignId.equals("")) {
						if (!objDetCls.getAssignedTo().equals(objshare.getUserID())) //Assigned user is not added again as shared signer
						{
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
			}

			// For stored signatures with an image URL, a bitmap is decoded from the same file name
			// under the TeamKonnect/ChecklistSignOff folder on external storage. If the file is
			// absent, the signature keeps no bitmap.
			ChecklistSignList = appChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId);
			for (int i = 0; i < ChecklistSignList.size(); i++) {
				ChecklistSignatures objSign = ChecklistSignList.get(i);
				if (objSign.getSignatureImageURL() != null && !objSign.getSignatureImageURL().equals( "")) {
					String fileName = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
					File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", fileName);
					if (f.exists()) {
						Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
						objSign.setSignBitmap(bmp);
					}
					else {
						objSign.getSignatureImageURL();
					}
				}
			}

			// Pending signers come first, followed by stored signatures. The signature check
			// treats both alike and needs a bitmap on each.
			if (ChecklistShareList.size() > 0) {
				ChecklistAllSignList.addAll(ChecklistShareList);
			}
			if (ChecklistSignList.size() > 0) {
				ChecklistAllSignList.addAll(ChecklistSignList);
			}

			// The result depends on the lists just filled, so validateMandatoryChecklist must run
			// after them in this order.
			isAllMandatoryFilled = validateMandatoryChecklist(Str_ChecklistId);

		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Any failure while loading counts as "not all filled", which leads confirmationDialog
			// to show the mandatory-fields dialog.
			isAllMandatoryFilled = false;
		}

        return isAllMandatoryFilled;
	}

	/**
	 * Checks the lists left by isAllMandatoryFilledChecklist in three passes: core fields,
	 * questions, then signatures. The first missing core field ends the field pass, but every
	 * question is still checked.
	 */
	public Boolean validateMandatoryChecklist(String Str_ChecklistId) {
		Boolean isAllMandatoryFilled = true;
		String NUMERIC="4", SINGLETEXT="5", MULTILINE="6", SINGLESELECTION="7", MULTISELECTION="8", DATE="9", DATETIME="10";
		String checkmsg = "";
		for (int j = 0; j < ChecklistCoreList.size(); j++) {
			ChecklistFields objChk = ChecklistCoreList.get(j);
			// Ids "1" to "4" are the read-only fields built from the checklist record and are
			// never required.
			if (!objChk.getCheckListFieldID().equals("1") && !objChk.getCheckListFieldID().equals("2") && !objChk.getCheckListFieldID().equals("3") && !objChk.getCheckListFieldID().equals("4")) {

				// Mandatory date fields (type "6") need a converted date. Date-time fields (type
				// "7") need both a date and a time. Every other mandatory field type needs a
				// non-empty CoreValue.
				if((objChk.getIsMandatory().equals("1")) && (objChk.getDataTypeId().equals("6")) && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))){
					isAllMandatoryFilled = false;
					break;
				}
				else if((objChk.getIsMandatory().equals("1")) && (objChk.getDataTypeId().equals("7")) && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))){
					isAllMandatoryFilled = false;
					break;
				}
				else if((objChk.getIsMandatory().equals("1")) && (objChk.getDataTypeId().equals("7")) && (objChk.getFieldTime() == null || objChk.getFieldTime().equals(""))){
					isAllMandatoryFilled = false;
					break;
				}
				else if((objChk.getIsMandatory().equals("1")) && (objChk.getDataTypeId().equals("6") == false) && (objChk.getDataTypeId().equals("7") == false)
						&& (objChk.getCoreValue() == null || objChk.getCoreValue().equals(""))){
					isAllMandatoryFilled = false;
					break;
				}
			}
			TAG = "Validate ChecklistCoreFields:\t";
		}

		for (int j = 0; j < ListChecklistQues.size(); j++) {
			ChecklistEntryQues objCls = ListChecklistQues.get(j);
			// A mandatory answer on type "3" or on a text, number or selection question must be
			// non-empty. Date and date-time questions need the converted FieldDate instead.
			if ((objCls.getAnswerIsMandatory().equals("1")) && (objCls.getQuestionControlTypeID().equals("3")
					|| objCls.getQuestionControlTypeID().equals(NUMERIC)
					|| objCls.getQuestionControlTypeID().equals(SINGLETEXT)
					|| objCls.getQuestionControlTypeID().equals(MULTILINE)
					|| objCls.getQuestionControlTypeID().equals(SINGLESELECTION)
					|| objCls.getQuestionControlTypeID().equals(MULTISELECTION))
					&& (objCls.getAnswer() == null || objCls.getAnswer().equals(""))) {
				checkmsg=checkmsg+" "+  objCls.getRowNo() + "-" + "Answer,";
				isAllMandatoryFilled = false;
			}
			else if ((objCls.getAnswerIsMandatory().equals("1")) && (objCls.getQuestionControlTypeID().equals(DATE)
					|| objCls.getQuestionControlTypeID().equals(DATETIME))
					&& (objCls.getFieldDate() == null || objCls.getFieldDate().equals(""))) {
				isAllMandatoryFilled = false;
				checkmsg=checkmsg+" "+  objCls.getRowNo() + "-" + "Answer,";
			}
			// A required photo is satisfied by either the temporary photo path or the saved one.
			if (objCls.getPhotoIsMandatory().equals("1")
					&& (objCls.getTempPhotoLocation() == null || objCls.getTempPhotoLocation().equals(""))
					&& (objCls.getPhotoLocation() == null || objCls.getPhotoLocation().equals(""))) {
				checkmsg=checkmsg+" "+  objCls.getRowNo() + "-" + "Photo,";
				isAllMandatoryFilled = false;
			}
			// A required comment must be non-empty. Each missing item sets the result to false
			// without stopping the loop.
			if (objCls.getCommentIsMandatory().equals("1") && (objCls.getEntryComments() == null || objCls.getEntryComments().equals(""))) {
				checkmsg=checkmsg+" "+  objCls.getRowNo() + "-" + "Comment,";
				isAllMandatoryFilled = false;
			}
			TAG = "Validate ChecklistDataClicked:\t";
		}

		AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
		// Signatures count only when the checklist's flag is exactly "1". Then every signer must
		// have a bitmap, so a pending signer, which has none, makes the result false.
		if (stringToBool(appChecklistHelper.getChecklist(Str_ChecklistId).getIsSignatureRequired())) {
			for (int j = 0; j < ChecklistAllSignList.size(); j++) {
				ChecklistSignatures objCls = ChecklistAllSignList.get(j);
				if (objCls.getSignBitmap() == null) {
					isAllMandatoryFilled = false;
				}
			}
		}

		return isAllMandatoryFilled;
	}

	public void ShowUncompletedChildTasksDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// This dialog is informational only. OK just closes it, and the styling after show matches
		// the confirmation dialog.
		builder.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task.\n\n"));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	public void ShowUnsignedEventsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Shown when the swiped task has a positive events count. It only informs, and OK closes
		// it.
		builder.setMessage(Html.fromHtml("\nThis task still has unsigned events.\nPlease sign off all events to\ncomplete the task\n\n"));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	public void ShowUnsignedChecklistDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// An informational dialog about an unsigned checklist, styled like the others.
		builder.setMessage(Html.fromHtml("\nThis task still has unsigned checklist.\nPlease sign off checklist to\ncomplete the task\n\n"));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}

	public void ShowChecklistMandatoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Shown when isAllMandatoryFilledChecklist returns false. It only informs, and OK closes
		// it.
		builder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnOK.setTextColor(Color.parseColor("#3579DA"));
		btnOK.setTypeface(null, Typeface.BOLD);
	}


	@Override
	public void onJobTaskCompletionLoaded(boolean IsSuccess, String StatusCode, String UserID, String TaskId, int result) {
		// Only successful calls are handled. Status "01" completes, "07" means already completed,
		// "09" means unsigned events, and "08" means a failed submission; any other code shows
		// nothing.
		if (IsSuccess) {
			if (StatusCode.equals("01")) {
				// For checklist tasks, the local entry is marked completed if it is not already.
				// This repeats the stamp confirmationDialog writes, so a task completed without
				// that path still gets one.
				if (isChecklistTask) {
					AppChecklistEntryHelper objEntryHelper=new AppChecklistEntryHelper(mActivity);
					boolean isChecklistCompleted = objEntryHelper.isChecklistCompleted(TaskId);
					if (!isChecklistCompleted) {
						SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						f2.setTimeZone(TimeZone.getTimeZone("GMT"));
						Long currentDayTime = System.currentTimeMillis();
						String cruntDateTime = "Date("+currentDayTime.toString()+")";

						ChecklistEntry objChklistEntry = new ChecklistEntry();
						objChklistEntry.setListStatus("1");
						objChklistEntry.setIsCompleted("1");
						objChklistEntry.setCompletedBy(AppUtils.G_USERID);
						objChklistEntry.setCompletedOn(cruntDateTime);
						objChklistEntry.setModifiedBy(AppUtils.G_USERID);
						objChklistEntry.setModifiedOn(cruntDateTime);
						objEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);
					}
				}

				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);
				// onStart is run again to clear the search text and rebuild the selectors after
				// the completion.
				onStart();
			}
			else if (StatusCode.equals("07")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
			}
			else if (StatusCode.equals("09")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
			}
			else if (StatusCode.equals("08")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
			}
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Get Task List Interface Implementation.
	// ----------------------------------------------------------------------------------------

	@Override
	public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result) {
		TAG = "onTasksListLoaded";
		Log.d(MODULE, TAG);
		// Result 1 with success is the normal page. The page size is kept for the footer decision,
		// and LastRecordNo moves past the rows just received.
		if (IsSuccess && (result == 1)) {
			Log.d(MODULE, TAG + " Successfully loaded the task list size is - " + GetList.size());
			LastListSize = GetList.size();
			if (LV_ContactList != null) {
				if (lst_upflag) {
					// On Load More, the new rows are appended to the existing list object.
					// Otherwise the received list replaces Lst_Tasks.
					for (TaskClass taskitem : GetList) {
						Lst_Tasks.add(taskitem);
					}
				}
				else {
					Lst_Tasks = GetList;
				}
				// LastRecordNo advances by the rows received. Starting at 21, a page of 20 makes
				// it 41, and a page of 7 makes it 28 and removes the footer.
				LastRecordNo = LastRecordNo + LastListSize;
				AddLoadMoreButton(LastListSize);
				LoadItems();
			}
		}
		else if (result == 2) {
			// Result 2 replaces the list unless appending and redraws, but does not advance
			// LastRecordNo. Here LoadItems runs before the footer update.
			Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - " + GetList.size());
			if (!lst_upflag) {
				Lst_Tasks = GetList;
			}
			LoadItems();
			LastListSize = GetList.size();
			if (LV_ContactList != null) {
				AddLoadMoreButton(LastListSize);
			}
		}
		else if (result == 3 || result == 4) {
			// Results 3 and 4 show the network toast, and 5 and 6 the load-failure toast. Both
			// still call LoadItems so the current Lst_Tasks stays on screen.
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			LoadItems();
		}
		else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
			LoadItems();
		}
	}

	@Override
	public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result) { }

	// ----------------------------------------------------------------------------------------
	// @ Get More Menu List Interface Implementation.
	// ----------------------------------------------------------------------------------------

	@Override
	public void onTMMenuItemLoaded(boolean IsSuccess, ArrayList<TMMenuItemClass> GetList, int result) {
		if (IsSuccess && (result == 1)) {
			Log.d(MODULE, TAG + " Successfully loaded the menu size is - " + GetList.size());

			try {
				// The menu list and its adapter are replaced together, so the popup and its click
				// handler keep indexing the same list.
				Lst_MoreMenu = GetList;
				_AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
			}
			catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs " + e);
			}
		}
		else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the menu list but size is - " + GetList.size());
		}
		else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Get Filter Type List Interface Implementation.
	// ----------------------------------------------------------------------------------------

	@Override
	public void onTMFilterTypeLoaded(boolean IsSuccess, ArrayList<TMFilterTypeClass> GetList, int result) {
		if (IsSuccess && (result == 1)) {
			Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + GetList.size());
			try {
				// The server filter list replaces Lst_Filter and rebuilds the spinner. The filter
				// handler reads this list with its one-position shift.
				Lst_Filter = GetList;
				spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
			}
			catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs " + e);
			}
		}
		else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + GetList.size());
		}
		else if (result == 3 || result == 4){
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Get Sort By List Interface Implementation.
	// ----------------------------------------------------------------------------------------

	@Override
	public void onTMSortByLoaded(boolean IsSuccess, ArrayList<TMSortByClass> GetList, int result) {
		if (IsSuccess && (result == 1)) {
			Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + GetList.size());
			try {
				// The server sort list replaces lst_Sort and rebuilds the spinner. The sort
				// handler reads this list by direct position.
				lst_Sort = GetList;
				spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
			}
			catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs " + e);
			}
		}
		else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + GetList.size());
		}
		else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
	}

	// ----------------------------------------------------------------------------------------
	// @ Get Order By List Interface Implementation.
	// ----------------------------------------------------------------------------------------

	@Override
	public void onTMOrderByLoaded(boolean IsSuccess, ArrayList<TMOrderByClass> GetList, int result) {
		if (IsSuccess && (result == 1)) {
			Log.d(MODULE, TAG + " Successfully loaded the order by size is - " + GetList.size());
			try {
				// lst_Order is only stored, because the toggle has no adapter. Index 0 serves the
				// checked state and index 1 the unchecked state.
				lst_Order = GetList;
			}
			catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs " + e);
			}
		}
		else if (result == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the order by list but size is - " + GetList.size());
		}
		else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only "1" gives true. "0", "true" and every other string give false, and a null argument
	 * throws NullPointerException.
	 */
	public static boolean stringToBool(String s ) {
		boolean t=false;
		if (s.equals("1")) {
			t = true;
		} else if(s.equals( "0" )) {
		}
		return t;
	}
}
