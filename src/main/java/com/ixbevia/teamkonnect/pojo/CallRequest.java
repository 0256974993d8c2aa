/*
 * Holds the data for a call request as Strings and moves it across Android Parcels. This covers
 * who asked, who was asked, a call ID, a TokBox API key, a session ID, a token ID, and a status
 * code with its description. All eight values are written and read in declaration order. The class
 * has no getCreator accessor, so callers use CREATOR directly.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallRequest implements Parcelable {

    private String CallID;
    private String CallRequestedBy;
    private String CallRequestedTo;
    /**
     * The API key, session ID and token ID are kept as opaque strings. Nothing in this class
     * checks or builds them.
     */
    private String TokBoxAPIKey;
    private String SessionID;
    private String TokenID;
    /**
     * The status code is a String, not an int, so any check against it is a text comparison.
     */
    private String StatusCode;
    private String StatusDescription;

    public CallRequest() {
    }
    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getCallRequestedBy() {
        return CallRequestedBy;
    }

    public void setCallRequestedBy(String callRequestedBy) {
        CallRequestedBy = callRequestedBy;
    }

    public String getCallRequestedTo() {
        return CallRequestedTo;
    }

    public void setCallRequestedTo(String callRequestedTo) {
        CallRequestedTo = callRequestedTo;
    }

    public String getTokBoxAPIKey() {
        return TokBoxAPIKey;
    }

    public void setTokBoxAPIKey(String tokBoxAPIKey) {
        TokBoxAPIKey = tokBoxAPIKey;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(getCallID());
        dest.writeString(getCallRequestedBy());
        dest.writeString(getCallRequestedTo());
        dest.writeString(getTokBoxAPIKey());
        dest.writeString(getSessionID());
        dest.writeString(getTokenID());
        dest.writeString(getStatusCode());
        dest.writeString(getStatusDescription());
    }

    /**
     * Reads in the same order writeToParcel wrote. A new field has to be added at the same
     * position in both methods.
     */
    public CallRequest(Parcel source) {
        setCallID(source.readString());
        setCallRequestedBy(source.readString());
        setCallRequestedTo(source.readString());
        setTokBoxAPIKey(source.readString());
        setSessionID(source.readString());
        setTokenID(source.readString());
        setStatusCode(source.readString());
        setStatusDescription(source.readString());
    }
    /**
     * Declared after the constructors, which works because Android reaches it by name at runtime.
     * It delegates to the Parcel constructor.
     */
    public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
        public CallRequest createFromParcel(Parcel source) {
            return new CallRequest(source);
        }

        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };
}
