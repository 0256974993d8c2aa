/*
 * Holds one timesheet entry for a task as sixteen string fields. The fields are filled by Gson
 * from JSON whose keys match the @SerializedName values, by one of the constructors, or by
 * unparceling. As a Parcelable the object can cross Android component boundaries: writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. It is also Serializable, so the same fields can go through Java
 * serialization. Every value, including dates, times and flags, is kept as an uninterpreted
 * String.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskTimeSheetClass implements Serializable, Parcelable{

	/**
	 * Each annotation gives the exact JSON key Gson reads and writes for the field below it.
	 * Renaming a Java field does no harm, but changing an annotation value breaks the mapping to
	 * the JSON.
	 */
	@SerializedName("TSIID")
	private String TSIID;

	@SerializedName("TaskID")
	private String TaskID;

	@SerializedName("TSDate")
	private String TSDate;

	@SerializedName("StartTime")
	private String StartTime;

	@SerializedName("EndTime")
	private String EndTime;

	@SerializedName("TimeSpent")
	private String TimeSpent;

	@SerializedName("CreatedOn")
	private String CreatedOn;

	@SerializedName("CreatedBy")
	private String CreatedBy;

	@SerializedName("ModifiedOn")
	private String ModifiedOn;

	@SerializedName("ModifiedBy")
	private String ModifiedBy;

	@SerializedName("IsDeleted")
	private String IsDeleted;

	@SerializedName("Comments")
	private String Comments;

	@SerializedName("AuthorisedByName")
	private String AuthorisedByName;

	@SerializedName("SignOffImageURL")
	private String SignOffImageURL;

	@SerializedName("SignatureNotRequired")
	private String SignatureNotRequired;

	@SerializedName("WorkSignOffStatus")
	private String WorkSignOffStatus;

	/**
	 * Leaves every field null, and gives Gson a no-argument constructor to use before it fills the
	 * fields by reflection.
	 */
	public TaskTimeSheetClass() {
		super();
	}

	/**
	 * Sets the twelve core timesheet fields. AuthorisedByName, SignOffImageURL,
	 * SignatureNotRequired and WorkSignOffStatus stay null until a setter is called.
	 */
	public TaskTimeSheetClass(String tSIID, String taskID, String tSDate,
							  String startTime, String endTime, String timeSpent,
							  String createdOn, String createdBy, String modifiedOn,
							  String modifiedBy, String isDeleted, String comments) {
		super();
		TSIID = tSIID;
		TaskID = taskID;
		TSDate = tSDate;
		StartTime = startTime;
		EndTime = endTime;
		TimeSpent = timeSpent;
		CreatedOn = createdOn;
		CreatedBy = createdBy;
		ModifiedOn = modifiedOn;
		ModifiedBy = modifiedBy;
		IsDeleted = isDeleted;
		Comments = comments;
	}

	/**
	 * Sets all sixteen fields. The last four parameters have the same names as their fields, so
	 * those four assignments need this; the first twelve have differently cased names and assign
	 * directly.
	 */
	public TaskTimeSheetClass(String tSIID, String taskID, String tSDate,
							  String startTime, String endTime, String timeSpent,
							  String createdOn, String createdBy, String modifiedOn,
							  String modifiedBy, String isDeleted, String comments,
							  String AuthorisedByName, String SignOffImageURL,
							  String SignatureNotRequired, String WorkSignOffStatus) {
		super();
		TSIID = tSIID;
		TaskID = taskID;
		TSDate = tSDate;
		StartTime = startTime;
		EndTime = endTime;
		TimeSpent = timeSpent;
		CreatedOn = createdOn;
		CreatedBy = createdBy;
		ModifiedOn = modifiedOn;
		ModifiedBy = modifiedBy;
		IsDeleted = isDeleted;
		Comments = comments;
		this.AuthorisedByName = AuthorisedByName;
		this.SignOffImageURL = SignOffImageURL;
		this.SignatureNotRequired = SignatureNotRequired;
		this.WorkSignOffStatus = WorkSignOffStatus;
	}



	public String getTSIID() {
		return TSIID;
	}

	public void setTSIID(String tSIID) {
		TSIID = tSIID;
	}

	public String getTaskID() {
		return TaskID;
	}

	public void setTaskID(String taskID) {
		TaskID = taskID;
	}

	public String getTSDate() {
		return TSDate;
	}

	public void setTSDate(String tSDate) {
		TSDate = tSDate;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getTimeSpent() {
		return TimeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		TimeSpent = timeSpent;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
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

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getAuthorisedByName() {
		return AuthorisedByName;
	}

	public void setAuthorisedByName(String authorisedByName) {
		AuthorisedByName = authorisedByName;
	}

	public String getSignOffImageURL() {
		return SignOffImageURL;
	}

	public void setSignOffImageURL(String signOffImageURL) {
		SignOffImageURL = signOffImageURL;
	}

	public String getSignatureNotRequired() {
		return SignatureNotRequired;
	}

	public void setSignatureNotRequired(String signatureNotRequired) {
		SignatureNotRequired = signatureNotRequired;
	}

	public String getWorkSignOffStatus() {
		return WorkSignOffStatus;
	}

	public void setWorkSignOffStatus(String workSignOffStatus) {
		WorkSignOffStatus = workSignOffStatus;
	}



	// --------------- PARCELABLE ----------------- //

	public static final Creator<TaskTimeSheetClass> CREATOR = new Creator<TaskTimeSheetClass>() {
		// Android looks up this public static CREATOR field by name to rebuild instances.
		// createFromParcel hands the parcel to the Parcel constructor, which reads the strings in
		// the order they were written.
		@Override
		public TaskTimeSheetClass createFromParcel(Parcel in) {
			return new TaskTimeSheetClass(in);
		}

		// Used when unparceling arrays; it returns an array of the requested size with every slot
		// null.
		@Override
		public TaskTimeSheetClass[] newArray(int size) {
			return new TaskTimeSheetClass[size];
		}
	};

	/**
	 * Returns the same instance as the CREATOR field, so unparceling works the same whichever one
	 * is used.
	 */
	public static Creator<TaskTimeSheetClass> getCreator() {
		return CREATOR;
	}

	/**
	 * Returns 0 because the object writes only strings and carries no file descriptors.
	 */
	@Override
	public int describeContents() {return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format, because a Parcel stores no field names. Adding,
		// removing or reordering a line here needs the same change in the Parcel constructor, or
		// every later field is read into the wrong property. writeString accepts null, so unset
		// fields come back as null.
		dest.writeString(getTSIID());
		dest.writeString(getTaskID());
		dest.writeString(getTSDate());
		dest.writeString(getStartTime());
		dest.writeString(getEndTime());
		dest.writeString(getTimeSpent());
		dest.writeString(getCreatedOn());
		dest.writeString(getCreatedBy());
		dest.writeString(getModifiedOn());
		dest.writeString(getModifiedBy());
		dest.writeString(getIsDeleted());
		dest.writeString(getComments());
		dest.writeString(getAuthorisedByName());
		dest.writeString(getSignOffImageURL());
		dest.writeString(getSignatureNotRequired());
		dest.writeString(getWorkSignOffStatus());
	}

	// Reads fields in the same order writeToParcel writes them
	public TaskTimeSheetClass(Parcel source) {
		// Each readString takes the next string in the parcel. For example, the third read lands
		// in TSDate because TSDate was the third value written.
		setTSIID(source.readString());
		setTaskID(source.readString());
		setTSDate(source.readString());
		setStartTime(source.readString());
		setEndTime(source.readString());
		setTimeSpent(source.readString());
		setCreatedOn(source.readString());
		setCreatedBy(source.readString());
		setModifiedOn(source.readString());
		setModifiedBy(source.readString());
		setIsDeleted(source.readString());
		setComments(source.readString());
		setAuthorisedByName(source.readString());
		setSignOffImageURL(source.readString());
		setSignatureNotRequired(source.readString());
		setWorkSignOffStatus(source.readString());
	}
}
