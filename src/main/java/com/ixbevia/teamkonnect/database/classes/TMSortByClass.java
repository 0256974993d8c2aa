/*
 * Represents one sort-by option with an identifier, a display name and a position, all Strings.
 * Either constructor works: the full one sets all three, while the empty one leaves them null.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMSortByClass implements Serializable {

    private String SortById;
    private String SortByName;
    /**
     * Being a String, this orders "10" before "2" under plain string comparison. Callers wanting
     * numeric order must parse it.
     */
    private String SortOrder;

    public TMSortByClass(String sortById, String sortByName, String sortOrder) {
        SortById = sortById;
        SortByName = sortByName;
        SortOrder = sortOrder;
    }

    public TMSortByClass() {
    }

    public String getSortById() {
        return SortById;
    }

    public void setSortById(String sortById) {
        SortById = sortById;
    }

    public String getSortByName() {
        return SortByName;
    }

    public void setSortByName(String sortByName) {
        SortByName = sortByName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
