package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TMMenuItemListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded menu items. result is passed back with
	 * them.
	 */
	void onTMMenuItemLoaded(boolean IsSuccess, ArrayList<TMMenuItemClass> GetList, int result);
}
