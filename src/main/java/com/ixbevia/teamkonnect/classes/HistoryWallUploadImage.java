/*
 * Pairs a history wall id with a document name in a plain holder with getters and setters. It does
 * not implement Parcelable, so it has no parcel layout.
 */
package com.ixbevia.teamkonnect.classes;

public class HistoryWallUploadImage {

    private String HistoryWallID;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public HistoryWallUploadImage() {

    }

    public HistoryWallUploadImage(String historyWallID, String documentName) {
        this.HistoryWallID = historyWallID;
        this.DocumentName = documentName;
    }

    public String getHistoryWallID() {
        return HistoryWallID;
    }

    public void setHistoryWallID(String historyWallID) {
        HistoryWallID = historyWallID;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    /**
     * This field is declared last, but it is still assigned by the two-argument constructor and by
     * setDocumentName.
     */
    private String DocumentName;
}
