/*
 * Shows the history wall for one record: a comment list, a box to post a comment, and two filter
 * buttons that reload the list with FilterStatus 1 or 0. onCreate reads ids and flags from the
 * arguments, onCreateView binds the views, and onStart wires the listeners and starts a
 * LoadJobHistoryWall task whose result arrives in onJobHistoryWallLoaded. A result 2 on a local
 * load with network present runs AsyncTaskToDownloadHistWall, which hands the server list to the
 * local history wall helper and reloads. Posts go through LoadHistoryWallComments, and tapping a
 * document row opens the local file or downloads it first.
 */
package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobHisotryWallListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.asyncprocesses.LoadHistoryWallComments;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobHistoryWall;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentJobHistoryWallList extends Fragment implements TaskLstListener,
        AdapterView.OnItemClickListener, JobHistoryWallListener, HistoryWallCommentsListener,
        NotificationDetailListener, NotificationCountListener {

    /**
     * Argument keys. onCreate reads ARG_JOB_ID before ARG_TASK_ID, and the Goto methods write
     * ARG_JOB_ID, and for the preview screen also ARG_JOB_TITLE, ARG_ENTITY_ID and ARG_TASK_FROM,
     * into the bundles of the screens they open.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";
    static final String ARG_TASK_ID = "TaskId";
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
    static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";
    static final String ARG_ENTITY_ID = "EntityId";
    static final String ARG_TASK_FROM = "TaskFrom";
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    public static final String MODULE = "FragJobHistoryWallList";

    /**
     * Static, so every instance shares it. onCreate sets it to "Jobs Manager" and initUI shows it
     * in the action bar. Each Goto method overwrites it with the tag and back-stack name it uses
     * for the fragment it opens.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Static log label that each method overwrites with its own name before logging. An exception
     * log prints whichever value was set last, and after an async callback that may belong to
     * another method.
     */
    public static String TAG = "";
    /**
     * Arguments bundle kept from onCreate. When the fragment was created without arguments it is
     * null, and strJobId and the other argument fields then stay null.
     */
    Bundle Args;

    private String Str_Title;
    private EditText editComments;
    private ImageButton btnAttach;
    private Button btnSend;
    private TextView txtEmptyComments;
    private ListView lstViewHistoryWall;
    private View TopDividerView;
    private RelativeLayout LytJobTaskFilter;
    private Context mContext;
    private TextView txtHeading;
    private TextView lblAppHeaderView;
    private Button Btn_More;
    private ActionBarActivity mActivity;
    private PopupWindow popupWindow;
    Bundle mSavedInstanceState;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    private MoreMenuAdapter _AdapterMoreMenu;
    private JobTaskClass selectedJobTask;
    private FragmentManager mManager;
    /**
     * Record id sent as RecordId in every request and as ARG_JOB_ID to the screens opened from
     * here. It is "" when neither id argument is given.
     */
    private String strJobId;
    private String strEntityId;
    private String TaskFrom;
    private JobHisotryWallListAdapter jobHistoryWallListadapter;
    /**
     * Download dialog. showDownloadProgress replaces it on each download, and DownloadFileAsync
     * updates and dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;
    private Button btn_hw_user;
    private Button btn_hw_all;
    /**
     * 1 selects the user filter and 0 the all filter, and FormUrl sends the value as FilterStatus.
     * onStart resets it to 1 each time the fragment starts.
     */
    private int seletedFilterStatus = 1;
    /**
     * Read from the "checkEditFlag" argument. When it is false, initUI disables the comment box
     * and the attach and send buttons.
     */
    boolean checkEditFlag = true;
    private InvokeWebService invokeWebService;
    private String TaskTitle;
    private String nid;
    private String hid;
    /**
     * Set from the "IsNotificationTask" argument. When it is true, onCreate also reads title, nid,
     * hid and nClass, and notificationStuff acts on them in onStart.
     */
    private boolean IsNotificationTask = false;
    /**
     * Progress dialog for sending a comment. onJobHistoryWallLoaded and
     * onHistoryWallCommentsLoaded both dismiss it when it is showing.
     */
    ProgressDialog dialog = null;
    private int listviewPosition;
    private NotificationClass nClass = null;
    /**
     * When true, the loads started by onStart and the filter buttons, and the post started by
     * send, first check AppUtils.isNetworkAvail and show an alert instead of starting when it is
     * false. When false, the task starts anyway and is passed the AppUtils.isOnline result.
     */
    boolean isAllAccount = false;
    /**
     * Set true when an all-account load starts or when onJobHistoryWallLoaded starts a download,
     * and false for the other loads started by onStart and the filter buttons.
     * onJobHistoryWallLoaded reads it to choose between showing a result 2 list and downloading.
     */
    boolean checkOnlineLoading = false;

    /**
     * Runs download_HistorywallList on a worker thread, then reloads the list on the UI thread.
     * download_HistorywallList catches its own exceptions, so the reload in onPostExecute runs
     * whether the download worked or not.
     */
    public class AsyncTaskToDownloadHistWall extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.</p>
         * <p/>
         * <p>This method won't be invoked if the task was cancelled.</p>
         *
         * @param aVoid The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The reload keeps the current FilterStatus through FormUrl. checkOnlineLoading was
            // already set true by onJobHistoryWallLoaded, so a second result 2 now fills the list
            // instead of downloading again.
            String Str_Url1 = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
            new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url1, true
                    ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        @Override
        protected Void doInBackground(Void... params) {
            download_HistorywallList();
            return null;
        }
    }

    /**
     * Takes the record id, title, entity id, origin and flags from getArguments(). Any exception
     * is reported and leaves the fields that were not yet assigned at their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            // mContext and mActivity are the same host activity. The cast requires it to be an
            // ActionBarActivity.
            mContext = getActivity();
            mActivity = ((ActionBarActivity) getActivity());

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            mEditor = mSharedPreferences.edit();

            // The typefaces are loaded once here. initUI uses book, and the filter code switches
            // between book and bold to mark the selected filter.
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            FRAGMENT_TITLE = "Jobs Manager";

            Args = getArguments();

            // isAllAccount is read before the branch below, so it is set whether or not the
            // fragment is being recreated.
            if (Args != null) {
                if (Args.containsKey("isAllAccount")) {
                    isAllAccount = Args.getBoolean("isAllAccount");
                }
            }

            // Both branches read the same keys from the arguments, because arguments survive
            // recreation while nothing is written to the saved state. checkEditFlag is read in
            // both branches as well.
            if (savedInstanceState == null) {
                if (Args != null) {
                    // The job id wins over the task id when both keys are present. With neither
                    // key the id is the empty string, which FormUrl then sends as RecordId.
                    if (Args.containsKey(ARG_JOB_ID)) {
                        strJobId = Args.getString(ARG_JOB_ID);
                    } else if (Args.containsKey(ARG_TASK_ID)) {
                        strJobId = Args.getString(ARG_TASK_ID);
                    } else {
                        strJobId = "";
                    }
                    if(Args.containsKey("checkEditFlag")){
                        checkEditFlag = Args.getBoolean("checkEditFlag");
                    }
                    if (Args.containsKey(ARG_JOB_TITLE)) {
                        Str_Title = Args.getString(ARG_JOB_TITLE);
                    } else {
                        Str_Title = "";
                    }
                    if (Args.containsKey(ARG_ENTITY_ID)) {
                        strEntityId = Args.getString(ARG_ENTITY_ID);
                    }
                    if (Args.containsKey(ARG_TASK_FROM)) {
                        TaskFrom = Args.getString(ARG_TASK_FROM);
                    }
                    if (Args.containsKey("IsNotificationTask")) {
                        IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    }
                    // The notification extras are read only when the flag is set, and otherwise
                    // nid, hid and nClass stay null. notificationStuff checks IsNotificationTask
                    // before it touches any of them.
                    if (IsNotificationTask) {
                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                        nClass = (NotificationClass) Args.getParcelable("nClass");
                    }
                }
            } else {
                if (Args != null) {
                    if (Args.containsKey(ARG_JOB_ID)) {
                        strJobId = Args.getString(ARG_JOB_ID);
                    } else if (Args.containsKey(ARG_TASK_ID)) {
                        strJobId = Args.getString(ARG_TASK_ID);
                    } else {
                        strJobId = "";
                    }
                    if(Args.containsKey("checkEditFlag")){
                        checkEditFlag = Args.getBoolean("checkEditFlag");
                    }
                    if (Args.containsKey(ARG_JOB_TITLE)) {
                        Str_Title = Args.getString(ARG_JOB_TITLE);
                    } else {
                        Str_Title = "";
                    }
                    if (Args.containsKey(ARG_ENTITY_ID)) {
                        strEntityId = Args.getString(ARG_ENTITY_ID);
                    }
                    if (Args.containsKey(ARG_TASK_FROM)) {
                        TaskFrom = Args.getString(ARG_TASK_FROM);
                    }
                    if (Args.containsKey("IsNotificationTask")) {
                        IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    }
                    if (IsNotificationTask) {
                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                        nClass = (NotificationClass) Args.getParcelable("nClass");
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading the arguments is logged and sent as a bug report. The
            // fragment still goes on to onCreateView with whatever fields were set before the
            // exception.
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
        // The view is inflated before the try block, so a failure in initUI still returns the
        // inflated layout, with some fields left unbound.
        View view = inflater.inflate(R.layout.fragment_history_wall_list, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With no options menu, the framework does not call onCreateOptionsMenu or
            // onOptionsItemSelected for this fragment.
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
     * One listener is shared by the attach, send and both filter buttons and dispatches on the
     * view id. Only Resources.NotFoundException is caught here.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {

                    case R.id.btnAttach:
                        // Attaching opens the image preview screen with the record's ids, title
                        // and account flag. No upload happens in this listener.
                        GotoHistoryWallImagePreviewView();
                        break;

                    case R.id.btnSendComment:
                        // The keyboard is hidden before validation, so it also closes when the
                        // empty-comment alert is shown.
                        HideKeyBoard();
                        // Trimming makes a comment of only spaces count as empty, so it gets the
                        // alert instead of a post.
                        String Str_Comments = (editComments.getText().toString()).trim();

                        if (Str_Comments != null && Str_Comments.length() > 0) {

                            // This dialog is dismissed in onJobHistoryWallLoaded after a
                            // successful post triggers a reload. A failed post or a missing
                            // network closes it directly.
                            dialog = ProgressDialog.show(mActivity, "",
                                    "Loading...", true);

                            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/InsertHistoryWall";

                            // With isAllAccount the post is refused when offline. Otherwise it is
                            // started, and the loader is passed the AppUtils.isOnline result.
                            if(isAllAccount){
                                if (AppUtils.isNetworkAvail(mContext)) {
                                    new LoadHistoryWallComments(mActivity, FragmentJobHistoryWallList.this, FormUploadHistoryWallUrl(Str_Comments), Str_Url, false
                                            ,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }else{
                                    dialog.dismiss();
                                    AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                                }
                            }
                            else{
                                new LoadHistoryWallComments(mActivity, FragmentJobHistoryWallList.this, FormUploadHistoryWallUrl(Str_Comments), Str_Url, false
                                        ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Please enter comments to proceed", 0);
                        }

                        break;

                    case R.id.btn_hw_all:
                        {
                            // The all filter sets the status to 0, so the else branch runs: the
                            // all button becomes black and bold, and the user button gray and
                            // book.
                            seletedFilterStatus = 0;

                            if (seletedFilterStatus == 1) {
                                btn_hw_all.setTextColor(Color.GRAY);
                                btn_hw_user.setTextColor(Color.BLACK);
                                btn_hw_user.setTypeface(tf_dosis_bold);
                                btn_hw_all.setTypeface(tf_dosis_book);
                            } else {
                                btn_hw_user.setTextColor(Color.GRAY);
                                btn_hw_all.setTextColor(Color.BLACK);
                                btn_hw_user.setTypeface(tf_dosis_book);
                                btn_hw_all.setTypeface(tf_dosis_bold);
                            }

                            // The reload sends FilterStatus 0 through FormUrl, and its result
                            // comes back to onJobHistoryWallLoaded like any other load.
                            String Str_Url1 = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";

                            if(isAllAccount){
                                if (AppUtils.isNetworkAvail(mContext)) {
                                    checkOnlineLoading = true;
                                    new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url1, true
                                            ,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }else{
                                    AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                                }
                            }else{
                                checkOnlineLoading = false;
                                new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url1, true
                                        ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                        break;

                    case R.id.btn_hw_user:
                        {
                            // Mirror of the all filter: status 1 makes the user button black and
                            // bold, then the wall reloads with FilterStatus 1.
                            seletedFilterStatus = 1;

                            if (seletedFilterStatus == 1) {
                                btn_hw_all.setTextColor(Color.GRAY);
                                btn_hw_user.setTextColor(Color.BLACK);
                                btn_hw_user.setTypeface(tf_dosis_bold);
                                btn_hw_all.setTypeface(tf_dosis_book);
                            } else {
                                btn_hw_user.setTextColor(Color.GRAY);
                                btn_hw_all.setTextColor(Color.BLACK);
                                btn_hw_user.setTypeface(tf_dosis_book);
                                btn_hw_all.setTypeface(tf_dosis_bold);
                            }

                            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";

                            if(isAllAccount){
                                if (AppUtils.isNetworkAvail(mContext)) {
                                    checkOnlineLoading = true;
                                    new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url, true
                                            ,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }else{
                                    AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                                }
                            }
                            else{
                                checkOnlineLoading = false;
                                new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url, true
                                        ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                        break;

                    default:
                        break;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Runs on each start, including a return from a screen opened here, so the list reloads and
     * the filter resets to the user view.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            // mManager is fetched again because the navigation methods commit their transactions
            // through it.
            mManager = mActivity.getSupportFragmentManager();
            selectedJobTask = null;
            // SetListeners needs the views bound by initUI in onCreateView, which the framework
            // runs before onStart.
            LoadMoreMenu();
            SetListeners();

            int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
            mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName();

            seletedFilterStatus = 1;

            if (seletedFilterStatus == 1) {
                btn_hw_all.setTextColor(Color.GRAY);
                btn_hw_user.setTextColor(Color.BLACK);
                btn_hw_user.setTypeface(tf_dosis_bold);
                btn_hw_all.setTypeface(tf_dosis_book);
            } else {
                btn_hw_user.setTextColor(Color.GRAY);
                btn_hw_all.setTextColor(Color.BLACK);
                btn_hw_user.setTypeface(tf_dosis_book);
                btn_hw_all.setTypeface(tf_dosis_bold);
            }

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";

            if(isAllAccount){
                if (AppUtils.isNetworkAvail(mContext)) {
                    checkOnlineLoading = true;
                    new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url, true
                            ,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                }
            }
            else{
                checkOnlineLoading = false;
                new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url, true
                        ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // Notification handling runs right after the wall load has been started, not after
            // that load finishes.
            notificationStuff();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Acts on a screen opened from a notification. With a real hid already in the local wall
     * table, or with either of the two placeholder hid strings, it fetches the notification
     * detail, then marks the local notification nid as notified and deletes it. With a real hid
     * not yet stored, it shows an alert naming the sync interval and stores a local notification
     * for the record, unless one with the same message already exists.
     */
    private void notificationStuff() {
        AppHistoryWallHelper aHistHelper = new AppHistoryWallHelper(mContext);
        if (IsNotificationTask && !hid.equals("") && !hid.equals("00000000-0000-0000-0000-000000000000")) {
            if (aHistHelper.isHistoryWallAvailable(hid)) {
                new LoadNotificationDetail(mActivity, FragmentJobHistoryWallList.this, getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
                appLNHelper.updateNotified(nid);
                appLNHelper.deleteNotification(nid);
            } else {
                SharedPreferences mpreferences = AppUtils.getAppPreference();
                String[] arr_names = getResources().getStringArray(R.array.syncInterval);
                String[] arr_values = getResources().getStringArray(R.array.syncIntervalValues);
                String interval = mpreferences.getString("synclimit", "1");

                // The saved "synclimit" value, "1" by default, is found in the values array, and
                // the name at the same index goes into the alert. For example, a value at index 2
                // shows the third name.
                int index = Arrays.asList(arr_values).indexOf(interval);

                AppUtils.showAlert(mActivity, "TeamKonnect", "This historywall has not downloaded from the server. Please try again after " + arr_names[index] + " or initiate a manual sync", 2);

                //insert into local Notification list automatically
                if (IsNotificationTask) {
                    // Each added notification gets a fresh random id. Duplicates are prevented by
                    // record id plus message, not by id, so opening the same notification again
                    // adds no second entry.
                    UUID nId = UUID.randomUUID();
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    f.setTimeZone(TimeZone.getTimeZone("GMT"));

                    AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);

                    // nClass from the arguments is changed in place and reused as the new
                    // notification, with its task id, title, id, message and IsTask "2"
                    // overwritten.
                    nClass.setTaskId(strJobId);
                    nClass.setTaskTitle(TaskTitle);
                    nClass.setNotificationId(nId.toString());
                    nClass.setNotificationMessage("HistoryWall downloaded from server now.");
                    nClass.setIsTask("2");


                    if (!appLNHelper.isNotificationAvailableByRecord(strJobId, "HistoryWall downloaded from server now.")) {
                        appLNHelper.addNotification(nClass);
                    }
                }
            }
        } else {
            // A placeholder hid skips the local lookup and goes straight to fetching and clearing
            // the notification, as for a wall that is already stored.
            if (IsNotificationTask) {
                new LoadNotificationDetail(mActivity, FragmentJobHistoryWallList.this, getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
                appLNHelper.updateNotified(nid);
                appLNHelper.deleteNotification(nid);
            }
        }
    }

    /**
     * The navigation methods share one pattern: set FRAGMENT_TITLE, pass the record id in
     * ARG_JOB_ID, replace a container, and push the transaction on the back stack under the same
     * title. Here the "Is_Loading_Child_Task" preference picks content_frame when true and
     * job_content_frame otherwise. Exceptions are logged, and OutOfMemoryError is swallowed.
     */
    public void GotoSiteVisitsView() {
        TAG = "GotoSiteVisits";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Job Site Visit View";
            FragmentJobSiteVisits _FragmentJobSiteVisits = new FragmentJobSiteVisits();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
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
     * Binds the layout's views and the action bar's custom title view, hides the action bar's more
     * button, and sets the heading to "History Wall - " plus the title argument. setAppTitle runs
     * after the try block, so it also runs when binding fails.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {
            txtHeading = (TextView) view.findViewById(R.id.lblHeadingInET);
            editComments = (EditText) view.findViewById(R.id.txt_comment);
            btnAttach = (ImageButton) view.findViewById(R.id.btnAttach);
            btnSend = (Button) view.findViewById(R.id.btnSendComment);
            txtEmptyComments = (TextView) view.findViewById(R.id.txt_no_comment);
            lstViewHistoryWall = (ListView) view.findViewById(R.id.history_listview);
            btn_hw_user = (Button) view.findViewById(R.id.btn_hw_user);
            btn_hw_all = (Button) view.findViewById(R.id.btn_hw_all);

            View customView = mActivity.getSupportActionBar().getCustomView();
            lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
            // The title first shows FRAGMENT_TITLE, and setAppTitle then overwrites it whenever
            // TaskFrom is set.
            lblAppHeaderView.setText(FRAGMENT_TITLE);
            Btn_More = (Button) customView.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            txtHeading.setText("History Wall - " + Str_Title);
            txtHeading.setTypeface(tf_dosis_book);
            editComments.setTypeface(tf_dosis_book);
            btnSend.setTypeface(tf_dosis_book);
            txtEmptyComments.setTypeface(tf_dosis_book);
            btn_hw_user.setTypeface(tf_dosis_book);
            btn_hw_all.setTypeface(tf_dosis_book);

            // checkEditFlag defaults to true, so the inputs are disabled only when the argument
            // passes false.
            if(checkEditFlag){
                editComments.setEnabled(true);
                btnAttach.setEnabled(true);
                btnSend.setEnabled(true);
            }else{
                editComments.setEnabled(false);
                btnAttach.setEnabled(false);
                btnSend.setEnabled(false);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        setAppTitle();
    }

    /**
     * Three known TaskFrom values map to fixed titles, with "JobsManager" shown as "Jobs Manager".
     * Any other non-null value is shown as it is, and a null TaskFrom leaves the title set by
     * initUI. The title typeface is loaded from assets again on each call.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);

        try {
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));

            if (TaskFrom != null) {
                if (TaskFrom.equals("Task Manager"))
                    lblAppHeaderView.setText("Task Manager");
                else if (TaskFrom.equals("Business Listings"))
                    lblAppHeaderView.setText("Business Listings");
                else if (TaskFrom.equals("JobsManager"))
                    lblAppHeaderView.setText("Jobs Manager");
                else
                    lblAppHeaderView.setText(TaskFrom);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Called from onStart, so the listeners are attached again on every start. Each call replaces
     * the previous listener rather than adding another.
     */
    public void SetListeners() {
        btnAttach.setOnClickListener(_OnClickListener);
        btnSend.setOnClickListener(_OnClickListener);
        btn_hw_all.setOnClickListener(_OnClickListener);
        btn_hw_user.setOnClickListener(_OnClickListener);
        lstViewHistoryWall.setOnItemClickListener(FragmentJobHistoryWallList.this);
    }

    /**
     * Rebuilds the four-entry more-menu list and its adapter on every start.
     */
    public void LoadMoreMenu() {
        // more menu
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Parameters for GetHistorywallComments. For example, strJobId "J1" with the user filter gives
     * [("RecordId","J1"), ("FilterStatus","1")], and the all filter sends "0" instead.
     * seletedFilterStatus is read at call time, so callers set the filter first.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("RecordId", strJobId));
            nameValuePair.add(new Pair<String, String>("FilterStatus", String.valueOf(seletedFilterStatus)));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Parameters for InsertHistoryWall: the record, the entity, the trimmed comment and the global
     * user id. strEntityId is null when the ARG_ENTITY_ID argument was missing.
     */
    public List<Pair<String, String>> FormUploadHistoryWallUrl(String comments) {
        TAG = "FormUploadHistoryWallUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("RecordId", strJobId));
            nameValuePair.add(new Pair<String, String>("EntityId", strEntityId));
            nameValuePair.add(new Pair<String, String>("ActionComments", comments));
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Parameters for the notification detail request: the notification id and the global user id.
     */
    public List<Pair<String, String>> getParam_ndetail(String _nId) {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("NotificationId", _nId));
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Builds a new adapter from the loaded list. An empty list hides the ListView and shows the
     * empty-comments text without installing the new adapter. A non-empty list installs the
     * adapter and swaps the visibility the other way.
     */
    public void LoadItems(ArrayList<JobHistoryWallList> HistoryWallList) {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        jobHistoryWallListadapter = new JobHisotryWallListAdapter(mActivity, HistoryWallList);

        if (jobHistoryWallListadapter.getCount() == 0) {
            lstViewHistoryWall.setVisibility(View.GONE);
            txtEmptyComments.setVisibility(View.VISIBLE);
        } else if (jobHistoryWallListadapter.getCount() > 0) {
            lstViewHistoryWall.setAdapter(jobHistoryWallListadapter);
            lstViewHistoryWall.setVisibility(View.VISIBLE);
            txtEmptyComments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Claims every item by returning true without acting on it.
        item.getItemId();
        return true;
    }

    /**
     * Required by TaskLstListener; this screen does not use the task results.
     */
    @Override
    public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result) {

    }

    @Override
    public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result) {

    }

    /**
     * Only rows whose icon flag parses to 32 or 34 lead to a document. A null flag counts as 0 and
     * is ignored, and a non-numeric flag throws NumberFormatException, which is caught and
     * printed. The file name comes from the row and is resolved under AppMediaUtil.APP_HW_PATH.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TAG = "onItemClick";
        Log.d(MODULE, TAG);

        try {
            JobHistoryWallList mselectHW = (JobHistoryWallList) parent.getAdapter().getItem(position);
            int iconflag = 0;
            if (mselectHW.getIconFlag() != null) {
                iconflag = Integer.parseInt(mselectHW.getIconFlag());
            }
            if (iconflag == 32 || iconflag == 34) {

                String locpath = AppMediaUtil.APP_HW_PATH + "/" + mselectHW.getDocumentName();

                // A name that would resolve outside the history wall folder, such as one
                // containing "../", is rejected before any file is opened or created.
                if (!isInHistoryWallFolder(locpath)) {
                    Log.e(MODULE, TAG + " Invalid document name");
                    return;
                }

                File f = new File(locpath);
                // An existing local file opens directly. Otherwise it is downloaded to the same
                // path and opened when the download ends.
                if (f.exists()) {
                    try {
                        startActivity(AppUtils.getAllFileIntent(locpath));
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
                    }
                } else {

                    // The download URL ends with two path segments: the row's history wall id,
                    // then the device's Settings.Secure.ANDROID_ID.
                    String str_URL = AppUtils.G_SITE_URL
                            + "/api/Services/ProspectorService.svc/GetHistorywallDocumentByID/"
                            + mselectHW.getHistorywallID() + "/" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

                    startDownload(locpath, str_URL);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. The
     * base gets a trailing separator so that a sibling folder whose name starts with the same text
     * does not match, and the length test rejects the folder itself. For example, with base
     * "/m/hw/", the name "a.pdf" gives "/m/hw/a.pdf" and passes, "../x" gives "/m/x" and fails,
     * and an empty name gives "/m/hw" and fails. An IOException while resolving also returns
     * false.
     */
    private boolean isInHistoryWallFolder(String path) {
        try {
            String base = new File(AppMediaUtil.APP_HW_PATH + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the task details for the record with only the id, without a task object.
     */
    public void GotoViewTaskFragment() {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Task List";
            FragmentViewJobTaskDetails _FragmentViewJobTaskDetails = new FragmentViewJobTaskDetails();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            _FragmentViewJobTaskDetails.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
            if (isChildTask)
                ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
            else
                ObjTransaction.replace(R.id.job_content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);

            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Always replaces content_frame, unlike the site visit and task detail screens, and passes
     * selectedJobTask, which onStart resets to null.
     */
    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Task List";
            FragmentSingleWorkSignOff _FragmentViewJobTaskDetails = new FragmentSingleWorkSignOff();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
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

    /**
     * Same flow as the single sign-off screen, but opens FragmentMultipleWorkSignOff.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Task List";
            FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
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

    /**
     * Passes the caller's task object as "B_objJobTask" and picks the container from the
     * child-task preference.
     */
    public void GotoViewChildTaskDetailsFragment(JobTaskClass mSelectedjobTask) {
        TAG = "GotoViewChildTaskDetailsFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentViewJobTaskDetails _FragmentViewJobTaskDetails = new FragmentViewJobTaskDetails();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            args.putParcelable("B_objJobTask", mSelectedjobTask);
            _FragmentViewJobTaskDetails.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            boolean isChildTask = mSharedPreferences.getBoolean("Is_Loading_Child_Task", false);
            if (isChildTask)
                ObjTransaction.replace(R.id.content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);
            else
                ObjTransaction.replace(R.id.job_content_frame, _FragmentViewJobTaskDetails, FRAGMENT_TITLE);

            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Always replaces content_frame with the add-task screen for this record.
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
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentAddJobTask, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Hands on the record id, title, entity id, TaskFrom and isAllAccount, which is everything the
     * preview screen gets from here.
     */
    public void GotoHistoryWallImagePreviewView() {
        TAG = "GotoHistoryWallImagePreviewView";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "History_Wall_Image_Preview";
            FragmentJobHistoryWallImagePreview _FragmentJobHistoryWallImagePreview = new FragmentJobHistoryWallImagePreview();
            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, strJobId);
            args.putString(ARG_JOB_TITLE, Str_Title);
            args.putString(ARG_ENTITY_ID, strEntityId);
            args.putString(ARG_TASK_FROM, TaskFrom);
            args.putBoolean("isAllAccount",isAllAccount);

            _FragmentJobHistoryWallImagePreview.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallImagePreview, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Success with result 1 fills the list. Result 2 fills the list when checkOnlineLoading is set
     * or there is no network; otherwise it starts AsyncTaskToDownloadHistWall, whose reload comes
     * back here. Results 3 and 4 show a network toast, 5 and 6 a load-failure toast, and any other
     * result leaves the list alone. The send dialog is dismissed after any branch.
     */
    @Override
    public void onJobHistoryWallLoaded(boolean IsSuccess, ArrayList<JobHistoryWallList> GetObj, int result) {
        TAG = "onJobHistoryWallLoaded";
        Log.d(MODULE, TAG);
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded Job History Wall Details");
            LoadItems(GetObj);

        } else if (result == 2) {
            Log.d(MODULE, TAG + " result : " + result);
            if(checkOnlineLoading){
                Log.d(MODULE, TAG + " Successfully loaded the History Wall Details but size is");
                LoadItems(GetObj);
            }else {
                if (AppUtils.isNetworkAvail(mContext)) {
                    // Setting the flag before starting the download stops the reload that follows
                    // it from starting a second download.
                    checkOnlineLoading = true;
                    new AsyncTaskToDownloadHistWall().execute();
                } else {
                    Log.d(MODULE, TAG + " Successfully loaded the History Wall Details but size is");
                    LoadItems(GetObj);
                }
            }
        } else if (result == 3 || result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result == 5 || result == 6) {
            Toast.makeText(mContext, " Sorry, could not load History Wall Details.", Toast.LENGTH_SHORT).show();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Status "01" means the post succeeded: the box is cleared and the list reloads. "02", "03"
     * and "05" name a missing id, and "04" is a save failure. Any other status, and any IsSuccess
     * false, only closes the send dialog.
     */
    @Override
    public void onHistoryWallCommentsLoaded(boolean IsSuccess, String Status, String Message, int result) {
        if (IsSuccess) {
            if (Status.equals("01")) {
                editComments.setText("");
                String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
                // This reload starts without the isAllAccount network check that the other loads
                // use.
                new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), Str_Url, false
                        ,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (Status.equals("04")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "History wall details failed to save for unknown reasons. Please contact TK administrator.", 2);

            } else if (Status.equals("02")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter Company Id", 2);

            } else if (Status.equals("03")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter User Id", 2);

            } else if (Status.equals("05")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter Entity Id", 2);
            }
        }
        if (!(IsSuccess && "01".equals(Status)) && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Creates a new horizontal, non-cancelable dialog in mProgressDialog, replacing any earlier
     * one, with its number and percent labels hidden. DownloadFileAsync.onPreExecute then makes it
     * determinate and turns the percent label back on.
     */
    private void showDownloadProgress() {
        TAG = "showDownloadProgress";
        Log.d(MODULE, TAG);
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.show();
    }

    private void startDownload(String fpath, String url) {
        TAG = "startDownload";
        Log.d(MODULE, TAG);

        String s = url.replace("http://", "https://");
        new DownloadFileAsync(fpath).execute(s);
    }

    /**
     * Uses the window token of the fragment's root view. If getView() returns null, the exception
     * is caught and printed.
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
     * Downloads one URL into filepath on a worker thread while mProgressDialog shows a percentage,
     * then opens the file with AppUtils.getAllFileIntent. doInBackground returns null on success
     * and "failed" on any exception, and onPostExecute uses that to choose between opening the
     * file and showing an alert.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        String filepath;

        public DownloadFileAsync(String filepath) {
            this.filepath = filepath;
        }

        @Override
        protected void onPreExecute() {
            TAG = "onPreExecute";
            Log.d(MODULE, TAG);
            super.onPreExecute();
            // showDownloadProgress must run first, because it creates the mProgressDialog that the
            // next lines and onProgressUpdate use.
            showDownloadProgress();
            mProgressDialog.setMessage("Downloading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
        }

        @Override
        protected String doInBackground(String... aurl) {
            TAG = "doInBackground";
            Log.d(MODULE, TAG);

            try {
                File f = new File(filepath);
                // The file is created before connecting. If the download fails, the file is
                // deleted again, so onItemClick downloads it next time instead of
                // opening it.
                f.createNewFile();

                URL url = new URL(aurl[0]);
                // This first connection only supplies the content length. The bytes come from a
                // second stream opened by url.openStream().
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(filepath);

                // Copies in 1024-byte chunks. count is the number of bytes actually read, so the
                // last, partial chunk is written exactly.
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is the cumulative percentage; for example, 2048 of 4096 bytes read
                    // gives 50. It is sent as a string and parsed back in onProgressUpdate.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                new File(filepath).delete();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                return "failed";
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Runs on the UI thread, so the dialog can be updated here.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            TAG = "onPostExecute";
            Log.d(MODULE, TAG);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // A non-null result means doInBackground hit an exception, and the file was already
            // deleted there.
            if (unused != null) {
                AppUtils.showAlert(mActivity, "HistoryWall Document", "Could not download this document.", 0);
                return;
            }

            try {
                // Opening after a download uses the same intent and the same missing-handler alert
                // as opening an existing file in onItemClick.
                startActivity(AppUtils.getAllFileIntent(filepath));
            } catch (ActivityNotFoundException e) {
                AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
            }
        }
    }

    // Rebuilds the URL through URI so that its parts get encoded
    public String parseUrl(String surl) throws Exception {
        URL u = new URL(surl);

        return new URI(
                u.getProtocol(),
                u.getAuthority(),
                u.getPath(),
                u.getQuery(),
                u.getRef()).toString();
    }

    @Override
    public void onNotificationDetailLoaded(boolean IsSuccess, int count, int result) {
        // The detail result is not inspected: any response, success or not, starts a refresh of
        // the unread notification count. The count task is given the activity, not this fragment.
        new LoadNotificationCount(mActivity, FormUrl_Notification(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Parameters for the notification count request: only the global user id, under the key
     * "UserID".
     */
    public List<Pair<String, String>> FormUrl_Notification() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }
    @Override
    public void onNotificationCountLoaded(boolean IsSuccess, int count, int result) {
        // Pushes the count to MainActivity's static updater.
        MainActivity.updateNotificationCount(count);
    }

    /**
     * Runs on the AsyncTaskToDownloadHistWall worker thread. It posts the user, record and device
     * ids, fixed OSType and SyncType values and an empty SyncDate to ListOfflineHistorywall. A
     * non-empty JSON array reply is stored through AppHistoryWallHelper. Every exception,
     * including the RuntimeExceptions thrown for "UH", "INA" or unknown replies, ends in the outer
     * catch and is only printed, so the caller cannot tell success from failure.
     */
    private void download_HistorywallList() {
        TAG = "download_HistorywallList-";
        Log.d(MODULE, TAG + " ");
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
                2);

        try {
            nameValuePair.add(new Pair<String, String>("UserID",
                    AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("RecordID", strJobId));
            nameValuePair.add(new Pair<String, String>("SyncDate", ""));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            nameValuePair.add(new Pair<String, String>("DevId", AppUtils.getAndroidId(mContext)));
            // stime times both the download and the store phase for the elapsed-time logs.
            long stime = System.currentTimeMillis();
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
            System.out.println("Str_OfflineHistoryWall Url - " + Str_Url);
            String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,nameValuePair, null);

            System.out.println("OfflineTask List Response is - "+Str_Response);
            long ptime = System.currentTimeMillis() - stime;
            Log.d(MODULE, "Time Elapsed - After Download : " + ptime);

            // "UH" and "INA" are the two error strings this code treats as no connection. Any
            // other non-null text is parsed as a JSON array, and a reply that is not an array
            // lands in the JSONException catch.
            if ((Str_Response != null) && !Str_Response.equals("UH")
                    && !Str_Response.equals("INA")) {
                try {
                    TAG = "OfflineHistoryWall List Response";
                    JSONArray jsonArray = new JSONArray(Str_Response);

                    if (jsonArray.length() > 0) {
                        Log.d(MODULE, TAG + " Size : " + jsonArray.length());
                        AppHistoryWallHelper objhwHelper = new AppHistoryWallHelper(mContext);
                        // The rows are stored before the pass below reads the helper's
                        // local-notification list.
                        objhwHelper.addHistoryWall_fast(jsonArray);

                        AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mContext);
                        AppNotificationHelper appNHelper = new AppNotificationHelper(mContext);

                        //update synced flag and add in notification table + TK database
                        ArrayList<HistoryWallClass> lstHwClass = objhwHelper.getHistoryWallListByLocalNotification();

                        // For each history wall returned, the local notification for that record
                        // is marked synced. A copy goes into the notification table unless one
                        // with the same notification id already exists, so repeating the sync adds
                        // no duplicates.
                        for (HistoryWallClass hwClass : lstHwClass) {
                            appLNHelper.updateSynced(hwClass.getRecordId());
                            NotificationClass nclass = appLNHelper.getLocalNotification(hwClass.getRecordId());

                            if(nclass != null) {
                                if (!appNHelper.isNotificationAvailable(nclass.getNotificationId())) {
                                    appNHelper.addNotification(nclass);
                                }
                            }
                        }

                        long ptime1 = System.currentTimeMillis() - stime;
                        Log.d(MODULE, "Time Elapsed - After Store : " + ptime1);

                    }else if(jsonArray.length() == 0){
                        Log.d(MODULE, TAG + " Size : " + jsonArray.length());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                }
            } else if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e(MODULE, TAG
                        + "Internet is unavailable.Check your settings.");
                // Thrown only to reach the outer catch, which prints the message.
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
    }
}
