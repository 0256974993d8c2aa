/*
 * Stores and reads favourite project-category records in the local SQLite table
 * ProjectCategoryFavourites, mapping the nine ProjectCategoryFavourite fields to columns. Writes
 * come as a single insert, an update keyed by FavouriteID or by category and user, or a bulk path
 * that builds ContentValues and hands them to bulkInsert, which updates or inserts each row inside
 * one transaction. Reads return one record, the full list or an existence check. IsUpdated works
 * as a pending-sync flag: getUpdatedProjectCategoryFavorites collects rows marked '1' and
 * updateSynchedFavorites sets them back to '0'. Most methods open the writable database themselves
 * and close it before returning.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;

import java.util.ArrayList;

/**
 * Every database handle comes from getWritableDatabase, inherited from DatabaseHelper.
 */
public class AppProjectCategoryFavourites extends DatabaseHelper {
    /**
     * Static and shared by all instances; most methods overwrite it on entry, so it holds the name
     * of whichever method last set it. updateSynchedFavorites never sets it and logs with the
     * previous value, and bulkInsert uses it as the tag passed to Log.w.
     */
    public static String TAG = "";
    public static final String MODULE = "AppPCategoryFavourites";

    public AppProjectCategoryFavourites(Context mContext) {
        super(mContext);
    }

    /**
     * Converts each object to ContentValues and delegates to bulkInsert, so rows that already
     * exist are updated instead of duplicated. A null list throws at objList.size() before the try
     * block, so the exception reaches the caller. An empty list produces an empty array, and
     * nothing is written.
     */
    public void addProjectCategoryFavourites_bulk(ArrayList<ProjectCategoryFavourite> objList) {
        SQLiteDatabase db = null;
        TAG = "addProjectCategoryFavourites_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // Sized to the list, so index i in the loop below always has a slot.
        ContentValues cv[] = new ContentValues[objList.size()];

        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < objList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("FavouriteID", objList.get(i).getFavouriteId());
                values.put("ProjectCategoryID", objList.get(i).getProjectCategoryId());
                values.put("UserID", objList.get(i).getUserId());
                values.put("IsDeleted", objList.get(i).getIsDeleted());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedDate", objList.get(i).getCreatedDate());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedDate", objList.get(i).getModifiedDate());
                values.put("IsUpdated", objList.get(i).getIsUpdated());
                cv[i] = values;
            }

            // The returned insert count is discarded here. Errors inside bulkInsert other than
            // SQLException are caught by the outer catch below.
            bulkInsert(cv);

            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Logs the elapsed milliseconds, measured from before the database was opened.
            Log.d(MODULE, TAG + ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase failed, db is still null; the resulting exception is
                // caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues keyed on its FavouriteID and returns how many rows were newly
     * inserted; rows that were only updated are not counted. Example: three values where two
     * FavouriteIDs already exist gives two updates and one insert, and returns 1.
     */
    public int bulkInsert(ContentValues[] values1) {
        String whereClause = "FavouriteID=?";
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        // All rows share one transaction, so a failure part-way through rolls back the whole
        // batch.
        db.beginTransaction();
        try {
            for (ContentValues cv : values1) {

                // Reads the key back as a string for the WHERE argument; it must be present in
                // every entry for the match to work.
                String[] whereArgs = new String[]{cv.getAsString("FavouriteID")};

                // Update an existing row; insert only when no row matched
                int rows = db.update("ProjectCategoryFavourites", cv, whereClause, whereArgs);
                // insert returns -1 on failure, so only a positive row id counts as added.
                if (rows == 0 && db.insert("ProjectCategoryFavourites", null, cv) > 0) {
                    rowsAdded++;
                }
            }
            // Reached only when every row succeeded; without this call, endTransaction rolls
            // everything back.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The batch is rolled back on SQLException, so the count is reset to match what was
            // kept. Other exception types skip this catch and propagate after endTransaction runs.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Plain insert without checking for an existing FavouriteID; use bulkInsert when the record
     * may already be stored. A failure is logged, and the caller is not told.
     */
    public void addProjectCategoryFavourite(ProjectCategoryFavourite obj) {
        SQLiteDatabase db = null;
        TAG = "appProjectCategoryFavourite";
        Log.d(MODULE, TAG);

        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("FavouriteID", obj.getFavouriteId());
            values.put("ProjectCategoryID", obj.getProjectCategoryId());
            values.put("UserID", obj.getUserId());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());
            values.put("IsUpdated", obj.getIsUpdated());
            db.insert("ProjectCategoryFavourites", null, values);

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

    /**
     * Overwrites every column, FavouriteID included, on the row whose FavouriteID equals _Id.
     * Returns the number of rows changed, which is 0 when no row matched and -1 when an exception
     * occurred.
     */
    public long updateProjectCategoryFavouriteDetail(String _Id, ProjectCategoryFavourite obj) {
        TAG = "updateProjectCategoryFavouriteDetail";
        Log.d(MODULE, TAG);

        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("FavouriteID", obj.getFavouriteId());
            values.put("ProjectCategoryID", obj.getProjectCategoryId());
            values.put("UserID", obj.getUserId());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());
            values.put("IsUpdated", obj.getIsUpdated());
            // String.valueOf on a null _Id yields the text "null", so a null id matches no real
            // row.
            rowId = db.update("ProjectCategoryFavourites", values, "FavouriteID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return rowId;
    }

    /**
     * Updates only active rows (IsDeleted '0') for the object's category and user, leaving
     * FavouriteID, CreatedBy and CreatedDate unchanged. The return value is the number of rows
     * changed, 0 when no active favourite exists, and -1 on an exception.
     */
    public long updateProjectCategoryFavouriteDetail(ProjectCategoryFavourite obj) {

        TAG = "updateProjectCategoryFavouriteDetail";
        Log.d(MODULE, TAG);

        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ProjectCategoryID", obj.getProjectCategoryId());
            values.put("UserID", obj.getUserId());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());
            values.put("IsUpdated", obj.getIsUpdated());
            // IsDeleted is written before the match is evaluated, yet the WHERE clause tests the
            // stored value, so an object with IsDeleted '1' can still mark an active row deleted.
            rowId = db.update("ProjectCategoryFavourites", values, "ProjectCategoryID = ? AND UserID = ? AND IsDeleted = '0'",
                    new String[]{String.valueOf(obj.getProjectCategoryId()), String.valueOf(obj.getUserId())});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return rowId;
    }

    /**
     * Returns null when no row has this FavouriteID or when an exception occurs. If several rows
     * match, each iteration replaces objCls, so the last row read is returned.
     */
    public ProjectCategoryFavourite getProjectCategoryFavourite(String _Id) {
        TAG = "getProjectCategoryFavourite";
        Log.d(MODULE, TAG);

        ProjectCategoryFavourite objCls = null;
        try {
            String selectQuery = "SELECT * FROM ProjectCategoryFavourites WHERE FavouriteID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // A writable handle is opened only to read; it is closed below, once the cursor has
            // been released.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new ProjectCategoryFavourite();
                        objCls.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        objCls.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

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
     * Returns every row, deleted ones included, in the order SQLite yields them. The list is never
     * null: it is empty when the table is empty or the read fails.
     */
    public ArrayList<ProjectCategoryFavourite> getProjectCategoryFavouriteList() {
        TAG = "getProjectCategoryFavouriteList";
        Log.d(MODULE, TAG);

        ArrayList<ProjectCategoryFavourite> objList = new ArrayList<ProjectCategoryFavourite>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM ProjectCategoryFavourites";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ProjectCategoryFavourite objCls = new ProjectCategoryFavourite();
                        objCls.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        objCls.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    /**
     * True when any row has this FavouriteID, whatever its IsDeleted value; false when none exists
     * or the query fails.
     */
    public boolean isProjectCategoryFavouriteAvailable(String _Id) {
        boolean isAvail = false;
        TAG = "isProjectCategoryFavouriteAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM ProjectCategoryFavourites where FavouriteID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});

            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                // The inner check repeats the outer one and has no further effect.
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return isAvail;
    }

    /**
     * Unlike the id-based overload, this counts only rows with IsDeleted stored as '0', so a
     * soft-deleted favourite for the same category and user reports false.
     */
    public boolean isProjectCategoryFavouriteAvailable(String _CatId, String _UserId) {
        boolean isAvail = false;
        TAG = "isProjectCategoryFavouriteAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM ProjectCategoryFavourites WHERE ProjectCategoryID = ? AND UserID = ? AND IsDeleted = '0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_CatId), String.valueOf(_UserId)});

            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return isAvail;
    }

    /**
     * Collects rows with IsUpdated '1', the records still waiting to be synced. Their CreatedDate
     * and ModifiedDate hold the formatted values computed in the query below, not the stored text.
     */
    public ArrayList<ProjectCategoryFavourite> getUpdatedProjectCategoryFavorites() {
        TAG = "getUpdatedProjectCategoryFavorites";
        Log.d(MODULE, TAG);

        ArrayList<ProjectCategoryFavourite> objList = new ArrayList<ProjectCategoryFavourite>();
        SQLiteDatabase db = null;
        try {
            // Dates are stored with a millisecond timestamp at offset 6; convert them to readable datetimes
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                    "AS CreatedDate_FineDate, (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) " +
                    "AS ModifiedDate_FineDate FROM ProjectCategoryFavourites WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ProjectCategoryFavourite objCls = new ProjectCategoryFavourite();
                        objCls.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        objCls.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // Reads the computed alias, not the raw CreatedDate column; the same
                        // applies to ModifiedDate two lines below.
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
                        objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    /**
     * Clears IsUpdated to '0' for each FavouriteID in the list, so those rows drop out of the next
     * getUpdatedProjectCategoryFavorites result. Only the flag is written; other columns keep
     * their values.
     */
    public void updateSynchedFavorites(ArrayList<ProjectCategoryFavourite> synchedList) {
        for (ProjectCategoryFavourite data : synchedList) {
            try {
                // Each item opens and closes its own handle, so a failure on one record is logged
                // and the loop goes on with the rest.
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                db.update("ProjectCategoryFavourites", values, "FavouriteID = ?", new String[]{String.valueOf(data.getFavouriteId())});

                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
}
