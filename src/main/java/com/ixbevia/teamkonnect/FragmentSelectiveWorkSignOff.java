/*
 * Shows a list of selected timesheet entries for a task, totals their time, and lets the user sign
 * them off with an authoriser name and a drawn signature, then sends the result to a web service.
 * onCreate reads the fragment arguments and preferences, onCreateView binds the views, and onStart
 * fills the list, wires the click handlers and starts an async fetch of Azure storage details; the
 * callback for that fetch stores the blob container. On save, the per-row sign-off flags are
 * joined into one string. If a signature is needed, the bitmap is uploaded first and
 * onUploadSignatureLoaded then posts the sign-off; otherwise the sign-off is posted at once. The
 * signature pad is an inner view that draws strokes into a bitmap held in fields of the fragment.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.SelectiveWorkSignOffAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadWorkSignOffProcess;
import com.ixbevia.teamkonnect.asyncprocesses.UploadSignatureProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;
import com.ixbevia.teamkonnect.listeners.WorkSignOffListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 *          WORK SIGN OFF (Selective TimeSheet)
 */


@SuppressLint("NewApi")
public class FragmentSelectiveWorkSignOff extends Fragment implements WorkSignOffListener,SignatureUploadListener,AzureStorageInfoListener {
    public static final String MODULE = "FragSelectWorkSignOff";
    /**
     * Static and overwritten by each method before logging, so it holds the name of the method
     * that logged last, across every instance of this class.
     */
    public static String TAG = "";
    public static String ALERT_TITLE = "";

    /**
     * These views and the bitmap are static, so they are shared by all instances of the fragment
     * rather than owned by one.
     */
    public static TextView TxtWorkSignOffSelectiveAuthorisedByName;
    public static EditText Edit_WorkSignOffAuthorisedByName;
    /**
     * Holds the current signature. onCreate resets it to null, the signature dialog sets it, and
     * the save handler needs it to be non-null with bytes before an upload.
     */
    public static Bitmap bitmap;
    public static ImageView TxtWorkSignOffSelectiveAuthorisedBySignOff;
    public static CheckBox Chk_SignatureRequired;

    /**
     * Str_AuthorisedByName is copied from the name field on each save press, and
     * FormWorkSignOffTimeSheetUrl sends it.
     */
    String Str_TotalHoursApplicable = "", Str_TimeSheetId = "00000000-0000-0000-0000-000000000000",Str_AuthorisedByName = "";
    /**
     * Signature_Image_URL is set only when a storage container exists, and it goes out as
     * SignOffImageURL. StrTimeSheetSignatureRequired holds the comma-joined "id:flag" list built
     * on save.
     */
    String Signature_Image_URL = "",StrTimeSheetSignatureRequired="";

    ArrayList<MoreMenuModel> Lst_MoreMenu;

    Context mContext;
    ActionBarActivity mActivity;
    List<ViewTimeSheetClass> viewTimeSheets;
    /**
     * The list read from the arguments under B_Selective_WorkSignOffObject. It feeds the adapter,
     * the height calculation and the time total.
     */
    ArrayList<ViewTimeSheetClass> seletedTimeSheets;
    private List<ViewTimeSheetClass> selectedTimeSheets;
    /**
     * Filled by prepareListData, which maps each timesheet to a one-item list that holds only
     * itself.
     */
    HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheets;
    List<ViewTimeSheetClass> listParentTimeSheets;

    PopupWindow popupWindow;
    SelectiveWorkSignOffAdapter listAdapter;
    MoreMenuAdapter _AdapterMoreMenu;

    LinearLayout Lyt_Signature,Lyt_TimeSheetAdd;
    TextView Lbl_WorkSignOffTotalHoursApplicable,Txt_WorkSignOffTotalHoursApplicable,Lbl_WorkSignOffAuthorisedBySignOff;
    TextView Lbl_WorkSignOffAuthorisedByName,Txt_Heading;
    TextView Txt_WSDate,Txt_WSStartTime,Txt_WSEndTime,Txt_WSDetail,Txt_WSHoursApplicable;

    Button Btn_WSSave,Btn_More;

    JobTaskClass objTaskClass;
    TaskClass objTask;
    ViewTimeSheetClass mTimeSheetClass;

    private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;

    /**
     * Copied from the AccountContainer in onAzureStorageInfoLoaded when the storage details load
     * with result 1.
     */
    String Str_AccountName ="", Str_AccountKey = "", Str_ContainerName ="",
           Str_StorageURL = "";
    /**
     * Stays null until the async storage-details fetch succeeds. While it is null, a save does not
     * set a local signature path.
     */
    CloudBlobContainer container = null;
    String baseURL = "";

    List<ViewTimeSheetClass> expandedGroupCounts = new ArrayList<ViewTimeSheetClass>();
    private FragmentManager mManager;
    Bundle Args = new Bundle();
    private ListView lstViewJobTasks;
    /**
     * Screen width and height in pixels, captured each time the signature dialog opens and passed
     * to SignatureView to size its bitmap.
     */
    int w = 0, h = 0;
    String TaskFrom = "",Str_CompanyName="",Str_TaskId = "",Str_UserId = "";


    // **********************************************************************//
    // ****************** SIGNATURE ****************** //
    // **********************************************************************//

    private Bitmap mBitmap;
    /**
     * These drawing fields are shared between the fragment and the inner SignatureView. The view
     * creates mBitmap, mCanvas and mPath, and the dialog's click handler sets mPaint.
     */
    private Paint mBitmapPaint;
    private SignatureView mView;
    private Canvas mCanvas;
    private Path mPath;
    private RelativeLayout mSignatureLayout;
    private Dialog dialog;
    private Paint mPaint;
    private Button mSave, mClear, mCancel;
    private DisplayMetrics metrics;
    private ImageView imageView;
    /**
     * Preferences used to hand the encoded signature image from the Save button to setImage under
     * the key "image".
     */
    private SharedPreferences mSharePreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Runs before onCreateView, so every field set here (context, activity, arguments,
     * preferences) is ready when the view is bound and when onStart calls FillData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            // Clears the shared static bitmap, so a signature left by an earlier instance is not
            // counted as present on save.
            bitmap = null;
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            mSharePreferences = AppUtils.getAppPreference();
            mEditor = mSharePreferences.edit();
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

    /**
     * Loads three Dosis typefaces from the assets before initUI, because initUI applies
     * tf_dosis_book to every label and button.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_selective_worksignoff,
                container, false);
        TAG = "CreateView";
        Log.d(MODULE,TAG);
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
                "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
                "font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                "font/Dosis-Book.ttf");

        try {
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
     * Binds every view field and applies the book typeface. Any exception is only logged, which
     * can leave later fields null.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE,TAG);
        try {
            Txt_Heading = (TextView)view.findViewById(R.id.lblHeadingInAT);
            Lyt_TimeSheetAdd = (LinearLayout)view.findViewById(R.id.linearLayoutSelectiveWorkSignOffInET);
            Lbl_WorkSignOffTotalHoursApplicable = (TextView)view.findViewById(R.id.lblWorkSignOffSelectiveTotalHoursApplicable);
            Txt_WorkSignOffTotalHoursApplicable = (TextView)view.findViewById(R.id.TxtWorkSignOffSelectiveTotalHoursApplicable);
            Chk_SignatureRequired = (CheckBox)view.findViewById(R.id.chkWorkSignOffSelectiveSignatureRequired);

            // **********************************************************************//
            // Add Left Padding To The Checkbox
            // **********************************************************************//
            final float scale = this.getResources().getDisplayMetrics().density;

            // Adds 10 dp of left padding, converted to pixels with the density scale and rounded.
            // At density 1.5 this is 10 × 1.5 + 0.5 = 15.5, which truncates to 15 px.
            Chk_SignatureRequired.setPadding(Chk_SignatureRequired.getPaddingLeft()
                            + (int)(10.0f * scale + 0.5f),
                    Chk_SignatureRequired.getPaddingTop(),
                    Chk_SignatureRequired.getPaddingRight(),
                    Chk_SignatureRequired.getPaddingBottom());

            Lbl_WorkSignOffAuthorisedBySignOff = (TextView)view.findViewById(R.id.lblWorkSignOffSelectiveAuthorisedBySignOff);
            TxtWorkSignOffSelectiveAuthorisedBySignOff = (ImageView)view.findViewById(R.id.TxtWorkSignOffSelectiveAuthorisedBySignOff);
            Lyt_Signature = (LinearLayout)view.findViewById(R.id.lytLinearWorkSignOffSelectiveSignatureSignOff);
            Lbl_WorkSignOffAuthorisedByName = (TextView)view.findViewById(R.id.lblWorkSignOffSelectiveAuthorisedByName);
            Edit_WorkSignOffAuthorisedByName = (EditText)view.findViewById(R.id.EditWorkSignOffSelectiveAuthorisedByName);
            TxtWorkSignOffSelectiveAuthorisedByName = (TextView)view.findViewById(R.id.TxtWorkSignOffSelectiveAuthorisedByName);
            TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);

            Btn_WSSave = (Button)view.findViewById(R.id.btnSelectiveWorkSignOffSaveInITS);
            Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));

            // The More button lives in the activity's custom action bar view, not in this
            // fragment's layout. It starts hidden, and LoadMoreMenu shows it only when a menu
            // entry applies.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            lstViewJobTasks = (ListView) view.findViewById(R.id.lvViewSelectiveworkSignOff);

            Txt_Heading.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
            Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
            Chk_SignatureRequired.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
            Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
            TxtWorkSignOffSelectiveAuthorisedByName.setTypeface(tf_dosis_book);
            Btn_WSSave.setTypeface(tf_dosis_book);

        }catch(Exception e)
        {Log.e(MODULE, TAG + ", Exception Occurs " + e);}
    }

    /**
     * Picks the action bar title. A non-empty TaskFrom wins, then "Jobs Manager" when a job task
     * was passed, else "Task Manager". It relies on FillData having run first, as onStart ensures.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE,TAG);
        try {
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            if(TaskFrom != null && !TaskFrom.equals("")){
                lblAppHeaderView.setText(TaskFrom);
            }else if(objTaskClass != null){
                lblAppHeaderView.setText("Jobs Manager");
            }else{
                lblAppHeaderView.setText("Task Manager");
            }
        }catch(Exception e){Log.e(MODULE,TAG + ", Exception Occurs "+e);}
    }

    /**
     * Runs each time the fragment starts. The order matters: FillData sets objTaskClass and
     * TaskFrom, which LoadMoreMenu and setAppTitle both read, and SetListeners needs the views
     * bound in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            TAG = "onStart";
            Log.d(MODULE,TAG);
            mManager = mActivity.getSupportFragmentManager();
            FillData();
            SetListeners();
            LoadMoreMenu();
            setAppTitle();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * All four clickable views share one listener, which tells them apart by view id.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener); 
        TxtWorkSignOffSelectiveAuthorisedBySignOff.setOnClickListener(_OnClickListener);
        Btn_WSSave.setOnClickListener(_OnClickListener);
        Chk_SignatureRequired.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    // A checked master box means no signature is needed; the existing comment
                    // below reads in that sense.
                    case R.id.chkWorkSignOffSelectiveSignatureRequired: {
                        // signature Not Required
                        if (Chk_SignatureRequired.isChecked()) {
                            // The rows are read through getChildAt, which returns only rows that
                            // have been laid out. setListViewHeight sizes the list to its full
                            // content height, so each row up to getCount has a child view.
                            int intCount = lstViewJobTasks.getCount();
                            for (int Idx = 0; Idx < intCount; Idx++) {
                                ViewGroup row = (ViewGroup) lstViewJobTasks.getChildAt(Idx);
                                CheckBox ChkboxSignatureRequired = (CheckBox) row.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
                                ChkboxSignatureRequired.setChecked(true);
                            }
                            // Clears the stored signature and name and blocks the signature image
                            // from opening the pad, so a save in this mode posts without an
                            // upload.
                            bitmap = null;
                            TxtWorkSignOffSelectiveAuthorisedBySignOff.setImageBitmap(bitmap);
                            Edit_WorkSignOffAuthorisedByName.setText("");
                            TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(false);
                            Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
                            TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.VISIBLE);
                        } else if (!Chk_SignatureRequired.isChecked()) {
                            int intCount = lstViewJobTasks.getCount();
                            for (int Idx = 0; Idx < intCount; Idx++) {
                                ViewGroup row = (ViewGroup) lstViewJobTasks.getChildAt(Idx);
                                CheckBox ChkboxSignatureRequired = (CheckBox) row.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
                                ChkboxSignatureRequired.setChecked(false);
                            }
                            TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(true);
                            Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
                            TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);

                        }
                        break;
                    }
                    case R.id.TxtWorkSignOffSelectiveAuthorisedBySignOff: {
                        // Builds a new dialog and signature pad on each tap. SignatureView's
                        // bitmap is full-screen sized, while the dialog window is set to the
                        // screen width by 550 px.
                        dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.signature_dialog);
                        dialog.show();
                        metrics = mContext.getResources().getDisplayMetrics();
                        w = metrics.widthPixels;
                        h = metrics.heightPixels;
                        mView = new SignatureView(mContext, w, h);
                        mView.setDrawingCacheEnabled(true);
                        mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mPaint = new Paint();
                        mPaint.setAntiAlias(true);
                        mPaint.setDither(true);
                        mPaint.setColor(Color.BLACK);
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeJoin(Paint.Join.ROUND);
                        mPaint.setStrokeCap(Paint.Cap.ROUND);
                        // This paint is used both for the live stroke in onDraw and for committing
                        // strokes into the bitmap in touch_up.
                        mPaint.setStrokeWidth(6);
                        mPaint.setLinearText(true);

                        mSignatureLayout = (RelativeLayout) dialog.findViewById(R.id.sign_pad);
                        mSignatureLayout.addView(mView);

                        dialog.getWindow().setLayout(w, 550);
                        mSave = (Button) dialog.findViewById(R.id.getsign);
                        mClear = (Button) dialog.findViewById(R.id.clear);
                        mCancel = (Button) dialog.findViewById(R.id.btnCancel);

                        mSave.setTypeface(tf_dosis_book);
                        mClear.setTypeface(tf_dosis_book);
                        mCancel.setTypeface(tf_dosis_book);

                        mSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Measures the pad with unspecified specs and snapshots its
                                // drawing cache into a separate bitmap, so disabling the cache
                                // right after does not affect the saved copy.
                                mView.setDrawingCacheEnabled(true);
                                mView.measure(View.MeasureSpec.makeMeasureSpec(
                                                View.MeasureSpec.UNSPECIFIED,
                                                View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(
                                                View.MeasureSpec.UNSPECIFIED,
                                                View.MeasureSpec.UNSPECIFIED));
                                mView.buildDrawingCache(true);
                                bitmap = Bitmap.createBitmap(mView.getDrawingCache());
                                mView.setDrawingCacheEnabled(false);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // The PNG bytes are Base64-encoded and stored in preferences, then
                                // setImage decodes them back. The bitmap shown and later uploaded
                                // is the one rebuilt from preferences.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] b = baos.toByteArray();
                                String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                                mEditor.putString("image", encodedImage);
                                mEditor.apply();
                                setImage();
                                dialog.dismiss();
                            }

                            // Reads the encoded image saved just before and decodes it into the
                            // shared bitmap and the signature image view. Decode errors are
                            // printed and leave the previous bitmap in place.
                            private void setImage() {
                                String imageViewFile = mSharePreferences.getString("image", null);
                                if (!imageViewFile.equals("") && imageViewFile.length() > 0) {
                                    try {
                                        byte[] byteArray = Base64.decode(imageViewFile, Base64.DEFAULT);
                                        int lenth = byteArray.length;
                                        bitmap = BitmapFactory.decodeByteArray(byteArray,
                                                0, lenth);
                                        TxtWorkSignOffSelectiveAuthorisedBySignOff.setImageBitmap(bitmap);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        mClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Wipes the committed strokes to transparent and drops any stroke
                                // in progress. The white view background then shows through.
                                mBitmap.eraseColor(Color.TRANSPARENT);
                                mPath.reset();
                                mView.invalidate();
                            }
                        });

                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Save handler. It rebuilds the per-row flag string, then picks between an
                    // upload followed by a sign-off post, a direct post, or an alert.
                    case R.id.btnSelectiveWorkSignOffSaveInITS: {
                        // Emptied first so each press builds the list from scratch instead of
                        // appending to the previous press.
                        StrTimeSheetSignatureRequired = "";
                        int intCount = lstViewJobTasks.getCount();
                        for (int Idx = 0; Idx < intCount; Idx++) {
                            ViewGroup row = (ViewGroup) lstViewJobTasks.getChildAt(Idx);
                            CheckBox ChkboxSignatureRequired = (CheckBox) row.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
                            TextView TxtTimeSheeId = (TextView) row.findViewById(R.id.Txt_TimeSheetId);

                            // This string is cleared at the start of each press and rebuilt here
                            // from the rows.
                            if (ChkboxSignatureRequired.isChecked()) {
                                // Each row adds "id:1," when its box is ticked and "id:0," when
                                // not. Two rows with ids A and B, only A ticked, give "A:1,B:0,"
                                // before trimming.
                                StrTimeSheetSignatureRequired += TxtTimeSheeId.getText().toString() + ":" + "1,";
                            } else {
                                StrTimeSheetSignatureRequired += TxtTimeSheeId.getText().toString() + ":" + "0,";
                            }
                        }

                        // Drops the trailing comma, turning "A:1,B:0," into "A:1,B:0". With no
                        // rows the string stays empty and is left alone.
                        if (StrTimeSheetSignatureRequired.length() > 0) {
                            StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired.substring(0, StrTimeSheetSignatureRequired.length() - 1);
                        }

                        Str_AuthorisedByName = Edit_WorkSignOffAuthorisedByName.getText().toString();
                        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";

                        // Signature Required Not Checked
                        if (!Chk_SignatureRequired.isChecked()) {
                            // When a signature is required, both a non-empty name and a non-empty
                            // bitmap are needed. If either is missing, the flag string is cleared
                            // and an alert is shown instead of posting.
                            if (!Str_AuthorisedByName.equals("")) {
                                // Save Signature to Azure & Then Save Details
                                if (bitmap != null && bitmap.getByteCount() > 0) {
                                    // The file name is a random UUID plus a timestamp, so each
                                    // upload gets a distinct name.
                                    String signatureImageName = generateSignatureName() + ".png";

                                    if (container != null) {
                                        // The URL sent to the service is a path under external
                                        // storage built from the same name, and it is set only
                                        // once storage details have loaded.
                                        Signature_Image_URL = Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/" + signatureImageName;
                                    }
                                    // The upload runs on the thread-pool executor. Its result
                                    // comes back in onUploadSignatureLoaded, which then posts the
                                    // sign-off with the flag string built above.
                                    new UploadSignatureProcess(mActivity, FragmentSelectiveWorkSignOff.this, bitmap,signatureImageName, container, baseURL, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                } else {
                                    StrTimeSheetSignatureRequired = "";
                                    AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Signature is required", 0);
                                }
                            } else {
                                StrTimeSheetSignatureRequired = "";
                                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name", 0);
                            }
                        } else {
                            // Signature not required: the sign-off is posted straight away, with
                            // whatever Signature_Image_URL currently holds.
                            new LoadWorkSignOffProcess(mActivity, FragmentSelectiveWorkSignOff.this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                        break;
                    }
                    // Rebuilds the menu list before showing it, so the popup reflects the current
                    // TaskFrom and job task.
                    case R.id.btnMore : {
                        LoadMoreMenu();
                        ShowMoreMenu();
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Builds the More menu entries and its adapter. The only entry, "Job Listing", is added and
     * the button shown only when no TaskFrom is set and a job task was passed.
     */
    public void LoadMoreMenu(){
        TAG = "LoadMoreMenu";
        Log.d(MODULE,TAG);
        try{
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            if((TaskFrom == null || TaskFrom.equals("")) && objTaskClass != null) {
                Btn_More.setVisibility(View.VISIBLE);
                Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
            }
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        }catch (Exception ex){
            Log.d(MODULE, TAG + " Exception Occurs " + ex);
        }
    }

    /**
     * Reads the fragment arguments into fields, sets the heading and total, then loads the list.
     * When no arguments were given, nothing here runs.
     */
    public void FillData() {
        TAG = "FillData";
        Log.d(MODULE,TAG);

        if (Args != null) {

            if (Args.containsKey("B_objJobTask")) {
                objTaskClass = (JobTaskClass)Args.getParcelable("B_objJobTask");
                Str_CompanyName = objTaskClass.getRecordName(); 
                Str_TaskId = objTaskClass.getTaskId();
            }

            // Read after the job task, so when both keys are present the plain task's record name
            // and task id override.
            if (Args.containsKey("B_objTask")) {
                objTask = (TaskClass)Args.getParcelable("B_objTask");
                Str_CompanyName = objTask.getRecordName(); 
                Str_TaskId = objTask.getTaskId();
            }

            if (Args.containsKey("B_Selective_WorkSignOffObject")) {
                seletedTimeSheets = Args.getParcelableArrayList("B_Selective_WorkSignOffObject");
            }
            // Str_TimeSheetId changes only when a single timesheet object is passed under this
            // key.
            if (Args.containsKey("B_WorkSignOffObject")) {
                mTimeSheetClass = (ViewTimeSheetClass)Args.getParcelable("B_WorkSignOffObject");
                Str_TimeSheetId = mTimeSheetClass.getTSIID(); 
            }

            if (Args.containsKey("TaskFrom")) {
                TaskFrom = Args.getString("TaskFrom");
            }

            Str_UserId = AppUtils.G_USERID;

            // The heading is the sign-off label string followed directly by the company name, with
            // no separator added here.
            Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff) + Str_CompanyName);

            // Shows the first entry's stored total at once. setListView, called through LoadItems,
            // then overwrites it with the total computed from every row.
            if(seletedTimeSheets.get(0) != null){
                Txt_WorkSignOffTotalHoursApplicable.setText(seletedTimeSheets.get(0).getTotalHoursApplicable());
            }
            LoadItems(seletedTimeSheets); 
        }
    }

    /**
     * Fills single-entry detail fields from mTimeSheetClass and switches the button and heading to
     * edit mode. Any exception is logged and out-of-memory errors are ignored.
     */
    @SuppressLint("SimpleDateFormat")
    protected void fillWorkSignOffData() {
        TAG = "fillWorkSignOffData";
        Log.d(MODULE,TAG);

        SimpleDateFormat formatter;

        String dateString;
        try {
            // Output format is day/month/year, for example 05/03/2015.
            formatter = new SimpleDateFormat("dd/MM/yyyy");

            // ****************** Converting String into date ******************
            String Str_SubDate = mTimeSheetClass.getTSDate().substring(5,
                    mTimeSheetClass.getTSDate().length() - 1);

            // The date string loses its first five characters and its last one, and the rest is
            // parsed as epoch milliseconds.
            long createDate = Long.parseLong(Str_SubDate);
            dateString = formatter.format(new Date(createDate));
            Txt_WSDate.setText(dateString);
            // Keeps only the first five characters of each time, which gives hours and minutes for
            // an "HH:mm:ss" value such as 08:30:00 → 08:30.
            Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0,5));
            Txt_WSEndTime.setText(mTimeSheetClass.getEndTime().substring(0, 5));
            Txt_WSDetail.setText(mTimeSheetClass.getComments());

            Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_update));
            Txt_Heading.setText("Edit Event - "+Str_CompanyName);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        catch(OutOfMemoryError ex){
        }
    }

    /**
     * Freehand drawing surface for the signature. Finished strokes are committed into the
     * fragment's mBitmap, and the stroke in progress is held in mPath until the finger lifts.
     */
    public class SignatureView extends View {
        private float mX, mY;
        /**
         * Minimum movement in pixels along either axis before a move event extends the stroke.
         * This drops jitter from very small movements.
         */
        private static final float TOUCH_TOLERANCE = 5f;

        public SignatureView(Context c, int w, int h) {
            super(c);

            // The backing bitmap matches the size it is given (the full screen here) and uses
            // ARGB_4444, which takes 2 bytes per pixel.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Only rebuilds the canvas over the existing bitmap. The bitmap keeps its original
            // size whatever the new view size is.
            mCanvas = new Canvas(mBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws the committed strokes first and the live path on top, so the current stroke is
            // visible before it is committed.
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Starts a fresh path at the touch point and records it as the last accepted point.
         */
        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            // Points closer than the tolerance on both axes are skipped without moving mX and mY.
            // A later point is therefore measured against the last accepted point, and small steps
            // add up until one axis reaches 5.
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Curves through the previous point to the midpoint of the old and new points,
                // which smooths the line. From (10,10) to (20,14) this gives control (10,10) and
                // end (15,12).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        /**
         * Finishes the stroke at the last accepted point, paints it permanently into mBitmap
         * through mCanvas, and clears the path for the next stroke.
         */
        private void touch_up() {
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            mPath.reset();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            // Always consumes the event, so the view keeps getting move and up events after a down
            // event.
            return true;
        }
    }

    /**
     * Writes the shared bitmap as a PNG at quality 90 into a WorkSignOff folder under external
     * storage, creating the folder first. IO errors are only printed.
     */
    public void StoreSignatureInLocal(String SignatureImageName) {
        String path = Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/";
        File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File signatureFile = new File(path + SignatureImageName);
        try {
            signatureFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            byte[] bitmapData = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(signatureFile);
            fos.write(bitmapData);
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a focusable dropdown from the current menu adapter and anchors it under the More
     * button. Focusable lets a tap outside close it.
     */
    public void ShowMoreMenu(){
        TAG = "ShowMoreMenu";
        Log.d(MODULE,TAG);

        try{
            popupWindow = new PopupWindow(mActivity);
            Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(_backgroundPopup);
            ListView LV_MoreMenu = new ListView(mActivity);
            LV_MoreMenu.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            popupWindow.setFocusable(true);
            popupWindow.setContentView(LV_MoreMenu);
            LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Measuring with zero specs (unspecified) sizes the list to its content. The width is
            // then set from a dimension resource, and the height wraps.
            LV_MoreMenu.measure(0, 0);
			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
            popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            popupWindow.showAsDropDown(Btn_More);
        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        catch(OutOfMemoryError ex){
        }
    }

    /**
     * Closes the popup, then acts on the chosen title. "Job Listing" swaps in the job listing
     * fragment, and any other title does nothing.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
                Log.d(MODULE, TAG + "More item Selected");

                //Dismiss Popup On Selection
                if(popupWindow.isShowing()) popupWindow.dismiss();

                //Identify Selected item and Perform operation
                switch (menuModel.getTitle()) {
                    case "Job Listing":
                        String FRAGMENT_TITLE = "JobListing";
                        FragmentJobListing _FragmentSearchJobListing = new FragmentJobListing();
                        Bundle args = new Bundle();
                        _FragmentSearchJobListing.setArguments(args);
                        FragmentTransaction ObjTransaction = mManager.beginTransaction();
                        // Replaces the content frame and adds to the back stack under the same
                        // tag, so Back returns to this sign-off screen.
                        ObjTransaction.replace(R.id.content_frame, _FragmentSearchJobListing, FRAGMENT_TITLE);
                        ObjTransaction.addToBackStack(FRAGMENT_TITLE);
                        ObjTransaction.commit();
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
     * Attaches the adapter only when there are rows, sizes the list to all its rows, then sums the
     * time of every selected entry into an hours:minutes label.
     */
    private void setListView() {
        TAG = "setListView";
        Log.d(MODULE,TAG);

        listAdapter = new SelectiveWorkSignOffAdapter(mActivity, seletedTimeSheets);
        listAdapter.notifyDataSetChanged();
        if (listAdapter.getCount() == 0) {
        	lstViewJobTasks.setVisibility(View.GONE);
        } else if (listAdapter.getCount() > 0) {
        	lstViewJobTasks.setAdapter(listAdapter);
        	lstViewJobTasks.setVisibility(View.VISIBLE);
        }

        // Stretches the list to its full content height, which lets the row loops in the click
        // handler reach every row through getChildAt.
        setListViewHeight(lstViewJobTasks, 0, seletedTimeSheets.size());

        int totalHours = 0;
        for(ViewTimeSheetClass timeSheetClass : seletedTimeSheets){
            // Takes the first space-separated token of each time-spent string as a whole number of
            // minutes. A blank first token adds nothing.
            String[] splittedHours = timeSheetClass.getTimeSpent().split(" ");
            if(splittedHours[0] != null && !splittedHours[0].isEmpty()){
                totalHours += Integer.parseInt(splittedHours[0]);
            }
        }

        // The sum is minutes, split into hours and the remainder. For example, 90 + 45 = 135 gives
        // 2 hours and 15 minutes.
        int hours = totalHours / 60;
        int minutes = totalHours % 60;

        // Pads single digits with a zero, so 135 minutes shows as "02:15 hrs". Hours of 100 or
        // more are shown in full, such as "100:00 hrs".
        String hoursApplicable = ((hours < 10) ? "0"+hours : hours) +":"+ ((minutes < 10) ? "0"+minutes : minutes) + " hrs";
        Txt_WorkSignOffTotalHoursApplicable.setText(hoursApplicable);

    }

    /**
     * Makes each timesheet a parent whose only child is itself. Str_TotalHoursApplicable ends up
     * holding the last entry's value.
     */
    private void prepareListData() {
        listParentTimeSheets = new ArrayList<ViewTimeSheetClass>();
        listChildTimeSheets = new HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>>();

        for (int i = 0; i < viewTimeSheets.size(); i++) {
            listParentTimeSheets.add(viewTimeSheets.get(i));
            Str_TotalHoursApplicable = viewTimeSheets.get(i).getTotalHoursApplicable();
            List<ViewTimeSheetClass> ChildTimeSheet = new ArrayList<ViewTimeSheetClass>();
            ChildTimeSheet.add(viewTimeSheets.get(i));
            listChildTimeSheets.put(listParentTimeSheets.get(i), ChildTimeSheet);
        }
    }

    /**
     * Sets a fixed height on the list so it needs no scrolling of its own. The height is the sum
     * of each row measured at the list's width, plus one divider per row, plus 3 px per counted
     * group.
     */
    private void setListViewHeight(ListView listView,int group, int expandedGroupCount) {
        // *********************************************************************//
        // Computing height of child Based On Height Of Items and its Dividers
        // *********************************************************************//
        ListAdapter listAdapterItem = listView.getAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.AT_MOST);

        // Each row view is created fresh from the adapter only to measure it; these views are not
        // reused in the list.
        for (int i = 0; i < listAdapterItem.getCount(); i++) {
            View groupItem = listAdapterItem.getView(i, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With 3 rows of 100 px, a 2 px divider and a count of 3, the height is 300 + 6 + 9 = 315
        // px.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapterItem.getCount()))
                + (expandedGroupCount * 3); // Added For Space Computation//
        // A result under 10 px, such as an empty list, falls back to a 200 px height.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Returns a random UUID, an underscore and a 14-digit timestamp: the "yyyy-MM-dd HH-mm-ss"
     * format with hyphens and the space removed.
     */
    public String generateSignatureName()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        Date date = new Date();
        String dateTime = formatter.format(date).replace("-", "").replace(" ", "");
        String uniqueId = UUID.randomUUID().toString();

        return uniqueId + "_" + dateTime;
    }

    /**
     * Multiplies by the screen density and rounds to the nearest whole number. At density 2.0, 10
     * becomes 20.
     */
    public int GetDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);

    }

    /**
     * Request parameters for the storage-details service: the global user name and an OS type of
     * "1".
     */
    public List<Pair<String, String>> FormAzureStorageInfoUrl() {
        TAG = "FormAzureStorageInfoUrl";
        Log.d(MODULE,TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            mSharePreferences.getString(AppUtils.G_USERNAME, "");
            nameValuePair.add(new Pair<String, String>("UserName",AppUtils.G_USERNAME));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Request parameters holding only the current task id.
     */
    public List<Pair<String, String>> FormLoadSingleTimeSheetUrl() {
        TAG = "FormUrl";
        Log.d(MODULE,TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("TaskId", Str_TaskId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    public void HideKeyBoard() {
        try {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG);
            InputMethodManager in = (InputMethodManager) mContext .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token of this fragment's root view. If the view is gone, the
            // exception is caught and printed.
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the sign-off request. TimeSheetID carries the whole "id:flag" list, such as
     * "A:1,B:0", and the image URL and name are read from fields at call time.
     */
    public List<Pair<String, String>> FormWorkSignOffTimeSheetUrl(String StrTimeSheetRequired) {
        TAG = "FormWorkSignOffTimeSheetUrl";
        Log.d(MODULE,TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {	
        	nameValuePair.add(new Pair<String, String>("UserID", Str_UserId));
            nameValuePair.add(new Pair<String, String>("TaskID", Str_TaskId));
        	nameValuePair.add(new Pair<String, String>("TimeSheetID", StrTimeSheetRequired));
            nameValuePair.add(new Pair<String, String>("SignOffImageURL", Signature_Image_URL));
            nameValuePair.add(new Pair<String, String>("AuthorisedByName", Str_AuthorisedByName));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Fills the list and total from seletedTimeSheets; the argument is not read here. It then
     * starts the async storage-details fetch, whose reply arrives in onAzureStorageInfoLoaded.
     */
    public void LoadItems(List<ViewTimeSheetClass> GetObj) {	
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        setListView(); 

        // Get Azure Storage Info
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
        // The result code 1 passed here is the value onAzureStorageInfoLoaded checks before
        // storing the container.
        new LoadAzureStorageInfoProcess(mActivity, FragmentSelectiveWorkSignOff.this, FormAzureStorageInfoUrl(), Str_Url, 1, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    // **********************************************************************//
    // **************** ACTION BAR ITEM SELECTION ***************************//
    // **********************************************************************//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, and no item triggers any action.
        item.getItemId();
        return true;
    }

    // Listener response for save service call
    @Override
    public void onWorkSignOffLoaded(boolean IsSuccess, String StatusCode,
                                    String UserID, String TaskID, String TimeSheetID,
                                    int result) {
        // Only status "01" (success, which pops this fragment off the back stack) and "06"
        // (missing authoriser name) give feedback. Failures and other codes are silent.
        if (IsSuccess){
            if (StatusCode.equals("01")) {
                FragmentManager mManager = mActivity.getSupportFragmentManager();
                mManager.popBackStack();
                AppUtils.showAlert(mActivity, mContext .getString(R.string.app_name),"Work Sign-Off Details Updated Successfully",2);
            } else if (StatusCode.equals("06")) {
                AppUtils.showAlert(mActivity, mContext .getString(R.string.app_name),"Please Enter Authorised by Name",2);
            }
        }
    }

    /**
     * Runs after the signature upload. On success it posts the sign-off using the flag string and
     * image URL set when Save was pressed; on failure it asks the user to retry.
     */
    @Override
    public void onUploadSignatureLoaded(boolean IsSuccess) {
        if (IsSuccess) {
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
            new LoadWorkSignOffProcess(mActivity, FragmentSelectiveWorkSignOff.this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in uploading signature image. Try again", 0);
        }
    }

    /**
     * Stores the account details and container for later uploads only when the call succeeded with
     * result 1 and a container object. In every other case an alert is shown, but only while the
     * device is online.
     */
    @Override
    public void onAzureStorageInfoLoaded(boolean IsSuccess, AccountContainer accountContainer, int result) {
        if (IsSuccess) {
            if(result == 1 && accountContainer != null){
                Str_AccountName = accountContainer.getAccountName();
                Str_AccountKey = accountContainer.getAccountKey();
                Str_StorageURL = accountContainer.getStorageURL();
                Str_ContainerName = accountContainer.getContainerName();
                container = accountContainer.getContainer();
                baseURL = accountContainer.getBaseURL();
            }else{
                if(AppUtils.isOnline(mContext)){
                    AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
                }
            }
        } else {
            if(AppUtils.isOnline(mContext)){
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
            }
        }
    }
}
