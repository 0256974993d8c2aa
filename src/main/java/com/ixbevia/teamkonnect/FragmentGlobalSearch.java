/*
 * Runs one keyword through two server searches at once, one for businesses and one for contacts,
 * and fills two lists from the listener callbacks. Search() attaches fresh adapters before it
 * starts both LoadBusinessList tasks, so the callbacks add rows to the adapters of the latest
 * search. After each callback the shared empty label is set again from the counts of both
 * adapters. Tapping a row in either list replaces content_frame with a detail screen chosen by the
 * type of the tapped item, and that screen goes on the back stack.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description : One search box over all businesses and contacts. A business row opens
 * FragmentBusinessDetail, a contact row FragmentContactList.
 *****************************************************************************/
public class FragmentGlobalSearch extends Fragment implements BusLstListener {
	public static final String MODULE = "FragmentGlobalSearch";
	/**
	 * Static and reassigned by each method before it logs, so it holds the step logged last by any
	 * instance.
	 */
	public static String TAG = "";
	/**
	 * Holds the tag and back-stack name of the screen most recently opened from a row.
	 */
	public static String FRAGMENT_TITLE = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	EditText Txt_Search;
	ListView LV_Businesses, LV_Contacts;
	TextView lbl_Empty;
	/**
	 * Both adapters are null until the first search and are replaced on every search; the load
	 * callbacks check them before use.
	 */
	BusinessListAdapter _AdapterBsList;
	MyContactListAdapter _AdapterContList;

	public FragmentGlobalSearch() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Both fields hold the host activity, so the host must be an ActionBarActivity or this
		// cast throws.
		mActivity = (ActionBarActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_globalsearch, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		Txt_Search = (EditText) view.findViewById(R.id.txtSearchInGlobalSearch);
		LV_Businesses = (ListView) view.findViewById(R.id.lvBusinessesInGlobalSearch);
		LV_Contacts = (ListView) view.findViewById(R.id.lvContactsInGlobalSearch);
		lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInGlobalSearch);
		Txt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search key runs the same search as the button, and returning
				// false leaves the editor's own handling of the action in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Search();
				}
				return false;
			}
		});
		view.findViewById(R.id.btnSearchInGlobalSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Search();
			}
		});
		// One listener serves both lists because it decides what to open from the type of the
		// tapped item, not from which list was tapped.
		LV_Businesses.setOnItemClickListener(_OnItemClickListener);
		LV_Contacts.setOnItemClickListener(_OnItemClickListener);
		// A missing custom view, title view or font asset only logs here, so the screen still
		// opens with its default header.
		try {
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Global Search");
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		return view;
	}

	public void Search() {
		TAG = "Search";
		Log.d(MODULE, TAG);
		String Str_SearchTerm = Txt_Search.getText().toString().trim();
		// A box that is empty or holds only spaces shows a toast and sends no request, so the
		// earlier results stay on screen.
		if (Str_SearchTerm.length() == 0) {
			Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
			return;
		}
		// Attaching new, empty adapters clears both lists before the new results arrive.
		_AdapterBsList = new BusinessListAdapter(mActivity);
		_AdapterContList = new MyContactListAdapter(mActivity);
		LV_Businesses.setAdapter(_AdapterBsList);
		LV_Contacts.setAdapter(_AdapterContList);
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("SearchText", Str_SearchTerm));
		params.add(new Pair<String, String>("RecordNumber", "1"));
		String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";
		// THREAD_POOL_EXECUTOR lets the two requests run in parallel instead of one after the
		// other on AsyncTask's serial default executor; both tasks share the same params list.
		new LoadBusinessList(mActivity, this, false, params, Str_Url + "GetAllAccBusinessDetails")
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadBusinessList(mActivity, this, true, params, Str_Url + "GetMyAccContactBySearch")
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void ShowEmpty() {
		// The label shows only when both adapters are empty; for example, 0 businesses and 3
		// contacts give a sum of 3, which hides it.
		lbl_Empty.setVisibility(_AdapterBsList.getCount() + _AdapterContList.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Any item that is neither a business nor a contact falls through to the final else,
			// which returns without navigating.
			Object item = parent.getAdapter().getItem(position);
			Bundle args = new Bundle();
			Fragment _Fragment;
			if (item instanceof BusinessListClass) {
				FRAGMENT_TITLE = "BusinessDetailFragment";
				args.putString("B_CompanyId", ((BusinessListClass) item).getCompanyID());
				args.putBoolean("isAllAccount", true);
				_Fragment = new FragmentBusinessDetail();
			} else if (item instanceof MyContactClass) {
				FRAGMENT_TITLE = "ContactListFragment";
				// A business passes only its company id, while a contact passes the whole object
				// as a Parcelable.
				args.putParcelable("B_BusinessObject", (MyContactClass) item);
				args.putBoolean("IsMyContact", true);
				args.putBoolean("isAllAccount", true);
				_Fragment = new FragmentContactList();
			} else {
				return;
			}
			_Fragment.setArguments(args);
			FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _Fragment, FRAGMENT_TITLE);
			// Putting the transaction on the back stack lets Back return from the detail screen to
			// this search screen.
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
	};

	@Override
	public void onBusListLoaded(boolean IsSuccess, ArrayList<BusinessListClass> GetList, int result) {
		// Without an adapter or a list there is nothing to fill, so the result is dropped.
		if (_AdapterBsList == null || LV_Businesses == null) {
			return;
		}
		if (IsSuccess) {
			// On success the section header goes in first, then each item in the order the task
			// returned them.
			_AdapterBsList.addSectionHeaderItem("Businesses");
			for (BusinessListClass objBusiness : GetList) {
				_AdapterBsList.addItem(objBusiness);
			}
		} else if (result > 2) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
		ShowEmpty();
	}

	@Override
	public void onContListLoaded(boolean IsSuccess, ArrayList<MyContactClass> GetList, int result) {
		if (_AdapterContList == null || LV_Contacts == null) {
			return;
		}
		if (IsSuccess) {
			_AdapterContList.addSectionHeaderItem("Contacts");
			for (MyContactClass objContact : GetList) {
				_AdapterContList.addItem(objContact);
			}
		} else if (result > 2) {
			Toast.makeText(mContext, " Sorry,could not load contact list.", Toast.LENGTH_SHORT).show();
		}
		ShowEmpty();
	}

	@Override
	public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj, int result) {
	}

	@Override
	public void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result) {
	}
}
