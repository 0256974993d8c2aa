/*
 * Shows one time-sheet entry of a task and records its work sign-off, either by ticking a box or
 * by capturing a hand-drawn signature together with an authoriser's name. onStart calls FillData,
 * which reads the task and entry from the fragment arguments and starts a background load. The
 * load's callback fills the views through LoadItems, which then requests cloud storage details;
 * that callback keeps the blob container and base URL. Saving either posts the update at once (box
 * ticked) or first uploads the signature bitmap with that container and posts the update from the
 * upload callback. The inner SignatureView draws onto the fragment's own mBitmap, mCanvas, mPath
 * and mPaint fields, so the view and the dialog's Clear button share that drawing state.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadSingleWorkSignOffTimeSheetDetailsProcess;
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
import com.ixbevia.teamkonnect.listeners.WorkSignOffTimeSheetListener;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements four async-result listener interfaces plus the checkbox listener. Each result
 * callback runs after the matching background process started in this class finishes, and it
 * updates views and alerts through mActivity and mContext.
 */
public class FragmentSingleWorkSignOff extends Fragment  implements WorkSignOffTimeSheetListener, CompoundButton.OnCheckedChangeListener,WorkSignOffListener, SignatureUploadListener,AzureStorageInfoListener {

    ViewTimeSheetClass mTimeSheetClass;
    /**
     * Identifier of the entry being signed off. FillData replaces it from the B_WorkSignOffObject
     * argument and LoadItems replaces it again from the loaded record. FormWorkSignOffTimeSheetUrl
     * sends it with a ":1" or ":0" suffix.
     */
    String Str_TimeSheetId = "00000000-0000-0000-0000-000000000000";
	public static final String			MODULE							= "FragSingleWorkSignOff";
	public static String				ALERT_TITLE						= "";
	/**
	 * Static, so all instances share it. Each method overwrites it with its own name before
	 * logging, so a log line built later, as in the callbacks, shows whichever method set it last.
	 */
	public static String				TAG								= "";
    TaskClass                           objTask;
	JobTaskClass						objTaskClass;
    Context mContext;

	TextView Lbl_WorkSignOffTotalHoursApplicable,Txt_WorkSignOffTotalHoursApplicable;

	TextView                            Lbl_WorkSignOffAuthorisedBySignOff,Txt_WSTotalMins;

	private Button mSave;
	private Button mCancel;
	private Button mClear;
	/**
	 * Holds the captured signature. The dialog's save handler sets it and ticking the
	 * signature-required box clears it. Before an upload starts, it is checked for non-null,
	 * non-empty content.
	 */
	private Bitmap bitmap;
	/**
	 * Offscreen bitmap that finished strokes are committed to. The SignatureView constructor
	 * creates it together with mCanvas and mPath, so all three belong to the dialog opened last.
	 */
	private Bitmap mBitmap;
	private RelativeLayout mSignatureLayout;
	private SignatureView mView;
	private Paint mPaint;
	private Dialog dialog;
	private Paint mBitmapPaint;
	private Path mPath;
	private Canvas mCanvas;
	private SharedPreferences mSharePreferences;
	private SharedPreferences.Editor mEditor;
	private DisplayMetrics metrics;
	/**
	 * Screen width and height in pixels, read when the signature dialog opens. They set both the
	 * offscreen bitmap size and the dialog width.
	 */
	int w = 0;
	int h = 0;
	/**
	 * Replaced by getArguments in onCreate. When the fragment has no arguments it is null, and
	 * FillData then loads nothing.
	 */
	Bundle                              Args = new Bundle();
	TextView							Txt_Heading;
	Button                              Btn_WSSave, Btn_More;
	ImageView                           Img_SingleWorkSignOffEventCreatorType,Txt_WorkSignOffAuthorisedBySignOff,imageView_WSSave;
	TextView							Txt_SingleWorkSignOffEventCreatorName,Txt_WSDate,Txt_WSStartTime,Txt_WSEndTime,Txt_WSDetail;
	LinearLayout Lyt_Signature,Lyt_TimeSheetAdd;
	CheckBox Chk_SignatureRequired;

	ActionBarActivity 					mActivity;
	FragmentManager						mManager;
	private EditText Edit_WorkSignOffAuthorisedByName;
	TextView Lbl_WorkSignOffAuthorisedByName;
	private TextView TxtWorkSignOffSingleAuthorisedByName;
	String Str_AuthorisedByName="";
	/**
	 * Set on each upload attempt to a path under external storage named after the generated image,
	 * then sent as SignOffImageURL. It stays empty when the box is ticked on a first save.
	 */
	String 	Signature_Image_URL = "";

	ArrayList<MoreMenuModel>			Lst_MoreMenu;
	MoreMenuAdapter						_AdapterMoreMenu;
	PopupWindow							popupWindow;
	/**
	 * Filled by onAzureStorageInfoLoaded. Until that callback succeeds, container stays null and
	 * baseURL empty, and the upload is started with whatever they hold at click time.
	 */
	String Str_AccountName="",Str_AccountKey="",Str_ContainerName="",Str_StorageURL="";
	CloudBlobContainer container = null;
	String baseURL="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			{
				mContext = getActivity();
				mActivity = (ActionBarActivity) getActivity();
				ALERT_TITLE=mActivity.getResources().getString(R.string.app_name);
				mManager = mActivity.getSupportFragmentManager();
				Args = getArguments();
				mSharePreferences = AppUtils.getAppPreference();
				mEditor = mSharePreferences.edit();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}
    private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_single_worksighoff, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
		try {
			// With the flag false, the host does not call this fragment's onCreateOptionsMenu.
			setHasOptionsMenu(false);
			{
				if (v != null) {
					initUI(v);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
		}
		return v;
	}

	private void initUI(View v) 
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try
		{
			Txt_Heading = (TextView) v.findViewById(R.id.lblHeadingInAT);
			Lyt_TimeSheetAdd=(LinearLayout)v.findViewById(R.id.linearLayoutSingleWorkSignOffInET);
			Txt_SingleWorkSignOffEventCreatorName = (TextView) v.findViewById(R.id.Txt_SingleWorkSignOffEventCreatorName);
			Img_SingleWorkSignOffEventCreatorType = (ImageView) v.findViewById(R.id.Img_SingleWorkSignOffEventCreatorType);
			Txt_WSDate=(TextView)v.findViewById(R.id.lblWorkSignOffDateInITS);
			Txt_WSStartTime=(TextView)v.findViewById(R.id.lblWorkSignOffStartTimeInITS);
			Txt_WSEndTime=(TextView)v.findViewById(R.id.lblWorkSignOffEndTimeInITS);
			Txt_WSDetail=(TextView)v.findViewById(R.id.lblWorkSignOffDetailsInITS);
			Txt_WSTotalMins=(TextView)v.findViewById(R.id.lblWorkSignOffTotalMins);
			Lbl_WorkSignOffTotalHoursApplicable = (TextView) v.findViewById(R.id.lblWorkSignOffTotalHoursApplicable);
			Txt_WorkSignOffTotalHoursApplicable = (TextView) v.findViewById(R.id.TxtWorkSignOffTotalHoursApplicable);
			Chk_SignatureRequired = (CheckBox) v.findViewById(R.id.chkSignatureRequired);

			// Converts 10 dp to pixels, rounding to nearest: at density 2.0, 10*2.0+0.5 = 20.5,
			// which truncates to 20. That amount is added to the checkbox's left padding.
			float scale = getResources().getDisplayMetrics().density;
			int dpAsPixels = (int) (10*scale + 0.5f);
			Chk_SignatureRequired.setPadding(Chk_SignatureRequired.getPaddingLeft()+ dpAsPixels, Chk_SignatureRequired.getPaddingTop(), Chk_SignatureRequired.getPaddingRight(), Chk_SignatureRequired.getPaddingBottom());

			Lbl_WorkSignOffAuthorisedBySignOff = (TextView) v.findViewById(R.id.lbl_authorised_by_sign_off);
			Txt_WorkSignOffAuthorisedBySignOff = (ImageView) v.findViewById(R.id.TxtWorkSignOffAuthorisedBySignOff);
			Lyt_Signature = (LinearLayout) v.findViewById(R.id.linearSignature);
			Lbl_WorkSignOffAuthorisedByName = (TextView) v.findViewById(R.id.lbl_worksignoff_authorised_by_name);
			Edit_WorkSignOffAuthorisedByName = (EditText) v.findViewById(R.id.EditWorkSignOffAuthorisedByName);
			TxtWorkSignOffSingleAuthorisedByName = (TextView) v.findViewById(R.id.TxtWorkSignOffSingleAuthorisedByName);
			// The read-only name label starts hidden; onCheckedChanged swaps it with the editable
			// name field.
			TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.GONE);
			imageView_WSSave = (ImageView) v.findViewById(R.id.imgView_WSSave);
			Btn_WSSave=(Button)v.findViewById(R.id.btnWorkSignOffSaveInITS);
			Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));
			// Btn_More lives in the action bar's custom view, not in this layout. It stays hidden
			// unless LoadMoreMenu shows it.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_WSDate.setTypeface(tf_dosis_book);
			Txt_WSStartTime.setTypeface(tf_dosis_book);
			Txt_WSEndTime.setTypeface(tf_dosis_book);
			Txt_WSDetail.setTypeface(tf_dosis_book);
			Btn_WSSave.setTypeface(tf_dosis_book);
			Txt_WSTotalMins.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
			Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
			Chk_SignatureRequired.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
			Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
			Txt_SingleWorkSignOffEventCreatorName.setTypeface(tf_dosis_bold);
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	/**
	 * Optional title passed by the caller. When non-empty it becomes the app bar title and keeps
	 * the More menu hidden.
	 */
	String TaskFrom="";

	private void setAppTitle()
	{
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try
		{
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
			if (TaskFrom != null && !TaskFrom.equals(""))
			{
				lblAppHeaderView.setText(TaskFrom);
			}
			else if (objTaskClass!=null)
			{
				lblAppHeaderView.setText("Jobs Manager");
			}
			else
			{
				lblAppHeaderView.setText("Task Manager");
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		{
			try
			{

				mManager = mActivity.getSupportFragmentManager();
				FillData();
				SetListeners();
				LoadMoreMenu();
				setAppTitle();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
			}
		}
	}

	public void SetListeners()
	{
		Btn_More.setOnClickListener(_OnClickListener);
		Txt_WorkSignOffAuthorisedBySignOff.setOnClickListener(_OnClickListener);
		Btn_WSSave.setOnClickListener(_OnClickListener);
		imageView_WSSave.setOnClickListener(_OnClickListener);
		Chk_SignatureRequired.setOnCheckedChangeListener(this);
	}

	public void LoadMoreMenu()
	{
		TAG="LoadMoreMenu";
		Log.d(MODULE,TAG);
		try
		{
			Lst_MoreMenu=new ArrayList<MoreMenuModel>();
			if((TaskFrom==null||TaskFrom.equals(""))&&objTaskClass!=null)
			{
				Btn_More.setVisibility(View.VISIBLE);
				Lst_MoreMenu.add(new MoreMenuModel("Job Listing",R.drawable.job_listing_icon));
			}
			_AdapterMoreMenu= new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		}
		catch (Exception e)
		{

			Log.d(MODULE,TAG+" Exception Occurs "+e);
		}
	}
	String Str_CompanyName="",Str_TaskId="",Str_UserId="";

	public void FillData()
	{
		TAG="FillData";
		Log.d(MODULE,TAG);
		if (Args!=null)
		{
			if (Args.containsKey("B_objJobTask"))
			{
				objTaskClass=(JobTaskClass)Args.getParcelable("B_objJobTask");
				Str_CompanyName=objTaskClass.getRecordName();
				Str_TaskId=objTaskClass.getTaskId();
			}
			if (Args.containsKey("B_objTask"))
			{
				objTask=(TaskClass)Args.getParcelable("B_objTask");
				Str_CompanyName=objTask.getRecordName();
				Str_TaskId=objTask.getTaskId();
			}
			if (Args.containsKey("B_WorkSignOffObject"))
			{
					mTimeSheetClass=(ViewTimeSheetClass)Args.getParcelable("B_WorkSignOffObject");
					Str_TimeSheetId=mTimeSheetClass.getTSIID();
			}
			if (Args.containsKey("TaskFrom"))
			{
				TaskFrom= Args.getString("TaskFrom");
			}

			// The user id comes from a global at this point, not from the arguments.
			Str_UserId=AppUtils.G_USERID;

			Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff) + Str_CompanyName);
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
					"ListTaskSignOffTimeSheetDetails";
			new LoadSingleWorkSignOffTimeSheetDetailsProcess(mActivity,this,FormLoadSingleTimeSheetUrl(),Str_Url,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		}
	}

	@SuppressLint("SimpleDateFormat")
	protected void fillWorkSignOffData() {
		TAG = "fillWorkSignOffData";
		Log.d(MODULE, TAG);
		try {

			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			String Str_SubDate = mTimeSheetClass.getTSDate().substring(5, mTimeSheetClass.getTSDate().length() - 1);
			long createDate = Long.parseLong(Str_SubDate);
			String dateString = formatter.format(new Date(createDate));
			Txt_WSDate.setText(dateString);
			Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0, 5));
			Txt_WSEndTime.setText(mTimeSheetClass.getEndTime().substring(0, 5));
			Txt_WSDetail.setText(mTimeSheetClass.getComments());
			Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_update));
			Txt_Heading.setText("Edit Event - "+Str_CompanyName);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	public void ShowMoreMenu()
	{
		TAG="ShowMoreMenu";
		Log.d(MODULE,TAG);
		try
		{
			popupWindow = new PopupWindow(mActivity);
			Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
			popupWindow.setBackgroundDrawable(_backgroundPopup);
			ListView LV_MoreMenu = new ListView(mActivity);
			LV_MoreMenu.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE,TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
			popupWindow.setFocusable(true);
			popupWindow.setContentView(LV_MoreMenu);
			LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Passing 0 for both specs means UNSPECIFIED, so the list measures its natural size
			// before it is shown.
			LV_MoreMenu.measure(0, 0);
			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(ListView.LayoutParams.WRAP_CONTENT);
			LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);

		}
		catch (Exception e) 
		{

			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		catch(OutOfMemoryError e){}
	}

	public List<Pair<String, String>> FormLoadSingleTimeSheetUrl()
	{
		TAG="FormUrl";
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			nameValuePair.add(new Pair("TaskId",Str_TaskId));
		}
		catch(Exception ex)
		{
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	public void HideKeyBoard()
	{
		try
		{	
			TAG="HideKeyBoard";
			Log.d(MODULE,TAG);
			InputMethodManager in=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public List<Pair<String, String>> FormAzureStorageInfoUrl()
	{
		TAG="FormWorkSignOffTimeSheetUrl";
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			mSharePreferences.getString(AppUtils.G_USERNAME, "");
			nameValuePair.add(new Pair("UserName",AppUtils.G_USERNAME));
			nameValuePair.add(new Pair("OSType", "1"));

		}
		catch(Exception ex)
		{
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}

	public List<Pair<String, String>> FormWorkSignOffTimeSheetUrl()
	{
		TAG="FormWorkSignOffTimeSheetUrl";
		Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{

			nameValuePair.add(new Pair("UserID",Str_UserId));
			nameValuePair.add(new Pair("TaskID",Str_TaskId));
			if(Chk_SignatureRequired.isChecked())
			{
				nameValuePair.add(new Pair("TimeSheetID",Str_TimeSheetId+":1"));
			}
			else
			{
				nameValuePair.add(new Pair("TimeSheetID",Str_TimeSheetId+":0"));
			}
			nameValuePair.add(new Pair("SignOffImageURL",Signature_Image_URL));
			nameValuePair.add(new Pair("AuthorisedByName", Str_AuthorisedByName));

		}
		catch(Exception ex)
		{
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nameValuePair;
	}


    @SuppressLint("SimpleDateFormat")
	public void LoadItems(ViewTimeSheetClass GetObj) 
	{
		TAG="LoadItems";
		Log.d(MODULE,TAG);
		try
		{	
			if (GetObj.getCreatedUserName()!=null && !GetObj.getCreatedUserName().equals("")) {
				Txt_SingleWorkSignOffEventCreatorName.setText(GetObj.getCreatedUserName());
			}
			if (GetObj.getCreatedUserType()!=null && !GetObj.getCreatedUserType().equals("")) {
				if(GetObj.getCreatedUserType().equalsIgnoreCase("Manager"))
				{
					Img_SingleWorkSignOffEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
				}
				else
				{
					Img_SingleWorkSignOffEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
				}
			}
			// A non-empty id from the server replaces the one taken from the arguments.
			if (GetObj.getTSIID()!=null && !GetObj.getTSIID().equals("")) {
				Str_TimeSheetId=GetObj.getTSIID();
			}
			if (GetObj.getTSDate()==null ||GetObj.getTSDate().equals("")) {
				Txt_WSDate.setText("");
			}
			else
			{
				    Txt_WSDate.setText(GetObj.getTSDate());
			}
			if (GetObj.getStartTime()==null ||GetObj.getStartTime().equals("") ) {
			    Txt_WSStartTime.setText("");
			}
			else
			{
				Txt_WSStartTime.setText(GetObj.getStartTime());
			}
			if (GetObj.getEndTime()==null ||GetObj.getEndTime().equals("") ) {
				Txt_WSEndTime.setText("");
			}
			else
			{
				Txt_WSEndTime.setText(GetObj.getEndTime());
			}
			if (GetObj.getComments()==null ||GetObj.getComments().equals("") ) {
				Txt_WSDetail.setText("");
			}
			else
			{
				Txt_WSDetail.setText(GetObj.getComments());
			}
			if (GetObj.getTimeSpent()==null ||GetObj.getTimeSpent().equals("") ) {
				Txt_WSTotalMins.setText("");
			}
			else
			{
				Txt_WSTotalMins.setText(GetObj.getTimeSpent());
			}
			if (GetObj.getTotalHoursApplicable()==null ||GetObj.getTotalHoursApplicable().equals("") ) {
				Txt_WorkSignOffTotalHoursApplicable.setText("");
			}
			else
			{
				Txt_WorkSignOffTotalHoursApplicable.setText(GetObj.getTotalHoursApplicable());
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		catch(OutOfMemoryError e){}
		String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
				"GetAzureStorageDetails";
		new LoadAzureStorageInfoProcess(mActivity,this,FormAzureStorageInfoUrl(),Str_Url,1,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	View.OnClickListener _OnClickListener=new  View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			try
			{
					
			switch (v.getId()) 
			{
			case R.id.btnMore:
				ShowMoreMenu();
				break;
				case R.id.TxtWorkSignOffAuthorisedBySignOff:
					// Opens the signature pad as a title-less dialog, as wide as the screen and
					// 300 dp tall.
					dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.signature_dialog);
					dialog.show();
					metrics = mContext.getResources().getDisplayMetrics();
					w = metrics.widthPixels;
					h = metrics.heightPixels;

					// Each opening builds a new SignatureView and Paint, replacing the fragment's
					// shared drawing fields, so strokes from an earlier dialog are not carried
					// over.
					mView = new SignatureView(mContext, w, h);
					mView.setDrawingCacheEnabled(true);
					mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					// The stroke paint is black and 6 px wide with round joins and caps.
					// SignatureView.onDraw and touch_up both draw with it.
					mPaint = new Paint();
					mPaint.setAntiAlias(true);
					mPaint.setDither(true);
					mPaint.setColor(Color.BLACK);
					mPaint.setStyle(Paint.Style.STROKE);
					mPaint.setStrokeJoin(Paint.Join.ROUND);
					mPaint.setStrokeCap(Paint.Cap.ROUND);
					mPaint.setStrokeWidth(6);
					mPaint.setLinearText(true);

					mSignatureLayout = (RelativeLayout) dialog
							.findViewById(R.id.sign_pad);
					mSignatureLayout.addView(mView);
					// Converts 300 dp to pixels for the dialog height: at density 1.5, 300*1.5+0.5
					// = 450.5, which truncates to 450 px.
					float scale = getContext().getResources().getDisplayMetrics().density;
					int dpAsPixels = (int) (300 * scale + 0.5f);
					dialog.getWindow().setLayout(w, dpAsPixels);

					mSave = (Button) dialog.findViewById(R.id.getsign);
					mClear = (Button) dialog.findViewById(R.id.clear);
					mCancel = (Button) dialog.findViewById(R.id.btnCancel);
					mSave.setTypeface(tf_dosis_book);
					mClear.setTypeface(tf_dosis_book);
					mCancel.setTypeface(tf_dosis_book);

					mSave.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							// Rebuilds the drawing cache and copies it into a new bitmap before
							// caching is turned off. The copy has to outlive the cache, which is
							// released at that point.
							mView.setDrawingCacheEnabled(true);
							mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
							mView.buildDrawingCache(true);
							bitmap = Bitmap.createBitmap(mView.getDrawingCache());
							mView.setDrawingCacheEnabled(false); // clear drawing cache

							// Encodes the PNG bytes as Base64 into preferences under "image", and
							// setImage reads them straight back. Both the preview and the bitmap
							// field therefore come from the decoded copy.
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
							byte[] b = baos.toByteArray();
							String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
							mEditor.putString("image", encodedImage);

							mEditor.apply();
							setImage();
							dialog.dismiss();
						}

						// Decodes the stored string into a fresh bitmap, replaces the snapshot in
						// the bitmap field with it, and shows it in the sign-off image view. A
						// decode failure is only printed.
						private void setImage() {

							String imageViewFile = mSharePreferences.getString("image", null);
							if (!imageViewFile.equals("")) {
								if (imageViewFile.length() > 0) {
									try {
										byte[] byteArray = Base64.decode(imageViewFile, Base64.DEFAULT);
										int lenth = byteArray.length;
										bitmap = BitmapFactory.decodeByteArray(byteArray, 0, lenth);
										Txt_WorkSignOffAuthorisedBySignOff.setImageBitmap(bitmap);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}
						}
					});
					// Wipes the committed strokes to transparent and drops the stroke in progress,
					// then redraws. The white background set on the view shows through.
					mClear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mBitmap.eraseColor(Color.TRANSPARENT);
							mPath.reset();
							mView.invalidate();
						}
					});

					mCancel.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

						  dialog.dismiss();
						}
					});

					break;
				// Save and its image share one branch. With the box ticked, the update is posted
				// at once with no name or signature check. Otherwise a non-empty name and a
				// captured bitmap are both required, and each failed check shows its own alert.
				// When both pass, the signature is uploaded first and the update waits for
				// onUploadSignatureLoaded.
				case R.id.imgView_WSSave:
				case R.id.btnWorkSignOffSaveInITS:
					Str_AuthorisedByName=Edit_WorkSignOffAuthorisedByName.getText().toString();
					if(Chk_SignatureRequired.isChecked())
					{
						String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
								"UpdateWorkSignOffForSelectedTaskTimeSheet";
						new LoadWorkSignOffProcess(mActivity,FragmentSingleWorkSignOff.this,FormWorkSignOffTimeSheetUrl(),Str_Url,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
					}
					else
					{
						if(!Str_AuthorisedByName.equals(""))
						{
							if (bitmap!=null && bitmap.getByteCount() > 0) {

								// The image name is a random UUID, an underscore, the 14-digit
								// timestamp from generateSignatureName and ".png".
								String ImageName=generateSignatureName()+".png";
								Signature_Image_URL =Environment.getExternalStorageDirectory() + "/TeamKonnect"+"/WorkSignOff/"+ImageName;
								// This Str_Url is not passed to the upload;
								// onUploadSignatureLoaded builds the update URL again.
								String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +"UpdateWorkSignOffForSelectedTaskTimeSheet";
								new UploadSignatureProcess(mActivity,FragmentSingleWorkSignOff.this,bitmap,ImageName, container,baseURL,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});

							}
							else
							{
								AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),"Signature is required",0);
							}
						}
						else
						{
							AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),"Please Enter Authorised by Name",0);
						}
					}

				break;
			default:
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());

		}
		}
	};


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return true;
	}
	
	AdapterView.OnItemClickListener _OnMoreItemClickListener =new  AdapterView.OnItemClickListener() 
    {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{

			TAG="OnItemClickListener";
			Log.d(MODULE,TAG);
			try
			{
				MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
				Log.d(MODULE,TAG+"More item Selected");
				if(popupWindow.isShowing())
				{
					popupWindow.dismiss();
				}
				switch (menuModel.getTitle()) 
				{
				case "Job Listing":
					String FRAGMENT_TITLE="JobListing";
					FragmentJobListing _FragmentSearchJobListing=new FragmentJobListing();
					Bundle args=new Bundle();
					_FragmentSearchJobListing.setArguments(args);
					FragmentTransaction ObjTransaction=mManager.beginTransaction();
					ObjTransaction.replace(R.id.content_frame,_FragmentSearchJobListing,FRAGMENT_TITLE);
					ObjTransaction.addToBackStack(FRAGMENT_TITLE);
					ObjTransaction.commit();
					break;

				default:
					break;
				}
				
			}
			catch (Exception e) 
			{
                e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	@Override
	public void onSingleWorkSignOffTimeSheetLoaded(boolean IsSuccess, ViewTimeSheetClass GetObj,int result)
	{
		if(IsSuccess && result==1){
			Log.d(MODULE,TAG+" Successfully loaded the Work Sign Off");
		   	mTimeSheetClass=GetObj;
			LoadItems(GetObj);
		}
		else if(result==2){
			Log.d(MODULE,TAG+" Successfully loaded the Work Sign Off but size is");
		}
		else if(result==3||result==4 ) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if(result==5||result==6 ) {
			Toast.makeText(mContext, " Sorry,could not load JobDetails.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.chkSignatureRequired:
				HideKeyBoard();
				if(isChecked)
				{
					bitmap=null;
					Txt_WorkSignOffAuthorisedBySignOff.setImageBitmap(bitmap);
					Txt_WorkSignOffAuthorisedBySignOff.setClickable(false);
					Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
					TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.VISIBLE);
				}
				else
				{

					Txt_WorkSignOffAuthorisedBySignOff.setClickable(true);
					Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
					TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.GONE);

				}
				break;
		}
	}
    @Override
    public void onMultipleWorkSignOffTimeSheetLoaded(boolean IsSuccess, List<ViewTimeSheetClass> GetObj,int result) {

    }
	/**
	 * Finger-drawing view. Each stroke is built as a smoothed Path while the finger moves and is
	 * painted onto the shared offscreen bitmap when the finger lifts.
	 */
	public class SignatureView extends View 
	{
		/**
		 * Minimum move in pixels, along either axis, before a point is added; smaller jitters are
		 * skipped.
		 */
		private static final float TOUCH_TOLERANCE = 5;
		private float mX, mY;

		public SignatureView(Context c, int w, int h) 
		{
			super(c);
			 mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			 mCanvas = new Canvas(mBitmap);
			 mPath = new Path();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) 
		{
			super.onSizeChanged(w, h, oldw, oldh);
			mCanvas = new Canvas(mBitmap);

		}

		@Override
		protected void onDraw(Canvas canvas) 
		{
			super.onDraw(canvas);
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, mPaint);

		}

		private void touch_start(float x, float y) 
		{
			mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
			
		}
		private void touch_move(float x, float y)
		{
			float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                mX = x;
                mY = y;
            }
			
		}
		private void touch_up() 
		{
			 // A straight line to the last accepted point finishes the stroke before it is
			 // committed.
			 mPath.lineTo(mX, mY);
             // commit the path to our offscreen
             mCanvas.drawPath(mPath, mPaint);
             // kill this so we don't double draw
             mPath.reset();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) 
		{
			float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) 
            {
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
            return true;
		}

	}

	@Override
	public void onWorkSignOffLoaded(boolean IsSuccess, String StatusCode,String UserID,String TaskID,String TimeSheetID,int result) {

		if(IsSuccess)
		{
			if(StatusCode.equals("01"))
			{
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),"Work Sign-Off Details Updated Successfully",2);
			}
			else if(StatusCode.equals("06")) {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name", 2);
			}
		}
	}

	@Override
	public void onUploadSignatureLoaded(boolean IsSuccess) {
		if(IsSuccess)
		{
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
					"UpdateWorkSignOffForSelectedTaskTimeSheet";
			new LoadWorkSignOffProcess(mActivity,this,FormWorkSignOffTimeSheetUrl(),Str_Url,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		}
		else {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in uploading signature image. Try again", 0);
		}
	}
	/**
	 * Formats the current time as yyyy-MM-dd HH-mm-ss and strips the dashes and the space, leaving
	 * 14 digits from year down to second. It then prefixes a random UUID and an underscore.
	 */
	public String generateSignatureName() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		Date date = new Date();
		String dateTime = formatter.format(date).replace("-", "").replace(" ", "");
		String uniqueId = UUID.randomUUID().toString();
		return uniqueId + "_" + dateTime;
	}

	@Override
	public void onAzureStorageInfoLoaded(boolean IsSuccess, AccountContainer accountContainer, int result) {
		if(IsSuccess)
		{
			if(result == 1 && accountContainer != null ) {
				Str_AccountName = accountContainer.getAccountName();
				Str_AccountKey = accountContainer.getAccountKey();
				Str_StorageURL = accountContainer.getStorageURL();
				Str_ContainerName = accountContainer.getContainerName();
				container=accountContainer.getContainer();
				baseURL=accountContainer.getBaseURL();
			}
			else
			{
				if (AppUtils.isOnline(mContext)) {
					AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
				}
			}
		}
		else
		{
			if (AppUtils.isOnline(mContext)) {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
			}
		}
	}

}
