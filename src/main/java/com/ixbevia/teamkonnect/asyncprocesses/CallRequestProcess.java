/*
 * Posts the caller's parameters to the PostVideoAssistCallToServer endpoint on a background
 * thread. It parses the JSON reply into a CallRequest and hands that object, with a numeric result
 * code, to the fragment, which must implement CallRequestListener. AsyncTask runs onPreExecute,
 * then doInBackground, then onPostExecute, so the optional progress dialog is shown before the
 * request and dismissed before the listener is called. doInBackground fills the fields obj and
 * Str_Msg, which onPostExecute reads afterwards. The result code is 1 for a parsed reply, 4 for
 * the offline markers, 5 for an unparsable reply and 6 for any other exception.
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
import com.ixbevia.teamkonnect.listeners.CallRequestListener;
import com.ixbevia.teamkonnect.pojo.CallRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "CallRequestProcess";
    /**
     * Static, so every instance and every concurrent run share one value; it only labels log
     * lines.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

    CallRequestListener mCallBack;

    CallRequest obj = null;
    /**
     * Nothing changes it after this initializer, so doInBackground always takes the network
     * branch.
     */
    boolean network_flag = true;
    /**
     * The constructor replaces this value; when it is false no dialog is created and dialog stays
     * null.
     */
    boolean progressFlag = true;

    public CallRequestProcess(Activity activity, Fragment fragment, List<Pair<String, String>> Params, boolean progressFlag) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = Params;
        this.progressFlag = progressFlag;
        // The cast happens at construction, so a fragment that does not implement
        // CallRequestListener fails here with ClassCastException rather than when the result
        // arrives.
        this.mCallBack = (CallRequestListener) fragment;
    }

    @Override
    protected void onPreExecute() {
        if (progressFlag)
            dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";
        int returnvalue = 0;

        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostVideoAssistCallToServer";

                //SERVICE CALL
                ConnectionUtil objConn = new ConnectionUtil();
                System.out.println("CallRequestProcess Url - " + Str_Url);
                Str_Response = objConn.postServiceCall(mActivity, Str_Url, params);
                System.out.println("CallRequestProcess Response is - " + Str_Response);

                // "UH" and "INA" are marker strings rather than JSON; they go to the offline
                // branch with code 4 instead of being parsed.
                if (Str_Response != null && !(Str_Response.equals("UH")) && !(Str_Response.equals("INA"))) {
                    try {
                        TAG = "CallRequestProcess Response";

                        JSONObject jsonObj = new JSONObject(Str_Response);
                        // obj is assigned before any key is read, so if a later key is missing,
                        // the JSONException leaves a partly filled CallRequest that onPostExecute
                        // still passes on with false.
                        obj = new CallRequest();
                        obj.setCallID(jsonObj.getString("CallID"));
                        obj.setCallRequestedBy(jsonObj.getString("CallRequestedBy"));
                        obj.setCallRequestedTo(jsonObj.getString("CallRequestedTo"));
                        obj.setTokBoxAPIKey(jsonObj.getString("TokBoxAPIKey"));
                        obj.setSessionID(jsonObj.getString("SessionID"));
                        obj.setTokenID(jsonObj.getString("TokenID"));
                        obj.setStatusCode(jsonObj.getString("StatusCode"));
                        obj.setStatusDescription(jsonObj.getString("StatusDescription"));

                        returnvalue = 1;

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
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
        }
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {

        super.onPostExecute(result);

        System.out.println("result : " + result);

        // progressFlag is checked first, so dialog is only dereferenced when onPreExecute created
        // it.
        if (progressFlag && dialog.isShowing())
            dialog.dismiss();

        // Only code 1 counts as success; every other code passes false with the same obj and the
        // raw code, so the listener can tell failures apart.
        if (result == 1)
            mCallBack.onCallRequestLoaded(true, obj, result);
        else
            mCallBack.onCallRequestLoaded(false, obj, result);
    }

}
