/*
 * Holds a question-type record of five strings and writes them to a parcel in a fixed order.
 * Equality and hashing depend on QuestionTypeID alone, so instances can serve as keys in
 * hash-based collections.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionType implements Parcelable {

    private String QuestionTypeID;
    private String QuestionTypeDescription;
    private String QuestionTypeControlID;
    private String SortOrder;
    private String IsDeleted;

    public QuestionType() {
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        QuestionTypeID = questionTypeID;
    }

    public String getQuestionTypeDescription() {
        return QuestionTypeDescription;
    }

    public void setQuestionTypeDescription(String questionTypeDescription) {
        QuestionTypeDescription = questionTypeDescription;
    }

    public String getQuestionTypeControlID() {
        return QuestionTypeControlID;
    }

    public void setQuestionTypeControlID(String questionTypeControlID) {
        QuestionTypeControlID = questionTypeControlID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Returns the static CREATOR that Android uses to rebuild instances from a parcel.
     */
    public static Creator<QuestionType> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<QuestionType> CREATOR = new Creator<QuestionType>() {
        @Override
        public QuestionType createFromParcel(Parcel in) {
            return new QuestionType(in);
        }

        @Override
        public QuestionType[] newArray(int size) {
            return new QuestionType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings in order: ID, description, control ID, sort order and deleted flag.
        // The Parcel constructor reads them back in this order, so the two must change together.
        dest.writeString(getQuestionTypeID());
        dest.writeString(getQuestionTypeDescription());
        dest.writeString(getQuestionTypeControlID());
        dest.writeString(getSortOrder());
        dest.writeString(getIsDeleted());
    }

    /**
     * Rebuilds the object by reading the five strings in the order writeToParcel wrote them.
     */
    public QuestionType(Parcel source) {
        setQuestionTypeID(source.readString());
        setQuestionTypeDescription(source.readString());
        setQuestionTypeControlID(source.readString());
        setSortOrder(source.readString());
        setIsDeleted(source.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their QuestionTypeID strings match, whatever the other four
        // fields hold; two objects both with ID "3" but different descriptions are equal. A null
        // or non-QuestionType argument returns false, but this object's ID must be non-null or the
        // call throws NullPointerException.
        if (obj instanceof QuestionType)
            return getQuestionTypeID().equals(((QuestionType) obj).getQuestionTypeID());
        else
            return false;

    }

    @Override
    public int hashCode() {
        // Hashes only QuestionTypeID, matching equals, so objects with equal IDs fall into the
        // same bucket; the ID must be non-null here too.
        return getQuestionTypeID().hashCode();
    }
}
