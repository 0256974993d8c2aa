/*
 * Describes one navigation menu entry: the Fragment it shows, its title and icon, and whether it
 * is currently selected. Fields are public and also reachable through getters and setters. The
 * title starts empty, selection starts false, and the fragment and icon stay null until set.
 */
package com.ixbevia.teamkonnect.classes;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class MainMenu {
    public Fragment fragment;
    public String MenuTitle = "";
    public Drawable MenuIcon;
   public boolean Selected = false;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getMenuTitle() {
        return MenuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        MenuTitle = menuTitle;
    }

    public Drawable getMenuIcon() {
        return MenuIcon;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setMenuIcon(Drawable menuIcon) {
        MenuIcon = menuIcon;
    }
}
