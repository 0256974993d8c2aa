/*
 * Pairs a user ID with a notification group ID under its own row ID, adding creator, modifier and
 * timestamp strings and deleted and updated markers. It moves between components as a Parcelable:
 * writeToParcel writes nine strings, and the Parcel constructor, called from CREATOR, reads them
 * in the same sequence. Equality and hashing rest only on NotifyGroupUsersID, not on the user and
 * group pair. Two objects for the same user and group but with different row IDs therefore stay
 * distinct in a set.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyGroupUsers implements Parcelable {
    private String NotifyGroupUsersID;
    private String UserID;
    private String NotifyGroupID;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsDeleted;
    private String IsUpdated;

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    /**
     * Every field stays null until set. equals and hashCode read NotifyGroupUsersID, so set it
     * before putting the object into a hash-based collection.
     */
    public NotifyGroupUsers(){

    }

    public String getNotifyGroupUsersID() {
        return NotifyGroupUsersID;
    }

    public void setNotifyGroupUsersID(String notifyGroupUsersID) {
        NotifyGroupUsersID = notifyGroupUsersID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        NotifyGroupID = notifyGroupID;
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

    public static Creator<NotifyGroupUsers> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<NotifyGroupUsers> CREATOR = new Parcelable.Creator<NotifyGroupUsers>() {
        public NotifyGroupUsers createFromParcel(Parcel parcel) {
            return new NotifyGroupUsers(parcel);
        }

        public NotifyGroupUsers[] newArray(int size) {
            return new NotifyGroupUsers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getNotifyGroupUsersID());
        // The group ID is written before the user ID, the reverse of their field declarations. The
        // constructor follows this written order, and that is the order that must be kept.
        parcel.writeString(getNotifyGroupID());
        parcel.writeString(getUserID());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getIsUpdated());
    }

    /**
     * Each readString fills the field written at the same position, so a change to either method's
     * order must be mirrored in the other.
     */
    public NotifyGroupUsers(Parcel parcel){
        setNotifyGroupUsersID(parcel.readString());
        setNotifyGroupID(parcel.readString());
        setUserID(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setIsUpdated(parcel.readString());
    }

    @Override
    public boolean equals(Object o) {
        // Objects with the same row ID are equal whatever else differs. For example, two instances
        // with ID "5" but different user IDs compare equal.
        return (o instanceof NotifyGroupUsers) && (getNotifyGroupUsersID().equals((( NotifyGroupUsers) o).getNotifyGroupUsersID()));
    }

    @Override
    public int hashCode() {
        // Uses the same ID as equals, which keeps equal objects in the same hash bucket.
        return getNotifyGroupUsersID().hashCode();
    }
}
