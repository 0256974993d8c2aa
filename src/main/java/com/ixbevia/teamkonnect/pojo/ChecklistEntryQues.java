/*
 * Holds one checklist question as it appears in a checklist entry: its answer, photo and comment
 * values, the string flags that mark each of them as mandatory, and lists of selectable options.
 * Every scalar value is a string. The object is passed between Android components by flattening it
 * into a Parcel. writeToParcel writes a fixed sequence of values, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. Equality and hashing depend only
 * on CLEntryQuestionID, so two instances with the same ID count as the same question in sets and
 * maps.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * Flags such as AnswerIsMandatory, IsHidden and IsDeleted are stored as strings, not booleans, so
 * callers compare text to test them.
 */
public class ChecklistEntryQues implements Parcelable {


    private String CLEntryQuestionID;
    private String CheckListEntryID;
    private String CheckListHeaderID;
    private String CheckListQuestionID;
    private String RowNo;
    private String CheckListQuestion;
    private String Answer;
    private String AnswerId;
    private String AnswerIsMandatory;
    private String PhotoLocation;
    private String PhotoIsMandatory;
    private String EntryComments;
    private String CommentIsMandatory;
    private String IsFlag;
    private String CheckListRulesID;
    private String IsHidden;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;
    private String TempPhotoLocation;
    private String Visible;
    private String ChecklistEntryHeaderID;
    private String RulesVaue;
    private String ChecklistHeaderName;
    private String ChecklistHeaderRowNo;
    private String QuestionControlTypeID;
    private String CheckListFieldID;
    private String datetype;
    /**
     * Option lists for selection questions. Only LstSingleSelection is written into a Parcel; its
     * elements go through CommonClass.CREATOR.
     */
    private ArrayList<CommonClass> LstSingleSelection;
    private ArrayList<CommonClass> LstMultiSelection;
    private String SingleSelectId;
    private String MultiSelectId;
    private ArrayList<ValidationRules> LstValidationRules;

    private String FieldDate;
    private String FieldTime;

    /**
     * Starts as an empty string rather than null, so a freshly built object returns "" from its
     * getter. The Parcel constructor replaces it with the value read back.
     */
    private String IsQuesSignatureAvailable="";

    public String getIsQuesSignatureAvailable() {
        return IsQuesSignatureAvailable;
    }

    public void setIsQuesSignatureAvailable(String isQuesSignatureAvailable) {
        IsQuesSignatureAvailable = isQuesSignatureAvailable;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object's list too.
     */
    public ArrayList<ValidationRules> getLstValidationRules() {
        return LstValidationRules;
    }

    public void setLstValidationRules(ArrayList<ValidationRules> lstValidationRules) {
        LstValidationRules = lstValidationRules;
    }

    /**
     * Empty constructor for building the object through setters. Every field except
     * IsQuesSignatureAvailable starts as null.
     */
    public ChecklistEntryQues() {
    }

    public String getCLEntryQuestionID() {
        return CLEntryQuestionID;
    }

    public void setCLEntryQuestionID(String CLEntryQuestionID) {
        this.CLEntryQuestionID = CLEntryQuestionID;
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

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getCheckListQuestion() {
        return CheckListQuestion;
    }

    public void setCheckListQuestion(String checkListQuestion) {
        CheckListQuestion = checkListQuestion;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getAnswerIsMandatory() {
        return AnswerIsMandatory;
    }

    public void setAnswerIsMandatory(String answerIsMandatory) {
        AnswerIsMandatory = answerIsMandatory;
    }

    public String getPhotoLocation() {
        return PhotoLocation;
    }

    public void setPhotoLocation(String photoLocation) {
        PhotoLocation = photoLocation;
    }

    public String getPhotoIsMandatory() {
        return PhotoIsMandatory;
    }

    public void setPhotoIsMandatory(String photoIsMandatory) {
        PhotoIsMandatory = photoIsMandatory;
    }

    public String getEntryComments() {
        return EntryComments;
    }

    public void setEntryComments(String entryComments) {
        EntryComments = entryComments;
    }

    public String getCommentIsMandatory() {
        return CommentIsMandatory;
    }

    public void setCommentIsMandatory(String commentIsMandatory) {
        CommentIsMandatory = commentIsMandatory;
    }

    public String getIsFlag() {
        return IsFlag;
    }

    public void setIsFlag(String isFlag) {
        IsFlag = isFlag;
    }

    public String getCheckListRulesID() {
        return CheckListRulesID;
    }

    public void setCheckListRulesID(String checkListRulesID) {
        CheckListRulesID = checkListRulesID;
    }

    public String getIsHidden() {
        return IsHidden;
    }

    public void setIsHidden(String isHidden) {
        IsHidden = isHidden;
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getTempPhotoLocation() {
        return TempPhotoLocation;
    }

    public void setTempPhotoLocation(String tempPhotoLocation) {
        TempPhotoLocation = tempPhotoLocation;
    }

    public String getVisible() {
        return Visible;
    }

    public void setVisible(String visible) {
        Visible = visible;
    }

    public String getChecklistEntryHeaderID() {
        return ChecklistEntryHeaderID;
    }

    public void setChecklistEntryHeaderID(String checklistEntryHeaderID) {
        ChecklistEntryHeaderID = checklistEntryHeaderID;
    }

    public String getRulesVaue() {
        return RulesVaue;
    }

    public void setRulesVaue(String rulesVaue) {
        RulesVaue = rulesVaue;
    }

    public String getChecklistHeaderName() {
        return ChecklistHeaderName;
    }

    public void setChecklistHeaderName(String checklistHeaderName) {
        ChecklistHeaderName = checklistHeaderName;
    }

    public String getChecklistHeaderRowNo() {
        return ChecklistHeaderRowNo;
    }

    public void setChecklistHeaderRowNo(String checklistHeaderRowNo) {
        ChecklistHeaderRowNo = checklistHeaderRowNo;
    }

    public String getQuestionControlTypeID() {
        return QuestionControlTypeID;
    }

    public void setQuestionControlTypeID(String questionControlTypeID) {
        QuestionControlTypeID = questionControlTypeID;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public ArrayList<CommonClass> getLstSingleSelection() {
        return LstSingleSelection;
    }

    public void setLstSingleSelection(ArrayList<CommonClass> lstSingleSelection) {
        LstSingleSelection = lstSingleSelection;
    }

    public String getSingleSelectId() {
        return SingleSelectId;
    }

    public void setSingleSelectId(String singleSelectId) {
        SingleSelectId = singleSelectId;
    }

    public String getMultiSelectId() {
        return MultiSelectId;
    }

    public void setMultiSelectId(String multiSelectId) {
        MultiSelectId = multiSelectId;
    }

    public ArrayList<CommonClass> getLstMultiSelection() {
        return LstMultiSelection;
    }

    public void setLstMultiSelection(ArrayList<CommonClass> lstMultiSelection) {
        LstMultiSelection = lstMultiSelection;
    }

    public String getFieldDate() {
        return FieldDate;
    }

    public void setFieldDate(String fieldDate) {
        FieldDate = fieldDate;
    }

    public String getFieldTime() {
        return FieldTime;
    }

    public void setFieldTime(String fieldTime) {
        FieldTime = fieldTime;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<ChecklistEntryQues> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so the Parcel constructor must read values in exactly
        // this order. Inserting, removing or reordering a line here without the same change there
        // shifts every later value into the wrong field. AnswerId, CheckListFieldID, datetype,
        // LstMultiSelection, SingleSelectId, MultiSelectId and LstValidationRules are not written,
        // so a copy rebuilt from the Parcel has them null.
        dest.writeString(getCLEntryQuestionID());
        dest.writeString(getCheckListEntryID());
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListQuestionID());
        dest.writeString(getRowNo());
        dest.writeString(getCheckListQuestion());
        dest.writeString(getAnswer());
        dest.writeString(getAnswerIsMandatory());
        dest.writeString(getPhotoLocation());
        dest.writeString(getPhotoIsMandatory());
        dest.writeString(getEntryComments());
        dest.writeString(getCommentIsMandatory());
        dest.writeString(getIsFlag());
        dest.writeString(getCheckListRulesID());
        dest.writeString(getIsHidden());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsUpdated());
        dest.writeString(getTempPhotoLocation());
        dest.writeString(getVisible());
        dest.writeString(getChecklistEntryHeaderID());
        dest.writeString(getRulesVaue());
        dest.writeString(getChecklistHeaderName());
        dest.writeString(getChecklistHeaderRowNo());
        dest.writeString(getQuestionControlTypeID());
        // Writes the list's length and then each element through its own writeToParcel. A null
        // list is written as a negative length, which createTypedArrayList turns back into null.
        dest.writeTypedList(getLstSingleSelection());
        dest.writeString(getFieldDate());
        dest.writeString(getFieldTime());
        // Last value written. It pairs with the final readString in the Parcel constructor.
        dest.writeString(getIsQuesSignatureAvailable());
    }
    // This is used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<ChecklistEntryQues> CREATOR = new Parcelable.Creator<ChecklistEntryQues>() {
        @Override
        public ChecklistEntryQues createFromParcel(Parcel in) {
            // The Android framework calls this when unparcelling; it delegates to the Parcel
            // constructor below.
            return new ChecklistEntryQues(in);
        }

        @Override
        public ChecklistEntryQues[] newArray(int size) {
            // Lets the framework allocate a typed array for parcelled arrays of this class. Its
            // elements start as null.
            return new ChecklistEntryQues[size];
        }
    };

    /**
     * Rebuilds an instance by reading 28 strings, then the typed option list, then 3 more strings.
     * This matches the exact sequence writeToParcel produces.
     */
    public ChecklistEntryQues(Parcel source) {
        // Each setter here consumes the next string in the Parcel, so these calls must stay in
        // step with the writeString calls.
        setCLEntryQuestionID(source.readString());
        setCheckListEntryID(source.readString());
        setCheckListHeaderID(source.readString());
        setCheckListQuestionID(source.readString());
        setRowNo(source.readString());
        setCheckListQuestion(source.readString());
        setAnswer(source.readString());
        setAnswerIsMandatory(source.readString());
        setPhotoLocation(source.readString());
        setPhotoIsMandatory(source.readString());
        setEntryComments(source.readString());
        setCommentIsMandatory(source.readString());
        setIsFlag(source.readString());
        setCheckListRulesID(source.readString());
        setIsHidden(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsUpdated(source.readString());
        setTempPhotoLocation(source.readString());
        setVisible(source.readString());
        setChecklistEntryHeaderID(source.readString());
        setRulesVaue(source.readString());
        setChecklistHeaderName(source.readString());
        setChecklistHeaderRowNo(source.readString());
        setQuestionControlTypeID(source.readString());
        // Read in the same position writeToParcel writes the list
        LstSingleSelection = source.createTypedArrayList(CommonClass.CREATOR);
        // Plain strings resume after the list, matching the FieldDate, FieldTime and
        // IsQuesSignatureAvailable writes that follow writeTypedList.
        setFieldDate(source.readString());
        setFieldTime(source.readString());
        setIsQuesSignatureAvailable(source.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores every field but CLEntryQuestionID. For example, an object with ID "12"
        // and answer "Yes" equals one with ID "12" and no answer.
        if (obj instanceof ChecklistEntryQues) {
            ChecklistEntryQues c = (ChecklistEntryQues) obj;
            // Expects this object's CLEntryQuestionID to be set. A null ID on the other object
            // gives false.
            return getCLEntryQuestionID().equals(c.getCLEntryQuestionID());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects land in the same
        // hash bucket. Like equals, it expects CLEntryQuestionID to be set.
        return getCLEntryQuestionID().hashCode();
    }
}
