/*
 * Shows the parts recorded for one job and lets the user save a work-completed note for it.
 * onCreate reads the job id and title from the arguments, onCreateView inflates the layout and
 * initUI binds the views, fonts and the More button in the action bar. onStart builds the More
 * menu and wires the click listeners. It then loads the parts, either through a LoadJobParts task
 * when online or from AppJobsHelper when offline, and LoadItems fills the list, the note text and
 * the empty-state label. Save and Sync posts the note through LoadJobPartsSaveAndSync, whose reply
 * arrives in onJobPartsSaveAndSyncLoaded. The More popup leads back to the job listing, or on to
 * the add-task and job-comments screens.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobPartsListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobParts;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobPartsSaveAndSync;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.listeners.JobPartsListener;
import com.ixbevia.teamkonnect.listeners.JobPartsSaveAndSyncListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadJobPartsListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadProductsListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadQuotationItemsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienJobPartsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienProductsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienQuotationItemsListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentJobParts extends Fragment implements JobPartsListener,
        JobPartsSaveAndSyncListener, AdapterView.OnItemClickListener,
        OfflienJobPartsListener, DownloadJobPartsListener,
        OfflienQuotationItemsListener, DownloadQuotationItemsListener,
        OfflienProductsListener, DownloadProductsListener{

	/**
	 * MODULE is the fixed log tag. TAG is static and is overwritten with the current method's name
	 * by most methods, so one value is shared by every instance of this fragment.
	 */
	public static final String MODULE = "FragmentJobParts";
	public static String TAG = "";
	
	/**
	 * Static, and set just before each fragment transaction, where it serves as both the fragment
	 * tag and the back stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	
	private FragmentManager mManager;
	ActionBarActivity mActivity;
	Context mContext;
	Bundle mSavedInstanceState;
	/**
	 * Written by _OnScrollListener with the index of the first visible row.
	 */
	int mSelectedPosition;
	/**
	 * Bundle keys. ARG_JOB_ID and ARG_JOB_TITLE are read in onCreate and passed on unchanged to
	 * the add-task and comments fragments, so those screens work on the same job.
	 */
	static final String ARG_LAST_REC_NO = "lastRecordNo";
	static final String ARG_LAST_LIST_SIZE = "lastListSize";
	static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
	static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";
	/**
	 * Sent as SearchText by FormMyContactUrl, and only when isAlphabetService is true.
	 */
	String Str_SearchTerm="";
	/**
	 * Both stay null when the fragment has no arguments; Str_JobId is then sent as a null JobId
	 * and used as a null key for the offline lookup.
	 */
	String Str_JobId,Str_Job_Title;
	int Tab_SelectIndex = 0;
	private TextView label_job_parts_title;
	private TextView topic_serial_no;
	private TextView topic_items;
	private TextView tpoic_qty;
	private TextView topic_view;
    private TextView work_completed;
	private TextView txt_work_completed;
	private TextView txt_no_job_parts;
	private RelativeLayout lytJobParts;
	private ListView listJobParts;
	private List <JobPartsClass> jobPartsClasses;
    private Button btnSaveAndSync;
    private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
    /**
     * Holds the first visible row, captured at the start of each LoadItems call.
     */
    private int listviewPosition;
	
	/**
	 * Backing data for the parts adapter. It is replaced wholesale by the online callback or the
	 * offline query, which is why LoadItems builds a new adapter each time instead of notifying
	 * the old one.
	 */
	ArrayList<JobPartsClass> Lst_Job_Parts;
	JobPartsListAdapter _AdapterPartsAdapter;
	Bundle Args;
	
	Button Btn_More;
	PopupWindow popupWindow;
	/**
	 * Filled by LoadMoreMenu. The titles are matched as literal strings in
	 * _OnMoreItemClickListener, so renaming an entry here needs the same change in that switch.
	 */
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;
	
	Button BtnLoadMore;

	AppJobsHelper appJobsHelper;
	
	/**
	 * Paging counters; ReInitializeValues sets them back to 1 and 0.
	 */
	private int LastRecordNo = 1,LastListSize=0;

	public FragmentJobParts() {
		// Empty constructor required for fragment subclasses
	}
		
	    
  	/**
  	 * Reacts only to the keyboard's Search action. Returning false leaves the event unconsumed, so
  	 * the editor's default handling still runs.
  	 */
  	TextView.OnEditorActionListener _onSearchTextEdit= new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ReInitializeValues();
                }
	            return false;
	        }
	};

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        //We need to create a onItemClickListener object for the event
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");

            try {
                // The popup is dismissed before any navigation, so it does not stay on screen over
                // the next fragment.
                MoreMenuModel menuModel = (MoreMenuModel) parent.getAdapter().getItem(
                        position);

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The case labels must equal the titles added in LoadMoreMenu exactly; a title
                // with no matching case does nothing.
                switch (menuModel.getTitle()) {
                    case "Job Listing": {
                        // popBackStack is asynchronous, so the entry count read next still
                        // includes this fragment's own entry. For example, with 3 entries (0, 1, 2
                        // = this screen), index count-2 = 1 is the entry that will be on top after
                        // the pop.
                        FragmentManager mManager = mActivity.getSupportFragmentManager();
                        mManager.popBackStack();
                        int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                        String lastFragmentName = mActivity.getSupportFragmentManager()
                                .getBackStackEntryAt(backStackCount-2).getName();
                        int lastFragmentId = mActivity.getSupportFragmentManager()
                                .getBackStackEntryAt(backStackCount - 2).getId();

                        // If the entry underneath is the search results screen, it is popped as
                        // well (inclusive), so the user lands one level further back, on entry 0
                        // in the example above.
                        if (lastFragmentName.equals("SearchJobListing")) {
                            mManager.popBackStack(lastFragmentId,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        break;
                    }
                    case "Add Task":
                        GotoAddJobTaskView();
                        break;
                    case "Job Comments":
                        GotoJobCommentsView();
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
     * Shared by the More button and the Save and Sync button, dispatching on the clicked view's
     * id.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                    case R.id.btnSaveAndSync:
                    {
                        // The keyboard is hidden before the upload starts. The note is trimmed, so
                        // surrounding spaces are not sent; an empty note is still sent, because no
                        // client-side check happens here.
                        HideKeyBoard();
                        String workCompleted = txt_work_completed.getText().toString().trim();
                        uploadJobPartsWorkComplete(workCompleted);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		        @Override
		        public void onCheckedChanged(RadioGroup group, int checkedId) {
		            switch(checkedId){
		                default:
		                    return;
		            }
		        }
		    };
		    
	/**
	 * Only onScroll does work: it records the first visible row into mSelectedPosition on every
	 * scroll callback.
	 */
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    	mSelectedPosition = firstVisibleItem ;
    }
};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {

            // The host activity is cached both as a Context and as an ActionBarActivity. A host of
            // any other type fails the cast, and that failure goes to the catch below and is
            // reported.
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = savedInstanceState;

            mManager = mActivity.getSupportFragmentManager();

            Lst_Job_Parts = new ArrayList<>();

            // Builds the adapter over an empty list, so it exists before any data has arrived.
            _AdapterPartsAdapter = new JobPartsListAdapter(mActivity, Lst_Job_Parts);

            Args = getArguments();
            // Without arguments the job id and title stay null and nothing is logged for them.
            if (Args != null) {
                Str_JobId = Args.getString(ARG_JOB_ID);
                Str_Job_Title = Args.getString(ARG_JOB_TITLE);

                Log.d(MODULE, TAG + " JobId - " + Str_JobId);
            }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_job_parts, container, false);

		// Loaded before initUI, which applies them to every label; mContext must already have been
		// set in onCreate.
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		
		try {			
			setHasOptionsMenu(false);
									
			if (view != null) {
				initUI(view);
			}
			
			if (savedInstanceState == null) {
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");
			}

		} catch(Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	/**
	 * Builds the endpoint from AppUtils.G_SITE_URL and runs the task on the thread-pool executor,
	 * so it can run alongside other AsyncTasks. The server reply comes back through
	 * onJobPartsSaveAndSyncLoaded, because this fragment is passed as the listener.
	 */
	public void uploadJobPartsWorkComplete(String workCompleted) {
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/UpdateWorkCompletedFromJobPartsByJobId";

		new LoadJobPartsSaveAndSync(mActivity, this, FormUploadPartsWorkCompletedUrl(workCompleted), Str_Url)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Binds the layout views that the fragment's other methods rely on. A failure here is only
	 * logged, and setAppTitle still runs because it sits outside the try.
	 */
	private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            label_job_parts_title = (TextView) view.findViewById(R.id.label_job_parts_title);
            topic_serial_no = (TextView) view.findViewById(R.id.topic_serial_no);
            topic_items = (TextView) view.findViewById(R.id.topic_items);
            tpoic_qty = (TextView) view.findViewById(R.id.tpoic_qty);
            topic_view = (TextView) view.findViewById(R.id.topic_view);
            work_completed = (TextView) view.findViewById(R.id.work_completed);
            txt_work_completed = (TextView) view.findViewById(R.id.txt_work_completed);

            txt_no_job_parts = (TextView) view.findViewById(R.id.txt_no_job_parts);
            lytJobParts = (RelativeLayout) view.findViewById(R.id.lyt_job_parts);
            listJobParts = (ListView) view.findViewById(R.id.list_job_parts);
            btnSaveAndSync = (Button) view.findViewById(R.id.btnSaveAndSync);

            // The More button lives in the activity's action bar custom view, not in this
            // fragment's layout, so it is looked up there and made visible here.
            Btn_More = (Button) mActivity.getSupportActionBar()
                    .getCustomView().findViewById(R.id.btnMore);

            Btn_More.setVisibility(View.VISIBLE);

            BtnLoadMore = new Button(mActivity);

            View mActionBarView = mActivity.getSupportActionBar().getCustomView();

            label_job_parts_title.setTypeface(tf_dosis_light);

            topic_serial_no.setTypeface(tf_dosis_light);
            topic_items.setTypeface(tf_dosis_light);
            tpoic_qty.setTypeface(tf_dosis_light);
            topic_view.setTypeface(tf_dosis_light);

            work_completed.setTypeface(tf_dosis_light);
            txt_work_completed.setTypeface(tf_dosis_light);

            txt_no_job_parts.setTypeface(tf_dosis_light);
            btnSaveAndSync.setTypeface(tf_dosis_light);

        } catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

		setAppTitle();
	}
	
  	/**
  	 * Sets the action bar title text to Jobs Manager in the Dosis Light face, loading the font
  	 * from assets again on each call.
  	 */
  	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			
  			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView()
  					.findViewById(R.id.textViewAppTitle);
  			
  			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
  			
  			lblAppHeaderView.setText("Jobs Manager");
  		} catch(Exception e) {
  			Log.e(MODULE, TAG + ", Exception Occurs " + e);
  		}
  	}

	/**
	 * Runs each time the fragment starts, including after returning from the add-task or comments
	 * screen, so the parts are fetched again every time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart:";
		Log.d(MODULE, TAG);
		
		try {
			
			mManager = mActivity.getSupportFragmentManager();
			
			// The menu and the listeners are set up before loading starts, so the buttons respond
			// while data is still on its way.
			LoadMoreMenu();
			
			SetListeners();
				
			// Network availability picks the data source: the JobScheduleParts service when
			// online, the local job database otherwise.
			if(AppUtils.isOnline(mContext))
            {
				String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/JobScheduleParts";
				
				// Runs on the thread-pool executor; the outcome arrives in onJobPartsLoaded with a
				// result code.
				new LoadJobParts(mActivity, this,
						FormUrl(), Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else{

				// A new AppJobsHelper is created for each offline load. A null result from
				// getJobParts hides the list and shows the empty-state label; a non-null list,
				// even an empty one, goes through LoadItems.
				appJobsHelper = new AppJobsHelper(mContext);

				Lst_Job_Parts = appJobsHelper.getJobParts(Str_JobId);
                if(Lst_Job_Parts != null) {
                    LoadItems();
                } else {
                    listJobParts.setVisibility(View.GONE);
                    txt_no_job_parts.setVisibility(View.VISIBLE);
                }

			}
					
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
	    }
	}
	
	/**
	 * Requires that initUI has already set Btn_More and btnSaveAndSync; both are routed to the
	 * same _OnClickListener.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
        btnSaveAndSync.setOnClickListener(_OnClickListener);
	}
	

	/**
	 * Rebuilt on every onStart. The order in which entries are added is the order they appear in
	 * the popup.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
			
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
			
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}


	/**
	 * Run from the search action. It builds a new adapter, sets the paging counters back to 1 and
	 * 0, and replaces Lst_Job_Parts with a fresh empty ArrayList.
	 */
	public void ReInitializeValues() {
		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
		try {
			_AdapterPartsAdapter = null;
			_AdapterPartsAdapter = new JobPartsListAdapter(mActivity, Lst_Job_Parts);
			
			LastRecordNo = 1;
			LastListSize = 0;
			Lst_Job_Parts.clear();
			Lst_Job_Parts = null;
			Lst_Job_Parts = new ArrayList<JobPartsClass>();

		} catch (Exception ex) {
			Log.d(MODULE, TAG + " " + ex.getMessage());
		}
	}
	
	
	/**
	 * Sizes the list to show every row at once. Each row is measured at up to the list's width
	 * with unconstrained height, and then one divider per row and 3 px per expandedGroupCount are
	 * added. Example: 4 rows of 60 px, a 1 px divider and a count of 4 give 240 + 4 + 12 = 256. A
	 * total below 10, as with no rows, becomes 200. Nothing happens when no adapter is set.
	 */
	private void setListViewHeight(ListView listView, int group, int expandedGroupCount) 
	{   
	    ListAdapter listAdapter = listView.getAdapter();

	    if (listAdapter != null) 
	    {
	        int totalHeight = 0;

	        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);

	        for (int i = 0; i < listAdapter.getCount(); i++) 
	        {
	            View groupItem = listAdapter.getView(i, null, listView);
	            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

	            totalHeight += groupItem.getMeasuredHeight();
	        }
	        
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        
	        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount())) + (expandedGroupCount * 3 );
	        if(height<10)
	          height = 200;
	        params.height = height;
	        
	        listView.setLayoutParams(params);
	        listView.requestLayout();
	    }
	}
	
	/**
	 * Builds the request body for the parts service: a single JobId pair taken from the arguments.
	 */
	public List<Pair<String, String>> FormUrl(){
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try	{
            nameValuePair.add(new Pair<String, String>("JobId",Str_JobId));
		} catch(Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Builds three pairs in this order: the logged-in user id, the job id and the trimmed note.
	 * The initial capacity of 2 simply grows.
	 */
	public List<Pair<String, String>> FormUploadPartsWorkCompletedUrl(String workCompleted){
		TAG = "FormUploadJobStatusUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try	{
			nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("JobID",Str_JobId));
			nameValuePair.add(new Pair<String, String>("WorkCompleted",workCompleted));

		} catch(Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
		}


		return nameValuePair;
	}

	/**
	 * Replaces content_frame with the add-task screen, carrying the same job id and title. The
	 * transaction is added to the back stack under Jobs Manager, so Back returns here and onStart
	 * reloads the parts.
	 */
	public void GotoAddJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);
		try {
            FRAGMENT_TITLE = "Jobs Manager";

			FragmentAddJobTask _FragmentAddJobTask = new FragmentAddJobTask();

			Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, Str_JobId);
            args.putString(ARG_JOB_TITLE, Str_Job_Title);

			_FragmentAddJobTask.setArguments(args);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_FragmentAddJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		 } catch(Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError e) {}
	}

    /**
     * Opens the job comments wall with the job id and title plus fixed EntityId and TaskFrom
     * strings; Back returns to this screen.
     */
    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Comments";

            FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();

            Bundle args = new Bundle();
            args.putString(ARG_JOB_ID, Str_JobId);
            args.putString(ARG_JOB_TITLE, Str_Job_Title);
            args.putString("EntityId", "5");
            args.putString("TaskFrom", "JobsManager");

            _FragmentJobHistoryWallList.setArguments(args);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame,
                    _FragmentJobHistoryWallList, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {}
    }
	
	/**
	 * Always adds UserID and RecordNumber, with the record number as a decimal string (21 becomes
	 * "21"). SearchText is added only for alphabet searches. CategoryId depends on the check
	 * against AppUtils.G_CATEGORYID.
	 */
	public List<Pair<String, String>> FormMyContactUrl(int RecordNo,boolean isAlphabetService){				
		TAG = "FormMyContactUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>();
		try	{
			nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));			
			if(!(AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000")))
			{
				nameValuePair.add(new Pair<String, String>("CategoryId",AppUtils.G_CATEGORYID));
			}
			if(isAlphabetService)
			{
				nameValuePair.add(new Pair<String, String>("SearchText", Str_SearchTerm));
			}			
			nameValuePair.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNo)));
		} catch(Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
		}
		return nameValuePair;
	}
	  	
	/**
	 * Uses the fragment root's window token. Before the view exists, getView() returns null, and
	 * the resulting exception is caught and only printed.
	 */
	public void HideKeyBoard() {
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager in = (InputMethodManager) mContext							
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(),0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}
	
	/**
	 * Returns true for every item, reporting each one as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
            default:
                break;
	    }
	    return true;
	}
	    
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }
	    
	    
	/**
	 * Rebuilds the display from Lst_Job_Parts, which must be non-null here. The work-completed
	 * note is taken from the first row only, and is an empty string when there are no rows.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        listviewPosition = listJobParts.getFirstVisiblePosition();
        _AdapterPartsAdapter = new JobPartsListAdapter(mActivity, Lst_Job_Parts);
        String workComplete="";
        if(Lst_Job_Parts.size() > 0) {
            JobPartsClass jobPartsClass = Lst_Job_Parts.get(0);
            workComplete = jobPartsClass.getWorkCompleted();
        }
        txt_work_completed.setText(workComplete);

        // The empty state is shown for zero rows, or for a single row whose description is null or
        // empty, so one blank placeholder row counts as no parts. Short-circuit || makes the null
        // test run before equals, so equals is never called on null. Example: one row with
        // description "" shows the label.
        if ((_AdapterPartsAdapter.getCount() == 0)
                || (_AdapterPartsAdapter.getCount() == 1 && Lst_Job_Parts.get(0).getItemDescription() == null)
                || (_AdapterPartsAdapter.getCount() == 1 && Lst_Job_Parts.get(0).getItemDescription().equals(""))) {

            txt_no_job_parts.setVisibility(View.VISIBLE);

        } else {
            if (_AdapterPartsAdapter.getCount() > 0) {
                if(Lst_Job_Parts.size() > 0) {
                    // Condition to avoid blank space when one row is empty
                    JobPartsClass jobPartsClass = Lst_Job_Parts.get(0);
                    // When the adapter is not attached, the list keeps any adapter it had before
                    // but is still made visible.
                    if (!jobPartsClass.getJobPartId().equals("")) {
                        listJobParts.setAdapter(_AdapterPartsAdapter);
                    }
                }
                txt_no_job_parts.setVisibility(View.GONE);
                listJobParts.setVisibility(View.VISIBLE);
                listJobParts.setOnItemClickListener(this);
            }

        }

        // Passes the row count as expandedGroupCount, so each row adds 3 px to the computed
        // height.
        setListViewHeight(listJobParts, 0, Lst_Job_Parts.size());
    }

	/**
	 * Creates a new PopupWindow on each tap and stores it in popupWindow, which the item handler
	 * later dismisses. It is focusable so it receives key input. Its width comes from the
	 * more_menu_width dimension, its height wraps the list, and it drops down from the More
	 * button.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try {
			popupWindow = new PopupWindow(mActivity);
			Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(_backgroundPopup);

			ListView LV_MoreMenu = new ListView(mActivity);
			LV_MoreMenu.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

			popupWindow.setFocusable(true);
			popupWindow.setContentView(LV_MoreMenu);
			LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);

			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);
		} catch(Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {}
	}
    
    public void parseJsonData() {
    	
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

    /**
     * Maps the task's result code. 1 together with success replaces the list and redraws it. 2
     * only shows the empty label. 3 or 4 shows the network toast, and 5 or 6 the load-failure
     * toast. Any other code changes nothing.
     */
    @Override
    public void onJobPartsLoaded(boolean IsSuccess, ArrayList<JobPartsClass> jobParts, int result) {
        TAG = "onJobPartsLoaded";
        Log.d(MODULE, TAG);
        if (IsSuccess && result == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the JobParts");

            Lst_Job_Parts = jobParts;
            LoadItems();
        } else if (result == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the JobParts but size is");

            txt_no_job_parts.setVisibility(View.VISIBLE);
        } else if (result == 3 || result == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result == 5 || result == 6) {
            Toast.makeText(mContext, " Sorry,could not load JobParts.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only when the call succeeded, and then StatusCode must be non-null. "01" shows a
     * success alert and "02" asks for the note. Other codes, and failed calls, give the user no
     * feedback.
     */
    @Override
    public void onJobPartsSaveAndSyncLoaded(boolean IsSuccess, String StatusCode, String UserID, String JobID, int result) {
	    if(IsSuccess){
            if(StatusCode.equals("01")) {
                AppUtils.showAlert(mActivity, "Job Parts", " Work Completed Details Updated Successfully. ", 0);
            }else if(StatusCode.equals("02")) {
                Toast.makeText(mContext, " Please enter Work Completed. ", Toast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    public void onDownloadJobPartsLoaded(boolean isSuccess) {

    }

    @Override
    public void onOfflienJobPartsLoaded(boolean isSuccess, ArrayList<JobParts> GetList, int result) {

    }

    @Override
    public void onDownloadQuotationItemsList(boolean isSuccess) {

    }

    @Override
    public void onOfflienQuotationItemsLoaded(boolean isSuccess, ArrayList<QuotationItemsClass> GetList, int result) {

    }

    @Override
    public void onDownloadProducts(boolean isSuccess) {

    }

    @Override
    public void onOfflienProductsLoaded(boolean isSuccess, ArrayList<ProductsClass> GetList, int result) {

    }
}
