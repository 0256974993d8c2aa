/*
 * Represents one captured media item and moves it between Android components as a Parcelable. It
 * holds an integer id, job id, guid, file and thumbnail names, type, location, date, upload flag
 * and a selection flag. writeToParcel writes the int id, nine strings and one byte, and the Parcel
 * constructor reads them back in that sequence. The string fields have no initializer, so they are
 * null until a constructor or setter assigns them. Parcel string writes and reads carry null
 * through unchanged.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaClass implements Parcelable{

    int mId;
    String mName;
    String mThumbName;
    String mType;
    String mLatitude;
    String mLangitude;
    String mDate;
    String uploadflg;
    String mGuid;
    String mJobID;
    boolean mSelect;

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }


    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmThumbName() {
        return mThumbName;
    }

    public void setmThumbName(String mThumbName) {
        this.mThumbName = mThumbName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLangitude() {
        return mLangitude;
    }

    public void setmLangitude(String mLangitude) {
        this.mLangitude = mLangitude;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmGuid() {
        return mGuid;
    }

    public void setmGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public String getUploadflg() {
        return uploadflg;
    }

    public void setUploadflg(String uploadflg) {
        this.uploadflg = uploadflg;
    }


    public String getmJobID() {
        return mJobID;
    }

    public void setmJobID(String mJobID) {
        this.mJobID = mJobID;
    }

    public static Parcelable.Creator<MediaClass> getCreator() {
        return CREATOR;
    }

    public MediaClass() {
    }

    /**
     * Leaves mId at 0, the int default. Use the eleven-argument constructor or setmId to give it a
     * value.
     */
    public MediaClass(String mJobID,String mGuid, String mName, String mThumbName, String mType, String mLatitude, String mLangitude,
                      String mDate, String uploadflg, boolean mSelect) {
        this.mJobID = mJobID;
        this.mGuid = mGuid;
        this.mName = mName;
        this.mThumbName = mThumbName;
        this.mType = mType;
        this.mLatitude = mLatitude;
        this.mLangitude = mLangitude;
        this.mDate = mDate;
        this.uploadflg = uploadflg;
        this.mSelect = mSelect;
    }

    public MediaClass(int mId, String mJobID, String mGuid, String mName, String mThumbName, String mType, String mLatitude, String mLangitude,
                      String mDate, String uploadflg, boolean mSelect) {
        this.mId = mId;
        this.mJobID = mJobID;
        this.mGuid = mGuid;
        this.mName = mName;
        this.mThumbName = mThumbName;
        this.mType = mType;
        this.mLangitude = mLangitude;
        this.mLatitude = mLatitude;
        this.mDate = mDate;
        this.uploadflg = uploadflg;
        this.mSelect = mSelect;
    }

    /**
     * Reads fields by position: the int id first, then nine strings with longitude ahead of
     * latitude, then one byte. Any byte other than 0 becomes true, so a written 1 restores mSelect
     * as true and a written 0 as false.
     */
    public MediaClass(Parcel in) {
        mId = in.readInt();
        mJobID = in.readString();
        mGuid = in.readString();
        mName = in.readString();
        mThumbName = in.readString();
        mType = in.readString();
        mLangitude = in.readString();
        mLatitude = in.readString();
        mDate = in.readString();
        uploadflg = in.readString();
        mSelect= (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(mId);
        dest.writeString(mJobID);
        dest.writeString(mGuid);
        dest.writeString(mName);
        dest.writeString(mThumbName);
        dest.writeString(mType);
        // Longitude is written before latitude, the reverse of the field declarations. The Parcel
        // constructor reads them in this same reversed order, so the two stay paired.
        dest.writeString(mLangitude);
        dest.writeString(mLatitude);
        dest.writeString(mDate);
        dest.writeString(uploadflg);
        // The flag is encoded as a byte, 1 for true and 0 for false, matching the != 0 test in the
        // Parcel constructor.
        dest.writeByte((byte) (mSelect ? 1 : 0));
    }

    /**
     * Android finds this public static field by name to recreate MediaClass objects from a Parcel.
     * getCreator returns the same instance.
     */
    public static final Creator<MediaClass> CREATOR = new Creator<MediaClass>() {
        @Override
        public MediaClass createFromParcel(Parcel in) {
            return new MediaClass(in);
        }

        @Override
        public MediaClass[] newArray(int size) {
            return new MediaClass[size];
        }
    };
}
