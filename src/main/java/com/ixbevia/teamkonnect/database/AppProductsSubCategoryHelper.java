/*
 * Stores and reads product subcategory rows in the ProductSubCategory SQLite table, each holding
 * an id, a name, a parent category id and a deleted flag. Writes use either plain per-row inserts
 * or addProductSubCategory_bulk. That method builds one ContentValues per item and passes the
 * array to bulkInsert, which updates or inserts each row inside one transaction. Reads rebuild
 * ProductsSubCategoryClass objects column by column from a cursor. Each public method sets the
 * shared static TAG before logging and logs exceptions instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;

import java.util.ArrayList;

public class AppProductsSubCategoryHelper extends DatabaseHelper {

    public static final String MODULE = "AppProductsSubCategoryHelper";

    /**
     * Shared by every instance and overwritten at the start of each method, so it holds the name
     * of the most recently started call.
     */
    public static String TAG = "";

    public AppProductsSubCategoryHelper(Context context) {
        super(context);
    }

    //Add New Products SubCategory
    public void addProductsSubCategory(ProductsSubCategoryClass productSubCategory) {
        SQLiteDatabase db = null;
        TAG = "addProductsSubCategory";
        Log.d(MODULE, TAG);
        try {
            // Any exception from opening the database or building the values is logged and
            // swallowed, so the caller gets no signal whether the row was written.
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ProductSubCategoryId", productSubCategory.getProductSubCategoryId());
            values.put("ProductSubCategoryName", productSubCategory.getProductSubCategoryName());
            values.put("ProductCategoryId", productSubCategory.getProductCategoryId());
            values.put("DeletedFlag", productSubCategory.getDeletedFlag());
            // Inserting Row
            db.insert("ProductSubCategory", null, values);


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here and the resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    //Add ProductSubCategory as a group without BulkInsert method
    public void addProductSubCategory(ArrayList<ProductsSubCategoryClass> productSubCategory) {
        SQLiteDatabase db = null;
        TAG = "addProductSubCategory";
        Log.d(MODULE, TAG);
        try {
            db = this.getWritableDatabase();

            // Each item is inserted on its own with no enclosing transaction. A failure partway
            // leaves earlier rows written, and a row the table rejects makes insert return -1
            // without stopping the loop.
            for (int i = 0; i < productSubCategory.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ProductSubCategoryId", productSubCategory.get(i).getProductSubCategoryId());
                values.put("ProductSubCategoryName", productSubCategory.get(i).getProductSubCategoryName());
                values.put("ProductCategoryId", productSubCategory.get(i).getProductCategoryId());
                values.put("DeletedFlag", productSubCategory.get(i).getDeletedFlag());
                // Inserting Row
                db.insert("ProductSubCategory", null, values);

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

    //Add ProductSubCategory as a group with BulkInsert method
    public void addProductSubCategory_bulk(ArrayList<ProductsSubCategoryClass> productSubCategory) {
        SQLiteDatabase db = null;
        TAG = "addProductSubCategory_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // The array is sized to the list before the database is opened. An empty list gives an
        // empty array, and bulkInsert then commits an empty transaction.
        ContentValues[] cv_arr = new ContentValues[productSubCategory.size()];
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < productSubCategory.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ProductSubCategoryId", productSubCategory.get(i).getProductSubCategoryId());
                values.put("ProductSubCategoryName", productSubCategory.get(i).getProductSubCategoryName());
                values.put("ProductCategoryId", productSubCategory.get(i).getProductCategoryId());
                values.put("DeletedFlag", productSubCategory.get(i).getDeletedFlag());

                cv_arr[i] = values;

            }
            // bulkInsert fetches its own writable handle and leaves closing to this method's
            // finally block. Its count of newly inserted rows is not used here.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Elapsed milliseconds are appended directly to TAG; a start of 1000 and an end of
            // 1250 logs "addProductSubCategory_bulk:250".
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

    //ProductSubCategory update, inserting rows that do not exist yet
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on ProductSubCategoryId alone, so that column decides whether an entry
        // updates an existing row or is inserted as a new one.
        String selection = "ProductSubCategoryId=?";
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[]{cv.getAsString("ProductSubCategoryId")};
                // The update runs first and overwrites every column in cv on the matching row. For
                // example, id "7" already present returns 1 and skips the insert, while id "8"
                // absent returns 0 and falls through to insert.
                final int rowsUpdated = db.update("ProductSubCategory", cv, selection, selectionArgs);
                if (rowsUpdated == 0) {
                    long _id = db.insert("ProductSubCategory", null, cv);
                    // insert returns -1 on failure, so a rejected row is not counted and does not
                    // abort the transaction. The returned total therefore counts new rows only,
                    // never updated ones.
                    if (_id > 0) rowsAdded++;
                }
            }
            // Reached only when every entry was processed without an SQLException. Otherwise
            // endTransaction rolls back all updates and inserts from this call, and rowsAdded is
            // reset to 0 to match.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            rowsAdded = 0;
            // TAG here still holds the calling method's name, such as
            // "addProductSubCategory_bulk:", because this method never sets it.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    //Single product subcategory
    public ProductsSubCategoryClass getProductSubCategory(String productSubCategory_id) {
        ProductsSubCategoryClass productSubCategoryClass = null;
        TAG = "getProducts";
        Log.d(MODULE, TAG);
        try {
            // The id is bound as a parameter. A null id becomes the text "null" through
            // String.valueOf and matches only a row whose id is that text.
            String selectQuery = "SELECT  * FROM ProductSubCategory where ProductSubCategoryId = ?";
            Log.v(MODULE, TAG + " " + "selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productSubCategory_id)});
            // The loop walks every matching row, so if several share an id, the last one read is
            // returned. No match leaves the result null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String productSubCategoryId = cursor.getString(cursor.getColumnIndex("ProductSubCategoryId"));
                        String productSubCategoryName = cursor.getString(cursor.getColumnIndex("ProductSubCategoryName"));
                        String productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        String productSubCategoryDeleteFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        productSubCategoryClass = new ProductsSubCategoryClass(productSubCategoryId, productSubCategoryName, productCategoryId, productSubCategoryDeleteFlag);
                    } while (cursor.moveToNext());
                }
            }

            // Cursor and database are closed only on this normal path. An exception thrown earlier
            // skips straight to the outer catch.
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
        return productSubCategoryClass;
    }

    //Get All Products SubCategory
    public ArrayList<ProductsSubCategoryClass> getProductSubCategoryList() {
        // The list stays null, not empty, when the table has no rows or an exception occurs, so
        // callers must check for null.
        ArrayList<ProductsSubCategoryClass> productSubCategoryLst = null;
        SQLiteDatabase db = null;
        TAG = "getProductSubCategoryList";
        Log.d(MODULE, TAG);
        try {
            String selectQuery = "SELECT  * FROM ProductSubCategory";
            Log.v(MODULE, TAG + " " + "selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // An ArrayList is created only once at least one row exists, which is why an empty
            // table yields null.
            if (cursor.getCount() > 0) {
                productSubCategoryLst = new ArrayList<ProductsSubCategoryClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String productSubCategoryId = cursor.getString(cursor.getColumnIndex("ProductSubCategoryId"));
                        String productSubCategoryName = cursor.getString(cursor.getColumnIndex("ProductSubCategoryName"));
                        String productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        String productSubCategoryDeleteFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        ProductsSubCategoryClass productSubCategoryClass = new ProductsSubCategoryClass(productSubCategoryId, productSubCategoryName, productCategoryId, productSubCategoryDeleteFlag);
                        productSubCategoryLst.add(productSubCategoryClass);
                    } while (cursor.moveToNext());
                }
            }

            // The cursor is closed inside the try, while the database is closed in finally even
            // when reading fails.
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
        return productSubCategoryLst;
    }

    //ProductSubCategory avaliablity check
    public boolean isProductSubCategoryAvailable(String productSubCategoryId) {
        SQLiteDatabase db = null;
        TAG = "isProductCategoryAvailable";
        Log.d(MODULE, TAG);
        Cursor cursor = null;
        boolean isAvail = false;
        try {
            String selectQuery = "SELECT  * FROM ProductSubCategory where ProductSubCategoryId = ?";
            Log.v(MODULE, TAG + " " + "selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productSubCategoryId)});
            // Only the row count is used. Any matching row gives true, and an exception leaves
            // isAvail false, the same answer as a missing id.
            int count = cursor.getCount();
            if (count > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is declared outside the try so finally can close it even when rawQuery
            // succeeded but a later step threw.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return isAvail;
    }
}
