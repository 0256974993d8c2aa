/*
 * Describes one part line on a job, eleven strings covering product details, quantity, selling
 * price, serial number and completion, and passes it through Android Parcels. It has no
 * constructor that takes field values: instances start empty and are filled through setters, or
 * are rebuilt from a Parcel by CREATOR. Quantity and price stay text, and no arithmetic is done on
 * them here.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobPartsClass implements Parcelable {
    /**
     * Defaults are empty strings. serialNo is the only field name starting in lower case, which is
     * why its setter needs this.
     */
    String JobId = "";
    String serialNo = "";
    String ItemDescription = "";
    String JobPartId = "";
    String ProductCode = "";
    String ProductDescription = "";
    String ProductName = "";
    String Quantity = "";
    String RowID = "";
    String SellingPrice = "";
    String WorkCompleted = "";

    public JobPartsClass() {
    }

    /**
     * Reads in the same order writeToParcel writes. The serial number comes second, right after
     * the job id, so it must stay second in both methods.
     */
    public JobPartsClass(Parcel source) {
        setJobId(source.readString());
        setSerialNo(source.readString());
        setItemDescription(source.readString());
        setJobPartId(source.readString());
        setProductCode(source.readString());
        setProductDescription(source.readString());
        setProductName(source.readString());
        setQuantity(source.readString());
        setRowID(source.readString());
        setSellingPrice(source.readString());
        setWorkCompleted(source.readString());
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        // Qualified with this because the parameter has the field's name; a bare assignment would
        // leave the field unchanged.
        this.serialNo = serialNo;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getJobPartId() {
        return JobPartId;
    }

    public void setJobPartId(String jobPartId) {
        JobPartId = jobPartId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getWorkCompleted() {
        return WorkCompleted;
    }

    public void setWorkCompleted(String workCompleted) {
        WorkCompleted = workCompleted;
    }

    /**
     * Must keep the name CREATOR and stay public and static for Android to rebuild parts from a
     * Parcel or a typed array.
     */
    public static final Parcelable.Creator<JobPartsClass> CREATOR = new Parcelable.Creator<JobPartsClass>() {
        @Override
        public JobPartsClass createFromParcel(Parcel source) {
            return new JobPartsClass(source);
        }

        @Override
        public JobPartsClass[] newArray(int size) {
            return new JobPartsClass[size];
        }
    };

    /**
     * Returns the same CREATOR instance, exposed through a method.
     */
    public static Parcelable.Creator<JobPartsClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writes that match the eleven reads in the Parcel constructor position for
        // position.
        dest.writeString(getJobId());
        dest.writeString(getSerialNo());
        dest.writeString(getItemDescription());
        dest.writeString(getJobPartId());
        dest.writeString(getProductCode());
        dest.writeString(getProductDescription());
        dest.writeString(getProductName());
        dest.writeString(getQuantity());
        dest.writeString(getRowID());
        dest.writeString(getSellingPrice());
        dest.writeString(getWorkCompleted());
    }
}
