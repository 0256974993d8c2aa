package com.ixbevia.teamkonnect;

import android.os.Bundle;

import com.ixbevia.teamkonnect.classes.TaskClass;

/******************************************************************************
 * Description : FragmentTaskView for the task FragmentAddTask has just saved: it hands the
 * task of B_TaskObject to FragmentTaskView under its own B_TaskId, B_RecordId, B_RecordName
 * and B_EntityId keys.
 *****************************************************************************/
public class FragmentViewTask extends FragmentTaskView {

	public FragmentViewTask() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle Args = getArguments();
		// A present B_TaskObject must hold a TaskClass; a null value throws on getTaskId.
		if (Args != null && Args.containsKey("B_TaskObject")) {
			TaskClass objTask = Args.getParcelable("B_TaskObject");
			Args.putString(ARG_TASK_ID, objTask.getTaskId());
			Args.putString(ARG_REC_ID, objTask.getRecordId());
			Args.putString(ARG_REC_NAME, objTask.getRecordName());
			Args.putString(ARG_ENTITY_ID, objTask.getEntityId());
			Args.putString(ARG_TASK_FROM, "Business Listings");
		}
		// Must run after the keys are copied, because FragmentTaskView reads them from these same
		// arguments in its own onCreate.
		super.onCreate(savedInstanceState);
	}
}
