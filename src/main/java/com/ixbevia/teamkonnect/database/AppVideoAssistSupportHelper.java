/*
 * Stores call records in the local VideoAssistSupport table, keeps them in step with sync, and
 * reads them back for the app. Downloaded records go through addVideoAssistSupport_bulk, which
 * builds one ContentValues per record with IsUpdated "0" and passes the array to bulkInsert.
 * bulkInsert upserts the rows by CallID in a single transaction. Local creates and edits set
 * IsUpdated "1" instead. Those rows are returned by getUpdatedVideoAssistSupportList until
 * updateSynchedVideoAssitDetails resets the flag for their CallIDs. The read methods copy cursor
 * columns into VideoAssistSupport or CallList objects, and nearly every method logs an exception
 * rather than passing it on.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CallList;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.util.ArrayList;

public class AppVideoAssistSupportHelper extends DatabaseHelper {
    /**
     * Log tag used by every Log.d, Log.v and Log.e call in this class; only bulkInsert's Log.w
     * uses TAG as the tag instead.
     */
    public static final String MODULE = "VideoAssistSupportHelp";
    /**
     * Static and shared by all instances: most methods overwrite it on entry and use it as the
     * prefix of their log messages, so a message carries the name of whichever method set it last.
     * bulkInsert and updateSynchedVideoAssitDetails never set it and log with the value an earlier
     * call left behind.
     */
    public static String TAG = "";

    public AppVideoAssistSupportHelper(Context context) {
        super(context);
    }

    /**
     * Copies each record's 25 mapped fields, plus DownloadOn and IsUpdated, into its own
     * ContentValues and passes the whole array to bulkInsert in one call. The count bulkInsert
     * returns is not kept, so a caller cannot learn how many rows were new. The elapsed time in
     * milliseconds is logged on success.
     */
    public void addVideoAssistSupport_bulk(ArrayList<VideoAssistSupport> objList) {
        TAG = "addVideoAssistSupport_bulk:";
        Log.d(MODULE, TAG);
        long endTime, duration; long startTime = System.currentTimeMillis();
        int i;
        SQLiteDatabase db = null;
        // The array is sized before the try, so a null objList throws NullPointerException
        // straight to the caller without being logged. An empty list gives an empty array, for
        // which bulkInsert commits an empty transaction and returns 0.
        ContentValues cvs[] = new ContentValues[objList.size()];
        try {
            // This handle is not passed to bulkInsert, which gets its own from
            // getWritableDatabase. Here it is used only for the close in the finally block.
            db = this.getWritableDatabase();
            for (i = 0; i < objList.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("CallID", objList.get(i).getCallID());
                values.put("CallRequestedBy", objList.get(i).getCallRequestedBy());
                values.put("CallAcceptedBy", objList.get(i).getCallAcceptedBy());
                values.put("CallEstablishedOn", objList.get(i).getCallEstablishedOn());
                values.put("SessionID", objList.get(i).getSessionID());
                values.put("TokenID", objList.get(i).getTokenID());
                values.put("CallConnectedOn", objList.get(i).getCallConnectedOn());
                values.put("CallEndedOn", objList.get(i).getCallEndedOn());
                values.put("CallStatusId", objList.get(i).getCallStatusId());
                values.put("AppStatus", objList.get(i).getAppStatus());
                values.put("ServerStatus", objList.get(i).getServerStatus());
                values.put("IsVideo", objList.get(i).getIsVideo());
                values.put("IsAudio", objList.get(i).getIsAudio());
                values.put("IsLatestCall", objList.get(i).getIsLatestCall());
                values.put("CallTitle", objList.get(i).getCallTitle());
                values.put("EngineerComments", objList.get(i).getEngineerComments());
                values.put("CustomerComments", objList.get(i).getCustomerComments());
                values.put("IsDeleted", objList.get(i).getIsDeleted());
                values.put("ArchiveID", objList.get(i).getArchiveID());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedDate", objList.get(i).getCreatedDate());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedDate", objList.get(i).getModifiedDate());
                values.put("DeletedBy", objList.get(i).getDeletedBy());
                values.put("DeletedDate", objList.get(i).getDeletedDate());
                // Evaluated once per record inside the loop, so records in a long batch can carry
                // slightly different DownloadOn values.
                values.put("DownloadOn", AppUtils.GetDateTime_Sqlite());
                // Rows downloaded in bulk are stored with IsUpdated "0", so
                // getUpdatedVideoAssistSupportList does not send them back. bulkInsert leaves a
                // row that was edited locally but not yet synced as it is, so its flag stays set.
                values.put("IsUpdated", "0");
                cvs[i] = values;
            }
            // bulkInsert handles SQLException itself. Any other exception it throws, after its
            // transaction has been rolled back, lands in the catch below and is only logged.
            bulkInsert(cvs);
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            Log.d(MODULE, TAG + duration);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here; the resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updates each row by CallID unless it is still flagged IsUpdated "1", and inserts it when
    // no row with that CallID exists.
    public int bulkInsert(ContentValues[] values) {
        // bulkInsert never closes mDB. When called from addVideoAssistSupport_bulk, that method's
        // finally block closes the handle it obtained.
        SQLiteDatabase mDB = this.getWritableDatabase();
        int numImported = 0;
        String selection = "CallID=?";
        // All rows go in one transaction. An SQLException on any row skips
        // setTransactionSuccessful, so endTransaction rolls back the whole batch and 0 is
        // returned.
        mDB.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // Read back as a string whatever type was stored under CallID, so the value can
                // serve as the bind argument for both the update and the count.
                String[] selectionArgs = new String[] { cv.getAsString("CallID") };
                // The update is tried first, and the insert only runs when no row has the CallID.
                // A CallID already present is overwritten in place instead of added twice, except
                // a row flagged IsUpdated "1", which keeps its local edit until it is synced.
                // numImported counts only fresh inserts, so a batch that only overwrites existing
                // rows returns 0.
                if ((mDB.update("VideoAssistSupport", cv, selection + " AND IFNULL(IsUpdated,'') <> '1'", selectionArgs) == 0)
                        && (DatabaseUtils.queryNumEntries(mDB, "VideoAssistSupport", selection, selectionArgs) == 0)
                        && (mDB.insert("VideoAssistSupport", null, cv) > 0)) {
                    // Example batch of three: A exists with IsUpdated "0", B exists with IsUpdated
                    // "1", C is absent. A's update changes one row, so nothing more runs. B's
                    // update changes 0 rows, but queryNumEntries finds 1, so there is no insert.
                    // C's update and count are both 0, so it is inserted and numImported ends at
                    // 1. insert returns -1 on a constraint failure instead of throwing, so such a
                    // row is skipped without rolling back the batch.
                    numImported++;
                }
            }
            mDB.setTransactionSuccessful();
        } catch (SQLException ex) {
            numImported = 0;
            Log.w(TAG, ex);
        } finally {
            mDB.endTransaction();
        }

        return numImported;
    }

    /**
     * Inserts one locally created record flagged IsUpdated "1", so
     * getUpdatedVideoAssistSupportList will return it. Unlike bulkInsert, it does no CallID lookup
     * first and does not set DownloadOn. The row id from insert, -1 on failure, is discarded, so a
     * caller cannot tell whether the row was written.
     */
    public void addVideoAssistSupport(VideoAssistSupport obj) {
        TAG = "addVideoAssistSupport";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CallID", obj.getCallID());
            values.put("CallRequestedBy", obj.getCallRequestedBy());
            values.put("CallAcceptedBy", obj.getCallAcceptedBy());
            values.put("CallEstablishedOn", obj.getCallEstablishedOn());
            values.put("SessionID", obj.getSessionID());
            values.put("TokenID", obj.getTokenID());
            values.put("CallConnectedOn", obj.getCallConnectedOn());
            values.put("CallEndedOn", obj.getCallEndedOn());
            values.put("CallStatusId", obj.getCallStatusId());
            values.put("AppStatus", obj.getAppStatus());
            values.put("ServerStatus", obj.getServerStatus());
            values.put("IsVideo", obj.getIsVideo());
            values.put("IsAudio", obj.getIsAudio());
            values.put("IsLatestCall", obj.getIsLatestCall());
            values.put("CallTitle", obj.getCallTitle());
            values.put("EngineerComments", obj.getEngineerComments());
            values.put("CustomerComments", obj.getCustomerComments());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("ArchiveID", obj.getArchiveID());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());
            values.put("DeletedBy", obj.getDeletedBy());
            values.put("DeletedDate", obj.getDeletedDate());
            values.put("IsUpdated", "1");

            db.insert("VideoAssistSupport", null, values);

        }  catch (Exception e) {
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
     * Overwrites every mapped column of the rows whose CallID equals _Id, including CallID itself
     * from obj.getCallID(), so a different value there re-keys the row. Returns the number of rows
     * changed: 0 when none matched, and -1 only when an exception occurred before update returned.
     */
    public long updateVideoAssistSupportDetail(String _Id, VideoAssistSupport obj) {
        TAG = "updateVideoAssistSupportDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long webMailDetails_ID = -1;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CallID", obj.getCallID());
            values.put("CallRequestedBy", obj.getCallRequestedBy());
            values.put("CallAcceptedBy", obj.getCallAcceptedBy());
            values.put("CallEstablishedOn", obj.getCallEstablishedOn());
            values.put("SessionID", obj.getSessionID());
            values.put("TokenID", obj.getTokenID());
            values.put("CallConnectedOn", obj.getCallConnectedOn());
            values.put("CallEndedOn", obj.getCallEndedOn());
            values.put("CallStatusId", obj.getCallStatusId());
            values.put("AppStatus", obj.getAppStatus());
            values.put("ServerStatus", obj.getServerStatus());
            values.put("IsVideo", obj.getIsVideo());
            values.put("IsAudio", obj.getIsAudio());
            values.put("IsLatestCall", obj.getIsLatestCall());
            values.put("CallTitle", obj.getCallTitle());
            values.put("EngineerComments", obj.getEngineerComments());
            values.put("CustomerComments", obj.getCustomerComments());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("ArchiveID", obj.getArchiveID());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());
            values.put("DeletedBy", obj.getDeletedBy());
            values.put("DeletedDate", obj.getDeletedDate());
            // The row is flagged for upload on every call, even when every value written equals
            // what was stored.
            values.put("IsUpdated", "1");

            // String.valueOf on a null _Id yields the text "null", so the where clause then
            // matches only a row whose CallID is that text.
            webMailDetails_ID = db.update("VideoAssistSupport", values, "CallID=?", new String[] { String.valueOf(_Id) });

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return webMailDetails_ID;
    }

    /**
     * Looks up a record by CallID. Returns null when no row matches or when any exception occurs.
     * DownloadOn and IsUpdated are not copied into the object.
     */
    public VideoAssistSupport getVideoAssistSupport(String _Id) {
        TAG = "getVideoAssistSupport";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        VideoAssistSupport objCls = null;
        try {
            String selectQuery = "SELECT  * FROM VideoAssistSupport where "
                    + "CallID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_Id) });


            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // A new object is created on each pass, so when several rows share the CallID
                    // only the last row the cursor returns is kept.
                    objCls  = new VideoAssistSupport();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                    objCls.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                    objCls.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                    objCls.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                    objCls.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                    objCls.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                    objCls.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                    objCls.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                    objCls.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                    objCls.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                    objCls.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                    objCls.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                    objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                    objCls.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                    objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    objCls.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                    objCls.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));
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

        return objCls;
    }

    /**
     * Returns every row with no ORDER BY, so the order is whatever SQLite produces. An empty table
     * gives an empty list. An exception partway through the loop keeps the objects already added,
     * so the caller gets a partial list instead of an error.
     */
    public ArrayList<VideoAssistSupport> getVideoAssistSupportList() {
        TAG = "getVideoAssistSupportList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<VideoAssistSupport> objList = new ArrayList<VideoAssistSupport>();
        try {
            String selectQuery = "SELECT  * FROM VideoAssistSupport";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    VideoAssistSupport objCls  = new VideoAssistSupport();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                    objCls.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                    objCls.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                    objCls.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                    objCls.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                    objCls.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                    objCls.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                    objCls.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                    objCls.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                    objCls.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                    objCls.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                    objCls.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                    objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                    objCls.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                    objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    objCls.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                    objCls.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));
                    objList.add(objCls);
                } while (cursor.moveToNext());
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

        return objList;
    }

    /**
     * Returns true when at least one row has this CallID. It returns false both when none does and
     * when the query throws, so false does not prove the row is absent. Full rows are selected,
     * but only the cursor count is used.
     */
    public boolean isVideoAssistSupportAvailable(String _Id) {
        TAG = "isVideoAssistSupportAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean status = false;
        try {
            String selectQuery = "SELECT  * FROM VideoAssistSupport where "
                    + "CallID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_Id) });


            if (cursor.getCount() > 0) {
                status = true;
            }

        }  catch(Exception e){
            Log.e(MODULE, TAG+", Exception Occurs "+e);
        } finally {
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return status;
    }

    /**
     * Returns every call as a CallList, newest first by CallEstablishedOn, with only six fields
     * filled, including the status description looked up by CallStatusId.
     */
    public ArrayList<CallList> getCallList() {
        TAG = "getCallList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CallList> objList = new ArrayList<CallList>();
        try {
            // The sort key takes 13 characters from 1-based position 6 of CallEstablishedOn,
            // divides them by 1000 and reads the result as Unix seconds. For example,
            // 1600000000123 becomes 1600000000, so milliseconds are dropped and rows within the
            // same second have no defined order. A NULL CallEstablishedOn gives a NULL key, which
            // sorts after all other rows in this descending order.
            String selectQuery = "SELECT C.*, (SELECT S.VideoCallStatusDescription FROM "
                    + "VideoCallStatus AS S WHERE S.VideoCallStatusId = C.CallStatusId) AS CallStatusTxt"
                    +" FROM VideoAssistSupport AS C ORDER BY datetime(substr(C."
                    +"CallEstablishedOn,6,13)/1000,'unixepoch') DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.v(MODULE, TAG + " count " + cursor.getCount());

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    CallList objCls  = new CallList();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                    objCls.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                    objCls.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                    // CallStatusTxt comes from the correlated subquery and is null when no
                    // VideoCallStatus row has a matching VideoCallStatusId.
                    objCls.setCallStatusTxt(cursor.getString(cursor.getColumnIndex("CallStatusTxt")));
                    objList.add(objCls);
                } while (cursor.moveToNext());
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

        return objList;
    }

    /**
     * Returns one page of up to 20 calls, in the same order and with the same fields as
     * getCallList(). LastRecNo is the 1-based position of the first row wanted: 1 gives OFFSET 0
     * and rows 1 to 20, and 21 gives OFFSET 20 and rows 21 to 40. A value of 0 or less makes a
     * negative offset, which SQLite treats as 0, so the first page comes back. A start past the
     * last row returns an empty list.
     */
    public ArrayList<CallList> getCallList(int LastRecNo) {
        TAG = "getCallList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CallList> objList = new ArrayList<CallList>();
        try {
            // LastRecNo is concatenated into the SQL text rather than bound. Because it is an int,
            // only a number can appear there.
            String selectQuery = "SELECT C.*, (SELECT S.VideoCallStatusDescription FROM "
                    + "VideoCallStatus AS S WHERE S.VideoCallStatusId = C.CallStatusId) AS CallStatusTxt"
                    +" FROM VideoAssistSupport AS C ORDER BY datetime(substr(C."
                    +"CallEstablishedOn,6,13)/1000,'unixepoch') DESC LIMIT 20 OFFSET ("+LastRecNo+" - 1)";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.v(MODULE, TAG + " count " + cursor.getCount());

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    CallList objCls  = new CallList();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                    objCls.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                    objCls.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                    objCls.setCallStatusTxt(cursor.getString(cursor.getColumnIndex("CallStatusTxt")));
                    objList.add(objCls);
                } while (cursor.moveToNext());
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

        return objList;
    }

    /**
     * Same lookup and null-on-miss or null-on-exception result as getVideoAssistSupport, plus
     * EngineerName taken from allusers for the user in CallAcceptedBy.
     */
    public VideoAssistSupport getCallDetail(String _Id) {
        TAG = "getCallDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        VideoAssistSupport objCls = null;
        try {
            // EngineerName is FirstName, a space and Surname, so FirstName "A" and Surname "B"
            // give "A B". SQLite's || yields NULL when either part is NULL, and the subquery
            // yields NULL when no allusers row has UserID equal to CallAcceptedBy.
            String selectQuery = "SELECT C.*,"
                    +" (SELECT U.FirstName || ' ' || U.Surname FROM allusers AS U WHERE U.UserID = C.CallAcceptedBy) AS EngineerName"
                    +" FROM VideoAssistSupport AS C"
                    +" where "
                    + "CallID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_Id) });


            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // As in getVideoAssistSupport, duplicate CallIDs leave only the last row the
                    // cursor returns.
                    objCls  = new VideoAssistSupport();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                    objCls.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                    objCls.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                    objCls.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                    objCls.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                    objCls.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                    objCls.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                    objCls.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                    objCls.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                    objCls.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                    objCls.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                    objCls.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                    objCls.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                    objCls.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                    objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    objCls.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                    objCls.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));
                    objCls.setEngineerName(cursor.getString(cursor.getColumnIndex("EngineerName")));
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

        return objCls;
    }

    /**
     * Changes only CallTitle, CustomerComments, ModifiedBy and ModifiedDate, which are, besides
     * CallID, exactly the fields getUpdatedVideoAssistSupportList reads back. It also flags the
     * row for upload. mdate is stored exactly as passed. Returns the number of rows changed: 0
     * when no CallID matched, and -1 when an exception occurred first.
     */
    public long updateCallDetail(String _Id,String title, String custcomment, String mby, String mdate) {
        TAG = "updateCallDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long webMailDetails_ID = -1;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CallTitle", title);
            values.put("CustomerComments", custcomment);
            values.put("ModifiedBy", mby);
            values.put("ModifiedDate", mdate);
            values.put("IsUpdated", "1");

            webMailDetails_ID = db.update("VideoAssistSupport", values, "CallID=?", new String[] { String.valueOf(_Id) });

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return webMailDetails_ID;
    }

    /**
     * Collects the rows flagged IsUpdated "1" for upload. Only CallID, CallTitle,
     * CustomerComments, ModifiedBy and ModifiedDate are set on each object; no other setter is
     * called. An exception partway through leaves the objects already added in the returned list.
     */
    public ArrayList<VideoAssistSupport> getUpdatedVideoAssistSupportList() {
        TAG = "getUpdatedVideoAssistSupportList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<VideoAssistSupport> objList = new ArrayList<VideoAssistSupport>();
        try {
            // ModifiedDate is rewritten with the same substring-and-divide rule as the getCallList
            // sort key. SQLite datetime with 'unixepoch' gives UTC text in the form YYYY-MM-DD
            // HH:MM:SS. A NULL ModifiedDate gives NULL there, which IFNULL turns into an empty
            // string. The objects therefore carry this converted text, not the stored value.
            String selectQuery = "SELECT CallID,CallTitle,CustomerComments,ModifiedBy, IFNULL ( "
                    +"datetime(SUBSTR(ModifiedDate,6,13)/1000,'unixepoch'),'') AS ModifiedDate FROM "
                    + "VideoAssistSupport WHERE "
                    +"IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    VideoAssistSupport objCls  = new VideoAssistSupport();
                    objCls.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                    objCls.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                    objCls.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    objList.add(objCls);
                } while (cursor.moveToNext());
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

        return objList;
    }

    /**
     * Clears IsUpdated for the CallID of each element; no other field of the elements is read. A
     * null list throws NullPointerException from the for statement, which is outside any try. An
     * empty list does nothing.
     */
    public void updateSynchedVideoAssitDetails(ArrayList<VideoAssistSupport> synchedList) {
        for (VideoAssistSupport objCls : synchedList) {
            SQLiteDatabase db = null;
            try {
                // Each element gets its own getWritableDatabase and close, with no transaction
                // around the loop. An exception on one element is logged and the loop moves on,
                // leaving the flags already cleared for earlier elements in place.
                db = this.getWritableDatabase();
                ContentValues fieldValues = new ContentValues();

                fieldValues.put("IsUpdated", "0");
                // Elements whose CallID matches no row change nothing and raise no error. A null
                // CallID becomes the text "null" through String.valueOf.
                db.update("VideoAssistSupport", fieldValues, "CallID = ?", new String[] { String.valueOf(objCls.getCallID()) });

                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

}
