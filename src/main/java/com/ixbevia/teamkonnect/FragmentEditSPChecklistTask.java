package com.ixbevia.teamkonnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * FragmentEditJobTask for a Self Provision checklist task: the checklist is what is edited, so the
 * task's title and detail are shown read-only and cannot be saved from here.
 */
public class FragmentEditSPChecklistTask extends FragmentEditJobTask {

	public FragmentEditSPChecklistTask() { }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views exist only after super.onCreateView has run; Complete and the checklist stay
		// usable.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Txt_TaskTitle.setEnabled(false);
		Txt_TaskDetail.setEnabled(false);
		Btn_Save.setVisibility(View.GONE);
		return view;
	}

	@Override
	String getScreenTitle() {
		return "Self Provision Checklist";
	}
}
