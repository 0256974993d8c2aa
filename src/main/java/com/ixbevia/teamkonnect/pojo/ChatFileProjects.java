/*
 * Holds one file record from a project chat as fifteen nullable strings: ids for the file,
 * project, folder and library, the file name and its two URLs, a deletion flag, uploader and audit
 * fields, and the creator's display name. Gson fills the fields from JSON through their
 * @SerializedName keys. Parcelable support lets instances travel between Android components.
 * writeToParcel and the Parcel constructor must stay in step, because a parcel holds only a
 * sequence of values with no names, so each value is recognised only by its position.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatFileProjects implements Parcelable {

    @SerializedName("ProjectChatFileID")
    private String ProjectChatFileID;

    @SerializedName("ProjectID")
    private String ProjectID;

    @SerializedName("FolderID")
    private String FolderID;

    @SerializedName("FileName")
    private String FileName;

    public String getProjectChatFileID() {
        return ProjectChatFileID;
    }

    public void setProjectChatFileID(String projectChatFileID) {
        ProjectChatFileID = projectChatFileID;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getUploadedBy() {
        return UploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        UploadedBy = uploadedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Field declarations are mixed in among the accessors. Their order in the source affects
     * neither the JSON mapping nor the parcel layout; only the write and read sequences below fix
     * the layout.
     */
    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    @SerializedName("UploadedBy")
    private String UploadedBy;

    @SerializedName("IsDeleted")
    private String IsDeleted;

    public String getLibraryName() {
        return LibraryName;
    }

    public void setLibraryName(String libraryName) {
        LibraryName = libraryName;
    }

    @SerializedName("LibraryName")
    private String LibraryName;

    public String getLibraryID() {
        return LibraryID;
    }

    public void setLibraryID(String libraryID) {
        LibraryID = libraryID;
    }

    @SerializedName("LibraryID")
    private String LibraryID;

    public String getFilePreviewURL() {
        return FilePreviewURL;
    }

    public void setFilePreviewURL(String filePreviewURL) {
        FilePreviewURL = filePreviewURL;
    }

    @SerializedName("FilePreviewURL")
    private String FilePreviewURL;

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    @SerializedName("FileURL")
    private String FileURL;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFolderID() {
        return FolderID;
    }

    public void setFolderID(String folderID) {
        FolderID = folderID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The JSON key here is "CreatedUserName" while the accessors say UserName. A payload that
     * carries only "UserName" leaves this field null.
     */
    @SerializedName("CreatedUserName")
    private String UserName;


    /**
     * Leaves every field null. Gson can build instances through this constructor, and code that
     * creates a record by hand fills it through the setters.
     */
    public ChatFileProjects(){

    }


    /**
     * Returns the same static CREATOR instance rather than a new one.
     */
    public static Parcelable.Creator<ChatFileProjects> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static final field by its exact name when it unparcels the class,
     * so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ChatFileProjects> CREATOR = new Parcelable.Creator<ChatFileProjects>() {
        @Override
        public ChatFileProjects createFromParcel(Parcel in) {
            return new ChatFileProjects(in);
        }

        @Override
        public ChatFileProjects[] newArray(int size) {
            return new ChatFileProjects[size];
        }
    };

    /**
     * Returns 0 because every value written is a plain string and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getProjectChatFileID());
        dest.writeString(getProjectID());
        dest.writeString(getFolderID());
        dest.writeString(getFileName());
        dest.writeString(getFileURL());
        dest.writeString(getFilePreviewURL());
        dest.writeString(getLibraryID());
        dest.writeString(getLibraryName());
        dest.writeString(getIsDeleted());
        dest.writeString(getUploadedBy());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getUserName());
    }

    /**
     * Reads the strings back in the same order writeToParcel wrote them, one readString per field.
     * Any field added to the write sequence needs a read at the same position here.
     */
    public ChatFileProjects(Parcel source) {
        setProjectChatFileID(source.readString());
        setProjectID(source.readString());
        setFolderID(source.readString());
        setFileName(source.readString());
        setFileURL(source.readString());
        setFilePreviewURL(source.readString());
        setLibraryID(source.readString());
        setLibraryName(source.readString());
        setIsDeleted(source.readString());
        setUploadedBy(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
        setUserName(source.readString());
    }
}
