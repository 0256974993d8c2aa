/*
 * Marks one task as completed and reports a status code, user id and task id to the fragment. Both
 * public constructors reduce their task object to its id and pass it to a private constructor.
 * With network_flag set, doInBackground posts the request pairs and reads the reply. Without it,
 * the task updates the local Task table through AppTaskHelper and queues the task through
 * AppUpdateTaskHelper. onPostExecute closes the dialog and calls JobTaskCompletionListener on the
 * UI thread.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks a task completed, on the server (UpdateCompletedTaskStatusByID) when network_flag is set,
 * else in the local Task table with a pending UpdateTask row for the next sync. Reports the
 * StatusCode (01 done, 07 already completed, 08 failed, 09 unsigned events) through
 * JobTaskCompletionListener. Result codes: 1 reply read, 3 unknown response, 4 no internet, 5 JSON
 * parse failure, 6 any other exception.
 */
public class LoadJobTaskCompletionProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadJobTaskCompletion";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_UserID = "", Str_TaskId = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean network_flag;
	JobTaskCompletionListener mCallBack;

	/**
	 * Accepts the job screen's task object and keeps only its task id.
	 */
	public LoadJobTaskCompletionProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			JobTaskClass jobTaskClass, String Str_Url, boolean network_flag) {
		this(mActivity, fragment, Params, jobTaskClass.getTaskId(), Str_Url, network_flag);
	}

	/**
	 * Same as the constructor above, for the imported classes.TaskClass.
	 */
	public LoadJobTaskCompletionProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			TaskClass taskClass, String Str_Url, boolean network_flag) {
		this(mActivity, fragment, Params, taskClass.getTaskId(), Str_Url, network_flag);
	}

	private LoadJobTaskCompletionProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String taskId, String Str_Url, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_TaskId = taskId;
		// Preset from the logged-in user id; online it is replaced by the reply's UserID, while
		// offline this value is what the listener receives.
		this.Str_UserID = AppUtils.G_USERID;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		// Throws ClassCastException here if the fragment does not implement
		// JobTaskCompletionListener.
		mCallBack = (JobTaskCompletionListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Updating Task Status...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("TaskCompletion Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("TaskCompletion Response is - " + Str_Response);
				// UH and INA mean no connection (result 4); any other non-null reply must be a
				// JSON object.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "TaskCompletion Response";
						JSONObject jsonObj = new JSONObject(Str_Response);
						// Keys are read in order, so if UserID or TaskId is missing, Str_Status
						// has already been taken from the reply when result 5 is reported.
						Str_Status = jsonObj.getString("StatusCode");
						Str_UserID = jsonObj.getString("UserID");
						Str_TaskId = jsonObj.getString("TaskId");
						returnvalue = 1;
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						returnvalue = 5;
					}
				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					returnvalue = 4;
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				returnvalue = 6;
			}
		} else {
			try {
				AppTaskHelper taskHelper = new AppTaskHelper(mActivity);
				// A completed parent task gives status 07 and writes nothing.
				if (taskHelper.isParentTaskCompleted(Str_TaskId)) {
					Str_Status = "07";
				} else {
					// Both time arguments get the same value in the form "Date(1234)", with the
					// number in milliseconds.
					String now = "Date(" + System.currentTimeMillis() + ")";
					// The task is marked completed only if this call returns a positive value;
					// otherwise the status is 08 and nothing is queued.
					if (taskHelper.updateTaskStatusOnSwipe(Str_TaskId, taskHelper.getCompletedStatusId("Completed"),
							now, now, AppUtils.G_USERID) > 0) {
						// Child tasks are changed only after the parent row has been updated.
						taskHelper.updateChildTask(Str_TaskId);
						AppUpdateTaskHelper updateTaskHelper = new AppUpdateTaskHelper(mActivity);
						// The database TaskClass is written out in full because the imported
						// TaskClass is a different type. It is read after the update so the queued
						// row carries the completed state.
						com.ixbevia.teamkonnect.database.classes.TaskClass task = taskHelper.getTask(Str_TaskId);
						// An existing pending row for this task is replaced rather than added
						// again, which keeps one queued row per task across repeated offline
						// completions.
						if (updateTaskHelper.isUpdateTaskAvailable(Str_TaskId)) {
							updateTaskHelper.updateUpdateTaskDetail(Str_TaskId, task);
						} else {
							updateTaskHelper.addUpdateTask(task);
						}
						Str_Status = "01";
					} else {
						Str_Status = "08";
					}
				}
				// Statuses 01, 07 and 08 all return 1, so the listener must read Str_Status to
				// learn whether the task was completed.
				returnvalue = 1;
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				// Offline failures give 6 with an empty Str_Msg.
				returnvalue = 6;
			}
		}
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result == 1) {
			mCallBack.onJobTaskCompletionLoaded(true, Str_Status, Str_UserID, Str_TaskId, result);
		} else {
			mCallBack.onJobTaskCompletionLoaded(false, Str_Status, Str_UserID, Str_TaskId, result);
		}
	}
}
