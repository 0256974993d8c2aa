/*
 * Pairs a filter identifier with a display name and a sort position, all Strings. It can be built
 * whole or built empty and filled by setters. On the empty path every field stays null until set.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMFilterTypeClass implements Serializable {

    private String FilterId;
    private String FilterName;
    /**
     * Text, not a number, so a string comparison puts "10" ahead of "2". Parse it first if numeric
     * order matters.
     */
    private String SortOrder;

    public TMFilterTypeClass(String filterId, String filterName, String sortOrder) {
        FilterId = filterId;
        FilterName = filterName;
        SortOrder = sortOrder;
    }

    public TMFilterTypeClass() {
    }

    public String getFilterId() {
        return FilterId;
    }

    public void setFilterId(String filterId) {
        FilterId = filterId;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
