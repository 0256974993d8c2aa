/*
 * Carries one visit record of twelve strings and lets it cross Android component boundaries as a
 * Parcel. writeToParcel writes the fields, the Parcel constructor reads them back through the main
 * constructor, and CREATOR is what the framework calls to rebuild single instances and arrays.
 * Only the two ids can change after construction, through their setters. A field added later must
 * be written and read at the same position in both writeToParcel and the Parcel constructor, or
 * every field after it shifts.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One CompanyVisitDetails row: the arrival and departure of one site visit (CVId is the
 * parent CompanyVisits row). Parcelable, because ProjectAllData carries lists of it.
 */
public class CompanyVisitDetailsClass implements Parcelable {
    private String CVTId;
    private String CVId;
    private String ArrivalLatitude;
    private String ArrivalLongitude;
    private String SiteArrivalDate;
    private String LeftLatitude;
    private String LeftLongitude;
    private String SiteLeftDate;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    /**
     * Twelve positional Strings, in the same order the Parcel constructor passes them; that order
     * is what ties the two together.
     */
    public CompanyVisitDetailsClass(String CVTId, String CVId, String ArrivalLatitude, String ArrivalLongitude, String SiteArrivalDate, String LeftLatitude, String LeftLongitude, String SiteLeftDate, String CreatedDate, String CreatedBy, String ModifiedDate, String ModifiedBy) {
        this.CVTId = CVTId;
        this.CVId = CVId;
        this.ArrivalLatitude = ArrivalLatitude;
        this.ArrivalLongitude = ArrivalLongitude;
        this.SiteArrivalDate = SiteArrivalDate;
        this.LeftLatitude = LeftLatitude;
        this.LeftLongitude = LeftLongitude;
        this.SiteLeftDate = SiteLeftDate;
        this.CreatedDate = CreatedDate;
        this.CreatedBy = CreatedBy;
        this.ModifiedDate = ModifiedDate;
        this.ModifiedBy = ModifiedBy;
    }

    public String getCVTId() {
        return CVTId;
    }

    public String getCVId() {
        return CVId;
    }

    public String getArrivalLatitude() {
        return ArrivalLatitude;
    }

    public String getArrivalLongitude() {
        return ArrivalLongitude;
    }

    public String getSiteArrivalDate() {
        return SiteArrivalDate;
    }

    public String getLeftLatitude() {
        return LeftLatitude;
    }

    public String getLeftLongitude() {
        return LeftLongitude;
    }

    public String getSiteLeftDate() {
        return SiteLeftDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * The two ids are the only fields with setters; every other value is fixed at construction.
     */
    public void setCVId(String CVId) {
        this.CVId = CVId;
    }

    public void setCVTId(String CVTId) {
        this.CVTId = CVTId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in constructor order; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CVTId);
        dest.writeString(CVId);
        dest.writeString(ArrivalLatitude);
        dest.writeString(ArrivalLongitude);
        dest.writeString(SiteArrivalDate);
        dest.writeString(LeftLatitude);
        dest.writeString(LeftLongitude);
        dest.writeString(SiteLeftDate);
        dest.writeString(CreatedDate);
        dest.writeString(CreatedBy);
        dest.writeString(ModifiedDate);
        dest.writeString(ModifiedBy);
    }

    public CompanyVisitDetailsClass(Parcel source) {
        // Java evaluates arguments left to right, so the twelve readString calls take the values
        // in exactly the order writeToParcel wrote them; a field written as null reads back as
        // null.
        this(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString());
    }

    /**
     * Parcelable needs this static field under exactly this name to unparcel instances, so it must
     * stay public static final and called CREATOR.
     */
    public static final Creator<CompanyVisitDetailsClass> CREATOR = new Creator<CompanyVisitDetailsClass>() {
        @Override
        public CompanyVisitDetailsClass createFromParcel(Parcel in) {
            return new CompanyVisitDetailsClass(in);
        }

        @Override
        public CompanyVisitDetailsClass[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill when it
            // reads a typed array.
            return new CompanyVisitDetailsClass[size];
        }
    };
}
