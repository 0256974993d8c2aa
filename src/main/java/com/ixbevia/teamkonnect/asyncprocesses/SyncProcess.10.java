package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppChecklistAssetsHelper;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ChecklistAssets;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class-level suppression only; none of the shown methods build dates, and every date field is
 * stored as the raw string the server sent.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	/**
	 * Static and rewritten at the start of every service step, so it is shared by all instances. A
	 * log line shows whichever step last set it, not necessarily the task that wrote the line.
	 */
	public static String TAG = "";

	/**
	 * Read only while building project chat rows, where it picks the IsRead value. It stays false
	 * unless it is set elsewhere.
	 */
	private boolean isFirstSync = false;

	/**
	 * Handed to each database helper when a batch is saved, so it must be set before any service
	 * step runs.
	 */
	private Context contxt;

	/******************************
	 * Function : service_ProjectMembers
	 * Purpose  : Fetch the offline list of project members and store it in bulk
	 * ***************************/
	private void service_ProjectMembers(List<Pair<String, String>> Params)
			throws Exception {
		// Each service method follows the same order: set the log prefix, call the endpoint, parse
		// a JSON array, build the whole list, then save it once. Nothing is written until every
		// row has parsed.
		TAG = "service_ProjectMembers: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ProjectMembers> LstObj = new ArrayList<ProjectMembers>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineProjectMembers";
		System.out.println("ListOfflineProjectMembers Url - " + Str_Url);
		// "UH" and "INA" are sentinel strings this call can return instead of a body. They are
		// tested before any parsing, because they are not JSON.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineProjectMembers List Response is - "
				+ Str_Response);
		// Only a non-null response that is neither sentinel reaches the parser. Anything else ends
		// in a RuntimeException, which stops the sync at this step.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			// A JSONException is only logged and the method returns normally, so the next step
			// still runs. That covers a body that is not an array, a missing key, or a non-object
			// element. Because the save comes after the loop, one bad row drops the whole batch
			// for this table, and no partial list is stored.
			try {
				TAG = "ListOfflineProjectDetails List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ProjectMembers objCls = new ProjectMembers();
						// getString throws for a missing key. A JSON null comes back as the text
						// "null" and numbers come back as their text form, so every column is
						// stored as a string.
						objCls.setProjectMemberID(jsonObj
								.getString("ProjectMemberID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setIsInvited(jsonObj.getString("IsInvited"));
						objCls.setIsAccepted(jsonObj.getString("IsAccepted"));
						objCls.setAcceptedDate(jsonObj
								.getString("AcceptedDate"));
						objCls.setIsDeclined(jsonObj.getString("IsDeclined"));
						objCls.setDeclinedDate(jsonObj
								.getString("DeclinedDate"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppProjectMembers objHelper = new AppProjectMembers(contxt);
					// One bulk call per response. For example, a 40-element array becomes one call
					// with a 40-item list. An empty array never reaches this call, so the stored
					// rows for the table are left as they were.
					objHelper.addProjectMembers_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			// These sentinels map to a host-lookup error. Keep the marker text in the message,
			// because callers may match on the prefix before the tab.
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				// Any other non-JSON failure value ends up here with the raw response embedded in
				// the message.
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectGroups
	 * Purpose  : Fetch the offline list of project groups and store it in bulk
	 * ***************************/
	private void service_ProjectGroups(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow as service_ProjectMembers, against the project groups endpoint. A JSON failure
		// is logged and skips this table only.
		TAG = "service_ProjectGroups: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ProjectGroups> LstObj = new ArrayList<ProjectGroups>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineProjectGroups";
		System.out.println("ListOfflineProjectGroups Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineProjectGroups List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineProjectGroups List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ProjectGroups objCls = new ProjectGroups();
						objCls.setProjectUserGroupID(jsonObj
								.getString("ProjectUserGroupID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setGroupID(jsonObj.getString("GroupID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppProjectGroups objHelper = new AppProjectGroups(contxt);
					// Saved once per response. An empty array skips the save entirely.
					objHelper.addProjectGroups_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatHistory
	 * Purpose  : Fetch the offline project chat history and store it in bulk
	 * ***************************/
	private void service_ProjectChatHistory(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the project chat history endpoint. Two columns are set locally
		// instead of being read from the server.
		TAG = "service_ProjectChatHistory: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatHistoryProjects> LstObj = new ArrayList<ChatHistoryProjects>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatHistoryProjects";
		System.out.println("ListOfflineChatHistoryProjects Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatHistoryProjects List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatHistoryProjects List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatHistoryProjects objCls = new ChatHistoryProjects();
						objCls.setProjectChatHistoryID(jsonObj
								.getString("ProjectChatHistoryID"));
						objCls.setChatContentTypeID(jsonObj.getString("ChatContentTypeID"));
						objCls.setChatContentDescription(jsonObj
								.getString("ChatContentDescription"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setFromUserID(jsonObj.getString("FromUserID"));
						objCls.setProjectChatFileID(jsonObj
								.getString("ProjectChatFileID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						// On the first sync, downloaded project messages are stored as already
						// read (IsRead "1"). On later syncs they are stored as unread (IsRead
						// "0").
						if (isFirstSync)
							objCls.setIsRead("1");
						else
							objCls.setIsRead("0");
						objCls.setIsEdited(jsonObj.getString("IsEdited"));
						objCls.setLastEditedDate(jsonObj.getString("LastEditedDate"));
						objCls.setLastEditedBy(jsonObj.getString("LastEditedBy"));
						objCls.setIsStrikeThrough(jsonObj.getString("IsStrikeThrough"));
						// Always "0" for downloaded rows. This value does not come from the
						// server.
						objCls.setIsUpdated("0");
						objCls.setIsFlagged(jsonObj.getString("IsFlagged"));
						objCls.setFlaggedBy(jsonObj.getString("FlaggedBy"));
						objCls.setFlaggedDate(jsonObj.getString("FlaggedDate"));
						objCls.setUnFlaggedBy(jsonObj.getString("UnFlaggedBy"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatHistoryProjects objHelper = new AppChatHistoryProjects(contxt);
					// The whole chat history list is saved in one call, only after every element
					// has parsed.
					objHelper.addChatHistoryProjects_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatFileProject
	 * Purpose  : Fetch the offline list of project chat files and store it in bulk
	 * ***************************/
	private void service_ProjectChatFileProject(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the project chat files endpoint. These rows carry the
		// ProjectChatFileID that chat history rows refer to.
		TAG = "service_ProjectChatFileProject: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatFileProjects> LstObj = new ArrayList<ChatFileProjects>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatFilesProjects";
		System.out.println("ListOfflineChatFilesProjects Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatFilesProjects List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatFilesProjects List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatFileProjects objCls = new ChatFileProjects();
						objCls.setProjectChatFileID(jsonObj
								.getString("ProjectChatFileID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setFolderID(jsonObj.getString("FolderID"));
						objCls.setFileName(jsonObj.getString("FileName"));
						objCls.setFileURL(jsonObj
								.getString("FileURL"));
						objCls.setFilePreviewURL(jsonObj.getString("FilePreviewURL"));
						objCls.setLibraryID(jsonObj.getString("LibraryID"));
						objCls.setLibraryName(jsonObj.getString("LibraryName"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setUploadedBy(jsonObj.getString("UploadedBy"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatFileProjects objHelper = new AppChatFileProjects(contxt);
					// Saved once per response. A parse failure anywhere leaves this table
					// untouched.
					objHelper.addChatFileProjects_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatIndividuals
	 * Purpose  : Fetch the offline individual chat history and store it in bulk
	 * ***************************/
	private void service_ProjectChatIndividuals(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the individual chat history endpoint. IsRead and IsUpdated are set
		// locally.
		TAG = "service_ProjectChatIndividuals: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatHistoryIndividuals> LstObj = new ArrayList<ChatHistoryIndividuals>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatHistoryIndividuals";
		System.out.println("ListOfflineChatHistoryIndividuals Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatHistoryIndividuals List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatHistoryIndividuals List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatHistoryIndividuals objCls = new ChatHistoryIndividuals();
						objCls.setIndividualChatHistoryID(jsonObj
								.getString("IndividualChatHistoryID"));
						objCls.setChatContentTypeID(jsonObj.getString("ChatContentTypeID"));
						objCls.setChatContentDescription(jsonObj
								.getString("ChatContentDescription"));
						objCls.setSentBy(jsonObj.getString("SentBy"));
						objCls.setSentTo(jsonObj.getString("SentTo"));
						objCls.setIsChild(jsonObj.getString("IsChild"));
						objCls.setParentID(jsonObj
								.getString("ParentID"));
						objCls.setIndividualChatFileID(jsonObj.getString("IndividualChatFileID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						// Both branches store "0", so individual messages are always stored as
						// unread, whatever isFirstSync holds.
						if (isFirstSync)
							objCls.setIsRead("0");
						else
							objCls.setIsRead("0");
						objCls.setIsEdited(jsonObj.getString("IsEdited"));
						objCls.setLastEditedDate(jsonObj.getString("LastEditedDate"));
						objCls.setLastEditedBy(jsonObj.getString("LastEditedBy"));
						objCls.setIsStrikeThrough(jsonObj.getString("IsStrikeThrough"));
						// Always "0" for downloaded rows, as in the project chat step.
						objCls.setIsUpdated("0");
						objCls.setIsFlagged(jsonObj.getString("IsFlagged"));
						objCls.setFlaggedBy(jsonObj.getString("FlaggedBy"));
						objCls.setFlaggedDate(jsonObj.getString("FlaggedDate"));
						objCls.setUnFlaggedBy(jsonObj.getString("UnFlaggedBy"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatHistoryIndividuals objHelper = new AppChatHistoryIndividuals(contxt);
					// One bulk save after the full list is built.
					objHelper.addChatHistoryIndividuals_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ChecklistAssets
	 * Purpose  : Fetch the offline list of checklist assets and store it in bulk
	 * ***************************/
	private void service_ChecklistAssets(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the checklist assets endpoint. This table uses CreatedOn and
		// ModifiedOn rather than the Date-named keys of the other tables.
		TAG = "service_ChecklistAssets: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChecklistAssets> LstObj = new ArrayList<ChecklistAssets>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
				+ "/ListOfflineDownloadCheckListAssets";
		System.out.println("ListOfflineDownloadCheckListAssets Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineDownloadCheckListAssets List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListAssets List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChecklistAssets objCls = new ChecklistAssets();
						objCls.setCLAssetID(jsonObj.getString("CLAssetID"));
						objCls.setCLAssetName(jsonObj
								.getString("CLAssetName"));
						objCls.setCLAssetNo(jsonObj.getString("CLAssetNo"));
						objCls.setCLAssetDescription(jsonObj
								.getString("CLAssetDescription"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						// The key names differ from the other tables, so a server response using
						// CreatedDate here would fail the whole batch with a JSONException.
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChecklistAssetsHelper objHelper = new AppChecklistAssetsHelper(contxt);
					// Saved once per response. An empty array stores nothing.
					objHelper.addChecklistAssets_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
}
