/*
 * Stores and reads product rows in the SQLite table Products through the DatabaseHelper base
 * class, mapping each ProductsClass to eighteen named columns and back. Writes take three paths: a
 * single insert, a per-row insert of a list, and addProducts_bulk, which builds a ContentValues
 * array and hands it to bulkInsert for an update-or-insert keyed on ProductID inside one
 * transaction. Reads fetch one product by ProductID, all products, or only whether a ProductID
 * exists. Each data method except bulkInsert first writes its own name into the static TAG, which
 * all instances share and which later log lines in that call reuse.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsClass;

import java.util.ArrayList;

public class AppProductsHelper extends DatabaseHelper {

    /**
     * Used as the log tag for every Log call in this class except the one in bulkInsert; the
     * method name travels in the message through TAG.
     */
    public final static String MODULE = "AppProductsHelper";
    /**
     * Static and reassigned on entry to each data method, so the value seen at log time is
     * whichever method set it last; bulkInsert uses it as its log tag and so reports the name set
     * by its caller, such as addProducts_bulk.
     */
    public static String TAG = "";

    public AppProductsHelper(Context context){
        super(context);
    }

    /**
     * Inserts one product as a new row and returns nothing, so a failed write shows only in the
     * log; SQLiteDatabase.insert reports most SQL errors by returning -1 rather than throwing, and
     * that result is ignored here.
     */
    public void addProducts(
            ProductsClass products
    ) {
        TAG = "addProducts";
        Log.d(MODULE,TAG);
        // Starts as null; if getWritableDatabase throws, the finally block's close call throws a
        // NullPointerException that the inner catch logs.
        SQLiteDatabase   db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The order of these puts does not matter, but the key names must match the Products
            // columns, and getProducts and getProductList read the same eighteen names back.
            values.put("ProductID", products.getProductID());
            values.put("ProductCode", products.getProductCode());
            values.put("ProductName", products.getProductName());
            values.put("ProductDescription", products.getProductDescription());
            values.put("ProductCategoryID", products.getProductCategoryID());
            values.put("ProductSubCategoryId", products.getProductSubCategoryId());
            values.put("ManufacturerName", products.getManufacturerName());
            values.put("DiscountPercentage", products.getDiscountPercentage());
            values.put("VATPercentage", products.getVATPercentage());
            values.put("ShippingCode", products.getShippingCode());
            values.put("ShippingCharges", products.getShippingCharges());
            values.put("DeletedFlag", products.getDeletedFlag());
            values.put("CreatedDate", products.getCreatedDate());
            values.put("CreatedBy", products.getCreatedBy());
            values.put("ModifiedDate", products.getModifiedDate());
            values.put("ModifiedBy", products.getModifiedBy());
            values.put("SellingPrice", products.getSellingPrice());
            values.put("CostPrice", products.getCostPrice());
            db    .insert("Products", null, values);
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }finally {
            try {
                // Closing after every call means the next method reopens the database through
                // getWritableDatabase.
                db    .close();
            }catch (Exception ex) {
                Log.e(MODULE,TAG+", Exception Occurs "+ex);
            }
        }
    }

    /**
     * Inserts each element as its own row with no enclosing transaction, so each insert stands
     * alone: if building the third of five rows throws, for example on a null element, the first
     * two rows stay written and the last two are skipped. An empty list opens and closes the
     * database without writing, and a null list throws at size(), which is caught and logged.
     */
    public void addProducts(
            ArrayList<ProductsClass> products
    ){
        TAG = "addProducts";
        Log.d(MODULE,TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

                for (int i = 0; i < products.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("ProductID", products.get(i).getProductID());
                    values.put("ProductCode", products.get(i).getProductCode());
                    values.put("ProductName", products.get(i).getProductName());
                    values.put("ProductDescription", products.get(i).getProductDescription());
                    values.put("ProductCategoryID", products.get(i).getProductCategoryID());
                    values.put("ProductSubCategoryId", products.get(i).getProductSubCategoryId());
                    values.put("ManufacturerName", products.get(i).getManufacturerName());
                    values.put("DiscountPercentage", products.get(i).getDiscountPercentage());
                    values.put("VATPercentage", products.get(i).getVATPercentage());
                    values.put("ShippingCode", products.get(i).getShippingCode());
                    values.put("ShippingCharges", products.get(i).getShippingCharges());
                    values.put("DeletedFlag", products.get(i).getDeletedFlag());
                    values.put("CreatedDate", products.get(i).getCreatedDate());
                    values.put("CreatedBy", products.get(i).getCreatedBy());
                    values.put("ModifiedDate", products.get(i).getModifiedDate());
                    values.put("ModifiedBy", products.get(i).getModifiedBy());
                    values.put("SellingPrice", products.get(i).getSellingPrice());
                    values.put("CostPrice", products.get(i).getCostPrice());
                    // The row id or -1 that insert returns is discarded, so a row rejected by the
                    // table is skipped silently and the loop goes on.
                    db.insert("Products", null, values);
                }
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }finally {
            try {
                db.close();
            }catch (Exception ex) {
                Log.e(MODULE,TAG+", Exception Occurs "+ex);
            }
        }
    }


    /**
     * Builds every row first and then passes the whole array to bulkInsert, so a product whose
     * ProductID is already stored is updated in place rather than added again. The array is sized
     * before the try block, so a null list throws its NullPointerException to the caller instead
     * of being logged.
     */
    public void addProducts_bulk(
            ArrayList<ProductsClass> products
    ){
        TAG = "addProducts_bulk:";
        Log.d(MODULE,TAG);
        // Taken before the rows are built, so the logged time covers both building the array and
        // the database work.
        long stime = System.currentTimeMillis();
        ContentValues[] cv_arr = new ContentValues[products.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < products.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ProductID", products.get(i).getProductID());
                values.put("ProductCode", products.get(i).getProductCode());
                values.put("ProductName", products.get(i).getProductName());
                values.put("ProductDescription", products.get(i).getProductDescription());
                values.put("ProductCategoryID", products.get(i).getProductCategoryID());
                values.put("ProductSubCategoryId", products.get(i).getProductSubCategoryId());
                values.put("ManufacturerName", products.get(i).getManufacturerName());
                values.put("DiscountPercentage", products.get(i).getDiscountPercentage());
                values.put("VATPercentage", products.get(i).getVATPercentage());
                values.put("ShippingCode", products.get(i).getShippingCode());
                values.put("ShippingCharges", products.get(i).getShippingCharges());
                values.put("DeletedFlag", products.get(i).getDeletedFlag());
                values.put("CreatedDate", products.get(i).getCreatedDate());
                values.put("CreatedBy", products.get(i).getCreatedBy());
                values.put("ModifiedDate", products.get(i).getModifiedDate());
                values.put("ModifiedBy", products.get(i).getModifiedBy());
                values.put("SellingPrice", products.get(i).getSellingPrice());
                values.put("CostPrice", products.get(i).getCostPrice());
                // Slot i holds the row for element i; every slot is filled before bulkInsert reads
                // the array.
                cv_arr[i] = values;
            }
            // The returned count of newly inserted rows is not used here; bulkInsert obtains its
            // own handle through getWritableDatabase, and the finally block below closes the
            // database after bulkInsert has ended its transaction.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Appends the elapsed milliseconds to TAG; a start of 1000 and an end of 1250 logs
            // "addProducts_bulk:250".
            Log.d(MODULE,TAG+ptime);
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }finally {
            try {
                db    .close();
            }catch (Exception ex) {
                Log.e(MODULE,TAG+", Exception Occurs "+ex);
            }
        }
    }

    // Updates existing rows by ProductID and inserts the rest, in one transaction
    public int bulkInsert(ContentValues[] values) {
        // Never closed here; the caller is expected to close the database, as addProducts_bulk
        // does in its finally block.
        SQLiteDatabase db_read = this.getWritableDatabase();
        String where_condition = "ProductID=?";
        int rowsAdded = 0;
        // Every update and insert below belongs to this transaction, which commits only if
        // setTransactionSuccessful runs before endTransaction.
        db_read.beginTransaction();
        try {
            for (ContentValues value : values) {
                // The ProductID is read back as text so it can be bound to the placeholder in
                // where_condition.
                String val = value.getAsString("ProductID");
                String args_where_condition[] = new String[]{val};
                // update returns how many rows it changed; 0 means no stored row has this
                // ProductID, and only then is an insert tried. With IDs "5" (stored) and "9"
                // (new), the first value updates one row and is not counted, the second is
                // inserted and rowsAdded becomes 1.
                int i = db_read.update("Products", value, where_condition, args_where_condition);
                // The && short-circuits, so insert runs only after an update that matched nothing;
                // insert returns the new row id or -1, and only a positive id is counted.
                if (i == 0 && db_read.insert("Products", null, value) > 0) {
                    rowsAdded++;
                }
            }
            // Reached only when no SQLException interrupted the loop; endTransaction then commits
            // every change at once.
            db_read.setTransactionSuccessful();
        } catch (SQLException se) {
            Log.w(TAG,se);
        } finally {
            db_read.endTransaction();
        }
        // Counts inserted rows only; rows changed by update are never included.
        return rowsAdded;
    }

    /**
     * Returns the row whose ProductID matches, or null when none matches or anything throws; if
     * several rows match, each pass of the loop replaces productClass, so the last row read wins.
     */
    public ProductsClass getProducts(String product_id){
        TAG = "getProducts";
        Log.d(MODULE,TAG);
        ProductsClass productClass = null;
        try {
            String selectQuery = "SELECT  * FROM Products where ProductID = ?";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);
            SQLiteDatabase db     = this.getWritableDatabase();
            // String.valueOf turns a null product_id into the text "null", so the query then looks
            // for a ProductID equal to that text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(product_id)});
            // An empty result skips the loop, leaving productClass null.
            if (cursor.getCount()>0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each column is located by name, so the column order of SELECT * does not
                        // matter, and every value is read as a String, with SQLite converting
                        // stored numbers to text.
                        int productId = cursor.getColumnIndex("ProductID");
                        String productId_text = cursor.getString(productId);
                        int productCode = cursor.getColumnIndex("ProductCode");
                        String productCode_text = cursor.getString(productCode);
                        int productName = cursor.getColumnIndex("ProductName");
                        String productName_text = cursor.getString(productName);
                        int productDesc = cursor.getColumnIndex("ProductDescription");
                        String productDesc_text = cursor.getString(productDesc);
                        int productCategoryName = cursor.getColumnIndex("ProductCategoryID");
                        String productCategory_id = cursor.getString(productCategoryName);
                        int productSubCategoryName = cursor.getColumnIndex("ProductSubCategoryId");
                        String productSubCategory_id = cursor.getString(productSubCategoryName);
                        int productManufactureName = cursor.getColumnIndex("ManufacturerName");
                        String productManufature_name = cursor.getString(productManufactureName);
                        int productDiscountPersentage = cursor.getColumnIndex("DiscountPercentage");
                        String productDiscount_persentage = cursor.getString(productDiscountPersentage);
                        int productVatPercentage_name = cursor.getColumnIndex("VATPercentage");
                        String productVat_percentage = cursor.getString(productVatPercentage_name);
                        int productShipping_code = cursor.getColumnIndex("ShippingCode");
                        String productShipping_code_text = cursor.getString(productShipping_code);
                        int productShipping_charges = cursor.getColumnIndex("ShippingCharges");
                        String productShipping_charge = cursor.getString(productShipping_charges);
                        int productDelete_flag = cursor.getColumnIndex("DeletedFlag");
                        String productDeleteFlag = cursor.getString(productDelete_flag);
                        int productCreatedDate = cursor.getColumnIndex("CreatedDate");
                        String productCreated_date = cursor.getString(productCreatedDate);
                        int productCreatedBy_name = cursor.getColumnIndex("CreatedBy");
                        String productCreatedBy = cursor.getString(productCreatedBy_name);
                        int productModifiedDate = cursor.getColumnIndex("ModifiedDate");
                        String productModifiedDate_date = cursor.getString(productModifiedDate);
                        int productModifiedBy = cursor.getColumnIndex("ModifiedBy");
                        String productModified_By = cursor.getString(productModifiedBy);
                        int productSellingPrice = cursor.getColumnIndex("SellingPrice");
                        String productSellingPrice_text = cursor.getString(productSellingPrice);
                        int productCostPrice = cursor.getColumnIndex("CostPrice");
                        String productCostPrice_text = cursor.getString(productCostPrice);
                        // Arguments are positional, so their order must match the ProductsClass
                        // constructor's parameter order exactly; swapping two would silently store
                        // values in the wrong fields.
                        productClass = new ProductsClass(
                                productId_text,
                                productCode_text,
                                productName_text,
                                productDesc_text,
                                productCategory_id,
                                productSubCategory_id,
                                productManufature_name,
                                productDiscount_persentage,
                                productVat_percentage,
                                productShipping_code_text,
                                productShipping_charge,
                                productDeleteFlag,
                                productCreated_date,
                                productCreatedBy,
                                productModifiedDate_date,
                                productModified_By,
                                productSellingPrice_text,
                                productCostPrice_text
                        );

                    } while (cursor.moveToNext());
                }

            }
            if (cursor != null) {
                cursor.close();
            }
            // Nested try so that a failing close is logged while productClass, already built, is
            // still returned.
            try {
                db.close();
            }catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }
        return productClass;
    }

    /**
     * Returns null, not an empty list, when the table is empty or an exception occurs before the
     * list is created; an exception partway through the loop returns the list holding only the
     * rows read so far.
     */
    public ArrayList<ProductsClass> getProductList(){
        TAG = "getProductList";
        Log.d(MODULE,TAG);
        ArrayList<ProductsClass> productClassLst = null;
        SQLiteDatabase db     = null;
        try {
            String selectQuery = "SELECT  * FROM Products";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);
            db     = this.getWritableDatabase();
            // No selection arguments are passed because this query has no placeholders.
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount()>0) {
                // Created only once at least one row exists, which is what makes an empty table
                // return null.
                productClassLst = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        int productId = cursor.getColumnIndex("ProductID");
                        String productId_text = cursor.getString(productId);
                        int productCode = cursor.getColumnIndex("ProductCode");
                        String productCode_text = cursor.getString(productCode);
                        int productName = cursor.getColumnIndex("ProductName");
                        String productName_text = cursor.getString(productName);
                        int productDesc = cursor.getColumnIndex("ProductDescription");
                        String productDesc_text = cursor.getString(productDesc);
                        int productCategoryName = cursor.getColumnIndex("ProductCategoryID");
                        String productCategory_id = cursor.getString(productCategoryName);
                        int productSubCategoryName = cursor.getColumnIndex("ProductSubCategoryId");
                        String productSubCategory_id = cursor.getString(productSubCategoryName);
                        int productManufactureName = cursor.getColumnIndex("ManufacturerName");
                        String productManufature_name = cursor.getString(productManufactureName);
                        int productDiscountPersentage = cursor.getColumnIndex("DiscountPercentage");
                        String productDiscount_persentage = cursor.getString(productDiscountPersentage);
                        int productVatPercentage_name = cursor.getColumnIndex("VATPercentage");
                        String productVat_percentage = cursor.getString(productVatPercentage_name);
                        int productShipping_code = cursor.getColumnIndex("ShippingCode");
                        String productShipping_code_text = cursor.getString(productShipping_code);
                        int productShipping_charges = cursor.getColumnIndex("ShippingCharges");
                        String productShipping_charge = cursor.getString(productShipping_charges);
                        int productDelete_flag = cursor.getColumnIndex("DeletedFlag");
                        String productDeleteFlag = cursor.getString(productDelete_flag);
                        int productCreatedDate = cursor.getColumnIndex("CreatedDate");
                        String productCreated_date = cursor.getString(productCreatedDate);
                        int productCreatedBy_name = cursor.getColumnIndex("CreatedBy");
                        String productCreatedBy = cursor.getString(productCreatedBy_name);
                        int productModifiedDate = cursor.getColumnIndex("ModifiedDate");
                        String productModifiedDate_date = cursor.getString(productModifiedDate);
                        int productModifiedBy = cursor.getColumnIndex("ModifiedBy");
                        String productModified_By = cursor.getString(productModifiedBy);
                        int productSellingPrice = cursor.getColumnIndex("SellingPrice");
                        String productSellingPrice_text = cursor.getString(productSellingPrice);
                        int productCostPrice = cursor.getColumnIndex("CostPrice");
                        String productCostPrice_text = cursor.getString(productCostPrice);
                        ProductsClass productClass = new ProductsClass(
                                productId_text,
                                productCode_text,
                                productName_text,
                                productDesc_text,
                                productCategory_id,
                                productSubCategory_id,
                                productManufature_name,
                                productDiscount_persentage,
                                productVat_percentage,
                                productShipping_code_text,
                                productShipping_charge,
                                productDeleteFlag,
                                productCreated_date,
                                productCreatedBy,
                                productModifiedDate_date,
                                productModified_By,
                                productSellingPrice_text,
                                productCostPrice_text
                        );
                        // One object per row, in the order the cursor returns them; the query has
                        // no ORDER BY, so that order is whatever SQLite yields.
                        productClassLst.add(productClass);
                    } while (cursor.moveToNext());
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }finally {
            try {
                // If opening the database failed, db is still null here and the resulting
                // NullPointerException is caught and logged by the inner catch.
                db    .close();
            }catch (Exception ex) {
                Log.e(MODULE,TAG+", Exception Occurs "+ex);
            }
        }
        return productClassLst;
    }

    /**
     * Returns true only when at least one row has this ProductID; no match and a thrown exception
     * both give false, so the result cannot tell a failure from a missing product.
     */
    public boolean isProductsAvailable(String productId){
        TAG = "isProductsAvailable";
        Log.d(MODULE,TAG);
        SQLiteDatabase  db  = null;
        // Declared outside the try so the finally block can close the cursor even when the query
        // or count throws.
        Cursor cursor = null;
        boolean isAvail= false;
        try {
            // Selects all columns although only the row count is used.
            String selectQuery = "SELECT  * FROM Products where ProductID = ?";
            Log.v(MODULE,TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            // As in getProducts, a null productId is sent as the text "null".
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
            if (cursor!=null){
                if(cursor.getCount()>0){
                    isAvail = true;
                }
            }
        }catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db    .close();
            }catch (Exception ex) {
                Log.e(MODULE,TAG+", Exception Occurs "+ex);
            }
        }
        return isAvail;
    }

}
