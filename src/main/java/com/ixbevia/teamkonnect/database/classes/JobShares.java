/*
 * Holds one job-share record as nine text values, read and written through getter and setter pairs
 * with no validation, conversion or shared state. The three constructors set none, two or all nine
 * fields.
 */
package com.ixbevia.teamkonnect.database.classes;

public class JobShares {
	
	private String JobID;
	private String UserID;
	private String CreatedBy;
	private String CreatedOn;
	private String IsDeleted;
	private String JShare;
	private String ModifiedBy;
	private String ModifiedOn;
	private String IsUpdated;
	
	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public JobShares(){
		
	}
	
	/**
	 * Sets only the job and user identifiers; the other seven fields stay null until their setters
	 * are called.
	 */
	public JobShares(String JobID, String UserID){
		this.JobID = JobID;
		this.UserID = UserID;
	}
	
	/**
	 * Parameters come in a different order from the field declarations, and all are String, so the
	 * compiler cannot catch two arguments passed in swapped positions.
	 */
	public JobShares(String CreatedBy, String CreatedOn, String IsDeleted, String JShare, String JobID,
						String ModifiedBy, String ModifiedOn, String UserID, String IsUpdated){
		
		this.CreatedBy = CreatedBy;
		this.CreatedOn = CreatedOn;
		this.IsDeleted = IsDeleted;
		this.JShare = JShare;
		this.JobID = JobID;
		this.ModifiedBy = ModifiedBy;
		this.ModifiedOn = ModifiedOn;
		this.UserID = UserID;
		this.IsUpdated = IsUpdated;		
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

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}

	public String getJShare() {
		return JShare;
	}

	public void setJShare(String jShare) {
		JShare = jShare;
	}

	public String getJobID() {
		return JobID;
	}

	public void setJobID(String jobID) {
		JobID = jobID;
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

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getIsUpdated() {
		return IsUpdated;
	}

	public void setIsUpdated(String isUpdated) {
		IsUpdated = isUpdated;
	}
	
	

}
