package com.ixbevia.teamkonnect.classes;

/**
 * One entry of a screen's "More" drop-down menu: its title and icon.
 */
public class MoreMenuModel {

    private String Title;
    /**
     * Both values are fixed at construction; there are no setters.
     */
    private int Icon;

    public MoreMenuModel(String title, int icon) {
        Title = title;
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public int getIcon() {
        return Icon;
    }
}
