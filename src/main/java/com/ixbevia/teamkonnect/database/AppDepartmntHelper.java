/*
 * Writes department rows into the "department" table and reads them back, using the database
 * opened through the DatabaseHelper parent. Rows go in one at a time, through a loop of single
 * inserts, or as an array handed to bulkInsert, which runs every insert inside one transaction.
 * Reads map each row's nine columns onto a DepartmentClass, or only the id and name onto a
 * CommonClass. Each public method except bulkInsert writes its own label into the static TAG
 * before logging, so TAG names whichever of these methods ran last, across all instances.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.DepartmentClass;

import java.util.ArrayList;

/**
 * Each method opens the database itself, and all but bulkInsert close it before returning;
 * failures are logged and swallowed, except that bulkInsert catches only SQLException.
 */
public class AppDepartmntHelper extends DatabaseHelper{
	
	public static final String MODULE = "appDepartmntHelper";
	/**
	 * Static and not final, so every instance shares this one value and each method overwrites it
	 * on entry.
	 */
	public static String TAG = "";
	
	public AppDepartmntHelper(Context mContext) {
		super(mContext);
	}

	/**
	 * Every department gets its own db.insert with no surrounding transaction, and the returned
	 * row id is ignored, so a row that insert rejects is skipped silently while earlier and later
	 * rows are still written.
	 */
	public void addDepartmnt(ArrayList<DepartmentClass> deptmnt){
		TAG = "appDepartmntList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		
		try {
			 db = this.getWritableDatabase();
			
			 for(int i=0;i<deptmnt.size();i++){
				 ContentValues values = new ContentValues();
					values.put("DepartmentID", deptmnt.get(i).getId());
					values.put("DepartmentName", deptmnt.get(i).getDeptName());
					values.put("CreatedBy", deptmnt.get(i).getCrtedBy());
					values.put("CreatedDate", deptmnt.get(i).getCrtedDate());
					values.put("ModifiedBy", deptmnt.get(i).getModiBy());
					values.put("ModifiedDate", deptmnt.get(i).getModiDate());
					values.put("DeletedBy", deptmnt.get(i).getDletedBy());
					values.put("DeletedDate", deptmnt.get(i).getDletedDate());
					values.put("DeletedFlag", deptmnt.get(i).getDletedFlag());
					
					db.insert("department", null, values);
			 }
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				// If getWritableDatabase threw, db is still null here, and the
				// NullPointerException from close is caught and only logged.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
	}
	
	/**
	 * Builds one ContentValues per department at the same index in cv_arr, passes the whole array
	 * to bulkInsert and logs the elapsed milliseconds after the label; for example, a start of
	 * 1000 and an end of 1045 logs "addDepartmnt_bulk:45".
	 */
	public void addDepartmnt_bulk(ArrayList<DepartmentClass> deptmnt){
		TAG = "addDepartmnt_bulk:";
		Log.d(MODULE, TAG);
		long stime = System.currentTimeMillis();

		// Sized before the try, so a null list throws NullPointerException straight to the caller
		// instead of being logged.
		ContentValues[] cv_arr = new ContentValues[deptmnt.size()];
		SQLiteDatabase db = null;
		
		try {
			 db = this.getWritableDatabase();
			
			 for(int i=0;i<deptmnt.size();i++){
				 ContentValues values = new ContentValues();
					values.put("DepartmentID", deptmnt.get(i).getId());
					values.put("DepartmentName", deptmnt.get(i).getDeptName());
					values.put("CreatedBy", deptmnt.get(i).getCrtedBy());
					values.put("CreatedDate", deptmnt.get(i).getCrtedDate());
					values.put("ModifiedBy", deptmnt.get(i).getModiBy());
					values.put("ModifiedDate", deptmnt.get(i).getModiDate());
					values.put("DeletedBy", deptmnt.get(i).getDletedBy());
					values.put("DeletedDate", deptmnt.get(i).getDletedDate());
					values.put("DeletedFlag", deptmnt.get(i).getDletedFlag());
					
					cv_arr[i] = values;
			 }
			 // The count bulkInsert returns is dropped, so rows it skipped are not reported by
			 // this method.
			 bulkInsert(cv_arr);	
			 long etime = System.currentTimeMillis();
			  long ptime = etime - stime;
			  Log.d(MODULE, TAG+ptime);
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
	}
	
	// Inserts all rows in a single transaction and returns how many were added
	public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = getWritableDatabase();
        int rowsAdded = 0;
        // Rows are committed only when setTransactionSuccessful is reached; a SQLException in the
        // loop ends the transaction without it, rolling back every insert so far, yet the count
        // reached before the exception is still returned.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                long rowId = 0;
                rowId = db.insert("department", null, cv);
                // insert returns -1 for a row it could not write, so that row is skipped and not
                // counted; three rows where the second fails give 2.
                if (rowId <= 0) {
                    continue;
                }
                rowsAdded++;
            }
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Logged under whatever label the last-run method left in the static TAG.
            Log.w(TAG, ex);
        } finally {
            // Runs on every path, so the transaction is always closed, either committed or rolled
            // back.
            db.endTransaction();
        }
        return rowsAdded;
    }
	
	/**
	 * Inserts one department; the returned row id is ignored, so a rejected row leaves no log from
	 * this method.
	 */
	public void addDepartmnt(DepartmentClass deptmnt){
		TAG = "appDepartmnt";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		
		try {
			 db = this.getWritableDatabase();
			
			 ContentValues values = new ContentValues();
				values.put("DepartmentID", deptmnt.getId());
				values.put("DepartmentName", deptmnt.getDeptName());
				values.put("CreatedBy", deptmnt.getCrtedBy());
				values.put("CreatedDate", deptmnt.getCrtedDate());
				values.put("ModifiedBy", deptmnt.getModiBy());
				values.put("ModifiedDate", deptmnt.getModiDate());
				values.put("DeletedBy", deptmnt.getDletedBy());
				values.put("DeletedDate", deptmnt.getDletedDate());
				values.put("DeletedFlag", deptmnt.getDletedFlag());
				
				db.insert("department", null, values);
			 
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
	}
	
	/**
	 * Returns null when no row has this DepartmentID or when any step throws; if several rows
	 * share the id, each pass of the loop replaces deptmnt, so the last row the cursor returns
	 * wins.
	 */
	public DepartmentClass getDepartment(String deptId){
		TAG = "getDepartment";
		Log.d(MODULE, TAG);
		
		DepartmentClass deptmnt = null;
		String selectQuery;
		try {
			selectQuery = "SELECT  * FROM department where DepartmentID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			// The id is bound as an argument, not joined into the SQL text; String.valueOf turns a
			// null deptId into the text "null", which is then matched literally.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(deptId)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("DepartmentID"));
						String deptNm = cursor.getString(cursor.getColumnIndex("DepartmentName"));
						String  crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						
						deptmnt = new DepartmentClass(id, deptNm, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag);
					} while (cursor.moveToNext());
				}
			}
			// These closes are inside the try rather than a finally, so they run only when the
			// query and mapping finished without an exception.
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}
		return deptmnt;
	}
	
	/**
	 * Returns every row as a DepartmentClass in cursor order, but returns null rather than an
	 * empty list when the table is empty or the query fails, so callers must check for null.
	 */
	public ArrayList<DepartmentClass> getDeptmntList(){
		TAG = "getDeptmntList";
		Log.d(MODULE, TAG);
		
		ArrayList<DepartmentClass> deptmntList = null;
		SQLiteDatabase db = null;
		try {
			
			String selectQuery = "SELECT  * FROM department";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// The list is created only when rows exist, which is what makes an empty table come
			// back as null.
			if (cursor.getCount() > 0) {
				deptmntList = new ArrayList<DepartmentClass>();
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("DepartmentID"));
						String deptNm = cursor.getString(cursor.getColumnIndex("DepartmentName"));
						String  crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						
						DepartmentClass desg = new DepartmentClass(id, deptNm, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag);
						
						deptmntList.add(desg);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
		return deptmntList;
	}
	/**
	 * Same read as getDeptmntList but keeps only DepartmentID and DepartmentName in each
	 * CommonClass; it also returns null for an empty table or a failed query.
	 */
	public ArrayList<CommonClass> getDeptmntListForSpinner(){
		TAG = "getDeptmntListForSpinner";
		Log.d(MODULE, TAG);
		
		ArrayList<CommonClass> deptmntList = null;
		SQLiteDatabase db = null;
		try {
			
			String selectQuery = "SELECT * FROM department";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				deptmntList = new ArrayList<CommonClass>();
				if (cursor.moveToFirst()) {
					do {
						String id = cursor.getString(cursor.getColumnIndex("DepartmentID"));
						String deptNm = cursor.getString(cursor.getColumnIndex("DepartmentName"));
						
						CommonClass desg = new CommonClass(id, deptNm);
						
						deptmntList.add(desg);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
		return deptmntList;
	}
	/**
	 * Reports whether at least one department row has this id; any exception leaves the result
	 * false, the same as no match.
	 */
	public boolean isDeptmntAvailable(String deptmntId){
		// This method logs under the label "isCountryAvailable", as set here.
		TAG = "isCountryAvailable";
		Log.d(MODULE, TAG);

		boolean isAvail = false;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			String selectQuery = "SELECT  * FROM department where DepartmentID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(deptmntId)});
	
			int count = cursor.getCount();
			
			// A count of 0 gives false, and any positive count, such as 2 rows sharing the id,
			// gives true.
			isAvail = count > 0 ? true : false;
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}finally{
			// The cursor is closed in finally, so it is released even when getCount throws.
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				
			}
		}
		return isAvail;
	}
}
