/*
 * Stores checklist questions from ChecklistQuestion objects in the ChecklistQuestion SQLite table
 * and reads back all questions of one checklist. The bulk add method lowercases ID and user fields
 * through the null-tolerant lower helper and builds one ContentValues per question. It passes the
 * array to bulkInsert, which updates rows matching CheckListQuestionID and inserts the others
 * within a single transaction. getChecklistQuestionDetails maps each matching row, column by
 * column, onto a new ChecklistQuestion. TAG is static; each method except bulkInsert overwrites
 * it, and bulkInsert logs with its last value.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;

import java.util.ArrayList;

public class AppChecklistQuestion extends DatabaseHelper{

    public static final String MODULE = "AppChecklistQuestion";
    public static String TAG = "";


    public AppChecklistQuestion(Context mContext) {
        super(mContext);
    }

    /**
     * This returns null for null input instead of throwing, so a question with a missing ID or
     * user field is still stored, with that column null. toLowerCase here uses the default locale.
     */
    private static String lower(String s) {
        return s == null ? null : s.toLowerCase();
    }

    /**
     * Function to add Checklist Questionnaire list in database
     * */
    public void addChecklistQuestionsValues_bulk(ArrayList<ChecklistQuestion> CLQuestion) {
        TAG = "addChecklistQuestionsValues_bulk:";

        Log.d(MODULE, TAG);

        // The timer starts before the database is opened, so the logged time spans value building
        // and the whole transaction.
        long stime = System.currentTimeMillis();

        // The array is sized to the input. An empty list yields an empty array, and bulkInsert
        // commits an empty transaction.
        ContentValues[] cv_arr = new ContentValues[CLQuestion.size()];

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            for (int i=0; i < CLQuestion.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CheckListQuestionID", lower(CLQuestion.get(i).getCheckListQuestionID()));
                values.put("CheckListID", lower(CLQuestion.get(i).getCheckListID()));
                values.put("CheckListHeaderID", lower(CLQuestion.get(i).getCheckListHeaderID()));
                values.put("RowNo", CLQuestion.get(i).getRowNo());
                values.put("Question", CLQuestion.get(i).getQuestion());
                // A null QuestionTypeID, or any other lowercased field, is stored as null.
                values.put("QuestionTypeID", lower(CLQuestion.get(i).getQuestionTypeID()));
                values.put("IsMandatory", AppUtils.parseBooleanString(CLQuestion.get(i).getIsMandatory()));
                values.put("IsPhotoRequired", AppUtils.parseBooleanString(CLQuestion.get(i).getIsPhotoRequired()));
                values.put("IsCommentsRequired", AppUtils.parseBooleanString(CLQuestion.get(i).getIsCommentsRequired()));
                values.put("IsDeleted",  AppUtils.parseBooleanString(CLQuestion.get(i).getIsDeleted()));
                values.put("CreatedBy", lower(CLQuestion.get(i).getCreatedBy()));
                values.put("CreatedOn", CLQuestion.get(i).getCreatedOn());
                values.put("ModifiedBy", lower(CLQuestion.get(i).getModifiedBy()));
                values.put("ModifiedOn", CLQuestion.get(i).getModifiedOn());
                values.put("DeletedBy", lower(CLQuestion.get(i).getDeletedBy()));
                values.put("DeletedOn", CLQuestion.get(i).getDeletedOn());
                values.put("CheckListFieldID", lower(CLQuestion.get(i).getCheckListFieldID()));
                // IsRules is stored as returned by getIsRules, while the other flag fields pass
                // through AppUtils.parseBooleanString first.
                values.put("IsRules", CLQuestion.get(i).getIsRules());

                cv_arr[i] = values;
            }

            // Questions whose ID is already stored are overwritten rather than duplicated; the
            // returned count of new rows is not used.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Logged only when no exception occurred, as the TAG text followed directly by the
            // elapsed milliseconds.
            Log.d(MODULE, TAG + ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    /**
     * Updates each row by its question ID, inserting it when no row was updated.
     * Returns the number of newly inserted rows.
     * */
    public int bulkInsert(ContentValues[] values)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        int numInserted = 0;
        String table = "ChecklistQuestion";
        String nullColumnHack = null;
        String keyword = "CheckListQuestionID=?";
        long newID= 0;

        db.beginTransaction();

        try
        {
            for (ContentValues cv : values) {
                String clientid=cv.getAsString("CheckListQuestionID");

                String[] arg1=new String[]{clientid};
                // A non-zero result means the question already existed and all its columns,
                // including the ID, were overwritten. Zero falls through to insert.
                int affectedRows = db.update(table, cv, keyword, arg1);
                if (affectedRows == 0) {

                    // insert returns -1 on failure, so that question is skipped without stopping
                    // the remaining ones and is left out of the count.
                    newID = db.insert(table, nullColumnHack, cv);
                    if(newID>0)
                    {
                        ++numInserted;
                    }
                }
            }
            // This is reached only when no statement threw an SQLException, so the batch is
            // committed as a whole or not at all.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            numInserted = 0;
            Log.w(TAG, e);
        }
        finally
        {
            // The transaction commits if it was marked successful and otherwise discards every
            // update and insert from this call. Exceptions other than SQLException propagate after
            // the rollback.
            db.endTransaction();
        }
        return numInserted;

    }


    /**
     * Function to get Checklist Questionnaire details from database by passing
     * Checklist ID
     * */
    public ArrayList<ChecklistQuestion> getChecklistQuestionDetails(String str_checklistid) {
        TAG = "getChecklistQuestionDetails";

        Log.d(MODULE, TAG);

        // The list is created up front, so no match or a failed query yields an empty list, never
        // null, unlike getChecklistQuestRulesList.
        ArrayList<ChecklistQuestion> objList = new ArrayList<>();

        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestion where CheckListID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();

            // A null checklist ID becomes the text "null" through String.valueOf, so only rows
            // holding that literal value would match.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(str_checklistid)});

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The query has no ORDER BY, so the list follows the order SQLite returns
                        // rows in, not RowNo order.
                        ChecklistQuestion objCls = new ChecklistQuestion();

                        objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objCls.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                        objCls.setQuestionTypeID(cursor.getString(cursor.getColumnIndex("QuestionTypeID")));
                        objCls.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory")));
                        objCls.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
                        objCls.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        // A missing column gives index -1, and getString then throws. The outer
                        // catch logs it, and the rows finished before that one are returned.
                        objCls.setIsRules(cursor.getString(cursor.getColumnIndex("IsRules")));

                        objList.add(objCls);

                    } while (cursor.moveToNext());
                }
            }

            // Close the cursor
            if (cursor != null) {
                cursor.close();
            }

            try {
                db.close();
            } catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return objList;

    }

}
