/*
 * Holds one product category as three text fields set together through the only constructor, then
 * read or replaced through getters and setters.
 */
package com.ixbevia.teamkonnect.database.classes;

public class ProductsCategoryClass {
	
	private String ProductCategoryId;
	private String ProductCategoryName;
	private String DeletedFlag;
	
	/**
	 * No no-argument constructor exists, so every instance starts with all three values supplied,
	 * though null arguments are stored as given.
	 */
	public ProductsCategoryClass(String ProductCategoryId, String ProductCategoryName, String DeletedFlag){
		this.ProductCategoryId = ProductCategoryId;
		this.ProductCategoryName = ProductCategoryName;
		this.DeletedFlag = DeletedFlag;
	}
	
	public String getProductCategoryId() {
		return ProductCategoryId;
	}
	public void setProductCategoryId(String productCategoryId) {
		ProductCategoryId = productCategoryId;
	}
	public String getProductCategoryName() {
		return ProductCategoryName;
	}
	public void setProductCategoryName(String productCategoryName) {
		ProductCategoryName = productCategoryName;
	}
	public String getDeletedFlag() {
		return DeletedFlag;
	}
	public void setDeletedFlag(String deletedFlag) {
		DeletedFlag = deletedFlag;
	}
	
	

}
