package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

/**
 * Data-access helper for the "task" table. Every public method opens its own database handle and
 * closes it before returning. Failures are logged and turned into a fallback return value rather
 * than thrown, so callers must check for null, false or -1.
 */
public class AppTaskHelper extends DatabaseHelper
{

    /**
     * Shared static field that each method overwrites with its own name before logging. Calls
     * running on several threads can therefore log under another method's name.
     */
    public static String TAG = "";

    /*
     * getAllTaskList
     *
     */
    public ArrayList<TaskClass> getTaskList()
    {
        this.TAG = "getTaskList";
        Log.d("AppTaskHelper", TAG);
        // Stays null when the table has no rows or the query fails. Callers get null, not an empty
        // list, in both cases.
        ArrayList<TaskClass> frrList = null;
        SQLiteDatabase db = null;
        try
        {
            String selectQuery = "SELECT  * FROM task";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            // A writable handle is used even for reads. It is closed in the finally block, so the
            // helper never keeps a connection open between calls.
            db = this.getWritableDatabase();
            Cursor cursor1 = db.rawQuery(selectQuery, null);

            // The list is created only when at least one row exists. That is why an empty table
            // returns null rather than an empty list.
            if (cursor1.getCount() > 0)
            {
                frrList = new ArrayList<>();
                if (cursor1.moveToFirst())
                {
                    do
                    {
                        // Every column is read as a String by name. An INTEGER column such as a
                        // 0/1 flag comes back as "0" or "1", and a NULL column comes back as null.
                        String TaskID = cursor1.getString(cursor1.getColumnIndex("TaskID"));
                        String RecordID = cursor1.getString(cursor1.getColumnIndex("RecordID"));
                        String EntityID = cursor1.getString(cursor1.getColumnIndex("EntityID"));
                        String TaskTitle = cursor1.getString(cursor1.getColumnIndex("TaskTitle"));
                        String AssignedOn = cursor1.getString(cursor1.getColumnIndex("AssignedOn"));
                        String AssignTo = cursor1.getString(cursor1.getColumnIndex("AssignTo"));
                        String DueOn = cursor1.getString(cursor1.getColumnIndex("DueOn"));
                        String Details = cursor1.getString(cursor1.getColumnIndex("Details"));
                        String ParentTaskID = cursor1.getString(cursor1.getColumnIndex("ParentTaskID"));
                        String IsChildTaskExist = cursor1.getString(cursor1.getColumnIndex("IsChildTaskExist"));
                        String IsTimeSheetExist = cursor1.getString(cursor1.getColumnIndex("IsTimeSheetExist"));
                        String CompletedOn = cursor1.getString(cursor1.getColumnIndex("CompletedOn"));
                        String TimeSpent = cursor1.getString(cursor1.getColumnIndex("TimeSpent"));
                        String CreatedOn = cursor1.getString(cursor1.getColumnIndex("CreatedOn"));
                        String CreatedBy = cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
                        String ModifiedOn = cursor1.getString(cursor1.getColumnIndex("ModifiedOn"));
                        String ModifiedBy = cursor1.getString(cursor1.getColumnIndex("ModifiedBy"));
                        String IsDeleted = cursor1.getString(cursor1.getColumnIndex("IsDeleted"));
                        String Priority = cursor1.getString(cursor1.getColumnIndex("Priority"));
                        String Status = cursor1.getString(cursor1.getColumnIndex("Status"));
                        String Flagged = cursor1.getString(cursor1.getColumnIndex("Flagged"));
                        String AssignedBy = cursor1.getString(cursor1.getColumnIndex("AssignedBy"));
                        String AssignedByDate = cursor1.getString(cursor1.getColumnIndex("AssignedByDate"));
                        String IsRecurringParent = cursor1.getString(cursor1.getColumnIndex("IsRecurringParent"));
                        String RecurringTaskID = cursor1.getString(cursor1.getColumnIndex("RecurringTaskID"));
                        String ProjectChatHistoryID = cursor1.getString(cursor1.getColumnIndex("ProjectChatHistoryID"));
                        String IsAssignedUserSignRequired = cursor1.getString(cursor1.getColumnIndex("IsAssignedUserSignRequired"));
                        String IsSharedUserSignRequired = cursor1.getString(cursor1.getColumnIndex("IsSharedUserSignRequired"));
                        String IsGroupNotify = cursor1.getString(cursor1.getColumnIndex("IsGroupNotify"));
                        // The argument order must match the TaskClass constructor exactly. All 29
                        // values are Strings, so swapping two of them still compiles but silently
                        // puts data in the wrong field.
                        TaskClass tskR = new TaskClass(TaskID, RecordID, EntityID, TaskTitle, AssignedOn, AssignTo, DueOn, Details, ParentTaskID, IsChildTaskExist, IsTimeSheetExist, CompletedOn, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsDeleted, Priority, Status, Flagged, AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID, ProjectChatHistoryID, IsAssignedUserSignRequired, IsSharedUserSignRequired, IsGroupNotify);
                        frrList.add(tskR);
                    }
                    while (cursor1.moveToNext());
                }

            }
            // The cursor is closed only on the normal path. If a row read throws, control jumps to
            // the catch block and the cursor is left open.
            if (cursor1 != null)
            {
                cursor1.close();
            }

        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                // db is still null if getWritableDatabase threw. The NullPointerException from
                // close is caught and logged by the surrounding try.
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        // Returns null for both "no tasks" and "query failed", so callers cannot tell the two
        // apart.
        return frrList;
    }

    /*
     * getTaskListByLocalNotification
     *
     */
    public ArrayList<TaskClass> getTaskListByLocalNotification()
    {
        this.TAG = "getTaskListByLocalNotification";
        Log.d("AppTaskHelper", TAG);
        // Unlike getTaskList, this method always returns a non-null list. It is empty when nothing
        // matches or when the query fails.
        ArrayList<TaskClass> frrList=new ArrayList<>();
        SQLiteDatabase db = null;
        try
        {

            // Only tasks whose TaskID appears in LocalNotification.TaskId are returned. IN removes
            // duplicates, so a task with several notifications still appears only once.
            String selectQuery = "SELECT  * FROM task WHERE TaskID IN (SELECT TaskId FROM LocalNotification)";


            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor1 = db.rawQuery(selectQuery, null);

            // The count check and moveToFirst are combined here. An empty result skips the loop
            // and leaves the list empty.
            if (cursor1.getCount() > 0 && cursor1.moveToFirst())
            {

                do
                {
                    String TaskID = cursor1.getString(cursor1.getColumnIndex("TaskID"));
                    String RecordID = cursor1.getString(cursor1.getColumnIndex("RecordID"));
                    String EntityID = cursor1.getString(cursor1.getColumnIndex("EntityID"));
                    String TaskTitle = cursor1.getString(cursor1.getColumnIndex("TaskTitle"));
                    String AssignedOn = cursor1.getString(cursor1.getColumnIndex("AssignedOn"));
                    String AssignTo = cursor1.getString(cursor1.getColumnIndex("AssignTo"));
                    String DueOn = cursor1.getString(cursor1.getColumnIndex("DueOn"));
                    String Details = cursor1.getString(cursor1.getColumnIndex("Details"));
                    String ParentTaskID = cursor1.getString(cursor1.getColumnIndex("ParentTaskID"));
                    String IsChildTaskExist = cursor1.getString(cursor1.getColumnIndex("IsChildTaskExist"));
                    String IsTimeSheetExist = cursor1.getString(cursor1.getColumnIndex("IsTimeSheetExist"));
                    String CompletedOn = cursor1.getString(cursor1.getColumnIndex("CompletedOn"));
                    String TimeSpent = cursor1.getString(cursor1.getColumnIndex("TimeSpent"));
                    String CreatedOn = cursor1.getString(cursor1.getColumnIndex("CreatedOn"));
                    String CreatedBy = cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
                    String ModifiedOn = cursor1.getString(cursor1.getColumnIndex("ModifiedOn"));
                    String ModifiedBy = cursor1.getString(cursor1.getColumnIndex("ModifiedBy"));
                    String IsDeleted = cursor1.getString(cursor1.getColumnIndex("IsDeleted"));
                    String Priority = cursor1.getString(cursor1.getColumnIndex("Priority"));
                    String Status = cursor1.getString(cursor1.getColumnIndex("Status"));
                    String Flagged = cursor1.getString(cursor1.getColumnIndex("Flagged"));
                    String AssignedBy = cursor1.getString(cursor1.getColumnIndex("AssignedBy"));
                    String AssignedByDate = cursor1.getString(cursor1.getColumnIndex("AssignedByDate"));
                    String IsRecurringParent = cursor1.getString(cursor1.getColumnIndex("IsRecurringParent"));
                    String RecurringTaskID = cursor1.getString(cursor1.getColumnIndex("RecurringTaskID"));
                    String ProjectChatHistoryID = cursor1.getString(cursor1.getColumnIndex("ProjectChatHistoryID"));
                    String IsAssignedUserSignRequired = cursor1.getString(cursor1.getColumnIndex("IsAssignedUserSignRequired"));
                    String IsSharedUserSignRequired = cursor1.getString(cursor1.getColumnIndex("IsSharedUserSignRequired"));
                    String IsGroupNotify = cursor1.getString(cursor1.getColumnIndex("IsGroupNotify"));
                    TaskClass tskR = new TaskClass(TaskID, RecordID, EntityID, TaskTitle, AssignedOn, AssignTo, DueOn, Details, ParentTaskID, IsChildTaskExist, IsTimeSheetExist, CompletedOn, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsDeleted, Priority, Status, Flagged, AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID, ProjectChatHistoryID, IsAssignedUserSignRequired, IsSharedUserSignRequired, IsGroupNotify);
                    frrList.add(tskR);
                }
                while (cursor1.moveToNext());
            }

            if (cursor1 != null)
            {
                cursor1.close();
            }

        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return frrList;
    }

    /*
     * getTaskListForSpinner
     *
     */
    public ArrayList<CommonClass> getTaskListForSpinner()
    {
        this.TAG = "getTaskListForSpinner";
        Log.d("AppTaskHelper", TAG);

        // Null on an empty table or on failure, the same as getTaskList.
        ArrayList<CommonClass> sList = null;
        SQLiteDatabase db = null;
        try
        {
            String selectQuery = "SELECT  * FROM task";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor1 = db.rawQuery(selectQuery, null);

            if (cursor1.getCount() > 0)
            {
                sList = new ArrayList<>();
                if (cursor1.moveToFirst())
                {
                    do
                    {
                        // The local variable names here do not match the columns. The ID comes
                        // from TaskID and the name from TaskTitle, and they are stored in
                        // CommonClass as an (id, text) pair.
                        String FaciID = cursor1.getString(cursor1.getColumnIndex("TaskID"));
                        String FaciName = cursor1.getString(cursor1.getColumnIndex("TaskTitle"));

                        CommonClass common = new CommonClass(FaciID, FaciName);
                        sList.add(common);
                    }
                    while (cursor1.moveToNext());
                }

            }
            if (cursor1 != null)
            {
                cursor1.close();
            }

        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return sList;
    }

    /*
     * isTaskAvailable
     *
     */
    public boolean isTaskAvailable(String TaskID)
    {
        this.TAG = "isTaskAvailable";
        Log.d("AppTaskHelper", TAG);

        boolean isState = false;
        SQLiteDatabase db = null;
        // Declared outside the try block so the finally block can close it on every path,
        // including when the query throws.
        Cursor cursor1 = null;
        try
        {
            String selectQuery = "SELECT  * FROM task where TaskID = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The ID is passed as a bound argument rather than concatenated into the SQL.
            // String.valueOf turns a null TaskID into the text "null", so the query matches no row
            // instead of failing.
            cursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskID)});

            // Any matching row counts as present. The method does not check IsDeleted, so a task
            // marked as deleted still returns true.
            if (cursor1.getCount() > 0)
            {
                isState = true;
            }

        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        finally
        {
            if (cursor1 != null)
            {
                cursor1.close();
            }
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return isState;
    }

    /*
     * isTimeSheetExist
     *
     */
    public boolean isTimeSheetExist(String TaskID)
    {
        this.TAG = "isTimeSheetExist";
        Log.d("AppTaskHelper", TAG);

        boolean isState = false;
        SQLiteDatabase db = null;
        Cursor cursor1 = null;
        try
        {
            String selectQuery = "SELECT * FROM task where TaskID = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskID)});

            // A missing task gives false, the same result as a task without a timesheet.
            if (cursor1.getCount() > 0 && cursor1.moveToFirst())
            {
                String IsTimeSheetExist = cursor1.getString(cursor1.getColumnIndex("IsTimeSheetExist"));
                // Only the exact string "1" counts as true. A NULL column makes equals throw; the
                // exception is caught and logged, and the method returns false.
                if(IsTimeSheetExist.equals("1"))
                {
                    isState = true;
                }
                else
                {
                    isState = false;
                }
            }

        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        finally
        {
            if (cursor1 != null)
            {
                cursor1.close();
            }
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return isState;
    }

    /*
     * updateIsTimeSheetExist
     *
     */
    public long updateIsTimeSheetExist(String TaskID,String ModifiedOn,String ModifiedBy)
    {
        this.TAG = "updateIsTimeSheetExist";
        Log.d("AppTaskHelper", TAG);
        // -1 means the update threw. 0 means no row has that TaskID.
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();

            // The flag is always set to "1". Nothing in this helper clears it again.
            values.put("IsTimeSheetExist", "1");
            values.put("ModifiedOn",ModifiedOn);
            values.put("ModifiedBy",ModifiedBy);
            // db.update returns the number of rows changed. It is usually 0 or 1, and more only if
            // TaskID is not unique.
            RowID=db.update("task", values, "TaskID=?", new String[]{String.valueOf(TaskID)});

            // closing connection
            try
            {
                // The handle is closed only when update succeeds. If update throws, the outer
                // catch runs and close is skipped.
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return RowID;
    }

    /*
     * updateTaskDetail
     *
     */
    public long updateTaskDetail(String TaskID,TaskClass taskclass)
    {
        this.TAG = "updateTaskDetailLog";
        Log.d("AppTaskHelper", TAG);
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();
            // TaskID is rewritten from the TaskClass object while the row is found using the
            // TaskID parameter. If the two differ, the row's key changes to the object's ID.
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("AssignedOn",taskclass.getAssignedOn());
            values.put("AssignTo",taskclass.getAssignTo());
            values.put("DueOn",taskclass.getDueOn());
            values.put("Details",taskclass.getDetails());
            values.put("ParentTaskID",taskclass.getParentTaskId());
            values.put("CompletedOn",taskclass.getCompletedOn());
            values.put("ModifiedOn",taskclass.getModifiedOn());
            // IsChildTaskExist, IsTimeSheetExist, TimeSpent, CreatedBy, IsDeleted and the
            // assignment and recurrence columns are not written, so their stored values stay as
            // they are.
            values.put("ModifiedBy",taskclass.getModifiedBy());
            values.put("CreatedOn",taskclass.getCreatedOn());
            values.put("Priority",taskclass.getPriority());
            values.put("Status",taskclass.getStatus());
            values.put("Flagged",taskclass.getFlagged());
            values.put("IsAssignedUserSignRequired",taskclass.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired",taskclass.getIsSharedUserSignRequired());
            values.put("IsGroupNotify",taskclass.getIsGroupNotify());
            // Returns the number of rows updated, 0 when no task matches, or -1 if an exception
            // was thrown.
            RowID=db.update("task", values, "TaskID=?", new String[]{String.valueOf(TaskID)});

            // closing connection
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return RowID;
    }

    /*
     * updateSpChecklistTaskDetail
     *
     */
    public long updateSpChecklistTaskDetail(String TaskID,TaskClass taskclass)
    {
        this.TAG = "updateSpChecklistTaskDetailgetCompletedOn";
        // taskclass is dereferenced before the try block, so a null argument throws to the caller
        // instead of returning -1.
        Log.d("AppTaskHelper", TAG+"taskclass.getIsDeleted("+taskclass.getCompletedOn());
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();
            // Writes only the ID, title, details, parent, completion, audit and status columns.
            // AssignedOn, AssignTo, DueOn, Priority, Flagged and the sign and notify flags are
            // left unchanged, unlike in updateTaskDetail.
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("Details",taskclass.getDetails());
            values.put("ParentTaskID",taskclass.getParentTaskId());
            values.put("CompletedOn",taskclass.getCompletedOn());
            values.put("ModifiedOn",taskclass.getModifiedOn());
            values.put("ModifiedBy",taskclass.getModifiedBy());
            values.put("CreatedOn",taskclass.getCreatedOn());
            values.put("Status",taskclass.getStatus());
            // As in updateTaskDetail, the row is chosen by the TaskID parameter, not by the ID
            // inside taskclass.
            RowID=db.update("task", values, "TaskID=?", new String[]{String.valueOf(TaskID)});

            // closing connection
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception e)
        {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return RowID;
    }


}
