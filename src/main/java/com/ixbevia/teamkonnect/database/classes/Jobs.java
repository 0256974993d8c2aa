/*
 * Carries a single job record as twenty-five text fields, filled positionally through one of three
 * long constructors and then read or changed through plain getter and setter pairs. The
 * constructors differ only in which fields they cover: the 21-argument form skips NameOfPerson,
 * Signature, TimeSpent and IsUpdated, the 24-argument form skips only IsUpdated, and the
 * 25-argument form sets everything. No method converts, checks or derives any value, so dates,
 * times, numbers and flags stay in whatever text form the caller supplied.
 */
package com.ixbevia.teamkonnect.database.classes;

public class Jobs {
	
	/*-----------------------------Start Database Fields-------------------------------------*/
	private String CompanyID;
	/**
	 * Every field is a String and none has an initializer, so any field a constructor does not
	 * assign starts as null.
	 */
	private String CompletedOn;
	private String ContactID;
	private String CreatedBy;
	private String CreatedDate;
	private String DeletedFlag;
	private String Engineer;
	private String EstimatedTime;
	private String EstimationType;
	private String JobDescription;
	private String JobId;
	private String JobRefNo;
	private String JobRunningNo;
	private String Jobtitle;
	private String ModifiedBy;
	private String ModifiedDate;
	private String PoNumber;
	private String QuotationID;
	private String ScheduledDate;
	private String Status;
	private String WorkCompleted;
	private String NameOfPerson;
	private String Signature;
	private String TimeSpent;
	private String IsUpdated;	
	
	/*----------------------------End Database Fields------------------------------------*/
	
	/*-----------------------------Start Constructors-------------------------------------*/
	
	public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy, String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
				String JobDescription, String JobId, String JobRefNo, String JobRunningNo, String Jobtitle, String ModifiedBy, String ModifiedDate, String NameOfPerson, String PoNumber,
				String QuotationID, String ScheduledDate, String Signature, String Status, String TimeSpent, String WorkCompleted){
	
		// This 24-argument form assigns every field except IsUpdated, which stays null. Parameters
		// are in alphabetical rather than declaration order, and all are String, so arguments
		// passed in the wrong position compile silently; for example, swapping Engineer and
		// EstimatedTime would store each in the other's field.
		this.CompanyID = CompanyID;
		this.CompletedOn = CompletedOn;
		this.ContactID = ContactID;
		this.CreatedBy = CreatedBy;
		this.CreatedDate = CreatedDate;
		this.DeletedFlag = DeletedFlag;
		this.Engineer = Engineer;
		this.EstimatedTime = EstimatedTime;
		this.EstimationType = EstimationType;
		this.JobDescription = JobDescription;
		this.JobId = JobId;
		this.JobRefNo = JobRefNo;
		this.JobRunningNo = JobRunningNo;
		this.Jobtitle = Jobtitle;
		this.ModifiedBy = ModifiedBy;
		this.ModifiedDate = ModifiedDate;
		this.NameOfPerson = NameOfPerson;
		this.PoNumber = PoNumber;
		this.QuotationID = QuotationID;
		this.ScheduledDate = ScheduledDate;
		this.Signature = Signature;
		this.Status = Status;
		this.TimeSpent = TimeSpent;
		this.WorkCompleted = WorkCompleted;		
	}
	
	public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy, String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
			String JobDescription, String JobId, String JobRefNo, String JobRunningNo, String Jobtitle, String ModifiedBy, String ModifiedDate,  String PoNumber,
			String QuotationID, String ScheduledDate, String Status, String WorkCompleted){

		// This 21-argument form drops NameOfPerson, Signature and TimeSpent from the middle of the
		// list as well as IsUpdated, so argument positions from PoNumber onward differ from the
		// other two constructors; those four fields stay null.
		this.CompanyID = CompanyID;
		this.CompletedOn = CompletedOn;
		this.ContactID = ContactID;
		this.CreatedBy = CreatedBy;
		this.CreatedDate = CreatedDate;
		this.DeletedFlag = DeletedFlag;
		this.Engineer = Engineer;
		this.EstimatedTime = EstimatedTime;
		this.EstimationType = EstimationType;
		this.JobDescription = JobDescription;
		this.JobId = JobId;
		this.JobRefNo = JobRefNo;
		this.JobRunningNo = JobRunningNo;
		this.Jobtitle = Jobtitle;
		this.ModifiedBy = ModifiedBy;
		this.ModifiedDate = ModifiedDate;
		this.PoNumber = PoNumber;
		this.QuotationID = QuotationID;
		this.ScheduledDate = ScheduledDate;
		this.Status = Status;
		this.WorkCompleted = WorkCompleted;		
	}
	
	
    /**
     * Same order as the 24-argument form with IsUpdated appended last, so it is the only
     * constructor that leaves no field null unless a null is passed in.
     */
    public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy, String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
		String JobDescription, String JobId, String JobRefNo, String JobRunningNo, String Jobtitle, String ModifiedBy, String ModifiedDate, String NameOfPerson, String PoNumber,
		String QuotationID, String ScheduledDate, String Signature, String Status, String TimeSpent, String WorkCompleted, String IsUpdated){
	
			this.CompanyID = CompanyID;
			this.CompletedOn = CompletedOn;
			this.ContactID = ContactID;
			this.CreatedBy = CreatedBy;
			this.CreatedDate = CreatedDate;
			this.DeletedFlag = DeletedFlag;
			this.Engineer = Engineer;
			this.EstimatedTime = EstimatedTime;
			this.EstimationType = EstimationType;
			this.JobDescription = JobDescription;
			this.JobId = JobId;
			this.JobRefNo = JobRefNo;
			this.JobRunningNo = JobRunningNo;
			this.Jobtitle = Jobtitle;
			this.ModifiedBy = ModifiedBy;
			this.ModifiedDate = ModifiedDate;
			this.NameOfPerson = NameOfPerson;
			this.PoNumber = PoNumber;
			this.QuotationID = QuotationID;
			this.ScheduledDate = ScheduledDate;
			this.Signature = Signature;
			this.Status = Status;
			this.TimeSpent = TimeSpent;
			this.WorkCompleted = WorkCompleted;	
			this.IsUpdated = IsUpdated;
		}

	/*-----------------------------End Constructors-------------------------------------*/
	
	/*----------------------Start of Getters and Setters-------------------------------*/
	public String getCompanyID() {
		// Getters return the stored reference as is, so a null from an unfilled field reaches the
		// caller unchanged.
		return CompanyID;
	}

	public void setCompanyID(String companyID) {
		// Setters overwrite without checks; null or an empty string is accepted and stored.
		CompanyID = companyID;
	}

	public String getCompletedOn() {
		return CompletedOn;
	}

	public void setCompletedOn(String completedOn) {
		CompletedOn = completedOn;
	}

	public String getContactID() {
		return ContactID;
	}

	public void setContactID(String contactID) {
		ContactID = contactID;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDeletedFlag() {
		// The flag is text, so which values mark deletion is up to callers; nothing here compares
		// or normalises it.
		return DeletedFlag;
	}

	public void setDeletedFlag(String deletedFlag) {
		DeletedFlag = deletedFlag;
	}

	public String getEngineer() {
		return Engineer;
	}

	public void setEngineer(String engineer) {
		Engineer = engineer;
	}

	public String getEstimatedTime() {
		// Kept as text rather than a number, so any arithmetic on it needs parsing by the caller.
		return EstimatedTime;
	}

	public void setEstimatedTime(String estimatedTime) {
		EstimatedTime = estimatedTime;
	}

	public String getEstimationType() {
		return EstimationType;
	}

	public void setEstimationType(String estimationType) {
		EstimationType = estimationType;
	}

	public String getJobDescription() {
		return JobDescription;
	}

	public void setJobDescription(String jobDescription) {
		JobDescription = jobDescription;
	}

	public String getJobId() {
		return JobId;
	}

	public void setJobId(String jobId) {
		JobId = jobId;
	}

	public String getJobRefNo() {
		// JobRefNo and JobRunningNo are separate fields; neither is built from the other or from
		// JobId here.
		return JobRefNo;
	}

	public void setJobRefNo(String jobRefNo) {
		JobRefNo = jobRefNo;
	}

	public String getJobRunningNo() {
		return JobRunningNo;
	}

	public void setJobRunningNo(String jobRunningNo) {
		JobRunningNo = jobRunningNo;
	}

	public String getJobtitle() {
		return Jobtitle;
	}

	public void setJobtitle(String jobtitle) {
		Jobtitle = jobtitle;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	/**
	 * Returns null for objects built with the 21-argument constructor unless setNameOfPerson was
	 * called.
	 */
	public String getNameOfPerson() {
		return NameOfPerson;
	}

	public void setNameOfPerson(String nameOfPerson) {
		NameOfPerson = nameOfPerson;
	}
		
	public String getPoNumber() {
		return PoNumber;
	}

	public void setPoNumber(String poNumber) {
		PoNumber = poNumber;
	}

	public String getQuotationID() {
		return QuotationID;
	}

	public void setQuotationID(String quotationID) {
		QuotationID = quotationID;
	}

	public String getScheduledDate() {
		// Dates such as this stay in the caller's text format; no parsing or ordering happens
		// here.
		return ScheduledDate;
	}

	public void setScheduledDate(String scheduledDate) {
		ScheduledDate = scheduledDate;
	}

	/**
	 * Also null after the 21-argument constructor until setSignature is called.
	 */
	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}
	
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * Also null after the 21-argument constructor until setTimeSpent is called; stored as text
	 * like EstimatedTime.
	 */
	public String getTimeSpent() {
		return TimeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		TimeSpent = timeSpent;
	}

	public String getWorkCompleted() {
		return WorkCompleted;
	}

	public void setWorkCompleted(String workCompleted) {
		WorkCompleted = workCompleted;
	}

	/**
	 * Null after either of the first two constructors; only the 25-argument constructor or
	 * setIsUpdated gives it a value.
	 */
	public String getIsUpdated() {
		return IsUpdated;
	}

	public void setIsUpdated(String isUpdated) {
		IsUpdated = isUpdated;
	}	
	
	
	/*----------------------End of Getters and Setters-------------------------------*/
	
	
}
