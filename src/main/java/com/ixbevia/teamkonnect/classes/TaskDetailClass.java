/*
 * Holds the full detail of one task as 44 strings, covering assignment, dates, priority, record
 * link, status, event entries, checklist and sign-off fields, and lets Android pass it between
 * components as a Parcel. Instances are made with the no-arg constructor and filled with setters,
 * or rebuilt by CREATOR through the Parcel constructor. writeToParcel writes every field in one
 * fixed sequence, and the Parcel constructor reads them back in that sequence. That sequence
 * differs from the order in which the fields are declared, so maintainers must follow the reader
 * and writer, not the field list. The first 32 fields start as "", and the last 12 start as null.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetailClass implements Parcelable
{

    /**
     * AssignedTo through EventTSDate, the first 32 fields, are initialised to "", so a fresh
     * object returns "" from these getters.
     */
    String AssignedTo = "";
    String CompletedOn="";
    String CraetedOn="";
    String CraetedBy = "";
    String Details = "";
    String DueOn = "";
    String EntityId = "";
    String ParentTaskID = "";
    String Priority = "";
    String PriortiyName = "";
    String RecordId = "";
    String RecordName = "";
    String Status = "";
    String TaskCategoryId = "";
    String TaskID = "";
    String TaskShareUserId = "";
    String TaskTitle = "";
    String Flagged = "";
    String IsChildTaskExist = "";
    String TotalTimeSpentHours="";
    String TaskNotifyUserId="";
    String TaskNotifyGroupId="";
    String TaskChecklistName = "";
    String TaskChecklistId = "";
    /**
     * The event fields are declared as EventId, EventComments, EventUserId, EventUserName,
     * EventDate, but the Parcel carries EventDate directly after EventComments. Only the reader
     * and writer order matters for parcelling.
     */
    String EventId = "";
    String EventComments = "";
    String EventUserId = "";
    String EventUserName = "";
    String EventDate = "";
    String EventSTime = "";
    String EventETime = "";
    String EventTSDate = "";
    /**
     * These 12 fields have no initializer, so they stay null until a setter runs. A fresh object
     * that is parcelled writes 12 nulls, and the copy reads them back as null. Code that calls a
     * method such as equals on one of these getters' results throws a NullPointerException for
     * such an object.
     */
    String IsChecklistTask;
    String ChecklistEntryId;
    /**
     * Declared before IsAssignedUserSignRequired, but the Parcel carries the assigned-user flag
     * first, at position 32, and this one at 33.
     */
    String IsSharedUserSignRequired;
    String IsAssignedUserSignRequired;
    String SignUserId;
    String AssignToName;
    String isAssignSigned;
    String isShareSigned;
    String isGroupNotify;
    String isSignedSharedIds;
    String isSignedSignIds;
    String IsSPChecklistTask;


    /**
     * Besides the Parcel constructor, this is the only way to create an instance. All fields are
     * then filled one by one through setters.
     */
    public TaskDetailClass()
    {

    }

    /**
     * Reads the Parcel sequentially and overwrites every field, including the "" defaults, with
     * whatever was written, null included. Positions by count: AssignedTo is 1st, TaskNotifyUserId
     * 27th, IsChecklistTask 30th, TaskNotifyGroupId 40th, IsGroupNotify 41st, IsSPChecklistTask
     * 42nd, IsChildTaskExist 43rd and TotalTimeSpentHours 44th.
     */
    public TaskDetailClass(Parcel source)
    {
        // IsChildTaskExist and TotalTimeSpentHours are read last, after IsSPChecklistTask, in the
        // same order as they are written.
        setAssignedTo(source.readString());
        setCompletedOn(source.readString());
        setCraetedOn(source.readString());
        setCraetedBy(source.readString());
        setDetails(source.readString());
        setDueOn(source.readString());
        setEntityId(source.readString());
        setParentTaskID(source.readString());
        setPriority(source.readString());
        setPriortiyName(source.readString());
        setRecordId(source.readString());
        setRecordName(source.readString());
        setStatus(source.readString());
        setTaskCategoryId(source.readString());
        setTaskID(source.readString());
        setTaskShareUserId(source.readString());
        setTaskTitle(source.readString());
        setFlagged(source.readString());
        setEventId(source.readString());
        setEventComments(source.readString());
        setEventDate(source.readString());
        setEventUserId(source.readString());
        setEventUserName(source.readString());
        setEventSTime(source.readString());
        setEventETime(source.readString());
        setEventTSDate(source.readString());
        // TaskNotifyUserId is the 27th value, while its companion TaskNotifyGroupId is not next to
        // it but is read 40th, just before IsGroupNotify.
        setTaskNotifyUserId(source.readString());
        setTaskChecklistName(source.readString());
        setTaskChecklistId(source.readString());
        // From here to IsGroupNotify, the values are read into fields that default to null, so a
        // source that never set them yields null here, not "".
        setIsChecklistTask(source.readString());
        setChecklistEntryId(source.readString());
        setIsAssignedUserSignRequired(source.readString());
        setIsSharedUserSignRequired(source.readString());
        setSignUserId(source.readString());
        setAssignToName(source.readString());
        setIsAssignSigned(source.readString());
        setIsShareSigned(source.readString());
        setIsSignedSharedIds(source.readString());
        setIsSignedSignIds(source.readString());
        setTaskNotifyGroupId(source.readString());
        setIsGroupNotify(source.readString());
        // Last of the original values in the Parcel. New fields should be appended after it here
        // and after the matching write, so the existing order is kept.
        setIsSPChecklistTask(source.readString());
        setIsChildTaskExist(source.readString());
        setTotalTimeSpentHours(source.readString());

    }

    public String getIsSPChecklistTask() {
        return IsSPChecklistTask;
    }

    public void setIsSPChecklistTask(String isSPChecklistTask) {
        IsSPChecklistTask = isSPChecklistTask;
    }

    public String getEventETime() {
        return EventETime;
    }

    public void setEventETime(String eventETime) {
        EventETime = eventETime;
    }

    public String getEventTSDate() {
        return EventTSDate;
    }

    public void setEventTSDate(String eventTSDate) {
        EventTSDate = eventTSDate;
    }

    public String getEventSTime() {
        return EventSTime;
    }

    public void setEventSTime(String eventSTime) {
        EventSTime = eventSTime;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getEventComments() {
        return EventComments;
    }

    public void setEventComments(String eventComments) {
        EventComments = eventComments;
    }

    public String getEventUserId() {
        return EventUserId;
    }

    public void setEventUserId(String eventUserId) {
        EventUserId = eventUserId;
    }

    public String getEventUserName() {
        return EventUserName;
    }

    public void setEventUserName(String eventUserName) {
        EventUserName = eventUserName;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getTotalTimeSpentHours() {
        return TotalTimeSpentHours;
    }

    public void setTotalTimeSpentHours(String totalTimeSpentHours) {
        TotalTimeSpentHours = totalTimeSpentHours;
    }

    public String getIsChildTaskExist() {
        return IsChildTaskExist;
    }

    public void setIsChildTaskExist(String isChildTaskExist) {
        IsChildTaskExist = isChildTaskExist;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String craetedOn) {
        CraetedOn = craetedOn;
    }

    public String getCraetedBy() {
        return CraetedBy;
    }

    public void setCraetedBy(String craetedBy) {
        CraetedBy = craetedBy;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        DueOn = dueOn;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getParentTaskID() {
        return ParentTaskID;
    }

    public void setParentTaskID(String parentTaskID) {
        ParentTaskID = parentTaskID;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getPriortiyName() {
        return PriortiyName;
    }

    public void setPriortiyName(String priortiyName) {
        PriortiyName = priortiyName;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTaskCategoryId() {
        return TaskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        TaskCategoryId = taskCategoryId;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getTaskShareUserId() {
        return TaskShareUserId;
    }

    public void setTaskShareUserId(String taskShareUserId) {
        TaskShareUserId = taskShareUserId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }


    public String getTaskNotifyUserId() {
        return TaskNotifyUserId;
    }

    public void setTaskNotifyUserId(String taskNotifyUserId) {
        TaskNotifyUserId = taskNotifyUserId;
    }

    public String getTaskNotifyGroupId() {
        return TaskNotifyGroupId;
    }

    public void setTaskNotifyGroupId(String TaskNotifyGroupId) {
        this.TaskNotifyGroupId = TaskNotifyGroupId;
    }

    public String getIsGroupNotify() {
        return isGroupNotify;
    }

    public void setIsGroupNotify(String isGroupNotify) {
        this.isGroupNotify = isGroupNotify;
    }

    public String getTaskChecklistName() {
        return TaskChecklistName;
    }

    public void setTaskChecklistName(String taskChecklistName) {
        TaskChecklistName = taskChecklistName;
    }

    public String getTaskChecklistId() {
        return TaskChecklistId;
    }

    public void setTaskChecklistId(String taskChecklistId) {
        TaskChecklistId = taskChecklistId;
    }

    public String getIsChecklistTask() {
        return IsChecklistTask;
    }

    public void setIsChecklistTask(String isChecklistTask) {
        IsChecklistTask = isChecklistTask;
    }

    public String getChecklistEntryId() {
        return ChecklistEntryId;
    }

    public void setChecklistEntryId(String checklistEntryId) {
        ChecklistEntryId = checklistEntryId;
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

    public String getSignUserId() {
        return SignUserId;
    }

    public void setSignUserId(String signUserId) {
        SignUserId = signUserId;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    public String getIsAssignSigned() {
        return isAssignSigned;
    }

    public void setIsAssignSigned(String isAssignSigned) {
        this.isAssignSigned = isAssignSigned;
    }

    public String getIsShareSigned() {
        return isShareSigned;
    }

    public void setIsShareSigned(String isShareSigned) {
        this.isShareSigned = isShareSigned;
    }

    public String getIsSignedSharedIds() {
        return isSignedSharedIds;
    }

    public void setIsSignedSharedIds(String isSignedSharedIds) {
        this.isSignedSharedIds = isSignedSharedIds;
    }

    public String getIsSignedSignIds() {
        return isSignedSignIds;
    }

    public void setIsSignedSignIds(String isSignedSignIds) {
        this.isSignedSignIds = isSignedSignIds;
    }

    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * hands the Parcel to the reading constructor, and newArray returns an array of the requested
     * size with all slots null.
     */
    public static final Creator<TaskDetailClass> CREATOR = new Creator<TaskDetailClass>()
    {
        @Override
        public TaskDetailClass createFromParcel(Parcel in) {
            return new TaskDetailClass(in);
        }

        @Override
        public TaskDetailClass[] newArray(int size) {
            return new TaskDetailClass[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Writes 44 strings in the order the reading constructor expects. Any change here needs the
     * same change there, or every later field shifts by one. IsChildTaskExist and
     * TotalTimeSpentHours come last, as in the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Values come from the getters, so each write reflects the current field, and null fields
        // are written as null for the reader to restore as null. The flags argument is not used.
        dest.writeString(getAssignedTo());
        dest.writeString(getCompletedOn());
        dest.writeString(getCraetedOn());
        dest.writeString(getCraetedBy());
        dest.writeString(getDetails());
        dest.writeString(getDueOn());
        dest.writeString(getEntityId());
        dest.writeString(getParentTaskID());
        dest.writeString(getPriority());
        dest.writeString(getPriortiyName());
        dest.writeString(getRecordId());
        dest.writeString(getRecordName());
        dest.writeString(getStatus());
        dest.writeString(getTaskCategoryId());
        dest.writeString(getTaskID());
        dest.writeString(getTaskShareUserId());
        dest.writeString(getTaskTitle());
        dest.writeString(getFlagged());
        dest.writeString(getEventId());
        dest.writeString(getEventComments());
        dest.writeString(getEventDate());
        dest.writeString(getEventUserId());
        dest.writeString(getEventUserName());
        dest.writeString(getEventSTime());
        dest.writeString(getEventETime());
        dest.writeString(getEventTSDate());
        dest.writeString(getTaskNotifyUserId());
        dest.writeString(getTaskChecklistName());
        dest.writeString(getTaskChecklistId());
        dest.writeString(getIsChecklistTask());
        dest.writeString(getChecklistEntryId());
        dest.writeString(getIsAssignedUserSignRequired());
        dest.writeString(getIsSharedUserSignRequired());
        dest.writeString(getSignUserId());
        dest.writeString(getAssignToName());
        dest.writeString(getIsAssignSigned());
        dest.writeString(getIsShareSigned());
        dest.writeString(getIsSignedSharedIds());
        dest.writeString(getIsSignedSignIds());
        // TaskNotifyGroupId is written 40th and IsGroupNotify 41st, the same pair of positions the
        // reader uses.
        dest.writeString(getTaskNotifyGroupId());
        dest.writeString(getIsGroupNotify());
        // These three are the 42nd to 44th values, and the reader consumes them in this same order
        // as its final three reads.
        dest.writeString(getIsSPChecklistTask());
        dest.writeString(getIsChildTaskExist());
        dest.writeString(getTotalTimeSpentHours());
    }
}
