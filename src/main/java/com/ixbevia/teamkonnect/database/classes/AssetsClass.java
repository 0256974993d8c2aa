/*
 * Holds ten text fields for one asset record and has no behaviour beyond getting and setting them.
 * Every field starts as an empty string, so the no-argument constructor gives getters that return
 * "" rather than null until a setter runs. The ten-argument constructor and the setters store
 * whatever they receive, including null, with no checks or conversion.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AssetsClass {
    /**
     * Dates, the deleted flag and the download address are plain strings here, and any parsing or
     * comparison is left to the caller.
     */
    private String ImageID = "", RecordID = "", FileName = "", Name = "", Type = "", UploadedBy = "", UploadedDate = "",
            DeletedFlag = "", EntityID = "", FileDownloadURL = "";

    public AssetsClass() {
    }

    /**
     * Arguments are positional and all of type String, so swapping two of them still compiles but
     * puts each value in the wrong field.
     */
    public AssetsClass(String ImageID, String RecordID, String FileName, String Name, String Type, String UploadedBy, String UploadedDate, String DeletedFlag, String EntityID, String FileDownloadURL) {
        this.ImageID = ImageID;
        this.RecordID = RecordID;
        this.FileName = FileName;
        this.Name = Name;
        this.Type = Type;
        this.UploadedBy = UploadedBy;
        this.UploadedDate = UploadedDate;
        this.DeletedFlag = DeletedFlag;
        this.EntityID = EntityID;
        this.FileDownloadURL = FileDownloadURL;
    }

    public String getImageID() {
        return ImageID;
    }

    /**
     * The parameter differs from the field only in case, which is why this assignment needs no
     * this qualifier.
     */
    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    public String getRecordID() {
        return RecordID;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUploadedBy() {
        return UploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        UploadedBy = uploadedBy;
    }

    public String getUploadedDate() {
        return UploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        UploadedDate = uploadedDate;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getEntityID() {
        return EntityID;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
    }

    public String getFileDownloadURL() {
        return FileDownloadURL;
    }

    public void setFileDownloadURL(String fileDownloadURL) {
        FileDownloadURL = fileDownloadURL;
    }


}
