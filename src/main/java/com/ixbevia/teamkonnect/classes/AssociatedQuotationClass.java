/*
 * Plain holder for a document's name, URL, record name and storage location. It is filled either
 * all at once through the four-argument constructor or field by field through setters.
 */
package com.ixbevia.teamkonnect.classes;

public class AssociatedQuotationClass {
    /**
     * None of these fields has an initializer, so after the no-argument constructor every getter
     * returns null until its setter is called.
     */
    private String DocumentName;
    private String DocumentURL;
    private String RecordName;
    private String StorageLocation;

    public AssociatedQuotationClass() {

    }

    public AssociatedQuotationClass(String documentName, String documentURL, String recordName, String storageLocation) {
        DocumentName = documentName;
        DocumentURL = documentURL;
        RecordName = recordName;
        StorageLocation = storageLocation;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public String getDocumentURL() {
        return DocumentURL;
    }

    public void setDocumentURL(String documentURL) {
        DocumentURL = documentURL;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getStorageLocation() {
        return StorageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        StorageLocation = storageLocation;
    }
}
