/*
 * Holds one product row as eighteen text fields, set positionally through a single constructor and
 * then read or replaced through getter and setter pairs. Prices, percentages and shipping charges
 * are kept as strings, so no method here calculates discounts, VAT or totals; any such arithmetic
 * must parse these values first. The category and subcategory identifiers are stored as plain text
 * and are not checked against any category object.
 */
package com.ixbevia.teamkonnect.database.classes;

public class ProductsClass {
	
	/*Database Fields*/
    private String ProductID;
	/**
	 * None of the fields has an initializer, but the only constructor assigns all of them, so a
	 * field is null only if null was passed in or set later.
	 */
	private String ProductCode;
	private String ProductName;
	private String ProductDescription;
	private String ProductCategoryID;
	private String ProductSubCategoryId;
	private String ManufacturerName;
	private String DiscountPercentage;
	private String VATPercentage;
	private String ShippingCode;
	private String ShippingCharges;
	private String DeletedFlag;
	private String CreatedDate;
	private String CreatedBy;
	private String ModifiedDate;
	private String ModifiedBy;
	private String SellingPrice;
	private String CostPrice;

	
	
/* Parameterize Constructor for ProductsClass */	
	public ProductsClass(String ProductID, String ProductCode, String ProductName, String ProductDescription, String ProductCategoryID,
			String ProductSubCategoryId, String ManufacturerName, String DiscountPercentage, String VATPercentage, String ShippingCode,
			String ShippingCharges, String DeletedFlag, String CreatedDate, String CreatedBy, String ModifiedDate, String ModifiedBy,
			String SellingPrice, String CostPrice){
		// Parameter order matches the field declaration order, and every parameter is a String, so
		// two values passed in swapped positions, such as SellingPrice and CostPrice, compile and
		// are stored in each other's fields.
		this.ProductID = ProductID;
		this.ProductCode = ProductCode;
		this.ProductName = ProductName;
		this.ProductDescription = ProductDescription;
		this.ProductCategoryID = ProductCategoryID;
		this.ProductSubCategoryId = ProductSubCategoryId;
		this.ManufacturerName = ManufacturerName;
		this.DiscountPercentage = DiscountPercentage;
		this.VATPercentage = VATPercentage;
		this.ShippingCode = ShippingCode;
		this.ShippingCharges = ShippingCharges;
		this.DeletedFlag = DeletedFlag;
		this.CreatedDate = CreatedDate;
		this.CreatedBy = CreatedBy;
		this.ModifiedDate = ModifiedDate;
		this.ModifiedBy = ModifiedBy;
		this.SellingPrice = SellingPrice;
		this.CostPrice = CostPrice;
		
	}
	

/* All Getters and Setters Methods for ProductsClass*/	
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getProductCode() {
		return ProductCode;
	}
	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProductDescription() {
		return ProductDescription;
	}
	public void setProductDescription(String productDescription) {
		ProductDescription = productDescription;
	}
	/**
	 * The category identifier is spelled with ID while the subcategory uses Id; the getter and
	 * setter names follow each field exactly.
	 */
	public String getProductCategoryID() {
		return ProductCategoryID;
	}
	public void setProductCategoryID(String productCategoryID) {
		ProductCategoryID = productCategoryID;
	}
	
	public String getProductSubCategoryId() {
		return ProductSubCategoryId;
	}


	public void setProductSubCategoryId(String productSubCategoryId) {
		ProductSubCategoryId = productSubCategoryId;
	}


	public String getManufacturerName() {
		return ManufacturerName;
	}
	public void setManufacturerName(String manufacturerName) {
		ManufacturerName = manufacturerName;
	}
	public String getDiscountPercentage() {
		// Returned as stored text; nothing here checks that it parses as a number or falls within
		// any range.
		return DiscountPercentage;
	}
	public void setDiscountPercentage(String discountPercentage) {
		DiscountPercentage = discountPercentage;
	}
	public String getVATPercentage() {
		return VATPercentage;
	}
	/**
	 * The parameter shares the field's exact name, so this. is needed; without it the assignment
	 * would set the parameter to itself and leave the field unchanged.
	 */
	public void setVATPercentage(String VATPercentage) {
		this.VATPercentage = VATPercentage;
	}
	public String getShippingCode() {
		return ShippingCode;
	}
	public void setShippingCode(String shippingCode) {
		ShippingCode = shippingCode;
	}
	public String getShippingCharges() {
		return ShippingCharges;
	}
	public void setShippingCharges(String shippingCharges) {
		ShippingCharges = shippingCharges;
	}
	public String getDeletedFlag() {
		return DeletedFlag;
	}
	public void setDeletedFlag(String deletedFlag) {
		DeletedFlag = deletedFlag;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public String getSellingPrice() {
		// Selling price and cost price are independent; no margin or ordering between them is
		// enforced.
		return SellingPrice;
	}
	public void setSellingPrice(String sellingPrice) {
		SellingPrice = sellingPrice;
	}
	public String getCostPrice() {
		return CostPrice;
	}
	public void setCostPrice(String costPrice) {
		CostPrice = costPrice;
	}
}
