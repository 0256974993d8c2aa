/*
 * Holds one validation rule attached to a checklist question, with every value stored as a string.
 * The values are the rule text, its maximum value and rule values, the checklist, header and
 * question the rule belongs to, and audit fields. writeToParcel writes the fourteen properties and
 * the Parcel constructor reads them back in one shared order, with CREATOR routing reconstruction
 * through that constructor. The class only carries these values: it neither evaluates rules nor
 * parses the maximum. With no equals or hashCode, two rule objects are equal only if they are the
 * same instance.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuesRules implements Parcelable {
    /**
     * The platform's entry point for rebuilding rules from a Parcel and allocating typed arrays.
     */
    public static final Creator<ChecklistQuesRules> CREATOR = new Creator<ChecklistQuesRules>() {
        @Override
        public ChecklistQuesRules createFromParcel(Parcel in) {
            return new ChecklistQuesRules(in);
        }

        @Override
        public ChecklistQuesRules[] newArray(int size) {
            return new ChecklistQuesRules[size];
        }
    };

    /**
     * The maximum is stored as text, so any numeric comparison must parse it elsewhere.
     */
    public String getMaximunValue() {
        return MaximunValue;
    }

    public void setMaximunValue(String maximunValue) {
        MaximunValue = maximunValue;
    }

    public String getCLQuestionRulesID() {
        return CLQuestionRulesID;
    }

    public void setCLQuestionRulesID(String CLQuestionRulesID) {
        this.CLQuestionRulesID = CLQuestionRulesID;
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

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    public String getRulesValues() {
        return RulesValues;
    }

    public void setRulesValues(String rulesValues) {
        RulesValues = rulesValues;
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
     * Identifier of this rule; the next three fields tie it to its checklist, header and question.
     */
    private String CLQuestionRulesID;
    private String CheckListID;
    private String CheckListHeaderID;
    private String CheckListQuestionID;
    private String Rules;
    private String MaximunValue;
    private String RulesValues;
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
    public ChecklistQuesRules() {
    }

    public static Creator<ChecklistQuesRules> getCreator() {
        return CREATOR;
    }

    /**
     * Zero means nothing in the parceled form is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen strings in a fixed order: the four IDs, then Rules, MaximunValue and
     * RulesValues, then the six audit fields. The Parcel constructor must read in the same order,
     * because inserting a property in only one of the two methods shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCLQuestionRulesID());
        dest.writeString(getCheckListID());
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListQuestionID());
        dest.writeString(getRules());
        dest.writeString(getMaximunValue());
        dest.writeString(getRulesValues());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getDeletedBy());
        dest.writeString(getDeletedOn());
    }

    /**
     * Restores the properties positionally in writeToParcel's order, so a property written as null
     * is read back as null.
     */
    public ChecklistQuesRules(Parcel source) {
        setCLQuestionRulesID(source.readString());
        setCheckListID(source.readString());
        setCheckListHeaderID(source.readString());
        setCheckListQuestionID(source.readString());
        setRules(source.readString());
        setMaximunValue(source.readString());
        setRulesValues(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setDeletedBy(source.readString());
        setDeletedOn(source.readString());
    }
}
