/*
 * Holds a signature assignment: the assignee's ID and name, a signature image URL, a task ID,
 * comments and created/modified audit strings. It flattens this record to an Android Parcel.
 * writeToParcel and the Parcel constructor move all ten fields through the getters and setters in
 * one fixed order, so the two lists must stay in step.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class AssignToSignature implements Parcelable {

	/**
	 * Every value is kept as a String, including the IsUpdated flag, so the Parcel carries ten
	 * strings and no other types.
	 */
	private String SignImageURL, AssignedToId, AssignedToName, TaskID, Comments;

	private String CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsUpdated;

	public AssignToSignature() {
	}

	public String getTaskID() {
		return TaskID;
	}

	public void setTaskID(String taskID) {
		TaskID = taskID;
	}

	public String getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getSignImageURL() {
		return SignImageURL;
	}

	public void setSignImageURL(String signImageURL) {
		SignImageURL = signImageURL;
	}

	public String getAssignedToId() {
		return AssignedToId;
	}

	public void setAssignedToId(String assignedToId) {
		AssignedToId = assignedToId;
	}

	public String getAssignedToName() {
		return AssignedToName;
	}

	public void setAssignedToName(String assignedToName) {
		AssignedToName = assignedToName;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}

	public String getIsUpdated() {
		return IsUpdated;
	}

	public void setIsUpdated(String isUpdated) {
		IsUpdated = isUpdated;
	}

	public static Creator<AssignToSignature> getCreator() {
		return CREATOR;
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild instances.
	 * createFromParcel hands the Parcel to the Parcel constructor.
	 */
	public static final Creator<AssignToSignature> CREATOR = new Creator<AssignToSignature>() {
		public AssignToSignature createFromParcel(Parcel source) {
			return new AssignToSignature(source);
		}

		public AssignToSignature[] newArray(int size) {
			return new AssignToSignature[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order here is TaskID, name, ID, image URL and comments, then the audit fields.
		// This differs from the declaration order, but it is exactly the order the Parcel
		// constructor reads.
		dest.writeString(this.getTaskID());
		dest.writeString(this.getAssignedToName());
		dest.writeString(this.getAssignedToId());
		dest.writeString(this.getSignImageURL());
		dest.writeString(this.getComments());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedOn());
		dest.writeString(this.getIsUpdated());

	}

	/**
	 * Reads through the setters in the order writeToParcel wrote. A field added to one method but
	 * not the other shifts every later value by one slot.
	 */
	public AssignToSignature(Parcel source) {

		this.setTaskID(source.readString());
		this.setAssignedToName(source.readString());
		this.setAssignedToId(source.readString());
		this.setSignImageURL(source.readString());
		this.setComments(source.readString());
		this.setCreatedBy(source.readString());
		this.setCreatedOn(source.readString());
		this.setModifiedBy(source.readString());
		this.setModifiedOn(source.readString());
		this.setIsUpdated(source.readString());
	}
}
