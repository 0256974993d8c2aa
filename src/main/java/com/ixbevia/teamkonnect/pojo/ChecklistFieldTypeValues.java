/*
 * Holds one selectable value that belongs to a checklist field as nine string properties, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the nine properties in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two methods must always be edited together. Equality and hashing look only at
 * CheckListFieldTypeValueID, so two instances with the same ID but different descriptions count as
 * one entry in a set or map.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistFieldTypeValues implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a Parcel and to allocate typed arrays; both
     * methods only delegate, the first to the Parcel constructor.
     */
    public static final Creator<ChecklistFieldTypeValues> CREATOR = new Creator<ChecklistFieldTypeValues>() {
        @Override
        public ChecklistFieldTypeValues createFromParcel(Parcel in) {
            return new ChecklistFieldTypeValues(in);
        }

        @Override
        public ChecklistFieldTypeValues[] newArray(int size) {
            return new ChecklistFieldTypeValues[size];
        }
    };
    private String CheckListFieldTypeValueID;

    public String getCheckListFieldTypeValueID() {
        return CheckListFieldTypeValueID;
    }

    public void setCheckListFieldTypeValueID(String checkListFieldTypeValueID) {
        CheckListFieldTypeValueID = checkListFieldTypeValueID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public String getCLFieldTypeValueDescription() {
        return CLFieldTypeValueDescription;
    }

    public void setCLFieldTypeValueDescription(String CLFieldTypeValueDescription) {
        this.CLFieldTypeValueDescription = CLFieldTypeValueDescription;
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

    private String CheckListID;
    private String CheckListFieldID;
    private String CLFieldTypeValueDescription;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    /**
     * Leaves every property null; values arrive later through the setters.
     */
    public ChecklistFieldTypeValues() {
    }

    public static Creator<ChecklistFieldTypeValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the parceled form carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each string, null included, into a fixed slot, and ignores flags. A new property
     * needs a write here and a read at the same position in the Parcel constructor; otherwise
     * every later value shifts into the wrong property.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCheckListFieldTypeValueID());
        dest.writeString(getCheckListID());
        dest.writeString(getCheckListFieldID());
        dest.writeString(getCLFieldTypeValueDescription());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, so a property written as
     * null comes back as null.
     */
    public ChecklistFieldTypeValues(Parcel source) {
        setCheckListFieldTypeValueID(source.readString());
        setCheckListID(source.readString());
        setCheckListFieldID(source.readString());
        setCLFieldTypeValueDescription(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
    }

    /**
     * Returns false for null or any other type; otherwise it compares IDs with String.equals,
     * which needs this object's ID to be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChecklistFieldTypeValues
                && this.getCheckListFieldTypeValueID().equals(((ChecklistFieldTypeValues) obj).getCheckListFieldTypeValueID());

    }

    /**
     * Hashes only the ID so that it stays consistent with equals. The ID must therefore be set,
     * and must not change while the object sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return this.getCheckListFieldTypeValueID().hashCode();
    }
}
