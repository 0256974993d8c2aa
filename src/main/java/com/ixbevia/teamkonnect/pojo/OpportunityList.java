/*
 * Carries one sales opportunity together with its activity fields: identifying IDs, sharing and
 * status markers, date strings, a value, lookup IDs with their description texts, creator and
 * modifier fields, and a stage, next call time and comments. Every one of the thirty-two fields is
 * a String. As a Parcelable, writeToParcel writes them in one fixed order and the Parcel
 * constructor, which CREATOR invokes, reads them back in that order. Identity for equals and
 * hashCode is CompanyCallID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class OpportunityList implements Parcelable {

    //opportunity information
    private String CompanyCallID;
    private String CompanyID;
    private String UserID;
    private String ContactID;
    private String IsShared;
    private String ManagerID;
    /**
     * IsShared, IsActiveStatus and later DeletedFlag are stored as strings and never interpreted
     * here. Any test of their values happens in the caller.
     */
    private String IsActiveStatus;
    /**
     * Dates and times are plain strings that this class neither parses nor orders, so their format
     * is set by whoever fills the object.
     */
    private String InitialCallDateTime;
    private String OpportunityDateTime;
    private String Interest;
    private String RefCompanyCallID;
    /**
     * Kept as text like every other field. No numeric parsing happens here, so callers that
     * convert it handle empty or malformed input themselves.
     */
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
    private String CompanyName;
    private String ContactName;
    /**
     * The Desc strings sit beside InterestID, SourceFieldID and CompetitorID, but nothing here
     * keeps an ID and its description in step. Calling one setter leaves the matching field
     * unchanged.
     */
    private String InterestDesc;
    private String SourceFieldDesc;
    private String CompetitorDesc;

    //Activity on opportunity
    private String CallID;
    /**
     * These activity fields are parcelled after all the opportunity fields, in declaration order
     * from CallID to IsDueExpired.
     */
    private String StageID;
    private String StageName;
    private String NextCallDateTime;
    private String Comments;
    private String IsDueExpired;

    /**
     * Leaves all thirty-two fields null.
     */
    public OpportunityList() {
    }

    /**
     * Returns the same CREATOR instance as getCREATOR further down.
     */
    public static Creator<OpportunityList> getCreator() {
        return CREATOR;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray lets Parcel size an array
     * when reading a list of opportunities.
     */
    public static final Parcelable.Creator<OpportunityList> CREATOR = new Parcelable.Creator<OpportunityList>() {
        public OpportunityList createFromParcel(Parcel parcel) {
            return new OpportunityList(parcel);
        }

        public OpportunityList[] newArray(int size) {
            return new OpportunityList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors, which fits a class made only
        // of strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Opportunity fields come first and activity fields last, thirty-two writeString calls in
        // all. Parcel values are positional, so this order must match the Parcel constructor
        // exactly. For example, if the Value write moved ahead of RefCompanyCallID, the receiving
        // object would get the value text in RefCompanyCallID and the reference ID in Value.
        parcel.writeString(getCompanyCallID());
        parcel.writeString(getCompanyID());
        parcel.writeString(getUserID());
        parcel.writeString(getContactID());
        parcel.writeString(getIsShared());
        parcel.writeString(getManagerID());
        parcel.writeString(getIsActiveStatus());
        parcel.writeString(getInitialCallDateTime());
        parcel.writeString(getOpportunityDateTime());
        parcel.writeString(getInterest());
        parcel.writeString(getRefCompanyCallID());
        parcel.writeString(getValue());
        parcel.writeString(getInterestID());
        parcel.writeString(getSourceFieldID());
        parcel.writeString(getCompetitorID());
        parcel.writeString(getContractExpirydate());
        parcel.writeString(getDeletedFlag());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getCompanyName());
        parcel.writeString(getContactName());
        parcel.writeString(getInterestDesc());
        parcel.writeString(getSourceFieldDesc());
        parcel.writeString(getCompetitorDesc());
        parcel.writeString(getCallID());
        parcel.writeString(getStageID());
        parcel.writeString(getStageName());
        parcel.writeString(getNextCallDateTime());
        parcel.writeString(getComments());
        parcel.writeString(getIsDueExpired());

    }

    public OpportunityList(Parcel parcel) {

        // Reads in the exact sequence written, with each position deciding the target field. A
        // field that was null when written comes back as null.
        setCompanyCallID(parcel.readString());
        setCompanyID(parcel.readString());
        setUserID(parcel.readString());
        setContactID(parcel.readString());
        setIsShared(parcel.readString());
        setManagerID(parcel.readString());
        setIsActiveStatus(parcel.readString());
        setInitialCallDateTime(parcel.readString());
        setOpportunityDateTime(parcel.readString());
        setInterest(parcel.readString());
        setRefCompanyCallID(parcel.readString());
        setValue(parcel.readString());
        setInterestID(parcel.readString());
        setSourceFieldID(parcel.readString());
        setCompetitorID(parcel.readString());
        setContractExpirydate(parcel.readString());
        setDeletedFlag(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setCompanyName(parcel.readString());
        setContactName(parcel.readString());
        setInterestDesc(parcel.readString());
        setSourceFieldDesc(parcel.readString());
        setCompetitorDesc(parcel.readString());
        setCallID(parcel.readString());
        setStageID(parcel.readString());
        setStageName(parcel.readString());
        setNextCallDateTime(parcel.readString());
        setComments(parcel.readString());
        setIsDueExpired(parcel.readString());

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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getInterestDesc() {
        return InterestDesc;
    }

    public void setInterestDesc(String interestDesc) {
        InterestDesc = interestDesc;
    }

    public String getSourceFieldDesc() {
        return SourceFieldDesc;
    }

    public void setSourceFieldDesc(String sourceFieldDesc) {
        SourceFieldDesc = sourceFieldDesc;
    }

    public String getCompetitorDesc() {
        return CompetitorDesc;
    }

    public void setCompetitorDesc(String competitorDesc) {
        CompetitorDesc = competitorDesc;
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageID) {
        StageID = stageID;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getNextCallDateTime() {
        return NextCallDateTime;
    }

    public void setNextCallDateTime(String nextCallDateTime) {
        NextCallDateTime = nextCallDateTime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getIsDueExpired() {
        return IsDueExpired;
    }

    public void setIsDueExpired(String isDueExpired) {
        IsDueExpired = isDueExpired;
    }

    /**
     * Returns the same instance as getCreator.
     */
    public static Creator<OpportunityList> getCREATOR() {
        return CREATOR;
    }
    @Override
    public boolean equals(Object o) {
        // Equal when both are OpportunityList objects with the same CompanyCallID, even if stage,
        // comments or any other field differs. For example, two copies of one opportunity taken
        // before and after a stage change compare equal.
        return (o instanceof OpportunityList) && (getCompanyCallID().equals((( OpportunityList) o).getCompanyCallID()));
    }
    @Override
    public int hashCode() {
        // Hashes CompanyCallID, the same field equals compares, so equal opportunities share a
        // hash.
        return getCompanyCallID().hashCode();
    }
}
