/*
 * Carries a task summary as eighteen strings and passes it between Android components as a
 * Parcelable. The strings cover identifiers, title, record name, counts, priority, icon values and
 * flags. Instances are built through one of two field constructors or the setters, flattened by
 * writeToParcel, and restored by the Parcel constructor, which reads the strings in the identical
 * sequence. Every field defaults to an empty string, so values the chosen constructor does not
 * take stay "" rather than null. Counts and flags are stored as text, and the class itself never
 * parses them.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobTaskClass implements Parcelable {
    String TaskId = "";
    String CraetedOn = "";
    String RecordName = "";
    String TaskTitle = "";
    String RecordId = "";
    String EventsCount = "";
    String EntityId = "";
    String EntityIcon = "";
    String Priority = "";
    String CommentCount = "";
    String ChildCount = "";
    String ChildTaskCompletedStatus = "";
    String StarIcon = "";
    String TickIcon = "";
    String ParentTaskId = "";
    String WorkSignOffCheck = "";
    String Flagged = "";
    String ChecklistCount = "";

    public JobTaskClass(){}
    /**
     * Sets sixteen fields. Flagged and ChecklistCount are not parameters, so they keep their
     * empty-string defaults.
     */
    public JobTaskClass(String TaskId, String CraetedOn, String RecordName,
                        String TaskTitle, String RecordId, String EventsCount,
                        String EntityId, String EntityIcon, String Priority,
                        String CommentCount, String ChildCount,
                        String ChildTaskCompletedStatus,
                        String StarIcon,String TickIcon,String ParentTaskId,
                        String WorkSignOffCheck) {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EventsCount = EventsCount;
        this.EntityId = EntityId;
        this.EntityIcon = EntityIcon;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.ChildTaskCompletedStatus = ChildTaskCompletedStatus;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.WorkSignOffCheck = WorkSignOffCheck;
    }
    /**
     * Reads eighteen strings in writeToParcel's order. The parcel places EntityId before
     * EventsCount and EntityIcon last, which matches neither the field declarations nor the
     * constructor parameters. When editing, follow writeToParcel rather than either of those.
     */
    public JobTaskClass(Parcel in) {
        setTaskId(in.readString());
        setCraetedOn(in.readString());
        setRecordName(in.readString());
        setTaskTitle(in.readString());
        setRecordId(in.readString());
        setEntityId(in.readString());
        setEventsCount(in.readString());
        setPriority(in.readString());
        setCommentCount(in.readString());
        setChildCount(in.readString());
        setChildTaskCompletedStatus(in.readString());
        setStarIcon(in.readString());
        setTickIcon(in.readString());
        setParentTaskId(in.readString());
        setWorkSignOffCheck(in.readString());
        // Flagged and ChecklistCount follow WorkSignOffCheck on both sides. New fields appended after them keep
        // the existing positions intact.
        setFlagged(in.readString());
        setChecklistCount(in.readString());
        setEntityIcon(in.readString());
    }
    /**
     * Same as the sixteen-argument constructor plus Flagged. ChecklistCount still stays an empty
     * string, so it is set only through setChecklistCount or when unparceled.
     */
    public JobTaskClass(String TaskId, String CraetedOn, String RecordName,
                        String TaskTitle, String RecordId, String EventsCount,
                        String EntityId, String EntityIcon, String Priority,
                        String CommentCount, String ChildCount,
                        String ChildTaskCompletedStatus,
                        String StarIcon,String TickIcon,String ParentTaskId,
                        String WorkSignOffCheck,String Flagged) {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EventsCount = EventsCount;
        this.EntityId = EntityId;
        this.EntityIcon = EntityIcon;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.ChildTaskCompletedStatus = ChildTaskCompletedStatus;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.WorkSignOffCheck = WorkSignOffCheck;
        this.Flagged = Flagged;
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

    public String getEventsCount() {
        return EventsCount;
    }

    public void setEventsCount(String eventsCount) {
        EventsCount = eventsCount;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getEntityIcon() {
        return EntityIcon;
    }

    public void setEntityIcon(String entityIcon) {
        EntityIcon = entityIcon;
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

    public String getChildTaskCompletedStatus() {
        return ChildTaskCompletedStatus;
    }

    public void setChildTaskCompletedStatus(String childTaskCompletedStatus) {
        ChildTaskCompletedStatus = childTaskCompletedStatus;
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

    public String getWorkSignOffCheck() {
        return WorkSignOffCheck;
    }

    public void setWorkSignOffCheck(String workSignOffCheck) {
        WorkSignOffCheck = workSignOffCheck;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getChecklistCount() {
        return ChecklistCount;
    }

    public void setChecklistCount(String checkListCount) {
        ChecklistCount = checkListCount;
    }

    /**
     * Android requires this public static field by name to rebuild JobTaskClass objects from a
     * Parcel. newArray supplies typed arrays when tasks are parcelled as an array.
     */
    public static final Creator<JobTaskClass> CREATOR = new Creator<JobTaskClass>() {
        @Override
        public JobTaskClass createFromParcel(Parcel in) {
            return new JobTaskClass(in);
        }

        @Override
        public JobTaskClass[] newArray(int size) {
            return new JobTaskClass[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Writes eighteen strings in the order the Parcel constructor reads them. Any change to this
     * order must be made on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a task built with the sixteen-argument constructor still writes Flagged and
        // ChecklistCount as empty strings at positions sixteen and seventeen. As a result, the
        // reader always receives exactly eighteen values and EntityIcon lands in its own field.
        dest.writeString(getTaskId());
        dest.writeString(getCraetedOn());
        dest.writeString(getRecordName());
        dest.writeString(getTaskTitle());
        dest.writeString(getRecordId());
        dest.writeString(getEntityId());
        dest.writeString(getEventsCount());
        dest.writeString(getPriority());
        dest.writeString(getCommentCount());
        dest.writeString(getChildCount());
        dest.writeString(getChildTaskCompletedStatus());
        dest.writeString(getStarIcon());
        dest.writeString(getTickIcon());
        dest.writeString(getParentTaskId());
        dest.writeString(getWorkSignOffCheck());
        dest.writeString(getFlagged());
        dest.writeString(getChecklistCount());
        // EntityIcon goes last, after ChecklistCount, which is why the Parcel constructor's final
        // read is setEntityIcon.
        dest.writeString(getEntityIcon());
    }
}
