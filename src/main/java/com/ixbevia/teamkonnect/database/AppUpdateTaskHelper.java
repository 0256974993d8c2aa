/*
 * Keeps a local SQLite table named UpdateTask in step with TaskClass objects. Writers copy
 * TaskClass getters into ContentValues keyed by column name, then insert a row or update the rows
 * whose TaskID matches. Readers walk a cursor and rebuild TaskClass objects one column at a time.
 * The two list readers also rewrite wrapped millisecond dates into GMT "yyyy-MM-dd HH:mm:ss" text,
 * and they fill an empty creator or creation date from the task table through
 * getCreatedOnByTaskId, falling back to the modifier. Errors are logged, not thrown, so callers
 * receive -1, null, false, 0 or a partly filled list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class is used for adding,retrieving,edit/update task from the local sqlite
 * Tables : UpdateTask
 */

public class AppUpdateTaskHelper extends DatabaseHelper {


    /**
     * Label passed as the first argument to every Log call in this class, so all its log lines can
     * be filtered together.
     */
    public static final String MODULE = "AppUpdateTaskHelper";
    /**
     * Static and mutable: each method writes its own name here on entry and then reads it back in
     * its log lines. All instances share this one field, so the label shows the method entered
     * most recently, not necessarily the one that is logging.
     */
    public static String TAG = "";

    /**
     * Passes the context straight to DatabaseHelper and sets nothing else. The getWritableDatabase
     * calls below are made on that parent.
     */
    public AppUpdateTaskHelper(Context context) {
        super(context);
    }

    /**
     * This method is used to add Tasks in UpdateTask table
     * @param taskList ArrayList which contains all Task List
     */
    public void addUpdateTask(ArrayList<TaskClass> taskList) {

        // Names this batch insert for the log lines that follow; the single-task overload below
        // uses a different label.
        TAG = "addUpdateTaskList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            // One handle serves the whole batch, and each row is inserted on its own with no
            // transaction around the loop. SQLiteDatabase.insert returns -1 instead of throwing
            // when a row is rejected, so a rejected row is skipped and the loop carries on.
            db = this.getWritableDatabase();
            // An empty list inserts nothing but still opens and closes the database. A null list
            // throws here, and the catch only logs it.
            for (int i = 0; i < taskList.size(); i++) {
                ContentValues values = new ContentValues();
                // This batch writes 25 columns and leaves ProjectChatHistoryID and IsGroupNotify
                // out, so those columns take whatever the table gives an unset column. Readers can
                // get null back for them.
                values.put("TaskID", taskList.get(i).getTaskId());
                values.put("RecordID", taskList.get(i).getRecordId());
                values.put("EntityID", taskList.get(i).getEntityId());
                values.put("TaskTitle", taskList.get(i).getTaskTitle());
                values.put("AssignedOn", taskList.get(i).getAssignedOn());
                values.put("AssignTo", taskList.get(i).getAssignTo());
                values.put("DueOn", taskList.get(i).getDueOn());
                values.put("Details", taskList.get(i).getDetails());
                values.put("ParentTaskID", taskList.get(i).getParentTaskId());
                values.put("IsChildTaskExist", taskList.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", taskList.get(i).getIsTSheetExist());
                values.put("CompletedOn", taskList.get(i).getCompletedOn());
                values.put("TimeSpent", taskList.get(i).getTimeSpent());
                values.put("CreatedOn", taskList.get(i).getCreatedOn());
                values.put("CreatedBy", taskList.get(i).getCreatedBy());
                values.put("ModifiedOn", taskList.get(i).getModifiedOn());
                values.put("ModifiedBy", taskList.get(i).getModifiedBy());
                values.put("IsDeleted", taskList.get(i).getIsDeleted());
                values.put("Priority", taskList.get(i).getPriority());
                values.put("Status", taskList.get(i).getStatus());
                values.put("Flagged", taskList.get(i).getFlagged());
                values.put("AssignedBy", taskList.get(i).getAssignedBy());
                values.put("AssignedByDate", taskList.get(i).getAssignedByDate());
                values.put("IsAssignedUserSignRequired", taskList.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", taskList.get(i).getIsSharedUserSignRequired());

                // Inserting Row
                db.insert("UpdateTask", null, values);
            }
        } catch (Exception e) {
            // An exception from a getter or a null element ends the loop here. Rows inserted
            // before it stay in the table, and the rows after it are never written.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null, so close throws NullPointerException
            // and the inner catch logs it.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * This method is used to add Task in UpdateTask table
     * @param taskclass TaskClass Object
     * @return row id of the inserted row, -1 on failure
     */
    public long addUpdateTask(TaskClass taskclass) {

        // The single-task insert returns the new row id, so callers can tell success from failure,
        // unlike the batch overload.
        TAG = "addUpdateTask";
        // taskclass is read before the try, so a null task throws NullPointerException to the
        // caller instead of being logged. The group-notify value is logged at error level with the
        // same text the catch blocks use.
        Log.e(MODULE, TAG + ", Exception Occurs " + taskclass.getIsGroupNotify());
        Log.d(MODULE, TAG);
        // Stays -1 if opening the database or building the values throws; otherwise it is replaced
        // by the result of insert.
        long i = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // This is the only insert that writes all 27 columns, including ProjectChatHistoryID
            // and IsGroupNotify, which the full-row readers pass back into TaskClass.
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
            // The chat id is stored in a column named differently from its getter. getUpdateTask
            // and both getUpdateTaskList methods read this column back as the chat id.
            values.put("ProjectChatHistoryID", taskclass.getChatID());
            values.put("IsAssignedUserSignRequired", taskclass.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired", taskclass.getIsSharedUserSignRequired());
            values.put("IsGroupNotify", taskclass.getIsGroupNotify());

            // Inserting Row
            i = db.insert("UpdateTask", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // The row id from insert, or -1 when the insert was rejected or anything before it threw.
        return i;
    }

    /**
     * Inserts a checklist-style task. It differs from addUpdateTask(TaskClass) in two ways: DueOn
     * is always stored as an empty string, and the chat id, both sign-required flags and
     * IsGroupNotify are not written at all. It returns the new row id, or -1 on failure.
     */
    public long addUpdateSPCheckListTask(TaskClass taskclass) {

        TAG = "addUpdateSPCheckListTask";
        Log.d(MODULE, TAG);
        long i = -1;
        SQLiteDatabase db = null;
        // Dereferences taskclass before the try, so a null argument escapes as
        // NullPointerException. The logged status, completion date and assigned-by date are the
        // values about to be stored.
        Log.e(MODULE, TAG + ",  " + taskclass.getStatus() + " "+taskclass.getCompletedOn()+ "  "+taskclass.getAssignedByDate());
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("AssignedOn", taskclass.getAssignedOn());
            values.put("AssignTo", taskclass.getAssignTo());
            // The task's own due date is ignored. The empty string passes the length check in the
            // list readers' date conversion, which skips it, so readers get "" back for DueOn.
            values.put("DueOn", "");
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

            // Inserting Row
            i = db.insert("UpdateTask", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return i;
    }

    /**
     * This method is to get a task from the UpdateTask table
     *
     * @param taskId Task Id
     * @return TaskClass object, or null if not found
     */
    public TaskClass getUpdateTask(String taskId) {

        // Returns the stored row as is: unlike the list readers, it does no date rewriting and no
        // creator fallback.
        TAG = "getUpdateTask";
        Log.d(MODULE, TAG);

        TaskClass taskClass = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTask where TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // The handle is local to the try, and it is closed at the end of that same block after
            // the cursor.
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null taskId into the text "null". That matches only a row
            // whose TaskID is literally "null", so a null id normally yields a null result.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            // If several rows share the TaskID, each pass of the loop replaces taskClass, so the
            // last row the cursor returns is the one kept.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        // Every column read below must exist in UpdateTask. A missing name gives
                        // index -1, the read throws, and the outer catch returns null.
                        String id = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String assinon = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String assinto = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String dueon = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String details = cursor.getString(cursor.getColumnIndex("Details"));
                        String ptaskid = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String isctask = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String istsheet = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String completedon = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String crton = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String crtby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String prio = cursor.getString(cursor.getColumnIndex("Priority"));
                        String stat = cursor.getString(cursor.getColumnIndex("Status"));
                        String flag = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String aby = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String abydt = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        // These four columns are written only by addUpdateTask(TaskClass) and
                        // updateUpdateTaskDetail. Rows that came from the batch or checklist
                        // inserts can return null for some or all of them.
                        final String chatID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        final String isAssignSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        final String isSharedSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        final String NotifyToType = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));


                        // Uses the 27-argument TaskClass constructor. The argument order must
                        // match that constructor's parameters, because every value is a String and
                        // a swap would compile without complaint.
                        taskClass = new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt,chatID,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor is closed before the database so that it is not read from a closed
            // handle.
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
        // null when no row matches or when any step threw before the first row was built.
        return taskClass;
    }


    /**
     * This method is to get all tasks
     *
     * @return ArrayList which contains all task List
     */
    public ArrayList<TaskClass> getUpdateTaskList() {
        // Both list readers log under this same label, so their log lines cannot be told apart.
        TAG = "getUpdateTaskList";
        Log.d(MODULE, TAG);

        // The list is created before the query, so an empty table or an early failure returns an
        // empty list rather than null. getUpdateTaskListByQuery behaves differently on both
        // counts.
        ArrayList<TaskClass> taskList = new ArrayList<TaskClass>();
        SQLiteDatabase db = null;

        try {

            String selectQuery = "SELECT  * FROM UpdateTask";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // No selection arguments are passed: every row in UpdateTask is returned, in whatever
            // order SQLite yields them.
            Cursor cursor = db.rawQuery(selectQuery, null);
            // A zero count skips the loop entirely, leaving the list empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String id = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));

                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));

                        String assinon = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String assinto = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String dueon = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String details = cursor.getString(cursor.getColumnIndex("Details"));
                        String ptaskid = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String isctask = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String istsheet = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String completedon = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String crton = cursor.getString(cursor.getColumnIndex("CreatedOn"));

                        String crtby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String prio = cursor.getString(cursor.getColumnIndex("Priority"));
                        String stat = cursor.getString(cursor.getColumnIndex("Status"));
                        String flag = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String aby = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String abydt = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        final String chatID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        final String isAssignSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        final String isSharedSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));

                        final String NotifyToType = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        // A new formatter is built for each row and pinned to GMT, so converted
                        // text does not depend on the device time zone. For example, "Date(0)"
                        // becomes "1970-01-01 00:00:00".
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                        // Shared scratch value for every conversion below; it holds only the
                        // digits most recently parsed.
                        long createDate;
                        // Debug traces written at error level; each one prints the value twice or
                        // joined to another field, and they change no state.
                        Log.e("crtby", "" + crtby + crton);
                        Log.e("abydt", "" + abydt + abydt);
                        Log.e("assinon", "" + assinon + assinon);
                        // A stored date may arrive as a wrapped millisecond count such as
                        // "Date(1500000000000)". substring(5, length - 1) drops the five-character
                        // "Date(" prefix and the closing bracket, leaving "1500000000000", which
                        // is parsed as epoch milliseconds and reformatted with the GMT formatter.
                        // Values without the prefix, and null values, are kept as they are.
                        if (abydt != null && abydt.length() > 0 && abydt.startsWith("Date(")) {
                            createDate = Long.parseLong(abydt.substring(5, abydt.length() - 1));
                            abydt = formatter.format(new Date(createDate));
                        }
                        // AssignedOn gets the same unwrap as AssignedByDate. A value such as
                        // "2020-01-01 10:00:00" has no "Date(" prefix and passes through
                        // unchanged.
                        if (assinon != null && assinon.length() > 0 && assinon.startsWith("Date(")) {
                            createDate = Long.parseLong(assinon.substring(5, assinon.length() - 1));
                            assinon = formatter.format(new Date(createDate));
                        }
                        // ModifiedOn must be converted before the CreatedOn fallback below,
                        // because that fallback can copy it. The copy is then already plain text.
                        if (modiOn != null && modiOn.length() > 0 && modiOn.startsWith("Date(")) {
                            createDate = Long.parseLong(modiOn.substring(5, modiOn.length() - 1));
                            modiOn = formatter.format(new Date(createDate));
                        }

                        // CompletedOn is converted the same way. Its result goes only into the
                        // constructed task and does not feed any fallback.
                        if (completedon != null && completedon.length() > 0 && completedon.startsWith("Date(")) {
                            createDate = Long.parseLong(completedon.substring(5, completedon.length() - 1));
                            completedon = formatter.format(new Date(createDate));
                        }

                        // Reads CreatedOn and CreatedBy for the same id from the separate task
                        // table. This runs once per row, and that lookup opens and closes the
                        // database itself, so large tables cost one extra query per row.
                        TaskClass tempClass = getCreatedOnByTaskId(id);

                        // CreatedBy fallback chain: keep the UpdateTask value if it is non-empty;
                        // otherwise take the task table's value; if that is also null or empty,
                        // use ModifiedBy. For example, "" in both tables with ModifiedBy "u7"
                        // yields "u7".
                        if (crtby == null || crtby.equals("")) {
                            // tempClass is null when the task table has no matching row or its
                            // lookup failed, which drops straight to the ModifiedBy fallback.
                            crtby = tempClass != null ? tempClass.getCreatedBy() : null;

                            if (crtby == null || crtby.equals("")) {
                                crtby = modiBy;
                            }
                        }
                        // Same chain for CreatedOn: UpdateTask, then the task table, then the
                        // already converted ModifiedOn. Empty strings and nulls both count as
                        // missing.
                        if (crton == null || crton.equals("")) {
                            crton = tempClass != null ? tempClass.getCreatedOn() : null;

                            if (crton == null || crton.equals("")) {
                                crton = modiOn;
                            }
                        }

                        // CreatedOn is converted only after the fallback, so a wrapped value
                        // copied in from the task table is also rewritten. A value copied from
                        // ModifiedOn no longer has the prefix and is left alone.
                        if (crton != null && crton.length() > 0 && crton.startsWith("Date(")) {
                            createDate = Long.parseLong(crton.substring(5, crton.length() - 1));
                            crton = formatter.format(new Date(createDate));
                        }
                        // DueOn is converted last. The empty string stored by the checklist insert
                        // fails the length check and stays "".
                        if (dueon != null && dueon.length() > 0 && dueon.startsWith("Date(")) {
                            createDate = Long.parseLong(dueon.substring(5, dueon.length() - 1));
                            dueon = formatter.format(new Date(createDate));
                        }

                        // Uses the 27-argument constructor with the converted dates, the resolved
                        // creator fields and the group-notify value as the last argument.
                        taskList.add(new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt,chatID,isAssignSignRequired,isSharedSignRequired,NotifyToType));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // The catch sits outside the loop, so one malformed date, such as "Date(abc)", makes
            // Long.parseLong throw and stops the walk. The rows already added are still returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The finally closes the handle on both the success and the failure paths. A null db
            // here throws inside close, and that is logged.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // Never null: the result may be empty or partial, but the list object always exists.
        return taskList;
    }

    /**
     * This method is to get the tasks with the given Task Id
     *
     * @param taskID Task Unique Id
     * @return ArrayList which contains matching task List
     */
    public ArrayList<TaskClass> getUpdateTaskList(String taskID) {
        // Shares its log label with the no-argument overload. The body repeats that overload's
        // conversions and fallbacks for the rows of one TaskID.
        TAG = "getUpdateTaskList";
        Log.d(MODULE, TAG);

        // Empty, not null, when nothing matches or the query fails before the first row.
        ArrayList<TaskClass> taskList = new ArrayList<TaskClass>();
        SQLiteDatabase db = null;

        try {

            // Bound parameter, so the id is never spliced into the SQL text. Duplicate TaskIDs
            // each produce their own list entry.
            String selectQuery = "SELECT  * FROM UpdateTask WHERE TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null id is bound as the text "null" by String.valueOf.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String id = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));

                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));

                        String assinon = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String assinto = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String dueon = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String details = cursor.getString(cursor.getColumnIndex("Details"));
                        String ptaskid = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String isctask = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String istsheet = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String completedon = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String crton = cursor.getString(cursor.getColumnIndex("CreatedOn"));

                        String crtby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String prio = cursor.getString(cursor.getColumnIndex("Priority"));
                        String stat = cursor.getString(cursor.getColumnIndex("Status"));
                        String flag = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String aby = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String abydt = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        final String chatID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        final String isAssignSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        final String isSharedSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));

                        final String NotifyToType = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        // Fresh GMT formatter per row, matching the full-list reader so that both
                        // return identical text for the same stored value.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                        long createDate;

                        // Same wrapped-millisecond conversion as the full-list method, for example
                        // "Date(1500000000000)" becomes the digits between the prefix and the
                        // closing bracket. Null values are kept as they are; malformed values
                        // throw, and the rows gathered so far are returned.
                        if (abydt != null && abydt.length() > 0 && abydt.startsWith("Date(")) {
                            createDate = Long.parseLong(abydt.substring(5, abydt.length() - 1));
                            abydt = formatter.format(new Date(createDate));
                        }
                        if (assinon != null && assinon.length() > 0 && assinon.startsWith("Date(")) {
                            createDate = Long.parseLong(assinon.substring(5, assinon.length() - 1));
                            assinon = formatter.format(new Date(createDate));
                        }
                        if (modiOn != null && modiOn.length() > 0 && modiOn.startsWith("Date(")) {
                            createDate = Long.parseLong(modiOn.substring(5, modiOn.length() - 1));
                            modiOn = formatter.format(new Date(createDate));
                        }

                        if (completedon != null && completedon.length() > 0 && completedon.startsWith("Date(")) {
                            createDate = Long.parseLong(completedon.substring(5, completedon.length() - 1));
                            completedon = formatter.format(new Date(createDate));
                        }

                        // Same task-table lookup as the full-list reader. Each call opens and
                        // closes the database on its own.
                        TaskClass tempClass = getCreatedOnByTaskId(id);

                        // CreatedBy falls back from UpdateTask, to the task table, to ModifiedBy,
                        // in that order.
                        if (crtby == null || crtby.equals("")) {
                            crtby = tempClass != null ? tempClass.getCreatedBy() : null;

                            if (crtby == null || crtby.equals("")) {
                                crtby = modiBy;
                            }
                        }
                        // CreatedOn falls back from UpdateTask, to the task table, to the
                        // converted ModifiedOn.
                        if (crton == null || crton.equals("")) {
                            crton = tempClass != null ? tempClass.getCreatedOn() : null;

                            if (crton == null || crton.equals("")) {
                                crton = modiOn;
                            }
                        }

                        // Converted after the fallback for the same reason as in the full-list
                        // reader: a wrapped value taken from the task table still needs
                        // unwrapping.
                        if (crton != null && crton.length() > 0 && crton.startsWith("Date(")) {
                            createDate = Long.parseLong(crton.substring(5, crton.length() - 1));
                            crton = formatter.format(new Date(createDate));
                        }
                        // An empty DueOn from the checklist insert is kept as "".
                        if (dueon != null && dueon.length() > 0 && dueon.startsWith("Date(")) {
                            createDate = Long.parseLong(dueon.substring(5, dueon.length() - 1));
                            dueon = formatter.format(new Date(createDate));
                        }

                        // Each matching row becomes its own entry, built with the 27-argument
                        // constructor.
                        taskList.add(new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt,chatID,isAssignSignRequired,isSharedSignRequired,NotifyToType));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // A parse or column error ends the loop. The rows collected so far are kept and
            // returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // Never null; may be empty or stop short of the last matching row.
        return taskList;
    }

    /**
     * This method is to check whether task exists in UpdateTask table or not
     *
     * @param taskId Task Id
     * @return true/false
     */
    public boolean isUpdateTaskAvailable(String taskId) {

        // Only the row count matters; no column values are read.
        TAG = "isUpdateTaskAvailable";
        Log.d(MODULE, TAG);
        // Stays false on failure, so a database error looks the same as an absent task.
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTask where TaskID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // Any number of matching rows, including duplicates, counts as available.
            if (cursor.getCount() > 0)
                isAvail = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed in the finally, so it is released even when the count throws.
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

    /**
     * This method is to update Task details
     *
     * @param taskId    TaskId
     * @param taskclass Task Class Object
     * @return number of updated rows, -1 on failure
     */
    public long updateUpdateTaskDetail(String taskId, TaskClass taskclass) {

        // The log label differs from the method name by a trailing "Log", which is what log
        // filters must match.
        TAG = "updateUpdateTaskDetailLog";
        Log.d(MODULE, TAG);

        // Stays -1 when opening the database or the update throws. It is 0 when no row has that
        // TaskID, so callers must treat 0 and -1 differently.
        long updateCount = -1;
        try {
            // Opened inside the try. The close below runs only when the update itself returns
            // normally.
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The TaskID column is overwritten from taskclass while the WHERE clause uses the
            // taskId argument. If the two differ, the matched rows are re-keyed to the object's
            // id.
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("AssignedOn", taskclass.getAssignedOn());
            values.put("AssignTo", taskclass.getAssignTo());
            // Every column, including DueOn, is replaced with the object's value; nothing is
            // merged with what is already stored.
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
            values.put("IsAssignedUserSignRequired", taskclass.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired", taskclass.getIsSharedUserSignRequired());
            // All 27 columns are written, the same set as addUpdateTask(TaskClass), so a full-row
            // reader gets back exactly what was passed in.
            values.put("IsGroupNotify", taskclass.getIsGroupNotify());

            // updating Row
            updateCount = db.update("UpdateTask", values, "TaskID=?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // The number of rows whose TaskID matched the taskId argument; several are possible if
        // TaskID repeats.
        return updateCount;
    }

    /**
     * This method is used to update checklist task details by Task Id
     *
     * @param taskId    Task Id
     * @param taskclass TaskClass Object
     * @return number of updated rows, -1 on failure
     */
    public long updateUpdateSPChecklistTaskDetail(String taskId, TaskClass taskclass) {

        // Updates only 14 columns. AssignedOn, AssignTo, DueOn, IsTimeSheetExist, TimeSpent,
        // Priority, Flagged, AssignedBy, AssignedByDate, the chat id, both sign-required flags and
        // IsGroupNotify keep their stored values.
        TAG = "updateUpdateSPChecklistTaskDetail";
        // Reads taskclass before the try, so a null argument escapes as NullPointerException
        // instead of returning -1.
        Log.d(MODULE, TAG + " taskclass.getIsDeleted()" + taskclass.getIsDeleted());
        // -1 on failure, 0 when no row matches, otherwise the number of rows changed.
        long updateRowCount = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // As in the full update, TaskID is rewritten from the object, so a differing id
            // re-keys the matched rows.
            values.put("TaskID", taskclass.getTaskId());
            values.put("RecordID", taskclass.getRecordId());
            values.put("EntityID", taskclass.getEntityId());
            values.put("TaskTitle", taskclass.getTaskTitle());
            values.put("Details", taskclass.getDetails());
            values.put("ParentTaskID", taskclass.getParentTaskId());
            values.put("IsChildTaskExist", taskclass.getIsCTaskExist());
            // CompletedOn, Status and IsDeleted are written as given, and stored values are not
            // compared first. A null getter result stores NULL.
            values.put("CompletedOn", taskclass.getCompletedOn());
            values.put("CreatedOn", taskclass.getCreatedOn());
            values.put("CreatedBy", taskclass.getCreatedBy());
            values.put("ModifiedOn", taskclass.getModifiedOn());
            values.put("ModifiedBy", taskclass.getModifiedBy());
            values.put("IsDeleted", taskclass.getIsDeleted());
            values.put("Status", taskclass.getStatus());

            // updating Row
            updateRowCount = db.update("UpdateTask", values, "TaskID=?", new String[]{String.valueOf(taskId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updateRowCount;
    }




    /**
     * This method is to get all tasks byQuery
     *
     * @param query Query which is used to fetch the data from database
     * @return ArrayList<TaskClass>, or null when the query returns no rows
     */
    public ArrayList<TaskClass> getUpdateTaskListByQuery(String query) {
        // Runs caller-written SQL exactly as given. The result set must include every column read
        // below, including both sign-required columns; otherwise a read throws and whatever was
        // gathered so far is returned.
        TAG = "getUpdateTaskListByQuery";
        Log.d(MODULE, TAG);

        // Starts as null and is created only when the query returns rows. An empty result, or a
        // failure before the count, returns null rather than an empty list.
        ArrayList<TaskClass> taskList = null;
        SQLiteDatabase db = null;
        try {

            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // No bind arguments, so any values must already be inside the query text.
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The list is allocated only after rows are confirmed, so callers must check for null.
            if (cursor.getCount() > 0) {
                taskList = new ArrayList<TaskClass>();
                if (cursor.moveToFirst()) {
                    do {

                        String id = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String rec_id = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String ent_id = cursor.getString(cursor.getColumnIndex("EntityID"));

                        String title = cursor.getString(cursor.getColumnIndex("TaskTitle"));

                        String assinon = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String assinto = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String dueon = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String details = cursor.getString(cursor.getColumnIndex("Details"));
                        String ptaskid = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String isctask = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String istsheet = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String completedon = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String timespent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String crton = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String crtby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String prio = cursor.getString(cursor.getColumnIndex("Priority"));
                        String stat = cursor.getString(cursor.getColumnIndex("Status"));
                        String flag = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String aby = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String abydt = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        final String isAssignSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        final String isSharedSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        // Uses the 26-argument constructor, which takes no chat id; the trailing
                        // empty string fills its last parameter. Values are returned as stored,
                        // with no date unwrapping and no creator fallback.
                        taskList.add(new TaskClass(id, rec_id, ent_id, title, assinon, assinto, dueon, details, ptaskid, isctask, istsheet, completedon, timespent, crton, crtby, modiOn, modiBy, isDel, prio, stat, flag, aby, abydt,isAssignSignRequired,isSharedSignRequired,""));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failure after allocation returns the list built so far, which can be empty but not
            // null.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // null, a partial list, or every row the query returned.
        return taskList;
    }

    /**
     * removes all the table entries (not the table)
     *
     * @return int value which contains record count
     */
    public int removeTableRecords() {
        // Removes every row of UpdateTask; the table and its columns remain.
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        int record_deleted = 0;
        try {
            // A null where clause matches all rows. On any exception the count stays 0.
            record_deleted = this.getWritableDatabase().delete("UpdateTask", null, null);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return record_deleted;
    }

    /**
     * This method is used to mark the parent task as having child tasks
     *
     * @param parentTaksId   Parent Task Id
     * @param ModifiedOnDate Modified On date
     */
    public void updateIsChildTaskExists(String parentTaksId, String ModifiedOnDate) {

        // Logged under "updateTask", not under this method's own name.
        TAG = "updateTask";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Besides setting the child flag, it stamps ModifiedOn with the given date and
            // ModifiedBy with the current user. Placeholders bind in order: date, user, parent id.
            String selectQuery = "UPDATE UpdateTask SET IsChildTaskExist=1, ModifiedOn = ?, ModifiedBy=? where TaskID= ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // AppUtils.G_USERID is read at call time. String.valueOf makes a null user or date
            // bind as the text "null" rather than SQL NULL.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ModifiedOnDate), String.valueOf(AppUtils.G_USERID), String.valueOf(parentTaksId)});
            // rawQuery is lazy; getCount forces the statement to run
            cursor.getCount();
        } catch (Exception e) {
            // Errors are only logged. Because the method returns nothing, callers cannot tell
            // whether a row was updated, and a missing parent id changes nothing.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing the cursor releases the executed statement before the database handle is
            // closed.
            if (cursor != null)
                cursor.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * This method is used to get CreatedOn and CreatedBy of a task from the task table
     *
     * @param taskId Task Id
     * @return Task Class Object, or null if not found
     */
    public TaskClass getCreatedOnByTaskId(String taskId) {

        // Reads the separate task table, not UpdateTask. The two list readers call this once per
        // row for their creator fallback.
        TAG = "getCreatedOnByTaskIdTAsk";
        Log.d(MODULE, TAG);

        // null when the task table has no row for the id or the query fails.
        TaskClass taskClass = null;
        try {
            String selectQuery = "SELECT * FROM task where TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // A null id binds as the text "null".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        // Only these two columns are read; the task table must have both.
                        String crton = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String crtby = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                        // Uses the 26-argument constructor: CreatedOn and CreatedBy sit in its
                        // fourteenth and fifteenth positions, and every other field is an empty
                        // string. With duplicate ids, the last row wins.
                        taskClass = new TaskClass("", "", "", "", "", "", "", "", "", "", "", "", "", crton, crtby, "", "", "", "", "", "", "", "", "", "","");
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // Closes the handle it opened. The list readers call this between their own reads.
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


    /**
     * This method is used to check is TimeSheet Exist
     *
     * @param taskId Task Id
     * @return true/false
     */
    public boolean isTimeSheetExist(String taskId) {

        // Answers from the first matching UpdateTask row only; further rows with the same TaskID
        // are ignored.
        TAG = "isTimeSheetExist";
        Log.d(MODULE, TAG);

        // false for a missing row, a failed query, or any stored value other than "1".
        boolean isExists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM UpdateTask where TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            // moveToFirst must succeed before a column can be read; an empty cursor leaves the
            // result false.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // getString returns the text form of an integer column as well, so a stored 1 or
                // '1' both read back as "1".
                String isTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));

                // A NULL column makes this comparison throw NullPointerException. The catch logs
                // it and the method returns false.
                if (isTimeSheetExist.equals("1")) {

                    isExists = true;
                } else {
                    isExists = false;
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isExists;
    }

    /**
     * This method is used to set the TimeSheet Exist column of a task
     *
     * @param taskId Task Id(Parent or Child Task Id)
     */
    public void updateIsTimeSheetExist(String taskId) {

        // Pairs with isTimeSheetExist: it stores the text '1' that isTimeSheetExist compares
        // against.
        TAG = "updateIsTimeSheetExist";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Only IsTimeSheetExist changes; ModifiedOn and ModifiedBy are left untouched, unlike
            // updateIsChildTaskExists.
            String selectQuery = "UPDATE UpdateTask SET IsTimeSheetExist = '1' where TaskID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null id binds as the text "null". If no row matches, nothing changes, and the
            // method returns no count.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // rawQuery is lazy; getCount forces the statement to run
            cursor.getCount();
        } catch (Exception e) {
            // Failures are only logged, and the method has no return value that could report them.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed before the database, in the same order the other methods use.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

}
