/*
 * Carries one membership row that links a UserID to a GroupID under its own ID. It has eight
 * string fields, a getter and setter for each, and Parcel support for passing it between Android
 * components. writeToParcel and the Parcel constructor must list the fields in the same order, ID
 * first and ModifiedDate last. Changing one list without the other moves later values into the
 * wrong fields. Null fields pass through, since Parcel's writeString and readString carry null.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Membership of a user in a group (UserGroups table), synced from the server.
 */
public class UserGroups implements Parcelable {

    /**
     * ID identifies the row itself, apart from UserID and GroupID. All values, DeletedFlag and the
     * dates included, are unparsed strings.
     */
    private String ID;
    private String UserID;
    private String GroupID;
    private String DeletedFlag;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * Every field stays null until the setters fill it.
     */
    public UserGroups() {
    }

    /** Reads the fields in writeToParcel order. */
    public UserGroups(Parcel source) {
        ID = source.readString();
        UserID = source.readString();
        GroupID = source.readString();
        DeletedFlag = source.readString();
        CreatedBy = source.readString();
        CreatedDate = source.readString();
        ModifiedBy = source.readString();
        ModifiedDate = source.readString();
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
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
     * Android finds this static CREATOR by name. createFromParcel delegates to the reading
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<UserGroups> CREATOR = new Creator<UserGroups>() {
        @Override
        public UserGroups createFromParcel(Parcel in) {
            return new UserGroups(in);
        }

        @Override
        public UserGroups[] newArray(int size) {
            return new UserGroups[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the order the reading constructor uses.
        dest.writeString(ID);
        dest.writeString(UserID);
        dest.writeString(GroupID);
        dest.writeString(DeletedFlag);
        dest.writeString(CreatedBy);
        dest.writeString(CreatedDate);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifiedDate);
    }
}
