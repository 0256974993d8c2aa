/*
 * Carries one group's nine columns as strings, with a getter and setter for each, and moves them
 * between Android components through a Parcel. writeToParcel writes the fields in a fixed order
 * and the Parcel constructor reads them back in that same order. The two lists must change
 * together: adding, dropping or moving a field on one side shifts every later value into the wrong
 * field. Null fields survive the trip, since Parcel's writeString and readString carry null.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user group row (Groups table), synced from the server.
 */
public class Groups implements Parcelable {

    /**
     * IDs, flags and dates are all plain strings. Nothing here parses or checks them, so a value
     * such as DeletedFlag is passed on exactly as set.
     */
    private String GroupID;
    private String GroupName;
    private String ShareCalls;
    private String ManagerID;
    private String DeletedFlag;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * Every field stays null until the setters fill it.
     */
    public Groups() {
    }

    /** Reads the fields in writeToParcel order. */
    public Groups(Parcel source) {
        GroupID = source.readString();
        GroupName = source.readString();
        ShareCalls = source.readString();
        ManagerID = source.readString();
        DeletedFlag = source.readString();
        CreatedBy = source.readString();
        CreatedDate = source.readString();
        ModifiedBy = source.readString();
        ModifiedDate = source.readString();
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getShareCalls() {
        return ShareCalls;
    }

    public void setShareCalls(String shareCalls) {
        ShareCalls = shareCalls;
    }

    public String getManagerID() {
        return ManagerID;
    }

    public void setManagerID(String managerID) {
        ManagerID = managerID;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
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
     * Android finds this static CREATOR by name to rebuild a Groups from a Parcel. newArray only
     * sizes an array whose slots are all null.
     */
    public static final Creator<Groups> CREATOR = new Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel in) {
            return new Groups(in);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads: GroupID first, ModifiedDate ninth.
        dest.writeString(GroupID);
        dest.writeString(GroupName);
        dest.writeString(ShareCalls);
        dest.writeString(ManagerID);
        dest.writeString(DeletedFlag);
        dest.writeString(CreatedBy);
        dest.writeString(CreatedDate);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifiedDate);
    }
}
