/*
 * Stores and reads quotation line items in a local SQLite table named QuotationItems, using
 * QuotationTransId as the key for lookups and updates. The writers turn each QuotationItemsClass
 * into ContentValues holding the same seventeen columns. They then do one of three things: insert
 * rows plainly, update by key, or, in the bulk path, update-or-insert every row inside one
 * transaction. Most readers run a query, walk the cursor and rebuild QuotationItemsClass objects,
 * or id and name pairs, reading every column as a string. Most methods set the static TAG on
 * entry, log under MODULE and turn exceptions into log lines, so callers see failure only as null,
 * false, -1 or an empty or partial result.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;

import java.util.ArrayList;

/**
 * Keeps no per-instance state, since both fields are static, so any instance built from a Context
 * reaches the same database through DatabaseHelper.
 */
public class AppQuotaionItemsHelper extends DatabaseHelper {

    /**
     * Not final: most methods overwrite it with their own label on entry, and all instances share
     * it, so a log line shows whichever label was set last; bulkInsert never sets it and logs with
     * whatever value its caller left.
     */
    public static String TAG = "";
    /**
     * Used as the Android log tag, the first argument of every Log call except the warning in
     * bulkInsert.
     */
    public static final String MODULE = "appQuotaionItemsHelper";

    public AppQuotaionItemsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Always adds a new row, with no check for an existing row that has the same QuotationTransId,
     * unlike bulkInsert.
     */
    public void addQuotationItems(QuotationItemsClass user) {
        TAG = "appAssignTo";
        SQLiteDatabase db = null;
        try {
            Log.d(MODULE, TAG);
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CostPrice", user.getCostPrice());
            values.put("DeletedFlag", user.getDeletedFlag());
            values.put("IsSelected", user.getIsSelected());
            values.put("ItemDescription", user.getItemDescription());
            values.put("MarginAmount", user.getMarginAmount());
            values.put("ProductCode", user.getProductCode());
            values.put("ProductId", user.getProductId());
            values.put("ProductName", user.getProductName());
            values.put("Quantity", user.getQuantity());
            values.put("QuotationHeaderId", user.getQuotationHeaderId());
            values.put("QuotationId", user.getQuotationId());
            values.put("QuotationTransId", user.getQuotationTransId());
            values.put("SellingPrice", user.getSellingPrice());
            values.put("SortOrder", user.getSortOrder());
            values.put("TotalAmount", user.getTotalAmount());
            values.put("VATAmount", user.getVATAmount());
            values.put("VATPercentage", user.getVATPercentage());

            // SQLiteDatabase.insert reports a failed insert by returning -1 instead of throwing,
            // and that result is not read here.
            db.insert("QuotationItems", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, and the resulting
                // NullPointerException is caught and logged by the inner handler.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Inserts or updates the quotation items in a single transaction
    public void addQuotationItems_bulk(ArrayList<QuotationItemsClass> qilist) {
        // The label differs from the method name, so log lines from this path appear under
        // "addTask_bulk:".
        TAG = "addTask_bulk:";
        SQLiteDatabase db = null;

        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();

        // The array is sized before the try block, so qilist must not be null; a null list throws
        // straight out of the method instead of being logged.
        ContentValues[] cv_arr = new ContentValues[qilist.size()];
        try {
            db = this.getWritableDatabase();

            {

                // Item i of the list becomes entry i of the array, so bulkInsert handles the items
                // in list order.
                for (int i = 0; i < qilist.size(); i++) {
                    ContentValues values = new ContentValues();

                    values.put("CostPrice", qilist.get(i).getCostPrice());
                    values.put("DeletedFlag", qilist.get(i).getDeletedFlag());
                    values.put("IsSelected", qilist.get(i).getIsSelected());
                    values.put("ItemDescription", qilist.get(i).getItemDescription());
                    values.put("MarginAmount", qilist.get(i).getMarginAmount());
                    values.put("ProductCode", qilist.get(i).getProductCode());
                    values.put("ProductId", qilist.get(i).getProductId());
                    values.put("ProductName", qilist.get(i).getProductName());
                    values.put("Quantity", qilist.get(i).getQuantity());
                    values.put("QuotationHeaderId", qilist.get(i).getQuotationHeaderId());
                    values.put("QuotationId", qilist.get(i).getQuotationId());
                    values.put("QuotationTransId", qilist.get(i).getQuotationTransId());
                    values.put("SellingPrice", qilist.get(i).getSellingPrice());
                    values.put("SortOrder", qilist.get(i).getSortOrder());
                    values.put("TotalAmount", qilist.get(i).getTotalAmount());
                    values.put("VATAmount", qilist.get(i).getVATAmount());
                    values.put("VATPercentage", qilist.get(i).getVATPercentage());

                    cv_arr[i] = values;
                }
            }
            // The count that bulkInsert returns is not used here.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            // Elapsed milliseconds from method entry to the end of bulkInsert; it is logged
            // appended to TAG, for example "addTask_bulk:42".
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Runs after bulkInsert has already ended its transaction, so the close never cuts
                // into an open batch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    /**
     * Upserts by QuotationTransId: each entry first updates any matching rows and is inserted only
     * when none matched. It returns the number of new rows only, so updated rows are not counted.
     * Example: three entries, one of whose keys already exists, give one update and two inserts,
     * and the method returns 2.
     */
    public int bulkInsert(ContentValues[] values) {
        // This method opens the database handle but never closes it; addQuotationItems_bulk closes
        // it after this returns.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = "QuotationTransId=?";
        int rowsAdded = 0;
        db.beginTransaction(); // Start the transaction
        try {
            for (ContentValues cv : values) {
                // Try to update an existing record with the same QuotationTransId
                int rowsUpdated = db.update("QuotationItems", cv, selection, new String[]{cv.getAsString("QuotationTransId")});
                if (rowsUpdated == 0) {
                    // If no rows were updated, it means the record doesn't exist, so insert it
                    long id = db.insert("QuotationItems", null, cv);
                    // insert returns the new row id, or -1 on failure, so only positive ids add to
                    // the count.
                    if (id > 0) {
                        rowsAdded++;
                    }
                }
            }
            // This is reached only if the whole loop finished. If an SQLException skips it,
            // endTransaction rolls back every row of this batch, and the count is reset to 0.
            db.setTransactionSuccessful(); // Mark the transaction as successful
        } catch (SQLException e) {
            rowsAdded = 0;
            // Only SQLException is caught here; any other exception still passes through the
            // finally block, which rolls the batch back, and then reaches the caller.
            Log.w(TAG, e);
        } finally {
            db.endTransaction(); // End the transaction
        }
        return rowsAdded;
    }



    /**
     * usrId selects the rows to change, but the values also carry usrDetail's own
     * QuotationTransId, so when the two differ, the matched rows take on the new key. Returns the
     * number of rows changed: 0 when nothing matched, and -1 when an exception came before the
     * update finished.
     */
    public long updateQuotationItems(String usrId, QuotationItemsClass usrDetail) {
        TAG = "updateQuotationItems";
        SQLiteDatabase db = null;
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {

            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CostPrice", usrDetail.getCostPrice());
            values.put("DeletedFlag", usrDetail.getDeletedFlag());
            values.put("IsSelected", usrDetail.getIsSelected());
            values.put("ItemDescription", usrDetail.getItemDescription());
            values.put("MarginAmount", usrDetail.getMarginAmount());
            values.put("ProductCode", usrDetail.getProductCode());
            values.put("ProductId", usrDetail.getProductId());
            values.put("ProductName", usrDetail.getProductName());
            values.put("Quantity", usrDetail.getQuantity());
            values.put("QuotationHeaderId", usrDetail.getQuotationHeaderId());
            values.put("QuotationId", usrDetail.getQuotationId());
            values.put("QuotationTransId", usrDetail.getQuotationTransId());
            values.put("SellingPrice", usrDetail.getSellingPrice());
            values.put("SortOrder", usrDetail.getSortOrder());
            values.put("TotalAmount", usrDetail.getTotalAmount());
            values.put("VATAmount", usrDetail.getVATAmount());
            values.put("VATPercentage", usrDetail.getVATPercentage());


            rowId = db.update("QuotationItems", values, "QuotationTransId=?", new String[]{usrId});

            try {
                // Because the close sits inside the outer try, it is reached only when the update
                // ran without throwing.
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
     * Each insert runs as its own statement, outside any shared transaction. An exception partway
     * through keeps the rows already inserted, and duplicate keys are not checked.
     */
    public void addQuotationItems(ArrayList<QuotationItemsClass> user) {
        TAG = "appAssignToList";
        SQLiteDatabase db = null;

        try {
            Log.d(MODULE, TAG);
            db = this.getWritableDatabase();

            for (int i = 0; i < user.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("CostPrice", user.get(i).getCostPrice());
                values.put("DeletedFlag", user.get(i).getDeletedFlag());
                values.put("IsSelected", user.get(i).getIsSelected());
                values.put("ItemDescription", user.get(i).getItemDescription());
                values.put("MarginAmount", user.get(i).getMarginAmount());
                values.put("ProductCode", user.get(i).getProductCode());
                values.put("ProductId", user.get(i).getProductId());
                values.put("ProductName", user.get(i).getProductName());
                values.put("Quantity", user.get(i).getQuantity());
                values.put("QuotationHeaderId", user.get(i).getQuotationHeaderId());
                values.put("QuotationId", user.get(i).getQuotationId());
                values.put("QuotationTransId", user.get(i).getQuotationTransId());
                values.put("SellingPrice", user.get(i).getSellingPrice());
                values.put("SortOrder", user.get(i).getSortOrder());
                values.put("TotalAmount", user.get(i).getTotalAmount());
                values.put("VATAmount", user.get(i).getVATAmount());
                values.put("VATPercentage", user.get(i).getVATPercentage());

                db.insert("QuotationItems", null, values);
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
    }


    /**
     * Returns the item whose QuotationTransId equals QTransId, or null when nothing matches or the
     * query fails.
     */
    public QuotationItemsClass getQuotationItems(String QTransId) {
        TAG = "getQuotationItems";
        QuotationItemsClass task = null;
        SQLiteDatabase db = null;

        Log.d(MODULE, TAG);

        try {

            String selectQuery = "SELECT  * FROM QuotationItems where QuotationTransId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The key is passed as a bound argument, not joined into the SQL text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{QTransId});

            // Move to first row
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each pass replaces task, so when several rows share the key, the last row
                    // the cursor yields is returned.
                    do {
                        // getColumnIndex gives -1 for a missing column, and getString then throws;
                        // the outer catch logs it and the method returns whatever task held at
                        // that point.
                        String QuotationTransId = cursor.getString(cursor.getColumnIndex("QuotationTransId"));
                        String QuotationId = cursor.getString(cursor.getColumnIndex("QuotationId"));
                        String QuotationHeaderId = cursor.getString(cursor.getColumnIndex("QuotationHeaderId"));

                        String ProductId = cursor.getString(cursor.getColumnIndex("ProductId"));
                        String ItemDescription = cursor.getString(cursor.getColumnIndex("ItemDescription"));
                        String Quantity = cursor.getString(cursor.getColumnIndex("Quantity"));
                        String CostPrice = cursor.getString(cursor.getColumnIndex("CostPrice"));

                        String SellingPrice = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                        String VATPercentage = cursor.getString(cursor.getColumnIndex("VATPercentage"));
                        String VATAmount = cursor.getString(cursor.getColumnIndex("VATAmount"));
                        String TotalAmount = cursor.getString(cursor.getColumnIndex("TotalAmount"));


                        String MarginAmount = cursor.getString(cursor.getColumnIndex("MarginAmount"));
                        String DeletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String SortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
                        String ProductCode = cursor.getString(cursor.getColumnIndex("ProductCode"));

                        String ProductName = cursor.getString(cursor.getColumnIndex("ProductName"));
                        String IsSelected = cursor.getString(cursor.getColumnIndex("IsSelected"));


                        // Arguments follow the constructor's parameter order, which is not the
                        // column order used by the insert methods.
                        task = new QuotationItemsClass(QuotationTransId, QuotationId, QuotationHeaderId,
                                ProductId, ItemDescription, Quantity, CostPrice, SellingPrice, VATPercentage,
                                VATAmount, TotalAmount, MarginAmount, DeletedFlag, SortOrder, ProductCode, ProductName, IsSelected);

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
        return task;
    }


    /**
     * Returns every row, in the order the cursor yields them, as QuotationItemsClass objects.
     */
    public ArrayList<QuotationItemsClass> getQuotationItemsList() {
        TAG = "getQuotationItemsList";
        ArrayList<QuotationItemsClass> quotationManagerList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        Log.d(MODULE, TAG);

        try {

            String selectQuery = "SELECT  * FROM QuotationItems";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            // Move to first row
            if (cursor.getCount() > 0) {

                // The list is created only when at least one row exists, so an empty table, or a
                // failure before this point, returns null rather than an empty list.
                quotationManagerList = new ArrayList<QuotationItemsClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String QuotationTransId = cursor.getString(cursor.getColumnIndex("QuotationTransId"));
                        String QuotationId = cursor.getString(cursor.getColumnIndex("QuotationId"));
                        String QuotationHeaderId = cursor.getString(cursor.getColumnIndex("QuotationHeaderId"));

                        String ProductId = cursor.getString(cursor.getColumnIndex("ProductId"));
                        String ItemDescription = cursor.getString(cursor.getColumnIndex("ItemDescription"));
                        String Quantity = cursor.getString(cursor.getColumnIndex("Quantity"));
                        String CostPrice = cursor.getString(cursor.getColumnIndex("CostPrice"));

                        String SellingPrice = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                        String VATPercentage = cursor.getString(cursor.getColumnIndex("VATPercentage"));
                        String VATAmount = cursor.getString(cursor.getColumnIndex("VATAmount"));
                        String TotalAmount = cursor.getString(cursor.getColumnIndex("TotalAmount"));


                        String MarginAmount = cursor.getString(cursor.getColumnIndex("MarginAmount"));
                        String DeletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String SortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
                        String ProductCode = cursor.getString(cursor.getColumnIndex("ProductCode"));

                        String ProductName = cursor.getString(cursor.getColumnIndex("ProductName"));
                        String IsSelected = cursor.getString(cursor.getColumnIndex("IsSelected"));


                        QuotationItemsClass task = new QuotationItemsClass(QuotationTransId, QuotationId, QuotationHeaderId,
                                ProductId, ItemDescription, Quantity, CostPrice, SellingPrice, VATPercentage,
                                VATAmount, TotalAmount, MarginAmount, DeletedFlag, SortOrder, ProductCode, ProductName, IsSelected);

                        // If a later row throws, the rows already added stay in the list that is
                        // returned.
                        quotationManagerList.add(task);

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
        return quotationManagerList;
    }


    /**
     * Pairs each row's QuotationTransId, as the id, with its ProductName, as the label. It returns
     * null when the table is empty, in the same way as getQuotationItemsList.
     */
    public ArrayList<CommonClass> getQuotationItemsListForSpinner() {
        TAG = "getQuotationItemsListForSpinner";
        ArrayList<CommonClass> taskSList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        Log.d(MODULE, TAG);

        try {

            String selectQuery = "SELECT  * FROM QuotationItems";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            // Move to first row
            if (cursor.getCount() > 0) {

                taskSList = new ArrayList<CommonClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("QuotationTransId"));
                        String jobTTLNm = cursor.getString(cursor.getColumnIndex("ProductName"));
                        CommonClass task = new CommonClass(id, jobTTLNm);
                        taskSList.add(task);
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
        return taskSList;
    }

    /**
     * Returns true only when at least one row has the given QuotationTransId. A query failure also
     * returns false, so a caller cannot tell a missing row from an error.
     */
    public boolean isQuotationItemsAvailable(String QTransId) {
        TAG = "isQuotationItemsAvailable";
        boolean isQuotationItemsAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        Log.d(MODULE, TAG);

        try {

            String selectQuery = "SELECT  * FROM QuotationItems where QuotationTransId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // Every column is selected, but only the row count is used.
            cursor = db.rawQuery(selectQuery, new String[]{QTransId});

            // Move to first row
            if (cursor.getCount() > 0) {
                // Any count above zero counts as available; two rows with the same key give the
                // same result as one.
                isQuotationItemsAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isQuotationItemsAvail;
    }

    /**
     * Runs the SQL text given by the caller exactly as it is and reads the columns UserID and Name
     * from each row, so the query must return both columns. Unlike the other readers, it returns
     * an empty list, never null.
     */
    public ArrayList<CommonClass> getOfflineQuotationManagerListByQuery(String query) {
        TAG = "getOfflineQuotationManagerListByQuery";
        ArrayList<CommonClass> commonList = new ArrayList<>();
        SQLiteDatabase db = null;

        Log.d(MODULE, TAG);

        try {

            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Move to first row
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // This method fills each CommonClass through its no-argument constructor
                        // and setters, while getQuotationItemsListForSpinner uses the two-argument
                        // constructor.
                        CommonClass objcommonClass = new CommonClass();

                        // If the query returns no UserID or no Name column, getColumnIndex gives
                        // -1 and getString throws, which ends the loop; the rows read before that
                        // are still returned.
                        objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
                        objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("Name")));

                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }

            if(cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // This is the only method that also prints the stack trace as well as logging the
            // exception.
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // On an empty result or a caught exception, this is the empty or partially filled list
        // created at the start.
        return commonList;
    }
}
