/*
 * Holds one job status record as six text fields, each starting as an empty string rather than
 * null, with getters and setters that store and return values unchanged.
 */
package com.ixbevia.teamkonnect.database.classes;

public class JobStatusClass {
	
	private String ID = "";
	private String JobStatus = "";
	private String CreatedOn = "";
	private String IsDeleted = "";
	private String ModifedOn = "";
	private String ModifiedBy = "";
	
	
	/**
	 * Keeps the empty-string defaults, so getters on a fresh instance return "" rather than null.
	 */
	public JobStatusClass(){
		
	}	
	
	/**
	 * Overwrites every default, so a null argument makes the matching getter return null.
	 */
	public JobStatusClass(String ID, String JobStatus, String CreatedOn, String IsDeleted, String ModifedOn, String ModifiedBy){
		this.ID = ID;
		this.JobStatus = JobStatus;
		this.CreatedOn = CreatedOn;
		this.IsDeleted = IsDeleted;
		this.ModifedOn = ModifedOn;
		this.ModifiedBy = ModifiedBy;
	}
	
	public String getID() {
		return ID;
	}


	public void setID(String iD) {
		ID = iD;
	}


	public String getJobStatus() {
		return JobStatus;
	}


	public void setJobStatus(String jobStatus) {
		JobStatus = jobStatus;
	}


	public String getCreatedOn() {
		return CreatedOn;
	}


	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}


	public String getIsDeleted() {
		return IsDeleted;
	}


	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}


	public String getModifedOn() {
		return ModifedOn;
	}


	public void setModifedOn(String modifedOn) {
		ModifedOn = modifedOn;
	}


	public String getModifiedBy() {
		return ModifiedBy;
	}


	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	
}
