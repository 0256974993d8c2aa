/*
 * Tells a remote service that the user's call was disconnected, then reports to the hosting
 * fragment whether the server accepted it. The fragment must implement ServiceResponseListener,
 * and progressFlag decides whether a progress dialog wraps the request. doInBackground posts the
 * pairs through ConnectionUtil.postServiceCall and builds one returnvalue, which onPostExecute
 * forwards with the message.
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
import com.ixbevia.teamkonnect.listeners.ServiceResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallDisconnectProcess extends AsyncTask<Void, Void, Integer> {


    public static final String MODULE = "CallDisconnectProcess";
    public static String TAG = "";
    Activity mActivity;
    Fragment mFragment;
    ServiceResponseListener mCallBack;
    ProgressDialog dialog = null;
    ProgressDialog mProgressDialog;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";
    /**
     * Starts true and is not changed in this class; if it were false, doInBackground would skip
     * the request and return 0.
     */
    boolean network_flag = true;
    /**
     * When false, no dialog is created and dialog stays null, so onPostExecute checks this flag
     * before touching it.
     */
    boolean progressFlag = true;

    List<Pair<String, String>> params = new ArrayList<>(2);

    /**
     * mFragment must implement ServiceResponseListener, or the cast throws ClassCastException
     * here.
     */
    public CallDisconnectProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, boolean progressFlag) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = params;
        this.progressFlag = progressFlag;

        mCallBack = (ServiceResponseListener) mFragment;
    }


    @Override
    protected void onPreExecute() {
        if (progressFlag)
            dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
    }

    /**
     * Codes: 1 status "200", 3 null reply, 4 marker reply, 5 status "201", an unknown status or
     * unparsable JSON, 6 status "202" or any other exception. Codes 5 and 6 each cover several
     * causes, so only Str_Msg tells them apart.
     */
    @Override
    protected Integer doInBackground(Void... params) {

        int returnvalue = 0;
        TAG = "doInBackground";

        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostUserDisconnectedStatusFromMobile";

                ConnectionUtil objConn = new ConnectionUtil();
                Log.d(MODULE, "CallDisconnectProcess Url - " + Str_Url);
                Str_Response = objConn.postServiceCall(mActivity, Str_Url, this.params);
                Log.d(MODULE, "CallDisconnectProcess Response is - " + Str_Response);

                // The null reply and the marker strings are sorted out before parsing, because
                // none of them is JSON.
                if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {

                    if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                        Str_Msg = "Internet is unavailable.Check your settings.";
                        Log.e(MODULE, TAG + Str_Status);
                        returnvalue = 4;
                    } else {
                        Log.e(MODULE, TAG + " UnknownResponse");
                        Str_Msg = "Unknown Response";
                        returnvalue = 3;
                    }
                } else {
                    try {
                        TAG = "CallDisconnectProcess Response";

                        JSONObject jsonObj = new JSONObject(Str_Response);
                        // StatusCode is read again for each comparison; a missing key throws on
                        // the first read and gives 5 through the inner catch.
                        if (jsonObj.getString("StatusCode").equals("200")) {
                            returnvalue = 1;
                        } else if (jsonObj.getString("StatusCode").equals("201")) {
                            returnvalue = 5;
                            Str_Msg = "User not exists / disabled by administrator";
                        }else if (jsonObj.getString("StatusCode").equals("202")) {
                            returnvalue = 6;
                            Str_Msg = "CallID cannot be empty";
                        } else {
                            returnvalue = 5;
                            Str_Msg = "Error in Inputs. Please contact TK Administrator";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        returnvalue = 5;
                    }

                }
            } catch (Exception e) {
                // An exception from the URL build or the post call is reported as 6 with a
                // connection message.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                returnvalue = 6;
            }
        }
        return returnvalue;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        System.out.println("result : " + result);
        // The flag must be checked first: with progressFlag false, dialog is null and isShowing
        // would throw NullPointerException.
        if (progressFlag)
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        // Only 1 is success; every other code reaches the listener as a failure with its message.
        if (result == 1) {
            mCallBack.onResponseLoaded(true, result, Str_Msg);
        } else {
            mCallBack.onResponseLoaded(false, result, Str_Msg);
        }
    }
}
