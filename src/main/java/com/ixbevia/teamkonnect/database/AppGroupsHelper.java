/*
 * Reads and writes rows of the Groups table, keyed by GroupID, moving each row between a Groups
 * object and nine named columns. Writes come in three forms: a plain insert, an update matched on
 * an id, and a bulk upsert. In the bulk upsert, addGroups_bulk builds a ContentValues array and
 * bulkInsert applies it in one transaction, updating first and inserting only when no row matched.
 * Reads return a single Groups, all groups, a yes/no existence check, or ItemInviteMember lists of
 * groups not yet linked to a given project. Errors are logged and swallowed, so callers see null,
 * an empty list, false, -1 or 0 instead of an exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;

import java.util.ArrayList;

/**
 * Every method runs synchronously on the calling thread against the database returned by the
 * parent helper's getWritableDatabase, reads included.
 */
public class AppGroupsHelper extends DatabaseHelper {

    /**
     * Static and overwritten at the start of each public method, so it is shared by all instances
     * and threads; bulkInsert never sets it and logs under whatever label its caller left, such as
     * "addGroups_bulk:".
     */
    public static String TAG = "";
    public static final String MODULE = "AppGroupsHelper";

    public AppGroupsHelper(Context context) {
        super(context);
    }

    /**
     * update-or-insert operation of all groups.
     *
     * @param objList
     */
    public void addGroups_bulk(ArrayList<Groups> objList) {
        // Starts as null so the finally block can try to close it; if getWritableDatabase throws,
        // closing null raises a NullPointerException that the inner catch logs.
        SQLiteDatabase db = null;

        TAG = "addGroups_bulk:";
        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis();
        // Sized before the try, so a null list throws here and reaches the caller; an empty list
        // gives a zero-length array and an empty committed transaction.
        ContentValues[] cv_arr = new ContentValues[objList.size()];
        try {
            db = this.getWritableDatabase();
            // Inserting Row
            for (int i = 0; i < objList.size(); i++) {
                ContentValues values = new ContentValues();

                // Each entry carries all nine columns, including the GroupID key that bulkInsert
                // reads back for its where clause.
                values.put("GroupID", objList.get(i).getGroupID());
                values.put("GroupName", objList.get(i).getGroupName());
                values.put("ShareCalls", objList.get(i).getShareCalls());
                values.put("ManagerID", objList.get(i).getManagerID());
                values.put("DeletedFlag", objList.get(i).getDeletedFlag());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedDate", objList.get(i).getCreatedDate());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedDate", objList.get(i).getModifiedDate());
                cv_arr[i] = values;

            }
            // The returned insert count is discarded; the connection that bulkInsert leaves open
            // is closed in this method's finally block.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();

            long ptime = etime - stime;

            // Logs the label followed by the elapsed milliseconds, so a 35 ms run prints
            // "addGroups_bulk:35".
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each entry: it updates rows whose GroupID matches and inserts only when no row was
     * affected. The result counts inserts only, so three entries, two of them already stored,
     * return 1.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();
        String whereValuesClause = "GroupID=?";
        int numInserted = 0;
        // One transaction for the whole batch; on an SQLException setTransactionSuccessful is
        // skipped and endTransaction rolls back every row, yet numInserted still reports the
        // inserts counted before the failure.
        db.beginTransaction();
        try {
            int len = values.length;
            for (int i = 0; i < len; i++) {
                ContentValues cv = values[i];
                // getAsString turns the stored GroupID into the string bound to the placeholder.
                String[] whereValues = {cv.getAsString("GroupID")};
                // specify a update
                int affected = db.update("Groups", cv, whereValuesClause,
                        whereValues);
                if (affected == 0) {
                    // if nothing was updated we insert
                    if (db.insert("Groups", null, cv) > 0) {
                        numInserted++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Other exception types are not caught here and propagate to the caller after
            // endTransaction runs.
            Log.w(TAG, e);

        } finally {
            // The database is not closed here, because the caller owns the connection.
            db.endTransaction();

        }
        return numInserted;
    }

    /**
     * Inserting a Groups
     *
     * @param obj
     */
    public void addGroups(Groups obj) {

        SQLiteDatabase db = null;

        // Plain insert with no existence check; the row id returned by insert is ignored.
        TAG = "appGroups";
        Log.d(MODULE, TAG);

        try {
            db = this.getWritableDatabase();
            //Creating content values
            ContentValues values = new ContentValues();

            //Inserting Row

            values.put("GroupID", obj.getGroupID());
            values.put("GroupName", obj.getGroupName());
            values.put("ShareCalls", obj.getShareCalls());
            values.put("ManagerID", obj.getManagerID());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());

            db.insert("Groups", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * update a Groups details
     *
     * @param _Id
     * @param obj
     */
    public long updateGroupsDetail(String _Id, Groups obj) {
        SQLiteDatabase db = null;
        // Stays -1 when an exception occurs before the update; otherwise it holds the number of
        // rows changed, which is 0 when no GroupID matches.
        long row = -1;

        TAG = "updateGroupsDetail";
        Log.d(MODULE, TAG);

        try {
            db = this.getWritableDatabase();

            //Creating content values
            ContentValues values = new ContentValues();

            // GroupID is written as well, so a row matched on _Id takes obj's id and may change
            // its key.
            values.put("GroupID", obj.getGroupID());
            values.put("GroupName", obj.getGroupName());
            values.put("ShareCalls", obj.getShareCalls());
            values.put("ManagerID", obj.getManagerID());
            values.put("DeletedFlag", obj.getDeletedFlag());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());

            //updating row
            row = db.update("Groups", values, "GroupID=?", new String[]{String.valueOf(_Id)});

            //Close the database
            try {
                // Placed inside the try, so the connection is closed only when no exception
                // occurred earlier.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return row;
    }

    /**
     * get a particular Groups details
     *
     * @param _Id
     * @return
     */
    public Groups getGroups(String _Id) {
        SQLiteDatabase db = null;
        Groups objCls = null;

        TAG = "getGroups";
        Log.d(MODULE, TAG);

        try {
            String selectQuery = "SELECT * FROM Groups WHERE GroupID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns a null _Id into the text "null", which is then matched
            // literally.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});
            // Each loop pass replaces objCls, so when several rows match, the last one is
            // returned; with no match the method returns null.
            if (cursor.getCount() > 0) {
                //looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new Groups();

                        objCls.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
                        objCls.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
                        objCls.setShareCalls(cursor.getString(cursor.getColumnIndex("ShareCalls")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));

                    } while (cursor.moveToNext());
                }
            }
            // Reached only when nothing above threw; otherwise the cursor is left for the outer
            // catch path without closing.
            if (cursor != null) {
                cursor.close();
            }

            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objCls;
    }

    /**
     * Getting all groups
     *
     * @return
     */
    public ArrayList<Groups> getGroupsList() {
        SQLiteDatabase db = null;
        // Created before the try, so callers get an empty list rather than null on error or with
        // an empty table.
        ArrayList<Groups> objList = new ArrayList<Groups>();

        TAG = "getGroupsList";
        Log.d(MODULE, TAG);

        try {
            //Select All Query
            String selectQuery = "SELECT  * FROM Groups";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            //looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        Groups objCls = new Groups();

                        objCls.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
                        objCls.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
                        objCls.setShareCalls(cursor.getString(cursor.getColumnIndex("ShareCalls")));
                        objCls.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        objCls.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            // The null check can never fail here, since rawQuery's result was already used above.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /**
     * check a particular Groups is available or not
     *
     * @param _Id
     * @return
     */
    public boolean isGroupsAvailable(String _Id) {
        // Remains false both when no row matches and when the query throws.
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        TAG = "isGroupsAvailable";
        Log.d(MODULE, TAG);

        try {
            String selectQuery = "SELECT  * FROM Groups where GroupID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);


            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});
            // Any positive count counts as available, including duplicate GroupID rows.
            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            //Close cursor
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }

            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /***
     * get all groups available for project creation
     *  @param projectid
     * @return
     */
    public ArrayList<ItemInviteMember> getAllGroupsByUser(String projectid) {
        SQLiteDatabase db = null;
        ArrayList<ItemInviteMember> commonList = new ArrayList<ItemInviteMember>();
        // The same label is used by the search variant below, so log lines from the two methods
        // look alike.
        TAG = "getOfflineAllUsersListByQuery";
        Log.d(MODULE, TAG);

        // Selects groups with at least one member whose UserTypeID is 12 or whose user type has
        // IsManageProjects = 1. It excludes groups already linked to the project by a
        // ProjectGroups row with IsDeleted = 0, so a group whose link is marked deleted appears
        // again. Results are sorted by GroupName.
        try {
            //Select Query
            String selectQuery = "select GroupID,GroupName from Groups where GroupID in (select GroupID from UserGroups " +
                    "where UserID in (select UserID from allusers where (UserTypeID = 12 OR UserTypeID in (select UserTypeID from UserType where IsManageProjects = 1)))) " +
                    "AND GroupID NOT IN (select GroupID from ProjectGroups where ProjectID = ? AND IsDeleted = 0) ORDER BY GroupName ";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectid)});
            if (cursor.getCount() > 0) {
                //Move to first row
                if (cursor.moveToFirst()) {
                    do {
                        ItemInviteMember objcommonClass = new ItemInviteMember();
                        // The group id and name go into the member's user fields, and each entry
                        // is tagged with member type "2" so the list can be mixed with other
                        // invite entries.
                        objcommonClass.setUserID(cursor.getString(cursor.getColumnIndex("GroupID")));
                        objcommonClass.setUserName(cursor.getString(cursor.getColumnIndex("GroupName")));
                        objcommonClass.setTypeofMember("2");
                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Also prints the stack trace, in addition to the log line.
            e.printStackTrace();
        } finally {

            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return commonList;
    }


    /***
     *  get all groups available for project creation based on search text
     *
     * @param projectid,seachText
     * @return
     */
    public ArrayList<ItemInviteMember> getAllGroupsByUserSearch(String projectid, String seachText) {
        SQLiteDatabase db = null;
        ArrayList<ItemInviteMember> commonList = new ArrayList<ItemInviteMember>();
        // Repeats the label used by getAllGroupsByUser.
        TAG = "getOfflineAllUsersListByQuery";
        Log.d(MODULE, TAG);

        try {
            //Select Query
            String selectQuery = "select GroupID,GroupName from Groups where GroupID in (select GroupID from UserGroups " +
                    "where UserID in (select UserID from allusers where (UserTypeID = 12 OR UserTypeID in (select UserTypeID from UserType where IsManageProjects = 1)))) " +
                    "AND GroupID NOT IN (select GroupID from ProjectGroups where ProjectID = ? AND IsDeleted = 0) AND GroupName like ? ORDER BY GroupName ";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            // The search text is wrapped in % for a substring match, so "dev" becomes "%dev%" and
            // matches "Dev Team" because SQLite LIKE ignores ASCII case. A % or _ in the text acts
            // as a wildcard, and a null text becomes "%null%".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectid), "%" + seachText + "%"});
            if (cursor.getCount() > 0) {
                //Move to first row
                if (cursor.moveToFirst()) {
                    do {
                        ItemInviteMember objcommonClass = new ItemInviteMember();
                        objcommonClass.setUserID(cursor.getString(cursor.getColumnIndex("GroupID")));
                        objcommonClass.setUserName(cursor.getString(cursor.getColumnIndex("GroupName")));
                        objcommonClass.setTypeofMember("2");
                        commonList.add(objcommonClass);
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

            //Close the database
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Empty when nothing matches or the query failed; it is never null.
        return commonList;
    }


}
