/*
 * Android background service that starts a data sync when the service is started, provided a user
 * is logged in, the network is available, the "autosync" preference is on (default true) and the
 * user record has a previous sync date. onCreate loads that user record and the app preferences.
 * onStartCommand re-reads the user id and sync date, then runs SyncProcess with this service as
 * its listener. Binding is not supported.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;

public class TKService extends Service implements SyncListener{


    /**
     * Assigned in onCreate, which Android runs before onStartCommand reads it.
     */
    SharedPreferences mpreferences;
    private String prevSyncDate="";

    //AzureSettings Variables
    private AppUserHelper usrHelperObj =null;
    String Str_AccountName="";
    String Str_AccountKey="";
    String Str_ContainerName="";
    String Str_StorageURL="";

    CloudBlobContainer container = null;
    String baseURL="";
    String UserId="";

    /**
     * Static, and each callback overwrites it, so log lines show the callback entered most
     * recently.
     */
    private static String TAG="";
    private static final String MODULE = "TKService";
    public void onCreate() {
        usrHelperObj=new AppUserHelper(this);
        // Uses AppUtils.G_USERID as it stands before onStartCommand refreshes it from preferences.
        UserClass usrClassObj= usrHelperObj.getUserDetail(AppUtils.G_USERID);
        if(usrClassObj!=null){
            prevSyncDate=usrClassObj.getPrevSyncDt();
            Log.d(MODULE, TAG+ "- prevSyncDate -" +prevSyncDate);

        }
        mpreferences = AppUtils.getAppPreference();
        super.onCreate();
    }


    public IBinder onBind(Intent intent) {
        TAG="onBind";
        Log.d(MODULE+"-"+ TAG ," " );
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        TAG="onStartCommand";
        Log.d(MODULE+"-"+ TAG ," " );
        UserId=mpreferences.getString("Shared_UserId","");
        // Both an empty id and "NA" count as not logged in.
        if (UserId!=null && !UserId.equals("") && !UserId.equals("NA")) {
            AppUtils.G_USERID=UserId;
            if (AppUtils.isNetworkAvail(this)) {
                if (AppUtils.getAppPreference().getBoolean("autosync", true)) {
                    UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
                    if (usrClassObj != null) {
                        prevSyncDate = usrClassObj.getPrevSyncDt();
                        Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                    }else{
                        Log.d(MODULE+"-"+ TAG ," usrClassObj null" );
                    }
                    // An empty date, including the "" default kept when no user record is found,
                    // skips the sync.
                    if(!prevSyncDate.equals("")) {
                        new SyncProcess(this, false, false, this, false).execute();
                    }else{
                        Log.d(MODULE+"-"+ TAG ," Sync date empty" );
                    }

                }
            } else {
                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }

        }else{
            Log.d(MODULE, TAG+ "- User Not LoggedIn");
        }
        // Returns the superclass's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    public void onDestroy() {
        TAG="onDestroy";
        Log.d(MODULE+"-"+ TAG ," " );
        super.onDestroy();
    }


    @Override
    public void onSyncProcessCompleted(boolean IsSuccess, String resultMsg) {
        TAG="onSyncProcessCompleted:";
        // Completion only logs; IsSuccess and resultMsg do not change the service's state.
        Log.d(MODULE, TAG + "- resultMsg" );
    }
}
