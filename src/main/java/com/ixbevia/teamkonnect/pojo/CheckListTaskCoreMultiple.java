/*
 * Holds one value entry that belongs to a task core record. It is identified by its own ID and
 * linked to its parent through CheckListTaskCoreID, and it carries a value, a description, and
 * String flags for deletion and update. Instances are filled by setters or restored from a Parcel,
 * and writeToParcel and the Parcel constructor share a fixed order of eight strings. equals and
 * hashCode look at CheckListTaskCoreMultipleID alone. So two entries with the same ID but
 * different values are treated as one in sets and maps.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListTaskCoreMultiple implements Parcelable {
    /**
     * Key used by equals and hashCode. Set it before comparing or hashing.
     */
    private String CheckListTaskCoreMultipleID;  // PK
    /**
     * Refers to the parent record and plays no part in equality.
     */
    private String CheckListTaskCoreID;
    private String CoreValue;
    private String CoreValueDescription;
    private String CreatedBy;
    private String CreatedOn;
    private String IsDeleted;
    private String IsUpdated;

    /**
     * Every field starts null.
     */
    public CheckListTaskCoreMultiple() {
        // Default constructor
    }

    // Getters and setters

    public String getCheckListTaskCoreID() {
        return CheckListTaskCoreID;
    }

    public void setCheckListTaskCoreID(String checkListTaskCoreID) {
        CheckListTaskCoreID = checkListTaskCoreID;
    }

    public String getCheckListTaskCoreMultipleID() {
        return CheckListTaskCoreMultipleID;
    }

    public void setCheckListTaskCoreMultipleID(String checkListTaskCoreMultipleID) {
        CheckListTaskCoreMultipleID = checkListTaskCoreMultipleID;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getCoreValue() {
        return CoreValue;
    }

    public void setCoreValue(String coreValue) {
        CoreValue = coreValue;
    }

    public String getCoreValueDescription() {
        return CoreValueDescription;
    }

    public void setCoreValueDescription(String coreValueDescription) {
        CoreValueDescription = coreValueDescription;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    // Parcelable implementation

    public static final Parcelable.Creator<CheckListTaskCoreMultiple> CREATOR = new Parcelable.Creator<CheckListTaskCoreMultiple>() {
        @Override
        public CheckListTaskCoreMultiple createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new CheckListTaskCoreMultiple(in);
        }

        @Override
        public CheckListTaskCoreMultiple[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new CheckListTaskCoreMultiple[size];
        }
    };

    public static Parcelable.Creator<CheckListTaskCoreMultiple> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero because only Strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: own ID first, then parent ID, value, description, created by and on, deleted
        // flag, updated flag. This follows field declaration order, not getter order.
        dest.writeString(getCheckListTaskCoreMultipleID());
        dest.writeString(getCheckListTaskCoreID());
        dest.writeString(getCoreValue());
        dest.writeString(getCoreValueDescription());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsUpdated());
    }

    /**
     * Reads back in that same order. Eight reads consume exactly what writeToParcel wrote.
     */
    public CheckListTaskCoreMultiple(Parcel parcel) {
        setCheckListTaskCoreMultipleID(parcel.readString());
        setCheckListTaskCoreID(parcel.readString());
        setCoreValue(parcel.readString());
        setCoreValueDescription(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setIsDeleted(parcel.readString());
        setIsUpdated(parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CheckListTaskCoreMultiple) {
            // Returns false for null or a different type. Otherwise it compares the IDs with
            // String.equals, which needs this object's ID to be non-null.
            result = getCheckListTaskCoreMultipleID().equals(((CheckListTaskCoreMultiple) obj).getCheckListTaskCoreMultipleID());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only the ID.
        return getCheckListTaskCoreMultipleID().hashCode();
    }
}
