package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {
    public static final String MODULE = "AppTaskHelper";

    /**
     * Static and rewritten at the start of each method, so with several instances or threads a log
     * line can carry another method's tag.
     */
    public static String TAG = "";

    AppTaskSharesHelper obj_tshare = null;
    AppTaskNotifyHelper obj_tnotify = null;
    AppTaskCategoriesHelper obj_tcat = null;
    AppChecklistSignaturesHelper obj_tSign = null;


    public AppTaskHelper(Context mContext) {
        super(mContext);
        obj_tshare = new AppTaskSharesHelper(mContext);
        obj_tnotify = new AppTaskNotifyHelper(mContext);
        obj_tcat = new AppTaskCategoriesHelper(mContext);
        obj_tSign = new AppChecklistSignaturesHelper(mContext);
    }

    /**
     * Inserts each task with a plain insert, so a TaskID that is already stored is not updated.
     * ProjectChatHistoryID and IsGroupNotify are not written by this overload.
     */
    public void addTask(ArrayList<TaskClass> tasklist) {
        TAG = "addTaskList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < tasklist.size(); i++) {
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
            // Any exception stops the loop, and rows inserted before it are kept.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // db is still null if getWritableDatabase threw; the NullPointerException from close
            // is caught and logged here.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts the tasks by TaskID and clears their dependent rows. Errors are logged and not
     * rethrown, so the caller cannot tell whether the batch was written.
     */
    public void addTask_bulk(ArrayList<TaskClass> tasklist) {
        TAG = "addTask_bulk:";
        long stime = System.currentTimeMillis();
        // Sized to the list so that each index in the loop below fills one slot. If the loop stops
        // early, the remaining slots stay null and bulkInsert is never reached.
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


                cv_arr[i] = values;
                // The task's shares, notifications, categories and checklist signatures are
                // deleted before the task row is written. The delete helpers are never given a
                // replacement list here, so the caller has to supply that data separately.
                obj_tshare.deleteTaskShares(tasklist.get(i).getTaskId());
                obj_tnotify.deleteTaskNotify(tasklist.get(i).getTaskId());
                obj_tcat.deleteTaskCategories(tasklist.get(i).getTaskId());
                // Signatures are deleted by the lower-cased TaskID. A null TaskID throws here,
                // which ends the loop and skips bulkInsert, while deletes already done for earlier
                // tasks stay in place.
                obj_tSign.deleteChecklistSignatures(tasklist.get(i).getTaskId().toLowerCase());
            }
            // This first timing covers building the values together with the child-row deletes.
            // The second timing covers only the upsert.
            long etime = System.currentTimeMillis() ;
            long ptime = etime - stime ;
            Log.d(MODULE, TAG + "-" + ptime);

            stime = System.currentTimeMillis() ;

            bulkInsert(cv_arr);

            ptime = System.currentTimeMillis() - stime ;
            Log.d(MODULE, TAG + "-" + ptime);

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

    // Updates each row by TaskID and inserts the ones that do not exist yet, in one transaction.
    public int bulkInsert(ContentValues[] values)
    {
        String tableName = "task";

         int rowsAdded = 0;
        String selection = "TaskID=?";
        // The database is not closed here; addTask_bulk closes it in its finally block after this
        // returns.
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction covers the whole array, so either every update and insert is kept or
        // none is.
        db.beginTransaction();
        try
        {
            for(ContentValues cv : values)
            {
                String[] selectionArgs = { cv.getAsString("TaskID") };
                // The update comes first so an existing TaskID is overwritten in place; the insert
                // runs only when no row matched.
                int update = db.update(tableName, cv, selection, selectionArgs);

                if(update == 0)
                {
                    long _id = db.insert(tableName, null, cv);
                    // insert returns -1 on failure instead of throwing, so a failed insert is left
                    // out of the count and does not abort the batch.
                    if(_id > 0) rowsAdded++;
                }
            }

            // If an SQLException is thrown earlier this is skipped, and endTransaction then rolls
            // back every change in the batch. Other exception types are not caught here and reach
            // the caller after the rollback.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            Log.w(TAG, e);
        }
        finally
        {
            db.endTransaction();
        }

        return rowsAdded;
    }


    /**
     * Single-row insert that also writes ProjectChatHistoryID and IsGroupNotify. A row whose
     * TaskID already exists is not replaced.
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
     * Returns null when no row matches or when any step throws.
     */
    public TaskClass getTask(String taskid) {
        TaskClass taskClass = null;
        TAG = "getTask";

        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor c;
        try {

            String selectQuery = "SELECT  * FROM task where TaskID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase();

            // String.valueOf turns a null taskid into the text "null", so a null id searches for
            // that literal value rather than for SQL NULL.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskid)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Each row replaces the previous object, so when several rows share a TaskID
                    // the last one read is returned.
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

                        // The argument order must match the TaskClass constructor exactly, because
                        // every value is a String and the compiler cannot catch two arguments that
                        // have been swapped.
                        taskClass = new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt, isRecur, RecurTaskID, chatID, isAssignSignRequired, isSharedSignRequired, isGroupNotify);

                    } while (c.moveToNext());
                }
            }
            // The cursor and database are closed only on the normal path. If an exception is
            // thrown above, the outer catch only logs it and both stay open.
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

}
