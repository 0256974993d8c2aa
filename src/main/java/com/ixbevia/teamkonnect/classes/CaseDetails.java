/*
 * Holds one case record's twelve string values as mutable fields behind getters and setters:
 * identity, company and contact links, title, description, assignee, deletion flag, and created
 * and modified audit data.
 */
package com.ixbevia.teamkonnect.classes;

public class CaseDetails {
    /**
     * All twelve fields share one declaration with package-private access, so other classes in
     * this package can read and write them directly without going through the setters.
     */
    String CaseID, CaseNumber, CompanyID, ContactID, CaseTitle, CaseDescription, AssignedTo, DeletedFlag, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate ;

    /**
     * The only constructor, so every instance must be built with all twelve values; there is no
     * no-argument form. Each parameter is a String, so arguments passed in the wrong order compile
     * silently and land in the wrong fields.
     */
    public CaseDetails(String caseID, String caseNumber, String companyID, String contactID, String caseTitle, String caseDescription, String assignedTo, String deletedFlag, String createdBy, String createdDate, String modifiedBy, String modifiedDate) {
        CaseID = caseID;
        CaseNumber = caseNumber;
        CompanyID = companyID;
        ContactID = contactID;
        CaseTitle = caseTitle;
        CaseDescription = caseDescription;
        AssignedTo = assignedTo;
        // The deletion flag is held as a String, and this class does not interpret its value.
        DeletedFlag = deletedFlag;
        CreatedBy = createdBy;
        // Created and modified dates are strings too, stored exactly as given with no parsing.
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        ModifiedDate = modifiedDate;
    }


    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String caseID) {
        CaseID = caseID;
    }

    public String getCaseNumber() {
        return CaseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        CaseNumber = caseNumber;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getCaseTitle() {
        return CaseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        CaseTitle = caseTitle;
    }

    public String getCaseDescription() {
        return CaseDescription;
    }

    public void setCaseDescription(String caseDescription) {
        CaseDescription = caseDescription;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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
}
