/*
 * Runs the caller side of a video or audio assist call over an OpenTok session. Picking video or
 * audio in the call-select panel sends a call request; onCallRequestLoaded then opens the session
 * and starts callWaitTimer, which polls the connection status every two seconds for up to a
 * minute. A ServerStatus of "1" marks the call accepted and "0" rejects it, while a timeout marks
 * it unattended; when the remote subscriber connects, the fragment publishes its own audio, plus
 * video for a video call, and starts a five-second notification-count poll. Every teardown path
 * resets the toolbar, saves the call to SQLite through sqlite_updateCallDetails and then sends a
 * disconnect request, and a successful reply opens FragmentEditVideoCall for the saved CallID.
 * Shared mutable fields (isCalling, Str_CallStatus, objCallRequest, objVideoAssistSupport and the
 * Str_ name and time strings) carry call state between these callbacks.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.MusicHandler;
import com.ixbevia.teamkonnect.asyncprocesses.CallConnectionStatusProcess;
import com.ixbevia.teamkonnect.asyncprocesses.CallDisconnectProcess;
import com.ixbevia.teamkonnect.asyncprocesses.CallRequestProcess;
import com.ixbevia.teamkonnect.asyncprocesses.ClearNotificationsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadVideoCallNotificationCount;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.listeners.CallConnectListener;
import com.ixbevia.teamkonnect.listeners.CallRequestListener;
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;
import com.ixbevia.teamkonnect.listeners.ServiceResponseListener;
import com.ixbevia.teamkonnect.listeners.VideoCallNotificationCountListener;
import com.ixbevia.teamkonnect.pojo.CallRequest;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.video.CustomVideoCapturer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the OpenTok session, publisher and subscriber listeners together with the app's
 * request, status, disconnect, notification-count and clear-notification callbacks, so every
 * asynchronous result lands on this one object and works on its fields.
 */
public class FragmentVideoAssistCall extends Fragment  implements
        Session.SessionListener, PublisherKit.PublisherListener, SubscriberKit.SubscriberListener,SubscriberKit.VideoListener,
        CallRequestListener, CallConnectListener,ServiceResponseListener, VideoCallNotificationCountListener, ClearNotificationsListener {

    public static final String MODULE = "FragmentVideoAssistCall";
    /**
     * Static and rewritten at the start of most methods, so a log line or error report carries
     * whichever method set it last, across all instances of this fragment.
     */
    public static String TAG = "";
    ActionBarActivity mActivity;
    Context mContext;

    ImageButton toolbar_call, toolbar_mike, toolbar_audio, toolbar_swapcamera;
    RelativeLayout toolbar_comments;
    RelativeLayout container_callselect;
    ImageView imgview_videocall, imgview_audiocall, imgview_progress;
    LinearLayout container_select_videocall, container_select_audiocall;
    TextView txt_videocall, txt_audiocall, txt_progress;
    TextView txt_callselect_title;
    TextView badgeCount;
    /**
     * Plays the ringtone while a call is waiting; it is created in onCreate and stopped with
     * mh.stop(500) when the subscriber connects or when any teardown runs.
     */
    MusicHandler mh;
    /**
     * Handles the More button and the two call-select panels; any exception is logged and sent
     * through BugUtils instead of leaving the click handler.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                TAG = "onClickListener";
                Log.d(MODULE, TAG);

                switch (v.getId()) {

                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;

                    case R.id.container_select_videocall:
                        initVideoCall();
                        break;

                    case R.id.container_select_audiocall:
                        initAudioCall();
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,
                        mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Set from a successful call request. It supplies the CallID, session ID, token and API key,
     * and the status poll, comment dialog, notification parameters and SQLite save all read it. It
     * stays set after a call ends.
     */
    CallRequest objCallRequest = null;
    /**
     * Latest connection-status reply. It is cleared at the start of each call so that titles and
     * the disconnect CallID never come from a previous call; while it is null,
     * FormUrl_CallDisconnect sends no CallID or CallTitle.
     */
    VideoAssistSupport objVideoAssistSupport = null;
    String Str_CallStatus = "3"; //1- Accepted 2-unattended 3-Rejected
    /**
     * Display names and timestamps used to build the call title and the stored record;
     * Str_CallTime is the formatted call time and the other On fields hold SQLite date-time
     * strings.
     */
    String Str_CallRequestedBy = "", Str_CallAcceptedBy = "", Str_CallTitle = "",
            Str_CallTime = "", Str_CallEstablishedOn = "", Str_CallConnetctedOn = "", Str_CallDisconnectedOn = "";
    /**
     * Notification-count timer. It is created only once the subscriber connects and is cancelled
     * on hang-up, on a stream drop or in onStop.
     */
    Timer timer = null;
    /**
     * Previous badge count, compared with each new count so the sound plays only on an increase.
     */
    int LastCount = 0;
    /**
     * Waits for an engineer. It ticks every 2000 ms over 60000 ms, which gives roughly thirty
     * status polls before onFinish gives up. onCallRequestLoaded starts it, and it is cancelled
     * once a status of 1 or 0 arrives or the call is ended.
     */
    CountDownTimer callWaitTimer = new CountDownTimer(60000, 2000) {
        public void onTick(long millisUntilFinished) {
            TAG = "onTick - Call connection check:";
            Log.d(MODULE, TAG);
            // Ticks that come before a successful request have nothing to poll with, so they are
            // skipped.
            if (objCallRequest != null) {
                new CallConnectionStatusProcess(mActivity,
                        FragmentVideoAssistCall.this,
                        FormUrl_CallConStatus(objCallRequest), false)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Reached only when a full minute passes without a poll reply cancelling the timer. The
        // call is recorded as unattended (status 2) and saved locally before the disconnect
        // request is sent, and then the call-select panel is shown again.
        public void onFinish() {
            isCalling = false;
            toolbar_call
                    .setImageResource(R.drawable.ic_toolbar_call_green);
            toolbar_mike.setVisibility(View.GONE);
            toolbar_audio.setVisibility(View.GONE);
            toolbar_comments.setVisibility(View.GONE);
            if (mSession != null) {
                mSession.disconnect();
            }
            if (callWaitTimer != null) {
                callWaitTimer.cancel();
            }

            if (rocketAnimation != null) {
                rocketAnimation.stop();
            }
            imgview_progress.setVisibility(View.GONE);
            txt_progress.setVisibility(View.GONE);
            // Set before both the save and FormUrl_CallDisconnect, so the stored title and the
            // sent CallTitle (the latter only when a status reply exists) both use the unattended
            // form, e.g. "X Call Unattended T".
            Str_CallStatus = "2";
            sqlite_updateCallDetails();
            new CallDisconnectProcess(mActivity,
                    FragmentVideoAssistCall.this,
                    FormUrl_CallDisconnect(Str_CallStatus), true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            mh.stop(500);
            container_callselect.setVisibility(View.VISIBLE);
        }
    };
    MoreMenuAdapter _AdapterMoreMenu;
    Button Btn_More;
    AnimationDrawable rocketAnimation;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    PopupWindow popupWindow;
    /**
     * Handles the in-call toolbar buttons: hang-up, comments, mute, camera swap and speaker
     * toggle.
     */
    View.OnClickListener _OnImageButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            TAG = "_OnImageButtonClickListener";
            Log.d(MODULE, TAG);
            try {
                switch (v.getId()) {
                    case R.id.toolbar_call:
                        // Tapping the call button while idle does nothing; a call is started only
                        // from the call-select panel.
                        if (isCalling) {
                            isCalling = false;
                            ((ImageButton) v)
                                    .setImageResource(R.drawable.ic_toolbar_call_green);
                            if (toolbar_swapcamera != null) {
                                toolbar_swapcamera.setVisibility(View.GONE);
                            }
                            toolbar_mike.setVisibility(View.GONE);
                            toolbar_audio.setVisibility(View.GONE);
                            toolbar_comments.setVisibility(View.GONE);
                            if (mSession != null) {
                                mSession.disconnect();
                            }
                            if (callWaitTimer != null) {
                                callWaitTimer.cancel();
                            }
                            if (rocketAnimation != null) {
                                rocketAnimation.stop();
                            }
                            imgview_progress.setVisibility(View.GONE);
                            txt_progress.setVisibility(View.GONE);
                            // A disconnect time is recorded only for an accepted call. A call hung
                            // up while still waiting keeps status 3 from initVideoCall or
                            // initAudioCall, so it is saved and sent as rejected.
                            if (Str_CallStatus.equals("1")) {
                                Str_CallDisconnectedOn = AppUtils.GetDateTime_Sqlite();
                            }
                            // The local save runs before the disconnect request so that
                            // onResponseLoaded finds the record when it checks
                            // isVideoAssistSupportAvailable.
                            sqlite_updateCallDetails();
                            new CallDisconnectProcess(mActivity,
                                    FragmentVideoAssistCall.this,
                                    FormUrl_CallDisconnect(Str_CallStatus), true)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            if (timer != null) {
                                timer.cancel();
                            }
                            container_callselect.setVisibility(View.VISIBLE);
                            mh.stop(500);
                        }
                        break;

                    case R.id.toolbar_comments_layout:
                        showCommentDialog();
                        break;

                    case R.id.toolbar_mike:
                        toggleMike();
                        break;

                    case R.id.toolbar_swapcamera:
                        swapCamera();
                        break;

                    case R.id.toolbar_audio:
                        toggleAudio();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,
                        mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Support fragment manager of the host activity, used to show the comment dialog and to
     * replace content_frame.
     */
    private FragmentManager mManager;
    private Handler mHandler = new Handler();
    private Session mSession;
    private Publisher mPublisher;
    private Subscriber mSubscriber;
    /**
     * Remote streams in arrival order. Only one is subscribed at a time, and the rest wait here
     * until the active one drops.
     */
    private ArrayList<Stream> mStreams;
    private RelativeLayout mPublisherViewContainer;
    private RelativeLayout mSubscriberViewContainer;
    /**
     * Camera capturer handed to the Publisher; swapCamera needs it together with mPublisher.
     */
    private CustomVideoCapturer cVidCap = null;

    /**
     * Lets onResume skip its first call, which follows the initial start, so the session is
     * resumed only when the fragment returns later.
     */
    private boolean resumeHasRun = false;
    private Typeface tf_dosis_book;
    /**
     * Closes the More popup when an item is picked.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);

            Log.d(MODULE, TAG + "More item Selected");
            try {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                switch (position) {

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,
                        mContext, e, MyApplication.isActivityVisible());
            }
        }

    };
    /**
     * True from a call start until any teardown. The hang-up button acts only while it is true,
     * and onStop uses it to report an ongoing call as unattended.
     */
    boolean isCalling = false;
    /**
     * Chosen by initVideoCall or initAudioCall. In the subscriber onConnected it decides whether
     * the publisher view is attached and whether video is published.
     */
    boolean isVideoCall = true;

    /**
     * Caches the host activity, which must be an ActionBarActivity for the cast to succeed, and
     * creates the stream list and MusicHandler before any view exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            mStreams = new ArrayList<Stream>();
            mh = new MusicHandler(mContext);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext,
                    e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Inflates the layout, loads the Dosis Book font from assets and wires the views; failures are
     * reported, but the inflated view is still returned.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_videoassist_call,
                container, false);
        TAG = "onCreateView:";
        try {
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");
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
     * Looks up the call views in the fragment layout. The More button and the camera-swap button
     * come from the action bar's custom view, so the activity must have set one. Exceptions here
     * are only logged.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mPublisherViewContainer = (RelativeLayout) view
                    .findViewById(R.id.subscriberview);
            mSubscriberViewContainer = (RelativeLayout) view
                    .findViewById(R.id.publisherview);
            toolbar_call = (ImageButton) view.findViewById(R.id.toolbar_call);
            toolbar_mike = (ImageButton) view.findViewById(R.id.toolbar_mike);
            toolbar_audio = (ImageButton) view.findViewById(R.id.toolbar_audio);
            toolbar_comments =
                    (RelativeLayout) view.findViewById(R.id.toolbar_comments_layout);
            imgview_progress = (ImageView) view.findViewById(R.id.imgview_progress);
            txt_progress = (TextView) view.findViewById(R.id.txt_progress);
            badgeCount = (TextView) view.findViewById(R.id.badge_notification_1);
            container_callselect =
                    (RelativeLayout) view.findViewById(R.id.container_callselect);
            container_select_videocall =
                    (LinearLayout) view.findViewById(R.id.container_select_videocall);
            container_select_audiocall =
                    (LinearLayout) view.findViewById(R.id.container_select_audiocall);
            imgview_videocall = (ImageView) view.findViewById(R.id.imgview_videocall);
            imgview_audiocall = (ImageView) view.findViewById(R.id.imgview_audiocall);
            txt_callselect_title = (TextView) view.findViewById(R.id.txt_callselect_title);
            txt_videocall = (TextView) view.findViewById(R.id.txt_videocall);
            txt_audiocall = (TextView) view.findViewById(R.id.txt_audiocall);

            txt_progress.setTypeface(tf_dosis_book);
            txt_callselect_title.setTypeface(tf_dosis_book);
            txt_videocall.setTypeface(tf_dosis_book);
            txt_audiocall.setTypeface(tf_dosis_book);

            View customNav = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) customNav.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.INVISIBLE);
            toolbar_swapcamera = (ImageButton) customNav.findViewById(R.id.toolbar_swapcamera);

            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
    }


    /**
     * Sets the action bar title text and its light font; if the custom view is missing, the error
     * is logged and ignored.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {

            ActionBar mActionBar = mActivity.getSupportActionBar();
            View customNav = mActionBar.getCustomView();
            TextView lblAppHeaderView =
                    (TextView) customNav.findViewById(R.id.textViewAppTitle);
            Typeface font =
                    Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            lblAppHeaderView.setTypeface(font);
            lblAppHeaderView.setText("Video Assist");

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on every start: it rebuilds the menu adapter, reattaches the listeners and resets the
     * toolbar to its idle look, so returning to the fragment always shows the call-select panel.
     */
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            LoadMoreMenu();
            SetListeners();
            setUIDefaults();
        } catch (Exception e) {

            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity,
                    mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Idle toolbar state: green call icon, enabled mike and audio icons hidden, comments hidden,
     * and the badge reset to 0 and hidden.
     */
    private void setUIDefaults() {
        toolbar_call
                .setImageResource(R.drawable.ic_toolbar_call_green);

        toolbar_mike
                .setImageResource(R.drawable.ic_toolbar_mike_enable);

        toolbar_audio
                .setImageResource(R.drawable.ic_toolbar_audio_enable);

        toolbar_mike.setVisibility(View.GONE);
        toolbar_audio.setVisibility(View.GONE);
        toolbar_comments.setVisibility(View.GONE);
        badgeCount.setVisibility(View.GONE);
        badgeCount.setText("0");
        container_callselect.setVisibility(View.VISIBLE);
    }

    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        toolbar_call
                .setOnClickListener(_OnImageButtonClickListener);
        toolbar_mike
                .setOnClickListener(_OnImageButtonClickListener);
        toolbar_audio
                .setOnClickListener(_OnImageButtonClickListener);
        toolbar_swapcamera.setOnClickListener(_OnImageButtonClickListener);
        // The comments area uses a touch listener, not a click listener. Returning false leaves
        // each MotionEvent unconsumed.
        toolbar_comments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                showCommentDialog();

                // Marks the call's notifications as read on the server. getParam_clearNoti reads
                // objCallRequest, which is set by the time the comments area becomes visible.
                String Str_URL = AppUtils.G_SITE_URL
                        + "/api/Services/ProspectorService.svc/UpdateReadNotificationsForVideoCall";

                new ClearNotificationsProcess(FragmentVideoAssistCall.this, Str_URL,
                        getParam_clearNoti(), AppUtils.isNetworkAvail(mContext), false)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                return false;
            }
        });
        container_select_videocall.setOnClickListener(_OnClickListener);
        container_select_audiocall.setOnClickListener(_OnClickListener);

    }

    /**
     * Creates the adapter over a fresh list on each onStart, so the menu shows whatever this list
     * holds when ShowMoreMenu runs.
     */
    public void LoadMoreMenu() {

        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();

            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);

        }
    }

    /**
     * Builds a new PopupWindow on each tap and anchors it under the More button;
     * setFocusable(true) with a background lets an outside touch or the back key dismiss it.
     * measure(0, 0) passes unspecified specs so the list can compute its wrapped size, and the
     * width comes from more_menu_width.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        /* initiate a popup to show the menu options */
        popupWindow = new PopupWindow(mActivity);
        Drawable _backgroundPopup =
                AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,
                        mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);
        ListView LV_MoreMenu = new ListView(mActivity);
        LV_MoreMenu.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
                + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_MoreMenu);
        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LV_MoreMenu.measure(0, 0);
        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
        int _Width = (int) getResources().getDimension(R.dimen.more_menu_width);
        popupWindow.setWidth(_Width);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        LV_MoreMenu
                .setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Parameters for the initial call request: the current user as both CallRequestedBy and
     * CallRequestedTo, fixed OSType 1 and SyncType M, and the device's ANDROID_ID as DevId. The
     * capacity of 2 is only a starting size; the list grows as pairs are added.
     */
    public List<Pair<String, String>> FormUrl() {
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("CallRequestedBy",
                    AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("CallRequestedTo",
                    AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            String androidId = Settings.Secure
                    .getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Parameters for each status poll. CallID is added only when a request object exists;
     * otherwise the server receives only the user, the type fields and DevId.
     */
    public List<Pair<String, String>> FormUrl_CallConStatus(CallRequest obj) {
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("CallRequestedBy",
                    AppUtils.G_USERID));
            if (obj != null) {
                nameValuePair.add(new Pair<String, String>("CallID",
                        obj.getCallID()));
            }
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            String androidId = Settings.Secure
                    .getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Builds the disconnect parameters. CallTitle depends on callStatus: with requester X,
     * engineer Y and time T, status 1 gives "X to Y T" and status 2 gives "X Call Unattended T".
     * Status 3 gives "X to Y Call Rejected T" only when Y is non-empty and differs from X, and "X
     * Call Rejected T" otherwise. Any other status adds no CallTitle. CallStatus is always sent;
     * CallID, CallComments and CallTitle are sent only when a status reply exists.
     */
    public List<Pair<String, String>> FormUrl_CallDisconnect(String callStatus) {
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId",
                    AppUtils.G_USERID));
            if (objVideoAssistSupport != null) {
                nameValuePair.add(new Pair<String, String>("CallID",
                        objVideoAssistSupport.getCallID()));
                nameValuePair.add(new Pair<String, String>("CallComments", ""));
                if (callStatus.equals("1")) {
                    nameValuePair.add(new Pair<String, String>("CallTitle",
                            Str_CallRequestedBy + " to " + Str_CallAcceptedBy
                                    + " " + Str_CallTime));
                } else if (callStatus.equals("2")) {
                    nameValuePair.add(new Pair<String, String>("CallTitle",
                            Str_CallRequestedBy + " Call Unattended " + Str_CallTime));
                } else if (callStatus.equals("3")) {
                    if (!Str_CallAcceptedBy.isEmpty() && !Str_CallRequestedBy.equals(Str_CallAcceptedBy)) {
                        nameValuePair.add(new Pair<String, String>("CallTitle",
                                Str_CallRequestedBy + " to " + Str_CallAcceptedBy
                                        + " Call Rejected " + Str_CallTime));
                    } else {
                        nameValuePair.add(new Pair<String, String>("CallTitle",
                                Str_CallRequestedBy + " Call Rejected " + Str_CallTime));
                    }
                }
            }
            nameValuePair.add(new Pair<String, String>("CallStatus", callStatus));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            String androidId = Settings.Secure
                    .getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    //params for the notification count request
    public List<Pair<String, String>> FormParam_Notification() {
        // Parameters for the periodic badge-count request, carrying EntityID 15 and the current
        // CallID. If objCallRequest is null, the exception is caught and the returned list holds
        // only UserID and EntityID.
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserID",
                    AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("EntityID",
                    "15"));
            nameValuePair.add(new Pair<String, String>("CallID",
                    objCallRequest.getCallID()));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            String androidId = Settings.Secure
                    .getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Same shape as FormParam_Notification but for the clear request. A null objCallRequest
     * likewise ends the list after UserID and EntityID and writes only a debug log.
     */
    public List<Pair<String, String>> getParam_clearNoti() {
        TAG = "getParam_clearNoti";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserID",
                    AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("EntityID",
                    "15"));
            nameValuePair.add(new Pair<String, String>("CallID",
                    objCallRequest.getCallID()));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            String androidId = Settings.Secure
                    .getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Hides the soft keyboard for this fragment's window; if the view is gone, the exception is
     * printed and ignored.
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager in = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0); // hide
            // virtual
            // keyboard
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the comment dialog for the current call. It reads objCallRequest and
     * objVideoAssistSupport without null checks, so both must be set before it runs.
     */
    private void showCommentDialog() {
        DialogFragmentCallComments commentDialog = new DialogFragmentCallComments();
        Bundle args = new Bundle();
        args.putString("TaskId", objCallRequest.getCallID());
        args.putString("JobTitle", "");
        args.putString("EntityId", "15");
        args.putString("TaskFrom", "Video Assist");
        args.putBoolean("IsFromTaskManager", false);
        args.putBoolean("isAllAccount", true);
        args.putString("ToUser", objVideoAssistSupport.getCallAcceptedBy());
        commentDialog.setArguments(args);
        commentDialog.show(mManager, "CallComments");
    }

    /**
     * Replaces content_frame with FragmentEditVideoCall for the given CallID and adds the change
     * to the back stack, so Back returns here. Exceptions are logged and an OutOfMemoryError is
     * swallowed.
     */
    public void GotoFragmentEditVideoCall(String Str_CallID) {
        TAG = "GotoFragmentEditVideoCall";
        Log.d(MODULE, TAG);
        try {
            String FRAGMENT_TITLE = "FragmentEditVideoCall";
            Fragment _frag = new FragmentEditVideoCall();
            Bundle args = new Bundle();
            args.putString("arg_CallID", Str_CallID);
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Pauses the session and takes the remote view out of its container while the fragment is not
     * in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mSession != null) {
            mSession.onPause();

            if (mSubscriber != null) {
                mSubscriberViewContainer.removeView(mSubscriber.getView());
            }
        }
    }

    /**
     * After the first call, each resume resumes the session and runs reloadInterface, which posts
     * a runnable 500 ms later on mHandler.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!resumeHasRun) {
            resumeHasRun = true;
            return;
        } else {
            if (mSession != null) {
                mSession.onResume();
            }
        }

        reloadInterface();
    }

    /**
     * Leaving the screen ends any call: the timers, animation and ringtone stop and the session is
     * disconnected. If a call was still marked in progress, Str_CallStatus is set to 2 whatever it
     * held before, and the call is saved and reported.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (callWaitTimer != null) {
            callWaitTimer.cancel();
        }
        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }
        imgview_progress.setVisibility(View.GONE);
        txt_progress.setVisibility(View.GONE);
        if (toolbar_swapcamera != null) {
            toolbar_swapcamera.setVisibility(View.GONE);
        }
        if (mSession != null) {
            mSession.disconnect();
        }
        if (timer != null) {
            timer.cancel();
        }
        mh.stop(500);

        if (isCalling) {
            Str_CallStatus = "2";
            sqlite_updateCallDetails();
            new CallDisconnectProcess(mActivity,
                    FragmentVideoAssistCall.this,
                    FormUrl_CallDisconnect(Str_CallStatus), true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * A session still held here is disconnected before the superclass destroy runs.
     */
    @Override
    public void onDestroy() {
        if (mSession != null) {
            mSession.disconnect();
        }
        super.onDestroy();
    }

    public void reloadInterface() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mSubscriber != null) {
                }
            }
        }, 500);
    }

    /**
     * Creates and connects a session only when none is held. onDisconnected clears mSession, so
     * each call after a disconnect gets a fresh session; connection results arrive through the
     * SessionListener methods below.
     */
    private void sessionConnect(String apiKey, String seesionId, String token) {

        if (mSession == null) {
            mSession = new Session(mContext, apiKey, seesionId);
            mSession.setSessionListener(this);
            mSession.connect(token);
        }
    }

    /**
     * Subscribes to one remote stream with this fragment as both video and subscriber listener;
     * publishing starts later, in the subscriber onConnected.
     */
    private void subscribeToStream(Stream stream) {
        Log.i(MODULE, "subscribeToStream");
        mSubscriber = new Subscriber(mContext, stream);
        mSubscriber.setVideoListener(this);
        mSubscriber.setSubscriberListener(this);
        mSession.subscribe(mSubscriber);
        if (mSubscriber.getSubscribeToVideo()) {
        }
    }

    /**
     * Removes the stream from the queue. If it was the one being shown, the remote view is removed
     * and the next queued stream, if any, is subscribed. Callers must make sure mSubscriber is
     * non-null.
     */
    private void unsubscribeFromStream(Stream stream) {
        Log.i(MODULE, "unsubscribeFromStream");
        mStreams.remove(stream);
        if (mSubscriber.getStream().equals(stream)) {
            mSubscriberViewContainer.removeView(mSubscriber.getView());
            mSubscriber = null;
            if (!mStreams.isEmpty()) {
                subscribeToStream(mStreams.get(0));
            }
        }
    }

    /**
     * Fills the container with the publisher view, sized to the full display in pixels and using
     * the OpenTok fill scaling style.
     */
    private void attachPublisherView(Publisher publisher) {
        mPublisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        android.widget.RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        getResources()
                                .getDisplayMetrics().widthPixels,
                        getResources()
                                .getDisplayMetrics().heightPixels);
        mPublisherViewContainer.addView(mPublisher.getView(), layoutParams);
    }

    /**
     * Switches between the front and rear camera by index; does nothing until both the publisher
     * and the capturer exist.
     */
    private void swapCamera() {
        Log.i(MODULE, "swapCamera");
        if (mPublisher != null && cVidCap != null) {
            if (cVidCap.isFrontCamera()) {
                cVidCap.swapCamera(CustomVideoCapturer.getRearCameraIndex());
            } else {
                cVidCap.swapCamera(CustomVideoCapturer.getFrontCameraIndex());
            }
        }
    }

    /**
     * Flips whether local audio is published and shows the matching mute icon; does nothing before
     * the publisher exists.
     */
    private void toggleMike() {
        Log.i(MODULE, "toggleMike");
        if (mPublisher != null) {
            if (mPublisher.getPublishAudio()) {
                mPublisher.setPublishAudio(false);
                toolbar_mike
                        .setImageResource(R.drawable.ic_toolbar_mike_mute);

            } else {
                mPublisher.setPublishAudio(true);
                toolbar_mike
                        .setImageResource(R.drawable.ic_toolbar_mike_enable);
            }
        }
    }

    /**
     * Flips whether remote audio is played and updates the speaker icon; does nothing without a
     * subscriber.
     */
    private void toggleAudio() {
        Log.i(MODULE, "toggleAudio");
        if (mSubscriber != null) {
            if (mSubscriber.getSubscribeToAudio()) {
                mSubscriber.setSubscribeToAudio(false);
                toolbar_audio
                        .setImageResource(R.drawable.ic_toolbar_audio_mute);
            } else {
                mSubscriber.setSubscribeToAudio(true);
                toolbar_audio
                        .setImageResource(R.drawable.ic_toolbar_audio_enable);
            }
        }
    }

    /**
     * Starts a video call request. Str_CallStatus is reset to 3, so a hang-up before any reply
     * saves the call as rejected, and the previous status reply is cleared. The progress animation
     * and ringtone then start, and the request runs on the thread-pool executor with this fragment
     * passed as its listener.
     */
    private void initVideoCall() {
        TAG = "initVideoCall:";
        Str_CallStatus = "3";
        objVideoAssistSupport = null;
        Log.d(MODULE, TAG);
        isVideoCall = true;
        container_callselect.setVisibility(View.GONE);
        isCalling = true;
        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_red);
        imgview_progress.setVisibility(View.VISIBLE);
        txt_progress.setVisibility(View.VISIBLE);
        txt_progress.setText("Checking for available engineer");
        imgview_progress.setImageResource(R.drawable.anim_list_call);
        rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
        rocketAnimation.start();
        Str_CallTime = AppUtils.getDateTime_Call();
        Str_CallEstablishedOn = AppUtils.GetDateTime_Sqlite();
        new CallRequestProcess(mActivity,
                FragmentVideoAssistCall.this,
                FormUrl(), false)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mh.loadStopExist(R.raw.call_ringtone, true);
        mh.play1(500);
    }

    /**
     * Same steps as initVideoCall, except that isVideoCall is false, so on connect the publisher
     * sends audio only and no local view is attached.
     */
    private void initAudioCall() {
        TAG = "initAudioCall:";
        Str_CallStatus = "3";
        objVideoAssistSupport = null;
        Log.d(MODULE, TAG);
        isVideoCall = false;
        container_callselect.setVisibility(View.GONE);
        isCalling = true;
        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_red);
        imgview_progress.setVisibility(View.VISIBLE);
        txt_progress.setVisibility(View.VISIBLE);
        txt_progress.setText("Checking for available engineer");
        imgview_progress.setImageResource(R.drawable.anim_list_call);
        rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
        rocketAnimation.start();
        Str_CallTime = AppUtils.getDateTime_Call();
        Str_CallEstablishedOn = AppUtils.GetDateTime_Sqlite();
        new CallRequestProcess(mActivity,
                FragmentVideoAssistCall.this,
                FormUrl(), false)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mh.loadStopExist(R.raw.call_ringtone, true);
        mh.play1(500);
    }

    // ***************Session Listener***************
    @Override
    public void onConnected(Session session) {
        // Connecting the session by itself changes nothing; publishing waits until a remote
        // subscriber connects.
        Log.i(MODULE, "Connected to the session.");
    }

    /**
     * Final session cleanup: removes both views, drops the publisher, subscriber and queued
     * streams, and nulls mSession so that sessionConnect builds a new one.
     */
    @Override
    public void onDisconnected(Session session) {
        Log.i(MODULE, "Disconnected from the session.");
        if (mPublisher != null) {
            mPublisherViewContainer.removeView(mPublisher.getView());
        }

        if (mSubscriber != null) {
            mSubscriberViewContainer.removeView(mSubscriber.getView());
        }

        mPublisher = null;
        mSubscriber = null;
        mStreams.clear();
        mSession = null;
    }

    /**
     * Session errors are only logged; call state and UI are left as they are.
     */
    @Override
    public void onError(Session session, OpentokError exception) {
        Log.i(MODULE, "Session exception: " + exception.getMessage());
    }

    /**
     * Every stream is queued, but it is subscribed only while no subscriber exists.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i(MODULE, "onStreamReceived");
        mStreams.add(stream);
        if (mSubscriber == null) {
            subscribeToStream(stream);
        }
    }

    /**
     * Any dropped remote stream ends the whole call. The current Str_CallStatus is kept (1 once
     * accepted) and the disconnect time is stamped. The record is saved before the disconnect
     * request is sent, and then the idle panel is shown.
     */
    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(MODULE, "onStreamDropped");
        if (mSubscriber != null) {
            unsubscribeFromStream(stream);
        }
        isCalling = false;
        toolbar_call
                .setImageResource(R.drawable.ic_toolbar_call_green);
        toolbar_mike.setVisibility(View.GONE);
        toolbar_audio.setVisibility(View.GONE);
        toolbar_comments.setVisibility(View.GONE);
        if (mSession != null) {
            mSession.disconnect();
        }
        if (callWaitTimer != null) {
            callWaitTimer.cancel();
        }

        if (toolbar_swapcamera != null) {
            toolbar_swapcamera.setVisibility(View.GONE);
        }

        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }
        imgview_progress.setVisibility(View.GONE);
        txt_progress.setVisibility(View.GONE);
        Str_CallDisconnectedOn = AppUtils.GetDateTime_Sqlite();
        sqlite_updateCallDetails();
        new CallDisconnectProcess(mActivity,
                FragmentVideoAssistCall.this,
                FormUrl_CallDisconnect(Str_CallStatus), true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (timer != null) {
            timer.cancel();
        }
        container_callselect.setVisibility(View.VISIBLE);
    }

    // ***************Publisher Listener***************
    @Override
    public void onStreamCreated(PublisherKit publisher, Stream stream) {
        // Publisher lifecycle callbacks only log; the call flow is driven by the session and
        // subscriber callbacks.
        Log.i(MODULE, "onStreamCreated");
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisher, Stream stream) {
        Log.i(MODULE, "onStreamDestroyed");
    }

    @Override
    public void onError(PublisherKit publisher, OpentokError exception) {
        Log.i(MODULE, "Publisher exception: " + exception.getMessage());
    }

    // ***************Subscriber Listener***************
    @Override
    public void onVideoDataReceived(SubscriberKit subscriber) {
        // Subscriber video events are only logged and do not change the UI.
        Log.i(MODULE, "First frame received");
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriber, String reason) {
        Log.i(MODULE, "Video disabled:" + reason);
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriber, String reason) {
        Log.i(MODULE, "Video enabled:" + reason);
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriber) {
        Log.i(MODULE,
                "Video may be disabled soon due to network quality degradation. Add UI handling here.");
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriber) {
        Log.i(MODULE,
                "Video may no longer be disabled as stream quality improved. Add UI handling here.");
    }

    /**
     * Runs when the remote stream's subscriber connects. The null check on mPublisher makes the
     * setup run once per session, because onDisconnected nulls it. It stops the ringtone and
     * publishes with a fresh CustomVideoCapturer, sending video only for a video call. It then
     * shows the in-call controls, stamps the connected time and starts the notification-count
     * timer.
     */
    @Override
    public void onConnected(SubscriberKit subscriber) {
        Log.i(MODULE, "Subscriber - onConnected");
        if (mPublisher == null) {
            mh.stop(500);
            cVidCap = new CustomVideoCapturer(mContext);
            mPublisher = new Publisher(mContext, "publisher", cVidCap);
            mPublisher.setPublisherListener(this);
            if (isVideoCall) {
                attachPublisherView(mPublisher);
            }
            mPublisher.setPublishVideo(isVideoCall);
            mSession.publish(mPublisher);
            imgview_progress.setVisibility(View.GONE);
            txt_progress.setVisibility(View.GONE);
            if (toolbar_swapcamera != null) {
                toolbar_swapcamera.setVisibility(View.VISIBLE);
            }
            toolbar_audio.setVisibility(View.VISIBLE);
            toolbar_mike.setVisibility(View.VISIBLE);
            toolbar_comments.setVisibility(View.VISIBLE);
            toolbar_mike
                    .setImageResource(R.drawable.ic_toolbar_mike_enable);
            toolbar_audio
                    .setImageResource(R.drawable.ic_toolbar_audio_enable);
            badgeCount.setVisibility(View.GONE);
            badgeCount.setText("0");
            Str_CallConnetctedOn = AppUtils.GetDateTime_Sqlite();
            start_notialert_timer();
        }
    }

    /**
     * Subscriber disconnects are only logged; teardown happens in onStreamDropped.
     */
    @Override
    public void onDisconnected(SubscriberKit subscriber) {
        Log.i(MODULE, "Subscriber - onDisconnected");

    }

    /**
     * Subscriber errors are logged and leave the call running.
     */
    @Override
    public void onError(SubscriberKit subscriber, OpentokError exception) {
        Log.i(MODULE, "Subscriber - onError");
        Log.i(MODULE, "Subscriber exception: " + exception.getMessage());
    }

    // ***************Call Request Interface***************
    @Override
    public void onCallRequestLoaded(boolean IsSuccess, CallRequest obj, int result) {
        // On success, the request object opens the session, the requester's full name is looked up
        // and the engineer name is cleared before callWaitTimer starts polling. A success with a
        // null object still starts the timer, whose ticks then skip polling until onFinish. On
        // failure only an alert is shown, so isCalling stays true and the animation keeps running
        // until the user hangs up.
        Log.i(MODULE, "onCallRequestLoaded");
        if (IsSuccess) {
            objCallRequest = obj;
            if (objCallRequest != null) {
                sessionConnect(objCallRequest.getTokBoxAPIKey(), objCallRequest.getSessionID(), objCallRequest.getTokenID());
            }
            AppAllUsersHelper appHelper = new AppAllUsersHelper(mContext);
            Str_CallRequestedBy = appHelper.getUserNameFull(AppUtils.G_USERID);
            Str_CallAcceptedBy = "";
            if (callWaitTimer != null) {
                callWaitTimer.start();
            }
        } else {
            AppUtils.showAlert(mContext, "Call Connect", "Connection failed!");
        }
    }

    // ***************Call Connection Status Interface***************
    @Override
    public void onCallStatusLoaded(boolean IsSuccess, VideoAssistSupport obj, int result) {
        // Handles each poll reply, looking up the engineer's name every time. ServerStatus 1 stops
        // polling, switches to the green connecting animation and marks the call accepted, after
        // which the session waits for the remote stream. ServerStatus 0 ends the call as rejected
        // and saves it before the disconnect request. Any other value changes nothing more, so
        // polling continues. A failed poll is only logged.
        Log.i(MODULE, "onCallStatusLoaded");
        if (IsSuccess) {
            objVideoAssistSupport = obj;
            AppAllUsersHelper appHelper = new AppAllUsersHelper(mContext);
            Str_CallAcceptedBy = appHelper.getUserNameFull(objVideoAssistSupport.getCallAcceptedBy());
            if (objVideoAssistSupport.getServerStatus().equals("1")) {
                if (callWaitTimer != null) {
                    callWaitTimer.cancel();
                }
                if (rocketAnimation != null) {
                    rocketAnimation.stop();
                }
                imgview_progress.setVisibility(View.VISIBLE);
                txt_progress.setVisibility(View.VISIBLE);
                if (Str_CallAcceptedBy.isEmpty()) {
                    txt_progress.setText("Engineer available. Call connecting to engineer");
                } else {
                    txt_progress.setText("Engineer available. Call connecting to " + Str_CallAcceptedBy);
                }
                imgview_progress.setImageResource(R.drawable.anim_list_call_green);
                rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
                rocketAnimation.start();
                // Accepted from here on, so a later stream drop or hang-up saves the call with the
                // accepted title and a disconnect time.
                Str_CallStatus = "1";
            } else if (objVideoAssistSupport.getServerStatus().equals("0")) {
                if (callWaitTimer != null) {
                    callWaitTimer.cancel();
                }

                if (rocketAnimation != null) {
                    rocketAnimation.stop();
                }
                imgview_progress.setVisibility(View.GONE);
                txt_progress.setVisibility(View.GONE);
                isCalling = false;
                toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);
                if (mSession != null) {
                    mSession.disconnect();
                }
                toolbar_mike.setVisibility(View.GONE);
                toolbar_audio.setVisibility(View.GONE);
                toolbar_comments.setVisibility(View.GONE);
                Str_CallStatus = "3";
                sqlite_updateCallDetails();
                new CallDisconnectProcess(mActivity, FragmentVideoAssistCall.this, FormUrl_CallDisconnect(Str_CallStatus), true)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                container_callselect.setVisibility(View.VISIBLE);
                mh.stop(500);
            }
        } else {
            Log.d(MODULE, "onCallStatusLoaded - Connection failed!");
        }

    }

    // ***************Call Disconnect Status Interface***************
    @Override
    public void onResponseLoaded(boolean IsSuccess, int result, String resultMsg) {
        // Callback for the disconnect request. On success, if the call has a non-empty CallID with
        // a local record, written by sqlite_updateCallDetails just before the request, the edit
        // screen opens for it. On failure an alert shows resultMsg unless result is 6.
        Log.i(MODULE, "onCallDisconnectResponseLoaded");
        if (IsSuccess) {
            if (objCallRequest != null) {
                AppVideoAssistSupportHelper objHelper = new AppVideoAssistSupportHelper(mContext);
                if (objCallRequest.getCallID() != null && !objCallRequest.getCallID().isEmpty()
                        && objHelper.isVideoAssistSupportAvailable(objCallRequest.getCallID())) {
                    GotoFragmentEditVideoCall(objCallRequest.getCallID());
                }
            }
        } else {
            Log.d(MODULE, "onCallDisconnectResponseLoaded - " + resultMsg);
            if (result != 6) {
                AppUtils.showAlert(mContext,
                        mContext.getResources().getString(R.string.app_name), resultMsg);
            }
        }

    }

    /**
     * Converts dp to pixels by the display density and truncates the result; for example, 10 dp at
     * density 1.5 gives 15 px, and 3 dp at 1.5 gives 4 (4.5 truncated).
     */
    private int dpToPx(int dp) {
        double screenDensity = this.getResources().getDisplayMetrics().density;
        return (int) (dp * screenDensity);
    }

    //sqlite - insert or update call details
    private void sqlite_updateCallDetails() {
        // Builds a VideoAssistSupport row from the current call, then inserts it or updates the
        // existing row with the same CallID. Nothing is saved while objCallRequest is null. The
        // title follows the same rules as FormUrl_CallDisconnect, and without a status reply only
        // status 3 gets a title, "X Call Rejected T".
        TAG = "sqlite_updateCallDetails:";
        Log.d(MODULE, TAG);
        try {
            AppVideoAssistSupportHelper objHelp = new AppVideoAssistSupportHelper(mContext);
            AppVideoCallStatusHelper objStatHelp = new AppVideoCallStatusHelper(mContext);
            if (objCallRequest != null) {
                VideoAssistSupport objvas = new VideoAssistSupport();
                objvas.setCallID(objCallRequest.getCallID());
                objvas.setCallRequestedBy(objCallRequest.getCallRequestedBy());
                objvas.setSessionID(objCallRequest.getSessionID());
                objvas.setTokenID(objCallRequest.getTokenID());
                objvas.setCallEstablishedOn(Str_CallEstablishedOn);
                // Engineer fields and the connect and end times are copied only when a status
                // reply exists.
                if (objVideoAssistSupport != null) {
                    if (Str_CallStatus.equals("1")) {
                        objvas.setCallTitle(Str_CallRequestedBy + " to " + Str_CallAcceptedBy + " " + Str_CallTime);
                    } else if (Str_CallStatus.equals("2")) {
                        objvas.setCallTitle(Str_CallRequestedBy + " Call Unattended " + Str_CallTime);
                    } else if (Str_CallStatus.equals("3")) {
                        if (!Str_CallAcceptedBy.isEmpty() && !Str_CallRequestedBy.equals(Str_CallAcceptedBy)) {
                            objvas.setCallTitle(Str_CallRequestedBy + " to " + Str_CallAcceptedBy
                                    + " Call Rejected " + Str_CallTime);
                        } else {
                            objvas.setCallTitle(Str_CallRequestedBy + " Call Rejected " + Str_CallTime);
                        }
                    }
                    objvas.setCallAcceptedBy(objVideoAssistSupport.getCallAcceptedBy());
                    objvas.setServerStatus(objVideoAssistSupport.getServerStatus());
                    objvas.setAppStatus(objVideoAssistSupport.getAppStatus());
                    objvas.setIsVideo(objVideoAssistSupport.getIsVideo());
                    objvas.setIsAudio(objVideoAssistSupport.getIsAudio());

                    objvas.setCallConnectedOn(Str_CallConnetctedOn);
                    objvas.setCallEndedOn(Str_CallDisconnectedOn);

                } else {
                    if (Str_CallStatus.equals("3")) {
                        objvas.setCallTitle(Str_CallRequestedBy + " Call Rejected " + Str_CallTime);
                    }
                }

                // Maps 1, 2 and 3 to the Accepted, Unattended and Rejected status rows; any other
                // value leaves CallStatusId unset.
                if (Str_CallStatus.equals("1")) {
                    objvas.setCallStatusId(objStatHelp.getCallStatusyByText("Accepted"));
                } else if (Str_CallStatus.equals("2")) {
                    objvas.setCallStatusId(objStatHelp.getCallStatusyByText("Unattended"));
                } else if (Str_CallStatus.equals("3")) {
                    objvas.setCallStatusId(objStatHelp.getCallStatusyByText("Rejected"));
                }
                objvas.setArchiveID("");
                objvas.setIsLatestCall("0");
                objvas.setEngineerComments("");
                objvas.setCustomerComments("");
                objvas.setCreatedBy(AppUtils.G_USERID);
                objvas.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                objvas.setModifiedBy(AppUtils.G_USERID);
                objvas.setModifiedDate(AppUtils.GetDateTime_Sqlite());
                objvas.setDeletedBy("");
                objvas.setDeletedDate("");
                objvas.setIsDeleted("0");
                // Update or insert keyed by CallID, so repeated saves of one call take the update
                // path.
                if (objHelp.isVideoAssistSupportAvailable(objvas.getCallID())) {
                    objHelp.updateVideoAssistSupportDetail(objvas.getCallID(), objvas);
                } else {
                    objHelp.addVideoAssistSupport(objvas);
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception aquirers - " + e.getMessage());
            e.printStackTrace();
        }

    }

    //start timer for user notification count
    private void start_notialert_timer() {
        // Called once per connected call. The first count request runs after 1 s on the timer's
        // background thread.
        TAG = "start_notialert_timer:";
        Log.d(MODULE, TAG);
        timer = new Timer();
        timer.schedule(new badgeCountTask(), 1000, 5000); //counting only every 5sec
    }

    @Override
    public void onCallNotificationCountLoaded(boolean IsSuccess, int count, int result) {
        // Shows a non-zero count on the badge and plays the notification sound only when the count
        // exceeds LastCount: going from 2 to 3 plays and stores 3, while a repeat of 3 is silent.
        // A count of 0 hides the badge without resetting LastCount, so 3, then 0, then 3 again
        // stays silent. Failed loads leave the badge unchanged.
        Log.i(MODULE, "onCallNotificationCountLoaded:");
        if (IsSuccess) {
            if (count != 0) {
                badgeCount.setText(String.valueOf(count));
                badgeCount.setVisibility(View.VISIBLE);
                Log.d(MODULE, TAG + " Last count - " + LastCount + " CurrentCount - " + count);
                if (LastCount < count) {
                    playNotificationSound();
                }
                LastCount = count;
            } else {
                badgeCount.setText("0");
                badgeCount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the music stream to its current volume with FLAG_PLAY_SOUND, which leaves the level
     * unchanged, then plays the default notification tone through a new MediaPlayer. Failures,
     * including a null player, are printed and ignored.
     */
    private void playNotificationSound() {
        try {
            AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mPlayer = MediaPlayer.create(mContext, notification);
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // timer for update notification count
    class badgeCountTask extends TimerTask {

        /**
         * Each run builds fresh parameters with the current CallID and starts a count request with
         * this fragment as its listener.
         */
        @Override
        public void run() {
            TAG = "badgeCountTask: run()";
            Log.d(MODULE, TAG);
            new LoadVideoCallNotificationCount(mActivity, FragmentVideoAssistCall.this,
                    FormParam_Notification(), false).execute();
        }

    }

    @Override
    public void onNotificationsCleared(boolean IsSuccess, int result) {

    }


}
