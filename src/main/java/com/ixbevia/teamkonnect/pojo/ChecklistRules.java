/*
 * Holds one checklist rule and parcels it for passing between Android components. The rule has its
 * ID, description, a deletion flag and two timestamps, all as Strings. The five fields go out in
 * writeToParcel and come back in the Parcel constructor in the same order, and equality depends
 * only on ChecklistRuleID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistRules implements Parcelable {

    public ChecklistRules() {
    }

    private String ChecklistRuleID;
    private String ChecklistRuleDescription;
    private String IsDeleted;
    private String CreatedOn;
    private String ModifiedOn;

    public String getChecklistRuleID() {
        return ChecklistRuleID;
    }

    public void setChecklistRuleID(String checklistRuleID) {
        ChecklistRuleID = checklistRuleID;
    }

    public String getChecklistRuleDescription() {
        return ChecklistRuleDescription;
    }

    public void setChecklistRuleDescription(String checklistRuleDescription) {
        ChecklistRuleDescription = checklistRuleDescription;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public static Creator<ChecklistRules> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android requires this field under this exact name; each unparcel goes through the Parcel
     * constructor.
     */
    public static final Creator<ChecklistRules> CREATOR = new Creator<ChecklistRules>() {
        @Override
        public ChecklistRules createFromParcel(Parcel in) {
            return new ChecklistRules(in);
        }

        @Override
        public ChecklistRules[] newArray(int size) {
            return new ChecklistRules[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the layout in the Parcel: ID, description, IsDeleted, CreatedOn,
     * ModifiedOn. The Parcel constructor must read the same sequence, or values land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getChecklistRuleID());
        dest.writeString(this.getChecklistRuleDescription());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedOn());
    }

    public ChecklistRules(Parcel source) {
        this.setChecklistRuleID(source.readString());
        this.setChecklistRuleDescription(source.readString());
        this.setIsDeleted(source.readString());
        this.setCreatedOn(source.readString());
        this.setModifiedOn(source.readString());
    }

    /**
     * Rules with the same ChecklistRuleID are equal even if their descriptions differ. A null ID
     * on this instance throws NullPointerException, and hashCode hashes the same ID so the two
     * agree.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChecklistRules &&
                this.getChecklistRuleID().equals(((ChecklistRules) obj).getChecklistRuleID());
    }

    @Override
    public int hashCode() {
        return this.getChecklistRuleID().hashCode();
    }
}
