/*
 * Stores and reads one-to-one chat messages in the ChatHistoryIndividuals table of the SQLite
 * database that DatabaseHelper supplies. Rows come in as ChatHistoryIndividuals records, written
 * singly or as an upsert batch, or as locally composed ItemMessage objects. They go out as
 * ItemMessage lists for display or as ChatHistoryIndividuals lists for sync. The set* methods
 * change a row and mark IsUpdated '1'; getUpdatedChatHistoryIndividualsList collects those rows
 * and updateSynchedChatDetails puts the mark back to '0', so a sync calls them in that order. Each
 * public method opens the writable database itself and, except bulkInsert, closes it before
 * returning, and most failures are logged and turned into an empty, null, false or -1 result.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Every lookup and update here matches rows on the text column IndividualChatHistoryID. The read
 * queries assume a stored date text whose characters 6 to 18 hold a millisecond count since the
 * Unix epoch.
 */
public class AppChatHistoryIndividuals extends DatabaseHelper {

    /**
     * Fixed log tag passed to every Log call as the first argument.
     */
    public static final String MODULE = "AppChatHistoryInd";
    /**
     * Static and shared by all instances, so each method writes its own name here before logging,
     * and a log line shows whichever method set it last. bulkInsert and updateSynchedChatDetails
     * never set it, so they log under the previous method's name.
     */
    public static String TAG = "";

    public AppChatHistoryIndividuals(Context mContext) {
        super(mContext);
    }

    /**
     * Upserts a batch in one transaction and returns how many rows were newly inserted. Rows that
     * matched an existing ID and were updated are not counted. It leaves the database open, and
     * addChatHistoryIndividuals_bulk closes it.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowsAdded = 0;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String where = "IndividualChatHistoryID=?";
            String model_COL_SCHEDULE_ID;

            // Update the row if it already exists, otherwise insert it
            for (ContentValues cv : values) {
                model_COL_SCHEDULE_ID = cv.getAsString("IndividualChatHistoryID");
                String[] whereArgs = {model_COL_SCHEDULE_ID};

                // update returns the number of rows it changed, so 0 means no row has this ID yet
                // and the values must be inserted instead.
                int numRowsUpdated = db.update("ChatHistoryIndividuals", cv, where, whereArgs);
                if (numRowsUpdated == 0) {
                    // insert returns the new row ID, or -1 on failure, so only a positive result
                    // counts. Example: a batch of 3 where one ID already exists gives 1 update and
                    // 2 inserts, and the method returns 2.
                    if (db.insert("ChatHistoryIndividuals", null, cv) > 0) {
                        rowsAdded++;
                    }
                }
            }
            // This is reached only if no SQLException was thrown. Otherwise endTransaction rolls
            // back every row in this batch, and the method returns 0.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The rollback discards the inserts already counted, so the count is reset so that it
            // does not report rows that were never kept.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            // Sits in finally so the transaction is closed even when the exception is not an
            // SQLException and propagates to the caller.
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Maps each record to ContentValues and hands the whole array to bulkInsert, so existing IDs
     * are updated and new ones inserted in one transaction. An empty list gives an empty array,
     * which runs an empty transaction that writes nothing.
     */
    public void addChatHistoryIndividuals_bulk(ArrayList<ChatHistoryIndividuals> objList) {
        TAG = "addChatHistoryIndividuals_bulk:";
        Log.d(MODULE, TAG);

        long stime = System.currentTimeMillis();
        SQLiteDatabase db = null;
        // Sized before the try, so a null list throws here and is not logged.
        ContentValues[] cv_arr = new ContentValues[objList.size()];
        try {
            // This handle is only kept so that the finally block can close it; bulkInsert fetches
            // its own.
            db = getWritableDatabase();
            for (int ii = 0; ii < objList.size(); ii++) {
                ContentValues values = new ContentValues();
                // Copies 24 columns straight from the record, including IsRead and the flag
                // columns that addChatHistoryIndividuals leaves out. Dates are stored in whatever
                // raw form the record carries.
                values.put("IndividualChatHistoryID", objList.get(ii).getIndividualChatHistoryID());
                values.put("ChatContentTypeID", objList.get(ii).getChatContentTypeID());
                values.put("ChatContentDescription", objList.get(ii).getChatContentDescription());
                values.put("SentBy", objList.get(ii).getSentBy());
                values.put("SentTo", objList.get(ii).getSentTo());
                values.put("IsChild", objList.get(ii).getIsChild());
                values.put("ParentID", objList.get(ii).getParentID());
                values.put("IndividualChatFileID", objList.get(ii).getIndividualChatFileID());

                values.put("IsDeleted", objList.get(ii).getIsDeleted());
                values.put("CreatedBy", objList.get(ii).getCreatedBy());
                values.put("CreatedDate", objList.get(ii).getCreatedDate());
                values.put("ModifiedBy", objList.get(ii).getModifiedBy());
                values.put("ModifiedDate", objList.get(ii).getModifiedDate());

                values.put("IsRead", objList.get(ii).getIsRead());
                values.put("IsEdited", objList.get(ii).getIsEdited());
                values.put("LastEditedDate", objList.get(ii).getLastEditedDate());
                values.put("LastEditedBy", objList.get(ii).getLastEditedBy());
                values.put("IsStrikeThrough", objList.get(ii).getIsStrikeThrough());

                values.put("IsUpdated", objList.get(ii).getIsUpdated());
                values.put("IsFlagged", objList.get(ii).getIsFlagged());
                values.put("FlaggedBy", objList.get(ii).getFlaggedBy());
                values.put("FlaggedDate", objList.get(ii).getFlaggedDate());
                values.put("UnFlaggedBy", objList.get(ii).getUnFlaggedBy());
                values.put("UnFlaggedDate", objList.get(ii).getUnFlaggedDate());

                cv_arr[ii] = values;
            }
            // The inserted count is dropped. A rolled-back batch shows only as the warning logged
            // inside bulkInsert.
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            // Elapsed milliseconds, covering both building the values and the database write.
            long ptime = etime - stime;
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, and the resulting
                // NullPointerException is caught and logged just below.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /* Add new data in table */
    public void addChatHistoryIndividuals(ChatHistoryIndividuals obj) {
        // A plain insert with no existence check, unlike the bulk path. It writes 18 columns and
        // leaves IsRead and every flag column to the table's defaults.
        TAG = "appChatHistoryIndividuals";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IndividualChatHistoryID", obj.getIndividualChatHistoryID());
            values.put("ChatContentTypeID", obj.getChatContentTypeID());
            values.put("ChatContentDescription", obj.getChatContentDescription());
            values.put("SentBy", obj.getSentBy());
            values.put("SentTo", obj.getSentTo());
            values.put("IsChild", obj.getIsChild());
            values.put("ParentID", obj.getParentID());
            values.put("IndividualChatFileID", obj.getIndividualChatFileID());
            values.put("IsDeleted", obj.getIsDeleted());
            values.put("CreatedBy", obj.getCreatedBy());
            values.put("CreatedDate", obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put("ModifiedDate", obj.getModifiedDate());

            values.put("IsEdited", obj.getIsEdited());
            values.put("LastEditedDate", obj.getLastEditedDate());
            values.put("LastEditedBy", obj.getLastEditedBy());
            values.put("IsStrikeThrough", obj.getIsStrikeThrough());
            values.put("IsUpdated", obj.getIsUpdated());

            // The result is discarded. insert reports a constraint conflict as -1 rather than
            // throwing, so such a failure is neither logged nor returned.
            db.insert("ChatHistoryIndividuals", null, values);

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
     * Stores a message composed on this device. Fields that ItemMessage does not carry are filled
     * with defaults: '0' for every flag and empty text for edit and flag data.
     */
    public void addChatHistoryIndividual(ItemMessage obj) {
        TAG = "appChatHistoryIndividual";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IndividualChatHistoryID", obj.getChatID());
            values.put("ChatContentTypeID", obj.getMessageType());
            values.put("ChatContentDescription", obj.getMessage());
            values.put("SentBy", obj.getUserID());
            values.put("SentTo", obj.getMessageTo());
            // ParentID and IndividualChatFileID are not put, so they take whatever the table
            // defaults to.
            values.put("IsChild", "0");
            values.put("IsDeleted", "0");
            values.put("CreatedBy", obj.getUserID());
            // CreatedDate and ModifiedDate come from two separate calls, so the two stamps can
            // differ if the clock ticks between them.
            values.put("CreatedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", obj.getUserID());
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());

            values.put("IsEdited", "0");
            // Empty text rather than null, so the read queries turn it into '' and the edited time
            // shown on read-back ends up as an empty string.
            values.put("LastEditedDate", "");
            values.put("LastEditedBy", "");
            values.put("IsStrikeThrough", "0");
            // Stored with IsUpdated '0', so getUpdatedChatHistoryIndividualsList does not return
            // this row until one of the set* methods marks it.
            values.put("IsUpdated", "0");

            values.put("IsFlagged", "0");
            values.put("FlaggedBy", "");
            values.put("FlaggedDate", "");
            values.put("UnFlaggedBy", "");
            values.put("UnFlaggedDate", "");

            db.insert("ChatHistoryIndividuals", null, values);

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
     * Returns true when at least one row has the given ID. It returns false when no row matches
     * and also when the query fails.
     */
    public boolean isChatHistoryIndividualsAvailable(String _Id) {
        TAG = "isChatHistoryIndividualsAvailable";
        Log.d(MODULE, TAG);

        int count = 0;
        boolean isAvail = false;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String selectQuery = "";

        try {
            selectQuery = "SELECT  * FROM ChatHistoryIndividuals where IndividualChatHistoryID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf on a null ID gives the text "null", so a null argument looks up a row
            // whose ID is literally "null".
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_Id)});
            count = cursor.getCount();

            if (count > 0) {
                isAvail = true;
            } else {
                isAvail = false;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed before the database so that it does not outlive the connection
            // it reads from.
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvail;
    }

    /**
     * Returns the conversation between two users, oldest first, as display objects, skipping rows
     * whose IsDeleted is not '0'. No match, or a failure before the first row, gives an empty
     * list.
     */
    public ArrayList<ItemMessage> getChatListByUser(String userId, String sentTo) {
        TAG = "getChatListByUser";
        Log.d(MODULE, TAG);
        ArrayList<ItemMessage> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        String selectQuery = "";
        try {
            // Each scalar subquery looks up a user by ID without regard to case and yields NULL
            // when no user matches. The date columns take 13 characters from position 6 and divide
            // by 1000. Example: digits 1234567890123 become 1234567890 seconds, the last 123 ms
            // are dropped, and datetime renders them as UTC 'yyyy-MM-dd HH:mm:ss'. An empty or
            // null date becomes '' instead.
            selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = SentBy COLLATE NOCASE) AS USER_NAME, " +
                    "(SELECT ProfileImageURL FROM allusers where UserID = SentBy COLLATE NOCASE) AS ProfileImageURL, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, " +
                    "(SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID= CHI.IndividualChatFileID  AND IsDeleted = 0 ) AS TaskCount, " +

                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName, " +
                    " IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName " +

                    " FROM ChatHistoryIndividuals CHI WHERE " +
                    "(CHI.SentBy = ? OR CHI.SentBy = ?) AND " +
                    "(CHI.SentTo = ? OR CHI.SentTo = ?) AND " +
                    "CHI.IsDeleted = '0' ORDER BY datetime(substr(CHI.CreatedDate,6,13)/1000,'unixepoch') ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The four placeholders are bound as userId, sentTo, userId, sentTo. Sender and
            // recipient may each be either user, so messages in both directions match, and so do
            // rows a user addressed to themselves.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId), String.valueOf(sentTo),
                    String.valueOf(userId), String.valueOf(sentTo)});
            // With no rows, nothing is added and the empty list is returned.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ItemMessage objCls = new ItemMessage();
                        objCls.setProjectID("");
                        objCls.setMessage(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        objCls.setFileName("");
                        objCls.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("SentBy")));
                        objCls.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        objCls.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));

                        // datetime gives UTC, so the text is parsed in GMT and re-formatted in the
                        // device's zone. Example: '... 12:00:00' on a device at UTC+2 becomes
                        // 'dd/MM/yyyy 14:00:00'. When the stored date is empty the text is '',
                        // parsing throws, and the sent time is left unset.
                        String SentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));//Important
                            Date date = sdf.parse(SentTime);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String sentTime = sdf1.format(date);
                            objCls.setSentTime(sentTime);
                        } catch (ParseException pe) {
                        }

                        objCls.setChatID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));
                        objCls.setPreviewUrl("");
                        // Stored as text, and only the exact string "1" counts as true.
                        objCls.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));

                        // Same conversion as the sent time, except that a failed parse sets an
                        // empty string explicitly.
                        String EditedTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));//Important
                            Date date = sdf.parse(EditedTime);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String editedTime = sdf1.format(date);
                            objCls.setEditedDate(editedTime);
                        } catch (ParseException pe) {
                            objCls.setEditedDate("");
                        }

                        objCls.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objCls.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));

                        objCls.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        objCls.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        // Flag and unflag dates are passed through raw, unlike the sent and edited
                        // times.
                        objCls.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        objCls.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        objCls.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        // These two columns are '' rather than null when no user matches, because
                        // of the IFNULL in the query.
                        objCls.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        objCls.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            // A failure mid-loop ends the scan, and the rows collected so far are still returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    /**
     * Collects every row marked IsUpdated '1' for upload, including deleted ones, since IsDeleted
     * is not filtered.
     */
    public ArrayList<ChatHistoryIndividuals> getUpdatedChatHistoryIndividualsList() {
        TAG = "getUpdatedChatHistoryIndividualsList";
        Log.d(MODULE, TAG);
        ArrayList<ChatHistoryIndividuals> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        String selectQuery = "";
        try {
            // Adds a converted copy of each of the five date columns, using the same character 6
            // to 18 millisecond rule as the display queries, with '' for empty dates.
            selectQuery = "SELECT  * " +
                    ", (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate" +

                    ", (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate" +

                    ", (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate" +

                    ", (CASE WHEN IFNULL(FlaggedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(FlaggedDate,6,13)/1000,'unixepoch') END) AS FlaggedDate_FineDate" +

                    ", (CASE WHEN IFNULL(UnFlaggedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(UnFlaggedDate,6,13)/1000,'unixepoch') END) AS UnFlaggedDate_FineDate" +

                    " FROM ChatHistoryIndividuals" +
                    " WHERE IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChatHistoryIndividuals objCls = new ChatHistoryIndividuals();
                        objCls.setIndividualChatHistoryID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));
                        objCls.setChatContentTypeID(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setChatContentDescription(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        objCls.setSentBy(cursor.getString(cursor.getColumnIndex("SentBy")));
                        objCls.setSentTo(cursor.getString(cursor.getColumnIndex("SentTo")));
                        objCls.setIsChild(cursor.getString(cursor.getColumnIndex("IsChild")));
                        objCls.setParentID(cursor.getString(cursor.getColumnIndex("ParentID")));
                        objCls.setIndividualChatFileID(cursor.getString(cursor.getColumnIndex("IndividualChatFileID")));

                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // Every date field in the returned objects is the converted UTC
                        // 'yyyy-MM-dd HH:mm:ss' text or '', not the raw stored form that bulk
                        // insert writes.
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
                        objCls.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate_FineDate")));
                        objList.add(objCls);

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return objList;
    }

    /**
     * Clears IsUpdated for each record after a sync, matching on ID only. The database is opened
     * and closed once per record with no transaction, so rows cleared before a failing one stay
     * cleared and the loop goes on with the rest.
     */
    public void updateSynchedChatDetails(ArrayList<ChatHistoryIndividuals> synchedList) {
        for (ChatHistoryIndividuals data : synchedList) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                // Only IsUpdated is written; the rest of the row is left as it is.
                values.put("IsUpdated", "0");
                db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID = ?",
                        new String[]{String.valueOf(data.getIndividualChatHistoryID())});

                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Marks a message struck through and flags it for sync, with the global AppUtils.G_USERID as
     * the modifier. It returns the number of rows changed, which is 0 for an unknown ID, or -1 if
     * an exception was thrown.
     */
    public long setChatIsStrikeThrough(String _Id) {
        TAG = "setChatIsStrikeThrough";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsStrikeThrough", "1");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            // update returns a count of affected rows, not a row ID, whatever the variable's name
            // suggests.
            rowId = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * Replaces the message text and records the edit as made by the global AppUtils.G_USERID. The
     * three-argument overload below takes the editor ID from the caller instead.
     */
    public long setChatIsEdited(String _Id, String msg) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", msg);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", AppUtils.G_USERID);
            // LastEditedDate and ModifiedDate come from separate calls, so they may differ
            // slightly.
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * Same update as the two-argument form, with eBy recorded as both the editor and the modifier.
     */
    public long setChatIsEdited(String _Id, String msg, String eBy) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", msg);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", eBy);
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", eBy);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * Returns one message as a display object, or null when the ID is unknown, the row is deleted,
     * or the query fails.
     */
    public ItemMessage getChatById(String chatId) {
        TAG = "getChatById";
        Log.d(MODULE, TAG);
        ItemMessage objCls = null;
        SQLiteDatabase db = null;
        String selectQuery = "";
        try {
            // The same query as getChatListByUser without the profile image subquery, restricted
            // to a single ID and to rows not marked deleted.
            selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers" +
                    " where UserID = SentBy COLLATE NOCASE) AS USER_NAME, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +

                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE " +
                    "datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, " +

                    " (SELECT COUNT(*) FROM Task " +
                    "WHERE ProjectChatHistoryID= CHI.IndividualChatFileID " +
                    " AND IsDeleted = 0 ) AS TaskCount, " +

                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName, " +
                    " IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName " +

                    " FROM ChatHistoryIndividuals CHI WHERE " +
                    "CHI.IndividualChatHistoryID = ? AND " +
                    "CHI.IsDeleted = '0' " +

                    "ORDER BY datetime(" +
                    "substr(CHI.CreatedDate,6,13)/1000,'unixepoch') ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Every row overwrites the previous one, so the last row is returned
                    do {
                        objCls = new ItemMessage();
                        objCls.setProjectID("");
                        objCls.setMessage(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        objCls.setFileName("");
                        objCls.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objCls.setUserID(cursor.getString(cursor.getColumnIndex("SentBy")));
                        objCls.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        // Always blank here, since this query does not fetch the profile image
                        // URL.
                        objCls.setProfileURL("");

                        // Same GMT-to-local conversion as in getChatListByUser; an empty created
                        // date leaves the sent time unset.
                        String SentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));//Important
                            Date date = sdf.parse(SentTime);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String sentTime = sdf1.format(date);
                            objCls.setSentTime(sentTime);
                        } catch (ParseException pe) {
                        }

                        objCls.setChatID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));
                        objCls.setPreviewUrl("");
                        objCls.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));

                        String EditedTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));//Important
                            Date date = sdf.parse(EditedTime);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getDefault());
                            String editedTime = sdf1.format(date);
                            objCls.setEditedDate(editedTime);
                        } catch (ParseException pe) {
                            objCls.setEditedDate("");
                        }

                        objCls.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objCls.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));

                        objCls.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        objCls.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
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

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objCls;
    }

    /**
     * Sets IsFlagged to '1', records who flagged and when, and marks the row for sync. UnFlaggedBy
     * and UnFlaggedDate are left untouched, so after a flag, unflag, flag cycle both pairs hold
     * values and only IsFlagged tells which state is current.
     */
    public long setChatIsFlagged(String _Id, String userId) {
        TAG = "setChatIsFlagged";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsFlagged", "1");
            values.put("FlaggedBy", userId);
            values.put("FlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", userId);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

    /**
     * The mirror of setChatIsFlagged. It writes IsFlagged '0' with the unflag user and time and
     * keeps the earlier FlaggedBy and FlaggedDate. It returns the number of rows changed, or -1 if
     * an exception was thrown.
     */
    public long setChatIsUnFlagged(String _Id, String userId) {
        TAG = "setChatIsUnFlagged";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsFlagged", "0");
            values.put("UnFlaggedBy", userId);
            values.put("UnFlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", userId);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Setting IsUpdated '1' is what makes getUpdatedChatHistoryIndividualsList pick up
            // this change.
            values.put("IsUpdated", "1");
            rowId = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(_Id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }

}
