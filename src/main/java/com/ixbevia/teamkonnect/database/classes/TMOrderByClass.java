/*
 * Carries one order-by choice as an identifier, a display name and a sort position, all Strings.
 * It is built whole or empty, and an empty instance returns null from each getter until the
 * matching setter runs.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMOrderByClass implements Serializable
{

    private String OrderById;
    private String OrderByName;
    /**
     * Compared as text this puts "10" before "2", so numeric ordering needs a parse first.
     */
    private String SortOrder;

    public TMOrderByClass(String orderById, String orderByName, String sortOrder) {
        OrderById = orderById;
        OrderByName = orderByName;
        SortOrder = sortOrder;
    }

    public TMOrderByClass() {
    }

    public String getOrderById() {
        return OrderById;
    }

    public void setOrderById(String orderById) {
        OrderById = orderById;
    }

    public String getOrderByName() {
        return OrderByName;
    }

    public void setOrderByName(String orderByName) {
        OrderByName = orderByName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
