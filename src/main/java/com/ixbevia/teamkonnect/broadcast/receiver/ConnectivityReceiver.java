/*
 * Checks connectivity afresh through AppUtils.isOnline on every broadcast instead of reading the
 * intent, and forwards the result to the single static listener when one is set.
 */
package com.ixbevia.teamkonnect.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;

/**
 * Receives the connectivity change broadcast and tells the listener that
 * MyApplication.setConnectivityListener set whether the device is now online.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String MODULE = "ConnectivityReceiver";
    /**
     * Static and single-valued: setting it replaces any earlier listener. While it is null,
     * broadcasts are only logged.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = AppUtils.isOnline(context);
        Log.d(MODULE, "onReceive - " + isConnected);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
