/*
 * Describes one project as one entry in a project list. It holds the project's name, owner, dates
 * and category, the current user's membership state (accepted, invited, declined, member id), the
 * member count, and an unread-message flag. The object is parcelled as eighteen strings followed
 * by one byte for the flag, which the Parcel constructor reads back in that order. Equality and
 * hashing use the project ID alone, so list and set lookups treat two entries with the same ID as
 * the same project.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectList implements Parcelable {

    private String ProjectID;
    private String ProjectName;
    private String ProjectDescription;
    private String ProjectOwnerID;
    private String StartedDate;
    private String ScheduledEndDate;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * Starts as an empty string rather than null. It stays non-null until a setter, or the Parcel
     * constructor reading a parcelled null, replaces it.
     */
    private String ProjectCategoryID = "";
    private String IsAccepted;
    private String IsInvited;

    private String IsDeclined;
    private String ProjectMemberId;
    private String ProjectOwnerName;
    private String ProjectMemberCount;

    public ProjectList() {
    }


    /**
     * Reads the eighteen strings in writeToParcel's order and then the flag byte.
     */
    public ProjectList(Parcel source) {

        setProjectID(source.readString());
        setProjectName(source.readString());
        setProjectDescription(source.readString());
        setProjectOwnerID(source.readString());
        setStartedDate(source.readString());
        setScheduledEndDate(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setModifiedBy(source.readString());
        setModifiedDate(source.readString());
        setProjectCategoryID(source.readString());
        setIsAccepted(source.readString());
        setIsInvited(source.readString());
        setIsDeclined(source.readString());
        setProjectMemberId(source.readString());
        setProjectOwnerName(source.readString());
        setProjectMemberCount(source.readString());

        // Any nonzero byte becomes true. Java runs field initializers before the constructor body,
        // so the false initializer declared further down does not override this value.
        this.hasUnReadMessage = source.readByte() != 0;

    }
    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        ProjectDescription = projectDescription;
    }

    public String getProjectOwnerID() {
        return ProjectOwnerID;
    }

    public void setProjectOwnerID(String projectOwnerID) {
        ProjectOwnerID = projectOwnerID;
    }

    public String getStartedDate() {
        return StartedDate;
    }

    public void setStartedDate(String startedDate) {
        StartedDate = startedDate;
    }

    public String getScheduledEndDate() {
        return ScheduledEndDate;
    }

    public void setScheduledEndDate(String scheduledEndDate) {
        ScheduledEndDate = scheduledEndDate;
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

    public String getProjectCategoryID() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryID(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getProjectMemberId() {
        return ProjectMemberId;
    }

    public void setProjectMemberId(String projectMemberId) {
        ProjectMemberId = projectMemberId;
    }

    public String getIsInvited() {
        return IsInvited;
    }

    public void setIsInvited(String isInvited) {
        IsInvited = isInvited;
    }

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        IsDeclined = isDeclined;
    }

    public String getProjectOwnerName() {
        return ProjectOwnerName;
    }

    public void setProjectOwnerName(String projectOwnerName) {
        ProjectOwnerName = projectOwnerName;
    }

    public String getProjectMemberCount() {
        return ProjectMemberCount;
    }

    /**
     * This field is declared among the methods but is initialized with the other fields. As the
     * only non-string field, it is parcelled as a single byte after all the strings.
     */
    private boolean hasUnReadMessage = false;
    public boolean isHasUnReadMessage() {
        return hasUnReadMessage;
    }

    public void setHasUnReadMessage(boolean hasUnReadMessage) {
        this.hasUnReadMessage = hasUnReadMessage;
    }

    public void setProjectMemberCount(String projectMemberCount) {
        ProjectMemberCount = projectMemberCount;
    }

    /**
     * The Android framework uses this field to rebuild parcelled instances. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ProjectList> CREATOR = new Creator<ProjectList>() {
        @Override
        public ProjectList createFromParcel(Parcel in) {
            return new ProjectList(in);
        }

        @Override
        public ProjectList[] newArray(int size) {
            return new ProjectList[size];
        }
    };

    public static Creator<ProjectList> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in the same order the Parcel constructor reads them. The flag byte must
     * stay last, because the constructor reads it after all eighteen strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getProjectID());
        dest.writeString(getProjectName());
        dest.writeString(getProjectDescription());
        dest.writeString(getProjectOwnerID());
        dest.writeString(getStartedDate());
        dest.writeString(getScheduledEndDate());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getProjectCategoryID());
        dest.writeString(getIsAccepted());
        dest.writeString(getIsInvited());
        dest.writeString(getIsDeclined());
        dest.writeString(getProjectMemberId());
        dest.writeString(getProjectOwnerName());
        dest.writeString(getProjectMemberCount());

        // Encodes true as 1 and false as 0.
        dest.writeByte((byte) (hasUnReadMessage ? 1 : 0));

    }


    /**
     * Two entries are equal whenever their project IDs match, even if their names, counts or
     * unread flags differ. For example, a refreshed copy with a new member count is found by
     * contains or indexOf on a list holding the older copy. Any object that is not a ProjectList,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof ProjectList)) return false;

        ProjectList temp = (ProjectList) obj;
        return this.getProjectID().equals(temp.getProjectID());
    }

    /**
     * Hashes the project ID alone so that equal objects hash equally, as HashSet and HashMap
     * require. Changing ProjectID while the object is stored in one of them leaves it under its
     * old hash.
     */
    @Override
    public int hashCode() {
        return this.getProjectID().hashCode();
    }
}
