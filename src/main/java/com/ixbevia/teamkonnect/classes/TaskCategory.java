/*
 * A plain bean with an empty constructor, for filling through setters, and a three-argument
 * constructor. The task count is held as a String and must be parsed before any arithmetic.
 */
package com.ixbevia.teamkonnect.classes;

/**
 * A task group: the entity (task type) with its name and how many tasks it holds.
 */
public class TaskCategory {

    private String EntityId;
    private String TaskCnt;
    private String TaskType;

    public TaskCategory() {
    }

    /**
     * All three arguments are Strings, so swapping the count and the type still compiles.
     */
    public TaskCategory(String entityId, String taskCnt, String taskType) {
        EntityId = entityId;
        TaskCnt = taskCnt;
        TaskType = taskType;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getTaskCnt() {
        return TaskCnt;
    }

    public void setTaskCnt(String taskCnt) {
        TaskCnt = taskCnt;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }
}
