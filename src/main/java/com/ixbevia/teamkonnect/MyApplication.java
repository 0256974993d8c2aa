package com.ixbevia.teamkonnect;

import android.app.Application;
import android.content.Context;

import com.ixbevia.teamkonnect.broadcast.receiver.ConnectivityReceiver;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.service.SignalRService;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives static access to the app context, tracks whether the main screen is in
 * the foreground (sent with error reports as "AppStatus"), holds the users the chat hub reports
 * online and the bound SignalR service, and hands the connectivity listener to the receiver.
 */
public class MyApplication extends Application {
	private static MyApplication mInstance;
	/**
	 * Stays false until the first activityResumed call.
	 */
	private static boolean activityVisible;

	// Set by MainActivity once it is bound to the service; used to push chat updates after a sync.
	public SignalRService mService;

	/**
	 * getAllOnlineUsers returns this list itself, not a copy. Callers see later adds and clears,
	 * and nothing here synchronizes access.
	 */
	private final List<ItemOnlineUsers> Lst_OnlineUsers = new ArrayList<ItemOnlineUsers>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null, and getAppContext throws, until this has run.
		mInstance = this;
	}

	public static MyApplication getInstance() {
		return mInstance;
	}

	public static Context getAppContext() {
		return mInstance.getApplicationContext();
	}

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}

	public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
		// The receiver keeps one static listener, so each call replaces the previous one.
		ConnectivityReceiver.connectivityReceiverListener = listener;
	}

	public List<ItemOnlineUsers> getAllOnlineUsers() {
		return Lst_OnlineUsers;
	}

	public void addOnlineUser(ItemOnlineUsers user) {
		Lst_OnlineUsers.add(user);
	}

	public void removeOnlineUsers() {
		Lst_OnlineUsers.clear();
	}
}
