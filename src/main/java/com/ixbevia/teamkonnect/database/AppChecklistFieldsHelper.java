/*
 * Stores and reads checklist field records in the CheckListFields SQLite table, using the database
 * the parent helper opens. Callers pass ChecklistFields objects; each is flattened into
 * ContentValues with its ids lowercased. It is then written either by plain inserts or, on the
 * bulk path, in one transaction that updates by CheckListFieldID and inserts when nothing matched.
 * The read methods build ChecklistFields back from cursor rows: one by id, the whole table, or a
 * per-task view joined with field types and stored task values. The add and get methods log
 * exceptions instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;

import java.util.ArrayList;

public class AppChecklistFieldsHelper extends DatabaseHelper
{
	/**
	 * Log tag shared by every method of this helper.
	 */
	public static final String MODULE = "AppChecklistFields";
	/**
	 * Static, so one value is shared by all instances; each add and get method overwrites it on
	 * entry, and bulkInsert logs with whatever value the last caller left.
	 */
	public static String TAG = "";
	
	public AppChecklistFieldsHelper(Context mContext)
	{
		super(mContext);
	}

	
	/**
	 * Inserts each record as a new row without a transaction, so every insert commits on its own
	 * and a failure part way leaves the earlier rows written.
	 */
	public void addChecklistFields(ArrayList<ChecklistFields> arr)
	{
		TAG ="addChecklistFields";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try
		{
			db = this.getWritableDatabase();
			for(int i=0;i<arr.size();i++)
			{
				ContentValues values = new ContentValues();
	           	// A null id makes toLowerCase throw, which jumps to the catch and stops the loop
	           	// at that record.
	           	values.put("CheckListFieldID", arr.get(i).getCheckListFieldID().toLowerCase()); 
	           	values.put("CheckListID", arr.get(i).getCheckListID().toLowerCase()); 
	           	values.put("FieldLabel", arr.get(i).getFieldLabel()); 
	           	values.put("FieldTypeID", arr.get(i).getFieldTypeID().toLowerCase());  
	           	values.put("FieldDescription", arr.get(i).getFieldDescription()); 
	           	values.put("IsMandatory", arr.get(i).getIsMandatory()); 
	           	values.put("RowNo", arr.get(i).getRowNo());
	           	// IsDeleted is stored as converted by AppUtils.parseBooleanString, not as the raw
	           	// string the object holds.
	           	values.put("IsDeleted", AppUtils.parseBooleanString(arr.get(i).getIsDeleted()));
	           	values.put("CreatedBy", arr.get(i).getCreatedBy().toLowerCase());
	           	values.put("CreatedOn", arr.get(i).getCreatedOn());
	           	values.put("ModifiedBy", arr.get(i).getModifiedBy().toLowerCase());
	           	values.put("ModifiedOn", arr.get(i).getModifiedOn());
	           	// SQLiteDatabase.insert returns -1 instead of throwing when a row cannot be
	           	// inserted, and the result is ignored here.
	           	db.insert("CheckListFields", null, values);
			}
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				// The inner catch also absorbs the exception when db is still null because opening
				// the database failed.
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
	}
	
	/**
	 * Builds every ContentValues first and hands the whole batch to bulkInsert, so an exception
	 * while building means nothing is written.
	 */
	public void addChecklistFields_bulk(ArrayList<ChecklistFields> arr)
	{
		TAG ="addChecklistFields_bulk:";
		Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		
		
		int count = arr.size();
		// Sized to the list so slot i matches record i; every slot is filled before bulkInsert
		// reads it.
		ContentValues[] cv_arr = new ContentValues[count];
		
		try
		{
			db = this.getWritableDatabase();
			for(int i=0;i<arr.size();i++)
			{
				ContentValues values = new ContentValues();
	           	values.put("CheckListFieldID", arr.get(i).getCheckListFieldID().toLowerCase()); 
	           	values.put("CheckListID", arr.get(i).getCheckListID().toLowerCase()); 
	           	values.put("FieldLabel", arr.get(i).getFieldLabel()); 
	           	values.put("FieldTypeID", arr.get(i).getFieldTypeID().toLowerCase());  
	           	values.put("FieldDescription", arr.get(i).getFieldDescription()); 
	           	values.put("IsMandatory", arr.get(i).getIsMandatory()); 
	           	values.put("RowNo", arr.get(i).getRowNo());
	           	values.put("IsDeleted", AppUtils.parseBooleanString(arr.get(i).getIsDeleted()));
	           	values.put("CreatedBy", arr.get(i).getCreatedBy().toLowerCase());
	           	values.put("CreatedOn", arr.get(i).getCreatedOn());
	           	values.put("ModifiedBy", arr.get(i).getModifiedBy().toLowerCase());
	           	values.put("ModifiedOn", arr.get(i).getModifiedOn());
	           	// IsQuestion and IsNowDate are written only on this path; addChecklistFields
	           	// leaves them out.
	           	values.put("IsQuestion", arr.get(i).getIsQuestion());
				values.put("IsNowDate",arr.get(i).getIsNowDate());
	           	
	            cv_arr[i] = values;
			}
			
			// bulkInsert opens the database itself and does not close it, so the close in the
			// finally below releases it.
			this.bulkInsert(cv_arr);
			long etime = System.currentTimeMillis();
			// Elapsed milliseconds, e.g. stime 1000 and etime 1250 log
			// "addChecklistFields_bulk:250".
			long ptime = etime - stime;
			
			 Log.d(MODULE, TAG + ptime);
			
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
	}
	
	// Updates each row by CheckListFieldID and inserts it when no row matched; returns the number of inserted rows.
	public int bulkInsert(ContentValues[] values) {

		final String tablename = "CheckListFields"; 
		
		int rows_inserted = 0;
        
		SQLiteDatabase db = this.getWritableDatabase();
        
		final String whereClause = "CheckListFieldID=?";
        
		// One transaction around the whole batch, so the rows are committed together when
		// endTransaction runs.
		db.beginTransaction();
        
		try
		{
			long row_id = 0;
			for (int i = 0, size = values.length; i < size; ++i)
			{
                ContentValues cv = values[i];
                
                // The key comes from the values being written, so the bulk path matches on the
                // already lowercased id.
                final String[] ai_whereArgs = new String[]{cv.getAsString("CheckListFieldID")};
                					
                // update returns the number of rows changed; 0 means no row has this id yet.
                row_id = db.update(tablename, cv, whereClause, ai_whereArgs);
                
                if( row_id == 0 )
                {
                	// insert returns -1 on failure, so only positive row ids are counted as
                	// inserted.
                	row_id = db.insert(tablename, null, cv);
                	
                	if( row_id > 0)
                	{
                		++rows_inserted;
                	}
                }
            }
			
			 // Reached only if no SQLException was thrown; without this mark endTransaction rolls
			 // the batch back.
			 db.setTransactionSuccessful();
		}
		catch(SQLException e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			// Runs in every case to commit or roll back; the database is left open for the caller.
			db.endTransaction();
		}
      
        return rows_inserted;
  }
	
	/**
	 * Returns an empty ChecklistFields when no row matches; if several rows match, the same object
	 * is overwritten and the last row wins.
	 */
	public ChecklistFields getChecklistFields(String checklistfieldid)
	{
		TAG = "getChecklistFields";
		Log.d(MODULE, TAG);

		ChecklistFields objCls = new ChecklistFields();
		try
		{
			String selectQuery =  "SELECT  * FROM CheckListFields where CheckListFieldID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{checklistfieldid});
			// Only the twelve base columns are read; IsQuestion and IsNowDate stay unset on the
			// result.
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID"))); 
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID"))); 
						objCls.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel"))); 
						objCls.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));  
						objCls.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription"))); 
						objCls.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory"))); 
						objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
					} 
					while (cursor.moveToNext());
				}
			}
			if(cursor != null)
			{
				cursor.close();
			}
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		return objCls;
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows or the query fails.
	 */
	public ArrayList<ChecklistFields> getChecklistFieldsList()
	{
		TAG = "getChecklistFieldsList";
		Log.d(MODULE, TAG);

		ArrayList<ChecklistFields> objList = null;
		SQLiteDatabase db = null;
		try
		{
			String selectQuery =  "SELECT  * FROM CheckListFields";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0)
			{
				// Created only after a non-empty count, which is why an empty table yields null.
				objList = new ArrayList<ChecklistFields>();
				if (cursor.moveToFirst())
				{
					do
					{
						ChecklistFields objCls = new ChecklistFields();
						objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID"))); 
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID"))); 
						objCls.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel"))); 
						objCls.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));  
						objCls.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription"))); 
						objCls.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory"))); 
						objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objList.add(objCls);
					} 
					while (cursor.moveToNext());
				}
			}
			if(cursor != null)
			{
				cursor.close();
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
		return objList;
	}
	
	/**
	 * Returns the fields of one checklist as seen for one task, with its saved values; the list is
	 * empty rather than null when nothing matches.
	 */
	public ArrayList<ChecklistFields> getChecklistFieldsListForTask(String ChecklistId,String Taskid)
	{
		TAG = "getChecklistFieldsList";
		Log.d(MODULE, TAG);

		ArrayList<ChecklistFields> objList = new ArrayList<ChecklistFields>();
		SQLiteDatabase db = null;
		try
		{
			
			// The task condition sits in the JOIN so that fields without a saved value still
			// appear. The b.IsDeleted=0 test in WHERE drops fields with no matching type row, and
			// only non-deleted, non-question fields are kept, ordered by RowNo.
			String selectQuery =  "select  a.*, b.FieldTypeID, b.FieldTypeName, b.DataTypeID, IFNULL(c.CoreValue,'') As CoreValue, c.TaskID, c.CheckListTaskCoreID"
					+ " from CheckListFields a LEFT JOIN CheckListFieldType b on a.FieldTypeID = b.FieldTypeID "
					+ " LEFT JOIN CheckListTaskCoreValues c on  a.CheckListFieldID = c.CheckListFieldID  and c.TaskID = ? and c.IsDeleted =0 "
					+ "where a.CheckListID = ? and  a.IsDeleted=0 "
					+ " and a.IsQuestion = 0 and b.IsDeleted=0 "
					+ " ORDER BY a.RowNo ";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// Taskid comes first because its placeholder in the JOIN precedes the CheckListID
			// placeholder in WHERE.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{Taskid, ChecklistId});
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						ChecklistFields objCls = new ChecklistFields();
						objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID"))); 
						objCls.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID"))); 
						objCls.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel"))); 
						objCls.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));  
						objCls.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription"))); 
						objCls.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory"))); 
						objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setDataTypeId(cursor.getString(cursor.getColumnIndex("DataTypeID")));
						// CoreValue is '' when the task has no saved value, because of the IFNULL,
						// while CheckListTaskCoreID is then null.
						objCls.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
						objCls.setCoreId(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
						// Every row from this query is marked editable.
						objCls.setIsEditable("true");
						objCls.setIsQuestion(cursor.getString(cursor.getColumnIndex("IsQuestion")));
						objCls.setIsNowDate(cursor.getString(cursor.getColumnIndex("IsNowDate")));
						
						objList.add(objCls);
					} 
					while (cursor.moveToNext());
				}
			}
			if(cursor != null)
			{
				cursor.close();
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
		return objList;
	}
	
}
