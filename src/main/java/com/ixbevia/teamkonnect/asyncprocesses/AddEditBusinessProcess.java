/*
 * Posts business details to a remote service on a background thread and reports the outcome to a
 * listener on the UI thread. The caller builds the request pairs and picks insert or update mode.
 * onPreExecute shows a progress dialog. doInBackground picks the endpoint, sends the pairs and
 * turns the reply into a numeric result code plus a user-facing message. onPostExecute closes the
 * dialog and passes the code, message and company id to the listener; these are instance fields
 * written in the background step and read afterwards, which relies on AsyncTask running the steps
 * in that order.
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
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEditBusinessProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "AddEditBusinessProcessAsynClass";
    /**
     * Static, so every instance of this class writes to the same field; it only labels log lines
     * with the step that produced them.
     */
    public static String TAG = "";
    /**
     * Context for the progress dialog and for the connection call, so both constructors need it.
     */
    Activity mActivity;
    Fragment mFragment;
    AddEditBusinessListener mCallBack;
    ProgressDialog dialog = null;
    ProgressDialog mProgressDialog;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    /**
     * Stays empty unless the server reports success, so the listener gets an empty id with every
     * failure code.
     */
    String Str_CompanyId = "";

    List<Pair<String, String>> params = new ArrayList<>(2);
    boolean IsEditService = false;

    /**
     * The fragment must implement AddEditBusinessListener, otherwise the cast below throws
     * ClassCastException when the task is built.
     */
    public AddEditBusinessProcess(Activity activity, Fragment fragment, List<Pair<String, String>> params, boolean IsEditService) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.IsEditService = IsEditService;
        mCallBack = (AddEditBusinessListener) fragment;
    }

    /**
     * Activity-hosted variant: the activity itself must implement AddEditBusinessListener.
     */
    public AddEditBusinessProcess(Activity activity, List<Pair<String, String>> params, boolean IsEditService) {
        this.mActivity = activity;
        this.params = params;
        this.IsEditService = IsEditService;
        mCallBack = (AddEditBusinessListener) activity;
    }


    @Override
    protected void onPreExecute() {

        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);

    }

    /**
     * Result codes: 1 saved, 2 server answered with a non-success status, 3 null reply or
     * unparsable JSON, 4 one of the two marker replies treated as no connection, 5 any other
     * exception. The success status differs by mode: "01" for update, "05" for insert.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        ConnectionUtil objConn = null;

        try {

            objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";
            if (IsEditService) {
                Str_Url = Str_Url + "UpdateBusinessDetails";
            } else {
                Str_Url = Str_Url + "InsertBusinessDetails";
            }
            System.out.println("Str_AddEditBusinessUrl - " + Str_Url);
            // 1 selects a POST request
            Str_Response = objConn.makeServiceCall(Str_Url, 1, this.params, mActivity);
            System.out.println("Login Response is - " + Str_Response);


            // The null reply and the two marker strings are handled before parsing because none of
            // them is a JSON object.
            if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {


                if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {

                    Str_Msg = "No internet connection.";
                    Log.e(MODULE, TAG + Str_Status);

                    return 4;
                } else {


                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Sorry could not save business details. Please try again.";

                    return 3;
                }
            } else {
                try {

                    TAG = "LoginResponse";

                    JSONObject jsonObj = new JSONObject(
                            Str_Response);
                    // getString throws JSONException when StatusCode is absent; the inner catch
                    // turns that into result 3.
                    Str_Status = jsonObj.getString("StatusCode");
                    if(IsEditService){
                        if (Str_Status.equals("01")) {
                            Str_Msg = "Business Details Saved Successfully";
                            // Read only on success; if CompanyID is missing, the JSONException
                            // turns this success into result 3.
                            Str_CompanyId = jsonObj.getString("CompanyID");
                            return 1;
                        } else if (Str_Status.equals("02")) {
                            Str_Msg = "Sorry could not save business details. Please try again.";
                            return 2;
                        } else {
                            Str_Msg = "Sorry could not save business details. Please try again.";
                            return 2;
                        }
                    }else{
                        // In insert mode, status "03" returns 2 with a phone-number prompt and
                        // "04" returns 2 with an address prompt, while an unlisted code such as
                        // "07" returns 2 with the generic message.
                        if (Str_Status.equals("05")) {
                            Str_Msg = "Business Details Saved Successfully";
                            Str_CompanyId = jsonObj.getString("CompanyID");
                            return 1;
                        } else if (Str_Status.equals("02")) {
                            Str_Msg = "Sorry could not save business details. Please try again.";
                            return 2;
                        } else if (Str_Status.equals("03")) {
                            Str_Msg = "Please enter the phone number";
                            return 2;
                        } else if (Str_Status.equals("04")) {
                            Str_Msg = "Please enter the address";
                            return 2;
                        } else {
                            Str_Msg = "Sorry could not save business details. Please try again.";
                            return 2;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Sorry could not save business details. Please try again.";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    return 3;
                }

            }

        } catch (Exception e) {
            // Catches any other exception raised while building the URL or calling the connection
            // helper, and reports it as 5, separate from a bad reply (3).
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Sorry could not save business details. Please try again.";
            return 5;
        }

    }


    /**
     * Runs on the UI thread after doInBackground; the dialog is closed first, whatever the result.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        System.out.println("result : " + result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Only code 1 counts as success, but the raw code is still passed, so the listener can
        // tell a connection failure (4) from a server rejection (2).
        if (result == 1) {
            mCallBack.onAddEditBussinessExecuted(true, result, Str_Msg, Str_CompanyId);
        } else {
            mCallBack.onAddEditBussinessExecuted(false, result, Str_Msg, Str_CompanyId);
        }
    }
}
