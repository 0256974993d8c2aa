/*
 * Describes a county record with an id and a name plus created, modified and deleted audit values,
 * and makes it Parcelable. writeToParcel sends only the id and the name. The Parcel constructor,
 * which CREATOR calls, reads the two back in the same order and leaves the audit fields null. The
 * nine-argument constructor fills every field, and the setters can change any of them afterwards.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class County implements Parcelable {
    /**
     * The id and name default to "", but both constructors overwrite them: the Parcel one with
     * whatever readString returns, and the other with its arguments.
     */
    private String CountyId = "";
    private String CountyName = "";

    /**
     * The audit values are kept only in memory; they never enter the Parcel and start as null.
     */
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * The two reads must stay in step with the two writes in writeToParcel, with the id first and
     * the name second.
     */
    public County(Parcel source) {
        CountyId = source.readString();
        CountyName = source.readString();

    }

    /**
     * Takes id, name, then the created, modified and deleted values as pairs of who and when, and
     * finally the deleted flag.
     */
    public County(String id, String name, String createdBy, String createdDt, String modiBy, String modiDate,
                  String dltedBy, String dltedDt, String dltedFlag) {
        this.CountyId = id;
        this.CountyName = name;
        this.crtedBy = createdBy;
        this.crtedDate = createdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDt;
        this.dltedFlag = dltedFlag;
    }

    public String getCountyId() {
        return CountyId;
    }

    public void setCountyId(String countyId) {
        CountyId = countyId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CountyId);
        dest.writeString(CountyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild County instances and arrays when it unparcels.
     */
    public static final Creator<County> CREATOR = new Creator<County>() {
        @Override
        public County createFromParcel(Parcel in) {
            return new County(in);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };

    /**
     * The audit accessors below only read and write fields that stay in memory; their values are
     * lost when the object passes through a Parcel.
     */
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

}
