package com.ixbevia.teamkonnect.service;

import com.ixbevia.teamkonnect.apputil.AppUtils;

/**
 * Service URLs that InvokeWebService callers complete with "Name=value&..." parameters. They are
 * built from the site URL when the class is first used, and again by the login when it sets a
 * site URL.
 */
public class WebServiceURI {

    public static String GET_JOB_TASKS;
    public static String GET_CHILD_TASKS_DETAILS;
    public static String GET_VIEW_JOB_TASKS_DETAILS;

    static {
        // This runs once, on first use of the class. Later site URL changes need build() called
        // again, or the URLs keep the old site.
        build();
    }

    public static void build() {
        // Each URL ends in "?", so callers append "Name=value&..." directly.
        GET_JOB_TASKS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ViewTasksByRecordId?";
        GET_CHILD_TASKS_DETAILS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskList?";
        GET_VIEW_JOB_TASKS_DETAILS = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?";
    }
}
