/*
 * Holds one history-wall entry as twelve strings and one int, all set once in the constructor; the
 * strings are read back unchanged through getters. No setters exist, so an entry is replaced
 * rather than edited. The strings are stored without parsing, so dates, ids and the deleted marker
 * keep whatever format the caller supplied.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One HistoryWall row (comment or action on a record), also queued in UpdateHistoryWall for
 * upload. The trailing int is 1 for comments added on this device and 0 otherwise; nothing reads it.
 */
public class HistoryWallClass implements Serializable {
    private String historyWallId;
    private String entityId;
    private String recordId;
    private String toUser;
    private String actionType;
    private String actionComments;
    private String documentName;
    private String createdBy;
    private String createdDate;
    private String modifiedBy;
    private String modifiedDate;
    private String isDeleted;
    /**
     * The only primitive field, so unlike the strings it can never be null. It has no getter.
     */
    private int flag;

    /**
     * Thirteen positional arguments: twelve Strings in declaration order, then the int flag.
     * Swapping two string arguments still compiles, and no argument is checked.
     */
    public HistoryWallClass(String historyWallId, String entityId, String recordId, String toUser, String actionType, String actionComments, String documentName, String createdBy, String createdDate, String modifiedBy, String modifiedDate, String isDeleted, int flag) {
        this.historyWallId = historyWallId;
        this.entityId = entityId;
        this.recordId = recordId;
        this.toUser = toUser;
        this.actionType = actionType;
        this.actionComments = actionComments;
        this.documentName = documentName;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.modifiedBy = modifiedBy;
        this.modifiedDate = modifiedDate;
        this.isDeleted = isDeleted;
        this.flag = flag;
    }

    public String getHistoryWallId() {
        return historyWallId;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getToUser() {
        return toUser;
    }

    /**
     * Despite the plural name, this returns the single actionType string.
     */
    public String getActionTypes() {
        return actionType;
    }

    public String getActionComments() {
        return actionComments;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Returns the deleted marker as a string exactly as stored; no boolean conversion is done.
     */
    public String getIsDeleted() {
        return isDeleted;
    }
}
