package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHeaderHelper;
import com.ixbevia.teamkonnect.database.AppNotifyGroup;
import com.ixbevia.teamkonnect.database.AppNotifyGroupUsers;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;
import com.ixbevia.teamkonnect.pojo.NotifyGroup;
import com.ixbevia.teamkonnect.pojo.NotifyGroupUsers;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
 
	private Context contxt; 
	/**
	 * TAG is static and is reassigned by every service method, first to a method label and then to
	 * a response label. Log lines show whichever call set it last.
	 */
	public  static String TAG="";
	
/************************************* Offline Download List(Bulk) - TaskNotify ***********************************/
	
	private void service_TaskNotify (List<Pair<String,String>> Params) throws Exception {
		TAG = "service_TaskNotify: ";
		Log.d("SyncProcess", TAG+" ");

		ArrayList<TaskNotify> LstObj = new ArrayList<TaskNotify>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadTaskNotify";
		System.out.println("ListOfflineDownloadTaskNotify Url - "+Str_Url);


		// The 2 and the null are passed to makeServiceCall_upgrade unchanged, the same way in
		// every download here. The Params pairs go to the service as they are given.
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadTaskNotify List Response is - "+Str_Response);


		if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
			// Null is handled apart from the two markers: "UH" or "INA" is reported as an
			// unreachable host, while a null response is reported as an unknown server reply. Both
			// throw RuntimeException, which is not caught here, so the caller's sync stops at this
			// download.
			if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
				Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
			} else {
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
			}
		} else {
			try {
				// The label changes before parsing so the JSON error log below names the endpoint
				// and not the method.
				TAG = "ListOfflineDownloadTaskNotify List Response";
				// The body must be a top-level JSON array. An object or plain text throws
				// JSONException and goes to the catch below.
				JSONArray jsonArray = new JSONArray(Str_Response);
				// With an empty array the helper is never called, so rows already stored locally
				// are left as they are.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						TaskNotify objCls = new TaskNotify();
						// getString throws if a key is absent. Any JSON value, including null, is
						// turned into its string form, so these fields are always strings.
						objCls.setTaskNotifyID(jsonObj.getString("TaskNotifyID"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						// These two flags come from the client, not the server. Every downloaded
						// row starts as not updated and not temp-deleted, so it reads as matching
						// the server copy.
						objCls.setIsUpdated("0");
						// This is set to "0" together with IsUpdated, so a fresh download never
						// carries a pending local delete.
						objCls.setTempDeletion("0");
						// NotifyGroupID is read last, but a missing key still throws before the
						// row is added, like every other field.
						objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
						LstObj.add(objCls);
					}

					AppTaskNotifyHelper objHelper = new AppTaskNotifyHelper(contxt);
					// Rows are written in one bulk call only after the whole array has parsed. If
					// any element fails, nothing from this response reaches the database.
					objHelper.addTaskNotify_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
			}
		}
	}
	
/******************************************* Offline Download List(Bulk) - Checklist Entry Start ****************************************************/	

		private void service_ChecklistEntry (List<Pair<String,String>> Params) throws Exception {
		   TAG = "service_ChecklistEntry: ";
		   Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistEntry> LstObj = new ArrayList<ChecklistEntry>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntry";
			System.out.println("ListOfflineDownloadCheckListEntry Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListEntry List Response is - "+Str_Response);

			// This is the same failure split as in the TaskNotify download. Null gives an
			// unknown-response error, and "UH" or "INA" gives an unreachable-host error.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListEntry List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistEntry objCls = new ChecklistEntry();

							// All eighteen keys are required on every element. One missing key
							// drops the whole checklist entry batch.
							objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
							objCls.setCheckListID(jsonObj.getString("CheckListID"));
							objCls.setTaskID(jsonObj.getString("TaskID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setIsCompleted(jsonObj.getString("IsCompleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setListStatus(jsonObj.getString("ListStatus"));
							objCls.setCompletedBy(jsonObj.getString("CompletedBy"));
							objCls.setCompletedOn(jsonObj.getString("CompletedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
							objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
							objCls.setSignOffComments(jsonObj.getString("SignOffComments"));
							objCls.setSignatureImageURL(jsonObj.getString("SignatureImageURL"));
							objCls.setSignatureByName(jsonObj.getString("SignatureByName"));
							objCls.setIsNotesAccepted(jsonObj.getString("IsNotesAccepted"));
							LstObj.add(objCls);
						}

						AppChecklistEntryHelper objHelper = new AppChecklistEntryHelper(contxt);
						// The bulk insert runs only once the full list is built. A parse failure
						// partway leaves the table untouched.
						objHelper.addChecklistEntry_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Checklist Entry End ****************************************************/
		
		
		
/******************************************* Offline Download List(Bulk) - Notify Groups Start ****************************************************/	

		private void service_NotifyGroups (List<Pair<String,String>> Params) throws Exception {
			TAG = "service_NotifyGroups: ";
			Log.d("SyncProcess", TAG+" ");

			ArrayList<NotifyGroup> LstObj = new ArrayList<NotifyGroup>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroups";
			System.out.println("ListOfflineDownloadNotifyGroups Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadNotifyGroups List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadNotifyGroups List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							NotifyGroup objCls = new NotifyGroup();

							objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
							// The server key NotifyGroupName is stored through setGroupName. The
							// JSON name and the field name differ on purpose, so keep them paired
							// if either changes.
							objCls.setGroupName(jsonObj.getString("NotifyGroupName"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							LstObj.add(objCls);
						}

						AppNotifyGroup objHelper = new AppNotifyGroup(contxt);
						// Groups go through AppNotifyGroup, while group users use a separate
						// helper class that has a method of the same name.
						objHelper.addNotifyUsersGroup_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Notify Groups End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - Notify Group Users Start ****************************************************/	

		private void service_NotifyGroupUsers (List<Pair<String,String>> Params) throws Exception {
			TAG = "service_NotifyGroupUsers: ";
			Log.d("SyncProcess", TAG+" ");

			ArrayList<NotifyGroupUsers> LstObj = new ArrayList<NotifyGroupUsers>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroupUsers";
			System.out.println("ListOfflineDownloadNotifyGroupUsers Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadNotifyGroupUsers List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadNotifyGroupUsers List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							NotifyGroupUsers objCls = new NotifyGroupUsers();

							objCls.setNotifyGroupUsersID(jsonObj.getString("NotifyGroupUsersID"));
							objCls.setUserID(jsonObj.getString("UserID"));
							objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							LstObj.add(objCls);
						}

						AppNotifyGroupUsers objHelper = new AppNotifyGroupUsers(contxt);
						// The method name matches the one on the group helper, but this call goes
						// to AppNotifyGroupUsers and gets a list of NotifyGroupUsers.
						objHelper.addNotifyUsersGroup_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Notify Group Users End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - CheckList Header Start ****************************************************/	

		private void service_ChecklistHeader (List<Pair<String,String>> Params) throws Exception {
		   TAG = "service_ChecklistHeader: ";
		   Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistHeader> LstObj = new ArrayList<ChecklistHeader>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListHeaders";
			System.out.println("ListOfflineDownloadCheckListHeaders Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListHeaders List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListHeaders List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistHeader objCls = new ChecklistHeader();

							objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
							// The key here is CheckListId, with a lowercase d, unlike CheckListID
							// in the entry download. getString is case sensitive, so the spelling
							// must match the server.
							objCls.setCheckListId(jsonObj.getString("CheckListId"));
							// RowNo is kept as a string, as returned by getString. No numeric
							// check is made at this point.
							objCls.setRowNo(jsonObj.getString("RowNo"));
							objCls.setHeaderName(jsonObj.getString("HeaderName"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
							objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
							LstObj.add(objCls);
						}

						AppChecklistHeaderHelper objHelper = new AppChecklistHeaderHelper(contxt);
						// Header rows are saved in one bulk call after the loop. The helper's
						// method name is spelled as it appears there.
						objHelper.addChecklisHeader_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}	

/******************************************* Offline Download List(Bulk) - Checklist Header End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - Checklist Entry Header Start ****************************************************/	

		private void service_ChecklistEntryHeader (List<Pair<String,String>> Params) throws Exception {
		 TAG = "service_ChecklistEntryHeader: ";
		 Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistEntryHeader> LstObj = new ArrayList<ChecklistEntryHeader>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryHeaders";
			System.out.println("ListOfflineDownloadCheckListEntryHeaders Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListEntryHeaders List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListEntryHeaders List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : "+jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistEntryHeader objCls = new ChecklistEntryHeader();

							objCls.setCheckListEntryHeaderID(jsonObj.getString("CheckListEntryHeaderID"));
							objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
							objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
							objCls.setCheckListHeaderName(jsonObj.getString("CheckListHeaderName"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							// Only IsUpdated is forced to "0" here, since entry headers have no
							// TempDeletion field in this mapping.
							objCls.setIsUpdated("0");
							LstObj.add(objCls);
						}

						AppChecklistEntryHeaderHelper objHelper = new AppChecklistEntryHeaderHelper(contxt);
						// Entry headers are written only after every element has parsed, so the
						// batch is stored whole or not at all.
						objHelper.addChecklistEntryHeader_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : "+jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}	

/******************************************* Offline Download List(Bulk) - Checklist Entry Header End ****************************************************/

}
