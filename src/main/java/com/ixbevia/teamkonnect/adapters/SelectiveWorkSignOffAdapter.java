/*
 * Shows each ViewTimeSheetClass picked for selective sign-off as a row with its id, creator, date,
 * start and end time, minutes spent and comments. The row's "signature not required" check box is
 * tied to the time sheet's checked flag: binding shows the flag, and ticking the box writes it
 * back.
 */
package com.ixbevia.teamkonnect.adapters;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.ArrayList;

/**
 * Time sheets chosen for selective sign-off, one row each (item_child_multi_work_signoff). The
 * screen reads Txt_TimeSheetId and the "signature not required" check box of each row.
 */
public class SelectiveWorkSignOffAdapter extends ArrayAdapter<ViewTimeSheetClass> {

	public SelectiveWorkSignOffAdapter(ActionBarActivity context, ArrayList<ViewTimeSheetClass> items) {
		super(context, R.layout.item_child_multi_work_signoff, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewTimeSheetClass timeSheet = getItem(position);
		if (convertView == null)
			convertView = View.inflate(getContext(), R.layout.item_child_multi_work_signoff, null);
		((TextView) convertView.findViewById(R.id.Txt_TimeSheetId)).setText(timeSheet.getTSIID());
		((TextView) convertView.findViewById(R.id.Txt_MultipleWorkSignOffEventCreatorName)).setText(timeSheet.getCreatedUserName());
		((TextView) convertView.findViewById(R.id.lblAddDateInITS)).setText(timeSheet.getTSDate());
		((TextView) convertView.findViewById(R.id.lblAddStartTimeInITS)).setText(timeSheet.getStartTime());
		((TextView) convertView.findViewById(R.id.lblAddEndTimeInITS)).setText(timeSheet.getEndTime());
		((TextView) convertView.findViewById(R.id.lblTotalMins)).setText(timeSheet.getTimeSpent());
		((TextView) convertView.findViewById(R.id.txtAddCommentsInITS)).setText(timeSheet.getComments());
		CheckBox chkNotRequired = (CheckBox) convertView.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
		// The old listener is removed first, because setChecked on a recycled row would otherwise
		// store this row's state into the time sheet that the row showed before.
		chkNotRequired.setOnCheckedChangeListener(null);
		chkNotRequired.setChecked(timeSheet.isChecked());
		chkNotRequired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is stored in the time sheet rather than the view, so it survives
				// scrolling and is what the screen reads afterwards.
				timeSheet.setChecked(isChecked);
			}
		});
		return convertView;
	}
}
