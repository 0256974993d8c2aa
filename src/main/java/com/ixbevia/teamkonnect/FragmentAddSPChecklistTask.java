package com.ixbevia.teamkonnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * FragmentAddChecklistTask for a Self Provision checklist task. The callers preset the record
 * ("RecordName", with "EntityId" and "RecordId") and the assignee ("AssignedId"); both stay fixed.
 */
public class FragmentAddSPChecklistTask extends FragmentAddChecklistTask {

	/**
	 * Runs super.onCreate first, so the preset record name and assignee replace whatever the
	 * parent read; an empty or missing name leaves the parent's value in place.
	 */
	public FragmentAddSPChecklistTask() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			if (args.getString("RecordName") != null && !args.getString("RecordName").equals("")) {
				Str_RecordName = args.getString("RecordName");
			}
			if (args.getString("AssignedId") != null) {
				Str_AssignedId = args.getString("AssignedId");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The record comes preset from the caller, so its picker is switched off.
		if (btn_recordnameselect != null) {
			btn_recordnameselect.setEnabled(false);
		}
		return view;
	}
}
