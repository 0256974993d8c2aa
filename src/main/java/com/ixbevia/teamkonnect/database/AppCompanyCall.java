/*
 * Stores CompanyCall records in a local SQLite table and reads them back, either as CompanyCall
 * objects or as OpportunityList rows joined with company, contact, lookup and latest-call data.
 * Incoming batches are upserted through addCompanyCall_bulk and bulkInsert, which leave IsUpdated
 * untouched. Single inserts and updates write an IsUpdated value from the object.
 * getUpdatedCompanyCallList returns the rows whose flag is '1', and passing those rows to
 * updateSynchedData resets their flag to '0'. Apart from bulkInsert, each method opens its own
 * writable handle, logs exceptions instead of throwing them, and closes the handle before
 * returning. Stored dates are read by taking 13 characters from position 6 and dividing them by
 * 1000 as Unix seconds.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.util.ArrayList;

public class AppCompanyCall extends DatabaseHelper
{
    /**
     * This field is static, so every instance shares it. Each method overwrites it with its own
     * label on entry, and later log lines use whatever label was set last, including bulkInsert's
     * warning and updateSynchedData's errors.
     */
    public static String TAG = "";
    /**
     * This fixed tag is the first Log argument in every method except bulkInsert, which logs under
     * TAG instead.
     */
    public static final String MODULE = "AppCompanyCall";

    public AppCompanyCall(Context context) {
        super(context);
    }

    /**
     * Maps each CompanyCall to ContentValues and upserts the whole batch through bulkInsert.
     * IsUpdated is not copied, so rows that get updated keep their local flag and newly inserted
     * rows get the column's default. Exceptions are logged and not rethrown, and bulkInsert's
     * insert count is discarded, so a caller cannot tell whether the batch was stored.
     */
    public void addCompanyCall_bulk(ArrayList<CompanyCall> objList) {
        TAG = "addCompanyCall_bulk:";
        Log.d(MODULE, TAG);
        // This is the start time for the log line written after the batch, which prints the label
        // followed by the elapsed milliseconds, such as 1250.
        long stime = System.currentTimeMillis();

        ContentValues values;
        // The array is sized before the try, so a null list throws NullPointerException to the
        // caller instead of being logged. An empty list gives an empty array, and bulkInsert then
        // commits an empty transaction.
        ContentValues[] cv_arr = new ContentValues[objList.size()];
        SQLiteDatabase db = null;

        try {
            // This handle is closed only in finally. bulkInsert asks the helper for its own handle
            // and does the actual writes on that one.
            db = this.getWritableDatabase();

            for (int i = 0; i < objList.size(); i++) {
                values = new ContentValues();
                values.put("CompanyCallID", objList.get(i).getCompanyCallID());
                values.put("CompanyID", objList.get(i).getCompanyID());
                values.put("UserID", objList.get(i).getUserID());
                values.put("ContactID", objList.get(i).getContactID());
                values.put("IsShared", objList.get(i).getIsShared());
                values.put("ManagerID", objList.get(i).getManagerID());
                values.put("IsActiveStatus", objList.get(i).getIsActiveStatus());
                values.put("InitialCallDateTime", objList.get(i).getInitialCallDateTime());
                values.put("OpportunityDateTime", objList.get(i).getOpportunityDateTime());
                values.put("Interest", objList.get(i).getInterest());
                values.put("RefCompanyCallID", objList.get(i).getRefCompanyCallID());
                values.put("Value", objList.get(i).getValue());
                values.put("InterestID", objList.get(i).getInterestID());
                values.put("SourceFieldID", objList.get(i).getSourceFieldID());
                values.put("CompetitorID", objList.get(i).getCompetitorID());
                values.put("ContractExpirydate", objList.get(i).getContractExpirydate());
                values.put("DeletedFlag", objList.get(i).getDeletedFlag());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedOn", objList.get(i).getCreatedOn());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedOn", objList.get(i).getModifiedOn());
                values.put("BusinessProjectID", objList.get(i).getBusinessProjectID());

                // Slot i matches list position i, so once the loop finishes without error the
                // array has no null entries.
                cv_arr[i] = values;
            }

            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null here. close then raises
            // NullPointerException, which this inner catch logs.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues into CompanyCall inside one transaction. It first updates rows
     * whose CompanyCallID matches, ignoring case, and inserts only when no row matched. The return
     * value counts inserts only: three values where one ID already exists give one update, two
     * inserts and a result of 2. A SQLException sets the count to 0 and skips
     * setTransactionSuccessful, so the whole batch is rolled back. Exception types other than
     * SQLException are not caught here.
     */
    public int bulkInsert(ContentValues[] values)
    {
        // COLLATE NOCASE ignores ASCII letter case. An incoming ID that differs from a stored one
        // only in case therefore updates the existing row instead of adding a second one.
        String where = "CompanyCallID=? COLLATE NOCASE";
        int result = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            for (ContentValues cv : values) {
                // The ID comes from the same ContentValues that is written, so the update also
                // rewrites CompanyCallID with the incoming spelling.
                String[] whereArgs = new String[]{cv.getAsString("CompanyCallID")};
                int retval = db.update("CompanyCall", cv, where, whereArgs);
                if (retval == 0) {
                    // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
                    // A failed insert is therefore just left out of the count and does not roll
                    // back the batch.
                    long _id = db.insert("CompanyCall", null, cv);
                    if (_id > 0)
                        result++;
                }
            }
            // This line is reached only when the loop finished without a SQLException. Without it,
            // endTransaction discards every update and insert made in the loop.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            result = 0;
            Log.w(TAG, e);
        } finally {
            // This runs on every path, so the transaction begun above is always ended, either
            // committed or rolled back as marked.
            db.endTransaction();
        }

        return result;
    }

    // insert new call
    public void addCompanyCall(CompanyCall obj) {
        // Inserts one row with every column, IsUpdated included, and does not check whether the ID
        // already exists, unlike bulkInsert. The row id returned by insert, which is -1 on
        // failure, is discarded, so a rejected row goes unreported.
        TAG = "appCompanyCall";
        Log.d(MODULE, TAG);

        ContentValues values;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            values = new ContentValues();

            values.put("CompanyCallID", obj.getCompanyCallID());
            values.put("CompanyID", obj.getCompanyID());
            values.put("UserID", obj.getUserID());
            values.put("ContactID", obj.getContactID());
            values.put("IsShared", obj.getIsShared());
            values.put("ManagerID", obj.getManagerID());
            values.put("IsActiveStatus", obj.getIsActiveStatus());
            values.put("InitialCallDateTime", obj.getInitialCallDateTime());
            values.put("OpportunityDateTime", obj.getOpportunityDateTime());
            values.put("Interest", obj.getInterest());
            values.put("RefCompanyCallID", obj.getRefCompanyCallID());
            values.put("Value", obj.getValue());
            values.put("InterestID", obj.getInterestID());
            values.put("SourceFieldID", obj.getSourceFieldID());
            values.put("CompetitorID", obj.getCompetitorID());
            values.put("ContractExpirydate", obj.getContractExpirydate());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedOn", obj.getCreatedOn());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            values.put("IsUpdated", obj.getIsUpdated());
            values.put("BusinessProjectID", obj.getBusinessProjectID());

            db.insert("CompanyCall", null, values);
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
     * Rewrites the editable columns of one row, matched by CompanyCallID. CompanyID, ContactID,
     * OpportunityDateTime, RefCompanyCallID, SourceFieldID, CompetitorID, ContractExpirydate,
     * CreatedBy and CreatedOn are left as stored. If no row matches, update changes nothing and
     * nothing is logged.
     */
    public void updateCompanyCall(CompanyCall obj) {
        TAG = "updateCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        ContentValues values;

        try {
            db = this.getWritableDatabase();

            values = new ContentValues();

            values.put("UserID", obj.getUserID());
            values.put("IsShared", obj.getIsShared());
            values.put("ManagerID", obj.getManagerID());
            values.put("IsActiveStatus", obj.getIsActiveStatus());
            values.put("InitialCallDateTime", obj.getInitialCallDateTime());
            values.put("Interest", obj.getInterest());
            values.put("Value", obj.getValue());
            values.put("InterestID", obj.getInterestID());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            values.put("IsUpdated", obj.getIsUpdated());
            values.put("BusinessProjectID", obj.getBusinessProjectID());

            // This is a plain equality match, unlike the NOCASE match in bulkInsert, so the stored
            // ID must match in letter case as well.
            db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(obj.getCompanyCallID())});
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
     * Changes only OpportunityDateTime, the Modified columns and IsUpdated of the matching row,
     * leaving the fields written by updateCompanyCall as they are. It sets the same log label as
     * updateCompanyCall, so the log lines of the two methods cannot be told apart.
     */
    public void updateCompanyCall_OpportunityDateTime(CompanyCall obj) {
        TAG = "updateCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        ContentValues values;

        try {
            db = this.getWritableDatabase();

            values = new ContentValues();
            values.put("OpportunityDateTime", obj.getOpportunityDateTime());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedOn", obj.getModifiedOn());
            values.put("IsUpdated", obj.getIsUpdated());

            db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(obj.getCompanyCallID())});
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
     * Returns true when at least one row has this CompanyCallID and false when none does. It also
     * returns false when the query throws, so a database error reads the same as a missing row.
     */
    public boolean isCompanyCallAvailable(String _Id) {
        TAG = "isCompanyCallAvailable";
        Log.d(MODULE, TAG);
        boolean avail;

        String selectQuery = "SELECT  * FROM CompanyCall where CompanyCallID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});

            // Only the row count is used; the column values of the matching rows are never read.
            if (cursor.getCount() > 0) {
                avail = true;
            } else {
                avail = false;
            }
            cursor.close();
        } catch (Exception e) {
            avail = false;
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return avail;
    }

    // getting single call
    public CompanyCall getCompanyCall(String id) {
        // Returns a CompanyCall built from the first row with this CompanyCallID. It returns null
        // when no row matches or when the query fails before the object is created. Columns are
        // looked up by name, so every name read below must exist in the CompanyCall table.
        TAG = "getCompanyCall";
        Log.d(MODULE, TAG);

        CompanyCall objCls = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT * FROM CompanyCall WHERE CompanyCallID=?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            if (cursor.getCount() > 0) {
                // Only the first row is read; any further rows with the same ID are ignored.
                if (cursor.moveToFirst()) {
                    objCls = new CompanyCall();

                    objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                    objCls.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                    objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    objCls.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                    objCls.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                    objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                    objCls.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                    objCls.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                    objCls.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                    objCls.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                    objCls.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                    objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                    objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                    objCls.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                    objCls.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                    objCls.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                    objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    objCls.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));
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

        return objCls;
    }

    /**
     * Returns every non-deleted CompanyCall as an OpportunityList row, newest modification first.
     * Each row also carries the company name, the contact's full name, three StringMap
     * descriptions, and the stage and comments of the call's latest non-deleted CallDetails entry.
     * On an error, reading stops and the rows gathered so far are returned. An empty list can
     * therefore mean either no data or a failure.
     */
    public ArrayList<OpportunityList> getCompanyCallList() {
        TAG = "getCompanyCallList:\t";
        Log.d(MODULE, TAG);

        OpportunityList objCls;
        ArrayList<OpportunityList> objList = new ArrayList<OpportunityList>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            // The INNER JOIN on Company drops any call whose CompanyID has no Company row. The
            // LEFT JOINs keep calls that have no contact, lookup entry or latest call, and give
            // them null descriptions and stage fields. The subquery keeps only CallDetails rows
            // with IsLatestCall = 1 and DeletedFlag = 0, joined to CallStages for StageName. If a
            // call has several such rows, it appears once per row.
            String selectQuery = "SELECT  t1.CompanyCallID, t1.CompanyID, t2.CompanyName, t1.ContactID, " +
                    "(IFNULL(t3.FirstName,'') || ' ' || IFNULL(t3.SurName,'')) AS ContactName, t1.UserID, t1.IsShared, t1.ManagerId, t1.IsActiveStatus, " +
                    " t1.InitialCallDateTime, t1.OpportunityDateTime, t1.Value,  t1.InterestID, S1.StringMapDescription AS InterestDesc, t1.SourceFieldID, " +
                    "S2.StringMapDescription AS SourceFieldDesc, t1.CompetitorID, S3.StringMapDescription AS CompetitorDesc, t1.ContractExpiryDate, " +
                    " AA.CompanyCallId, AA.CallID, AA.StageID, AA.StageName, " +
                    " AA.NextCallDateTime, IFNULL(AA.Comments,'') AS Comments, " +
                    "CASE WHEN IFNULL(AA.NextCallDateTime, '') <> '' AND " +
                    "date(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') <= date('now') THEN '1' ELSE '0' END AS IsDueExpired " +
                    "FROM  " +
                    "CompanyCall t1 " +
                    "LEFT JOIN ( SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, " +
                                "IFNULL(A1.Comments,'') AS Comments FROM  CallDetails A1 INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID WHERE  " +
                                "A1.DeletedFlag = 0 AND  A1.IsLatestCall = 1 ) AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "INNER JOIN Company t2 ON t1.CompanyID = t2.CompanyID  " +
                    "LEFT JOIN  Contact t3 ON t1.CompanyId = t3.CompanyID AND t1.ContactID = t3.ContactID " +
                    "LEFT JOIN  StringMap S1 ON t1.InterestID = S1.StringMapID AND S1.IsDeleted = 0 AND S1.EntityId = 3 AND S1.FieldId = 31 " +
                    "LEFT JOIN  StringMap S2 ON t1.SourceFieldID = S2.StringMapID AND S2.IsDeleted = 0 AND S2.EntityId = 3 AND S2.FieldId = 32 " +
                    "LEFT JOIN  StringMap S3 ON t1.CompetitorID = S3.StringMapID AND S3.IsDeleted = 0 AND S3.EntityId = 3 AND S3.FieldId = 33 " +
                    "WHERE t1.DeletedFlag = 0 ORDER BY datetime(substr(t1.ModifiedOn,6,13)/1000,'unixepoch') DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // moveToFirst reads the first row before the do-while advances with moveToNext, so a
            // single-row result still yields one item.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new OpportunityList();

                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        objCls.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        objCls.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        objCls.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        objCls.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        objCls.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        objCls.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        objCls.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
                        // ContactName is built in SQL as FirstName, a space and SurName, with
                        // nulls replaced by empty text. FirstName "A" with a null SurName gives "A
                        // ", and a call with no matching contact gives a single space.
                        objCls.setContactName(cursor.getString(cursor.getColumnIndex("ContactName")));
                        objCls.setInterestDesc(cursor.getString(cursor.getColumnIndex("InterestDesc")));
                        objCls.setSourceFieldDesc(cursor.getString(cursor.getColumnIndex("SourceFieldDesc")));
                        objCls.setCompetitorDesc(cursor.getString(cursor.getColumnIndex("CompetitorDesc")));

                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        // IsDueExpired is '1' when the latest call has a NextCallDateTime whose
                        // UTC date is today or earlier, and '0' otherwise, including when the call
                        // has no latest entry. The date comes from the 13 characters at position
                        // 6, divided by 1000 and read as Unix seconds. For example, 1234567890123
                        // becomes 1234567890 before the comparison.
                        objCls.setIsDueExpired(cursor.getString(cursor.getColumnIndex("IsDueExpired")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    // get call list by stage
    public ArrayList<OpportunityList> getCompanyCallListByStage(String stageId, int mFilter, String mMonth, String mYear, String rep, String stage) {
        // Runs the same joined query as getCompanyCallList, plus AA.CallDateTime, and narrows it
        // by mFilter. Filters 0 and 1 both filter on stageId. Filter 2 adds an optional ManagerId
        // filter from rep. Filter 3 binds stageId to t1.ManagerId within four listed stages, with
        // an optional exact stage. Filters 4 and 5 each select one fixed stage in a given month
        // and year, with an optional rep. Any other mFilter adds no condition and no ORDER BY.
        TAG = "getCompanyCallListByStage:\t";
        Log.d(MODULE, TAG);

        OpportunityList objCls;
        ArrayList<OpportunityList> objList = new ArrayList<OpportunityList>();
        // rawQuery binds arguments by position. The order of the add calls must therefore follow
        // the order in which their placeholders are appended below; if the string pieces are
        // reordered, the add calls must move with them.
        ArrayList<String> selectionArgs = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT  t1.CompanyCallID, t1.CompanyID, t2.CompanyName, t1.ContactID, " +
                    "(IFNULL(t3.FirstName,'') || ' ' || IFNULL(t3.SurName,'')) AS ContactName, t1.UserID, t1.IsShared, t1.ManagerId, t1.IsActiveStatus, " +
                    " t1.InitialCallDateTime, t1.OpportunityDateTime, t1.Value,  t1.InterestID, S1.StringMapDescription AS InterestDesc, t1.SourceFieldID, " +
                    "S2.StringMapDescription AS SourceFieldDesc, t1.CompetitorID, S3.StringMapDescription AS CompetitorDesc, t1.ContractExpiryDate, " +
                    " AA.CompanyCallId, AA.CallID, AA.StageID, AA.StageName, " +
                    " AA.NextCallDateTime, IFNULL(AA.Comments,'') AS Comments, " +
                    "CASE WHEN IFNULL(AA.NextCallDateTime, '') <> '' AND " +
                    "date(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') <= date('now') THEN '1' ELSE '0' END AS IsDueExpired, AA.CallDateTime " +
                    "FROM  " +
                    "CompanyCall t1 " +
                    "LEFT JOIN ( SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, " +
                    "IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime FROM  CallDetails A1 INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID WHERE  " +
                    "A1.DeletedFlag = 0 AND  A1.IsLatestCall = 1 ) AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "INNER JOIN Company t2 ON t1.CompanyID = t2.CompanyID  " +
                    "LEFT JOIN  Contact t3 ON t1.CompanyId = t3.CompanyID AND t1.ContactID = t3.ContactID " +
                    "LEFT JOIN  StringMap S1 ON t1.InterestID = S1.StringMapID AND S1.IsDeleted = 0 AND S1.EntityId = 3 AND S1.FieldId = 31 " +
                    "LEFT JOIN  StringMap S2 ON t1.SourceFieldID = S2.StringMapID AND S2.IsDeleted = 0 AND S2.EntityId = 3 AND S2.FieldId = 32 " +
                    "LEFT JOIN  StringMap S3 ON t1.CompetitorID = S3.StringMapID AND S3.IsDeleted = 0 AND S3.EntityId = 3 AND S3.FieldId = 33 " +
                    "WHERE t1.DeletedFlag = 0 ";

            // Any condition on AA.StageID in the WHERE clause also removes calls for which the
            // LEFT JOIN found no latest call, because a NULL stage never equals the compared
            // value.
            if (mFilter == 0) {
                // Sorting turns the sliced NextCallDateTime into Unix seconds, so the earliest
                // next call comes first. A row with a null NextCallDateTime sorts as NULL, which
                // SQLite puts first in ascending order.
                selectQuery = selectQuery + " AND AA.StageID = ? ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
                selectionArgs.add(String.valueOf(stageId));
            } else if (mFilter == 1) {
                selectQuery = selectQuery + " AND AA.StageID = ? ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
                selectionArgs.add(String.valueOf(stageId));
            } else if (mFilter == 2) {
                selectQuery = selectQuery + " AND AA.StageID = ?";
                selectionArgs.add(String.valueOf(stageId));

                // TextUtils.isEmpty treats null and an empty string alike. Either one skips the
                // manager filter, leaving its placeholder out of both the SQL and the argument
                // list.
                if (!TextUtils.isEmpty(rep)) {
                    selectQuery = selectQuery + " AND t1.ManagerId = ?";
                    selectionArgs.add(rep);
                }

                selectQuery = selectQuery + " ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
            }
            else if (mFilter == 3) {
                // The first placeholder here is t1.ManagerId, and stageId is the value bound to
                // it. When stage is given, it must also be one of the four listed IDs, or nothing
                // matches.
                selectQuery = selectQuery + " AND t1.ManagerId = ? AND AA.StageID IN ('7','8','9','10')";
                selectionArgs.add(String.valueOf(stageId));

                if (!TextUtils.isEmpty(stage)) {
                    selectQuery = selectQuery + " AND AA.StageID = ?";
                    selectionArgs.add(stage);
                }

                selectQuery = selectQuery + " ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
            } else if (mFilter == 4) {
                selectQuery = selectQuery + " AND AA.StageID = '11'";

                // calldate filter
                selectQuery = selectQuery + " AND strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ? AND " +
                        "strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?";
                // strftime returns a two-digit month for '%m' and a four-digit year for '%Y', and
                // both are compared as text. mMonth must therefore be zero-padded: "03" matches
                // the third month, while "3" matches nothing. The dates are taken from
                // CallDateTime in UTC.
                selectionArgs.add(String.valueOf(mMonth));
                selectionArgs.add(String.valueOf(mYear));

                // search by manager
                if (!TextUtils.isEmpty(rep)) {
                    selectQuery = selectQuery + " AND t1.ManagerId = ?";
                    selectionArgs.add(rep);
                }

                // This filter lists the most recent call first, unlike the ascending next-call
                // order of filters 0 to 3.
                selectQuery = selectQuery + " ORDER BY datetime(substr(AA.CallDateTime,6,13)/1000,'unixepoch') DESC";
            }
            else if (mFilter == 5) {
                // Applies the same month, year and optional manager filtering as filter 4, but to
                // a different fixed stage ID.
                selectQuery = selectQuery + " AND AA.StageID = '14'";

                // calldate filter
                selectQuery = selectQuery + " AND strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ? AND " +
                        "strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?";
                selectionArgs.add(String.valueOf(mMonth));
                selectionArgs.add(String.valueOf(mYear));

                // search by manager
                if (!TextUtils.isEmpty(rep)) {
                    selectQuery = selectQuery + " AND t1.ManagerId = ?";
                    selectionArgs.add(rep);
                }

                selectQuery = selectQuery + " ORDER BY datetime(substr(AA.CallDateTime,6,13)/1000,'unixepoch') DESC";
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // toArray(new String[0]) gives an empty array when no arguments were added, which
            // matches the placeholder-free SQL produced for filters outside 0 to 5.
            cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new OpportunityList();

                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        objCls.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        objCls.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        objCls.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        objCls.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        objCls.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        objCls.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        objCls.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
                        objCls.setContactName(cursor.getString(cursor.getColumnIndex("ContactName")));
                        objCls.setInterestDesc(cursor.getString(cursor.getColumnIndex("InterestDesc")));
                        objCls.setSourceFieldDesc(cursor.getString(cursor.getColumnIndex("SourceFieldDesc")));
                        objCls.setCompetitorDesc(cursor.getString(cursor.getColumnIndex("CompetitorDesc")));

                        objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        objCls.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        objCls.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                        objCls.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        objCls.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        // The selected CallDateTime column is used only for filtering and sorting;
                        // it is not copied into the row objects.
                        objCls.setIsDueExpired(cursor.getString(cursor.getColumnIndex("IsDueExpired")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    // get call list by query
    public ArrayList<CompanyCall> getCompanyCallListByQuery(String selectQuery) {
        // Runs the caller's SQL text exactly as given, with no bound arguments, and maps each row
        // to a CompanyCall by column name. The result must include every column read below. If one
        // is missing, the read fails, the exception is logged, and the rows collected before it
        // are returned.
        TAG = "getCompanyCallListByQuery";
        Log.d(MODULE, TAG);

        CompanyCall objCls;
        ArrayList<CompanyCall> objList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new CompanyCall();

                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        objCls.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        objCls.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        objCls.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        objCls.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                        objCls.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        objCls.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        objCls.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        objCls.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        objCls.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));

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

    // get updated call list
    public ArrayList<CompanyCall> getUpdatedCompanyCallList() {
        // Returns the rows whose IsUpdated equals the text '1'. Before copying into the objects,
        // the five date columns are converted from their stored form to SQLite datetime text; all
        // other fields are copied as stored. A null or empty stored date becomes an empty string
        // instead of being converted.
        TAG = "getUpdatedCompanyCallList";
        Log.d(MODULE, TAG);

        CompanyCall objCls;
        ArrayList<CompanyCall> objList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            // Each _FineDate column takes 13 characters from position 6, divides them by 1000 and
            // formats the result as UTC text in the form YYYY-MM-DD HH:MM:SS. For example,
            // 1234567890123 becomes 1234567890 seconds before formatting.
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(InitialCallDateTime, '')= '' THEN '' ELSE datetime(substr(InitialCallDateTime,6,13)/1000,'unixepoch') END) AS InitialCallDateTime_FineDate, " +
                    "(CASE WHEN IFNULL(OpportunityDateTime, '')= '' THEN '' ELSE datetime(substr(OpportunityDateTime,6,13)/1000,'unixepoch') END) AS OpportunityDateTime_FineDate, " +
                    "(CASE WHEN IFNULL(ContractExpirydate, '')= '' THEN '' ELSE datetime(substr(ContractExpirydate,6,13)/1000,'unixepoch') END) AS ContractExpirydate_FineDate, " +
                    "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
                    "FROM CompanyCall WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new CompanyCall();

                        objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        objCls.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        objCls.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        // The converted text replaces the raw value, so the date fields of objects
                        // from this method differ in form from those returned by getCompanyCall.
                        objCls.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime_FineDate")));
                        objCls.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime_FineDate")));
                        objCls.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                        objCls.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        objCls.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        objCls.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        objCls.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate_FineDate")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        objCls.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));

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

    // update synched data
    public void updateSynchedData(ArrayList<CompanyCall> synchedList) {
        // Sets IsUpdated to '0' for each given CompanyCallID, opening and closing a separate
        // handle for each item, with no enclosing transaction. A failure on one item is logged and
        // the loop continues, so items already processed stay cleared. An empty list does nothing,
        // and a null list throws NullPointerException. This method does not set TAG, so its errors
        // carry the label of whichever method ran last.
        for (CompanyCall data : synchedList) {
            SQLiteDatabase db;
            ContentValues values;

            try {
                db = this.getWritableDatabase();
                values = new ContentValues();
                // Only the flag changes. After this, the row no longer appears in
                // getUpdatedCompanyCallList until a later write stores '1' in IsUpdated again.
                values.put("IsUpdated", "0");

                // updating row
                db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(data.getCompanyCallID())});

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
