/*
 * Stores and reads company records in a local SQLite table named company, converting between
 * CompanyClass objects and ContentValues or cursor rows one column at a time. Writes take three
 * forms: a single-row insert, a per-row insert loop, and a bulk path that fills a ContentValues
 * array and passes it to bulkInsert, which updates or inserts inside one transaction. Reads either
 * select by CompanyID or CompanyName, or run a caller-supplied SQL string and map its columns by
 * position into BusinessListClass. Most methods open the writable database, close it before
 * returning, and log exceptions instead of throwing them, returning null, an empty string, false
 * or -1. The static TAG is overwritten by every data method except bulkInsert and is used in their
 * log lines.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;

import java.util.ArrayList;

/**
 * Table name, column names and cursor column positions are hard-coded in each method, so a change
 * to the company table's schema must be mirrored in every method below.
 */
public class AppCompanyHelper extends DatabaseHelper {
	
	/**
	 * Fixed log tag that is passed as the first argument of every Log.d, Log.v and Log.e call in
	 * this class.
	 */
	public final static String MODULE = "appCompanyHelper";
	/**
	 * Static and mutable, so it is shared by all instances and threads; it holds the label of
	 * whichever method most recently started, and bulkInsert uses it as its log tag.
	 */
	public static String TAG = "";
	
	/**
	 * All database access goes through the getWritableDatabase call inherited from DatabaseHelper,
	 * which this constructor sets up with the given context.
	 */
	public AppCompanyHelper(Context mContext) {
		super(mContext);
		
	}
	
	/**
	 * Inserts each list element as a new row, one insert per element, with no transaction and no
	 * update of existing rows.
	 */
	public void addCompany(ArrayList<CompanyClass> company) {
		TAG = "appCompanyList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// An empty list skips the loop, so the database is opened and closed without any
			// write.
			for(int i=0; i<company.size();i++){
				ContentValues values = new ContentValues();
				values.put("CompanyID", company.get(i).getCompId());
				values.put("AccountManagerID", company.get(i).getActMngrId());
				values.put("Address1", company.get(i).getAdd1());
				values.put("Address2", company.get(i).getAdd2());
				values.put("Branch", company.get(i).getBranch());
				values.put("CompanyName", company.get(i).getCompName());
				values.put("CountryID", company.get(i).getCountryId());
				values.put("CountyID", company.get(i).getCountyId());
				values.put("CustomerTypeID", company.get(i).getCustTypeId());
				values.put("EmailID", company.get(i).getEmail());
				values.put("FaceBook", company.get(i).getFb());
				values.put("FaxNo", company.get(i).getFaxNo());
				values.put("GooglePlus", company.get(i).getGglPlus());
				values.put("Latitude", company.get(i).getLati());
				values.put("Longitude", company.get(i).getLongi());
				values.put("LinkedIN", company.get(i).getLinkdIn());
				values.put("OLDRefUserID", company.get(i).getOldRefUsrId());
				values.put("OldRefAccountManager", company.get(i).getOldRefActMngr());
				values.put("OldRefCompanyID", company.get(i).getOldRefCompId());
				values.put("ParentCompanyID", company.get(i).getParentCompId());
				values.put("PhoneNo", company.get(i).getPhone());
				values.put("PostCode", company.get(i).getPostCode());
				values.put("Suppliers", company.get(i).getSuppliers());
				values.put("Twitter", company.get(i).getTwitter());
				values.put("UserID", company.get(i).getUsrId());
				values.put("Website", company.get(i).getWebSite());
				values.put("CreatedBy", company.get(i).getCrtdBy());
				values.put("CreatedDate", company.get(i).getCrtdDt());
				values.put("ModifiedBy", company.get(i).getModiBy());
				values.put("ModifiedDate", company.get(i).getModiDate());
				values.put("DeletedBy", company.get(i).getDletedBy());
				values.put("DeletedDate", company.get(i).getDletedDate());
				// All 33 columns are written, so a row inserted here is a complete copy of the
				// CompanyClass fields.
				values.put("DeletedFlag", company.get(i).getDletedFlag());
				// Inserting Row
				db.insert("company", null, values);
			}
		} catch (Exception ex) {
			// Catching Exception means a failure part way through keeps the rows already inserted,
			// because each insert commits by itself.
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			// Closing runs even after a failure so the connection is released before the method
			// returns.
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
	/**
	 * Builds all ContentValues first, then hands them to bulkInsert so that existing rows are
	 * updated instead of duplicated, and logs the elapsed time in milliseconds.
	 */
	public void addCompany_bulk(ArrayList<CompanyClass> company) {
		TAG = "addCompany_bulk:";
		Log.d(MODULE, TAG);

		// The timer starts before the database is opened, so the logged time covers opening,
		// building the array and the whole transaction.
		long startTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		// Sized to the list so that index i in the array matches element i in the list; an empty
		// list gives an empty array and a transaction that writes nothing.
		ContentValues[] cv_arr = new ContentValues[company.size()];
		try {
			db = this.getWritableDatabase();
			
			for(int i=0; i<company.size();i++){
				ContentValues values = new ContentValues();
				values.put("CompanyID", company.get(i).getCompId());
				values.put("AccountManagerID", company.get(i).getActMngrId());
				values.put("Address1", company.get(i).getAdd1());
				values.put("Address2", company.get(i).getAdd2());
				values.put("Branch", company.get(i).getBranch());
				values.put("CompanyName", company.get(i).getCompName());
				values.put("CountryID", company.get(i).getCountryId());
				values.put("CountyID", company.get(i).getCountyId());
				values.put("CustomerTypeID", company.get(i).getCustTypeId());
				values.put("EmailID", company.get(i).getEmail());
				values.put("FaceBook", company.get(i).getFb());
				values.put("FaxNo", company.get(i).getFaxNo());
				values.put("GooglePlus", company.get(i).getGglPlus());
				values.put("Latitude", company.get(i).getLati());
				values.put("Longitude", company.get(i).getLongi());
				values.put("LinkedIN", company.get(i).getLinkdIn());
				values.put("OLDRefUserID", company.get(i).getOldRefUsrId());
				values.put("OldRefAccountManager", company.get(i).getOldRefActMngr());
				values.put("OldRefCompanyID", company.get(i).getOldRefCompId());
				values.put("ParentCompanyID", company.get(i).getParentCompId());
				values.put("PhoneNo", company.get(i).getPhone());
				values.put("PostCode", company.get(i).getPostCode());
				values.put("Suppliers", company.get(i).getSuppliers());
				values.put("Twitter", company.get(i).getTwitter());
				values.put("UserID", company.get(i).getUsrId());
				values.put("Website", company.get(i).getWebSite());
				values.put("CreatedBy", company.get(i).getCrtdBy());
				values.put("CreatedDate", company.get(i).getCrtdDt());
				values.put("ModifiedBy", company.get(i).getModiBy());
				values.put("ModifiedDate", company.get(i).getModiDate());
				values.put("DeletedBy", company.get(i).getDletedBy());
				values.put("DeletedDate", company.get(i).getDletedDate());
				values.put("DeletedFlag", company.get(i).getDletedFlag());
				// Same column set as addCompany, so the bulk path and the plain insert write
				// identical row contents.
				cv_arr[i] = values;
			}
			// bulkInsert calls getWritableDatabase again; SQLiteOpenHelper returns the same open
			// instance, so the close in this method's finally also ends the connection bulkInsert
			// used.
			bulkInsert(cv_arr);
			long endTime = System.currentTimeMillis();
			// For example, a start of 1000 ms and an end of 1250 ms logs "addCompany_bulk:250".
			long processTime = endTime - startTime;
			Log.d(MODULE, TAG+processTime);
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
    // Updates rows whose CompanyID already exists and inserts the rest, in one transaction.
    public int bulkInsert(ContentValues[] values) {
        // Counts only rows added by insert; rows changed by update are not counted. With three
        // values of which two already exist, two rows are updated and the method returns 1.
        int numInserted = 0;
        String table = "company";
        // The database is not closed here; closing is left to the caller, as addCompany_bulk does
        // in its finally block.
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "CompanyID=?";
        // One transaction around the whole loop makes all updates and inserts commit together, and
        // it avoids a separate commit for each row.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // The key is read back from the same ContentValues that will be written, so each
                // value set must contain CompanyID for the match to work.
                String[] whereArgs = new String[] {cv.getAsString("CompanyID")};
                // update returns the number of rows matched; if several rows share a CompanyID,
                // all of them receive these values.
                int rowsUpdated = db.update(table, cv, where, whereArgs);

                // Zero means no row with this CompanyID exists yet, so the row is inserted
                // instead.
                if (rowsUpdated == 0) {
                    long rowId = db.insert(table, null, cv);
                    // insert returns -1 when the row is rejected, so only positive row ids add to
                    // the count.
                    if (rowId > 0) {
                        numInserted++;
                    }
                }
            }
            // Without this mark, endTransaction rolls back every update and insert made in the
            // loop.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Only SQLException is caught here; any other exception passes through the finally
            // block, and the caller's catch in addCompany_bulk logs it.
            Log.w(TAG, ex);
        } finally {
            // Always ends the transaction: it commits if setTransactionSuccessful ran and rolls
            // back otherwise, for example after a caught SQLException.
            db.endTransaction();
        }
        
        // Returns the count even after a rollback, so a non-zero result does not by itself prove
        // that the rows were committed.
        return numInserted;
        
    }
	
	/**
	 * Inserts one company as a new row with all 33 columns; it does not check whether the
	 * CompanyID already exists.
	 */
	public void addCompany(CompanyClass company) {
		TAG = "appCompany";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("CompanyID", company.getCompId());
			values.put("AccountManagerID", company.getActMngrId());
			values.put("Address1", company.getAdd1());
			values.put("Address2", company.getAdd2());
			values.put("Branch", company.getBranch());
			values.put("CompanyName", company.getCompName());
			values.put("CountryID", company.getCountryId());
			values.put("CountyID", company.getCountyId());
			values.put("CustomerTypeID", company.getCustTypeId());
			values.put("EmailID", company.getEmail());
			values.put("FaceBook", company.getFb());
			values.put("FaxNo", company.getFaxNo());
			values.put("GooglePlus", company.getGglPlus());
			values.put("Latitude", company.getLati());
			values.put("Longitude", company.getLongi());
			values.put("LinkedIN", company.getLinkdIn());
			values.put("OLDRefUserID", company.getOldRefUsrId());
			values.put("OldRefAccountManager", company.getOldRefActMngr());
			values.put("OldRefCompanyID", company.getOldRefCompId());
			values.put("ParentCompanyID", company.getParentCompId());
			values.put("PhoneNo", company.getPhone());
			values.put("PostCode", company.getPostCode());
			values.put("Suppliers", company.getSuppliers());
			values.put("Twitter", company.getTwitter());
			values.put("UserID", company.getUsrId());
			values.put("Website", company.getWebSite());
			values.put("CreatedBy", company.getCrtdBy());
			values.put("CreatedDate", company.getCrtdDt());
			values.put("ModifiedBy", company.getModiBy());
			values.put("ModifiedDate", company.getModiDate());
			values.put("DeletedBy", company.getDletedBy());
			values.put("DeletedDate", company.getDletedDate());
			values.put("DeletedFlag", company.getDletedFlag());
			// Inserting Row
			db.insert("company", null, values);
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
	}
	
	/**
	 * Returns the company whose CompanyID matches, or null when no row matches or an error occurs.
	 */
	public CompanyClass getCompany(String companyId) {
		TAG = "getCountry";
		Log.d(MODULE, TAG);
		CompanyClass company = null;
		try {
			// The id is bound as a parameter through the selection args rather than joined into
			// the SQL text.
			String selectQuery = "SELECT  * FROM company where CompanyID = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId)});
			if (cursor.getCount() > 0) {
				// If several rows share the id, each pass replaces company, so the last row read
				// is the one returned.
				if (cursor.moveToFirst()) {
					do {
						String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
						String actMngrId = cursor.getString(cursor.getColumnIndex("AccountManagerID"));
						String add1 = cursor.getString(cursor.getColumnIndex("Address1"));
						String add2 = cursor.getString(cursor.getColumnIndex("Address2"));
						String branch = cursor.getString(cursor.getColumnIndex("Branch"));
						String compName = cursor.getString(cursor.getColumnIndex("CompanyName"));
						String countryId = cursor.getString(cursor.getColumnIndex("CountryID"));
						String countyId = cursor.getString(cursor.getColumnIndex("CountyID"));
						String custTypeId = cursor.getString(cursor.getColumnIndex("CustomerTypeID"));
						String email = cursor.getString(cursor.getColumnIndex("EmailID"));
						String fb = cursor.getString(cursor.getColumnIndex("FaceBook"));
						String faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
						String gglPlus = cursor.getString(cursor.getColumnIndex("GooglePlus"));
						String lati = cursor.getString(cursor.getColumnIndex("Latitude"));
						String longi = cursor.getString(cursor.getColumnIndex("Longitude"));
						String linkdIn = cursor.getString(cursor.getColumnIndex("LinkedIN"));
						String oldRefUsrId = cursor.getString(cursor.getColumnIndex("OLDRefUserID"));
						String oldRefActMngr = cursor.getString(cursor.getColumnIndex("OldRefAccountManager"));
						String oldRefCompId = cursor.getString(cursor.getColumnIndex("OldRefCompanyID"));
						String parentCompId = cursor.getString(cursor.getColumnIndex("ParentCompanyID"));
						String phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
						String postCode = cursor.getString(cursor.getColumnIndex("PostCode"));
						String suppliers = cursor.getString(cursor.getColumnIndex("Suppliers"));
						String twitter = cursor.getString(cursor.getColumnIndex("Twitter"));
						String usrId = cursor.getString(cursor.getColumnIndex("UserID"));
						String webSite = cursor.getString(cursor.getColumnIndex("Website"));
						String crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dltedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dltedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dltedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						// Argument order must match the CompanyClass constructor exactly, because
						// every argument is a String and a swap would not be caught at compile
						// time.
						company = new CompanyClass(compId, actMngrId, add1, add2, branch, compName, countryId, countyId, custTypeId, 
								email, fb, faxNo, gglPlus, lati, longi, linkdIn, oldRefUsrId, oldRefActMngr, oldRefCompId,
								parentCompId, phone, postCode, suppliers, twitter, usrId, webSite, crtdBy, crtdDt, modiBy, modiDate, 
								dltedBy, dltedDate, dltedFlag);
					} while (cursor.moveToNext());
				}
			}
			// The cursor and database are closed only on the normal path; when an exception is
			// thrown above, the outer catch logs it and these closes are skipped.
			if(cursor != null){
				cursor.close();
			}
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}
		// Stays null when the query found no rows.
		return company;
	}
	
	/**
	 * Reads every row of the company table into CompanyClass objects in cursor order.
	 */
	public ArrayList<CompanyClass> getCompanyList() {
		TAG = "getCompanyList";
		Log.d(MODULE, TAG);
		// Stays null for an empty table, so callers get null rather than an empty list when there
		// are no companies.
		ArrayList<CompanyClass> companyList = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM company";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				// Created only after a non-zero count, which is what makes an empty table yield
				// null.
				companyList = new ArrayList<CompanyClass>();
				if (cursor.moveToFirst()) {
					do {
						String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
						String actMngrId = cursor.getString(cursor.getColumnIndex("AccountManagerID"));
						String add1 = cursor.getString(cursor.getColumnIndex("Address1"));
						String add2 = cursor.getString(cursor.getColumnIndex("Address2"));
						String branch = cursor.getString(cursor.getColumnIndex("Branch"));
						String compName = cursor.getString(cursor.getColumnIndex("CompanyName"));
						String countryId = cursor.getString(cursor.getColumnIndex("CountryID"));
						String countyId = cursor.getString(cursor.getColumnIndex("CountyID"));
						String custTypeId = cursor.getString(cursor.getColumnIndex("CustomerTypeID"));
						String email = cursor.getString(cursor.getColumnIndex("EmailID"));
						String fb = cursor.getString(cursor.getColumnIndex("FaceBook"));
						String faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
						String gglPlus = cursor.getString(cursor.getColumnIndex("GooglePlus"));
						String lati = cursor.getString(cursor.getColumnIndex("Latitude"));
						String longi = cursor.getString(cursor.getColumnIndex("Longitude"));
						String linkdIn = cursor.getString(cursor.getColumnIndex("LinkedIN"));
						String oldRefUsrId = cursor.getString(cursor.getColumnIndex("OLDRefUserID"));
						String oldRefActMngr = cursor.getString(cursor.getColumnIndex("OldRefAccountManager"));
						String oldRefCompId = cursor.getString(cursor.getColumnIndex("OldRefCompanyID"));
						String parentCompId = cursor.getString(cursor.getColumnIndex("ParentCompanyID"));
						String phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
						String postCode = cursor.getString(cursor.getColumnIndex("PostCode"));
						String suppliers = cursor.getString(cursor.getColumnIndex("Suppliers"));
						String twitter = cursor.getString(cursor.getColumnIndex("Twitter"));
						String usrId = cursor.getString(cursor.getColumnIndex("UserID"));
						String webSite = cursor.getString(cursor.getColumnIndex("Website"));
						String crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dltedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dltedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dltedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						// Mapping is by column name through getColumnIndex, so the column order of
						// SELECT * does not matter here.
						companyList.add(new CompanyClass(compId, actMngrId, add1, add2, branch, compName, countryId, countyId, custTypeId, 
								email, fb, faxNo, gglPlus, lati, longi, linkdIn, oldRefUsrId, oldRefActMngr, oldRefCompId,
								parentCompId, phone, postCode, suppliers, twitter, usrId, webSite, crtdBy, crtdDt, modiBy, modiDate, 
								dltedBy, dltedDate, dltedFlag));
					} while (cursor.moveToNext());
				}
			}
			if(cursor != null){
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		// If an exception is thrown after some rows were added, the partly filled list is still
		// returned.
		return companyList;
	}
	
	/**
	 * Reports whether at least one row has the given CompanyID; a failed query also yields false.
	 */
	public boolean isCompanyAvailable(String companyId) {
		TAG = "isCompanyAvailable";
		Log.d(MODULE, TAG);
		boolean isAvail;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM company where CompanyID = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId)});
			// Only the row count is used; the selected columns are never read.
			if (cursor.getCount() > 0) {
				isAvail = true;
			}else{
				isAvail = false;
			}
		} catch (Exception ex) {
			// Assigning here ensures isAvail is always set before the return, which the compiler
			// requires for the local variable.
			isAvail = false;
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			// Unlike the other readers, this method closes the cursor in finally, so it is
			// released on the error path as well.
			if (cursor != null){
				cursor.close();
			}
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		return isAvail;
	}
	
	/**
	 * Runs the given SQL text as it is and reads the first three columns of each row as company
	 * id, company name and user id.
	 */
	public ArrayList<BusinessListClass> getCompanyListByQuery(String query) {
		TAG = "getCompanyListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<BusinessListClass> companyList = null;
		SQLiteDatabase db = null;
		try {
			// The query is passed straight to rawQuery with no bind arguments, so any values in it
			// must already be part of the string.
			String selectQuery = query;
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// An empty result leaves companyList null, matching getCompanyList.
			if (cursor.getCount() > 0) {
				companyList = new ArrayList<BusinessListClass>();
				if (cursor.moveToFirst()) {
					do {
						// Columns are read by position, so the supplied query must select
						// CompanyID, CompanyName and UserID in that order as its first three
						// columns.
						String compId = cursor.getString(0);
						String compName = cursor.getString(1);
						String usrId = cursor.getString(2);
						BusinessListClass bClass = new BusinessListClass();
						bClass.setCompanyID(compId);
						bClass.setCompanyName(compName);
						bClass.setUserID(usrId);
						companyList.add(bClass);
					} while (cursor.moveToNext());
				}
			}
			if(cursor != null){
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		return companyList;
	}
	
	/**
	 * Runs the given SQL text and fills one BusinessListClass from the row, reading most fields by
	 * column position and replacing null values with empty strings.
	 */
	public BusinessListClass getCompanyDetail(String query) {
		TAG = "getCompanyDetail";
		Log.d(MODULE, TAG);
		BusinessListClass companyDetail = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = query;
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// A new object is made for each row, so with several rows only the last
						// one is returned.
						companyDetail = new BusinessListClass();
						
						// The query must return at least 24 columns with this fixed layout; for
						// example position 23 is read as Address1, 0 as company id and 1 as
						// company name.
						if(cursor.getString(23) == null){
							companyDetail.setAddress1("");
						}else{
							companyDetail.setAddress1(cursor.getString(23));
						}
						// CreatedDate is the one field looked up by name, so the query must also
						// include a column with exactly that name.
						if(cursor.getString(cursor.getColumnIndex("CreatedDate")) == null){
							companyDetail.setCreatedDt("");
						}else{
							companyDetail.setCreatedDt(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						}
						// These fields are always set to empty strings because no column from the
						// query feeds them.
						companyDetail.setCategoryId("");
						if(cursor.getString(0) == null){
							companyDetail.setCompanyID("");
						}else{
							companyDetail.setCompanyID(cursor.getString(0));
						}
						if(cursor.getString(1) == null){
							companyDetail.setCompanyName("");
						}else{
							companyDetail.setCompanyName(cursor.getString(1));
						}
						if(cursor.getString(7) == null){
							companyDetail.setCountryName("");
						}else{
							companyDetail.setCountryName(cursor.getString(7));
						}
						if(cursor.getString(13) == null){
							companyDetail.setEmailID("");
						}else{
							companyDetail.setEmailID(cursor.getString(13));
						}
						if(cursor.getString(14) == null){
							companyDetail.setFaceBook("");
						}else{
							companyDetail.setFaceBook(cursor.getString(14));
						}
						if(cursor.getString(15) == null){
							companyDetail.setFaxNo("");
						}else{
							companyDetail.setFaxNo(cursor.getString(15));
						}
						if(cursor.getString(16) == null){
							companyDetail.setGooglePlus("");
						}else{
							companyDetail.setGooglePlus(cursor.getString(16));
						}
						if(cursor.getString(18) == null){
							companyDetail.setLinkedIN("");
						}else{
							companyDetail.setLinkedIN(cursor.getString(18));
						}
						if(cursor.getString(20) == null){
							companyDetail.setPhoneNo("");
						}else{
							companyDetail.setPhoneNo(cursor.getString(20));
						}
						if(cursor.getString(5) == null){
							companyDetail.setPostCode("");
						}else{
							companyDetail.setPostCode(cursor.getString(5));
						}
						companyDetail.setRecordNumber("");
						if(cursor.getString(21) == null){
							companyDetail.setTwitter("");
						}else{
							companyDetail.setTwitter(cursor.getString(21));
						}
						// The user id comes from the global AppUtils.G_USERID, not from the query
						// result.
						companyDetail.setUserID(AppUtils.G_USERID);
						if(cursor.getString(22) == null){
							companyDetail.setWebsite("");
						}else{
							companyDetail.setWebsite(cursor.getString(22));
						}
						companyDetail.setMCategoryId("");
						if(cursor.getString(9) == null){
							companyDetail.setCountyID("");
						}else{
							companyDetail.setCountyID(cursor.getString(9));
						}
						if(cursor.getString(10) == null){
							companyDetail.setCountyName("");
						}else{
							companyDetail.setCountyName(cursor.getString(10));
						}
						if(cursor.getString(8) == null){
							companyDetail.setParentCompany("");
						}else{
							companyDetail.setParentCompany(cursor.getString(8));
						}
						// ParentCompanyID is cleared here, while the parent company value read
						// from position 8 goes into setParentCompany.
						companyDetail.setParentCompanyID("");
						if(cursor.getString(11) == null){
							companyDetail.setCustomerTypeID("");
						}else{
							companyDetail.setCustomerTypeID(cursor.getString(11));
						}
						if(cursor.getString(12) == null){
							companyDetail.setCustomerTypeName("");
						}else{
							companyDetail.setCustomerTypeName(cursor.getString(12));
						}
						companyDetail.setCategoryNames("");
						if(cursor.getString(2) == null){
							companyDetail.setPrimaryContactFirstName("");
						}else{
							companyDetail.setPrimaryContactFirstName(cursor.getString(2));
						}
						if(cursor.getString(4) == null){
							companyDetail.setPrimaryContactRole("");
						}else{
							companyDetail.setPrimaryContactRole(cursor.getString(4));
						}
						if(cursor.getString(17) == null){
							companyDetail.setLatitude("");
						}else{
							companyDetail.setLatitude(cursor.getString(17));
						}
						if(cursor.getString(19) == null){
							companyDetail.setLongitude("");
						}else{
							companyDetail.setLongitude(cursor.getString(19));
						}
						if(cursor.getString(3) == null){
							companyDetail.setPrimaryContactId("");
						}else{
							companyDetail.setPrimaryContactId(cursor.getString(3));
						}
						// CountryID is left empty even though position 7 fills the country name.
						companyDetail.setCountryID("");
						if(cursor.getString(6) == null){
							companyDetail.setPostCodeID("");
						}else{
							companyDetail.setPostCodeID(cursor.getString(6));
						}
						companyDetail.setStatus("");
					} while (cursor.moveToNext());
				}
			}
			// Closing the cursor has its own catch so that a close failure is logged without
			// skipping the database close in finally.
			try {
				if(cursor != null){
					cursor.close();
				}
			} catch (Exception ex) {
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}finally{
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		}
		// Null when the query returned no rows or failed before the first row was read.
		return companyDetail;
	}
	
	/**
	 * Updates the row whose CompanyID equals compId and returns the number of rows changed, or -1
	 * if an exception occurs.
	 */
	public long updateCompanyDetail(String compId, CompanyClass compDetail) {
		TAG = "updateCompanyDetail";
		Log.d(MODULE, TAG);
		// -1 marks failure, because a successful update returns zero or more.
		long rowId = -1;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			 ContentValues values = new ContentValues();
			 // CompanyID is written from compDetail while the WHERE clause uses compId, so the key
			 // can change: compId "A" with compDetail id "B" turns row A into row B.
			 values.put("CompanyID", compDetail.getCompId());
			 // Only this subset of columns is written; AccountManagerID, UserID, the OldRef
			 // columns and the Created and Deleted columns keep their stored values.
			 values.put("Address1", compDetail.getAdd1() );
			 values.put("Address2", compDetail.getAdd2());
			 values.put("Branch", compDetail.getBranch());
			 values.put("CompanyName", compDetail.getCompName());
			 values.put("CountryID", compDetail.getCountryId());
			 values.put("CountyID", compDetail.getCountyId());
			 values.put("CustomerTypeID", compDetail.getCustTypeId());
			 values.put("EmailID", compDetail.getEmail());
			 values.put("FaceBook", compDetail.getFb());
			 values.put("FaxNo", compDetail.getFaxNo());
			 values.put("GooglePlus", compDetail.getGglPlus());
			 values.put("Latitude", compDetail.getLati());
			 values.put("Longitude", compDetail.getLongi());
			 values.put("LinkedIN", compDetail.getLinkdIn());
			 values.put("ParentCompanyID", compDetail.getParentCompId());
			 values.put("PhoneNo", compDetail.getPhone());
			 values.put("PostCode", compDetail.getPostCode());
			 values.put("Suppliers", compDetail.getSuppliers());
			 values.put("Twitter", compDetail.getTwitter());
			 values.put("Website", compDetail.getWebSite());
			 // Only the Modified pair of audit columns is updated here, so CreatedBy and
			 // CreatedDate stay as first inserted.
			 values.put("ModifiedBy", compDetail.getModiBy());
			 values.put("ModifiedDate", compDetail.getModiDate());
			 // update returns an int count that is widened to long here; zero means no row had
			 // this CompanyID.
			 rowId = db.update("company", values, "CompanyID=?", new String[]{String.valueOf(compId)});
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}
		// The value stays -1 when the exception happened before or during the update call.
		return rowId;
	}
	
	/**
	 * Looks up one company's name by its id, returning an empty string when nothing matches or the
	 * query fails.
	 */
	public String getCompanyNameById(String _Id) {
		TAG = "getCompanyNameById";
		Log.d(MODULE, TAG);
		// Set to empty string up front so that a miss or an error returns "" rather than null; a
		// stored NULL name still returns null.
		String projectName = "";
		try {
			String selectQuery = "SELECT CompanyName FROM company WHERE CompanyID = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// With duplicate ids, the loop keeps overwriting the value, so the last
					// matching row wins.
					do {
						projectName = cursor.getString(cursor.getColumnIndex("CompanyName"));
					} while (cursor.moveToNext());
				}
			}
			if(cursor != null){
				cursor.close();
			}
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}
		return projectName;
	}
	
	/**
	 * Reverse of getCompanyNameById: finds a CompanyID by exact name match.
	 */
	public String getCompanyIDByName(String name) {
		TAG = "getCompanyIDByName";
		Log.d(MODULE, TAG);
		// Stays empty when no company has this exact name, since the = comparison matches the
		// whole string.
		String mCompanyID = "";
		try {
			String selectQuery = "SELECT CompanyID FROM company WHERE CompanyName = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// Names need not be unique; when several companies share a name, the id from
					// the last row read is returned.
					do {
						mCompanyID = cursor.getString(cursor.getColumnIndex("CompanyID"));
					} while (cursor.moveToNext());
				}
			}
			if(cursor != null){
				cursor.close();
			}
			try{
				db.close();
			}catch(Exception ex){
				Log.e(MODULE, TAG+", Exception Occurs "+ex);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}
		// Returns "" on no match or error, so callers cannot tell a missing name apart from a
		// failed query.
		return mCompanyID;
	}
	
}
