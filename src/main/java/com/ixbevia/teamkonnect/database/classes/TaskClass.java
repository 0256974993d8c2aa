/*
 * Holds one task record as plain strings so that Gson can fill it from JSON, Android can pass it
 * between components as a Parcelable, and Java serialization can write it. Gson maps each
 * annotated field to the JSON key named in its @SerializedName. The constructors build a record
 * with more or fewer of the 29 fields set. writeToParcel and the Parcel constructor form a pair:
 * they write and read the same 29 strings in the same order, and CREATOR is the hook Android calls
 * to rebuild an instance from a Parcel. Every value, including dates, flags and time spent, stays
 * a String, and this class neither parses nor validates any of them.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both interfaces so one object works with Java serialization and with Android parcels.
 * Serializable needs no extra code here because every field is a String.
 */
public class TaskClass implements Serializable,Parcelable {
    @SerializedName("TaskID")
    private String taskId;
    @SerializedName("RecordID")
    private String recordId;
    @SerializedName("EntityID")
    private String entityId;
    @SerializedName("TaskTitle")
    private String taskTitle;
    @SerializedName("AssignedOn")
    private String assignedOn;
    @SerializedName("AssignTo")
    private String assignTo;
    @SerializedName("DueOn")
    private String dueOn;
    @SerializedName("Details")
    private String details;
    @SerializedName("ParentTaskID")
    private String parentTaskId;
    /**
     * isCTaskExist and isTSheetExist carry the JSON IsChildTaskExist and IsTimeSheetExist values
     * as raw text; nothing in this class turns them into booleans.
     */
    @SerializedName("IsChildTaskExist")
    private String isCTaskExist;
    @SerializedName("IsTimeSheetExist")
    private String isTSheetExist;
    @SerializedName("CompletedOn")
    private String completedOn;
    @SerializedName("TimeSpent")
    private String timeSpent;
    @SerializedName("CreatedOn")
    private String createdOn;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("ModifiedOn")
    private String modifiedOn;
    @SerializedName("ModifiedBy")
    private String modifiedBy;
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("Priority")
    private String priority;
    @SerializedName("Status")
    private String status;
    @SerializedName("Flagged")
    private String flagged;
    @SerializedName("AssignedBy")
    private String AssignedBy;
    @SerializedName("AssignedByDate")
    private String AssignedByDate;
    private String IsAssignedUserSignRequired;
    private String IsSharedUserSignRequired;

    private String IsGroupNotify;



    /**
     * Stored and exposed in Java as ChatID but exchanged in JSON under the key
     * ProjectChatHistoryID. The 27- and 29-argument constructors take it under that JSON-style
     * parameter name.
     */
    @SerializedName("ProjectChatHistoryID")
    private String ChatID;

    /**
     * IsRecurringParent and RecurringTaskID are set only by the 29-argument constructor, their
     * setters, Gson or a Parcel; every other constructor leaves them null.
     */
    @SerializedName("IsRecurringParent")
    private String IsRecurringParent;
    @SerializedName("RecurringTaskID")
    private String RecurringTaskID;



    /**
     * Leaves every field null. Gson can use a no-argument constructor to create the object before
     * it fills fields from JSON.
     */
    public TaskClass() {
    }

    /**
     * Sets the 21 base fields only. AssignedBy, AssignedByDate, both sign-required flags,
     * IsGroupNotify, ChatID and the recurring pair stay null, and writeToParcel later writes them
     * as null strings.
     */
    public TaskClass(String taskId, String recordId, String entityId, String taskTitle,
                     String assignedOn, String assignTo, String dueOn, String details,
                     String parentTaskId, String isCTaskExist, String isTSheetExist, String completedOn,
                     String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged) {
        this.taskId = taskId;
        this.recordId = recordId;
        this.entityId = entityId;
        this.taskTitle = taskTitle;
        this.assignedOn = assignedOn;
        this.assignTo = assignTo;
        this.dueOn = dueOn;
        this.details = details;
        this.parentTaskId = parentTaskId;
        this.isCTaskExist = isCTaskExist;
        this.isTSheetExist = isTSheetExist;
        this.completedOn = completedOn;
        this.timeSpent = timeSpent;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.modifiedOn = modifiedOn;
        this.modifiedBy = modifiedBy;
        this.isDeleted = isDeleted;
        this.priority = priority;
        this.status = status;
        this.flagged = flagged;
    }

    /**
     * Adds the assigner, the assignment date, both sign-required flags and the group-notify value
     * to the 21 base fields, 26 in all. ChatID, IsRecurringParent and RecurringTaskID stay null.
     * Every parameter is a String, so the compiler does not flag arguments passed in the wrong
     * position.
     */
    public TaskClass(String taskId, String recordId, String entityId, String taskTitle,
                     String assignedOn, String assignTo, String dueOn, String details,
                     String parentTaskId, String isCTaskExist, String isTSheetExist, String completedOn,
                     String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged, String assignedBy,
                     String assignedByDate, String isassignedUserSignRequired, String issharedUserSignRequired,String IsGroupNotify) {
        this.taskId = taskId;
        this.recordId = recordId;
        this.entityId = entityId;
        this.taskTitle = taskTitle;
        this.assignedOn = assignedOn;
        this.assignTo = assignTo;
        this.dueOn = dueOn;
        this.details = details;
        this.parentTaskId = parentTaskId;
        this.isCTaskExist = isCTaskExist;
        this.isTSheetExist = isTSheetExist;
        this.completedOn = completedOn;
        this.timeSpent = timeSpent;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.modifiedOn = modifiedOn;
        this.modifiedBy = modifiedBy;
        this.isDeleted = isDeleted;
        this.priority = priority;
        this.status = status;
        this.flagged = flagged;
        AssignedBy = assignedBy;
        AssignedByDate = assignedByDate;
        IsAssignedUserSignRequired = isassignedUserSignRequired;
        IsSharedUserSignRequired = issharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    /**
     * 27-argument form: the chat history id sits between assignedByDate and the sign-required
     * flags, and only the recurring pair is left null.
     */
    public TaskClass(String taskId, String recordId, String entityId, String taskTitle,
                     String assignedOn, String assignTo, String dueOn, String details,
                     String parentTaskId, String isCTaskExist, String isTSheetExist, String completedOn,
                     String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged, String assignedBy,
                     String assignedByDate, String ProjectChatHistoryID,
                     String isassignedUserSignRequired, String issharedUserSignRequired,String IsGroupNotify) {
        this.taskId = taskId;
        this.recordId = recordId;
        this.entityId = entityId;
        this.taskTitle = taskTitle;
        this.assignedOn = assignedOn;
        this.assignTo = assignTo;
        this.dueOn = dueOn;
        this.details = details;
        this.parentTaskId = parentTaskId;
        this.isCTaskExist = isCTaskExist;
        this.isTSheetExist = isTSheetExist;
        this.completedOn = completedOn;
        this.timeSpent = timeSpent;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.modifiedOn = modifiedOn;
        this.modifiedBy = modifiedBy;
        this.isDeleted = isDeleted;
        this.priority = priority;
        this.status = status;
        this.flagged = flagged;
        AssignedBy = assignedBy;
        AssignedByDate = assignedByDate;
        ChatID = ProjectChatHistoryID;
        IsAssignedUserSignRequired = isassignedUserSignRequired;
        IsSharedUserSignRequired = issharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    /**
     * Sets all 29 fields. After the 21 base fields, its parameters follow the same order as
     * writeToParcel: assigner, assignment date, recurring parent, recurring task id, chat id, the
     * two sign flags, then group notify.
     */
    public TaskClass(String taskId, String recordId, String entityId, String taskTitle,
                     String assignedOn, String assignTo, String dueOn, String details,
                     String parentTaskId, String isCTaskExist, String isTSheetExist, String completedOn,
                     String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged, String assignedBy,
                     String assignedByDate,String IsRecurringParent, String RecurringTaskID, String ProjectChatHistoryID,
                     String isassignedUserSignRequired, String issharedUserSignRequired,String IsGroupNotify) {
        this.taskId = taskId;
        this.recordId = recordId;
        this.entityId = entityId;
        this.taskTitle = taskTitle;
        this.assignedOn = assignedOn;
        this.assignTo = assignTo;
        this.dueOn = dueOn;
        this.details = details;
        this.parentTaskId = parentTaskId;
        this.isCTaskExist = isCTaskExist;
        this.isTSheetExist = isTSheetExist;
        this.completedOn = completedOn;
        this.timeSpent = timeSpent;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.modifiedOn = modifiedOn;
        this.modifiedBy = modifiedBy;
        this.isDeleted = isDeleted;
        this.priority = priority;
        this.status = status;
        this.flagged = flagged;
        AssignedBy = assignedBy;
        AssignedByDate = assignedByDate;
        this.IsRecurringParent = IsRecurringParent;
        this.RecurringTaskID = RecurringTaskID;
        ChatID = ProjectChatHistoryID;
        IsAssignedUserSignRequired = isassignedUserSignRequired;
        IsSharedUserSignRequired = issharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    /**
     * The accessors do no checks. Setters accept null, and getters return whatever was last
     * stored, which is null for any field the chosen constructor skipped.
     */
    public String getChatID() {
        return ChatID;
    }

    public void setChatID(String chatID) {
        ChatID = chatID;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public void setAssignedOn(String assignedOn) {
        this.assignedOn = assignedOn;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getDueOn() {
        return dueOn;
    }

    public void setDueOn(String dueOn) {
        this.dueOn = dueOn;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public String getIsCTaskExist() {
        return isCTaskExist;
    }

    public void setIsCTaskExist(String isCTaskExist) {
        this.isCTaskExist = isCTaskExist;
    }

    public String getIsTSheetExist() {
        return isTSheetExist;
    }

    public void setIsTSheetExist(String isTSheetExist) {
        this.isTSheetExist = isTSheetExist;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Kept as the raw text received; nothing here reads it to hide or drop the record.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlagged() {
        return flagged;
    }

    public void setFlagged(String flagged) {
        this.flagged = flagged;
    }

    /**
     * AssignedBy and AssignedByDate are set by the 26-, 27- and 29-argument constructors but not
     * by the 21-argument one.
     */
    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getAssignedByDate() {
        return AssignedByDate;
    }

    public void setAssignedByDate(String assignedByDate) {
        AssignedByDate = assignedByDate;
    }

    public String getIsRecurringParent() {
        return IsRecurringParent;
    }

    public void setIsRecurringParent(String isRecurringParent) {
        IsRecurringParent = isRecurringParent;
    }

    public String getRecurringTaskID() {
        return RecurringTaskID;
    }

    public void setRecurringTaskID(String recurringTaskID) {
        RecurringTaskID = recurringTaskID;
    }

    public String getIsAssignedUserSignRequired() {
        return IsAssignedUserSignRequired;
    }

    public void setIsAssignedUserSignRequired(String isAssignedUserSignRequired) {
        IsAssignedUserSignRequired = isAssignedUserSignRequired;
    }

    public String getIsSharedUserSignRequired() {
        return IsSharedUserSignRequired;
    }

    public void setIsSharedUserSignRequired(String isSharedUserSignRequired) {
        IsSharedUserSignRequired = isSharedUserSignRequired;
    }

    /**
     * IsGroupNotify is the last value written to and read from a Parcel.
     */
    public String getIsGroupNotify() {
        return IsGroupNotify;
    }

    public void setIsGroupNotify(String isGroupNotify) {
        IsGroupNotify = isGroupNotify;
    }

    /**
     * Returns the same CREATOR instance that Android finds through the public static field.
     */
    public static Creator<TaskClass> getCreator() {
        return CREATOR;
    }

    /* ************* Parcable Implementation ***************** */
    public static final Creator<TaskClass> CREATOR = new Creator<TaskClass>() {
        // Rebuilds an instance through the Parcel constructor, which reads fields in the order
        // writeToParcel wrote them.
        @Override
        public TaskClass createFromParcel(Parcel in) {
            return new TaskClass(in);
        }

        // Returns a TaskClass array of the given size with every slot null, for when a whole array
        // is unparcelled.
        @Override
        public TaskClass[] newArray(int size) {
            return new TaskClass[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields as strings in a fixed order and ignores flags; a null field is written
     * as null and reads back as null. Parcel stores no field names, so each write must match the
     * read at the same position in the Parcel constructor. For example, if a new write is added
     * after getTaskTitle but the constructor is not changed, the new value lands in assignedOn,
     * assignedOn's value lands in assignTo, and so on down the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTaskId());
        dest.writeString(getRecordId());
        dest.writeString(getEntityId());
        dest.writeString(getTaskTitle());
        dest.writeString(getAssignedOn());
        dest.writeString(getAssignTo());
        dest.writeString(getDueOn());
        dest.writeString(getDetails());
        dest.writeString(getParentTaskId());
        dest.writeString(getIsCTaskExist());
        dest.writeString(getIsTSheetExist());
        dest.writeString(getCompletedOn());
        dest.writeString(getTimeSpent());
        dest.writeString(getCreatedOn());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getIsDeleted());
        dest.writeString(getPriority());
        dest.writeString(getStatus());
        dest.writeString(getFlagged());
        dest.writeString(getAssignedBy());
        dest.writeString(getAssignedByDate());
        // The recurring pair and the chat id go between AssignedByDate and the sign-required
        // flags, and the Parcel constructor reads them at the same positions.
        dest.writeString(getIsRecurringParent());
        dest.writeString(getRecurringTaskID());
        dest.writeString(getChatID());
        dest.writeString(getIsAssignedUserSignRequired());
        dest.writeString(getIsSharedUserSignRequired());
        dest.writeString(getIsGroupNotify());
    }

    /**
     * Reads the 29 strings back through the setters in exactly writeToParcel's order, so position
     * alone decides which field gets each value. CREATOR calls this constructor when unparcelling.
     */
    public TaskClass(Parcel source) {
        setTaskId(source.readString());
        setRecordId(source.readString());
        setEntityId(source.readString());
        setTaskTitle(source.readString());
        setAssignedOn(source.readString());
        setAssignTo(source.readString());
        setDueOn(source.readString());
        setDetails(source.readString());
        setParentTaskId(source.readString());
        setIsCTaskExist(source.readString());
        setIsTSheetExist(source.readString());
        setCompletedOn(source.readString());
        setTimeSpent(source.readString());
        setCreatedOn(source.readString());
        setCreatedBy(source.readString());
        setModifiedOn(source.readString());
        setModifiedBy(source.readString());
        setIsDeleted(source.readString());
        setPriority(source.readString());
        setStatus(source.readString());
        setFlagged(source.readString());
        setAssignedBy(source.readString());
        setAssignedByDate(source.readString());
        setIsRecurringParent(source.readString());
        setRecurringTaskID(source.readString());
        setChatID(source.readString());
        setIsAssignedUserSignRequired(source.readString());
        setIsSharedUserSignRequired(source.readString());
        setIsGroupNotify(source.readString());
    }
}
