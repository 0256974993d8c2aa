/*
 * Keeps checklist header records in a local SQLite table named ChecklistHeader and maps its rows
 * to and from ChecklistHeader objects. Writes either insert each record directly or go through
 * bulkInsert, which runs in one transaction and updates the row with a matching CheckListHeaderID,
 * inserting only when no row matched. The bulk path first builds the whole ContentValues array and
 * hands it to bulkInsert only once every record has converted. Reads select rows by header id, by
 * checklist id, or the whole table, and copy each column back as a string. On write the id and
 * user columns are lowercased, while the read methods pass the given id to the query unchanged.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;

import java.util.ArrayList;

public class AppChecklistHeaderHelper extends DatabaseHelper {
    /**
     * Constant log tag shared by every method here.
     */
    public static final String MODULE = "AppChecklistHeader";
    /**
     * Static and mutable: each public method overwrites it with its own name before logging, and
     * bulkInsert uses whatever value it holds at that moment.
     */
    public static String TAG = "";

    public AppChecklistHeaderHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Inserts each record with its own insert call and no surrounding transaction. If any record
     * throws, for instance a null id or user field reaching toLowerCase, the loop stops and the
     * records already inserted stay in the table.
     */
    public void addChecklistHeader(
            ArrayList<ChecklistHeader> checklistheader) {
        TAG = "addChecklistHeader";
        Log.d(MODULE, TAG);
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
            for (int i = 0; i < checklistheader.size(); i++) {
                ContentValues values = new ContentValues();
                // The lowercase conversion covers the two id columns and the three user columns; a
                // null in any of them throws and ends the whole call.
                values.put("CheckListHeaderID",
                        checklistheader.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListId",
                        checklistheader.get(i).getCheckListId().toLowerCase());
                values.put("RowNo",
                        checklistheader.get(i).getRowNo());
                values.put("HeaderName",
                        checklistheader.get(i).getHeaderName());
                values.put("IsDeleted",
                        AppUtils.parseBooleanString(checklistheader.get(i).getIsDeleted()));
                values.put("CreatedBy",
                        checklistheader.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn",
                        checklistheader.get(i).getCreatedOn());
                values.put("ModifiedBy",
                        checklistheader.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn",
                        checklistheader.get(i).getModifiedOn());
                values.put("DeletedBy",
                        checklistheader.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn",
                        checklistheader.get(i).getDeletedOn());
                // The insert result is not checked, so a failed row is skipped silently and the
                // loop goes on to the next record.
                database.insert("ChecklistHeader", null, values);

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, database is still null here; the resulting
                // exception is caught and logged by the inner catch.
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Converts every record into an array first and then writes them all through bulkInsert. A
     * conversion failure on any record means bulkInsert is never called, so nothing from this
     * batch is written.
     */
    public void addChecklisHeader_bulk(ArrayList<ChecklistHeader> checklistheader) {
        TAG = "addChecklisHeader_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per record, so for 3 headers cv_arr has length 3 and cv_arr[i] matches
        // checklistheader.get(i).
        ContentValues[] cv_arr = new ContentValues[checklistheader.size()];

        // Database Action
        SQLiteDatabase database = null;

        try {
            // bulkInsert obtains its own handle through getWritableDatabase and does not close it;
            // this method closes the handle in its finally block after the write.
            database = this.getWritableDatabase();

            for (int i = 0; i < checklistheader.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CheckListHeaderID",
                        checklistheader.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListId",
                        checklistheader.get(i).getCheckListId().toLowerCase());
                values.put("RowNo",
                        checklistheader.get(i).getRowNo());
                values.put("HeaderName",
                        checklistheader.get(i).getHeaderName());
                values.put("IsDeleted",
                        AppUtils.parseBooleanString(checklistheader.get(i).getIsDeleted()));
                values.put("CreatedBy",
                        checklistheader.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn",
                        checklistheader.get(i).getCreatedOn());
                values.put("ModifiedBy",
                        checklistheader.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn",
                        checklistheader.get(i).getModifiedOn());
                values.put("DeletedBy",
                        checklistheader.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn",
                        checklistheader.get(i).getDeletedOn());
                cv_arr[i] = values;
            }

            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            // Elapsed milliseconds from entry, covering both building the values and the
            // transactional write, and appended directly after TAG in the log.
            long ptime = (etime - stime);
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Upserts by CheckListHeaderID inside one transaction and returns only the count of newly
     * inserted rows; updated rows are not counted. Example: 5 values where 3 ids already exist
     * gives 3 updates, 2 inserts and a return of 2.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowsAdded = 0;
        // Not closed here; the caller owns closing the database.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = "CheckListHeaderID=?";
        String[] selectionArgs;
        db.beginTransaction();
        try {
            // Update an existing row by id; insert only when nothing was updated
            for (ContentValues cv : values) {

                selectionArgs = new String[]{cv.getAsString("CheckListHeaderID")};
                // Every column in cv is written, including CheckListHeaderID itself, which is set
                // to the same value it was matched on.
                int rowAffected = db.update("ChecklistHeader", cv, selection, selectionArgs);

                // Insert runs only when the update touched no row, so an id never gets a second
                // row from this path.
                if (rowAffected == 0) {
                    long row = db.insert("ChecklistHeader", null, cv);
                    // insert returns -1 on failure, and only positive row ids are counted.
                    if (row > 0) rowsAdded++;
                }
            }
            // Reached only when every value was processed. On an SQLException the transaction is
            // not marked successful and endTransaction rolls back all of it, yet the returned
            // count still includes inserts counted before the failure.
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            // Only SQLException is caught; any other exception still passes through the finally
            // block's endTransaction and then propagates to the caller.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return rowsAdded;
    }

    /**
     * Always returns an object, never null. With no matching row it is a fresh ChecklistHeader
     * with nothing set. With several matching rows the loop writes into the same object, so the
     * last row's values are the ones kept.
     */
    public ChecklistHeader getChecklistHeader(String checklistheaderid) {
        TAG = "getChecklistHeader";
        Log.d(MODULE, TAG);
        SQLiteDatabase database = null;
        Cursor cursor = null;
        ChecklistHeader objCls = new ChecklistHeader();
        try {

            String selectQuery = "SELECT  * FROM ChecklistHeader where CheckListHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // A writable handle is used even though this method only reads.
            database = this.getWritableDatabase();

            // The id is compared as given, with no lowercasing. A null id becomes the literal text
            // "null" through String.valueOf(Object).
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(checklistheaderid)});

            // getCount forces the query to run; a zero count skips mapping and leaves objCls
            // empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListId(cursor.getString(cursor.getColumnIndex("CheckListId")));
                        // RowNo is read back as a string regardless of how it was stored.
                        objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objCls.setHeaderName(cursor.getString(cursor.getColumnIndex("HeaderName")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                    } while (cursor.moveToNext());
                }

            }

            // Cursor and database are closed inside the try, so an exception thrown earlier in the
            // block skips both closes and only logs.
            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objCls;
    }

    /**
     * Same query as getChecklistHeader, but each matching row becomes its own object in the list.
     * With no match, or after an exception, the list is returned empty rather than null.
     */
    public ArrayList<ChecklistHeader> getChecklistHeaderListbyHeaderid(String checklistheaderid) {
        TAG = "getChecklistHeaderListbyHeaderid";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null;
        Cursor cursor = null;
        ArrayList<ChecklistHeader> objList = new ArrayList<ChecklistHeader>();

        try {
            String selectQuery =
                    "SELECT  * FROM ChecklistHeader where CheckListHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();

            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(checklistheaderid)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistHeader objCls = new ChecklistHeader();
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListId(cursor.getString(cursor.getColumnIndex("CheckListId")));
                        objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objCls.setHeaderName(cursor.getString(cursor.getColumnIndex("HeaderName")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objList;
    }

    /**
     * Reads the whole table. Returns null when the table is empty or when an exception occurs
     * before any row is found; otherwise it returns one object per row.
     */
    public ArrayList<ChecklistHeader> getChecklisHeaderList() {
        TAG = "getChecklisHeaderList";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null;
        Cursor cursor = null;
        ArrayList<ChecklistHeader> objList = null;

        try {
            String selectQuery =
                    "SELECT  * FROM ChecklistHeader";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();

            // No selection arguments are needed because the query has no placeholders.
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                objList = new ArrayList<ChecklistHeader>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistHeader objCls = new ChecklistHeader();
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListId(cursor.getString(cursor.getColumnIndex("CheckListId")));
                        objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objCls.setHeaderName(cursor.getString(cursor.getColumnIndex("HeaderName")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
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
            // The database is closed in finally here, so it is closed even when reading fails. If
            // getWritableDatabase threw, the null handle's exception is caught and logged.
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /**
     * Returns every header belonging to one checklist, matched on CheckListId, or an empty list
     * when none exist. The query has no ORDER BY, so rows come back in whatever order SQLite
     * returns and are not sorted by RowNo.
     */
    public ArrayList<ChecklistHeader> getChecklistHeaderDetails(String str_checklistid) {
        TAG = "getChecklistHeaderDetails";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null;
        Cursor cursor = null;
        ArrayList<ChecklistHeader> objList = new ArrayList<ChecklistHeader>();

        try {
            String selectQuery =
                    "SELECT  * FROM ChecklistHeader where CheckListId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();

            // The checklist id is passed unchanged while stored ids were lowercased on write.
            // Whether mixed-case input matches depends on the column's collation in the table
            // definition.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(str_checklistid)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistHeader objCls = new ChecklistHeader();
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListId(cursor.getString(cursor.getColumnIndex("CheckListId")));
                        objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objCls.setHeaderName(cursor.getString(cursor.getColumnIndex("HeaderName")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objList;
    }

}
