/*
 * Stores and reads history wall rows in the local SQLite table historywall. Writes take three
 * routes: a plain insert per record; a ContentValues array handed to bulkInsert, which updates by
 * HistoryWallID and inserts only when nothing matched; and a JSON route that does the same
 * update-then-insert with two precompiled statements inside one transaction. Reads return
 * HistoryWallClass objects, CommentClass objects from a query the caller supplies, or
 * display-ready JobHistoryWallList rows joined with allusers and given a colour, an alignment,
 * user names, a formatted time and a storage URL. Most methods open the writable database
 * themselves and close it before returning. bulkInsert leaves it open for its caller, and every
 * method writes its own name into the shared static TAG used in log lines.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on DatabaseHelper for getWritableDatabase and, in getOfflineHistoryWallList, for the
 * context field used to build an AzureStorageInfoHelper.
 */
public class AppHistoryWallHelper extends DatabaseHelper{
    /**
     * Fixed log tag naming this class; it is passed as the tag of most Log calls below.
     */
    public static final String MODULE = "AppHistoryWallHelper";
    /**
     * Static, so every instance shares one value. Each method overwrites it on entry, and its
     * later log lines print whatever value it holds at that moment; bulkInsert uses it as the log
     * tag itself.
     */
    public static String TAG = "";
    public AppHistoryWallHelper(Context context) {
        super(context);
    }

    // Insert into HistoryWall Table
    public void addHistoryWall(ArrayList<HistoryWallClass> historywlist){

        TAG = "addHistoryWallList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for(int i=0; i<historywlist.size();i++){

                ContentValues values = new ContentValues();
                values.put("HistoryWallID", historywlist.get(i).getHistoryWallId());
                values.put("EntityID", historywlist.get(i).getEntityId());
                values.put("RecordID", historywlist.get(i).getRecordId());
                values.put("TOUser", historywlist.get(i).getToUser());
                values.put("ActionType", historywlist.get(i).getActionTypes());
                values.put("ActionComments", historywlist.get(i).getActionComments());
                values.put("DocumentName", historywlist.get(i).getDocumentName());
                values.put("CreatedBy", historywlist.get(i).getCreatedBy());
                values.put("CreatedDate", historywlist.get(i).getCreatedDate());
                values.put("ModifiedBy", historywlist.get(i).getModifiedBy());
                values.put("ModifiedDate", historywlist.get(i).getModifiedDate());
                values.put("IsDeleted", historywlist.get(i).getIsDeleted());
                // Insert it into the database
                db.insert("historywall", null, values);
            }
        } catch (Exception e) {
            // An exception partway through the loop ends it here, and rows already inserted are
            // kept because each insert committed on its own.
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
    }


    //Bulk Insert into HistoryWall Table
    public void addHistoryWall_bulk(ArrayList<HistoryWallClass> historywlist){

        TAG = "addHistoryWall_bulk:";
        Log.d(MODULE, TAG);

        long stime = 0, etime = 0, ptime = 0; // For Logging purpose
        stime = System.currentTimeMillis();

        SQLiteDatabase db = null;
        // Sized from the list up front so that slot i holds the values of list element i;
        // bulkInsert walks the array in that same order.
        ContentValues[] cv_arr  = new ContentValues[historywlist.size()];
        try {
            db = this.getWritableDatabase();

            for(int i=0; i<historywlist.size();i++){

                ContentValues values = new ContentValues();
                values.put("HistoryWallID", historywlist.get(i).getHistoryWallId());
                values.put("EntityID", historywlist.get(i).getEntityId());
                values.put("RecordID", historywlist.get(i).getRecordId());
                values.put("TOUser", historywlist.get(i).getToUser());
                values.put("ActionType", historywlist.get(i).getActionTypes());
                values.put("ActionComments", historywlist.get(i).getActionComments());
                values.put("DocumentName", historywlist.get(i).getDocumentName());
                values.put("CreatedBy", historywlist.get(i).getCreatedBy());
                values.put("CreatedDate", historywlist.get(i).getCreatedDate());
                values.put("ModifiedBy", historywlist.get(i).getModifiedBy());
                values.put("ModifiedDate", historywlist.get(i).getModifiedDate());
                values.put("IsDeleted", historywlist.get(i).getIsDeleted());
                cv_arr[i] = values;
            }

            // The elapsed time from stime covers only building the ContentValues, before any
            // database write.
            etime = System.currentTimeMillis();
            ptime = etime - stime;

            Log.d(MODULE, TAG+ptime);

            // Insert it into the database
            stime = System.currentTimeMillis();
            int rows = bulkInsert(cv_arr);
            ptime = System.currentTimeMillis() - stime;
            Log.d(MODULE, TAG+ptime);
            // This count includes only new inserts, so rows that already existed and were updated
            // in place do not show up in it.
            Log.d(MODULE, TAG+rows);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
    }


    //Reset the IsUpdated flag of a HistoryWall record
    public long updateHistoryWallImageURL(String historyWallID){

        TAG = "updateHistoryWallImageURL";
        Log.d(MODULE, TAG);

        long rowId = -1;
        try {
            // Open writable database
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "0");
            // String.valueOf turns a null ID into the text "null", so the where clause never
            // receives a null argument.
            rowId = db.update("historywall", values, "HistoryWallID=?", new String[]{String.valueOf(historyWallID)});
            // Close connection.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        }
        return rowId;
    }


    /**
     * Updates each row whose HistoryWallID matches and inserts the values as a new row when the
     * update touched nothing. The result counts only successful inserts. For example, with three
     * values whose IDs A and B already exist and C does not, A and B are updated, C is inserted
     * and the method returns 1. It does not close the database it opens.
     */
    public int bulkInsert(ContentValues[] values) {
        // Update each row by its id, insert it when no row was updated
        SQLiteDatabase db = this.getWritableDatabase();
        final String selection = "HistoryWallID=?";
        int rowsAdded = 0;
        // One transaction around the whole array, so either every update and insert lands or, on
        // an SQLException, none of them does.
        db.beginTransaction();
        try {
            for(ContentValues cv : values) {
                // The HistoryWallID inside each ContentValues serves both as the key to match and
                // as a column that is rewritten to the same value.
                String[] selectionArgs = new String[] { cv.getAsString("HistoryWallID") };
                int affected = db.update("historywall", cv, selection, selectionArgs);
                // Insert only when the update matched no row, so an existing ID is never
                // duplicated by this path.
                if(affected==0) {
                    long rowId = db.insert("historywall", null, cv);
                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so this
                    // check keeps failed inserts out of the count.
                    if(rowId > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Reached only when the loop finishes without an exception; without this call,
            // endTransaction rolls back.
            db.setTransactionSuccessful();
        }
        catch (SQLException e) {
            // Reset because endTransaction will roll back every change in this batch, so no row
            // counted so far survives.
            rowsAdded = 0;
            Log.w(TAG, e);
        }
        finally {
            // Commits if the transaction was marked successful and rolls back otherwise. It must
            // run even after an exception to release the transaction.
            db.endTransaction();
        }
        return rowsAdded;
    }

    // Insert or update HistoryWall rows from JSON in one transaction
    public void addHistoryWall_fast(JSONArray jsonArray){

        TAG = "addHistoryWall_fast:";
        Log.d(MODULE, TAG);

        long stime = 0, etime = 0, ptime = 0; // For Logging purpose
        stime = System.currentTimeMillis();

        SQLiteDatabase db = null;
        // The twelve column names are listed in the order of the bind indices 1 to 12 used below.
        // The insert array, the update array and the bind calls must change together.
        final String INSERT_QUERY = AppUtils.createInsert("historywall",
                new String[]{"HistoryWallID", "EntityID", "RecordID", "TOUser", "ActionType", "ActionComments",
                "DocumentName", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "IsDeleted"});
        // Same twelve columns, with HistoryWallID as the key of the where clause. That key is
        // bound as the thirteenth parameter below.
        final String UPDATE_QUERY = AppUtils.createUpdate("historywall",
                new String[]{"HistoryWallID", "EntityID", "RecordID", "TOUser", "ActionType", "ActionComments",
                "DocumentName", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "IsDeleted"},
                new String[]{"HistoryWallID"});
        try {
            db = this.getWritableDatabase();

            // Compiled once and reused for every array element; only their bindings change per
            // row.
            SQLiteStatement stmt_insert = db.compileStatement(INSERT_QUERY);
            SQLiteStatement stmt_update = db.compileStatement(UPDATE_QUERY);

            // Begun after both statements are compiled, so a compile failure never leaves an open
            // transaction.
            db.beginTransaction();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                // Clears the previous element's values so that nothing carries over if a bind
                // throws partway.
                stmt_insert.clearBindings();
                stmt_insert.bindString(1, jsonObj.getString("HistoryWallID"));
                stmt_insert.bindString(2, jsonObj.getString("EntityID"));
                stmt_insert.bindString(3, jsonObj.getString("RecordID"));
                stmt_insert.bindString(4, jsonObj.getString("TOUser"));
                stmt_insert.bindString(5, jsonObj.getString("ActionType"));
                stmt_insert.bindString(6, jsonObj.getString("ActionComments"));
                stmt_insert.bindString(7, jsonObj.getString("DocumentName"));
                stmt_insert.bindString(8, jsonObj.getString("CreatedBy"));
                stmt_insert.bindString(9, jsonObj.getString("CreatedDate"));
                stmt_insert.bindString(10, jsonObj.getString("ModifiedBy"));
                stmt_insert.bindString(11, jsonObj.getString("ModifiedDate"));
                stmt_insert.bindString(12, jsonObj.getString("IsDeleted"));


                // Both statements are bound for every element, even though the insert runs only
                // when the update misses.
                stmt_update.clearBindings();
                stmt_update.bindString(1, jsonObj.getString("HistoryWallID"));
                stmt_update.bindString(2, jsonObj.getString("EntityID"));
                stmt_update.bindString(3, jsonObj.getString("RecordID"));
                stmt_update.bindString(4, jsonObj.getString("TOUser"));
                stmt_update.bindString(5, jsonObj.getString("ActionType"));
                stmt_update.bindString(6, jsonObj.getString("ActionComments"));
                stmt_update.bindString(7, jsonObj.getString("DocumentName"));
                stmt_update.bindString(8, jsonObj.getString("CreatedBy"));
                stmt_update.bindString(9, jsonObj.getString("CreatedDate"));
                stmt_update.bindString(10, jsonObj.getString("ModifiedBy"));
                stmt_update.bindString(11, jsonObj.getString("ModifiedDate"));
                stmt_update.bindString(12, jsonObj.getString("IsDeleted"));
                // The thirteenth parameter fills the where clause, so the update targets the row
                // with this element's HistoryWallID.
                stmt_update.bindString(13, jsonObj.getString("HistoryWallID"));

                // Update first; the row count it returns decides whether this element is new.
                int affected= stmt_update.executeUpdateDelete();
                if(affected==0) {
                    stmt_insert.execute();
                }

            }

            // Marked successful only after every element was processed. Any exception skips this
            // line, so endTransaction discards the whole batch.
            db.setTransactionSuccessful();
            // Measured from stime set at entry, so the logged time includes building the SQL,
            // compiling it and the whole loop.
            ptime = System.currentTimeMillis() - stime;
            Log.d(MODULE, TAG+ "Time Elapsed - "+ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            db.endTransaction();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
    }

    // Insert into HistoryWall Table
    public void addHistoryWall(HistoryWallClass taskclass){

        TAG = "addHistoryWall";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("HistoryWallID", taskclass.getHistoryWallId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("TOUser", taskclass.getToUser());
            values.put("ActionType", taskclass.getActionTypes());
            values.put("ActionComments", taskclass.getActionComments());
            values.put("DocumentName", taskclass.getDocumentName());
            values.put("CreatedBy", taskclass.getCreatedBy());
            values.put("CreatedDate", taskclass.getCreatedDate());
            values.put("ModifiedBy", taskclass.getModifiedBy());
            values.put("ModifiedDate", taskclass.getModifiedDate());
            values.put("IsDeleted", taskclass.getIsDeleted());

            // Insert it into the database
            db.insert("historywall", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
    }

    /**
     * Looks up the row with the given HistoryWallID and returns it as a HistoryWallClass, or null
     * when there is no match or the query fails.
     */
    public HistoryWallClass getHistoryWall(String historyWallId) {
        TAG = "getHistoryWall";
        Log.d(MODULE, TAG);

        HistoryWallClass historyWallClass = null;
        try {
            // The ID is bound as a parameter rather than concatenated into the SQL text.
            String selectQuery = "SELECT  * FROM historywall where HistoryWallID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(historyWallId)});

            // Every matching row is visited and each replaces the previous object, so if an ID
            // appears twice the last row returned wins.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    String id = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
                    String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));
                    String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                    String to_usr = cursor.getString(cursor.getColumnIndex("TOUser"));
                    String acc_type = cursor.getString(cursor.getColumnIndex("ActionType"));
                    String acc_comment = cursor.getString(cursor.getColumnIndex("ActionComments"));
                    String doc_nam = cursor.getString(cursor.getColumnIndex("DocumentName"));
                    String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String crtDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                    // Columns are read by name, so their order in the table does not matter.
                    historyWallClass = new HistoryWallClass(id, ent_id, rec_id, to_usr, acc_type, acc_comment, doc_nam, crtBy,crtDt,modiBy,modiDt,isDel,0);

                } while (cursor.moveToNext());
            }

            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
        }
        return historyWallClass;
    }

    /**
     * Reads every row of historywall into HistoryWallClass objects. It returns null, not an empty
     * list, when the table is empty or the query fails, so callers must check for null.
     */
    public ArrayList<HistoryWallClass> getHistoryWallList(){
        TAG = "getHistoryWallList";
        Log.d(MODULE, TAG);
        ArrayList<HistoryWallClass> historyWallList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM historywall";

            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            // Open writable database
            db = this.getWritableDatabase();
            // Execute query
            Cursor cursor = db.rawQuery(selectQuery, null);
            // get records
            if (cursor.getCount() > 0) {
                // Created only when there is at least one row; this is what makes the empty case
                // return null.
                historyWallList = new ArrayList<HistoryWallClass>();
                if (cursor.moveToFirst()) {

                    do {
                        String id = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String to_usr = cursor.getString(cursor.getColumnIndex("TOUser"));
                        String acc_type = cursor.getString(cursor.getColumnIndex("ActionType"));
                        String acc_comment = cursor.getString(cursor.getColumnIndex("ActionComments"));
                        String doc_nam = cursor.getString(cursor.getColumnIndex("DocumentName"));
                        String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String crtDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                        historyWallList.add(new HistoryWallClass(id, ent_id, rec_id, to_usr, acc_type, acc_comment, doc_nam, crtBy,crtDt,modiBy,modiDt,isDel,0));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
        return historyWallList;
    }

    /**
     * Returns the history wall rows whose HistoryWallID appears as a TaskId in LocalNotification.
     * Unlike getHistoryWallList, it returns an empty list rather than null when nothing matches or
     * the query fails.
     */
    public ArrayList<HistoryWallClass> getHistoryWallListByLocalNotification(){
        // This sets the same TAG text as getHistoryWallList, so log lines from the two methods
        // look alike.
        TAG = "getHistoryWallList";
        Log.d(MODULE, TAG);
        ArrayList<HistoryWallClass> historyWallList=new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // Rows are matched with IN on a subquery, so a TaskId listed several times in
            // LocalNotification still yields each history wall row once.
            String selectQuery = "SELECT  * FROM historywall WHERE HistoryWallID IN (SELECT TaskId FROM LocalNotification)";

            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            // Open writable database
            db = this.getWritableDatabase();
            // Execute query
            Cursor cursor = db.rawQuery(selectQuery, null);
            // get records
            if (cursor.getCount() > 0) {


                if (cursor.moveToFirst()) {

                    do {
                        String id = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String to_usr = cursor.getString(cursor.getColumnIndex("TOUser"));
                        String acc_type = cursor.getString(cursor.getColumnIndex("ActionType"));
                        String acc_comment = cursor.getString(cursor.getColumnIndex("ActionComments"));
                        String doc_nam = cursor.getString(cursor.getColumnIndex("DocumentName"));
                        String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String crtDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                        historyWallList.add(new HistoryWallClass(id, ent_id, rec_id, to_usr, acc_type, acc_comment, doc_nam, crtBy,crtDt,modiBy,modiDt,isDel,0));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
        return historyWallList;
    }

    /**
     * Returns true when at least one row has the given HistoryWallID, and false when none does or
     * the query throws.
     */
    public boolean isHistoryWallAvailable(String hwId){

        TAG = "isHistoryWallAvailable";
        Log.d(MODULE, TAG);
        boolean isupdated=false;
        SQLiteDatabase db = null;
        Cursor cursor=null;
        try {
            String selectQuery = "SELECT  * FROM historywall where HistoryWallID = ?";

            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            // Open writable database
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(hwId)});

            // Only the row count is used; no column is read.
            int n=cursor.getCount();
            if(n>0){
                isupdated=true;
            }else{
                isupdated=false;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            // The cursor is declared outside the try and closed in finally, so it is released even
            // when counting fails.
            if( cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
        return isupdated;
    }
    /**
     * Runs the caller's SQL text as given, with no bound arguments, and maps each result row to a
     * CommentClass. Returns an empty list when there are no rows or the query fails.
     */
    public ArrayList<CommentClass> getOfflineCommentListByQuery(String query){
        TAG = "getOfflineCommentListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommentClass> commentList=new ArrayList<CommentClass>();
        SQLiteDatabase db = null;
        try {
            // The query must select columns named ActionComments, CreatedDate, EntityID, IconFlag,
            // UserID and UserName, because they are looked up by name below.
            String selectQuery = query;

            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            // Open writable database
            db = this.getWritableDatabase();
            // Execute query
            Cursor cursor = db.rawQuery(selectQuery, null);
            // get records
            if (cursor.getCount() > 0) {


                if (cursor.moveToFirst()) {

                    do {
                        // A new object per row; fields are filled through setters in the same
                        // order as the column lookups.
                        CommentClass objcommentClass=new CommentClass();
                        objcommentClass.setActionComments(cursor.getString(cursor.getColumnIndex( "ActionComments")));
                        objcommentClass.setCreateddate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        objcommentClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        objcommentClass.setIconFlag(cursor.getString(cursor.getColumnIndex("IconFlag")));
                        objcommentClass.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objcommentClass.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));

                        commentList.add(objcommentClass);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            // The stack trace is printed in addition to the error log, unlike the other catch
            // blocks here.
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
            }
        }
        return commentList;
    }




    /**
     * Builds the display list for one RecordID, newest CreatedDate first, skipping rows with
     * IsDeleted other than 0. The creator and the target user are looked up in allusers, and the
     * SQL works out a colour, a text alignment, full names and a formatted time. Java then
     * replaces each null with a default and turns a document name into a full storage URL.
     */
    public ArrayList<JobHistoryWallList> getOfflineHistoryWallList(String rec_id,String filterStatus){
        TAG = "getHistoryWallList";
        Log.d(MODULE, TAG);
        // Storage info for the user in AppUtils.G_USERID is read before this method opens its own
        // database handle. It supplies the prefix for document URLs.
        AzureStorageInfoHelper azurehelp=new AzureStorageInfoHelper(context);
        AzureStorageInfoClass aclass=azurehelp.getAzureStorageInfo(AppUtils.G_USERID);
        ArrayList<JobHistoryWallList> jobHistoryWallList=new ArrayList<JobHistoryWallList>();

        SQLiteDatabase db = null;
        try {
            String selectQuery="";
            // A filterStatus of "1" keeps only ActionType values from 31 to 40; any other value
            // shows every action type.
            if(filterStatus.equals("1")){
                // ActionType 15 gives colour '#25a8fb' and 'Left'; 25 gives '#ffb858' and 'Right';
                // 55 gives '#ffb858' and 'Left'; 33 gives '#2bc528' and 'Right'; 32 or 34 gives
                // '#ffffff' and 'Right'. Names are FirstName, plus a space and SurName only when
                // SurName is non-empty, so FirstName 'X' with SurName 'Y' becomes 'X Y'.
                // Characters 6 through 15 of CreatedDate are read as Unix seconds and formatted as
                // dd/mm/yyyy - HH:MM:SS [ By creator ].
                selectQuery = "SELECT (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN '#25a8fb' WHEN ((t1.ActionType BETWEEN 21 AND 30)OR(t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))THEN '#ffb858' WHEN (t1.ActionType BETWEEN 31 AND 40)AND(t1.ActionType != 32 AND t1.ActionType != 34)THEN '#2bc528' WHEN (t1.ActionType = 32 OR t1.ActionType = 34)THEN '#ffffff' ELSE '#2bc528' END)AS ActionColorCode, t1.ActionComments, (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN 'Left' WHEN ((t1.ActionType BETWEEN 21 AND 30))THEN 'Right' WHEN ((t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))THEN 'Left' WHEN (t1.ActionType BETWEEN 31 AND 40)THEN 'Right' END)AS AlignText, (IFNULL(t3.FirstName,'') || (CASE WHEN IFNULL(t3.SurName,'')<>'' THEN ' ' || IFNULL(t3.SurName,'') ELSE '' END)) AS AssignedToUserName, (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) AS CreatedUserName, t1.CreatedDate, t1.DocumentName AS DocumentDownloadURL, t1.DocumentName AS DocumentName, t1.EntityID, (strftime('%d/%m/%Y',date(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch')) || ' - ' || time(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch') || ' [ By ' || (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) || ' ]') AS FormattedTimeMessage, t1.HistoryWallID,  t1.ActionType as IconFlag, '' AS StorageLocation, t2.UserID  FROM HistoryWall t1 LEFT OUTER JOIN allusers t2 ON t1.CreatedBy = t2.UserID AND t2.DeletedFlag = 0 LEFT OUTER JOIN allusers t3 ON t1.ToUser = t3.UserID AND t3.DeletedFlag = 0 WHERE t1.IsDeleted = 0 AND t1.RecordId  = ? AND t1.ActionType BETWEEN 31 AND 40 ORDER BY t1.CreatedDate DESC";
            }else{
                // Identical to the query above except that it has no ActionType range filter.
                selectQuery = "SELECT (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN '#25a8fb' WHEN ((t1.ActionType BETWEEN 21 AND 30)OR(t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))THEN '#ffb858' WHEN (t1.ActionType BETWEEN 31 AND 40)AND(t1.ActionType != 32 AND t1.ActionType != 34)THEN '#2bc528' WHEN (t1.ActionType = 32 OR t1.ActionType = 34)THEN '#ffffff' ELSE '#2bc528' END)AS ActionColorCode, t1.ActionComments, (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN 'Left' WHEN ((t1.ActionType BETWEEN 21 AND 30))THEN 'Right' WHEN ((t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))THEN 'Left' WHEN (t1.ActionType BETWEEN 31 AND 40)THEN 'Right' END)AS AlignText, (IFNULL(t3.FirstName,'') || (CASE WHEN IFNULL(t3.SurName,'')<>'' THEN ' ' || IFNULL(t3.SurName,'') ELSE '' END)) AS AssignedToUserName, (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) AS CreatedUserName, t1.CreatedDate, t1.DocumentName AS DocumentDownloadURL, t1.DocumentName AS DocumentName, t1.EntityID, (strftime('%d/%m/%Y',date(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch')) || ' - ' || time(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch') || ' [ By ' || (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) || ' ]') AS FormattedTimeMessage, t1.HistoryWallID,  t1.ActionType as IconFlag, '' AS StorageLocation, t2.UserID  FROM HistoryWall t1 LEFT OUTER JOIN allusers t2 ON t1.CreatedBy = t2.UserID AND t2.DeletedFlag = 0 LEFT OUTER JOIN allusers t3 ON t1.ToUser = t3.UserID AND t3.DeletedFlag = 0 WHERE t1.IsDeleted = 0 AND t1.RecordId  = ? ORDER BY t1.CreatedDate DESC";
            }


            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            // Open writable database
            db = this.getWritableDatabase();
            // Execute query
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rec_id)});
            // get records
            if (cursor.getCount() > 0) {


                if (cursor.moveToFirst()) {

                    do {
                        String ActionColorCode="";
                        String ActionComments="";
                        String AlignText="";
                        String AssignedToUserName="";
                        String CreatedUserName="";
                        String createddate="";
                        String DocumentDownloadURL="";
                        String DocumentName="";
                        String EntityID="";
                        String FormattedTimeMessage="";
                        String HistoryWallID="";
                        String IconFlag="";
                        String StorageLocation="";
                        String UserID="";

                        // Each column is read twice, once for the null check and once for the
                        // value, and a null becomes an empty string.
                        if(cursor.getString(cursor.getColumnIndex("ActionColorCode"))==null){
                            ActionColorCode="";
                        }else{
                            ActionColorCode=cursor.getString(cursor.getColumnIndex("ActionColorCode"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("ActionComments"))==null){
                            ActionComments="";
                        }else{
                            ActionComments=cursor.getString(cursor.getColumnIndex("ActionComments"));
                        }
                        // AlignText is NULL for action types outside every range in its CASE, such
                        // as 45 or 75, and those rows fall back to "Left" here. Their colour still
                        // comes from the ELSE branch, '#2bc528'.
                        if(cursor.getString(cursor.getColumnIndex("AlignText"))==null){
                            AlignText="Left";
                        }else{
                            AlignText=cursor.getString(cursor.getColumnIndex("AlignText"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("AssignedToUserName"))==null){
                            AssignedToUserName="";
                        }else{
                            AssignedToUserName=cursor.getString(cursor.getColumnIndex("AssignedToUserName"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("CreatedUserName"))==null){
                            CreatedUserName="";
                        }else{
                            CreatedUserName=cursor.getString(cursor.getColumnIndex("CreatedUserName"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("CreatedDate"))==null){
                            createddate="";
                        }else{
                            createddate=cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("DocumentDownloadURL"))==null){
                            DocumentDownloadURL="";
                        }else{
                            DocumentDownloadURL=cursor.getString(cursor.getColumnIndex("DocumentDownloadURL"));
                        }
                        // A non-empty name becomes storage URL + history wall images path + "/" +
                        // name. If aclass is null the exception is caught and the bare name is
                        // kept.
                        try{
                            if(!DocumentDownloadURL.equals("")){
                                DocumentDownloadURL=aclass.getStorageURL()+aclass.getHistoryWallImagesPath()+"/"+DocumentDownloadURL;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // DocumentName keeps the plain name, while DocumentDownloadURL above holds
                        // the full URL built from the same column.
                        if(cursor.getString(cursor.getColumnIndex("DocumentName"))==null){
                            DocumentName="";
                        }else{
                            DocumentName=cursor.getString(cursor.getColumnIndex("DocumentName"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("EntityID"))==null){
                            EntityID="";
                        }else{
                            EntityID=cursor.getString(cursor.getColumnIndex("EntityID"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("FormattedTimeMessage"))==null){
                            FormattedTimeMessage="";
                        }else{
                            FormattedTimeMessage=cursor.getString(cursor.getColumnIndex("FormattedTimeMessage"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("HistoryWallID"))==null){
                            HistoryWallID="";
                        }else{
                            HistoryWallID=cursor.getString(cursor.getColumnIndex("HistoryWallID"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("IconFlag"))==null){
                            IconFlag="";
                        }else{
                            IconFlag=cursor.getString(cursor.getColumnIndex("IconFlag"));
                        }
                        // The query always selects '' for StorageLocation, so this value stays
                        // empty.
                        if(cursor.getString(cursor.getColumnIndex("StorageLocation"))==null){
                            StorageLocation="";
                        }else{
                            StorageLocation=cursor.getString(cursor.getColumnIndex("StorageLocation"));
                        }
                        if(cursor.getString(cursor.getColumnIndex("UserID"))==null){
                            UserID="";
                        }else{
                            UserID=cursor.getString(cursor.getColumnIndex("UserID"));
                        }
                        // Constructor arguments follow the order of the local variables declared
                        // at the top of the loop, with false as the final argument.
                        jobHistoryWallList.add(new JobHistoryWallList(ActionColorCode,ActionComments,AlignText,AssignedToUserName,CreatedUserName,createddate,DocumentDownloadURL,DocumentName,EntityID,FormattedTimeMessage,HistoryWallID,IconFlag,StorageLocation,UserID,false));


                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", "+ "Exception Occurs "+e);
        } finally {
            db.close();
        }
        return jobHistoryWallList;
    }
}
