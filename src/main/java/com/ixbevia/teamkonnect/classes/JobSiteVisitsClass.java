/*
 * Holds one site visit record as twelve strings and moves it between Android components as a
 * Parcelable. The strings are arrival and departure coordinates, arrival and departure dates,
 * creator details, and the visit, task and entity identifiers. Values come in through the
 * all-fields constructor or the setters. The Parcel constructor rebuilds an instance from the
 * exact string sequence that writeToParcel produces. Every field starts as an empty string, so an
 * instance from the no-argument constructor returns "" rather than null until set, though a value
 * read back from a parcel is null if null was written.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobSiteVisitsClass implements Parcelable{
    String ArrivalLatitude = "";
    String ArrivalLongitude = "";
    String CreatedUserName = "";
    String CreatedUserType = "";
    String EntityId = "";
    String LeftLatitude = "";
    String LeftLongitude = "";
    String SiteArrivalDate = "";
    String SiteLeftDate = "";
    String SiteVisitId = "";
    String TaskId = "";
    String TaskName = "";

    public JobSiteVisitsClass(){}
    /**
     * Rebuilds an instance by reading twelve strings in the same sequence writeToParcel writes
     * them. Reading is by position, so reordering one side alone shifts every later value into the
     * wrong field. SiteVisitId is read before SiteLeftDate here, unlike the field and constructor
     * order.
     */
    public JobSiteVisitsClass(Parcel in) {
        setArrivalLatitude(in.readString());
        setArrivalLongitude(in.readString());
        setCreatedUserName(in.readString());
        setCreatedUserType(in.readString());
        setEntityId(in.readString());
        setLeftLatitude(in.readString());
        setLeftLongitude(in.readString());
        setSiteArrivalDate(in.readString());
        setSiteVisitId(in.readString());
        setSiteLeftDate(in.readString());
        setTaskId(in.readString());
        setTaskName(in.readString());
    }
    /**
     * Assigns each argument directly with no checks, so passing null replaces the empty-string
     * default with null. The parameter order puts SiteLeftDate before SiteVisitId, which differs
     * from the parcel order.
     */
    public JobSiteVisitsClass(String ArrivalLatitude, String ArrivalLongitude,
                              String CreatedUserName, String CreatedUserType,
                              String EntityId, String LeftLatitude, String LeftLongitude,
                              String SiteArrivalDate, String SiteLeftDate, String SiteVisitId,
                              String TaskId, String TaskName) {

        this.ArrivalLatitude = ArrivalLatitude;
        this.ArrivalLongitude = ArrivalLongitude;
        this.CreatedUserName = CreatedUserName;
        this.CreatedUserType = CreatedUserType;
        this.EntityId = EntityId;
        this.LeftLatitude = LeftLatitude;
        this.LeftLongitude = LeftLongitude;
        this.SiteArrivalDate = SiteArrivalDate;
        this.SiteLeftDate = SiteLeftDate;
        this.SiteVisitId = SiteVisitId;
        this.TaskId = TaskId;
        this.TaskName = TaskName;
    }

    public String getArrivalLatitude() {
        return ArrivalLatitude;
    }

    public void setArrivalLatitude(String arrivalLatitude) {
        ArrivalLatitude = arrivalLatitude;
    }

    public String getArrivalLongitude() {
        return ArrivalLongitude;
    }

    public void setArrivalLongitude(String arrivalLongitude) {
        ArrivalLongitude = arrivalLongitude;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCreatedUserType() {
        return CreatedUserType;
    }

    public void setCreatedUserType(String createdUserType) {
        CreatedUserType = createdUserType;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getLeftLatitude() {
        return LeftLatitude;
    }

    public void setLeftLatitude(String leftLatitude) {
        LeftLatitude = leftLatitude;
    }

    public String getLeftLongitude() {
        return LeftLongitude;
    }

    public void setLeftLongitude(String leftLongitude) {
        LeftLongitude = leftLongitude;
    }

    public String getSiteArrivalDate() {
        return SiteArrivalDate;
    }

    public void setSiteArrivalDate(String siteArrivalDate) {
        SiteArrivalDate = siteArrivalDate;
    }

    public String getSiteVisitId() {
        return SiteVisitId;
    }

    public void setSiteVisitId(String siteVisitId) {
        SiteVisitId = siteVisitId;
    }

    public String getSiteLeftDate() {
        return SiteLeftDate;
    }

    public void setSiteLeftDate(String siteLeftDate) {
        SiteLeftDate = siteLeftDate;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    /**
     * Returns the same CREATOR instance that Android uses to unparcel this type.
     */
    public static Parcelable.Creator<JobSiteVisitsClass> getCreator() {
        return CREATOR;
    }

    /**
     * Android looks up this public static field by name when reading a JobSiteVisitsClass out of a
     * Parcel or Bundle. createFromParcel delegates to the Parcel constructor, and newArray
     * supplies typed arrays.
     */
    public static final Creator<JobSiteVisitsClass> CREATOR = new Creator<JobSiteVisitsClass>() {
        @Override
        public JobSiteVisitsClass createFromParcel(Parcel in) {
            return new JobSiteVisitsClass(in);
        }

        @Override
        public JobSiteVisitsClass[] newArray(int size) {
            return new JobSiteVisitsClass[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings are held and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor string for string: twelve writes, with SiteVisitId
        // ninth and SiteLeftDate tenth.
        dest.writeString(getArrivalLatitude());
        dest.writeString(getArrivalLongitude());
        dest.writeString(getCreatedUserName());
        dest.writeString(getCreatedUserType());
        dest.writeString(getEntityId());
        dest.writeString(getLeftLatitude());
        dest.writeString(getLeftLongitude());
        dest.writeString(getSiteArrivalDate());
        dest.writeString(getSiteVisitId());
        dest.writeString(getSiteLeftDate());
        dest.writeString(getTaskId());
        dest.writeString(getTaskName());
    }
}
