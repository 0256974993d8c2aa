/*
 * Keeps CompanyCallInterest rows in the local SQLite database and reads product lists joined with
 * them. Writes either insert one row or upsert many by InterestID inside a single transaction.
 * Reads turn cursors into CompanyCallInterest, ItemInterest or CommonClass spinner items. Sync
 * uses three methods in turn: rows with IsUpdated '1' are read, sent, then reset through
 * updateSynchedData, and deleteCompanyCallInterests soft-deletes rows and sets that flag again.
 * Every method catches and logs its own errors and returns a default instead: false, an empty or
 * partial list, 0 or -1. Each one except bulkInsert closes the database handle it opened.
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
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.util.ArrayList;

/**
 * Description: AppCompanyCallInterest serves as Data Access Layer for CompanyCallInterest table
 */
public class AppCompanyCallInterest extends DatabaseHelper
{
	/**
	 * Used as the log tag by every method except bulkInsert.
	 */
	public static final String MODULE = "AppCompanyCallInterest";
	/**
	 * Static and mutable, so all instances and threads share it. Most methods overwrite it with
	 * their own label before logging, but updateSynchedData never sets it. Its error logs
	 * therefore carry whichever label was set last.
	 */
	public static String TAG = "";

	public AppCompanyCallInterest(Context context)
	{
		super(context);
	}

	/**
	 * adds the CompanyCallInterest details into CompanyCallInterest table in bulk
	 *
	 * @param objList List of CompanyCallInterest with details
	 */
	public void addCompanyCallInterest_bulk(ArrayList<CompanyCallInterest> objList)
	{

		// objList is read before the try block, so a null list throws NullPointerException to the
		// caller instead of being logged.
		TAG = "addCompanyCallInterest_bulk:";
		Log.d(MODULE, TAG);
		// Start time for the elapsed-milliseconds figure logged once bulkInsert returns.
		long stime = System.currentTimeMillis();
		ContentValues cv_arr[];
		cv_arr = new ContentValues[objList.size()];

		SQLiteDatabase db = null;
		try
		{
			db = this.getWritableDatabase();
			for (int i = 0; i < objList.size(); i++)
			{
				ContentValues values = new ContentValues();

				// Unlike the single-row addCompanyCallInterest, this path also writes Qty.
				values.put("InterestID", objList.get(i).getInterestID());
				values.put("CompanyCallID", objList.get(i).getCompanyCallID());
				values.put("ProductID", objList.get(i).getProductID());
				values.put("InterestValue", objList.get(i).getInterestValue());
				values.put("CreatedOn", objList.get(i).getCreatedOn());
				values.put("CreatedBy", objList.get(i).getCreatedBy());
				values.put("ModifiedOn", objList.get(i).getModifiedOn());
				values.put("ModifiedBy", objList.get(i).getModifiedBy());
				values.put("IsDeleted", objList.get(i).getIsDeleted());
				values.put("IsUpdated", objList.get(i).getIsUpdated());
				values.put("Qty", objList.get(i).getQty());

				cv_arr[i] = values;

			}
			// Each row is upserted by InterestID. The count bulkInsert returns is not used here.
			bulkInsert(cv_arr);

			long etime = System.currentTimeMillis();

			long ptime = etime - stime;
			Log.d(MODULE, TAG + ptime);
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				// If getWritableDatabase threw, db is still null here, and the resulting
				// NullPointerException is caught and logged by the inner catch.
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Upserts each ContentValues inside one transaction: it first updates the row whose InterestID
	 * matches, and inserts only when no row was updated. The return value counts inserts only, not
	 * updates. For example, three values where two IDs already exist give two updates and one
	 * insert, so the method returns 1. Only SQLException is caught. Any other exception escapes
	 * after endTransaction rolls the batch back.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();         // gets instance of the database

		int rowsAdded = 0;
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// COLLATE NOCASE makes the ID match ignore letter case, so an existing row with
				// "ab" is overwritten by incoming "AB" instead of a second row being inserted.
				String whereClause = "InterestID" + "=? COLLATE NOCASE";
				String[] whereArgs = new String[]{
						cv.getAsString("InterestID")
				};

				// The update writes every column in cv, InterestID included, so a matched row
				// takes on the incoming row's letter case.
				int count = db.update(
						"CompanyCallInterest",
						cv,
						whereClause,
						whereArgs
				);

				if (count == 0) {
					// SQLiteDatabase.insert returns the new row id, or -1 on failure without
					// throwing. Only a positive id is counted.
					if (db.insert("CompanyCallInterest", null, cv) > 0) {
						rowsAdded++;
					}
				}
			}
			// Marked successful only after the whole loop finishes. Any earlier exit leaves the
			// transaction unmarked, so endTransaction discards every row in the batch.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// The batch is rolled back, so nothing was added and the count is reset.
			rowsAdded = 0;
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return rowsAdded;
	}

	/**
	 * adds the CompanyCallInterest details into CompanyCallInterest table
	 *
	 * @param obj CompanyCallInterest object with details
	 */
	public void addCompanyCallInterest(CompanyCallInterest obj)
	{

		TAG = "appCompanyCallInterest";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try
		{
			// Plain insert with no existence check, and the result of insert is not checked, so a
			// failed insert leaves no trace. Qty is not put, unlike the bulk path.
			db = this.getWritableDatabase();
			// Inserting Row
			ContentValues values = new ContentValues();
			values.put("InterestID", obj.getInterestID());
			values.put("CompanyCallID", obj.getCompanyCallID());
			values.put("ProductID", obj.getProductID());
			values.put("InterestValue", obj.getInterestValue());
			values.put("CreatedOn", obj.getCreatedOn());
			values.put("CreatedBy", obj.getCreatedBy());
			values.put("ModifiedOn", obj.getModifiedOn());
			values.put("ModifiedBy", obj.getModifiedBy());
			values.put("IsDeleted", obj.getIsDeleted());
			values.put("IsUpdated", obj.getIsUpdated());
			db.insert("CompanyCallInterest", null, values);
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * check the given interest is available in CompanyCallInterest Table
	 *
	 * @param _Id String - Interest ID
	 * @return boolean
	 */
	public boolean isCompanyCallInterestAvailable(String _Id)
	{

		TAG = "isCompanyCallInterestAvailable";
		Log.d(MODULE, TAG);
		boolean isAvail = false;
		SQLiteDatabase db = null;
		try
		{
			// The ID is matched exactly, without the NOCASE collation that bulkInsert uses.
			String selectQuery = "SELECT  * FROM " + "CompanyCallInterest" + " where InterestID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// String.valueOf turns a null _Id into the text "null", which is then bound as the
			// search value.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});

			// Any matching row counts. The method returns false when nothing matches or the query
			// fails.
			if (cursor.getCount() > 0)
			{
				isAvail = true;
			}
			cursor.close();

		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return isAvail;
	}

	/**
	 * Gets the CompanyCallInterest details into list
	 */
	public ArrayList<CompanyCallInterest> getCompanyCallInterestListByQuery(String selectQuery)
	{
		TAG = "getCompanyCallInterestListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<CompanyCallInterest> objList = new ArrayList<CompanyCallInterest>();

		SQLiteDatabase db = null;
		try
		{
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The caller supplies the whole SQL with no bind arguments. Its result must include
			// every column read below, because getColumnIndex gives -1 for a missing column and
			// getString then throws. In that case the caller gets only the rows built before the
			// failure. Qty is not read here.
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						CompanyCallInterest objCls = new CompanyCallInterest();
						objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
						objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						objCls.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
						objCls.setInterestValue(cursor.getString(cursor.getColumnIndex("InterestValue")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						objList.add(objCls);
					}
					while (cursor.moveToNext());
				}
			}

			if (cursor != null)
				cursor.close();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return objList;
	}


	/**
	 * Gets the CompanyCallInterest details into list
	 */
	public ArrayList<CommonClass> getSpinnerListByQuery(String selectQuery)
	{
		TAG = "getSpinnerListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> objList = new ArrayList<CommonClass>();
		// Index 0 is always a prompt entry with an empty id, so a query with no rows still returns
		// a one-item list.
		objList.add(new CommonClass("", "Select Stage"));
		SQLiteDatabase db = null;
		try
		{
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						// The query must select InterestID and InterestValue, which become the
						// item's id and label.
						String id = cursor.getString(cursor.getColumnIndex("InterestID"));
						String name = cursor.getString(cursor.getColumnIndex("InterestValue"));
						objList.add(new CommonClass(id, name));
					}
					while (cursor.moveToNext());
				}
			}

			if (cursor != null)
				cursor.close();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return objList;
	}


	/**
	 * Gets the Updated CompanyCallInterest details into list
	 */
	public ArrayList<CompanyCallInterest> getUpdatedCompanyCallInterestList()
	{
		TAG = "getUpdatedCompanyCallInterest";
		Log.d(MODULE, TAG);
		ArrayList<CompanyCallInterest> objList = new ArrayList<CompanyCallInterest>();

		SQLiteDatabase db = null;
		try
		{
			// Each timestamp is read as 13 characters starting at character 6, divided by 1000 and
			// formatted by SQLite's datetime as UTC seconds. For example, if characters 6 to 18
			// are 1700000000000, datetime receives 1700000000. A null or empty value gives an
			// empty string instead.
			String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN ''"
					+ " ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate,"
					+ " (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN ''"
					+ " ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate"
					+ " FROM " + "CompanyCallInterest" + " WHERE IsUpdated =  '1'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						CompanyCallInterest objCls = new CompanyCallInterest();
						objCls.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
						objCls.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						objCls.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
						objCls.setInterestValue(cursor.getString(cursor.getColumnIndex("InterestValue")));
						// The formatted CreatedOn_FineDate, not the stored text, goes into
						// CreatedOn. The same applies to ModifiedOn below.
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						objCls.setQty(cursor.getString(cursor.getColumnIndex("Qty")));
						objList.add(objCls);
					}
					while (cursor.moveToNext());
				}
			}

			if (cursor != null)
				cursor.close();

		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return objList;
	}


    /**
     * Returns every product whose DeletedFlag is '0', most recently modified first. Value starts
     * as SellingPrice and nothing is selected.
     */
    public ArrayList<ItemInterest> getProductsList()
    {
        TAG = "getProductsList";
        Log.d(MODULE, TAG);
        ArrayList<ItemInterest> objList = new ArrayList<ItemInterest>();

        SQLiteDatabase db = null;
        try
        {
            // Value is an alias for SellingPrice, so Value and SellingPrice read the same column
            // data.
            String selectQuery = "SELECT P.*, P.SellingPrice AS Value FROM " + "Products" + " AS P"
                    + " WHERE P.DeletedFlag = '0'"
                    + " ORDER BY P.ModifiedDate DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        ItemInterest objCls = new ItemInterest();
                        objCls.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                        objCls.setProductCode(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        objCls.setProductName(cursor.getString(cursor.getColumnIndex("ProductName")));
                        objCls.setProductDesc(cursor.getString(cursor.getColumnIndex("ProductDescription")));
                        objCls.setCostPrice(cursor.getString(cursor.getColumnIndex("CostPrice")));
                        objCls.setSellingPrice(cursor.getString(cursor.getColumnIndex("SellingPrice")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setSelect(false);
                        objList.add(objCls);
                    }
                    while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

    /**
     * Builds the same product list as the no-argument overload, but fills in each product's
     * interest for one company call. The method sets Value, Qty and whether the product is
     * selected.
     */
    public ArrayList<ItemInterest> getProductsList(String compCallId)
    {
        TAG = "getProductsList";
        Log.d(MODULE, TAG);
        ArrayList<ItemInterest> objList = new ArrayList<ItemInterest>();

        SQLiteDatabase db = null;
        try
        {
            // The interest filters sit in ON, not WHERE, so a product with no live interest for
            // this call still appears, with null interest columns. Example with SellingPrice 100:
            // with no interest row, Value is 100, IsSelect is '0' and Qty is null. With
            // InterestValue '250', Value is 250 and IsSelect is '1'. With InterestValue '0', Value
            // falls back to 100 but IsSelect is still '1'. A product repeats once for each
            // matching interest row.
            String selectQuery = "SELECT"
                    + " P.*, (CASE WHEN IFNULL(I.InterestValue, '0') = '0' THEN P.SellingPrice ELSE I.InterestValue END) AS Value,"
                    + " (CASE WHEN IFNULL(I.InterestValue, '') = '' THEN '0' ELSE '1' END) AS IsSelect, (I.Qty)"
                    + " FROM " + "Products" + " AS P"
                    + " LEFT JOIN " + "CompanyCallInterest" + " AS I"
                    + " ON P.ProductID = I.ProductID AND I.IsDeleted = '0' AND I.CompanyCallID=?"
                    + " WHERE P.DeletedFlag = '0'"
                    + " ORDER BY P.ModifiedDate DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(compCallId)});

            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        ItemInterest objCls = new ItemInterest();
                        objCls.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                        objCls.setProductCode(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        objCls.setProductName(cursor.getString(cursor.getColumnIndex("ProductName")));
                        objCls.setProductDesc(cursor.getString(cursor.getColumnIndex("ProductDescription")));
                        objCls.setCostPrice(cursor.getString(cursor.getColumnIndex("CostPrice")));
                        objCls.setSellingPrice(cursor.getString(cursor.getColumnIndex("SellingPrice")));
                        objCls.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        objCls.setQtyValue(cursor.getString(cursor.getColumnIndex("Qty")));
                        // The CASE always yields '0' or '1', so this getString never returns null.
                        objCls.setSelect(!cursor.getString(cursor.getColumnIndex("IsSelect")).equals("0"));
                        objList.add(objCls);
                    }
                    while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return objList;
    }

	/**
	 * Clears the IsUpdated flag of the given CompanyCallInterest records after successful synchronization
	 *
	 * @param synchedList List of CompanyCallInterest with details
	 */
	public void updateSynchedData(ArrayList<CompanyCallInterest> synchedList)
	{
		// Opened outside the try, so a failure to open the database reaches the caller. Each reset
		// runs as its own update with no transaction. An exception partway through leaves the
		// remaining rows still flagged.
		SQLiteDatabase db = this.getWritableDatabase();
		String updateCompanyCallID = "";
		try
		{
			for (CompanyCallInterest data : synchedList)
			{
				ContentValues values = new ContentValues();
				// Resetting IsUpdated to '0' keeps the row out of the next
				// getUpdatedCompanyCallInterestList result.
				values.put("IsUpdated", "0");
				updateCompanyCallID = data.getInterestID();
				// The WHERE binds InterestID to the value taken from getInterestID.
				db.update("CompanyCallInterest", values, "InterestID = ?", new String[]{String.valueOf(updateCompanyCallID)});
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}


	/**
	 * Marks the CompanyCallInterests of the given company call as deleted
	 *
	 * @param _Id String with CompanyCallID
	 */
	public long deleteCompanyCallInterests(String _Id)
	{
		TAG = "deleteCompanyCallInterests";
		Log.d(MODULE, TAG);
		long rowId = -1;
		try
		{
			// Only the database opening and the update are inside this try, and close is called
			// only when both succeed.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ModifiedOn", AppUtils.GetDateTime_Sqlite());
			values.put("ModifiedBy", AppUtils.G_USERID);
			// This is a soft delete. The rows stay in the table, and setting IsUpdated to '1'
			// queues them for the next sync read.
			values.put("IsDeleted", "1");
			values.put("IsUpdated", "1");

			// The value stored is the number of rows changed, not a row id. The IsDeleted='0'
			// filter means a repeat call changes 0 rows and leaves the earlier ModifiedOn alone.
			rowId = db.update("CompanyCallInterest", values, "CompanyCallID=? AND IsDeleted='0'", new String[]{String.valueOf(_Id)});
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		// The method returns -1 only when an exception occurred, otherwise the changed-row count,
		// which can be 0.
		return rowId;
	}

}
