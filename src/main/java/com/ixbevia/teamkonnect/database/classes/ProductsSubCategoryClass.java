/*
 * Holds one product subcategory as four text fields, set together by the only constructor and then
 * read or replaced through getters and setters.
 */
package com.ixbevia.teamkonnect.database.classes;

public class ProductsSubCategoryClass {
	
	private String ProductSubCategoryId;
	private String ProductSubCategoryName;
	/**
	 * Uses the same field name as ProductsCategoryClass; nothing here checks that the value
	 * matches an existing category.
	 */
	private String ProductCategoryId;
	private String DeletedFlag;
	
	/**
	 * With no no-argument constructor, every field is assigned at creation; null arguments are
	 * stored as they come.
	 */
	public ProductsSubCategoryClass(String ProductSubCategoryId, String ProductSubCategoryName, String ProductCategoryId, String DeletedFlag){
		this.ProductSubCategoryId = ProductSubCategoryId;
		this.ProductSubCategoryName = ProductSubCategoryName;
		this.ProductCategoryId = ProductCategoryId;
		this.DeletedFlag = DeletedFlag;
	}

	public String getProductSubCategoryId() {
		return ProductSubCategoryId;
	}

	public void setProductSubCategoryId(String productSubCategoryId) {
		ProductSubCategoryId = productSubCategoryId;
	}

	public String getProductSubCategoryName() {
		return ProductSubCategoryName;
	}

	public void setProductSubCategoryName(String productSubCategoryName) {
		ProductSubCategoryName = productSubCategoryName;
	}

	public String getProductCategoryId() {
		return ProductCategoryId;
	}

	public void setProductCategoryId(String productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public String getDeletedFlag() {
		return DeletedFlag;
	}

	public void setDeletedFlag(String deletedFlag) {
		DeletedFlag = deletedFlag;
	}

}
