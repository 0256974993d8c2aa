/*
 * Carries one checklist header row and makes it Parcelable. The row has eleven string properties:
 * its IDs, row number, name, and audit data for create, modify and delete. writeToParcel writes
 * the properties in declaration order, and the Parcel constructor, used by CREATOR, reads them
 * back in that order. No equals or hashCode is defined, so two instances are equal only if they
 * are the same object.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistHeader implements Parcelable
{
    /**
     * Rebuilds headers from a Parcel through the Parcel constructor, and allocates arrays of the
     * requested size.
     */
    public static final Creator<ChecklistHeader> CREATOR = new Creator<ChecklistHeader>()
    {
        @Override
        public ChecklistHeader createFromParcel(Parcel in)
        {
            return new ChecklistHeader(in);
        }

        @Override
        public ChecklistHeader[] newArray(int size)
        {
            return new ChecklistHeader[size];
        }
    };
    /**
     * All properties, RowNo and IsDeleted included, are plain strings; this class neither parses
     * nor checks them.
     */
    private String CheckListHeaderID;
    private String CheckListId;
    private String RowNo;
    private String HeaderName;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;

    /**
     * Leaves every property null.
     */
    public ChecklistHeader()
    {
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getCheckListId() {
        return CheckListId;
    }

    public void setCheckListId(String checkListId) {
        CheckListId = checkListId;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String headerName) {
        HeaderName = headerName;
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

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedOn() {
        return DeletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        DeletedOn = deletedOn;
    }

    /**
     * Returns the shared static CREATOR instance.
     */
    public static Creator<ChecklistHeader> getCreator() {
        return CREATOR;
    }

    /**
     * Zero means the parceled data holds only strings and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the eleven strings in a fixed order, and null values are allowed. A property added
     * here needs a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListId());
        dest.writeString(getRowNo());
        dest.writeString(getHeaderName());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getDeletedBy());
        dest.writeString(getDeletedOn());
    }

    /**
     * Reads positionally in writeToParcel's order, so DeletedBy and DeletedOn receive the last two
     * strings only because they were the last two written.
     */
    public ChecklistHeader(Parcel source)
    {
        setCheckListHeaderID(source.readString());
        setCheckListId(source.readString());
        setRowNo(source.readString());
        setHeaderName(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setDeletedBy(source.readString());
        setDeletedOn(source.readString());
    }
}
