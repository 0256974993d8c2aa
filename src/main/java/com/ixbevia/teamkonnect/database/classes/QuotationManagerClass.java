/*
 * Holds the header record of one quotation as a mutable bean. It covers identifiers, numbering,
 * linked company and contact, template and style, approval and document flags, and who created,
 * modified or deleted it and when. Every value is a String that starts as "", and each getter and
 * setter passes the value straight through with no checks. Dates are plain text with no format
 * fixed here, so any parsing or comparison is left to the caller. It implements Serializable so
 * the whole header can be written through Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class QuotationManagerClass implements Serializable {
    /**
     * QuotationItemsClass also carries a QuotationId field, but nothing in either class checks
     * that an item's value matches a header's.
     */
    private String QuotationId = "";
    private String QuotationNo = "";
    private String QuotationDate = "";
    private String CompanyId = "";
    private String ContactId = "";
    private String TemplateId = "";
    private String StyleId = "";
    /**
     * Independent of DeletedBy and DeletedDate. Setting this flag does not fill the other two, and
     * the reverse is also true.
     */
    private String DeletedFlag = "";
    /**
     * Kept separately from QuotationNo. Neither value is derived from the other in this class.
     */
    private String QuotoRunningNo = "";
    /**
     * Like the other Is... fields, this is a String, so any convention for true and false comes
     * from the code that fills it.
     */
    private String IsApproved = "";
    private String CreatedBy = "";
    /**
     * Plain text. Comparing two such dates as strings matches time order only if the text puts
     * year before month before day, with fixed widths.
     */
    private String CreatedDate = "";
    private String ModifiedBy = "";
    private String ModifiedDate = "";
    private String DeletedBy = "";
    private String DeletedDate = "";
    /**
     * Each instance holds its own copy. Nothing here ensures that only one quotation has this
     * marked.
     */
    private String IsLatestDocument = "";
    private String IsJobExists = "";
    private String IsLinkToSharePoint = "";
    private String QuotationName = "";
    private String EntityId = "";
    private String RecordId="";

    /**
     * Leaves every field at its "" default.
     */
    public QuotationManagerClass() {
    }

    /**
     * Twenty-two positional String parameters. Adjacent pairs such as createdBy/createdDate,
     * modifiedBy/modifiedDate and deletedBy/deletedDate can be swapped without any compile error.
     * A null argument replaces the "" default with null.
     */
    public QuotationManagerClass(String quotationId, String quotationNo,
                                 String quotationDate, String companyId,
                                 String contactId, String templateId,
                                 String styleId, String deletedFlag,
                                 String quotoRunningNo, String isApproved, String createdBy,
                                 String createdDate, String modifiedBy,
                                 String modifiedDate, String deletedBy,
                                 String deletedDate, String isLatestDocument,
                                 String isJobExists, String isLinkToSharePoint,
                                 String quotationName, String entityId, String recordId) {
        QuotationId = quotationId;
        QuotationNo = quotationNo;
        QuotationDate = quotationDate;
        CompanyId = companyId;
        ContactId = contactId;
        TemplateId = templateId;
        StyleId = styleId;
        DeletedFlag = deletedFlag;
        QuotoRunningNo = quotoRunningNo;
        IsApproved = isApproved;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        ModifiedDate = modifiedDate;
        DeletedBy = deletedBy;
        DeletedDate = deletedDate;
        IsLatestDocument = isLatestDocument;
        IsJobExists = isJobExists;
        IsLinkToSharePoint = isLinkToSharePoint;
        QuotationName = quotationName;
        EntityId = entityId;
        RecordId = recordId;
    }

    public String getQuotationId() {
        return QuotationId;
    }

    public void setQuotationId(String quotationId) {
        // Accepts null, which the getter then returns instead of the "" a new bean starts with.
        // The same applies to every setter in this class.
        QuotationId = quotationId;
    }

    public String getQuotationNo() {
        return QuotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        QuotationNo = quotationNo;
    }

    public String getQuotationDate() {
        return QuotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        QuotationDate = quotationDate;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public String getStyleId() {
        return StyleId;
    }

    public void setStyleId(String styleId) {
        StyleId = styleId;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getQuotoRunningNo() {
        return QuotoRunningNo;
    }

    public void setQuotoRunningNo(String quotoRunningNo) {
        QuotoRunningNo = quotoRunningNo;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        IsApproved = isApproved;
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

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public String getIsLatestDocument() {
        return IsLatestDocument;
    }

    public void setIsLatestDocument(String isLatestDocument) {
        IsLatestDocument = isLatestDocument;
    }

    public String getIsJobExists() {
        return IsJobExists;
    }

    public void setIsJobExists(String isJobExists) {
        IsJobExists = isJobExists;
    }

    public String getIsLinkToSharePoint() {
        return IsLinkToSharePoint;
    }

    public void setIsLinkToSharePoint(String isLinkToSharePoint) {
        IsLinkToSharePoint = isLinkToSharePoint;
    }

    public String getQuotationName() {
        return QuotationName;
    }

    public void setQuotationName(String quotationName) {
        QuotationName = quotationName;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }
}
