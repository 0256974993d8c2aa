/*
 * Keeps the UserGroups table, which links a UserID to a GroupID with a deleted flag and audit
 * fields, in step with UserGroups objects. Rows are written one at a time by addUserGroups,
 * rewritten by ID in updateUserGroupsDetail, or merged in bulk. For a bulk merge,
 * addUserGroups_bulk turns a list into ContentValues and hands them to bulkInsert, which updates
 * each row by ID and, inside one transaction, inserts those that matched nothing. Reads return one
 * row by ID, every row, an existence check, or the group's users who are missing from a project's
 * active ProjectMembers rows. Each method logs and swallows exceptions, and the static TAG is
 * reset per method to label log output.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.UserGroups;

import java.util.ArrayList;

public class AppUserGroupsHelper extends DatabaseHelper {
	
	public static final String MODULE = "AppUserGroupsHelper";

	/**
	 * Shared by every instance and holds the name of the most recently started method for log
	 * prefixes.
	 */
	public static String TAG = "";

	public AppUserGroupsHelper(Context context) {
		super(context);
	}

	// Add UserGroups
		public void addUserGroups_bulk(ArrayList<UserGroups> objList) {
			TAG = "addUserGroups_bulk:";
			Log.d(MODULE, TAG);
			// Start time in milliseconds; the time taken to build and merge the whole list is
			// logged at the end.
			long stime = System.currentTimeMillis();

			// This runs before the try, so a null list throws to the caller; an empty list gives
			// an empty array, and bulkInsert then commits an empty transaction.
			ContentValues[] cv_arr = new ContentValues[objList.size()];
			SQLiteDatabase db = null;
			try {
				db = this.getWritableDatabase();
				for (int i = 0; i < objList.size(); i++)
				{

					ContentValues values = new ContentValues();
					// Keys must be the UserGroups column names, because bulkInsert passes each
					// ContentValues straight to update and insert; ID must be present because
					// bulkInsert uses it as the match key.
					values.put("ID", objList.get(i).getID());
					values.put("UserID", objList.get(i).getUserID());
					values.put("GroupID",
							objList.get(i).getGroupID());
					values.put("DeletedFlag", objList.get(i).getDeletedFlag());
					values.put("CreatedBy", objList.get(i).getCreatedBy());
					values.put("CreatedDate", objList.get(i).getCreatedDate());
					values.put("ModifiedBy", objList.get(i).getModifiedBy());
					values.put("ModifiedDate", objList.get(i).getModifiedDate());

					cv_arr[i] = values;

				}
				// The count of added rows that bulkInsert returns is not used here.
				bulkInsert(cv_arr);
				long etime = System.currentTimeMillis();

				long ptime = etime - stime;

				Log.d(MODULE, TAG + ptime);
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} finally {
				try {
					// This runs after bulkInsert has ended its transaction; a null db from a
					// failed open raises an exception that is logged here.
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}

		// Updates each row by ID and inserts it when no row matched; returns the number inserted
		public int bulkInsert(ContentValues[] values) {
			SQLiteDatabase db = this.getWritableDatabase();
			int rowsAdded = 0;
			// The update is tried first so that an existing ID is overwritten rather than
			// duplicated.
			final String CONFLICT_CONSTRAINT = "ID=?";
			// All updates and inserts share one transaction: they are committed together only if
			// setTransactionSuccessful is reached, and otherwise endTransaction rolls all of them
			// back.
			db.beginTransaction();
			try {
				for (ContentValues cv : values) {
					String[] args = new String[] { cv
							.getAsString("ID") };
					// The whole row, ID included, replaces the values of the matched row.
					int rows = db.update("UserGroups", cv, CONFLICT_CONSTRAINT,
							args);
					// Example: three values where IDs 5 and 7 exist and ID 9 does not give two
					// updates and one insert, so the method returns 1. Updated rows are not
					// counted.
					if (rows == 0) {
						long id = db.insert("UserGroups", null, cv);
						if (id > 0)
							++rowsAdded;
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// Rolled-back work is reported as zero rows added. Only SQLException is caught;
				// any other exception still ends the transaction through finally and then
				// propagates to the caller.
				rowsAdded = 0;
				// Logs under whatever TAG the last caller set, because this method does not set
				// TAG itself.
				Log.w(TAG, e);
			} finally {
				db.endTransaction();
			}
			return rowsAdded;
		}

		public void addUserGroups(UserGroups objCls) {
			TAG = "appUserGroups";
			Log.d(MODULE, TAG);
			SQLiteDatabase db = null;
			try {
				db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("ID", objCls.getID());
				values.put("UserID", objCls.getUserID());
				values.put("GroupID", objCls.getGroupID());
				values.put("DeletedFlag", objCls.getDeletedFlag());
				values.put("CreatedBy", objCls.getCreatedBy());
				values.put("CreatedDate", objCls.getCreatedDate());
				values.put("ModifiedBy", objCls.getModifiedBy());
				values.put("ModifiedDate", objCls.getModifiedDate());
				// Unlike bulkInsert, this does not try an update first; the return value is
				// ignored, so a rejected row shows only in the system log.
				db.insert("UserGroups", null, values);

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
		 * Overwrites every column of the row whose ID equals _Id, ID included, so an objCls
		 * carrying a different ID changes that row's ID. Returns the number of rows changed, or -1
		 * when an exception was logged.
		 */
		public long updateUserGroupsDetail(String _Id, UserGroups objCls) {

			TAG = "updateUserGroupsDetail";
			Log.d(MODULE, TAG);
			long insertedid = -1;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("ID", objCls.getID());
				values.put("UserID", objCls.getUserID());
				values.put("GroupID", objCls.getGroupID());
				values.put("DeletedFlag", objCls.getDeletedFlag());
				values.put("CreatedBy", objCls.getCreatedBy());
				values.put("CreatedDate", objCls.getCreatedDate());
				values.put("ModifiedBy", objCls.getModifiedBy());
				values.put("ModifiedDate", objCls.getModifiedDate());

				// updating row
				insertedid = db.update("UserGroups", values,
						"ID=?", new String[] { String.valueOf(_Id) });

				// The close sits inside the same try as the update, so it is skipped if the update
				// throws.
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

		// to get single UserGroups
		public UserGroups getUserGroups(String _Id) {

			TAG = "getUserGroups";
			Log.d(MODULE, TAG);
			UserGroups objCls = null;

			try {
				String selectQuery = "SELECT * FROM UserGroups WHERE ID = ?";

				Log.v(MODULE, TAG + " selectQuery " + selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_Id) });

				// Returns null when no row has this ID or when an exception was logged. If several
				// rows share the ID, each pass of the loop replaces objCls, so the last row read
				// is returned.
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							
							objCls = new UserGroups();
							objCls.setID(cursor.getString(cursor
									.getColumnIndex("ID")));

							objCls.setUserID(cursor.getString(cursor
									.getColumnIndex("UserID")));
							
							objCls.setGroupID(cursor.getString(cursor
									.getColumnIndex("GroupID")));
							
							objCls.setDeletedFlag(cursor.getString(cursor
									.getColumnIndex("DeletedFlag")));

							objCls.setCreatedBy(cursor.getString(cursor
									.getColumnIndex("CreatedBy")));

							objCls.setCreatedDate(cursor.getString(cursor
									.getColumnIndex("CreatedDate")));

							objCls.setModifiedBy(cursor.getString(cursor
									.getColumnIndex("ModifiedBy")));

							objCls.setModifiedDate(cursor.getString(cursor
									.getColumnIndex("ModifiedDate")));

						} while (cursor.moveToNext());

					}

				}

				if (cursor != null) {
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

		// to get all UserGroups
		public ArrayList<UserGroups> getUserGroupsList() {

			TAG = "getUserGroupsList";
			Log.d(MODULE, TAG);
			// Unlike getAllUpdateJobClasses, this list starts empty, so an empty table or an early
			// failure returns an empty list, never null; a failure in the middle of the loop
			// returns the rows read so far.
			ArrayList<UserGroups> objList = new ArrayList<UserGroups>();
			SQLiteDatabase db = null;
			try {

				String selectQuery = "SELECT  * FROM UserGroups";

				Log.v(MODULE, TAG + " selectQuery " + selectQuery);

				db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor.getCount() > 0) {

					if (cursor.moveToFirst()) {
						do {
							UserGroups objCls = new UserGroups();
							objCls.setID(cursor.getString(cursor
									.getColumnIndex("ID")));

							objCls.setUserID(cursor.getString(cursor
									.getColumnIndex("UserID")));
							
							objCls.setGroupID(cursor.getString(cursor
									.getColumnIndex("GroupID")));
							
							objCls.setDeletedFlag(cursor.getString(cursor
									.getColumnIndex("DeletedFlag")));

							objCls.setCreatedBy(cursor.getString(cursor
									.getColumnIndex("CreatedBy")));

							objCls.setCreatedDate(cursor.getString(cursor
									.getColumnIndex("CreatedDate")));

							objCls.setModifiedBy(cursor.getString(cursor
									.getColumnIndex("ModifiedBy")));

							objCls.setModifiedDate(cursor.getString(cursor
									.getColumnIndex("ModifiedDate")));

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

		// Check UserGroups availbility
		public boolean isUserGroupsAvailable(String _Id) {

			TAG = "isUserGroupsAvailable";
			Log.d(MODULE, TAG);
			boolean isAvail = false;
			SQLiteDatabase db = null;
			// Declared outside the try so that the finally block can close it even when the query
			// throws.
			Cursor cursor = null;

			try {
				String selectQuery = "SELECT  * FROM UserGroups where ID = ?";
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);

				db = this.getWritableDatabase();
				cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_Id) });
				if (cursor.getCount() > 0) {
					isAvail = true;
				}
			} catch (Exception e) {

				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			} finally {

				if (cursor != null && cursor != null) {
					cursor.close();
				}

				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
			return isAvail;
		}
		
		// Users of the group who are not active members of the project
		public ArrayList<UserGroups> getMemberinUserGroup(String groupid, String projectid) {

			TAG = "getMemberinUserGroup";
			Log.d(MODULE, TAG);
			ArrayList<UserGroups> objList = new ArrayList<UserGroups>();
			SQLiteDatabase db = null;
			try {

				// Both values are bound parameters. A user counts as an active project member only
				// while IsDeleted is the text '0', so users whose membership row carries any other
				// flag are returned again. Example: group members A, B and C with project rows
				// A('0') and B('1') return B and C. If any matching ProjectMembers row has a NULL
				// UserID, NOT IN matches nothing and the list is empty.
				String selectQuery = "SELECT UserID FROM UserGroups WHERE GroupID =  ? AND UserID Not in (SELECT UserID FROM ProjectMembers WHERE ProjectID =  ? AND IsDeleted =  '0')";
				
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);

				db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery,
						new String[] { String.valueOf(groupid), String.valueOf(projectid) });

				if (cursor.getCount() > 0) {

					if (cursor.moveToFirst()) {
						do {
							// Only UserID is selected and set; the other fields of each returned
							// UserGroups are left as the constructor made them.
							UserGroups objCls = new UserGroups();
							objCls.setUserID(cursor.getString(cursor
									.getColumnIndex("UserID")));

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
			// Empty rather than null when nothing matches or when the query fails.
			return objList;
		}
}
