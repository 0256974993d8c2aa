/*
 * Holds one contact's company, department, job title, phone, fax, email, name and user link as
 * strings, and moves them across Android components as a Parcel. writeToParcel writes seventeen
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, and the seventeen-argument constructor assigns the same set. Fields can also be
 * filled one by one through the setters after using the no-argument constructor.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactClass implements Parcelable {
    /**
     * Most fields start as "", so a contact built with the no-argument constructor returns empty
     * strings from the getters.
     */
    String CompanyID = "";
    String CompanyName = "";
    String ContactID = "";
    String ContactName = "";
    String DepartmentID = "";
    String DepartmentName = "";
    String JobTitleID = "";
    String JobTitle = "";
    String EmailID = "";
    String Extension = "";
    String FaxNo = "";
    String FirstName = "";
    String MobileNo = "";
    String PhoneNo = "";
    /**
     * This is the only field without an initializer, so an unset surname reads as null where the
     * other fields read as "".
     */
    String SurName;
    String UserID = "";
    String Title = "";
    String IsPrimaryContact = "";

    /**
     * Leaves every field at its initializer, so callers set values through the setters afterwards.
     */
    public ContactClass() {

    }

    /**
     * Position is all that links reads to writes: the n-th readString returns the n-th written
     * string. The field list here and in writeToParcel must therefore stay in step, for example
     * CompanyID first and IsPrimaryContact seventeenth. Inserting a read without the matching
     * write shifts every later field into the wrong slot.
     */
    public ContactClass(Parcel source) {
        CompanyID = source.readString();
        CompanyName = source.readString();
        ContactID = source.readString();
        DepartmentID = source.readString();
        DepartmentName = source.readString();
        JobTitleID = source.readString();
        JobTitle = source.readString();
        EmailID = source.readString();
        Extension = source.readString();
        FaxNo = source.readString();
        FirstName = source.readString();
        MobileNo = source.readString();
        PhoneNo = source.readString();
        SurName = source.readString();
        UserID = source.readString();
        Title = source.readString();
        IsPrimaryContact = source.readString();
    }

    /**
     * Assigns the seventeen parceled fields from arguments, in the same order as the parcel
     * layout. Every argument is a String, so swapping two values at a call site still compiles and
     * goes unnoticed.
     */
    public ContactClass(String CompanyID, String CompanyName, String ContactID, String DepartmentID, String DepartmentName, String JobTitleID, String JobTitle, String EmailID, String Extension, String FaxNo, String FirstName, String MobileNo, String PhoneNo, String SurName, String UserID, String Title, String IsPrimaryContact) {
        this.CompanyID = CompanyID;
        this.CompanyName = CompanyName;
        this.ContactID = ContactID;
        this.DepartmentID = DepartmentID;
        this.DepartmentName = DepartmentName;
        this.JobTitleID = JobTitleID;
        this.JobTitle = JobTitle;
        this.EmailID = EmailID;
        this.Extension = Extension;
        this.FaxNo = FaxNo;
        this.FirstName = FirstName;
        this.MobileNo = MobileNo;
        this.PhoneNo = PhoneNo;
        this.SurName = SurName;
        this.UserID = UserID;
        this.Title = Title;
        this.IsPrimaryContact = IsPrimaryContact;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    /**
     * The primary-contact marker is kept as a String, not a boolean, and returned exactly as
     * stored; nothing here checks or converts its value.
     */
    public String getIsPrimaryContact() {
        return IsPrimaryContact;
    }

    public void setIsPrimaryContact(String isPrimaryContact) {
        IsPrimaryContact = isPrimaryContact;
    }

    public String getJobTitleID() {
        return JobTitleID;
    }

    public void setJobTitleID(String jobTitleID) {
        JobTitleID = jobTitleID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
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

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public String getFaxNo() {
        return FaxNo;
    }

    public void setFaxNo(String faxNo) {
        FaxNo = faxNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    /**
     * This may return null, because SurName has no "" default.
     */
    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Android finds this public static final field by name when it unparcels a ContactClass or an
     * array of them.
     */
    public static final Creator<ContactClass> CREATOR = new Creator<ContactClass>() {
        @Override
        public ContactClass createFromParcel(Parcel in) {
            return new ContactClass(in);
        }

        @Override
        public ContactClass[] newArray(int size) {
            return new ContactClass[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyID);
        dest.writeString(CompanyName);
        dest.writeString(ContactID);
        dest.writeString(DepartmentID);
        dest.writeString(DepartmentName);
        dest.writeString(JobTitleID);
        dest.writeString(JobTitle);
        dest.writeString(EmailID);
        dest.writeString(Extension);
        dest.writeString(FaxNo);
        dest.writeString(FirstName);
        dest.writeString(MobileNo);
        dest.writeString(PhoneNo);
        dest.writeString(SurName);
        dest.writeString(UserID);
        dest.writeString(Title);
        dest.writeString(IsPrimaryContact);
    }

}
