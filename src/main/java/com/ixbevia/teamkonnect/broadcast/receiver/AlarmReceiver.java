/*
 * Keeps a self-repeating sync schedule: each broadcast arms an exact wake-up alarm that sends the
 * next broadcast back to this receiver after "synclimit" minutes, then has the alarm manager start
 * TKService. The chain goes on only while "autosync" is true and "synclimit" parses as an integer.
 */
package com.ixbevia.teamkonnect.broadcast.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.service.TKService;

public class AlarmReceiver extends BroadcastReceiver {

    private static String TAG = "";
    private static final String MODULE = "AlarmReceiver";
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public AlarmReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        TAG = "onReceive";
        Log.d(MODULE + "-" + TAG, " ");
        Log.d(MODULE, "onReceive");

        startSyncService(context);
        // Set the alarm here.
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent serviceIntent = new Intent(context, TKService.class);
        alarmIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
        // ELAPSED_REALTIME_WAKEUP takes an absolute time since boot, so 1000 means one second
        // after boot. That moment has already passed, so the alarm fires at once.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, alarmIntent);

    }


    private void startSyncService(Context mContext) {
        try {


            SharedPreferences sharedPrefs = AppUtils.getAppPreference();
            if (sharedPrefs.getBoolean("autosync", true)) {

                // The value is in minutes: "15" gives 60000 × 15 = 900000 ms. The product is int,
                // so values above 35791 overflow before being added to the long clock time. A
                // non-numeric value throws and is caught below, and no next alarm is set.
                int interval = Integer.parseInt(sharedPrefs.getString("synclimit", "1"));
                AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(mContext, AlarmReceiver.class);
                // Request code 123 with this same intent returns the same PendingIntent each time,
                // so the new alarm replaces the pending one rather than adding a second.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 123, intent, 0);

                // Below API 19 neither branch runs and no alarm is armed.
                if (Build.VERSION.SDK_INT >= 19) {
                    if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
                        alarmMgr.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60) * interval, alarmIntent);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60) * interval, alarmIntent);

                    }
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
