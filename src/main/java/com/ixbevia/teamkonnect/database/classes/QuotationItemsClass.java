/*
 * Holds one line item of a quotation as a mutable bean. Every value is kept as a String, including
 * quantity, prices, VAT and totals, so the class does no parsing, arithmetic or validation. Each
 * field starts as an empty string, so a bean built with the no-argument constructor returns ""
 * rather than null from every getter until a setter or the full constructor replaces it. It
 * implements Serializable so the whole item can be written through Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class QuotationItemsClass implements Serializable {
    private String QuotationTransId = "";
    private String QuotationId = "";
    private String QuotationHeaderId = "";
    private String ProductId="";
    private String ItemDescription = "";
    private String Quantity = "";
    private String CostPrice = "";
    private String SellingPrice = "";
    private String VATPercentage = "";
    private String VATAmount = "";
    /**
     * Stored as given. Nothing here recomputes it from Quantity, SellingPrice or VATAmount, so the
     * figures agree only if the caller keeps them in step.
     */
    private String TotalAmount = "";
   /**
    * Not derived from CostPrice and SellingPrice in this class; whatever the caller sets is
    * returned unchanged.
    */
   private String MarginAmount = "";
   private String DeletedFlag = "";
    /**
     * Held as text, so comparing two items by this value as strings puts "10" before "9". Callers
     * that need numeric order must parse it first.
     */
    private String SortOrder="";
    private String ProductCode="";
    private String ProductName="";
    /**
     * A String rather than a boolean, so the class fixes no true/false convention.
     */
    private String IsSelected="";

    /**
     * Leaves every field at its "" default.
     */
    public QuotationItemsClass() {
    }

    /**
     * All seventeen parameters are Strings taken by position, in field-declaration order, so
     * swapping two, such as costPrice and sellingPrice, still compiles. Passing null replaces the
     * "" default with null.
     */
    public QuotationItemsClass(String quotationTransId, String quotationId,
                               String quotationHeaderId, String productId,
                               String itemDescription, String quantity, String costPrice,
                               String sellingPrice, String VATPercentage, String VATAmount, String totalAmount,
                               String marginAmount, String deletedFlag, String sortOrder, String productCode, String productName, String isSelected) {
        QuotationTransId = quotationTransId;
        QuotationId = quotationId;
        QuotationHeaderId = quotationHeaderId;
        ProductId = productId;
        ItemDescription = itemDescription;
        Quantity = quantity;
        CostPrice = costPrice;
        SellingPrice = sellingPrice;
        // The parameters VATPercentage and VATAmount have the same names as the fields. Without
        // "this." each line would assign the parameter to itself and leave the field at "".
        this.VATPercentage = VATPercentage;
        this.VATAmount = VATAmount;
        TotalAmount = totalAmount;
        MarginAmount = marginAmount;
        DeletedFlag = deletedFlag;
        SortOrder = sortOrder;
        ProductCode =productCode;
        ProductName= productName;
        IsSelected= isSelected;
    }

    public String getQuotationTransId() {
        return QuotationTransId;
    }

    public void setQuotationTransId(String quotationTransId) {
        QuotationTransId = quotationTransId;
    }

    public String getQuotationId() {
        return QuotationId;
    }

    public void setQuotationId(String quotationId) {
        QuotationId = quotationId;
    }

    public String getQuotationHeaderId() {
        return QuotationHeaderId;
    }

    public void setQuotationHeaderId(String quotationHeaderId) {
        QuotationHeaderId = quotationHeaderId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getVATPercentage() {
        return VATPercentage;
    }

    public void setVATPercentage(String VATPercentage) {
        // "this." is required here because the parameter shadows the field of the same name.
        this.VATPercentage = VATPercentage;
    }

    public String getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(String VATAmount) {
        // Same shadowing as above; dropping "this." would leave the field unchanged.
        this.VATAmount = VATAmount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getMarginAmount() {
        return MarginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        MarginAmount = marginAmount;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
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

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }
}
