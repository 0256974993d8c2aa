/*
 * Links a compId to a catgryId, with optional creator and creation-date text, and is Serializable
 * so Java serialization can write it whole.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so code that creates it must pass at least the two ids.
 */
public class CompanyCategoryClass implements Serializable{
    private String comp_id;
    private String catgry_id;
    private String cretedBy;
    private String createdDt;

    public String getCompId() {
        return comp_id;
    }

    public void setCompId(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getCatgryId() {
        return catgry_id;
    }

    public void setCatgryId(String catgry_id) {
        this.catgry_id = catgry_id;
    }

    /**
     * The accessor names are abbreviated and do not match the field names, so trace use by the
     * accessor name.
     */
    public String getCrtdBy() {
        return cretedBy;
    }

    public void setCrtdBy(String cretedBy) {
        this.cretedBy = cretedBy;
    }

    public String getCrtdDt() {
        return createdDt;
    }

    public void setCrtdDt(String createdDt) {
        this.createdDt = createdDt;
    }

    /**
     * Leaves the creator and date fields null.
     */
    public CompanyCategoryClass(String compId, String catgryId) {
        this.comp_id = compId;
        this.catgry_id = catgryId;
    }

    public CompanyCategoryClass(String compId, String catgryId, String crtdBy, String crtdDt) {
        this.comp_id = compId;
        this.catgry_id = catgryId;
        this.cretedBy = crtdBy;
        this.createdDt = crtdDt;
    }
}
