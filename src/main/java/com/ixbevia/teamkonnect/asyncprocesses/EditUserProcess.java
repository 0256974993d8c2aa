/*
 * Submits profile changes to the UpdateProfile endpoint in the background and tells an
 * EditProfileListener whether they were saved, together with a user-facing message. The listener
 * is either a fragment or the activity. A progress dialog is always shown in onPreExecute and
 * dismissed in onPostExecute. The reply's StatusCode selects the message: "01" is success with
 * code 1, and every other status, known or not, gives code 2 with its own text. Parse failures and
 * unrecognised replies give 3, the offline markers 4 and any other exception 5.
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
import com.ixbevia.teamkonnect.listeners.EditProfileListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * The two literals are joined at compile time into one constant log tag.
     */
    public static final String MODULE = "EditUserProcessAsynClas" +
            "s";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    EditProfileListener mCallBack;
    String Str_ContactId = "", Str_CompanyId = "";

    /**
     * This overload reports to the fragment and the other one to the activity; the chosen object
     * must implement EditProfileListener, or the constructor throws ClassCastException.
     */
    public EditUserProcess(Activity activity, Fragment fragment, List<Pair<String, String>> Params) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = Params;
        this.mCallBack = (EditProfileListener) fragment;

    }

    public EditUserProcess(Activity activity, List<Pair<String, String>> Params) {
        this.mActivity = activity;

        this.params = Params;
        this.mCallBack = (EditProfileListener) activity;

    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";
        // Left unassigned here; every branch below sets it, and the compiler's definite-assignment
        // check enforces that before the return.
        int returnvalue;

        try {
            //SERVICE CALL
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateProfile";
            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            System.out.println("Edit Profile Response is - " + Str_Response);

            if (Str_Response != null && !(Str_Response.equals("UH")) && !(Str_Response.equals("INA"))) {
                try {
                    TAG = "ResponseEditProfile";

                    JSONObject jsonObj = new JSONObject(Str_Response);
                    // A missing StatusCode throws JSONException and is reported as code 3 with the
                    // generic save-failure message.
                    Str_Status = jsonObj.getString("StatusCode");

                    if (Str_Status.equals("01")) {
                        Str_Msg = "User profile saved successfully";
                        returnvalue = 1;
                    } else if (Str_Status.equals("02")) {
                        returnvalue = 2;
                        Str_Msg = "Sorry could not save contact details. Please try again.";
                    } else if (Str_Status.equals("03")) {
                        returnvalue = 2;
                        Str_Msg = "Enter the email id";
                    } else if (Str_Status.equals("04")) {
                        returnvalue = 2;
                        Str_Msg = "Enter the last name";
                    } else if (Str_Status.equals("05")) {
                        returnvalue = 2;
                        Str_Msg = "Enter the first name";
                    } else {
                        returnvalue = 2;
                        Str_Msg = "Sorry could not save profile details. Please try again.";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Sorry could not save profile details. Please try again.";

                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    returnvalue = 3;
                }
            } else if (Str_Response.equals("UH") || (Str_Response.equals("INA"))) {
                Str_Msg = "No internet connection.";
                Log.e(MODULE, TAG + Str_Status);
                returnvalue = 4;
            } else {

                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Sorry could not save profile details. Please try again.";
                returnvalue = 3;
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Sorry could not save profile details. Please try again.";
            returnvalue = 5;
        }

        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {

        super.onPostExecute(result);

        System.out.println("result : " + result);
        // onPreExecute always sets dialog, so no null check is needed here.
        if (dialog.isShowing())
            dialog.dismiss();

        // Str_Msg is passed on both paths, so the failure messages set above reach the listener
        // along with the numeric code.
        if (result == 1) {
            mCallBack.onEditProfileExecuted(true, result, Str_Msg);
        } else {
            mCallBack.onEditProfileExecuted(false, result, Str_Msg);
        }
    }
}
