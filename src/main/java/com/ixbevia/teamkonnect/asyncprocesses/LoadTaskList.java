/*
 * Fetches tasks from the prospector service on a worker thread and hands them, with a result code,
 * to the fragment that implements TaskLstListener. The constructor stores the caller's params and
 * casts the fragment, and onPreExecute shows a blocking dialog. doInBackground posts the params
 * and maps each JSON object to a TaskClass, then onPostExecute closes the dialog and calls the
 * listener on the UI thread.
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
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a task list from the server: type 4 a record's tasks, one page (ViewTasksByRecordId),
 * type 2 a task's child tasks (GetTaskList). The callers read the local database themselves when
 * offline. Reports through TaskLstListener. Result codes: 1 loaded, 2 empty array, 3 unknown
 * response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadTaskList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadTaskList";
	/**
	 * Static, so all instances share it; it only prefixes log lines.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
	int Type;
	boolean network_flag;
	TaskLstListener mCallBack;

	public LoadTaskList(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params, int Type,
			boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		// The fragment must implement TaskLstListener, or this cast throws when the task is built.
		mCallBack = (TaskLstListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Task List...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		// Offline, the task returns before any request is made, so Lst_Tasks stays empty and the
		// listener gets false with code 4.
		if (!network_flag) {
			Str_Msg = "Internet is unavailable.Check your settings.";
			return 4;
		}
		try {
			// Only Type 2 selects GetTaskList; every other Type, not just 4, goes to
			// ViewTasksByRecordId.
			Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/"
					+ (Type == 2 ? "GetTaskList" : "ViewTasksByRecordId");
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("TaskList Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			System.out.println("TaskList Response is - " + Str_Response);
			// UH and INA replies count as no connection. A null reply throws in the else-if test
			// and ends as code 6 in the outer catch.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "TaskList Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					// All twenty-two keys are read with getString, so a missing key on any element
					// throws JSONException and gives code 5. Elements parsed before it stay in
					// Lst_Tasks and are still sent to the listener.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						TaskClass obj = new TaskClass();
						obj.setTaskId(jsonObj.getString("TaskId"));
						obj.setCraetedOn(jsonObj.getString("CraetedOn"));
						obj.setRecordName(jsonObj.getString("RecordName"));
						obj.setTaskTitle(jsonObj.getString("TaskTitle"));
						obj.setRecordId(jsonObj.getString("RecordId"));
						obj.setEntityId(jsonObj.getString("EntityId"));
						obj.setPriority(jsonObj.getString("Priority"));
						obj.setCommentCount(jsonObj.getString("CommentCount"));
						obj.setChildCount(jsonObj.getString("ChildCount"));
						obj.setStarIcon(jsonObj.getString("StarIcon"));
						obj.setTickIcon(jsonObj.getString("TickIcon"));
						obj.setParentTaskId(jsonObj.getString("ParentTaskId"));
						obj.setWorkSignOffCheck(jsonObj.getString("WorkSignOffCheck"));
						obj.setAssignedBy(jsonObj.getString("AssignedBy"));
						obj.setChildTaskCompletedStatus(jsonObj.getString("ChildTaskCompletedStatus"));
						obj.setEntityIcon(jsonObj.getString("EntityIcon"));
						obj.setEventsCount(jsonObj.getString("EventsCount"));
						obj.setFlagged(jsonObj.getString("Flagged"));
						obj.setSignedOffStatus(jsonObj.getString("SignedOffStatus"));
						obj.setStatusDescription(jsonObj.getString("StatusDescription"));
						obj.setStatusId(jsonObj.getString("StatusId"));
						obj.setChecklistCount(jsonObj.getString("ChecklistCount"));
						Lst_Tasks.add(obj);
					}
					// An empty array parses without error, so the code is chosen by size: [] gives
					// 2 and a single task gives 1.
					returnvalue = (Lst_Tasks.size() > 0) ? 1 : 2;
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
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// result == 1 is the only success; the list and the code go to the listener either way.
		mCallBack.onTasksListLoaded(result == 1, Lst_Tasks, result);
	}
}
