/*
 * Reads and clears the UpdateContact queue for the upload step: getUpdateContactList returns one
 * user's queued rows as ContactClass objects, and removeTableRecordsUsingId drops one row by
 * ContactID after it is sent. Each method opens its own database handle through the inherited
 * helper and closes it before returning. Any exception is logged and swallowed rather than thrown,
 * so on failure a caller sees an empty or partial list, or an unchanged table.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ContactClass;

import java.util.ArrayList;

/**
 * UpdateContact: contacts changed on this device, waiting for upload. Same columns as Contact.
 */
public class AppUpdateContactHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdateContactHelper";
    /**
     * Static and reassigned at the start of each method, so all instances share it and a log line
     * carries the name of whichever method set it last.
     */
    public static String TAG = "";

    public AppUpdateContactHelper(Context mContext) {
        super(mContext);
    }

    /**
     * The queued contacts of the user; an empty list when there are none.
     */
    public ArrayList<ContactClass> getUpdateContactList(String userId) {
        TAG = "getUpdateContactList";
        Log.d(MODULE, TAG);
        ArrayList<ContactClass> list = new ArrayList<ContactClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateContact WHERE UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The user id is bound as a parameter and matched as a literal value; a user with no
            // queued rows gives an empty cursor and so an empty list.
            cursor = db.rawQuery(selectQuery, new String[]{userId});
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so their order in the table does not matter; if a
                // column is missing the read throws, the catch ends the loop, and the rows already
                // added are still returned.
                list.add(new ContactClass(cursor.getString(cursor.getColumnIndex("ContactID")),
                        cursor.getString(cursor.getColumnIndex("UserID")),
                        cursor.getString(cursor.getColumnIndex("CompanyID")),
                        cursor.getString(cursor.getColumnIndex("Title")),
                        cursor.getString(cursor.getColumnIndex("FirstName")),
                        cursor.getString(cursor.getColumnIndex("Surname")),
                        cursor.getString(cursor.getColumnIndex("DepartmentID")),
                        cursor.getString(cursor.getColumnIndex("PhoneNo")),
                        cursor.getString(cursor.getColumnIndex("JobTitleID")),
                        cursor.getString(cursor.getColumnIndex("EmailID")),
                        cursor.getString(cursor.getColumnIndex("FaxNo")),
                        cursor.getString(cursor.getColumnIndex("IsPrimaryContact")),
                        cursor.getString(cursor.getColumnIndex("MobileNo")),
                        cursor.getString(cursor.getColumnIndex("Unsubscribe")),
                        cursor.getString(cursor.getColumnIndex("CreatedBy")),
                        cursor.getString(cursor.getColumnIndex("CreatedDate")),
                        cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                        cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedBy")),
                        cursor.getString(cursor.getColumnIndex("DeletedDate")),
                        cursor.getString(cursor.getColumnIndex("DeletedFlag"))));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            // The inner try stops a failure in close from escaping the finally block, including
            // the case where db is still null because opening failed.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return list;
    }

    /**
     * Drops a contact the server has taken.
     */
    public void removeTableRecordsUsingId(String contactId) {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Matches on ContactID alone, so a row with that id is removed whatever its UserID; an
            // id with no queued row deletes nothing and is not reported.
            db.delete("UpdateContact", "ContactID = ?", new String[]{contactId});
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
