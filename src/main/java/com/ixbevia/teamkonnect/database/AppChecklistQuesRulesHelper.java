/*
 * Writes checklist question rule records from ChecklistQuesRules objects into the
 * ChecklistQuestionRules SQLite table and reads them back. Before storing, both write paths
 * lowercase every ID and user column. The bulk path builds one ContentValues per rule and hands
 * the array to bulkInsert, which updates rows matching CLQuestionRulesID and inserts the rest
 * inside one transaction. Reads map each column of a row onto a ChecklistQuesRules through its
 * setters. TAG is static, so it is shared by all instances; each method except bulkInsert
 * overwrites it on entry, and bulkInsert logs with whatever value it last held.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;

import java.util.ArrayList;

public class AppChecklistQuesRulesHelper extends DatabaseHelper {
    public static final String MODULE = "ppChecklistQuesRules";
    public static String TAG = "";

    public AppChecklistQuesRulesHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Function to add Checklist Questionnaire RULES in database
     * */
    public void addChecklistQuesRules(ArrayList<ChecklistQuesRules> checklistrules) {
        TAG = "addChecklistQuesRules";

        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            // Each rule is inserted as its own statement with no surrounding transaction, so rows
            // written before a failing one stay in the table.
            db = this.getWritableDatabase();

            for (int j=0; j < checklistrules.size(); j++) {
                ContentValues values = new ContentValues();
                // toLowerCase throws on a null ID or user field. The catch below then logs it, and
                // the remaining rules in the list are skipped.
                values.put("CLQuestionRulesID", checklistrules.get(j).getCLQuestionRulesID().toLowerCase());
                values.put("CheckListID", checklistrules.get(j).getCheckListID().toLowerCase());
                values.put("CheckListHeaderID", checklistrules.get(j).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", checklistrules.get(j).getCheckListQuestionID().toLowerCase());
                values.put("Rules", checklistrules.get(j).getRules());
                values.put("RulesValues", checklistrules.get(j).getRulesValues());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistrules.get(j).getIsDeleted()));
                values.put("CreatedBy", checklistrules.get(j).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistrules.get(j).getCreatedOn());
                values.put("ModifiedBy", checklistrules.get(j).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistrules.get(j).getModifiedOn());
                values.put("DeletedBy", checklistrules.get(j).getDeletedBy().toLowerCase());
                values.put("DeletedOn", checklistrules.get(j).getDeletedOn());
                // SQLiteDatabase.insert returns -1 for a row it cannot write instead of throwing,
                // so such a row does not stop the loop.
                db.insert("ChecklistQuestionRules", null, values);
            }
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
     * Function to add or update Checklist Questionnaire RULES in database in one transaction
     * */
    public void addChecklistQuesRules_bulk(ArrayList<ChecklistQuesRules> checklistrules) {
        TAG = "addChecklistQuesRules_bulk:";

        Log.d(MODULE, TAG);

        // The start time is taken before the database is opened, so the logged duration covers
        // building the values and the whole update-or-insert pass.
        long stime = System.currentTimeMillis();

        // The array is sized to the input. An empty list gives an empty array, and bulkInsert then
        // commits an empty transaction.
        ContentValues[] cv_arr = new ContentValues[checklistrules.size()];

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            for (int j=0; j < checklistrules.size(); j++) {
                ContentValues values = new ContentValues();
                // A null ID or user field makes toLowerCase throw before bulkInsert runs, so the
                // catch logs it and nothing from this batch is written.
                values.put("CLQuestionRulesID", checklistrules.get(j).getCLQuestionRulesID().toLowerCase());
                values.put("CheckListID", checklistrules.get(j).getCheckListID().toLowerCase());
                values.put("CheckListHeaderID", checklistrules.get(j).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", checklistrules.get(j).getCheckListQuestionID().toLowerCase());
                values.put("Rules", checklistrules.get(j).getRules());
                values.put("RulesValues", checklistrules.get(j).getRulesValues());
                // Both getters read this column back through setMaximunValue.
                values.put("MaximumValue", checklistrules.get(j).getMaximunValue());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistrules.get(j).getIsDeleted()));
                values.put("CreatedBy", checklistrules.get(j).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistrules.get(j).getCreatedOn());
                values.put("ModifiedBy", checklistrules.get(j).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistrules.get(j).getModifiedOn());
                values.put("DeletedBy", checklistrules.get(j).getDeletedBy().toLowerCase());
                values.put("DeletedOn", checklistrules.get(j).getDeletedOn());

                cv_arr[j] = values;
            }

            // Rules whose ID is already stored are overwritten in place rather than duplicated;
            // the returned insert count is not used here.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // This is reached only on success. The elapsed milliseconds are appended straight
            // after the TAG text, e.g. "addChecklistQuesRules_bulk:42".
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
     * Updates each row by its rule ID, inserting it when no row was updated.
     * Returns the number of newly inserted rows.
     * */
    public int bulkInsert(ContentValues[] values)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        int numInserted = 0;
        String table = "ChecklistQuestionRules";
        String nullColumnHack = null;
        // This is the key used to find an existing row. Its value comes from each ContentValues,
        // which the caller has already lowercased, so stored and looked-up IDs share the same
        // case.
        String keyword = "CLQuestionRulesID=?";
        long newID= 0;

        db.beginTransaction();

        try
        {
            // Example: for three values where only the first ID already exists, the first update
            // returns 1 and is not counted, the other two are inserted, and the method returns 2.
            for (ContentValues cv : values) {
                String clientid=cv.getAsString("CLQuestionRulesID");

                String[] arg1=new String[]{clientid};
                // update writes every column in cv, including the ID itself, over the rows
                // matching the ID. A non-zero count means the rule already existed, so no insert
                // follows.
                int affectedRows = db.update(table, cv, keyword, arg1);
                if (affectedRows == 0) {
                    newID = db.insert(table, nullColumnHack, cv);
                    // insert returns the new rowid, or -1 on failure, so a failed insert is not
                    // counted and does not abort the batch.
                    if(newID>0)
                    {
                        ++numInserted;
                    }

                }
            }
            // This marks the transaction for commit. It is reached only if every statement in the
            // loop finished without an SQLException.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // The exception is logged and swallowed. The count is reset, since the rollback
            // discards every row in the batch.
            numInserted = 0;
            // This logs under the static TAG, which holds whatever the most recent caller set.
            Log.w(TAG, e);
        }
        finally
        {
            // The transaction commits if it was marked successful and rolls back otherwise. An
            // exception other than SQLException still rolls back here and then propagates to the
            // caller.
            db.endTransaction();
        }
        return numInserted;

    }

    /**
     * Function to get Checklist Questionnaire RULES details from database by passing
     * Checklist Question Rule ID
     * */
    public ChecklistQuesRules getChecklistQuesRules(String checklistquesrulesid) {
        TAG = "getChecklistQuesRules";
        Log.d(MODULE, TAG);

        // This object is returned even when no row matches, so callers get an object with unset
        // fields rather than null.
        ChecklistQuesRules objCls = new ChecklistQuesRules();

        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestionRules where CLQuestionRulesID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();

            // String.valueOf turns a null ID into the text "null", so a null argument matches only
            // a row whose ID is that literal text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistquesrulesid)});

            // the last matching row wins
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column, and getString then
                        // throws. The outer catch logs it, and the partly filled object is still
                        // returned.
                        objCls.setCLQuestionRulesID(cursor.getString(cursor.getColumnIndex("CLQuestionRulesID")));
                        objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objCls.setRules(cursor.getString(cursor.getColumnIndex("Rules")));
                        objCls.setRulesValues(cursor.getString(cursor.getColumnIndex("RulesValues")));
                        objCls.setMaximunValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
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

        return objCls;

    }


    /**
     * Function to get all Checklist Questionnaire RULES from database
     * */
    public ArrayList<ChecklistQuesRules> getChecklistQuestRulesList() {
        TAG = "getChecklistQuestRulesList";
        Log.d(MODULE, TAG);

        // This stays null when the table is empty or the query fails, so callers must check for
        // null rather than for an empty list.
        ArrayList<ChecklistQuesRules> objList = null;
        SQLiteDatabase db = null;

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM ChecklistQuestionRules";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // The list is created only once the query has returned at least one row.
                objList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        // A fresh object is made per row, unlike getChecklistQuesRules, which
                        // overwrites a single object.
                        ChecklistQuesRules objCls = new ChecklistQuesRules();
                        objCls.setCLQuestionRulesID(cursor.getString(cursor.getColumnIndex("CLQuestionRulesID")));
                        objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objCls.setRules(cursor.getString(cursor.getColumnIndex("Rules")));
                        objCls.setRulesValues(cursor.getString(cursor.getColumnIndex("RulesValues")));
                        objCls.setMaximunValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objCls.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        // If any column is missing, getString throws, and the list returned holds
                        // only the rows finished before that row.
                        objCls.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));

                        objList.add(objCls);

                    } while (cursor.moveToNext());
                }
            }

            // Close the cursor
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;

    }

}
