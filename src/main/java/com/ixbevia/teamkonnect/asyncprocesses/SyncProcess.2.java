package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MobileSyncServices;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppUsrTypeHelper;
import com.ixbevia.teamkonnect.database.classes.UserTypeClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer>
{
    /**
     * TAG is static and is overwritten by every method, so it can be mixed up if two sync tasks
     * run at once. Read log lines together with the fixed "SyncProcess" tag.
     */
    public static String TAG = "";

    private Context contxt;
    /**
     * Empty strings here are sent to the server as they are when no earlier sync date has been
     * set.
     */
    private String prevSyncDate = "";
    private String projectSyncDate = "";

    private boolean isFirstSync = false;
    private boolean showProgress = true;
    private boolean isProjectSync = false;

    private String androidId = "";

    public List<Pair<String, String>> FormUrlNewSync()
    {
        TAG = "FormUrlNew";
        Log.d("SyncProcess", TAG);
        // The initial capacity of 2 is only a hint. About seven pairs are added, and the list
        // grows as needed.
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            // This builder sends the key "UserID", while formParam_PostService and
            // formParamMap_PostService send "UserId". The casing differs on purpose per endpoint,
            // so keep each one as written.
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<>("ProjectSyncDate", projectSyncDate));
            nameValuePair.add(new Pair<>("OSType", "1"));
            // FilterType is "1" only for a project sync and "0" otherwise. This is the only
            // builder that also sends ProjectSyncDate.
            if(isProjectSync) {
                nameValuePair.add(new Pair<>("FilterType", "1"));
            }else{
                nameValuePair.add(new Pair<>("FilterType", "0"));
            }

            // SyncType follows a fixed priority: isFirstSync gives "F" whatever showProgress is,
            // then showProgress gives "M", and only when both are false is it "A". For example,
            // isFirstSync=false and showProgress=false sends "A". The other form builders use the
            // same order.
            if (isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }

            nameValuePair.add(new Pair<>("DevId", androidId));


        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    public List<Pair<String, String>> formParam_PostService()
    {
        TAG = "formParam_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<>("DevId", androidId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        // The sync date and both flags are logged after the list is built, so the log shows the
        // exact values that were sent.
        Log.d("SyncProcess", TAG+"CHECK="+prevSyncDate+" isFirstSync "+isFirstSync+"showProgress ="+showProgress);
        return nameValuePair;
    }

    /**
     * This builds the same keys and values as formParam_PostService, including "UserId", but does
     * not log the sync state afterwards.
     */
    public List<Pair<String, String>> formParamMap_PostService()
    {
        TAG = "formParamMap_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> params = new ArrayList<>();

        try {
            params.add(new Pair<>("UserId", AppUtils.G_USERID));
            params.add(new Pair<>("SyncDate", prevSyncDate));
            params.add(new Pair<>("OSType", "1"));

            if (isFirstSync) {
                params.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                params.add(new Pair<>("SyncType", "M"));
            } else {
                params.add(new Pair<>("SyncType", "A"));
            }

            params.add(new Pair<>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return params;
    }

    /**
     * This builder sends no user id and no sync date, only OSType, SyncType and DevId. It is used
     * by services 1, 4 and 5. It reuses the TAG of formParam_PostService, so log lines from the
     * two look the same.
     */
    public List<Pair<String, String>> formParam_empty() {
        TAG = "formParam_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {

            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occurred At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;

    }

    /**
     * This builder sends the user id but no SyncDate, so the server is not given the previous sync
     * point.
     */
    public List<Pair<String, String>> FormParam_CurrentDate()
    {
        TAG = "FormUrlNew";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);

        try {

            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));

            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }

            nameValuePair.add(new Pair<>("DevId", androidId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return nameValuePair;
    }

    // Returns 1 when services were synced, 2 when nothing changed, 3 on a malformed response, 0 otherwise.
    private int service_updatedServiceList(List<Pair<String, String>> Params) throws Exception
    {
        TAG = "service_updatedSyncList-";
        Log.d("SyncProcess", TAG + " ");
        int returnVal=0;
        ArrayList<MobileSyncServices> Lst_MobileSync = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMobileSyncServices";
        System.out.println("Str_OfflienGetMobileSyncServicesList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("OfflineAllJobs List Response is - " + Str_Response);
        // "UH" and "INA" are the only response strings treated as a connection failure. Any other
        // non-null string, including HTML or plain text, goes to the JSON parser and ends up as
        // result 3 if it is not a JSON array.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "OfflineAllJobs List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // The else-if can only be reached with a length of exactly 0, because
                // JSONArray.length() is never negative. That means a parsed array always yields
                // either 1 or 2.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // NoOfRecords is read and stored, but only ServiceNumber decides which
                        // service runs.
                        String NoOfRecords = jsonObj.getString("NoOfRecords");
                        String ServiceNumber = jsonObj.getString("ServiceNumber");

                        Lst_MobileSync.add(new MobileSyncServices(NoOfRecords, ServiceNumber));
                    }
                    // Each listed service runs one after another, in the order the server returned
                    // them. An exception thrown by any one of them leaves this method before
                    // returnVal is set to 1, so the caller sees the exception rather than a result
                    // code.
                    syncUpdatedServices(Lst_MobileSync);
                    returnVal=1;
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    returnVal=2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
                returnVal=3;
            }
        } else {
            // The null check matters here because this branch is also reached when the response
            // itself is null. A null response returns 0 without throwing, while "UH" and "INA"
            // abort the whole sync through the RuntimeException.
            if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t" + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
            }
        }
        return returnVal;
    }

    /**
     * A list is empty only when the server returned an empty array, and that case never reaches
     * here, so the else branch only logs.
     */
    private void syncUpdatedServices(ArrayList<MobileSyncServices> Lst_MobileSyncServices) throws Exception
    {
        if (Lst_MobileSyncServices.size() > 0) {

            for (MobileSyncServices mobileSyncServices : Lst_MobileSyncServices) {

                String serviceNumber = mobileSyncServices.getServiceNumber();

                // The service number arrives as a string and is parsed here; a non-numeric value
                // throws NumberFormatException, which escapes this method and stops the remaining
                // services in the list from running. Numbers with no case, such as 14 or 44, fall
                // through the switch and are skipped without any log entry.
                switch (Integer.parseInt(serviceNumber)) {
                    case 1://Usertypes(list) offline
                        service1_UserTypesList(formParam_empty());
                        break;
                    case 2://CustomerTypes(list) offline
                        service2_CustomerTypeList(FormUrl());
                        break;
                    case 3://Debt(list)
                        service3_DebtList(FormUrl());
                        break;
                    case 4://Task Types(list) offline
                        service4_FilterTaskTypesList(formParam_empty());
                        break;
                    case 5://SortByTypes(list) offline
                        service5_SortByTypesList(formParam_empty());
                        break;
                    case 6://Countys(list)
                        service6_CountyList(FormUrl());
                        break;
                    case 7://Jobtitles(list)
                        service7_JobtitlesList(FormUrl());
                        break;
                    case 8://BusinessCategories(list)
                        service8_BusinessCategoriesList(FormUrl());
                        break;
                    case 9://Postcodes(list)
                        service9_PostcodesList(FormUrl());
                        break;
                    case 10:
                        service10_CountryList(FormUrl());
                        break;
                    case 11:
                        service11_TaskPriorityList(FormUrl());
                        break;
                    case 12:
                        service12_TaskStatusList(FormUrl());
                        break;
                    case 13:
                        service13_JobStatusList(FormUrl());
                        break;
                    case 15:
                        service15_TaskCategoryList(FormUrl());
                        break;
                    case 16:
                        service16_BusinessList(FormUrlWithUID());
                        break;
                    case 17:
                        service17_BusinessCategoryList(FormUrlWithUID());
                        break;
                    case 18:
                        service18_ContactList(FormUrlWithUID());
                        break;
                    case 19:
                        service19_QuotationManagerList(FormUrl());
                        break;
                    case 20:
                        service20_QuotationHeadersList(FormUrlWithUID());
                        break;
                    case 21:
                        service21_QuotationItemsList(FormUrlWithUID());
                        break;
                    case 22:
                        service22_ProductsList(FormUrlWithUID());
                        break;
                    case 23:
                        service23_ProductCategoryList(FormUrlWithUID());
                        break;
                    case 24:
                        service24_ProductSubCategoryList(FormUrlWithUID());
                        break;
                    case 25:
                        service25_JobsList(FormUrlWithUID());
                        break;
                    case 26:
                        service26_JobSharesList(FormUrlWithUID());
                        break;
                    case 27:
                        service27_JobPartsList(FormUrlWithUID());
                        break;
                    case 28:
                        service28_TaskList(FormUrlNew());
                        break;
                    case 29:
                        service29_TaskSharesList(FormUrlWithUID());
                        break;
                    case 30:
                        service30_TaskTimeSheetList(FormUrlWithUID());
                        break;
                    case 31:
                        service31_SiteVisitsList(FormUrlWithUID());
                        break;
                    case 32:
                        service32_SiteVisitDetailsList(FormUrlWithUID());
                        break;
                    case 33:
                        service33_HistorywallList(FormUrlWithUID());
                        break;
                    case 34:
                        service34_AssetsList(FormUrl());
                        break;
                    case 35:
                        service35_TaskCategoriesList(FormUrlWithUID());
                        break;
                    case 36:
                        service_VideoCallStatusList(FormUrlWithUID());
                        break;
                    case 37:
                        service_VideoAssistSupportList(FormUrlWithUID());
                        break;
                    case 38:
                        service_ProjectDetails(FormUrlWithUIDProject());
                        break;
                    case 39:
                        service_AllUsersList(FormUrlWithOSType());
                        break;
                    case 40:
                        service_Groups(FormUrlWithUIDProject());
                        break;
                    case 41:
                        service_UserGroups(FormUrlWithUIDProject());
                        break;
                    case 42:
                        service_ProjectMembers(FormUrlWithUIDProject());
                        break;
                    case 43:
                        service_ProjectGroups(FormUrlWithUIDProject());
                        break;
                    case 45:
                        service_ProjectChatFileProject(FormUrlWithUIDProject());
                        break;
                    case 46:
                        service_ProjectChatHistory(FormUrlWithUIDProject());
                        break;
                    case 47:
                        service_ProjectChatIndividuals(FormUrlWithUIDProject());
                        break;
                    case 48:
                        service_Checklist(FormUrlWithUID());
                        break;
                    case 49:
                        service_ChecklistAssets(FormUrlWithUID());
                        break;
                    case 50:
                        service_ChecklistEntry(FormUrlWithUID());
                        break;
                    case 51:
                        service_ChecklistEntryHeader(FormUrlWithUID());
                        break;
                    case 52:
                        service_ChecklistEntryQues(FormUrlWithUID());
                        break;
                    case 53:
                        service_ChecklistQuesRules(FormUrlWithUID());
                        break;
                    case 54:
                        service_TaskNotify(FormUrlWithUID());
                        break;
                    case 55:
                        service_ChecklistHeader(FormUrlWithUID());
                        break;
                    case 56:
                        service_ChecklistFieldType(FormUrlWithUID());
                        break;
                    case 57:
                        service_ChecklistFields(FormUrlWithUID());
                        break;
                    case 58:
                        service_ChecklistFieldTypeValues(FormUrlWithUID());
                        break;
                    case 59:
                        service_ChecklistCoreValues(FormUrlWithUID());
                        break;
                    case 60:
                        service_ChecklistTaskCoreMultiple(FormUrlWithUID());
                        break;
                    case 61:
                        service_ChecklistNotes(FormUrlWithUID());
                        break;
                    case 62:
                        service_ChecklistComments(FormUrlWithUID());
                        break;
                    case 63:
                        service_ChecklistSignatures(FormUrlWithUID());
                        break;
                    case 64:
                        service_ChecklistQuestionTypeValues(FormUrlWithUID());
                        break;
                    case 65:
                        service_StringMap(FormUrlWithUID());
                        break;
                    case 66:
                        service_CallStages(FormUrlWithUID());
                        break;
                    case 67:
                        service_CompanyCall(FormUrlWithUID());
                        break;
                    case 68:
                        service_CallDetails(FormUrlWithUID());
                        break;
                    case 69:
                        service_CheckListEntryQuesMultiple(FormUrlWithUID());
                        break;
                    case 70:
                        service_ProjectCategory(FormUrlWithUIDProject());
                        break;
                    case 71:
                        service_ProjectCategoryFavourites(FormUrlWithUIDProject());
                        break;
                    case 72:
                        service_BusinessProject(FormUrlWithUID());
                        break;
                    case 73:
                        service_CompanyCallInterest(FormUrlWithUID());
                        break;
                    case 74:
                        service_CaseDetailsList(FormUrlWithUID());
                        break;
                    case 75:
                        service_CheckListEntryQuestionSignatures(FormUrlWithUID());
                        break;
                    case 76:
                        service_QuestionType(FormUrlWithUID());
                        break;
                    case 77:
                        service_ChecklistRules(FormUrlWithUID());
                        break;
                    case 78:
                        service_ChecklistQuestion(FormUrlWithUID());
                        break;
                    case 79:
                        service_NotifyGroups(FormUrlWithUID());
                        break;
                    case 80:
                        service_NotifyGroupUsers(FormUrlWithUID());
                        break;


                }
            }
        } else {
            Log.d("SyncProcess", TAG + " Size : " + Lst_MobileSyncServices.size());
        }
    }

    /**
     * This fetches ListUsertypes with the parameters from formParam_empty and replaces the local
     * user types in bulk. Each record needs UserTypeID, UserTypeName and IsManageProjects.
     */
    private void service1_UserTypesList(List<Pair<String, String>> Params) throws Exception
    {
        TAG = "service1_UserTypesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<UserTypeClass> Lst_OfflineUserType = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListUsertypes";
        System.out.println("Str_OfflineUserTypeList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("OfflineUserType List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "OfflineUserType List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        UserTypeClass objUsrTypeCls = new UserTypeClass(jsonObj.getString("UserTypeID"),
                                jsonObj.getString("UserTypeName"), jsonObj.getString("IsManageProjects"));

                        Lst_OfflineUserType.add(objUsrTypeCls);
                    }
                    // The bulk insert runs only once the whole array has parsed, so the table is
                    // updated with all rows or with none. An empty array leaves the stored user
                    // types unchanged.
                    AppUsrTypeHelper objUsrTypeHelper = new AppUsrTypeHelper(contxt);
                    objUsrTypeHelper.addUserType_bulk(Lst_OfflineUserType);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // Unlike the list check in service_updatedServiceList, this branch makes no null check
            // before equals. Any other non-null response is turned into a
            // SERVER_UNKNOWN_RESPONSE_EXCEPTION, so this service never returns quietly on an
            // unexpected reply.
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t" + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received from the server(" + Str_Response + ")");
            }
        }
    }

    /**
     * This fetches OfflineListCustomerType and stores all nine fields of each record. Every field
     * is required, so one record with a missing key drops the whole batch.
     */
    private void service2_CustomerTypeList(List<Pair<String, String>> Params) throws Exception
    {
        TAG = "service2_CustomerTypeList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CustomerType> Lst_OfflineCustomType = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListCustomerType";
        System.out.println("Str_OfflineCustomTypeList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("OfflineCustomType List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "OfflineCustomType List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        CustomerType objCompCatgryCls = new CustomerType(jsonObj.getString("CustomerTypeID"),
                                jsonObj.getString("CustomerTypeName"), jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"), jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"), jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"), jsonObj.getString("DeletedFlag"));

                        Lst_OfflineCustomType.add(objCompCatgryCls);
                    }
                    // The helper is built from contxt, so contxt has to be set before any sync
                    // service runs. An empty response leaves the stored customer types untouched.
                    AppCustomerTypeHelper objCustTypeHelper = new AppCustomerTypeHelper(contxt);
                    objCustTypeHelper.addCustomerType_bulk(Lst_OfflineCustomType);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // This branch has the same rule as in service1_UserTypesList: "UH" or "INA" throws an
            // unknown-host exception, and any other response outside the success path throws an
            // unknown-response exception.
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t" + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received from the server(" + Str_Response + ")");
            }
        }
    }

}
