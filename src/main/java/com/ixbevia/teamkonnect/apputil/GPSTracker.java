/*
 * Reads the device's position once, in the constructor, and keeps it in fields the caller reads
 * afterwards. getLocation asks LocationManager for the GPS provider's last known fix and falls
 * back to the network provider only when GPS is off or has no fix. It never asks for updates, so
 * the values stay the same for the tracker's life. canGetLocation tells whether a fix was found,
 * and showSettingsAlert lets the caller send the user to the location settings when none was.
 */
package com.ixbevia.teamkonnect.apputil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

/**
 * The device's last known position from LocationManager (GPS first, then the network
 * provider), read once when the tracker is made.
 */
public class GPSTracker {
	public static final String MODULE = "GPSTracker";
	/**
	 * Static, so all trackers share it; it only labels log lines.
	 */
	public static String TAG = "";

	private final Context mContext;
	/**
	 * Stays false when neither provider had a fix or the lookup threw; latitude and longitude then
	 * keep their default 0.0, so test this first.
	 */
	private boolean canGetLocation = false;
	public double latitude;
	public double longitude;

	public GPSTracker(Context context) {
		mContext = context;
		getLocation();
	}

	private void getLocation() {
		TAG = "getLocation";
		try {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				canGetLocation = true;
			}
		} catch (Exception e) {
			// Any exception, such as the SecurityException thrown without location permission, is
			// only logged and leaves the tracker without a position.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Offers to open the location settings. */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("Location settings")
				.setMessage("Location is not available. Do you want to open the location settings?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
