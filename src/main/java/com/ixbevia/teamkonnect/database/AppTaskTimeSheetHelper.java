/*
 * Merges downloaded time entries into TaskTimeSheet, reads sign-off rows through a caller-built
 * query and rewrites one entry's SignOffImageURL. addTaskTimeSheet_bulk matches rows on TSIID
 * alone, while updateTaskTimeSheetImageURL needs both TSIID and TaskID to match. Each call opens
 * and closes its own database handle and logs any exception, returning an empty list or -1 in that
 * case.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.List;
import java.util.ArrayList;

/**
 * The TaskTimeSheet table: time entries booked against tasks, as downloaded by the sync. Entries
 * made on the device go to UpdateTaskTimeSheet (AppUpdateTaskTimeSheetHelper) as well.
 */
public class AppTaskTimeSheetHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskTimeSheetHelper";
    /**
     * Shared by all instances; each method sets it before its first log line.
     */
    public static String TAG = "";

    public AppTaskTimeSheetHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Sixteen columns keyed as in the TaskTimeSheet table; TSIID is written too, so an update on
     * the same TSIID sets it to its own value.
     */
    private ContentValues getValues(TaskTimeSheetClass ts) {
        ContentValues values = new ContentValues();
        values.put("TSIID", ts.getTSIID());
        values.put("TaskID", ts.getTaskID());
        values.put("TSDate", ts.getTSDate());
        values.put("StartTime", ts.getStartTime());
        values.put("EndTime", ts.getEndTime());
        values.put("TimeSpent", ts.getTimeSpent());
        values.put("Comments", ts.getComments());
        values.put("CreatedOn", ts.getCreatedOn());
        values.put("CreatedBy", ts.getCreatedBy());
        values.put("ModifiedOn", ts.getModifiedOn());
        values.put("ModifiedBy", ts.getModifiedBy());
        values.put("IsDeleted", ts.getIsDeleted());
        values.put("AuthorisedByName", ts.getAuthorisedByName());
        // A later merge writes the downloaded SignOffImageURL over whatever
        // updateTaskTimeSheetImageURL stored for the same TSIID.
        values.put("SignOffImageURL", ts.getSignOffImageURL());
        values.put("SignatureNotRequired", ts.getSignatureNotRequired());
        values.put("WorkSignOffStatus", ts.getWorkSignOffStatus());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same TSIID is updated,
     * any other is inserted.
     */
    public void addTaskTimeSheet_bulk(ArrayList<TaskTimeSheetClass> lstData) {
        TAG = "addTaskTimeSheet_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The batch is one transaction: an exception mid-loop leaves setTransactionSuccessful
            // unreached and endTransaction undoes every row.
            db.beginTransaction();
            try {
                for (TaskTimeSheetClass ts : lstData) {
                    ContentValues cv = getValues(ts);
                    // A count of 0 means no entry has this TSIID, so the row is inserted; an entry
                    // sent twice is refreshed, not duplicated.
                    int row = db.update("TaskTimeSheet", cv, "TSIID = ?",
                            new String[]{ts.getTSIID()});
                    if (row == 0)
                        db.insert("TaskTimeSheet", null, cv);
                }
                // Reached only after every row; an empty list commits an empty transaction.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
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
    }

    /**
     * Runs the caller's work sign-off query, which names the columns read below (TaskTimeSheetID,
     * TimeSpentMinutes, HoursApplicable, ...). An empty list when nothing matches.
     */
    public List<ViewTimeSheetClass> getWorkSignOffDetails(String query) {
        TAG = "getWorkSignOffDetails";
        Log.d(MODULE, TAG);
        ArrayList<ViewTimeSheetClass> list = new ArrayList<ViewTimeSheetClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Run without bind arguments, so the text must be complete as passed.
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                ViewTimeSheetClass ts = new ViewTimeSheetClass();
                // Columns are looked up by name, so the query must return each of these names,
                // aliasing where needed; a missing one makes getColumnIndex return -1, getString
                // throws, and only rows read before that are returned.
                ts.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                ts.setTSDate(cursor.getString(cursor.getColumnIndex("TSDate")));
                // The query's TaskTimeSheetID column fills TSIID and its TimeSpentMinutes column
                // fills TimeSpent, so these names differ from the table's own.
                ts.setTSIID(cursor.getString(cursor.getColumnIndex("TaskTimeSheetID")));
                ts.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                ts.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                ts.setTimeSpent(cursor.getString(cursor.getColumnIndex("TimeSpentMinutes")));
                ts.setHoursApplicable(cursor.getString(cursor.getColumnIndex("HoursApplicable")));
                ts.setTotalHoursApplicable(cursor.getString(cursor.getColumnIndex("TotalHoursApplicable")));
                ts.setCreatedUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                ts.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                ts.setCreatedUserType(cursor.getString(cursor.getColumnIndex("CreatedUserType")));
                list.add(ts);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }

    /**
     * Points the entry's sign-off image at its uploaded copy.
     */
    public long updateTaskTimeSheetImageURL(String TSIID, String TaskId, String strImageURL) {
        TAG = "updateTaskTimeSheetImageURL";
        Log.d(MODULE, TAG);
        // Left at -1 when opening the database or the update throws, so an error is distinct from
        // 0 rows changed.
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignOffImageURL", strImageURL);
            // Both TSIID and TaskID must match; the result counts the rows changed and is 0 when
            // that pair is not found.
            rows = db.update("TaskTimeSheet", values, "TSIID = ? AND TaskID = ?", new String[]{TSIID, TaskId});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return rows;
    }
}
