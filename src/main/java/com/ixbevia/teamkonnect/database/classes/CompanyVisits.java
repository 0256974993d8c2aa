/*
 * Holds a CVId, an entity id, a record id and created and modified audit text. Gson fills it from
 * JSON through the SerializedName keys, setting fields directly and not through the setters.
 * Parcelable lets Android pass it between components: the getters write it out and the setters
 * read it back, as seven strings in one fixed order.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanyVisits implements Parcelable {

    @SerializedName("CVId")
    private String CVId;
    @SerializedName("EntityID")
    private String EntityID;
    /**
     * The JSON key ends in "Id" while the field ends in "ID", and this annotation is what maps a
     * "RecordId" key to the field.
     */
    @SerializedName("RecordId")
    private String RecordID;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    /**
     * Gson can create the object through this no-argument constructor before it assigns the
     * fields.
     */
    public CompanyVisits() {
    }

    public CompanyVisits(String CVId, String EntityID, String RecordID, String CreatedDate, String CreatedBy, String ModifiedDate, String ModifiedBy) {
        this.CVId = CVId;
        this.EntityID = EntityID;
        this.RecordID = RecordID;
        this.CreatedDate = CreatedDate;
        this.CreatedBy = CreatedBy;
        this.ModifiedDate = ModifiedDate;
        this.ModifiedBy = ModifiedBy;

    }

    public String getCVId() {
        return CVId;
    }

    public void setCVId(String CVId) {
        this.CVId = CVId;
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

    /**
     * Returns the same instance held in the static CREATOR field.
     */
    public static Creator<CompanyVisits> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the setter calls in the Parcel constructor: CVId, EntityID,
        // RecordID, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy.
        dest.writeString(this.getCVId());
        dest.writeString(this.getEntityID());
        dest.writeString(this.getRecordID());
        dest.writeString(this.getCreatedDate());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getModifiedDate());
        dest.writeString(this.getModifiedBy());
    }

    /**
     * Reads the seven strings back in write order, and a null that was written reaches the setter
     * as null.
     */
    public CompanyVisits(Parcel source) {
        this.setCVId(source.readString());
        this.setEntityID(source.readString());
        this.setRecordID(source.readString());
        this.setCreatedDate(source.readString());
        this.setCreatedBy(source.readString());
        this.setModifiedDate(source.readString());
        this.setModifiedBy(source.readString());
    }

    /**
     * Must stay public, static and named CREATOR so Android can rebuild the object from a Parcel.
     */
    public static final Creator<CompanyVisits> CREATOR = new Creator<CompanyVisits>() {
        @Override
        public CompanyVisits createFromParcel(Parcel in) {
            return new CompanyVisits(in);
        }

        @Override
        public CompanyVisits[] newArray(int size) {
            return new CompanyVisits[size];
        }
    };

}
