/*
 * Checks the server for unread notifications when scheduled as a job, stores new ones in the local
 * notification database, and posts a system notification for each entry that still needs an alert.
 * onStartJob requires a stored user id, a network connection and the "notification" preference,
 * then starts LoadNotificationList with this class as listener and keeps the job open.
 * onNotificationListLoaded saves, posts and marks the notifications, then ends the job when job
 * parameters exist. showNotification builds each alert and its tap intent to ActivitySplash.
 */
package com.ixbevia.teamkonnect.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.ActivitySplash;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationList;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationJobService extends JobService implements NotificationListListener{
    private static final String MODULE = "NotificationJobService";
    static final int default_notificationId = 101;
    /**
     * Shared by every instance and overwritten by each method before it logs, so it only names the
     * last method that set it.
     */
    private static String TAG = "";
    SharedPreferences mpreferences;
    String UserId ="";
    JobParameters mJobParameters;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        mJobParameters = jobParameters;
        mpreferences = AppUtils.getAppPreference();
        // An empty id or the value "NA" counts as no logged-in user; then nothing is fetched and
        // false is returned.
        UserId = mpreferences.getString("Shared_UserId", "");

        if (UserId != null && !UserId.equals("") && !UserId.equals("NA")) {
            AppUtils.G_USERID = UserId;
            String Str_Url = mpreferences.getString("Shared_SiteURL", "") + "/api/Services/ProspectorService.svc/ListAllUnReadNotifications";

            if (AppUtils.isNetworkAvail(this))  //Check network connectivity
            {
                boolean NotificationStatus = AppUtils.getAppPreference().getBoolean("notification", true);
                if (NotificationStatus) {
                    LoadNotificationList notifyTask = new LoadNotificationList(this, Str_Url, prepareParam_notification(0), AppUtils.isNetworkAvail(this), false);
                    notifyTask.execute();
                    // The job stays running until onNotificationListLoaded reports the end.
                    return true;
                }
            } else {
                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }
        } else {
            Log.d(MODULE, TAG + "- User Not LoggedIn");
        }

        // No load was started, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Builds the five form values the notification endpoint receives: the user id, the record
     * number as text, OSType "1", SyncType "A" and the device's Android id. For RecordNo 0 the
     * second pair is ("RecordNumber", "0"). The initial capacity of 2 is only a hint, and the list
     * grows as pairs are added. If reading the Android id fails, the pairs already added are still
     * returned.
     */
    public List<Pair<String, String>> prepareParam_notification(int RecordNo) {
        TAG="prepareParam_notification";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId", UserId));
            nameValuePair.add(new Pair<String, String>("RecordNumber", String.valueOf(RecordNo)));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            final String androidId = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return nameValuePair;
    }


    @Override
    public void onNotificationListLoaded(boolean IsSuccess,ArrayList<NotificationClass> GetList,int result) {
        TAG = "onNotificationListLoaded";
        Log.d(MODULE, TAG);
        // Only a success with result 1 touches the database and posts alerts. Result 2 is logged
        // as loaded without data, 3 or 4 as no network, and 5 or 6 as a load failure; any other
        // combination does nothing.
        if (IsSuccess && result==1) {
            Log.d(MODULE, TAG + " Successfully loaded the Notification list size is - " + GetList.size());

                AppNotificationHelper notifyHelper=new AppNotificationHelper(this);
                // Add notification in to Database.
                for(NotificationClass nClass:GetList)
                {
                        // Notifications already stored under the same id are skipped, so repeated
                        // runs add no duplicates.
                        if(!notifyHelper.isNotificationAvailable(nClass.getNotificationId())) {
                            notifyHelper.addNotification(nClass);
                        }
                }
                ArrayList<NotificationClass> notiList = notifyHelper.getAlertNotifications();

                for(NotificationClass nClass:notiList) {
                    // Messages starting with "Property" get a Property title and all others a Task
                    // title, each with the task title in quotes.
                    if (nClass.getNotificationMessage().startsWith("Property")) {
                        // The stored _Id is parsed as the notification id, so a non-numeric value
                        // throws NumberFormatException, and a second alert with the same id
                        // replaces the first on screen.
                        showNotification(Integer.parseInt(nClass.get_Id()), "Property \"" + nClass.getTaskTitle() + "\"", nClass.getNotificationMessage(), nClass);
                    } else {
                        showNotification(Integer.parseInt(nClass.get_Id()), "Task \"" + nClass.getTaskTitle() + "\"", nClass.getNotificationMessage(), nClass);
                    }
                    notifyHelper.updateNotified(nClass.getNotificationId());
                }


        } else if (result==2) {
            Log.d(MODULE, TAG + "Successfully loaded the Notification list but size is - " + GetList.size());

        } else if (result==3 || result==4) {
            Log.d(MODULE,  TAG + "-Turn on your network connection.");
        } else if (result==5 || result==6) {
            Log.d(MODULE, TAG + "- Sorry,could not load notification list.");

        }
        // NotificationService runs this without a job, with no parameters.
        if (mJobParameters != null) {
            jobFinished(mJobParameters, false);
        }
    }

    public void showNotification(int _id,String TaskTitle,String NotificationMsg,NotificationClass nClass) {

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(TaskTitle)
                        .setContentText(NotificationMsg);

        boolean sound = AppUtils.getAppPreference().getBoolean("notification_alert", true);
        if(sound) {
            mBuilder.setSound(soundUri);
        }
        Intent resultIntent = new Intent(this, ActivitySplash.class);
        // The tap opens ActivitySplash with nFlag set to true and the NotificationClass itself as
        // extras.
        resultIntent.putExtra("nFlag", true);
        resultIntent.putExtra("nClass", nClass);

        NotificationManager mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The current time in milliseconds, cut to an int, gives each PendingIntent its own
        // request code; with FLAG_UPDATE_CURRENT, a shared code would let later alerts overwrite
        // the extras of earlier ones still showing.
        int requestID = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(_id, mBuilder.build());


    }



}
