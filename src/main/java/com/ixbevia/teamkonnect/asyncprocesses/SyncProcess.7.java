package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppAssetsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.database.classes.AssetsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    public static String TAG = "";
    private boolean isFirstSync = false;
    private Context contxt;

    private void service31_SiteVisitsList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service31_SiteVisitsList-";
        Log.d("SyncProcess",TAG + " ");
        ArrayList<CompanyVisits> Lst_OfflineCompanyVisitsLst = new ArrayList<CompanyVisits>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineSiteVisits";
        System.out.println("Str_ListOfflineSiteVisitDetails Url - "+Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("ListOfflineSiteVisitDetails Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineSiteVisitDetails Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        CompanyVisits objCompanyVisitsCls = new CompanyVisits(jsonObj.getString("CVId"), jsonObj.getString("EntityID"), jsonObj.getString("RecordId"), jsonObj.getString("CreatedDate"), jsonObj.getString("CreatedBy"), jsonObj.getString("ModifiedDate"), jsonObj.getString("ModifiedBy"));
                        Lst_OfflineCompanyVisitsLst.add(objCompanyVisitsCls);
                    }
                    AppCompanyVisitsHelper objcompanyVisitsHelper = new AppCompanyVisitsHelper(contxt);
                    objcompanyVisitsHelper.addSiteVisits_bulk(Lst_OfflineCompanyVisitsLst);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
            }
        }
    }

    private void service32_SiteVisitDetailsList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service32_SiteVisitDetailsList-";
        Log.d("SyncProcess",TAG + " ");
        ArrayList<CompanyVisitDetailsClass> Lst_OfflineCompanyVisitDetailsLst = new ArrayList<CompanyVisitDetailsClass>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineSiteVisitDetails";
        System.out.println("Str_ListOfflineSiteVisitDetails Url - "+Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("ListOfflineSiteVisitDetails Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineSiteVisitDetails Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        CompanyVisitDetailsClass objCompanyVisitDetailsCls = new CompanyVisitDetailsClass(jsonObj.getString("CVTId"), jsonObj.getString("CVId"), jsonObj.getString("ArrivalLatitude"), jsonObj.getString("ArrivalLongitude"), jsonObj.getString("SiteArrivalDate"), jsonObj.getString("LeftLatitude"), jsonObj.getString("LeftLongitude"), jsonObj.getString("SiteLeftDate"), jsonObj.getString("CreatedDate"), jsonObj.getString("CreatedBy"), jsonObj.getString("ModifiedDate"), jsonObj.getString("ModifiedBy"));
                        Lst_OfflineCompanyVisitDetailsLst.add(objCompanyVisitDetailsCls);
                    }
                    AppCompanyVisitDetailsHelper objcompanyVisitDetailsHelper = new AppCompanyVisitDetailsHelper(contxt);
                    objcompanyVisitDetailsHelper.addCompanyVisitDetails_bulk(Lst_OfflineCompanyVisitDetailsLst);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
            }
        }
    }

    private void service33_HistorywallList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service33_HistorywallList-";
        Log.d("SyncProcess",TAG + " ");
        long stime = System.currentTimeMillis();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
        System.out.println("Str_OfflineHistoryWall Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("OfflineTask List Response is - " + Str_Response);
        long ptime = System.currentTimeMillis() - stime;
        Log.d("SyncProcess","Time Elapsed - After Download : " + ptime);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "OfflineHistoryWall List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                    AppHistoryWallHelper objhwHelper = new AppHistoryWallHelper(contxt);
                    objhwHelper.addHistoryWall_fast(jsonArray);
                    AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(contxt);
                    AppNotificationHelper appNHelper = new AppNotificationHelper(contxt);
                    ArrayList<HistoryWallClass> hwClassList = objhwHelper.getHistoryWallListByLocalNotification();
                    for (HistoryWallClass hwClass : hwClassList) {
                        appLNHelper.updateSynced(hwClass.getRecordId());
                        NotificationClass nclass = appLNHelper.getLocalNotification(hwClass.getRecordId());
                        if(nclass != null && !appNHelper.isNotificationAvailable(nclass.getNotificationId())){
                            appNHelper.addNotification(nclass);
                        }
                    }
                    ptime = System.currentTimeMillis() - stime;
                    Log.d("SyncProcess","Time Elapsed - After Store : " + ptime);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
            }
        }
    }

    private void service34_AssetsList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service34_AssetsList-";
        Log.d("SyncProcess",TAG + " ");
        ArrayList<AssetsClass> Lst_OfflineAssets = new ArrayList<AssetsClass>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineAssets";
        System.out.println("Str_ListOfflineAssets Url - "+Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("ListOfflineAssets List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "ListOfflineAssets List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        AssetsClass objQMCls = new AssetsClass(jsonObj.getString("ImageID"), jsonObj.getString("RecordID"), jsonObj.getString("FileName"), jsonObj.getString("Name"), jsonObj.getString("Type"), jsonObj.getString("UploadedBy"), jsonObj.getString("UploadedDate"), "0", jsonObj.getString("EntityID"),jsonObj.getString("FileDownloadURL"));
                        Lst_OfflineAssets.add(objQMCls);
                    }
                    AppAssetsHelper objAssetHelper = new AppAssetsHelper(contxt);
                    objAssetHelper.addAssets_bulk(Lst_OfflineAssets);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
            }
        }
    }

    private void service35_TaskCategoriesList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service35_TaskCategoriesList-";
        Log.d("SyncProcess",TAG + " ");
        ArrayList<TaskCategoriesClass> Lst_OfflineTaskCat = new ArrayList<TaskCategoriesClass>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineTaskCategories";
        System.out.println("Str_OfflineTaskCategoriesList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        System.out.println("OfflineTaskCategories List Response is - " + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "OfflineTaskCategories List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        TaskCategoriesClass objTaskPCls = new TaskCategoriesClass(jsonObj.getString("CategoryId"), jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedDate"), jsonObj.getString("TaskId"));
                        Lst_OfflineTaskCat.add(objTaskPCls);
                    }
                    AppTaskCategoriesHelper objTaskCHelper = new AppTaskCategoriesHelper(contxt);
                    objTaskCHelper.addTaskCategories_bulk(Lst_OfflineTaskCat);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
            }
        }
    }

    private void service_AllUsersList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_AllUsersList-";
        Log.d("SyncProcess", TAG + " ");
        long stime = System.currentTimeMillis();
        ArrayList<AllUsersClass> Lst_OfflineAllUsers = new ArrayList<>();
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineAllUsersList";
        System.out.println("Str_OfflineAllUsersList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        // The response carries user passwords, so only its length is printed
        System.out.println("OfflineAllUsers List Response length is - " + (Str_Response != null ? Str_Response.length() : 0));
        if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
            if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
            }
        } else {
            try {
                TAG = "OfflineAllUsers List Response-";
                JSONArray jsonArray = new JSONArray(Str_Response);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        AllUsersClass objaToCls = new AllUsersClass(jsonObj.getString("UserID"), jsonObj.getString("Title"), jsonObj.getString("FirstName"), jsonObj.getString("Surname"), jsonObj.getString("UserTypeID"), jsonObj.getString("UserName"), jsonObj.getString("Password"), jsonObj.getString("EmailID"), jsonObj.getString("JobTitleID"), jsonObj.getString("DepartmentID"), jsonObj.getString("PhoneNo"), jsonObj.getString("CreatedDate"), jsonObj.getString("CreatedBy"), jsonObj.getString("ModifiedDate"), jsonObj.getString("ModifiedBy"), jsonObj.getString("DeletedFlag"), jsonObj.getString("DeletedDate"), jsonObj.getString("DeletedBy"), jsonObj.getString("StatusCode"), jsonObj.getString("CompanyID"), jsonObj.getString("ContactID"), jsonObj.getString("IsProjectRights"), jsonObj.getString("IsSharepointRights"), jsonObj.getString("ProfileImageURL"));
                        Lst_OfflineAllUsers.add(objaToCls);
                        if(!isFirstSync && !jsonObj.getString("ProfileImageURL").isEmpty()){
                            AppAllUsersHelper objUsrHelper = new AppAllUsersHelper(contxt);//Update Profile Pictures
                            String profileurl = objUsrHelper.getProfileUrlUser(jsonObj.getString("UserID"));
                            if(!profileurl.isEmpty() && !profileurl.equals(jsonObj.getString("ProfileImageURL"))){
                                String path = Environment.getExternalStorageDirectory()+"/TeamKonnect/ProfileImages/";
                                String fileName = profileurl.substring(profileurl.lastIndexOf('/') + 1, profileurl.length());
                                File photoFile = new File(path + fileName);
                                if(photoFile.exists())
                                    photoFile.delete();
                            }
                        }
                    }
                    long ptime = System.currentTimeMillis() - stime;
                    Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);
                    AppAllUsersHelper objUsrHelper = new AppAllUsersHelper(contxt);
                    objUsrHelper.addAllUsers_bulk(Lst_OfflineAllUsers);
                    ptime = System.currentTimeMillis() - stime;
                    Log.d("SyncProcess", "Time Elapsed - After Store : " + ptime);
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
