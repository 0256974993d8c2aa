/*
 * Stores the quotations the sync downloads, one row per QuotationID. The only public method
 * upserts a batch in one transaction and logs rather than throws on failure, and the sections
 * saved by AppQuotationHeaderHelper refer to these rows through QuotationID.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;

import java.util.ArrayList;

/**
 * The QuotationManager table: quotations, as downloaded by the sync.
 */
public class AppQuotationManagerHelper extends DatabaseHelper {

    public static final String MODULE = "AppQuotationManagerHelper";
    public static String TAG = "";

    public AppQuotationManagerHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Column and getter names differ in places (QuotoRunningNo, IsJobExist from getIsJobExists,
     * IsLinkToSharepoint from getIsLinkToSharePoint), so a change on either side needs the other
     * checked by name rather than by pattern.
     */
    private ContentValues getValues(QuotationManagerClass item) {
        ContentValues values = new ContentValues();
        values.put("QuotationID", item.getQuotationId());
        values.put("QuotationNo", item.getQuotationNo());
        values.put("QuotationDate", item.getQuotationDate());
        values.put("CompanyID", item.getCompanyId());
        values.put("ContactID", item.getContactId());
        values.put("TemplateID", item.getTemplateId());
        values.put("StyleID", item.getStyleId());
        values.put("DeletedFlag", item.getDeletedFlag());
        values.put("QuotoRunningNo", item.getQuotoRunningNo());
        values.put("IsApproved", item.getIsApproved());
        values.put("CreatedBy", item.getCreatedBy());
        values.put("CreatedDate", item.getCreatedDate());
        values.put("ModifiedBy", item.getModifiedBy());
        values.put("ModifiedDate", item.getModifiedDate());
        values.put("DeletedBy", item.getDeletedBy());
        values.put("DeletedDate", item.getDeletedDate());
        values.put("IsLatestDocument", item.getIsLatestDocument());
        values.put("IsJobExist", item.getIsJobExists());
        values.put("IsLinkToSharepoint", item.getIsLinkToSharePoint());
        values.put("QuotationName", item.getQuotationName());
        values.put("EntityID", item.getEntityId());
        values.put("RecordID", item.getRecordId());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same QuotationID is updated,
     * any other is inserted.
     */
    public void addQuotationManager_bulk(ArrayList<QuotationManagerClass> lstData) {
        TAG = "addQuotationManager_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (QuotationManagerClass item : lstData) {
                    ContentValues cv = getValues(item);
                    // Zero matched rows for this QuotationID is the only case that inserts, so
                    // repeated downloads overwrite the quotation's 22 columns instead of adding a
                    // copy.
                    int row = db.update("QuotationManager", cv, "QuotationID = ?",
                            new String[]{item.getQuotationId()});
                    if (row == 0)
                        db.insert("QuotationManager", null, cv);
                }
                // If any item throws, this is never reached and endTransaction rolls back every
                // quotation of the batch.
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
