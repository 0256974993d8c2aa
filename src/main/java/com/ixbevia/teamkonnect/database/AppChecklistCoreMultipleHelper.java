/*
 * Keeps the options of multiple-select checklist fields in the CheckListTaskCoreMultiple SQLite
 * table, using the connection inherited from DatabaseHelper. Rows are written either one insert at
 * a time or by an update-then-insert pass inside a single transaction. Reads map each table row
 * onto a CheckListTaskCoreMultiple object. Rows flagged IsUpdated '1' are collected for syncing
 * and later reset to 0 by ID, and the options of one CheckListTaskCoreID can be joined into a
 * comma-separated string or deleted together. Most methods overwrite the static TAG on entry
 * before logging, and each public method closes the database it opened.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;

import java.util.ArrayList;

public class AppChecklistCoreMultipleHelper extends DatabaseHelper {
    /**
     * Static, so it is shared by every instance; bulkInsert and
     * updateSynchedChecklistTaskCoreMultiple never set it, so their log lines carry whatever label
     * the previous method left.
     */
    public static String TAG = "";
    public static final String MODULE = "AppChecklistCorevalues";

    public AppChecklistCoreMultipleHelper(Context context) {
        super(context);
    }

    // Adding new Checklist Field type multiple select option
    public void addCheckListTaskCoreMultiple(ArrayList<CheckListTaskCoreMultiple> checklistcore) {
        TAG = "addCheckListTaskCoreMultiple";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Each row is inserted on its own, outside any transaction, so rows inserted before an
            // exception stay in the table.
            for (int i = 0; i < checklistcore.size(); i++) {
                ContentValues values = new ContentValues();
                // The IDs, CoreValue and CreatedBy are lowercased before storage, so later lookups
                // by ID must pass lowercase strings; a null from any of these getters throws
                // NullPointerException, which ends the loop in the catch below.
                values.put("CheckListTaskCoreMultipleID", checklistcore.get(i).getCheckListTaskCoreMultipleID().toLowerCase());
                values.put("CheckListTaskCoreID", checklistcore.get(i).getCheckListTaskCoreID().toLowerCase());
                values.put("CoreValue", checklistcore.get(i).getCoreValue().toLowerCase());
                values.put("CoreValueDescription", checklistcore.get(i).getCoreValueDescription());
                values.put("CreatedBy", checklistcore.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistcore.get(i).getCreatedOn());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistcore.get(i).getIsDeleted()));
                values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.get(i).getIsUpdated()));
                // Inserting Row
                db.insert("CheckListTaskCoreMultiple", null, values);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here and close throws a
                // NullPointerException, which this inner catch logs.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    // Adding new Checklist Field type multiple select options in one transaction
    public void addCheckListTaskCoreMultiple_bulk(ArrayList<CheckListTaskCoreMultiple> checklistcore) {
        TAG = "addCheckListTaskCoreMultiple_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per input item, filled in list order, so the array handed to bulkInsert has the
        // same size and order as the list.
        ContentValues cv_arr[] = new ContentValues[checklistcore.size()];

        SQLiteDatabase db = null;
        try {
            // This handle is only closed in the finally block; the rows themselves are written by
            // bulkInsert, which fetches the writable database on its own.
            db = this.getWritableDatabase();

            for (int i = 0; i < checklistcore.size(); i++) {
                ContentValues values = new ContentValues();

                // Same lowercasing as in addCheckListTaskCoreMultiple, which keeps the ID used by
                // bulkInsert's WHERE clause consistent with stored rows.
                values.put("CheckListTaskCoreMultipleID", checklistcore.get(i).getCheckListTaskCoreMultipleID().toLowerCase());
                values.put("CheckListTaskCoreID", checklistcore.get(i).getCheckListTaskCoreID().toLowerCase());
                values.put("CoreValue", checklistcore.get(i).getCoreValue().toLowerCase());
                values.put("CoreValueDescription", checklistcore.get(i).getCoreValueDescription());
                values.put("CreatedBy", checklistcore.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistcore.get(i).getCreatedOn());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistcore.get(i).getIsDeleted()));
                values.put("IsUpdated", AppUtils.parseBooleanString(checklistcore.get(i).getIsUpdated()));

                cv_arr[i] = values;
            }

            /** BulkInsert data */
            bulkInsert(cv_arr);
            // The elapsed milliseconds are logged only when bulkInsert returns normally, and its
            // returned count is not used here.
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    // Handle bulk data insert
    public int bulkInsert(final ContentValues[] values) {

        // Upserts each ContentValues by CheckListTaskCoreMultipleID and does not close the
        // database, leaving that to its caller.
        SQLiteDatabase db = this.getWritableDatabase();
        String updateWhere = "CheckListTaskCoreMultipleID=?";
        int rowsAdded = 0;
        // All updates and inserts commit together at endTransaction only if
        // setTransactionSuccessful was reached; an SQLException skips it, so the whole batch is
        // rolled back.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String argsArray[] = new String[]{cv.getAsString("CheckListTaskCoreMultipleID")};
                // Update first, keyed on the row's own ID; if no row matched, the same values are
                // inserted, so an existing ID is overwritten rather than duplicated.
                int affectedRows = db.update("CheckListTaskCoreMultiple", cv, updateWhere,
                        argsArray);

                if (affectedRows == 0) {
                    // insert returns the new row ID, or -1 on failure, so only successful inserts
                    // are counted; for example, 3 values of which 2 IDs already exist give 1.
                    if (db.insert("CheckListTaskCoreMultiple", null, cv) > 0)
                        rowsAdded = rowsAdded + 1;
                }
            }
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // End the transaction
            db.endTransaction();
        }
        // Counts inserted rows only; rows changed through update are not included.
        return rowsAdded;

    }

    // Get Checklist Field type multiple select record
    public CheckListTaskCoreMultiple getCheckListTaskCoreMultiple(String checklistcorevalueid) {
        TAG = "getChecklistCoreValues";
        Log.d(MODULE, TAG);
        // Returned even when nothing matches or an error occurs, so callers get an object with
        // unset fields rather than null.
        CheckListTaskCoreMultiple objCls = new CheckListTaskCoreMultiple();

        try {
            String selectQuery = "SELECT  * FROM CheckListTaskCoreMultiple" + " where " +
                    "CheckListTaskCoreMultipleID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // Stored IDs are lowercase, so a mixed-case argument finds nothing; a null argument
            // becomes the literal text "null" through String.valueOf.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistcorevalueid)});
            if (cursor.getCount() > 0) {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    // If several rows share the ID, each pass overwrites the same object, so the
                    // last row read wins.
                    do {
                        objCls.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        objCls.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return objCls;
    }

    // Get All Checklist Field type multiple select records List
    public ArrayList<CheckListTaskCoreMultiple> getCheckListTaskCoreMultipleList() {
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        // Stays null when the table is empty or an error occurs, so callers must check for null
        // rather than for an empty list.
        ArrayList<CheckListTaskCoreMultiple> objList = null;

        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM CheckListTaskCoreMultiple";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                objList = new ArrayList<CheckListTaskCoreMultiple>();
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        CheckListTaskCoreMultiple objCls = new CheckListTaskCoreMultiple();
                        objCls.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        objCls.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                        // Adding record to list
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return objList;
    }

    // Get All New Data Record (If IsUpdated=1) From Checklist Core Multiple select table
    public ArrayList<CheckListTaskCoreMultiple> getUpdatedChecklistTaskCoreMultipleList() {
        TAG = "getUpdatedChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        // Unlike getCheckListTaskCoreMultipleList, this returns an empty list, never null, when no
        // row is flagged.
        ArrayList<CheckListTaskCoreMultiple> objList = new ArrayList<CheckListTaskCoreMultiple>();
        SQLiteDatabase db = null;
        try {
            // CreatedOn_FineDate is '' for a null or empty CreatedOn. Otherwise it takes 13
            // characters from the sixth position of CreatedOn, divides by 1000 and formats the
            // result with datetime as UTC 'YYYY-MM-DD HH:MM:SS'; for example, characters 6 to 18
            // reading 1500000000000 become 1500000000 seconds.
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' " +
                    "ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') " +
                    "END) AS CreatedOn_FineDate FROM CheckListTaskCoreMultiple" +
                    " WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        CheckListTaskCoreMultiple objCls = new CheckListTaskCoreMultiple();
                        objCls.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        objCls.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        objCls.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // CreatedOn receives the formatted date, not the stored text, and
                        // IsDeleted and IsUpdated are left unset on these objects.
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));

                        // Adding record to list
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return objList;
    }

    // Update all the sync-ed records(IsUpdated value 1 to 0) on Checklist Field type multiple select table
    public void updateSynchedChecklistTaskCoreMultiple(ArrayList<CheckListTaskCoreMultiple> synchedList) {
        // Opens and closes the database once per record; a failure on one record is logged and the
        // loop moves on to the next.
        for (CheckListTaskCoreMultiple data : synchedList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // updating row
                values.put("IsUpdated", "0");
                // Matches the exact stored ID, so the lowercase IDs returned by
                // getUpdatedChecklistTaskCoreMultipleList match their rows.
                db.update("CheckListTaskCoreMultiple", values, "CheckListTaskCoreMultipleID = ?",
                        new String[]{String.valueOf(data.getCheckListTaskCoreMultipleID())});
                try {
                    db.close();
                } catch (Exception ex) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + ex);
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    // Get Comma Separated Checklist Field type multiple select Option String
    public String getChecklistFieldTypeMultipleId(String coreId) {
        // Logs under the label isCategoryAvailable, the same label used by
        // getChecklistFieldTypeMultipleValues.
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String Str = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Only rows not marked deleted are joined, and with no ORDER BY the order follows the
            // order in which SQLite returns the rows.
            String selectQuery = "select * from CheckListTaskCoreMultiple where CheckListTaskCoreID =  ?" +
                    " and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(coreId)});
            if (cursor.getCount() > 0) {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        String value = cursor.getString(cursor.getColumnIndex("CoreValue"));
                        // Each value gets a leading comma, so rows "a" and "b" build ",a,b"; a
                        // null CoreValue is appended as the text "null".
                        Str = Str + "," + value;
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        // Drops the single leading comma, turning ",a,b" into "a,b"; with no rows the result stays
        // "".
        if (!Str.equals("")) {
            Str = Str.substring(1, Str.length());
        }
        return Str;
    }

    // Get Comma Separated Checklist Field type multiple select Option Value String
    public String getChecklistFieldTypeMultipleValues(String coreId) {
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String Str = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "select * from CheckListTaskCoreMultiple where CheckListTaskCoreID =  ?" +
                    " and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(coreId)});
            if (cursor.getCount() > 0) {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        String value = cursor.getString(cursor.getColumnIndex("CoreValueDescription"));
                        // The separator here is two characters, so descriptions "Red" and "Blue"
                        // build ", Red, Blue".
                        Str = Str + ", " + value;
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        if (Str.length() > 0) {
            // Removes the two-character leading ", ", giving "Red, Blue"; an empty result is
            // returned as "".
            Str = Str.substring(2, Str.length());
        }
        return Str;
    }

    // Delete all checklist field type multiple records of the given core id
    public long deleteCoreMultiple(String coreId) {
        TAG = "deleteCoreMultiple";
        // Holds the number of deleted rows despite its name: 0 when nothing matched and -1 only
        // when an exception occurred.
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes every option row of the given CheckListTaskCoreID, deleted or not; the ID
            // must be lowercase to match stored rows.
            rowId = db.delete("CheckListTaskCoreMultiple", "CheckListTaskCoreID=?", new String[]{String.valueOf(coreId)});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }
}
