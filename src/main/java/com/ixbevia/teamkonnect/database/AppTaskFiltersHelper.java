package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;

/**
 * Read and write access to the TaskFilters table. The log tag MODULE is shared with another
 * helper's name, so its messages appear under that tag.
 */
public class AppTaskFiltersHelper extends DatabaseHelper {

    /**** GETTING MODULE NAME FROM ALLUSERS ****/
    public static final String MODULE = "appAllUsersHelper";

    /**** INITIALIZE VARIABLE WITH DEFAULT VALUE ****/
    public static String TAG = "";

    /**
     * IS USED TO CALL SUPER CLASS WITH THE NAME OF /CONTEXT/
     *
     * @param mContext Is used to transfer parameter to super class
     */
    public AppTaskFiltersHelper(Context mContext) {
        super(mContext);
    }

    /**** INSERT TASK FILTERS DETAILS USING BULK INSERT METHOD ****/
    public void addTaskFilters_bulk(ArrayList<TaskFilters> lstData) {

        /**** CREATE TAG VARIABLE TO FIND NAME OF THE CLASS AND METHOD ****/
        TAG = "addTaskFilters_bulk:";
        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis();

        // One slot per filter. An empty list leads to an empty transaction and nothing written.
        ContentValues[] cv_arr = new ContentValues[lstData.size()];
        SQLiteDatabase db = null;
        try {
            /**** GET DATABASE CONNECTION ****/
            db = this.getWritableDatabase();

            /*** TO SET SYNC ALL DATA ****/
            for (int i = 0; i < lstData.size(); i++) {

                /**** PUT VALUES FOR EACH COLUMN OF TABLE ****/
                ContentValues values = new ContentValues();

                values.put("Id", lstData.get(i).getId());
                values.put("Name", lstData.get(i).getName());
                values.put("SortOrder", lstData.get(i).getSortOrder());
                values.put("Type", lstData.get(i).getType());

                cv_arr[i] = values;
            }
            // All filters are written in one transaction instead of one commit per row.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);
        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            /**** CLOSE DATABASE CONNECTION ****/
            try {
                db.close();
            } catch (Exception e) {
                /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**** METHOD TO INSERT CONTENT VALUES IN DATABASE ****/
    public int bulkInsert(ContentValues[] values) {

        /**** INITIALIZE THINGS ****/
        int rowsAdded = 0;

        /**** GET DATABASE CONNECTION ****/
        SQLiteDatabase db = getWritableDatabase();

        String where = "Id=? AND Type=?";

        db.beginTransaction();

        try {

            for (ContentValues cv : values) {

                // A fresh array per row, because both bound arguments change on every iteration.
                String[] cwName = new String[2];
                cwName[0] = cv.getAsString("Id");
                cwName[1] = cv.getAsString("Type");

                // The values include Id and Type, which the match guarantees are unchanged, so
                // only Name and SortOrder actually vary.
                int row = db.update("TaskFilters", cv, where, cwName);

                if (row == 0) {

                    long rowid = db.insert("TaskFilters", null, cv);

                    // insert returns -1 on failure, so such rows are neither counted nor allowed
                    // to abort the loop.
                    if (rowid > 0) {
                        rowsAdded++;
                    }
                }
            }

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
     * Returns filters grouped by Type and ordered by SortOrder within each group, or null when the
     * table is empty.
     */
    public ArrayList<TaskFilters> getAllFilters() {

        /**** CREATE TAG VARIABLE TO FIND NAME OF THE CLASS AND METHOD ****/
        TAG = "getAllFilters";
        Log.d(MODULE, TAG);

        ArrayList<TaskFilters> taskList = null;
        try {
            // SortOrder is compared as stored, so if it holds text, "10" sorts before "9".
            String selectQuery = "SELECT  * FROM TaskFilters ORDER BY Type , SortOrder ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                taskList = new ArrayList<TaskFilters>();

                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c
                                .getColumnIndex("Id"));
                        String name = c.getString(c
                                .getColumnIndex("Name"));
                        String sortOrder = c.getString(c
                                .getColumnIndex("SortOrder"));
                        String type = c.getString(c
                                .getColumnIndex("Type"));


                        TaskFilters taskFilters = new TaskFilters(id, name, sortOrder, type);

                        // Adding To List
                        taskList.add(taskFilters);
                        Log.d(MODULE, TAG + " " + id + " " + name);
                    } while (c.moveToNext());
                }
            }
            // This method never closes the connection, unlike the other readers.
            if (c != null) c.close();

        } catch (Exception ex) {
            /**** IF EXCEPTION OCCUR'S THEN PRINT EXCEPTION IN ERROR LOG ****/
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return taskList;

    }
}
