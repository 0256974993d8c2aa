/*
 * Stores and reads job title records in the local SQLite table jobtitle, mapping each JobTTLClass
 * field to a column of matching meaning. Writers either insert rows directly or, through
 * addJobTTL_bulk and bulkInsert, update by JobTitleID and insert only where no row matched, inside
 * one transaction. Readers run SELECT queries and rebuild JobTTLClass objects, id and title pairs
 * for a spinner, or a presence check. Each method opens the database itself, closes it when done,
 * and writes its own label into the shared static TAG for logging; most failures are logged and
 * swallowed rather than thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.JobTTLClass;

import java.util.ArrayList;

public class AppJobTTLHelper extends DatabaseHelper{
	
/**
 * Shared by all instances and overwritten at the start of each method, so it holds the label of
 * whichever call ran last; log messages use it as a prefix.
 */
public static String TAG ="";
/**
 * Used as the log tag of every Log call except the warning in bulkInsert, which logs under TAG
 * instead.
 */
public static final String MODULE = "appJobTTLHelper";
	
	public AppJobTTLHelper(Context mContext) {
		super(mContext);
	}

	//addJobTTL
	public void addJobTTL(ArrayList<JobTTLClass> jobttl) {
		TAG = "appJobTTLList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		try{
		      db = this.getWritableDatabase();
		      
		      // Rows are inserted one at a time with no transaction; SQLiteDatabase.insert reports
		      // a failed row by returning -1 rather than throwing, so one bad row does not stop
		      // the rest, and an existing JobTitleID is never updated here.
		      for(int i =0; i< jobttl.size();i++){
		    	  ContentValues values = new ContentValues();
			      
			      values.put("JobTitleID", jobttl.get(i).getId());
			      values.put("JobTitle", jobttl.get(i).getJobttlName());				      
			      values.put("CreatedBy", jobttl.get(i).getCrtedBy());
			      values.put("CreatedDate", jobttl.get(i).getCrtedDate());
			      values.put("ModifiedBy", jobttl.get(i).getModiBy());
			      values.put("ModifiedDate", jobttl.get(i).getModiDate());
			      values.put("DeletedBy", jobttl.get(i).getDletedBy());
			      values.put("DeletedDate", jobttl.get(i).getDletedDate());
			      values.put("DeletedFlag", jobttl.get(i).getDletedFlag());
			              
			      db.insert("jobtitle", null, values);
		      }
			         
        }catch(Exception ex){
        	Log.e(MODULE, TAG+", Exception Occurs "+ex);
        } finally{
			try{
				// Any exception from close, including one when getWritableDatabase failed and db
				// is still null, is caught and logged here.
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
	/**
	 * Builds one ContentValues per item with the same columns as addJobTTL and hands the whole
	 * array to bulkInsert, so existing JobTitleIDs are updated instead of inserted again; the
	 * count bulkInsert returns is not used.
	 */
	public void addJobTTL_bulk(ArrayList<JobTTLClass> jobttl) {
		TAG = "addJobTTL_bulk:";
		Log.d(MODULE, TAG);
		
		long stime = System.currentTimeMillis();
		
		SQLiteDatabase db = null;
		// Sized from the list before the try block, so a null list throws here instead of being
		// logged.
		ContentValues[] cv_arr = new ContentValues[jobttl.size()];
		try{
		      db = this.getWritableDatabase();
		      
		      for(int i =0; i< jobttl.size();i++){
		    	  ContentValues values = new ContentValues();
			      
			      values.put("JobTitleID", jobttl.get(i).getId());
			      values.put("JobTitle", jobttl.get(i).getJobttlName());				      
			      values.put("CreatedBy", jobttl.get(i).getCrtedBy());
			      values.put("CreatedDate", jobttl.get(i).getCrtedDate());
			      values.put("ModifiedBy", jobttl.get(i).getModiBy());
			      values.put("ModifiedDate", jobttl.get(i).getModiDate());
			      values.put("DeletedBy", jobttl.get(i).getDletedBy());
			      values.put("DeletedDate", jobttl.get(i).getDletedDate());
			      values.put("DeletedFlag", jobttl.get(i).getDletedFlag());
			      
			      cv_arr[i] = values;
		      }
		      
		      bulkInsert(cv_arr);
		      
		      long etime = System.currentTimeMillis();
		      
		      // Elapsed milliseconds, logged right after the label: stime 1000 and etime 1042 log
		      // addJobTTL_bulk:42.
		      long ptime = etime - stime;
			         
		      Log.d(MODULE, TAG+ptime);
        }catch(Exception ex){
        	Log.e(MODULE, TAG+", Exception Occurs "+ex);
        } finally{
			try{
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
	  // Updates each row by JobTitleID and inserts it when no row was updated
	  public int bulkInsert(ContentValues[] values) {
		  	String selection = "JobTitleID=?";
		  	int rowsAdded = 0;
		  	SQLiteDatabase local_db = null;
		    local_db = this.getWritableDatabase();
		    // All updates and inserts share one transaction: if an SQLException occurs,
		    // setTransactionSuccessful is skipped and endTransaction rolls back every row written
		    // so far; exceptions of other types are not caught and propagate after endTransaction
		    // runs.
		    local_db.beginTransaction();
		    try {
		      for (ContentValues value : values) {
		        // Each value must carry JobTitleID; its string form keys the update, and the
		        // update also rewrites every other column of the matched row with the new values.
		        String[] selectionArgs = { value.getAsString("JobTitleID")};
		        int rows = local_db.update("jobtitle", value, selection, selectionArgs);
		        if (rows == 0) {
		          long rowId = local_db.insert("jobtitle", null, value);
		          // Only inserts are counted: for three values where one JobTitleID already
		          // exists, the update hits one row and two inserts succeed, so the method returns
		          // 2.
		          if (rowId > 0)
		            rowsAdded++;
		        }
		      }
		      local_db.setTransactionSuccessful();
		    } catch (SQLException e) {
		      Log.w(TAG, e);
		    } finally {
		      local_db.endTransaction();
		    }

		    return rowsAdded;
		  }
	/**
	 * Single-row counterpart of the list version: a plain insert with the same column mapping, so
	 * a repeated JobTitleID is not updated.
	 */
	public void addJobTTL(JobTTLClass jobttl) {
		TAG = "appJobTTL";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		try{
		      db = this.getWritableDatabase();
		      
		      ContentValues values = new ContentValues();
		      
		      values.put("JobTitleID", jobttl.getId());
		      values.put("JobTitle", jobttl.getJobttlName());				      
		      values.put("CreatedBy", jobttl.getCrtedBy());
		      values.put("CreatedDate", jobttl.getCrtedDate());
		      values.put("ModifiedBy", jobttl.getModiBy());
		      values.put("ModifiedDate", jobttl.getModiDate());
		      values.put("DeletedBy", jobttl.getDletedBy());
		      values.put("DeletedDate", jobttl.getDletedDate());
		      values.put("DeletedFlag", jobttl.getDletedFlag());
			           
		      db.insert("jobtitle", null, values);
        }catch(Exception ex){
        	Log.e(MODULE, TAG+", Exception Occurs "+ex);
        } finally{
			try{
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
	//getJobTTL
	public JobTTLClass getJobTTL(String jobTTLId) {
		TAG ="getJobTTL";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		JobTTLClass jobTTL = null;
		Cursor cursor = null;
		try{
			String selectQuery = "SELECT  * FROM jobtitle where JobTitleID = ?";
			
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
	        db = this.getWritableDatabase();
	        // String.valueOf on a null id yields the text null, so the query then looks for that
	        // literal value.
	        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobTTLId)});
	      
	        
	        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
	             // When several rows share the id, each pass overwrites jobTTL, so the last row
	             // the cursor returns wins; with no match jobTTL stays null.
	             do{
	                
	                String id = cursor.getString(cursor.getColumnIndex("JobTitleID"));
		            String jobTTLNm = cursor.getString(cursor.getColumnIndex("JobTitle"));				      
		            String crtdBy= cursor.getString(cursor.getColumnIndex("CreatedBy"));
		            String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
		            String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
		            String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
		            String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
		            String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
		            String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
	                
	                jobTTL = new JobTTLClass(id, jobTTLNm, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag);
	                
	             } while (cursor.moveToNext());
	        } 
	        if(cursor!=null)
		    {
	        	cursor.close();
		    }
			try{
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch(Exception ex){
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		} 
		
		// Null means either no matching row or a failure that was logged.
		return jobTTL;
	}
	
	//getAllJobTTL
	public ArrayList<JobTTLClass> getJobTTlList() {
		TAG ="getJobTTlList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		ArrayList<JobTTLClass> jobTTlList = null;
		Cursor cursor = null;
		try{
			String selectQuery = "SELECT  * FROM jobtitle";
			
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
	        db = this.getWritableDatabase();
	        cursor = db.rawQuery(selectQuery, null);        
	        
	        // The list is only created when the cursor has rows, so an empty table or a failed
	        // query returns null rather than an empty list; callers must check for null.
	        if (cursor.getCount() > 0) {
	        	jobTTlList = new ArrayList<JobTTLClass>();
	            if (cursor.moveToFirst()) {
		             do{
		                 String id = cursor.getString(cursor.getColumnIndex("JobTitleID"));
			             String jobTTLNm = cursor.getString(cursor.getColumnIndex("JobTitle"));				      
			             String crtdBy= cursor.getString(cursor.getColumnIndex("CreatedBy"));
			             String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
			             String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
			             String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
			             String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
			             String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
			             String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
		                
		                jobTTlList.add(new JobTTLClass(id, jobTTLNm, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag));
		                
		             } while (cursor.moveToNext());
	            }
	        } 
	        if(cursor!=null)
		    {
	        	cursor.close();
		    }
		} catch(Exception ex){
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		} finally{
			try{
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		return jobTTlList;
	}
	//getAllJobTTL for spinner
	public ArrayList<CommonClass> getJobTTlListForSpinner() {
		TAG ="getJobTTlListForSpinner";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		ArrayList<CommonClass> jobTTlList = null;
		Cursor cursor = null;
		try{
			String selectQuery = "SELECT  * FROM jobtitle";
			
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
	        db = this.getWritableDatabase();
	        cursor = db.rawQuery(selectQuery, null);        
	        
	        // As in getJobTTlList, an empty table yields null, not an empty list.
	        if (cursor.getCount() > 0) {
	        	jobTTlList = new ArrayList<CommonClass>();
	            if (cursor.moveToFirst()) {
		             do{
		            	 String id = cursor.getString(cursor.getColumnIndex("JobTitleID"));
		            	 String jobTTLNm = cursor.getString(cursor.getColumnIndex("JobTitle"));
		                
		            	 // Only the id and title are kept, passed to CommonClass in that order, so
		            	 // other columns such as DeletedFlag play no part in what the spinner
		            	 // shows.
		            	 jobTTlList.add(new CommonClass(id, jobTTLNm));
		                
		             } while (cursor.moveToNext());
	            }
	        } 
	        if(cursor!=null)
		    {
	        	cursor.close();
		    }
		} catch(Exception ex){
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		} finally{
			try{
				db.close();
			}catch(Exception ex)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		return jobTTlList;
	}
	//isJobTTLAvailable
		public boolean isJobTTLAvailable(String jobttlId) {
			TAG ="isJobTTLAvailable";
			Log.d(MODULE, TAG);
			SQLiteDatabase db = null;
			
			Cursor cursor = null;
			boolean isAvail = false;
			try{
				String selectQuery = "SELECT  * FROM jobtitle where JobTitleID = ?";
				
				Log.v(MODULE, TAG+" selectQuery "+selectQuery);
				
		        db = this.getWritableDatabase();
		        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobttlId)});        
		        
		        // Any number of matching rows counts as present; only the row count is read, never
		        // the columns.
		        if (cursor.getCount() > 0) {
		        	isAvail = true;
		        } else {
		        	isAvail = false;
		        }
			} catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			} finally{
		        if(cursor!=null)
			    {
		        	cursor.close();
			    }
				try{
					db.close();
				}catch(Exception ex)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+ex);
				}
			}
			// Returns false both when the id is absent and when the query threw, since the catch
			// leaves isAvail at its initial value.
			return isAvail;
		}
	
}
