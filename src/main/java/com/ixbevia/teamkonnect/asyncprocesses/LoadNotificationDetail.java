/*
 * Calls the GetNotificationTaskDetails endpoint in the background and reports only whether the
 * reply is a non-empty JSON array. onPreExecute may show a progress dialog. doInBackground posts
 * params and reduces the outcome to a result code. onPostExecute dismisses the dialog and calls
 * onNotificationDetailLoaded. The array's elements are neither parsed nor handed to the listener.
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
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadNotificationDetail extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadNotifiDetailAsynClass";
    /**
     * Static, so every instance of this class shares the stage name used in log messages.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    NotificationDetailListener mCallBack;
    /**
     * Nothing in this class changes Count, so the listener always receives 0 as the count.
     */
    int Count = 0;
    boolean progress_flag = true;

    /**
     * The fragment must implement NotificationDetailListener or this cast throws
     * ClassCastException; the activity is still used for the dialog and the service call.
     */
    public LoadNotificationDetail(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, boolean progress_flag) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = Params;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationDetailListener) this.mFragment;
    }

    /**
     * Here the activity itself is the listener and mFragment stays null.
     */
    public LoadNotificationDetail(Activity mActivity, List<Pair<String, String>> Params, boolean progress_flag) {
        this.mActivity = mActivity;
        this.params = Params;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationDetailListener) this.mActivity;
    }

    @Override
    protected void onPreExecute() {
        if (this.progress_flag) {
            dialog = ProgressDialog.show(this.mActivity, "",
                    "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // Result codes set below: 1 means a non-empty array; 2 means an empty array; 4 means one
        // of the two marker strings from the service call; 5 means an unparseable body; 6 means
        // any other exception, including a null reply reaching the equals call in the else-if.
        int returnvalue = 0;
        TAG = "doInBackground";
        try {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetNotificationTaskDetails";
            ConnectionUtil objConn = new ConnectionUtil();
            System.out.println("LoadNotificationDetail Url - " + Str_Url);
            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            System.out.println("LoadNotificationDetail Service Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "LoadNotificationDetail Response";
                    JSONArray jsonarr = new JSONArray(Str_Response);
                    // Success depends only on the array length; an array of any non-empty content
                    // counts as loaded.
                    if (jsonarr.length() > 0) {
                        returnvalue = 1;
                    } else {
                        returnvalue = 2;
                        Str_Msg = Str_Status;
                    }

                } catch (JSONException jse) {
                    jse.printStackTrace();
                    Str_Msg = "Unknown Response";    //Invalid Response
                    Log.e(MODULE, TAG + " Exception Occurs : " + jse);
                    returnvalue = 5;
                }
            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
                returnvalue = 4;
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";    //Invalid Response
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
        // dialog is null when progress_flag was false, so it is checked before isShowing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only code 1 is reported as success; other codes pass false with the same zero count and
        // the code itself.
        if (result == 1) {
            mCallBack.onNotificationDetailLoaded(true, Count, result);
        } else {
            mCallBack.onNotificationDetailLoaded(false, Count, result);
        }
    }

}
