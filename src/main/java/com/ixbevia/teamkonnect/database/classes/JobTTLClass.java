/*
 * Holds one job-title record, an id and a name plus created, modified and deleted audit values,
 * all as strings fixed by the constructor and only read back through getters. Nothing is parsed or
 * validated.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the jobtitle table; same shape as DepartmentClass.
 */
public class JobTTLClass implements Serializable {
    private String id;
    private String jobTtlName;
    private String crtdBy;
    private String crtdDt;
    private String modiBy;
    private String modiDt;
    private String dltdBy;
    private String dltdDt;
    private String dltdFlag;

    /**
     * Nine positional String arguments in declaration order; each is stored as given, null
     * included.
     */
    public JobTTLClass(String id, String jobTtlName, String crtdBy, String crtdDt, String modiBy, String modiDt, String dltdBy, String dltdDt, String dltdFlag) {
        this.id = id;
        this.jobTtlName = jobTtlName;
        this.crtdBy = crtdBy;
        this.crtdDt = crtdDt;
        this.modiBy = modiBy;
        this.modiDt = modiDt;
        this.dltdBy = dltdBy;
        this.dltdDt = dltdDt;
        this.dltdFlag = dltdFlag;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns jobTtlName unchanged; note the getter's different capitalisation.
     */
    public String getJobttlName() {
        return jobTtlName;
    }

    public String getCrtedBy() {
        return crtdBy;
    }

    public String getCrtedDate() {
        return crtdDt;
    }

    public String getModiBy() {
        return modiBy;
    }

    public String getModiDate() {
        return modiDt;
    }

    public String getDletedBy() {
        return dltdBy;
    }

    public String getDletedDate() {
        return dltdDt;
    }

    /**
     * The deleted flag stays a string, so callers must compare it in the same encoding that was
     * stored.
     */
    public String getDletedFlag() {
        return dltdFlag;
    }
}
