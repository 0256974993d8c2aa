/*
 * Draws each TaskClass as a task row with title, record name and entity icon, comment and child
 * counts, checklist mark, creation date, star and tick. getView builds a ViewHolder once per row,
 * including a sign-off check box whose listener finds its task through the position stored in the
 * box's tag. It then fills every field from the task. Checking a row clears the work-sign-off
 * field of every other item in the list and stores the task in the static selection that
 * getSelectedIds returns.
 */
package com.ixbevia.teamkonnect.adapters;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.TaskClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Task rows of the task manager and the business task lists (item_view_task), as JobTaskListAdapter
 * shows job tasks. Only one row at a time may be marked for work sign off; the mark lives in each
 * item's work-sign-off field ("true" when set, "" when clear) and the last marked task is read
 * through getSelectedIds().
 */
public class TaskListAdapter extends ArrayAdapter<TaskClass> {
	public static final String MODULE = "TaskListAdapter";
	public static String TAG = "";

	/** Shared by every instance; a new adapter starts with no selection. */
	private static TaskClass selectedTasksId = null;
	ActionBarActivity context;
	ArrayList<TaskClass> items;
	private Typeface tf_dosis_light, tf_dosis_bold;

	public TaskListAdapter(ActionBarActivity context, ArrayList<TaskClass> items) {
		super(context, R.layout.item_view_task, items);
		this.context = context;
		this.items = items;
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		// Each new adapter clears the selection left by the previous one.
		selectedTasksId = null;
	}

	/** FragmentViewTaskList passes true; the rows are the same either way. */
	public TaskListAdapter(ActionBarActivity context, ArrayList<TaskClass> items, boolean isFromViewTaskList) {
		// The flag is not used; this simply delegates to the two-argument constructor.
		this(context, items);
	}

	@Override
	public int getCount() {
		// The count comes from the constructor's list, the same list the check box listener walks.
		return items.size();
	}

	@Override
	public TaskClass getItem(int position) {
		return items.get(position);
	}

	static class ViewHolder {
		TextView txtTaskDetails, txtCommentCount, txtTaskHour, txtTaskDate, txtCompanyName;
		ImageView Img_Checklist, imgTick, imgStar;
		CheckBox chkWorkSignOff;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.item_view_task, null);
			holder = new ViewHolder();
			holder.txtTaskDetails = (TextView) convertView.findViewById(R.id.textViewItemServiceVT);
			holder.txtCompanyName = (TextView) convertView.findViewById(R.id.textViewItemCompanyNameVT);
			holder.txtCommentCount = (TextView) convertView.findViewById(R.id.textViewItemCommentCountVT);
			holder.txtTaskHour = (TextView) convertView.findViewById(R.id.textViewItemTaskHourVT);
			holder.txtTaskDate = (TextView) convertView.findViewById(R.id.textViewItemTaskDateVT);
			holder.imgTick = (ImageView) convertView.findViewById(R.id.imageViewItemTickVT);
			holder.imgStar = (ImageView) convertView.findViewById(R.id.imageViewItemStarVT);
			holder.chkWorkSignOff = (CheckBox) convertView.findViewById(R.id.chkWorkSignOffOnTaskList);
			holder.Img_Checklist = (ImageView) convertView.findViewById(R.id.img_checklist);
			holder.txtTaskDetails.setTypeface(tf_dosis_bold);
			holder.txtCompanyName.setTypeface(tf_dosis_light);
			holder.txtCommentCount.setTypeface(tf_dosis_light);
			holder.txtTaskHour.setTypeface(tf_dosis_light);
			holder.txtTaskDate.setTypeface(tf_dosis_light);
			// Only one task can be checked for work sign off at a time. The row position is read
			// from the tag that every bind sets, so a recycled box acts on the row it shows.
			holder.chkWorkSignOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The tag is set to the position on every bind, before setChecked runs, so
					// this always reads the row currently shown.
					int checkedPosition = (Integer) buttonView.getTag();
					if (isChecked) {
						selectedTasksId = getItem(checkedPosition);
						// Checking row 2 of four marks item 2 "true" and items 0, 1 and 3 "", and
						// selects item 2.
						for (int i = 0; i < items.size(); i++) {
							items.get(i).setWorkSignOffCheck(i == checkedPosition ? "true" : "");
						}
					} else {
						items.get(checkedPosition).setWorkSignOffCheck("");
						// The selection is cleared only when it is the unchecked task itself,
						// compared by reference.
						if (selectedTasksId == getItem(checkedPosition)) {
							selectedTasksId = null;
						}
					}
					// Redraws so the boxes of rows that were just cleared are shown unchecked.
					notifyDataSetChanged();
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TaskClass objTaskClass = getItem(position);
		try {
			holder.txtTaskDetails.setText(objTaskClass.getTaskTitle());
			holder.txtCompanyName.setText(objTaskClass.getRecordName());
			int entityIcon = 0;
			// The entity id picks the icon beside the record name. An id with no match gets no
			// icon, which also removes any icon a recycled row had.
			if (objTaskClass.getEntityId().equals("1")) entityIcon = R.drawable.business_tasklist;
			else if (objTaskClass.getEntityId().equals("2")) entityIcon = R.drawable.contact_tasklist;
			else if (objTaskClass.getEntityId().equals("3")) entityIcon = R.drawable.call_tasklist;
			else if (objTaskClass.getEntityId().equals("5")) entityIcon = R.drawable.job_tasklist;
			else if (objTaskClass.getEntityId().equals("8")) entityIcon = R.drawable.case_tasklist;
			else if (objTaskClass.getEntityId().equals("20")) entityIcon = R.drawable.ic_vehicle;
			holder.txtCompanyName.setCompoundDrawablesWithIntrinsicBounds(entityIcon == 0 ? null : GetDrawable(entityIcon), null, null, null);

			holder.txtCommentCount.setText(objTaskClass.getCommentCount());
			holder.txtCommentCount.setCompoundDrawablesWithIntrinsicBounds(GetDrawable(R.drawable.icon_message), null, null, null);

			// An empty or all-zero parent id shows the parent icon; any other id, null included,
			// shows the child icon.
			boolean isParent = objTaskClass.getParentTaskId() != null && (objTaskClass.getParentTaskId().equals("")
					|| objTaskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000"));
			holder.txtTaskDetails.setCompoundDrawablesWithIntrinsicBounds(GetDrawable(isParent ? R.drawable.parenttask : R.drawable.childtask), null, null, null);

			// toInt turns a missing or non-numeric count into 0, which hides the checklist mark or
			// the child count.
			holder.Img_Checklist.setVisibility(toInt(objTaskClass.getChecklistCount()) > 0 ? View.VISIBLE : View.GONE);
			holder.txtTaskHour.setVisibility(toInt(objTaskClass.getChildCount()) > 0 ? View.VISIBLE : View.GONE);
			holder.txtTaskHour.setText(objTaskClass.getChildCount());
			holder.txtTaskHour.setCompoundDrawablesWithIntrinsicBounds(GetDrawable(R.drawable.parentwithchildtask), null, null, null);

			// CraetedOn comes as "Date(<millis>)" or "/Date(<millis>)/"; the digits are taken out.
			String digits = objTaskClass.getCraetedOn().replaceAll("[^0-9]", "");
			// "/Date(1500)/" yields 1500 milliseconds since the epoch, and a date before now is
			// drawn red. With no digits at all, the date label keeps its previous text and colour.
			if (digits.length() > 0) {
				Date createDate = new Date(Long.parseLong(digits));
				holder.txtTaskDate.setText(new SimpleDateFormat("MMM dd").format(createDate));
				holder.txtTaskDate.setTextColor(createDate.compareTo(new Date()) < 0 ? Color.RED : Color.parseColor("#24223A"));
			}

			String star = String.valueOf(objTaskClass.getStarIcon());
			// The first match wins: a value containing "Red" gets the red star, otherwise "Orange"
			// the yellow one, otherwise blue. A null icon becomes "null" and so falls to blue, and
			// the tick follows the same order with Green, Blue, then gray.
			holder.imgStar.setImageResource(star.contains("Red") ? R.drawable.ic_star_red
					: star.contains("Orange") ? R.drawable.ic_star_yellow : R.drawable.ic_star_blue);
			String tick = String.valueOf(objTaskClass.getTickIcon());
			holder.imgTick.setImageResource(tick.contains("Green") ? R.drawable.ic_tick_green
					: tick.contains("Blue") ? R.drawable.ic_tick_blue : R.drawable.ic_tick_gray);

			// The position is stored before setChecked, whose listener reads it.
			holder.chkWorkSignOff.setTag(position);
			// With no events or a green tick the box is hidden; otherwise its check follows the
			// work-sign-off field. When the box's state differs, setChecked runs the listener for
			// this position, which re-marks or clears the same task and redraws.
			if (toInt(objTaskClass.getEventsCount()) == 0 || tick.contains("Green")) {
				holder.chkWorkSignOff.setVisibility(View.GONE);
			} else {
				holder.chkWorkSignOff.setVisibility(View.VISIBLE);
				holder.chkWorkSignOff.setChecked(objTaskClass.getWorkSignOffCheck() != null && !objTaskClass.getWorkSignOffCheck().equals(""));
			}
		} catch (Exception e) {
			// A failure in any field, such as a null entity id or creation date, is logged, and
			// the fields after it are left unset in this bind.
			Log.e(MODULE, "getView Exception Occurs " + e);
		}
		return convertView;
	}

	/** Returns the task last checked for sign off, or null when none was checked. */
	public static TaskClass getSelectedIds() {
		return selectedTasksId;
	}

	/**
	 * "3" gives 3, while null, "" or "abc" give 0.
	 */
	static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	public Drawable GetDrawable(int ResId) {
		// Decodes a fresh bitmap on each call, and getView calls it several times per row.
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), ResId));
	}
}
