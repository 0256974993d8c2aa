/*
 * Holds one checklist signature record and moves it between Android components as a Parcel. It has
 * sixteen String fields, with checklist, task and user IDs among them, plus an in-memory Bitmap of
 * the signature. writeToParcel and the Parcel constructor carry the sixteen strings in one shared
 * order. The Bitmap is not part of that order, so it exists only on the instance it was set on.
 * Identity rests only on CheckListSignID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistSignatures implements Parcelable {
    /**
     * Flags such as IsDeleted, IsUpdated and IsSignEditFlg and the date fields are plain Strings,
     * with no parsing or validation in the setters.
     */
    private String CheckListSignID;
    private String CheckListID;
    private String TaskID;
    private String UserID;
    private String SignatureImageURL;
    private String SignatureByName;
    private String SignatureDate;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;
    private String IsSignEditFlg;
    private String UserType;
    private String SignTypeId;

    /**
     * This is the only non-String field and the only one writeToParcel leaves out, so a copy
     * rebuilt through CREATOR has SignBitmap null. equals and hashCode ignore it as well.
     */
    private Bitmap SignBitmap;

    /**
     * Leaves every field, SignBitmap included, null until the setters run.
     */
    public ChecklistSignatures() {

    }

    public String getCheckListSignID() {
        return CheckListSignID;
    }

    public void setCheckListSignID(String checkListSignID) {
        CheckListSignID = checkListSignID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        SignatureImageURL = signatureImageURL;
    }

    public String getSignatureByName() {
        return SignatureByName;
    }

    public void setSignatureByName(String signatureByName) {
        SignatureByName = signatureByName;
    }

    public String getSignatureDate() {
        return SignatureDate;
    }

    public void setSignatureDate(String signatureDate) {
        SignatureDate = signatureDate;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public Bitmap getSignBitmap() {
        return SignBitmap;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        SignBitmap = signBitmap;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getIsSignEditFlg() {
        return IsSignEditFlg;
    }

    public void setIsSignEditFlg(String isSignEditFlg) {
        IsSignEditFlg = isSignEditFlg;
    }

    public String getSignTypeId() {
        return SignTypeId;
    }

    public void setSignTypeId(String signTypeId) {
        SignTypeId = signTypeId;
    }

    public static Creator<ChecklistSignatures> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android locates this public static field by name; createFromParcel calls the Parcel
     * constructor, which yields an instance without a bitmap.
     */
    public static final Creator<ChecklistSignatures> CREATOR = new Creator<ChecklistSignatures>() {
        @Override
        public ChecklistSignatures createFromParcel(Parcel in) {
            return new ChecklistSignatures(in);
        }

        @Override
        public ChecklistSignatures[] newArray(int size) {
            return new ChecklistSignatures[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings in declaration order, nulls allowed, and ignores flags. A field
     * added here must be read at the same place in the Parcel constructor; one inserted in the
     * middle without the matching read would shift every later value by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCheckListSignID());
        dest.writeString(this.getCheckListID());
        dest.writeString(this.getTaskID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getSignatureImageURL());
        dest.writeString(this.getSignatureByName());
        dest.writeString(this.getSignatureDate());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsUpdated());
        dest.writeString(this.getIsSignEditFlg());
        dest.writeString(this.getUserType());
        dest.writeString(this.getSignTypeId());
    }

    /**
     * Reads back in the same sixteen-step order. For example, the fifth read fills
     * SignatureImageURL because the fifth write was getSignatureImageURL().
     */
    public ChecklistSignatures(Parcel source) {
        this.setCheckListSignID(source.readString());
        this.setCheckListID(source.readString());
        this.setTaskID(source.readString());
        this.setUserID(source.readString());
        this.setSignatureImageURL(source.readString());
        this.setSignatureByName(source.readString());
        this.setSignatureDate(source.readString());
        this.setIsDeleted(source.readString());
        this.setCreatedBy(source.readString());
        this.setCreatedOn(source.readString());
        this.setModifiedBy(source.readString());
        this.setModifiedOn(source.readString());
        this.setIsUpdated(source.readString());
        this.setIsSignEditFlg(source.readString());
        this.setUserType(source.readString());
        this.setSignTypeId(source.readString());
    }

    /**
     * Two signatures are equal when CheckListSignID matches, even if their bitmaps or flags
     * differ. A null argument or another type gives false, and a null ID on this instance throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChecklistSignatures &&
                this.getCheckListSignID().equals(((ChecklistSignatures) obj).getCheckListSignID());
    }

    /**
     * Hashes the same ID as equals, so equal signatures land in the same HashMap bucket.
     */
    @Override
    public int hashCode() {
        return this.getCheckListSignID().hashCode();
    }
}
