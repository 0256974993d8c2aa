package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    private Context contxt;
    private String prevSyncDate = "", androidId = "";
    private SharedPreferences mpreferences;
    private boolean isFirstSync = false;
    public static String TAG = "";
    private boolean showProgress = true;


    // Writing Started date and time in log file
    private void writeStartSyncLog() {
        // logging file
        try {
            File sdCardFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");
            AppMediaUtil.createPhotoFolders();
            Log.d("TAG", sdCardFile.getPath());
            try {
                FileWriter fWriter = new FileWriter(sdCardFile, true);
                fWriter.write("Sync Started - " + AppUtils.getLocalTime());
                fWriter.write("\n\n");
                fWriter.flush();
                fWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Writing Finished time and data in log file
    private void writeEndSyncLog() {
        // logging file
        try {
            File sdCardFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");

            Log.d("TAG", sdCardFile.getPath());

            try {
                FileWriter fWriter = new FileWriter(sdCardFile, true);
                fWriter.write("Sync Finished - " + AppUtils.getLocalTime());
                fWriter.write("\n\n");
                // Closing the writer
                fWriter.flush();
                fWriter.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
         * @comments : It is used to check the RemoteWipe Condition for the
	 * logged in user - Call the OfflineUserdetails web service and use the
	 * response values to check whether the logged in user has to wipe the
	 * data and logout.
	 */
    private void service_checkUserRemoteWipe(List<Pair<String, String>> Params)
            throws Exception {
        TAG = "service_checkUserRemoteWipe-";
        Log.d("SyncProcess", TAG + " ");
        long stime = System.currentTimeMillis();

        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";

            JSONArray jsonArray = new JSONArray(Str_Response);

            if (jsonArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("IsRemotelyWipe")
                            .equals("1")) {

                        // Asynchronous task to remove the data when the
                        // remotely wipe value has been received.
                        new clearDataTask(contxt, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                long ptime = System.currentTimeMillis() - stime;
                Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);
            } else if (jsonArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
            }
        }// end of else
    }

    /*
         * @comments : It is used to Update the RemoteWipe Status - After clearing
	 * the data from the mobile after remote wipe this service is called to
	 * update that the data has been cleared.
	 */
    private void service_UpdateRemoteWipeFromMobile(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_UpdateRemoteWipeFromMobile-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateRemoteWipeFromMobile";
        System.out.println("Str_UpdateRemoteWipeFromMobile Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "UpdateRemoteWipeFromMobile Response-";
            String Str_Status = new JSONObject(Str_Response).getString("StatusCode");
            if (Str_Status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
                logoutUser();
                killApp();
            } else {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            }
        }// end of else
    }

    /*
     * @comments : It is used to clear the application for the remote wipe
     * value received from the server.
     */
    class clearDataTask extends AsyncTask<Void, Void, Void> {

        Context contxt;
        DatabaseHelper dbhelper;
        boolean wo_tagimg;

        public clearDataTask(Context contxt, boolean wo_tagimg) {
            this.contxt = contxt;
            this.wo_tagimg = wo_tagimg;
            dbhelper = new DatabaseHelper(contxt);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (wo_tagimg)
                dbhelper.clearData();
            else
                dbhelper.clearDataAll();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("SyncProcess", TAG + " - Offline data cleared.\nLogin again!");
            /* Calling Service to update the status */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateRemoteWipeFromMobile(formParam_UpdateRemoteWipe());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            super.onPostExecute(result);
        }
    }

    /*
     * @comments : It is used to frame the paremeters to check the remote wipe
     * status of the user.
     */
    public List<Pair<String, String>> FormParam_CheckRemoteWipe() {
        TAG = "FormParam_CheckRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<>("OSType", "1"));
            nameValuePair.add(new Pair<>("DevId", androidId));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
   * @comments : It is used to clear user details after remote wipe received
   * from the server.
   */
    private void logoutUser() {
        SharedPreferences.Editor editor = mpreferences.edit();
        editor.putString("Shared_UserId", "NA");
        editor.putString("Shared_CompanyId", "NA");
        editor.apply();
    }

    /*
   * @comments : It is used to close the application forcefully.
   */
    private void killApp() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(contxt);
        Intent killActivityBroadReceiver = new Intent("com.ixbevia.teamkonnect.action.close");
        localBroadcastManager.sendBroadcast(killActivityBroadReceiver);
    }

    /*
     * @comments : It is used to store whether a sync is currently running.
     */
    private void updateSyncStatus(boolean stat) {
        SharedPreferences.Editor edit = mpreferences.edit();
        edit.putBoolean("SyncRunning", stat);
        edit.commit();
    }

    /*
     * @comments : It is used to form parameters to update remote wipe to web
     * service to update that the data has been cleared.
     */
    public List<Pair<String, String>> formParam_UpdateRemoteWipe() {
        TAG = "formParam_UpdateRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("WipeDate", AppUtils.GetDateTime()));
            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync)
                nameValuePair.add(new Pair<>("SyncType", "F"));
            else if (showProgress)
                nameValuePair.add(new Pair<>("SyncType", "M"));
            else
                nameValuePair.add(new Pair<>("SyncType", "A"));
            nameValuePair.add(new Pair<>("DevId", androidId));
            nameValuePair.add(new Pair<>("IsRemotelyWipe", "0"));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
     * @comments : It is used to check the ExportMobileDB Condition for the
     * logged in user - Call the OfflineUserdetails web service and use the
     * response values to check whether the logged in user has to export the DB
     * and send it.
     */
    private void service_checkUserExportMobileDB(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_checkUserExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        long stime = System.currentTimeMillis();
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
                Params, null);

        System.out.println("OfflineUserdetails List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";
            JSONArray jsonArray = new JSONArray(Str_Response);

            if (jsonArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("IsExportMobileDB")
                            .equals("1")) {
                        // Asynchronous task to export the data.
                        try {
                            if (AppUtils.isNetworkAvail(contxt))
                                new ExportDBTask(contxt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }// end of if

                }// end of for loop
                long ptime = System.currentTimeMillis() - stime;
                Log.d("SyncProcess", "Time Elapsed - After Download : " + ptime);
            }// end of if
            else if (jsonArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
            }

        }// end of else
    }

    /*
     * @comments : It is used to zip the local DB file with the logs and
     * unsynced images and send it by e-mail. Export of DB is started when the
     * flag of export is set
     */
    class ExportDBTask extends AsyncTask<Void, String, String> {
        Context contxt;

        public ExportDBTask(Context contxt) {
            this.contxt = contxt;
        }

        StringBuilder text = new StringBuilder();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result;
            if (AppUtils.isNetworkAvail(contxt)) {
                try {

                    List<String> fileList = new ArrayList<String>();
                    String zipFile = AppMediaUtil.APP_PATH + "/ExportData.zip";

                    AppMediaUtil.createPhotoFolders();
                    String backupDBPath = null;

                    AppUtils.copyAppDbToExternalStorage(contxt);
                    File sd = Environment.getExternalStorageDirectory();
                    backupDBPath = contxt.getResources().getString(
                            R.string.app_name) + "_TeamKonnect.sqlite";

                    fileList.add(sd + "/" + backupDBPath);

                    // Collects the unsynced task timesheet images
                    try {
                        AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(contxt);
                        ArrayList<AzureUploadImage> azureUploadImages = updtTaskTimeSheetHelperObj.getUpdateTaskTimeSheetImagesList();
                        if (azureUploadImages != null && azureUploadImages.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + azureUploadImages.size());

                            for (AzureUploadImage dClass : azureUploadImages) {
                                //to check image is synched or not
                                if (dClass.getImageURL() != null && !dClass.getImageURL().equals("") && !dClass.getImageURL().startsWith("http")) {
                                    fileList.add(dClass.getImageURL());
                                }
                            }

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // Collects the unsynced History wall images

                    try {
                        AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(contxt);
                        ArrayList<HistoryWallUploadImage> unSynchedHWImagesList = updtHWHelperObj.getUpdateHistoryWallImagesList();
                        if (unSynchedHWImagesList != null && unSynchedHWImagesList.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + unSynchedHWImagesList.size());

                            for (HistoryWallUploadImage historyWallUploadImage : unSynchedHWImagesList) {
                                //to check image is synched or not
                                if (historyWallUploadImage.getDocumentName() != null && !historyWallUploadImage.getDocumentName().equals("") && !historyWallUploadImage.getDocumentName().startsWith("http")) {
                                    fileList.add(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + historyWallUploadImage.getDocumentName());
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fileList.add(AppMediaUtil.APP_PATH + "/SyncLog.txt");
                    fileList.add(AppMediaUtil.APP_PATH + "/signalR.txt");

                    Compress c = new Compress(fileList.toArray(new String[fileList.size()]), zipFile);
                    c.zip();

                    BugUtils.sendEmail_DB(contxt, new File(zipFile), MyApplication.isActivityVisible());

                    result = "Database sent successfully.";

                } catch (Exception e) {
                    e.printStackTrace();

                    result = "Export DB failed - " + e.getLocalizedMessage();
                }
            } else {
                result = "Internet connection unavailable. please turn on your Network Connection.";
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            /* Update the export status on the server */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateExportMobileDB(formParam_UpdateExportMobileDB());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            super.onPostExecute(result);
        }
    }

    /*
     * @comments : It is used to Update the Export Status - After exporting DB
     * , this service is called to update the status in cloud.
     */
    private void service_UpdateExportMobileDB(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_UpdateExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateDBExportedStatusFromMobile";
        System.out.println("Str_UpdateDBExportedStatusFromMobile Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);

        System.out.println("UpdateDBExportedStatusFromMobile List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "UpdateDBExportedStatusFromMobile Response-";
            String Str_Status = new JSONObject(Str_Response).getString("StatusCode");
            if (Str_Status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            } else {
                Log.d("SyncProcess", TAG + " Status : " + Str_Status);
            }
        }// end of else
    }

    /*
     * @comments : It is used to frame the paremeters to update the export
     * status.
     */
    public List<Pair<String, String>> formParam_UpdateExportMobileDB() {
        TAG = "formParam_UpdateExportMobileDB";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>(2);
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("ExportedDate", AppUtils.GetDateTime()));
            nameValuePair.add(new Pair<>("OSType", "1"));
            if (isFirstSync)
                nameValuePair.add(new Pair<>("SyncType", "F"));
            else if (showProgress)
                nameValuePair.add(new Pair<>("SyncType", "M"));
            else
                nameValuePair.add(new Pair<>("SyncType", "A"));
            nameValuePair.add(new Pair<>("DevId", androidId));
            nameValuePair.add(new Pair<>("IsExportedDB", "0"));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + ex.getMessage());
        }
        return nameValuePair;
    }

    /*
     * @comments : It is used to obtain the BugReportSetting details from server
     * - It is called to obtain the settings to setup the bug report details
     * from server.
     */
    private void service_getBugReportSettings(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_getBugReportSettings-";
        Log.d("SyncProcess", TAG + " ");
        // Calling API or Web Service
        ConnectionUtil objConn = new ConnectionUtil();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBugReportSettings";
        System.out.println("Str_GetBugReportSettings Url - "
                + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2,
                Params, null);
        System.out.println("GetBugReportSettings List Response is - "
                + Str_Response);
        if (Str_Response == null || Str_Response.equals("UH")
                || Str_Response.equals("INA")) {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION" + "\t:\t"
                        + "Unable to find host(" + Str_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t"
                                + "error response received from the server("
                                + Str_Response + ")");
            }
        } else {
            TAG = "GetBugReportSettings List Response";
            JSONObject jsonObj = new JSONObject(Str_Response);
            SharedPreferences.Editor edit = mpreferences.edit();
            edit.putString("Settings_SettingsID",
                    jsonObj.getString("SettingsID"));
            edit.putString("Settings_FromEmail",
                    jsonObj.getString("FromEmail"));
            Crypto _Crypto = new Crypto();
            String Str_TempPassword = _Crypto.decrypt(jsonObj.getString("FromEmailPassword"), "YOUR_16_CHAR_KEY");
            Log.d("SyncProcess", TAG + " Pass : received");
            edit.putString("Settings_FromEmailPassword", Str_TempPassword);
            edit.putString("Settings_FromName",
                    jsonObj.getString("FromName"));
            edit.putString("Settings_ToEmail",
                    jsonObj.getString("ToEmail"));
            edit.putString("Settings_CCEmail",
                    jsonObj.getString("CCEmail"));
            edit.putString("Settings_BCCEmail",
                    jsonObj.getString("BCCEmail"));
            edit.putString("Settings_SMTPServer",
                    jsonObj.getString("SMTPServer"));
            edit.putString("Settings_Port", jsonObj.getString("Port"));
            edit.putString("Settings_SSLRequired",
                    jsonObj.getString("SSLRequired"));
            edit.putString("Settings_LastUpdatedBy",
                    jsonObj.getString("LastUpdatedBy"));
            edit.putString("Settings_LastUpdatedDateTime",
                    jsonObj.getString("LastUpdatedDateTime"));
            edit.apply();
        }// end

    }

    private long execTimeLog(long stime) {
        long ptime = System.currentTimeMillis() - stime;
        Log.d(TAG, "Time Elapsed : " + ptime);
        stime = System.currentTimeMillis();
        return stime;
    }
}
