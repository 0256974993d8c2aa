/*
 * Holds one user record as 19 strings fixed by the constructor and read back unchanged through
 * getters. There are no setters, so changing any value, a sync date for example, means building a
 * new instance with every other argument copied over. No value is parsed, so dates and status
 * flags keep the caller's string format.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the User table: the signed-in user stored at login, with the sync dates
 * SyncProcess reads and updates (PreviousSyncDate, ProjectSyncDate).
 */
public class UserClass implements Serializable {
    /**
     * Field names are shortened and don't always match the getters; for example, sName is read
     * through getSurName.
     */
    private String id;
    private String ttl;
    private String fName;
    private String sName;
    private String uName;
    /**
     * Stored and returned exactly as passed; no transformation happens in this class.
     */
    private String passwrd;
    private String phoneno;
    private String email;
    private String add1;
    private String uTypeId;
    private String deptId;
    private String jobTtlId;
    /**
     * Login status and the remember flag are strings, not booleans, so compare them in the
     * encoding the caller stored.
     */
    private String loginStatus;
    private String isRememberable;
    private String crtdDate;
    private String modiDate;
    private String serverDt;
    /**
     * Both sync dates are fixed at construction, so recording a newer date needs a new instance.
     */
    private String prevSyncDt;
    private String projectSyncDate;

    /**
     * Arguments in the User column order: UserID, Title, FirstName, Surname, UserName, Password,
     * PhoneNo, EmailID, Address1, UserTypeID, DepartmentID, JobTitleID, LoginStatus, IsRememberable,
     * CreatedDate, ModifiedDate, ServerDate, PreviousSyncDate, ProjectSyncDate.
     */
    public UserClass(String id, String ttl, String fName, String sName, String uName, String passwrd, String phoneno, String email, String add1, String uTypeId, String deptId, String jobTtlId, String loginStatus, String isRememberable, String crtdDate, String modiDate, String serverDt, String prevSyncDt, String projectSyncDate) {
        // Each argument is assigned as given, with no null or empty checks, in the column order
        // listed above.
        this.id = id;
        this.ttl = ttl;
        this.fName = fName;
        this.sName = sName;
        this.uName = uName;
        this.passwrd = passwrd;
        this.phoneno = phoneno;
        this.email = email;
        this.add1 = add1;
        this.uTypeId = uTypeId;
        this.deptId = deptId;
        this.jobTtlId = jobTtlId;
        this.loginStatus = loginStatus;
        this.isRememberable = isRememberable;
        this.crtdDate = crtdDate;
        this.modiDate = modiDate;
        this.serverDt = serverDt;
        this.prevSyncDt = prevSyncDt;
        this.projectSyncDate = projectSyncDate;
    }

    public String getId() {
        return id;
    }

    public String getTtl() {
        return ttl;
    }

    public String getFName() {
        return fName;
    }

    public String getSurName() {
        return sName;
    }

    public String getUName() {
        return uName;
    }

    public String getPasswrd() {
        return passwrd;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getEmail() {
        return email;
    }

    public String getAdd1() {
        return add1;
    }

    public String getUTypeId() {
        return uTypeId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getJobTtlId() {
        return jobTtlId;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getIsRememberable() {
        return isRememberable;
    }

    public String getCrtdDate() {
        return crtdDate;
    }

    public String getModiDate() {
        return modiDate;
    }

    public String getServerDt() {
        return serverDt;
    }

    /**
     * Returns the stored previous sync date string; nothing here compares or parses it.
     */
    public String getPrevSyncDt() {
        return prevSyncDt;
    }

    public String getProjectSyncDate() {
        return projectSyncDate;
    }
}
