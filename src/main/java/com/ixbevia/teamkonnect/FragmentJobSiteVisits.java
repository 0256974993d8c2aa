/*
 * Lists the site visits of one task. It makes a single list and adapter in onCreate, and each
 * created view starts a LoadSiteVisits request for the task id from the arguments. The callback
 * refills the shared list in place and tells the adapter, so the rows change without a new
 * adapter. A failed load empties the list, and it shows a toast unless result is 2.
 */
package com.ixbevia.teamkonnect;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.SiteVisitsAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadSiteVisits;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.listeners.SiteVisitsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Site visits of a task ({JobId, TaskId, TaskName, EntityId, IsFromTaskManager, isAllAccount}),
 * loaded by LoadSiteVisits; a row opens its directions or its edit screen.
 */
public class FragmentJobSiteVisits extends Fragment implements SiteVisitsListener {
	
	public static final String MODULE = "FragmentJobSiteVisits";
	public static String TAG = "";
	private ActionBarActivity mActivity;
	private Context mContext;
	private FragmentManager Fmanager;
	private ListView mSiteVisitsListView;
	private SiteVisitsAdapter _siteVisitsAdapter = null;
	/**
	 * The adapter is built on this same list instance, so clearing and refilling it, then
	 * notifying, is enough to update the rows.
	 */
	private List<JobSiteVisitsClass> jobSiteClass = null;
	private Bundle mSavedInstanceState;
	private String Str_TaskId = "";
	private boolean IsFromTaskManager = false, isAllAccount = false;
	
	public FragmentJobSiteVisits() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		mSavedInstanceState = savedInstanceState;
		Fmanager = mActivity.getSupportFragmentManager();
		
		Bundle Args = getArguments();
		if (Args != null) {
			// Missing arguments leave an empty task id and both flags false.
			Str_TaskId = Args.getString("TaskId", "");
			IsFromTaskManager = Args.getBoolean("IsFromTaskManager", false);
			isAllAccount = Args.getBoolean("isAllAccount", false);
		}
		jobSiteClass = new ArrayList<JobSiteVisitsClass>();
		// Made once in onCreate, so the adapter outlives view recreation; each new view attaches
		// it again and starts a new load.
		_siteVisitsAdapter = new SiteVisitsAdapter(mActivity, jobSiteClass, IsFromTaskManager, isAllAccount);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_site_visits, container, false);
		initUI(view);
		return view;
	}
	public void initUI(View view){
		mSiteVisitsListView = (ListView) view.findViewById(R.id.site_visits_listview);
		mSiteVisitsListView.setAdapter(_siteVisitsAdapter);
		((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle)).setText("Site Visits");
		mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
		
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
		// The request sends entity id "6" with the task id as the record id.
		params.add(new Pair<String, String>("EntityID", "6"));
		params.add(new Pair<String, String>("RecordId", Str_TaskId));
		String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";
		// The online flag is read when the task is created and passed to it.
		new LoadSiteVisits(mActivity, this, params, Str_Url, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onSiteVisitsLoaded(boolean IsSuccess, ArrayList<JobSiteVisitsClass> GetList, int result) {
		TAG = "onSiteVisitsLoaded";
		Log.d(MODULE, TAG + " result " + result);
		// Clearing first means a failed load leaves an empty list rather than the rows of an
		// earlier load.
		jobSiteClass.clear();
		if (IsSuccess)
			jobSiteClass.addAll(GetList);
		else if (result != 2)
			Toast.makeText(mContext, "Sorry, could not load Site Visits.", Toast.LENGTH_SHORT).show();
		_siteVisitsAdapter.notifyDataSetChanged();
	}

}
