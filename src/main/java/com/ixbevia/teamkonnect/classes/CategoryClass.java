/*
 * Holds one category's id, name and count as strings, plus who created, modified and deleted it
 * and when, and lets Android pass it between components as a Parcel. writeToParcel puts only the
 * id, name and count into the Parcel. The Parcel constructor, which CREATOR calls, reads them back
 * in that same order, so the audit fields are null on the receiving side. Each of the two other
 * constructors fills either the id, name and count, or the id, name and audit values, and leaves
 * the rest at their defaults.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryClass implements Parcelable {
    /**
     * These three start as empty strings, so an object built without them returns "" rather than
     * null from the getters; the nine-argument constructor relies on this for Count.
     */
    private String CategoryId = "";
    private String CategoryName = "";
    private String Count = "";

    /**
     * Audit values have no initializer, so they stay null unless the nine-argument constructor or
     * a setter fills them.
     */
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * The reads must follow writeToParcel's order exactly (id, name, count). Swapping two reads
     * would silently put the name into the id and the id into the name.
     */
    public CategoryClass(Parcel source) {
        CategoryId = source.readString();
        CategoryName = source.readString();
        Count = source.readString();
    }

    /**
     * Leaves all seven audit fields null.
     */
    public CategoryClass(String CategoryId, String CategoryName, String Count) {
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.Count = Count;
    }

    /**
     * Takes no count, so Count keeps its "" initializer.
     */
    public CategoryClass(String id, String name, String createdBy, String createdDt, String modiBy, String modiDate,
                         String dltedBy, String dltedDt, String dltedFlag) {
        this.CategoryId = id;
        this.CategoryName = name;
        this.crtedBy = createdBy;
        this.crtedDate = createdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDt;
        this.dltedFlag = dltedFlag;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCrtedBy() {
        return crtedBy;
    }

    public void setCrtedBy(String crtedBy) {
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate() {
        return crtedDate;
    }

    public void setCrtedDate(String crtedDate) {
        this.crtedDate = crtedDate;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String dletedBy) {
        this.dltedBy = dletedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String dletedDate) {
        this.dltedDate = dletedDate;
    }

    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String dletedFlag) {
        this.dltedFlag = dletedFlag;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        dest.writeString(Count);
    }

    /**
     * Android looks up this public static final field by name to rebuild single instances and
     * arrays when it unparcels.
     */
    public static final Parcelable.Creator<CategoryClass> CREATOR = new Parcelable.Creator<CategoryClass>() {
        @Override
        public CategoryClass createFromParcel(Parcel in) {
            return new CategoryClass(in);
        }

        @Override
        public CategoryClass[] newArray(int size) {
            return new CategoryClass[size];
        }
    };

}
