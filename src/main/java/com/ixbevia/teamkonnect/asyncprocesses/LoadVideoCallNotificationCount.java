/*
 * Asks GetTaskNotificationCount for a count on a worker thread and hands it to the fragment, which
 * must implement VideoCallNotificationCountListener. The request is always sent, because there is
 * no offline path. doInBackground stores the number in Count and returns a code. On the UI thread,
 * onPostExecute closes the optional dialog and passes success, Count and the code to the listener.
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
import com.ixbevia.teamkonnect.listeners.VideoCallNotificationCountListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the unread notification count of a video call (GetTaskNotificationCount with UserID,
 * EntityID 15 and CallID) and reports it to a VideoCallNotificationCountListener. Result codes: 1
 * count read, 2 empty array or no "NCount", 3 unknown response, 4 no internet, 5 body not a JSON
 * array, 6 any other exception.
 */
public class LoadVideoCallNotificationCount extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadVideoCallNotificationCount";
    /**
     * Static, so all instances share it; it only prefixes log lines.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    VideoCallNotificationCountListener mCallBack;
    /**
     * Stays 0 unless a count was read, so the listener gets 0 on every failure code.
     */
    int Count = 0;
    boolean progress_flag = true;

    public LoadVideoCallNotificationCount(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, boolean progress_flag) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = Params;
        this.progress_flag = progress_flag;
        mCallBack = (VideoCallNotificationCountListener) this.mFragment;
    }

    @Override
    protected void onPreExecute() {
        // With progress_flag false no dialog is built and dialog stays null, which the null check
        // in onPostExecute allows for.
        if (this.progress_flag) {
            dialog = ProgressDialog.show(this.mActivity, "", "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int returnvalue = 0;
        TAG = "doInBackground";
        try {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskNotificationCount";
            ConnectionUtil objConn = new ConnectionUtil();
            System.out.println("CallNotificationCount Url - " + Str_Url);
            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            System.out.println("CallNotificationCount Response is - " + Str_Response);
            // UH and INA replies count as no connection. A null reply throws in the else-if test
            // and ends as code 6.
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "CallNotificationCount Response";
                    JSONArray jsonarr = new JSONArray(Str_Response);
                    // Only the first element is read. Example: [{"NCount":3}] gives Count 3 and
                    // code 1, while [] or [{"Other":1}] gives code 2 with Count 0. An NCount that
                    // cannot be read as an int throws JSONException and gives code 5.
                    if (jsonarr.length() > 0 && jsonarr.getJSONObject(0).has("NCount")) {
                        Count = jsonarr.getJSONObject(0).getInt("NCount");
                        returnvalue = 1;
                    } else {
                        returnvalue = 2;
                    }
                } catch (JSONException jse) {
                    jse.printStackTrace();
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + jse);
                    returnvalue = 5;
                }
            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
                returnvalue = 4;
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // result == 1 is the only success; Count is sent either way.
        mCallBack.onCallNotificationCountLoaded(result == 1, Count, result);
    }

}
