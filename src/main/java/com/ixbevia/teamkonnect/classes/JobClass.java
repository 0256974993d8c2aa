/*
 * Holds one job's summary as eight strings and lets Android pass it between components by
 * flattening it into a Parcel and rebuilding it from one. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must always change together. Every value, the task count included, stays
 * text, and nothing here parses or checks it.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobClass implements Parcelable {
    /**
     * Fields start as empty strings, but a constructor or setter given null stores null, and
     * Parcel strings carry null through unchanged. The fields are package-private, so classes in
     * this package can set them without going through the setters.
     */
    String JobId = "";
    String JobTitle = "";
    String ScheduledDate = "";
    String JobScheduledStatus = "";
    String JobScheduledIcon = "";
    String JobTasksCount = "";
    String TickIcon = "";
    String JobStatusDescription = "";

    public JobClass() {
    }

    /**
     * Every argument is a String assigned by position, so two swapped arguments still compile and
     * store, for example, the date in JobTitle.
     */
    public JobClass(String PUJobId, String PUJobTitle, String PUScheduledDate,
                    String PUJobScheduledStatus, String PUJobScheduledIcon,
                    String PUJobTasksCount, String PUTickIcon, String PUJobStatusDescription) {
        super();
        JobId = PUJobId;
        JobTitle = PUJobTitle;
        ScheduledDate = PUScheduledDate;
        JobScheduledStatus = PUJobScheduledStatus;
        JobScheduledIcon = PUJobScheduledIcon;
        JobTasksCount = PUJobTasksCount;
        TickIcon = PUTickIcon;
        JobStatusDescription = PUJobStatusDescription;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them. Moving one read shifts later
     * values into the wrong fields: swapping the title and date reads puts the date text into
     * JobTitle.
     */
    public JobClass(Parcel source) {
        setJobId(source.readString());
        setJobTitle(source.readString());
        setScheduledDate(source.readString());
        setJobScheduledStatus(source.readString());
        setJobScheduledIcon(source.readString());
        setJobTasksCount(source.readString());
        setTickIcon(source.readString());
        setJobStatusDescription(source.readString());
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

    public String getScheduledDate() {
        return ScheduledDate;
    }

    public void setScheduledDate(String scheduledDate) {
        ScheduledDate = scheduledDate;
    }

    public String getJobScheduledStatus() {
        return JobScheduledStatus;
    }

    public void setJobScheduledStatus(String jobScheduledStatus) {
        JobScheduledStatus = jobScheduledStatus;
    }

    public String getJobScheduledIcon() {
        return JobScheduledIcon;
    }

    public void setJobScheduledIcon(String jobScheduledIcon) {
        JobScheduledIcon = jobScheduledIcon;
    }

    public String getJobTasksCount() {
        return JobTasksCount;
    }

    public void setJobTasksCount(String jobTasksCount) {
        JobTasksCount = jobTasksCount;
    }

    public String getTickIcon() {
        return TickIcon;
    }

    public void setTickIcon(String tickIcon) {
        TickIcon = tickIcon;
    }

    public String getJobStatusDescription() {
        return JobStatusDescription;
    }

    public void setJobStatusDescription(String jobStatusDescription) {
        JobStatusDescription = jobStatusDescription;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * it stops JobClass being read back from a Parcel.
     */
    public static final Creator<JobClass> CREATOR = new Creator<JobClass>() {
        @Override
        public JobClass createFromParcel(Parcel source) {
            return new JobClass(source);
        }

        @Override
        public JobClass[] newArray(int size) {
            return new JobClass[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, title, date, status, status icon, task count, tick icon and status
        // description, matching the reads one for one.
        dest.writeString(getJobId());
        dest.writeString(getJobTitle());
        dest.writeString(getScheduledDate());
        dest.writeString(getJobScheduledStatus());
        dest.writeString(getJobScheduledIcon());
        dest.writeString(getJobTasksCount());
        dest.writeString(getTickIcon());
        dest.writeString(getJobStatusDescription());
    }
}
