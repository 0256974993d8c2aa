/*
 * Holds one task status as six strings set in the constructor and only read back through getters.
 * The shape matches TaskPriorityClass, with TaskStatus in place of Priority.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * One row of the TaskStatus table, in the argument order SyncProcess passes.
 */
public class TaskStatusClass implements Serializable {
    private String ID;
    private String TaskStatus;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifedOn;
    private String IsDeleted;

    /**
     * Six positional Strings in declaration order, each stored as given with no null check.
     */
    public TaskStatusClass(String ID, String TaskStatus, String CreatedOn, String ModifiedBy, String ModifedOn, String IsDeleted) {
        this.ID = ID;
        this.TaskStatus = TaskStatus;
        this.CreatedOn = CreatedOn;
        this.ModifiedBy = ModifiedBy;
        this.ModifedOn = ModifedOn;
        this.IsDeleted = IsDeleted;
    }

    public String getID() {
        return ID;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * Spelled getModifedOn, matching the field; a correctly spelled call won't compile.
     */
    public String getModifedOn() {
        return ModifedOn;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }
}
