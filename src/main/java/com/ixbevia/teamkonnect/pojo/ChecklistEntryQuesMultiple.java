/*
 * Holds one row that links a checklist entry question ID to a field type value ID, together with a
 * description, an update flag and creation audit strings. It is a plain getter/setter object that
 * Gson maps to and from JSON.
 */
package com.ixbevia.teamkonnect.pojo;

import com.google.gson.annotations.SerializedName;

public class ChecklistEntryQuesMultiple {
    @SerializedName("ChecklistEntryQuesMultipleID")
    private String checklistEntryQuesMultipleID;
    @SerializedName("CheckListFieldTypeValueID")
    private String checkListFieldTypeValueID;
    @SerializedName("CheckListEntryQuesID")
    private String checkListEntryQuesID;
    private String CLFieldTypeValueDescription;

    private String IsUpdated;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Declared after its accessors. Gson binds it through the annotation, so its position in the
     * class has no effect.
     */
    @SerializedName("CreatedBy")
    private String createdBy;



    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public void setCheckListFieldTypeValueID(String checkListFieldTypeValueID) {
        this.checkListFieldTypeValueID = checkListFieldTypeValueID;
    }
    public String getCheckListFieldTypeValueID() {
        return checkListFieldTypeValueID;
    }

    public void setChecklistEntryQuesMultipleID(String checklistEntryQuesMultipleID) {
        this.checklistEntryQuesMultipleID = checklistEntryQuesMultipleID;
    }
    public String getChecklistEntryQuesMultipleID() {
        return checklistEntryQuesMultipleID;
    }

    @SerializedName("CreatedOn")
    private String createdOn ;

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
    public String getCreatedOn() {
        return createdOn;
    }

    public void setCheckListEntryQuesID(String checkListEntryQuesID) {
        this.checkListEntryQuesID = checkListEntryQuesID;
    }
    public String getCheckListEntryQuesID() {
        return checkListEntryQuesID;
    }

    public String getCLFieldTypeValueDescription() {
        return CLFieldTypeValueDescription;
    }

    public void setCLFieldTypeValueDescription(String CLFieldTypeValueDescription) {
        this.CLFieldTypeValueDescription = CLFieldTypeValueDescription;
    }
}
