/*
 * Holds one comment row tied to a checklist and a task, with every column kept as a String,
 * including flags and timestamps. Instances start empty and are filled through setters, or are
 * rebuilt from a Parcel by CREATOR, which calls the Parcel constructor. writeToParcel and that
 * constructor must move the same eleven strings in the same order. Equality and hashing use
 * CheckListCommentsID alone, so the ID has to be set before an instance is compared or put in a
 * hash-based collection.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListComments implements Parcelable {
    /**
     * This is the only key for equals and hashCode. Two objects with equal IDs but different
     * comment text count as equal.
     */
    private String CheckListCommentsID;  // PK
    private String CheckListID;
    private String Comments;
    private String TaskID;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;
    private String UserName;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CheckListComments() {
        // Default constructor
    }

    // Getters and setters

    public String getCheckListCommentsID() {
        return CheckListCommentsID;
    }

    public void setCheckListCommentsID(String checkListCommentsID) {
        CheckListCommentsID = checkListCommentsID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    // Parcelable implementation

    public static final Creator<CheckListComments> CREATOR = new Creator<CheckListComments>() {
        @Override
        public CheckListComments createFromParcel(Parcel in) {
            // Android finds this Creator through the public static CREATOR field when unparceling.
            // It delegates all reading to the Parcel constructor.
            return new CheckListComments(in);
        }

        @Override
        public CheckListComments[] newArray(int size) {
            // Returns an array of nulls of the requested length. The framework fills the slots.
            return new CheckListComments[size];
        }
    };

    /**
     * Returns the same static Creator instance on every call.
     */
    public static Parcelable.Creator<CheckListComments> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, since every field is a plain String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: ID, checklist ID, comments, task ID, deleted flag,
        // created by and on, modified by and on, updated flag, then user name. Parcel writes a
        // null field as a null string and reads it back as null.
        dest.writeString(getCheckListCommentsID());
        dest.writeString(getCheckListID());
        dest.writeString(getComments());
        dest.writeString(getTaskID());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsUpdated());
        dest.writeString(getUserName());
    }

    /**
     * Reads the eleven strings in write order. Dropping or swapping one read shifts every later
     * field. For example, skipping the TaskID read would put the IsDeleted value into TaskID and
     * leave the last string unread.
     */
    public CheckListComments(Parcel parcel) {
        setCheckListCommentsID(parcel.readString());
        setCheckListID(parcel.readString());
        setComments(parcel.readString());
        setTaskID(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setIsUpdated(parcel.readString());
        setUserName(parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CheckListComments) {
            // instanceof returns false for null or any other type. Otherwise only the two IDs are
            // compared, which needs this object's ID to be non-null.
            result = getCheckListCommentsID().equals(((CheckListComments) obj).getCheckListCommentsID());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the ID only, matching equals so that equal objects land in the same bucket.
        return getCheckListCommentsID().hashCode();
    }
}
