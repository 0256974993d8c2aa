/*
 * Hosts the app's navigation drawer and swaps each screen into one content frame. When launched
 * from a notification or push intent, it also sends the user straight to a task, comment thread,
 * project, business or opportunity screen. onCreate builds the drawer groups and opens the first
 * group, then reads the intent extras. It either navigates at once from local data or starts a
 * SyncProcess, and the completion callback onSyncProcessCompleted repeats the routing once the
 * sync succeeds. The activity also binds SignalRService and forwards fragments' chat calls to it,
 * polls the notification count on a Timer to drive the action-bar badge, and refreshes
 * MyApplication's online-user list. Logout posts device details to the server, then clears the
 * stored user and company IDs and returns to the login screen.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.ExpandableMenuListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.broadcast.receiver.ConnectivityReceiver;
import com.ixbevia.teamkonnect.classes.MainMenu;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.service.SignalRService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  MainActivity extends ActionBarActivity implements NotificationCountListener,SyncListener, FragmentProjectWall.SignalRMessageListener,
        ConnectivityReceiver.ConnectivityReceiverListener,FragmentSettingsClassic.SignalRMessageListener {

    /**
     * Fixed log tag used by nearly every Log call here, unlike TAG, which changes from method to
     * method.
     */
    public static final String MODULE = "MainActivity";

    /**
     * Shared, static value that each Goto method assigns just before using it as both the fragment
     * tag and the back-stack name. It therefore only reflects the most recent navigation, not the
     * screen currently shown.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Most methods write their own name here first and then read it back in their log lines.
     * Because it is static and is also written from the timer thread and the service callbacks, a
     * log line can carry the name of whichever method wrote it last.
     */
    public static String TAG = "";
    public static boolean isMyContactFlag = false;
    public static boolean isMyAccountFlag = false;
    public static boolean isAllAccountFlag = false;
    Context mContext;
    Activity mActivity;
    Bundle savedInstanceState;
    SharedPreferences mpreferences;
    private TextView lblAppHeaderView;
    /**
     * Static so that the static updateNotificationCount can reach it. It stays null until
     * setAppTitle runs, and setDrawerOpened and setDrawerClosed look it up again from the custom
     * action-bar view. Calling updateNotificationCount before setAppTitle has run throws a
     * NullPointerException.
     */
    private static Button badge;
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer's menu view. It is used as the drawer argument to open and close calls, and its
     * window token is used to hide the keyboard.
     */
    private ExpandableListView Lst_MainMenu;
    private FragmentManager mManager;
    private ActionBarDrawerToggle mDrawerToggle;
    private Typeface tf_dosis_book;
    ExpandableMenuListAdapter ObjMenuAdapter;
    SharedPreferences pref = null;
    NotificationClass nClass;
    /**
     * Parallel lists: expSubMenu.get(i) holds the children of group expMenu.get(i). Only the last
     * group, Settings, has any children; every other entry is an empty list, so that the indexes
     * stay aligned.
     */
    List<MainMenu> expMenu = null;
    List<List<MainMenu>> expSubMenu = null;
    /**
     * Group index of the screen the user picked. It is saved in onSaveInstanceState and re-applied
     * as the highlighted group each time onPrepareOptionsMenu runs.
     */
    int mSelectedPosition;
    int PreviousPosition = 0;
    /**
     * Starts at 0, so the first expansion of any other group asks group 0 to collapse, which has
     * no effect if group 0 was never expanded.
     */
    int lastExpandedGroupPosition = 0;
    /**
     * Filled from the user row in onCreate and stays empty when no row exists. Notification dates
     * are compared against it to decide whether local data is recent enough to open directly or
     * whether a sync is needed first.
     */
    private String prevSyncDate="" ;
    private String ALERT_TITLE = "Synchronizing...";
    private AppUserHelper usrHelperObj = null;
    String Str_AccountName = "", Str_AccountKey = "", Str_ContainerName = "", Str_StorageURL = "";
    String Str_UserId;
    CloudBlobContainer container = null;
    String baseURL = "";
    /**
     * Raised by the drawer's Sync item so that onSyncProcessCompleted shows a "Success!" alert;
     * automatic and notification-driven syncs leave it false.
     */
    private boolean manualSync = false;
    String Str_Msg = "Synchronizing...";
    ProgressDialog pd = null;
    /**
     * Both come from intent extras in onCreate. autosync starts an initial sync and, on success,
     * resets the content to the first group. nFlag marks a launch from a notification whose data
     * travels in nClass.
     */
    boolean autosync = false,nFlag = false;
    LocalBroadcastManager mLocalBroadcastManager;
    Timer timer = null;
    /**
     * Push-intent extras. Push routing happens only when EntityId, RecordId and NotificationType
     * are all non-null, and onSyncProcessCompleted clears EntityId once it has routed.
     */
    String EntityId,RecordId,NotificationType,TaskID,CreatedBy;
    /**
     * While true, onStart opens the drawer once and then clears it. A notification launch clears
     * it so that the target screen stays visible, and so does showing the Project Manager group.
     */
    boolean drawer_flag = true;
    /**
     * Usable only while mBound is true. Both fields are set by mConnection when the binding to
     * SignalRService completes.
     */
    private SignalRService mService;
    private boolean mBound = false;
    private boolean isInFront;
    /**
     * Reference time for execTimeLog. It is reset in onCreate and after every onPostResume log, so
     * each logged figure is the time since the previous reset.
     */
    long stime = System.currentTimeMillis();

    /**
     * Bundle keys shared with the fragments: ARG_POSITION for the saved drawer position, and the
     * other two for the record IDs passed to the opportunity and project screens.
     */
    static final String ARG_POSITION = "position";
    static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";



    /**
     * Sends the user to the login screen when the close action arrives. It is registered with
     * LocalBroadcastManager at the end of onCreate, so only in-process broadcasts reach it, and it
     * is unregistered in onDestroy.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter registered in onCreate lists only this action, so every broadcast
            // delivered here carries it.
            if (intent.getAction().equals("com.ixbevia.teamkonnect.action.close"))
            {
                GotoActivityLogin();
            }
        }
    };
    
    /**
     * Builds the UI, reads the launch extras and routes the user. The steps run in a fixed order
     * because each relies on fields set by the one before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initUI looks up the drawer and list views.
        setContentView(R.layout.activity_main);
        // The whole body sits in one try. An exception anywhere stops the remaining steps,
        // including the service binding and the receiver registration, and is only printed.
        try
        {
            TAG = "onCreate";
            Log.d(MODULE, TAG);
            Log.d(MODULE, "STart time : " + AppUtils.GetDateTime_filename());

            stime = System.currentTimeMillis();
            Log.d(MODULE, "STart time : " + stime);

            mContext = this;
            mActivity=this;
            this.savedInstanceState=savedInstanceState;

            mpreferences = AppUtils.getAppPreference();
            Log.d(MODULE, TAG+" userID "+mpreferences.getString("Shared_UserId", "NA"));


            // The font is loaded before setAppTitle, which applies it to the title and the badge.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            autosync = getIntent().getBooleanExtra("autosync", false);
            nFlag = getIntent().getBooleanExtra("nFlag", false);

            // nClass can be null even when nFlag is true. Routing below needs both conditions, and
            // a null nClass only produces a log line.
            nClass = (NotificationClass) getIntent().getParcelableExtra("nClass");
            EntityId = getIntent().getStringExtra("EntityID");
            RecordId = getIntent().getStringExtra("RecordID");
            NotificationType = getIntent().getStringExtra("NotificationType");
            CreatedBy = getIntent().getStringExtra("CreatedBy");
            TaskID = getIntent().getStringExtra("TaskID");


            Log.d(MODULE, TAG + "TaskID " + TaskID);


            if(nFlag)
            {
                drawer_flag = false;
            }


            // A recreated activity restores the saved drawer position here, before the menu is
            // built.
            if (savedInstanceState != null)
            {
                mSelectedPosition = savedInstanceState.getInt(MainActivity.ARG_POSITION);
                Log.d(MODULE, TAG + " Selected Position " + mSelectedPosition);
            }

            // initUI builds the menu lists and the drawer toggle. setAppTitle then sets up the
            // title view, the badge and mManager, and AddExpMainMenu attaches the adapter to the
            // lists. SelectItem needs all of these, so it has to come last.
            initUI();
            setAppTitle();
            AddExpMainMenu();
            setNavDrawerToggle();

            // Opens the group's fragment and adds it to the back stack. onBackPressed treats that
            // single first entry as the point where Back closes the activity.
            SelectItem(mSelectedPosition);

            usrHelperObj = new AppUserHelper(mContext);
            // Reads the stored user row only to pick up the previous sync date that the routing
            // below compares against.
            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
            if(usrClassObj != null)
            {
                prevSyncDate = usrClassObj.getPrevSyncDt();
                Log.d(MODULE, TAG+"- prevSyncDate -"+prevSyncDate);
            }

            // Without a network connection, no sync starts, so refreshMainFragment is not reached
            // from this path.
            if (autosync)
            {
                if (AppUtils.isNetworkAvail(mContext))
                {
                    new SyncProcess(mContext, true,true,this,false).execute();
                }
            }

            // Each branch below either opens the target screen from local tables or starts a
            // SyncProcess to fetch missing data. The activity is passed as the SyncListener, so
            // onSyncProcessCompleted routes again after the sync.
            if (nFlag && nClass != null)
            {
                // For entity "15", the comment list opens in its call form only when the history
                // wall entry is already stored locally; otherwise a sync is started.
                if(nClass.getEntityId().equals("15"))
                {
                    AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);
                    // The history wall ID must be non-empty and must differ from the other
                    // excluded value. If either check fails, or the ID is not in the local table,
                    // a sync runs instead of opening the comments.
                    if (!nClass.getHistoryWallID().equals("") && !nClass.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000")) {
                        if (hw_helper.isHistoryWallAvailable(nClass.getHistoryWallID())) {
                            GotoCallCommentsView(nClass); //Goto Comments ListView
                        } else {
                            new SyncProcess(mContext, false, true, this, false).execute();
                        }
                    }
                    else
                    {
                        new SyncProcess(mContext, false, true, this, false).execute();
                    }

                }
                else
                {
                    // Java's precedence groups this as ("Task" and "updated") or "completed by". A
                    // message containing "completed by" therefore enters this branch even when it
                    // lacks the word "Task".
                    if (nClass.getNotificationMessage().contains("Task") && nClass.getNotificationMessage().contains("updated")  ||  nClass.getNotificationMessage().contains("completed by"))
                    {
                        Log.d(MODULE, TAG+"- NotiDate -"+nClass.getNotificationCreatedDate());
                        Log.d(MODULE, TAG+"- prevSyncDate -"+prevSyncDate);

                        // If AppUtils.compareModifiedDates returns true for the notification date
                        // against prevSyncDate, the local task is opened; otherwise a sync runs
                        // first.
                        if (AppUtils.compareModifiedDates(nClass.getNotificationCreatedDate(),prevSyncDate))
                        {
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                            AppCompanyHelper obj = new AppCompanyHelper(mContext);
                            String recordName = "";
                            if(!nClass.getRecordId().isEmpty())
                            {
                                recordName = obj.getCompanyNameById(nClass.getRecordId());
                            }

                            // Routing rule repeated in each branch. A "Self Provision" record
                            // opens the checklist editor only for a checklist task, and for any
                            // other task nothing opens. A different or empty record name opens the
                            // job task editor. For example, an empty record ID leaves recordName
                            // "", so GoToEditJobTask runs.
                            if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                            {
                                if(isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(nClass);
                                }
                            }
                            else
                            {
                                GoToEditJobTask(nClass);
                            }
                        }
                        else
                        {
                            new SyncProcess(mContext,false,true,this,false).execute();
                        }
                    }
                    else if (nClass.getNotificationMessage().contains("has commented") ||
                            nClass.getNotificationMessage().contains("New document has been uploaded by")||
                            nClass.getNotificationMessage().contains("New photo has been posted by")||
                            nClass.getNotificationMessage().contains("HistoryWall downloaded from server"))
                    {
                        AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);
                        if (!nClass.getHistoryWallID().equals("") && !nClass.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000")) {
                            if (hw_helper.isHistoryWallAvailable(nClass.getHistoryWallID()))
                            {
                                AppTaskHelper taskObj = new AppTaskHelper(mContext);
                                boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                                AppCompanyHelper obj = new AppCompanyHelper(mContext);
                                String recordName = "";
                                if(!nClass.getRecordId().isEmpty())
                                {
                                    recordName = obj.getCompanyNameById(nClass.getRecordId());
                                }

                                if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                                {
                                    if(isChecklistTask)
                                    {
                                        GotoFragmentEditSpChecklistTask(nClass);
                                        GotoJobCommentsView(nClass);
                                    }
                                }
                                else
                                {
                                    GoToEditJobTask(nClass);
                                    GotoJobCommentsView(nClass);
                                }

                            } else {
                                new SyncProcess(mContext, false, true, this, false).execute();
                            }
                        }
                        else
                        {
                            new SyncProcess(mContext, false, true, this, false).execute();
                        }

                    }
                    else
                    {
                        // An IsTask value of "2" follows the same history-wall path as the comment
                        // messages above.
                        if (nClass.getIsTask().equals("2"))
                        {
                            AppHistoryWallHelper hw_helper = new AppHistoryWallHelper(mContext);
                            if (!nClass.getHistoryWallID().equals("") && !nClass.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000")) {
                                if (hw_helper.isHistoryWallAvailable(nClass.getHistoryWallID()))
                                {
                                    AppTaskHelper taskObj = new AppTaskHelper(mContext);
                                    boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                                    AppCompanyHelper obj = new AppCompanyHelper(mContext);
                                    String recordName = "";
                                    if(!nClass.getRecordId().isEmpty())
                                    {
                                        recordName = obj.getCompanyNameById(nClass.getRecordId());
                                    }

                                    if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                                    {
                                        if(isChecklistTask)
                                        {
                                            GotoFragmentEditSpChecklistTask(nClass);
                                            GotoJobCommentsView(nClass);
                                        }
                                    }
                                    else
                                    {
                                        GoToEditJobTask(nClass);
                                        GotoJobCommentsView(nClass);
                                    }
                                } else {
                                    new SyncProcess(mContext, false, true, this, false).execute();
                                }
                            }
                            else
                            {
                                new SyncProcess(mContext, false, true, this, false).execute();
                            }

                        }
                        else if(nClass.getNotificationMessage().contains("Property uploaded to server now"))
                        {
                            GotoBusinessDetailFragment(nClass.getTaskId(),false);

                            //SAVE NOTIFICATION AS READ.
                            AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
                            appLNHelper.updateNotified(nClass.getNotificationId());
                            appLNHelper.deleteNotification(nClass.getNotificationId());
                        }
                        else if (nClass.getIsTask().equals("1"))
                        {
                            AppTaskHelper task_helper = new AppTaskHelper(mContext);

                            if (task_helper.isTaskAvailable(nClass.getTaskId()))
                            {
                                if(AppUtils.compareModifiedDates(nClass.getNotificationCreatedDate(),prevSyncDate))
                                {
                                    AppTaskHelper taskObj = new AppTaskHelper(mContext);
                                    boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                                    AppCompanyHelper obj = new AppCompanyHelper(mContext);
                                    String recordName = "";
                                    if(!nClass.getRecordId().isEmpty()) {
                                        recordName = obj.getCompanyNameById(nClass.getRecordId());
                                    }

                                    if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                                    {
                                        if(isChecklistTask)
                                        {
                                            GotoFragmentEditSpChecklistTask(nClass);
                                        }
                                    }
                                    else
                                    {
                                        GoToEditJobTask(nClass);
                                    }
                                }
                                else
                                {
                                    new SyncProcess(mContext,false,true,this,false).execute();
                                }
                            } else {
                                new SyncProcess(mContext, false, true, this, false).execute();
                            }
                        }

                    }
                }

                // Looks up the stored notification by its ID and cancels the system notification
                // whose int ID is the row's _Id. A non-numeric _Id throws NumberFormatException,
                // which is caught here, and a missing row only logs.
                try
                {
                    AppNotificationHelper notifyHelper = new AppNotificationHelper(mActivity);
                    NotificationClass nClass1 = notifyHelper.getNotification(nClass.getNotificationId());
                    if (nClass1 != null)
                    {
                        cancelNotification(Integer.parseInt(nClass1.get_Id()));
                    }
                    else
                    {
                        Log.d(MODULE, TAG+ "-null");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                Log.d(MODULE, TAG + " Error or NULL " );
            }

            // When push extras are present, a sync starts with its last argument true, and the
            // push routing itself happens in onSyncProcessCompleted once the sync succeeds.
            if(EntityId != null && RecordId != null && NotificationType != null)
            {
                new SyncProcess(mContext,false, true,this, true).execute();
            }

            // Connectivity changes now call onNetworkConnectionChanged, which binds SignalRService
            // again.
            MyApplication.getInstance().setConnectivityListener(this);

            Intent intent=new Intent();
            intent.setClass(mContext, SignalRService.class);
            // BIND_AUTO_CREATE creates the service if needed. mService stays unset until
            // mConnection's onServiceConnected runs, and until then the send methods do nothing.
            bindService(intent,mConnection, Context.BIND_AUTO_CREATE);

            Log.d("SimpleSignalR", "started");

            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("com.ixbevia.teamkonnect.action.close");
            // Registered last, after all routing, so a close broadcast sent during the earlier
            // steps is not received.
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);

            Log.d(MODULE, "End time : " + AppUtils.GetDateTime_filename());

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * setIntent makes getIntent return the new intent, but the routing extras are read only in
     * onCreate, so a new intent does not route again by itself.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.d(MODULE, TAG+"New Intent Called");
    }

    /**
     * Saves the drawer position under ARG_POSITION, which onCreate reads back when the activity is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState); // save the slide menu item position
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
        outState.putInt(MainActivity.ARG_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + "Position Saved " + mSelectedPosition);
    }

    /**
     * Installs the custom title layout and keeps references to its title label and badge. It also
     * sets mManager, which every navigation method uses. On an exception it logs, and the fields
     * it had not reached stay null.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {

            getSupportActionBar();
            getSupportActionBar().setCustomView(R.layout.app_title);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            // A black action-bar background is set explicitly because the custom view replaces the
            // standard title.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            getSupportActionBar().setHomeButtonEnabled(true);
            View view =  getSupportActionBar().getCustomView();



            lblAppHeaderView = (TextView) view.findViewById(R.id.textViewAppTitle);

            badge = (Button) view.findViewById(R.id.badge);

            lblAppHeaderView.setTypeface(tf_dosis_book);
            badge.setTypeface(tf_dosis_book);
            // Tapping the badge opens the notification list when a network is available.
            badge.setOnClickListener(badge_OnClickListener);


            mManager = getSupportFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @SuppressLint("NewApi")
    private void setNavDrawerToggle()
    {
    }

    /**
     * syncState aligns the toggle icon with the drawer's open or closed state after any restore.
     * It relies on mDrawerToggle having been created in initUI.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * Finds the drawer views, builds the menu data and creates the drawer toggle. The toggle's
     * callbacks hide the keyboard, swap the action-bar icon, invalidate the options menu so
     * onPrepareOptionsMenu runs, and hide or restore the title and badge.
     */
    private void initUI()
    {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try
        {
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            Lst_MainMenu =  (ExpandableListView) findViewById(R.id.left_drawer);

            // getMenuData also resets mSelectedPosition to 0 and may clear drawer_flag, so it runs
            // before the toggle is created and the list item is checked.
            expMenu = getMenuData();
            expSubMenu = getSubMenuData();

            //Setting ActionBarDrawerToggle
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Opening and closing the drawer both call supportInvalidateOptionsMenu, which
            // re-highlights the selected group and toggles the settings action in
            // onPrepareOptionsMenu.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,R.string.drawer_close) {

                public void onDrawerClosed(View view)
                {
                    HideKeyBoard();
                    getSupportActionBar().setIcon(null);
                    supportInvalidateOptionsMenu();
                    /* creates call to onPrepareOptionsMenu() */

                    setDrawerClosed();
                }

                public void onDrawerOpened(View drawerView)
                {
                    HideKeyBoard();
                    getSupportActionBar().setIcon(R.drawable.teamconnectlogo);
                    supportInvalidateOptionsMenu();
                    setDrawerOpened();
                }
            };
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            Lst_MainMenu.setItemChecked(mSelectedPosition, true);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Builds a single SyncDate pair from prevSyncDate, which is empty when no user row was found.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

        try
        {
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * Request parameters for the notification-count call: the user ID, OSType "1" and the device's
     * ANDROID_ID. The badge timer rebuilds them on every tick.
     */
    public List<Pair<String, String>> FormUrl_Notification() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

        try
        {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("OSType", "1"));
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<>("DevId", androidId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * Needs expMenu and expSubMenu from initUI. The adapter is given these same lists, so the
     * selection flags changed by SetListItemBackground appear once notifyDataSetChanged is called.
     */
    public void AddExpMainMenu()
    {
        ObjMenuAdapter = new ExpandableMenuListAdapter(this, expMenu,expSubMenu);
        Lst_MainMenu.setAdapter(ObjMenuAdapter);
        Lst_MainMenu.setOnGroupClickListener(lst_onGroupClickListener);
        Lst_MainMenu.setOnChildClickListener(lst_onChildClickListener);
        Lst_MainMenu.setOnGroupExpandListener(lst_onGroupExpandListener);
    }

    /**
     * Builds the drawer groups. Each group keeps the one fragment instance created here, and
     * SelectItem reuses it every time the group is picked. Settings carries no fragment, so its
     * header only highlights. For example, a type "3" user gets six groups, with Settings at index
     * 5, and so does another user with project rights "1".
     */
    public List<MainMenu> getMenuData()
    {
        this.mSelectedPosition = 0;
        List<MainMenu> expMenu = new ArrayList<MainMenu>();

        MainMenu ObjMenuBusiness = new MainMenu();
        ObjMenuBusiness.setMenuIcon(GetDrawable(R.drawable.ic_businesslistings));
        ObjMenuBusiness.setMenuTitle("Business Listings");
        ObjMenuBusiness.setFragment(new FragmentCategoryList());
        ObjMenuBusiness.setSelected(true);

        MainMenu ObjMenuProject = new MainMenu();
        ObjMenuProject.setMenuIcon(GetDrawable(R.drawable.ic_drawermenu_project));
        ObjMenuProject.setMenuTitle("Project Manager");
        ObjMenuProject.setFragment(new FragmentProjects());
        ObjMenuProject.setSelected(false);

        MainMenu ObjMenuVideoAssist = new MainMenu();
        ObjMenuVideoAssist.setMenuIcon(GetDrawable(R.drawable.ic_drawermenu_videoassist));
        ObjMenuVideoAssist.setMenuTitle("Video Assist");
        ObjMenuVideoAssist.setFragment(new FragmentVideoAssist());
        ObjMenuVideoAssist.setSelected(false);

        MainMenu ObjMenuTaskManager = new MainMenu();
        ObjMenuTaskManager.setMenuIcon(GetDrawable(R.drawable.ic_taskmanager));
        ObjMenuTaskManager.setMenuTitle("Task Manager");
        ObjMenuTaskManager.setFragment(new FragmentTaskGroups());
        ObjMenuTaskManager.setSelected(false);

        MainMenu ObjMenuJobSechdule = new MainMenu();
        ObjMenuJobSechdule.setMenuIcon(GetDrawable(R.drawable.ic_jobschedule));
        ObjMenuJobSechdule.setMenuTitle("Jobs Manager");
        ObjMenuJobSechdule.setFragment(new FragmentJobListing());
        ObjMenuJobSechdule.setSelected(false);

        MainMenu ObjMenuOpportunity = new MainMenu();
        ObjMenuOpportunity.setMenuIcon(GetDrawable(R.drawable.ic_drawermenu_opportunity));
        ObjMenuOpportunity.setMenuTitle("Opportunity Manager");
        ObjMenuOpportunity.setFragment(new FragmentOpportunityCategoryList());
        ObjMenuOpportunity.setSelected(false);

        MainMenu ObjMenuViewSetting = new MainMenu();
        ObjMenuViewSetting.setMenuIcon(GetDrawable(R.drawable.ic_menu_syncsetting));
        ObjMenuViewSetting.setMenuTitle("Settings");
        ObjMenuViewSetting.setSelected(false);

        // The group order must line up one-to-one with the lists from getSubMenuData: Business,
        // [Project Manager only with project rights outside user type "3"], [Video Assist only for
        // user type "3"], Task Manager, Jobs Manager, Opportunity Manager, Settings. Settings is
        // always last, and the click listeners rely on that.
        expMenu.add(ObjMenuBusiness);

        // A missing preference reads as "NA", so the Project Manager group is left out.
        String str_IsProjectRights = AppUtils.getAppPreference().getString("Shared_IsProjectRights", "NA");

        // Users outside type "3" who have project rights get Project Manager and start with the
        // drawer closed.
        if(!AppUtils.G_USERTYPE.equals("3") && str_IsProjectRights.equals("1"))
        {
            expMenu.add(ObjMenuProject);
            drawer_flag = false;
        }
        if (AppUtils.G_USERTYPE.equals("3"))
        {
            expMenu.add(ObjMenuVideoAssist);
        }

        expMenu.add(ObjMenuTaskManager);
        expMenu.add(ObjMenuJobSechdule);
        expMenu.add(ObjMenuOpportunity);
        expMenu.add(ObjMenuViewSetting);

        return expMenu;
    }

    /**
     * Gives each group its child list under the same conditions as getMenuData, so the two lists
     * stay the same length. Child indexes 0 to 4 are fixed and match the switch in onChildClick;
     * Sync and Logout carry no fragment.
     */
    public List<List<MainMenu>> getSubMenuData()
    {
        List<List<MainMenu>> expSubMenu = new ArrayList<List<MainMenu>>();

        final List<MainMenu> objSettingSubMenuList = new ArrayList<MainMenu>();

        MainMenu ObjSubMenuSetting = new MainMenu();
        ObjSubMenuSetting.setMenuIcon(GetDrawable(R.drawable.ic_menu_syncsetting));
        ObjSubMenuSetting.setMenuTitle("Settings");
        ObjSubMenuSetting.setFragment(new FragmentSettingsClassic());
        ObjSubMenuSetting.setSelected(false);

        MainMenu ObjSubMenuChangePassword = new MainMenu();
        ObjSubMenuChangePassword.setMenuIcon(GetDrawable(R.drawable.ic_profile));
        ObjSubMenuChangePassword.setMenuTitle("Change Password");
        ObjSubMenuChangePassword.setFragment(new FragmentChangePassword());
        ObjSubMenuChangePassword.setSelected(false);

        MainMenu ObjSubMenuProfile = new MainMenu();
        ObjSubMenuProfile.setMenuIcon(GetDrawable(R.drawable.ic_profile));
        ObjSubMenuProfile.setMenuTitle("Profile");
        ObjSubMenuProfile.setFragment(new FragmentEditUserProfile());
        ObjSubMenuProfile.setSelected(false);

        MainMenu ObjSubMenuSync = new MainMenu();
        ObjSubMenuSync.setMenuIcon(GetDrawable(R.drawable.ic_menu_sync));
        ObjSubMenuSync.setMenuTitle("Sync");
        ObjSubMenuSync.setSelected(false);

        MainMenu ObjSubMenuLogout = new MainMenu();
        ObjSubMenuLogout.setMenuTitle("Logout");
        ObjSubMenuLogout.setMenuIcon(GetDrawable(R.drawable.ic_logout));
        ObjSubMenuLogout.setSelected(false);

        objSettingSubMenuList.add(ObjSubMenuSetting);
        objSettingSubMenuList.add(ObjSubMenuChangePassword);
        objSettingSubMenuList.add(ObjSubMenuProfile);
        objSettingSubMenuList.add(ObjSubMenuSync);
        objSettingSubMenuList.add(ObjSubMenuLogout);

        expSubMenu.add(new ArrayList<MainMenu>());

        String str_IsProjectRights = AppUtils.getAppPreference().getString("Shared_IsProjectRights", "NA");

        if(!AppUtils.G_USERTYPE.equals("3") && str_IsProjectRights.equals("1"))
        {
            expSubMenu.add(new ArrayList<MainMenu>());
        }

        if (AppUtils.G_USERTYPE.equals("3"))
        {
            expSubMenu.add(new ArrayList<MainMenu>());
        }

        expSubMenu.add(new ArrayList<MainMenu>());
        expSubMenu.add(new ArrayList<MainMenu>());
        expSubMenu.add(new ArrayList<MainMenu>());

        expSubMenu.add(objSettingSubMenuList);


        return expSubMenu;
    }

    /**
     * Handles group taps. The last group, Settings, only highlights, while every other group loads
     * its fragment through SelectItem.
     */
    ExpandableListView.OnGroupClickListener lst_onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            // Records the previously highlighted group before the selection changes.
            PreviousPosition = getSelectedMainMenuPosition();

            if (groupPosition == ObjMenuAdapter.getGroupCount() - 1)
            {
                mSelectedPosition = groupPosition;
                SetListItemBackground(groupPosition);
            }
            else
            {
                mSelectedPosition = groupPosition;
                Lst_MainMenu.setItemChecked(groupPosition, true);
                SelectItem(groupPosition);
            }
            // Returning false lets ExpandableListView expand or collapse the group as usual. Only
            // Settings has children to show.
            return false;
        }
    };

    /**
     * Handles taps on Settings children. Positions 0 to 2 open a fragment, 3 starts a manual sync
     * and 4 logs out, and the drawer is closed afterwards.
     */
    ExpandableListView.OnChildClickListener lst_onChildClickListener = new ExpandableListView.OnChildClickListener() {

        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
        {

            if (groupPosition == ObjMenuAdapter.getGroupCount() - 1)   //Settings, Sync, Logout
            {
                switch (childPosition)
                {
                    case 0: //Goto Settings Page.
                    case 1: //Goto ChangePassword Page.
                    case 2: //Goto ProfileEdit Page.

                        // Reuses the fragment instance stored in the menu entry, so each tap shows
                        // the same object again.
                        MainMenu ObjMainMenu = expSubMenu.get(groupPosition).get(childPosition);

                        Fragment fragment = ObjMainMenu.getFragment();

                        if (fragment != null)
                        {
                            // Insert the fragment by replacing any existing fragment
                            FragmentTransaction ObjTransaction = mManager.beginTransaction();
                            ObjTransaction.replace(R.id.content_frame, fragment,ObjMainMenu.getMenuTitle());
                            ObjTransaction.addToBackStack(ObjMainMenu.getMenuTitle());
                            ObjTransaction.commit();
                        }
                        else
                        {
                            Log.d(MODULE,
                                    MainActivity.TAG + " fragment is null");
                        }

                        // update selected item and title
                        SetListItemBackground(groupPosition);
                        lblAppHeaderView.setText(ObjMainMenu.getMenuTitle());
                        break;

                    // nFlag is cleared so that the completion callback does not replay the
                    // notification that launched the activity. THREAD_POOL_EXECUTOR lets the sync
                    // run alongside other AsyncTasks rather than queuing behind them.
                    case 3: //Sync menu.
                        mDrawerLayout.closeDrawer(Lst_MainMenu);

                        manualSync = true;
                        if (AppUtils.isNetworkAvail(mContext)) {
                            nFlag = false;
                            new SyncProcess(mContext, false,true,MainActivity.this,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Logout runs only with a network connection, because logoutDataTask posts
                    // device details to the server before clearing the session.
                    case 4:
                        if (AppUtils.isNetworkAvail(mContext)) {
                            new logoutDataTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }else {
                            Toast.makeText(mContext, "Turn on your network connection.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                mDrawerLayout.closeDrawer(Lst_MainMenu);
            }

            return false;
        }
    };

    /**
     * Collapses the previously expanded group whenever a different one expands, so at most one
     * group stays open.
     */
    ExpandableListView.OnGroupExpandListener lst_onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (groupPosition != lastExpandedGroupPosition) {
                Lst_MainMenu.collapseGroup(lastExpandedGroupPosition);
            }
            lastExpandedGroupPosition = groupPosition;
        }
    };

    /**
     * Maps an adapter position to the same index in expMenu, sets the title and highlights that
     * group.
     */
    AdapterView.OnItemSelectedListener lst_OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "lst_OnItemSelectedListener:";
            Log.d(MODULE, TAG);
            MainMenu ObjMainMenu = expMenu.get(position);
            lblAppHeaderView.setText(ObjMainMenu.getMenuTitle());
            SetListItemBackground(position);
            Log.d(MODULE, TAG + ObjMainMenu.getMenuTitle());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Writes Shared_RememberMe back with its current value, so that choice survives logout. The
     * user and company IDs become "NA", which onStart treats as logged out.
     */
    private void logoutUser() {

        SharedPreferences.Editor editor = mpreferences.edit();
        if (mpreferences.getBoolean("Shared_RememberMe", false))
        {
            editor.putBoolean("Shared_RememberMe", true);
        }
        else
        {
            editor.putBoolean("Shared_RememberMe", false);
        }
        editor.putString("Shared_UserId", "NA");
        editor.putString("Shared_CompanyId", "NA");
        editor.apply();

        GotoActivityLogin();
    }

    /**
     * AdapterView returns INVALID_POSITION (-1) when nothing is selected, which is common in touch
     * mode.
     */
    public int GetCurrentPosition() {

        return Lst_MainMenu.getSelectedItemPosition();
    }

    /**
     * The position must be a valid index into expMenu. An out-of-range value throws inside the try
     * and is only logged, leaving the screen unchanged. For the Settings group, whose fragment is
     * null, only the highlight and title change.
     */
    public void SelectItem(int position) {
        TAG = "Select Item";
        Log.d(MODULE, TAG);
        try {
            if (Lst_MainMenu != null) {
                MainMenu ObjMainMenu = expMenu.get(position);

                Fragment fragment = ObjMainMenu.getFragment();

                if (fragment != null) {
                    // Insert the fragment by replacing any existing fragment
                    FragmentTransaction ObjTransaction = mManager.beginTransaction();
                    ObjTransaction.replace(R.id.content_frame, fragment,ObjMainMenu.getMenuTitle());
                    ObjTransaction.addToBackStack(ObjMainMenu.getMenuTitle());
                    ObjTransaction.commit();
                } else {
                    Log.d(MODULE,
                            MainActivity.TAG + " fragment is null");
                }
                // update selected item and title, then close the drawer
                SetListItemBackground(position);
                lblAppHeaderView.setText(ObjMainMenu.getMenuTitle());
                mDrawerLayout.closeDrawer(Lst_MainMenu);
            } else {
                Log.d(MODULE, MainActivity.TAG + " is null");
            }
        } catch (Exception ex) {
            Log.e(MODULE, MainActivity.TAG + " Exception Occurs : "
                    + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sets the selected flag on exactly one group. For example, position 2 of six groups leaves
     * only index 2 selected, and a position outside the list clears every flag.
     */
    public void SetListItemBackground(int position) {
        TAG = "SetListItemBackground";
        Log.d(MODULE, TAG);

        // mark only the item at the given position as selected

        for (int i = 0; i < expMenu.size(); i++) {
            if (i == position) {
                expMenu.get(position).setSelected(true);
            } else if (i != position) {
                expMenu.get(i).setSelected(false);
            }
        }

        ObjMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first group whose flag is set, or 0 when none is set.
     */
    public int getSelectedMainMenuPosition() {
        TAG = "getSelectedMainMenuPosition";
        Log.d(MODULE, TAG);
        for (int i = 0; i < expMenu.size(); i++) {
            if (expMenu.get(i).isSelected())
                return i;
        }

        return 0;
    }

    /**
     * Decodes the resource into a Bitmap and wraps it in a drawable. The resource must be a bitmap
     * image; BitmapFactory returns null for one it cannot decode.
     */
    @SuppressWarnings("deprecation")
    public Drawable GetDrawable(int ResId) {
        TAG = "GetDrawable";
        Log.d(MODULE, TAG);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResId);
        Drawable d1 = new BitmapDrawable(getResources(), bitmap);
        return d1;
    }

    /**
     * Any view attached to the window supplies a usable token, and the drawer list is used here.
     * Failures are logged, not thrown.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager in = (InputMethodManager) mContext
                    .getSystemService(INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(Lst_MainMenu.getWindowToken(), 0);
        } catch (Exception ex) {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG + " Exception Occurs " + ex);
        }

    }

    //---------------------------- BADGE OnClickListener ----------------------
    View.OnClickListener badge_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            TAG = "adge_OnClickListener:";
            Log.d(MODULE, TAG);

            if(AppUtils.isNetworkAvail(mContext))
            {
                GotoNotificationList();
            }
            else
            {
                AppUtils.showAlert(
                        mActivity, "TeamKonnect",
                        "Internet connection not available.", 0);
            }
        }
    };

    /**
     * Replaces the content with a new notification list and adds it to the back stack under "Task
     * Notifications".
     */
    public void GotoNotificationList()
    {
        TAG = "GotoJobView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Notifications";

            FragmentNotificationList _notify = new FragmentNotificationList();
            Bundle args = new Bundle();
            _notify.setArguments(args);
            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _notify ,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * finish removes this activity, so Back on the login screen does not return here.
     */
    public void GotoActivityLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs after each drawer open or close because the toggle invalidates the menu. It hides the
     * settings action while the drawer is open and re-applies the group highlight; exceptions,
     * such as a missing menu item, are logged.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        TAG = "onPrepareOptionsMenu";
        Log.d(MODULE, TAG);
        try {
            // if nav drawer is opened, hide the action items
            boolean drawerOpen = mDrawerLayout.isDrawerOpen(Lst_MainMenu);
            menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
            SetListItemBackground(mSelectedPosition);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The drawer toggle gets the first chance at the home button. If it does not consume the
     * event, home acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle your other action bar items...

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Order of handling: an open drawer is closed first. Otherwise the activity finishes when a
     * single back-stack entry is left, or pops an entry when there are more.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            TAG = "onBackPressed";
            Log.d(MODULE, TAG);
            boolean drawerOpen = mDrawerLayout.isDrawerOpen(Lst_MainMenu);
            if(drawerOpen)
            {
                mDrawerLayout.closeDrawer(Lst_MainMenu);
            }
            else
            {
                // One entry means only the first screen from SelectItem remains, and popping it
                // would undo that replace and leave the content frame empty. With zero entries,
                // popBackStack has nothing to pop, so the activity stays open.
                if(mManager.getBackStackEntryCount() == 1)
                {
                    finish();
                }
                else
                {
                    mManager.popBackStack();
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * The toggle has to see configuration changes to keep its indicator consistent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /* Pass any configuration change to the drawer toggle */
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Cancels any running timer and then starts a new one when notifications are enabled. The
     * "notilimit" preference gives the period in minutes.
     */
    private void start_notify_timer() {
        TAG = "start_notify_timer:";
        Log.d(MODULE, TAG);
        try
        {
            if (timer != null)
            {
                timer.cancel();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        SharedPreferences sharedPrefs;
        sharedPrefs = AppUtils.getAppPreference();
        // A non-numeric "notilimit" throws NumberFormatException here, which onStart's try
        // catches. Example: "5" gives a period of 5 × 60000 = 300000 ms.
        int interval = Integer.parseInt(sharedPrefs
                .getString("notilimit", "1"));

        if (sharedPrefs.getBoolean(
                "notification", true)) {
            timer = new Timer();
            // The first count request fires after one second and then repeats every interval.
            // Timer rejects a period of zero or less, so "notilimit" must be at least 1.
            timer.schedule(new badgetask(), 1000, (60 * 1000) * interval);
        }

        Log.d(MODULE, TAG+"-"+(60 * 1000) * interval);
    }


    /**
     * Runs on the Timer's own thread and starts a LoadNotificationCount with freshly built
     * parameters on each tick. The activity passed in implements NotificationCountListener, so the
     * result arrives in onNotificationCountLoaded.
     */
    class badgetask extends TimerTask {

        public void run() {
            TAG = "badgetask: run()";
            Log.d(MODULE, TAG);
            new LoadNotificationCount(mActivity,FormUrl_Notification(),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A failed load leaves the badge unchanged. A count of 0 sets the text "0", which
     * setDrawerClosed reads as the signal to keep the badge hidden.
     */
    @Override
    public void onNotificationCountLoaded(boolean IsSuccess, int count, int result) {

        TAG = "onNotificationCountLoaded:";
        Log.d(MODULE, TAG);

        if (IsSuccess)
        {
            //------------- SET BADGE OF NOTIFICATION COUNT ------- START
            if (count != 0) {
                // A non-zero count is shown only while the drawer is closed, because
                // setDrawerOpened hides the badge. setDrawerClosed reveals it later, based on this
                // text.
                badge.setText(String.valueOf(count));
                boolean drawerOpen = mDrawerLayout.isDrawerOpen(Lst_MainMenu);
                if(!drawerOpen) {
                    badge.setVisibility(View.VISIBLE);
                }
            } else {
                badge.setText("0");
                badge.setVisibility(View.GONE);
            }
            //------------- SET BADGE OF NOTIFICATION COUNT ------- END
        }
    }

    /**
     * Static entry point for other classes. A non-zero count updates the text without changing
     * visibility, and zero hides the badge.
     */
    public static void updateNotificationCount(int count)
    {
        if (count != 0)
        {
            badge.setText(String.valueOf(count));
        }
        else
        {
            badge.setText("0");
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title and the badge while the drawer is open, looking both up again from the
     * custom view.
     */
    private void setDrawerOpened()
    {
        TAG = "setDrawerOpened";
        Log.d(MODULE, TAG);
        try {
            View view =  getSupportActionBar().getCustomView();
            lblAppHeaderView = (TextView) view.findViewById(R.id.textViewAppTitle);
            badge = (Button) view.findViewById(R.id.badge);
            lblAppHeaderView.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Shows the title again and shows the badge unless its text is "0". For example, text "3"
     * makes it visible.
     */
    private void setDrawerClosed()
    {
        TAG = "setDrawerClosed";
        Log.d(MODULE, TAG);
        try {
            View view =  getSupportActionBar().getCustomView();
            lblAppHeaderView = (TextView) view.findViewById(R.id.textViewAppTitle);
            badge = (Button) view.findViewById(R.id.badge);
            lblAppHeaderView.setVisibility(View.VISIBLE);

            if(!badge.getText().toString().equals("0"))
            {
                badge.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * MyApplication's visibility flag, toggled here and in onResume, is what
     * CreateUserDeviceDetailJson reports as AppStatus.
     */
    @Override
    protected void onPause()
    {
        TAG = "onPause:";
        Log.d(MODULE, TAG);
        super.onPause();
        isInFront = false;
        MyApplication.activityPaused();
    }

    @Override
    protected void onResume()
    {
        TAG = "onResume:";
        Log.d(MODULE, TAG);
        super.onResume();
        isInFront = true;
        MyApplication.activityResumed();

    }

    /**
     * Logs the time elapsed since stime and stores the current time as the new reference.
     */
    @Override
    protected void onPostResume()
    {
        TAG = "onPostResume:";
        Log.d(MODULE, TAG);

        stime = execTimeLog(stime);
        Log.d(MODULE, "STart time : " +stime);
        super.onPostResume();
    }


    /**
     * Used after onStart's first open and after every successful sync.
     */
    public void openSideMenu()
    {
        mDrawerLayout.openDrawer(Lst_MainMenu);

    }

    /**
     * Binds SignalRService again when returning from the stopped state. mBound is raised here as
     * well as in onServiceConnected, and onDestroy checks it to decide whether to unbind.
     */
    @Override
    protected void onRestart()
    {
        TAG = "onRestart:";
        Log.d(MODULE, TAG);
        Intent intent=new Intent();
        intent.setClass(mContext, SignalRService.class);
        bindService(intent,mConnection, Context.BIND_AUTO_CREATE);

        Log.d("SimpleSignalR", "started");
        mBound = true;

        super.onRestart();
    }

    /**
     * Runs on every start. It restarts the badge timer, which onStop cancels, opens the drawer
     * once while drawer_flag is set, and refreshes the online users when a user ID is stored and a
     * network is available.
     */
    @Override
    protected void onStart()
    {
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        try
        {
            start_notify_timer();
            if (drawer_flag == true)
            {
                openSideMenu();
                drawer_flag = false;
            }

            if (AppUtils.isNetworkAvail(mContext))
            {
                String userid = mpreferences.getString("Shared_UserId", "NA");
                // "NA" is the value logoutUser writes, and also the default when no user ID was
                // ever stored.
                if (!userid.isEmpty() && !userid.equals("NA"))
                {
                    //To get Online users list to local.
                    new onlineUserDataTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            else
            {
                Log.d(MODULE, TAG+"no network");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        TAG = "onStop:";
        Log.d(MODULE, TAG);
        // Cancelling stops further badge polls; a cancelled Timer cannot be reused, so
        // start_notify_timer creates a new one.
        if(timer != null)
        {
            timer.cancel();
        }
        super.onStop();
    }

    /**
     * Returns the content to a new FragmentCategoryList titled after group 0 and highlights that
     * group. It is used when an automatic sync succeeds.
     */
    private void refreshMainFragment ()
    {
        String menu_Title = expMenu.get(0).getMenuTitle();
        Fragment fragment ;

        fragment = new FragmentCategoryList();
        mSelectedPosition = 0;

        try
        {
            if (fragment != null) {
                // Insert the fragment by replacing any existing fragment
                FragmentTransaction ObjTransaction = mManager.beginTransaction();
                ObjTransaction.replace(R.id.content_frame, fragment, menu_Title);
                ObjTransaction.addToBackStack(menu_Title);
                ObjTransaction.commit();
            }
            else
            {
                Log.d(MODULE, MainActivity.TAG + " fragment is null");
            }

            // update selected item and title
            SetListItemBackground(mSelectedPosition);
            lblAppHeaderView.setText(menu_Title);
        }
        catch(Exception e)
        {
            Log.d(MODULE, TAG+" "+e.getMessage());
        }
    }

    /**
     * Opens the task view for a notification task. Here the keys carry a "B_" prefix, unlike the
     * editor methods below.
     */
    public void GotoViewTaskFragment(NotificationClass mSelectedTask) {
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
            args.putBoolean("IsNotificationTask", true);
            args.putString("title", mSelectedTask.getTaskTitle());
            args.putString("nid", mSelectedTask.getNotificationId());
            args.putString("hid", mSelectedTask.getHistoryWallID());


            _fragmentTaskview.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _fragmentTaskview,
                    FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Opens the checklist task editor for a notification with isAllAccount false. The notification
     * and history wall IDs are passed as "nid" and "hid".
     */
    public void GotoFragmentEditSpChecklistTask(NotificationClass mSelectedTask)
    {
        TAG = "GotoFragmentEditSpChecklistTask";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "TaskEdit View";

            FragmentEditSPChecklistTask _FragmentEditJobTask = new FragmentEditSPChecklistTask();

            Bundle args = new Bundle();
            args.putString("RecordId", mSelectedTask.getRecordId());
            args.putString("TaskId", mSelectedTask.getTaskId());
            args.putString("EntityId", mSelectedTask.getEntityId());
            args.putBoolean("isAllAccount", false);
            args.putString("TaskFrom", "Task Manager");
            args.putBoolean("IsNotificationTask", true);
            args.putString("title", mSelectedTask.getTaskTitle());
            args.putString("nid", mSelectedTask.getNotificationId());
            args.putString("hid", mSelectedTask.getHistoryWallID());

            _FragmentEditJobTask.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Opens the job task editor from a notification and marks the arguments with
     * IsNotificationTask.
     */
    public void GoToEditJobTask(NotificationClass mSelectedTask) {
        TAG = "GoToEditJobTask";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task List";

            FragmentEditJobTask _fragmentTaskview = new FragmentEditJobTask();

            Bundle args = new Bundle();

            args.putString("TaskId", mSelectedTask.getTaskId());
            args.putString("RecordId", mSelectedTask.getRecordId());
            args.putString("RecordName", mSelectedTask.getRecordName());
            args.putString("EntityId", mSelectedTask.getEntityId());
            args.putString("TaskFrom", "Task Manager");
            args.putBoolean("IsNotificationTask", true);

            args.putString("title", mSelectedTask.getTaskTitle());
            args.putString("nid", mSelectedTask.getNotificationId());
            args.putString("hid", mSelectedTask.getHistoryWallID());
            _fragmentTaskview.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _fragmentTaskview,
                    FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Builds the job task editor from the push-extra fields rather than from a notification
     * object, so no title, notification ID or history wall ID is passed.
     */
    public void GoToEditJobTaskPush() {
        TAG = "GoToEditJobTaskPushTAg";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task List";

            FragmentEditJobTask _fragmentTaskview = new FragmentEditJobTask();

            Bundle args = new Bundle();

            args.putString("TaskId", TaskID);
            args.putString("RecordId", RecordId);
            args.putString("EntityId", EntityId);
            args.putString("TaskFrom", "Task Manager");
            _fragmentTaskview.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _fragmentTaskview,
                    FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Hides the keyboard and then shows the business detail screen for the given company ID.
     */
    public void GotoBusinessDetailFragment(String Str_CompanyId, boolean isAllAccount) {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {

            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle args = new Bundle();
            args.putString("B_CompanyId", Str_CompanyId);
            args.putBoolean("isAllAccount", isAllAccount);
            FragmentBusinessDetail _FragmentBusinessDetail = new FragmentBusinessDetail();
            _FragmentBusinessDetail.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentBusinessDetail ,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Opens the comment list for a task and passes the notification itself as the "nClass"
     * parcelable.
     */
    public void GotoJobCommentsView(NotificationClass mSelectedTask) {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task Comments";

            FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();

            args.putString("TaskId", mSelectedTask.getTaskId());
            args.putString("JobTitle", mSelectedTask.getTaskTitle());
            args.putString("EntityId", "6"); //EntityId for Task is always 6.
            args.putString("TaskFrom", "TaskManager");
            args.putBoolean("IsFromTaskManager", true);
            args.putBoolean("IsNotificationTask", true);

            args.putString("title", mSelectedTask.getTaskTitle());
            args.putString("nid", mSelectedTask.getNotificationId());
            args.putString("hid", mSelectedTask.getHistoryWallID());
            args.putParcelable("nClass",mSelectedTask);
            _FragmentJobHistoryWallList.setArguments(args);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame,
                    _FragmentJobHistoryWallList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Same comment list as GotoJobCommentsView, but with entity "15", TaskFrom "Video Assist" and
     * IsFromTaskManager false.
     */
    public void GotoCallCommentsView(NotificationClass mSelectedTask)
    {
        TAG = "GotoCallCommentsView";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task Comments";

            FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();

            args.putString("TaskId", mSelectedTask.getTaskId());
            args.putString("JobTitle", mSelectedTask.getTaskTitle());
            args.putString("EntityId", "15");
            args.putString("TaskFrom", "Video Assist");
            args.putBoolean("IsFromTaskManager", false);
            args.putBoolean("isAllAccount", false);
            args.putBoolean("IsNotificationTask", true);

            args.putString("title", mSelectedTask.getTaskTitle());
            args.putString("nid", mSelectedTask.getNotificationId());
            args.putString("hid", mSelectedTask.getHistoryWallID());
            args.putParcelable("nClass",mSelectedTask);
            _FragmentJobHistoryWallList.setArguments(args);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame,
                    _FragmentJobHistoryWallList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /**
     * Cancels the system notification with this ID. The ID must match the one it was posted with,
     * and an unknown ID has no effect.
     */
    private void cancelNotification(int notificationId)
    {
        if (Context.NOTIFICATION_SERVICE != null)
        {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
            nMgr.cancel(notificationId);
        }
    }

    /**
     * Called when a SyncProcess ends. On success it refreshes the main screen after an automatic
     * sync, opens the drawer, confirms a manual sync, and then replays the notification and push
     * routing now that the local data is current. On failure it shows the result message.
     */
    @Override
    public void onSyncProcessCompleted(boolean IsSuccess,String resultMsg) {
        TAG = "onSyncProcessCompleted:";
        Log.d(MODULE,TAG+"- Sync completed");

        if (IsSuccess)
        {
            if(autosync)
            {
                refreshMainFragment ();
            }

            openSideMenu(); //by default open Navigation drawer.

            if (manualSync)
            {
                AppUtils.showAlert(mActivity, ALERT_TITLE, "Success!", 0);
            }

            // No date or availability checks are repeated here, because the sync has just fetched
            // the data; each case opens its screen directly.
            if (nFlag)
            {
                if (nClass != null)
                {
                    if(nClass.getEntityId().equals("15"))
                    {
                        GotoCallCommentsView(nClass);
                    } else if (nClass.getNotificationMessage().contains("Task") && nClass.getNotificationMessage().contains("updated")) {

                        AppTaskHelper taskObj = new AppTaskHelper(mContext);
                        boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                        AppCompanyHelper obj = new AppCompanyHelper(mContext);
                        String recordName = "";
                        if(!nClass.getRecordId().isEmpty())
                        {
                            recordName = obj.getCompanyNameById(nClass.getRecordId());
                        }

                        if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                        {
                            if(isChecklistTask)
                            {
                                GotoFragmentEditSpChecklistTask(nClass);
                            }
                        }
                        else
                            {
                            GoToEditJobTask(nClass);
                        }
                    }
                    else if (nClass.getNotificationMessage().contains("has commented") ||
                            nClass.getNotificationMessage().contains("New document has been uploaded by")||
                            nClass.getNotificationMessage().contains("New photo has been posted by")||
                            nClass.getNotificationMessage().contains("HistoryWall downloaded from server"))
                    {

                        AppTaskHelper taskObj = new AppTaskHelper(mContext);
                        boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                        AppCompanyHelper obj = new AppCompanyHelper(mContext);
                        String recordName = "";
                        if(!nClass.getRecordId().isEmpty())
                        {
                            recordName = obj.getCompanyNameById(nClass.getRecordId());
                        }

                        if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                        {
                            if(isChecklistTask)
                            {
                                GotoFragmentEditSpChecklistTask(nClass);
                                GotoJobCommentsView(nClass);
                            }
                        }
                        else
                            {
                            GoToEditJobTask(nClass);
                            GotoJobCommentsView(nClass);
                        }
                    }
                    else {

                        if (nClass.getIsTask().equals("2"))
                        {
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                            AppCompanyHelper obj = new AppCompanyHelper(mContext);
                            String recordName = "";
                            if(!nClass.getRecordId().isEmpty())
                            {
                                recordName = obj.getCompanyNameById(nClass.getRecordId());
                            }

                            if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                            {
                                if(isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(nClass);
                                    GotoJobCommentsView(nClass);
                                }
                            }
                            else
                                {
                                GoToEditJobTask(nClass);
                                GotoJobCommentsView(nClass);
                            }
                        }
                        else if(nClass.getNotificationMessage().contains("Property uploaded to server now"))
                        {
                            GotoBusinessDetailFragment(nClass.getTaskId(),false);

                            //SAVE NOTIFICATION AS READ.
                            AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
                            appLNHelper.updateNotified(nClass.getNotificationId());
                            appLNHelper.deleteNotification(nClass.getNotificationId());
                        }
                        else if(nClass.getNotificationMessage().contains("Task downloaded from server"))
                        {
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                            AppCompanyHelper obj = new AppCompanyHelper(mContext);
                            String recordName = "";
                            if(!nClass.getRecordId().isEmpty())
                            {
                                recordName = obj.getCompanyNameById(nClass.getRecordId());
                            }

                            if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                            {
                                if(isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(nClass);
                                }
                            }
                            else
                                {
                                GoToEditJobTask(nClass);
                            }
                        }
                        else if (nClass.getIsTask().equals("1")) {   //1 for Task,2 for comments
                            AppTaskHelper taskObj = new AppTaskHelper(mContext);
                            boolean isChecklistTask = taskObj.isChecklistTask(nClass.getTaskId());

                            AppCompanyHelper obj = new AppCompanyHelper(mContext);
                            String recordName = "";
                            if(!nClass.getRecordId().isEmpty())
                            {
                                recordName = obj.getCompanyNameById(nClass.getRecordId());
                            }

                            if(!recordName.isEmpty() && recordName.equalsIgnoreCase("Self Provision"))
                            {
                                if(isChecklistTask)
                                {
                                    GotoFragmentEditSpChecklistTask(nClass);
                                }
                            }
                            else
                                {
                                GoToEditJobTask(nClass);
                            }
                        }
                    }
                }
            }

            // Routing runs once per push. Clearing EntityId below makes this check fail on later
            // syncs.
            if(EntityId != null && RecordId != null && NotificationType != null)
            {
                Log.e("NotificationTypeMAinAct",NotificationType+" EntityId= "+EntityId);

                if(EntityId.equals("16") && NotificationType.equals("71"))  //Goto Project List
                {
                    GotoFragmentProjectList();
                }
                else if(EntityId.equals("16") && NotificationType.equals("80") && TaskID != null)
                {
                    GoToEditJobTaskPush();
                }
                else if(EntityId.equals("16") && NotificationType.equals("73"))   //Goto Project Wall
                {
                    AppProjectHelper objProject = new AppProjectHelper(mContext);
                    // Opens the project wall only for a project that is stored locally and not
                    // deleted; otherwise it falls back to the project list.
                    if(objProject.isProjectAvailableNotDeleted(RecordId))
                    {
                        GotoFragmentProjectWall(RecordId);
                    }
                    else{
                        GotoFragmentProjectList();
                    }
                }
                else if(EntityId.equals("17") && NotificationType.equals("74"))   //Goto Project IM
                {
                    GotoFragmentProjectIM(CreatedBy);
                }
                else if(EntityId.equals("10") && NotificationType.equals("101"))   //Goto Opportunity
                {
                    Log.e("NotificationTypeMAinAct","  GotoFragmentEditOpportunity "+NotificationType+" EntityId= "+EntityId);
                    GotoFragmentEditOpportunity(RecordId);
                }
                // The push is routed once; later syncs leave the screen as it is.
                EntityId = null;
            }

        }
        else
            {
            AppUtils.showAlert(mActivity, ALERT_TITLE, resultMsg, 0);
        }
    }

    /*   *
           * PROJECT WALL
     * */

    public void GotoFragmentProjectWall(String projectId)
    {
        // Despite the title, this opens FragmentProjectView, passing the project ID under
        // ARG_PROJECT_ID.
        TAG = "GotoFragmentProjectWall";
        Log.d(MODULE, TAG);
        try
        {
            FRAGMENT_TITLE ="FragmentProjectWall";
            FragmentProjectView _frag = new FragmentProjectView();
            Bundle args = new Bundle();
            args.putString(ARG_PROJECT_ID, projectId);
            _frag.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch(OutOfMemoryError e)
        {

        }

    }

    /*   / PROJECT WALL*/

    /*   *
     * PROJECT IM
 * */

    public void GotoFragmentProjectIM(String ToUser)
    {
        // Opens FragmentProjectWall in direct-message mode, addressed to the given user.
        Log.d("GotoFragmentProjectIM", "");

        try
        {
            // This local variable shadows the static FRAGMENT_TITLE, so the shared field keeps its
            // previous value.
            String FRAGMENT_TITLE ="FragmentProjectWall";
            FragmentProjectWall _frag = new FragmentProjectWall();
            Bundle args = new Bundle();
            args.putBoolean("ARG_IS_IM", true);
            args.putString("ARG_SEND_TO", ToUser);
            _frag.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag,FRAGMENT_TITLE);
            // This transaction is committed without addToBackStack, so Back pops the entry beneath
            // it instead of a separate entry for this screen.
            ObjTransaction.commit();

        }
        catch (Exception e)
        {
            Log.e("GotoProjectWall", "Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }

    /*   / PROJECT IM*/

    /*   *
      * PROJECT LIST
   * */

    public void GotoFragmentProjectList()
    {
        // Uses a local title like GotoFragmentProjectIM, but this transaction is added to the back
        // stack.
        Log.d("GotoFragmentProjectList", "");
        try
        {
            String FRAGMENT_TITLE ="FragmentProjects";
            FragmentProjects _frag = new FragmentProjects();

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        }
        catch (Exception e)
        {
            Log.e("GotoProjectWall", "Exception Occurs " + e);
        }catch(OutOfMemoryError e){

        }
    }
    /*   / PROJECT LIST*/

    public void GotoFragmentEditOpportunity(String id)
    {
        // Passes the record ID under ARG_COMPANYCALL_ID for the opportunity editor.
        TAG = "GotoFragmentEditOpportunity";
        Log.d(MODULE, TAG+" CompId "+id);
        try
        {
            FRAGMENT_TITLE ="FragmentEditOpportunity";
            FragmentEditOpportunity _frag = new FragmentEditOpportunity();
            Bundle args = new Bundle();
            args.putString(ARG_COMPANYCALL_ID, id);
            _frag.setArguments(args);

            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch(OutOfMemoryError e)
        {

        }

    }

    /**
     * Unbinds only if a binding is recorded, and removes the close-action receiver that onCreate
     * registered.
     */
    @Override
    protected void onDestroy()
    {
        TAG = "onDestroy:";
        Log.d(MODULE, TAG);
        if (mBound)
        {
            unbindService(mConnection);
            mBound = false;
        }
        if (mLocalBroadcastManager != null)
        {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Each send method forwards to SignalRService only while bound; when not bound, the call is
     * dropped without notice.
     */
    @Override
    public void sendMessage(String UserName, String UserID,
                            String MessageType, String Message, String ProjectID)
    {
        if(mBound)
        {
            mService.sendMessage(UserName, UserID, MessageType, Message, ProjectID);
        }
    }

    /**
     * Same bound check as sendMessage, with the bound state also logged.
     */
    @Override
    public void sendProjectFile(String UserName, String UserID,
                                String MessageType, String Message,String FileName,
                                String FilePreviewURL,String ProjectChatFileID,String ProjectID)
    {
        if(mBound)
        {
            mService.sendProjectFile(UserName, UserID, MessageType, Message,  FileName,FilePreviewURL,ProjectChatFileID, ProjectID);
        }

        Log.d("sendProjectFile", "mBound - \t" +mBound);
    }

    @Override
    public void sendMessageToUser(String UserName,
                                  String UserID, String MessageType, String Message, String ToUser)
    {
        if(mBound)
        {
            mService.sendMessageToUser(UserName, UserID, MessageType, Message, ToUser);
        }
    }

    /**
     * Forwards to the service's sendEditMassage; the service method name is spelled that way.
     */
    @Override
    public void sendEditMessage(String ChatID, String ChatContentDescription
            ,String ModifiedBy, String ModifiedByName,int ChatType) {
        if(mBound)
        {
            mService.sendEditMassage(ChatID, ChatContentDescription, ModifiedBy, ModifiedByName,ChatType);
        }
    }

    @Override
    public void sendDeleteMessage(String ChatID, String DeletedBy,int ChatType)
    {
        if(mBound)
        {
            mService.sendDeleteMassage(ChatID,DeletedBy,ChatType);
        }
    }

    /**
     * Asks the service to mark the user offline, again only while bound.
     */
    @Override
    public void sendLogoutUser(String userId)
    {
        if(mBound)
        {
            //Set User Offline using service
            mService.sendLogoutUser(userId);
        }
    }

    @Override
    public void sendCreateChatTask(String UserID,TaskClass Task,ArrayList<TaskSharesClass> TaskShares,ArrayList<TaskCategoriesClass> TaskCategories)
    {
        if(mBound)
        {
            mService.sendCreateChatTask(UserID, Task,TaskShares,TaskCategories);
        }
    }

    @Override
    public void sendFlagMassage(String ChatID, String ChatContentDescription
            ,String ModifiedBy, String ModifiedByName,int ChatType)
    {
        if(mBound)
        {
            mService.sendFlagMassage(ChatID, ChatContentDescription, ModifiedBy, ModifiedByName,ChatType);
        }
    }

    @Override
    public void sendUNFlagMassage(String ChatID, String ChatContentDescription
            ,String ModifiedBy, String ModifiedByName,int ChatType)
    {
        if(mBound)
        {
            mService.sendUNFlagMassage(ChatID, ChatContentDescription, ModifiedBy, ModifiedByName,ChatType);
        }
    }

    /**
     * Callback method defined in ConnectivityReceiver.
     * This method will be called whenever there is change in network connectivity
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Binds on every connectivity change, whether connected or not, so the service is
        // requested again whenever the network returns.
        Log.d("MainActivity", "onNetworkConnectionChanged - \t" +isConnected);
        Intent intent=new Intent();
        intent.setClass(mContext, SignalRService.class);
        bindService(intent,mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stores the service and raises mBound once binding completes, and also hands the service to
     * MyApplication so code outside this activity can reach it.
     */
    private final ServiceConnection mConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className,
                                       IBinder service)
        {
            TAG = "onServiceConnected:\t";
            Log.d(MODULE, TAG);
            // We've bound to SignalRService, cast the IBinder and get
            // SignalRService instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            try
            {
                MyApplication app = (MyApplication)mActivity.getApplication();
                app.mService = mService;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Android calls this only when the connection is lost unexpectedly. mService keeps its old
        // value, but mBound false stops the send methods from using it.
        public void onServiceDisconnected(ComponentName className)
        {
            TAG = "onServiceDisconnected:\t";
            Log.d(MODULE, TAG);

            mBound = false;
        }
    };

    /**
     * Same three parameters as FormUrl_Notification, added in a different order; used to fetch
     * online users.
     */
    public List<Pair<String, String>> FormUrlValues()
    {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);

        try
        {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("OSType", "1"));
            nameValuePair.add(new Pair<>("DevId", androidId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * Get Online users List from server.
     * @param Params request parameters
     * @throws Exception when the server cannot be reached or answers unexpectedly
     */
    private void getOnlineUsersList(List<Pair<String, String>> Params)throws Exception
    {
        // Posts to GetAllChatUsersStatus and rebuilds MyApplication's online-user list from the
        // JSON array returned. The RuntimeExceptions thrown here end in onlineUserDataTask's
        // catch.
        TAG = "getOnlineUsersList-";
        Log.d(MODULE, TAG+" ");

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/GetAllChatUsersStatus";
        System.out.println("Str_GetAllChatUsersStatus Url - " + Str_Url);

        String Str_Response = objConn.postServiceCall(mContext, Str_Url,Params);
        System.out.println("GetAllChatUsersStatus List Response is - "
                + Str_Response);

        // A null response, or "UH" or "INA", counts as failure. The last two are logged as no
        // connection, and null as an unknown response.
        if (Str_Response == null || Str_Response.equals("UH")|| Str_Response.equals("INA"))
        {
            if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA")))
            {
                Log.e(MODULE, TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
            }
            else
            {
                Log.e(MODULE, TAG+ " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
            }

        }
        else {
            try {

                TAG = "GetAllChatUsersStatus List Response";

                JSONArray jsonArray = new JSONArray(Str_Response);

                // Only a non-empty array clears and refills the list, so an empty response leaves
                // the previous online users in place.
                if (jsonArray.length() > 0)
                {
                    Log.d(MODULE, TAG + " Size : " + jsonArray.length());

                    MyApplication app = (MyApplication)mActivity.getApplication();
                    app.removeOnlineUsers();

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Any IsOnline value other than "1" records the user as offline.
                        if (jsonObj.getString("IsOnline").equals("1"))
                        {
                            ItemOnlineUsers objItemOnline = new ItemOnlineUsers(jsonObj.getString("UserID"),true);
                            app.addOnlineUser(objItemOnline);
                        }
                        else
                        {
                            ItemOnlineUsers objItemOnline = new ItemOnlineUsers(jsonObj.getString("UserID"),false);
                            app.addOnlineUser(objItemOnline);
                        }
                    }//for loop end
                }
                else if (jsonArray.length() == 0)
                {
                    Log.d(MODULE, TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
            }

        }
    }

    /**
     * Update user device details to server
     * @throws Exception
     */
    private void uploadData_UserDeviceDetails()throws Exception
    {
        // Posts the device details with SyncUpdatedStatus 1, which reports the current time as the
        // last update time. Every exception, including the ones thrown inside, is caught here, so
        // logout always continues.
        TAG = "uploadData_UserDeviceDetails:";
        Log.d(MODULE, TAG);
        int SyncUpdatedStatus = 1;
        try
        {
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
            System.out.println("Str_PostAppUserDeviceDetails Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSONObject(mContext,
                    Str_Url, 2, null,CreateUserDeviceDetailJson(SyncUpdatedStatus));
            System.out.println("PostUserDeviceDetails List Response is - "
                    + Str_Response);

            if (Str_Response == null || Str_Response.equals(""))
            {
                Log.e(MODULE, TAG+ " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
            }
            else
            {
                TAG = "uploadData_PostAppUserDeviceDetails Response";
                Log.d(MODULE, TAG + " - " + Str_Response);

                // A response without StatusCode throws a JSONException, which the outer catch
                // prints.
                String Str_Status = new JSONObject(Str_Response).getString("StatusCode");

                if (Str_Status.equals("200")) {
                    Log.d(MODULE, TAG + " Status : " + Str_Status);
                } else {
                    Log.e(MODULE, TAG + " ErrorResponse");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Creates Json from user device details to update on the server
     * @param SyncUpdatedStatus 1 to report the current time as last update time
     * @return device details as JSON
     */
    public JSONObject CreateUserDeviceDetailJson(int SyncUpdatedStatus) {
        // Assembles the device-detail JSON from preferences, device build data, the push token and
        // the app's visibility state.
        TAG = "CreateUserDeviceDetailJson";
        Log.d(MODULE, TAG);

        JSONObject objJSON = new JSONObject();

        try
        {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            String currentSyncDate = AppUtils.GetDateTime();
            String PhoneModel = Build.MANUFACTURER + " " + Build.MODEL;
            String AndroidVersion = Build.VERSION.RELEASE;

            //---------------  Auto Sync Interval and Notification Interval get from the resources in mins
            String[] sarr_values = mContext.getResources().getStringArray(R.array.syncIntervalValues);
            String sint = mpreferences.getString("synclimit", "1");
            // If the stored value is found, indexOf returns its position and the array access
            // gives back that same value. If it is missing, indexOf returns -1, the access throws,
            // and the catch returns an empty object, because every put comes after this step.
            int s_index = Arrays.asList(sarr_values).indexOf(sint);

            String Str_AutoSync_Interval_Mins = sarr_values[s_index];

            String[] narr_values = mContext.getResources().getStringArray(R.array.notificatiionIntervalValues);
            String nint = mpreferences.getString("notilimit", "1");
            int n_index = Arrays.asList(narr_values).indexOf(nint);

            String Str_Notification_Interval_Mins = narr_values[n_index];
            AppUserHelper usrHelperObj = new AppUserHelper(mContext);
            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);

            String Str_LastSyncUpdatedTime = "";
            // Status 1 reports the current time. Any other value reports the stored previous sync
            // date, passed through GetViewFormatDateTime when that succeeds and kept raw when it
            // throws; with no user row, the value stays empty.
            if(SyncUpdatedStatus == 1)
            {
                Str_LastSyncUpdatedTime = currentSyncDate;
            }
            else if(usrClassObj != null)
            {
                Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
                Log.d(MODULE, TAG+"- prevSyncDate -"+Str_LastSyncUpdatedTime);

                try
                {
                    Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
                }
                catch (Exception e){

                }
            }
            String Str_LastSyncRunTime = "";

            try
            {
                Str_LastSyncRunTime = mpreferences.getString("SyncRunDateTime","");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The Firebase token can be null before registration finishes, and it is sent as read.
            String tkn = FirebaseInstanceId.getInstance().getToken();
            Log.d("FirebasePush-Token", "Token [" + tkn + "]");


            objJSON.put("UserID",AppUtils.G_USERID);
            objJSON.put("DeviceID",androidId);
            objJSON.put("OSVersion","Android "+AndroidVersion);
            objJSON.put("OSType","1");
            objJSON.put("PushTokenID",tkn);
            objJSON.put("DeviceModel",PhoneModel);
            objJSON.put("AppVersion",mContext.getResources().getString(R.string.app_version));
            objJSON.put("IsEnabledAutoSync", (mpreferences.getBoolean("autosync", true) ?"1":"0"));
            objJSON.put("AutoSyncInterval", Str_AutoSync_Interval_Mins);
            objJSON.put("LastUpdatedDateTime",Str_LastSyncUpdatedTime);
            objJSON.put("LastSyncDateTime",Str_LastSyncRunTime);
            objJSON.put("IsEnabledNotification", (mpreferences.getBoolean("notification", true) ?"1":"0"));
            objJSON.put("IsNotificationSound", (mpreferences.getBoolean("notification_alert", true) ?"1":"0"));
            objJSON.put("CheckForNotificationInterval",Str_Notification_Interval_Mins);
            // Reports "Foreground" or "Background" from the flag that onResume and onPause
            // maintain.
            objJSON.put("AppStatus",(MyApplication.isActivityVisible() ?"Foreground":"Background"));
            // IsLoggedIn is always sent as "0", since this JSON is only built on the logout path.
            objJSON.put("IsLoggedIn","0");
            objJSON.put("IsConsecutiveSync", "0");

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return objJSON ;
    }

    /**
     * Background async task to get online users list
     */
    class onlineUserDataTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Fetches the online-user list off the main thread. Any failure is printed, and nothing is
         * shown to the user.
         */
        Context contxt;

        public onlineUserDataTask(Context contxt)
        {
            this.contxt = contxt;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
		@Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Builds the request parameters on the worker thread, just before the call.
                getOnlineUsersList(FormUrlValues()) ;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
		@Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }

    }

    /**
     * Shows a progress dialog, posts device details in the background, and then logs out on the
     * main thread, whether or not the post succeeded.
     */
    class logoutDataTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog pd = null;
        Context contxt;
        boolean  wo_tagimg;

        public logoutDataTask(Context contxt)
        {
            this.contxt = contxt;
        }

        @Override
        protected void onPreExecute()
        {
            // The dialog cannot be cancelled by the user, because the indeterminate
            // ProgressDialog.show overload is used.
            pd = ProgressDialog.show(contxt, "","Loading...", true);
            super.onPreExecute();
        }
		@Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                //Update userdevice details to server.
                uploadData_UserDeviceDetails();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
		@Override
        protected void onPostExecute(Void result) {
            if (pd != null && pd.isShowing())
            {
                pd.dismiss();
            }

            // logoutUser clears the stored IDs and opens the login screen, which finishes this
            // activity.
            logoutUser();
            super.onPostExecute(result);
        }

    }

    /**
     * Returns the current time so the caller can store it as the next reference. Example: a
     * reference of 1000 read at 1450 logs 450 and returns about 1450.
     */
    private long execTimeLog(long stime)
    {
        long ptime = System.currentTimeMillis()-stime;
        Log.d(TAG, "Time Elapsed : " +ptime);
        return System.currentTimeMillis();
    }
}
