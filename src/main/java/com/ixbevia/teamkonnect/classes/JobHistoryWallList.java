/*
 * Holds one history-wall entry for a job: who acted and when, the comments, display hints such as
 * colour code and alignment, and an optional document with its download link and storage location.
 * Unlike the other job classes here it is not Parcelable, so it cannot be put into an Intent or
 * Bundle as it is. Besides its string fields it keeps a mutable IsDownloading flag that callers
 * can toggle through setIsDownloading. Two full constructors fill the fields in different argument
 * orders.
 */
package com.ixbevia.teamkonnect.classes;

public class JobHistoryWallList {
    /**
     * Fields are private and start as empty strings, so a constructor that does not take a field
     * leaves it empty rather than null.
     */
    private String ActionColorCode = "";
    private String ActionComments = "";
    private String AlignText = "";
    private String AssignedToUserName = "";
    private String CreatedUserName = "";
    private String Createddate = "";
    private String EntityId = "";
    private String FormattedTimeMessage = "";
    private String IconFlag = "";
    private String UserId = "";
    /**
     * Stays empty unless a constructor or setDocumentDownloadURL supplies it.
     */
    private String DocumentDownloadURL = "";
    private String DocumentName = "";
    /**
     * The only non-string field. It starts false and is set from either constructor or by
     * setIsDownloading.
     */
    private boolean IsDownloading = false;
    private String HistorywallID = "";
    private String StorageLocation = "";

    public JobHistoryWallList() {

    }

    /**
     * Leaves HistorywallID and StorageLocation as empty strings. Here the document URL and name
     * come after the user id, which differs from the order in the fifteen-argument constructor.
     */
    public JobHistoryWallList(final String HWactionColorCode, final String HWactionComments,
                              final String HWalignText, final String HWassignedToUserName,
                              final String HWcreatedUserName, final String HWcreateddate,
                              final String HWentityId,
                              final String HWformattedTimeMessage,
                              final String HWiconFlag, final String HWuserId, final String HWDocumentDownloadURL,
                              final String HWDocumentName, final boolean HWIsDownloading) {
        super();
        ActionColorCode = HWactionColorCode;
        ActionComments = HWactionComments;
        AlignText = HWalignText;
        AssignedToUserName = HWassignedToUserName;
        CreatedUserName = HWcreatedUserName;
        Createddate = HWcreateddate;
        EntityId = HWentityId;
        FormattedTimeMessage = HWformattedTimeMessage;
        IconFlag = HWiconFlag;
        UserId = HWuserId;
        DocumentDownloadURL = HWDocumentDownloadURL;
        DocumentName = HWDocumentName;
        IsDownloading = HWIsDownloading;
    }

    /**
     * Arguments run mostly alphabetically by field, with the document URL and name placed before
     * the entity id. Since every parameter but the last is a String, confusing this order with the
     * thirteen-argument one still compiles and stores values in the wrong fields. Java picks
     * between the two constructors by argument count, 13 or 15.
     */
    public JobHistoryWallList(final String PUHWactionColorCode, final String PUHWactionComments,
                              final String PUHWalignText, final String PUHWassignedToUserName,
                              final String PUHWcreatedUserName, final String PUHWcreateddate,
                              final String PUHWDocumentDownloadURL, final String PUHWDocumentName, final String PUHWentityId,
                              final String PUHWformattedTimeMessage, final String PUHWHistorywallID,
                              final String PUHWIconFlag, final String PUHWStorageLocation, final String PUHWUserId,
                              final boolean PUHWIsDownloading) {
        super();
        ActionColorCode = PUHWactionColorCode;
        ActionComments = PUHWactionComments;
        AlignText = PUHWalignText;
        AssignedToUserName = PUHWassignedToUserName;
        CreatedUserName = PUHWcreatedUserName;
        Createddate = PUHWcreateddate;
        DocumentDownloadURL = PUHWDocumentDownloadURL;
        DocumentName = PUHWDocumentName;
        EntityId = PUHWentityId;
        FormattedTimeMessage = PUHWformattedTimeMessage;
        HistorywallID = PUHWHistorywallID;
        IconFlag = PUHWIconFlag;
        StorageLocation = PUHWStorageLocation;
        UserId = PUHWUserId;
        IsDownloading = PUHWIsDownloading;
    }

    public String getActionColorCode() {
        return ActionColorCode;
    }

    public void setActionColorCode(String actionColorCode) {
        ActionColorCode = actionColorCode;
    }

    public String getActionComments() {
        return ActionComments;
    }

    public void setActionComments(String actionComments) {
        ActionComments = actionComments;
    }

    public String getAlignText() {
        return AlignText;
    }

    public void setAlignText(String alignText) {
        AlignText = alignText;
    }

    public String getAssignedToUserName() {
        return AssignedToUserName;
    }

    public void setAssignedToUserName(String assignedToUserName) {
        AssignedToUserName = assignedToUserName;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getFormattedTimeMessage() {
        return FormattedTimeMessage;
    }

    public void setFormattedTimeMessage(String formattedTimeMessage) {
        FormattedTimeMessage = formattedTimeMessage;
    }

    public String getIconFlag() {
        return IconFlag;
    }

    public void setIconFlag(String iconFlag) {
        IconFlag = iconFlag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getDocumentDownloadURL() {
        return DocumentDownloadURL;
    }

    public void setDocumentDownloadURL(String documentDownloadURL) {
        DocumentDownloadURL = documentDownloadURL;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public boolean isIsDownloading() {
        return IsDownloading;
    }

    /**
     * Changes the entry in place, so any list or view holding this same object sees the new value.
     */
    public void setIsDownloading(boolean isDownloading) {
        IsDownloading = isDownloading;
    }

    public String getHistorywallID() {
        return HistorywallID;
    }

    public void setHistorywallID(String historywallID) {
        HistorywallID = historywallID;
    }

    public String getStorageLocation() {
        return StorageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        StorageLocation = storageLocation;
    }

}
