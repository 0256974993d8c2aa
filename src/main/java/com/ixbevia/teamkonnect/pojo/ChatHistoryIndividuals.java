/*
 * Holds one message of a one-to-one chat as nullable strings: sender and recipient, content type
 * and text, a parent link for threaded replies, an attached file id, read, edit, strike-through
 * and update markers, audit fields, and who flagged or unflagged the message and when. Gson fills
 * it from JSON, and Parcelable support carries it between Android components. The twenty-four
 * values are written to a parcel and read back in one fixed sequence. Every flag-like field is
 * kept as text, so callers compare string values instead of testing booleans.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryIndividuals implements Parcelable {


    public String getIsFlagged() {
        return IsFlagged;
    }

    public void setIsFlagged(String isFlagged) {
        IsFlagged = isFlagged;
    }

    @SerializedName("IsFlagged")
    private String IsFlagged;


    public String getFlaggedBy() {
        return FlaggedBy;
    }

    public void setFlaggedBy(String flaggedBy) {
        FlaggedBy = flaggedBy;
    }

    @SerializedName("FlaggedBy")
    private String FlaggedBy;

    public String getFlaggedDate() {
        return FlaggedDate;
    }

    public void setFlaggedDate(String flaggedDate) {
        FlaggedDate = flaggedDate;
    }

    @SerializedName("FlaggedDate")
    private String FlaggedDate;

    public String getUnFlaggedBy() {
        return UnFlaggedBy;
    }

    public void setUnFlaggedBy(String unFlaggedBy) {
        UnFlaggedBy = unFlaggedBy;
    }

    @SerializedName("UnFlaggedBy")
    private String UnFlaggedBy;

    public String getUnFlaggedDate() {
        return UnFlaggedDate;
    }

    public void setUnFlaggedDate(String unFlaggedDate) {
        UnFlaggedDate = unFlaggedDate;
    }

    @SerializedName("UnFlaggedDate")
    private String UnFlaggedDate;

    private String IndividualChatHistoryID;

    private String ChatContentTypeID;

    private String ChatContentDescription;

    private String SentBy;

    private String SentTo;

    /**
     * IsChild and ParentID together mark a reply and point to the message it answers. This class
     * does not check that the two agree.
     */
    private String IsChild;

    private String ParentID;

    private String IndividualChatFileID;

    private String IsDeleted;

    private String CreatedBy;

    private String CreatedDate;

    private String ModifiedBy;

    private String ModifiedDate;

    /**
     * These six fields are unannotated strings. When Gson meets a JSON boolean or number for a
     * String field it stores the text form, so callers see values such as "true" rather than a
     * boolean.
     */
    private String IsRead;
    private String IsEdited;
    private String LastEditedDate;
    private String LastEditedBy;
    private String IsStrikeThrough;
    private String IsUpdated;

    /**
     * Leaves every field null. Gson and hand-built records can start from here and fill the fields
     * through the setters.
     */
    public ChatHistoryIndividuals(){

    }

    public String getIndividualChatHistoryID() {
        return IndividualChatHistoryID;
    }

    public void setIndividualChatHistoryID(String individualChatHistoryID) {
        IndividualChatHistoryID = individualChatHistoryID;
    }

    public String getChatContentTypeID() {
        return ChatContentTypeID;
    }

    public void setChatContentTypeID(String chatContentTypeID) {
        ChatContentTypeID = chatContentTypeID;
    }

    public String getChatContentDescription() {
        return ChatContentDescription;
    }

    public void setChatContentDescription(String chatContentDescription) {
        ChatContentDescription = chatContentDescription;
    }

    public String getSentBy() {
        return SentBy;
    }

    public void setSentBy(String sentBy) {
        SentBy = sentBy;
    }

    public String getSentTo() {
        return SentTo;
    }

    public void setSentTo(String sentTo) {
        SentTo = sentTo;
    }

    public String getIsChild() {
        return IsChild;
    }

    public void setIsChild(String isChild) {
        IsChild = isChild;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getIndividualChatFileID() {
        return IndividualChatFileID;
    }

    public void setIndividualChatFileID(String individualChatFileID) {
        IndividualChatFileID = individualChatFileID;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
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

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getIsEdited() {
        return IsEdited;
    }

    public void setIsEdited(String isEdited) {
        IsEdited = isEdited;
    }

    public String getLastEditedDate() {
        return LastEditedDate;
    }

    public void setLastEditedDate(String lastEditedDate) {
        LastEditedDate = lastEditedDate;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public String getIsStrikeThrough() {
        return IsStrikeThrough;
    }

    public void setIsStrikeThrough(String isStrikeThrough) {
        IsStrikeThrough = isStrikeThrough;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }


    /**
     * Returns the shared static CREATOR, the same object Android reads by reflection.
     */
    public static Parcelable.Creator<ChatHistoryIndividuals> getCreator() {
        return CREATOR;
    }

    /**
     * Android looks up this field by name when it unparcels the class. Creating an instance
     * delegates entirely to the Parcel constructor below.
     */
    public static final Parcelable.Creator<ChatHistoryIndividuals> CREATOR = new Parcelable.Creator<ChatHistoryIndividuals>() {
        @Override
        public ChatHistoryIndividuals createFromParcel(Parcel in) {
            return new ChatHistoryIndividuals(in);
        }

        @Override
        public ChatHistoryIndividuals[] newArray(int size) {
            return new ChatHistoryIndividuals[size];
        }
    };



    /**
     * Returns 0 because only strings are written and none of them is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getIndividualChatHistoryID());
        dest.writeString(getChatContentTypeID());
        dest.writeString(getChatContentDescription());
        dest.writeString(getSentBy());
        dest.writeString(getSentTo());
        dest.writeString(getIsChild());
        dest.writeString(getParentID());
        dest.writeString(getIndividualChatFileID());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getIsRead());
        dest.writeString(getIsEdited());
        dest.writeString(getLastEditedDate());
        dest.writeString(getLastEditedBy());
        dest.writeString(getIsStrikeThrough());
        dest.writeString(getIsUpdated());
        dest.writeString(getIsFlagged());
        dest.writeString(getFlaggedBy());
        dest.writeString(getFlaggedDate());
        dest.writeString(getUnFlaggedBy());
        dest.writeString(getUnFlaggedDate());


    }

    /**
     * Mirrors writeToParcel one readString per field in the same sequence. A field appended there
     * must be appended here in the same place, or every value after it lands in the wrong field.
     */
    public ChatHistoryIndividuals(Parcel source) {
        setIndividualChatHistoryID(source.readString());
        setChatContentTypeID(source.readString());
        setChatContentDescription(source.readString());
        setSentBy(source.readString());
        setSentTo(source.readString());
        setIsChild(source.readString());
        setParentID(source.readString());
        setIndividualChatFileID(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
        setIsRead(source.readString());
        setIsEdited(source.readString());
        setLastEditedDate(source.readString());
        setLastEditedBy(source.readString());
        setIsStrikeThrough(source.readString());
        setIsUpdated(source.readString());
        setIsFlagged(source.readString());
        setFlaggedBy(source.readString());
        setFlaggedDate(source.readString());
        setUnFlaggedBy(source.readString());
        setUnFlaggedDate(source.readString());
    }



}
