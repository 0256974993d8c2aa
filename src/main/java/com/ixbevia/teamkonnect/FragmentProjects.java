/*
 * Shows the user's projects from the local database and lets invitations be answered in the row.
 * onStart calls LoadProjects, which puts the rows of getProjectListInvited first and the other
 * projects after them into one list behind ProjectListAdapter. The adapter calls back
 * acceptClicked or declineClicked, which mark the member row locally; postMember then reloads the
 * list and, when online, posts the member rows and marks them synced on success. Row taps and the
 * fab both go through GotoProjectView, which swaps FragmentProjectView into the content frame on
 * the back stack.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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

import com.ixbevia.teamkonnect.adapters.ProjectListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.ProjectList;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The projects of the user: invitations first (accept or decline in the row), then the projects
 * the user may open. A row opens FragmentProjectView; the fab opens it without a project, so a new
 * one is made in its Info tab.
 */
public class FragmentProjects extends Fragment implements ProjectListAdapter.OnActionClickedListener {
	public static final String MODULE = "FragmentProjects";
	/**
	 * Shared by every instance and overwritten by each method before it logs, so it holds the name
	 * of the last method entered.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Argument key for the project id; GotoProjectView leaves it out for an empty id, which
	 * FragmentProjectView receives as no project.
	 */
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";

	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	ListView listView_Projects;
	FloatingActionButton fab_AddProject;
	/**
	 * Replaced on each LoadProjects; the item click indexes into it by position, so it must stay
	 * the same list the adapter shows.
	 */
	ArrayList<ProjectList> Lst_Projects = new ArrayList<ProjectList>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		// Taken once in onCreate; GotoProjectView uses it for every transaction.
		mManager = mActivity.getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_projects, container, false);
		TAG = "onCreateView";
		try {
			listView_Projects = (ListView) view.findViewById(R.id.listView_Projects);
			fab_AddProject = (FloatingActionButton) view.findViewById(R.id.fab_AddProject);
			fab_AddProject.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty id means no project argument is put in the bundle.
					GotoProjectView("");
				}
			});
			listView_Projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Position maps straight to Lst_Projects because the list has no header or
					// footer views.
					ProjectList objCls = Lst_Projects.get(position);
					// A pending invitation is answered first, in the row itself.
					if (isPendingInvite(objCls))
						return;
					GotoProjectView(objCls.getProjectID());
				}
			});
			// Any failure while styling the action bar is logged and reported, but the inflated
			// view is still returned.
			View customView = mActivity.getSupportActionBar().getCustomView();
			customView.findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Projects Listing");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts, so coming back from FragmentProjectView through the
		// back stack reloads the list.
		LoadProjects();
	}

	static boolean isPendingInvite(ProjectList objCls) {
		// Pending only when the three flags are exactly "1", "0", "0"; any other value, null
		// included, gives false because equals is called on the literal.
		return "1".equals(objCls.getIsInvited()) && "0".equals(objCls.getIsAccepted()) && "0".equals(objCls.getIsDeclined());
	}

	public void LoadProjects() {
		TAG = "LoadProjects";
		Log.d(MODULE, TAG);
		AppProjectHelper objHelp = new AppProjectHelper(mContext);
		Lst_Projects = objHelp.getProjectListInvited();
		// Appends to the list returned by getProjectListInvited, so invitation rows keep the first
		// positions.
		Lst_Projects.addAll(objHelp.getProjectListOtherInvite());
		listView_Projects.setAdapter(new ProjectListAdapter(mActivity, Lst_Projects, this));
	}

	@Override
	public void acceptClicked(int pos, ProjectList objCls) {
		// The local row is updated before posting, so the answer is kept even when the network
		// call is skipped or fails.
		new AppProjectMembers(mContext).updateProjectMembersDetailAccepted(objCls.getProjectMemberId());
		postMember(objCls.getProjectMemberId());
	}

	@Override
	public void declineClicked(int pos, ProjectList objCls) {
		new AppProjectMembers(mContext).updateProjectMembersDetailDeclined(objCls.getProjectMemberId());
		postMember(objCls.getProjectMemberId());
	}

	/**
	 * Sends the answered membership as FragmentProjectInfo sends members; offline it stays flagged
	 * for the next sync.
	 */
	private void postMember(String memberId) {
		TAG = "postMember";
		Log.d(MODULE, TAG);
		// Reloading before the network check makes the row show its answered state even offline.
		LoadProjects();
		// Offline, the member stays flagged locally and nothing is sent here.
		if (!AppUtils.isNetworkAvail(mContext))
			return;
		final AppProjectMembers objHelper = new AppProjectMembers(mContext);
		final ArrayList<ProjectMembers> Lst_Members = objHelper.getUpdatedProjectMembersList(memberId);
		RestInterface apiService = RetrofitUtil.getRetrofit().create(RestInterface.class);
		Call<PostServiceResponse> call = apiService.postProjectMembers(Lst_Members, AppUtils.G_USERID, "1", "M",
				AppUtils.getAndroidId(mContext));
		call.enqueue(new Callback<PostServiceResponse>() {
			@Override
			public void onResponse(Call<PostServiceResponse> call, Response<PostServiceResponse> response) {
				// Only a successful response marks the rows synced; an error code or onFailure
				// leaves them flagged for a later send.
				if (response.isSuccessful())
					objHelper.updateSynchedProjectMemberDetails(Lst_Members);
			}

			@Override
			public void onFailure(Call<PostServiceResponse> call, Throwable t) {
				Log.e(MODULE, TAG + " " + t);
			}
		});
	}

	public void GotoProjectView(String projectId) {
		TAG = "GotoProjectView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectView";
			FragmentProjectView _frag = new FragmentProjectView();
			Bundle args = new Bundle();
			// For an empty id no argument is stored, which makes FragmentProjectView start without
			// a project.
			if (projectId.length() > 0)
				args.putString(ARG_PROJECT_ID, projectId);
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			// Adding to the back stack lets Back return here, where onStart reloads the list.
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
}
