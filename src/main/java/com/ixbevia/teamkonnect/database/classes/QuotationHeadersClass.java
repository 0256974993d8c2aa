/*
 * Holds one quotation header as five text fields with empty-string defaults, set through either
 * constructor and then read or replaced through getters and setters.
 */
package com.ixbevia.teamkonnect.database.classes;

public class QuotationHeadersClass {
	
	private String QuotationHeaderId = "";
	private String QuotationId = "";
	private String QuotationHeaderName = "";
	/**
	 * Held as text, so comparing these values as strings orders "10" before "9"; numeric ordering
	 * needs parsing first.
	 */
	private String SortOrder = "";
	private String DeletedFlag = "";
	
	/**
	 * Keeps every field at "", so getters on a fresh instance return empty strings rather than
	 * null.
	 */
	public QuotationHeadersClass(){
		
	}

	/**
	 * Replaces all defaults, including with null when null is passed.
	 */
	public QuotationHeadersClass(String QuotationHeaderId, String QuotationId, String QuotationHeaderName, String SortOrder, String DeletedFlag){
		this.QuotationHeaderId  = QuotationHeaderId;
		this.QuotationId = QuotationId;
		this.QuotationHeaderName = QuotationHeaderName;
		this.SortOrder = SortOrder;
		this.DeletedFlag = DeletedFlag;		
	}
	
	public String getQuotationHeaderId() {
		return QuotationHeaderId;
	}

	public void setQuotationHeaderId(String quotationHeaderId) {
		QuotationHeaderId = quotationHeaderId;
	}

	public String getQuotationId() {
		return QuotationId;
	}

	public void setQuotationId(String quotationId) {
		QuotationId = quotationId;
	}

	public String getQuotationHeaderName() {
		return QuotationHeaderName;
	}

	public void setQuotationHeaderName(String quotationHeaderName) {
		QuotationHeaderName = quotationHeaderName;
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


	
	

}
