/*
 * Holds one project-membership record as thirteen strings and moves it two ways: Gson fills the
 * fields from the JSON keys named in the @SerializedName annotations, and Android's Parcel
 * machinery flattens and rebuilds it through writeToParcel and the Parcel constructor. Those two
 * parcel methods share one fixed field order, from ProjectMemberID through ModifiedDate. Flags and
 * dates stay as unparsed strings.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Any field can be null, and a null survives a parcel round trip because Parcel.writeString
 * accepts null and readString returns it as null.
 */
public class ProjectMembers implements Parcelable {

    /**
     * Each annotation names the JSON key Gson reads and writes for its field, so the key, not the
     * Java field name, decides which server value lands here.
     */
    @SerializedName("ProjectMemberID")
    private String ProjectMemberID;
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("IsInvited")
    private String IsInvited;
    @SerializedName("IsAccepted")
    private String IsAccepted;
    @SerializedName("AcceptedDate")
    private String AcceptedDate;
    @SerializedName("IsDeclined")
    private String IsDeclined;
    @SerializedName("DeclinedDate")
    private String DeclinedDate;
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

    public ProjectMembers() {
    }

    public String getProjectMemberID() {
        return ProjectMemberID;
    }

    public void setProjectMemberID(String projectMemberID) {
        ProjectMemberID = projectMemberID;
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

    public String getIsInvited() {
        return IsInvited;
    }

    public void setIsInvited(String isInvited) {
        IsInvited = isInvited;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getAcceptedDate() {
        return AcceptedDate;
    }

    public void setAcceptedDate(String acceptedDate) {
        AcceptedDate = acceptedDate;
    }

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        IsDeclined = isDeclined;
    }

    public String getDeclinedDate() {
        return DeclinedDate;
    }

    public void setDeclinedDate(String declinedDate) {
        DeclinedDate = declinedDate;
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

    public static Creator<ProjectMembers> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild ProjectMembers from a
     * parcel, so it must keep that name.
     */
    public static final Creator<ProjectMembers> CREATOR = new Creator<ProjectMembers>() {
        @Override
        public ProjectMembers createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new ProjectMembers(in);
        }

        @Override
        public ProjectMembers[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new ProjectMembers[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these thirteen writes is the parcel layout. A new field must go at the same
        // position here and in the Parcel constructor, or every later value would be read into the
        // wrong property.
        dest.writeString(getProjectMemberID());
        dest.writeString(getProjectID());
        dest.writeString(getUserID());
        dest.writeString(getIsInvited());
        dest.writeString(getIsAccepted());
        dest.writeString(getAcceptedDate());
        dest.writeString(getIsDeclined());
        dest.writeString(getDeclinedDate());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
    }

    /**
     * Reads thirteen strings back through the setters in write order. For example, the third
     * string read becomes UserID because getUserID was the third value written.
     */
    public ProjectMembers(Parcel source) {

        setProjectMemberID(source.readString());
        setProjectID(source.readString());
        setUserID(source.readString());
        setIsInvited(source.readString());
        setIsAccepted(source.readString());
        setAcceptedDate(source.readString());
        setIsDeclined(source.readString());
        setDeclinedDate(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
    }
}
