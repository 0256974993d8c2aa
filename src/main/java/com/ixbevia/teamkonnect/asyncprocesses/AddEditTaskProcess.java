/*
 * Saves one task off the UI thread, with a progress dialog shown from onPreExecute until
 * onPostExecute. When network_flag is false, doInBackground saves the task locally under a new id.
 * Otherwise it posts the request pairs to the server and reads StatusCode and TaskID from the JSON
 * reply; with IsLocalCopy set, an accepted task is also written through saveTaskLocally under the
 * server's id. The message and task id set in doInBackground are read by onPostExecute, which
 * hands them to the listener on the UI thread.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a task (type 1) or a checklist task (type 7, with its checklist and sign-off pairs) through
 * InsertTaskDetails and reports the new TaskID through AddEditBusinessListener. Offline the task is
 * saved locally under a new id, with pending rows for the next sync. Result codes: 1 saved, 2
 * rejected by the server, 3 empty or unparseable reply, 4 no connection, 5 unexpected exception.
 */
public class AddEditTaskProcess extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "AddEditTaskProcess";
	/**
	 * Static, so every instance shares it; it only labels log lines.
	 */
	public static String TAG = "";
	static final String GUID_NONE = "00000000-0000-0000-0000-000000000000";
	Activity mActivity;
	AddEditBusinessListener mCallBack;
	ProgressDialog dialog = null;
	String Str_Status = "";
	/**
	 * Str_Msg and Str_TaskId are written on the background thread and read in onPostExecute;
	 * AsyncTask makes those writes visible on the UI thread.
	 */
	String Str_Msg = "";
	String Str_Response = "";
	String Str_TaskId = "";
	List<Pair<String, String>> params = new ArrayList<>(2);
	int Type;
	/**
	 * Defaults to true, so the four-argument constructor always goes to the server.
	 */
	boolean network_flag = true;
	/** Set by AddTaskFromDialogProcess: a task saved online is also copied into the local tables. */
	boolean IsLocalCopy = false;

	public AddEditTaskProcess(Activity activity, AddEditBusinessListener listener, List<Pair<String, String>> params,
			int Type) {
		this.mActivity = activity;
		this.mCallBack = listener;
		this.params = params;
		this.Type = Type;
	}

	public AddEditTaskProcess(Activity activity, AddEditBusinessListener listener, List<Pair<String, String>> params,
			int Type, boolean network_flag) {
		this(activity, listener, params, Type);
		this.network_flag = network_flag;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		try {
			if (!network_flag) {
				// Offline, the id is made here, so the listener gets a local UUID rather than a
				// server TaskID.
				Str_TaskId = AppUtils.createUniqueId();
				saveTaskLocally(Str_TaskId);
				Str_Msg = "Task Added Successfully";
				return 1;
			}
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/InsertTaskDetails";
			System.out.println("Str_AddTaskUrl (type " + Type + ") - " + Str_Url);
			Str_Response = new ConnectionUtil().makeServiceCall(Str_Url, 1, this.params, mActivity);
			System.out.println("AddTask Response is - " + Str_Response);
			// A null reply gives code 3, while the "UH" and "INA" markers from ConnectionUtil are
			// treated as no connection and give code 4.
			if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if (Str_Response != null) {
					Str_Msg = "No internet connection.";
					return 4;
				}
				Str_Msg = "Sorry could not save task details. Please try again.";
				return 3;
			}
			try {
				JSONObject jsonObj = new JSONObject(Str_Response);
				Str_Status = jsonObj.getString("StatusCode");
				// Any other StatusCode gives 2; a reply without StatusCode, or a "01" reply
				// without TaskID, throws JSONException and gives 3.
				if (Str_Status.equals("01")) {
					Str_TaskId = jsonObj.getString("TaskID");
					if (IsLocalCopy)
						saveTaskLocally(Str_TaskId);
					Str_Msg = "Task Added Successfully";
					return 1;
				}
				Str_Msg = "Sorry could not save task details. Please try again.";
				return 2;
			} catch (JSONException e) {
				e.printStackTrace();
				Str_Msg = "Sorry could not save task details. Please try again.";
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				return 3;
			}
		} catch (Exception e) {
			// Any other failure, including a ParseException from saveTaskLocally on either path,
			// ends as code 5.
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			Str_Msg = "Sorry could not save task details. Please try again.";
			return 5;
		}
	}

	/**
	 * Writes the task, its shares and categories from the request pairs into the local tables
	 * ("Date(millis)" dates) and into the pending-upload tables (dates as entered).
	 */
	void saveTaskLocally(String taskId) throws Exception {
		// A name that occurs twice keeps its last value, and null values become "" so the checks
		// below never meet null; a name that is absent still gives null from p.get.
		HashMap<String, String> p = new HashMap<>();
		for (Pair<String, String> pair : params)
			p.put(pair.first, pair.second == null ? "" : pair.second);
		// The local tables get "Date(millis)" stamps and the pending tables the GMT yyyy-MM-dd
		// HH:mm:ss form from GetDateTime, so one task is stored in two date formats.
		String now = "Date(" + System.currentTimeMillis() + ")";
		String crntDateTime = AppUtils.GetDateTime();
		String createdOn = p.containsKey("CraetedOn") ? p.get("CraetedOn") : "";
		String dueOn = p.containsKey("DueOn") ? p.get("DueOn") : "";
		String completedOn = p.containsKey("CompletedOn") ? p.get("CompletedOn") : "";
		String flagged = p.containsKey("Flagged") ? p.get("Flagged") : "0";
		// Without a chat id, the all-zero GUID is stored.
		String chatId = p.containsKey("ProjectChatHistoryID") ? p.get("ProjectChatHistoryID") : GUID_NONE;

		new AppTaskHelper(mActivity).addTask(new TaskClass(taskId, p.get("RecordID"), p.get("EntityID"),
				p.get("TaskTitle"), toStamp(createdOn), p.get("AssignedTo"), toStamp(dueOn), p.get("Details"),
				p.get("ParentTaskID"), "0", "0", toStamp(completedOn), "", now, AppUtils.G_USERID, "", "", "0",
				p.get("Priority"), p.get("Status"), flagged, AppUtils.G_USERID, now, chatId, "0", "0", "0"));
		new AppUpdateTaskHelper(mActivity).addUpdateTask(new TaskClass(taskId, p.get("RecordID"), p.get("EntityID"),
				p.get("TaskTitle"), createdOn, p.get("AssignedTo"), dueOn, p.get("Details"), p.get("ParentTaskID"), "0",
				"0", completedOn, "", crntDateTime, AppUtils.G_USERID, "", "", "0", p.get("Priority"), p.get("Status"),
				flagged, AppUtils.G_USERID, crntDateTime, chatId, "0", "0", "0"));

		// String.valueOf turns a missing Sharedwith into "null", which is why that string is
		// skipped. For example, "u1,,u2" splits into u1, "" and u2, and the empty entry is
		// skipped. Each share row gets its own fresh id in both tables.
		for (String userId : String.valueOf(p.get("Sharedwith")).split(",")) {
			if (userId.equals("") || userId.equals(GUID_NONE) || userId.equals("null"))
				continue;
			new AppTaskSharesHelper(mActivity).addTaskShares(
					new TaskSharesClass(AppUtils.createUniqueId(), taskId, userId, now, AppUtils.G_USERID, "0"));
			new AppUpdateTaskSharesHelper(mActivity).addUpdateTaskShares(
					new TaskSharesClass(AppUtils.createUniqueId(), taskId, userId, crntDateTime, AppUtils.G_USERID, "0"));
		}
		// Categories are split and skipped the same way; their rows carry no id of their own, only
		// the category id and the task id.
		for (String categoryId : String.valueOf(p.get("CategoryID")).split(",")) {
			if (categoryId.equals("") || categoryId.equals(GUID_NONE) || categoryId.equals("null"))
				continue;
			new AppTaskCategoriesHelper(mActivity).addTaskCategories(
					new TaskCategoriesClass(categoryId, AppUtils.G_USERID, now, taskId));
			new AppUpdateTaskCategoriesHelper(mActivity).addUpdateTaskCategories(
					new TaskCategoriesClass(categoryId, AppUtils.G_USERID, crntDateTime, taskId));
		}
	}

	/** "yyyy-MM-dd HH:mm" as the screens enter it, to the stored "Date(millis)" form; "" stays "". */
	static String toStamp(String dateTime) throws Exception {
		if (dateTime.equals(""))
			return "";
		// Parsed in the device's default time zone; text in any other form throws ParseException,
		// which ends doInBackground with code 5.
		return "Date(" + new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime() + ")";
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Success is reported only for code 1, and the code itself is passed on so the listener
		// can tell no connection (4) from a server rejection (2).
		mCallBack.onAddEditBussinessExecuted(result == 1, result, Str_Msg, Str_TaskId);
	}
}
