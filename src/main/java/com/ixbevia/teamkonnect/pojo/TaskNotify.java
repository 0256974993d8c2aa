/*
 * Holds a task-notification record that links a task, a user and a notify group, with audit fields
 * and the IsDeleted, IsUpdated and TempDeletion flags, all kept as strings. Android parcelling
 * writes and reads the eleven fields in one fixed order shared by writeToParcel and the Parcel
 * constructor. No equals or hashCode is defined, so two instances are equal only when they are the
 * same object.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskNotify implements Parcelable {

    /**
     * The fields are declared in parcel order, but the accessors below follow a different order;
     * the writes in writeToParcel, not the accessor order, decide the layout.
     */
    private String TaskNotifyID;
    private String TaskID;
    private String UserID;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsDeleted;
    private String IsUpdated;
    private String TempDeletion;
    private String NotifyGroupID;

    public TaskNotify() {
    }

    public String getTaskNotifyID() {
        return TaskNotifyID;
    }

    public void setTaskNotifyID(String taskNotifyID) {
        TaskNotifyID = taskNotifyID;
    }

    public String getTempDeletion() {
        return TempDeletion;
    }

    public void setTempDeletion(String tempDeletion) {
        TempDeletion = tempDeletion;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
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

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        NotifyGroupID = notifyGroupID;
    }

    public static Creator<TaskNotify> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild TaskNotify from a
     * parcel.
     */
    public static final Creator<TaskNotify> CREATOR = new Creator<TaskNotify>() {
        @Override
        public TaskNotify createFromParcel(Parcel in) {
            return new TaskNotify(in);
        }

        @Override
        public TaskNotify[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new TaskNotify[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is TaskNotifyID, TaskID and UserID, then the four audit fields, then
        // IsDeleted, IsUpdated and TempDeletion, with NotifyGroupID last. The constructor must
        // read the fields in exactly this order.
        dest.writeString(getTaskNotifyID());
        dest.writeString(getTaskID());
        dest.writeString(getUserID());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsUpdated());
        dest.writeString(getTempDeletion());
        dest.writeString(getNotifyGroupID());
    }

    /**
     * Mirrors writeToParcel one read per write. Because every value is a string, swapping two
     * reads such as IsUpdated and TempDeletion would quietly exchange their values with no error.
     */
    public TaskNotify(Parcel source) {
        setTaskNotifyID(source.readString());
        setTaskID(source.readString());
        setUserID(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsDeleted(source.readString());
        setIsUpdated(source.readString());
        setTempDeletion(source.readString());
        setNotifyGroupID(source.readString());
    }
}
