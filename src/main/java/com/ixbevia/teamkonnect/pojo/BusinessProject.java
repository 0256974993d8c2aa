/*
 * Describes a business project by ID, name, address, an IsDeleted flag and audit strings, and
 * moves it across Android Parcels. Identity rests on BusinessProjectID alone, because equals and
 * hashCode both use only that value. Sets and maps therefore treat two objects with the same ID as
 * one. getCreator and getCREATOR both return the same CREATOR.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessProject implements Parcelable {

	private String BusinessProjectID;
	private String BusinessProjectName;
	private String BusinessProjectAddress;
	private String CreatedOn;
	private String CreatedBy;
	private String ModifiedOn;
	private String ModifiedBy;
	private String IsDeleted;

	public BusinessProject() {
	}

	public static Creator<BusinessProject> getCreator() {
		return CREATOR;
	}

	public static final Creator<BusinessProject> CREATOR = new Creator<BusinessProject>() {
		public BusinessProject createFromParcel(Parcel source) {
			return new BusinessProject(source);
		}

		public BusinessProject[] newArray(int size) {
			return new BusinessProject[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Eight strings are written in declaration order. The Parcel constructor must read the
		// same eight in the same order, or values land in the wrong fields.
		dest.writeString(this.getBusinessProjectID());
		dest.writeString(this.getBusinessProjectName());
		dest.writeString(this.getBusinessProjectAddress());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getModifiedOn());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getIsDeleted());
	}

	/**
	 * Rebuilds through the setters, reading each string in the position writeToParcel wrote it.
	 */
	public BusinessProject(Parcel source) {
		this.setBusinessProjectID(source.readString());
		this.setBusinessProjectName(source.readString());
		this.setBusinessProjectAddress(source.readString());
		this.setCreatedOn(source.readString());
		this.setCreatedBy(source.readString());
		this.setModifiedOn(source.readString());
		this.setModifiedBy(source.readString());
		this.setIsDeleted(source.readString());

	}

	public String getBusinessProjectID() {
		return BusinessProjectID;
	}

	public void setBusinessProjectID(String businessProjectID) {
		BusinessProjectID = businessProjectID;
	}

	public String getBusinessProjectName() {
		return BusinessProjectName;
	}

	public void setBusinessProjectName(String businessProjectName) {
		BusinessProjectName = businessProjectName;
	}

	public String getBusinessProjectAddress() {
		return BusinessProjectAddress;
	}

	public void setBusinessProjectAddress(String businessProjectAddress) {
		BusinessProjectAddress = businessProjectAddress;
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

	public static Creator<BusinessProject> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Compares only project IDs, so a project with ID "12" and name "A" equals one with ID "12"
	 * and name "B". A null or non-BusinessProject argument fails instanceof and returns false.
	 * This object's own ID must be non-null, since it is dereferenced.
	 */
	public boolean equals(Object o) {
		return o instanceof BusinessProject &&
				getBusinessProjectID().equals(((BusinessProject) o).getBusinessProjectID());
	}

	/**
	 * Hashes the same ID that equals compares, so equal objects share a hash. A null
	 * BusinessProjectID throws NullPointerException here.
	 */
	@Override
	public int hashCode() {
		return this.getBusinessProjectID().hashCode();
	}
}
