/*
 * Stores the quotation sections the sync downloads, keyed by QuotationHeaderID; the only public
 * method upserts a whole batch in one transaction, logging any failure instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;

import java.util.ArrayList;

/**
 * The QuotationHeader table: the sections of a quotation, as downloaded by the sync.
 */
public class AppQuotationHeaderHelper extends DatabaseHelper {

    public static final String MODULE = "AppQuotationHeaderHelper";
    public static String TAG = "";

    public AppQuotationHeaderHelper(Context mContext) {
        super(mContext);
    }

    /**
     * QuotationID links each section to its quotation row in QuotationManager; DeletedFlag is
     * stored as received, so sections marked deleted stay in the table.
     */
    private ContentValues getValues(QuotationHeadersClass item) {
        ContentValues values = new ContentValues();
        values.put("QuotationHeaderID", item.getQuotationHeaderId());
        values.put("QuotationID", item.getQuotationId());
        values.put("QuotationHeaderName", item.getQuotationHeaderName());
        values.put("SortOrder", item.getSortOrder());
        values.put("DeletedFlag", item.getDeletedFlag());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same QuotationHeaderID is updated,
     * any other is inserted.
     */
    public void addQuotationHeader_bulk(ArrayList<QuotationHeadersClass> lstData) {
        TAG = "addQuotationHeader_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (QuotationHeadersClass item : lstData) {
                    ContentValues cv = getValues(item);
                    // Update, then insert only if nothing matched: one row per QuotationHeaderID,
                    // and a re-sent header overwrites all five columns.
                    int row = db.update("QuotationHeader", cv, "QuotationHeaderID = ?",
                            new String[]{item.getQuotationHeaderId()});
                    if (row == 0)
                        db.insert("QuotationHeader", null, cv);
                }
                // Left out when an item throws, so endTransaction rolls back the batch and no
                // header from it is kept.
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
