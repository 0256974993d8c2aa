package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CaseDetails;
import com.ixbevia.teamkonnect.database.AppCaseDetailsHelper;
import com.ixbevia.teamkonnect.database.AppGroupsHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppUserGroupsHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.UserGroups;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background sync task that pulls offline lists from the ProspectorService endpoints and stores
 * each one in its local table through a helper. It also posts the user's device details. Every
 * helper is built from contxt, so contxt must be set before any of these methods runs.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * Static and overwritten at the start of each method and again before parsing, so it is shared
     * by every instance. A log line shows the prefix of whichever step last set it, not
     * necessarily the step that wrote the line.
     */
    public static String TAG = "";
    private Context contxt;

    // Case Details: download offline list and store it locally
    private void service_CaseDetailsList(List<Pair<String, String>> Params) throws Exception {
        // Every download method below follows the same contract. A null reply throws
        // SERVER_UNKNOWN_RESPONSE_EXCEPTION, and "UH" or "INA" throws UNKNOWN_HOST_EXCEPTION. Both
        // are RuntimeExceptions that leave the method, so the caller decides whether later steps
        // still run. Any other string is parsed as a JSON array.
        TAG = "service_service_CaseDetailsList-";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<CaseDetails> Lst_OfflineCaseDetails = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCaseDetails";
        System.out.println("Str_OfflineCaseDetailsList Url - " + Str_Url);
        // The second argument is 2 here and for groups, user groups and projects, but 1 for the
        // two video lists. Keep each value as it stands when copying a method.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("OfflineCaseDetailsList List Response is - " + Str_Response);
        // "UH" = unknown host, "INA" = internet not available
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            // A JSONException from malformed text or a missing key is only logged and does not
            // leave the method. The sync goes on as if this list were empty.
            try {
                TAG = "OfflineCaseDetails List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // getString throws when a key is absent. Because the catch sits outside
                        // the loop and storing happens after it, one bad element drops the whole
                        // batch and nothing from this response is written. Non-string JSON values
                        // are returned as their text form, so numeric IDs arrive as strings.
                        CaseDetails objTaskPCls = new CaseDetails(jsonObj.getString("CaseID"),
                                jsonObj.getString("CaseNumber"),
                                jsonObj.getString("CompanyID"),
                                jsonObj.getString("ContactID"),
                                jsonObj.getString("CaseTitle"),
                                jsonObj.getString("CaseDescription"),
                                jsonObj.getString("AssignedTo"),
                                jsonObj.getString("DeletedFlag"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"));
                        Lst_OfflineCaseDetails.add(objTaskPCls);
                    }
                    // Storing happens once, after every element has parsed, so the table is
                    // written with the full list or not at all for this call.
                    AppCaseDetailsHelper obj2Helper = new AppCaseDetailsHelper(contxt);
                    if (Lst_OfflineCaseDetails != null) {
                        obj2Helper.addCaseDetails_bulk(Lst_OfflineCaseDetails);
                    }
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }


    /**
     * Downloads the video call status list and stores it in bulk. It uses the same failure
     * contract as the case details download.
     */
    private void service_VideoCallStatusList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_VideoCallStatusList-";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<VideoCallStatus> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineVideoCallStatus";
        System.out.println("Str_ListOfflineVideoCallStatus Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("ListOfflineVideoCallStatus List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineVideoCallStatus List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // The key "ModifedOn" is spelled this way on purpose to match the field
                        // the server sends. Renaming it makes getString throw, and the whole list
                        // is then skipped.
                        VideoCallStatus objCls = new VideoCallStatus();
                        objCls.setVideoCallStatusId(jsonObj.getString("VideoCallStatusId"));
                        objCls.setVideoCallStatusDescription(jsonObj.getString("VideoCallStatusDescription"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setModifedOn(jsonObj.getString("ModifedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }
                    AppVideoCallStatusHelper objHelper = new AppVideoCallStatusHelper(contxt);
                    objHelper.addVideoCallStatus_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }

    /**
     * Downloads the video assist support list and stores it in bulk. It uses the same failure
     * contract as the case details download.
     */
    private void service_VideoAssistSupportList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_VideoAssistSupportList-";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<VideoAssistSupport> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineVideoAssistSupport";
        System.out.println("Str_ListOfflineVideoAssistSupport Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("ListOfflineVideoAssistSupport List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineVideoAssistSupport List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Each of the 25 keys must be present in every element. The status key is
                        // read as "CallStatusID", while its setter is spelled setCallStatusId.
                        VideoAssistSupport objCls = new VideoAssistSupport();
                        objCls.setCallID(jsonObj.getString("CallID"));
                        objCls.setCallRequestedBy(jsonObj.getString("CallRequestedBy"));
                        objCls.setCallAcceptedBy(jsonObj.getString("CallAcceptedBy"));
                        objCls.setCallEstablishedOn(jsonObj.getString("CallEstablishedOn"));
                        objCls.setSessionID(jsonObj.getString("SessionID"));
                        objCls.setTokenID(jsonObj.getString("TokenID"));
                        objCls.setCallConnectedOn(jsonObj.getString("CallConnectedOn"));
                        objCls.setCallEndedOn(jsonObj.getString("CallEndedOn"));
                        objCls.setCallStatusId(jsonObj.getString("CallStatusID"));
                        objCls.setAppStatus(jsonObj.getString("AppStatus"));
                        objCls.setServerStatus(jsonObj.getString("ServerStatus"));
                        objCls.setIsVideo(jsonObj.getString("IsVideo"));
                        objCls.setIsAudio(jsonObj.getString("IsAudio"));
                        objCls.setIsLatestCall(jsonObj.getString("IsLatestCall"));
                        objCls.setCallTitle(jsonObj.getString("CallTitle"));
                        objCls.setEngineerComments(jsonObj.getString("EngineerComments"));
                        objCls.setCustomerComments(jsonObj.getString("CustomerComments"));
                        objCls.setArchiveID(jsonObj.getString("ArchiveID"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));
                        objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
                        objCls.setDeletedDate(jsonObj.getString("DeletedDate"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }
                    AppVideoAssistSupportHelper objHelper = new AppVideoAssistSupportHelper(contxt);
                    objHelper.addVideoAssistSupport_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }

    // User Device Details POST
    private void uploadData_UserDeviceDetails(int SyncUpdatedStatus, Boolean isConsecutiveSync) throws Exception {
        TAG = "uploadData_UserDeviceDetails:";
        Log.d("SyncProcess", TAG);
        try {
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
            System.out.println("Str_PostAppUserDeviceDetails Url - " + Str_Url);
            // This call takes contxt and a JSON body with no params list, unlike the downloads,
            // which take params and no body.
            String Str_Response = objConn.postServiceCallJSONObject(contxt, Str_Url, 2, null, CreateUserDeviceDetailJson(SyncUpdatedStatus, isConsecutiveSync));
            System.out.println("PostUserDeviceDetails List Response is - " + Str_Response);

            // An empty reply counts as a failure here, but the downloads pass an empty string on
            // to the JSON parser. "UH" and "INA" get no special handling, so they reach JSONObject
            // parsing and fail there.
            if (Str_Response == null || Str_Response.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                TAG = "uploadData_PostAppUserDeviceDetails Response";
                Log.d("SyncProcess", TAG + " - " + Str_Response);

                JSONObject jsonObj = new JSONObject(Str_Response);
                // StatusCode is compared as text, so a numeric 200 in the reply still matches
                // after getString converts it. Any other code is only logged as an error and
                // nothing is retried.
                String Str_Status = jsonObj.getString("StatusCode");

                if (Str_Status.equals("200")) {
                    Log.d("SyncProcess", TAG + " Status : " + Str_Status);
                } else {
                    Log.e("SyncProcess", TAG + " ErrorResponse");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Groups Table Data
    private void service_Groups(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_Groups: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<Groups> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineGroups";
        System.out.println("Str_ListOfflineGroups Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineGroups List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineGroups List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Groups objCls = new Groups();
                        objCls.setGroupID(jsonObj.getString("GroupID"));
                        objCls.setGroupName(jsonObj.getString("GroupName"));
                        objCls.setShareCalls(jsonObj.getString("ShareCalls"));
                        objCls.setManagerID(jsonObj.getString("ManagerID"));
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));

                        LstObj.add(objCls);
                    }
                    AppGroupsHelper objHelper = new AppGroupsHelper(contxt);
                    objHelper.addGroups_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }

    // UserGroups Table Data
    private void service_UserGroups(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_UserGroups: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<UserGroups> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineUserGroups";
        System.out.println("Str_ListOfflineUserGroups Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineUserGroups List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineUserGroups List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        UserGroups objCls = new UserGroups();
                        // Each element carries its own ID as well as UserID and GroupID, and all
                        // three are required keys.
                        objCls.setID(jsonObj.getString("ID"));
                        objCls.setUserID(jsonObj.getString("UserID"));
                        objCls.setGroupID(jsonObj.getString("GroupID"));
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));

                        LstObj.add(objCls);
                    }
                    AppUserGroupsHelper objHelper = new AppUserGroupsHelper(contxt);
                    objHelper.addUserGroups_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }

    /**
     * Downloads project details and stores them in bulk. It uses the same failure contract as the
     * case details download.
     */
    private void service_ProjectDetails(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ProjectDetails: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<Project> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProjectDetails";
        System.out.println("ListOfflineProjectDetails Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineProjectDetails List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineProjectDetails List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Project objCls = new Project();
                        objCls.setProjectID(jsonObj.getString("ProjectID"));
                        objCls.setProjectName(jsonObj.getString("ProjectName"));
                        objCls.setProjectDescription(jsonObj.getString("ProjectDescription"));
                        objCls.setProjectOwnerID(jsonObj.getString("ProjectOwnerID"));
                        objCls.setStartedDate(jsonObj.getString("StartedDate"));
                        objCls.setScheduledEndDate(jsonObj.getString("ScheduledEndDate"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));
                        // IsPrivate and ProjectCategoryID are required like every other key. A
                        // server reply without them causes the whole project list to be skipped.
                        objCls.setIsPrivate(jsonObj.getString("IsPrivate"));
                        objCls.setProjectCategoryID(jsonObj.getString("ProjectCategoryID"));
                        LstObj.add(objCls);
                    }
                    AppProjectHelper objHelper = new AppProjectHelper(contxt);
                    objHelper.addProject_bulk(LstObj);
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
