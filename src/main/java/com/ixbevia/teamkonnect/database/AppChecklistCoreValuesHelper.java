/*
 * Reads and writes rows of the CheckListTaskCoreValues SQLite table and maps each row to and from
 * a ChecklistCoreValues object; the insert paths lowercase the ID and user columns. Rows come in
 * either one at a time by plain insert or as a batch. For a batch, addChecklistTaskCoreValues_bulk
 * builds every ContentValues first and hands them to bulkInsert, which updates or inserts them in
 * one transaction. Only if bulkInsert sets the bulkCommitted flag does the batch method ask the
 * multiple-values helper to delete per core ID. Rows flagged IsUpdated are read back with
 * reformatted dates, and updateSynchedChecklistCoreValues later clears that flag. Most methods
 * open the writable database themselves, log exceptions instead of throwing them, and close the
 * database before returning; bulkInsert leaves it open.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;

import java.util.ArrayList;

public class AppChecklistCoreValuesHelper extends DatabaseHelper{

	/**
	 * Log tag for every message in this class except bulkInsert's warning, which is tagged with
	 * TAG instead.
	 */
	public static final String MODULE = "AppChecklistCorevalues";
	/**
	 * Static and reassigned at the start of most methods, so every instance shares it and it holds
	 * whichever method name was set last; updateSynchedChecklistCoreValues never sets it, so its
	 * error logs carry the previous method's name.
	 */
	public static String TAG = "";


	/**
	 * Created once in the constructor with the same Context and used only by the batch path to run
	 * deleteCoreMultiple per core ID after a committed batch.
	 */
	AppChecklistCoreMultipleHelper obj_tmultiple = null;

	// Set by bulkInsert once its transaction has been marked successful.
	private boolean bulkCommitted = false;


	public AppChecklistCoreValuesHelper(Context mContext) {
		super(mContext);

		obj_tmultiple = new AppChecklistCoreMultipleHelper(mContext);
	}

	//Add checklist task core values
	public void addChecklistTaskCoreValues(ArrayList<ChecklistCoreValues> checklistcore) {
		TAG = "addChecklistTaskCoreValues";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Each row is inserted on its own with no transaction, so an exception on row i (for
			// example a null ID hitting toLowerCase) stops the loop while rows 0 to i-1 stay
			// written.
			for(int i=0;i<checklistcore.size();i++){
				ContentValues values = new ContentValues();
				values.put("CheckListTaskCoreID", checklistcore.get(i).getCheckListTaskCoreID().toLowerCase());
				values.put("CheckListID", checklistcore.get(i).getCheckListID().toLowerCase());
				values.put("CheckListFieldID", checklistcore.get(i).getCheckListFieldID().toLowerCase());
				values.put("CoreValue", checklistcore.get(i).getCoreValue());
				values.put("TaskID", checklistcore.get(i).getTaskID().toLowerCase());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistcore.get(i).getIsDeleted()));
				values.put("CreatedBy", checklistcore.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistcore.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistcore.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistcore.get(i).getModifiedOn());
				values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.get(i).getIsUpdated()));
				values.put("FieldDataTypeID", checklistcore.get(i).getFieldDataTypeID());


				// Inserting checklist core value
				db.insert("CheckListTaskCoreValues", null, values);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally {
			try {
				// If getWritableDatabase threw, db is still null here; the resulting
				// NullPointerException is caught and logged by the inner catch.
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	//Add checklist task core values, replacing their multiple values
	public void addChecklistTaskCoreValues_bulk(ArrayList<ChecklistCoreValues> checklistcore) {
		TAG = "addChecklistTaskCoreValues_bulk:";
		Log.d(MODULE, TAG);

		// Start time for the elapsed milliseconds logged at the end; a 250 ms run logs as
		// "addChecklistTaskCoreValues_bulk:250".
		long stime = System.currentTimeMillis();

		// One slot per list entry; an empty list gives an empty array, so bulkInsert commits a
		// transaction with no writes and the delete loop runs zero times.
		ContentValues cv_arr[] = new ContentValues[checklistcore.size()];
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Unlike the single-row loop, a bad entry here (such as a null ID) throws before
			// bulkInsert is reached, so nothing from the batch is written.
			for(int i=0;i<checklistcore.size();i++){
				ContentValues values = new ContentValues();
				values.put("CheckListTaskCoreID", checklistcore.get(i).getCheckListTaskCoreID().toLowerCase());
				values.put("CheckListID", checklistcore.get(i).getCheckListID().toLowerCase());
				values.put("CheckListFieldID", checklistcore.get(i).getCheckListFieldID().toLowerCase());
				values.put("CoreValue", checklistcore.get(i).getCoreValue());
				values.put("TaskID", checklistcore.get(i).getTaskID().toLowerCase());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistcore.get(i).getIsDeleted()));
				values.put("CreatedBy", checklistcore.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistcore.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistcore.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistcore.get(i).getModifiedOn());
				values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.get(i).getIsUpdated()));
				values.put("FieldDataTypeID", checklistcore.get(i).getFieldDataTypeID());

				cv_arr[i] = values;
			}

			// Runs only after every row has been built.
			this.bulkInsert(cv_arr);

			// This clears the child multiple values for each core ID through a separate
			// helper, only after the bulk write above has committed.
			if (bulkCommitted) {
				// Each delete passes the same lowercased ID that bulkInsert used as its match key.
				for (int i = 0; i < checklistcore.size(); i++) {
					obj_tmultiple.deleteCoreMultiple(checklistcore.get(i).getCheckListTaskCoreID().toLowerCase());
				}
			}

			long etime = System.currentTimeMillis();
			long ptime = etime - stime;

			Log.d(MODULE, TAG+ptime);


		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally {
			try {
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}


	//Bulk upsert in one transaction; returns the number of newly inserted rows
	public int bulkInsert(ContentValues[] values ) {
		// Counts only rows that had no match and were inserted; rows changed by the update branch
		// are not counted, so three values where two IDs already exist return 1.
		int numInserted = 0;
		String table = "CheckListTaskCoreValues";
		SQLiteDatabase sqlDB =  this.getWritableDatabase();
		String query = "CheckListTaskCoreID=?";
		// Reset before each batch so a failed call leaves the flag false even if an earlier batch
		// had committed.
		bulkCommitted = false;

		// One transaction covers the whole array: unless setTransactionSuccessful runs,
		// endTransaction rolls every update and insert back.
		sqlDB.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// update existing row, insert when none matched
				String [] args_unique = { cv.getAsString("CheckListTaskCoreID") };
				// Upsert keyed on CheckListTaskCoreID: update returns the number of matched rows,
				// and only zero matches falls through to insert; two values with the same ID in
				// one array leave a single row holding the later values.
				int rowUpdated =  sqlDB.update(table, cv, query, args_unique);
				if (rowUpdated == 0) {
					// insert reports failure by returning -1 rather than throwing, which is why
					// the row ID is tested.
					long rowId =  sqlDB.insert(table, null, cv);
					// check if insert succeeded
					if (rowId > 0) numInserted++;
				}
			}
			sqlDB.setTransactionSuccessful();
			bulkCommitted = true;
		} catch (SQLException e) {
			// A failed batch reports zero inserted even if some inserts ran, matching the
			// rollback; exceptions other than SQLException skip this catch and propagate to the
			// caller after endTransaction.
			numInserted = 0;
			Log.w(TAG, e);
		} finally {
			sqlDB.endTransaction();
		}
		return numInserted;
	}

	//Add a single checklist task core value
	public void addChecklistTaskCoreValue(ChecklistCoreValues checklistcore) {
		TAG = "addChecklistTaskCoreValues";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Same column mapping as the list methods: ID and user columns lowercased, flag
			// columns passed through AppUtils.parseBooleanString; the insert result is not
			// checked, so a failed insert is not logged.
			ContentValues values = new ContentValues();
			values.put("CheckListTaskCoreID", checklistcore.getCheckListTaskCoreID().toLowerCase());
			values.put("CheckListID", checklistcore.getCheckListID().toLowerCase());
			values.put("CheckListFieldID", checklistcore.getCheckListFieldID().toLowerCase());
			values.put("CoreValue", checklistcore.getCoreValue());
			values.put("TaskID", checklistcore.getTaskID().toLowerCase());
			values.put("IsDeleted", AppUtils.parseBooleanString(checklistcore.getIsDeleted()));
			values.put("CreatedBy", checklistcore.getCreatedBy().toLowerCase());
			values.put("CreatedOn", checklistcore.getCreatedOn());
			values.put("ModifiedBy", checklistcore.getModifiedBy().toLowerCase());
			values.put("ModifiedOn", checklistcore.getModifiedOn());
			values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.getIsUpdated()));
			values.put("FieldDataTypeID", checklistcore.getFieldDataTypeID());


			// Inserting checklist core value
			db.insert("CheckListTaskCoreValues", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally {
			try {
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/*
     * Getting ChecklistCoreValue
     */
	public ChecklistCoreValues getChecklistCoreValues(String checklistcorevalueid) {
		TAG = "getChecklistCoreValues";
		Log.d(MODULE, TAG);
		// The returned object is never null: with no match, or after a caught exception, it keeps
		// whatever the ChecklistCoreValues constructor set, and IsUpdated is never copied into it.
		ChecklistCoreValues objCls = new ChecklistCoreValues();
		try {
			String selectQuery="SELECT  * FROM CheckListTaskCoreValues where CheckListTaskCoreID = ?";

			Log.v(MODULE, TAG+" selectQuery "+selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			// The ID is bound as given, not lowercased, while the insert paths store it
			// lowercased; String.valueOf turns a null argument into the text "null".
			Cursor cursor = db.rawQuery(selectQuery, new String[]{ String.valueOf(checklistcorevalueid) });
			// the last matching row wins
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do{
					objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
					objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
					objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
					objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
					objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
					objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
					objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
					objCls.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));
				}while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}

			try {
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}



		}catch (Exception e){
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		return objCls;
	}

	/**
	 * Getting all ChecklistCoreValue
	 * returns null when the table is empty
	 */
	public ArrayList<ChecklistCoreValues> getChecklistCoreValuesList() {
		TAG = "getChecklistCoreValuesList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		// Stays null when the table is empty or when an exception occurs before the first row is
		// read, so callers must check for null; getUpdatedChecklistCoreValuesList returns an empty
		// list instead.
		ArrayList<ChecklistCoreValues> objList = null;
		try {
			String selectQuery="SELECT  * FROM CheckListTaskCoreValues";

			Log.v(MODULE, TAG+" selectQuery "+selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				objList = new ArrayList<ChecklistCoreValues>();
				if(cursor.moveToFirst()) {
					do{
						ChecklistCoreValues objCls = new ChecklistCoreValues();
						objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
						objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));
						objList.add(objCls);
					}while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}catch (Exception e){
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}finally {
			try {
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return objList;
	}



	/**
	 * Getting all push updated ChecklistCoreValue
	 * with created and modified dates converted from epoch milliseconds
	 */
	public ArrayList<ChecklistCoreValues> getUpdatedChecklistCoreValuesList() {
		TAG = "getUpdatedChecklistCoreValuesList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		// Created up front, so this method returns an empty list rather than null when nothing is
		// flagged or the query fails.
		ArrayList<ChecklistCoreValues> objList = new ArrayList<ChecklistCoreValues>();
		try {
			// For each date column, a null or empty value stays ''; otherwise characters 6 through
			// 18 are read as epoch milliseconds, divided by 1000 and formatted by SQLite's
			// datetime in UTC, so 1000000000000 becomes '2001-09-09 01:46:40'.
			String selectQuery="SELECT  * , " +
					"(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
					"(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
					"FROM CheckListTaskCoreValues WHERE IsUpdated =  '1'";

			Log.v(MODULE, TAG+" selectQuery "+selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do{
					ChecklistCoreValues objCls = new ChecklistCoreValues();
					objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
					objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
					objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
					objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
					objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
					objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					// CreatedOn and ModifiedOn receive the formatted aliases rather than the
					// stored values, so these objects carry dates in a different form from the
					// other getters.
					objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
					objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
					objCls.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));
					objList.add(objCls);
				}while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
		}catch (Exception e){
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}finally {
			try {
				db.close();
			}catch (Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return objList;
	}

	/**
	 * update synched checklist core value
	 */
	public void updateSynchedChecklistCoreValues(ArrayList<ChecklistCoreValues> synchedList) {
		// The loop sits outside the try, so a null list throws to the caller; inside, each element
		// gets its own open, update and close, so a failure on one element is logged and the rest
		// still run.
		for(ChecklistCoreValues data : synchedList) {
			try {
				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				// Clears the flag that getUpdatedChecklistCoreValuesList filters on, so these rows
				// drop out of its next result.
				values.put("IsUpdated", "0");

				// updating row
				db.update("CheckListTaskCoreValues", values, "CheckListTaskCoreID = ?", new String[]{ String.valueOf(data.getCheckListTaskCoreID()) });

				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
	}

	/**
	 * Returns the CheckListTaskCoreID of the last matching non-deleted row for the task and field,
	 * or the empty string when none matches or the query fails.
	 */
	public String getCoreFieldAvailableId(String taskId, String checklistfieldId) {
		TAG = "isUpdateTaskAvailable";
		Log.d(MODULE, TAG);
		String Str = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery="SELECT  * FROM CheckListTaskCoreValues where TaskID = ? " +
					" and CheckListFieldID = ? and " +
					" IsDeleted = 0";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{ String.valueOf(taskId), String.valueOf(checklistfieldId) });

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					Str = cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID"));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Cursor and database are both closed in finally here, so they are released even when
			// the query throws.
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return Str;
	}


	/**
	 * Returns the number of rows update changed (0 when no row has coreid), not a row ID, or -1 if
	 * an exception is thrown before the update completes.
	 */
	public long UpdateCoreFieldDetail(String coreid, ChecklistCoreValues objcls) {
		TAG = "UpdateCoreFieldDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Only these four columns change; unlike the insert paths, ModifiedBy is stored as
			// given rather than lowercased and IsUpdated is not passed through
			// AppUtils.parseBooleanString.
			values.put("CoreValue", objcls.getCoreValue());
			values.put("ModifiedBy", objcls.getModifiedBy());
			values.put("ModifiedOn", objcls.getModifiedOn());
			values.put("IsUpdated", objcls.getIsUpdated());
			rowId = db.update("CheckListTaskCoreValues", values, "CheckListTaskCoreID=?", new String[]{ String.valueOf(coreid) });
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rowId;
	}


}
