/*
 * onStart reads the project's chat history and keeps the messages that carry a file name in
 * Lst_Files. It also builds one filter entry per distinct file type, all ticked. ShowAssets
 * filters Lst_Files by ticked type and search text into Lst_Shown and a matching list of names for
 * the ListView. It runs at the end of onStart and again on each press of the Filter button. The
 * click handler indexes Lst_Shown, so Lst_Shown must be rebuilt together with the adapter.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbevia.teamkonnect.adapters.AssetFilterAdapter;
import com.ixbevia.teamkonnect.classes.AssetFilterclass;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The files shared on a project's wall, narrowed by a search text and by the file types ticked in
 * the filter; a file opens in FragmentSharePointPreview.
 */
public class FragmentProjectAssets extends Fragment {
	public static final String MODULE = "FragmentProjectAssets";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	/**
	 * Bundle key under which the chosen file's preview URL is passed to FragmentSharePointPreview.
	 */
	static final String ARG_URL = "ARG_URL";

	ActionBarActivity mActivity;
	Context mContext;
	String Str_ProjectId = "";
	EditText txt_SearchAsset;
	CheckBox chk_SelectAll;
	RecyclerView recyclerView_AssetFilter;
	ListView listView_Assets;
	AssetFilterAdapter mFilterAdapter;
	ArrayList<ItemMessage> Lst_Files = new ArrayList<ItemMessage>();
	/**
	 * Lst_Shown holds the messages behind the rows currently listed, in the same order.
	 */
	ArrayList<ItemMessage> Lst_Shown = new ArrayList<ItemMessage>();
	ArrayList<AssetFilterclass> Lst_Types = new ArrayList<AssetFilterclass>();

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
		View view = inflater.inflate(R.layout.fragment_project_assets, container, false);
		txt_SearchAsset = (EditText) view.findViewById(R.id.txt_SearchAsset);
		chk_SelectAll = (CheckBox) view.findViewById(R.id.chk_SelectAll);
		recyclerView_AssetFilter = (RecyclerView) view.findViewById(R.id.recyclerView_AssetFilter);
		listView_Assets = (ListView) view.findViewById(R.id.listView_Assets);
		recyclerView_AssetFilter.setLayoutManager(new LinearLayoutManager(mContext));
		view.findViewById(R.id.btn_Filter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowAssets();
			}
		});
		chk_SelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This ticks or unticks every type through the adapter. It is first triggered by
				// setChecked(true) in onStart, after mFilterAdapter has been created.
				if (isChecked)
					mFilterAdapter.setChecked();
				else
					mFilterAdapter.setUnChecked();
			}
		});
		listView_Assets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions match Lst_Shown because ShowAssets fills it and the adapter's names in
				// one pass.
				GotoSharePointPreview(Lst_Shown.get(position).getPreviewUrl());
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		// Both lists are cleared so returning to this screen does not duplicate files or types.
		Lst_Files.clear();
		Lst_Types.clear();
		for (ItemMessage objMsg : new AppChatHistoryProjects(mContext).getChatListByProject(Str_ProjectId)) {
			// Messages without a file name are plain chat and are skipped.
			if (objMsg.getFileName() == null || objMsg.getFileName().isEmpty())
				continue;
			Lst_Files.add(objMsg);
			String type = fileType(objMsg.getFileName());
			// A linear scan for an existing entry: "a.pdf" then "b.PDF" both give "PDF", so only
			// one PDF entry is made.
			boolean known = false;
			for (AssetFilterclass objType : Lst_Types)
				known |= objType.getAssetName().equals(type);
			if (!known) {
				AssetFilterclass objType = new AssetFilterclass();
				objType.setAssetName(type);
				// A newly seen type starts ticked, so every file is listed until the user narrows
				// the filter.
				objType.setChecked(true);
				Lst_Types.add(objType);
			}
		}
		Log.d(MODULE, TAG + " files " + Lst_Files.size());
		mFilterAdapter = new AssetFilterAdapter(mActivity, Lst_Types, chk_SelectAll);
		recyclerView_AssetFilter.setAdapter(mFilterAdapter);
		// Setting the checkbox after the new adapter is attached makes its listener tick every
		// type on that adapter.
		chk_SelectAll.setChecked(true);
		ShowAssets();
	}

	/** The extension of a file name in upper case, e.g. "PDF"; "FILE" when it has none. */
	static String fileType(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// Examples: "report.pdf" gives "PDF", "notes" and "archive." give "FILE", and ".gitignore"
		// gives "GITIGNORE".
		return dot < 0 || dot == fileName.length() - 1 ? "FILE" : fileName.substring(dot + 1).toUpperCase(Locale.ROOT);
	}

	void ShowAssets() {
		// An empty search matches every name, because contains("") is always true.
		String search = txt_SearchAsset.getText().toString().trim().toLowerCase(Locale.ROOT);
		ArrayList<String> Lst_Names = new ArrayList<String>();
		Lst_Shown = new ArrayList<ItemMessage>();
		for (ItemMessage objMsg : Lst_Files) {
			boolean ticked = false;
			for (AssetFilterclass objType : Lst_Types)
				ticked |= objType.isChecked() && objType.getAssetName().equals(fileType(objMsg.getFileName()));
			if (ticked && objMsg.getFileName().toLowerCase(Locale.ROOT).contains(search)) {
				Lst_Shown.add(objMsg);
				Lst_Names.add(objMsg.getFileName());
			}
		}
		// A new adapter is built on every filter run rather than updating the old one.
		listView_Assets.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, Lst_Names));
	}

	public void GotoSharePointPreview(String url) {
		TAG = "GotoSharePointPreview";
		try {
			FRAGMENT_TITLE = "FragmentSharePointPreview";
			FragmentSharePointPreview _frag = new FragmentSharePointPreview();
			Bundle args = new Bundle();
			args.putString(ARG_URL, url);
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
}
