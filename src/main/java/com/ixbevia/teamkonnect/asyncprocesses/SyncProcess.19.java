package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Shared by every instance and overwritten by each upload method, so log lines show whichever
     * step ran last.
     */
    public static String TAG = "";
    private Context contxt;

    /**
     * Uploads pending checklist-entry photos to Azure blob storage.
     * Each local image under TeamKonnect/Checklist/ is re-encoded as PNG, uploaded
     * to the checklist-images container and its blob URL is stored on the record.
     * Stops at the first image that cannot be decoded or found.
     */
    private void uploadData_TaskChecklistImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException {
        TAG = "uploadData_TaskChecklistImages:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryQuesHelper objChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(contxt);

        // Each listed record carries a photo location and an entry-question ID, used below for the
        // file name and the URL update.
        ArrayList<ChecklistEntryQues> checklistImages = objChecklistEntryQuesHelper.getUpdateCheklistEntryQuesImagesList();
        Log.d("SyncProcess", TAG + "Checklist Images list size " + checklistImages.size());
        if (checklistImages != null && checklistImages.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + checklistImages.size());
            AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
            // Storage settings are looked up per user, so AppUtils.G_USERID must be set before
            // this runs.
            AzureStorageInfoClass azureStorageInfoClass = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
            String Str_ContainerName = azureStorageInfoClass.getContainerName();
            String Str_StorageURL = azureStorageInfoClass.getStorageURL();
            String signaturesPath = azureStorageInfoClass.getCheckListImagesPath();
            // The second argument picks which container is returned; here it must be the one that
            // holds checklist images.
            CloudBlobContainer container = obj2Helper.getContainerName(AppUtils.G_USERID, 4);
            // Strips the container prefix from the configured images path so it can be used as a
            // folder inside the container, e.g. "images/site1" with container "images" gives
            // "site1". If the path has no such prefix it is used unchanged.
            String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "");
            for (ChecklistEntryQues objchecklistentry : checklistImages) {
                TAG = "Uploading Signature to server on Post offline";
                // Takes the last path segment as the file name, e.g. "/x/y/photo_12.jpg" gives
                // "photo_12.jpg".
                String splittedSignOffImageURL[] = objchecklistentry.getPhotoLocation().split("/");
                String signatureName = splittedSignOffImageURL[splittedSignOffImageURL.length - 1];
                // The file is read from the fixed TeamKonnect/Checklist folder under external
                // storage; only the file name of the stored photo location is used.
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + signatureName);
                // An image that cannot be decoded ends the whole upload, so this and every later
                // record in the list stays pending until the next run.
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitmapdata = bos.toByteArray();
                File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + signatureName);

                // The original file is replaced in place by the PNG bytes under the same name, so
                // its extension may not match its new content.
                file.delete();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapdata);
                fos.close();
                File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + signatureName);
                if (f.isFile() && f.exists()) {
                    /*Uploading Blob To Azure*/
                    if (BaseURL != null && BaseURL.isEmpty() == false) {
                        // With a non-empty base folder the blob name becomes a nested path, e.g.
                        // "site1/photo_12.jpg". The same name is reused in the stored URL below.
                        signatureName = BaseURL + "/" + signatureName;
                    }
                    // The blob reference is created with the final blob name, so the base folder
                    // must already be added to it.
                    CloudBlockBlob blob = container.getBlockBlobReference(signatureName);
                    blob.uploadFromFile(f.getAbsolutePath());
                    // The storage URL is joined directly to the container name, so it must already
                    // end with a slash for the result to be a valid URL.
                    String strImagePath = Str_StorageURL + "" + Str_ContainerName + "/" + signatureName;
                    // The record is updated only after uploadFromFile returns. A failed upload
                    // throws out of the method and the record keeps its local path.
                    objChecklistEntryQuesHelper.updateChecklistEntryQuestImageURL(objchecklistentry.getCLEntryQuestionID(), strImagePath);
                    System.out.println("Uploaded");
                } else {
                    // A missing file also ends the whole upload, leaving the remaining records
                    // pending.
                    return;
                }
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts all locally updated checklist entry-question answers to
     * PostCheckListEntryQuestionAnswersJson; on StatusCode 200 or 201 marks them as synced,
     * otherwise throws.
     */
    private void uploadData_TaskChecklist() throws Exception {
        TAG = "uploadData_TaskChecklist:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryQuesHelper updtHelperObj = new AppChecklistEntryQuesHelper(contxt);

        ArrayList<ChecklistEntryQues> unSynchedList = updtHelperObj.getUpdatedChecklisEntryQuesList();
        Log.d("SyncProcess", TAG + "TaskChecklist list size " + unSynchedList.size());

        if (unSynchedList != null && unSynchedList.size() > 0) {
            // The JSON payload is built once here for the log and again for the request below, so
            // both builds must give the same output.
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size() + " d" + createTaskChecklistJson(unSynchedList));

            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListEntryQuestionAnswersJson?";
            System.out.println("PostTaskChecklist Url - " + Str_Url);

            // The last argument is the request body. The list stays unchanged until the server
            // confirms, so a failure here loses no local changes.
            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(),
                    createTaskChecklistJson(unSynchedList));

            System.out.println("PostTaskChecklist List Response is - " + Str_Response);

            // A null or empty body is treated as a failure before parsing, because JSONObject
            // cannot parse an empty string.
            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }

            // Parse the response.
            TAG = "PostTaskChecklist Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            // getString throws if StatusCode is missing, so a reply without it also fails the step
            // and leaves the rows unsynced.
            JSONObject jsonObj = new JSONObject(Str_Response);
            // Only StatusCode 200 or 201 marks the sent rows as synced. Any other code throws, so
            // the same rows are picked up and resent on the next run.
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    updtHelperObj.updateSynchedChecklistEntryQues(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    updtHelperObj.updateSynchedChecklistEntryQues(unSynchedList);
                }

            } else {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts all locally updated multi-value answers of checklist entry questions to
     * PostCheckListEntryQuesAnswerMultipleJson; on StatusCode 200 or 201 marks them as synced,
     * otherwise throws.
     */
    private void uploadData_ChecklistTaskEntryMultpleValues() throws Exception {
        TAG = "uploadData_ChecklistTaskEntryMultpleValues:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryQuesMultipleHelper objHelper = new AppChecklistEntryQuesMultipleHelper(contxt);

        ArrayList<ChecklistEntryQuesMultiple> unSynchedList = objHelper.getUpdatedChecklistTaskEntryMultipleList();
        // The list comes back after the helper's update query. Only those rows are sent and
        // marked.
        Log.d("SyncProcess", TAG + "AssignTo list size " + unSynchedList.size());

        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());

            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListEntryQuesAnswerMultipleJson?";
            System.out.println("PostCheckListEntryQuesAnswerMultipleJson Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2,
                    formParam_PostService(), createChecklistTaskEntryMultipleJson(unSynchedList));

            System.out.println("PostCheckListEntryQuesAnswerMultipleJson List Response is - " + Str_Response);

            // As in the other uploads, an empty reply counts as a failure and the rows are kept
            // for retry.
            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }

            // Parse the response.
            TAG = "PostCheckListEntryQuesAnswerMultipleJson Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            JSONObject jsonObj = new JSONObject(Str_Response);
            // 200 and 201 both count as success; the same list that was sent is marked as synced.
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistTaskEntryMultiple(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistTaskEntryMultiple(unSynchedList);
                }
            } else {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts locally updated checklist entries to PostCheckListEntryJson;
     * on StatusCode 200 or 201 marks them as synced, otherwise throws.
     */

    private void uploadData_ChecklistEntry() throws Exception {
        TAG = "uploadData_ChecklistEntry:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryHelper objentryHelper = new AppChecklistEntryHelper(contxt);

        // Entries are read fresh on each run, so rows still pending from a failed run are sent
        // again.
        ArrayList<ChecklistEntry> unSynchedList = objentryHelper.getUpdatedChecklistEntryList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + unSynchedList.size());

        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListEntryJson?";
            System.out.println("PostCheckListEntryJson Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2,
                    formParam_PostService(), createChecklistEntryJson(unSynchedList));

            System.out.println("PostCheckListEntryJson List Response is - " + Str_Response);

            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }

            // Parse the response.
            TAG = "PostCheckListEntryJson Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            JSONObject jsonObj = new JSONObject(Str_Response);
            // Only the entries read above are marked as synced. Rows changed after the read stay
            // pending for the next run.
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objentryHelper.updateSynchedChecklistEntry(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objentryHelper.updateSynchedChecklistEntry(unSynchedList);
                }
            } else {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }
    /**
     * Posts pending task notifications to PostTaskNotifyJson;
     * on StatusCode 200 or 201 marks them as synced, otherwise throws.
     */
    private void uploadData_TaskNotify() throws Exception {
        TAG = "uploadData_TaskNotify:";
        Log.d("SyncProcess", TAG);
        AppTaskNotifyHelper tasknotiHelper = new AppTaskNotifyHelper(contxt);

        // Every pending notification is sent in one request, and success marks them all at once.
        ArrayList<TaskNotify> unSynchedList = tasknotiHelper.getUpdatedTaskNotifyList();
        Log.d("SyncProcess", TAG + "task list size " + unSynchedList.size());

        // Unlike the other upload methods, this check does not test the list for null first.
        if (unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTaskNotifyJson?";
            System.out.println("Str_PostTaskNotifyJson Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2,
                    formParam_PostService(), createTaskNotifyDataJson(unSynchedList));

            System.out.println("PostTaskNotifyJson List Response is - " + Str_Response);

            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");

            }

            // Parse the response.
            TAG = "PostTaskNotifyJson Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            JSONObject jsonObj = new JSONObject(Str_Response);
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    tasknotiHelper.updateSynchedTaskNotify(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    tasknotiHelper.updateSynchedTaskNotify(unSynchedList);
                }
            } else if (Str_Response.equals("03")) {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException(
                        "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts locally updated checklist core values to PostCheckListTaskCoreValuesJson;
     * on StatusCode 200 or 201 marks them as synced, otherwise throws.
     */
    private void uploadData_ChecklistCoreValues() throws Exception {
        TAG = "uploadData_ChecklistCoreValues:";
        Log.d("SyncProcess", TAG);
        AppChecklistCoreValuesHelper objHelper = new AppChecklistCoreValuesHelper(contxt);

        // Core values follow the same all-or-nothing rule: one request per run, with all rows
        // marked or none.
        ArrayList<ChecklistCoreValues> unSynchedList = objHelper.getUpdatedChecklistCoreValuesList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + unSynchedList.size());

        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());

            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListTaskCoreValuesJson?";
            System.out.println("PostCheckListTaskCoreValuesJson Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2,
                    formParam_PostService(), createChecklistCoreValueJson(unSynchedList));

            System.out.println("PostCheckListTaskCoreValuesJson List Response is - " + Str_Response);

            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }

            // Parse the response.
            TAG = "PostCheckListTaskCoreValuesJson Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            JSONObject jsonObj = new JSONObject(Str_Response);
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistCoreValues(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistCoreValues(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("202")) {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            } else {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts locally updated checklist task core multiple values to PostCheckListTaskCoreMultipleJson;
     * on StatusCode 200 or 201 marks them as synced, otherwise throws.
     */
    private void uploadData_ChecklistTaskCoreMultpleValues() throws Exception {
        // This method writes the same log prefix as uploadData_ChecklistEntry, so its log lines
        // look like that step's.
        TAG = "uploadData_ChecklistEntry:";
        Log.d("SyncProcess", TAG);
        AppChecklistCoreMultipleHelper objHelper = new AppChecklistCoreMultipleHelper(contxt);

        ArrayList<CheckListTaskCoreMultiple> unSynchedList = objHelper.getUpdatedChecklistTaskCoreMultipleList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + unSynchedList.size());

        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();

            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListTaskCoreMultipleJson?";
            System.out.println("PostCheckListTaskCoreMultipleJson Url - " + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2,
                    formParam_PostService(), createChecklistTaskCoreMultipleJson(unSynchedList));

            System.out.println("PostCheckListTaskCoreMultipleJson List Response is - " + Str_Response);

            if ((Str_Response == null) || (Str_Response.equals(""))) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }

            // Parse the response.
            TAG = "PostCheckListTaskCoreMultipleJson Response";
            Log.d("SyncProcess", TAG + " - " + Str_Response);
            JSONObject jsonObj = new JSONObject(Str_Response);
            // The sync flag is set only on 200 or 201. Anything else throws and the whole list is
            // sent again on the next run.
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistTaskCoreMultiple(unSynchedList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (unSynchedList != null && unSynchedList.size() > 0) {
                    objHelper.updateSynchedChecklistTaskCoreMultiple(unSynchedList);
                }
            } else {

                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                        + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }
}
