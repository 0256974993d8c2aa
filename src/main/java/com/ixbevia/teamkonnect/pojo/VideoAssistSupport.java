/*
 * Holds one video-assist call record as a set of text fields and lets Android pass it between
 * components as a Parcel. writeToParcel writes all twenty-six fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order through the
 * setters, so the two lists together are the only wire format. Every value travels as a String,
 * including yes/no style ones such as IsVideo or IsDeleted, and a null value survives the round
 * trip because Parcel's string methods carry null.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAssistSupport implements Parcelable {

    /**
     * All fields are Strings, even those named like flags, ids or timestamps, so any parsing or
     * comparison is left to the code that reads them; each one has a matching getter, setter and
     * slot in the parcel order.
     */
    private String CallID;
    private String CallRequestedBy;
    private String CallAcceptedBy;
    private String CallEstablishedOn;
    private String SessionID;
    private String TokenID;
    private String CallConnectedOn;
    private String CallEndedOn;
    private String CallStatusId;
    private String AppStatus;
    private String ServerStatus;
    private String IsVideo;
    private String IsAudio;
    private String IsLatestCall;
    private String CallTitle;
    private String EngineerComments;
    private String CustomerComments;
    private String IsDeleted;
    private String ArchiveID;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String DeletedBy;
    private String DeletedDate;
    private String EngineerName;

    /**
     * Leaves every field null, to be filled through the setters; the Parcel constructor below is
     * the other way to build one.
     */
    public VideoAssistSupport() {

    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getCallRequestedBy() {
        return CallRequestedBy;
    }

    public void setCallRequestedBy(String callRequestedBy) {
        CallRequestedBy = callRequestedBy;
    }

    public String getCallAcceptedBy() {
        return CallAcceptedBy;
    }

    public void setCallAcceptedBy(String callAcceptedBy) {
        CallAcceptedBy = callAcceptedBy;
    }

    public String getCallEstablishedOn() {
        return CallEstablishedOn;
    }

    public void setCallEstablishedOn(String callEstablishedOn) {
        CallEstablishedOn = callEstablishedOn;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getCallConnectedOn() {
        return CallConnectedOn;
    }

    public void setCallConnectedOn(String callConnectedOn) {
        CallConnectedOn = callConnectedOn;
    }

    public String getCallEndedOn() {
        return CallEndedOn;
    }

    public void setCallEndedOn(String callEndedOn) {
        CallEndedOn = callEndedOn;
    }

    public String getCallStatusId() {
        return CallStatusId;
    }

    public void setCallStatusId(String callStatusId) {
        CallStatusId = callStatusId;
    }

    public String getAppStatus() {
        return AppStatus;
    }

    public void setAppStatus(String appStatus) {
        AppStatus = appStatus;
    }

    public String getServerStatus() {
        return ServerStatus;
    }

    public void setServerStatus(String serverStatus) {
        ServerStatus = serverStatus;
    }

    public String getIsVideo() {
        return IsVideo;
    }

    public void setIsVideo(String isVideo) {
        IsVideo = isVideo;
    }

    public String getIsAudio() {
        return IsAudio;
    }

    public void setIsAudio(String isAudio) {
        IsAudio = isAudio;
    }

    public String getIsLatestCall() {
        return IsLatestCall;
    }

    public void setIsLatestCall(String isLatestCall) {
        IsLatestCall = isLatestCall;
    }

    public String getCallTitle() {
        return CallTitle;
    }

    public void setCallTitle(String callTitle) {
        CallTitle = callTitle;
    }

    public String getEngineerComments() {
        return EngineerComments;
    }

    public void setEngineerComments(String engineerComments) {
        EngineerComments = engineerComments;
    }

    public String getCustomerComments() {
        return CustomerComments;
    }

    public void setCustomerComments(String customerComments) {
        CustomerComments = customerComments;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getArchiveID() {
        return ArchiveID;
    }

    public void setArchiveID(String archiveID) {
        ArchiveID = archiveID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public String getEngineerName() {
        return EngineerName;
    }

    public void setEngineerName(String engineerName) {
        EngineerName = engineerName;
    }

    /**
     * Returns the same static CREATOR that Android looks up by field name, so either can be used
     * to unparcel.
     */
    public static Parcelable.Creator<VideoAssistSupport> getCreator() {
        return CREATOR;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds here since only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Order is the contract: the Parcel constructor reads exactly these twenty-six strings in this
     * sequence. Inserting, removing or moving one line here without the same change there shifts
     * every later value into the wrong field; for example, a new string written after SessionID
     * would be read into TokenID, each following field would take its predecessor's value,
     * EngineerName would get DeletedDate, and the real EngineerName would be left unread. flags is
     * ignored because nothing written depends on the write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCallID());
        dest.writeString(getCallRequestedBy());
        dest.writeString(getCallAcceptedBy());
        dest.writeString(getCallEstablishedOn());
        dest.writeString(getSessionID());
        dest.writeString(getTokenID());
        dest.writeString(getCallConnectedOn());
        dest.writeString(getCallEndedOn());
        dest.writeString(getCallStatusId());
        dest.writeString(getAppStatus());
        dest.writeString(getServerStatus());
        dest.writeString(getIsVideo());
        dest.writeString(getIsAudio());
        dest.writeString(getIsLatestCall());
        dest.writeString(getCallTitle());
        dest.writeString(getEngineerComments());
        dest.writeString(getCustomerComments());
        dest.writeString(getIsDeleted());
        dest.writeString(getArchiveID());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getDeletedBy());
        dest.writeString(getDeletedDate());
        dest.writeString(getEngineerName());
    }

    /**
     * Android finds this by its exact name when unparceling, so it must stay public static final
     * and named CREATOR, or this type can no longer be read from a Parcel or Intent.
     */
    public static final Parcelable.Creator<VideoAssistSupport> CREATOR = new Parcelable.Creator<VideoAssistSupport>() {
        // Delegates to the Parcel constructor, which consumes the strings in write order.
        public VideoAssistSupport createFromParcel(Parcel in) {
            return new VideoAssistSupport(in);
        }

        // Gives an array of the requested length with every slot null, for Android to fill when a
        // whole array of these is unparceled.
        public VideoAssistSupport[] newArray(int size) {
            return new VideoAssistSupport[size];
        }
    };

    // This constructor should have only following, in the same order in which the fields are being written to parcel
    public VideoAssistSupport(Parcel source) {
        // Each readString takes the next string from the current parcel position, so the setter
        // order here must match writeToParcel line for line; a null written there comes back as
        // null here.
        setCallID(source.readString());
        setCallRequestedBy(source.readString());
        setCallAcceptedBy(source.readString());
        setCallEstablishedOn(source.readString());
        setSessionID(source.readString());
        setTokenID(source.readString());
        setCallConnectedOn(source.readString());
        setCallEndedOn(source.readString());
        setCallStatusId(source.readString());
        setAppStatus(source.readString());
        setServerStatus(source.readString());
        setIsVideo(source.readString());
        setIsAudio(source.readString());
        setIsLatestCall(source.readString());
        setCallTitle(source.readString());
        setEngineerComments(source.readString());
        setCustomerComments(source.readString());
        setIsDeleted(source.readString());
        setArchiveID(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
        setDeletedBy(source.readString());
        setDeletedDate(source.readString());
        setEngineerName(source.readString());
    }
}
