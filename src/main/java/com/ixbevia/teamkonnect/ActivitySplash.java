/*
 * Splash screen that reads saved login state and, after a one-second delay, opens either
 * ActivityLogin or MainActivity. onCreate first copies the notification extras from the launching
 * intent into fields, then schedules two repeating alarms, then calls StartLoginProcess.
 * StartLoginProcess fills the static AppUtils fields (user id, site URL, user type, user name) and
 * posts the delayed navigation. GotoMainActivity forwards the copied fields to MainActivity, so
 * they must be read before the runnable fires.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.broadcast.receiver.AlarmReceiver;
import com.ixbevia.teamkonnect.broadcast.receiver.NotificationAlertReceiver;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;

import java.util.ArrayList;

public class ActivitySplash extends FragmentActivity {
	public static final String MODULE = "ActivitySplash";
	/**
	 * Static and reassigned by each method, so log lines carry the name of whichever method set it
	 * last.
	 */
	public static String TAG = "";
	Context			mContext;
	Activity		mActivity;
	SharedPreferences	mPreferences;
	String 	Str_Email="",Str_Password="",Str_UserType="";
	SharedPreferences pref = null ;
	boolean nFlag = false;

	String EntityId,RecordId,TaskID,NotificationType,CreatedBy; 
	
	NotificationClass nClass;
	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;
	
	LoadCommonList ObjLC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        setContentView(R.layout.splash_main);
        
        mContext = this;
        mActivity = this;
        
        // Without these extras, for example on a plain launcher start, nFlag is false and nClass
        // is null, and both are passed on unchanged.
        nFlag = getIntent().getBooleanExtra("nFlag", false);
		nClass = getIntent().getParcelableExtra("nClass");
		
		// When the intent has no extras, the five id fields stay null and MainActivity receives
		// null strings for them.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {			
			Log.d(MODULE, TAG + "get Intent Called");
			
			 Log.i("dd", "Extra:" + extras.getString("EntityID"));
			 EntityId = extras.getString("EntityID");
			 RecordId = extras.getString("RecordID");
			 NotificationType = extras.getString("NotificationType");
			 CreatedBy = extras.getString("CreatedBy");
		     TaskID=extras.getString("TaskID");
		     
		     Log.d(MODULE, TAG+"TaskID "+ extras.getString("TaskID"));
		}
		
    
       
        // Background sync and notification checks at the saved intervals, when their switches are on
        startSyncService();
        startNotificationService();

        // Only posts a delayed runnable, so onCreate returns at once and the splash layout stays
        // visible for the delay.
        StartLoginProcess();
        
    }
    
    
    @Override
    protected void onNewIntent(Intent i) {
    	super.onNewIntent(i);
    	// Replaces what getIntent() returns, but onCreate has already copied the extras into
    	// fields, so this intent does not change what is forwarded to MainActivity.
    	setIntent(i);
    	
    	Log.d(MODULE, TAG + "New Intent Called");
    	
        
    }

    
    public void StartLoginProcess(){
    	TAG = "StartLoginProcess";
    	Log.d(MODULE, TAG);
    	
		// Every missing preference defaults to "NA", and the routing checks below compare against
		// that string.
		mPreferences = AppUtils.getAppPreference();
    	boolean isRemeber = mPreferences.getBoolean("Shared_RememberMe", false);
    	
    	Log.d(MODULE, TAG + " userID " + mPreferences.getString("Shared_UserId", "NA"));
    	AppUtils.G_USERID = mPreferences.getString("Shared_UserId", "NA");
    
    	Log.d(MODULE, TAG + " userID " + AppUtils.G_USERID);
		AppUtils.G_SITE_URL = mPreferences.getString("Shared_SiteURL", "NA");
		
		AppUtils.G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");

    	// With remember-me on, both a user id and a site URL are needed to skip login; with it
    	// off, only the user id is checked.
    	if(isRemeber){

        		Str_Email		= mPreferences.getString("Shared_Email", "NA");
        		Str_Password 	= mPreferences.getString("Shared_Password", "NA");
        		Str_UserType	= mPreferences.getString("Shared_UserType", "NA");

        		// Any failure while looking up the user name, such as no row for the id, resets
        		// the user id to "NA", which routes to login below.
        		try{
            		AppUserHelper usrObj = new AppUserHelper(mContext);	
                	AppUtils.G_USERNAME  = usrObj.getUserDetail(AppUtils.G_USERID).getUName();
        		}catch(Exception ex){
        			ex.printStackTrace();
        			AppUtils.G_USERID ="NA";
                	AppUtils.G_USERNAME ="NA";
        		}
        		
        		if(AppUtils.G_USERID.equals("NA") || AppUtils.G_SITE_URL.equals("NA")){  
        			// The Handler is created on the main thread, so the runnable runs on the UI
        			// thread after 1000 ms.
        			new Handler().postDelayed(new Runnable() {
            		    @Override
            		    public void run() {
            		     // This method will be executed once the timer is over
            		        GotoActivityLogin();
            		    }
            		}, 1000);
        		}else{
        			new Handler().postDelayed(new Runnable() {
            		    @Override
            		    public void run() {
            		     // This method will be executed once the timer is over
            		    	GotoMainActivity();
            		    }
            		}, 1000);
        		}
        		
    	}else{

    			try{
            		AppUserHelper usrObj = new AppUserHelper(mContext);	
                	AppUtils.G_USERNAME  = usrObj.getUserDetail(AppUtils.G_USERID).getUName();
        		}catch(Exception ex){
        			ex.printStackTrace();
        			AppUtils.G_USERID ="NA";
                	AppUtils.G_USERNAME ="NA";
        		}
        		
        		if(AppUtils.G_USERID.equals("NA")){  
        			new Handler().postDelayed(new Runnable() {
            		    @Override
            		    public void run() {
            		     // This method will be executed once the timer is over
            		        GotoActivityLogin();
            		    }
            		}, 1000);
        		}else{
        			new Handler().postDelayed(new Runnable() {
            		    @Override
            		    public void run() {
            		     // This method will be executed once the timer is over
            		        GotoMainActivity();
            		    }
            		}, 1000);
        		}
        
    	}
    }

    /**
     * The two flags clear the whole task, so Back from MainActivity cannot return to this screen;
     * autosync is always passed as false.
     */
    public void GotoMainActivity(){
    	Intent mIntent = new Intent(mContext,MainActivity.class);
    	mIntent.putExtra("autosync", false);
    	mIntent.putExtra("nFlag", nFlag);
    	mIntent.putExtra("nClass", nClass);
    	
    	mIntent.putExtra("EntityID",  EntityId);
		mIntent.putExtra("RecordID", RecordId);
		mIntent.putExtra("NotificationType", NotificationType);
		mIntent.putExtra("CreatedBy",  CreatedBy);
		mIntent.putExtra("TaskID",  TaskID);
		
		Log.d(MODULE, TAG+"TaskID "+TaskID);
		
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mIntent);
		this.finish();
    }
    
    /**
     * Starts login without task flags and finishes the splash, so Back from login does not reopen
     * it.
     */
    public void GotoActivityLogin(){
    	Intent intent = new Intent(this, ActivityLogin.class);
		startActivity(intent);
		this.finish();
    }
    
    /**
	 * Start notification service with alarm.
	 */
	private void startNotificationService() {
		
		try {
			SharedPreferences sharedPrefs = AppUtils.getAppPreference();
			// The switch defaults to on. "notilimit" is a string count of minutes, for example
			// "15" gives 60*1000*15 = 900000 ms between alarms. A non-numeric value makes parseInt
			// throw, which is caught below, and then no alarm is set.
			boolean autosync = sharedPrefs.getBoolean("notification", true);
			
			if(autosync){

				int interval = 1;
				int val = Integer.parseInt(sharedPrefs.getString("notilimit", "1"));
				
				interval = interval * val;
				
				AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

				Intent iobj = new Intent(mContext, NotificationAlertReceiver.class);

				PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, iobj, 0);

				// Cancelling the matching PendingIntent first stops repeated splash launches from
				// stacking duplicate alarms.
				alarmMgr.cancel(alarmIntent);
				// With ELAPSED_REALTIME_WAKEUP, the first trigger is a time on the clock that
				// counts since boot, and it then repeats every interval minutes.
				alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 5000, 60*1000*interval, alarmIntent);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Start Sync service with alarm.
	 */
	 private void startSyncService() {

		try {

			SharedPreferences sharedPrefs = AppUtils.getAppPreference();

			boolean autosync = sharedPrefs.getBoolean("autosync", true);

			if (autosync) {
				int interval = 1;
				// For example, "5" gives 60*1000*5 = 300000 ms; a parse failure skips scheduling,
				// as in the notification alarm.
				int val = Integer.parseInt(sharedPrefs.getString("synclimit","1"));
				interval = interval * val;
				
				AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

				Intent intent = new Intent(mContext, AlarmReceiver.class);
				PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 123,intent, 0);

				alarmMgr.cancel(alarmIntent);
				// With RTC_WAKEUP, the trigger time is read as wall-clock milliseconds.
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, 10000,60 * 1000* interval, alarmIntent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clear notification bar
	 */
	 private void clearNotificationBar(){
		// Cancels the status-bar notification whose id equals each stored notification's _Id; a
		// non-numeric id throws, which ends the loop and leaves the rest shown.
		try {
			AppNotificationHelper notifyHelper = new AppNotificationHelper(mActivity);
			
			ArrayList<NotificationClass> notiList = notifyHelper.getAllNotifications();

			for(NotificationClass nClass:notiList){
				cancelNotification(Integer.parseInt(nClass.get_Id()));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	 
	/**
	 * Clear Specific notification from event
	 */
	 private void cancelNotification(int i) {
		if (Context.NOTIFICATION_SERVICE != null) {
		    String ns = Context.NOTIFICATION_SERVICE;
		    NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);
		    nMgr.cancel(i);
		}
	}
}
