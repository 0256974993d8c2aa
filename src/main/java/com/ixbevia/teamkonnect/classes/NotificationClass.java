/*
 * Carries one notification entry, with its linked task and record details plus local flags, as a
 * Parcelable so it can be passed between Android components. Each constructor fills a different
 * subset of fields, and anything it skips keeps its initializer. So callers get empty strings,
 * isTask "1", isSync and isLocal "0" and the preset HistoryWallID unless they set them.
 * writeToParcel emits twenty-three strings through the getters, and the Parcel constructor reads
 * them back through the setters in the identical order. CREATOR is the entry point Android uses
 * for the read side.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationClass  implements Parcelable {

    String TaskId="";
    String CraetedOn="";
    String RecordName="";
    String TaskTitle="";
    String RecordId="";
    String EntityId="";
    String Priority="";
    String CommentCount="";
    String ChildCount="";
    String StarIcon="";
    String TickIcon="";
    String ParentTaskId="";
    String NotificationId="";
    String NotificationMessage="";
    String NotificationUserName="";
    String NotificationCreatedDate="";
    String UserId="";
    String IsNotified="";
    String _Id="";
    String HistoryWallID = "00000000-0000-0000-0000-000000000000"; //History Wall
    /**
     * These flags are stored as strings, defaulting to "1" for isTask and "0" for isSync and
     * isLocal. No constructor here takes any of the three, so they change only through their
     * setters or the parcel read.
     */
    String isTask = "1";
    String isSync = "0";
    String isLocal = "0";

    public NotificationClass(){
    }


    /**
     * Reads _Id first, then the task fields, the notification fields, the three flags and
     * HistoryWallID last. This differs from the declaration order above, so match it against
     * writeToParcel, not against the field list. Going through the setters adds nothing beyond
     * assignment, since each setter is a plain assignment.
     */
    public NotificationClass(Parcel source){

        set_Id(source.readString());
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
        setNotificationId(source.readString());
        setNotificationMessage(source.readString());
        setNotificationUserName(source.readString());
        setNotificationCreatedDate(source.readString());
        setUserId(source.readString());
        setIsNotified(source.readString());
        setIsTask(source.readString());
        setIsSync(source.readString());
        setIsLocal(source.readString());
        setHistoryWallID(source.readString());

    }


    /**
     * Fills only the task id, title and notification fields. _Id, the record and entity ids, the
     * counts, the icons and the flags keep their defaults; for example, getIsTask() returns "1"
     * and getIsSync() returns "0".
     */
    public NotificationClass(String TaskId,String TaskTitle,String NotificationId,String NotificationMessage,String NotificationUserName,String NotificationCreatedDate,String UserId,String IsNotified){

        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;

    }

    /**
     * Same as the eight-argument form but also sets _Id, leaving the record, entity and
     * history-wall fields at their defaults.
     */
    public NotificationClass(String _Id,String TaskId,String TaskTitle,String NotificationId,String NotificationMessage,String NotificationUserName,String NotificationCreatedDate,String UserId,String IsNotified){

        this._Id = _Id;
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;

    }

    /**
     * Adds RecordId, EntityId and HistoryWallID on top of the nine-argument form. It is the only
     * constructor here that sets _Id together with the record and entity ids.
     */
    public NotificationClass(String _Id,String TaskId,String TaskTitle,String NotificationId,String NotificationMessage,String NotificationUserName,
            String NotificationCreatedDate,String UserId,String IsNotified, String RecordId,String EntityId, String HistoryWallID){

        this._Id = _Id;
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.HistoryWallID = HistoryWallID;


    }


    /**
     * Sets the task-side fields (creation text, record name, priority, counts, icon values, parent
     * task) plus the notification id and message. The user name, created date, UserId, IsNotified
     * and _Id are not set and stay empty strings.
     */
    public NotificationClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle,String RecordId,String EntityId,String Priority,String CommentCount,String ChildCount,String StarIcon,String TickIcon,String ParentTaskId,
                             String NotificationId,String NotificationMessage){


        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority =Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;

    }


    /**
     * Extends the fourteen-argument form with the remaining notification fields and HistoryWallID.
     * _Id is not among the parameters, so it stays empty unless set_Id is called afterwards.
     */
    public NotificationClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle,String RecordId,String EntityId,String Priority,String CommentCount,String ChildCount,String StarIcon,String TickIcon,String ParentTaskId,
                             String NotificationId,String NotificationMessage,String NotificationUserName,String NotificationCreatedDate,String UserId,String IsNotified,String HistoryWallID){


        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority =Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;
        this.HistoryWallID = HistoryWallID;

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

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getNotificationUserName() {
        return NotificationUserName;
    }

    public void setNotificationUserName(String notificationUserName) {
        NotificationUserName = notificationUserName;
    }

    public String getNotificationCreatedDate() {
        return NotificationCreatedDate;
    }

    public void setNotificationCreatedDate(String notificationCreatedDate) {
        NotificationCreatedDate = notificationCreatedDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIsNotified() {
        return IsNotified;
    }

    public void setIsNotified(String isNotified) {
        IsNotified = isNotified;
    }

    /**
     * _Id is distinct from both NotificationId and TaskId and is the first value written to and
     * read from the parcel.
     */
    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String getHistoryWallID() {
        return HistoryWallID;
    }

    public void setHistoryWallID(String historyWallID) {
        HistoryWallID = historyWallID;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Static accessor for the same CREATOR instance Android uses when unparceling; it adds no
     * behavior of its own.
     */
    public static Parcelable.Creator<NotificationClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches the fact that only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Twenty-three writes, one per field, in the exact order the Parcel constructor reads. A
        // new field needs a write here and a read there at the same position. Otherwise every
        // later value shifts by one; for example, the IsNotified value would land in isTask.
        dest.writeString(get_Id());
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
        dest.writeString(getNotificationId());
        dest.writeString(getNotificationMessage());
        dest.writeString(getNotificationUserName());
        dest.writeString(getNotificationCreatedDate());
        dest.writeString(getUserId());
        dest.writeString(getIsNotified());
        dest.writeString(getIsTask());
        dest.writeString(getIsSync());
        dest.writeString(getIsLocal());
        // HistoryWallID goes last even though it is declared before the three flags, matching the
        // final read in the Parcel constructor.
        dest.writeString(getHistoryWallID());


    }

    /**
     * Android calls createFromParcel with the parcel positioned at this object's first string, and
     * calls newArray when it needs a typed array for a list of these objects.
     */
    public static final Parcelable.Creator<NotificationClass> CREATOR = new Parcelable.Creator<NotificationClass>(){
        @Override
        public NotificationClass createFromParcel(Parcel source) {
            return new NotificationClass(source);
        }

        @Override
        public NotificationClass[] newArray(int size) {
            return new NotificationClass[size];        }
    };

}
