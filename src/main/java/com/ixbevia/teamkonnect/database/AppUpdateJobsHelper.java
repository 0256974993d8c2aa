/*
 * Stores job-update records in the UpdateJob table and reads them back as UpdateJobClass objects.
 * addUpdateJob inserts one row, and updateUpdateJobClass rewrites the non-empty fields of the row
 * whose JobId matches. getAllUpdateJobClasses loads every row, and isUpdateJobAvailable tests
 * whether a JobId exists, so a caller can check before choosing insert or update. Each method
 * opens the writable database itself and closes it before returning, and logs exceptions instead
 * of throwing them. The static TAG is reassigned at the start of each method so that log lines
 * name the method that is running.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UpdateJobClass;

import java.util.ArrayList;

public class AppUpdateJobsHelper extends DatabaseHelper {

	public static final String MODULE = "AppUpdateJobsHelper";

	/**
	 * Shared by every instance and holds the name of the most recently started method, which is
	 * used as the log prefix.
	 */
	public static String TAG = "";

	public AppUpdateJobsHelper(Context context) {
		super(context);
	}

	// Create UpdateJobClass
	public void addUpdateJob(UpdateJobClass objCls) {
		TAG = "addUpdateJob";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("JobId", objCls.getJobId());
			values.put("JobDescription",
					objCls.getJobDescription());
			values.put("JobTitle", objCls.getJobTitle());
			values.put("ScheduledDate", objCls.getScheduledDate());
			values.put("SharedUserIds", objCls.getSharedUserIds());
			values.put("EstimatedTime", objCls.getEstimatedTime());
			values.put("Status", objCls.getJobStatus());
			values.put("WorkCompleted", objCls.getWorkComplete());

			// The row id that insert returns is discarded; insert reports a rejected row by
			// returning -1 rather than throwing, so a failed insert shows only in the system log.
			db.insert("UpdateJob", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here, and the resulting exception
				// is caught and logged by the inner catch.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	// to get all UpdateJobClass; returns null when the table is empty
	public ArrayList<UpdateJobClass> getAllUpdateJobClasses() {
		TAG = "getAllUpdateJobClasses";
		Log.d(MODULE, TAG);
		ArrayList<UpdateJobClass> objList = null;
		String selectQuery = "SELECT * FROM UpdateJob";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase db = null;
		try {

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// objList stays null unless at least one row exists, so callers must null-check it; an
			// exception also leaves it null, or partly filled if it came in the middle of the
			// loop.
			if (cursor.getCount() > 0) {
				objList = new ArrayList<UpdateJobClass>();

				if (cursor.moveToFirst()) {
					do {
						// Every column is read as a string whatever its stored type, and the order
						// of the constructor arguments below must match UpdateJobClass's
						// constructor.
						String JobId = cursor.getString(cursor
								.getColumnIndex("JobId"));

						String JobDescription = cursor
								.getString(cursor
										.getColumnIndex("JobDescription"));

						String JobTitle = cursor.getString(cursor
								.getColumnIndex("JobTitle"));

						String JobScheduledDate = cursor.getString(cursor
								.getColumnIndex("ScheduledDate"));
						
						String JobSharedWithUserIds = cursor.getString(cursor
								.getColumnIndex("SharedUserIds"));

						String JobEstimatedTime = cursor.getString(cursor
								.getColumnIndex("EstimatedTime"));
						
						String JobStatus = cursor.getString(cursor
								.getColumnIndex("Status"));
						
						String WorkCompleted = cursor.getString(cursor
								.getColumnIndex("WorkCompleted"));

						objList.add(new UpdateJobClass(JobId, JobDescription, JobTitle, JobScheduledDate, JobSharedWithUserIds, JobEstimatedTime, JobStatus, WorkCompleted));
					} while (cursor.moveToNext());
				}
			}

			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return objList;
	}

	// Update UpdateJobClass; empty fields are left unchanged
	public long updateUpdateJobClass(UpdateJobClass objCls) {

		TAG = "updateUpdateJobClass";
		Log.d(MODULE, TAG);
		// Holds the count of rows that db.update changed (0 if no row has this JobId), or -1 if an
		// exception was logged.
		long insertedid = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// equals is called on each getter's result, so a null field raises an exception that
			// is caught below and leaves the result at -1. Example: a title of "Fix pump" with
			// every other field "" updates only JobTitle. If every field is empty, values stays
			// empty and the update call rejects it, which also returns -1.
			if(!objCls.getJobDescription().equals("")){
				values.put("JobDescription", objCls.getJobDescription());
			}
			if(!objCls.getJobTitle().equals("")){
				values.put("JobTitle", objCls.getJobTitle());
			}
			if(!objCls.getScheduledDate().equals("")){
				values.put("ScheduledDate", objCls.getScheduledDate());
			}
			if(!objCls.getSharedUserIds().equals("")){
				values.put("SharedUserIds", objCls.getSharedUserIds());
			}
			if(!objCls.getEstimatedTime().equals("")){
				values.put("EstimatedTime", objCls.getEstimatedTime());
			}
			if(!objCls.getJobStatus().equals("")){
				values.put("Status", objCls.getJobStatus());
			}
			if(!objCls.getWorkComplete().equals("")){
				values.put("WorkCompleted", objCls.getWorkComplete());
			}
			
			// updating row
			insertedid = db.update("UpdateJob", values,
					"JobId = ?", new String[] { String.valueOf(objCls.getJobId()) });

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		return insertedid;
	}

	// Check UpdateJobClass availbility
	public boolean isUpdateJobAvailable(String Id) {
		TAG = "isUpdateJobAvailable";
		Log.d(MODULE, TAG);
		boolean isAvail = false;
		try {
			String selectQuery = "SELECT  * FROM UpdateJob WHERE JobId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			// Id is passed as a bound argument; String.valueOf turns a null Id into the text
			// "null" instead of binding SQL NULL.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Id) });
			// The cursor and the database are closed once the row count is read.
			if (cursor.getCount() > 0) {
				isAvail = true;
			}
			cursor.close();
			db.close();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		// false either when no row matches or when the query failed.
		return isAvail;
	}

}
