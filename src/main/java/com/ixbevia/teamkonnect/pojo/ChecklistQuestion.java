/*
 * Holds one checklist question record and lets it travel between Android components as a Parcel.
 * Every column is kept as a String, including the flags, row number and timestamps. writeToParcel
 * writes the eighteen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together. Identity
 * rests only on CheckListQuestionID: equals and hashCode ignore every other field.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuestion implements Parcelable {

    /**
     * Leaves every field null until the setters fill it; the Parcel constructor below is the other
     * way an instance is built.
     */
    public ChecklistQuestion() {
    }

    /**
     * All fields are Strings, so number-like values such as RowNo and flag-named fields such as
     * IsMandatory are held as text. None of the setters check or convert what they receive.
     */
    private String CheckListQuestionID;
    private String CheckListID;
    private String CheckListHeaderID;
    private String RowNo;
    private String Question;
    private String QuestionTypeID;
    private String IsMandatory;
    private String IsPhotoRequired;
    private String IsCommentsRequired;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;
    private String CheckListFieldID;
    private String IsRules;

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        QuestionTypeID = questionTypeID;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        IsMandatory = isMandatory;
    }

    public String getIsPhotoRequired() {
        return IsPhotoRequired;
    }

    public void setIsPhotoRequired(String isPhotoRequired) {
        IsPhotoRequired = isPhotoRequired;
    }

    public String getIsCommentsRequired() {
        return IsCommentsRequired;
    }

    public void setIsCommentsRequired(String isCommentsRequired) {
        IsCommentsRequired = isCommentsRequired;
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

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public String getIsRules() {
        return IsRules;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * only overwrite the parameter and the field would stay unchanged.
     */
    public void setIsRules(String IsRules) {
        this.IsRules = IsRules;
    }

    public static Creator<ChecklistQuestion> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so its name and
     * modifiers must stay. createFromParcel hands the Parcel to the Parcel constructor, and
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<ChecklistQuestion> CREATOR = new Creator<ChecklistQuestion>() {
        @Override
        public ChecklistQuestion createFromParcel(Parcel in) {
            return new ChecklistQuestion(in);
        }

        @Override
        public ChecklistQuestion[] newArray(int size) {
            return new ChecklistQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one by one in a fixed order and ignores flags; a null field is written as
     * a null string and reads back as null. The order must match the Parcel constructor: swapping
     * the RowNo and Question writes would make a round trip put the question text into RowNo and
     * the row number into Question.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCheckListQuestionID());
        dest.writeString(this.getCheckListID());
        dest.writeString(this.getCheckListHeaderID());
        dest.writeString(this.getRowNo());
        dest.writeString(this.getQuestion());
        dest.writeString(this.getQuestionTypeID());
        dest.writeString(this.getIsMandatory());
        dest.writeString(this.getIsPhotoRequired());
        dest.writeString(this.getIsCommentsRequired());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getDeletedBy());
        dest.writeString(this.getDeletedOn());
        dest.writeString(this.getCheckListFieldID());
        dest.writeString(this.getIsRules());
    }

    /**
     * Uses one readString per field in the order writeToParcel wrote them, so a new field must go
     * at the same position in both methods or every later field shifts by one.
     */
    public ChecklistQuestion(Parcel source) {
        this.setCheckListQuestionID(source.readString());
        this.setCheckListID(source.readString());
        this.setCheckListHeaderID(source.readString());
        this.setRowNo(source.readString());
        this.setQuestion(source.readString());
        this.setQuestionTypeID(source.readString());
        this.setIsMandatory(source.readString());
        this.setIsPhotoRequired(source.readString());
        this.setIsCommentsRequired(source.readString());
        this.setIsDeleted(source.readString());
        this.setCreatedBy(source.readString());
        this.setCreatedOn(source.readString());
        this.setModifiedBy(source.readString());
        this.setModifiedOn(source.readString());
        this.setDeletedBy(source.readString());
        this.setDeletedOn(source.readString());
        this.setCheckListFieldID(source.readString());
        this.setIsRules(source.readString());
    }

    /**
     * Two questions are equal when their CheckListQuestionID strings match, whatever their other
     * fields hold, so List.contains, indexOf and remove treat a reloaded copy as the same
     * question. A null or non-ChecklistQuestion argument gives false, but a null ID on this
     * instance throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChecklistQuestion &&
                this.getCheckListQuestionID().equals(((ChecklistQuestion) obj).getCheckListQuestionID());
    }

    /**
     * Hashes the ID alone so it agrees with equals for HashMap and HashSet keys; like equals, it
     * throws NullPointerException when the ID is null.
     */
    @Override
    public int hashCode() {
        return this.getCheckListQuestionID().hashCode();
    }
}
