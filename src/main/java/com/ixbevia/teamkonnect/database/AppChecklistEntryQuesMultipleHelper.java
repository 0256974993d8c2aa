/*
 * Stores and reads the chosen answer values of checklist questions in the
 * ChecklistEntryQuesMultiple table, one row per chosen value, keyed by
 * ChecklistEntryQuesMultipleID and grouped by CheckListEntryQuesID. Rows arrive either by plain
 * inserts or by a bulk path that first deletes each listed question's rows and then upserts the
 * new ones in one transaction through bulkInsert. The IsUpdated column links the sync methods:
 * rows holding '1' are read for upload, and marking them synced writes "0" back. Two lookups join
 * a question's value ids or descriptions into a single string. The methods share the static TAG
 * label for logging.
 */
package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;

import java.util.ArrayList;

/**
 * Module Type  : SQLite
 * <br/><b>
 * Purpose      : Database concerning with working with ChecklistEntryQuesMultiple data table using raw queries;
 * <br/><br/><doc:platforms>Platforms    : Application Specific</doc:platforms>
 * <br/><br/></b>
 */
@SuppressLint("LongLogTag")
public class AppChecklistEntryQuesMultipleHelper extends DatabaseHelper {

    public static final String MODULE = "AppChecklistEntryQuesMultipleHelper";
    /**
     * Static and shared by every instance; each method except bulkInsert and
     * updateSynchedChecklistTaskEntryMultiple overwrites it on entry, so those two log under
     * whichever label was set last.
     */
    public static String TAG = "";

    /**
     * <br/><doc:create>Description  : Constructor;</doc>
     */
    public AppChecklistEntryQuesMultipleHelper(Context mContext) {
        super(mContext);
    }

    /**
     * <br/><doc:create>Description    : Add ChecklistEntryQuesMultiple;</doc>
     */
    public void addCheckListTaskAnswerMultiple(ArrayList<ChecklistEntryQuesMultiple> checklistcore) {
        TAG = "addCheckListTaskCoreMultiple";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            // Each item is inserted on its own with no transaction and no check for an existing
            // id, so an exception part way through leaves the earlier rows in place and skips the
            // rest.
            for (int i = 0; i < checklistcore.size(); i++) {
                ContentValues values = new ContentValues();
                // Ids and CreatedBy are stored in lower case, so the lookups further down match
                // only when given the same lower-case form.
                values.put("ChecklistEntryQuesMultipleID", checklistcore.get(i).getChecklistEntryQuesMultipleID().toLowerCase());
                values.put("CheckListEntryQuesID", checklistcore.get(i).getCheckListEntryQuesID().toLowerCase());
                values.put("CheckListFieldTypeValueID", checklistcore.get(i).getCheckListFieldTypeValueID().toLowerCase());
                values.put("CLFieldTypeValueDescription", checklistcore.get(i).getCLFieldTypeValueDescription());
                values.put("CreatedBy", checklistcore.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistcore.get(i).getCreatedOn());
                // Unlike the bulk path, the flag comes from the item, so these rows can be picked
                // up later by getUpdatedChecklistTaskEntryMultipleList.
                values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.get(i).getIsUpdated()));

                db.insert("ChecklistEntryQuesMultiple", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here and the resulting exception
                // is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * <br/><doc:create>Description    : Replace the answers of each question and add them in bulk;</doc>
     */
    public void addChecklistEntryQuesMultiple_bulk(ArrayList<ChecklistEntryQuesMultiple> checklistentryquesmulti) {
        TAG = "addDataLoggerChecklistEntryQues_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per item; every slot is filled before bulkInsert runs unless an exception stops
        // the loop first.
        ContentValues[] cv_arr = new ContentValues[checklistentryquesmulti.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistentryquesmulti.size(); i++) {
                // All deletions finish before any insert, because the rows are only written by
                // bulkInsert after the loop. For example, three items for question q delete q's
                // rows three times, then all three new rows are inserted, so items sharing a
                // question do not erase each other.
                deleteChecklistCoreMultiple(checklistentryquesmulti.get(i).getCheckListEntryQuesID().toLowerCase());
                ContentValues values = new ContentValues();
                values.put("ChecklistEntryQuesMultipleID", checklistentryquesmulti.get(i).getChecklistEntryQuesMultipleID().toLowerCase());
                values.put("CheckListEntryQuesID", checklistentryquesmulti.get(i).getCheckListEntryQuesID().toLowerCase());
                values.put("CheckListFieldTypeValueID", checklistentryquesmulti.get(i).getCheckListFieldTypeValueID().toLowerCase());
                values.put("CLFieldTypeValueDescription", checklistentryquesmulti.get(i).getCLFieldTypeValueDescription());
                values.put("CreatedBy", checklistentryquesmulti.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistentryquesmulti.get(i).getCreatedOn());
                // Rows written here count as already synced, so the upload query, which selects
                // IsUpdated = '1', does not return them.
                values.put("IsUpdated", "0");
                cv_arr[i] = values;
            }
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            // Elapsed milliseconds for the whole replace-and-insert, appended to the TAG label in
            // the log.
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);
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
     * <br/><doc:create>Description    : Update each row by id, inserting it when absent; returns the number of inserted rows;</doc>
     */
    public int bulkInsert(ContentValues values[]) {
        int rowsAdded = 0;
        SQLiteDatabase sqldb = this.getWritableDatabase();
        // Each row is matched by its own id, so a value that is already stored is overwritten in
        // place rather than duplicated.
        String selection = "ChecklistEntryQuesMultipleID=?";
        // The whole batch runs in one transaction; if an SQLException escapes, endTransaction runs
        // without the success mark and all updates and inserts of the batch are rolled back.
        sqldb.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[]{(cv.getAsString("ChecklistEntryQuesMultipleID"))};
                long rowsUpdated = sqldb.update("ChecklistEntryQuesMultiple", cv, selection, selectionArgs);
                // An insert is tried only when no row had that id. For example, five values of
                // which two already exist give two updates and three inserts, and the method
                // returns 3.
                if (rowsUpdated == 0) {
                    long rowId = sqldb.insert("ChecklistEntryQuesMultiple", null, cv);
                    // insert returns -1 on failure, so only rows actually written are counted.
                    if (rowId > 0L) {
                        rowsAdded++;
                    }
                }
            }
            sqldb.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            sqldb.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * <br/><doc:create>Description    : Get the comma separated field type value ids of a question;</doc>
     */
    public String getChecklistFieldTypeMultipleId(String clEntryQuesId) {
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String result = "";
        String selectQuery = "";
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {

            selectQuery = "select * from ChecklistEntryQuesMultiple where CheckListEntryQuesID =  ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(clEntryQuesId)});
            // Results come back in no set order, because the query has no ORDER BY.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String value = cursor.getString(cursor.getColumnIndex("CheckListFieldTypeValueID"));
                    // Each value is prefixed with a comma, so values "a" and "b" build ",a,b"; the
                    // leading comma is cut off after the loop.
                    result = result + "," + value;
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null && cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // With no rows or after an error the result stays empty and is returned as "", so the
        // substring step runs only when at least one value was added.
        if (!result.equals("")) {
            result = result.substring(1, result.length());
        }
        return result;
    }

    /**
     * <br/><doc:create>Description    : Get UpdatedChecklistTaskEntry;</doc>
     */
    public ArrayList<ChecklistEntryQuesMultiple> getUpdatedChecklistTaskEntryMultipleList() {
        TAG = "getUpdatedChecklistTaskEntryMultipleList";
        Log.d(MODULE, TAG);
        String selectQuery = "";
        ArrayList<ChecklistEntryQuesMultiple> objList = new ArrayList<ChecklistEntryQuesMultiple>();
        SQLiteDatabase db = null;
        try {
            // For non-empty CreatedOn, SQLite takes 13 characters starting at the 6th (1-based),
            // reads them as milliseconds, divides by 1000 and formats the seconds as a UTC
            // 'YYYY-MM-DD HH:MM:SS' text; empty or NULL gives ''.
            selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate FROM ChecklistEntryQuesMultiple WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ChecklistEntryQuesMultiple objCls = new ChecklistEntryQuesMultiple();
                    objCls.setChecklistEntryQuesMultipleID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesMultipleID")));
                    objCls.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                    objCls.setCheckListFieldTypeValueID(cursor.getString(cursor.getColumnIndex("CheckListFieldTypeValueID")));
                    objCls.setCLFieldTypeValueDescription(cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    // CreatedOn is filled from the formatted alias, not from the stored raw column
                    // value.
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));

                    objList.add(objCls);
                }
                while (cursor.moveToNext());
            }

            if (cursor != null)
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
        return objList;
    }

    /**
     * <br/><doc:create>Description    : Update SynchedChecklistTaskEntry;</doc>
     */
    public void updateSynchedChecklistTaskEntryMultiple(ArrayList<ChecklistEntryQuesMultiple> synchedList) {
        // The database is opened and closed once per item, and a failure on one item is logged and
        // does not stop the rest.
        for (ChecklistEntryQuesMultiple data : synchedList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Resetting the flag keeps the row out of later results of
                // getUpdatedChecklistTaskEntryMultipleList.
                values.put("IsUpdated", "0");
                // The id is passed as given, not lower-cased, so it matches only a stored id with
                // exactly the same text.
                db.update("ChecklistEntryQuesMultiple", values, "ChecklistEntryQuesMultipleID = ?", new String[]{String.valueOf(data.getChecklistEntryQuesMultipleID())});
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

    /**
     * <br/><doc:create>Description    : Get Multiple Field Type Values From ChecklistEntryQuesMultiple;</doc>
     */
    public String getChecklistFieldTypeMultipleValues(String clEntryQuesId) {
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String result = "";
        String selectQuery = "";
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            selectQuery = "select * from ChecklistEntryQuesMultiple where CheckListEntryQuesID =  ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(clEntryQuesId)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String value = cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription"));
                    // Descriptions are joined with a comma and a space, so "Yes" and "No" build ",
                    // Yes, No", and the two-character cut below leaves "Yes, No".
                    result = result + ", " + value;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null && cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Skipped when no rows were found or the query failed, in which case "" is returned.
        if (result.length() > 0) {
            result = result.substring(2, result.length());
        }
        return result;
    }

    /**
     * Removes every answer row of one question, matched by CheckListEntryQuesID. The returned
     * value is the number of deleted rows (0 when the question had none), or -1 when an exception
     * was caught. It opens and closes its own database handle and is called once per item by
     * addChecklistEntryQuesMultiple_bulk.
     */
    public long deleteChecklistCoreMultiple(String coreId) {
        TAG = "deleteCoreMultiple";
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Delete all rows of the question
            rowId = db.delete("ChecklistEntryQuesMultiple", "CheckListEntryQuesID=?", new String[]{String.valueOf(coreId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }
}
