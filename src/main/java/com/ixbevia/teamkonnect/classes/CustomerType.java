/*
 * Describes a customer type with an id and a name plus created, modified and deleted audit values,
 * and makes it Parcelable. writeToParcel sends only the id and the name. The Parcel constructor,
 * invoked through CREATOR, reads them back in the same order, so on the receiving side every audit
 * field is null. Only the nine-argument constructor and the setters assign the audit values.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerType implements Parcelable {
    /**
     * The id and name start as "", but both constructors replace these defaults, so the "" is seen
     * only if a constructor receives it.
     */
    private String CustomerTypeId = "";
    private String CustomerTypeName = "";

    /**
     * The audit fields have no initializer and are not parceled, so they are null unless set here
     * in memory.
     */
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Reads the id and then the name, matching the write order in writeToParcel. Reordering either
     * method without the other would swap the id and the name.
     */
    public CustomerType(Parcel source) {
        CustomerTypeId = source.readString();
        CustomerTypeName = source.readString();

    }

    /**
     * The argument order is id, name, created by and date, modified by and date, deleted by and
     * date, and the deleted flag. Each argument is copied straight into its field with no checks.
     */
    public CustomerType(String id, String name, String createdBy, String createdDt, String modiBy, String modiDate,
                        String dltedBy, String dltedDt, String dltedFlag) {
        this.CustomerTypeId = id;
        this.CustomerTypeName = name;
        this.crtedBy = createdBy;
        this.crtedDate = createdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDt;
        this.dltedFlag = dltedFlag;
    }

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        CustomerTypeName = customerTypeName;
    }

    public String getCrtedBy() {
        return crtedBy;
    }

    public void setCrtedBy(String crtedBy) {
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate() {
        return crtedDate;
    }

    public void setCrtedDate(String crtedDate) {
        this.crtedDate = crtedDate;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String dletedBy) {
        this.dltedBy = dletedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String dletedDate) {
        this.dltedDate = dletedDate;
    }

    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String dletedFlag) {
        this.dltedFlag = dletedFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerTypeId);
        dest.writeString(CustomerTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This public static final field is how Android finds the Parcel constructor when it rebuilds
     * CustomerType objects or arrays.
     */
    public static final Creator<CustomerType> CREATOR = new Creator<CustomerType>() {
        @Override
        public CustomerType createFromParcel(Parcel in) {
            return new CustomerType(in);
        }

        @Override
        public CustomerType[] newArray(int size) {
            return new CustomerType[size];
        }
    };

}
