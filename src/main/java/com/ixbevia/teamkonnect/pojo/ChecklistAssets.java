/*
 * Holds one checklist asset with its ID, name, number, description, soft-delete flag and audit
 * fields, all as Strings. It is filled through setters or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor agree on a nine-string order that follows field
 * declaration, not getter order. equals and hashCode come from Object, so identity is by
 * reference, not by CLAssetID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistAssets implements Parcelable {
    /**
     * Key of the asset, though it is not used for comparison in this class.
     */
    private String CLAssetID;           // PK
    private String CLAssetName;
    private String CLAssetNo;
    private String CLAssetDescription;

    /**
     * Stored as a String. It is written fifth, after the four descriptive fields.
     */
    private String IsDeleted;           // Soft delete flag

    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    /**
     * All nine fields start null.
     */
    public ChecklistAssets() {
        // Default constructor
    }

    // Getters & Setters

    public String getCLAssetID() {
        return CLAssetID;
    }

    public void setCLAssetID(String CLAssetID) {
        this.CLAssetID = CLAssetID;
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

    public String getCLAssetDescription() {
        return CLAssetDescription;
    }

    public void setCLAssetDescription(String CLAssetDescription) {
        this.CLAssetDescription = CLAssetDescription;
    }

    public String getCLAssetNo() {
        return CLAssetNo;
    }

    public void setCLAssetNo(String CLAssetNo) {
        this.CLAssetNo = CLAssetNo;
    }

    public String getCLAssetName() {
        return CLAssetName;
    }

    public void setCLAssetName(String CLAssetName) {
        this.CLAssetName = CLAssetName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    // Parcelable implementation
    public static final Parcelable.Creator<ChecklistAssets> CREATOR = new Parcelable.Creator<ChecklistAssets>() {
        @Override
        public ChecklistAssets createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in write order.
            return new ChecklistAssets(in);
        }

        @Override
        public ChecklistAssets[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new ChecklistAssets[size];
        }
    };

    public static Parcelable.Creator<ChecklistAssets> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: ID, name, number, description, deleted flag, created by and on, modified by and
        // on. The getters are declared in a different order, so follow this block rather than the
        // getter list when adding a field.
        dest.writeString(getCLAssetID());
        dest.writeString(getCLAssetName());
        dest.writeString(getCLAssetNo());
        dest.writeString(getCLAssetDescription());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
    }

    /**
     * Reads in the same order as writeToParcel. A write added without a matching read here would
     * misassign later strings. For example, a new string written right after the ID would land in
     * CLAssetName.
     */
    public ChecklistAssets(Parcel parcel) {
        setCLAssetID(parcel.readString());
        setCLAssetName(parcel.readString());
        setCLAssetNo(parcel.readString());
        setCLAssetDescription(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
    }
}
