/*
 * Holds one interest line linked to a company call (a product, a value and a quantity, all as
 * strings) and parcels it so Android can pass the object between components. writeToParcel and the
 * Parcel constructor share one field order, with Qty last. CREATOR connects Parcel reads to that
 * constructor, and equals and hashCode treat InterestID as the identity.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCallInterest implements Parcelable {

    private String InterestID;

    /**
     * Holds the CompanyCallID of the related CompanyCall; nothing in this class checks that such a
     * call exists.
     */
    private String CompanyCallID;

    private String ProductID;

    private String InterestValue;

    private String CreatedOn;

    private String CreatedBy;

    private String ModifiedOn;

    private String ModifiedBy;

    private String IsDeleted;

    private String IsUpdated;

    /**
     * Quantity as text; writeToParcel writes it last and the Parcel constructor reads it last.
     */
    private String Qty;

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public CompanyCallInterest() {
    }

    public static Creator<CompanyCallInterest> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 11 strings in the order the Parcel constructor reads them. A field added here
        // must be read at the same position there, or every later field shifts by one.
        dest.writeString(getInterestID());
        dest.writeString(getCompanyCallID());
        dest.writeString(getProductID());
        dest.writeString(getInterestValue());
        dest.writeString(getCreatedOn());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsUpdated());
        dest.writeString(getQty());
    }

    /**
     * Must stay a public static field named CREATOR so Android can rebuild this class, or arrays
     * of it, from a Parcel.
     */
    public static final Parcelable.Creator<CompanyCallInterest> CREATOR = new Parcelable.Creator<CompanyCallInterest>() {

        @Override
        public CompanyCallInterest createFromParcel(Parcel source) {
            return new CompanyCallInterest(source);
        }

        @Override
        public CompanyCallInterest[] newArray(int size) {
            return new CompanyCallInterest[size];
        }
    };

    /**
     * Mirrors writeToParcel exactly, so the object read back holds the same strings, nulls
     * included.
     */
    public CompanyCallInterest(Parcel source) {
        this.InterestID = source.readString();
        this.CompanyCallID = source.readString();
        this.ProductID = source.readString();
        this.InterestValue = source.readString();
        this.CreatedOn = source.readString();
        this.CreatedBy = source.readString();
        this.ModifiedOn = source.readString();
        this.ModifiedBy = source.readString();
        this.IsDeleted = source.readString();
        this.IsUpdated = source.readString();
        this.Qty = source.readString();
    }

    public String getInterestID() {
        return InterestID;
    }

    public void setInterestID(String interestID) {
        InterestID = interestID;
    }

    public String getCompanyCallID() {
        return CompanyCallID;
    }

    public void setCompanyCallID(String companyCallID) {
        CompanyCallID = companyCallID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getInterestValue() {
        return InterestValue;
    }

    public void setInterestValue(String interestValue) {
        InterestValue = interestValue;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    /**
     * Returns the same object that getCreator returns.
     */
    public static Creator<CompanyCallInterest> getCREATOR() {
        return CREATOR;
    }

    /**
     * Called by indexOf() and contains() of List<CompanyCallInterest> class to search list by object.
     */
    @Override
    public boolean equals(Object obj) {
        // Compares only InterestID, so two interests for different products but with the same
        // InterestID are equal. This object's InterestID must be non-null, or the call throws
        // NullPointerException.
        return obj instanceof CompanyCallInterest && getInterestID().equals(((CompanyCallInterest) obj).getInterestID());
    }

    @Override
    public int hashCode() {
        // Uses only InterestID, to match equals; keep the ID fixed while the object sits in a
        // hash-based collection.
        return getInterestID().hashCode();
    }
}
