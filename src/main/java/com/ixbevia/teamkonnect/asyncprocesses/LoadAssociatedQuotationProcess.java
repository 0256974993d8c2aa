/*
 * Loads the quotation document linked to a job from ListAssociatedQuotationByJob and passes it to
 * an AssociatedQuotationListener. Constructors choose the listener and whether a progress dialog
 * appears. doInBackground posts params and parses a JSON array. It keeps only the first element's
 * document name, URL, record name and storage location in _associatQuot. onPostExecute dismisses
 * any dialog and calls the listener with that object and a code: 1 found, 2 empty array, 3 unknown
 * reply, 4 no connection, 5 JSON error, 6 other exception.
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
import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;
import com.ixbevia.teamkonnect.listeners.AssociatedQuotationListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadAssociatedQuotationProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadAssociatedQuotationProcess";
    /**
     * Static, so it is shared by every instance; it labels log lines with the current step.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    AssociatedQuotationClass _associatQuot;
    Activity mActivity;
    Fragment mFragment;
    AssociatedQuotationListener mCallBack;
    /**
     * Defaults to true; only the four-argument constructor can turn the dialog off.
     */
    private boolean progress_flag = true;

    /**
     * The fragment must implement AssociatedQuotationListener, or the cast throws
     * ClassCastException; a dialog is shown.
     */
    public LoadAssociatedQuotationProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params) {

        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = Params;
        this.Str_Url = Str_Url;
        mCallBack = (AssociatedQuotationListener) mFragment;
    }

    /**
     * Same as the three-argument form, but passing false for progress_flag runs without any
     * dialog.
     */
    public LoadAssociatedQuotationProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, boolean progress_flag) {

        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = Params;
        this.Str_Url = Str_Url;
        this.progress_flag = progress_flag;
        mCallBack = (AssociatedQuotationListener) mFragment;
    }

    /**
     * Activity-only form: the activity must implement AssociatedQuotationListener.
     */
    public LoadAssociatedQuotationProcess(Activity mActivity, List<Pair<String, String>> Params) {

        this.mActivity = mActivity;
        this.params = Params;
        this.Str_Url = Str_Url;
        mCallBack = (AssociatedQuotationListener) mActivity;
    }

    @Override
    protected void onPreExecute() {

        // When skipped, dialog stays null, which onPostExecute checks before dismissing.
        if (progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
        }

    }

    @Override
    protected Integer doInBackground(Void... arg0) {
        int returnvalue = 0;
        TAG = "doInBackground";
        try {

            // The endpoint is fixed here, whatever Str_Url held before.
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListAssociatedQuotationByJob";
            ConnectionUtil objConn = new ConnectionUtil();
            System.out.println("Str_Job LoadAssociatedQuotationProcess Url - " + Str_Url);
            Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
            System.out.println("LoadAssociatedQuotationProcess Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "Job LoadAssociatedQuotationProcess Response";
                    // A reply that is a JSON object rather than an array throws JSONException and
                    // ends with code 5.
                    JSONArray jsonArray = new JSONArray(Str_Response);

                    // Only index 0 is read; for example, a reply listing three quotations yields
                    // the first one's four fields. A missing key throws and gives code 5.
                    if (jsonArray.length() > 0) {
                        _associatQuot = new AssociatedQuotationClass();
                        _associatQuot.setDocumentName(jsonArray.getJSONObject(0).getString("DocumentName"));
                        _associatQuot.setDocumentURL(jsonArray.getJSONObject(0).getString("DocumentURL"));
                        _associatQuot.setRecordName(jsonArray.getJSONObject(0).getString("RecordName"));
                        _associatQuot.setStorageLocation(jsonArray.getJSONObject(0).getString("StorageLocation"));
                        returnvalue = 1;
                    } else if (jsonArray.length() == 0) {
                        returnvalue = 2;
                        Str_Msg = Str_Status;
                    }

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
            // Any other exception, for example from the service call, gives code 6.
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

        // The null check is needed because the dialog exists only when progress_flag was true.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // _associatQuot is non-null only once a first element was found, so the result code is
        // what tells callers whether it is complete.
        if (result == 1) {
            mCallBack.onAssociatedQuotationLoaded(true, _associatQuot, result);
        } else {
            mCallBack.onAssociatedQuotationLoaded(true, _associatQuot, result);
        }

    }
}
