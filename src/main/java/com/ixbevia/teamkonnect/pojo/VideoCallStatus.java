/*
 * Holds one video call status entry (an id with its description, sort order and audit fields, all
 * as Strings) and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor move the eight fields in one fixed order, and CREATOR
 * connects Android's unparceling to that constructor.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCallStatus implements Parcelable {

    /**
     * Every field is text, SortOrder and IsDeleted included, so any numeric or boolean meaning has
     * to be parsed by whoever reads them. ModifedOn keeps that spelling in the field, getter and
     * setter alike.
     */
    private String VideoCallStatusId;
    private String VideoCallStatusDescription;
    private String SortOrder;
    private String CreatedOn;
    private String CreatedBy;
    private String ModifiedBy;
    private String ModifedOn;
    private String IsDeleted;

    public VideoCallStatus() {

    }

    public String getVideoCallStatusId() {
        return VideoCallStatusId;
    }

    public void setVideoCallStatusId(String videoCallStatusId) {
        VideoCallStatusId = videoCallStatusId;
    }

    public String getVideoCallStatusDescription() {
        return VideoCallStatusDescription;
    }

    public void setVideoCallStatusDescription(String videoCallStatusDescription) {
        VideoCallStatusDescription = videoCallStatusDescription;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifedOn() {
        return ModifedOn;
    }

    public void setModifedOn(String modifedOn) {
        ModifedOn = modifedOn;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public static Parcelable.Creator<VideoCallStatus> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields in the order the Parcel constructor reads them; changing one list
     * without the other shifts later values. For instance, dropping SortOrder here would make the
     * reading side put CreatedOn's value into SortOrder and leave IsDeleted reading past the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getVideoCallStatusId());
        dest.writeString(getVideoCallStatusDescription());
        dest.writeString(getSortOrder());
        dest.writeString(getCreatedOn());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifedOn());
        dest.writeString(getIsDeleted());

    }

    /**
     * Must stay public static final and named CREATOR for Android to find it when unparceling.
     */
    public static final Parcelable.Creator<VideoCallStatus> CREATOR = new Parcelable.Creator<VideoCallStatus>() {
        public VideoCallStatus createFromParcel(Parcel in) {
            return new VideoCallStatus(in);
        }

        public VideoCallStatus[] newArray(int size) {
            return new VideoCallStatus[size];
        }
    };

    // This constructor should have only following, in the same order in which the fields are being written to parcel
    public VideoCallStatus(Parcel source) {

        // Reads back in write order; each readString advances the parcel position, and a null that
        // was written comes back as null.
        setVideoCallStatusId(source.readString());
        setVideoCallStatusDescription(source.readString());
        setSortOrder(source.readString());
        setCreatedOn(source.readString());
        setCreatedBy(source.readString());
        setModifiedBy(source.readString());
        setModifedOn(source.readString());
        setIsDeleted(source.readString());

    }
}
