/*
 * Pairs a job id with a file name as a mutable holder, and the no-argument constructor leaves both
 * fields null.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AssociatedQuotationClass {
    private String JobId, filename;

    public AssociatedQuotationClass() {
    }

    public AssociatedQuotationClass(String jobId, String filename) {
        JobId = jobId;
        // Here the field and the parameter share one name, so this is required.
        this.filename = filename;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
