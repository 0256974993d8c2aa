/*
 * Shows and edits the app's settings: switches for automatic sync, notifications, notification
 * sound and automatic error reports, pickers for the sync and notification intervals, the site
 * address, the last sync times and the sync log, plus actions that clear offline data or export
 * the database by email. Switches and pickers write straight into the shared preferences from
 * AppUtils.getAppPreference. The sync and notification switches also schedule or cancel periodic
 * jobs with ids 0 and 1, which scheduleSyncJob and scheduleNotificationJob rebuild after an
 * interval change. Long work runs in three AsyncTask inner classes on the thread pool, each
 * showing a progress dialog until onPostExecute. onCreate must fill mContext, mActivity and
 * mpreferences before onCreateView and initUI use them, and the static TAG is reassigned by most
 * methods only to label log lines, so every instance shares it.
 */
package com.ixbevia.teamkonnect;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.broadcast.receiver.AlarmReceiver;
import com.ixbevia.teamkonnect.broadcast.receiver.NotificationAlertReceiver;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.service.NotificationJobService;
import com.ixbevia.teamkonnect.service.SyncJobService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Needs a host that is an ActionBarActivity implementing SignalRMessageListener, whose custom
 * action bar view holds btnMore and textViewAppTitle, and whose layout has a content_frame
 * container used for navigation.
 */
public class FragmentSettingsClassic extends Fragment {

    public static final String MODULE = "FragmentSettingsClassic";
    public static String TAG = "";
    public static String ALERT_TITLE = "";
    public static String FRAGMENT_TITLE = "";
    /**
     * Checked by hasPermissions before an export starts, since the export writes the database copy
     * and the zip to external storage.
     */
    private static final String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    /**
     * Kept from onCreate; onStart only tests it for null and does nothing with it.
     */
    Bundle mSavedInstanceState;
    // Hold Values from Bundle.
    Bundle Args = new Bundle();
    Button Btn_More;
    DatabaseHelper dbhelper;
    /**
     * Set in onStart from "autosync" with false as the default, while setCurrentValue treats the
     * same missing key as true.
     */
    boolean autosync_flag = false;
    // Toggle Button..
    Switch sync_switch, notification_switch, auto_errorreport_switch, notification_sound_switch;
    RelativeLayout synclimit_layout, notilimit_layout, cleardata_layout, exportdb_layout;
    LinearLayout errorreport_layout;
    Button clear_log;
    // TextView;
    TextView sync_val, noti_val, sync_datetime, sync_datetime1;
    //Site Url Textview
    TextView Txt_SiteUrl;
    EditText txt_SyncLog;
    /**
     * Filled in onStart from AppUtils.getAppPreference, the same source as mpreferences.
     */
    SharedPreferences pref = null;
    private Typeface tf_dosis_book;
    private AppUserHelper usrHelperObj = null;
    /**
     * Holds the raw previous sync time from the user record, then its view-formatted form once
     * initUI reformats it.
     */
    private String prevSyncDate = "";
    private TextView lblAppHeaderView;
    // savepreference
    SharedPreferences mpreferences;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    /**
     * The host activity cast in onCreate; a host that does not implement the interface makes the
     * cast throw, and the catch in onCreate reports it through BugUtils.
     */
    SignalRMessageListener signalRMessageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captures the host activity, its support fragment manager, the arguments, a
        // DatabaseHelper and the app preferences. Any failure, including a host that is not an
        // ActionBarActivity, is logged and reported, and the fields after the failing step stay
        // null.
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            signalRMessageListener = (SignalRMessageListener) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            mSavedInstanceState = savedInstanceState;
            // false means the fragment is destroyed and rebuilt on configuration changes instead
            // of being kept across them.
            setRetainInstance(false);
            Args = getArguments();
            dbhelper = new DatabaseHelper(mContext);
            mpreferences = AppUtils.getAppPreference();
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
        // Inflates the layout, loads the typeface that confirmationDialog uses, then wires
        // everything in initUI. The typeface load sits outside the try, so a missing font asset
        // propagates out of this method.
        View view = inflater.inflate(R.layout.fragment_settings_classic, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                "font/Dosis-Book.ttf");
        try {
            // This fragment adds no menu items, so the framework does not call onCreateOptionsMenu
            // for it.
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

    private void initUI(View view) {
        // Binds all views, restores the switch states, fills in the site address, sync times and
        // interval labels, attaches every listener and starts loading the sync log. A single outer
        // try covers all of it, so the first exception skips every later step, listener wiring
        // included, and is only logged.
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {

            // Getting the Custom ActionBar..
            final View customView = mActivity.getSupportActionBar().getCustomView();
            // Hides the More button in the shared custom action bar while this screen shows; a
            // null custom view throws into the outer catch.
            Btn_More = (Button) customView.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            //Initialize Toggle Button..
            sync_switch = (Switch) view.findViewById(R.id.sync_switch);
            notification_switch = (Switch) view.findViewById(R.id.notification_switch);
            notification_sound_switch = (Switch) view.findViewById(R.id.notification_sound_switch);
            auto_errorreport_switch = (Switch) view.findViewById(R.id.auto_errorreport_switch);
            setCurrentValue();

            // Initialize Relative Layout...
            synclimit_layout = (RelativeLayout) view.findViewById(R.id.synclimit_layout);
            notilimit_layout = (RelativeLayout) view.findViewById(R.id.notilimit_layout);
            cleardata_layout = (RelativeLayout) view.findViewById(R.id.cleardata_layout);
            errorreport_layout = (LinearLayout) view.findViewById(R.id.errorreport_layout);
            exportdb_layout = (RelativeLayout) view.findViewById(R.id.exportdb_layout);

            // Initialize TextView
            sync_val = (TextView) view.findViewById(R.id.sync_val);
            noti_val = (TextView) view.findViewById(R.id.noti_val);
            Txt_SiteUrl = (TextView) view.findViewById(R.id.txtSiteUrl);

            //For the preference values
            try {
                SharedPreferences mPreferences = AppUtils.getAppPreference();
                // Empty when no site address was saved; a failure here is printed and initUI
                // carries on.
                String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
                Txt_SiteUrl.setText(Str_SiteURL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //For the previous synced date time
            sync_datetime = (TextView) view.findViewById(R.id.sync_datetime);
            //For the last sync run date time
            sync_datetime1 = (TextView) view.findViewById(R.id.sync_datetime1);

            usrHelperObj = new AppUserHelper(mContext);
            // The record for the global user id; null means no sync record exists yet, shown as
            // "Not yet!".
            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
            if (usrClassObj != null) {
                prevSyncDate = usrClassObj.getPrevSyncDt();
                Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);

                try {
                    // When the stored value cannot be reformatted, the raw value is kept for
                    // display.
                    prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
                } catch (Exception e) {
                }

                try {
                    String loc_prevSyncDate = AppUtils.GetViewFormatDateTimeLocal(usrClassObj.getPrevSyncDt());

                    // Builds "<local time> UTC-<utc time>". Positions 0 to 17 keep full size and
                    // positions 19 to the end shrink to 40%, so the split falls on the space after
                    // the local part when that part is 18 characters long. A combined text shorter
                    // than 19 characters makes setSpan throw, and the catch blanks the view.
                    SpannableString ss1 = new SpannableString(loc_prevSyncDate + " UTC-" + prevSyncDate);
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, 18, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.4f), 19, (loc_prevSyncDate + " UTC-" + prevSyncDate).length(), 0); // set size


                    sync_datetime.setText(ss1);
                } catch (Exception e) {
                    sync_datetime.setText("");
                    e.printStackTrace();
                }
            } else {
                sync_datetime.setText("Not yet!");
            }

            // For the last sync run datetime
            try {
                // Same layout as above for the time a sync last ran, read from the
                // "SyncRunDateTime" preference; an empty or unparsable value lands in the catch,
                // which blanks the view.
                String loc_prevSyncDate = AppUtils.GetViewFormatDateTimeLocal(mpreferences.getString("SyncRunDateTime", ""));

                SpannableString ss1 = new SpannableString(loc_prevSyncDate + " UTC-" + AppUtils.GetViewFormatDateTime(mpreferences.getString("SyncRunDateTime", "")));
                ss1.setSpan(new RelativeSizeSpan(1f), 0, 18, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(0.4f), 19, (loc_prevSyncDate + " UTC-" + AppUtils.GetViewFormatDateTime(mpreferences.getString("SyncRunDateTime", ""))).length(), 0); // set size

                sync_datetime1.setText(ss1);
            } catch (Exception e) {
                try {
                    sync_datetime1.setText("");
                    e.printStackTrace();
                } catch (Exception ee) {
                }
            }

            txt_SyncLog = (EditText) view.findViewById(R.id.txt_SyncLog);
            clear_log = (Button) view.findViewById(R.id.clear_log);

            // Sync interval names and values from string-array
            String sarr_names[] = getResources().getStringArray(R.array.syncInterval);
            String sarr_values[] = getResources().getStringArray(R.array.syncIntervalValues);
            String sint = mpreferences.getString("synclimit", "1");
            int s_index = Arrays.asList(sarr_values).indexOf(sint);
            sync_val.setText(sarr_names[s_index]);

            // Notification interval names and values from string-array
            String narr_names[] = getResources().getStringArray(R.array.notificatiionInterval);
            String narr_values[] = getResources().getStringArray(R.array.notificatiionIntervalValues);
            // "1" is used when no interval was ever saved, the same default the picker and the job
            // scheduling use.
            String nint = mpreferences.getString("notilimit", "1");
            int n_index = Arrays.asList(narr_values).indexOf(nint);
            noti_val.setText(narr_names[n_index]);


            Txt_SiteUrl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    String db = null;

                    try {


                        // Tapping the site address copies the app database to external storage and
                        // logs the returned path; an IOException is printed and the user sees
                        // nothing.
                        db = AppUtils.copyAppDbToExternalStorage(mContext);


                        Log.d(MODULE, TAG + " " + db);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            //Set checked-change listener for Automatic Sync..
            sync_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    Log.v("Switch State=", "" + isChecked);

                    // Saving Switch status..
                    SharedPreferences.Editor e = mpreferences.edit();
                    e.putBoolean("autosync", isChecked);
                    e.apply();

                    // if Automatic synch is turned ON...
                    // Set Sync Interval for AutoSync...
                    if (isChecked) {
                        // The interval is in minutes: a stored "1" gives 1 × 60 × 1000 = 60000 ms.
                        // Job id 0 is the sync job throughout this class, so scheduling it
                        // replaces any earlier sync job, and setPersisted keeps it across reboots.
                        int interval = Integer.parseInt(mpreferences.getString("synclimit", "1"));
                        int mJobId = 0;
                        ComponentName mServiceComponent;
                        mServiceComponent = new ComponentName(mContext, SyncJobService.class);
                        JobInfo.Builder builder = new JobInfo.Builder(mJobId, mServiceComponent);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setRequiresDeviceIdle(false);
                        builder.setRequiresCharging(false);
                        builder.setPersisted(true);
                        builder.setPeriodic(interval * 60 * 1000);

                        Log.d(TAG, "Scheduling notification job");
                        JobScheduler tm = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        tm.schedule(builder.build());
                    } else {
                        // Turning the switch off cancels only job id 0; the notification job with
                        // id 1 is left running.
                        JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        int mJobId = 0;
                        jobScheduler.cancel(mJobId);
                    }
                }
            });


            //Set checked-change listener for Notification Switch..
            notification_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    Log.v("Switch State=", "" + isChecked);

                    // Saving Switch status..
                    SharedPreferences.Editor e = mpreferences.edit();
                    // Mirrors the sync switch, using the "notification" and "notilimit" keys and
                    // job id 1, which runs NotificationJobService.
                    e.putBoolean("notification", isChecked);
                    e.apply();

                    // if NotificationService is turned ON...
                    // Set Sync Interval for NotificationService ..
                    if (isChecked) {
                        int interval = Integer.parseInt(mpreferences.getString("notilimit", "1"));
                        int mJobId = 1;
                        ComponentName mServiceComponent;
                        mServiceComponent = new ComponentName(mContext, NotificationJobService.class);
                        JobInfo.Builder builder = new JobInfo.Builder(mJobId, mServiceComponent);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setRequiresDeviceIdle(false);
                        builder.setRequiresCharging(false);
                        builder.setPersisted(true);
                        builder.setPeriodic(interval * 60 * 1000);

                        Log.d(TAG, "Scheduling sync job");
                        JobScheduler tm = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        tm.schedule(builder.build());
                    } else {
                        JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        int mJobId = 1;
                        jobScheduler.cancel(mJobId);
                    }

                }
            });

            //Set checked-change listener for Notification Alert Sound Switch..
            notification_sound_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    Log.v("Switch State=", "" + isChecked);

                    // Saving Switch status..
                    SharedPreferences.Editor e = mpreferences.edit();
                    // Only stores the flag and schedules nothing; it takes effect where
                    // "notification_alert" is next read, for example when
                    // CreateUserDeviceDetailJson reports it.
                    e.putBoolean("notification_alert", isChecked);
                    e.apply();
                }
            });

            //Set checked-change listener for Automatic Error Report Sending Switch..
            auto_errorreport_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("Switch State=", "" + isChecked);

                    // Saving Switch status..
                    SharedPreferences.Editor e = mpreferences.edit();
                    // Stored inverted, matching setCurrentValue, which negates it on read; a
                    // checked switch saves false.
                    e.putBoolean("show_errorreport", !isChecked);
                    e.apply();
                }
            });

            //Set On click listeners for Auto Sync Interval
            synclimit_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row and its value label both open the same picker, so either tap works.
                    showAutoSyncPopup();
                }
            });

            //Set On click listeners for Auto Sync Interval
            sync_val.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same picker as the row above; the selection and rescheduling all happen
                    // inside showAutoSyncPopup.
                    showAutoSyncPopup();
                }
            });

            //Set On click listeners for Notification Limit
            notilimit_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The notification row and its label likewise share showNotificationSyncPopup.
                    showNotificationSyncPopup();
                }
            });

            //Set On click listeners for Notification Limit 2
            noti_val.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showNotificationSyncPopup();
                }
            });

            //Set Onclick listener to Clear data
            cleardata_layout.setOnClickListener(new OnClickListener() {

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // The network is checked before the confirmation is even shown, and the Yes
                    // button checks again, because clearing starts with a server upload.
                    if (AppUtils.isNetworkAvail(mContext))
                        showConfirmationAlertDialog(mContext);
                    else
                        Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                }
            });

            //Set Onclick listener to Export & Email db
            exportdb_layout.setOnClickListener(new OnClickListener() {

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {

                    try {
                        // Failures while building or showing the export dialog are sent through
                        // BugUtils, not only logged.
                        confirmExportDBDialog(mActivity, mContext);

                    } catch (Exception ex) {
                        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
                    }
                }
            });

            // Set OnClick Listener to Clear Sync Log...
            clear_log.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TAG = "clear_log-OnClickListener:";
                    Log.d(MODULE, TAG);

                    // Deletes the file and then reloads; with the file gone, the reader fails on
                    // open and the log view ends up empty.
                    deleteLogFile();
                    //load file...
                    new loadSynclog().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // Show the sync log when the screen opens
            new loadSynclog().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            // Set title to the content view
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs in initUI before any switch listener is attached, so restoring the saved states here
     * does not write preferences back or schedule or cancel jobs. Every switch defaults to on when
     * its key has never been saved, except the error report switch: it shows the inverse of
     * BugUtils' "show_errorreport", so it is off until the user turns automatic sending on.
     */
    private void setCurrentValue() {
        boolean sflag = mpreferences.getBoolean("autosync", true);
        boolean nflag = mpreferences.getBoolean("notification", true);
        boolean naflag = mpreferences.getBoolean("notification_alert", true);
        boolean erflag = !mpreferences.getBoolean("show_errorreport", true);
        sync_switch.setChecked(sflag);
        notification_switch.setChecked(nflag);
        notification_sound_switch.setChecked(naflag);
        auto_errorreport_switch.setChecked(erflag);
    }

    private void setAppTitle() {
        // Overwrites the title in the shared custom action bar with "Settings"; failures are only
        // logged.
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);

        try {
            // Getting the custom view which is set in the action bar
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar()
                    .getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setText("Settings");

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    @Override
    public void onStart() {
        // Re-reads the fragment manager and the autosync flag each time the fragment starts. Only
        // a NullPointerException is caught, for example when the preferences object is missing.
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        mManager = mActivity.getSupportFragmentManager();
        if (mSavedInstanceState != null) {

        }
        try {
            pref = AppUtils.getAppPreference();
            autosync_flag = pref.getBoolean("autosync", false);

            SetListeners();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Listener
    public void SetListeners() {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // Goto Mobile Contacts Fragment,
    public void GotoContactListFragment(BusinessListClass objBusListCls) {
        // Opens the contact list for the given business in the shared content frame, hiding the
        // keyboard first. The fragment tag and the back stack entry both use FRAGMENT_TITLE, so
        // Back returns here. It relies on mManager having been set in onCreate or onStart.
        TAG = "GotoShowContacts";
        Log.d(MODULE, TAG);

        HideKeyBoard();


        FRAGMENT_TITLE = "ContactListFragment";
        // A new local Bundle, separate from the Args field, carries the business object under
        // "B_BusinessObject".
        Bundle Args = new Bundle();
        Args.putParcelable("B_BusinessObject", objBusListCls);

        FragmentContactList _FragmentContactList = new FragmentContactList();
        _FragmentContactList.setArguments(Args);
        FragmentTransaction ObjTransaction = mManager.beginTransaction();
        ObjTransaction.replace(R.id.content_frame, _FragmentContactList, FRAGMENT_TITLE);
        ObjTransaction.addToBackStack(FRAGMENT_TITLE);
        ObjTransaction.commit();

    }

    public void HideKeyBoard() {
        // Hides the soft keyboard using this fragment's window token; once the view is gone
        // getView() returns null, and the resulting exception is printed.
        try {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG);


            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<Pair<String, String>> FormUrl() {

        // Returns a one-entry name/value list holding the global user id under "UserId"; the
        // capacity of 2 only sizes the backing array.
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every menu item and returns true without acting on any of them.
        item.getItemId();

        return true;
    }

    public void confirmationDialog() {
        // Plain AlertDialog asking whether to clear offline data; both buttons only close it, and
        // it cannot be dismissed any other way.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Do you want to clear offline data?\n"));
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);

        // Create custom type face for the alert dialog...
        AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        // The positive button gets bold blue text; the negative one gets only the blue color.
        Button btnDontShowAgain = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
        btnDontShowAgain.setTypeface(null, Typeface.BOLD);
        Button btnOK = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnOK.setTextColor(Color.parseColor("#3579DA"));
    }

    public void showConfirmationAlertDialog(Context mContext) {
        // Custom dialog that confirms clearing offline data. The mContext parameter hides the
        // field of the same name, so the dialog, its typeface and the clearDataTask started from
        // it all use the passed context. Yes hands the checkbox state to clearDataTask; No only
        // dismisses.
        TAG = "showConfirmationAlertDialog";
        Log.d(MODULE, TAG);
        try {
            // Create and design dialog frame
            final Dialog alertDialog = new Dialog(mContext);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.dialog_cleardata);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the window's current attributes and then overriding width and height makes
            // the dialog span the screen width while keeping its other attributes.
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
            Typeface tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");

            // Title
            TextView aTitle;
            aTitle = (TextView) alertDialog.findViewById(R.id.textViewATitle);
            aTitle.setText("TeamKonnect");
            aTitle.setTypeface(tf_dosis_book);
            // Message
            TextView aMessage;
            aMessage = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
            aMessage.setText("Do you want to clear all offline data?");
            aMessage.setTypeface(tf_dosis_book);

            final CheckBox cb_tagimg = (CheckBox) alertDialog.findViewById(R.id.cb_tagimg);
            cb_tagimg.setTypeface(tf_dosis_book);

            // Yes
            Button btnYes = (Button) alertDialog.findViewById(R.id.btnYes);
            btnYes.setTypeface(tf_dosis_book);
            btnYes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Log.d(MODULE, TAG + ", checkbox checked:" + cb_tagimg.isChecked());
                    // Dismissed before the network check, so without a network the user gets only
                    // a toast and has to reopen the dialog.
                    alertDialog.dismiss();
                    if (AppUtils.isNetworkAvail(mContext)) {
                        // save settings data..
                        SharedPreferences.Editor editor = mpreferences.edit();
                        // Remember-me is switched off before clearing starts and before logoutUser
                        // later opens the login screen.
                        editor.putBoolean("Shared_RememberMe", false);
                        editor.apply();
                        // execute task with thread pool executor...
                        new clearDataTask(mContext, cb_tagimg.isChecked()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else
                        Toast.makeText(mContext, "Turn on your network connection.", Toast.LENGTH_SHORT).show();
                }
            });

            // No
            Button btnNo = (Button) alertDialog.findViewById(R.id.btnNo);
            btnNo.setTypeface(tf_dosis_book);
            btnNo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                }
            });
            // Showing Alert Message
            alertDialog.show();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; this
            // handler only logs and requests garbage collection.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }

    private void logoutUser() {
        // clearing
        SharedPreferences.Editor editor = mpreferences.edit();
        // Sets the user and company ids to "NA", then replaces the host activity with the login
        // screen; clearDataTask calls this last.
        editor.putString("Shared_UserId", "NA");
        editor.putString("Shared_CompanyId", "NA");
        editor.apply();
        // go to login screen
        GotoActivityLogin();


    }

    private void GotoActivityLogin() {
        Intent intent = new Intent(mActivity, ActivityLogin.class);
        startActivity(intent);
        // finish() ends the host activity, so Back from the login screen does not return to the
        // settings.
        mActivity.finish();
    }

    // Show Popup to Get the Changed Autosync value. ..
    public void showAutoSyncPopup() {
        // Single-choice picker for the sync interval. A tap saves the value and updates the label
        // at once, and OK then reschedules the sync job. The dialog cannot be cancelled and has
        // only OK, so every visit ends with scheduleSyncJob. A stored value missing from the
        // values array gives index -1, and the list then shows no item as selected.
        TAG = "showAutoSyncPopup";
        Log.d(MODULE, TAG);

        String[] arr_names = getResources().getStringArray(R.array.syncInterval);
        String[] arr_values = getResources().getStringArray(R.array.syncIntervalValues);
        String interval = mpreferences.getString("synclimit", "1");
        int index = java.util.Arrays.asList(arr_values).indexOf(interval);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Select").setSingleChoiceItems(arr_names, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                Log.d(MODULE, TAG + " selected " + arr_names[position] + " value " + arr_values[position]);
                SharedPreferences.Editor e = mpreferences.edit();
                e.putString("synclimit", arr_values[position]);
                e.apply();
                sync_val.setText(arr_names[position]);


            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // scheduleSyncJob does nothing while automatic sync is off; the saved interval is
                // picked up when the switch is turned on, because the switch listener reads
                // "synclimit" again.
                scheduleSyncJob();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void showNotificationSyncPopup() {
        // Same flow as showAutoSyncPopup, using the "notilimit" key and ending with
        // scheduleNotificationJob for job id 1.
        TAG = "showNotificationSyncPopup";
        Log.d(MODULE, TAG);
        String[] arr_names = getResources().getStringArray(R.array.notificatiionInterval);
        String[] arr_values = getResources().getStringArray(R.array.notificatiionIntervalValues);
        String interval = mpreferences.getString("notilimit", "1");
        int index = java.util.Arrays.asList(arr_values).indexOf(interval);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Select").setSingleChoiceItems(arr_names, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                Log.d(MODULE, TAG + " selected " + arr_names[position] + " value " + arr_values[position]);
                SharedPreferences.Editor e = mpreferences.edit();
                e.putString("notilimit", arr_values[position]);
                e.apply();
                noti_val.setText(arr_names[position]);
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                scheduleNotificationJob();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void startNotificationService() {
        // Alarm-based counterpart of the notification job. When notifications are on, it cancels
        // any pending alarm for NotificationAlertReceiver and sets a new one the interval's
        // minutes ahead. From API 19 that alarm is one-shot and exact, and from API 23 it may also
        // fire in idle mode.
        try {
            SharedPreferences sharedPrefs = AppUtils.getAppPreference();
            if (sharedPrefs.getBoolean("notification", true)) {
                int interval = Integer.parseInt(sharedPrefs.getString("notilimit", "1"));
                AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent iobj = new Intent(mContext, NotificationAlertReceiver.class);
                // The same intent, request code 0 and flags 0 yield the same PendingIntent on
                // every call, which is what lets cancel remove the earlier alarm.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, iobj, 0);
                alarmMgr.cancel(alarmIntent);
                if (Build.VERSION.SDK_INT < 19)
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, interval * 60 * 1000, interval * 60 * 1000, alarmIntent);
                else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23)
                    alarmMgr.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 60 * 1000), alarmIntent);
                else if (Build.VERSION.SDK_INT >= 23)
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 60 * 1000), alarmIntent);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSyncService() {
        // Same scheme as startNotificationService, for AlarmReceiver with request code 123 and the
        // "autosync" and "synclimit" keys; both flags count as enabled when unset.
        try {
            SharedPreferences sharedPrefs = AppUtils.getAppPreference();
            if (sharedPrefs.getBoolean("autosync", true)) {
                int interval = Integer.parseInt(sharedPrefs.getString("synclimit", "1"));
                AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(mContext, AlarmReceiver.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 123, intent, 0);
                alarmMgr.cancel(alarmIntent);

                if (Build.VERSION.SDK_INT < 19)
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, interval * 60 * 1000, interval * 60 * 1000, alarmIntent);
                else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23)
                    alarmMgr.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 60 * 1000), alarmIntent);
                else if (Build.VERSION.SDK_INT >= 23)
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 60 * 1000), alarmIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleSyncJob() {
        // Rebuilds the periodic sync job with id 0 from the saved interval. Scheduling an id that
        // already exists replaces the old job, so the new period takes effect, for example "5"
        // giving 5 × 60 × 1000 = 300000 ms. When automatic sync is off, scheduling is left
        // untouched.
        SharedPreferences sharedPrefs = AppUtils.getAppPreference();
        if (sharedPrefs.getBoolean("autosync", true)) {
            int interval = Integer.parseInt(sharedPrefs.getString("synclimit", "1"));
            int mJobId = 0;
            ComponentName mServiceComponent;
            mServiceComponent = new ComponentName(mContext, SyncJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(mJobId, mServiceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            builder.setPersisted(true);
            builder.setPeriodic(interval * 60 * 1000);
            Log.d(TAG, "Scheduling notification job");
            JobScheduler tm = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            tm.schedule(builder.build());
        }
    }

    public void scheduleNotificationJob() {
        // Notification counterpart with job id 1 and NotificationJobService, gated by the
        // "notification" flag and timed by "notilimit".
        SharedPreferences sharedPrefs = AppUtils.getAppPreference();
        if (sharedPrefs.getBoolean("notification", true)) {
            int interval = Integer.parseInt(sharedPrefs.getString("notilimit", "1"));
            int mJobId = 1;
            ComponentName mServiceComponent;
            mServiceComponent = new ComponentName(mContext, NotificationJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(mJobId, mServiceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            builder.setPersisted(true);
            builder.setPeriodic(interval * 60 * 1000);
            Log.d(TAG, "Scheduling sync job");
            JobScheduler tm = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            tm.schedule(builder.build());
        }
    }

    private void deleteLogFile() {
        // Removes the sync log under AppMediaUtil.APP_PATH when it exists and logs only in that
        // case.
        File file = new File(AppMediaUtil.APP_PATH, "SyncLog.txt");
        if (file.exists()) {
            file.delete();
            Log.d(MODULE, TAG + " File Deleted ");
        }
    }

    private void uploadData_UserDeviceDetails() throws Exception {
        // Posts the device details JSON, built with SyncUpdatedStatus 1, to the device details
        // endpoint under the global site URL. A null or empty response raises a RuntimeException,
        // but the surrounding catch prints every exception, so despite the throws clause nothing
        // reaches the caller. Only a "StatusCode" of "200" is logged as success; any other code is
        // logged as an error.
        TAG = "uploadData_UserDeviceDetails:";
        Log.d(MODULE, TAG);

        int SyncUpdatedStatus = 1;

        try {
            ConnectionUtil objConn = new ConnectionUtil();

            // Form the URL
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
            System.out.println("Str_PostAppUserDeviceDetails Url - " + Str_Url);
            String Str_Response = objConn.postServiceCallJSONObject(mContext, Str_Url, 2, null, CreateUserDeviceDetailJson(SyncUpdatedStatus));

            System.out.println("PostUserDeviceDetails List Response is - " + Str_Response);

            if (Str_Response == null || Str_Response.equals("")) {
                Log.e(MODULE, TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" +
                        "error response received from the server(" + Str_Response + ")");
            }

            TAG = "uploadData_PostAppUserDeviceDetails Response";
            Log.d(MODULE, TAG + " - " + Str_Response);
            String Str_Status = new JSONObject(Str_Response).getString("StatusCode");

            if (Str_Status.equals("200")) {
                Log.d(MODULE, TAG + " Status : " + Str_Status);
            } else {
                Log.e(MODULE, TAG + " ErrorResponse");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void confirmExportDBDialog(final Activity mActivity, final Context contxt) {
        // Build an AlertDialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contxt);
        alertDialogBuilder.setTitle("Export & Send Database to ERS");
        // Set a message for alert dialog
        alertDialogBuilder.setMessage("Are you sure want to send the database to ERS?");
        // On click listener for dialog buttons
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (hasPermissions(requiredPermissions)) {
                    if (AppUtils.isNetworkAvail(contxt)) {
                        // execute task with thread pool executor...
                        new ExportDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else
                        AppUtils.showAlert(mActivity, contxt.getString(R.string.app_name), "Internet connection unavailable. please turn on your Network Connection.", 0);
                } else {
                    // Yes and No share one listener and are told apart by the button id passed as
                    // which.
                    showDialogYesNo("Permission to access your photos and files has been denied." +
                                    " Acme Teams requires access to photos and files to export photos and files. " +
                                    "Do you want to allow Acme Teams to access your photos and files?",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case AlertDialog.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                        case AlertDialog.BUTTON_POSITIVE:
                                            goToSettings();
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                }
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        // Create the alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Finally, display the alert dialog
        alertDialog.show();
    }

    public JSONObject CreateUserDeviceDetailJson(int SyncUpdatedStatus) {

        TAG = "CreateUserDeviceDetailJson";
        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis();

        JSONObject objJSON = new JSONObject();
        try {

            // Getting Auto Sync Interval Value from preference (Get Autosync Interval value in Minutes)
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            String currentSyncDate = AppUtils.GetDateTime();
            String PhoneModel = Build.MANUFACTURER + " " + Build.MODEL;
            String AndroidVersion = Build.VERSION.RELEASE;
            String Str_AutoSync_Interval_Mins = "";

            // Looks up the stored value in the values array and sends the entry it finds, which is
            // the same string whenever it is present.
            String[] sarr_values = mContext.getResources().getStringArray(R.array.syncIntervalValues);
            String sint = mpreferences.getString("synclimit", "1");
            int s_index = Arrays.asList(sarr_values).indexOf(sint);

            Str_AutoSync_Interval_Mins = sarr_values[s_index];

            //Get Notification Interval Value from preference (Get Notification Interval value in Minutes)
            String Str_Notification_Interval_Mins = "";
            String[] narr_values = mContext.getResources().getStringArray(R.array.notificatiionIntervalValues);
            String nint = mpreferences.getString("notilimit", "1");
            int n_index = Arrays.asList(narr_values).indexOf(nint);

            Str_Notification_Interval_Mins = narr_values[n_index];

            AppUserHelper usrHelperObj = new AppUserHelper(mContext);
            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);

            String Str_LastSyncUpdatedTime = "";
            // Status 1 reports the current time as the last update. Any other status falls back to
            // the user record's previous sync time, formatted for display when possible, or an
            // empty string when there is no record.
            if (SyncUpdatedStatus == 1) {
                Str_LastSyncUpdatedTime = currentSyncDate;
            } else {
                if (usrClassObj != null) {
                    Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
                    Log.d(MODULE, TAG + "- prevSyncDate -" + Str_LastSyncUpdatedTime);

                    try {
                        Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
                    } catch (Exception e) {
                    }
                }
            }

            String Str_LastSyncRunTime = "";
            try {
                Str_LastSyncRunTime = mpreferences.getString("SyncRunDateTime", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null when no push token is available yet; JSONObject.put with a null value removes
            // the key, so PushTokenID is then left out.
            String tkn = FirebaseInstanceId.getInstance().getToken();
            Log.d("FirebasePush-Token", "Token [" + (tkn != null ? "available" : "null") + "]");

            // Post Parameters with Json object and Add to list.
            objJSON.put("UserID", AppUtils.G_USERID);
            objJSON.put("DeviceID", androidId);
            objJSON.put("OSVersion", "Android " + AndroidVersion);
            objJSON.put("OSType", "1");
            objJSON.put("PushTokenID", tkn);
            objJSON.put("DeviceModel", PhoneModel);
            objJSON.put("AppVersion", mContext.getResources().getString(R.string.app_version));
            objJSON.put("IsEnabledAutoSync", mpreferences.getBoolean("autosync", true) ? "1" : "0");
            objJSON.put("AutoSyncInterval", Str_AutoSync_Interval_Mins);
            objJSON.put("LastUpdatedDateTime", Str_LastSyncUpdatedTime);
            objJSON.put("LastSyncDateTime", Str_LastSyncRunTime);
            objJSON.put("IsEnabledNotification", mpreferences.getBoolean("notification", true) ? "1" : "0");
            objJSON.put("IsNotificationSound", mpreferences.getBoolean("notification_alert", true) ? "1" : "0");
            objJSON.put("CheckForNotificationInterval", Str_Notification_Interval_Mins);
            // Reports whether an app activity is visible at the moment the JSON is built.
            objJSON.put("AppStatus", MyApplication.isActivityVisible() ? "Foreground" : "Background");
            objJSON.put("IsLoggedIn", "0");
            objJSON.put("IsConsecutiveSync", "0");


        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        execTimeLog(stime);
        return objJSON;
    }

    private long execTimeLog(long stime) {
        // Logs the milliseconds since stime and returns a fresh timestamp, so successive steps can
        // be timed by chaining calls; the only caller ignores the return value.
        long ptime = System.currentTimeMillis() - stime;
        Log.d(TAG, "Time Elapsed : " + ptime);
        return System.currentTimeMillis();
    }

    public boolean hasPermissions(@NonNull String... permissions) {
        // Returns true only when every listed permission is granted and stops at the first one
        // that is denied; with no arguments the loop is skipped and the result is true.
        boolean z = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return z;
            }
        }
        return true;
    }

    private void showDialogYesNo(String message, DialogInterface.OnClickListener okListener) {
        // Shows the message with Yes and No wired to one listener, which must check its which
        // argument to tell the buttons apart.
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("Yes", okListener)
                .setNegativeButton("No", okListener)
                .create()
                .show();
    }

    private void goToSettings() {
        // Opens the system details page for this app's package; FLAG_ACTIVITY_NEW_TASK lets the
        // start work from any context, not only from an activity.
        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(myAppSettings);
    }

    /**
     * Implemented by the host activity; onCreate casts the activity to this interface.
     */
    public interface SignalRMessageListener {
        void sendLogoutUser(String message);
    }

    /**
     * Background export: copies the database to external storage, gathers local images, the sync
     * log and the signalR log, zips them into ExportData.zip in the app folder and emails the zip
     * through BugUtils. The progress dialog text follows each published step, and the final result
     * string, success or failure, is shown in an alert.
     */
    class ExportDBTask extends AsyncTask<Void, String, String> {
        ProgressDialog pdiag = null;
        StringBuilder text = new StringBuilder();

        public ExportDBTask() {
        }

        @Override
        protected void onPreExecute() {

            pdiag = ProgressDialog.show(mContext, "", "Loading...", true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String s = "";
            // The network is checked again on the worker thread because it may have dropped since
            // the dialog's check.
            if (AppUtils.isNetworkAvail(mContext)) {
                try {

                    List<String> fileList = new ArrayList<>();
                    String zipFile = AppMediaUtil.APP_PATH + "/ExportData.zip";

                    // Create folder at sdcard for app data backup if not ealier created...
                    AppMediaUtil.createPhotoFolders();


                    publishProgress("Exporting...");

                    // export db..
                    AppUtils.copyAppDbToExternalStorage(mContext);
                    File sd = Environment.getExternalStorageDirectory();
                    // The path added here must match where copyAppDbToExternalStorage writes its
                    // copy: the external storage root plus the app name and a fixed suffix.
                    String backupDBPath = mContext.getResources().getString(R.string.app_name) + "_TeamKonnect" + ".sqlite";
                    fileList.add(sd + "/" + backupDBPath);
                    try {
                        // getting ts images as well
                        AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(mContext);
                        ArrayList<AzureUploadImage> azureUploadImages = updtTaskTimeSheetHelperObj.getUpdateTaskTimeSheetImagesList();
                        // Only local files are zipped, so entries whose address is null, empty or
                        // starts with "http" are skipped. Errors while collecting images are
                        // printed, and the export continues without those images.
                        if (azureUploadImages != null && azureUploadImages.size() > 0) {
                            Log.d(MODULE, TAG + " Size : " + azureUploadImages.size());
                            // Iterate records
                            for (AzureUploadImage dClass : azureUploadImages) {
                                if (dClass.getImageURL() != null && !dClass.getImageURL().equals("") && !dClass.getImageURL().startsWith("http"))
                                    fileList.add(dClass.getImageURL());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // getting hisyory wall images as well
                        AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(mContext);
                        ArrayList<HistoryWallUploadImage> unSynchedHWImagesList = updtHWHelperObj.getUpdateHistoryWallImagesList();
                        if (unSynchedHWImagesList != null && unSynchedHWImagesList.size() > 0) {
                            Log.d(MODULE, TAG + " Size : " + unSynchedHWImagesList.size());
                            // Iterate records
                            for (HistoryWallUploadImage hwUpdtImg : unSynchedHWImagesList) {
                                // History wall entries store only a file name, so the full path is
                                // rebuilt under the HistoryWall folder on external storage.
                                if (hwUpdtImg.getDocumentName() != null && !hwUpdtImg.getDocumentName().equals("") && !hwUpdtImg.getDocumentName().startsWith("http"))
                                    fileList.add(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + hwUpdtImg.getDocumentName());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // attach synclog, signalR.txt files as well
                    fileList.add(AppMediaUtil.APP_PATH + "/SyncLog.txt");
                    fileList.add(AppMediaUtil.APP_PATH + "/signalR.txt");

                    // Any failure while zipping or sending ends in the catch, whose message
                    // becomes the result shown to the user.
                    Compress c = new Compress(fileList.toArray(new String[fileList.size()]), zipFile);
                    c.zip();

                    publishProgress("Sending email...");
                    BugUtils.sendEmail_DB(mContext, new File(zipFile), MyApplication.isActivityVisible());

                    s = "Database sent successfully.";
                } catch (Exception e) {
                    e.printStackTrace();
                    s = "Export DB failed - " + e.getLocalizedMessage();
                }
            } else {
                s = "Internet connection unavailable. please turn on your Network Connection.";
            }
            return s;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread with the text passed to publishProgress.
            pdiag.setMessage(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pdiag != null && pdiag.isShowing())
                pdiag.dismiss();

            AppUtils.showAlert(mActivity, "TeamKonnect", result, 0);
            super.onPostExecute(result);
        }
    }

    /**
     * Reads the whole sync log into memory off the main thread and puts it in the log view, with a
     * progress dialog shown meanwhile. Every line is followed by a newline, so a non-empty result
     * always ends with one. A missing file throws FileNotFoundException, a kind of IOException, so
     * the view is set to empty text.
     */
    class loadSynclog extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdiag = null;
        StringBuilder text = new StringBuilder();

        public loadSynclog() {
        }

        @Override
        protected void onPreExecute() {
            pdiag = ProgressDialog.show(mContext, "", "Loading...", true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... v) {
            File file = new File(AppMediaUtil.APP_PATH, "SyncLog.txt");
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));

                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pdiag != null && pdiag.isShowing())
                pdiag.dismiss();

            // Replaces the whole text of the log view, so reloading after clear_log empties it.
            txt_SyncLog.setText(text.toString());

            super.onPostExecute(result);
        }
    }

    /**
     * Clears offline data. In the background it marks the user logged out, uploads the device
     * details, then clears the database, calling clearData when the flag is true and clearDataAll
     * otherwise. Upload failures are printed and do not stop the clearing. Afterwards it shows a
     * toast and logs the user out to the login screen.
     */
    class clearDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * The checkbox state from the clear-data dialog, passed in by its Yes button.
         */
        boolean wo_tagimg;
        Context contxt;
        ProgressDialog pd = null;

        public clearDataTask(Context contxt, boolean wo_tagimg) {
            this.contxt = contxt;
            this.wo_tagimg = wo_tagimg;
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(contxt, "", "Loading...", true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Saved before the upload and the clear, so the logged-out state is stored even if
                // either of them fails.
                SharedPreferences.Editor edit = mpreferences.edit();
                edit.putBoolean("UserLoggedIn", false);
                edit.apply();
                uploadData_UserDeviceDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wo_tagimg)
                dbhelper.clearData();
            else
                dbhelper.clearDataAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pd != null && pd.isShowing())
                pd.dismiss();

            Toast.makeText(mContext, "Offline data cleared.\nLogin again!", Toast.LENGTH_LONG).show();
            // Logout comes last, after the data is cleared, because it finishes the host activity.
            logoutUser();

            super.onPostExecute(result);
        }
    }

}
