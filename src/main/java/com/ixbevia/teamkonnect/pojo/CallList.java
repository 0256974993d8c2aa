/*
 * Carries one call-list entry as Strings and flattens it to an Android Parcel. The entry has an
 * ID, a title, the established, connected and ended times, and a status ID with its text. Unlike
 * CallDetails, it defines no equals or hashCode. Two entries with the same CallID therefore stay
 * distinct objects in collections.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallList implements Parcelable {

    private String CallID;
    private String CallTitle;
    private String CallEstablishedOn;
    private String CallConnectedOn;
    private String CallEndedOn;
    /**
     * Status is held both as an ID and as display text. Nothing in this class keeps the two
     * consistent.
     */
    private String CallStatusId;
    private String CallStatusTxt;

    public CallList() {
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getCallTitle() {
        return CallTitle;
    }

    public void setCallTitle(String callTitle) {
        CallTitle = callTitle;
    }

    public String getCallEstablishedOn() {
        return CallEstablishedOn;
    }

    public void setCallEstablishedOn(String callEstablishedOn) {
        CallEstablishedOn = callEstablishedOn;
    }

    public String getCallConnectedOn() {
        return CallConnectedOn;
    }

    public void setCallConnectedOn(String callConnectedOn) {
        CallConnectedOn = callConnectedOn;
    }

    public String getCallEndedOn() {
        return CallEndedOn;
    }

    public void setCallEndedOn(String callEndedOn) {
        CallEndedOn = callEndedOn;
    }

    public String getCallStatusId() {
        return CallStatusId;
    }

    public void setCallStatusId(String callStatusId) {
        CallStatusId = callStatusId;
    }

    public String getCallStatusTxt() {
        return CallStatusTxt;
    }

    public void setCallStatusTxt(String callStatusTxt) {
        CallStatusTxt = callStatusTxt;
    }

    public static Creator<CallList> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this static CREATOR by name. createFromParcel hands off to the Parcel
     * constructor below.
     */
    public static final Creator<CallList> CREATOR = new Creator<CallList>() {
        public CallList createFromParcel(Parcel source) {
            return new CallList(source);
        }

        public CallList[] newArray(int size) {
            return new CallList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written in declaration order.
        dest.writeString(getCallID());
        dest.writeString(getCallTitle());
        dest.writeString(getCallEstablishedOn());
        dest.writeString(getCallConnectedOn());
        dest.writeString(getCallEndedOn());
        dest.writeString(getCallStatusId());
        dest.writeString(getCallStatusTxt());
    }

    /**
     * Reads the seven strings back in the order writeToParcel wrote them, so the two methods must
     * change together.
     */
    public CallList(Parcel source) {
        setCallID(source.readString());
        setCallTitle(source.readString());
        setCallEstablishedOn(source.readString());
        setCallConnectedOn(source.readString());
        setCallEndedOn(source.readString());
        setCallStatusId(source.readString());
        setCallStatusTxt(source.readString());
    }
}
