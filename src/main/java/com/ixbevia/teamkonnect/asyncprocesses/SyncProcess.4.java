package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppAssignToHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppJobStatusHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoryHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.classes.AssignToClass;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;
import com.ixbevia.teamkonnect.database.classes.TaskPriorityClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync task. The service methods download offline reference lists from the
 * server, parse the JSON responses and store them in the local database.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

	/**
	 * Every helper built in this class is constructed with this context. It must be set before any
	 * service method runs.
	 */
	private Context contxt;

	/**
	 * TAG is static and is reassigned by every service method. Log lines carry whichever method
	 * set it last, across all instances of this task.
	 */
	public static String TAG = "";


	//Task priority services
	// Offline TaskPriorty list service
	private void service11_TaskPriorityList(List<Pair<String, String>> Params)
			throws Exception {
		// TAG is set twice per call: once here for the request phase, and again to the response
		// name before parsing. Exception logs therefore name the phase that failed.
		TAG = "service11_TaskPriorityList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskPriorityClass> Lst_OfflineTaskP = new ArrayList<TaskPriorityClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineListPriority";
		System.out.println("Str_OfflineContactList Url - " + Str_Url);
		// The same request shape is used by every service method: the shared site URL plus an
		// endpoint, the literal 1, the caller's parameter pairs and null. Only the endpoint path
		// differs between methods.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskPriority List Response is - "
				+ Str_Response);

		// Only null, "UH" and "INA" are treated as failures here. Any other text, including an
		// error page, goes on to the JSON parser. If that text is not a JSON array, it ends in the
		// JSONException handler below.
		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// "UH" and "INA" are raised as an unchecked RuntimeException with the
			// UNKNOWN_HOST_EXCEPTION prefix. They leave this method and skip the database write,
			// so the caller sees them.
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				// This message carries the SERVER_UNKNOWN_RESPONSE_EXCEPTION prefix and the raw
				// response text, so callers can tell it apart from the host failure above.
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			// A JSONException from parsing or from any missing key is caught here, logged, and not
			// rethrown. The method then returns normally and stores nothing, because the bulk
			// insert runs only after every element has parsed.
			try {
				TAG = "OfflineTaskPriority List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				// An empty array only logs its size. Nothing is written to the database, and
				// existing rows are not cleared.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Every field is read with getString, so each key must be present in each
						// element. The spelling "ModifedOn" is the key the response uses,
						// alongside "ModifiedBy".
						TaskPriorityClass objTaskPCls = new TaskPriorityClass(
								jsonObj.getString("ID"), jsonObj.getString("Priority"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifedOn"),jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskP.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskPriorityHelper objTaskPHelper = new AppTaskPriorityHelper(contxt);
					// All rows go to the helper in one bulk call, after the whole array has
					// parsed. A single bad element means no rows from this response are stored.
					objTaskPHelper.addTaskPriority_bulk(Lst_OfflineTaskP);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskPriority service ends here

	//Task status services
	// OfflineTaskStatus list service
	private void service12_TaskStatusList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service12_TaskStatusList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskStatusClass> Lst_OfflineTaskS = new ArrayList<TaskStatusClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskStatus";
		System.out.println("Str_OfflineTaskStatusList Url - " + Str_Url);
		// Same request shape as the priority list. Only the OfflineTaskStatus endpoint differs.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskStatus List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineTaskStatus List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The arguments are in the same order as TaskPriorityClass, with
						// "TaskStatus" as the name field.
						TaskStatusClass objTaskPCls = new TaskStatusClass(
								jsonObj.getString("ID"), jsonObj.getString("TaskStatus"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifedOn"),jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskS.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskStatusHelper objTaskSHelper = new AppTaskStatusHelper(contxt);
					objTaskSHelper.addTaskStatus_bulk(Lst_OfflineTaskS);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskStatus service ends here

	//Job status services
	// OfflineJobStatus list service
	private void service13_JobStatusList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service13_JobStatusList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobStatusClass> Lst_OfflineJobStatus = new ArrayList<JobStatusClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineJobStatus";
		System.out.println("Str_OfflineJobStatus Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineJobStatus List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineJobStatus List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The argument order here differs from the task priority and status lists:
						// IsDeleted comes before ModifedOn, and ModifiedBy comes last. It must
						// match the JobStatusClass constructor, not the other lists.
						JobStatusClass objQMCls = new JobStatusClass(jsonObj.getString("ID"),
								jsonObj.getString("JobStatus"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("IsDeleted"), jsonObj.getString("ModifedOn"), jsonObj.getString("ModifiedBy"));
						Lst_OfflineJobStatus.add(objQMCls);
					}

					// Store value into Database
					AppJobStatusHelper objHelper = new AppJobStatusHelper(contxt);
					objHelper.addJobStatus_bulk(Lst_OfflineJobStatus);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineJobStatus service ends here

	//Assign to services
	// OfflineAssignedToList list service
	private void service14_AssignedToList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service14_AssignedToList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<AssignToClass> Lst_OfflineAssignTo = new ArrayList<AssignToClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineAssignedToList";
		System.out.println("Str_OfflineAssignToList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineAssignTo List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineAssignTo List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// AssignToClass is keyed by "UserID" rather than "ID", and uses the
						// Date/DeletedFlag field naming. All seventeen keys are required in each
						// element.
						AssignToClass objaToCls = new AssignToClass(
								jsonObj.getString("UserID"), jsonObj.getString("Title"),
								jsonObj.getString("FirstName"), jsonObj.getString("Surname"),
								jsonObj.getString("UserTypeID"), jsonObj.getString("UserName"),
								jsonObj.getString("EmailID"),
								jsonObj.getString("JobTitleID"),
								jsonObj.getString("DepartmentID"),
								jsonObj.getString("PhoneNo"),
								jsonObj.getString("CreatedDate"),jsonObj.getString("CreatedBy"),
								jsonObj.getString("ModifiedDate"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("DeletedFlag"),
								jsonObj.getString("DeletedDate"),
								jsonObj.getString("DeletedBy"));
						Lst_OfflineAssignTo.add(objaToCls);
					}

					// Store value into Database
					AppAssignToHelper obja2Helper = new AppAssignToHelper(contxt);
					obja2Helper.addAssignTo_bulk(Lst_OfflineAssignTo);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineAssignTo service ends here

	//Task category services
	// OfflineTaskCategory list service
	private void service15_TaskCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service15_TaskCategoryList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskCategoryClass> Lst_OfflineTaskCat = new ArrayList<TaskCategoryClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskCategory";
		System.out.println("Str_OfflineTaskCategoryList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskCategory List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineTaskCategory List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// CreatedBy is passed second after the name here, unlike the priority and
						// status lists, which have no CreatedBy field.
						TaskCategoryClass objTaskPCls = new TaskCategoryClass(
								jsonObj.getString("ID"), jsonObj.getString("CategoryName"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifedOn"),
								jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskCat.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskCategoryHelper objTaskCHelper = new AppTaskCategoryHelper(contxt);
					objTaskCHelper.addTaskCategory_bulk(Lst_OfflineTaskCat);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskCategory service ends here

	//Business services
	// Offline Business list service
	private void service16_BusinessList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service16_BusinessList-";
		Log.d("SyncProcess", TAG + " ");

		// The start time is taken before the request, so "After Download" includes the network
		// call. "After Store" includes download, parsing and the bulk insert together.
		long stime = System.currentTimeMillis();

		ArrayList<CompanyClass> Lst_OfflineBusiness = new ArrayList<CompanyClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineBusiness";
		System.out.println("Str_OfflineBusinessList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineBusiness List Response is - "
				+ Str_Response);
		// The elapsed time is logged even when the response turns out to be a failure and the
		// method throws next.
		long ptime = System.currentTimeMillis() - stime;
		Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineBusiness List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The literal "" arguments fill constructor positions that this response
						// does not supply: one after Address2, and three after LinkedIN. Their
						// positions must stay aligned with the CompanyClass constructor.
						CompanyClass objCompanyCls = new CompanyClass(
								jsonObj.getString("CompanyID"),jsonObj.getString("AccountManagerID"),
								jsonObj.getString("Address1"), jsonObj.getString("Address2"),
								"", jsonObj.getString("CompanyName"),
								jsonObj.getString("CountryID"),
								jsonObj.getString("CountyID"),
								jsonObj.getString("CustomerTypeID"),
								jsonObj.getString("EmailID"),
								jsonObj.getString("FaceBook"),
								jsonObj.getString("FaxNo"),
								jsonObj.getString("GooglePlus"),
								jsonObj.getString("Latitude"),
								jsonObj.getString("Longitude"),
								jsonObj.getString("LinkedIN"), "",
								"", "",
								jsonObj.getString("ParentCompanyID"),
								jsonObj.getString("PhoneNo"), jsonObj.getString("PostCode"),
								jsonObj.getString("Suppliers"), jsonObj.getString("Twitter"),
								jsonObj.getString("UserID"), jsonObj.getString("Website"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedDate"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedDate"),
								jsonObj.getString("DeletedBy"), jsonObj.getString("DeletedDate"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineBusiness.add(objCompanyCls);
					}

					// Store value into Database
					AppCompanyHelper objCompanyHelper = new AppCompanyHelper(contxt);
					objCompanyHelper.addCompany_bulk(Lst_OfflineBusiness);

					// Measured from the same start time as the download figure, so the store cost
					// alone is the difference between the two logged values. For example, 1200 ms
					// after download and 3000 ms after store means 1800 ms went to parsing and
					// storing.
					ptime = System.currentTimeMillis() - stime;
					Log.d("SyncProcess", "Time Elapsed - After Store : " + ptime);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// Offline Business service ends here

	//Business category services
	// Offline CompanyCategoryList service
	private void service17_BusinessCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service17_BusinessCategoryList-";
		Log.d("SyncProcess", TAG + " ");

		long stime = System.currentTimeMillis();

		ArrayList<CompanyCategoryClass> Lst_OfflineCompCatgry = new ArrayList<CompanyCategoryClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		// The endpoint path is spelled "ListOfflieClientCategory". It must match the server
		// exactly as written.
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflieClientCategory";
		System.out.println("Str_OfflineCompCategoryList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineCompCategory List Response is - "
				+ Str_Response);
		long ptime = System.currentTimeMillis() - stime;
		Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineCompCategory List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Each element is a CompanyID/CategoryID pair, so one company may appear
						// once per category it belongs to.
						CompanyCategoryClass objCompCatgryCls = new CompanyCategoryClass(
								jsonObj.getString("CompanyID"), jsonObj.getString("CategoryID"));
						Lst_OfflineCompCatgry.add(objCompCatgryCls);
					}

					// Store value into Database
					AppCompanyCatgryHelper objCompCatgryHelper = new AppCompanyCatgryHelper(contxt);
					// The pairs are stored in one bulk call, with the same all-or-nothing
					// behaviour on a parse failure as the other lists.
					objCompCatgryHelper.addCompanyCatgry_bulk(Lst_OfflineCompCatgry);

					ptime = System.currentTimeMillis() - stime;
					Log.d("SyncProcess", "Time Elapsed - After Store : " + ptime);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}

}
