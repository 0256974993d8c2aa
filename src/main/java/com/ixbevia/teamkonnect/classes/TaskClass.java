/*
 * Holds one task's summary values as strings, such as ids, title, record name, priority, counts,
 * icon and status fields, and lets Android pass them between components as a Parcel. Objects are
 * filled by one of two field constructors or by setters. writeToParcel writes 14 of the 22 fields,
 * and CREATOR rebuilds a copy by passing the Parcel to the Parcel constructor, which reads those
 * 14 back in the same order. No keys travel with the values, so the matching order of writes and
 * reads is the only link between the two sides. AssignedBy through StatusId are not written, so a
 * rebuilt copy has them as empty strings.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskClass implements Parcelable
{
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null for any field
     * that was never set. A null passed to a constructor or setter stays null. Parcel.writeString
     * accepts null and readString returns it as null.
     */
    String TaskId = "";
    String CraetedOn = "";
    String RecordName = "";
    String TaskTitle = "";
    String RecordId = "";
    String EntityId = "";
    String Priority = "";
    String CommentCount = "";
    String ChildCount = "";
    String StarIcon = "";
    String TickIcon = "";
    String ParentTaskId = "";
    String AssignedBy = "";
    String ChildTaskCompletedStatus = "";
    String EntityIcon = "";
    String EventsCount = "";
    String Flagged = "";
    String SignedOffStatus = "";
    String StatusDescription = "";
    String StatusId = "";
    String WorkSignOffCheck ="";
    String ChecklistCount ="";

    /**
     * Leaves all 22 fields at "" so callers can fill only the fields they need through setters.
     */
    public TaskClass()
    {

    }

    /**
     * Each readString takes the next value in the Parcel, so this sequence must match
     * writeToParcel step for step. Fields not read here keep their "" initializer. For example, a
     * task with Flagged set to "1" that is written and read back has Flagged equal to "".
     */
    public TaskClass(Parcel source)
    {
        setTaskId(source.readString());
        setCraetedOn(source.readString());
        setRecordName(source.readString());
        setTaskTitle(source.readString());
        setRecordId(source.readString());
        setEntityId(source.readString());
        setPriority(source.readString());
        setCommentCount(source.readString());
        setChildCount(source.readString());
        setStarIcon(source.readString());
        setTickIcon(source.readString());
        setParentTaskId(source.readString());
        // WorkSignOffCheck and ChecklistCount are the 13th and 14th values in both the reader and
        // the writer. A new field must take the same position in both.
        setWorkSignOffCheck(source.readString());
        setChecklistCount(source.readString());
    }
    /**
     * Sets the first twelve fields only. WorkSignOffCheck, ChecklistCount and the eight fields
     * from AssignedBy to StatusId keep "".
     */
    public TaskClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle,String RecordId,
                     String EntityId,String Priority,String CommentCount,String ChildCount,String StarIcon,
                     String TickIcon,String ParentTaskId)
    {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
    }

    /**
     * Sets every field except ChecklistCount, which stays "" unless setChecklistCount is called
     * afterwards.
     */
    public TaskClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle,String RecordId,
                     String EntityId,String Priority,String CommentCount,String ChildCount,String StarIcon,
                     String TickIcon,String ParentTaskId,String AssignedBy,String ChildTaskCompletedStatus,
                     String EntityIcon,String EventsCount,String Flagged,String SignedOffStatus,
                     String StatusDescription,String StatusId,String WorkSignOffCheck
                     )
    {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.AssignedBy = AssignedBy;
        this.ChildTaskCompletedStatus = ChildTaskCompletedStatus;
        this.EntityIcon = EntityIcon;
        this.EventsCount = EventsCount;
        this.Flagged = Flagged;
        this.SignedOffStatus = SignedOffStatus;
        this.StatusDescription = StatusDescription;
        this.StatusId = StatusId;
        this.WorkSignOffCheck=WorkSignOffCheck;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String craetedOn) {
        CraetedOn = craetedOn;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public void setChildCount(String childCount) {
        ChildCount = childCount;
    }

    public String getStarIcon() {
        return StarIcon;
    }

    public void setStarIcon(String starIcon) {
        StarIcon = starIcon;
    }

    public String getTickIcon() {
        return TickIcon;
    }

    public void setTickIcon(String tickIcon) {
        TickIcon = tickIcon;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    public String getWorkSignOffCheck(){
        return WorkSignOffCheck;
    }

    public void setWorkSignOffCheck(String WorkSignOffCheck){
        this.WorkSignOffCheck=WorkSignOffCheck;
    }
    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getChildTaskCompletedStatus() {
        return ChildTaskCompletedStatus;
    }

    public void setChildTaskCompletedStatus(String childTaskCompletedStatus) {
        ChildTaskCompletedStatus = childTaskCompletedStatus;
    }

    public String getEntityIcon() {
        return EntityIcon;
    }

    public void setEntityIcon(String entityIcon) {
        EntityIcon = entityIcon;
    }

    public String getEventsCount() {
        return EventsCount;
    }

    public void setEventsCount(String eventsCount) {
        EventsCount = eventsCount;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getSignedOffStatus() {
        return SignedOffStatus;
    }

    public void setSignedOffStatus(String signedOffStatus) {
        SignedOffStatus = signedOffStatus;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }
    public String getChecklistCount() {
        return  ChecklistCount;
    }
    public void setChecklistCount(String  ChecklistCount) {
        this.ChecklistCount = ChecklistCount;
    }
    /**
     * Android finds this public static field by name when it unparcels a TaskClass.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<TaskClass> CREATOR = new Creator<TaskClass>()
    {
        @Override
        public TaskClass createFromParcel(Parcel in) {
            return new TaskClass(in);
        }

        @Override
        public TaskClass[] newArray(int size) {
            return new TaskClass[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means the written content holds no file descriptors.
        return 0;
    }

    /**
     * Writes through the getters, so the values are the current field values, and null fields are
     * written as null. The flags argument is not used. The 14 writes are in the reader's order,
     * from TaskId first to ChecklistCount last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(getTaskId());
        dest.writeString(getCraetedOn());
        dest.writeString(getRecordName());
        dest.writeString(getTaskTitle());
        dest.writeString(getRecordId());
        dest.writeString(getEntityId());
        dest.writeString(getPriority());
        dest.writeString(getCommentCount());
        dest.writeString(getChildCount());
        dest.writeString(getStarIcon());
        dest.writeString(getTickIcon());
        dest.writeString(getParentTaskId());
        dest.writeString(getWorkSignOffCheck());
        dest.writeString(getChecklistCount());
    }
}
