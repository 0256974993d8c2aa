/*
 * Stores and reads checklist field type value rows in the CheckListFieldTypeValues SQLite table,
 * converting between ChecklistFieldTypeValues objects and ContentValues or Cursor rows. Writes
 * take two forms: a plain per-row insert, and a bulk path that builds every ContentValues first
 * and passes them to bulkInsert. bulkInsert updates rows whose id already exists and inserts the
 * rest inside one transaction. Reads return whole rows, id and description pairs as CommonClass
 * items for one field, or a single description. Apart from bulkInsert, the public methods log and
 * swallow their exceptions and fall back to null, an unset object or an empty string.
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
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;

import java.util.ArrayList;

public class AppChecklistFieldTypeValuesHelper extends DatabaseHelper {

    public final static String MODULE = "AppChecklistFieldTypes";
    /**
     * Static and reassigned at the start of each method, so it is shared by every instance and
     * holds the name of whichever method ran last. bulkInsert logs with it without setting it, so
     * its warnings carry the caller's tag.
     */
    public static String TAG = "";


    public AppChecklistFieldTypeValuesHelper(Context context) {
        super(context);
    }


    /**
     * Inserts each row with its own insert call and no transaction, lowercasing the ids and the
     * CreatedBy and ModifiedBy values. If any item has a null in one of those fields, toLowerCase
     * throws, the catch logs it and the loop stops, but rows already inserted stay in the table.
     */
    public void addChecklistTypeValues(ArrayList<ChecklistFieldTypeValues> checklistFieldType) {

        TAG = "addChecklistTypeValues";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {

            db = getWritableDatabase();
            for (int i = 0; i < checklistFieldType.size(); i++) {


                ContentValues cv = new ContentValues();
                cv.put("CheckListFieldTypeValueID", checklistFieldType.get(i).getCheckListFieldTypeValueID().toLowerCase());
                cv.put("CheckListID", checklistFieldType.get(i).getCheckListID().toLowerCase());
                cv.put("CheckListFieldID", checklistFieldType.get(i).getCheckListFieldID().toLowerCase());
                cv.put("CLFieldTypeValueDescription", checklistFieldType.get(i).getCLFieldTypeValueDescription());
                // parseBooleanString turns the string flag into the stored IsDeleted value; the
                // filtered reads below keep only rows where IsDeleted = 0.
                cv.put("IsDeleted", AppUtils.parseBooleanString(checklistFieldType.get(i).getIsDeleted()));
                cv.put("CreatedBy", checklistFieldType.get(i).getCreatedBy().toLowerCase());
                cv.put("CreatedOn", checklistFieldType.get(i).getCreatedOn());
                cv.put("ModifiedBy", checklistFieldType.get(i).getModifiedBy().toLowerCase());
                cv.put("ModifiedOn", checklistFieldType.get(i).getModifiedOn());

                db.insert("CheckListFieldTypeValues", null, cv);

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Builds the full ContentValues array before writing anything, so a null field on any item
     * throws before a single row is stored. The rows then go through bulkInsert as one
     * transaction.
     */
    public void addChecklistFieldTypeValues_bulk(ArrayList<ChecklistFieldTypeValues> objCat) {

        TAG = "addChecklistFieldType_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per input item. An empty list gives an empty array, and bulkInsert then commits
        // an empty transaction and returns 0.
        ContentValues[] contentValues = new ContentValues[objCat.size()];
        SQLiteDatabase db = null;
        try {

            db = getWritableDatabase();
            for (int i = 0; i < objCat.size(); i++) {

                ContentValues cv = new ContentValues();
                cv.put("CheckListFieldTypeValueID", objCat.get(i).getCheckListFieldTypeValueID().toLowerCase());
                cv.put("CheckListID", objCat.get(i).getCheckListID().toLowerCase());
                cv.put("CheckListFieldID", objCat.get(i).getCheckListFieldID().toLowerCase());
                cv.put("CLFieldTypeValueDescription", objCat.get(i).getCLFieldTypeValueDescription());
                cv.put("IsDeleted", AppUtils.parseBooleanString(objCat.get(i).getIsDeleted()));
                cv.put("CreatedBy", objCat.get(i).getCreatedBy().toLowerCase());
                cv.put("CreatedOn", objCat.get(i).getCreatedOn());
                cv.put("ModifiedBy", objCat.get(i).getModifiedBy().toLowerCase());
                cv.put("ModifiedOn", objCat.get(i).getModifiedOn());

                contentValues[i] = cv;
            }

            // The count bulkInsert returns is ignored here; only the elapsed time is logged.
            bulkInsert(contentValues);
            long etime = System.currentTimeMillis();

            // Elapsed milliseconds since the method started, including the time spent building the
            // array; for example, a start of 1000 and an end of 1250 logs 250.
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Updates rows that already exist by id and inserts the rest in one transaction.
     * Returns the number of newly inserted rows.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each row is matched on its CheckListFieldTypeValueID; the single-element argument array
        // is reused and refilled for every row.
        final String selection = "CheckListFieldTypeValueID=?";
        final String[] selectionArgs = new String[1];
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                selectionArgs[0] = value.getAsString("CheckListFieldTypeValueID");
                // Updates first, so a row with this id has every column in the value overwritten.
                // An insert is tried only when no row matched, and only a positive row id is
                // counted. For example, three values where one id already exists give one update
                // and two inserts, so the method returns 2.
                int rowsUpdated = db.update("CheckListFieldTypeValues", value, selection, selectionArgs);
                if (rowsUpdated == 0) {
                    long _id = db.insert("CheckListFieldTypeValues", null, value);
                    if (_id > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Marking success is what makes endTransaction commit. If an SQLException skips this
            // line, endTransaction rolls back every update and insert in the batch and the count
            // is reset to 0. Other exception types also roll back in finally, but they propagate
            // to the caller.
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
     * Returns a new object whose fields stay unset when no row matches, so a missing id is not
     * reported as null. If several rows share the id, the loop overwrites the same object and the
     * last row read wins.
     */
    public ChecklistFieldTypeValues getChecklistFieldTypeValues(String checklistfiledtypeid) {
        TAG = "getChecklistFieldTypeValues";
        Log.d(MODULE, TAG);

        ChecklistFieldTypeValues objCls = new ChecklistFieldTypeValues();
        try {

            String selectQuery = "SELECT  * FROM CheckListFieldTypeValues where CheckListFieldTypeValueID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The id is passed as a bound argument rather than joined into the SQL text.
            Cursor c = db.rawQuery(selectQuery, new String[]{checklistfiledtypeid});


            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {


                        objCls.setCheckListFieldTypeValueID(c.getString(c.getColumnIndex("CheckListFieldTypeValueID")));
                        objCls.setCheckListID(c.getString(c.getColumnIndex("CheckListID")));
                        objCls.setCheckListFieldID(c.getString(c.getColumnIndex("CheckListFieldID")));
                        objCls.setCLFieldTypeValueDescription(c.getString(c.getColumnIndex("CLFieldTypeValueDescription")));
                        objCls.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));


                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return objCls;
    }


    /**
     * Returns every row, deleted ones included. The list stays null rather than empty when the
     * table has no rows or the query fails, so callers must check for null.
     */
    public ArrayList<ChecklistFieldTypeValues> getChecklistFieldTypeValuesList() {
        TAG = "getChecklistFieldTypeValuesList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        ArrayList<ChecklistFieldTypeValues> objList = null;
        try {

            String selectQuery = "SELECT  * FROM CheckListFieldTypeValues";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);


            if (c.getCount() > 0) {
                objList = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {

                        ChecklistFieldTypeValues objCls = new ChecklistFieldTypeValues();

                        objCls.setCheckListFieldTypeValueID(c.getString(c.getColumnIndex("CheckListFieldTypeValueID")));
                        objCls.setCheckListID(c.getString(c.getColumnIndex("CheckListID")));
                        objCls.setCheckListFieldID(c.getString(c.getColumnIndex("CheckListFieldID")));
                        objCls.setCLFieldTypeValueDescription(c.getString(c.getColumnIndex("CLFieldTypeValueDescription")));
                        objCls.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        objCls.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        objCls.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));

                        objList.add(objCls);

                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    /**
     * Returns only rows for the given field whose IsDeleted is 0, as CommonClass items holding the
     * value id and its description. As with the full list, the result is null when nothing
     * matches.
     */
    public ArrayList<CommonClass> getChecklistFieldTypeValuesListById(String ChecklistFieldID) {
        TAG = "getChecklistFieldTypeValuesList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        ArrayList<CommonClass> objList = null;
        try {

            String selectQuery = "select * from CheckListFieldTypeValues where CheckListFieldID =  ? and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{ChecklistFieldID});


            if (c.getCount() > 0) {
                objList = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {

                        CommonClass objCls = new CommonClass();

                        objCls.setObjectId(c.getString(c.getColumnIndex("CheckListFieldTypeValueID")));
                        objCls.setObjName(c.getString(c.getColumnIndex("CLFieldTypeValueDescription")));

                        objList.add(objCls);

                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }


    /**
     * Returns the description of the non-deleted row with this id, or the empty string when none
     * matches or the query throws. If several rows match, the last one read wins.
     */
    public String getChecklistFieldTypeValue(String ChecklistFieldTypeValueId) {
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);

        String Description = "";
        SQLiteDatabase db = null;
        Cursor c = null;
        try {

            String selectQuery = "select * from CheckListFieldTypeValues where CheckListFieldTypeValueID =  ? and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{ChecklistFieldTypeValueId});


            if (c.getCount() > 0) {

                if (c.moveToFirst()) {
                    do {

                         Description = c.getString(c.getColumnIndex("CLFieldTypeValueDescription"));


                    } while (c.moveToNext());
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is declared outside the try so that finally can close it on both the
            // normal path and the exception path.
            if (c != null) {
                if (c != null) {
                    c.close();
                }
            }
            try {
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return Description;
    }

}
