package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.database.AppUpdateContactHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * TAG is static and is reassigned by every step. Log lines show the most recently entered
     * step, and the value is shared by all instances of this task.
     */
    public static String TAG = "";

    /**
     * These lists hold the ids whose local update rows are removed after the server accepts an
     * upload. If a list is empty, a successful upload removes nothing.
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<>();
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<>();
    private ArrayList<String> uploadedContactIdList = new ArrayList<>();
    private Context contxt;

    /**
     * This stays empty until service_getCurrentUTCTime gets a non-empty JSON object holding
     * CurrentUTCTime.
     */
    private String currentSyncDate = "";


    /**
     * Fetches the server's current UTC time into currentSyncDate. "UH" and "INA" from the
     * connection helper are treated as no network and thrown as an unknown host error.
     */
    private void service_getCurrentUTCTime(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_getCurrentUTCTime-";

        Log.d("SyncProcess", TAG + " ");

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetServerGMTTime";

        ConnectionUtil objConn = new ConnectionUtil();
        System.out.println("Str_Job GetServerGMTTimeProcess Url - " + Str_Url);

        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);

        System.out.println("LoadGetServerGMTTimeProcess Response is - " + Str_Response);


        // Any reply other than null, "UH" or "INA" is parsed as a JSON object. A non-JSON body
        // throws JSONException out of this method.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {


            JSONObject jsonObj = new JSONObject(Str_Response);

            // An empty object leaves currentSyncDate unchanged rather than failing.
            if (jsonObj != null && jsonObj.length()>0) {
                // getString throws if the key is missing, so a non-empty object without
                // CurrentUTCTime aborts this step.
                currentSyncDate = jsonObj.getString("CurrentUTCTime");
            } else if (jsonObj.length() == 0) {

                Log.d("SyncProcess", TAG + " Data : Empty");
            }
        } else

        {

            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");

                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");

            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        }

    }


    /**
     * Downloads project categories and bulk-inserts them locally. Unlike the time call, a
     * malformed JSON body is only logged here, so sync continues with no categories saved.
     */
    private void service_ProjectCategory(List<Pair<String, String>> Params) throws Exception {
        TAG = "PostProjectCategory: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProjectCategory> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadProjectCategory";
        System.out.println("Str_ListOfflineProjectCategory Url - " + Str_Url);

        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params,null);
        System.out.println("ListOfflineProjectCategory List Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "ListOfflineProjectCategory List Response";


                // The reply must be a JSON array of category objects.
                JSONArray jsonArray = new JSONArray(Str_Response);


                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    // Every field is read with getString. One missing key throws JSONException,
                    // which is caught below. Then nothing from this reply is stored, because the
                    // bulk insert comes after the loop.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        ProjectCategory objCls = new ProjectCategory();
                        objCls.setProjectCategoryId(jsonObj.getString("ProjectCategoryID"));
                        objCls.setProjectCategoryName(jsonObj.getString("ProjectCategoryName"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));

                        LstObj.add(objCls);
                    }

                    // The insert runs only when the array is non-empty. An empty reply leaves the
                    // local table as it was.
                    AppProjectCategory objHelper = new AppProjectCategory(contxt);
                    objHelper.addProjectCategory_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }
            } catch (JSONException e) {
                e.printStackTrace();

                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {

            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");

                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");

            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        }

    }

    /**
     * Same flow as service_ProjectCategory, for favourites. A parse error anywhere in the array
     * drops the whole batch.
     */
    private void service_ProjectCategoryFavourites(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ProjectCategoryFavourites: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProjectCategoryFavourite> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadProjectCategoryFavourites";
        System.out.println("Str_ListOfflineProjectCategoryFavourites Url - " + Str_Url);

        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params,null);
        System.out.println("ListOfflineProjectCategoryFavourites List Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "ListOfflineProjectCategoryFavourites List Response";


                JSONArray jsonArray = new JSONArray(Str_Response);


                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    // The FavouriteID, ProjectCategoryID and UserID strings are stored as
                    // received.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        ProjectCategoryFavourite objCls = new ProjectCategoryFavourite();
                        objCls.setFavouriteId(jsonObj.getString("FavouriteID"));
                        objCls.setProjectCategoryId(jsonObj.getString("ProjectCategoryID"));
                        objCls.setUserId(jsonObj.getString("UserID"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));

                        LstObj.add(objCls);
                    }

                    AppProjectCategoryFavourites objHelper = new AppProjectCategoryFavourites(contxt);
                    objHelper.addProjectCategoryFavourites_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }
            } catch (JSONException e) {
                e.printStackTrace();

                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {

            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");

                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");

            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }
        }


    }


    /**
     * Uploads pending company edits for AppUtils.G_USERID as one JSON array, then removes the
     * accepted rows.
     */
    private void uploadData_business() throws Exception {
        TAG = "uploadData_business:";
        Log.d("SyncProcess", TAG);

        AppUpdateCompanyHelper  updtCompHelper = new AppUpdateCompanyHelper(contxt);

        ArrayList<CompanyClass> unSynchedCompList = updtCompHelper.getUpdtCompanyList(AppUtils.G_USERID);
        Log.d("SyncProcess", TAG + "business list size " + unSynchedCompList.size());

        if(unSynchedCompList!=null && unSynchedCompList.size()>0){

            JSONArray paramsJsonArray = createBusinessDataJson(unSynchedCompList);
            Log.d("SyncProcess", TAG + " Size : " + paramsJsonArray.length());

            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostBusinessJSONDetails?";
            System.out.println("Str_PostBusinessData Url - " + Str_Url);

            // This upload uses formParam_PostService, while the category upload uses
            // formParamMap_PostService.
            String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(), paramsJsonArray);
            System.out.println("PostBusinessData List Response is - " + Str_Response);



            // Upload replies count as success only when they are exactly "01" or "02". An empty
            // reply is treated as an unknown server response.
            if (Str_Response != null && !Str_Response.equals("")) {

                TAG = "PostBusinessData Response";

                Log.d("SyncProcess", TAG + " - " + Str_Response);

                if(Str_Response.equals("01")) {

                    // Only companies whose ids are in uploadedCompIdList are removed, not every
                    // row in unSynchedCompList. Changing how that list is filled changes what
                    // counts as uploaded.
                    for (int i = 0; i < uploadedCompIdList.size(); i++) {
                        updtCompHelper.removeTableRecordsUsingId(uploadedCompIdList.get(i));
                    }

                }
                else if(Str_Response.equals("02")) {


                    // "02" is handled the same way as "01": the uploaded company ids are removed
                    // from the local update table.
                    for (int i = 0; i < uploadedCompIdList.size(); i++) {
                        updtCompHelper.removeTableRecordsUsingId(uploadedCompIdList.get(i));
                    }

                }
                else if(Str_Response.equals("03")) {


                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    // "03" and every other non-empty reply throw. The local rows are then kept, so
                    // they are sent again on a later sync.
                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
                }
                else {

                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

                }


            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                // Throwing here stops the upload steps that follow, if the caller runs them in
                // sequence.
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }

        }else{
            Log.d("SyncProcess", TAG + " - No Data Found");

        }


    }

    /**
     * Uploads all pending company category edits. No user id is passed, unlike the company and
     * contact reads.
     */
    private void uploadData_businessCat() throws Exception {
        TAG = "uploadData_businessCat:";
        Log.d("SyncProcess", TAG);

        AppUpdateCompCatgryHelper updtCompCatgryHelperObj = new AppUpdateCompCatgryHelper(contxt);

        ArrayList<CompanyCategoryClass> unSynchedCompCatgryList = updtCompCatgryHelperObj.getUpdtCompCatgryList();
        Log.d("SyncProcess", TAG + "business catagory list size " + unSynchedCompCatgryList.size());

        if(unSynchedCompCatgryList!=null && unSynchedCompCatgryList.size()>0){

            Log.d("SyncProcess", TAG + " Size : " + unSynchedCompCatgryList.size());

            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostClientCategoryJSONDetails?";
            System.out.println("Str_PostcompCatgryData Url - " + Str_Url);

            String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParamMap_PostService(), createCompCatgryDataJson(unSynchedCompCatgryList));
            System.out.println("PostcompCatgryData List Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {

                TAG = "PostcompCatgryData Response";

                Log.d("SyncProcess", TAG + " - " + Str_Response);

                if(Str_Response.equals("01")) {

                    // Only ids held in uploadedCompCatgryIdList are removed, so pending rows not
                    // recorded there stay for the next sync.
                    for (int i = 0; i < uploadedCompCatgryIdList.size(); i++) {
                        updtCompCatgryHelperObj.removeTableRecordsUsingId(uploadedCompCatgryIdList.get(i));
                    }

                }
                else if(Str_Response.equals("02")) {


                    // "02" gets the same removal as "01".
                    for (int i = 0; i < uploadedCompCatgryIdList.size(); i++) {
                        updtCompCatgryHelperObj.removeTableRecordsUsingId(uploadedCompCatgryIdList.get(i));
                    }

                }
                else if(Str_Response.equals("03")) {


                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    // Any reply other than "01" or "02" throws and leaves the local category rows
                    // in place.
                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
                }
                else {

                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

                }


            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }

        }else{
            Log.d("SyncProcess", TAG + " - No Data Found");

        }
    }

    /**
     * Uploads pending contact edits for AppUtils.G_USERID.
     */
    private void uploadData_Contact() throws Exception {
        TAG = "uploadData_Contact:";
        Log.d("SyncProcess", TAG);

        AppUpdateContactHelper updtConatctHelperObj = new AppUpdateContactHelper(contxt);

        ArrayList<ContactClass> unSynchedContactList = updtConatctHelperObj.getUpdateContactList(AppUtils.G_USERID);
        Log.d("SyncProcess", TAG + "contact list size " + unSynchedContactList.size());

        if(unSynchedContactList!=null && unSynchedContactList.size()>0){

            Log.d("SyncProcess", TAG + " Size : " + unSynchedContactList.size());

            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostContactsJSONDetails?";
            System.out.println("Str_PostContactData Url - " + Str_Url);

            String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(),  createContactDataJson(unSynchedContactList));
            System.out.println("PostContactData List Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {

                TAG = "PostContactData Response";

                Log.d("SyncProcess", TAG + " - " + Str_Response);

                if(Str_Response.equals("01")) {

                    // Only ids in uploadedContactIdList are removed from the contact update table.
                    for (int i = 0; i < uploadedContactIdList.size(); i++) {
                        updtConatctHelperObj.removeTableRecordsUsingId(uploadedContactIdList.get(i));
                    }

                }
                else if(Str_Response.equals("02")) {


                    // "02" gets the same removal as "01".
                    for (int i = 0; i < uploadedContactIdList.size(); i++) {
                        updtConatctHelperObj.removeTableRecordsUsingId(uploadedContactIdList.get(i));
                    }
                }
                else if(Str_Response.equals("03")) {


                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    // Any reply other than "01" or "02" throws and leaves the local contact rows
                    // in place.
                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
                }
                else {

                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

                }


            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }

        }else{
            Log.d("SyncProcess", TAG + " - No Data Found");

        }
    }


    /**
     * Uploads all pending task edits in one request.
     */
    private void uploadData_Task() throws Exception {
        TAG = "uploadData_Task:";
        Log.d("SyncProcess", TAG);

        AppUpdateTaskHelper updtTaskHelperObj = new AppUpdateTaskHelper(contxt);

        ArrayList<TaskClass> unSynchedTaskList = updtTaskHelperObj.getUpdateTaskList();
        Log.d("SyncProcess", TAG + "task list size " + unSynchedTaskList.size());

        if(unSynchedTaskList!=null && unSynchedTaskList.size()>0){

            Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskList.size());

            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostTasksJsonDetails?";
            System.out.println("Str_PostTaskData Url - " + Str_Url);

            String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(),  createTaskDataJson(unSynchedTaskList));
            System.out.println("PostTaskData List Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {

                TAG = "PostTaskData Response";

                Log.d("SyncProcess", TAG + " - " + Str_Response);

                if(Str_Response.equals("01")) {

                    // A "01" reply clears the whole task update table, not just the tasks sent.
                    // Rows added between reading unSynchedTaskList and this call are removed too,
                    // without having been uploaded.
                    updtTaskHelperObj.removeTableRecords();

                }
                else if(Str_Response.equals("02")) {


                    // Only a "02" reply notifies chats before clearing. The notifications use the
                    // list read before the upload, so every task that was sent gets its chat told.
                    for (TaskClass taskClass : unSynchedTaskList) {
                        // The try sits inside the loop, so one failed chat notification skips only
                        // that task. The rest are still notified, and the table is still cleared
                        // afterwards.
                        try {
                            // A null, empty or all-zero GUID chat id means the task has no chat,
                            // so no notification is sent for it.
                            if (taskClass.getChatID() != null && !taskClass.getChatID().equals("") && !taskClass.getChatID().equals("00000000-0000-0000-0000-000000000000")) {
                                // Notify the task's chat that the task was updated
                                MyApplication app = ((MyApplication) contxt.getApplicationContext());
                                app.mService.sendChatTaskUpdated(taskClass.getChatID(), taskClass.getAssignedBy());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            }
                    }


                    // This runs after the notification loop has finished. Clearing first would not
                    // change the notifications, since they work from the in-memory list. It does
                    // keep the local rows until every notification has been attempted.
                    updtTaskHelperObj.removeTableRecords();

                }
                else if(Str_Response.equals("03")) {


                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    // Any reply other than "01" or "02" throws before any task notification or
                    // clear.
                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
                }
                else {

                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

                }


            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }

        }else{
            Log.d("SyncProcess", TAG + " - No Data Found");

        }
    }


    /**
     * Uploads all pending task category edits in one request. On success the local table is
     * cleared whole.
     */
    private void uploadData_TaskCat() throws Exception {
        TAG = "uploadData_TaskCat:";
        Log.d("SyncProcess", TAG);

        AppUpdateTaskCategoriesHelper updtTaskCatHelperObj = new AppUpdateTaskCategoriesHelper(contxt);

        ArrayList<TaskCategoriesClass> unSynchedTaskCatList = updtTaskCatHelperObj.getUpdateTaskCategoriesList();
        Log.d("SyncProcess", TAG + "taskCat list size " + unSynchedTaskCatList.size());

        if(unSynchedTaskCatList!=null && unSynchedTaskCatList.size()>0){

            Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskCatList.size());

            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostTaskCategoriesJsonDetails?";
            System.out.println("Str_PostTaskCategoriesData Url - " + Str_Url);

            String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(),  createTaskCatDataJson(unSynchedTaskCatList));
            System.out.println("PostTaskCategoriesData List Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {

                TAG = "PostTaskCategoriesData Response";

                Log.d("SyncProcess", TAG + " - " + Str_Response);

                if(Str_Response.equals("01")) {

                    // Both "01" and "02" clear the whole task category update table.
                    updtTaskCatHelperObj.removeTableRecords();

                }
                else if(Str_Response.equals("02")) {

                    // Same full clear as for "01".
                    updtTaskCatHelperObj.removeTableRecords();

                }
                else if(Str_Response.equals("03")) {


                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    // Any reply other than "01" or "02" throws and leaves the task category rows
                    // in place.
                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
                }
                else {

                    Log.e("SyncProcess", TAG + " ErrorResponse");

                    throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

                }


            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            }

        }else{
            Log.d("SyncProcess", TAG + " - No Data Found");

        }
    }
}
