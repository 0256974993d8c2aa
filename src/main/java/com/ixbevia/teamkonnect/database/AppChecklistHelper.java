/*
 * Stores and reads checklist records in a local SQLite table named Checklist through the inherited
 * DatabaseHelper. There are two write paths: addChecklist inserts each row on its own, and
 * addChecklist_bulk builds all rows first and hands them to bulkInsert. In one transaction,
 * bulkInsert updates the row with the same CheckListID or inserts it when none exists. The read
 * methods map cursor columns back onto Checklist objects or, for a caller-supplied query, onto
 * CommonClass entries. Each public method sets the shared static TAG on entry and logs under
 * MODULE.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.Checklist;

import java.util.ArrayList;

public class AppChecklistHelper extends DatabaseHelper {
	/**
	 * Static and shared by every instance and call, so it holds the name set by whichever method
	 * ran last; bulkInsert logs with it without setting it.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppChecklistHelper";

	public AppChecklistHelper(Context mContext) {
		super(mContext);
	}

	public void addChecklist(ArrayList<Checklist> checklist) {
		TAG = "addChecklist";
		Log.d(MODULE, TAG);
		ContentValues values;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();

			// Ids and user names are lowercased before storing; a null in any of these fields
			// throws, which ends the loop and leaves the rows already inserted in place.
			for (int i = 0; i < checklist.size(); i++) {
				values = new ContentValues();
				values.put("CheckListID", checklist
						.get(i).getCheckListID().toLowerCase());
				values.put("ListName", checklist
						.get(i).getListName());
				values.put("ListNumber", checklist
						.get(i).getListNumber());
				values.put("CreatedBy", checklist
						.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklist
						.get(i).getCreatedOn());
				values.put("Version", checklist
						.get(i).getVersion());
				values.put(
						"ListDescription",
						checklist.get(i).getListDescription());
				// The flag columns hold whatever AppUtils.parseBooleanString returns for each
				// getter, while isArchived is stored as the raw getter value.
				values.put(
						"IsAllMandatory",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsAllMandatory()));
				values.put(
						"IsPhotoRequired",
						AppUtils.parseBooleanString(checklist.get(i).getIsPhotoRequired()));
				values.put(
						"IsSignatureRequired",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsSignatureRequired()));
				values.put(
						"IsCommentsRequired",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsCommentsRequired()));
				values.put("ModifiedBy", checklist
						.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklist
						.get(i).getModifiedOn());
				values.put("IsDeleted",
						AppUtils.parseBooleanString(checklist.get(i).getIsDeleted()));
				values.put("DeletedBy", checklist
						.get(i).getDeletedBy().toLowerCase());
				values.put("DeletedOn", checklist
						.get(i).getDeletedOn());
				values.put("ChecklistCategoryID",
						checklist.get(i).getChecklistCategoryID());
				values.put("isArchived",
						checklist.get(i).getIsArchived());

				// Each insert runs without a surrounding transaction; SQLiteDatabase.insert
				// reports a failed row by returning -1 rather than throwing, and that value is not
				// checked here.
				db.insert("Checklist", null,
						values);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Closing in finally releases the connection even after a row fails.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}
	}

	public void addChecklist_bulk(ArrayList<Checklist> checklist) {
		TAG = "addChecklist_bulk:";
		Log.d(MODULE, TAG);
		// Start time for the elapsed duration logged once the bulk write returns.
		long stime = System.currentTimeMillis();
		ContentValues values;
		SQLiteDatabase db = null;
		// One slot per input item; a failure while filling it means bulkInsert is never reached,
		// so nothing from this call is written.
		ContentValues[] cv_arr = new ContentValues[checklist.size()];
		try {
			db = this.getWritableDatabase();

			for (int i = 0; i < checklist.size(); i++) {
				values = new ContentValues();
				values.put("CheckListID", checklist
						.get(i).getCheckListID().toLowerCase());
				values.put("ListName", checklist
						.get(i).getListName());
				values.put("ListNumber", checklist
						.get(i).getListNumber());
				values.put("CreatedBy", checklist
						.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklist
						.get(i).getCreatedOn());
				values.put("Version", checklist
						.get(i).getVersion());
				values.put(
						"ListDescription",
						checklist.get(i).getListDescription());
				values.put(
						"IsAllMandatory",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsAllMandatory()));
				values.put(
						"IsPhotoRequired",
						AppUtils.parseBooleanString(checklist.get(i).getIsPhotoRequired()));
				values.put(
						"IsSignatureRequired",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsSignatureRequired()));
				values.put(
						"IsCommentsRequired",
						AppUtils.parseBooleanString(checklist.get(i)
								.getIsCommentsRequired()));
				values.put("ModifiedBy", checklist
						.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklist
						.get(i).getModifiedOn());
				values.put("IsDeleted",
						AppUtils.parseBooleanString(checklist.get(i).getIsDeleted()));
				values.put("DeletedBy", checklist
						.get(i).getDeletedBy().toLowerCase());
				values.put("DeletedOn", checklist
						.get(i).getDeletedOn());
				// This path also stores ChecklistEntityID, lowercased, which addChecklist does
				// not, so a null entity id here aborts the whole batch.
				values.put("ChecklistEntityID",
						checklist.get(i).getChecklistEntityID().toLowerCase());
				values.put("ChecklistCategoryID",
						checklist.get(i).getChecklistCategoryID());
				values.put("isArchived",
						checklist.get(i).getIsArchived());

				cv_arr[i] = values;
			}
			// Writes go through the upsert in bulkInsert, so re-sending a checklist that is
			// already stored replaces its row instead of adding a second one.
			this.bulkInsert(cv_arr);
			long etime = System.currentTimeMillis();
			long ptime = etime - stime;
			// The value logged is in milliseconds; a start of 1000 and an end of 1250 logs the TAG
			// followed by 250.
			Log.d(MODULE, TAG + ptime);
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

	/*
	 * Updates the row with the same CheckListID, or inserts it when none
	 * exists; returns the number of inserted rows.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase mSQLiteDatabase = getWritableDatabase();
		String codeWhere = "CheckListID=?";
		int count = 0;
		int noRowsInserted = 0;
		// All updates and inserts share one transaction: if an SQLException escapes,
		// setTransactionSuccessful is skipped and endTransaction rolls every change back.
		mSQLiteDatabase.beginTransaction();
		try {
			for (ContentValues objArrayList: values) {
			// The key is read from the values themselves, so it matches rows stored under the same
			// lowercased id the add methods produce.
			String[] selectionArgs = new String[]{ objArrayList.getAsString("CheckListID")};

				count = mSQLiteDatabase.update("Checklist", objArrayList, codeWhere, selectionArgs);
				// An insert is tried only when the update touched no row. For three values where
				// the first two already exist, the updates return 1, 1, 0, one insert follows, and
				// the method returns 1; updated rows are not counted.
				if(count == 0 && mSQLiteDatabase.insert("Checklist", null,
							objArrayList) > 0){
					noRowsInserted++; // verify return value is not -1
				}
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			// After a rollback no row from this batch remains written, so the count is reset to 0.
			noRowsInserted = 0;
			Log.w(TAG, e);
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		return noRowsInserted;
	}

	/*
	 * Getting single checklist
	 */

	public Checklist getChecklist(String checklistid) {
		TAG = "getChecklist";
		Log.d(MODULE, TAG);
		Checklist objCls = new Checklist();
		try {
			// Rows flagged deleted or archived are excluded. The id is bound as a parameter, and
			// since the add methods store it lowercased, an argument in other casing matches
			// nothing.
			String selectQuery = "SELECT  * FROM "
					+ "Checklist" + " where "
					+ "CheckListID" + " = ?"
					+ " AND " + "IsDeleted" + " = 0 "
					 + " AND " + "isArchived" + " = 0 " ;

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistid)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// Every matching row overwrites the same object, so with duplicate ids the
					// last row read wins.
					do {
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setListName(cursor.getString(cursor.getColumnIndex("ListName")));
						objCls.setListNumber(cursor.getString(cursor.getColumnIndex("ListNumber")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
						objCls.setListDescription(cursor.getString(cursor.getColumnIndex("ListDescription")));
						objCls.setIsAllMandatory(cursor.getString(cursor.getColumnIndex("IsAllMandatory")));
						objCls.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
						objCls.setIsSignatureRequired(cursor.getString(cursor.getColumnIndex("IsSignatureRequired")));
						objCls.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						objCls.setChecklistEntityID(cursor.getString(cursor.getColumnIndex("ChecklistEntityID")));
						objCls.setChecklistCategoryID(cursor.getString(cursor.getColumnIndex("ChecklistCategoryID")));
						objCls.setIsArchived(cursor.getString(cursor.getColumnIndex("isArchived")));
					} while (cursor.moveToNext());
				}

			}
			if (cursor != null) {
				cursor.close();
			}

			try {
				// This close sits inside the outer try, so an exception raised earlier in the
				// method skips it.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		// When nothing matches or an error occurs, an empty Checklist is returned rather than
		// null.
		return objCls;
	}

	/*
	 * Getting checklists for the given query
	 */

	public ArrayList<CommonClass> getOfflineChecklistListByQuery(String selectQuery) {
		ArrayList<CommonClass> comCls = new ArrayList<>();
		TAG = "getOfflineChecklistListByQuery";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The caller's SQL runs as given with no bound arguments; its result must include the
			// CheckListID, ListNumber and ListName columns.
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						CommonClass objcommonClass = new CommonClass();
						objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("CheckListID")));
						// The display name joins number and name with an underscore, so ListNumber
						// "12" and ListName "Fire" give "12_Fire"; a null part is concatenated as
						// the text null.
						objcommonClass
								.setObjName(cursor.getString(cursor.getColumnIndex("ListNumber"))
								+ "_"
								+ cursor.getString(cursor.getColumnIndex("ListName")));
						objcommonClass.setObjNo(cursor.getString(cursor.getColumnIndex("ListNumber")));
						comCls.add(objcommonClass);
					} while (cursor.moveToNext());
				}

			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			// If a required column is absent, getColumnIndex yields -1 and reading it throws; the
			// exception lands here and the returned list holds only the rows added before it.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}
		return comCls;
	}

	/**
	 * Reads every row of the table, including rows flagged deleted or archived; ChecklistEntityID
	 * and ChecklistCategoryID are not copied onto the results.
	 */
	public ArrayList<Checklist> getCheckliList() {
		// Stays null unless the query returns at least one row, so an empty table or an early
		// failure gives null, not an empty list.
		ArrayList<Checklist> objList = null;
		TAG = "getCheckliList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM "
					+ "Checklist";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				objList = new ArrayList<Checklist>();
				if (cursor.moveToFirst()) {
					do {
						Checklist objCls = new Checklist();
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setListName(cursor.getString(cursor.getColumnIndex("ListName")));
						objCls.setListNumber(cursor.getString(cursor.getColumnIndex("ListNumber")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
						objCls.setListDescription(cursor.getString(cursor.getColumnIndex("ListDescription")));
						objCls.setIsAllMandatory(cursor.getString(cursor.getColumnIndex("IsAllMandatory")));
						objCls.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
						objCls.setIsSignatureRequired(cursor.getString(cursor.getColumnIndex("IsSignatureRequired")));
						objCls.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						objCls.setIsArchived(cursor.getString(cursor.getColumnIndex("isArchived")));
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

}
