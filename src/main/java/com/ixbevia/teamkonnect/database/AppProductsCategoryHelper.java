/*
 * Stores and reads product category rows (id, name and deleted flag) in the ProductCategory table,
 * using the database connection inherited from DatabaseHelper. Writes come in three forms: a
 * single insert, a plain insert for each list item, and a bulk path that builds ContentValues and
 * hands them to bulkInsert, which updates by ProductCategoryId and inserts only when no row
 * matched, all inside one transaction. Reads return one category, the whole table, or a presence
 * check. Methods other than bulkInsert log exceptions rather than rethrowing them, and close the
 * database after use.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;

import java.util.ArrayList;

public class AppProductsCategoryHelper extends DatabaseHelper {
    /**
     * Shared by every instance and overwritten when most methods start, so it names the method
     * entered most recently; bulkInsert also uses it as the log tag for its warnings.
     */
    public static String TAG = "";
    public static final String MODULE = "AppProdCategoryHelper";

    public AppProductsCategoryHelper(Context context) {
        super(context);
    }

    /**
     * The row id returned by insert is discarded, so the caller gets no sign of whether the row
     * was written.
     */
    public void addProductsCategory(ProductsCategoryClass productsCategory) {
        TAG = "addProducts";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ProductCategoryId", productsCategory.getProductCategoryId());
            values.put("ProductCategoryName", productsCategory.getProductCategoryName());
            values.put("DeletedFlag", productsCategory.getDeletedFlag());
            db.insert("ProductCategory", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null and this close throws a
                // NullPointerException, which the inner catch only logs.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * There is no transaction, so each insert stands alone; an exception such as a null element
     * ends the loop and leaves earlier rows in place.
     */
    public void addProductsCategory(ArrayList<ProductsCategoryClass> productsCategory) {
        TAG = "addProductsCategory";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < productsCategory.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ProductCategoryId", productsCategory.get(i).getProductCategoryId());
                values.put("ProductCategoryName", productsCategory.get(i).getProductCategoryName());
                values.put("DeletedFlag", productsCategory.get(i).getDeletedFlag());
                db.insert("ProductCategory", null, values);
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
     * Unlike the plain list insert, this path goes through bulkInsert, so an existing id is
     * updated instead of getting a second insert.
     */
    public void addProductsCategory_bulk(ArrayList<ProductsCategoryClass> productsCategory) {
        TAG = "addProductsCategory_bulk:";
        Log.d(MODULE, TAG);
        long stime, etime, ptime;
        stime = System.currentTimeMillis();
        // The array is sized outside the try, so a null list throws straight to the caller instead
        // of being logged.
        ContentValues[] cv_arr = new ContentValues[productsCategory.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values;
            for (int i = 0; i < productsCategory.size(); i++) {
                values = new ContentValues();
                values.put("ProductCategoryId", productsCategory.get(i).getProductCategoryId());
                values.put("ProductCategoryName", productsCategory.get(i).getProductCategoryName());
                values.put("DeletedFlag", productsCategory.get(i).getDeletedFlag());
                cv_arr[i] = values;
            }
            // The count that bulkInsert returns is ignored here; only the elapsed time is logged.
            this.bulkInsert(cv_arr);
            etime = System.currentTimeMillis();
            ptime = etime - stime;
            // Elapsed milliseconds are appended straight to the tag, e.g. stime 1000 and etime
            // 1250 logs "addProductsCategory_bulk:250".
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

    /**
     * Upserts each entry by ProductCategoryId and returns how many new rows were inserted; updated
     * rows are not counted. For example, three entries of which one id already exists give one
     * update and two inserts, returning 2. The database is left open for the caller to close.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "ProductCategoryId=?";
        int rowsAdded = 0;
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                String[] selectionArgs = new String[1];
                // The id is read back as a string because update takes its selection arguments as
                // strings.
                selectionArgs[0] = cv.getAsString("ProductCategoryId");
                int affected = db.update("ProductCategory", cv, where, selectionArgs);

                if (affected == 0) {
                    // No existing row was updated, so insert a new one
                    long opsId = db.insert("ProductCategory", null, cv);
                    // insert returns -1 on failure, so only a positive row id counts as added.
                    if (opsId > 0) {
                        rowsAdded++;
                    }
                }
            }
            // Without this call, endTransaction rolls back every update and insert made in the
            // loop.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The transaction is rolled back in this case, so nothing counted so far stays written
            // and the count is reset to match.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return rowsAdded;
    }

    /**
     * Returns the category with the given id, or null when no row matches or an exception is
     * logged. If several rows share the id, the loop overwrites the result each time, so the last
     * row wins.
     */
    public ProductsCategoryClass getProductCategory(String productCategory_id) {
        TAG = "getProducts";
        Log.d(MODULE, TAG);
        ProductsCategoryClass productCategoryClass = null;
        try {
            String selectQuery = "SELECT  * FROM ProductCategory where ProductCategoryId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            String productCategoryId = null;
            String productCategoryName = null;
            String productCategoryDeleteFlag = null;

            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", so a null argument searches for
            // that literal value and does not throw.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productCategory_id)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    do {
                        productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        productCategoryName = cursor.getString(cursor.getColumnIndex("ProductCategoryName"));
                        productCategoryDeleteFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        productCategoryClass = new ProductsCategoryClass(productCategoryId, productCategoryName, productCategoryDeleteFlag);
                    } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return productCategoryClass;
    }

    /**
     * Returns every row, including those whose DeletedFlag marks them deleted. The list is only
     * created when the cursor has rows, so an empty table or an exception yields null, not an
     * empty list.
     */
    public ArrayList<ProductsCategoryClass> getProductCategoryList() {
        TAG = "getProductCategoryList";
        Log.d(MODULE, TAG);
        ArrayList<ProductsCategoryClass> productCategoryLst = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM ProductCategory";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            String productCategoryId = null;
            String productCategoryName = null;
            String productCategoryDeleteFlag = null;
            ProductsCategoryClass productCategoryClass = null;

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                productCategoryLst = new ArrayList<>();
                if (cursor.moveToFirst())
                    do {
                        productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        productCategoryName = cursor.getString(cursor.getColumnIndex("ProductCategoryName"));
                        productCategoryDeleteFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        productCategoryClass = new ProductsCategoryClass(productCategoryId, productCategoryName, productCategoryDeleteFlag);
                        productCategoryLst.add(productCategoryClass);
                    } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return productCategoryLst;

    }

    /**
     * True only when at least one row has the given id; an exception during the query also yields
     * false.
     */
    public boolean isProductCategoryAvailable(String productCategoryId) {
        TAG = "isProductCategoryAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM ProductCategory where ProductCategoryId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productCategoryId)});
            if (cursor.getCount() > 0)
                isAvail = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing in finally releases the cursor and database even when rawQuery throws.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return isAvail;

    }
}
