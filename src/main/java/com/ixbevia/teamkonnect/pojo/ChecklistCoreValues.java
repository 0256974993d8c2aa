/*
 * Holds one checklist field value record as nullable strings and lets Android move it between
 * components through a Parcel. writeToParcel and the Parcel constructor are a matched pair: each
 * handles the twelve strings in one fixed order, and that order differs from the field declaration
 * order, so the two lists must always be edited together. Equality and hashing look only at
 * CheckListTaskCoreID, so instances with the same ID act as one element in sets and as one map
 * key, whatever their other fields hold.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistCoreValues implements Parcelable {
    /**
     * Sole identity key for this class: equals and hashCode read only this field.
     */
    private String CheckListTaskCoreID;
    private String ModifiedOn;
    private String CheckListID;
    private String CheckListFieldID;
    private String CoreValue;
    private String TaskID;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String IsUpdated;
    private String FieldDataTypeID;

    public String getCheckListTaskCoreID() {
        return CheckListTaskCoreID;
    }

    public void setCheckListTaskCoreID(String checkListTaskCoreID) {
        CheckListTaskCoreID = checkListTaskCoreID;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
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

    public String getCoreValue() {
        return CoreValue;
    }

    public void setCoreValue(String coreValue) {
        CoreValue = coreValue;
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getFieldDataTypeID() {
        return FieldDataTypeID;
    }

    public void setFieldDataTypeID(String fieldDataTypeID) {
        FieldDataTypeID = fieldDataTypeID;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<ChecklistCoreValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and final; createFromParcel leaves all reading to the Parcel constructor.
     */
    public static final Parcelable.Creator<ChecklistCoreValues> CREATOR = new Parcelable.Creator<ChecklistCoreValues>() {
        @Override
        public ChecklistCoreValues createFromParcel(Parcel in) {
            return new ChecklistCoreValues(in);
        }

        @Override
        public ChecklistCoreValues[] newArray(int size) {
            return new ChecklistCoreValues[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because none of the fields holds a file descriptor; they are all strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: ModifiedOn goes tenth here, not second as declared. The
        // constructor reads in the same order, and any mismatch shifts every later value into the
        // wrong field. Parcel.writeString accepts null, so unset fields come back as null.
        dest.writeString(getCheckListTaskCoreID());
        dest.writeString(getCheckListID());
        dest.writeString(getCheckListFieldID());
        dest.writeString(getCoreValue());
        dest.writeString(getTaskID());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsUpdated());
        dest.writeString(getFieldDataTypeID());
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A new field needs its
     * read inserted at the same position as its write.
     */
    public ChecklistCoreValues(Parcel source) {
        setCheckListTaskCoreID(source.readString());
        setCheckListID(source.readString());
        setCheckListFieldID(source.readString());
        setCoreValue(source.readString());
        setTaskID(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsUpdated(source.readString());
        setFieldDataTypeID(source.readString());
    }

    /**
     * Every field starts null until a setter fills it.
     */
    public ChecklistCoreValues() {

    }

    @Override
    public boolean equals(Object o) {
        // A null argument or any other type fails instanceof and gives false.
        if (o instanceof ChecklistCoreValues) {
            ChecklistCoreValues headerVO = (ChecklistCoreValues) o;
            // Null-safe ID comparison. Two instances with null IDs are equal. Two instances with
            // ID "5" are equal even if their CoreValue differs.
            return this.getCheckListTaskCoreID() == null ? headerVO.getCheckListTaskCoreID() == null : this.getCheckListTaskCoreID().equals(headerVO.getCheckListTaskCoreID());
        } else {
            return false;
        }

    }


    @Override
    public int hashCode() {
        // Kept consistent with equals: the same ID gives the same hash, and a null ID hashes to 0,
        // so equal objects always share a hash.
        int result = getCheckListTaskCoreID() == null ? 0 : getCheckListTaskCoreID().hashCode();
        return result;
    }


}
