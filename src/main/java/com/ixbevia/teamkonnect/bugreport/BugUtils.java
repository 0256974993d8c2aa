/*
 * Builds and emails diagnostic reports for the app: crash and sync-error reports, sync-failure
 * notices and database exports. The sendErrorReport and sendSyncErrorReport entry points may first
 * capture a screenshot. They then either open ActivityErrorReport, when the "show_errorreport"
 * preference is on and an activity is visible, or pass the stack trace to ErrorReportTask, which
 * calls sendEmail_ErrorReport off the main thread. Every mail method fills the placeholders of one
 * asset template, read through loadAssetTextAsString, with device data, shared preferences and the
 * current user's last sync time, and stamps it through GetDateTimeUTC_View and
 * GetDateTimeLocal_View. The static TAG is shared state: GotoActivityErrorReport overwrites it,
 * and later log lines read whatever value it holds.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BugUtils {
	
	public static final String MODULE = "BugUtils";
	public static final String G_BUGREPORT_MAIL = "bugreports@mailbox.example";
	public static final String G_BUGREPORT_PASS ="YOUR_MAIL_PASSWORD";
	public static final String G_BUGREPORT_MAILTO = "support@helpdesk.example";
	public static final String G_BUGREPORT_MAILFROM = "bugreports@mailbox.example";
	public static final String G_BUGREPORT_BCC = "bugreports@mailbox.example";
	/**
	 * Mutable log tag shared by the whole class. It starts empty and becomes
	 * "GotoActivityErrorReport" after the first call to that method, so the tag that
	 * loadAssetTextAsString and sendEmail_DB log under depends on whether an error screen was
	 * opened earlier in the process.
	 */
	public static String TAG = "";
	
	
	
	/**
	 * Reports an exception with no screenshot. A null exception does nothing, and the screenshot
	 * path stays empty, so no attachment is sent.
	 */
	public static void sendErrorReport(Context context, Exception e, boolean isAppActive) {
        if (e != null) {
            e.printStackTrace();
            String scrn_path= "";
            SharedPreferences mPreferences = AppUtils.getAppPreference();
            // The preference defaults to true, so the on-screen report is the default route. When
            // it is off, or no activity is visible, the report goes out silently with an empty
            // user message.
            if( mPreferences.getBoolean("show_errorreport", true) ){
            	if (MyApplication.isActivityVisible()) {
            		 // Opening an activity needs something on screen, so this path is taken only
            		 // while MyApplication reports an activity as visible.
            		 GotoActivityErrorReport(context, e, isAppActive, scrn_path, "");
            	} else {
            		 // sending the error report as background async task, when no activity visible
            		 new ErrorReportTask(context, getStackTrace(e),"",scrn_path, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            		
            	}
            } else {
            	// sending the error report as background async task, as per user settings
            	new ErrorReportTask(context, getStackTrace(e),"",scrn_path, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }
	
	
	/** Takes a screenshot of the activity and sends the error report with it **/
	public static void sendErrorReport(Activity acti, Context context, Exception e, boolean isAppActive) {
		 if (e != null) {
	            e.printStackTrace();
	            
	            // The screenshot is taken before the route is chosen, so both the activity path
	            // and the background path get the same file. A failed capture (null) becomes an
	            // empty path.
	            File scrnFile = takeScreenshot(acti);
	            String scrn_path= (scrnFile != null) ? scrnFile.getAbsolutePath() : "";
	            SharedPreferences mPreferences = AppUtils.getAppPreference();
	            if( mPreferences.getBoolean("show_errorreport", true) ){
	            	if (MyApplication.isActivityVisible()) {
	            		 Log.i("scrn_path", ""+scrn_path);
	            		 GotoActivityErrorReport(context, e, isAppActive, scrn_path, "");
	            	} else {
	            		 // sending the error report as background async task, when no activity visible
	            		 new ErrorReportTask(context, getStackTrace(e),"",scrn_path, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	            		
	            	}
	            } else {
	            	// sending the error report as background async task, as per user settings
	            	new ErrorReportTask(context, getStackTrace(e),"",scrn_path, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	            }
	        }
		
	}
	
	
	
	/**
	 * Same routing as sendErrorReport, but errorUrl is passed on so that it fills the
	 * ##SyncErrorURL## placeholder instead of being left blank.
	 */
	public static void sendSyncErrorReport(Context context, Exception e, boolean isAppActive, String errorUrl) {
        if (e != null) {
            e.printStackTrace();
            String scrn_path= "";
            SharedPreferences mPreferences = AppUtils.getAppPreference();
            if( mPreferences.getBoolean("show_errorreport", true) ){
            	if (MyApplication.isActivityVisible()) {
            		 GotoActivityErrorReport(context, e, isAppActive, scrn_path, errorUrl);
            	} else {
            		 // sending the error report as background async task, when no activity visible
            		 new ErrorReportTask(context, getStackTrace(e),"",scrn_path, errorUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            		
            	}
            } else {
            	// sending the error report as background async task, as per user settings
            	new ErrorReportTask(context, getStackTrace(e),"",scrn_path, errorUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }
	
	
	/** Takes a screenshot of the activity and sends the sync error report with it **/
	public static void sendSyncErrorReport(Activity acti, Context context, Exception e, boolean isAppActive, String errorUrl) {
		 if (e != null) {
	            e.printStackTrace();
	            
	            // The capture happens here, on the caller's thread, because it reads the live view
	            // hierarchy of acti.
	            File scrnFile = takeScreenshot(acti);
	            String scrn_path= (scrnFile != null) ? scrnFile.getAbsolutePath() : "";
	            SharedPreferences mPreferences = AppUtils.getAppPreference();
	            if( mPreferences.getBoolean("show_errorreport", true) ){
	            	if (MyApplication.isActivityVisible()) {
	            		 GotoActivityErrorReport(context, e, isAppActive, scrn_path,errorUrl);
	            	} else {
	            		 // sending the error report as background async task, when no activity visible
	            		 new ErrorReportTask(context, getStackTrace(e),"",scrn_path,errorUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	            		
	            	}
	            } else {
	            	// sending the error report as background async task, as per user settings
	            	new ErrorReportTask(context, getStackTrace(e),"",scrn_path,errorUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	            }
	        }
		
	}
	
	/**
	 * Sends a sync-failure mail with no attachment. The app status is fixed to Foreground, and the
	 * user message and sync URL are blank. Any exception from a lookup or from the sender reaches
	 * the caller, which must handle it.
	 */
	public static  void sendEmail_SyncFailureReport(Context context, String report) throws Exception{
		GmailSender gMailSender = new GmailSender(context);
		String PhoneModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
		String AndroidVersion = android.os.Build.VERSION.RELEASE ;
		// The device's ANDROID_ID fills the ##DeviceID## placeholder.
		String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		SharedPreferences mPreferences = AppUtils.getAppPreference();
		String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
		String Str_Email = mPreferences.getString("Shared_Email", "");
		// Fetching Sync Interval 
		String[] sarr_names = context.getResources().getStringArray(R.array.syncInterval);
		String[] sarr_values = context.getResources().getStringArray(R.array.syncIntervalValues);
		String sint = mPreferences.getString("synclimit", "1");
		// Converts the stored value to its display name by position. For example, if the values
		// array were {"1","2"} and the names array {"A","B"}, a stored "2" gives index 1 and the
		// name "B". A stored value missing from the array gives -1, and the lookup on the next
		// line throws ArrayIndexOutOfBoundsException before any mail is built.
		int s_index = Arrays.asList(sarr_values).indexOf(sint);
		String Str_AutoSync_Interval = sarr_names[s_index];
		
		String[] narr_names = context.getResources().getStringArray(R.array.notificatiionInterval);
		String[] narr_values = context.getResources().getStringArray(R.array.notificatiionIntervalValues);
		String nint = mPreferences.getString("notilimit", "1");
		// The same position lookup is used for the notification interval, with the same
		// out-of-range behaviour when the stored value is not in the values array.
		int n_index = Arrays.asList(narr_values).indexOf(nint);
		String Str_Notification_Interval = narr_names[n_index];
		
		String Str_LastSyncUpdatedTime = "";
		AppUserHelper usrHelperObj = new AppUserHelper(context);
		// With no stored user for AppUtils.G_USERID, the last-updated time stays an empty string.
		UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
		if( usrClassObj != null ){
			Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
			// If formatting throws, the raw stored value from getPrevSyncDt is kept rather than
			// lost.
			try {
				Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
			} catch (Exception e) { }
		}
		
		String Str_LastSyncRunTime = "";
		// A formatting failure leaves the last run time empty and only prints the trace.
		try {
			Str_LastSyncRunTime = AppUtils.GetViewFormatDateTime(mPreferences.getString("SyncRunDateTime", ""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// String.replace swaps every literal occurrence, in chain order. Text in report that
		// matches a later placeholder, such as ##UserMsg##, is therefore replaced too. A null
		// replacement value throws NullPointerException.
		String UpdatedMailBody = loadAssetTextAsString(context, "TK_Bugreport_EmailTemplate.html")
	 			.replace("##DeviceBrandModel##", PhoneModel).replace("##AndroidVersion##", AndroidVersion)
    			.replace("##DeviceID##", androidId).replace("##AppVersion##", context.getResources().getString(R.string.app_version))
    			.replace("##SiteURL##", Str_SiteURL).replace("##LoggedinUsername##", Str_Email)
    			.replace("##Enableautosync##", String.valueOf(mPreferences.getBoolean("autosync", true)))
    			.replace("##Autosyncinterval##", Str_AutoSync_Interval)
    			.replace("##LastUpdatedDateTime##", Str_LastSyncUpdatedTime)
    			.replace("##LastSyncDateTime##", Str_LastSyncRunTime)
    			.replace("##EnableNotification##", String.valueOf(mPreferences.getBoolean("notification", true)))
    			.replace("##NotificationSound##", String.valueOf(mPreferences.getBoolean("notification_alert", true)))
    			.replace("##Checkfornotification##", Str_Notification_Interval)
    			.replace("##AppStatus##", "Foreground")
    			.replace("##ErrorMsg##", report)
    			.replace("##UserMsg##", "")
    			.replace("##ErrorDateTime##", GetDateTimeUTC_View()+"[UTC] "+GetDateTimeLocal_View()+"[Local]")
    			.replace("##SyncErrorURL##", "");

		 // The subject calls GetDateTimeUTC_View again, separately from the body, so the two
		 // timestamps can differ by a second.
		 gMailSender.sendMailHtml(context.getResources().getString(R.string.app_name)+" - Sync failure ("+GetDateTimeUTC_View()+")", UpdatedMailBody, 
					G_BUGREPORT_MAILFROM,
					G_BUGREPORT_MAILTO,
					G_BUGREPORT_BCC);
		
	}
	
	
	
	
	
	
	
	
	/**
	 * Identical to sendEmail_SyncFailureReport except for the subject, which marks the mail as a
	 * crash report. Each change to the template placeholders has to be made in every mail method.
	 */
	public static void sendEmail_Report(Context context, String report) throws Exception{
		GmailSender gMailSender = new GmailSender(context);
		String PhoneModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
		String AndroidVersion = android.os.Build.VERSION.RELEASE ;
		String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		SharedPreferences mPreferences = AppUtils.getAppPreference();
		String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
		String Str_Email = mPreferences.getString("Shared_Email", "");
		// Fetching Sync Interval 
		String[] sarr_names = context.getResources().getStringArray(R.array.syncInterval);
		String[] sarr_values = context.getResources().getStringArray(R.array.syncIntervalValues);
		String sint = mPreferences.getString("synclimit", "1");
		int s_index = Arrays.asList(sarr_values).indexOf(sint);
		// The index -1 case throws here, as in the sync-failure mail.
		String Str_AutoSync_Interval = sarr_names[s_index];
		
		String[] narr_names = context.getResources().getStringArray(R.array.notificatiionInterval);
		String[] narr_values = context.getResources().getStringArray(R.array.notificatiionIntervalValues);
		String nint = mPreferences.getString("notilimit", "1");
		int n_index = Arrays.asList(narr_values).indexOf(nint);
		String Str_Notification_Interval = narr_names[n_index];
		
		
		String Str_LastSyncUpdatedTime = "";
		AppUserHelper usrHelperObj = new AppUserHelper(context);
		UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
		if( usrClassObj != null ){
			Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
			try {
				Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
			} catch (Exception e) { }
		}
		
		String Str_LastSyncRunTime = "";
		try {
			Str_LastSyncRunTime = AppUtils.GetViewFormatDateTime(mPreferences.getString("SyncRunDateTime", ""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The app status is fixed to Foreground here, whatever the real state of the app.
		String UpdatedMailBody = loadAssetTextAsString(context, "TK_Bugreport_EmailTemplate.html")
	 			.replace("##DeviceBrandModel##", PhoneModel).replace("##AndroidVersion##", AndroidVersion)
    			.replace("##DeviceID##", androidId).replace("##AppVersion##", context.getResources().getString(R.string.app_version))
    			.replace("##SiteURL##", Str_SiteURL).replace("##LoggedinUsername##", Str_Email)
    			.replace("##Enableautosync##", String.valueOf(mPreferences.getBoolean("autosync", true)))
    			.replace("##Autosyncinterval##", Str_AutoSync_Interval)
    			.replace("##LastUpdatedDateTime##", Str_LastSyncUpdatedTime)
    			.replace("##LastSyncDateTime##", Str_LastSyncRunTime)
    			.replace("##EnableNotification##", String.valueOf(mPreferences.getBoolean("notification", true)))
    			.replace("##NotificationSound##", String.valueOf(mPreferences.getBoolean("notification_alert", true)))
    			.replace("##Checkfornotification##", Str_Notification_Interval)
    			.replace("##AppStatus##", "Foreground")
    			.replace("##ErrorMsg##", report)
    			.replace("##UserMsg##", "")
    			.replace("##ErrorDateTime##", GetDateTimeUTC_View()+"[UTC] "+GetDateTimeLocal_View()+"[Local]")
    			.replace("##SyncErrorURL##", "");

		 // HTML mail with no attachment, to the fixed report recipients.
		 gMailSender.sendMailHtml(context.getResources().getString(R.string.app_name)+" - Crash report ("+GetDateTimeUTC_View()+")", UpdatedMailBody, 
					G_BUGREPORT_MAILFROM,
					G_BUGREPORT_MAILTO,
					G_BUGREPORT_BCC);
		
	}
	
	
	
	/** Sends the error report mail, attaching the screenshot when the file exists **/
	public static void sendEmail_ErrorReport(Context context, String report, String umsg, boolean isAppActive, String scrnPath, String errorUrl) throws Exception{
		// Gathers the same device, preference and sync data as the other mail methods, but only
		// uses it if the network check below passes.
		GmailSender gMailSender = new GmailSender(context);
		String PhoneModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
		String AndroidVersion = android.os.Build.VERSION.RELEASE ;
		String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		SharedPreferences mPreferences = AppUtils.getAppPreference();
		String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
		String Str_Email = mPreferences.getString("Shared_Email", "");
		// Fetching Sync Interval 
		String[] sarr_names = context.getResources().getStringArray(R.array.syncInterval);
		String[] sarr_values = context.getResources().getStringArray(R.array.syncIntervalValues);
		String sint = mPreferences.getString("synclimit", "1");
		int s_index = Arrays.asList(sarr_values).indexOf(sint);
		String Str_AutoSync_Interval = sarr_names[s_index];
				
		String[] narr_names = context.getResources().getStringArray(R.array.notificatiionInterval);
		String[] narr_values = context.getResources().getStringArray(R.array.notificatiionIntervalValues);
		String nint = mPreferences.getString("notilimit", "1");
		int n_index = Arrays.asList(narr_values).indexOf(nint);
		String Str_Notification_Interval = narr_names[n_index];
				
		String Str_LastSyncUpdatedTime = "";
		AppUserHelper usrHelperObj = new AppUserHelper(context);
		UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
		if( usrClassObj != null ){
				Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
				try {
					Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
				} catch (Exception e) { }
		}
				
		String Str_LastSyncRunTime = "";
		try {
			Str_LastSyncRunTime = AppUtils.GetViewFormatDateTime(mPreferences.getString("SyncRunDateTime", ""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// With no network the method returns without sending and without throwing, so callers
		// cannot tell an offline skip from a sent mail.
		if (AppUtils.isNetworkAvail(context) ){
			// Unlike the other mails, the app status follows isAppActive, the user message is umsg
			// and the sync URL is errorUrl.
			String UpdatedMailBody = loadAssetTextAsString(context, "TK_Bugreport_EmailTemplate.html")
		 			.replace("##DeviceBrandModel##", PhoneModel).replace("##AndroidVersion##", AndroidVersion)
	    			.replace("##DeviceID##", androidId).replace("##AppVersion##", context.getResources().getString(R.string.app_version))
	    			.replace("##SiteURL##", Str_SiteURL).replace("##LoggedinUsername##", Str_Email)
	    			.replace("##Enableautosync##", String.valueOf(mPreferences.getBoolean("autosync", true)))
	    			.replace("##Autosyncinterval##", Str_AutoSync_Interval)
	    			.replace("##LastUpdatedDateTime##", Str_LastSyncUpdatedTime)
	    			.replace("##LastSyncDateTime##", Str_LastSyncRunTime)
	    			.replace("##EnableNotification##", String.valueOf(mPreferences.getBoolean("notification", true)))
	    			.replace("##NotificationSound##", String.valueOf(mPreferences.getBoolean("notification_alert", true)))
	    			.replace("##Checkfornotification##", Str_Notification_Interval)
	    			.replace("##AppStatus##", isAppActive ? "Foreground" : "Background")
	    			.replace("##ErrorMsg##", report)
	    			.replace("##UserMsg##", umsg)
	    			.replace("##ErrorDateTime##", GetDateTimeUTC_View()+"[UTC] "+GetDateTimeLocal_View()+"[Local]")
	    			.replace("##SyncErrorURL##", errorUrl);
			 
			   // Attaches the screenshot only when the path names an existing file. A failed or
			   // skipped capture falls through to the plain mail.
			   File f = new File(scrnPath);
			   if( f != null && f.exists() ){
				   gMailSender.sendMailHtml(context.getResources().getString(R.string.app_name)+" - Error Report ("+GetDateTimeUTC_View()+")", UpdatedMailBody, 
							G_BUGREPORT_MAILFROM,
							G_BUGREPORT_MAILTO,
							G_BUGREPORT_BCC, f);
			   } else {
				   gMailSender.sendMailHtml(context.getResources().getString(R.string.app_name)+" - Error Report ("+GetDateTimeUTC_View()+")", UpdatedMailBody, 
							G_BUGREPORT_MAILFROM,
							G_BUGREPORT_MAILTO,
							G_BUGREPORT_BCC);
			   }
			
		}
	}
	

	
	/**
	 * Reads a text asset line by line and joins the lines with '\n'. On any IOException it logs
	 * and returns an empty string, which makes the mail body empty rather than failing the send.
	 */
	public static  String loadAssetTextAsString(Context context, String name) {
	    BufferedReader in = null;
	    try {
	        StringBuilder buf = new StringBuilder();
	        InputStream is = context.getAssets().open(name);
	        in = new BufferedReader(new InputStreamReader(is));
	 
	        String str;
	        // A separator is added only before each line after the first. A file holding "a\nb\n"
	        // comes back as "a\nb", without the trailing newline, and "\r\n" endings become "\n".
	        boolean isFirst = true;
	        while ( (str = in.readLine()) != null ) {
	            if (isFirst) 
	                isFirst = false;
	            else 
	                buf.append('\n');
	            buf.append(str);
	        }
	        return buf.toString();
	    } catch (IOException e) {
	        // The error is logged under the shared TAG, then control falls through to the empty
	        // return.
	        Log.e(TAG, "Error opening asset " + name);
	    } finally {
	        // The reader is null when opening the asset failed, so there is nothing to close then.
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	                Log.e(TAG, "Error closing asset " + name);
	            }
	        }
	    }
	 
	    return "";
	}
	
	/**
	 * Sends one error report on a worker thread. The constructor stores its inputs, and
	 * doInBackground runs sendEmail_ErrorReport with them. Each instance can be executed only
	 * once, so callers create a new task per report.
	 */
	public static class ErrorReportTask extends AsyncTask<Void, String, String> {
		StringBuilder text = new StringBuilder();
		Context mContext= null;
		String report= "";
		String umsg= "";
		String scrnPath= "";
		String errorUrl= "";
		
		public ErrorReportTask( Context mContext , String report, String umsg, String scrnPath, String errorUrl ) {
				this.mContext = mContext;
				this.report = report;
				this.umsg= umsg;
				this.scrnPath = scrnPath;
				this.errorUrl = errorUrl;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String response;
			try {
				// Passes true for isAppActive, so reports sent through this task show Foreground
				// even when they were started because no activity was visible.
				BugUtils.sendEmail_ErrorReport(mContext, report, umsg, true, scrnPath, errorUrl);
				response = "Report sent successfully.";
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions are caught here and turned into the task's result string, so a failed
				// send never reaches the thread pool.
				response = "Report sent failed - "+e.getLocalizedMessage();
			}
			return response;
		} 
		
	}
	
	

	/**
	 * Returns the full printed trace, including "Caused by" sections, as text. A null throwable
	 * gives an empty string.
	 */
	public static String getStackTrace(final Throwable throwable) {
	     if (throwable == null) {
	         return "";
	     }
	     StringWriter sw = new StringWriter();
	     // The writer flushes automatically, so the buffer already holds the whole trace when it
	     // is read.
	     PrintWriter pw = new PrintWriter(sw, true);
	     throwable.printStackTrace(pw);
	     return sw.getBuffer().toString();
	}
	
	/**
	 * Saves a JPEG of the activity's root view into the app's exception folder and returns the
	 * file. Any failure, including OutOfMemoryError or a null activity, is caught and printed.
	 */
	public static File takeScreenshot(Activity acti) {
		Date now = new Date();
		android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
		File imageFile = null;
		
		try {
			
			// Creating Photo Folders
			AppMediaUtil.createPhotoFolders();
			 
			// The file name embeds Date.toString() of the capture moment, so it contains spaces
			// and colons, and two captures within the same second share a name.
			String mPath = AppMediaUtil.APP_EXCEP_PATH +"/EXCEP_"+now+".jpg";
			View view = acti.getWindow().getDecorView().getRootView();
			// The drawing cache must be enabled to read the view's pixels. createBitmap copies it
			// because disabling the cache on the next line releases the cached bitmap.
			view.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);
			
			// Once this line has run, the returned File is non-null even if the write below fails,
			// so callers still have to check that the file exists.
			imageFile = new File(mPath);
	 
			FileOutputStream outputStream = new FileOutputStream(imageFile);
			// Maximum JPEG quality, which gives the largest attachment.
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
			outputStream.close();
			
		} catch (Throwable e) {
			// Several error may come out with file handling or OOM
			e.printStackTrace();
		}
		// Null only when the failure happens before the File object is created.
		return imageFile;
	}
	
	/** Opens the error report activity with the exception details **/
	public static void GotoActivityErrorReport(Context context, Exception e, boolean isAppActive, String scrnPath, String errorUrl) {
		// Overwrites the shared TAG that other methods use in their log lines.
		TAG = "GotoActivityErrorReport";
		Log.d(MODULE, ""+TAG);
		Bundle extras = new Bundle();
		// A Throwable is Serializable, so the exception travels in the intent. ActivityErrorReport
		// reads all four values back by these keys.
		extras.putSerializable("exception", e);
		extras.putBoolean("isAppActive", isAppActive);
		extras.putString("scrnPath", scrnPath);
		extras.putString("errorUrl", errorUrl);
		Log.i("scrnPath", scrnPath);
		Intent intent = new Intent(context, ActivityErrorReport.class);
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
		// application. Together with MULTIPLE_TASK, each report opens in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		intent.putExtras(extras);
		context.startActivity(intent);
	}
	
	/** Get current local time **/
	public static String GetDateTimeLocal_View(){
		// Formats the current moment as day/month/year with a 24-hour clock in the device's
		// default zone. It prints once, then formats the same Date again, so the printed and
		// returned strings match.
		Date date = new Date();
		java.text.DateFormat gmtformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		TimeZone gmttime = TimeZone.getDefault();
		gmtformat.setTimeZone(gmttime);
		System.out.println("Local Time: "+gmtformat.format(date));
		
		return gmtformat.format(date);
	}
	
	/** Get current GMT time **/
	public static String GetDateTimeUTC_View(){
		Date date = new Date();
		java.text.DateFormat gmtformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		// The "GMT" zone has no daylight saving, so this string is the UTC time in the same
		// day-first pattern.
		TimeZone gmttime = TimeZone.getTimeZone("GMT");
		gmtformat.setTimeZone(gmttime);
		System.out.println("GMT Time: "+gmtformat.format(date));
		
		return gmtformat.format(date);
	}
	
	/**
	 * Shows a dialog offering to report a sync error. "Report Bug" sends the sync report with a
	 * screenshot of mActivity, and "Ignore" closes the dialog without sending anything.
	 */
	public static void confirmSyncReportDialog(Activity mActivity, Context contxt, String msg, final Exception e, final String errorUrl ) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contxt);
		
		View dialogtitleView = mActivity.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
        alertDialogBuilder.setCustomTitle(dialogtitleView);
		alertDialogBuilder.setTitle("Synchronizing...");
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton("Report Bug", new  DialogInterface.OnClickListener() { 
		    @Override 
		    public void onClick(DialogInterface dialog,int which) {
		    	// The offline alert does not stop the report: sendSyncErrorReport still runs
		    	// afterwards. On the background path, the network check in sendEmail_ErrorReport
		    	// then skips the mail.
		    	if( !AppUtils.isNetworkAvail(contxt) ){
		    		AppUtils.showAlert(mActivity, contxt.getString(R.string.app_name), "Internet connection unavailable. please turn on your Network Connection.", 0);
		    	}
		    	// Sends the sync error report along with a screenshot of the activity
		    	BugUtils.sendSyncErrorReport(mActivity, contxt, e, MyApplication.isActivityVisible(), errorUrl);
		    	
		    } 
		    });
		
		// The empty handler just lets the button dismiss the dialog.
		alertDialogBuilder.setNegativeButton("Ignore", new  DialogInterface.OnClickListener() {  
		    @Override
		    public void onClick(DialogInterface dialog, int which) {  
		        
		    }
		    }); 
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * send mail for Database
	 * @param context
	 * @param zipFile
	 * @param isAppActive
	 * @throws Exception
	 */
	public static void sendEmail_DB(Context context, File zipFile, boolean isAppActive) throws Exception{
		// Mails an exported database as a zip attachment. The error and user message fields are
		// blank, and the app status follows isAppActive.
		GmailSender gMailSender = new GmailSender(context);
		String PhoneModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
		String AndroidVersion = android.os.Build.VERSION.RELEASE ;
		String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		SharedPreferences mPreferences = AppUtils.getAppPreference();
		String Str_SiteURL = mPreferences.getString("Shared_SiteURL", "");
		String Str_Email = mPreferences.getString("Shared_Email", "");
		// Fetching Sync Interval 
		String[] sarr_names = context.getResources().getStringArray(R.array.syncInterval);
		String[] sarr_values = context.getResources().getStringArray(R.array.syncIntervalValues);
		String sint = mPreferences.getString("synclimit", "1");
		int s_index = Arrays.asList(sarr_values).indexOf(sint);
		String Str_AutoSync_Interval = sarr_names[s_index];
		
		String[] narr_names = context.getResources().getStringArray(R.array.notificatiionInterval);
		String[] narr_values = context.getResources().getStringArray(R.array.notificatiionIntervalValues);
		String nint = mPreferences.getString("notilimit", "1");
		int n_index = Arrays.asList(narr_values).indexOf(nint);
		String Str_Notification_Interval = narr_names[n_index];
		
		String Str_LastSyncUpdatedTime = "";
		AppUserHelper usrHelperObj = new AppUserHelper(context);
		UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
		if( usrClassObj != null ){
			Str_LastSyncUpdatedTime = usrClassObj.getPrevSyncDt();
			// Logs the raw previous sync date, before formatting, under the current TAG.
			Log.d(MODULE, TAG+"- prevSyncDate -"+Str_LastSyncUpdatedTime);
			try {
				Str_LastSyncUpdatedTime = AppUtils.GetViewFormatDateTime(Str_LastSyncUpdatedTime);
			} catch (Exception e) { }
		}
		
		String Str_LastSyncRunTime = "";
		try {
			Str_LastSyncRunTime = AppUtils.GetViewFormatDateTime(mPreferences.getString("SyncRunDateTime", ""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String UpdatedMailBody = loadAssetTextAsString(context, "TK_Bugreport_EmailTemplate.html")
	 			.replace("##DeviceBrandModel##", PhoneModel).replace("##AndroidVersion##", AndroidVersion)
								.replace("##DeviceID##", androidId).replace("##AppVersion##", context.getResources().getString(R.string.app_version))
								.replace("##SiteURL##", Str_SiteURL).replace("##LoggedinUsername##", Str_Email)
								.replace("##Enableautosync##", String.valueOf(mPreferences.getBoolean("autosync", true)))
								.replace("##Autosyncinterval##", Str_AutoSync_Interval)
								.replace("##LastUpdatedDateTime##", Str_LastSyncUpdatedTime)
								.replace("##LastSyncDateTime##", Str_LastSyncRunTime)
								.replace("##EnableNotification##", String.valueOf(mPreferences.getBoolean("notification", true)))
								.replace("##NotificationSound##", String.valueOf(mPreferences.getBoolean("notification_alert", true)))
								.replace("##Checkfornotification##", Str_Notification_Interval)
								.replace("##AppStatus##", isAppActive ? "Foreground" : "Background")
								.replace("##ErrorMsg##", "")
								.replace("##UserMsg##", "")
								.replace("##ErrorDateTime##", GetDateTimeUTC_View()+"[UTC] "+GetDateTimeLocal_View()+"[Local]")
								.replace("##SyncErrorURL##", "");

		
		 // Uses sendMail rather than sendMailHtml, and unlike the other mails it always attaches a
		 // file. zipFile is passed without any existence check.
		 gMailSender.sendMail(context.getResources().getString(R.string.app_name)+" - SQLite DB Export ("+GetDateTimeUTC_View()+")", UpdatedMailBody, 
					G_BUGREPORT_MAILFROM,
					G_BUGREPORT_MAILTO,
					G_BUGREPORT_BCC, zipFile);
		
	}

	
	
}
