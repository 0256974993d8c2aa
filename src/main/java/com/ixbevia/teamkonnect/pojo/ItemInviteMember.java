/*
 * Holds one member row for an invite list (id, name, member type, profile URL and an IsSelected
 * flag) and parcels it so it can be passed between Android components. writeToParcel and the
 * Parcel constructor share one order: four strings, then the flag as a byte.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInviteMember implements Parcelable {

    private String UserID;
    private String UserName;
    private String TypeofMember;
    private String ProfileURL;
    /**
     * Selection state; it is parceled as a single byte.
     */
    private boolean IsSelected;

    public ItemInviteMember() {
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

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getTypeofMember() {
        return TypeofMember;
    }

    public void setTypeofMember(String typeofMember) {
        TypeofMember = typeofMember;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        ProfileURL = profileURL;
    }

    public static Creator<ItemInviteMember> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor. All four values are strings, so a
        // reordered line swaps values silently rather than failing.
        dest.writeString(getUserID());
        dest.writeString(getUserName());
        dest.writeString(getTypeofMember());
        dest.writeString(getProfileURL());
        dest.writeByte((byte) (IsSelected ? 1 : 0));
    }

    public ItemInviteMember(Parcel source) {
        this.UserID = source.readString();
        this.UserName = source.readString();
        this.TypeofMember = source.readString();
        this.ProfileURL = source.readString();
        // Any non-zero byte means selected; writeToParcel only ever writes 1 or 0.
        this.IsSelected = source.readByte() != 0;
    }

    public static final Parcelable.Creator<ItemInviteMember> CREATOR = new Parcelable.Creator<ItemInviteMember>() {

        @Override
        public ItemInviteMember createFromParcel(Parcel source) {
            return new ItemInviteMember(source);
        }

        @Override
        public ItemInviteMember[] newArray(int size) {
            return new ItemInviteMember[size];
        }
    };
}
