/*
 * Holds one timesheet entry as 15 strings plus an isChecked flag, and lets Android pass it between
 * components as a Parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must
 * list the strings in the same order, because the Parcel carries no names. isChecked is not
 * written, so a copy rebuilt from a Parcel always starts unchecked. Every string defaults to ""
 * until a setter or the Parcel constructor overwrites it.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTimeSheetClass implements Parcelable {
	String Comments="",CreatedUserName="",CreatedUserType="",EndTime="",StartTime="",HoursApplicable="",TSDate="",TSIID="",
			TaskID="",TimeSpent="",TotalHoursApplicable="", SignatureNotRequired = "", AuthorisedByName = "", SignOffImageURL = "",
			WorkSignOffStatus = "";
	/**
	 * In-memory flag only. It never enters the Parcel, so a value of true set before parcelling
	 * comes back as false.
	 */
	boolean isChecked = false;

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Stores the flag without touching any other field.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getCreatedUserName() {
		return CreatedUserName;
	}

	public void setCreatedUserName(String createdUserName) {
		CreatedUserName = createdUserName;
	}

	public String getCreatedUserType() {
		return CreatedUserType;
	}

	public void setCreatedUserType(String createdUserType) {
		CreatedUserType = createdUserType;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getHoursApplicable() {
		return HoursApplicable;
	}

	public void setHoursApplicable(String hoursApplicable) {
		HoursApplicable = hoursApplicable;
	}

	public String getTSDate() {
		return TSDate;
	}

	public void setTSDate(String tSDate) {
		TSDate = tSDate;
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

	public String getTimeSpent() {
		return TimeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		TimeSpent = timeSpent;
	}

	public String getTotalHoursApplicable() {
		return TotalHoursApplicable;
	}

	public void setTotalHoursApplicable(String totalHoursApplicable) {
		TotalHoursApplicable = totalHoursApplicable;
	}
	
	public String getSignatureNotRequired()
	{
		return SignatureNotRequired;
	}
	
	public void setSignatureNotRequired(String signatureNotRequired)
	{
		SignatureNotRequired = signatureNotRequired;
	}

	public String getAuthorisedByName()
	{
		return AuthorisedByName;
	}
	
	public void setAuthorisedByName(String authorisedByName)
	{
		AuthorisedByName = authorisedByName;
	}

	public String getSignOffImageURL()
	{
		return SignOffImageURL;
	}
	
	public void setSignOffImageURL(String signOffImageURL)
	{
		SignOffImageURL = signOffImageURL;
	}

	public String getWorkSignOffStatus()
	{
		return WorkSignOffStatus;
	}
	
	public void setWorkSignOffStatus(String workSignOffStatus)
	{
		WorkSignOffStatus = workSignOffStatus;
	}

	/**
	 * Returns 0 because only Strings are written, with no file descriptors among them.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ignores flags and writes the 15 strings in sequence. HoursApplicable is written before
	 * StartTime, unlike their declaration order, and the constructor reads them in that same
	 * swapped order. Any reordering must be made in both methods, or the two values would trade
	 * places on the way back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getComments());
		dest.writeString(this.getCreatedUserName());
		dest.writeString(this.getCreatedUserType());
		dest.writeString(this.getEndTime());
		dest.writeString(this.getHoursApplicable());
		dest.writeString(this.getStartTime());
		dest.writeString(this.getTSDate());
		dest.writeString(this.getTSIID());
		dest.writeString(this.getTaskID());
		dest.writeString(this.getTimeSpent());
		dest.writeString(this.getTotalHoursApplicable());
		dest.writeString(this.getSignatureNotRequired());
		dest.writeString(this.getAuthorisedByName());
		dest.writeString(this.getSignOffImageURL());
		dest.writeString(this.getWorkSignOffStatus());
		
	}

	/**
	 * Android finds this static field by name when unparcelling. createFromParcel delegates to the
	 * Parcel constructor, and newArray returns an array of the given size filled with null.
	 */
	public static final Creator<ViewTimeSheetClass> CREATOR = new Creator<ViewTimeSheetClass>() {
		public ViewTimeSheetClass createFromParcel(Parcel source) {
			return new ViewTimeSheetClass(source);
		}

		public ViewTimeSheetClass[] newArray(int size) {
			return new ViewTimeSheetClass[size];
		}
	};

	/**
	 * Reads the strings back in writeToParcel's order, including HoursApplicable before StartTime.
	 * isChecked keeps its false default because nothing is read for it.
	 */
	public ViewTimeSheetClass(Parcel src) {
		this.setComments(src.readString());
		this.setCreatedUserName(src.readString());
		this.setCreatedUserType(src.readString());
		this.setEndTime(src.readString());
		this.setHoursApplicable(src.readString());
		this.setStartTime(src.readString());
		this.setTSDate(src.readString());
		this.setTSIID(src.readString());
		this.setTaskID(src.readString());
		this.setTimeSpent(src.readString());
		this.setTotalHoursApplicable(src.readString());
		this.setSignatureNotRequired(src.readString());
		this.setAuthorisedByName(src.readString());
		this.setSignOffImageURL(src.readString());
		this.setWorkSignOffStatus(src.readString());
	}

	/**
	 * Leaves every string at "" and isChecked at false.
	 */
	public ViewTimeSheetClass() {
		super();
	}
}
