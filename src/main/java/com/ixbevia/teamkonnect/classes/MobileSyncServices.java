/*
 * Pairs a service number with a number of records, both kept as strings. With the no-argument
 * constructor, both stay null until the setters assign them.
 */
package com.ixbevia.teamkonnect.classes;

public class MobileSyncServices {
    private String NoOfRecords;
    private String ServiceNumber;

    public MobileSyncServices(){}
    public MobileSyncServices(String NoOfRecords, String ServiceNumber) {
        this.NoOfRecords = NoOfRecords;
        this.ServiceNumber = ServiceNumber;
    }

    public String getNoOfRecords() {
        return NoOfRecords;
    }

    public void setNoOfRecords(String noOfRecords) {
        NoOfRecords = noOfRecords;
    }

    public String getServiceNumber() {
        return ServiceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        ServiceNumber = serviceNumber;
    }
}
