/*
 * Stores and reads postcode records in a local SQLite table named postcode, mapping a Postcode's
 * seven fields to columns and back. Writers open the writable database, insert rows and close it;
 * addPostCode_bulk builds a ContentValues array and hands it to bulkInsert, which runs every
 * insert inside one transaction. Readers run a query, build a Postcode from each cursor row's
 * string values, and close the cursor and the database. Most methods overwrite the static TAG on
 * entry to label their log lines. Exceptions are logged and swallowed, so callers get null, false
 * or nothing instead of an error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.Postcode;

import java.util.ArrayList;

public class AppPostCodeHelper extends DatabaseHelper {
	
	/**
	 * Static, so one value is shared by every instance; each method that sets it on entry changes
	 * the label seen by any log line written afterwards.
	 */
	public static String TAG = "";
	
	public static final String MODULE = "appPostCodeHelper";

	public AppPostCodeHelper(Context mContext) {
		super(mContext);
	}

	/*Saving postcode in to table */
	
	public void addPostCode(ArrayList<Postcode> postCode){
		// Each element is inserted as its own row with no explicit transaction, so rows commit one
		// by one. SQLiteDatabase.insert returns -1 instead of throwing on a failed row, so that
		// row is skipped and the loop goes on. A thrown exception stops the loop, and rows already
		// written stay in the table.
		TAG = "appPostCode";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try{
			db = this.getWritableDatabase();
			
			for(int i =0; i<postCode.size();i++){
				ContentValues values = new ContentValues();
				values.put("PostCodeID",postCode.get(i).getID());
				values.put("PostCodeName",postCode.get(i).getPostCode());
				values.put("SortOrder",postCode.get(i).getSortorder());
				values.put("CreatedOn", postCode.get(i).getCrtedOn());
				values.put("IsDeleted", postCode.get(i).getIsDeleted());
				values.put("ModifedOn", postCode.get(i).getModiOn());
				values.put("ModifiedBy", postCode.get(i).getModiBy());
				
				db.insert("postcode", null, values);
			}
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally{
			try{
				// db is still null if getWritableDatabase threw; the NullPointerException from
				// close is caught and logged by the inner catch.
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}
	/**
	 * Uses the same field-to-column mapping as the list overload. The array is sized to the list,
	 * so every slot is filled before bulkInsert runs. The elapsed time is logged straight after
	 * TAG: a start of 1000 ms and an end of 1250 ms logs "addPostCode_bulk:250". The count that
	 * bulkInsert returns is not used here.
	 */
	public void addPostCode_bulk(ArrayList<Postcode> postCode){
		TAG = "addPostCode_bulk:";
		Log.d(MODULE, TAG);
		long start = System.currentTimeMillis();
		ContentValues[] valueArray = new ContentValues[postCode.size()];
		SQLiteDatabase db = null;
		try{
			db = this.getWritableDatabase();
			
			for(int i =0; i<postCode.size();i++){
				ContentValues values = new ContentValues();
				values.put("PostCodeID",postCode.get(i).getID());
				values.put("PostCodeName",postCode.get(i).getPostCode());
				values.put("SortOrder",postCode.get(i).getSortorder());
				values.put("CreatedOn", postCode.get(i).getCrtedOn());
				values.put("IsDeleted", postCode.get(i).getIsDeleted());
				values.put("ModifedOn", postCode.get(i).getModiOn());
				values.put("ModifiedBy", postCode.get(i).getModiBy());
				valueArray[i] = values;
			}
			bulkInsert(valueArray);
			long end = System.currentTimeMillis();
			long diff = end-start;
			Log.d(MODULE, TAG+diff);
		}catch(Exception e){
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
	 * Returns how many inserts produced a positive row ID. If insert returns -1 for a row, that
	 * row is left out of the count and the transaction still commits the rest: for five values
	 * where the third fails, it returns 4. If a SQLException is thrown, setTransactionSuccessful
	 * is skipped and endTransaction rolls back every row, yet the count reached so far is still
	 * returned. An empty array returns 0. This method does not close the database.
	 */
	public int bulkInsert(ContentValues[] values) {
	    SQLiteDatabase db = getWritableDatabase();
	    int numInserted = 0;
	    db.beginTransaction();
	    try {
	        for (ContentValues cv : values) {
	            long newID = 0;
	            if (newID<=0) 
	            	 newID = db.insert("postcode", null, cv);
	            if (newID > 0) numInserted++;
	        }
	        db.setTransactionSuccessful();
	    } catch (SQLException ex) {
	        // Logs under TAG, whatever value the last caller assigned to it.
	        Log.w(TAG, ex);
	    } finally {
	        db.endTransaction();
	    }
	    return numInserted;
	}
	
	/**
	 * Single-record form with the same column mapping; a null postCode throws a
	 * NullPointerException, which is caught and logged, and nothing is inserted.
	 */
	public void addPostCode(Postcode postCode){
		TAG = "appPostCode";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try{
			db = this.getWritableDatabase();
			
				ContentValues values = new ContentValues();
				values.put("PostCodeID",postCode.getID());
				values.put("PostCodeName",postCode.getPostCode());
				values.put("SortOrder",postCode.getSortorder());
				values.put("CreatedOn", postCode.getCrtedOn());
				values.put("IsDeleted", postCode.getIsDeleted());
				values.put("ModifedOn", postCode.getModiOn());
				values.put("ModifiedBy", postCode.getModiBy());
				
				db.insert("postcode", null, values);
			
		}catch(Exception e){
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
	 * Returns null when no row matches or an error occurs. If several rows share the ID, each pass
	 * of the loop replaces postCode, so the last row the cursor returns wins. Every column is read
	 * with getString, whatever type it is stored as.
	 */
	public Postcode getPostCode(String id){
		TAG = "getPostCode";
		Log.d(MODULE, TAG);
		Postcode postCode = null;
		
		
	    try{
			String selectQuery = "SELECT  * FROM postcode where PostCodeID = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
	    	SQLiteDatabase db = this.getWritableDatabase();
		    // The ID is bound as a query argument, not joined into the SQL text. String.valueOf
		    // turns a null id into the text "null", which is then matched literally.
		    Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
		    if (cursor.getCount() > 0){
		        if (cursor.moveToFirst()) {
		            do{
		            	String postID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
		                String postCodeName = cursor.getString(cursor.getColumnIndex("PostCodeName"));
		                String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
		                String createdON = cursor.getString(cursor.getColumnIndex("CreatedOn"));
		                String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
		                String modifiedON = cursor.getString(cursor.getColumnIndex("ModifedOn"));
		                String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
		                
		                postCode = new Postcode(postID, postCodeName, sortOrder, createdON, isDeleted, modifiedON,modifiedBy);
		                
	                    
		            } while (cursor.moveToNext());
		        }
		    }
		    if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs "+e);
            }
	    } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs "+e);
	    }
		
		return postCode;
	}
	/**
	 * True only when at least one row has this PostCodeID; false when none match or any exception
	 * occurs. The finally block closes the cursor and the database on both paths.
	 */
	public boolean isPostCodeAvailable(String id){
		TAG = "isPostCodeAvailable";
		Log.d(MODULE, TAG);
		boolean isPostcodeAvailable = false;
		SQLiteDatabase db=null;
		Cursor cursor=null;
		
	    try{
			String selectQuery = "SELECT  * FROM postcode where PostCodeID = ?";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
	    	db = this.getWritableDatabase();
		    cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
		    if (cursor.getCount() > 0)
		    	isPostcodeAvailable = true;
		    else
		    	isPostcodeAvailable = false;
	    } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs "+e);
	    } finally{
	    	if (cursor != null)
	            cursor.close();
	        try {
	            db.close();
	        } catch (Exception e) {
	        	Log.e(MODULE, TAG + ", Exception Occurs "+e);
	           
	        }
	    }
		
		return isPostcodeAvailable;
	}
/**
 * Returns every row in the order SQLite returns it; there is no ORDER BY, so SortOrder is not
 * applied. The result is null, not an empty list, when the table is empty or the query fails.
 */
public ArrayList<Postcode> getPostCodeList(){
		
		TAG = "getPostCodeList";
		Log.d(MODULE, TAG);
		
		ArrayList<Postcode> postCodeList = null;
		SQLiteDatabase db=null;
		
		
		try{
			String selectQuery = "SELECT  * FROM postcode";
			Log.v(MODULE, TAG+" selectQuery " + selectQuery);
	    	db = this.getWritableDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, null);
		    if (cursor.getCount() > 0){
		    	postCodeList = new ArrayList<Postcode>();
		        if (cursor.moveToFirst()) {
		            do{
		            	String postID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
		                String postCodeName = cursor.getString(cursor.getColumnIndex("PostCodeName"));
		                String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
		                String createdON = cursor.getString(cursor.getColumnIndex("CreatedOn"));
		                String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
		                String modifiedON = cursor.getString(cursor.getColumnIndex("ModifedOn"));
		                String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
		                
		                Postcode postCode = new Postcode(postID, postCodeName, sortOrder, createdON, isDeleted, modifiedON,modifiedBy);
		                postCodeList.add(postCode);
	                    
		            } while (cursor.moveToNext());
		        }
		    }
		    if (cursor != null)
                cursor.close();
		    
	    } catch (Exception e) {
            Log.e(MODULE, TAG  + ", Exception Occurs "+e);
	    } finally{
	    	try {
	            db.close();
	        } catch (Exception e) {
	        	Log.e(MODULE, TAG + ", Exception Occurs "+e);
	        }
	    }
		
		return postCodeList;
	}
/**
 * Runs the caller's SQL exactly as given, with no bound arguments. The result set must contain all
 * seven columns by these exact names. If one is missing, getColumnIndex returns -1 and getString
 * throws; the catch then returns the list already created, which holds only the rows read before
 * the failure.
 */
public ArrayList<Postcode> getPostCodeListByQuery(String selectQuery){
	
	TAG = "getPostCodeListByQuery";
	Log.d(MODULE, TAG);
	
	ArrayList<Postcode> postCodeList = null;
	SQLiteDatabase db=null;
	
	
	try{
		Log.v(MODULE, TAG+" selectQuery " + selectQuery);
    	db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor.getCount() > 0){
	    	postCodeList = new ArrayList<Postcode>();
	        if (cursor.moveToFirst()) {
	            do{
	            	String postID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
	                String postCodeName = cursor.getString(cursor.getColumnIndex("PostCodeName"));
	                String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
	                String createdON = cursor.getString(cursor.getColumnIndex("CreatedOn"));
	                String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
	                String modifiedON = cursor.getString(cursor.getColumnIndex("ModifedOn"));
	                String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
	                
	                Postcode postCode = new Postcode(postID, postCodeName, sortOrder, createdON, isDeleted, modifiedON,modifiedBy);
	                postCodeList.add(postCode);
                    
	            } while (cursor.moveToNext());
	        }
	    }
	    if (cursor != null)
            cursor.close();
	    
    } catch (Exception e) {
        Log.e(MODULE, TAG  + ", Exception Occurs "+e);
    } finally{
    	try {
            db.close();
        } catch (Exception e) {
        	Log.e(MODULE, TAG + ", Exception Occurs "+e);
        }
    }
	
	return postCodeList;
}
}
