/*
 * Describes a country record with an id and a name plus created, modified and deleted audit
 * values, and makes it Parcelable for passing between Android components. Only the id and name go
 * into the Parcel, in that order, and the Parcel constructor reads them back the same way, so the
 * audit fields are null after a round trip. The nine-argument constructor is the only one that
 * sets the audit values; otherwise they come from the setters.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Country implements Parcelable {
    /**
     * There is no "" initializer here, so an unset id or name reads as null.
     */
    private String CountryID;

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    private String CountryName;

    /**
     * Reads the id and then the name, mirroring writeToParcel. All seven audit fields stay null.
     */
    public Country(Parcel source) {
        CountryID = source.readString();
        CountryName = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CountryID);
        dest.writeString(CountryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this public static final CREATOR to rebuild Country objects and arrays from a
     * Parcel.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * The audit fields are not parceled and have no initializer, so they hold null until the
     * nine-argument constructor or a setter assigns them.
     */
    private String crtedBy;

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

    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Sets every field. The parameter order is id, name, created by, created date, modified by,
     * modified date, deleted by, deleted date, deleted flag. All are Strings, so the compiler will
     * not catch two swapped arguments.
     */
    public Country(String id, String name, String createdBy, String createdDt, String modiBy, String modiDate,
                   String dltedBy, String dltedDt, String dltedFlag) {
        this.CountryID = id;
        this.CountryName = name;
        this.crtedBy = createdBy;
        this.crtedDate = createdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDt;
        this.dltedFlag = dltedFlag;
    }

}
