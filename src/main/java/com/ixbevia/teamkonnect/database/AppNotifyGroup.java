/*
 * Keeps a local SQLite copy of notify groups. addNotifyUsersGroup_bulk turns NotifyGroup objects
 * into column maps with lowercased text values, and bulkInsert writes them in one transaction as
 * upserts keyed on NotifyGroupID. getOfflineNotifyGroupByQuery reads back the groups whose
 * IsDeleted column is 0 as id/name pairs in CommonClass objects. Each public method reassigns the
 * shared static TAG, so log tags reflect the most recent call on any instance.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.NotifyGroup;

import java.util.ArrayList;

/**
 * @Description : This class deal with NotifyGroups Related to Sqlite Database
 * 1) addNotifyUsersGroup_bulk - Add NotifyGroups
 * 2) getOfflineNotifyGroupByQuery - Get NotifyGroups by Query
 */

public class AppNotifyGroup extends DatabaseHelper {
    public static final String MODULE = "AppNotifyGroup";

    /**
     * Shared by all instances and overwritten at the start of each logged method; bulkInsert logs
     * under whatever value it last held.
     */
    public static String TAG = "";

    public AppNotifyGroup(Context mContext) {
        super(mContext);
    }

    //Add NotifyGroups
    public void addNotifyUsersGroup_bulk(ArrayList<NotifyGroup> notifyusergroup) {
        TAG = "addNotifyUsersGroup_bulk";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per input group; an empty list yields an empty array, and bulkInsert then
        // commits an empty transaction and adds nothing.
        ContentValues[] cv_arr = new ContentValues[notifyusergroup.size()];
        SQLiteDatabase db = null;
        try {
            // Open database connection
            db = this.getWritableDatabase();

            for (int i = 0; i < notifyusergroup.size(); i++) {
                // Create ContentValues to add key "column"/value
                ContentValues values = new ContentValues();
                // IDs are stored lowercased, so bulkInsert's match on NotifyGroupID compares
                // lowercase values; a null ID, name, CreatedBy or ModifiedBy throws here, and the
                // catch below logs it before anything is written.
                values.put("NotifyGroupID", notifyusergroup.get(i).getNotifyGroupID().toLowerCase());
                values.put("NotifyGroupName", notifyusergroup.get(i).getGroupName().toLowerCase());
                values.put("IsDeleted", AppUtils.parseBooleanString(notifyusergroup.get(i).getIsDeleted()));
                values.put("CreatedBy", notifyusergroup.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", notifyusergroup.get(i).getCreatedOn());
                values.put("ModifiedBy", notifyusergroup.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", notifyusergroup.get(i).getModifiedOn());
                values.put("IsUpdated", notifyusergroup.get(i).getIsUpdated());

                cv_arr[i] = values;
            }

            // Rows reach the table only through this call, after every map has been built.
            this.bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Elapsed milliseconds are appended straight to the tag, so a 153 ms run logs as
            // addNotifyUsersGroup_bulk153.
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
        final String selection = "NotifyGroupID=?";
        // All writes share one transaction, so the batch becomes visible together.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] selectionArgs = {cv.getAsString("NotifyGroupID")};
                int numRows = db.update("NotifyGroups", cv, selection, selectionArgs);
                if (numRows == 0) {
                    // insert reports -1 when a row cannot be written; that map is then not
                    // counted, and the remaining maps are still processed.
                    if (db.insert("NotifyGroups", null, cv) > 0) {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // An SQLException leaves the transaction unmarked, so endTransaction rolls back every
            // write of this batch and 0 is returned.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    //Get NotifyGroups by Query
    public ArrayList<CommonClass> getOfflineNotifyGroupByQuery() {
        TAG = "getOfflineNotifyGroupByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> commonList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // IsDeleted = 0 keeps only groups not flagged as deleted.
            String selectQuery = "SELECT NotifyGroupID , NotifyGroupName FROM NotifyGroups where  IsDeleted = 0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objcommonClass = new CommonClass();
                        objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("NotifyGroupID")));
                        objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("NotifyGroupName")));
                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null){
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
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
