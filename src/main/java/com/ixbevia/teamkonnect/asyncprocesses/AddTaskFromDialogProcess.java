package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.util.Pair;

import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.util.List;

/**
 * AddEditTaskProcess for the add-task dialog of a chat: the task saved online is also copied into
 * the local and pending tables, from which the dialog reads it back to send it over SignalR.
 */
public class AddTaskFromDialogProcess extends AddEditTaskProcess {

	public AddTaskFromDialogProcess(Activity activity, AddEditBusinessListener listener,
			List<Pair<String, String>> params, int Type, boolean network_flag) {
		super(activity, listener, params, Type, network_flag);
		// Set after super() but before execute(), so doInBackground always sees it. Offline, the
		// task is saved locally either way.
		IsLocalCopy = true;
	}
}
