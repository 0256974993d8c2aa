package com.ixbevia.teamkonnect.service;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The callbacks of InvokeWebService, one for each caller tag. Each gets the object of
 * CallWebService: {"json":[...],"timeout":false}, or {"timeout":true} when the call failed.
 */
public interface WebServiceListener {

    // Tag TASK_CATEGORIES
    void getTaskGroupResponse(JSONObject jsonObject) throws JSONException, IOException;

    // Tag JOB_TASKS
    void getJobTasksResponse(JSONObject jsonObject) throws JSONException, IOException;

    // Tag VIEW_JOB_TASKS_DETAILS
    void getViewJobTaskDetailsResponse(JSONObject jsonObject) throws JSONException, IOException;

    // Tag CHILD_TASKS
    void getChildTaskList(JSONObject jsonObject) throws JSONException, IOException;
}
