/*
 * Stores and queries site visits in SQLite: a CompanyVisits row ties a RecordID to a CVId, and
 * CompanyVisitDetails rows share that CVId, each holding one arrival and one departure with
 * coordinates. siteVisitDetails and siteVisitDetailsOverwrite are the decision paths. They look up
 * ids with getCVId and getCVTId, check the latest detail row for the user in AppUtils.G_USERID
 * with the is... queries, then insert or update and return a two-digit status string. IsUpdated
 * flags mark rows for upload; getAllSiteVisitsList reads flagged visits,
 * SetUpdateFinishedCompanyVisitsData clears them, and addSiteVisits_bulk with bulkInsert merges
 * visits by CVId.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;

import java.util.ArrayList;
import java.util.UUID;

public class AppCompanyVisitsHelper extends DatabaseHelper
{
	/**
	 * Log tag passed as the first argument of nearly every Log call in this class; bulkInsert logs
	 * under TAG instead.
	 */
	public static final String MODULE               = "AppSiteVisitsHelper";
	/**
	 * Static, so it is shared by every instance and rewritten at the start of each method; a log
	 * line prints whatever method name it holds at that moment.
	 */
	public static String TAG                        = "";
	
	public AppCompanyVisitsHelper(Context mContext) 
	{
		super(mContext);
	}
	
	/**
	 * Insert Site Visits Information
	 * @param companyVisitClass
	 */
	public long InsertSiteVisits(CompanyVisits companyVisitClass)
	{
		long status;
		TAG                   = "InsertSiteVisits";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db     = this.getWritableDatabase();
					   
		ContentValues values  = new ContentValues();
		values.put("CVId", companyVisitClass.getCVId());
		// EntityID is always written as "6", whatever the visit object carries; the list queries
		// below filter on EntityID = 6.
		values.put("EntityID", "6");
		values.put("RecordID", companyVisitClass.getRecordID());
		values.put("CreatedDate", companyVisitClass.getCreatedDate());
		values.put("CreatedBy", companyVisitClass.getCreatedBy());
		values.put("ModifiedDate", companyVisitClass.getModifiedDate());
		values.put("ModifiedBy", companyVisitClass.getModifiedBy());				                
		// db.insert returns the new row id, or -1 when the insert fails, and that value goes back
		// to the caller unchanged; IsUpdated is not set by this overload.
		status                = db.insert("CompanyVisits", null, values);           // Insert Row				
		
		return status;
	}
	
	/********************************************************************************************************************************
	 * @function Used for insert the data into CompanyVisits table
	 * 
	 * @params InputParams
	 * 	   companyVisits - List of Company Visits
	 */
	public void addSiteVisits_bulk(ArrayList<CompanyVisits> companyVisits)
	{
		// Builds one ContentValues per visit, with EntityID again forced to "6", then hands the
		// whole array to bulkInsert, which merges by CVId in one transaction. The count bulkInsert
		// returns is discarded, and any exception is logged and not rethrown, so callers get no
		// result either way.
		TAG                   = "addSiteVisits_bulk:";
		Log.d(MODULE, TAG);
		
		// Performance Calculation [Initial Time]
		long stime = System.currentTimeMillis();

		/** Initialize Variables **/
		ContentValues values 	= null;
		// Sized to the list, so an empty list gives a zero-length array and bulkInsert runs an
		// empty transaction that changes nothing.
		ContentValues[] values_arr = new ContentValues[companyVisits.size()];
		SQLiteDatabase db     = null;

		try {
			
			// Kept in a variable only so the finally block can close it; bulkInsert calls
			// getWritableDatabase again for itself.
			db = this.getWritableDatabase();
			
			int i = 0;
			for(i=0;i<companyVisits.size();i++)
			{							                
				values = new ContentValues();
				values.put("CVId", companyVisits.get(i).getCVId());
				values.put("EntityID", "6");
				values.put("RecordID", companyVisits.get(i).getRecordID());
				values.put("CreatedDate", companyVisits.get(i).getCreatedDate());
				values.put("CreatedBy", companyVisits.get(i).getCreatedBy());
				values.put("ModifiedDate", companyVisits.get(i).getModifiedDate());
				values.put("ModifiedBy", companyVisits.get(i).getModifiedBy());
				
				values_arr[i] = values;
			}
			
			bulkInsert(values_arr);
			
			// Performance Calculation [Final Time]	
			long etime     = System.currentTimeMillis();
			// Elapsed milliseconds for building and merging, appended to the tag; for example a
			// start of 1000 and an end of 1250 logs "addSiteVisits_bulk:250".
			long ptime     = (etime - stime);
			Log.d(MODULE, TAG+ptime);
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			// Runs whether or not the merge threw; a failure while closing is only logged.
			try{ if(db != null) db.close(); }
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
	}

	/**
	 * BulkInsert: updates each row by CVId, inserts it when no row was updated
	 * @param values
	 * @return number of inserted rows
	 */
	public int bulkInsert(ContentValues[] values)
	{
		SQLiteDatabase db = this.getWritableDatabase(); // Open writable database
		// Counts inserts only: a row whose CVId already exists is overwritten by the update and is
		// not counted. Example: three rows where only the first CVId is already stored give one
		// update and two inserts, so the method returns 2.
		int rowsAdded = 0;
		String strWhere = "CVId=?";

		// All updates and inserts share this transaction; a thrown SQLException skips
		// setTransactionSuccessful, so endTransaction rolls back every row written so far.
		db.beginTransaction();
		try
		{
			int bulkSize = values.length;
			
			for (int i = 0; i < bulkSize; i++)
			{
				ContentValues cv = values[i];

				String where = strWhere;
				// Each row is keyed by its own CVId value, and the update writes every column it
				// carries onto the matching row.
				String[] whereArgs = new String[] { cv.getAsString("CVId") };
				int rows = db.update("CompanyVisits", cv, where, whereArgs);
				// Zero rows updated means no row has that CVId, so the same values are inserted
				// instead. db.insert reports failure as -1 rather than throwing, so such a row is
				// skipped without ending the batch.
				if (rows == 0)
				{
					if (db.insert("CompanyVisits", null, cv) > 0)
					{
						rowsAdded++;
					}
				}

			}
			db.setTransactionSuccessful();
		}
		catch (SQLException e)
		{
			// Reset to 0 to match the rollback that endTransaction will perform.
			rowsAdded = 0;
			// Logged under TAG, which holds the name set by whichever method ran last.
			Log.w(TAG, e);
		}
		finally
		{
			// Commits only if setTransactionSuccessful was reached, otherwise rolls back; nulling
			// db affects only this local reference.
			db.endTransaction();
			db = null;
		}

		return rowsAdded;
	}
	
	/**
	 * Insert Site Visit Details
	 * @param companyVisitClass
	 */
	public long InsertSiteVisits(CompanyVisitDetailsClass companyVisitClass, String strRecordId, int updateStatus)
	{
		long status;
		TAG                   = "InsertSiteVisits";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db     = this.getWritableDatabase();
					   
		ContentValues values  = new ContentValues();
		values.put("CVId", companyVisitClass.getCVId());
		// Creates the parent row for a details object: CVId comes from that object, RecordID from
		// the separate argument, and IsUpdated from updateStatus.
		values.put("EntityID", "6");
		values.put("RecordID", strRecordId);
		values.put("CreatedDate", companyVisitClass.getCreatedDate());
		values.put("CreatedBy", companyVisitClass.getCreatedBy());
		values.put("ModifiedDate", companyVisitClass.getModifiedDate());
		values.put("ModifiedBy", companyVisitClass.getModifiedBy());	
		values.put("IsUpdated", updateStatus);
		// Returns the row id or -1; siteVisitDetails inserts a detail row only when this is not
		// -1.
		status                = db.insert("CompanyVisits", null, values);           // Insert Row				
		
		return status;
	}
	
	/**
	 * Insert Site Visits Details Information
	 * @param visitDetailsClass
	 */
	public long InsertSiteVisitDetails(CompanyVisitDetailsClass visitDetailsClass, int updateStatus)
	{
		long status;
		TAG                   = "InsertSiteVisitDetails";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db     = this.getWritableDatabase();
					   
		ContentValues values  = new ContentValues();
		values.put("CVTId", visitDetailsClass.getCVTId());
		values.put("CVId", visitDetailsClass.getCVId());
		// Null coordinates and dates are stored as empty strings, not NULL. The date checks below
		// still treat them as absent because DATE() on an empty string gives NULL, but the
		// IFNULL(...,0) in the list queries does not replace them.
		values.put("ArrivalLatitude", (visitDetailsClass.getArrivalLatitude()==null) ? "" : visitDetailsClass.getArrivalLatitude());
		values.put("ArrivalLongitude", (visitDetailsClass.getArrivalLongitude()==null) ? "" : visitDetailsClass.getArrivalLongitude());
		values.put("SiteArrivalDate", (visitDetailsClass.getSiteArrivalDate()==null) ? "" : visitDetailsClass.getSiteArrivalDate());	
		values.put("LeftLatitude", (visitDetailsClass.getLeftLatitude()==null) ? "" : visitDetailsClass.getLeftLatitude());
		values.put("LeftLongitude", (visitDetailsClass.getLeftLongitude()==null) ? "" : visitDetailsClass.getLeftLongitude());
		values.put("SiteLeftDate", (visitDetailsClass.getSiteLeftDate()==null) ? "" : visitDetailsClass.getSiteLeftDate());	 
		values.put("CreatedDate", visitDetailsClass.getCreatedDate());
		values.put("CreatedBy", visitDetailsClass.getCreatedBy());
		values.put("ModifiedDate", visitDetailsClass.getModifiedDate());
		values.put("ModifiedBy", visitDetailsClass.getModifiedBy());
		values.put("IsUpdated", updateStatus);
		// Returns the row id or -1; siteVisitDetails retries once with a new random CVTId when it
		// sees -1.
		status                = db.insert("CompanyVisitDetails", null, values);           // Insert Row				
		
		return status;
	}
	
	/**
	 * Update Site Visits Details Arrival Date
	 * @param visitDetailsClass
	 */
	public long UpdateArrivalSiteVisit(CompanyVisitDetailsClass visitDetailsClass)
	{
		// Stays -1 only when an exception is caught; otherwise it becomes the number of rows
		// updated, which is 0 when no row matches both ids.
		long status = -1;
		TAG         = "UpdateArrivalSiteVisit";
		Log.d(MODULE, TAG);
		
		try
		{
			SQLiteDatabase db   = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("ArrivalLatitude", visitDetailsClass.getArrivalLatitude());
			values.put("ArrivalLongitude", visitDetailsClass.getArrivalLongitude());
			values.put("SiteArrivalDate", visitDetailsClass.getSiteArrivalDate());
			values.put("ModifiedDate", visitDetailsClass.getModifiedDate());
			values.put("ModifiedBy", visitDetailsClass.getModifiedBy());
			// Editing the arrival always marks the row as pending upload, while
			// UpdateLeftSiteVisit takes the flag from its caller.
			values.put("IsUpdated", 1);
			
			// Both CVTId and CVId must match; String.valueOf turns a null id into the text "null".
			status = db.update("CompanyVisitDetails", values, "CVTId = ? AND CVId = ?",
					new String[] { String.valueOf(visitDetailsClass.getCVTId()), String.valueOf(visitDetailsClass.getCVId()) });
			
			try{ if(db != null) db.close(); }
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return status;
	}
	
	/**
	 * Update Site Visits Details Left Date
	 * @param visitDetailsClass
	 */
	public long UpdateLeftSiteVisit(CompanyVisitDetailsClass visitDetailsClass, int updateStatus)
	{
		long status = -1;
		TAG         = "UpdateLeftSiteVisit";
		Log.d(MODULE, TAG);
		
		try
		{
			SQLiteDatabase db   = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			// Writes only the departure columns and the modify fields; the arrival columns keep
			// their stored values.
			values.put("LeftLatitude", visitDetailsClass.getLeftLatitude());
			values.put("LeftLongitude", visitDetailsClass.getLeftLongitude());
			values.put("SiteLeftDate", visitDetailsClass.getSiteLeftDate());
			values.put("ModifiedDate", visitDetailsClass.getModifiedDate());
			values.put("ModifiedBy", visitDetailsClass.getModifiedBy());
			values.put("IsUpdated", updateStatus);
			
			// Same two-id match as UpdateArrivalSiteVisit, with -1 only when an exception was
			// caught and otherwise a row count.
			status = db.update("CompanyVisitDetails", values, "CVTId = ? AND CVId = ?",
					new String[] { String.valueOf(visitDetailsClass.getCVTId()), String.valueOf(visitDetailsClass.getCVId()) });
			
			try{ if(db != null) db.close(); }
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return status;
	}
	
	/**
	 * UpdateSiteVisitOnEdit
	 * @param siteVisitsId
	 * @param arrivalDate
	 * @param leftDate
	 * @param modifiedDate
	 * @param StatusCode
	 */
	public long UpdateSiteVisitOnEdit(String siteVisitsId, String arrivalDate, String leftDate, String modifiedDate,String StatusCode)
	{
		long status = -1;
		TAG         = "UpdateSiteVisitOnEdit";
		Log.d(MODULE, TAG);
		
		try
		{
			SQLiteDatabase db   = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("SiteArrivalDate", arrivalDate);
			values.put("SiteLeftDate", leftDate);
			values.put("ModifiedDate", modifiedDate);
			// ModifiedBy comes from AppUtils.G_USERID, not from the caller.
			values.put("ModifiedBy", AppUtils.G_USERID);
			// StatusCode "01" clears IsUpdated and any other code sets it to 1. A null StatusCode
			// throws inside the try, which is logged, and -1 is returned without an update.
			if(StatusCode.equals("01"))
			{
				values.put("IsUpdated", 0);
			}
			else
			{
				values.put("IsUpdated", 1);	
			}
							
			// Matches on CVTId alone, so the parent CVId is not needed for an edit.
			status = db.update("CompanyVisitDetails", values, "CVTId = ?", new String[] { String.valueOf(siteVisitsId) });
			
			try{ if(db != null) db.close(); }
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return status;
	}
	
	/**
	 * Return Site Visits Information by TaskId
	 * @param recordId
	 * @param cvtId
	 * @return
	 */
	public CompanyVisitDetailsClass getCompanyVisitDetails(String recordId, String cvtId)
	{
		CompanyVisitDetailsClass visitDetailsClass  = null;
		TAG               = "getCompanyVisitDetails";
		Log.d(MODULE, TAG);
		
		try
		{
			/** Select Query **/
			String selectQuery  = "SELECT t1.EntityId, t1.RecordId AS TaskId, t2.CVTId AS SiteVisitID, " +
			                      "t2.CVTId, t2.CVId, t2.CreatedDate, t2.CreatedBy, t2.ModifiedDate, t2.ModifiedBy, " +
			                      "IFNULL(t2.ArrivalLatitude,0) AS ArrivalLatitude, IFNULL(t2.ArrivalLongitude,0) AS ArrivalLongitude, " +
								  "t2.SiteArrivalDate, IFNULL(t2.LeftLatitude,0) AS LeftLatitude, " +
			                      "IFNULL(t2.LeftLongitude,0) AS LeftLongitude, t2.SiteLeftDate, " +
								  "IFNULL(t3.TaskTitle,'') AS TaskName, t4.UserID, " +
								  "(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END))  " +
								  "AS CreatedUserName, IFNULL(t5.UserTypeName,'') AS CreatedUserType " +
			                      "FROM CompanyVisits t1 " +
								  "INNER JOIN CompanyVisitDetails t2 ON t1.CVId = t2.CVId " +
								  "INNER JOIN Task t3 ON t1.RecordId = t3.TaskId AND t3.IsDeleted = 0 " +
								  "LEFT OUTER JOIN User t4 ON t2.CreatedBy = t4.UserID " +
								  "LEFT OUTER JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID " +
								  "WHERE t1.RecordId = ? AND t2.CVTId = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db   = this.getWritableDatabase();
			Cursor cursor       = db.rawQuery(selectQuery, new String[] { String.valueOf(recordId), String.valueOf(cvtId) });
			
			// Only the first matching row is read; with no match visitDetailsClass stays null.
			// Missing coordinates come back as the text "0" through IFNULL.
			if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
			{
				String CVTId     						= cursor.getString(cursor.getColumnIndex("CVTId"));
				String CVId     					        = cursor.getString(cursor.getColumnIndex("CVId"));
				String ArrivalLatitude   					= cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
				String ArrivalLongitude						= cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
				String SiteArrivalDate						= cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				String LeftLatitude     					= cursor.getString(cursor.getColumnIndex("LeftLatitude"));
				String LeftLongitude     					= cursor.getString(cursor.getColumnIndex("LeftLongitude"));
				String SiteLeftDate     					= cursor.getString(cursor.getColumnIndex("SiteLeftDate"));	
				String CreatedDate						    = cursor.getString(cursor.getColumnIndex("CreatedDate"));
				String CreatedBy					        = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				String ModifiedDate						    = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
				String ModifiedBy							= cursor.getString(cursor.getColumnIndex("ModifiedBy"));
				
				visitDetailsClass                           = new CompanyVisitDetailsClass(CVTId, CVId, ArrivalLatitude, ArrivalLongitude, SiteArrivalDate, LeftLatitude,
						                                                                   LeftLongitude, SiteLeftDate, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy);
			}
			
			try
			{
				// The cursor is closed before the database; with no match both are still closed
				// here.
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return visitDetailsClass;
	}
	

	/*************************************************************************************
	 * @function getSiteVisitsList
	 * 
	 * @params InputParams
	 * 		recordId - Task Id
	 * 
	 * @return OutputParams
	 * 		siteVisitsList - ArrayList Of Site Visits, null when none found
	 ************************************************************************************/
	public ArrayList<JobSiteVisitsClass> getSiteVisitsList(String recordId)
	{
		ArrayList<JobSiteVisitsClass> siteVisitsList   = null;
		// Logs from this method carry the label getCompanyVisitDetailsList.
		TAG                 = "getCompanyVisitDetailsList";
		Log.d(MODULE, TAG);
		
		try
		{
			/** Build Query **/
			/** Select Query **/
			String selectQuery  = "SELECT t1.EntityId, t1.RecordId AS TaskId, t2.CVTId AS SiteVisitID, " +
                    "IFNULL(t2.ArrivalLatitude,0) AS ArrivalLatitude, IFNULL(t2.ArrivalLongitude,0) AS ArrivalLongitude, " +
					"t2.SiteArrivalDate, IFNULL(t2.LeftLatitude,0) AS LeftLatitude, " +
                    "IFNULL(t2.LeftLongitude,0) AS LeftLongitude, t2.SiteLeftDate, " +
					"IFNULL(t3.TaskTitle,'') AS TaskName, t4.UserID, " +
					"(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END))  " +
					"AS CreatedUserName, IFNULL(t5.UserTypeName,'') AS CreatedUserType " +
                    "FROM CompanyVisits t1 " +
					"INNER JOIN CompanyVisitDetails t2 ON t1.CVId = t2.CVId " +
					"INNER JOIN Task t3 ON t1.RecordId = t3.TaskId AND t3.IsDeleted = 0 " +
					"LEFT OUTER JOIN allusers t4 ON t2.CreatedBy = t4.UserID " +
					"LEFT OUTER JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID " +
					"WHERE t1.EntityID = 6 AND t1.RecordId = ? ORDER BY (t2.ModifiedDate || t2.SiteArrivalDate) DESC";            
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db   = this.getWritableDatabase();
			Cursor cursor       = db.rawQuery(selectQuery, new String[] { String.valueOf(recordId) });
			
			// The list is created only when rows exist, so no match returns null rather than an
			// empty list, and callers must check for null.
			if(cursor != null && cursor.getCount() > 0)
			{
				siteVisitsList = new ArrayList<JobSiteVisitsClass>();
				if (cursor.moveToFirst()) 
				{
					do 
					{
						JobSiteVisitsClass objSiteVisitsClass    = new JobSiteVisitsClass();
						objSiteVisitsClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
						objSiteVisitsClass.setTaskName(cursor.getString(cursor.getColumnIndex("TaskName")));
						// Read by the name "EntityID" although the query selects t1.EntityId;
						// SQLite column names ignore case, so getColumnIndex still finds it.
						objSiteVisitsClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
						objSiteVisitsClass.setSiteVisitId(cursor.getString(cursor.getColumnIndex("SiteVisitID")));
						objSiteVisitsClass.setSiteArrivalDate(cursor.getString(cursor.getColumnIndex("SiteArrivalDate")));
						objSiteVisitsClass.setCreatedUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
						objSiteVisitsClass.setCreatedUserType(cursor.getString(cursor.getColumnIndex("CreatedUserType")));
						objSiteVisitsClass.setSiteLeftDate(cursor.getString(cursor.getColumnIndex("SiteLeftDate")));
						objSiteVisitsClass.setArrivalLatitude(cursor.getString(cursor.getColumnIndex("ArrivalLatitude")));
						objSiteVisitsClass.setArrivalLongitude(cursor.getString(cursor.getColumnIndex("ArrivalLongitude")));
						objSiteVisitsClass.setLeftLatitude(cursor.getString(cursor.getColumnIndex("LeftLatitude")));
						objSiteVisitsClass.setLeftLongitude(cursor.getString(cursor.getColumnIndex("LeftLongitude")));						
						/** Add to List **/
						siteVisitsList.add(objSiteVisitsClass);
					}
					while (cursor.moveToNext());
				}
				
				try
				{
					if(cursor != null)cursor.close();
					try{ if(db != null){ db.close(); db = null; } }
					catch(Exception e)
					{
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return siteVisitsList;
	}
	
	
	/**
	 * Job Available
	 * @param jobId
	 * @return
	 */
	public boolean isJobAvailable(String jobId)
	{
		boolean isAvail = false;
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		TAG 					= "isJobAvailable";
		Log.d(MODULE, TAG);
		
		try
		{
			String selectQuery  = "SELECT  * FROM Job WHERE JobId = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(jobId) });
			// Existence test by row count: any row with that JobId gives true, and a query failure
			// is logged and gives false.
			int count   = cursor.getCount();
		
			if(count > 0) 
				isAvail = true;
			else
				isAvail = false;
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isCVIdAvailable
	 * @param RecordID
	 * @return
	 */
	public boolean isCVIdAvailable(String RecordID)
	{
		boolean isAvail = false;
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		TAG 					= "isCVIdAvailable";
		Log.d(MODULE, TAG);
		
		try
		{
			// Filters on RecordID, not CVId: true when any CompanyVisits row is tied to the
			// record, false on no row or on any failure.
			String selectQuery  = "SELECT * FROM CompanyVisits WHERE RecordID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID) });
			int count   = cursor.getCount();
		
			if(count > 0) 
				isAvail = true;
			else
				isAvail = false;
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isCVIdAvailableByCVId
	 * @param CVId
	 * @return
	 */
	public boolean isCVIdAvailableByCVId(String CVId)
	{
		boolean isAvail = false;
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		TAG 					= "isCVIdAvailableByCVId";
		Log.d(MODULE, TAG);
		
		try
		{
			// Same count test keyed by CVId; any failure also yields false.
			String selectQuery  = "SELECT * FROM CompanyVisits WHERE CVId = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(CVId) });
			int count   = cursor.getCount();
		
			if(count > 0) 
				isAvail = true;
			else
				isAvail = false;
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isArriveLeftDataAvailable
	 * @param RecordID
	 * @return
	 */
	public boolean isArriveLeftDataAvailable(String RecordID)
	{
		TAG 					= "isArriveLeftDataAvailable";
		Log.d(MODULE, TAG);
		
		boolean isAvail = false;
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		try
		{
			// Looks only at the detail row with the highest rowid among this record's rows created
			// by AppUtils.G_USERID. SUBSTR takes 10 characters from the 6th (1-based), and
			// DATE(...,'unixepoch') reads them as seconds since 1970 and returns YYYY-MM-DD; an
			// empty or NULL column gives NULL.
			String selectQuery  = "SELECT t1.rowid, t1.CVTId,DATE(SUBSTR(t1.SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(t1.SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate FROM CompanyVisitDetails AS t1 " +
		            "INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId " +
			        "WHERE t2.RecordID = ? AND t1.CreatedBy = ? ORDER BY t1.rowid DESC LIMIT 1";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID), String.valueOf(AppUtils.G_USERID) });
			
			if(cursor != null)
			{
				if(cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					String strSiteLeftDate  = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
					String strSiteArrivalDate  = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
					
					// True only when both dates decode; no row, or either date missing, gives
					// false.
					if(strSiteArrivalDate != null && !strSiteArrivalDate.equals("") &&
					   strSiteLeftDate != null && !strSiteLeftDate.equals(""))
						isAvail = true;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isSiteLeftDataAvailable
	 * @param RecordID
	 * @return
	 */
	public boolean isSiteLeftDataAvailable(String RecordID)
	{
		TAG = "isSiteLeftDataAvailable";
		Log.d(MODULE, TAG);
		
		// Starts true, so a record with no detail rows for this user counts as having no open
		// visit.
		boolean isAvail = true;
		
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		try
		{
			String selectQuery  = "SELECT t1.rowid, t1.CVTId,DATE(SUBSTR(t1.SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(t1.SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate FROM CompanyVisitDetails AS t1 " +
		            "INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId " +
			        "WHERE t2.RecordID = ? AND t1.CreatedBy = ? ORDER BY t1.rowid DESC LIMIT 1";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID), String.valueOf(AppUtils.G_USERID) });
			
			if(cursor != null)
			{
				if(cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					String strSiteLeftDate  = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
					String strSiteArrivalDate  = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
					
					// An open visit, one with an arrival date but no departure date, turns the
					// result false.
					if(strSiteArrivalDate != null && !strSiteArrivalDate.equals("") && (strSiteLeftDate == null || strSiteLeftDate.equals("")))
						isAvail = false;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			// A failure is reported as an open visit, so siteVisitDetails takes its open-visit
			// path and does not insert a new detail row.
			isAvail = false;
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isSiteLeftDataAvailableByCVTId
	 * @param CVTId
	 * @return
	 */
	public boolean isSiteLeftDataAvailableByCVTId(String CVTId)
	{
		TAG = "isSiteLeftDataAvailableByCVTId";
		Log.d(MODULE, TAG);
		
		boolean isAvail = false;
		
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		try
		{
			// Checks a single detail row by CVTId, limited to rows created by AppUtils.G_USERID;
			// true means that visit has an arrival date and no departure date yet.
			String selectQuery  = "SELECT DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate FROM CompanyVisitDetails " +
			        "WHERE CVTId = ? AND CreatedBy = ?";
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(CVTId), String.valueOf(AppUtils.G_USERID) });
			
			if(cursor != null)
			{
				if(cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					String strSiteLeftDate  = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
					String strSiteArrivalDate  = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
					
					if(strSiteArrivalDate != null && !strSiteArrivalDate.equals("") && (strSiteLeftDate == null || strSiteLeftDate.equals("")))
						isAvail = true;
				}
				else
				{
					isAvail = false;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/**
	 * isSiteLeftDataAvailableByCVTId_PrevDate
	 * @param CVTId
	 * @return
	 */
	public boolean isSiteLeftDataAvailableByCVTId_PrevDate(String CVTId)
	{
		TAG = "isSiteLeftDataAvailableByCVTId_PrevDate";
		Log.d(MODULE, TAG);
		
		boolean isAvail = false;
		
		Cursor cursor   = null;
		SQLiteDatabase db = null;
		try
		{
			// Same open-visit test, but the row counts only if its arrival date is before
			// DATE('now'). Both sides are UTC dates in YYYY-MM-DD form, which sort as text in date
			// order.
			String selectQuery  = "SELECT DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, DATE(SUBSTR(SiteLeftDate, 6, 10), 'unixepoch') " +
					"AS SiteLeftDate FROM CompanyVisitDetails WHERE DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') < DATE ('now') " +
			        "AND CVTId = ? AND CreatedBy = ?";
			
			db          = this.getWritableDatabase();		
			cursor      = db.rawQuery(selectQuery, new String[] { String.valueOf(CVTId), String.valueOf(AppUtils.G_USERID) });
			
			if(cursor != null)
			{
				if(cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					String strSiteLeftDate  = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
					String strSiteArrivalDate  = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
					
					if(strSiteArrivalDate != null && !strSiteArrivalDate.equals("") && (strSiteLeftDate == null || strSiteLeftDate.equals("")))
						isAvail = true;
				}
				else
				{
					isAvail = false;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				if(cursor != null)cursor.close();
				try{ if(db != null){ db.close(); db = null; } }
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		return isAvail;
	}
	
	/*************************************************************************************
	 * @function Used for get the CVId for selected Record Id
	 * 
	 * @params InputParams
	 * 		Current RecordId
	 * 
	 * @return OutputParams
	 * 		CVId
	 * 
	 *************************************************************************************/	
	public String getCVId(String RecordID)
	{
		TAG = "getCVId";
		Log.d(MODULE, TAG);
		
		String CVId = null;

		try
		{
			// With several parent rows for one RecordID, the first row the cursor returns wins,
			// since the query has no ORDER BY. No row or any error returns null, which
			// siteVisitDetails takes as the signal to create a new parent visit.
			String selectQuery  = "SELECT CVId FROM CompanyVisits WHERE RecordID = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db 		= this.getWritableDatabase();
			Cursor cursor 			= db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID) });
			
			if(cursor != null && cursor.getCount() > 0) 
			{
				if (cursor.moveToFirst()) 
				{  
					CVId          	= cursor.getString(cursor.getColumnIndex("CVId"));  
				}
				
				try
				{
					if(cursor != null)cursor.close();
					try{ if(db != null){ db.close(); db = null; } }
					catch(Exception e)
					{
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return CVId;
	}

    /**
     * Return the CVId of the Site Visit for the Record Id
     * @param RecordID
     * @return
     */
    public String isSiteVisitAvailable(String RecordID)
    {
        // Same query and result as getCVId, logged under the getCVId tag: the CVId string or null,
        // not a boolean.
        TAG                  = "getCVId";
        Log.d(MODULE, TAG);

        String CVId = null;
        try
        {
            String selectQuery  = "SELECT CVId FROM CompanyVisits WHERE RecordID = ?";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            SQLiteDatabase db 	    = this.getWritableDatabase();
            Cursor cursor 			= db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID) });

            if(cursor != null && cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    CVId          	= cursor.getString(cursor.getColumnIndex("CVId"));
                }

                try
                {
                    if(cursor != null)cursor.close();
                    try{ if(db != null){ db.close(); db = null; } }
                    catch(Exception e)
                    {
                        Log.e(MODULE, TAG+", Exception Occurs "+e);
                    }
                }
                catch(Exception e)
                {
                    Log.e(MODULE, TAG+", Exception Occurs "+e);
                }
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs "+e);
        }

        return CVId;
    }
	
	/*************************************************************************************
	 * @function Used for get the latest CVTId of the current user for selected Record Id
	 * 
	 * @params InputParams
	 * 		Current RecordId
	 * 
	 * @return OutputParams
	 * 		CVTId
	 * 
	 *************************************************************************************/	
	public String getCVTId(String RecordID)
	{
		TAG = "getCVTId";
		Log.d(MODULE, TAG);
		
		String CVTId = null;

		try
		{
			// Takes the CVTId from the detail row with the highest rowid among this record's rows
			// created by AppUtils.G_USERID. Rows from other users are ignored, so null can come
			// back even when the record has visits.
			String selectQuery  = "SELECT t1.rowid, t1.CVTId FROM CompanyVisitDetails AS t1 " +
		                          "INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId " +
		                          "WHERE t2.RecordID = ? AND t1.CreatedBy = ? ORDER BY t1.rowid DESC LIMIT 1";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db 		= this.getWritableDatabase();
			Cursor cursor 			= db.rawQuery(selectQuery, new String[] { String.valueOf(RecordID), String.valueOf(AppUtils.G_USERID) });
			
			if(cursor != null && cursor.getCount() > 0) 
			{
				if (cursor.moveToFirst()) 
				{  
					CVTId          	= cursor.getString(cursor.getColumnIndex("CVTId"));  
				}
				
				try
				{
					if(cursor != null)cursor.close();
					try{ if(db != null){ db.close(); db = null; } }
					catch(Exception e)
					{
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return CVTId;
	}
	
	/**
	 * Return the CVTId when it exists in Site Visit Details
	 * @param CVTId
	 * @return CVTId
	 */
	public String isCVTIdAvailable(String CVTId)
	{
		String strResult            = null;
		TAG                         = "getCVTId";
		Log.d(MODULE, TAG);
		
		try
		{
			// Echoes the id back when a detail row has it and otherwise returns null; it logs
			// under the getCVTId tag.
			String selectQuery  = "SELECT CVTId FROM CompanyVisitDetails WHERE CVTId = ?";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db 	= this.getWritableDatabase();
			Cursor cursor 		= db.rawQuery(selectQuery, new String[] { String.valueOf(CVTId) });
			
			if(cursor != null && cursor.getCount() > 0) 
			{
				if (cursor.moveToFirst()) 
				{  
					strResult           = cursor.getString(cursor.getColumnIndex("CVTId"));  
				}
				
				try
				{
					if(cursor != null)cursor.close();
					try{ if(db != null){ db.close(); db = null; } }
					catch(Exception e)
					{
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}	
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return strResult;
	}
	
	/**
	 * Insert/Update Site Visits Details in to Table
	 * @param strRecordId
	 * @param visitDetailsClass
	 * @param updateStatus
	 * @return
	 */
	public String siteVisitDetails(String strRecordId, CompanyVisitDetailsClass visitDetailsClass, int updateStatus)
	{
		// Codes set in this method: "01" when a row was written or updated, "07" from the
		// date-combination branches, "09" when the latest visit already has both dates, "10" when
		// the open visit arrived before today, and the starting "08" when no branch sets another
		// code, for example after failed inserts.
		String MessageDescription      = "08";
		
		// The lookup order matters: CVId decides whether a parent visit must be created, and only
		// then is the user's latest CVTId fetched.
		String CVId           		   = getCVId(strRecordId);
		
		if(CVId != null)
		{
			String CVTId           = getCVTId(strRecordId);
			
			if(CVTId != null)
			{	
				visitDetailsClass.setCVId(CVId);
				visitDetailsClass.setCVTId(CVTId);
				if(isSiteLeftDataAvailable(strRecordId))                                                      // If the latest visit is not left open
				{
					// Reached when the latest row is not open. If it already has both dates the
					// result is "09" and nothing is inserted, so a new arrival is inserted only
					// when that latest row has no decodable arrival date.
					if(isArriveLeftDataAvailable(strRecordId))
					{
						MessageDescription    = "09";
					}
					else if(visitDetailsClass.getSiteArrivalDate() != null)
					{
						// The first insert reuses the CVTId from getCVTId; if it returns -1, a
						// random CVTId is set and the insert is tried once more.
						if(InsertSiteVisitDetails(visitDetailsClass, updateStatus) != -1)                                   // Insert New Site Visit
						{
							MessageDescription    = "01";                                                    // Success MSG
						}
						else
						{
							UUID UUCVTId          = UUID.randomUUID();                                       // Generate GUID Input for Next Entry
							visitDetailsClass.setCVTId(UUCVTId.toString());			
							
							if(InsertSiteVisitDetails(visitDetailsClass, updateStatus) != -1)
							{
								MessageDescription    = "01";                                                // Success MSG
							}
						}
					}
					else
					{
						MessageDescription        = "07";                                                    // Arrival Date Null
					}
				}
				else if(visitDetailsClass.getSiteArrivalDate() != null && visitDetailsClass.getSiteLeftDate() == null) // Arrival given while the latest visit is still open
				{
					MessageDescription        = "07";                                                        // Left DateTime Null
				}
				else if(isSiteLeftDataAvailableByCVTId_PrevDate(CVTId))                                    // If the open visit arrived on a previous date
				{
					// The earlier-day check runs before the departure update, so an open visit
					// whose arrival is on an earlier UTC day is never closed here and gives "10".
					MessageDescription        = "10";
				}
				else if(isSiteLeftDataAvailableByCVTId(CVTId))                                               // If the visit is still open
				{
					// UpdateLeftSiteVisit returns a row count, so an update that matched 0 rows
					// still gives "01"; only a caught exception (-1) leaves "08".
					if(UpdateLeftSiteVisit(visitDetailsClass, updateStatus) != -1)                                       // Update Site Left Date
					{
						MessageDescription    = "01";                                                    // Success MSG
					}
				}
				else
				{
					MessageDescription        = "07";
				}
			}
			else
			{
				// No detail row from this user exists for the record, so a new one with a random
				// CVTId is added under the existing CVId, with no date checks.
				UUID UUCVTId          = UUID.randomUUID();                                         // Generate GUID Input for Next Entry
				visitDetailsClass.setCVId(CVId);
				visitDetailsClass.setCVTId(UUCVTId.toString());
				if(InsertSiteVisitDetails(visitDetailsClass, updateStatus) != -1)                                   // Insert New Site Visit
				{
					MessageDescription    = "01";                                                    // Success MSG
				}
			}
		}
		else
		{
			// No parent visit exists yet, so fresh random ids are made for both the parent and the
			// detail row, and the parent row is inserted first.
			UUID UUCVId               = UUID.randomUUID();                                         // Generate GUID Input for Next Entry
			UUID UUCVTId              = UUID.randomUUID();                                         // Generate GUID Input for Next Entry
			visitDetailsClass.setCVId(UUCVId.toString());
			visitDetailsClass.setCVTId(UUCVTId.toString());
			
			if(InsertSiteVisits(visitDetailsClass, strRecordId, updateStatus) != -1)                                            // Insert Site Visits
			{
				// The new CVId has no detail rows, so the query finds none and this returns true
				// unless it throws; on false the parent row stays inserted and "08" is returned.
				if(isSiteLeftDataAvailable(strRecordId))                                                               // If the latest visit is not left open
				{
					if(visitDetailsClass.getSiteArrivalDate() != null)
					{
						if(InsertSiteVisitDetails(visitDetailsClass, updateStatus) != -1)                                   // Insert New Site Visit
						{
							MessageDescription        = "01";                                                // Success MSG
						}
						else
						{
							visitDetailsClass.setCVTId(UUCVTId.toString());			
							if(InsertSiteVisitDetails(visitDetailsClass, updateStatus) != -1)
							{
								MessageDescription    = "01";                                                // Success MSG
							}
						}
					}
					else
					{
						MessageDescription        = "07";                                                    // Arrival Date Null
					}
				}
			}
		}	
		
		return MessageDescription;
	}
	
	/**
	 * Update Site Visit Details Table
	 * @param visitDetailsClass
	 * @param overwrite
	 * @return
	 */
	public String siteVisitDetailsOverwrite(CompanyVisitDetailsClass visitDetailsClass, String overwrite, String strRecordId, int updateStatus)
	{
		String MessageDescription      = "08";
		
		String CVId                    = "";
		String CVTId                   = "";
		
		// Ids carried on the object take priority; a null or empty id falls back to the record's
		// CVId or the user's latest CVTId, and either lookup may itself return null.
		if(visitDetailsClass.getCVId() != null && !visitDetailsClass.getCVId().equals(""))
			CVId = visitDetailsClass.getCVId();
		
		if(visitDetailsClass.getCVTId() != null && !visitDetailsClass.getCVTId().equals(""))
			CVTId = visitDetailsClass.getCVTId();
		
		if(CVId.equals(""))
			CVId = getCVId(strRecordId);
		
		if(CVTId.equals(""))
			CVTId = getCVTId(strRecordId);
		
		// overwrite must be non-null. Only "Y" updates the arrival data; any other value returns
		// "08" without touching the database.
		if(overwrite.equals("Y"))                                         // Update 
		{
			visitDetailsClass.setCVId(CVId);
			visitDetailsClass.setCVTId(CVTId);
			// UpdateArrivalSiteVisit gives -1 only on an exception, so an update that matched no
			// row still returns "01".
			if(UpdateArrivalSiteVisit(visitDetailsClass) != -1)
			{
				MessageDescription    = "01";                                                // Success MSG
			}
		}

		return MessageDescription;
	}	
	
	/*********************************************************************************
	 * @function getAllSiteVisitsList
	 * 
	 * @return OutputParams
	 * 		siteVisitsList - ArrayList Of Company Visits not yet synced (IsUpdated = 1)
	 ********************************************************************************/
	public ArrayList<CompanyVisits> getAllSiteVisitsList()
	{
		// Starts empty, so unlike getSiteVisitsList this returns an empty list, not null, when no
		// rows are pending.
		ArrayList<CompanyVisits> siteVisitsList    = new ArrayList<CompanyVisits>();
		TAG                                        = "getAllSiteVisitsList";
		Log.d(MODULE, TAG);
		
		try
		{
			// Selects visits flagged IsUpdated = 1; SetUpdateFinishedCompanyVisitsData later sets
			// the flag to 0 for the visits passed to it.
			String selectQuery                     = "SELECT * FROM CompanyVisits WHERE IsUpdated = 1";
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			
			SQLiteDatabase db                      = this.getWritableDatabase();
			Cursor cursor                          = db.rawQuery(selectQuery, null);
			
			if(cursor != null && cursor.getCount() > 0)
			{
				if (cursor.moveToFirst()) 
				{
					do 
					{
						CompanyVisits companyVisits   = new CompanyVisits();
						companyVisits.setCVId(cursor.getString(cursor.getColumnIndex("CVId")));
						companyVisits.setEntityID(cursor.getString(cursor.getColumnIndex("EntityID")));
						companyVisits.setRecordID(cursor.getString(cursor.getColumnIndex("RecordID")));
						companyVisits.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						companyVisits.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						companyVisits.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
						companyVisits.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
												
						/** Add to List **/
						siteVisitsList.add(companyVisits);
					}
					while (cursor.moveToNext());
				}
				
				try
				{
					if(cursor != null)cursor.close();
					try{ if(db != null){ db.close(); db = null; } }
					catch(Exception e)
					{
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
				catch(Exception e)
				{
					Log.e(MODULE, TAG+", Exception Occurs "+e);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return siteVisitsList;
	}

	/**
	 * Update SetUpdateFinishedCompanyVisitsData: marks only the uploaded visits as synced
	 * @param uploadedList
	 * @return
	 */
	public long SetUpdateFinishedCompanyVisitsData(ArrayList<CompanyVisits> uploadedList)
	{
		long status = -1;
		TAG         = "SetUpdateFinishedCompanyVisitsData";
		Log.d(MODULE, TAG);
		
		try
		{
			SQLiteDatabase db   = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("IsUpdated", 0);
			
			// Sum of rows updated for each CVId: three listed visits that are all found give 3,
			// and an empty list gives 0. It stays -1 only if opening the database throws; an
			// exception partway through the loop keeps the partial sum.
			status = 0;
			// Each update is keyed by CVId and runs outside a transaction, so updates made before
			// a failure remain in place.
			for (CompanyVisits companyVisits : uploadedList)
				status += db.update("CompanyVisits", values, "CVId = ?", new String[] { companyVisits.getCVId() });
			
			try{ if(db != null) db.close(); }
			catch(Exception e)
			{
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		
		return status;
	}
	
}
