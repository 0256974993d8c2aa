/*
 * Describes a project member or group entry with invitation, acceptance, decline and update
 * markers held as strings, plus group and online flags and a profile URL. As a Parcelable,
 * writeToParcel emits the nine strings and then the two flags, and the Parcel constructor, which
 * CREATOR calls, reads them back in the same order. Every setter stores its argument as given,
 * with no checks or conversion.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemProjectMember  implements Parcelable {

    private String ProjectID;
    private String UserID;
    private String UserName;
    /**
     * These status markers are raw strings that this class never parses or compares, so their
     * meaning comes from whoever sets them.
     */
    private String IsInvited;
    private String IsAccepted;
    private String IsDeclined;
    private String IsUpdated;
    private String ProjectMemberOrGroupID;
    private boolean isGroup;
    private boolean isOnline;
    private String ProfileURL;

    /**
     * Leaves every string null and both flags false until the setters fill them.
     */
    public ItemProjectMember(){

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

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        IsDeclined = isDeclined;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getProjectMemberOrGroupID() {
        return ProjectMemberOrGroupID;
    }

    public void setProjectMemberOrGroupID(String projectMemberOrGroupID) {
        ProjectMemberOrGroupID = projectMemberOrGroupID;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        ProfileURL = profileURL;
    }

    public static Creator<ItemProjectMember> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray to size
     * the array when a Parcel carries a list of these.
     */
    public static final Parcelable.Creator<ItemProjectMember> CREATOR = new Parcelable.Creator<ItemProjectMember>() {
        public ItemProjectMember createFromParcel(Parcel parcel) {
            return new ItemProjectMember(parcel);
        }

        public ItemProjectMember[] newArray(int size) {
            return new ItemProjectMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is a contract with the Parcel constructor. Parcel values carry no names,
        // so adding, removing or reordering a write without the same change there shifts every
        // later read. For example, swapping the first two writes would put the user ID into
        // ProjectID on the receiving side.
        parcel.writeString(getProjectID());
        parcel.writeString(getUserID());
        parcel.writeString(getUserName());
        parcel.writeString(getIsInvited());
        parcel.writeString(getIsAccepted());
        parcel.writeString(getIsDeclined());
        parcel.writeString(getIsUpdated());
        parcel.writeString(getProjectMemberOrGroupID());
        parcel.writeString(getProfileURL());
        // Each boolean goes out as one byte, 1 or 0, and both come after all nine strings.
        parcel.writeByte((byte)(isGroup ? 1:0));
        parcel.writeByte((byte)(isOnline ? 1:0));
    }

    public ItemProjectMember(Parcel parcel){
        setProjectID(parcel.readString());
        setUserID(parcel.readString());
        setUserName(parcel.readString());
        setIsInvited(parcel.readString());
        setIsAccepted(parcel.readString());
        setIsDeclined(parcel.readString());
        setIsUpdated(parcel.readString());
        setProjectMemberOrGroupID(parcel.readString());
        setProfileURL(parcel.readString());
        // Any nonzero byte reads as true. These two byte reads must stay after the nine string
        // reads to line up with writeToParcel.
        isGroup=((parcel.readByte() == 0) ? false : true);
        isOnline=((parcel.readByte() == 0) ? false : true);
    }
}
