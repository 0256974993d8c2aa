/*
 * Stores and reads rows of the SQLite table assignto, where each row is a person record keyed by
 * UserID with name, contact, job, department and audit columns. The writers copy an AssignToClass
 * into ContentValues field by field, lower-casing the user type id first. The readers rebuild
 * AssignToClass or CommonClass objects by looking up cursor columns by name. addAssignTo_bulk
 * feeds bulkInsert, which upserts all rows in one transaction, while the other data methods each
 * open the database, do one job and close it. Every data method except bulkInsert catches and logs
 * its own exceptions, so a failure shows up as null, false, -1, a partial result or nothing
 * written, rather than as a throw.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.AssignToClass;

import java.util.ArrayList;

public class AppAssignToHelper extends DatabaseHelper {

    /**
     * Fixed log tag used by every Log call in this class except the warning in bulkInsert.
     */
    public static final String MODULE = "appAssignToHelper";
    /**
     * Static and mutable, so all instances share it. Each method except bulkInsert overwrites it
     * on entry and uses it as a message prefix; bulkInsert logs under whatever value the last
     * caller left, such as addAssignTo_bulk:.
     */
    public static String TAG = "";

    public AppAssignToHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Inserting assign2 contact details
     */
    public void addAssignTo(AssignToClass user) {
        // Opens the writable database, copies all seventeen fields of user into one ContentValues
        // and inserts it; the row id that insert returns is discarded, so a failed insert
        // (reported by SQLiteDatabase as -1) is not noticed here.
        TAG = "appAssignTo";
        Log.d(MODULE, TAG);

        // Declared outside the try so that finally can close it; if getWritableDatabase throws, db
        // stays null, and the close in finally then throws a NullPointerException that the inner
        // catch logs.
        SQLiteDatabase db = null;
        try {
            // get writable database as we want to write data
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("UserID", user.getId());
            values.put("Title", user.getTtl());
            values.put("FirstName", user.getfName());
            values.put("Surname", user.getSurName());
            // User type ids are stored lower-cased by every writer in this class; a null type id
            // throws here, so the row is skipped and only the exception is logged.
            values.put("UserTypeID", user.getuTypeId().toLowerCase());
            values.put("UserName", user.getuName());
            values.put("EmailID", user.getEmail());
            values.put("JobTitleID", user.getJobTtlId());
            values.put("DepartmentID", user.getDeptId());
            values.put("PhoneNo", user.getPhoneno());

            values.put("CreatedDate", user.getCrtdDate());
            values.put("CreatedBy", user.getCrtBy());
            values.put("ModifiedDate", user.getModiDate());
            values.put("ModifiedBy", user.getModiBy());
            values.put("DeletedFlag", user.getDelFlag());
            values.put("DeletedDate", user.getDelDate());
            values.put("DeletedBy", user.getDelBy());

            // insert row
            db.insert("assignto", null, values);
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
     * Updating a single assign2 contact
     */
    public long updateAssignTo(String usrId, AssignToClass usrDetail) {
        // Returns the number of rows whose UserID equals usrId, or -1 when any step throws. The
        // WHERE key comes from usrId, but the UserID column is overwritten with usrDetail.getId(),
        // so usrId "7" with getId() "9" moves the record to key 9.
        TAG = "updateAssignTo";
        Log.d(MODULE, TAG);
        long rowUpdated = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", usrDetail.getId());
            values.put("Title", usrDetail.getTtl());
            values.put("FirstName", usrDetail.getfName());
            values.put("Surname", usrDetail.getSurName());
            values.put("UserTypeID", usrDetail.getuTypeId().toLowerCase());
            values.put("UserName", usrDetail.getuName());
            values.put("EmailID", usrDetail.getEmail());
            values.put("JobTitleID", usrDetail.getJobTtlId());
            values.put("DepartmentID", usrDetail.getDeptId());
            values.put("PhoneNo", usrDetail.getPhoneno());

            values.put("CreatedDate", usrDetail.getCrtdDate());
            values.put("CreatedBy", usrDetail.getCrtBy());
            values.put("ModifiedDate", usrDetail.getModiDate());
            values.put("ModifiedBy", usrDetail.getModiBy());
            values.put("DeletedFlag", usrDetail.getDelFlag());
            values.put("DeletedDate", usrDetail.getDelDate());
            values.put("DeletedBy", usrDetail.getDelBy());

            // updating row
            rowUpdated = db.update("assignto", values, "UserID=?", new String[]{usrId});
            // The update has already returned its count at this point, so a failing close is
            // logged without changing rowUpdated.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowUpdated;
    }

    /**
     * Inserting user details
     */
    public void addAssignTo(ArrayList<AssignToClass> assignTlist) {
        // Inserts each element over one open connection with no transaction, so an exception on
        // element k stops the loop while the elements before k stay inserted; an empty list opens
        // and closes the database without writing anything.
        TAG = "appAssignToList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            // get writable database as we want to write data
            db = this.getWritableDatabase();

            // The size() call runs inside the try after the database opens, so a null list is
            // logged and the database is still closed in finally.
            for (int i = 0; i < assignTlist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("UserID", assignTlist.get(i).getId());
                values.put("Title", assignTlist.get(i).getTtl());
                values.put("FirstName", assignTlist.get(i).getfName());
                values.put("Surname", assignTlist.get(i).getSurName());
                values.put("UserTypeID", assignTlist.get(i).getuTypeId().toLowerCase());
                values.put("UserName", assignTlist.get(i).getuName());
                values.put("EmailID", assignTlist.get(i).getEmail());
                values.put("JobTitleID", assignTlist.get(i).getJobTtlId());
                values.put("DepartmentID", assignTlist.get(i).getDeptId());
                values.put("PhoneNo", assignTlist.get(i).getPhoneno());

                values.put("CreatedDate", assignTlist.get(i).getCrtdDate());
                values.put("CreatedBy", assignTlist.get(i).getCrtBy());
                values.put("ModifiedDate", assignTlist.get(i).getModiDate());
                values.put("ModifiedBy", assignTlist.get(i).getModiBy());
                values.put("DeletedFlag", assignTlist.get(i).getDelFlag());
                values.put("DeletedDate", assignTlist.get(i).getDelDate());
                values.put("DeletedBy", assignTlist.get(i).getDelBy());

                // insert row
                db.insert("assignto", null, values);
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
    }

    /**
     * Inserting / Updating assign2 contact details with Bulk execution
     */
    public void addAssignTo_bulk(ArrayList<AssignToClass> assignTlist) {
        // Builds every ContentValues first and only then hands the array to bulkInsert, so an
        // exception while building any element, such as a null user type id, means nothing is
        // written. The count that bulkInsert returns is dropped; only the elapsed milliseconds are
        // logged.
        TAG = "addAssignTo_bulk:";
        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis(); // getting start time
        // This line sits outside the try, so a null list throws to the caller here; otherwise slot
        // i receives element i, keeping the array in list order.
        ContentValues[] cv_arr = new ContentValues[assignTlist.size()];
        try {
            for (int i = 0; i < assignTlist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("UserID", assignTlist.get(i).getId());
                values.put("Title", assignTlist.get(i).getTtl());
                values.put("FirstName", assignTlist.get(i).getfName());
                values.put("Surname", assignTlist.get(i).getSurName());
                values.put("UserTypeID", assignTlist.get(i).getuTypeId().toLowerCase());
                values.put("UserName", assignTlist.get(i).getuName());
                values.put("EmailID", assignTlist.get(i).getEmail());
                values.put("JobTitleID", assignTlist.get(i).getJobTtlId());
                values.put("DepartmentID", assignTlist.get(i).getDeptId());
                values.put("PhoneNo", assignTlist.get(i).getPhoneno());

                values.put("CreatedDate", assignTlist.get(i).getCrtdDate());
                values.put("CreatedBy", assignTlist.get(i).getCrtBy());
                values.put("ModifiedDate", assignTlist.get(i).getModiDate());
                values.put("ModifiedBy", assignTlist.get(i).getModiBy());
                values.put("DeletedFlag", assignTlist.get(i).getDelFlag());
                values.put("DeletedDate", assignTlist.get(i).getDelDate());
                values.put("DeletedBy", assignTlist.get(i).getDelBy());

                cv_arr[i] = values;
            }

            // bulk insert row
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime; // getting execution time

            // Logs TAG followed directly by the milliseconds, e.g. addAssignTo_bulk:42 for a 42 ms
            // run; the time covers both building the values and the transaction.
            Log.d(MODULE, TAG + ptime); // here it will give you total time to perform the operation
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Updates each row by UserID, inserting it when no row was updated
     */
    public int bulkInsert(ContentValues[] values) {
        // Upserts every element inside one transaction: it first updates by the element's own
        // UserID and inserts only when no row matched. The return value counts inserts alone, so
        // three values of which two already exist return 1. The database is not closed here.
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        String where = "UserID=?";
        // Every row written between here and endTransaction either commits together or not at all.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // The update key is read from the same values that will be written, so each
                // element can only touch rows carrying its own UserID.
                String[] whereArgs = new String[]{cv.getAsString("UserID")};
                int rowsUpdated = db.update("assignto", cv, where,whereArgs);
                // Zero rows updated means the UserID is new; if an id repeats within one array,
                // its first occurrence inserts and later ones update that inserted row.
                if (rowsUpdated == 0) {
                    long rowId = db.insert("assignto", null, cv);
                    // insert yields -1 on failure, so only a real new row id raises the count.
                    if (rowId > 0) {
                        rowsAdded += 1;
                    }
                }
            }
            // Marks the batch for commit; this is reached only when the loop finishes without
            // throwing.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // A SQLException ends the loop early and skips setTransactionSuccessful; the count is
            // reset because endTransaction will roll back every row written so far.
            android.util.Log.w(TAG, ex);
            rowsAdded = 0;
        } finally {
            // Must pair with beginTransaction on every path; it commits if the transaction was
            // marked successful and rolls back otherwise. Exceptions other than SQLException still
            // reach the caller after this runs.
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Getting a Assign2 contact
     */
    public AssignToClass getAssignTo(String assign2Id) {
        // Returns the row whose UserID equals assign2Id, or null when none matches or a read
        // fails. If several rows share the id, each pass replaces assign2Class, so the last row
        // the cursor yields wins.
        TAG = "getAssignTo";
        Log.d(MODULE, TAG);

        AssignToClass assign2Class = null;
        try {
            String selectQuery = "SELECT  * FROM assignto where UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", so a null argument searches for
            // that literal instead of failing.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assign2Id)});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // getColumnIndex gives -1 for an absent column and reading index -1 throws, so
                    // a table lacking any of these columns makes the method log and return null.
                    String id = cursor.getString(cursor.getColumnIndex("UserID"));
                    String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                    String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                    String sName = cursor.getString(cursor.getColumnIndex("Surname"));
                    String usrTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                    String usrName = cursor.getString(cursor.getColumnIndex("UserName"));
                    String emailId = cursor.getString(cursor.getColumnIndex("EmailID"));
                    String jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                    String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                    String phontNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));

                    String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    String delFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                    String delDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                    String delBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));

                    assign2Class = new AssignToClass(id, ttl, fName, sName, usrTypeId, usrName, emailId, jobTtlId, deptId,
                            phontNo, crtdDt, crtBy, modiDt, modiBy, delFlag, delDt, delBy);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return assign2Class;
    }

    /**
     * getting all assignto
     */
    public ArrayList<AssignToClass> getAssignToList() {
        // Reads the whole table in cursor order. The list is created only when at least one row
        // exists, so an empty table, or an exception before the count check, returns null rather
        // than an empty list, and callers must check for null.
        TAG = "getAssignToList";
        Log.d(MODULE, TAG);
        ArrayList<AssignToClass> assign2List = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM assignto";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                assign2List = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("UserID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String sName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String usrTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String usrName = cursor.getString(cursor.getColumnIndex("UserName"));
                        String emailId = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String phontNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));

                        String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String delFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String delDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String delBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));

                        AssignToClass assign2Class = new AssignToClass(id, ttl, fName, sName, usrTypeId, usrName, emailId,
                                jobTtlId, deptId, phontNo, crtdDt, crtBy, modiDt, modiBy, delFlag, delDt, delBy);
                        assign2List.add(assign2Class);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Runs on every path, so the database is closed whether the read succeeded or failed.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return assign2List;
    }

    /**
     * getting all assignto for spinner
     */
    public ArrayList<CommonClass> getAssignToListForSpinner() {
        // Follows the same null-when-empty rule as getAssignToList, but reduces each row to a
        // CommonClass holding UserID and UserName.
        TAG = "getAssignToListForSpinner";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> taskSList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM assignto";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                taskSList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("UserID"));
                        String jobTTLNm = cursor.getString(cursor.getColumnIndex("UserName"));
                        CommonClass taskSClass = new CommonClass(id, jobTTLNm);
                        taskSList.add(taskSClass);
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
        return taskSList;
    }

    /**
     * Checking a assign2 is available or not in db
     */
    public boolean isAssignToAvailable(String assign2Id) {
        // True when at least one row has this UserID; any exception leaves the result false, so
        // false means the id is either absent or could not be read.
        TAG = "isAssignToAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM assignto where UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assign2Id)});
            if (cursor.getCount() > 0) {
                isAvail = true;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is declared outside the try, so it is closed here on every path, before
            // the database.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /**
     * Get assignedTo By Query
     */
    public ArrayList<CommonClass> getOfflineAssignToListByQuery(String query) {
        // Runs the caller's SQL text exactly as given, with no bind arguments, and maps each
        // result row to a CommonClass. The query must return columns named UserID and Name; this
        // class never writes a Name column, so that column has to come from the query itself, such
        // as an alias.
        TAG = "getOfflineAssignToListByQuery";
        Log.d(MODULE, TAG);

        // Unlike the other list readers, this one starts non-null, so a query with no rows yields
        // an empty list, and an exception mid-read returns the rows collected before it.
        ArrayList<CommonClass> commonList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objcommonClass = new CommonClass();
                        objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("Name")));
                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Writes the full stack trace in addition to the one-line log entry.
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return commonList;
    }

}
