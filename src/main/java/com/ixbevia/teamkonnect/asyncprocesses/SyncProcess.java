package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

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
     * These upload id lists are never read or written in the code shown in this class.
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<String>();
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<String>();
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


}
