package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Pair;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.CaseDetails;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.classes.MobileSyncServices;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.AppAllJobsHelper;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppAssetsHelper;
import com.ixbevia.teamkonnect.database.AppAssignToHelper;
import com.ixbevia.teamkonnect.database.AppBusinessProject;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCaseDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppChecklistAssetsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuesRulesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestion;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistRules;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppCountryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppDepartmntHelper;
import com.ixbevia.teamkonnect.database.AppGroupsHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobPartsHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobStatusHelper;
import com.ixbevia.teamkonnect.database.AppJobTTLHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotifyGroup;
import com.ixbevia.teamkonnect.database.AppNotifyGroupUsers;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.AppProductsCategoryHelper;
import com.ixbevia.teamkonnect.database.AppProductsHelper;
import com.ixbevia.teamkonnect.database.AppProductsSubCategoryHelper;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.database.AppQuestionType;
import com.ixbevia.teamkonnect.database.AppQuotaionItemsHelper;
import com.ixbevia.teamkonnect.database.AppQuotationHeaderHelper;
import com.ixbevia.teamkonnect.database.AppQuotationManagerHelper;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoryHelper;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.database.AppUpdateContactHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUserGroupsHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.AppUsrTypeHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.database.classes.AssetsClass;
import com.ixbevia.teamkonnect.database.classes.AssignToClass;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.database.classes.DepartmentClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.database.classes.JobTTLClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskPriorityClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.database.classes.UserTypeClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import com.ixbevia.teamkonnect.pojo.BusinessProject;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CallStages;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistAssets;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistRules;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.NotifyGroup;
import com.ixbevia.teamkonnect.pojo.NotifyGroupUsers;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.pojo.QuestionType;
import com.ixbevia.teamkonnect.pojo.StringMap;
import com.ixbevia.teamkonnect.pojo.TaskFilters;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import com.ixbevia.teamkonnect.pojo.UserGroups;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.squareup.picasso.Picasso;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Background sync run: its pre and post steps, and the helpers that build the
 * request parameter lists sent to the server.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer>
{

    /**
     * Class-level notes. doInBackground returns a status code that onPostExecute maps to a
     * callback message. 1 means success and causes the stored sync dates to be advanced. 2 is also
     * reported as success, but only 1 advances the dates. 3 is returned when any exception escapes
     * the sync body. 4 means no network was available. 0 is the starting value and is reported as
     * a failure.
     */
    public static final String MODULE = "SyncProcess";

    /**
     * Every helper built in this class is constructed with this context. It must be set before any
     * service method runs.
     */
    private Context contxt;
    private SharedPreferences mpreferences;
    /**
     * TAG is static and every method overwrites it, so log prefixes from two SyncProcess instances
     * running at once can interleave. Treat TAG as a logging label only, not as per-instance
     * state.
     */
    public static String TAG = "";
    private ProgressDialog pd = null;
    private AppUserHelper usrHelperObj = null;
    /**
     * prevSyncDate and projectSyncDate stay empty when no user row exists for AppUtils.G_USERID.
     * In that case the empty string is sent as SyncDate by the FormUrl* helpers.
     */
    private String prevSyncDate = "";
    private String projectSyncDate = "";
    private boolean isFirstSync = false;
    private boolean showProgress = true;
    private boolean isProjectSync=false;
    private SyncListener syncCallback = null;
    private String androidId = "";

    /**
     * These lists hold the ids whose local update rows are removed after the server accepts an
     * upload. If a list is empty, a successful upload removes nothing.
     */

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
    /**
     * currentSyncDate is captured once in onPreExecute, before any request is sent. If it were
     * taken after the run, records changed on the server during the run could fall between the
     * stored date and the next SyncDate and be skipped.
     */
    private String currentSyncDate = "";

    /**
     * The user's stored sync dates and the device id are read here, on the constructing thread, so
     * every request built later in this run uses the same values. The flags chosen here fix
     * SyncType for the whole run: F when isFirstSync, else M when showProgress, else A.
     */
    public SyncProcess(Context contxt, boolean isFirstSync, boolean showProgress, SyncListener syncCallback, boolean isProjectSync) {
        this.contxt = contxt;

        usrHelperObj = new AppUserHelper(contxt);
        UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
        if (usrClassObj != null) {
            prevSyncDate = usrClassObj.getPrevSyncDt();
            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
            projectSyncDate = usrClassObj.getProjectSyncDate();
            Log.d(MODULE, TAG + "-  projectSyncDate -" + projectSyncDate);
        }
        // ANDROID_ID is sent as DevId in most parameter lists so the server can tell this device
        // apart from the user's other devices.
        androidId = Settings.Secure.getString(this.contxt.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.isFirstSync = isFirstSync;
        this.showProgress = showProgress;
        this.syncCallback = syncCallback;
        this.isProjectSync = isProjectSync;

        mpreferences = AppUtils.getAppPreference();
        // The site URL is copied into the global AppUtils.G_SITE_URL before any service runs, so
        // later calls can read it. If the key is missing it becomes an empty string; a failure
        // here is only printed and construction continues.
        try {
            AppUtils.G_SITE_URL = mpreferences.getString("Shared_SiteURL", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
        // This runs on the UI thread before doInBackground, so the progress dialog exists before
        // any network work starts.
        TAG = "onPreExecute-";
        Log.d(MODULE, TAG + " ");
        //initialize current sync date
        currentSyncDate = AppUtils.GetDateTime();
        //show a progress dialog when requested
        if (showProgress) {
            // The dialog is indeterminate and has no cancel listener. It is dismissed only in
            // onPostExecute.
            pd = ProgressDialog.show(contxt, "", "Synchronizing...", true);
        }
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground-";
        Log.d(MODULE, TAG + " ");
        int returnvalue = 0;
        long stime = 0;
        try {
            //check whether network is available or not
            if (AppUtils.isNetworkAvail(contxt)) {
                // The server time and bug-report settings calls are best effort. Their exceptions
                // are swallowed here so the main sync still runs, and they do not affect the
                // return code.
                try {
                    //Get current server time service
                    service_getCurrentUTCTime(FormParam_CurrentDate());
                    service_getBugReportSettings(FormParam_CurrentDate());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                //Store the date of this sync run in shared preferences
                SharedPreferences.Editor edit = mpreferences.edit();
                // The run start time is written to preferences even if the rest of the sync later
                // fails. It records the attempt, unlike prevSyncDate, which is advanced only on
                // success.
                edit.putString("SyncRunDateTime", currentSyncDate);
                edit.apply();

                // There are two paths. On a first sync the user device details are uploaded and
                // then every reference and data list is downloaded in full (SyncType F). Otherwise
                // local changes are uploaded first and only then is the delta service called.
                Log.d(MODULE, TAG + "-  isFirstSyncType -" + isFirstSync);
                //if first sync (First time for this user)
                if (isFirstSync) {
                    //Start create time1
                    stime = System.currentTimeMillis();
                    //set user as first time logged in
                    SharedPreferences.Editor edit1 = mpreferences.edit();
                    // UserLoggedIn is set before any download completes, so it stays true even if
                    // this first sync later throws.
                    edit1.putBoolean("UserLoggedIn", true);
                    edit1.apply();

                    //upload user device details in to cloud
                    uploadData_UserDeviceDetails(0, false);
                    /*Start calling webservices one after the other
                        before calling new webservice calc execution time
                     */
                    stime = execTimeLog(stime);//End_MenuItems
                    //get Task manager menu items (share hub, all tasks etc)
                    service_TaskManagerMenuItems(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_MenuItems
                    service_AllUsersList(FormUrlWithOSType());
                    stime = execTimeLog(stime);//End_AllUsersList
                    service_AzureStorageInfo(FormAzureStorageInfoUrl());
                    stime = execTimeLog(stime);//End_AzureStorageInfo
                    service_TaskGroupList(FormUrl_UID());
                    stime = execTimeLog(stime);//End_TaskGroupList
                    service_TaskMgrMenuItemsList(formParam_empty());//TaskMgrMenuItems
                    stime = execTimeLog(stime);//End_TaskMgrMenuItemsList
                    service_TaskMgrOrderByList(formParam_empty());//TaskMgrOrderByList
                    stime = execTimeLog(stime);//End_TaskMgrOrderByList
                    service_CaseDetailsList(FormUrlWithUID());//CaseDetails
                    stime = execTimeLog(stime);//End_CaseDetails
                    service1_UserTypesList(formParam_empty()); //UserTypes
                    stime = execTimeLog(stime);//End_UserTypes
                    service2_CustomerTypeList(FormUrl());//CustomerTypes
                    stime = execTimeLog(stime);//End_CustomerTypes
                    service3_DebtList(FormUrl());//DebtList
                    stime = execTimeLog(stime);//End_DebtList
                    service4_FilterTaskTypesList(formParam_empty());//FilterTaskTypesList
                    stime = execTimeLog(stime);//End_FilterTaskTypes
                    service5_SortByTypesList(formParam_empty());//SortByTypesList
                    stime = execTimeLog(stime);//End_SortByType
                    service6_CountyList(FormUrl());//CountyList
                    stime = execTimeLog(stime);//End_Counties
                    service7_JobtitlesList(FormUrl());//JobTitles
                    stime = execTimeLog(stime);//End_JobTitles
                    service8_BusinessCategoriesList(FormUrl());//BusinessCatg
                    stime = execTimeLog(stime);//End_BusinessCat
                    service9_PostcodesList(FormUrl());//PostCodes
                    stime = execTimeLog(stime);//End_Postcodes
                    service10_CountryList(FormUrl());//CountryList
                    stime = execTimeLog(stime);//End_Country
                    service11_TaskPriorityList(FormUrl());//TaskPriority
                    stime = execTimeLog(stime);//End_TaskPriority
                    service12_TaskStatusList(FormUrl());//TaskStatus
                    stime = execTimeLog(stime);//End_TaskStatus
                    service13_JobStatusList(FormUrl());//JobStatus
                    stime = execTimeLog(stime);//End_JobStatus
                    // This extra execTimeLog call has no service before it, so it logs an interval
                    // of about zero.
                    stime = execTimeLog(stime);
                    service15_TaskCategoryList(FormUrl());//TaskCatg
                    stime = execTimeLog(stime);//End_TaskCatg
                    service16_BusinessList(FormUrlWithUID());//BusinessList
                    stime = execTimeLog(stime);//End_BusinessList
                    service17_BusinessCategoryList(FormUrlWithUID());//BusinessCatgList
                    stime = execTimeLog(stime);//End_BusinessCatgList
                    service18_ContactList(FormUrlWithUID());//ContactList
                    stime = execTimeLog(stime);//End_ContactList
                    service19_QuotationManagerList(FormUrl());
                    stime = execTimeLog(stime);//End_QuotationManager
                    service20_QuotationHeadersList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_QuotationHeaders
                    service21_QuotationItemsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_QuotationItems
                    service22_ProductsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_Products
                    service23_ProductCategoryList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_ProductCategory
                    service24_ProductSubCategoryList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_ProductSubCategory
                    service25_JobsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_Jobs
                    service26_JobSharesList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_JobShares
                    service27_JobPartsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_JobParts
                    // The task list uses FormUrlNew, which sends the same keys as FormUrlWithUID.
                    service28_TaskList(FormUrlNew());
                    stime = execTimeLog(stime);//End_Tasks

                    service29_TaskSharesList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_TaskShares

                    service30_TaskTimeSheetList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_TaskTimeSheets

                    service31_SiteVisitsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_SiteVisits

                    service32_SiteVisitDetailsList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_SiteVisitDetails

                    service33_HistorywallList(FormUrlWithUID());
                    stime = execTimeLog(stime);//End_Historywall

                    service34_AssetsList(FormUrl());
                    stime = execTimeLog(stime);//End_Assets

                    service35_TaskCategoriesList(FormUrlWithUID());
                    stime = execTimeLog(stime);

                    //Video Call
                    service_VideoCallStatusList(FormUrlWithUID());
                    stime = execTimeLog(stime);

                    service_VideoAssistSupportList(FormUrlWithUID());
                    stime = execTimeLog(stime);

                    //Groups
                    service_Groups(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //UserGroups
                    service_UserGroups(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //project details
                    service_ProjectDetails(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectMembers
                    service_ProjectMembers(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectGroups
                    service_ProjectGroups(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectChatFileProject
                    service_ProjectChatFileProject(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectChatHistory
                    service_ProjectChatHistory(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectChatIndividuals
                    service_ProjectChatIndividuals(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //ProjectCategory
                    service_ProjectCategory(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ProjectCategoryFavourites
                    service_ProjectCategoryFavourites(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //QuestionType
                    service_QuestionType(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistQuestionTypeValues
                    service_ChecklistQuestionTypeValues(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistFieldType
                    service_ChecklistFieldType(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistRules
                    service_ChecklistRules(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //Checklist
                    service_Checklist(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistFields
                    service_ChecklistFields(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistFieldTypeValues
                    service_ChecklistFieldTypeValues(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistHeader
                    service_ChecklistHeader(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistQuestion
                    service_ChecklistQuestion(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistQuesRules
                    service_ChecklistQuesRules(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //Checklist Entry
                    service_ChecklistEntry(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //Checklist Entry Header
                    service_ChecklistEntryHeader(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistEntryQues
                    service_ChecklistEntryQues(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    service_CheckListEntryQuesMultiple(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    service_CheckListEntryQuestionSignatures(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistComments
                    service_ChecklistComments(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistNotes
                    service_ChecklistNotes(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistSignatures
                    service_ChecklistSignatures(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistTaskCoreMultiple
                    service_ChecklistTaskCoreMultiple(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistCoreValues
                    service_ChecklistCoreValues(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_ChecklistAssets
                    service_ChecklistAssets(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_TaskNotify

                    service_TaskNotify(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //StringMap
                    service_StringMap(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_CallStages
                    service_CallStages(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //service_BusinessProject
                    service_BusinessProject(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //CompanyCall
                    service_CompanyCall(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //CallDetails
                    service_CallDetails(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //CompanyCallInterest
                    service_CompanyCallInterest(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //NotifyGroups
                    service_NotifyGroups(FormUrlWithUID());
                    stime = execTimeLog(stime);
                    //NotifyGroupUsers
                    service_NotifyGroupUsers(FormUrlWithUID());
                    stime = execTimeLog(stime);

                    // Status 1 is set only after every first-sync call returns without throwing.
                    // Any failure jumps to a catch block and returns 3, so the sync dates are not
                    // advanced.
                    returnvalue = 1;
                }
                /*---------------If not first sync-------------*/
                else {
                    // Uploads run before the delta download. This lets the server include this
                    // device's new records in the updated list, and it keeps freshly downloaded
                    // rows from being overwritten by stale local ones. Some records come in
                    // parent/child pairs, such as project then members, checklist entry then
                    // header, and images before the rows that reference them. These appear parent
                    // first; keep that order when adding uploads.
                    writeStartSyncLog();

                    //Upload new local records to the cloud
                    uploadData_business();
                    uploadData_businessCat();
                    uploadData_Contact();
                    uploadData_Job();
                    uploadData_JobShares();

                    uploadData_UserCallComments();

                    uploadData_ProjectInformation();
                    uploadData_ProjectMembers();
                    uploadData_ProjectGroups();
                    uploadData_ProjectChatHistory();
                    uploadData_IndividualChatHistory();
                    uploadData_Task();
                    uploadData_TaskCat();
                    uploadData_CompanyVisits();
                    uploadData_CompanyVisitDetails();
                    uploadData_WorkSignOffImages();
                    uploadData_TaskTimeSheet();
                    uploadData_HistoryWall_Images();
                    uploadData_Comment();
                    uploadData_ProjectCategory();
                    uploadData_ProjectCategoryFavourite();
                    uploadData_ChecklistEntry();
                    uploadData_ChecklistEntryHeader();
                    uploadData_TaskChecklistImages();
                    uploadData_TaskChecklist();
                    uploadData_ChecklistTaskEntryMultpleValues();
                    uploadData_ChecklistQuestionSignImages();
                    uploadData_CheckListEntryQuestionSignatures();
                    uploadData_ChecklistComments();
                    uploadData_ChecklistSignImages();
                    uploadData_ChecklistSignatures();
                    uploadData_ChecklistCoreValues();
                    uploadData_ChecklistTaskCoreMultpleValues();
                    uploadData_TaskNotify();
                    uploadData_TaskShares();
                    uploadData_CompanyCall();
                    uploadData_CompanyCallInterest();
                    uploadData_CallDetails();
                    /*
                    Call all services for syncing all data
                     */
                    returnvalue = service_updatedServiceList(FormUrlNewSync());
                    // Device details are uploaded after the delta download so the result code of
                    // this run can be reported along with them.
                    uploadData_UserDeviceDetails(returnvalue, true);
                    //Webservice to check the user remote wipe status on current device
                    service_checkUserRemoteWipe(FormParam_CheckRemoteWipe());
                    service_checkUserExportMobileDB(FormParam_CheckRemoteWipe());
                    writeEndSyncLog();
                }
            } else {
                // With no network nothing is uploaded or downloaded. Status 4 gives a distinct
                // "Internet is unavailable" message.
                returnvalue = 4;
                Log.d(MODULE, TAG + "Internet is unavailable.Check your settings.");
            }
        }
        catch (UnsupportedEncodingException e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        catch (UnknownHostException e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        catch (ConnectException e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        catch (IOException e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        catch (RuntimeException e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        catch (Exception e) {
            returnvalue = 3;
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {
        TAG = "onPostExecute-";
        Log.d(MODULE, TAG + " ");

        // A project-only sync advances just the project sync date. A full sync advances both dates
        // to the same currentSyncDate, so the next FormUrlWithUIDProject and FormUrlWithOSType
        // requests start from the same point as FormUrl.
        if (this.isProjectSync) {
            if (result == 1) {
                // Dates are written only when the result is exactly 1. On failure the old dates
                // stay, so the next run requests the same window again rather than losing changes.
                usrHelperObj.updateUserProjectSyncDate(AppUtils.G_USERID, currentSyncDate);
                Log.d(MODULE, TAG + " - Project Syncdate updated for all sync");

            } else {
                Log.d(MODULE, TAG + " - Sync failure (or) Sync not needed");
            }

        } else {
            //if success update previous sync date(Prevsyncdate field)
            if (result == 1) {
                usrHelperObj.updateUserPrevsyncDt(AppUtils.G_USERID, currentSyncDate);
                Log.d(MODULE, TAG + " - Sync Success");
                //After all sync success, store project sync date as current sync date
                usrHelperObj.updateUserProjectSyncDate(AppUtils.G_USERID, currentSyncDate);
                Log.d(MODULE, TAG + " - Project Syncdate updated for all sync");
            } else {
                Log.d(MODULE, TAG + " - Sync failure (or) Sync not needed");
            }

        }

        //close the progress (if any)
        try {
            // Dismissing can fail if the activity that owns the dialog has gone away. The
            // exception is swallowed so the callback below still runs.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (result == 1 || result == 2) {
            // syncCallback is called without a null check; a caller must always pass a listener.
            syncCallback.onSyncProcessCompleted(true, "Success!");
        } else if (result == 4) {
            syncCallback.onSyncProcessCompleted(false, "Internet is unavailable.\nCheck your settings.!");
        } else {
            syncCallback.onSyncProcessCompleted(false, "Sync failure!");
        }
        super.onPostExecute(result);
    }

    /**
     * This list sends UserId with a lowercase d, unlike UserID in the other builders. It sends no
     * SyncDate, so the task-group list is always requested without a date filter.
     */
    public List<Pair<String, String>> FormUrl_UID() {
        TAG = "FormUrlAllJobs";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        // The initial capacity of 2 is only a hint. The list grows to hold the four or five pairs
        // added.
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("OSType", "1"));

            // The same SyncType rule appears in every builder: F for a first sync, M for a manual
            // sync that shows progress, A for a background one. Change all copies together.
            if (isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<>("DevId", androidId));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * This is the usual per-user delta request. Example for a background run: UserID, SyncDate set
     * to prevSyncDate, OSType "1", SyncType "A", DevId.
     */
    public List<Pair<String, String>> FormUrlWithUID() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
            Log.d(MODULE, TAG + " " + prevSyncDate);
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
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * This is the same as FormUrlWithUID but uses projectSyncDate. After a project-only sync it
     * can be later than prevSyncDate.
     */
    public List<Pair<String, String>> FormUrlWithUIDProject() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", projectSyncDate));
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
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * There is no user id, so these calls fetch shared reference lists filtered only by date and
     * sync type.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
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
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }

    /**
     * Only UserName and OSType are sent, with no sync date or device id, so the storage info is
     * fetched whole on every call.
     */
    public List<Pair<String, String>> FormAzureStorageInfoUrl() {
        TAG = "FormAzureStorageInfoUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("UserName", AppUtils.G_USERNAME));
            nameValuePair.add(new Pair<>("OSType", "1"));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }


    /**
     * Despite its name this also sends projectSyncDate, SyncType and DevId. It has no user id, and
     * it is used for the all-users list.
     */
    public List<Pair<String, String>> FormUrlWithOSType() {
        TAG = "FormUrlWithOSType";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("SyncDate", projectSyncDate));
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
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }


    public List<Pair<String, String>> FormUrlNew() {
        TAG = "FormUrlNew";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = null;
        nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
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
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }

        return nameValuePair;
    }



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


    /**
     * Syncs data with the server. Its service routines call the server for
     * reference lists (departments, filters, sort options, counties, job titles,
     * categories, postcodes and countries), parse the JSON reply and store the
     * results in the local database.
     */

    /**
     * In this method we fetch the department list
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service3_DebtList(List<Pair<String, String>> Params)
            throws Exception {
        // TAG is a static field shared by every instance and reassigned at each stage, so log
        // prefixes show whichever step last set it, not necessarily this method.
        TAG = "service3_DebtList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for department class
        ArrayList<DepartmentClass> Lst_OfflineDeptmnt = new ArrayList<DepartmentClass>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        // The endpoint is built from the global site root, so all sync calls follow whatever
        // AppUtils.G_SITE_URL holds when this runs.
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListDept";
        System.out.println("Str_OfflineDeptmntList Url - " + Str_Url);
        // The reply comes back as raw text. The markers "UH" and "INA" are reported as a host
        // failure below, and anything else goes to the JSON parser.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("OfflineDeptmnt List Response is - " + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // Both the UH and INA markers raise the same unknown-host RuntimeException, so callers
            // cannot tell them apart from the message prefix alone.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                // This is thrown unchecked and not caught here, so it aborts this service routine
                // and propagates to whoever invoked it.
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                // Any other rejected reply raises a separate exception prefix, which lets callers
                // tell server errors from connectivity errors.
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            try {
                // From here on log lines carry the response-stage tag instead of the method tag.
                TAG = "OfflineDeptmnt List Response";
                // A body that is not a JSON array, such as an object or an HTML error page, throws
                // JSONException and lands in the catch below.
                JSONArray jsonArray = new JSONArray(Str_Response);
                // Nothing is written for an empty array, so the existing department rows stay as
                // they were.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws JSONException when a key is absent. A single incomplete
                        // record therefore abandons the whole batch, because the insert only runs
                        // after the loop.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Add to department class object
                        DepartmentClass objDeptmntCls = new DepartmentClass(
                                jsonObj.getString("DepartmentID"),
                                jsonObj.getString("DepartmentName"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"),
                                jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"),
                                jsonObj.getString("DeletedFlag"));
                        // Rows are collected in memory first so the database sees either the full
                        // batch or nothing from this reply.
                        Lst_OfflineDeptmnt.add(objDeptmntCls);
                    }
                    // Insert departments to database
                    AppDepartmntHelper objDeptmntHelper = new AppDepartmntHelper(
                            contxt);
                    // This appends through the bulk helper and no table clear happens here.
                    // Whether duplicates are replaced depends on AppDepartmntHelper.
                    objDeptmntHelper.addDepartmnt_bulk(Lst_OfflineDeptmnt);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                // A parse failure is logged and swallowed, so the method returns normally with
                // nothing stored. Only connection failures reach the caller as exceptions.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }
    }// end service3_DebtList method

    /**
     * In this method we fetch the filter type list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service4_FilterTaskTypesList(List<Pair<String, String>> Params)
            throws Exception {

        // Same flow as the department sync, except that the stored table is cleared before the new
        // rows are written.
        TAG = "service4_FilterTaskTypesList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for filter type list class
        ArrayList<TMFilterTypeClass> Lst_TMFilter = new ArrayList<TMFilterTypeClass>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListFilterTaskTypes";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        // Same call shape as the other routines: the POST-style flag value 1, the name/value
        // params and no extra body.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // The UH and INA markers map to the unknown-host exception, and every other rejected
            // value maps to the server-response exception.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            try {
                // Log lines after this point use the response-stage tag.
                TAG = "TMFilterTypeList Response";
                // Anything other than a JSON array raises JSONException and skips storing.
                JSONArray jsonArray = new JSONArray(Str_Response);
                // The old filter rows are removed only inside this branch, so an empty reply keeps
                // the previous list instead of wiping it.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Add to filter type list class object
                        TMFilterTypeClass tmmenu = new TMFilterTypeClass();
                        // All three fields are read as strings, including SortOrder, so any
                        // ordering is whatever the helper does with text values.
                        tmmenu.setFilterId(jsonObj.getString("FilterId"));
                        tmmenu.setFilterName(jsonObj.getString("FilterName"));
                        tmmenu.setSortOrder(jsonObj.getString("SortOrder"));
                        // The list is only filled here. The table is touched after every element
                        // has parsed, so a bad element leaves the old data intact.
                        Lst_TMFilter.add(tmmenu);
                    }
                    // 3.Store the filter type list in the database
                    TMFilterTypeHelper tmfilter_helper = new TMFilterTypeHelper(
                            contxt);
                    // delete earlier stored records
                    tmfilter_helper.removeTableRecords("tmfiltertype");
                    // add new records
                    tmfilter_helper.addFilterTypeList(Lst_TMFilter);

                } else if (jsonArray.length() == 0) {
                    // An empty array is logged only, and the stored filter list is left unchanged.
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                // Parse errors are swallowed. If one happens after removeTableRecords has run, it
                // cannot be from this reply's parsing, because parsing finishes before the delete.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// End the method service4_FilterTaskTypesList

    /**
     * In this method we fetch the Sort by type list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service5_SortByTypesList(List<Pair<String, String>> Params)
            throws Exception {

        // Mirrors the filter routine: parse everything first, then clear the table and insert.
        TAG = "service5_SortByTypesList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for Sort By type list class
        ArrayList<TMSortByClass> Lst_TMSort = new ArrayList<TMSortByClass>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListSortByTypes";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        // Failures and the UH/INA markers are handled below in the same way as the other services.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // The two markers raise the unknown-host exception. Any other rejected reply raises
            // the server-response one.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            try {
                // Later log lines carry the response tag instead of the method name.
                TAG = "LoadTMSortByList Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // The delete-then-insert happens only for a non-empty array, so an empty reply
                // preserves the earlier sort options.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Add to Sort By type list class object
                        TMSortByClass tmsort = new TMSortByClass();
                        // A missing SortById, SortByName or SortOrder key throws and discards the
                        // entire list, leaving the stored table as it was.
                        tmsort.setSortById(jsonObj.getString("SortById"));
                        tmsort.setSortByName(jsonObj.getString("SortByName"));
                        tmsort.setSortOrder(jsonObj.getString("SortOrder"));
                        Lst_TMSort.add(tmsort);
                    }
                    // 3.Store the sort by type list in the database
                    TMSortByHelper tmsort_helper = new TMSortByHelper(contxt);
                    // delete earlier stored records
                    tmsort_helper.removeTableRecords("tmsortby");
                    // add new records
                    tmsort_helper.addSortByList(Lst_TMSort);

                } else if (jsonArray.length() == 0) {
                    // Empty replies are logged only.
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }

            } catch (JSONException e) {
                // A malformed reply is logged and the method returns normally.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// End the method service5_SortByTypesList

    /**
     * In this method we fetch the county list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    @SuppressWarnings("deprecation")
    private void service6_CountyList(List<Pair<String, String>> Params)
            throws Exception {
        // County sync appends through the bulk helper and does not clear the table first.
        TAG = "service6_CountyList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for county list class
        ArrayList<County> Lst_OfflineCounty = new ArrayList<County>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListCountyDetails";
        System.out.println("Str_OfflineCountyList Url - " + Str_Url);
        // The response is tested against null and the two host-failure markers before any parsing.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("OfflineCounty List Response is - " + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // UH or INA means the host could not be reached, and an exception is raised instead of
            // returning silently.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {

            try {
                // The log tag switches to the response stage here.
                TAG = "OfflineCounty List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // With zero elements nothing is inserted and the stored counties remain.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element needs all nine keys. A missing one throws JSONException and
                        // nothing from this reply is stored.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Add to county class object
                        County objCountyCls = new County(
                                jsonObj.getString("CountyID"),
                                jsonObj.getString("CountyName"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"),
                                jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"),
                                jsonObj.getString("DeletedFlag"));
                        // Rows are buffered so that the insert runs once with the complete list.
                        Lst_OfflineCounty.add(objCountyCls);
                    }

                    // Insert counties to database
                    AppCountyHelper objCountyHelper = new AppCountyHelper(
                            contxt);
                    // How repeated IDs are treated is left to AppCountyHelper, because this
                    // routine never clears the table.
                    objCountyHelper.addCounty_bulk(Lst_OfflineCounty);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }

            } catch (JSONException e) {
                // A JSON failure is logged only, and the caller sees a normal return.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// End the method service6_CountyList

    /**
     * In this method we fetch the job titles list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service7_JobtitlesList(List<Pair<String, String>> Params)
            throws Exception {
        // Job titles follow the append-only bulk pattern used for departments and counties.
        TAG = "service7_JobtitlesList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for job title list class
        ArrayList<JobTTLClass> Lst_OfflineJobTTL = new ArrayList<JobTTLClass>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListJobtitles";
        System.out.println("Str_OfflineJobTTLList Url - " + Str_Url);
        // Connection failures come back as marker strings rather than exceptions and are converted
        // just below.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("Str_OfflineJobTTL List Response is - "
                + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // Both host markers lead to the same unknown-host RuntimeException.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {

            try {
                // The log tag changes to the response stage.
                TAG = "Str_OfflineJobTTL List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // An empty array leaves the existing job titles in place.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The title text is read from the JobTitle key, and the ID from
                        // JobTitleID. Both must be present, or the batch is dropped.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Add to job title list class object
                        JobTTLClass objJobTTLCls = new JobTTLClass(
                                jsonObj.getString("JobTitleID"),
                                jsonObj.getString("JobTitle"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"),
                                jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"),
                                jsonObj.getString("DeletedFlag"));
                        Lst_OfflineJobTTL.add(objJobTTLCls);
                    }
                    // Insert job titles to database
                    AppJobTTLHelper objjobTTlHelper = new AppJobTTLHelper(
                            contxt);
                    // One bulk insert per reply, and only after every element has parsed.
                    objjobTTlHelper.addJobTTL_bulk(Lst_OfflineJobTTL);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }

            } catch (JSONException e) {
                // Parse errors are logged and swallowed.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// End the method service7_JobtitlesList

    /**
     * In this method we fetch the business category list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service8_BusinessCategoriesList(
            List<Pair<String, String>> Params) throws Exception {
        // Categories use the same append-only bulk flow, with no table clear before the insert.
        TAG = "service8_BusinessCategoriesList-";
        Log.d("SyncProcess", TAG + " ");
        // Declare the list for category class
        ArrayList<CategoryClass> Lst_OfflineCategory = new ArrayList<CategoryClass>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineCategories";
        System.out.println("Str_OfflineCategoryList Url - " + Str_Url);
        // The same request shape is used as for the other lists.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("OfflineCategory List Response is - "
                + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // The UH and INA markers turn into the unknown-host exception for the caller.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            try {
                // Later log lines use the response tag.
                TAG = "OfflineCategory List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // A zero-length reply writes nothing and keeps prior categories.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // All nine keys are required per element. A missing key drops the whole
                        // reply.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Add to category list class object
                        CategoryClass objCategoryCls = new CategoryClass(
                                jsonObj.getString("CategoryID"),
                                jsonObj.getString("CategoryName"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"),
                                jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"),
                                jsonObj.getString("DeletedFlag"));
                        Lst_OfflineCategory.add(objCategoryCls);
                    }
                    // Insert categories to database
                    AppCategoryHelper objCatgryHelper = new AppCategoryHelper(
                            contxt);
                    // The insert runs only after the full list has parsed.
                    objCatgryHelper.addCategory_bulk(Lst_OfflineCategory);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                // A malformed JSON reply is logged and the method returns normally.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// end service8_BusinessCategoriesList method

    /**
     * In this method we fetch the postcode list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service9_PostcodesList(List<Pair<String, String>> Params)
            throws Exception {
        // Postcodes use a different record shape from the other lists: seven fields, with key
        // names of their own.
        TAG = "service9_PostcodesList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for postcode class
        ArrayList<Postcode> Lst_OfflinePostCode = new ArrayList<Postcode>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListPostcodes";
        System.out.println("Str_OfflinePostCodeList Url - " + Str_Url);
        // The same request shape and marker handling are used as elsewhere.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("OfflinePostCode List Response is - "
                + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // Host-failure markers raise the unknown-host exception.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {
            try {
                // The log tag switches to the response stage.
                TAG = "OfflinePostCode List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // An empty reply leaves stored postcodes untouched.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The keys must match the server exactly as written here, including
                        // ModifedOn. The third constructor argument is always passed as an empty
                        // string and is not read from the reply.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Add to postcode class object
                        Postcode objPostCodeCls = new Postcode(
                                jsonObj.getString("ID"),
                                jsonObj.getString("Postcode"), "",
                                jsonObj.getString("CreatedOn"),
                                jsonObj.getString("IsDeleted"),
                                jsonObj.getString("ModifedOn"),
                                jsonObj.getString("ModifiedBy"));
                        // Buffered so that the bulk insert sees only a fully parsed batch.
                        Lst_OfflinePostCode.add(objPostCodeCls);
                    }

                    // Insert postcodes to database
                    AppPostCodeHelper objPostCodeHelper = new AppPostCodeHelper(
                            contxt);
                    // Appends through the bulk helper, and no clear happens first.
                    objPostCodeHelper.addPostCode_bulk(Lst_OfflinePostCode);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }
            } catch (JSONException e) {
                // Parse errors are logged and swallowed.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// end service9_PostcodesList method

    /**
     * In this method we fetch the country list data from the service
     *
     * @param Params -- Holds the array list of Parameters with name/value pair
     */
    private void service10_CountryList(List<Pair<String, String>> Params)
            throws Exception {
        // Countries follow the same append-only bulk pattern as counties.
        TAG = "service10_CountryList-";
        Log.d("SyncProcess", TAG + " ");

        // 0.Declare the object for country class
        ArrayList<Country> Lst_OfflineCountry = new ArrayList<Country>();

        // 1.Call the service and acquire the response
        // Initialize the built in connection helper object
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListCountryDetails";
        System.out.println("Str_OfflineCountryList Url - " + Str_Url);
        // The reply is checked for null and for the host-failure markers before parsing.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
                1, Params, null);
        System.out.println("OfflineCountry List Response is - " + Str_Response);

        // 2.Process the response
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            // UH or INA raises the unknown-host exception.
            if (Str_Response.equals("UH")
                    || Str_Response.equals("INA")) {
                Log.e("SyncProcess",
                        TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                                + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + Str_Response + ")");
            }
        } else {

            try {
                // Log lines after this point carry this response tag.
                TAG = "OfflineCounty List Response";
                JSONArray jsonArray = new JSONArray(Str_Response);
                // Zero elements means no insert, so the earlier country rows remain.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every element needs CountryID, CountryName and the seven audit keys, or
                        // the whole reply is dropped.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Add to country class object
                        Country objCountyCls = new Country(
                                jsonObj.getString("CountryID"),
                                jsonObj.getString("CountryName"),
                                jsonObj.getString("CreatedBy"),
                                jsonObj.getString("CreatedDate"),
                                jsonObj.getString("ModifiedBy"),
                                jsonObj.getString("ModifiedDate"),
                                jsonObj.getString("DeletedBy"),
                                jsonObj.getString("DeletedDate"),
                                jsonObj.getString("DeletedFlag"));
                        Lst_OfflineCountry.add(objCountyCls);
                    }

                    // Insert countries to database
                    AppCountryHelper objCountryHelper = new AppCountryHelper(
                            contxt);
                    // The single bulk insert runs after the loop completes.
                    objCountryHelper.addCountry_bulk(Lst_OfflineCountry);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                }

            } catch (JSONException e) {
                // JSON failures are logged only, and the method returns normally.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }

        }
    }// End the method service10_CountryList

	/**
	 * Sync task. The service methods download offline reference lists from the
	 * server, parse the JSON responses and store them in the local database.
	 */


	//Task priority services
	// Offline TaskPriorty list service
	private void service11_TaskPriorityList(List<Pair<String, String>> Params)
			throws Exception {
		// TAG is set twice per call: once here for the request phase, and again to the response
		// name before parsing. Exception logs therefore name the phase that failed.
		TAG = "service11_TaskPriorityList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskPriorityClass> Lst_OfflineTaskP = new ArrayList<TaskPriorityClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineListPriority";
		System.out.println("Str_OfflineContactList Url - " + Str_Url);
		// The same request shape is used by every service method: the shared site URL plus an
		// endpoint, the literal 1, the caller's parameter pairs and null. Only the endpoint path
		// differs between methods.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskPriority List Response is - "
				+ Str_Response);

		// Only null, "UH" and "INA" are treated as failures here. Any other text, including an
		// error page, goes on to the JSON parser. If that text is not a JSON array, it ends in the
		// JSONException handler below.
		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// "UH" and "INA" are raised as an unchecked RuntimeException with the
			// UNKNOWN_HOST_EXCEPTION prefix. They leave this method and skip the database write,
			// so the caller sees them.
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				// This message carries the SERVER_UNKNOWN_RESPONSE_EXCEPTION prefix and the raw
				// response text, so callers can tell it apart from the host failure above.
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			// A JSONException from parsing or from any missing key is caught here, logged, and not
			// rethrown. The method then returns normally and stores nothing, because the bulk
			// insert runs only after every element has parsed.
			try {
				TAG = "OfflineTaskPriority List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				// An empty array only logs its size. Nothing is written to the database, and
				// existing rows are not cleared.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Every field is read with getString, so each key must be present in each
						// element. The spelling "ModifedOn" is the key the response uses,
						// alongside "ModifiedBy".
						TaskPriorityClass objTaskPCls = new TaskPriorityClass(
								jsonObj.getString("ID"), jsonObj.getString("Priority"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifedOn"),jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskP.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskPriorityHelper objTaskPHelper = new AppTaskPriorityHelper(contxt);
					// All rows go to the helper in one bulk call, after the whole array has
					// parsed. A single bad element means no rows from this response are stored.
					objTaskPHelper.addTaskPriority_bulk(Lst_OfflineTaskP);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskPriority service ends here

	//Task status services
	// OfflineTaskStatus list service
	private void service12_TaskStatusList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service12_TaskStatusList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskStatusClass> Lst_OfflineTaskS = new ArrayList<TaskStatusClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskStatus";
		System.out.println("Str_OfflineTaskStatusList Url - " + Str_Url);
		// Same request shape as the priority list. Only the OfflineTaskStatus endpoint differs.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskStatus List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineTaskStatus List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The arguments are in the same order as TaskPriorityClass, with
						// "TaskStatus" as the name field.
						TaskStatusClass objTaskPCls = new TaskStatusClass(
								jsonObj.getString("ID"), jsonObj.getString("TaskStatus"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifedOn"),jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskS.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskStatusHelper objTaskSHelper = new AppTaskStatusHelper(contxt);
					objTaskSHelper.addTaskStatus_bulk(Lst_OfflineTaskS);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskStatus service ends here

	//Job status services
	// OfflineJobStatus list service
	private void service13_JobStatusList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service13_JobStatusList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobStatusClass> Lst_OfflineJobStatus = new ArrayList<JobStatusClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineJobStatus";
		System.out.println("Str_OfflineJobStatus Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineJobStatus List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineJobStatus List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The argument order here differs from the task priority and status lists:
						// IsDeleted comes before ModifedOn, and ModifiedBy comes last. It must
						// match the JobStatusClass constructor, not the other lists.
						JobStatusClass objQMCls = new JobStatusClass(jsonObj.getString("ID"),
								jsonObj.getString("JobStatus"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("IsDeleted"), jsonObj.getString("ModifedOn"), jsonObj.getString("ModifiedBy"));
						Lst_OfflineJobStatus.add(objQMCls);
					}

					// Store value into Database
					AppJobStatusHelper objHelper = new AppJobStatusHelper(contxt);
					objHelper.addJobStatus_bulk(Lst_OfflineJobStatus);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineJobStatus service ends here

	//Assign to services
	// OfflineAssignedToList list service
	private void service14_AssignedToList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service14_AssignedToList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<AssignToClass> Lst_OfflineAssignTo = new ArrayList<AssignToClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineAssignedToList";
		System.out.println("Str_OfflineAssignToList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineAssignTo List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineAssignTo List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// AssignToClass is keyed by "UserID" rather than "ID", and uses the
						// Date/DeletedFlag field naming. All seventeen keys are required in each
						// element.
						AssignToClass objaToCls = new AssignToClass(
								jsonObj.getString("UserID"), jsonObj.getString("Title"),
								jsonObj.getString("FirstName"), jsonObj.getString("Surname"),
								jsonObj.getString("UserTypeID"), jsonObj.getString("UserName"),
								jsonObj.getString("EmailID"),
								jsonObj.getString("JobTitleID"),
								jsonObj.getString("DepartmentID"),
								jsonObj.getString("PhoneNo"),
								jsonObj.getString("CreatedDate"),jsonObj.getString("CreatedBy"),
								jsonObj.getString("ModifiedDate"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("DeletedFlag"),
								jsonObj.getString("DeletedDate"),
								jsonObj.getString("DeletedBy"));
						Lst_OfflineAssignTo.add(objaToCls);
					}

					// Store value into Database
					AppAssignToHelper obja2Helper = new AppAssignToHelper(contxt);
					obja2Helper.addAssignTo_bulk(Lst_OfflineAssignTo);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineAssignTo service ends here

	//Task category services
	// OfflineTaskCategory list service
	private void service15_TaskCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service15_TaskCategoryList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskCategoryClass> Lst_OfflineTaskCat = new ArrayList<TaskCategoryClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskCategory";
		System.out.println("Str_OfflineTaskCategoryList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskCategory List Response is - "
				+ Str_Response);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineTaskCategory List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// CreatedBy is passed second after the name here, unlike the priority and
						// status lists, which have no CreatedBy field.
						TaskCategoryClass objTaskPCls = new TaskCategoryClass(
								jsonObj.getString("ID"), jsonObj.getString("CategoryName"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifedOn"),
								jsonObj.getString("IsDeleted"));
						Lst_OfflineTaskCat.add(objTaskPCls);
					}

					// Store value into Database
					AppTaskCategoryHelper objTaskCHelper = new AppTaskCategoryHelper(contxt);
					objTaskCHelper.addTaskCategory_bulk(Lst_OfflineTaskCat);

				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		}
	}
	// OfflineTaskCategory service ends here

	//Business services
	// Offline Business list service
	private void service16_BusinessList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service16_BusinessList-";
		Log.d("SyncProcess", TAG + " ");

		// The start time is taken before the request, so "After Download" includes the network
		// call. "After Store" includes download, parsing and the bulk insert together.
		long stime = System.currentTimeMillis();

		ArrayList<CompanyClass> Lst_OfflineBusiness = new ArrayList<CompanyClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineBusiness";
		System.out.println("Str_OfflineBusinessList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineBusiness List Response is - "
				+ Str_Response);
		// The elapsed time is logged even when the response turns out to be a failure and the
		// method throws next.
		long ptime = System.currentTimeMillis() - stime;
		Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineBusiness List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The literal "" arguments fill constructor positions that this response
						// does not supply: one after Address2, and three after LinkedIN. Their
						// positions must stay aligned with the CompanyClass constructor.
						CompanyClass objCompanyCls = new CompanyClass(
								jsonObj.getString("CompanyID"),jsonObj.getString("AccountManagerID"),
								jsonObj.getString("Address1"), jsonObj.getString("Address2"),
								"", jsonObj.getString("CompanyName"),
								jsonObj.getString("CountryID"),
								jsonObj.getString("CountyID"),
								jsonObj.getString("CustomerTypeID"),
								jsonObj.getString("EmailID"),
								jsonObj.getString("FaceBook"),
								jsonObj.getString("FaxNo"),
								jsonObj.getString("GooglePlus"),
								jsonObj.getString("Latitude"),
								jsonObj.getString("Longitude"),
								jsonObj.getString("LinkedIN"), "",
								"", "",
								jsonObj.getString("ParentCompanyID"),
								jsonObj.getString("PhoneNo"), jsonObj.getString("PostCode"),
								jsonObj.getString("Suppliers"), jsonObj.getString("Twitter"),
								jsonObj.getString("UserID"), jsonObj.getString("Website"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedDate"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedDate"),
								jsonObj.getString("DeletedBy"), jsonObj.getString("DeletedDate"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineBusiness.add(objCompanyCls);
					}

					// Store value into Database
					AppCompanyHelper objCompanyHelper = new AppCompanyHelper(contxt);
					objCompanyHelper.addCompany_bulk(Lst_OfflineBusiness);

					// Measured from the same start time as the download figure, so the store cost
					// alone is the difference between the two logged values. For example, 1200 ms
					// after download and 3000 ms after store means 1800 ms went to parsing and
					// storing.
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
	// Offline Business service ends here

	//Business category services
	// Offline CompanyCategoryList service
	private void service17_BusinessCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service17_BusinessCategoryList-";
		Log.d("SyncProcess", TAG + " ");

		long stime = System.currentTimeMillis();

		ArrayList<CompanyCategoryClass> Lst_OfflineCompCatgry = new ArrayList<CompanyCategoryClass>();

		String Str_Response;
		ConnectionUtil objConn = new ConnectionUtil();

		// The endpoint path is spelled "ListOfflieClientCategory". It must match the server
		// exactly as written.
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflieClientCategory";
		System.out.println("Str_OfflineCompCategoryList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineCompCategory List Response is - "
				+ Str_Response);
		long ptime = System.currentTimeMillis() - stime;
		Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);

		if (Str_Response == null || Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
						+ "Unable to find host(" + Str_Response + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
								+ "error response received from the server("
								+ Str_Response + ")");
			}
		} else {
			try {
				TAG = "OfflineCompCategory List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Each element is a CompanyID/CategoryID pair, so one company may appear
						// once per category it belongs to.
						CompanyCategoryClass objCompCatgryCls = new CompanyCategoryClass(
								jsonObj.getString("CompanyID"), jsonObj.getString("CategoryID"));
						Lst_OfflineCompCatgry.add(objCompCatgryCls);
					}

					// Store value into Database
					AppCompanyCatgryHelper objCompCatgryHelper = new AppCompanyCatgryHelper(contxt);
					// The pairs are stored in one bulk call, with the same all-or-nothing
					// behaviour on a parse failure as the other lists.
					objCompCatgryHelper.addCompanyCatgry_bulk(Lst_OfflineCompCatgry);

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


	
	/** Contact List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service18_ContactList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service18_ContactList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ContactClass> Lst_OfflineContact = new ArrayList<ContactClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflieContact";
		
		System.out.println("Str_OfflineContactList Url - " + Str_Url);
		// The second argument 1 and the null last argument select the request mode of the
		// connection helper. Params is passed through unchanged as the request parameters.
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineContact List Response is - " + Str_Response);
		// "UH" and "INA" are sentinel strings returned by the connection helper instead of a body.
		// Any other non-null value is treated as a JSON array.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineContact List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ContactClass objContactCls;
				// An empty array is a valid reply meaning nothing to sync. It is only logged, and
				// the helper is never opened.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// getString throws JSONException if any listed key is absent, so one
						// incomplete record stops the loop and nothing from this response is
						// stored.
						objContactCls = new ContactClass(jsonObj.getString("ContactID"), jsonObj.getString("UserID"),
								jsonObj.getString("CompanyID"),jsonObj.getString("Title")
								,jsonObj.getString("FirstName"),jsonObj.getString("Surname"),jsonObj.getString("DepartmentID"),jsonObj.getString("PhoneNo")
								,jsonObj.getString("JobTitleID"),jsonObj.getString("EmailID"),jsonObj.getString("FaxNo"),jsonObj.getString("IsPrimaryContact")
										,jsonObj.getString("MobileNo"),jsonObj.getString("Unsubscribe"),jsonObj.getString("CreatedBy")
										,jsonObj.getString("CreatedDate"),jsonObj.getString("ModifiedBy"),jsonObj.getString("ModifiedDate")
										,jsonObj.getString("DeletedBy"),jsonObj.getString("DeletedDate"),jsonObj.getString("DeletedFlag"));
						Lst_OfflineContact.add(objContactCls);
					}
					// The bulk insert runs only after every element has parsed. This makes storage
					// all-or-nothing per response: a parse failure leaves the local contact table
					// as it was.
					AppContactHelper objContactHelper = new AppContactHelper(contxt);
					objContactHelper.addContact_bulk(Lst_OfflineContact);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				// A malformed body is logged and swallowed rather than rethrown, so the caller
				// carries on as if the sync succeeded with no rows.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity failures propagate as RuntimeException so the caller can stop the
			// remaining sync steps. The sentinel is embedded in the message.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			// Reached only when the response is neither a body nor one of the two sentinels.
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Quotation Manager List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service19_QuotationManagerList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service19_QuotationManagerList-";
		Log.d("SyncProcess", TAG + " ");
		
		// Each record must carry all twenty-two keys read below, or the whole batch is dropped.
		ArrayList<QuotationManagerClass> Lst_OfflineQuatationManager = new ArrayList<QuotationManagerClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationManager";
		
		System.out.println("Str_OfflineQuotationManager Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationManager List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationManager List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationManagerClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						objQMCls = new QuotationManagerClass(jsonObj.getString("QuotationID"), 
								jsonObj.getString("QuotationNo"), jsonObj.getString("QuotationDate"), jsonObj.getString("CompanyID")
								, jsonObj.getString("ContactID"),jsonObj.getString("TemplateID"),jsonObj.getString("StyleID"),jsonObj.getString("DeletedFlag")
								,jsonObj.getString("QuotoRunningNo"),jsonObj.getString("IsApproved"),jsonObj.getString("CreatedBy")
										,jsonObj.getString("CreatedDate"),jsonObj.getString("ModifiedBy"),jsonObj.getString("ModifiedDate")
										,jsonObj.getString("DeletedBy"),jsonObj.getString("DeletedDate"),jsonObj.getString("IsLatestDocument")
										,jsonObj.getString("IsJobExist"),jsonObj.getString("IsLinkToSharepoint"),jsonObj.getString("QuotationName")
										,jsonObj.getString("EntityID"),jsonObj.getString("RecordID") );
						Lst_OfflineQuatationManager.add(objQMCls);
					}
					// Stored in one bulk call after the full array parsed, so a bad record leaves
					// the quotation manager table untouched.
					AppQuotationManagerHelper objQMHelper = new AppQuotationManagerHelper(contxt);
					objQMHelper.addQuotationManager_bulk(Lst_OfflineQuatationManager);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				// Parse errors are logged only, so the caller sees normal completion.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Raised for the "UH"/"INA" sentinels so connectivity loss aborts the caller's
			// sequence.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}

	/** Quotation Headers List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service20_QuotationHeadersList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service20_QuotationHeadersList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<QuotationHeadersClass> Lst_OfflineQuatationHeaders = new ArrayList<QuotationHeadersClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationHeaders";
		
		System.out.println("Str_OfflineQuotationHeaders Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationHeaders List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationHeaders List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationHeadersClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Headers link to their quotation through QuotationID. SortOrder stays the
						// string the server sent.
						objQMCls = new QuotationHeadersClass(jsonObj.getString("QuotationHeaderID"), 
								jsonObj.getString("QuotationID"), jsonObj.getString("QuotationHeaderName") , jsonObj.getString("SortOrder"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineQuatationHeaders.add(objQMCls);
					}
					// Inserted only after every header parsed, so a partial list is never written.
					AppQuotationHeaderHelper objQHHelper = new AppQuotationHeaderHelper(contxt);
					objQHHelper.addQuotationHeader_bulk(Lst_OfflineQuatationHeaders);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Swallowed after logging, like the other list services.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Same sentinel handling as the other services: no connectivity ends the sync with a
			// RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}

	/** Quotation Items List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service21_QuotationItemsList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service21_QuotationItemsList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<QuotationItemsClass> Lst_OfflineQuatationItems = new ArrayList<QuotationItemsClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationItems";
		
		System.out.println("Str_OfflineQuotationItems Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationItems List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationItems List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationItemsClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The third constructor argument is always the empty string here, because
						// the response supplies no value for it. Numeric fields such as Quantity
						// and VATAmount are kept as the server's strings, with no arithmetic done
						// on them.
						objQMCls = new QuotationItemsClass(jsonObj.getString("QuotationTransID"), 
								jsonObj.getString("QuotationID"),"", jsonObj.getString("ProductID")
								, jsonObj.getString("ItemDescription"),jsonObj.getString("Quantity"),jsonObj.getString("CostPrice")
								,jsonObj.getString("SellingPrice"),jsonObj.getString("VATPercentage")
								,jsonObj.getString("VATAmount"),jsonObj.getString("TotalAmount")
										,jsonObj.getString("MarginAmount"),jsonObj.getString("DeletedFlag"),jsonObj.getString("SortOrder")
										,jsonObj.getString("ProductCode"),jsonObj.getString("ProductName")
										,jsonObj.getString("isSelected")
										);
						Lst_OfflineQuatationItems.add(objQMCls);
					}
					// Stored in one bulk call after the loop, so one record missing a key such as
					// "isSelected" drops every item in the response.
					AppQuotaionItemsHelper objQIHelper = new AppQuotaionItemsHelper(contxt);
					objQIHelper.addQuotationItems_bulk(Lst_OfflineQuatationItems);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Logged only, so a malformed item list leaves the table unchanged without any
				// error reaching the caller.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel aborts the caller here as in the other services.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	/** Products List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service22_ProductsList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service22_ProductsList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsClass> Lst_OfflineProducts = new ArrayList<ProductsClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProducts";
		
		System.out.println("Str_OfflineProducts Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProducts Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProducts Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsClass objProductCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Prices, discount and VAT are stored as the strings received, so their
						// format is whatever the server emits.
						objProductCls = new ProductsClass(jsonObj.getString("ProductID"), jsonObj.getString("ProductCode"),
								jsonObj.getString("ProductName"),jsonObj.getString("ProductDescription")
								,jsonObj.getString("ProductCategoryID"),jsonObj.getString("ProductSubCategoryID"),jsonObj.getString("ManufacturerName")
								,jsonObj.getString("DiscountPercentage"),jsonObj.getString("VATPercentage"),jsonObj.getString("ShippingCode")
								,jsonObj.getString("ShippingCharges"),jsonObj.getString("DeletedFlag"),jsonObj.getString("CreatedDate")
										,jsonObj.getString("CreatedBy"),jsonObj.getString("ModifiedDate"),jsonObj.getString("ModifiedBy")
										,jsonObj.getString("SellingPrice"),jsonObj.getString("CostPrice")
										);
						Lst_OfflineProducts.add(objProductCls);
					}
					// All products are written together after parsing completes, so storage is
					// all-or-nothing for this response.
					AppProductsHelper objProductsHelper = new AppProductsHelper(contxt);
					objProductsHelper.addProducts_bulk(Lst_OfflineProducts);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Swallowed after logging.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// "UH"/"INA" end the sync with a RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Product Category List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service23_ProductCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service23_ProductCategory-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsCategoryClass> Lst_OfflineProductCategoryLs = new ArrayList<ProductsCategoryClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProductCategory";
		
		System.out.println("Str_OfflineProductCategory Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProductCategory Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProductCategory Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsCategoryClass objProductCategoryCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Only three keys are read per category. Any extra fields in the response
						// are ignored.
						objProductCategoryCls = new ProductsCategoryClass(
                                jsonObj.getString("ProductCategoryID"),
                                jsonObj.getString("ProductCategoryName"),
                                jsonObj.getString("DeletedFlag"));
						Lst_OfflineProductCategoryLs.add(objProductCategoryCls);
					}
					// Bulk insert happens only when at least one category parsed and none failed.
					AppProductsCategoryHelper objProductsHelper = new AppProductsCategoryHelper(contxt);
					objProductsHelper.addProductsCategory_bulk(Lst_OfflineProductCategoryLs);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel handling matches the other services.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Product Sub Category List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service24_ProductSubCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service24_ProductSubCategoryList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsSubCategoryClass> Lst_OfflineProductSubCategoryLs = new ArrayList<ProductsSubCategoryClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProductSubCategory";
		
		System.out.println("Str_OfflineProductSubCategory Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProductSubCategory Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProductSubCategory Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsSubCategoryClass objProductSubCategoryCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// JSON keys are case-sensitive: this reads "ProductSubCategoryId" with a
						// lowercase "d", and "ProductCategoryID" in upper case. The response must
						// use exactly these spellings.
						objProductSubCategoryCls = new ProductsSubCategoryClass(
								jsonObj.getString("ProductSubCategoryId"),
								jsonObj.getString("ProductSubCategoryName"),
								jsonObj.getString("ProductCategoryID"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineProductSubCategoryLs.add(objProductSubCategoryCls);
					}
					// Written in one bulk call after every row parsed.
					AppProductsSubCategoryHelper objProductsSubCategoryHelper = new AppProductsSubCategoryHelper(contxt);
					objProductsSubCategoryHelper.addProductSubCategory_bulk(Lst_OfflineProductSubCategoryLs);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Logged only, so the caller continues as though the list were empty.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel aborts the remaining sync with a RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}


	/**
	 * Runs the offline sync calls off the main thread. The result type Integer is declared, but these
	 * methods only store data or throw.
	 */


	/**
	 * OfflineAllJobs List
	 */
	private void service25_JobsList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service25_JobsList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<Jobs> Lst_OfflineJobs = new ArrayList<Jobs>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobs";
		System.out.println("Str_OfflineAllJobsList Url - " + Str_Url);
		// The 1 and the Params list are passed as given to the connection helper. All six methods
		// call it the same way.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineAllJobs List Response is - "
				+ Str_Response);
		// "UH" and "INA" are sentinel replies from the connection helper, not JSON. They must be
		// filtered out before parsing, because they drive the exception branch below.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			// A JSONException anywhere in the loop skips the bulk insert, so a single bad row
			// means no jobs are stored. The exception is logged but not rethrown.
			try {
				// Changed only after the request succeeds. Until then, error logs keep the
				// method-name prefix.
				TAG = "OfflineAllJobs List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// getString throws if any of these keys is absent. Every job object must
						// carry all 24 fields.
						Jobs objaToCls = new Jobs(jsonObj.getString("CompanyID"),
								jsonObj.getString("CompletedOn"), jsonObj.getString("ContactID"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("CreatedDate"),
								jsonObj.getString("DeletedFlag"),jsonObj.getString("Engineer"),
								jsonObj.getString("EstimatedTime"), jsonObj.getString("EstimationType"),
								jsonObj.getString("JobDescription"), jsonObj.getString("JobId"),
								jsonObj.getString("JobRefNo"), jsonObj.getString("JobRunningNo"),
								jsonObj.getString("Jobtitle"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("ModifiedDate"),jsonObj.getString("NameOfPerson"),
								jsonObj.getString("PoNumber"), jsonObj.getString("QuotationID"),
								jsonObj.getString("ScheduledDate"),jsonObj.getString("Signature"),
								jsonObj.getString("Status"), jsonObj.getString("TimeSpent"),
								jsonObj.getString("WorkCompleted"));
						Lst_OfflineJobs.add(objaToCls);
					}
					AppAllJobsHelper objJobsHelper = new AppAllJobsHelper(
							contxt);
					// Inserted once after the whole array parses, not row by row. A partial list
					// is never written.
					objJobsHelper.addAllJobs_bulk(Lst_OfflineJobs);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG+ "Internet is unavailable.Check your settings.");
			// Thrown rather than returned, so the caller can tell a connectivity failure apart
			// from an empty result.
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches job shares and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service26_JobSharesList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service26_JobSharesList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobShares> Lst_OfflineJobShares = new ArrayList<JobShares>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobShares";
		System.out.println("Str_OfflineJobShares Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("Offline JobShares List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "Offline JobShares List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// The last argument is always "0" for rows from the server. It is set
						// here, not read from the JSON.
						JobShares objaToCls = new JobShares(jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("IsDeleted"),
								jsonObj.getString("JShare"), jsonObj.getString("JobID"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedOn"),
								jsonObj.getString("UserID"),"0");

						Lst_OfflineJobShares.add(objaToCls);
					}
					AppJobSharesHelper objJobSharesHelper = new AppJobSharesHelper(
							contxt);
					// Runs only after every row has parsed, so a parse error stores none of the
					// shares.
					objJobSharesHelper.addJobShares_bulk(Lst_OfflineJobShares);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches job parts and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service27_JobPartsList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service27_JobPartsList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<JobParts> Lst_OfflineJobParts = new ArrayList<JobParts>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineJobParts";
		System.out.println("Str_OfflineJobParts Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineJobParts List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineJobParts List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// All nine keys must be present, or getString throws and the whole batch
						// is dropped.
						JobParts objaToCls = new JobParts(jsonObj.getString("CreatedBy"),
								jsonObj.getString("CreatedDate"), jsonObj.getString("DeletedFlag"),
								jsonObj.getString("JobID"), jsonObj.getString("JobPartID"),
								jsonObj.getString("ModifiedBy"), jsonObj.getString("ModifiedDate"),
								jsonObj.getString("Quantity"), jsonObj.getString("QuotationItemID"));

						Lst_OfflineJobParts.add(objaToCls);
					}
					AppJobPartsHelper objJobPartsHelper = new AppJobPartsHelper(
							contxt);
					objJobPartsHelper.addAllJobParts_bulk(Lst_OfflineJobParts);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches tasks, stores them, then links pending local notifications to the stored tasks.
	 * Unlike the other methods, it also swallows any non-JSON exception raised while storing or
	 * linking.
	 */
	private void service28_TaskList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service28_TaskList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskClass> Lst_OfflineTask = new ArrayList<TaskClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/OfflineTaskDetails";
		System.out.println("Str_OfflineTaskList Url - " + Str_Url);
		// Logs the request parameters, which the other methods do not.
		System.out.println("Str_OfflineTaskList " + Params);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTask List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						TaskClass objTaskPCls = new TaskClass(jsonObj.getString("TaskID"),
								jsonObj.getString("RecordID"), jsonObj.getString("EntityID"),
								jsonObj.getString("TaskTitle"), jsonObj.getString("AssignedOn"),
								jsonObj.getString("AssignTo"), jsonObj.getString("DueOn"),
								jsonObj.getString("Details"), jsonObj.getString("ParentTaskID"),
								jsonObj.getString("IsChildTaskExist"), jsonObj.getString("IsTimeSheetExist"),
								jsonObj.getString("CompletedOn"), jsonObj.getString("TimeSpent"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("ModifiedOn"), jsonObj.getString("ModifiedBy"),
								jsonObj.getString("IsDeleted"), jsonObj.getString("Priority"),
								jsonObj.getString("Status"), jsonObj.getString("Flagged"),
								jsonObj.getString("AssignedBy"), jsonObj.getString("AssignedByDate"),
								jsonObj.getString("IsRecurringParent"), jsonObj.getString("RecurringTaskID"),
								jsonObj.getString("ProjectChatHistoryID"), jsonObj.getString("IsAssignedUserSignRequired"),
								jsonObj.getString("IsSharedUserSignRequired"), jsonObj.getString("IsGroupNotify"));

						Lst_OfflineTask.add(objTaskPCls);
					}
					AppTaskHelper objTaskHelper = new AppTaskHelper(
							contxt);

					// The tasks must be inserted before the notification pass, because that pass
					// reads the task table back.
					objTaskHelper.addTask_bulk(Lst_OfflineTask);

					AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(contxt);

					AppNotificationHelper appNHelper = new AppNotificationHelper(contxt);

					// Walks the tasks returned by getTaskListByLocalNotification after the insert.
					// Each local notification is marked synced by task id.
					for (TaskClass taskClass : objTaskHelper.getTaskListByLocalNotification()) {
						// Marked synced before the lookup and the copy. This happens even when no
						// matching notification exists.
						appLNHelper.updateSynced(taskClass.getTaskId());
						NotificationClass nclass = appLNHelper.getLocalNotification(taskClass.getTaskId());
						if (nclass != null) {
							// Copies the server-side record and entity ids onto the local
							// notification, so the stored copy points at the synced task.
							nclass.setRecordId(taskClass.getRecordId());
							nclass.setEntityId(taskClass.getEntityId());
						}
						// Added only when no notification with this id exists yet. Running the
						// sync again does not duplicate it.
						if(nclass != null && !appNHelper.isNotificationAvailable(nclass.getNotificationId())) {
							appNHelper.addNotification(nclass);
						}
					}

				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches task shares and stores them in bulk. The failure rules are the same as for the jobs
	 * list.
	 */
	private void service29_TaskSharesList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service29_TaskSharesList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskSharesClass> Lst_OfflineTaskShare = new ArrayList<TaskSharesClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskShares";
		System.out.println("Str_OfflineTaskSharesList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskShares List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTaskShares List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// All six keys must be present, or the whole batch is dropped.
						TaskSharesClass objTaskPCls = new TaskSharesClass(jsonObj.getString("TShare"),
								jsonObj.getString("TaskID"), jsonObj.getString("UserID"),
								jsonObj.getString("CreatedOn"), jsonObj.getString("CreatedBy"),
								jsonObj.getString("IsDeleted"));

						Lst_OfflineTaskShare.add(objTaskPCls);
					}
					AppTaskSharesHelper objTaskSHelper = new AppTaskSharesHelper(
							contxt);
					objTaskSHelper.addTaskShares_bulk(Lst_OfflineTaskShare);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}
	/**
	 * Fetches timesheet entries and stores them in bulk. The failure rules are the same as for the
	 * jobs list.
	 */
	private void service30_TaskTimeSheetList(
			final List<Pair<String, String>> Params) throws Exception {

		TAG = "service30_TaskTimeSheetList-";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<TaskTimeSheetClass> Lst_OfflineTaskShare = new ArrayList<TaskTimeSheetClass>();
		String Str_Response, Str_Url;
		ConnectionUtil objConn = new ConnectionUtil();
		Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskTimeSheet";
		System.out.println("Str_OfflineTaskTimeSheetList Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				1, Params, null);
		System.out.println("OfflineTaskTimeSheet List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineTaskTimeSheet List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);

				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// Fall back to the creator when no modifier is given
						String modify = jsonObj.getString("ModifiedBy");
						// Logged before and after the fallback, so both the raw and the resolved
						// modifier value appear.
						Log.d("SyncProcess",TAG+" modify : "+modify);
						// Handles only an empty string. getString returns a String or throws, so
						// the null test does not change the result for a present key.
						if(modify == null || modify.equals("")) {
							// CreatedBy is required anyway by the constructor below, so this
							// fallback adds no new required key.
							modify = jsonObj.getString("CreatedBy");
						}
						Log.d("SyncProcess",TAG+" modify : "+modify);
						// Built with the resolved modify value, never the raw ModifiedBy. Example:
						// ModifiedBy "" with CreatedBy "7" stores "7" as the modifier.
						TaskTimeSheetClass objTaskPCls = new TaskTimeSheetClass(jsonObj.getString("TSIID"),
								jsonObj.getString("TaskID"), jsonObj.getString("TSDate"),
								jsonObj.getString("StartTime"), jsonObj.getString("EndTime"),
								jsonObj.getString("TimeSpent"), jsonObj.getString("CreatedOn"),
								jsonObj.getString("CreatedBy"), jsonObj.getString("ModifiedOn"),
								modify,
								jsonObj.getString("IsDeleted"), jsonObj.getString("Comments"),
								jsonObj.getString("AuthorisedByName"), jsonObj.getString("SignOffImageURL"),
								jsonObj.getString("SignatureNotRequired"), jsonObj.getString("WorkSignOffStatus"));

						Lst_OfflineTaskShare.add(objTaskPCls);
					}
					AppTaskTimeSheetHelper objTaskTSHelper = new AppTaskTimeSheetHelper(
							contxt);
					// Written only after every entry parses. One malformed entry leaves the whole
					// batch unsaved.
					objTaskTSHelper.addTaskTimeSheet_bulk(Lst_OfflineTaskShare);
				}else if(jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException(
					"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
							+ Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
							+ Str_Response + ")");
		}
	}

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

    /**
     * Reads three arrays from one response and stores them in a single filter table. The fourth
     * constructor argument marks the source: "1" is filter-by, "2" is menu type and "3" is
     * sort-by.
     */
    private void service_TaskManagerMenuItems(List<Pair<String, String>> Params) throws Exception {

		 TAG = "service_TaskManagerMenuItems-";
		 
		 Log.d("SyncProcess", TAG+" ");

		long Ltime = System.currentTimeMillis();
		
		ConnectionUtil objConn = new ConnectionUtil();
		
		String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/"+ "ListProjectTaskManagerMenuItems";
		System.out.println("Str_ListProjectTaskManagerMenuItems Url - " + Str_Url);
		
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,2,Params,null);
		System.out.println("ListProjectTaskManagerMenuItems List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
		try {
			TAG = "ListProjectTaskManagerMenuItems List Response-";

			JSONObject jsonObj = new JSONObject(Str_Response);
			if(jsonObj!= null)
			{
				ArrayList<TaskFilters> lstData = new ArrayList<TaskFilters>();

				// All three arrays are fetched before any row is built. If any key is missing,
				// getJSONArray throws JSONException and nothing is written for any of the three.
				JSONArray jsonArray2 = jsonObj.getJSONArray("TaskFilterBy");
				JSONArray jsonArray3 = jsonObj.getJSONArray("TaskMenuTypes");
				JSONArray jsonArray4 = jsonObj.getJSONArray("TaskSortBy");
				//INSERT FILTER BY AND TASK FILTER ITEMS TO TASKFILTER TABLE ON THE SAME ARRAYLIST
				Log.d("SyncProcess",TAG + " Size : " + jsonArray2.length());
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonObj1 = jsonArray2.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("FilterByID"),
							jsonObj1.getString("FilterByFieldName"),
							jsonObj1.getString("SortOrder"),
							"1");
					lstData.add(objCls);
				}

				Log.d("SyncProcess",TAG + " Size : " + jsonArray3.length());
				for (int i = 0; i < jsonArray3.length(); i++) {
					JSONObject jsonObj1 = jsonArray3.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("MenuFieldID"),
							jsonObj1.getString("MenuFieldName"),
							jsonObj1.getString("SortOrder"),
							"2");
					lstData.add(objCls);
				}
				Log.d("SyncProcess",TAG + " Size : " + jsonArray4.length());
				for (int i = 0; i < jsonArray4.length(); i++) {
					JSONObject jsonObj1 = jsonArray4.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("SortByID"),
							jsonObj1.getString("SortByFieldName"),
							jsonObj1.getString("SortOrder"),
							"3");
					lstData.add(objCls);
				}

				// Rows are written in one bulk call only after every array parsed, so a bad item
				// never leaves a partial set.
				AppTaskFiltersHelper objHelp = new AppTaskFiltersHelper(contxt);
				objHelp.addTaskFilters_bulk(lstData);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
		}
	
		}
		else
		{
			// Reached for the "UH" and "INA" markers, which are rethrown as unknown-host errors.
			// Any other non-null response is rethrown as an unknown server response.
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
			{
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	
	}

    /**
     * Fetches the image at imageUrl and saves it as PNG under TeamKonnect/ProfileImages on
     * external storage. A failed download or decode leaves result null and nothing is written.
     */
    private void downloadUserProfileImage(String imageUrl)
    {
        Bitmap result = null;
        try {
            InputStream in = new URL(imageUrl).openStream();
            result = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        if(result != null) {
			String path = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
			File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");
			if (!file.exists()) {
				if (file.mkdirs()) {
					// The file name is everything after the last '/', so ".../users/abc.png" is
					// saved as "abc.png". A URL with no '/' keeps the whole string.
					String fileName = imageUrl.substring(imageUrl.lastIndexOf('/')+1, imageUrl.length());
					File photoFile = new File(path + fileName);
					try {
						photoFile.createNewFile();
						//Scale the image down if either side is larger than 2000 pixels
						if(result.getWidth() > 2000 || result.getHeight() > 2000)
						{
							// This keeps the aspect ratio inside a 2000x2000 box. For example,
							// 4000x3000 becomes 2000x1500.
							result = getResizedBitmap(result, 2000, 2000);
						}

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// PNG is lossless, so Android ignores the quality value here. Only the
						// pixel size affects the output.
						result.compress(Bitmap.CompressFormat.PNG, 75, bos);
						byte[] bitmapData = bos.toByteArray();

						//write the bytes in file
						FileOutputStream fos = new FileOutputStream(photoFile);
						fos.write(bitmapData);

						fos.close();
						Log.i("File Saved", path + fileName);
						// Picasso may hold a cached copy of this path. Invalidating it makes the
						// next load read the new file.
						Picasso.with(MyApplication.getAppContext()).invalidate(photoFile);
						Log.i("File Invalidated", path + fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (!file.mkdirs()) {
					String fileName = imageUrl.substring(imageUrl.lastIndexOf('/')+1, imageUrl.length());
					File photoFile = new File(path + fileName);
					try {
						photoFile.createNewFile();
						//Scale the image down if either side is larger than 2000 pixels
						if(result.getWidth() > 2000 || result.getHeight() > 2000)
						{
							result = getResizedBitmap(result, 2000, 2000);
						}

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						result.compress(Bitmap.CompressFormat.PNG, 70, bos);
						byte[] bitmapData = bos.toByteArray();

						//write the bytes in file
						FileOutputStream fos = new FileOutputStream(photoFile);
						fos.write(bitmapData);

						fos.close();
						Log.i("File Saved", path + fileName);
						Picasso.with(MyApplication.getAppContext()).invalidate(photoFile);
						Log.i("File Invalidated", path + fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        }
    }

    /**
     * Scales bm to fit inside newWidth x newHeight. ScaleToFit.CENTER uses one factor for both
     * axes, so the result can be smaller than the box on one side. For example, 3000x1000 into
     * 2000x2000 gives a scale of 2/3 and a 2000x667 bitmap. With filtering on, the scaled image is
     * smoothed.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        return resizedBitmap;
    }

    /**
     * Stores the storage account settings for the current user. There is one row per G_USERID: it
     * is updated if present and added otherwise.
     */
    private void service_AzureStorageInfo(List<Pair<String, String>> Params) throws Exception {

		TAG = "service_AzureStorageInfo-";
		Log.d("SyncProcess",TAG+" ");

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/"
				+ "GetAzureStorageDetails";

		ConnectionUtil objConn = new ConnectionUtil();
		System.out.println("Str_Job LoadOfflineAzureStorageInfoProcess Url - "
				+ Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);

		
		System.out.println("LoadOfflineAzureStorageInfoProcess Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				
				JSONObject jsonObj = new JSONObject(Str_Response);
				// An empty object is logged and changes nothing, so stored settings from an
				// earlier sync remain.
				if (jsonObj != null && jsonObj.length()>0) {

					// Each getString throws JSONException if its key is absent. In that case no
					// row is written or changed.
					String StorageKey = jsonObj.getString("StorageKey");
					String StorageName = jsonObj.getString("StorageName");
					String StorageURL = jsonObj.getString("StorageURL");
					String ContainerName = jsonObj.getString("ContainerName");
					String HistoryWallImagesPath = jsonObj.getString("HistoryWallImagesPath");
					String TaggedImagesVideosPath = jsonObj.getString("TaggedImagesVideosPath");
					String SignaturesPath = jsonObj.getString("SignaturesPath");
					String ChecklistImagesPath = jsonObj.getString("CheckListImagesPath");
					String ChecklistSignaturesPath = jsonObj.getString("CheckListSignaturePath");

					AzureStorageInfoClass _azure = new AzureStorageInfoClass(StorageKey, StorageName, StorageURL, ContainerName, HistoryWallImagesPath,
							TaggedImagesVideosPath, SignaturesPath, ChecklistImagesPath, ChecklistSignaturesPath);
                    AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(
                            contxt);
                    if (_azure != null) {
						if (obj2Helper.isAzureStorageInfoAvailable(AppUtils.G_USERID)) {
							obj2Helper.updateAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, _azure);
						}
						else
						{
							obj2Helper.addAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, _azure);
						}
					}
                }
				else if(jsonObj.length()==0){
					Log.d("SyncProcess",(TAG + " Data : Empty"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
			}

		} else {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	}


    /**
     * Adds the task types from the server that are not already stored, keyed by EntityId. Existing
     * rows are never updated or removed here.
     */
    private void service_TaskGroupList(List<Pair<String, String>> Params) throws Exception {

		TAG = "service_TaskGroupList-";
		Log.d("SyncProcess", TAG+" ");
	
		ArrayList<TaskCategory> Lst_OfflineTaskGroup = new ArrayList<TaskCategory>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/"+ "ListTaskTypes";
		System.out.println("Str_OfflineTaskCategoryList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
		try {
			TAG = "OfflineTaskCategory List Response";
			JSONArray jsonArray = new JSONArray(Str_Response);
			
			if(jsonArray.length()>0)
			{	
			Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) 
			{	
		    	 JSONObject jsonObj = jsonArray.getJSONObject(i);
		    	 // The second argument is "0" for server types. The built-in Vehicle Tasks
		    	 // category below uses "1".
		    	 TaskCategory objTaskPCls= new TaskCategory(jsonObj.getString("EntityId"),"0",jsonObj.getString("TaskType"));

		    		//add to list
		    	 Lst_OfflineTaskGroup.add(objTaskPCls);
			}
			
			//insert to offline data base
	    	AppTaskGroupHelper obj2Helper = new AppTaskGroupHelper(contxt);

	    	if(Lst_OfflineTaskGroup != null)
	    	{
                for (TaskCategory _controlList : Lst_OfflineTaskGroup)
	    		{
                    // The availability check stops a repeated sync from inserting the same
                    // EntityId twice.
                    if (!obj2Helper.isTaskGroupAvailable(_controlList.getEntityId())) {
	    			//insert to TaskGroup
                        obj2Helper.addTaskGroup(_controlList);

					}
	    		}
				//Insert Static VehicleTasks category
				TaskCategory _controlList = new TaskCategory("20","1","Vehicle Tasks");
				// This insert runs on every non-empty sync and does not use the availability check
				// the server rows get.
				obj2Helper.addTaskGroup(_controlList);
	    	}
			}
			else if(jsonArray.length()==0)
			{
				Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
		}
	
		}
		else
		{
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
			{
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	}


    /**
     * Replaces the stored menu items with the server list. The whole array is parsed before the
     * table is cleared, so a JSON error part way through leaves the old rows intact.
     */
    private void service_TaskMgrMenuItemsList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_TaskMgrMenuItemsList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMMenuItemClass> Lst_TMMenu = new ArrayList<TMMenuItemClass>();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "ListTaskManagerMenuItems";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "MoreMenuItemList Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                // An empty array is only logged. The old rows are kept rather than cleared.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        TMMenuItemClass tmmenu = new TMMenuItemClass();
                        tmmenu.setTaskMenuId(jsonObj.getString("TaskMenuId"));
                        tmmenu.setTaskMenuName(jsonObj.getString("TaskMenuName"));
                        tmmenu.setTaskMenuSortOrder(jsonObj.getString("TaskMenuSortOrder"));

                        Lst_TMMenu.add(tmmenu);
                    }
                    //insert to TMMenu
                    TMMenuItemHelper tmmenu_helper = new TMMenuItemHelper(contxt);
                    // Clearing first means rows the server no longer returns are dropped, not left
                    // behind.
                    tmmenu_helper.removeTableRecords("tmmenuitems");
                    tmmenu_helper.addMenuItemList(Lst_TMMenu);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", (TAG + " Exception Occurs : " + e));
            }
        }
        else {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", (TAG + "Internet is unavailable.Check your settings."));
                throw (new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")"));
            } else {
                Log.e("SyncProcess", (TAG + " UnknownResponse"));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            }
        }
    }

    /**
     * Replaces the stored order-by types with the server list, in the same way as the menu items.
     * The array is parsed in full first, and an empty array keeps the old rows.
     */
    private void service_TaskMgrOrderByList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_TaskMgrOrderByList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMOrderByClass> Lst_TMOrder = new ArrayList<TMOrderByClass>();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "ListOrderByTypes";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "LoadTMOrderByList Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        TMOrderByClass tmsort = new TMOrderByClass();
                        tmsort.setOrderById(jsonObj.getString("OrderById"));
                        tmsort.setOrderByName(jsonObj.getString("OrderByName"));
                        tmsort.setSortOrder(jsonObj.getString("SortOrder"));

                        Lst_TMOrder.add(tmsort);
                    }
                    //insert to TMOrderBy
                    TMOrderByHelper tmorder_helper = new TMOrderByHelper(contxt);
                    tmorder_helper.removeTableRecords("tmorderby"); //remove previous records if any
                    tmorder_helper.addOrderByList(Lst_TMOrder);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", (TAG + " Exception Occurs : " + e));
            }

        }
        else {
            // Both branches throw the same server-response message, so the "UH" and "INA" markers
            // are only told apart by the log line above.
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", (TAG + "Internet is unavailable.Check your settings."));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            } else {
                Log.e("SyncProcess", (TAG + " UnknownResponse"));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            }
        }
    }
	
	

    /**
     * Background sync task that pulls offline lists from the ProspectorService endpoints and stores
     * each one in its local table through a helper. It also posts the user's device details. Every
     * helper is built from contxt, so contxt must be set before any of these methods runs.
     */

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


	/**
	 * Class-level suppression only; none of the shown methods build dates, and every date field is
	 * stored as the raw string the server sent.
	 */

	/******************************
	 * Function : service_ProjectMembers
	 * Purpose  : Fetch the offline list of project members and store it in bulk
	 * ***************************/
	private void service_ProjectMembers(List<Pair<String, String>> Params)
			throws Exception {
		// Each service method follows the same order: set the log prefix, call the endpoint, parse
		// a JSON array, build the whole list, then save it once. Nothing is written until every
		// row has parsed.
		TAG = "service_ProjectMembers: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ProjectMembers> LstObj = new ArrayList<ProjectMembers>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineProjectMembers";
		System.out.println("ListOfflineProjectMembers Url - " + Str_Url);
		// "UH" and "INA" are sentinel strings this call can return instead of a body. They are
		// tested before any parsing, because they are not JSON.
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineProjectMembers List Response is - "
				+ Str_Response);
		// Only a non-null response that is neither sentinel reaches the parser. Anything else ends
		// in a RuntimeException, which stops the sync at this step.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			// A JSONException is only logged and the method returns normally, so the next step
			// still runs. That covers a body that is not an array, a missing key, or a non-object
			// element. Because the save comes after the loop, one bad row drops the whole batch
			// for this table, and no partial list is stored.
			try {
				TAG = "ListOfflineProjectDetails List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ProjectMembers objCls = new ProjectMembers();
						// getString throws for a missing key. A JSON null comes back as the text
						// "null" and numbers come back as their text form, so every column is
						// stored as a string.
						objCls.setProjectMemberID(jsonObj
								.getString("ProjectMemberID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setIsInvited(jsonObj.getString("IsInvited"));
						objCls.setIsAccepted(jsonObj.getString("IsAccepted"));
						objCls.setAcceptedDate(jsonObj
								.getString("AcceptedDate"));
						objCls.setIsDeclined(jsonObj.getString("IsDeclined"));
						objCls.setDeclinedDate(jsonObj
								.getString("DeclinedDate"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppProjectMembers objHelper = new AppProjectMembers(contxt);
					// One bulk call per response. For example, a 40-element array becomes one call
					// with a 40-item list. An empty array never reaches this call, so the stored
					// rows for the table are left as they were.
					objHelper.addProjectMembers_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			// These sentinels map to a host-lookup error. Keep the marker text in the message,
			// because callers may match on the prefix before the tab.
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				// Any other non-JSON failure value ends up here with the raw response embedded in
				// the message.
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectGroups
	 * Purpose  : Fetch the offline list of project groups and store it in bulk
	 * ***************************/
	private void service_ProjectGroups(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow as service_ProjectMembers, against the project groups endpoint. A JSON failure
		// is logged and skips this table only.
		TAG = "service_ProjectGroups: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ProjectGroups> LstObj = new ArrayList<ProjectGroups>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineProjectGroups";
		System.out.println("ListOfflineProjectGroups Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineProjectGroups List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineProjectGroups List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ProjectGroups objCls = new ProjectGroups();
						objCls.setProjectUserGroupID(jsonObj
								.getString("ProjectUserGroupID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setGroupID(jsonObj.getString("GroupID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppProjectGroups objHelper = new AppProjectGroups(contxt);
					// Saved once per response. An empty array skips the save entirely.
					objHelper.addProjectGroups_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatHistory
	 * Purpose  : Fetch the offline project chat history and store it in bulk
	 * ***************************/
	private void service_ProjectChatHistory(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the project chat history endpoint. Two columns are set locally
		// instead of being read from the server.
		TAG = "service_ProjectChatHistory: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatHistoryProjects> LstObj = new ArrayList<ChatHistoryProjects>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatHistoryProjects";
		System.out.println("ListOfflineChatHistoryProjects Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatHistoryProjects List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatHistoryProjects List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatHistoryProjects objCls = new ChatHistoryProjects();
						objCls.setProjectChatHistoryID(jsonObj
								.getString("ProjectChatHistoryID"));
						objCls.setChatContentTypeID(jsonObj.getString("ChatContentTypeID"));
						objCls.setChatContentDescription(jsonObj
								.getString("ChatContentDescription"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setFromUserID(jsonObj.getString("FromUserID"));
						objCls.setProjectChatFileID(jsonObj
								.getString("ProjectChatFileID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						// On the first sync, downloaded project messages are stored as already
						// read (IsRead "1"). On later syncs they are stored as unread (IsRead
						// "0").
						if (isFirstSync)
							objCls.setIsRead("1");
						else
							objCls.setIsRead("0");
						objCls.setIsEdited(jsonObj.getString("IsEdited"));
						objCls.setLastEditedDate(jsonObj.getString("LastEditedDate"));
						objCls.setLastEditedBy(jsonObj.getString("LastEditedBy"));
						objCls.setIsStrikeThrough(jsonObj.getString("IsStrikeThrough"));
						// Always "0" for downloaded rows. This value does not come from the
						// server.
						objCls.setIsUpdated("0");
						objCls.setIsFlagged(jsonObj.getString("IsFlagged"));
						objCls.setFlaggedBy(jsonObj.getString("FlaggedBy"));
						objCls.setFlaggedDate(jsonObj.getString("FlaggedDate"));
						objCls.setUnFlaggedBy(jsonObj.getString("UnFlaggedBy"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatHistoryProjects objHelper = new AppChatHistoryProjects(contxt);
					// The whole chat history list is saved in one call, only after every element
					// has parsed.
					objHelper.addChatHistoryProjects_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatFileProject
	 * Purpose  : Fetch the offline list of project chat files and store it in bulk
	 * ***************************/
	private void service_ProjectChatFileProject(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the project chat files endpoint. These rows carry the
		// ProjectChatFileID that chat history rows refer to.
		TAG = "service_ProjectChatFileProject: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatFileProjects> LstObj = new ArrayList<ChatFileProjects>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatFilesProjects";
		System.out.println("ListOfflineChatFilesProjects Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatFilesProjects List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatFilesProjects List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatFileProjects objCls = new ChatFileProjects();
						objCls.setProjectChatFileID(jsonObj
								.getString("ProjectChatFileID"));
						objCls.setProjectID(jsonObj.getString("ProjectID"));
						objCls.setFolderID(jsonObj.getString("FolderID"));
						objCls.setFileName(jsonObj.getString("FileName"));
						objCls.setFileURL(jsonObj
								.getString("FileURL"));
						objCls.setFilePreviewURL(jsonObj.getString("FilePreviewURL"));
						objCls.setLibraryID(jsonObj.getString("LibraryID"));
						objCls.setLibraryName(jsonObj.getString("LibraryName"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setUploadedBy(jsonObj.getString("UploadedBy"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatFileProjects objHelper = new AppChatFileProjects(contxt);
					// Saved once per response. A parse failure anywhere leaves this table
					// untouched.
					objHelper.addChatFileProjects_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ProjectChatIndividuals
	 * Purpose  : Fetch the offline individual chat history and store it in bulk
	 * ***************************/
	private void service_ProjectChatIndividuals(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the individual chat history endpoint. IsRead and IsUpdated are set
		// locally.
		TAG = "service_ProjectChatIndividuals: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChatHistoryIndividuals> LstObj = new ArrayList<ChatHistoryIndividuals>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
                + "/ListOfflineChatHistoryIndividuals";
		System.out.println("ListOfflineChatHistoryIndividuals Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineChatHistoryIndividuals List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineChatHistoryIndividuals List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChatHistoryIndividuals objCls = new ChatHistoryIndividuals();
						objCls.setIndividualChatHistoryID(jsonObj
								.getString("IndividualChatHistoryID"));
						objCls.setChatContentTypeID(jsonObj.getString("ChatContentTypeID"));
						objCls.setChatContentDescription(jsonObj
								.getString("ChatContentDescription"));
						objCls.setSentBy(jsonObj.getString("SentBy"));
						objCls.setSentTo(jsonObj.getString("SentTo"));
						objCls.setIsChild(jsonObj.getString("IsChild"));
						objCls.setParentID(jsonObj
								.getString("ParentID"));
						objCls.setIndividualChatFileID(jsonObj.getString("IndividualChatFileID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedDate(jsonObj.getString("CreatedDate"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedDate(jsonObj
								.getString("ModifiedDate"));
						// Both branches store "0", so individual messages are always stored as
						// unread, whatever isFirstSync holds.
						if (isFirstSync)
							objCls.setIsRead("0");
						else
							objCls.setIsRead("0");
						objCls.setIsEdited(jsonObj.getString("IsEdited"));
						objCls.setLastEditedDate(jsonObj.getString("LastEditedDate"));
						objCls.setLastEditedBy(jsonObj.getString("LastEditedBy"));
						objCls.setIsStrikeThrough(jsonObj.getString("IsStrikeThrough"));
						// Always "0" for downloaded rows, as in the project chat step.
						objCls.setIsUpdated("0");
						objCls.setIsFlagged(jsonObj.getString("IsFlagged"));
						objCls.setFlaggedBy(jsonObj.getString("FlaggedBy"));
						objCls.setFlaggedDate(jsonObj.getString("FlaggedDate"));
						objCls.setUnFlaggedBy(jsonObj.getString("UnFlaggedBy"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						objCls.setUnFlaggedDate(jsonObj.getString("UnFlaggedDate"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChatHistoryIndividuals objHelper = new AppChatHistoryIndividuals(contxt);
					// One bulk save after the full list is built.
					objHelper.addChatHistoryIndividuals_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
	/******************************
	 * Function : service_ChecklistAssets
	 * Purpose  : Fetch the offline list of checklist assets and store it in bulk
	 * ***************************/
	private void service_ChecklistAssets(List<Pair<String, String>> Params)
			throws Exception {
		// Same flow, against the checklist assets endpoint. This table uses CreatedOn and
		// ModifiedOn rather than the Date-named keys of the other tables.
		TAG = "service_ChecklistAssets: ";
		String Str_Response;
		Log.d("SyncProcess", TAG + " ");
		ArrayList<ChecklistAssets> LstObj = new ArrayList<ChecklistAssets>();
		ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc"
				+ "/ListOfflineDownloadCheckListAssets";
		System.out.println("ListOfflineDownloadCheckListAssets Url - " + Str_Url);
		Str_Response = objConn.makeServiceCall_upgrade(Str_Url,
				2, Params, null);
		System.out.println("ListOfflineDownloadCheckListAssets List Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListAssets List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						ChecklistAssets objCls = new ChecklistAssets();
						objCls.setCLAssetID(jsonObj.getString("CLAssetID"));
						objCls.setCLAssetName(jsonObj
								.getString("CLAssetName"));
						objCls.setCLAssetNo(jsonObj.getString("CLAssetNo"));
						objCls.setCLAssetDescription(jsonObj
								.getString("CLAssetDescription"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						// The key names differ from the other tables, so a server response using
						// CreatedDate here would fail the whole batch with a JSONException.
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						
						// Add Bulk List
						LstObj.add(objCls);
					}
					
					// Save the list in bulk
					AppChecklistAssetsHelper objHelper = new AppChecklistAssetsHelper(contxt);
					// Saved once per response. An empty array stores nothing.
					objHelper.addChecklistAssets_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
								+ Str_Response
								+ ")");
			} else {
				Log.e("SyncProcess", TAG
						+ " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
								+ Str_Response + ")");
			}
		}
	}
	
/************************************* Offline Download List(Bulk) - TaskNotify ***********************************/
	
	private void service_TaskNotify (List<Pair<String,String>> Params) throws Exception {
		TAG = "service_TaskNotify: ";
		Log.d("SyncProcess", TAG+" ");

		ArrayList<TaskNotify> LstObj = new ArrayList<TaskNotify>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadTaskNotify";
		System.out.println("ListOfflineDownloadTaskNotify Url - "+Str_Url);


		// The 2 and the null are passed to makeServiceCall_upgrade unchanged, the same way in
		// every download here. The Params pairs go to the service as they are given.
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadTaskNotify List Response is - "+Str_Response);


		if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
			// Null is handled apart from the two markers: "UH" or "INA" is reported as an
			// unreachable host, while a null response is reported as an unknown server reply. Both
			// throw RuntimeException, which is not caught here, so the caller's sync stops at this
			// download.
			if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
				Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
			} else {
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
			}
		} else {
			try {
				// The label changes before parsing so the JSON error log below names the endpoint
				// and not the method.
				TAG = "ListOfflineDownloadTaskNotify List Response";
				// The body must be a top-level JSON array. An object or plain text throws
				// JSONException and goes to the catch below.
				JSONArray jsonArray = new JSONArray(Str_Response);
				// With an empty array the helper is never called, so rows already stored locally
				// are left as they are.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						TaskNotify objCls = new TaskNotify();
						// getString throws if a key is absent. Any JSON value, including null, is
						// turned into its string form, so these fields are always strings.
						objCls.setTaskNotifyID(jsonObj.getString("TaskNotifyID"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						// These two flags come from the client, not the server. Every downloaded
						// row starts as not updated and not temp-deleted, so it reads as matching
						// the server copy.
						objCls.setIsUpdated("0");
						// This is set to "0" together with IsUpdated, so a fresh download never
						// carries a pending local delete.
						objCls.setTempDeletion("0");
						// NotifyGroupID is read last, but a missing key still throws before the
						// row is added, like every other field.
						objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
						LstObj.add(objCls);
					}

					AppTaskNotifyHelper objHelper = new AppTaskNotifyHelper(contxt);
					// Rows are written in one bulk call only after the whole array has parsed. If
					// any element fails, nothing from this response reaches the database.
					objHelper.addTaskNotify_bulk(LstObj);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
			}
		}
	}
	
/******************************************* Offline Download List(Bulk) - Checklist Entry Start ****************************************************/	

		private void service_ChecklistEntry (List<Pair<String,String>> Params) throws Exception {
		   TAG = "service_ChecklistEntry: ";
		   Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistEntry> LstObj = new ArrayList<ChecklistEntry>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntry";
			System.out.println("ListOfflineDownloadCheckListEntry Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListEntry List Response is - "+Str_Response);

			// This is the same failure split as in the TaskNotify download. Null gives an
			// unknown-response error, and "UH" or "INA" gives an unreachable-host error.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListEntry List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistEntry objCls = new ChecklistEntry();

							// All eighteen keys are required on every element. One missing key
							// drops the whole checklist entry batch.
							objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
							objCls.setCheckListID(jsonObj.getString("CheckListID"));
							objCls.setTaskID(jsonObj.getString("TaskID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setIsCompleted(jsonObj.getString("IsCompleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setListStatus(jsonObj.getString("ListStatus"));
							objCls.setCompletedBy(jsonObj.getString("CompletedBy"));
							objCls.setCompletedOn(jsonObj.getString("CompletedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
							objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
							objCls.setSignOffComments(jsonObj.getString("SignOffComments"));
							objCls.setSignatureImageURL(jsonObj.getString("SignatureImageURL"));
							objCls.setSignatureByName(jsonObj.getString("SignatureByName"));
							objCls.setIsNotesAccepted(jsonObj.getString("IsNotesAccepted"));
							LstObj.add(objCls);
						}

						AppChecklistEntryHelper objHelper = new AppChecklistEntryHelper(contxt);
						// The bulk insert runs only once the full list is built. A parse failure
						// partway leaves the table untouched.
						objHelper.addChecklistEntry_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Checklist Entry End ****************************************************/
		
		
		
/******************************************* Offline Download List(Bulk) - Notify Groups Start ****************************************************/	

		private void service_NotifyGroups (List<Pair<String,String>> Params) throws Exception {
			TAG = "service_NotifyGroups: ";
			Log.d("SyncProcess", TAG+" ");

			ArrayList<NotifyGroup> LstObj = new ArrayList<NotifyGroup>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroups";
			System.out.println("ListOfflineDownloadNotifyGroups Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadNotifyGroups List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadNotifyGroups List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							NotifyGroup objCls = new NotifyGroup();

							objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
							// The server key NotifyGroupName is stored through setGroupName. The
							// JSON name and the field name differ on purpose, so keep them paired
							// if either changes.
							objCls.setGroupName(jsonObj.getString("NotifyGroupName"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							LstObj.add(objCls);
						}

						AppNotifyGroup objHelper = new AppNotifyGroup(contxt);
						// Groups go through AppNotifyGroup, while group users use a separate
						// helper class that has a method of the same name.
						objHelper.addNotifyUsersGroup_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Notify Groups End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - Notify Group Users Start ****************************************************/	

		private void service_NotifyGroupUsers (List<Pair<String,String>> Params) throws Exception {
			TAG = "service_NotifyGroupUsers: ";
			Log.d("SyncProcess", TAG+" ");

			ArrayList<NotifyGroupUsers> LstObj = new ArrayList<NotifyGroupUsers>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroupUsers";
			System.out.println("ListOfflineDownloadNotifyGroupUsers Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadNotifyGroupUsers List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadNotifyGroupUsers List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							NotifyGroupUsers objCls = new NotifyGroupUsers();

							objCls.setNotifyGroupUsersID(jsonObj.getString("NotifyGroupUsersID"));
							objCls.setUserID(jsonObj.getString("UserID"));
							objCls.setNotifyGroupID(jsonObj.getString("NotifyGroupID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							LstObj.add(objCls);
						}

						AppNotifyGroupUsers objHelper = new AppNotifyGroupUsers(contxt);
						// The method name matches the one on the group helper, but this call goes
						// to AppNotifyGroupUsers and gets a list of NotifyGroupUsers.
						objHelper.addNotifyUsersGroup_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}

/******************************************* Offline Download List(Bulk) - Notify Group Users End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - CheckList Header Start ****************************************************/	

		private void service_ChecklistHeader (List<Pair<String,String>> Params) throws Exception {
		   TAG = "service_ChecklistHeader: ";
		   Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistHeader> LstObj = new ArrayList<ChecklistHeader>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListHeaders";
			System.out.println("ListOfflineDownloadCheckListHeaders Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListHeaders List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListHeaders List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistHeader objCls = new ChecklistHeader();

							objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
							// The key here is CheckListId, with a lowercase d, unlike CheckListID
							// in the entry download. getString is case sensitive, so the spelling
							// must match the server.
							objCls.setCheckListId(jsonObj.getString("CheckListId"));
							// RowNo is kept as a string, as returned by getString. No numeric
							// check is made at this point.
							objCls.setRowNo(jsonObj.getString("RowNo"));
							objCls.setHeaderName(jsonObj.getString("HeaderName"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
							objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
							LstObj.add(objCls);
						}

						AppChecklistHeaderHelper objHelper = new AppChecklistHeaderHelper(contxt);
						// Header rows are saved in one bulk call after the loop. The helper's
						// method name is spelled as it appears there.
						objHelper.addChecklisHeader_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}	

/******************************************* Offline Download List(Bulk) - Checklist Header End ****************************************************/
		
		
/******************************************* Offline Download List(Bulk) - Checklist Entry Header Start ****************************************************/	

		private void service_ChecklistEntryHeader (List<Pair<String,String>> Params) throws Exception {
		 TAG = "service_ChecklistEntryHeader: ";
		 Log.d("SyncProcess", TAG+" ");

			ArrayList<ChecklistEntryHeader> LstObj = new ArrayList<ChecklistEntryHeader>();
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryHeaders";
			System.out.println("ListOfflineDownloadCheckListEntryHeaders Url - "+Str_Url);

			String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
			System.out.println("ListOfflineDownloadCheckListEntryHeaders List Response is - "+Str_Response);

			// This is the same null and marker check used by every download in this class.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
					Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
					throw new RuntimeException("UNKNOWN_HOST_EXCEPTION	:	Unable to find host("+Str_Response+")");
				} else {
					Log.e("SyncProcess", TAG+" UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION	:	error response received from the server("+Str_Response+")");
				}
			} else {
				try {
					TAG = "ListOfflineDownloadCheckListEntryHeaders List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					if (jsonArray.length() > 0) {
						Log.d("SyncProcess", TAG + " Size : "+jsonArray.length());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							ChecklistEntryHeader objCls = new ChecklistEntryHeader();

							objCls.setCheckListEntryHeaderID(jsonObj.getString("CheckListEntryHeaderID"));
							objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
							objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
							objCls.setCheckListHeaderName(jsonObj.getString("CheckListHeaderName"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							// Only IsUpdated is forced to "0" here, since entry headers have no
							// TempDeletion field in this mapping.
							objCls.setIsUpdated("0");
							LstObj.add(objCls);
						}

						AppChecklistEntryHeaderHelper objHelper = new AppChecklistEntryHeaderHelper(contxt);
						// Entry headers are written only after every element has parsed, so the
						// batch is stored whole or not at all.
						objHelper.addChecklistEntryHeader_bulk(LstObj);
					} else if (jsonArray.length() == 0) {
						Log.d("SyncProcess", TAG + " Size : "+jsonArray.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+e);
				}
			}
		}	

/******************************************* Offline Download List(Bulk) - Checklist Entry Header End ****************************************************/


	/*
	 * Runs background synchronisation as an AsyncTask. The service methods below
	 * download checklist-related lists from the server, parse each JSON response
	 * into model objects, and save them to the local database through the
	 * matching helper classes.
	 */
	
	/**
	 * Downloads checklist entry questions and saves them in one bulk call. A malformed or
	 * incomplete reply is logged and swallowed, so the method returns normally with nothing saved.
	 * The two reply markers raise a RuntimeException that the caller must handle.
	 */
	private void service_ChecklistEntryQues(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistEntryQues: ";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<ChecklistEntryQues> LstObj=new ArrayList<ChecklistEntryQues>();
		ConnectionUtil objConn = new ConnectionUtil();

		// The endpoint is appended to the site URL from AppUtils, so that value must not end with
		// a slash or the path gains a double slash.
		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestions";
		System.out.println("ListOfflineDownloadCheckListEntryQuestions Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListEntryQuestions List Response is - " + Str_Response);

		// Only a non-null reply other than the two markers "UH" and "INA" is parsed as JSON. Those
		// two markers go to the unknown-host branch below, and any other reply goes to the
		// unknown-response branch.
		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListEntryQuestions List Response";
				// Any JSONException from here on, including a non-array body, is caught below.
				// Because the rows are saved only after the loop ends, one bad element discards
				// the whole batch rather than saving part of it.
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistEntryQues objCls=new ChecklistEntryQues();
						// getString throws if a key is absent, so every listed key must be present
						// in every element. Non-string JSON values are stored as their string
						// form.
						objCls.setCLEntryQuestionID(jsonObj.getString("CLEntryQuestionID"));
						objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
						objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
						objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
						objCls.setRowNo(jsonObj.getString("RowNo"));
						objCls.setCheckListQuestion(jsonObj.getString("CheckListQuestion"));
						objCls.setAnswer(jsonObj.getString("Answer"));
						objCls.setAnswerIsMandatory(jsonObj.getString("AnswerIsMandatory"));
						objCls.setPhotoLocation(jsonObj.getString("PhotoLocation"));
						objCls.setPhotoIsMandatory(jsonObj.getString("PhotoIsMandatory"));
						// The JSON key is the singular "EntryComment", while the model setter is
						// plural.
						objCls.setEntryComments(jsonObj.getString("EntryComment"));
						objCls.setCommentIsMandatory(jsonObj.getString("CommentIsMandatory"));
						objCls.setIsFlag(jsonObj.getString("IsFlag"));
						objCls.setCheckListRulesID(jsonObj.getString("CheckListRulesID"));
						objCls.setIsHidden(jsonObj.getString("IsHidden"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setQuestionControlTypeID(jsonObj.getString("QuestionControlTypeID"));
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						LstObj.add(objCls);
					}
					// The helper is created only when at least one row was parsed. An empty array
					// leaves the local table as it was.
					AppChecklistEntryQuesHelper objHelper=new AppChecklistEntryQuesHelper(contxt);
					objHelper.addChecklistEntryQues_bulk(LstObj);
					objHelper.addChecklistEntryQues_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the question rules for checklist entries. It follows the same reply handling as
	 * the entry-question download: parse errors are logged, network markers throw, and an empty
	 * array saves nothing.
	 */
	private void service_ChecklistQuesRules(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistQuesRules: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistQuesRules> LstObj=new ArrayList<ChecklistQuesRules>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestionRules";
		System.out.println("ListOfflineDownloadCheckListEntryQuestionRules Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListEntryQuestionRules List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListEntryQuestionRules List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistQuesRules objCls=new ChecklistQuesRules();
						objCls.setCLQuestionRulesID(jsonObj.getString("CLQuestionRulesID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
						objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
						objCls.setRules(jsonObj.getString("Rules"));
						objCls.setRulesValues(jsonObj.getString("RulesValues"));
						// The server key is spelled "MaximumValue", while the setter keeps its own
						// spelling. Renaming either side breaks the mapping.
						objCls.setMaximunValue(jsonObj.getString("MaximumValue"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
						objCls.setDeletedOn(jsonObj.getString("DeletedOn"));

						LstObj.add(objCls);
					}
					// The rules are saved in one bulk call only after every element has parsed, so
					// the table never receives a partial list from this reply.
					AppChecklistQuesRulesHelper objHelper=new AppChecklistQuesRulesHelper(contxt);
					objHelper.addChecklistQuesRules_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the checklist headers. It uses the same request shape and reply-marker handling as
	 * the other service methods.
	 */
	private void service_Checklist(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_Checklist: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<Checklist> LstObj=new ArrayList<Checklist>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";
		System.out.println("ListOfflineDownloadCheckList Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckList List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckList List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						Checklist objCls=new Checklist();
						// All nineteen keys are read with getString. A checklist missing any of
						// them, such as "IsArchived", makes the whole reply fail to parse, and
						// nothing is stored.
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setListNumber(jsonObj.getString("ListNumber"));
						objCls.setListName(jsonObj.getString("ListName"));
						objCls.setListDescription(jsonObj.getString("ListDescription"));
						objCls.setVersion(jsonObj.getString("Version"));
						objCls.setIsAllMandatory(jsonObj.getString("IsAllMandatory"));
						objCls.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
						objCls.setIsSignatureRequired(jsonObj.getString("IsSignatureRequired"));
						objCls.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
						objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
						objCls.setChecklistEntityID(jsonObj.getString("ChecklistEntityID"));
						objCls.setChecklistCategoryID(jsonObj.getString("ChecklistCategoryID"));
						objCls.setIsArchived(jsonObj.getString("IsArchived"));

						LstObj.add(objCls);
					}
					// Saved only when the array is non-empty and fully parsed.
					AppChecklistHelper objHelper=new AppChecklistHelper(contxt);
					objHelper.addChecklist_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the field-type list. Its rows are referenced by field type ID from the checklist
	 * fields saved by service_ChecklistFields.
	 */
	private void service_ChecklistFieldType(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistFieldType: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFieldType> LstObj=new ArrayList<ChecklistFieldType>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldType";
		System.out.println("ListOfflineDownloadCheckListFieldType Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListFieldType List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListFieldType List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistFieldType objCls=new ChecklistFieldType();
						objCls.setFieldTypeID(jsonObj.getString("FieldTypeID"));
						objCls.setFieldTypeName(jsonObj.getString("FieldTypeName"));
						// The sort order is kept as a string, so any numeric ordering must convert
						// it where it is read.
						objCls.setSortOrder(jsonObj.getString("SortOrder"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setDataTypeID(jsonObj.getString("DataTypeID"));

						LstObj.add(objCls);
					}
					// A single bulk save happens after parsing. A JSONException earlier skips this
					// call entirely.
					AppChecklistFieldTypeHelper objHelper=new AppChecklistFieldTypeHelper(contxt);
					objHelper.addChecklistFieldType_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the checklist fields. Each row carries a CheckListID and a FieldTypeID that point
	 * at rows from the checklist and field-type downloads.
	 */
	private void service_ChecklistFields(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistFields: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFields> LstObj=new ArrayList<ChecklistFields>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFields";
		System.out.println("ListOfflineDownloadCheckListFields Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListFields List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListFields List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistFields objCls=new ChecklistFields();
						// Each listed key must exist in every element. One missing key ends
						// parsing for the whole reply through the JSONException handler, which
						// only logs it.
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setFieldLabel(jsonObj.getString("FieldLabel"));
						objCls.setFieldTypeID(jsonObj.getString("FieldTypeID"));
						objCls.setFieldDescription(jsonObj.getString("FieldDescription"));
						objCls.setIsMandatory(jsonObj.getString("IsMandatory"));
						objCls.setRowNo(jsonObj.getString("RowNo"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsQuestion(jsonObj.getString("IsQuestion"));
						objCls.setIsNowDate(jsonObj.getString("IsNowDate"));
						LstObj.add(objCls);
					}
					// Reached only for a non-empty, fully parsed array. An empty reply leaves
					// stored fields unchanged.
					AppChecklistFieldsHelper objHelper=new AppChecklistFieldsHelper(contxt);
					objHelper.addChecklistFields_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	
	private void service_ChecklistFieldTypeValues(List<Pair<String, String>> Params) throws Exception
	{
		
		// Set first so the logs in this method, including the error branches, carry this step's
		// name.
		TAG="service_ChecklistFieldTypeValues: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFieldTypeValues> LstObj = new ArrayList<ChecklistFieldTypeValues>();
		

	
		ConnectionUtil objConn = new ConnectionUtil();
		
	
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldTypeValues";
		System.out.println("ListOfflineDownloadCheckListFieldTypeValues Url - " + Str_Url);
		
		// The same call, with the same fixed arguments, is used by every step; only the endpoint
		// path changes.
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListFieldTypeValues List Response is - " + Str_Response);
		
		
		// Only a response other than the two sentinel strings "UH" and "INA" is treated as data;
		// those two mean the host could not be reached and are handled in the branch below.
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListFieldTypeValues List Response";
				
				// The body must be a top-level JSON array; a JSON object or plain text throws
				// JSONException, which is caught below, so nothing is stored for this step.
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						// getString throws JSONException when a key is missing, and it turns
						// numbers and booleans into their text form, so every field is kept as a
						// String.
						jsonObj = jsonArray.getJSONObject(i);
						ChecklistFieldTypeValues objCls=new ChecklistFieldTypeValues();
						objCls.setCheckListFieldTypeValueID(jsonObj.getString("CheckListFieldTypeValueID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						objCls.setCLFieldTypeValueDescription(jsonObj.getString("CLFieldTypeValueDescription"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						LstObj.add(objCls);
						
					}
					AppChecklistFieldTypeValuesHelper objHelper=new AppChecklistFieldTypeValuesHelper(contxt);
					// The whole list is built before one bulk write, so if any row lacks a field
					// the catch below runs before this line and no row from this response is
					// written.
					objHelper.addChecklistFieldTypeValues_bulk(LstObj);
					
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
				}
				
			}
			catch(JSONException ex1)
			{
				// A parse failure is logged and swallowed, so the method returns normally and the
				// caller cannot tell it apart from an empty response.
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			// Throwing here stops this step and hands the failure to the caller, whereas a
			// malformed body only gets logged in the catch above and does not stop the caller.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads the checklist task core values and stores them in one bulk write, with the same
	 * response handling as service_ChecklistFieldTypeValues.
	 */
	private void service_ChecklistCoreValues(List<Pair<String, String>> Params) throws Exception
	{
			
			TAG="service_ChecklistCoreValues: ";
			Log.d("SyncProcess", TAG + " ");
			
			ArrayList<ChecklistCoreValues> LstObj = new ArrayList<ChecklistCoreValues>();
			

	
			ConnectionUtil objConn = new ConnectionUtil();
			
		
			String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreValues";
			System.out.println("ListOfflineDownloadCheckListTaskCoreValues Url - " + Str_Url);
			
			String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
			
		
			System.out.println("ListOfflineDownloadCheckListTaskCoreValues List Response is - " + Str_Response);
			
			
			if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
			{
				try
				{
					TAG="ListOfflineDownloadCheckListTaskCoreValues List Response";
					
					JSONArray jsonArray = new JSONArray(Str_Response);
					
					if(jsonArray.length()>0 )
					{
						Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
						
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject jsonObj = null;
							jsonObj = jsonArray.getJSONObject(i);
							ChecklistCoreValues objCls=new ChecklistCoreValues();
							objCls.setCheckListTaskCoreID(jsonObj.getString("CheckListTaskCoreID"));
							objCls.setCheckListID(jsonObj.getString("CheckListID"));
							objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
							objCls.setCoreValue(jsonObj.getString("CoreValue"));
							objCls.setTaskID(jsonObj.getString("TaskID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setFieldDataTypeID(jsonObj.getString("FieldDataTypeID"));
							// Every row from the server starts with IsUpdated "0", so it is told
							// apart from rows changed on the device.
							objCls.setIsUpdated("0");
							
							LstObj.add(objCls);
							
						}
						AppChecklistCoreValuesHelper objHelper=new AppChecklistCoreValuesHelper(contxt);
						// This runs only when the array has at least one row; an empty array
						// writes nothing here and leaves the stored rows as they are.
						objHelper.addChecklistTaskCoreValues_bulk(LstObj);
						
						
					}
					else if(jsonArray.length()==0 )
					{
						//default data is empty
						Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					}
					
				}
				catch(JSONException ex1)
				{
					ex1.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
				}
			}
			else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
			{
				//server error+internet is unavailable
				Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
			}
			else
			{
				//server error
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
			}
			
	}
	
	/**
	 * Downloads the multiple core value rows for task core entries and stores them in one bulk
	 * write.
	 */
	private void service_ChecklistTaskCoreMultiple(List<Pair<String, String>> Params) throws Exception
	{
		TAG="service_ChecklistTaskCoreMultiple: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListTaskCoreMultiple> LstObj = new ArrayList<CheckListTaskCoreMultiple>();
		

	
		ConnectionUtil objConn = new ConnectionUtil();
		
	
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreMultiple";
		System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListTaskCoreMultiple List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListTaskCoreMultiple objCls=new CheckListTaskCoreMultiple();
						objCls.setCheckListTaskCoreMultipleID(jsonObj.getString("CheckListTaskCoreMultipleID"));
						objCls.setCheckListTaskCoreID(jsonObj.getString("CheckListTaskCoreID"));
						objCls.setCoreValue(jsonObj.getString("CoreValue"));
						objCls.setCoreValueDescription(jsonObj.getString("CoreValueDescription"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						// IsDeleted is always set to "0" here and is never read from the response,
						// unlike the other steps.
						objCls.setIsDeleted("0");
						// IsUpdated "0" marks the row as it came from the server.
						objCls.setIsUpdated("0");
						
						LstObj.add(objCls);
						
					}
					AppChecklistCoreMultipleHelper objHelper=new AppChecklistCoreMultipleHelper(contxt);
					// Each row links to a core value through CheckListTaskCoreID, which is copied
					// as text with no check that the parent row exists.
					objHelper.addCheckListTaskCoreMultiple_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist notes and stores them in one bulk write; these rows carry no IsUpdated
	 * value.
	 */
	private void service_ChecklistNotes(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistNotes: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListNotes> LstObj = new ArrayList<CheckListNotes>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListNotes";
		System.out.println("ListOfflineDownloadCheckListNotes Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListNotes List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListNotes List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListNotes objCls=new CheckListNotes();
						objCls.setCheckListNotesID(jsonObj.getString("CheckListNotesID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setNotes(jsonObj.getString("Notes"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						LstObj.add(objCls);
						
					}
					
					AppChecklistNotesHelper objHelper=new AppChecklistNotesHelper(contxt);
					// Reached only when the array is not empty, after every row has parsed.
					objHelper.addCheckListNotes_bulk(LstObj);
					
			
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist comments, which are tied to a TaskID, and stores them in one bulk write.
	 */
	private void service_ChecklistComments(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistComments: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListComments> LstObj = new ArrayList<CheckListComments>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListComments";
		System.out.println("ListOfflineDownloadCheckListComments Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListComments List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListComments List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListComments objCls=new CheckListComments();
						objCls.setCheckListCommentsID(jsonObj.getString("CheckListCommentsID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setComments(jsonObj.getString("Comments"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						// IsUpdated "0" marks the comment as it came from the server.
						objCls.setIsUpdated("0");
						
						LstObj.add(objCls);
						
					}
					
					AppChecklistCommentsHelper objHelper=new AppChecklistCommentsHelper(contxt);
					objHelper.addCheckListComments_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist signatures and stores them in one bulk write; the image is kept only as
	 * the SignatureImageURL text, and nothing is downloaded here.
	 */
	private void service_ChecklistSignatures(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistSignatures: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistSignatures> LstObj = new ArrayList<ChecklistSignatures>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListSignatures";
		System.out.println("ListOfflineDownloadCheckListSignatures Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListSignatures List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListSignatures List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				if(jsonArray.length()>0 )
				{
					// The helper is made before the loop here, but it is still only used after
					// every row has parsed.
					AppChecklistSignaturesHelper  objHelper = new AppChecklistSignaturesHelper(contxt);
					
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						ChecklistSignatures objCls=new ChecklistSignatures();
						objCls.setCheckListSignID(jsonObj.getString("CheckListSignID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setSignatureImageURL(jsonObj.getString("SignatureImageURL"));
						objCls.setSignatureByName(jsonObj.getString("SignatureByName"));
						objCls.setSignatureDate(jsonObj.getString("SignatureDate"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						// SignTypeId is read with this exact casing, so the response key must
						// match it letter for letter.
						objCls.setSignTypeId(jsonObj.getString("SignTypeId"));
						// IsUpdated "0" marks the signature as it came from the server.
						objCls.setIsUpdated("0");
						LstObj.add(objCls);
						
					}
					// A missing key in any row, SignTypeId included, skips this write for the
					// whole response.
					objHelper.addChecklistSignatures_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}


    /**
     * Downloads the offline lookup tables (question type values, checklist questions, checklist rules,
     * question types, string maps and call stages) and stores each one through its own database
     * helper. Every service method here follows the same pattern: fetch, parse the whole array, then
     * write it in one bulk call.
     */

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadQuestionTypeValues webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistQuestionTypeValues(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistQuestionTypeValues: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuestionTypeValues> LstObj = new ArrayList<ChecklistQuestionTypeValues>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionTypeValues";
        System.out.println("ListOfflineDownloadQuestionTypeValues Url - " + Str_Url);
        // "UH" and "INA" are the marker strings this method returns in place of a body. They are
        // checked below before the text is treated as JSON.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadQuestionTypeValues List Response is - " + Str_Response);
        // Only a non-null body that is not one of the two markers is parsed. The body must be a
        // top-level JSON array, or the JSONArray constructor throws and the catch below discards
        // the whole response.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistQuestionTypeValues objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadQuestionTypeValues List Response";
                jsonArray = new JSONArray(Str_Response);

                // An empty array skips creating the helper and skips the bulk call, so the rows
                // already stored stay as they were.
                if (jsonArray.length() > 0) {
                    AppChecklistQuestionTypeValuesHelper objHelper = new AppChecklistQuestionTypeValuesHelper(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistQuestionTypeValues();
                        // getString throws JSONException when a key is absent, and that aborts the
                        // loop. Because the bulk insert runs only after the loop, one bad element
                        // means none of the elements are stored. Non-string JSON values such as
                        // numbers or booleans come back in their string form.
                        objCls.setQuestionTypeValueID(jsonObj.getString("QuestionTypeValueID"));
                        objCls.setQuestionTypeValueDescription(jsonObj.getString("QuestionTypeValueDescription"));
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setQuestionTypeControlID(jsonObj.getString("QuestionTypeControlID"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        LstObj.add(objCls);
                    }
                    // This is the single write for this table, and it runs only after every
                    // element parsed. The list holds exactly one entry per array element, in array
                    // order, so an array of 3 objects produces 3 rows.
                    objHelper.addChecklistQuestionTypeValues_bulk(LstObj);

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

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCheckListQuestions webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistQuestion(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistQuestion: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuestion> LstObj = new ArrayList<ChecklistQuestion>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListQuestions";
        System.out.println("ListOfflineDownloadCheckListQuestions Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCheckListQuestions List Response is - " + Str_Response);
        Log.d("SyncProcess", TAG + " Str_Response" + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistQuestion objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCheckListQuestions List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppChecklistQuestion objHelper = new AppChecklistQuestion(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistQuestion();
                        // All 18 keys must be present in every element. A missing key, even an
                        // optional-looking one such as DeletedBy or DeletedOn, rejects the whole
                        // batch.
                        objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        objCls.setCheckListID(jsonObj.getString("CheckListID"));
                        objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        objCls.setRowNo(jsonObj.getString("RowNo"));
                        objCls.setQuestion(jsonObj.getString("Question"));
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setIsMandatory(jsonObj.getString("IsMandatory"));
                        objCls.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
                        objCls.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
                        objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
                        objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        objCls.setIsRules(jsonObj.getString("IsRules"));

                        LstObj.add(objCls);
                    }

                    // Runs only when every question parsed, so the checklist questions table is
                    // never partly refreshed from one response.
                    objHelper.addChecklistQuestionsValues_bulk(LstObj);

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

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCheckListRulesMaster webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistRules(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistRules: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistRules> LstObj = new ArrayList<ChecklistRules>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListRulesMaster";
        System.out.println("ListOfflineDownloadCheckListRulesMaster Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCheckListRulesMaster List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistRules objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCheckListRulesMaster List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppChecklistRules objHelper = new AppChecklistRules(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistRules();
                        // Only these five keys are read, and any other fields in each element are
                        // ignored. Each of the five must be present, or the batch is dropped.
                        objCls.setChecklistRuleID(jsonObj.getString("ChecklistRuleID"));
                        objCls.setChecklistRuleDescription(jsonObj.getString("ChecklistRuleDescription"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        LstObj.add(objCls);
                    }

                    // A single write after a complete parse. An empty array never reaches this
                    // call.
                    objHelper.addChecklistRulesValues_bulk(LstObj);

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

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadQuestionType webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_QuestionType(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_QuestionType: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuestionType> LstObj = new ArrayList<QuestionType>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionType";
        System.out.println("ListOfflineDownloadQuestionType Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadQuestionType List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                QuestionType objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadQuestionType List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppQuestionType objHelper = new AppQuestionType(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new QuestionType();
                        // QuestionTypeID is also read by the question type values and checklist
                        // question methods, so these rows are the ones those tables refer to by
                        // that value.
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setQuestionTypeDescription(jsonObj.getString("QuestionTypeDescription"));
                        objCls.setQuestionTypeControlID(jsonObj.getString("QuestionTypeControlID"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }

                    // Only reached for a non-empty, fully parsed array.
                    objHelper.addQuestionTypeValues_bulk(LstObj);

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

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadStringMap webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_StringMap(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_StringMap:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<StringMap> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadStringMap";
        System.out.println("ListOfflineDownloadStringMap Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadStringMap List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                StringMap objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadStringMap List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppStringMap objHelper = new AppStringMap(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new StringMap();
                        // Both IsActive and IsDeleted are stored as the strings received, and
                        // neither is used to filter entries here. Every element in the response is
                        // stored.
                        objCls.setStringMapID(jsonObj.getString("StringMapID"));
                        objCls.setStringMapDescription(jsonObj.getString("StringMapDescription"));
                        objCls.setFieldID(jsonObj.getString("FieldID"));
                        objCls.setEntityID(jsonObj.getString("EntityID"));
                        objCls.setIsDefault(jsonObj.getString("IsDefault"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsActive(jsonObj.getString("IsActive"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }

                    // One bulk write per call, and only after the loop finishes without a
                    // JSONException.
                    objHelper.addStringMap_bulk(LstObj);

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

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCallStages webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_CallStages(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_CallStages:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CallStages> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCallStages";
        System.out.println("ListOfflineDownloadCallStages Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCallStages List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                CallStages objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCallStages List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppCallStages objHelper = new AppCallStages(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new CallStages();
                        objCls.setStageID(jsonObj.getString("StageID"));
                        objCls.setStageName(jsonObj.getString("StageName"));
                        objCls.setStageType(jsonObj.getString("StageType"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        // This table uses the key DeletedFlag where the other tables use
                        // IsDeleted. The key must match the server field exactly, or getString
                        // throws and the batch is dropped.
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        LstObj.add(objCls);
                    }

                    // Only reached for a non-empty, fully parsed array. The stages are stored in
                    // array order.
                    objHelper.addCallStages_bulk(LstObj);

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

	/*
	 * Upload routines that post offline records (task shares, company visits, company visit
	 * details, task time sheets, history wall items and their images) to the server and then
	 * update the local tables.
	 */

	/**
	 * Sends every pending task share in one request. The local update table is cleared only after
	 * the server answers "01" or "02". Any other answer throws, so the rows stay and are sent
	 * again on the next run.
	 */
	private void uploadData_TaskShares() throws Exception {
		TAG = "uploadData_TaskShares:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskSharesHelper updtTaskShareHelperObj = new AppUpdateTaskSharesHelper(
				contxt);
		ArrayList<TaskSharesClass> unSynchedTaskShareList = updtTaskShareHelperObj
				.getUpdateTaskSharesList();
		Log.d("SyncProcess", TAG + "taskShare list size "
				+ unSynchedTaskShareList.size());
		if (unSynchedTaskShareList != null
				&& unSynchedTaskShareList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskShareList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/PostTaskSharesJsonDetails?";
			System.out.println("Str_PostTaskSharesData Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createTaskSharesDataJson(unSynchedTaskShareList));
			System.out.println("PostTaskSharesData List Response is - "
					+ Str_Response);
			// An empty or null body counts as failure. The exception stops this run before any
			// local state changes.
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostTaskSharesData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				// "01" and "02" are both treated as success and lead to the same clean-up.
				if (Str_Response.equals("01")) {
					// Clears the whole table, not only the rows just sent. Rows added while the
					// request was in flight would be dropped without being posted.
					updtTaskShareHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtTaskShareHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts all company visits at once. On success the helper marks them finished instead of
	 * deleting them, unlike the task share and time sheet uploads.
	 */
	private void uploadData_CompanyVisits() throws Exception {
		TAG = "uploadData_CompanyVisits:";
		Log.d("SyncProcess", TAG);
		AppCompanyVisitsHelper updtCompanyVisitsHelperObj = new AppCompanyVisitsHelper(
				contxt);
		ArrayList<CompanyVisits> unSynchedCompanyVisitsList = updtCompanyVisitsHelperObj
				.getAllSiteVisitsList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedCompanyVisitsList.size());
		if (unSynchedCompanyVisitsList != null
				&& unSynchedCompanyVisitsList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedCompanyVisitsList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostSiteVisitsJsonDetails?";
			System.out.println("Str_PostSiteVisitsJsonDetails Url - "
					+ Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createCompanyVisitsDataJson(unSynchedCompanyVisitsList));
			System.out
					.println("PostHistoryWallData List Response is - "
							+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostOfflineCompanyVisitsData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtCompanyVisitsHelperObj
							.SetUpdateFinishedCompanyVisitsData(unSynchedCompanyVisitsList);
				} else if (Str_Response.equals("02")) {
					updtCompanyVisitsHelperObj
							.SetUpdateFinishedCompanyVisitsData(unSynchedCompanyVisitsList);
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same request and response handling as company visits, against the visit details endpoint. On
	 * success the rows are marked finished, not removed.
	 */
	private void uploadData_CompanyVisitDetails() throws Exception {
		TAG = "uploadData_CompanyVisitDetails:";
		Log.d("SyncProcess", TAG);

		AppCompanyVisitDetailsHelper updtCompanyVisitDetailsHelperObj = new AppCompanyVisitDetailsHelper(
				contxt);
		ArrayList<CompanyVisitDetailsClass> unSynchedCompanyVisitDetailsList = updtCompanyVisitDetailsHelperObj
				.getCompanyvisitDetailsList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedCompanyVisitDetailsList.size());
		if (unSynchedCompanyVisitDetailsList != null
				&& unSynchedCompanyVisitDetailsList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedCompanyVisitDetailsList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostSiteVisitDetailsJson?";
			System.out.println("Str_PostSiteVisitDetailsJson Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createCompanyVisitDetailsDataJson(unSynchedCompanyVisitDetailsList));
			System.out.println("PostSiteVisitDetailsJson List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostOfflineCompanyVisitDetailsData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtCompanyVisitDetailsHelperObj
							.SetUpdateFinishedCompanyVisitDetailsData(unSynchedCompanyVisitDetailsList);
				} else if (Str_Response.equals("02")) {
					updtCompanyVisitDetailsHelperObj
							.SetUpdateFinishedCompanyVisitDetailsData(unSynchedCompanyVisitDetailsList);
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Uploads each sign-off image to blob storage. For each image it then writes the resulting URL
	 * both to the master time sheet table and to the pending update table. It makes no service
	 * call, so the time sheet post that reads the update table will see the new URLs if it runs
	 * afterwards.
	 */
	private void uploadData_WorkSignOffImages() throws FileNotFoundException,
			StorageException, IOException, URISyntaxException {
		TAG = "uploadData_WorkSignOffImages:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(
				contxt);
		ArrayList<AzureUploadImage> azureUploadImages = updtTaskTimeSheetHelperObj
				.getUpdateTaskTimeSheetImagesList();
		Log.d("SyncProcess", TAG + "Work Sign off Images list size "
				+ azureUploadImages.size());
		//Update in master database as well
		AppTaskTimeSheetHelper taskTimeSheetHelperObj = new AppTaskTimeSheetHelper(
				contxt);
		
		if (azureUploadImages != null
				&& azureUploadImages.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + azureUploadImages.size());
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			AzureStorageInfoClass azureStorageInfoClass = obj2Helper
					.getAzureStorageInfo(AppUtils.G_USERID);
			String Str_ContainerName = azureStorageInfoClass.getContainerName();
			String Str_StorageURL = azureStorageInfoClass.getStorageURL();

			// Blob Storage
			String signaturesPath = azureStorageInfoClass.getSignaturesPath();
			CloudBlobContainer container = obj2Helper.getContainerName(
					AppUtils.G_USERID, 1);
			// Strips the container segment from the configured path and adds a trailing slash to
			// form the blob name prefix. For example, a path of "box/signs" with container "box"
			// gives "signs/". The replace removes every occurrence of the segment, not only a
			// leading one.
			String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "")
					+ "/";
			for (AzureUploadImage azureUploadImage : azureUploadImages) {
				// Getting Image name
				TAG = "Uploading Signature to server on Post offline";
				String[] splittedSignOffImageURL = azureUploadImage.getImageURL()
						.split("/");
				// The blob name is the last path segment of the local file path. Two local files
				// with the same name in different folders map to the same blob.
				String signatureName = splittedSignOffImageURL[(splittedSignOffImageURL.length - 1)];
				Bitmap bitmap = BitmapFactory.decodeFile(azureUploadImage
						.getImageURL());

				// Upload Signature
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Re-encodes the image as PNG. The quality argument is ignored for PNG, which is
				// lossless, so 0 does not reduce quality.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				byte[] bitmapdata = bos.toByteArray();
				File file = new File(azureUploadImage.getImageURL());
				// The original file is deleted and rewritten with the PNG bytes. The upload below
				// reads this rewritten file, not the original encoding.
				file.delete();
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bitmapdata);
				fos.close();

				Environment.getExternalStorageDirectory();
				File f = new File(azureUploadImage.getImageURL());
				// If the rewritten file is missing, the loop stops. Images after it are not
				// uploaded in this run.
				if (f.isFile() && f.exists()) {
					if (BaseURL != null && !BaseURL.isEmpty()) {
						signatureName = BaseURL + signatureName;
					}
					CloudBlockBlob blob = container
							.getBlockBlobReference(signatureName);
					blob.uploadFromFile(f.getAbsolutePath());
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// The current time string is parsed as GMT. The epoch milliseconds are then
					// wrapped in the "Date(<millis>)" form, for example "Date(1500000000000)".
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date currentDateTime = null;
					try {
						currentDateTime = sdf.parse(AppUtils.GetDateTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					long time2 = (currentDateTime).getTime();
					String currentDate = "Date(" + time2 + ")";
					// The stored URL joins storage URL, container and blob name with no separator
					// before the container. The storage URL must therefore already end with "/".
					String strImagePath = Str_StorageURL + ""
							+ Str_ContainerName + "/" + signatureName;
					// Both tables are updated so the master copy and the pending sync row point at
					// the uploaded blob.
					taskTimeSheetHelperObj.updateTaskTimeSheetImageURL(azureUploadImage.getTSIID(), azureUploadImage.getTaskID(), strImagePath);
					updtTaskTimeSheetHelperObj
							.updateUpdateTaskTimeSheetImageURL(azureUploadImage.getTSIID(), azureUploadImage.getTaskID(),
									strImagePath, currentDate);

					System.out.println("Uploaded");
				} else {
					break;
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts all pending time sheet rows, including any image URLs rewritten by the sign-off
	 * upload. The table is cleared only on "01" or "02".
	 */
	private void uploadData_TaskTimeSheet() throws Exception {
		TAG = "uploadData_TaskTimeSheet:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(
				contxt);
		ArrayList<TaskTimeSheetClass> unSynchedTaskTimeSheetList = updtTaskTimeSheetHelperObj
				.getUpdateTaskTimeSheetList();
		Log.d("SyncProcess", TAG + "TaskTimeSheet list size "
				+ unSynchedTaskTimeSheetList.size());
		if (unSynchedTaskTimeSheetList != null
				&& unSynchedTaskTimeSheetList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskTimeSheetList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostTaskTimeSheetJsonDetails?";
			System.out.println("Str_PostTaskTimeSheetData Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createTaskTimeSheetDataJson(unSynchedTaskTimeSheetList));
			System.out.println("PostTaskTimeSheetData List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostTaskTimeSheetData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtTaskTimeSheetHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtTaskTimeSheetHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads pending history wall images from the app's HistoryWall folder on external storage.
	 * Each uploaded record is flagged through the helper. Records whose image cannot be decoded
	 * are removed from the pending table, not retried.
	 */
	private void uploadData_HistoryWall_Images() throws URISyntaxException,
			StorageException, IOException {
		TAG = "uploadData_HistoryWall_Images:";
		Log.d("SyncProcess", TAG);
		AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		ArrayList<HistoryWallUploadImage> unSynchedHWImagesList = updtHWHelperObj
				.getUpdateHistoryWallImagesList();
		Log.d("SyncProcess", TAG + "Work Sign off Images list size "
				+ unSynchedHWImagesList.size());
		AppUpdateHistoryWallHelper updtHistoryWallHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		if (unSynchedHWImagesList != null
				&& unSynchedHWImagesList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedHWImagesList.size());
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			AzureStorageInfoClass azureStorageInfoClass = obj2Helper
					.getAzureStorageInfo(AppUtils.G_USERID);
			String Str_ContainerName = azureStorageInfoClass.getContainerName();

			// Blob Storage
			String historyWallPath = azureStorageInfoClass
					.getHistoryWallImagesPath();
			CloudBlobContainer container = obj2Helper.getContainerName(
					AppUtils.G_USERID, 2);
			// Unlike the sign-off prefix, this one has no trailing slash; the slash is added when
			// the name is joined below. For example, "box/wall" with container "box" gives "wall",
			// and a file "a.png" becomes "wall/a.png".
			String BaseURL = historyWallPath.replace(Str_ContainerName + "/", "");
			for (HistoryWallUploadImage historyWallUploadImage : unSynchedHWImagesList) {
				// Getting Image name
				TAG = "Uploading History Wall images to server on Post offline";
				String[] splittedSignOffImageURL = historyWallUploadImage
						.getDocumentName().split("/");
				String historyWallImageName = splittedSignOffImageURL[(splittedSignOffImageURL.length - 1)];
				// HW Pending documents
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/TeamKonnect/HistoryWall/"
						+ historyWallUploadImage.getDocumentName());
				// Upload History Wall image; records whose image is missing are removed
				if (bitmap != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
					byte[] bitmapdata = bos.toByteArray();
					File file = new File(Environment.getExternalStorageDirectory()
							+ "/TeamKonnect/HistoryWall/"
							+ historyWallUploadImage.getDocumentName());
					// Overwrites the source with the PNG encoding before upload, as for sign-off
					// images.
					file.delete();
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(bitmapdata);
					fos.close();
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/TeamKonnect/HistoryWall/"
							+ historyWallUploadImage.getDocumentName());
					if (f.isFile() && f.exists()) {
						if (BaseURL != null && !BaseURL.isEmpty()) {
							historyWallImageName = BaseURL + "/"
									+ historyWallImageName;
						}
						CloudBlockBlob blob = container
								.getBlockBlobReference(historyWallImageName);
						blob.uploadFromFile(f.getAbsolutePath());
						updtHistoryWallHelperObj
								.updateHistoryWallImageURL(historyWallUploadImage
										.getHistoryWallID());
						System.out.println("Uploaded");
					} else {
						// A file missing right after being rewritten ends the loop, leaving later
						// images for another run.
						break;
					}
				} else {
					// Drops the pending record so a missing image is not retried forever.
					updtHistoryWallHelperObj
							.removeTableRecordsUsingId(historyWallUploadImage
									.getHistoryWallID());
				}

			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts the pending history wall entries in one request. It uses the same "01"/"02" success
	 * rule as the other posts and clears the entire pending table on success.
	 */
	private void uploadData_Comment() throws Exception {
		TAG = "uploadData_Comment:";
		Log.d("SyncProcess", TAG);

		AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		ArrayList<HistoryWallClass> unSynchedHWList = updtHWHelperObj
				.getUpdateHistoryWallList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedHWList.size());
		if (unSynchedHWList != null
				&& unSynchedHWList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedHWList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostHistoryWallJsonDetails?";
			System.out.println("Str_PostHistoryWallData Url - " + Str_Url);
			// The request body is the JSON built from the whole list, so one server failure
			// rejects every entry in the batch.
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createHWDataJson(unSynchedHWList));
			System.out.println("PostHistoryWallData List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostHistoryWallData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtHWHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtHWHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	// Upload routines send unsynchronised local records (jobs, job shares, call comments, projects,
	// project members, project groups and both kinds of chat history) to the server and then mark
	// them as synced.

	/**
	 * Sends every job that is not yet synced in one request. The list marked as synced afterwards
	 * comes from a separate query, not from the uploaded list.
	 */
	private void uploadData_Job() throws Exception {
		TAG = "uploadData_Job:";
		Log.d("SyncProcess", "" + TAG);

		AppJobsHelper updtJobsHelperObj=new AppJobsHelper(contxt);

		// Jobs waiting to be uploaded. This list is the one serialised into the request body.
		ArrayList<Jobs> unSynchedJobList=updtJobsHelperObj.getUpdatedJobDetails();

		// Jobs to mark as synced. Both lists are read before the request is sent, so rows changed
		// during the upload are not in either snapshot.
		ArrayList<Jobs> SynchedJobList=updtJobsHelperObj.updatedJobDetails();

		Log.d("SyncProcess", TAG+"Job list size "+unSynchedJobList.size());

		// With nothing pending, no request is made and nothing is marked, so an empty table costs
		// no network call.
		if(unSynchedJobList!=null && unSynchedJobList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedJobList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostJobsJsonDetails?";
			System.out.println("Str_PostJobData Url - " + Str_Url);
			// Jobs and job shares use makeServiceCall and get a plain code string back. The other
			// uploads use postServiceCallJSON and parse a JSON reply.
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(), createJobDataJson((unSynchedJobList)));

			System.out.println("PostJobData List Response is - " + Str_Response);

			// A null or empty reply is treated as a failure before any code check. Nothing is
			// marked, so the same rows are sent again on the next run.
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostJobData Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// The server answers with a short code. "01" and "02" both count as success and lead
			// to the same update.
			if (Str_Response.equals("01")) {
				if(SynchedJobList!=null && SynchedJobList.size()>0) {
					updtJobsHelperObj.updateSynchedJobDetails(SynchedJobList);
				}
			}else if (Str_Response.equals("02")) {
				if(SynchedJobList!=null && SynchedJobList.size()>0) {
					updtJobsHelperObj.updateSynchedJobDetails(SynchedJobList);
				}
			}else if (Str_Response.equals("03")) {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

			} else {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}
		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same flow as uploadData_Job. The list sent and the list marked as synced again come from two
	 * separate helper queries.
	 */
	private void uploadData_JobShares() throws Exception {
		TAG = "uploadData_JobShares:";
		Log.d("SyncProcess", "" + TAG);

		AppJobSharesHelper updtJobSharesHelperObj=new AppJobSharesHelper(contxt);

		ArrayList<JobShares> unSynchedJobSharesList=updtJobSharesHelperObj.getUpdatedJobSharesDetails();

		// Read before the request, like the job snapshot. Only these rows get flagged once the
		// server accepts the upload.
		ArrayList<JobShares> SynchedJobSharesList=updtJobSharesHelperObj.updatedJobSharesDetails();

		Log.d("SyncProcess", TAG+"JobShares list size "+unSynchedJobSharesList.size());

		if(unSynchedJobSharesList!=null && unSynchedJobSharesList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedJobSharesList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostJobSharesJsonDetails?";
			System.out.println("Str_PostJobShares Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(), createJobSharesDataJson((unSynchedJobSharesList)));

			System.out.println("PostJobShares List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}


			TAG = "PostJobShares Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// Unlike the job upload, this marks the snapshot without first checking that it is
			// non-empty.
			if (Str_Response.equals("01")) {
				updtJobSharesHelperObj.updateSynchedJobShareDetails(SynchedJobSharesList);
			}else if (Str_Response.equals("02")) {
				updtJobSharesHelperObj.updateSynchedJobShareDetails(SynchedJobSharesList);
			}else if (Str_Response.equals("03")) {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

			} else {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}
		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads call comments from the video-assist table. Success is decided by a JSON status
	 * field, not a bare code.
	 */
	private void uploadData_UserCallComments() throws Exception{
		TAG = "uploadData_UserCallComments:";
		Log.d("SyncProcess", "" + TAG);

		AppVideoAssistSupportHelper updtHelperObj=new AppVideoAssistSupportHelper(contxt);

		ArrayList<VideoAssistSupport> unSynchedList=updtHelperObj.getUpdatedVideoAssistSupportList();

		Log.d("SyncProcess", TAG+"PostUserCallComments list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostUserCallCommentsFromMobile?";
			System.out.println("PostUserCallComments Url - " + Str_Url);
			// The list sent here is the same list marked as synced on success. No second snapshot
			// is taken.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createCallDataJson((unSynchedList)));

			System.out.println("PostUserCallComments List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostUserCallComments Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// If the reply is not a JSON object, this throws JSONException, and nothing is marked.
			JSONObject jsonObj = new JSONObject(Str_Response);

			// "200" and "201" both count as success. A missing StatusCode key makes getString
			// throw, which is handled like any other failure.
			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedVideoAssitDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedVideoAssitDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Project records use the same JSON status protocol as call comments: "200" and "201" succeed,
	 * everything else throws.
	 */
	private void uploadData_ProjectInformation() throws Exception{
		TAG = "uploadData_ProjectInformation:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectHelper updtProjectHelperObj=new AppProjectHelper(contxt);

		ArrayList<Project> unSynchedProjectList=updtProjectHelperObj.getUpdatedProjectList();

		Log.d("SyncProcess", TAG+"Project list size "+unSynchedProjectList.size());

		if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectDetails?";
			System.out.println("Str_PostProject Url - " + Str_Url);
			// The uploaded list is marked as synced only after the server accepts it. A failure
			// partway through leaves every row pending.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectInfoJson((unSynchedProjectList)));

			System.out.println("PostProject List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProject Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {
					updtProjectHelperObj.updateSynchedProjectDetails(unSynchedProjectList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {
					updtProjectHelperObj.updateSynchedProjectDetails(unSynchedProjectList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads project membership rows. Success and failure handling match
	 * uploadData_ProjectInformation.
	 */
	private void uploadData_ProjectMembers() throws Exception{
		TAG = "uploadData_ProjectMembers:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectMembers updtMemberHelperObj=new AppProjectMembers(contxt);

		ArrayList<ProjectMembers> unSynchedProjectMembersList=updtMemberHelperObj.getUpdatedProjectMembersList();

		Log.d("SyncProcess", TAG+"Project member list size "+unSynchedProjectMembersList.size());

		if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectMembersList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectMembers?";
			System.out.println("Str_PostProjectMember Url - " + Str_Url);
			// The request body is built from exactly the rows that are later marked, so the two
			// stay in step.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectMembersJson((unSynchedProjectMembersList)));

			System.out.println("PostProjectMember List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProjectMember Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {
					updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {
					updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads project group rows using the same JSON status handling as the other project uploads.
	 */
	private void uploadData_ProjectGroups() throws Exception{
		TAG = "uploadData_ProjectGroups:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectGroups updtGroupsHelperObj=new AppProjectGroups(contxt);

		ArrayList<ProjectGroups> unSynchedProjectGroupsList=updtGroupsHelperObj.getUpdatedProjectGroupsList();

		Log.d("SyncProcess", TAG+"Project groups list size "+unSynchedProjectGroupsList.size());

		if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectGroupsList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectGroups?";
			System.out.println("Str_PostProjectGroup Url - " + Str_Url);
			// All rows go out in one request. Either all of them are marked as synced or none are.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectGroupsJson((unSynchedProjectGroupsList)));

			System.out.println("PostProjectGroup List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProjectGroup Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {
					updtGroupsHelperObj.updateSynchedProjectGroupDetails(unSynchedProjectGroupsList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {
					updtGroupsHelperObj.updateSynchedProjectGroupDetails(unSynchedProjectGroupsList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Sends pending project chat messages, then marks those same messages as synced when the
	 * status is "200" or "201".
	 */
	private void uploadData_ProjectChatHistory() throws Exception{
		TAG = "uploadData_ProjectChatHistory:";
		Log.d("SyncProcess", "" + TAG);

		AppChatHistoryProjects updtHelperObj=new AppChatHistoryProjects(contxt);

		ArrayList<ChatHistoryProjects> unSynchedList=updtHelperObj.getUpdatedChatHistoryProjectsList();

		Log.d("SyncProcess", TAG+"ProjectChatHistory list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostChatHistoryProjects?";
			System.out.println("ProjectChatHistory Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectChatHistoryJson((unSynchedList)));

			System.out.println("ProjectChatHistory List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "ProjectChatHistory Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// Parsing happens only after the null and empty checks, so a blank reply raises the
			// RuntimeException rather than a JSON error.
			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same as uploadData_ProjectChatHistory, but for one-to-one chat history with its own helper
	 * and endpoint.
	 */
	private void uploadData_IndividualChatHistory() throws Exception{
		TAG = "uploadData_IndividualChatHistory:";
		Log.d("SyncProcess", "" + TAG);

		AppChatHistoryIndividuals updtHelperObj=new AppChatHistoryIndividuals(contxt);

		ArrayList<ChatHistoryIndividuals> unSynchedList=updtHelperObj.getUpdatedChatHistoryIndividualsList();

		Log.d("SyncProcess", TAG+"IndividualChatHistory list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostChatHistoryIndividuals?";
			System.out.println("IndividualChatHistory Url - " + Str_Url);
			// The list sent is the list marked. A thrown exception leaves it unsynced for the next
			// attempt.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createIndividualChatHistoryJson((unSynchedList)));

			System.out.println("IndividualChatHistory List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "IndividualChatHistory Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}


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

	/**
	 * Posts every comment not yet synced in one JSON request. The rows are marked synced only when
	 * StatusCode is "200" or "201". A null or empty body, or any other status, throws so that the
	 * caller sees the failure and the rows stay unsynced for a retry.
	 */
	private void uploadData_ChecklistComments() throws Exception{
		TAG = "uploadData_ChecklistComments:";
		Log.d("SyncProcess",TAG);
		AppChecklistCommentsHelper objHelper = new AppChecklistCommentsHelper(contxt);
		ArrayList<CheckListComments> unSynchedList = objHelper.getUpdatedChecklistCommentsList();	
		// The size is read before the null check below, so a null list throws here, and that later
		// check never catches it.
		Log.d("SyncProcess",TAG + "AssignTo list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListCommentsAgainstTasksJson?";
			System.out.println("PostCheckListCommentsAgainstTasksJson Url - " + Str_Url);
			// The argument 2 and formParam_PostService() are passed through unchanged. Every
			// upload method in this class uses the same values.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createChecklistCommentsJson(unSynchedList));
			System.out.println("PostCheckListCommentsAgainstTasksJson List Response is - " + Str_Response);
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCheckListCommentsAgainstTasksJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				// A body that is not JSON, or that has no "StatusCode" key, makes JSONObject
				// throw. That exception leaves the method, just like an explicit error.
				JSONObject jsonObj = new JSONObject(Str_Response);
				// StatusCode is compared as a string, so a numeric 200 in the JSON still matches,
				// because getString converts it. "200" and "201" are handled the same way.
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedChecklistComments(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedChecklistComments(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}	
	}
	
	/**
	 * Uploads locally stored checklist sign-off images to blob storage, then records the resulting
	 * blob URL against each signature row. The image file is looked up by the last path segment of
	 * the stored URL, so two signatures whose URLs end in the same file name share one local file.
	 */
	private void uploadData_ChecklistSignImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistSignImages:";
		Log.d("SyncProcess",TAG);
		AppChecklistSignaturesHelper objEntryHelper = new AppChecklistSignaturesHelper(contxt);
		ArrayList<ChecklistSignatures> checklistentryimages = objEntryHelper.getUpdateChecklistSignaturesImagesList();
		Log.d("SyncProcess",TAG + "ChecklistSignatures Images list size " + checklistentryimages.size());
		// The helper is created and discarded, so only its constructor has any effect.
		new AppTaskTimeSheetHelper(contxt);
		if (checklistentryimages != null && checklistentryimages.size() > 0) {
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			// getAzureStorageInfo is only called when there is something to upload. A null result
			// would throw at the getters below.
			final AzureStorageInfoClass azureStorageInfoClass = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
			final String Str_ContainerName = azureStorageInfoClass.getContainerName();
			final String Str_StorageURL = azureStorageInfoClass.getStorageURL();
			final String signaturesPath = azureStorageInfoClass.getCheckListSignaturePath();
			CloudBlobContainer container = obj2Helper.getContainerName(AppUtils.G_USERID,5);
			String[] splittedSignOffImageURL;
			String signatureName;
			// The container name is removed from the configured signature path so the blob name is
			// relative to the container. For example, with container "c1" and path "c1/sign",
			// BaseURL becomes "sign" and the blob is named "sign/a.png". An empty result leaves
			// the bare file name as the blob name.
			final String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "");
			for (ChecklistSignatures objChecklistSign : checklistentryimages){
				TAG = "Uploading Signature to server on Post offline";
			   splittedSignOffImageURL = objChecklistSign.getSignatureImageURL().split("/");
			   signatureName = splittedSignOffImageURL[splittedSignOffImageURL.length - 1];
			   // A null bitmap means the file is missing or cannot be decoded. The else branch
			   // then returns from the whole method, so every remaining signature in the list is
			   // left for a later run, not just this one.
			   Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +"/TeamKonnect/ChecklistSignOff/" + signatureName);
			   
			   if (bitmap!=null)
				 {
				   ByteArrayOutputStream bos = new ByteArrayOutputStream();
				   // The file is re-encoded as PNG and written back over itself before upload. PNG
				   // is lossless, so the quality argument of 0 has no effect on the output. The
				   // blob always receives the re-encoded bytes, not whatever format was on disk.
				   bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				   byte[] bitmapdata = bos.toByteArray();
				   File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/"+signatureName);
				   // The old file is deleted and recreated so the write starts from an empty file.
				   // If the write throws after the delete, the local image is gone and the
				   // IOException leaves the method.
				   file.delete();
				   file.createNewFile();
				   FileOutputStream fos = new FileOutputStream(file);
				   fos.write(bitmapdata);
				   fos.close();
				 } else {  
					  return;  
				 }
				File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/"+signatureName);
		   		if(f.isFile() && f.exists()){
		   			if(BaseURL != null && !BaseURL.isEmpty())
		   			{
		   				signatureName = BaseURL + "/" + signatureName;
		   			}
		   			
		   			CloudBlockBlob blob = container.getBlockBlobReference(signatureName);
		   	     	blob.uploadFromFile(f.getAbsolutePath());
		   	     	// The stored URL is the storage URL followed directly by the container and
		   	     	// blob name, with no separator added. It is only well formed if
		   	     	// getStorageURL() already ends with "/".
		   	     	String strImagePath = Str_StorageURL + ""+Str_ContainerName+"/" +signatureName;
		   	     	// The URL is updated row by row, right after each upload. If a later item
		   	     	// fails, the earlier rows keep their new URLs.
		   	     	objEntryHelper.updateChecklistSignatureImageURL(objChecklistSign.getCheckListSignID(),strImagePath);
		   	     System.out.println("Uploaded");
		   		}
	   			else {
			   		// Returning here also stops the loop, as in the bitmap branch above.
			   		return;
			   }
		   }
			
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same post-then-mark pattern as the comments upload, for signature rows. It sends the row
	 * data, while uploadData_ChecklistSignImages handles the image files separately.
	 */
	private void uploadData_ChecklistSignatures() throws Exception{
		TAG = "uploadData_ChecklistSignatures:";
		Log.d("SyncProcess",TAG);
		AppChecklistSignaturesHelper objentryHelper = new AppChecklistSignaturesHelper(contxt);
		ArrayList<ChecklistSignatures> unSynchedList = objentryHelper.getUpdatedChecklistSignaturesList();	
		Log.d("SyncProcess",TAG + "ChecklistSignatures list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListSignaturesJson?";
			System.out.println("PostCheckListSignaturesJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createChecklistSignaturesJson(unSynchedList));
			System.out.println("PostCheckListSignaturesJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCheckListSignaturesJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objentryHelper.updateSynchedChecklistSignatures(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objentryHelper.updateSynchedChecklistSignatures(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for company call rows. Rows are marked synced only on
	 * StatusCode "200" or "201".
	 */
	private void uploadData_CompanyCall() throws Exception{
		TAG = "uploadData_CompanyCall:";
		Log.d("SyncProcess",TAG);
		AppCompanyCall objHelper = new AppCompanyCall(contxt);
		ArrayList<CompanyCall> unSynchedList = objHelper.getUpdatedCompanyCallList();	
		// The log label says ChecklistSignatures, but the list holds company calls.
		Log.d("SyncProcess",TAG + "ChecklistSignatures list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallJson?";
			System.out.println("PostCompanyCallJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCompanyCallJson(unSynchedList));
			System.out.println("PostCompanyCallJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for company call interest rows.
	 */
	private void uploadData_CompanyCallInterest() throws Exception{
		TAG = "uploadData_CompanyCallInterest:";
		Log.d("SyncProcess",TAG);
		AppCompanyCallInterest objHelper = new AppCompanyCallInterest(contxt);
		ArrayList<CompanyCallInterest> unSynchedList = objHelper.getUpdatedCompanyCallInterestList();	
		Log.d("SyncProcess",TAG + " list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallInterestJson?";
			System.out.println("PostCompanyCallInterestJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCompanyCallInterestJson(unSynchedList));
			System.out.println("PostCompanyCallInterestJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallInterestJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for call detail rows, sent to PostCompanyCallDetailsJson.
	 */
	private void uploadData_CallDetails() throws Exception{
		TAG = "uploadData_CallDetails:";
		Log.d("SyncProcess",TAG);
		AppCallDetails objHelper = new AppCallDetails(contxt);
		ArrayList<CallDetails> unSynchedList = objHelper.getUpdatedCallDetailsList();	
		Log.d("SyncProcess",TAG + "Unsynced list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallDetailsJson?";
			System.out.println("PostCompanyCallDetailsJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCallDetailsJson(unSynchedList));
			System.out.println("PostCompanyCallDetailsJson List Response is - " + Str_Response);
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallDetailsJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for project categories. The endpoint has no Json suffix,
	 * but the body is still built as JSON.
	 */
	private void uploadData_ProjectCategory() throws Exception{
		TAG = "uploadData_ProjectCategory:";
		Log.d("SyncProcess",TAG);
		AppProjectCategory updtHelperObj = new AppProjectCategory(contxt);
		ArrayList<ProjectCategory> unSynchedList = updtHelperObj.getUpdatedProjectCategory();	
		Log.d("SyncProcess",TAG + "ProjectCategory list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectCategory?";
			System.out.println("ProjectCategory Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createProjectCategoryJson(unSynchedList));
			System.out.println("ProjectCategory List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "ProjectCategory Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						updtHelperObj.updateSynchedCategory(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						updtHelperObj.updateSynchedCategory(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same flow as uploadData_ChecklistSignImages, but it reads from the ChecklistQuestionsSign
	 * folder and updates question signature rows. The blob prefix still comes from
	 * getCheckListSignaturePath, so question signatures and sign-off signatures share one blob
	 * folder. A file name that appears in both folders would overwrite the other's blob.
	 */
	private void uploadData_ChecklistQuestionSignImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistQuestionSignImages:";
		Log.d("SyncProcess",TAG);
		AppChecklistEntryQuesSignaturesHelper objEntryHelper = new AppChecklistEntryQuesSignaturesHelper(contxt);
		ArrayList<ChecklistEntryQuestionSignatures> checklistentryimages = objEntryHelper.getUpdateChecklistQuestionSignaturesImagesList();
		Log.d("SyncProcess",TAG + "ChecklistQuestionSignatures Images list size " + checklistentryimages.size());
		if (checklistentryimages != null && checklistentryimages.size() > 0) {
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			final AzureStorageInfoClass azureStorageInfoClass = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
			final String Str_ContainerName = azureStorageInfoClass.getContainerName();
			final String Str_StorageURL = azureStorageInfoClass.getStorageURL();
			final String signaturesPath = azureStorageInfoClass.getCheckListSignaturePath();
			CloudBlobContainer container = obj2Helper.getContainerName(AppUtils.G_USERID,5);
			String[] splittedSignOffImageURL;
			String signatureName;
			final String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "");
			for (ChecklistEntryQuestionSignatures objChecklistSign : checklistentryimages){
				TAG = "Uploading question Signature to server on Post offline";
			   splittedSignOffImageURL = objChecklistSign.getSignatureImageURL().split("/");
			   signatureName = splittedSignOffImageURL[splittedSignOffImageURL.length - 1];
			   Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +"/TeamKonnect/ChecklistQuestionsSign/" + signatureName);
			   
			   if (bitmap!=null)
				 {
				   ByteArrayOutputStream bos = new ByteArrayOutputStream();
				   bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				   byte[] bitmapdata = bos.toByteArray();
				   File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/"+signatureName);
				   file.delete();
				   file.createNewFile();
				   FileOutputStream fos = new FileOutputStream(file);
				   fos.write(bitmapdata);
				   fos.close();
				 } else{  
					  // A missing or unreadable image stops the whole loop. Later question
					  // signatures wait for the next run.
					  return;  
				} 
				 File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/"+signatureName);
	   				if(f.isFile() && f.exists()){
	   					if(BaseURL != null && !BaseURL.isEmpty())
			   			{
			   				signatureName = BaseURL + "/" + signatureName;
			   			}
			   			
	   					CloudBlockBlob blob = container.getBlockBlobReference(signatureName);
			   	     	blob.uploadFromFile(f.getAbsolutePath());
			   	     	// As above, the storage URL must already end with "/" for this URL to be
			   	     	// well formed.
			   	     	String strImagePath = Str_StorageURL + ""+Str_ContainerName+"/" +signatureName;
			   	     	objEntryHelper.updateChecklistQuestionsSignatureImageURL(objChecklistSign.getChecklistEntryQuesSignID(),strImagePath);
			   	     System.out.println("Uploaded");
	   				}
	   			else{
	   				// Returning here ends the method, leaving the remaining items unprocessed.
	   				return;
	   			}
		   }
			
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	

    /**
     * Lint warning suppression for SimpleDateFormat covers the whole class, so any date formatting
     * added here will not be flagged.
     */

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




    /**
     * Every builder below turns a list of local records into a JSONArray with one JSONObject per
     * record, in list order. The JSON keys are passed as literals, so their spelling and case must
     * stay as they are. For example, "RecordID" and "RecordId" are both used.
     */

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

    /**
     * The formatters use the default locale, which this annotation accepts. The digits in the output
     * can follow the device locale.
     */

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


    // Writing Started date and time in log file
    private void writeStartSyncLog() {
        // logging file
        try {
            File sdCardFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");
            AppMediaUtil.createPhotoFolders();
            Log.d("TAG", sdCardFile.getPath());
            try {
                FileWriter fWriter = new FileWriter(sdCardFile, true);
                fWriter.write("Sync Started - " + AppUtils.getLocalTime());
                fWriter.write("\n\n");
                fWriter.flush();
                fWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Writing Finished time and data in log file
    private void writeEndSyncLog() {
        // logging file
        try {
            File sdCardFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");

            Log.d("TAG", sdCardFile.getPath());

            try {
                FileWriter fWriter = new FileWriter(sdCardFile, true);
                fWriter.write("Sync Finished - " + AppUtils.getLocalTime());
                fWriter.write("\n\n");
                // Closing the writer
                fWriter.flush();
                fWriter.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
         * @comments : It is used to check the RemoteWipe Condition for the
	 * logged in user - Call the OfflineUserdetails web service and use the
	 * response values to check whether the logged in user has to wipe the
	 * data and logout.
	 */
    private void service_checkUserRemoteWipe(List<Pair<String, String>> Params)
            throws Exception {
        TAG = "service_checkUserRemoteWipe-";
        Log.d("SyncProcess", TAG + " ");
        long stime = System.currentTimeMillis();

        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";

            JSONArray jsonArray = new JSONArray(Str_Response);

            if (jsonArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("IsRemotelyWipe")
                            .equals("1")) {

                        // Asynchronous task to remove the data when the
                        // remotely wipe value has been received.
                        new clearDataTask(contxt, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                long ptime = System.currentTimeMillis() - stime;
                Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);
            } else if (jsonArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
            }
        }// end of else
    }

    /*
         * @comments : It is used to Update the RemoteWipe Status - After clearing
	 * the data from the mobile after remote wipe this service is called to
	 * update that the data has been cleared.
	 */
    private void service_UpdateRemoteWipeFromMobile(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_UpdateRemoteWipeFromMobile-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateRemoteWipeFromMobile";
        System.out.println("Str_UpdateRemoteWipeFromMobile Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "UpdateRemoteWipeFromMobile Response-";
            String Str_Status = new JSONObject(Str_Response).getString("StatusCode");
            if (Str_Status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
                logoutUser();
                killApp();
            } else {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            }
        }// end of else
    }

    /*
     * @comments : It is used to clear the application for the remote wipe
     * value received from the server.
     */
    class clearDataTask extends AsyncTask<Void, Void, Void> {

        Context contxt;
        DatabaseHelper dbhelper;
        boolean wo_tagimg;

        public clearDataTask(Context contxt, boolean wo_tagimg) {
            this.contxt = contxt;
            this.wo_tagimg = wo_tagimg;
            dbhelper = new DatabaseHelper(contxt);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (wo_tagimg)
                dbhelper.clearData();
            else
                dbhelper.clearDataAll();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("SyncProcess", TAG + " - Offline data cleared.\nLogin again!");
            /* Calling Service to update the status */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateRemoteWipeFromMobile(formParam_UpdateRemoteWipe());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            super.onPostExecute(result);
        }
    }

    /*
     * @comments : It is used to frame the paremeters to check the remote wipe
     * status of the user.
     */
    public List<Pair<String, String>> FormParam_CheckRemoteWipe() {
        TAG = "FormParam_CheckRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<>("OSType", "1"));
            nameValuePair.add(new Pair<>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
   * @comments : It is used to clear user details after remote wipe received
   * from the server.
   */
    private void logoutUser() {
        SharedPreferences.Editor editor = mpreferences.edit();
        editor.putString("Shared_UserId", "NA");
        editor.putString("Shared_CompanyId", "NA");
        editor.apply();
    }

    /*
   * @comments : It is used to close the application forcefully.
   */
    private void killApp() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(contxt);
        Intent killActivityBroadReceiver = new Intent("com.ixbevia.teamkonnect.action.close");
        localBroadcastManager.sendBroadcast(killActivityBroadReceiver);
    }

    /*
     * @comments : It is used to store whether a sync is currently running.
     */
    private void updateSyncStatus(boolean stat) {
        SharedPreferences.Editor edit = mpreferences.edit();
        edit.putBoolean("SyncRunning", stat);
        edit.commit();
    }

    /*
     * @comments : It is used to form parameters to update remote wipe to web
     * service to update that the data has been cleared.
     */
    public List<Pair<String, String>> formParam_UpdateRemoteWipe() {
        TAG = "formParam_UpdateRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("WipeDate", AppUtils.GetDateTime()));
            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync)
                nameValuePair.add(new Pair<>("SyncType", "F"));
            else if (showProgress)
                nameValuePair.add(new Pair<>("SyncType", "M"));
            else
                nameValuePair.add(new Pair<>("SyncType", "A"));
            nameValuePair.add(new Pair<>("DevId", androidId));
            nameValuePair.add(new Pair<>("IsRemotelyWipe", "0"));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
     * @comments : It is used to check the ExportMobileDB Condition for the
     * logged in user - Call the OfflineUserdetails web service and use the
     * response values to check whether the logged in user has to export the DB
     * and send it.
     */
    private void service_checkUserExportMobileDB(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_checkUserExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        long stime = System.currentTimeMillis();
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";
            JSONArray jsonArray = new JSONArray(Str_Response);

            if (jsonArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("IsExportMobileDB")
                            .equals("1")) {
                        // Asynchronous task to export the data.
                        try {
                            if (AppUtils.isNetworkAvail(contxt))
                                new ExportDBTask(contxt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }// end of if

                }// end of for loop
                long ptime = System.currentTimeMillis() - stime;
                Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);
            }// end of if
            else if (jsonArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
            }

        }// end of else
    }

    /*
     * @comments : It is used to zip the local DB file with the logs and
     * unsynced images and send it by e-mail. Export of DB is started when the
     * flag of export is set
     */
    class ExportDBTask extends AsyncTask<Void, String, String> {
        Context contxt;

        public ExportDBTask(Context contxt) {
            this.contxt = contxt;
        }

        StringBuilder text = new StringBuilder();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result;
            if (AppUtils.isNetworkAvail(contxt)) {
                try {

                    List<String> fileList = new ArrayList<String>();
                    String zipFile = AppMediaUtil.APP_PATH + "/ExportData.zip";

                    AppMediaUtil.createPhotoFolders();
                    String backupDBPath = null;

                    AppUtils.copyAppDbToExternalStorage(contxt);
                    File sd = Environment.getExternalStorageDirectory();
                    backupDBPath = contxt.getResources().getString(
                            R.string.app_name) + "_TeamKonnect.sqlite";

                    fileList.add(sd + "/" + backupDBPath);

                    // Collects the unsynced task timesheet images
                    try {
                        AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(contxt);
                        ArrayList<AzureUploadImage> azureUploadImages = updtTaskTimeSheetHelperObj.getUpdateTaskTimeSheetImagesList();
                        if (azureUploadImages != null && azureUploadImages.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + azureUploadImages.size());

                            for (AzureUploadImage dClass : azureUploadImages) {
                                //to check image is synched or not
                                if (dClass.getImageURL() != null && !dClass.getImageURL().equals("") && !dClass.getImageURL().startsWith("http")) {
                                    fileList.add(dClass.getImageURL());
                                }
                            }

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // Collects the unsynced History wall images

                    try {
                        AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(contxt);
                        ArrayList<HistoryWallUploadImage> unSynchedHWImagesList = updtHWHelperObj.getUpdateHistoryWallImagesList();
                        if (unSynchedHWImagesList != null && unSynchedHWImagesList.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + unSynchedHWImagesList.size());

                            for (HistoryWallUploadImage historyWallUploadImage : unSynchedHWImagesList) {
                                //to check image is synched or not
                                if (historyWallUploadImage.getDocumentName() != null && !historyWallUploadImage.getDocumentName().equals("") && !historyWallUploadImage.getDocumentName().startsWith("http")) {
                                    fileList.add(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + historyWallUploadImage.getDocumentName());
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fileList.add(AppMediaUtil.APP_PATH + "/SyncLog.txt");
                    fileList.add(AppMediaUtil.APP_PATH + "/signalR.txt");

                    Compress c = new Compress(fileList.toArray(new String[fileList.size()]), zipFile);
                    c.zip();

                    BugUtils.sendEmail_DB(contxt, new File(zipFile), MyApplication.isActivityVisible());

                    result = "Database sent successfully.";

                } catch (Exception e) {
                    e.printStackTrace();

                    result = "Export DB failed - " + e.getLocalizedMessage();
                }
            } else {
                result = "Internet connection unavailable. please turn on your Network Connection.";
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            /* Update the export status on the server */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateExportMobileDB(formParam_UpdateExportMobileDB());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            super.onPostExecute(result);
        }
    }

    /*
     * @comments : It is used to Update the Export Status - After exporting DB
     * , this service is called to update the status in cloud.
     */
    private void service_UpdateExportMobileDB(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_UpdateExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateDBExportedStatusFromMobile";
        System.out.println("Str_UpdateDBExportedStatusFromMobile Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);

        System.out.println("UpdateDBExportedStatusFromMobile List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "UpdateDBExportedStatusFromMobile Response-";
            String Str_Status = new JSONObject(Str_Response).getString("StatusCode");
            if (Str_Status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            } else {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            }
        }// end of else
    }

    /*
     * @comments : It is used to frame the paremeters to update the export
     * status.
     */
    public List<Pair<String, String>> formParam_UpdateExportMobileDB() {
        TAG = "formParam_UpdateExportMobileDB";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("ExportedDate", AppUtils.GetDateTime()));
            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync)
                nameValuePair.add(new Pair<>("SyncType", "F"));
            else if (showProgress)
                nameValuePair.add(new Pair<>("SyncType", "M"));
            else
                nameValuePair.add(new Pair<>("SyncType", "A"));
            nameValuePair.add(new Pair<>("DevId", androidId));
            nameValuePair.add(new Pair<>("IsExportedDB", "0"));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
     * @comments : It is used to obtain the BugReportSetting details from server
     * - It is called to obtain the settings to setup the bug report details
     * from server.
     */
    private void service_getBugReportSettings(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_getBugReportSettings-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBugReportSettings";
        System.out.println("Str_GetBugReportSettings Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);
        System.out.println("GetBugReportSettings List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "GetBugReportSettings List Response";
            JSONObject jsonObj = new JSONObject(Str_Response);
            SharedPreferences.Editor edit = mpreferences.edit();
            edit.putString("Settings_SettingsID",
                    jsonObj.getString("SettingsID"));
            edit.putString("Settings_FromEmail",
                    jsonObj.getString("FromEmail"));
            Crypto _Crypto = new Crypto();
            String Str_TempPassword = _Crypto.decrypt(jsonObj.getString("FromEmailPassword"), "YOUR_16_CHAR_KEY");
            Log.d("SyncProcess", TAG + " Pass : received");
            edit.putString("Settings_FromEmailPassword", Str_TempPassword);
            edit.putString("Settings_FromName",
                    jsonObj.getString("FromName"));
            edit.putString("Settings_ToEmail",
                    jsonObj.getString("ToEmail"));
            edit.putString("Settings_CCEmail",
                    jsonObj.getString("CCEmail"));
            edit.putString("Settings_BCCEmail",
                    jsonObj.getString("BCCEmail"));
            edit.putString("Settings_SMTPServer",
                    jsonObj.getString("SMTPServer"));
            edit.putString("Settings_Port", jsonObj.getString("Port"));
            edit.putString("Settings_SSLRequired",
                    jsonObj.getString("SSLRequired"));
            edit.putString("Settings_LastUpdatedBy",
                    jsonObj.getString("LastUpdatedBy"));
            edit.putString("Settings_LastUpdatedDateTime",
                    jsonObj.getString("LastUpdatedDateTime"));
            edit.apply();
        }// end

    }

    private long execTimeLog(long stime) {
        long ptime = System.currentTimeMillis() - stime;
        Log.d(TAG, "Time Elapsed : " + ptime);
        stime = System.currentTimeMillis();
        return stime;
    }
}
