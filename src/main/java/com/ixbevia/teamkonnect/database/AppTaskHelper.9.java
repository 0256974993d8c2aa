package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {

    /**
     * Shared static value overwritten on entry by every method, so log tags from concurrent calls
     * may show another method's name.
     */
    public static String TAG = "";

    /**
     * Runs a caller-built query and reads the "taskcount" column of the first row; returns 0 when
     * there are no rows or any step fails.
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
            if (c.getCount() > 0)
                if (c.moveToFirst()) {
                    // getColumnIndex returns -1 if the query lacks a "taskcount" alias, which
                    // makes getInt throw and leaves count at 0.
                    count = c.getInt((c.getColumnIndex("taskcount")));
                }

            // Reached only when no exception occurred; an exception before this line leaves the
            // cursor open.
            if (c != null)
                c.close();

        } catch (Exception ex) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                // If getWritableDatabase failed, db is null here; the surrounding catch absorbs
                // that so the method still returns 0.
                db.close();

            } catch (Exception d) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + d);
            }

        }
        return count;
    }

    /**
     * Returns the "TaskID" column of the first row, or an empty string when there are no rows or
     * the query fails.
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
     * Maps every row to a task object; the query must select every column read below, or the first
     * missing one aborts the loop and only rows added so far are returned.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByEntityIdByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByEntityIdByQuery";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> templist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
        try {
            // Log the query in chunks of maxLogStringSize characters
            int maxLogStringSize = 1000;
            // Uses <= so a trailing partial chunk is logged: a 2500-char query gives chunks
            // 0-1000, 1000-2000 and 2000-2500. A length that is an exact multiple (e.g. 2000) ends
            // with an empty chunk.
            for (int i = 0; i <= selectQuery.length() / maxLogStringSize; i++) {
                int start = i * maxLogStringSize;
                int end = (i + 1) * maxLogStringSize;
                // Clamps the last chunk so substring never runs past the end of the query.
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
                        // Column and setter spelling "CraetedOn" must match the query's column
                        // name exactly.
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
            // Unlike the other methods, this close is not guarded; if getWritableDatabase threw,
            // db is still null and the NullPointerException escapes the method instead of
            // returning the partial list.
            db.close();
        }
        return templist;
    }

    /**
     * True when at least one non-deleted ChecklistEntry row has this TaskID; false on no match or
     * on any error.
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

            // The id is passed as a bound argument rather than concatenated into the SQL.
            cursor = db.rawQuery(selectQueryCount, new String[]{_Id});
            Log.v("AppTaskHelper", TAG + " selectQueryCount " + selectQueryCount + " count  " + cursor.getCount());

            count = cursor.getCount();
            // Only the row count matters; the selected columns are never read.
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
