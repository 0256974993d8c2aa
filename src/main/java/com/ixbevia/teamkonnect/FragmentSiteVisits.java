package com.ixbevia.teamkonnect;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixbevia.teamkonnect.adapters.SiteVisitsAdapter;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.util.List;

/**
 * Site visits screen using the framework Fragment with the support FragmentManager; the list view
 * is bound only if a caller runs initUI.
 */
public class FragmentSiteVisits extends Fragment {
	
	private ActionBarActivity mActivity;
	private Context mContext;
	private FragmentManager Fmanager;
	private ListView mSiteVisitsListView;
	private SiteVisitsAdapter _siteVisitsAdapter = null;
	private List<JobSiteVisitsClass> jobSiteClass = null;
	private Bundle mSavedInstanceState;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		mSavedInstanceState = savedInstanceState;
		Fmanager = mActivity.getSupportFragmentManager();
		
		// jobSiteClass is still null here, so the adapter receives no list.
		_siteVisitsAdapter = new SiteVisitsAdapter(mActivity, jobSiteClass,false,false);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initUI is not called here, so mSiteVisitsListView stays null and gets no adapter.
		View view = inflater.inflate(R.layout.fragment_site_visits, container, false);
		return view;
	}
	public void initUI(View view){
		mSiteVisitsListView = (ListView) view.findViewById(R.id.site_visits_listview);
		
		
		
		
	}
	
	

}
