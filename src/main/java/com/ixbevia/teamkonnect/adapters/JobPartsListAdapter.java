/*
 * Shows the parts of a job, one row for each JobPartsClass in the list given to the constructor,
 * with its serial number, item description and quantity.
 */
package com.ixbevia.teamkonnect.adapters;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.JobPartsClass;

import java.util.ArrayList;

/**
 * Parts of a job, one row each under the headers of fragment_job_parts: serial no, item and
 * quantity.
 */
public class JobPartsListAdapter extends ArrayAdapter<JobPartsClass> {

	public JobPartsListAdapter(ActionBarActivity context, ArrayList<JobPartsClass> items) {
		super(context, R.layout.item_job_parts, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobPartsClass part = getItem(position);
		// A recycled row is reused as it is, and its three labels are looked up and overwritten on
		// every bind, so nothing is left from the previous part.
		if (convertView == null)
			convertView = View.inflate(getContext(), R.layout.item_job_parts, null);
		((TextView) convertView.findViewById(R.id.lbl_part_serial_no)).setText(part.getSerialNo());
		((TextView) convertView.findViewById(R.id.lbl_part_item)).setText(part.getItemDescription());
		((TextView) convertView.findViewById(R.id.lbl_part_qty)).setText(part.getQuantity());
		return convertView;
	}
}
