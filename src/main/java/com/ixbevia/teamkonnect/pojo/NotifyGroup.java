/*
 * Models a notification group record with creator, creation, modifier and modification fields and
 * deleted and updated markers, all held as strings. It travels as a Parcelable by writing eight
 * strings in a fixed order that the Parcel constructor reads back in the same order. Equality and
 * hashing depend on the group ID alone. Two copies with the same ID but different names therefore
 * count as one in sets and maps.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyGroup implements Parcelable {
    private String NotifyGroupID;
    private String NotifyGroupName;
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

    public NotifyGroup(){

    }


    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        NotifyGroupID = notifyGroupID;
    }

    /**
     * Exposes the NotifyGroupName field under a shorter accessor name. writeToParcel and the
     * Parcel constructor both go through this pair.
     */
    public String getGroupName() {
        return NotifyGroupName;
    }

    public void setGroupName(String groupName) {
        NotifyGroupName = groupName;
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

    public static Creator<NotifyGroup> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<NotifyGroup> CREATOR = new Parcelable.Creator<NotifyGroup>() {
        public NotifyGroup createFromParcel(Parcel parcel) {
            return new NotifyGroup(parcel);
        }

        public NotifyGroup[] newArray(int size) {
            return new NotifyGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // IsDeleted is written third, unlike the field declaration order. Only the match with the
        // sequence in the Parcel constructor matters.
        parcel.writeString(getNotifyGroupID());
        parcel.writeString(getGroupName());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getIsUpdated());
    }

    /**
     * Reads strings in exactly the sequence writeToParcel wrote them, so each value lands in the
     * field at the same position.
     */
    public NotifyGroup(Parcel parcel){
        setNotifyGroupID(parcel.readString());
        setGroupName(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setIsUpdated(parcel.readString());
    }

    @Override
    public boolean equals(Object o) {
        // Compares by NotifyGroupID only. The instanceof check runs first, so an object of another
        // type gives false before any cast is tried.
        return (o instanceof NotifyGroup) && (getNotifyGroupID().equals((( NotifyGroup) o).getNotifyGroupID()));
    }

    @Override
    public int hashCode() {
        // Hashes the same ID that equals compares, so groups that are equal always produce the
        // same hash.
        return getNotifyGroupID().hashCode();
    }
}
