/*
 * Holds one assignable user as seventeen strings fixed by the constructor and exposed only through
 * getters, so an instance never changes once built. All values, ids and dates included, are kept
 * as text. Being Serializable, a whole record can be handed between components in one piece.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the assignto table (users a task can be assigned to). Same fields as
 * AllUsersClass without password, status code, company, contact, rights and profile image.
 */
public class AssignToClass implements Serializable {
    private String id;
    private String ttl;
    private String fName;
    private String sName;
    private String usrTypeId;
    private String usrName;
    private String emailId;
    private String jobTtlId;
    private String deptId;
    private String phoneNo;
    private String crtdDt;
    private String crtBy;
    private String modiDt;
    private String modiBy;
    private String delFlag;
    private String delDt;
    private String delBy;

    /**
     * Seventeen positional Strings in field order; a swapped pair compiles without complaint, so
     * callers need checking whenever a parameter is added or moved.
     */
    public AssignToClass(String id, String ttl, String fName, String sName, String usrTypeId, String usrName, String emailId, String jobTtlId, String deptId, String phoneNo, String crtdDt, String crtBy, String modiDt, String modiBy, String delFlag, String delDt, String delBy) {
        this.id = id;
        this.ttl = ttl;
        this.fName = fName;
        this.sName = sName;
        this.usrTypeId = usrTypeId;
        this.usrName = usrName;
        this.emailId = emailId;
        this.jobTtlId = jobTtlId;
        this.deptId = deptId;
        this.phoneNo = phoneNo;
        this.crtdDt = crtdDt;
        this.crtBy = crtBy;
        this.modiDt = modiDt;
        this.modiBy = modiBy;
        this.delFlag = delFlag;
        this.delDt = delDt;
        this.delBy = delBy;
    }

    public String getId() {
        return id;
    }

    public String getTtl() {
        return ttl;
    }

    public String getfName() {
        return fName;
    }

    /**
     * Several getters are named apart from their fields: getSurName reads sName, getuTypeId
     * usrTypeId, getuName usrName and getEmail emailId.
     */
    public String getSurName() {
        return sName;
    }

    public String getuTypeId() {
        return usrTypeId;
    }

    public String getuName() {
        return usrName;
    }

    public String getEmail() {
        return emailId;
    }

    public String getJobTtlId() {
        return jobTtlId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getPhoneno() {
        return phoneNo;
    }

    public String getCrtdDate() {
        return crtdDt;
    }

    public String getCrtBy() {
        return crtBy;
    }

    public String getModiDate() {
        return modiDt;
    }

    public String getModiBy() {
        return modiBy;
    }

    /**
     * The delete fields are returned as stored; nothing here hides or filters a deleted user.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public String getDelDate() {
        return delDt;
    }

    public String getDelBy() {
        return delBy;
    }
}
