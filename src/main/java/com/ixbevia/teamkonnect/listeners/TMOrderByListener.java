package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TMOrderByListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded order-by entries. result is passed back
	 * with them.
	 */
	void onTMOrderByLoaded(boolean IsSuccess, ArrayList<TMOrderByClass> GetList, int result);
}
