/*
 * Describes a call stage and moves it across Android Parcels. A stage has an ID, name, type, sort
 * order, deleted flag and audit strings, plus a company call count, a value sum, and a month and
 * year. equals and hashCode key only on StageID. The count is the only int and travels through
 * writeInt/readInt in the tenth position, between the strings.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallStages implements Parcelable {

	private String StageID;
	private String StageName;
	private String StageType;
	/**
	 * SortOrder is held as text, so comparing it directly compares characters and "10" would come
	 * before "9".
	 */
	private String SortOrder;
	private String DeletedFlag;
	private String CreatedBy;
	private String CreatedOn;
	private String ModifiedBy;
	private String ModifiedOn;
	/**
	 * The defaults of 0 and empty strings apply only through the no-arg constructor. The Parcel
	 * constructor overwrites all four with whatever was written.
	 */
	private int CompanyCallCount=0;
	/**
	 * The value sum is stored as text, so any arithmetic on it needs parsing first.
	 */
	private String CompanyCallValueSum="";
	private String month="";
	private String year="";

	public CallStages() {
	}

	public static Creator<CallStages> getCreator() {
		return CREATOR;
	}

	public static final Creator<CallStages> CREATOR = new Creator<CallStages>() {
		public CallStages createFromParcel(Parcel source) {
			return new CallStages(source);
		}

		public CallStages[] newArray(int size) {
			return new CallStages[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getStageID());
		dest.writeString(this.getStageName());
		dest.writeString(this.getStageType());
		dest.writeString(this.getSortOrder());
		dest.writeString(this.getDeletedFlag());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedOn());
		// This writeInt must stay paired with the readInt at the same position in the constructor.
		// Reading any other type here would misalign every later field.
		dest.writeInt(this.getCompanyCallCount());
		dest.writeString(this.getCompanyCallValueSum());
		dest.writeString(this.getMonth());
		dest.writeString(this.getYear());
	}

	/**
	 * Reads thirteen values in write order, with the int in the tenth slot and strings everywhere
	 * else.
	 */
	public CallStages(Parcel source) {
		this.setStageID(source.readString());
		this.setStageName(source.readString());
		this.setStageType(source.readString());
		this.setSortOrder(source.readString());
		this.setDeletedFlag(source.readString());
		this.setCreatedBy(source.readString());
		this.setCreatedOn(source.readString());
		this.setModifiedBy(source.readString());
		this.setModifiedOn(source.readString());
		this.setCompanyCallCount(source.readInt());
		this.setCompanyCallValueSum(source.readString());
		this.setMonth(source.readString());
		this.setYear(source.readString());

	}

	public String getStageID() {
		return StageID;
	}

	public void setStageID(String stageID) {
		StageID = stageID;
	}

	public String getStageName() {
		return StageName;
	}

	public void setStageName(String stageName) {
		StageName = stageName;
	}

	public String getStageType() {
		return StageType;
	}

	public void setStageType(String stageType) {
		StageType = stageType;
	}

	public String getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(String sortOrder) {
		SortOrder = sortOrder;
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

	public int getCompanyCallCount() {
		return CompanyCallCount;
	}

	public void setCompanyCallCount(int companyCallCount) {
		CompanyCallCount = companyCallCount;
	}

	public String getCompanyCallValueSum() {
		return CompanyCallValueSum;
	}

	public void setCompanyCallValueSum(String companyCallValueSum) {
		CompanyCallValueSum = companyCallValueSum;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public static Creator<CallStages> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Stages with the same StageID are equal regardless of their counts, month or year. For
	 * example, stage "3" for one month equals stage "3" for another. A null or non-CallStages
	 * argument returns false, but this object's StageID must be non-null.
	 */
	public boolean equals(Object o) {
		return o instanceof CallStages &&
				getStageID().equals(((CallStages) o).getStageID());
	}

	/**
	 * Hashes the same StageID that equals compares. A null StageID throws NullPointerException
	 * here.
	 */
	@Override
	public int hashCode() {
		return this.getStageID().hashCode();
	}
}
