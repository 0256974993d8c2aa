package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The formatters use the default locale, which this annotation accepts. The digits in the output
 * can follow the device locale.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    public static String TAG = "";

    /**
     * Serializes checklist answers one object per entry, in list order. An empty list yields an
     * empty array, and a null list throws before any work.
     */
    private JSONArray createTaskChecklistJson(ArrayList<ChecklistEntryQues> objList) {
        // TAG is a single static field shared by every builder in the class. Each call overwrites
        // it, so the last builder run decides the value seen elsewhere.
        TAG = "createTaskChecklistJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject jobDetail = new JSONObject();
            try {
                String imageName = "";
                //Keep only the file name from the stored image path
                if (objList.get(i).getPhotoLocation() != null && objList.get(i).getPhotoLocation().length() > 0 && !objList.get(i).getPhotoLocation().equals("")) {
                    String[] splittedImageURL = objList.get(i).getPhotoLocation().split("/");
                    // Only the last path segment is sent. "dir/sub/a.jpg" becomes "a.jpg", and a
                    // path with no slash is sent whole. String.split drops trailing empty strings,
                    // so "dir/sub/" yields "sub".
                    imageName = splittedImageURL[splittedImageURL.length - 1];
                }

                jobDetail.put("CLEntryQuestionID", objList.get(i).getCLEntryQuestionID());
                jobDetail.put("CheckListEntryID", objList.get(i).getCheckListEntryID());
                jobDetail.put("Answer", objList.get(i).getAnswer());
                jobDetail.put("PhotoLocation", imageName);
                jobDetail.put("EntryComments", objList.get(i).getEntryComments());
                jobDetail.put("IsFlag", objList.get(i).getIsFlag());
                jobDetail.put("IsHidden", objList.get(i).getIsHidden());
                jobDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                jobDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                jobDetail.put("QuestionControlTypeID", objList.get(i).getQuestionControlTypeID());
                jobDetail.put("CheckListHeaderID", objList.get(i).getCheckListHeaderID());
                jobDetail.put("CheckListQuestionID", objList.get(i).getCheckListQuestionID());
                jobDetail.put("RowNo", objList.get(i).getRowNo());
                jobDetail.put("CheckListQuestion", objList.get(i).getCheckListQuestion());
                jobDetail.put("AnswerIsMandatory", objList.get(i).getAnswerIsMandatory());
                jobDetail.put("PhotoIsMandatory", objList.get(i).getPhotoIsMandatory());
                jobDetail.put("CommentIsMandatory", objList.get(i).getCommentIsMandatory());
                jobDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                jobDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                jobDetail.put("CheckListRulesID", objList.get(i).getCheckListRulesID());

                finalJson.put(jobDetail);
                Log.d("SyncProcess", TAG + " " + jobDetail.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes the multiple-choice selections of checklist answers, one object per selection, in
     * list order.
     */
    private JSONArray createChecklistTaskEntryMultipleJson(ArrayList<ChecklistEntryQuesMultiple> objList) {
        TAG = "createChecklistTaskEntryMultipleJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i= 0; i< objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("ChecklistEntryQuesMultipleID", objList.get(i).getChecklistEntryQuesMultipleID());
                taskDetail.put("CheckListEntryQuesID", objList.get(i).getCheckListEntryQuesID());
                taskDetail.put("CheckListFieldTypeValueID", objList.get(i).getCheckListFieldTypeValueID());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  finalJson;
    }

    /**
     * Serializes checklist entries, sending the signature image as a bare file name.
     */
    private JSONArray createChecklistEntryJson(ArrayList<ChecklistEntry> objList) {
        // This label is used only for logging and does not affect the JSON produced.
        TAG = "createProjectChatHistoryJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject jobDetail = new JSONObject();
            try {
                String imageName = "";
                //Keep only the file name from the stored image path
                if (objList.get(i).getSignatureImageURL() != null && objList.get(i).getSignatureImageURL().length() > 0 && !objList.get(i).getSignatureImageURL().equals("")) {
                    String[] splittedImageURL = objList.get(i).getSignatureImageURL().split("/");
                    // The same trimming rule applies to the signature path. "x/y/sig.png" becomes
                    // "sig.png", and a null or empty URL sends "".
                    imageName = splittedImageURL[splittedImageURL.length - 1];
                }
                jobDetail.put("CheckListEntryID", objList.get(i).getCheckListEntryID());
                jobDetail.put("TaskID", objList.get(i).getTaskID());
                jobDetail.put("CheckListID", objList.get(i).getCheckListID());
                jobDetail.put("ListStatus", objList.get(i).getListStatus());
                jobDetail.put("IsCompleted", objList.get(i).getIsCompleted());
                jobDetail.put("CompletedBy", objList.get(i).getCompletedBy());
                jobDetail.put("CompletedOn", objList.get(i).getCompletedOn());
                jobDetail.put("SignOffComments", objList.get(i).getSignOffComments());
                jobDetail.put("SignatureImageURL", imageName);
                jobDetail.put("SignatureByName", objList.get(i).getSignatureByName());
                jobDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                jobDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                jobDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                jobDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                jobDetail.put("DeletedBy", objList.get(i).getDeletedBy());
                jobDetail.put("DeletedOn", objList.get(i).getDeletedOn());
                jobDetail.put("IsNotesAccepted", objList.get(i).getIsNotesAccepted());
                Log.d("SyncProcess", TAG + " " + jobDetail.toString());
                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes task notification rows as they are stored, one object per row.
     */
    private JSONArray createTaskNotifyDataJson(ArrayList<TaskNotify> objList) {
        TAG = "createToDoSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("TaskNotifyID", objList.get(i).getTaskNotifyID());
                taskDetail.put("TaskID", objList.get(i).getTaskID());
                taskDetail.put("UserID", objList.get(i).getUserID());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                taskDetail.put("NotifyGroupID", objList.get(i).getNotifyGroupID());
                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Builds one JSON object per core value. Date-typed values ("6" date, "7" date-time) are
     * rewritten from epoch milliseconds into text, and all other values pass through unchanged.
     */
    private JSONArray createChecklistCoreValueJson(ArrayList<ChecklistCoreValues> objList) {
        TAG = "createToDoSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                // Both formatters are built fresh for every row and pinned to GMT. The output
                // therefore does not depend on the device time zone.
                SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tempFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat tempFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                tempFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));
                String dateString = "";
                // FieldDataTypeID is compared with equals on the value itself, so a null type ID
                // throws a NullPointerException. That exception is not a JSONException, so it
                // escapes the loop.
                if (objList.get(i).getFieldDataTypeID().equals("6")) {
                    if (objList.get(i).getCoreValue() != null && !objList.get(i).getCoreValue().equals("")) {
                        if (objList.get(i).getCoreValue().length() > 0) {
                            // The value must hold epoch milliseconds after its first five
                            // characters and before its last one. If what remains does not parse
                            // as a long, the NumberFormatException is not caught by the
                            // JSONException handler, so it leaves the method and stops the whole
                            // array.
                            String Str_SubDate = objList.get(i).getCoreValue().substring(5, objList.get(i).getCoreValue().length() - 1);
                            Long createDate = Long.parseLong(Str_SubDate);
                            // For type "6" only the calendar day is kept, read in GMT. A remainder
                            // of "0" gives "1970-01-01", and 86400000 gives "1970-01-02".
                            dateString = tempFormat1.format(new Date(createDate));
                        }
                    }
                } else if (objList.get(i).getFieldDataTypeID().equals("7")) {
                    if (objList.get(i).getCoreValue() != null && !objList.get(i).getCoreValue().equals("")) {
                        if (objList.get(i).getCoreValue().length() > 0) {
                            String Str_SubDate = objList.get(i).getCoreValue().substring(5, objList.get(i).getCoreValue().length() - 1);
                            Long createDate = Long.parseLong(Str_SubDate);
                            // For type "7" the full time is kept, also read in GMT. A remainder of
                            // "0" gives "1970-01-01 00:00:00", and 3600000 gives "1970-01-01
                            // 01:00:00".
                            dateString = tempFormat.format(new Date(createDate));
                        }
                    }
                }
                taskDetail.put("CheckListTaskCoreID", objList.get(i).getCheckListTaskCoreID());
                taskDetail.put("CheckListID", objList.get(i).getCheckListID());
                taskDetail.put("CheckListFieldID", objList.get(i).getCheckListFieldID());
                // Types "6" and "7" always send the reformatted string, even when it stayed empty
                // because CoreValue was null or blank. Every other type sends CoreValue exactly as
                // stored, including null.
                if (objList.get(i).getFieldDataTypeID().equals("6") || objList.get(i).getFieldDataTypeID().equals("7")) {
                    taskDetail.put("CoreValue", dateString);
                } else {
                    taskDetail.put("CoreValue", objList.get(i).getCoreValue());
                }
                taskDetail.put("TaskID", objList.get(i).getTaskID());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes the multiple values of a core field. CoreValue here is not reformatted, even for
     * date types.
     */
    private JSONArray createChecklistTaskCoreMultipleJson(ArrayList<CheckListTaskCoreMultiple> objList) {
        TAG = "createToDoSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("CheckListTaskCoreMultipleID", objList.get(i).getCheckListTaskCoreMultipleID());
                taskDetail.put("CheckListTaskCoreID", objList.get(i).getCheckListTaskCoreID());
                taskDetail.put("CoreValue", objList.get(i).getCoreValue());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                Log.d("SyncProcess", TAG + " " + taskDetail.toString());
                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes checklist comments as they are stored, one object per row.
     */
    private JSONArray createChecklistCommentsJson(ArrayList<CheckListComments> objList) {
        TAG = "createToDoSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("CheckListCommentsID", objList.get(i).getCheckListCommentsID());
                taskDetail.put("CheckListID", objList.get(i).getCheckListID());
                taskDetail.put("Comments", objList.get(i).getComments());
                taskDetail.put("TaskID", objList.get(i).getTaskID());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes checklist sign-offs, one object per signature row.
     */
    private JSONArray createChecklistSignaturesJson(ArrayList<ChecklistSignatures> objList) {
        TAG = "createToDoSharesDataJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("CheckListSignID", objList.get(i).getCheckListSignID());
                taskDetail.put("CheckListID", objList.get(i).getCheckListID());
                taskDetail.put("TaskID", objList.get(i).getTaskID());
                taskDetail.put("UserID", objList.get(i).getUserID());
                // Unlike the entry-level signature, this URL is sent as stored, full path
                // included, with no trimming to the file name.
                taskDetail.put("SignatureImageURL", objList.get(i).getSignatureImageURL());
                taskDetail.put("SignatureByName", objList.get(i).getSignatureByName());
                taskDetail.put("SignatureDate", objList.get(i).getSignatureDate());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                taskDetail.put("SignTypeId", objList.get(i).getSignTypeId());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes company call records, one object per call, with all date values passed through as
     * stored.
     */
    private JSONArray createCompanyCallJson(ArrayList<CompanyCall> objList) {
        TAG = "createCompanyCallJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("CompanyCallID", objList.get(i).getCompanyCallID());
                taskDetail.put("CompanyID", objList.get(i).getCompanyID());
                taskDetail.put("UserID", objList.get(i).getUserID());
                taskDetail.put("ContactID", objList.get(i).getContactID());
                taskDetail.put("IsShared", objList.get(i).getIsShared());
                taskDetail.put("ManagerID", objList.get(i).getManagerID());
                taskDetail.put("IsActiveStatus", objList.get(i).getIsActiveStatus());
                taskDetail.put("InitialCallDateTime", objList.get(i).getInitialCallDateTime());
                taskDetail.put("OpportunityDateTime", objList.get(i).getOpportunityDateTime());
                taskDetail.put("Interest", objList.get(i).getInterest());
                taskDetail.put("RefCompanyCallID", objList.get(i).getRefCompanyCallID());
                taskDetail.put("Value", objList.get(i).getValue());
                taskDetail.put("InterestID", objList.get(i).getInterestID());
                taskDetail.put("SourceFieldID", objList.get(i).getSourceFieldID());
                taskDetail.put("CompetitorID", objList.get(i).getCompetitorID());
                taskDetail.put("ContractExpirydate", objList.get(i).getContractExpirydate());
                taskDetail.put("DeletedFlag", objList.get(i).getDeletedFlag());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                taskDetail.put("BusinessProjectID", objList.get(i).getBusinessProjectID());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes product interests linked to a company call.
     */
    private JSONArray createCompanyCallInterestJson(ArrayList<CompanyCallInterest> objList) {
        TAG = "createCompanyCallJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("InterestID", objList.get(i).getInterestID());
                taskDetail.put("CompanyCallID", objList.get(i).getCompanyCallID());
                taskDetail.put("ProductID", objList.get(i).getProductID());
                taskDetail.put("InterestValue", objList.get(i).getInterestValue());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                // The JSON key is "InterestQuantity" while the value comes from getQty, so the key
                // name and the getter name differ here.
                taskDetail.put("InterestQuantity", objList.get(i).getQty());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes individual call entries belonging to a company call.
     */
    private JSONArray createCallDetailsJson(ArrayList<CallDetails> objList) {
        TAG = "createCallDetailsJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("CallID", objList.get(i).getCallID());
                taskDetail.put("CompanyCallID", objList.get(i).getCompanyCallID());
                taskDetail.put("CallDateTime", objList.get(i).getCallDateTime());
                taskDetail.put("Comments", objList.get(i).getComments());
                taskDetail.put("NextCallDateTime", objList.get(i).getNextCallDateTime());
                taskDetail.put("StageID", objList.get(i).getStageID());
                taskDetail.put("IsReScheduled", objList.get(i).getIsReScheduled());
                taskDetail.put("IsLatestCall", objList.get(i).getIsLatestCall());
                taskDetail.put("UserID", objList.get(i).getUserID());
                taskDetail.put("DeletedFlag", objList.get(i).getDeletedFlag());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Serializes signatures attached to single checklist questions.
     */
    private JSONArray createChecklistEntryQuesSignaturesJson(ArrayList<ChecklistEntryQuestionSignatures> objList) {
        TAG = "createChecklistEntryQuesSignaturesJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("ChecklistEntryQuesSignID", objList.get(i).getChecklistEntryQuesSignID());
                taskDetail.put("CheckListID", objList.get(i).getCheckListID());
                taskDetail.put("TaskID", objList.get(i).getTaskID());
                taskDetail.put("CheckListEntryQuesID", objList.get(i).getCheckListEntryQuesID());
                taskDetail.put("CheckListQuestionID", objList.get(i).getCheckListQuestionID());
                // This signature URL is also sent as stored, without trimming to the file name.
                taskDetail.put("SignatureImageURL", objList.get(i).getSignatureImageURL());
                taskDetail.put("SignatureName", objList.get(i).getSignatureName());
                taskDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                taskDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                taskDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                taskDetail.put("ModifiedOn", objList.get(i).getModifiedOn());
                // This goes to standard output rather than Log, so it carries the deleted flag and
                // ID under a different channel than the other builders use.
                System.out.println("SyncProcess " + TAG + " " + objList.get(i).getIsDeleted() + " " +  objList.get(i).getChecklistEntryQuesSignID());

                finalJson.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Appends msg to SyncLog.txt under AppMediaUtil.APP_PATH. No newline is added, so callers must
     * supply their own separators.
     */
    private void writeLog(String msg) {
        File sdCardFile = new File(AppMediaUtil.APP_PATH + "/SyncLog" + ".txt");
        Log.d("TAG", sdCardFile.getPath());
        try {
            // The true argument opens the file in append mode, so earlier log text is kept across
            // runs.
            FileWriter fWriter = new FileWriter(sdCardFile, true);
            fWriter.write(msg);
            fWriter.flush();
            fWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
