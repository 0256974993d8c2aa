/*
 * Stores and reads notification rows in the "Notification" SQLite table through the database that
 * DatabaseHelper provides. Writers build ContentValues from NotificationClass objects.
 * addNotification_bulk passes its batch to bulkInsert, which updates rows by NotificationId and
 * inserts the rest in one transaction, while addNotification inserts a single row directly.
 * IsNotified starts at "0" on insert and is set to "1" by updateNotified or updateNotifiedAll.
 * getAlertNotifications returns the rows still at 0. Most methods catch and log failures instead
 * of throwing, and every public method except bulkInsert closes the database before returning.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.util.ArrayList;

/**
 * Every query here goes through the database returned by getWritableDatabase, which is inherited
 * from DatabaseHelper.
 */
public class AppNotificationHelper extends DatabaseHelper {

    /**
     * Fixed log tag used by every Log call except the warning in bulkInsert, which logs under TAG
     * instead.
     */
    public static final String MODULE = "AppNotificationHelper";
    /**
     * Static and mutable, so all instances share it. Most methods overwrite it on entry, and a log
     * line carries whichever name was set last.
     */
    public static String TAG = "";

    public AppNotificationHelper(Context context) {
        super(context);
    }

    /**
     * Builds one ContentValues per notification and hands the array to bulkInsert, so the whole
     * list is stored in a single transaction. An empty list yields an empty array and no rows
     * change. New rows are stored with IsNotified "0", whatever the incoming object says; rows
     * already stored keep their IsNotified value.
     */
    public void addNotification_bulk(ArrayList<NotificationClass> nlist) {
        TAG = "addNotification_bulk:";
        Log.d(MODULE, TAG);
        // Start time for the elapsed-time log written after the batch is stored.
        long stime = System.currentTimeMillis();
        // The array length equals the list size, so loop index i fills slot i. An empty list gives
        // a zero-length array.
        ContentValues[] cv_arr = new ContentValues[nlist.size()];
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            for (int i = 0; i < nlist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("NotificationId", nlist.get(i).getNotificationId());
                values.put("TaskId", nlist.get(i).getTaskId());
                values.put("UserId", nlist.get(i).getUserId());

                values.put("TaskTitle", nlist.get(i).getTaskTitle());
                values.put("NotificationMessage", nlist.get(i).getNotificationMessage());
                values.put("NotificationUserName", nlist.get(i).getNotificationUserName());
                values.put("NotificationCreatedDate", nlist.get(i).getNotificationCreatedDate());
                values.put("IsNotified", "0");
                values.put("RecordId", nlist.get(i).getRecordId());
                values.put("EntityId", nlist.get(i).getEntityId());
                values.put("HistoryWallId", nlist.get(i).getHistoryWallID());

                cv_arr[i] = values;
            }
            // The insert count that bulkInsert returns is dropped here; only failures appear, in
            // the log.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            // Elapsed milliseconds for building and storing the batch. For example, a start of
            // 1000 and an end of 1250 logs 250.
            long ptime = etime - stime;
            Log.d(MODULE, "" + TAG + ptime);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // Closes the database that bulkInsert wrote through, since bulkInsert leaves it
                // open. If getWritableDatabase threw, db is still null here, and the resulting
                // exception is caught and logged by the inner catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Runs every entry inside one transaction. Each entry first tries an update by its
     * NotificationId and is inserted only when no row matched. The return value counts inserts
     * only, so three entries of which two NotificationIds are already stored return 1. The
     * database is not closed here; the caller closes it.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = "NotificationId=?";
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            // Update existing rows by NotificationId, insert the rest
            for (ContentValues cv : values) {
                // The NotificationId, read back as text, is bound to the single placeholder in the
                // selection.
                String[] selectionArgs = new String[]{cv.getAsString("NotificationId")};
                // The update writes every column in cv except IsNotified, so re-syncing a
                // notification through addNotification_bulk keeps its shown state.
                ContentValues updateValues = new ContentValues(cv);
                updateValues.remove("IsNotified");
                int rowsUpdated = db.update("Notification", updateValues, selection, selectionArgs);
                // Zero means no stored row has this NotificationId, so the full cv, including
                // IsNotified "0", is inserted instead.
                if (rowsUpdated == 0) {
                    long id = db.insert("Notification", null, cv);
                    // SQLiteDatabase.insert returns -1 when the insert fails, so only successful
                    // inserts are counted.
                    if (id > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Without this call, endTransaction rolls back every update and insert in the batch.
            // That is what happens when an SQLException is caught.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w(TAG, ex);
        } finally {
            // Runs even when an exception other than SQLException escapes, so the transaction is
            // always ended. Such an exception still propagates to the caller, where
            // addNotification_bulk catches and logs it.
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Writes one row with IsNotified "0" through a plain insert. Unlike bulkInsert, it does not
     * look first for a stored row with the same NotificationId. The result of insert is not
     * checked, so a failed insert is not reported to the caller.
     */
    public void addNotification(NotificationClass nclass) {
        TAG = "addNotification";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NotificationId", nclass.getNotificationId());
            values.put("TaskId", nclass.getTaskId());
            values.put("UserId", nclass.getUserId());
            values.put("TaskTitle", nclass.getTaskTitle());
            values.put("NotificationMessage", nclass.getNotificationMessage());
            values.put("NotificationUserName", nclass.getNotificationUserName());
            values.put("NotificationCreatedDate", nclass.getNotificationCreatedDate());
            values.put("IsNotified", "0");
            values.put("RecordId", nclass.getRecordId());
            values.put("EntityId", nclass.getEntityId());
            values.put("HistoryWallId", nclass.getHistoryWallID());

            // Insert Row
            db.insert("Notification", null, values);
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
     * Returns true when at least one row has the given NotificationId. It returns false when none
     * match and also when the query fails, so a failure looks the same as absence to callers.
     * String.valueOf turns a null id into the text "null", which is then what gets searched for.
     */
    public boolean isNotificationAvailable(String nId) {
        TAG = "isNotificationAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Notification where NotificationId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // A read-only lookup still goes through getWritableDatabase, the same call the writers
            // use.
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(nId)});
            int cnt = cursor.getCount();
            if (cnt > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return false;
    }

    /**
     * Finds rows whose NotificationId equals nId and overwrites eight columns from nclass. These
     * include NotificationId itself, so the stored id can change, and IsNotified exactly as the
     * object holds it. RecordId, EntityId and HistoryWallId keep their stored values. Returns the
     * number of rows changed, which is 0 when nId is not stored, or -1 if opening or updating
     * threw.
     */
    public long updateNotificationDetail(String nId, NotificationClass nclass) {
        TAG = "updateNotificationDetail";
        Log.d(MODULE, TAG);
        long rowInserted = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NotificationId", nclass.getNotificationId());
            values.put("TaskId", nclass.getTaskId());
            values.put("UserId", nclass.getUserId());
            values.put("TaskTitle", nclass.getTaskTitle());
            values.put("NotificationMessage", nclass.getNotificationMessage());
            values.put("NotificationUserName", nclass.getNotificationUserName());
            values.put("NotificationCreatedDate", nclass.getNotificationCreatedDate());
            values.put("IsNotified", nclass.getIsNotified());
            // Update Row
            rowInserted = db.update("Notification", values, "NotificationId=?", new String[]{String.valueOf(nId)});

            // The close sits inside the outer try, after the update, so it runs only when the
            // update returned normally.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowInserted;
    }

    /**
     * A null where clause and null arguments make the update apply to every row. Afterwards
     * getAlertNotifications returns nothing until new rows are inserted. Returns the number of
     * rows changed, or -1 on failure.
     */
    public long updateNotifiedAll() {
        TAG = "updateNotifiedAll";
        Log.d(MODULE, TAG);
        long rowInserted = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsNotified", "1");
            // Update Row
            rowInserted = db.update("Notification", values, null, null);
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowInserted;
    }

    /**
     * Marks only the rows matching nId as notified. Returns the number changed (0 when none
     * match), or -1 on failure.
     */
    public long updateNotified(String nId) {
        TAG = "updateNotified";
        Log.d(MODULE, TAG);
        long rowInserted = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsNotified", "1");
            // Update Row
            rowInserted = db.update("Notification", values, "NotificationId=?", new String[]{String.valueOf(nId)});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowInserted;
    }

    /**
     * Returns the rows whose IsNotified is 0: those stored by addNotification or bulkInsert and
     * not yet passed through updateNotified or updateNotifiedAll. If a read throws partway, the
     * rows collected so far are returned, possibly none.
     */
    public ArrayList<NotificationClass> getAlertNotifications() {
        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);
        ArrayList<NotificationClass> n_List = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Notification where IsNotified = 0";
            Log.v(MODULE, "" + TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The getCount check skips the loop on an empty result, leaving the list empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // _Id is the table's own row key, separate from NotificationId, and
                        // becomes the first constructor argument.
                        String id = cursor.getString(cursor.getColumnIndex("_Id"));
                        String nid = cursor.getString(cursor.getColumnIndex("NotificationId"));
                        String tid = cursor.getString(cursor.getColumnIndex("TaskId"));
                        String uid = cursor.getString(cursor.getColumnIndex("UserId"));
                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String nmsg = cursor.getString(cursor.getColumnIndex("NotificationMessage"));
                        String nuname = cursor.getString(cursor.getColumnIndex("NotificationUserName"));
                        String crtdt = cursor.getString(cursor.getColumnIndex("NotificationCreatedDate"));
                        String isnoti = cursor.getString(cursor.getColumnIndex("IsNotified"));
                        String recId = cursor.getString(cursor.getColumnIndex("RecordId"));
                        String entId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String hwId = cursor.getString(cursor.getColumnIndex("HistoryWallId"));

                        // The constructor takes its values in a different order from the reads
                        // above. The task id and title come before the notification id, and the
                        // user id comes after the created date. A new column must follow the
                        // constructor's order, not the read order.
                        NotificationClass n_class = new NotificationClass(id, tid, title, nid, nmsg, nuname, crtdt, uid, isnoti, recId, entId, hwId);
                        n_List.add(n_class);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return n_List;
    }

    /**
     * Uses the same row mapping as getAlertNotifications without the IsNotified filter, so it
     * returns every stored row, shown or not. An empty table gives an empty list.
     */
    public ArrayList<NotificationClass> getAllNotifications() {
        // Sets TAG to the same text that getAlertNotifications uses, so the logs of these two
        // methods carry the same name.
        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);
        ArrayList<NotificationClass> n_List = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Notification";
            Log.v(MODULE, "" + TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("_Id"));
                        String nid = cursor.getString(cursor.getColumnIndex("NotificationId"));
                        String tid = cursor.getString(cursor.getColumnIndex("TaskId"));
                        String uid = cursor.getString(cursor.getColumnIndex("UserId"));
                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String nmsg = cursor.getString(cursor.getColumnIndex("NotificationMessage"));
                        String nuname = cursor.getString(cursor.getColumnIndex("NotificationUserName"));
                        String crtdt = cursor.getString(cursor.getColumnIndex("NotificationCreatedDate"));
                        String isnoti = cursor.getString(cursor.getColumnIndex("IsNotified"));
                        String recId = cursor.getString(cursor.getColumnIndex("RecordId"));
                        String entId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String hwId = cursor.getString(cursor.getColumnIndex("HistoryWallId"));

                        NotificationClass n_class = new NotificationClass(id, tid, title, nid, nmsg, nuname, crtdt, uid, isnoti, recId, entId, hwId);
                        n_List.add(n_class);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return n_List;
    }

    /**
     * Returns the row whose NotificationId matches, or null when none matches or the read fails.
     * The loop reassigns n_class for each row, so when several rows share the id, the last one the
     * cursor yields is returned.
     */
    public NotificationClass getNotification(String n_id) {
        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);
        NotificationClass n_class = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Notification where NotificationId = ?";
            Log.v(MODULE, "" + TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(n_id)});
            // With no matching row, this check skips the loop and n_class stays null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("_Id"));
                        String nid = cursor.getString(cursor.getColumnIndex("NotificationId"));
                        String tid = cursor.getString(cursor.getColumnIndex("TaskId"));
                        String uid = cursor.getString(cursor.getColumnIndex("UserId"));
                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String nmsg = cursor.getString(cursor.getColumnIndex("NotificationMessage"));
                        String nuname = cursor.getString(cursor.getColumnIndex("NotificationUserName"));
                        String crtdt = cursor.getString(cursor.getColumnIndex("NotificationCreatedDate"));
                        String isnoti = cursor.getString(cursor.getColumnIndex("IsNotified"));
                        String recId = cursor.getString(cursor.getColumnIndex("RecordId"));
                        String entId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String hwId = cursor.getString(cursor.getColumnIndex("HistoryWallId"));
                        n_class = new NotificationClass(id, tid, title, nid, nmsg, nuname, crtdt, uid, isnoti, recId, entId, hwId);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return n_class;
    }

}
