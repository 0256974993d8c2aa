/*
 * Represents one link between a project and a group under its own ID, with a deleted flag and
 * creation and modification audit fields, all held as strings. Gson fills the fields from JSON
 * keys that match the annotations. ProjectAllData carries a list of these objects. Across an
 * Android Parcel, writeToParcel writes the eight fields through their getters in declaration
 * order, and the Parcel constructor reads them back through the setters in that same order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectGroups implements Parcelable {
    /**
     * Each field name starts with an uppercase letter and equals its JSON key, so renaming a field
     * alone does not change the mapping.
     */
    @SerializedName("ProjectUserGroupID")
    private String ProjectUserGroupID;

    @SerializedName("ProjectID")
    private String ProjectID;

    @SerializedName("GroupID")
    private String GroupID;

    @SerializedName("IsDeleted")
    private String IsDeleted;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    /**
     * Gson builds instances through this constructor, so every field starts as null and stays null
     * when its key is absent.
     */
    public ProjectGroups(){
    }

    public String getProjectUserGroupID() {
        return ProjectUserGroupID;
    }

    public void setProjectUserGroupID(String projectUserGroupID) {
        ProjectUserGroupID = projectUserGroupID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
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

    /**
     * ProjectAllData passes this creator to createTypedArrayList to rebuild each element of its
     * project-group list.
     */
    public static final Creator<ProjectGroups> CREATOR = new Creator<ProjectGroups>() {
        @Override
        public ProjectGroups createFromParcel(Parcel in) {
            return new ProjectGroups(in);
        }

        @Override
        public ProjectGroups[] newArray(int size) {
            return new ProjectGroups[size];
        }
    };

    public static Creator<ProjectGroups> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight strings in declaration order. Adding a field means writing it here and reading
     * it at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getProjectUserGroupID());
        dest.writeString(getProjectID());
        dest.writeString(getGroupID());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them. Any shift in order would put
     * values into the wrong fields without raising an error.
     */
    public ProjectGroups(Parcel source) {

        setProjectUserGroupID(source.readString());
        setProjectID(source.readString());
        setGroupID(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
    }

}
