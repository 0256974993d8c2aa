/*
 * Shows the tasks of one job, or the child tasks of one task, in a swipeable list loaded from the
 * server, and lets the user open a task, reach related screens from a drop-down menu, or mark an
 * active task complete by swiping its row left. onStart decides what to do from the name of the
 * top back-stack entry and from values kept in the default SharedPreferences, then starts one of
 * two web requests whose JSON callbacks rebuild jobTasks and pass it to LoadItems. Completion runs
 * swipe animation, confirmation dialog, then checks on child tasks, unsigned events and, for
 * checklist tasks, a local-database pass that fills this fragment's checklist lists before
 * validateMandatoryChecklist reads them; the server's answer comes back in
 * onJobTaskCompletionLoaded. Each Goto method replaces a content frame and pushes a back-stack
 * entry named by the static FRAGMENT_TITLE, the same names that later onStart calls compare
 * against.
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
import android.preference.PreferenceManager;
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
 * Supplies getListView and getSwipeItem to its SwipeListViewListener base, receives job-task and
 * child-task JSON as WebServiceListener, receives the completion result as
 * JobTaskCompletionListener, and handles taps on task rows as OnItemClickListener.
 */
public class FragmentTaskList extends SwipeListViewListener implements TaskLstListener, WebServiceListener, JobTaskCompletionListener, AdapterView.OnItemClickListener {
    /**
     * Bundle keys. onCreate reads the job, task, parent, title, entity and source keys from the
     * caller's arguments, and the Goto methods reuse ARG_JOB_ID, ARG_JOB_TITLE and ARG_ENTITY_ID
     * when building arguments for the next fragment.
     */
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    static final String ARG_ENTITY_ID = "EntityId";
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";
    static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";
    static final String ARG_PARENT_TASK_ID = "PTaskId";
    static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_TASK_FROM = "TaskFrom";
    static final String ARG_TASK_ID = "TaskId";
    /**
     * MODULE is the constant log tag. TAG and FRAGMENT_TITLE are static, so every instance shares
     * them. Most methods overwrite TAG on entry, so a log line names the last method that set it.
     * FRAGMENT_TITLE is both the transaction tag and the back-stack name that onStart later
     * matches.
     */
    public static final String MODULE = "FragmentViewJobTaskList";
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * Drop-down entries rebuilt by LoadMoreMenu. Their titles are the exact strings that
     * _OnMoreItemClickListener switches on.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Checklist entry id of the last task confirmed as complete. It is set in the YES handler and
     * read again in onJobTaskCompletionLoaded when the server reports success.
     */
    String Str_ChecklistEntryId;
    private String strJobId, strTaskId, strParentTaskId;
    private String strParentTaskTitle, strTaskTitle, TaskFrom, strEntityId, Str_Job_Title;
    /**
     * 1 means active tasks and 2 means completed ones. callJobTasksWebService sets it, onStart
     * restores it from the "SeletedFilterStatus" preference, LoadItems uses it for the empty-list
     * message, and getSwipeItem offers completion only while it is 1.
     */
    private int seletedFilterStatus = 1;
    /**
     * Cleared when a left swipe starts a completion and set back by either button of the
     * confirmation dialog. While it is false, onItemClick ignores row taps.
     */
    private boolean canLoadDetails = true;
    /**
     * Sent as RecordNumber in the job-task request. initUI resets it to 1, and nothing else in
     * this class changes it.
     */
    private int recordNumber = 1;
    private int listviewPosition;
    private Context mContext;
    private PopupWindow popupWindow;
    private Typeface tf_dosis_bold, tf_dosis_light, tf_dosis_book;
    /**
     * The rows currently shown. Both response parsers replace it and LoadItems wraps it in a new
     * adapter.
     */
    ArrayList<JobTaskClass> jobTasks;
    /**
     * Task picked for Work Sign Off. onStart clears it and the menu handler takes it from
     * JobTaskListAdapter.getSelectedIds before passing it as a parcel.
     */
    private JobTaskClass selectedJobTask;
    private RelativeLayout LytJobTaskFilter;
    private LinearLayout LytTaskTitleCategory;
    private View TopDividerView;
    private Button btnMore, btnActive, btnComplete;
    private ActionBarActivity mActivity;
    private ListView lstViewJobTasks;
    private TextView txtEmptyJobTasks, txtHeading;
    private MoreMenuAdapter _AdapterMoreMenu;
    private JobTaskListAdapter jobTaskListAdapter;
    Bundle Args, mSavedInstanceState;
    private FragmentManager mManager;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private InvokeWebService invokeWebService;
    private TextView lblAppHeaderView;
    /**
     * Child-task mode, taken from ARG_LOAD_CHILD_TASK. It hides the filter bar, loads through
     * GetTaskList instead of ViewTasksByRecordId, shows the parent-title heading, and makes the
     * Job Listing menu item push a new listing instead of popping back.
     */
    private boolean isToLoadChildTask = false;
    /**
     * Set from the local checklist details in the YES handler and read again in
     * onJobTaskCompletionLoaded. Like Str_ChecklistEntryId, it describes the most recently
     * confirmed task.
     */
    boolean isChecklistTask = false;
    /**
     * Working lists filled by isAllMandatoryFilledChecklist and read by
     * validateMandatoryChecklist. ChecklistShareList holds required signers with no stored
     * signature, ChecklistSignList holds stored signatures, ChecklistCoreList holds the four fixed
     * fields followed by the dynamic ones, and ListChecklistQues holds every question of the
     * entry.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<>();
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    /**
     * Maps each header to its visible questions. Because it is keyed by header object, each
     * validation run adds entries for the newly loaded header objects.
     */
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            // The activity is cast to ActionBarActivity because later code needs its support
            // action bar and support fragment manager. A host of another type throws here, and the
            // catch reports the error.
            mContext = this.getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            mEditor = mSharedPreferences.edit();
            // The three Dosis weights are loaded once per fragment. Light is used for headings,
            // bold marks the selected filter tab and book is used for dialog text.
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            jobTasks = new ArrayList<>();
            selectedJobTask = new JobTaskClass();
            FRAGMENT_TITLE = "Jobs Manager";
            Args = this.getArguments();
            // Arguments are read on every creation, including recreation after a configuration
            // change.
            if (Args != null) {
                // The job id read here is replaced in initUI by the "selected_job_id" preference,
                // so requests use the stored selection.
                strJobId = Args.getString(ARG_JOB_ID);
                // A present but false flag leaves the field at its default of false, and an absent
                // key sets it to false explicitly. Either way, only a true value switches on child
                // mode.
                if (Args.containsKey(ARG_LOAD_CHILD_TASK)) {
                    if (Args.getBoolean(ARG_LOAD_CHILD_TASK))
                        isToLoadChildTask = true;
                } else isToLoadChildTask = false;
                if (Args.containsKey(ARG_TASK_ID))
                    strTaskId = Args.getString(ARG_TASK_ID);
                if (Args.containsKey(ARG_PARENT_TASK_ID))
                    strParentTaskId = Args.getString(ARG_PARENT_TASK_ID);
                // strParentTaskId is overwritten with the ARG_TASK_ID value.
                // callChildTasksWebService therefore asks for the children of the argument task
                // id, which is null when that key was absent.
                strParentTaskId = strTaskId;
                if (Args.containsKey(ARG_PARENT_TASK_TITLE))
                    strParentTaskTitle = Args.getString(ARG_PARENT_TASK_TITLE);
                if (Args.containsKey(ARG_JOB_TITLE))
                    Str_Job_Title = Args.getString(ARG_JOB_TITLE);
                if (Args.containsKey(ARG_ENTITY_ID))
                    strEntityId = Args.getString(ARG_ENTITY_ID);
                if (Args.containsKey(ARG_TASK_FROM))
                    TaskFrom = Args.getString(ARG_TASK_FROM);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // Every caught lifecycle error is logged and then sent through BugUtils, along with
            // whether the activity is currently visible.
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Nothing is put into outState. After recreation, onCreate rebuilds state from the
        // arguments and onStart rebuilds it from the shared preferences.
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tasklist, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With options disabled, the framework does not call onCreateOptionsMenu for this
            // fragment, so the menu inflation below stays inactive.
            setHasOptionsMenu(false);
            // initUI must run before onStart, because SetListeners and the filter-bar visibility
            // changes use the views it looks up.
            if (view != null)
                initUI(view);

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
        // Runs on every return to this fragment. It rebuilds the menu and button listeners,
        // settles the task id and filter from preferences written by onItemClick, and then either
        // closes a screen left on top or loads the task list.
        super.onStart();
        try {
            mManager = mActivity.getSupportFragmentManager();
            // Cleared so that Work Sign Off always uses the adapter's current selection and never
            // a task chosen before this fragment restarted.
            selectedJobTask = null;
            LoadMoreMenu();
            SetListeners();
            // Expects at least one back-stack entry, because index backStackCount - 1 is read.
            // With an empty stack the lookup throws, the catch reports it and nothing is loaded.
            final int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
            final String lastFragmentName = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName();
            // A top entry named "Task List" is the task view opened by GotoViewTaskFragment.
            // Returning from it drops any remembered child id, so the parent id below is used
            // instead.
            if (lastFragmentName.equals("Task List")) {
                mEditor.putString("Child_Task_Id", "");
                mEditor.apply();
            }
            // The saved filter is consumed once. For example, onItemClick stores 2, the next
            // onStart copies 2 into seletedFilterStatus and writes 0 back, so a later start keeps
            // whatever filter the field already holds.
            int option = mSharedPreferences.getInt("SeletedFilterStatus", 0);
            if (option > 0) {
                mEditor.putInt("SeletedFilterStatus", 0);
                mEditor.apply();
                seletedFilterStatus = option;
            }
            String childTaskId = mSharedPreferences.getString("Child_Task_Id", "");
            String parentTaskId = mSharedPreferences.getString("Task_ID", "");
            // A child id takes precedence over the parent id. With Child_Task_Id "c" and Task_ID
            // "p", strTaskId becomes "c"; with Child_Task_Id empty it becomes "p"; with both empty
            // it keeps the argument value.
            if ((childTaskId != null) && (!childTaskId.equals(""))) strTaskId = childTaskId;
            else if ((parentTaskId != null) && (!parentTaskId.equals(""))) strTaskId = parentTaskId;
            // If the site-visit screen is still on top, that entry is popped inclusively and a
            // fresh one is opened with the task id just resolved.
            if (lastFragmentName.equals("Job Site Visit View")) {
                final int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
                mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GotoSiteVisitsView();
            } else if (lastFragmentName.equals("Task List") && !isToLoadChildTask) {
                mSharedPreferences.getString("Task_ID", "");
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.apply();
                final int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
                mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (!isToLoadChildTask) {
                LytJobTaskFilter.setVisibility(View.VISIBLE);
                TopDividerView.setVisibility(View.VISIBLE);
                callJobTasksWebService(recordNumber, seletedFilterStatus);
            } else {
                LytJobTaskFilter.setVisibility(View.GONE);
                TopDividerView.setVisibility(View.GONE);
                callChildTasksWebService();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Opens the site-visit list for strJobId and strTaskId. The container is chosen by the
     * Is_Loading_Child_Task preference: content_frame for child tasks, job_content_frame
     * otherwise. The back-stack name "Job Site Visit View" is what onStart looks for.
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
            if (isChildTask) ObjTransaction.replace(R.id.content_frame, _FragmentJobSiteVisits, FRAGMENT_TITLE);
            else ObjTransaction.replace(R.id.job_content_frame, _FragmentJobSiteVisits, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Looks up the list, empty-text, heading, filter views and the two tab buttons in the inflated
     * layout. btnMore and the title view come from the action bar's custom view, so they are
     * shared with whatever else uses that bar.
     */
    private void initUI(final View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            lstViewJobTasks = (ListView) view.findViewById(R.id.lvViewJobTaskList);
            txtEmptyJobTasks = (TextView) view.findViewById(R.id.lblEmptyInViewJobTaskList);
            LytTaskTitleCategory = (LinearLayout) view.findViewById(R.id.lyt_task_titlt_category);
            LytJobTaskFilter = (RelativeLayout) view.findViewById(R.id.lyt_job_task_filter);
            TopDividerView = view.findViewById(R.id.top_divider_view);
            txtHeading = (TextView) view.findViewById(R.id.lblHeadingInVT);
            // The action-bar More button is made visible and given this fragment's listener,
            // replacing any listener set on it before.
            btnMore = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(_OnClickListener);
            btnActive = (Button) view.findViewById(R.id.btn_job_tasks_active);
            btnComplete = (Button) view.findViewById(R.id.btn_job_tasks_complete);
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setText(FRAGMENT_TITLE);
            // The job id comes from the stored selection, so an empty preference sends an empty
            // RecordId.
            strJobId = mSharedPreferences.getString("selected_job_id", "");
            recordNumber = 1;
            txtHeading.setTypeface(tf_dosis_light);
            btnActive.setTypeface(tf_dosis_light);
            btnComplete.setTypeface(tf_dosis_light);
            txtEmptyJobTasks.setTypeface(tf_dosis_light);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        // Runs after the try block, so the title is still set when a view lookup above failed.
        setAppTitle();
    }


    /**
     * TaskFrom wins when present: "TaskManager" and "JobsManager" map to their titles. Otherwise
     * entity "1" or "2" shows Business Listings, "5" Jobs Manager and "6" Task Manager. Any other
     * id leaves the FRAGMENT_TITLE text set in initUI. A null entity id with no TaskFrom throws
     * inside the try and is only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            if (TaskFrom != null) {
                if (TaskFrom.equals("TaskManager")) lblAppHeaderView.setText("Task Manager");
                else if (TaskFrom.equals("JobsManager")) lblAppHeaderView.setText("Jobs Manager");
            } else {
                if ((strEntityId.equals("1")) || (strEntityId.equals("2")))
                    lblAppHeaderView.setText("Business Listings");
                else if (strEntityId.equals("5")) lblAppHeaderView.setText("Jobs Manager");
                else if (strEntityId.equals("6")) lblAppHeaderView.setText("Task Manager");
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

    }

    /**
     * Shared click handler for the More button and both filter tabs. The tab cases pass filter 1
     * or 2, and callJobTasksWebService stores that value as the new filter before it requests the
     * list.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            try {
                switch (v.getId()) {
                    case R.id.btnMore:
                        // The menu adapter is rebuilt before each show, so ShowMoreMenu always has
                        // a non-null adapter to read.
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

            } catch (final Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }

        }
    };

    /**
     * Needs btnActive and btnComplete from initUI. onStart calls it each time, which reassigns the
     * same listener.
     */
    public void SetListeners() {
        btnActive.setOnClickListener(_OnClickListener);
        btnComplete.setOnClickListener(_OnClickListener);
    }

    /**
     * Four fixed entries. Their titles must match the case labels in _OnMoreItemClickListener
     * exactly, because the handler dispatches on the title string and not on the position.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (final Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Builds a new adapter over jobTasks each time. When the list is empty, the list view is
     * hidden and a message chosen by seletedFilterStatus is shown, and no adapter is attached.
     * When it has rows, the adapter and row-click listener are attached, and in child mode the
     * heading "Tasks - " plus the parent title is shown.
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        listviewPosition = lstViewJobTasks.getFirstVisiblePosition();
        jobTaskListAdapter = new JobTaskListAdapter(mActivity, jobTasks);
        jobTaskListAdapter.notifyDataSetChanged();
        if (jobTaskListAdapter.getCount() == 0) {
            lstViewJobTasks.setVisibility(View.GONE);
            // Any filter other than 1 gets the completed-tasks message, matching the two tab
            // values 1 and 2.
            if (seletedFilterStatus == 1)
                txtEmptyJobTasks.setText("No active tasks found on selected Job");
            else txtEmptyJobTasks.setText("No completed tasks found on selected Job");
            txtEmptyJobTasks.setVisibility(View.VISIBLE);
        }
        else if (jobTaskListAdapter.getCount() > 0) {
            lstViewJobTasks.setAdapter(jobTaskListAdapter);
            txtEmptyJobTasks.setVisibility(View.GONE);
            lstViewJobTasks.setVisibility(View.VISIBLE);
            lstViewJobTasks.setOnItemClickListener(this);
            if (isToLoadChildTask) {
                LytTaskTitleCategory.setVisibility(View.VISIBLE);
                txtHeading.setText("Tasks - " + strParentTaskTitle);
            }
        }
    }

    /**
     * Needs LoadMoreMenu to have run, because it reads _AdapterMoreMenu and its first item, which
     * is only logged. The popup is focusable so a tap outside dismisses it. Its width comes from
     * the more_menu_width dimension and its height wraps the list. It opens below btnMore.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        final Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);
        final ListView LV_MoreMenu = new ListView(mActivity);
        LV_MoreMenu.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        final MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTitle());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_MoreMenu);
        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(btnMore);
    }


    /**
     * Dismisses the popup before acting so it does not stay over the next screen. Only
     * NumberFormatException is caught here, which comes from parsing EventsCount.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                final MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
                if (popupWindow.isShowing()) popupWindow.dismiss();
                switch (menuModel.getTitle()) {
                    case "Job Listing":
                        // In child mode a new job listing is pushed over content_frame. In parent
                        // mode the handler goes back instead.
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
                            // popBackStack() only queues the pop, so the count read next still
                            // includes this entry. Index backStackCount - 2 is therefore the entry
                            // beneath this list. If that entry is "SearchJobListing" it is popped
                            // too, so back navigation lands before the search.
                            final FragmentManager mManager = mActivity.getSupportFragmentManager();
                            mManager.popBackStack();
                            final int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                            if (backStackCount > 1) {
                                final String lastFragmentName = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getName();
                                final int lastFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getId();
                                if (lastFragmentName.equals("SearchJobListing"))
                                    mManager.popBackStack(lastFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                        }
                        break;
                    case "Work Sign Off":
                        // EventsCount picks the screen: above 1 opens the multiple sign-off,
                        // exactly 1 opens the single one, and 0 or no selection does nothing. A
                        // non-numeric count throws NumberFormatException, which the catch below
                        // reports.
                        selectedJobTask = JobTaskListAdapter.getSelectedIds();
                        if (selectedJobTask != null) {
                            if (Integer.parseInt(selectedJobTask.getEventsCount()) > 1)
                                GotoMultipleWorkSignOffFragment();
                            else if (Integer.parseInt(selectedJobTask.getEventsCount()) == 1)
                                GotoSingleWorkSignOffFragment();
                        }
                        break;
                    case "Add Task":
                        GotoAddJobTaskView();
                        break;
                    case "Job Comments":
                        GotoJobCommentsView();
                        break;

                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };


    /**
     * Builds the form body for UpdateCompletedTaskStatusByID: TaskID, Status "C", the global user
     * id and CompletedOn from getDate. Any exception is printed and the pairs added so far are
     * still returned.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(JobTaskClass jobTaskClass) {
        TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        final List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair("TaskID", jobTaskClass.getTaskId()));
            nameValuePair.add(new Pair("Status", "C"));
            nameValuePair.add(new Pair("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair("CompletedOn", getDate()));
        } catch (final Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }


    /**
     * Current time in the device's default time zone, formatted as yyyy-MM-dd HH:mm:ss. This
     * differs from the checklist stamps, which use the Date(millis) form.
     */
    public String getDate() {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date();
        final String str = formatter.format(date);
        return str;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Consumes every item without acting on it, so no selected item reaches other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        return true;
    }

    /**
     * The tab styling is applied before the user check. With no logged-in user the tabs still
     * change but no request is made and the list stays as it was.
     */
    public void callJobTasksWebService(final int recordNumber, final int filterStatus) {
        seletedFilterStatus = filterStatus;
        if (filterStatus == 1) { // active tasks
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

        // AppUtils.G_USERID must be non-null here, because equals is called on it.
        final String userID = AppUtils.G_USERID;
        if (!userID.equals("")) {
            // The filter status is sent as FilterStatus (1 active, 2 completed); it also decides the
            // empty-list message and the tab styling.
            final String urlString = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ViewTasksByRecordId?UserId=" + userID + "&RecordId=" + strJobId + "&RecordNumber=" + recordNumber + "&EntityId=" + strEntityId + "&FilterStatus=" + filterStatus;
            invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "", "JOB_TASKS").execute(urlString);
        }
    }

    /**
     * Requests the children of strParentTaskId under strEntityId. The request is skipped when no
     * user is logged in, so the list is not refreshed.
     */
    public void callChildTasksWebService() {
        if (!AppUtils.G_USERID.equals("")) {
            final String urlString = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskList?TaskId=" + strParentTaskId + "&EntityId=" + strEntityId;
            invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "", "CHILD_TASKS").execute(urlString);
        }
    }

    @Override
    public void getTaskGroupResponse(final JSONObject jsonObject) throws JSONException, IOException {

    }

    /**
     * Handles the job-task response. It acts only when the object is non-empty and has a "timeout"
     * key set to false, and it replaces jobTasks only when a "json" array is present. In every
     * case LoadItems runs afterwards, so a timeout redisplays the previous rows.
     */
    @Override
    public void getJobTasksResponse(final JSONObject jsonObject) throws JSONException, IOException {
        if (jsonObject != null && jsonObject.length() > 0) {
            if (jsonObject.has("timeout") && !jsonObject.getBoolean("timeout")) {
                if (jsonObject.has("json")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("json");
                    // Replaced even when the array is empty, so an empty result clears the list
                    // and LoadItems shows the empty message.
                    jobTasks = new ArrayList<JobTaskClass>();
                    jobTasks.clear();
                    JSONObject object;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i) != null) {
                                object = jsonArray.getJSONObject(i);
                                if (object != null) {
                                    // Every field defaults to an empty string, so a missing key
                                    // becomes "" and not null. workSignOffCheckStatus is always ""
                                    // for rows built here.
                                    String tickIcon = "", starIcon = "", recordName = "", childCount = "", childTaskCompletedStatus = "", recordId = "", eventsCount = "", taskTitle = "", taskId = "", creatednOn = "", entityId = "", priority = "", entityIcon = "", commentCount = "", parentTaskId = "";
                                    final String workSignOffCheckStatus = "";
                                    if (object.has("TickIcon"))
                                        tickIcon = object.getString("TickIcon");
                                    if (object.has("StarIcon"))
                                        starIcon = object.getString("StarIcon");
                                    if (object.has("RecordName"))
                                        recordName = object.getString("RecordName");
                                    if (object.has("ChildCount"))
                                        childCount = object.getString("ChildCount");
                                    if (object.has("ChildTaskCompletedStatus"))
                                        childTaskCompletedStatus = object.getString("ChildTaskCompletedStatus");
                                    if (object.has("RecordId"))
                                        recordId = object.getString("RecordId");
                                    if (object.has("EventsCount"))
                                        eventsCount = object.getString("EventsCount");
                                    if (object.has("TaskTitle"))
                                        taskTitle = object.getString("TaskTitle");
                                    if (object.has("TaskId"))
                                        taskId = object.getString("TaskId");
                                    // The key is matched as the payload spells it, "CraetedOn".
                                    // Renaming it here would leave every creation time empty.
                                    if (object.has("CraetedOn"))
                                        creatednOn = object.getString("CraetedOn");
                                    if (object.has("EntityId"))
                                        entityId = object.getString("EntityId");
                                    if (object.has("Priority"))
                                        priority = object.getString("Priority");
                                    if (object.has("EntityIcon"))
                                        entityIcon = object.getString("EntityIcon");
                                    if (object.has("CommentCount"))
                                        commentCount = object.getString("CommentCount");
                                    if (object.has("ParentTaskId"))
                                        parentTaskId = object.getString("ParentTaskId");

                                    final JobTaskClass jobTask = new JobTaskClass(taskId, creatednOn, recordName, taskTitle, recordId, eventsCount,
                                            entityId, entityIcon, priority, commentCount, childCount, childTaskCompletedStatus, starIcon, tickIcon, parentTaskId, workSignOffCheckStatus);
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
    public void onTasksListLoaded(final boolean IsSuccess, final ArrayList<TaskClass> GetList, final int result) {

    }

    @Override
    public void onTasksDetailLoaded(final boolean IsSuccess, final TaskClass GetObj, final int result) {

    }

    /**
     * Ignored while a swipe completion is pending. Otherwise it records in preferences which task
     * was opened and the current filter, so onStart can restore them on return, and then opens the
     * task view.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (canLoadDetails) {
            final JobTaskClass mSelectedjobTask = (JobTaskClass) parent.getAdapter().getItem(position);
            // Rows whose ParentTaskId equals this constant are stored as Task_ID and
            // Parent_Task_Id with the child flag off. All others are stored as Child_Task_Id with
            // the flag on, which later decides the container in GotoSiteVisitsView.
            if (mSelectedjobTask.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                mEditor.putString("Parent_Task_Id", mSelectedjobTask.getTaskId());
                mEditor.putString("Task_ID", mSelectedjobTask.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                mEditor.apply();
                GotoViewTaskFragment(mSelectedjobTask);
            }
            else {
                mEditor.putString("Child_Task_Id", mSelectedjobTask.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", true);
                mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                mEditor.apply();
                GotoViewTaskFragment(mSelectedjobTask);
            }
        }
    }


    /**
     * Opens FragmentTaskView for the tapped row over content_frame. Its back-stack name "Task
     * List" is what onStart checks when this list restarts.
     */
    public void GotoViewTaskFragment(JobTaskClass mSelectedTask) {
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
            // Any non-empty TaskFrom is passed on as "TaskManager", including "JobsManager".
            if (TaskFrom != null && !TaskFrom.equals("")) {
                args.putString("TaskFrom", "TaskManager");
            }
            _fragmentTaskview.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _fragmentTaskview, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    /**
     * Opens single-event sign-off with the job id and the selected task as a parcel under
     * B_objJobTask. The menu handler chooses this when EventsCount is exactly 1.
     */
    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentSingleWorkSignOff _FragmentViewJobTaskDetails = new FragmentSingleWorkSignOff();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            args.putParcelable("B_objJobTask", selectedJobTask);
            _FragmentViewJobTaskDetails.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    /**
     * Same arguments as the single variant, but opens the multiple-event screen, which the menu
     * handler chooses when EventsCount is above 1.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            args.putParcelable("B_objJobTask", selectedJobTask);
            _FragmentViewJobTaskDetails.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    /**
     * Opens FragmentTaskView with the task's record id as the job id and the whole row as a parcel
     * under B_objTask, under the back-stack name "Jobs Manager".
     */
    public void GotoViewChildTaskDetailsFragment(final JobTaskClass mSelectedjobTask) {
        TAG = "GotoViewChildTaskDetailsFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentTaskView _FragmentViewJobTaskDetails = new FragmentTaskView();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, mSelectedjobTask.getRecordId());
            args.putParcelable("B_objTask", mSelectedjobTask);
            _FragmentViewJobTaskDetails.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    /**
     * Opens the add-task form for strJobId over content_frame. The list reloads through onStart
     * when the user comes back.
     */
    public void GotoAddJobTaskView() {
        TAG = "GotoAddTask";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentAddJobTask _FragmentAddJobTask = new FragmentAddJobTask();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            _FragmentAddJobTask.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentAddJobTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    /**
     * Opens the job comment wall with the job id, the job title from the arguments and entity "5",
     * the same id setAppTitle maps to Jobs Manager.
     */
    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Job Comments";
            FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            args.putString(ARG_JOB_TITLE, Str_Job_Title);
            args.putString(ARG_ENTITY_ID, "5");
            _FragmentJobHistoryWallList.setArguments(args);
            final FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (final Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (final OutOfMemoryError e) {

        }
    }

    @Override
    public void getViewJobTaskDetailsResponse(final JSONObject jsonObject) throws JSONException, IOException {

    }

    /**
     * Same parsing as getJobTasksResponse, with two differences: jobTasks is replaced only when
     * the array has at least one element, so an empty child result leaves the previous rows on
     * screen, and the parent key is read as "ParentTaskID".
     */
    @Override
    public void getChildTaskList(final JSONObject jsonObject) throws JSONException, IOException {
        if (jsonObject != null && jsonObject.length() > 0) {
            if (jsonObject.has("timeout") && !jsonObject.getBoolean("timeout")) {
                if (jsonObject.has("json")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("json");
                    JSONObject object;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        jobTasks = new ArrayList<JobTaskClass>();
                        jobTasks.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i) != null) {
                                object = jsonArray.getJSONObject(i);
                                if (object != null) {
                                    String tickIcon = "", starIcon = "", recordName = "", childCount = "", childTaskCompletedStatus = "", recordId = "", eventsCount = "", taskTitle = "", taskId = "", creatednOn = "", entityId = "", priority = "", entityIcon = "", commentCount = "", parentTaskId = "";
                                    final String workSignOffCheckStatus = "";
                                    if (object.has("TickIcon"))
                                        tickIcon = object.getString("TickIcon");
                                    if (object.has("StarIcon"))
                                        starIcon = object.getString("StarIcon");
                                    if (object.has("RecordName"))
                                        recordName = object.getString("RecordName");
                                    if (object.has("ChildCount"))
                                        childCount = object.getString("ChildCount");
                                    if (object.has("ChildTaskCompletedStatus"))
                                        childTaskCompletedStatus = object.getString("ChildTaskCompletedStatus");
                                    if (object.has("RecordId"))
                                        recordId = object.getString("RecordId");
                                    if (object.has("EventsCount"))
                                        eventsCount = object.getString("EventsCount");
                                    if (object.has("TaskTitle"))
                                        taskTitle = object.getString("TaskTitle");
                                    if (object.has("TaskId"))
                                        taskId = object.getString("TaskId");
                                    if (object.has("CraetedOn"))
                                        creatednOn = object.getString("CraetedOn");
                                    if (object.has("EntityId"))
                                        entityId = object.getString("EntityId");
                                    if (object.has("Priority"))
                                        priority = object.getString("Priority");
                                    if (object.has("EntityIcon"))
                                        entityIcon = object.getString("EntityIcon");
                                    if (object.has("CommentCount"))
                                        commentCount = object.getString("CommentCount");
                                    // The capitalisation differs from the job-task parser
                                    // ("ParentTaskId"). Each parser must use the spelling of its
                                    // own service, or onItemClick would see an empty parent id.
                                    if (object.has("ParentTaskID"))
                                        parentTaskId = object.getString("ParentTaskID");

                                    final JobTaskClass jobTask = new JobTaskClass(taskId, creatednOn, recordName, taskTitle, recordId, eventsCount,
                                            entityId, entityIcon, priority, commentCount, childCount, childTaskCompletedStatus, starIcon, tickIcon, parentTaskId, workSignOffCheckStatus);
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
     * Gives the swipe base class the list it should watch. This is null until initUI has run.
     */
    @Override
    public ListView getListView() {
        return lstViewJobTasks;
    }

    /**
     * Only a left swipe on the Active filter starts completion. The row view is taken from the
     * visible children: with position 7 and first visible position 5, getChildAt(2) is animated.
     * Taps are blocked until the dialog is answered.
     */
    @Override
    public void getSwipeItem(boolean isRight, final int position) {
        if (!isRight) {
            if (seletedFilterStatus == 1) {  // Its Active Tasks
                final JobTaskClass objJobTaskClass = (JobTaskClass) lstViewJobTasks.getItemAtPosition(position);
                canLoadDetails = false;
                View view = lstViewJobTasks.getChildAt(position - lstViewJobTasks.getFirstVisiblePosition());
                swipeleftAnimation(objJobTaskClass, view);
            }
        }

    }

    /**
     * Plays left_to_right on the row, posts right_to_left 250 ms later on the main-thread Handler,
     * and opens the confirmation dialog when that second animation ends. The dialog therefore
     * appears only after both animations have played.
     */
    protected void swipeleftAnimation(final JobTaskClass objJobTaskClass, final View rowView) {

        final Animation animation_left = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        rowView.startAnimation(animation_left);
        final Handler handle = new Handler();
        handle.postDelayed(new Runnable() {

            @Override
            public void run() {
                rowView.startAnimation(animation_right);
                animation_right.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(final Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        confirmationDialog(objJobTaskClass);
                    }
                });

            }
        }, 250);

    }


    /**
     * Asks whether the task can be completed. The dialog cannot be cancelled, so one of the two
     * buttons always runs and sets canLoadDetails back to true. YES runs the checks below in order
     * and posts the completion only when all of them pass.
     */
    public void confirmationDialog(final JobTaskClass objJobTaskClass) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Can " + "\"" + objJobTaskClass.getTaskTitle() + "\"" + " be set as completed?" + "\n\n"));
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                canLoadDetails = true;
                boolean isChecklistCompleted=false;
                // Is Task Mapped to Checklist
                AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
                // Reads the task's checklist mapping from the local database. isChecklistTask and
                // Str_ChecklistEntryId are kept in fields so onJobTaskCompletionLoaded can use
                // them later.
                TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
                isChecklistTask = stringToBool(objTaskClss.getIsChecklistTask());
                // Is Checklist Completed Previously
               if(isChecklistTask){
                   Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
                   isChecklistCompleted=objEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());
               }
                // Blocking checks in order: children present with ChildTaskCompletedStatus "1"
                // shows the child-tasks dialog, then any EventsCount above 0 shows the
                // unsigned-events dialog. For example, ChildCount "2" with status "1" stops at the
                // first check even when events are zero. Both counts must parse as integers.
                if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty() && objJobTaskClass.getChildTaskCompletedStatus().equals("1"))
                    ShowUncompletedChildTasksDialog();
                else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0)
                    ShowUnsignedEventsDialog();
                else {
                    String Str_Url = "";
                    // Only a checklist not already completed locally is validated. Non-checklist
                    // tasks and already-completed checklists go straight to the server call in the
                    // else branch.
                    if(isChecklistTask && !isChecklistCompleted){
                        Boolean isAllMandatory=isAllMandatoryFilledChecklist(objJobTaskClass);
                        if(isAllMandatory.equals(true)){
                            TAG = "Update Checklist If All Mandatory Checked";
                            Log.d(MODULE, TAG);
                            List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

                            try {
                                SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                f2.setTimeZone(TimeZone.getTimeZone("GMT"));
                                Long currentDayTime = System.currentTimeMillis();
                                // Timestamps are stored as "Date(" + epoch millis + ")", for
                                // example Date(86400000). This is the same form the date parsers
                                // strip with substring(5, length - 1).
                                String cruntDateTime = "Date(" + currentDayTime.toString()
                                        + ")";
                                String Str_Date=cruntDateTime;
                                AppChecklistEntryHelper objUpdateEntryHelper = new AppChecklistEntryHelper(mActivity);
                                ChecklistEntry objChklistEntry = new ChecklistEntry();
                                objChklistEntry.setListStatus("1");
                                objChklistEntry.setIsCompleted("1");
                                objChklistEntry.setCompletedBy(AppUtils.G_USERID);
                                objChklistEntry.setCompletedOn(Str_Date);
                                objChklistEntry.setModifiedBy(AppUtils.G_USERID);
                                objChklistEntry.setModifiedOn(Str_Date);
                                // The local checklist entry is marked completed before the server
                                // is asked, so it stays completed even if the server then rejects
                                // the task.
                                objUpdateEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);
                                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                                // Runs on the thread-pool executor so it does not queue behind
                                // other AsyncTasks. The online flag is captured now and passed in,
                                // and the result arrives in onJobTaskCompletionLoaded.
                                new LoadJobTaskCompletionProcess(mActivity, FragmentTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (final Exception ex) {
                                Log.d(MODULE, TAG + "-" + ex.getMessage());
                            }
                        }else{
                            ShowChecklistMandatoryDialog();
                        }
                    }else{
                        Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                        new LoadJobTaskCompletionProcess(mActivity, FragmentTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }



                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                canLoadDetails = true;
            }
        });

        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        // The variables are named as they stand, but they hold the positive (YES) and negative
        // (NO) buttons, which are styled after show() because only then do they exist.
        final Button btnDontShowAgain = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
        btnDontShowAgain.setTypeface(null, Typeface.BOLD);
        final Button btnOK = (Button) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
    }


    /**
     * Loads the task's checklist entry from the local database into this fragment's lists and then
     * returns validateMandatoryChecklist. Questions get option lists and decoded date/time parts,
     * headers get a collapse flag and visible-question count, core fields and signatures are
     * gathered, and the validation reads all of them. Any exception before the final call returns
     * false, which the caller shows as the mandatory-fields dialog.
     */
    public Boolean isAllMandatoryFilledChecklist(final JobTaskClass objJobTaskClass) {
        Boolean isAllMandatoryFilled =false;
        // Question control type ids used for entry questions. Dynamic checklist fields use a
        // separate numbering (4 single, 5 multi, 6 date, 7 time).
        String NUMERIC = "4";
        String SINGLETEXT = "5";
        String MULTILINE = "6";
        String SINGLESELECTION = "7";
        String MULTISELECTION = "8";
        String DATE = "9";
        String DATETIME = "10";
        String SWITCH = "2";
        String NOTAPPLICABLE = "1";

        final AppChecklistSignaturesHelper appChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
        final AppChecklistCommentsHelper appChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
        final AppChecklistNotesHelper appChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
        final AppChecklistFieldsHelper appChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
        final AppChecklistFieldTypeValuesHelper appChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
        final AppChecklistCoreMultipleHelper appChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
        final AppChecklistEntryQuesMultipleHelper appChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
        final AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
        final AppChecklistEntryHeaderHelper appChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
        final AppChecklistEntryQuesHelper appChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
        final AppTaskHelper apptaskhelper = new AppTaskHelper(mActivity);
        final AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mActivity);
        final AppChecklistQuestionTypeValuesHelper appChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);
        final String Str_TaskId =objJobTaskClass.getTaskId();
        AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
        TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
        String Str_ChecklistId = objTaskClss.getTaskChecklistId();
        final String Str_ChecklistEntryId= objTaskClss.getChecklistEntryId();
        final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        final SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // ChecklistEntry
            //Get List Of Header
            listDataHeader = appChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
            ListChecklistQues = appChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId);
            // Each header scans the whole question list and keeps the questions whose header id
            // matches, so the cost grows as headers times questions.
            for (int i = 0; i < listDataHeader.size(); i++) {
                boolean tempcollapse = true;
                ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();
                for (int j = 0; j < ListChecklistQues.size(); j++) {
                    if (listDataHeader.get(i).getCheckListEntryHeaderID().equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {
                        // Option Kind Of Controls
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
                            // Control type "3" takes its options from the question-type values
                            // stored under "3", while single and multi selection take theirs from
                            // the question's own field id.
                            ListChecklistQues.get(j).setLstSingleSelection(appChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)) {
                            ListChecklistQues.get(j).setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)) {
                            ListChecklistQues.get(j).setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                            //get Id
                            ListChecklistQues.get(j).setMultiSelectId(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
                            // For multi-selection, the answer is rebuilt from the stored multiple
                            // values, so the mandatory checks below see those values and not the
                            // raw column.
                            ListChecklistQues.get(j).setAnswer(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
                        }
                        //Date Picker
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE)) {
                            // A stored answer such as Date(86400000) loses its 5-character prefix
                            // and closing bracket, leaving 86400000. That is formatted in GMT as
                            // dd/MM/yyyy HH:mm for FieldDate and as yyyy-MM-dd HH:mm for Datetype,
                            // keeping only the part before the space in each case.
                            if (ListChecklistQues.get(j).getAnswer() != null
                                    && !ListChecklistQues.get(j).getAnswer().equals("")
                                    && ListChecklistQues.get(j).getAnswer().length() > 0) {
                                Long createDate = Long.parseLong(ListChecklistQues
                                        .get(j)
                                        .getAnswer()
                                        .substring(
                                                5,
                                                ListChecklistQues.get(j).getAnswer()
                                                        .length() - 1));
                                String dateString = formatter.format(new Date(
                                        createDate));
                                String[] splitDate = dateString.split(" ");
                                String tempDate = tempFormat.format(new Date(
                                        createDate));
                                String[] splitTempDate = tempDate.split(" ");
                                ListChecklistQues.get(j).setDatetype(
                                        splitTempDate[0]);
                                ListChecklistQues.get(j).setFieldDate(
                                        splitDate[0]);
                            }
                        }

                        // Time Picker
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)) {
                            if (ListChecklistQues.get(j).getAnswer() != null
                                    && !ListChecklistQues.get(j).getAnswer().equals("")
                                    && ListChecklistQues.get(j).getAnswer().length() > 0) {
                                Long createDate = Long.parseLong(ListChecklistQues
                                        .get(j)
                                        .getAnswer()
                                        .substring(
                                                5,
                                                ListChecklistQues.get(j).getAnswer()
                                                        .length() - 1));
                                String dateString = formatter.format(new Date(
                                        createDate));
                                String[] splitDate = dateString.split(" ");
                                String tempDate = tempFormat.format(new Date(
                                        createDate));
                                String[] splitTempDate = tempDate.split(" ");
                                ListChecklistQues.get(j).setDatetype(
                                        splitTempDate[0]);
                                ListChecklistQues.get(j).setFieldDate(
                                        splitDate[0]);
                                // Date-time answers also keep the part after the space of the
                                // dd/MM/yyyy HH:mm text as FieldTime, for example "00:00" for
                                // 86400000.
                                ListChecklistQues.get(j).setFieldTime(
                                        splitDate[1]);
                            }
                        }
                        // Check if Question Controls is Not Hidden
                        if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false")
                                || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {

                            // Only questions whose IsHidden is "false" or "0" become children of
                            // the header and take part in the collapse check. getIsHidden must not
                            // be null here.
                            objList.add(ListChecklistQues.get(j));
                            //For Mandatory Fields CheckList -->Start

                            if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NUMERIC) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLETEXT)
                                    || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTILINE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)
                                    || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION) ) {
                                // Text, number and selection questions count as unfilled when the
                                // answer is null or the trimmed answer is empty.
                                if (tempcollapse) {
                                    // tempcollapse starts true for each header and is only
                                    // cleared, so the first unfilled visible question decides the
                                    // header's flag.
                                    if (ListChecklistQues.get(j).getAnswer() == null || ListChecklistQues.get(j).getAnswer().trim().isEmpty())
                                        tempcollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)) {
                                if (tempcollapse) {
                                    // For date types the flag is cleared only when FieldDate is
                                    // non-null and the trimmed answer is empty.
                                    if (ListChecklistQues.get(j).getFieldDate() != null)
                                        if (ListChecklistQues.get(j).getAnswer().trim().isEmpty())
                                            tempcollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(SWITCH)) {
                                // A switch counts as unfilled when its answer is "false", "0" or
                                // empty. A null answer leaves the flag unchanged.
                                if (tempcollapse&&ListChecklistQues.get(j).getAnswer()!=null) {
                                    if (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0")||ListChecklistQues.get(j).getAnswer().isEmpty())
                                        tempcollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NOTAPPLICABLE)) {
                                if (tempcollapse) {
                                    // A not-applicable question clears the flag only when both
                                    // photo location and comments are non-null and empty.
                                    if (ListChecklistQues.get(j).getPhotoLocation()!=null &&ListChecklistQues.get(j).getEntryComments()!=null &&ListChecklistQues.get(j).getPhotoLocation().isEmpty()&&ListChecklistQues.get(j).getEntryComments().isEmpty())
                                        tempcollapse = false;
                                }
                            }
                            //For Mandatory Fields CheckList -->End
                        }
                    }
                }
                // The collapse flag is stored as the text "true" or "false" together with the
                // visible-question count. Neither affects the returned result, which comes only
                // from validateMandatoryChecklist.
                listDataHeader.get(i).setIsCollapse(String.valueOf(tempcollapse));
                listDataHeader.get(i).setQuestionCount(objList.size());
                listDataChild.put(listDataHeader.get(i), objList); // Header, Child data

            }
            //Checklist
            final Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);


            // Four fixed read-only fields with ids "1" to "4" are built from the checklist row.
            // validateMandatoryChecklist skips exactly these ids, so a dynamic field must never
            // use them.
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

            // Checklist Fields
            List<ChecklistFields> lstDynamicFields = appChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId,Str_TaskId);
            // An exception while decoding any dynamic field stops processing the rest silently.
            // The fields already prepared, and the untouched ones, are still added to
            // ChecklistCoreList below.
            try {
                if (lstDynamicFields != null)
                    for (int i = 0; i < lstDynamicFields.size(); i++) {
                        ChecklistFields objChk = lstDynamicFields.get(i);
                        // Dynamic data type ids: 4 takes single-selection options, 5 takes
                        // multi-selection options plus its stored ids and values, 6 is a
                        // Date(millis) date and 7 a Date(millis) date-time. These are decoded like
                        // the question dates above.
                        if (objChk.getDataTypeId().equals("4")) { // Single selection
                            objChk.setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
                        }
                        if (objChk.getDataTypeId().equals("5")) { // Multiple set the values
                            objChk.setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
                            //get Id
                            objChk.setMultiSelectId(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objChk.getCoreId()));
                            objChk.setCoreValue(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objChk.getCoreId()));

                        }
                        if (objChk.getDataTypeId().equals("6")) {// Date
                            if (objChk.getCoreValue() != null
                                    && !objChk.getCoreValue().equals("")
                                    && objChk.getCoreValue().length() > 0) {
                                Long createDate = Long.parseLong(objChk
                                        .getCoreValue()
                                        .substring(
                                                5,
                                                objChk.getCoreValue()
                                                        .length() - 1));
                                String dateString = formatter.format(new Date(
                                        createDate));
                                String[] splitDate = dateString.split(" ");
                                String tempDate = tempFormat.format(new Date(
                                        createDate));
                                String[] splitTempDate = tempDate.split(" ");
                                objChk.setDatetype(splitTempDate[0]);
                                objChk.setFieldDate(splitDate[0]);
                            }
                        }
                        if (objChk.getDataTypeId().equals("7")) {// Time
                            if (objChk.getCoreValue() != null
                                    && !objChk.getCoreValue().equals("")
                                    && objChk.getCoreValue().length() > 0) {
                                Long createDate = Long.parseLong(objChk
                                        .getCoreValue()
                                        .substring(
                                                5,
                                                objChk.getCoreValue()
                                                        .length() - 1));
                                String dateString = formatter.format(new Date(
                                        createDate));
                                String[] splitDate = dateString.split(" ");
                                String tempDate = tempFormat.format(new Date(
                                        createDate));
                                String[] splitTempDate = tempDate.split(" ");
                                objChk.setDatetype(splitTempDate[0]);
                                objChk.setFieldDate(splitDate[0]);
                                objChk.setFieldTime(splitDate[1]);
                            }
                        }


                    }
            } catch (Exception e2) {
            }


            // Cleared before filling, so each validation sees only this task's fields: the four
            // fixed ones first, then the dynamic ones.
            ChecklistCoreList.clear();
            ChecklistCoreList.addAll(lstStaticFields);
            if (lstDynamicFields != null)
                ChecklistCoreList.addAll(lstDynamicFields);


            // Notes
            ChecklistNotesList = appChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);

            // Comments
            ChecklistCommentsList = appChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);

            // Sign
            TaskDetailClass objDetCls = apptaskhelper.getTaskSignDetails(Str_TaskId);
            // Rebuilt on each call. It ends up holding the assigned user (sign type "1") and each
            // sharing user (sign type "2") whose signature id is still missing, and any entry here
            // fails the signature check when signatures are required.
            ChecklistShareList.clear();
            // Add the assigned user and then the shared users that still have no signature

            if (objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                // Both required-sign flags accept "true" in any case or "1". An empty or null
                // signature id means that user has not signed yet.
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
            if (objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                ArrayList<TaskSharesClass> shareList = new ArrayList<TaskSharesClass>();
                shareList = appTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);
                for (int i = 0; i < shareList.size(); i++) {
                    TaskSharesClass objshare = shareList.get(i);
                    // && binds tighter than ||, so a null id adds the share outright. The check
                    // that skips the assigned user applies only when the id is an empty string.
                    String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objshare.getUserID());
                    // Not Available the DB, Add To List
                    if (SignId == null || SignId.equals("") && !(objDetCls.getAssignedTo().equals(objshare.getUserID()))) {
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
            // Get List Of All Signatures
            ChecklistSignList = appChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId);

            // A stored signature gets a bitmap only when its file, named from the image URL,
            // exists under TeamKonnect/ChecklistSignOff on external storage. Signatures without a
            // local file keep a null bitmap, and validateMandatoryChecklist counts that as
            // unsigned.
            for (int k = 0; k < ChecklistSignList.size(); k++) {
                ChecklistSignatures objSign = ChecklistSignList.get(k);
                if (objSign.getSignatureImageURL() != null) {
                    if (!objSign.getSignatureImageURL().equals("")) {
                        // Get Name From URL
                        final String fileName = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
                        // File Exist Decodes It
                        final File f = new File(Environment.getExternalStorageDirectory()
                                + "/TeamKonnect/ChecklistSignOff/", fileName);
                        if (f.exists()) {
                            Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
                            objSign.setSignBitmap(bmp);
                        } else {
                            objSign.getSignatureImageURL();
                        }
                    }
                }

            }

            // Add All Signatures inn to One
            if (ChecklistShareList.size() > 0)
                ChecklistAllSignList.addAll(ChecklistShareList);
            if (ChecklistSignList.size() > 0)
                ChecklistAllSignList.addAll(ChecklistSignList);

            // Must come last, because it reads ChecklistCoreList, ListChecklistQues,
            // ChecklistShareList and ChecklistSignList as filled above.
            isAllMandatoryFilled=validateMandatoryChecklist(Str_ChecklistId);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
        }
        // Stays false when anything above threw, so a failed load blocks completion.
        return isAllMandatoryFilled;

    }



    // ValidateMandatory
    public Boolean validateMandatoryChecklist(String Str_ChecklistId){
        // Starts true and clears on the first failing rule. Core fields stop at the first
        // mandatory gap. Questions are all checked, and signatures are checked last. It relies on
        // the lists that isAllMandatoryFilledChecklist has just filled.
        Boolean isAllMandatoryFilled =true;
        String NUMERIC = "4";
        String SINGLETEXT = "5";
        String MULTILINE = "6";
        String SINGLESELECTION = "7";
        String MULTISELECTION = "8";
        String DATE = "9";
        String DATETIME = "10";

        String checkmsg="";
        Boolean isValidate =true;
        for (int j = 0; j < ChecklistCoreList.size(); j++) {
            ChecklistFields objChk = ChecklistCoreList.get(j);
            // Ids "1" to "4" are the fixed read-only fields built by the caller, so they are never
            // treated as mandatory.
            if (!(objChk.getCheckListFieldID().equals("1")
                    || objChk.getCheckListFieldID().equals("2")
                    || objChk.getCheckListFieldID().equals("3") || objChk.getCheckListFieldID().equals("4"))) {
                // Mandatory date and time fields
                  if(objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("6") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
                    // Date fields (type 6) need FieldDate, and date-time fields (type 7) need both
                    // FieldDate and FieldTime. All other mandatory fields need a non-empty
                    // CoreValue.
                    isAllMandatoryFilled =false;
                    isValidate=false;
                    break;
                } else if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))) {
                    isAllMandatoryFilled =false;
                    isValidate=false;
                    break;
                } else if (objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldTime() == null || objChk.getFieldTime().equals(""))) {
                    isAllMandatoryFilled =false;
                    isValidate=false;
                    break;
                }
                // Mandatory Other than Types
                else if (objChk.getIsMandatory().equals("1") && !(objChk.getDataTypeId().equals("6")) && !(objChk.getDataTypeId().equals("7")) && (objChk.getCoreValue() == null || objChk.getCoreValue().equals(""))) {
                    isAllMandatoryFilled =false;
                    isValidate=false;
                    break;
                }
            }
            TAG = "Validate ChecklistCoreFields:" + "\t";
        }

        // Each question is checked for answer, photo and comment independently. Answer rules cover
        // control types "3" through "8", which need Answer, and 9 and 10, which need FieldDate.
        // For example, a mandatory date question whose answer was empty never got a FieldDate and
        // fails here.
        for (int j = 0; j < ListChecklistQues.size(); j++) {
            ChecklistEntryQues objCls = ListChecklistQues.get(j);

            if (objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals("3")
                    || objCls.getQuestionControlTypeID().equals(NUMERIC) || objCls.getQuestionControlTypeID().equals(SINGLETEXT)
                    || objCls.getQuestionControlTypeID().equals(MULTILINE) || objCls.getQuestionControlTypeID().equals(SINGLESELECTION)
                    || objCls.getQuestionControlTypeID().equals(MULTISELECTION)) && ((objCls.getAnswer() == null) || objCls.getAnswer().equals(""))) {
                checkmsg+=" " + objCls.getRowNo()+"-Answer,";
                isAllMandatoryFilled =false;
                isValidate=false;
            } else if (objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals(DATE)
                    || objCls.getQuestionControlTypeID().equals(DATETIME)) && (objCls.getFieldDate() == null || objCls.getFieldDate().equals(""))) {
                isAllMandatoryFilled =false;
                checkmsg+=" " + objCls.getRowNo()+"-Answer,";
                isValidate=false;
            }
            // A mandatory photo is satisfied by either the temporary or the stored photo location.
            if (objCls.getPhotoIsMandatory().equals("1") && (objCls.getTempPhotoLocation() == null || objCls.getTempPhotoLocation().equals("")) && (objCls.getPhotoLocation()==null || objCls.getPhotoLocation().equals("") )) {
                checkmsg+=" " + objCls.getRowNo()+"-Photo,";
                isAllMandatoryFilled =false;
                isValidate=false;
            }
            if (objCls.getCommentIsMandatory().equals("1") && (objCls.getEntryComments() == null || objCls.getEntryComments().equals(""))) {
                checkmsg+=" " + objCls.getRowNo()+"-Comment,";
                isValidate=false;
                isAllMandatoryFilled =false;
            }
            TAG = "Validate ChecklistDataClicked:" + "\t";
        }
        AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
        // If Checklist preference Signature Required
        final Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);
        // When the checklist requires signatures, any pending signer in ChecklistShareList fails
        // the check, and so does any stored signature whose bitmap was not loaded from disk.
        Boolean isSignatureRequired = stringToBool(objChecklist.getIsSignatureRequired());
        if (isSignatureRequired) {
            if (ChecklistShareList.size() > 0) {
                isValidate=false;
                isAllMandatoryFilled =false;
            }
            for (int j = 0; j < ChecklistSignList.size(); j++) {
                ChecklistSignatures objCls = ChecklistSignList.get(j);
                if (objCls.getSignBitmap() == null ) {
                    isValidate=false;
                    isAllMandatoryFilled =false;
                }
            }
        }

        return isAllMandatoryFilled;
    }




    /**
     * Blocking notice for a task with children marked unfinished. OK only closes it and nothing is
     * posted.
     */
    public void ShowUncompletedChildTasksDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task.\n\n"));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });
        final AlertDialog dialog = builder.show();
        final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        final Button btnOK = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Blocking notice for a task with unsigned events. The same message is used when the server
     * answers "09".
     */
    public void ShowUnsignedEventsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("\nThis task still has unsigned events.\nPlease sign off all events to\ncomplete the task\n\n"));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });
        final AlertDialog dialog = builder.show();
        final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        final Button btnOK = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when validateMandatoryChecklist returns false. Completion is not posted, and the local
     * checklist entry stays incomplete.
     */
    public void ShowChecklistMandatoryDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });
        final AlertDialog dialog = builder.show();
        final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        final Button btnOK = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
        btnOK.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Handles the server result of the completion post. Status "01" means success, "07" already
     * completed, "09" unsigned events and "08" a failed submission. Nothing is shown when
     * IsSuccess is false or another code arrives.
     */
    @Override
    public void onJobTaskCompletionLoaded(final boolean IsSuccess, final String StatusCode, final String UserID, final String TaskId, final int result) {
        if (IsSuccess) {
            if (StatusCode.equals("01"))
            {
                // On success, a checklist entry still open locally is marked completed with the
                // same Date(millis) stamp. It uses the entry id kept from the last confirmation.
                if(isChecklistTask){
                    AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
                boolean isChecklistCompleted=objEntryHelper.isChecklistCompleted(TaskId);
                if(!isChecklistCompleted){
                    // updateChecklistEntryDetailsCompleted

                    String Str_Date="";
                    SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    f2.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Long currentDayTime = System.currentTimeMillis();
                    String cruntDateTime = "Date(" + currentDayTime.toString()
                            + ")";
                    Str_Date=cruntDateTime;

                    ChecklistEntry objChklistEntry = new ChecklistEntry();
                    objChklistEntry.setListStatus("1");
                    objChklistEntry.setIsCompleted("1");
                    objChklistEntry.setCompletedBy(AppUtils.G_USERID);
                    objChklistEntry.setCompletedOn(Str_Date);
                    objChklistEntry.setModifiedBy(AppUtils.G_USERID);
                    objChklistEntry.setModifiedOn(Str_Date);
                    objEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChklistEntry);
                }

                }
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);
                // After success the Active list is always reloaded and the filter is set to 1,
                // whichever tab was showing.
                callJobTasksWebService(recordNumber, 1);
            }
            else if (StatusCode.equals("07"))
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
            else if (StatusCode.equals("09"))
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
            else if (StatusCode.equals("08"))
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
        }
    }

    /**
     * Only "1" is true. "0" and every other value, including "true", give false. A null argument
     * throws when equals is called on it.
     */
    public static boolean stringToBool(String s )
    {
        return s.equals("1") ? true : s.equals("0") ? false : false;
    }
}
