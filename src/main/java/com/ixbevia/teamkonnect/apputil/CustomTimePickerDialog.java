package com.ixbevia.teamkonnect.apputil;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Time picker for task times in half-hour steps: the callers start it on :00 or :30, and the
 * time it hands back has its minute rounded down to :00 or :30 as well.
 */
public class CustomTimePickerDialog extends TimePickerDialog {
	private static final int TIME_PICKER_INTERVAL = 30;

	public CustomTimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
		super(context, new OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int min) {
				// Integer division rounds down: 44 gives 30, 29 gives 0. The hour is passed on
				// unchanged.
				listener.onTimeSet(view, hour, (min / TIME_PICKER_INTERVAL) * TIME_PICKER_INTERVAL);
			}
		}, hourOfDay, minute, is24HourView);
	}
}
