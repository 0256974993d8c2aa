/*
 * Holds one task priority as six strings fixed at construction and read back unchanged. Unlike
 * TaskCategoryClass, it has no created-by value.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the TaskPriority table. The argument order is the one SyncProcess passes, which
 * differs from JobStatusClass (IsDeleted last here).
 */
public class TaskPriorityClass implements Serializable {
    private String ID;
    private String Priority;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifedOn;
    private String IsDeleted;

    /**
     * Six positional Strings, all stored without checks; swapping two of them still compiles.
     */
    public TaskPriorityClass(String ID, String Priority, String CreatedOn, String ModifiedBy, String ModifedOn, String IsDeleted) {
        this.ID = ID;
        this.Priority = Priority;
        this.CreatedOn = CreatedOn;
        this.ModifiedBy = ModifiedBy;
        this.ModifedOn = ModifedOn;
        this.IsDeleted = IsDeleted;
    }

    public String getID() {
        return ID;
    }

    public String getPriority() {
        return Priority;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * The getter keeps the field's spelling, getModifedOn, so callers must use that exact name.
     */
    public String getModifedOn() {
        return ModifedOn;
    }

    /**
     * IsDeleted is a string, not a boolean, so compare it in the stored encoding.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }
}
