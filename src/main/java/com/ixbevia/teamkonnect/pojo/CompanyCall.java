/*
 * Holds one company call record as a set of string fields and lets Android pass it between
 * components as a Parcelable. Dates, flags and amounts are all kept as text. writeToParcel writes
 * the 23 fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must change together. Identity in lists and in
 * hash-based collections comes from CompanyCallID alone, through equals and hashCode.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCall implements Parcelable {

    /**
     * Key used by equals and hashCode; it must be set to a non-null value before an instance is
     * compared, hashed or searched for in a list.
     */
    private String CompanyCallID;

    private String CompanyID;

    private String UserID;

    private String ContactID;

    /**
     * Flags such as this one, IsActiveStatus, DeletedFlag and IsUpdated are stored as strings
     * rather than booleans, so they are parceled with writeString like every other field.
     */
    private String IsShared;

    private String ManagerID;

    private String IsActiveStatus;

    /**
     * Date-time values here and in the other date fields are kept as raw text; this class parses
     * and checks no format.
     */
    private String InitialCallDateTime;

    private String OpportunityDateTime;

    private String Interest;

    private String RefCompanyCallID;

    private String Value;

    private String InterestID;

    private String SourceFieldID;

    private String CompetitorID;

    private String ContractExpirydate;

    private String DeletedFlag;

    private String CreatedBy;

    private String CreatedOn;

    private String ModifiedBy;

    private String ModifiedOn;

    private String IsUpdated;

    private String BusinessProjectID;

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public CompanyCall() {
    }

    /**
     * Returns the same object as the public CREATOR field.
     */
    public static Creator<CompanyCall> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes only strings and holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so the Parcel constructor must read in
        // exactly this order. Adding a field in only one place shifts every later value: for
        // example, a new string written after CompanyID would be read back into UserID. Null
        // fields are written as null strings and come back as null.
        dest.writeString(getCompanyCallID());
        dest.writeString(getCompanyID());
        dest.writeString(getUserID());
        dest.writeString(getContactID());
        dest.writeString(getIsShared());
        dest.writeString(getManagerID());
        dest.writeString(getIsActiveStatus());
        dest.writeString(getInitialCallDateTime());
        dest.writeString(getOpportunityDateTime());
        dest.writeString(getInterest());
        dest.writeString(getRefCompanyCallID());
        dest.writeString(getValue());
        dest.writeString(getInterestID());
        dest.writeString(getSourceFieldID());
        dest.writeString(getCompetitorID());
        dest.writeString(getContractExpirydate());
        dest.writeString(getDeletedFlag());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsUpdated());
        dest.writeString(getBusinessProjectID());
    }

    /**
     * Android looks this field up by its exact name, CREATOR, when it rebuilds a CompanyCall from
     * a Parcel, so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<CompanyCall> CREATOR = new Parcelable.Creator<CompanyCall>() {

        @Override
        public CompanyCall createFromParcel(Parcel source) {
            return new CompanyCall(source);
        }

        @Override
        public CompanyCall[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when an array of CompanyCall
            // is read from a Parcel.
            return new CompanyCall[size];
        }
    };

    /**
     * The assignment order here is the parcel format; it must mirror writeToParcel line for line,
     * or values land in the wrong fields.
     */
    public CompanyCall(Parcel source) {
        this.CompanyCallID = source.readString();
        this.CompanyID = source.readString();
        this.UserID = source.readString();
        this.ContactID = source.readString();
        this.IsShared = source.readString();
        this.ManagerID = source.readString();
        this.IsActiveStatus = source.readString();
        this.InitialCallDateTime = source.readString();
        this.OpportunityDateTime = source.readString();
        this.Interest = source.readString();
        this.RefCompanyCallID = source.readString();
        this.Value = source.readString();
        this.InterestID = source.readString();
        this.SourceFieldID = source.readString();
        this.CompetitorID = source.readString();
        this.ContractExpirydate = source.readString();
        this.DeletedFlag = source.readString();
        this.CreatedBy = source.readString();
        this.CreatedOn = source.readString();
        this.ModifiedBy = source.readString();
        this.ModifiedOn = source.readString();
        this.IsUpdated = source.readString();
        this.BusinessProjectID = source.readString();
    }

    public String getCompanyCallID() {
        return CompanyCallID;
    }

    public void setCompanyCallID(String companyCallID) {
        CompanyCallID = companyCallID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getIsShared() {
        return IsShared;
    }

    public void setIsShared(String isShared) {
        IsShared = isShared;
    }

    public String getManagerID() {
        return ManagerID;
    }

    public void setManagerID(String managerID) {
        ManagerID = managerID;
    }

    public String getIsActiveStatus() {
        return IsActiveStatus;
    }

    public void setIsActiveStatus(String isActiveStatus) {
        IsActiveStatus = isActiveStatus;
    }

    public String getInitialCallDateTime() {
        return InitialCallDateTime;
    }

    public void setInitialCallDateTime(String initialCallDateTime) {
        InitialCallDateTime = initialCallDateTime;
    }

    public String getOpportunityDateTime() {
        return OpportunityDateTime;
    }

    public void setOpportunityDateTime(String opportunityDateTime) {
        OpportunityDateTime = opportunityDateTime;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public String getRefCompanyCallID() {
        return RefCompanyCallID;
    }

    public void setRefCompanyCallID(String refCompanyCallID) {
        RefCompanyCallID = refCompanyCallID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getInterestID() {
        return InterestID;
    }

    public void setInterestID(String interestID) {
        InterestID = interestID;
    }

    public String getSourceFieldID() {
        return SourceFieldID;
    }

    public void setSourceFieldID(String sourceFieldID) {
        SourceFieldID = sourceFieldID;
    }

    public String getCompetitorID() {
        return CompetitorID;
    }

    public void setCompetitorID(String competitorID) {
        CompetitorID = competitorID;
    }

    public String getContractExpirydate() {
        return ContractExpirydate;
    }

    public void setContractExpirydate(String contractExpirydate) {
        ContractExpirydate = contractExpirydate;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getBusinessProjectID() {
        return BusinessProjectID;
    }

    public void setBusinessProjectID(String businessProjectID) {
        BusinessProjectID = businessProjectID;
    }

    /**
     * Called by indexOf() and contains() of List<CompanyCall> class to search list by object.
     */
    @Override
    public boolean equals(Object obj) {
        // Every field except CompanyCallID is ignored, so two calls with ID "5" but different
        // Value are equal, and indexOf returns the first entry with a matching ID. A null ID on
        // this object throws NullPointerException, while a null ID on the other object just gives
        // false.
        return obj instanceof CompanyCall && getCompanyCallID().equals(((CompanyCall) obj).getCompanyCallID());
    }

    @Override
    public int hashCode() {
        // Hashes only CompanyCallID so it stays consistent with equals. Set the ID before putting
        // the object in a HashSet or using it as a HashMap key: if the ID changes afterwards, the
        // entry stays under the old hash. A null ID throws NullPointerException.
        return getCompanyCallID().hashCode();
    }
}
