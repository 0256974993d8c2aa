/*
 * Holds one user's ID together with an online flag so it can pass between Android components as a
 * Parcelable. writeToParcel writes the ID and then the flag, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemOnlineUsers implements Parcelable {

    private String UserID;
    /**
     * Starts false, so an instance built with the no-argument constructor reports offline until
     * setOnline is called.
     */
    private boolean IsOnline=false;

    public  ItemOnlineUsers(){

    }

    public ItemOnlineUsers(String userid,boolean isonline){
        UserID=userid;
        IsOnline=isonline;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public void setOnline(boolean online) {
        IsOnline = online;
    }

    public static Creator<ItemOnlineUsers> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<ItemOnlineUsers> CREATOR = new Parcelable.Creator<ItemOnlineUsers>() {
        public ItemOnlineUsers createFromParcel(Parcel parcel) {
            return new ItemOnlineUsers(parcel);
        }

        public ItemOnlineUsers[] newArray(int size) {
            return new ItemOnlineUsers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getUserID());
        // The flag is packed into one byte, 1 for true and 0 for false, after the ID string.
        parcel.writeByte((byte) (IsOnline ? 1 : 0));
    }

    public ItemOnlineUsers(Parcel parcel){
        setUserID(parcel.readString());
        // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
        IsOnline=((parcel.readByte() == 0) ? false : true);
    }
}
