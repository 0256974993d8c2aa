/*
 * Stores and reads checklist notes in the CheckListNotes SQLite table through the inherited
 * database helper. The two writers map each note's fields into ContentValues in the same way. One
 * inserts row by row. The other collects the rows and passes them to bulkInsert, which updates or
 * inserts inside a single transaction. The readers fetch one note by id, every note, or the
 * non-deleted notes of one checklist joined with the author's name; the static TAG is overwritten
 * at the start of each method, so log labels name the most recently entered method.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;

import java.util.ArrayList;

public class AppChecklistNotesHelper extends DatabaseHelper{
    /**
     * Used as the log tag for every message except the warning in bulkInsert, which logs under
     * TAG.
     */
    public static final String MODULE = "AppChecklistCorevalues";
    public static String TAG = "";

    public AppChecklistNotesHelper(Context context){
        super(context);
    }

    /**
     * Rows are written one at a time with no transaction, so if a null id or user field throws
     * from toLowerCase, earlier notes stay stored and the rest are skipped. SQLiteDatabase.insert
     * signals a rejected row by returning -1, which is ignored here.
     */
    public void addCheckListNotes(ArrayList<CheckListNotes> checklistnotes){
        TAG = "addCHECKLISTNOTES";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try{
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistnotes.size(); i++) {
                ContentValues values = new ContentValues();
                // Ids and user ids are lowercased on write. Lookups such as getCheckListNotes bind
                // their argument unchanged, so callers must pass lowercase ids to find a row.
                values.put("CheckListNotesID", checklistnotes.get(i).getCheckListNotesID().toLowerCase());
                values.put("CheckListID", checklistnotes.get(i).getCheckListID().toLowerCase());
                values.put("Notes", checklistnotes.get(i).getNotes());
                // The checklist query below filters on IsDeleted = 0, so this conversion decides
                // which notes that query returns.
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistnotes.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistnotes.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistnotes.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistnotes.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistnotes.get(i).getModifiedOn());

                db.insert("CheckListNotes", null, values);
            }
        }catch(Exception ex){
            Log.e(MODULE, TAG+", Exception Occurs "+ex);
        }finally {
            try {
                // If getWritableDatabase threw, db is still null here and the resulting
                // NullPointerException is caught and logged.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Builds the same field mapping as addCheckListNotes but writes through bulkInsert, so notes
     * whose id already exists are updated instead of duplicated, and all rows commit or roll back
     * together.
     */
    public void addCheckListNotes_bulk(ArrayList<CheckListNotes> checklistnotes){
        TAG = "addCheckListNotes_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // The array is fully built before any write, so a note that throws while being mapped
        // means bulkInsert never runs and nothing is written.
        ContentValues[] cv_arr = new ContentValues[checklistnotes.size()];
        SQLiteDatabase db = null;
        try{
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistnotes.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CheckListNotesID", checklistnotes.get(i).getCheckListNotesID().toLowerCase());
                values.put("CheckListID", checklistnotes.get(i).getCheckListID().toLowerCase());
                values.put("Notes", checklistnotes.get(i).getNotes());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistnotes.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistnotes.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistnotes.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistnotes.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistnotes.get(i).getModifiedOn());
                cv_arr[i] = values;
            }
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Logs the elapsed milliseconds appended to the tag, for example
            // "addCheckListNotes_bulk:42" when the build and write took 42 ms.
            Log.d(MODULE, TAG +ptime);
        }catch(Exception ex){
            Log.e(MODULE, TAG+", Exception Occurs "+ex);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updates each row by its notes id, inserting it when no row was updated; returns the number of inserted rows.
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String tableName = "CheckListNotes";
        String whereField = "CheckListNotesID=?";
        int rowsAdded = 0;

        // Every update and insert runs in one transaction, so a thrown SQLException skips
        // setTransactionSuccessful and endTransaction rolls back every row written so far.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] whereArgs = new String[]{cv.getAsString("CheckListNotesID")};
                // An update count of 0 means no row has this id, so the row is inserted instead.
                // Example: with three values of which two ids already exist, two rows are updated,
                // one is inserted, and the method returns 1.
                int affectedRows = db.update(tableName, cv, whereField, whereArgs);
                if (affectedRows == 0) {
                    long rowId = db.insert(tableName, null, cv);
                    // insert returns -1 on failure, and such rows are not counted.
                    if (rowId > 0) {
                        rowsAdded++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Reset because the rollback discards every insert counted so far. Only SQLException
            // is caught; other runtime exceptions still reach endTransaction and then propagate to
            // the caller.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Never returns null. When no row matches, or an exception is logged, the caller gets a
     * CheckListNotes with no fields set. If several rows shared the id, the last one read would
     * overwrite the earlier ones.
     */
    public CheckListNotes getCheckListNotes(String checklistnotesid){
        TAG = "getChecklistCoreValues";
        Log.d(MODULE, TAG);
        CheckListNotes objCls = new CheckListNotes();
        try {
            SQLiteDatabase db = null;
            // The id is bound as a parameter instead of being concatenated into the SQL.
            String selectQuery = "SELECT  * FROM CheckListNotes where CheckListNotesID = ?";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{checklistnotesid});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    objCls.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                    objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                    objCls.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                    objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }catch(Exception ex){
            Log.e(MODULE, TAG+", Exception Occurs "+ex);
        }
        return objCls;
    }

    /**
     * Returns null when the table is empty or when an exception occurs before the list is created.
     * Otherwise it returns every row, deleted ones included, in the order SQLite yields them.
     */
    public ArrayList<CheckListNotes> getCheckListNotesList(){
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListNotes> objList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM CheckListNotes";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The list is created only after a non-empty result, which is why an empty table
            // yields null rather than an empty list.
            if (cursor.getCount() > 0) {
                objList = new ArrayList<>();
                if(cursor.moveToFirst()) {
                    do {
                        CheckListNotes objCls = new CheckListNotes();
                        objCls.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                        objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        objCls.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch(Exception ex){
            Log.e(MODULE, TAG+", Exception Occurs "+ex);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /**
     * Unlike getCheckListNotesList, this always returns a list, empty when nothing matches or when
     * an error is logged.
     */
    public ArrayList<CheckListNotes> getCheckListNotesListChecklistId(String checklistId){
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListNotes> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // SQLite table names are case-insensitive, so ChecklistNotes reaches the same table.
            // The LEFT JOIN keeps notes whose CreatedBy has no allusers match, and UserName is
            // then NULL because concatenating NULL yields NULL. With FirstName "A" and SurName
            // "B", UserName is "A B". The = comparison on text is case-sensitive by default, and
            // CreatedBy is stored lowercased, so the join matches only UserIDs stored in the same
            // case. Rows come back oldest first by CreatedOn.
            String selectQuery = "select  a.*, b.FirstName || ' '||b.SurName as UserName from " +
                    "ChecklistNotes a LEFT JOIN  allusers b on " +
                    "a.CreatedBy = b.UserID" +
                    " where a.CheckListID = ?" +
                    " and a.IsDeleted = 0 Order by a.CreatedOn";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{checklistId});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    CheckListNotes objCls = new CheckListNotes();
                    objCls.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                    objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                    objCls.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                    objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    // UserName exists only in this joined query's result, so only this reader
                    // fills it.
                    objCls.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));

                    objList.add(objCls);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }catch(Exception ex){
            Log.e(MODULE, TAG+", Exception Occurs "+ex);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
}
