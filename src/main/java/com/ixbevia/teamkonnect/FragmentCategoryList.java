/*
 * Shows the first Business Listings screen, where a three-button radio group picks the user's
 * contacts, the user's accounts or all accounts. The chosen tab lives in three static flags on
 * MainActivity. SetFlags writes them from the arguments, the default or a tab change, and onStart
 * and LoadList read them back. LoadList fills the single ListView either with contacts, sorted
 * into letter sections, or with categories and their business counts. Server loads finish in
 * onContListLoaded or onCatListLoaded, which check the flags again before drawing. Tapping a
 * category opens FragmentBusinessList and tapping a contact opens FragmentContactList; both are
 * pushed on the back stack.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.CategoryListAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCategoryList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;
import com.ixbevia.teamkonnect.listeners.CatListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/******************************************************************************
 * Description : The first screen of Business Listings: the my contacts / my accounts / all
 * accounts tabs. The account tabs list the categories with their business counts and open
 * FragmentBusinessList for a category; the contacts tab lists the user's contacts.
 *****************************************************************************/
public class FragmentCategoryList extends Fragment implements BusLstListener, CatListListener {
	public static final String MODULE = "FragmentCategoryList";
	/**
	 * Static and shared across instances; each method sets it to its own name for its log lines.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	private FragmentManager mManager;
	/**
	 * Kept from onCreate, where only its tab keys are read.
	 */
	Bundle Args = null;
	RadioGroup Rad_Grp;
	ListView LV_CategoryList;
	TextView lbl_Empty;
	/**
	 * Replaced whole by each category load; ShowCategories writes the counts into its items.
	 */
	ArrayList<CategoryClass> Lst_Category = new ArrayList<CategoryClass>();
	/**
	 * Recreated by every contacts load, so headers and items never pile up across reloads.
	 */
	MyContactListAdapter _AdapterContList;

	public FragmentCategoryList() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		mManager = mActivity.getSupportFragmentManager();
		Args = getArguments();
		// Arguments carrying IsMyCon set all three flags, and getBoolean turns a missing IsMyAcc
		// or IsAllAcc into false. When neither branch applies, the flags from the last visit are
		// kept, so the screen reopens on the tab used last.
		if (Args != null && Args.containsKey("IsMyCon")) {
			SetFlags(Args.getBoolean("IsMyCon"), Args.getBoolean("IsMyAcc"), Args.getBoolean("IsAllAcc"));
		} else if (!MainActivity.isMyContactFlag && !MainActivity.isAllAccountFlag) {
			// Opened from the drawer with no tab chosen yet: my accounts.
			SetFlags(false, true, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_categorylist, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		Rad_Grp = (RadioGroup) view.findViewById(R.id.radGrpInCategoryList);
		LV_CategoryList = (ListView) view.findViewById(R.id.lvInCategoryList);
		lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInCategoryList);
		// The list is filled in onStart rather than here, so it reloads each time the fragment
		// starts.
		setAppTitle();
		return view;
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Business Listings");
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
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
			// The listener is detached while the saved tab is checked. Otherwise check would call
			// it and trigger an extra LoadList on top of the one below.
			Rad_Grp.setOnCheckedChangeListener(null);
			// Contacts takes precedence over all accounts, and my accounts is chosen when neither
			// flag is set.
			Rad_Grp.check(MainActivity.isMyContactFlag ? R.id.radbtnMyConInCategoryList
					: MainActivity.isAllAccountFlag ? R.id.radbtnAllAcInCategoryList : R.id.radbtnMyAcInCategoryList);
			Rad_Grp.setOnCheckedChangeListener(_OnCheckedChangeListener);
			LV_CategoryList.setOnItemClickListener(_OnItemClickListener);
			LoadList();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// A failure while restoring the tab or loading is logged and sent as an error report,
			// and the fragment keeps running.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Sets MainActivity's three tab flags, which FragmentBusinessList reads.
	 */
	void SetFlags(boolean isMyCon, boolean isMyAcc, boolean isAllAcc) {
		// These fields are static, so the choice outlives this fragment and every later instance
		// sees it.
		MainActivity.isMyContactFlag = isMyCon;
		MainActivity.isMyAccountFlag = isMyAcc;
		MainActivity.isAllAccountFlag = isAllAcc;
	}

	/**
	 * Contacts come from the server when online, else from the local database; categories come
	 * from the local database (filled by the sync), or from the server when it has none yet.
	 */
	public void LoadList() {
		TAG = "LoadList";
		Log.d(MODULE, TAG);
		// Clearing the adapter first empties the list while a server load is pending.
		LV_CategoryList.setAdapter(null);
		if (MainActivity.isMyContactFlag) {
			_AdapterContList = new MyContactListAdapter(mContext);
			if (AppUtils.isOnline(mContext)) {
				List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
				params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
				params.add(new Pair<String, String>("RecordNumber", "1"));
				// The contacts come back later through onContListLoaded on this fragment.
				new LoadBusinessList(mActivity, this, true, params,
						AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccContactsByUser")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// Offline, this lists the undeleted contacts of companies whose account manager is
				// the current user. First name and surname are joined with a space as ContactName.
				String MyContactListQuery = "Select C.UserID,Firstname ||  ' ' || Surname as  [ContactName],  Ct.CompanyID,  CompanyName, C.ContactID  from Contact C "
						+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID=" + sqlLiteral(AppUtils.G_USERID)
						+ " where C.DeletedFlag=0 order by ContactName asc";
				ShowContacts(new AppContactHelper(mContext).getContactList(MyContactListQuery));
			}
		} else {
			// Rows with a null DeletedFlag count as live, as does any value other than '1'.
			Lst_Category = new AppCategoryHelper(mContext).getCategoryListForSpinner(
					"Select * from Category where DeletedFlag is null or DeletedFlag<>'1' order by CategoryName asc");
			// An empty local table while offline falls through to ShowCategories, which then shows
			// the empty label.
			if (Lst_Category.isEmpty() && AppUtils.isOnline(mContext)) {
				new LoadCategoryList(mActivity, this, true, true, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				ShowCategories();
			}
		}
	}

	/**
	 * Counts each category's businesses in the local database: the user's own accounts on the
	 * my accounts tab, all of them on the all accounts tab.
	 */
	void ShowCategories() {
		TAG = "ShowCategories";
		Log.d(MODULE, TAG);
		// One helper serves every count query in the loop.
		AppCompanyHelper compnyHelprObj = new AppCompanyHelper(mContext);
		for (CategoryClass objCategory : Lst_Category) {
			// One query runs per category, so five categories mean five queries. The account
			// manager filter is added only on the my accounts tab; all accounts counts every
			// undeleted company in the category.
			String CompanyListQuery = "Select C.CompanyID,C.CompanyName,C.UserID from Company C "
					+ "Inner Join CompanyCategory CC on C.CompanyId = CC.CompanyId "
					+ "Where C.DeletedFlag=0 and CC.CategoryID=" + sqlLiteral(objCategory.getCategoryId())
					+ (MainActivity.isMyAccountFlag ? " and C.AccountManagerID=" + sqlLiteral(AppUtils.G_USERID) : "");
			ArrayList<BusinessListClass> myCompList = compnyHelprObj.getCompanyListByQuery(CompanyListQuery);
			// The count is stored as text, and a null result counts as "0".
			objCategory.setCount(String.valueOf(myCompList == null ? 0 : myCompList.size()));
		}
		LV_CategoryList.setAdapter(new CategoryListAdapter(mActivity, Lst_Category));
		ShowEmpty(Lst_Category.isEmpty());
	}

	void ShowContacts(ArrayList<MyContactClass> GetList) {
		if (GetList != null) {
			// Sorting ignores case, so "anna", "Bob" and "bill" come out as anna, bill, Bob.
			Collections.sort(GetList, new Comparator<MyContactClass>() {
				@Override
				public int compare(MyContactClass a, MyContactClass b) {
					return a.getContactName().compareToIgnoreCase(b.getContactName());
				}
			});
			String Str_Header = "";
			for (MyContactClass objContact : GetList) {
				// A header is added whenever the upper-cased first letter changes; for the list
				// above that gives A, anna, B, bill, Bob. Each name needs at least one character,
				// since its first character is taken.
				String Str_Letter = objContact.getContactName().substring(0, 1).toUpperCase();
				if (!Str_Letter.equals(Str_Header)) {
					Str_Header = Str_Letter;
					_AdapterContList.addSectionHeaderItem(Str_Header);
				}
				_AdapterContList.addItem(objContact);
			}
		}
		// The adapter is set even for a null list, so a failed load shows the empty label. The
		// count includes header items.
		LV_CategoryList.setAdapter(_AdapterContList);
		ShowEmpty(_AdapterContList.getCount() == 0);
	}

	/**
	 * Exactly one of the list and the empty label is visible at a time.
	 */
	void ShowEmpty(boolean isEmpty) {
		lbl_Empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		LV_CategoryList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	/**
	 * String.valueOf turns null into the text null before quoting. sqlEscapeString wraps the value
	 * in single quotes and doubles any inner quote, so O'Brien becomes 'O''Brien'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * This method go to business listing fragment.
	 */
	public void GotoBusinessListing(CategoryClass objCategory) {
		TAG = "GotoBusinessListing";
		Log.d(MODULE, TAG);
		FRAGMENT_TITLE = "BusinessList";
		FragmentBusinessList _FragmentBusinessList = new FragmentBusinessList();
		Bundle args = new Bundle();
		// The category id and name pick the list to show, and B_IsMyAccount copies the current tab
		// flag.
		args.putBoolean("B_IsMyAccount", MainActivity.isMyAccountFlag);
		args.putString("B_CategoryId", objCategory.getCategoryId());
		args.putString("B_CategoryName", objCategory.getCategoryName());
		_FragmentBusinessList.setArguments(args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		// Back returns here, and onStart then reloads the list for the tab still set in the flags.
		ObjTransaction.replace(R.id.content_frame, _FragmentBusinessList, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	/* This method opens contact detail page.*/
	protected void GoToContactDetail(MyContactClass _MyContactClass) {
		TAG = "GoToContactDetail";
		Log.d(MODULE, TAG);
		FRAGMENT_TITLE = "ContactListFragment";
		Bundle args = new Bundle();
		// The contact travels under the B_BusinessObject key, alongside IsMyContact set to true.
		args.putParcelable("B_BusinessObject", _MyContactClass);
		args.putBoolean("IsMyContact", true);
		FragmentContactList _FragmentContactList = new FragmentContactList();
		_FragmentContactList.setArguments(args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentContactList, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// For each of the three button ids exactly one flag is true, and the list is then
			// reloaded for the new tab.
			SetFlags(checkedId == R.id.radbtnMyConInCategoryList, checkedId == R.id.radbtnMyAcInCategoryList,
					checkedId == R.id.radbtnAllAcInCategoryList);
			LoadList();
		}
	};

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				// Items are read from whichever adapter is current, so one listener serves both
				// kinds of list; an item of any other type is ignored.
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof CategoryClass) {
					GotoBusinessListing((CategoryClass) item);
				} else if (item instanceof MyContactClass) {
					GoToContactDetail((MyContactClass) item);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	@Override
	public void onContListLoaded(boolean IsSuccess, ArrayList<MyContactClass> GetList, int result) {
		TAG = "onContListLoaded";
		Log.d(MODULE, TAG);
		// Results 3 and 4 get the network toast and 5 and 6 the load failure toast; other values
		// show no toast.
		if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load contact list.", Toast.LENGTH_SHORT).show();
		}
		// The list is drawn only if the contacts tab is still selected and the view exists, since
		// the tab may have changed while the request ran. It is drawn after a failure too.
		if (MainActivity.isMyContactFlag && LV_CategoryList != null) {
			ShowContacts(GetList);
		}
	}

	@Override
	public void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result) {
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
		}
		// Categories are drawn only while an account tab is selected, and the server list then
		// replaces the local one.
		if (!MainActivity.isMyContactFlag && LV_CategoryList != null) {
			Lst_Category = GetList;
			ShowCategories();
		}
	}

	/**
	 * The business list and detail callbacks are not used on this screen.
	 */
	@Override
	public void onBusListLoaded(boolean IsSuccess, ArrayList<BusinessListClass> GetList, int result) {
	}

	@Override
	public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj, int result) {
	}
}
