/*
 * Carries a search phrase and a project ID for an asset search. Gson maps the fields to JSON keys,
 * and Parcelable lets the request pass between Android components.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetSearchRequest implements Parcelable {

    @SerializedName("SearchText")
    private String SearchText;

    /**
     * The JSON key is "ProjectID" while the field is ProjectId, so renaming the field keeps the
     * wire format but editing the annotation changes it.
     */
    @SerializedName("ProjectID")
    private String ProjectId;

    public AssetSearchRequest() {
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public static final Creator CREATOR = new Creator() {
        public AssetSearchRequest createFromParcel(Parcel in) {
            return new AssetSearchRequest(in);
        }

        public AssetSearchRequest[] newArray(int size) {
            return new AssetSearchRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ProjectId is written first and SearchText second, the reverse of the declaration order.
        // The Parcel constructor reads in this same order, so swapping only one side would
        // exchange the two values.
        dest.writeString(ProjectId);
        dest.writeString(SearchText);
    }

    public AssetSearchRequest(Parcel in) {
        ProjectId=in.readString();
        SearchText=in.readString();
    }

    public static Creator getCREATOR() {
        return CREATOR;
    }
}
