/*
 * Holds one call record as Strings and moves it across Android Parcels. The record has IDs for the
 * call, company call, stage and user, the call and next-call times, comments,
 * rescheduled/latest/deleted flags and audit strings. equals and hashCode key only on CallID, so
 * hash-based collections treat records with the same CallID as the same call. Parcel writes and
 * reads go through the getters and setters in one shared order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallDetails implements Parcelable {

	/**
	 * This is the identity key for equals and hashCode. It must be set before the object is
	 * compared or placed in a hash-based collection.
	 */
	private String CallID;
	private String CompanyCallID;
	/**
	 * Date-time values are plain strings, and nothing in this class parses or checks their format.
	 */
	private String CallDateTime;
	private String Comments;
	private String NextCallDateTime;
	private String StageID;
	/**
	 * The flags are Strings rather than booleans, so their meaning depends on the text values
	 * supplied.
	 */
	private String IsReScheduled;
	private String IsLatestCall;
	private String UserID;
	private String DeletedFlag;
	private String CreatedBy;
	private String CreatedOn;
	private String ModifiedBy;
	private String ModifiedOn;
	private String IsUpdated;

	public CallDetails() {
	}

	public static Creator<CallDetails> getCreator() {
		return CREATOR;
	}

	public static final Creator<CallDetails> CREATOR = new Creator<CallDetails>() {
		public CallDetails createFromParcel(Parcel source) {
			return new CallDetails(source);
		}

		public CallDetails[] newArray(int size) {
			return new CallDetails[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fifteen strings are written in declaration order, matching the Parcel constructor's
		// reads one for one.
		dest.writeString(this.getCallID());
		dest.writeString(this.getCompanyCallID());
		dest.writeString(this.getCallDateTime());
		dest.writeString(this.getComments());
		dest.writeString(this.getNextCallDateTime());
		dest.writeString(this.getStageID());
		dest.writeString(this.getIsReScheduled());
		dest.writeString(this.getIsLatestCall());
		dest.writeString(this.getUserID());
		dest.writeString(this.getDeletedFlag());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedOn());
		dest.writeString(this.getIsUpdated());
	}

	/**
	 * Rebuilds through the setters. Reading any field out of step would shift all later values
	 * into the wrong fields.
	 */
	public CallDetails(Parcel source) {
		this.setCallID(source.readString());
		this.setCompanyCallID(source.readString());
		this.setCallDateTime(source.readString());
		this.setComments(source.readString());
		this.setNextCallDateTime(source.readString());
		this.setStageID(source.readString());
		this.setIsReScheduled(source.readString());
		this.setIsLatestCall(source.readString());
		this.setUserID(source.readString());
		this.setDeletedFlag(source.readString());
		this.setCreatedBy(source.readString());
		this.setCreatedOn(source.readString());
		this.setModifiedBy(source.readString());
		this.setModifiedOn(source.readString());
		this.setIsUpdated(source.readString());
	}

	public String getCallID() {
		return CallID;
	}

	public void setCallID(String callID) {
		CallID = callID;
	}

	public String getCompanyCallID() {
		return CompanyCallID;
	}

	public void setCompanyCallID(String companyCallID) {
		CompanyCallID = companyCallID;
	}

	public String getCallDateTime() {
		return CallDateTime;
	}

	public void setCallDateTime(String callDateTime) {
		CallDateTime = callDateTime;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getNextCallDateTime() {
		return NextCallDateTime;
	}

	public void setNextCallDateTime(String nextCallDateTime) {
		NextCallDateTime = nextCallDateTime;
	}

	public String getStageID() {
		return StageID;
	}

	public void setStageID(String stageID) {
		StageID = stageID;
	}

	public String getIsReScheduled() {
		return IsReScheduled;
	}

	public void setIsReScheduled(String isReScheduled) {
		IsReScheduled = isReScheduled;
	}

	public String getIsLatestCall() {
		return IsLatestCall;
	}

	public void setIsLatestCall(String isLatestCall) {
		IsLatestCall = isLatestCall;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getDeletedFlag() {
		return DeletedFlag;
	}

	public void setDeletedFlag(String deletedFlag) {
		DeletedFlag = deletedFlag;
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

	public static Creator<CallDetails> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Only CallID counts, so two records with CallID "5" are equal even if their comments or
	 * stages differ. A null or non-CallDetails argument returns false. This object's CallID must
	 * be non-null.
	 */
	public boolean equals(Object o) {
		return o instanceof CallDetails &&
				getCallID().equals(((CallDetails) o).getCallID());
	}

	/**
	 * Uses the same key as equals. A null CallID throws NullPointerException here, so a record
	 * without an ID cannot be hashed.
	 */
	@Override
	public int hashCode() {
		return this.getCallID().hashCode();
	}
}
