package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TMSortByListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded sort-by entries. result is passed back with
	 * them.
	 */
	void onTMSortByLoaded(boolean IsSuccess, ArrayList<TMSortByClass> GetList, int result);
}
