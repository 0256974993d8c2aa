/*
 * Represents one header row of a checklist entry, with its name, collapse flag, question count and
 * audit strings, and moves it through an Android Parcel. writeToParcel and the Parcel constructor
 * follow the field declaration order exactly. One slot is typed differently from the rest:
 * QuestionCount is written with writeInt in eleventh position, between strings, so the read side
 * must call readInt at that same position.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntryHeader implements Parcelable {
    private String CheckListEntryHeaderID;

    private String CheckListEntryID;

    private String CheckListHeaderID;

    private String CheckListHeaderName;

    private String CreatedBy;

    private String CreatedOn;

    private String ModifiedBy;

    private String ModifiedOn;

    private String IsDeleted;

    /**
     * Kept as text and passed through the Parcel without being interpreted.
     */
    private String IsCollapse;

    /**
     * A primitive, so it is 0 after the no-arg constructor and can never be null, unlike the
     * string fields.
     */
    private int QuestionCount;

    private String IsUpdated;

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getCheckListEntryHeaderID() {
        return CheckListEntryHeaderID;
    }

    public void setCheckListEntryHeaderID(String checkListEntryHeaderID) {
        CheckListEntryHeaderID = checkListEntryHeaderID;
    }

    public String getCheckListEntryID() {
        return CheckListEntryID;
    }

    public void setCheckListEntryID(String checkListEntryID) {
        CheckListEntryID = checkListEntryID;
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getCheckListHeaderName() {
        return CheckListHeaderName;
    }

    public void setCheckListHeaderName(String checkListHeaderName) {
        CheckListHeaderName = checkListHeaderName;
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

    public int getQuestionCount() {
        return QuestionCount;
    }

    public String getIsCollapse() {
        return IsCollapse;
    }

    public void setIsCollapse(String isCollapse) {
        IsCollapse = isCollapse;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    /**
     * Static accessor returning the CREATOR declared below.
     */
    public static Parcelable.Creator<ChecklistEntryHeader> getCreator() {
        return CREATOR;
    }

    /**
     * Must stay public, static, final and named CREATOR so Android can rebuild headers from a
     * Parcel. createFromParcel hands the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<ChecklistEntryHeader> CREATOR = new Parcelable.Creator<ChecklistEntryHeader>() {
        @Override
        public ChecklistEntryHeader createFromParcel(Parcel in) {
            return new ChecklistEntryHeader(in);
        }

        @Override
        public ChecklistEntryHeader[] newArray(int size) {
            return new ChecklistEntryHeader[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slots one to ten are strings, slot eleven is an int, and slot twelve is a string.
        // Reordering here without the same change in the constructor puts values into the wrong
        // fields.
        dest.writeString(getCheckListEntryHeaderID());
        dest.writeString(getCheckListEntryID());
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListHeaderName());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsCollapse());
        // Written as an int, so the reader must use readInt here; reading it as a string would
        // misread this slot and the IsUpdated slot after it.
        dest.writeInt(getQuestionCount());
        dest.writeString(getIsUpdated());
    }

    /**
     * Reads each slot back with the matching type and position: ten strings, then one int, then
     * the final string.
     */
    public ChecklistEntryHeader(Parcel source) {
        setCheckListEntryHeaderID(source.readString());
        setCheckListEntryID(source.readString());
        setCheckListHeaderID(source.readString());
        setCheckListHeaderName(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsDeleted(source.readString());
        setIsCollapse(source.readString());
        setQuestionCount(source.readInt());
        setIsUpdated(source.readString());
    }

    /**
     * Strings start null and QuestionCount starts at 0 until set.
     */
    public ChecklistEntryHeader() {

    }
}
