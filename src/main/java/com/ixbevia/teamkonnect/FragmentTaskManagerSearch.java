/*
 * Shows a pageable task list for the current user and lets the user filter, sort, search, open,
 * add and complete tasks. Each list request goes through LoadTaskList, built from the paging
 * fields (LastRecordNo, LastListSize, lst_upflag) and the p_ filter, sort, order and menu-type
 * fields. Results come back in onTasksListLoaded, which fills Lst_Tasks, moves the paging cursor,
 * manages the "Load More" footer and redraws through LoadItems. A left swipe on a row runs an
 * animation and then a confirmation dialog. That dialog checks child tasks, events and checklist
 * mandatory data in the local database before sending the completion request, whose result arrives
 * in onJobTaskCompletionLoaded. onCreate reads the arguments, onCreateView binds the views, and
 * onStart loads the lookup lists and then attaches the listeners.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * The base SwipeListViewListener gets the list from getListView and reports swipes through
 * getSwipeItem. The implemented listener interfaces are the callbacks that the async loaders and
 * the checklist dialog use to hand results back to this fragment.
 */
public class FragmentTaskManagerSearch extends SwipeListViewListener implements TaskLstListener, TMMenuItemListener, TMFilterTypeListener, TMSortByListener,TMOrderByListener, JobTaskCompletionListener,DialogFragmentChecklistList.SelectChecklistRecordDialogListener {

    /**
     * Fixed log tag used by every Log call in this class, and combined with TAG to name the method
     * being traced.
     */
    public static final String MODULE = "FragmentTaskMgrSearch";

    /**
     * Static and reassigned at the start of most methods, so it holds the name of whichever method
     * ran last in any instance. It feeds log lines and error messages only.
     */
    public static String TAG = "";
    /**
     * Static tag and back-stack name. Each Goto method sets it just before replace() and
     * addToBackStack(), so the fragment it opens is registered under this string.
     */
    public static String FRAGMENT_TITLE = "";

    // Saved Instance State Property Key
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    /**
     * Key for the ArrayList of tasks. onSaveInstanceState and getSavedState write it, and
     * PerformOnStartOperation reads it back from a nested bundle.
     */
    static final String ARG_CONTACT_LIST = "ContactList";
    /**
     * Key for the first visible row index. It is restored into mSelectedPosition and then used to
     * scroll the list back with setSelectionFromTop.
     */
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";

    // Argument Property Key
    static final String ARG_ENTITY_ID = "EntityId";
    /**
     * Optional initial search text from the arguments. onStart copies it into the search box, and
     * its presence makes the filter, sort, order and Load More handlers reload through the search
     * request.
     */
    static final String ARG_SEARCH_TEXT = "SearchText";

    Context mContext;
    ActionBarActivity mActivity;

    Button Btn_More;

    ListView LV_ContactList;
    EditText Txt_Search;
    TextView lbl_Empty;
    TextView lbl_Heading;
    Spinner spin_filter;
    Spinner spin_sort;
    ToggleButton toggle_order;
    FloatingActionButton fab_add;
    FloatingActionButton fab_addTask;
    FloatingActionButton fab_addCLTask;
    FloatingActionButton fab_addSPCLTask;

    Bundle Args;
    Bundle mSavedInstanceState;

    /**
     * Support fragment manager of the hosting activity. Every navigation method begins its
     * transaction on it, and onStart fetches it again.
     */
    private FragmentManager mManager;

    /**
     * Backing list for the task adapter. A fresh load replaces the reference, while a Load More
     * page is appended to it in place.
     */
    ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
    /**
     * Filter rows from the local table or the network loader. The filter spinner has one extra
     * leading row, so spinner position p maps to element p-1.
     */
    ArrayList<TMFilterTypeClass> Lst_Filter;
    /**
     * Sort rows. Spinner position p maps directly to element p, and the element's id becomes
     * p_SortBy.
     */
    ArrayList<TMSortByClass> lst_Sort;
    /**
     * Order rows, filled only by onTMOrderByLoaded. The toggle uses element 0 when checked and
     * element 1 when unchecked.
     */
    ArrayList<TMOrderByClass> lst_Order;
    TMFilterTypeHelper tmfilter_helper;
    TMSortByHelper tmsort_helper;
    /**
     * Sent as B_CompanyId to FragmentTaskGroups. Nothing in this class assigns it after
     * initialisation.
     */
    String Str_CompanyId = "";
    String str_CompanyName = "";
    /**
     * Entity id from the arguments, sent as EntityId by FormUrl_taskmgm_TaskTypeDropDown and
     * passed on to the edit fragments. A menu selection resets it to "0".
     */
    String Str_EntityId = "";
    /**
     * Current search keyword. When it is non-empty, reloads use FormUrl_taskmgm_Search; when
     * empty, they use FormUrl_taskmgm_TaskTypeDropDown.
     */
    String Str_SearchText = "";
    /**
     * Whether the three add sub-buttons are shown. fab_add's click handler reads it to decide
     * between opening and closing them.
     */
    Boolean fab_addExpanded=false;
    /**
     * Set by the two checklist add buttons before the checklist picker opens.
     * onChecklistFinishSelect reads it to choose the self-provision or the normal add-checklist
     * fragment.
     */
    Boolean isSelfprovisionCL=false;

    TaskListAdapter _AdapterContactList;


    SharedPreferences mPreferences;
    SharedPreferences.Editor mEditor;

    /**
     * Index of the first visible row, updated on every scroll. It is saved with the list, used to
     * restore the scroll position, and subtracted in getSwipeItem to turn an adapter position into
     * a child view index.
     */
    int mSelectedPosition;
    int ListViewPosition;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;

    BusinessListClass objBusListCls;
    ViewTaskDetailClass objViewTaskDetailCls;

    ArrayList<TMMenuItemClass> Lst_MoreMenu;


    String Str_Taskid;
    /**
     * Checklist entry id of the task last confirmed with YES. onJobTaskCompletionLoaded reuses it
     * to mark that entry completed locally.
     */
    String Str_ChecklistEntryId;
    ArrayList<MoreMenuModel> Lst_MoreMenu2;
    /**
     * Task the adapter reports as selected when the Work Sign Off menu item is chosen. Both
     * sign-off fragments receive it as B_objTask.
     */
    private TaskClass selectedTask;
    /**
     * Cleared when a left swipe starts and set back only by the YES or NO button of the
     * confirmation dialog. While it is false, row taps do not open any task.
     */
    private boolean canLoadDetails = true;
    /**
     * Set from the task's checklist flag when YES is pressed, and read later by
     * onJobTaskCompletionLoaded. The row-click handler declares its own local variable with the
     * same name, which does not touch this field.
     */
    boolean isChecklistTask = false;


    /**
     * Id of the selected filter row, or 0 when the leading row is chosen. It is sent as
     * FilterTaskType.
     */
    int p_FilterBy = 0;
    /**
     * Sort id sent as SortBy. Together with the p_FilterBy and p_OrderBy defaults, its starting
     * value is what onStart tests to decide whether the lookup lists still need loading.
     */
    int p_SortBy = 0;
    /**
     * Status filter sent as FilterStatus, set from the menu item's name in
     * _OnMoreItemClickListener. For example, "Overdue" gives 5 and "Due Today" gives 3.
     */
    int p_MenuType = 0;
    /**
     * Order id sent as OrderBy. It starts at 2; a toggle change or a menu selection replaces it
     * with the id of the matching lst_Order element.
     */
    int p_OrderBy = 2;

    /**
     * 1-based record number of the next page to request. It is reset to 1 before every fresh load
     * and advanced by each page size; for example, after pages of 20 and 20 it is 41.
     */
    private int LastRecordNo = 1;
    /**
     * Size of the most recent page. AddLoadMoreButton compares it with 20 to decide whether more
     * records may exist.
     */
    private int LastListSize = 0;
    private TMMoreMenuBlueAdapter _AdapterMoreMenu;
    private MoreMenuAdapter _AdapterMoreMenu2;

    Button BtnLoadMore;
    PopupWindow popupWindow;
    ContactClass objContactCls;
    /**
     * True only while a Load More request is pending. onTasksListLoaded then appends instead of
     * replacing, and LoadItems only notifies the adapter instead of rebuilding it.
     */
    boolean lst_upflag = false;


    /**
     * Placeholder signature rows for required signers who have no stored signature. They are
     * rebuilt on each isAllMandatoryFilledChecklist call and have no bitmap, so they fail the
     * signature check.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();
    /**
     * Signature rows stored for the task, with bitmaps loaded from external storage when the file
     * exists.
     */
    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
    /**
     * Placeholders followed by stored signatures. validateMandatoryChecklist requires every entry
     * to carry a bitmap when the checklist demands a signature.
     */
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>(); //Total Signatures List
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
    /**
     * Four fixed read-only rows (ids 1 to 4) followed by the task's dynamic core fields.
     * validateMandatoryChecklist skips the fixed ids.
     */
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>(); //Total Core Fields List


    /**
     * Entry headers of the checklist being validated. Each header gets a collapse flag and a count
     * of its visible questions.
     */
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
    /**
     * Maps each header object to its visible questions. Keys come from the latest call, and
     * earlier keys are not removed.
     */
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
    /**
     * All questions of the entry, hidden ones included. validateMandatoryChecklist checks this
     * full list, not only the visible subset.
     */
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Caches the activity, lookup helpers, preferences and three typefaces from assets before
        // any view exists. The view code and the callbacks use these fields without checking for
        // null.
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            Lst_Tasks = new ArrayList<TaskClass>();
            tmfilter_helper = new TMFilterTypeHelper(mContext);
            tmsort_helper = new TMSortByHelper(mContext);
            mPreferences = AppUtils.getAppPreference();
            mEditor = mPreferences.edit();
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            // Both branches below read the same two keys from the arguments. The entity id and
            // search text therefore come from the arguments whether or not the fragment is being
            // restored.
            Args = getArguments();
            if (savedInstanceState == null) {
                if (Args != null) {
                    if(Args.containsKey(ARG_ENTITY_ID)){
                        Str_EntityId=Args.getString(ARG_ENTITY_ID);
                    }
                    if(Args.containsKey(ARG_SEARCH_TEXT)){
                        Str_SearchText=Args.getString(ARG_SEARCH_TEXT);
                    }
                }
            } else {
                if (Args != null){
                    if(Args.containsKey(ARG_ENTITY_ID)){
                        Str_EntityId=Args.getString(ARG_ENTITY_ID);
                    }
                    if(Args.containsKey(ARG_SEARCH_TEXT)){
                        Str_SearchText=Args.getString(ARG_SEARCH_TEXT);
                    }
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout before the try block, so a view is returned even if initUI throws.
        View view = inflater.inflate(R.layout.fragment_taskmanager, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With this set to false, the host does not call onCreateOptionsMenu for this
            // fragment.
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

    /**
     * Finds the list, search box, spinners, toggle and floating buttons in the inflated layout.
     * The More button comes from the activity's custom action bar view, so that view must already
     * be set; otherwise the exception skips the rest of the try block.
     */
    private void initUI(View view) {
        TAG = "initUI";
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
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            // Built in code instead of the layout because it is attached to the list as a footer
            // view by AddLoadMoreButton.
            BtnLoadMore = new Button(mActivity);
            Txt_Search.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);

            //Menu Click
            fab_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fab_addExpanded){
                        closeSubMenusFab();
                    }else{
                        openSubMenusFab();
                    }
                }
            });
            //Menu Add Task Click
            fab_addTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared, but the sub-buttons are not hidden, before the add-task
                    // screen replaces this fragment.
                    fab_addExpanded=false;
                    GotoAddTaskFragment();
                }
            });
            //Menu Add Checklist Task Click
            fab_addCLTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab_addExpanded=false;
                    // The flag must be set before the picker opens, because the selection returns
                    // later through onChecklistFinishSelect.
                    isSelfprovisionCL=false;
                    GotoDialogChechlistListFragment();
                }
            });
            //Menu Add SelfProvisioning Checklist Task Click
            fab_addSPCLTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab_addExpanded=false;
                    isSelfprovisionCL=true;
                    GotoDialogChechlistListFragment();
                }
            });
        } catch (Exception e) {
                 Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // Runs outside the try block, so the title is set even when view binding failed part-way.
        setAppTitle();
    }

    //Start floating action button
    private void closeSubMenusFab(){
        // Hides the three sub-buttons, restores the plus icon and clears the flag, so the next tap
        // on fab_add opens them again.
        fab_addTask.setVisibility(View.INVISIBLE);
        fab_addCLTask.setVisibility(View.INVISIBLE);
        fab_addSPCLTask.setVisibility(View.INVISIBLE);
        fab_add.setImageResource(R.drawable.ic_fab_plus);
        fab_addExpanded=false;
    }

    private void openSubMenusFab(){
        // Shows the three sub-buttons and sets the flag that makes the next fab_add tap close
        // them.
        fab_addTask.setVisibility(View.VISIBLE);
        fab_addCLTask.setVisibility(View.VISIBLE);
        fab_addSPCLTask.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        fab_add.setImageResource(R.drawable.ic_fab_cancel);
        fab_addExpanded=true;
    }
//End-floating action button


    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // The title TextView also lives in the activity's custom action bar view. A missing
            // view only logs.
            TextView lblAppHeaderView = ((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle));
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Task Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onChecklistFinishSelect( String recid, String recname) {
        TAG = "onChecklistFinishSelect";
        Log.d(MODULE, TAG);
        // Callback from the checklist picker with the chosen checklist id and name. The mode
        // stored by the button that opened the picker decides which add fragment receives them.
        if (isSelfprovisionCL){
            GotoAddSPChecklistTaskFragment( recid, recname);
        }else {
            GotoAddChecklistTaskFragment( recid, recname);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // Shows the search text carried in from the arguments, or clears the box. No task page
            // is requested here directly; loads start from the spinner, toggle, search, menu and
            // Load More handlers.
            if(!Str_SearchText.equals("")){
                Txt_Search.setText(Str_SearchText);
            }else{
                Txt_Search.setText("");
            }
            mManager = mActivity.getSupportFragmentManager();
            // May replace Lst_Tasks and mSavedInstanceState from a bundle nested in the arguments,
            // so it runs before the check below.
            PerformOnStartOperation();
            if (LV_ContactList != null) {
                // With saved state, the stored list is redrawn at once. Without it, paging
                // restarts at record 1 for the next load.
                if (mSavedInstanceState != null) {
                    LoadItems();
                } else {
                    LastRecordNo = 1;
                    LastListSize = 0;
                }
            }
            // While filter, sort and order still hold their starting values (0, 0, 2), the menu
            // and the three lookup lists are loaded. Otherwise the cached lists are rebound and
            // the earlier selections restored.
            if (p_FilterBy == 0 && p_SortBy == 0 && p_OrderBy == 2) {
                LoadMoreMenu();
                LoadFilterTypeList();
                LoadSortByList();
                LoadOrderByList();
                if (p_OrderBy == 1) {
                    toggle_order.setChecked(true);
                } else {
                    toggle_order.setChecked(false);
                }

            } else {
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
                spin_filter.setSelection(p_FilterBy);
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
                // The spinner row is the sort id minus one; for example, p_SortBy 3 selects row 2.
                // This matches the list only when sort ids run 1, 2, 3 in list order.
                spin_sort.setSelection(p_SortBy - 1);
                if (p_OrderBy == 1) {
                    toggle_order.setChecked(true);
                } else {
                    toggle_order.setChecked(false);
                }
            }
            // Listeners are attached after the adapters and selections are set, and attached again
            // on every onStart.
            SetListeners();

        } catch (Exception e) {
                 e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Wires row taps, scroll tracking, the More popup, both spinners, the order toggle and the
     * keyboard search action to their handler fields.
     */
    public void SetListeners() {
        LV_ContactList.setOnItemClickListener(_OnItemClickListener);
        LV_ContactList.setOnScrollListener(_OnScrollListener);
        Btn_More.setOnClickListener(_OnClickListener);
        spin_filter.setOnItemSelectedListener(_OnFilterTypeSelectListener);
        spin_sort.setOnItemSelectedListener(_OnSortBySelectListener);
        toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);
        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }

    /**
     * Looks for a nested bundle under ARG_SAVED_STATE in the arguments, using the keys that
     * getSavedState writes. When the arguments exist, mSavedInstanceState is overwritten even if
     * that nested bundle is absent, which leaves it null.
     */
    public void PerformOnStartOperation() {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        Args = this.getArguments();
        Log.d(MODULE, TAG + "Saved Instance State is " + Args);
        if (Args != null) {
            mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            if (mSavedInstanceState != null) {
                mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
                Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition);
                // Takes the saved list as the new backing list; the next LoadItems call builds an
                // adapter on it.
                Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
            }
        }
    }

    /**
     * Reacts only to the keyboard's search action. Returning false leaves the default editor
     * handling in place.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
            }
            return false;
        }
    };

    /**
     * Hides the keyboard, trims the typed text and, when it is non-empty, starts a fresh search
     * from record 1. Blank input only shows a toast and keeps the current list.
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            Str_SearchText = Txt_Search.getText().toString().trim();
            if (Str_SearchText.length() > 0) {
                LastRecordNo = 1;
                LastListSize = 0;
                // The same int 4 is passed to every LoadTaskList call in this class. The result
                // arrives in onTasksListLoaded.
                new LoadTaskList(mActivity, this, FormUrl_taskmgm_Search(LastRecordNo,Str_SearchText), 4,
                        AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.d(MODULE, TAG + " " + ex.getMessage());
        }
    }

    /**
     * Builds the More menu from fixed entries without the network. With these ids, "Task Groups"
     * (7) and "Work Sign Off" (10) take the special branches of _OnMoreItemClickListener, and the
     * rest are matched by name.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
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
            _AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }


    /**
     * Network alternative to LoadMoreMenu. Its result replaces Lst_MoreMenu and the adapter in
     * onTMMenuItemLoaded.
     */
    public void LoadMoreMenuList() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        new LoadTMMenuItemList(mActivity, this, null, 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses the filter rows in the local table when there are any. Otherwise it starts the async
     * loader, whose callback sets the spinner adapter later.
     */
    public void LoadFilterTypeList() {
        TAG = "LoadFilterType";
        Log.d(MODULE, TAG);
        Lst_Filter = tmfilter_helper.getFilterTypeList();
        if (Lst_Filter != null && Lst_Filter.size() > 0) {
            spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
        } else {
            new LoadTMFilterTypeList(mActivity, this, null, 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Same local-first pattern as the filter list, for the sort rows and spin_sort.
     */
    public void LoadSortByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        lst_Sort = tmsort_helper.getSortByList();
        if (lst_Sort != null && lst_Sort.size() > 0) {
            spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
        } else {
            new LoadTMSortByList(mActivity, this, null, 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Always loads the order rows asynchronously, so lst_Order stays null until onTMOrderByLoaded
     * runs. A toggle change before then throws inside its try block and is reported.
     */
    public void LoadOrderByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        new LoadTMOrderByList(mActivity, this, null, 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shared click handler that reacts only to the action bar More button by opening the popup
     * menu.
     */
    OnClickListener _OnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnMore:
                    ShowMoreMenu();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the tapped task unless a swipe confirmation is pending.
     */
    OnItemClickListener _OnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if(canLoadDetails) {
                    TAG = "OnItemClickListener";
                    Log.d(MODULE, TAG);
                    lst_upflag = false;
                    HideKeyBoard();
                    TaskClass mSelectedTask = (TaskClass) parent.getAdapter().getItem(position);
                    AppTaskHelper taskObj = new AppTaskHelper(mContext);
                    // Asks the local task table whether the task has a checklist. The result is a
                    // local variable and does not change the isChecklistTask field.
                    boolean isChecklistTask = taskObj.isChecklistTask(mSelectedTask.getTaskId());
                    Log.d(MODULE, TAG + "getRecordName  " + mSelectedTask.getRecordName() );
                    // Rows whose record name is "Self Provision" (ignoring case) open the
                    // self-provision checklist editor, but only when they are checklist tasks;
                    // otherwise nothing opens. All other rows open the job task editor. A null
                    // record name throws and is reported.
                    if (!mSelectedTask.getRecordName().isEmpty() && mSelectedTask.getRecordName().equalsIgnoreCase("Self Provision")) {
                        if(isChecklistTask) {
                            GotoFragmentEditSpChecklistTask(mSelectedTask);
                        }
                    } else {
                        GotoEditJobTaskView(mSelectedTask);
                    }

                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Only records the first visible row. getSwipeItem and the saved state depend on that value
     * being current.
     */
    OnScrollListener _OnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mSelectedPosition = firstVisibleItem;
        }
    };

    /**
     * Handles a More popup choice: it closes the popup, then branches on the item's numeric id,
     * and for ordinary items on its name.
     */
    OnItemClickListener _OnMoreItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TAG="_OnMoreItemClickListener:";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            try {
                Log.d(MODULE, TAG+"More item Selected");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String menu_id = Lst_MoreMenu.get(position).getTaskMenuId();
                String menu_name = Lst_MoreMenu.get(position).getTaskMenuName();
                Log.d(MODULE, TAG + "menu id-" + menu_id + ",menu name-" + menu_name);
                // Menu id 7 pops the back stack down to and including its top entry. With an empty
                // back stack, getBackStackEntryAt throws and the error is reported.
                if (Integer.parseInt(menu_id) == 7) {
                    int backStackCount=mActivity.getSupportFragmentManager().getBackStackEntryCount();
                    int lastFragmentId=mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
                    mManager.popBackStack(lastFragmentId,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }else if(Integer.parseInt(menu_id) == 8)
                {
                    GotoAddTaskFragment();
                }else if(Integer.parseInt(menu_id) == 10)
                {
                    // Work sign-off needs a selected task. An events count above 1 opens the
                    // multiple sign-off screen, exactly 1 opens the single one, and 0 does
                    // nothing.
                    selectedTask = TaskListAdapter.getSelectedIds();
                    if (selectedTask != null) {
                        if(Integer.parseInt(selectedTask.getEventsCount()) > 1)
                        {
                            GotoMultipleWorkSignOffFragment();
                        }else if(Integer.parseInt(selectedTask.getEventsCount()) == 1){
                            GotoSingleWorkSignOffFragment();
                        }
                    } else {
                        AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
                    }
                } else {

                    // Maps the item name to p_MenuType. A name that matches none of these keeps
                    // the previous value; "Task Groups" and "Work Sign Off" never reach here
                    // because their ids are handled above.
                    if (menu_name.equalsIgnoreCase("All Task")) {
                        p_MenuType = 0;
                    } else if (menu_name.equalsIgnoreCase("Active")) {
                        p_MenuType = 1;
                    } else if (menu_name.equalsIgnoreCase("Completed")) {
                        p_MenuType = 2;
                    } else if (menu_name.equalsIgnoreCase("Due Today")) {
                        p_MenuType = 3;
                    } else if (menu_name.equalsIgnoreCase("Due this Week")) {
                        p_MenuType = 4;
                    } else if (menu_name.equalsIgnoreCase("Overdue")) {
                        p_MenuType = 5;
                    } else if (menu_name.equalsIgnoreCase("Shared")) {
                        p_MenuType = 6;
                    } else if (menu_name.equalsIgnoreCase("Recent")) {
                        p_MenuType = 7;
                    } else if (menu_name.equalsIgnoreCase("Flagged")) {
                        p_MenuType = 8;
                    }
                    // A menu choice clears the search and resets the filter to 0 and the sort to
                    // 1, so the reload uses the plain list request.
                    Str_SearchText = "";
                    Txt_Search.setText("");
                    spin_filter.setSelection(0);
                    p_FilterBy = 0;
                    spin_sort.setSelection(0);
                    p_SortBy = 1;
                    // Forces the toggle to checked without firing its listener by detaching it
                    // around toggle(). p_OrderBy is then set from element 0, as the checked branch
                    // of the listener would.
                    if (!toggle_order.isChecked()) {
                        toggle_order.setOnCheckedChangeListener(null);
                        toggle_order.toggle();
                        toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);
                        TMOrderByClass orderby = lst_Order.get(0);
                        if (orderby != null) {
                            Log.d(TAG, orderby.getOrderByName());
                            p_OrderBy = Integer.parseInt(orderby.getOrderById());
                        }

                    }
                    // Resets the entity and paging state so that the single request below fetches
                    // a fresh first page.
                    Str_EntityId = "0";
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            catch(Exception e) {
                    e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }
        }
    };

    /**
     * Row 0 is the extra leading entry and just sets p_FilterBy to 0 without reloading. Any other
     * row p reads Lst_Filter at p-1 (row 3 gives element 2) and reloads from record 1.
     */
    OnItemSelectedListener _OnFilterTypeSelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnFilterTypeSelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG+"onItemSelected");
            HideKeyBoard();
            if (position!=0){
            String fid = Lst_Filter.get(position-1).getFilterId();
            String fname = Lst_Filter.get(position-1).getFilterName();
            Log.d(MODULE, TAG + "filter id-" + fid + ", filter name - " + fname);
            p_FilterBy = Integer.parseInt(fid);
            LastRecordNo = 1;
            LastListSize = 0;
            lst_upflag = false;
                if (!Str_SearchText.equals("")){
                    Log.d(MODULE, TAG+" LoadTaskListifff 55");
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    Log.d(MODULE, TAG+" LoadTaskListelse 66");
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
           else if (position==0) {
                Log.d(MODULE, TAG+" Selected ->> Position----> "+position);
                p_FilterBy=0;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Any sort selection, including the one applied by setSelection, sets p_SortBy from the row's
     * id and reloads from record 1 in the current search or list mode.
     */
    OnItemSelectedListener _OnSortBySelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnSortBySelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG+"onItemSelected");
            HideKeyBoard();
            try {
                String sid = lst_Sort.get(position).getSortById();
                String sname = lst_Sort.get(position).getSortByName();
                Log.d(MODULE, TAG + "sort id-" + sid + ",sortby name-" + sname);
                p_SortBy = Integer.parseInt(sid);
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;

                if (!Str_SearchText.equals("")) {
                    new LoadTaskList(mActivity,FragmentTaskManagerSearch.this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            catch(Exception e){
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
     * Checked uses lst_Order element 0 and unchecked uses element 1. Either way paging restarts
     * and the list reloads in the current mode.
     */
    CompoundButton.OnCheckedChangeListener _OnOrderCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TAG="_OnOrderCheckedChangeListener:onCheckedChanged";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            try {
                if (isChecked) {
                    TMOrderByClass orderby = lst_Order.get(0);
                    if (orderby != null) {
                        Log.d(TAG, orderby.getOrderByName());
                        p_OrderBy = Integer.parseInt(orderby.getOrderById());
                        LastRecordNo = 1;
                        LastListSize = 0;
                        lst_upflag = false;
                        if (!Str_SearchText.equals("")) {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                    }
                } else {
                    TMOrderByClass orderby = lst_Order.get(1);
                    if (orderby != null) {
                        Log.d(TAG, orderby.getOrderByName());
                        p_OrderBy = Integer.parseInt(orderby.getOrderById());
                        LastRecordNo = 1;
                        LastListSize = 0;
                        lst_upflag = false;
                        if (!Str_SearchText.equals("")) {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Replaces the content frame with the add-task screen and records the transaction on the back
     * stack, so Back returns to this list.
     */
    public void GotoAddTaskFragment() {
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddTaskMgrTask _FragmentAddTask = new FragmentAddTaskMgrTask();
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentAddTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
                 Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the checklist picker inside the content frame. This fragment is set as the picker's
     * target, which is how onChecklistFinishSelect later receives the chosen checklist.
     */
    public void GotoDialogChechlistListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "DialogRecordListFragment";
            Bundle Args = new Bundle();
            Args.putString("EntityId", "1");
            DialogFragmentChecklistList _DialogFragmentRecList = new DialogFragmentChecklistList();
            _DialogFragmentRecList.setArguments(Args);
            _DialogFragmentRecList.setTargetFragment(this, 12345);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _DialogFragmentRecList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }
    
    /**
     * Opens the add-checklist screen. The prefilled title is the checklist name, " - ", then the
     * current user's full name from the local users table; for example, checklist "Site Audit"
     * gives "Site Audit - " followed by that name.
     */
    public void GotoAddChecklistTaskFragment(String checklistid,String checklistname) {
        TAG = "GotoAddChecklistTaskFragmentWithParameters";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "AddChecklistTask";
            Bundle args = new Bundle();
            args.putString("CheckListID", checklistid);
            args.putString("CheckListName", checklistname);
            AppAllUsersHelper appAllUsersHelper=new AppAllUsersHelper(mContext);
            String FullName=appAllUsersHelper.getUserNameFull(AppUtils.G_USERID);
            args.putString("TaskTitleandDetail", checklistname+" - "+FullName);
            FragmentAddChecklistTask _FragmentAddCLTask = new FragmentAddChecklistTask();
            _FragmentAddCLTask.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentAddCLTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }

    }

    /**
     * Looks up the company stored under the name "Self Provision". Its name is passed only when an
     * id was found, otherwise RecordName stays empty. The task is assigned to the current user,
     * and the title becomes the checklist name plus "- Self Provision".
     */
    public void GotoAddSPChecklistTaskFragment(String checklistid,String checklistname) {
        TAG = "GotoAddSPChecklistTaskFragment";
        Log.d(MODULE, TAG);
        try {
            AppCompanyHelper appCompanyHelper = new AppCompanyHelper(mContext);
            String CompID = appCompanyHelper.getCompanyIDByName("Self Provision");
            Log.d(MODULE, TAG+"CompID "+CompID);
            String CompName="";
            if (CompID != null && !CompID.trim().isEmpty()){
                CompName="Self Provision";
            }
            Log.d(MODULE, TAG+"CompName "+CompName);
            HideKeyBoard();
            Bundle ArgsOne = new Bundle();
            ArgsOne.putString("EntityId", "1");
            ArgsOne.putString("RecordId", CompID);
            ArgsOne.putString("RecordName",CompName);
            ArgsOne.putString("AssignedId", AppUtils.G_USERID);
            ArgsOne.putString("CheckListID", checklistid);
            ArgsOne.putString("CheckListName", checklistname);
            AppAllUsersHelper appAllUsersHelper=new AppAllUsersHelper(mContext);
            String FullName=checklistname+"- Self Provision";
            ArgsOne.putString("TaskTitleandDetail", FullName);
            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddSPChecklistTask _FragmentAddSPCLTask = new FragmentAddSPChecklistTask();
            _FragmentAddSPCLTask.setArguments(ArgsOne);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentAddSPCLTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Stores the current scroll position and task list in mSavedInstanceState before replacing
     * this fragment with the task groups screen.
     */
    public void GotoTaskGroupFragment() {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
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
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the read-only task view with the task, record and entity ids, marking the caller as
     * "Task Manager".
     */
    public void GotoViewTaskFragment(TaskClass mSelectedTask) {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentTaskView _fragmentTaskview = new FragmentTaskView();
            Bundle args = new Bundle();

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
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Before opening the editor, records the task in shared preferences. When its parent id equals
     * the fixed all-zero id string, it is stored as Parent_Task_Id and Task_ID with the child flag
     * false; otherwise as Child_Task_Id with the flag true.
     */
    public void GotoEditJobTaskView(TaskClass taskClass){
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try{
            FRAGMENT_TITLE = "TaskEdit View";

            if(taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")){
                mEditor.putString("Parent_Task_Id",taskClass.getTaskId());
                mEditor.putString("Task_ID",taskClass.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",false);
                mEditor.apply();
            } else {
                mEditor.putString("Child_Task_Id",taskClass.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",true);
                mEditor.apply();
            }

            // The editor receives the whole parcelable task plus its record id, task id and this
            // fragment's entity id.
            FragmentEditJobTask _FragmentEditJobTask=new FragmentEditJobTask();
            Bundle args = new Bundle();
            args.putParcelable("B_TaskObject",taskClass);
            args.putString("RecordId",taskClass.getRecordId());
            args.putString("TaskId",taskClass.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", false);

            _FragmentEditJobTask.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch (OutOfMemoryError ignored) {
        }
    }

    /**
     * Same preference bookkeeping and arguments as GotoEditJobTaskView, but it opens the
     * self-provision checklist editor.
     */
    public void GotoFragmentEditSpChecklistTask(TaskClass taskClass){
        TAG = "GotoFragmentEditSpChecklistTask";
        Log.d(MODULE, TAG);
        try{
            FRAGMENT_TITLE = "TaskEdit View";

            if(taskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")){
                mEditor.putString("Parent_Task_Id",taskClass.getTaskId());
                mEditor.putString("Task_ID",taskClass.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",false);
                mEditor.apply();
            } else {
                mEditor.putString("Child_Task_Id",taskClass.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",true);
                mEditor.apply();
            }

            FragmentEditSPChecklistTask _FragmentEditJobTask=new FragmentEditSPChecklistTask();
            Bundle args = new Bundle();
            args.putParcelable("B_TaskObject",taskClass);
            args.putString("RecordId",taskClass.getRecordId());
            args.putString("TaskId",taskClass.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", false);

            _FragmentEditJobTask.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch (OutOfMemoryError e) {
        }
    }

    /**
     * Relies on selectedTask having been set by the Work Sign Off menu branch, which only calls
     * this when the events count is above 1.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
            Bundle args = new Bundle();
            args.putParcelable("B_objTask", selectedTask);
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

    /**
     * Single-event counterpart of the multiple sign-off screen. It is reached when the selected
     * task's events count is exactly 1.
     */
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
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. It is sent as
     * CompletedOn.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * A pending Load More only notifies the existing adapter, because the new page was already
     * appended to Lst_Tasks. Otherwise a new adapter is built on the current list, an empty result
     * hides the list behind the empty label, and a non-empty one scrolls back to
     * mSelectedPosition.
     */
    public void LoadItems() {
        TAG = "LoadItems:";
        Log.d(MODULE, TAG);
        if (_AdapterContactList != null) {
            Log.d(MODULE, TAG + "_AdapterContactList not null");
            if (lst_upflag) {
                _AdapterContactList.notifyDataSetChanged();
            } else {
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
    }

    /**
     * Refreshes the existing adapter. It requires LoadItems to have created one first.
     */
    public void LoadMoreItems() {
        _AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Builds the eight request pairs for the plain list from the current paging and p_ fields. For
     * example, with LastRecordNo 21 and p_MenuType 3 it sends RecordNumber "21" and FilterStatus
     * "3". The initial capacity of 2 only sizes the list.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_TaskTypeDropDown(int RecordNo) {
        TAG = "FormUrl_taskmgm_TaskType";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            nameValuePair.add(new Pair<String, String>("RecordNumber",String.valueOf(RecordNo)));
            nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
            nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            nameValuePair.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            nameValuePair.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            nameValuePair.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Same pairs as the plain list request plus SearchText, except that EntityId is always "0"
     * here instead of Str_EntityId.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_Search(int RecordNo, String searchText) {
        TAG = "FormUrl_taskmgm_Search";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            nameValuePair.add(new Pair<String, String>("RecordNumber",String.valueOf(RecordNo)));
            nameValuePair.add(new Pair<String, String>("EntityId", "0"));
            nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            nameValuePair.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            nameValuePair.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            nameValuePair.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
            nameValuePair.add(new Pair<String, String>("SearchText", searchText));
        } catch (Exception ex) {
            Log.d(MODULE, TAG+"-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Completion request for one task: its id, status "C", the current user and the local time
     * from getDate.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass jobTaskClass) {
        TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

        try {
            nameValuePair.add(new Pair<String, String>("TaskID", jobTaskClass.getTaskId()));
            nameValuePair.add(new Pair<String, String>("Status", "C"));
            nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("CompletedOn", getDate()));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Closes the soft keyboard for this fragment's window. Before the view exists or after it is
     * destroyed, getView() is null and the exception is only printed.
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
     * Goes through every index, asks the adapter for a row view without a recycled view, and makes
     * the edit image on its ContactListAdapter.ViewHolder tag visible, then refreshes the adapter.
     */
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

    /**
     * Builds a new popup on each call with a ListView over the current More menu adapter. Because
     * it is focusable, it takes focus from the activity while shown. It has a fixed width from
     * resources, a wrap-content height, and is anchored below Btn_More.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable _backgroundPopup= AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);
        ListView LV_MoreMenu = new ListView(mActivity);
        LV_MoreMenu.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

        TMMenuItemClass mModel =(TMMenuItemClass)_AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> "+mModel.getTaskMenuName());

        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_MoreMenu);

        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures with unspecified size specs so the list has a size before the popup computes
        // its wrap-content height.
        LV_MoreMenu.measure(0, 0);
        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * A page of 20 or more may have a successor, so the footer is shown. It is removed first when
     * already present, so there is only one. A page under 20 removes it; for example, 20 rows
     * shows Load More and 7 rows hides it.
     */
    public void AddLoadMoreButton(int GetLastListSize) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");
        if (GetLastListSize >= 20) {
            //For example if list size is 20 then load more will visible
            Log.d(MODULE, TAG + " Items are greater than  >>> " + GetLastListSize);
            if (LV_ContactList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed " + "Footer View Count Is  >>> " + LV_ContactList.getFooterViewsCount());
                LV_ContactList.addFooterView(BtnLoadMore);
            } else {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed." + "Footer View Count Is  >>> " + LV_ContactList.getFooterViewsCount());
                LV_ContactList.removeFooterView(BtnLoadMore);
                LV_ContactList.addFooterView(BtnLoadMore);
            }
        } else if (GetLastListSize < 20 && LV_ContactList.getFooterViewsCount() > 0) {
            Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
            LV_ContactList.removeFooterView(BtnLoadMore);
        }
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
    }

    /**
     * Requests the next page starting at LastRecordNo, already advanced by earlier pages.
     * lst_upflag makes the callback append the rows; for example, after two pages of 20 the
     * request asks for record 41.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                lst_upflag = true;
                if (!Str_SearchText.equals("")) {
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Inflates the main menu into the options menu when the host asks for it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Consumes every options item without acting on it, so no item selection passes on to other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return true;
    }

    /**
     * Saves the scroll position and the task list, and also keeps the bundle in
     * mSavedInstanceState so that a later onStart redraws from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
        outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        mSavedInstanceState = outState;
    }

    /**
     * Builds the same position and list bundle as onSaveInstanceState, but as a new bundle
     * returned to the caller.
     */
    public Bundle getSavedState() {
        Bundle outState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        return outState;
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

    /**
     * Only left swipes act. The adapter position minus the first visible index gives the child
     * view; for example, position 13 with row 10 first visible is child 3. Row taps are blocked
     * before the view check, and only the dialog buttons unblock them.
     */
    @Override
    public void getSwipeItem(boolean isRight, final int position) {
        if (!isRight) {
            final TaskClass objJobTaskClass=(TaskClass)LV_ContactList.getItemAtPosition(position); //gives the item at the position in listview called onSwipe
            canLoadDetails = false;

            final View view  = LV_ContactList.getChildAt(position - mSelectedPosition); // view at the position on which we are swiping
            if(view!= null){
                swipeleftAnimation(objJobTaskClass, view);
            }
        }
    }

    /**
     * Plays the left-to-right animation, and 250 ms later starts the right-to-left one on a
     * Handler of the calling thread. The confirmation dialog opens when that second animation
     * ends.
     */
    protected void swipeleftAnimation(final TaskClass objJobTaskClass, final View rowView) {
        final Animation animation_left = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);

        rowView.startAnimation(animation_left);
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                rowView.startAnimation(animation_right);
                animation_right.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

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
     * Asks whether the swiped task may be completed. The dialog cannot be cancelled, so only YES
     * or NO closes it, and both restore canLoadDetails.
     */
    public void confirmationDialog(final TaskClass objJobTaskClass) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(Html
                .fromHtml("<h5>Confirmation</h5>Can " + "\"" + objJobTaskClass.getTaskTitle() + "\" be set as completed?" + "\n"
                        + "\n"));

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                canLoadDetails = true;
                Str_Taskid = objJobTaskClass.getTaskId();


                // Reads the task's checklist details from the local database. The checklist flag
                // is stored in the field so that the completion callback knows whether to update
                // the checklist entry.
                AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
                TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
                isChecklistTask = stringToBool(objTaskClss.getIsChecklistTask());
                boolean isChecklistCompleted = false;

                if (isChecklistTask) {
                    Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
                    isChecklistCompleted = objEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());
                }


                // The checks run in this order: unfinished child tasks (child count above 0 and
                // child status "1"), then events (count above 0), then an incomplete checklist.
                // Only the first matching case runs, and a task matching none is sent for
                // completion directly.
                if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty() && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
                    ShowUncompletedChildTasksDialog();
                }
                else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
                    ShowUnsignedEventsDialog();
                }
                else if (isChecklistTask && !isChecklistCompleted) {
                    // An incomplete checklist is completed locally and sent to the server only
                    // when every mandatory item passes; otherwise the user is asked to fill it in.
                    if (isAllMandatoryFilledChecklist(objJobTaskClass)) {
                        TAG = "Update Checklist If All Mandatory Checked";
                        Log.d(MODULE, TAG);
                        ArrayList<Pair<String, String>> nameValuePairUpdateChecklistSignStatus = new ArrayList<Pair<String, String>>(2);

                        try {
                            SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            f2.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Long currentDayTime = System.currentTimeMillis();
                            // Timestamps are stored as "Date(" plus epoch milliseconds plus ")";
                            // for example, 12345 ms gives "Date(12345)". This is the form
                            // isAllMandatoryFilledChecklist parses with substring(5, length - 1).
                            String cruntDateTime = "Date(" + currentDayTime.toString() + ")";

                            AppChecklistEntryHelper objUpdateEntryHelper = new AppChecklistEntryHelper(mActivity);
                            ChecklistEntry objChklistEntry = new ChecklistEntry();
                            objChklistEntry.setListStatus("1");
                            objChklistEntry.setIsCompleted("1");
                            objChklistEntry.setCompletedBy(AppUtils.G_USERID);
                            objChklistEntry.setCompletedOn(cruntDateTime);
                            objChklistEntry.setModifiedBy(AppUtils.G_USERID);
                            objChklistEntry.setModifiedOn(cruntDateTime);
                            // The local checklist entry is marked completed before the server
                            // request is started.
                            objUpdateEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);

                            //Service call with local update
                            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                            new LoadJobTaskCompletionProcess(FragmentTaskManagerSearch.this.mActivity, FragmentTaskManagerSearch.this,
                                    FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR);

                        } catch (Exception ex) {
                            Log.d(MODULE, TAG + "-" + ex.getMessage());
                        }
                    } else {
                        ShowChecklistMandatoryDialog();
                    }
                }
                else {
                    // Completion request without checklist work. The result returns in
                    // onJobTaskCompletionLoaded.
                    String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                    new LoadJobTaskCompletionProcess(FragmentTaskManagerSearch.this.mActivity, FragmentTaskManagerSearch.this,
                            FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                canLoadDetails = true;
            }
        });
        builder.setCancelable(false);
        // The dialog must be shown before its message view and buttons exist. They are then
        // styled: message centered, YES bold, both buttons blue.
        android.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button btnDontShowAgain = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
        btnDontShowAgain.setTypeface(null, Typeface.BOLD);

        Button btnOK = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
    }


    /**
     * Rebuilds the checklist header, question, core-field and signature lists from the local
     * database, then checks mandatory entries through validateMandatoryChecklist. Any exception
     * counts as "not filled". The core-field and signature lists are cleared on each call, so
     * only the current task is checked.
     */
    public Boolean isAllMandatoryFilledChecklist(TaskClass objJobTaskClass){

        // Question control-type codes used in this method, compared as strings against
        // getQuestionControlTypeID.
        String NUMERIC="4";
        String SINGLETEXT="5";
        String MULTILINE="6";
        String SINGLESELECTION="7";
        String MULTISELECTION="8";
        String DATE="9";
        String DATETIME="10";
        String SWITCH="2";
        String NOTAPPLICABLE="1";
        // Starts true, and ends false if validation fails or any exception is thrown in the try
        // block.
        Boolean isAllMandatoryFilled = true;

        AppChecklistSignaturesHelper appChecklistSignaturesHelper=new AppChecklistSignaturesHelper(mActivity);
        AppChecklistCommentsHelper appChecklistCommentsHelper=new AppChecklistCommentsHelper(mActivity);
        AppChecklistNotesHelper appChecklistNotesHelper=new AppChecklistNotesHelper(mActivity);
        AppChecklistFieldsHelper appChecklistFieldsHelper=new AppChecklistFieldsHelper(mActivity);
        AppChecklistFieldTypeValuesHelper appChecklistFieldTypeValuesHelper=new AppChecklistFieldTypeValuesHelper(mActivity);
        AppChecklistCoreMultipleHelper appChecklistCoreMultipleHelper=new AppChecklistCoreMultipleHelper(mActivity);
        AppChecklistEntryQuesMultipleHelper appChecklistEntryQuesMultipleHelper=new AppChecklistEntryQuesMultipleHelper(mActivity);
        AppChecklistHelper appChecklistHelper=new AppChecklistHelper(mActivity);
        AppChecklistEntryHeaderHelper appChecklistEntryHeaderHelper=new AppChecklistEntryHeaderHelper(mActivity);
        AppChecklistEntryQuesHelper appChecklistEntryQuesHelper=new AppChecklistEntryQuesHelper(mActivity);
        AppTaskHelper apptaskhelper=new AppTaskHelper(mActivity);
        AppTaskSharesHelper appTaskSharesHelper=new AppTaskSharesHelper(mActivity);
        AppChecklistQuestionTypeValuesHelper appChecklistQuestionTypeValuesHelper=new AppChecklistQuestionTypeValuesHelper(mActivity);

        String Str_TaskId=objJobTaskClass.getTaskId();
        long createDate;
        AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
        TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
        String Str_ChecklistId = objTaskClss.getTaskChecklistId();
        String Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();

        // Both formatters use GMT. The dd/MM/yyyy form supplies the date and time shown in fields,
        // and the yyyy-MM-dd form supplies Datetype.
        String pattern = "dd/MM/yyyy HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        String tempDate;
        String tempPattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat tempFormat = new SimpleDateFormat(tempPattern);
        tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String[] splitDate;
        String[] splitTempDate;



        try {
            //ListView Bind Work

            listDataHeader=appChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
            ListChecklistQues=appChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId);

            // Each header is matched against every question by header id, so the work grows with
            // headers times questions.
            for (int i = 0; i < listDataHeader.size(); i++) {
                boolean tempcollapse = true;
                // Adding child data
                ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();
                for (int j = 0; j < ListChecklistQues.size(); j++) {
                    if (listDataHeader.get(i).getCheckListEntryHeaderID().equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
                            ListChecklistQues.get(j).setLstSingleSelection(appChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)) {
                            ListChecklistQues.get(j).setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
                            ListChecklistQues.get(j).setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                            ListChecklistQues.get(j).setMultiSelectId(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
                            ListChecklistQues.get(j).setAnswer(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
                        }
                        // A date answer in the form "Date(12345)" is parsed to 12345 ms. FieldDate
                        // gets the date part of "dd/MM/yyyy HH:mm", and Datetype gets the date
                        // part of "yyyy-MM-dd HH:mm".
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) && ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
                            createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, (ListChecklistQues.get(j).getAnswer().length() - 1)));
                            String dateString = formatter.format(new Date(createDate));
                            splitDate = dateString.split(" ");
                            tempDate = tempFormat.format(new Date(createDate));
                            splitTempDate = tempDate.split(" ");
                            ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
                            ListChecklistQues.get(j).setFieldDate(splitDate[0]);
                        }
                        // A date-time answer is parsed the same way, and FieldTime also gets the
                        // "HH:mm" part.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME) && ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
                            createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, (ListChecklistQues.get(j).getAnswer().length() - 1)));
                            String dateString = formatter.format(new Date(createDate));
                            splitDate = dateString.split(" ");
                            tempDate = tempFormat.format(new Date(createDate));
                            splitTempDate = tempDate.split(" ");
                            ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
                            ListChecklistQues.get(j).setFieldDate(splitDate[0]);
                            ListChecklistQues.get(j).setFieldTime(splitDate[1]);
                        }
                        // Only questions whose hidden flag is "false" or "0" are counted and can
                        // change the header's collapse flag. Hidden ones still stay in
                        // ListChecklistQues.
                        if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
                            objList.add(ListChecklistQues.get(j));

                            // IF Mandatory
                            if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NUMERIC) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLETEXT) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTILINE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
                                // The header stays collapsed ("true") until its first visible
                                // text, numeric or selection question with a blank answer sets the
                                // flag to false.
                                if (tempcollapse && (ListChecklistQues.get(j).getAnswer() == null || ListChecklistQues.get(j).getAnswer().trim().isEmpty())) {
                                    tempcollapse = false;
                                }

                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)) {
                                if (tempcollapse && ListChecklistQues.get(j).getFieldDate() != null && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                    tempcollapse = false;
                                }

                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SWITCH)) {
                                // A switch question counts as unanswered when its answer is
                                // "false", "0" or empty. A null answer leaves the flag as it is.
                                if (tempcollapse && ListChecklistQues.get(j).getAnswer() != null && (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(j).getAnswer().isEmpty())) {
                                    tempcollapse = false;
                                }

                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NOTAPPLICABLE)) {
                                // A not-applicable question counts as unfilled only when both its
                                // photo location and its comments are non-null and empty.
                                if (tempcollapse && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null && ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty()) {
                                    tempcollapse = false;
                                }

                            }
                        }
                    }
                }
                listDataHeader.get(i).setIsCollapse(String.valueOf(tempcollapse));
                listDataHeader.get(i).setQuestionCount(objList.size());
                listDataChild.put(listDataHeader.get(i), objList); // Header, Child data
            }


            //Core Fields Work
            Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);
            ArrayList<ChecklistFields> lstStaticFields = new ArrayList<ChecklistFields>();
            int m=0;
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


            List<ChecklistFields> lstDynamicFields = new ArrayList<ChecklistFields>();

            // Dynamic fields get the same enrichment as questions: type 4 gets single-selection
            // values, type 5 gets multi-selection values plus its chosen ids and values, and types
            // 6 and 7 get date, or date and time, parsed from "Date(ms)".
            lstDynamicFields = appChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId,Str_TaskId);
            ChecklistFields objChk;
            if (lstDynamicFields != null) {
                try {
                    for (m = 0; m < lstDynamicFields.size(); m++) {
                        objChk = lstDynamicFields.get(m);
                        if (objChk.getDataTypeId().equals("4")) {
                            objChk.setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
                        }
                        if (objChk.getDataTypeId().equals("5")) {
                            objChk.setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
                            objChk.setMultiSelectId(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objChk.getCoreId()));
                            objChk.setCoreValue(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objChk.getCoreId()));
                        }
                        if (objChk.getDataTypeId().equals("6") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {
                            createDate = Long.parseLong(objChk.getCoreValue().substring(5, (objChk.getCoreValue().length() - 1)));
                            String dateString = formatter.format(new Date(createDate));
                            splitDate = dateString.split(" ");
                            tempDate = tempFormat.format(new Date(createDate));
                            splitTempDate = tempDate.split(" ");
                            objChk.setDatetype(splitTempDate[0]);
                            objChk.setFieldDate(splitDate[0]);
                        }
                        if (objChk.getDataTypeId().equals("7") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && objChk.getCoreValue().length() > 0) {
                            createDate = Long.parseLong(objChk.getCoreValue().substring(5, (objChk.getCoreValue().length() - 1)));
                            String dateString = formatter.format(new Date(createDate));
                            splitDate = dateString.split(" ");
                            tempDate = tempFormat.format(new Date(createDate));
                            splitTempDate = tempDate.split(" ");
                            objChk.setDatetype(splitTempDate[0]);
                            objChk.setFieldDate(splitDate[0]);
                            objChk.setFieldTime(splitDate[1]);
                        }
                    }
                } catch (Exception e) {

                }

            }

            // Cleared on each call so that the lists describe only this task. The stored signature
            // list is replaced further down instead of cleared.
            ChecklistCoreList.clear();
            ChecklistShareList.clear();
            ChecklistAllSignList.clear();
            ChecklistCoreList.addAll(lstStaticFields);
            if (lstDynamicFields != null) {
                ChecklistCoreList.addAll(lstDynamicFields);
            }


            //Note List
            ChecklistNotesList = appChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);

            //Comments List
            ChecklistCommentsList = appChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);

            //Sign Share List
            TaskDetailClass objDetCls = apptaskhelper.getTaskSignDetails(Str_TaskId);
            ChecklistSignatures objSign;

            // The assigned user needs a signature when the flag is "true" or "1". If the table
            // holds no signature id for that user, a placeholder with sign type "1" is added.
            if (objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objDetCls.getAssignedTo());
                if ( SignId== null || SignId.equals("")){
                    objSign = new ChecklistSignatures();
                    objSign.setCheckListID(Str_ChecklistId);
                    objSign.setTaskID(Str_TaskId);
                    objSign.setUserID(objDetCls.getAssignedTo());
                    objSign.setSignatureByName(objDetCls.getAssignToName());
                    objSign.setSignTypeId("1");
                    ChecklistShareList.add(objSign);
                }
            }
            if (objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {

                ArrayList<TaskSharesClass> shareList = new ArrayList<TaskSharesClass>();
                shareList = appTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);



                for (int k = 0; k < shareList.size(); k++) {
                    TaskSharesClass objshare = shareList.get(k);
                    String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objshare.getUserID());
                    // Java evaluates && before ||, so a null signature id always adds a
                    // placeholder, even for the assigned user. An empty id adds one only when the
                    // sharer is not the assigned user.
                    if (SignId== null || SignId.equals("") && !objDetCls.getAssignedTo().equals(objshare.getUserID())) {
                        objSign = new ChecklistSignatures();
                        objSign.setCheckListID(Str_ChecklistId);
                        objSign.setTaskID(Str_TaskId);
                        objSign.setUserID(objshare.getUserID());
                        objSign.setSignatureByName(objshare.getTaskshareName());
                        objSign.setSignTypeId("2");
                        ChecklistShareList.add(objSign);
                    }
                }
            }





            //Signatures List Need to Asign
            ChecklistSignList = appChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId);
            for (int n = 0; n < ChecklistSignList.size(); n++) {
                objSign = ChecklistSignList.get(n);
                if (objSign.getSignatureImageURL() != null && !objSign.getSignatureImageURL().equals("")) {
                    String fileName = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
                    File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", fileName);
                    if (f.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
                        objSign.setSignBitmap(bmp);
                    }else{
                        objSign.getSignatureImageURL();
                    }
                }
            }

            // The combined list holds the placeholders first, then the stored signatures.
            if (ChecklistShareList.size() > 0) ChecklistAllSignList.addAll(ChecklistShareList);
            if (ChecklistSignList.size() > 0) ChecklistAllSignList.addAll(ChecklistSignList);


            //Validation Check
            isAllMandatoryFilled = validateMandatoryChecklist(Str_ChecklistId);


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            isAllMandatoryFilled = false;
        }
        return isAllMandatoryFilled;
    }

    public Boolean validateMandatoryChecklist(String Str_ChecklistId) {

        String NUMERIC="4";
        String SINGLETEXT="5";
        String MULTILINE="6";
        String SINGLESELECTION="7";
        String MULTISELECTION="8";
        String DATE="9";
        String DATETIME="10";


        String checkmsg = "";
        Boolean ValidationPass=true;
        Boolean BoolForm = true;
        Boolean isAllMandatoryFilled = true;

        // Core fields: the first mandatory field that fails stops this loop. Type 6 needs a date,
        // type 7 needs a date and a time, and other types need a non-empty value.
        for (int j = 0; j < ChecklistCoreList.size(); j++) {
            ChecklistFields objChk = ChecklistCoreList.get(j);

            //Remove fixed core fields
            if (objChk.getCheckListFieldID().equals("1") || objChk.getCheckListFieldID().equals("2") || objChk.getCheckListFieldID().equals("3")
                    || objChk.getCheckListFieldID().equals("4")){
                TAG = "Validate ChecklistCoreFields:\t";
                continue;
            }

            if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("6") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;
                break;
            } else  if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;
                break;
            } else  if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldTime() == null || objChk.getFieldTime().equals(""))) {
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;
                break;
            } else  if (objChk.getIsMandatory().equals("1") && !objChk.getDataTypeId().equals("6") && !objChk.getDataTypeId().equals("7") && (objChk.getCoreValue() == null || objChk.getCoreValue().equals(""))) {
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;
                break;
            }
            TAG = "Validate ChecklistCoreFields:\t";

        }

        // Each question is checked for its mandatory answer, photo and comment separately.
        // checkmsg collects labels such as " 2-Answer, 5-Photo," for rows 2 and 5, but only the
        // boolean is returned.
        for (int j = 0; j < ListChecklistQues.size(); j++) {
            ChecklistEntryQues objCls = ListChecklistQues.get(j);

            if (objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals("3") || objCls.getQuestionControlTypeID().equals(NUMERIC)
                    || objCls.getQuestionControlTypeID().equals(SINGLETEXT) || objCls.getQuestionControlTypeID().equals(MULTILINE)
                    || objCls.getQuestionControlTypeID().equals(SINGLESELECTION) || objCls.getQuestionControlTypeID().equals(MULTISELECTION))
                    && (objCls.getAnswer() == null || objCls.getAnswer().equals(""))) {
                checkmsg = checkmsg + " "  + objCls.getRowNo() + "-Answer,";
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;

            } else if (objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals(DATE) || objCls.getQuestionControlTypeID().equals(DATETIME))
                    && (objCls.getFieldDate() == null || objCls.getFieldDate().equals(""))) {
                ValidationPass=false;
                isAllMandatoryFilled = false;
                checkmsg = checkmsg + " "  + objCls.getRowNo() + "-Answer,";
                BoolForm=false;
            }
            // A mandatory photo passes when either the unsaved or the saved photo location is set.
            if (objCls.getPhotoIsMandatory().equals("1") && (objCls.getTempPhotoLocation() == null || objCls.getTempPhotoLocation().equals("")) && (objCls.getPhotoLocation() == null || objCls.getPhotoLocation().equals(""))) {
                checkmsg = checkmsg + " "  + objCls.getRowNo() + "-Photo,";
                ValidationPass=false;
                isAllMandatoryFilled = false;
                BoolForm=false;
            }
            if (objCls.getCommentIsMandatory().equals("1") && (objCls.getEntryComments() == null || objCls.getEntryComments().equals(""))) {
                checkmsg = checkmsg +  " " + objCls.getRowNo() + "-Comment,";
                BoolForm=false;
                ValidationPass=false;
                isAllMandatoryFilled = false;
            }
            TAG = "Validate ChecklistDataClicked:\t";
        }


        //for Signature
        AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
        // The checklist is read again from the database. stringToBool treats only "1" as true, so
        // a value of "true" does not require signatures here.
        Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);
        // When a signature is required, no required signer may still be unsigned, and every
        // signature row in the database must have a decoded bitmap, which is loaded only when the
        // file exists on external storage.
        if (stringToBool(objChecklist.getIsSignatureRequired())) {
            for (int j = 0; j < ChecklistAllSignList.size(); j++) {
                ChecklistSignatures objCls = ChecklistAllSignList.get(j);
                if (objCls.getSignBitmap() == null) {
                    BoolForm=false;
                    ValidationPass=false;
                    isAllMandatoryFilled = false;
                }
            }
        }
        return isAllMandatoryFilled;
    }





    /**
     * Information dialog with a single OK button that does nothing besides closing. As HTML, the
     * newlines in the message display as spaces.
     */
    public void ShowUncompletedChildTasksDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(Html
                .fromHtml("\nThis task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task.\n"
                        + "\n"));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        android.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button btnOK = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Same OK-only dialog for tasks that still have unsigned events. It is shown when the events
     * count is above 0.
     */
    public void ShowUnsignedEventsDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(Html
                .fromHtml("\nThis task still has unsigned events.\nPlease sign off all events to\ncomplete the task\n"
                        + "\n"));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        android.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button btnOK = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }


    /**
     * OK-only dialog for an unsigned checklist, styled like the other notices.
     */
    public void ShowUnsignedChecklistDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(Html
                .fromHtml("\nThis task still has unsigned checklist.\nPlease sign off checklist to\ncomplete the task\n"
                        + "\n"));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        android.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button btnOK = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }


    /**
     * Shown when isAllMandatoryFilledChecklist returns false for a task whose checklist is not yet
     * completed.
     */
    public void ShowChecklistMandatoryDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(Html   .fromHtml("Please fill all mandatory field in checklist, before complete the task"));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        android.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button btnOK = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }













    // Listener Call Back Methods
    @Override
    public void onJobTaskCompletionLoaded(boolean IsSuccess, String StatusCode, String UserID, final String TaskId,
			int result) {
		// Nothing happens when the request failed or the status code is not one of the four
		// handled below.
		if (IsSuccess) {
			// Status "01" means success here. For a checklist task whose entry is still
			// incomplete, the entry is marked completed using the id stored by the last YES press,
			// and onStart then re-runs the list setup.
			if (StatusCode.equals("01")) {
                if(isChecklistTask) {
                    AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
                    if (!objEntryHelper.isChecklistCompleted(TaskId)){
                        SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        f2.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Long currentDayTime = System.currentTimeMillis();
                        String cruntDateTime = "Date(" + currentDayTime.toString() + ")";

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
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Task Completed Successfully",0);
                 onStart();
			} else if (StatusCode.equals("07")) {
                // Statuses "07", "09" and "08" each show the alert text written here, and the list
                // is left unchanged.
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Task you have selected is already marked as Completed",0);
			} else if (StatusCode.equals("09")) {
				AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"This task still has unsigned events. Please sign off all events to complete the task",0);
			} else if (StatusCode.equals("08")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Details submission failed for unknown reasons. Please Contact TK administrator",0);
			}

		}
	}

    @Override
    public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList,int result) {
        TAG = "onContactListLoaded";
        Log.d(MODULE, TAG);
        // On a successful full result, the page size is recorded. A Load More appends to
        // Lst_Tasks, otherwise the list is replaced. The cursor then advances; for example, a
        // first page of 20 moves it from 1 to 21, and a later page of 8 moves it to 29 and removes
        // the footer.
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the task list size is - " + GetList.size()+" result value is"+result);
            LastListSize = GetList.size();
            if (LV_ContactList != null) {
                if (lst_upflag) {
                    for (TaskClass taskitem : GetList) {
                        Lst_Tasks.add(taskitem);
                    }
                }else{
                    Lst_Tasks = GetList;
                }
                LastRecordNo += LastListSize;
                AddLoadMoreButton(LastListSize);
                LoadItems();
            }
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - " + GetList.size());
            if (lst_upflag == false) {
                Lst_Tasks = GetList;
            }
            LoadItems();
            LastListSize = GetList.size();
            if (LV_ContactList != null) {
                AddLoadMoreButton(LastListSize);
            }
        } else if (result == 3||result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            LoadItems();
        } else if (result == 5||result == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
    }

    /**
     * Required by TaskLstListener. Detail results are ignored here.
     */
    @Override
    public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result) {

    }

    /**
     * Replaces the More menu and its adapter with the loaded items. The next ShowMoreMenu uses
     * them.
     */
    @Override
    public void onTMMenuItemLoaded(boolean IsSuccess, ArrayList<TMMenuItemClass> GetList, int result) {
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the menu size is - " + GetList.size());
            try {
                Lst_MoreMenu = GetList;
                _AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the menu list but size is - " + GetList.size());
        } else if (result == 3 || result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (result == 5 || result == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the loaded filter rows and rebuilds the spinner adapter. The leading extra row comes
     * from the adapter built by AppUtils.
     */
    @Override
    public void onTMFilterTypeLoaded(boolean IsSuccess, ArrayList<TMFilterTypeClass> GetList, int result) {
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + GetList.size());
            try {
                Lst_Filter = GetList;
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + GetList.size());
        } else if (result == 3||result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (result == 5||result == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the loaded sort rows and rebuilds the spinner adapter, keeping the
     * position-to-element mapping direct.
     */
    @Override
    public void onTMSortByLoaded(boolean IsSuccess, ArrayList<TMSortByClass> GetList, int result) {
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + GetList.size());
            try {
                lst_Sort = GetList;
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + GetList.size());
        } else if (result == 3||result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (result == 5||result == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only stores the order rows. The toggle and the menu handler read elements 0 and 1 when they
     * are used.
     */
    @Override
    public void onTMOrderByLoaded(boolean IsSuccess, ArrayList<TMOrderByClass> GetList, int result) {
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the order by size is - " + GetList.size());
            try {
                lst_Order = GetList;
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the order by list but size is - " + GetList.size());
        } else if (result == 3||result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (result == 5||result == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only for exactly "1". Any other value, including "true" and "0", gives false,
     * and a null argument throws NullPointerException.
     */
    public static boolean stringToBool(String s){
        boolean bool = false;
        if(s.equals("1"))
            bool = true;
        else
        if(s.equals("0"))
            bool = false;
        return bool;
    }



}
