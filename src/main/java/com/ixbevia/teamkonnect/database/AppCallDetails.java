/*
 * Stores and reads call records in the SQLite table CallDetails, copying between CallDetails
 * objects and rows one column at a time. Records are written as single inserts, as updates keyed
 * by CallID, or as a bulk upsert inside one transaction. They are read back as one record, as the
 * latest live record of a CompanyCallID, or as lists. Rows carry an IsUpdated flag:
 * resetCallDetailsLatestCall and callers that pass '1' set it, getUpdatedCallDetailsList collects
 * the flagged rows, and updateSynchedData clears the flag back to '0'. Most methods log failures
 * instead of throwing, so a failure shows up only as null, false, an empty list or no change.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CallDetails;

import java.util.ArrayList;

public class AppCallDetails extends DatabaseHelper
{
    public static final String MODULE = "AppCallDetails";
    /**
     * Static and mutable, so it is shared by every instance. Each method overwrites it before
     * logging, except updateSynchedData, whose log lines carry whatever label the previous call
     * left here.
     */
    public static String TAG = "";
    public AppCallDetails(Context mContext)
    {
        // Database access comes from the inherited getWritableDatabase, which every method here
        // calls.
        super(mContext);
    }

    /**
     * Writes a downloaded list through bulkInsert, so a row whose CallID already exists is
     * overwritten and any other row is inserted. A null list throws from the array allocation
     * before the try, so the caller sees that exception. An empty list produces a zero-length
     * array and writes nothing.
     */
    public void addCallDetails_bulk(ArrayList<CallDetails> objList)
    {
        TAG = "addCallDetails_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();

        // One slot per record, filled in list order. bulkInsert reads every slot, so none may be
        // left null.
        ContentValues cv_arr[] = new ContentValues[objList.size()];
        SQLiteDatabase db = null;
        try
        {
            // Opened here only so the finally block can close it. bulkInsert fetches the helper's
            // database again on its own.
            db = this.getWritableDatabase();

            for (int i = 0; i < objList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CallID", objList.get(i).getCallID());
                values.put("CompanyCallID", objList.get(i).getCompanyCallID());
                values.put("CallDateTime", objList.get(i).getCallDateTime());
                values.put("Comments", objList.get(i).getComments());
                values.put("NextCallDateTime", objList.get(i).getNextCallDateTime());
                values.put("StageID", objList.get(i).getStageID());
                values.put("IsReScheduled", objList.get(i).getIsReScheduled());
                values.put("IsLatestCall", objList.get(i).getIsLatestCall());
                values.put("UserID", objList.get(i).getUserID());
                values.put("DeletedFlag", objList.get(i).getDeletedFlag());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedOn", objList.get(i).getCreatedOn());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedOn", objList.get(i).getModifiedOn());
                // Forced to "0" whatever the object holds, so rows loaded in bulk are never
                // returned by getUpdatedCallDetailsList until something marks them again.
                values.put("IsUpdated", "0");
                cv_arr[i] = values;
            }

            // The count of new rows returned by bulkInsert is not kept.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = (etime - stime);

            // Logs the elapsed milliseconds for building and writing the whole batch.
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase failed, db is still null. The inner catch absorbs that
                // failure, just as it absorbs any other failure of the close.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues into CallDetails within a single transaction and returns only the
     * number of newly inserted rows. Example: with three entries whose CallIDs exist as "A" only,
     * the first entry updates row "a" through the case-insensitive match and the other two are
     * inserted, so the method returns 2. This method does not close the database; the caller does.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowsAdded = 0;

        String table = "CallDetails";
        String key = "CallID";
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            // COLLATE NOCASE makes the CallID match ignore letter case, so "abc" updates an
            // existing "ABC" row instead of adding a second row.
            String selection = key + "=? COLLATE NOCASE";
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[]{cv.getAsString(key)};
                // The update writes every column in cv, including CallID itself and the Created
                // fields, so a matched row is replaced entirely by the incoming values.
                int affected = db.update(table, cv, selection, selectionArgs);
                if (affected == 0) { //0 rows affected; insert
                    long newID = db.insert(table, null, cv);
                    // insert returns -1 on failure rather than throwing, so a failed insert is
                    // skipped without being counted and without stopping the batch.
                    if (newID > 0)
                        rowsAdded++;
                }
            }
            // Only reached if no SQLException escaped the loop. Without it, endTransaction would
            // roll back every update and insert in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The transaction is not marked successful on this path, so everything is rolled back
            // and 0 truthfully reports that nothing was added.
            rowsAdded = 0;
            // TAG is used as the log tag here, not MODULE, so this warning appears under whatever
            // label the calling method last set.
            Log.w(TAG, e);
        } finally {db.endTransaction();}
        return rowsAdded;
    }

    /**
     * Plain insert with no existence check. If the table enforces a unique CallID, a duplicate
     * makes insert return -1 and nothing changes, and that result is not checked. Unlike the bulk
     * path, IsUpdated comes from the object.
     */
    public void addCallDetails(CallDetails obj) {
        TAG = "appCallDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("CallID", obj.getCallID());
            values.put("CompanyCallID", obj.getCompanyCallID());
            values.put("CallDateTime", obj.getCallDateTime());
            values.put("Comments", obj.getComments());
            values.put("NextCallDateTime", obj.getNextCallDateTime());
            values.put("StageID", obj.getStageID());
            values.put("IsReScheduled", obj.getIsReScheduled());
            values.put("IsLatestCall", obj.getIsLatestCall());
            values.put("UserID", obj.getUserID());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedOn", obj.getCreatedOn());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            values.put("IsUpdated", obj.getIsUpdated());

            db.insert("CallDetails", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Overwrites the row whose CallID matches exactly, including case. IsLatestCall, CreatedBy and
     * CreatedOn are not in the values, so they keep their stored contents. When no row matches,
     * nothing is written and no error is reported.
     */
    public void updateCallDetails(CallDetails obj) {
        TAG = "updateCallDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("CallID", obj.getCallID());
            values.put("CompanyCallID", obj.getCompanyCallID());
            values.put("CallDateTime", obj.getCallDateTime());
            values.put("Comments", obj.getComments());
            values.put("NextCallDateTime", obj.getNextCallDateTime());
            values.put("StageID", obj.getStageID());
            values.put("IsReScheduled", obj.getIsReScheduled());

            values.put("UserID", obj.getUserID());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            values.put("IsUpdated", obj.getIsUpdated());
            db.update("CallDetails", values, "CallID = ?", new String[]{String.valueOf(obj.getCallID())});

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Clears IsLatestCall on every row of the given CompanyCallID and stamps those rows as
     * modified by the current user. IsUpdated "1" queues every touched row for
     * getUpdatedCallDetailsList.
     */
    public void resetCallDetailsLatestCall(String companyCallId) {
        // Sets the shared label to "updateCallDetails", so log lines from this method look like
        // those of updateCallDetails.
        TAG = "updateCallDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("IsLatestCall", "0");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedOn", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            // If companyCallId is null, String.valueOf turns it into the text "null", so only a
            // row holding that literal text would match.
            db.update("CallDetails", values, "CompanyCallID = ?", new String[]{String.valueOf(companyCallId)});

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns true when at least one row has this exact CallID. Returns false both when no row
     * matches and when the query fails.
     */
    public boolean isCallDetailsAvailable(String _Id) {
        TAG = "isCallDetailsAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean isAvail = false;
        try {

            String selectQuery = "SELECT  * FROM CallDetails where CallID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});

            // Only the row count is used. Every column is fetched but none is read.
            if (cursor.getCount() > 0) {
                isAvail = true;
            }
            cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /**
     * Returns the matching record, or null when no row matches or the read fails. The loop builds
     * a new object for each row and keeps only the last one, so if several rows share the CallID
     * the last row in cursor order wins.
     */
    public CallDetails getCallDetail(String id)
    {
        TAG = "getCallDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        CallDetails objCls = null;
        try
        {
            String selectQuery = "SELECT * FROM CallDetails WHERE CallID=?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            // The cursor is closed only when this try block finishes. An exception while reading a
            // column skips the close and leaves objCls holding whatever was built before the
            // failure.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        objCls = new CallDetails();
                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
                        objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objCls;
    }

    /**
     * Looks up the record for a CompanyCallID that has IsLatestCall '1' and DeletedFlag '0', and
     * returns null when there is none. The flags are compared as text, so rows storing them as
     * numbers 1 and 0 still match through SQLite type affinity only if the columns are declared
     * numeric. If several rows qualify, the last one read is returned.
     */
    public CallDetails getLatestCall(String id) {
        TAG = "getLatestCall";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        CallDetails objCls = null;
        try
        {
            String selectQuery = "SELECT * FROM CallDetails WHERE CompanyCallID=? AND IsLatestCall = '1' AND DeletedFlag = '0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        objCls = new CallDetails();
                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
                        objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objCls;
    }

    /**
     * Runs caller-supplied SQL as-is with no bound arguments, so any values must already be inside
     * the string. The result must contain all fifteen CallDetails column names; if one is missing,
     * reading it fails, the exception is logged, and the rows collected so far are returned. The
     * method always returns a list, which may be empty but is never null.
     */
    public ArrayList<CallDetails> getCallDetailsListByQuery(String selectQuery) {
        TAG = "getCallDetailsListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CallDetails> objList = new ArrayList<CallDetails>();

        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        CallDetails objCls = new CallDetails();
                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
                        objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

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
     * Collects rows flagged IsUpdated '1', but the four date fields are returned in converted
     * form, using the *_FineDate columns instead of the stored text.
     */
    public ArrayList<CallDetails> getUpdatedCallDetailsList() {
        TAG = "getUpdatedCallDetailsList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CallDetails> objList = new ArrayList<CallDetails>();

        try {
            // For each date column, substr takes 13 characters starting at character 6 (1-based)
            // and treats them as milliseconds since the Unix epoch. Dividing by the integer 1000
            // drops the millisecond part, so 1234567890123 becomes 1234567890 seconds, and
            // datetime formats that as 'YYYY-MM-DD HH:MM:SS' in UTC. A NULL or empty source yields
            // '' rather than a date near the epoch.
            String selectQuery = "SELECT  *" +
                    ", (CASE WHEN IFNULL(CallDateTime, '')= '' THEN '' ELSE datetime(substr(CallDateTime,6,13)/1000,'unixepoch') END) AS CallDateTime_FineDate" +
                    ", (CASE WHEN IFNULL(NextCallDateTime, '')= '' THEN '' ELSE datetime(substr(NextCallDateTime,6,13)/1000,'unixepoch') END) AS NextCallDateTime_FineDate" +
                    ", (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate" +
                    ", (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate" +
                    " FROM CallDetails WHERE IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        CallDetails objCls = new CallDetails();
                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        // The converted value is stored in the same field that holds the raw
                        // stored text elsewhere, so objects from this list differ in date format
                        // from objects returned by the other read methods.
                        objCls.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime_FineDate")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime_FineDate")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
                        objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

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
     * Clears IsUpdated on each listed CallID once its data has been sent. The database is opened
     * and closed for each record, and a failure on one record is logged without stopping the
     * others. A null list throws, because the loop sits outside any try.
     */
    public void updateSynchedData(ArrayList<CallDetails> synchedList) {
        for (CallDetails data: synchedList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");

                // Only IsUpdated is changed. The match on CallID is exact, so a record whose
                // CallID differs in case from the stored one is left flagged.
                db.update("CallDetails", values, "CallID = ?", new String[]{String.valueOf(data.getCallID())});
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
}
