/*
 * Stores the checklist question types the sync downloads; the single public method upserts a batch
 * by QuestionTypeID in one transaction and logs instead of throwing on any failure.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.QuestionType;

import java.util.ArrayList;

/**
 * The QuestionType table: checklist question types, as downloaded by the sync.
 */
public class AppQuestionType extends DatabaseHelper {

    public static final String MODULE = "AppQuestionType";
    /**
     * Static and overwritten at the start of the method, so it is shared by all instances and used
     * only as a log prefix.
     */
    public static String TAG = "";

    public AppQuestionType(Context mContext) {
        super(mContext);
    }

    /**
     * The same five values serve both the update and the insert below, so an updated row ends with
     * exactly the downloaded columns.
     */
    private ContentValues getValues(QuestionType item) {
        ContentValues values = new ContentValues();
        values.put("QuestionTypeID", item.getQuestionTypeID());
        values.put("QuestionTypeDescription", item.getQuestionTypeDescription());
        values.put("QuestionTypeControlID", item.getQuestionTypeControlID());
        values.put("SortOrder", item.getSortOrder());
        values.put("IsDeleted", item.getIsDeleted());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same QuestionTypeID is updated,
     * any other is inserted.
     */
    public void addQuestionTypeValues_bulk(ArrayList<QuestionType> lstData) {
        TAG = "addQuestionTypeValues_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (QuestionType item : lstData) {
                    ContentValues cv = getValues(item);
                    // A zero update count means no row has this QuestionTypeID, and that is the
                    // only case that inserts; a second download of the same type therefore
                    // replaces it instead of duplicating it.
                    int row = db.update("QuestionType", cv, "QuestionTypeID = ?",
                            new String[]{item.getQuestionTypeID()});
                    if (row == 0)
                        db.insert("QuestionType", null, cv);
                }
                // Skipped if any item throws, and endTransaction then rolls back the whole batch,
                // leaving the table as it was before the call.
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
}
