/*
 * Holds one chat message (sender, content, file, edit, flag and display state) and parcels part of
 * it so Android can pass messages between components. writeToParcel writes twelve strings, then
 * the read and edited bytes, the two edit strings, two more bytes and taskCount; the Parcel
 * constructor reads them back in that order through CREATOR. The flag fields are not in the
 * parcel, so a copy read from a Parcel has them null and IsFlagged false. equals and hashCode
 * identify a message by ChatID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMessage implements Parcelable {


    /**
     * Identity key for equals and hashCode; it must be non-null before the message is compared or
     * hashed. Although declared first, it is the eighth value in the parcel.
     */
    private String ChatID;
    private String ProjectID;
    private String UserID;
    private String UserName;
    private String MessageType;
    private String Message;
    private String SentTime;
    private String ProfileURL;
    private String FileName;
    private String PreviewUrl;
    private String MessageTo;
    private String ChatFileID;
    /**
     * FlaggedBy through UnFlaggedName, and IsFlagged, are set only through setters; writeToParcel
     * does not carry them.
     */
    private String FlaggedBy;
    private String FlaggedDate;
    private String UnFlaggedBy;
    private String UnFlaggedDate;
    private String FlaggedName;
    private String UnFlaggedName;
    private String editedDate;
    private String editedBy;
    /**
     * All four booleans are parceled as bytes, so their values survive a round trip through a
     * Parcel.
     */
    private boolean isRead, isEdited, isStrikeThrough, isActionMenuVisible;
    /**
     * Starts at 0 and is parceled as an int after every other value.
     */
    private int taskCount;
    private boolean IsFlagged;

    /**
     * Sets every boolean false and taskCount to 0; all string fields stay null.
     */
    public ItemMessage() {
        this.isRead = false;
        this.isEdited = false;
        this.isStrikeThrough = false;
        this.isActionMenuVisible = false;
        this.taskCount = 0;
        this.IsFlagged = false;
    }

    /**
     * Starts from the same defaults as the no-argument constructor. The parceled values then
     * overwrite all of them except IsFlagged, which stays false because it is not in the parcel.
     */
    public ItemMessage(Parcel source) {
        this.isRead = false;
        this.isEdited = false;
        this.isStrikeThrough = false;
        this.isActionMenuVisible = false;
        this.taskCount = 0;
        this.IsFlagged = false;
        // Reads in writeToParcel order, not declaration order: ChatID comes after SentTime.
        // Swapping any two string reads would silently put one field's text into another.
        this.ProjectID = source.readString();
        this.UserID = source.readString();
        this.UserName = source.readString();
        this.ProfileURL = source.readString();
        this.MessageType = source.readString();
        this.Message = source.readString();
        this.SentTime = source.readString();
        this.ChatID = source.readString();
        this.FileName = source.readString();
        this.PreviewUrl = source.readString();
        this.MessageTo = source.readString();
        this.ChatFileID = source.readString();
        // Each boolean was written as 1 or 0; any non-zero byte reads as true.
        this.isRead = (source.readByte() != 0);
        this.isEdited = (source.readByte() != 0);
        this.editedDate = source.readString();
        this.editedBy = source.readString();
        this.isStrikeThrough = (source.readByte() != 0);
        this.isActionMenuVisible = (source.readByte() != 0);
        // taskCount is the last value written, so it must be the last one read.
        this.taskCount = source.readInt();
    }

    public String getUnFlaggedName() {
        return UnFlaggedName;
    }

    public void setUnFlaggedName(String unFlaggedName) {
        UnFlaggedName = unFlaggedName;
    }

    public String getFlaggedName() {
        return FlaggedName;
    }

    public void setFlaggedName(String flaggedName) {
        FlaggedName = flaggedName;
    }

    public boolean isFlagged() {
        return IsFlagged;
    }

    public void setFlagged(boolean flagged) {
        IsFlagged = flagged;
    }

    public String getFlaggedBy() {
        return FlaggedBy;
    }

    public void setFlaggedBy(String flaggedBy) {
        FlaggedBy = flaggedBy;
    }

    public String getFlaggedDate() {
        return FlaggedDate;
    }

    public void setFlaggedDate(String flaggedDate) {
        FlaggedDate = flaggedDate;
    }

    public String getUnFlaggedBy() {
        return UnFlaggedBy;
    }

    public void setUnFlaggedBy(String unFlaggedBy) {
        UnFlaggedBy = unFlaggedBy;
    }

    public String getUnFlaggedDate() {
        return UnFlaggedDate;
    }

    public void setUnFlaggedDate(String unFlaggedDate) {
        UnFlaggedDate = unFlaggedDate;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }


    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        ProfileURL = profileURL;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSentTime() {
        return SentTime;
    }

    public void setSentTime(String sentTime) {
        SentTime = sentTime;
    }

    public String getChatID() {
        return ChatID;
    }

    public void setChatID(String chatID) {
        ChatID = chatID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }

    public String getMessageTo() {
        return MessageTo;
    }

    public void setMessageTo(String messageTo) {
        MessageTo = messageTo;
    }

    public String getChatFileID() {
        return ChatFileID;
    }

    public void setChatFileID(String chatFileID) {
        ChatFileID = chatFileID;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getEditedDate() {
        return editedDate;
    }

    public void setEditedDate(String editedDate) {
        this.editedDate = editedDate;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public boolean isStrikeThrough() {
        return isStrikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        isStrikeThrough = strikeThrough;
    }

    public boolean isActionMenuVisible() {
        return isActionMenuVisible;
    }

    public void setActionMenuVisible(boolean actionMenuVisible) {
        isActionMenuVisible = actionMenuVisible;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public static Creator<ItemMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format shared with the Parcel constructor; a new field must
        // be written and read at the same position in both.
        dest.writeString(getProjectID());
        dest.writeString(getUserID());
        dest.writeString(getUserName());
        dest.writeString(getProfileURL());
        dest.writeString(getMessageType());
        dest.writeString(getMessage());
        dest.writeString(getSentTime());
        dest.writeString(getChatID());
        dest.writeString(getFileName());
        dest.writeString(getPreviewUrl());
        dest.writeString(getMessageTo());
        dest.writeString(getChatFileID());
        // Each boolean is written as one byte, 1 for true and 0 for false, matching the readByte()
        // != 0 checks in the Parcel constructor.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isEdited ? 1 : 0));
        dest.writeString(getEditedDate());
        dest.writeString(getEditedBy());
        dest.writeByte((byte) (isStrikeThrough ? 1 : 0));
        dest.writeByte((byte) (isActionMenuVisible ? 1 : 0));
        dest.writeInt(taskCount);
    }


    /**
     * Public static CREATOR field that Android looks up by name to rebuild ItemMessage objects and
     * arrays.
     */
    public static final Parcelable.Creator<ItemMessage> CREATOR = new Parcelable.Creator<ItemMessage>() {

        @Override
        public ItemMessage createFromParcel(Parcel source) {
            return new ItemMessage(source);
        }

        @Override
        public ItemMessage[] newArray(int size) {
            return new ItemMessage[size];
        }
    };

    /**
     * Called by indexOf() and contains() of List<ItemMessage> class to search list by object.
     */
    @Override
    public boolean equals(Object obj) {
        // Two messages with the same ChatID are equal even if their text or edit state differ, so
        // indexOf on a list finds the stored entry when given an updated copy with the same
        // ChatID. This object's ChatID must be non-null or a NullPointerException is thrown; a
        // null ChatID on the other object gives false.
        return obj instanceof ItemMessage && getChatID().equals(((ItemMessage) obj).getChatID());
    }

    @Override
    public int hashCode() {
        // Hashes ChatID only, consistent with equals; do not change ChatID while the message is a
        // key in a hash-based collection.
        return getChatID().hashCode();
    }
}
