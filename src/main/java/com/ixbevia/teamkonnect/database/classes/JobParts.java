/*
 * Holds nine strings: a job id, job part id, quotation item id, quantity and audit values. The
 * only constructor takes all nine, so an instance cannot be created empty.
 */
package com.ixbevia.teamkonnect.database.classes;

public class JobParts {

    /**
     * Quantity is text, not a number, so any arithmetic needs the caller to parse it and handle
     * null or non-numeric values.
     */
    private String CreatedBy, CreatedDate, DeletedFlag, JobID, JobPartID, ModifiedBy, ModifiedDate, Quantity, QuotationItemID;

    /**
     * The parameters follow the alphabetical order of the field names, not their meaning. With
     * nine String arguments, a misordered call still compiles and silently mixes up fields.
     */
    public JobParts(String CreatedBy, String CreatedDate, String DeletedFlag, String JobID, String JobPartID,
                    String ModifiedBy, String ModifiedDate, String Quantity, String QuotationItemID) {
        this.CreatedBy = CreatedBy;
        this.CreatedDate = CreatedDate;
        this.DeletedFlag = DeletedFlag;
        this.JobID = JobID;
        this.JobPartID = JobPartID;
        this.ModifiedBy = ModifiedBy;
        this.ModifiedDate = ModifiedDate;
        this.Quantity = Quantity;
        this.QuotationItemID = QuotationItemID;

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
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getJobPartID() {
        return JobPartID;
    }

    public void setJobPartID(String jobPartID) {
        JobPartID = jobPartID;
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

    public String getQuantity() {
        return Quantity;
    }

    /**
     * Nothing checks that the new quantity is numeric or positive.
     */
    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getQuotationItemID() {
        return QuotationItemID;
    }

    public void setQuotationItemID(String quotationItemID) {
        QuotationItemID = quotationItemID;
    }
}
