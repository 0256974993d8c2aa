/*
 * Holds one business record's company, address, contact-channel, category, customer-type and
 * primary-contact strings, and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields one by one, and the Parcel constructor reads them back in
 * exactly the same sequence. CREATOR builds instances through that constructor, so the write and
 * read lists must be edited together. Apart from the parcel methods, the class is plain getters
 * and setters with no checks.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessListClass implements Parcelable {
    /**
     * CategoryId here and CategoryID declared further down are two separate fields, each with its
     * own getter and setter (getCategoryId and getCategoryID). Both travel through the parcel.
     */
    String CategoryId = "";
    String Latitude = "";
    String Longitude = "";
    String Address1 = "";
    String CompanyID = "";
    String CompanyName = "";
    String CountryName = "";
    String EmailID = "";
    String FaceBook = "";
    String FaxNo = "";
    String GooglePlus = "";
    String LinkedIN = "";
    String PhoneNo = "";
    /**
     * The only field without an initializer, so it stays null until set, while every other string
     * starts empty.
     */
    String PostCode;
    String PostCodeID = "";
    String RecordNumber = "";
    String Twitter = "";
    String UserID = "";
    String Website = "";
    String CountyID = "";
    String CategoryName = "";
    String ParentCompany = "";
    String ParentCompanyID = "";
    String CustomerTypeID = "";
    String MCategoryId = "";
    String CountyName = "";
    String CustomerTypeName = "";
    String CategoryNames = "";

    /**
     * The primary-contact values are flattened into this record rather than held as a separate
     * object. They are parceled as a block of five right after CategoryNames.
     */
    String PrimaryContactId = "";
    String PrimaryContactFirstName = "";
    String PrimaryContactLastName = "";
    String PrimaryContactJobId = "";
    String PrimaryContactRole = "";

    String createdDt = "";
    String Status = "";


    public String getCreatedDt() {
        return createdDt;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    /**
     * Reads CategoryID, not CategoryId; the two differ only in the case of the last letter.
     */
    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    /**
     * Declared between the accessors. Where a field sits has no effect on parcel order, which
     * comes only from the write and read sequences.
     */
    String CategoryID = "";

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    /**
     * Written and read right after Longitude in the parcel sequence.
     */
    String CountryID = "";



    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getPostCodeID() {
        return PostCodeID;
    }

    public void setPostCodeID(String postCodeID) {
        PostCodeID = postCodeID;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Leaves every field at its declared default: empty strings, except PostCode, which is null.
     */
    public BusinessListClass() {

    }

    public String getPrimaryContactJobId() {
        return PrimaryContactJobId;
    }

    public void setPrimaryContactJobId(String primaryContactJobId) {
        PrimaryContactJobId = primaryContactJobId;
    }

    public String getPrimaryContactRole() {
        return PrimaryContactRole;
    }

    public void setPrimaryContactRole(String primaryContactRole) {
        PrimaryContactRole = primaryContactRole;
    }

    public String getPrimaryContactId() {
        return PrimaryContactId;
    }

    public void setPrimaryContactId(String primaryContactId) {
        PrimaryContactId = primaryContactId;
    }

    public String getPrimaryContactFirstName() {
        return PrimaryContactFirstName;
    }

    public void setPrimaryContactFirstName(String primaryContactFirstName) {
        PrimaryContactFirstName = primaryContactFirstName;
    }

    public String getPrimaryContactLastName() {
        return PrimaryContactLastName;
    }

    public void setPrimaryContactLastName(String primaryContactLastName) {
        PrimaryContactLastName = primaryContactLastName;
    }



    public String getCategoryNames() {
        return CategoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        CategoryNames = categoryNames;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        CustomerTypeName = customerTypeName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getCountyID() {
        return CountyID;
    }

    public void setCountyID(String countyID) {
        CountyID = countyID;
    }

    public String getParentCompany() {
        return ParentCompany;
    }

    public void setParentCompany(String parentCompany) {
        ParentCompany = parentCompany;
    }

    public String getParentCompanyID() {
        return ParentCompanyID;
    }

    public void setParentCompanyID(String parentCompanyID) {
        ParentCompanyID = parentCompanyID;
    }

    public String getCustomerTypeID() {
        return CustomerTypeID;
    }

    public void setCustomerTypeID(String customerTypeID) {
        CustomerTypeID = customerTypeID;
    }

    public String getMCategoryId() {
        return MCategoryId;
    }

    public void setMCategoryId(String mCategoryId) {
        MCategoryId = mCategoryId;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    /**
     * Accessor for CategoryId; getCategoryID above reads the other field.
     */
    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    /**
     * Latitude and Longitude are kept as strings, with no parsing or range check.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getFaceBook() {
        return FaceBook;
    }

    public void setFaceBook(String faceBook) {
        FaceBook = faceBook;
    }

    public String getFaxNo() {
        return FaxNo;
    }

    public void setFaxNo(String faxNo) {
        FaxNo = faxNo;
    }

    public String getGooglePlus() {
        return GooglePlus;
    }

    public void setGooglePlus(String googlePlus) {
        GooglePlus = googlePlus;
    }

    public String getLinkedIN() {
        return LinkedIN;
    }

    public void setLinkedIN(String linkedIN) {
        LinkedIN = linkedIN;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getRecordNumber() {
        return RecordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        RecordNumber = recordNumber;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    /**
     * Rebuilds an instance by reading 38 strings in the order writeToParcel wrote them. Parcel
     * values carry no names, so a read out of step shifts every later value into the wrong field
     * without any error. A null that was written comes back null and replaces the field's
     * empty-string default.
     */
    public BusinessListClass(Parcel source) {
        // Position 1. CategoryId is read again at position 15 to match the second write, and that
        // later read sets the final value.
        CategoryId = source.readString();
        Address1 = source.readString();
        CompanyID = source.readString();
        CompanyName = source.readString();
        CountryName = source.readString();
        EmailID = source.readString();
        FaceBook = source.readString();
        FaxNo = source.readString();
        GooglePlus = source.readString();
        LinkedIN = source.readString();
        PhoneNo = source.readString();
        PostCode = source.readString();
        RecordNumber = source.readString();
        CountyID = source.readString();
        // Second read of CategoryId, paired with the second write. Removing only one side would
        // shift every later field by one position.
        CategoryId = source.readString();
        CategoryName = source.readString();
        ParentCompany = source.readString();
        ParentCompanyID = source.readString();
        MCategoryId = source.readString();
        CustomerTypeID = source.readString();
        CountyName = source.readString();
        CustomerTypeName = source.readString();
        CategoryNames = source.readString();

        // Positions 24 to 28 in the parcel order.
        PrimaryContactId = source.readString();
        PrimaryContactFirstName = source.readString();
        PrimaryContactLastName = source.readString();
        PrimaryContactJobId = source.readString();
        PrimaryContactRole = source.readString();

        Latitude = source.readString();
        Longitude = source.readString();
        CountryID = source.readString();
        PostCodeID = source.readString();
        Status = source.readString();

        createdDt = source.readString();
        UserID = source.readString();
        Twitter = source.readString();
        Website = source.readString();
        // Position 38, the last value. CategoryID is a different field from the CategoryId read at
        // positions 1 and 15.
        CategoryID = source.readString();

    }

    /**
     * 0 marks the contents as holding no file descriptors, which fits since only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 37 fields as strings, with CategoryId twice, for 38 values; the flags argument is
     * not used. A field added to the class must be appended here and read at the same position in
     * the Parcel constructor, or it is lost on the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(CategoryId);
        dest.writeString(Address1);
        dest.writeString(CompanyID);
        dest.writeString(CompanyName);
        dest.writeString(CountryName);
        dest.writeString(EmailID);
        dest.writeString(FaceBook);
        dest.writeString(FaxNo);
        dest.writeString(GooglePlus);
        dest.writeString(LinkedIN);
        dest.writeString(PhoneNo);
        dest.writeString(PostCode);
        dest.writeString(RecordNumber);
        dest.writeString(CountyID);
        // Second write of CategoryId, at position 15. The reading constructor has a matching read
        // at the same point.
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        dest.writeString(ParentCompany);
        dest.writeString(ParentCompanyID);
        dest.writeString(MCategoryId);
        dest.writeString(CustomerTypeID);
        dest.writeString(CountyName);
        dest.writeString(CustomerTypeName);
        dest.writeString(CategoryNames);

        dest.writeString(PrimaryContactId);
        dest.writeString(PrimaryContactFirstName);
        dest.writeString(PrimaryContactLastName);
        dest.writeString(PrimaryContactJobId);
        dest.writeString(PrimaryContactRole);

        // Positions 29 to 33 hold the coordinates, country ID, post-code ID and status, all passed
        // as strings.
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(CountryID);
        dest.writeString(PostCodeID);
        dest.writeString(Status);

        // createdDt is carried as a string, so any date format passes through unchanged.
        dest.writeString(createdDt);
        dest.writeString(UserID);
        dest.writeString(Twitter);
        dest.writeString(Website);
        dest.writeString(CategoryID);

    }

    /**
     * Android needs this public static CREATOR field to rebuild instances when unparceling.
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<BusinessListClass> CREATOR = new Parcelable.Creator<BusinessListClass>() {

        @Override
        public BusinessListClass createFromParcel(Parcel source) {

            return new BusinessListClass(source);
        }

        @Override
        public BusinessListClass[] newArray(int size) {
            return new BusinessListClass[size];
        }
    };

}
