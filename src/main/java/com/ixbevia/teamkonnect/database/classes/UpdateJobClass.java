/*
 * Carries the values for updating a job as eight plain strings, with getters and setters and no
 * validation or conversion. It implements no interface and has no serialization annotations.
 */
package com.ixbevia.teamkonnect.database.classes;

public class UpdateJobClass {
	
	private String JobId;
	private String JobDescription;
	private String JobTitle;
	private String ScheduledDate;
	private String SharedUserIds;
	private String EstimatedTime;
	private String JobStatus;
	private String WorkComplete;
	
	/**
	 * Leaves all eight fields null, for callers that fill them through the setters.
	 */
	public UpdateJobClass() {
		super();
	}

	/**
	 * Short form for a completion update: only JobId and WorkComplete are set, and the other six
	 * fields stay null, so code that reads them must allow for null.
	 */
	public UpdateJobClass(String jobId, String workComplete) {
		super();
		JobId = jobId;
		WorkComplete = workComplete;
	}

	/**
	 * Sets all eight fields in declaration order. Every argument is a String, so swapping two of
	 * them still compiles without complaint.
	 */
	public UpdateJobClass(String jobId, String jobDescription, String jobTitle,
						  String scheduledDate, String sharedUserIds, String estimatedTime,
						  String jobStatus, String workComplete) {
		super();
		JobId = jobId;
		JobDescription = jobDescription;
		JobTitle = jobTitle;
		ScheduledDate = scheduledDate;
		SharedUserIds = sharedUserIds;
		EstimatedTime = estimatedTime;
		JobStatus = jobStatus;
		WorkComplete = workComplete;
	}



	public String getJobId() {
		return JobId;
	}

	public void setJobId(String jobId) {
		JobId = jobId;
	}

	public String getJobDescription() {
		return JobDescription;
	}

	public void setJobDescription(String jobDescription) {
		JobDescription = jobDescription;
	}

	public String getJobTitle() {
		return JobTitle;
	}

	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}

	public String getScheduledDate() {
		return ScheduledDate;
	}

	public void setScheduledDate(String scheduledDate) {
		ScheduledDate = scheduledDate;
	}

	public String getSharedUserIds() {
		return SharedUserIds;
	}

	public void setSharedUserIds(String sharedUserIds) {
		SharedUserIds = sharedUserIds;
	}

	public String getEstimatedTime() {
		return EstimatedTime;
	}

	public void setEstimatedTime(String estimatedTime) {
		EstimatedTime = estimatedTime;
	}	

	public String getJobStatus() {
		return JobStatus;
	}

	public void setJobStatus(String jobStatus) {
		JobStatus = jobStatus;
	}
	
	
	/*WorkComplete*/
	
	public String getWorkComplete() {
		return WorkComplete;
	}

	public void setWorkComplete(String workComplete) {
		WorkComplete = workComplete;
	}
	
}
