/*
 * Stores and reads checklist entry header rows in the local SQLite table ChecklistEntryHeader
 * through the inherited database helper. Writes take lists of ChecklistEntryHeader objects and
 * lowercase the ID and user columns first; the bulk path upserts by CheckListEntryHeaderID inside
 * one transaction. IsUpdated works as a pending-sync flag: getChecklisEntryHeaderList returns only
 * rows holding "1", and updateSynchedChecklistEntryHeader sets it back to "0" for the rows given.
 * Errors are logged and swallowed, so callers see empty, null or partial results rather than
 * exceptions.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;

import java.util.ArrayList;

public class AppChecklistEntryHeaderHelper extends
        DatabaseHelper {
    /**
     * Static and reassigned at the start of most methods, so it holds the name of whichever method
     * ran last on any instance; bulkInsert and updateSynchedChecklistEntryHeader never set it, so
     * their log lines carry an earlier method's name.
     */
    public static String TAG = "";
    public static final String MODULE = "AppChecklistEntryHeader";
    public AppChecklistEntryHeaderHelper(
            Context mContext) {
        super(mContext);
    }



    /**
     * Inserts each element as a new row with no transaction; a null ID or user field throws at
     * toLowerCase and ends the loop, leaving the rows before it written.
     */
    public void addChecklistEntryHeader(ArrayList<ChecklistEntryHeader> checklistentry) {
        SQLiteDatabase db = null;
        TAG = "addChecklistEntryHeader";
        Log.d(MODULE, TAG);
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistentry.size();i++) {
                ContentValues values = new ContentValues();

                // Stored IDs are lowercase and SQLite's default text comparison is case-sensitive,
                // so lookups by ID elsewhere in this class must pass lowercase values.
                values.put("CheckListEntryHeaderID", checklistentry.get(i).getCheckListEntryHeaderID().toLowerCase());
                values.put("CheckListEntryID",  checklistentry.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", checklistentry.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListHeaderName",  checklistentry.get(i).getCheckListHeaderName());
                values.put("CreatedBy",  checklistentry.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn",  checklistentry.get(i).getCreatedOn());
                values.put("ModifiedBy",  checklistentry.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn",  checklistentry.get(i).getModifiedOn());
                // IsDeleted is stored exactly as the getter returns it, whereas the bulk path
                // passes it through AppUtils.parseBooleanString.
                values.put("IsDeleted",  checklistentry.get(i).getIsDeleted());
                // Every row written here is flagged for sync, so it appears in
                // getChecklisEntryHeaderList until updateSynchedChecklistEntryHeader clears it.
                values.put("IsUpdated",  "1");
                db.insert("ChecklistEntryHeader", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally{
            // db stays null if getWritableDatabase threw; the resulting NullPointerException from
            // close is caught and logged here.
            try{db.close();}catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
    }

    /**
     * Builds every ContentValues first and then hands the whole array to bulkInsert, so a failure
     * while building, such as a null field, writes nothing at all.
     */
    public void addChecklistEntryHeader_bulk(ArrayList<ChecklistEntryHeader> checklistentry) {
        SQLiteDatabase db = null;
        TAG = "addChecklistEntryHeader_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // Sized to the list, so every slot is filled before bulkInsert runs; an empty list yields
        // an empty array and a transaction with no writes.
        ContentValues[] cv_arr = new ContentValues[checklistentry.size()];
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistentry.size();i++) {
                ContentValues values = new ContentValues();

                values.put("CheckListEntryHeaderID", checklistentry.get(i).getCheckListEntryHeaderID().toLowerCase());
                values.put("CheckListEntryID",  checklistentry.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", checklistentry.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListHeaderName",  checklistentry.get(i).getCheckListHeaderName());
                values.put("CreatedBy",  checklistentry.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn",  checklistentry.get(i).getCreatedOn());
                values.put("ModifiedBy",  checklistentry.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn",  checklistentry.get(i).getModifiedOn());
                values.put("IsDeleted",  AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
                // Unlike addChecklistEntryHeader, the sync flag comes from the object, so a row is
                // listed by getChecklisEntryHeaderList only if the stored value equals "1".
                values.put("IsUpdated",  AppUtils.parseBooleanString(checklistentry.get(i).getIsUpdated()));
                cv_arr[i] = values;
            }
            // bulkInsert fetches the database itself and does not close it; closing is left to
            // this method's finally block.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Elapsed milliseconds are appended to TAG; a start of 1000 and an end of 1250 logs
            // "addChecklistEntryHeader_bulk:250".
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally{
            try{db.close();}catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
    }
    /**
     * Upserts each ContentValues by CheckListEntryHeaderID within one transaction and returns only
     * the number of new rows; with 5 values of which 3 IDs already exist, 3 rows are updated and 2
     * is returned.
     */
    public int bulkInsert(ContentValues[] values) {
        String tableName = "ChecklistEntryHeader";
        String colname_unique = "CheckListEntryHeaderID";
        int numInserted = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // update the row with the same id, insert it if none matched
            for(ContentValues cv: values) {
                String   matchColName = colname_unique + "=?";
                // The row's own ID is read from cv, which holds the lowercased value, and the
                // update rewrites every column in cv, including that ID with the same value.
                int      affected  = db.update (tableName, cv, matchColName, new String [] { cv.getAsString(colname_unique) } );
                if (affected == 0) {
                    // insert returns the new row ID, or -1 on failure, so only a positive result
                    // counts as inserted.
                    if (db.insert(tableName, null, cv) > 0) {
                        numInserted++;
                    }
                }
            }
            db.setTransactionSuccessful();  // it's OK if we didn't actually write anything
        } catch (SQLException e) {
            // An SQLException skips setTransactionSuccessful, so endTransaction rolls back every
            // update and insert of this call; any other runtime exception also rolls back and then
            // reaches the caller.
            Log.w (TAG, e);
        } finally { db.endTransaction(); }
        return (numInserted);
    }


   /**
    * Returns a ChecklistEntryHeader with unset fields, never null, when no row matches or an error
    * occurs; if several rows match, the loop overwrites objCls and the last row wins, and
    * IsUpdated is not read.
    */
   public ChecklistEntryHeader getChecklistEntryHeader(String checklistentryheaderid) {
        SQLiteDatabase db = null;
        TAG = "getChecklistEntryHeader";
        Log.d(MODULE, TAG);
        ChecklistEntryHeader objCls = new ChecklistEntryHeader();
        String selectQuery = "";
        try {
            selectQuery = "SELECT  * FROM ChecklistEntryHeader where CheckListEntryHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // String.valueOf turns a null argument into the text "null", which is then matched
            // literally.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistentryheaderid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                        objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    }
                    while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
            try {db.close();} catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objCls;

    }

    /**
     * The inner join drops entry headers with no matching CHECKLISTHEADER row, the filter drops
     * rows whose IsDeleted text is not '0', and ROWNO sets the order of the result.
     */
    public ArrayList<ChecklistEntryHeader> getChecklistEntryHeaderListbyEntryid(String checklistentryid) {
        ArrayList<ChecklistEntryHeader> objList = new ArrayList<ChecklistEntryHeader>();
        SQLiteDatabase db = null;
        String selectQuery = "";
        TAG = "getChecklistEntryHeaderListbyEntryid";
        Log.d(MODULE, TAG);
        try {
            selectQuery = "SELECT CHD.CHECKLISTENTRYID, CHD.CHECKLISTENTRYHEADERID, CHD.CHECKLISTHEADERNAME FROM CHECKLISTENTRYHEADER CHD " +
                "JOIN CHECKLISTHEADER HDR ON HDR.CHECKLISTHEADERID = CHD.CHECKLISTHEADERID " +
                "WHERE CHD.CHECKLISTENTRYID= ?  AND CHD.IsDeleted='0' ORDER BY HDR.ROWNO";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistentryid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Only the entry header ID, entry ID and header name are filled here;
                        // every other field of each object stays unset.
                        ChecklistEntryHeader objCls = new ChecklistEntryHeader();
                        objCls.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                        objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objCls.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                        objList.add(objCls);
                    }
                    while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
            try {db.close();} catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objList;

    }
    /**
     * Returns null rather than an empty list when no row is flagged, or when an error occurs
     * before the first row is read.
     */
    public ArrayList<ChecklistEntryHeader> getChecklisEntryHeaderList() {
        ArrayList<ChecklistEntryHeader> objList = null;
        TAG = "getChecklisEntryHeaderList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            // For each date, substr takes 13 characters starting at the sixth and divides them by
            // 1000 to get whole seconds; SQLite's datetime then formats them as 'YYYY-MM-DD
            // HH:MM:SS' in UTC, and a null or empty value gives ''. For example, the 13 characters
            // 1500000000000 become 1500000000 seconds.
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate FROM ChecklistEntryHeader WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                objList = new ArrayList<ChecklistEntryHeader>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryHeader objCls = new ChecklistEntryHeader();
                        objCls.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                        objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The object receives the formatted date, not the stored raw value, so
                        // writing these objects back would store a different format.
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        objList.add(objCls);
                    }
                    while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            // Runs on success and failure alike; a null db when getWritableDatabase failed only
            // produces a logged NullPointerException.
            try {db.close();} catch (Exception e) { Log.e(MODULE, TAG + ", Exception Occurs " + e); }
        }
        return objList;
    }

    /**
     * Clears the sync flag for each given header so it drops out of getChecklisEntryHeaderList;
     * each row opens and closes the database itself with no transaction, so a failure is logged
     * and the loop moves on to the next row.
     */
    public void updateSynchedChecklistEntryHeader(ArrayList<ChecklistEntryHeader> synchedList) {
        SQLiteDatabase db = null;
        for(ChecklistEntryHeader data :synchedList){

            try {
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated",  "0");
                // Matching is exact, so IDs must match the stored lowercase form, as those read
                // back from getChecklisEntryHeaderList do; an ID with no row updates nothing and
                // raises no error.
                db.update("ChecklistEntryHeader", values, "CheckListEntryHeaderID = ?", new String[]{String.valueOf(data.getCheckListEntryHeaderID())});
                try{db.close();}catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }


    }
}
