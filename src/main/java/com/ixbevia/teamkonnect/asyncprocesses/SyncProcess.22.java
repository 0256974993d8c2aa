package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every builder below turns a list of local records into a JSONArray with one JSONObject per
 * record, in list order. The JSON keys are passed as literals, so their spelling and case must
 * stay as they are. For example, "RecordID" and "RecordId" are both used.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * Each builder overwrites this with its own name before logging, so it holds the name of the
     * most recently started builder.
     */
    public static String TAG = "";

    // TaskData
    private JSONArray createTaskDataJson(ArrayList<TaskClass> taskClassObjList) {
        TAG = "createTaskDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        // A JSONException only drops the task being built and the loop moves on. Other runtime
        // exceptions, such as a getter returning null where it is dereferenced, leave the method.
        for (int i = 0; i < taskClassObjList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("TaskID", taskClassObjList.get(i).getTaskId());
                taskDetail.put("EntityID", taskClassObjList.get(i).getEntityId());
                taskDetail.put("RecordID", taskClassObjList.get(i).getRecordId());
                taskDetail.put("TaskTitle", taskClassObjList.get(i).getTaskTitle());
                taskDetail.put("AssignTo", taskClassObjList.get(i).getAssignTo());
                taskDetail.put("AssignedOn", taskClassObjList.get(i).getAssignedOn());
                taskDetail.put("DueOn", taskClassObjList.get(i).getDueOn());
                taskDetail.put("Details", taskClassObjList.get(i).getDetails());
                taskDetail.put("ParentTaskID", taskClassObjList.get(i).getParentTaskId());
                // When the flag is null or empty it is sent as the string "0". A non-empty value
                // is passed through unchanged.
                taskDetail.put("IsChildTaskExist", (taskClassObjList.get(i).getIsCTaskExist() != null && !taskClassObjList.get(i).getIsCTaskExist().equals("")) ? taskClassObjList.get(i).getIsCTaskExist() : "0");
                taskDetail.put("IsTimeSheetExist", (taskClassObjList.get(i).getIsTSheetExist() != null && !taskClassObjList.get(i).getIsTSheetExist().equals("")) ? taskClassObjList.get(i).getIsTSheetExist() : "0");
                taskDetail.put("CompletedOn", taskClassObjList.get(i).getCompletedOn());
                // This field is always sent as "0". The record's own time spent is never read
                // here.
                taskDetail.put("TimeSpent", "0"); // default value
                taskDetail.put("CreatedOn", taskClassObjList.get(i).getCreatedOn());
                taskDetail.put("CreatedBy", taskClassObjList.get(i).getCreatedBy());
                // When ModifiedOn is null or empty, CreatedOn is sent in its place, so the key
                // always carries the creation time as a minimum.
                taskDetail.put("ModifiedOn", (taskClassObjList.get(i).getModifiedOn() != null && !taskClassObjList.get(i).getModifiedOn().equals("")) ? taskClassObjList.get(i).getModifiedOn() : taskClassObjList.get(i).getCreatedOn());
                // When ModifiedBy is null or empty, the all-zero GUID string is sent instead of an
                // empty value.
                taskDetail.put("ModifiedBy", (taskClassObjList.get(i).getModifiedBy() != null && !taskClassObjList.get(i).getModifiedBy().equals("")) ? taskClassObjList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                taskDetail.put("IsDeleted", taskClassObjList.get(i).getIsDeleted());
                taskDetail.put("Priority", taskClassObjList.get(i).getPriority());
                taskDetail.put("Status", taskClassObjList.get(i).getStatus());
                taskDetail.put("Flagged", taskClassObjList.get(i).getFlagged());
                taskDetail.put("AssignedBy", taskClassObjList.get(i).getAssignedBy());
                taskDetail.put("AssignedByDate", taskClassObjList.get(i).getAssignedByDate());

                // An empty or null chat id is replaced by the all-zero GUID, the same fallback
                // used for ModifiedBy.
                String chatId = taskClassObjList.get(i).getChatID();
                if (chatId != null && !chatId.equals("")) {
                    taskDetail.put("ProjectChatHistoryID", taskClassObjList.get(i).getChatID());
                } else {
                    taskDetail.put("ProjectChatHistoryID", "00000000-0000-0000-0000-000000000000");
                }

                String isAssignSignRequired = taskClassObjList.get(i).getIsAssignedUserSignRequired();
                if (isAssignSignRequired != null && !isAssignSignRequired.equals("")) {
                    taskDetail.put("IsAssignedUserSignRequired", taskClassObjList.get(i).getIsAssignedUserSignRequired());
                } else {
                    taskDetail.put("IsAssignedUserSignRequired", "0");
                }
                String isShareSignRequired = taskClassObjList.get(i).getIsSharedUserSignRequired();
                if (isShareSignRequired != null && !isShareSignRequired.equals("")) {
                    taskDetail.put("IsSharedUserSignRequired", taskClassObjList.get(i).getIsSharedUserSignRequired());
                } else {
                    taskDetail.put("IsSharedUserSignRequired", "0");
                }
                // Unlike the other flags, this check trims first. A value made only of spaces
                // therefore also falls back to "0".
                if (taskClassObjList.get(i).getIsGroupNotify() != null && !taskClassObjList.get(i).getIsGroupNotify().trim().isEmpty()) {
                    taskDetail.put("IsGroupNotify", taskClassObjList.get(i).getIsGroupNotify());
                } else {
                    taskDetail.put("IsGroupNotify", "0");
                }
                finalJson.put(taskDetail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return finalJson;
    }

    // TaskSharesData
    private JSONArray createTaskSharesDataJson(ArrayList<TaskSharesClass> taskSClassList) {
        TAG = "createTaskSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < taskSClassList.size(); i++) {
            JSONObject shareDetail = new JSONObject();
            try {
                shareDetail.put("TShare", taskSClassList.get(i).getTShare());
                shareDetail.put("TaskID", taskSClassList.get(i).getTaskID());
                shareDetail.put("UserID", taskSClassList.get(i).getUserID());
                shareDetail.put("CreatedOn", taskSClassList.get(i).getCreatedOn());
                shareDetail.put("CreatedBy", taskSClassList.get(i).getCreatedBy());
                // An empty ModifiedOn falls back to CreatedOn, and an empty ModifiedBy falls back
                // to the all-zero GUID. This matches the task builder.
                shareDetail.put("ModifiedOn", (taskSClassList.get(i).getModifiedOn() != null && !taskSClassList.get(i).getModifiedOn().equals("")) ? taskSClassList.get(i).getModifiedOn() : taskSClassList.get(i).getCreatedOn());
                shareDetail.put("ModifiedBy", (taskSClassList.get(i).getModifiedBy() != null && !taskSClassList.get(i).getModifiedBy().equals("")) ? taskSClassList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                shareDetail.put("IsDeleted", taskSClassList.get(i).getIsDeleted());
                // Only this builder filters records. Every other builder adds one object per input
                // record unless a JSONException occurs.
                if (taskSClassList.get(i).getUserID() != null && !taskSClassList.get(i).getUserID().equals("00000000-0000-0000-0000-000000000000")) {
                    finalJson.put(shareDetail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    // TaskCategoriesData
    private JSONArray createTaskCatDataJson(ArrayList<TaskCategoriesClass> taskCatClassList) {
        TAG = "createTaskCatDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < taskCatClassList.size(); i++) {
            JSONObject catDetail = new JSONObject();
            try {
                catDetail.put("TaskId", taskCatClassList.get(i).getTaskId());
                // A null or empty category id is sent as "1".
                catDetail.put("CategoryId",
                        (taskCatClassList.get(i).getCategoryId() != null && !taskCatClassList.get(i).getCategoryId().equals(""))
                                ? taskCatClassList.get(i).getCategoryId()
                                : "1");
                catDetail.put("CreatedBy", taskCatClassList.get(i).getCreatedBy());
                catDetail.put("CreatedDate", taskCatClassList.get(i).getCreatedDate());
                finalJson.put(catDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    // Task time sheet data
    private JSONArray createTaskTimeSheetDataJson(ArrayList<TaskTimeSheetClass> taskTSClassList) {
        TAG = "createTaskTimeSheetDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < taskTSClassList.size(); i++) {
            JSONObject timeSheetDetail = new JSONObject();
            try {
                timeSheetDetail.put("TSIID", taskTSClassList.get(i).getTSIID());
                timeSheetDetail.put("TaskID", taskTSClassList.get(i).getTaskID());
                timeSheetDetail.put("TSDate", taskTSClassList.get(i).getTSDate());
                timeSheetDetail.put("StartTime", taskTSClassList.get(i).getStartTime());
                timeSheetDetail.put("EndTime", taskTSClassList.get(i).getEndTime());
                timeSheetDetail.put("TimeSpent", taskTSClassList.get(i).getTimeSpent());
                timeSheetDetail.put("CreatedOn", taskTSClassList.get(i).getCreatedOn());
                timeSheetDetail.put("CreatedBy", (taskTSClassList.get(i).getCreatedBy() != null && !taskTSClassList.get(i).getCreatedBy().equals("")) ? taskTSClassList.get(i).getCreatedBy() : AppUtils.G_USERID);
                // An empty ModifiedOn again falls back to CreatedOn.
                timeSheetDetail.put("ModifiedOn", (taskTSClassList.get(i).getModifiedOn() != null && !taskTSClassList.get(i).getModifiedOn().equals("")) ? taskTSClassList.get(i).getModifiedOn() : taskTSClassList.get(i).getCreatedOn());
                timeSheetDetail.put("ModifiedBy", (taskTSClassList.get(i).getModifiedBy() != null && !taskTSClassList.get(i).getModifiedBy().equals("")) ? taskTSClassList.get(i).getModifiedBy() : AppUtils.G_USERID);
                timeSheetDetail.put("IsDeleted", taskTSClassList.get(i).getIsDeleted());

                // Comments is passed as returned, null included. The sign-off fields below replace
                // null with an empty string but keep an empty value as it is.
                timeSheetDetail.put("Comments",taskTSClassList.get(i).getComments());

                timeSheetDetail.put("AuthorisedByName", taskTSClassList.get(i).getAuthorisedByName() != null ? taskTSClassList.get(i).getAuthorisedByName() : "");

                timeSheetDetail.put("SignOffImageURL", taskTSClassList.get(i).getSignOffImageURL() != null ? taskTSClassList.get(i).getSignOffImageURL() : "");
                timeSheetDetail.put("SignatureNotRequired", taskTSClassList.get(i).getSignatureNotRequired() != null ? taskTSClassList.get(i).getSignatureNotRequired() : "");
                timeSheetDetail.put("WorkSignOffStatus", taskTSClassList.get(i).getWorkSignOffStatus() != null ? taskTSClassList.get(i).getWorkSignOffStatus() : "");
                finalJson.put(timeSheetDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    // Historywall Comment data
    private JSONArray createHWDataJson(ArrayList<HistoryWallClass> commentClassList) {
        TAG = "createHWDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < commentClassList.size(); i++) {
            JSONObject timeSheetDetail = new JSONObject();
            try {
                timeSheetDetail.put("HistoryWallID", commentClassList.get(i).getHistoryWallId());
                timeSheetDetail.put("EntityID", commentClassList.get(i).getEntityId());
                timeSheetDetail.put("RecordID", commentClassList.get(i).getRecordId());
                // An empty or null recipient becomes the all-zero GUID.
                timeSheetDetail.put("TOUser", (commentClassList.get(i).getToUser() != null && !commentClassList.get(i).getToUser().equals("")) ? commentClassList.get(i).getToUser() : "00000000-0000-0000-0000-000000000000");
                timeSheetDetail.put("ActionType", commentClassList.get(i).getActionTypes());
                timeSheetDetail.put("ActionComments", commentClassList.get(i).getActionComments());
                timeSheetDetail.put("CreatedBy", commentClassList.get(i).getCreatedBy());
                timeSheetDetail.put("CreatedDate", commentClassList.get(i).getCreatedDate());
                timeSheetDetail.put("DocumentName", commentClassList.get(i).getDocumentName());
                timeSheetDetail.put("ModifiedBy", (commentClassList.get(i).getModifiedBy() != null && !commentClassList.get(i).getModifiedBy().equals("")) ? commentClassList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                // An empty ModifiedDate falls back to CreatedDate.
                timeSheetDetail.put("ModifiedDate", (commentClassList.get(i).getModifiedDate() != null && !commentClassList.get(i).getModifiedDate().equals("")) ? commentClassList.get(i).getModifiedDate() : commentClassList.get(i).getCreatedDate());
                timeSheetDetail.put("IsDeleted", commentClassList.get(i).getIsDeleted());
                finalJson.put(timeSheetDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    // Company Visits data
    private JSONArray createCompanyVisitsDataJson(ArrayList<CompanyVisits> commentClassList) {
        TAG = "createCompanyVisitsDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < commentClassList.size(); i++) {
            JSONObject timeSheetDetail = new JSONObject();
            try {
                timeSheetDetail.put("CVId", commentClassList.get(i).getCVId());
                timeSheetDetail.put("EntityID", commentClassList.get(i).getEntityID());
                timeSheetDetail.put("RecordId", commentClassList.get(i).getRecordID());
                // A new formatter is created for each record. Because it is set to GMT, the output
                // does not depend on the device time zone.
                SimpleDateFormat arrivalTimeformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                arrivalTimeformatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Only a null or blank date becomes an empty string. Any other value must parse as
                // described below.
                if (commentClassList.get(i).getCreatedDate() != null && !commentClassList.get(i).getCreatedDate().trim().equals("")) {
                    // The first five characters and the last character are cut off. What remains
                    // must be a whole number of epoch milliseconds. For example, remaining digits
                    // "0" format as "1970-01-01 00:00:00", and "86400000" formats as "1970-01-02
                    // 00:00:00". A value shorter than six characters throws
                    // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                    // Neither is a JSONException, so either one leaves this method.
                    String CreatedTime = commentClassList.get(i).getCreatedDate().substring(5, commentClassList.get(i).getCreatedDate().length() - 1);
                    long OnsiteCreatedTime = Long.parseLong(CreatedTime);
                    String Str_CreatedTime = arrivalTimeformatter.format(new Date(OnsiteCreatedTime));
                    timeSheetDetail.put("CreatedDate", Str_CreatedTime);
                } else {
                    timeSheetDetail.put("CreatedDate", "");
                }
                // An empty CreatedBy or ModifiedBy becomes the all-zero GUID.
                timeSheetDetail.put("CreatedBy", (commentClassList.get(i).getCreatedBy() != null && !commentClassList.get(i).getCreatedBy().equals("")) ? commentClassList.get(i).getCreatedBy() : "00000000-0000-0000-0000-000000000000");
                // ModifiedDate uses the same cut-and-parse rule as CreatedDate. It does not fall
                // back to CreatedDate when empty; it is sent as an empty string.
                if (commentClassList.get(i).getModifiedDate() != null && !commentClassList.get(i).getModifiedDate().trim().equals("")) {
                    String ModifiedTime = commentClassList.get(i).getModifiedDate().substring(5, commentClassList.get(i).getModifiedDate().length() - 1);
                    long OnsiteModifiedTime = Long.parseLong(ModifiedTime);
                    String Str_ModifiedTime = arrivalTimeformatter.format(new Date(OnsiteModifiedTime));
                    timeSheetDetail.put("ModifiedDate", Str_ModifiedTime);
                } else {
                    timeSheetDetail.put("ModifiedDate", "");
                }
                timeSheetDetail.put("ModifiedBy", (commentClassList.get(i).getModifiedBy() != null && !commentClassList.get(i).getModifiedBy().equals("")) ? commentClassList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                finalJson.put(timeSheetDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    // Company Visit Details data
    private JSONArray createCompanyVisitDetailsDataJson(ArrayList<CompanyVisitDetailsClass> commentClassList) {
        TAG = "createCompanyVisitDetailsDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < commentClassList.size(); i++) {
            JSONObject timeSheetDetail = new JSONObject();
            try {
                timeSheetDetail.put("CVTId", commentClassList.get(i).getCVTId());
                timeSheetDetail.put("CVId", commentClassList.get(i).getCVId());
                timeSheetDetail.put("ArrivalLatitude", commentClassList.get(i).getArrivalLatitude());
                timeSheetDetail.put("ArrivalLongitude", commentClassList.get(i).getArrivalLongitude());
                // One GMT formatter is shared by the four date fields of a single record.
                SimpleDateFormat arrivalTimeformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                arrivalTimeformatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                // A blank arrival date is sent as an empty string, not converted. Any non-blank
                // value must follow the five-leading, one-trailing character layout around the
                // millisecond count.
                if (commentClassList.get(i).getSiteArrivalDate() != null && !commentClassList.get(i).getSiteArrivalDate().trim().equals("")) {
                    long OnsiteArrivalTime = Long.parseLong(commentClassList.get(i).getSiteArrivalDate().substring(5, commentClassList.get(i).getSiteArrivalDate().length() - 1));
                    String Str_ArrivalTime = arrivalTimeformatter.format(new Date(OnsiteArrivalTime));
                    timeSheetDetail.put("SiteArrivalDate", Str_ArrivalTime);
                } else {
                    timeSheetDetail.put("SiteArrivalDate", "");
                }
                timeSheetDetail.put("LeftLatitude", commentClassList.get(i).getLeftLatitude());
                timeSheetDetail.put("LeftLongitude", commentClassList.get(i).getLeftLongitude());
                // The leaving date is handled independently of arrival. Either one may be empty
                // while the other is converted.
                if (commentClassList.get(i).getSiteLeftDate() != null && !commentClassList.get(i).getSiteLeftDate().trim().equals("")) {
                    long OnsiteLeftTime = Long.parseLong(commentClassList.get(i).getSiteLeftDate().substring(5, commentClassList.get(i).getSiteLeftDate().length() - 1));
                    String Str_LeftTime = arrivalTimeformatter.format(new Date(OnsiteLeftTime));
                    timeSheetDetail.put("SiteLeftDate", Str_LeftTime);
                } else {
                    timeSheetDetail.put("SiteLeftDate", "");
                }
                // A malformed creation or modification date throws an unchecked exception out of
                // the method, which abandons every record in the list, not only this one.
                if (commentClassList.get(i).getCreatedDate() != null && !commentClassList.get(i).getCreatedDate().trim().equals("")) {
                    long OnsiteCreatedTime = Long.parseLong(commentClassList.get(i).getCreatedDate().substring(5, commentClassList.get(i).getCreatedDate().length() - 1));
                    String Str_CreatedTime = arrivalTimeformatter.format(new Date(OnsiteCreatedTime));
                    timeSheetDetail.put("CreatedDate", Str_CreatedTime);
                } else {
                    timeSheetDetail.put("CreatedDate", "");
                }
                timeSheetDetail.put("CreatedBy", (commentClassList.get(i).getCreatedBy() != null && !commentClassList.get(i).getCreatedBy().equals("")) ? commentClassList.get(i).getCreatedBy() : "00000000-0000-0000-0000-000000000000");
                // ModifiedBy falls back to the all-zero GUID but ModifiedDate does not fall back
                // to CreatedDate. Both stay separate fields.
                timeSheetDetail.put("ModifiedBy", (commentClassList.get(i).getModifiedBy() != null && !commentClassList.get(i).getModifiedBy().equals("")) ? commentClassList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                if (commentClassList.get(i).getModifiedDate() != null && !commentClassList.get(i).getModifiedDate().trim().equals("")) {
                    long OnsiteModifiedTime = Long.parseLong(commentClassList.get(i).getModifiedDate().substring(5, commentClassList.get(i).getModifiedDate().length() - 1));
                    String Str_ModifiedTime = arrivalTimeformatter.format(new Date(OnsiteModifiedTime));
                    timeSheetDetail.put("ModifiedDate", Str_ModifiedTime);
                } else {
                    timeSheetDetail.put("ModifiedDate", "");
                }
                finalJson.put(timeSheetDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

}
