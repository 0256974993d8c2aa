/*
 * Holds the video call status names defined by the server in the VideoCallStatus table.
 * addVideoCallStatus_bulk writes a downloaded list in one transaction, updating existing ids and
 * inserting new ones. getCallStatusyByText turns a status name into its id. Both methods open and
 * close their own database handle and log failures rather than throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.VideoCallStatus;

import java.util.ArrayList;

/**
 * The VideoCallStatus table: the video call status names the server defines.
 */
public class AppVideoCallStatusHelper extends DatabaseHelper {

    public static final String MODULE = "AppVideoCallStatusHelper";
    public static String TAG = "";

    public AppVideoCallStatusHelper(Context mContext) {
        super(mContext);
    }

    private ContentValues getValues(VideoCallStatus s) {
        ContentValues values = new ContentValues();
        values.put("VideoCallStatusId", s.getVideoCallStatusId());
        values.put("VideoCallStatusDescription", s.getVideoCallStatusDescription());
        values.put("SortOrder", s.getSortOrder());
        values.put("CreatedOn", s.getCreatedOn());
        values.put("CreatedBy", s.getCreatedBy());
        values.put("ModifiedBy", s.getModifiedBy());
        values.put("ModifedOn", s.getModifedOn());
        values.put("IsDeleted", s.getIsDeleted());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same VideoCallStatusId is updated,
     * any other is inserted.
     */
    public void addVideoCallStatus_bulk(ArrayList<VideoCallStatus> lstData) {
        TAG = "addVideoCallStatus_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (VideoCallStatus s : lstData) {
                    ContentValues cv = getValues(s);
                    // update returns how many rows matched the id; 1 means an existing status was
                    // refreshed, while 0 means it is new and the insert below adds it, so
                    // re-downloading the list does not duplicate rows.
                    int row = db.update("VideoCallStatus", cv, "VideoCallStatusId = ?",
                            new String[]{s.getVideoCallStatusId()});
                    if (row == 0)
                        db.insert("VideoCallStatus", null, cv);
                }
                // Only reached when the loop finished without an exception; otherwise
                // endTransaction discards every row written in this batch.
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
     * The id of the status named by the text ("Accepted", "Rejected", ...), or null.
     */
    public String getCallStatusyByText(String text) {
        TAG = "getCallStatusyByText";
        Log.d(MODULE, TAG);
        String result = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // COLLATE NOCASE makes the comparison ignore ASCII case, so "accepted" finds
            // "Accepted"; the text is bound as a parameter, not concatenated into the SQL.
            cursor = db.rawQuery("SELECT VideoCallStatusId FROM VideoCallStatus WHERE VideoCallStatusDescription = ? COLLATE NOCASE", new String[]{text});
            // If several rows share a description, only the first row returned is used. No match
            // and a caught error both leave result null, so a null return does not tell them
            // apart.
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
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
        return result;
    }
}
