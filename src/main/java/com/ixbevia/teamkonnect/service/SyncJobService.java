/*
 * Runs a background sync as a scheduled job for the user whose id is stored in preferences.
 * onStartJob reads that user's previous sync date from the local user table. When the user is
 * logged in, the network is up, the "autosync" preference is on and that date is not empty, it
 * starts SyncProcess with this class as listener and keeps the job open; onSyncProcessCompleted
 * then ends the job.
 */
package com.ixbevia.teamkonnect.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.util.Log;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;

public class SyncJobService extends JobService implements SyncListener {

    private static final String MODULE = "SyncJobService";
    private static String TAG = "";
    SharedPreferences mpreferences;
    private String prevSyncDate = "";
    private AppUserHelper usrHelperObj = null;
    String Str_AccountName = "";
    String Str_AccountKey = "";
    String Str_ContainerName = "";
    String Str_StorageURL = "";
    CloudBlobContainer container = null;
    String baseURL = "";
    String UserId ="";
    JobParameters mJobParameters;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        mJobParameters = jobParameters;

        usrHelperObj = new AppUserHelper(this);
        // The user is looked up with the id saved in preferences, as the global id is still empty
        // when the job runs in a fresh process.
        mpreferences = AppUtils.getAppPreference();
        UserId = mpreferences.getString("Shared_UserId", "");
        UserClass usrClassObj = usrHelperObj.getUserDetail(UserId);
        if (usrClassObj != null) {
            prevSyncDate = usrClassObj.getPrevSyncDt();
            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
        }
        if (UserId != null && !UserId.equals("") && !UserId.equals("NA")) {
            // The global user id is filled from preferences before any sync starts.
            AppUtils.G_USERID = UserId;
            if (AppUtils.isNetworkAvail(this)) {

                boolean AutoSync = AppUtils.getAppPreference().getBoolean("autosync", true);
                if(AutoSync) {
                    if (usrClassObj != null) {
                        prevSyncDate = usrClassObj.getPrevSyncDt();
                        Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                    } else
                        Log.d(MODULE + "-" + TAG, " usrClassObj null");

                    // An empty previous sync date stops the job without syncing; this is also the
                    // value that remains when no user row was found.
                    if (!prevSyncDate.equals("")) {
                        SyncProcess sync = new SyncProcess(this, false, false, this, false);
                        sync.execute();
                        // The job stays running until onSyncProcessCompleted reports the end.
                        return true;
                    } else
                        Log.d(MODULE + "-" + TAG, " Sync date empty");
                }
            } else {
                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }
        } else {
            Log.d(MODULE, TAG + "- User Not LoggedIn");
        }
        // No sync was started, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * The sync has ended, with success or failure: the job is reported finished.
     */
    @Override
    public void onSyncProcessCompleted(boolean isCompleted, String resultMsg) {
        // Passing false for wantsReschedule means the job is not rerun after a failed sync;
        // mJobParameters is the object saved in onStartJob, the only place in this class that
        // starts SyncProcess.
        jobFinished(mJobParameters, false);
    }
}
