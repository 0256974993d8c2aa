/*
 * Keeps the local SQLite ProjectMembers table in step with bulk imports and with single-row
 * changes. That table links users to projects and holds invite, accept, decline and soft-delete
 * flags. Imported rows are upserted inside one transaction with IsUpdated "0". Rows added or
 * changed through the single-row methods get IsUpdated "1". The getUpdated… queries collect those
 * "1" rows, with their date columns turned into SQLite datetime text, and
 * updateSynchedProjectMemberDetails sets the flag back to "0" for the members it is given. Reads
 * either map whole table rows to ProjectMembers objects or join with the allusers table to build
 * ItemProjectMember items; most methods write their log label into one shared static TAG.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;

import java.util.ArrayList;

/**
 * Holds no database handle in a field: each method asks the inherited getWritableDatabase for one,
 * so the only state shared between calls is the static TAG label.
 */
public class AppProjectMembers extends DatabaseHelper {
	/**
	 * Used as the Log tag by every method here except bulkInsert, which logs under TAG instead.
	 */
	public static final String MODULE = "AppProjectMembersHelper";
	/**
	 * Static and mutable, so it is shared by all instances and threads, and each method overwrites
	 * it before logging. A log line therefore carries whatever label was stored last. Several
	 * methods reuse the same label, for example "getProjectMembersList" in five readers, so the
	 * label alone does not say which method wrote the line.
	 */
	public static String TAG = "";

	/**
	 * Only passes the context on to DatabaseHelper; no other setup happens here.
	 */
	public AppProjectMembers(Context mContext) {
		super(mContext);
	}

	/**
	 * This method will store the bulk imported ProjectMembers details
	 */
	public void addProjectMembers_bulk(ArrayList<ProjectMembers> objList) {
		// Turns each ProjectMembers into one ContentValues row, keeping list order, and hands the
		// whole array to bulkInsert, which upserts them in a single transaction. Imported rows get
		// IsUpdated "0" so the getUpdated… queries do not return them as pending, unlike
		// addProjectMembers, which writes "1".
		TAG = "addProjectMembers_bulk:";
		Log.d(MODULE, TAG);
		// The elapsed time ptime = etime - stime is logged after the insert. For example, stime
		// 1000 and etime 1250 log "addProjectMembers_bulk:250", because TAG already ends with a
		// colon.
		long stime = System.currentTimeMillis(), etime, ptime;
		SQLiteDatabase db = null;
		// The array is sized before the try, so a null list throws NullPointerException to the
		// caller instead of being logged. An empty list gives an empty array, and bulkInsert then
		// commits a transaction with no rows.
		ContentValues[] cv_arr = new ContentValues[objList.size()];
		try {
			// This handle is only used for the close in finally; bulkInsert requests its own
			// handle from getWritableDatabase.
			db = this.getWritableDatabase();
			for (int i = 0; i < objList.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("ProjectMemberID", objList.get(i).getProjectMemberID());
				values.put("ProjectID", objList.get(i).getProjectID());
				values.put("UserID", objList.get(i).getUserID());
				values.put("IsInvited", objList.get(i).getIsInvited());
				values.put("IsAccepted", objList.get(i).getIsAccepted());
				values.put("AcceptedDate", objList.get(i).getAcceptedDate());
				values.put("IsDeclined", objList.get(i).getIsDeclined());
				values.put("DeclinedDate", objList.get(i).getDeclinedDate());
				values.put("IsDeleted", objList.get(i).getIsDeleted());
				values.put("CreatedBy", objList.get(i).getCreatedBy());
				values.put("CreatedDate", objList.get(i).getCreatedDate());
				values.put("ModifiedBy", objList.get(i).getModifiedBy());
				values.put("ModifiedDate", objList.get(i).getModifiedDate());
				// "0" means the row is not pending sync, since it came from the import rather than
				// from a local change.
				values.put("IsUpdated", "0");
				cv_arr[i] = values;
			}
			// The returned count of newly inserted rows is not used. An SQLException inside
			// bulkInsert is logged and swallowed there, so it never reaches the catch below.
			bulkInsert(cv_arr);
			etime = System.currentTimeMillis();
			ptime = etime - stime;
			Log.d(MODULE, TAG + ptime);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here and close throws
				// NullPointerException, which this inner catch logs.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * This method will make bulk insert to the DB, if item already exist in the
	 * DB then value will be update else it will be inserted.
	 * 
	 * @param values
	 *            : should be pass type of ContentValues[]
	 * @return : the number of newly inserted rows.
	 */
	public int bulkInsert(ContentValues[] values) {
		// Unlike the other methods, this one does not close the database; it only ends the
		// transaction it began.
		SQLiteDatabase db = this.getWritableDatabase();
		// ProjectMemberID decides between update and insert, so every ContentValues passed in must
		// carry it.
		String selection = "ProjectMemberID=?";
		int rowsAdded = 0;
		// All rows go through one transaction: they commit together, or none of them do.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				String[] selectionArgs = new String[] { cv.getAsString("ProjectMemberID") };
				// Updating first overwrites an existing row in place with every column in cv;
				// affected is the number of rows that matched the ID.
				int affected = db.update("ProjectMembers", cv, selection, selectionArgs);
				// No match means the member is new, so the row is inserted. Example: for three
				// values whose IDs A and B are already stored and C is not, A and B are updated, C
				// is inserted, and the method returns 1.
				if (affected == 0) {
					long id = db.insert("ProjectMembers", null, cv);
					// insert returns -1 on failure, so only real new row IDs are counted. Updated
					// rows never add to rowsAdded.
					if (id > 0) {
						rowsAdded++;
					}
				}
			}
			// Without this mark, endTransaction in finally rolls back every update and insert made
			// above.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// On SQLException the transaction is never marked successful, so everything is rolled
			// back and the count is reset to 0 to match. Any other exception type still ends and
			// rolls back the transaction in finally, then propagates to the caller.
			rowsAdded = 0;
			// Logged under TAG as the log tag, which holds the label of whichever method set it
			// last.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return rowsAdded;
	}

	/**
	 * This method will insert the ProjectMembers details and mark them for sync
	 */
	public void addProjectMembers(ProjectMembers obj) {
		// A plain insert with no update-first step as in bulkInsert. The row ID returned by insert
		// is not passed back, and exceptions are only logged.
		TAG = "appProjectMembers";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ProjectMemberID", obj.getProjectMemberID());
			values.put("ProjectID", obj.getProjectID());
			values.put("UserID", obj.getUserID());
			values.put("IsInvited", obj.getIsInvited());
			values.put("IsAccepted", obj.getIsAccepted());
			values.put("AcceptedDate", obj.getAcceptedDate());
			values.put("IsDeclined", obj.getIsDeclined());
			values.put("DeclinedDate", obj.getDeclinedDate());
			values.put("IsDeleted", obj.getIsDeleted());
			values.put("CreatedBy", obj.getCreatedBy());
			values.put("CreatedDate", obj.getCreatedDate());
			values.put("ModifiedBy", obj.getModifiedBy());
			values.put("ModifiedDate", obj.getModifiedDate());
			// "1" marks the new row as pending, so getUpdatedProjectMembersList and its variants
			// return it.
			values.put("IsUpdated", "1");
			db.insert("ProjectMembers", null, values);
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
	 * This method will update the ProjectMembers details and mark them for sync.
	 */
	public long updateProjectMembersDetail(String _Id, ProjectMembers objDetails) {
		// Overwrites every column of the row whose current ProjectMemberID equals _Id, including
		// ProjectMemberID itself, which takes objDetails' value. An object whose ID differs from
		// _Id therefore re-keys the row. Returns the number of rows changed: 0 when _Id is not
		// stored, -1 when an exception was logged.
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ProjectMemberID", objDetails.getProjectMemberID());
			values.put("ProjectID", objDetails.getProjectID());
			values.put("UserID", objDetails.getUserID());
			values.put("IsInvited", objDetails.getIsInvited());
			values.put("IsAccepted", objDetails.getIsAccepted());
			values.put("AcceptedDate", objDetails.getAcceptedDate());
			values.put("IsDeclined", objDetails.getIsDeclined());
			values.put("DeclinedDate", objDetails.getDeclinedDate());
			values.put("IsDeleted", objDetails.getIsDeleted());
			values.put("CreatedBy", objDetails.getCreatedBy());
			values.put("CreatedDate", objDetails.getCreatedDate());
			values.put("ModifiedBy", objDetails.getModifiedBy());
			values.put("ModifiedDate", objDetails.getModifiedDate());
			values.put("IsUpdated", "1");
			// SQLiteDatabase.update returns an int row count, widened to long here to match the -1
			// error value.
			rowId = (long) db.update("ProjectMembers", values, "ProjectMemberID=?", new String[] { _Id });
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

	/**
	 * This method will update the non-deleted ProjectMembers details of a user in
	 * a project and mark them for sync.
	 */
	public long updateProjectMembersByProject(String _Id, String userId, ProjectMembers objDetails) {
		// Makes the same full overwrite as updateProjectMembersDetail, but finds the row by
		// project and user and only among rows with IsDeleted '0', so soft-deleted rows for that
		// pair stay unchanged. The result is the number of matched rows, which exceeds 1 if
		// several live rows share the pair, or -1 on exception.
		TAG = "updateProjectMembersByProject";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ProjectMemberID", objDetails.getProjectMemberID());
			values.put("ProjectID", objDetails.getProjectID());
			values.put("UserID", objDetails.getUserID());
			values.put("IsInvited", objDetails.getIsInvited());
			values.put("IsAccepted", objDetails.getIsAccepted());
			values.put("AcceptedDate", objDetails.getAcceptedDate());
			values.put("IsDeclined", objDetails.getIsDeclined());
			values.put("DeclinedDate", objDetails.getDeclinedDate());
			values.put("IsDeleted", objDetails.getIsDeleted());
			values.put("CreatedBy", objDetails.getCreatedBy());
			values.put("CreatedDate", objDetails.getCreatedDate());
			values.put("ModifiedBy", objDetails.getModifiedBy());
			values.put("ModifiedDate", objDetails.getModifiedDate());
			values.put("IsUpdated", "1");
			rowId = (long) db.update("ProjectMembers", values,
					"ProjectID=? AND UserID=? AND IsDeleted = '0'", new String[] { _Id, userId });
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

	/**
	 * This method will return the selected ProjectMembers details from the DB
	 */
	public ProjectMembers getProjectMembers(String _Id) {
		// Stays null when no row has this ID or when an exception is logged, so callers must check
		// for null.
		ProjectMembers objCls = null;
		TAG = "getProjectMembers";
		Log.d(MODULE, TAG);
		try {
			String selectQuery = "SELECT * FROM ProjectMembers WHERE ProjectMemberID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { _Id });
			// The do/while builds a new object for each row, so if several rows shared the ID, the
			// last one read is returned.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
				cursor.close();
			}
			
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objCls;
	}

	/**
	 * This method will return all the ProjectMembers details from the DB
	 */
	public ArrayList<ProjectMembers> getProjectMembersList() {
		// Returns every row, soft-deleted and pending ones included, with the raw stored date
		// strings. The list is empty when the table is empty. If an exception interrupts the loop,
		// the rows read so far stay in the returned list.
		ArrayList<ProjectMembers> objList = new ArrayList<ProjectMembers>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM ProjectMembers";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ProjectMembers objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will check whether the data is avaialble in the DB for the
	 * selected input field.
	 */
	public boolean isProjectMembersAvailable(String _Id) {
		// True when at least one row has this ProjectMemberID, whether soft-deleted or not. False
		// when none does or when an exception is logged.
		boolean isAvail = false;
		TAG = "isProjectMembersAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM ProjectMembers where ProjectMemberID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { _Id });
			if (cursor.getCount() > 0) {
				isAvail = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// The nested check repeats the same test, so the cursor is closed exactly once
			// whenever rawQuery returned one.
			if (cursor != null) {
				if (cursor != null) {
					cursor.close();
				}
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvail;
	}

	/**
	 * This method will return all the Project Members information by using
	 * selected project.
	 */
	public ArrayList<ItemProjectMember> getProjectMembersByProject(String proId) {
		ArrayList<ItemProjectMember> objList = new ArrayList<ItemProjectMember>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// Name is FirstName and Surname joined by a space. In SQLite, concatenation with a NULL
		// yields NULL, so a user missing either part gets a NULL name, which sorts first under
		// ORDER BY Name.
		try {
			// The current user is left out of the list. Declined rows are dropped, while rows
			// whose IsDeclined is NULL are kept as not yet answered.
			String selectQuery = "SELECT PM.ProjectMemberID, PM.ProjectID, U.UserID, U.FirstName || ' ' || U.Surname AS Name, U.ProfileImageURL, PM.IsInvited, PM.IsAccepted, PM.IsDeclined, PM.IsUpdated "
					+ "FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID " + "WHERE PM.ProjectID = ?"
					+ " AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND IFNULL(PM.IsDeclined, '0') <> '1' AND PM.UserID <> ?"
					+ " AND U.DeletedFlag = '0' ORDER BY Name";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// Arguments bind in placeholder order: the project ID, then the current user's ID from
			// AppUtils.G_USERID converted to text.
			cursor = db.rawQuery(selectQuery, new String[] { proId, String.valueOf(AppUtils.G_USERID) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ItemProjectMember objCls = new ItemProjectMember();
						objCls.setProjectMemberOrGroupID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setUserName(cursor.getString(cursor.getColumnIndex("Name")));
						objCls.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						// Every item from this query is flagged as not a group and carries the
						// ProjectMemberID in the member-or-group ID slot.
						objCls.setGroup(false);
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will get the Project Members information by using selected
	 * project for search.
	 */
	public ArrayList<ItemProjectMember> getProjectMembersByProjectSearch(String proId, String seachText) {
		ArrayList<ItemProjectMember> objList = new ArrayList<ItemProjectMember>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Uses the same join and filters as getProjectMembersByProject, plus a LIKE on the
			// Name alias, which SQLite accepts in WHERE. IsDeclined passes here only for '0', '-1'
			// or NULL, whereas the other query passes any value except '1'. For example, a stored
			// '2' appears there but not here.
			String selectQuery = "SELECT PM.ProjectMemberID, PM.ProjectID, U.UserID, U.FirstName || ' ' || U.Surname AS Name, U.ProfileImageURL, PM.IsInvited, PM.IsAccepted, PM.IsDeclined, PM.IsUpdated "
					+ "FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID " + "WHERE PM.ProjectID = ?"
					+ " AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) "
					+ "AND PM.UserID != ? AND U.DeletedFlag = '0' AND Name like ? ORDER BY Name";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			// Wrapping the text in % matches it anywhere in the full name, and SQLite's LIKE
			// ignores ASCII case by default. A % or _ inside the search text still acts as a
			// wildcard. An empty search text matches every non-NULL name.
			db = this.getWritableDatabase();
			// the search text is bound as an argument so quotes in it cannot break the query
			cursor = db.rawQuery(selectQuery,
					new String[] { proId, String.valueOf(AppUtils.G_USERID), "%" + seachText + "%" });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ItemProjectMember objCls = new ItemProjectMember();
						objCls.setProjectMemberOrGroupID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setUserName(cursor.getString(cursor.getColumnIndex("Name")));
						objCls.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						objCls.setGroup(false);
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will return all the updated Project Members info from the DB
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersList() {
		// Returns every row whose IsUpdated is '1', meaning it was added or changed locally and
		// not yet cleared by updateSynchedProjectMemberDetails. The date fields come from the
		// _FineDate columns, not the raw stored values.
		ArrayList<ProjectMembers> objList = new ArrayList<ProjectMembers>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Each _FineDate column takes 13 characters starting at the 6th (1-based) of the
			// stored text, divides them by 1000 and formats the result with 'unixepoch' as UTC
			// 'YYYY-MM-DD HH:MM:SS'. The 13 characters are therefore read as a millisecond count:
			// 1500000000000 becomes 1500000000 seconds. A NULL or empty stored value gives ''
			// instead of running datetime.
			String selectQuery = "SELECT  * , " + "(CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, "
					+ "(CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, "
					+ "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, "
					+ "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate "
					+ "FROM ProjectMembers WHERE IsUpdated =  '1'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ProjectMembers objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						// The converted date text replaces the stored value in the returned
						// object; the raw column from SELECT * is not read.
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate_FineDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate_FineDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will return the updated Project Members info of the given
	 * member from the DB
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersList(String memberId) {
		// Uses the same pending-row query and date conversion as the no-argument overload,
		// restricted to one ProjectMemberID. The list has zero or more entries and is empty on
		// error.
		ArrayList<ProjectMembers> objList = new ArrayList<ProjectMembers>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * , " + "(CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, "
					+ "(CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, "
					+ "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, "
					+ "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate "
					+ "FROM ProjectMembers WHERE IsUpdated =  '1' AND ProjectMemberID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { memberId });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ProjectMembers objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate_FineDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate_FineDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will return the updated Project Members info of the given
	 * project from the DB
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersByProject(String proId) {
		// Uses the same pending-row query and date conversion, restricted to one ProjectID, so it
		// returns every pending membership row of that project.
		ArrayList<ProjectMembers> objList = new ArrayList<ProjectMembers>();
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * , " + "(CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, "
					+ "(CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, "
					+ "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, "
					+ "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE "
					+ "datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate "
					+ "FROM ProjectMembers WHERE IsUpdated =  '1' AND ProjectID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { proId });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ProjectMembers objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate_FineDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate_FineDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
						objList.add(objCls);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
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
	 * This method will clear the sync flag of each given ProjectMembers detail.
	 */
	public void updateSynchedProjectMemberDetails(ArrayList<ProjectMembers> synchedMembersList) {
		// The loop sits outside the try, so a null list throws NullPointerException to the caller.
		// A failure for one member is logged and the loop moves on to the next. The database is
		// opened and closed once per member, and TAG is not set here, so logs use the previous
		// label.
		for (ProjectMembers members : synchedMembersList) {
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Only IsUpdated changes, and the row is matched by ID alone, so the flag is
				// cleared whatever the row now contains.
				values.put("IsUpdated", "0");
				db.update("ProjectMembers", values,
						"ProjectMemberID = ?", new String[] { members.getProjectMemberID() });
				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * This method will mark the selected ProjectMembers detail as deleted
	 */
	public long deleteProjectMembersDetail(String _Id) {
		// A soft delete: the row stays, with IsDeleted "1" and the pending flag, so the
		// getUpdated… queries still return it. Queries that filter on IsDeleted = '0' stop
		// returning it, but getProjectMembers, getProjectMembersList and isProjectMembersAvailable
		// still do. Returns the affected count, or -1 on exception.
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsDeleted", "1");
			values.put("ModifiedBy", AppUtils.G_USERID);
			values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
			values.put("IsUpdated", "1");
			rowId = (long) db.update("ProjectMembers", values, "ProjectMemberID=?", new String[] { _Id });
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

	/**
	 * This method will mark the selected ProjectMembers detail as accepted
	 */
	public long updateProjectMembersDetailAccepted(String _Id) {
		// Sets IsAccepted and AcceptedDate, stamps the modifier and marks the row pending, leaving
		// IsDeclined as it was. Returns the affected count, or -1 on exception.
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsAccepted", "1");
			values.put("AcceptedDate", AppUtils.GetDateTime_Sqlite());
			values.put("ModifiedBy", AppUtils.G_USERID);
			values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
			values.put("IsUpdated", "1");
			rowId = (long) db.update("ProjectMembers", values, "ProjectMemberID=?", new String[] { _Id });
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

	/**
	 * This method will mark the selected ProjectMembers detail as declined
	 */
	public long updateProjectMembersDetailDeclined(String _Id) {
		// Once IsDeclined is "1", both getProjectMembersByProject and its search variant drop this
		// row from their results. Returns the affected count, or -1 on exception.
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsDeclined", "1");
			values.put("DeclinedDate", AppUtils.GetDateTime_Sqlite());
			values.put("ModifiedBy", AppUtils.G_USERID);
			values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
			values.put("IsUpdated", "1");
			rowId = (long) db.update("ProjectMembers", values, "ProjectMemberID=?", new String[] { _Id });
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

	/**
	 * This method will mark the selected ProjectMembers detail as accepted and
	 * no longer declined
	 */
	public long updateProjectMembersDetailAcceptedInvitedDeclined(String _Id) {
		// Sets IsDeclined to "0", which brings the row back into both member-list queries and
		// records acceptance. DeclinedDate is overwritten with the current time rather than
		// cleared.
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsAccepted", "1");
			values.put("AcceptedDate", AppUtils.GetDateTime_Sqlite());
			values.put("IsDeclined", "0");
			values.put("DeclinedDate", AppUtils.GetDateTime_Sqlite());
			values.put("ModifiedBy", AppUtils.G_USERID);
			values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
			values.put("IsUpdated", "1");
			rowId = (long) db.update("ProjectMembers", values, "ProjectMemberID=?", new String[] { _Id });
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

	/**
	 * This method will check whether the data is avaialble in the DB for the
	 * selected input field.
	 */
	public boolean getProjectMembersAvailableForProject(String Projectid, String userid) {
		// Works like isProjectMembersAvailable but looks up the project and user pair and ignores
		// soft-deleted rows. True if at least one live row exists; false when none does or on
		// exception.
		boolean isAvail = false;
		TAG = "isProjectMembersAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM ProjectMembers where ProjectID = ? AND UserID = ?"
					+ " AND IsDeleted = '0'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { Projectid, userid });
			if (cursor.getCount() > 0) {
				isAvail = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				if (cursor != null) {
					cursor.close();
				}
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvail;
	}

	/**
	 * This method will return the non-deleted ProjectMembers detail of a user in
	 * a project from the DB
	 */
	public ProjectMembers getProjectMembersIsAcceptedProject(String Projectid, String Userid) {
		// Returns the last live row read for the project and user, or null. The query does not
		// filter on IsAccepted, so callers must check getIsAccepted themselves.
		ProjectMembers objCls = null;
		TAG = "getProjectMembers";
		Log.d(MODULE, TAG);
		try {
			String selectQuery = "SELECT  * FROM ProjectMembers where ProjectID = ? AND UserID = ?"
					+ " AND IsDeleted = '0'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { Projectid, Userid });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						objCls = new ProjectMembers();
						objCls.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
						objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
						objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
						objCls.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate")));
						objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
						objCls.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null){
				cursor.close();
			}
			
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objCls;
	}
}
