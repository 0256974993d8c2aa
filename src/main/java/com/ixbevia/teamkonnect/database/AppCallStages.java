/*
 * Reads and writes the CallStages table and builds per-stage, per-user and per-month call
 * summaries from it. Incoming stage lists take the path addCallStages_bulk → bulkInsert, which
 * updates each row by StageID or inserts it inside one transaction, while addCallStages inserts a
 * single row directly. The read methods run SQL on a writable handle, walk the cursor from first
 * to last row and copy columns into CallStages or CommonClass objects. The report queries reuse
 * CallStages as a carrier for a label plus a call count and value sum. Every method rewrites the
 * shared static TAG before logging, and most of them close the handle they opened.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.util.ArrayList;

/**
 * Gets its database handle from DatabaseHelper through getWritableDatabase, and names tables and
 * columns as literal strings in each method.
 */
public class AppCallStages extends DatabaseHelper{
    
    /**
     * Constant log tag that every Log call in this class uses, except the SQLException warning in
     * bulkInsert.
     */
    public static final String MODULE = "AppCallStages";
	/**
	 * Static and not final, so it is shared by every instance; each method assigns its own name
	 * here before logging, and a log line shows whichever method assigned it last.
	 */
	public static String TAG ="";

    public AppCallStages(Context mContext) {
        super(mContext);
    }
    
    /**
     * Converts each CallStages into a nine-column ContentValues, passes the whole array to
     * bulkInsert in one call and logs the elapsed milliseconds; an empty list produces a
     * zero-length array, so bulkInsert's loop does nothing.
     */
    public void addCallStages_bulk(ArrayList<CallStages> objList){
    	
        TAG = "addCallStages_bulk:";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        // Start time for the duration log; for example, stime 1000 and etime 1250 log TAG followed
        // by 250.
        long stime = System.currentTimeMillis();

        // Sized to the list so that array index i matches list index i in the loop below.
        final ContentValues[] cv_arr = new ContentValues[objList.size ()];

        try {

            // Opened in this method so the finally block has a handle to close; bulkInsert calls
            // getWritableDatabase again for its own work.
            db = getWritableDatabase();

            for (int i= 0; i < objList.size(); i++) {

                ContentValues values = new ContentValues();

                // These keys must match the CallStages column names, because
                // getCallStagesListByQuery reads the same names back with getColumnIndex.
                values.put("StageID", objList.get(i).getStageID());
                values.put("StageName", objList.get(i).getStageName());
                values.put("StageType", objList.get(i).getStageType());
                values.put("SortOrder", objList.get(i).getSortOrder());
                values.put("DeletedFlag", objList.get(i).getDeletedFlag());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedOn", objList.get(i).getCreatedOn());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedOn", objList.get(i).getModifiedOn());

                cv_arr [i] = values;
            }


            // The returned insert count is ignored here, and any exception that escapes bulkInsert
            // is caught below and only logged, so the caller gets no result or failure signal.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);

        }
        catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        finally 
        { try { db.close(); }
        catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }}	
    }

    /**
     * Upserts keyed on StageID and returns only the number of newly inserted rows, so updated rows
     * are not counted; for example, three values of which two already exist give two updates, one
     * insert and a return of 1.
     */
    public int bulkInsert(ContentValues[] values){
        int numValuesInserted = 0;
        SQLiteDatabase db = getWritableDatabase ();
        // COLLATE NOCASE makes the StageID match ignore case, so a stored "ab" is updated by an
        // incoming "AB" instead of a second row being inserted.
        String selection = "StageID=? COLLATE NOCASE";

        // All updates and inserts in the loop commit together at endTransaction, and only if
        // setTransactionSuccessful has been reached.
        db.beginTransaction ();
        try {
            int length = values.length;
            for (int i = 0; i < length; i++) {

                ContentValues cv = values [i];
                // StageID is bound as a string for the WHERE placeholder; cv still contains
                // StageID, so the update also writes the key back with the incoming value.
                String[] selectionArgs = new String[]{cv.getAsString ("StageID")};

                // Update an existing row first, insert only when nothing matched
                int affected = db.update("CallStages", cv, selection, selectionArgs);
                // Insert runs only when no row matched; if two rows match case-insensitively, both
                // are updated and nothing is inserted.
                if (affected == 0) {
                    // SQLiteDatabase.insert returns -1 on failure, so the id > 0 check counts only
                    // successful inserts.
                    long id = db.insert("CallStages", null, cv);
                    if (id > 0) {
                        numValuesInserted++;
                    }
                }
            }
            // Reached only when every value was processed without an exception, which is what lets
            // endTransaction commit.
            db.setTransactionSuccessful();
        }
        catch (SQLException ex){
            // Only SQLException is caught here; any other exception leaves the method after the
            // finally block, with the transaction not marked successful.
            Log.w(TAG, ex);
        }
        finally{
            // Commits if setTransactionSuccessful ran, otherwise rolls back every write made in
            // this call.
            db.endTransaction();
        }
        return numValuesInserted;
    }
   
    /**
     * Inserts one row without first trying an update, unlike bulkInsert; whether an existing
     * StageID produces a second row or a failed insert depends on the table's constraints, and the
     * insert result is discarded.
     */
    public void addCallStages(CallStages obj){
    	
        TAG = "appCallStages";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            db = getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("StageID", obj.getStageID());
            values.put("StageName", obj.getStageName());
            values.put("StageType", obj.getStageType());
            values.put("SortOrder", obj.getSortOrder());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedOn", obj.getCreatedOn());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            // Inserting Row
            db.insert("CallStages", null, values);

        }
        catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        finally 
        { try { db.close(); }
        catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }}	
    }
    
    /**
     * Returns true when at least one row has exactly this StageID; there is no NOCASE here, unlike
     * bulkInsert and getStageName, so the comparison uses the column's own collation. Any
     * exception leaves the result at false.
     */
    public boolean isCallStagesAvailable(String _Id){
        TAG = "isCallStagesAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean isAvail = false;
		try {

            // The ? placeholder is filled from the argument array, so the id is bound as a value
            // rather than spliced into the SQL text.
            String selectQuery = "SELECT  * FROM " +  "CallStages" + " where " + "StageID" + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase();
            // Android rejects a null bind argument with an IllegalArgumentException, which the
            // catch below turns into a false result.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{_Id});

            // getCount forces the query to run; any count above zero counts as present.
            if (cursor.getCount() > 0){
                isAvail = true;
            } else {
            	isAvail = false;
            }
		}
		catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
		finally
		{ try { db.close(); }
		catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }}
        return isAvail;
    }
   
    /**
     * Runs caller-supplied SQL unchanged, with no bind arguments, and maps each row to a
     * CallStages. The result must contain all nine columns: getColumnIndex returns -1 for a
     * missing name, getString(-1) then throws, and the catch returns only the rows collected
     * before that point.
     */
    public ArrayList<CallStages> getCallStagesListByQuery(String selectQuery){
        TAG = "getCallStagesListByQuery";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<CallStages>();
        
		try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
		
			// An empty result leaves objList empty; moveToFirst positions the cursor on the first
			// row for the do-while, which copies the current row before advancing.
			if (cursor.getCount() > 0 && cursor.moveToFirst()){ 
                	
                do {
                	CallStages objCls = new CallStages();
                	                	
                	objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                    objCls.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    // SortOrder and the other fields are read with getString, so numeric columns
                    // reach the object as text.
                    objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                   
                    
                    objList.add(objCls);
                } 
                
                while (cursor.moveToNext());
            }
			if (cursor != null) {
				cursor.close();
			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			}
			catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
        // Returns an empty list, never null, when the query fails before the first row is read.
        return objList;
    }
    
    /**
     * Builds a spinner list whose element 0 is always a placeholder with an empty id and the label
     * "Select Stage", so real stages start at index 1 and the list is never empty. The query must
     * return StageID and StageName columns.
     */
    public ArrayList<CommonClass> getSpinnerListByQuery(String selectQuery){
        TAG = "getSpinnerListByQuery";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CommonClass> objList = new ArrayList<CommonClass>();

        // Static
        objList.add(new CommonClass("","Select Stage"));
        
		try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // A query failure is caught below, which leaves only the placeholder in the returned
            // list.
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
		
			if (cursor.getCount() > 0 && cursor.moveToFirst()){ 
                	
                do {
                	String id = cursor.getString(cursor.getColumnIndex("StageID"));
                	String name = cursor.getString(cursor.getColumnIndex("StageName"));
                	                	                    
                    objList.add(new CommonClass(id,name));
                } 
                
                while (cursor.moveToNext());
            }
			if (cursor != null) {
				cursor.close();
			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			}
			catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
        return objList;
    }

    /*
    * Get Opportunity Category
    * */
    public ArrayList<CallStages> getOpportunityCategoryList(){
        // Returns one row per stage whose DeletedFlag is '0', ordered by SortOrder, with two
        // correlated subqueries per stage. CallCount counts CompanyCall rows whose latest,
        // non-deleted CallDetails row has this stage. ValueSum sums the Value of those same
        // CompanyCall rows.
        TAG = "getOpportunityCategoryList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            // AA keeps only CallDetails rows with DeletedFlag 0 and IsLatestCall 1 whose StageID
            // exists in CallStages. Because the outer WHERE tests AA.StageID, CompanyCall rows
            // without a matching AA row drop out, so the LEFT JOIN filters like an inner join. A
            // CompanyCall with several such rows is counted once per row.
            String selectQuery = "SELECT CS.*, " +
                    "(CS.StageName) AS CustomName, " +
                    "(Select COUNT(t1.CompanyCallID) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS CallCount, " +
                    "(Select SUM(t1.Value) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS ValueSum" +
                    " FROM " + "CallStages" + " CS WHERE CS.DeletedFlag='0' ORDER BY CS.SortOrder";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // A writable handle is requested even though this method only reads.
            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    // StageName is filled from the CustomName alias, which here is just
                    // CS.StageName.
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    objCls.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    // COUNT gives 0 for a stage with no matching calls, but SUM over no rows gives
                    // NULL, so ValueSum arrives as null. For example, two calls with values 100
                    // and 250 give CallCount 2 and ValueSum "350".
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /*
    * Get Opportunity Category - Opportunity only
    * */
    public ArrayList<CallStages> getOpportunityCategoryList_OpportunityStageOnly(){
        // Runs the same per-stage count and sum query as getOpportunityCategoryList, but the outer
        // WHERE also requires CS.StageID = '6'. The result therefore holds at most the stage rows
        // with that ID.
        TAG = "getOpportunityCategoryList_OpportunityStageOnly";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            String selectQuery = "SELECT CS.*, " +
                    "(CS.StageName) AS CustomName, " +
                    "(Select COUNT(t1.CompanyCallID) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS CallCount, " +
                    "(Select SUM(t1.Value) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS ValueSum" +
                    " FROM " + "CallStages" + " CS WHERE CS.DeletedFlag='0' AND CS.StageID = '6'" +
                    " ORDER BY CS.SortOrder";

            // The SQL text is logged at verbose level before it runs, which shows the full
            // subqueries for each call.
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    objCls.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }


    /*
   * Get Opportunity Category - All Active opportunity
   * */
    public ArrayList<CallStages> getOpportunityCategoryList_AllActiveOpportunity(){
        // Runs the same per-stage query, limited to StageIDs '7', '8', '9' and '10'. Each of those
        // stages gets its own row, count and sum; they are not combined.
        TAG = "getOpportunityCategoryList_AllActiveOpportunity";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            String selectQuery = "SELECT CS.*, " +
                    "(CS.StageName) AS CustomName, " +
                    "(Select COUNT(t1.CompanyCallID) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS CallCount, " +
                    "(Select SUM(t1.Value) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE AA.StageID = CS.StageID" +
                    " ) AS ValueSum" +
                    " FROM " + "CallStages" + " CS WHERE CS.DeletedFlag='0' AND CS.StageID IN('7','8','9','10')" +
                    " ORDER BY CS.SortOrder";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    objCls.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /*
   * Get Opportunity Category - All Active opportunity by Rep
   * */
    public ArrayList<CallStages> getOpportunityCategoryList_AllActiveOpportunityRep(){
        // Groups by user instead of by stage: for each non-deleted allusers row with UserTypeID
        // '1', '5' or '6', it counts and sums CompanyCall rows whose ManagerID is that user and
        // whose latest detail has StageID '7', '8', '9' or '10'.
        TAG = "getOpportunityCategoryList_AllActiveOpportunityRep";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            // The outer WHERE filters on the CallCount alias, which SQLite resolves to the
            // subquery, so users with no matching calls are left out. Concatenation with || yields
            // NULL when either FirstName or Surname is NULL.
            String selectQuery = "SELECT CS.UserID AS UserId, " +
                    "CS.FirstName || ' ' || CS.Surname AS CustomName, " +
                    "(Select COUNT(t1.CompanyCallID) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE t1.ManagerID = CS.UserID " +
                    " AND AA.StageID IN ('7','8','9','10')" +
                    ") AS CallCount, " +
                    "(Select SUM(t1.Value) FROM " +
                    " CompanyCall t1 LEFT JOIN (" +
                    " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName, " +
                    " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                    " FROM " +
                    " CallDetails A1 INNER JOIN " +
                    " CallStages A2 ON A1.StageID = A2.StageID" +
                    " WHERE " +
                    " A1.DeletedFlag = 0 AND " +
                    " A1.IsLatestCall = 1" +
                    " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                    " WHERE t1.ManagerID = CS.UserID " +
                    " AND AA.StageID IN ('7','8','9','10')" +
                    ") AS ValueSum" +
                    " FROM " + "allusers" + " CS WHERE CS.DeletedFlag='0'" +
                    " AND UserTypeID IN ('1','5','6')" +
                    " AND CallCount > 0 " +
                    " ORDER BY CustomName ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    // The CallStages object is reused as a carrier: StageID holds the user id and
                    // StageName holds the full name, and the other stage fields are not set.
                    objCls.setStageID(cursor.getString(cursor.getColumnIndex("UserId")));
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }


    /*
   * Get Opportunity Category - All Closed Won
   * */
    public ArrayList<CallStages> getOpportunityCategoryList_AllClosedWon(){
        // Summarises CompanyCall rows with DeletedFlag '0' whose latest detail has StageID '11',
        // one row per calendar month, newest first. The month comes from AA.CallDateTime: substr
        // takes 13 characters starting at the sixth, and dividing by 1000 turns milliseconds into
        // the seconds that 'unixepoch' expects. For example, 1700000000000 becomes 1700000000.
        TAG = "getOpportunityCategoryList_AllClosedWon";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            // Grouping uses the month name and year, and ordering sorts the text "year month" in
            // descending order. This works because strftime gives a four-digit year and a
            // zero-padded two-digit month.
            String selectQuery= "SELECT COUNT(t1.CompanyCallID) AS CallCount, " +
                    "SUM(t1.Value) AS ValueSum, " +
                    "CASE strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) " +
                    "WHEN '01' THEN 'January' " +
                    "WHEN '02' THEN 'Febuary' WHEN '03' THEN 'March' WHEN '04' THEN 'April' WHEN '05' THEN 'May' WHEN '06' THEN 'June' WHEN '07' THEN 'July' WHEN '08' THEN 'August' WHEN '09' THEN 'September' WHEN '10' THEN 'October' WHEN '11' THEN 'November' WHEN '12' THEN 'December' ELSE '' END AS txt_month, " +
                    "strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS month, " +
                    "strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS year, " +
                    "AA.CallDateTime " +
                    "FROM CompanyCall t1 " +
                    "LEFT JOIN ( SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime " +
                    "FROM " +
                    " CallDetails A1 INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID " +
                    "WHERE  A1.DeletedFlag = 0 AND  A1.IsLatestCall = 1 ) AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "WHERE t1.DeletedFlag='0' AND AA.StageID = '11' " +
                    " GROUP BY txt_month, year ORDER BY year || ' ' || month DESC";




            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Rows from a date that cannot be parsed carry NULL month and year and still form
            // their own group here.
            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    // The label is "<month name> <year>" built in Java from two columns. month and
                    // year are also stored separately so callers can filter without parsing the
                    // label.
                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("txt_month")) + " " + cursor.getString(cursor.getColumnIndex("year")));
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    objCls.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    objCls.setYear(cursor.getString(cursor.getColumnIndex("year")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /*
   * Get Opportunity Category - All Closed lost
   * */
    public ArrayList<CallStages> getOpportunityCategoryList_AllClosedLost(){
        // Same monthly count and sum as getOpportunityCategoryList_AllClosedWon, but for
        // CompanyCall rows whose latest detail has StageID '14'.
        TAG = "getOpportunityCategoryList_AllClosedLost";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        ArrayList<CallStages> objList = new ArrayList<>();

        try {

            String selectQuery= "SELECT COUNT(t1.CompanyCallID) AS CallCount, " +
                    "SUM(t1.Value) AS ValueSum, " +
                    "CASE strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) " +
                    "WHEN '01' THEN 'January' " +
                    "WHEN '02' THEN 'Febuary' WHEN '03' THEN 'March' WHEN '04' THEN 'April' WHEN '05' THEN 'May' WHEN '06' THEN 'June' WHEN '07' THEN 'July' WHEN '08' THEN 'August' WHEN '09' THEN 'September' WHEN '10' THEN 'October' WHEN '11' THEN 'November' WHEN '12' THEN 'December' ELSE '' END AS txt_month, " +
                    "strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS month, " +
                    "strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS year, " +
                    "AA.CallDateTime " +
                    "FROM CompanyCall t1 " +
                    "LEFT JOIN ( SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime " +
                    "FROM " +
                    " CallDetails A1 INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID " +
                    "WHERE  A1.DeletedFlag = 0 AND  A1.IsLatestCall = 1 ) AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "WHERE t1.DeletedFlag='0' AND AA.StageID = '14' " +
                    " GROUP BY txt_month, year ORDER BY year || ' ' || month DESC";




            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            // Uses the same cursor walk as the closed-won summary, filling the month label, count,
            // value sum, month and year for each group.
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {
                    CallStages objCls = new CallStages();

                    objCls.setStageName(cursor.getString(cursor.getColumnIndex("txt_month")) + " " + cursor.getString(cursor.getColumnIndex("year")));
                    objCls.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    objCls.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    objCls.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    objCls.setYear(cursor.getString(cursor.getColumnIndex("year")));


                    objList.add(objCls);
                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try {
                db.close();
            }
            catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /**
     * Looks up a stage name case-insensitively; if several rows match, the loop keeps the last
     * row's name. Returns "" when nothing matches or when an exception is caught, including the
     * one Android throws for a null bind argument.
     */
    public String getStageName(String _id){
        TAG = "getStageName";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        String name = "";

        try {

            String selectQuery = "SELECT * FROM " +  "CallStages" + " where " + "StageID" + " = ? COLLATE NOCASE";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase ();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{_id});

            if (cursor.getCount() > 0 && cursor.moveToFirst()){

                do {

                    name = cursor.getString(cursor.getColumnIndex("StageName"));

                }

                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // The handle is closed inside the try block here, not in a finally, so this close is
            // skipped if an earlier step throws.
            try { db.close(); }
            catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        }
        catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
		
		return name;
    }
}
