/*
 * Holds one message of a project chat as nullable strings: the message id, content type and text,
 * the project and sending user, an attached project file id, deletion, read, edit, strike-through
 * and update markers, audit fields, and flag and unflag details. Gson maps JSON onto the fields,
 * and Parcelable support carries a message between Android components. The twenty-two values pass
 * through a parcel in one fixed order, shared by writeToParcel and the Parcel constructor. All
 * flags are held as strings, so callers compare text values.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryProjects implements Parcelable {

    @SerializedName("ProjectChatHistoryID")
    private String ProjectChatHistoryID;
    @SerializedName("ChatContentTypeID")
    private String ChatContentTypeID;

    public String getIsFlagged() {
        return IsFlagged;
    }

    public void setIsFlagged(String isFlagged) {
        IsFlagged = isFlagged;
    }

    /**
     * The flag fields sit apart from the other annotated fields in the source, but they are
     * written to the parcel last.
     */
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


    @SerializedName("ChatContentDescription")
    private String ChatContentDescription;
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("FromUserID")
    private String FromUserID;
    /**
     * ProjectChatFileID holds the same kind of id that identifies a ChatFileProjects record. This
     * class stores only the id, not the file details.
     */
    @SerializedName("ProjectChatFileID")
    private String ProjectChatFileID;
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    /**
     * IsRead has no annotation, so Gson reads the JSON key "IsRead", which is the field name
     * itself. Renaming this field would change the key that is parsed.
     */
    private String IsRead;

    @SerializedName("IsEdited")
    private String IsEdited;

    @SerializedName("LastEditedDate")
    private String LastEditedDate;

    @SerializedName("LastEditedBy")
    private String LastEditedBy;

    @SerializedName("IsStrikeThrough")
    private String IsStrikeThrough;

    /**
     * Like IsRead, IsUpdated is unannotated and tied to its Java name as the JSON key. A JSON
     * boolean here is stored by Gson as its text form, "true" or "false".
     */
    private String IsUpdated;


    /**
     * Leaves every field null, giving Gson and hand-built records a blank starting point that the
     * setters then fill.
     */
    public ChatHistoryProjects(){

    }

    public String getProjectChatHistoryID() {
        return ProjectChatHistoryID;
    }

    public void setProjectChatHistoryID(String projectChatHistoryID) {
        ProjectChatHistoryID = projectChatHistoryID;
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

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getFromUserID() {
        return FromUserID;
    }

    public void setFromUserID(String fromUserID) {
        FromUserID = fromUserID;
    }

    public String getProjectChatFileID() {
        return ProjectChatFileID;
    }

    public void setProjectChatFileID(String projectChatFileID) {
        ProjectChatFileID = projectChatFileID;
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
     * Hands back the static CREATOR rather than making a new one, so every caller shares one
     * instance.
     */
    public static Parcelable.Creator<ChatHistoryProjects> getCreator() {
        return CREATOR;
    }

    /**
     * Android reads this field reflectively by its exact name when it rebuilds the object. Each
     * call creates a new instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ChatHistoryProjects> CREATOR = new Parcelable.Creator<ChatHistoryProjects>() {
        @Override
        public ChatHistoryProjects createFromParcel(Parcel in) {
            return new ChatHistoryProjects(in);
        }

        @Override
        public ChatHistoryProjects[] newArray(int size) {
            return new ChatHistoryProjects[size];
        }
    };




    /**
     * Returns 0 because the parcel carries only strings and never a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getProjectChatHistoryID());
        dest.writeString(getChatContentTypeID());
        dest.writeString(getChatContentDescription());
        dest.writeString(getProjectID());
        dest.writeString(getFromUserID());
        dest.writeString(getProjectChatFileID());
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
     * Reads the values in the exact order writeToParcel produced them. Any change in field count
     * or order must be made on both sides together, or every later value moves into the wrong
     * field.
     */
    public ChatHistoryProjects(Parcel source) {
        setProjectChatHistoryID(source.readString());
        setChatContentTypeID(source.readString());
        setChatContentDescription(source.readString());
        setProjectID(source.readString());
        setFromUserID(source.readString());
        setProjectChatFileID(source.readString());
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
