package com.ixbevia.teamkonnect.service;

import com.ixbevia.teamkonnect.apputil.AppUtils;

/**
 * Service URLs that InvokeWebService callers complete with "Name=value&..." parameters. They are
 * built from the site URL when the class is first used, which is after login has set it.
 */
public class WebServiceURI {

    public static final String GET_JOB_TASKS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ViewTasksByRecordId?";
    public static final String GET_CHILD_TASKS_DETAILS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskList?";
    public static final String GET_VIEW_JOB_TASKS_DETAILS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?";
}
