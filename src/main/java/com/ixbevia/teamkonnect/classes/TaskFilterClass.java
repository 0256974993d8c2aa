package com.ixbevia.teamkonnect.classes;

/**
 * One row of the task filter list: a filter value with the number of tasks it matches.
 */
public class TaskFilterClass {

    private String _id;
    private String _Name;
    /**
     * Count and _FilterId start at 0, and _id and _Name at null, until their setters run.
     */
    private int Count;
    private int _FilterId;

    public void set_id(String id) {
        _id = id;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String name) {
        _Name = name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void set_FilterId(int filterId) {
        _FilterId = filterId;
    }
}
