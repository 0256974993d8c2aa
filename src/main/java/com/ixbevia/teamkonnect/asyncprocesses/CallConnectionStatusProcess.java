/*
 * Asks the server once for the state of a video call and passes the answer to the fragment that
 * started the task. The constructor casts that fragment to CallConnectListener, so a fragment that
 * doesn't implement it throws ClassCastException right there. doInBackground posts the pairs
 * through ConnectionUtil.postServiceCall and fills a VideoAssistSupport with CallID,
 * CallAcceptedBy and ServerStatus. onPostExecute then hands that object on with the result code.
 * The progress dialog is optional, so the request can also run without one.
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
import com.ixbevia.teamkonnect.listeners.CallConnectListener;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the state of a requested video call (GetCallConnectionStatus: CallRequestedBy, CallID,
 * OSType, SyncType, DevId) and reports it as a VideoAssistSupport through CallConnectListener;
 * ServerStatus "1" means accepted by CallAcceptedBy, "0" rejected. Result codes: 1 reply read, 3
 * unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class CallConnectionStatusProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "CallConnectionStatusProcess";
    /**
     * Static and shared by all instances; it only labels log lines and is reassigned as the work
     * moves on.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    CallConnectListener mCallBack;
    VideoAssistSupport obj = null;
    /**
     * When false, no dialog is created and dialog stays null, which onPostExecute checks before
     * dismissing.
     */
    boolean progressFlag = true;

    public CallConnectionStatusProcess(Activity activity, Fragment fragment, List<Pair<String, String>> Params, boolean progressFlag) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = Params;
        this.progressFlag = progressFlag;
        this.mCallBack = (CallConnectListener) fragment;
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
        try {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetCallConnectionStatus";
            ConnectionUtil objConn = new ConnectionUtil();
            System.out.println("CallConnectionStatus Url - " + Str_Url);
            Str_Response = objConn.postServiceCall(mActivity, Str_Url, params);
            System.out.println("CallConnectionStatus Response is - " + Str_Response);
            if (Str_Response != null && !(Str_Response.equals("UH")) && !(Str_Response.equals("INA"))) {
                try {
                    // Relabels TAG so that a parse failure's log line names this step.
                    TAG = "CallConnectionStatus Response";
                    JSONObject jsonObj = new JSONObject(Str_Response);
                    // obj is created before the fields are read, so when one is missing the
                    // listener still gets a partly filled object with code 5.
                    obj = new VideoAssistSupport();
                    obj.setCallID(jsonObj.getString("CallID"));
                    obj.setCallAcceptedBy(jsonObj.getString("CallAcceptedBy"));
                    obj.setServerStatus(jsonObj.getString("ServerStatus"));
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
        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // With code 4, obj was never created and the listener receives null; only code 1 counts as
        // success.
        mCallBack.onCallStatusLoaded(result == 1, obj, result);
    }

}
