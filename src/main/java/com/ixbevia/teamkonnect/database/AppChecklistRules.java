/*
 * Writes checklist rule rows into the local table ChecklistRules. Each ChecklistRules object is
 * mapped to ContentValues with its ID lowercased and IsDeleted passed through
 * AppUtils.parseBooleanString. The array is then handed to bulkInsert, which updates by
 * ChecklistRuleID or inserts inside one transaction.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistRules;

import java.util.ArrayList;

public class AppChecklistRules extends DatabaseHelper{
    public static String TAG = "";
    public static final String MODULE = "AppChecklistRules";
    public AppChecklistRules(Context mContext){
        super(mContext);
    }

    /**
     * Builds one ContentValues per rule and upserts them all through bulkInsert, then logs the
     * elapsed milliseconds. An empty list commits an empty transaction. If getWritableDatabase
     * fails, db stays null and the close error is caught and logged.
     */
    public void addChecklistRulesValues_bulk(ArrayList<ChecklistRules> CLRules){
        TAG = "addChecklistRulesValues_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();

        ContentValues[] cv_arr = new ContentValues[CLRules.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < CLRules.size(); i++) {
                ContentValues values = new ContentValues();
                // Lowercased so that repeated syncs of the same rule hit the update branch in
                // bulkInsert regardless of the case the ID arrives in.
                values.put("ChecklistRuleID", CLRules.get(i).getChecklistRuleID().toLowerCase());
                values.put("ChecklistRuleDescription", CLRules.get(i).getChecklistRuleDescription());
                values.put("IsDeleted", AppUtils.parseBooleanString(CLRules.get(i).getIsDeleted()));
                values.put("CreatedOn", CLRules.get(i).getCreatedOn());
                values.put("ModifiedOn", CLRules.get(i).getModifiedOn());
                cv_arr[i] = values;
            }
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime-stime;
            Log.d(MODULE, TAG+ptime);
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    /**
     * Same update-then-insert pattern as for question-type values, keyed on ChecklistRuleID.
     * Updated rows are not counted, and a SQLException rolls back the whole batch and returns 0.
     * It leaves the database open; the caller's finally closes it.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String keySelectionClause = "ChecklistRuleID" + "=?";
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            // Update the existing row; insert only when no row matched
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[]{cv.getAsString("ChecklistRuleID")};
                int rowsUpdated = db.update(
                        "ChecklistRules",
                        cv,
                        keySelectionClause,
                        selectionArgs);
                if (rowsUpdated== 0) {
                    long rowId = db.insert("ChecklistRules", null, cv);
                    if (rowId > 0) {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }


}
