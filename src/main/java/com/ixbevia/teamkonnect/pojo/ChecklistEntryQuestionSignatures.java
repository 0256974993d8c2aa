/*
 * Holds one signature recorded against a checklist question. It links the signature by ID to a
 * checklist, task, entry question and question, and keeps an image URL, an in-memory Bitmap and an
 * int isSaved marker. It is passed between Android components as a Parcel, where writeToParcel and
 * the Parcel constructor must agree on the order of fourteen values. When no signature ID has been
 * assigned, equality falls back to object identity, so separate unsaved signatures stay distinct
 * in sets.
 */
package com.ixbevia.teamkonnect.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntryQuestionSignatures implements Parcelable {
    private String ChecklistEntryQuesSignID;
    private String CheckListID;
    private String TaskID;
    private String CheckListEntryQuesID;
    private String CheckListQuestionID;
    private String SignatureImageURL;
    /**
     * Defaults to "0" for objects built with the empty constructor. The Parcel constructor
     * replaces it with the value read back.
     */
    private String IsDeleted="0";
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    private String IsUpdated;

    /**
     * Stored as an int and parcelled with writeInt/readInt, unlike the string fields around it.
     */
    private int isSaved;
    /**
     * Held only in memory. writeToParcel does not write it, so an instance rebuilt from a Parcel
     * has it null.
     */
    private Bitmap SignBitmap;
    private String SignatureName;
    public int getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }


    public String getSignatureName() {
        return SignatureName;
    }

    public void setSignatureName(String signName) {
        SignatureName = signName;
    }

    public Bitmap getSignBitmap() {
        return SignBitmap;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        SignBitmap = signBitmap;
    }

    public ChecklistEntryQuestionSignatures() {
    }

    public String getChecklistEntryQuesSignID() {
        return ChecklistEntryQuesSignID;
    }

    public void setChecklistEntryQuesSignID(String checklistEntryQuesSignID) {
        ChecklistEntryQuesSignID = checklistEntryQuesSignID;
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

    public String getCheckListEntryQuesID() {
        return CheckListEntryQuesID;
    }

    public void setCheckListEntryQuesID(String checkListEntryQuesID) {
        CheckListEntryQuesID = checkListEntryQuesID;
    }

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        SignatureImageURL = signatureImageURL;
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


    /**
     * Reads eleven strings, one int and then two strings, matching writeToParcel. A mismatch would
     * shift values into the wrong fields or read the int from string data.
     */
    public ChecklistEntryQuestionSignatures(Parcel source) {
        setChecklistEntryQuesSignID(source.readString());
        setCheckListID(source.readString());
        setTaskID(source.readString());
        setCheckListEntryQuesID(source.readString());
        setCheckListQuestionID(source.readString());
        setSignatureImageURL(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsSaved(source.readInt());
        setSignatureName(source.readString());
        setIsUpdated(source.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. SignBitmap is not part of it.
        dest.writeString(getChecklistEntryQuesSignID());
        dest.writeString(getCheckListID());
        dest.writeString(getTaskID());
        dest.writeString(getCheckListEntryQuesID());
        dest.writeString(getCheckListQuestionID());
        dest.writeString(getSignatureImageURL());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeInt(getIsSaved());
        dest.writeString(getSignatureName());
        dest.writeString(getIsUpdated());
    }
    // This is used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<ChecklistEntryQuestionSignatures> CREATOR = new Parcelable.Creator<ChecklistEntryQuestionSignatures>() {
        @Override
        public ChecklistEntryQuestionSignatures createFromParcel(Parcel in) {
            // The framework calls this when unparcelling; it delegates to the Parcel constructor.
            return new ChecklistEntryQuestionSignatures(in);
        }

        @Override
        public ChecklistEntryQuestionSignatures[] newArray(int size) {
            // Allocates a typed array for parcelled arrays of this class. Its elements start as
            // null.
            return new ChecklistEntryQuestionSignatures[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChecklistEntryQuestionSignatures) {
            ChecklistEntryQuestionSignatures c = (ChecklistEntryQuestionSignatures) obj;
            // With an ID, two signatures are equal when their IDs match; without one, an object
            // equals only itself. For example, two fresh signatures with null IDs are unequal even
            // if every other field matches. An object with ID "5" never equals one whose ID is
            // null.
            return getChecklistEntryQuesSignID() == null ? this == c : getChecklistEntryQuesSignID().equals(c.getChecklistEntryQuesSignID());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: it uses the ID's hash when an ID is present and Object's identity hash
        // otherwise, so objects that are equal always hash alike.
        return getChecklistEntryQuesSignID() == null ? super.hashCode() : getChecklistEntryQuesSignID().hashCode();
    }
}
