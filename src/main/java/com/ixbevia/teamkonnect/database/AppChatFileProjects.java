/*
 * Stores ChatFileProjects rows keyed on ProjectChatFileID through three paths: a plain insert of
 * one row, a transactional upsert of a list, and an existence check by id. Each call opens and
 * closes its own connection and logs failures instead of throwing. Callers learn of an error only
 * through the check's false result, or not at all for the two write paths, which return nothing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ChatFileProjects;

import java.util.ArrayList;

/**
 * The ChatFileProjects table: files shared in a project chat.
 */
public class AppChatFileProjects extends DatabaseHelper {

    public static final String MODULE = "AppChatFileProjects";
    public static String TAG = "";

    public AppChatFileProjects(Context mContext) {
        super(mContext);
    }

    private ContentValues getValues(ChatFileProjects f) {
        ContentValues values = new ContentValues();
        values.put("ProjectChatFileID", f.getProjectChatFileID());
        values.put("ProjectID", f.getProjectID());
        values.put("FolderID", f.getFolderID());
        values.put("FileName", f.getFileName());
        values.put("FileURL", f.getFileURL());
        values.put("FilePreviewURL", f.getFilePreviewURL());
        values.put("LibraryID", f.getLibraryID());
        values.put("LibraryName", f.getLibraryName());
        values.put("IsDeleted", f.getIsDeleted());
        values.put("UploadedBy", f.getUploadedBy());
        values.put("CreatedBy", f.getCreatedBy());
        values.put("CreatedDate", f.getCreatedDate());
        values.put("ModifiedBy", f.getModifiedBy());
        values.put("ModifiedDate", f.getModifiedDate());
        return values;
    }

    /**
     * Always inserts and never updates. Whether a second row with an existing ProjectChatFileID is
     * accepted depends on the table's constraints. insert signals failure only by returning -1,
     * which this method does not check.
     */
    public void addChatFileProjects(ChatFileProjects f) {
        TAG = "addChatFileProjects";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("ChatFileProjects", null, getValues(f));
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
     * Writes the downloaded rows in one transaction: a row with the same ProjectChatFileID is updated,
     * any other is inserted.
     */
    public void addChatFileProjects_bulk(ArrayList<ChatFileProjects> lstData) {
        TAG = "addChatFileProjects_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (ChatFileProjects f : lstData) {
                    ContentValues cv = getValues(f);
                    // With ids "A", "B", "A" in the list: "A" is inserted, "B" is inserted, then
                    // the second "A" updates the first. The table ends with two rows, and the
                    // later values of "A" are kept.
                    int row = db.update("ChatFileProjects", cv, "ProjectChatFileID = ?",
                            new String[]{f.getProjectChatFileID()});
                    if (row == 0)
                        db.insert("ChatFileProjects", null, cv);
                }
                // Marked only after the whole loop, so one exception rolls back every row of the
                // batch.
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

    public boolean isChatFileProjectsAvailable(String chatFileId) {
        TAG = "isChatFileProjectsAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // The id is bound as an argument, so it needs no quoting. A null chatFileId cannot be
            // bound, throws, and the method returns false.
            cursor = db.rawQuery("SELECT * FROM ChatFileProjects WHERE ProjectChatFileID = ?", new String[]{chatFileId});
            // getCount counts every matching row, but only whether it is above 0 matters, so
            // duplicate rows still give true.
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
        // false both when no row matches and when the query failed. Only the log tells the two
        // apart.
        return isAvail;
    }
}
