/*
 * Holds one user record as twenty-four strings, set once by the constructor and read back through
 * getters; with no setters, an instance does not change after it is built. Every value, ids, dates
 * and flags included, stays text, leaving any parsing to the caller. Implementing Serializable
 * lets a whole record be written out, for example as an Intent extra, with every field in it.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the allusers table (every user of the company, as downloaded by the sync).
 * Getter names keep the callers' casing (getfName, getuName, getsCode).
 */
public class AllUsersClass implements Serializable {
    private String id;
    private String ttl;
    private String fName;
    private String sName;
    private String usrTypeId;
    private String usrName;
    /**
     * Kept exactly as passed in and returned by getuPass; as a field of a Serializable class it is
     * part of the serialized form too.
     */
    private String usrPass;
    private String emailId;
    private String jobTtlId;
    private String deptId;
    private String phoneNo;
    private String crtdDt;
    private String crtBy;
    private String modiDt;
    private String modiBy;
    /**
     * Like the other flags, held as a string with no value checked or interpreted here.
     */
    private String delFlag;
    private String delDt;
    private String delBy;
    private String sCode;
    private String compId;
    private String contId;
    /**
     * Both rights values are plain strings; this class applies no rule to them.
     */
    private String isProjectRights;
    private String isSharepointRights;
    private String profileImageURL;

    /**
     * All twenty-four parameters are positional Strings, so two swapped arguments still compile;
     * their order must match every caller.
     */
    public AllUsersClass(String id, String ttl, String fName, String sName, String usrTypeId, String usrName, String usrPass, String emailId, String jobTtlId, String deptId, String phoneNo, String crtdDt, String crtBy, String modiDt, String modiBy, String delFlag, String delDt, String delBy, String sCode, String compId, String contId, String isProjectRights, String isSharepointRights, String profileImageURL) {
        this.id = id;
        this.ttl = ttl;
        this.fName = fName;
        this.sName = sName;
        this.usrTypeId = usrTypeId;
        this.usrName = usrName;
        this.usrPass = usrPass;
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
        this.sCode = sCode;
        this.compId = compId;
        this.contId = contId;
        this.isProjectRights = isProjectRights;
        this.isSharepointRights = isSharepointRights;
        this.profileImageURL = profileImageURL;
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
     * Getter and field names differ in several places: getSurName returns sName, getuTypeId
     * usrTypeId, getuName usrName, getuPass usrPass, getEmail emailId, getCompanyID compId and
     * getContactID contId.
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

    public String getuPass() {
        return usrPass;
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

    public String getDelFlag() {
        return delFlag;
    }

    public String getDelDate() {
        return delDt;
    }

    public String getDelBy() {
        return delBy;
    }

    public String getsCode() {
        return sCode;
    }

    public String getCompanyID() {
        return compId;
    }

    public String getContactID() {
        return contId;
    }

    public String getIsProjectRights() {
        return isProjectRights;
    }

    public String getIsSharepointRights() {
        return isSharepointRights;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }
}
