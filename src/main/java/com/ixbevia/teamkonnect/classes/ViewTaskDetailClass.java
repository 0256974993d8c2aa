/*
 * Holds one task's details as 23 strings and lets Android pass it between components by flattening
 * it into a Parcel. writeToParcel writes every field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Those two lists are the whole wire
 * format, with no tags or field count. Every field starts as an empty string, so an object from
 * the no-argument constructor returns "" rather than null from each getter until a setter runs.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTaskDetailClass implements Parcelable {
	/**
	 * Package-private, so code in the same package can read or assign these directly without the
	 * accessors. The "" defaults last only until a setter or the Parcel constructor overwrites
	 * them, and a null passed in is stored as null.
	 */
	String AssignedToId="",AssignedTovalue="", CategoryName="",CraetedOn="",DueOn="",EntityId="",IsChildTaskExist="",ParentTaskID="",
			Priority="",PriortiyName="",RecordId="",RecordName="",StatusId="",StatusText="",TaskCategoryId="",
			TaskDescription="",TaskID="",TaskShareUserId="",TaskTitle = "", TaskShareName = "", Flagged = "",
			TotalTimeSpentHours = "", IsBillable = "";


	public String getTotalTimeSpentHours() {
		return TotalTimeSpentHours;
	}

	/**
	 * Like every setter here, stores the value exactly as given, with no trimming, parsing or null
	 * check.
	 */
	public void setTotalTimeSpentHours(String totalTimeSpentHours) {
		TotalTimeSpentHours = totalTimeSpentHours;
	}

	public String getFlagged() {
		return Flagged;
	}

	public void setFlagged(String flagged) {
		Flagged = flagged;
	}

	public String getAssignedToId() {
		return AssignedToId;
	}

	public void setAssignedToId(String assignedToId) {
		AssignedToId = assignedToId;
	}

	public String getAssignedTovalue() {
		return AssignedTovalue;
	}

	public void setAssignedTovalue(String assignedTovalue) {
		AssignedTovalue = assignedTovalue;
	}

	public String getIsChildTaskExist() {
		return IsChildTaskExist;
	}

	public void setIsChildTaskExist(String isChildTaskExist) {
		IsChildTaskExist = isChildTaskExist;
	}

	public String getParentTaskID() {
		return ParentTaskID;
	}

	public void setParentTaskID(String parentTaskID) {
		ParentTaskID = parentTaskID;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getCraetedOn() {
		return CraetedOn;
	}

	public void setCraetedOn(String craetedOn) {
		CraetedOn = craetedOn;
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

	public String getStatusId() {
		return StatusId;
	}

	public void setStatusId(String statusId) {
		StatusId = statusId;
	}

	public String getStatusText() {
		return StatusText;
	}

	public void setStatusText(String statusText) {
		StatusText = statusText;
	}

	public String getTaskCategoryId() {
		return TaskCategoryId;
	}

	public void setTaskCategoryId(String taskCategoryId) {
		TaskCategoryId = taskCategoryId;
	}

	public String getTaskDescription() {
		return TaskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		TaskDescription = taskDescription;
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

	public String getTaskShareName() {
		return TaskShareName;
	}

	public void setTaskShareName(String taskShareName) {
		TaskShareName = taskShareName;
	}

	public String getIsBillable() {
		return IsBillable;
	}

	public void setIsBillable(String isBillable) {
		IsBillable = isBillable;
	}

	/**
	 * Returns 0 because only String values are written, and none of them is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ignores flags and writes the 23 fields with writeString, one after another. Position
	 * matters: if a new write were inserted between Flagged and TotalTimeSpentHours but not in the
	 * constructor, TotalTimeSpentHours would be read back with the new value and IsBillable with
	 * the hours. A null field is written as null and reads back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getAssignedToId());
		dest.writeString(this.getAssignedTovalue());
		dest.writeString(this.getCategoryName());
		dest.writeString(this.getCraetedOn());
		dest.writeString(this.getDueOn());
		dest.writeString(this.getEntityId());
		dest.writeString(this.getIsChildTaskExist());
		dest.writeString(this.getParentTaskID());
		dest.writeString(this.getPriority());
		dest.writeString(this.getPriortiyName());
		dest.writeString(this.getRecordId());
		dest.writeString(this.getRecordName());
		dest.writeString(this.getStatusId());
		dest.writeString(this.getStatusText());
		dest.writeString(this.getTaskCategoryId());
		dest.writeString(this.getTaskDescription());
		dest.writeString(this.getTaskID());
		dest.writeString(this.getTaskShareUserId());
		dest.writeString(this.getTaskTitle());
		dest.writeString(this.getTaskShareName());
		dest.writeString(this.getFlagged());
		dest.writeString(this.getTotalTimeSpentHours());
		dest.writeString(this.getIsBillable());

	}

	/**
	 * Android looks up this static field by name to rebuild objects from a Parcel.
	 * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
	 * given size whose slots are all null.
	 */
	public static final Creator<ViewTaskDetailClass> CREATOR = new Creator<ViewTaskDetailClass>() {
		public ViewTaskDetailClass createFromParcel(Parcel source) {
			return new ViewTaskDetailClass(source);
		}

		public ViewTaskDetailClass[] newArray(int size) {
			return new ViewTaskDetailClass[size];
		}
	};

	/**
	 * Reads the strings back in exactly the order writeToParcel wrote them, so a string written at
	 * position n lands in the field at position n. A value that was null when written replaces the
	 * "" default with null.
	 */
	public ViewTaskDetailClass(Parcel src) {
		this.setAssignedToId(src.readString());
		this.setAssignedTovalue(src.readString());
		this.setCategoryName(src.readString());
		this.setCraetedOn(src.readString());
		this.setDueOn(src.readString());
		this.setEntityId(src.readString());
		this.setIsChildTaskExist(src.readString());
		this.setParentTaskID(src.readString());
		this.setPriority(src.readString());
		this.setPriortiyName(src.readString());
		this.setRecordId(src.readString());
		this.setRecordName(src.readString());
		this.setStatusId(src.readString());
		this.setStatusText(src.readString());
		this.setTaskCategoryId(src.readString());
		this.setTaskDescription(src.readString());
		this.setTaskID(src.readString());
		this.setTaskShareUserId(src.readString());
		this.setTaskTitle(src.readString());
		this.setTaskShareName(src.readString());
		this.setFlagged(src.readString());
		this.setTotalTimeSpentHours(src.readString());
		this.setIsBillable(src.readString());

	}

	/**
	 * Leaves every field at its "" default, ready to be filled through the setters.
	 */
	public ViewTaskDetailClass() {
		super();
	}
}
