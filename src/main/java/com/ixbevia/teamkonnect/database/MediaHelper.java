/*
 * Wraps the Media table in four calls, each of which opens the database, runs one statement and
 * closes it again in a finally block, so no connection is held between calls. getValues is the
 * single mapping from a MediaClass to columns and feeds both saveMediaDetail and
 * updateMediaDetail, while getAllMedia rebuilds objects from the same column names. Rows are found
 * by mId, which the insert leaves for the table to assign. Every exception is logged and
 * swallowed, so callers see -1, an empty or short list, false, or nothing at all.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.MediaClass;

import java.util.ArrayList;

/**
 * The Media table: photos and videos taken on this device and tagged to a job, with uploadflg "1"
 * once uploaded. clearData keeps this table; clearDataAll empties it.
 */
public class MediaHelper extends DatabaseHelper {

    /**
     * Log tag shared by every message from this class; TAG below adds the method name.
     */
    public static final String MODULE = "MediaHelper";
    /**
     * Static and reassigned at the start of each method, so all instances and threads share it and
     * a log line shows whichever method set it last.
     */
    public static String TAG = "";

    public MediaHelper(Context mContext) {
        super(mContext);
    }

    /**
     * mId is not put, so an insert leaves it to the table and an update never rewrites the key it
     * matches on.
     */
    private ContentValues getValues(MediaClass media) {
        ContentValues values = new ContentValues();
        values.put("mGuid", media.getmGuid());
        values.put("mJobID", media.getmJobID());
        values.put("mName", media.getmName());
        values.put("mThumbName", media.getmThumbName());
        values.put("mType", media.getmType());
        values.put("mLatitude", media.getmLatitude());
        values.put("mLangitude", media.getmLangitude());
        values.put("mDate", media.getmDate());
        values.put("uploadflg", media.getUploadflg());
        return values;
    }

    /**
     * Stores a new capture; returns its row id (mId), or -1.
     */
    public long saveMediaDetail(MediaClass media) {
        TAG = "saveMediaDetail";
        Log.d(MODULE, TAG);
        // Stays -1 when opening the database throws, the same value insert returns when it cannot
        // write the row.
        long rowId = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            rowId = db.insert("Media", null, getValues(media));
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // The inner catch keeps a failing close, including the case where db was never
                // assigned, from escaping after rowId is already set.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return rowId;
    }

    /**
     * The job's media, oldest first; an empty list when there are none.
     */
    public ArrayList<MediaClass> getAllMedia(String jobId) {
        TAG = "getAllMedia";
        Log.d(MODULE, TAG);
        ArrayList<MediaClass> list = new ArrayList<MediaClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The job id is bound to the placeholder, not concatenated; ordering by mId gives
            // insertion order, e.g. ids 3, 7, 9 for three captures of one job.
            String selectQuery = "SELECT * FROM Media WHERE mJobID = ? ORDER BY mId";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{jobId});
            // The cursor starts before the first row, so a job with no media never enters the loop
            // and the list stays empty.
            while (cursor.moveToNext()) {
                // Columns are found by name, so their position in the table does not matter; mId
                // is the only value read as an int.
                list.add(new MediaClass(cursor.getInt(cursor.getColumnIndex("mId")), cursor.getString(cursor.getColumnIndex("mJobID")),
                        cursor.getString(cursor.getColumnIndex("mGuid")),
                        cursor.getString(cursor.getColumnIndex("mName")),
                        cursor.getString(cursor.getColumnIndex("mThumbName")),
                        cursor.getString(cursor.getColumnIndex("mType")),
                        cursor.getString(cursor.getColumnIndex("mLatitude")),
                        cursor.getString(cursor.getColumnIndex("mLangitude")),
                        cursor.getString(cursor.getColumnIndex("mDate")),
                        cursor.getString(cursor.getColumnIndex("uploadflg")), false));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // cursor is still null when rawQuery itself threw.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        // If a row fails mid-loop, the rows read before it are still returned.
        return list;
    }

    /**
     * Deletes the media's row; true when it was there (the caller then deletes the files).
     */
    public boolean removeFullMediaReferenceFromDB(MediaClass media) {
        TAG = "removeFullMediaReferenceFromDB";
        Log.d(MODULE, TAG);
        // The -1 default makes the result below false for an error as well as for a missing row.
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Matches on mId alone, so the object must carry the id the table assigned, as objects
            // from getAllMedia do.
            rows = db.delete("Media", "mId = ?", new String[]{String.valueOf(media.getmId())});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        // delete returns the number of rows removed: 1 gives true, 0 or the untouched -1 gives
        // false.
        return rows > 0;
    }

    /**
     * Writes back the media's fields (its upload flag).
     */
    public void updateMediaDetail(MediaClass media) {
        TAG = "updateMediaDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Every column from getValues is rewritten, not just uploadflg, so the object must
            // hold current values for all of them; an mId that matches no row changes nothing and
            // is not reported.
            db.update("Media", getValues(media), "mId = ?", new String[]{String.valueOf(media.getmId())});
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
}
