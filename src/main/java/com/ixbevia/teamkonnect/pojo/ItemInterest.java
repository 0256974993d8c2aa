/*
 * Holds one selectable product row (code, name, prices, a value and a quantity) plus an isSelect
 * flag, and parcels it for passing between Android components. Strings go through writeString and
 * the boolean goes as one byte; the Parcel constructor, reached via CREATOR, reads them back in
 * the same order. No equals or hashCode is defined, so list searches match by object identity.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInterest implements Parcelable {

    private String ProductID;
    private String ProductCode;
    private String ProductName;
    private String ProductDesc;
    private String CostPrice;
    private String SellingPrice;
    private String Value;
    /**
     * Defaults to "1" only for objects made with the no-argument constructor. The Parcel
     * constructor overwrites it with whatever was written, which can be null.
     */
    private String QtyValue = "1";
    private boolean isSelect;

    public ItemInterest() {
    }

    public ItemInterest(Parcel source) {
        this.ProductID = source.readString();
        this.ProductCode = source.readString();
        this.ProductName = source.readString();
        this.ProductDesc = source.readString();
        this.CostPrice = source.readString();
        this.SellingPrice = source.readString();
        this.Value = source.readString();
        this.QtyValue = source.readString();
        // The boolean travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        this.isSelect = source.readByte() != 0;
    }

    public String getQtyValue() {
        return QtyValue;
    }

    public void setQtyValue(String qtyValue) {
        QtyValue = qtyValue;
    }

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

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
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

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static Creator<ItemInterest> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: seven product strings, then QtyValue, then the
        // isSelect byte last.
        dest.writeString(getProductID());
        dest.writeString(getProductCode());
        dest.writeString(getProductName());
        dest.writeString(getProductDesc());
        dest.writeString(getCostPrice());
        dest.writeString(getSellingPrice());
        dest.writeString(getValue());
        dest.writeString(getQtyValue());
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Public static field named CREATOR that Android uses to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ItemInterest> CREATOR = new Parcelable.Creator<ItemInterest>() {

        @Override
        public ItemInterest createFromParcel(Parcel source) {
            return new ItemInterest(source);
        }

        @Override
        public ItemInterest[] newArray(int size) {
            return new ItemInterest[size];
        }
    };
}
