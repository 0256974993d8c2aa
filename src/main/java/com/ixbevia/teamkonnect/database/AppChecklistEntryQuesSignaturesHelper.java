/*
 * Stores the signatures that answer checklist questions and stages their upload in two steps.
 * While SignatureImageURL still holds a local file path, the row is returned only by
 * getUpdateChecklistQuestionSignaturesImagesList. Once a caller replaces that path through
 * updateChecklistQuestionsSignatureImageURL, a flagged row moves to
 * getUpdatedChecklistEntryQuesSignaturesList, and updateSynchedChecklistEntryQuesSignatures later
 * clears the flag. The two queries use the same path test, one as the negation of the other, so a
 * row never appears in both lists. addCHECKLISTENTERYQUESSIGNATURES_bulk merges rows that come
 * down from the server.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;

import java.util.ArrayList;

/**
 * The ChecklistEntryQuesSignatures table: signatures given as answers to checklist questions.
 * Rows flagged IsUpdated = '1' wait for upload; a signature whose image is still a local file
 * (under sdcard or storage) waits for its image upload first, as in AppChecklistSignaturesHelper.
 */
public class AppChecklistEntryQuesSignaturesHelper extends DatabaseHelper {

    /**
     * MODULE tags the log lines of the class. TAG is static, so all instances share it, and it
     * names whichever method set it last.
     */
    public static final String MODULE = "AppChecklistEntryQuesSignaturesHelper";
    public static String TAG = "";

    public AppChecklistEntryQuesSignaturesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Column map shared by the update and the insert of the bulk merge. It copies
     * SignatureImageURL as given, so a local path arriving here also puts the row in the
     * pending-image list.
     */
    private ContentValues getValues(ChecklistEntryQuestionSignatures s) {
        ContentValues values = new ContentValues();
        values.put("ChecklistEntryQuesSignID", s.getChecklistEntryQuesSignID());
        values.put("CheckListID", s.getCheckListID());
        values.put("TaskID", s.getTaskID());
        values.put("CheckListEntryQuesID", s.getCheckListEntryQuesID());
        values.put("CheckListQuestionID", s.getCheckListQuestionID());
        values.put("SignatureImageURL", s.getSignatureImageURL());
        values.put("SignatureName", s.getSignatureName());
        values.put("IsDeleted", s.getIsDeleted());
        values.put("CreatedBy", s.getCreatedBy());
        values.put("CreatedOn", s.getCreatedOn());
        values.put("ModifiedBy", s.getModifiedBy());
        values.put("ModifiedOn", s.getModifiedOn());
        values.put("IsUpdated", s.getIsUpdated());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same ChecklistEntryQuesSignID is updated,
     * any other is inserted.
     */
    public void addCHECKLISTENTERYQUESSIGNATURES_bulk(ArrayList<ChecklistEntryQuestionSignatures> lstData) {
        TAG = "addCHECKLISTENTERYQUESSIGNATURES_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // One transaction for the batch. An exception on any row skips
            // setTransactionSuccessful, so endTransaction rolls the whole batch back and the outer
            // catch logs it.
            db.beginTransaction();
            try {
                for (ChecklistEntryQuestionSignatures s : lstData) {
                    ContentValues cv = getValues(s);
                    // A count of 0 means no row has this ID yet, so it is inserted. A duplicated
                    // ID in the list is inserted once and then overwritten by its later copy.
                    int row = db.update("ChecklistEntryQuesSignatures", cv, "ChecklistEntryQuesSignID = ?",
                            new String[]{s.getChecklistEntryQuesSignID()});
                    if (row == 0)
                        db.insert("ChecklistEntryQuesSignatures", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // A failed close is logged, not thrown. db is still null here if opening failed, and
            // that case is caught the same way.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Signatures whose image has not been uploaded yet.
     */
    public ArrayList<ChecklistEntryQuestionSignatures> getUpdateChecklistQuestionSignaturesImagesList() {
        TAG = "getUpdateChecklistQuestionSignaturesImagesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQuestionSignatures> list = new ArrayList<ChecklistEntryQuestionSignatures>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM ChecklistEntryQuesSignatures WHERE (SignatureImageURL LIKE '%sdcard%' OR SignatureImageURL LIKE '%storage%') AND SignatureImageURL NOT LIKE 'http://%' AND SignatureImageURL NOT LIKE 'https://%'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                ChecklistEntryQuestionSignatures s = new ChecklistEntryQuestionSignatures();
                s.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                s.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                s.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                s.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                s.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                s.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                s.setSignatureName(cursor.getString(cursor.getColumnIndex("SignatureName")));
                s.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                s.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                s.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                s.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                s.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                s.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                list.add(s);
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
     * Signatures waiting for upload.
     */
    public ArrayList<ChecklistEntryQuestionSignatures> getUpdatedChecklistEntryQuesSignaturesList() {
        TAG = "getUpdatedChecklistEntryQuesSignaturesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQuestionSignatures> list = new ArrayList<ChecklistEntryQuestionSignatures>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Negation of the pending-image test, so a flagged row is held back here until its
            // path is replaced. IFNULL turns a null URL into '' first. Without it the inner test
            // would be NULL, NOT NULL stays NULL, and a flagged signature with no image would
            // never be returned. With '' the inner test is false, so such a row is included.
            String selectQuery = "SELECT * FROM ChecklistEntryQuesSignatures WHERE IsUpdated = '1' AND NOT ((IFNULL(SignatureImageURL, '') LIKE '%sdcard%' OR IFNULL(SignatureImageURL, '') LIKE '%storage%') AND IFNULL(SignatureImageURL, '') NOT LIKE 'http://%' AND IFNULL(SignatureImageURL, '') NOT LIKE 'https://%')";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                ChecklistEntryQuestionSignatures s = new ChecklistEntryQuestionSignatures();
                s.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                s.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                s.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                s.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                s.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                s.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                s.setSignatureName(cursor.getString(cursor.getColumnIndex("SignatureName")));
                s.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                s.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                s.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                s.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                s.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                s.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                list.add(s);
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
     * Points the signature at its uploaded image.
     */
    public long updateChecklistQuestionsSignatureImageURL(String signId, String strImageURL) {
        TAG = "updateChecklistQuestionsSignatureImageURL";
        Log.d(MODULE, TAG);
        // -1 comes back only when an exception stops the update. Otherwise the result is the
        // number of rows matched, which is 0 when no signature has that ID.
        long rows = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Only the URL changes and IsUpdated is left as it was, so the row reaches the upload
            // list only if it was already flagged.
            values.put("SignatureImageURL", strImageURL);
            rows = db.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID = ?", new String[]{signId});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return rows;
    }

    /**
     * Clears the upload flag of the signatures the server accepted.
     */
    public void updateSynchedChecklistEntryQuesSignatures(ArrayList<ChecklistEntryQuestionSignatures> synchedList) {
        TAG = "updateSynchedChecklistEntryQuesSignatures";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A single ContentValues is reused, since every row gets the same flag.
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "0");
            // These updates run without a transaction, so a failure partway leaves the earlier
            // rows cleared and the later ones still flagged for the next upload.
            for (ChecklistEntryQuestionSignatures s : synchedList)
                db.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID = ?", new String[]{s.getChecklistEntryQuesSignID()});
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
