/*
 * Holds one task category as seven strings set once in the constructor and exposed only through
 * getters. No value is parsed or checked, so dates and the deleted marker keep the caller's
 * format.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the TaskCategory table (a category a task can be tagged with).
 */
public class TaskCategoryClass implements Serializable {
    private String id;
    private String name;
    private String crtdBy;
    private String crtdOn;
    private String modiBy;
    private String modiOn;
    private String isDel;

    /**
     * Seven positional Strings in declaration order; any of them may be null.
     */
    public TaskCategoryClass(String id, String name, String crtdBy, String crtdOn, String modiBy, String modiOn, String isDel) {
        this.id = id;
        this.name = name;
        this.crtdBy = crtdBy;
        this.crtdOn = crtdOn;
        this.modiBy = modiBy;
        this.modiOn = modiOn;
        this.isDel = isDel;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the name field; the getter name differs from the field name.
     */
    public String getCategoryName() {
        return name;
    }

    public String getCreatedBy() {
        return crtdBy;
    }

    public String getCreatedOn() {
        return crtdOn;
    }

    public String getModifiedBy() {
        return modiBy;
    }

    public String getModifiedOn() {
        return modiOn;
    }

    public String getIsDeleted() {
        return isDel;
    }
}
