/*
 * Holds one contact record as 21 string values fixed by the constructor and read back through
 * getters. Nothing converts, checks or changes a value after construction, so ids, flags and dates
 * come back exactly as the caller stored them, null included. Because every field is a String and
 * the class is Serializable, Java serialization can write out an instance whole.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the Contact table (and of its pending-upload copy UpdateContact). Not the
 * display model classes.ContactClass, which has other accessors.
 */
public class ContactClass implements Serializable {
    /**
     * No field is reassigned after the constructor and there are no setters, so changing a contact
     * means building a new instance.
     */
    private String id;
    private String uId;
    private String compId;
    private String ttl;
    private String fName;
    private String surName;
    private String dptId;
    private String phone;
    private String jobttlId;
    private String email;
    private String faxNo;
    /**
     * Yes/no values such as this one, unsubscribe and dltdFlag are strings, not booleans, so their
     * encoding is whatever the caller passed in. Compare them the way the writer stored them.
     */
    private String isPrimaryContct;
    private String mblNo;
    private String unsubscribe;
    private String crtdBy;
    private String crtdDt;
    private String modiBy;
    private String modiDt;
    private String dltdBy;
    private String dltdDt;
    private String dltdFlag;

    /**
     * All 21 parameters are positional Strings in the order the fields are declared, so swapping
     * two arguments still compiles. Each argument is stored as given, with no null or empty check.
     */
    public ContactClass(String id, String uId, String compId, String ttl, String fName, String surName, String dptId, String phone, String jobttlId, String email, String faxNo, String isPrimaryContct, String mblNo, String unsubscribe, String crtdBy, String crtdDt, String modiBy, String modiDt, String dltdBy, String dltdDt, String dltdFlag) {
        this.id = id;
        this.uId = uId;
        this.compId = compId;
        this.ttl = ttl;
        this.fName = fName;
        this.surName = surName;
        this.dptId = dptId;
        this.phone = phone;
        this.jobttlId = jobttlId;
        this.email = email;
        this.faxNo = faxNo;
        this.isPrimaryContct = isPrimaryContct;
        this.mblNo = mblNo;
        this.unsubscribe = unsubscribe;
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
     * Getter names don't always match the fields: getUsrId returns uId, getTTl returns ttl,
     * getDeptId returns dptId and getJobTTLID returns jobttlId.
     */
    public String getUsrId() {
        return uId;
    }

    public String getCompId() {
        return compId;
    }

    public String getTTl() {
        return ttl;
    }

    public String getFName() {
        return fName;
    }

    public String getSurName() {
        return surName;
    }

    public String getDeptId() {
        return dptId;
    }

    public String getPhone() {
        return phone;
    }

    public String getJobTTLID() {
        return jobttlId;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getIsPrimaryContact() {
        return isPrimaryContct;
    }

    public String getMblNo() {
        return mblNo;
    }

    public String getUnSubscribe() {
        return unsubscribe;
    }

    public String getCrtedBy() {
        return crtdBy;
    }

    /**
     * Dates are never parsed here, so their format is set by whoever built the instance.
     */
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

    public String getDletedFlag() {
        return dltdFlag;
    }
}
