/*
 * Repeats a notification check on a timer: every broadcast re-arms an exact wake-up alarm aimed
 * back at this receiver, "notilimit" minutes ahead, and schedules NotificationService through the
 * alarm manager. If "notification" is false or "notilimit" is not an integer, no next alarm is
 * armed and the cycle ends.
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
import com.ixbevia.teamkonnect.service.NotificationService;

public class NotificationAlertReceiver extends BroadcastReceiver {

    private static String TAG = "";
    private static final String MODULE = "NotificationAlertReceiver";
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public NotificationAlertReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        TAG = "onReceive";
        Log.d(MODULE + "-" + TAG, " ");

        // The next broadcast is armed first. The service alarm below goes ahead whatever happens
        // here, because startNotificationService catches its own exceptions.
        startNotificationService(context);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent serviceIntent = new Intent(context, NotificationService.class);
        alarmIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
        // The trigger 1000 is an absolute elapsed-since-boot time that has already passed, so the
        // alarm manager delivers it immediately.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, alarmIntent);

    }


    private void startNotificationService(Context mContext) {
        try {


            SharedPreferences sharedPrefs = AppUtils.getAppPreference();
            if (sharedPrefs.getBoolean("notification", true)) {

                // The default "1" means one minute, and "5" becomes 60000 × 5 = 300000 ms. The int
                // product overflows for values above 35791.
                int interval = Integer.parseInt(sharedPrefs.getString("notilimit", "1"));
                AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(mContext, NotificationAlertReceiver.class);
                // Request code 0 and an identical intent give back the same PendingIntent, so each
                // call replaces the previous alarm instead of stacking.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);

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
