/*
 * Keeps local copies of task time-sheet entries in the UpdateTaskTimeSheet SQLite table and reads
 * them back for display and sync. Each method opens the writable database from DatabaseHelper,
 * runs one insert, query, update or delete, logs and swallows any exception, and returns a
 * fallback value such as -1, null, false or an empty list. The static TAG field is shared state:
 * most methods overwrite it on entry so that later log lines name the running operation.
 * getUpdateTaskTimeSheetImagesList returns the TSIID and TaskID of rows whose sign-off image is
 * still a device path, and updateUpdateTaskTimeSheetImageURL takes the same two keys to replace
 * that path in one row.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Data-access helper for the UpdateTaskTimeSheet table, built on the open and close handling
 * inherited from DatabaseHelper.
 */
public class AppUpdateTaskTimeSheetHelper extends DatabaseHelper {

    /**
     * Fixed log tag used as the first argument of every Log call in this class.
     */
    public static final String MODULE = "AppUpdateTaskTSHelper";
    /**
     * Static and therefore shared by all instances and threads; each method assigns it before
     * logging, so a log line shows the operation that last set it.
     */
    public static String TAG = "";

    /**
     * Passes the context to DatabaseHelper, which supplies getWritableDatabase.
     */
    public AppUpdateTaskTimeSheetHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Inserts one row per list element with no surrounding transaction, so an exception partway
     * through leaves the earlier rows in the table. An empty list opens and closes the database
     * without writing, and a null list throws inside the try and is only logged.
     */
    public void addUpdateTaskTimeSheet(ArrayList<TaskTimeSheetClass> tasktslist) {
        TAG = "appUpdateTaskTimeSheetList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // The index loop reads each element through get(i), so every column value comes from
            // the same TaskTimeSheetClass instance.
            for (int i = 0; i < tasktslist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TSIID", tasktslist.get(i).getTSIID());
                values.put("TaskID", tasktslist.get(i).getTaskID());
                values.put("TSDate", tasktslist.get(i).getTSDate());
                values.put("StartTime", tasktslist.get(i).getStartTime());
                values.put("EndTime", tasktslist.get(i).getEndTime());
                values.put("TimeSpent", tasktslist.get(i).getTimeSpent());
                values.put("Comments", tasktslist.get(i).getComments());
                values.put("CreatedOn", tasktslist.get(i).getCreatedOn());
                values.put("CreatedBy", tasktslist.get(i).getCreatedBy());
                values.put("ModifiedOn", tasktslist.get(i).getModifiedOn());
                values.put("ModifiedBy", tasktslist.get(i).getModifiedBy());
                values.put("IsDeleted", tasktslist.get(i).getIsDeleted());
                values.put("AuthorisedByName", tasktslist.get(i).getAuthorisedByName());
                values.put("SignOffImageURL", tasktslist.get(i).getSignOffImageURL());
                values.put("SignatureNotRequired", tasktslist.get(i).getSignatureNotRequired());
                values.put("WorkSignOffStatus", tasktslist.get(i).getWorkSignOffStatus());

                //insert row
                db.insert("UpdateTaskTimeSheet", null, values);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here; the resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Writes the same sixteen columns as the list version for a single entry and returns the new
     * row id from SQLiteDatabase.insert.
     */
    public long addUpdateTaskTimeSheet(TaskTimeSheetClass taskTSclass) {
        TAG = "appUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        // Starts at -1, the value insert itself returns on failure, so callers see -1 both for a
        // rejected row and for an exception before the insert.
        long insertStatus = -1;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("TSIID", taskTSclass.getTSIID());
            values.put("TaskID", taskTSclass.getTaskID());
            values.put("TSDate", taskTSclass.getTSDate());
            values.put("StartTime", taskTSclass.getStartTime());
            values.put("EndTime", taskTSclass.getEndTime());
            values.put("TimeSpent", taskTSclass.getTimeSpent());
            values.put("Comments", taskTSclass.getComments());
            values.put("CreatedOn", taskTSclass.getCreatedOn());
            values.put("CreatedBy", taskTSclass.getCreatedBy());
            values.put("ModifiedOn", taskTSclass.getModifiedOn());
            values.put("ModifiedBy", taskTSclass.getModifiedBy());
            values.put("IsDeleted", taskTSclass.getIsDeleted());
            values.put("AuthorisedByName", taskTSclass.getAuthorisedByName());
            values.put("SignOffImageURL", taskTSclass.getSignOffImageURL());
            values.put("SignatureNotRequired", taskTSclass.getSignatureNotRequired());
            values.put("WorkSignOffStatus", taskTSclass.getWorkSignOffStatus());

            //insert row
            insertStatus = db.insert("UpdateTaskTimeSheet", null, values);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return insertStatus;
    }

    /**
     * Returns the entry whose TSIID matches, or null when none does. With duplicate TSIIDs the
     * loop overwrites the result, so the last row in cursor order wins. Date fields are returned
     * exactly as stored, unlike getUpdateTaskTimeSheetList.
     */
    public TaskTimeSheetClass getUpdateTaskTimeSheet(String taskSId) {
        TAG = "getUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        TaskTimeSheetClass taskSClass = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskTimeSheet where TSIID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{taskSId});

            // A zero count skips object construction entirely, leaving taskSClass null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        String tsiid = cursor.getString(cursor.getColumnIndex("TSIID"));
                        String taskid = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String tsdate = cursor.getString(cursor.getColumnIndex("TSDate"));
                        String starttime = cursor.getString(cursor.getColumnIndex("StartTime"));
                        String endtime = cursor.getString(cursor.getColumnIndex("EndTime"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String comments = cursor.getString(cursor.getColumnIndex("Comments"));
                        String createdon = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modifiedon = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modifiedby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isdeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String authorisedbyname = cursor.getString(cursor.getColumnIndex("AuthorisedByName"));
                        String signOffImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                        String signattureNotRequired = cursor.getString(cursor.getColumnIndex("SignatureNotRequired"));
                        String workSignOffStatus = cursor.getString(cursor.getColumnIndex("WorkSignOffStatus"));

                        // The constructor takes createdon, createdby, modifiedon, modifiedby and
                        // isdeleted before comments, which is not the order of the columns read
                        // above; keep that argument order if a field is added.
                        taskSClass = new TaskTimeSheetClass(tsiid, taskid, tsdate, starttime, endtime, timespent, createdon, createdby, modifiedon, modifiedby, isdeleted, comments, authorisedbyname, signOffImageURL, signattureNotRequired, workSignOffStatus);
                    } while (cursor.moveToNext());
                }
            }

            // Cursor and database are closed only on the normal path; an exception earlier in the
            // try jumps straight to the outer catch.
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return taskSClass;
    }

    /**
     * Returns every stored entry, converting "Date(...)" values in ModifiedOn, CreatedOn and
     * TSDate to readable GMT text. No rows or an early failure give an empty list, and an
     * exception in a later row returns the rows already added.
     */
    public ArrayList<TaskTimeSheetClass> getUpdateTaskTimeSheetList() {
        TAG = "getUpdateTaskTimeSheetList";
        Log.d(MODULE, TAG);
        ArrayList<TaskTimeSheetClass> taskSList = new ArrayList<TaskTimeSheetClass>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskTimeSheet";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        String tsiid = cursor.getString(cursor.getColumnIndex("TSIID"));
                        String taskid = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String tsdate = cursor.getString(cursor.getColumnIndex("TSDate"));
                        String starttime = cursor.getString(cursor.getColumnIndex("StartTime"));
                        String endtime = cursor.getString(cursor.getColumnIndex("EndTime"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String comments = cursor.getString(cursor.getColumnIndex("Comments"));
                        String createdon = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modifiedon = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modifiedby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isdeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String authorisedbyname = cursor.getString(cursor.getColumnIndex("AuthorisedByName"));
                        String signOffImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                        String signattureNotRequired = cursor.getString(cursor.getColumnIndex("SignatureNotRequired"));
                        String workSignOffStatus = cursor.getString(cursor.getColumnIndex("WorkSignOffStatus"));

                        // Created per row and fixed to GMT, so converted times do not depend on
                        // the device's time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // A "Date(n)" value is the epoch-millisecond form; the digits between the
                        // 5-character prefix and the last character are parsed, so "Date(0)"
                        // becomes "1970-01-01 00:00:00" in GMT. A null ModifiedOn is left as null.
                        if (modifiedon != null && modifiedon.length() > 0 && modifiedon.startsWith("Date(")) {
                            // For "Date(86400000)" the substring is "86400000", which formats as
                            // "1970-01-02 00:00:00"; text between the brackets that is not a plain
                            // long throws NumberFormatException and ends the whole read.
                            long createDate = Long.parseLong(modifiedon.substring(5, modifiedon.length() - 1));
                            modifiedon = formatter.format(new Date(createDate));
                        }
                        // An empty CreatedOn takes the ModifiedOn value, which has already been
                        // converted, so the Date( check below does not convert it a second time.
                        if (createdon == null || createdon.equals(""))
                            createdon = modifiedon;
                        if (createdon != null && createdon.length() > 0 && createdon.startsWith("Date(")) {
                            long createDate = Long.parseLong(createdon.substring(5, createdon.length() - 1));
                            createdon = formatter.format(new Date(createDate));
                        }
                        // TSDate keeps only the part before the space, so "Date(86400000)" becomes
                        // "1970-01-02".
                        if (tsdate != null && tsdate.length() > 0 && tsdate.startsWith("Date(")) {
                            long createDate = Long.parseLong(tsdate.substring(5, tsdate.length() - 1));
                            tsdate = formatter.format(new Date(createDate)).split(" ")[0];
                        }

                        // Uses the same argument order as in getUpdateTaskTimeSheet, with comments
                        // passed after isdeleted.
                        TaskTimeSheetClass taskTSclass = new TaskTimeSheetClass(tsiid, taskid, tsdate, starttime, endtime, timespent, createdon, createdby, modifiedon, modifiedby, isdeleted, comments, authorisedbyname, signOffImageURL, signattureNotRequired, workSignOffStatus);
                        taskSList.add(taskTSclass);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return taskSList;
    }

    public ArrayList<AzureUploadImage> getUpdateTaskTimeSheetImagesList() {
        TAG = "getUpdateTaskTimeSheetImagesList";
        Log.d(MODULE, TAG);
        ArrayList<AzureUploadImage> azureImages = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTaskTimeSheet" +
                    " WHERE (SignOffImageURL LIKE '%sdcard%' OR SignOffImageURL LIKE '%storage%') AND " +
                    "SignOffImageURL NOT LIKE 'http://%' AND " +
                    "SignOffImageURL NOT LIKE 'https://%'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Both conditions in one test: a non-empty result and a successful move to the first
            // row.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String strTSIID = cursor.getString(cursor.getColumnIndex("TSIID"));
                    String strTaskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                    String strSignOffImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                    // Each AzureUploadImage holds TSIID, TaskID and the local path, which matches
                    // the key order used by updateUpdateTaskTimeSheetImageURL.
                    azureImages.add(new AzureUploadImage(strTSIID, strTaskId, strSignOffImageURL));
                } while (cursor.moveToNext());
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return azureImages;
    }

    /**
     * Rewrites the row whose TSIID equals taskId and returns the number of rows changed, widened
     * to long, or -1 on exception. CreatedOn and CreatedBy are not written, so the stored creation
     * values stay as they are. TSIID is written from the object, so a different value in
     * taskTSclass changes the row's key.
     */
    public long updateUpdateTaskTimeSheet(String taskId, TaskTimeSheetClass taskTSclass) {
        TAG = "updateUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        long rowId = -1L;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TSIID", taskTSclass.getTSIID());
            values.put("TaskID", taskTSclass.getTaskID());
            values.put("TSDate", taskTSclass.getTSDate());
            values.put("StartTime", taskTSclass.getStartTime());
            values.put("EndTime", taskTSclass.getEndTime());
            values.put("TimeSpent", taskTSclass.getTimeSpent());
            values.put("Comments", taskTSclass.getComments());
            values.put("ModifiedOn", taskTSclass.getModifiedOn());
            values.put("ModifiedBy", taskTSclass.getModifiedBy());
            values.put("IsDeleted", taskTSclass.getIsDeleted());
            values.put("AuthorisedByName", taskTSclass.getAuthorisedByName());
            values.put("SignOffImageURL", taskTSclass.getSignOffImageURL());
            values.put("SignatureNotRequired", taskTSclass.getSignatureNotRequired());
            values.put("WorkSignOffStatus", taskTSclass.getWorkSignOffStatus());
            // update row
            rowId = db.update("UpdateTaskTimeSheet", values, "TSIID=?", new String[]{taskId});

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

    /**
     * Replaces only SignOffImageURL in rows matching both TSIID and TaskId; the result is the
     * count of updated rows, which is 0 when no row has that pair.
     */
    public long updateUpdateTaskTimeSheetImageURL(String TSIID, String TaskId, String strImageURL, String modifiedTime) {
        TAG = "updateUpdateTaskTimeSheetImageURL";
        Log.d(MODULE, TAG);
        long rowId = -1L;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignOffImageURL", strImageURL);
            // update row
            rowId = db.update("UpdateTaskTimeSheet", values, "TSIID=? AND TaskID=?", new String[]{TSIID, TaskId});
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

    /**
     * Resolves a task's status text in two steps: the subquery reads Task.Status for the TaskID,
     * and the outer query finds the TaskStatus row with that ID. Returns null when the task or the
     * status row is missing, or on error. This method does not assign TAG, so its error logs carry
     * whichever tag another method set last.
     */
    public String getTaskStatus(String TaskId) {
        String TaskStatus = null;
        SQLiteDatabase db = null;
        // A scalar subquery in SQLite yields its first row, so duplicate TaskID rows in Task do
        // not cause an error.
        String qurey = "SELECT TS.TaskStatus AS TaskStatus FROM TaskStatus TS WHERE TS.ID = (SELECT T.Status FROM Task T WHERE T.TaskID = ?)";
        try {
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(qurey, new String[]{TaskId});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    TaskStatus = cursor.getString(cursor.getColumnIndex("TaskStatus"));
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
        return TaskStatus;
    }

    /**
     * Reports whether any row has the given TSIID; both no match and a query failure give false.
     */
    public boolean isUpdateTaskTimeSheetAvailable(String taskSId) {
        TAG = "isUpdateTaskTimeSheetAvailable";
        Log.d(MODULE, TAG);
        boolean isTasktExist = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskTimeSheet where TSIID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{taskSId});

            int count = cursor.getCount();

            if (count > 0) {
                isTasktExist = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // Closing here in finally covers both the normal path and an exception thrown after
            // the cursor was opened.
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return isTasktExist;
    }

    /**
     * Runs caller-built SQL as is and maps each row into a ViewTimeSheetClass. The result set must
     * include Comments, EndTime, StartTime, TSDate, TaskID, TimeSpent and TSIID, because a missing
     * column makes getColumnIndex return -1 and the following getString throw. Returns null for
     * zero rows.
     */
    public ArrayList<ViewTimeSheetClass> getOfflineTaskTSListByQuery(String query) {
        TAG = "getOfflineTaskListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<ViewTimeSheetClass> taskTSList = null;
        try {
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                // The list is created only when rows exist, so callers get null rather than an
                // empty list for no match, and also for an exception raised before this point.
                taskTSList = new ArrayList<ViewTimeSheetClass>();
                if (cursor.moveToFirst()) {

                    do {

                        ViewTimeSheetClass objTaskTSClass = new ViewTimeSheetClass();
                        objTaskTSClass.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        objTaskTSClass.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                        objTaskTSClass.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                        objTaskTSClass.setTSDate(cursor.getString(cursor.getColumnIndex("TSDate")));
                        objTaskTSClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        objTaskTSClass.setTimeSpent(cursor.getString(cursor.getColumnIndex("TimeSpent")));
                        objTaskTSClass.setTSIID(cursor.getString(cursor.getColumnIndex("TSIID")));
                        taskTSList.add(objTaskTSClass);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            // Prints the stack trace in addition to the log line; this is the only method that
            // does.
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return taskTSList;
    }

    /**
     * Deletes every row in UpdateTaskTimeSheet, because the where clause and its arguments are
     * null, and returns the value reported by delete, or 0 if an exception occurs.
     */
    public int removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);

        int recordCount = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            recordCount = db.delete("UpdateTaskTimeSheet", null, null);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return recordCount;
    }

    /**
     * Sets new comments on the row whose TSIID equals eventId and records the current time and
     * user as the modifier. Returns the number of rows changed, or -1 on exception.
     */
    public long updateTaskTimeSheetFromEditTask(String eventId, String comments) {
        TAG = "updateTaskTimeSheetFromEditTask";
        Log.d(MODULE, TAG);
        long rowId = -1L;
        try {

            // Taken from AppUtils.GetDateTime and stored as plain text, so this row's ModifiedOn
            // holds whatever format that call produces rather than a "Date(...)" value.
            String crntDateTime = AppUtils.GetDateTime();

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Comments", comments);
            values.put("ModifiedOn", crntDateTime);
            // The global user id from AppUtils becomes ModifiedBy; it is written as is, including
            // when it is null.
            values.put("ModifiedBy", AppUtils.G_USERID);
            // update row
            rowId = db.update("UpdateTaskTimeSheet", values, "TSIID=?", new String[]{eventId});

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
