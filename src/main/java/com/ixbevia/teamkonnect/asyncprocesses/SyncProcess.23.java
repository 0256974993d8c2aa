package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Shared by all instances because it is static; each builder overwrites it with its own name
     * before logging, so its value only reflects the last method entered.
     */
    public static String TAG = "";

    private Context contxt;
    private SharedPreferences mpreferences;

    private AppUserHelper usrHelperObj = null;
    private String androidId = "";
    private String currentSyncDate = "";
    /**
     * Each job becomes one JSON object with the server's field names; a row whose put throws is
     * skipped and the rest are still sent, so the array can be shorter than the list.
     */
    private JSONArray createJobDataJson(ArrayList<Jobs> jobClassObjList){
        TAG = "createTaskDataJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        // An empty list yields an empty array, never null.
        for(int i=0;i<jobClassObjList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("JobId",jobClassObjList.get(i).getJobId());
                jobDetail.put("PoNumber",jobClassObjList.get(i).getPoNumber());
                jobDetail.put("JobRefNo",jobClassObjList.get(i).getJobRefNo());
                jobDetail.put("ScheduledDate",jobClassObjList.get(i).getScheduledDate());
                jobDetail.put("JobDescription",jobClassObjList.get(i).getJobDescription());
                jobDetail.put("Engineer",jobClassObjList.get(i).getEngineer());
                jobDetail.put("CompletedOn",jobClassObjList.get(i).getCompletedOn());
                jobDetail.put("WorkCompleted",jobClassObjList.get(i).getWorkCompleted());
                jobDetail.put("CompanyID",jobClassObjList.get(i).getCompanyID());
                jobDetail.put("ContactID",jobClassObjList.get(i).getContactID());
                jobDetail.put("CreatedBy",jobClassObjList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",jobClassObjList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",jobClassObjList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",jobClassObjList.get(i).getModifiedDate());
                jobDetail.put("DeletedFlag",jobClassObjList.get(i).getDeletedFlag());
                jobDetail.put("JobRunningNo",jobClassObjList.get(i).getJobRunningNo());
                jobDetail.put("EstimatedTime",jobClassObjList.get(i).getEstimatedTime());
                jobDetail.put("TimeSpent",jobClassObjList.get(i).getTimeSpent());
                jobDetail.put("Jobtitle",jobClassObjList.get(i).getJobtitle());
                jobDetail.put("QuotationID",jobClassObjList.get(i).getQuotationID());
                jobDetail.put("Status",jobClassObjList.get(i).getStatus());
                jobDetail.put("EstimationType",jobClassObjList.get(i).getEstimationType());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Same per-row rule as jobs: a failing row is dropped, the others are kept.
     */
    private JSONArray createJobSharesDataJson(ArrayList<JobShares> jobSharesClassObjList){
        // This reuses the job builder's log name, so job share builds log the same text as job
        // builds.
        TAG = "createTaskDataJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobSharesDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<jobSharesClassObjList.size();i++){
            jobSharesDetail = new JSONObject();
            try {
                jobSharesDetail.put("JShare",jobSharesClassObjList.get(i).getJShare());
                jobSharesDetail.put("JobID",jobSharesClassObjList.get(i).getJobID());
                jobSharesDetail.put("UserID",jobSharesClassObjList.get(i).getUserID());
                jobSharesDetail.put("CreatedOn",jobSharesClassObjList.get(i).getCreatedOn());
                jobSharesDetail.put("CreatedBy",jobSharesClassObjList.get(i).getCreatedBy());
                jobSharesDetail.put("ModifiedOn",jobSharesClassObjList.get(i).getModifiedOn());
                // an empty GUID stands in for a missing modifier
                jobSharesDetail.put("ModifiedBy",jobSharesClassObjList.get(i).getModifiedBy() != null && !jobSharesClassObjList.get(i).getModifiedBy().equals("") ? jobSharesClassObjList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                jobSharesDetail.put("IsDeleted",jobSharesClassObjList.get(i).getIsDeleted());

                finalJson.put(jobSharesDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /*Call List*/
    private JSONArray createCallDataJson(ArrayList<VideoAssistSupport> objList) {
        TAG = "createCallDataJson";
        Log.d("SyncProcess", TAG);
        JSONObject objJSON;
        JSONArray finalJson = new JSONArray();
        for(int i=0;i<objList.size();i++){
            objJSON = new JSONObject();
            try {
                objJSON.put("CallID",objList.get(i).getCallID());
                objJSON.put("CallTitle",objList.get(i).getCallTitle());
                objJSON.put("CustomerComments",objList.get(i).getCustomerComments());
                objJSON.put("ModifiedBy",objList.get(i).getModifiedBy());
                objJSON.put("ModifiedDate",objList.get(i).getModifiedDate());

                finalJson.put(objJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /*User Device Details*/
    public JSONObject CreateUserDeviceDetailJson(int SyncUpdatedStatus,Boolean isConsecutiveSync){

        TAG="CreateUserDeviceDetailJson";
        Log.d("SyncProcess",TAG);
        long stime = System.currentTimeMillis();
        JSONObject objJSON = new JSONObject();
        try {
            String PhoneModel 			   = Build.MANUFACTURER+" "+Build.MODEL;
            String AndroidVersion 		   = Build.VERSION.RELEASE;
            // A stored "synclimit" that is not in syncIntervalValues gives indexOf -1, and
            // sarr_values[-1] throws; the outer catch then returns whatever keys were put so far,
            // which at this point is none, so the server gets an empty object.
            String[] sarr_values = contxt.getResources().getStringArray(R.array.syncIntervalValues);
            String sint = mpreferences.getString("synclimit","1");
            int s_index = Arrays.asList(sarr_values).indexOf(sint);
            // Looking the value up again by its index only yields the same string as sint, so this
            // line acts as a membership check on the stored preference rather than a conversion.
            String Str_AutoSync_Interval_Mins = sarr_values[s_index];

            String[] narr_values = contxt.getResources().getStringArray(R.array.notificatiionIntervalValues);
            String nint = mpreferences.getString("notilimit","1");
            // The same rule holds for "notilimit": a value missing from
            // notificatiionIntervalValues throws here and the whole device detail object comes
            // back empty.
            int n_index = Arrays.asList(narr_values).indexOf(nint);
            String Str_Notification_Interval_Mins = narr_values[n_index];
            String Str_LastSyncUpdatedTime = "";
            // This local helper shadows the usrHelperObj field, so the field is neither read nor
            // set by this method.
            AppUserHelper usrHelperObj = new AppUserHelper(contxt);
            UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
            // Status 1 means this sync has just updated data, so the current run's date is
            // reported; any other status falls back to the user's previous sync date, and stays ""
            // when no user row exists for G_USERID.
            if(SyncUpdatedStatus == 1){
                Str_LastSyncUpdatedTime = currentSyncDate;
            }else if(usrClassObj != null){
                Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
                Log.d("SyncProcess", TAG + "- prevSyncDate -" + Str_LastSyncUpdatedTime);
            }
            String Str_LastSyncRunTime = "";
            try{
                Str_LastSyncRunTime = mpreferences.getString("SyncRunDateTime","");
            }catch (Exception e){
                e.printStackTrace();
            }
            // The token can be null before Firebase has issued one; JSONObject.put with a null
            // value removes the key, so PushTokenID is then absent from the payload rather than
            // sent empty.
            String tkn = FirebaseInstanceId.getInstance().getToken();

            Log.d("FirebasePush-Token","Token ["+tkn+"]");
            String consecutiveSync;
            // The flag is sent as the string "1" or "0", as are all the boolean settings below,
            // not as JSON booleans.
            if (isConsecutiveSync) {
                consecutiveSync = "1";
            }else{
                consecutiveSync = "0";
            }
            // Keys are put in one block after every value is computed, so an exception above
            // leaves the object empty instead of half filled.
            objJSON.put("UserID",AppUtils.G_USERID);
            objJSON.put("DeviceID",androidId);
            objJSON.put("OSVersion","Android "+AndroidVersion);
            objJSON.put("OSType","1");
            objJSON.put("PushTokenID",tkn);
            objJSON.put("DeviceModel",PhoneModel);
            objJSON.put("AppVersion",contxt.getResources().getString(R.string.app_version));
            // Missing preferences default to enabled for auto sync, notification and sound, but to
            // logged out for UserLoggedIn.
            objJSON.put("IsEnabledAutoSync",mpreferences.getBoolean("autosync", true) ? "1" : "0");
            objJSON.put("AutoSyncInterval",Str_AutoSync_Interval_Mins);
            objJSON.put("LastUpdatedDateTime",Str_LastSyncUpdatedTime);
            objJSON.put("LastSyncDateTime",Str_LastSyncRunTime);
            objJSON.put("IsEnabledNotification",mpreferences.getBoolean("notification", true) ? "1" : "0");
            objJSON.put("IsNotificationSound",mpreferences.getBoolean("notification_alert", true) ? "1" : "0");
            objJSON.put("CheckForNotificationInterval",Str_Notification_Interval_Mins);
            objJSON.put("AppStatus",MyApplication.isActivityVisible() ? "Foreground" : "Background");
            objJSON.put("IsLoggedIn",mpreferences.getBoolean("UserLoggedIn", false) ? "1" : "0");
            objJSON.put("IsConsecutiveSync",consecutiveSync);
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
        }

        // Logs how long building this record took, measured from stime taken on entry.
        execTimeLog(stime);
        return objJSON;
    }

    /*Project Members*/
    private JSONArray createProjectMembersJson(ArrayList<ProjectMembers> projectMemberObjList) {
        TAG = "createProjectMembersJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<projectMemberObjList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("ProjectMemberID",projectMemberObjList.get(i).getProjectMemberID());
                jobDetail.put("ProjectID",projectMemberObjList.get(i).getProjectID());
                jobDetail.put("UserID",projectMemberObjList.get(i).getUserID());
                jobDetail.put("IsInvited",projectMemberObjList.get(i).getIsInvited());
                jobDetail.put("IsAccepted",projectMemberObjList.get(i).getIsAccepted());
                jobDetail.put("AcceptedDate",projectMemberObjList.get(i).getAcceptedDate());
                jobDetail.put("IsDeclined",projectMemberObjList.get(i).getIsDeclined());
                jobDetail.put("DeclinedDate",projectMemberObjList.get(i).getDeclinedDate());
                jobDetail.put("IsDeleted",projectMemberObjList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy",projectMemberObjList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",projectMemberObjList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",projectMemberObjList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",projectMemberObjList.get(i).getModifiedDate());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /*Project Groups*/
    private JSONArray createProjectGroupsJson(ArrayList<ProjectGroups> projectGroupObjList) {
        TAG = "createProjectGroupsJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<projectGroupObjList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("ProjectUserGroupID",projectGroupObjList.get(i).getProjectUserGroupID());
                jobDetail.put("ProjectID",projectGroupObjList.get(i).getProjectID());
                jobDetail.put("GroupID",projectGroupObjList.get(i).getGroupID());
                jobDetail.put("IsDeleted",projectGroupObjList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy",projectGroupObjList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",projectGroupObjList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",projectGroupObjList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",projectGroupObjList.get(i).getModifiedDate());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /*Project Info*/
    private JSONArray createProjectInfoJson(ArrayList<Project> projectObjList) {
        TAG = "createProjectInfoJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<projectObjList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("ProjectID",projectObjList.get(i).getProjectID());
                jobDetail.put("ProjectName",projectObjList.get(i).getProjectName());
                jobDetail.put("ProjectDescription",projectObjList.get(i).getProjectDescription());
                jobDetail.put("ProjectOwnerID",projectObjList.get(i).getProjectOwnerID());
                jobDetail.put("StartedDate",projectObjList.get(i).getStartedDate());
                jobDetail.put("ScheduledEndDate",projectObjList.get(i).getScheduledEndDate());
                jobDetail.put("IsDeleted",projectObjList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy",projectObjList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",projectObjList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",projectObjList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",projectObjList.get(i).getModifiedDate());
                jobDetail.put("IsPrivate",projectObjList.get(i).getIsPrivate());
                jobDetail.put("ProjectCategoryID",projectObjList.get(i).getProjectCategoryID());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * One object per project chat message; replies are not sent as such, since every row is marked
     * as a top-level message.
     */
    private JSONArray createProjectChatHistoryJson(ArrayList<ChatHistoryProjects> objList) {
        TAG = "createProjectChatHistoryJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<objList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("ProjectChatHistoryID",objList.get(i).getProjectChatHistoryID());
                jobDetail.put("ChatContentTypeID",objList.get(i).getChatContentTypeID());
                jobDetail.put("ChatContentDescription",objList.get(i).getChatContentDescription());
                jobDetail.put("ProjectID",objList.get(i).getProjectID());
                jobDetail.put("FromUserID",objList.get(i).getFromUserID());
                jobDetail.put("ProjectChatFileID",objList.get(i).getProjectChatFileID());
                // IsChild is always "0" and ParentID always the all-zero GUID, so any parent link
                // a message might have is never sent from here.
                jobDetail.put("IsChild","0");
                jobDetail.put("ParentID","00000000-0000-0000-0000-000000000000");
                jobDetail.put("IsDeleted",objList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy",objList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",objList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",objList.get(i).getModifiedDate());

                jobDetail.put("IsEdited",objList.get(i).getIsEdited());
                jobDetail.put("LastEditedDate",objList.get(i).getLastEditedDate());
                // Editor, flagger and unflagger fall back to the all-zero GUID when null or empty,
                // so these fields always carry a GUID-shaped value while the dates beside them are
                // sent as they are.
                String lastEditedBY = objList.get(i).getLastEditedBy();
                lastEditedBY = (lastEditedBY != null) && !lastEditedBY.equals("") ? lastEditedBY : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("LastEditedBy",lastEditedBY);
                jobDetail.put("IsStrikeThrough",objList.get(i).getIsStrikeThrough());
                jobDetail.put("IsFlagged",objList.get(i).getIsFlagged());
                String getFlaggedBy = objList.get(i).getFlaggedBy();
                getFlaggedBy = (getFlaggedBy != null) && !getFlaggedBy.equals("") ? getFlaggedBy : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("FlaggedBy",getFlaggedBy);
                jobDetail.put("FlaggedDate",objList.get(i).getFlaggedDate());
                String getUnFlaggedBy = objList.get(i).getUnFlaggedBy();
                getUnFlaggedBy = (getUnFlaggedBy != null) && !getUnFlaggedBy.equals("") ? getUnFlaggedBy : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("UnFlaggedBy",getUnFlaggedBy);
                jobDetail.put("UnFlaggedDate",objList.get(i).getUnFlaggedDate());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * One object per direct message between two users, with the same top-level and GUID fallback
     * rules as project chat.
     */
    private JSONArray createIndividualChatHistoryJson(ArrayList<ChatHistoryIndividuals> objList) {
        TAG = "createIndividualChatHistoryJson";
        Log.d("SyncProcess", TAG);
        JSONObject jobDetail;
        JSONArray finalJson = new JSONArray();

        for(int i=0;i<objList.size();i++){
            jobDetail = new JSONObject();
            try {
                jobDetail.put("IndividualChatHistoryID",objList.get(i).getIndividualChatHistoryID());
                jobDetail.put("ChatContentTypeID",objList.get(i).getChatContentTypeID());
                jobDetail.put("ChatContentDescription",objList.get(i).getChatContentDescription());
                jobDetail.put("SentBy",objList.get(i).getSentBy());
                jobDetail.put("SentTo",objList.get(i).getSentTo());
                // The file reference is always sent as the all-zero GUID, so attachment links are
                // not carried by this payload.
                jobDetail.put("IndividualChatFileID","00000000-0000-0000-0000-000000000000");
                jobDetail.put("IsChild","0");
                jobDetail.put("ParentID","00000000-0000-0000-0000-000000000000");
                jobDetail.put("IsDeleted",objList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy",objList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate",objList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy",objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate",objList.get(i).getModifiedDate());
                jobDetail.put("IsEdited",objList.get(i).getIsEdited());
                jobDetail.put("LastEditedDate",objList.get(i).getLastEditedDate());
                // Null or empty editor, flagger and unflagger ids become the all-zero GUID,
                // matching the project chat payload.
                String lastEditedBY = objList.get(i).getLastEditedBy();
                lastEditedBY = (lastEditedBY != null) && !lastEditedBY.equals("") ? lastEditedBY : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("LastEditedBy",lastEditedBY);
                jobDetail.put("IsStrikeThrough",objList.get(i).getIsStrikeThrough());
                jobDetail.put("IsFlagged",objList.get(i).getIsFlagged());
                String getFlaggedBy = objList.get(i).getFlaggedBy();
                getFlaggedBy = (getFlaggedBy != null) && !getFlaggedBy.equals("") ? getFlaggedBy : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("FlaggedBy",getFlaggedBy);
                jobDetail.put("FlaggedDate",objList.get(i).getFlaggedDate());
                String getUnFlaggedBy = objList.get(i).getUnFlaggedBy();
                getUnFlaggedBy = (getUnFlaggedBy != null) && !getUnFlaggedBy.equals("") ? getUnFlaggedBy : "00000000-0000-0000-0000-000000000000";
                jobDetail.put("UnFlaggedBy",getUnFlaggedBy);
                jobDetail.put("UnFlaggedDate",objList.get(i).getUnFlaggedDate());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }
}
