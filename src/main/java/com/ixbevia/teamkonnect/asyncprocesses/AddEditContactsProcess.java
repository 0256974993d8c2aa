/*
 * Sends contact details to a remote service in the background, as an insert or an update, and
 * reports the result to a listener. The flow matches the business task: a progress dialog while
 * running, then a POST of the caller's pairs, then a mapping from the reply's StatusCode to a
 * result code and message. The status strings mean different things in the two modes, so the
 * mapping is split by IsEditService. onPostExecute dismisses the dialog and hands the code,
 * message and company id to the listener.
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
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEditContactsProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "AddEditContactsProcessAsynClass";
    public static String TAG = "";
    Activity mActivity;
    Fragment mFragment;
    AddEditContactsListener mCallBack;
    ProgressDialog dialog = null;
    ProgressDialog mProgressDialog;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";

    List<Pair<String, String>> params = new ArrayList<>(2);
    /**
     * Str_CompanyId is filled only on success and is passed to the listener as it stands, which is
     * empty for every other result. Str_ContactId is never assigned in this class.
     */
    String Str_ContactId = "", Str_CompanyId = "";
    boolean IsEditService = false;

    /**
     * The fragment must implement AddEditContactsListener, or the cast throws ClassCastException
     * at construction.
     */
    public AddEditContactsProcess(Activity activity, Fragment fragment, List<Pair<String, String>> params, boolean IsEditService) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.IsEditService = IsEditService;
        mCallBack = (AddEditContactsListener) fragment;
    }

    /**
     * Activity-hosted variant: the activity must implement AddEditContactsListener.
     */
    public AddEditContactsProcess(Activity activity, List<Pair<String, String>> params, boolean IsEditService) {
        this.mActivity = activity;
        this.params = params;
        this.IsEditService = IsEditService;
        mCallBack = (AddEditContactsListener) activity;
    }

    /**
     * Creates an indeterminate progress dialog before the background work starts; onPostExecute
     * dismisses it.
     */
    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
    }

    /**
     * Result codes: 0 unlisted insert status, 1 saved, 2 server rejected the contact, 3 null reply
     * or JSON error, 4 a marker reply treated as no connection, 5 any other exception.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        ConnectionUtil objConn = null;
        try {
            objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";
            if (IsEditService) {
                Str_Url = Str_Url + "UpdateContactDetails";
            } else {
                Str_Url = Str_Url + "InsertContactDetails";
            }
            System.out.println("Str_AddEditContactsUrl - " + Str_Url);
            // 1 selects a POST request
            Str_Response = objConn.makeServiceCall(Str_Url, 1, this.params, mActivity);
            System.out.println("Login Response is - " + Str_Response);
            // The null reply and the marker strings cannot be parsed as JSON, so they are
            // separated out first: a marker gives 4 and null gives 3.
            if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
                if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
                    Str_Msg = "No internet connection.";
                    Log.e(MODULE, TAG + Str_Status);
                    return 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Sorry could not save contact details. Please try again.";
                    return 3;
                }
            } else {
                try {
                    TAG = "ResponseAddEditContact";
                    JSONObject jsonObj = new JSONObject(Str_Response);
                    // If StatusCode is missing, JSONException is thrown here and the result is 3.
                    Str_Status = jsonObj.getString("StatusCode");

                    // The same status string changes meaning with the mode. "05" is success on
                    // insert but a first-name prompt on update, and "01" is success on update but
                    // a first-name prompt on insert. Any change to one branch must follow the
                    // server's codes for that mode.
                    if(!IsEditService){
                        if (Str_Status.equals("05")) {
                            Str_Msg = "Contact Details Saved Sucessfully";
                            Str_CompanyId = jsonObj.getString("CompanyID");
                            return 1;
                        } else if (Str_Status.equals("01")) {
                            Str_Msg = "Enter the first name";
                            return 2;
                        }
                        // Both branches above return, so starting a new if here still works as one
                        // chain.
                        if (Str_Status.equals("02")) {
                            Str_Msg = "Enter the last name";
                            return 2;
                        } else if (Str_Status.equals("03")) {
                            Str_Msg = "Enter the email id";
                            return 2;
                        } else if (Str_Status.equals("04")) {
                            Str_Msg = "Email id already exist";
                            return 2;
                        } else if (Str_Status.equals("06")) {
                            Str_Msg = "Sorry could not save contact details. Please try again.";
                            return 2;
                        }
                    }else{
                        if (Str_Status.equals("01")) {
                            Str_Msg = "Contact details saved sucessfully";
                            // A success reply without CompanyID throws here and ends as result 3
                            // instead of 1.
                            Str_CompanyId = jsonObj.getString("CompanyID");
                            return 1;
                        } else if (Str_Status.equals("02")) {
                            Str_Msg = "Sorry could not save contact details. Please try again.";
                            return 2;
                        } else if (Str_Status.equals("03")) {
                            Str_Msg = "Enter the email id";
                            return 2;
                        } else if (Str_Status.equals("04")) {
                            Str_Msg = "Enter the last name";
                            return 2;
                        }else if (Str_Status.equals("05")) {
                            Str_Msg = "Enter the first name";
                            return 2;
                        }
                        else {
                            Str_Msg = "Sorry could not save contact details. Please try again.";
                            return 2;
                        }
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Sorry could not save contact details. Please try again.";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    return 3;
                }
            }
        } catch (Exception e) {
            // Exceptions outside JSON parsing, such as from the connection helper, end here as
            // code 5.
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Sorry could not save contact details. Please try again.";
            return 5;
        }
        // unrecognised status code on insert
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only 1 is success; code 0 from an unlisted insert status is reported to the listener as
        // a failure.
        if (result == 1) {
            mCallBack.onAddEditContactsExecuted(true, result, Str_Msg, Str_CompanyId);
        } else {
            mCallBack.onAddEditContactsExecuted(false, result, Str_Msg, Str_CompanyId);
        }
    }
}
