/*
 * Turns four text boxes into one time-sheet entry and saves it twice, once to the local time-sheet
 * table and once to the update queue, then pops back to the previous screen. When a time-sheet
 * object is passed in, the boxes are pre-filled and its id is reused. Otherwise today's date is
 * shown and a random UUID becomes the id. Stored dates are "Date(<millis>)" strings and stored
 * times are "HH:mm:ss", while the screen edits "dd/MM/yyyy" and "HH:mm".
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Adds an event to a task's time sheet, or edits one ({B_TaskObject, B_TimeSheetObject or null}):
 * date, start and end time and comments. It is kept in TaskTimeSheet and queued for the next sync.
 */
public class FragmentJobAddEditTimeSheet extends Fragment implements View.OnClickListener {

	public static final String MODULE = "FragmentJobAddEditTimeSheet";
	public static String TAG = "";
	private ActionBarActivity mActivity;
	private Context mContext;
	private TaskClass taskObj;
	private ViewTimeSheetClass timeSheetObj;
	private EditText Txt_Date, Txt_StartTime, Txt_EndTime, Txt_Comments;

	public FragmentJobAddEditTimeSheet() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		mActivity = (ActionBarActivity) getActivity();
		mContext = mActivity;
		View view = inflater.inflate(R.layout.fragment_job_add_edit_timesheet, container, false);
		taskObj = getArguments().getParcelable("B_TaskObject");
		// A missing B_TimeSheetObject leaves timeSheetObj null, which means add mode for the
		// title, the pre-fill and the id.
		timeSheetObj = getArguments().getParcelable("B_TimeSheetObject");
		Txt_Date = (EditText) view.findViewById(R.id.txt_ts_date);
		Txt_StartTime = (EditText) view.findViewById(R.id.txt_ts_start_time);
		Txt_EndTime = (EditText) view.findViewById(R.id.txt_ts_end_time);
		Txt_Comments = (EditText) view.findViewById(R.id.txt_ts_comments);
		view.findViewById(R.id.btn_ts_save).setOnClickListener(this);
		((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle))
				.setText(timeSheetObj == null ? "Add Event" : "Edit Event");
		if (timeSheetObj != null) {
			String date = timeSheetObj.getTSDate();
			// A value such as "Date(86400000)" has "Date(" and the closing ")" cut off, giving
			// 86400000 ms, which is formatted in the device time zone. Any other string is shown
			// as it is.
			if (date.startsWith("Date("))
				date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(Long.parseLong(date.substring(5, date.length() - 1))));
			Txt_Date.setText(date);
			// Keeps only hours and minutes, so "09:30:00" becomes "09:30"; the stored time needs
			// at least five characters.
			Txt_StartTime.setText(timeSheetObj.getStartTime().substring(0, 5));
			Txt_EndTime.setText(timeSheetObj.getEndTime().substring(0, 5));
			Txt_Comments.setText(timeSheetObj.getComments());
		} else {
			Txt_Date.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		TAG = "onClick";
		try {
			// Both times are parsed as times on the same day, so an end time after midnight counts
			// as earlier than the start.
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
			Date start = timeFormat.parse(Txt_StartTime.getText().toString().trim());
			Date end = timeFormat.parse(Txt_EndTime.getText().toString().trim());
			// For 09:00 to 10:30, the difference is 5,400,000 ms / 60000 = 90 minutes. Equal times
			// give 0 and are rejected, the same as an earlier end.
			long minutes = (end.getTime() - start.getTime()) / 60000;
			if (minutes <= 0) {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "End time must be after the start time.", 0);
				return;
			}
			Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(Txt_Date.getText().toString().trim());
			String now = AppUtils.GetDateTime_Sqlite();
			// Editing keeps the existing id so the saved entry refers to the same record; adding
			// makes a new random UUID.
			String tsiid = timeSheetObj != null ? timeSheetObj.getTSIID() : UUID.randomUUID().toString();
			// The date is stored as "Date(<millis of that day's local midnight>)", a time such as
			// "09:30" as "09:30:00", and the duration as a decimal string such as "90". The same
			// timestamp fills both the created and the modified fields.
			TaskTimeSheetClass timeSheet = new TaskTimeSheetClass(tsiid, taskObj.getTaskId(), "Date(" + date.getTime() + ")",
					timeFormat.format(start) + ":00", timeFormat.format(end) + ":00", String.valueOf(minutes),
					now, AppUtils.G_USERID, now, AppUtils.G_USERID, "0", Txt_Comments.getText().toString().trim(),
					"", "", "0", "0");
			// The bulk helper takes a list, so the single entry is wrapped in a one-item list.
			ArrayList<TaskTimeSheetClass> list = new ArrayList<TaskTimeSheetClass>();
			list.add(timeSheet);
			new AppTaskTimeSheetHelper(mContext).addTaskTimeSheet_bulk(list);
			new AppUpdateTaskTimeSheetHelper(mContext).addUpdateTaskTimeSheet(timeSheet);
			mActivity.getSupportFragmentManager().popBackStack();
		} catch (java.text.ParseException e) {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter the date as dd/mm/yyyy and times as hh:mm.", 0);
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}
}
