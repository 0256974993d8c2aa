/*
 * Caches the server's drop-down values and serves them by field and entity. The sync fills the
 * table through addStringMap_bulk, an update-or-insert by StringMapID in one transaction, and
 * getStringMapByFieldAndEntityId reads back one list at a time, skipping deleted values and
 * ordering by SortOrder. Both methods log failures instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.StringMap;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * The StringMap table: the server's drop-down values, each for one field (FieldID) of one entity.
 */
public class AppStringMap extends DatabaseHelper {

    public static final String MODULE = "AppStringMap";
    public static String TAG = "";

    public AppStringMap(Context mContext) {
        super(mContext);
    }

    /**
     * IsActive and IsDefault are stored as received; the read below filters only on IsDeleted, so
     * neither changes which values it returns.
     */
    private ContentValues getValues(StringMap m) {
        ContentValues values = new ContentValues();
        values.put("StringMapID", m.getStringMapID());
        values.put("StringMapDescription", m.getStringMapDescription());
        values.put("FieldID", m.getFieldID());
        values.put("EntityID", m.getEntityID());
        values.put("IsDefault", m.getIsDefault());
        values.put("SortOrder", m.getSortOrder());
        values.put("IsActive", m.getIsActive());
        values.put("CreatedBy", m.getCreatedBy());
        values.put("CreatedOn", m.getCreatedOn());
        values.put("ModifiedBy", m.getModifiedBy());
        values.put("ModifiedOn", m.getModifiedOn());
        values.put("IsDeleted", m.getIsDeleted());
        return values;
    }

    /**
     * Writes the downloaded rows in one transaction: a row with the same StringMapID is updated,
     * any other is inserted.
     */
    public void addStringMap_bulk(ArrayList<StringMap> lstData) {
        TAG = "addStringMap_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (StringMap m : lstData) {
                    ContentValues cv = getValues(m);
                    // A zero count means no row has this StringMapID, which is the only case that
                    // inserts, so re-downloading a value replaces it.
                    int row = db.update("StringMap", cv, "StringMapID = ?",
                            new String[]{m.getStringMapID()});
                    if (row == 0)
                        db.insert("StringMap", null, cv);
                }
                // Missed when any item throws, so endTransaction rolls back the whole batch.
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

    /**
     * The values of one field of one entity, in sort order.
     */
    public ArrayList<CommonClass> getStringMapByFieldAndEntityId(String fieldId, String entityId) {
        TAG = "getStringMapByFieldAndEntityId";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // FieldId and EntityId match the FieldID and EntityID columns written above because
            // SQLite column names ignore case; the two IDs are bound as arguments rather than
            // pasted into the SQL. Rows with equal SortOrder come back in no set order.
            String selectQuery = "SELECT StringMapID, StringMapDescription FROM StringMap WHERE FieldId = ? AND EntityId = ? AND IsDeleted = 0 ORDER BY SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fieldId, entityId});
            while (cursor.moveToNext()) {
                // Reads by position: column 0 is StringMapID and column 1 is StringMapDescription,
                // passed to CommonClass in that order.
                list.add(new CommonClass(cursor.getString(0), cursor.getString(1)));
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
        // Empty both when no value matches and when the query failed; the two cases look the same
        // to the caller.
        return list;
    }
}
