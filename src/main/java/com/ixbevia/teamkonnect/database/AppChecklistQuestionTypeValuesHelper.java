/*
 * Stores and reads checklist question-type value rows in the local SQLite table
 * ChecklistQuestionTypeValues. On the write side, each ChecklistQuestionTypeValues object is
 * mapped to ContentValues, with the value ID, type ID and user fields lowercased. Those rows are
 * then written either by plain inserts or by the bulk path, which hands them to bulkInsert for an
 * update-or-insert inside one transaction. On the read side, cursor columns are mapped back onto
 * ChecklistQuestionTypeValues objects or onto CommonClass id/name pairs. Each public method except
 * bulkInsert first overwrites the shared static TAG, and every method except bulkInsert opens the
 * writable database itself and closes it before returning.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;

import java.util.ArrayList;

public class AppChecklistQuestionTypeValuesHelper extends DatabaseHelper{
    /**
     * Static and shared by all instances, so it holds the name of whichever method last set it.
     * bulkInsert also uses it as the log tag for its warning.
     */
    public static String TAG = "";
    public static final String MODULE = "AppCheckQuestionType";
    public AppChecklistQuestionTypeValuesHelper(Context mContext){
        super(mContext);
    }

    /**
     * Appends every element as a new row, with no transaction and no key check, so calling it
     * twice with the same IDs tries to add the rows again. If an element throws, for example from
     * a null ID reaching toLowerCase, the loop stops and the rows before it stay inserted.
     */
    public void addChecklistQuestionTypeValues(ArrayList<ChecklistQuestionTypeValues> checklistQuestType) {
        TAG = "addChecklistType";
        Log.d(MODULE,TAG);
        SQLiteDatabase db = null;
        try{
            db = this.getWritableDatabase();
            for(int i=0;i<checklistQuestType.size();i++){
                ContentValues values = new ContentValues();
                // Stored IDs are lowercased. SQLite's default comparison is case-sensitive, so
                // lookups by ID must pass the lowercase form to match.
                values.put("QuestionTypeValueID", checklistQuestType.get(i).getQuestionTypeValueID().toLowerCase());
                values.put("QuestionTypeValueDescription", checklistQuestType.get(i).getQuestionTypeValueDescription());
                values.put("QuestionTypeID", checklistQuestType.get(i).getQuestionTypeID().toLowerCase());
                values.put("QuestionTypeControlID", checklistQuestType.get(i).getQuestionTypeControlID());
                values.put("SortOrder", checklistQuestType.get(i).getSortOrder());
                // Whatever parseBooleanString produces is stored as is.
                // getChecklistQuestionTypeValuesListById only returns rows whose stored value
                // equals 0.
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistQuestType.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistQuestType.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistQuestType.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistQuestType.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistQuestType.get(i).getModifiedOn());

                db.insert("ChecklistQuestionTypeValues", null, values);
            }
        }catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try{
                // If getWritableDatabase threw, db is still null here, and the resulting exception
                // is caught and logged by the inner catch.
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    /**
     * Maps every element into an array of the same length and passes it to bulkInsert, so existing
     * IDs are updated rather than duplicated. An empty list yields a zero-length array, which
     * commits an empty transaction. The count returned by bulkInsert is not used.
     */
    public void addChecklistQuestionTypeValues_bulk(ArrayList<ChecklistQuestionTypeValues> checklistQuestType){
        TAG = "addChecklistFieldType_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();

        ContentValues[] cv_arr = new ContentValues[checklistQuestType.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for(int i=0;i<checklistQuestType.size();i++){
                ContentValues values = new ContentValues();
                values.put("QuestionTypeValueID", checklistQuestType.get(i).getQuestionTypeValueID().toLowerCase());
                values.put("QuestionTypeValueDescription", checklistQuestType.get(i).getQuestionTypeValueDescription());
                values.put("QuestionTypeID", checklistQuestType.get(i).getQuestionTypeID().toLowerCase());
                values.put("QuestionTypeControlID", checklistQuestType.get(i).getQuestionTypeControlID());
                values.put("SortOrder", checklistQuestType.get(i).getSortOrder());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistQuestType.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistQuestType.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistQuestType.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistQuestType.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistQuestType.get(i).getModifiedOn());
                cv_arr[i] = values;
            }
            // bulkInsert obtains its own database handle and never closes it. The finally block
            // below is what closes db.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            // Elapsed time covers both mapping and writing; for example, stime 1000 and etime 1250
            // log "addChecklistFieldType_bulk:250".
            long ptime = etime-stime;
            Log.d(MODULE, TAG+ptime);
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    /**
     * Upserts keyed on QuestionTypeValueID. Each row is first updated by that key and inserted
     * only when the update touched nothing. Only fresh inserts are counted, so with 3 rows of
     * which 2 already exist it returns 1. Nothing is committed unless the whole loop finishes.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String keySelectionClause = "QuestionTypeValueID" + "=?";
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            // Update the existing row; insert only when no row matched
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[]{cv.getAsString("QuestionTypeValueID")};
                int rowsUpdated = db.update(
                        "ChecklistQuestionTypeValues",
                        cv,
                        keySelectionClause,
                        selectionArgs);
                if (rowsUpdated== 0) {
                    long rowId = db.insert("ChecklistQuestionTypeValues", null, cv);
                    if (rowId > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Reached only after every row succeeded. Without it, endTransaction rolls back all
            // updates and inserts made in this call.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // After a SQLException the transaction is rolled back, so nothing was written and the
            // count resets to 0. Exceptions of other types still pass through endTransaction and
            // propagate to the caller.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Never returns null. When no row matches, or an exception is logged, it returns an object
     * with no fields set. If several rows share the ID, the loop overwrites the fields and the
     * last row wins.
     */
    public ChecklistQuestionTypeValues getChecklistQuestionTypeValues(String checklistfiledtypeid) {
        TAG = "getChecklistFieldType";
        Log.d(MODULE,TAG);
        ChecklistQuestionTypeValues objCls =new ChecklistQuestionTypeValues();
        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestionTypeValues where QuestionTypeValueID = ?";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The argument is bound unchanged, so it must be lowercase to match stored IDs.
            // String.valueOf turns a null argument into the text "null".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistfiledtypeid)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls.setQuestionTypeValueID(cursor.getString(cursor.getColumnIndex("QuestionTypeValueID")));
                        objCls.setQuestionTypeValueDescription(cursor.getString(cursor.getColumnIndex("QuestionTypeValueDescription")));
                        objCls.setQuestionTypeID(cursor.getString(cursor.getColumnIndex("QuestionTypeID")));
                        objCls.setQuestionTypeControlID(cursor.getString(cursor.getColumnIndex("QuestionTypeControlID")));
                        // Read as text whatever the column's stored type, so callers get SortOrder
                        // as a string.
                        objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    } while (cursor.moveToNext());
                }
            }
            if(cursor!=null){
                cursor.close();
            }
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        return objCls;
    }

    /**
     * Returns every row, including ones flagged deleted, in table order. It returns null rather
     * than an empty list when the table is empty or the query fails, so callers must check for
     * null.
     */
    public ArrayList<ChecklistQuestionTypeValues> getChecklistFieldTypeList() {
        TAG = "getChecklistFieldTypeList";
        Log.d(MODULE,TAG);
        ArrayList<ChecklistQuestionTypeValues> objList =null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestionTypeValues";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                objList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistQuestionTypeValues objCls = new ChecklistQuestionTypeValues();
                        objCls.setQuestionTypeValueID(cursor.getString(cursor.getColumnIndex("QuestionTypeValueID")));
                        objCls.setQuestionTypeValueDescription(cursor.getString(cursor.getColumnIndex("QuestionTypeValueDescription")));
                        objCls.setQuestionTypeID(cursor.getString(cursor.getColumnIndex("QuestionTypeID")));
                        objCls.setQuestionTypeControlID(cursor.getString(cursor.getColumnIndex("QuestionTypeControlID")));
                        objCls.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor!=null){
                cursor.close();
            }
        }catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        return objList;
    }

    /**
     * Returns id/description pairs for one QuestionTypeControlID, with deleted rows excluded and
     * ordering by SortOrder. It gives null when nothing matches.
     */
    public ArrayList<CommonClass> getChecklistQuestionTypeValuesListById(String QuesTypeControlId) {
        TAG = "getChecklistFieldTypeValuesList";
        Log.d(MODULE,TAG);
        ArrayList<CommonClass> objList =null;
        SQLiteDatabase db = null;
        try {
            // IsDeleted is compared with integer 0, which matches the values written from
            // parseBooleanString only when they are stored as 0.
            String selectQuery = "select * from ChecklistQuestionTypeValues where QuestionTypeControlID =  ? " +
                    "and IsDeleted =0 order by SortOrder";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuesTypeControlId)});

            if (cursor.getCount() > 0) {
                objList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objCls = new CommonClass();
                        objCls.setObjectId(cursor.getString(cursor.getColumnIndex("QuestionTypeValueID")));
                        objCls.setObjName(cursor.getString(cursor.getColumnIndex("QuestionTypeValueDescription")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor!=null){
                cursor.close();
            }
        }catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        return objList;
    }


}
