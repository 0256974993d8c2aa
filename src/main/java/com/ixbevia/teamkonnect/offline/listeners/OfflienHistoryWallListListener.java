package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface OfflienHistoryWallListListener
{
	/**
	 * IsSuccess tells whether GetList holds the history wall rows. result is passed back with
	 * them.
	 */
	void onOfflienHistoryWallListLoaded(boolean IsSuccess, ArrayList<HistoryWallClass> GetList, int result);
}
