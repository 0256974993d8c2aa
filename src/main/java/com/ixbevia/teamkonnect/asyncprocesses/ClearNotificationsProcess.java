/*
 * Sends a request that updates all unread notifications for a user and reports the outcome to a
 * ClearNotificationsListener fragment. The URL defaults to a fixed endpoint under
 * AppUtils.G_SITE_URL, but the constructor's mUrl replaces it whenever that string is non-empty.
 * With network_flag false nothing is sent and code 4 is returned. A reply is success (code 1) only
 * when it contains a StatusCode equal to "200", ignoring case; other replies give 2, parse errors
 * 5, offline markers 4 and other exceptions 6.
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
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearNotificationsProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "ClearNotificationsProcess";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    ArrayList<NotificationClass> Lst_Notification = new ArrayList<NotificationClass>();
    String bg_url = "";
    ClearNotificationsListener mCallBack;
    boolean network_flag, progress_flag = true;

    /**
     * The single constructor takes both the listener and the Activity from the fragment. The
     * fragment must therefore implement ClearNotificationsListener, and getActivity is read when
     * the task is built, not when it runs.
     */
    public ClearNotificationsProcess(Fragment fragment, String mUrl, List<Pair<String, String>> Params, boolean network_flag, boolean progress_flag) {

        this.bg_url = mUrl;
        this.params = Params;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        this.mCallBack = (ClearNotificationsListener) fragment;
        this.mActivity = fragment.getActivity();
    }

    @Override
    protected void onPreExecute() {
        if (progress_flag)
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";
        int returnvalue;

        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateAllUnreadNotificationsForUser";
                // For example, an mUrl of "" keeps the default endpoint, while any other string,
                // even one not under G_SITE_URL, is used as the whole URL.
                if (!bg_url.equals(""))
                    Str_Url = bg_url;
                //SERVICE CALL
                ConnectionUtil objConn = new ConnectionUtil();
                System.out.println("ClearNotifications Url - " + Str_Url);
                Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
                System.out.println("ClearNotifications Service Response is - " + Str_Response);

                if (Str_Response != null && !(Str_Response.equals("UH")) && !(Str_Response.equals("INA"))) {
                    try {
                        TAG = "ClearNotifications Response";
                        JSONObject objJSON = new JSONObject(Str_Response);
                        // has is checked first, so a reply without StatusCode gives code 2 instead
                        // of throwing; only malformed JSON reaches the catch with code 5.
                        if (objJSON.has("StatusCode") && objJSON.getString("StatusCode").equalsIgnoreCase("200"))
                            returnvalue = 1;
                        else {
                            returnvalue = 2;
                            Str_Msg = Str_Status;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";

                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        returnvalue = 5;
                    }

                } else if ((Str_Response.equals("UH")) || (Str_Response.equals("INA"))) {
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

        } else {
            // This is the same code as the offline markers, so the listener cannot tell a skipped
            // request from a failed connection.
            returnvalue = 4;
        }
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {

        super.onPostExecute(result);
        // dialog is null when progress_flag was false, hence the null check.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        System.out.println("result : " + result);
        if (result == 1) {

            mCallBack.onNotificationsCleared(true, result);
        } else {

            mCallBack.onNotificationsCleared(false, result);
        }
    }
}
