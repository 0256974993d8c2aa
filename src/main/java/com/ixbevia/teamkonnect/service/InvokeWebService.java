/*
 * Runs one web request off the main thread and hands the parsed result to a listener chosen by a
 * tag. onPreExecute shows a non-cancelable progress dialog, doInBackground calls CallWebService
 * with the first URL argument, and onPostExecute routes the result to one of four
 * WebServiceListener methods according to the tag given at construction.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InvokeWebService extends AsyncTask<String, Void, JSONObject> {

    public WebServiceListener delegate = null;
    ProgressDialog progressDialog;
    private String activityThatCalledAsyncTask = "";
    CallWebService callWebService = null;
    Activity activity = null;
    JSONObject jsonObject = null;
    String progressDialogTitle = null;
    String progressDialogMessage = null;
    SharedPreferences mPreferences = null;
    SharedPreferences.Editor editor = null;

    public InvokeWebService(Activity activity, WebServiceListener delegate, String progressDialogTitle, String progressDialogMessage, String activityThatCalledAsyncTask)
    {
        callWebService = new CallWebService();
        this.activity = activity;
        this.delegate = delegate;
        this.progressDialogTitle = progressDialogTitle;
        this.progressDialogMessage = progressDialogMessage;
        this.activityThatCalledAsyncTask = activityThatCalledAsyncTask;
        // The "velocitiPreferences" file is opened in private mode, with an editor kept alongside
        // it for the life of the task.
        mPreferences = activity.getSharedPreferences("velocitiPreferences", Context.MODE_PRIVATE);
        editor = mPreferences.edit();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.progressDialog =  ProgressDialog.show(this.activity, "", "Loading... Please Wait");
        this.progressDialog.setCancelable(false);

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            jsonObject = new JSONObject();
            // Only params[0] is used, so execute needs at least the URL; if this call throws, the
            // empty object created on the line above is returned instead of null.
            jsonObject = this.callWebService.callWebService(params[0]);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();

        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // The tag is matched ignoring case, so "job_tasks" and "JOB_TASKS" both reach
            // getJobTasksResponse. A tag matching none of the four delivers nothing, and JSON or
            // IO exceptions thrown by the listener are caught and dropped here.
            if(activityThatCalledAsyncTask.equalsIgnoreCase("TASK_CATEGORIES"))
            {
                delegate.getTaskGroupResponse(result);
            }
            else if(activityThatCalledAsyncTask.equalsIgnoreCase("JOB_TASKS"))
            {
                delegate.getJobTasksResponse(result);
            }
            else if(activityThatCalledAsyncTask.equalsIgnoreCase("VIEW_JOB_TASKS_DETAILS"))
            {
                delegate.getViewJobTaskDetailsResponse(result);
            }
            else if(activityThatCalledAsyncTask.equalsIgnoreCase("CHILD_TASKS"))
            {
                delegate.getChildTaskList(result);
            }

        } catch (JSONException | IOException e) {
        }
    }


}
