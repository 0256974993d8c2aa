/*
 * Holds a validation rule as three strings: an ID, a value and an end value. It writes them to a
 * parcel in the order RulesID, RulesValue, EndValue, and the protected Parcel constructor reads
 * them back in the same order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationRules implements Parcelable {
    private String RulesID;
    private String RulesValue;
    private String EndValue;

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances from a parcel
     * through CREATOR.
     */
    protected ValidationRules(Parcel in) {
        RulesID = in.readString();
        RulesValue = in.readString();
        EndValue = in.readString();
    }

    public static final Creator<ValidationRules> CREATOR = new Creator<ValidationRules>() {
        @Override
        public ValidationRules createFromParcel(Parcel in) {
            return new ValidationRules(in);
        }

        @Override
        public ValidationRules[] newArray(int size) {
            return new ValidationRules[size];
        }
    };

    public ValidationRules() {
    }

    public String getRulesID() {
        return RulesID;
    }

    public void setRulesID(String rulesID) {
        RulesID = rulesID;
    }

    public String getRulesValue() {
        return RulesValue;
    }

    public void setRulesValue(String rulesValue) {
        RulesValue = rulesValue;
    }

    public String getEndValue() {
        return EndValue;
    }

    public void setEndValue(String endValue) {
        EndValue = endValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields directly rather than through the getters. These three writes must stay
        // in the same order as the reads in the constructor above.
        dest.writeString(RulesID);
        dest.writeString(RulesValue);
        dest.writeString(EndValue);
    }
}
