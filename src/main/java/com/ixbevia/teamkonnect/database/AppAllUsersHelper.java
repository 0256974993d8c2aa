/*
 * Keeps a local SQLite table named allusers of user records and answers lookups against it. Writes
 * copy the same 24 fields from an AllUsersClass into ContentValues. addAllUsers inserts rows one
 * at a time, while addAllUsers_bulk hands the rows to bulkInsert, which updates by UserID and
 * inserts only when nothing matched. Reads run SQL and turn each cursor row into AllUsersClass,
 * CommonClass, ItemInviteMember or AssignedTo objects. Most methods open a writable database,
 * close it before returning, and log and swallow exceptions, so callers get a default value (null,
 * an empty list, "", false or -1) instead of an error.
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
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.pojo.AssignedTo;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;

import java.util.ArrayList;

public class AppAllUsersHelper extends DatabaseHelper {
    /**
     * Fixed first argument of every log call in this class.
     */
    public static final String MODULE = "appAllUsersHelper";
	/**
	 * Static, so it is shared by all instances; each method overwrites it on entry and later log
	 * lines use its latest value, and bulkInsert uses it as its log tag.
	 */
	public static String TAG = "";

	/**
	 * The context goes straight to DatabaseHelper, which supplies getWritableDatabase used
	 * throughout.
	 */
	public AppAllUsersHelper(Context mContext) {
		super(mContext);
	}

	/**
	 * Inserts one row with no check for an existing UserID, and the insert result is ignored, so
	 * the caller cannot tell whether a row was written.
	 */
	public void addAllUsers(AllUsersClass usrDetail){
		TAG = "appAllUsers";
		Log.d(MODULE, TAG);
        SQLiteDatabase database = null;

		try{
			database = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			
			values.put("UserID", usrDetail.getId());
			values.put("Title", usrDetail.getTtl());
			values.put("FirstName", usrDetail.getfName());
			values.put("Surname", usrDetail.getSurName());
			// A null user type id throws a NullPointerException here; the catch below logs it and
			// nothing is inserted.
			values.put("UserTypeID", usrDetail.getuTypeId().toLowerCase());
			values.put("UserName", usrDetail.getuName());
			values.put("Password", usrDetail.getuPass());
			values.put("EmailID", usrDetail.getEmail());
			values.put("JobTitleID", usrDetail.getJobTtlId());
			values.put("DepartmentID", usrDetail.getDeptId());
			values.put("PhoneNo", usrDetail.getPhoneno());
			values.put("CreatedDate", usrDetail.getCrtdDate());
			values.put("CreatedBy", usrDetail.getCrtBy());
			values.put("ModifiedDate", usrDetail.getModiDate());
			values.put("ModifiedBy", usrDetail.getModiBy());
			values.put("DeletedFlag", usrDetail.getDelFlag());
			values.put("DeletedDate", usrDetail.getDelDate());
			values.put("DeletedBy", usrDetail.getDelBy());
			values.put("StatusCode", usrDetail.getsCode());
			values.put("CompanyID", usrDetail.getCompanyID());
			values.put("ContactID", usrDetail.getContactID());
			values.put("IsProjectRights", usrDetail.getIsProjectRights());
			values.put("IsSharepointRights", usrDetail.getIsSharepointRights());
			values.put("ProfileImageURL", usrDetail.getProfileImageURL());
			
			database.insert("allusers", null, values);
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
	}

	/**
	 * Rewrites every column of the row whose UserID equals usrId, including UserID itself, so
	 * passing usrId "7" with a detail whose id is "9" moves that row to id 9. Returns the number
	 * of rows changed: 0 when no row matched, and -1 when an exception came before the update
	 * finished.
	 */
	public long updateAllUsers(String usrId, AllUsersClass usrDetail) {

		TAG = "updateAllUsers";
		Log.d(MODULE, TAG);
		long rowsAffected = -1;
		try{

			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("UserID", usrDetail.getId());
			values.put("Title", usrDetail.getTtl());
			values.put("FirstName", usrDetail.getfName());
			values.put("Surname", usrDetail.getSurName());
			values.put("UserTypeID", usrDetail.getuTypeId().toLowerCase());
			values.put("UserName", usrDetail.getuName());
			values.put("Password", usrDetail.getuPass());
			values.put("EmailID", usrDetail.getEmail());
			values.put("JobTitleID", usrDetail.getJobTtlId());
			values.put("DepartmentID", usrDetail.getDeptId());
			values.put("PhoneNo", usrDetail.getPhoneno());
			values.put("CreatedDate", usrDetail.getCrtdDate());
			values.put("CreatedBy", usrDetail.getCrtBy());
			values.put("ModifiedDate", usrDetail.getModiDate());
			values.put("ModifiedBy", usrDetail.getModiBy());
			values.put("DeletedFlag", usrDetail.getDelFlag());
			values.put("DeletedDate", usrDetail.getDelDate());
			values.put("DeletedBy", usrDetail.getDelBy());
			values.put("StatusCode", usrDetail.getsCode());
			values.put("CompanyID", usrDetail.getCompanyID());
			values.put("ContactID", usrDetail.getContactID());
			values.put("IsProjectRights", usrDetail.getIsProjectRights());
			values.put("IsSharepointRights", usrDetail.getIsSharepointRights());
			values.put("ProfileImageURL", usrDetail.getProfileImageURL());

			// usrId is bound as the parameter, so a null usrId makes the call fail and -1 is
			// returned.
			rowsAffected = database.update("allusers", values, "UserID=?", new String[]{usrId});
			// This close sits inside the outer try, so it only runs when everything before it
			// succeeded.
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		return rowsAffected;
	}

	/**
	 * Inserts each list item as its own statement with no transaction, so a failure partway keeps
	 * the earlier rows. For example, with three items where the second has a null user type id,
	 * only the first is written and the loop stops.
	 */
	public void addAllUsers(ArrayList<AllUsersClass> assignTlist){		
		TAG = "appAllUsersList";
		Log.d(MODULE, TAG);
        SQLiteDatabase database = null;

		try{
			database = this.getWritableDatabase();
			// A null list throws here; the exception is logged and the finally still tries to
			// close the database.
			for(int i=0; i<assignTlist.size(); i++){
				ContentValues values = new ContentValues();
				values.put("UserID", assignTlist.get(i).getId());
				values.put("Title", assignTlist.get(i).getTtl());
				values.put("FirstName", assignTlist.get(i).getfName());
				values.put("Surname", assignTlist.get(i).getSurName());
				values.put("UserTypeID", assignTlist.get(i).getuTypeId().toLowerCase());
				values.put("UserName", assignTlist.get(i).getuName());
				values.put("Password", assignTlist.get(i).getuPass());
				values.put("EmailID", assignTlist.get(i).getEmail());
				values.put("JobTitleID", assignTlist.get(i).getJobTtlId());
				values.put("DepartmentID", assignTlist.get(i).getDeptId());
				values.put("PhoneNo", assignTlist.get(i).getPhoneno());
				values.put("CreatedDate", assignTlist.get(i).getCrtdDate());
				values.put("CreatedBy", assignTlist.get(i).getCrtBy());
				values.put("ModifiedDate", assignTlist.get(i).getModiDate());
				values.put("ModifiedBy", assignTlist.get(i).getModiBy());
				values.put("DeletedFlag", assignTlist.get(i).getDelFlag());
				values.put("DeletedDate", assignTlist.get(i).getDelDate());
				values.put("DeletedBy", assignTlist.get(i).getDelBy());
				values.put("StatusCode", assignTlist.get(i).getsCode());
				values.put("CompanyID", assignTlist.get(i).getCompanyID());
				values.put("ContactID", assignTlist.get(i).getContactID());
				values.put("IsProjectRights", assignTlist.get(i).getIsProjectRights());
				values.put("IsSharepointRights", assignTlist.get(i).getIsSharepointRights());
				values.put("ProfileImageURL", assignTlist.get(i).getProfileImageURL());

				database.insert("allusers", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
	}

	/**
	 * Builds all ContentValues first and only then writes them through bulkInsert, so an exception
	 * while building (for example a null user type id) leaves the table untouched. It logs the
	 * elapsed milliseconds after the write.
	 */
	public void addAllUsers_bulk(ArrayList<AllUsersClass> assignTlist){		
		TAG = "addAllUsers_bulk:";
		Log.d(MODULE, TAG);
        SQLiteDatabase database = null;

		long stime, etime, ptime;
		stime = System.currentTimeMillis();
		// This sits before the try, so a null list throws a NullPointerException straight to the
		// caller instead of being logged.
		ContentValues[] cv_arr = new ContentValues[assignTlist.size()];
		try{
			database = this.getWritableDatabase();

			for(int i=0; i<assignTlist.size(); i++){
				
				ContentValues values = new ContentValues();
				values.put("UserID", assignTlist.get(i).getId());
				values.put("Title", assignTlist.get(i).getTtl());
				values.put("FirstName", assignTlist.get(i).getfName());
				values.put("Surname", assignTlist.get(i).getSurName());
				values.put("UserTypeID", assignTlist.get(i).getuTypeId().toLowerCase());
				values.put("UserName", assignTlist.get(i).getuName());
				values.put("Password", assignTlist.get(i).getuPass());
				values.put("EmailID", assignTlist.get(i).getEmail());
				values.put("JobTitleID", assignTlist.get(i).getJobTtlId());
				values.put("DepartmentID", assignTlist.get(i).getDeptId());
				values.put("PhoneNo", assignTlist.get(i).getPhoneno());
				values.put("CreatedDate", assignTlist.get(i).getCrtdDate());
				values.put("CreatedBy", assignTlist.get(i).getCrtBy());
				values.put("ModifiedDate", assignTlist.get(i).getModiDate());
				values.put("ModifiedBy", assignTlist.get(i).getModiBy());
				values.put("DeletedFlag", assignTlist.get(i).getDelFlag());
				values.put("DeletedDate", assignTlist.get(i).getDelDate());
				values.put("DeletedBy", assignTlist.get(i).getDelBy());
				values.put("StatusCode", assignTlist.get(i).getsCode());
				values.put("CompanyID", assignTlist.get(i).getCompanyID());
				values.put("ContactID", assignTlist.get(i).getContactID());
				values.put("IsProjectRights", assignTlist.get(i).getIsProjectRights());
				values.put("IsSharepointRights", assignTlist.get(i).getIsSharepointRights());
				values.put("ProfileImageURL", assignTlist.get(i).getProfileImageURL());



				
				cv_arr[i] = values;
			}
			
			// The added-row count that bulkInsert returns is not used here.
			bulkInsert(cv_arr);
			

			etime = System.currentTimeMillis();
			ptime = etime - stime;
			// The TAG ends in a colon, so a run from 1000 ms to 1350 ms logs
			// "addAllUsers_bulk:350".
			Log.d(MODULE, TAG+ptime);
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs " + e);
			}

		}
	}

	/**
	 * Upserts by UserID inside one transaction. Each ContentValues first updates any row with the
	 * same UserID and is inserted only when no row matched. The return value counts inserts only:
	 * given 5 values where 3 ids already exist, it returns 2. This method does not close the
	 * database it opened; addAllUsers_bulk closes it afterwards.
	 */
	public int bulkInsert(ContentValues[] values) {
		int rowsAdded = 0;
		String id;
		final SQLiteDatabase db =  this.getWritableDatabase();

		// Everything up to endTransaction is committed or discarded as one unit.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// Whatever value is stored under UserID in the ContentValues becomes the match key
				// for the update below.
				id = cv.getAsString("UserID");
				String WHERE_CLAUSE = "UserID=?";
				// update an existing row first, insert only when no row matched
				final int modified = db.update("allusers", cv, WHERE_CLAUSE, new String[]{id});
				if (modified == 0) {
					// insert returns the new row id, or -1 on failure, so only successful inserts
					// are counted.
					if (db.insert("allusers", null, cv) > 0) {
						++rowsAdded;
					}
				}
			}
			// Reached only if every value was processed; otherwise endTransaction rolls back all
			// updates and inserts from this call.
			db.setTransactionSuccessful();

		} catch (SQLException sqlException) {
			// Only SQLException is caught here; any other exception still passes through
			// endTransaction and then propagates to the caller.
			Log.w(TAG, sqlException);
		} finally {
			db.endTransaction();

		}
		return rowsAdded;
	}

	/**
	 * Returns the row for the given UserID built into an AllUsersClass, or null when there is no
	 * match or an error occurs. If several rows share the id, the loop keeps overwriting the
	 * result, so the last row read is returned.
	 */
	public AllUsersClass getAllUsers(String assign2Id){
		TAG = "getAllUsers";
		Log.d(MODULE, TAG);
		AllUsersClass assign2Class = null;
		try{
			String selectQuery = "SELECT  * FROM allusers where UserID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assign2Id)});
			// The count check and moveToFirst both guard the empty-result case, which leaves
			// assign2Class null.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("UserID"));
						String ttl = cursor.getString(cursor.getColumnIndex("Title"));
						String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
						String sName = cursor.getString(cursor.getColumnIndex("Surname"));
						String usrTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
						String usrName = cursor.getString(cursor.getColumnIndex("UserName"));
						String usrPass = cursor.getString(cursor.getColumnIndex("Password"));
						String emailId = cursor.getString(cursor.getColumnIndex("EmailID"));
						String jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
						String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
						String phontNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
						String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String delFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						String delDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String delBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String sCode = cursor.getString(cursor.getColumnIndex("StatusCode"));
						String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
						String ContId = cursor.getString(cursor.getColumnIndex("ContactID"));
						String IsProjectRights = cursor.getString(cursor.getColumnIndex("IsProjectRights"));
						String IsSharepointRights = cursor.getString(cursor.getColumnIndex("IsSharepointRights"));
						String ProfileImageURL = cursor.getString(cursor.getColumnIndex("ProfileImageURL"));


						// The constructor arguments follow the same column order the write methods
						// use.
						assign2Class = new AllUsersClass(id,ttl,fName, sName, usrTypeId, usrName, usrPass, emailId, jobTtlId, deptId, phontNo, crtdDt, crtBy, modiDt, modiBy, delFlag, delDt, delBy, sCode,compId, ContId, IsProjectRights, IsSharepointRights, ProfileImageURL);
					} while (cursor.moveToNext());
				}
			}			

			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		// A null result means either "not found" or "failed"; the two cases are only told apart in
		// the log.
		return assign2Class;
	}

	/**
	 * Returns every row, including rows whose DeletedFlag is set, since there is no filter. The
	 * result is null rather than an empty list when the table is empty or the query fails, so
	 * callers must check for null.
	 */
	public ArrayList<AllUsersClass> getAllUsersList(){
		TAG = "getAllUsersList";
		Log.d(MODULE, TAG);
		ArrayList<AllUsersClass> assign2List = null;
        SQLiteDatabase db = null;

        try{
			String selectQuery = "SELECT  * FROM allusers";  
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				// The list is created only once rows are known to exist, which is why an empty
				// table gives null.
				assign2List = new ArrayList<AllUsersClass>();
					if (cursor.moveToFirst()) {
						do {
							String id = cursor.getString(cursor.getColumnIndex("UserID"));
							String ttl = cursor.getString(cursor.getColumnIndex("Title"));
							String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
							String sName = cursor.getString(cursor.getColumnIndex("Surname"));
							String usrTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
							String usrName = cursor.getString(cursor.getColumnIndex("UserName"));
							String usrPass = cursor.getString(cursor.getColumnIndex("Password"));
							String emailId = cursor.getString(cursor.getColumnIndex("EmailID"));
							String jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
							String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
							String phontNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
							String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
							String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
							String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
							String delFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
							String delDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
							String delBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
							String sCode = cursor.getString(cursor.getColumnIndex("StatusCode"));
							String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
							String ContId = cursor.getString(cursor.getColumnIndex("ContactID"));
							String IsProjectRights = cursor.getString(cursor.getColumnIndex("IsProjectRights"));
							String IsSharepointRights = cursor.getString(cursor.getColumnIndex("IsSharepointRights"));
							String ProfileImageURL = cursor.getString(cursor.getColumnIndex("ProfileImageURL"));

							AllUsersClass assign2Class = new AllUsersClass(id, ttl, fName, sName, usrTypeId, usrName, usrPass, emailId, jobTtlId, deptId, phontNo, crtdDt, crtBy, modiDt, modiBy, delFlag, delDt, delBy, sCode,compId, ContId, IsProjectRights, IsSharepointRights, ProfileImageURL);

							assign2List.add(assign2Class);
						} while (cursor.moveToNext());
					}
				}
			// The cursor is closed only on the normal path; the finally block below closes just
			// the database.
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return assign2List;
	}

	/**
	 * Lists users whose DeletedFlag is the text '0' as (UserID, "FirstName Surname") pairs sorted
	 * by that display name; "Ann" and "Lee" give "Ann Lee". In SQLite, || with a NULL operand
	 * yields NULL, so a missing first name or surname gives a null display name.
	 */
	public ArrayList<CommonClass> getAllUsersListForSpinner(){
		TAG = "getAllUsersListForSpinner";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> taskSList = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;

        try{
			// The trailing * supplies UserID next to the computed USER_NAME column.
			String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' ORDER BY USER_NAME ASC";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("UserID"));
						String jobTTLNm = cursor.getString(cursor.getColumnIndex("USER_NAME"));

						taskSList.add(new CommonClass(id, jobTTLNm));
					} while (cursor.moveToNext());
				}

			}			
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		// Always a list, and empty when there are no rows or an error occurs.
		return taskSList;
	}

	/**
	 * Same display-name listing as the spinner above, but limited to UserTypeID values '1', '5' or
	 * '6' compared as text.
	 */
	public ArrayList<CommonClass> getAllRepsForSpinner(){
		TAG = "getAllRepsForSpinner";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> taskSList = new ArrayList<CommonClass>();
		// A placeholder with an empty id always sits at index 0, so the real users start at index
		// 1 and the list is never empty.
		taskSList.add(new CommonClass("", "Select Rep"));
        SQLiteDatabase db = null;

        try{
			String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN ('1','5','6') ORDER BY USER_NAME ASC";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("UserID"));
						String jobTTLNm = cursor.getString(cursor.getColumnIndex("USER_NAME"));

						taskSList.add(new CommonClass(id, jobTTLNm));
					} while (cursor.moveToNext());
				}

			}			
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return taskSList;
	}

	/**
	 * Reports whether any row has this UserID; an exact match is needed. An error also gives
	 * false, so false can mean "absent" or "lookup failed".
	 */
	public boolean isAllUsersAvailable(String usrId){
		TAG = "isAllUsersAvailable";
		Log.d(MODULE, TAG);
		boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try{
			String selectQuery = "SELECT  * FROM allusers where UserID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(usrId)});
			if (cursor.getCount() > 0) {
				isAvail = true;
			}			
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            // Both the cursor and the database are released in finally, so they are closed on the
            // error path too.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return isAvail;
	}

	/**
	 * Runs the caller's SQL unchanged with no bound arguments. The result must contain UserID and
	 * UserName columns; each row maps UserID to the object id and UserName (not a
	 * FirstName/Surname concatenation) to the name.
	 */
	public ArrayList<CommonClass> getOfflineAllUsersListByQuery(String query){

		TAG = "getOfflineAllUsersListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> commonList = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;

        try{
			String selectQuery = query;


			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// If a required column is missing, reading fails, the exception is logged, and the
			// rows gathered so far are returned.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						CommonClass objcommonClass = new CommonClass();

						objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
						objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("UserName")));

						commonList.add(objcommonClass);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
			e.printStackTrace();
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return commonList;
	}
	
	/**
	 * Returns "FirstName Surname" for the id, or "" when no row matches or an error occurs. The
	 * result can be null when either name part is NULL. COLLATE NOCASE makes the id match ignore
	 * ASCII case, so "ABC" finds "abc"; if several rows match, the last one read wins.
	 */
	public String getUserNameFull(String _id){
		TAG = "getUserNameFull";
		Log.d(MODULE, TAG);
		String name="";

        try{
			String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME FROM allusers where UserID = ? COLLATE NOCASE";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {

						name = cursor.getString(cursor.getColumnIndex("USER_NAME"));
					} while (cursor.moveToNext());
				}
			}			
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		return name; 
	}
	/**
	 * Same lookup as getUserNameFull, including the case-insensitive id match, but returns
	 * ProfileImageURL; "" means no match or an error.
	 */
	public String getProfileUrlUser(String _id){
		TAG = "getProfileUrlUser";
		Log.d(MODULE, TAG);
		String profileUrl="";

        try{
			String selectQuery = "SELECT ProfileImageURL FROM allusers where UserID = ? COLLATE NOCASE";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {

						profileUrl = cursor.getString(cursor.getColumnIndex("ProfileImageURL"));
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
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		return profileUrl;
	}
	
	/**
	 * Returns the stored IsSharepointRights text for the id, or "" when no row matches. Unlike the
	 * two lookups above, the id match here is case-sensitive.
	 */
	public String getIsSharePointAccess(String _id){
		// This method logs under the label "getUserNameFull".
		TAG = "getUserNameFull";
		Log.d(MODULE, TAG);
		String access="";

        try{
			String selectQuery = "SELECT IsSharepointRights FROM allusers where UserID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {

						access = cursor.getString(cursor.getColumnIndex("IsSharepointRights"));
					} while (cursor.moveToNext());
				}
			}			
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		return access; 
	}

	/**
	 * Lists users who can be invited to the given project: their type is 12, or a type whose
	 * UserType row has IsManageProjects = 1. It excludes the current user (AppUtils.G_USERID, read
	 * at call time) and anyone already holding a live invitation. A live invitation means not
	 * deleted, invited, and IsDeclined set to '0', '-1' or NULL, so a user who declined with any
	 * other value becomes invitable again. Results are sorted by display name.
	 */
	public ArrayList<ItemInviteMember> getInviteMembersByUser(String projectId){
		
		TAG = "getOfflineAllUsersListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<ItemInviteMember> commonList = new ArrayList<ItemInviteMember>();
        SQLiteDatabase db = null;

        try{

            String selectQuery = "SELECT UserID, FirstName || ' ' || Surname AS USER_NAME, ProfileImageURL  FROM allusers where (UserTypeID = 12 OR UserTypeID IN (select UserTypeID from UserType where IsManageProjects = 1)) AND UserID != '"+ AppUtils.G_USERID+"'"+
                    " AND UserID NOT IN (SELECT U.UserID FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) AND PM.UserID != '"+ AppUtils.G_USERID+"') ORDER BY USER_NAME ";

			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			// Only the project id is a bound parameter; the current user id is already part of the
			// SQL text.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectId)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						ItemInviteMember objcommonClass = new ItemInviteMember();
						objcommonClass.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objcommonClass.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        objcommonClass.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
						// Every entry from this method is marked with member type "1".
						objcommonClass.setTypeofMember("1");

						commonList.add(objcommonClass);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
			e.printStackTrace();
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return commonList;
	}


	/**
	 * Same candidate set as getInviteMembersByUser, narrowed to display names containing
	 * seachText. SQLite LIKE ignores ASCII case by default, so "an" matches both "Ann Lee" and
	 * "Dan Smith".
	 */
	public ArrayList<ItemInviteMember> getInviteMembersByUserSearch(String projectId, String seachText){

		TAG = "getOfflineAllUsersListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<ItemInviteMember> commonList = new ArrayList<ItemInviteMember>();
        SQLiteDatabase db = null;

        try{

			String selectQuery = "SELECT UserID, FirstName || ' ' || Surname AS USER_NAME, ProfileImageURL FROM allusers where (UserTypeID = 12 OR UserTypeID IN (select UserTypeID from UserType where IsManageProjects = 1)) AND UserID != '"+ AppUtils.G_USERID+"'"+
					" AND UserID NOT IN (SELECT U.UserID FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) AND PM.UserID != '"+ AppUtils.G_USERID+"')" +
					" AND USER_NAME like ? ORDER BY USER_NAME ";

			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			// The search text is wrapped in % on both sides; any % or _ the user types still acts
			// as a wildcard.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectId), "%"+seachText+"%"});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						ItemInviteMember objcommonClass = new ItemInviteMember();
						objcommonClass.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						objcommonClass.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
						objcommonClass.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
						objcommonClass.setTypeofMember("1");

						commonList.add(objcommonClass);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
			e.printStackTrace();
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG+", Exception Occurs " + e);
            }
        }
		return commonList;
	}

	/**
	 * Same active-user query as getAllUsersListForSpinner, but each entry is an AssignedTo with
	 * both numeric fields set to 0 and no placeholder row.
	 */
	public ArrayList<AssignedTo> getAllUserForAssignedToAlert(){
		TAG = "getAllUserForAssignedToAlert";
		Log.d(MODULE, TAG);
		ArrayList<AssignedTo> taskSList = new ArrayList<AssignedTo>();
        SQLiteDatabase db = null;

        try{
			String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' ORDER BY USER_NAME ASC";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("UserID"));
						String jobTTLNm = cursor.getString(cursor.getColumnIndex("USER_NAME"));

						taskSList.add(new AssignedTo(id, jobTTLNm,0,0));
					} while (cursor.moveToNext());
				}

			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
        finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
		return taskSList;
	}
	/**
	 * Lists active users who are accepted, non-deleted members of the given project, as AssignedTo
	 * entries with both numbers set to 0.
	 */
	public ArrayList<AssignedTo> getProjectMemebersByProjID(String Id){
		TAG = "getProjectMemebers";
		Log.d(MODULE, TAG);
		ArrayList<AssignedTo> taskSList = new ArrayList<AssignedTo>();
        SQLiteDatabase db = null;

        try{
			// The ORDER BY uses the UserName column, not the USER_NAME display alias, so entries
			// are sorted by UserName rather than by the name shown.
			String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' AND UserID IN (Select UserID from ProjectMembers where ProjectID = ? AND IsAccepted=1 and IsDeleted=0)  ORDER BY UserName ASC";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Id)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("UserID"));
						String jobTTLNm = cursor.getString(cursor.getColumnIndex("USER_NAME"));

						taskSList.add(new AssignedTo(id, jobTTLNm,0,0));
					} while (cursor.moveToNext());
				}

			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// The list is empty when the project has no matching members or the query fails.
		return taskSList;
	}
}
