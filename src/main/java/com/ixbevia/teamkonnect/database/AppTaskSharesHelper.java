/*
 * Keeps task-share rows in the local SQLite table taskshares, through the writable database
 * inherited from DatabaseHelper. The write methods copy a TaskSharesClass's getters into
 * ContentValues and insert them. The bulk path gathers one ContentValues per item, then hands the
 * array to bulkInsert, which updates or inserts each row by TaskID plus TShare inside one
 * transaction. The read methods run raw queries and rebuild TaskSharesClass objects from the
 * cursor, and the two delete methods remove rows by TaskID. Apart from bulkInsert, each method
 * opens the database itself, logs exceptions instead of throwing them, and falls back to a default
 * result such as "", null, an empty list, false or -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;

import java.util.ArrayList;

public class AppTaskSharesHelper extends DatabaseHelper {
    /**
     * Static and non-final, so every instance shares this one value. Most methods overwrite it on
     * entry, so a log line carries the label set most recently. bulkInsert never sets it and logs
     * under whatever label the last caller left.
     */
    public static  String TAG = "";
    public static final String MODULE = "AppTaskSharesHelper";

    public AppTaskSharesHelper(Context mContext) {
        super(mContext);
    }
    /**
     * Each item is inserted as its own row with no surrounding transaction. If an exception is
     * thrown partway through, for example by a null element, the loop stops, but rows already
     * inserted stay. ModifiedOn and ModifiedBy are not written here.
     */
    public void addTaskShares(ArrayList<TaskSharesClass> tasksharelist)
    {
        TAG = "appTaskSharesList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for(int i = 0; i < tasksharelist.size(); i++)
            {
                ContentValues values = new ContentValues();

                values.put("TShare", tasksharelist.get(i).getTShare());
                values.put("TaskID", tasksharelist.get(i).getTaskID());
                values.put("UserID", tasksharelist.get(i).getUserID());
                values.put("CreatedOn", tasksharelist.get(i).getCreatedOn());
                values.put("CreatedBy", tasksharelist.get(i).getCreatedBy());
                values.put("IsDeleted", tasksharelist.get(i).getIsDeleted());

                // Inserting Row
                db.insert("taskshares", null, values);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // If getWritableDatabase threw, db is still null. The NullPointerException from close
            // is then caught and logged here, so it never reaches the caller.
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }
    /**
     * Builds every ContentValues first and passes them together to bulkInsert, so existing rows
     * are updated rather than duplicated. The elapsed time is logged only when the whole run
     * succeeds.
     */
    public void addTaskShares_bulk(ArrayList<TaskSharesClass> tasksharelist){
        TAG="addTaskShares_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // The array has the list's size, so slot i always holds item i. With an empty list,
        // bulkInsert gets a zero-length array and commits an empty transaction.
        ContentValues[] cv_arr= new ContentValues[tasksharelist.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for(int i = 0; i < tasksharelist.size(); i++)
            {
                ContentValues values = new ContentValues();

                values.put("TShare", tasksharelist.get(i).getTShare());
                values.put("TaskID", tasksharelist.get(i).getTaskID());
                values.put("UserID", tasksharelist.get(i).getUserID());
                values.put("CreatedOn", tasksharelist.get(i).getCreatedOn());
                values.put("CreatedBy", tasksharelist.get(i).getCreatedBy());
                values.put("IsDeleted", tasksharelist.get(i).getIsDeleted());
                cv_arr[i] = values;

            }
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            // This is the elapsed wall-clock time in milliseconds. It covers building the values
            // and the whole bulkInsert, and is logged appended to TAG.
            long ptime = (etime - stime);
            Log.d(MODULE, TAG + ptime);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }

    /**
     * Returns the number of rows newly inserted; rows that were updated in place are not counted.
     * Example: with three values, two of whose TaskID/TShare pairs already exist, two updates and
     * one insert run, and the result is 1. It does not close the database. Only SQLException is
     * caught here, so any other exception reaches the caller after endTransaction has run.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        // A row counts as existing when both TaskID and TShare match. UserID and the other columns
        // are overwritten by the update.
        String selection ="TaskID=? AND TShare=?";

        // One transaction over all rows: a SQLException rolls back every update and insert from
        // this call, and rowsAdded is reset to 0.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // getAsString converts whatever type was put under each key into its string form,
                // so the values can be bound as selection arguments.
                String[] selectionArgs = new String[]{cv.getAsString("TaskID"),cv.getAsString("TShare")};

                int rows = db.update("taskshares", cv, selection, selectionArgs);
                // Falls back to an insert only when the update touched no rows. insert returns the
                // new row id, or -1 if it fails, so only a positive id adds to the count.
                if (rows == 0) { //the data don't exist, add it
                    if (db.insert("taskshares", null, cv) > 0) {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // The transaction was never marked successful, so endTransaction rolls back every
            // update and insert made in this call.
            rowsAdded = 0;
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }
    /**
     * Inserts a single share with the same six columns as the list overload. No check is made for
     * an existing TShare.
     */
    public void addTaskShares(TaskSharesClass taskStatclass)
    {
        TAG = "appTaskShares";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("TShare", taskStatclass.getTShare());
            values.put("TaskID", taskStatclass.getTaskID());
            values.put("UserID", taskStatclass.getUserID());
            values.put("CreatedOn", taskStatclass.getCreatedOn());
            values.put("CreatedBy", taskStatclass.getCreatedBy());
            values.put("IsDeleted", taskStatclass.getIsDeleted());

            // Inserting Row
            db.insert("taskshares", null, values);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }

    /**
     * Same single insert, but it also writes ModifiedOn and ModifiedBy, which the other insert
     * paths leave unset.
     */
    public void addTaskSharesDetails(TaskSharesClass taskStatclass)
    {
        TAG = "appTaskShares";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("TShare", taskStatclass.getTShare());
            values.put("TaskID", taskStatclass.getTaskID());
            values.put("UserID", taskStatclass.getUserID());
            values.put("CreatedOn", taskStatclass.getCreatedOn());
            values.put("CreatedBy", taskStatclass.getCreatedBy());
            values.put("ModifiedOn", taskStatclass.getModifiedOn());
            values.put("ModifiedBy", taskStatclass.getModifiedBy());
            values.put("IsDeleted", taskStatclass.getIsDeleted());

            // Inserting Row
            db.insert("taskshares", null, values);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }


    /**
     * Returns the TShare of the last matching row that is not deleted, or "" when there is none or
     * an exception occurs.
     */
    public  String getTaskShareAvailableId (String taskId, String userid)
    {
        TAG = "getSignatureAvailableId";
        Log.d(MODULE, TAG);

        String shareId = "";
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT  * FROM taskshares where TaskID = ?  and UserID = ? and  IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the literal text "null", so a null argument is
            // matched against that text.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(userid)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Every matching row overwrites shareId, so with several matches the value
                    // from the cursor's last row wins.
                    do {
                        shareId = cursor.getString(cursor.getColumnIndex("TShare"));
                    }while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        return shareId;
    }

    /**
     * Looks up by TShare without any IsDeleted filter. It returns null when nothing matches or
     * when an exception is caught.
     */
    public TaskSharesClass getTaskShares (String taskSId)
    {
        TAG = "getTaskShares";
        Log.d(MODULE, TAG);
        TaskSharesClass taskSClass = null;

        try {
            String selectQuery = "SELECT  * FROM taskshares where TShare = ?";
            Log.v(MODULE, TAG + " selectQuery "+selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskSId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String tshare = cursor.getString(cursor.getColumnIndex("TShare"));
                        String tid = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String usrid = cursor.getString(cursor.getColumnIndex("UserID"));

                        String crtdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                        // The object is rebuilt on each row, so the returned object reflects the
                        // last row the cursor yields.
                        taskSClass = new TaskSharesClass(tshare, tid, usrid, crtdOn, crtBy, isDel);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor and database are closed inside the try, after the loop, rather than in a
            // finally block.
            if (cursor != null) {
                cursor.close();
            }

            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        }
        return taskSClass;
    }
    /**
     * Returns the task's shares that are not deleted, each with a display name added. The list is
     * empty, never null, when nothing matches.
     */
    public ArrayList<TaskSharesClass> getTaskSharesListSigns(String taskId)
    {
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);

        ArrayList<TaskSharesClass> taskSList = new ArrayList<TaskSharesClass>();
        SQLiteDatabase db = null;
        try {

            // For each share, a correlated subquery looks up the user with the same UserID whose
            // DeletedFlag is '0'. It joins FirstName and Surname with a space to form SharedName.
            String selectQuery = "select  *, (select FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' " +
                    "and UserID = T.UserID) as SharedName from \n" +
                   "TaskShares  as T where  T.TaskId = ? and IsDeleted = 0";

            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        TaskSharesClass objshare  = new TaskSharesClass();
                        objshare.setTShare(cursor.getString(cursor.getColumnIndex("TShare")));
                        objshare.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        objshare.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objshare.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objshare.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objshare.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        // SharedName is null when no user with DeletedFlag '0' matches. In SQLite
                        // it is also null if either name part is null, because || with NULL yields
                        // NULL.
                        objshare.setTaskshareName(cursor.getString(cursor.getColumnIndex("SharedName")));

                        taskSList.add(objshare);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        } finally {
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        return taskSList;
    }
    /**
     * Reads every row, deleted ones included. It returns null, not an empty list, when the table
     * is empty or an exception occurs before any rows are found.
     */
    public ArrayList<TaskSharesClass> getTaskSharesList ()
    {
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);

        ArrayList<TaskSharesClass> taskSList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM taskshares";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                // The list is created only once rows are known to exist, which is why an empty
                // table gives null.
                taskSList = new ArrayList<TaskSharesClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String tshare = cursor.getString(cursor.getColumnIndex("TShare"));
                        String tid = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String usrid = cursor.getString(cursor.getColumnIndex("UserID"));

                        String crtdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                        TaskSharesClass taskSClass = new TaskSharesClass(tshare, tid, usrid, crtdOn, crtBy, isDel);

                        taskSList.add(taskSClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        } finally {
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        return taskSList;
    }

    /**
     * True when any row has this TShare, whatever its IsDeleted value. It returns false on an
     * exception.
     */
    public boolean isTaskSharesAvailable(String taskSId)
    {
        TAG = "isTaskSharesAvailable";
        Log.d(MODULE, TAG);

        boolean isAvail = false;

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM taskshares where TShare = ?";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskSId)});

            int rowCount = cursor.getCount();
            if (rowCount > 0) {
                isAvail = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        return isAvail;
    }

    /**
     * True only when the task and user share a row whose IsDeleted equals '0'. Here the value is
     * written as text, while getTaskShareAvailableId uses the number 0.
     */
    public boolean isTaskSharesAvailable(String taskId, String userId)
    {
        TAG = "isTaskSharesAvailable";
        Log.d(MODULE, TAG);

        boolean isAvail = false;

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM taskshares where TaskID = ? and UserID = ? and IsDeleted = '0'";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(userId)});

            int rowCount = cursor.getCount();
            if (rowCount > 0) {
                isAvail = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        return isAvail;
    }

    /**
     * Deletes every row for the task, deleted or not. It returns the number of rows removed (0 if
     * none) or -1 when an exception is caught.
     */
    public long deleteTaskShares(String taskId)
    {
        TAG = "deleteTaskShares:";
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            long rows = db.delete("taskshares", "TaskID=?", new String[]{String.valueOf(taskId)});
            rowId = rows;
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        }
        return rowId;
    }
    /**
     * Deletes the task's shares except those whose user has a signature for the same task that is
     * not deleted, has SignTypeId '2', and has an image URL. The task id is bound twice, once for
     * each placeholder.
     */
    public long deleteTaskSharesExcluedSigns(String taskId)
    {
        TAG = "deleteTaskShares:";
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The image-url test requires a SignatureImageUrl that is neither NULL nor an empty
            // string.
            long rows = db.delete("taskshares", "TaskID = ?" +
                    " AND UserID NOT IN(SELECT UserID FROM CheckListSignatures" +
                    " WHERE IsDeleted = 0" +
                    " AND TaskID = ? AND SignTypeId = '2' " +
                    "AND (SignatureImageUrl !='' AND  SignatureImageUrl IS NOT NULL))",
                    new String[]{String.valueOf(taskId), String.valueOf(taskId)});
            // The count covers only the rows actually removed. Shares kept because of a signature
            // are not included.
            rowId = rows;
            try{db.close();} catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG+", Exception Occurs "+ex );
        }
        return rowId;
    }
}
