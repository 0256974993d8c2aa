/*
 * Saves case records into the local SQLite table CaseDetails through the DatabaseHelper this class
 * extends. addCaseDetails_bulk turns each CaseDetails into values for twelve columns and hands the
 * array to bulkInsert, which updates the row whose CaseID matches, ignoring letter case, and
 * inserts one otherwise, all in a single transaction. The database is opened for the batch and
 * closed in a finally block, and the static TAG is shared by every instance.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CaseDetails;

import java.util.ArrayList;

public class AppCaseDetailsHelper extends DatabaseHelper {
	public static final String MODULE = "AppCaseDetailsHelper";
	public static String TAG = "";

	public AppCaseDetailsHelper(Context mContext) {
		super(mContext);
	}

	/**
	 * The row count returned by bulkInsert is discarded; exceptions from building or writing the
	 * batch are logged rather than passed to the caller.
	 */
	public void addCaseDetails_bulk(ArrayList<CaseDetails> objList) {
		TAG = "addCaseDetails_bulk:";
		Log.d(MODULE, TAG);
		long stime = System.currentTimeMillis();
		ContentValues cv_arr[] = new ContentValues[objList.size()];
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			for (int tCnt = 0; tCnt < objList.size(); tCnt++) {
				ContentValues values = new ContentValues();
				// CaseID CaseNumber CompanyID ContactID CaseDescription
				// AssignedTo CaseTitle CreatedBy CreatedDate ModifiedBy
				// ModifiedDate DeletedFlag
				values.put("CaseID", objList.get(tCnt).getCaseID());
				values.put("CaseNumber", objList.get(tCnt).getCaseNumber());
				values.put("CompanyID", objList.get(tCnt).getCompanyID());
				values.put("ContactID", objList.get(tCnt).getContactID());
				values.put("CaseDescription", objList.get(tCnt).getCaseDescription());
				values.put("AssignedTo", objList.get(tCnt).getAssignedTo());
				values.put("CaseTitle", objList.get(tCnt).getCaseTitle());
				values.put("CreatedBy", objList.get(tCnt).getCreatedBy());
				values.put("CreatedDate", objList.get(tCnt).getCreatedDate());
				values.put("ModifiedBy", objList.get(tCnt).getModifiedBy());
				values.put("ModifiedDate", objList.get(tCnt).getModifiedDate());
				values.put("DeletedFlag", objList.get(tCnt).getDeletedFlag());
				cv_arr[tCnt] = values;
			}
			bulkInsert(cv_arr);
			long etime = System.currentTimeMillis();
			// Milliseconds spent building and writing the batch, appended to the tag in the log
			// line.
			long ptime = (etime - stime);
			Log.d(MODULE, TAG + ptime);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}
	}

	/**
	 * Returns the number of inserted rows only; a value whose CaseID already exists, e.g. "c7"
	 * against a stored "C7", is updated and not counted.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "CaseID=? COLLATE NOCASE";
		int rowsAdded = 0;
		db.beginTransaction();
		try {
			int count = values.length;
			for (int i = 0; i < count; i++) {
				ContentValues cv = values[i];
				String[] whereArgs = new String[] { cv.getAsString("CaseID") };
				int rowsUpdated = db.update("CaseDetails", cv, where, whereArgs);
				if (rowsUpdated == 0) {
					long rowID = db.insert("CaseDetails", null, cv);
					if (rowID > 0) {
						rowsAdded++;
					}
				}
			}
			// Skipped on an SQLException, which makes endTransaction roll back every row in the
			// batch, and the returned count is reset to 0.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			rowsAdded = 0;
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return rowsAdded;
	}
}
