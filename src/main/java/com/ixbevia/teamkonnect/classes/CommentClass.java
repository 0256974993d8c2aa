/*
 * Carries one comment entry as strings: its text, creation date, the entity it belongs to, an icon
 * flag, and the posting user's id and name. It implements Parcelable so it can cross Android
 * components. writeToParcel emits the six values through the getters, and the Parcel constructor
 * reads them back through the setters in the same order. CREATOR is the entry point Android uses
 * for that constructor.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentClass implements Parcelable {
    /**
     * These package-private fields default to "", so an instance built with the no-argument
     * constructor returns empty strings rather than null.
     */
    String ActionComments = "";
    String Createddate = "";
    String EntityId = "";
    String IconFlag = "";
    String UserId = "";
    String UserName = "";


    public CommentClass() {

    }

    /**
     * The six reads mirror the six writes in writeToParcel one for one. A new field must be added
     * at the same position in both methods.
     */
    public CommentClass(Parcel source) {
        setActionComments(source.readString());
        setCreateddate(source.readString());
        setEntityId(source.readString());
        setIconFlag(source.readString());
        setUserId(source.readString());
        setUserName(source.readString());
    }

    public String getActionComments() {
        return ActionComments;
    }

    public void setActionComments(String actionComments) {
        ActionComments = actionComments;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getIconFlag() {
        return IconFlag;
    }

    public void setIconFlag(String iconFlag) {
        IconFlag = iconFlag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Android rebuilds instances through this field; it must keep the name CREATOR and stay public
     * static final.
     */
    public static final Creator<CommentClass> CREATOR = new Creator<CommentClass>() {
        @Override
        public CommentClass createFromParcel(Parcel in) {
            return new CommentClass(in);
        }

        @Override
        public CommentClass[] newArray(int size) {
            return new CommentClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout the Parcel constructor expects: comment text
        // first, user name last.
        dest.writeString(getActionComments());
        dest.writeString(getCreateddate());
        dest.writeString(getEntityId());
        dest.writeString(getIconFlag());
        dest.writeString(getUserId());
        dest.writeString(getUserName());

    }
}
