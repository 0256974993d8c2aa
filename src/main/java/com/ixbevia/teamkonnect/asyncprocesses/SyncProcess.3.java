package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCountryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.database.AppDepartmntHelper;
import com.ixbevia.teamkonnect.database.AppJobTTLHelper;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.DepartmentClass;
import com.ixbevia.teamkonnect.database.classes.JobTTLClass;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs data with the server. Its service routines call the server for
 * reference lists (departments, filters, sort options, counties, job titles,
 * categories, postcodes and countries), parse the JSON reply and store the
 * results in the local database.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    // Tag used for logging
    public static String TAG = "";

    // Context
    private Context contxt;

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
}
