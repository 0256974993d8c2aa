/*
 * Keeps the UpdateHistoryWall queue of history wall entries for upload. Entries go in one at a
 * time or as a transactional batch through getValues, which maps each field to its column.
 * getUpdateHistoryWallList reads every entry back, while getUpdateHistoryWallImagesList picks the
 * ones whose local document still needs uploading. After an image upload,
 * updateHistoryWallImageURL flags the row so it leaves that image list; after the entries reach
 * the server, removeTableRecords or removeTableRecordsUsingId deletes them. Every method opens and
 * closes the database itself and logs errors rather than throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;

import java.util.ArrayList;

/**
 * UpdateHistoryWall: history wall entries made on this device, waiting for upload. An entry with a
 * local document (a picture under TeamKonnect/HistoryWall) also waits for its image upload, which
 * sets IsImageUploaded = '1'.
 */
public class AppUpdateHistoryWallHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateHistoryWallHelper";
    /**
     * Static and reassigned at the start of each method, so all instances share it and a log line
     * shows the method that set it last.
     */
    public static String TAG = "";

    public AppUpdateHistoryWallHelper(Context mContext) {
        super(mContext);
    }

    /**
     * IsImageUploaded is not set here, so a new row gets the column's default, or NULL if the
     * table defines none; the image query reads NULL as not yet uploaded.
     */
    private ContentValues getValues(HistoryWallClass hw) {
        ContentValues values = new ContentValues();
        values.put("HistoryWallID", hw.getHistoryWallId());
        values.put("EntityID", hw.getEntityId());
        values.put("RecordID", hw.getRecordId());
        values.put("TOUser", hw.getToUser());
        values.put("ActionType", hw.getActionTypes());
        values.put("ActionComments", hw.getActionComments());
        values.put("DocumentName", hw.getDocumentName());
        values.put("CreatedBy", hw.getCreatedBy());
        values.put("CreatedDate", hw.getCreatedDate());
        values.put("ModifiedBy", hw.getModifiedBy());
        values.put("ModifiedDate", hw.getModifiedDate());
        values.put("IsDeleted", hw.getIsDeleted());
        return values;
    }

    public void addUpdateHistoryWall(HistoryWallClass hw) {
        TAG = "addUpdateHistoryWall";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // insert signals a rejected row by returning -1 rather than throwing, so such a row
            // does not reach the catch below.
            db.insert("UpdateHistoryWall", null, getValues(hw));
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
     * Queues every entry of the list, in one transaction.
     */
    public void addUpdateHistoryWall(ArrayList<HistoryWallClass> hwList) {
        TAG = "addUpdateHistoryWall:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The transaction commits all inserts together instead of one commit per row; if
            // anything throws before setTransactionSuccessful, endTransaction rolls back every row
            // of the batch.
            db.beginTransaction();
            try {
                for (HistoryWallClass hw : hwList) {
                    ContentValues cv = getValues(hw);
                    db.insert("UpdateHistoryWall", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                // Placed in the finally so the transaction is ended, committed or rolled back,
                // before the outer finally closes the database.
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
     * Entries whose local document has not been uploaded yet.
     */
    public ArrayList<HistoryWallUploadImage> getUpdateHistoryWallImagesList() {
        TAG = "getUpdateHistoryWallImagesList";
        Log.d(MODULE, TAG);
        ArrayList<HistoryWallUploadImage> list = new ArrayList<HistoryWallUploadImage>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // A row qualifies when DocumentName is neither NULL nor empty, does not start with
            // http (LIKE ignores ASCII case, so HTTP is excluded too), and IsImageUploaded is NULL
            // or anything but '1'. Example: 'photo1.jpg' with IsImageUploaded NULL is listed; once
            // updateHistoryWallImageURL sets '1' it is not.
            String selectQuery = "SELECT HistoryWallID, DocumentName FROM UpdateHistoryWall WHERE IFNULL(DocumentName, '') <> '' AND DocumentName NOT LIKE 'http%' AND IFNULL(IsImageUploaded, '0') <> '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                list.add(new HistoryWallUploadImage(cursor.getString(cursor.getColumnIndex("HistoryWallID")), cursor.getString(cursor.getColumnIndex("DocumentName"))));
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
        return list;
    }

    /**
     * Every queued entry; an empty list when there are none.
     */
    public ArrayList<HistoryWallClass> getUpdateHistoryWallList() {
        TAG = "getUpdateHistoryWallList";
        Log.d(MODULE, TAG);
        ArrayList<HistoryWallClass> list = new ArrayList<HistoryWallClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateHistoryWall";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // Each row's columns are read by name into a HistoryWallClass; IsImageUploaded is
                // not read, so the returned objects do not say whether the image was sent.
                list.add(new HistoryWallClass(cursor.getString(cursor.getColumnIndex("HistoryWallID")),
                        cursor.getString(cursor.getColumnIndex("EntityID")),
                        cursor.getString(cursor.getColumnIndex("RecordID")),
                        cursor.getString(cursor.getColumnIndex("TOUser")),
                        cursor.getString(cursor.getColumnIndex("ActionType")),
                        cursor.getString(cursor.getColumnIndex("ActionComments")),
                        cursor.getString(cursor.getColumnIndex("DocumentName")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedDate")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                        cursor.getString(cursor.getColumnIndex("IsDeleted")), 0));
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
        return list;
    }

    /**
     * Empties the queue once the server has taken the entries.
     */
    public void removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause deletes every row, whether or not its image was uploaded.
            db.delete("UpdateHistoryWall", null, null);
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

    public void removeTableRecordsUsingId(String historyWallId) {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Removes only the row with this HistoryWallID; an unknown id deletes nothing.
            db.delete("UpdateHistoryWall", "HistoryWallID = ?", new String[]{historyWallId});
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
     * Records that the entry's document is now in blob storage.
     */
    public void updateHistoryWallImageURL(String historyWallId) {
        TAG = "updateHistoryWallImageURL";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // This is the '1' that the image query tests for, so the row drops out of
            // getUpdateHistoryWallImagesList; an unknown id updates no row.
            values.put("IsImageUploaded", "1");
            db.update("UpdateHistoryWall", values, "HistoryWallID = ?", new String[]{historyWallId});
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
