/*
 * Shows the task name and the arrival and left coordinates of the site visit passed in. Its button
 * hands the arrival point to whichever app handles a geo: URI.
 */
package com.ixbevia.teamkonnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

/**
 * Where a site visit took place ("SV_SiteVisitsObject"): the task, the arrival and left positions,
 * and a button that asks a maps app for directions to the site.
 */
public class FragmentJobDetailDirection extends Fragment {

	public static final String MODULE = "FragmentJobDetailDirection";
	public static String TAG = "";

	public FragmentJobDetailDirection() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_job_detail_direction, container, false);
		// Declared final so the click listener can read it; without this argument the getters
		// below fail.
		final JobSiteVisitsClass siteVisit = getArguments().getParcelable("SV_SiteVisitsObject");
		((TextView) ((ActionBarActivity) getActivity()).getSupportActionBar().getCustomView()
				.findViewById(R.id.textViewAppTitle)).setText("Site Directions");
		((TextView) view.findViewById(R.id.lbl_direction_task)).setText(siteVisit.getTaskName());
		((TextView) view.findViewById(R.id.lbl_direction_arrival)).setText(
				siteVisit.getArrivalLatitude() + ", " + siteVisit.getArrivalLongitude());
		((TextView) view.findViewById(R.id.lbl_direction_left)).setText(
				siteVisit.getLeftLatitude() + ", " + siteVisit.getLeftLongitude());
		view.findViewById(R.id.btn_direction_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Arrival 12.97 and 77.59 give "geo:12.97,77.59?q=12.97,77.59", which is a map
				// point plus a search for the same spot. The comma here has no space, unlike the
				// labels.
				String site = siteVisit.getArrivalLatitude() + "," + siteVisit.getArrivalLongitude();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + site + "?q=" + site));
				// With no app able to handle geo URIs, startActivity throws; the exception is only
				// logged and the tap does nothing.
				try {
					startActivity(intent);
				} catch (Exception e) {
					Log.e(MODULE, "onClick Exception Occurs : " + e);
				}
			}
		});
		return view;
	}
}
