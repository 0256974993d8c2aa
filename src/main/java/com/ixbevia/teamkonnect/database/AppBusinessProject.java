/*
 * Stores and reads project rows in the local SQLite table BusinessProject through the
 * DatabaseHelper this class extends. For batches, addBusinessProject_bulk turns each object into
 * column values and bulkInsert applies them in one transaction as update-or-insert keyed on
 * BusinessProjectID. Reads run a given SQL string and map each row into a BusinessProject, or into
 * an ID/name pair for selection lists. Each method other than bulkInsert opens the writable
 * database, closes it in a finally block and first writes its own name into the shared static TAG.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.BusinessProject;

import java.util.ArrayList;

public class AppBusinessProject extends DatabaseHelper {
	public static final String MODULE = "AppBusinessProject";
	/**
	 * Static, so one value is shared by every instance; bulkInsert logs under whatever value a
	 * method set last.
	 */
	public static String TAG = "";

	public AppBusinessProject(Context mContext) {
		super(mContext);
	}

	/**
	 * Copies the eight fields of each object into a ContentValues at the same index, then passes
	 * the array to bulkInsert, whose returned count is not used. An empty list gives an empty
	 * array, so no rows change.
	 */
	public void addBusinessProject_bulk(ArrayList<BusinessProject> objList) {
		TAG = "addBusinessProject_bulk:";
		Log.d(MODULE, TAG);
		long stime = System.currentTimeMillis();
		ContentValues cv_arr[] = new ContentValues[objList.size()];
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();

			for (int tCnt = 0; tCnt < objList.size(); tCnt++) {
				ContentValues values = new ContentValues();
				// BusinessProjectID, BusinessProjectName,
				// BusinessProjectAddress, CreatedOn,
				// CreatedBy, ModifiedOn, ModifiedBy, IsDeleted;
				values.put("BusinessProjectID", objList.get(tCnt).getBusinessProjectID());
				values.put("BusinessProjectName", objList.get(tCnt).getBusinessProjectName());
				values.put("BusinessProjectAddress", objList.get(tCnt).getBusinessProjectAddress());
				values.put("CreatedOn", objList.get(tCnt).getCreatedOn());
				values.put("CreatedBy", objList.get(tCnt).getCreatedBy());
				values.put("ModifiedOn", objList.get(tCnt).getModifiedOn());
				values.put("ModifiedBy", objList.get(tCnt).getModifiedBy());
				values.put("IsDeleted", objList.get(tCnt).getIsDeleted());
				cv_arr[tCnt] = values;
			}
			bulkInsert(cv_arr);
			long etime = System.currentTimeMillis();
			// Elapsed milliseconds for building and writing the batch, appended to the tag, e.g.
			// "addBusinessProject_bulk:42".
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
	 * Updates by ID first and inserts only when no row matched. Only inserts are counted, so 5
	 * values of which 3 already exist return 2 when both inserts succeed.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		// COLLATE NOCASE lets an incoming "ab12" update a stored "AB12" instead of adding a second
		// row.
		String where = "BusinessProjectID=? COLLATE NOCASE";
		int rowsAdded = 0;
		db.beginTransaction();
		try {
			int count = values.length;
			for (int i = 0; i < count; i++) {
				ContentValues cv = values[i];
				String[] whereArgs = new String[] { cv.getAsString("BusinessProjectID") };
				int rowsUpdated = db.update("BusinessProject", cv, where, whereArgs);
				if (rowsUpdated == 0) {
					// insert returns -1 on failure rather than throwing, so a failed row is just
					// not counted and the loop goes on.
					long rowID = db.insert("BusinessProject", null, cv);
					if (rowID > 0) {
						rowsAdded++;
					}
				}
			}
			// Reached only when no SQLException was thrown; otherwise endTransaction rolls back
			// the whole batch and 0 is returned.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			rowsAdded = 0;
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return rowsAdded;
	}

	/**
	 * Inserts without checking for an existing BusinessProjectID, unlike bulkInsert, which updates
	 * matches.
	 */
	public void addBusinessProject(BusinessProject obj) {
		TAG = "appBusinessProject";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("BusinessProjectID", obj.getBusinessProjectID());
			values.put("BusinessProjectName", obj.getBusinessProjectName());
			values.put("BusinessProjectAddress", obj.getBusinessProjectAddress());
			values.put("CreatedOn", obj.getCreatedOn());
			values.put("CreatedBy", obj.getCreatedBy());
			values.put("ModifiedOn", obj.getModifiedOn());
			values.put("ModifiedBy", obj.getModifiedBy());
			values.put("IsDeleted", obj.getIsDeleted());
			db.insert("BusinessProject", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * True when at least one row has the given ID; the query adds no COLLATE NOCASE, unlike
	 * bulkInsert. Any exception gives false.
	 */
	public boolean isBusinessProjectAvailable(String _Id) {
		TAG = "isBusinessProjectAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		boolean isAvail = false;
		try {
			String selectQuery = "SELECT  * FROM BusinessProject where BusinessProjectID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { _Id });
			if (cursor.getCount() > 0) {
				isAvail = true;
			} else {
				isAvail = false;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			isAvail = false;
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvail;
	}

	/**
	 * Runs the caller's SQL as is with no bound arguments, so it must return all eight columns
	 * read below by name. On an exception the list holds the rows built so far; an empty result
	 * gives an empty list.
	 */
	public ArrayList<BusinessProject> getBusinessProjectListByQuery(
			String selectQuery) {
		TAG = "getBusinessProjectListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<BusinessProject> objList = new ArrayList<BusinessProject>();
		SQLiteDatabase db = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						BusinessProject objCls = new BusinessProject();
						// BusinessProjectID, BusinessProjectName,
						// BusinessProjectAddress, CreatedOn,
						// CreatedBy, ModifiedOn, ModifiedBy, IsDeleted;
						objCls.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));
						objCls.setBusinessProjectName(cursor.getString(cursor.getColumnIndex("BusinessProjectName")));
						objCls.setBusinessProjectAddress(cursor.getString(cursor.getColumnIndex("BusinessProjectAddress")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objList.add(objCls);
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

	/**
	 * Same flow as getBusinessProjectListByQuery, but the query needs only BusinessProjectID and
	 * BusinessProjectName, each row becoming a CommonClass of that ID and name.
	 */
	public ArrayList<CommonClass> getSpinnerListByQuery(String selectQuery) {
		TAG = "getSpinnerListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> objList = new ArrayList<CommonClass>();
		SQLiteDatabase db = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("BusinessProjectID"));
						String name = cursor.getString(cursor.getColumnIndex("BusinessProjectName"));
						objList.add(new CommonClass(id, name));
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

}
