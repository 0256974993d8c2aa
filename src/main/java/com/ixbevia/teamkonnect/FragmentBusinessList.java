/*
 * Shows a paged list of businesses or contacts for one category, grouped under A to Z and "#"
 * section headers, and lets the user load more rows, jump by letter, search and open a detail
 * screen. Online loads run LoadBusinessList on the thread pool, and the results come back through
 * the BusLstListener callbacks. Offline loads query the local company and contact tables on the
 * calling thread. Both paths set Lst_Business or Lst_MyContact, then call LoadItems or
 * LoadContactItems, which append sectioned rows to a shared adapter. Before each forward
 * navigation, the paging state and the mode flags held on MainActivity are packed into the
 * arguments bundle, and onStart reads them back when the fragment returns.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.AlphaListAdapter;
import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.adapters.CategoryListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/******************************************************************************
 * Description : This fragment shows the business list.
 *****************************************************************************/
public class FragmentBusinessList extends Fragment implements
		BusLstListener{
	/**
	 * Fixed log tag prefix. It is joined with the changing TAG value in every log line this class
	 * writes.
	 */
	public static final String MODULE = "FragmentBusinessList";
	/**
	 * Bundle keys shared by onSaveInstanceState, getSavedState, onStart and
	 * PerformOnStartOperation; the same key holds contacts or businesses depending on which mode
	 * flag was saved.
	 */
	static final String ARG_BS_LIST = "BusinessList";
	static final String ARG_BS_LIST_POSITION = "bsPosition";
	static final String ARG_LAST_LIST_SIZE = "lastListSize";
	static final String ARG_CATEGORY_ID = "CategoryId";
	static final String ARG_LAST_REC_NO = "lastRecordNo";
	static final String ARG_MY_CONTACT = "BusinessListMyContact";
	static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
	static final String ARG_ALL_ACCOUNTS = "BusinessListAllAccount";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	/**
	 * Reassigned at the start of most methods, so log lines and error reports carry the current
	 * method's name. Because it is static, all instances share one value, and a line can show the
	 * name set by whichever method ran last.
	 */
	public static String TAG = "";
	/**
	 * Set before each fragment transaction. It is used both as the fragment tag and as the
	 * back-stack entry name; GotoBusinessListing and GotoCatListing both use "BusinessList".
	 */
	public static String FRAGMENT_TITLE = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	Bundle mSavedInstanceState =null;
	Bundle Args = null;
	/**
	 * Index of the first visible row. The scroll listener updates it, both saved-state builders
	 * store it, and LoadItems and LoadContactItems restore it with setSelectionFromTop.
	 */
	int mSelectedPosition = 0;
	ListView LV_BusinessList;
	ListView LV_Alphabets;
	EditText Txt_Search;
	TextView lbl_Empty,lbl_Heading;
	Button Btn_More;
	private Typeface tf_dosis_book;
	ImageView Btn_Search;
	AlphaListAdapter _AdapterAlphaList;
	BusinessListAdapter _AdapterBsList;
	CategoryListAdapter _AdapterCatList;
	MyContactListAdapter _AdapterContList;
	MoreMenuAdapter _AdapterMoreMenu;
	/**
	 * Section keys in display order: 26 letters, then "#". The alphabet side list shows them, a
	 * tap indexes into this array, and the loaders walk it in order, so sections appear A to Z
	 * with "#" last.
	 */
	String[] _ArrObj = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z","#" };
	String[] _ArrObjSub = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	RadioGroup Rad_Grp;
	RadioButton Rad_Btn_MyContact;
	RadioButton Rad_Btn_MyAccounts;
	RadioButton Rad_Btn_AllAccounts;
	/**
	 * Becomes true after a letter tap. It makes GetCorrectUrl pick an alphabet endpoint and makes
	 * FormUrl and FormMyContactUrl add a SearchText parameter. ReInitializeValues leaves it set.
	 */
	boolean IsAlphabetService =false;
	boolean isTabContactChanged = true;
	/**
	 * Set to 1 for my accounts or 2 for all accounts from the arguments in onCreate. It is passed
	 * unchanged to the search fragment as "Tab_SelectIndex".
	 */
	int Tab_SelectIndex = 0;
	boolean IsMyAccountClick = false;
	boolean IsAllAccountsClick = false;
	/**
	 * Holds only the rows of the most recent load. LoadItems appends them to the adapter, so the
	 * adapter, not this list, holds everything shown so far.
	 */
	ArrayList<BusinessListClass> Lst_Business;
	ArrayList<CategoryClass> Lst_Category;
	ArrayList<MyContactClass> Lst_MyContact;
	/**
	 * Rebuilt from the adapter's item rows by SetTotalBusinessList so that the full list, without
	 * headers, can be saved as a parcelable list.
	 */
	ArrayList<BusinessListClass> Lst_TotalBusiness;
	ArrayList<CategoryClass> Lst_TotalCategory;
	ArrayList<MyContactClass> Lst_TotalContacts;
	ArrayList<MoreMenuModel> Lst_MoreMenu;	
	/**
	 * Category id and heading taken from the "B_CategoryId" and "B_CategoryName" arguments. The id
	 * feeds the offline queries and the CategoryId request parameter.
	 */
	String Str_CategoryId="",Str_CategoryName ="";
	Button BtnLoadMore;
	/**
	 * One-based number of the next record to fetch. It starts at 1 and grows by each page's size.
	 * Example: after pages of 20 and 20 it is 41, so the next offline query uses "limit 40,20".
	 */
	private int LastRecordNo = 1;
	/**
	 * Row count of the latest page. AddLoadMoreButton shows the footer only when this is 20 or
	 * more.
	 */
	private int LastListSize = 0;
	/**
	 * Service address chosen by GetCorrectUrl. It must be refreshed before each LoadBusinessList
	 * call because the mode flags may have changed.
	 */
	String Str_Url = "";
	PopupWindow popupWindow;
	int ListViewPosition;
	String Str_SearchTerm ="";
	private FragmentManager mManager;

	/**
	 * Override OnCreate Method
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On a fresh start, reads the mode and category from the arguments. When recreated, pulls
		// the saved bundle back out of the arguments.
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE,TAG);
		try
		{
			mContext = getActivity();
			// The host must be an ActionBarActivity. Otherwise the cast throws and the exception
			// is logged and reported by the catch below.
			mActivity = (ActionBarActivity)getActivity();
			mSavedInstanceState = savedInstanceState;
			// Fragment transactions in the Goto methods use the activity's support fragment
			// manager, not a child manager.
			mManager = mActivity.getSupportFragmentManager();
			_AdapterBsList = new BusinessListAdapter(mActivity);
			_AdapterContList = new MyContactListAdapter(mActivity);
			_AdapterAlphaList = new AlphaListAdapter(mActivity, _ArrObj);
			Lst_Business = new ArrayList<BusinessListClass>();
			Lst_MyContact = new ArrayList<MyContactClass>();
			Args = getArguments();
			// Only a fresh creation reads the navigation arguments. A recreated fragment keeps the
			// category id restored from its saved bundle.
			if (savedInstanceState == null) {
				if (Args != null) {
					// Writes a static flag on MainActivity that other screens and GetCorrectUrl
					// also read, so this fragment's mode becomes app-wide state.
					MainActivity.isMyAccountFlag = Args.getBoolean("B_IsMyAccount");
					Str_CategoryId = Args.getString("B_CategoryId");
					Str_CategoryName = Args.getString("B_CategoryName");	
					Log.d(MODULE, TAG +" Is My Account - " +MainActivity.isMyAccountFlag + " / CategoryId" + Str_CategoryId);				
					// Example: B_IsMyAccount true gives tab index 1 with the my-account click flag
					// set; false gives tab index 2 with the all-accounts click flag set.
					if(MainActivity.isMyAccountFlag){
						Tab_SelectIndex = 1;
						IsMyAccountClick = true;
						IsAllAccountsClick = false;
					}else
					{
						Tab_SelectIndex = 2;
						IsMyAccountClick = false;
						IsAllAccountsClick = true;
					}
				}
			}
			else {
				if (savedInstanceState != null) {
					// Reads the bundle that a Goto method stored under ARG_SAVED_STATE in the
					// arguments, not the savedInstanceState passed in here.
					PerformOnStartOperation();
				}				
			}
		}	catch (Exception e) {		
			e.printStackTrace();			
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
		}
	}
	
	/**
	 * Override On Attach Method
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE,TAG);
	}

	/**
	 * Override onCreateView Method
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_businesslist,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		// Loaded before initUI because initUI applies this typeface to the radio buttons and the
		// search box.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

		try {
			// Turns off this fragment's options menu, so onCreateOptionsMenu below is not called
			// for it.
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
            // All-accounts mode starts a network load without checking connectivity. A failed load
            // is reported back through onBusListLoaded.
            if(MainActivity.isAllAccountFlag)
		    {
            	GetCorrectUrl();
				// The first page is requested with LastRecordNo, normally 1. The three booleans
				// sit where the load-more handler passes the contact, my-account and all-account
				// flags.
				new LoadBusinessList(mActivity, this, false, true, false,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
	  			   executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		    }  
            else 
		    { 
		    	// Outside all-accounts mode, offline use falls back to the local company table.
		    	// That data is read in full, with no paging.
		    	if (AppUtils.isOnline(mContext)) {
		    		GetCorrectUrl();
		    		new LoadBusinessList(mActivity, this, false, true, false,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
		    		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	   
		    	}
		    	else
		    	{
		    		// Picks between two local queries. Any category id other than this fixed one
		    		// lists companies joined to that category; this id lists companies with no
		    		// category link.
		    		if (!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
					{
						AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
														
						// Every value is quoted through sqlLiteral before being spliced in. No
						// LIMIT is applied, so the whole matching set arrives as one list.
						String CompanyListQuery = "Select C.CompanyID,C.CompanyName,C.UserID from Company C " +
												  "Inner Join CompanyCategory CC on C.CompanyId = CC.CompanyId " +
												  "Inner Join Category IC on IC.CategoryID = CC.CategoryID " +
												  "Where C.CompanyID in " +
												  "(Select CompanyID from Company where AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" and DeletedFlag=0) " +
												  " and IC.CategoryID="+sqlLiteral(Str_CategoryId)+" order by CompanyName asc";
						
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
						
						if(myCompList != null && !myCompList.isEmpty()){								
							Log.d(MODULE,TAG +" Successfully loaded the business list in offline mode ::: size is - " +myCompList.size());
							// Example: 35 offline rows set LastListSize to 35 and move
							// LastRecordNo from 1 to 36.
							LastListSize = myCompList.size();
							if(LV_BusinessList != null)
							{
								// Hidden because the offline query already returned every matching
								// row, so there is nothing more to page in.
								BtnLoadMore.setVisibility(View.GONE);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							// No rows: the empty label replaces the list, and any Load More footer
							// is detached so it cannot trigger another load.
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_BusinessList.setVisibility(View.GONE);	
							 if (LV_BusinessList.getFooterViewsCount() > 0)  
							 { 
								 Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
							     LV_BusinessList.removeFooterView(BtnLoadMore);
							 }
						}	
					}
		    		else
					{
					    AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
																								
						// Lists only this user's undeleted companies that have no CompanyCategory
						// row, ordered by name.
						String CompanyListQuery = "Select  C.CompanyID,C.CompanyName,C.UserID from Company C " +					
												  "WHERE C.DeletedFlag=0 and C.CompanyID not in (Select CompanyID from CompanyCategory) and " +
												  "AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" order by CompanyName Asc";
												
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
						
						if(myCompList != null &&  myCompList.size() > 0)
						{							 									
							Log.d(MODULE,TAG +" Successfully loaded the uncategorised business list in offline mode ::: size is - " +myCompList.size());
							LastListSize = myCompList.size();
							if(LV_BusinessList!=null){
								BtnLoadMore.setVisibility(View.GONE);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_BusinessList.setVisibility(View.GONE);
							if (LV_BusinessList.getFooterViewsCount() > 0)  
							{
								Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
								LV_BusinessList.removeFooterView(BtnLoadMore);
							}
						}	
					}
		    	}		    		
		    }         
		}	catch (Exception e) {			
			e.printStackTrace();		
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
		}
		// The view is returned even if setup threw, so the screen still appears when a load step
		// fails.
		return view;
	}

	/**
	 * This method initializes UI objects.
	 * @param view
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			// Binds the layout views. A failure here is only logged, so later code can meet null
			// views.
			LV_BusinessList = (ListView) view.findViewById(R.id.lvInBusinessList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInBusinessList);
			Txt_Search = (EditText)view.findViewById(R.id.txtSearchInBusinessList);
			LV_Alphabets = (ListView) view.findViewById(R.id.lvAlphabetsInBusinessList);
			Rad_Grp = (RadioGroup) view.findViewById(R.id.radGrpInBusinessList);
			Rad_Btn_MyContact = (RadioButton) view.findViewById(R.id.radbtnMyConInBusinessList);
			Rad_Btn_MyAccounts = (RadioButton) view.findViewById(R.id.radbtnMyAcInBusinessList);
			Rad_Btn_AllAccounts = (RadioButton) view.findViewById(R.id.radbtnAllAcInBusinessList);
			Btn_Search = (ImageView) view.findViewById(R.id.btnGlobalSearchInBusinessList);
			// The Load More button is created in code, not inflated. It is attached and detached
			// as a list footer by AddLoadMoreButton and by the empty-result branches.
			BtnLoadMore = new Button(mActivity);
			lbl_Heading = (TextView)view.findViewById(R.id.lblHeadingInBL);
			// The More button lives in the action bar's custom view. The host must have set that
			// custom view, or this lookup throws and is logged.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			Rad_Btn_MyContact.setTypeface(tf_dosis_book);
			Rad_Btn_MyAccounts.setTypeface(tf_dosis_book);
			Rad_Btn_AllAccounts.setTypeface(tf_dosis_book);
			Txt_Search.setTypeface(tf_dosis_book);
			// Sets the shared action bar title each time the view is built, since other screens
			// change it.
			setAppTitle();

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}
	
	/**
	 * Set Application header title
	 */
	private void setAppTitle()
	{
		TAG = "setAppTitle";
    	Log.d(MODULE, TAG);
    	try
    	{	 
		   // Reads the title view from the same action bar custom view as the More button and
		   // applies the light typeface to it.
		   TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
		   lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
		   lblAppHeaderView.setText("Business Listings");
    	}
    	catch(Exception ex)
    	{
    		Log.e(MODULE, TAG + ", Exception Occurs " + ex);
    	}
	}

	/**
	 * Override onStart Method
	 */
	@Override
	public void onStart() {
		// Restores the state, selects the mode's radio button, builds the list from restored data,
		// then attaches the listeners, in that order.
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE,TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();
			
			// May replace mSavedInstanceState with the bundle stored in the arguments before it is
			// read below.
			PerformOnStartOperation();
			
			mManager = mActivity.getSupportFragmentManager();
			// On the first start this check runs before SetListeners, so the checked-change
			// listener is not yet attached when it fires.
			if(MainActivity.isMyAccountFlag){
				Rad_Grp.check(R.id.radbtnMyAcInBusinessList);	
			}else{
				Rad_Grp.check(R.id.radbtnAllAcInBusinessList);					
			}				
			
			if(LV_Alphabets != null){
			    // Attached on every start. The alphabet adapter was built once in onCreate from
			    // _ArrObj.
			    LV_Alphabets.setAdapter(_AdapterAlphaList);
			}
			
			if (LV_BusinessList != null) {
				// mSavedInstanceState may come from onCreate, from the arguments via
				// PerformOnStartOperation, or from onSaveInstanceState.
				if(mSavedInstanceState !=null){
					mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
		    		Log.d(MODULE,TAG+" Selected Category Position "+mSelectedPosition);
		    		LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
		    		LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
		    		// Only the flag for the mode that was saved was written. getBoolean returns
		    		// false for missing keys, so a bundle saved in all-accounts mode turns the
		    		// contact and my-account flags off.
		    		MainActivity.isMyContactFlag = mSavedInstanceState.getBoolean(ARG_MY_CONTACT);
		    		MainActivity.isMyAccountFlag = mSavedInstanceState.getBoolean(ARG_MY_ACCOUNT);
		    		MainActivity.isAllAccountFlag = mSavedInstanceState.getBoolean(ARG_ALL_ACCOUNTS);		    			    		
				}
				if(MainActivity.isMyContactFlag){
					if(mSavedInstanceState !=null){
	    		 		// The same ARG_BS_LIST key holds contacts or businesses. Which type is
	    		 		// read depends on the flag restored just above.
	    		 		Lst_TotalContacts = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
	    		 		Lst_MyContact = Lst_TotalContacts;
	    		 	}
				}else if(MainActivity.isAllAccountFlag){
					if(mSavedInstanceState !=null){
	    		 		Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);				
	    			    Lst_Business = Lst_TotalBusiness;
	    		 	}
				}else{
					if(mSavedInstanceState !=null){
						Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);			
						Lst_Business = Lst_TotalBusiness;
				    }
				}
				// Order of preference: a category list, then contacts, then businesses. Only the
				// first non-empty one is shown.
				if(Lst_Category != null && Lst_Category.size()>0){
					_AdapterCatList = new CategoryListAdapter(mActivity,Lst_Category);
					LV_BusinessList.setAdapter(_AdapterCatList);
					LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);
				}else if(Lst_MyContact != null && Lst_MyContact.size()>0){
					// A fresh adapter is needed because LoadContactItems appends. Reusing the old
					// one would show the restored rows twice.
					_AdapterContList = new MyContactListAdapter(mContext);
					LastListSize = Lst_MyContact.size();	
					// The footer comes back only if the restored list holds 20 or more rows, the
					// same rule used for a fresh page.
					AddLoadMoreButton(LastListSize);
					LoadContactItems();
				}else if(Lst_Business != null && Lst_Business.size()>0){
					_AdapterBsList = new BusinessListAdapter(mActivity);
					LastListSize = Lst_Business.size();	
					AddLoadMoreButton(LastListSize);
					LoadItems(); 
    		}
			}  		 
			// A null category name from the arguments shows as an empty heading.
			lbl_Heading.setText(Str_CategoryName);
			LoadMoreMenu();
			// Clears any leftover search text on every start.
			Txt_Search.setText("");
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();		
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
		}
	}

	/**
	 * This method set listeners on different objects.
	 */
	public void SetListeners() {
		// Called at the end of onStart, so the listeners are re-attached each time the fragment
		// becomes visible. The three radio buttons, the search icon and the More button share one
		// click listener.
		LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
		LV_BusinessList.setOnScrollListener(_OnScrollListener);
		LV_Alphabets.setOnItemClickListener(_OnAlphaItemClickListener);
		Rad_Grp.setOnCheckedChangeListener(_OnCheckedChangeListener);
		Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
		Btn_Search.setOnClickListener(_OnClickListener);
		Btn_More.setOnClickListener(_OnClickListener);
		Rad_Btn_MyContact.setOnClickListener(_OnClickListener);
		Rad_Btn_MyAccounts.setOnClickListener(_OnClickListener);
		Rad_Btn_AllAccounts.setOnClickListener(_OnClickListener);
		
		
	}
	
    /**
     * Perform some operation on fragment start
    */
    public void PerformOnStartOperation()
    {
    	// Reads the bundle that a Goto method stored in the arguments before navigating away, and
    	// restores the mode flags, position, paging values and saved list.
    	TAG = "PerformOnStartOperation";
    	Log.d(MODULE,TAG);
    	try
    	{
	    	Args = getArguments();
	    	Log.d(MODULE,TAG +"Saved Instance State is " + Args);
	    	if(Args != null){
				// If no Goto method has stored a bundle, this is null and nothing below runs.
				mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
				if( mSavedInstanceState !=null){
					// All three flags are read, but the bundle holds only one, so the other two
					// become false.
					MainActivity.isMyContactFlag = mSavedInstanceState.getBoolean(ARG_MY_CONTACT);
					MainActivity.isAllAccountFlag = mSavedInstanceState.getBoolean(ARG_ALL_ACCOUNTS);
					MainActivity.isMyAccountFlag = mSavedInstanceState.getBoolean(ARG_MY_ACCOUNT);
		    		if(MainActivity.isMyContactFlag){
		    			// Each branch restores the same paging values. Only the key read for the
		    			// list type and the category id differ.
		    			mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
			    		Log.d(MODULE,TAG+" Selected Category Position "+mSelectedPosition);				    			
			    		LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
			    		LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);			    		
			    		// Contacts go straight into Lst_MyContact, while businesses go to
			    		// Lst_TotalBusiness; onStart then copies them into Lst_Business.
			    		Lst_MyContact = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);					    		
		    		}else if(MainActivity.isAllAccountFlag){
		    			mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
			    		Log.d(MODULE,TAG+" Selected Category Position "+mSelectedPosition);				    			
			    		LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
			    		LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);			    		
			    		Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);			    		
		    		}else{
		    			mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
		    			LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
		    			// Only the my-accounts branch restores the category id; the contact and
		    			// all-accounts branches keep whatever id the arguments gave.
		    			Str_CategoryId = mSavedInstanceState.getString(ARG_CATEGORY_ID);
		    			LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
		    			Log.d(MODULE,TAG+" Selected Business List Position "+mSelectedPosition);
		    			Log.d(MODULE,TAG+" Last List Size "+LastListSize);				    		
		    			Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);					     			
		    		}								
				}
			}
    	}catch(Exception ex)	{			
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
    }    
	
	/**
	 * This method loads the more menu.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
    	Log.d(MODULE,TAG);
		try {
		// Builds the popup's single entry. Position 0 in the more-menu click listener matches this
		// "Add Business" row.
		Lst_MoreMenu = new ArrayList<MoreMenuModel>();
		Lst_MoreMenu.add(new MoreMenuModel("Add Business",R.drawable.addbusiness_nor_640));
		_AdapterMoreMenu = new MoreMenuAdapter(mActivity,Lst_MoreMenu);
		} catch (Exception ex) {
			Log.d(MODULE, TAG + " Exception Occurs " + ex);
		}
	}
	
	/**
	 * This method go to search business lisitng fragment.
	 */
	public void GotoSearchBusinessListing() {
		TAG = "GotoSearchBusinessListing";
    	Log.d(MODULE,TAG);
		try
		{
			// Snapshots the current list into the arguments so that Back to this fragment restores
			// it. This needs Args to be set; a fragment created without arguments throws here and
			// the error is only logged.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			Log.d(MODULE,TAG +"Saved Instance State is " + Args);
			FRAGMENT_TITLE = "SearchBusinessList";
			FragmentSearchBusinessList _FragmentSearchBusinessList = new FragmentSearchBusinessList();
			Bundle args = new Bundle();
			// The trimmed search text from Search is passed as B_SearchTerm, with advanced search
			// off.
			args.putString("B_SearchTerm",Str_SearchTerm);
			args.putBoolean("B_IsAdvancedSearch", false);
			args.putInt("Tab_SelectIndex", Tab_SelectIndex);
			Log.d(MODULE,TAG+ " Search Term is "+Str_SearchTerm);
			_FragmentSearchBusinessList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			// Replaces the content frame and adds a back-stack entry, so Back returns here and
			// onStart rebuilds the list from the stored bundle.
			ObjTransaction.replace(R.id.content_frame, _FragmentSearchBusinessList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}catch(Exception ex)	{			
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method go to global search fragment.
	 */
	public void GotoGlobalSearchFragment() {
		TAG = "GotoGlobalSearchFragment";
    	Log.d(MODULE,TAG);
		try
		{
			// Closes the soft keyboard before leaving, while this fragment's view still exists.
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "GlobalSearchFragment";
			FragmentGlobalSearch _FragmentGlobalSearch = new FragmentGlobalSearch();
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentGlobalSearch,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();	
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method go to business detail fragment.
	 */
	public void GotoBusinessDetailFragment(String Str_CompanyId, boolean isAllAccount) {
		TAG = "GotoBusinessDetailFragment";
    	Log.d(MODULE,TAG);
		try
		{
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "BusinessDetailFragment";
			Bundle args = new Bundle();
			args.putString("B_CompanyId", Str_CompanyId);
			args.putBoolean("isAllAccount", isAllAccount);
			FragmentBusinessDetail _FragmentBusinessDetail = new FragmentBusinessDetail();
			_FragmentBusinessDetail.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentBusinessDetail,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();	
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method go to business listing fragment.
	 */
	public void GotoBusinessListing(String Str_CategoryId, String Str_CategoryName) {
		// Opens another instance of this fragment for a category. My-account mode is taken from
		// the checked radio button, and this screen's own state is not stored first.
		TAG = "GotoBusinessListing";
    	Log.d(MODULE,TAG);
		try
		{
			FRAGMENT_TITLE = "BusinessList";
			FragmentBusinessList _FragmentBusinessList = new FragmentBusinessList();
			Bundle args = new Bundle();
			if(Rad_Grp.getCheckedRadioButtonId() == R.id.radbtnMyAcInBusinessList){
				args.putBoolean("B_IsMyAccount", true);
			}else{
				args.putBoolean("B_IsMyAccount", false);
			}
			args.putString("B_CategoryId",Str_CategoryId);
			args.putString("B_CategoryName", Str_CategoryName);
			_FragmentBusinessList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentBusinessList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();	
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method go to category list fragment.
	 */
	public void GotoCatListing(boolean isMyCon,boolean isMyAcc,boolean isAllAcc) {
		// Opens the category list with exactly one of the three mode booleans set, as chosen by
		// the radio click, and with "drawer" false.
		TAG = "GotoCatListing";
    	Log.d(MODULE,TAG);
		try
		{
			FRAGMENT_TITLE = "BusinessList";
			FragmentCategoryList _FragmentcatList = new FragmentCategoryList();
			Bundle args = new Bundle();
			args.putBoolean("IsMyCon", isMyCon);
			args.putBoolean("IsMyAcc", isMyAcc);
			args.putBoolean("IsAllAcc", isAllAcc);
			args.putBoolean("drawer", false);
			_FragmentcatList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentcatList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();	
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/* This method opens contact detail page.*/
	protected void GoToContactDetail(MyContactClass _MyContactClass) {
		// Opens the contact screen for the tapped contact, passed as a parcelable under
		// B_BusinessObject with IsMyContact true.
		TAG ="GoToContactDetail";
    	Log.d(MODULE,TAG);
		try {		
			HideKeyBoard();
			FRAGMENT_TITLE = "ContactListFragment";
			// This local Bundle hides the Args field, so this fragment's own arguments are left as
			// they were.
			Bundle Args = new Bundle();
			Args.putParcelable("B_BusinessObject", _MyContactClass);
			Args.putBoolean("IsMyContact", true);
			FragmentContactList _FragmentContactList = new FragmentContactList();
			_FragmentContactList.setArguments(Args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentContactList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();			
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}		
	}
	
	/**
	 * This method go to add business fragment.
	 */
	public void GotoAddBusinessFragment(boolean isAllAccount) {
		// Stores state, then opens the add-business screen. The mode flag is passed on so the new
		// screen knows whether it came from all accounts.
		TAG = "GotoAddBusinessFragment";
    	Log.d(MODULE,TAG);
		try
		{
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "AddBusinessFragment";
			Bundle args = new Bundle();
			args.putBoolean("isAllAccount", isAllAccount);
			FragmentAddBusiness _FragmentAddBusiness = new FragmentAddBusiness();
			_FragmentAddBusiness.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddBusiness,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();	
		}catch(Exception ex){
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method sets the correct url according to state.
	 */
	public void GetCorrectUrl() {
		// Maps the three mode flags and IsAlphabetService to a service address. Example:
		// my-account true, others false, no letter tap gives GetMyAccBusinessByUser.
		TAG = "GetCorrectUrl";
    	Log.d(MODULE,TAG);
		
    	if (MainActivity.isMyContactFlag && !MainActivity.isMyAccountFlag && !MainActivity.isAllAccountFlag && !IsAlphabetService) {
			Str_Url = AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetMyAccContactsByUser";
		} else if (!MainActivity.isMyContactFlag && MainActivity.isMyAccountFlag && !MainActivity.isAllAccountFlag && !IsAlphabetService) {
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetMyAccBusinessByUser";
		} else if (!MainActivity.isMyContactFlag && !MainActivity.isMyAccountFlag && MainActivity.isAllAccountFlag && !IsAlphabetService){
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetAllAccBusinessDetails";
		} else if (!MainActivity.isMyContactFlag && MainActivity.isMyAccountFlag && !MainActivity.isAllAccountFlag && IsAlphabetService){
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetMyAccBusinessByAlphabets";
		} else if (!MainActivity.isMyContactFlag && !MainActivity.isMyAccountFlag && !MainActivity.isAllAccountFlag && !IsAlphabetService){
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetAllAccBusinessDetails";
		} else if (!MainActivity.isMyContactFlag && !MainActivity.isMyAccountFlag && IsAlphabetService){
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetAllAccBusinessByAlphabets";
		} else {
			Str_Url =  AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/GetMyAccContactBySearch";
		}
	}
	
	/**
	 * This method reinitialize the values of different objects.
	 */
	public void ReInitializeValues(){
		// Resets the adapters, lists and paging to a first-page state before a letter tap or a new
		// search. The footer and IsAlphabetService are not reset here.
		TAG = "ReInitializeValues";
    	Log.d(MODULE,TAG);
		try {
			_AdapterBsList = null;
			_AdapterBsList = new BusinessListAdapter(mActivity);
			_AdapterContList = null;
			_AdapterContList = new MyContactListAdapter(mContext);
			LV_BusinessList.setAdapter(null);
			// Paging restarts at record 1 with no previous page, so the next request fetches the
			// first page.
			LastRecordNo = 1;
			LastListSize  = 0;
			// clear() empties the list object itself. After onStart assigns Lst_Business from
			// Lst_TotalBusiness, this also empties that saved list.
			Lst_Business.clear();
			Lst_Business = null;
			Lst_Business = new ArrayList<BusinessListClass>();
			Lst_MyContact.clear();
			Lst_MyContact = null;
			Lst_MyContact = new ArrayList<MyContactClass>();
		} catch (Exception ex) {
			Log.d(MODULE, TAG + " " + ex.getMessage());
		}
	}
	
	/**
	 * This method calls when user performs search operation.
	 */
	public void Search(){
		// Trims the input. An empty or whitespace-only term shows a toast instead of navigating.
		HideKeyBoard();
		Str_SearchTerm = Txt_Search.getText().toString().trim();
		if(Str_SearchTerm.length() > 0){
			GotoSearchBusinessListing();
		}else{
			Toast.makeText(mActivity,"Please enter search keyword",Toast.LENGTH_LONG).show();
		}		
	}
	
	/**
	 * This method adds load more button to listview.
	 */
	public void AddLoadMoreButton(int GetLastListSize) {
		// Applies the paging rule: a page of 20 or more rows means more may exist. Example: 20
		// rows attach the footer, 7 rows detach it.
		TAG = "LoadMoreButton";
    	Log.d(MODULE,TAG);
		BtnLoadMore.setText("Load More");
		if (GetLastListSize >= 20) {
			Log.d(MODULE, TAG + " Items are greater than  >>> "+ GetLastListSize);
			if (LV_BusinessList.getFooterViewsCount() == 0) {
				Log.d(MODULE,TAG +" IF Count 0 Executed Footer View Count Is  >>> "+ LV_BusinessList.getFooterViewsCount());
				LV_BusinessList.addFooterView(BtnLoadMore);
			} else {
				Log.d(MODULE,TAG +" Else If Count > 0 Executed.Footer View Count Is  >>> "+ LV_BusinessList.getFooterViewsCount());
				// When a footer already exists, it is removed and added back so this one button
				// stays the list's single footer.
				LV_BusinessList.removeFooterView(BtnLoadMore);
				LV_BusinessList.addFooterView(BtnLoadMore); 
			}
		} else if (GetLastListSize < 20 && LV_BusinessList.getFooterViewsCount() > 0) { 
			Log.d(MODULE,TAG +" Footer view count >>> "+ LV_BusinessList.getFooterViewsCount());
			LV_BusinessList.removeFooterView(BtnLoadMore);
		} 
		// Style and click handler are re-applied on every call, including calls that detach the
		// footer.
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background); 
		BtnLoadMore.setTextColor(Color.WHITE); 
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener); 
	}

	/**
	 * This method return drawable object for given resource id.
	 * @param ResId
	 */
	public Drawable GetDrawable(int ResId) {
		// Decodes the resource into a Bitmap and wraps it with this fragment's resources, so it
		// depends on the fragment being attached.
		TAG = "GetDrawable";
    	Log.d(MODULE,TAG);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResId);
		Drawable d = new BitmapDrawable(getResources(), bitmap);
		return d;
	}

	/**
	 * This method loads the contact list on list view.
	 */
	public void LoadContactItems() {
		// Groups the newly loaded contacts under section headers and appends them to the existing
		// contact adapter. Earlier pages stay in place.
		TAG = "LoadContactItems";
    	Log.d(MODULE,TAG);
		try {			
			// Letter keys use a case-insensitive prefix match. Only "#" takes the else branch and
			// collects names whose first character is not a letter.
			for (int i = 0; i < _ArrObj.length; i++) {
				String _ArrObjId = _ArrObj[i].toString();
				if (Character.isLetter(_ArrObjId.charAt(0))) {
					if (Lst_MyContact != null) {
						ArrayList<MyContactClass> _TempList = GetContactStartsWith(_ArrObjId, Lst_MyContact);
						if (_TempList.size() > 0) {
							// Stops a header from repeating when a later page adds more names
							// under a letter that is already shown.
							if (!IsHeaderContactAddedAlready(_ArrObjId)) {
								_AdapterContList.addSectionHeaderItem(_ArrObjId);
							}
							for (int j = 0; j < _TempList.size(); j++) {
								_AdapterContList.addItem(_TempList.get(j));
							}
						}
					}
				} else {
					int NonAlpahCount = 0;
					ArrayList<MyContactClass> _TempListOne = new ArrayList<MyContactClass>();
					if (Lst_MyContact != null) {
						for (int j = 0; j < Lst_MyContact.size(); j++) {
							// Throws on an empty contact name; the exception ends the whole load
							// and is only logged.
							char str = Lst_MyContact.get(j).getContactName().charAt(0);
							if (!Character.isLetter(str)) {
								NonAlpahCount++;
								_TempListOne.add(Lst_MyContact.get(j));
							}
						}
						if (_TempListOne.size() > 0) {
							if (!IsHeaderContactAddedAlready(_ArrObjId)) {
								_AdapterContList.addSectionHeaderItem(_ArrObjId);
							}
							for (int j = 0; j < _TempListOne.size(); j++) {
								_AdapterContList.addItem(_TempListOne.get(j));
							}
						}
					}
				}
			}
			
			// The empty label appears only when the adapter, including earlier pages, has no rows
			// at all.
			if (_AdapterContList.getCount() == 0) {
				lbl_Empty.setVisibility(View.VISIBLE);
				LV_BusinessList.setVisibility(View.GONE);
			}else if(_AdapterContList.getCount() > 0){
				LV_BusinessList.setAdapter(_AdapterContList);
				Log.d(MODULE,TAG +" Selected Business List Position >>>> "+mSelectedPosition);
				LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0); 
				lbl_Empty.setVisibility(View.GONE);
				LV_BusinessList.setVisibility(View.VISIBLE);
			}
		}	catch (Exception e) {			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method loads list on list view.
	 * @param GetList
	 */
	public void LoadItems(ArrayList<CategoryClass> GetList) {
		// Shows categories in the same list view, replacing the adapter instead of appending. A
		// non-empty result detaches the Load More footer.
		TAG = "LoadItems";
    	Log.d(MODULE,TAG);
		try {
			if(LV_BusinessList !=null){
				// Kept so that onStart can rebuild the category adapter from it on a later start.
				Lst_Category = GetList;
				_AdapterCatList = new CategoryListAdapter(mActivity,GetList);
				if (_AdapterCatList.getCount() == 0) {
					lbl_Empty.setVisibility(View.VISIBLE);
					LV_BusinessList.setVisibility(View.GONE);
				}else if(_AdapterCatList.getCount() > 0){
					LV_BusinessList.setAdapter(_AdapterCatList);
					Log.d(MODULE,TAG +" Selected Search Business List Position >>>> "+mSelectedPosition); 
					
					lbl_Empty.setVisibility(View.GONE);
					LV_BusinessList.setVisibility(View.VISIBLE);
					LV_BusinessList.removeFooterView(BtnLoadMore); 
				}
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method loads the business list on list view.
	 */
	public void LoadItems() {
		// Groups Lst_Business under section headers and appends the rows to _AdapterBsList, which
		// keeps earlier pages.
		TAG = "LoadItems";
    	Log.d(MODULE,TAG);
		try {
			
			// Example: [Acme, beta, 3M] gives header A with Acme, header B with beta, and header #
			// with 3M, because matching ignores case.
			for (int i = 0; i < _ArrObj.length; i++) {
				String _ArrObjId = _ArrObj[i].toString();
				if (Character.isLetter(_ArrObjId.charAt(0))) {					
					ArrayList<BusinessListClass> _TempList = GetStartsWith(	_ArrObjId, Lst_Business);
					if (_TempList.size() > 0) {
						if (!IsHeaderAddedAlready(_ArrObjId)) {
							_AdapterBsList.addSectionHeaderItem(_ArrObjId);
						}
						for (int j = 0; j < _TempList.size(); j++) {							
							_AdapterBsList.addItem(_TempList.get(j));
						}
					}
				} else {
					int NonAlpahCount = 0;
					ArrayList<BusinessListClass> _TempListOne = new ArrayList<BusinessListClass>();
					for (int j = 0; j < Lst_Business.size(); j++) {
						// An empty company name makes charAt throw. The exception stops the whole
						// load and is only logged.
						char str = Lst_Business.get(j).getCompanyName().charAt(0);
						if (!Character.isLetter(str)) {
							NonAlpahCount++;
							_TempListOne.add(Lst_Business.get(j));
						}
					}
					if (_TempListOne.size() > 0) {
						if (!IsHeaderAddedAlready(_ArrObjId)) {
							_AdapterBsList.addSectionHeaderItem(_ArrObjId);
						}
						for (int j = 0; j < _TempListOne.size(); j++) {
							_AdapterBsList.addItem(_TempListOne.get(j));							
						}
					}
				}
			}	
			
			// Checks the adapter's total, so a later page with no rows still leaves earlier rows
			// visible.
			if (_AdapterBsList.getCount() == 0) {
				lbl_Empty.setVisibility(View.VISIBLE);
				LV_BusinessList.setVisibility(View.GONE);
			}else if(_AdapterBsList.getCount() > 0){
				LV_BusinessList.setAdapter(_AdapterBsList);
				Log.d(MODULE,TAG +" Selected Business List Position >>>> "+mSelectedPosition);
				LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0); 
				lbl_Empty.setVisibility(View.GONE);
				LV_BusinessList.setVisibility(View.VISIBLE);
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
	}

	/**
	 * This method check a given header is added in list or not.
	 * @param Str_HeaderItem
	 */
	public boolean IsHeaderAddedAlready(String Str_HeaderItem) {
		// Scans the adapter for a header row whose text equals the key. The cost grows with the
		// adapter size on each call.
		TAG = "IsHeaderAddedAlready";
    	Log.d(MODULE,TAG);
		Log.d(MODULE, TAG + " Adapter Size is Now - " + _AdapterBsList.getCount());
		for (int i = 0; i < _AdapterBsList.getCount(); i++) {
			Object getListItem = _AdapterBsList.getItem(i);
			// view type 1 is a section header
			if (_AdapterBsList.getItemViewType(i) == 1) {
				if (Str_HeaderItem.equals(getListItem.toString())) {
					Log.d(MODULE, TAG + " Header Added");
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * This method check a given header is added in list or not.
	 * @param Str_HeaderItem
	 */
	public boolean IsHeaderContactAddedAlready(String Str_HeaderItem) {
		// Does the same scan as IsHeaderAddedAlready, but on the contact adapter, with errors
		// logged instead of thrown.
		TAG = "IsHeaderContactAddedAlready";
    	Log.d(MODULE,TAG);
    	try
    	{
		Log.d(MODULE, TAG + " Adapter Size is Now - " + _AdapterContList.getCount());
		for (int i = 0; i < _AdapterContList.getCount(); i++) {
			Object getListItem = _AdapterContList.getItem(i);
			if (_AdapterContList.getItemViewType(i) == 1) {
				if (Str_HeaderItem.equals(getListItem.toString())) {
					Log.d(MODULE, TAG + " Header Added");
					return true;
				}
			}
		}
    	}	catch (Exception e) {			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
		return false;
	}

	/**
	 * This method return items which start with given character.
	 * @param Str_Filter
	 * @param GetList
	 */
	public ArrayList<BusinessListClass> GetStartsWith(String Str_Filter,
			ArrayList<BusinessListClass> GetList) {
		// Returns a new list of companies whose names start with the key, in their original order,
		// ignoring case. A null name throws out to the caller.
		TAG = "GetStartsWith";
    	Log.d(MODULE,TAG);
		ArrayList<BusinessListClass> _TempList = new ArrayList<BusinessListClass>();
			for (int i = 0; i < GetList.size(); i++) {
				if (GetList.get(i).getCompanyName().toLowerCase().startsWith(Str_Filter.toLowerCase())) {
					_TempList.add(GetList.get(i));
				}
			}
		return _TempList;
	}
	
	/**
	 * This method return items which start with given character.
	 * @param Str_Filter
	 * @param GetList
	 */
	public ArrayList<MyContactClass> GetContactStartsWith(String Str_Filter,
			ArrayList<MyContactClass> GetList) {
		// Logs under the same tag as the business version. Unlike that version, an exception here
		// returns the matches found so far.
		TAG = "GetStartsWith";
    	Log.d(MODULE,TAG);
		ArrayList<MyContactClass> _TempList = new ArrayList<MyContactClass>();
    	try {
			for (int i = 0; i < GetList.size(); i++) {
				if (GetList.get(i).getContactName().toLowerCase().startsWith(Str_Filter.toLowerCase())) {
					_TempList.add(GetList.get(i));
				}
			}
		}catch (Exception e) {		
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
		return _TempList;
	}
	
	/**
	 * This method forms the request parameters for the business list service.
	 */
	public List<Pair<String, String>> FormUrl(int RecordNo, boolean IsAlpahbetService) {
		// Builds the form parameters in send order. Example: my-account mode, category X, record
		// 21, no letter tap gives UserID, CategoryId=X, RecordNumber=21.
		TAG = "FormUrl";
    	Log.d(MODULE,TAG);
		// The 2 is only an initial capacity. The list grows to as many as four pairs.
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {			 
			if(MainActivity.isMyAccountFlag){
				nameValuePair.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
			}			
			// CategoryId is always sent. UserID is added only in my-account mode, so other modes
			// send one fewer pair.
			nameValuePair.add(new Pair<String, String>("CategoryId",Str_CategoryId));
			if(IsAlpahbetService){
				nameValuePair.add(new Pair<String, String>(
						"SearchText", Str_SearchTerm));
			}
			nameValuePair.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNo)));			
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * This method forms the request parameters for my contact module.
	 * @param RecordNo
	 */
	public List<Pair<String, String>> FormMyContactUrl(int RecordNo, boolean isAlphabetService ) {
		// Builds the contact paging parameters. The category is taken from AppUtils.G_CATEGORYID,
		// not from this fragment's Str_CategoryId.
		TAG = "FormMyContactUrl";
    	Log.d(MODULE,TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>();
		try {				
			nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePair.add(new Pair<String, String>("CategoryId", AppUtils.G_CATEGORYID));
			if(isAlphabetService){
				nameValuePair.add(new Pair<String, String>(
						"SearchText", Str_SearchTerm));
			}
			nameValuePair.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNo)));				
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "+ ex.getMessage());
		}
		return nameValuePair;
	}
	
	/**
	 * Turns any value into a quoted SQL string literal. String.valueOf turns null into the text
	 * null, and sqlEscapeString doubles embedded quotes, so O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Hides the keyboard using the window token of this fragment's view. getView() must be
	 * non-null, which holds while the listeners that call this are attached.
	 */
	public void HideKeyBoard(){
		TAG = "HideKeyBoard";
    	Log.d(MODULE,TAG);
		InputMethodManager in = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	
	/**
	 * Copies only item rows (view type 0) from the adapter, dropping the headers, so the saved
	 * list can be regrouped by LoadItems on restore.
	 */
	public void SetTotalBusinessList(){
		TAG = "SetTotalBusinessList";
    	Log.d(MODULE,TAG);
    	Lst_TotalBusiness = new ArrayList<BusinessListClass>();
		for (int i = 0; i < _AdapterBsList.getCount(); i++) {
			if(_AdapterBsList.getItemViewType(i) == 0){
				Lst_TotalBusiness.add((BusinessListClass) _AdapterBsList.getItem(i));
			}
		}
	}
	
	/**
	 * Collects the category rows from _AdapterCatList. That adapter must exist, which is true only
	 * after a category list was loaded.
	 */
	public void SetTotalCategoryList(){
		TAG = "SetTotalCategoryList";
    	Log.d(MODULE,TAG);
    	Lst_TotalCategory = new ArrayList<CategoryClass>();
		for (int i = 0; i < _AdapterCatList.getCount(); i++) {
			if(_AdapterCatList.getItemViewType(i) == 0){
				Lst_TotalCategory.add((CategoryClass) _AdapterCatList.getItem(i));
			}
		}
	}
	
	/**
	 * Same copy for contacts. It returns an empty list when only headers or nothing is present.
	 */
	public void SetTotalContactList(){
		TAG = "SetTotalContactList";
    	Log.d(MODULE,TAG);
    	Lst_TotalContacts = new ArrayList<MyContactClass>();
		for (int i = 0; i < _AdapterContList.getCount(); i++) {
			if(_AdapterContList.getItemViewType(i) == 0){
				Lst_TotalContacts.add((MyContactClass) _AdapterContList.getItem(i));
			}
		}
	}
	
	/**
	 * Runs only if the options menu is enabled, which onCreateView turns off.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so each selection counts as handled and goes no further.
		item.getItemId();		
		return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the paging values, the category id, the flag of the current mode and the full
		// list. The bundle is also kept in mSavedInstanceState for the next onStart.
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE,TAG);	
		try
		{
			// Contact mode is checked first, so it wins if more than one mode flag is set.
			if(MainActivity.isMyContactFlag){
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_MY_CONTACT, MainActivity.isMyContactFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalContactList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalContacts);
			}else if(MainActivity.isAllAccountFlag){
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_ALL_ACCOUNTS, MainActivity.isAllAccountFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalBusinessList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
			}else{
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_MY_ACCOUNT, MainActivity.isMyAccountFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalBusinessList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
			}
			mSavedInstanceState = outState;
		}catch (Exception e) {			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method returns the saved state of fragment.
	 */
	public Bundle getSavedState(){
		// Builds the same bundle as onSaveInstanceState, but as a new Bundle that the Goto methods
		// store in the arguments before navigating.
		Bundle outState = new Bundle();
		TAG = "getSavedState";		
		Log.d(MODULE,TAG);
		try
		{
			if(MainActivity.isMyContactFlag){
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_MY_CONTACT, MainActivity.isMyContactFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalContactList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalContacts);
			}else if(MainActivity.isAllAccountFlag){
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_ALL_ACCOUNTS, MainActivity.isAllAccountFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalBusinessList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
			}else{
				outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putInt(ARG_LAST_REC_NO, LastRecordNo);
				outState.putString(ARG_CATEGORY_ID, Str_CategoryId);
				outState.putBoolean(ARG_MY_ACCOUNT, MainActivity.isMyAccountFlag);
				Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
				Log.d(MODULE,TAG+" Last List Size Saved "+LastListSize);
				Log.d(MODULE,TAG+" Last Record No Saved "+LastRecordNo);
				Log.d(MODULE,TAG+" Category Id Saved "+Str_CategoryId);
				SetTotalBusinessList();
				outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
		return outState;
	}
	
	@Override
	public void onBusListLoaded(boolean IsSuccess,
			ArrayList<BusinessListClass> GetList, int result) {
		// Handles a business page from LoadBusinessList. result 1 with success appends a page and
		// advances paging; 2 shows the rows and drops the footer; 3 to 6 only show a toast.
		TAG = "onBusListLoaded";
    	Log.d(MODULE,TAG);    	
    	if (IsSuccess && result == 1) {
			Log.d(MODULE,TAG +" Successfully loaded the business list size is - " +GetList.size());
			LastListSize = GetList.size();
			if(LV_BusinessList!=null){
				AddLoadMoreButton(LastListSize);
				Lst_Business = GetList;
				// Advances the paging cursor by the page size. Example: LastRecordNo 21 with 20
				// new rows becomes 41.
				LastRecordNo += LastListSize;									
				LoadItems();
				LV_Alphabets.setVisibility(View.VISIBLE);
			}
    	} else if (result == 2)
		{ 			
			// Appends the returned rows but leaves LastRecordNo unchanged, and detaches the footer
			// so no further page is requested.
			Log.d(MODULE,TAG +" Successfully loaded the business list but size is - " +GetList.size());			
			Lst_Business = GetList;
			LoadItems();
			if (LV_BusinessList.getFooterViewsCount() > 0)  
			{ 
				Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
		        LV_BusinessList.removeFooterView(BtnLoadMore);
			}
			LV_Alphabets.setVisibility(View.VISIBLE);
		}else if(result == 3 || result == 4){ 						
			// Codes 3 and 4 share the network message and leave the list as it is.
			Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
		}else if (result == 5 || result == 6) {																	
			Toast.makeText(mContext, " Sorry,could not load business list.",Toast.LENGTH_SHORT).show();				
		}
	}
	
	@Override
	public void onContListLoaded(boolean IsSuccess,
			ArrayList<MyContactClass> GetList, int result) {
		// Mirrors onBusListLoaded for contacts, feeding LoadContactItems and the same paging
		// fields.
		TAG = "onContListLoaded";
    	Log.d(MODULE,TAG);
    	try
    	{
	    	if (IsSuccess && result == 1) {
				Log.d(MODULE,TAG +" Successfully loaded the contact list size is - " +GetList.size());
				LastListSize = GetList.size();
				if(LV_BusinessList!=null){
					AddLoadMoreButton(LastListSize);
					Lst_MyContact = GetList;
					LastRecordNo += LastListSize;									
					LoadContactItems();
					LV_Alphabets.setVisibility(View.VISIBLE);
				}
	    	} else if (result == 2)
			{ 			
				Log.d(MODULE,TAG +" Successfully loaded the contact list but size is - " +GetList.size());			
				Lst_MyContact = GetList;
				LoadContactItems();
				if (LV_BusinessList.getFooterViewsCount() > 0)  
				{ 
					Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
			        LV_BusinessList.removeFooterView(BtnLoadMore);
				}
				LV_Alphabets.setVisibility(View.VISIBLE);
			}else if(result == 3 || result == 4){ 						
				Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
			}else if (result == 5 || result == 6) {																	
				Toast.makeText(mContext, " Sorry,could not load contact list.",Toast.LENGTH_SHORT).show();				
	    }
    	} catch (Exception e) {			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Detail results are not handled on this screen.
	 */
	@Override
	public void onBusDetailLoaded(boolean IsSuccess,
			BusinessListClass GetObj, int result) {
		
	}

	@Override
	public void onCatListLoaded(boolean IsSuccess,
			ArrayList<CategoryClass> GetList, int result) {
		// Every recognised result code ends in LoadItems(GetList). Codes 3 to 6 also show a toast
		// first, and any other code does nothing.
		TAG = "onCatListLoaded";
    	Log.d(MODULE,TAG);
    	try
    	{
	    	if (IsSuccess && result == 1) {
				Log.d(MODULE,TAG +" Successfully loaded the business list size is - " +GetList.size());
				LoadItems(GetList);
	    	} else if (result == 2)
			{ 			
				Log.d(MODULE,TAG +" Successfully loaded the business list but size is - " +GetList.size());			
				LoadItems(GetList);				
			}else if(result == 3 || result == 4){ 						
				Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
				LoadItems(GetList);
			}else if (result == 5 || result == 6) {																	
				Toast.makeText(mContext, " Sorry,could not load category list.",Toast.LENGTH_SHORT).show();				
				LoadItems(GetList);
	    	}
    	} catch (Exception e) {			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * This method show user a popup menu for more button.
	 */
	public void ShowMoreMenu() {
		// Builds a focusable dropdown each time it opens, using the single-entry more-menu
		// adapter, and anchors it below the More button.
		TAG = "ShowMoreMenu";
    	Log.d(MODULE,TAG);
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "+ _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);

		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Measures the list before showing the popup. The width then comes from more_menu_width,
		// and the height wraps the content.
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

		popupWindow.showAsDropDown(Btn_More);
	}
	
	/**
	 * Fetches the next page in the current mode. Online modes request from LastRecordNo; offline
	 * modes read 20 local rows starting at the same cursor.
	 */
	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				HideKeyBoard();
				// The address is recomputed on every tap because the mode flags and
				// IsAlphabetService may have changed since the last load.
				GetCorrectUrl();
				if(MainActivity.isMyContactFlag){
					if (AppUtils.isOnline(mContext)) {
						new LoadBusinessList(mActivity,FragmentBusinessList.this, 
								MainActivity.isMyContactFlag, MainActivity.isMyAccountFlag, MainActivity.isAllAccountFlag, 
								FormMyContactUrl(LastRecordNo,IsAlphabetService),Str_Url).
								executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
					}else{
						AppContactHelper contctHelprObj = new AppContactHelper(mContext);
						// Offline contact paging: LIMIT takes a zero-based offset, so LastRecordNo
						// 21 gives "limit 20,20", which returns rows 21 to 40.
						String MyContactListQuery = "Select C.UserID,Firstname ||  ' ' || Surname as  [ContactName],  Ct.CompanyID,  CompanyName, C.ContactID  from Contact C " +
								"Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID="+sqlLiteral(AppUtils.G_USERID) +
								" where C.DeletedFlag=0 order by ContactName asc limit "+(LastRecordNo - 1)+",20";
		
						ArrayList<MyContactClass> myContactList = contctHelprObj.getContactList(MyContactListQuery);
				
					if (myContactList != null && myContactList.size() > 0) {
						
						LastListSize = myContactList.size();	
						if(LV_BusinessList!=null){
							AddLoadMoreButton(LastListSize);
							Lst_MyContact = myContactList;
							LastRecordNo += LastListSize;									
							LoadContactItems();
							LV_Alphabets.setVisibility(View.VISIBLE);
						 }
					} else {
						// An empty offline page hides the list only when no rows are already
						// shown, and removes the footer.
						if (_AdapterContList.getCount() == 0) {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_BusinessList.setVisibility(View.GONE);
						}
					    if (LV_BusinessList.getFooterViewsCount() > 0)  
										{
						    Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
						    LV_BusinessList.removeFooterView(BtnLoadMore); 
					    }
				}					
			}
		}else if(MainActivity.isAllAccountFlag)
		    {
				// All-accounts mode requests the next page without a connectivity check.
				new LoadBusinessList(mActivity,FragmentBusinessList.this, 
						false, false, true, 
						FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
						executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		    }else
				{
		    	   if (AppUtils.isOnline(mContext)) {
						new LoadBusinessList(mActivity, FragmentBusinessList.this, false, false, true, 
				 					FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
				 					executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
		    	   }
		    	   else
					{
					if (!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
					{
						AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
						
						String CompanyListQuery = "Select C.CompanyID,C.CompanyName,C.UserID from Company C " +
												"Inner Join CompanyCategory CC on C.CompanyId = CC.CompanyId " +
												"Inner Join Category IC on IC.CategoryID = CC.CategoryID " +
												"Where C.CompanyID in " +
												"(Select CompanyID from Company where AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" and DeletedFlag=0) " +
												" and IC.CategoryID="+sqlLiteral(Str_CategoryId)+" order by CompanyName asc  limit "+(LastRecordNo - 1)+",20";
	
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
	
						if(myCompList != null && myCompList.size() > 0){								
							
							LastListSize = myCompList.size();
							if(LV_BusinessList != null)
							{
								AddLoadMoreButton(LastListSize);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							// An empty next page hides the list only when nothing has been shown
							// yet; otherwise the earlier rows stay visible.
							if (_AdapterBsList.getCount() == 0) {
								lbl_Empty.setVisibility(View.VISIBLE);
								LV_BusinessList.setVisibility(View.GONE);
							}
							 if (LV_BusinessList.getFooterViewsCount() > 0)  
							 { 
								 Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());	
							     LV_BusinessList.removeFooterView(BtnLoadMore);
							 }
						}	
					}
		    		else
					{
					    AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
																			
						String CompanyListQuery = "Select  C.CompanyID,C.CompanyName,C.UserID from Company C " +
														  "WHERE C.DeletedFlag=0 and C.CompanyID not in (Select CompanyID from CompanyCategory) and " +
														  "AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" order by CompanyName Asc limit "+(LastRecordNo - 1)+",20";
																				
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
						
						if(myCompList != null && myCompList.size() > 0){								
							
							LastListSize = myCompList.size();
							if(LV_BusinessList!=null){
								AddLoadMoreButton(LastListSize);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							if (_AdapterBsList.getCount() == 0) {
								lbl_Empty.setVisibility(View.VISIBLE);
								LV_BusinessList.setVisibility(View.GONE);
							}
							 if (LV_BusinessList.getFooterViewsCount() > 0)  
							 { 
								 Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
							     LV_BusinessList.removeFooterView(BtnLoadMore);
							 }
						}	
					}
		    	} 
			   }   				
			} catch (Exception e) {				
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);	
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
			}
		}
	};
	
	/**
	 * Opens the detail screen for the tapped item row and ignores headers. Contact mode reads the
	 * row from the contact adapter by the same position.
	 */
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TAG = "OnItemClickListener";
	    	Log.d(MODULE,TAG);
	    	try
	    	{
		    	HideKeyBoard();	
		    	// view type 0 is a list item, headers are skipped
		        if (parent.getAdapter().getItemViewType(position) == 0) {
		        	if(MainActivity.isMyContactFlag){
		        		MyContactClass _MyContactClass = (MyContactClass) _AdapterContList.getItem(position);
						GoToContactDetail(_MyContactClass);
					}else if(MainActivity.isAllAccountFlag){
						BusinessListClass objBusCls = (BusinessListClass) parent.getAdapter().getItem(position);
						String Str_CompId = objBusCls.getCompanyID();
						GotoBusinessDetailFragment(Str_CompId, true);
					}else{
						BusinessListClass objBusCls = (BusinessListClass) parent.getAdapter().getItem(position);
						String Str_CompId = objBusCls.getCompanyID();
						GotoBusinessDetailFragment(Str_CompId,false);
					}
		        } 
	    	} catch (Exception e) {			
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);	
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
	    	}catch (OutOfMemoryError e) {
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
				// The popup is closed before navigating so it does not stay on screen over the
				// next fragment.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Position 0 is the only entry added by LoadMoreMenu.
				switch (position) {
				case 0:
					GotoAddBusinessFragment(MainActivity.isAllAccountFlag);
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Clears the list, then loads only the names starting with the tapped key, online through the
	 * alphabet endpoints or offline with a LIKE prefix query.
	 */
	AdapterView.OnItemClickListener _OnAlphaItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {				
				HideKeyBoard();
				ReInitializeValues();
				// Set before GetCorrectUrl and FormUrl run, so they pick the alphabet endpoint and
				// add SearchText.
				IsAlphabetService = true;
				// The tapped row index maps straight into _ArrObj, so position 0 is "A" and
				// position 26 is "#".
				Str_SearchTerm = _ArrObj[position];
				if(MainActivity.isMyContactFlag){
					if (AppUtils.isOnline(mContext)) {
					   GetCorrectUrl();
					   new LoadBusinessList(mActivity, FragmentBusinessList.this, 
							true, false, false, FormMyContactUrl(LastRecordNo,IsAlphabetService),Str_Url).
							 executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
					}else{
						AppContactHelper contctHelprObj = new AppContactHelper(mContext);
						String MyContactListQuery = "Select C.UserID,Firstname ||  ' ' || Surname as  [ContactName],  Ct.CompanyID,  CompanyName, C.ContactID  from Contact C " +
								"Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID="+sqlLiteral(AppUtils.G_USERID) +
								" where C.DeletedFlag=0 and ContactName like "+sqlLiteral(Str_SearchTerm+"%")+" order by ContactName asc";
		
						ArrayList<MyContactClass> myContactList = contctHelprObj.getContactList(MyContactListQuery);
				
					if (myContactList != null && myContactList.size() > 0) {
						
						LastListSize = myContactList.size();	
						if(LV_BusinessList!=null){
							// Offline letter results are complete, so the footer button is hidden,
							// though it stays attached to the list.
							BtnLoadMore.setVisibility(View.GONE);
							Lst_MyContact = myContactList;
							LastRecordNo += LastListSize;									
							LoadContactItems();
							LV_Alphabets.setVisibility(View.VISIBLE);
						 }
					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
					    LV_BusinessList.setVisibility(View.GONE);	
						if (LV_BusinessList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG+ " Footer view count >>> "+ LV_BusinessList.getFooterViewsCount());
							LV_BusinessList.removeFooterView(BtnLoadMore); 
						} 
					}						
				 }
				}else if(MainActivity.isAllAccountFlag){
					GetCorrectUrl();
					new LoadBusinessList(mActivity, FragmentBusinessList.this, false, false, true, 
		 					FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
		 					executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
			   }else{					   
		    	   if (AppUtils.isOnline(mContext)) {
						GetCorrectUrl();
						new LoadBusinessList(mActivity, FragmentBusinessList.this, false, false, true, 
			 					FormUrl(LastRecordNo,IsAlphabetService),Str_Url).
			 					executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
			   }
		    	   else
					{
					if (!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
					{
						AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
						
						String CompanyListQuery = "Select C.CompanyID,C.CompanyName,C.UserID from Company C " +
												  "Inner Join CompanyCategory CC on C.CompanyId = CC.CompanyId " +
												  "Inner Join Category IC on IC.CategoryID = CC.CategoryID " +
												  "Where C.CompanyID in " +
												  "(Select CompanyID from Company where AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" and DeletedFlag=0) " +
												  "and IC.CategoryID="+sqlLiteral(Str_CategoryId)+" and CompanyName like "+sqlLiteral(Str_SearchTerm+"%")+" order by CompanyName asc";
	
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
	
						if(myCompList != null && myCompList.size() > 0){								
							Log.d(MODULE,TAG +" Successfully loaded the business list in offline mode ::: size is - " +myCompList.size());
							LastListSize = myCompList.size();
							if(LV_BusinessList != null)
							{
								BtnLoadMore.setVisibility(View.GONE);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_BusinessList.setVisibility(View.GONE);	
							 if (LV_BusinessList.getFooterViewsCount() > 0)  
							 { 
								 Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
								 LV_BusinessList.removeFooterView(BtnLoadMore);
							 }
						}	
					}
		    		else
					{
					    AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
																			
						String CompanyListQuery = "Select  C.CompanyID,C.CompanyName,C.UserID from Company C " +
														  "WHERE C.DeletedFlag=0 and C.CompanyID not in (Select CompanyID from CompanyCategory) and " +
														  "AccountManagerID="+sqlLiteral(AppUtils.G_USERID)+" and CompanyName like "+sqlLiteral(Str_SearchTerm+"%")+" order by CompanyName Asc";
																				
						ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
						
						if(myCompList != null && myCompList.size() > 0){								
							Log.d(MODULE,TAG +" Successfully loaded the UnCategorised business list in offline mode ::: size is - " +myCompList.size());
							LastListSize = myCompList.size();
							if(LV_BusinessList!=null){
								BtnLoadMore.setVisibility(View.GONE);
								Lst_Business = myCompList;
								LastRecordNo += LastListSize;									
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}
						}else{								
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_BusinessList.setVisibility(View.GONE);	
							 if (LV_BusinessList.getFooterViewsCount() > 0)  
							 { 
								 Log.d(MODULE,TAG +" Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
								 LV_BusinessList.removeFooterView(BtnLoadMore);
							 }
						}
					}
		    	   }			   
			   } 
		    } catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}		
		}
	};

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener(){

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Records the top visible row on each scroll, so saving state or navigating away keeps
			// the scroll position.
			mSelectedPosition = firstVisibleItem;
		}		
	};
	
	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case only logs. Mode changes are handled by the radio buttons' click listener
			// instead.
			switch (checkedId) {
			case R.id.radbtnMyConInBusinessList:
				try{TAG = "OnCheckedChangeListener";
				Log.d(MODULE,TAG + " My contact button selected");				
				}catch (Exception e) {		
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);	
					BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());	
		    	}
				break;
			case R.id.radbtnMyAcInBusinessList:
				try
				{TAG = "OnCheckedChangeListener";
				Log.d(MODULE,TAG + " My account button selected");		
				}catch (Exception e) {		
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);	
					BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());		
		    	}			
			    break;
			case R.id.radbtnAllAcInBusinessList:
				try
				{TAG = "OnCheckedChangeListener";
				Log.d(MODULE,TAG + " All Business button selected");					
				}catch (Exception e) {		
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);	
					BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());		
		    	}				
				break;
			default:
				break;
			}		
		}
	};
	
	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener(){        
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Acts only on the keyboard's search action. Other editor actions return false with
            // nothing done.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               try
               {
            	// Resets paging and lists before a non-empty Search so a new search does not append
            	// to the old results.
            	if (Txt_Search.getText().toString().trim().length() > 0) {
            		ReInitializeValues();
            	}
            	Search();
            	
               }catch (Exception e) {		
       				e.printStackTrace();
       				Log.e(MODULE, TAG + " Exception Occurs : " + e);	
       				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());		
       	    	}
               // Returning false lets the keyboard's default handling for the action continue
               // after the search.
               handled = false;
            }
            return handled;
        }
    };
    
    /**
     * Routes the More button, the search icon and the three radio buttons. Each radio button drops
     * back-stack entries and reopens the category list in that mode.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			TAG = "_OnClickListener:";
			Log.d(MODULE,TAG);
			try{
			switch(v.getId())
			{
			case R.id.btnMore:ShowMoreMenu();								
				break;
			case R.id.btnGlobalSearchInBusinessList:
				GotoGlobalSearchFragment();
				break;
			case R.id.radbtnMyConInBusinessList:
				Log.d(MODULE,TAG +" My contact Clicked");
				// Pops two back-stack entries before opening the category list. popBackStack is
				// asynchronous, so the pops run after this click returns.
				mManager.popBackStack();
	  			mManager.popBackStack();
	  			GotoCatListing(true,false,false);
				break;	
			case R.id.radbtnMyAcInBusinessList:
				Log.d(MODULE,TAG +" My Account Clicked");
				mManager.popBackStack();
	  			mManager.popBackStack();
	  			GotoCatListing(false,true,false);
				break;	
			case R.id.radbtnAllAcInBusinessList:
				Log.d(MODULE,TAG +" All Account Clicked");
				mManager.popBackStack();
	  			mManager.popBackStack();
	  			GotoCatListing(false,false,true);
				break;	
			}
			}catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);	
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());		
	    	}
		}
	};
       
    long startTime = System.currentTimeMillis();
	private Date _lastTypeTime = null;
	/**
	 * Debounces typing. Each key stamps _lastTypeTime and schedules a check one second later, and
	 * only a check that finds no newer key runs the search.
	 */
	TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Stamped before each change, so the timer tasks compare against the latest keystroke
			// time.
			_lastTypeTime = new Date();
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// run the search once no key has been typed for a second
			Timer t = new Timer();
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					Date myRunTime = new Date();
					// Example: keys at 0 ms and 500 ms. The first check at 1000 ms sees 500+1000 >
					// 1000 and stops; the second at 1500 ms passes and searches.
					if (_lastTypeTime.getTime() + 1000 <= myRunTime.getTime()) {
						// Timer tasks run on a background thread, so the list and keyboard work is
						// moved to the UI thread.
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.d("<tag>", "typing finished!!!");
								ReInitializeValues();
								Search();
							}
						});

					} else {
						Log.d("<tag>", "Canceled");
					}
				}
			};
			// A new Timer is created for every change; each runs one delayed check.
			t.schedule(tt, 1000);
		}
	};
}
