package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.util.ArrayList;

/**
 * A dedicated database helper class for managing the "Job" table
 * in the TeamKonnect SQLite database.
 *
 * <p>
 * This class provides utility methods to insert, update, bulk insert,
 * check and read job records.
 * It extends {@link DatabaseHelper} to manage database connections and
 * uses {@link SQLiteDatabase} for persistent data storage.
 * </p>
 *
 * <p><b>Table Reference:</b> {@code Job}</p>
 *
 * <p><b>Responsibilities:</b></p>
 * <ul>
 *   <li>Insert, update, and retrieve job records.</li>
 *   <li>Support bulk insertion using {@link ContentValues} arrays.</li>
 *   <li>Read job rows as {@link Jobs} or {@link JobClass} objects.</li>
 * </ul>
 *
 * <p><b>Example Usage:</b></p>
 * <pre>
 * AppAllJobsHelper jobsHelper = new AppAllJobsHelper(context);
 * jobsHelper.addAllJob(jobObject);
 * ArrayList<Jobs> allJobs = jobsHelper.getAllJobsList();
 * </pre>
 *
 * @see DatabaseHelper
 * @see Jobs
 * @see JobClass
 */
public class AppAllJobsHelper extends DatabaseHelper {

    /** The module name, used for logging. */
    public static final String MODULE = "appAllJobsHelper";
    /**
     * Shared by all instances and overwritten by each method call, so it holds the name of the
     * last method that started.
     */
    public static String TAG = "";

    /**
     * Constructor.
     *
     * @param mContext Application context used to initialize the database connection.
     */
    public AppAllJobsHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Inserts a single {@link Jobs} object into the "Job" table.
     *
     * <p>
     * This method stores job details such as reference number, title, completion date,
     * status, and timestamps into the corresponding database columns.
     * </p>
     *
     * @param _jobs A {@link Jobs} object containing job details to insert.
     */
    public void addAllJob(Jobs _jobs) {
        // Sets the tag used by every log line in this method.
        TAG = "appJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("JobId", _jobs.getJobId());
            values.put("PONumber", _jobs.getPoNumber());
            values.put("JobRefNo", _jobs.getJobRefNo());
            values.put("ScheduledDate", _jobs.getScheduledDate());
            values.put("JobDescription", _jobs.getJobDescription());
            values.put("Engineer", _jobs.getEngineer());
            values.put("CompletedOn", _jobs.getCompletedOn());
            values.put("WorkCompleted", _jobs.getWorkCompleted());
            values.put("NameOfPerson", _jobs.getNameOfPerson());
            values.put("Signature", _jobs.getSignature());
            values.put("CompanyId", _jobs.getCompanyID());
            values.put("ContactId", _jobs.getContactID());
            values.put("CreatedBy", _jobs.getCreatedBy());
            values.put("CreatedDate", _jobs.getCreatedDate());
            values.put("ModifiedBy", _jobs.getModifiedBy());
            values.put("ModifiedDate", _jobs.getModifiedDate());
            values.put("DeletedFlag", _jobs.getDeletedFlag());
            values.put("JobRunningNo", _jobs.getJobRunningNo());
            values.put("EstimatedTime", _jobs.getEstimatedTime());
            values.put("TimeSpent", _jobs.getTimeSpent());
            values.put("JobTitle", _jobs.getJobtitle());
            values.put("QuotationId", _jobs.getQuotationID());
            values.put("Status", _jobs.getStatus());
            // A newly inserted row always starts with IsUpdated set to "0"; the other insert paths
            // leave this column unset.
            values.put("IsUpdated", "0");
            db.insert("Job", null, values);
        } catch (Exception e) {
            // Failures are only logged; callers get no signal that the row was not stored.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null; the resulting exception is caught
            // and logged here.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Updates an existing job record in the database by its Job ID.
     *
     * <p>
     * The method updates all editable fields of the job entry with the provided {@link Jobs} object.
     * </p>
     *
     * @param Id   The unique Job ID of the record to update.
     * @param jobs A {@link Jobs} object containing updated values.
     * @return The number of rows affected, or -1 if an exception occurred.
     */
    public long updateJob(String Id, Jobs jobs) {
        TAG = "updateJob";
        Log.d(MODULE, TAG);
        // Stays -1 if opening the database or the update throws.
        long returnID = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // JobId is not written, so the key of the row never changes, and IsUpdated keeps its
            // stored value.
            values.put("PONumber", jobs.getPoNumber());
            values.put("JobRefNo", jobs.getJobRefNo());
            values.put("ScheduledDate", jobs.getScheduledDate());
            values.put("JobDescription", jobs.getJobDescription());
            values.put("Engineer", jobs.getEngineer());
            values.put("CompletedOn", jobs.getCompletedOn());
            values.put("WorkCompleted", jobs.getWorkCompleted());
            values.put("NameOfPerson", jobs.getNameOfPerson());
            values.put("Signature", jobs.getSignature());
            values.put("CompanyId", jobs.getCompanyID());
            values.put("ContactId", jobs.getContactID());
            values.put("CreatedBy", jobs.getCreatedBy());
            values.put("CreatedDate", jobs.getCreatedDate());
            values.put("ModifiedBy", jobs.getModifiedBy());
            values.put("ModifiedDate", jobs.getModifiedDate());
            values.put("DeletedFlag", jobs.getDeletedFlag());
            values.put("JobRunningNo", jobs.getJobRunningNo());
            values.put("EstimatedTime", jobs.getEstimatedTime());
            values.put("TimeSpent", jobs.getTimeSpent());
            values.put("JobTitle", jobs.getJobtitle());
            values.put("QuotationId", jobs.getQuotationID());
            values.put("Status", jobs.getStatus());
            // Returns the number of rows whose JobId equals Id; 0 when no row matches.
            returnID = db.update("Job", values, "JobId=?", new String[]{Id});
            // Closed only on the success path; an exception from update skips this close.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return returnID;
    }

    /**
     * Inserts multiple job records into the "Job" table.
     *
     * <p>
     * This method iterates through the provided {@link ArrayList} of {@link Jobs}
     * and inserts each into the database using individual {@link ContentValues} rows.
     * </p>
     *
     * @param jobs List of {@link Jobs} objects to insert.
     */
    public void addAllJobs(ArrayList<Jobs> jobs) {
        TAG = "addAllJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Each job is inserted separately, with no transaction and no existing-row check.
            for (int i = 0; i < jobs.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("JobId", jobs.get(i).getJobId());
                values.put("PONumber", jobs.get(i).getPoNumber());
                values.put("JobRefNo", jobs.get(i).getJobRefNo());
                values.put("ScheduledDate", jobs.get(i).getScheduledDate());
                values.put("JobDescription", jobs.get(i).getJobDescription());
                values.put("Engineer", jobs.get(i).getEngineer());
                values.put("CompletedOn", jobs.get(i).getCompletedOn());
                values.put("WorkCompleted", jobs.get(i).getWorkCompleted());
                values.put("NameOfPerson", jobs.get(i).getNameOfPerson());
                values.put("Signature", jobs.get(i).getSignature());
                values.put("CompanyId", jobs.get(i).getCompanyID());
                values.put("ContactId", jobs.get(i).getContactID());
                values.put("CreatedBy", jobs.get(i).getCreatedBy());
                values.put("CreatedDate", jobs.get(i).getCreatedDate());
                values.put("ModifiedBy", jobs.get(i).getModifiedBy());
                values.put("ModifiedDate", jobs.get(i).getModifiedDate());
                values.put("DeletedFlag", jobs.get(i).getDeletedFlag());
                values.put("JobRunningNo", jobs.get(i).getJobRunningNo());
                values.put("EstimatedTime", jobs.get(i).getEstimatedTime());
                values.put("TimeSpent", jobs.get(i).getTimeSpent());
                values.put("JobTitle", jobs.get(i).getJobtitle());
                values.put("QuotationId", jobs.get(i).getQuotationID());
                values.put("Status", jobs.get(i).getStatus());
                // A failed insert returns -1 and is ignored, so the loop continues with the next
                // job.
                db.insert("Job", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is null here if getWritableDatabase failed; that case is caught and logged.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Inserts or updates all jobs in one transaction through {@link #bulkInsert(ContentValues[])}.
     *
     * <p>
     * It logs the total time taken for the operation.
     * </p>
     *
     * @param jobs List of {@link Jobs} objects to insert.
     */
    public void addAllJobs_bulk(ArrayList<Jobs> jobs) {
        // The trailing colon lets the elapsed time be appended directly to this tag in the log.
        TAG = "addAllJobs_bulk:";
        Log.d(MODULE, TAG);
        // Start time in milliseconds; the elapsed time is logged only after bulkInsert returns
        // without an exception.
        long stime = System.currentTimeMillis();
        // One slot per job, so index i of the list and of the array always refer to the same job.
        ContentValues[] cv_arr = new ContentValues[jobs.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < jobs.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("JobId", jobs.get(i).getJobId());
                values.put("PONumber", jobs.get(i).getPoNumber());
                values.put("JobRefNo", jobs.get(i).getJobRefNo());
                values.put("ScheduledDate", jobs.get(i).getScheduledDate());
                values.put("JobDescription", jobs.get(i).getJobDescription());
                values.put("Engineer", jobs.get(i).getEngineer());
                values.put("CompletedOn", jobs.get(i).getCompletedOn());
                values.put("WorkCompleted", jobs.get(i).getWorkCompleted());
                values.put("NameOfPerson", jobs.get(i).getNameOfPerson());
                values.put("Signature", jobs.get(i).getSignature());
                values.put("CompanyId", jobs.get(i).getCompanyID());
                values.put("ContactId", jobs.get(i).getContactID());
                values.put("CreatedBy", jobs.get(i).getCreatedBy());
                values.put("CreatedDate", jobs.get(i).getCreatedDate());
                values.put("ModifiedBy", jobs.get(i).getModifiedBy());
                values.put("ModifiedDate", jobs.get(i).getModifiedDate());
                values.put("DeletedFlag", jobs.get(i).getDeletedFlag());
                values.put("JobRunningNo", jobs.get(i).getJobRunningNo());
                values.put("EstimatedTime", jobs.get(i).getEstimatedTime());
                values.put("TimeSpent", jobs.get(i).getTimeSpent());
                values.put("JobTitle", jobs.get(i).getJobtitle());
                values.put("QuotationId", jobs.get(i).getQuotationID());
                values.put("Status", jobs.get(i).getStatus());
                cv_arr[i] = values;
            }
            // bulkInsert opens and commits its own transaction; the finally block below closes the
            // database afterwards.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // Logs the elapsed milliseconds after the tag, e.g. a start of 1000 and an end of 1250
            // logs "addAllJobs_bulk:250".
            Log.d(MODULE, TAG + ptime);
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
     * Performs a bulk insert of multiple records into the "Job" table.
     *
     * <p>
     * If a record with the same "JobId" already exists, it is updated; otherwise, a new row is inserted.
     * This method wraps all operations in a transaction for efficiency.
     * </p>
     *
     * @param values Array of {@link ContentValues} to insert or update.
     * @return The number of newly inserted rows.
     */
    public int bulkInsert(ContentValues[] values) {
        // Uses the same helper connection that addAllJobs_bulk closes once this method returns.
        SQLiteDatabase db = this.getWritableDatabase();
        // Every update and insert below is committed together, or none of them is if
        // setTransactionSuccessful is never reached.
        db.beginTransaction();
        int returnCount = 0;
        try {
            // Each row must carry a "JobId"; it is the key for both the update and the fallback
            // insert.
            for (ContentValues v : values) {
                String SELECTION = "JobId=?";
                String POST_ID = v.getAsString("JobId");
                String[] selectionArgs = {POST_ID};
                // Update first: an existing row with this JobId is overwritten in place and is not
                // counted.
                int count = db.update("Job", v, SELECTION, selectionArgs);
                // Zero rows updated means no row has this JobId yet, so the values are inserted as
                // a new row.
                if (count == 0) {
                    long rowID = db.insert("Job", null, v);
                    // insert returns -1 on failure, so only rows that were actually added are
                    // counted.
                    if (rowID > 0) {
                        returnCount = returnCount + 1;
                    }
                }
            }
            // Reached only if every row was processed; an SQLException skips it, so endTransaction
            // rolls back all rows in this call.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here; any other exception still runs endTransaction and
            // then reaches the caller.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        // Counts new rows only, e.g. 5 values where 3 JobIds already exist returns 2.
        return returnCount;
    }

    /**
     * Retrieves a single job record from the "Job" table by its Job ID.
     *
     * @param Id The Job ID to query.
     * @return A {@link Jobs} object representing the retrieved job, or {@code null} if not found.
     */
    public Jobs getJob(String Id) {
        // This method logs under the same tag as getAllJobs.
        TAG = "getAllJobs";
        Log.d(MODULE, TAG);
        Jobs jobs = null;
        SQLiteDatabase db = null;
        try {
            // The JobId is bound as a selection argument rather than being concatenated into the
            // SQL.
            String selectQuery = "SELECT  * FROM Job where JobId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Id});
            // If several rows share this JobId, each one replaces the previous object, so the last
            // row is returned.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Constructor arguments follow the column names in alphabetical order,
                    // including EstimatedType, which the insert methods never write.
                    jobs = new Jobs(cursor.getString(cursor.getColumnIndex("CompanyId")),
                                    cursor.getString(cursor.getColumnIndex("CompletedOn")),
                                    cursor.getString(cursor.getColumnIndex("ContactId")),
                                    cursor.getString(cursor.getColumnIndex("CreatedBy")),
                                    cursor.getString(cursor.getColumnIndex("CreatedDate")),
                                    cursor.getString(cursor.getColumnIndex("DeletedFlag")),
                                    cursor.getString(cursor.getColumnIndex("Engineer")),
                                    cursor.getString(cursor.getColumnIndex("EstimatedTime")),
                                    cursor.getString(cursor.getColumnIndex("EstimatedType")),
                                    cursor.getString(cursor.getColumnIndex("JobDescription")),
                                    cursor.getString(cursor.getColumnIndex("JobId")),
                                    cursor.getString(cursor.getColumnIndex("JobRefNo")),
                                    cursor.getString(cursor.getColumnIndex("JobRunningNo")),
                                    cursor.getString(cursor.getColumnIndex("JobTitle")),
                                    cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                                    cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                                    cursor.getString(cursor.getColumnIndex("NameOfPerson")),
                                    cursor.getString(cursor.getColumnIndex("PONumber")),
                                    cursor.getString(cursor.getColumnIndex("QuotationId")),
                                    cursor.getString(cursor.getColumnIndex("ScheduledDate")),
                                    cursor.getString(cursor.getColumnIndex("Signature")),
                                    cursor.getString(cursor.getColumnIndex("Status")),
                                    cursor.getString(cursor.getColumnIndex("TimeSpent")),
                                    cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                } while (cursor.moveToNext());
            }
            // Reached only when the query succeeded; an exception above skips closing both the
            // cursor and the database.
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
        // null when no row matches or when an exception occurred.
        return jobs;
    }

    /**
     * Retrieves all job records as a list of {@link Jobs} objects.
     *
     * @return An {@link ArrayList} of {@link Jobs}, or {@code null} if no records are found.
     */
    public ArrayList<Jobs> getAllJobsList() {
        TAG = "getAllJobsList";
        Log.d(MODULE, TAG);
        Jobs jobs = null;
        // Stays null for an empty table, so callers must check for null rather than for an empty
        // list.
        ArrayList<Jobs> Jobs_arr = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM Job";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The list is created only when there is at least one row; moveToFirst fails for an
            // empty cursor, so add is never called on null.
            if (cursor.getCount() > 0) {
                Jobs_arr = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    jobs = new Jobs(cursor.getString(cursor.getColumnIndex("CompanyId")),
                                    cursor.getString(cursor.getColumnIndex("CompletedOn")),
                                    cursor.getString(cursor.getColumnIndex("ContactId")),
                                    cursor.getString(cursor.getColumnIndex("CreatedBy")),
                                    cursor.getString(cursor.getColumnIndex("CreatedDate")),
                                    cursor.getString(cursor.getColumnIndex("DeletedFlag")),
                                    cursor.getString(cursor.getColumnIndex("Engineer")),
                                    cursor.getString(cursor.getColumnIndex("EstimatedTime")),
                                    cursor.getString(cursor.getColumnIndex("EstimatedType")),
                                    cursor.getString(cursor.getColumnIndex("JobDescription")),
                                    cursor.getString(cursor.getColumnIndex("JobId")),
                                    cursor.getString(cursor.getColumnIndex("JobRefNo")),
                                    cursor.getString(cursor.getColumnIndex("JobRunningNo")),
                                    cursor.getString(cursor.getColumnIndex("JobTitle")),
                                    cursor.getString(cursor.getColumnIndex("ModifiedBy")),
                                    cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                                    cursor.getString(cursor.getColumnIndex("NameOfPerson")),
                                    cursor.getString(cursor.getColumnIndex("PONumber")),
                                    cursor.getString(cursor.getColumnIndex("QuotationId")),
                                    cursor.getString(cursor.getColumnIndex("ScheduledDate")),
                                    cursor.getString(cursor.getColumnIndex("Signature")),
                                    cursor.getString(cursor.getColumnIndex("Status")),
                                    cursor.getString(cursor.getColumnIndex("TimeSpent")),
                                    cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                    // Rows are added in the order the query returns them; no ordering is
                    // requested.
                    Jobs_arr.add(jobs);
                } while (cursor.moveToNext());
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
        // null for an empty table or when the query throws before the list is created.
        return Jobs_arr;
    }

    /**
     * Checks if a job exists in the database based on Job ID.
     *
     * @param Id The Job ID to check.
     * @return {@code true} if the job exists, otherwise {@code false}.
     */
    public boolean isJobAvailable(String Id) {
        // Stays false if the query throws, so an error reads the same as a missing job.
        boolean isNoteAvailable = false;
        TAG = "isJobAvailable";
        Log.d(MODULE, TAG);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM Job where JobId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{Id});
            // Any matching row counts; duplicates of the same JobId still give true.
            if (cursor.getCount() > 0) {
                isNoteAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closed in finally, so the cursor is released on both the success and the exception
            // paths.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isNoteAvailable;
    }

    /**
     * Reads the job rows but does not convert them yet.
     * <p>Returns an empty list when the table has rows, otherwise {@code null}.</p>
     */
    public ArrayList<JobClass> getTodaysJobs() {
        TAG = "getTodaysJobs";
        Log.d(MODULE, TAG);
        // Becomes an empty list when the table has rows and stays null otherwise.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM Job";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    // The value is read and discarded; nothing is added to the list.
                    cursor.getString(cursor.getColumnIndex("JobId"));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobArrayList;
    }

    /**
     * Retrieves the rows of the "Job" table scheduled in the current week (Sunday to Saturday, UTC)
     * as {@link JobClass} objects.
     *
     * @return List of {@link JobClass} objects, or {@code null} if no row matches.
     */
    public ArrayList<JobClass> getThisWeekJobs() {
        TAG = "getThisWeekJobs";
        Log.d(MODULE, TAG);
        // null when no row matches, otherwise one entry per matching row.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            // ScheduledDate is stored as "Date(ms)"; SUBSTR(ScheduledDate, 6, 10) reads it as Unix seconds.
            String selectQuery = "SELECT  * FROM Job WHERE date(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') BETWEEN date('now', '-6 days', 'weekday 0') AND date('now', 'weekday 6')";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                    // Reads display columns that none of the insert methods write, so they hold
                    // whatever the table stores for them.
                    String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                    String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                    String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                    String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                    String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                    String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                    String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                    // The argument order differs from the read order: id, title, date, status,
                    // icon, task count, tick icon, description.
                    JobClass jobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);
                    jobArrayList.add(jobClass);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobArrayList;
    }

    /**
     * Retrieves the overdue rows of the "Job" table as {@link JobClass} objects: scheduled before now
     * and still 'In Progress', 'Pending' or 'On Hold / Waiting'.
     *
     * @return List of {@link JobClass} objects, or {@code null} if no row matches.
     */
    public ArrayList<JobClass> getOverdueJobs() {
        TAG = "getOverdueJobs";
        Log.d(MODULE, TAG);
        // null when no row matches, otherwise one entry per matching row.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            // Status is an id into JobStatus; SUBSTR(ScheduledDate, 6, 10) reads the date as Unix seconds.
            String selectQuery = "SELECT  * FROM Job WHERE datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') < datetime('now') AND Status IN (SELECT ID FROM JobStatus WHERE JobStatus IN (?, ?, ?))";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"In Progress", "Pending", "On Hold / Waiting"});
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                    String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                    String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                    String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                    String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                    String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                    String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                    String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                    JobClass jobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);
                    jobArrayList.add(jobClass);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobArrayList;
    }

    /**
     * Retrieves the rows of the "Job" table whose status is 'Completed' as {@link JobClass} objects.
     *
     * @return List of {@link JobClass} objects, or {@code null} if no row matches.
     */
    public ArrayList<JobClass> getCompletedJobs() {
        TAG = "getCompletedJobs";
        Log.d(MODULE, TAG);
        // null when no row matches, otherwise one entry per matching row.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            // Status is an id into JobStatus.
            String selectQuery = "SELECT  * FROM Job WHERE Status IN (SELECT ID FROM JobStatus WHERE JobStatus = ?)";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"Completed"});
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                    String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                    String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                    String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                    String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                    String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                    String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                    String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                    JobClass jobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);
                    jobArrayList.add(jobClass);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobArrayList;
    }

    /**
     * Retrieves the rows of the "Job" table whose status is 'Cancelled' as {@link JobClass} objects.
     *
     * @return List of {@link JobClass} objects, or {@code null} if no row matches.
     */
    public ArrayList<JobClass> getCancelledJobs() {
        TAG = "getCancelledJobs";
        Log.d(MODULE, TAG);
        // null when no row matches, otherwise one entry per matching row.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            // Status is an id into JobStatus.
            String selectQuery = "SELECT  * FROM Job WHERE Status IN (SELECT ID FROM JobStatus WHERE UPPER(JobStatus) = ?)";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"CANCELLED"});
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                    String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                    String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                    String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                    String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                    String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                    String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                    String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                    JobClass jobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);
                    jobArrayList.add(jobClass);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobArrayList;
    }

    /**
     * Retrieves all job records from the "Job" table and converts them into {@link JobClass} objects.
     *
     * @return List of {@link JobClass}, or {@code null} if the table is empty.
     */
    public ArrayList<JobClass> getAllJobs() {
        TAG = "getAllJobs";
        Log.d(MODULE, TAG);
        // null when the table is empty, otherwise one entry per row.
        ArrayList<JobClass> jobArrayList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM Job";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The list is created only when rows exist, which keeps the add inside the loop from
            // running on null.
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();
            }
            if (cursor.moveToFirst()) {
                do {
                    String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                    String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                    String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                    String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                    String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                    String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                    String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                    String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                    JobClass jobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);
                    jobArrayList.add(jobClass);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            // db is null if getWritableDatabase threw; that case is caught and logged here.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // null for an empty table or on an exception raised before the first row was read.
        return jobArrayList;

    }
}
