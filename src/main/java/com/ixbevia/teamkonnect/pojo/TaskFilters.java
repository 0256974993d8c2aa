package com.ixbevia.teamkonnect.pojo;

/**
 * A task filter, menu or sort entry; Type is "1" filter by, "2" menu field, "3" sort by.
 */
public class TaskFilters {

    private String Id;
    private String Name;
    private String SortOrder;
    private String Type;

    /**
     * There are no setters, so each entry is complete once built. Type is text, so compare it with
     * "1", "2" or "3" as strings.
     */
    public TaskFilters(String id, String name, String sortOrder, String type) {
        Id = id;
        Name = name;
        SortOrder = sortOrder;
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public String getType() {
        return Type;
    }
}
