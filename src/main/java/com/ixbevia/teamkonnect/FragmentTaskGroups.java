/*
 * Shows the task groups in one list and the filter groups in another. onStart runs LoadTaskGroups
 * on the thread pool each time the fragment starts, and its result arrives in onTaskGroupsLoaded.
 * There, EntityIds "9" and "18" become TaskFilterClass rows while every other group stays a group
 * row. Lst_FilterGroups keeps each filter's original group at the same index, so a tap in either
 * list maps by position to an EntityId. GotoTaskManagerFragment then puts FragmentTaskManager in
 * the content frame on the back stack.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.TaskFilterListAdapter;
import com.ixbevia.teamkonnect.adapters.TaskGroupListAdapter;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskGroups;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.listeners.TaskGroupsListener;

import java.util.ArrayList;

/**
 * The drawer's Task Manager: the task groups (business, contact, job, project, ... tasks) with their
 * counts of open tasks, read by LoadTaskGroups from the synced TaskGroup and Task tables. The
 * pseudo groups 9 (flagged) and 18 (checklist tasks) that its query counts across all groups are
 * listed apart as filters. A tap opens FragmentTaskManager for that EntityId.
 */
public class FragmentTaskGroups extends Fragment implements TaskGroupsListener {

	public static final String MODULE = "FragmentTaskGroups";
	/**
	 * Shared by every instance and overwritten before logging; FRAGMENT_TITLE below is both the
	 * fragment tag and the back-stack name.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "Task List";
	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	ListView LV_TaskGroups, LV_TaskFilters;
	TextView lbl_FiltersHeading;
	ArrayList<TaskCategory> Lst_TaskGroups = new ArrayList<TaskCategory>();
	/**
	 * Filter rows shown by TaskFilterListAdapter; index i here matches index i of
	 * Lst_FilterGroups.
	 */
	ArrayList<TaskFilterClass> Lst_TaskFilters = new ArrayList<TaskFilterClass>();
	/**
	 * Holds the source group of each filter row so the filter click can read its EntityId.
	 */
	ArrayList<TaskCategory> Lst_FilterGroups = new ArrayList<TaskCategory>();

	public FragmentTaskGroups() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (ActionBarActivity) getActivity();
		mContext = getActivity();
		mManager = mActivity.getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_groups, container, false);
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		try {
			LV_TaskGroups = (ListView) view.findViewById(R.id.lv_TaskGroups);
			LV_TaskFilters = (ListView) view.findViewById(R.id.lv_TaskFilters);
			lbl_FiltersHeading = (TextView) view.findViewById(R.id.lbl_TaskFiltersHeading);
			LV_TaskGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					GotoTaskManagerFragment(Lst_TaskGroups.get(position).getEntityId());
				}
			});
			LV_TaskFilters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Reads from Lst_FilterGroups, not the adapter list, because the EntityId is
					// kept on the TaskCategory.
					GotoTaskManagerFragment(Lst_FilterGroups.get(position).getEntityId());
				}
			});
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Task Manager");
			// Failures while styling the action bar are logged and reported, and the view is still
			// returned.
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads on every start, so counts refresh after returning from FragmentTaskManager.
		new LoadTaskGroups(mActivity, this, null, "", false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void GotoTaskManagerFragment(String entityId) {
		TAG = "GotoTaskManagerFragment";
		Log.d(MODULE, TAG + " " + entityId);
		try {
			Bundle args = new Bundle();
			args.putString("EntityId", entityId);
			FragmentTaskManager _FragmentTaskManager = new FragmentTaskManager();
			_FragmentTaskManager.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentTaskManager, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			// Added to the back stack so Back returns here and onStart reloads the groups.
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onTaskGroupsLoaded(boolean IsSuccess, ArrayList<TaskCategory> GetList, int result) {
		// A null result, or a result before the view exists, leaves the lists already shown
		// unchanged.
		if (LV_TaskGroups == null || GetList == null) {
			return;
		}
		// Fresh lists on each load keep repeated loads from duplicating rows.
		Lst_TaskGroups = new ArrayList<TaskCategory>();
		Lst_TaskFilters = new ArrayList<TaskFilterClass>();
		Lst_FilterGroups = new ArrayList<TaskCategory>();
		for (TaskCategory group : GetList) {
			// Exact string match, so an id such as " 9" stays an ordinary group.
			if (group.getEntityId().equals("9") || group.getEntityId().equals("18")) {
				TaskFilterClass filter = new TaskFilterClass();
				filter.set_id(group.getEntityId());
				filter.set_Name(group.getTaskType());
				// A count that does not parse shows as 0 rather than failing the whole load.
				filter.setCount(TaskListCount(group.getTaskCnt()));
				// Parsing cannot fail here because the id is known to be "9" or "18".
				filter.set_FilterId(Integer.parseInt(group.getEntityId()));
				Lst_TaskFilters.add(filter);
				Lst_FilterGroups.add(group);
			} else {
				Lst_TaskGroups.add(group);
			}
		}
		LV_TaskGroups.setAdapter(new TaskGroupListAdapter(mActivity, Lst_TaskGroups));
		LV_TaskFilters.setAdapter(new TaskFilterListAdapter(mActivity, Lst_TaskFilters));
		// Heading and filter list are hidden together when no filter group came back.
		int filtersVisibility = Lst_TaskFilters.isEmpty() ? View.GONE : View.VISIBLE;
		LV_TaskFilters.setVisibility(filtersVisibility);
		lbl_FiltersHeading.setVisibility(filtersVisibility);
	}

	/**
	 * Parses a count string, returning 0 on any exception; for example "5" gives 5, while null, ""
	 * or "abc" give 0.
	 */
	static int TaskListCount(String count) {
		try {
			return Integer.parseInt(count);
		} catch (Exception e) {
			return 0;
		}
	}
}
