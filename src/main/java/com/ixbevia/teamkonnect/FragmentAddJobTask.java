package com.ixbevia.teamkonnect;

import android.os.AsyncTask;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;

/**
 * Add-task form of a job ({JobId, JobTitle}: entity "5"). A contact ({B_ContactObject}) is the
 * case FragmentAddTask already handles.
 */
public class FragmentAddJobTask extends FragmentAddTask {

	public FragmentAddJobTask() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);
		// These fields are set and the type-4 load is started before super.FillData() runs.
		// Without a JobId, only FragmentAddTask's own handling of the arguments applies.
		if (Args != null && Args.containsKey("JobId")) {
			Str_URLId = Args.getString("JobId");
			Str_EntityId = "5";
			Str_CompanyName = Args.getString("JobTitle");
			new LoadCommonList(mActivity, this, FormUrl(), 4, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		super.FillData();
	}
}
