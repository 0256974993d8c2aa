/*
 * Links a category to a task together with who created the link and when. It can travel three
 * ways: as JSON through the Gson SerializedName keys, through Java serialization, or as an Android
 * Parcel. On the Parcel path, writeToParcel writes four strings in a fixed order.
 * CREATOR.createFromParcel then calls the Parcel constructor, which reads them back in that same
 * order. The two lists must stay in step: reordering one shifts values into the wrong fields.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskCategoriesClass implements Serializable, Parcelable {
    @SerializedName("CategoryId")
    private String CategoryId;

    /**
     * The field name is lowercase but the annotation maps it to the JSON key "CreatedBy", so Gson
     * reads and writes that key whatever the field is called.
     */
    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("TaskId")
    private String TaskId;
    public TaskCategoriesClass(){

    }

    /**
     * The userId argument is stored as the creator of the link.
     */
    public TaskCategoriesClass(String categoryId, String userId, String createdDate, String taskId) {
        CategoryId = categoryId;
        createdBy = userId;
        CreatedDate = createdDate;
        TaskId = taskId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String userId) {
        createdBy = userId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }


    /**
     * Android rebuilds Parcelable objects through a public static field with exactly this name.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<TaskCategoriesClass> CREATOR
            = new Parcelable.Creator<TaskCategoriesClass>() {
        public TaskCategoriesClass createFromParcel(Parcel in) {
            return new TaskCategoriesClass(in);
        }

        public TaskCategoriesClass[] newArray(int size) {
            return new TaskCategoriesClass[size];
        }
    };

    /**
     * Returns the same CREATOR instance rather than a new one.
     */
    public static Parcelable.Creator<TaskCategoriesClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: category, creator, date, task. The Parcel constructor below must read in
        // exactly this sequence.
        dest.writeString(getCategoryId());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getTaskId());

    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. A null that was written comes
     * back as null.
     */
    public TaskCategoriesClass(Parcel source)
    {
        setCategoryId(source.readString());
        setCreatedBy(source.readString());
        setCreatedDate(source.readString());
        setTaskId(source.readString());
    }
}
