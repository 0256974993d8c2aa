/*
 * Fetches the task notification count from the GetTaskNotificationCount endpoint on a background
 * thread and adds the number of locally stored notifications to it. onPreExecute may show a
 * blocking progress dialog. doInBackground makes the call, fills Count and reduces the outcome to
 * a numeric result code. onPostExecute then dismisses the dialog and passes a success flag, Count
 * and the code to the listener, which is the fragment or activity given to the constructor.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadNotificationCount extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadNotificationCountAsynClass";
    /**
     * TAG is static, so every instance of this class shares it; it holds the current stage name
     * used as a log prefix.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    NotificationCountListener mCallBack;
    /**
     * Stays 0 unless the server reply parsed with an NCount value, so every non-success result
     * reports a count of 0.
     */
    int Count = 0;
    boolean progress_flag = true;

    /**
     * The fragment must implement NotificationCountListener or this cast throws
     * ClassCastException; the activity is still needed for the dialog, the service call and the
     * local notification store.
     */
    public LoadNotificationCount(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, boolean progress_flag) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = Params;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationCountListener) this.mFragment;
    }

    /**
     * Here the activity itself is the listener and mFragment stays null.
     */
    public LoadNotificationCount(Activity mActivity, List<Pair<String, String>> Params, boolean progress_flag) {
        this.mActivity = mActivity;
        this.params = Params;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationCountListener) this.mActivity;
    }

    @Override
    protected void onPreExecute() {
        // When progress_flag is false no dialog is created and dialog stays null, which
        // onPostExecute checks before dismissing.
        if (this.progress_flag) {
            dialog = ProgressDialog.show(this.mActivity, "",
                    "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // Result codes set below: 1 means the count was loaded; 2 means an empty array or no
        // NCount in its first element; 4 means the service call returned one of its two marker
        // strings; 5 means the body is not a JSON array or NCount is not an int; 6 means any other
        // exception.
        int returnvalue = 0;
        TAG = "doInBackground";
        try {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskNotificationCount";
            ConnectionUtil objConn = new ConnectionUtil();
            System.out.println("GetTaskNotificationCount Url - " + Str_Url);
            // A null reply fails the first test below and then throws NullPointerException at the
            // equals call in the else-if, which the outer catch turns into code 6.
            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            System.out.println("GetTaskNotificationCount Service Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "GetTaskNotificationCount Response";
                    JSONArray jsonarr = new JSONArray(Str_Response);
                    // Only the first array element is read; any further elements are ignored.
                    if (jsonarr.length() > 0) {
                        JSONObject jsonObj = jsonarr.getJSONObject(0);
                        if (jsonObj != null && jsonObj.has("NCount")) {
                            Count = jsonObj.getInt("NCount");

                            // Errors from the local notification store are swallowed, leaving
                            // Count at the server value while the result still counts as success.
                            // For example, NCount 3 plus two local notifications gives Count 5,
                            // and the listener receives (true, 5, 1).
                            try {
                                AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mActivity);
                                ArrayList<NotificationClass> list = appLNHelper.getLocalNotifications();
                                Count += list.size();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            returnvalue = 1;
                        } else {
                            returnvalue = 2;
                            Str_Msg = Str_Status;
                        }
                    } else {
                        returnvalue = 2;
                        Str_Msg = Str_Status;
                    }

                } catch (JSONException jse) {
                    jse.printStackTrace();
                    Str_Msg = "Unknown Response";	//Invalid Response
                    Log.e(MODULE, TAG + " Exception Occurs : " + jse);
                    returnvalue = 5;
                }
            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
                returnvalue = 4;
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";	//Invalid Response
                returnvalue = 3;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            returnvalue = 6;
        }
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // The dialog is null when progress_flag was false and may already be gone, so both cases
        // are checked before dismissing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only code 1 reports success; every other code passes false together with Count and the
        // code, so the listener can tell the failure kinds apart.
        if (result == 1) {
            mCallBack.onNotificationCountLoaded(true, Count, result);
        } else {
            mCallBack.onNotificationCountLoaded(false, Count, result);
        }
    }

}
