/*
 * Shows one video-assist call record for editing, and saves the edited title and customer notes
 * back through AppVideoAssistSupportHelper. onCreate takes the call id from the arguments.
 * onCreateView inflates the layout, binds and styles the views, and fills them from the record
 * through loadCallData. onStart builds the one-entry more-menu adapter and attaches the shared
 * click listener to the action-bar More button and the Save button. The loaded record is kept in
 * objCall, which the Comments menu entry passes on to the comments screen, while the floating
 * button and the menu each replace the content frame and push the change on the back stack.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@SuppressLint("SimpleDateFormat")
public class FragmentEditVideoCall extends Fragment {
    public static final String MODULE = "FragmentEditVideoCall";
    /**
     * Bundle key for the call id; GotoFragmentEditVideoCall writes it and onCreate reads it.
     */
    static final String ARG_CALL_ID = "arg_CallID";
    /**
     * Static and shared by all instances; each method sets it to its own name before logging, so
     * its value only shows which method ran last.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    TextView lblCallTitle;
    TextView lblEngineer;
    TextView lblCustomerNotes;

    Button btnSave;
    EditText txtCallTitle;
    TextView txtEngineer;
    TextView txtCallDate;
    TextView txtCallDuration;
    EditText txtCustomerNotes;

    Bundle Args;
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    PopupWindow popupWindow;
    Button Btn_More;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    /**
     * Set by loadCallData from the stored record; stays null when no record matches the id, and
     * the Comments menu entry then does nothing.
     */
    VideoAssistSupport objCall = null;
    private FloatingActionButton fab;
    private Typeface tf_dosis_book;
    /**
     * Empty until onCreate finds ARG_CALL_ID; loadCallData looks up the record with this id and
     * the Save handler writes under it.
     */
    private String Str_CallID = "";

    public FragmentEditVideoCall() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";

        Log.d(MODULE, TAG);

        try {
            mContext = getActivity();
            // The cast is needed for the support fragment manager and the action bar custom view
            // used later; if it throws, control goes to the catch and mManager stays unset.
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();

            Args = getArguments();

            // The id is read from the arguments, which are kept across a restore. A save does
            // nothing without it because the handler requires a non-empty id.
            if (Args != null) {
                if (Args.containsKey(ARG_CALL_ID)) {
                    Str_CallID = Args.getString(ARG_CALL_ID);
                }
                Log.d(MODULE, TAG + " Bundle Args : " + Str_CallID);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_videocall, container, false);
        TAG = "onCreateView:";

        try {

            // The typeface must exist before initUI, which applies it to every label, field and
            // the Save button.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);

            if (view != null) {
                // initUI must run first, since loadCallData writes into the views it binds.
                initUI(view);
                loadCallData();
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
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {
            lblCallTitle = (TextView) view.findViewById(R.id.label_calltitle);
            lblEngineer = (TextView) view.findViewById(R.id.label_engineer);
            lblCustomerNotes = (TextView) view.findViewById(R.id.label_customernotes);

            txtEngineer = (TextView) view.findViewById(R.id.txt_engineer);
            txtCallDate = (TextView) view.findViewById(R.id.txt_call_date);
            txtCallDuration = (TextView) view.findViewById(R.id.txt_call_duration);
            txtCallTitle = (EditText) view.findViewById(R.id.txt_calltitle);
            txtCustomerNotes = (EditText) view.findViewById(R.id.txt_customernotes);
            btnSave = (Button) view.findViewById(R.id.btn_save);

            lblCallTitle.setTypeface(tf_dosis_book);
            lblEngineer.setTypeface(tf_dosis_book);
            lblCustomerNotes.setTypeface(tf_dosis_book);
            txtEngineer.setTypeface(tf_dosis_book);
            txtCallDate.setTypeface(tf_dosis_book);
            txtCallDuration.setTypeface(tf_dosis_book);
            txtCallTitle.setTypeface(tf_dosis_book);
            txtCustomerNotes.setTypeface(tf_dosis_book);
            btnSave.setTypeface(tf_dosis_book);

            fab = (FloatingActionButton) view.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoFragmentVideoAssistCall();
                }
            });

            // The More button belongs to the activity's custom action bar view, not to this
            // fragment's layout, so it is made visible here for this screen.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);

            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // The header text view also belongs to the activity's action bar custom view; its font
            // and text are replaced each time this fragment builds its view.
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Video Assist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);

        // The menu and listeners are set up again on every start; call data is loaded once when
        // the view is created, so unsaved edits in the title and notes fields are kept.
        try {
            LoadMoreMenu();
            SetListeners();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Both buttons share _OnClickListener, which tells them apart by view id; this must run after
     * initUI, since it dereferences the bound buttons.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        btnSave.setOnClickListener(_OnClickListener);
    }

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {

            // A fresh list and adapter are built on each start; the list order fixes the positions
            // handled in _OnMoreItemClickListener, where position 0 is Comments.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.ic_menu_comments));

            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Checks the title first and then the notes, so only the first empty field is reported and
     * focused; returns true only when both have text, and whitespace-only text counts as filled
     * because only isEmpty is tested.
     */
    public boolean IsValid() {
        boolean isValid = false;

        if (txtCallTitle.getText().toString().isEmpty()) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter the call title.", 0);
            txtCallTitle.requestFocus();
        } else if (txtCustomerNotes.getText().toString().isEmpty()) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter the customer notes.", 0);
            txtCustomerNotes.requestFocus();
        } else {
            isValid = true;
        }

        return isValid;
    }

    public void GotoFragmentVideoAssistCall() {
        TAG = "GotoFragmentVideoAssistCall";

        Log.d(MODULE, TAG);
        try {

            // The static title is used as both the fragment tag and the back stack name for the
            // replace below.
            FRAGMENT_TITLE = "FragmentVideoAssistCall";

            FragmentVideoAssistCall _frag = new FragmentVideoAssistCall();
            Bundle args = new Bundle();
            // The call fragment is given an empty argument bundle.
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
     * Opens a new instance of this same screen for the current call id, replacing the content
     * frame and adding a back stack entry.
     */
    public void GotoFragmentEditVideoCall() {
        TAG = "GotoFragmentEditVideoCall";

        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "FragmentEditVideoCall";

            FragmentEditVideoCall _frag = new FragmentEditVideoCall();
            Bundle args = new Bundle();
            args.putString(ARG_CALL_ID, Str_CallID);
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
     * Passes the call's id and title to the comments list, with fixed values for the other keys;
     * the menu listener checks obj for null before calling.
     */
    public void GotoJobCommentsView(VideoAssistSupport obj) {
        TAG = "GotoJobCommentsView";

        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task Comments";

            FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();
            args.putString("TaskId", obj.getCallID());
            args.putString("JobTitle", obj.getCallTitle());
            args.putString("EntityId", "15");
            args.putString("TaskFrom", "Video Assist");
            args.putBoolean("IsFromTaskManager", false);
            args.putBoolean("isAllAccount", false);
            _FragmentJobHistoryWallList.setArguments(args);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);

            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }



    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        // On button press show menu
        // Display the popup window
        popupWindow = new PopupWindow(mActivity);

        Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);

        ListView LV_MoreMenu = new ListView(mActivity);

        // _AdapterMoreMenu is created by LoadMoreMenu in onStart, so the menu can only be shown
        // after a start.
        LV_MoreMenu.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

        // Focusable, so the popup receives input, including back presses, while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_MoreMenu);

        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // measure(0, 0) passes unspecified specs, so the list computes its natural size before the
        // popup is shown.
        LV_MoreMenu.measure(0, 0);
        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);

        // Width comes from a dimension resource rather than the measured list, and height wraps
        // the content.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

        popupWindow.showAsDropDown(Btn_More);
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() is null before the view is created or after it is destroyed; the resulting
            // exception is printed and ignored.
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region "Listener notifications"

    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);

            try {
                switch (v.getId()) {

                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;

                    case R.id.btn_save:

                        // Validation runs first, so its alert appears even when there is no call
                        // id; with an empty id nothing is saved and no message is shown. The edit
                        // is stored together with the current user id and the time from
                        // AppUtils.GetDateTime_Sqlite.
                        if (IsValid() && !Str_CallID.isEmpty()) {
                            AppVideoAssistSupportHelper objHelp = new AppVideoAssistSupportHelper(mContext);
                            objHelp.updateCallDetail(Str_CallID, txtCallTitle.getText().toString(), txtCustomerNotes.getText().toString(), AppUtils.G_USERID, AppUtils.GetDateTime_Sqlite());
                            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Call details saved successfully!", 2);
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);

            Log.d(MODULE, TAG + "More item Selected");

            try {
                // The popup is closed before navigating so it does not stay over the new fragment.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                switch (position) {

                    case 0:
                        // objCall is null when no record was loaded for the id, and the Comments
                        // choice is then ignored.
                        if (objCall != null) {
                            GotoJobCommentsView(objCall);
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    // endregion

    private void loadCallData() {
        TAG = "loadCallData:";
        Log.d(MODULE, TAG);

        try {

            AppVideoAssistSupportHelper objHelper = new AppVideoAssistSupportHelper(mContext);

            // The fields are filled only when a record exists; otherwise they keep the layout's
            // defaults.
            objCall = objHelper.getCallDetail(Str_CallID);
            if (objCall != null) {

                txtCallTitle.setText(objCall.getCallTitle());
                txtEngineer.setText(objCall.getEngineerName());
                txtCustomerNotes.setText(objCall.getCustomerComments());

                // The stored time is text: the first five characters and the last one are dropped,
                // and the rest is parsed as epoch milliseconds, then shown in GMT as
                // day/month/year hours:minutes. A parse failure leaves the date field unchanged.
                if (objCall.getCallEstablishedOn() != null && !objCall.getCallEstablishedOn().isEmpty()) {

                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                        long createDate = Long.parseLong(objCall.getCallEstablishedOn().substring(5, objCall.getCallEstablishedOn().length() - 1));
                        String dateString = formatter.format(new Date(createDate));
                        txtCallDate.setText(dateString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Both timestamps are trimmed the same way, and the duration is their
                    // difference in milliseconds. Any missing or unparsable value is caught and
                    // leaves the duration field unset.
                    long conTime = Long.parseLong(objCall.getCallConnectedOn().substring(5, objCall.getCallConnectedOn().length() - 1));
                    long dur = Long.parseLong(objCall.getCallEndedOn().substring(5, objCall.getCallEndedOn().length() - 1)) - conTime;

                    // Minutes and seconds are each reduced modulo 60, so a difference of 125000 ms
                    // shows "02 Minutes 05 Seconds". Whole hours are not shown, so 3725000 ms
                    // shows the same text.
                    String hms = String.format("%02d Minutes %02d Seconds",
                            TimeUnit.MILLISECONDS.toMinutes(dur) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(dur) % TimeUnit.MINUTES.toSeconds(1));

                    txtCallDuration.setText(hms);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception aquirers - " + e.getMessage());
            e.printStackTrace();
        }
    }
}
