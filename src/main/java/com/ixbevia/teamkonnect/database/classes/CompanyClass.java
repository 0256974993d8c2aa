/*
 * Carries one company record as 33 string fields, from address and contact values through created,
 * modified and deleted audit data. It is Serializable for Java serialization and Parcelable so
 * Android can pass it between components in a Parcel. The Parcel round trip depends on a shared
 * order: writeToParcel emits the fields in sequence, the Parcel constructor reads them back in
 * that same sequence, and CREATOR calls that constructor. A field that is added or moved must
 * change in both lists together, or every later value shifts into the wrong field.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CompanyClass implements Serializable,Parcelable {

    /**
     * Every field is a String, including lati, longi, the dates and the deleted flag, and nothing
     * here parses or validates them.
     */
    private String compId, actMngrId, add1, add2, branch, compName, countryId, countyId, custTypeId, email, fb, faxNo, gglPlus, lati, longi,
            linkdIn, oldRefUsrId, oldRefActMngr, oldRefCompId, parentCompId, phone, postCode, suppliers, twitter, usrId, webSite, crtdBy, crtdDt,
            modiBy, modiDate, dltedBy, dltedDate, dltedFlag;

    /**
     * Takes all 33 values positionally, in declaration order, which is also the Parcel order.
     * Because every parameter is a String, misplacing one still compiles.
     */
    public CompanyClass(String compId, String actMngrId, String add1, String add2, String branch, String compName, String countryId, String countyId, String custTypeId, String email, String fb, String faxNo, String gglPlus, String lati, String longi, String linkdIn, String oldRefUsrId, String oldRefActMngr, String oldRefCompId, String parentCompId, String phone,
                        String postCode, String suppliers, String twitter, String usrId, String webSite, String crtdBy, String crtdDt, String modiBy, String modiDate, String dltedBy, String dltedDate, String dltedFlag) {
        this.compId = compId;
        this.actMngrId = actMngrId;
        this.add1 = add1;
        this.add2 = add2;
        this.branch = branch;
        this.compName = compName;
        this.countryId = countryId;
        this.countyId = countyId;
        this.custTypeId = custTypeId;
        this.email = email;
        this.fb = fb;
        this.faxNo = faxNo;
        this.gglPlus = gglPlus;
        this.lati = lati;
        this.longi = longi;
        this.linkdIn = linkdIn;
        this.oldRefUsrId = oldRefUsrId;
        this.oldRefActMngr = oldRefActMngr;
        this.oldRefCompId = oldRefCompId;
        this.parentCompId = parentCompId;
        this.phone = phone;
        this.postCode = postCode;
        this.suppliers = suppliers;
        this.twitter = twitter;
        this.usrId = usrId;
        this.webSite = webSite;
        this.crtdBy = crtdBy;
        this.crtdDt = crtdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    /**
     * Sets only the id, name and user id. The other 30 fields stay null, so their getters return
     * null and writeToParcel writes them as nulls.
     */
    public CompanyClass(String compId, String compName, String usrId) {
        this.compId = compId;
        this.compName = compName;
        this.usrId = usrId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getActMngrId() {
        return actMngrId;
    }

    public void setActMngrId(String actMngrId) {
        this.actMngrId = actMngrId;
    }

    public String getAdd1() {
        return add1;
    }

    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    public String getAdd2() {
        return add2;
    }

    public void setAdd2(String add2) {
        this.add2 = add2;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Can return null if null was passed in or read from a Parcel, because fields have no
     * empty-string default.
     */
    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCustTypeId() {
        return custTypeId;
    }

    public void setCustTypeId(String custTypeId) {
        this.custTypeId = custTypeId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFb() {
        return fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public String getGglPlus() {
        return gglPlus;
    }

    public void setGglPlus(String gglPlus) {
        this.gglPlus = gglPlus;
    }

    /**
     * The lati value comes back as text, so a caller that needs a number must parse it and handle
     * null or malformed input.
     */
    public String getLati() {
        return lati;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    /**
     * Like lati, longi comes back as unparsed text.
     */
    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getLinkdIn() {
        return linkdIn;
    }

    public void setLinkdIn(String linkdIn) {
        this.linkdIn = linkdIn;
    }

    /**
     * The three oldRef fields are carried and parcelled like the others, and nothing else in this
     * class reads them.
     */
    public String getOldRefUsrId() {
        return oldRefUsrId;
    }

    public void setOldRefUsrId(String oldRefUsrId) {
        this.oldRefUsrId = oldRefUsrId;
    }

    public String getOldRefActMngr() {
        return oldRefActMngr;
    }

    public void setOldRefActMngr(String oldRefActMngr) {
        this.oldRefActMngr = oldRefActMngr;
    }

    public String getOldRefCompId() {
        return oldRefCompId;
    }

    public void setOldRefCompId(String oldRefCompId) {
        this.oldRefCompId = oldRefCompId;
    }

    /**
     * Returned as stored, without being resolved to another CompanyClass object.
     */
    public String getParentCompId() {
        return parentCompId;
    }

    public void setParentCompId(String parentCompId) {
        this.parentCompId = parentCompId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(String suppliers) {
        this.suppliers = suppliers;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    /**
     * The audit fields below are stored as given, and no setter stamps a time or user on its own.
     */
    public String getCrtdBy() {
        return crtdBy;
    }

    public void setCrtdBy(String crtdBy) {
        this.crtdBy = crtdBy;
    }

    public String getCrtdDt() {
        return crtdDt;
    }

    public void setCrtdDt(String crtdDt) {
        this.crtdDt = crtdDt;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    /**
     * The deletion accessors are spelled Dleted while the fields are dlted, so a text search needs
     * both spellings.
     */
    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String dltedBy) {
        this.dltedBy = dltedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String dltedDate) {
        this.dltedDate = dltedDate;
    }

    /**
     * The deleted flag is a plain string, and the values that mark a deletion are set by the code
     * that writes and reads it.
     */
    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String dltedFlag) {
        this.dltedFlag = dltedFlag;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this bit mask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeString, in the exact order the Parcel constructor reads them,
     * and ignores flags. writeString accepts null, so fields left null survive the round trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // compId goes first and dltedFlag last, and the reader expects exactly 33 strings.
        dest.writeString(compId);
        dest.writeString(actMngrId);
        dest.writeString(add1);
        dest.writeString(add2);
        dest.writeString(branch);
        dest.writeString(compName);
        dest.writeString(countryId);
        dest.writeString(countyId);
        dest.writeString(custTypeId);
        dest.writeString(email);
        dest.writeString(fb);
        dest.writeString(faxNo);
        dest.writeString(gglPlus);
        dest.writeString(lati);
        dest.writeString(longi);
        dest.writeString(linkdIn);
        dest.writeString(oldRefUsrId);
        dest.writeString(oldRefActMngr);
        dest.writeString(oldRefCompId);
        dest.writeString(parentCompId);
        dest.writeString(phone);
        dest.writeString(postCode);
        dest.writeString(suppliers);
        dest.writeString(twitter);
        dest.writeString(usrId);
        dest.writeString(webSite);
        dest.writeString(crtdBy);
        dest.writeString(crtdDt);
        dest.writeString(modiBy);
        dest.writeString(modiDate);
        dest.writeString(dltedBy);
        dest.writeString(dltedDate);
        dest.writeString(dltedFlag);

    }

    /**
     * Rebuilds the object by reading 33 strings in the order writeToParcel wrote them, so the
     * position of each readString call decides which field gets which value. A Parcel written with
     * a different layout fills fields with neighbouring values instead of failing.
     */
    public CompanyClass(Parcel source) {
        this.compId = source.readString();
        this.actMngrId = source.readString();
        this.add1 = source.readString();
        this.add2 = source.readString();
        this.branch = source.readString();
        this.compName = source.readString();
        this.countryId = source.readString();
        this.countyId = source.readString();
        this.custTypeId = source.readString();
        this.email = source.readString();
        this.fb = source.readString();
        this.faxNo = source.readString();
        this.gglPlus = source.readString();
        this.lati = source.readString();
        this.longi = source.readString();
        this.linkdIn = source.readString();
        this.oldRefUsrId = source.readString();
        this.oldRefActMngr = source.readString();
        this.oldRefCompId = source.readString();
        this.parentCompId = source.readString();
        this.phone = source.readString();
        this.postCode = source.readString();
        this.suppliers = source.readString();
        this.twitter = source.readString();
        this.usrId = source.readString();
        this.webSite = source.readString();
        this.crtdBy = source.readString();
        this.crtdDt = source.readString();
        this.modiBy = source.readString();
        this.modiDate = source.readString();
        this.dltedBy = source.readString();
        this.dltedDate = source.readString();
        this.dltedFlag = source.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds objects from a
     * Parcel, so it must keep that name and stay static.
     */
    public static final Creator<CompanyClass> CREATOR = new Creator<CompanyClass>() {
        @Override
        public CompanyClass createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the 33 strings.
            return new CompanyClass(in);
        }

        @Override
        public CompanyClass[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a Parcel holds an array
            // of this type.
            return new CompanyClass[size];
        }
    };
}
