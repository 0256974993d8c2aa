/*
 * Saves and reads checklist asset records in the SQLite table ChecklistAsset, using database
 * handles from DatabaseHelper. There are two write paths: addChecklistAssets inserts each record
 * with its own statement, while addChecklistAssets_bulk builds the values and passes them to
 * bulkInsert. bulkInsert updates a row by CLAssetID or inserts it if no row matches, all inside
 * one transaction. The read methods copy cursor columns into ChecklistAssets objects. Every method
 * stores its name in the shared static TAG before logging.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistAssets;

import java.util.ArrayList;

public class AppChecklistAssetsHelper extends DatabaseHelper {
    /**
     * This field is static, so all instances share it and each method overwrites it on entry; a
     * log line shows the name set most recently by any caller.
     */
    public static String TAG = "";
    public static final String MODULE = "AppChecklistAssets";

    public AppChecklistAssetsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * No transaction wraps the loop, so each insert commits on its own. If an exception stops the
     * loop, the rows already inserted stay, and the error is only logged.
     */
    public void addChecklistAssets(ArrayList<ChecklistAssets> checklistAsset) {
        TAG = "addChecklistAssets";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            for (int i = 0; i < checklistAsset.size(); i++) {

                ContentValues values = new ContentValues();

                // The ID and the user fields are stored in lowercase. bulkInsert matches existing
                // rows using these lowercased values.
                values.put("CLAssetID", checklistAsset.get(i).getCLAssetID().toLowerCase());
                values.put("CLAssetName", checklistAsset.get(i).getCLAssetName());
                values.put("CLAssetNo", checklistAsset.get(i).getCLAssetNo());
                values.put("CLAssetDescription", checklistAsset.get(i).getCLAssetDescription());
                // AppUtils.parseBooleanString converts the string flag before it is stored. The
                // read methods later fetch this column back with getString.
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistAsset.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistAsset.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistAsset.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistAsset.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistAsset.get(i).getModifiedOn());

                db.insert("ChecklistAsset", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is still null if getWritableDatabase threw. The NullPointerException that
                // follows is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Builds one ContentValues per asset, writes them all through bulkInsert in a single
     * transaction, and logs how long that took.
     */
    public void addChecklistAssets_bulk(ArrayList<ChecklistAssets> checklistAsset) {

        TAG = "addChecklistAssets_bulk:";

        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis();

        // The array is sized to the list. If building a value throws, the catch is reached before
        // bulkInsert, so nothing from this batch is written.
        ContentValues[] cv_arr = new ContentValues[checklistAsset.size()];

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            for (int i = 0; i < checklistAsset.size(); i++) {

                ContentValues values = new ContentValues();

                values.put("CLAssetID", checklistAsset.get(i).getCLAssetID().toLowerCase());
                values.put("CLAssetName", checklistAsset.get(i).getCLAssetName());
                values.put("CLAssetNo", checklistAsset.get(i).getCLAssetNo());
                values.put("CLAssetDescription", checklistAsset.get(i).getCLAssetDescription());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistAsset.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistAsset.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistAsset.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistAsset.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistAsset.get(i).getModifiedOn());

                cv_arr[i] = values;
            }
            // The count that bulkInsert returns is ignored here.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = etime - stime;

            // ptime is the elapsed time in milliseconds; for example, a start of 1000 and an end
            // of 1250 log 250.
            Log.d(MODULE, TAG + ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    // Updates rows that already exist by CLAssetID and inserts the rest; returns the number inserted.
    public int bulkInsert(ContentValues[] bulkInsertValues) {

        // For each entry, an update on the matching CLAssetID is tried first, and an insert
        // follows only when no row changed. For example, three entries where only the first
        // already exists give one update and two inserts, so the method returns 2.
        SQLiteDatabase db = this.getWritableDatabase();

        String selection = "CLAssetID=?";

        int rowsAdded = 0;
        db.beginTransaction();

        try {
            for (ContentValues cv : bulkInsertValues) {

                String[] selectionArgs = new String[]{cv.getAsString
                        ("CLAssetID")
                };

                int affected;
                affected = db.update("ChecklistAsset", cv, selection, selectionArgs);

                if (affected == 0) {

                    long id = db.insert("ChecklistAsset", null, cv);
                    // insert returns -1 on failure, so only positive row IDs are counted.
                    if (id > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Changes are committed only when this line is reached. On a SQLException,
            // endTransaction rolls back every row and the count is reset to 0 to match. Other
            // exceptions skip the catch, roll back in finally, and pass up to the caller.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return rowsAdded;
    }

    /**
     * If no row matches or an error occurs, this returns a fresh object with unset fields instead
     * of null. If several rows match, each one overwrites the fields, so the last row read wins.
     * Only five columns are copied.
     */
    public ChecklistAssets getChecklistAssets(String assetid) {

        TAG = "getChecklistAssets";

        Log.d(MODULE, TAG);

        ChecklistAssets objCls = new ChecklistAssets();

        try {
            String selectQuery = "SELECT  * FROM ChecklistAsset where CLAssetID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null assetid into the text "null", which is then used as the
            // search value.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assetid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls.setCLAssetID(cursor.getString(cursor.getColumnIndex("CLAssetID")));
                        objCls.setCLAssetName(cursor.getString(cursor.getColumnIndex("CLAssetName")));
                        objCls.setCLAssetNo(cursor.getString(cursor.getColumnIndex("CLAssetNo")));
                        objCls.setCLAssetDescription(cursor.getString(cursor.getColumnIndex("CLAssetDescription")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    } while (cursor.moveToNext());
                }
            }
            // If an exception is thrown earlier, this close is skipped, and so is the database
            // close below.
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objCls;
    }

    /**
     * Reads every row, including rows flagged as deleted, into a new list, one object per row.
     */
    public ArrayList<ChecklistAssets> getChecklistAssetsList() {
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistAssets> objList = null;

        SQLiteDatabase db = null;

        try {

            String selectQuery = "SELECT  * FROM ChecklistAsset";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                // The list is created only when rows exist. An empty table or a failed query
                // therefore returns null rather than an empty list, so callers must check for
                // null.
                objList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {

                        ChecklistAssets objCls = new ChecklistAssets();

                        objCls.setCLAssetID(cursor.getString(cursor.getColumnIndex("CLAssetID")));
                        objCls.setCLAssetName(cursor.getString(cursor.getColumnIndex("CLAssetName")));
                        objCls.setCLAssetNo(cursor.getString(cursor.getColumnIndex("CLAssetNo")));
                        objCls.setCLAssetDescription(cursor.getString(cursor.getColumnIndex("CLAssetDescription")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));

                        objList.add(objCls);

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // The method returns the list after the database has been closed in finally.
        return objList;
    }

}
