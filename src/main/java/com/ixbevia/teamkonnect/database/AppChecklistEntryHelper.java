/*
 * Keeps checklist entries in a local SQLite table named ChecklistEntry, using the database that
 * the parent DatabaseHelper provides. Incoming entries are written in one of two ways. One path
 * inserts each entry directly and flags it from "1". The other goes through bulkInsert, which
 * updates the row with the same CheckListEntryID first and inserts only when none matched,
 * flagging from "0". Local edits to sign-off, completion and notes acceptance set IsUpdated to
 * "1". getUpdatedChecklistEntryList gathers those rows, and updateSynchedChecklistEntry resets the
 * flag to "0". Most methods open the database, close it when done, and log exceptions instead of
 * throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;

import java.util.ArrayList;

public class AppChecklistEntryHelper extends DatabaseHelper {
	
	/**
	 * This tag is static and shared by every instance and thread. Most methods overwrite it on
	 * entry, but bulkInsert and updateSynchedChecklistEntry do not, so their log lines carry
	 * whichever value was set last.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppChecklistEntryHelper";

	public AppChecklistEntryHelper(Context mContext) {
		super(mContext);
	}

	/**
	 * Inserts each entry as a new row with a plain insert and never checks for an existing
	 * CheckListEntryID. No transaction is used, so if entry 3 of 5 throws, entries 1 and 2 stay
	 * written and 3 to 5 are skipped. The exception is logged rather than rethrown. An empty list
	 * writes nothing, and the database is still closed.
	 */
	public void addChecklistEntry(ArrayList<ChecklistEntry> checklistentry) {
		TAG = "addChecklistEntry";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			for (int i = 0; i < checklistentry.size(); i++) {
				ContentValues values = new ContentValues();
				
				// The log line calls toLowerCase on CreatedBy and ModifiedBy before any put. A
				// null in either field therefore ends the loop at this entry.
				Log.d(MODULE, TAG + " " + checklistentry.get(i).getCreatedBy().toLowerCase() + "  "+ checklistentry.get(i).getModifiedBy().toLowerCase());
				// IDs and user names are stored lowercased. The TaskID lookups below add COLLATE
				// NOCASE, but getChecklistEntry and the update methods compare CheckListEntryID
				// without it. An ID passed to those methods should match this lowercase form
				// unless the column itself ignores case.
				values.put("CheckListEntryID", checklistentry.get(i).getCheckListEntryID().toLowerCase());
				values.put("CheckListID", checklistentry.get(i).getCheckListID().toLowerCase());
				values.put("TaskID", checklistentry.get(i).getTaskID().toLowerCase());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
				values.put("IsCompleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsCompleted()));
				values.put("CreatedBy", checklistentry.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistentry.get(i).getCreatedOn());
				values.put("ListStatus", checklistentry.get(i).getListStatus());
				values.put("CompletedBy", checklistentry.get(i).getCompletedBy().toLowerCase());
				values.put("CompletedOn", checklistentry.get(i).getCompletedOn());
				values.put("ModifiedBy", checklistentry.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistentry.get(i).getModifiedOn());
				values.put("DeletedBy", checklistentry.get(i).getDeletedBy().toLowerCase());
				values.put("DeletedOn", checklistentry.get(i).getDeletedOn());
				values.put("SignOffComments", checklistentry.get(i).getSignOffComments());
				values.put("SignatureImageURL", checklistentry.get(i).getSignatureImageURL());
				values.put("SignatureByName", checklistentry.get(i).getSignatureByName());
				values.put("IsNotesAccepted", AppUtils.parseBooleanString(checklistentry.get(i).getIsNotesAccepted()));
				// Rows added on this path get the flag parsed from "1", while the bulk path uses
				// "0". getUpdatedChecklistEntryList selects rows whose IsUpdated is '1'.
				values.put("IsUpdated", AppUtils.parseBooleanString("1"));


				// SQLiteDatabase.insert returns -1 on failure, for example a constraint conflict,
				// instead of throwing. The result is ignored and the loop moves on to the next
				// entry.
				db.insert("ChecklistEntry", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// db is still null if getWritableDatabase threw. The resulting
				// NullPointerException is caught by the inner handler.
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return;
	}
	
	
	/**
	 * Builds one ContentValues per entry, then passes the whole array to bulkInsert so all rows
	 * are written in a single transaction. If any entry throws while the array is built,
	 * bulkInsert is never reached and nothing from the batch is stored.
	 */
	public void addChecklistEntry_bulk(ArrayList<ChecklistEntry> checklistentry) {
		TAG = "addChecklistEntry_bulk:";
		Log.d(MODULE, TAG);
		long start = System.currentTimeMillis();
		ContentValues[] cvArray = new ContentValues[checklistentry.size()];
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			for (int i = 0; i < checklistentry.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("CheckListEntryID", checklistentry.get(i).getCheckListEntryID().toLowerCase());
				values.put("CheckListID", checklistentry.get(i).getCheckListID().toLowerCase());
				values.put("TaskID", checklistentry.get(i).getTaskID().toLowerCase());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
				values.put("IsCompleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsCompleted()));
				values.put("CreatedBy", checklistentry.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistentry.get(i).getCreatedOn());
				values.put("ListStatus", checklistentry.get(i).getListStatus());
				values.put("CompletedBy", checklistentry.get(i).getCompletedBy().toLowerCase());
				values.put("CompletedOn", checklistentry.get(i).getCompletedOn());
				values.put("ModifiedBy", checklistentry.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistentry.get(i).getModifiedOn());
				values.put("DeletedBy", checklistentry.get(i).getDeletedBy().toLowerCase());
				values.put("DeletedOn", checklistentry.get(i).getDeletedOn());
				values.put("SignOffComments", checklistentry.get(i).getSignOffComments());
				values.put("SignatureImageURL", checklistentry.get(i).getSignatureImageURL());
				values.put("SignatureByName", checklistentry.get(i).getSignatureByName());
				values.put("IsNotesAccepted", AppUtils.parseBooleanString(checklistentry.get(i).getIsNotesAccepted()));
				// Bulk rows are flagged from "0" rather than "1", unlike addChecklistEntry.
				values.put("IsUpdated", AppUtils.parseBooleanString("0"));
				cvArray[i] = values;
				}
				// The count returned by bulkInsert is not used here.
				bulkInsert(cvArray);
				long end = System.currentTimeMillis();
				// Elapsed time is in milliseconds. For example, start 1000 and end 1250 logs
				// "addChecklistEntry_bulk:250".
				long timeTaken = end - start;
				Log.d(MODULE, TAG + timeTaken);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return;
	}

	/**
	 * Upserts each row keyed on CheckListEntryID inside one transaction and returns only how many
	 * rows were newly inserted. For 3 values of which 2 already exist, the 2 are updated and 1 is
	 * inserted, so the result is 1. It does not close the database; addChecklistEntry_bulk closes
	 * it afterwards.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		int rowsAdded = 0;
		final String selectionClause = "CheckListEntryID=?";

		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// The key is read back from the ContentValues, so it is the lowercased ID that the
				// caller put there.
				final String[] selectionArgs = new String[] { cv.getAsString("CheckListEntryID") };
				// Update the existing row first; insert only when no row matched
				final int count = db.update("ChecklistEntry", cv, selectionClause, selectionArgs);
				// An update that touched 0 rows means no row has this ID yet. Only then is the row
				// inserted, so an existing entry is never duplicated on this path.
				if (count == 0) {
					// insert returns the new row id, or -1 on failure. Only a positive id is
					// counted.
					if (db.insert("ChecklistEntry", null, cv) > 0) {
						++rowsAdded;
					}
				}
			}
			// Without this call, endTransaction in the finally block rolls back every update and
			// insert made in the loop.
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			// Only SQLException is caught here. Any other runtime exception still runs
			// endTransaction and then reaches the caller's catch. After a caught SQLException the
			// transaction rolls back, yet rowsAdded keeps the count reached before the error.
			Log.w(TAG, ex);
		} finally {
			db.endTransaction();
		}
		return rowsAdded;
	}
	

	/**
	 * Always returns a ChecklistEntry object, never null. Its fields stay unset when no row
	 * matches or an exception occurs. If several rows match, each pass overwrites the same object,
	 * so the last row wins. Every column is read as a string, including the flag columns.
	 */
	public ChecklistEntry getChecklistEntry(String checklistentryid) {
		TAG = "getChecklistEntry";
		Log.d(MODULE, TAG);

		ChecklistEntry objCls = new ChecklistEntry();

		try {
			String selectQuery = "SELECT  * FROM ChecklistEntry where CheckListEntryID = ?";

			Log.v(MODULE, TAG + " selectQuery "	+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			// String.valueOf on a null ID gives the text "null", so the query then looks for that
			// literal value.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(checklistentryid) });

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
						objCls.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
						objCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						objCls.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						objCls.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
					} while (cursor.moveToNext());

				}

			}

			// These closes are inside the try, so they run only when the reads above finished
			// without an exception.
			if (cursor != null)
				cursor.close();

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objCls;
	}
	
	
	/**
	 * Same mapping as getChecklistEntry, but matches on TaskID, ignoring case, and skips rows with
	 * IsDeleted = 0 not met. When a task has several live entries, the fields of the last row are
	 * returned.
	 */
	public ChecklistEntry getChecklistEntryByTask(String taskid) {
		TAG = "getChecklistEntry";
		Log.d(MODULE, TAG);

		ChecklistEntry objCls = new ChecklistEntry();

		try {
			// COLLATE NOCASE is attached to the bound value, so the TaskID comparison ignores
			// case. The IsDeleted = 0 test leaves out soft-deleted rows.
			String selectQuery = "SELECT  * FROM ChecklistEntry where TaskID = ? " + " COLLATE NOCASE AND IsDeleted = 0";

			Log.v(MODULE, TAG + " selectQuery "	+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(taskid) });

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
						objCls.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
						objCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						objCls.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						objCls.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
					} while (cursor.moveToNext());

				}

			}

			if (cursor != null)
				cursor.close();

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objCls;
	}

	
	/**
	 * Returns every row whose IsUpdated is '1', built into a new list that is empty rather than
	 * null when nothing matches. The three date columns are read in a converted form.
	 */
	public ArrayList<ChecklistEntry> getUpdatedChecklistEntryList() {

		TAG = "getUpdatedChecklisEntryQuesList";
		Log.d(MODULE, TAG);

		ArrayList<ChecklistEntry> objList = new ArrayList<ChecklistEntry>();
		SQLiteDatabase db = null;
		try {
			// Each conversion takes the 13 characters starting at the sixth, divides them by 1000
			// to get seconds, and formats the result with datetime(..., 'unixepoch') as
			// 'YYYY-MM-DD HH:MM:SS' in UTC. A NULL or empty source yields ''. If the digits
			// convert to an integer, integer division drops the sub-second part.
			String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, "
					+ "(CASE WHEN IFNULL(CompletedOn, '')= '' THEN '' ELSE datetime(substr(CompletedOn,6,13)/1000,'unixepoch') END) AS CompletedOn_FineDate, "
					+ "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate "
					+ "FROM ChecklistEntry WHERE IsUpdated =  '1'";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {
						ChecklistEntry objCls = new ChecklistEntry();
						
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
						objCls.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
						objCls.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
						// CompletedOn, ModifiedOn and CreatedOn are filled from the converted
						// aliases, not the stored text. DeletedOn further down is passed through
						// unchanged.
						objCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn_FineDate")));
						objCls.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));									
						objCls.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						
						objList.add(objCls);

					} while (cursor.moveToNext());

				}

			}

			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return objList;

	}
	
	/**
	 * Sets IsUpdated to "0" for each entry's ID, opening and closing the database once per entry.
	 * If one entry fails, the error is logged and the loop continues with the next. An empty list
	 * does nothing.
	 */
	public void updateSynchedChecklistEntry(ArrayList<ChecklistEntry> synchedList) {
		for (ChecklistEntry data : synchedList) {
			SQLiteDatabase db = null;
			try {
				db = this.getWritableDatabase();
				
				ContentValues values = new ContentValues();
				values.put("IsUpdated", "0");
				db.update("ChecklistEntry", values, "CheckListEntryID = ?", new String[] { String.valueOf(data.getCheckListEntryID()) }); 

				try {
					db.close();
				} catch (Exception ex) {
					Log.e(MODULE, TAG + ", Exception Occurs " + ex);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} 
		}

		return;
	}


	
	/**
	 * Returns every row, including soft-deleted ones. The result is null when the table is empty
	 * or the query throws before any row is read, so callers must check for null.
	 */
	public ArrayList<ChecklistEntry> getChecklisEntryList() {
		TAG = "getTaskSharesList";
		Log.d(MODULE, TAG);

		ArrayList<ChecklistEntry> objList = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM ChecklistEntry";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {

				// The list is created only when at least one row exists. This is why an empty
				// table returns null instead of an empty list.
				objList = new ArrayList<ChecklistEntry>();

				if (cursor.moveToFirst()) {
					do {
						ChecklistEntry objCls = new ChecklistEntry();
						
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
						objCls.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
						objCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
						objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
						objCls.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						objCls.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));

						objList.add(objCls);

					} while (cursor.moveToNext());

				}

			}

			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return objList;

	}

	
	/**
	 * Writes the sign-off fields and sets IsUpdated to "1" so that getUpdatedChecklistEntryList
	 * picks the row up. Returns the number of rows updated, which is 0 when the ID matches
	 * nothing. It returns -1 if an exception occurs before the update completes. Values are stored
	 * as given, with no lowercasing as in the insert paths.
	 */
	public long updateChecklistEntryDetails(String chkentryid, ChecklistEntry objchklistentry) {
		TAG = "updateChecklistEntryDetails";
		Log.d(MODULE, TAG);

		long iUpdatedID = -1;
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("SignOffComments", objchklistentry.getSignOffComments());
			values.put("SignatureImageURL", objchklistentry.getSignatureImageURL());
			values.put("SignatureByName", objchklistentry.getSignatureByName());
			values.put("ModifiedBy", objchklistentry.getModifiedBy());
			values.put("ModifiedOn", objchklistentry.getModifiedOn());
			values.put("IsUpdated", "1");

			iUpdatedID = db.update("ChecklistEntry", values, "CheckListEntryID" + "=?", new String[] { String.valueOf(chkentryid) });

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 

		return iUpdatedID;
	}
	
	
	/**
	 * Same pattern as updateChecklistEntryDetails, for the completion fields. IsCompleted is
	 * stored exactly as the entry holds it, without AppUtils.parseBooleanString.
	 */
	public long updateChecklistEntryDetailsCompleted(String chkentryid, ChecklistEntry objchklistentry) {
		TAG = "updateChecklistEntryDetails";
		Log.d(MODULE, TAG);

		long iUpdatedID = -1;
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("ListStatus", objchklistentry.getListStatus());
			values.put("IsCompleted", objchklistentry.getIsCompleted());
			values.put("CompletedBy", objchklistentry.getCompletedBy());
			values.put("CompletedOn", objchklistentry.getCompletedOn());
			values.put("ModifiedBy", objchklistentry.getModifiedBy());
			values.put("ModifiedOn", objchklistentry.getModifiedOn());
			values.put("IsUpdated", "1");

			iUpdatedID = db.update("ChecklistEntry", values, "CheckListEntryID" + "=?", new String[] { String.valueOf(chkentryid) });

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 

		return iUpdatedID;
	}
	
	
	/**
	 * Same pattern again, for IsNotesAccepted only, plus the modified stamp and the IsUpdated
	 * flag.
	 */
	public long updateChecklistEntryDetailsIsNotesAccepted(String chkentryid, ChecklistEntry objchklistentry) {
		TAG = "updateChecklistEntryDetails";
		Log.d(MODULE, TAG);

		long iUpdatedID = -1;
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsNotesAccepted", objchklistentry.getIsNotesAccepted());
			values.put("ModifiedBy", objchklistentry.getModifiedBy());
			values.put("ModifiedOn", objchklistentry.getModifiedOn());
			values.put("IsUpdated", "1");

			iUpdatedID = db.update("ChecklistEntry", values, "CheckListEntryID" + "=?", new String[] { String.valueOf(chkentryid) });

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 

		return iUpdatedID;
	}
	
	
	public ArrayList<ChecklistEntry> getUpdateChecklistEntryImagesList() {
		TAG = "getUpdateTaskTimeSheetImagesList";
		Log.d(MODULE, TAG);

		ArrayList<ChecklistEntry> checklistImages = new ArrayList<ChecklistEntry>();
		SQLiteDatabase db = null;
		try {
			// Signatures still stored locally on the device, not yet uploaded
			String selectQuery = "SELECT * FROM ChecklistEntry WHERE ("
					+ "SignatureImageURL LIKE '%sdcard%' OR SignatureImageURL LIKE '%storage%') "
					+ "AND SignatureImageURL NOT LIKE 'http://%' AND SignatureImageURL NOT LIKE 'https://%'";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ChecklistEntry objCls = new ChecklistEntry();
						
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						checklistImages.add(objCls);
					} while (cursor.moveToNext());
				}
			}

			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return checklistImages;

	}
	
	
	/**
	 * Replaces only SignatureImageURL and leaves IsUpdated unchanged, so this call alone does not
	 * queue the row for getUpdatedChecklistEntryList. Returns the number of rows affected, or -1
	 * on an exception.
	 */
	public long updateChecklistEntrySignatureImageURL(String checklistEntryId, String strImageURL) {
		TAG = "updateChecklistEntrySignatureImageURL";
		Log.d(MODULE, TAG);

		long iUpdatedID = -1;
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("SignatureImageURL", strImageURL);

			iUpdatedID = db.update("ChecklistEntry", values, "CheckListEntryID" + "=?", new String[] { String.valueOf(checklistEntryId) });

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 

		return iUpdatedID;
	}

	
	/**
	 * Returns "" when no live row matches or an exception occurs. It returns null when the
	 * matching row's column is NULL, because cursor.getString gives null there. Unlike
	 * getChecklistEntry, the ID comparison ignores case and skips soft-deleted rows. If several
	 * rows match, the last one's path is returned.
	 */
	public String getSignatrueImageURL(String checklistEntryId) {
		TAG = "getTaskStatusyByText";
		Log.d(MODULE, TAG);

		String imageURL = "";
		try {
			String selectQuery = "SELECT  * FROM ChecklistEntry where CheckListEntryID = ? " + " COLLATE NOCASE AND IsDeleted = 0";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(checklistEntryId) });

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {

					do {
						imageURL = cursor.getString(cursor.getColumnIndex("SignatureImageURL"));

					} while (cursor.moveToNext());

				}
			}

			if (cursor != null)
				cursor.close();

			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return imageURL;

	}
	
	
	/**
	 * Sets IsChecklistTask to "1" when the task has at least one non-deleted entry, and to "0"
	 * when it has none. In the "1" case it copies CheckListID and CheckListEntryID from the first
	 * row only. If an exception occurs, neither flag is set and the object comes back empty.
	 */
	public TaskDetailClass getChecklistDetails(String taskid) {
		TAG = "getTaskStatusyByText";
		Log.d(MODULE, TAG);

		TaskDetailClass taskDetailsCls = new TaskDetailClass();
		try {
			String selectQuery = "SELECT CheckListID,CheckListEntryID FROM ChecklistEntry  WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0;";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, new String[] { String.valueOf(taskid) });

			if (cursor.getCount() > 0) {
				taskDetailsCls.setIsChecklistTask("1");
				if (cursor.moveToFirst()) {
					// This value is read only for the log line. The setter below reads the column
					// again.
					String ss=(cursor.getString(cursor.getColumnIndex("CheckListID")));
					Log.i("TaskNotifyUserId","  "+ss);
					taskDetailsCls.setTaskChecklistId(cursor.getString(cursor.getColumnIndex("CheckListID")));
					taskDetailsCls.setChecklistEntryId(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
				}

				if (cursor != null)
					cursor.close();
			}else{
				taskDetailsCls.setIsChecklistTask("0");
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return taskDetailsCls;
	}	
	
	
	/**
	 * Returns true when at least one non-deleted entry for the task has IsCompleted = 1. A task
	 * with two entries, one of them completed, gives true. No match or an exception gives false.
	 */
	public boolean isChecklistCompleted(String taskId) {
		TAG = "isTaskAvailable";
		Log.d(MODULE, TAG);

		boolean isAvail = false;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT CheckListID,CheckListEntryID FROM ChecklistEntry  WHERE TaskID = ? "
					+ "COLLATE NOCASE AND IsDeleted = 0 AND IsCompleted = 1;";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(taskId) });

			if (cursor.getCount() > 0) {
				isAvail = true;
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Unlike most methods here, the cursor and database are closed in finally, so they are
			// released even after an exception.
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return isAvail;
	}
	
}
