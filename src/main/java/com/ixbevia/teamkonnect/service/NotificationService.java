package com.ixbevia.teamkonnect.service;

import android.content.Intent;
import android.util.Log;

/**
 * The started-service form of NotificationJobService, run by NotificationAlertReceiver's alarm:
 * each start fetches the unread notifications and posts the new ones, as a job run does.
 */
public class NotificationService extends NotificationJobService {
    private static final String MODULE = "NotificationService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(MODULE, "onStartCommand");
        // An alarm start has no JobParameters, so null is passed. The value onStartJob returns is
        // ignored here.
        onStartJob(null);
        return super.onStartCommand(intent, flags, startId);
    }
}
