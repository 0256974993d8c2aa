package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    /**
     * Shared by every instance and overwritten at the start of most methods. Methods that do not
     * set it log whichever tag the previous caller left behind.
     */
    public static String TAG = "";

    /**
     * Fills the details in three independent steps: the job row, its share assignees, and the
     * total time spent. A failure in one step is logged and the others still run, so fields from a
     * failed step stay unset. Returns an empty object when the job is deleted or missing, or when
     * its company or status row does not join.
     */
    public JobDetailsClass getJobDetails(String jobID) {
        TAG = "getJobDetails";
        Log.d("AppJobsHelper", TAG);

        JobDetailsClass objJobCls = new JobDetailsClass();

        try {
            // EstimatedTime is in minutes and is shown as zero-padded HH:MM. For example, 125
            // gives 125 / 60 = 2 and 125 % 60 = 5, which becomes "02:05 Hours", and 600 gives
            // "10:00 Hours". A NULL estimate gives "00:00 Hours".
            String queryJobDetails = "SELECT J.JobId, IFNULL(J.JobDescription,'') AS JobDescription, J.JobTitle, " +
                    "J.ScheduledDate, J.Status AS StatusId, JS.JobStatus," +
                    "IFNULL(C.Latitude,0) AS Latitude, IFNULL(C.Longitude,0) AS Longitude," +
                    "J.JobRefNo,((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) " +
                    "ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' || " +
                    "(CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) " +
                    "ELSE '0' || (IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours " +
                    "FROM Job J INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND " +
                    "C.DeletedFlag = 0 INNER JOIN JobStatus AS JS ON J.Status = JS.ID " +
                    "WHERE J.DeletedFlag = 0 AND J.JobId = ?";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorJobDetails = db.rawQuery(queryJobDetails, new String[]{String.valueOf(jobID)});

            // Only the first row is read; JobId is expected to identify a single job.
            if (cursorJobDetails.getCount() > 0) {
                if (cursorJobDetails.moveToFirst()) {
                    objJobCls.setJobId(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobId")));
                    objJobCls.setJobDescription(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobDescription")));
                    objJobCls.setJobTitle(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobTitle")));
                    objJobCls.setScheduleDateTime(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("ScheduledDate")));
                    objJobCls.setJobStatusId(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("StatusId")));
                    objJobCls.setJobStatus(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobStatus")));
                    objJobCls.setLatitude(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("Latitude")));
                    objJobCls.setLongitude(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("Longitude")));
                    objJobCls.setJobRefNo(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("JobRefNo")));
                    objJobCls.setEstimatedTimeHours(cursorJobDetails.getString(cursorJobDetails.getColumnIndex("EstimatedTimeHours")));
                }
            }
            if (cursorJobDetails != null) {
                cursorJobDetails.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // GROUP_CONCAT is an aggregate, so this returns one row even when the job has no live
            // shares. In that case both values are NULL and the setters receive null. Ids and
            // names come back comma-separated, with duplicates removed.
            String queryJobAssignee = "SELECT GROUP_CONCAT(DISTINCT JS.UserId) AS JobShareId, " +
                    "GROUP_CONCAT(DISTINCT US.FirstName || ' ' || US.SurName) AS JobShareUserName " +
                    "FROM JobShares AS JS INNER JOIN allusers AS US ON " +
                    "JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.JobId = ?;";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorJobAssignee = db.rawQuery(queryJobAssignee, new String[]{String.valueOf(jobID)});

            if (cursorJobAssignee.getCount() > 0) {
                if (cursorJobAssignee.moveToFirst()) {
                    objJobCls.setJobSharedUserId(cursorJobAssignee.getString(cursorJobAssignee.getColumnIndex("JobShareId")));
                    objJobCls.setJobSharedUserName(cursorJobAssignee.getString(cursorJobAssignee.getColumnIndex("JobShareUserName")));
                }
            }
            if (cursorJobAssignee != null) {
                cursorJobAssignee.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // SUM over no rows yields NULL, so IFNULL turns it into 0 and the result is "00:00
            // Hours". Only sheets on live tasks of this job whose category is 'Timed' or
            // 'Billable' are counted.
            String queryTimeSpent = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 " +
                    "THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) " +
                    "END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN " +
                    "(IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || " +
                    "' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID " +
                    "FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND " +
                    "RecordId = ?) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE " +
                    "IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')));";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursorTimeSpent = db.rawQuery(queryTimeSpent, new String[]{String.valueOf(jobID)});

            // The aggregate always produces exactly one row, so this branch is always taken when
            // the query succeeds.
            if (cursorTimeSpent.getCount() > 0) {
                if (cursorTimeSpent.moveToFirst()) {
                    objJobCls.setWorkPerformedToDate(cursorTimeSpent.getString(cursorTimeSpent.getColumnIndex("TotalTimeSpent")));
                }
            }
            if (cursorTimeSpent != null) {
                cursorTimeSpent.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return objJobCls;
    }

    public ArrayList<JobPartsClass> getJobParts(String jobID) {
        TAG = "getJobParts";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursorJobParts = null;
        ArrayList<JobPartsClass> jobPartsObjects = null;

        try {
            // ProductName falls back to the quotation item's name when the product is missing or
            // has an empty name. The LEFT JOIN keeps parts whose product row is absent or deleted.
            String queryJobParts = "SELECT t4.JobId, t1.JobPartId,IFNULL(t2.ProductId,'00000000-0000-0000-0000-000000000000') AS ProductId, " +
                    "IFNULL(t2.ProductCode,'') AS ProductCode, (CASE WHEN IFNULL(t3.ProductName,'') = '' THEN " +
                    "IFNULL(t2.ProductName,'') ELSE IFNULL(t3.ProductName,'') END)AS ProductName, " +
                    "(CASE WHEN ((CASE WHEN IFNULL(t3.ProductDescription,'') = '' THEN " +
                    "IFNULL(t2.ItemDescription,'') ELSE IFNULL(t3.ProductName,'') END) != " +
                    "IFNULL(t2.ItemDescription,'')) THEN IFNULL(t2.ItemDescription,'') ELSE " +
                    "IFNULL(t2.ItemDescription,'') END) AS ProductDescription, IFNULL(t1.Quantity,0)AS Quantity, " +
                    "IFNULL(t2.ItemDescription,'') AS ItemDescription, IFNULL(t2.SellingPrice,0) AS SellingPrice," +
                    "IFNULL(t4.WorkCompleted,'') AS WorkCompleted FROM JobParts AS t1 INNER JOIN QuotationItems AS t2 on " +
                    "t1.QuotationItemID = t2.QuotationTransID AND t2.DeletedFlag = 0 LEFT JOIN Products AS t3 " +
                    "ON t2.ProductId = t3.ProductId AND t3.DeletedFlag = 0 INNER JOIN Job t4 ON t1.JobId = t4.JobId AND " +
                    "t4.DeletedFlag = 0 WHERE t1.DeletedFlag = 0 AND t4.JobId = ?;";

            db = getWritableDatabase();
            cursorJobParts = db.rawQuery(queryJobParts, new String[]{String.valueOf(jobID)});

            if (cursorJobParts.getCount() > 0) {
                jobPartsObjects = new ArrayList<JobPartsClass>();
                // Running position of the current part within this result, starting at 1.
                int i = 1;
                if (cursorJobParts.moveToFirst()) {
                    do {
                        JobPartsClass objCls = new JobPartsClass();
                        JobPartsClass objJobPartsCls = new JobPartsClass();

                        objJobPartsCls.setJobId(cursorJobParts.getString(cursorJobParts.getColumnIndex("JobId")));
                        // SerialNo and RowID are 1-based positions in the result order, not
                        // database ids.
                        objJobPartsCls.setSerialNo("" + i);
                        objJobPartsCls.setItemDescription(cursorJobParts.getString(cursorJobParts.getColumnIndex("ItemDescription")));
                        objJobPartsCls.setJobPartId(cursorJobParts.getString(cursorJobParts.getColumnIndex("JobPartId")));
                        objJobPartsCls.setProductCode(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductCode")));
                        objJobPartsCls.setProductDescription(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductDescription")));
                        objJobPartsCls.setProductName(cursorJobParts.getString(cursorJobParts.getColumnIndex("ProductName")));
                        objJobPartsCls.setQuantity(cursorJobParts.getString(cursorJobParts.getColumnIndex("Quantity")));
                        objJobPartsCls.setRowID("" + i);
                        objJobPartsCls.setSellingPrice(cursorJobParts.getString(cursorJobParts.getColumnIndex("SellingPrice")));
                        objJobPartsCls.setWorkCompleted(cursorJobParts.getString(cursorJobParts.getColumnIndex("WorkCompleted")));
                        jobPartsObjects.add(objJobPartsCls);
                        i++;
                    }
                    while (cursorJobParts.moveToNext());
                }
            }

            // When the job has no live parts, a single placeholder row is built so the caller
            // still gets the job's WorkCompleted text. This row has RowID "1" and a null
            // ItemDescription. The method returns null when neither query finds a row or an
            // exception is thrown.
            if (jobPartsObjects == null || jobPartsObjects.size() == 0) {
                cursorJobParts.close();
                queryJobParts = "Select IFNULL(WorkCompleted,'') AS WorkCompleted  from Job where JobId = ?;";
                cursorJobParts = db.rawQuery(queryJobParts, new String[]{String.valueOf(jobID)});

                if (cursorJobParts.getCount() > 0) {
                    jobPartsObjects = new ArrayList<JobPartsClass>();
                    if (cursorJobParts.moveToFirst()) {
                        JobPartsClass objCls = new JobPartsClass();
                        JobPartsClass objJobPartsCls = new JobPartsClass();

                        objJobPartsCls.setJobId(jobID);
                        objJobPartsCls.setRowID("" + 1);
                        objJobPartsCls.setItemDescription(null);
                        objJobPartsCls.setWorkCompleted(cursorJobParts.getString(cursorJobParts.getColumnIndex("WorkCompleted")));
                        jobPartsObjects.add(objJobPartsCls);
                    }
                }
            }

            if (cursorJobParts != null) {
                cursorJobParts.close();
            }
            try {
                // The database is closed here only on the success path. When the query throws,
                // control skips this close.
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return jobPartsObjects;
    }

    public long updateJob(String rowID, JobClass objJobCls) {
        TAG = "updateJob";
        Log.d("AppJobsHelper", TAG);

        // -1 is returned when an exception prevents the update. Otherwise the value is the number
        // of rows changed, which is 0 when no row matches.
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JobTitle", objJobCls.getTickIcon());
            cValues.put("JobScheduledIcon", objJobCls.getJobScheduledIcon());
            cValues.put("JobScheduledStatus", objJobCls.getJobScheduledStatus());
            cValues.put("JobStatusDescription", objJobCls.getJobStatusDescription());
            cValues.put("JobTasksCount", objJobCls.getJobTasksCount());
            cValues.put("ScheduledDate", objJobCls.getScheduledDate());
            cValues.put("TickIcon", objJobCls.getTickIcon());

            result = db.update("UpdateCompany", cValues, "JobId = ?", new String[]{String.valueOf(rowID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    public long updateJobDescription(String jobID, String jobDescription, String SyncFlag) {
        TAG = "updateJobDescription";
        Log.d("AppJobsHelper", TAG);

        // -1 signals an exception; otherwise the value is the number of Job rows updated.
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JobDescription", jobDescription);
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            cValues.put("ModifiedDate", getTime());
            // SyncFlag "01" marks the change as already synced (IsUpdated 0). Any other value
            // queues it for upload (IsUpdated 1). A null SyncFlag throws, which is caught and
            // logged, and the method returns -1.
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            result = db.update("Job", cValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    public long updateJobStatus(String jobID, String jobStatus, String SyncFlag) {
        TAG = "updateJobStatus";
        Log.d("AppJobsHelper", TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("Status", jobStatus);
            cValues.put("ModifiedBy", AppUtils.G_USERID);
            cValues.put("ModifiedDate", getTime());
            // Same sync rule as updateJobDescription: "01" writes IsUpdated 0, and anything else
            // writes 1.
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            result = db.update("Job", cValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Soft-deletes every share of the job by setting IsDeleted to 1. Rows are kept so they can
     * later be revived by updateJobShare.
     */
    public void deleteExisitingJobShares(String rowID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("IsDeleted", "1");

            db.update("JobShares", cValues, "JobId = ?", new String[]{String.valueOf(rowID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    public void updateDefultJobShares(JobShares objCls, String SyncFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            // "01" writes IsUpdated 0, and anything else writes 1. Only shares that are still live
            // for the job are touched.
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            cValues.put("ModifiedOn", objCls.getModifiedOn());
            cValues.put("ModifiedBy", objCls.getModifiedBy());

            db.update("JobShares", cValues, "JobId = ? AND IsDeleted = 0", new String[]{String.valueOf(objCls.getJobID())});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Soft-deletes a single share, addressed by its JShare key.
     */
    public void deleteJobShare(String jShareID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("IsDeleted", "1");

            db.update("JobShares", cValues, "JShare = ?", new String[]{String.valueOf(jShareID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    public void updateJobShare(String jShareID, String modifiedOn, String modifiedBy, String SyncFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            // Clearing IsDeleted revives a soft-deleted share, so getJobShareId followed by this
            // call re-adds a user without creating a second row.
            if (SyncFlag.equals("01")) {
                cValues.put("IsUpdated", "0");
            } else {
                cValues.put("IsUpdated", "1");
            }
            cValues.put("IsDeleted", "0");
            cValues.put("ModifiedOn", modifiedOn);
            cValues.put("ModifiedBy", modifiedBy);

            db.update("JobShares", cValues, "JShare = ?", new String[]{String.valueOf(jShareID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    public String getJobShareId(String jobID, String userID) {
        TAG = "getJobShareId";
        Log.d("AppJobsHelper", TAG);
        String rowID = "";
        try {
            // Only soft-deleted shares (IsDeleted = 1) are matched, so a non-empty result names a
            // row that updateJobShare can revive instead of inserting a duplicate. Returns "" when
            // no such row exists or the query fails.
            String queryAllContacts = "SELECT JShare FROM JobShares WHERE JobId = ? AND UserID = ? AND IsDeleted = 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursorSuppliers = db.rawQuery(queryAllContacts,
                    new String[]{String.valueOf(jobID), String.valueOf(userID)});

            if (cursorSuppliers.getCount() > 0) {
                if (cursorSuppliers.moveToFirst()) {
                    rowID = cursorSuppliers.getString(cursorSuppliers.getColumnIndex("JShare"));
                }
            }
            if (cursorSuppliers != null) {
                cursorSuppliers.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return rowID;
    }

    /**
     * Inserts the share exactly as given, including its IsDeleted and IsUpdated flags. The finally
     * block closes the database even when the insert throws. If getWritableDatabase itself fails,
     * db is still null, and the resulting exception in close is caught.
     */
    public void addJobShare(JobShares objCls) {
        TAG = "addJobShare";
        Log.d("AppJobsHelper", TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put("JShare", objCls.getJShare());
            cValues.put("JobId", objCls.getJobID());
            cValues.put("UserID", objCls.getUserID());
            cValues.put("CreatedBy", objCls.getCreatedBy());
            cValues.put("CreatedOn", objCls.getCreatedOn());
            cValues.put("ModifiedBy", objCls.getModifiedBy());
            cValues.put("ModifiedOn", objCls.getModifiedOn());
            cValues.put("IsDeleted", objCls.getIsDeleted());
            cValues.put("IsUpdated", objCls.getIsUpdated());
            db.insert("JobShares", null, cValues);
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Lists only the live shares of the job, with JShare and UserID filled in. Returns an empty
     * list, never null, when there are none or the query fails.
     */
    public ArrayList<JobShares> getAvailableJobShares(String jobID) {
        TAG = "getAvailableJobShares";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobShares> jobShares = new ArrayList<JobShares>();

        try {
            String queryAllContacts = "SELECT JShare, UserID FROM JobShares WHERE JobId = ? AND IsDeleted = 0";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursorJobShares = db.rawQuery(queryAllContacts, new String[]{String.valueOf(jobID)});

            if (cursorJobShares.getCount() > 0) {
                if (cursorJobShares.moveToFirst()) {
                    do {
                        JobShares objJobShares = new JobShares();
                        objJobShares.setJShare(cursorJobShares.getString(cursorJobShares.getColumnIndex("JShare")));
                        objJobShares.setUserID(cursorJobShares.getString(cursorJobShares.getColumnIndex("UserID")));
                        jobShares.add(objJobShares);
                    }
                    while (cursorJobShares.moveToNext());
                }
            }

            if (cursorJobShares != null) {
                cursorJobShares.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return jobShares;
    }
}
