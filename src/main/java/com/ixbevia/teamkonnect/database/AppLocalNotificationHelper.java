/*
 * Holds notices created on this device. addNotification inserts a row built by getValues, and
 * deleteNotification removes rows by NotificationId. getLocalNotification and
 * getLocalNotifications map rows back field by field and set IsLocal to "1" on each object, a
 * value that is not stored in the table. isNotificationAvailableByRecord reports whether a
 * task/message pair already exists. updateNotified sets IsNotified by NotificationId, and
 * updateSynced sets IsSync by TaskId, which removes those rows from getLocalNotifications. Every
 * method uses its own handle, logs errors instead of throwing, and closes the handle in finally.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.util.ArrayList;

/**
 * The LocalNotification table: notices raised on this device (a task or history wall fetched
 * from the server on demand, a business saved offline). They are listed ahead of the server's
 * notifications until the next sync marks them IsSync = '1' and copies them to Notification.
 */
public class AppLocalNotificationHelper extends DatabaseHelper {

    public static final String MODULE = "AppLocalNotificationHelper";
    public static String TAG = "";

    public AppLocalNotificationHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Thirteen columns are mapped. IsLocal is not among them, so it exists only on objects read
     * back by this class.
     */
    private ContentValues getValues(NotificationClass n) {
        ContentValues values = new ContentValues();
        values.put("NotificationId", n.getNotificationId());
        values.put("TaskId", n.getTaskId());
        values.put("TaskTitle", n.getTaskTitle());
        values.put("RecordId", n.getRecordId());
        values.put("EntityId", n.getEntityId());
        values.put("NotificationMessage", n.getNotificationMessage());
        values.put("NotificationUserName", n.getNotificationUserName());
        values.put("NotificationCreatedDate", n.getNotificationCreatedDate());
        values.put("UserId", n.getUserId());
        values.put("IsNotified", n.getIsNotified());
        values.put("HistoryWallID", n.getHistoryWallID());
        values.put("IsTask", n.getIsTask());
        values.put("IsSync", n.getIsSync());
        return values;
    }

    /**
     * Inserts one row as given, without checking for an existing NotificationId. The row id
     * returned by insert is not used, so the caller cannot tell whether the insert took place.
     */
    public void addNotification(NotificationClass notification) {
        TAG = "addNotification";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("LocalNotification", null, getValues(notification));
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
     * Removes every row with this NotificationId. An id with no row changes nothing.
     */
    public void deleteNotification(String notificationId) {
        TAG = "deleteNotification";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.delete("LocalNotification", "NotificationId = ?", new String[]{notificationId});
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
     * The notice raised for the task (or record) id, or null.
     */
    public NotificationClass getLocalNotification(String taskId) {
        TAG = "getLocalNotification";
        Log.d(MODULE, TAG);
        NotificationClass result = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // TaskId is bound as a parameter, so its text is never spliced into the SQL.
            cursor = db.rawQuery("SELECT * FROM LocalNotification WHERE TaskId = ?", new String[]{taskId});
            // Only the first matching row is mapped when several share the TaskId, and without
            // ORDER BY which row comes first is not fixed. result stays null when nothing matches
            // or the query throws.
            if (cursor.moveToFirst()) {
                result = new NotificationClass();
                result.setNotificationId(cursor.getString(cursor.getColumnIndex("NotificationId")));
                result.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                result.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                result.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                result.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                result.setNotificationMessage(cursor.getString(cursor.getColumnIndex("NotificationMessage")));
                result.setNotificationUserName(cursor.getString(cursor.getColumnIndex("NotificationUserName")));
                result.setNotificationCreatedDate(cursor.getString(cursor.getColumnIndex("NotificationCreatedDate")));
                result.setUserId(cursor.getString(cursor.getColumnIndex("UserId")));
                result.setIsNotified(cursor.getString(cursor.getColumnIndex("IsNotified")));
                result.setHistoryWallID(cursor.getString(cursor.getColumnIndex("HistoryWallID")));
                result.setIsTask(cursor.getString(cursor.getColumnIndex("IsTask")));
                result.setIsSync(cursor.getString(cursor.getColumnIndex("IsSync")));
                // This marker shows that the object came from this table and not from the server's
                // notifications.
                result.setIsLocal("1");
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

    /**
     * Notices not yet covered by a sync; an empty list when there are none.
     */
    public ArrayList<NotificationClass> getLocalNotifications() {
        TAG = "getLocalNotifications";
        Log.d(MODULE, TAG);
        ArrayList<NotificationClass> list = new ArrayList<NotificationClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Rows with IsSync '0' are returned; rows passed to updateSynced drop out of this
            // list.
            String selectQuery = "SELECT * FROM LocalNotification WHERE IsSync = '0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                NotificationClass n = new NotificationClass();
                n.setNotificationId(cursor.getString(cursor.getColumnIndex("NotificationId")));
                n.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                n.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                n.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                n.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                n.setNotificationMessage(cursor.getString(cursor.getColumnIndex("NotificationMessage")));
                n.setNotificationUserName(cursor.getString(cursor.getColumnIndex("NotificationUserName")));
                n.setNotificationCreatedDate(cursor.getString(cursor.getColumnIndex("NotificationCreatedDate")));
                n.setUserId(cursor.getString(cursor.getColumnIndex("UserId")));
                n.setIsNotified(cursor.getString(cursor.getColumnIndex("IsNotified")));
                n.setHistoryWallID(cursor.getString(cursor.getColumnIndex("HistoryWallID")));
                n.setIsTask(cursor.getString(cursor.getColumnIndex("IsTask")));
                n.setIsSync(cursor.getString(cursor.getColumnIndex("IsSync")));
                // Each object is marked local as well, in the same way as in getLocalNotification.
                n.setIsLocal("1");
                list.add(n);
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
        // An exception partway through returns the objects built before it.
        return list;
    }

    /**
     * Returns true when at least one row has both this TaskId and exactly this
     * NotificationMessage. Returns false when there is none, or when the query fails, since
     * isAvail starts false.
     */
    public boolean isNotificationAvailableByRecord(String taskId, String message) {
        TAG = "isNotificationAvailableByRecord";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM LocalNotification WHERE TaskId = ? AND NotificationMessage = ?", new String[]{taskId, message});
            // getCount walks the whole result, so every match is counted. Only whether the count
            // is above zero is kept.
            isAvail = cursor.getCount() > 0;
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
        return isAvail;
    }

    /**
     * Marks the notice as read.
     */
    public void updateNotified(String notificationId) {
        TAG = "updateNotified";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Only IsNotified changes, to "1", on every row with this NotificationId. Calling it
            // again leaves the row as it is.
            values.put("IsNotified", "1");
            db.update("LocalNotification", values, "NotificationId = ?", new String[]{notificationId});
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
     * Marks the notices of the task (or record) as covered by the sync.
     */
    public void updateSynced(String taskId) {
        TAG = "updateSynced";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsSync", "1");
            // Rows are matched by TaskId and not by NotificationId, so all notices of that task or
            // record are flagged in one call. A TaskId with no rows changes nothing.
            db.update("LocalNotification", values, "TaskId = ?", new String[]{taskId});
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
