/*
 * Stores and reads visit records in the CompanyVisitDetails table, copying the twelve getters of
 * CompanyVisitDetailsClass into columns with matching names and back again. Rows arrive through
 * plain inserts, for one record or for many, or through addCompanyVisitDetails_bulk. That method
 * builds an array of ContentValues and hands it to bulkInsert, which updates or inserts each row
 * by CVTId inside one transaction. Lookups go by CVTId. getCompanyvisitDetailsList and
 * SetUpdateFinishedCompanyVisitDetailsData form an upload cycle: the first reads the rows whose
 * IsUpdated flag is 1, and the second clears that flag on the rows that were sent. Every public
 * method except bulkInsert fetches its own database handle, logs and swallows exceptions, tries to
 * close the handle, and first writes its own name into the shared static TAG.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;

import java.util.ArrayList;

/**
 * Extends DatabaseHelper, whose getWritableDatabase supplies every handle used here; the class
 * holds no per-instance state, only the two static fields.
 */
public class AppCompanyVisitDetailsHelper extends DatabaseHelper {
    /**
     * Used as the log tag for every Log call in the class except the warning in bulkInsert, which
     * logs under TAG instead.
     */
    public static final String MODULE = "AppCompanyVisitDetailsHelper";
    
    /**
     * Static and reassigned at the start of most methods, so all instances and threads share it; a
     * log line shows whichever method name was written last, and bulkInsert reuses it without
     * setting it.
     */
    public static String TAG = "";

    public AppCompanyVisitDetailsHelper(Context context) {
        super(context);
    }

    /*
     * Add CompanyVisitDetails
     * param - CompanyVisitDetailsClass
     * return -  void
     * */

    public void addCompanyVisitDetails(CompanyVisitDetailsClass companyVisitDetials)
    {
        TAG = "addCompanyVisitDetails";
        Log.d(MODULE,TAG );
        SQLiteDatabase db=null;
        try{
            // Opening inside the try means an open failure is logged rather than thrown; db then
            // stays null, and the close in finally fails into its own inner catch.
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Each column is filled from the matching getter; IsUpdated is not put here, so the
            // new row gets whatever value the table definition gives that column.
            values.put("CVTId", companyVisitDetials.getCVTId());
            values.put("CVId", companyVisitDetials.getCVId());
            values.put("ArrivalLatitude", companyVisitDetials.getArrivalLatitude());
            values.put("ArrivalLongitude", companyVisitDetials.getArrivalLongitude());
            values.put("SiteArrivalDate", companyVisitDetials.getSiteArrivalDate());
            values.put("LeftLatitude", companyVisitDetials.getLeftLatitude());
            values.put("LeftLongitude", companyVisitDetials.getLeftLongitude());
            values.put("SiteLeftDate", companyVisitDetials.getSiteLeftDate());
            values.put("CreatedDate", companyVisitDetials.getCreatedDate());
            values.put("CreatedBy", companyVisitDetials.getCreatedBy());
            values.put("ModifiedDate", companyVisitDetials.getModifiedDate());
            values.put("ModifiedBy", companyVisitDetials.getModifiedBy());
            

              // SQLiteDatabase.insert reports a failed insert, such as a constraint conflict, by
              // returning -1 instead of throwing; the result is not checked, so such a row is
              // skipped with no log entry.
              db.insert("CompanyVisitDetails", null, values); 
            // Inserting Row
        }catch(Exception Ex)
        {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        }finally { 
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }

        


    }


    /*
     * Add CompanyVisitDetails
     * param - CompanyVisitDetailsClass list
     * return -  void
     * */

    public void addCompanyVisitDetails(ArrayList<CompanyVisitDetailsClass> companyVisitDetials)
    {
        TAG = "addCompanyVisitDetails";
        Log.d(MODULE,TAG );
        SQLiteDatabase db=null;
        try{
            db = this.getWritableDatabase();

            // Rows are inserted one at a time, each in its own implicit transaction, so an
            // exception partway leaves the earlier rows stored and the later ones never attempted;
            // an empty list opens and closes the database without writing.
            for(int i = 0 ; i < companyVisitDetials.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CVTId", companyVisitDetials.get(i).getCVTId());
                values.put("CVId", companyVisitDetials.get(i).getCVId());
                values.put("ArrivalLatitude", companyVisitDetials.get(i).getArrivalLatitude());
                values.put("ArrivalLongitude", companyVisitDetials.get(i).getArrivalLongitude());
                values.put("SiteArrivalDate", companyVisitDetials.get(i).getSiteArrivalDate());
                values.put("LeftLatitude", companyVisitDetials.get(i).getLeftLatitude());
                values.put("LeftLongitude", companyVisitDetials.get(i).getLeftLongitude());
                values.put("SiteLeftDate", companyVisitDetials.get(i).getSiteLeftDate());
                values.put("CreatedDate", companyVisitDetials.get(i).getCreatedDate());
                values.put("CreatedBy", companyVisitDetials.get(i).getCreatedBy());
                values.put("ModifiedDate", companyVisitDetials.get(i).getModifiedDate());
                values.put("ModifiedBy", companyVisitDetials.get(i).getModifiedBy());

                  db.insert("CompanyVisitDetails", null, values); 
                // Inserting Row
            }
        }catch(Exception Ex)
        {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        }finally {
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }

    }


    /**
     * Upserts the whole list by CVTId through bulkInsert and logs the elapsed milliseconds; unlike
     * the plain adders, a record whose CVTId already exists overwrites that row instead of going
     * to a plain insert.
     */
    public void addCompanyVisitDetails_bulk(ArrayList<CompanyVisitDetailsClass> companyVisitDetials) {
        TAG = "addCompanyVisitDetails_bulk:";
      
        Log.d(MODULE,TAG);
        long stime,etime;
        stime=System.currentTimeMillis();
        // Sized from the list before the try, so a null list throws here, outside the handler,
        // straight to the caller.
        ContentValues cv_arr[] = new ContentValues[companyVisitDetials.size()];
        SQLiteDatabase db = null;
        try  {
            // This handle is only closed in finally; bulkInsert fetches its own handle for the
            // writes.
            db = this.getWritableDatabase();
            for (int i = 0; i < companyVisitDetials.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CVTId", companyVisitDetials.get(i).getCVTId());
                values.put("CVId", companyVisitDetials.get(i).getCVId());
                values.put("ArrivalLatitude", companyVisitDetials.get(i).getArrivalLatitude());
                values.put("ArrivalLongitude", companyVisitDetials.get(i).getArrivalLongitude());
                values.put("SiteArrivalDate", companyVisitDetials.get(i).getSiteArrivalDate());
                values.put("LeftLatitude", companyVisitDetials.get(i).getLeftLatitude());
                values.put("LeftLongitude", companyVisitDetials.get(i).getLeftLongitude());
                values.put("SiteLeftDate", companyVisitDetials.get(i).getSiteLeftDate());
                values.put("CreatedDate", companyVisitDetials.get(i).getCreatedDate());
                values.put("CreatedBy", companyVisitDetials.get(i).getCreatedBy());
                values.put("ModifiedDate", companyVisitDetials.get(i).getModifiedDate());
                values.put("ModifiedBy", companyVisitDetials.get(i).getModifiedBy());
                // Slot i holds list index i, so bulkInsert sees the rows in list order; a later
                // record with the same CVTId updates the row that an earlier one just wrote.
                cv_arr[i] = values;
            }

            // The returned count of new rows is not used; a SQLException is caught inside
            // bulkInsert, so this method still reaches the timing log afterwards.
            bulkInsert(cv_arr);

            etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Logs TAG with the milliseconds appended; for example a start of 1000 and an end of
            // 1042 give "addCompanyVisitDetails_bulk:42".
            Log.d(MODULE,TAG+ptime);
        } catch(Exception Ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        } finally {
            try {
                db.close();
            }catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }
    }

    /*
     * Updates each row by CVTId, inserting it when no row matched
     * return - number of inserted rows
     * */
    public int bulkInsert(ContentValues[] values) {
        // The handle is not closed here; when called from addCompanyVisitDetails_bulk, that
        // method's finally closes it.
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        String SELECTION_QUERY = "CVTId=?";
        // One transaction covers all rows: every update and insert commits at endTransaction, or
        // all of them roll back if setTransactionSuccessful is never reached.
        db.beginTransaction();
        try
        {
            for (ContentValues cv : values)
            {
                String[] SELECTION_ARGS = new String[] { cv.getAsString("CVTId") };
                // update writes every value in cv, CVTId included, to rows whose CVTId matches and
                // returns how many it changed. Updated rows are not counted, so three records of
                // which one CVTId already exists give one update and two inserts and return 2.
                int rows = db.update("CompanyVisitDetails", cv, SELECTION_QUERY, SELECTION_ARGS);
                if (rows == 0)
                {
                    // insert returns -1 on failure rather than throwing, so a failed insert simply
                    // adds nothing; only a positive row id raises the count.
                    long id = db.insert("CompanyVisitDetails", null, cv);
                    if (id > 0)
                    {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // Only SQLException is caught. The transaction then rolls back, but rowsAdded still
            // holds the inserts counted before the error. Other exceptions leave after
            // endTransaction and reach the caller.
            Log.w(TAG, e);
        }
        finally
        {
            db.endTransaction();
        }
        return rowsAdded;
    }


    /*
     * Getting CompanyVisitDetails Based on Company-Visit-Id
     * param - String
     * return - CompanyVisitDetailsClass
     * */

    public CompanyVisitDetailsClass getCompanyvisitDetails(String companyVisitDetails_id) {
        TAG = "getCompanyvisitDetails";
        Log.d(MODULE,TAG );
        CompanyVisitDetailsClass companyVisitDetailsCls = null;
        
        try {


            String selectQuery = "SELECT  * FROM CompanyVisitDetails where CVTId = ?";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf on a null id yields the text "null", so a null argument searches for
            // that literal CVTId instead of failing.
            Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(companyVisitDetails_id) });

            // looping through all rows, the last one is kept
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                String companyVisitCVTID = cursor.getString(cursor.getColumnIndex("CVTId"));
                String compnayVisitCVID = cursor.getString(cursor.getColumnIndex("CVId"));
                String compnayVisitArrivalLattitude = cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
                String compnayVisitArrivalLongittude = cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
                String compnayVisitSiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
                String compnayVisitLeftLatittude = cursor.getString(cursor.getColumnIndex("LeftLatitude"));
                String compnayVisitleftLongitude = cursor.getString(cursor.getColumnIndex("LeftLongitude"));
                String compnayVisitsiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
                String compnayVisitCreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                String compnayVisitCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                String compnayVisitModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                String compnayVisitModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));


                // Reassigned on each pass; with no matching row, or when an exception interrupts
                // the read, the method returns null.
                companyVisitDetailsCls = new CompanyVisitDetailsClass(companyVisitCVTID,compnayVisitCVID,compnayVisitArrivalLattitude,compnayVisitArrivalLongittude,compnayVisitSiteArrivalDate,compnayVisitLeftLatittude,compnayVisitleftLongitude,compnayVisitsiteLeftDate,compnayVisitCreatedDate,compnayVisitCreatedBy,compnayVisitModifiedDate,compnayVisitModifiedBy);
                } while (cursor.moveToNext());
            }
            // The cursor and database are closed only on this path; an exception before this point
            // skips both and goes straight to the outer catch.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        } catch (Exception Ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        }

        return companyVisitDetailsCls;
    }


    /*
    * Getting CompanyVisitDetails List
    * param - null
    * return - Get List of CompanyVisitDetails
    * */

    public ArrayList<CompanyVisitDetailsClass> getCompanyvisitDetailsList() {
        TAG = "getCompanyvisitDetailsList";
        Log.d(MODULE,TAG );
        // Created before the try, so the method never returns null: no flagged rows or an early
        // exception give an empty list, and an exception in the loop gives the rows read so far.
        ArrayList<CompanyVisitDetailsClass> CompanyVisitDetailsLst = new ArrayList<CompanyVisitDetailsClass>();
        SQLiteDatabase db = null;
        try {


            // Only rows flagged IsUpdated = 1 are returned;
            // SetUpdateFinishedCompanyVisitDetailsData resets the flag to 0 on the uploaded rows.
            String selectQuery = "SELECT  * FROM CompanyVisitDetails WHERE IsUpdated = 1";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String companyVisitCVTID = cursor.getString(cursor.getColumnIndex("CVTId"));
                    String compnayVisitCVID = cursor.getString(cursor.getColumnIndex("CVId"));
                    String compnayVisitArrivalLattitude = cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
                    String compnayVisitArrivalLongittude = cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
                    String compnayVisitSiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
                    String compnayVisitLeftLatittude = cursor.getString(cursor.getColumnIndex("LeftLatitude"));
                    String compnayVisitleftLongitude = cursor.getString(cursor.getColumnIndex("LeftLongitude"));
                    String compnayVisitsiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
                    String compnayVisitCreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String compnayVisitCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String compnayVisitModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String compnayVisitModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));


                    CompanyVisitDetailsClass companyVisitDetailsCls = new CompanyVisitDetailsClass(companyVisitCVTID,compnayVisitCVID,compnayVisitArrivalLattitude,compnayVisitArrivalLongittude,compnayVisitSiteArrivalDate,compnayVisitLeftLatittude,compnayVisitleftLongitude,compnayVisitsiteLeftDate,compnayVisitCreatedDate,compnayVisitCreatedBy,compnayVisitModifiedDate,compnayVisitModifiedBy);
                    CompanyVisitDetailsLst.add(companyVisitDetailsCls);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception Ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        } finally {
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }

        return CompanyVisitDetailsLst;
    }

    /*
     * Check CompanyVisitDetails already exits or not
     * param - String
     * return -  Boolean
     * */

    public boolean isCompanyVisitDetailAvailable(String companyVisitDetailsId) {
        TAG = "isCompanyVisitDetailAvailable";
        Log.d(MODULE,TAG );
        
        Cursor cursor = null;
        SQLiteDatabase db = null;
        // Starts false and is set only after a successful query, so a failed query reads the same
        // as no matching row.
        boolean isAvail = false;
        try {


            String selectQuery = "SELECT  * FROM CompanyVisitDetails where CVTId = ?";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(companyVisitDetailsId) });

            // Any number of matching rows, one or several, makes the result true.
            if (cursor.getCount()> 0) {
                isAvail = true;
            } else {
                isAvail = false;
            }
        } catch (Exception Ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        } finally {
            // The cursor and handle are released in finally on every path, including after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }
        return isAvail;
    }

    /*
     * Update IsUpdated Field of CompanyVisitDetails
     * param - the uploaded CompanyVisitDetails
     * return -  long
     * */

    public long SetUpdateFinishedCompanyVisitDetailsData(ArrayList<CompanyVisitDetailsClass> uploadedList) {
        TAG = "SetUpdateFinishedCompanyVisitDetailsData";
        Log.d(MODULE,TAG );
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues newValues = new ContentValues();
            // Only the flag column is written; every other column of the matched rows keeps its
            // value.
            newValues.put("IsUpdated", 0);

            // Only the uploaded rows are cleared, so rows saved during the upload stay flagged;
            // update returns the number of rows changed, so the result is a count and not a row
            // id, and stays -1 on error.
            rowId = 0;
            // Each update adds the number of rows it changed, so two uploaded records with
            // existing CVTIds give 2 and an empty list gives 0; a null list or an exception
            // partway keeps the count summed so far, since rowId was already reset to 0.
            for (CompanyVisitDetailsClass companyVisitDetailsCls : uploadedList)
                rowId += db.update("CompanyVisitDetails", newValues, "CVTId = ?", new String[]{companyVisitDetailsCls.getCVTId()});
            try {
                db.close();
            } catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
            }
        }catch (Exception Ex) {
                Log.e(MODULE, TAG+", Exception Occurs "+Ex);
        }
        return rowId;
    }

}
