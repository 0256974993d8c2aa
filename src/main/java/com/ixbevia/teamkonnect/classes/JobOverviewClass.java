/*
 * Holds the customer-facing overview of a job, ten strings running from customer name and PO
 * number to the requester's contact and coordinates, and sends it through Android Parcels. CREATOR
 * rebuilds an instance with the Parcel constructor, which must read the fields in the order
 * writeToParcel writes them. Coordinates and contact number stay text and are not validated.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobOverviewClass implements Parcelable {
    /**
     * The empty-string defaults survive only with the no-argument constructor; the other
     * constructors overwrite every field, null included.
     */
    String JobId = "";
    String CustomerName = "";
    String PONumber = "";
    String JobRefNo = "";
    String Address = "";
    String RequestedBy = "";
    String RequestedContactNo = "";
    String JobDescription = "";
    String Latitude = "";
    String Longitude = "";

    public JobOverviewClass() {
    }

    /**
     * All ten arguments are strings assigned by position, so swapped arguments compile and land in
     * the wrong fields.
     */
    public JobOverviewClass(String PUJobId, String PUCustomerName, String PUPONumber,
                            String PUJobRefNo, String PUAddress, String PURequestedBy,
                            String PURequestedContactNo, String PUJobDescription,
                            String PULatitude, String PULongitude) {
        super();
        JobId = PUJobId;
        CustomerName = PUCustomerName;
        PONumber = PUPONumber;
        JobRefNo = PUJobRefNo;
        Address = PUAddress;
        RequestedBy = PURequestedBy;
        RequestedContactNo = PURequestedContactNo;
        JobDescription = PUJobDescription;
        Latitude = PULatitude;
        Longitude = PULongitude;
    }

    /**
     * Reads the ten fields in the same order writeToParcel writes them. Adding a field therefore
     * means adding its write and its read at the same position in both methods.
     */
    public JobOverviewClass(Parcel source) {
        setJobId(source.readString());
        setCustomerName(source.readString());
        setPONumber(source.readString());
        setJobRefNo(source.readString());
        setAddress(source.readString());
        setRequestedBy(source.readString());
        setRequestedContactNo(source.readString());
        setJobDescription(source.readString());
        setLatitude(source.readString());
        setLongitude(source.readString());
    }


    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPONumber() {
        return PONumber;
    }

    public void setPONumber(String PONumber) {
        // Uses this because the parameter shares the field's name; without it the assignment would
        // only change the parameter.
        this.PONumber = PONumber;
    }

    public String getJobRefNo() {
        return JobRefNo;
    }

    public void setJobRefNo(String jobRefNo) {
        JobRefNo = jobRefNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        RequestedBy = requestedBy;
    }

    public String getRequestedContactNo() {
        return RequestedContactNo;
    }

    public void setRequestedContactNo(String requestedContactNo) {
        RequestedContactNo = requestedContactNo;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Android reads this field by the name CREATOR when unparcelling a JobOverviewClass.
     */
    public static final Parcelable.Creator<JobOverviewClass> CREATOR = new Creator<JobOverviewClass>() {
        @Override
        public JobOverviewClass createFromParcel(Parcel source) {
            return new JobOverviewClass(source);
        }

        @Override
        public JobOverviewClass[] newArray(int size) {
            return new JobOverviewClass[size];
        }
    };

    /**
     * Returns the shared CREATOR instance.
     */
    public static Parcelable.Creator<JobOverviewClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, customer, PO, reference, address, requester, contact, description,
        // latitude and longitude.
        dest.writeString(getJobId());
        dest.writeString(getCustomerName());
        dest.writeString(getPONumber());
        dest.writeString(getJobRefNo());
        dest.writeString(getAddress());
        dest.writeString(getRequestedBy());
        dest.writeString(getRequestedContactNo());
        dest.writeString(getJobDescription());
        dest.writeString(getLatitude());
        dest.writeString(getLongitude());

    }
}
