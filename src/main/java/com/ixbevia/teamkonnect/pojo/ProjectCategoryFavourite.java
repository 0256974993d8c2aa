/*
 * Stores one favourite linking a user to a project category, with a deleted flag and creation and
 * modification audit fields, all held as strings. Gson fills the fields from JSON keys. The object
 * crosses Android Parcels: writeToParcel writes all nine fields through their getters, and the
 * Parcel constructor reads them back through the setters in the same order. isUpdated is the only
 * field without a JSON key annotation, and it starts as "0".
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectCategoryFavourite implements Parcelable {
    @SerializedName("FavouriteID")
    private String favouriteId;

    @SerializedName("ProjectCategoryID")
    private String projectCategoryId;

    @SerializedName("UserID")
    private String userId;

    @SerializedName("IsDeleted")
    private String isDeleted;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("ModifiedBy")
    private String modifiedBy;

    @SerializedName("ModifiedDate")
    private String modifiedDate;

    /**
     * With no SerializedName, Gson uses the field name "isUpdated" as the key. Because the class
     * has a no-arg constructor, the "0" initializer remains in place when the JSON lacks that key.
     * The field is parcelled last.
     */
    private String isUpdated = "0";

    /**
     * Gson builds instances through this constructor, so every field except isUpdated starts as
     * null.
     */
    public ProjectCategoryFavourite() {
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public String getProjectCategoryId() {
        return projectCategoryId;
    }

    public void setProjectCategoryId(String projectCategoryId) {
        this.projectCategoryId = projectCategoryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    /**
     * The Android framework uses this field to rebuild parcelled instances. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ProjectCategoryFavourite> CREATOR = new Creator<ProjectCategoryFavourite>() {
        @Override
        public ProjectCategoryFavourite createFromParcel(Parcel in) {
            return new ProjectCategoryFavourite(in);
        }

        @Override
        public ProjectCategoryFavourite[] newArray(int size) {
            return new ProjectCategoryFavourite[size];
        }
    };

    public static Creator<ProjectCategoryFavourite> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings in a fixed order that the Parcel constructor mirrors. writeString and
     * readString carry null values through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFavouriteId());
        dest.writeString(getProjectCategoryId());
        dest.writeString(getUserId());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getIsUpdated());
    }

    /**
     * Reads the nine strings in writeToParcel's order. The "0" field initializer runs first, and
     * the parcelled value then replaces it, even when that value is null.
     */
    public ProjectCategoryFavourite(Parcel source) {

        setFavouriteId(source.readString());
        setProjectCategoryId(source.readString());
        setUserId(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
        setIsUpdated(source.readString());
    }
}
