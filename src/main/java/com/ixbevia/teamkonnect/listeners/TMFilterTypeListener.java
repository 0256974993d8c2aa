package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TMFilterTypeListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded filter types. result is passed back with
	 * them.
	 */
	void onTMFilterTypeLoaded(boolean IsSuccess, ArrayList<TMFilterTypeClass> GetList, int result);
}
