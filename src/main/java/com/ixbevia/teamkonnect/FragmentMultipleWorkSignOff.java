/*
 * Drives a screen that lists a task's timesheets in an expandable list and records one work
 * sign-off for them: either a drawn signature plus an authoriser's name, or a "signature required"
 * flag for every entry. onStart reads the fragment arguments and starts an async load of the
 * timesheets. The load callback builds the list and then requests storage details, which are kept
 * for a later signature upload. Saving either sends the sign-off at once or first uploads the
 * drawn signature and sends it from the upload callback. The signature bitmap, checkbox and name
 * widgets are static fields, so every instance and any other class share them.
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
import android.os.Build;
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.MultiWorkSignOffExListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadMultipleWorkSignOffTimeSheetDetailsProcess;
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
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements the listener interfaces so that the async processes it starts can call back into it:
 * timesheet load, sign-off update, signature upload and storage-details load.
 */
@SuppressLint("NewApi")
public class FragmentMultipleWorkSignOff extends Fragment implements WorkSignOffTimeSheetListener,
		CompoundButton.OnCheckedChangeListener,WorkSignOffListener,SignatureUploadListener,AzureStorageInfoListener {
  
	/**
	 * Stays fixed as the log source, while TAG below is overwritten by each method so that log
	 * lines show which step ran.
	 */
	public static final String MODULE = "FragMultipleWorkSignOff";
	
	/**
	 * These fields are static, so the last method run by any instance sets TAG;
	 * GotoSelectiveSignOffView sets FRAGMENT_TITLE, and onCreate sets ALERT_TITLE to the app name.
	 */
	public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
    
    private ExpandableListView expListView;
    MultiWorkSignOffExListAdapter listAdapter;    
    HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheets;
    List<ViewTimeSheetClass> listParentTimeSheets;

    List<ViewTimeSheetClass> viewTimeSheets;
    /**
     * Replaced by the adapter's static selection each time LoadMoreMenu runs, so it reflects the
     * list's ticks only as of the latest menu build.
     */
    private ArrayList<ViewTimeSheetClass> selectedTimeSheets = new ArrayList<ViewTimeSheetClass>();

    TextView Txt_Heading, Txt_WSDate,Txt_WSHoursApplicable,Lbl_WorkSignOffTotalHoursApplicable,Txt_WorkSignOffTotalHoursApplicable,Lbl_WorkSignOffAuthorisedBySignOff,Lbl_WorkSignOffAuthorisedByName;
    /**
     * Public static so the name label can be reached outside an instance; it stays hidden until
     * the "signature required" box is checked.
     */
    public static TextView TxtWorkSignOffMultipleAuthorisedByName;
    TextView Txt_WSStartTime,Txt_WSEndTime,Txt_WSDetail;
    /**
     * Tapping this image opens the signature pad, and it shows the saved signature afterwards; it
     * is static, like the bitmap it shows.
     */
    public static ImageView TxtWorkSignOffMultipleAuthorisedBySignOff;
    
    LinearLayout Lyt_TimeSheetAdd, Lyt_Signature;
    /**
     * Public static; the save branch and the tick-all / untick-all loop both read its state.
     */
    public static CheckBox Chk_SignatureRequired;
    public static EditText Edit_WorkSignOffAuthorisedByName;
    ImageView imageView_MWSSave;
    private ImageView imageView;
    ActionBarActivity mActivity;
    Context mContext;    
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Holds the last captured signature; save treats null or zero bytes as "no signature". It is
     * reset to null in onCreateView and when the required box is checked.
     */
    public static Bitmap bitmap;
    
   ViewTimeSheetClass mTimeSheetClass;    
   TaskClass objTask;
   JobTaskClass objTaskClass;
   /**
    * StrTimeSheetSignatureRequired is rebuilt on every save as comma-joined "id:flag" pairs, where
    * 1 means ticked and 0 means unticked, and it is cleared again when validation fails.
    */
   String Str_TotalHoursApplicable="", Str_TimeSheetId="00000000-0000-0000-0000-000000000000", Str_AuthorisedByName="", Signature_Image_URL="", StrTimeSheetSignatureRequired="";
   String Str_AccountName = "", Str_AccountKey = "", Str_ContainerName = "",Str_StorageURL = "";
   /**
    * Filled only by onAzureStorageInfoLoaded; until that callback succeeds, container stays null
    * and baseURL stays empty when they are handed to the upload process.
    */
   CloudBlobContainer container = null;
   String baseURL = "";
   
   Button Btn_More, Btn_WSSave;   
   PopupWindow popupWindow;
   MoreMenuAdapter _AdapterMoreMenu; 

   /**
    * Holds the timesheets whose group rows have been clicked an odd number of times; its size
    * feeds the extra spacing in setListViewHeight.
    */
   List<ViewTimeSheetClass> expandedGroupCounts= new ArrayList<ViewTimeSheetClass>();    
   Bundle Args = new Bundle();
   
   private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;
   private FragmentManager  mManager;
	
   //Signature capture
	private Dialog dialog;
	/**
	 * The signature pad's buttons, paint, path, canvas and backing bitmap are shared with the
	 * inner SignatureView, which creates mBitmap, mCanvas and mPath in its constructor and draws
	 * with mPaint.
	 */
	private Button mClear, mSave, mCancel;
	/**
	 * Screen width and height in pixels, captured when the pad opens and used as the size of the
	 * drawing bitmap.
	 */
	int w=0,h=0;
	private Paint mPaint;
	private Path mPath;
	private Canvas mCanvas;
	private RelativeLayout mSignatureLayout;
	private SignatureView mView;
	private DisplayMetrics metrics;
	private Bitmap  mBitmap;
	private Paint   mBitmapPaint;
	private SharedPreferences mSharePreferences;
	private SharedPreferences.Editor mEditor;
	
   String TaskFrom = "", Str_CompanyName = "", Str_TaskId ="", Str_UserId=""; 

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Context, activity, arguments and preferences are captured here because onCreateView and
        // onStart depend on them, and onCreate runs before both.
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
		Log.d(MODULE,TAG);
		try
		{
			// getActivity is cast to ActionBarActivity; a host of any other type throws, and the
			// catch sends an error report.
			mContext = getActivity();
			mActivity = ((ActionBarActivity)getActivity());
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			Args = getArguments();
			mSharePreferences = AppUtils.getAppPreference();
			mEditor = mSharePreferences.edit();			
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG +" Exception Occurs : "+e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : "+e);		
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}		
    }
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE,TAG );
	}
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
         View view = inflater.inflate(R.layout.fragment_multi_worksignoff, container, false);
         TAG = "CreateView";
	 	 Log.d(MODULE, TAG );      
	  	 // Fonts are loaded from assets on every view creation and applied to the labels in
	  	 // initUI.
	  	 tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
	 	 tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");            
	 	 tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
	 	 // Discards any signature from an earlier view so that a fresh screen starts with none.
	 	 bitmap = null;
	 	try{               
			// initUI runs only for a non-null inflated view, and any exception it lets through is
			// reported but the view is still returned.
			setHasOptionsMenu(false);                
				if(view != null)
				initUI(view);
			
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " +e );
				e.printStackTrace();
				Log.e(MODULE, TAG +" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());			
			}
         return view;
    }
    
    private void initUI(View view){
       TAG = "initUI";
       Log.d(MODULE, TAG );
       try
       {
          Txt_Heading = (TextView)view.findViewById(R.id.lblHeadingInAT);
          Lyt_TimeSheetAdd = (LinearLayout)view.findViewById(R.id.linearLayoutSingleWorkSignOffInET);           
          Txt_WSDate = (TextView)view.findViewById(R.id.lblDateMultipleWorkSignOff);           
          Txt_WSHoursApplicable = (TextView)view.findViewById(R.id.lblHoursApplicableMultipleWorkSignOff);
          Lbl_WorkSignOffTotalHoursApplicable = (TextView)view.findViewById(R.id.lblWorkSignOffMultipleTotalHoursApplicable);
          Txt_WorkSignOffTotalHoursApplicable = (TextView)view.findViewById(R.id.TxtWorkSignOffMultipleTotalHoursApplicable);
          Chk_SignatureRequired = (CheckBox)view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequired);
          float scale = getResources().getDisplayMetrics().density;
          // Adds 10dp of left padding, converted to pixels with rounding: at density 3.0, 10 × 3 +
          // 0.5 = 30.5, which truncates to 30 px.
          Chk_SignatureRequired.setPadding(Chk_SignatureRequired.getPaddingLeft() + (int)( 10.0f * scale + 0.5f),Chk_SignatureRequired.getPaddingTop(),Chk_SignatureRequired.getPaddingRight(),Chk_SignatureRequired.getPaddingBottom());
          
          Lbl_WorkSignOffAuthorisedBySignOff = (TextView)view.findViewById(R.id.lblWorkSignOffMultipleAuthorisedBySignOff);
          TxtWorkSignOffMultipleAuthorisedBySignOff = (ImageView)view.findViewById(R.id.TxtWorkSignOffMultipleAuthorisedBySignOff);
          Lyt_Signature = (LinearLayout)view.findViewById(R.id.lytLinearWorkSignOffMultipleSignatureSignOff); 
          Lbl_WorkSignOffAuthorisedByName = (TextView)view.findViewById(R.id.lblWorkSignOffMultipleAuthorisedByName);           
          Edit_WorkSignOffAuthorisedByName = (EditText)view.findViewById(R.id.EditWorkSignOffMultipleAuthorisedByName);
          TxtWorkSignOffMultipleAuthorisedByName = (TextView)view.findViewById(R.id.TxtWorkSignOffMultipleAuthorisedByName);
          // The read-only name label starts hidden; the editable name field is shown until the
          // required box is checked.
          TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
          imageView_MWSSave = (ImageView) view.findViewById(R.id.imgView_MWSSave);
          
          Btn_WSSave = (Button)view.findViewById(R.id.btnMultipleWorkSignOffSaveInITS);           
          Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));           
          // The More button belongs to the activity's custom action bar view, not to this layout,
          // so this fragment makes it visible and attaches its own listener.
          Btn_More = (Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);           
          Btn_More.setVisibility(View.VISIBLE);           
          expListView = (ExpandableListView)view.findViewById(R.id.ex_work_sign_off);           
          
          DisplayMetrics metrics = new DisplayMetrics();
          mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
          int width = metrics.widthPixels;
          // Puts the expand indicator between 55dp and 1dp from the right edge of the screen; API
          // 18 and later use the layout-direction-aware call.
          if (Build.VERSION.SDK_INT >= 18) {
              expListView.setIndicatorBoundsRelative(width - GetDipsFromPixel(55), width - GetDipsFromPixel(1));
          } else {
              expListView.setIndicatorBounds(width - GetDipsFromPixel(55), width - GetDipsFromPixel(1));
          }
          
          Txt_Heading.setTypeface(tf_dosis_book);           
          Txt_WSDate.setTypeface(tf_dosis_book);           
          Txt_WSHoursApplicable.setTypeface(tf_dosis_book);
          Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book); 
          Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book); 
          Chk_SignatureRequired.setTypeface(tf_dosis_book);           
          Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
          Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
          Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
          TxtWorkSignOffMultipleAuthorisedByName.setTypeface(tf_dosis_book);
          Btn_WSSave.setTypeface(tf_dosis_book);           

       }
       catch (Exception e) {
		    Log.e(MODULE, TAG+", Exception Occurs "+e);
	   }          
    }

    private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG );
		try {
			
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));			
			// A non-empty TaskFrom argument wins as the title; otherwise the presence of a
			// job-task argument chooses "Jobs Manager" over "Task Manager".
			if( TaskFrom != null && !TaskFrom.equals(""))
			{
				lblAppHeaderView.setText(TaskFrom);
			}
			else{
				if (objTaskClass != null) {
					lblAppHeaderView.setText("Jobs Manager");
				} else {
					lblAppHeaderView.setText("Task Manager");
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

    @Override
    public void onStart() {
      super.onStart();  
      TAG = "onStart";
	  Log.d(MODULE,TAG );        

	  try
	  {
		  // Order matters: FillData sets objTaskClass and TaskFrom, which LoadMoreMenu and
		  // setAppTitle read afterwards. Because onStart runs on each start, the timesheets are
		  // reloaded every time.
		  mManager = mActivity.getSupportFragmentManager();
	      FillData();   
	      SetListeners();
	      LoadMoreMenu();
	     setAppTitle();
	  }
	  catch (Exception e) {
		  e.printStackTrace();		
		  Log.e(MODULE, TAG + " Exception Occurs : "+ e);
		  BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());		
	  }             
    }

    /**
     * All five views share one click listener that switches on the view id. The checkbox is
     * handled through clicks here, not through onCheckedChanged.
     */
    public void SetListeners() {
		 Btn_More.setOnClickListener(_OnClickListener);
		 TxtWorkSignOffMultipleAuthorisedBySignOff.setOnClickListener(_OnClickListener);
		 Btn_WSSave.setOnClickListener(_OnClickListener);
		 imageView_MWSSave.setOnClickListener(_OnClickListener);
		 Chk_SignatureRequired.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				
					case R.id.TxtWorkSignOffMultipleAuthorisedBySignOff:
						
						// Each tap builds a new dialog and a new SignatureView, so any earlier
						// strokes are lost when the pad is reopened.
						dialog = new Dialog(mContext);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.signature_dialog);
						dialog.show();
						metrics = mContext.getResources().getDisplayMetrics();
						w = metrics.widthPixels;
						h = metrics.heightPixels;
						// Creating the view allocates a full-screen bitmap and replaces the shared
						// canvas and path that Clear and the drawing code use.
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
						mPaint.setStrokeWidth(6);
						mPaint.setLinearText(true);
						mSignatureLayout = (RelativeLayout) dialog.findViewById(R.id.sign_pad);
						mSignatureLayout.addView(mView);
						// The dialog window is full screen width and 300dp tall; at density 2.0
						// that gives 300 × 2 + 0.5 = 600.5, truncated to 600 px.
						float scale = getContext().getResources().getDisplayMetrics().density;
						int pixels = (int) (300 * scale + 0.5f);
						dialog.getWindow().setLayout(w, pixels);
						
						mSave = (Button) dialog.findViewById(R.id.getsign);
						mClear = (Button) dialog.findViewById(R.id.clear);
						mCancel = (Button) dialog.findViewById(R.id.btnCancel);					
						
						mSave.setTypeface(tf_dosis_book);
						mClear.setTypeface(tf_dosis_book);
						mCancel.setTypeface(tf_dosis_book);
						
						mSave.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								
								// Snapshots whatever the view currently displays through its
								// drawing cache, then copies the result into the static bitmap
								// before disabling the cache.
								mView.setDrawingCacheEnabled(true);
								mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
								mView.buildDrawingCache(true);
								bitmap = Bitmap.createBitmap(mView.getDrawingCache());	
								mView.setDrawingCacheEnabled(false);
								
								// The signature is stored as Base64 PNG text under the "image"
								// preference, and setImage reads it back to refresh the thumbnail.
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
						        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						        byte[] b = baos.toByteArray();
						        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
						        mEditor.putString("image", encodedImage);
						        mEditor.apply();
								
								setImage();
								dialog.dismiss();
							}
							
							private void setImage() {
								 
								// Decodes the stored Base64 text back to a bitmap, which replaces
								// the captured one. A decode failure is only printed, and the
								// thumbnail keeps its old image.
								String imageViewFile = mSharePreferences.getString("image", null);
								
								if(!imageViewFile.equals("") && imageViewFile.length() > 0)
								{
									try
									{
										byte[] byteArray = Base64.decode(imageViewFile, Base64.DEFAULT);
										
								       int lenth = byteArray.length;
								       bitmap = BitmapFactory.decodeByteArray(byteArray, 0, lenth);
									   TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(bitmap);
									}
								    catch(Exception e)
								    {
								    	e.printStackTrace();
								    }
								}
							}
						});
						mClear.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Clears the committed strokes by erasing the bitmap to
								// transparent and drops any stroke still in progress, then
								// redraws.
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
				case R.id.btnMore:
					LoadMoreMenu();
					ShowMoreMenu();
					break;
				case R.id.chkWorkSignOffMultipleSignatureRequired:
					// Checking the box ticks every child timesheet, locks the signature image,
					// swaps the name field for the label, and clears the drawn signature and the
					// typed name. Unchecking unticks all entries and restores the input widgets.
					if (Chk_SignatureRequired.isChecked()) 
					{
						for (List<ViewTimeSheetClass> models : listChildTimeSheets.values())
				        {
				         for (ViewTimeSheetClass vtsc : models)
				          {
				           vtsc.setChecked(true);
				          }
				        }
						
						TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
						Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
						TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.VISIBLE);	
												
						bitmap = null;
						TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(bitmap);
						Edit_WorkSignOffAuthorisedByName.setText("");
						
						listAdapter.notifyDataSetChanged();
					} else {						
						
						for (List<ViewTimeSheetClass> models : listChildTimeSheets.values())
				        {
				         for (ViewTimeSheetClass vtsc : models)
				          {
				           vtsc.setChecked(false);
				          }
				        }
						
						TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
						Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
						TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
						
						listAdapter.notifyDataSetChanged();
					}					
					break;
				case R.id.imgView_MWSSave:
				case R.id.btnMultipleWorkSignOffSaveInITS:
					
					 // start from an empty list on every save
					 StrTimeSheetSignatureRequired = "";
					 // HashMap iteration sets the order of the pairs, not list order: ticked A and
					 // unticked B give "A:1,B:0," or "B:0,A:1,".
					 for (List<ViewTimeSheetClass> viewTimeSheets : listChildTimeSheets.values())
				      {
				       for (ViewTimeSheetClass viewTimeSheet : viewTimeSheets)
				        {
				         if (viewTimeSheet.isChecked()) {
				                    StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired + viewTimeSheet.getTSIID().toString() + ":1,";
				                } else {
				                	StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired + viewTimeSheet.getTSIID().toString() + ":0,";
				               }
				        } 
				      }
				     
				     // Removes the trailing comma, so "A:1,B:0," becomes "A:1,B:0"; with no
				     // timesheets the string stays empty.
				     if(StrTimeSheetSignatureRequired.length() > 0)
				     {
				    	 StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired.substring(0, StrTimeSheetSignatureRequired.length() - 1);
				     }
				     
				     // The name is read before branching, so the required path also sends whatever
				     // the field holds, which is empty if the box was checked by a click.
				     Str_AuthorisedByName = Edit_WorkSignOffAuthorisedByName.getText().toString();   
				     
				     // With the box checked, no signature or name check is made and the sign-off
				     // request goes out at once.
				     if (Chk_SignatureRequired.isChecked()) {
				    	    
				    	 String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";					
							new LoadWorkSignOffProcess(mActivity,FragmentMultipleWorkSignOff.this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
					
					} else { 

						if(!Str_AuthorisedByName.equals("")) {    					
	    					
							// Without the required flag, both a non-empty name and a non-empty
							// bitmap are needed; the sign-off is then sent only after the upload
							// succeeds, from onUploadSignatureLoaded.
							if(bitmap != null && bitmap.getByteCount() > 0)
	    					{
							// code for upload image				         
						         
						         String signatureImageName = generateSignatureName()+".png";				         
						         // This path is what later goes to the server as SignOffImageURL;
						         // it uses the same generated name that is handed to the upload
						         // process.
						         Signature_Image_URL = Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/" + signatureImageName;
								 
								 // The upload runs on the shared thread pool, so it can overlap
								 // other async work that this fragment started.
								 new UploadSignatureProcess(mActivity, FragmentMultipleWorkSignOff.this, bitmap, signatureImageName, container, baseURL, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	    					}
	    					else
	    					{
	    						 // Clearing the pair list on a validation failure means a stale
	    						 // list is never reused by a later upload callback.
	    						 StrTimeSheetSignatureRequired = "";
	    						 AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Signature is required", 0);
	    					}
						}
						else {
							 StrTimeSheetSignatureRequired = "";
							 AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Please Enter Authorised by Name", 0);						
						 }
					}                
					break;	
					default:
					break;	
				}
			} catch (Exception e) {
				e.printStackTrace();		
				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());		
			}
		}
	};

	/**
	 * Builds a new menu list and adapter on each call; ShowMoreMenu shows whichever adapter was
	 * built last.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			// "Job Listing" appears only when no TaskFrom was passed and the screen was opened
			// with a job-task argument.
			if ((TaskFrom == null || TaskFrom.equals(""))) {
				if (objTaskClass != null) {
					Btn_More.setVisibility(View.VISIBLE);
					Lst_MoreMenu.add(new MoreMenuModel("Job Listing",
							R.drawable.job_listing_icon));
				}
			}
			// Captured here so that the menu click can test whether any timesheet is selected.
			selectedTimeSheets = MultiWorkSignOffExListAdapter.getSelectedIds();
		
				// Added regardless of how the screen was opened; the item handler matches on this
				// exact title text.
				Lst_MoreMenu.add(new MoreMenuModel("Selective Sign Off",
						R.drawable.worksignoff_icon));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

     /**
      * Nothing happens when there are no arguments: no heading, no request and no list.
      */
     public void FillData()
     {
    	TAG = "FillData";
   	 	Log.d(MODULE, TAG);
		   if(Args != null)
	   	   {
		  		// If both task arguments are present, the plain task read next overwrites the
		  		// company name and task id taken from the job task.
		  		if(Args.containsKey("B_objJobTask")){
			  	   objTaskClass = (JobTaskClass)Args.getParcelable("B_objJobTask");
			  	   Str_CompanyName = objTaskClass.getRecordName();
			  	   Str_TaskId = objTaskClass.getTaskId();
		  		}
		  		
		  		if(Args.containsKey("B_objTask")){
				  	   objTask = (TaskClass)Args.getParcelable("B_objTask");
				  	   Str_CompanyName = objTask.getRecordName();
				  	   Str_TaskId = objTask.getTaskId();
			  		}
		  		
			  	// Str_TimeSheetId and mTimeSheetClass are filled only when a single timesheet
			  	// object is passed in.
			  	if(Args.containsKey("B_WorkSignOffObject")){
			  		mTimeSheetClass = (ViewTimeSheetClass) Args.getParcelable("B_WorkSignOffObject");	
			  		Str_TimeSheetId = mTimeSheetClass.getTSIID(); 	  	   
			    }
			  	if(Args.containsKey("TaskFrom")){
			  		TaskFrom = Args.getString("TaskFrom");	
			    }
			  	// Captured here because the sign-off request form sends this user id.
			  	Str_UserId = AppUtils.G_USERID;
				Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff) + Str_CompanyName);
                String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListTaskSignOffTimeSheetDetails";       
				// The result arrives in onMultipleWorkSignOffTimeSheetLoaded, which builds the
				// list and starts the storage-details request.
				new LoadMultipleWorkSignOffTimeSheetDetailsProcess(mActivity,this,FormLoadSingleTimeSheetUrl(),Str_Url,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);                                
	   		  }         
	    }
        
        @SuppressLint("SimpleDateFormat") 
		protected void fillWorkSignOffData()
	    {
	    	
	       TAG = "fillWorkSignOffData";
	       Log.d(MODULE, TAG );
	       try
	       {
		        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		    	// Drops the first five characters and the last one of the date string, then parses
		    	// the rest as epoch milliseconds; a string of length n keeps characters 5 through
		    	// n−2.
		    	String Str_SubDate = mTimeSheetClass.getTSDate().substring(5, mTimeSheetClass.getTSDate().length() - 1);
		    	long createDate =  Long.parseLong(Str_SubDate);
		        // Formats with the device's default time zone as day/month/year.
		        String dateString = formatter.format(new Date(createDate));
			    Txt_WSDate.setText(dateString);
			    // Only the first five characters of each time are kept, such as "HH:mm" out of
			    // "HH:mm:ss".
			    Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0, 5)); 
			    Txt_WSEndTime.setText(mTimeSheetClass.getEndTime().substring(0, 5)); 
			    Txt_WSDetail.setText(mTimeSheetClass.getComments());
			    Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_update));;
			    Txt_Heading.setText("Edit Event - " + Str_CompanyName);
	       }
	       catch (Exception e) {
			    Log.e(MODULE, TAG+", Exception Occurs "+e);
		   }
	       catch(OutOfMemoryError e)
	      {
	    	   
	      }
	      
	    }
    
     /**
      * A new popup is built on each tap and anchored under the More button.
      */
     public void ShowMoreMenu() {
 		TAG = "ShowMoreMenu";
 		Log.d(MODULE, TAG);
 		try { 								
 			popupWindow = new PopupWindow(mActivity);
 			Drawable _backgroundPopup=AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity); 			 						
 			popupWindow.setBackgroundDrawable(_backgroundPopup);			    
 			ListView LV_MoreMenu = new ListView(mActivity);
 			LV_MoreMenu.setAdapter(_AdapterMoreMenu);
 			Log.d(MODULE, TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());			
 			popupWindow.setFocusable(true);
 			popupWindow.setContentView(LV_MoreMenu);	
 			LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
 			// Measures the list with unspecified size before the popup is shown; the width is then
 			// fixed below.
 			LV_MoreMenu.measure(0, 0);
 			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);	
 			// The width is 450 raw pixels, not dp, so it looks different on screens of different
 			// density.
 			popupWindow.setWidth(450);
 			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
 			LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);			
 			popupWindow.showAsDropDown(Btn_More);			        
 		} catch (Exception e) {
 			Log.e(MODULE, TAG+ ", Exception Occurs " + e);
 		} catch (OutOfMemoryError e) {
 		}
 	}

 	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

 		@Override
 		public void onItemClick(AdapterView<?> parent, View view,
 				int position, long id) {
 			TAG = "OnItemClickListener";
 			Log.d(MODULE,TAG);

 			try {
 				MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter()
 						.getItem(position);

 				Log.d(MODULE,TAG + "More item Selected");

 				// The popup is closed before the chosen action runs, so that it does not stay over
 				// the next fragment.
 				if (popupWindow.isShowing())
 					popupWindow.dismiss();

 				// These strings must match the titles added in LoadMoreMenu, or the click falls to
 				// default and does nothing.
 				switch (menuModel.getTitle()) {
 				case "Job Listing":
 					// This local shadows the static FRAGMENT_TITLE, which therefore keeps its old
 					// value.
 					String FRAGMENT_TITLE = "JobListing";
 					FragmentJobListing _FragmentSearchJobListing = new FragmentJobListing();
 					Bundle args = new Bundle();
 					_FragmentSearchJobListing.setArguments(args);
 					FragmentTransaction ObjTransaction = mManager.beginTransaction();
 					ObjTransaction.replace(R.id.content_frame, _FragmentSearchJobListing,FRAGMENT_TITLE);
 					ObjTransaction.addToBackStack(FRAGMENT_TITLE);
 					ObjTransaction.commit();
 					break;
 				case "Selective Sign Off":
 					// The selection comes from the last LoadMoreMenu call; the More button
 					// rebuilds the menu before showing it, so the selection is current at display
 					// time.
 					if(selectedTimeSheets.size() > 0)
 					{
 						GotoSelectiveSignOffView();
 					}
 					else
 					{
 						Toast.makeText(mContext,"Please Select Time Sheets from the list below", Toast.LENGTH_SHORT).show();
 					}
 					break;
 					default:
 					break;
 				}
 			} catch (Exception e) {
 				e.printStackTrace();		
 				Log.e(MODULE, TAG + " Exception Occurs : "+ e);
 				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());						
 			}

 		}
 	};
 	
 	
 	/**
 	 * Must run after viewTimeSheets is set, because prepareListData reads it.
 	 */
 	private void setExpandableListView() {		

 			prepareListData();

 			listAdapter = new MultiWorkSignOffExListAdapter(mContext, listParentTimeSheets, listChildTimeSheets);

 			// setting list adapter
 			expListView.setAdapter(listAdapter);

 			// Sizes the list to fit all collapsed groups so it does not scroll on its own: 3
 			// groups of 80 px with a 2 px divider give 240 + 2 × 2 = 244 px.
 			int totalHeight = 0;
 			int i ;
 			for (i = 0; i < listAdapter.getGroupCount(); i++) {
 				View listItem = listAdapter.getGroupView(i, true, null, expListView);
 				listItem.measure(0, 0);
 				totalHeight += listItem.getMeasuredHeight();
 			}
 			ViewGroup.LayoutParams params = expListView.getLayoutParams();
 			// With an empty list the group count is 0, so the divider term is negative and the
 			// height goes below zero.
 			params.height = totalHeight+ (expListView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
 			expListView.setLayoutParams(params);
 			expListView.requestLayout();
 			
 			// Group positions index viewTimeSheets directly, which works because prepareListData
 			// adds the parents in the same order.
 			expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

 		        @Override
 		        public boolean onGroupClick(ExpandableListView parent, View v,
 		                int groupPosition, long id) {

 		        	ViewTimeSheetClass viewTimeSheetClass = viewTimeSheets.get(groupPosition);

 		            // Toggles membership, so the set holds the groups that have been clicked an
 		            // odd number of times.
 		            if (!expandedGroupCounts.contains(viewTimeSheetClass)) {
 		            	expandedGroupCounts.add(viewTimeSheetClass);
 		            } else if (expandedGroupCounts.contains(viewTimeSheetClass)) {
 		            	expandedGroupCounts.remove(viewTimeSheetClass);
 		            }					

 		            // Called before the default handler expands or collapses the group, which is
 		            // why setListViewHeight measures the clicked group as if it had already
 		            // flipped.
 		            setListViewHeight(parent, groupPosition, expandedGroupCounts.size());
 					// Returning false lets the list perform the expand or collapse itself.
 					return false;

 		        }

 		    });

 			// Shows the total hours taken from the last timesheet in the list.
 			Txt_WorkSignOffTotalHoursApplicable.setText(Str_TotalHoursApplicable); 

 	}		

 	
 	/**
 	 * Every timesheet becomes a group whose only child is the same object, so the child map and
 	 * the parent list share instances.
 	 */
 	private void prepareListData() {

 		listParentTimeSheets = new ArrayList<ViewTimeSheetClass>();
 		listChildTimeSheets = new HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>>();

 		for (int i = 0; i < viewTimeSheets.size(); i++) {

 			// Add parent data
 			listParentTimeSheets.add(viewTimeSheets.get(i));

 			// Overwritten on each pass, so the value from the last timesheet wins; an empty list
 			// leaves the previous value.
 			Str_TotalHoursApplicable = viewTimeSheets.get(i).getTotalHoursApplicable();
 			
 			// Add child data
 			List<ViewTimeSheetClass> childTimeSheet = new ArrayList<ViewTimeSheetClass>();
 			childTimeSheet.add(viewTimeSheets.get(i));
 			
 			// The map is keyed by the object itself, so the timesheet class's equals and hashCode
 			// decide which lookups match.
 			listChildTimeSheets.put(listParentTimeSheets.get(i), childTimeSheet);
 		}
 	}

 	
 	/**
 	 * Recomputes the list height for the state after the pending click: every group header plus
 	 * the children of groups that will be open.
 	 */
 	private void setListViewHeight(ExpandableListView exlistView, int group, int expandedGroupCount) {

 		ExpandableListAdapter listAdapter = exlistView.getExpandableListAdapter();

 		int totalHeight = 0;
 		// The row width is capped at the list's current width, so text wraps as it will when
 		// drawn.
 		int desiredWidth = View.MeasureSpec.makeMeasureSpec(exlistView.getWidth(), View.MeasureSpec.AT_MOST);
 		
 		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
 			View groupItem = listAdapter.getGroupView(i, false, null, exlistView);
 			groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
 			totalHeight += groupItem.getMeasuredHeight();


 			// Children are counted for groups that are open and not being clicked, or closed and
 			// being clicked, so the clicked group's state is flipped ahead of the toggle.
 			if (exlistView.isGroupExpanded(i) && i != group
 					|| !exlistView.isGroupExpanded(i) && i == group) {
 				for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
 					View listItem = listAdapter.getChildView(i, j, false, null, exlistView);
 					listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
 					totalHeight += listItem.getMeasuredHeight();

 				}
 			}
 		}

 		ViewGroup.LayoutParams params = exlistView.getLayoutParams();
 		// Adds one divider per group plus 3 px per toggled group: 500 px of rows, a 2 px divider,
 		// 4 groups and 1 toggled give 500 + 8 + 3 = 511 px.
 		int height = totalHeight + (exlistView.getDividerHeight() * listAdapter.getGroupCount()) + (expandedGroupCount * 3);

 		// A height below 10 px is replaced by 200 px, so the list never shrinks to nearly nothing.
 		if (height < 10)
 			height = 200;
 		listAdapter.getGroupCount();
 		params.height = height;
 		exlistView.setLayoutParams(params);
 		exlistView.requestLayout();

 	}
	
 	/**
 	 * Opens the selective sign-off screen with the chosen timesheets and the task that was passed
 	 * in, adding it to the back stack so Back returns here.
 	 */
 	public void GotoSelectiveSignOffView()
	{
		TAG = "GotoSelectiveSignOffView";
		Log.d(MODULE,TAG );
		try
		{
			FRAGMENT_TITLE = "SelectiveSignOff";
			FragmentSelectiveWorkSignOff _FragmentSelectiveWorkSignOff = new FragmentSelectiveWorkSignOff();				
			  			
			Bundle args = new Bundle();
				// A job task is passed in preference to a plain task, and at most one of the two
				// is passed.
				if(objTaskClass != null){
					args.putParcelable("B_objJobTask", objTaskClass);
				}else if(objTask != null){
				    args.putParcelable("B_objTask", objTask);
				}
				// Any non-empty TaskFrom is passed on as the fixed text "Business Listings", not
				// as its own value.
				if(TaskFrom != null && !TaskFrom.equals(""))
				{
					args.putString("TaskFrom", "Business Listings");
				}
			 	// The list is passed as a parcelable list, so ViewTimeSheetClass must be
			 	// Parcelable.
			 	args.putParcelableArrayList("B_Selective_WorkSignOffObject", selectedTimeSheets);				
			_FragmentSelectiveWorkSignOff.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentSelectiveWorkSignOff,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
			
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " +e );
		}
		catch(OutOfMemoryError e)
		  {
			
		  }
	}
        
       /**
        * Builds the form for the timesheet list request; with no task argument, TaskId is sent as
        * an empty string.
        */
       public List<Pair<String,String>> FormLoadSingleTimeSheetUrl()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG );
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try
		{
			 nameValuePair.add(new Pair<String, String>("TaskId",Str_TaskId));			     			     
		}
		catch(Exception ex){System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());}
		return nameValuePair;
	}
    
       /**
        * Uses the fragment's root view window token; any failure is printed and ignored.
        */
       public void HideKeyBoard()
	   {
		   TAG = "HideKeyBoard";
		   Log.d(MODULE, TAG );
		   try
		   {
		    InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		    in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		   }
		   catch(Exception e)
		   {
			   e.printStackTrace();
		   }
	   }
       
/**
 * Builds the form for the storage-details request, sending "sampleuser" when no global user name
 * is set; OSType is always "1".
 */
public List<Pair<String,String>> FormAzureStorageInfoUrl()
{
	TAG = "FormWorkSignOffTimeSheetUrl";
	Log.d(MODULE, TAG );
	List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
	try
	{
		 if(AppUtils.G_USERNAME != null && !AppUtils.G_USERNAME.equals(""))
		 {
			 nameValuePair.add(new Pair<String, String>("UserName",AppUtils.G_USERNAME));
		 }
		 else
		 {
			 nameValuePair.add(new Pair<String, String>("UserName","sampleuser")); 
		 }
         
		 nameValuePair.add(new Pair<String, String>("OSType","1"));
	}
	catch(Exception ex){System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());}
	return nameValuePair;
}	
       
/**
 * The parameter receives the joined "id:flag" list from the save path, not a single id, and is
 * sent as TimeSheetID with the current image URL and name.
 */
public List<Pair<String,String>> FormWorkSignOffTimeSheetUrl(String TimeSheetId)
{
	TAG = "FormWorkSignOffTimeSheetUrl";
	Log.d(MODULE, TAG );
	List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
	try
	{    
		 nameValuePair.add(new Pair<String, String>("UserID",Str_UserId));
		 nameValuePair.add(new Pair<String, String>("TaskID",Str_TaskId));
		 nameValuePair.add(new Pair<String, String>("TimeSheetID",TimeSheetId));
		 nameValuePair.add(new Pair<String, String>("SignOffImageURL",Signature_Image_URL));
		 nameValuePair.add(new Pair<String, String>("AuthorisedByName",Str_AuthorisedByName));
	}
	catch(Exception ex){System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());}
	return nameValuePair;
}
/**
 * Multiplies by screen density and rounds: at density 2.0, 55 gives 55 × 2 + 0.5 = 110.5,
 * truncated to 110.
 */
public int GetDipsFromPixel(float pixels)
{
    // Get the screen's density scale
    final float scale = getResources().getDisplayMetrics().density;
    // Convert the dps to pixels, based on density scale
    int l = (int) (pixels * scale + 0.5f);
	return l;
 }



 /**
  * Builds the list first, then starts the storage-details request whose result is needed before a
  * signature can be uploaded.
  */
 @SuppressLint("SimpleDateFormat")
 public void LoadItems(List<ViewTimeSheetClass> GetObj) {
		 TAG = "LoadItems";
		 Log.d(MODULE,TAG);		 
		 setExpandableListView();			 
		 String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetAzureStorageDetails";	
		 // The last two arguments are 1 and false here; the other processes receive
		 // AppUtils.isOnline instead.
		 new LoadAzureStorageInfoProcess(mActivity, this, FormAzureStorageInfoUrl(), Str_Url,1, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
 }
 
 
 
 
 
//Call backs

@Override
public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // setHasOptionsMenu(false) is set in onCreateView, so this is reached only if that flag is
    // changed.
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.main, menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();
    // Returns true for every item, which marks each menu selection as handled.
    return true;
}

 @Override
public void onSingleWorkSignOffTimeSheetLoaded(boolean IsSuccess, ViewTimeSheetClass GetObj,int result) {
	
}

/**
 * Hides the keyboard first, then mirrors the click handler's widget swap and sets the global
 * WS_SIGNATURE_REQUIRED to "NO" when checked and "YES" when unchecked.
 */
@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	HideKeyBoard();
	switch (buttonView.getId()) {		
	case R.id.chkWorkSignOffMultipleSignatureRequired:		
		if(isChecked)
		{			
			TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
			Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
			TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.VISIBLE);		
			AppUtils.WS_SIGNATURE_REQUIRED = "NO";
			listAdapter.notifyDataSetChanged();
		}
		else
		{
			TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
			Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
			TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);			
			AppUtils.WS_SIGNATURE_REQUIRED = "YES";
			listAdapter.notifyDataSetChanged();
		}
		break;	
	default:
		break;
	}
}
 

 @Override
 public void onMultipleWorkSignOffTimeSheetLoaded(
 	   boolean IsSuccess,List<ViewTimeSheetClass> GetObj,int result) {
    // Only success together with code 1 builds the list. Codes 3 and 4 show the network toast,
    // codes 5 and 6 show the load-failure toast, and code 2 or any other code only logs or does
    // nothing.
    if (IsSuccess && result == 1) {
 	  Log.d(MODULE, TAG + " Successfully loaded the Work Sign Off");
 	  viewTimeSheets = GetObj;
     LoadItems(GetObj);
    } else if (result == 2) {
 	  Log.d(MODULE, TAG + " Successfully loaded the Work Sign Off but size is");
    } else if (result == 3 || result == 4) {
 	  Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
    } else if (result == 5 || result == 6) {
 	  Toast.makeText(mContext, " Sorry,could not load JobDetails.", Toast.LENGTH_SHORT).show();
    }       
 }
 
 /**
  * Builds a file name that is unique in practice: a random UUID, an underscore, and a 14-digit
  * yyyyMMddHHmmss stamp made by removing the dashes and the space from the formatted time.
  */
 public String generateSignatureName()
 {
	 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	 Date date = new Date();
	 String dateTime = formatter.format(date).replace("-", "").replace(" ", "");	
	 
     String uniqueId = UUID.randomUUID().toString();   
     
      return uniqueId+"_"+dateTime;
 }
 
 /**
  * Alerts only for status "01" (updated) and "06" (name needed); a failed call or any other status
  * shows nothing.
  */
 @Override
 public void onWorkSignOffLoaded(boolean IsSuccess, String StatusCode,String UserID, String TaskID, String TimeSheetID, int result) {
 	if(IsSuccess)
 	{
 		if (StatusCode.equals("01")) {
 			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Work Sign-Off Details Updated Successfully", 2);
 		}
 		else if (StatusCode.equals("06")) {
 			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Please Enter Authorised by Name", 2);
 		}
 	}
 	 		
 }

/**
 * Second step of the signature path: after a successful upload, sends the sign-off with the pair
 * list and image URL built at save time.
 */
@Override
public void onUploadSignatureLoaded(boolean IsSuccess) {
	if(IsSuccess)
	{
		String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";					
		new LoadWorkSignOffProcess(mActivity, FragmentMultipleWorkSignOff.this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);	
	}				
	else
	{
		AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Problem in uploading signature image. Try again", 0);
	}		
}

/**
 * Stores the account details, container and base URL only on success with code 1 and a non-null
 * result; otherwise it alerts only while the device is online.
 */
@Override
public void onAzureStorageInfoLoaded(boolean IsSuccess,
		AccountContainer accountContainer, int result) {
	if(IsSuccess)
	{
     if(result == 1 && accountContainer != null)
     {
    	 Str_AccountName = accountContainer.getAccountName();
		 Str_AccountKey = accountContainer.getAccountKey();
		 Str_StorageURL = accountContainer.getStorageURL();
		 Str_ContainerName = accountContainer.getContainerName(); 
		 container = accountContainer.getContainer();
		 baseURL = accountContainer.getBaseURL();
     }	
     else
     {	
    	 if(AppUtils.isOnline(mContext))
 		{
    		 AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Problem in getting azure storage credencials. Try again", 0);
 		}
     }		
	} 
	else
	{
		if(AppUtils.isOnline(mContext))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),"Problem in getting azure storage credencials. Try again", 0);
		}
	}
}  

	//SignatureView
	public class SignatureView extends View {

		/**
		 * Inner and non-static, so it writes the fragment's shared mBitmap, mCanvas and mPath; the
		 * bitmap uses ARGB_4444 at the full screen size passed in.
		 */
		public SignatureView(Context c, int w, int h) {
			super(c);			
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			mCanvas = new Canvas(mBitmap);
			mPath = new Path();
		}
		/**
		 * Rebuilds the canvas over the same bitmap when the size changes, so committed strokes are
		 * kept.
		 */
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			mCanvas = new Canvas(mBitmap);
		}

		/**
		 * Draws the committed strokes first and then the stroke in progress, so the live line
		 * shows before the finger lifts.
		 */
		@Override
		protected void onDraw(Canvas canvas) {			
			Log.d(MODULE,"onDraw-"+mX+", "+mY);
			super.onDraw(canvas);
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, mPaint);
		}
		private float mX, mY;
		/**
		 * A movement smaller than 5 px on both axes is ignored, which thins out points and smooths
		 * jitter.
		 */
		private static final float TOUCH_TOLERANCE = 5;
		private void touch_start(float x, float y) {
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}
		/**
		 * From (10,10), a move to (13,12) is dropped; a move to (16,10) gives dx 6 and adds a
		 * curve toward the midpoint (13,10) with control point (10,10).
		 */
		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
				mX = x;
				mY = y;
			}
		}
		/**
		 * Finishes the stroke at the last accepted point, commits it to the offscreen bitmap, and
		 * resets the path so it is not drawn twice.
		 */
		private void touch_up(float x, float y) {
			mPath.lineTo(mX, mY);	
			Log.d(MODULE,"Coordinate-"+mX+", "+mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, mPaint);
			// kill this so we don't double draw
			mPath.reset();
		}
		/**
		 * Each event updates the path and requests a redraw; returning true keeps move and up
		 * events coming after the down event.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();			
			Log.d(MODULE,"onTouchEvent-"+x+", "+y);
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
				touch_up(x, y);
				invalidate();
				break;
			default:
				break;
			}
			return true;
		}
	}		


 
}
