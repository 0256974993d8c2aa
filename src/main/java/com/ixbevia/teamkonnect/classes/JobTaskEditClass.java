/*
 * Holds the editable details of one task as nineteen strings. These include assignee id and
 * display value, task, entity, record and parent identifiers, title and description, priority and
 * status as both id and text, created, due and completed dates, a child-task indicator, a flag and
 * a category id. It is a plain holder with no parceling, filled either through the
 * nineteen-argument constructor or field by field through the setters. Every field defaults to a
 * single space rather than an empty string. An unset value is therefore non-null and non-empty:
 * isEmpty() returns false, and only trimming it yields "".
 */
package com.ixbevia.teamkonnect.classes;

public class JobTaskEditClass {
    /**
     * A single space is the default for this field and for every field below it.
     */
    String  AssignedToId  =" ";
    String AssignedToValue  =" ";
    String TaskId  =" ";
    String EntityId  =" ";
    String TaskTitle  =" ";
    String PriorityId  =" ";
    String RecordId  =" ";
    String TaskDescription  =" ";
    String ParentTaskId =" ";
    String IsChildTaskExist  =" ";
    String RecordName  =" ";
    String CreatedOn  =" ";
    String DueOn  =" ";
    String CompletedOn  =" ";
    String PriorityText  =" ";
    String StatusText  =" ";
    String StatusId  =" ";
    /**
     * The only field spelled in lower case, which is why its setter has to qualify the assignment
     * with this.
     */
    String flagged  =" ";
    String TaskCategoryId  =" ";

    public JobTaskEditClass(){}

    /**
     * Assigns all nineteen values in parameter order with no checks. A null argument replaces the
     * single-space default with null, so getters return null only after such a call or a setter
     * given null.
     */
    public JobTaskEditClass(String AssignedToId, String AssignedToValue,
                            String TaskId, String EntityId,
                            String TaskTitle, String PriorityId,
                            String RecordId, String TaskDescription,
                            String ParentTaskId, String IsChildTaskExist,
                            String RecordName, String CreatedOn,
                            String DueOn, String CompletedOn,
                            String PriorityText, String StatusText,String StatusId,
                            String flagged,String TaskCategoryId) {

        this.AssignedToId = AssignedToId;
        this.AssignedToValue = AssignedToValue;
        this.TaskId = TaskId;
        this.EntityId = EntityId;
        this.TaskTitle = TaskTitle;
        this.PriorityId = PriorityId;
        this.RecordId = RecordId;
        this.TaskDescription = TaskDescription;
        this.ParentTaskId = ParentTaskId;
        this.IsChildTaskExist = IsChildTaskExist;
        this.RecordName = RecordName;
        this.CreatedOn = CreatedOn;
        this.DueOn = DueOn;
        this.CompletedOn = CompletedOn;
        this.PriorityText = PriorityText;
        this.StatusText = StatusText;
        this.StatusId = StatusId;
        this.flagged = flagged;
        this.TaskCategoryId = TaskCategoryId;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getAssignedToValue() {
        return AssignedToValue;
    }

    public void setAssignedToValue(String assignedToValue) {
        AssignedToValue = assignedToValue;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getPriorityId() {
        return PriorityId;
    }

    public void setPriorityId(String priorityId) {
        PriorityId = priorityId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    public String getIsChildTaskExist() {
        return IsChildTaskExist;
    }

    public void setIsChildTaskExist(String isChildTaskExist) {
        IsChildTaskExist = isChildTaskExist;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        DueOn = dueOn;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
    }

    public String getPriorityText() {
        return PriorityText;
    }

    public void setPriorityText(String priorityText) {
        PriorityText = priorityText;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getFlagged() {
        return flagged;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would change only the parameter.
     */
    public void setFlagged(String flagged) {
        this.flagged = flagged;
    }

    public String getTaskCategoryId() {
        return TaskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        TaskCategoryId = taskCategoryId;
    }
}
