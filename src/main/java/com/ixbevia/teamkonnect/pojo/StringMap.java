/*
 * Holds one string-map entry as thirteen strings: a description, custom text, sort order and flags
 * tied to a field ID and an entity ID. Gson maps JSON keys to fields through @SerializedName, and
 * Android parcelling flattens and rebuilds the object through writeToParcel and the Parcel
 * constructor, which share one fixed field order. Identity rests on StringMapID alone: equals and
 * hashCode ignore every other field, so entries with the same ID collapse into one in a HashSet or
 * HashMap.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StringMap implements Parcelable {

    /**
     * Each annotation fixes the JSON key for its field. Here the audit keys are CreatedOn and
     * ModifiedOn, unlike the CreatedDate and ModifiedDate keys in ProjectMembers, so each record's
     * keys must match its own payload.
     */
    @SerializedName("StringMapID")
    private String StringMapID;
    @SerializedName("StringMapDescription")
    private String StringMapDescription;
    @SerializedName("FieldID")
    private String FieldID;
    @SerializedName("EntityID")
    private String EntityID;
    @SerializedName("IsDefault")
    private String IsDefault;
    @SerializedName("SortOrder")
    private String SortOrder;
    @SerializedName("IsActive")
    private String IsActive;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("CreatedOn")
    private String CreatedOn;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifiedOn")
    private String ModifiedOn;
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @SerializedName("CustomText")
    private String CustomText;

    public StringMap() {
    }

    public String getStringMapID() {
        return StringMapID;
    }

    public void setStringMapID(String stringMapID) {
        StringMapID = stringMapID;
    }

    public String getStringMapDescription() {
        return StringMapDescription;
    }

    public void setStringMapDescription(String stringMapDescription) {
        StringMapDescription = stringMapDescription;
    }

    public String getFieldID() {
        return FieldID;
    }

    public void setFieldID(String fieldID) {
        FieldID = fieldID;
    }

    public String getEntityID() {
        return EntityID;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCustomText() {
        return CustomText;
    }

    public void setCustomText(String customText) {
        CustomText = customText;
    }

    public static Creator<StringMap> getCreator() {
        return CREATOR;
    }

    /**
     * The framework looks up this public static field by the name CREATOR to unparcel StringMap
     * objects.
     */
    public static final Creator<StringMap> CREATOR = new Creator<StringMap>() {
        @Override
        public StringMap createFromParcel(Parcel in) {
            return new StringMap(in);
        }

        @Override
        public StringMap[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new StringMap[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These thirteen writes define the parcel layout, ending with CustomText. A field added
        // here must be read at the matching position in the Parcel constructor.
        dest.writeString(getStringMapID());
        dest.writeString(getStringMapDescription());
        dest.writeString(getFieldID());
        dest.writeString(getEntityID());
        dest.writeString(getIsDefault());
        dest.writeString(getSortOrder());
        dest.writeString(getIsActive());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getCustomText());
    }

    /**
     * Reads back in write order. For instance, the fifth string read is IsDefault because
     * getIsDefault was the fifth value written.
     */
    public StringMap(Parcel source) {
        setStringMapID(source.readString());
        setStringMapDescription(source.readString());
        setFieldID(source.readString());
        setEntityID(source.readString());
        setIsDefault(source.readString());
        setSortOrder(source.readString());
        setIsActive(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setIsDeleted(source.readString());
        setCustomText(source.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only StringMapID, so two entries with ID "7" but different
        // descriptions are equal. A null or non-StringMap argument returns false, while a null
        // StringMapID on this object throws NullPointerException.
        if (obj instanceof StringMap)
            return getStringMapID().equals(((StringMap) obj).getStringMapID());
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Hashes only StringMapID, matching equals, and needs that ID to be non-null.
        return getStringMapID().hashCode();
    }
}
