/*
 * Carries one project's thirteen columns as strings, with a getter and setter for each, and serves
 * two paths. Android components pass it through a Parcel, and RestInterface sends lists of it as
 * the Gson JSON body of postProject. For the parcel, writeToParcel and the Parcel constructor must
 * list the fields in the same order, or every value after a mismatch lands in the wrong field. For
 * the JSON, Gson takes each key from the field name, so renaming a field changes what the service
 * receives.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ProjectDetails row as the server sends it and the project screens edit it.
 */
public class Project implements Parcelable {

    /**
     * The field names are the JSON keys Gson writes, capital letters included. IsDeleted and
     * IsPrivate are strings rather than booleans, so they go out as JSON text.
     */
    private String ProjectID;
    private String ProjectName;
    private String ProjectDescription;
    private String ProjectOwnerID;
    private String StartedDate;
    private String ScheduledEndDate;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String IsPrivate;
    private String ProjectCategoryID;

    /**
     * Builds a project before the setters fill it. Every field starts null, and the default Gson
     * from GsonConverterFactory.create() leaves null fields out of the JSON.
     */
    public Project() {
    }

    /** Reads the fields in writeToParcel order. */
    public Project(Parcel source) {
        ProjectID = source.readString();
        ProjectName = source.readString();
        ProjectDescription = source.readString();
        ProjectOwnerID = source.readString();
        StartedDate = source.readString();
        ScheduledEndDate = source.readString();
        IsDeleted = source.readString();
        CreatedBy = source.readString();
        CreatedDate = source.readString();
        ModifiedBy = source.readString();
        ModifiedDate = source.readString();
        // IsPrivate and ProjectCategoryID follow the audit fields here, and writeToParcel keeps
        // them in the same last two slots.
        IsPrivate = source.readString();
        ProjectCategoryID = source.readString();
    }

    public String getProjectID() {
        return ProjectID;
    }

    /**
     * Setters store the value as given, null or empty included.
     */
    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        ProjectDescription = projectDescription;
    }

    public String getProjectOwnerID() {
        return ProjectOwnerID;
    }

    public void setProjectOwnerID(String projectOwnerID) {
        ProjectOwnerID = projectOwnerID;
    }

    public String getStartedDate() {
        return StartedDate;
    }

    public void setStartedDate(String startedDate) {
        StartedDate = startedDate;
    }

    public String getScheduledEndDate() {
        return ScheduledEndDate;
    }

    public void setScheduledEndDate(String scheduledEndDate) {
        ScheduledEndDate = scheduledEndDate;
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

    public String getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public String getProjectCategoryID() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryID(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Project from a Parcel.
     * createFromParcel hands the parcel to the reading constructor.
     */
    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the Parcel constructor reads back: ProjectID first,
        // ProjectCategoryID thirteenth.
        dest.writeString(ProjectID);
        dest.writeString(ProjectName);
        dest.writeString(ProjectDescription);
        dest.writeString(ProjectOwnerID);
        dest.writeString(StartedDate);
        dest.writeString(ScheduledEndDate);
        dest.writeString(IsDeleted);
        dest.writeString(CreatedBy);
        dest.writeString(CreatedDate);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifiedDate);
        dest.writeString(IsPrivate);
        dest.writeString(ProjectCategoryID);
    }
}
