package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppBusinessProject;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.BusinessProject;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Static and shared by every instance. Each service_ method overwrites it at entry and again
     * before parsing, so log lines show whichever method wrote it last.
     */
    public static String TAG = "";

    private Context contxt;
    /*************************************************************************************
     // Web Service Calling Module *****************************************************\
     /*************************************************************************************/

    //Gets the list of remote business objects that needs to be downloaded.
    private void service_BusinessProject(List<Pair<String, String>> Params) throws  Exception {

        TAG = "service_BusinessProject:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<BusinessProject> LstObj = new ArrayList<BusinessProject>();
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadBusinessProject";
        System.out.println("ListOfflineDownloadBusinessProject Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadBusinessProject List Response is - " + Str_Response);

        // "UH" and "INA" are the failure markers this class expects from makeServiceCall_upgrade.
        // Any other non-null text is parsed as a JSON array of rows.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

            try {
                TAG = "ListOfflineDownloadBusinessProject List Response";

                // The parse and every getString below share one try block. A non-array body, or
                // any row missing any key, raises JSONException before the bulk insert runs, so
                // nothing from this response is stored. The method still returns normally, and
                // only the log records the failure.
                JSONArray jsonArray = new JSONArray(Str_Response);

                // The helper is built and the bulk insert runs only when there is at least one
                // row. An empty array writes nothing, so existing local rows for this table are
                // left as they are.
                if (jsonArray.length() > 0) {

                    AppBusinessProject objHelper = new AppBusinessProject(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        BusinessProject objCls = new BusinessProject();

                        objCls.setBusinessProjectID(jsonObj.getString("BusinessProjectID"));
                        objCls.setBusinessProjectName(jsonObj.getString("BusinessProjectName"));
                        objCls.setBusinessProjectAddress(jsonObj.getString("BusinessProjectAddress"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }
                    // All rows are collected first and passed in one call, so no row reaches the
                    // database unless every row parsed.
                    objHelper.addBusinessProject_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            // The text before the tab is the fixed prefix of this message; the raw marker is
            // appended in parentheses.
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            // Reached only when none of the branches above matched the response.
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }
    //-------------------------------------------------------------------------------------------------------------
    //Gets the list of remote business objects that needs to be downloaded.
    private void service_CompanyCall(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_CompanyCall:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CompanyCall> LstObj = new ArrayList<CompanyCall>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCall";
        System.out.println("ListOfflineDownloadCompanyCall Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCompanyCall List Response is - " + Str_Response);
        //for error handler
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "ListOfflineDownloadCompanyCall List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {

                    AppCompanyCall objHelper = new AppCompanyCall(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // This log line reads UserID, BusinessProjectID and Value with getString.
                        // A row missing any of them throws here, before the row is built, and the
                        // whole batch is dropped.
                        Log.e("ListOfflineCompany",Str_Url + " " +jsonObj.getString("UserID") +" "+jsonObj.getString("BusinessProjectID")+" value "+jsonObj.getString("Value"));

                        CompanyCall objCls = new CompanyCall();

                        objCls.setCompanyCallID(jsonObj.getString("CompanyCallID"));
                        objCls.setCompanyID(jsonObj.getString("CompanyID"));
                        objCls.setUserID(jsonObj.getString("UserID"));
                        objCls.setContactID(jsonObj.getString("ContactID"));
                        objCls.setIsShared(jsonObj.getString("IsShared"));
                        objCls.setManagerID(jsonObj.getString("ManagerID"));
                        objCls.setIsActiveStatus(jsonObj.getString("IsActiveStatus"));
                        objCls.setInitialCallDateTime(jsonObj.getString("InitialCallDateTime"));
                        objCls.setOpportunityDateTime(jsonObj.getString("OpportunityDateTime"));
                        objCls.setInterest(jsonObj.getString("Interest"));
                        objCls.setRefCompanyCallID(jsonObj.getString("RefCompanyCallID"));
                        objCls.setValue(jsonObj.getString("Value"));
                        objCls.setInterestID(jsonObj.getString("InterestID"));
                        objCls.setSourceFieldID(jsonObj.getString("SourceFieldID"));
                        objCls.setCompetitorID(jsonObj.getString("CompetitorID"));
                        objCls.setContractExpirydate(jsonObj.getString("ContractExpirydate"));
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setBusinessProjectID(jsonObj.getString("BusinessProjectID"));
                        LstObj.add(objCls);
                    }
                    // Same all-or-nothing rule: one bad row in the loop above means no CompanyCall
                    // rows are stored.
                    objHelper.addCompanyCall_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure here is logged and swallowed. Later steps can still run without
                // this table's data.
                Log.e("SyncProcess", TAG + " Exception Occursfor companyCll : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }
    //----------------------------------------------------------------------------------------------------------------------------
    //Gets the list of remote business objects that needs to be downloaded.
    private void service_CallDetails(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_CallDetails:\t";
        // Params.get(0) is read for logging before the request is made. An empty Params list
        // throws IndexOutOfBoundsException here, and no request is sent.
        Log.d("SyncProcess", TAG + "  " + Params + " " + Params.get(0).first + " " + Params.get(0).second);

        ArrayList<CallDetails> LstObj = new ArrayList<CallDetails>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCallDetails";
        // Logs the first parameter name and value next to the URL, so this method needs the same
        // non-empty Params as the log line above.
        System.out.println("ListOfflineDownloadCompanyCallDetails Url - " + Str_Url + " " + Params.get(0).first + " " + Params.get(0).second);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCompanyCallDetails List Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

            try {
                TAG = "ListOfflineDownloadCompanyCallDetails List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {

                    AppCallDetails objHelper = new AppCallDetails(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        CallDetails objCls = new CallDetails();

                        objCls.setCallID(jsonObj.getString("CallID"));
                        objCls.setCompanyCallID(jsonObj.getString("CompanyCallID"));
                        objCls.setCallDateTime(jsonObj.getString("CallDateTime"));
                        objCls.setComments(jsonObj.getString("Comments"));
                        objCls.setNextCallDateTime(jsonObj.getString("NextCallDateTime"));
                        objCls.setStageID(jsonObj.getString("StageID"));
                        objCls.setIsReScheduled(jsonObj.getString("IsReScheduled"));
                        objCls.setIsLatestCall(jsonObj.getString("IsLatestCall"));
                        objCls.setUserID(jsonObj.getString("UserID"));
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        LstObj.add(objCls);
                    }
                    // Written only when at least one row parsed and every row parsed.
                    objHelper.addCallDetails_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }
    //-------------------------------------------------------------------------------------------------------------

    private void service_CompanyCallInterest(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_CompanyCallInterest:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CompanyCallInterest> LstObj = new ArrayList<CompanyCallInterest>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCallInterest";
        System.out.println("ListOfflineDownloadCompanyCallInterest Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCompanyCallInterest List Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

            try {
                TAG = "ListOfflineDownloadCompanyCallInterest List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {

                    // Built only for a non-empty response, as in the other service_ methods.
                    AppCompanyCallInterest objHelper = new AppCompanyCallInterest(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        CompanyCallInterest objCls = new CompanyCallInterest();

                        objCls.setInterestID(jsonObj.getString("InterestID"));
                        objCls.setCompanyCallID(jsonObj.getString("CompanyCallID"));
                        objCls.setProductID(jsonObj.getString("ProductID"));
                        objCls.setInterestValue(jsonObj.getString("InterestValue"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        // The server key is InterestQuantity, but the value goes to setQty. Rename
                        // the key and the setter together when either changes.
                        objCls.setQty(jsonObj.getString("InterestQuantity"));
                        LstObj.add(objCls);
                    }
                    // One bulk call for the whole response. A JSONException in any row means this
                    // call is never reached.
                    objHelper.addCompanyCallInterest_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }
    //-------------------------------------------------------------------------------------------------------------
    private void service_CheckListEntryQuesMultiple(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_CheckListEntryQuesMultiple: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistEntryQuesMultiple> LstObj = new ArrayList<ChecklistEntryQuesMultiple>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuesMultiple";
        System.out.println("ListOfflineDownloadCheckListEntryQuesMultiple Url - " + Str_Url);

        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCheckListEntryQuesMultiple List Response is - " + Str_Response);

        // Same response rule as the other service_ methods: a null body or a "UH"/"INA" marker is
        // never parsed as JSON.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

            try {
                TAG = "ListOfflineDownloadCheckListEntryQuesMultiple List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {

                    AppChecklistEntryQuesMultipleHelper objHelper = new AppChecklistEntryQuesMultipleHelper(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        ChecklistEntryQuesMultiple objCls = new ChecklistEntryQuesMultiple();

                        // Only these six keys are read. Any other fields in the response are
                        // ignored, and each of these six must be present or the batch is dropped.
                        objCls.setChecklistEntryQuesMultipleID(jsonObj.getString("ChecklistEntryQuesMultipleID"));
                        objCls.setCheckListEntryQuesID(jsonObj.getString("CheckListEntryQuesID"));
                        objCls.setCheckListFieldTypeValueID(jsonObj.getString("CheckListFieldTypeValueID"));

                        objCls.setCLFieldTypeValueDescription(jsonObj.getString("CLFieldTypeValueDescription"));

                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));

                        LstObj.add(objCls);
                    }
                    // Stores the collected rows only after the whole array has been read without
                    // error.
                    objHelper.addChecklistEntryQuesMultiple_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void service_CheckListEntryQuestionSignatures(List<Pair<String, String>> Params) throws Exception {

        TAG = "service_CheckListEntryQuestionSignatures: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistEntryQuestionSignatures> LstObj = new ArrayList<ChecklistEntryQuestionSignatures>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadChecklistEntryQuesSignatures";
        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures Url - " + Str_Url);
        // Logs the full request parameter list along with the URL for this endpoint.
        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures Params - " + Params);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures List Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

            try {
                TAG = "ListOfflineDownloadChecklistEntryQuesSignatures List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {

                    AppChecklistEntryQuesSignaturesHelper objHelper = new AppChecklistEntryQuesSignaturesHelper(contxt);

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        ChecklistEntryQuestionSignatures objCls = new ChecklistEntryQuestionSignatures();


                        objCls.setChecklistEntryQuesSignID(jsonObj.getString("ChecklistEntryQuesSignID"));
                        objCls.setCheckListID(jsonObj.getString("CheckListID"));
                        objCls.setTaskID(jsonObj.getString("TaskID"));
                        objCls.setCheckListEntryQuesID(jsonObj.getString("CheckListEntryQuesID"));
                        objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        objCls.setSignatureImageURL(jsonObj.getString("SignatureImageURL"));
                        objCls.setSignatureName(jsonObj.getString("SignatureName"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        // Every downloaded signature row is stored with IsUpdated "0" and IsSaved
                        // 1, whatever the server sent. Local code that picks rows by these flags
                        // sees fresh downloads in this state.
                        objCls.setIsUpdated("0");
                        objCls.setIsSaved(1);

                        LstObj.add(objCls);
                    }
                    // Runs only when the loop finished for every row. A single missing key drops
                    // every signature row in this response.
                    objHelper.addCHECKLISTENTERYQUESSIGNATURES_bulk(LstObj);
                } else if (jsonArray.length() == 0) {
                    // An empty array only logs its size. No insert runs, and no local signature
                    // rows are touched.
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }


}
