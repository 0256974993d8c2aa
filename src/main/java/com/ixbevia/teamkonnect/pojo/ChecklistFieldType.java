/*
 * Holds one checklist field type record as strings: its ID, name, sort order, data type ID and
 * audit values. It is passed between Android components as a Parcel. writeToParcel writes nine
 * strings in an order that differs from the field declarations, and the Parcel constructor reads
 * them in that same order, so the two must be edited together. Equality and hashing use
 * FieldTypeID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistFieldType implements Parcelable {
    private String FieldTypeID;
    private String DataTypeID;
    private String ModifiedOn;
    private String ModifiedBy;
    private String CreatedBy;
    private String IsDeleted;
    private String SortOrder;
    private String FieldTypeName;
    private String CreatedOn;

    public ChecklistFieldType() {
    }

    public String getFieldTypeID() {
        return FieldTypeID;
    }

    public void setFieldTypeID(String fieldTypeID) {
        FieldTypeID = fieldTypeID;
    }

    public String getDataTypeID() {
        return DataTypeID;
    }

    public void setDataTypeID(String dataTypeID) {
        DataTypeID = dataTypeID;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getFieldTypeName() {
        return FieldTypeName;
    }

    public void setFieldTypeName(String fieldTypeName) {
        FieldTypeName = fieldTypeName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    /**
     * Static accessor for the CREATOR declared below.
     */
    public static Parcelable.Creator<ChecklistFieldType> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ID, name, sort order, IsDeleted, the four audit fields, then DataTypeID
        // last. It does not follow the declaration order, so the reader must copy this sequence
        // exactly.
        dest.writeString(getFieldTypeID());
        dest.writeString(getFieldTypeName());
        dest.writeString(getSortOrder());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getDataTypeID());
    }
    // This is used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<ChecklistFieldType> CREATOR = new Parcelable.Creator<ChecklistFieldType>() {
        @Override
        public ChecklistFieldType createFromParcel(Parcel in) {
            // The framework calls this when unparcelling; it delegates to the Parcel constructor.
            return new ChecklistFieldType(in);
        }

        @Override
        public ChecklistFieldType[] newArray(int size) {
            return new ChecklistFieldType[size];
        }
    };

    /**
     * Reads the nine strings back in writeToParcel's order. For example, DataTypeID is the ninth
     * value read because it is the ninth written.
     */
    public ChecklistFieldType(Parcel source) {
        setFieldTypeID(source.readString());
        setFieldTypeName(source.readString());
        setSortOrder(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setDataTypeID(source.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Instances with the same FieldTypeID are equal even if their names or sort orders differ.
        if (obj instanceof ChecklistFieldType) {
            ChecklistFieldType c = (ChecklistFieldType) obj;
            // Expects this object's FieldTypeID to be set. A null ID on the other object gives
            // false.
            return getFieldTypeID().equals(c.getFieldTypeID());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal field types hash alike.
        return getFieldTypeID().hashCode();
    }
}
