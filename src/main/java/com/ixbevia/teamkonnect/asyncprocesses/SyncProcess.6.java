package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppAllJobsHelper;
import com.ixbevia.teamkonnect.database.AppJobPartsHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the offline sync calls off the main thread. The result type Integer is declared, but these
 * methods only store data or throw.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

	/**
	 * Static and reassigned by every service method, so log lines carry the prefix of whichever
	 * method ran last, across all instances.
	 */
	public static String TAG = "";

	/**
	 * Every database helper below is built from this context, so it must be set before any service
	 * method runs.
	 */
	private Context contxt;


	/**
	 * OfflineAllJobs List
	 */
	private void service25_JobsList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service25_JobsList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<Jobs> Lst_OfflineJobs = new ArrayList<Jobs>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobs";
		System.out.println("Str_OfflineAllJobsList Url - " + Str_Url);
		// The 1 and the Params list are passed as given to the connection helper. All six methods
		// call it the same way.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineAllJobs List Response is - "
				+ Str_Response);
		// "UH" and "INA" are sentinel replies from the connection helper, not JSON. They must be
		// filtered out before parsing, because they drive the exception branch below.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			// A JSONException anywhere in the loop skips the bulk insert, so a single bad row
			// means no jobs are stored. The exception is logged but not rethrown.
			try {
				// Changed only after the request succeeds. Until then, error logs keep the
				// method-name prefix.
				TAG = "OfflineAllJobs List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// getString throws if any of these keys is absent. Every job object must
						// carry all 24 fields.
						Jobs objaToCls = new Jobs(jsonObj.getString("CompanyID"),
								jsonObj.getString("CompletedOn"), jsonObj.getString("ContactID"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedDate"),
								jsonObj.getString("DeletedFlag"),jsonObj.getString("Engineer"),
								jsonObj.getString("EstimatedTime"), jsonObj.getString("EstimationType"),
								jsonObj.getString("JobDescription"), jsonObj.getString("JobId"),
								jsonObj.getString("JobRefNo"), jsonObj.getString("JobRunningNo"),
								jsonObj.getString("Jobtitle"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifiedDate"),jsonObj.getString("NameOfPerson"),
								jsonObj.getString("PoNumber"), jsonObj.getString("QuotationID"),
								jsonObj.getString("ScheduledDate"),jsonObj.getString("Signature"),
								jsonObj.getString("Status"), jsonObj.getString("TimeSpent"),
								jsonObj.getString("WorkCompleted"));
						Lst_OfflineJobs.add(objaToCls);
					}
					AppAllJobsHelper objJobsHelper = new AppAllJobsHelper(
							contxt);
					// Inserted once after the whole array parses, not row by row. A partial list
					// is never written.
					objJobsHelper.addAllJobs_bulk(Lst_OfflineJobs);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG+ "Internet is unavailable.Check your settings.");
			// Thrown rather than returned, so the caller can tell a connectivity failure apart
			// from an empty result.
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches job shares and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service26_JobSharesList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service26_JobSharesList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobShares> Lst_OfflineJobShares = new ArrayList<JobShares>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobShares";
		System.out.println("Str_OfflineJobShares Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("Offline JobShares List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "Offline JobShares List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// The last argument is always "0" for rows from the server. It is set
						// here, not read from the JSON.
						JobShares objaToCls = new JobShares(jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("IsDeleted"),
								jsonObj.getString("JShare"), jsonObj.getString("JobID"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedOn"),
								jsonObj.getString("UserID"),"0");

						Lst_OfflineJobShares.add(objaToCls);
					}
					AppJobSharesHelper objJobSharesHelper = new AppJobSharesHelper(
							contxt);
					// Runs only after every row has parsed, so a parse error stores none of the
					// shares.
					objJobSharesHelper.addJobShares_bulk(Lst_OfflineJobShares);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches job parts and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service27_JobPartsList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service27_JobPartsList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobParts> Lst_OfflineJobParts = new ArrayList<JobParts>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobParts";
		System.out.println("Str_OfflineJobParts Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineJobParts List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineJobParts List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// All nine keys must be present, or getString throws and the whole batch
						// is dropped.
						JobParts objaToCls = new JobParts(jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedDate"), jsonObj.getString("DeletedFlag"),
								jsonObj.getString("JobID"), jsonObj.getString("JobPartID"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedDate"),
								jsonObj.getString("Quantity"), jsonObj.getString("QuotationItemID"));

						Lst_OfflineJobParts.add(objaToCls);
					}
					AppJobPartsHelper objJobPartsHelper = new AppJobPartsHelper(
							contxt);
					objJobPartsHelper.addAllJobParts_bulk(Lst_OfflineJobParts);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches tasks, stores them, then links pending local notifications to the stored tasks.
	 * Unlike the other methods, it also swallows any non-JSON exception raised while storing or
	 * linking.
	 */
	private void service28_TaskList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service28_TaskList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskClass> Lst_OfflineTask = new ArrayList<TaskClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskDetails";
		System.out.println("Str_OfflineTaskList Url - " + Str_Url);
		// Logs the request parameters, which the other methods do not.
		System.out.println("Str_OfflineTaskList " + Params);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTask List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						TaskClass objTaskPCls = new TaskClass(jsonObj.getString("TaskID"),
								jsonObj.getString("RecordID"), jsonObj.getString("EntityID"),
								jsonObj.getString("TaskTitle"), jsonObj.getString("AssignedOn"),
								jsonObj.getString("AssignTo"), jsonObj.getString("DueOn"),
								jsonObj.getString("Details"), jsonObj.getString("ParentTaskID"),
								jsonObj.getString("IsChildTaskExist"), jsonObj.getString("IsTimeSheetExist"),
								jsonObj.getString("CompletedOn"), jsonObj.getString("TimeSpent"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("ModifiedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("IsDeleted"), jsonObj.getString("Priority"),
								jsonObj.getString("Status"), jsonObj.getString("Flagged"),
								jsonObj.getString("AssignedBy"), jsonObj.getString("AssignedByDate"),
								jsonObj.getString("IsRecurringParent"), jsonObj.getString("RecurringTaskID"),
								jsonObj.getString("ProjectChatHistoryID"), jsonObj.getString("IsAssignedUserSignRequired"),
								jsonObj.getString("IsSharedUserSignRequired"), jsonObj.getString("IsGroupNotify"));

						Lst_OfflineTask.add(objTaskPCls);
					}
					AppTaskHelper objTaskHelper = new AppTaskHelper(
							contxt);

					// The tasks must be inserted before the notification pass, because that pass
					// reads the task table back.
					objTaskHelper.addTask_bulk(Lst_OfflineTask);

					AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(contxt);

					AppNotificationHelper appNHelper = new AppNotificationHelper(contxt);

					// Walks the tasks returned by getTaskListByLocalNotification after the insert.
					// Each local notification is marked synced by task id.
					for (TaskClass taskClass : objTaskHelper.getTaskListByLocalNotification()) {
						// Marked synced before the lookup and the copy. This happens even when no
						// matching notification exists.
						appLNHelper.updateSynced(taskClass.getTaskId());
						NotificationClass nclass = appLNHelper.getLocalNotification(taskClass.getTaskId());
						if (nclass != null) {
							// Copies the server-side record and entity ids onto the local
							// notification, so the stored copy points at the synced task.
							nclass.setRecordId(taskClass.getRecordId());
							nclass.setEntityId(taskClass.getEntityId());
						}
						// Added only when no notification with this id exists yet. Running the
						// sync again does not duplicate it.
						if(nclass != null && !appNHelper.isNotificationAvailable(nclass.getNotificationId())) {
							appNHelper.addNotification(nclass);
						}
					}

				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches task shares and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service29_TaskSharesList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service29_TaskSharesList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskSharesClass> Lst_OfflineTaskShare = new ArrayList<TaskSharesClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskShares";
		System.out.println("Str_OfflineTaskSharesList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskShares List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTaskShares List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// All six keys must be present, or the whole batch is dropped.
						TaskSharesClass objTaskPCls = new TaskSharesClass(jsonObj.getString("TShare"),
								jsonObj.getString("TaskID"), jsonObj.getString("UserID"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("IsDeleted"));

						Lst_OfflineTaskShare.add(objTaskPCls);
					}
					AppTaskSharesHelper objTaskSHelper = new AppTaskSharesHelper(
							contxt);
					objTaskSHelper.addTaskShares_bulk(Lst_OfflineTaskShare);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches timesheet entries and stores them in bulk. The failure rules are the same as for the
	 * jobs list.
	 */
	private void service30_TaskTimeSheetList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service30_TaskTimeSheetList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskTimeSheetClass> Lst_OfflineTaskShare = new ArrayList<TaskTimeSheetClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskTimeSheet";
		System.out.println("Str_OfflineTaskTimeSheetList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskTimeSheet List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTaskTimeSheet List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// Fall back to the creator when no modifier is given
						String modify = jsonObj.getString("ModifiedBy");
						// Logged before and after the fallback, so both the raw and the resolved
						// modifier value appear.
						Log.d("SyncProcess",TAG+" modify : "+modify);
						// Handles only an empty string. getString returns a String or throws, so
						// the null test does not change the result for a present key.
						if(modify == null || modify.equals("")) {
							// CreatedBy is required anyway by the constructor below, so this
							// fallback adds no new required key.
							modify = jsonObj.getString("CreatedBy");
						}
						Log.d("SyncProcess",TAG+" modify : "+modify);
						// Built with the resolved modify value, never the raw ModifiedBy. Example:
						// ModifiedBy "" with CreatedBy "7" stores "7" as the modifier.
						TaskTimeSheetClass objTaskPCls = new TaskTimeSheetClass(jsonObj.getString("TSIID"),
								jsonObj.getString("TaskID"), jsonObj.getString("TSDate"),
								jsonObj.getString("StartTime"), jsonObj.getString("EndTime"),
								jsonObj.getString("TimeSpent"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("ModifiedOn"),
								modify,
								jsonObj.getString("IsDeleted"), jsonObj.getString("Comments"),
								jsonObj.getString("AuthorisedByName"), jsonObj.getString("SignOffImageURL"),
								jsonObj.getString("SignatureNotRequired"), jsonObj.getString("WorkSignOffStatus"));

						Lst_OfflineTaskShare.add(objTaskPCls);
					}
					AppTaskTimeSheetHelper objTaskTSHelper = new AppTaskTimeSheetHelper(
							contxt);
					// Written only after every entry parses. One malformed entry leaves the whole
					// batch unsaved.
					objTaskTSHelper.addTaskTimeSheet_bulk(Lst_OfflineTaskShare);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
}
