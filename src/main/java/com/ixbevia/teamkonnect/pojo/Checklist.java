/*
 * Describes one checklist: number, name, description, version, archive flag, four requirement
 * flags, category and entity links, and audit and soft-delete fields, each held as a String.
 * Values arrive through setters or are restored from a Parcel through CREATOR and the Parcel
 * constructor. The parcel carries nineteen strings whose order is set by writeToParcel rather than
 * by field declaration, and the constructor must mirror it exactly. equals and hashCode are
 * inherited from Object, so two instances compare by reference even when their CheckListID values
 * match.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Checklist implements Parcelable {
    /**
     * Key of the record, though equality here is by reference because Object.equals applies.
     */
    private String CheckListID;                 // PK
    private String ListNumber;
    private String ListName;
    private String ListDescription;

    /**
     * Stored as a String and never parsed in this class, so any text a caller sets passes through
     * unchanged. It travels as the eighteenth parcel string.
     */
    private String IsArchived;
    private String Version;

    /**
     * The four requirement flags travel together in the parcel, in this same order, as strings 8
     * to 11, right after ListDescription.
     */
    private String IsAllMandatory;
    private String IsPhotoRequired;
    private String IsSignatureRequired;
    private String IsCommentsRequired;

    /**
     * Written as string 17. ChecklistEntityID is string 19.
     */
    private String ChecklistCategoryID;
    private String ChecklistEntityID;

    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    private String DeletedBy;
    private String DeletedOn;
    /**
     * IsDeleted, DeletedBy and DeletedOn are parceled as strings 14 to 16, right after ModifiedOn.
     */
    private String IsDeleted;                   // Soft delete flag


    public String getIsArchived() {
        return IsArchived;
    }

    public void setIsArchived(String isArchived) {
        IsArchived = isArchived;
    }

    public String getChecklistCategoryID() {
        return ChecklistCategoryID;
    }

    public void setChecklistCategoryID(String checklistCategoryID) {
        ChecklistCategoryID = checklistCategoryID;
    }

    /**
     * Leaves all nineteen fields null.
     */
    public Checklist() {
        // Default constructor
    }

    // Getters & Setters

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getListNumber() {
        return ListNumber;
    }

    public void setListNumber(String listNumber) {
        ListNumber = listNumber;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public String getListDescription() {
        return ListDescription;
    }

    public void setListDescription(String listDescription) {
        ListDescription = listDescription;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getIsAllMandatory() {
        return IsAllMandatory;
    }

    public void setIsAllMandatory(String isAllMandatory) {
        IsAllMandatory = isAllMandatory;
    }

    public String getIsPhotoRequired() {
        return IsPhotoRequired;
    }

    public void setIsPhotoRequired(String isPhotoRequired) {
        IsPhotoRequired = isPhotoRequired;
    }

    public String getIsSignatureRequired() {
        return IsSignatureRequired;
    }

    public void setIsSignatureRequired(String isSignatureRequired) {
        IsSignatureRequired = isSignatureRequired;
    }

    public String getIsCommentsRequired() {
        return IsCommentsRequired;
    }

    public void setIsCommentsRequired(String isCommentsRequired) {
        IsCommentsRequired = isCommentsRequired;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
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

    public String getChecklistEntityID() {
        return ChecklistEntityID;
    }

    public void setChecklistEntityID(String checklistEntityID) {
        ChecklistEntityID = checklistEntityID;
    }

    // Parcelable implementation
    public static final Parcelable.Creator<Checklist> CREATOR = new Parcelable.Creator<Checklist>() {
        @Override
        public Checklist createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor. The framework reaches it through the static
            // CREATOR field.
            return new Checklist(in);
        }

        @Override
        public Checklist[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new Checklist[size];
        }
    };

    /**
     * Returns the static CREATOR. Only the getter name differs from the field.
     */
    public static Parcelable.Creator<Checklist> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout does not follow field declaration order. CreatedBy and CreatedOn come
        // right after ListName, and ChecklistCategoryID, IsArchived and ChecklistEntityID come last.
        // The Parcel constructor depends on this exact sequence of nineteen strings.
        dest.writeString(getCheckListID());
        dest.writeString(getListNumber());
        dest.writeString(getListName());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        // Version is written as string 6, before ListDescription as string 7, which reverses their
        // declaration order.
        dest.writeString(getVersion());
        dest.writeString(getListDescription());

        dest.writeString(getIsAllMandatory());
        dest.writeString(getIsPhotoRequired());
        dest.writeString(getIsSignatureRequired());
        dest.writeString(getIsCommentsRequired());

        // Strings 12 to 16: ModifiedBy, ModifiedOn, IsDeleted, DeletedBy, DeletedOn.
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getDeletedBy());
        dest.writeString(getDeletedOn());

        // Strings 17 to 19, the final three values in the parcel.
        dest.writeString(getChecklistCategoryID());
        dest.writeString(getIsArchived());
        dest.writeString(getChecklistEntityID());
    }

    /**
     * Restores the nineteen strings in write order. For example, if the CreatedBy read were moved
     * after ListDescription, CreatedOn would get the CreatedBy value, Version would get CreatedOn,
     * ListDescription would get Version, and CreatedBy would get ListDescription.
     */
    public Checklist(Parcel parcel) {
        setCheckListID(parcel.readString());
        setListNumber(parcel.readString());
        setListName(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setVersion(parcel.readString());
        setListDescription(parcel.readString());

        // Strings 8 to 11, the requirement flags, in the same order they were written.
        setIsAllMandatory(parcel.readString());
        setIsPhotoRequired(parcel.readString());
        setIsSignatureRequired(parcel.readString());
        setIsCommentsRequired(parcel.readString());

        // Strings 12 to 16, the modification and deletion fields.
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setIsDeleted(parcel.readString());
        setDeletedBy(parcel.readString());
        setDeletedOn(parcel.readString());

        // Last three values read, matching the final three writes.
        setChecklistCategoryID(parcel.readString());
        setIsArchived(parcel.readString());
        setChecklistEntityID(parcel.readString());
    }
}
