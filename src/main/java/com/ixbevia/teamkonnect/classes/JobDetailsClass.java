/*
 * Carries one job's full detail record, thirteen strings including status, estimated hours, a
 * shared user and a location, and moves it through Android Parcels. Objects come from the
 * thirteen-argument constructor, the seven-argument one, the empty one plus setters, or CREATOR
 * reading a Parcel. writeToParcel and the Parcel constructor must list the thirteen fields in the
 * same order. Latitude, longitude and hours are kept as text and are never converted here.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobDetailsClass implements Parcelable {
    /**
     * Each field defaults to the empty string, which is what any constructor that skips a field
     * leaves behind. Passing null through a constructor or setter replaces that default with null.
     */
    String JobId = "";
    String JobTitle = "";
    String JobRefNo = "";
    String JobDescription = "";
    String ScheduleDateTime = "";
    String WorkPerformedToDate = "";
    String JobStatus = "";
    String JobStatusId = "";
    String EstimatedTimeHours = "";
    String JobSharedUserId = "";
    String JobSharedUserName = "";
    String Latitude = "";
    String Longitude = "";

    public JobDetailsClass() {
    }

    /**
     * Arguments are assigned by position and all are strings, so passing two in the wrong order
     * compiles and silently stores, say, a longitude in Latitude.
     */
    public JobDetailsClass(String PUJobId, String PUJobTitle, String PUJobRefNo,
                           String PUJobDescription, String PUScheduleDateTime,
                           String PUWorkPerformedToDate, String PUJobStatus,
                           String PUJobStatusId, String PUEstimatedTimeHours,
                           String PUJobSharedUserId, String PUJobSharedUserName,
                           String PULatitude, String PULongitude) {
        super();
        JobId = PUJobId;
        JobTitle = PUJobTitle;
        JobRefNo = PUJobRefNo;
        JobDescription = PUJobDescription;
        ScheduleDateTime = PUScheduleDateTime;
        WorkPerformedToDate = PUWorkPerformedToDate;
        JobStatus = PUJobStatus;
        JobStatusId = PUJobStatusId;
        EstimatedTimeHours = PUEstimatedTimeHours;
        JobSharedUserId = PUJobSharedUserId;
        JobSharedUserName = PUJobSharedUserName;
        Latitude = PULatitude;
        Longitude = PULongitude;
    }

    /**
     * Order mirrors writeToParcel one for one. A read added or removed here without the matching
     * write misaligns every following field, so the location would end up in the wrong properties.
     */
    public JobDetailsClass(Parcel source) {
        setJobId(source.readString());
        setJobTitle(source.readString());
        setJobRefNo(source.readString());
        setJobDescription(source.readString());
        setScheduleDateTime(source.readString());
        setWorkPerformedToDate(source.readString());
        setJobStatus(source.readString());
        setJobStatusId(source.readString());
        setEstimatedTimeHours(source.readString());
        setJobSharedUserId(source.readString());
        setJobSharedUserName(source.readString());
        setLatitude(source.readString());
        setLongitude(source.readString());
    }

    /**
     * Fills only seven fields, so JobRefNo, WorkPerformedToDate, JobStatus, JobSharedUserName,
     * Latitude and Longitude stay empty strings. Java tells this constructor apart from the
     * thirteen-argument one by argument count alone.
     */
    public JobDetailsClass(String PUJobId, String PUJobTitle, String PUJobDescription,
                           String PUScheduleDateTime, String PUJobStatusId,
                           String PUEstimatedTimeHours, String PUJobSharedUserId) {
        super();
        JobId = PUJobId;
        JobTitle = PUJobTitle;
        JobDescription = PUJobDescription;
        ScheduleDateTime = PUScheduleDateTime;
        JobStatusId = PUJobStatusId;
        EstimatedTimeHours = PUEstimatedTimeHours;
        JobSharedUserId = PUJobSharedUserId;
    }


    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getJobRefNo() {
        return JobRefNo;
    }

    public void setJobRefNo(String jobRefNo) {
        JobRefNo = jobRefNo;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getScheduleDateTime() {
        return ScheduleDateTime;
    }

    public void setScheduleDateTime(String scheduleDateTime) {
        ScheduleDateTime = scheduleDateTime;
    }

    public String getWorkPerformedToDate() {
        return WorkPerformedToDate;
    }

    public void setWorkPerformedToDate(String workPerformedToDate) {
        WorkPerformedToDate = workPerformedToDate;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String jobStatus) {
        JobStatus = jobStatus;
    }

    public String getJobStatusId() {
        return JobStatusId;
    }

    public void setJobStatusId(String jobStatusId) {
        JobStatusId = jobStatusId;
    }

    public String getEstimatedTimeHours() {
        return EstimatedTimeHours;
    }

    public void setEstimatedTimeHours(String estimatedTimeHours) {
        EstimatedTimeHours = estimatedTimeHours;
    }

    public String getJobSharedUserId() {
        return JobSharedUserId;
    }

    public void setJobSharedUserId(String jobSharedUserId) {
        JobSharedUserId = jobSharedUserId;
    }

    public String getJobSharedUserName() {
        return JobSharedUserName;
    }

    public void setJobSharedUserName(String jobSharedUserName) {
        JobSharedUserName = jobSharedUserName;
    }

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

    /**
     * Android finds this field by its exact name CREATOR when rebuilding the object from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls for typed array reads.
     */
    public static final Creator<JobDetailsClass> CREATOR = new Creator<JobDetailsClass>() {
        @Override
        public JobDetailsClass createFromParcel(Parcel source) {
            return new JobDetailsClass(source);
        }

        @Override
        public JobDetailsClass[] newArray(int size) {
            return new JobDetailsClass[size];
        }
    };

    /**
     * Returns the same CREATOR instance for callers that want it through a method instead of the
     * field.
     */
    public static Parcelable.Creator<JobDetailsClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen fields in declaration order, from id through longitude, matching the
        // reads in the Parcel constructor.
        dest.writeString(getJobId());
        dest.writeString(getJobTitle());
        dest.writeString(getJobRefNo());
        dest.writeString(getJobDescription());
        dest.writeString(getScheduleDateTime());
        dest.writeString(getWorkPerformedToDate());
        dest.writeString(getJobStatus());
        dest.writeString(getJobStatusId());
        dest.writeString(getEstimatedTimeHours());
        dest.writeString(getJobSharedUserId());
        dest.writeString(getJobSharedUserName());
        dest.writeString(getLatitude());
        dest.writeString(getLongitude());
    }
}
