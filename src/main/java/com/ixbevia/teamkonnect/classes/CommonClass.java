/*
 * Models a generic selectable item with an id, a name, a number and a selected flag, which is
 * Parcelable and compared by id alone. The Parcel constructor reads the id, name and number and
 * then one byte for the flag, matching the order in writeToParcel. equals and hashCode both use
 * only ObjectId. Two items with the same id but different names or selection therefore count as
 * the same element in sets, map keys and list lookups.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonClass implements Parcelable {

    String ObjectId = "";
    String ObjName = "";
    String Count = "";
    String ObjNo = "";
    /**
     * No constructor argument sets this, so it is false until setSelect is called or a Parcel
     * supplies it.
     */
    private boolean isSelect;

    public CommonClass(Parcel source) {
        ObjectId = source.readString();
        ObjName = source.readString();
        ObjNo = source.readString();
        // The flag travels as a single byte: 1 for true and 0 for false. On reading, any nonzero
        // byte becomes true.
        isSelect = source.readByte() != 0;
    }

    public CommonClass() {

    }


    public CommonClass(String ObjectId, String ObjName) {
        this.ObjectId = ObjectId;
        this.ObjName = ObjName;
        ObjNo = ObjNo;
    }

    public String getObjNo() {
        return ObjNo;
    }

    public void setObjNo(String objNo) {
        ObjNo = objNo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public String getObjName() {
        return ObjName;
    }

    public void setObjName(String ObjName) {
        this.ObjName = ObjName;
    }

    public static final Creator<CommonClass> CREATOR = new Creator<CommonClass>() {
        @Override
        public CommonClass createFromParcel(Parcel in) {
            return new CommonClass(in);
        }

        @Override
        public CommonClass[] newArray(int size) {
            return new CommonClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ObjectId);
        dest.writeString(ObjName);
        dest.writeString(ObjNo);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }


    @Override
    public boolean equals(Object o) {
        // Only the id is compared; for example, new CommonClass("7", "A").equals(new
        // CommonClass("7", "B")) is true.
        return o instanceof CommonClass &&
                getObjectId().equals(((CommonClass) o).getObjectId());
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal items always share a hash code, as HashSet and
        // HashMap require.
        return getObjectId().hashCode();
    }
}
