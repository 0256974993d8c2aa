/*
 * Downloads the postcode list from the ListPostCodeDetails endpoint in the background, builds one
 * Postcode per array element and hands the list to a PostcodeListListener. onPreExecute always
 * shows a progress dialog with the caller's message. doInBackground fills Lst_Postcode and picks a
 * result code. onPostExecute dismisses the dialog and passes the success flag, the list and the
 * code to the listener, which is the fragment or activity given to the constructor.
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
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.listeners.PostcodeListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadPostcodeList extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "PostcodeListAsynClass";
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_DialogMsg = "";
    ProgressDialog dialog = null, mProgressDialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    PostcodeListListener mCallBack;
    /**
     * Filled in doInBackground and passed to the listener in every outcome, so on failure it may
     * be empty or partly filled.
     */
    ArrayList<Postcode> Lst_Postcode = new ArrayList<>();

    /**
     * The fragment must implement PostcodeListListener or this cast throws ClassCastException;
     * Str_DialogMessage becomes the progress dialog's text.
     */
    public LoadPostcodeList(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, String Str_DialogMessage) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        if (params != null) {
            this.params = Params;
        }
        mCallBack = (PostcodeListListener) mFragment;
        this.Str_DialogMsg = Str_DialogMessage;
    }

    /**
     * Here the activity itself is the listener and mFragment stays null.
     */
    public LoadPostcodeList(Activity mActivity, List<Pair<String, String>> Params, String Str_DialogMessage) {
        this.mActivity = mActivity;
        if (params != null) {
            this.params = Params;
        }
        mCallBack = (PostcodeListListener) mActivity;
        this.Str_DialogMsg = Str_DialogMessage;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown every time, so onPostExecute dismisses it without a null check.
        dialog = ProgressDialog.show(this.mActivity, "",
                Str_DialogMsg, true);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int returnvalue = 0;
        TAG = "doInBackground";
        try {
            ConnectionUtil objConn = new ConnectionUtil();
            String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListPostCodeDetails?";
            System.out.println("Str_PostcodeList Url - " + Str_Url);
            // A null reply fails the first test below and then throws NullPointerException at the
            // equals call in the else-if, which the outer catch turns into code 6.
            Str_Response = objConn.makeServiceCall(Str_Url, 1, null, mActivity);
            System.out.println("Postcode List Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "Postcode List Response";
                    JSONArray jsonArray = new JSONArray(Str_Response);
                    if (jsonArray.length() > 0) {
                        // Each element must have ID and PostCode keys; a missing one throws
                        // JSONException and gives code 5, while entries added before it stay in
                        // the list. For example, if the third of five elements lacks PostCode, the
                        // listener gets false, a two-item list and 5.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            // Only ID and PostCode come from the response; the other constructor
                            // arguments are fixed values.
                            Postcode objPostcodeCls = new Postcode(jsonObj.getString("ID"), jsonObj.getString("PostCode"), "", "", "0", "", "");
                            Lst_Postcode.add(objPostcodeCls);
                        }
                        returnvalue = 1;
                    } else if (jsonArray.length() == 0) {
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
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only code 1 reports success, but the list is passed in both branches, so listeners
        // receive whatever was parsed before a failure.
        if (result == 1) {
            mCallBack.onPostcodeListLoaded(true, Lst_Postcode, result);
        } else {
            mCallBack.onPostcodeListLoaded(false, Lst_Postcode, result);
        }
    }

}
