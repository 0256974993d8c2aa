/*
 * Shows a pageable, filterable list of tasks that belong to a business or contact record, or the
 * child tasks of one task, and lets the user mark a task completed by swiping it left. onStart
 * calls load_StartUp, which reads the fragment arguments and either starts a LoadTaskList request,
 * answered in onTasksListLoaded, or, when offline, runs one of the FormQuery_* SQL strings against
 * the local task store. The paging fields (LastRecordNo, LastListSize, lst_upflag) and the
 * Active/Completed filter are shared by the loaders, the Load More footer and the filter buttons.
 * Completion passes confirmation and local checklist checks, then LoadJobTaskCompletionProcess,
 * whose answer arrives in onJobTaskCompletionLoaded.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBLSortByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMOrderByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.service.InvokeWebService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Extending SwipeListViewListener routes swipe gestures on the list returned by getListView into
 * getSwipeItem. The two listener interfaces let LoadTaskList and LoadJobTaskCompletionProcess call
 * back into this fragment with their results.
 */
public class FragmentViewTaskList extends SwipeListViewListener implements TaskLstListener,JobTaskCompletionListener{
	public static final String MODULE = "FragmentViewTaskList";
	/**
	 * TAG is static and is overwritten by nearly every method with its own name before logging, so
	 * all instances share one value and a log line shows whichever method set it last.
	 */
	public static String TAG = "";
	/**
	 * Set just before each fragment transaction and used there as both the fragment tag and the
	 * back stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Backing list of the task adapter. A fresh load replaces it with the list that arrived; a
	 * Load More result is appended to it; getSavedState and onSaveInstanceState store it so the
	 * list can be shown again without a reload.
	 */
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>(); 
    Context mContext;
    Button Btn_More;
    /**
     * Written by LoadItems from the first visible row just before the adapter is replaced.
     */
    int ListViewPosition;
    /**
     * The fragment arguments. load_StartUp reads the record objects and flags from it, and
     * onPause, onDestroyView and GotoAddContactFragment write the saved list state back into it
     * under ARG_SAVED_STATE, so the state survives while this fragment waits on the back stack.
     */
    Bundle Args; 
    /**
     * The task list view; it also receives the Load More footer, and its scroll position is
     * tracked in mSelectedPosition.
     */
    ListView LV_ContactList;
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_JOB_ID = "JobId";
    /**
     * Created in code by initUI and reused as the list footer. removeFooterView matches by view
     * instance, so this one object must be the one both added and removed.
     */
    Button BtnLoadMore;
    private ActionBarActivity mActivity;
    
    /**
     * Entries of the More popup, built by LoadMoreMenu.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Holds the contact id, the company id or the parent task id, depending on which branch of
     * load_StartUp ran; it is sent as RecordId or TaskId and bound into the offline queries
     * through sqlLiteral.
     */
    String Str_CompanyId="";
    /**
     * Display name of the record, shown in the heading set by onStart.
     */
    String str_CompanyName="";
    String Str_JobId;
    /**
     * Set to "1" in the business branches and "2" in the contact branches of load_StartUp and sent
     * as EntityId in every request built here.
     */
    String Str_EntityId = "";
    
    /**
     * Picks the ORDER BY column in the offline queries and is sent as SortBy by FormChildUrl; with
     * the default 0 the queries order by T.ModifiedOn.
     */
    int p_SortBy=0;
    /**
     * 1 appends " asc" to the offline queries; any other value, including this default of 2,
     * appends " desc".
     */
    int p_OrderBy = 2;
    
    private FragmentManager mManager;
    
    /**
     * First visible row, updated on every scroll callback; LoadItems scrolls back to it, and it is
     * saved with the list so a returning view opens at the same row.
     */
    int mSelectedPosition;
    /**
     * Key of the nested bundle that this fragment stores inside its own arguments.
     */
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    /**
     * Key for the saved scroll row inside the saved-state bundle.
     */
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    /**
     * Despite its name this is overwritten by PerformOnStartOperation with the bundle kept in
     * Args, and by onSaveInstanceState, onPause and onDestroyView; onStart treats a non-null value
     * as a cached list to show at once.
     */
    Bundle mSavedInstanceState;
    
    /**
     * A new popup is built on each ShowMoreMenu call; the More item listener dismisses the one
     * currently showing.
     */
    PopupWindow popupWindow;
    private MoreMenuBlueAdapter _AdapterMoreMenu;
    private InvokeWebService invokeWebService;
    
    TextView lbl_Empty;
    TextView lbl_Heading;
    
    /**
     * Business record passed in the arguments; used for the name and, in record mode, the company
     * id.
     */
    BusinessListClass objBusListCls;
    /**
     * Contact record passed in the arguments; used for the name and, in record mode, the contact
     * id.
     */
    ContactClass objContactCls;
    /**
     * Adapter over Lst_Tasks; LoadItems decides whether to rebuild it or only notify it.
     */
    TaskListAdapter _AdapterContactList;
    
    /**
     * Parent task passed in child-list mode; its task id becomes Str_CompanyId.
     */
    ViewTaskDetailClass objViewTaskDetailCls;
    
    private int selectedFilterStatus = 1; // 1 for active tasks, 2 for completed tasks
    /**
     * Record number where the next page starts, sent as RecordNumber. It starts at 1 and grows by
     * each page size, so after a first page of 20 rows it is 21.
     */
    private int LastRecordNo = 1;
    /**
     * Size of the page that arrived last; AddLoadMoreButton shows the footer when it is 20 or
     * more.
     */
    private int LastListSize = 0;
    
    /**
     * True once the Load More button has started a request. It makes onTasksListLoaded append to
     * Lst_Tasks instead of replacing it, and makes LoadItems only notify the adapter.
     * load_ListFilter and the record-mode branches of load_StartUp reset it to false.
     */
    boolean lst_upflag = false;
    
    /**
     * Cleared when a swipe starts and set again by either button of the confirmation dialog, so a
     * tap that arrives during the swipe animation or while the dialog is open does not open the
     * edit screen.
     */
    private boolean canLoadDetails = true;
    /**
     * Task chosen in the adapter, read when Work Sign Off is picked and passed to the sign-off
     * fragments.
     */
    private TaskClass selectedTask;
    
    private Button btnActive,btnComplete;
    
    private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;
    
    /**
     * Read from the arguments. When true, requests need isNetworkAvail and a missing network shows
     * an alert instead of the offline query; it is also forwarded to every fragment opened from
     * here.
     */
    boolean isAllAccount = false;
    /**
     * Set by the YES handler for checklist tasks and used there to mark that checklist entry
     * completed.
     */
    String Str_ChecklistEntryId = "";
    Boolean isChecklistTask;
    
    /**
     * Required signers who have not signed yet, rebuilt by isAllMandatoryFilledChecklist; any
     * entry makes validation fail when signatures are required.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();
	/**
	 * Signature rows stored for the task, each given a bitmap when its image file exists on the
	 * device.
	 */
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	/**
	 * Receives the contents of both signature lists above.
	 */
	ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
	/**
	 * Four static core fields followed by the checklist's dynamic fields; cleared and refilled by
	 * isAllMandatoryFilledChecklist and scanned by validateMandatoryChecklist.
	 */
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();
	
	/**
	 * Checklist section headers, each given a collapse flag and a question count during
	 * validation.
	 */
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
	/**
	 * Maps each header to its visible questions.
	 */
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	/**
	 * Every question of the checklist entry, hidden ones included; validateMandatoryChecklist
	 * scans all of them.
	 */
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();
    
    /**
     * Chooses between the contact branches (true) and the business branches (false) of
     * load_StartUp and load_ListFilter.
     */
    boolean IsMyContact = false;
	
    /**
     * Captures the hosting activity, preferences, fragment manager and arguments. mContext must be
     * set here because onCreateView loads fonts through it before its own try block. Any exception
     * is logged and reported and the fragment carries on with whichever fields were set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
		Log.d(MODULE,TAG);
		try{
			mContext = getActivity();
	        mActivity = (ActionBarActivity) getActivity();
	        mSharedPreferences = AppUtils.getAppPreference();
	        mEditor = mSharedPreferences.edit();
	        mSavedInstanceState = savedInstanceState;
	        
        	mManager = mActivity.getSupportFragmentManager();
        	Lst_Tasks = new ArrayList<TaskClass>();
	        Args = getArguments();
		}catch (Exception e) {
			Log.e(MODULE, TAG+" Exception Occurs : "+e);
			e.printStackTrace();
			Log.e(MODULE, TAG+" Exception Occurs : "+e);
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
     * Inflates the layout, loads the three fonts and binds the views. The fonts load outside the
     * try block, so a failure there is not caught by it. setHasOptionsMenu(false) keeps this
     * fragment out of the options menu.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_viewtasklist, container, false);
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
    	TAG = "onCreateView";
		Log.d(MODULE, TAG);
		try{
			setHasOptionsMenu(false);
			if(view != null){
				initUI(view);
			}
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
        // When the system rebuilds the view, the list kept in Args is restored now so that onStart
        // finds it ready.
        if(savedInstanceState != null){
       	if(savedInstanceState != null){
        	PerformOnStartOperation();
	        }
        }
        return view;
	}
    /**
     * Binds the views of this layout and of the activity's action bar. Exceptions are only logged,
     * so a view that cannot be found leaves its field null.
     */
    private void initUI(View view){
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try{
			LV_ContactList = (ListView) view.findViewById(R.id.lvViewTaskList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInViewTaskList);
			lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInVT);
			
			btnActive = (Button)view.findViewById(R.id.btn_job_tasks_active);
			btnComplete = (Button)view.findViewById(R.id.btn_job_tasks_complete);

			// The More button belongs to the action bar's custom view, not to this layout, which
			// is why it is looked up through the activity and made visible here.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			
			// The footer button gets its text, colours and listener in AddLoadMoreButton.
			BtnLoadMore = new Button(mActivity);
			
			lbl_Empty.setTypeface(tf_dosis_book);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_light);
			
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
   
    /**
     * Runs on each start and again from onJobTaskCompletionLoaded after a completion. Order
     * matters: cached state is restored and shown first, the filter buttons are styled,
     * load_StartUp then sets the record fields and starts the fresh load, and only after that can
     * the heading use str_CompanyName. Listeners and the More menu are set up last.
     */
    public void onStart() {
        super.onStart();
        TAG = "onStart";
		Log.d(MODULE,TAG);
		try{
				mManager = mActivity.getSupportFragmentManager();
				
				PerformOnStartOperation();
				// mSavedInstanceState is non-null here only when Args held a saved bundle, so the
				// cached tasks appear immediately while the fresh load runs.
				if (LV_ContactList != null && mSavedInstanceState != null) {
					LoadItems();
				}
					
				update_FilterUI();
				load_StartUp();
				
				lbl_Heading.setText("View Task - " +str_CompanyName);
			
				SetListeners();
			
				LoadMoreMenu();
		}catch(Exception e){
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
    }
    /**
     * Chooses one of four modes from two argument checks: IsMyContact picks contact or business,
     * and a B_ViewTaskDetail entry picks the child tasks of that task instead of the record's own
     * tasks. Child modes use FormChildUrl and the child queries and leave paging untouched; record
     * modes restart paging at record 1 and use FormUrl_btask. When isAllAccount is false and
     * isOnline fails, the matching offline query runs at once on this thread.
     */
    private void load_StartUp(){
		TAG = "load_StartUp";
		Log.d(MODULE,TAG);

		if(Args!=null){
		// isAllAccount only changes when the key is present, so a missing key keeps its earlier
		// value.
		if(Args!=null && Args.containsKey("isAllAccount")){
			isAllAccount = Args.getBoolean("isAllAccount");
		}
		Str_JobId = Args.getString(ARG_JOB_ID);
		// IsMyContact falls back to its current value when the key is missing.
		IsMyContact = Args.getBoolean("IsMyContact",IsMyContact);
		if(IsMyContact){ // contact module
			if(Args.containsKey("B_ViewTaskDetail")){ // Child Task List
				objViewTaskDetailCls = (ViewTaskDetailClass) Args.getParcelable("B_ViewTaskDetail");
				objContactCls = (ContactClass) Args.getParcelable("B_ContactObject");
				// In child mode the parent task id takes the record id's place; FormChildUrl sends
				// it as TaskId and the child queries match it against ParentTaskID.
				Str_CompanyId = objViewTaskDetailCls.getTaskID();
				str_CompanyName = objContactCls.getCompanyName();
		       Log.d(MODULE, TAG+" Company Id Is >>> "+Str_CompanyId);
		       Str_EntityId = "2";
		       if(isAllAccount){
		   			if(AppUtils.isNetworkAvail(mContext)){
		   			 // The request's result arrives later in onTasksListLoaded.
		   			 new LoadTaskList(mActivity, this,FormChildUrl(),2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		   			}else{
		   				AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
		   			} 		   			
		        }else{
		        	if(AppUtils.isOnline(mContext)){
		  			    new LoadTaskList(mActivity, this,FormChildUrl(),2, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		        	 }else{
		  				
		  				// Offline path: the local query is built from the current filter and sort
		  				// fields and run synchronously.
		  				AppTaskHelper taskHelper = new AppTaskHelper(mContext);

		  				ArrayList<TaskClass> mytasklist = taskHelper.getOfflineTaskListByQuery(FormQuery_childctask());
		  				
		  		         if(mytasklist != null && mytasklist.size() > 0)
		  		         {	
		  		        	// The list is only replaced when the list view exists, since LoadItems
		  		        	// works on it.
		  		        	if(LV_ContactList != null){
		  						Log.d(MODULE, TAG + " Successfully loaded the contact task list in offline Mode :: size is - "+ mytasklist.size());
		  					    Lst_Tasks = mytasklist;
		  					    	LoadItems();
		  					}  			    
		  	        	}else{
		       	    	 // An empty offline result hides the list, shows the empty label and drops
		       	    	 // any Load More footer left from an earlier page.
		       	    	 lbl_Empty.setVisibility(View.VISIBLE);
		       	 		 LV_ContactList.setVisibility(View.GONE);			 
		       	 		 if(LV_ContactList.getFooterViewsCount() > 0){
		       	 			 Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
		       	 			 LV_ContactList.removeFooterView(BtnLoadMore);
		       	 		 }
		  		         }
		        }
		        }
			}else{
				// Contact record mode: the record id is the contact id and the name joins first
				// name and surname with a space, so "Ann" and "Lee" give "Ann Lee".
				objContactCls = (ContactClass) Args.getParcelable("B_ContactObject");
				Str_CompanyId = objContactCls.getContactID();
				str_CompanyName = objContactCls.getFirstName()+" "+objContactCls.getSurName();
				Log.d(MODULE, TAG+" Company Id Is >>> "+Str_CompanyId);
				Str_EntityId = "2";
				// Starting again at record 1 with lst_upflag false makes the result replace the
				// list rather than add to it.
				LastRecordNo = 1;
				LastListSize = 0;
				lst_upflag = false;
				if(isAllAccount){
		   			if(AppUtils.isNetworkAvail(mContext)){
		   				new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		   			}else{
		   				AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
		   			} 
		        }else{
		        	if(AppUtils.isOnline(mContext)){
		        		new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);						
		        	 }else{
		  				
		  				AppTaskHelper taskHelper = new AppTaskHelper(mContext);

		  				// The offline record query returns every matching row at once and this
		  				// path adds no Load More footer.
		  				ArrayList<TaskClass> mytasklist = taskHelper.getOfflineNewTaskListByQuery(FormQuery_ctask());
		  				
		  		         if(mytasklist != null && mytasklist.size() > 0)
		  		         {	
		  		        	if(LV_ContactList != null){
		  						Log.d(MODULE, TAG + " Successfully loaded the contact task list in offline Mode :: size is - "+ mytasklist.size());
		  					    Lst_Tasks = mytasklist;
		  					    	LoadItems();
		  					}  			    
		  	        	}else{
		       	    	 lbl_Empty.setVisibility(View.VISIBLE);
		       	 		 LV_ContactList.setVisibility(View.GONE);			 
		       	 		 if(LV_ContactList.getFooterViewsCount() > 0){
		       	 			 Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
		       	 			 LV_ContactList.removeFooterView(BtnLoadMore);
		       	 		 }
		  		         }
		        }
		        }
			}	
		}else{
			// Business child mode: the parent task id becomes the lookup id and the business
			// object supplies the name.
			if(Args.containsKey("B_ViewTaskDetail")){ // Child Task List
				objViewTaskDetailCls = (ViewTaskDetailClass) Args.getParcelable("B_ViewTaskDetail");
				objBusListCls = (BusinessListClass) Args.getParcelable("B_BusinessObject");
				Str_CompanyId = objViewTaskDetailCls.getTaskID();
				str_CompanyName = objBusListCls.getCompanyName();
		         Log.d(MODULE, TAG+" Company Id Is >>> "+Str_CompanyId);
		         Str_EntityId = "1";
		         if(isAllAccount){
			   			if(AppUtils.isNetworkAvail(mContext)){
			   			 new LoadTaskList(mActivity, this,FormChildUrl(),2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			   			}else{
			   				AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
			   			} 		   			
			        }else{
			        	if(AppUtils.isOnline(mContext)){
			  			   new LoadTaskList(mActivity, this,FormChildUrl(),2, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			        	 }else{
			  				
			  				AppTaskHelper taskHelper = new AppTaskHelper(mContext);

			  				ArrayList<TaskClass> mytasklist = taskHelper.getOfflineTaskListByQuery(FormQuery_childbtask());
			  				
			  		         if(mytasklist != null && mytasklist.size() > 0)
			  		         {	
			  		        	if(LV_ContactList != null){
			  						Log.d(MODULE, TAG + " Successfully loaded the business task list in offline Mode :: size is - "+ mytasklist.size());
			  					    Lst_Tasks = mytasklist;
			  					    	LoadItems();
			  					}  			    
			  	        	}else{
			       	    	 lbl_Empty.setVisibility(View.VISIBLE);
			       	 		 LV_ContactList.setVisibility(View.GONE);			 
			       	 		 if(LV_ContactList.getFooterViewsCount() > 0){
			       	 			 Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
			       	 			 LV_ContactList.removeFooterView(BtnLoadMore);
			       	 		 }
			  		         }
			        }
			        }
			}else{
				// Business record mode: the company id is the lookup id for both the request and
				// the offline query.
				objBusListCls = (BusinessListClass) Args.getParcelable("B_BusinessObject");
				Str_CompanyId = objBusListCls.getCompanyID();
				str_CompanyName = objBusListCls.getCompanyName();
		        Log.d(MODULE, TAG+" Company Id Is >>> "+Str_CompanyId);
		        Str_EntityId = "1";
		        LastRecordNo = 1;
				LastListSize = 0;
				lst_upflag = false;
				if(isAllAccount){
		   			if(AppUtils.isNetworkAvail(mContext)){
		   				new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		   			}else{
		   				AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
		   			} 
		        }else{
		        	if(AppUtils.isOnline(mContext)){
		        		new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);						
		        	 }else{
		  				AppTaskHelper taskHelper = new AppTaskHelper(mContext);

		  				ArrayList<TaskClass> mytasklist = taskHelper.getOfflineNewTaskListByQuery(FormQuery_btask());
		  				
		  		         if(mytasklist != null && mytasklist.size() > 0)
		  		         {	
		  		        	if(LV_ContactList != null){
		  						Log.d(MODULE, TAG + " Successfully loaded the business task list in offline Mode :: size is - "+ mytasklist.size());
		  					    Lst_Tasks = mytasklist;
		  					    	LoadItems();
		  					}  			    
		  	        	}else{
		       	    	 lbl_Empty.setVisibility(View.VISIBLE);
		       	 		 LV_ContactList.setVisibility(View.GONE);			 
		       	 		 if(LV_ContactList.getFooterViewsCount() > 0){
		       	 			 Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
		       	 			 LV_ContactList.removeFooterView(BtnLoadMore);
		       	 		 }
		  		         }
		        }
		        }
			}
		}
		}
	}
    /**
     * A single click listener serves the More, Active and Complete buttons and dispatches on the
     * view id. This runs on each onStart and each set call replaces the previous listener.
     */
    public void SetListeners() {
		LV_ContactList.setOnItemClickListener(_OnItemClickListener);
		LV_ContactList.setOnScrollListener(_OnScrollListener);
		Btn_More.setOnClickListener(_OnClickListener);
		
		btnActive.setOnClickListener(_OnClickListener);
		btnComplete.setOnClickListener(_OnClickListener);
	}
   
    /**
     * Restores the scroll row and task list from the bundle that onPause, onDestroyView or
     * GotoAddContactFragment stored in Args. When Args has no such bundle, mSavedInstanceState
     * becomes null, which tells onStart there is nothing cached to show. getSavedState writes both
     * keys, so a stored bundle carries both.
     */
    public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		Args = getArguments();
		Log.d(MODULE, TAG+"Saved Instance State is " + Args);
		if(Args != null){
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
			if (mSavedInstanceState != null) {
				mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE, TAG+" Selected Business List Position "+ mSelectedPosition);
				Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
			}
		}
	}
    
    /**
     * Builds the More popup entries. The only entry, Work Sign Off, sits at position 0, which is
     * the case handled by _OnMoreItemClickListener, so any added entry must keep its position in
     * step with that switch.
     */
    public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try{
			Lst_MoreMenu=new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
			_AdapterMoreMenu = new MoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
		}catch(Exception e){
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}
    /**
     * Starts an asynchronous load of sort options for the current entity type; the result goes to
     * the callback on this fragment.
     */
    public void LoadSortByList() {
		TAG = "LoadSortBy";
		Log.d(MODULE, TAG);
		new LoadBLSortByList(mActivity,this,FormUrl_SortBy(),1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
    /**
     * Starts an asynchronous load of order options; no request parameters are passed.
     */
    public void LoadOrderByList() {
		TAG = "LoadSortBy";
		Log.d(MODULE, TAG);
		new LoadTMOrderByList(mActivity,this,null,1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
    /**
     * Stores the list state in Args before replacing this fragment, so that returning through the
     * back stack restores the same tasks and scroll row. Whichever record object applies goes
     * under the key B_BusinessObject in both modes.
     */
    public void GotoAddContactFragment() {
		TAG = "GotoAddContactFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "AddContactFragment";
			Bundle ArgsOne = new Bundle();
			if(IsMyContact){
				ArgsOne.putBoolean("IsMyContact",true);
				ArgsOne.putParcelable("B_BusinessObject",objContactCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "+objContactCls.getCompanyID()); 
			}else{
				ArgsOne.putParcelable("B_BusinessObject",objBusListCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "+objBusListCls.getCompanyID()); 
			}
			FragmentAddContact _FragmentAddContact = new FragmentAddContact();
			
			_FragmentAddContact.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddContact,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    /**
     * Unlike the other navigation methods this one replaces the job_content_frame container and
     * passes an empty argument bundle.
     */
    public void GotoViewTaskView(){
		TAG = "GotoJobView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Business Listings";
			FragmentViewTask _FragmentViewTask = new FragmentViewTask();
			Bundle args = new Bundle();
			_FragmentViewTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager. beginTransaction();
			ObjTransaction.replace(R.id.job_content_frame, _FragmentViewTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    
    /**
     * Passes the task's ids and record name as plain strings; TaskFrom is the fixed text "Business
     * Listings" in contact mode as well.
     */
    public void GotoViewTaskFragment(TaskClass mSelectedTask) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task List";
			FragmentTaskView _fragmentTaskview = new FragmentTaskView();
			Bundle args = new Bundle();
			args.putString("B_TaskId",mSelectedTask.getTaskId());
			args.putString("B_RecordId",mSelectedTask.getRecordId());
			args.putString("B_RecordName",mSelectedTask.getRecordName());
			args.putString("B_EntityId",mSelectedTask.getEntityId());
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			_fragmentTaskview.setArguments(args);
			FragmentTransaction ObjTransaction = mManager. beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _fragmentTaskview,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    
    /**
     * Opened by a tap on a row; passes the whole task parcel as well as its separate ids, and
     * isAllAccount so the edit screen uses the same network rules.
     */
    public void GotoEditJobTaskView(TaskClass taskClass){
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "TaskEdit View";
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			args.putParcelable("B_TaskObject",taskClass);
			args.putString("RecordId",taskClass.getRecordId());
			args.putString("TaskId",taskClass.getTaskId());
			args.putString("EntityId", taskClass.getEntityId());
			args.putString("B_RecordName",taskClass.getRecordName());
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    
    /**
     * Used when the selected task has more than one unsigned event; selectedTask must already be
     * set by the More menu handler.
     */
    public void GotoMultipleWorkSignOffFragment(){
		TAG = "GotoMultipleWorkSignOffFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "WorkSignOff";
			FragmentMultipleWorkSignOff _FragmentViewJobTaskDetails = new FragmentMultipleWorkSignOff();
			Bundle args = new Bundle();
			args.putParcelable("B_objTask",selectedTask);
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    
    /**
     * Used when the selected task has exactly one unsigned event; reads selectedTask like the
     * multiple version.
     */
    public void GotoSingleWorkSignOffFragment(){
		TAG = "GotoWorkSignOffFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "WorkSignOff";
			FragmentSingleWorkSignOff _FragmentViewJobTaskDetails = new FragmentSingleWorkSignOff();
			Bundle args = new Bundle();
			args.putParcelable("B_objTask",selectedTask);
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			
			_FragmentViewJobTaskDetails.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_FragmentViewJobTaskDetails, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {}
	}
    
    /**
     * Current device time in the default time zone, as year-month-day and 24-hour time;
     * FormJobTaskCompletionUrl sends it as CompletedOn.
     */
    public String getDate(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
    	return formatter.format(date);
	}
    /**
     * Three paths. With an adapter and lst_upflag set, new rows were added to the same Lst_Tasks
     * object the adapter was built with, so it is only notified and the scroll position stays. In
     * every other case a new adapter is built around the current Lst_Tasks, the empty label and
     * list visibility are swapped by row count, and the list scrolls back to mSelectedPosition.
     */
    public void LoadItems() {
		TAG = "LoadItems:";
		Log.d(MODULE, TAG);
		if (_AdapterContactList != null) {
			Log.d(MODULE, TAG + "_AdapterContactList not null");
			if (lst_upflag) {
				_AdapterContactList.notifyDataSetChanged();
			} else {
				Log.d(MODULE, TAG + "_AdapterContactList not null-upflg:false");
				ListViewPosition = LV_ContactList.getFirstVisiblePosition();
				_AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks,true);
				LV_ContactList.setAdapter(_AdapterContactList);
				_AdapterContactList.notifyDataSetChanged();
				// No rows: the list hides and the empty label shows in its place.
				if (_AdapterContactList.getCount() == 0) {
					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
				} else if (_AdapterContactList.getCount() > 0) {
					lbl_Empty.setVisibility(View.GONE);
					LV_ContactList.setVisibility(View.VISIBLE);
				     // Puts the row that was at the top before the reload back at the top.
				     LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
				}
			}
		} else {
			Log.d(MODULE, TAG + "_AdapterContactList is null");
			ListViewPosition = LV_ContactList.getFirstVisiblePosition();
			_AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks,true);
			LV_ContactList.setAdapter(_AdapterContactList);
			_AdapterContactList.notifyDataSetChanged();
			if (_AdapterContactList.getCount() == 0) {
				LV_ContactList.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			} else if (_AdapterContactList.getCount() > 0) {
				lbl_Empty.setVisibility(View.GONE);
				LV_ContactList.setVisibility(View.VISIBLE);
			     LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
			}
		}
	}
    /**
     * A last page of at least 20 rows adds the footer, and a shorter one removes it: 20 rows shows
     * Load More, 7 rows hides it. When a footer already exists it is removed and added again so
     * the list holds this button only once. Text, colours and the click listener are set on every
     * call.
     */
    public void AddLoadMoreButton(int GetLastListSize) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		
		BtnLoadMore.setText("Load More");

		if (GetLastListSize >= 20) {
			 Log.d(MODULE, TAG+" Items are greater than  >>> "+ GetLastListSize);
			 if (LV_ContactList.getFooterViewsCount() == 0) {
				 Log.d(MODULE, TAG+" IF Count 0 Executed Footer View Count Is  >>> "+ LV_ContactList.getFooterViewsCount());
				 LV_ContactList.addFooterView(BtnLoadMore);	
			 } else {
				 Log.d(MODULE, TAG+" Else If Count > 0 Executed.Footer View Count Is  >>> "+ LV_ContactList.getFooterViewsCount());
				 LV_ContactList.removeFooterView(BtnLoadMore);
				 LV_ContactList.addFooterView(BtnLoadMore);
			}
			 
		}else if(GetLastListSize < 20 && LV_ContactList.getFooterViewsCount() > 0){
			Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
			LV_ContactList.removeFooterView(BtnLoadMore);
		}
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	}
    
    /**
     * Parameters for one page of a record's tasks: the user, the starting RecordNumber, the record
     * id, its entity type and the Active/Completed filter. The second page after a first page of
     * 20 sends RecordNumber "21". The initial capacity of 2 only sizes the list, which grows to
     * hold all five pairs.
     */
    public List<Pair<String, String>> FormUrl_btask(int RecordNo) {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("RecordNumber",String.valueOf(RecordNo)));
			nameValuePair.add(new Pair<String, String>("RecordId",Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("EntityId",Str_EntityId));
			nameValuePair.add(new Pair<String, String>("FilterStatus",String.valueOf(selectedFilterStatus)));
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
    
    
    
    /**
     * Only the entity type is sent when asking for sort options.
     */
    public List<Pair<String, String>> FormUrl_SortBy() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			
			nameValuePair.add(new Pair<String, String>("EntityId",Str_EntityId));
			
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
    
    /**
     * Record id and entity type only, with no paging or filter.
     */
    public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("RecordId",Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("EntityId",Str_EntityId));
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
    
    /**
     * Parameters for a parent task's children: the parent id goes as TaskId along with the sort
     * fields. No RecordNumber or FilterStatus is sent, so child lists are neither paged nor
     * filtered by the Active/Completed buttons.
     */
    public List<Pair<String, String>> FormChildUrl() {
		TAG = "FormChildUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			nameValuePair.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("TaskId",Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("EntityId",Str_EntityId));
			nameValuePair.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
			nameValuePair.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
    
    /**
     * Completion request for one task: status "C", the current user, and the local time from
     * getDate as CompletedOn.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass jobTaskClass) {
		TAG = "FormJobTaskCompletionUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
        	nameValuePair.add(new Pair<String, String>("TaskID", jobTaskClass.getTaskId()));
        	nameValuePair.add(new Pair<String, String>("Status","C"));	
        	nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
        	nameValuePair.add(new Pair<String, String>("CompletedOn", getDate()));
        } catch (Exception ex) {
                System.out.println("Error Occured At Form Url Registration  - "
                        + ex.getMessage());
        }
        return nameValuePair;
}
    /**
     * Offline SQL for a business record's tasks. With user types other than "1" and "5" the rows
     * are limited to tasks the user created, is assigned, has shared or is notified of; the other
     * branch returns every task of the record. Each row also computes its checklist count, open
     * child count, unsigned timesheet count (EventsCount), comment count, child count and star and
     * tick icon names. Ids are inlined through sqlLiteral.
     */
    public String FormQuery_btask(){
    	String query;
    	if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
			query = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, "
					+ "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount , "
					+ "IFNULL(T.Flagged, 0) AS Flagged, "
					+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
					+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
					+ "T.TaskId as TaskId, T.EntityId as EntityId, "
					+ "T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId,"
					+ "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
					+ " ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
					+" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
					+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,"
					+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, "
					+"Sms.TaskStatus AS StatusDescription"
					+" from Task T Inner Join Company Cl on Cl.CompanyId = T.RecordId "
					+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
					+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
					+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
					+" Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
					+" WHERE T.IsDeleted = 0 AND T.RecordId ="+sqlLiteral(Str_CompanyId)+" and T.EntityId='1' and T.TaskId in (select TaskId from Task T where T.CreatedBy ="+sqlLiteral(AppUtils.G_USERID)+" Or T.AssignTo ="+sqlLiteral(AppUtils.G_USERID)+" Or T.taskid in(Select TaskId from TaskShares where UserId = "+sqlLiteral(AppUtils.G_USERID)+") OR T.TaskId IN (SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserID = "+sqlLiteral(AppUtils.G_USERID)+"))" ;
					
    		}else{
    			query = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, "
    					+ "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount , "
    					+ "IFNULL(T.Flagged, 0) AS Flagged,  "
    					+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
    					+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
    					+ "T.TaskId as TaskId, T.EntityId as EntityId, "
    					+ "T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId,"
    					+ "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
    					+ " ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
    					+" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
    					+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,"
    					+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, "
    					+"Sms.TaskStatus AS StatusDescription"
    					+" from Task T Inner Join Company Cl on Cl.CompanyId = T.RecordId "
    					+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
    					+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
    					+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
    					+" Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
    					+" WHERE T.IsDeleted = 0 AND T.RecordId ="+sqlLiteral(Str_CompanyId)+" and T.EntityId='1'";
    		}
		
		
		// Active leaves out both Completed and Cancelled tasks while Completed keeps only
		// Completed ones, so a Cancelled task appears under neither button.
		if(selectedFilterStatus == 1){
			query+=" AND T.Status NOT IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed' OR TS.TaskStatus = 'Cancelled')";
		}else{
			query+=" AND T.Status IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')";
		}
		// Sort codes: 0 and 2 use ModifiedOn, 1 CreatedOn, 4 CreatedBy, 5 DueOn, 6 the priority
		// name and 7 TaskTitle. The same mapping is repeated in the other three query builders.
		if (p_SortBy == 0) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 1) {
			query+=" Order by T.CreatedOn";
		} else if (p_SortBy == 2) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 4) {
			query+=" Order by T.CreatedBy";
		} else if (p_SortBy == 5) {
			query+=" Order by T.DueOn";
		} else if (p_SortBy == 6) {
			// Sm.Priority is the priority text, so the rows order by name, which ascending gives
			// High, Low, Medium.
			query+=" Order by Sm.Priority";
		} else if (p_SortBy == 7) {
			query+=" Order by T.TaskTitle";
		}
		if (p_OrderBy == 1) {
			query+=" asc";
		} else {
			query+=" desc";
		}
		
    	return query;
    }
    
    /**
     * Offline SQL for the children of task Str_CompanyId. There is no user-type branch, so rows
     * are limited to tasks the user created, is assigned or has shared, and no status filter is
     * added, so both filter buttons give the same child list. No ChecklistCount column is selected
     * here.
     */
    public String FormQuery_childbtask(){
    	String query = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, "
    			+ "IFNULL(T.Flagged, 0) AS Flagged, "
    			+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
    			+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
    			+ "T.TaskId as TaskId, T.EntityId as EntityId, "
    			+ "T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId,"
    			+ "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
    			+ " ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
    			+" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
    			+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,"
    			+ "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, "
    			+"Sms.TaskStatus AS StatusDescription"
    			+" from Task T Inner Join Company Cl on Cl.CompanyId = T.RecordId "
    			+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
    			+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
    			+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
    			+" Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
    			+" WHERE T.IsDeleted = 0 AND T.ParentTaskID ="+sqlLiteral(Str_CompanyId)+" and T.TaskId in (select TaskId from Task T where T.CreatedBy ="+sqlLiteral(AppUtils.G_USERID)+" Or T.AssignTo ="+sqlLiteral(AppUtils.G_USERID)+" Or T.taskid in(Select TaskId from TaskShares where UserId = "+sqlLiteral(AppUtils.G_USERID)+"))" ;
    			
    		
		if (p_SortBy == 0) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 1) {
			query+=" Order by T.CreatedOn";
		} else if (p_SortBy == 2) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 4) {
			query+=" Order by T.CreatedBy";
		} else if (p_SortBy == 5) {
			query+=" Order by T.DueOn";
		} else if (p_SortBy == 6) {
			query+=" Order by Sm.Priority";
		} else if (p_SortBy == 7) {
			query+=" Order by T.TaskTitle";
		}
		if (p_OrderBy == 1) {
			query+=" asc";
		} else {
			query+=" desc";
		}
		
    	return query;
    }
    
    /**
     * Contact version of FormQuery_btask: rows join Contact instead of Company, and RecordName
     * joins first name and surname with a space.
     */
    public String FormQuery_ctask(){
    	String query;
    	if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
			query = "SELECT 'Contact Icon' as EntityIcon,  T.AssignedBy, "
					+ "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, "
					+ "IFNULL(T.Flagged, 0) AS Flagged, "
					+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
					+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
					+ "T.TaskId as TaskId,T.EntityId as EntityId,"
					+ "T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, "
					+ "Cl.FirstName || ' '|| Cl.Surname as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
					+"ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
					+"Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
					+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End TickIcon,"
					+"(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount,"
					+" Sms.TaskStatus AS StatusDescription"
					+" from Task T Inner Join Contact Cl on Cl.ContactId = T.RecordId"
					+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
					+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
					+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
					+" Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
					+" WHERE T.IsDeleted = 0 AND T.RecordId = "+sqlLiteral(Str_CompanyId)+" and T.TaskId in ("
					+ "select TaskId from Task T where T.CreatedBy ="+sqlLiteral(AppUtils.G_USERID)+" Or T.AssignTo ="+sqlLiteral(AppUtils.G_USERID)+" Or T.taskid in(Select TaskId from TaskShares where UserId = "+sqlLiteral(AppUtils.G_USERID)+") OR T.TaskId IN (SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserID = "+sqlLiteral(AppUtils.G_USERID)+") )";
		}else{
			query = "SELECT 'Contact Icon' as EntityIcon, T.AssignedBy, "
					+ "(SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, "
					+ "IFNULL(T.Flagged, 0) AS Flagged, "
					+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
					+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
					+ "T.TaskId as TaskId,T.EntityId as EntityId,"
					+ "T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, "
					+ "Cl.FirstName || ' '|| Cl.Surname as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
					+"ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
					+"Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
					+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End TickIcon,"
					+"(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount,"
					+" Sms.TaskStatus AS StatusDescription"
					+" from Task T Inner Join Contact Cl on Cl.ContactId = T.RecordId"
					+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
					+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
					+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
					+" Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
					+" WHERE T.IsDeleted = 0 AND T.RecordId = "+sqlLiteral(Str_CompanyId);
		}
		
		
		if(selectedFilterStatus == 1){
			query+=" AND T.Status NOT IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed' OR TS.TaskStatus = 'Cancelled')";
		}else{
			query+=" AND T.Status IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')";
		}
		if (p_SortBy == 0) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 1) {
			query+=" Order by T.CreatedOn";
		} else if (p_SortBy == 2) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 4) {
			query+=" Order by T.CreatedBy";
		} else if (p_SortBy == 5) {
			query+=" Order by T.DueOn";
		} else if (p_SortBy == 6) {
			query+=" Order by Sm.Priority";
		} else if (p_SortBy == 7) {
			query+=" Order by T.TaskTitle";
		}
		if (p_OrderBy == 1) {
			query+=" asc";
		} else {
			query+=" desc";
		}
		
    	return query;
    }
    
    /**
     * Contact version of FormQuery_childbtask, with the same access limit and no status filter.
     */
    public String FormQuery_childctask(){
    	String query = "SELECT 'Contact Icon' as EntityIcon, T.AssignedBy, "
    			+ "IFNULL(T.Flagged, 0) AS Flagged, "
    			+ "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,"
    			+ "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,"
    			+ "T.TaskId as TaskId,T.EntityId as EntityId,"
    			+ "T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, "
    			+ "Cl.FirstName || ' '|| Cl.Surname as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,"
    			+" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
    			+"Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End TickIcon,"
    			+"(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount,"
    			+" Sms.TaskStatus AS StatusDescription" 
    			+" from Task T Inner Join Contact Cl on Cl.ContactId = T.RecordId"
    			+" Inner Join TaskStatus Sms on Sms.ID = T.Status"
    			+" Inner Join TaskPriority Sm on Sm.ID = T.Priority"
    			+" Left Join  (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
    			+" Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId" 
    			+" WHERE T.IsDeleted = 0 AND T.ParentTaskID ="+sqlLiteral(Str_CompanyId)+" and T.TaskId in (select TaskId from Task T where T.CreatedBy ="+sqlLiteral(AppUtils.G_USERID)+" Or T.AssignTo ="+sqlLiteral(AppUtils.G_USERID)+" Or T.taskid in(Select TaskId from TaskShares where UserId = "+sqlLiteral(AppUtils.G_USERID)+"))" ;
    			
    		
		if (p_SortBy == 0) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 1) {
			query+=" Order by T.CreatedOn";
		} else if (p_SortBy == 2) {
			query+=" Order by T.ModifiedOn";
		} else if (p_SortBy == 4) {
			query+=" Order by T.CreatedBy";
		} else if (p_SortBy == 5) {
			query+=" Order by T.DueOn";
		} else if (p_SortBy == 6) {
			query+=" Order by Sm.Priority";
		} else if (p_SortBy == 7) {
			query+=" Order by T.TaskTitle";
		}
		if (p_OrderBy == 1) {
			query+=" asc";
		} else {
			query+=" desc";
		}
		
    	return query;
    }
    
    /**
     * Uses the window token of this fragment's root view; when the view is gone getView returns
     * null and the exception is caught and printed.
     */
    public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try{
		InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    public void MakeEditOption() {
		TAG = "MakeEditOption";
		Log.d(MODULE, TAG);
		if (_AdapterContactList != null && _AdapterContactList.getCount() > 0) {
			for (int i = 0; i < LV_ContactList.getCount(); i++) {
				View view = LV_ContactList.getAdapter().getView(i, null,LV_ContactList);
				if (view != null) {
					ContactListAdapter.ViewHolder holder = (ContactListAdapter.ViewHolder) view.getTag();
					holder.Img_Edit.setVisibility(View.VISIBLE);
					Log.d(MODULE, TAG + " Items At - " + Integer.toString(i)+ " is " + holder.Img_Edit.isShown());
				}
			}
		}
		_AdapterContactList.notifyDataSetChanged();
	}
    
    /**
     * Builds a new drop-down under the More button from the adapter made by LoadMoreMenu, so
     * LoadMoreMenu must have run first, as onStart arranges. A focusable popup with a background
     * drawable also closes on an outside touch or Back. Width comes from a dimension resource and
     * height wraps the content.
     */
    public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
		// Item 0 is read only for the log line; the menu holds one entry.
		MoreMenuModel mModel = (MoreMenuModel)_AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> "+mModel.getTitle());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LV_MoreMenu.measure(0, 0);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu
				.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}
    
    /**
     * Not called while setHasOptionsMenu(false) from onCreateView is in force.
     */
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}
    /**
     * Saves the scroll row and list under the same keys as getSavedState and keeps the bundle in
     * mSavedInstanceState, so a later onStart takes it as cached state.
     */
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
		mSavedInstanceState = outState;
	}
    /**
     * Builds a fresh bundle of the current scroll row and task list; callers put it into Args
     * under ARG_SAVED_STATE.
     */
    public Bundle getSavedState() {
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
		return outState;
	}
    /**
     * Saves the list into Args when the view is torn down, so that on return from the back stack
     * PerformOnStartOperation finds it. Args must be non-null, meaning the fragment was created
     * with arguments.
     */
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}
    /**
     * Same save as onDestroyView, done on pause as well.
     */
    @Override
	public void onPause() {
		super.onPause();
		TAG = "onPause";
		Log.d(MODULE, TAG);
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);	
	}
 
    /**
     * Result codes: 1 with success updates the page state and list; 2 shows the list; 3 or 4 and 5
     * or 6 toast and show the current list; any other code does nothing. A first page of 20
     * replaces the list and moves LastRecordNo from 1 to 21 with the footer shown; a Load More
     * page of 5 then grows the list to 25, moves LastRecordNo to 26 and removes the footer.
     */
    @Override
	public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList,int result) {
		TAG = "onContactListLoaded";
		Log.d(MODULE, TAG);
		if (IsSuccess && result == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the task list size is - "+ GetList.size());
			LastListSize = GetList.size();
			if (LV_ContactList != null) {
				if(!lst_upflag)
			        Lst_Tasks = GetList;
				else {
						for (TaskClass taskitem : GetList) {
							Lst_Tasks.add(taskitem);
						}
				}
				// LastRecordNo moves past the rows just received, so the next Load More asks for
				// the following page.
				LastRecordNo += LastListSize;
				AddLoadMoreButton(LastListSize);
				LoadItems();
			}
		}else if(result ==2){
			// This branch does not check IsSuccess and leaves LastRecordNo unchanged.
			Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - "+ GetList.size());
			// Only the assignment depends on lst_upflag; LoadItems and the footer update below run
			// in every case of this branch.
			if(!lst_upflag)
				Lst_Tasks = GetList;
				LoadItems();
				LastListSize = GetList.size();
				if (LV_ContactList != null){
					AddLoadMoreButton(LastListSize);	
				}
			
		} else if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
			LoadItems();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.",Toast.LENGTH_SHORT).show();
			LoadItems();
		}
	}
   

	@Override
	public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj,
			int result) {
		
	}
    
    /**
     * Opens the edit screen for the tapped task unless a swipe confirmation is in progress.
     */
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				if(canLoadDetails){
					HideKeyBoard();
					// Reading the item through parent.getAdapter() rather than _AdapterContactList
					// keeps positions right once the list wraps its adapter to hold the Load More
					// footer.
					TaskClass mSelectedTask = (TaskClass) parent.getAdapter().getItem(position);
					GotoEditJobTaskView(mSelectedTask);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Only onScroll is used, to keep mSelectedPosition equal to the first visible row.
	 */
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mSelectedPosition = firstVisibleItem;
		}
	};
	
	/**
	 * The filter buttons set selectedFilterStatus before restyling and reloading, because
	 * FormUrl_btask and the record queries read it; load_ListFilter then restarts at page 1.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				case R.id.btn_job_tasks_active:
					selectedFilterStatus = 1;
					update_FilterUI();
					load_ListFilter();
					
					break;
				case R.id.btn_job_tasks_complete:
					selectedFilterStatus = 2;
					update_FilterUI();
					load_ListFilter();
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
	 * Closes the popup before acting. Position 0 is Work Sign Off: it takes the task selected in
	 * TaskListAdapter and opens the multiple sign-off screen for more than one unsigned event, the
	 * single one for exactly one, and nothing for zero. Without a selected task it shows an alert.
	 * Only a NumberFormatException from a non-numeric EventsCount is caught and reported.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			TAG = "OnItemClickListener";
			try {
				Log.d(MODULE, TAG);
				Log.d(MODULE, TAG + "More item Selected");

				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				switch (position) {
				case 0:
					selectedTask = TaskListAdapter.getSelectedIds();
					if(selectedTask != null){
					if(Integer.parseInt(selectedTask.getEventsCount()) > 1){
						GotoMultipleWorkSignOffFragment();
					}else if(Integer.parseInt(selectedTask.getEventsCount()) == 1){
						GotoSingleWorkSignOffFragment();
					}
					}else{
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
					}
				   break;
				default:
					break;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Sets lst_upflag before starting the request so the result is appended. The request uses
	 * FormUrl_btask with the current LastRecordNo, the start of the next page. There is no offline
	 * path: with isAllAccount false and no connection the click does nothing.
	 */
	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HideKeyBoard();
			try {
				if(isAllAccount){
	        		if(AppUtils.isNetworkAvail(mContext)){
	        			lst_upflag = true;
	        			new LoadTaskList(mActivity, FragmentViewTaskList.this,FormUrl_btask(LastRecordNo),4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        		}else{
	        			AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
	        		}
	        	}else{
	            	if(AppUtils.isOnline(mContext)){
	            		lst_upflag = true;
	            		new LoadTaskList(mActivity, FragmentViewTaskList.this,FormUrl_btask(LastRecordNo),4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	            	}
	        	}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Supplies the list on which SwipeListViewListener watches for swipes.
	 */
	@Override
    public ListView getListView() {
        return LV_ContactList;
    }

    /**
     * Only left swipes on the Active list start completion. canLoadDetails is cleared first so the
     * tap that ends a swipe does not also open the task.
     */
    @Override
    public void getSwipeItem(boolean isRight, int position) {

        // a left swipe asks to mark the task as completed
        if (!isRight) {
        	
        	if(selectedFilterStatus == 1){ //if task is on active list then only swipe the items.
        		TaskClass objJobTaskClass = (TaskClass)LV_ContactList.getItemAtPosition(position);
            	canLoadDetails = false;
                // getChildAt indexes only the rows on screen, so the first visible position kept
                // in mSelectedPosition is subtracted: position 12 with row 10 at the top gives
                // child 2.
                View view = LV_ContactList.getChildAt(position - mSelectedPosition);
    	     	if(view != null){
    	     		swipeleftAnimation(objJobTaskClass, view); 
    	     	}
        	}
        }
    }
    
    /**
     * Plays the left-to-right animation on the row, starts the right-to-left one 250 ms later, and
     * opens the confirmation dialog when that second animation ends.
     */
    protected void swipeleftAnimation(final TaskClass objJobTaskClass, final View rowView) {
        Animation animation_left = AnimationUtils.loadAnimation(mContext,R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext,R.anim.right_to_left);
        rowView.startAnimation(animation_left);
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                rowView.startAnimation(animation_right);
                animation_right.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    	confirmationDialog(objJobTaskClass);
                    }
                });
            }
        }, 250);
    }
    
    /**
     * Asks whether the task may be completed. YES re-enables taps and then runs the checks in
     * order; NO only re-enables taps. The dialog is not cancelable, so one of the two buttons has
     * to close it and reset canLoadDetails.
     */
    public void confirmationDialog(final TaskClass objJobTaskClass){
    	AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Can \"" + objJobTaskClass.getTaskTitle() + "\" be set as completed?"+"\n\n"));
    	builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			canLoadDetails = true;
    			
    			AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
    			// Local checklist details for the task; IsChecklistTask is parsed by stringToBool,
    			// so only "1" counts as a checklist task.
    			TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
    			isChecklistTask = stringToBool(objTaskClss.getIsChecklistTask());
    			boolean isChecklistCompleted = false;
    			if(isChecklistTask){
    				Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
    				isChecklistCompleted = objEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());
    			}
    			
    			
    			// The completion checks run in this order: uncompleted child tasks first, then
    			// unsigned timesheet events, then the checklist. Only a task that passes all of
    			// them reaches the completion request. ChildTaskCompletedStatus is a count from
    			// the offline query, so any value above 0 means at least one open child.
    			if((Integer.parseInt(objJobTaskClass.getChildCount()) > 0) && (!objJobTaskClass.getChildTaskCompletedStatus().isEmpty()) && (Integer.parseInt(objJobTaskClass.getChildTaskCompletedStatus()) > 0)) {
    			 ShowUncompletedChildTasksDialog();
    			}else if(Integer.parseInt(objJobTaskClass.getEventsCount()) > 0){
    					ShowUnsignedEventsDialog();

    			}else if(isChecklistTask == false || isChecklistCompleted == true) {

    				completeJobTast(objJobTaskClass);
    			}else{
    				// Otherwise the checklist is validated locally; if it passes, its entry is
    				// marked completed in the local database before the completion request, and if
    				// it fails the mandatory-fields dialog is shown.
    				if(isAllMandatoryFilledChecklist(objJobTaskClass)){
    					TAG = "Update Checklist If All Mandatory Checked";
    					Log.d(MODULE, TAG);
    					ArrayList<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
    					
    					try {
    						SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    					    f2.setTimeZone(TimeZone.getTimeZone("GMT"));
    					    Long currentDayTime = System.currentTimeMillis();
    					    // Written as "Date(" + millis + ")", the same shape
    					    // isAllMandatoryFilledChecklist parses back with substring(5, length -
    					    // 1): "Date(1000)" gives "1000".
    					    String cruntDateTime = "Date(" + currentDayTime.toString() + ")";
    						
    						AppChecklistEntryHelper objUpdateEntryHelper = new AppChecklistEntryHelper(mActivity);
    						
    						//---------- Checklist Completion flag set in local database ------//
    						ChecklistEntry objChklistEntry = new ChecklistEntry();
    						
    						// Marks the entry done and stamps the current user and time as both
    						// completer and last modifier.
    						objChklistEntry.setListStatus("1");
    						objChklistEntry.setIsCompleted("1");
    						objChklistEntry.setCompletedBy(AppUtils.G_USERID);
    						objChklistEntry.setCompletedOn(cruntDateTime);
    						objChklistEntry.setModifiedBy(AppUtils.G_USERID);
    						objChklistEntry.setModifiedOn(cruntDateTime);

    						objUpdateEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId,objChklistEntry);
    						// -------- Checklist Completion flag set End --------------------//
    						 
    						completeJobTast(objJobTaskClass);

    					} catch (Exception ex) {

    						Log.d(MODULE, TAG + "-" + ex.getMessage());
    					}
    				}else{
    					ShowChecklistMandatoryDialog();
    				}
    				
    			}

    		}
    	});

    	builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			canLoadDetails = true;
    		}
    	});
    	// Without a cancel path the user must press YES or NO, and both reset canLoadDetails.
    	builder.setCancelable(false);
    	AlertDialog dialog = builder.show();
    	//for centre align of message
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
    	messageText.setTypeface(tf_dosis_book);

    	Button btnDontShowAgain = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    	btnDontShowAgain.setTextColor(Color.parseColor("#3579DA"));
    	btnDontShowAgain.setTypeface(null, Typeface.BOLD);
    	Button btnOK = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    	btnOK.setTextColor(Color.parseColor("#3579DA"));
    }
    
/**
 * Sends the completion request for one task to the UpdateCompletedTaskStatusByID service. With
 * isAllAccount the network is checked first and its absence shows an alert; otherwise the process
 * starts with the isOnline result passed in. The answer comes back in onJobTaskCompletionLoaded.
 */
public void completeJobTast(TaskClass objJobTaskClass) {
    	
    	String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
    	if (isAllAccount) {
			if (AppUtils.isNetworkAvail(mContext)) {
				new LoadJobTaskCompletionProcess(mActivity, this,FormJobTaskCompletionUrl(objJobTaskClass),objJobTaskClass,Str_Url, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.",0);
			}
		}else{
			new LoadJobTaskCompletionProcess(mActivity, this,FormJobTaskCompletionUrl(objJobTaskClass),objJobTaskClass,Str_Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
    	
    }
    
    /**
     * Rebuilds the task's checklist from the local tables the way the checklist screen does and
     * then asks validateMandatoryChecklist whether every required item is filled. It groups
     * visible questions by header, fills selection lists, splits date answers into date and time
     * parts, builds the core field list, collects missing signers and loads stored signature
     * images. The fields it fills are what validateMandatoryChecklist reads, so the two must run
     * in this order. Any exception returns false.
     */
    public Boolean isAllMandatoryFilledChecklist(TaskClass objJobTaskClass){
    	// Question control-type codes; validateMandatoryChecklist declares the same values and
    	// both must stay in step.
    	final String NUMERIC = "4";
		final String SINGLETEXT = "5";
		final String MULTILINE = "6";
		final String SINGLESELECTION = "7";
		final String MULTISELECTION = "8";
		final String DATE = "9";
		final String DATETIME = "10";
		final String SWITCH = "2";
		final String NOTAPPLICABLE = "1";
		
		AppChecklistSignaturesHelper appChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
		AppChecklistCommentsHelper appChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
		AppChecklistNotesHelper appChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
		AppChecklistFieldsHelper appChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
		AppChecklistFieldTypeValuesHelper appChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
		AppChecklistCoreMultipleHelper appChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
		AppChecklistEntryQuesMultipleHelper appChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
		
		AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
		AppChecklistEntryHeaderHelper appChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
		AppChecklistEntryQuesHelper appChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
		
		AppTaskHelper apptaskhelper = new AppTaskHelper(mActivity);
		AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mActivity);
		
		AppChecklistQuestionTypeValuesHelper appChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);
		
		
		String Str_TaskId = objJobTaskClass.getTaskId();
    	
		
		AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
		TaskDetailClass objTaskClss = objEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
		String Str_ChecklistId = objTaskClss.getTaskChecklistId();
		String Str_ChecklistEntryId = objTaskClss.getChecklistEntryId();
		
		// Both formats use GMT. formatter gives "dd/MM/yyyy HH:mm" for FieldDate and FieldTime,
		// and tempFormat gives "yyyy-MM-dd HH:mm" whose date part becomes Datetype; each string is
		// split at the space.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			listDataHeader = appChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
			ListChecklistQues = appChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId);

			// Each header scans every question and keeps those whose header id matches, so the
			// work grows with headers times questions.
			for (int i = 0; i < listDataHeader.size(); i++) {
				// Starts true and turns false as soon as one visible question in the header looks
				// unanswered; the result is stored as the header's IsCollapse text.
				boolean tempcollapse = true;
				ArrayList<ChecklistEntryQues> objList = new ArrayList<ChecklistEntryQues>();
				for (int j = 0; j < ListChecklistQues.size(); j++) {
					if(listDataHeader.get(i).getCheckListEntryHeaderID().equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())){
						// Questions of control type "3" take their choices from the question-type
						// values kept under "3".
						if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")){
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
						}
						if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)){//7
							ListChecklistQues.get(j).setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
						}
						// Multi-selection questions replace their answer with the stored selected
						// values, so the later blank-answer checks see those values.
						if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)){//8
							ListChecklistQues.get(j).setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
							ListChecklistQues.get(j).setMultiSelectId(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
							ListChecklistQues.get(j).setAnswer(appChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
						}
						// Date answers look like "Date(<millis>)": characters from index 5 up to
						// the last one are the milliseconds, so "Date(1000)" gives 1000, which is
						// then formatted into the date fields.
						if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) && ListChecklistQues.get(j).getAnswer()!= null && !ListChecklistQues.get(j).getAnswer().equals("") && ( ListChecklistQues.get(j).getAnswer().length()) > 0){
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String [] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							String [] splitTempDate = tempDate.split(" ");
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);
						}
						// Date-time answers also keep the "HH:mm" half of the display string as
						// FieldTime.
						if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME) && ListChecklistQues.get(j).getAnswer()!= null && !ListChecklistQues.get(j).getAnswer().equals("") && ( ListChecklistQues.get(j).getAnswer().length()) > 0){
							Long createDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String [] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							String [] splitTempDate = tempDate.split(" ");
							ListChecklistQues.get(j).setDatetype(splitTempDate[0]);
							ListChecklistQues.get(j).setFieldDate(splitDate[0]);
							ListChecklistQues.get(j).setFieldTime(splitDate[1]);
						}
						// Only questions whose IsHidden is "false" or "0" are grouped and checked
						// for the collapse flag; hidden ones stay in ListChecklistQues.
						if(ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")){
							objList.add(ListChecklistQues.get(j));
							// For numeric, text and selection types a null or blank answer marks
							// the header as not filled.
							if (ListChecklistQues.get(j).getQuestionControlTypeID().equals(NUMERIC) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLETEXT) || ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTILINE)||ListChecklistQues.get(j).getQuestionControlTypeID().equals(SINGLESELECTION)||ListChecklistQues.get(j).getQuestionControlTypeID().equals(MULTISELECTION)){
								if(tempcollapse == true && (ListChecklistQues.get(j).getAnswer() == null || ListChecklistQues.get(j).getAnswer().trim().isEmpty())){
									tempcollapse = false;
								}
							}else if(!ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATE) && !ListChecklistQues.get(j).getQuestionControlTypeID().equals(DATETIME)){
								// A switch answered "false", "0" or empty marks the header as not
								// filled; a null answer leaves the flag unchanged.
								if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(SWITCH)){
									if(tempcollapse == true && (ListChecklistQues.get(j).getAnswer()!=null)){
										if(ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(j).getAnswer().isEmpty() )
											tempcollapse = false;
									}
								}
								else if(ListChecklistQues.get(j).getQuestionControlTypeID().equals(NOTAPPLICABLE)){
									// A not-applicable question counts as unfilled only when both
									// its photo path and comment are non-null and empty.
									if(tempcollapse == true && ListChecklistQues.get(j).getPhotoLocation()!=null && ListChecklistQues.get(j).getEntryComments()!= null){
										if(ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty())
											tempcollapse = false;
									}
								}
							}else{
								// For date types with a FieldDate, a blank answer marks the header
								// as not filled.
								if(tempcollapse == true && ListChecklistQues.get(j).getFieldDate()!=null){
									if(ListChecklistQues.get(j).getAnswer().trim().isEmpty())
										tempcollapse = false;
								}
							}
						}	
					}					
				}
				// Stores the header's result and visible question count, and maps the header to
				// its visible questions.
				listDataHeader.get(i).setIsCollapse(String.valueOf(tempcollapse));
				listDataHeader.get(i).setQuestionCount(objList.size());
				listDataChild.put(listDataHeader.get(i), objList);
			}	
			
			Checklist objChecklist = appChecklistHelper.getChecklist(Str_ChecklistId);
			
			ArrayList<ChecklistFields> lstStaticFields = new ArrayList<ChecklistFields>();
			
			// Four read-only static fields with ids "1" to "4" come first;
			// validateMandatoryChecklist skips these ids.
			ChecklistFields objCls1 = new ChecklistFields(); // For List Number
			objCls1.setCheckListFieldID("1");
			objCls1.setCheckListID(Str_ChecklistId);
			objCls1.setFieldLabel("List Number");
			objCls1.setIsEditable("0");
			objCls1.setIsMandatory("0");
			objCls1.setDataTypeId("2");
			objCls1.setCoreValue(objChecklist.getListNumber());
			
			ChecklistFields objCls2 = new ChecklistFields(); // For List Name
			objCls2.setCheckListFieldID("2");
			objCls2.setCheckListID(Str_ChecklistId);
			objCls2.setFieldLabel("List Name");
			objCls2.setIsEditable("0");
			objCls2.setIsMandatory("0");
			objCls2.setDataTypeId("2");
			objCls2.setCoreValue(objChecklist.getListName());
			
			ChecklistFields objCls3 = new ChecklistFields(); // For Version No
			objCls3.setCheckListFieldID("3");
			objCls3.setCheckListID(Str_ChecklistId);
			objCls3.setFieldLabel("Version No");
			objCls3.setIsEditable("0");
			objCls3.setIsMandatory("0");
			objCls3.setDataTypeId("2");
			objCls3.setCoreValue(objChecklist.getVersion());
			
			ChecklistFields objCls4 = new ChecklistFields(); // For List Description
			objCls4.setCheckListFieldID("4");
			objCls4.setCheckListID(Str_ChecklistId);
			objCls4.setFieldLabel("Description");
			objCls4.setIsEditable("0");
			objCls4.setIsMandatory("0");
			objCls4.setDataTypeId("3");
			objCls4.setCoreValue(objChecklist.getListDescription());
			
			lstStaticFields.add(objCls1);
			lstStaticFields.add(objCls2);
			lstStaticFields.add(objCls3);
			lstStaticFields.add(objCls4);
			
			// Dynamic core fields by data type id: "4" single select, "5" multi select whose value
			// becomes the stored selections, "6" date and "7" date-time, both parsed from
			// "Date(<millis>)" like the question answers. An exception inside this loop is
			// swallowed, so the fields after the failing one are left unparsed.
			List<ChecklistFields> lstDynamicFields = appChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId,Str_TaskId);
			
			if (lstDynamicFields != null) {
				try {
					for (int i = 0; i < lstDynamicFields.size(); i++) {
						ChecklistFields objChk = lstDynamicFields.get(i);
						if (objChk.getDataTypeId().equals("4")) { // single select
							objChk.setLstSingleSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
						}
						if (objChk.getDataTypeId().equals("5")) { // multi select
							objChk.setLstMultiSelection(appChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objChk.getCheckListFieldID()));
							objChk.setMultiSelectId(appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objChk.getCoreId()));
							objChk.setCoreValue((appChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objChk.getCoreId())));
						}
						if(objChk.getDataTypeId().equals("6") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && ( objChk.getCoreValue().length()) > 0){
							Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String [] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							objChk.setDatetype(tempDate.split(" ")[0]);
							objChk.setFieldDate(splitDate[0]);
						}
						if(objChk.getDataTypeId().equals("7") && objChk.getCoreValue() != null && !objChk.getCoreValue().equals("") && ( objChk.getCoreValue().length()) > 0){
							Long createDate = Long.parseLong(objChk.getCoreValue().substring(5, objChk.getCoreValue().length() - 1));
							String dateString = formatter.format(new Date(createDate));
							String [] splitDate = dateString.split(" ");
							String tempDate = tempFormat.format(new Date(createDate));
							objChk.setDatetype(tempDate.split(" ")[0]);
							objChk.setFieldDate(splitDate[0]);
							objChk.setFieldTime(splitDate[1]);
						}
					}
				} catch (Exception e) {
				}
			}
			// Cleared before refilling so repeated validations do not stack up fields.
			ChecklistCoreList.clear();
			ChecklistCoreList.addAll(lstStaticFields);// Adding Static Core Fields in List
			if(lstDynamicFields != null)
				ChecklistCoreList.addAll(lstDynamicFields);// Adding Dynamic Core Fields in List
			ChecklistNotesList = appChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);
			ChecklistCommentsList = appChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);
			
		
			// Rebuilt on each call as the list of signers whose signature is still missing.
			ChecklistShareList.clear();
			TaskDetailClass objDetCls = apptaskhelper.getTaskSignDetails(Str_TaskId);
			//--------- Check Assigned User Sign -------------//
			if(objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")){
				String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId,objDetCls.getAssignedTo());
				if(SignId == null || SignId.equals("")){
				// Sign Not Available
					ChecklistSignatures objSign = new ChecklistSignatures();
					objSign.setCheckListID(Str_ChecklistId);
					objSign.setTaskID(Str_TaskId);
					objSign.setUserID(objDetCls.getAssignedTo());
					objSign.setSignatureByName(objDetCls.getAssignToName());
					objSign.setSignTypeId("1"); // 1 for assigned user sign
					ChecklistShareList.add(objSign);
				}
			}
			//---------- Check Shared User Sign ----------------//
			if(objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetCls.getIsSharedUserSignRequired().equalsIgnoreCase("1") ){
				
				ArrayList<TaskSharesClass> shareList = new ArrayList<TaskSharesClass>();
				
				// When shared users must sign, each one without a stored signature may be added
				// with sign type "2".
				shareList = appTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);
				 
				for (int i = 0; i < shareList.size(); i++) {
					TaskSharesClass objshare = shareList.get(i);
					String SignId = appChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId,objshare.getUserID());
					if(SignId == null || SignId.equals("") && !objDetCls.getAssignedTo().equals(objshare.getUserID())){
					// Sign Not Available
						ChecklistSignatures objSign = new ChecklistSignatures();
						
						objSign.setCheckListID(Str_ChecklistId);
						objSign.setTaskID(Str_TaskId);
						objSign.setUserID(objshare.getUserID());
						objSign.setSignatureByName(objshare.getTaskshareName());
						objSign.setSignTypeId("2"); // 1 for assigned user sign and 2 for share user sign
						
						ChecklistShareList.add(objSign);
						
					}
				}
				}
			
			// Each stored signature with an image URL gets its bitmap from external storage under
			// TeamKonnect/ChecklistSignOff/, named after the file part of the URL.
			ChecklistSignList = appChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId);
			
			for (int i = 0; i < ChecklistSignList.size(); i++) {
				ChecklistSignatures objSign = ChecklistSignList.get(i);
				if(objSign.getSignatureImageURL()!= null && !objSign.getSignatureImageURL().equals("")){
					String fileName = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
					File f = new File(Environment.getExternalStorageDirectory()+ "/TeamKonnect/ChecklistSignOff/", fileName);
					if (f.exists()) {
						Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
						objSign.setSignBitmap(bmp);
					} else {
						objSign.getSignatureImageURL();
					}
				}
			}
			
			if(ChecklistShareList.size() > 0){
				ChecklistAllSignList.addAll(ChecklistShareList);
			}
			if(ChecklistSignList.size() > 0){
				ChecklistAllSignList.addAll(ChecklistSignList);
			}
			// The decision itself comes from validateMandatoryChecklist, which reads the lists
			// filled above.
			return validateMandatoryChecklist(Str_ChecklistId);
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			return false;
		}
    }
    
    /**
     * Reads ChecklistCoreList, ListChecklistQues, ChecklistShareList and ChecklistSignList as
     * filled by isAllMandatoryFilledChecklist, so it is only meaningful right after that call.
     * Core fields stop at the first missing one; questions are all checked; signatures are checked
     * last. It returns true only when nothing required is missing.
     */
    public Boolean validateMandatoryChecklist(String Str_ChecklistId){
    	final String NUMERIC = "4";
		final String SINGLETEXT = "5";
		final String MULTILINE = "6";
		final String SINGLESELECTION = "7";
		final String MULTISELECTION = "8";
		final String DATE = "9";
		final String DATETIME = "10";
		
    	String checkmsg="";
		Boolean isAllMandatoryFilled = true;
	    
		for (int j = 0; j < ChecklistCoreList.size(); j++) {
    		ChecklistFields objChk = ChecklistCoreList.get(j);
    		
    		// The four static fields are never mandatory and are skipped.
    		if(objChk.getCheckListFieldID().equals("1") || objChk.getCheckListFieldID().equals("2") || objChk.getCheckListFieldID().equals("3")  || objChk.getCheckListFieldID().equals("4")){
    		
    		}else{
    			// A mandatory date field ("6") needs FieldDate; a date-time field ("7") needs both
    			// FieldDate and FieldTime; other types need a non-empty CoreValue. A mandatory "7"
    			// field with a date but no time fails the third test.
    			if(objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("6") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))){
    				isAllMandatoryFilled = false;
    				Boolean.valueOf(false);
    				break;
    			}else if(objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldDate() == null || objChk.getFieldDate().equals(""))){
    				isAllMandatoryFilled = false;
    				Boolean.valueOf(false);
    				break;
    			}else if(objChk.getIsMandatory().equals("1") && objChk.getDataTypeId().equals("7") && (objChk.getFieldTime() == null || objChk.getFieldTime().equals(""))){
    				isAllMandatoryFilled = false;
    				Boolean.valueOf(false);
    				break;
    			}else if(objChk.getIsMandatory().equals("1") && !objChk.getDataTypeId().equals("6") && !objChk.getDataTypeId().equals("7") && (objChk.getCoreValue() == null || objChk.getCoreValue().equals(""))){
    				isAllMandatoryFilled = false;
    				Boolean.valueOf(false);
    				break;
    			}
    		}
    		
    		TAG = "Validate ChecklistCoreFields:\t";
    	}
		
		// For each question, a mandatory answer must be non-empty for control type "3" and the
		// text and selection types, or must have a FieldDate for date types; a mandatory photo
		// needs either the temporary or stored path; a mandatory comment must be non-empty.
		// checkmsg collects the gaps by row: row 3 missing its answer and photo adds " 3-Answer,
		// 3-Photo,".
		for (int j = 0; j < ListChecklistQues.size(); j++) {
    		ChecklistEntryQues objCls = ListChecklistQues.get(j);
    		if(objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals("3") || objCls.getQuestionControlTypeID().equals(NUMERIC) || objCls.getQuestionControlTypeID().equals(SINGLETEXT) || objCls.getQuestionControlTypeID().equals(MULTILINE) || objCls.getQuestionControlTypeID().equals(SINGLESELECTION) || objCls.getQuestionControlTypeID().equals(MULTISELECTION)) && (objCls.getAnswer() == null || objCls.getAnswer().equals(""))){
    			checkmsg +=" "+objCls.getRowNo()+"-Answer,";
    			isAllMandatoryFilled = false;
				Boolean.valueOf(false);
				
    		}else if(objCls.getAnswerIsMandatory().equals("1") && (objCls.getQuestionControlTypeID().equals(DATE) || objCls.getQuestionControlTypeID().equals(DATETIME)) && (objCls.getFieldDate()== null  || objCls.getFieldDate().equals(""))){
    			isAllMandatoryFilled = false;
    			checkmsg +=" "+objCls.getRowNo()+"-Answer,";
    			Boolean.valueOf(false);
    		}
    		if(objCls.getPhotoIsMandatory().equals("1") && (objCls.getTempPhotoLocation() == null || objCls.getTempPhotoLocation().equals("")) && (objCls.getPhotoLocation() == null || objCls.getPhotoLocation().equals(""))){
    			checkmsg +=" "+objCls.getRowNo()+"-Photo,";
    			isAllMandatoryFilled = false;
				Boolean.valueOf(false);
    		}
    		if(objCls.getCommentIsMandatory().equals("1") && (objCls.getEntryComments() == null || objCls.getEntryComments().equals(""))){
    			checkmsg +=" "+objCls.getRowNo()+"-Comment,";
    			Boolean.valueOf(false);
    			isAllMandatoryFilled = false;
    		}
			TAG = "Validate ChecklistDataClicked:\t";
    	}
		
    	
    	// The checklist is read again to learn whether signatures are required; the flag goes
    	// through stringToBool, so only "1" counts.
    	AppChecklistHelper appChecklistHelper = new AppChecklistHelper(mActivity);
    	Checklist checklist = appChecklistHelper.getChecklist(Str_ChecklistId);
    	// When the checklist requires signatures, no required signer may still be unsigned and
    	// every signature row must have a bitmap. A bitmap
    	// is only set when its image file exists locally, so a signature whose file is not on the
    	// device counts as missing.
    	if(stringToBool(checklist.getIsSignatureRequired())){
			if(ChecklistShareList.size() > 0){
				isAllMandatoryFilled = false;
			}
			for (int j = 0; j < ChecklistSignList.size(); j++) {
				ChecklistSignatures objCls = ChecklistSignList.get(j);
				
				if(objCls.getSignBitmap() == null ){
					Boolean.valueOf(false);
					isAllMandatoryFilled = false;
				}
				
			}
		}
    	
    	return isAllMandatoryFilled;
    }
    
    /**
     * Informational dialog; OK only closes it.
     */
    public void ShowUncompletedChildTasksDialog(){
    	AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task.\n\n"));
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		
    		}
    	});
    	
    	AlertDialog dialog = builder.show();
    	//for centre align of message
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
    	messageText.setTypeface(tf_dosis_book);
    	Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    	btnOK.setTextColor(Color.parseColor("#3579DA"));
    	btnOK.setTypeface(null, Typeface.BOLD);
    }
    
    /**
     * Informational dialog shown when the task still has unsigned timesheet events; OK only closes
     * it.
     */
    public void ShowUnsignedEventsDialog(){
    	AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(Html.fromHtml("\nThis task still has unsigned events.\nPlease sign off all events to\ncomplete the task\n\n"));
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		
    		}
    	});
    	AlertDialog dialog = builder.show();
    	//for centre align of message
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
    	messageText.setTypeface(tf_dosis_book);
    	Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    	btnOK.setTextColor(Color.parseColor("#3579DA"));
    	btnOK.setTypeface(null, Typeface.BOLD);
    }
    
    /**
     * Informational dialog about an unsigned checklist; OK only closes it.
     */
    public void ShowUnsignedChecklistDialog(){
    	AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(Html.fromHtml("\nThis task still has unsigned checklist.\nPlease sign off checklist to\ncomplete the task\n\n"));
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		
    		}
    	});
    	AlertDialog dialog = builder.show();
    	//for centre align of message
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
    	messageText.setTypeface(tf_dosis_book);
    	Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    	btnOK.setTextColor(Color.parseColor("#3579DA"));
    	btnOK.setTypeface(null, Typeface.BOLD);
    }
    
    /**
     * Shown when checklist validation fails or throws; OK only closes it.
     */
    public void ShowChecklistMandatoryDialog(){
    	AlertDialog.Builder  builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		
    		}
    	});
    	AlertDialog dialog = builder.show();
    	//for centre align of message
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
    	messageText.setTypeface(tf_dosis_book);
    	Button btnOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    	btnOK.setTextColor(Color.parseColor("#3579DA"));
    	btnOK.setTypeface(null, Typeface.BOLD);
    }

	/**
	 * Handles the completion answer only when IsSuccess is true. Status "01" shows the success
	 * alert and calls onStart, which reloads the list so the completed task drops out of the
	 * Active view; "07", "09" and "08" show the matching alerts, and any other code shows nothing.
	 */
	@Override
	public void onJobTaskCompletionLoaded(boolean IsSuccess,
			String StatusCode, String UserID, String TaskId, int result) {
			if(IsSuccess){
				if(StatusCode.equals("01")){
					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Task Completed Successfully", 0);
						onStart();
				}else if(StatusCode.equals("07")){
					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Task you have selected is already marked as Completed", 0);
				}else if(StatusCode.equals("09")){
					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"This task still has unsigned events. Please sign off all events to complete the task", 0);
				}else if(StatusCode.equals("08")){
					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),"Details submission failed for unknown reasons. Please Contact TK administrator", 0);
				}
		}
	}
	
	/**
	 * Reloads with the new filter from page 1, using the same four-way dispatch as load_StartUp.
	 * It reuses Str_CompanyId and Str_EntityId set there, so load_StartUp must have run first. The
	 * child modes send no filter and their queries add none, so the buttons do not change a child
	 * list.
	 */
	private void load_ListFilter() {
		LastRecordNo = 1;
		LastListSize = 0;
		lst_upflag = false;
		if(IsMyContact){ // contact module
			if(Args.containsKey("B_ViewTaskDetail")){
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(),2,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.", 0);
					}
				}else{
					if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(),2, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppTaskHelper taskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> mytasklist = taskHelper.getOfflineTaskListByQuery(FormQuery_childctask());

						if (mytasklist != null && mytasklist.size() > 0) {
							if (LV_ContactList != null) {
								Log.d(MODULE,TAG+ " Successfully loaded the contact task list in offline Mode :: size is - "+ mytasklist.size());
								Lst_Tasks = mytasklist;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			}else{
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.", 0);
					}
				}else{
					if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						
						AppTaskHelper taskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> mytasklist = taskHelper.getOfflineNewTaskListByQuery(FormQuery_ctask());

						if (mytasklist != null && mytasklist.size() > 0) {
							if (LV_ContactList != null) {
								Log.d(MODULE,TAG+ " Successfully loaded the contact task list in offline Mode :: size is - "+ mytasklist.size());
								Lst_Tasks = mytasklist;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			}		
		}else{
			if(Args.containsKey("B_ViewTaskDetail")){
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(),2,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.", 0);
					}
				}else{
					if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(),2, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppTaskHelper taskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> mytasklist = taskHelper.getOfflineTaskListByQuery(FormQuery_childbtask());
						if (mytasklist != null && mytasklist.size() > 0) {
							if (LV_ContactList != null) {
								Log.d(MODULE,TAG+ " Successfully loaded the business task list in offline Mode :: size is - "+ mytasklist.size());
								Lst_Tasks = mytasklist;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			}else{
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.", 0);
					}
				}else{
					if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo),4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppTaskHelper taskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> mytasklist = taskHelper.getOfflineNewTaskListByQuery(FormQuery_btask());
						if (mytasklist != null && mytasklist.size() > 0) {
							if (LV_ContactList != null) {
								Log.d(MODULE,TAG+ " Successfully loaded the business task list in offline Mode :: size is - "+ mytasklist.size());
								Lst_Tasks = mytasklist;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Makes the selected filter button black and bold and the other gray and light.
	 */
	private void update_FilterUI() {

		if (selectedFilterStatus == 1) {
			btnComplete.setTextColor(Color.GRAY);
			btnActive.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_bold);
			btnComplete.setTypeface(tf_dosis_light);
		} else {
			btnActive.setTextColor(Color.GRAY);
			btnComplete.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_bold);
		}
	}
	
	/**
	 * String.valueOf turns null into the text "null" before quoting; sqlEscapeString wraps the
	 * value in single quotes and doubles inner ones, so it's becomes 'it''s'.
	 */
	private static String sqlLiteral(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Only "1" gives true; "0", "true" and every other text give false, and a null argument throws
	 * a NullPointerException.
	 */
	public static boolean stringToBool(String s){
		if(s.equals("1")){
			return true;
		}else if(s.equals("0")){
			return false;
		}else{
			return false;
		}
	}
}
