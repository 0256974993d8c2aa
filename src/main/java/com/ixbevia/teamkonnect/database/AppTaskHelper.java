/*
 * Reads and writes the local SQLite task table and the tables tied to it (shares, notify lists,
 * categories, timesheets, checklist entries and signatures), turning rows into the task model
 * objects the app works with. Most methods obtain the database through getWritableDatabase, run
 * one or more statements, map cursor columns by name onto TaskClass, TaskDetailClass,
 * ViewTaskDetailClass or CommonClass objects, and close what they opened. They log and swallow
 * most exceptions, so callers get a default value instead: null, an empty list, "", false, 0 or
 * -1. Many readers take a complete SQL string from the caller and only map its result, so that
 * SELECT must produce exactly the column aliases each mapper reads. The bulk write path first
 * clears each task's dependent rows through four companion helpers, then upserts all task rows in
 * one transaction. The static TAG label is rewritten by almost every method and is shared by all
 * instances.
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
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DatabaseHelper, which supplies getWritableDatabase. It also holds one companion helper
 * per dependent table, so addTask_bulk can clear a task's child rows before rewriting the task row
 * itself.
 */
public class AppTaskHelper extends DatabaseHelper {
    /**
     * Fixed log tag used by the first methods of the class; the later methods pass the same text
     * "AppTaskHelper" as a literal instead of this constant.
     */
    public static final String MODULE = "AppTaskHelper";

    /**
     * Static and reassigned at the start of almost every method before it logs, so it holds the
     * label of the latest call made on any instance. deleteExisitingTaskShares never sets it, so
     * it logs with whatever label the previous call left behind.
     */
    public static String TAG = "";

    /**
     * Companion helpers built once in the constructor; addTask_bulk calls their delete methods for
     * each incoming task, and no other method here uses them.
     */
    AppTaskSharesHelper obj_tshare = null;
    AppTaskNotifyHelper obj_tnotify = null;
    AppTaskCategoriesHelper obj_tcat = null;
    AppChecklistSignaturesHelper obj_tSign = null;


    /**
     * Passes the context up to DatabaseHelper and builds the four companion helpers with the same
     * context, so every AppTaskHelper carries its own set of them.
     */
    public AppTaskHelper(Context mContext) {
        super(mContext);
        obj_tshare = new AppTaskSharesHelper(mContext);
        obj_tnotify = new AppTaskNotifyHelper(mContext);
        obj_tcat = new AppTaskCategoriesHelper(mContext);
        obj_tSign = new AppChecklistSignaturesHelper(mContext);
    }

    /**
     * Inserts each task in the list as a new row, using plain inserts outside any transaction, so
     * rows written before an exception stay in the table. Unlike addTask_bulk, it writes no
     * ProjectChatHistoryID or IsGroupNotify and does not touch any dependent table. The return
     * value of insert is ignored, so a row the table rejects is not reported to the caller. An
     * empty list opens and closes the database without writing anything.
     */
    public void addTask(ArrayList<TaskClass> tasklist) {
        TAG = "addTaskList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null list throws on size(); the catch logs it, and finally still tries to close
            // the database.
            for (int i = 0; i < tasklist.size(); i++) {
                // The ContentValues keys are the column names that the readers below look up with
                // getColumnIndex, so renaming a column means changing both the writers and the
                // readers in this class.
                ContentValues values = new ContentValues();
                values.put("TaskID", tasklist.get(i).getTaskId());
                values.put("RecordID", tasklist.get(i).getRecordId());
                values.put("EntityID", tasklist.get(i).getEntityId());
                values.put("TaskTitle", tasklist.get(i).getTaskTitle());
                values.put("AssignedOn", tasklist.get(i).getAssignedOn());
                values.put("AssignTo", tasklist.get(i).getAssignTo());
                values.put("DueOn", tasklist.get(i).getDueOn());
                values.put("Details", tasklist.get(i).getDetails());
                values.put("ParentTaskID", tasklist.get(i).getParentTaskId());
                values.put("IsChildTaskExist", tasklist.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", tasklist.get(i).getIsTSheetExist());
                values.put("CompletedOn", tasklist.get(i).getCompletedOn());
                values.put("TimeSpent", tasklist.get(i).getTimeSpent());
                values.put("CreatedOn", tasklist.get(i).getCreatedOn());
                values.put("CreatedBy", tasklist.get(i).getCreatedBy());
                values.put("ModifiedOn", tasklist.get(i).getModifiedOn());
                values.put("ModifiedBy", tasklist.get(i).getModifiedBy());
                values.put("IsDeleted", tasklist.get(i).getIsDeleted());
                values.put("Priority", tasklist.get(i).getPriority());
                values.put("Status", tasklist.get(i).getStatus());
                values.put("Flagged", tasklist.get(i).getFlagged());
                values.put("AssignedBy", tasklist.get(i).getAssignedBy());
                values.put("AssignedByDate", tasklist.get(i).getAssignedByDate());
                values.put("IsRecurringParent", tasklist.get(i).getIsRecurringParent());
                values.put("RecurringTaskID", tasklist.get(i).getRecurringTaskID());
                values.put("IsAssignedUserSignRequired", tasklist.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", tasklist.get(i).getIsSharedUserSignRequired());
                // Inserting Row
                db.insert("task", null, values);

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null here; close then throws, and the
            // inner catch only logs it.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Replaces a batch of tasks in two phases. In the loop, it builds the full column set for each
     * task (including ProjectChatHistoryID and IsGroupNotify) and deletes that task's share,
     * notify, category and checklist-signature rows through the companion helpers. After the loop,
     * bulkInsert updates or inserts every task row in one transaction. The deletions run outside
     * that transaction, so if bulkInsert rolls back, the dependent rows have already been removed.
     */
    public void addTask_bulk(ArrayList<TaskClass> tasklist) {
        TAG = "addTask_bulk:";
        // Starts the first timing window. It covers building the values and running the per-task
        // deletions, and its elapsed milliseconds are logged right after the loop.
        long stime = System.currentTimeMillis();
        // Sized from the list up front. Each slot shares its index with the list entry, so every
        // slot is filled before bulkInsert reads the array, unless the loop throws first, in which
        // case bulkInsert is never called.
        ContentValues[] cv_arr = new ContentValues[tasklist.size()];
        SQLiteDatabase db = null;
        int i = 0;
        try {
            db = this.getWritableDatabase();
            for (i = 0; i < tasklist.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TaskID", tasklist.get(i).getTaskId());
                values.put("RecordID", tasklist.get(i).getRecordId());
                values.put("EntityID", tasklist.get(i).getEntityId());
                values.put("TaskTitle", tasklist.get(i).getTaskTitle());
                values.put("AssignedOn", tasklist.get(i).getAssignedOn());
                values.put("AssignTo", tasklist.get(i).getAssignTo());
                values.put("DueOn", tasklist.get(i).getDueOn());
                values.put("Details", tasklist.get(i).getDetails());
                values.put("ParentTaskID", tasklist.get(i).getParentTaskId());
                values.put("IsChildTaskExist", tasklist.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", tasklist.get(i).getIsTSheetExist());
                values.put("CompletedOn", tasklist.get(i).getCompletedOn());
                values.put("TimeSpent", tasklist.get(i).getTimeSpent());
                values.put("CreatedOn", tasklist.get(i).getCreatedOn());
                values.put("CreatedBy", tasklist.get(i).getCreatedBy());
                values.put("ModifiedOn", tasklist.get(i).getModifiedOn());
                values.put("ModifiedBy", tasklist.get(i).getModifiedBy());
                values.put("IsDeleted", tasklist.get(i).getIsDeleted());
                values.put("Priority", tasklist.get(i).getPriority());
                values.put("Status", tasklist.get(i).getStatus());
                values.put("Flagged", tasklist.get(i).getFlagged());
                values.put("AssignedBy", tasklist.get(i).getAssignedBy());
                values.put("AssignedByDate", tasklist.get(i).getAssignedByDate());
                values.put("IsRecurringParent", tasklist.get(i).getIsRecurringParent());
                values.put("RecurringTaskID", tasklist.get(i).getRecurringTaskID());
                values.put("ProjectChatHistoryID", tasklist.get(i).getChatID());

                values.put("IsAssignedUserSignRequired", tasklist.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", tasklist.get(i).getIsSharedUserSignRequired());
                values.put("IsGroupNotify", tasklist.get(i).getIsGroupNotify());


                // Stored at the same index as its task; bulkInsert walks the array in this order.
                cv_arr[i] = values;
                // Clears this task's dependent rows while its values are being built, so the whole
                // batch has been cleared before any task row is written.
                obj_tshare.deleteTaskShares(tasklist.get(i).getTaskId());
                obj_tnotify.deleteTaskNotify(tasklist.get(i).getTaskId());
                obj_tcat.deleteTaskCategories(tasklist.get(i).getTaskId());
                // The signature helper receives the TaskID lower-cased, while the other three
                // helpers receive it as given. A null TaskID throws at this call; the catch logs
                // it and bulkInsert is skipped for the whole batch, although the deletions for
                // earlier tasks have already run.
                obj_tSign.deleteChecklistSignatures(tasklist.get(i).getTaskId().toLowerCase());
            }
            long etime = System.currentTimeMillis() ;
            long ptime = etime - stime ;
            // First timing log, in milliseconds: with stime 1000 and etime 1250, it logs
            // "addTask_bulk:-250".
            Log.d(MODULE, TAG + "-" + ptime);

            // Restarts the clock so that the second log measures bulkInsert alone.
            stime = System.currentTimeMillis() ;

            // The count that bulkInsert returns is discarded here. bulkInsert gets the database
            // itself through getWritableDatabase and does not close it; the finally block below
            // closes db.
            bulkInsert(cv_arr);

            ptime = System.currentTimeMillis() - stime ;
            Log.d(MODULE, TAG + "-" + ptime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Runs whether or not bulkInsert succeeded. db is null only when
                // getWritableDatabase failed, and the exception that close then raises is only
                // logged.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    // Updates each row by TaskID and inserts the ones that do not exist yet, in one transaction.
    public int bulkInsert(ContentValues[] values)
    {
        String tableName = "task";

         // Counts only the rows that took the insert branch; rows matched by the update are not
         // counted. For three values where two TaskIDs already exist, the result is 1.
         int rowsAdded = 0;
        // Rows are matched on TaskID alone. If the same TaskID appears twice in one array, the
        // second occurrence updates the row inserted for the first one instead of adding another
        // row.
        String selection = "TaskID=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // All updates and inserts share one transaction, which is committed only if
        // setTransactionSuccessful is reached. Any SQLException rolls back every row of the batch.
        db.beginTransaction();
        try
        {
            for(ContentValues cv : values)
            {
                // Binds the TaskID the caller put into the values. If a value has no TaskID, the
                // bind argument is null and SQLiteDatabase refuses it with an
                // IllegalArgumentException. That is not an SQLException, so it passes this
                // method's catch; finally still ends (and rolls back) the transaction, and the
                // exception reaches the caller.
                String[] selectionArgs = { cv.getAsString("TaskID") };
                // update returns the number of rows changed. The full value set, TaskID included,
                // overwrites the matched row.
                int update = db.update(tableName, cv, selection, selectionArgs);

                // Zero means no row has this TaskID yet, so the same values are inserted as a new
                // row.
                if(update == 0)
                {
                    // insert returns the new rowid, or -1 when the row is rejected. A rejected
                    // insert does not throw, so it is simply left out of the count.
                    long _id = db.insert(tableName, null, cv);
                    if(_id > 0) rowsAdded++;
                }
            }

            // Reached only when every value was processed without an SQLException. Without this
            // call, endTransaction discards the whole batch.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // The batch is about to be rolled back, so no counted insert survives; the count is
            // reset to match.
            rowsAdded = 0;
            Log.w(TAG, e);
        }
        finally
        {
            // Always runs, committing or rolling back the transaction. The database itself is left
            // open for the caller to close.
            db.endTransaction();
        }

        return rowsAdded;
    }


    /**
     * Inserts one task as a new row, with the same column set as addTask_bulk including
     * ProjectChatHistoryID and IsGroupNotify. It uses a plain insert, so an existing row with this
     * TaskID is not updated, and no dependent table is touched. Errors are only logged.
     */
    public void addTask(TaskClass taskclass) {
        TAG = "addTask";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("AssignedOn", taskclass.getAssignedOn());
            values.put("AssignTo", taskclass.getAssignTo());
            values.put("DueOn", taskclass.getDueOn());
            values.put("Details", taskclass.getDetails());
            values.put("ParentTaskID", taskclass.getParentTaskId());
            values.put("IsChildTaskExist", taskclass.getIsCTaskExist());
            values.put("IsTimeSheetExist", taskclass.getIsTSheetExist());
            values.put("CompletedOn", taskclass.getCompletedOn());
            values.put("TimeSpent", taskclass.getTimeSpent());
            values.put("CreatedOn", taskclass.getCreatedOn());
            values.put("CreatedBy", taskclass.getCreatedBy());
            values.put("ModifiedOn", taskclass.getModifiedOn());
            values.put("ModifiedBy", taskclass.getModifiedBy());
            values.put("IsDeleted", taskclass.getIsDeleted());
            values.put("Priority", taskclass.getPriority());
            values.put("Status", taskclass.getStatus());
            values.put("Flagged", taskclass.getFlagged());
            values.put("AssignedBy", taskclass.getAssignedBy());
            values.put("AssignedByDate", taskclass.getAssignedByDate());
            values.put("ProjectChatHistoryID", taskclass.getChatID());
            values.put("IsRecurringParent", taskclass.getIsRecurringParent());
            values.put("RecurringTaskID", taskclass.getRecurringTaskID());
            values.put("IsAssignedUserSignRequired", taskclass.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired", taskclass.getIsSharedUserSignRequired());
            values.put("IsGroupNotify", taskclass.getIsGroupNotify());
            // Logs the chat id just before the insert, so the value that was written can be traced
            // in the log.
            Log.i("getChatID", " " + taskclass.getChatID());

            // Inserting Row
            db.insert("task", null, values);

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
     * Reads the task row with the given TaskID into a storage TaskClass, built through its full
     * constructor in the same column order the insert methods use. Returns null when no row
     * matches or any step throws. String.valueOf turns a null taskid into the text "null", so the
     * query still runs and simply finds nothing.
     */
    public TaskClass getTask(String taskid) {
        TaskClass taskClass = null;
        TAG = "getTask";

        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor c;
        try {

            // The id is bound as a parameter rather than concatenated into the SQL.
            String selectQuery = "SELECT  * FROM task where TaskID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // Reads also open the database through getWritableDatabase, as every method in this
            // class does.
            db = getWritableDatabase();

            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});

            // Every matching row overwrites taskClass, so if several rows share the TaskID, the
            // last one the cursor returns wins.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex("TaskID"));
                        String rec_id = c.getString(c.getColumnIndex("RecordID"));
                        String ent_id = c.getString(c.getColumnIndex("EntityID"));
                        String title = c.getString(c.getColumnIndex("TaskTitle"));
                        String assinon = c.getString(c.getColumnIndex("AssignedOn"));
                        String assinto = c.getString(c.getColumnIndex("AssignTo"));
                        String dueon = c.getString(c.getColumnIndex("DueOn"));
                        String details = c.getString(c.getColumnIndex("Details"));
                        String ptaskid = c.getString(c.getColumnIndex("ParentTaskID"));
                        String isctask = c.getString(c.getColumnIndex("IsChildTaskExist"));
                        String istsheet = c.getString(c.getColumnIndex("IsTimeSheetExist"));
                        String completedon = c.getString(c.getColumnIndex("CompletedOn"));
                        String timespent = c.getString(c.getColumnIndex("TimeSpent"));
                        String crton = c.getString(c.getColumnIndex("CreatedOn"));
                        String crtby = c.getString(c.getColumnIndex("CreatedBy"));
                        String modiOn = c.getString(c.getColumnIndex("ModifiedOn"));
                        String modiBy = c.getString(c.getColumnIndex("ModifiedBy"));
                        String isDel = c.getString(c.getColumnIndex("IsDeleted"));
                        String prio = c.getString(c.getColumnIndex("Priority"));
                        String stat = c.getString(c.getColumnIndex("Status"));
                        String flag = c.getString(c.getColumnIndex("Flagged"));
                        String aby = c.getString(c.getColumnIndex("AssignedBy"));
                        String abydt = c.getString(c.getColumnIndex("AssignedByDate"));
                        String isRecur = c.getString(c.getColumnIndex("IsRecurringParent"));
                        String RecurTaskID = c.getString(c.getColumnIndex("RecurringTaskID"));
                        String chatID = c.getString(c.getColumnIndex("ProjectChatHistoryID"));
                        String isAssignSignRequired = c.getString(c.getColumnIndex("IsAssignedUserSignRequired"));
                        String isSharedSignRequired = c.getString(c.getColumnIndex("IsSharedUserSignRequired"));
                        String isGroupNotify = c.getString(c.getColumnIndex("IsGroupNotify"));

                        // Arguments must follow the TaskClass constructor's order exactly.
                        // getTask, getTaskList, getTaskListByLocalNotification and
                        // getTaskListByQuery all repeat this call, so a change to the constructor
                        // has to be made in all four.
                        taskClass = new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt, isRecur, RecurTaskID, chatID, isAssignSignRequired, isSharedSignRequired, isGroupNotify);

                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return taskClass;
    }



    /*
     * getAllTaskList
     *
     */
    public ArrayList<TaskClass> getTaskList()
    {
        // Returns every task row, deleted or not, as storage TaskClass objects. The list is null,
        // not empty, when the table has no rows or the query fails, so callers have to check for
        // null.
        this.TAG = "getTaskList";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> frrList = null;
        SQLiteDatabase db = null;
        try
        {
            String selectQuery = "SELECT  * FROM task";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor1 = db.rawQuery(selectQuery, null);

            // The list is created only once rows are known to exist, which is why an empty table
            // gives null.
            if (cursor1.getCount() > 0)
            {
                frrList = new ArrayList<>();
                if (cursor1.moveToFirst())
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
                        // The same column-to-constructor mapping as getTask, applied to each row
                        // in cursor order.
                        TaskClass tskR = new TaskClass(TaskID, RecordID, EntityID, TaskTitle, AssignedOn, AssignTo, DueOn, Details, ParentTaskID, IsChildTaskExist, IsTimeSheetExist, CompletedOn, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsDeleted, Priority, Status, Flagged, AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID, ProjectChatHistoryID, IsAssignedUserSignRequired, IsSharedUserSignRequired, IsGroupNotify);
                        frrList.add(tskR);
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
        return frrList;
    }

    /*
     * getTaskListByLocalNotification
     *
     */
    public ArrayList<TaskClass> getTaskListByLocalNotification()
    {
        // Returns the tasks whose TaskID appears in the LocalNotification table. Unlike
        // getTaskList, the list is created up front, so no rows or an error give an empty list
        // rather than null.
        this.TAG = "getTaskListByLocalNotification";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> frrList=new ArrayList<>();
        SQLiteDatabase db = null;
        try
        {

            // The IN subquery means that a TaskID listed several times in LocalNotification still
            // yields its task only once.
            String selectQuery = "SELECT  * FROM task WHERE TaskID IN (SELECT TaskId FROM LocalNotification)";


            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor1 = db.rawQuery(selectQuery, null);

            // getCount and moveToFirst are tested together; for a non-empty cursor both are true,
            // so the loop starts on the first row.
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
        // Builds id/title pairs for every task row, with TaskID as the id and TaskTitle as the
        // name, in the order the table returns them. Returns null when there are no rows or the
        // query fails.
        this.TAG = "getTaskListForSpinner";
        Log.d("AppTaskHelper", TAG);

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
                        String FaciID = cursor1.getString(cursor1.getColumnIndex("TaskID"));
                        String FaciName = cursor1.getString(cursor1.getColumnIndex("TaskTitle"));

                        // CommonClass is built through its two-argument constructor: the id first,
                        // then the display text.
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
        // True when at least one row has this TaskID. Any exception also gives false, which looks
        // the same as a missing task. Unlike the lookups in getEditTaskDetailClass, the SQL adds
        // no COLLATE NOCASE.
        this.TAG = "isTaskAvailable";
        Log.d("AppTaskHelper", TAG);

        boolean isState = false;
        SQLiteDatabase db = null;
        Cursor cursor1 = null;
        try
        {
            String selectQuery = "SELECT  * FROM task where TaskID = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskID)});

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
            // The cursor and the database are both closed in finally, so they are released even
            // when the query throws.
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
        // True only when the row exists and IsTimeSheetExist reads back as the text "1". "0", any
        // other value, a missing row and a null column all give false; a null column makes equals
        // throw, and the catch turns that into false.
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

            // Only the first matching row is inspected.
            if (cursor1.getCount() > 0 && cursor1.moveToFirst())
            {
                String IsTimeSheetExist = cursor1.getString(cursor1.getColumnIndex("IsTimeSheetExist"));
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
        // Marks the task as having a timesheet by setting IsTimeSheetExist to "1" and stamping
        // ModifiedOn and ModifiedBy; isTimeSheetExist later compares against that same "1".
        // Returns the count of changed rows from update: 0 when the TaskID is unknown, or -1 when
        // an exception was caught.
        this.TAG = "updateIsTimeSheetExist";
        Log.d("AppTaskHelper", TAG);
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();

            values.put("IsTimeSheetExist", "1");
            values.put("ModifiedOn",ModifiedOn);
            values.put("ModifiedBy",ModifiedBy);
            // Although stored in RowID, the value is a number of rows changed, not a row id.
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
     * updateTaskDetail
     *
     */
    public long updateTaskDetail(String TaskID,TaskClass taskclass)
    {
        // Overwrites the editable columns of the row selected by the TaskID argument with values
        // from taskclass, and returns the changed-row count, or -1 on error. Columns not written
        // here keep their stored values: IsChildTaskExist, IsTimeSheetExist, TimeSpent, CreatedBy,
        // IsDeleted, AssignedBy, AssignedByDate, the recurring fields and ProjectChatHistoryID.
        this.TAG = "updateTaskDetailLog";
        Log.d("AppTaskHelper", TAG);
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();
            // TaskID is written from taskclass, while the row is chosen by the parameter. If the
            // two differ, the matched row takes on the new TaskID.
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
            values.put("ModifiedBy",taskclass.getModifiedBy());
            values.put("CreatedOn",taskclass.getCreatedOn());
            values.put("Priority",taskclass.getPriority());
            values.put("Status",taskclass.getStatus());
            values.put("Flagged",taskclass.getFlagged());
            values.put("IsAssignedUserSignRequired",taskclass.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired",taskclass.getIsSharedUserSignRequired());
            values.put("IsGroupNotify",taskclass.getIsGroupNotify());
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
        // A narrower version of updateTaskDetail. It rewrites the ids, title, details, parent,
        // completion, modification and creation stamps and the status. It leaves assignment, due
        // date, priority, flag and the sign and notify flags untouched, and returns the
        // changed-row count, or -1 on error.
        this.TAG = "updateSpChecklistTaskDetailgetCompletedOn";
        // taskclass is dereferenced here, before the try, so a null argument throws straight to
        // the caller instead of being logged.
        Log.d("AppTaskHelper", TAG+"taskclass.getIsDeleted("+taskclass.getCompletedOn());
        long RowID = -1;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values=new ContentValues();
            // As in updateTaskDetail, TaskID comes from taskclass, while the WHERE clause uses the
            // parameter.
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



    /**
     * Runs SQL supplied by the caller and maps each row through the full TaskClass constructor.
     * The statement must therefore return every task column under its stored name, from TaskID
     * through IsGroupNotify; a SELECT * on the task table does this. Returns null when there are
     * no rows or the query fails.
     */
    public ArrayList<TaskClass> getTaskListByQuery(String selectQuery) {
        TAG = "getTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> arOfflineTaskDetails = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // No bind arguments are passed, so any values must already be part of the caller's
            // string.
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                arOfflineTaskDetails = new ArrayList<>();
                if (cursor.moveToFirst()) {

                    do {
                        String TaskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String TaskRecordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String TaskEntityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String TaskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String TaskAssignOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String TaskAssignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String TaskDueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String TaskDetails = cursor.getString(cursor.getColumnIndex("Details"));
                        String TaskParentTaskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String TaskIsChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String TaskIsTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String TaskCompletedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String TaskTimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String TaskCreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String TaskCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String TaskModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String TaskModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String TaskIsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String TaskPriority = cursor.getString(cursor.getColumnIndex("Priority"));
                        String TaskStatus = cursor.getString(cursor.getColumnIndex("Status"));
                        String TaskFlagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String TaskAssignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String TaskAssignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        String TaskIsRecurringParent = cursor.getString(cursor.getColumnIndex("IsRecurringParent"));
                        String TaskRecurringTaskId = cursor.getString(cursor.getColumnIndex("RecurringTaskID"));
                        String TaskProjectChatHistoryId = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        String IsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        String IsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        String IsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        TaskClass objClass = new TaskClass(TaskId, TaskRecordId, TaskEntityId, TaskTitle, TaskAssignOn, TaskAssignTo,
                                TaskDueOn, TaskDetails, TaskParentTaskId, TaskIsChildTaskExist, TaskIsTimeSheetExist,
                                TaskCompletedOn, TaskTimeSpent, TaskCreatedOn, TaskCreatedBy, TaskModifiedOn, TaskModifiedBy,
                                TaskIsDeleted, TaskPriority, TaskStatus, TaskFlagged, TaskAssignedBy, TaskAssignedByDate,
                                TaskIsRecurringParent, TaskRecurringTaskId, TaskProjectChatHistoryId, IsAssignedUserSignRequired,
                                IsSharedUserSignRequired, IsGroupNotify);

                        arOfflineTaskDetails.add(objClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * Maps SQL supplied by the caller onto the UI-side TaskClass from the classes package, using
     * setters rather than the constructor. The query must alias its columns exactly as they are
     * read here: the CraetedOn spelling, the counts (CommentCount, ChildCount, EventsCount), the
     * icon texts (StarIcon, TickIcon, EntityIcon) and the status fields. The list is created up
     * front, so no rows or an error give an empty list.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        // Columns are looked up by name for each row. If the query lacks one,
                        // getColumnIndex gives -1 and the read throws; the catch ends the loop,
                        // and the list holds only the rows finished before that point.
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        arOfflineTaskDetails.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * The same mapping as getOfflineTaskListByQuery plus ChecklistCount, so a query written for
     * that method needs the extra column before it works here. It logs under the
     * getOfflineTaskListByQuery label.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineNewTaskListByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        // The one column beyond getOfflineTaskListByQuery's set; a query without
                        // it stops the mapping at the first row.
                        objTaskClass.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));

                        arOfflineTaskDetails.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * Maps only twelve fields: TaskId through ParentTaskID, without the assignee, status,
     * icon-of-entity or sign-off columns. It reads a column named AssignedOn into setCraetedOn and
     * RecordID into setRecordId, so its queries are aliased differently from those for
     * getOfflineTaskListByQuery.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery_TMgr(String selectQuery) {
        TAG = "getOfflineTaskListByQuery_TMgr";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));

                        arOfflineTaskDetails.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ee) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ee);
            }
        }
        return arOfflineTaskDetails;
    }

    /**
     * Maps SQL supplied by the caller onto UI TaskClass objects, including ChecklistCount but
     * without EntityIcon, and returns a list that is empty when there are no rows or the query
     * fails. Unlike most methods here, the close in finally is not wrapped, so if
     * getWritableDatabase throws, the NullPointerException from db.close() reaches the caller.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> IsRecordAvailable(String selectQuery) {
        TAG = "getOfflineTaskListByEntityIdByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> arOfflineTaskDetails = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // log the query in pieces of at most maxLogSize characters
            int maxLogSize = 1000;
            // For a 2,500-character query, length/1000 is 2, so i runs from 0 to 2 and logs
            // characters 0–999, 1,000–1,999 and 2,000–2,499. At exactly 2,000 characters, the
            // third pass logs an empty piece.
            for (int i = 0; i <= selectQuery.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                // Clamps the last piece to the end of the string, so substring never reads past
                // it.
                end = end > selectQuery.length() ? selectQuery.length() : end;
                Log.v(TAG, selectQuery.substring(start, end));
            }
            // The whole query is logged once more after the pieces.
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // The row count is logged before mapping; when every column exists, it equals the
            // number of objects the loop adds.
            Log.v("AppTaskHelper", TAG + " selectQuery count " + cursor.getCount());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();

                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                        objTaskClass.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));


                        arOfflineTaskDetails.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            db.close();
        }
        return arOfflineTaskDetails;
    }



    /**
     * Maps SQL supplied by the caller onto UI TaskClass objects with the same fields as
     * IsRecordAvailable except ChecklistCount. An empty list means no rows or an error. It logs
     * under the getOfflineTaskListByQuery label.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineProjectTaskListByEntityIdByQuery(String query) {
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> collEntry = new ArrayList<>();
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            // Each row is mapped the same way, so a missing column fails on the first row and the
            // list comes back empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                        objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                        objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
                        collEntry.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            dbLite.close();
        }
        return collEntry;
    }

    /**
     * Turns an aggregate query into filter entries by position, not by name: column 0 must be the
     * count, column 1 the id and column 2 the display name. Each entry also gets the filterType
     * argument as its filter id. For a row (3, "abc", "High") with filterType 2, the entry has
     * count 3, id "abc", name "High" and filter id 2.
     */
    public ArrayList<TaskFilterClass> getOfflineTaskListBFilterTypeByQuery(String query, int filterType) {
        TAG = "getOfflineTaskListBFilterTypeByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskFilterClass> collEntry = new ArrayList<>();
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        TaskFilterClass objTaskClass = new TaskFilterClass();
                        objTaskClass.set_id(cursor.getString(1));
                        objTaskClass.set_Name(cursor.getString(2));
                        objTaskClass.setCount(cursor.getInt(0));
                        objTaskClass.set_FilterId(filterType);
                        collEntry.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            dbLite.close();
        }
        return collEntry;
    }

    /**
     * Reads the first row of SQL supplied by the caller into a ViewTaskDetailClass, and returns
     * null when the query has no rows or fails. The query must provide the aliases read below,
     * including ChildCount, which is stored through setIsChildTaskExist, and Status, which becomes
     * the status text.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String query) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        ViewTaskDetailClass objTaskClass = null;
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                // The object is created as soon as a row exists. A non-null result can therefore
                // be only partly filled, if a column read below throws.
                objTaskClass = new ViewTaskDetailClass();
                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedToId(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setAssignedTovalue(cursor.getString(cursor.getColumnIndex("AssignedTovalue")));
                    objTaskClass.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriortiyName")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    objTaskClass.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("ChildCount")));
                    objTaskClass.setStatusText(cursor.getString(cursor.getColumnIndex("Status")));
                    objTaskClass.setTaskDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setTaskShareName(cursor.getString(cursor.getColumnIndex("TaskShareName")));
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                dbLite.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return objTaskClass;
    }

    /**
     * Fetches the assignee id, the assignee's full name and the two sign-required flags for one
     * task. The name comes from a correlated subquery on allusers, limited to DeletedFlag '0'. If
     * there is no such user, or FirstName or Surname is null, the concatenation yields null. An
     * object is always returned, with its fields unset when the task is missing. It logs under the
     * getOfflineTaskViewDetailByQuery label.
     */
    public TaskDetailClass getTaskSignDetails(String taskid) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        TaskDetailClass objTaskClass = new TaskDetailClass();
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = "select  T.AssignTo, (select FirstName || ' ' || Surname AS UserName FROM allusers " +
                    "WHERE DeletedFlag='0' and UserID = T.AssignTo) as AssignToName, " +
                    "T.IsAssignedUserSignRequired,T.IsSharedUserSignRequired from Task as T where T.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignTo")));
                    objTaskClass.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                    objTaskClass.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                    objTaskClass.setAssignToName(cursor.getString(cursor.getColumnIndex("AssignToName")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                dbLite.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return objTaskClass;
    }

    /**
     * Builds the task view model in five independent steps, each in its own try. The caller's
     * query fills the base fields; then fixed queries keyed by taskid add the share users, the
     * total time, the categories and the billable flag. A failing step only logs, so later steps
     * still run. If the first query returns no row, however, the object stays null, each later
     * step throws on it and is caught, and null is returned.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String query, String taskid, String recordId) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        ViewTaskDetailClass objTaskClass = null;
        SQLiteDatabase dbLite = null;
        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                objTaskClass = new ViewTaskDetailClass();
                if (cursor.moveToFirst()) {
                    // This overload reads PriorityText, StatusText and AssignedOn, while the
                    // one-argument overload reads PriortiyName, Status and CraetedOn, so the two
                    // need differently aliased queries.
                    objTaskClass.setAssignedToId(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setAssignedTovalue(cursor.getString(cursor.getColumnIndex("AssignedTovalue")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setTaskDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                    objTaskClass.setStatusText(cursor.getString(cursor.getColumnIndex("StatusText")));
                    objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }

        try {
            // GROUP_CONCAT without GROUP BY always yields exactly one row, so getCount is 1 even
            // when there are no shares, and both values are then null. Because of the inner join,
            // only share rows with IsDeleted = 0 that have a matching allusers row are included.
            // The ids and names are comma-joined, for example "a,b", in an order the query does
            // not fix.
            String selectQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, " +
                    "GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName FROM TaskShares AS JS " +
                    "INNER JOIN allusers AS US ON JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskShareName(cursor.getString(cursor.getColumnIndex("TaskShareUserName")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // Sums TimeSpent from the non-deleted timesheet rows of this task, counted only if the
            // task has a non-deleted Timed or Billable category, and formats the total as hours
            // and minutes. With integer minutes summing to 125: 125/60 is 2, padded to "02";
            // 125%60 is 5, padded to "05"; result "02:05 Hours". A sum of 600 gives "10:00 Hours",
            // and no rows give "00:00 Hours" through IFNULL.
            String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 " +
                    "AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            String[] selectionArgs = new String[]{String.valueOf(taskid)};
            // A top-level task also counts the time spent on its child tasks
            if (objTaskClass.getParentTaskID() == null || objTaskClass.getParentTaskID().equals("") || objTaskClass.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                // The widened query sums over this task and every non-deleted task whose
                // ParentTaskID is this one, each still needing a Timed or Billable category. A
                // parent with 30 minutes and one child with 45 minutes shows "01:15 Hours".
                selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 " +
                        "AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) " +
                        "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                // The widened query has two placeholders, both bound to the same task id.
                selectionArgs = new String[]{String.valueOf(taskid), String.valueOf(taskid)};
            }

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, selectionArgs);
            // The SUM aggregate always returns one row, so this branch always runs and the cursor
            // is closed inside it.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTotalTimeSpentHours(cursor.getString(cursor.getColumnIndex("TotalTimeSpent")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // Collects the task's category ids and names as comma-joined strings. The LEFT JOIN
            // keeps links whose category is deleted or missing, but their TC columns are null and
            // GROUP_CONCAT skips nulls, so only live categories appear in the result.
            String selectQuery = "SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId, GROUP_CONCAT(TC.CategoryName) AS CategoryName FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 " +
                    "WHERE TCS.TaskId= ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    objTaskClass.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // IsBillable is 1 when at least one linked category is a non-deleted Timed or Billable
            // one, and 0 otherwise. The name filter sits in the ON clause, so other links survive
            // the LEFT JOIN with null names that GROUP_CONCAT ignores. A task with no links at all
            // gives a null concatenation, which IFNULL turns into '', so the result is 0.
            String selectQuery = "SELECT (CASE WHEN IFNULL(GROUP_CONCAT(TC.CategoryName), '') <> '' THEN 1 ELSE 0 END) AS IsBillable FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID " +
                    "AND TC.IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable') WHERE TCS.TaskId= ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            dbLite = this.getWritableDatabase();
            Cursor cursor = dbLite.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    objTaskClass.setIsBillable(cursor.getString(cursor.getColumnIndex("IsBillable")));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return objTaskClass;
    }



    /**
     * Reads the first row of SQL supplied by the caller into the edit model TaskDetailClass. The
     * query must supply AssignedToId, TaskCategoryId, TaskShareUserId, IsGroupNotify and the other
     * aliases read below. StatusId is stored as the status and TaskDescription as the details.
     * Returns null when there are no rows or the query fails.
     */
    public TaskDetailClass getOfflineTaskEditDetailByQuery(String query) {
        TAG = "getOfflineTaskEditDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        TaskDetailClass objTaskClass = null;
        Cursor cursor;
        SQLiteDatabase db = null;

        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // The object is created only when a row exists, which is what makes null the signal
            // for "not found".
            if (cursor.getCount() > 0) {
                objTaskClass = new TaskDetailClass();

                if (cursor.moveToFirst()) {
                    objTaskClass.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    objTaskClass.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                    objTaskClass.setCraetedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    objTaskClass.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                    objTaskClass.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    objTaskClass.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriortiyName")));
                    objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    objTaskClass.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                    objTaskClass.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                    objTaskClass.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    objTaskClass.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    objTaskClass.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));;
                    objTaskClass.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return objTaskClass;
    }

    /**
     * Maps each row of SQL supplied by the caller to an id/name pair, read from the TaskID and
     * ParentTaskName columns through the CommonClass setters. An empty list means no rows or an
     * error.
     */
    public ArrayList<CommonClass> getOfflineParenTaskListByQuery(String query) {
        TAG = "getOfflineParenTaskListByQuery";
        Log.d("AppTaskHelper", TAG);

        ArrayList<CommonClass> commonList = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = null;

        try {
            String selectQuery = query;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objcommonClass = new CommonClass();
                        objcommonClass.setObjectId(cursor.getString(cursor.getColumnIndex("TaskID")));
                        objcommonClass.setObjName(cursor.getString(cursor.getColumnIndex("ParentTaskName")));

                        commonList.add(objcommonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return commonList;
    }


    /**
     * True only when the task's IsChildTaskExist reads back as "1". A missing task, any other
     * value, a null column (equals throws and the catch handles it) or an error all give false.
     * updateIsChildTaskExists writes this column.
     */
    public boolean getIsChildTaskExistValue(String TaskId) {
        TAG = "getIsChildTaskExistValue";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor;
        boolean isChildTaskExistValue = false;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT IsChildTaskExist FROM Task WHERE TaskID=?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    String isChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                    if (isChildTaskExist.equals("1")) {
                        isChildTaskExistValue = true;
                    }
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return isChildTaskExistValue;
    }

    /**
     * Sets IsChildTaskExist on the given parent task to Type, and stamps ModifiedOn with
     * modifiedDate and ModifiedBy with the user id held in AppUtils.G_USERID. Type is an int
     * concatenated into the SQL, so 1 produces "IsChildTaskExist=1", which
     * getIsChildTaskExistValue then reads back as the text "1".
     */
    public void updateIsChildTaskExists(String parentTaksId,String modifiedDate, int Type) {
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            // This UPDATE is issued through rawQuery. ModifiedBy is bound from the global user id,
            // not from a parameter of this method.
            String selectQuery = "UPDATE Task SET IsChildTaskExist="+ Type +", ModifiedOn = ?, ModifiedBy=? where TaskID= ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // All bind values are passed as strings; String.valueOf turns a null modifiedDate into
            // the text "null".
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(modifiedDate),
                    String.valueOf(AppUtils.G_USERID), String.valueOf(parentTaksId)});

            // rawQuery is lazy; reading the count runs the update
            cursor.getCount();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Counts every task whose ParentTaskID equals TaskId. There is no IsDeleted filter, so
     * soft-deleted children are counted too. COUNT always returns one row, so the result is 0 when
     * there are none, and also 0 on error. It logs under the getIsChildTaskExistValue label.
     */
    public int getChildCount(String TaskId) {
        TAG = "getIsChildTaskExistValue";
        Log.d("AppTaskHelper", TAG);

        Cursor cursor;
        int childCount = 0;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT COUNT(*) AS ChildCount FROM Task WHERE ParentTaskID =?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});

            // COUNT(*) always gives one row, so these checks pass unless the query throws.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    childCount = cursor.getInt(cursor.getColumnIndex("ChildCount"));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return childCount;
    }


    /**
     * Assembles the full edit view of one task from many queries. First, the EntityId string picks
     * the table that supplies RecordName: "5" Job, "1" Company, "2" Contact, "16" ProjectDetails,
     * "20" ChecklistAsset, "8" CaseDetails. Any other value skips this part and leaves the base
     * fields unset. Then categories, shares, notify users and groups, checklist data (with
     * signatures only for checklist tasks), total time and the latest timesheet entry are added.
     * Each of these steps has its own try, so one failure does not stop the rest, and the object
     * is always returned.
     */
    public TaskDetailClass getEditTaskDetailClass(String Taskid, String EntityId) {
        TAG = "getEditTaskDetailClass";
        Log.d("AppTaskHelper", TAG);
        TaskDetailClass taskDetailsCls = new TaskDetailClass();
        // EntityId is dereferenced before any try, so a null value throws to the caller instead of
        // being logged.
        if (EntityId.equals("5")) {

            try {

                // The INNER JOIN to Job means that a task whose RecordId has no Job row returns
                // nothing and leaves the base fields unset. COLLATE NOCASE lets the bound TaskId
                // match regardless of letter case, so "ABC-1" finds "abc-1". EntityId is spliced
                // into the SQL as text, but in this branch it can only be "5".
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.JobTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM Task AS T INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN" +
                        " allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE   AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        // AssignedOn, not CreatedOn, is stored through setCraetedOn, StatusId goes
                        // to the status and TaskDescription to the details. Every entity branch
                        // uses this same mapping.
                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } else if (EntityId.equals("1")) {

            try {
                // Same shape as the Job branch, with Company as the joined table and CompanyName
                // as the record name.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CompanyName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired ,IsGroupNotify FROM " +
                        "Task AS T INNER JOIN Company AS J ON J.CompanyId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("2")) {

            try {

                // Contact branch: the record name is the contact's first name and surname joined
                // by a space, and it is null if either part is null.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,(J.FirstName||' '|| J.SurName) AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as " +
                        "IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired , IsGroupNotify FROM Task AS T INNER JOIN Contact AS J ON J.ContactId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                        "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("16")) {

            try {


                // Project branch: joins ProjectDetails on ProjectId and uses ProjectName as the
                // record name.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue,  TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as " +
                        "TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.ProjectName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn,TP.Priority AS  PriorityText, TS.TaskStatus AS StatusText,  TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM Task T INNER JOIN ProjectDetails J on J.ProjectId = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo  LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";

                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("20")) {

            try {
                // Checklist-asset branch: joins ChecklistAsset on CLAssetID and uses CLAssetName
                // as the record name.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CLAssetName AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify FROM " +
                        "Task AS T INNER JOIN ChecklistAsset AS J ON J.CLAssetID = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        } else if (EntityId.equals("8")) {

            try {
                // Case branch: joins CaseDetails on CaseID and uses CaseTitle as the record name.
                String selectQuery = "SELECT T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.CaseTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn,T.CompletedOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged ,IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify  FROM " +
                        "Task AS T INNER JOIN CaseDetails AS J ON J.CaseID = T.RecordId LEFT JOIN allusers AS U ON U.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID" +
                        " WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE  AND T.EntityID = '" + EntityId + "'";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        taskDetailsCls.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                        taskDetailsCls.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        taskDetailsCls.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
                        taskDetailsCls.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                        taskDetailsCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        taskDetailsCls.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        taskDetailsCls.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                        taskDetailsCls.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        taskDetailsCls.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriorityText")));
                        taskDetailsCls.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        taskDetailsCls.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        taskDetailsCls.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                        taskDetailsCls.setIsChildTaskExist(cursor.getString(cursor.getColumnIndex("IsChildTaskExist")));
                        taskDetailsCls.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                        taskDetailsCls.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        taskDetailsCls.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        taskDetailsCls.setIsAssignedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired")));
                        taskDetailsCls.setIsSharedUserSignRequired(cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired")));
                        taskDetailsCls.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

        }

        try {

            // Ids of live categories only, comma-joined. The aggregate always returns one row,
            // which is null when the task has no categories.
            String selectQuery ="SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId " +
                    "FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 " +
                    "WHERE TCS.TaskId= ? COLLATE NOCASE ;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    taskDetailsCls.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {

            // Ids of the non-deleted share users as one comma-joined string, stored as
            // TaskShareUserId; null when there are none.
            String selectQuery ="SELECT GROUP_CONCAT( UserId) AS TaskShareUserId " +
                    "FROM TaskShares " +
                    " WHERE TaskId = ? COLLATE NOCASE"
                    +" AND IsDeleted = 0 ;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("TaskShareUserId"));
                    Log.i("TaskShareUserId","  "+T);

                    taskDetailsCls.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        // TAG is switched here, so this step and every remaining step log under
        // TaskNotifyToUserId.
        TAG = "TaskNotifyToUserId";
        try {
            // User ids and notify group ids are concatenated separately. GROUP_CONCAT skips nulls,
            // so a row with only a group id adds nothing to the user list, and the reverse. Two
            // rows (u1, null) and (null, g1) give "u1" and "g1".
            String selectQuery ="SELECT GROUP_CONCAT( UserId) AS TaskNotifyUserId, GROUP_CONCAT( NotifyGroupID) AS TaskNotifyGroupId " +
                    "FROM TaskNotify " +
                    " WHERE TaskId = ? COLLATE NOCASE"
                    +" AND IsDeleted = 0;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("TaskNotifyUserId"));
                    String G = cursor.getString(cursor.getColumnIndex("TaskNotifyGroupId"));
                    Log.i("TaskNotifyUserId","  "+T +"  "+G);

                    taskDetailsCls.setTaskNotifyUserId(cursor.getString(cursor.getColumnIndex("TaskNotifyUserId")));
                    taskDetailsCls.setTaskNotifyGroupId(cursor.getString(cursor.getColumnIndex("TaskNotifyGroupId")));

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {

            // A checklist task is one with at least one non-deleted ChecklistEntry row. Only the
            // first entry's checklist id and entry id are kept.
            String selectQuery ="SELECT CheckListID,CheckListEntryID FROM ChecklistEntry " +
                    " WHERE TaskID = ?" +" COLLATE NOCASE"+" AND IsDeleted = 0;" ;
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

            // The flag set here decides whether the signature and checklist-name queries below run
            // at all.
            if (cursor.getCount() > 0) {
                taskDetailsCls.setIsChecklistTask("1");
                if (cursor.moveToFirst()) {
                    String T = cursor.getString(cursor.getColumnIndex("CheckListID"));
                    Log.i("TaskNotifyUserId","  "+T);

                    taskDetailsCls.setTaskChecklistId(cursor.getString(cursor.getColumnIndex("CheckListID")));
                    taskDetailsCls.setChecklistEntryId(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            else{
                // No entry rows: the task is not a checklist task, and the signature fields stay
                // unset.
                taskDetailsCls.setIsChecklistTask("0");
            }

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }
        // Read outside any try; once the step above has run normally, the value is "1" or "0".
        if (taskDetailsCls.getIsChecklistTask().equals("1")) {
            try {
                // All non-deleted signature rows of the task, whatever their type and whether or
                // not they have an image, as comma-joined user ids.
                String selectQuery = "SELECT GROUP_CONCAT( UserID) AS SignUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 ;";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignUsers"));
                        Log.i("SignUsersId", "  " + T);

                        taskDetailsCls.setSignUserId(cursor.getString(cursor.getColumnIndex("SignUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // Signature rows with SignTypeId '3' and a non-empty SignatureImageUrl; their user
                // ids are stored through setIsSignedSignIds.
                String selectQuery = "SELECT GROUP_CONCAT( UserId) AS SignedUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 and SignTypeId ='3' and SignatureImageUrl IS Not NULL and "+" SignatureImageUrl !='';";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignedUsers"));
                        Log.i("TaskShareUserId", "  " + T);

                        taskDetailsCls.setIsSignedSignIds(cursor.getString(cursor.getColumnIndex("SignedUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // Same as the previous query but for SignTypeId '2', with the result stored
                // through setIsSignedSharedIds.
                String selectQuery = "SELECT GROUP_CONCAT( UserId) AS SignedUsers " +
                        "FROM CheckListSignatures " +
                        " WHERE TaskId = ? COLLATE NOCASE"
                        + " AND IsDeleted = 0 and SignTypeId ='2' and SignatureImageUrl IS Not NULL and "+" SignatureImageUrl !='';";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        String T = cursor.getString(cursor.getColumnIndex("SignedUsers"));
                        Log.i("TaskShareUserId", "  " + T);

                        taskDetailsCls.setIsSignedSharedIds(cursor.getString(cursor.getColumnIndex("SignedUsers")));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }

            try {
                // IsAssignSigned is "1" when the assignee has any non-deleted signature row for
                // this task, with or without an image. This TaskID comparison has no COLLATE
                // NOCASE. If no entity branch set AssignedTo, String.valueOf turns the null into
                // the text "null", which is then bound as the user id.
                String selectQuery = "SELECT  * FROM CheckListSignatures where " +
                        "TaskID = ? " +
                        " and UserID = ? and " +
                        " IsDeleted = 0";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid), String.valueOf(taskDetailsCls.getAssignedTo())});
                if (cursor.getCount() > 0) {

                    taskDetailsCls.setIsAssignSigned("1");

                } else {
                    taskDetailsCls.setIsAssignSigned("0");
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
            try {
                // IsShareSigned is "1" when at least one non-deleted share user of the task also
                // has a non-deleted signature row for it; one such user is enough.
                String selectQuery = "select * FROM TaskShares WHERE TaskID = ? AND UserID " +
                        "IN(SELECT UserID FROM CheckListSignatures WHERE IsDeleted = 0 AND TaskID = ?  ) and IsDeleted = 0";
                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid), String.valueOf(Taskid)});
                if (cursor.getCount() > 0) {

                    taskDetailsCls.setIsShareSigned("1");


                } else {
                    taskDetailsCls.setIsShareSigned("0");
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }

            try {
                // The name of the task's checklist. If the task has several non-deleted entries,
                // the scalar subquery uses the first row it yields.
                String selectQuery = "SELECT ListName From Checklist where " +
                        "ChecklistID = (SELECT CheckListID FROM ChecklistEntry  WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0) COLLATE NOCASE AND IsDeleted = 0;";

                Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        taskDetailsCls.setTaskChecklistName(cursor.getString(cursor.getColumnIndex("ListName")));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        }

        try {

            // Total time of this task only, formatted as "HH:MM Hours"
            String selectQuery ="SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' ||" +
                    " (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM " +
                    "TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? COLLATE NOCASE  " +
                    " AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed')))";
            String[] selectionArgs = new String[]{String.valueOf(Taskid)};
            // Uses the ParentTaskID loaded by the entity branch. If no branch ran, it is null and
            // the widened query is used.
            if( taskDetailsCls.getParentTaskID()== null  || taskDetailsCls.getParentTaskID().equals("") || taskDetailsCls.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")  )
            {
                // A top-level task also sums the time of its child tasks
                selectQuery ="SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' " +
                        "|| (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM " +
                        "TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? COLLATE NOCASE  OR TaskId = ? COLLATE NOCASE )) " +
                        "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                // Both placeholders get the same id: one matches the children's ParentTaskID and
                // the other the task itself.
                selectionArgs = new String[]{String.valueOf(Taskid), String.valueOf(Taskid)};

            }

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    taskDetailsCls.setTotalTimeSpentHours(cursor.getString(cursor.getColumnIndex("TotalTimeSpent")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        try {


            // Finds the latest timesheet entry. max() picks the row with the greatest 13-character
            // slice of ModifiedOn starting at position 6, and SQLite fills the other,
            // non-aggregated columns from that same row. The first five characters of ModifiedOn
            // play no part in the comparison. Only rows whose ModifiedBy matches a user in
            // allusers are considered.
            String selectQuery = "SELECT TS.TSIID ," + "TS.ModifiedOn as ModifiedDateTime, (IFNULL(t4.FirstName,'') || " +
                    "(CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName," +
                    "TS.ModifiedBy,TS.Comments,  Max(substr(TS.ModifiedOn,6,13)) as latest from TaskTimesheet TS " +

                    "INNER JOIN allusers t4 ON TS.ModifiedBy = t4.UserID WHERE TS.TaskID = ? COLLATE NOCASE   AND TS.IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Taskid)});

            // As an aggregate query, this always yields one row; when there are no timesheets,
            // every event field is set to null.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    taskDetailsCls.setEventId(cursor.getString(cursor.getColumnIndex("TSIID")));
                    taskDetailsCls.setEventDate(cursor.getString(cursor.getColumnIndex("ModifiedDateTime")));
                    taskDetailsCls.setEventUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                    taskDetailsCls.setEventUserId(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    taskDetailsCls.setEventComments(cursor.getString(cursor.getColumnIndex("Comments")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return taskDetailsCls;
    }



    /**
     * True when the task exists and the name of its status row is 'Completed'. LIKE without
     * wildcards acts as an equality test that ignores ASCII case, so 'completed' also matches.
     * TaskID is matched with LIKE too, so '%' or '_' in taskId would act as wildcards. It logs
     * under the isTaskAvailable label.
     */
    public boolean isParentTaskCompleted(String taskId) {
        boolean isAvail = false;
        Cursor cursor = null;
        TAG = "isTaskAvailable";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Task AS T " +
                    "INNER JOIN TaskStatus AS ST ON T.status = ST.Id " +
                    "where ST.TaskStatus like 'Completed' AND T.TaskID like ? COLLATE NOCASE ";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Only existence matters; the contents of the joined row are never read.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /**
     * Sets the Status of every task whose ParentTaskID equals the argument, without touching
     * ModifiedOn or ModifiedBy; the parent row itself is not changed.
     */
    public void updateChildTask(String ParentTaskId) {
        Cursor cursor = null;
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            // The status id is a literal in the SQL. Joins to TaskStatus elsewhere resolve a name
            // for it only if TaskStatus has a row with that id; otherwise they see a null name,
            // and getOfflineTaskListItemByQuery, for example, then shows a Gray Tick.
            String selectQuery = "UPDATE Task SET Status='0470941c-fcd5-4484-abd1-0e8a12d6cb12' where ParentTaskID=?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ParentTaskId)});
            // the update only runs once the cursor is read
            cursor.getCount();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Writes the given status id, completion time and modification stamp to one task. Returns the
     * changed-row count, 0 for an unknown TaskID, or -1 on error. getCompletedStatusId can supply
     * a status id by name.
     */
    public long updateTaskStatusOnSwipe(String taskId, String strCompletedStatusId, String completedOn,
                                        String modifiedOn, String modifiedBy) {
        long rowId = -1;
        TAG = "updateTaskStatusOnSwipe";
        Log.d("AppTaskHelper", TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Status", strCompletedStatusId);
            values.put("CompletedOn", completedOn);
            values.put("ModifiedOn", modifiedOn);
            values.put("ModifiedBy", modifiedBy);
            rowId = db.update("task", values, "TaskID = ?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * Looks up the id of the TaskStatus row whose name equals status exactly. Returns "" when none
     * matches or on error; if several rows share the name, only the first row's id is returned.
     */
    public String getCompletedStatusId(String status) {
        String strTaskStatus = "";
        TAG = "getCompletedStatusId";
        Log.d("AppTaskHelper", TAG);
        try {
            String selectQuery = "SELECT ID FROM taskstatus WHERE TaskStatus = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    strTaskStatus = cursor.getString(cursor.getColumnIndex("ID"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return strTaskStatus;
    }

    /**
     * Returns the task's Status column: "" when the task is missing or on error, and null, not "",
     * when the column itself is null. getTaskStatus runs the same lookup.
     */
    public String getTaskStatusId(String TaskId) {
        String strTaskStatus = "";
        TAG = "getTaskStatusId";
        Log.d("AppTaskHelper", TAG);
        try {
            String selectQuery = "SELECT Status FROM task WHERE TaskID = ?";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    strTaskStatus = cursor.getString(cursor.getColumnIndex("Status"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return strTaskStatus;
    }

    /**
     * Builds the task summary rows: one per EntityId among 1, 2, 3, 5 and 8 that has non-deleted
     * tasks, each with its count and label, plus a 'Flagged Tasks' row with EntityId 9 that counts
     * flagged tasks across the same entities. The flagged part has no GROUP BY, so its row always
     * appears, even with a count of 0, while entity rows appear only for entities that have tasks.
     * With four job tasks, two of them flagged, the result is (5, Job Tasks, 4) then (9, Flagged
     * Tasks, 2), ordered by EntityID.
     */
    public ArrayList<TaskCategory> getTaskCategories() {
        Cursor cursor = null;
        TaskCategory objTaskCategoryCls;
        ArrayList<TaskCategory> objTaskCategories = new ArrayList<TaskCategory>();
        TAG = "getTaskCategories";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT count(*) as TaskCnt, EntityId, case when EntityId=1 then 'Business Tasks'" +
                    " else case when EntityId=2 then 'Contact Tasks' " +
                    " else case when EntityId=3 then 'Sales Tasks' " +
                    "else case when EntityId=5 then 'Job Tasks' " +
                    " else case when EntityId=8 then 'Case Tasks' end end end end end as TaskType FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) " +
                    "GROUP BY EntityId " +
                    "UNION " +
                    "SELECT count(*) as TaskCnt, 9 AS EntityId,'Flagged Tasks' AS TaskType FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) AND Flagged = 1 " +
                    "ORDER BY EntityID;";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskCategoryCls = new TaskCategory();
                        // Values are read as strings, so TaskCnt arrives as text such as "4".
                        objTaskCategoryCls.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        objTaskCategoryCls.setTaskCnt(cursor.getString(cursor.getColumnIndex("TaskCnt")));
                        objTaskCategoryCls.setTaskType(cursor.getString(cursor.getColumnIndex("TaskType")));

                        objTaskCategories.add(objTaskCategoryCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskCategories;
    }


    /**
     * Maps the first twelve fields that getOfflineTaskListByQuery also reads, using CraetedOn and
     * RecordId. Unlike that method, it returns null, not an empty list, when there are no rows or
     * the query fails.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getBusinessTaskListByQuery(String query) {
        Cursor cursor = null;
        TAG = "getBusinessTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> taskList = null;
        String selectQuery = query;
        try {

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // The list is created only after rows are known to exist, which is where the null
            // result for an empty query comes from.
            int count = cursor.getCount();
            if (count > 0) {
                taskList = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
                if (cursor.moveToFirst()) {
                    do {
                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
                        objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
                        objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));

                        taskList.add(objTaskClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            db.close();
        }
        return taskList;
    }


    /**
     * Returns the AssignTo column of the task: "" when the task is missing or on error, and null
     * when the column is null.
     */
    public String getTaskSharesName(String taskId) {
        TAG = "getTaskSharesName";
        Log.d("AppTaskHelper", TAG);
        String tScheduledDate = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT AssignTo from Task where TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tScheduledDate = cursor.getString(cursor.getColumnIndex("AssignTo"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tScheduledDate;
    }

    /**
     * Returns DueOn of the task as stored: "" when the task is missing or on error, and null when
     * the column is null.
     */
    public String getscheduledDate(String taskId) {
        TAG = "getscheduledDate";
        Log.d("AppTaskHelper", TAG);
        String tScheduledDate = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT DueOn from Task where TaskID = ? ";

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tScheduledDate = cursor.getString(cursor.getColumnIndex("DueOn"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tScheduledDate;
    }

    /**
     * Returns the Status id of the task, with the same results as getTaskStatusId, including ""
     * for a missing task.
     */
    public String getTaskStatus(String taskId) {
        TAG = "getTaskStatus";
        Log.d("AppTaskHelper", TAG);
        String tStatus = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT Status from Task where TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    tStatus = cursor.getString(cursor.getColumnIndex("Status"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return tStatus;
    }

    /**
     * Lists every UserID in TaskShares for the task, one TaskSharesClass each. There is no
     * IsDeleted filter, so rows soft-deleted by deleteExisitingTaskShares are still returned. The
     * list is empty when there are no rows or on error.
     */
    public List<TaskSharesClass> getTaskSharedIDs(String taskId) {
        Cursor cursor = null;
        TaskSharesClass objTaskSahresCls;
        ArrayList<TaskSharesClass> objTaskShares = new ArrayList<TaskSharesClass>();
        TAG = "getTaskSharedIDs";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT UserID from TaskShares where TaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskSahresCls = new TaskSharesClass();
                        objTaskSahresCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objTaskShares.add(objTaskSahresCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskShares;
    }

    /**
     * Soft-deletes all share rows of the task by setting IsDeleted to "1"; no row is removed.
     * Queries that filter on IsDeleted = 0 stop seeing these rows, while getTaskSharedIDs still
     * returns them. Errors are only logged, under whatever TAG the previous call left.
     */
    public void deleteExisitingTaskShares(String taskId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsDeleted", "1");
            db.update("taskshares", values, "TaskID = ?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

    }
    /**
     * Lists every UserID in TaskNotify for the task, with no IsDeleted filter. A row that carries
     * only a notify group still produces an entry, with a null user id. It logs under the
     * getTaskSharedIDs label.
     */
    public List<TaskNotify> getTaskNotifyIDs(String taskId) {
        Cursor cursor = null;
        TaskNotify objTaskNotiCls;
        ArrayList<TaskNotify> objTaskNotify = new ArrayList<TaskNotify>();
        TAG = "getTaskSharedIDs";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT UserID from TaskNotify where TaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objTaskNotiCls = new TaskNotify();
                        objTaskNotiCls.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        objTaskNotify.add(objTaskNotiCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return objTaskNotify;
    }

    /**
     * Returns the number of child tasks whose Status is not a 'Completed' status id, as text; "0"
     * means no child is outstanding, or the task has no children. With three children, one of them
     * completed, it returns "2". A child with a null Status is not counted, because NOT IN on null
     * is not true. Of the three computed columns, only ChildTaskCompletedStatus is read.
     */
    public String getChildTaskCompletedStatus(String taskId) {
        String str_ChildTaskCompletedStatus = "";
        TAG = "getChildTaskCompletedStatus";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND " +
                    "TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T WHERE TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // The outer query returns one row per task row with this TaskID, so an unknown id
            // leaves the result as "".
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    str_ChildTaskCompletedStatus = cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return str_ChildTaskCompletedStatus;
    }
    /**
     * Returns the EventsCount column of the same query: the number of non-deleted timesheet rows
     * for the task whose WorkSignOffStatus is null, 0 or empty, as text. Two such rows give "2";
     * "0" means every timesheet row is signed off, or there are none.
     */
    public String getSignedOffStatus(String taskId) {
        String str_SignedOffStatus = "";
        TAG = "getSignedOffStatus";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            //here EventsCount means getSignedOffStatus
            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND " +
                    "TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T WHERE TaskID = ? ";
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    str_SignedOffStatus = cursor.getString(cursor.getColumnIndex("EventsCount"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return str_SignedOffStatus;
    }



    /**
     * Maps a status id to its TaskStatus name; returns "" when the id is unknown or on error.
     */
    public String getTaskStatusText(String StatusId) {
        TAG = "getTaskStatusText";
        Log.d("AppTaskHelper", TAG);
        String str_StatusText = "";


        try {

            String selectQuery = "SELECT TaskStatus FROM TaskStatus WHERE ID = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StatusId)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                str_StatusText = cursor.getString(cursor.getColumnIndex("TaskStatus"));

            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
        }
        return str_StatusText;
    }


    /**
     * Counts the non-deleted tasks whose ProjectChatHistoryID equals chatID; returns 0 when there
     * are none or on error.
     */
    public int getTaskCountByChatId(String chatID) {
        TAG = "getTaskCountByChatId";
        Log.d("AppTaskHelper", TAG);
        int isChildTaskExistValue = 0;
        SQLiteDatabase db = null;
        try {

            String selectQuery = "select count(TaskId) as taskcount from Task WHERE ProjectChatHistoryID =? AND IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatID)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                isChildTaskExistValue = cursor.getInt(cursor.getColumnIndex("taskcount"));
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            }
        }

        return isChildTaskExistValue;
    }

    /**
     * Rebuilds the list item for one task, with the same derived columns that list queries of this
     * shape produce. The returned TaskClass is never null; its fields stay unset when the task is
     * missing or its RecordId has no row in the joined record table.
     */
    public com.ixbevia.teamkonnect.classes.TaskClass getOfflineTaskListItemByQuery(String TaskId) {
        TAG = "getOfflineTaskListItemByQuery";
        Log.d("AppTaskHelper", TAG);
        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
        SQLiteDatabase db = null;
        try {

            // Tasks linked to contacts, companies, jobs and properties, narrowed to the given task
            String selectQuery = "SELECT * FROM " +
                    "(SELECT 'Contact Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo, " +
                    " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, (IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount," +
                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                    "ELSE 'Nothing' " +
                    "End StarIcon, " +
                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick'" +
                    " WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick'" +
                    " WHEN TS.TaskStatus='Completed' THEN 'Green Tick'" +
                    " ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T " +
                    "INNER JOIN Contact AS J ON J.ContactID = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 2 " +
                    "UNION " +
                    "SELECT 'Business Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, " +
                    "T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                    "T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId," +
                    " J.CompanyName as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, " +
                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 1 " +
                    "UNION " +
                    "SELECT 'Job Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                    "T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId,T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task " +
                    "WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    " TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority," +
                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId," +
                    " J.JobTitle as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount," +
                    "IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                    "WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon," +
                    " CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick'" +
                    " END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T " +
                    "INNER JOIN Job AS J ON J.JobId = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 5 " +
                    "UNION " +
                    "SELECT 'Property Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, " +
                    "T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                    "TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                    "TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                    "J.CompanyName as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                    "ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) " +
                    "AS EventsCount FROM Task AS T INNER JOIN Company AS J ON J.CompanyID = T.RecordId " +
                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 11) AS ResultTasks " +
                    "WHERE (ResultTasks.TaskId = ?) ";

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The outer WHERE filters the union down to the given TaskId; UNION drops identical
            // rows, and only the first remaining row is read.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                objTaskClass.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                objTaskClass.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                objTaskClass.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                objTaskClass.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                objTaskClass.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                objTaskClass.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                objTaskClass.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                objTaskClass.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                objTaskClass.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                objTaskClass.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                objTaskClass.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                objTaskClass.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                objTaskClass.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
                objTaskClass.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                objTaskClass.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                objTaskClass.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                objTaskClass.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                objTaskClass.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
                objTaskClass.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
                objTaskClass.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));

                Log.d("AppTaskHelper", TAG + ", Task Occurs " + cursor.getString(cursor.getColumnIndex("TaskId")));
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            db.close();
        }

        return objTaskClass;
    }


    /**
     * Runs SQL supplied by the caller and returns the integer in the taskcount column of its first
     * row. Returns 0 when there are no rows, the column is missing (the read throws and is caught)
     * or the query fails.
     */
    public int CheckConstrainToEditTask(String selectQuery) {
        TAG = "CheckConstrainToEditTask";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        int count = 0;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);
            // The two ifs are nested without braces: moveToFirst runs only when rows exist, and
            // the close below runs in both cases.
            if (c.getCount() > 0)
                if (c.moveToFirst()) {
                    count = c.getInt((c.getColumnIndex("taskcount")));
                }

            if (c != null)
                c.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();

            } catch (Exception d) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + d);
            }

        }
        return count;
    }

    /**
     * Runs SQL supplied by the caller and returns TaskID from its first row: "" when there are no
     * rows or on error, and null when the value itself is null.
     */
    public String getTaskIdFromChat(String selectQuery) {
        TAG = "getTaskId";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        String taskid = "";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    taskid = c.getString((c.getColumnIndex("TaskID")));
                }
            }

            if (c != null)
                c.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();

            } catch (Exception d) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + d);
            }

        }
        return taskid;
    }

    /**
     * Maps SQL supplied by the caller onto UI TaskClass objects, with the same fields as
     * IsRecordAvailable including ChecklistCount. Long queries are logged first in 1,000-character
     * pieces. The list is empty when there are no rows or on error; the close in finally is not
     * wrapped, so a failure to open the database surfaces from there.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByEntityIdByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByEntityIdByQuery";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> templist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
        try {
            // Log the query in chunks of maxLogStringSize characters
            int maxLogStringSize = 1000;
            // Same chunking as IsRecordAvailable: a 1,500-character query logs characters 0–999,
            // then 1,000–1,499.
            for (int i = 0; i <= selectQuery.length() / maxLogStringSize; i++) {
                int start = i * maxLogStringSize;
                int end = (i + 1) * maxLogStringSize;
                end = end > selectQuery.length() ? selectQuery.length() : end;
                Log.v(TAG, selectQuery.substring(start, end));
            }
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                Log.v("AppTaskHelper", TAG + " selectQuery count " + c.getCount());

                if (c.moveToFirst()) {
                    do {

                        com.ixbevia.teamkonnect.classes.TaskClass objTaskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
                        objTaskClass.setTaskId((c.getString((c.getColumnIndex("TaskId")))));
                        objTaskClass.setCraetedOn(c.getString(c.getColumnIndex("CraetedOn")));
                        objTaskClass.setRecordName(c.getString((c.getColumnIndex("RecordName"))));
                        objTaskClass.setTaskTitle(c.getString((c.getColumnIndex("TaskTitle"))));
                        objTaskClass.setRecordId(c.getString((c.getColumnIndex("RecordID"))));
                        objTaskClass.setEntityId(c.getString((c.getColumnIndex("EntityId"))));
                        objTaskClass.setPriority(c.getString((c.getColumnIndex("Priority"))));
                        objTaskClass.setCommentCount(c.getString((c.getColumnIndex("CommentCount"))));
                        objTaskClass.setChildCount(c.getString((c.getColumnIndex("ChildCount"))));
                        objTaskClass.setStarIcon(c.getString((c.getColumnIndex("StarIcon"))));
                        objTaskClass.setTickIcon(c.getString((c.getColumnIndex("TickIcon"))));
                        objTaskClass.setParentTaskId(c.getString((c.getColumnIndex("ParentTaskId"))));
                        objTaskClass.setAssignedBy(c.getString((c.getColumnIndex("AssignedBy"))));
                        objTaskClass.setChildTaskCompletedStatus(c.getString(c.getColumnIndex("ChildTaskCompletedStatus")));
                        objTaskClass.setEventsCount(c.getString(c.getColumnIndex("EventsCount")));
                        objTaskClass.setFlagged(c.getString(c.getColumnIndex("Flagged")));
                        objTaskClass.setSignedOffStatus(c.getString(c.getColumnIndex("SignedOffStatus")));

                        objTaskClass.setStatusDescription(c.getString(c.getColumnIndex("StatusDescription")));
                        objTaskClass.setStatusId(c.getString(c.getColumnIndex("StatusId")));
                        objTaskClass.setChecklistCount(c.getString(c.getColumnIndex("ChecklistCount")));
                        templist.add(objTaskClass);
                    } while (c.moveToNext());
                }
            }

            if (c != null)
                c.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return templist;
    }

    /**
     * True when the task has at least one ChecklistEntry row with IsDeleted '0'. The id is bound
     * as given, so a null _Id makes the bind throw; the catch handles it and the result is false.
     * Unlike getEditTaskDetailClass, the TaskID match adds no COLLATE NOCASE.
     */
    public boolean isChecklistTask(String _Id) {

        TAG = "isChecklistTask";
        Log.d("AppTaskHelper", TAG);
        int count = 0;
        SQLiteDatabase db = null;
        boolean flag = false;
        Cursor cursor = null;
        try {

            String selectQueryCount = "SELECT  * FROM ChecklistEntry where TaskID = ? AND IsDeleted = '0'";

            db = this.getWritableDatabase();

            // Logs the query together with the row count; the count is then read again to set the
            // flag.
            cursor = db.rawQuery(selectQueryCount, new String[]{_Id});
            Log.v("AppTaskHelper", TAG + " selectQueryCount " + selectQueryCount + " count  " + cursor.getCount());

            count = cursor.getCount();
            if (count > 0)
                flag = true;
            else
                flag = false;
        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                if (cursor != null)
                    cursor.close();
            }
            try {
                db.close();
            } catch (Exception d) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + d);
            }
        }
        return flag;

    }
}
