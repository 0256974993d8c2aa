/*
 * A dialog that lets the user search business listings and pick one, handing the choice back to
 * its target fragment through SelectBusinessDialogListener. A search runs either online, through
 * the asynchronous LoadBusinessList task that reports back in onBusListLoaded, or offline, through
 * a paged SQL query on the local company database. Both paths put one batch in Lst_Business,
 * advance LastRecordNo by the batch size and call LoadItems, which appends the batch to the shared
 * adapter. A batch of 20 or more adds a "Load More" footer that fetches the next page with the
 * same term. The loaded rows, scroll position and paging counters are written to a bundle and read
 * back in onStart through PerformOnStartOperation.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BusLstListener so LoadBusinessList can call back into this dialog; onBusListLoaded is
 * the only callback with a body here.
 */
public class DialogFragmentBusinessList extends DialogFragment implements BusLstListener
{
	/**
	 * Fixed log tag for this class.
	 */
	public static final String MODULE="DiaFragBusinessList";
	/**
	 * Each method sets this to its own name before logging; it is static, so every instance shares
	 * it.
	 */
	public static String TAG="";
	/**
	 * Set by GotoSearchBusinessListing and used as both the fragment tag and the back stack entry
	 * name.
	 */
	public static String FRAGMENT_TITLE="";
	/**
	 * Keys for the scroll position, last batch size, next record number and saved rows in the
	 * state bundle.
	 */
	static final String ARG_BS_LIST="d_BusinessList", ARG_BS_LIST_POSITION="d_bsPosition", ARG_LAST_LIST_SIZE="d_lastListSize", ARG_LAST_REC_NO="d_lastRecordNo";
	/**
	 * ARG_SAVED_STATE is the key under the fragment arguments where PerformOnStartOperation looks
	 * for a saved-state bundle first.
	 */
	static final String ARG_SAVED_STATE="d_BusinessListSavedState",ARG_CATEGORY_ID="d_CategoryId", ARG_MY_ACCOUNT="d_BusinessListMyAccount";
	//Views
		Button BtnLoadMore;ListView LV_Alphabets,LV_BusinessList;TextView lbl_Empty;
	/**
	 * Search box; pressing the keyboard search action starts a new search from the first record.
	 */
	EditText Txt_Search; 
	
	/********************DATA**********************/
	int ListViewPosition, mSelectedPosition;
	Bundle Args,mSavedInstanceState;
	 /**
	  * Lst_Business holds only the latest batch that LoadItems appends; Lst_TotalBusiness holds
	  * every loaded row, rebuilt from the adapter for saving or read back from saved state.
	  */
	 ArrayList<BusinessListClass> Lst_Business,Lst_TotalBusiness;
	/**
	 * One-based number of the next record to fetch; sent as RecordNumber online, and offline the
	 * query offset is LastRecordNo-1, so after a first page of 20 it is 21 and the offset is 20.
	 */
	private int LastRecordNo=1;
	/**
	 * Size of the most recent batch; 20 or more means another page may exist, so the footer button
	 * is shown.
	 */
	private int LastListSize=0;
	/**
	 * Str_SearchTerm keeps the last non-empty search text so Load More can request further pages
	 * of the same search.
	 */
	String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListParentCompanies",Str_SearchTerm="";
	String Str_BusinessId="";
	/**
	 * Must be implemented by the target fragment, which receives the business the user taps.
	 */
	public interface SelectBusinessDialogListener {
        public void onFinishSelectBusiness(BusinessListClass _bs);
    }
	SelectBusinessDialogListener mCallBack;
	/***********************************Declarations*********************************/
	
	ActionBarActivity mActivity;
	Context mContext; 
	/**
	 * Assigned in onStart, so GotoSearchBusinessListing needs onStart to have run first.
	 */
	private FragmentManager mManager;
	/**
	 * Accumulates rows across pages; ReInitializeValues replaces it when a new search begins.
	 */
	BusinessListAdapter _AdapterBsList;
	 Fragment thisFragment;
	 /**
	  * The running load task; each new request cancels the previous one first, so the latest
	  * request is the one expected to deliver results.
	  */
	 AsyncTask<Void, Void, Integer> _LoadBusinessList;
	
	/***********************************Methods*********************************/
	   @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
		   super.onCreate(savedInstanceState);
		    TAG="onCreate"; Log.d(MODULE,TAG);
	    	try 
	    	{ 
		    	// If the host activity is not an ActionBarActivity this cast throws, and the catch
		    	// below logs and reports it.
		    	mContext=this.getActivity();mActivity=(ActionBarActivity)this.getActivity();
		    	thisFragment=this.getTargetFragment();
		    	// The caller must set a target fragment implementing SelectBusinessDialogListener
		    	// before showing the dialog, otherwise the cast fails or mCallBack stays null.
		    	mCallBack=(SelectBusinessDialogListener)thisFragment;
		    	 mSavedInstanceState=savedInstanceState;
		    		/********************ADAPTER**********************/
				 _AdapterBsList = new BusinessListAdapter(mActivity);
				 /********************DATA**********************/
		        Lst_Business = new ArrayList<BusinessListClass>();
				//Get Arguments
		        Args=this.getArguments();
		      
		    	
		     // Saved state is read here only when the dialog is recreated; onStart reads it again
		     // in any case.
		     if(savedInstanceState!=null)if(savedInstanceState!=null)
					{
						  PerformOnStartOperation();
					}
	    	 }
		     catch (Exception e){Log.e(MODULE,TAG+" Exception Occurs : "+e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());}
	    }
	   
	   @Override
		public void onAttach( Activity activity)
		{
			super.onAttach(activity);
			TAG="onAttach"; Log.d(MODULE,TAG);
		}
	   
	   @Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	    {
			// Inflated without attaching to the container; the dialog hosts the returned view.
			View view= inflater.inflate(R.layout.dialog_fragment_businesslist, container, false);
			TAG="CreateView"; Log.d(MODULE,TAG);
		     try 
		     { 
		      // With this false, the framework does not call onCreateOptionsMenu or
		      // onOptionsItemSelected for this fragment.
		      setHasOptionsMenu(false);
		      if(view!=null)initUI(view);
		     }
		     catch (Exception e){e.printStackTrace();Log.e(MODULE,TAG+" Exception Occurs : "+e);
		     BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());}
		   return view;
	  	}
	   /**
	    * Looks up the list, empty label and search box, then builds the footer button in code
	    * rather than from the layout.
	    */
	   private void initUI(View rootView) 
	   { 
		    TAG="initUI";
		    Log.d(MODULE,TAG);
		    try 
		    { 
		   
		    	LV_BusinessList = (ListView) rootView.findViewById(R.id.lvInDialogBusinessList);
		        lbl_Empty = (TextView) rootView.findViewById(R.id.lblEmptyInDialogBusinessList);
		        Txt_Search = (EditText) rootView.findViewById(R.id.txtSearchInDialogFragment);
		        // AddLoadMoreButton attaches and detaches this button as the list footer.
		        BtnLoadMore=new Button(mActivity);
		        setAppTitle(); 
		        
		    } 
		    catch (Exception e) {Log.e(MODULE,TAG+ 
		      ", Exception Occurs "+e);
		      } 
	   } 
	   /**
	    * Writes the title into the host action bar's custom view; if that view or textViewAppTitle
	    * is missing, the exception is logged and the title is left unchanged.
	    */
	   private void setAppTitle() 
	    { 
		     TAG="setAppTitle";
		     Log.d(MODULE,TAG);
		    
		     try 
		     { 
		     //GET ACTION BAR 
		      TextView 
		       lblAppHeaderView=(TextView)  
		       mActivity.getSupportActionBar()
		       .getCustomView()
		       .findViewById(R.id.textViewAppTitle);
		      // The typeface is loaded from the app's assets on every call.
		      lblAppHeaderView.setTypeface(Typeface
		        .createFromAsset(mContext.getAssets(), 
		          "font/Dosis-Light.ttf"));
		      lblAppHeaderView.setText("Business Listings");
		      
		     } 
		     catch (Exception e) 
		     {
		      Log.e(MODULE,TAG+ 
		        ", Exception Occurs "+e);
		      } 
		    } 
	    @Override
	    public void onStart() 
	    	{
	    		super.onStart();
	    		TAG = "onStart"; Log.d(MODULE, TAG);
	    		// Taken here because the fragment manager is needed only once the activity is
	    		// available.
	    		mManager= mActivity.getSupportFragmentManager();
	    	   
	    	    // Reloads paging counters and the saved rows from the arguments bundle or the
	    	    // saved instance state.
	    	    PerformOnStartOperation();
	    	    if (LV_BusinessList!= null)
		    	{
	    	    	// Shows the restored full list instead of the last batch alone; this is null
	    	    	// when no saved rows were found.
	    	    	Lst_Business=Lst_TotalBusiness;
	    			// On recreation a fresh adapter receives all restored rows, and the footer
	    			// comes back if the last batch was a full page.
	    			if(mSavedInstanceState!=null)
	    			{
						/********************ADAPTER**********************/
						 _AdapterBsList = new BusinessListAdapter(mActivity);
						 AddLoadMoreButton(LastListSize);
						 LoadItems();
	    			}
		    	}
	    	    // Clears the box each time the dialog becomes visible, so a restored list stays on
	    	    // screen with an empty search field.
	    	    Txt_Search.setText("");
	    	    Txt_Search.requestFocus();
	    	    HideKeyBoard();
	    	    SetListeners();
	    	}
	    
    /**
     * Needs initUI to have run, since it dereferences the list and the search box.
     */
    public void SetListeners() 
    {
  
    	LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
        LV_BusinessList.setOnScrollListener(_OnScrollListener);
    	Txt_Search.setOnEditorActionListener(_onSearchTextEdit);

    }
    /**
     * Reads the bundle stored under ARG_SAVED_STATE in the fragment arguments, or else the saved
     * state kept in mSavedInstanceState; both have the keys getSavedState and
     * onSaveInstanceState write.
     */
    public void PerformOnStartOperation()
	 {
    	 TAG = "PerformOnStartOperation"; Log.d(MODULE, TAG);
			// GET ARGUMENTS
		     Args=this.getArguments();
		     Log.d(MODULE,TAG+"Saved Instance State is "+Args);
			// A bundle passed in the arguments takes precedence over the framework's saved
			// instance state.
			if(Args!=null&&Args.getBundle(ARG_SAVED_STATE)!=null)
			{
				mSavedInstanceState=Args.getBundle(ARG_SAVED_STATE); 
			}
				if(mSavedInstanceState!=null)
					{
						// Missing keys read as 0, so LastRecordNo becomes 0 if the bundle lacks
						// ARG_LAST_REC_NO.
						mSelectedPosition=mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
						LastListSize=mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
						LastRecordNo=mSavedInstanceState.getInt(ARG_LAST_REC_NO);
						
						Log.d(MODULE,TAG+" Selected Business List Position "+mSelectedPosition);
						Log.d(MODULE,TAG+" Last List Size "+LastListSize);
						// Stays null when the bundle holds no list under ARG_BS_LIST.
						Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
					} 
	 }

    /**
     * Replaces the activity's content_frame with FragmentSearchBusinessList, passing the current
     * term and a false advanced-search flag, and adds the change to the back stack so Back returns
     * here.
     */
    public void GotoSearchBusinessListing
    ()
    {
         TAG="GotoSearchBusinessListing";
    	 Log.d(MODULE,TAG);
         try 
         {
        	 FRAGMENT_TITLE="SearchBusinessList";
        	 FragmentSearchBusinessList _FragmentSearchBusinessList=new FragmentSearchBusinessList();
        	 Bundle args=new Bundle();
             args.putString("B_SearchTerm",Str_SearchTerm);
             args.putBoolean("B_IsAdvancedSearch",false);
             Log.d(MODULE, TAG+" Search Term is "+Str_SearchTerm);
             _FragmentSearchBusinessList.setArguments(args);
               FragmentTransaction ObjTransaction = mManager.beginTransaction();
               //Replace whatever is in the content frame with this fragment,
               // and add the transaction to the back stack
               ObjTransaction.replace(R.id.content_frame,_FragmentSearchBusinessList , FRAGMENT_TITLE);
               // The back stack entry uses the same name as the fragment tag.
               ObjTransaction.addToBackStack(FRAGMENT_TITLE);
               // Commit the transaction
               ObjTransaction.commit();

          }
         catch (Exception ex){
        	TAG="GotoSearchBusinessListing"; Log.d(MODULE,TAG+" Exception Occurs "+ex);
          }
    }
	/**
	 * Runs the search for the trimmed box text, or shows a toast when it is empty; callers
	 * normally call ReInitializeValues first so results start at record 1.
	 */
	public void Search() 
		{
		   	TAG="Search";
		   	Log.d(MODULE,TAG);
		   	try
		   	{
		   		// The keyboard is hidden first so the results are not covered.
		   		HideKeyBoard();
			   	String Str_SearchText=Txt_Search.getText().toString().trim();
			   	if(Str_SearchText.length()>0)
				  {
					   Str_SearchTerm=Str_SearchText;
					  if(_LoadBusinessList!=null)_LoadBusinessList.cancel(true);	
					   if(AppUtils.isOnline(mContext))
							{
					   // Runs on the thread pool rather than the default serial executor; results
					   // arrive in onBusListLoaded.
					   _LoadBusinessList= new LoadBusinessList(mActivity,this, false,FormParentCompanyUrl(LastRecordNo),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
							else
							{
								// Offline path: reads one page of up to 20 companies from the
								// local database, limited to the current user's non-deleted
								// companies whose names contain the term, e.g. LastRecordNo 21
								// gives "limit 20,20".
								AppCompanyHelper compnyHelprObj=new AppCompanyHelper(mContext);
								// Quotes in the search term are doubled so it stays inside the SQL literal
								ArrayList<BusinessListClass> myCompList=compnyHelprObj.getCompanyListByQuery("Select distinct C.CompanyID,C.CompanyName,C.UserID from Company C Left Join CompanyCategory CC on C.CompanyId = CC.CompanyId Left Join Category IC on IC.CategoryID = CC.CategoryID Where C.CompanyID in (Select CompanyID from Company where  AccountManagerID='"+AppUtils.G_USERID+"' and DeletedFlag="+0+")  and C.CompanyName like '%"+Str_SearchTerm.replace("'", "''")+"%' limit "+(LastRecordNo-1)+",20");
								if(myCompList!=null&&myCompList.size()>0)
								{
									// Handled like the online success case: footer by batch size,
									// counter advanced, batch appended.
									LastListSize=myCompList.size();
									if (LV_BusinessList!= null)
									{
										AddLoadMoreButton(LastListSize);
						      			Lst_Business=myCompList;
						      			LastRecordNo+=LastListSize;
						      			LoadItems();
						      			}
								}
								else
								{
									// No local rows: show the empty label, hide the list and drop
									// the Load More footer.
									lbl_Empty.setVisibility(ListView.VISIBLE);
						 			LV_BusinessList.setVisibility(ListView.GONE);
						 			if(LV_BusinessList.getFooterViewsCount()>0)
						 			{
						 			Log.d(MODULE,TAG+" Footer view count >>> "+LV_BusinessList.getFooterViewsCount());
						 			LV_BusinessList.removeFooterView(BtnLoadMore);
						 			}
								}
							}		
				  }
			   	else
			   		Toast.makeText(mActivity, "Please enter search term ", Toast.LENGTH_LONG).show();
		   	}
		   	catch(Exception ex)
		   	{Log.d(MODULE,TAG+" "+ex.getMessage());}
   } 
	
	
    /**
     * Resets to an empty first page: a new adapter, no adapter on the list, LastRecordNo back to 1
     * and an empty batch; LoadItems then shows the empty label until results arrive.
     */
    public void ReInitializeValues(  )
    {
    	TAG = "ReInitializeValues"; Log.d(MODULE, TAG); 
    	 try 
	   			{
        		 _AdapterBsList=null;_AdapterBsList = new BusinessListAdapter(mActivity);
        		 LV_BusinessList.setAdapter(null);
        		 LastRecordNo=1;
        		 Lst_Business.clear();Lst_Business=null;Lst_Business = new ArrayList<BusinessListClass>();
        		 LoadItems();
	   			}

	   		 catch(Exception ex)
	   			 { 
	   				Log.d(MODULE,TAG+" "+ex.getMessage());
	   			 }
    }
    /**
     * Keeps the footer button in step with the last batch size: 20 rows adds it, or removes and
     * re-adds it if it is already there, so only one footer remains; 7 rows removes it.
     */
    public void AddLoadMoreButton(int GetLastListSize)
	    	{
	    		TAG = "LoadMoreButton"; Log.d(MODULE, TAG);
	    		BtnLoadMore.setText("Load More");
	    		if(GetLastListSize>=20)
	    		{
	    			Log.d(MODULE,TAG+" Items are greater than  >>> "+GetLastListSize);
	    			if(LV_BusinessList.getFooterViewsCount() == 0)
	    			{
	    				Log.d(MODULE,TAG+" IF Count 0 Executed Footer View Count Is  >>> "+LV_BusinessList.getFooterViewsCount());
	    			LV_BusinessList.addFooterView(BtnLoadMore);
	    			}
	    			else
	    			{
	    				Log.d(MODULE,TAG+" Else If Count > 0 Executed.Footer View Count Is  >>> "+LV_BusinessList.getFooterViewsCount());
	    				LV_BusinessList.removeFooterView(BtnLoadMore);
						LV_BusinessList.addFooterView(BtnLoadMore);
	    			}
	    		}
	    		else if((GetLastListSize<20)&&LV_BusinessList.getFooterViewsCount()>0)
	    		{
	    			Log.d(MODULE,TAG+" Footer view count >>> "+LV_BusinessList.getFooterViewsCount());
    				LV_BusinessList.removeFooterView(BtnLoadMore);
	    		}
	    		// Styling and the click listener are set again on every call; they replace the
	    		// previous values.
	    		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
	    		BtnLoadMore.setTextColor(Color.WHITE);
	    		// Add a button click listener to all ListViewFooter buttons.
	    		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	    	}
	    /**
	     * Fetches the next page for the current term starting at LastRecordNo, online through the
	     * load task or offline from the local database.
	     */
	    OnClickListener _OnLoadMoreClickListener=new OnClickListener()
  		{
  			@Override
  			public void onClick(View v) 
  			{
  				// Hide keyboard
  			    HideKeyBoard();
  			  if (AppUtils.isOnline(mContext)) 
  			  {
  				if(_LoadBusinessList!=null)_LoadBusinessList.cancel(true);
  				_LoadBusinessList=new LoadBusinessList(mActivity,DialogFragmentBusinessList.this, false,FormParentCompanyUrl(LastRecordNo),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  			  }
  			  else
  			  {
  				AppCompanyHelper compnyHelprObj=new AppCompanyHelper(mContext);
				// Quotes in the search term are doubled so it stays inside the SQL literal
				ArrayList<BusinessListClass> myCompList=compnyHelprObj.getCompanyListByQuery("Select distinct C.CompanyID,C.CompanyName,C.UserID from Company C Left Join CompanyCategory CC on C.CompanyId = CC.CompanyId Left Join Category IC on IC.CategoryID = CC.CategoryID Where C.CompanyID in (Select CompanyID from Company where  AccountManagerID='"+AppUtils.G_USERID+"' and DeletedFlag="+0+")  and C.CompanyName like '%"+Str_SearchTerm.replace("'", "''")+"%' limit "+(LastRecordNo-1)+",20");
  				if(myCompList!=null&&myCompList.size()>0)
				{
					LastListSize=myCompList.size();
					if (LV_BusinessList!= null)
		      		{
						AddLoadMoreButton(LastListSize);
		      			Lst_Business=myCompList;
		      			LastRecordNo+=LastListSize;
		      			LoadItems();
		      			}
				}
				else
				{
					// The empty label is shown only when nothing has loaded yet, so rows already
					// listed stay visible when the last full page turns out to be the end.
					if(_AdapterBsList.getCount()==0)
					{
					lbl_Empty.setVisibility(ListView.VISIBLE);
		 			LV_BusinessList.setVisibility(ListView.GONE);
					}
		 			if(LV_BusinessList.getFooterViewsCount()>0)
		 			{
		 			Log.d(MODULE,TAG+" Footer view count >>> "+LV_BusinessList.getFooterViewsCount());
		 			LV_BusinessList.removeFooterView(BtnLoadMore);
		 			}
				}
				
  			}
  			}
  		
  		};
  		/**
  		 * Decodes the resource into a new bitmap on each call and wraps it in a drawable using
  		 * this fragment's resources.
  		 */
  		public Drawable GetDrawable(int ResId)
	    {
	    	  TAG="GetDrawable";
     		 Log.d(MODULE,TAG);
	    	    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResId);
	    	    Drawable d1 = new BitmapDrawable(getResources(), bitmap);
	    	    return d1;
	    }
	    /**
	     * Appends the current batch to the shared adapter, so earlier pages stay listed; it then
	     * shows either the empty label or the list.
	     */
	    public void LoadItems()
	    {
	    	 TAG="LoadItems";
     		 Log.d(MODULE,TAG);	    	ListViewPosition = LV_BusinessList.getFirstVisiblePosition();
	    	//Load Data
	    	for(int j=0;j<Lst_Business.size();j++)
    		{
    		 //Adding Businesslist
	         _AdapterBsList.addItem(Lst_Business.get(j));
    		}
	    	
	    	if(_AdapterBsList.getCount()==0)
	    	{
	    		lbl_Empty.setVisibility(ListView.VISIBLE);
	  			LV_BusinessList.setVisibility(ListView.GONE);
	    	}
	    	else if(_AdapterBsList.getCount()>0)
	    	{
	    		// Set Adapter
    			LV_BusinessList.setAdapter(_AdapterBsList);
    			Log.d(MODULE,TAG+" Selected Business List Position >>>> "+mSelectedPosition);
    			// Setting the adapter again resets the scroll, so the position recorded by the
    			// scroll listener or restored state is applied here.
    			LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);
    			lbl_Empty.setVisibility(ListView.GONE);LV_BusinessList.setVisibility(ListView.VISIBLE);
	    	}
	    }
	    
	   
  
		/**
		 * Returns a new list of the entries whose company name starts with Str_Filter, compared
		 * case-sensitively; the input list is not changed.
		 */
		public ArrayList<BusinessListClass> GetStartsWith(String Str_Filter,ArrayList<BusinessListClass> GetList)
	 	{
	 		 TAG="GetStartsWith";
	    	
	    	Log.d(MODULE,TAG);
	    	ArrayList<BusinessListClass> _TempList = new ArrayList<BusinessListClass>();
	    	for(int i=0; i<GetList.size(); i++)
	    	{
	    		//Check StartsWith and Filter
	    		if(GetList.get(i).getCompanyName().startsWith(Str_Filter))
	    		{
	    			_TempList.add(GetList.get(i));
	    		}
	    	}
	    	return _TempList;
	 	}
	    /**
	     * Builds the SearchText and RecordNumber pairs sent to the service, e.g. term "acme" and
	     * record 21 give ("SearchText","acme") and ("RecordNumber","21").
	     */
	    public List<Pair<String, String>> FormParentCompanyUrl(int RecordNo) 
	    	{
	    		TAG = "FormUrl"; Log.d(MODULE, TAG); List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
	    	   try 
	    		{   
	    		 //Params to be sent
	    		 	nameValuePair.add(new Pair<String, String>("SearchText", Str_SearchTerm));
	    		 	nameValuePair.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNo)));
	    		} 
	    		 catch (Exception ex) 
	    			{
	    			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
	    			}
	    		 return nameValuePair;
	    	}
	    OnEditorActionListener _onSearchTextEdit = new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) 
			{
				// Only the keyboard's search action starts a fresh search; other editor actions
				// are ignored.
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					ReInitializeValues();
					Search();
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		};
		OnItemClickListener _OnItemClickListener=new OnItemClickListener()
  		{
  			@Override
  			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
  			{
  				 TAG="OnItemClickListener";
  	    		 Log.d(MODULE,TAG);
  					try
  					{
  						// The item comes from parent.getAdapter(), since a list with a footer
  						// wraps its adapter and positions must go through that wrapper.
  						BusinessListClass _item=(BusinessListClass) parent.getAdapter().getItem(position);
  						// The chosen business goes to the target fragment before the dialog
  						// closes.
  						mCallBack.onFinishSelectBusiness(_item);
  						CloseThis();
  					}
  					catch(Exception e)
  					{
  						Log.d(MODULE,TAG+" Exception Occurs");
  					}
  	    		  			
  			}
  		};
  		
  		OnScrollListener _OnScrollListener=new OnScrollListener()
  		{
  			@Override
  			public void onScrollStateChanged(AbsListView view, int scrollState) {
  			}
  			@Override
  			public void onScroll(AbsListView view, int FirstVisibleItem,
  					int visibleItemCount, int totalItemCount) 
  			{
  				// The first visible row is stored so state saving and LoadItems can return the
  				// list to it.
  				mSelectedPosition=FirstVisibleItem;
  			}
  		};
  		
  		/**
  		 * Dismisses the dialog and also pops the top entry of the activity's back stack.
  		 */
  		public void CloseThis()
  		{
  			this.dismiss();
  			mActivity.getSupportFragmentManager().popBackStack();
  		}
	    //*******************************TEXT WATCHER FOR SEARCH***************************************

		long startTime = System.currentTimeMillis(); 
	    
	    /**
	     * Time of the latest keystroke, set before each text change and read by the timer tasks.
	     */
	    private Date _lastTypeTime = null;     

	    /**
	     * Waits for a pause in typing: each change schedules a check one second later, which
	     * searches only if no key came since; keys at 0 ms and 400 ms give a check at 1000 ms that
	     * cancels, since 400+1000 > 1000, and a check at 1400 ms that searches.
	     */
	    TextWatcher _OnTextWatcherTextEdit=new TextWatcher() {
	    	
	    	  
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) 
	        { 
	           // Timer that checks after one second whether typing has stopped
	           final Timer t = new Timer();
	           TimerTask tt = new TimerTask() 
	           {
	               @Override
	               public void run() 
	               {
	                   Date myRunTime = new Date();
	                 if( (_lastTypeTime.getTime()+1000L ) <= myRunTime.getTime() )
	                 {
	                       // Resetting and searching touch views, so they run on the UI thread
	                       // rather than the timer thread.
	                       mActivity.runOnUiThread( new Runnable() 
	                       {
							@Override
							public void run() 
							{
								Log.d("<tag>", "typing finished!!!");
								ReInitializeValues();
								Search();
								
							}
	                       });
	                      
	                 }else
	                 {
	                       // Typing is still going on, so any running load is cancelled and
	                       // cleared.
	                       Log.d("<tag>", "Canceled");
	                       if(_LoadBusinessList!=null)
	                       	{
	                    	   _LoadBusinessList.cancel(true);
	                    	   _LoadBusinessList=null;
	                       	}
	                 }
	            }
	           };
	           t.schedule( tt,1000 );
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	        {
	        	 _lastTypeTime = new Date();    	
	          }
	        @Override
	        public void afterTextChanged(Editable s) {}
	        
	    };
	    /**
	     * Needs the fragment view, so it works only after onCreateView has returned a view.
	     */
	    public void HideKeyBoard() { 
	      TAG = "HideKeyBoard";
	      Log.d(MODULE,TAG);
	     
	      InputMethodManager in = (InputMethodManager) mContext 
	        .getSystemService(Context.INPUT_METHOD_SERVICE); 
	      in.hideSoftInputFromWindow(getView().getWindowToken(), 
	        0); 
	    } 
	 	    
	    /**
	     * Rebuilds Lst_TotalBusiness from every adapter row of view type 0, skipping rows of any
	     * other view type, so saved state holds all pages loaded so far.
	     */
	    public void SetTotalBusinessList()
	    {
	    	 TAG="SetTotalBusinessList";
	    	 Log.d(MODULE,TAG);
		  	  Lst_TotalBusiness=new ArrayList<BusinessListClass>();
		  	  
		  	  for(int i=0;i<_AdapterBsList.getCount();i++)
				{
					if(_AdapterBsList.getItemViewType(i)==0)
					{
						BusinessListClass _item=(BusinessListClass) _AdapterBsList.getItem(i);
						Lst_TotalBusiness.add(_item);
					}
				}
	    }
	    
	    /**
	     * Inflates the main menu, but it is not called while setHasOptionsMenu is false.
	     */
	    @Override
	  	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	  		super.onCreateOptionsMenu(menu, inflater);
	  		inflater.inflate(R.menu.main, menu);
	  	}

	  	/*
	  	 * A menu item is selected from action bar
	  	 */
	  	@Override
	  	public boolean onOptionsItemSelected(MenuItem item) {
	  		// Handle item selection
	  		switch (item.getItemId()) {
	  		
	  		
	  		default:
	  			break;
	  		}
	  		// Returning true reports every item as handled, though no item has its own case.
	  		return true;
	  	}
	  	/**
	  	 * Saves the scroll position, paging counters and all loaded rows, and keeps this bundle in
	  	 * mSavedInstanceState for the next PerformOnStartOperation.
	  	 */
	  	@Override
		    public void onSaveInstanceState(Bundle outState) {
		     super.onSaveInstanceState(outState);
		   	 TAG="onSaveInstanceState";
		           Log.d(MODULE,TAG); 
			     outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				 outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				 outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
			     Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
			     Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
			     Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
			     
					//Save Array items
				 SetTotalBusinessList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
				mSavedInstanceState=outState;
		    }
		    
		    /**
		     * Writes the same keys as onSaveInstanceState into a new bundle and leaves
		     * mSavedInstanceState untouched; PerformOnStartOperation reads such a bundle from the
		     * arguments under ARG_SAVED_STATE.
		     */
		    public Bundle getSavedState()
		    {
		    	Bundle outState=new Bundle();
		    	  TAG="getSavedState"; 
			           Log.d(MODULE,TAG); 
				     outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
					 outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
					 outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				     Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				     Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				     Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
			     
						//Save Array items
					 SetTotalBusinessList();
					outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
		    	return outState;
		    }

		/**
		 * Handles load results by code: 1 with success appends the page and advances the counters;
		 * 2 appends the list without advancing and removes the footer; 3 and 4 show a network
		 * toast; 5 and 6 show a load failure toast; any other code does nothing.
		 */
		@Override
		public void onBusListLoaded(boolean IsSuccess,
				ArrayList<BusinessListClass> GetList, int result) 
		{
			  TAG="onBusListLoaded";
     		 Log.d(MODULE,TAG);
			  if(IsSuccess&&result==1)
			  {
				  Log.d(MODULE,TAG+" Successfully loaded the business list size is - "+GetList.size());
				  // The footer is then shown only for a full page of 20 or more.
				  LastListSize=GetList.size();
				if (LV_BusinessList!= null)
	      		{
					AddLoadMoreButton(LastListSize);
	      			Lst_Business=GetList;
	      			LastRecordNo+=LastListSize;
	      			LoadItems();
	      			}
			  }
			  else if(result==2)
			  {
				  Log.d(MODULE,TAG+" Successfully loaded the business list but size is - "+GetList.size());
				  // LastRecordNo and LastListSize stay unchanged on this path.
				  Lst_Business=GetList;
	      			LoadItems();
	      			if(LV_BusinessList.getFooterViewsCount()>0)
		 			{
		 			Log.d(MODULE,TAG+" Footer view count >>> "+LV_BusinessList.getFooterViewsCount());
		 			LV_BusinessList.removeFooterView(BtnLoadMore);
		 			}
			  }
			 			else if ((result == 3) || (result == 4))
			 			{
			 				Toast.makeText(mContext," Turn on your network connection.",Toast.LENGTH_SHORT).show();
			 			}	
			 			
			 			else if(result==5||result==6)
			 			{
			 				Toast.makeText(mContext," Sorry,could not load business list.",Toast.LENGTH_SHORT).show();
			 			}
		}

		/**
		 * Business details, contacts and categories are not used by this dialog, so these
		 * callbacks do nothing.
		 */
		@Override
		public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj,
				int result) 
		{
			
		}

		@Override
		public void onContListLoaded(boolean IsSuccess,
				ArrayList<MyContactClass> GetList, int result) {
			
		}

		@Override
		public void onCatListLoaded(boolean IsSuccess,
				ArrayList<CategoryClass> GetList, int result) {
			
		}
		
	   
}
