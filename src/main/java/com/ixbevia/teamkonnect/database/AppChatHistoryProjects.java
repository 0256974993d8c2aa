/*
 * Stores and reads project chat messages in the local ChatHistoryProjects SQLite table, using the
 * writable database inherited from DatabaseHelper. Server records arrive as ChatHistoryProjects
 * lists and are upserted by ProjectChatHistoryID through addChatHistoryProjects_bulk and
 * bulkInsert, while messages composed in the app arrive as ItemMessage objects and are inserted
 * directly. Local edits, strike-throughs and flag changes set IsUpdated to '1'.
 * getUpdatedChatHistoryProjectsList collects those rows for syncing, and updateSynchedChatDetails
 * sets the flag back to '0' once they are sent. Read queries join users, chat files and tasks, and
 * turn stored millisecond timestamps into local display times; unread checks limit rows to the
 * projects the current user (AppUtils globals) can see.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each method works on the ChatHistoryProjects table; the read queries also look up allusers,
 * ChatFileProjects, Task, ProjectDetails and ProjectMembers. Most methods open the writable
 * database, do their work and close it, so there is no connection state between calls beyond what
 * the helper itself keeps.
 */
public class AppChatHistoryProjects extends DatabaseHelper {
    /**
     * Fixed Log tag for every message written from this class; the per-call label goes in TAG
     * after it.
     */
    public static final String MODULE = "AppChatHistoryPHelper";
    /**
     * Static, so one label is shared by every instance and thread. Most public methods overwrite
     * it on entry. updateSynchedChatDetails and bulkInsert never set it, so they log under
     * whatever label the last call left behind.
     */
    public static String TAG = "";

    /**
     * All database opening and schema handling comes from the DatabaseHelper superclass; this
     * constructor only hands it the context.
     */
    public AppChatHistoryProjects(Context mContext) {
        super(mContext);
    }

    /**
     * Converts a server batch into ContentValues and hands the whole array to bulkInsert, so rows
     * already stored are updated and new ones inserted in a single transaction. Unlike
     * addChatHistoryProjects, it copies IsRead and the flag and unflag columns as well, so a sync
     * overwrites the local read and flag state with the server's values. Any exception is logged
     * and swallowed, and the insert count returned by bulkInsert is not passed back to the caller.
     */
    public void addChatHistoryProjects_bulk(ArrayList<ChatHistoryProjects> objList) {
        TAG = "addChatHistoryProjects_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per input object. An empty list gives a zero-length array, and bulkInsert then
        // opens and commits an empty transaction and adds nothing.
        ContentValues[] cv_arr = new ContentValues[objList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Slot i always holds element i, so the array has no null gaps when it reaches
            // bulkInsert.
            for(int i=0; i<objList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ProjectChatHistoryID", objList.get(i).getProjectChatHistoryID());
                values.put("ChatContentTypeID", objList.get(i).getChatContentTypeID());
                values.put("ChatContentDescription", objList.get(i).getChatContentDescription());
                values.put("ProjectID", objList.get(i).getProjectID());
                values.put("FromUserID", objList.get(i).getFromUserID());
                values.put("ProjectChatFileID", objList.get(i).getProjectChatFileID());
                values.put("IsDeleted", objList.get(i).getIsDeleted());
                values.put("CreatedBy", objList.get(i).getCreatedBy());
                values.put("CreatedDate", objList.get(i).getCreatedDate());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put("ModifiedDate", objList.get(i).getModifiedDate());
                values.put("IsRead", objList.get(i).getIsRead());
                values.put("IsEdited", objList.get(i).getIsEdited());
                values.put("LastEditedDate", objList.get(i).getLastEditedDate());
                values.put("LastEditedBy", objList.get(i).getLastEditedBy());
                values.put("IsStrikeThrough", objList.get(i).getIsStrikeThrough());
                values.put("IsUpdated", objList.get(i).getIsUpdated());
                values.put("IsFlagged", objList.get(i).getIsFlagged());
                values.put("FlaggedBy", objList.get(i).getFlaggedBy());
                values.put("FlaggedDate", objList.get(i).getFlaggedDate());
                values.put("UnFlaggedBy", objList.get(i).getUnFlaggedBy());
                values.put("UnFlaggedDate", objList.get(i).getUnFlaggedDate());
                cv_arr[i] = values;
            }
            // bulkInsert asks the helper for the writable database on its own. db in this method
            // is only used to open the database before the loop and to close it in the finally
            // block.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            // Elapsed wall-clock milliseconds for building the values and running the upsert. For
            // example, a start of 1000 and an end of 1250 logs the label followed by 250.
            long ptime = etime -stime;
            Log.d(MODULE, TAG + ptime);
        }
        catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting
                // NullPointerException is caught and logged by the inner catch, so the method
                // still returns normally.
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    };

    // Updates existing rows and inserts missing ones; returns the number of inserted rows
    public int bulkInsert(ContentValues[] values) {
        // The database is not closed here; the caller owns closing it, as
        // addChatHistoryProjects_bulk does in its finally block.
        SQLiteDatabase db = this.getWritableDatabase();
        final String WHERE_CLAUSE = "ProjectChatHistoryID=?";
        int rowsAdded = 0;

        // Wrapping the batch in one transaction makes the upserts all-or-nothing and avoids a
        // separate commit for every row.
        db.beginTransaction();
        try {

            for (ContentValues v : values) {
                // ProjectChatHistoryID is the key that decides update or insert, so every
                // ContentValues passed in must carry it.
                final String _id = v.getAsString("ProjectChatHistoryID");
                String[] whereArgs = new String[]{_id};

                // Update is tried first. For a row that already exists, it rewrites every column
                // in v, including the unchanged key, and returns the number of rows it matched.
                int rows = db.update("ChatHistoryProjects", v, WHERE_CLAUSE, whereArgs);
                if (rows == 0) {
                    long id = db.insert("ChatHistoryProjects", null, v);
                    // SQLiteDatabase.insert returns -1 on failure rather than throwing, so only
                    // real row ids count. Example: with three values where the first matches a
                    // stored row and the other two are new, the update hits once, two inserts
                    // succeed, and the method returns 2.
                    if (id > 0) {
                        rowsAdded++;
                    }
                }
            }

            // Reached only if no SQLException escaped the loop. Without this mark, endTransaction
            // rolls back every update and insert in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Logs under TAG, not MODULE, as the Log tag. The tag is therefore whatever label the
            // last method set.
            Log.w(TAG, ex);
        } finally {
            // Always ends the transaction: it commits if it was marked successful and rolls back
            // otherwise. Exceptions other than SQLException are not caught, and they propagate
            // only after this runs.
            db.endTransaction();
        }

        return rowsAdded;
    }

    // Adding new ChatHistoryProjects
    public void addChatHistoryProjects(ChatHistoryProjects obj) {
        TAG = "appChatHistoryProjects";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Maps a server ChatHistoryProjects object column by column and inserts it as a new
            // row. IsRead, IsFlagged, FlaggedBy, FlaggedDate, UnFlaggedBy and UnFlaggedDate are
            // not written, so they take the table defaults. The insert result is not used, so the
            // caller cannot tell whether the row was stored.
            ContentValues values = new ContentValues();
            values.put("ProjectChatHistoryID", obj.getProjectChatHistoryID()); // ProjectChatHistoryID
            values.put("ChatContentTypeID", obj.getChatContentTypeID()); // ChatContentTypeID
            values.put("ChatContentDescription", obj.getChatContentDescription()); // ChatContentDescription
            values.put("ProjectID", obj.getProjectID()); // ProjectID
            values.put("FromUserID", obj.getFromUserID()); // FromUserID
            values.put("ProjectChatFileID", obj.getProjectChatFileID()); // ProjectChatFileID
            values.put("IsDeleted", obj.getIsDeleted()); // IsDeleted
            values.put("CreatedBy", obj.getCreatedBy()); // CreatedBy
            values.put("CreatedDate", obj.getCreatedDate()); // CreatedDate
            values.put("ModifiedBy", obj.getModifiedBy()); // ModifiedBy
            values.put("ModifiedDate", obj.getModifiedDate()); // ModifiedDate
            values.put("IsRead", obj.getIsRead()); // IsRead
            values.put("IsEdited", obj.getIsEdited()); // IsEdited
            values.put("LastEditedDate", obj.getLastEditedDate()); // LastEditedDate
            values.put("LastEditedBy", obj.getLastEditedBy()); // LastEditedBy
            values.put("IsStrikeThrough", obj.getIsStrikeThrough()); // IsStrikeThrough
            values.put("IsUpdated", obj.getIsUpdated()); // IsUpdated

            // Inserting Row
            db.insert("ChatHistoryProjects", null, values);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }


    // Adding new ChatHistoryProjects
    public void addChatHistoryProject(ItemMessage obj) {
        TAG = "appChatHistoryProject";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Builds a row from a message created in the app. The ItemMessage chat id becomes
            // ProjectChatHistoryID, so later lookups, edits and flag changes by that id find this
            // row.
            values.put("ProjectChatHistoryID", obj.getChatID()); // ProjectChatHistoryID
            values.put("ChatContentTypeID", obj.getMessageType()); // ChatContentTypeID
            values.put("ChatContentDescription", obj.getMessage()); // ChatContentDescription
            values.put("ProjectID", obj.getProjectID()); // ProjectID
            values.put("FromUserID", obj.getUserID()); // FromUserID
            values.put("ProjectChatFileID", obj.getChatFileID()); // ProjectChatFileID
            // IsDeleted is '0' so that getChatListByProject and getChatById, which filter on
            // IsDeleted = '0', show the new message. IsUpdated '0' keeps it out of the sync list
            // until it is changed locally.
            values.put("IsDeleted", "0"); // IsDeleted
            values.put("CreatedBy", obj.getUserID()); // CreatedBy
            // Creation and modification stamps both come from AppUtils.GetDateTime_Sqlite. The
            // read queries later take 13 characters of such a value, starting at character 6, as a
            // millisecond count.
            values.put("CreatedDate", AppUtils.GetDateTime_Sqlite()); // CreatedDate
            values.put("ModifiedBy", obj.getUserID()); // ModifiedBy
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite()); // ModifiedDate
            values.put("IsEdited", "0"); // IsEdited
            // Empty strings rather than nulls. The read queries map an empty date to an empty
            // result through their IFNULL/CASE checks, and the flag-name lookups find no user and
            // fall back to ''.
            values.put("LastEditedDate", ""); // LastEditedDate
            values.put("LastEditedBy", ""); // LastEditedBy
            values.put("IsStrikeThrough", "0"); // IsStrikeThrough
            values.put("IsUpdated", "0"); // IsUpdated
            values.put("IsFlagged", "0"); // IsFlagged
            values.put("FlaggedBy", ""); // FlaggedBy
            values.put("FlaggedDate", ""); // FlaggedDate
            values.put("UnFlaggedBy", ""); // UnFlaggedBy
            values.put("UnFlaggedDate", ""); // UnFlaggedDate

            // Inserting Row
            db.insert("ChatHistoryProjects", null, values);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
    }

    // Check if ChatHistoryProjects is exists
    public boolean isChatHistoryProjectsAvailable(String _Id){
        TAG = "isChatHistoryProjectsAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            // SELECT Query
            String selectQuery = "SELECT  * FROM ChatHistoryProjects where ProjectChatHistoryID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // The query is parameterised, so the id is bound as a string and never spliced into
            // the SQL text.
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});
            // Any matching row counts; duplicates of the same id still give true. On an exception
            // isAvail stays false, so a failed query reads as "not stored".
            if (cursor.getCount() > 0) {
                isAvail = true;
            }
        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // cursor stays null when the query itself threw, so it is only closed once rawQuery
            // has returned one.
            if(cursor !=null && cursor != null){
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }

        return isAvail;
    }

    // Getting All ChatListByProject
    public ArrayList<ItemMessage> getChatListByProject(String projectId) {
        TAG = "getChatListByProject";
        Log.d(MODULE, TAG);
        ArrayList<ItemMessage> objList = new ArrayList<ItemMessage>();
        SQLiteDatabase db = null;
        // Returns the non-deleted messages of one project, oldest first, with display data added
        // by subqueries. USER_NAME and ProfileImageURL come from allusers, matching FromUserID
        // case-insensitively. FilePreviewURL and FileName come from ChatFileProjects, or '' when
        // there is no file. TaskCount counts the non-deleted Task rows linked to the message.
        // FlaggedName and UnFlaggedName resolve the flag users, or ''. Each *_FineDate column
        // reads characters 6 to 18 of the stored date as milliseconds, divides by 1000 and formats
        // the result as UTC 'YYYY-MM-DD HH:MM:SS'. For example, 1700000000123 becomes 1700000000
        // seconds. An empty date gives ''.
        try {
            // SELECT Query
            String selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FromUserID COLLATE NOCASE) AS USER_NAME, (SELECT ProfileImageURL FROM allusers where UserID = FromUserID COLLATE NOCASE) AS ProfileImageURL, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, IFNULL((SELECT CFP.FilePreviewURL FROM ChatFileProjects CFP WHERE CFP.ProjectChatFileID = CHP.ProjectChatFileID), '') AS FilePreviewURL, " +
                    "IFNULL((SELECT CFP.FileName FROM ChatFileProjects CFP WHERE CFP.ProjectChatFileID = CHP.ProjectChatFileID), '') AS FileName, IFNULL(ChatContentDescription, '') AS Message, " +
                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, " +
                    "(SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID = CHP.ProjectChatHistoryID  AND IsDeleted = 0 ) AS TaskCount, " +
                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName,  " +
                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName  " +
                    " FROM ChatHistoryProjects CHP WHERE CHP.ProjectID = ? AND CHP.IsDeleted = '0' ORDER BY datetime(substr(CHP.CreatedDate,6,13)/1000,'unixepoch') ASC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // looping through all rows and adding to list
            db = this.getWritableDatabase();
            // The cursor is opened outside the finally block and is closed only on the normal path
            // further down.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectId)});
            // An empty project gives a count of 0, and the method returns an empty list rather
            // than null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ItemMessage objCls = new ItemMessage();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        objCls.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                        objCls.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
                        objCls.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        objCls.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
                        // USER_NAME has no IFNULL fallback. A sender missing from allusers, or a
                        // null first name or surname, makes the SQLite concatenation null, and a
                        // null name is stored on the message.
                        objCls.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));

                        // SQLite produces the sent time in UTC. It is parsed as GMT and
                        // reformatted in the device's default zone as day/month/year. For example,
                        // 10:00:00 from SQLite shows as 15:30:00 on a device set to UTC+05:30,
                        // with yyyy-MM-dd rewritten as dd/MM/yyyy.
                        String SentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        // An empty CreatedDate_FineDate makes parse throw ParseException. The
                        // empty catch below then leaves the sent time at whatever ItemMessage
                        // holds by default, and the row is still added.
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dt = sdf.parse(SentTime);
                            String dateformat = "dd/MM/yyyy HH:mm:ss";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(dateformat);
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String dateOnServer = sdf1.format(dt);
                            objCls.setSentTime(dateOnServer);
                        } catch (ParseException ex) {

                        }

                        objCls.setChatID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        objCls.setPreviewUrl(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));

                        // The flag columns are read as text and only the exact string "1" counts
                        // as true. Any other value, such as "0" or "true", gives false.
                        objCls.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1") ? true : false);
                        // The same UTC-to-local conversion as the sent time. Here an unparsable or
                        // empty value sets the edited date to '' explicitly instead of leaving it
                        // unset.
                        String EditedTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dt = sdf.parse(EditedTime);
                            String dateformat = "dd/MM/yyyy HH:mm:ss";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(dateformat);
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String dateOnServer = sdf1.format(dt);
                            objCls.setEditedDate(dateOnServer);
                        } catch (ParseException ex) {
                            objCls.setEditedDate("");
                        }

                        objCls.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objCls.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1") ? true : false);
                        // TaskCount is computed by the query, so it reflects the Task table at the
                        // moment of the read and is not stored in ChatHistoryProjects.
                        objCls.setTaskCount(cursor.getInt(cursor.getColumnIndex("TaskCount")));
                        objCls.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1") ? true : false);
                        objCls.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        // The flag and unflag dates are passed through in their stored form.
                        // Unlike the sent and edited times, they are not converted to local time
                        // here.
                        objCls.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        objCls.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        objCls.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        objCls.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        objCls.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            // Reached only when no exception occurred while reading. The database itself is closed
            // in the finally block either way.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        // Returns the rows collected before any failure. An exception partway through the loop
        // yields a partial list, not an error.
        return objList;
    }

    /* Update Chat is Read */
    public long setChatIsRead(String _Id) {
        TAG = "setChatIsRead";
        Log.d(MODULE, TAG);
        // -1 is left in place only when an exception occurred. Otherwise the method returns
        // update's count of changed rows, which can be 0.
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsRead", "1");
            // Matches on ProjectID, not on a chat id, so one call marks every message of that
            // project as read. For example, a project with 12 stored messages returns 12.
            rowId = db.update("ChatHistoryProjects", values, "ProjectID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

    // Check if unread ChatHistoryProjects exist in My Projects
    public boolean isUnReadChatInMyProjects() {
        TAG = "isUnReadChatInMyProjects";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Builds the scope of "my projects" from the user type in AppUtils.G_USERTYPE. It then
        // checks whether any message in those projects has IsRead '0'. Each branch keeps its
        // selectionArgs in the same order as its ? placeholders.
        try {
            // SELECT Query
            String selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE ";
            String[] selectionArgs;
            // Type "1" sees every non-deleted project except those where the user has an
            // invitation still pending: invited, not accepted and not declined. One placeholder,
            // for that invitation check.
            if (AppUtils.G_USERTYPE.equals("1")) {
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        "AND P.ProjectID NOT IN (" + "select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = "
                        + "0 AND IsDeclined = 0 AND UserID = ?" + ")) " +
                        "AND IsRead='0'";
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID)};
            } else if (AppUtils.G_USERTYPE.equals("5")) {
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        " AND (P.IsPrivate = '0' OR (P.IsPrivate = 1 AND P.ProjectID IN (" +
                        "select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND " +
                        "IsAccepted = 1 AND IsDeclined = 0 AND UserID = ?" +
                        "))) AND P.ProjectID NOT IN (" +
                        "select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = "
                        + "0 AND IsDeclined = 0 AND UserID = ?" + ")) " +
                        "AND IsRead='0'";
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(AppUtils.G_USERID)};
            } else {
                // projects created by the current user or which the user added as team members
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        "AND (P.ProjectOwnerID = ? OR P.CreatedBy = ? OR P.ProjectID IN (" +
                        "select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND " +
                        "IsAccepted = 1  AND IsDeclined = 0 AND UserID = ?" +
                        "))) " +
                        "AND IsRead='0'";
                // Three placeholders, matching owner, creator and accepted member in that order.
                // All of them are the current user id.
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(AppUtils.G_USERID),
                        String.valueOf(AppUtils.G_USERID)};
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // Only whether any row exists matters. The query still selects whole rows and counts
            // them, and any count above 0 means unread chat is present.
            cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.getCount() > 0) {
                isAvail = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }

        return isAvail;
    }

    // Check if Unread ChatHistoryProjects is exist in Other Projects
    public boolean isUnReadChatInOtherProjects(String _Id) {
        TAG = "isUnReadChatInOtherProjects";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Uses the same three user-type scopes as isUnReadChatInMyProjects, with one extra
        // condition that leaves out the project _Id. A caller viewing one project can then ask
        // whether other projects have unread messages.
        try {
            // SELECT Query
            String selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE ";
            String[] selectionArgs;
            if (AppUtils.G_USERTYPE.equals("1")) {
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        "AND P.ProjectID NOT IN (" + "select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = "
                        + "0 AND IsDeclined = 0 AND UserID = ?" + ")) " +
                        "AND CP.ProjectID <> ? AND IsRead='0'";
                // The excluded project id is always the last placeholder, after the one or more
                // user-id placeholders of the scope, so it is appended last in every branch.
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(_Id)};
            } else if (AppUtils.G_USERTYPE.equals("5")) {
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        " AND (P.IsPrivate = '0' OR (P.IsPrivate = 1 AND P.ProjectID IN (" +
                        "select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND " +
                        "IsAccepted = 1 AND IsDeclined = 0 AND UserID = ?" +
                        "))) AND P.ProjectID NOT IN (" +
                        "select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = "
                        + "0 AND IsDeclined = 0 AND UserID = ?" + ")) " +
                        "AND CP.ProjectID <> ? AND IsRead='0'";
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(AppUtils.G_USERID),
                        String.valueOf(_Id)};
            } else {
                // projects created by the current user or which the user added as team members
                selectQuery = selectQuery + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' " +
                        "AND (P.ProjectOwnerID = ? OR P.CreatedBy = ? OR P.ProjectID IN (" +
                        "select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND " +
                        "IsAccepted = 1  AND IsDeclined = 0 AND UserID = ?" +
                        "))) AND CP.ProjectID <> ? " +
                        "AND IsRead='0'";
                selectionArgs = new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(AppUtils.G_USERID),
                        String.valueOf(AppUtils.G_USERID), String.valueOf(_Id)};
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.getCount() > 0) {
                isAvail = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }

        return isAvail;
    }

    // Fetch Updated ChatHistoryProjects List to sync
    public ArrayList<ChatHistoryProjects> getUpdatedChatHistoryProjectsList() {
        TAG = "getUpdatedChatHistoryProjectsList";
        Log.d(MODULE, TAG);
        ArrayList<ChatHistoryProjects> objList = new ArrayList<ChatHistoryProjects>();
        SQLiteDatabase db = null;
        // Selects every row whose IsUpdated is '1', meaning changed on this device and not yet
        // synced. It adds converted UTC text forms of the creation, modification, edit, flag and
        // unflag dates. Each conversion yields '' when the stored date is empty or null.
        try {
            // SELECT Query
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate, " +
                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, " +
                    "(CASE WHEN IFNULL(FlaggedDate, '')= '' THEN '' ELSE datetime(substr(FlaggedDate,6,13)/1000,'unixepoch') END) AS FlaggedDate_FineDate, " +
                    "(CASE WHEN IFNULL(UnFlaggedDate, '')= '' THEN '' ELSE datetime(substr(UnFlaggedDate,6,13)/1000,'unixepoch') END) AS UnFlaggedDate_FineDate " +
                    " FROM ChatHistoryProjects " +
                    "WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // looping through all rows and adding to list
            db = this.getWritableDatabase();
            // No parameters, because the query has no placeholders.
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChatHistoryProjects objCls = new ChatHistoryProjects();
                        objCls.setProjectChatHistoryID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        objCls.setChatContentTypeID(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setChatContentDescription(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        objCls.setFromUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        objCls.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The sync object receives the converted 'YYYY-MM-DD HH:MM:SS' UTC text,
                        // not the stored form, for every date it carries. A row with an empty date
                        // sends ''.
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
                        objCls.setIsEdited(cursor.getString(cursor.getColumnIndex("IsEdited")));
                        objCls.setLastEditedDate(cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate")));
                        objCls.setLastEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objCls.setIsStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")));
                        objCls.setIsFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")));
                        objCls.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        objCls.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate_FineDate")));
                        objCls.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        // IsRead and IsUpdated are not copied onto the sync object, so only the
                        // content, edit, strike-through and flag state travels in the sync
                        // payload.
                        objCls.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate_FineDate")));

                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        // An empty list means nothing is waiting to sync, or that the query failed and was logged.
        return objList;
    };


    /* Reset the IsUpdated flag of the synced chats */
    public void updateSynchedChatDetails(ArrayList<ChatHistoryProjects> synchedList) {
        // Call this only after the server has accepted the list, because it clears the marker that
        // getUpdatedChatHistoryProjectsList relies on. Each item opens and closes the database on
        // its own, so one failed item is logged and the loop goes on with the next.
        for (ChatHistoryProjects data : synchedList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                // Matches on ProjectChatHistoryID. An item whose row no longer exists changes
                // nothing and raises no error.
                db.update("ChatHistoryProjects", values, "ProjectChatHistoryID" + " = ?", new String[]{String.valueOf(data.getProjectChatHistoryID())});
                try {
                    db.close();
                } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /* Update Chat IsStrikeThrough */
    public long setChatIsStrikeThrough(String _Id) {
        TAG = "setChatIsStrikeThrough";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Strikes the message through, stamps the current user and time as the modifier, and
            // sets IsUpdated to '1' so that the next sync picks it up. The return value is the
            // number of rows changed: 0 for an unknown id, -1 only on exception.
            values.put("IsStrikeThrough", "1");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryProjects", values, "ProjectChatHistoryID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

    /* Update Chat IsEdited */
    public long setChatIsEdited(String _Id, String msg) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Replaces the message text and records the current user (AppUtils.G_USERID) as both
            // last editor and modifier. It sets IsUpdated to '1' so that the edit is included in
            // the next sync.
            values.put("ChatContentDescription", msg);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", AppUtils.G_USERID);
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryProjects", values, "ProjectChatHistoryID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

    /* Update Chat IsEdited and Synced Data */
    public long setChatIsEdited(String _Id, String msg, String eBy) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", msg);
            values.put("IsEdited", "1");
            // This overload takes the editor id from the caller instead of the logged-in user.
            // Everything else matches the two-argument version, including setting IsUpdated to
            // '1'.
            values.put("LastEditedBy", eBy);
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", eBy);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryProjects", values, "ProjectChatHistoryID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

    /**
     * Loads a single non-deleted message by its ProjectChatHistoryID, using the same display query
     * and field mapping as getChatListByProject. It returns null when no row matches, when the
     * message is marked deleted, or when the query fails before the first row is read.
     */
    public ItemMessage getChatById(String chatId) {
        TAG = "getChatById";
        Log.d(MODULE, TAG);
        ItemMessage objCls = null;
        SQLiteDatabase db = null;
        try {
            // SELECT Query
            String selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FromUserID COLLATE NOCASE) AS USER_NAME, (SELECT ProfileImageURL FROM allusers where UserID = FromUserID COLLATE NOCASE) AS ProfileImageURL, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, IFNULL((SELECT CFP.FilePreviewURL FROM ChatFileProjects CFP WHERE CFP.ProjectChatFileID = CHP.ProjectChatFileID), '') AS FilePreviewURL, " +
                    "IFNULL((SELECT CFP.FileName FROM ChatFileProjects CFP WHERE CFP.ProjectChatFileID = CHP.ProjectChatFileID), '') AS FileName, IFNULL(ChatContentDescription, '') AS Message, " +
                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate ,  " +
                    " (SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID = CHP.ProjectChatHistoryID  AND IsDeleted = 0 ) AS TaskCount, " +
                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName,  " +
                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName  " +
                    " FROM ChatHistoryProjects CHP WHERE CHP.ProjectChatHistoryID = ? AND CHP.IsDeleted = '0' ORDER BY datetime(substr(CHP.CreatedDate,6,13)/1000,'unixepoch') ASC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // the last matching row wins
            db = this.getWritableDatabase();
            // The cursor is closed only on the normal path further down; the database is closed in
            // the finally block.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A new object is made for every row, and each one replaces the previous
                        // one in objCls.
                        objCls = new ItemMessage();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        objCls.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                        objCls.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
                        objCls.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        objCls.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
                        objCls.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));

                        String SentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            // The same UTC-to-local conversion as in the list query. An empty
                            // creation time leaves the sent time unset rather than failing the
                            // lookup.
                            Date dt = sdf.parse(SentTime);
                            String dateformat = "dd/MM/yyyy HH:mm:ss";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(dateformat);
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String dateOnServer = sdf1.format(dt);
                            objCls.setSentTime(dateOnServer);
                        } catch (ParseException ex) {

                        }

                        objCls.setChatID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        objCls.setPreviewUrl(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));

                        objCls.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1") ? true : false);
                        String EditedTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dt = sdf.parse(EditedTime);
                            String dateformat = "dd/MM/yyyy HH:mm:ss";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(dateformat);
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String dateOnServer = sdf1.format(dt);
                            objCls.setEditedDate(dateOnServer);
                        } catch (ParseException ex) {
                            objCls.setEditedDate("");
                        }

                        objCls.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objCls.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1") ? true : false);
                        objCls.setTaskCount(cursor.getInt(cursor.getColumnIndex("TaskCount")));
                        objCls.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1") ? true : false);
                        objCls.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        // As in the list query, the flag and unflag dates are returned in their
                        // stored form without conversion.
                        objCls.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        objCls.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        objCls.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        objCls.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        objCls.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        }
        // A null return can mean either "not found" or "failed". Only the log tells the two apart.
        return objCls;
    }

    /* Update Chat IsFlagged */
    public long setChatIsFlagged(String _Id, String UserId) {
        TAG = "setChatIsFlagged";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Sets the flag and records who flagged the message and when. The same user becomes
            // the modifier, and IsUpdated is set to '1' for sync. Any earlier UnFlaggedBy and
            // UnFlaggedDate values stay in place.
            values.put("IsFlagged", "1");
            values.put("FlaggedBy", UserId);
            values.put("FlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", UserId);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryProjects", values, "ProjectChatHistoryID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

    /* Update Chat IsUnFlagged */
    public long setChatIsUnFlagged(String _Id, String userID) {
        TAG = "setChatIsUnFlagged";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Clears the flag and records who unflagged it and when. FlaggedBy and FlaggedDate
            // keep their earlier values, so reads can still resolve both FlaggedName and
            // UnFlaggedName. IsUpdated is set to '1' so that the change is synced.
            values.put("IsFlagged", "0");
            values.put("UnFlaggedBy", userID);
            values.put("UnFlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            values.put("ModifiedBy", userID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            rowId = db.update("ChatHistoryProjects", values, "ProjectChatHistoryID=?", new String[]{String.valueOf(_Id)});
            try {
                db.close();
            } catch (Exception ex) { Log.e(MODULE, TAG + ", Exception Occurs " + ex); }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowId;
    }

}
