package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads unread notifications from the server into Lst_Notification, putting local notifications
 * first when progress_flag is set. The result codes are the same as in the other loaders, and 0
 * means network_flag was false so nothing was fetched.
 */
public class LoadNotificationList extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadNotifiListAsynClass";
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    NotificationListListener mCallBack;
    ArrayList<NotificationClass> Lst_Notification = new ArrayList<>();
    String bg_url = "";
    boolean progress_flag = true, network_flag = false;
    ProgressDialog mProgressDialog;

    public LoadNotificationList(Activity mActivity, Fragment mFragment, List<Pair<String, String>> Params, boolean network_flag) {
        this.mActivity = mActivity;
        this.params = Params;
        this.network_flag = network_flag;
        // progress_flag keeps its default of true with this constructor, so a dialog is shown and
        // local notifications are merged.
        mCallBack = (NotificationListListener) mFragment;
    }

    /**
     * bg_url replaces the default service URL when it is non-empty. The context given must
     * implement NotificationListListener.
     */
    public LoadNotificationList(Context mActivity, String bg_url, List<Pair<String, String>> Params, boolean network_flag, boolean progress_flag) {
        this.bg_url = bg_url;
        this.params = Params;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationListListener) mActivity;
    }

    @Override
    protected void onPreExecute() {
        if (this.progress_flag) {
            dialog = ProgressDialog.show(this.mActivity, "",
                    "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int returnvalue = 0;
        TAG = "doInBackground";
        // With network_flag false no request is made, the list stays empty, and the result is 0.
        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListAllUnReadNotifications";
                // An empty bg_url keeps the default ListAllUnReadNotifications endpoint.
                if (!bg_url.equals("")) {
                    Str_Url = bg_url;
                }

                ConnectionUtil objConn = new ConnectionUtil();
                System.out.println("LoadNotificationList Url - " + Str_Url);
                Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
                System.out.println("LoadNotificationList Service Response is - " + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "LoadNotificationList Response";
                        JSONArray jsonArray = new JSONArray(Str_Response);
                        // locally stored notifications come first in the list
                        if (progress_flag) {
                            AppLocalNotificationHelper appLNHelper = new AppLocalNotificationHelper(mActivity);
                            ArrayList<NotificationClass> list = appLNHelper.getLocalNotifications();
                            for (NotificationClass notificationClass : list) {
                                Lst_Notification.add(notificationClass);
                            }
                        }

                        // Local items are added before this check, so with an empty server array
                        // they remain in the list but the result is 2.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Every key below is required. One missing field throws
                                // JSONException, the result becomes 5, and any entries already
                                // added stay in the list.
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                NotificationClass objNClass = new NotificationClass();
                                objNClass.setTaskId(jsonObj.getString("TaskId"));
                                // "CraetedOn" is the key exactly as the server sends it. Renaming
                                // it here breaks parsing.
                                objNClass.setCraetedOn(jsonObj.getString("CraetedOn"));
                                objNClass.setRecordName(jsonObj.getString("RecordName"));
                                objNClass.setTaskTitle(jsonObj.getString("TaskTitle"));
                                objNClass.setRecordId(jsonObj.getString("RecordId"));
                                objNClass.setEntityId(jsonObj.getString("EntityId"));
                                objNClass.setParentTaskId(jsonObj.getString("ParentTaskId"));
                                objNClass.setPriority(jsonObj.getString("Priority"));
                                objNClass.setCommentCount(jsonObj.getString("CommentCount"));
                                objNClass.setChildCount(jsonObj.getString("ChildCount"));
                                objNClass.setStarIcon(jsonObj.getString("StarIcon"));
                                objNClass.setTickIcon(jsonObj.getString("TickIcon"));
                                objNClass.setNotificationId(jsonObj.getString("NotificationId"));
                                objNClass.setNotificationMessage(jsonObj.getString("NotificationMessage"));
                                objNClass.setHistoryWallID(jsonObj.getString("HistoryWallID"));
                                objNClass.setNotificationCreatedDate(jsonObj.getString("NotificationCreatedDate"));
                                objNClass.setNotificationUserName(jsonObj.getString("NotificationUserName"));
                                // The server key is "UserID", with different casing from the
                                // setter.
                                objNClass.setUserId(jsonObj.getString("UserID"));
                                Lst_Notification.add(objNClass);
                            }
                            returnvalue = 1;
                        } else if (jsonArray.length() == 0) {
                            returnvalue = 2;
                            Str_Msg = Str_Status;
                        }
                    } catch (JSONException jse) {
                        jse.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + jse);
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
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (result == 1) {
            // The same list object goes to the listener on failure too, so it may hold partial or
            // local-only entries.
            mCallBack.onNotificationListLoaded(true, Lst_Notification, result);
        } else {
            mCallBack.onNotificationListLoaded(false, Lst_Notification, result);
        }
    }

}
