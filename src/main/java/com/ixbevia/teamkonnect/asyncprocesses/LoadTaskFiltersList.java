/*
 * Loads the task filter-by, menu-type and sort-by options, either from a web service or from the
 * local filter store, and hands them to a TaskFiltersListener. With network_flag set,
 * doInBackground posts params to the ListProjectTaskManagerMenuItems endpoint, flattens three JSON
 * arrays into one list of TaskFilters tagged "1", "2" or "3", and bulk-saves that list through
 * filter_helper; without it, the list is read from that store. The integer result goes to
 * onPostExecute, which closes the optional progress dialog and reports success only when the
 * result is 1. The fragment or context given to a constructor must implement TaskFiltersListener,
 * or the cast in that constructor throws ClassCastException.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;
import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaskFiltersList extends AsyncTask<Void, Void, Integer> {
    /**
     * Static, and reassigned inside doInBackground, so every instance of this task shares and
     * overwrites the same value.
     */
    public static String TAG = "";
    public static final String MODULE = "LoadTaskFiltersList";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "";
    String Str_Msg = "", Str_Response = "", Str_Url = "";
    boolean network_flag;
    Activity mActivity;
    Fragment mFragment;
    ProgressDialog dialog = null;
    ProgressDialog mProgressDialog;
    int Type;
    /**
     * Defaults to true, so the Fragment constructor always shows the progress dialog.
     */
    boolean progress_flag = true;
    TaskFiltersListener mCallBack;

    AppTaskFiltersHelper filter_helper;

    // construct with params
    public LoadTaskFiltersList(Activity activity, Fragment fragment,
                               List<Pair<String, String>> Params, int Type,
                               boolean network_status) {
        // The fragment becomes the listener and must be attached, because the database helper is
        // built on fragment.getActivity().
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = Params;
        this.Type = Type;
        this.network_flag = network_status;
        this.mCallBack = (TaskFiltersListener) fragment;

        filter_helper = new AppTaskFiltersHelper(fragment.getActivity());

    }

    /**
     * The activity is both the listener and the helper's context, and progress_flag lets the
     * caller skip the dialog.
     */
    public LoadTaskFiltersList(Activity activity,
                               List<Pair<String, String>> Params, int Type,
                               boolean network_status,boolean progress_flag) {
        this.mActivity = activity;
        this.params = Params;
        this.Type = Type;
        this.network_flag = network_status;
        this.progress_flag = progress_flag;
        this.mCallBack = (TaskFiltersListener) activity;

        filter_helper = new AppTaskFiltersHelper(activity);

    }

    /**
     * When the context is an Activity it is kept as mActivity, which the progress dialog and the
     * service call use.
     */
    public LoadTaskFiltersList(Context activity,
                               List<Pair<String, String>> Params, int Type,
                               boolean network_status,boolean progress_flag) {
        if (activity instanceof Activity) {
            this.mActivity = (Activity) activity;
        }
        this.params = Params;
        this.Type = Type;
        this.network_flag = network_status;
        this.progress_flag = progress_flag;
        // The context itself must implement TaskFiltersListener.
        this.mCallBack = (TaskFiltersListener) activity;

        filter_helper = new AppTaskFiltersHelper(activity);

    }

    @Override
    protected void onPreExecute() {
            if (progress_flag) {
                // Uses the four-argument ProgressDialog.show, which gives an indeterminate dialog
                // that the user cannot cancel.
                dialog = ProgressDialog.show(mActivity, "", "Loading Filters...Please Wait", true);

        }

    }

    /**
     * Each constructor replaces this default, so the service call always sends the caller's list.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    /**
     * Collects rows from all three arrays in order; the offline branch replaces the whole list
     * with the stored filters.
     */
    ArrayList<TaskFilters> Lst_TaskFilters = new ArrayList<>();

    @Override
    protected Integer doInBackground(Void... arg0) {

        int returnvalue = 0;
        TAG = "doInBackground";
        if (network_flag) {

            // Only Type 1 sets an endpoint; any other Type leaves Str_Url as initialised.
            if (Type == 1) {
                Str_Url = AppUtils.G_SITE_URL
                        + "/api/Services/ProspectorService.svc/ListProjectTaskManagerMenuItems";
            }
            ConnectionUtil objConn = new ConnectionUtil();
            Log.d(TAG, "Url - " + Str_Url);

            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            Log.d(TAG, "Service Response is - " + Str_Response);
            // "UH" and "INA" are the two responses that the branch below treats as no internet
            // connection.
            if (Str_Response != null && !Str_Response.equals("UH")&& !Str_Response.equals("INA")) {
                try {
                    TAG = "ListProjectTaskManagerMenuItems List Response-";
                    JSONObject jsonObj;
                    JSONObject jObj;
                    JSONArray jsonArray1,jsonArray2,jsonArray3;
                    jsonObj = new JSONObject(Str_Response);
                    if (jsonObj != null) {


                        // All three keys are fetched before any row is built, so a missing key
                        // throws before the list grows and the result is 5.
                        jsonArray1 = jsonObj.getJSONArray("TaskFilterBy");
                        jsonArray2 = jsonObj.getJSONArray("TaskMenuTypes");
                        jsonArray3 = jsonObj.getJSONArray("TaskSortBy");

                        Log.d(MODULE, TAG + " Size : " + jsonArray1.length());
                        for (int i = 0; i < jsonArray1.length(); i++) {

                            jObj = jsonArray1.getJSONObject(i);
                            // The fourth argument tags the group ("1" filter-by, "2" menu type,
                            // "3" sort-by), since all three share one list; for example
                            // {"FilterByID":"4","FilterByFieldName":"Due","SortOrder":"1"} becomes
                            // TaskFilters("4","Due","1","1").
                            TaskFilters objCls = new TaskFilters(jObj.getString("FilterByID"), jObj.getString("FilterByFieldName"), jObj.getString("SortOrder"), "1");
                            Lst_TaskFilters.add(objCls);
                        }

                        Log.d(MODULE, TAG + " Size : " + jsonArray2.length());
                        for (int i = 0; i < jsonArray2.length(); i++) {

                            jObj = jsonArray2.getJSONObject(i);
                            TaskFilters objCls = new TaskFilters(jObj.getString("MenuFieldID"), jObj.getString("MenuFieldName"), jObj.getString("SortOrder"), "2");
                            Lst_TaskFilters.add(objCls);
                        }

                        Log.d(MODULE, TAG + " Size : " + jsonArray3.length());
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            jObj = jsonArray3.getJSONObject(i);
                            TaskFilters objCls = new TaskFilters(jObj.getString("SortByID"), jObj.getString("SortByFieldName"), jObj.getString("SortOrder"), "3");
                            Lst_TaskFilters.add(objCls);
                        }
                        returnvalue = 1;
                        // Runs only after all three loops finish, so a getString failure partway
                        // through saves nothing; rows added before that failure still reach the
                        // listener.
                        filter_helper.addTaskFilters_bulk(Lst_TaskFilters);

                    } else {
                        returnvalue = 2;
                        Str_Msg = Str_Status;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    Log.e(MODULE,
                            TAG + " Exception Occurs : " + e);
                    // Result 5 marks a response that could not be parsed.
                    returnvalue = 5;

                }

            }

            else if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                // Result 4 marks the no-internet responses.
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
                returnvalue = 4;
            }
            else {
                // Reached only when Str_Response is null; result 3.
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";
                returnvalue = 3;
            }

        } else {

            // Offline path: any stored list with at least one entry counts as success, and a null
            // or empty list gives result 2.
            Lst_TaskFilters = filter_helper.getAllFilters();
            returnvalue=1;
            if (Lst_TaskFilters == null || Lst_TaskFilters.isEmpty()) {
                returnvalue = 2;
                Str_Msg = Str_Status;
            }
        }
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);

        // The null check covers progress_flag being false, when no dialog was created.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only result 1 reports true; every other code passes false with the list, which may be
        // empty or partly filled, and the code itself lets the listener tell the cases apart.
        if (result == 1) {
            mCallBack.onTaskFiltersLoaded(true, Lst_TaskFilters, result);
        }

        else  {
            mCallBack.onTaskFiltersLoaded(false, Lst_TaskFilters, result);
        }

    }
}
