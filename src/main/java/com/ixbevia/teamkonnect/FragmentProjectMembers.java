/*
 * The member list is loaded from AppProjectMembers for the project, and each member is marked
 * online from the online-user list held by MyApplication. The list is then shown through
 * ProjectMemberAdapter. It is reloaded on every resume and on every "tkproject.action.member"
 * local broadcast. The receiver is registered in onResume and unregistered in onPause, so
 * broadcasts cause reloads only while this screen is resumed.
 */
package com.ixbevia.teamkonnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevia.teamkonnect.adapters.ProjectMemberAdapter;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;

import java.util.ArrayList;

/**
 * The members of a project (the other users invited and not declining), with who is online; a
 * member's wall icon opens the direct messages with them.
 */
public class FragmentProjectMembers extends Fragment {
	public static final String MODULE = "FragmentProjectMembers";
	public static String TAG = "";
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";

	ActionBarActivity mActivity;
	Context mContext;
	String Str_ProjectId = "";
	RecyclerView recyclerView_Members;
	LocalBroadcastManager mLocalBroadcastManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		if (getArguments() != null)
			Str_ProjectId = getArguments().getString(ARG_PROJECT_ID, "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_members, container, false);
		recyclerView_Members = (RecyclerView) view.findViewById(R.id.recyclerView_Members);
		recyclerView_Members.setLayoutManager(new LinearLayoutManager(mContext));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("tkproject.action.member"));
		LoadMembers();
	}

	@Override
	public void onPause() {
		mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		super.onPause();
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LoadMembers();
		}
	};

	public void LoadMembers() {
		TAG = "LoadMembers";
		Log.d(MODULE, TAG);
		ArrayList<ItemProjectMember> Lst_Members = new AppProjectMembers(mContext).getProjectMembersByProject(Str_ProjectId);
		for (ItemProjectMember objMember : Lst_Members) {
			for (ItemOnlineUsers objUser : MyApplication.getInstance().getAllOnlineUsers()) {
				// The user ids are compared ignoring case. A member with no match keeps the online
				// value it was loaded with, and if several entries match, the last one wins.
				if (objUser.getUserID().equalsIgnoreCase(objMember.getUserID()))
					objMember.setOnline(objUser.isOnline());
			}
		}
		// A new adapter is set on every load, replacing the previous rows.
		recyclerView_Members.setAdapter(new ProjectMemberAdapter(mActivity, Lst_Members));
	}
}
