package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint warning suppression for SimpleDateFormat covers the whole class, so any date formatting
 * added here will not be flagged.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * Shared by every instance and reassigned at the start of each step, so it only names the step
     * that ran last. Log lines from concurrent runs can carry another run's prefix.
     */
    public static String TAG = "";
    /**
     * Filled as a side effect of createBusinessDataJson, one entry per company passed in. Building
     * the array twice for the same list adds each id twice.
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<String>();
    /**
     * Holds company ids, not category ids, because createCompCatgryDataJson records getCompId(). A
     * company with three categories therefore appears three times.
     */
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<String>();
    /**
     * Filled by createContactDataJson with each contact's id, in list order.
     */
    private ArrayList<String> uploadedContactIdList = new ArrayList<String>();
    private Context contxt;

    /**
     * Uploads every checklist entry header the helper returns. On a 200 or 201 status it marks
     * that same list as synced. Any other status, or an empty or null response, throws, leaving
     * the rows unsynced so a later run sends them again.
     */
    private void uploadData_ChecklistEntryHeader() throws Exception {
        TAG = "uploadData_ChecklistEntryHeader:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryHeaderHelper objentryHelper = new AppChecklistEntryHeaderHelper(contxt);
        // A null or empty list means nothing is pending, and the method returns without any
        // network call.
        ArrayList<ChecklistEntryHeader> unSynchedList = objentryHelper.getChecklisEntryHeaderList();
        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + "ChecklistEntryHeader list size " + unSynchedList.size());
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListEntryHeaderJson?";
            System.out.println("PostCheckListEntryHeaderJson Url - "
                    + Str_Url);
            // The request body is built from the whole pending list in one call, so all headers go
            // to the server in a single request.
            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2, formParam_PostService(),
                    createChecklistEntryHeaderJson(unSynchedList));

            System.out.println("PostCheckListEntryHeaderJson List Response is - "
                    + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {
                TAG = "PostCheckListEntryHeaderJson Response";
                Log.d("SyncProcess", TAG + " - "
                        + Str_Response);
                // Throws JSONException if the body is not a JSON object or lacks StatusCode. That
                // exception leaves this method through its throws clause, and no row is marked.
                JSONObject jsonObj = new JSONObject(Str_Response);
                // 200 and 201 both mean the upload was accepted
                if (jsonObj.getString("StatusCode").equals("200")) {
                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        // Marks exactly the list that was read before posting. Rows added locally
                        // after the read stay unsynced until the next run.
                        objentryHelper.updateSynchedChecklistEntryHeader(unSynchedList);

                    }

                } else if (jsonObj.getString("StatusCode").equals("201")) {
                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        objentryHelper.updateSynchedChecklistEntryHeader(unSynchedList);
                    }
                } else {
                    // The full server response is placed in the message so the caller's log shows
                    // what the server rejected.
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + Str_Response + ")");
                }

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                // A null or empty body is treated as failure, even if the HTTP exchange itself
                // succeeded.
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }

    }

    /**
     * Builds one JSON object per header, keyed with the server's field names. A JSONException on
     * one item drops only that item, and the loop goes on with the rest.
     */
    private JSONArray createChecklistEntryHeaderJson(
            ArrayList<ChecklistEntryHeader> objList) {
        TAG = "createChecklistEntryHeaderJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        // Array order follows the list order.
        for (int i = 0; i < objList.size(); i++) {
            JSONObject jobDetail = new JSONObject();
            try {
                jobDetail.put("CheckListEntryHeaderID",objList.get(i).getCheckListEntryHeaderID());
                jobDetail.put("CheckListEntryID",objList.get(i).getCheckListEntryID());
                jobDetail.put("CheckListHeaderID", objList.get(i).getCheckListHeaderID());
                jobDetail.put("CheckListHeaderName", objList.get(i).getCheckListHeaderName());
                jobDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                jobDetail.put("CreatedOn", objList.get(i).getCreatedOn());
                jobDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedOn", objList.get(i).getModifiedOn());

                finalJson.put(jobDetail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("SyncProcess", TAG + "finalJson " + finalJson.toString());
        return finalJson;
    }

    /**
     * Same flow as uploadData_ChecklistEntryHeader, for question signatures. Only a 200 or 201
     * status marks the list synced; every other outcome throws.
     */
    private void uploadData_CheckListEntryQuestionSignatures() throws Exception {
        TAG = "uploadData_CheckListEntryQuestionSignatures:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryQuesSignaturesHelper objentryHelper = new AppChecklistEntryQuesSignaturesHelper(contxt);
        // This result is used for the size log below before the null check runs.
        ArrayList<ChecklistEntryQuestionSignatures> unSynchedList = objentryHelper.getUpdatedChecklistEntryQuesSignaturesList();
        Log.d("SyncProcess", TAG + "CheckListEntryQuestionSignatures list size " + unSynchedList.size());
        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListEntryQuesSignaturesJson?";
            System.out.println("PostCheckListEntryQuesSignaturesJson Url - "
                    + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2, formParam_PostService(),
                    createChecklistEntryQuesSignaturesJson(unSynchedList));

            System.out.println("PostCheckListEntryQuesSignaturesJson List Response is - "
                    + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {
                TAG = "PostCheckListSignaturesJson Response";
                Log.d("SyncProcess", TAG + " - "
                        + Str_Response);
                JSONObject jsonObj = new JSONObject(Str_Response);
                // 200 and 201 are handled alike here too.
                if (jsonObj.getString("StatusCode").equals("200")) {
                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        objentryHelper
                                .updateSynchedChecklistEntryQuesSignatures(unSynchedList);
                    }
                } else if (jsonObj.getString("StatusCode").equals("201")) {
                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        objentryHelper
                                .updateSynchedChecklistEntryQuesSignatures(unSynchedList);
                    }
                } else {
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + Str_Response + ")");
                }

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }

    }

    /**
     * Builds the project category payload with the same per-item skip on JSONException. Dates are
     * sent as the getters return them, with no reformatting here.
     */
    private JSONArray createProjectCategoryJson(
            ArrayList<ProjectCategory> objList) {
        TAG = "createProjectCategoryJson";
        Log.d("SyncProcess", TAG);
        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject jobDetail = new JSONObject();
            try {
                jobDetail.put("ProjectCategoryID",objList.get(i).getProjectCategoryId());
                jobDetail.put("ProjectCategoryName",objList.get(i).getProjectCategoryName());
                jobDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate", objList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate", objList.get(i).getModifiedDate());
                finalJson.put(jobDetail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    /**
     * Uploads pending project category favourites the same way. A 200 or 201 status marks the list
     * synced; anything else throws and leaves it pending.
     */
    private void uploadData_ProjectCategoryFavourite() throws Exception {
        TAG = "uploadData_ProjectCategoryFavourite:";
        Log.d("SyncProcess", TAG);

        AppProjectCategoryFavourites updtHelperObj = new AppProjectCategoryFavourites(contxt);
        // This result is used for the size log below before the null check runs.
        ArrayList<ProjectCategoryFavourite> unSynchedList = updtHelperObj.getUpdatedProjectCategoryFavorites();
        Log.d("SyncProcess", TAG + "ProjectCategoryFavourite list size " + unSynchedList.size());
        if (unSynchedList != null && unSynchedList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " + unSynchedList.size());
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostProjectCategoryFavourites?";
            System.out.println("ProjectCategoryFavourite Url - "
                    + Str_Url);

            String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2, formParam_PostService(),
                    createProjectCategoryFavouriteJson(unSynchedList));

            System.out.println("ProjectCategoryFavourite List Response is - "
                    + Str_Response);

            if (Str_Response != null && !Str_Response.equals("")) {
                TAG = "ProjectCategoryFavourite Response";
                Log.d("SyncProcess", TAG + " - "
                        + Str_Response);
                JSONObject jsonObj = new JSONObject(Str_Response);
                if (jsonObj.getString("StatusCode").equals("200")) {

                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        // The helper receives the original list, not the JSON that was sent.
                        updtHelperObj
                                .updateSynchedFavorites(unSynchedList);
                    }
                } else if (jsonObj.getString("StatusCode").equals("201")) {
                    if (unSynchedList != null
                            && unSynchedList.size() > 0) {
                        updtHelperObj
                                .updateSynchedFavorites(unSynchedList);
                    }
                } else {
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + Str_Response + ")");
                }

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Keys such as FavouriteID and UserID must match the names the PostProjectCategoryFavourites
     * service reads.
     */
    private JSONArray createProjectCategoryFavouriteJson(ArrayList<ProjectCategoryFavourite> objList) {
        TAG = "createProjectCategoryFavouriteJson";
        Log.d("SyncProcess", TAG);

        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < objList.size(); i++) {
            JSONObject jobDetail = new JSONObject();
            try {
                jobDetail.put("FavouriteID", objList.get(i).getFavouriteId());
                jobDetail.put("ProjectCategoryID", objList.get(i).getProjectCategoryId());
                jobDetail.put("UserID", objList.get(i).getUserId());
                jobDetail.put("IsDeleted", objList.get(i).getIsDeleted());
                jobDetail.put("CreatedBy", objList.get(i).getCreatedBy());
                jobDetail.put("CreatedDate", objList.get(i).getCreatedDate());
                jobDetail.put("ModifiedBy", objList.get(i).getModifiedBy());
                jobDetail.put("ModifiedDate", objList.get(i).getModifiedDate());

                finalJson.put(jobDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    /**
     * Records each company id in uploadedCompIdList before its JSON object is built. An item that
     * fails with JSONException is still recorded, even though it is left out of the array.
     */
    private JSONArray createBusinessDataJson(
            ArrayList<CompanyClass> compClassObjList) {
        TAG = "createBusinessDataJson";

        Log.d("SyncProcess", TAG);


        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < compClassObjList.size(); i++) {
            // Appends to the field rather than replacing it, so ids from earlier calls on this
            // instance remain.
            uploadedCompIdList.add(compClassObjList.get(i).getCompId());
            JSONObject compDetail = new JSONObject();
            try {

                compDetail.put("CompanyID",
                        compClassObjList.get(i).getCompId());
                compDetail.put("AccountManagerID", compClassObjList
                        .get(i).getActMngrId());
                compDetail.put("Address1", compClassObjList.get(i)
                        .getAdd1());
                compDetail.put("Address2", compClassObjList.get(i)
                        .getAdd2());
                compDetail.put("Branch", compClassObjList.get(i)
                        .getBranch());
                compDetail.put("CompanyName", compClassObjList
                        .get(i).getCompName());
                compDetail.put("CountryID", compClassObjList.get(i)
                        .getCountryId());
                compDetail.put("CountyID", compClassObjList.get(i)
                        .getCountyId());
                compDetail.put("CustomerTypeID", compClassObjList
                        .get(i).getCustTypeId());
                compDetail.put("EmailID", compClassObjList.get(i)
                        .getEmail());
                compDetail.put("FaceBook",
                        compClassObjList.get(i).getFb());
                compDetail.put("FaxNo", compClassObjList.get(i)
                        .getFaxNo());
                compDetail.put("GooglePlus", compClassObjList.get(i)
                        .getGglPlus());
                compDetail.put("Latitude",
                        compClassObjList.get(i).getLati());
                compDetail.put("Longitude", compClassObjList.get(i)
                        .getLongi());
                compDetail.put("LinkedIN", compClassObjList.get(i)
                        .getLinkdIn());
                // Keys such as OLDRefUserID and LinkedIN keep the exact casing the server uses.
                // Changing the case would send fields under different names.
                compDetail.put("OLDRefUserID", compClassObjList
                        .get(i).getOldRefUsrId());
                compDetail.put("OldRefAccountManager",
                        compClassObjList.get(i).getOldRefActMngr());
                compDetail
                        .put("OldRefCompanyID", compClassObjList
                                .get(i).getOldRefCompId());
                compDetail.put("ParentCompanyID", compClassObjList
                        .get(i).getParentCompId());
                compDetail.put("PhoneNo",
                        compClassObjList.get(i).getPhone());
                compDetail.put("PostCode", compClassObjList.get(i)
                        .getPostCode());
                compDetail.put("Suppliers", compClassObjList.get(i)
                        .getSuppliers());
                compDetail.put("Twitter", compClassObjList.get(i)
                        .getTwitter());
                compDetail.put("UserID",
                        compClassObjList.get(i).getUsrId());
                compDetail.put("Website", compClassObjList.get(i)
                        .getWebSite());
                compDetail.put("CreatedBy", compClassObjList.get(i)
                        .getCrtdBy());
                compDetail.put("CreatedDate", compClassObjList.get(i)
                        .getCrtdDt());
                compDetail.put("ModifiedBy", compClassObjList.get(i)
                        .getModiBy());
                compDetail.put("ModifiedDate", compClassObjList.get(i)
                        .getModiDate());

                compDetail.put("DeletedBy", compClassObjList.get(i)
                        .getDletedBy());
                compDetail.put("DeletedDate", compClassObjList.get(i)
                        .getDletedDate());
                // Deleted companies are sent with their flag, not filtered out, so the server
                // receives the deletion.
                compDetail.put("DeletedFlag", compClassObjList.get(i)
                        .getDletedFlag());

                finalJson.put(compDetail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }

    /**
     * Sends only the company id, category id and the creation fields for each link. Modified and
     * deleted fields are not part of this payload.
     */
    private JSONArray createCompCatgryDataJson(ArrayList<CompanyCategoryClass> compCatgryClassObjList){
        TAG = "createCompCatgryDataJson";

        Log.d("SyncProcess", TAG);


        JSONArray finalJson = new JSONArray();
        for(int i=0; i<compCatgryClassObjList.size(); i++){
            // Recorded before the put calls, so an item that fails is still counted as uploaded.
            uploadedCompCatgryIdList.add(compCatgryClassObjList.get(i).getCompId());
            JSONObject compDetail = new JSONObject();
            try {

                compDetail.put("CompanyID", compCatgryClassObjList.get(i).getCompId());
                compDetail.put("CategoryID", compCatgryClassObjList.get(i).getCatgryId());
                compDetail.put("CreatedBy", compCatgryClassObjList.get(i).getCrtdBy());
                compDetail.put("CreatedDate", compCatgryClassObjList.get(i).getCrtdDt());

                // Verbose log of every link object. A long list produces one line per item.
                Log.v("SyncProcess", TAG + " compDetail " + compDetail.toString());
                finalJson.put(compDetail);

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;

    }

    /**
     * Builds the contact payload and records each contact id in uploadedContactIdList as a side
     * effect.
     */
    private JSONArray createContactDataJson(
            ArrayList<ContactClass> contactClassObjList) {
        TAG = "createContactDataJson";

        Log.d("SyncProcess", TAG);


        JSONArray finalJson = new JSONArray();
        for (int i = 0; i < contactClassObjList.size(); i++) {

            // Recorded before the JSON object is built, so a contact that fails with JSONException
            // still appears in the id list.
            uploadedContactIdList.add(contactClassObjList.get(i).getId());
            JSONObject contactDetail = new JSONObject();
            try {

                contactDetail.put("ContactID",
                        contactClassObjList.get(i).getId());
                contactDetail.put("UserID", contactClassObjList.get(i)
                        .getUsrId());
                contactDetail.put("CompanyID", contactClassObjList
                        .get(i).getCompId());
                contactDetail.put("Title", contactClassObjList.get(i)
                        .getTTl());
                contactDetail.put("FirstName", contactClassObjList
                        .get(i).getFName());
                contactDetail.put("Surname", contactClassObjList.get(i)
                        .getSurName());
                contactDetail.put("DepartmentID", contactClassObjList
                        .get(i).getDeptId());
                contactDetail.put("PhoneNo", contactClassObjList.get(i)
                        .getPhone());
                contactDetail.put("JobTitleID", contactClassObjList
                        .get(i).getJobTTLID());
                contactDetail.put("EmailID", contactClassObjList
                        .get(i).getEmail());
                contactDetail.put("FaxNo", contactClassObjList.get(i)
                        .getFaxNo());
                // The stored flag is a string. Any case of "true" gives "1" and any other string
                // gives "0", so "TRUE" sends "1" and "yes" sends "0".
                contactDetail.put("IsPrimaryContact",
                        contactClassObjList.get(i).getIsPrimaryContact()
                                .equalsIgnoreCase("true") ? "1" : "0");
                contactDetail.put("MobileNo", contactClassObjList.get(i)
                        .getMblNo());
                contactDetail.put("Unsubscribe", contactClassObjList.get(i)
                        .getUnSubscribe());
                contactDetail.put("CreatedDate", contactClassObjList.get(i)
                        .getCrtedDate());
                contactDetail.put("CreatedBy", contactClassObjList.get(i)
                        .getCrtedBy());
                contactDetail.put("ModifiedDate", contactClassObjList
                        .get(i).getModiDate());
                contactDetail.put("ModifiedBy", contactClassObjList.get(i)
                        .getModiBy());
                // Deleted contacts are included with their flag so the server can apply the
                // deletion.
                contactDetail.put("DeletedFlag", contactClassObjList.get(i)
                        .getDletedFlag());
                contactDetail.put("DeletedDate", contactClassObjList.get(i)
                        .getDletedDate());
                contactDetail.put("DeletedBy", contactClassObjList.get(i)
                        .getDletedBy());
                finalJson.put(contactDetail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return finalJson;
    }



}
