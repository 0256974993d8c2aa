/*
 * Holds one contact record as six strings and moves it between Android components through
 * Parcelable. writeToParcel writes CategoryID, CompanyID, CompanyName, ContactID, ContactName and
 * UserID in that order. The Parcel constructor, reached through CREATOR, reads them back in the
 * same order, so the two lists must stay aligned whenever a field is added or moved. Fields start
 * as empty strings and change only through the six-argument constructor or the setters.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class MyContactClass implements Parcelable {

    String CategoryID="";
    String CompanyID="";
    String CompanyName="";
    String ContactID="";
    String ContactName="";
    String UserID="";

    public MyContactClass(){
    }

    /**
     * Reads by position: each readString takes the next string in the parcel. Swapping two lines
     * here without swapping them in writeToParcel would silently put, for example, the company
     * name into ContactID.
     */
    public MyContactClass(Parcel source){
        CategoryID = source.readString();
        CompanyID = source.readString();
        CompanyName = source.readString();
        ContactID = source.readString();
        ContactName = source.readString();
        UserID = source.readString();
    }

    public MyContactClass(String CategoryID, String CompanyID, String CompanyName, String ContactID,String ContactName,String UserID){

        this.CategoryID = CategoryID;
        this.CompanyID = CompanyID;
        this.CompanyName = CompanyName;
        this.ContactID = ContactID;
        this.ContactName = ContactName;
        this.UserID = UserID;

    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null, not as the empty-string
        // default.
        dest.writeString(CategoryID);
        dest.writeString(CompanyID);
        dest.writeString(CompanyName);
        dest.writeString(ContactID);
        dest.writeString(ContactName);
        dest.writeString(UserID);

    }

    public static final Parcelable.Creator<MyContactClass> CREATOR = new Parcelable.Creator<MyContactClass>(){
        @Override
        public MyContactClass createFromParcel(Parcel source) {
            return new MyContactClass(source);
        }

        @Override
        public MyContactClass[] newArray(int size) {
            return new MyContactClass[size];
        }
    };
}
