/*
 * Keeps error reports in the "ErrorReport" table: adds one report, reads all reports back, and
 * deletes one by its "_id" key. addErrorReport copies twenty fields from an ErrorReportClass into
 * one row; getErrorReportList rebuilds each row as an ErrorReportClass with the "_id" value as its
 * first argument, which is the key removeTableRecordsUsingId expects. Each method opens and closes
 * the database from the DatabaseHelper parent and logs failures under the shared static TAG
 * instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.bugreport.ErrorReportClass;

import java.util.ArrayList;

public class AppErrorReportHelper extends DatabaseHelper{

	public final static String MODULE = "AppErrorReportHelper";
	/**
	 * Static and shared by every instance; each method overwrites it on entry.
	 */
	public static String TAG = "";
	
	public AppErrorReportHelper(Context mContext) {
		super(mContext);
	}

	/**
	 * Does not put "_id", so the only way to get a report's key for deletion is to read it back
	 * through getErrorReportList; the returned row id is ignored.
	 */
	public void addErrorReport(ErrorReportClass obj){
		TAG = "addErrorReport";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		
		try {
			db = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("DeviceBrandModel", obj.getDeviceBrandModel());
			values.put("AndroidVersion", obj.getAndroidVersion());
			values.put("DeviceID", obj.getDeviceID());
			values.put("AppVersion" , obj.getAppVersion());
			values.put("SiteURL", obj.getSiteURL());
			values.put("LoggedinUsername", obj.getLoggedinUsername());
			values.put("Enableautosync", obj.getEnableautosync());
			values.put("Autosyncinterval", obj.getAutosyncinterval());
			values.put("LastUpdatedDateTime", obj.getLastUpdatedDateTime());
			values.put("LastSyncDateTime", obj.getLastSyncDateTime());
			values.put("EnableNotification", obj.getEnableNotification());
			values.put("NotificationSound", obj.getNotificationSound());
			values.put("Checkfornotification", obj.getCheckfornotification());
			values.put("AppStatus", obj.getAppStatus());
			values.put("ErrorMsg", obj.getErrorMsg());
			values.put("UserMsg", obj.getUserMsg());
			values.put("ErrorDateTime", obj.getErrorDateTime());
			values.put("SyncErrorURL", obj.getSyncErrorURL());
			values.put("Scrn", obj.getScrn());
			values.put("Scrn1", obj.getScrn1());
			
			db.insert("ErrorReport", null, values);
			 
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				// When getWritableDatabase failed, db is null and the NullPointerException from
				// close is only logged.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
	}
	
	/**
	 * Unlike the department list readers, this starts with an empty list, so callers get an empty
	 * list rather than null when there are no rows or the query fails.
	 */
	public ArrayList<ErrorReportClass> getErrorReportList(){
		TAG = "getErrorReportList";
		Log.d(MODULE, TAG);
		ArrayList<ErrorReportClass> objList = new ArrayList<ErrorReportClass>();
		String selectQuery;
		SQLiteDatabase db = null;
		try {
			selectQuery = "SELECT  * FROM ErrorReport";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Every column is read with getString, so numeric values come back in
						// their text form.
						String id = cursor.getString(cursor.getColumnIndex("_id"));
						String deviceBrandModel = cursor.getString(cursor.getColumnIndex("DeviceBrandModel"));
						String androidVersion = cursor.getString(cursor.getColumnIndex("AndroidVersion"));
						String deviceID = cursor.getString(cursor.getColumnIndex("DeviceID"));
						String appVersion = cursor.getString(cursor.getColumnIndex("AppVersion"));
						String siteURL = cursor.getString(cursor.getColumnIndex("SiteURL"));
						String loggedinUsername = cursor.getString(cursor.getColumnIndex("LoggedinUsername"));
						String enableautosync = cursor.getString(cursor.getColumnIndex("Enableautosync"));
						String autosyncinterval = cursor.getString(cursor.getColumnIndex("Autosyncinterval"));
						String lastUpdatedDateTime = cursor.getString(cursor.getColumnIndex("LastUpdatedDateTime"));
						String lastSyncDateTime = cursor.getString(cursor.getColumnIndex("LastSyncDateTime"));
						String enableNotification = cursor.getString(cursor.getColumnIndex("EnableNotification"));
						String notificationSound = cursor.getString(cursor.getColumnIndex("NotificationSound"));
						String checkfornotification = cursor.getString(cursor.getColumnIndex("Checkfornotification"));
						String appStatus = cursor.getString(cursor.getColumnIndex("AppStatus"));
						String errorMsg = cursor.getString(cursor.getColumnIndex("ErrorMsg"));
						String userMsg = cursor.getString(cursor.getColumnIndex("UserMsg"));
						String errorDateTime = cursor.getString(cursor.getColumnIndex("ErrorDateTime"));
						String syncErrorURL = cursor.getString(cursor.getColumnIndex("SyncErrorURL"));
						String scrn = cursor.getString(cursor.getColumnIndex("Scrn"));
						String scrn1 = cursor.getString(cursor.getColumnIndex("Scrn1"));
						
						// The constructor takes these twenty-one Strings by position, so swapping
						// two arguments still compiles but stores values in the wrong fields.
						ErrorReportClass obj = new ErrorReportClass(id, deviceBrandModel,
								androidVersion, deviceID, appVersion,
								siteURL, loggedinUsername, enableautosync,
								autosyncinterval, lastUpdatedDateTime, lastSyncDateTime,
								enableNotification, notificationSound,
								checkfornotification, appStatus, errorMsg,
								userMsg, errorDateTime,syncErrorURL, scrn, scrn1);
						objList.add(obj);
					} while (cursor.moveToNext());
				}
			}
			// Reached only when reading succeeds; after an exception the cursor is not closed
			// here.
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
		return objList;
	}
	
	/**
	 * Returns the number of rows deleted: 1 for a matching id, 0 when none matches, and -1 when an
	 * exception stops it before delete returns.
	 */
	public long removeTableRecordsUsingId(String recId){
		TAG = "removeTableRecordsUsingId";
		Log.d(MODULE, TAG);
		String selectQuery = "";long id = -1;
		
		try {
			// This string is only logged; the deletion itself binds recId as an argument below.
			selectQuery = "DELETE FROM ErrorReport where _id='"+recId+"'";
			Log.v(MODULE, TAG+" selectQuery removed "+selectQuery);
			SQLiteDatabase db = this.getReadableDatabase();
			// String.valueOf turns a null recId into the text "null", which is then matched
			// against "_id" as written.
			id = db.delete("ErrorReport", "_id=?", new String[]{String.valueOf(recId)});
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}
		return id;
	}

}
