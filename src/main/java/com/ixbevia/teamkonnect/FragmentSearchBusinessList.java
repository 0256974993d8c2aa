/*
 * Searches businesses by name and shows the results a page at a time. onCreate reads the search
 * term and tab index from the arguments; onCreateView builds the list and a Load More button, then
 * asks for the first page. LoadPage sends the term and the next record number to one of two
 * service methods through LoadBusinessList, which reports back to onBusListLoaded. That callback
 * appends the page to a single adapter, moves LastRecordNo forward, and shows the Load More footer
 * only after a page of at least 20 rows. Tapping an item row opens FragmentBusinessDetail and
 * tells it whether the search covered all accounts.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description : The businesses whose name contains the search term, 20 at a time: the user's
 * own accounts when searched from the my accounts tab (Tab_SelectIndex 1), else all accounts.
 * A row opens FragmentBusinessDetail.
 *****************************************************************************/
public class FragmentSearchBusinessList extends Fragment implements BusLstListener {
	public static final String MODULE = "FragmentSearchBusinessList";
	/**
	 * Shared by every instance and overwritten by each method before it logs.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	ListView LV_BusinessList;
	TextView lbl_Empty, lbl_Heading;
	/**
	 * Built in code rather than in the layout, and attached as the list footer only while more
	 * pages may remain.
	 */
	Button BtnLoadMore;
	/**
	 * Created once in onCreateView and kept across LoadPage calls, so every page is added to the
	 * same rows.
	 */
	BusinessListAdapter _AdapterBsList;
	String Str_SearchTerm = "";
	/**
	 * The value 1 selects the user's own accounts; any other value searches all accounts.
	 */
	int Tab_SelectIndex = 0;
	/**
	 * Record number the next page starts from.
	 */
	private int LastRecordNo = 1;

	public FragmentSearchBusinessList() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		Bundle Args = getArguments();
		if (Args != null) {
			Str_SearchTerm = Args.getString("B_SearchTerm", "");
			// Missing arguments leave an empty term and tab 0, which means all accounts.
			Tab_SelectIndex = Args.getInt("Tab_SelectIndex", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_searchbusinesslist, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			LV_BusinessList = (ListView) view.findViewById(R.id.lvInSearchBusinessList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInSearchBusinessList);
			lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInSearchBusinessList);
			lbl_Heading.setText("Search - " + Str_SearchTerm);
			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setText("Load More");
			BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
			BtnLoadMore.setTextColor(Color.WHITE);
			BtnLoadMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoadPage();
				}
			});
			LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
			setAppTitle();
			_AdapterBsList = new BusinessListAdapter(mActivity);
			// Restarts paging from record 1 together with the fresh adapter whenever the view is
			// rebuilt.
			LastRecordNo = 1;
			LoadPage();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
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

	public void LoadPage() {
		TAG = "LoadPage";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		String Str_Method = "GetAllAccBusinessDetails";
		// Only the own-accounts method gets UserID, and it goes first in the parameter list.
		if (Tab_SelectIndex == 1) {
			params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			Str_Method = "GetMyAccBusinessByUser";
		}
		params.add(new Pair<String, String>("SearchText", Str_SearchTerm));
		// Example: after a first page of 20 rows LastRecordNo is 21, so the next request starts at
		// record 21.
		params.add(new Pair<String, String>("RecordNumber", Integer.toString(LastRecordNo)));
		// Runs on the thread pool instead of the default serial executor, so it need not wait
		// behind other AsyncTasks; the result comes back through onBusListLoaded.
		new LoadBusinessList(mActivity, this, false, params,
				AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + Str_Method)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * This method go to business detail fragment.
	 */
	public void GotoBusinessDetailFragment(String Str_CompanyId) {
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);
		FRAGMENT_TITLE = "BusinessDetailFragment";
		Bundle args = new Bundle();
		args.putString("B_CompanyId", Str_CompanyId);
		// True for every tab except 1, matching the method LoadPage chose.
		args.putBoolean("isAllAccount", Tab_SelectIndex != 1);
		FragmentBusinessDetail _FragmentBusinessDetail = new FragmentBusinessDetail();
		_FragmentBusinessDetail.setArguments(args);
		FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentBusinessDetail, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Rows of other view types are ignored; the footer button has its own click listener.
			if (parent.getAdapter().getItemViewType(position) == BusinessListAdapter.TYPE_ITEM) {
				GotoBusinessDetailFragment(((BusinessListClass) parent.getAdapter().getItem(position)).getCompanyID());
			}
		}
	};

	/**
	 * Result 1 is a page to append, 2 an empty page; 3 and 4 report no network, 5 and 6 a failure.
	 */
	@Override
	public void onBusListLoaded(boolean IsSuccess, ArrayList<BusinessListClass> GetList, int result) {
		TAG = "onBusListLoaded";
		Log.d(MODULE, TAG);
		// A null list means the view was never built, so a late result is dropped.
		if (LV_BusinessList == null) {
			return;
		}
		// Codes 3 to 6 only show a toast; the footer and empty-state updates below still run.
		if (result == 3 || result == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		} else if (result == 5 || result == 6) {
			Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
		}
		// Only code 1 appends rows and advances the record counter; for example, LastRecordNo 21
		// plus a second page of 20 gives 41.
		if (IsSuccess && result == 1) {
			for (BusinessListClass objBusiness : GetList) {
				_AdapterBsList.addItem(objBusiness);
			}
			LastRecordNo += GetList.size();
		}
		// The old footer is removed first, so a later addFooterView never stacks a second button.
		if (LV_BusinessList.getFooterViewsCount() > 0) {
			LV_BusinessList.removeFooterView(BtnLoadMore);
		}
		// A page shorter than 20, for example 13 rows, is taken as the last one and the button
		// stays off.
		if (IsSuccess && GetList.size() >= 20) {
			LV_BusinessList.addFooterView(BtnLoadMore);
		}
		// The adapter is set again after the footer change so the list is rebuilt with the current
		// footer.
		LV_BusinessList.setAdapter(_AdapterBsList);
		// Emptiness is judged on every row loaded so far, not only on this page.
		boolean isEmpty = _AdapterBsList.getCount() == 0;
		lbl_Empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		LV_BusinessList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	/**
	 * The other listener callbacks are empty because this screen only requests business lists.
	 */
	@Override
	public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj, int result) {
	}

	@Override
	public void onContListLoaded(boolean IsSuccess, ArrayList<MyContactClass> GetList, int result) {
	}

	@Override
	public void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result) {
	}
}
