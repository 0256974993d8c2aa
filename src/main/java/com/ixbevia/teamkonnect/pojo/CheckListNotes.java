/*
 * Holds one note attached to a checklist, with every column a String, including the deletion flag
 * and audit fields. Instances are filled through setters or rebuilt from a Parcel through CREATOR
 * and the Parcel constructor. That constructor must read the nine strings writeToParcel emits, in
 * the same order. Equality and hashing rest on CheckListNotesID only.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListNotes implements Parcelable {
    /**
     * Identity for equals and hashCode. It must be non-null before either of them is called.
     */
    private String CheckListNotesID;  // PK
    private String CheckListID;
    private String Notes;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    private String UserName;


    /**
     * All fields stay null until set.
     */
    public CheckListNotes() {
        // Default constructor
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getCheckListNotesID() {
        return CheckListNotesID;
    }

    public void setCheckListNotesID(String checkListNotesID) {
        CheckListNotesID = checkListNotesID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    // Parcelable implementation
    public static final Parcelable.Creator<CheckListNotes> CREATOR = new Parcelable.Creator<CheckListNotes>() {
        @Override
        public CheckListNotes createFromParcel(Parcel in) {
            // The framework locates this through the static CREATOR field. It delegates to the
            // Parcel constructor.
            return new CheckListNotes(in);
        }

        @Override
        public CheckListNotes[] newArray(int size) {
            // Returns a null-filled array of the given size.
            return new CheckListNotes[size];
        }
    };

    public static Parcelable.Creator<CheckListNotes> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: ID, checklist ID, notes, deleted flag, created by and on, modified by and on,
        // user name. ModifiedOn is written second to last even though its getter is declared
        // first.
        dest.writeString(getCheckListNotesID());
        dest.writeString(getCheckListID());
        dest.writeString(getNotes());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getUserName());
    }

    /**
     * Mirrors writeToParcel read for read, nine reads for nine writes. Adding a field on one side
     * only would shift later values. For example, UserName would receive ModifiedOn.
     */
    public CheckListNotes(Parcel parcel) {
        setCheckListNotesID(parcel.readString());
        setCheckListID(parcel.readString());
        setNotes(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setUserName(parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CheckListNotes) {
            // Returns false for null or for other types. Otherwise it compares only the two IDs.
            result = getCheckListNotesID().equals(((CheckListNotes) obj).getCheckListNotesID());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, so hashed collections stay consistent.
        return getCheckListNotesID().hashCode();
    }
}
