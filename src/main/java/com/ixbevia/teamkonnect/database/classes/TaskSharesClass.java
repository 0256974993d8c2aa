/*
 * Holds one task-share row, linking a task id to a user id, with creation, modification and
 * deletion values kept as strings. Gson fills the eight annotated fields from JSON. The
 * TaskshareName field has no annotation, so under Gson's default policy it matches a key of that
 * exact spelling. Parcelling writes and reads nine strings in one order, so TaskshareName also
 * survives a trip through a Parcel even though neither value constructor sets it.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskSharesClass implements Serializable,Parcelable {
    @SerializedName("TShare")
    private String TShare;
    @SerializedName("TaskID")
    private String TaskID;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("CreatedOn")
    private String CreatedOn;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @SerializedName("ModifiedOn")
    private String ModifiedOn;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    /**
     * Neither value constructor sets this field. It gets a value only through setTaskshareName,
     * from Gson by its field name, or from a Parcel.
     */
    private String TaskshareName;

    /**
     * Leaves all nine fields null; Gson can use a no-argument constructor to create the object
     * before filling it.
     */
    public TaskSharesClass() {
    }

    /**
     * Six-argument form that leaves ModifiedOn, ModifiedBy and TaskshareName null.
     */
    public TaskSharesClass(String TShare, String TaskID, String UserID, String CreatedOn,
                           String CreatedBy, String IsDeleted) {
        this.TShare = TShare;
        this.TaskID = TaskID;
        this.UserID = UserID;
        this.CreatedOn = CreatedOn;
        this.CreatedBy = CreatedBy;
        this.IsDeleted = IsDeleted;
    }

    /**
     * IsDeleted is the last parameter here, after ModifiedOn and ModifiedBy, whereas in the
     * six-argument form it follows CreatedBy. Both forms take only Strings, so a swapped argument
     * compiles without error.
     */
    public TaskSharesClass(String TShare, String TaskID, String UserID, String CreatedOn,
                           String CreatedBy, String ModifiedOn, String ModifiedBy,String IsDeleted) {
        this.TShare = TShare;
        this.TaskID = TaskID;
        this.UserID = UserID;
        this.CreatedOn = CreatedOn;
        this.CreatedBy = CreatedBy;
        this.ModifiedOn = ModifiedOn;
        this.ModifiedBy = ModifiedBy;
        this.IsDeleted = IsDeleted;
    }

    public String getTShare() {
        return TShare;
    }

    public void setTShare(String TShare) {
        this.TShare = TShare;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getTaskshareName() {
        return TaskshareName;
    }

    public void setTaskshareName(String taskshareName) {
        TaskshareName = taskshareName;
    }


    public static Creator<TaskSharesClass> getCreator() {
        return CREATOR;
    }

    /* ************* Parcable Implementation ***************** */
    public static final Creator<TaskSharesClass> CREATOR = new Creator<TaskSharesClass>() {
        @Override
        public TaskSharesClass createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads in writeToParcel's order.
            return new TaskSharesClass(in);
        }

        @Override
        public TaskSharesClass[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new TaskSharesClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings with TaskshareName last; nulls are written as null. A field added here
     * needs a read at the same position in the Parcel constructor, or every later value shifts by
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTShare());
        dest.writeString(getTaskID());
        dest.writeString(getUserID());
        dest.writeString(getCreatedOn());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getIsDeleted());
        dest.writeString(getTaskshareName());
    }

    /**
     * Reads the nine strings back through the setters in writeToParcel's order, so a null written
     * for any field comes back as null.
     */
    public TaskSharesClass(Parcel source) {
        setTShare(source.readString());
        setTaskID(source.readString());
        setUserID(source.readString());
        setCreatedOn(source.readString());
        setCreatedBy(source.readString());
        setModifiedOn(source.readString());
        setModifiedBy(source.readString());
        setIsDeleted(source.readString());
        setTaskshareName(source.readString());
    }
}
