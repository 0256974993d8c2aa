/*
 * Loads task groups with their open-task counts, either from a caller-supplied URL or from a local
 * SQLite query, and returns them as TaskCategory objects to a TaskGroupsListener. The online path
 * posts params and expects a top-level JSON array of objects with EntityId, TaskCnt and TaskType.
 * The offline path picks one of three SQL statements by AppUtils.G_USERTYPE, scopes it with
 * AppUtils.G_USERID, and runs it through AppTaskGroupHelper. onPreExecute always shows a progress
 * dialog on mActivity, and onPostExecute closes it and passes the list and the result code to the
 * listener. Results are 1 when loaded, 2 for an empty array or an offline failure, 4 for a
 * no-internet response, 5 for bad JSON and 6 for any other online exception.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.listeners.TaskGroupsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaskGroups extends AsyncTask<Void, Void, Integer> {
    public static String TAG = "";
    public static final String MODULE = "LoadTaskGroups";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "";
    String Str_Msg = "", Str_Response = "", Str_Url = "";
    /**
     * Defaults to true, so the activity-only constructor always takes the network path.
     */
    boolean network_flag = true;
    Activity mActivity;
    Fragment mFragment;
    ProgressDialog dialog = null;
    ProgressDialog mProgressDialog;
    TaskGroupsListener mCallBack;

    /**
     * The fragment becomes the listener and must implement TaskGroupsListener; mActivity is still
     * needed for the dialog, the service call and the offline helper.
     */
    public LoadTaskGroups(Activity activity, Fragment fragment,
                          List<Pair<String, String>> Params,
                          String url,
                          boolean network_status) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = Params;
        this.Str_Url = url;
        this.network_flag = network_status;
        this.mCallBack = (TaskGroupsListener) fragment;

    }


    /**
     * No network flag is taken here, so this variant always calls the service; the activity must
     * implement TaskGroupsListener.
     */
    public LoadTaskGroups(Activity activity,
                          List<Pair<String, String>> Params,
                          String url) {
        this.mActivity = activity;
        this.params = Params;
        this.Str_Url = url;
        this.mCallBack = (TaskGroupsListener) activity;
    }

    @Override
    protected void onPreExecute() {
        // Unconditional, unlike LoadTaskFiltersList, so mActivity must be a live activity for each
        // constructor; the dialog is indeterminate and cannot be cancelled.
        dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);

    }

    /**
     * Replaced by the caller's list in both constructors.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    /**
     * Filled by the online loop; the offline path replaces it with the helper's result.
     */
    ArrayList<TaskCategory> objTaskCategories = new ArrayList<>();

    @Override
    protected Integer doInBackground(Void... arg0) {
        int returnvalue = 0;
        TAG = "doInBackground";
        if (network_flag) {
            // This outer try maps any exception other than a JSONException, including failures
            // inside makeServiceCall, to result 6.
            try {

                ConnectionUtil objConn = new ConnectionUtil();
                System.out.println("Str_Task Groups Url - " + Str_Url);

                Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
                System.out.println("Task Groups Response is - " + Str_Response);
                // "UH" and "INA" are treated as no internet connection and give result 4 in the
                // branch below.
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "Job Overview Response";
                        JSONObject jsonObj;
                        JSONArray jsonArray;

                        // The body must be a JSON array at top level; a JSON object throws
                        // JSONException and gives result 5.
                        jsonArray = new JSONArray(Str_Response);

                        if (jsonArray.length() > 0) {


                            for (int i = 0; i < jsonArray.length(); i++) {

                                jsonObj = jsonArray.getJSONObject(i);

                                TaskCategory objTaskCategoryCls = new TaskCategory();

                                // Each element needs all three keys; org.json's getString turns
                                // numbers into text, so
                                // {"EntityId":5,"TaskCnt":3,"TaskType":"Job"} becomes "5", "3" and
                                // "Job".
                                objTaskCategoryCls.setEntityId(jsonObj.getString("EntityId"));
                                objTaskCategoryCls.setTaskCnt(jsonObj.getString("TaskCnt"));
                                objTaskCategoryCls.setTaskType(jsonObj.getString("TaskType"));

                                objTaskCategories.add(objTaskCategoryCls);
                            }
                            // Set only after every element parses; an exception midway leaves the
                            // earlier categories in the list but returns 5.
                            returnvalue = 1;
                        } else if (jsonArray.length() == 0) {
                            // An empty array gives result 2 with an empty list.
                            returnvalue = 2;
                            Str_Msg = Str_Status;
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        Str_Msg = "Unknown Response";

                        Log.e(MODULE,
                                TAG + " Exception Occurs : " + e);
                        returnvalue = 5;

                    }

                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    returnvalue = 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    returnvalue = 3;
                }

            } catch (Exception e) {
                // Result 6 always carries the message "Internet is unavailable.", whatever the
                // exception was.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                returnvalue = 6;
            }
        } else {
            try {
                // Offline path: counts come from the local Task tables instead of the service.
                AppTaskGroupHelper obj2Helper = new AppTaskGroupHelper(mActivity);
                String SqlQuery = "";

                // Every query below has the same shape: TaskGroup t1 LEFT OUTER JOIN a union of
                // counts, so a group with no matching tasks still appears and IFNULL gives it 0.
                // The first union branch counts open tasks per EntityID. The second counts flagged
                // ones and labels them EntityId 9. The third counts tasks that have a non-deleted
                // ChecklistEntry and labels them 18. For example, 4 open tasks with EntityId 5,
                // one of them flagged, give rows (5, TaskType, 4) and (9, TaskType, 1). For user
                // type "1", no user filter is applied.
                if (AppUtils.G_USERTYPE.equals("1")) {

                    SqlQuery = "SELECT t1.EntityId, "
                            + "t1.TaskType AS TaskType, "
                            + "IFNULL(t2.TaskCount,0) AS TaskCount FROM TaskGroup t1 LEFT OUTER JOIN "
                            + "(SELECT count(*) as TaskCount, EntityID FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') GROUP BY EntityID UNION "
                            + " select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')"
                            + " UNION  select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') "
                            + "AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0'))"
                            + " AS t2 ON t1.EntityId = t2.EntityId WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
                } else {
                    // User type "5" counts every open task of entities 1, 2, 3, 5, 8 and 20.
                    // Project tasks (entity 16) count only when the project is not deleted and is
                    // either public or private with G_USERID as an invited, accepted, non-declined
                    // member. The same condition is repeated in each union branch, so the flagged
                    // and checklist counts are scoped the same way.
                    if (AppUtils.G_USERTYPE.equals("5")) {//user level 5

                        SqlQuery = "SELECT t1.EntityId, "
                                + "t1.TaskType AS TaskType, "
                                + "IFNULL(t2.TaskCount,0) AS TaskCount FROM TaskGroup t1 LEFT OUTER JOIN "
                                + "(SELECT count(*) as TaskCount, EntityID FROM Task WHERE IsDeleted = 0 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (EntityId IN (1,2,3,5,8,20) OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "'))))))" +
                                " GROUP BY EntityID UNION "
                                + " select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (EntityId IN (1,2,3,5,8,20) OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "'))))))"
                                + "UNION  select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')"
                                + "AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0') AND (EntityId IN (1,2,3,5,8,20) OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "'))))))"
                                + ")"
                                + "AS t2 ON t1.EntityId = t2.EntityId WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
                    } else {
                        // Any other user type counts only tasks linked to G_USERID. A task is
                        // linked when the user created it, is assigned to it, has it shared with
                        // them, or gets its notifications. It is also linked when it belongs to a
                        // job (entity 5) the user is engineer on or has shared, or to a project
                        // (entity 16) the user owns or is an accepted member of. Every user
                        // comparison uses COLLATE NOCASE, so IDs that differ only in letter case
                        // still match.
                        SqlQuery = "SELECT t1.EntityId, "
                                + "t1.TaskType AS TaskType, "
                                + "IFNULL(t2.TaskCount,0) AS TaskCount FROM TaskGroup t1 LEFT OUTER JOIN ("

                                + "SELECT count(*) as TaskCount, EntityID FROM Task WHERE IsDeleted = 0 "
                                + "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (CreatedBy = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE OR AssignTo = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE"
                                + " OR TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 "
                                + "AND UserId = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE)"
                                + " OR TaskId IN(SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserId = '"
                                + AppUtils.G_USERID + "' COLLATE NOCASE)" +

                                " OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN" +
                                "(SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN" +
                                "(SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN" +
                                "(SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN" +
                                "(SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))" +

                                ")" +
                                " group by EntityID UNION"
                                + " select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1  AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (CreatedBy = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE OR AssignTo = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE"
                                + " OR  TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 "
                                + "AND UserId = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE)"
                                + " OR TaskId IN(SELECT TaskId FROM TaskNotify "
                                + "WHERE IsDeleted = 0 AND UserId = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE) "

                                + " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN " +
                                "(SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN " +
                                "(SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN " +
                                "(SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR RecordID IN (SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " UNION"
                                + " select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0') AND (CreatedBy = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE OR AssignTo = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE"
                                + " OR  TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 "
                                + "AND UserId = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE)"
                                + " OR TaskId IN(SELECT TaskId FROM TaskNotify "
                                + "WHERE IsDeleted = 0 AND UserId = '"
                                + AppUtils.G_USERID
                                + "' COLLATE NOCASE) "

                                + " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN " +
                                "(SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN " +
                                "(SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN " +
                                "(SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '" + AppUtils.G_USERID + "' COLLATE NOCASE))" +
                                " OR RecordID IN (SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='" + AppUtils.G_USERID + "' COLLATE NOCASE))"
                                + " )AS t2 ON t1.EntityId = t2.EntityId WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
                    }
                }

                Log.e(MODULE, TAG + " objTaskCategoriesQuery" + SqlQuery);
                // The helper's list replaces objTaskCategories outright.
                objTaskCategories = obj2Helper.getOfflineTaskGroupListByQuery(SqlQuery);

                // Set whenever the query runs without throwing, so an empty offline result still
                // gives 1, unlike the online path, which gives 2.
                returnvalue = 1;
            } catch (Exception e) {
                // Offline failures give 2, not the 6 used for online exceptions.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                returnvalue = 2;
            }
        }

        return returnvalue;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);

        if (dialog.isShowing()) {

            dialog.dismiss();
        }

        // Both branches pass true, so the listener must read result to tell success (1) from the
        // failure codes.
        if (result == 1) {
            mCallBack.onTaskGroupsLoaded(true, objTaskCategories, result);
        } else {
            mCallBack.onTaskGroupsLoaded(true, objTaskCategories, result);
        }

    }
}
