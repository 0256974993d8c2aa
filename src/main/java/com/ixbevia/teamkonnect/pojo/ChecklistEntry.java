/*
 * Carries one checklist entry record, with completion, sign-off, signature and audit fields, all
 * as nullable strings, and flattens it into an Android Parcel and back. writeToParcel and the
 * Parcel constructor must list the nineteen fields in one shared order. That order puts
 * ListStatus, CompletedBy and CompletedOn after CreatedBy and CreatedOn, unlike the declarations,
 * so a new field must go into both methods at the same slot. No equals or hashCode is declared, so
 * two entries compare equal only when they are the same object, even if every field matches.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntry implements Parcelable {
    private String CheckListEntryID;

    private String CheckListID;

    private String TaskID;

    /**
     * Flags such as this one are kept as text, and the class never parses them: whatever string a
     * caller sets is parcelled and restored unchanged.
     */
    private String IsDeleted;

    private String IsCompleted;

    private String ListStatus;

    private String CompletedBy;

    private String CompletedOn;

    private String CreatedBy;

    private String CreatedOn;

    private String ModifiedBy;

    private String ModifiedOn;

    private String DeletedBy;

    private String DeletedOn;

    /**
     * Free text, written and read as one string like every other field.
     */
    private String SignOffComments;

    /**
     * Only the URL string is stored and parcelled, never image bytes.
     */
    private String SignatureImageURL;

    private String SignatureByName;

    private String IsUpdated;

    private String IsNotesAccepted;

    public String getCheckListEntryID() {
        return CheckListEntryID;
    }

    public void setCheckListEntryID(String checkListEntryID) {
        CheckListEntryID = checkListEntryID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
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

    public String getIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        IsCompleted = isCompleted;
    }

    public String getListStatus() {
        return ListStatus;
    }

    public void setListStatus(String listStatus) {
        ListStatus = listStatus;
    }

    public String getCompletedBy() {
        return CompletedBy;
    }

    public void setCompletedBy(String completedBy) {
        CompletedBy = completedBy;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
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

    public String getSignOffComments() {
        return SignOffComments;
    }

    public void setSignOffComments(String signOffComments) {
        SignOffComments = signOffComments;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        SignatureImageURL = signatureImageURL;
    }

    public String getSignatureByName() {
        return SignatureByName;
    }

    public void setSignatureByName(String signatureByName) {
        SignatureByName = signatureByName;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getIsNotesAccepted() {
        return IsNotesAccepted;
    }

    public void setIsNotesAccepted(String isNotesAccepted) {
        IsNotesAccepted = isNotesAccepted;
    }

    /**
     * Static accessor for CREATOR. It is named getCreator here, while ChecklistCoreValues names
     * its accessor getCREATOR.
     */
    public static Parcelable.Creator<ChecklistEntry> getCreator() {
        return CREATOR;
    }

    /**
     * Android locates this by the exact name CREATOR, so it must stay public, static and final.
     * createFromParcel delegates all reading to the Parcel constructor.
     */
    public static final Parcelable.Creator<ChecklistEntry> CREATOR = new Parcelable.Creator<ChecklistEntry>() {
        @Override
        public ChecklistEntry createFromParcel(Parcel in) {
            return new ChecklistEntry(in);
        }

        @Override
        public ChecklistEntry[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new ChecklistEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nineteen writes define the layout the constructor reads. Suppose the ListStatus read
        // were dropped on the other side. The value written for ListStatus would then land in
        // CreatedOn's neighbour slot, and every later field would shift by one. Null fields are
        // written too, so positions stay fixed.
        dest.writeString(getCheckListEntryID());
        dest.writeString(getCheckListID());
        dest.writeString(getTaskID());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsCompleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getListStatus());
        dest.writeString(getCompletedBy());
        dest.writeString(getCompletedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getDeletedBy());
        dest.writeString(getDeletedOn());
        dest.writeString(getSignOffComments());
        dest.writeString(getSignatureImageURL());
        dest.writeString(getSignatureByName());
        dest.writeString(getIsUpdated());
        dest.writeString(getIsNotesAccepted());
    }

    /**
     * Mirrors writeToParcel slot by slot, including ListStatus directly after CreatedOn, so each
     * string returns to the field it came from.
     */
    public ChecklistEntry(Parcel source) {
        setCheckListEntryID(source.readString());
        setCheckListID(source.readString());
        setTaskID(source.readString());
        setIsDeleted(source.readString());
        setIsCompleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setListStatus(source.readString());
        setCompletedBy(source.readString());
        setCompletedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setDeletedBy(source.readString());
        setDeletedOn(source.readString());
        setSignOffComments(source.readString());
        setSignatureImageURL(source.readString());
        setSignatureByName(source.readString());
        setIsUpdated(source.readString());
        setIsNotesAccepted(source.readString());
    }

    /**
     * All fields stay null until set through the setters.
     */
    public ChecklistEntry() {

    }
}
