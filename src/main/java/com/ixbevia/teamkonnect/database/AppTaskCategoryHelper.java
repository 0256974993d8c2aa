/*
 * Stores and reads task category rows in the SQLite table taskcategory through the database
 * connection inherited from DatabaseHelper. Writers build one ContentValues per TaskCategoryClass
 * with the same seven columns: the plain adders insert row by row, while addTaskCategory_bulk
 * hands an array to bulkInsert, which updates a row by ID and inserts it only when no row matched,
 * all in one transaction. Readers map rows back into TaskCategoryClass objects, or into id and
 * name pairs in CommonClass. Each data method except bulkInsert writes its own name into the
 * shared static TAG before logging, so the tag reflects the most recent call on any instance.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;

import java.util.ArrayList;

/**
 * Gets its connection from getWritableDatabase of the superclass; most methods close it again
 * before returning, while bulkInsert leaves closing to its caller.
 */
public class AppTaskCategoryHelper extends DatabaseHelper {

    /**** MODULE NAME USED AS LOG TAG ****/
    public static final String MODULE = "AppTaskCategoryHelper";

    /**** INITIALIZE VARIABLE WITH DEFAULT VALUE ****/
    public static String TAG = "";

    /**
     * IS USED TO CALL SUPER CLASS WITH THE NAME OF /CONTEXT/
     *
     * @param mContext Is used to transfer parameter to super class
     */
    public AppTaskCategoryHelper(Context mContext) {
        super(mContext);
    }

    public void addTaskCategory(ArrayList<TaskCategoryClass> taskcatlist) {
        // TAG is public and static, so this assignment is visible to every instance, and the error
        // logs below print whatever value it holds when they run.
        TAG = "appTaskCategoryList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            // If opening fails, db stays null and the exception is logged; the close in finally
            // then throws a NullPointerException that its own catch logs, so the method returns
            // normally without writing anything.
            db = this.getWritableDatabase();
            int i = 0;
            // A null list throws inside the try and is only logged, and an empty list writes
            // nothing. Each insert runs outside a transaction, so rows written before a failure
            // stay in the table.
            for (i = 0; i < taskcatlist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ID", taskcatlist.get(i).getId());
                values.put("CategoryName", taskcatlist.get(i).getCategoryName());
                values.put("CreatedBy", taskcatlist.get(i).getCreatedBy());
                values.put("CreatedOn", taskcatlist.get(i).getCreatedOn());
                values.put("ModifiedBy", taskcatlist.get(i).getModifiedBy());
                values.put("ModifiedOn", taskcatlist.get(i).getModifiedOn());
                values.put("IsDeleted", taskcatlist.get(i).getIsDeleted());
                // If the table rejects a row, for example on a key conflict, insert returns -1
                // instead of throwing. The result is ignored, so the stored row stays unchanged
                // and the loop goes on.
                db.insert("taskcategory", null, values);
            }
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** DATABASE CONNECTION CLOSE ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public void addTaskCategory_bulk(ArrayList<TaskCategoryClass> taskcatlist) {
        TAG = "addTaskCategory_bulk";
        Log.d(MODULE, TAG);
        // Start time for the duration logged after bulkInsert returns.
        long stime = System.currentTimeMillis();
        // Sized before the try, so a null list throws a NullPointerException to the caller instead
        // of being logged; an empty list gives an empty array, and bulkInsert then writes nothing.
        ContentValues[] cv_arr = new ContentValues[taskcatlist.size()];
        SQLiteDatabase db = null;
        try {
            /**** GET DATABASE CONNECTION ****/
            db = this.getWritableDatabase();

            /*** TO SET SYNC ALL DATA *** */
            int i = 0;
            for (i = 0; i < taskcatlist.size(); i++) {
                /**** PUT VALUES FOR EACH COLUMN OF TABLE ****/
                ContentValues values = new ContentValues();
                // Same seven columns as addTaskCategory. ID has to be present because bulkInsert
                // matches existing rows on it.
                values.put("ID", taskcatlist.get(i).getId());
                values.put("CategoryName", taskcatlist.get(i).getCategoryName());
                values.put("CreatedBy", taskcatlist.get(i).getCreatedBy());
                values.put("CreatedOn", taskcatlist.get(i).getCreatedOn());
                values.put("ModifiedBy", taskcatlist.get(i).getModifiedBy());
                values.put("ModifiedOn", taskcatlist.get(i).getModifiedOn());
                values.put("IsDeleted", taskcatlist.get(i).getIsDeleted());
                // Slot i matches list index i, so every array element is filled before bulkInsert
                // reads it.
                cv_arr[i] = values;
            }
            // The returned count of newly inserted rows is discarded, and SQLExceptions inside
            // bulkInsert are logged there, so this method cannot tell an update from an insert or
            // see a rollback.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Tag and milliseconds are joined with no separator; a run of 42 ms logs as
            // addTaskCategory_bulk42.
            Log.d(MODULE, TAG + ptime);
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** CLOSE DATABASE CONNECTION ****/
            try {
                // bulkInsert does not close the database, so the close here is what releases it
                // after the bulk write.
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues by its ID column and returns how many rows were newly inserted,
     * without counting updated rows. For example, three values whose IDs 1 and 2 already exist and
     * whose ID 3 is new update two rows, insert one and return 1.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowsAdded = 0;
        // This one-element argument array is reused across the loop and refilled before each
        // update, so the placeholder in where always binds the current ID.
        String[] cwName = new String[1];
        String where = "ID=?";
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                cwName[0] = cv.getAsString("ID");
                // Writes every column in cv onto the rows whose ID equals the bound string,
                // including ID itself with its unchanged value.
                int row = db.update("taskcategory", cv, where, cwName);
                // Only when no row matched is the value inserted; a failed insert returns -1 and
                // is neither counted nor thrown.
                if (row == 0) {
                    long rowid = db.insert("taskcategory", null, cv);
                    if (rowid > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Reached only when no SQLException was thrown. Otherwise endTransaction rolls back
            // every update and insert made in this call, and the count returned is 0.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Exceptions other than SQLException skip this catch. endTransaction in finally still
            // rolls them back, and they then propagate to the caller.
            rowsAdded = 0;
            // Logged under the shared TAG, which holds the name of whichever method set it last,
            // such as addTaskCategory_bulk.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * ADDING NEW TASKCATEGORYCLASS
     */
    public void addTaskCategory(TaskCategoryClass taskCatclass) {

        TAG = "appTaskCategory";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Single-row counterpart of the list version, with the same columns and a plain insert
            // that never updates an existing ID.
            ContentValues values = new ContentValues();
            values.put("ID",
                    taskCatclass.getId());
            values.put("CategoryName",
                    taskCatclass.getCategoryName());
            values.put("CreatedBy",
                    taskCatclass.getCreatedBy());
            values.put("CreatedOn",
                    taskCatclass.getCreatedOn());
            values.put("ModifiedBy",
                    taskCatclass.getModifiedBy());
            values.put("ModifiedOn",
                    taskCatclass.getModifiedOn());
            values.put("IsDeleted",
                    taskCatclass.getIsDeleted());

            // A rejected row returns -1 and is ignored, so a duplicate leaves the stored row as it
            // was.
            db.insert("taskcategory", null, values);
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** DATABASE CONNECTION CLOSE ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    /**
     * GETTING SINGLE TASKCATEGORYCLASS
     */
    public TaskCategoryClass getTaskCategory(String taskCId) {

        TAG = "getTaskCategory";
        Log.d(MODULE, TAG);
        TaskCategoryClass taskSClass = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM "
                    + "taskcategory" + " where " + "ID"
                    + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The ID is bound as an argument, not joined into the SQL. String.valueOf turns a null
            // id into the text null, which then matches only a row whose ID is that text.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskCId)});

            // When several rows match, each pass overwrites taskSClass, so the last row read is
            // returned; when none match, the method returns null.
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    String id = c.getString(c
                            .getColumnIndex("ID"));
                    String name = c.getString(c
                            .getColumnIndex("CategoryName"));
                    String crtdBy = c.getString(c
                            .getColumnIndex("CreatedBy"));
                    String crtdOn = c.getString(c
                            .getColumnIndex("CreatedOn"));
                    String modiBy = c.getString(c
                            .getColumnIndex("ModifiedBy"));
                    String modiOn = c.getString(c
                            .getColumnIndex("ModifiedOn"));
                    String isDel = c.getString(c
                            .getColumnIndex("IsDeleted"));

                    // getString gives null for a SQL NULL column, so any of these fields can reach
                    // the constructor as null.
                    taskSClass = new TaskCategoryClass(id, name, crtdBy, crtdOn, modiBy, modiOn, isDel);

                } while (c.moveToNext());
            }

            // Cursor and connection are closed only on this success path; an exception above jumps
            // to the outer catch, and neither close runs.
            if (c != null) c.close();

            /**** DATABASE CONNECTION CLOSE ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return taskSClass;
    }

    /**
     * GETTING ALL TASKCATEGORYCLASS
     */
    public ArrayList<TaskCategoryClass> getTaskCategoryList() {
        TAG = "getTaskCategoryList";
        Log.d(MODULE, TAG);
        // Stays null when the table is empty or an error occurs, so callers get null rather than
        // an empty list.
        ArrayList<TaskCategoryClass> taskCList = null;
        SQLiteDatabase db = null;
        try {
            // No ORDER BY is given, so rows come back in whatever order SQLite returns them.
            String selectQuery = "SELECT  * FROM " + "taskcategory";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                taskCList = new ArrayList<TaskCategoryClass>();
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c
                                .getColumnIndex("ID"));
                        String name = c.getString(c
                                .getColumnIndex("CategoryName"));
                        String crtdBy = c.getString(c
                                .getColumnIndex("CreatedBy"));
                        String crtdOn = c.getString(c
                                .getColumnIndex("CreatedOn"));
                        String modiBy = c.getString(c
                                .getColumnIndex("ModifiedBy"));
                        String modiOn = c.getString(c
                                .getColumnIndex("ModifiedOn"));
                        String isDel = c.getString(c
                                .getColumnIndex("IsDeleted"));

                        // One object per row, with all seven columns read as strings in the same
                        // order the writers store them.
                        TaskCategoryClass taskSClass = new TaskCategoryClass(id, name, crtdBy, crtdOn, modiBy, modiOn, isDel);
                        // Adding To List
                        taskCList.add(taskSClass);

                    } while (c.moveToNext());
                }
            }
            if (c != null) c.close();
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** DATABASE CONNECTION CLOSE ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return taskCList;
    }

    /**
     * GETTING ALL TASKCATEGORYCLASS
     */
    public ArrayList<CommonClass> getTaskCategoryListForSpinner() {
        TAG = "getTaskCategoryListForSpinner";
        Log.d(MODULE, TAG);
        // Null, not empty, when no rows exist or on error, as in getTaskCategoryList.
        ArrayList<CommonClass> taskCList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM "
                    + "taskcategory";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                taskCList = new ArrayList<CommonClass>();
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c
                                .getColumnIndex("ID"));
                        String jobTTLNm = c.getString(c
                                .getColumnIndex("CategoryName"));

                        // Only ID and CategoryName are carried over, passed to the CommonClass
                        // constructor in that order.
                        CommonClass taskSClass = new CommonClass(id, jobTTLNm);
                        // Adding To List
                        taskCList.add(taskSClass);

                    } while (c.moveToNext());
                }
            }
            if (c != null) c.close();
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** DATABASE CONNECTION CLOSE ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return taskCList;
    }

    /**
     * Returns true when at least one row has the given ID, and false when none does or the query
     * fails.
     */
    public boolean isTaskCategoryAvailable(String taskCId) {

        TAG = "isTaskCategoryAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM "
                    + "taskcategory" + " where " + "ID"
                    + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Same bound-argument lookup as getTaskCategory, but only the row count is used and no
            // columns are read.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskCId)});

            if (c.getCount() > 0) {
                isAvail = true;
            }

        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** DATABASE CLOSE ****/
            if (c != null) {
                // Closed in finally, so the cursor is released even when counting throws.
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /**
     * Runs the caller's complete SQL as given, with no bound arguments, and its result must
     * contain ID and CategoryName columns. The list is created before the try, so the result is
     * never null: it is empty when nothing matches and holds the rows read so far if an error
     * stops the loop.
     */
    public ArrayList<CommonClass> getOfflineTaskCatListByQuery(String query) {

        TAG = "getOfflineTaskCatListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> commonList = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = query;

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    CommonClass objcommonClass = new CommonClass();
                    objcommonClass.setObjectId(
                            c.getString(c.getColumnIndex("ID")));
                    objcommonClass.setObjName(
                            c.getString(c.getColumnIndex("CategoryName")));
                    commonList.add(objcommonClass);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            /**** DATABASE CONNECTION CLOSE ****/
            try {
                // Runs even after an error, unlike the close in getTaskCategory; the cursor, by
                // contrast, is closed only on the success path above.
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return commonList;
    }

}
