/*
 * Keeps a local SQLite copy of notify-group memberships, one row per user in a group.
 * addNotifyUsersGroup_bulk maps each NotifyGroupUsers object to columns, lowercasing the
 * membership, user, group and author IDs, then hands the whole array to bulkInsert. bulkInsert
 * updates rows matched by NotifyGroupUsersID and inserts the rest, all in a single transaction.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.NotifyGroupUsers;

import java.util.ArrayList;

/**
 * @Description : This class deal with Notify NotifyGroupUsers Related to Sqlite Database
 * 1) addNotifyUsersGroup_bulk - Add addNotifyUsersGroup_bulk
 */

public class AppNotifyGroupUsers extends DatabaseHelper {
    public static final String MODULE = "AppNotifyGrpUserDetails";

    /**
     * Shared by all instances and reassigned per call, so bulkInsert logs under the last value
     * set.
     */
    public static String TAG = "";

    public AppNotifyGroupUsers(Context mContext) {
        super(mContext);
    }

    //Add NotifyGroupUsers
    public void addNotifyUsersGroup_bulk(ArrayList<NotifyGroupUsers> notifyusergroup) {
        TAG = "addNotifyUsersGroup_bulk";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        ContentValues[] cv_arr = new ContentValues[notifyusergroup.size()];
        SQLiteDatabase db = null;
        try {
            // Open database connection
            db = this.getWritableDatabase();

            for (int i = 0; i < notifyusergroup.size(); i++) {
                // Create ContentValues to add key "column"/value
                ContentValues values = new ContentValues();
                // Lowercased here, so bulkInsert matches on lowercase NotifyGroupUsersID; a null
                // in any lowercased field throws, the outer catch logs it, and the batch is not
                // written.
                values.put("NotifyGroupUsersID", notifyusergroup.get(i).getNotifyGroupUsersID().toLowerCase());
                values.put("UserID", notifyusergroup.get(i).getUserID().toLowerCase());
                values.put("NotifyGroupID", notifyusergroup.get(i).getNotifyGroupID().toLowerCase());
                values.put("IsDeleted", AppUtils.parseBooleanString(notifyusergroup.get(i).getIsDeleted()));
                values.put("CreatedBy", notifyusergroup.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", notifyusergroup.get(i).getCreatedOn());
                values.put("ModifiedBy", notifyusergroup.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", notifyusergroup.get(i).getModifiedOn());
                values.put("IsUpdated", notifyusergroup.get(i).getIsUpdated());

                cv_arr[i] = values;
            }

            // Timing is logged afterwards as the tag followed directly by the elapsed
            // milliseconds.
            this.bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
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

    //bulk insert of the response value...
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        final String selection = "NotifyGroupUsersID=?";
        // One transaction for the whole array means an SQLException undoes the batch as a whole.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] selectionArgs = {cv.getAsString("NotifyGroupUsersID")};
                int numRows = db.update("NotifyGroupUsers", cv, selection, selectionArgs);
                if (numRows == 0) {
                    if (db.insert("NotifyGroupUsers", null, cv) > 0) {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Reset because the rollback in endTransaction undoes the inserts counted so far.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }
}
