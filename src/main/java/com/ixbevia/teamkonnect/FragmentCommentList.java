/*
 * Shows the comment thread of one record as a date-grouped list of chat bubbles and lets the user
 * post a new comment. onCreate takes the record id and entity id from the argument bundle, which
 * carries a task, a contact or a business object. On first creation it starts LoadCommentList in
 * mode 1, and onCommentListLoaded stores the returned list, which LoadItems then draws. The send
 * button posts online through LoadCommentList in mode 2, with the result arriving in
 * onCommentAdded; offline it writes the comment to two local history wall tables and reloads. The
 * list is saved into the arguments on pause and on view destruction, and PerformOnStartOperation
 * reads it back.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommentList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.CommentLstListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * LoadCommentList reports its results through the CommentLstListener callbacks onCommentListLoaded
 * and onCommentAdded. Nearly all fields are shared mutable state that the lifecycle methods and
 * these callbacks hand to one another.
 */
public class FragmentCommentList extends Fragment implements CommentLstListener {

    /**
     * MODULE is the fixed log tag. TAG is static and is reassigned at the start of most methods,
     * so it holds whichever method ran last in any instance.
     */
    public static final String MODULE = "FragmentCommentList";

    // Tag variable of the class
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    public static String ALERT_TITLE = "";
    PopupWindow popupWindow;

    // Context Variables
    Context mContext;
    ActionBarActivity mActivity;
    /**
     * mSavedInstanceState holds either the framework bundle, the nested bundle taken from the
     * arguments, or one rebuilt by getSavedState. Args is the argument bundle, which also stores
     * that saved state while the view is recreated.
     */
    Bundle mSavedInstanceState, Args;
    private FragmentManager mManager;

    // Arguments String Constants
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    /**
     * Key of the comment list inside a saved-state bundle; ARG_SAVED_STATE is the key under which
     * that bundle is nested in the arguments.
     */
    static final String ARG_COMMENT_LIST = "CommentList";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";

    // Application Modules Objects

    BusinessListClass objBusListCls;
    ContactClass objContactCls;
    TaskClass objTask;

    // Comment Listing Variables
    ArrayList<CommentClass> Lst_Comments = new ArrayList<CommentClass>();
    /**
     * Container that addCommentInLst fills with date dividers and comment bubbles; it stays null
     * until initUI runs.
     */
    LinearLayout LV_CommentList;

    /**
     * Str_CompanyId and Str_EntityId go into every request and local insert. Str_Comment holds the
     * trimmed text that IsValid stored, which FormAddCommentUrl and the offline insert read.
     */
    String Str_CompanyId = "", str_CompanyName = "", Str_Comment = "", Str_EntityId = "";

    // UI Related Variables
    TextView lbl_Empty, lbl_Heading;
    EditText Edt_Comment;
    Button Btn_Comment, Btn_More;

    // Boolean Variables

    boolean IsMyContact = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            // Initializing the Context Variables
            mContext = getActivity();
            // The host must extend ActionBarActivity; any other host makes this cast throw, and
            // the catch below reports it.
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            // Starts empty, so a draw before the first load finishes shows the empty label.
            Lst_Comments = new ArrayList<CommentClass>();


            // With no arguments both ids stay empty strings and no load is started.
            Args = getArguments();

            if (Args != null) {
                if (Args != null) {

                    // IsMyContact only decides between the contact object and the business object;
                    // a task object takes priority in both branches.
                    IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
                    if (IsMyContact) {
                        if (Args.containsKey("B_TaskObject")) {
                            objTask = Args.getParcelable("B_TaskObject");
                            str_CompanyName = objTask.getRecordName();
                            // Only the presence of the "EntityId" key matters, not its value. With
                            // the key, the task's own id is used with entity "6"; without it, the
                            // id and entity id of the record the task belongs to are used.
                            if (Args.containsKey("EntityId")) {


                                Str_CompanyId = objTask.getTaskId();
                                Str_EntityId = "6";

                            } else {


                                Str_CompanyId = objTask.getRecordId();
                                Str_EntityId = objTask.getEntityId();

                            }

                        } else {

                            // The arguments must carry B_ContactObject here; otherwise the next
                            // line fails and the catch below reports it.
                            objContactCls = Args.getParcelable("B_ContactObject");
                            Str_CompanyId = objContactCls.getContactID();
                            str_CompanyName=objContactCls.getCompanyName();
                            Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
                            Str_EntityId = "2";

                        }

                        // The list is requested from the server only on first creation; after
                        // recreation it is restored from the arguments instead. Mode 1 is the list
                        // load, and posting uses mode 2.
                        if (savedInstanceState == null) {
                        // Starting the Task Asynchronously
                        LoadCommentList _LoadCommentList =
                                new LoadCommentList(mActivity, this, FormUrl(), 1, AppUtils.isOnline(mContext));
                        //Initialize the task as thread pool executor
                        _LoadCommentList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }


                    } else {
                        // Same selection as the contact branch, but the fallback reads a business
                        // object with entity "1".
                        if (Args.containsKey("B_TaskObject")) {
                            objTask = Args.getParcelable("B_TaskObject");
                            str_CompanyName = objTask.getRecordName();
                            if (Args.containsKey("EntityId")) {


                                Str_CompanyId = objTask.getTaskId();
                                Str_EntityId = "6";

                            } else {
                                Str_CompanyId = objTask.getRecordId();
                                Str_EntityId = objTask.getEntityId();

                            }

                        } else {

                            objBusListCls = Args.getParcelable("B_BusinessObject");
                            Str_CompanyId = objBusListCls.getCompanyID();
                            str_CompanyName=objBusListCls.getCompanyName();
                            Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
                            Str_EntityId = "1";

                        }

                        if (savedInstanceState == null) {
                        // Starting the Task Asynchronously
                        LoadCommentList _LoadCommentList =
                                new LoadCommentList(mActivity, this, FormUrl(), 1, AppUtils.isOnline(mContext));
                        //Initialize the task as thread pool executor
                        _LoadCommentList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }


                    }
                }
            }
            // Restores the comment list from the bundle that onPause or onDestroyView nested in
            // the arguments.
            if (savedInstanceState != null) {
                PerformOnStartOperation();
            }

        } catch (Exception e) {
            // Any failure is logged and sent through BugUtils, and the fragment goes on with
            // whatever fields were already set.
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Only logs; all setup happens in onCreate.
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // CREATE A NEW VIEW OBJECT
        View view = inflater.inflate(R.layout.fragment_commentlist, container,
                false);
        // Exceptions while building the UI are reported, and the inflated view is still returned.
        TAG = "CreateView";
        Log.d(MODULE, TAG);

        try {

            // NO OPTIONS MENU FOR THIS FRAGMENT
            setHasOptionsMenu(false);

            // Initialize the UI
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

    /*
     * INITIALIZE THE CONTROLS AT RUN TIME
     */

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {


            // These lookups must come before SetListeners and LoadItems, which use the buttons,
            // the container and the empty label.
            LV_CommentList = (LinearLayout) view.findViewById(R.id.linearLayoutCommentContatiner);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInCommentList);
            lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInCM);
            Edt_Comment = (EditText) view.findViewById(R.id.txtWriteCommentInCM);
            Btn_Comment = (Button) view.findViewById(R.id.btnSendInCM);

            // The More button belongs to the activity's custom action bar view, not to this
            // layout, so it is hidden while this fragment is shown.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
                    .findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            // Adding the Listeners on the buttons
            SetListeners();

            // Initializing the controls with the loaded comments
            LoadItems();

            setAppTitle();



        } catch (Exception e) {
            // Failures here are only logged, so a missing view can leave later calls with null
            // fields.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // Writes into the activity's custom action bar view and loads the title typeface from
            // assets on every call.
            TextView lblAppHeaderView = (TextView) mActivity
                    .getSupportActionBar().getCustomView()
                    .findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(
                    mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Business Listings");

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {

            // The manager is fetched again because the activity may differ after recreation.
            mManager = mActivity.getSupportFragmentManager();
            // When the arguments hold a saved bundle, this replaces Lst_Comments with the list
            // stored by onPause or onDestroyView.
            PerformOnStartOperation();

            // Redraws only when the view exists and a saved bundle was found; otherwise the list
            // is drawn when the load callback arrives.
            if (LV_CommentList != null) {



                // Initializing the controls with the saved comments
                if (mSavedInstanceState != null) {



                    LoadItems();
                }
            }

            // Fails if initUI could not find the heading; the catch reports it.
            lbl_Heading.setText("Tasks - " + str_CompanyName);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * INITIALIZING THE LISTENERS FOR CONTROLS
     */
    public void SetListeners() {
        // Both buttons share one listener that switches on the view id. Only the send button has a
        // case, so a click on More does nothing.
        Btn_More.setOnClickListener(_OnClickListener);
        Btn_Comment.setOnClickListener(_OnClickListener);
    }

    /**
     * GETTING THE INCOMING DETAILS
     */

    public void PerformOnStartOperation() {

        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        // mSavedInstanceState is overwritten with the nested bundle, or with null when the
        // arguments hold none.
        Args = getArguments();
        Log.d(MODULE, TAG + "Saved Instance State is " + Args);

        if (Args != null) {
            mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            if (mSavedInstanceState != null) {

                // Takes the list saved by getSavedState, which is the list in use when the
                // fragment last paused.
                Lst_Comments = mSavedInstanceState.getParcelableArrayList(ARG_COMMENT_LIST);

            }

        }
    }

    /**
     * RETURNS THE VALIDATION STATE OF CONTROLS
     *
     * @return VALIDATION STATE
     */
    public boolean IsValid() {
        // The text is trimmed before the check, so input of only spaces counts as empty. For
        // example, "  hi " is stored as "hi".
        boolean flag = false;
        // Str_Comment is set here as a side effect, so IsValid must run before FormAddCommentUrl
        // or the offline insert reads it.
        Str_Comment = Edt_Comment.getText().toString().trim();

        if (Str_Comment.equals("")) {
            AppUtils.showAlert(mActivity, ALERT_TITLE,
                    "Please enter the comment.", 0);
            Edt_Comment.requestFocus();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * LOADING THE COMMENT LIST INTO THE UI
     * Shows the empty label when there are no comments, otherwise fills the comment container
     */
    public void LoadItems() {
        // Needs initUI to have run, because it uses LV_CommentList and lbl_Empty directly.
        TAG = "LoadItems";
        Log.d(MODULE, TAG);

        // An empty list hides the container and shows the empty label; a non-empty list hands
        // drawing to addCommentInLst.
        if (Lst_Comments.size() == 0) {
            LV_CommentList.setVisibility(View.GONE);
            lbl_Empty.setVisibility(View.VISIBLE);
        } else if (Lst_Comments.size() > 0) {
            lbl_Empty.setVisibility(View.GONE);
            LV_CommentList.setVisibility(View.VISIBLE);
            addCommentInLst();

        }


    }

    /**
     * FORMING THE REQUEST PARAMETERS FOR LOADING THE COMMENT LIST
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        // Builds the list-load request from the record id and entity id set in onCreate; the 2 is
        // only the initial capacity.
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {

            //The request parameters sent for Url
            nameValuePair.add(new Pair<String, String>("RecordId", Str_CompanyId));
            nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));


        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * FORMING THE REQUEST PARAMETERS FOR ADDING A COMMENT
     */
    public List<Pair<String, String>> FormAddCommentUrl() {
        TAG = "FormAddCommentUrl";
        Log.d(MODULE, TAG);
        // Adds the trimmed comment and the global user id to the same record and entity ids; the
        // list grows past its initial capacity of 2.
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            //The request parameters sent for Url
            nameValuePair.add(new Pair<String, String>("RecordId", Str_CompanyId));
            nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
            nameValuePair.add(new Pair<String, String>("ActionComments", Str_Comment));

            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * function to do action on click listener
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                // CLICK EVENT HANDLER
                int control_id = v.getId();
                // Only btnSendInCM is handled; any other id falls through without action.
                switch (control_id) {
                    case R.id.btnSendInCM:
                        // Nothing is sent unless IsValid passes; on failure IsValid shows an alert
                        // and focuses the text box.
                        if (IsValid()) {


                            // Online, the comment is posted in mode 2 and the outcome arrives in
                            // onCommentAdded. Offline, it is stored locally and the list is
                            // reloaded at once.
                            if (AppUtils.isOnline(mContext)) {
                                // Starting the Task Asynchronously
                                LoadCommentList _LoadCommentList =
                                        new LoadCommentList(mActivity, FragmentCommentList.this, FormAddCommentUrl(), 2, AppUtils.isOnline(mContext));
                                //Initialize the task as thread pool executor
                                _LoadCommentList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            } else {

                                insertCommentOfflineSqlite();

                            }

                            // Runs after either path, but only when the comment was valid.
                            HideKeyBoard();

                        }
                        break;




                }

            } catch (Exception e) {

                // Failures from the post, the offline insert or the keyboard call are reported and
                // the click is dropped.
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }

        }
    };

    private void insertCommentOfflineSqlite() {
        // Writes the comment into two local tables under one generated id, confirms to the user,
        // clears the input and reloads the list.
        TAG = "insertCommentOfflineSqlite:";
        Log.d(MODULE, TAG);
        //1.Current Date with TMReq Format
        Long tsLong = System.currentTimeMillis();
        // Uses the "Date(millis)" form that addCommentInLst parses. For example, 12345 ms becomes
        // "Date(12345)".
        String curntTimeStamp = "Date(" + tsLong.toString() + ")";

        //2.Generating Random GUID
        String CommentId = AppUtils.createUniqueId();

        //1.History Wall Database Insertion
        HistoryWallClass _ttsClass = new HistoryWallClass(CommentId, Str_EntityId, Str_CompanyId,
                "00000000-0000-0000-0000-000000000000", "31", Str_Comment, "", AppUtils.G_USERID,
                curntTimeStamp, "", "", "0", 1);

        AppHistoryWallHelper _ttsHelper = new AppHistoryWallHelper(mContext);
        // First record: the history wall row, stamped in the "Date(millis)" form.
        _ttsHelper.addHistoryWall(_ttsClass);

        //2.UpdateHistory Wall Database Insertion
        String crntDateTime = AppUtils.GetDateTime();
        // Second record: the same comment id and fields, stamped by AppUtils.GetDateTime instead,
        // and written to the update history wall table.
        HistoryWallClass _upttsClass = new HistoryWallClass(CommentId, Str_EntityId, Str_CompanyId,
                "00000000-0000-0000-0000-000000000000", "31", Str_Comment, "", AppUtils.G_USERID,
                crntDateTime, "", "", "0", 1);

        AppUpdateHistoryWallHelper _updatettsHelper = new AppUpdateHistoryWallHelper(mContext);
        _updatettsHelper.addUpdateHistoryWall(_upttsClass);

        // The alert is shown after both inserts return.
        AppUtils.showAlert(mActivity, ALERT_TITLE
                , "Comment Inserted Successfully", 0);

        // The input is cleared only after the local save, so the typed text stays if an insert
        // throws.
        Edt_Comment.setText("");

        // Starting the Task Asynchronously
        LoadCommentList _LoadCommentList =
                new LoadCommentList(mActivity, this,
                        FormUrl(), 1,
                        AppUtils.isOnline(mContext));
        //Initialize the task as thread pool executor
        _LoadCommentList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }

    private void insertCommentOnlineSqlite(String commentId) {
        TAG = "insertCommentOnlineSqlite:";
        Log.d(MODULE, TAG);
        //1.Current Date with TMReq Format
        Long tsLong = System.currentTimeMillis();
        String curntTimeStamp = "Date(" + tsLong.toString() + ")";

        //2.History Wall Database Insertion
        HistoryWallClass _ttsClass = new HistoryWallClass(commentId, Str_EntityId, Str_CompanyId,
                "00000000-0000-0000-0000-000000000000", "31", Str_Comment, "", AppUtils.G_USERID,
                curntTimeStamp, "", "", "0", 1);

        AppHistoryWallHelper _ttsHelper = new AppHistoryWallHelper(mContext);
        _ttsHelper.addHistoryWall(_ttsClass);
    }


    /**
     * Hiding the keyboard automatically
     */

    public void HideKeyBoard() {

        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        InputMethodManager in = (InputMethodManager) mContext
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getView() must be non-null; the only caller shown is the send click, which happens while
        // the view exists.
        in.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);

    }

    /**
     * CREATES THE OPTIONS MENU
     *
     * @param menu     menu to fill
     * @param inflater menu inflater
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // INFLATE THE MENU; THIS ADDS ITEMS TO THE ACTION BAR IF IT IS PRESENT
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the main menu.
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * PROVIDES THE FUNCTIONALITY TO THE OPTIONS MENU SELECTED
     *
     * @param item item selected
     * @return boolean
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read but not used, and every item is reported as handled.
        item.getItemId();

        return true;
    }

    /**
     * SAVING THE INSTANCE FOR THE VARIABLE VALUES
     *
     * @param outState bundle object for saving state
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
        // Only the comment list is saved; the ids and the comment text are rebuilt from the
        // arguments in onCreate.
        outState.putParcelableArrayList(ARG_COMMENT_LIST,
                Lst_Comments);
        // Keeps a reference to the framework bundle until PerformOnStartOperation overwrites it on
        // the next start.
        mSavedInstanceState = outState;

    }

    /**
     * FUNCTION TO GET THE SAVED STATE OF THE BUNDLE IN BUNDLE
     *
     * @return Bundle
     */
    public Bundle getSavedState() {
        // Returns a new bundle that holds only the current comment list.
        Bundle outState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        outState.putParcelableArrayList(ARG_COMMENT_LIST,
                Lst_Comments);
        return outState;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        // The argument bundle stays with the fragment instance. Nesting the list there lets
        // PerformOnStartOperation restore it when the view is rebuilt without a new onCreate.
        mSavedInstanceState = getSavedState();
        if (Args != null) {
            // Skipped when the fragment has no arguments, so the list is then not kept across view
            // recreation.
            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
        }
    }

    /**
     * FUNCTION CALLED WHEN THE FRAGMENT IS GOING TO PAUSE STATE
     */
    @Override
    public void onPause() {

        super.onPause();
        TAG = "onPause";
        Log.d(MODULE, TAG);
        // Pause runs before view destruction, so onDestroyView later replaces this bundle with one
        // built the same way.
        mSavedInstanceState = getSavedState();
        if (Args != null) {
            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
        }

    }

    @Override
    public void onCommentListLoaded(boolean IsSuccess,
                                    ArrayList<CommentClass> GetList, int result) {
        TAG = "onContactListLoaded";
        Log.d(MODULE, TAG);
        // Result codes: 1 with success replaces the list and redraws. Code 2 redraws the current
        // list without replacing it, 3 or 4 shows a network toast, and 5 or 6 shows a failure
        // toast before redrawing. Any other code, or code 1 without success, does nothing.
        if (IsSuccess && result == 1) {
            Log.d(MODULE,
                    TAG
                            + " Successfully loaded the comment list size is - "
                            + GetList.size());

            // Keeps the task's list object itself rather than a copy.
            Lst_Comments = GetList;
            LoadItems();
        } else if (result == 2) {
            // GetList must be non-null here because its size is logged.
            Log.d(MODULE, TAG
                    + " Successfully loaded the comment list but size is - "
                    + GetList.size());
            LoadItems();
        } else if (result == 3 || result == 4) {
            // Internet Issues
            Toast.makeText(mContext,
                    " Turn on your network connection.",
                    Toast.LENGTH_SHORT).show();
            LoadItems();
        } else if (result == 5 || result == 6) {
            Toast.makeText(mContext,
                    " Sorry,could not load business list.",
                    Toast.LENGTH_SHORT).show();

            LoadItems();
        }

    }

    private void addCommentInLst() {
        TAG = "addCommentInLst";
        Log.d(MODULE, TAG);


        try {


            if (Lst_Comments != null && Lst_Comments.size() > 0) {

                // Clears earlier bubbles so that a redraw does not duplicate them.
                LV_CommentList.removeAllViewsInLayout();


                View view_Comment;
                View divider_Comment;
                TextView Txt_Name, Txt_Message, Txt_DividerDate;
                ImageView Img_Flag;
                // Holds the date of the last divider drawn. A new divider appears whenever the
                // date changes, so a list that is not grouped by date shows the same date more
                // than once.
                String Str_SectionDate = "";

                for (int i = 0; i < Lst_Comments.size(); i++) {

                    // The formatter uses the device's default time zone and locale.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "dd MMM yyyy - HH:mm");
                    // Expects the "Date(millis)" form: dropping the first five characters and the
                    // last one turns "Date(12345)" into "12345". A different format throws, and
                    // the catch below stops the loop, leaving the items drawn so far.
                    String Str_SubDate = Lst_Comments.get(i).getCreateddate()
                            .substring(5,
                                    Lst_Comments.get(i).getCreateddate().length() - 1);

                    long createDate = Long.parseLong(Str_SubDate);
                    String Str_TempDate = formatter.format(new Date(createDate));

                    Log.v(MODULE, TAG + " Lst_Comments Section Date " + Str_TempDate);

                    // The " - " in the pattern splits the text into the date for the divider,
                    // index 0, and the HH:mm time for the name line, index 1.
                    String[] splitDate = Str_TempDate.split("-");
                    String sectionDate = splitDate[0].trim();
                    String sectionTime = splitDate[1].trim();

                    if (!Str_SectionDate.equals(sectionDate)) {
                        Str_SectionDate = sectionDate;

                        LayoutInflater inflater = mActivity.getLayoutInflater();
                        divider_Comment = inflater.inflate(
                                R.layout.item_bubble_divider, null);

                        Txt_DividerDate = (TextView) divider_Comment
                                .findViewById(R.id.lblAddressInSBD);
                        Txt_DividerDate.setText(sectionDate);

                        LV_CommentList.addView(divider_Comment);
                    }




                    // A user name that contains "Team" (case-sensitive) gets the team bubble; all
                    // others get the user bubble.
                    if (!Lst_Comments.get(i).getUserName().contains("Team")) {

                        LayoutInflater inflater = mActivity.getLayoutInflater();
                        view_Comment = inflater.inflate(
                                R.layout.item_bubble_user, null);

                        Img_Flag = (ImageView) view_Comment
                                .findViewById(R.id.imageViewFlagInBU);


                        // The icon flag is parsed as an integer and picks one of three left-side
                        // icons for 11–20, 21–30 or 31–40. For example, "31" gives the comment
                        // icon. Values of 10 or less, or above 40, keep the layout's default
                        // image, and a non-numeric flag throws.
                        if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 10
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 20) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_pro_left);
                        } else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 20
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 30) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_time_left);
                        } else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 30
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 40) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_cmnt_left);
                        }


                        Txt_Name = (TextView) view_Comment
                                .findViewById(R.id.lblNameInBU);
                        // Shows the name followed by the time, for example "UserName(14:30) : ".
                        Txt_Name.setText(Lst_Comments.get(i).getUserName() + "("
                                + sectionTime + ") : ");

                        Txt_Message = (TextView) view_Comment
                                .findViewById(R.id.lblMessageInBU);
                        Txt_Message.setText(Lst_Comments.get(i).getActionComments());

                    } else {



                        // Mirrors the user branch, using the team layout, its ids and the
                        // right-side icons.
                        LayoutInflater inflater = mActivity.getLayoutInflater();
                        view_Comment = inflater.inflate(
                                R.layout.item_bubble_team, null);

                        Img_Flag = (ImageView) view_Comment
                                .findViewById(R.id.imageViewFlagInBT);


                        if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 10
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 20) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_pro_right);
                        } else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 20
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 30) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_time_right);
                        } else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag()) > 30
                                && Integer.parseInt(Lst_Comments.get(i).getIconFlag()) <= 40) {
                            Img_Flag.setImageResource(R.drawable.icon_hw_cmnt_right);
                        }

                        Txt_Name = (TextView) view_Comment
                                .findViewById(R.id.lblNameInBT);
                        Txt_Name.setText(Lst_Comments.get(i).getUserName() + "("
                                + sectionTime + ") : ");

                        Txt_Message = (TextView) view_Comment
                                .findViewById(R.id.lblMessageInBT);
                        Txt_Message.setText(Lst_Comments.get(i).getActionComments());





                    }

                    // Comment views are added in list order, each after any divider for its date.
                    LV_CommentList.addView(view_Comment);
                    LV_CommentList.setVisibility(View.VISIBLE);

                }
            } else {
                // A null or empty list clears the container and hides it.
                LV_CommentList.removeAllViewsInLayout();
                LV_CommentList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // An exception stops the loop and is logged, and views already added stay. An
            // OutOfMemoryError is caught and ignored.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError o) {

        }
    }

    @Override
    public void onCommentAdded(boolean IsSuccess, int result, String Str_Msg) {

        TAG = "onCommentAdded";
        Log.d(MODULE, TAG);
        // Result codes: 1 with success shows the server message, clears the input and reloads the
        // list in mode 1. Code 2 only shows the message and keeps the text, 3 or 4 shows a network
        // toast, and 5 or 6 shows a failure toast; those four codes also redraw the current list.
        // Other codes do nothing.
        if (IsSuccess && result == 1) {

            Toast.makeText(mContext, Str_Msg, Toast.LENGTH_SHORT).show();

            Edt_Comment.setText("");

            // Starting the Task Asynchronously
            LoadCommentList _LoadCommentList =
                    new LoadCommentList(mActivity, this,
                            FormUrl(), 1,
                            AppUtils.isOnline(mContext));
            //Initialize the task as thread pool executor
            _LoadCommentList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else if (result == 2) {
            Toast.makeText(mContext, Str_Msg, Toast.LENGTH_SHORT).show();

        } else if (result == 3 || result == 4) {
            // Internet Issues
            Toast.makeText(mContext,
                    " Turn on your network connection.",
                    Toast.LENGTH_SHORT).show();
            // The unsent text stays in the box so that it can be sent again.
            LoadItems();

        } else if (result == 5 || result == 6) {
            Toast.makeText(mContext,
                    " Sorry,could not load business list.",
                    Toast.LENGTH_SHORT).show();

            LoadItems();

        }
    }



}
