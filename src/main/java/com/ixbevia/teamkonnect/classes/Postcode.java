/*
 * Pairs a postcode id and value with sort-order and audit strings, and makes the pair Parcelable.
 * Only ID and PostCode are written and read by the parcel code. So after a round trip through
 * CREATOR, the sort order, creation, deletion and modification strings come back null.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Postcode implements Parcelable
{

 private String ID="";
 private String PostCode="";
    /**
     * These five fields have no initializer, so they are null until the constructor or a setter
     * assigns them.
     */
    private String srtorder;
    private String crtedOn;
    private String isDeleted;
    private String modiOn;
    private String modiBy;



    /**
     * There is no no-argument constructor, so objects come either from this parcel read or from
     * the seven-argument constructor. ID is read before PostCode to mirror writeToParcel.
     */
    public Postcode(Parcel source)
{
 ID = source.readString();
 PostCode = source.readString();
}

/**
 * The name parameter becomes PostCode and str becomes the sort order.
 */
public Postcode(String id, String name,String str, String crtedOn, String isDeleted, String modiOn, String modiBy)
{
    ID = id;
    PostCode = name;
    srtorder=str;
    this.crtedOn=crtedOn;
    this.modiBy=modiBy;
    this.isDeleted=isDeleted;
    this.modiOn=modiOn;
    this.modiBy=modiBy;
}

public String getID()
{
 return ID;
}

public void setID(String iD)
{
 ID = iD;
}

public String getPostCode()
{
 return PostCode;
}

public void setPostCode(String postCode)
{
 PostCode = postCode;
}

@Override
public void writeToParcel(Parcel dest, int flags)
{
 dest.writeString(ID);
 dest.writeString(PostCode);


}

@Override
public int describeContents()
{
 return 0;
}

public static final Parcelable.Creator<Postcode> CREATOR = new Parcelable.Creator<Postcode>()
{
 @Override
 public Postcode createFromParcel(Parcel source)
 {
  return new Postcode(source);
 }

 @Override
 public Postcode[] newArray(int size)
 {
  return new Postcode[size];
 }
};

    public String getSortorder() {
        return srtorder;
    }

    public void setSortorder(String str) {
        this.srtorder = str;
    }
    public String getCrtedOn() {
        return crtedOn;
    }

    public void setCrtedOn(String str) {
        this.crtedOn = str;
    }
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String str) {
        this.isDeleted = str;
    }
    public String getModiOn() {
        return modiOn;
    }

    public void setModiOn(String str) {
        this.modiOn = str;
    }
    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String str) {
        this.modiBy = str;
    }
}
