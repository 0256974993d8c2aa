/*
 * Describes one image attached to a record, with entity and record ids, file names, type, download
 * URL and uploader details, all as strings, and makes it Parcelable. writeToParcel writes the nine
 * fields through their getters, ImageID first and UploadedDate last. The Parcel constructor reads
 * them back through the setters in the same order, with CREATOR connecting that read side to
 * Android. Fields default to empty strings when the no-argument constructor is used.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedImagesClass implements Parcelable {

    String ImageID="";
    String EntityID="";
    String RecordID="";
    String FileName="";
    String Name="";
    String Type="";
    String FileDownloadURL="";
    String UploadedBy="";
    String UploadedDate="";

    public TaggedImagesClass(){
    }

    /**
     * Each readString consumes the next value in sequence, so this list has to match writeToParcel
     * line for line. Adding a read for a new field ahead of FileName without the matching write
     * would put the file name into Name and shift every later field by one.
     */
    public TaggedImagesClass(Parcel source){
        setImageID(source.readString());
        setEntityID(source.readString());
        setRecordID(source.readString());
        setFileName(source.readString());
        setName(source.readString());
        setType(source.readString());
        setFileDownloadURL(source.readString());
        setUploadedBy(source.readString());
        setUploadedDate(source.readString());
    }

    /**
     * Sets all nine fields directly; null arguments replace the empty-string defaults as null.
     */
    public TaggedImagesClass(String ImageID,String EntityID,String RecordID,String FileName,String Name,String Type,String FileDownloadURL,String UploadedBy,String UploadedDate){

        this.ImageID = ImageID;
        this.EntityID = EntityID;
        this.RecordID = RecordID;
        this.FileName = FileName;
        this.Name = Name;
        this.Type = Type;
        this.FileDownloadURL = FileDownloadURL;
        this.UploadedBy = UploadedBy;
        this.UploadedDate = UploadedDate;
    }

    public String getImageID() {
        return ImageID;
    }

    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    public String getEntityID() {
        return EntityID;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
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

    public String getFileDownloadURL() {
        return FileDownloadURL;
    }

    public void setFileDownloadURL(String fileDownloadURL) {
        FileDownloadURL = fileDownloadURL;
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

    /**
     * Returns the static CREATOR for callers that want it through a method call.
     */
    public static Parcelable.Creator<TaggedImagesClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null getter result is written as a null string and reads back as null.
        dest.writeString(getImageID());
        dest.writeString(getEntityID());
        dest.writeString(getRecordID());
        dest.writeString(getFileName());
        dest.writeString(getName());
        dest.writeString(getType());
        dest.writeString(getFileDownloadURL());
        dest.writeString(getUploadedBy());
        dest.writeString(getUploadedDate());
    }

    /**
     * newArray only allocates; its slots stay null until Android fills them from the parcel.
     */
    public static final Parcelable.Creator<TaggedImagesClass> CREATOR = new Parcelable.Creator<TaggedImagesClass>(){

        @Override
        public TaggedImagesClass createFromParcel(Parcel source) {
            return new TaggedImagesClass(source);
        }

        @Override
        public TaggedImagesClass[] newArray(int size) {
            return new TaggedImagesClass[size];
        }
    };
}
