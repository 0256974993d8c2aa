/*
 * Presents a form for adding a new call record to a company call or editing an existing one, then
 * saves it to the local database. onCreate reads the company-call and call ids from the arguments;
 * an empty call id means add mode and a non-empty one means edit mode, and setDefaults, fillData
 * and saveDetails all branch on it. onCreateView binds the views, and the first onStart after each
 * view creation builds the formatters, date and time pickers and owner and stage spinners, then
 * fills them. The pickers must exist before fillData calls updateDate on them. Saving runs through
 * the shared click listener, isValid and saveDetails, which stores dates as "Date(<millis>)"
 * strings parsed in GMT.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CompanyCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class FragmentAddEditCall extends Fragment {
    /**
     * Static and reassigned at the start of most methods, so it is shared by every instance and
     * holds the name of the last method entered, used as a log prefix.
     */
    public static String TAG = "";

    public static final String MODULE = "FragmentAddEditCall";
    /**
     * Static tag and back-stack name, set by GotoFragmentProjectListing and reused by
     * GotoDialogRecordListFragment; it stays empty until the first of those runs.
     */
    public static String FRAGMENT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;

    private FragmentManager mManager;

    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    /**
     * Argument key for the parent company-call id; onCreate copies its value into
     * Str_CompanyCallId.
     */
    static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
    /**
     * Argument key for the call being edited; its absence leaves Str_CallId empty, which puts the
     * form in add mode.
     */
    static final String ARG_CALL_ID = "ARG_CALL_ID";
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    private Bundle Args;
    private int LastRecordNo = 1;
    private int LastListSize = 0;

    private Typeface tf_dosis_book;
    private TextView lblHeader, label_CallDate, label_Comments, label_Owner, label_NextCallDue,
            txt_CallDate, txt_CallTime, txt_NextCallDueDate, txt_NextCallDueTime, label_LastComments, txt_LastComments;
    private EditText txt_Comments;
    private ImageView chatAnim;
    private TextView label_Stage;
    private Spinner spinner_Stage;
    private Spinner spinner_Owner;
    private ImageView imgView_Save;

    PopupWindow popupWindow;

    ArrayList<MoreMenuModel> Lst_MoreMenu;
    ArrayList<CommonClass> Lst_CommonUsers;
    ArrayList<CommonClass> Lst_Stages;
    MoreMenuAdapter _AdapterMoreMenu;
    Button Btn_More, BtnLoadMore;
    boolean lst_upflag = false;
    /**
     * Both ids default to an empty string, so a missing argument never leaves them null for the
     * TextUtils.isEmpty checks.
     */
    String Str_CompanyCallId = "";
    String Str_CallId = "";
    /**
     * Set by fillData: false in add mode, true in edit mode.
     */
    boolean mIsUpdateFlag = false;
    private DatePickerDialog callDatePickerDialog;
    private TimePickerDialog callTimePickerDialog;
    private DatePickerDialog nextCallDatePickerDialog;
    private TimePickerDialog nextCallTimePickerDialog;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat timeFormatter;
    /**
     * Guards onStart so the form is built and filled only once per view; onCreateView resets it so
     * a recreated view is built again.
     */
    private boolean mIsFormLoaded = false;
    /**
     * One listener shared by the views registered in SetListeners, dispatching on the clicked view
     * id; any exception is logged and sent through BugUtils.
     */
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
                    case R.id.imgView_Save:
                        // Saving happens only when isValid passes; isValid shows its own message
                        // dialog when a check fails.
                        if (isValid()) {
                            saveDetails();
                        }
                        break;
                    case R.id.txt_CallDate:
                        callDatePickerDialog.show();
                        break;
                    case R.id.txt_CallTime:
                        callTimePickerDialog.show();
                        break;
                    case R.id.txt_NextCallDueDate:
                        nextCallDatePickerDialog.show();
                        break;
                    case R.id.txt_NextCallDueTime:
                        nextCallTimePickerDialog.show();
                        break;
                    case R.id.txt_Company:
                        GotoDialogRecordListFragment();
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

    /**
     * Handler for the More popup list; it only closes the popup, because the switch has no cases
     * beyond default.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // popupWindow is assigned in ShowMoreMenu, so this handler can run only after that
                // method has opened the list.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                switch (position) {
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
    private ProgressDialog pDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            // mContext and mActivity both refer to the host activity; if the host is not an
            // ActionBarActivity, the cast throws and the error is reported by the catch below.
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            // With no arguments, or with either key missing, the matching id stays empty.
            if (Args != null) {
                if (Args.containsKey(ARG_COMPANYCALL_ID)) {
                    Str_CompanyCallId = Args.getString(ARG_COMPANYCALL_ID);
                }
                if (Args.containsKey(ARG_CALL_ID)) {
                    Str_CallId = Args.getString(ARG_CALL_ID);
                }
                Log.d(MODULE, TAG + " CompanyCallId - " + Str_CompanyCallId);
                Log.d(MODULE, TAG + " CallId - " + Str_CallId);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_call, container, false);
        TAG = "onCreateView:";
        // Reset before binding so the next onStart rebuilds the pickers and spinners for this new
        // view.
        mIsFormLoaded = false;

        try {

            // The font is loaded before initUI because initUI applies it to every label. If
            // loading throws, initUI is skipped and the view fields stay unbound.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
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
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {

            lblHeader = (TextView) view.findViewById(R.id.lblHeader);
            label_CallDate = (TextView) view.findViewById(R.id.label_CallDate);
            label_Stage = (TextView) view.findViewById(R.id.label_Stage);
            label_Comments = (TextView) view.findViewById(R.id.label_Comments);
            label_Owner = (TextView) view.findViewById(R.id.label_Owner);
            label_NextCallDue = (TextView) view.findViewById(R.id.label_NextCallDue);
            txt_CallDate = (TextView) view.findViewById(R.id.txt_CallDate);
            txt_CallTime = (TextView) view.findViewById(R.id.txt_CallTime);
            txt_NextCallDueDate = (TextView) view.findViewById(R.id.txt_NextCallDueDate);
            txt_NextCallDueTime = (TextView) view.findViewById(R.id.txt_NextCallDueTime);
            txt_Comments = (EditText) view.findViewById(R.id.txt_Comments);
            spinner_Stage = (Spinner) view.findViewById(R.id.spinner_Stage);
            spinner_Owner = (Spinner) view.findViewById(R.id.spinner_Owner);
            imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);
            label_LastComments = (TextView) view.findViewById(R.id.label_LastComments);
            txt_LastComments = (TextView) view.findViewById(R.id.txt_LastComments);

            lblHeader.setTypeface(tf_dosis_book);
            label_CallDate.setTypeface(tf_dosis_book);
            label_Stage.setTypeface(tf_dosis_book);
            label_Comments.setTypeface(tf_dosis_book);
            label_Owner.setTypeface(tf_dosis_book);
            label_NextCallDue.setTypeface(tf_dosis_book);
            txt_CallDate.setTypeface(tf_dosis_book);
            txt_CallTime.setTypeface(tf_dosis_book);
            txt_NextCallDueDate.setTypeface(tf_dosis_book);
            txt_NextCallDueTime.setTypeface(tf_dosis_book);
            txt_Comments.setTypeface(tf_dosis_book);
            label_LastComments.setTypeface(tf_dosis_book);
            txt_LastComments.setTypeface(tf_dosis_book);

            // The More button and chat animation are looked up in the action bar's custom view,
            // not in this fragment's layout, so the host must supply a custom view containing
            // btnMore and chatAnim.
            View customView = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) customView.findViewById(R.id.btnMore);
            // Hidden here, but it still gets the click listener in SetListeners, and ShowMoreMenu
            // anchors the popup to it.
            Btn_More.setVisibility(View.GONE);
            chatAnim = (ImageView) customView.findViewById(R.id.chatAnim);

            // The animation is started before the view is hidden, so it is already running if
            // chatAnim is made visible later.
            chatAnim.setImageResource(R.drawable.chat_anim);
            AnimationDrawable rocketAnimation = (AnimationDrawable) chatAnim.getDrawable();
            rocketAnimation.start();
            chatAnim.setVisibility(View.GONE);

            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);

            // Tapping the animation replaces this form with the project listing.
            chatAnim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GotoFragmentProjectListing();

                }
            });

            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View customView = mActivity.getSupportActionBar().getCustomView();
            TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            // Sets the activity-level title in the action bar's custom view, not the form header;
            // lblHeader is set separately in setDefaults.
            lblAppHeaderView.setText("Opportunity Listing");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        // onStart runs each time the fragment becomes visible. Returning early keeps the form from
        // being reset to defaults, or reloaded from the database, over the user's unsaved input.
        if (mIsFormLoaded) {
            return;
        }
        try {

            // Both formatters must exist before initDatePickers and setDefaults use them. They use
            // the default locale and time zone.
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

            initDatePickers();

            AppAllUsersHelper objUsersHelper = new AppAllUsersHelper(mActivity);
            Lst_CommonUsers = objUsersHelper.getAllUsersListForSpinner();
            spinner_Owner.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_CommonUsers));
            // The owner spinner starts on the current user's entry, as located by
            // AppUtils.GetCommonClsSelectedPositionNew; edit mode may change it in fillData.
            spinner_Owner.setSelection(AppUtils.GetCommonClsSelectedPositionNew(Lst_CommonUsers, AppUtils.G_USERID));

            AppCallStages objCallStageHelper = new AppCallStages(mContext);
            // Only stages whose DeletedFlag is '0' are loaded, ordered by SortOrder. isValid
            // rejects position 0, so the first entry of this list is never saved as a stage.
            String selectQuery2 = "SELECT * FROM CallStages WHERE DeletedFlag = '0' ORDER BY SortOrder ASC";
            Lst_Stages = objCallStageHelper.getSpinnerListByQuery(selectQuery2);
            spinner_Stage.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Stages));

            // setDefaults must run before fillData so that, in edit mode, stored values overwrite
            // the current-time defaults rather than the reverse.
            setDefaults();

            LoadMoreMenu();
            SetListeners();
            fillData();
            // Set only after every step succeeds; an exception leaves it false, so the next
            // onStart tries again.
            mIsFormLoaded = true;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /**
     * Registers the shared click listener on the More button, the four date and time fields and
     * the save icon; no view is registered for the txt_Company case here.
     */
    public void SetListeners() {

        Btn_More.setOnClickListener(_OnClickListener);
        txt_CallDate.setOnClickListener(_OnClickListener);
        txt_CallTime.setOnClickListener(_OnClickListener);
        txt_NextCallDueDate.setOnClickListener(_OnClickListener);
        txt_NextCallDueTime.setOnClickListener(_OnClickListener);
        imgView_Save.setOnClickListener(_OnClickListener);
    }

    /**
     * Fills all four date and time fields with the current moment and sets the header from the
     * mode. For example, at 14:07 on 3 March 2021 the date fields show "03/03/2021" and the time
     * fields show "14:07".
     */
    private void setDefaults() {
        Calendar newDate = Calendar.getInstance();
        txt_CallDate.setText(dateFormatter.format(newDate.getTime()));
        txt_CallTime.setText(timeFormatter.format(newDate.getTime()));
        txt_NextCallDueDate.setText(dateFormatter.format(newDate.getTime()));
        txt_NextCallDueTime.setText(timeFormatter.format(newDate.getTime()));
        if (TextUtils.isEmpty(Str_CallId)) {
            lblHeader.setText("Add Call");
        } else {
            lblHeader.setText("Edit Call");
        }
    }

    private void fillData() {
        TAG = "fillData: ";
        Log.d(MODULE, TAG);

        if (TextUtils.isEmpty(Str_CallId)) {
            mIsUpdateFlag = false;
            // In add mode the previous comments are shown for reference. If there is no latest
            // call, or its comments are empty, the text view keeps whatever the layout gave it.
            label_LastComments.setVisibility(View.VISIBLE);
            txt_LastComments.setVisibility(View.VISIBLE);
            AppCallDetails objHelper = new AppCallDetails(mContext);
            CallDetails latestCall = objHelper.getLatestCall(Str_CompanyCallId);
            if (latestCall != null) {
                if (!TextUtils.isEmpty(latestCall.getComments())) {
                    txt_LastComments.setText(latestCall.getComments());
                }
            }
        } else {
            mIsUpdateFlag = true;
            label_LastComments.setVisibility(View.GONE);
            txt_LastComments.setVisibility(View.GONE);
            AppCallDetails objHelper = new AppCallDetails(mContext);
            CallDetails callDetail = objHelper.getCallDetail(Str_CallId);
            if (callDetail != null) {
                // A CommonClass holding only the object id is used as a lookup key, so indexOf
                // depends on how CommonClass defines equals. With no match, indexOf returns -1,
                // and that value is passed to setSelection.
                CommonClass c = new CommonClass();
                c.setObjectId(callDetail.getUserID());
                if (Lst_CommonUsers != null && Lst_CommonUsers.size() > 0) {
                    spinner_Owner.setSelection(Lst_CommonUsers.indexOf(c));
                }

                CommonClass c1 = new CommonClass();
                c1.setObjectId(callDetail.getStageID());
                if (Lst_Stages != null && Lst_Stages.size() > 0) {
                    spinner_Stage.setSelection(Lst_Stages.indexOf(c1));
                }

                // Both formatters use GMT, matching the GMT parse in saveDetails, so a stored time
                // reads back as the same wall-clock text it was saved from.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                // A null or empty stored value skips this block, leaving the current-time defaults
                // from setDefaults in place.
                if (callDetail.getCallDateTime() != null && !callDetail.getCallDateTime().equals("") &&
                        callDetail.getCallDateTime().length() > 0) {
                    // Stored values look like "Date(<millis>)"; substring(5, length - 1) drops the
                    // five-character "Date(" prefix and the closing parenthesis. For example,
                    // "Date(86400000)" yields 86400000, which formats in GMT as "02/01/1970 00:00"
                    // and splits into "02/01/1970" and "00:00". Non-numeric content makes
                    // parseLong throw, and that exception reaches the catch in onStart.
                    String Str_SubDate = callDetail.getCallDateTime().substring(5, callDetail.getCallDateTime().length() - 1);
                    long createDate = Long.parseLong(Str_SubDate);

                    Date date = new Date(createDate);
                    String dateString = formatter.format(date);
                    String[] splitDate = dateString.split(" ");

                    // The pickers are moved to the stored date and time so that reopening them
                    // starts there rather than at the moment the form was built.
                    Calendar cal = AppUtils.dateToCalendar(date);
                    callDatePickerDialog.updateDate(cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));
                    callTimePickerDialog.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

                    txt_CallDate.setText(splitDate[0]);
                    txt_CallTime.setText(splitDate[1]);
                }

                // Same decoding as for the call date, applied to the next-call-due value and its
                // two fields and pickers.
                if (callDetail.getNextCallDateTime() != null && !callDetail.getNextCallDateTime().equals("") &&
                        callDetail.getNextCallDateTime().length() > 0) {
                    String Str_SubDate = callDetail.getNextCallDateTime().substring(5, callDetail.getNextCallDateTime().length() - 1);
                    long createDate = Long.parseLong(Str_SubDate);

                    Date date = new Date(createDate);
                    String dateString = formatter.format(date);
                    String[] splitDate = dateString.split(" ");

                    Calendar cal = AppUtils.dateToCalendar(date);
                    nextCallDatePickerDialog.updateDate(cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));
                    nextCallTimePickerDialog.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

                    txt_NextCallDueDate.setText(splitDate[0]);
                    txt_NextCallDueTime.setText(splitDate[1]);
                }

                // Empty stored comments clear the field explicitly instead of leaving earlier text
                // in it.
                if (TextUtils.isEmpty(callDetail.getComments())) {
                    txt_Comments.setText("");
                } else {
                    txt_Comments.setText(callDetail.getComments());
                }

            }
        }
    }

    /**
     * Runs the checks in order; the first failure shows a message, moves focus to the offending
     * field and returns false. Only when every field is filled are the two date-times compared.
     */
    public boolean isValid() {

        if (txt_CallDate.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please select call date time.");
            txt_CallDate.requestFocus();
            return false;
        } else if (txt_CallTime.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please select call date time.");
            txt_CallTime.requestFocus();
            return false;
        } else if (txt_Comments.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please enter comments");
            txt_Comments.requestFocus();
            return false;
        } else if (txt_NextCallDueDate.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please select next call due.");
            txt_NextCallDueDate.requestFocus();
            return false;
        } else if (txt_NextCallDueTime.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please select next call due.");
            txt_NextCallDueTime.requestFocus();
            return false;
        } else if (spinner_Stage.getSelectedItemPosition() == 0) {
            AppUtils.showDialog(mContext, "Please select stage.");
            spinner_Stage.requestFocus();
            return false;
        } else {
            try {
                // Both values are parsed with the same pattern and default time zone, so the
                // comparison is consistent. Any parse exception is swallowed, and the method then
                // returns true.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date date1 = sdf.parse(txt_CallDate.getText().toString() + " " + txt_CallTime.getText().toString());
                Date date2 = sdf.parse(txt_NextCallDueDate.getText().toString() + " " + txt_NextCallDueTime.getText().toString());
                System.out.println("date1 : " + sdf.format(date1));
                System.out.println("date2 : " + sdf.format(date2));
                // Rejected only when the call is strictly later than the next call due. For
                // example, a call at 10/05/2020 10:00 with the next call due 09/05/2020 10:00
                // fails, while equal date-times pass.
                if (date1.compareTo(date2) > 0) {
                    AppUtils.showDialog(mContext, "Start date cannot be greater than end date.");
                    txt_CallDate.requestFocus();
                    return false;
                }
            } catch (Exception e) {

            }
        }
        return true;
    }

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {

            // The menu list starts empty and nothing adds to it here, so the popup shows an empty
            // list.
            Lst_MoreMenu = new ArrayList<>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }

    }

    /**
     * Builds all four dialogs starting at the current date and time. Each callback only writes
     * formatted text into its field; saveDetails and isValid read that text, not the pickers.
     */
    private void initDatePickers() {
        // Reassigns dateFormatter with the same pattern onStart already set, so the date callbacks
        // format with that pattern.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar newCalendar = Calendar.getInstance();

        callDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker reports zero-based months, which Calendar.set expects as well. Only
                // the date part is formatted, so the time of day kept in newDate does not matter.
                newDate.set(year, monthOfYear, dayOfMonth);
                txt_CallDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        callTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // The third argument true below selects the 24-hour clock. %02d pads each part, so
                // hour 9 and minute 5 become "09:05", matching the HH:mm pattern used for parsing.
                txt_CallTime.setText(String.format(Locale.getDefault(), "%02d", i) + ":" +
                        String.format(Locale.getDefault(), "%02d", i1));
            }
        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

        nextCallDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txt_NextCallDueDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        nextCallTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // Same zero-padded HH:mm formatting as the call time, written into the
                // next-call-due time field.
                txt_NextCallDueTime.setText(String.format(Locale.getDefault(), "%02d", i) + ":" +
                        String.format(Locale.getDefault(), "%02d", i1));
            }
        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);
    }

    /**
     * Replaces the content frame with the project listing and adds the transaction to the back
     * stack, so pressing back returns to this form. An OutOfMemoryError here is caught and
     * ignored.
     */
    public void GotoFragmentProjectListing() {
        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "GotoFragmentProjectListing";
            FragmentProjects _frag = new FragmentProjects();

            Bundle args = new Bundle();
            _frag.setArguments(args);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Builds a new popup on every call, sized to the more_menu_width dimension and shown below
     * Btn_More. It is focusable so the list receives input while open.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        popupWindow = new PopupWindow(mActivity);
        Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);

        ListView LV_MoreMenu = new ListView(mActivity);

        LV_MoreMenu.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);

        popupWindow.setContentView(LV_MoreMenu);
        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Measures the list with no size constraints before it is shown; the popup width comes
        // from the dimension resource, and the height wraps the content.
        LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);

        popupWindow.setWidth((int) this.getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Uses the fragment's root view window token to hide the soft keyboard; if getView() returns
     * null, the resulting exception is caught and printed.
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a CallDetails record from the form. It inserts a new record in add mode or updates
     * the existing one in edit mode, and in add mode it also updates the parent company call's
     * opportunity date-time.
     */
    private void saveDetails() {
        TAG = "saveDetails: ";
        Log.d(MODULE, TAG);
        try {
            // The random UUID becomes the CallID only in add mode; in edit mode the existing id is
            // kept so the update targets the same record.
            String s = UUID.randomUUID().toString();
            AppCallDetails objCallHelp = new AppCallDetails(mContext);
            CallDetails callDetails = new CallDetails();
            callDetails.setCallID(!TextUtils.isEmpty(Str_CallId) ? Str_CallId : s);
            callDetails.setCompanyCallID(Str_CompanyCallId);
            if (txt_CallDate.getText().toString().length() > 0) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    // An empty time defaults to "00:00", so the parse still gets the full
                    // "dd/MM/yyyy HH:mm" shape.
                    String s1 = TextUtils.isEmpty(txt_CallTime.getText().toString()) ? "00:00" : txt_CallTime.getText().toString();
                    Date date = sdf.parse(txt_CallDate.getText().toString() + " " + s1);
                    // Parsed in GMT and stored as "Date(<millis>)", the form fillData strips. For
                    // example, "02/01/1970 00:00" gives "Date(86400000)". A ParseException leaves
                    // the call date-time unset on the record.
                    callDetails.setCallDateTime("Date(" + date.getTime() + ")");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                callDetails.setCallDateTime("");
            }
            callDetails.setComments(txt_Comments.getText().toString());
            if (txt_NextCallDueDate.getText().toString().length() > 0) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String s1 = TextUtils.isEmpty(txt_NextCallDueTime.getText().toString()) ? "00:00" : txt_NextCallDueTime.getText().toString();
                    Date date = sdf.parse(txt_NextCallDueDate.getText().toString() + " " + s1);
                    // Stored in the same "Date(<millis>)" form, parsed in GMT, as the call
                    // date-time.
                    callDetails.setNextCallDateTime("Date(" + date.getTime() + ")");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                callDetails.setNextCallDateTime("");
            }
            // The spinner position indexes Lst_Stages directly because the stage adapter was built
            // from that same list in onStart.
            callDetails.setStageID(Lst_Stages.get(spinner_Stage.getSelectedItemPosition()).getObjectId());
            callDetails.setIsReScheduled("0");
            // New calls are marked as the latest ("1") and edited ones as "0"; for a new call,
            // resetCallDetailsLatestCall runs on the company call before the insert.
            if (TextUtils.isEmpty(Str_CallId)) {
                callDetails.setIsLatestCall("1");
            } else {
                callDetails.setIsLatestCall("0");
            }
            // With no users loaded, the current user becomes the owner; otherwise the owner comes
            // from the spinner position in Lst_CommonUsers.
            callDetails.setUserID(Lst_CommonUsers.isEmpty() ? AppUtils.G_USERID : Lst_CommonUsers.get(spinner_Owner.getSelectedItemPosition()).getObjectId());
            callDetails.setDeletedFlag("0");
            // Created and modified stamps both use the current user id and
            // AppUtils.GetDateTime_Sqlite, in add and edit mode alike.
            callDetails.setCreatedBy(AppUtils.G_USERID);
            callDetails.setCreatedOn(AppUtils.GetDateTime_Sqlite());
            callDetails.setModifiedBy(AppUtils.G_USERID);
            callDetails.setModifiedOn(AppUtils.GetDateTime_Sqlite());
            callDetails.setIsUpdated("1");

            if (TextUtils.isEmpty(Str_CallId)) {
                objCallHelp.resetCallDetailsLatestCall(Str_CompanyCallId);
            }

            if (TextUtils.isEmpty(Str_CallId)) {
                objCallHelp.addCallDetails(callDetails);
            } else {
                objCallHelp.updateCallDetails(callDetails);
            }

            // In add mode only, the parent company call gets an opportunity date-time built from
            // the next-call-due fields, again as "Date(<millis>)" in GMT.
            if (TextUtils.isEmpty(Str_CallId)) {
                CompanyCall companyCall = new CompanyCall();
                companyCall.setCompanyCallID(Str_CompanyCallId);
                if (txt_CallDate.getText().toString().length() > 0) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        String s1 = TextUtils.isEmpty(txt_NextCallDueTime.getText().toString()) ? "00:00" : txt_NextCallDueTime.getText().toString();
                        Date date = sdf.parse(txt_NextCallDueDate.getText().toString() + " " + s1);
                        companyCall.setOpportunityDateTime("Date(" + date.getTime() + ")");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    companyCall.setOpportunityDateTime("");
                }
                companyCall.setModifiedBy(AppUtils.G_USERID);
                companyCall.setModifiedOn(AppUtils.GetDateTime_Sqlite());
                companyCall.setIsUpdated("1");

                AppCompanyCall companyCallHelper = new AppCompanyCall(mContext);
                companyCallHelper.updateCompanyCall_OpportunityDateTime(companyCall);
            }

            // After a successful save, pressing OK pops the back stack, which leaves this form.
            AppUtils.showDialogOKOnly(mContext, "Call details saved successfully", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mManager.popBackStack();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showDialog(mContext, "Error");
        }

    }

    /**
     * Closes pDialog only when it exists and is currently showing.
     */
    private void dismissDialog() {
        try {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the record list for EntityId "1" in the content frame, with this fragment as target
     * and request code 1234. It hides the keyboard first and adds the transaction to the back
     * stack under FRAGMENT_TITLE.
     */
    public void GotoDialogRecordListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            Bundle Args = new Bundle();
            Args.putString("EntityId", "1");
            DialogFragmentRecordList _DialogFragmentRecList = new DialogFragmentRecordList();
            _DialogFragmentRecList.setArguments(Args);

            _DialogFragmentRecList.setTargetFragment(FragmentAddEditCall.this, 1234);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _DialogFragmentRecList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

}
