/*
 * Plain holder for one project category's seven columns as strings, each with a getter and setter.
 * Unlike Project, Groups and UserGroups, it does not implement Parcelable, so it has no field
 * order to keep in step.
 */
package com.ixbevia.teamkonnect.pojo;

/**
 * A project category row, synced from the server (JSON key ProjectCategoryID).
 */
public class ProjectCategory {

    /**
     * IDs, the IsDeleted flag and the dates are all plain strings. Nothing here parses or checks
     * them.
     */
    private String ProjectCategoryId;
    private String ProjectCategoryName;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * Every field starts null. Values come only through the setters, which store them as given.
     */
    public ProjectCategory() {
    }

    public String getProjectCategoryId() {
        return ProjectCategoryId;
    }

    public void setProjectCategoryId(String projectCategoryId) {
        ProjectCategoryId = projectCategoryId;
    }

    public String getProjectCategoryName() {
        return ProjectCategoryName;
    }

    public void setProjectCategoryName(String projectCategoryName) {
        ProjectCategoryName = projectCategoryName;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
