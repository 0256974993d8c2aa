/*
 * Holds one question type value record and carries it across Android components as a Parcel. The
 * record has its own ID, a description, QuestionTypeID, a control ID, a sort order and audit
 * columns, all as Strings. writeToParcel and the Parcel constructor move the ten fields in one
 * shared order, and equality rests only on QuestionTypeValueID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuestionTypeValues implements Parcelable {

    public ChecklistQuestionTypeValues() {
    }

    /**
     * Every field, SortOrder included, is a String; if SortOrder values are compared as text, "10"
     * sorts before "2" unless they are parsed to numbers first.
     */
    private String QuestionTypeValueID;
    private String QuestionTypeValueDescription;
    private String QuestionTypeID;
    private String QuestionTypeControlID;
    private String SortOrder;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    public String getQuestionTypeValueID() {
        return QuestionTypeValueID;
    }

    public void setQuestionTypeValueID(String questionTypeValueID) {
        QuestionTypeValueID = questionTypeValueID;
    }

    public String getQuestionTypeValueDescription() {
        return QuestionTypeValueDescription;
    }

    public void setQuestionTypeValueDescription(String questionTypeValueDescription) {
        QuestionTypeValueDescription = questionTypeValueDescription;
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        QuestionTypeID = questionTypeID;
    }

    public String getQuestionTypeControlID() {
        return QuestionTypeControlID;
    }

    public void setQuestionTypeControlID(String questionTypeControlID) {
        QuestionTypeControlID = questionTypeControlID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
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

    public static Creator<ChecklistQuestionTypeValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this public static CREATOR field by name; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<ChecklistQuestionTypeValues> CREATOR = new Creator<ChecklistQuestionTypeValues>() {
        @Override
        public ChecklistQuestionTypeValues createFromParcel(Parcel in) {
            return new ChecklistQuestionTypeValues(in);
        }

        @Override
        public ChecklistQuestionTypeValues[] newArray(int size) {
            return new ChecklistQuestionTypeValues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in a fixed order, nulls included, and ignores flags. The Parcel
     * constructor reads them in the same order, so any new field goes at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getQuestionTypeValueID());
        dest.writeString(this.getQuestionTypeValueDescription());
        dest.writeString(this.getQuestionTypeID());
        dest.writeString(this.getQuestionTypeControlID());
        dest.writeString(this.getSortOrder());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
    }

    /**
     * Each readString fills the field written at the same position, so order is the only link. For
     * example, moving the SortOrder read after the IsDeleted read would give IsDeleted the sort
     * order and SortOrder the deletion flag.
     */
    public ChecklistQuestionTypeValues(Parcel source) {
        this.setQuestionTypeValueID(source.readString());
        this.setQuestionTypeValueDescription(source.readString());
        this.setQuestionTypeID(source.readString());
        this.setQuestionTypeControlID(source.readString());
        this.setSortOrder(source.readString());
        this.setIsDeleted(source.readString());
        this.setCreatedBy(source.readString());
        this.setCreatedOn(source.readString());
        this.setModifiedBy(source.readString());
        this.setModifiedOn(source.readString());
    }

    /**
     * Equality uses QuestionTypeValueID only. A null argument or another type gives false, and a
     * null ID on this instance throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChecklistQuestionTypeValues &&
                this.getQuestionTypeValueID().equals(((ChecklistQuestionTypeValues) obj).getQuestionTypeValueID());
    }

    /**
     * Hashes the ID alone, matching equals.
     */
    @Override
    public int hashCode() {
        return this.getQuestionTypeValueID().hashCode();
    }
}
