/*
 * Keeps checklist signature records in the local SQLite table CheckListSignatures and maps them to
 * and from ChecklistSignatures objects. Insert paths lowercase the id and user columns and turn
 * the boolean strings into stored values through AppUtils.parseBooleanString; read paths copy
 * cursor columns back through the setters. The IsUpdated column marks rows for a later sync:
 * getUpdatedChecklistSignaturesList reads rows whose flag is '1', and
 * updateSynchedChecklistSignatures sets it back to "0". Most methods open the database, close it
 * before returning, and catch and log errors instead of throwing, so callers get a default result
 * (-1, an empty value or null) on failure.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.util.ArrayList;

/**
 * Gets getWritableDatabase from DatabaseHelper and keeps no instance fields of its own; the only
 * shared state is the static TAG.
 */
public class AppChecklistSignaturesHelper extends DatabaseHelper{
	
	/**
	 * Static and mutable, so it is shared by every instance and thread; each method overwrites it
	 * on entry, and a log line can carry the name of whichever method set it last
	 * (updateSynchedChecklistSignatures never sets it).
	 */
	public static String TAG = "";
	/**
	 * Fixed log tag for the Log.d, Log.v and Log.e calls, while TAG supplies the method name
	 * inside the message.
	 */
	public static final String MODULE = "AppChecklistSignatures";
	public AppChecklistSignaturesHelper(Context mContext) {
		super(mContext);
	}

	 /**
	  * Inserts each element as a separate row, with no transaction and no update of existing ids.
	  * If an id already exists, db.insert returns -1 without throwing, and the loop goes on.
	  */
	 public void addChecklistSignatures(ArrayList<ChecklistSignatures> checklistsign) {
		 	SQLiteDatabase db = null;
			TAG = "addChecklistSignatures";
			Log.d(MODULE, TAG);
			try {
				db = this.getWritableDatabase();
				for (int i=0; i<checklistsign.size();i++){
				ContentValues values = new ContentValues();
				// toLowerCase throws on a null id, which ends the loop: rows inserted before that
				// element stay, and the rest are skipped.
				values.put("CheckListSignID", checklistsign.get(i).getCheckListSignID().toLowerCase());
				values.put("CheckListID", checklistsign.get(i).getCheckListID().toLowerCase());
				values.put("TaskID", checklistsign.get(i).getTaskID().toLowerCase());
				values.put("UserID", checklistsign.get(i).getUserID().toLowerCase());
				values.put("SignatureImageURL", checklistsign.get(i).getSignatureImageURL());

				values.put("SignatureByName", checklistsign.get(i).getSignatureByName());
				values.put("SignatureDate", checklistsign.get(i).getSignatureDate());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistsign.get(i).getIsDeleted()));
				values.put("CreatedBy", checklistsign.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistsign.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistsign.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistsign.get(i).getModifiedOn());
				values.put("SignTypeId", checklistsign.get(i).getSignTypeId());
				values.put("IsUpdated", AppUtils.parseBooleanString(checklistsign.get(i).getIsUpdated()));

				// Inserting Row
				db.insert("CheckListSignatures", null, values);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}finally{
				try{
					// If getWritableDatabase threw, db is still null; the NullPointerException
					// from close is caught and logged here.
					db.close();
				}catch(Exception e){
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
	 
	 /**
	  * Builds all ContentValues first and then writes them through bulkInsert in a single
	  * transaction. Unlike addChecklistSignatures it updates rows whose CheckListSignID already
	  * exists instead of inserting duplicates.
	  */
	 public void addChecklistSignatures_bulk(ArrayList<ChecklistSignatures> checklistsign) {
		 	SQLiteDatabase db = null;
			TAG = "addChecklistSignatures_bulk:";
			Log.d(MODULE, TAG);
			long stime = System.currentTimeMillis();
			// The array is sized outside the try, so a null list throws straight to the caller
			// instead of being logged.
			ContentValues[] cv_arr = new ContentValues[checklistsign.size()];
			try {
				db = this.getWritableDatabase();
				for (int i=0; i<checklistsign.size();i++){
				ContentValues values = new ContentValues();
				values.put("CheckListSignID", checklistsign.get(i).getCheckListSignID().toLowerCase());
				values.put("CheckListID", checklistsign.get(i).getCheckListID().toLowerCase());
				values.put("TaskID", checklistsign.get(i).getTaskID().toLowerCase());
				values.put("UserID", checklistsign.get(i).getUserID().toLowerCase());
				values.put("SignatureImageURL", checklistsign.get(i).getSignatureImageURL());

				values.put("SignatureByName", checklistsign.get(i).getSignatureByName());
				values.put("SignatureDate", checklistsign.get(i).getSignatureDate());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistsign.get(i).getIsDeleted()));
				values.put("CreatedBy", checklistsign.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistsign.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistsign.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistsign.get(i).getModifiedOn());
				values.put("SignTypeId", checklistsign.get(i).getSignTypeId());
				values.put("IsUpdated", AppUtils.parseBooleanString(checklistsign.get(i).getIsUpdated()));
								
				cv_arr[i] = values;
				}
				// Runs only once every element has converted, so a failure while building the
				// values (for example a null id) writes no rows at all.
				this.bulkInsert(cv_arr);
				long etime = System.currentTimeMillis();
				long ptime = etime - stime;
				// Logs the elapsed milliseconds for building and writing the whole batch.
				Log.d(MODULE, TAG + ptime);
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}finally{
				try{
					db.close();
				}catch(Exception e){
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}


	 /**
	  * Upserts each ContentValues keyed on CheckListSignID inside one transaction and returns how
	  * many rows were newly inserted; updated rows are not counted. For example, three values of
	  * which one id already exists gives one update and two inserts, so the result is 2. It opens
	  * the database itself and leaves closing it to the caller.
	  */
	 public int bulkInsert(ContentValues[] values) {
		 
		 	String _ID = "CheckListSignID";
		 	int numInserted = 0;
		 	SQLiteDatabase db = this.getWritableDatabase();
		 	String selection = _ID+"=?";
		 	db.beginTransaction();
		 	try {
		 		for (ContentValues cv : values) {
		 			//Attempt update, record exists if > 0 
		 			String[] selectionArgs = {cv.getAsString(_ID)};
		 			// The update also writes CheckListSignID, with the same value it is matched
		 			// on, so the key does not change.
		 			int rowsUpdated = db.update("CheckListSignatures", cv, selection, selectionArgs);
		 			if (rowsUpdated == 0){
		 				//If 0, record doesn't exist, so do insert
		 				long _id = db.insert("CheckListSignatures", null, cv);
		 				// db.insert returns -1 on failure without throwing, so a failed insert is
		 				// simply left out of the count.
		 				if (_id > 0)
		 					numInserted++;
		 			}
		 		}
		 		// Reached only if no SQLException was thrown. Otherwise endTransaction rolls back
		 		// every update and insert in the batch, and the method still returns the count so
		 		// far.
		 		db.setTransactionSuccessful();
		 	}
		 	catch (SQLException ex) {
		 		// Uses TAG as the log tag, so it shows the name the calling method set.
		 		Log.w(TAG, ex);
		 	} finally{
		 		db.endTransaction();
		 	}
		 	return numInserted;
		 }
	 
	 /**
	  * Single-row version of addChecklistSignatures, with the same lowercasing and flag
	  * conversion; it is a plain insert, so an existing id is not replaced.
	  */
	 public void addChecklistSignature(ChecklistSignatures checklistsign) {
		 	SQLiteDatabase db = null;
			TAG = "addCHECKLISTSIGNATURES";
			Log.d(MODULE, TAG);
			try {
				db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("CheckListSignID", checklistsign.getCheckListSignID().toLowerCase());
				values.put("CheckListID", checklistsign.getCheckListID().toLowerCase());
				values.put("TaskID", checklistsign.getTaskID().toLowerCase());
				values.put("UserID", checklistsign.getUserID().toLowerCase());
				values.put("SignatureImageURL", checklistsign.getSignatureImageURL());

				values.put("SignatureByName", checklistsign.getSignatureByName());
				values.put("SignatureDate", checklistsign.getSignatureDate());
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistsign.getIsDeleted()));
				values.put("CreatedBy", checklistsign.getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistsign.getCreatedOn());
				values.put("ModifiedBy", checklistsign.getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistsign.getModifiedOn());
				values.put("SignTypeId", checklistsign.getSignTypeId());
				values.put("IsUpdated", AppUtils.parseBooleanString(checklistsign.getIsUpdated()));

				// Inserting Row
				db.insert("CheckListSignatures", null, values);
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}finally{
				try{
					db.close();
				}catch(Exception e){
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
	
	 /**
	  * Never returns null: with no match, or after an error, the result is a ChecklistSignatures
	  * built with its default constructor. IsUpdated is not read back into the object.
	  */
	 public ChecklistSignatures getChecklistSignatures(String ChecklistSignId) {
			TAG = "getChecklistSignatures";
			Log.d(MODULE, TAG);
			ChecklistSignatures objCls = new ChecklistSignatures();
			try {
				String selectQuery = "SELECT  * FROM " + "CheckListSignatures" + " where CheckListSignID = ?" ;
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();

				// The id is compared exactly, so it must have the case it was stored with; the
				// insert methods store it in lowercase.
				Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ChecklistSignId)});

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				// Every matching row is copied into the same object, so if several rows match, the
				// last one the cursor returns wins.
				if (cursor.moveToFirst()) {
					do {
						objCls.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						objCls.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			// The close runs only on the normal path, inside the outer try.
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
	 * Returns every row, deleted ones included, and returns null rather than an empty list when
	 * the table is empty or the query fails, so callers must check for null.
	 */
	public ArrayList<ChecklistSignatures> getChecklistSignaturesList() {
		TAG = "getChecklistSignaturesList";
		Log.d(MODULE, TAG);
		ArrayList<ChecklistSignatures> objList = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM " + "CheckListSignatures" ;
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.getCount() > 0) {
			objList = new ArrayList<ChecklistSignatures>();
			if (cursor.moveToFirst()) {
				do {
					ChecklistSignatures objCls = new ChecklistSignatures();
					objCls.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
					objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
					objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
					objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
					objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
					objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
					objCls.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
					objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
					objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
					objCls.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
					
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
	 * Lists the task's signatures for one checklist, skips rows with IsDeleted set, and orders
	 * them by SignTypeId. The display name is looked up at query time. Returns an empty list, not
	 * null, when nothing matches.
	 */
	public ArrayList<ChecklistSignatures> getChecklistSignaturesListByTaskId(String Taskid,String ChecklistId) {
		TAG = "getChecklistSignaturesList";
		Log.d(MODULE, TAG);
		ArrayList<ChecklistSignatures> objList = new ArrayList<ChecklistSignatures>();
		SQLiteDatabase db = null;
		try {
			// For SignTypeId 1 or 2, UserID is looked up in allusers; for 3 it is looked up as a
			// ContactID in Contact. Any other type, or a missing match, gives a NULL name, and in
			// SQLite a NULL FirstName or SurName also makes the joined name NULL.
			String  selectQuery = "SELECT  *" +
					",(CASE" +
					" WHEN SignTypeId = 1 THEN (SELECT FirstName || ' ' ||SurName FROM allusers WHERE UserID = cls.UserID)" +
					"        WHEN SignTypeId = 2 THEN (SELECT FirstName || ' ' ||SurName FROM allusers WHERE UserID = cls.UserID)" +
					"       WHEN SignTypeId = 3 THEN (SELECT FirstName || ' ' ||SurName FROM Contact WHERE ContactID = cls.UserID) " +
					" END) AS UserFullName " +
					" FROM " + "CheckListSignatures cls" + " where cls.TaskID = ? and cls.ChecklistId = ? and cls.IsDeleted= 0 order by cls.SignTypeId ";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();

			// String.valueOf turns a null argument into the text "null", which then takes part in
			// the match as an ordinary string.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid), String.valueOf(ChecklistId)});

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ChecklistSignatures objCls = new ChecklistSignatures();
						objCls.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						// SignatureByName is filled from the computed UserFullName and not from
						// the stored SignatureByName column.
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("UserFullName")));
						objCls.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));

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
	 * Changes only the audit columns and the IsUpdated flag of one row. Unlike the insert paths,
	 * it stores the values as the object holds them, with no lowercasing and no
	 * parseBooleanString. Returns the number of rows changed (0 if the id is unknown), or -1 if an
	 * exception was caught.
	 */
	public long UpdateChecklistSigantureDetailIsUpdated(String signid, ChecklistSignatures objcls){
	TAG = "UpdateCoreFieldDetail";
	Log.d(MODULE, TAG);
	long rowId = -1;
	try {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("ModifiedBy", objcls.getModifiedBy());
		values.put("ModifiedOn", objcls.getModifiedOn());
		values.put("IsUpdated", objcls.getIsUpdated());

		rowId = db.update("CheckListSignatures", values, "CheckListSignID" + "=?", new String[]{String.valueOf(signid)});
		try {
			db.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs "+e);
		}
	} catch (Exception e) {
		Log.e(MODULE, TAG + ", Exception Occurs "+e);
	}
	return rowId;
}
    /**
     * Writes the signature date, name and image URL along with the audit fields and IsUpdated, and
     * leaves the ids, the type and IsDeleted as they are. The return value follows the same rule
     * as UpdateChecklistSigantureDetailIsUpdated.
     */
    public long UpdateChecklistSigantureDetail(String signid, ChecklistSignatures objcls){
	TAG = "UpdateCoreFieldDetail";
	Log.d(MODULE, TAG);
	long rowId = -1;
	try {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("SignatureDate", objcls.getSignatureDate());
    	values.put("SignatureByName", objcls.getSignatureByName());
		values.put("SignatureImageURL", objcls.getSignatureImageURL());
		values.put("ModifiedBy", objcls.getModifiedBy());
		values.put("ModifiedOn", objcls.getModifiedOn());	
		values.put("IsUpdated", objcls.getIsUpdated());	
		 
		rowId = db.update("CheckListSignatures", values, "CheckListSignID" + "=?", new String[]{String.valueOf(signid)});
		try {
			db.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs "+e);
		}
	} catch (Exception e) {
		Log.e(MODULE, TAG + ", Exception Occurs "+e);
	}
	return rowId;
}
    
    /**
     * Moves a signature row to another task and user by rewriting TaskID and UserID; the values
     * are stored without lowercasing, unlike the insert paths.
     */
    public long UpdateChecklistSigantureUser(String signid, ChecklistSignatures objcls){
    	TAG = "UpdateCoreFieldDetail";
    	Log.d(MODULE, TAG);
    	long rowId = -1;
    	try {
    		SQLiteDatabase db = this.getWritableDatabase();
    		
    		ContentValues values = new ContentValues();
    		values.put("TaskID", objcls.getTaskID());
        	values.put("UserID", objcls.getUserID());
    		values.put("ModifiedBy", objcls.getModifiedBy());
    		values.put("ModifiedOn", objcls.getModifiedOn());	
    		values.put("IsUpdated", objcls.getIsUpdated());	
    		 
    		rowId = db.update("CheckListSignatures", values, "CheckListSignID" + "=?", new String[]{String.valueOf(signid)});
    		try {
    			db.close();
    		} catch (Exception e) {
    			Log.e(MODULE, TAG + ", Exception Occurs "+e);
    		}
    	} catch (Exception e) {
    		Log.e(MODULE, TAG + ", Exception Occurs "+e);
    	}
    	return rowId;
    }
    
    /**
     * Gives the CheckListSignID of a non-deleted signature by this user on this task, or the
     * initial empty string if there is none. If several rows match, the loop keeps overwriting, so
     * the last row in cursor order is returned.
     */
    public String getSignatureAvailableId(String taskId,String userid) {
		TAG = "getSignatureAvailableId";
		Log.d(MODULE, TAG);
		String signatureId = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM " + "CheckListSignatures" + " where TaskID = ?  and UserID = ? and  IsDeleted = 0";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();

			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(userid)});

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						signatureId = cursor.getString(cursor.getColumnIndex("CheckListSignID"));
							} while (cursor.moveToNext());
				}
			}
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// The cursor is closed in finally here, so it is released even when reading it fails.
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}
		return signatureId;
	}
    
    /**
     * Returns every row whose IsUpdated is '1', deleted ones included, with the three date columns
     * converted to readable UTC text rather than their stored form.
     */
    public ArrayList<ChecklistSignatures> getUpdatedChecklistSignaturesList() {
		TAG = "getUpdatedChecklistSignaturesList";
		Log.d(MODULE, TAG);
		ArrayList<ChecklistSignatures> objList = new ArrayList<ChecklistSignatures>();
		SQLiteDatabase db = null;
		try {      
			// Takes the 13 characters starting at the 6th, treats them as milliseconds and divides
			// by 1000. For example, 1500000000000 becomes 1500000000 seconds, which datetime
			// formats as 'YYYY-MM-DD HH:MM:SS'. NULL or empty stored dates become ''.
			String selectQuery = "SELECT  * , " +
					"(CASE WHEN IFNULL(SignatureDate, '')= '' THEN '' ELSE datetime(substr(SignatureDate,6,13)/1000,'unixepoch') END) " +
					"AS SignatureDate_FineDate, " + 
					"(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) " +
					"AS CreatedOn_FineDate, " + 
					"(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) " +
					"AS ModifiedOn_FineDate " + 
					"FROM " + "CheckListSignatures"+ " WHERE IsUpdated =  '1'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ChecklistSignatures objCls = new ChecklistSignatures();
						objCls.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						objCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						objCls.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						// The converted *_FineDate columns replace the raw values, so these
						// objects carry the formatted text.
						objCls.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate_FineDate")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
						objCls.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));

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
     * Clears the IsUpdated flag for each listed signature after a sync. The database is opened and
     * closed for every item, and there is no transaction, so a failure on one item is logged and
     * the remaining items are still updated.
     */
    public void updateSynchedChecklistSignatures(ArrayList<ChecklistSignatures> synchedList){
		for(ChecklistSignatures data: synchedList){
			try {		
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				
				values.put("IsUpdated", "0");

				db.update("CheckListSignatures", values, "CheckListSignID" + " = ?", new String[]{String.valueOf(data.getCheckListSignID())});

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
    
    public ArrayList<ChecklistSignatures> getUpdateChecklistSignaturesImagesList() {
		TAG = "getUpdateTaskTimeSheetImagesList";
		Log.d(MODULE, TAG);
		ArrayList<ChecklistSignatures> checklistImages = new ArrayList<ChecklistSignatures>();
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT * FROM " + "CheckListSignatures" + " WHERE (SignatureImageURL LIKE '%sdcard%' OR SignatureImageURL LIKE '%storage%')"
					+ " AND " + "SignatureImageURL" + " NOT LIKE 'http://%' AND " + "SignatureImageURL" + " NOT LIKE 'https://%'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ChecklistSignatures objCls = new ChecklistSignatures();
						objCls.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
						objCls.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						checklistImages.add(objCls);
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

		return checklistImages;
	}
    
    /**
     * Replaces only SignatureImageURL and leaves IsUpdated as it is. Returns the number of rows
     * changed, or -1 if an exception was caught.
     */
    public long updateChecklistSignatureImageURL(String signId, String strImageURL) {
		TAG = "updateChecklistEntrySignatureImageURL";
    	Log.d(MODULE, TAG);
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("SignatureImageURL", strImageURL);

			rowId = db.update("CheckListSignatures", values, "CheckListSignID" + "=?", new String[]{String.valueOf(signId)});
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
     * Deletes every signature row of the task, whatever its type or IsDeleted value, and returns
     * the number of rows removed, or -1 on error.
     */
    public long deleteChecklistSignatures(String taskId){
		TAG = "deleteTaskNotify";
		long rowId = -1;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			rowId = db.delete("CheckListSignatures", "TaskID" + "=?", new String[]{String.valueOf(taskId)});
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rowId;
	
	}

	/**
	 * Returns the number of rows deleted, or -1 on error. Rows of other types, rows already marked
	 * deleted, and rows with an image are kept.
	 */
	public long deleteChecklistSignaturesContact(String taskId){
		TAG = "deleteTaskNotify";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			// Removes the task's active contact signature rows that have no image yet
			rowId = db.delete("CheckListSignatures", "TaskID" + "=?" + " and SignTypeId = '3' and IsDeleted = 0 and (SignatureImageUrl ='' OR  SignatureImageUrl IS NULL)", new String[]{String.valueOf(taskId)});
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rowId;
	
	}

	/**
	 * Same as deleteChecklistSignaturesContact but for SignTypeId '2'. SQLite column names ignore
	 * case, so SignatureImageUrl refers to the SignatureImageURL column.
	 */
	public long deleteChecklistSignaturesshared(String taskId){
		TAG = "deleteTaskNotify";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			// Removes the task's active shared signature rows that have no image yet
			rowId = db.delete("CheckListSignatures", "TaskID" + "=?" + " and SignTypeId = '2' and IsDeleted = 0 and (SignatureImageUrl ='' OR  SignatureImageUrl IS NULL)", new String[]{String.valueOf(taskId)});
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rowId;

	}
}
