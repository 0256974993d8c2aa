/*
 * Describes one task menu entry: an identifier, a display name and a sort position, each a String.
 * The three-argument constructor fills all of them. The no-argument one leaves them null for the
 * setters to fill.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMMenuItemClass implements Serializable {

    private String TaskMenuId;

    private String TaskMenuName;
    /**
     * Held as text, so sorting menu items on it directly orders "10" before "2". Convert it to a
     * number if the positions are numeric.
     */
    private String TaskMenuSortOrder;

    public TMMenuItemClass(String taskMenuId, String taskMenuName, String taskMenuSortOrder) {
        TaskMenuId = taskMenuId;
        TaskMenuName = taskMenuName;
        TaskMenuSortOrder = taskMenuSortOrder;
    }

    public TMMenuItemClass() {
    }

    public String getTaskMenuId() {
        return TaskMenuId;
    }

    public void setTaskMenuId(String taskMenuId) {
        TaskMenuId = taskMenuId;
    }

    public String getTaskMenuName() {
        return TaskMenuName;
    }

    public void setTaskMenuName(String taskMenuName) {
        TaskMenuName = taskMenuName;
    }

    public String getTaskMenuSortOrder() {
        return TaskMenuSortOrder;
    }

    public void setTaskMenuSortOrder(String taskMenuSortOrder) {
        TaskMenuSortOrder = taskMenuSortOrder;
    }
}
